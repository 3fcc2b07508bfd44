package zaltevo.v1015api00.sam.mapping;

/**
 * Utility class for sorting lists of strings.
 *
 */
public class StringSorter
{
    /**
     * Sorts the given object array in the order given by the
     * specified CompareInterface, using shuttleSort.
     */
    public static void sortArray(
            Object fromTo[],
            CompareInterface compare)
            throws CloneNotSupportedException
    {
        shuttleSort(
                (Object[])fromTo.clone(),
                (Object[])fromTo,
                0,
                fromTo.length,
                compare);
    }

    /**
     * Sorts a range of the given object array in the order given by
     * the specified CompareInterface, using shuttleSort.
     */
    public static void sortArraySubset(
            Object fromTo[],
            int fromPos,
            int toPos,
            CompareInterface compare)
            throws CloneNotSupportedException
    {
        shuttleSort(
                (Object[])fromTo.clone(),
                (Object[])fromTo,
                fromPos,
                toPos,
                compare);
    }

    /**
     * Sorts the given string array.
     */
    public static void sortStringArray(String stringArray[])
            throws CloneNotSupportedException
    {
        sortArray(
                stringArray,
                new CompareInterface()
                {
                    @Override public int compareObjects(Object a, Object b)
                    {
                        return ((String)a).compareTo((String)b);
                    }
                }
        );
    }

    /**
     * Merge sort of the range [lo, hi): sorts the halves recursively,
     * swapping the roles of the two arrays, then merges them from "from" into "to".
     */
    private static void shuttleSort(Object from[], Object to[],
    int lo, int hi, CompareInterface comp)
    {
        if (hi - lo < 2)
        {
            return;
        }
        int mid = (lo + hi) / 2;
        shuttleSort(to, from, lo, mid, comp);
        shuttleSort(to, from, mid, hi, comp);
        int destIndex = lo;
        int lowIndex = lo;
        int highIndex = mid;
        for (; destIndex < hi; destIndex++)
        {
            if (highIndex < hi
                    &&
                    (lowIndex >= mid
                    ||
                    comp.compareObjects(from[lowIndex], from[highIndex]) > 0)
                    )
            {
                to[destIndex] = from[highIndex];
                highIndex++;
            }
            else
            {
                to[destIndex] = from[lowIndex];
                lowIndex++;
            }
        }
    }
}
