/*
 * Stores rhythm audio settings per player in the "rhythm_sound" preferences: a latency offset kept
 * separately for Bluetooth and non-Bluetooth output, the sound pack and the volume. Each key ends
 * with the player id from PlayerStore, so different players keep separate values. getAudioOffsetMs
 * chooses the offset slot by checking the audio manager's devices for a Bluetooth output at the
 * time of the call.
 */
package app.rhythm2;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class RhythmSound {
   public static final RhythmSound INSTANCE = new RhythmSound();
   private RhythmSound() {};

   private final int getDeviceKey(Context context) {
      return PlayerStore.INSTANCE.getPlayerId(context);
   }

   /**
    * For player id 3, Bluetooth gives "RhythmAudioOffsetMsBT3", and without Bluetooth the same
    * player uses "RhythmAudioOffsetMs3".
    */
   private final String offsetKey(Context context, boolean bluetooth) {
      StringBuilder builder = (new StringBuilder()).append("RhythmAudioOffsetMs");
      String suffix;
      if (bluetooth) {
         suffix = "BT";
      } else {
         suffix = "";
      }

      return builder.append(suffix).append(this.getDeviceKey(context)).toString();
   }

   private final SharedPreferences prefs(Context context) {
      return context.getSharedPreferences("rhythm_sound", Context.MODE_PRIVATE);
   }

   public final boolean isBluetoothConnected(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      Object systemService = context.getSystemService("audio");
      // A missing service, or one that is not an AudioManager, counts as no Bluetooth instead of
      // failing.
      AudioManager manager = systemService instanceof AudioManager ? (AudioManager)systemService : null;
      if (manager == null) {
         return false;
      } else {
         AudioDeviceInfo[] devices = manager.getDevices(2);
         Intrinsics.checkNotNullExpressionValue(devices, "getDevices(...)");

         for (AudioDeviceInfo device : devices) {
            // Bluetooth A2DP, SCO or BLE headset outputs
            if (device.getType() == 8 || device.getType() == 7 || Build.VERSION.SDK_INT >= 31 && device.getType() == 26) {
               return true;
            }
         }

         return false;
      }
   }

   public final int getAudioOffsetFor(Context context, boolean bluetooth) {
      Intrinsics.checkNotNullParameter(context, "context");
      // An unset offset reads as 0 ms.
      return this.prefs(context).getInt(this.offsetKey(context, bluetooth), 0);
   }

   public final int getAudioOffsetMs(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      // The slot can change between calls if a headset connects or disconnects.
      return this.getAudioOffsetFor(context, this.isBluetoothConnected(context));
   }

   public final void setAudioOffsetMs(Context context, boolean bluetooth, int offsetMs) {
      Intrinsics.checkNotNullParameter(context, "context");
      // Offsets are clamped to 0..400 ms, so -20 is saved as 0 and 500 as 400.
      this.prefs(context).edit().putInt(this.offsetKey(context, bluetooth), RangesKt.coerceIn(offsetMs, 0, 400)).apply();
   }

   public final app.audio.RhythmSound getSoundPack(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      // Without a saved index, the DRUMS pack's index is used before fromIndex converts it to a
      // pack.
      return app.audio.RhythmSound.Companion.fromIndex(this.prefs(context).getInt("RhythmSoundPack" + this.getDeviceKey(context), app.audio.RhythmSound.DRUMS.getIndex()));
   }

   public final void setSoundPack(Context context, app.audio.RhythmSound pack) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(pack, "pack");
      this.prefs(context).edit().putInt("RhythmSoundPack" + this.getDeviceKey(context), pack.getIndex()).apply();
   }

   public final void setVolume(Context context, float volume) {
      Intrinsics.checkNotNullParameter(context, "context");
      // Volume is clamped to 0..1, and getVolume returns 0.95 when nothing is set.
      this.prefs(context).edit().putFloat("RhythmVolume" + this.getDeviceKey(context), RangesKt.coerceIn(volume, 0.0F, 1.0F)).apply();
   }

   public final float getVolume(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      return this.prefs(context).getFloat("RhythmVolume" + this.getDeviceKey(context), 0.95F);
   }
}
