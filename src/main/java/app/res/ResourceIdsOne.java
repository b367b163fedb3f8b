/*
 * Holds one fixed resource id as a compile-time int constant.
 */
package app.res;

public abstract class ResourceIdsOne {
    public final static int ResourceIdValue = 2130903478;
}
