/*
 * Turns an interval exercise's id and answer order into the expected ChordQuality answers.
 * buildAnswers and buildIntervalAnswers map an id to the quality of the non-root note. They then
 * put Root first when answerOrder is 0 or second when it is 1; any other order gives an empty
 * list. buildNoteChoices instead measures every note of a question against one chosen note by
 * pitch class. The object holds no state, so its methods can be called in any order.
 */
package app.rhythm2;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * 正解選択肢を生成するユーティリティ
 */
public final class AnswerBuilder {
    /**
     * Single shared instance; the private constructor below keeps it the only one.
     */
    public static final AnswerBuilder INSTANCE = new AnswerBuilder();

    private AnswerBuilder() {
    }

    /**
     * Ids 0 to 9 pick the quality of the second note; for example id 4 with answerOrder 1 gives
     * [Sixth(true), Root].
     */
    public final List<ChordQuality> buildAnswers(final int intervalId, final int answerOrder) {
        // This check runs before the id switch, so an invalid order returns an empty list even for
        // id 10 or an unknown id.
        if (answerOrder != 0 && answerOrder != 1) return CollectionsKt.emptyList();
        final ChordQuality second;
        switch (intervalId) {
            case 2 -> second = new ChordQuality.Third(true);
            case 3 -> second = new ChordQuality.Third(false);
            case 4 -> second = new ChordQuality.Sixth(true);
            case 5 -> second = new ChordQuality.Sixth(false);
            case 0 -> second = ChordQuality.Fifth.INSTANCE;
            case 1 -> second = ChordQuality.Fourth.INSTANCE;
            case 6 -> second = ChordQuality.Eighth.INSTANCE;
            case 7 -> second = ChordQuality.Seventh.INSTANCE;
            case 8 -> second = ChordQuality.Second.INSTANCE;
            case 9 -> second = ChordQuality.SharpFourth.INSTANCE;
            // Id 10 and unknown ids return from inside the switch, so their pairs are the same for
            // either answerOrder.
            case 10 -> {
                return CollectionsKt.listOf(new ChordQuality[]{ChordQuality.Unison.INSTANCE, ChordQuality.Unison.INSTANCE});
            }
            default -> {
                return CollectionsKt.listOf(new ChordQuality[]{ChordQuality.NoQuality.INSTANCE, ChordQuality.NoQuality.INSTANCE});
            }
        }
        return answerOrder == 0
                ? CollectionsKt.listOf(new ChordQuality[]{ChordQuality.Root.INSTANCE, second})
                : CollectionsKt.listOf(new ChordQuality[]{second, ChordQuality.Root.INSTANCE});
    }

    /**
     * The question must hold exactly two note names. Ids 0 to 3 map straight to a quality, id 4
     * works out the quality from the two notes, and any other id gives a NoQuality pair.
     */
    public final List<ChordQuality> buildIntervalAnswers(final int intervalId, final int answerOrder, final List<String> question) {
        if (question.size() != 2 || (answerOrder != 0 && answerOrder != 1)) return CollectionsKt.emptyList();
        final ChordQuality second;
        if (intervalId != 0) {
            if (intervalId != 1) {
                if (intervalId == 2) {
                    second = ChordQuality.Fourth.INSTANCE;
                } else if (intervalId == 3) {
                    second = new ChordQuality.Third(true);
                } else if (intervalId == 4) {
                    // 2 音の半音差から複音程を決定
                    final Integer midi0 = IntervalParser.INSTANCE.noteToMidi(question.get(answerOrder));
                    final Integer midi1 = IntervalParser.INSTANCE.noteToMidi(question.get(1 - answerOrder));
                    // If either name fails to convert to a MIDI number, the answer is a NoQuality
                    // pair rather than a partial result.
                    if (midi0 == null || midi1 == null) {
                        return CollectionsKt.listOf(new ChordQuality[]{ChordQuality.NoQuality.INSTANCE, ChordQuality.NoQuality.INSTANCE});
                    }
                    // The difference is absolute, so the note chosen by answerOrder does not
                    // change the distance; for example MIDI 48 and 67 give 19, which maps to
                    // Twelfth.
                    final int semitones = Math.abs(midi1 - midi0);
                    switch (semitones) {
                        case 16 -> second = ChordQuality.Tenth.INSTANCE;
                        case 19 -> second = ChordQuality.Twelfth.INSTANCE;
                        case 24 -> second = ChordQuality.PlainOctave.INSTANCE;
                        case 36 -> second = ChordQuality.Octave.INSTANCE;
                        // Any other distance, including exactly 12, falls back to a NoQuality
                        // pair.
                        default -> {
                            return CollectionsKt.listOf(new ChordQuality[]{ChordQuality.NoQuality.INSTANCE, ChordQuality.NoQuality.INSTANCE});
                        }
                    }
                } else {
                    return CollectionsKt.listOf(new ChordQuality[]{ChordQuality.NoQuality.INSTANCE, ChordQuality.NoQuality.INSTANCE});
                }
            } else {
                second = ChordQuality.Fifth.INSTANCE;
            }
        } else {
            second = ChordQuality.Eighth.INSTANCE;
        }
        return answerOrder == 0
                ? CollectionsKt.listOf(new ChordQuality[]{ChordQuality.Root.INSTANCE, second})
                : CollectionsKt.listOf(new ChordQuality[]{second, ChordQuality.Root.INSTANCE});
    }

    /**
     * 任意長の問題に対して、指定ノートを基準に各ノートの ChordQuality を作る。
     */
    public final List<ChordQuality> buildNoteChoices(final List<String> question, final int noteIndex, final Integer answerOrder) {
        // An empty question or an out-of-range index gives an empty list rather than an exception.
        if (question.isEmpty() || noteIndex < 0 || noteIndex >= question.size()) return CollectionsKt.emptyList();
        final int base = NoteTable.INSTANCE.keyNumber(question.get(noteIndex));
        // answerOrder が null / 0 / 1 の場合のみ三度の長短を付ける
        final boolean ascending = answerOrder == null || answerOrder == 0 || answerOrder == 1;

        // The result has one entry per note, in the question's order, and includes the base note
        // itself.
        final ArrayList<ChordQuality> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(question, 10));
        for (final String note : question) {
            // Adding 12 before the second modulo keeps a note below the base in 0..11; for example
            // key 2 against base 11 gives (-9 % 12 + 12) % 12 = 3.
            final int delta = ((NoteTable.INSTANCE.keyNumber(note) - base) % 12 + 12) % 12;
            final ChordQuality choice;
            // Both the base note and any note a whole number of octaves away from it become Root.
            if (delta == 0) {
                choice = ChordQuality.Root.INSTANCE;
            } else {
                choice = switch (delta) {
                    // For any other answerOrder, the Third is built with null instead of a
                    // Boolean.
                    case 3 -> new ChordQuality.Third(ascending ? Boolean.FALSE : null);
                    case 4 -> new ChordQuality.Third(ascending ? Boolean.TRUE : null);
                    // Deltas 6 to 8 all count as Fifth and 10 to 11 as Seventh; deltas 1, 2, 5 and
                    // 9 fall to NoQuality.
                    case 6, 7, 8 -> ChordQuality.Fifth.INSTANCE;
                    case 10, 11 -> ChordQuality.Seventh.INSTANCE;
                    default -> ChordQuality.NoQuality.INSTANCE;
                };
            }
            list.add(choice);
        }
        return list;
    }
}
