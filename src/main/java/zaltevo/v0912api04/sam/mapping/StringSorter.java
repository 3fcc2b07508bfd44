/*
 * Provides a stable top-down merge sort over object arrays, ordered by a caller-supplied
 * comparator, with a shortcut for natural String order.
 */
package zaltevo.v0912api04.sam.mapping;

/**
 * StringSorter -- merge sort of object arrays, ordered by a CompareInterface.
 */

public class StringSorter {

  public static void sortArray(Object[] array, CompareInterface ci)
  {

    // The clone serves as the scratch source, and the sorted result lands in the caller's array.
    shuttleSort((Object[]) array.clone(), array, 0, array.length, ci);
  }

  public static void sortArraySubset(Object[] array, int off, int end, CompareInterface ci)
  {

    // end is exclusive, and the whole array is cloned even when only a subset is sorted.
    shuttleSort((Object[]) array.clone(), array, off, end, ci);
  }

  public static void sortStringArray(String[] array)
  {

    sortArray(array, new CompareInterface() {
        public int compareObjects(Object o1, Object o2)
        {
          return ((String) o1).compareTo((String) o2);
        }
      });
  }

  // Sorts from[left..right) into to[left..right); the two arrays swap roles at each recursion level.
  private static void shuttleSort(Object[] from, Object[] to, int left, int right, CompareInterface ci)
  {

    if (right-left < 2)
    {
      return;
    }
    int middle = (left + right)/2;
    shuttleSort(to, from, left, middle, ci);
    shuttleSort(to, from, middle, right, ci);

    int p = left, q = middle;
    for (int i=left;i<right;i++)
    {
      // Takes from the right run only when the left run is used up or its element is strictly
      // greater, so equal elements keep their original order.
      if (q < right && (p >= middle || ci.compareObjects(from[p], from[q]) > 0))
      {
        to[i] = from[q++];
      }
      else
      {
        to[i] = from[p++];
      }
    }
  }
}
