package zaltevo.v1084api04.sam.mapping;

public class StringSorter {
    
        /**
         * Sorts the entire array.
         *
         * @param arr The array to be sorted.
         * @param compare The interface used to compare the elements of the array.
         */
        public static void sortArray(Object[] arr, CompareInterface compare)
        {
            Object[] temp = (Object[])arr.clone();
            shuttleSort(temp, arr, 0, arr.length, compare);
        }
    
        /**
         * Sorts a subset of an array.
         *
         * @param arr The array to be sorted.
         * @param from The start of the subset.
         * @param to The end of the subset.
         * @param comparator The interface used to compare the elements of the array.
         */
        public static void sortArraySubset(Object[] arr, int from, int to, CompareInterface comparator)
        {
            Object[] temp = (Object[])arr.clone();
            shuttleSort(temp, arr, from, to, comparator);

        }

    /**
     * Sorts a string array.
     *
     * @param arr The string array to be sorted.
     */
    public static void sortStringArray(String[] arr)
    {
        CompareInterface stringComparator = new CompareInterface() {
    		public int compareObjects(Object a, Object b) {
    			return ((String)a).compareTo((String)b);
    	    }
        };
    	sortArray(arr, stringComparator);
    }

    /**
     * Merge sorts the array moving the elements to the proper position.
     * 
     * @param src The source array to sort.
     * @param dst The destination array to put the results in.
     * @param low The lowest value to include in the sort.
     * @param high The highest value to include in the sort.
     * @param comparator The interface used to compare the elements of the array.
     */
    private static void shuttleSort(Object src[], Object dst[], int low, int high, CompareInterface comparator)
    {
        if (high - low < 2)
        {
            return;
        }

        int middle = (low + high) / 2;
        shuttleSort(dst, src, low, middle, comparator);
        shuttleSort(dst, src, middle, high, comparator);

        int p = low;
        int q = middle;

        for (int i = low; i < high; i++)
        {
            if (q >= high || (p < middle && comparator.compareObjects(src[p], src[q]) <= 0))
            {
                dst[i] = src[p++];
            }
            else
            {
                dst[i] = src[q++];
            }
        }
    }
}
