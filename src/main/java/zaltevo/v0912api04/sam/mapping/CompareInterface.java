/*
 * Declares one method comparing two arbitrary objects, returning an int.
 */
package zaltevo.v0912api04.sam.mapping;

public interface CompareInterface
{
    public int compareObjects( Object obj1, Object obj2 );
}
