package zaltevo.v1050api07.sam.mapping;

/**
 * StringSorter is a class for sorting objects. It currently only sorts objects using the CompareInterface.
 */

public class StringSorter
{
    /**
     * sortArray is static method intended to sort an array of objects.
     *
     * @param tempArray The array to sort.
     * @param compareInterface The instance giving the compare implementation.
     */
    public static void sortArray(Object tempArray[], CompareInterface compareInterface)
    {
        Object tempDestArray[] = (Object[]) tempArray.clone();
        shuttleSort(tempDestArray, tempArray, 0, tempArray.length, compareInterface);
    }


    /**
     * sortArraySubset is a static method intended to sort a given portion of an array of objects.
     *
     * @param tempArray The array containing a subset to sort.
     * @param start The first element of the subset.
     * @param end One element after the last element of the subset.
     * @param compareInterface The instance giving the compare implementation.
     */
    public static void sortArraySubset(Object tempArray[], int start, int end, CompareInterface compareInterface)
    {
        Object tempDestArray[] = (Object[]) tempArray.clone();
        shuttleSort(tempDestArray, tempArray, start, end, compareInterface);
    }


    /**
     * sortStringArray is a static method intended to sort an array of Strings.
     *
     * @param stringArray The array to sort.
     */
    public static void sortStringArray(String[] stringArray)
    {
        CompareInterface compareInter = new CompareInterface() {
            public int compareObjects(Object obj1, Object obj2)
            {
                return ((String)obj1).compareTo((String)obj2);
            }
        };

        sortArray(stringArray, compareInter);
    }


    /**
     * Stable merge sort of the range [low, high): the halves are sorted with the roles of the
     * two arrays swapped, then merged from fromArray into toArray.
     */
    private static void shuttleSort(Object fromArray[], Object toArray[], int low, int high, CompareInterface compareInterface)
    {
        if (high - low < 2)
            return;
        int middle = (low + high) / 2;
        shuttleSort(toArray, fromArray, low, middle, compareInterface);
        shuttleSort(toArray, fromArray, middle, high, compareInterface);
        int pl = low, pr = middle;
        for (int i = low; i < high; i++) {
            if (pr >= high || (pl < middle && compareInterface.compareObjects(fromArray[pl], fromArray[pr]) <= 0)){
                toArray[i] = fromArray[pl];
                pl++;
            } else {
                toArray[i] = fromArray[pr];
                pr++;
            }
        }
    }
}
