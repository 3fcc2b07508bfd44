package zaltevo.v0912api02.sam.mapping;

public class StringSorter
{


    public static void sortArray(Object[] sourceArray, CompareInterface compare)
    {
        Object[] workingArray = (Object[]) (sourceArray.clone());
        shuttleSort(workingArray, sourceArray, 0, sourceArray.length, compare);
    }

    public static void sortArraySubset(Object[] sourceArray, int startFrom, int end, CompareInterface compare)
    {
        Object[] workingArray = (Object[]) (sourceArray.clone());
        shuttleSort(workingArray, sourceArray, startFrom, end, compare);
    }

    public static void sortStringArray(String[] sourceArray)
    {


        CompareInterface compare = new CompareInterface()
            {
                public int compareObjects(Object leftObject, Object rightObject)
                {
                    return ((String)leftObject).compareTo((String) rightObject);
                }
            };

        sortArray(sourceArray, compare);
    }

    /**
     * <tt>shuttleSort</tt> is a merge sort. It sorts the range [low, high) of
     * <tt>to</tt>, using <tt>from</tt> (which holds the same elements) as
     * working storage. Each half is sorted recursively into <tt>from</tt>, and
     * the two sorted halves are then merged back into <tt>to</tt>. When two
     * elements compare equal, the one from the left half is taken first, so
     * the original order of equal elements is kept.
     */

    private static void shuttleSort(Object[] from, Object[] to, int low, int high, CompareInterface compare)
    {
        if (high - low < 2)
            return;

        int middle = (low + high) / 2;

        // sort the left and right halves
        shuttleSort(to, from, low, middle, compare);
        shuttleSort(to, from, middle, high, compare);

        int p = low, q = middle;

        for (int k = low; k < high; k++)
        {
            if ((q >= high) || ((p < middle) && (compare.compareObjects(from[p], from[q]) <= 0)))
                to[k] = from[p++];
            else
                to[k] = from[q++];
        }
    }

}
