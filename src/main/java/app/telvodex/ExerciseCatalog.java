/*
 * Holds one shared catalog of nine Exercise objects, built once in the constructor, and turns
 * short note strings into lists of note numbers. Each exercise gets an id, a resource-style key,
 * two flags and a list of PatternGroup objects, each made of four Melody values. Every melody is
 * written as a text string and passed through createMelody. That method runs parseNotes, which
 * maps each digit through NoteScale and raises it one step when a '#' follows, then wraps the
 * notes with an optional song key and the original text. findExercise, getExercises, getTotalCount
 * and getTotalScore read only the finished exercises list.
 */
package app.telvodex;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.text.CharsKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

/**
 * Used through the single INSTANCE, whose constructor builds every exercise when the class is
 * first initialised, so any NoteScale failure during parsing surfaces at that point.
 */
public final class ExerciseCatalog {
    /**
     * Created eagerly during class initialisation, so the whole catalog is parsed before the first
     * call on it.
     */
    public static final ExerciseCatalog INSTANCE = new ExerciseCatalog();
    public static final int exerciseCount = 8;

    private final Exercise stepExercise;
    private final Exercise skipExercise;
    private final Exercise longExercise;
    private final Exercise anywhereExercise;
    private final Exercise blackExercise;
    private final Exercise chromaticExercise;
    private final Exercise minorExercise;
    private final Exercise mixedExercise;
    private final Exercise songExercise;
    /**
     * Ordered list of all nine exercises, from step through song; getExercises returns this order
     * and findExercise scans it.
     */
    private final List exercises;

    /**
     * Each block below builds one pattern list and then its Exercise. createMelody can run before
     * the fields are assigned because parseNotes reads no fields of this object.
     */
    private ExerciseCatalog() {
        // Eighteen groups of four digit-only melodies, with no '#' anywhere, so every note is a
        // plain normalized digit.
        List stepPatterns = CollectionsKt.listOf(new PatternGroup[]{
                newPatternGroup(createMelody("121", null), createMelody("123", null), createMelody("112", null), createMelody("122", null)),
                newPatternGroup(createMelody("1233", null), createMelody("1232", null), createMelody("1122", null), createMelody("1223", null)),
                newPatternGroup(createMelody("1211", null), createMelody("12321", null), createMelody("12332", null), createMelody("12234", null)),
                newPatternGroup(createMelody("11234", null), createMelody("12344", null), createMelody("123322", null), createMelody("12211", null)),
                newPatternGroup(createMelody("123321", null), createMelody("123212", null), createMelody("122334", null), createMelody("112234", null)),
                newPatternGroup(createMelody("1234432", null), createMelody("1233221", null), createMelody("1234544", null), createMelody("1223344", null)),
                newPatternGroup(createMelody("787", null), createMelody("678", null), createMelody("7878", null), createMelody("6787", null)),
                newPatternGroup(createMelody("1212345", null), createMelody("78787", null), createMelody("67678", null), createMelody("67876", null)),
                newPatternGroup(createMelody("67878", null), createMelody("12343", null), createMelody("12345", null), createMelody("787878", null)),
                newPatternGroup(createMelody("676787", null), createMelody("121234", null), createMelody("678767", null), createMelody("678787", null)),
                newPatternGroup(createMelody("123234", null), createMelody("123432", null), createMelody("123434", null), createMelody("123454", null)),
                newPatternGroup(createMelody("123456", null), createMelody("7878787", null), createMelody("6767678", null), createMelody("6767876", null)),
                newPatternGroup(createMelody("1212343", null), createMelody("6787678", null), createMelody("6787876", null), createMelody("5676787", null)),
                newPatternGroup(createMelody("1232345", null), createMelody("6787676", null), createMelody("5678767", null), createMelody("1234343", null)),
                newPatternGroup(createMelody("1234345", null), createMelody("1234543", null), createMelody("1234545", null), createMelody("1234565", null)),
                newPatternGroup(createMelody("2345678", null), createMelody("78787878", null), createMelody("67678767", null), createMelody("56567876", null)),
                newPatternGroup(createMelody("56765678", null), createMelody("56767678", null), createMelody("45676545", null), createMelody("12343456", null)),
                newPatternGroup(createMelody("45678765", null), createMelody("23456567", null), createMelody("12345676", null), createMelody("12345678", null))
        });
        // The first flag is true and the second false here, a combination shared with the skip and
        // long exercises.
        this.stepExercise = new Exercise("step", "ear_copy_cat_step", true, false, stepPatterns);
        // Seventeen groups of four digit-only melodies.
        List skipPatterns = CollectionsKt.listOf(new PatternGroup[]{
                newPatternGroup(createMelody("131", null), createMelody("135", null), createMelody("151", null), createMelody("153", null)),
                newPatternGroup(createMelody("136", null), createMelody("138", null), createMelody("1313", null), createMelody("1351", null)),
                newPatternGroup(createMelody("1353", null), createMelody("1356", null), createMelody("1315", null), createMelody("1318", null)),
                newPatternGroup(createMelody("13513", null), createMelody("13531", null), createMelody("15313", null), createMelody("13153", null)),
                newPatternGroup(createMelody("13578", null), createMelody("15753", null), createMelody("13575", null), createMelody("15351", null)),
                newPatternGroup(createMelody("686", null), createMelody("468", null), createMelody("247", null), createMelody("248", null)),
                newPatternGroup(createMelody("585", null), createMelody("586", null), createMelody("146", null), createMelody("258", null)),
                newPatternGroup(createMelody("148", null), createMelody("484", null), createMelody("485", null), createMelody("486", null)),
                newPatternGroup(createMelody("268", null), createMelody("158", null), createMelody("5758", null), createMelody("4648", null)),
                newPatternGroup(createMelody("2462", null), createMelody("1357", null), createMelody("1358", null), createMelody("2473", null)),
                newPatternGroup(createMelody("2475", null), createMelody("1368", null), createMelody("2485", null), createMelody("1375", null)),
                newPatternGroup(createMelody("5857", null), createMelody("4758", null), createMelody("3648", null), createMelody("3684", null)),
                newPatternGroup(createMelody("1468", null), createMelody("2584", null), createMelody("2586", null), createMelody("1485", null)),
                newPatternGroup(createMelody("1486", null), createMelody("4847", null), createMelody("4857", null), createMelody("3748", null)),
                newPatternGroup(createMelody("3758", null), createMelody("2648", null), createMelody("2684", null), createMelody("1574", null)),
                newPatternGroup(createMelody("1584", null), createMelody("1586", null), createMelody("46846", null), createMelody("13584", null)),
                newPatternGroup(createMelody("36847", null), createMelody("14862", null), createMelody("26358", null), createMelody("15863", null))
        });
        // Same flag pair as the step exercise: true, then false.
        this.skipExercise = new Exercise("skip", "ear_copy_cat_skip", true, false, skipPatterns);
        // Sixteen groups of four digit-only melodies, mostly five to seven notes each.
        List longPatterns = CollectionsKt.listOf(new PatternGroup[]{
                newPatternGroup(createMelody("13245", null), createMelody("12435", null), createMelody("13254", null), createMelody("12453", null)),
                newPatternGroup(createMelody("132456", null), createMelody("124356", null), createMelody("135246", null), createMelody("123546", null)),
                newPatternGroup(createMelody("1324567", null), createMelody("1243567", null), createMelody("1352467", null), createMelody("1234657", null)),
                newPatternGroup(createMelody("1325467", null), createMelody("1245367", null), createMelody("1352476", null), createMelody("1234756", null)),
                newPatternGroup(createMelody("45684", null), createMelody("45686", null), createMelody("45687", null), createMelody("34578", null)),
                newPatternGroup(createMelody("12358", null), createMelody("68767", null), createMelody("46548", null), createMelody("68786", null)),
                newPatternGroup(createMelody("35467", null), createMelody("46584", null), createMelody("57876", null), createMelody("24546", null)),
                newPatternGroup(createMelody("35678", null), createMelody("46864", null), createMelody("24654", null), createMelody("58765", null)),
                newPatternGroup(createMelody("36547", null), createMelody("58786", null), createMelody("25467", null), createMelody("47865", null)),
                newPatternGroup(createMelody("345673", null), createMelody("456786", null), createMelody("234654", null), createMelody("568765", null)),
                newPatternGroup(createMelody("347653", null), createMelody("465478", null), createMelody("245642", null), createMelody("357643", null)),
                newPatternGroup(createMelody("476548", null), createMelody("265432", null), createMelody("354678", null), createMelody("134565", null)),
                newPatternGroup(createMelody("254367", null), createMelody("478654", null), createMelody("375643", null), createMelody("156543", null)),
                newPatternGroup(createMelody("457864", null), createMelody("246754", null), createMelody("3456753", null), createMelody("4568764", null)),
                newPatternGroup(createMelody("1324351", null), createMelody("2456432", null), createMelody("3576543", null), createMelody("4765487", null)),
                newPatternGroup(createMelody("1543215", null), createMelody("2345687", null), createMelody("3456547", null), createMelody("4678765", null))
        });
        // Flags true and false, matching step and skip.
        this.longExercise = new Exercise("long", "ear_copy_cat_long", true, false, longPatterns);
        // Fourteen groups of four digit-only melodies.
        List anywherePatterns = CollectionsKt.listOf(new PatternGroup[]{
                newPatternGroup(createMelody("454", null), createMelody("676", null), createMelody("545", null), createMelody("767", null)),
                newPatternGroup(createMelody("3454", null), createMelody("4565", null), createMelody("5676", null), createMelody("3212", null)),
                newPatternGroup(createMelody("213", null), createMelody("231", null), createMelody("232", null), createMelody("212", null)),
                newPatternGroup(createMelody("656", null), createMelody("323", null), createMelody("325", null), createMelody("343", null)),
                newPatternGroup(createMelody("434", null), createMelody("354", null), createMelody("432", null), createMelody("435", null)),
                newPatternGroup(createMelody("453", null), createMelody("456", null), createMelody("543", null), createMelody("565", null)),
                newPatternGroup(createMelody("2132", null), createMelody("2313", null), createMelody("2345", null), createMelody("2431", null)),
                newPatternGroup(createMelody("3213", null), createMelody("3245", null), createMelody("3421", null), createMelody("3456", null)),
                newPatternGroup(createMelody("4321", null), createMelody("4356", null), createMelody("4532", null), createMelody("4653", null)),
                newPatternGroup(createMelody("5321", null), createMelody("6542", null), createMelody("5643", null), createMelody("6543", null)),
                newPatternGroup(createMelody("23453", null), createMelody("24312", null), createMelody("32145", null), createMelody("34532", null)),
                newPatternGroup(createMelody("43215", null), createMelody("45321", null), createMelody("53421", null), createMelody("56543", null)),
                newPatternGroup(createMelody("64532", null), createMelody("76543", null), createMelody("234321", null), createMelody("345432", null)),
                newPatternGroup(createMelody("456543", null), createMelody("543212", null), createMelody("654321", null), createMelody("765432", null))
        });
        // The only exercise whose flags are both false.
        this.anywhereExercise = new Exercise("anywhere", "ear_copy_cat_anywhere", false, false, anywherePatterns);
        // Thirteen groups, each melody holding at least one '#', which parseNotes turns into the
        // preceding note plus one. For example, "11#2" gives normalize(1), normalize(1)+1 and
        // normalize(2), if NoteScale accepts those values.
        List blackPatterns = CollectionsKt.listOf(new PatternGroup[]{
                newPatternGroup(createMelody("11#2", null), createMelody("12#3", null), createMelody("15#6", null), createMelody("16#7", null)),
                newPatternGroup(createMelody("11#23", null), createMelody("12#34", null), createMelody("15#67", null), createMelody("16#78", null)),
                newPatternGroup(createMelody("121#2", null), createMelody("132#3", null), createMelody("145#6", null), createMelody("156#7", null)),
                newPatternGroup(createMelody("6#78", null), createMelody("1#24", null), createMelody("56#5", null), createMelody("5#78", null)),
                newPatternGroup(createMelody("4#67", null), createMelody("14#5", null), createMelody("1#54", null), createMelody("2#68", null)),
                newPatternGroup(createMelody("1#45", null), createMelody("2#46", null), createMelody("66#76", null), createMelody("55#67", null)),
                newPatternGroup(createMelody("244#3", null), createMelody("355#6", null), createMelody("4786#", null), createMelody("14#56", null)),
                newPatternGroup(createMelody("235#6", null), createMelody("134#5", null), createMelody("376#7", null), createMelody("2#456", null)),
                newPatternGroup(createMelody("1354#", null), createMelody("256#7", null), createMelody("55#678", null), createMelody("355#67", null)),
                newPatternGroup(createMelody("45786#", null), createMelody("134#56", null), createMelody("154#32", null), createMelody("12345#", null)),
                newPatternGroup(createMelody("2#3454", null), createMelody("244#32", null), createMelody("256#76", null), createMelody("156#54", null)),
                newPatternGroup(createMelody("11#2345", null), createMelody("244#567", null), createMelody("45786#6", null), createMelody("134#565", null)),
                newPatternGroup(createMelody("154#321", null), createMelody("256#765", null), createMelody("12345#6", null), createMelody("55#67876", null))
        });
        // Both flags true, the same pair as chromatic and minor.
        this.blackExercise = new Exercise("black", "ear_copy_cat_black", true, true, blackPatterns);
        // Thirteen groups where '#' can appear several times in one melody. In "2#4#2#4#55#6#",
        // each '#' attaches only to the digit just before it and is consumed with that digit.
        List chromaticPatterns = CollectionsKt.listOf(new PatternGroup[]{
                newPatternGroup(createMelody("11#22#", null), createMelody("12#34#", null), createMelody("11#2#3", null), createMelody("14#56#", null)),
                newPatternGroup(createMelody("11#22#3", null), createMelody("14#56#7", null), createMelody("11#2#34", null), createMelody("15#66#7", null)),
                newPatternGroup(createMelody("11#22#34", null), createMelody("12#34#56", null), createMelody("11#2#345", null), createMelody("11#2#3456", null)),
                newPatternGroup(createMelody("4#55#6", null), createMelody("4#66#8", null), createMelody("1#22#5", null), createMelody("1#34#6", null)),
                newPatternGroup(createMelody("1#55#7", null), createMelody("5#66#6", null), createMelody("5#75#7", null), createMelody("1#54#6", null)),
                newPatternGroup(createMelody("1#2#56", null), createMelody("35#6#8", null), createMelody("4#55#66#", null), createMelody("1#3455#", null)),
                newPatternGroup(createMelody("2#3466#", null), createMelody("1#34#66#", null), createMelody("1#55#78", null), createMelody("5#66#66#", null)),
                newPatternGroup(createMelody("1#2#566#", null), createMelody("1#4566#", null), createMelody("4#64#66#", null), createMelody("2#65#78", null)),
                newPatternGroup(createMelody("4#55#66#7", null), createMelody("2#4#566#8", null), createMelody("2#3466#8", null), createMelody("1#34#66#8", null)),
                newPatternGroup(createMelody("14#56#78", null), createMelody("5#66#66#8", null), createMelody("2#46786#", null), createMelody("2#56785#", null)),
                newPatternGroup(createMelody("4#64#66#7", null), createMelody("1#54#66#5#", null), createMelody("2#344#55#6#", null), createMelody("1#3455#6#5#", null)),
                newPatternGroup(createMelody("2#3466#86#", null), createMelody("1#34#66#86#", null), createMelody("14#56#786", null), createMelody("4#55#55#6#7", null)),
                newPatternGroup(createMelody("2#46786#5#", null), createMelody("1#4566#4#4", null), createMelody("2#4#2#4#55#6#", null), createMelody("1#54#66#5#4#", null))
        });
        // Both flags true.
        this.chromaticExercise = new Exercise("chromatic", "ear_copy_cat_chromatic", true, true, chromaticPatterns);
        // Thirteen groups of sharp-bearing melodies, built in the same way as the black and
        // chromatic lists.
        List minorPatterns = CollectionsKt.listOf(new PatternGroup[]{
                newPatternGroup(createMelody("12#5", null), createMelody("12#8", null), createMelody("15#6#", null), createMelody("16#8", null)),
                newPatternGroup(createMelody("12#5#", null), createMelody("12#6#", null), createMelody("15#6#8", null), createMelody("12#56#", null)),
                newPatternGroup(createMelody("12#5#8", null), createMelody("12#56#8", null), createMelody("15#6#85", null), createMelody("12#5#6#", null)),
                newPatternGroup(createMelody("5#6#8", null), createMelody("5#86#", null), createMelody("22#6#8", null), createMelody("2#56#", null)),
                newPatternGroup(createMelody("2#5#5", null), createMelody("2#5#8", null), createMelody("2#6#5", null), createMelody("2#6#8", null)),
                newPatternGroup(createMelody("2#5#56#", null), createMelody("25#8", null), createMelody("2#455#", null), createMelody("2#55#6#", null)),
                newPatternGroup(createMelody("2#5#52#", null), createMelody("256#8", null), createMelody("2#6#55#", null), createMelody("25#6#8", null)),
                newPatternGroup(createMelody("156#8", null), createMelody("2#55#4", null), createMelody("2#5#85#", null), createMelody("2#6#85#", null)),
                newPatternGroup(createMelody("2#455#6#", null), createMelody("2#55#6#8", null), createMelody("2#5#55#6#", null), createMelody("145#6#8", null)),
                newPatternGroup(createMelody("2#6#55#4", null), createMelody("155#6#8", null), createMelody("156#85", null), createMelody("2#55#42#", null)),
                newPatternGroup(createMelody("2#5#85#4", null), createMelody("2#6#85#4", null), createMelody("2#455#6#8", null), createMelody("2455#6#8", null)),
                newPatternGroup(createMelody("145#6#85", null), createMelody("155#6#85", null), createMelody("55#6#85#5", null), createMelody("2#55#6#85#", null)),
                newPatternGroup(createMelody("22#455#6#8", null), createMelody("12#455#6#8", null), createMelody("145#6#852", null), createMelody("155#6#854", null))
        });
        // Both flags true.
        this.minorExercise = new Exercise("minor", "ear_copy_cat_minor", true, true, minorPatterns);
        // Twelve groups; each melody has exactly one '#', placed after its first or second digit.
        List mixedPatterns = CollectionsKt.listOf(new PatternGroup[]{
                newPatternGroup(createMelody("22#3", null), createMelody("44#5", null), createMelody("55#6", null), createMelody("66#7", null)),
                newPatternGroup(createMelody("22#356", null), createMelody("44#565", null), createMelody("55#65", null), createMelody("66#78", null)),
                newPatternGroup(createMelody("2#345", null), createMelody("34#56", null), createMelody("45#67", null), createMelody("56#78", null)),
                newPatternGroup(createMelody("22#34", null), createMelody("34#54", null), createMelody("45#65", null), createMelody("56#76", null)),
                newPatternGroup(createMelody("21#23", null), createMelody("32#12", null), createMelody("2#3456", null), createMelody("34#565", null)),
                newPatternGroup(createMelody("45#676", null), createMelody("56#786", null), createMelody("22#345", null), createMelody("34#543", null)),
                newPatternGroup(createMelody("45#654", null), createMelody("56#765", null), createMelody("21#234", null), createMelody("32#123", null)),
                newPatternGroup(createMelody("2#34565", null), createMelody("34#5654", null), createMelody("45#6765", null), createMelody("56#7865", null)),
                newPatternGroup(createMelody("22#3456", null), createMelody("34#5432", null), createMelody("45#6543", null), createMelody("56#7654", null)),
                newPatternGroup(createMelody("21#2345", null), createMelody("32#1234", null), createMelody("2#345654", null), createMelody("34#56543", null)),
                newPatternGroup(createMelody("45#67654", null), createMelody("56#78654", null), createMelody("22#34565", null), createMelody("34#54321", null)),
                newPatternGroup(createMelody("45#65432", null), createMelody("56#76543", null), createMelody("21#23456", null), createMelody("32#12345", null))
        });
        // First flag false and second true, the same pair as the song exercise.
        this.mixedExercise = new Exercise("mixed", "ear_copy_cat_mixed", false, true, mixedPatterns);
        // Thirteen groups in which all four melodies of a group carry the same song key, passed to
        // Melody as songName; in every other exercise that argument is null.
        List songPatterns = CollectionsKt.listOf(new PatternGroup[]{
                newPatternGroup(createMelody("1234321", "ear_copy_song_frere"), createMelody("3456543", "ear_copy_song_frere"), createMelody("112233", "ear_copy_song_frere"), createMelody("44321", "ear_copy_song_frere")),
                newPatternGroup(createMelody("3345", "ear_copy_song_joy"), createMelody("5432", "ear_copy_song_joy"), createMelody("1123", "ear_copy_song_joy"), createMelody("322", "ear_copy_song_joy")),
                newPatternGroup(createMelody("1155", "ear_copy_song_twinkle"), createMelody("665", "ear_copy_song_twinkle"), createMelody("4433", "ear_copy_song_twinkle"), createMelody("221", "ear_copy_song_twinkle")),
                newPatternGroup(createMelody("1345", "ear_copy_song_saints"), createMelody("13453", "ear_copy_song_saints"), createMelody("132", "ear_copy_song_saints"), createMelody("321", "ear_copy_song_saints")),
                newPatternGroup(createMelody("533", "ear_copy_song_butterfly"), createMelody("422", "ear_copy_song_butterfly"), createMelody("1234", "ear_copy_song_butterfly"), createMelody("1355", "ear_copy_song_butterfly")),
                newPatternGroup(createMelody("5654345", "ear_copy_song_london"), createMelody("234", "ear_copy_song_london"), createMelody("345", "ear_copy_song_london"), createMelody("2531", "ear_copy_song_london")),
                newPatternGroup(createMelody("3212333", "ear_copy_song_mary"), createMelody("222355", "ear_copy_song_mary"), createMelody("32123333", "ear_copy_song_mary"), createMelody("22321", "ear_copy_song_mary")),
                newPatternGroup(createMelody("11123", "ear_copy_song_row"), createMelody("32345", "ear_copy_song_row"), createMelody("888555", "ear_copy_song_row"), createMelody("54321", "ear_copy_song_row")),
                newPatternGroup(createMelody("333", "ear_copy_song_jingle"), createMelody("35123", "ear_copy_song_jingle"), createMelody("444443333", "ear_copy_song_jingle"), createMelody("22325", "ear_copy_song_jingle")),
                newPatternGroup(createMelody("54#54#5", "ear_copy_song_elise"), createMelody("242#1", "ear_copy_song_elise"), createMelody("2#512", "ear_copy_song_elise"), createMelody("5722#", "ear_copy_song_elise")),
                newPatternGroup(createMelody("3553", "ear_copy_song_largo"), createMelody("2123", "ear_copy_song_largo"), createMelody("23532", "ear_copy_song_largo"), createMelody("35321", "ear_copy_song_largo")),
                newPatternGroup(createMelody("176#65#5", "ear_copy_song_habanera"), createMelody("176#6", "ear_copy_song_habanera"), createMelody("6#65#5", "ear_copy_song_habanera"), createMelody("5#54", "ear_copy_song_habanera")),
                newPatternGroup(createMelody("1464", "ear_copy_song_amazing"), createMelody("4654", "ear_copy_song_amazing"), createMelody("14642", "ear_copy_song_amazing"), createMelody("46542", "ear_copy_song_amazing"))
        });
        // First flag false, second true, like the mixed exercise.
        this.songExercise = new Exercise("song", "ear_copy_cat_song", false, true, songPatterns);
        // Built last, after every exercise field is set, so the list holds nine non-null entries
        // in this fixed order.
        this.exercises = CollectionsKt.listOf(new Exercise[]{
                this.stepExercise, this.skipExercise, this.longExercise, this.anywhereExercise,
                this.blackExercise, this.chromaticExercise, this.minorExercise, this.mixedExercise,
                this.songExercise
        });
    }

    /**
     * Wraps the varargs array as a fixed-size list view rather than copying it. Every call in the
     * constructor passes exactly four melodies.
     */
    private final PatternGroup newPatternGroup(Melody... melodies) {
        return new PatternGroup(ArraysKt.asList(melodies));
    }

    /**
     * Linear search over the nine exercises; returns the first whose getId() equals id, or null
     * when none matches. A null id is rejected by the parameter check.
     */
    public final Exercise findExercise(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        // The while(true) loop either moves to the next element through continue or exits through
        // the single return below.
        Iterator iterator = this.exercises.iterator();
        while (true) {
            Object next;
            if (iterator.hasNext()) {
                next = iterator.next();
                // Kotlin's areEqual compares with equals and also handles nulls, so an exercise
                // whose id is null matches nothing.
                if (!Intrinsics.areEqual(((Exercise) next).getId(), id)) {
                    continue;
                }
            } else {
                // Reached only once every element has been checked without a match, so the method
                // returns null.
                next = null;
            }
            return (Exercise) next;
        }
    }

    /**
     * Returns the stored list itself, in constructor order: step, skip, long, anywhere, black,
     * chromatic, minor, mixed, song.
     */
    public final List<Exercise> getExercises() {
        return this.exercises;
    }

    /**
     * Three points per counted item; for example, a total count of 100 gives 300. The product is
     * plain int arithmetic.
     */
    public final int getTotalScore() {
        return getTotalCount() * 3;
    }

    /**
     * Sums each exercise's getCount() over all nine exercises and recomputes the total on every
     * call, with no caching.
     */
    public final int getTotalCount() {
        int count = 0;
        // The raw List is cast to List<Exercise> for the for-each loop; the constructor stores
        // only Exercise objects, so the cast holds.
        for (Exercise exercise : (List<Exercise>) this.exercises) {
            count += exercise.getCount();
        }
        return count;
    }

    /**
     * Reads text left to right and splits it into accepted note numbers and rejected fragments.
     * Spaces are ignored, a character that is not a digit or that NoteScale rejects is recorded as
     * an issue, and a '#' right after an accepted digit adds one to that note. For example, "1
     * 2#x" gives two notes, normalize(1) and normalize(2)+1, and the issue list ["x"], assuming
     * NoteScale accepts those values.
     */
    public final ParseResult parseNotes(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        List notes = new ArrayList();
        List issues = new ArrayList();

        // Each pass moves index forward by one or two characters, so the loop always ends, and an
        // empty string returns two empty lists.
        int index = 0;
        while (index < text.length()) {
            char current = text.charAt(index);
            // Only the plain space is skipped; tabs and other whitespace fall through to the digit
            // check and end up as issues.
            if (current == ' ') {
                index++;
                continue;
            }

            // Kotlin's digitToIntOrNull returns the decimal value of a digit character and null
            // for anything else, including '#'. A '#' with no accepted note before it, or a second
            // '#', therefore becomes its own "#" issue.
            Number base = CharsKt.digitToIntOrNull(current);
            Integer noteValue = null;
            // The 0 fallback is never used, because normalize is called only when base is
            // non-null.
            int digit = base != null ? base.intValue() : 0;
            if (base != null) {
                // NoteScale decides which digits are usable; a null result is treated exactly like
                // a non-digit.
                noteValue = NoteScale.INSTANCE.normalize(digit);
            }
            // A rejected digit is not combined with a following '#'. In "a#" both characters end
            // up as separate issues, "a" and "#".
            if (noteValue == null) {
                // Stores the single rejected character as a one-character string.
                issues.add(String.valueOf(current));
                index++;
                continue;
            }

            // A '#' after a note raises it by one step
            if (index + 1 < text.length() && text.charAt(index + 1) == '#') {
                // The sharp is applied to the normalized value, not the raw digit, and the result
                // is checked again against the scale.
                int shifted = noteValue.intValue() + 1;
                // Only a sharpened value that NoteScale accepts becomes a note; otherwise no note
                // is added for that digit at all.
                if (NoteScale.INSTANCE.isValid(shifted)) {
                    notes.add(shifted);
                } else {
                    // char plus String concatenation yields the digit followed by '#', so the
                    // issue records both characters, for example "8#".
                    issues.add(current + "#");
                }
                // Skips both the digit and its '#', so the '#' is never read as a separate
                // character.
                index += 2;
                continue;
            }

            // A plain note with no '#' after it, including a digit at the very end of the text,
            // where the index+1 bound check stops the lookahead.
            notes.add(noteValue);
            index++;
        }

        // Returns a new result wrapping the two lists built in this call.
        return new ParseResult(notes, issues);
    }

    /**
     * Keeps the original text alongside the parsed notes and the optional song key. The parse
     * issues are not passed to Melody, so any rejected characters simply leave fewer notes.
     */
    public final Melody createMelody(String text, String songName) {
        Intrinsics.checkNotNullParameter(text, "text");
        // Parses the text fresh on every call; the constructor calls this once for each melody
        // literal.
        ParseResult parsed = parseNotes(text);
        // songName may be null; the constructor passes null for every exercise except song.
        return new Melody(parsed.getNotes(), songName, text);
    }

    /**
     * Value holder for parseNotes output, with equality based on both lists' contents, so two
     * parses of the same text compare equal.
     */
    public static final class ParseResult {
        private final List notes;
        private final List issues;

        /**
         * Both lists are stored as given, not copied; parseNotes creates new ArrayLists for each
         * call.
         */
        public ParseResult(List notes, List issues) {
            Intrinsics.checkNotNullParameter(notes, "notes");
            Intrinsics.checkNotNullParameter(issues, "issues");
            this.notes = notes;
            this.issues = issues;
        }

        public final List getNotes() {
            return this.notes;
        }

        /**
         * Equal when the other object is a ParseResult whose notes and issues lists are both equal
         * element by element, in order.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ParseResult)) {
                return false;
            }
            ParseResult that = (ParseResult) other;
            // Note lists are compared first; if they differ, the issues lists are never compared.
            if (!Intrinsics.areEqual(this.notes, that.notes)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.issues, that.issues)) {
                return false;
            }
            return true;
        }

        /**
         * Combined in the same way as equals, so equal results share a hash code.
         */
        @Override
        public int hashCode() {
            // For example, list hashes 5 and 7 combine to 5*31+7 = 162; overflow simply wraps as
            // int arithmetic.
            return (this.notes.hashCode() * 31) + this.issues.hashCode();
        }

        @Override
        public String toString() {
            // Prints both lists using their own toString, for example ParseResult(notes=[...],
            // issues=[x]).
            return "ParseResult(notes=" + this.notes + ", issues=" + this.issues + ")";
        }
    }
}
