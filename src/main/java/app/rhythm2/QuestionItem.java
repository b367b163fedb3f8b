/*
 * Holds one question's settings and turns its question string into a list of material for a value
 * d. The section decides the parser: interval sections go through IntervalParser, others through
 * NoteTable, which also receives choiceCount. Index, level and question are required, and the
 * remaining fields have defaults.
 */
package app.rhythm2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import java.io.Serializable;
import java.util.List;

public final class QuestionItem implements Serializable {
    private int choiceCount;
    private boolean enabled;
    private int index;
    private int level;
    private String question;
    private float scale;
    private int timeLimit;

    /**
     * Each mask bit marks an omitted argument: 8 sets choiceCount to 0, 16 sets scale to 9999, 32
     * sets timeLimit to 0 and 64 sets enabled to false. For example, mask 48 keeps the given
     * choiceCount and enabled but defaults scale and timeLimit.
     */
    public /* synthetic */ QuestionItem(int i, int i2, String str, int i3, float f, int i4, boolean z, int i5, DefaultConstructorMarker defaultConstructorMarker) {
        this(i, i2, str, (i5 & 8) != 0 ? 0 : i3, (i5 & 16) != 0 ? 9999.0f : f, (i5 & 32) != 0 ? 0 : i4, (i5 & 64) != 0 ? false : z);
    }

    /**
     * The whole question string and d go to the chosen parser; choiceCount is used only on the
     * NoteTable path.
     */
    public final List buildSection(double d, ExerciseSection2 section) {
        Intrinsics.checkNotNullParameter(section, "section");
        if (section.usesIntervals()) {
            return IntervalParser.INSTANCE.parseInterval(question, d);
        }
        return NoteTable.INSTANCE.harmonizeLine(question, choiceCount, d);
    }

    /**
     * Bit 2 of the mask means the section was omitted, so DOUBLE_STOP is used; the trailing Object
     * is not read.
     */
    public static List buildSectionDefault(QuestionItem questionItem, double d, ExerciseSection2 exerciseSection2, int i, Object obj) {
        if ((i & 2) != 0) {
            exerciseSection2 = ExerciseSection2.DOUBLE_STOP;
        }
        return questionItem.buildSection(d, exerciseSection2);
    }

    public final int getChoiceCount() {
        return this.choiceCount;
    }

    public final int getLevel() {
        return this.level;
    }

    public final String getQuestion() {
        return this.question;
    }

    public final int getTimeLimit() {
        return this.timeLimit;
    }

    public final int getIndex() {
        return this.index;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final void setTimeLimit(int v) {
        this.timeLimit = v;
    }

    public final void setEnabled(boolean v) {
        this.enabled = v;
    }

    public QuestionItem(int index, int level, String question, int i3, float f2, int i4, boolean enabled) {
        Intrinsics.checkNotNullParameter(question, "question");
        this.index = index;
        this.level = level;
        this.question = question;
        this.choiceCount = i3;
        this.scale = f2;
        this.timeLimit = i4;
        this.enabled = enabled;
    }

    public final void setScale(float v) {
        this.scale = v;
    }
}
