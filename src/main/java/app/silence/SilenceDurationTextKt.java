/*
 * Formats a silence duration in seconds into localized text using one of three string resources.
 * The composable wrapper reads the context from LocalContext, wraps the work in optional
 * composition tracing, and delegates to formatSilenceDuration, which does the actual selection.
 */
package app.silence;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.meldalor.harmonize.R;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

/**
 * 無音チャレンジの秒数表示用の文字列を返す。
 * 60秒未満は秒表示、60秒以上は分表示（端数があれば分秒表示）。
 */
public abstract class SilenceDurationTextKt {
   /**
    * Takes the Composer and the $changed flags; the returned string comes from
    * formatSilenceDuration.
    */
   public static final String silenceDurationName(final int seconds, Composer $composer, final int $changed) {
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(-914344208, $changed, -1, "com.meldalor.harmonize.ui.silent.silenceDurationName (SilenceDurationText.kt:21)");
      }

      final Context context = (Context) $composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
      final String returnValue$iv = formatSilenceDuration(context, seconds);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      return returnValue$iv;
   }

   public static final String formatSilenceDuration(final Context context, final int seconds) {
      // Values under 60 use the seconds string, negatives included. For example, 45 gives the
      // seconds form with 45, 120 gives the minutes form with 2, and 125 gives the minutes-seconds
      // form with 2 and 5.
      if (seconds < 60) {
         final String string = context.getString(R.string.silent_duration_sec, seconds);
         return string;
      }

      final var minutes = seconds / 60;
      final var remainingSeconds = seconds % 60;
      if (remainingSeconds == 0) {
         final String string = context.getString(R.string.silent_duration_min, minutes);
         return string;
      }

      final String string = context.getString(R.string.silent_duration_minsec, minutes, remainingSeconds);
      return string;
   }
}
