/*
 * Declares one comparison hook that returns an int for any two objects.
 */
package zaltevo.v1015api00.sam.mapping;

public interface CompareInterface
{
    public int compareObjects(Object obj1, Object obj2);
}
