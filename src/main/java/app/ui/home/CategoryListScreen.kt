@file:JvmName("CategoryListScreenCompose")

package app.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color

/**
 * Kotlin form of [CategoryListScreenKt.CategoryListScreen] for the Kotlin menus: an unspecified
 * [mainColor] takes the screen's default (the theme's sky colour).
 */
@Composable
fun CategoryListScreen(
    categories: List<CategoryRowUi>,
    onBack: () -> Unit,
    onCategoryClick: (Int) -> Unit,
    mainColor: Color = Color.Unspecified,
    exerciseKind: ExerciseKind = ExerciseKind.MORNING,
) = CategoryListScreenKt.CategoryListScreen(
    categories, onBack, onCategoryClick, mainColor.value.toLong(), exerciseKind, currentComposer, 0,
    if (mainColor == Color.Unspecified) 8 else 0,
)
