package app.ui.home;

import androidx.compose.ui.platform.CompositionLocalsKt;

import ui.drone.DroneStageBackgroundKt;

import app.alsano.AlsaNoStageBackgroundKt;

import app.game.Resonator;

import app.game.trill.GameBackgroundKt;
import app.game.trill.GoldfishGameScreenKt;
import app.game.trill.PolyrhythmBackground;
import app.game.trill.RhythmSpaceBackgroundKt;
import app.game.trill.TrillStageBackgroundKt;

import app.harmonics.HarmonicsStageBackgroundKt;

import app.rhythm.MimicTaikoStageBackground;

import app.rhythm2.Interpolator;

import app.silence.SilenceStageBackgroundKt;

import app.ui.components.BarsKt;
import app.ui.components.ProBadge;
import app.ui.components.TwoLayerBorderKt;

import app.ui.decoration.PalaceBackground;

import b0.Arrangement;
import b0.BoxKt;
import b0.BoxScope;
import b0.BoxScopeInstance;
import b0.BoxWithConstraintsKt;
import b0.BoxWithConstraintsScope;
import b0.ColumnKt;
import b0.ColumnScopeInstance;
import b0.PaddingKt;
import b0.PaddingValues;
import b0.RowKt;
import b0.RowScopeInstance;
import b0.SizeKt;

import com.meldalor.harmonize.R;

import d0.LazyDslKt;
import d0.LazyListScope;

import f1.ComposableLambdaKt;

import g3.TextAlign;
import g3.TextOverflow;

import h3.Density;
import h3.Dp;
import h3.TextUnitKt;

import harmonize.ui.theme.AppColors;
import harmonize.ui.theme.DefaultTextStyle;
import harmonize.ui.theme.SafeAreaKt;

import hd.Function0;
import hd.Function1;
import hd.Function3;

import i0.RoundedCornerShape;
import i0.RoundedCornerShapeKt;

import id.Intrinsics;

import j0.BasicTextKt;
import j0.TextAutoSize;

import java.util.List;
import java.util.Objects;

import k2.ContentScale;
import k2.MeasurePolicy;

import m0.b_2;

import m1.Alignment;
import m1.ComposedModifierKt;
import m1.Modifier;

import m2.ComposeUiNode;

import od.RangesKt;

import q0.IconKt;
import q0.TextKt;

import app.shadow.ClipKt;

import app.res3.PainterResources_androidKt;
import app.res3.StringResources_androidKt;

import t0.ComposablesKt;
import t0.Composer;
import t0.ComposerKt;
import t0.CompositionLocalMap;
import t0.ScopeUpdateScope;
import t0.Updater;

import u1.Color;

import uc.Unit;

import vc.CollectionsKt;

import w.BackgroundKt;
import w.ClickableKt;
import w.ImageKt;

import w2.TextStyle;

import y1.Painter;

import z1.ImageVector;

import z2.FontWeight;

/**
 * Composable screen listing category rows over a stage background picked by exercise kind, with a
 * back pill above the list. Each composable here follows one pattern: it builds a dirty mask from
 * changed, then either renders or skips, then registers a restart lambda.
 */
public abstract class CategoryListScreenKt {
   /**
    * These static forwarders let the lambdas created below reach the private bodies, and each
    * passes its arguments through unchanged.
    */
   public static Unit categoryListBodyLambda(List rows, long rowColor, Function1 onCategoryClick, BoxWithConstraintsScope scope, Composer composer, int changed) {
      return categoryListBody(rows, rowColor, onCategoryClick, scope, composer, changed);
   }

   public static Unit categoryRowRestartLambda(CategoryRowUi row, long bgColor, Function0 onClick, boolean isSysLocked, int changed, int defaults, Composer composer, int force) {
      return restartCategoryRow(row, bgColor, onClick, isSysLocked, changed, defaults, composer, force);
   }

   public static Unit homePillRestartLambda(Function0 onBack, int changed, Composer composer, int force) {
      return restartHomePill(onBack, changed, composer, force);
   }

   public static Unit lazyListContentLambda(List rows, long rowColor, Function1 onCategoryClick, LazyListScope scope) {
      return lazyListContent(rows, rowColor, onCategoryClick, scope);
   }

   public static Unit categoryListScreenRestartLambda(List rows, Function0 onBack, Function1 onCategoryClick, long bgColor, ExerciseKind bgKind, int changed, int defaults, Composer composer, int force) {
      return restartCategoryListScreen(rows, onBack, onCategoryClick, bgColor, bgKind, changed, defaults, composer, force);
   }

   /**
    * rows, onBack and onCategoryClick are required. Defaults bit 8 replaces bgColor with the sky
    * colour and bit 0x10 replaces bgKind with MORNING. onCategoryClick receives the row's index in
    * rows, not the row.
    */
   public static final void CategoryListScreen(List rows, Function0 onBack, Function1 onCategoryClick, long bgColor, ExerciseKind bgKind, Composer composer, int changed, int defaults) {
      int dirty = changed;
      Intrinsics.h(rows, "rows");
      Intrinsics.h(onBack, "onBack");
      Intrinsics.h(onCategoryClick, "onCategoryClick");
      Composer restartComposer = composer.q(-259963148);
      // Each parameter owns a slot in changed: rows 6, onBack 0x30, onCategoryClick 0x180, bgColor
      // 0xc00, bgKind 0x6000. A slot is filled only when the caller left it zero, with the lower
      // code (2, 16, 128, 1024, 8192) or the higher one (4, 32, 256, 2048, 16384) depending on the
      // check.
      if ((changed & 6) == 0) {
         dirty = (restartComposer.k(rows) ? 4 : 2) | changed;
      }

      if ((changed & 0x30) == 0) {
         dirty |= restartComposer.k(onBack) ? 32 : 16;
      }

      if ((changed & 0x180) == 0) {
         dirty |= restartComposer.k(onCategoryClick) ? 256 : 128;
      }

      int bgColorDefault = defaults & 8;
      if (bgColorDefault != 0) {
         // A defaulted parameter sets both codes of its slot. Since that includes the lower code
         // 1024, a default never blocks the skip path.
         dirty |= 0xc00;
      } else if ((changed & 0xc00) == 0) {
         dirty |= restartComposer.i(bgColor) ? 2048 : 1024;
      }

      int bgKindDefault = defaults & 0x10;
      if (bgKindDefault != 0) {
         dirty |= 0x6000;
      } else if ((changed & 0x6000) == 0) {
         // A null kind is checked as -1, which no ordinal can equal, so a switch between null and
         // a real kind is still seen.
         dirty |= restartComposer.h(bgKind == null ? -1 : bgKind.ordinal()) ? 16384 : 8192;
      }

      ExerciseKind kind;
      // Mask 0x2493 keeps the lower code of all five slots plus bit 0. It equals 9362 (0x2492)
      // only when every slot reports its lower code and bit 0 is clear, and then the else branch
      // runs and nothing is emitted.
      if (restartComposer.E((dirty & 0x2493) != 9362, dirty & 1)) {
         bgColor = bgColorDefault != 0 ? AppColors.INSTANCE.getSky() : bgColor;
         if (bgKindDefault != 0) {
            kind = ExerciseKind.MORNING;
         } else {
            kind = bgKind;
         }

         if (ComposerKt.k()) {
            ComposerKt.o(-259963148, dirty, -1, "com.example.harmonize.ui.home.CategoryListScreen (CategoryListScreen.kt:103)");
         }

         Modifier.Companion modifierCompanion = Modifier.a_5;
         Modifier rootModifier = SizeKt.f(modifierCompanion, 0.0F, 1, null);
         Color.Companion colorCompanion = Color.b;
         Modifier rootBackground = BackgroundKt.d(rootModifier, colorCompanion.a(), null, 2, null);
         Alignment.Companion alignmentCompanion = Alignment.a;
         MeasurePolicy rootPolicy = BoxKt.i(alignmentCompanion.o(), false);
         int rootKeyHash = Long.hashCode(ComposablesKt.b(restartComposer, 0));
         CompositionLocalMap rootLocals = restartComposer.I();
         Modifier rootMaterialized = ComposedModifierKt.e(restartComposer, rootBackground);
         ComposeUiNode.Companion nodeCompanion = ComposeUiNode.n;
         Function0 rootFactory = nodeCompanion.b();
         if (!Objects.nonNull(restartComposer.w())) {
            ComposablesKt.c();
         }

         restartComposer.t();
         if (restartComposer.m()) {
            restartComposer.s(rootFactory);
         } else {
            restartComposer.K();
         }

         Composer rootUpdater = Updater.b(restartComposer);
         Updater.f(rootUpdater, rootPolicy, nodeCompanion.d());
         Updater.f(rootUpdater, rootLocals, nodeCompanion.f());
         Updater.f(rootUpdater, rootKeyHash, nodeCompanion.c());
         Updater.d(rootUpdater, nodeCompanion.a());
         Updater.f(rootUpdater, rootMaterialized, nodeCompanion.e());
         BoxScopeInstance rootScope = BoxScopeInstance.a;
         // Stage background that matches the exercise kind
         if (kind == ExerciseKind.MOON) {
            // Every branch calls X with its own key and ends with one L; keep the keys distinct
            // among siblings and keep the pair even in an empty branch.
            restartComposer.X(509373279);
            GameBackgroundKt.MoonBackground(SizeKt.f(modifierCompanion, 0.0F, 1, null), false, restartComposer, 6, 2);
            restartComposer.L();
         } else if (kind == ExerciseKind.RHYTHM) {
            restartComposer.X(509545112);
            RhythmSpaceBackgroundKt.RhythmSpaceBackground(SizeKt.f(modifierCompanion, 0.0F, 1, null), 0.45F, restartComposer, 54, 0);
            restartComposer.L();
         } else if (kind == ExerciseKind.ZENVORIO) {
            restartComposer.X(509756594);
            Resonator.ZenvorioBackground(SizeKt.f(modifierCompanion, 0.0F, 1, null), 0.35F, restartComposer, 54, 0);
            restartComposer.L();
         } else if (kind == ExerciseKind.ARPEGGIO) {
            restartComposer.X(509974803);
            PalaceBackground.drawBackground(0.45F, restartComposer, 6, 0);
            restartComposer.L();
         } else if (kind == ExerciseKind.POLYRHYTHM) {
            restartComposer.X(510225841);
            PolyrhythmBackground.Background(SizeKt.f(modifierCompanion, 0.0F, 1, null), 0.45F, restartComposer, 54, 0);
            restartComposer.L();
         } else if (kind == ExerciseKind.DRONE) {
            restartComposer.X(510502485);
            DroneStageBackgroundKt.DroneStageBackground(0.45F, restartComposer, 6, 0);
            restartComposer.L();
         } else if (kind == ExerciseKind.HARMONICS) {
            restartComposer.X(510718183);
            HarmonicsStageBackgroundKt.stageBackground(null, 0.25F, restartComposer, 48, 1);
            restartComposer.L();
         } else if (kind == ExerciseKind.EAR_COPY) {
            restartComposer.X(510946808);
            AlsaNoStageBackgroundKt.AlsaNoStageBackground(null, 0.45F, null, restartComposer, 48, 5);
            restartComposer.L();
         } else if (kind == ExerciseKind.TRILL) {
            restartComposer.X(511188329);
            TrillStageBackgroundKt.drawTrillBackground(SizeKt.f(modifierCompanion, 0.0F, 1, null), 0.18F, restartComposer, 54, 0);
            restartComposer.L();
         } else if (kind == ExerciseKind.GOLDFISH) {
            restartComposer.X(511477590);
            GoldfishGameScreenKt.stageBackground(SizeKt.f(modifierCompanion, 0.0F, 1, null), 0.35F, restartComposer, 54, 0);
            restartComposer.L();
         } else if (kind == ExerciseKind.SILENT) {
            restartComposer.X(511751041);
            SilenceStageBackgroundKt.silenceStageBackground(null, 0.35F, false, restartComposer, 48, 5);
            restartComposer.L();
         } else if (kind == ExerciseKind.MIMIC_TAIKO) {
            restartComposer.X(511988563);
            MimicTaikoStageBackground.StageBackground(null, 0.4F, false, restartComposer, 48, 5);
            restartComposer.L();
         } else if (kind == ExerciseKind.DESERT) {
            restartComposer.X(512240810);
            Painter painter = PainterResources_androidKt.c(R.drawable.background_desert, restartComposer, 6);
            ContentScale contentScale = ContentScale.a.a();
            // The full-size box is emitted after the image, so its fill at 0.35 lies on top of the
            // picture. SCALE does the same with 0.45; swapping the order would bury the tint.
            ImageKt.c(painter, null, SizeKt.f(modifierCompanion, 0.0F, 1, null), null, contentScale, 0.0F, null, restartComposer, Painter.g | 0x61b0, 104);
            BoxKt.b(BackgroundKt.d(SizeKt.f(modifierCompanion, 0.0F, 1, null), Color.k(colorCompanion.a(), 0.35F, 0.0F, 0.0F, 0.0F, 14, null), null, 2,
                  null), restartComposer, 6);
            restartComposer.L();
         } else if (kind == ExerciseKind.SCALE) {
            restartComposer.X(512684327);
            Painter painter = PainterResources_androidKt.c(R.drawable.bazaar_bg, restartComposer, 6);
            ContentScale contentScale = ContentScale.a.a();
            ImageKt.c(painter, null, SizeKt.f(modifierCompanion, 0.0F, 1, null), null, contentScale, 0.0F, null, restartComposer, Painter.g | 0x61b0, 104);
            BoxKt.b(BackgroundKt.d(SizeKt.f(modifierCompanion, 0.0F, 1, null), Color.k(colorCompanion.a(), 0.45F, 0.0F, 0.0F, 0.0F, 14, null), null, 2,
                  null), restartComposer, 6);
            restartComposer.L();
         } else {
            restartComposer.X(513057195);
            Painter painter = PainterResources_androidKt.c(kind == ExerciseKind.EVENING ? R.drawable.background_evening : R.drawable.background_morning,
                  restartComposer, 0);
            ContentScale contentScale = ContentScale.a.a();
            ImageKt.c(painter, null, SizeKt.f(modifierCompanion, 0.0F, 1, null), null, contentScale, 0.2F, null, restartComposer, Painter.g | 0x361b0, 72);
            restartComposer.L();
         }

         // The column is emitted after the background, so header and list draw above it, and
         // safe-area padding keeps them inside the insets.
         Modifier columnModifier = SafeAreaKt.safeAreaPadding(SizeKt.f(modifierCompanion, 0.0F, 1, null));
         MeasurePolicy columnPolicy = ColumnKt.a(Arrangement.a.i(), alignmentCompanion.k(), restartComposer, 0);
         int columnKeyHash = Long.hashCode(ComposablesKt.b(restartComposer, 0));
         CompositionLocalMap columnLocals = restartComposer.I();
         Modifier columnMaterialized = ComposedModifierKt.e(restartComposer, columnModifier);
         Function0 columnFactory = nodeCompanion.b();
         if (!Objects.nonNull(restartComposer.w())) {
            ComposablesKt.c();
         }

         restartComposer.t();
         if (restartComposer.m()) {
            restartComposer.s(columnFactory);
         } else {
            restartComposer.K();
         }

         Composer columnUpdater = Updater.b(restartComposer);
         Updater.f(columnUpdater, columnPolicy, nodeCompanion.d());
         Updater.f(columnUpdater, columnLocals, nodeCompanion.f());
         Updater.f(columnUpdater, columnKeyHash, nodeCompanion.c());
         Updater.d(columnUpdater, nodeCompanion.a());
         Updater.f(columnUpdater, columnMaterialized, nodeCompanion.e());
         ColumnScopeInstance columnScope = ColumnScopeInstance.a;
         Modifier headerModifier = PaddingKt.r(SizeKt.h(modifierCompanion, 0.0F, 1, null), Dp.s(12), Dp.s(8), 0.0F, Dp.s(4), 4, null);
         MeasurePolicy headerPolicy = BoxKt.i(alignmentCompanion.o(), false);
         int headerKeyHash = Long.hashCode(ComposablesKt.b(restartComposer, 0));
         CompositionLocalMap headerLocals = restartComposer.I();
         Modifier headerMaterialized = ComposedModifierKt.e(restartComposer, headerModifier);
         Function0 headerFactory = nodeCompanion.b();
         if (!Objects.nonNull(restartComposer.w())) {
            ComposablesKt.c();
         }

         restartComposer.t();
         if (restartComposer.m()) {
            restartComposer.s(headerFactory);
         } else {
            restartComposer.K();
         }

         Composer headerUpdater = Updater.b(restartComposer);
         Updater.f(headerUpdater, headerPolicy, nodeCompanion.d());
         Updater.f(headerUpdater, headerLocals, nodeCompanion.f());
         Updater.f(headerUpdater, headerKeyHash, nodeCompanion.c());
         Updater.d(headerUpdater, nodeCompanion.a());
         Updater.f(headerUpdater, headerMaterialized, nodeCompanion.e());
         // dirty >> 3 & 0xe moves onBack's slot (0x30) into HomePill's first slot (6): 16 becomes
         // 2 and 32 becomes 4.
         HomePill(onBack, restartComposer, dirty >> 3 & 0xe);
         restartComposer.U();
         Modifier listModifier = SizeKt.f(modifierCompanion, 0.0F, 1, null);
         // bgColor is reassigned above, so the lambda captures this copy, because a Java lambda
         // needs an effectively final variable.
         long rowColor = bgColor;
         BoxWithConstraintsKt.d(listModifier, null, false,
               ComposableLambdaKt.d(498898018, true,
                     (Function3) (scope, content, flags) -> categoryListBodyLambda(rows, rowColor, onCategoryClick, (BoxWithConstraintsScope) scope, (Composer) content,
                           (Integer) flags), restartComposer, 54), restartComposer, 3078, 6);
         restartComposer.U();
         restartComposer.U();
         if (ComposerKt.k()) {
            ComposerKt.n();
         }
      } else {
         // When skipped, kind keeps the caller's bgKind unresolved. The restart lambda still
         // passes defaults, so a later run resolves it again.
         restartComposer.C();
         kind = bgKind;
      }

      // Restart re-enters with the original changed and defaults, not dirty, plus the resolved
      // colour and kind copied into finals for the lambda.
      ScopeUpdateScope scopeUpdate = restartComposer.y();
      if (scopeUpdate != null) {
         long finalColor = bgColor;
         ExerciseKind finalKind = kind;
         scopeUpdate.a((nextComposer, nextChanged) -> categoryListScreenRestartLambda(rows, onBack, onCategoryClick, finalColor, finalKind, changed, defaults,
               (Composer) nextComposer, (Integer) nextChanged));
      }
   }

   /**
    * Picks a fixed column or a lazy list for rows. Only the constraints scope takes a slot in
    * changed (6).
    */
   private static final Unit categoryListBody(List rows, long rowColor, Function1 onCategoryClick, BoxWithConstraintsScope $this$BoxWithConstraints, Composer composer, int changed) {
      Intrinsics.h($this$BoxWithConstraints, "$this$BoxWithConstraints");
      if ((changed & 6) == 0) {
         changed |= composer.W($this$BoxWithConstraints) ? 4 : 2;
      }

      int index = 0;
      // Mask 0x13 equals 18 only when the first two slots report their lower codes (2 and 16) and
      // bit 0 is clear; then the body is skipped.
      if (composer.E((changed & 0x13) != 18, changed & 1)) {
         if (ComposerKt.k()) {
            ComposerKt.o(498898018, changed, -1,
                  "com.example.harmonize.ui.home.CategoryListScreen.<anonymous>.<anonymous>.<anonymous> (CategoryListScreen.kt:200)");
         }

         // Needed height is n × 80 + (n + 1) × 25 dp, counting one gap above the first row and one
         // below the last. With 4 rows that is 320 + 125 = 445 dp, and with no rows it is 25 dp.
         // The 80 must match CategoryRow's height.
         float rowHeight = Dp.s(80);
         float rowSpacing = Dp.s(25);
         // All rows fit in the available height: plain column; otherwise a scrolling list
         if (Dp.o(Dp.s(Dp.s(rowHeight * rows.size()) + Dp.s((rows.size() + 1) * rowSpacing)),
               $this$BoxWithConstraints.d()) <= 0) {
            composer.X(2084232939);
            Modifier columnModifier = PaddingKt.p(SizeKt.f(Modifier.a_5, 0.0F, 1, null), Dp.s(24), 0.0F, 2, null);
            MeasurePolicy columnPolicy = ColumnKt.a(Arrangement.a.g(), Alignment.a.k(), composer, 6);
            int columnKeyHash = Long.hashCode(ComposablesKt.b(composer, 0));
            CompositionLocalMap columnLocals = composer.I();
            Modifier columnMaterialized = ComposedModifierKt.e(composer, columnModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.n;
            Function0 columnFactory = nodeCompanion.b();
            if (!Objects.nonNull(composer.w())) {
               ComposablesKt.c();
            }

            composer.t();
            if (composer.m()) {
               composer.s(columnFactory);
            } else {
               composer.K();
            }

            Composer columnUpdater = Updater.b(composer);
            Updater.f(columnUpdater, columnPolicy, nodeCompanion.d());
            Updater.f(columnUpdater, columnLocals, nodeCompanion.f());
            Updater.f(columnUpdater, columnKeyHash, nodeCompanion.c());
            Updater.d(columnUpdater, nodeCompanion.a());
            Updater.f(columnUpdater, columnMaterialized, nodeCompanion.e());
            ColumnScopeInstance columnScope = ColumnScopeInstance.a;
            composer.X(705931283);
            for (Object item : rows) {
               int nextIndex = index + 1;
               // index goes negative only if the counter wraps past Integer.MAX_VALUE.
               if (index < 0) {
                  CollectionsKt.v();
               }

               CategoryRowUi row = (CategoryRowUi) item;
               // The click lambda is kept across recompositions and rebuilt only when the checks
               // on onCategoryClick or index flag a change, or the slot holds the Composer.a.a()
               // marker. CategoryRow therefore keeps getting the same instance.
               boolean invalid = composer.W(onCategoryClick) | composer.h(index);
               Object onClick = composer.f();
               if (invalid || onClick == Composer.a.a()) {
                  // index is reassigned every pass, so the lambda captures this final copy for its
                  // own row.
                  int clickedIndex = index;
                  onClick = (Function0) () -> onRowClick(onCategoryClick, clickedIndex);
                  composer.M(onClick);
               }

               // With defaults 0, the lock state from row.getLocked() is used as passed.
               CategoryRow(row, rowColor, (Function0) onClick, row.getLocked(), composer, 0, 0);
               index = nextIndex;
            }

            composer.L();
            composer.U();
            composer.L();
         } else {
            composer.X(2084673604);
            Modifier listModifier = SizeKt.f(Modifier.a_5, 0.0F, 1, null);
            // Using rowSpacing as vertical padding and as item spacing gives the same n + 1 gaps
            // the fit check assumed.
            PaddingValues contentPadding = PaddingKt.f(Dp.s(24), rowSpacing);
            Arrangement.HorizontalOrVertical spacing = Arrangement.a.p(rowSpacing);
            // The content lambda is rebuilt only when rows, rowColor or onCategoryClick are
            // flagged as changed.
            boolean invalid = composer.k(rows) | composer.i(rowColor) | composer.W(onCategoryClick);
            Object listContent = composer.f();
            if (invalid || listContent == Composer.a.a()) {
               listContent = (Function1) scope -> lazyListContentLambda(rows, rowColor, onCategoryClick, (LazyListScope) scope);
               composer.M(listContent);
            }

            LazyDslKt.b(listModifier, null, contentPadding, false, spacing, null, null, false, null, (Function1) listContent, composer, 24966, 490);
            composer.L();
         }

         if (ComposerKt.k()) {
            ComposerKt.n();
         }
      } else {
         composer.C();
      }

      return Unit.a;
   }

   /**
    * Reports the row's position, which is the index captured when the lambda was built.
    */
   private static final Unit onRowClick(Function1 onCategoryClick, int index) {
      onCategoryClick.h(index);
      return Unit.a;
   }

   /**
    * Creates one item per row, with keys from ItemKeyProvider. ItemContentRenderer draws each item
    * with the shared colour and callback.
    */
   private static final Unit lazyListContent(List rows, long rowColor, Function1 onCategoryClick, LazyListScope $this$LazyColumn) {
      Intrinsics.h($this$LazyColumn, "$this$LazyColumn");
      $this$LazyColumn.b(rows.size(), null, new ItemKeyProvider(rows), ComposableLambdaKt.b(2039820996, true, new ItemContentRenderer(rows, rowColor, onCategoryClick)));
      return Unit.a;
   }

   /**
    * Re-enters with bit 0 set on the original changed; defaults pass through unchanged.
    */
   private static final Unit restartCategoryListScreen(List rows, Function0 onBack, Function1 onCategoryClick, long bgColor, ExerciseKind bgKind, int changed, int defaults, Composer composer, int force) {
      CategoryListScreen(rows, onBack, onCategoryClick, bgColor, bgKind, composer, t0.o4_2.a(changed | 1), defaults);
      return Unit.a;
   }

   /**
    * Draws a full-width card 80 dp tall with rounded corners. Its slots are row 6, bgColor 0x30,
    * onClick 0x180 and isSysLocked 0xc00; defaults bit 8 forces isSysLocked to false.
    */
   private static final void CategoryRow(CategoryRowUi row, long bgColor, Function0 onClick, boolean isSysLocked, Composer composer, int changed, int defaults) {
      int dirty = changed;
      Composer restartComposer = composer.q(1842317875);
      if ((changed & 6) == 0) {
         dirty = (restartComposer.W(row) ? 4 : 2) | changed;
      }

      if ((changed & 0x30) == 0) {
         dirty |= restartComposer.i(bgColor) ? 32 : 16;
      }

      if ((changed & 0x180) == 0) {
         dirty |= restartComposer.k(onClick) ? 256 : 128;
      }

      int lockedDefault = defaults & 8;
      if (lockedDefault != 0) {
         dirty |= 0xc00;
      } else if ((changed & 0xc00) == 0) {
         dirty |= restartComposer.c(isSysLocked) ? 2048 : 1024;
      }

      // Mask 0x493 equals 1170 (0x492) only when all four slots report lower codes and bit 0 is
      // clear.
      if (restartComposer.E((dirty & 0x493) != 1170, dirty & 1)) {
         if (lockedDefault != 0) {
            isSysLocked = false;
         }

         if (ComposerKt.k()) {
            ComposerKt.o(1842317875, dirty, -1, "com.example.harmonize.ui.home.CategoryRow (CategoryListScreen.kt:279)");
         }

         int completed;
         // A maxStars of 0 or less never counts as completed, so a row without stars gets no stamp
         // even though 0 >= 0.
         if (row.getMaxStars() > 0 && row.getStars() >= row.getMaxStars()) {
            completed = 1;
         } else {
            completed = 0;
         }

         // One 15 dp shape feeds both the border and the overlay clip, so their corners line up.
         RoundedCornerShape shape = RoundedCornerShapeKt.c(Dp.s(15));
         // Less bottom padding for the title as the font scale grows
         float fontScale = RangesKt.e(((Density) restartComposer.Y(CompositionLocalsKt.c())).M0(), 1.0F);
         float bottomPadding = Dp.s(Interpolator.INSTANCE.lerp(18.0F, 10.0F, fontScale));
         Modifier.Companion modifierCompanion = Modifier.a_5;
         Modifier widthModifier = SizeKt.h(modifierCompanion, 0.0F, 1, null);
         // The same 80 is the stamp's size, so the stamp spans the card's height.
         float rowHeight = 80;
         Modifier heightModifier = SizeKt.k(widthModifier, Dp.s(rowHeight), 0.0F, 2, null);
         Color.Companion colorCompanion = Color.b;
         Modifier cardModifier = ClickableKt.o(TwoLayerBorderKt.twoLayerBorder(heightModifier, shape, bgColor, colorCompanion.f(), Dp.s(2)), false, null, null, null, onClick, 15, null);
         Alignment.Companion alignmentCompanion = Alignment.a;
         MeasurePolicy cardPolicy = BoxKt.i(alignmentCompanion.o(), false);
         int cardKeyHash = Long.hashCode(ComposablesKt.b(restartComposer, 0));
         CompositionLocalMap cardLocals = restartComposer.I();
         Modifier cardMaterialized = ComposedModifierKt.e(restartComposer, cardModifier);
         ComposeUiNode.Companion nodeCompanion = ComposeUiNode.n;
         Function0 cardFactory = nodeCompanion.b();
         if (!Objects.nonNull(restartComposer.w())) {
            ComposablesKt.c();
         }

         restartComposer.t();
         if (restartComposer.m()) {
            restartComposer.s(cardFactory);
         } else {
            restartComposer.K();
         }

         Composer cardUpdater = Updater.b(restartComposer);
         Updater.f(cardUpdater, cardPolicy, nodeCompanion.d());
         Updater.f(cardUpdater, cardLocals, nodeCompanion.f());
         Updater.f(cardUpdater, cardKeyHash, nodeCompanion.c());
         Updater.d(cardUpdater, nodeCompanion.a());
         Updater.f(cardUpdater, cardMaterialized, nodeCompanion.e());
         BoxScope cardScope = BoxScopeInstance.a;
         // Completed categories get the hanamaru stamp
         if (completed != 0) {
            restartComposer.X(763913707);
            ImageKt.c(PainterResources_androidKt.c(R.drawable.hanamaru, restartComposer, 6), null, SizeKt.p(cardScope.b(modifierCompanion, alignmentCompanion.f()), Dp.s(rowHeight)), null, null,
                  0.0F, null, restartComposer, Painter.g | 0x30, 120);
            restartComposer.L();
         } else {
            restartComposer.X(764188553);
            restartComposer.L();
         }

         String title = row.getTitle();
         TextStyle titleStyle = new TextStyle(colorCompanion.f(), TextUnitKt.f(22), FontWeight.x.b(), null, null, null, null, 0L, null, null, null, 0L,
               null, DefaultTextStyle.getTitleShadow(), null, TextAlign.b.a(), 0, 0L, null, null, null, 0, 0, null, 16736248, null);
         int overflow = TextOverflow.a.b();
         // Title size steps between 11 and 22 sp, and 22 matches the style's size.
         TextAutoSize autoSize = TextAutoSize.Companion.b(TextAutoSize.a, TextUnitKt.f(11), TextUnitKt.f(22), 0L, 4, null);
         Modifier titleAnchor = cardScope.b(modifierCompanion, alignmentCompanion.e());
         float topPadding = Dp.s(4);
         // Horizontal padding is 84 dp per side next to the 80 dp stamp, leaving 4 dp clear, and
         // 60 dp otherwise. It is equal on both sides so the centred title stays centred.
         BasicTextKt.b(title,
               PaddingKt.q(titleAnchor, Dp.s(completed != 0 ? (float) 84 : 60), topPadding, Dp.s(completed != 0 ? (float) 84 : 60), bottomPadding),
               titleStyle, null, overflow, false, 1, 0, null, autoSize, restartComposer, 1597440, 424);
         // The bar and label appear only when maxStars > 0. With 3 of 5 stars the label reads
         // star, "3 / 5".
         if (row.getMaxStars() > 0) {
            restartComposer.X(765695804);
            int stars = row.getStars();
            int maxStars = row.getMaxStars();
            String label = "\u2b50 " + row.getStars() + " / " + row.getMaxStars();
            float barHeight = Dp.s(9);
            AppColors colors = AppColors.INSTANCE;
            long fillColor = colors.getStarBarFill();
            long trackColor = colors.getStarBarTrack();
            // The bar is 156 dp wide and 9 dp high, inset 20 dp and 8 dp from the card edge.
            BarsKt.StarProgressBar(stars, maxStars,
                  SizeKt.u(PaddingKt.r(cardScope.b(modifierCompanion, alignmentCompanion.d()), Dp.s(20), 0.0F, 0.0F, Dp.s(8), 6, null),
                        Dp.s(156)), label, 0.0F, barHeight, fillColor, trackColor, null, restartComposer, 115015680, 16);
            restartComposer.L();
         } else {
            restartComposer.X(766050537);
            restartComposer.L();
         }

         // Lock overlay for locked categories
         if (isSysLocked) {
            restartComposer.X(766190285);
            // The overlay is clipped to the card shape and emitted after the title and bar, so it
            // lies over both.
            Modifier overlayModifier = BackgroundKt.d(ClipKt.a(cardScope.c(modifierCompanion), shape), AppColors.INSTANCE.getLockedOverlay(), null, 2, null);
            MeasurePolicy overlayPolicy = BoxKt.i(alignmentCompanion.e(), false);
            int overlayKeyHash = Long.hashCode(ComposablesKt.b(restartComposer, 0));
            CompositionLocalMap overlayLocals = restartComposer.I();
            Modifier overlayMaterialized = ComposedModifierKt.e(restartComposer, overlayModifier);
            Function0 overlayFactory = nodeCompanion.b();
            if (!Objects.nonNull(restartComposer.w())) {
               ComposablesKt.c();
            }

            restartComposer.t();
            if (restartComposer.m()) {
               restartComposer.s(overlayFactory);
            } else {
               restartComposer.K();
            }

            Composer overlayUpdater = Updater.b(restartComposer);
            Updater.f(overlayUpdater, overlayPolicy, nodeCompanion.d());
            Updater.f(overlayUpdater, overlayLocals, nodeCompanion.f());
            Updater.f(overlayUpdater, overlayKeyHash, nodeCompanion.c());
            Updater.d(overlayUpdater, nodeCompanion.a());
            Updater.f(overlayUpdater, overlayMaterialized, nodeCompanion.e());
            TextKt.g("\ud83d\udd12", null, 0L, null, TextUnitKt.f(22), null, null, null, 0L, null, null, 0L, 0, false, 0,
                  0, null, null, restartComposer, 24582, 0, 262126);
            // The badge shows only on locked rows whose showBadge is set.
            if (row.getShowBadge()) {
               restartComposer.X(-474158062);
               ProBadge.Badge(cardScope, null, 0L, 0.0F, 0.0F, 0.0F, 0L, restartComposer, 6, 63);
               restartComposer.L();
            } else {
               restartComposer.X(-474129232);
               restartComposer.L();
            }

            restartComposer.U();
            restartComposer.L();
         } else {
            restartComposer.X(766524713);
            restartComposer.L();
         }

         restartComposer.U();
         if (ComposerKt.k()) {
            ComposerKt.n();
         }
      } else {
         restartComposer.C();
      }

      // Restart captures the original changed and defaults, plus the possibly defaulted lock flag
      // as a final.
      ScopeUpdateScope scopeUpdate = restartComposer.y();
      if (scopeUpdate != null) {
         boolean locked = isSysLocked;
         scopeUpdate.a((nextComposer, nextChanged) -> categoryRowRestartLambda(row, bgColor, onClick, locked, changed, defaults, (Composer) nextComposer, (Integer) nextChanged));
      }
   }

   private static final Unit restartCategoryRow(CategoryRowUi row, long bgColor, Function0 onClick, boolean isSysLocked, int changed, int defaults, Composer composer, int force) {
      CategoryRow(row, bgColor, onClick, isSysLocked, composer, t0.o4_2.a(changed | 1), defaults);
      return Unit.a;
   }

   /**
    * Back pill; a tap anywhere on it calls onBack. Only onBack takes a slot (6).
    */
   private static final void HomePill(Function0 onBack, Composer composer, int changed) {
      int dirty = changed;
      Composer restartComposer = composer.q(-2133122636);
      if ((changed & 6) == 0) {
         dirty = (restartComposer.k(onBack) ? 4 : 2) | changed;
      }

      if (restartComposer.E((dirty & 3) != 2, dirty & 1)) {
         if (ComposerKt.k()) {
            ComposerKt.o(-2133122636, dirty, -1, "com.example.harmonize.ui.home.HomePill (CategoryListScreen.kt:247)");
         }

         Modifier.Companion modifierCompanion = Modifier.a_5;
         // The 17 dp corners are half of 34 dp, so the pill's ends are fully round.
         Modifier pillShape = ClipKt.a(SizeKt.i(modifierCompanion, Dp.s(34)), RoundedCornerShapeKt.c(Dp.s(17)));
         Color.Companion colorCompanion = Color.b;
         Modifier pillModifier = PaddingKt.r(ClickableKt.o(BackgroundKt.d(pillShape, Color.k(colorCompanion.a(), 0.32F, 0.0F, 0.0F, 0.0F, 14, null), null, 2, null),
               false, null, null, null, onBack, 15, null), Dp.s(8), 0.0F, Dp.s(14), 0.0F, 10, null);
         Alignment.Vertical verticalAlignment = Alignment.a.i();
         MeasurePolicy rowPolicy = RowKt.b(Arrangement.a.h(), verticalAlignment, restartComposer, 48);
         int rowKeyHash = Long.hashCode(ComposablesKt.b(restartComposer, 0));
         CompositionLocalMap rowLocals = restartComposer.I();
         Modifier rowMaterialized = ComposedModifierKt.e(restartComposer, pillModifier);
         ComposeUiNode.Companion nodeCompanion = ComposeUiNode.n;
         Function0 rowFactory = nodeCompanion.b();
         if (!Objects.nonNull(restartComposer.w())) {
            ComposablesKt.c();
         }

         restartComposer.t();
         if (restartComposer.m()) {
            restartComposer.s(rowFactory);
         } else {
            restartComposer.K();
         }

         Composer rowUpdater = Updater.b(restartComposer);
         Updater.f(rowUpdater, rowPolicy, nodeCompanion.d());
         Updater.f(rowUpdater, rowLocals, nodeCompanion.f());
         Updater.f(rowUpdater, rowKeyHash, nodeCompanion.c());
         Updater.d(rowUpdater, nodeCompanion.a());
         Updater.f(rowUpdater, rowMaterialized, nodeCompanion.e());
         RowScopeInstance rowScope = RowScopeInstance.a;
         ImageVector backIcon = o0.b_2.a(b_2.a);
         // The same string serves as the icon description and as the visible label below.
         String iconDescription = StringResources_androidKt.a(R.string.home_back, restartComposer, 6);
         long iconTint = colorCompanion.f();
         IconKt.e(backIcon, iconDescription, SizeKt.p(modifierCompanion, Dp.s(20)), iconTint, restartComposer, 3456, 0);
         String label = StringResources_androidKt.a(R.string.home_back, restartComposer, 6);
         long labelColor = colorCompanion.f();
         TextStyle labelStyle;
         labelStyle = new TextStyle(0L, TextUnitKt.f(15), FontWeight.x.b(), null, null, null, null, 0L, null, null, null, 0L, null, null,
               null, 0, 0, 0L, null, null, null, 0, 0, null, 16777209, null);
         TextKt.g(label, null, labelColor, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, labelStyle, restartComposer, 384,
               12607488, 114682);
         restartComposer.U();
         if (ComposerKt.k()) {
            ComposerKt.n();
         }
      } else {
         restartComposer.C();
      }

      ScopeUpdateScope scopeUpdate = restartComposer.y();
      if (scopeUpdate != null) {
         scopeUpdate.a((nextComposer, nextChanged) -> homePillRestartLambda(onBack, changed, (Composer) nextComposer, (Integer) nextChanged));
      }
   }

   private static final Unit restartHomePill(Function0 onBack, int changed, Composer composer, int force) {
      HomePill(onBack, composer, t0.o4_2.a(changed | 1));
      return Unit.a;
   }

   /**
    * Public entry used by ItemContentRenderer; it forwards every argument unchanged.
    */
   public static final void showCategoryRow(CategoryRowUi row, long bgColor, Function0 onClick, boolean isSysLocked, Composer composer, int changed, int defaults) {
      CategoryRow(row, bgColor, onClick, isSysLocked, composer, changed, defaults);
   }
}
