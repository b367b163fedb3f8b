/*
 * Holds a single integer constant used as a string resource ID.
 */
package app.res2;

/** リソース ID。 */
public abstract class StringResIds {
    public static final int stringRes = 2131689544;
}
