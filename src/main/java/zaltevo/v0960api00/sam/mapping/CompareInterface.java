/*
 * Single-method contract for comparing two arbitrary objects to an int result.
 */
package zaltevo.v0960api00.sam.mapping;

public interface CompareInterface
{
    public abstract int compareObjects(Object obj, Object obj1);
}
