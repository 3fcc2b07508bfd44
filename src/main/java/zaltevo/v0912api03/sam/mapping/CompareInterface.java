package zaltevo.v0912api03.sam.mapping;

/**
 * Implemented by classes that compare two objects for sorting.
 */
public interface CompareInterface 
{
    /**
     * This method should compare o1 with o2 exactly as the
     * compareTo() method of Comparable does.
     */
    int compareObjects(Object o1, Object o2);
}
