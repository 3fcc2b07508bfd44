/*
 * Sorts arrays in place with a top-down merge sort that uses a clone of the whole input as scratch
 * space; callers supply the ordering, and sortStringArray uses natural String order.
 */
package zaltevo.v0970api01.sam.mapping;

/**
 * Sorts object arrays in place with a stable merge sort.
 */
public class StringSorter {

    public static void sortArray(Object[] customArrayList, CompareInterface ci)
    {
        int a_Start = 0;
        int a_End = customArrayList.length;

        // The clone gives both arrays identical contents, which shuttleSort needs because each
        // level reads from the array the level below wrote into.
        Object[] temp = (Object[])customArrayList.clone();
        shuttleSort(temp, customArrayList, a_Start, a_End, ci);
    }

    /**
     * nEnd is exclusive; nStart 2 and nEnd 5 sort elements 2, 3 and 4.
     */
    public static void sortArraySubset(Object[] customArrayList, int nStart, int nEnd,
            CompareInterface ci)
    {
        int a_Start = nStart;
        int a_End = nEnd;

        Object[] temp = (Object[])customArrayList.clone();
        shuttleSort(temp, customArrayList, a_Start, a_End, ci);
    }
    
    public static void sortStringArray(String[] customArrayList) {
        sortArray(customArrayList, new CompareInterface() {
            public int compareObjects(Object o1, Object o2) {
                String aString1 = (String)o1;
                String aString2 = (String)o2;
                
                return aString1.compareTo(aString2);
            }
        });
    }

    // Merge sort of the range [low, high) that alternates between the two
    // arrays; the sorted result ends up in 'to'.
    private static void shuttleSort(Object[] from, Object[] to, int low, int high,
            CompareInterface ci)
    {
        // A range of zero or one element is already sorted, and 'to' already holds it.
        if (high - low < 2)
        return;

        int middle = (low + high) / 2;
        shuttleSort(to, from, low, middle, ci);
        shuttleSort(to, from, middle, high, ci);

        int p = low;
        int q = middle;

        // A normal merge.
        for (int i = low; i < high; i++)
        {
            // The right element is taken only when the left half is used up or its element
            // compares strictly greater, so equal elements keep their order.
            if (q < high && (p >= middle || ci.compareObjects(from[p], from[q]) > 0))
                to[i] = from[q++];
            else to[i] = from[p++];
        }

    }
}
