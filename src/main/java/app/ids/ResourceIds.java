/*
 * Holds three fixed int constants, exposed as public static finals.
 */
package app.ids;

public abstract class ResourceIds {
    public static final int firstId = 2131296394;
    public static final int secondId = 2131296498;
    public static final int thirdId = 2131296567;
}
