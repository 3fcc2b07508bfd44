/*
 * Declares a two-argument comparison callback that returns an int.
 */
package zaltevo.v1153api1.sam.mapping;

public interface CompareInterface {

    public abstract int compareObjects(Object obj, Object obj1);
}
