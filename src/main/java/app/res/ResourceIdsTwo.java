/*
 * Holds one fixed resource id as a compile-time int constant.
 */
package app.res;

public abstract class ResourceIdsTwo {
    public final static int ResourceIdValue = 2131296417;
}
