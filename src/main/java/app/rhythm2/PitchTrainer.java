/*
 * Keeps the app's sound settings and the state of one pitch exercise round in static fields of a
 * singleton, persisting the settings to the "sound_settings" SharedPreferences and pushing them
 * into live StringVoice instances. loadSettings should run first: until it sets mPrefs, the
 * setters change memory only and nothing is saved. A round starts when resumeFromIntent,
 * startSession or advanceSession sets mExercise and mTarget and calls startRound, which builds the
 * adjustable low voice and the reference high voice and schedules their playback through
 * MainDelay. The counters mGeneration and mRunId, with mAborted and mIdle, let delayed callbacks
 * see whether the playback they were queued for is still current. Settings methods and the
 * voice-update helpers hold mLock, while the round and timer methods read the same fields without
 * it.
 */
package app.rhythm2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.io.Serializable;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.audio.AudioOutput;
import app.audio.DecibelConverter;
import app.audio.SoundPoolPlayer;
import app.audio.StringVoice;
import app.audio.ToneType;
import app.games.GamesManager;
import app.links.MainDelay;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

public final class PitchTrainer {
    /**
     * Selects which preset and volume playVoice uses: EBI uses only the Ebi settings, KAKI uses
     * only the Kaki settings, and BOTH mixes the two.
     */
    public enum VoiceType { EBI, KAKI, BOTH }

    public static final PitchTrainer INSTANCE = new PitchTrainer();
    /**
     * Monitor held by the settings accessors, playTone, playVoice, stopNow and the voice-update
     * helpers, so that a settings change and a voice update do not interleave.
     */
    private static final Object mLock = new Object();
    /**
     * Stays null until loadSettings runs, and each setter skips persistence while it is null.
     */
    private static SharedPreferences mPrefs;
    private static Context mAppContext;
    private static final double defaultGain = 0.45D;
    private static ToneType mEbiTone = ToneType.DEFAULT;
    private static ToneType mKakiTone = ToneType.DEFAULT;
    private static ToneType mLowRegisterTone = ToneType.CONTRABASS;
    /**
     * Null means no challenge tone is chosen, so getActiveTone and session playback fall back to
     * mEbiTone.
     */
    private static ToneType mChallengeTone = null;
    /**
     * Percent from 0 to 100 that each voice divides by 100 to get its first target level, so 80
     * becomes 0.8.
     */
    private static int mEbiVolume = 100;
    private static int mKakiVolume = 100;
    private static boolean mVibrato = false;
    /**
     * Concert A in Hz, kept between 440 and 446. startRound reads it to build the exercise
     * frequencies.
     */
    private static int mReferenceHz = 442;
    /**
     * loadSettings resets this to defaultGain on every load, and no setter changes it.
     */
    private static float mMasterGain = (float) defaultGain;
    /**
     * Normalized effect volume from 0 to 1. It is converted with DecibelConverter.normalizedToGain
     * before it reaches SoundPoolPlayer.
     */
    private static float mSeVolume = 0.89f;
    private static boolean mReduceSe = false;
    /**
     * getCurrentCents returns this when no round exists. saveLastCents refreshes it from the low
     * voice's frequency.
     */
    private static double mLastCents = 400.0D;
    /**
     * The adjustable voice of a round. setCurrentFrequency, getCurrentCents and formatCents all
     * act on it.
     */
    private static StringVoice mLowTone = null;
    /**
     * The reference voice of a round. It is played by playHighTone and gated beat by beat through
     * setVolumesFor.
     */
    private static StringVoice mHighTone = null;
    /**
     * The voice last started by playTone or playVoice, kept so volume and gain changes also reach
     * a preview that is playing.
     */
    private static StringVoice mCurrentTone = null;
    private static AudioOutput mPlayer = null;
    private static AudioOutput mLastPlayer = null;
    /**
     * Token for playTone's delayed stop. playTone and stopNow each increment it, so an older stop
     * callback finds a different value and does nothing.
     */
    private static int mGeneration = 0;
    private static QuestionItem mExercise;
    private static GameTarget mTarget;
    private static QuestionSession mSession;
    private static Function1 mStartListener;
    private static Function1 mStopListener;
    /**
     * True between a notifyStart and the matching notifyStop, so the listeners only ever see
     * alternating start and stop events.
     */
    private static boolean mNotifying = false;
    private static double mLowerFreq = 0D;
    private static double mUpperFreq = 0D;
    private static ToneType defaultTone;
    private static final ToneType fallbackLowTone;
    /**
     * Round counter captured by scheduled beat and stop callbacks. Bumping it in startRound,
     * scheduleBeats or playLowTone mutes every callback queued before the bump.
     */
    private static int mRunId;
    /**
     * Set by playLowTone to keep onResumeEnd and the queued beats from acting after the user
     * switches to the low tone. startRound clears it.
     */
    private static boolean mAborted;
    /**
     * True during the playback started by beginPlayback. onResumeStart and onResumeEnd skip their
     * actions while it is set.
     */
    private static boolean mIdle;
    public static final int MAX_VOICES = 8;

    private PitchTrainer() {}

    /**
     * Invokes the start listener only on a change from not playing to playing, so a repeated call
     * without notifyStop in between does nothing.
     */
    private final void notifyStart(boolean idle) {
        if (!mNotifying) {
            mNotifying = true;
            if (mStartListener != null) {
                mStartListener.invoke(Boolean.valueOf(idle));
            }
        }
    }

    /**
     * Mirror of notifyStart: it fires the stop listener only when a start was reported, so calling
     * stopPlayback twice reports once.
     */
    private final void notifyStop(boolean idle) {
        if (mNotifying) {
            mNotifying = false;
            if (mStopListener != null) {
                mStopListener.invoke(Boolean.valueOf(idle));
            }
        }
    }

    /**
     * Reports the newly chosen tone to BagpipeBadge, and does so only after loadSettings has
     * stored the application context.
     */
    private final void notifyToneChanged(ToneType tone) {
        Context context = mAppContext;
        if (context != null) {
            BagpipeBadge.INSTANCE.onToneSelected(context, tone);
        }
    }

    /**
     * Plays one preview tone with the current Ebi and Kaki settings and stops it after durationMs
     * unless a newer playTone or stopNow comes first. Any playback on the shared output is stopped
     * before the new voice starts.
     */
    public final void playTone(double startFreq, double targetFreq, double levelA, double levelB, long durationMs) {
        synchronized(mLock) {
            AudioOutput player = AudioOutput.Companion.getOrCreate();
            player.stopPlayback();
            // The new generation is captured by the delayed stop below. For example, two calls 500
            // ms apart with 2000 ms durations give generations 1 and 2, so only the second
            // callback stops the output.
            int gen = ++mGeneration;
            mLastPlayer = player;
            StringVoice tone = new StringVoice(startFreq);
            tone.setFrequency(targetFreq);
            tone.setLevels(levelA, levelB);
            tone.setSourcePreset(mEbiTone, mKakiTone);
            tone.setSoftClip(mVibrato);
            tone.setTargets(mEbiVolume / 100D, mKakiVolume / 100D);
            tone.setVolume(mMasterGain);
            mCurrentTone = tone;
            player.play(tone);
            // Stops the tone after the duration unless another tone was started meanwhile.
            MainDelay.postDelayed(durationMs, () -> {
                synchronized(mLock) {
                    if (gen == mGeneration) {
                        player.stopPlayback();
                    }
                    return Unit.INSTANCE;
                }
            });
        }
    }

    // Fills in the defaults for levelA, levelB and durationMs when their bits are set in mask.
    public static void playTone$default(PitchTrainer pitchTrainer, double startFreq, double targetFreq, double levelA, double levelB, long durationMs, int mask, Object unused) {
        // Mask bit 4 covers levelA, bit 8 covers levelB and bit 0x10 covers durationMs. For
        // example, mask 0x18 keeps levelA and plays with levelB 0.0 for 2000 ms.
        pitchTrainer.playTone(startFreq, targetFreq,
                (mask & 4) != 0 ? 0.0 : levelA,
                (mask & 8) != 0 ? 0.0 : levelB,
                (mask & 0x10) != 0 ? 2000L : durationMs);
    }

    /**
     * Plays a fixed preview voice without a delayed stop and without bumping mGeneration, so it
     * keeps sounding until stopNow or other playback stops the output.
     */
    public final void playVoice(PitchTrainer.VoiceType voiceType) {
        Intrinsics.checkNotNullParameter(voiceType, "voice");
        synchronized(mLock) {
            AudioOutput player = AudioOutput.Companion.getOrCreate();
            mLastPlayer = player;
            StringVoice tone;
            // Cases follow the VoiceType declaration order: 0 is EBI at 440 Hz, 1 is KAKI at
            // 554.37 Hz and 2 is BOTH. The KAKI branch always disables soft clip, whatever the
            // vibrato setting is.
            switch(voiceType.ordinal()) {
                case 0:
                    tone = new StringVoice(440.0D);
                    tone.setFrequency(440.0D);
                    tone.setSourcePreset(mEbiTone, mEbiTone);
                    tone.setSoftClip(mVibrato);
                    tone.setTargets(mEbiVolume / 100D, mEbiVolume / 100D);
                    break;
                case 1:
                    tone = new StringVoice(554.37D);
                    tone.setFrequency(554.37D);
                    tone.setSourcePreset(mKakiTone, mKakiTone);
                    tone.setSoftClip(false);
                    tone.setTargets(mKakiVolume / 100D, mKakiVolume / 100D);
                    break;
                case 2:
                    // BOTH builds the voice from 554.37 Hz and sets 440 Hz, with the Ebi preset
                    // and volume as the first source and the Kaki ones as the second.
                    tone = new StringVoice(554.37D);
                    tone.setFrequency(440.0D);
                    tone.setSourcePreset(mEbiTone, mKakiTone);
                    tone.setSoftClip(mVibrato);
                    tone.setTargets(mEbiVolume / 100D, mKakiVolume / 100D);
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }

            mCurrentTone = tone;
            tone.setVolume(mMasterGain);
            player.play(tone);
        }
    }

    /**
     * Incrementing mGeneration first cancels any pending stop from playTone. The method returns
     * null when no preview has used a player yet.
     */
    public final Unit stopNow() {
        synchronized(mLock) {
            ++mGeneration;
            AudioOutput player = mLastPlayer;
            if (player != null) {
                player.stopPlayback();
                return Unit.INSTANCE;
            }
            return null;
        }
    }

    /**
     * Saves the name under "ebiTone", then reapplies presets to the round voices and informs
     * BagpipeBadge. Persisting happens only after loadSettings has set mPrefs.
     */
    public final void setEbiTone(ToneType tone) {
        Intrinsics.checkNotNullParameter(tone, "tone");
        synchronized(mLock) {
            mEbiTone = tone;
            SharedPreferences prefs = mPrefs;
            if (prefs != null) {
                SharedPreferences.Editor editor = prefs.edit();
                if (editor != null) {
                    // The enum name is stored, so toneFromName can read it back. A name it no
                    // longer finds loads as ToneType.DEFAULT.
                    SharedPreferences.Editor putEditor = editor.putString("ebiTone", tone.name());
                    if (putEditor != null) {
                        putEditor.apply();
                    }
                }
            }

            INSTANCE.applyTones();
            INSTANCE.notifyToneChanged(tone);
        }
    }

    /**
     * Same flow as setEbiTone, but for the second source, using the "kakiTone" key.
     */
    public final void setKakiTone(ToneType tone) {
        Intrinsics.checkNotNullParameter(tone, "tone");
        synchronized(mLock) {
            mKakiTone = tone;
            SharedPreferences prefs = mPrefs;
            if (prefs != null) {
                SharedPreferences.Editor editor = prefs.edit();
                if (editor != null) {
                    SharedPreferences.Editor putEditor = editor.putString("kakiTone", tone.name());
                    if (putEditor != null) {
                        putEditor.apply();
                    }
                }
            }

            INSTANCE.applyTones();
            INSTANCE.notifyToneChanged(tone);
        }
    }

    /**
     * A tone outside ToneType's primary tones is ignored without any error, which leaves both the
     * stored and the in-memory challenge tone unchanged.
     */
    public final void setChallengeTone(ToneType tone) {
        Intrinsics.checkNotNullParameter(tone, "tone");
        synchronized(mLock) {
            if (ToneType.Companion.getPrimaryTones().contains(tone)) {
                mChallengeTone = tone;
                SharedPreferences prefs = mPrefs;
                if (prefs != null) {
                    SharedPreferences.Editor editor = prefs.edit();
                    if (editor != null) {
                        SharedPreferences.Editor putEditor = editor.putString("challengeTone", tone.name());
                        if (putEditor != null) {
                            putEditor.apply();
                        }
                    }
                }

                INSTANCE.applyTones();
            }
        }
    }

    /**
     * Accepts only secondary tones. Any other tone is dropped without notice and the current low
     * register tone stays.
     */
    public final void setLowRegisterTone(ToneType tone) {
        Intrinsics.checkNotNullParameter(tone, "tone");
        synchronized(mLock) {
            if (tone.isSecondary()) {
                mLowRegisterTone = tone;
                SharedPreferences prefs = mPrefs;
                if (prefs != null) {
                    SharedPreferences.Editor editor = prefs.edit();
                    if (editor != null) {
                        SharedPreferences.Editor putEditor = editor.putString("lowRegisterTone", tone.name());
                        if (putEditor != null) {
                            putEditor.apply();
                        }
                    }
                }

                INSTANCE.applyTones();
            }
        }
    }

    /**
     * Clamps to 0 to 100 before storing, so 150 is saved as 100 and -5 as 0, then pushes the new
     * levels to every live voice.
     */
    public final Unit setEbiVolume(int volume) {
        synchronized(mLock) {
            mEbiVolume = RangesKt.coerceIn(volume, 0, 100);
            SharedPreferences prefs = mPrefs;
            if (prefs != null) {
                SharedPreferences.Editor editor = prefs.edit();
                if (editor != null) {
                    SharedPreferences.Editor putEditor = editor.putInt("ebiVolume", mEbiVolume);
                    if (putEditor != null) {
                        putEditor.apply();
                    }
                }
            }

            return INSTANCE.applyVolumeScale();
        }
    }

    /**
     * Same as setEbiVolume for the second source level, using the "kakiVolume" key.
     */
    public final Unit setKakiVolume(int volume) {
        synchronized(mLock) {
            mKakiVolume = RangesKt.coerceIn(volume, 0, 100);
            SharedPreferences prefs = mPrefs;
            if (prefs != null) {
                SharedPreferences.Editor editor = prefs.edit();
                if (editor != null) {
                    SharedPreferences.Editor putEditor = editor.putInt("kakiVolume", mKakiVolume);
                    if (putEditor != null) {
                        putEditor.apply();
                    }
                }
            }

            return INSTANCE.applyVolumeScale();
        }
    }

    public final int getEbiVolume() {
        synchronized(mLock) {
            return mEbiVolume;
        }
    }

    public final int getKakiVolume() {
        synchronized(mLock) {
            return mKakiVolume;
        }
    }

    /**
     * Updates soft clip on both round voices, but leaves mCurrentTone unchanged. It returns null
     * when no high voice exists, even if the low voice was updated.
     */
    public final Unit setVibrato(boolean enabled) {
        synchronized(mLock) {
            mVibrato = enabled;
            SharedPreferences prefs = mPrefs;
            if (prefs != null) {
                SharedPreferences.Editor editor = prefs.edit();
                if (editor != null) {
                    SharedPreferences.Editor putEditor = editor.putBoolean("vibrato", enabled);
                    if (putEditor != null) {
                        putEditor.apply();
                    }
                }
            }

            StringVoice lowTone = mLowTone;
            if (lowTone != null) {
                lowTone.setSoftClip(enabled);
            }

            StringVoice highTone = mHighTone;
            if (highTone != null) {
                highTone.setSoftClip(enabled);
                return Unit.INSTANCE;
            } else {
                return null;
            }
        }
    }

    public final boolean isVibrato() {
        synchronized(mLock) {
            return mVibrato;
        }
    }

    public final int getReferenceHz() {
        synchronized(mLock) {
            return mReferenceHz;
        }
    }

    /**
     * Clamps to 440 to 446, so 430 becomes 440. The new value reaches playback only when
     * startRound next builds frequencies. It returns null when settings have not been loaded yet.
     */
    public final Unit setReferenceHz(int hz) {
        synchronized(mLock) {
            mReferenceHz = RangesKt.coerceIn(hz, 440, 446);
            SharedPreferences prefs = mPrefs;
            SharedPreferences.Editor editor;
            SharedPreferences.Editor putEditor;
            if (prefs != null && (editor = prefs.edit()) != null && (putEditor = editor.putInt("aHz", mReferenceHz)) != null) {
                putEditor.apply();
                return Unit.INSTANCE;
            }
            return null;
        }
    }

    /**
     * Saving "seVolumeCurved" as true next to the value tells loadSettings that the stored number
     * is already on the normalized scale, so it is not converted again.
     */
    public final void setSeVolume(float volume) {
        synchronized(mLock) {
            mSeVolume = RangesKt.coerceIn(volume, 0.0f, 1.0f);
            SharedPreferences prefs = mPrefs;
            if (prefs != null) {
                SharedPreferences.Editor editor = prefs.edit();
                if (editor != null) {
                    SharedPreferences.Editor putEditor = editor.putFloat("seVolume", mSeVolume);
                    if (putEditor != null) {
                        SharedPreferences.Editor curvedEditor = putEditor.putBoolean("seVolumeCurved", true);
                        if (curvedEditor != null) {
                            curvedEditor.apply();
                        }
                    }
                }
            }

            SoundPoolPlayer player = SoundPoolPlayer.COMPANION.getInstanceOrNull();
            if (player != null) {
                // The player expects a gain, so the normalized setting is converted here and again
                // in loadSettings.
                player.setVolume(DecibelConverter.INSTANCE.normalizedToGain(mSeVolume));
            }
        }
    }

    /**
     * Persists the flag and passes it unchanged to SoundPoolPlayer.setEnabled when a player
     * instance already exists.
     */
    public final void setReduceSe(boolean enabled) {
        synchronized(mLock) {
            mReduceSe = enabled;
            SharedPreferences prefs = mPrefs;
            if (prefs != null) {
                SharedPreferences.Editor editor = prefs.edit();
                if (editor != null) {
                    SharedPreferences.Editor putEditor = editor.putBoolean("reduceSE", enabled);
                    if (putEditor != null) {
                        putEditor.apply();
                    }
                }
            }

            SoundPoolPlayer player = SoundPoolPlayer.COMPANION.getInstanceOrNull();
            if (player != null) {
                player.setEnabled(enabled);
            }
        }
    }

    public final ToneType getEbiTone() {
        synchronized(mLock) {
            return mEbiTone;
        }
    }

    public final ToneType getKakiTone() {
        synchronized(mLock) {
            return mKakiTone;
        }
    }

    public final ToneType getLowRegisterTone() {
        synchronized(mLock) {
            return mLowRegisterTone;
        }
    }

    public final float getMasterGain() {
        synchronized(mLock) {
            return mMasterGain;
        }
    }

    public final float getSeVolume() {
        synchronized(mLock) {
            return mSeVolume;
        }
    }

    public final boolean isReduceSe() {
        synchronized(mLock) {
            return mReduceSe;
        }
    }

    /**
     * Same choice that applyTones makes during a session: the challenge tone when one is set,
     * otherwise the Ebi tone.
     */
    public final ToneType getActiveTone() {
        synchronized(mLock) {
            ToneType tone = mChallengeTone;
            if (tone == null) {
                tone = mEbiTone;
            }

            return tone;
        }
    }

    /**
     * Recomputes the presets for the two round voices and then reapplies gain. The Ebi and Kaki
     * volumes always become the target levels.
     */
    private final Unit applyTones() {
        synchronized(mLock) {
            GameTarget target = mTarget;
            boolean isLow = false;
            if (target != null) {
                isLow = target.getSection().hasTargetRange();
            }

            // During a session both voices use the challenge tone.
            ToneType sessionTone = null;
            if (INSTANCE.hasSession()) {
                sessionTone = mChallengeTone;
                if (sessionTone == null) {
                    sessionTone = mEbiTone;
                }
            }

            // Without a session, sections that have a target range give both sources the low
            // register tone. Other sections use the Ebi tone for the first source and the Kaki
            // tone for the second.
            ToneType toneA;
            if (sessionTone == null) {
                if (isLow) {
                    toneA = mLowRegisterTone;
                } else {
                    toneA = mEbiTone;
                }
            } else {
                toneA = sessionTone;
            }

            ToneType toneB = sessionTone;
            if (toneB == null) {
                if (isLow) {
                    toneB = mLowRegisterTone;
                } else {
                    toneB = mKakiTone;
                }
            }

            // Only mLowTone and mHighTone get new presets here. A preview in mCurrentTone keeps
            // the preset it was started with.
            StringVoice voice = mLowTone;
            if (voice != null) {
                voice.setSourcePreset(toneA, toneB);
            }

            voice = mLowTone;
            if (voice != null) {
                voice.setSoftClip(mVibrato);
            }

            voice = mLowTone;
            if (voice != null) {
                voice.setTargets((double)mEbiVolume / 100D, (double)mKakiVolume / 100D);
            }

            voice = mHighTone;
            if (voice != null) {
                voice.setSourcePreset(toneA, toneB);
            }

            voice = mHighTone;
            if (voice != null) {
                voice.setSoftClip(mVibrato);
            }

            voice = mHighTone;
            if (voice != null) {
                voice.setTargets((double)mEbiVolume / 100D, (double)mKakiVolume / 100D);
            }

            return INSTANCE.applyMasterGain();
        }
    }

    /**
     * Pushes the current percentages to all three voices. For example, Ebi 80 and Kaki 50 give
     * targets 0.8 and 0.5. It returns null when no preview voice exists.
     */
    private final Unit applyVolumeScale() {
        synchronized(mLock) {
            StringVoice voice = mLowTone;
            if (voice != null) {
                voice.setTargets((double)mEbiVolume / 100D, (double)mKakiVolume / 100D);
            }

            voice = mHighTone;
            if (voice != null) {
                voice.setTargets((double)mEbiVolume / 100D, (double)mKakiVolume / 100D);
            }

            voice = mCurrentTone;
            if (voice != null) {
                voice.setTargets((double)mEbiVolume / 100D, (double)mKakiVolume / 100D);
                return Unit.INSTANCE;
            } else {
                return null;
            }
        }
    }

    /**
     * Applies the one master gain to each voice that exists. The result depends only on
     * mCurrentTone, as in applyVolumeScale.
     */
    private final Unit applyMasterGain() {
        synchronized(mLock) {
            float gain = mMasterGain;
            StringVoice voice = mLowTone;
            if (voice != null) {
                voice.setVolume((double)gain);
            }

            voice = mHighTone;
            if (voice != null) {
                voice.setVolume((double)gain);
            }

            voice = mCurrentTone;
            if (voice != null) {
                voice.setVolume((double)gain);
                return Unit.INSTANCE;
            } else {
                return null;
            }
        }
    }

    /**
     * Converts cents to a magnitude in semitones. For example, -250 cents gives 2.5.
     */
    public final double toFraction(double cents) {
        return Math.abs(cents / 100.0);
    }

    // Distance between two frequencies in cents, rounded down to one decimal.
    public final double toCents(double frequency, double reference) {
        // For example, 880 Hz against 440 Hz gives log2(2) × 1200 = 1200.0. Flooring rounds toward
        // negative infinity, so 12.34 becomes 12.3 but -12.34 becomes -12.4.
        double cents = MathKt.log2(frequency / reference) * 1200.0;
        double scale = 10;
        return Math.floor(cents * scale) / scale;
    }

    /**
     * Measures the adjustable voice against the upper exercise frequency. For example, 445 Hz
     * against 440 Hz is about 19.56 cents, reported as 19.5.
     */
    public final double getCentsOffset() {
        return toCents(getCurrentCents(), mUpperFreq);
    }

    public final double adjustFrequency(double delta, double frequency, boolean fine) {
        // The step grows with the square of delta, and its sign comes only from the branch below.
        // For example, delta 10 at 440 Hz gives 100 / 500 × 440 / 100 = 0.88, so 440.88 Hz; fine
        // mode makes it 0.00088 Hz.
        double step = (fine ? 0.001 : 1.0) * (delta * delta) / 500.0 * frequency / 100.0;
        // The result is kept inside the current target range, so a large delta stops at the range
        // edge.
        return ClampUtils.clamp(delta >= 0.0 ? frequency + step : frequency - step, getRangeMin(), getRangeMax());
    }

    /**
     * The thresholds are exclusive upper bounds checked in order. For example, 0.03 is GREAT,
     * 0.099 is GOOD and 0.1 is MISS, and any negative error counts as PERFECT.
     */
    public final TimingJudgement judge(double error) {
        if (error < 0.03) {
            return TimingJudgement.PERFECT;
        }
        if (error < 0.05) {
            return TimingJudgement.GREAT;
        }
        if (error < 0.1) {
            return TimingJudgement.GOOD;
        }
        return TimingJudgement.MISS;
    }

    /**
     * Returns the adjustable voice's current frequency in Hz, or the last value saved by
     * saveLastCents when no round has built a voice.
     */
    public final double getCurrentCents() {
        StringVoice lowTone = mLowTone;
        return lowTone != null ? lowTone.getFrequency() : mLastCents;
    }

    public final void saveLastCents() {
        StringVoice lowTone = mLowTone;
        if (lowTone != null) {
            mLastCents = lowTone.getFrequency();
        }
    }

    public final String formatCents() {
        StringVoice lowTone = mLowTone;
        String text;
        if (lowTone != null) {
            // Two decimals in the default locale, so in some locales the decimal separator is a
            // comma. The text is empty before the first round.
            text = String.format("%.2f", Arrays.copyOf(new Object[]{lowTone.getFrequency()}, 1));
            Intrinsics.checkNotNullExpressionValue(text, "format(...)");
        } else {
            text = "";
        }

        return text;
    }

    /**
     * Has no effect for sections that have a target range, whose own beat timer ends idle
     * playback. For other sections it clears idle mode and stops the output with idle reported as
     * true.
     */
    public final void resetIdle() {
        GameTarget target = mTarget;
        if (target != null) {
            if (target.getSection().hasTargetRange()) {
                return;
            }
        }

        mIdle = false;
        stopPlayback(true);
    }

    /**
     * Must run before the setters can persist, because it stores mPrefs and the application
     * context. It reloads every setting, normalizes out-of-range values and returns the effect
     * player configured with those settings.
     */
    public final SoundPoolPlayer loadSettings(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        synchronized(mLock) {
            PitchTrainer trainer = INSTANCE;
            SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("sound_settings", Context.MODE_PRIVATE);
            mPrefs = prefs;
            mAppContext = context.getApplicationContext();
            mEbiTone = trainer.toneFromName(prefs.getString("ebiTone", (String)null));
            mKakiTone = trainer.toneFromName(prefs.getString("kakiTone", (String)null));
            mLowRegisterTone = trainer.lowRegisterToneFromName(prefs.getString("lowRegisterTone", (String)null));
            // The challenge tone is resolved by hand rather than by toneFromName, so an unknown or
            // non-primary name leaves it null instead of falling back to DEFAULT.
            String challengeName = prefs.getString("challengeTone", (String)null);
            ToneType challengeTone = null;
            if (challengeName != null) {
                for (ToneType candidate : ToneType.values()) {
                    if (Intrinsics.areEqual(candidate.name(), challengeName)) {
                        if (ToneType.Companion.getPrimaryTones().contains(candidate)) {
                            challengeTone = candidate;
                        }
                        break;
                    }
                }
            }
            mChallengeTone = challengeTone;

            mEbiVolume = RangesKt.coerceIn(prefs.getInt("ebiVolume", 100), 0, 100);
            mKakiVolume = RangesKt.coerceIn(prefs.getInt("kakiVolume", 100), 0, 100);
            mVibrato = prefs.getBoolean("vibrato", false);
            mReferenceHz = RangesKt.coerceIn(prefs.getInt("aHz", 442), 440, 446);
            // The master gain is not user-set: any stored "masterGain" entry is removed and the
            // fixed default is used.
            mMasterGain = (float)defaultGain;
            if (prefs.contains("masterGain")) {
                prefs.edit().remove("masterGain").apply();
            }

            // Older versions stored the raw gain; convert it once to the curved scale.
            if (prefs.contains("seVolume") && !prefs.getBoolean("seVolumeCurved", false)) {
                float storedVolume = RangesKt.coerceIn(prefs.getFloat("seVolume", 0.89f), 0.0f, 1.0f);
                prefs.edit().putFloat("seVolume", DecibelConverter.INSTANCE.gainToNormalized(storedVolume)).putBoolean("seVolumeCurved", true).apply();
            }

            // Reads the value again after any conversion, so a value converted just above is what
            // gets applied.
            mSeVolume = RangesKt.coerceIn(prefs.getFloat("seVolume", 0.89f), 0.0f, 1.0f);
            mReduceSe = prefs.getBoolean("reduceSE", false);
            SoundPoolPlayer.Companion companion = SoundPoolPlayer.COMPANION;
            Context appContext = context.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(appContext, "getApplicationContext(...)");
            SoundPoolPlayer player = companion.getOrCreate(appContext);
            player.setVolume(DecibelConverter.INSTANCE.normalizedToGain(mSeVolume));
            player.setEnabled(mReduceSe);
            return player;
        }
    }

    /**
     * A null or unknown name and a name outside the primary tones all yield ToneType.DEFAULT.
     */
    public final ToneType toneFromName(String name) {
        ToneType found = null;
        for (ToneType candidate : ToneType.values()) {
            if (Intrinsics.areEqual(candidate.name(), name)) {
                found = candidate;
                break;
            }
        }

        if (found == null) {
            found = ToneType.DEFAULT;
        }

        ToneType tone = found;
        return ToneType.Companion.getPrimaryTones().contains(tone) ? tone : ToneType.DEFAULT;
    }

    /**
     * A null or unknown name and a non-secondary tone all yield fallbackLowTone, which the static
     * block sets to CONTRABASS.
     */
    public final ToneType lowRegisterToneFromName(String name) {
        ToneType found = null;
        for (ToneType candidate : ToneType.values()) {
            if (Intrinsics.areEqual(candidate.name(), name)) {
                found = candidate;
                break;
            }
        }

        if (found == null) {
            return fallbackLowTone;
        } else {
            ToneType tone = found;
            return tone.isSecondary() ? tone : fallbackLowTone;
        }
    }

    /**
     * Stops current playback, then calls stop on the round's output, and reports a non-idle stop.
     * It does nothing to the output when no round has created one.
     */
    public final void stopAll() {
        AudioOutput player = mPlayer;
        if (player != null) {
            player.stopPlayback();
        }

        player = mPlayer;
        if (player != null) {
            player.stop();
        }

        notifyStop(false);
    }

    /**
     * Switches the output to the adjustable voice. Setting mAborted and bumping mRunId silences
     * the beat timers and the resume-end stop queued for the reference tone. The stop is reported
     * because reference playback has ended.
     */
    public final void playLowTone() {
        AudioOutput player = mPlayer;
        if (player != null) {
            if (mLowTone != null) {
                player.update(mLowTone);
                mAborted = true;
                ++mRunId;
                mIdle = false;
                notifyStop(false);
                return;
            }
        }
    }

    /**
     * Starts the reference voice and reports start with the current idle flag, so beginPlayback
     * reports true and onResumeStart reports false.
     */
    public final void playHighTone() {
        AudioOutput player = mPlayer;
        if (player != null) {
            if (mHighTone != null) {
                player.play(mHighTone);
                notifyStart(mIdle);
            }
        }
    }

    public final void pausePlayer() {
        AudioOutput player = mPlayer;
        if (player != null) {
            player.refresh();
        }
    }

    /**
     * Order matters: mIdle is set before playHighTone so the start is reported as idle, and before
     * scheduleBeats so the beat callbacks accept idle playback.
     */
    public final void beginPlayback() {
        mIdle = true;
        pausePlayer();
        playHighTone();
        GameTarget target = mTarget;
        if (target != null) {
            if (target.getSection().hasTargetRange()) {
                // Only sections with a target range get a timed end, at 2600 ms. Other sections
                // keep playing until resetIdle or another stop.
                scheduleBeats(0L, true);
            }
        }

    }

    /**
     * Plays the reference 200 ms after the round is set up, then stops it after 2800 ms for
     * target-range sections, 3200 ms during a session, and 1700 ms otherwise.
     */
    public final void scheduleResume() {
        GameTarget target = mTarget;
        boolean isRhythm = false;
        if (target != null) {
            if (target.getSection().hasTargetRange()) {
                isRhythm = true;
            }
        }

        MainDelay.postDelayed(200L, () -> onResumeStart());
        if (isRhythm) {
            scheduleBeats(200L, false);
        }

        long duration = isRhythm ? 2600L : (hasSession() ? 3000L : 1500L);
        MainDelay.postDelayed(duration + 200L, () -> onResumeEnd());
    }

    /**
     * Schedules one timer per rhythm step. Each callback captures runId and re-checks live state
     * through isStepCurrent, so bumping mRunId, setting mAborted or changing mIdle mutes timers
     * that are already queued. lowerIsA is read once here; a later change to mLowerFreq or
     * mUpperFreq does not affect timers already queued.
     */
    private final void scheduleBeats(final long startDelay, final boolean isIdlePlayback) {
        // Bumping here also mutes beats from an earlier scheduleBeats call, so only the newest
        // schedule affects the voice levels.
        int runId = ++mRunId;
        final boolean lowerIsA = mLowerFreq <= mUpperFreq;

        for (AlternatingTonePattern.Step step : (List<AlternatingTonePattern.Step>) AlternatingTonePattern.INSTANCE.getSteps()) {
            MainDelay.postDelayed(step.getAtMs() + startDelay, () -> {
                if (!AlternatingTonePattern.INSTANCE.isStepCurrent(runId, mRunId, mAborted, isIdlePlayback, mIdle)) {
                    return Unit.INSTANCE;
                }

                // When lower <= upper, a step's high flag gates the first source and its low flag
                // gates the second. The roles swap when the lower frequency is above the upper
                // one.
                INSTANCE.setVolumesFor(lowerIsA ? step.isHighOn() : step.isLowOn(), lowerIsA ? step.isLowOn() : step.isHighOn());
                return Unit.INSTANCE;
            });
        }

        if (isIdlePlayback) {
            // This end-of-idle stop checks only the run id, and any later startRound,
            // scheduleBeats or playLowTone cancels it.
            MainDelay.postDelayed(startDelay + 2600L, () -> {
                if (runId != mRunId) {
                    return Unit.INSTANCE;
                } else {
                    mIdle = false;
                    INSTANCE.stopPlayback(true);
                    return Unit.INSTANCE;
                }
            });
        }
    }

    /**
     * Gates only the reference voice: a source that is on gets its volume percentage, and one that
     * is off gets 0.
     */
    private final Unit setVolumesFor(boolean aOn, boolean bOn) {
        synchronized(mLock) {
            StringVoice highTone = mHighTone;
            if (highTone != null) {
                highTone.setTargets(aOn ? (double)mEbiVolume / 100D : 0D, bOn ? (double)mKakiVolume / 100D : 0D);
                return Unit.INSTANCE;
            } else {
                return null;
            }
        }
    }

    /**
     * Same gating as setVolumesFor, applied to the adjustable voice. For example, aOn true, bOn
     * false with Ebi 70 gives targets 0.7 and 0.0.
     */
    public final Unit setVolumes(boolean aOn, boolean bOn) {
        synchronized(mLock) {
            double b = 0D;
            double a = aOn ? (double)mEbiVolume / 100D : 0D;
            if (bOn) {
                b = (double)mKakiVolume / 100D;
            }
            StringVoice lowTone = mLowTone;
            if (lowTone != null) {
                lowTone.setTargets(a, b);
                return Unit.INSTANCE;
            } else {
                return null;
            }
        }
    }

    /**
     * Reports a stop even when no output exists yet, although notifyStop fires only after a
     * reported start.
     */
    public final void stopPlayback(boolean idle) {
        AudioOutput player = mPlayer;
        if (player != null) {
            player.stopPlayback();
        }

        notifyStop(idle);
    }

    public final void setStartListener(Function1 listener) {
        mStartListener = listener;
    }

    public final void setStopListener(Function1 listener) {
        mStopListener = listener;
    }

    // Falls back to the double-stop range while no target is set.
    private final kotlin.ranges.ClosedFloatingPointRange getTargetRange() {
        GameTarget target = mTarget;
        ExerciseSection2 section;
        if (target != null) {
            section = target.getSection();
        } else {
            section = ExerciseSection2.DOUBLE_STOP;
        }

        return section.getRange();
    }

    /**
     * Lower bound used by adjustFrequency, setCurrentFrequency and startRound to clamp
     * frequencies.
     */
    public final double getRangeMin() {
        return ((Number)this.getTargetRange().getStart()).doubleValue();
    }

    public final double getRangeMax() {
        return ((Number)this.getTargetRange().getEndInclusive()).doubleValue();
    }

    /**
     * Needs mExercise and mTarget to be set and throws UninitializedPropertyAccessException
     * otherwise. Resetting mAborted, mRunId and mIdle first keeps the previous round's queued
     * callbacks from acting on this round.
     */
    private final void startRound() {
        mAborted = false;
        ++mRunId;
        mIdle = false;
        QuestionItem exercise = mExercise;
        if (exercise == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mExercise");
        }

        double referenceHz = (double)mReferenceHz;
        GameTarget target = mTarget;
        if (target == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTarget");
        }

        // The list holds the lower and upper frequencies, then optional levels for the two
        // sources.
        List freqs = exercise.buildSection(referenceHz, target.getSection());
        if (freqs.size() < 2) {
            StringBuilder builder = new StringBuilder().append("重音/和音は2音以上必要: question=");
            QuestionItem current = mExercise;
            if (current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mExercise");
            }
            String message = builder.append(current.getQuestion()).toString();
            // Fewer than two frequencies abort the round with IllegalArgumentException, and the
            // message includes the question text. In that case no voice is replaced.
            throw new IllegalArgumentException(message.toString());
        } else {
            mLowerFreq = ((Number)freqs.get(0)).doubleValue();
            mUpperFreq = ((Number)freqs.get(1)).doubleValue();
            // Missing levels default to 0.0. For example, [440.0, 660.0] gives both voices levels
            // 0.0 and 0.0.
            double volA = ((Number)(2 < freqs.size() ? freqs.get(2) : (Object)0.0)).doubleValue();
            double volB = ((Number)(3 < freqs.size() ? freqs.get(3) : (Object)0.0)).doubleValue();
            StringVoice lowTone = new StringVoice(mLowerFreq);
            GameTarget rangeTarget = mTarget;
            if (rangeTarget == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mTarget");
            }

            double startFreq;
            // A target-range section starts the adjustable voice at getStartFrequency(mUpperFreq),
            // clamped into the range. Other sections start 50 Hz above the lower tone, for example
            // 440 -> 490, and that start is not clamped.
            if (rangeTarget.getSection().hasTargetRange()) {
                GameTarget sectionTarget = mTarget;
                if (sectionTarget == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mTarget");
                }

                startFreq = sectionTarget.getSection().getStartFrequency(mUpperFreq);
                startFreq = ClampUtils.clamp(startFreq, INSTANCE.getRangeMin(), INSTANCE.getRangeMax());
            } else {
                startFreq = mLowerFreq + 50.0;
            }

            lowTone.setFrequency(startFreq);
            lowTone.setLevels(volA, volB);
            mLowTone = lowTone;
            // The reference voice is built from the lower frequency and then set to the upper one,
            // and it shares the same levels as the adjustable voice.
            StringVoice highTone = new StringVoice(mLowerFreq);
            highTone.setFrequency(mUpperFreq);
            highTone.setLevels(volA, volB);
            mHighTone = highTone;
            // Runs only after both voices are assigned, so the presets, soft clip, volumes and
            // gain reach the new voices and not the previous round's.
            applyTones();
            mPlayer = AudioOutput.Companion.getOrCreate();
            scheduleResume();
        }
    }

    /**
     * Clamps into the target range, so values past either edge stick at that edge. It does nothing
     * before the first round.
     */
    public final void setCurrentFrequency(double frequency) {
        StringVoice lowTone = mLowTone;
        if (lowTone != null) {
            lowTone.setFrequency(ClampUtils.clamp(frequency, this.getRangeMin(), this.getRangeMax()));
        }
    }

    /**
     * Both extras must be present and of the right type. State is assigned only after both checks
     * pass, so an incomplete intent leaves the previous exercise and target unchanged.
     */
    private final boolean loadFromIntent(Intent data) {
        Serializable extra = data.getSerializableExtra("exercise");
        QuestionItem exercise;
        if (extra instanceof QuestionItem) {
            exercise = (QuestionItem)extra;
        } else {
            exercise = null;
        }

        if (exercise == null) {
            return false;
        } else {
            extra = data.getSerializableExtra("gameTarget");
            GameTarget target;
            if (extra instanceof GameTarget) {
                target = (GameTarget)extra;
            } else {
                target = null;
            }

            if (target == null) {
                return false;
            } else {
                mExercise = exercise;
                mTarget = target;
                return true;
            }
        }
    }

    /**
     * Loads the category's exercises for the DOUBLE_STOP section and returns the first whose level
     * equals exerciseId, or null when none matches.
     */
    private final QuestionItem findExercise(Context context, int categoryId, int exerciseId) {
        ExerciseCsvLoader loader = new ExerciseCsvLoader(context, categoryId, ExerciseSection2.DOUBLE_STOP);
        loader.load();
        ArrayList exercises = loader.getExercises();
        for (Object element : exercises) {
            QuestionItem item = (QuestionItem)element;
            if (item.getLevel() == exerciseId) {
                return item;
            }
        }

        return null;
    }

    /**
     * A non-null session switches applyTones to the challenge tone and scheduleResume to the 3000
     * ms play time.
     */
    public final boolean hasSession() {
        return mSession != null;
    }

    public final QuestionSession getSession() {
        return mSession;
    }

    public final void setSession(QuestionSession session) {
        Intrinsics.checkNotNullParameter(session, "session");
        mSession = session;
    }

    public final void clearSession() {
        mSession = null;
    }

    /**
     * Throws UninitializedPropertyAccessException before the first intent or session has set a
     * target.
     */
    public final GameTarget getTarget() {
        GameTarget target = mTarget;
        if (target == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTarget");
        }

        return target;
    }

    public final QuestionItem getQuestion() {
        QuestionItem exercise = mExercise;
        if (exercise == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mExercise");
        }

        return exercise;
    }

    public final String getQuestionText() {
        QuestionItem exercise = mExercise;
        if (exercise == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mExercise");
        }

        return exercise.getQuestion();
    }

    /**
     * Converts the zero-based index to a display number, so index 0 is question 1.
     */
    public final int getQuestionNumber() {
        QuestionItem exercise = mExercise;
        if (exercise == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mExercise");
        }

        return exercise.getIndex() + 1;
    }

    /**
     * Requires a target and throws when none is set. The label comes from the target's section and
     * category id.
     */
    public final String getTargetTitle(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        IntervalLabelFormatter titles = IntervalLabelFormatter.INSTANCE;
        GameTarget target = mTarget;
        if (target == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTarget");
        }

        ExerciseSection2 section = target.getSection();
        GameTarget categoryTarget = mTarget;
        if (categoryTarget == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTarget");
        }

        return titles.getCategoryLabel(context, section, categoryTarget.getCategoryId());
    }

    public final boolean hasTarget() {
        return mTarget != null;
    }

    /**
     * True only when an exercise and target exist and the section, category id and exercise level
     * all match the arguments.
     */
    public final boolean matchesTarget(ExerciseSection2 section, int categoryId, int level) {
        Intrinsics.checkNotNullParameter(section, "section");
        if (mExercise != null && mTarget != null) {
            GameTarget target = mTarget;
            if (target == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mTarget");
            }

            if (target.getSection() == section) {
                target = mTarget;
                if (target == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mTarget");
                }

                if (target.getCategoryId() == categoryId) {
                    QuestionItem exercise = mExercise;
                    if (exercise == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mExercise");
                    }

                    if (exercise.getLevel() == level) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Returns an empty list during a session or before a round. Otherwise it builds labels from
     * the question's space-separated tokens and the current section.
     */
    public final List getNoteLabels() {
        if (hasSession()) {
            return CollectionsKt.emptyList();
        }
        QuestionItem exercise = mExercise;
        if (exercise != null && mTarget != null) {
            // Splitting on single spaces leaves empty tokens between repeated spaces. The filter
            // below drops them, so "C  E G" gives C, E and G.
            Iterable tokens = StringsKt.split(StringsKt.trim((CharSequence) exercise.getQuestion()).toString(), new String[]{" "}, false, 0);
            ArrayList list = new ArrayList<>();
            for (Object token : tokens) {
                if (((String) token).length() > 0) {
                    list.add(token);
                }
            }

            GameTarget target = mTarget;
            if (target == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mTarget");
            }

            ExerciseSection2 section = target.getSection();
            switch (section) {
                case CHORDS: {
                    QuestionItem current = mExercise;
                    if (current == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mExercise");
                    }
                    int root = current.getChoiceCount();
                    GameTarget categoryTarget = mTarget;
                    if (categoryTarget == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mTarget");
                    }
                    return NoteLabels.INSTANCE.forChords(list, root, categoryTarget.getCategoryId());
                }
                case DOUBLE_STOP:
                case MOON: {
                    GameTarget categoryTarget = mTarget;
                    if (categoryTarget == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mTarget");
                    }
                    int categoryId = categoryTarget.getCategoryId();
                    QuestionItem current = mExercise;
                    if (current == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mExercise");
                    }
                    // Interval labels need only the category id and choice count, so the question
                    // tokens are not passed here.
                    return NoteLabels.INSTANCE.forInterval(categoryId, current.getChoiceCount());
                }
                case LOW_REGISTER: {
                    GameTarget categoryTarget = mTarget;
                    if (categoryTarget == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mTarget");
                    }
                    int categoryId = categoryTarget.getCategoryId();
                    QuestionItem current = mExercise;
                    if (current == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mExercise");
                    }
                    return NoteLabels.INSTANCE.forLowRegister(categoryId, current.getChoiceCount(), list);
                }
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }

        return CollectionsKt.emptyList();
    }

    /**
     * Writes the score for the current exercise level to a file named from the section's file key
     * and the player id. It returns true only when the log reports a new or updated best score.
     */
    public final boolean saveScore(Context context, double score) {
        Intrinsics.checkNotNullParameter(context, "context");
        GameTarget target = mTarget;
        if (target == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTarget");
        }

        ExerciseSection2 section = target.getSection();
        ScoreLog recorder = new ScoreLog(context, section);
        PlayerStore fileNames = PlayerStore.INSTANCE;
        GameTarget keyTarget = mTarget;
        if (keyTarget == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTarget");
        }

        String fileName = fileNames.buildFileName(keyTarget.getSection().getFileKey(), fileNames.getPlayerId(context));
        Writer writer = FileStreams.INSTANCE.openWriter(context, fileName);
        QuestionItem exercise = mExercise;
        if (exercise == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mExercise");
        }

        ScoreResult result = recorder.exportWithGrade(writer, exercise.getLevel(), score);
        return ScoreResult.UPDATE_NEW_SCORE == result || ScoreResult.INSERT_NEW_SCORE == result;
    }

    /**
     * Clears any session before starting, so the round uses the non-session tone rules and session
     * play time. It returns false, with nothing started, when the intent lacks a valid exercise or
     * target.
     */
    public final boolean resumeFromIntent(Intent data) {
        Intrinsics.checkNotNullParameter(data, "data");
        if (!loadFromIntent(data)) {
            return false;
        } else {
            Counter.INSTANCE.increment();
            mSession = null;
            startRound();
            return true;
        }
    }

    public final boolean startSession(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return startFromSession(context);
    }

    /**
     * Records the answer first, then starts the next question only when the session can advance.
     * On the last question it returns false without starting a round.
     */
    public final boolean advanceSession(Context context, double diffCents) {
        Intrinsics.checkNotNullParameter(context, "context");
        QuestionSession session = mSession;
        if (session == null) {
            return false;
        } else {
            session.recordAnswer(diffCents);
            return session.advance() ? startFromSession(context) : false;
        }
    }

    /**
     * Submits the total to GamesManager only when the session's start time equals the current week
     * key. The return value reflects only whether ChallengeStore kept the total as a new best.
     */
    public final boolean submitSession(Context context, double diffCents) {
        Intrinsics.checkNotNullParameter(context, "context");
        QuestionSession session = mSession;
        if (session == null) {
            return false;
        } else {
            session.finishAnswer(diffCents);
            if (session.getStartTime() == SessionPlanner.instance.weekKey(System.currentTimeMillis())) {
                GamesManager.instance.submitScore(context, session.getTotalScore());
            }

            return ChallengeStore.INSTANCE.updateBestGrandTotal(context, session.getTotalScore());
        }
    }

    /**
     * Session questions are always played as DOUBLE_STOP targets in the question's category. It
     * returns false when there is no session, the session has no questions, or the exercise cannot
     * be found.
     */
    private final boolean startFromSession(Context context) {
        QuestionSession session = mSession;
        if (session == null) {
            return false;
        } else if (session.hasNoQuestions()) {
            return false;
        } else {
            ChallengeQuestion question = session.getCurrentQuestion();
            QuestionItem exercise = findExercise(context, question.getCategoryId(), question.getExerciseId());
            if (exercise == null) {
                return false;
            } else {
                mExercise = exercise;
                mTarget = new GameTarget(ExerciseSection2.DOUBLE_STOP, question.getCategoryId());
                startRound();
                return true;
            }
        }
    }

    /**
     * Skipped when idle playback began after the resume was scheduled, so the reference tone is
     * not restarted over it.
     */
    private static final Unit onResumeStart() {
        if (!mIdle) {
            INSTANCE.playHighTone();
        }

        return Unit.INSTANCE;
    }

    /**
     * Skipped after playLowTone, which sets mAborted, and during idle playback, whose own timer or
     * resetIdle ends it.
     */
    private static final Unit onResumeEnd() {
        if (!mAborted && !mIdle) {
            INSTANCE.stopPlayback(true);
        }

        return Unit.INSTANCE;
    }

    static {
        defaultTone = ToneType.DEFAULT;
        fallbackLowTone = ToneType.CONTRABASS;
    }
}
