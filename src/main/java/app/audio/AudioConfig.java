/*
 * Holds process-wide output settings read from AudioManager and decides, from the current output
 * route, whether WetDryMixer is enabled. init() replaces the default 48 kHz sample rate and
 * 192-frame buffer with the device's reported values when they are positive integers. It then
 * scans the outputs once and registers DeviceChangeCallback, so each later add or remove re-runs
 * updateRouting. updateRouting prefers the device returned by the getter given to
 * setPreferredDevice and falls back to scanning all outputs. Classes that copy the sample rate
 * into fields keep whatever value was current when they captured it.
 */
package app.audio;

import android.content.Context;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

public final class AudioConfig {

   public static final AudioConfig INSTANCE = new AudioConfig();
   public static final int defaultVoices = 8;

   /**
    * These are volatile so that a write from init() is visible to reads on other threads. The
    * defaults stay in force if init() never runs or if a property is missing, unparsable or not
    * above zero.
    */
   private static volatile int sampleRate = 48_000;
   private static volatile int framesPerBuffer = 192;

   // Built-in output device types: earpiece, speaker, telephony and (API 30+) speaker-safe
   private static final Set<Integer> outputDeviceTypes;

   static {
      Set<Integer> types = kotlin.collections.SetsKt.createSetBuilder();
      types.add(2);
      types.add(1);
      types.add(18);
      if (Build.VERSION.SDK_INT >= 30) {
         types.add(24);
      }
      outputDeviceTypes = kotlin.collections.SetsKt.build(types);
   }

   private AudioConfig() {
   }

   public static final class DeviceChangeCallback extends AudioDeviceCallback {

      private final AudioManager manager;

      DeviceChangeCallback(AudioManager manager) {
         super();
         this.manager = manager;
      }

      @Override
      public void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
         refreshDevices(INSTANCE, this.manager);
      }

      @Override
      public void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
         refreshDevices(INSTANCE, this.manager);
      }
   }

   /**
    * This is an optional supplier of the device to judge routing by. When it is null, or when it
    * returns null, routing falls back to a full output scan.
    */
   private static volatile Function0 preferredDevice;

   public final int getFramesPerBuffer() {
      return framesPerBuffer;
   }

   public final int getSampleRate() {
      return sampleRate;
   }

   public final double getSampleRateDouble() {
      return sampleRate;
   }

   public final float getSampleRateFloat() {
      return sampleRate;
   }

   public final void init(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      Object service;
      service = context.getSystemService(Context.AUDIO_SERVICE);
      AudioManager manager = service instanceof AudioManager ? (AudioManager) service : null;
      if (manager == null) {
         return;
      } else {
         String sr = manager.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE);
         if (sr != null) {
            Integer parsed = kotlin.text.StringsKt.toIntOrNull(sr);
            if (parsed != null) {
               int value = parsed.intValue();
               if (value > 0) {
                  sampleRate = value;
               }
            }
         }

         String fpb = manager.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER);
         if (fpb != null) {
            Integer parsed = kotlin.text.StringsKt.toIntOrNull(fpb);
            if (parsed != null) {
               int value = parsed.intValue();
               if (value > 0) {
                  framesPerBuffer = value;
               }
            }
         }

         // This sets the mixer state once from the current outputs, before any device change
         // arrives.
         this.scanOutputDevices(manager);
         // A new callback object is registered on each call, so calling init() more than once adds
         // more listeners.
         manager.registerAudioDeviceCallback((AudioDeviceCallback) (new DeviceChangeCallback(manager)), null);
      }
   }

   public final void setPreferredDevice(Function0<? extends AudioDeviceInfo> getter) {
      preferredDevice = getter;
   }

   /**
    * The mixer is enabled only when the given device's type is in outputDeviceTypes. A null device
    * leaves the current setting unchanged.
    */
   public final void updateRoutingFor(AudioDeviceInfo device) {
      if (device == null) {
         return;
      } else {
         WetDryMixer.Companion.setEnabled(outputDeviceTypes.contains(device.getType()));
      }
   }

   private final void updateRouting(AudioManager manager) {
      Function0<? extends AudioDeviceInfo> getter = preferredDevice;
      AudioDeviceInfo device;
      if (getter != null) {
         device = getter.invoke();
      } else {
         device = null;
      }

      if (device != null) {
         this.updateRoutingFor(device);
      } else {
         this.scanOutputDevices(manager);
      }
   }

   /**
    * The flag stays true only when every output device's type is in outputDeviceTypes, including
    * when no outputs are reported. Any single other type disables the mixer.
    */
   private final void scanOutputDevices(AudioManager manager) {
      AudioDeviceInfo[] devices = manager.getDevices(2);
      Intrinsics.checkNotNullExpressionValue(devices, "getDevices(...)");
      boolean hasSpeakerOnly = true;

      for (AudioDeviceInfo device : devices) {
         if (!outputDeviceTypes.contains(device.getType())) {
            hasSpeakerOnly = false;
            break;
         }
      }

      WetDryMixer.Companion.setEnabled(hasSpeakerOnly);
   }

   /**
    * DeviceChangeCallback uses this static entry for both added and removed events. It ignores
    * which devices changed and re-evaluates routing from scratch.
    */
   public static final void refreshDevices(AudioConfig config, AudioManager manager) {
      config.updateRouting(manager);
   }
}
