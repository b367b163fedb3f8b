/*
 * Streams a StringVoice to an AudioTrack as mono 16-bit PCM. The constructor builds the track
 * once, trying the builder path first and then the legacy constructor. play winds down any
 * previous note, primes the track with one block, starts the track and then starts a thread that
 * renders and writes blocks while the running flag stays set. stopPlayback lets the voice fade,
 * clears the flag, joins the thread with timeouts and stops the track. The running flag and the
 * track field are shared between the calling thread and the playback thread, and getOrCreate hands
 * out one lazily created instance.
 */
package app.audio;

import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRouting;
import android.media.AudioTrack;
import android.os.Build;
import android.util.Log;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.ranges.RangesKt;

/**
 * Plays one StringVoice at a time on a mono 16-bit AudioTrack, fed by a dedicated playback
 * thread.
 */
public final class AudioOutput {
   private final int frameCount;
   private final int bufferBytes;
   private final int minBufferBytes;
   private AudioTrack track;
   private AtomicBoolean running;
   private volatile StringVoice oscillator;
   private Thread playbackThread;
   public static final int order = 8;
   private static AudioOutput instance;
   public static final AudioOutput.Companion Companion = new AudioOutput.Companion((DefaultConstructorMarker)null);

   public AudioOutput() {
      this.frameCount = PcmUtil.blockSize();
      // Two blocks in bytes at 2 bytes per mono sample, e.g. a 256-frame block gives 1024 bytes,
      // which holds 512 frames.
      this.bufferBytes = this.frameCount * 4;
      // The platform minimum is raised to at least two blocks, e.g. a minimum of 800 bytes becomes
      // 1024.
      this.minBufferBytes = RangesKt.coerceAtLeast(AudioTrack.getMinBufferSize(PcmUtil.sampleRate(), AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT), this.bufferBytes);
      this.running = new AtomicBoolean(false);
      // Runs last because track creation reads both buffer sizes set above.
      this.initAudioTrack();
   }

   public final void stop() {
      this.stopPlayback();
   }

   // Tries the builder-based track first and falls back to the legacy constructor.
   public final void initAudioTrack() {
      // A failure in the builder path arrives as a RuntimeException and triggers the legacy path.
      // If that also fails, its exception escapes the constructor. If the track stays null, play
      // and writeBlock do nothing.
      try {
         AudioTrack created = this.createHighPerfTrack();
         if (created != null) {
            this.track = created;
         }
      } catch (Exception e) {
         AudioTrack created = this.createLegacyTrack();
         if (created != null) {
            this.track = created;
         }
      }

   }

   public final AudioTrack createHighPerfTrack() {
      try {
         int sdk = Build.VERSION.SDK_INT;
         AudioFormat format = (new AudioFormat.Builder()).setEncoding(AudioFormat.ENCODING_PCM_16BIT).setSampleRate(PcmUtil.sampleRate()).setChannelMask(AudioFormat.CHANNEL_OUT_MONO).build();
         AudioTrack.Builder builder = (new AudioTrack.Builder()).setAudioAttributes((new AudioAttributes.Builder()).setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()).setAudioFormat(format);
         // Performance mode needs API 26. Low latency is paired with a buffer of just two blocks.
         if (sdk >= 26) {
            builder.setBufferSizeInBytes(this.bufferBytes);
            builder.setPerformanceMode(AudioTrack.PERFORMANCE_MODE_LOW_LATENCY);
         } else {
            builder.setBufferSizeInBytes(this.minBufferBytes);
         }

         AudioTrack audioTrack = builder.build();
         if (sdk >= 26) {
            Log.d("mopi", "AudioTrack perfMode=" + audioTrack.getPerformanceMode() + " bufFrames=" + audioTrack.getBufferSizeInFrames());
         }

         // From API 24 the routed device is reported to AudioConfig now and on every routing
         // change. AudioConfig also gets a supplier so it can ask for the current routed device
         // later.
         if (sdk >= 24) {
            AudioConfig config = AudioConfig.INSTANCE;
            config.updateRoutingFor(audioTrack.getRoutedDevice());
            audioTrack.addOnRoutingChangedListener((AudioRouting.OnRoutingChangedListener) routing -> onRoutingChanged(routing), null);
            config.setPreferredDevice(() -> routedDeviceOf(audioTrack));
         }

         return audioTrack;
      } catch (Exception e) {
         // Wrapping every failure lets initAudioTrack's catch choose the legacy track.
         throw new RuntimeException("新しいAudioTrackで失敗！ " + e);
      }
   }

   private final AudioTrack createLegacyTrack() {
      try {
         // The legacy track streams with minBufferBytes, not the two-block low-latency size.
         return new AudioTrack(AudioManager.STREAM_MUSIC, PcmUtil.sampleRate(), AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, this.minBufferBytes, AudioTrack.MODE_STREAM);
      } catch (Exception e) {
         throw new RuntimeException("古いAudioTrackの生成で失敗しました！ " + e);
      }
   }

   // Releases the current note while playback runs; otherwise stops playback.
   public final void refresh() {
      // Reads the volatile field once so the checks below all use the same voice.
      StringVoice current = this.oscillator;
      if (current == null) {
         return;
      }

      if (this.running.get()) {
         Thread thread = this.playbackThread;
         if (thread != null && thread.isAlive()) {
            // With a live playback thread, only the note's release is triggered, and the thread
            // keeps rendering its tail.
            current.release();
            return;
         }
      }

      this.stopPlayback();
   }

   public final void play(StringVoice oscillator) {
      Intrinsics.checkNotNullParameter(oscillator, "oscillator");
      // Stopping first makes the old thread stop writing before this voice is reset and rendered.
      this.stopPlayback();
      oscillator.reset();
      this.oscillator = oscillator;
      // One block is written synchronously so the track has data queued before play() starts it.
      this.writeBlock(oscillator);
      AudioTrack audioTrack = this.track;
      if (audioTrack != null) {
         audioTrack.play();
      }

      // The thread gets this voice as a parameter, so it keeps rendering it even if the field
      // changes later.
      this.startPlayback(oscillator);
   }

   // Retriggers the oscillator if it is already playing, otherwise starts it.
   public final void update(StringVoice oscillator) {
      Intrinsics.checkNotNullParameter(oscillator, "oscillator");
      // Compared by identity, so only the very same voice object is retriggered in place.
      if (this.oscillator == oscillator && this.running.get()) {
         Thread thread = this.playbackThread;
         if (thread != null && thread.isAlive()) {
            AudioTrack audioTrack = this.track;
            // Retriggering in place keeps the running thread and the track.
            if (audioTrack != null && audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
               oscillator.reset();
               return;
            }
         }
      }

      // Any other case, including a stopped thread or track, does a full stop and restart.
      this.play(oscillator);
   }

   public final void stopPlayback() {
      StringVoice current = this.oscillator;
      boolean stoppedInTime = true;
      // Let the current note fade out briefly before stopping.
      if (current != null && this.running.get()) {
         Thread thread = this.playbackThread;
         if (thread != null && thread.isAlive()) {
            AudioTrack audioTrack = this.track;
            if (audioTrack != null && audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
               current.release();
               // Polls every 2 ms for up to 40 ms, about 20 checks, for the release to finish.
               long finishDeadline = System.currentTimeMillis() + (long)40;

               while(!current.isFinished() && System.currentTimeMillis() < finishDeadline) {
                  try {
                     Thread.sleep(2L);
                  } catch (InterruptedException e) {
                     // Restores the interrupt flag and stops waiting, so the fade may be cut
                     // short.
                     Thread.currentThread().interrupt();
                     break;
                  }
               }
            }
         }
      }

      // The playback loop reads this flag before each block, so it exits after its current write.
      this.running.set(false);
      Thread thread = this.playbackThread;
      // The join is skipped when called on the playback thread itself, because a thread cannot
      // wait for its own end.
      if (thread != null && thread != Thread.currentThread()) {
         try {
            thread.join(60L);
         } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
         }

         if (thread.isAlive()) {
            stoppedInTime = false;
         }
      }

      AudioTrack audioTrack = this.track;
      if (audioTrack != null) {
         // The track is stopped even if the thread is still alive. The loop renders only while the
         // track is in the playing state, so it stops producing blocks.
         audioTrack.stop();
      }

      if (!stoppedInTime && thread != null) {
         try {
            // Gives a slow thread up to 200 ms more after the track stop. The field is then
            // cleared whether or not the thread has ended.
            thread.join(200L);
         } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
         }
      }

      this.playbackThread = null;
   }

   private final void writeBlock(StringVoice oscillator) {
      AudioTrack audioTrack = this.track;
      if (audioTrack == null) {
         return;
      } else {
         // render must return at least frameCount samples, since each one up to frameCount is
         // converted to a 16-bit value.
         double[] samples = oscillator.render();
         int count = this.frameCount;
         short[] buf = new short[count];

         for(int n = 0; n < count; ++n) {
            buf[n] = PcmUtil.toPcm16(samples[n]);
         }

         audioTrack.write(buf, 0, this.frameCount);
      }
   }

   private final void startPlayback(StringVoice oscillator) {
      // Set before the thread starts so its first check of the flag sees true.
      this.running.set(true);
      AudioOutput output = this;
      (this.playbackThread = new Thread(() -> playbackLoop(output, oscillator))).start();
   }

   private static final void playbackLoop(AudioOutput output, StringVoice oscillator) {
      try {
         // Failing to set the priority is logged, not fatal.
         android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
      } catch (Exception e) {
         Log.w("mopi", "setThreadPriority(URGENT_AUDIO) failed, continuing: " + e);
      }

      // One buffer is reused for every block. The pace comes from the blocking AudioTrack.write.
      int count = output.frameCount;
      short[] buf = new short[count];

      while(output.running.get()) {
         AudioTrack audioTrack = output.track;
         if (audioTrack != null && audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
            double[] samples = oscillator.render();

            for(int n = 0; n < count; ++n) {
               buf[n] = PcmUtil.toPcm16(samples[n]);
            }

            audioTrack.write(buf, 0, count);
         }
      }

   }

   private static final void onRoutingChanged(AudioRouting routing) {
      AudioConfig.INSTANCE.updateRoutingFor(routing.getRoutedDevice());
   }

   /**
    * Reports no device instead of propagating an exception from the routing query.
    */
   private static final AudioDeviceInfo routedDeviceOf(AudioTrack audioTrack) {
      try {
         return audioTrack.getRoutedDevice();
      } catch (Exception e) {
         return null;
      }
   }

   public static final class Companion {
      private Companion() {
      }

      /**
       * Creates the instance on the first call and returns the same object afterwards.
       */
      public final AudioOutput getOrCreate() {
         AudioOutput output = AudioOutput.instance;
         if (output == null) {
            output = new AudioOutput();
            AudioOutput.instance = output;
         }

         return output;
      }

      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
