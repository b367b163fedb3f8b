/*
 * Lays out an on-screen piano keyboard as a vertical column, 8 apart, holding either two octave
 * rows or one, each drawn by PianoOctaveRow.drawOctaveRow. Each row shares the caller's enabled,
 * highlight, pressed and key-press arguments. Note keys come from Pitch.getNoteName, and key
 * labels come from StaffPositions for the chosen clef and octave shift. Change tracking follows
 * Compose's packed flag scheme: each parameter owns a 3-bit slot in $dirty2, and the flags decide
 * both whether the body runs and which remembered values are rebuilt. A restart lambda re-invokes
 * the function with the resolved defaults when the scope is invalidated.
 */
package app.renmevex;

import app.compose.RuntimeBridge;

import app.compose.LayoutBridge;

import app.exercises.Clef;
import app.exercises.Pitch;
import app.exercises.StaffPositions;
import app.rhythm2.Transposition;
import app.ui.components.PianoOctaveRow;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;

import androidx.compose.ui.unit.Dp;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.FunctionReferenceImpl;

import java.util.Iterator;
import java.util.Objects;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import androidx.compose.ui.node.ComposeUiNode;

import kotlin.reflect.KFunction;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

public abstract class RenmeVexKeyboardKt {
   /**
    * Parameters modifier, clef and octaveShift are optional; bits 32, 64 and 128 of $default
    * select their defaults (Modifier.Companion, TREBLE, 0). Callers must pass the changed and
    * default masks in this slot layout.
    */
   public static final void RenmeVexKeyboard(final int octaveCount, final boolean enabled, final int highlightKey, final boolean pressed, final Function1 onKeyPress, Modifier modifier, Clef clef, int octaveShift, Composer $composer, final int $changed, final int $default) {
      int $dirty2 = $changed;
      Intrinsics.checkNotNullParameter(onKeyPress, "onPress");
      // The group key ties this call's slot table entries to this function so recomposition can
      // find and restart it.
      Composer composer = $composer.startRestartGroup(-1716353096);
      // For each slot, 4 means the value changed and 2 means unchanged; a caller-supplied nonzero
      // slot is trusted and the composer is not asked. Example: octaveCount going from 1 to 2 sets
      // bit 4 in slot 0.
      $dirty2 |= ($changed & 6) == 0 ? (composer.changed(octaveCount) ? 4 : 2) : 0;
      $dirty2 |= ($changed & 48) == 0 ? (composer.changed(enabled) ? 32 : 16) : 0;
      $dirty2 |= ($changed & 384) == 0 ? (composer.changed(highlightKey) ? 256 : 128) : 0;
      $dirty2 |= ($changed & 3072) == 0 ? (composer.changed(pressed) ? 2048 : 1024) : 0;
      if (($changed & 24576) == 0) {
         // onKeyPress is compared by instance identity, so a new lambda object counts as changed
         // even if it behaves the same.
         $dirty2 |= composer.changedInstance(onKeyPress) ? 16384 : 8192;
      }

      if (($default & 32) != 0) {
         // A parameter taking its default is marked with both slot bits (6 shifted into place), so
         // it is treated as static and skips comparison.
         $dirty2 |= 196608;
      } else if (($changed & 196608) == 0) {
         $dirty2 |= composer.changed(modifier) ? 131072 : 65536;
      }

      if (($default & 64) != 0) {
         $dirty2 |= 1572864;
      } else if (($changed & 1572864) == 0) {
         // The clef is compared by ordinal, with -1 standing for null, so changing between enum
         // constants is seen as a change.
         $dirty2 |= composer.changed(clef == null ? -1 : clef.ordinal()) ? 1048576 : 524288;
      }

      if (($default & 128) != 0) {
         $dirty2 |= 12582912;
      } else if (($changed & 12582912) == 0) {
         $dirty2 |= composer.changed(octaveShift) ? 8388608 : 4194304;
      }

      // The mask keeps bit 0 plus the "unchanged" bit of all eight slots. It equals 4793490 only
      // when every slot is unchanged and the force bit is clear, and only then may the composer
      // skip the body.
      if (!composer.shouldExecute(($dirty2 & 4793491) != 4793490, $dirty2 & 1)) {
         composer.skipToGroupEnd();
      } else {
         // Defaults are applied only after the skip check, so a skipped pass never needs them.
         if (($default & 32) != 0) {
            modifier = Modifier.Companion;
         }

         if (($default & 64) != 0) {
            clef = Clef.TREBLE;
         }

         if (($default & 128) != 0) {
            octaveShift = 0;
         }

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1716353096, $dirty2, -1, "com.meldalor.harmonize.ui.renmevex.RenmeVexKeyboardView (RenmeVexKeyboardView.kt:34)");
         }

         // The label provider depends only on the clef and the octave shift.
         boolean labelInputsChanged = ($dirty2 & 3670016) == 1048576 | ($dirty2 & 29360128) == 8388608;
         // The remembered label function is rebuilt when clef or octave shift changed: the masks
         // pick their slots and the constants are the "changed" bit. Otherwise the same lambda
         // instance is handed to the rows, which keeps their own change checks quiet.
         Object rememberedLabels = composer.rememberedValue();
         if (labelInputsChanged || rememberedLabels == Composer.Companion.getEmpty()) {
            final Clef labelClef = clef;
            final int labelOctaveShift = octaveShift;
            // The lambda captures final copies of clef and octave shift, because both parameters
            // may be reassigned above and Java lambdas need effectively final values.
            rememberedLabels = (Function1) key -> access$keyLabel(labelClef, labelOctaveShift, (Integer) key);
            composer.updateRememberedValue(rememberedLabels);
         }

         Function1 noteLabelProvider = (Function1)rememberedLabels;
         // A column policy with 8 spacing and start alignment stacks the octave rows vertically.
         MeasurePolicy rowPolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(LayoutBridge.spacedBy(8f), Alignment.Companion.getStart(), composer, 6);
         int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
         CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
         Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, modifier);
         ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
         Function0 factory = nodeCompanion.getConstructor();
         // A node can only be emitted when the composer has an applier; otherwise invalidApplier
         // reports the error before any node is touched.
         if (!Objects.nonNull(composer.getApplier())) {
            ComposablesKt.invalidApplier();
         }

         // On the first composition a fresh layout node is built from the factory; on later passes
         // the existing node is reused and only updated.
         composer.startReusableNode();
         if (composer.getInserting()) {
            composer.createNode(factory);
         } else {
            composer.useNode();
         }

         Composer updater = composer;
         // Measure policy, composition locals, key hash and modifier are pushed onto the node
         // through RuntimeBridge before its children are emitted, so the rows are measured with
         // this column policy.
         RuntimeBridge.set(updater, rowPolicy, nodeCompanion.getSetMeasurePolicy());
         RuntimeBridge.set(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
         RuntimeBridge.set(updater, compositeKeyHash, nodeCompanion.getSetCompositeKeyHash());
         RuntimeBridge.reconcile(updater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
         RuntimeBridge.set(updater, materializedModifier, nodeCompanion.getSetModifier());
         RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
         if (octaveCount >= 2) {
            composer.startReplaceGroup(-397166047);
            // Any octaveCount of 2 or more gives these same two rows. The offset-12 row is emitted
            // first, so it sits above the offset-0 row in the column.
            Iterator octaveOffsets = CollectionsKt.listOf(new Integer[]{12, 0}).iterator();

            while(octaveOffsets.hasNext()) {
               int octaveOffset = ((Number)octaveOffsets.next()).intValue();
               Pitch pitch = Pitch.INSTANCE;
               // Each loop pass takes its own remembered slot, so two function references are
               // stored. They are rebuilt only if the Pitch instance differs from the one compared
               // last time.
               boolean pitchChanged = composer.changedInstance(pitch);
               Object rememberedNoteKey = composer.rememberedValue();
               if (pitchChanged || rememberedNoteKey == Composer.Companion.getEmpty()) {
                  // Function reference to Pitch.getNoteName.
                  final class OctaveNoteKeyReference extends FunctionReferenceImpl implements Function1 {
                     OctaveNoteKeyReference(Object receiver) {
                        super(1, receiver, Pitch.class, "getNoteName", "getNoteName(I)Ljava/lang/String;", 0);
                     }

                     @Override
                     public Object invoke(Object key) {
                        return noteKey(((Number) key).intValue());
                     }

                     public final String noteKey(int key) {
                        return ((Pitch) receiver).getNoteName(key);
                     }
                  }
                  rememberedNoteKey = new OctaveNoteKeyReference(pitch);
                  composer.updateRememberedValue(rememberedNoteKey);
               }

               KFunction noteKeyFunction = (KFunction)rememberedNoteKey;
               Transposition transposition = Transposition.CONCERT;
               // Two-row keyboards fix each row at 130 dp; the single-row branch passes null
               // height and leaves the height to drawOctaveRow's default.
               float rowHeight = 130f;
               Function1 noteKeyProvider = (Function1)noteKeyFunction;
               Dp rowHeightDp = LayoutBridge.box(rowHeight);
               // Shifting by 3 drops the octaveCount group, so the enabled, highlightKey,
               // pressed and onKeyPress groups line up with the first four parameters of
               // drawOctaveRow.
               int shifted = $dirty2 >> 3;
               // The default mask 1056 sets bits 5 and 10, the positions of the two null
               // arguments, so drawOctaveRow substitutes its own defaults for them.
               PianoOctaveRow.drawOctaveRow(enabled, highlightKey, pressed, onKeyPress, noteKeyProvider, null, octaveOffset, rowHeightDp, transposition, noteLabelProvider, null, composer, shifted & 0xe | 0x6c00000 | shifted & 0x70 | shifted & 0x380 | shifted & 0x1c00, 0, 1056);
            }

            composer.endReplaceGroup();
         } else {
            // A different group key from the two-row branch keeps the two layouts in separate
            // slot-table groups, so changing octaveCount replaces the group instead of mismatching
            // slots.
            composer.startReplaceGroup(-395165184);
            Pitch pitch = Pitch.INSTANCE;
            boolean pitchChanged = composer.changedInstance(pitch);
            Object rememberedNoteKey = composer.rememberedValue();
            if (pitchChanged || rememberedNoteKey == Composer.Companion.getEmpty()) {
               // Function reference to Pitch.getNoteName.
               final class NoteKeyReference extends FunctionReferenceImpl implements Function1 {
                  NoteKeyReference(Object receiver) {
                     super(1, receiver, Pitch.class, "getNoteName", "getNoteName(I)Ljava/lang/String;", 0);
                  }

                  @Override
                  public Object invoke(Object key) {
                     return noteKey(((Number) key).intValue());
                  }

                  public final String noteKey(int key) {
                     return ((Pitch) receiver).getNoteName(key);
                  }
               }
               rememberedNoteKey = new NoteKeyReference(pitch);
               composer.updateRememberedValue(rememberedNoteKey);
            }

            Function1 noteKeyProvider = (Function1)(KFunction)rememberedNoteKey;
            Transposition transposition = Transposition.CONCERT;
            int shifted = $dirty2 >> 3;
            // Here the default mask 1248 adds bits 6 and 7, so the octave offset and the row
            // height also fall back to drawOctaveRow's defaults.
            PianoOctaveRow.drawOctaveRow(enabled, highlightKey, pressed, onKeyPress, noteKeyProvider, null, 0, null, transposition, noteLabelProvider, null, composer, shifted & 0xe | 0x6000000 | shifted & 0x70 | shifted & 0x380 | shifted & 0x1c00, 0, 1248);
            composer.endReplaceGroup();
         }

         // Closes the column node opened above; it must pair with startReusableNode even when the
         // row count changes.
         composer.endNode();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      // The scope is null when nothing in this group can be invalidated, and then no restart
      // lambda is needed.
      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         // Restart captures the values after defaults were applied, so a restarted pass sees the
         // same modifier, clef and shift.
         final Modifier restartModifier = modifier;
         final Clef restartClef = clef;
         final int restartOctaveShift = octaveShift;
         scope.updateScope((restartComposer, force) -> access$RenmeVexKeyboard$lambda$4(octaveCount, enabled, highlightKey, pressed, onKeyPress, restartModifier, restartClef, restartOctaveShift, $changed, $default, (Composer) restartComposer, (Integer) force));
      }

   }

   /**
    * Label text is the staff line number that StaffPositions returns for the key under this clef
    * and octave shift.
    */
   private static final String keyLabel(Clef $clef, int $octaveShift, int key) {
      return String.valueOf(StaffPositions.instance.staffLine(key, $clef, $octaveShift));
   }

   // Recomposes the keyboard with the same arguments.
   private static final Unit RenmeVexKeyboard$lambda$4(final int octaveCount, final boolean enabled, final int highlightKey, final boolean pressed, final Function1 onKeyPress, final Modifier modifier, final Clef clef, final int octaveShift, final int $changed, final int $default, final Composer $composer, final int $force) {
      // Setting bit 0 on the changed mask forces the restarted pass to execute instead of
      // skipping.
      RenmeVexKeyboard(octaveCount, enabled, highlightKey, pressed, onKeyPress, modifier, clef, octaveShift, $composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
      return Unit.INSTANCE;
   }

   /**
    * Package-level bridges let the lambdas above reach the private helpers.
    */
   public static String access$keyLabel(final Clef $clef, final int $octaveShift, final int key) {
      return keyLabel($clef, $octaveShift, key);
   }

   public static Unit access$RenmeVexKeyboard$lambda$4(final int octaveCount, final boolean enabled, final int highlightKey, final boolean pressed, final Function1 onKeyPress, final Modifier modifier, final Clef clef, final int octaveShift, final int $changed, final int $default, final Composer $composer, final int $force) {
      return RenmeVexKeyboard$lambda$4(octaveCount, enabled, highlightKey, pressed, onKeyPress, modifier, clef, octaveShift, $changed, $default, $composer, $force);
   }
}
