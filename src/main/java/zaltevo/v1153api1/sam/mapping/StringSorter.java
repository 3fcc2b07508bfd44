package zaltevo.v1153api1.sam.mapping;

/**
 * A simple sort class that sorts strings
 */

public class StringSorter
{
    /**
     * This method sorts a working copy of the array into the array itself, merging from the inside out
     * @param array The array to sort.  It is sorted in place
     * @param compareClass the class implementing compareObjects
     */
    public static void sortArray(Object[] array, CompareInterface compareClass)
    {
        shuttleSort(array.clone(), array, 0, array.length, compareClass);
    }

    /**
     * This method sorts a working copy of the array into the array itself, merging from the inside out
     * @param array  The array to sort.  The given range is sorted in place
     * @param lower used to sort a piece out of array.
     * @param upper used to sort a piece out of array.
     * @param compareClass the class implementing compareObjects
     */
    public static void sortArraySubset(Object[] array, int lower, int upper, CompareInterface compareClass)
    {
        shuttleSort(array.clone(), array, lower, upper, compareClass);
    }

    /**
     * This is a convenience interface
     * @param array the strings to sort in natural order
     */
    public static void sortStringArray(String[] array)
    {
        sortArray(array, new CompareInterface() {
            public int compareObjects(Object objectA, Object objectB) {
                return (((String) objectA).compareTo((String) objectB));
            }
        });
    }

    /**
     * This method recursively adds each element of the two arrays working from the inside out
     * @param source
     * @param dest The two arrays that we're merging, after sorting
     * @param lowerBound
     * @param upperBound The limits on the array to be processed
     * @param compareClass
     */
    private static void shuttleSort(Object[] source, Object[] dest, int lowerBound, int upperBound, CompareInterface compareClass)
    {
        //Only process ourself if there's something to sort
        if ((upperBound - lowerBound) < 2)
            return;
        //Calculate the head of the array and get sorted
        int midPoint = (lowerBound + upperBound) / 2;
        shuttleSort(dest, source, lowerBound, midPoint, compareClass);
        shuttleSort(dest, source, midPoint, upperBound, compareClass);
        
        //Initialize the index pointers for the merge
        int lowerIndex = lowerBound;
        int upperIndex = midPoint;
        
        //Merge the two arrays
        for (int finalIndex = lowerBound; finalIndex < upperBound; finalIndex++)
            if ((upperIndex < upperBound) && ((lowerIndex >= midPoint) || (compareClass.compareObjects(source[lowerIndex], source[upperIndex]) > 0)))
                dest[finalIndex] = source[upperIndex++];
            else
                dest[finalIndex] = source[lowerIndex++];
    }
}
