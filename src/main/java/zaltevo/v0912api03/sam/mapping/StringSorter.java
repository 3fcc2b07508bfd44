/*
 * Sorts object arrays in place with a top-down merge sort, using a caller-supplied comparison or
 * String natural order. Each public entry clones the array and hands both copies to shuttleSort,
 * which merges from one into the other so the sorted result lands in the caller's array.
 */
package zaltevo.v0912api03.sam.mapping;

/**
 * Utility methods for sorting an array of items
 */

public class StringSorter
{
  /**
   * Sort the contents of an array
   */
  public static void sortArray(Object[] array, CompareInterface ci)
  {
    Object[] copyArray;

    copyArray = (Object[])array.clone();
    shuttleSort(copyArray,array,0,array.length, ci);
  }
  /**
   * Sort the subset of the array
   */
  public static void sortArraySubset(Object[] array,int beginRange,int endRange, CompareInterface ci)
  {
    Object[] copyArray;

    // The range includes beginRange and excludes endRange, and the whole array is cloned.
    copyArray = (Object[])array.clone();
    shuttleSort(copyArray,array,beginRange,endRange, ci);
  }

  public static void sortStringArray(final String[] stringArray)
  {
    StringSorter.sortArray(stringArray,new CompareInterface()
        {
          public int  compareObjects(Object left, Object right)
          {
            return ((String)left).compareTo((String)right);
          }
        }
                           );
  }

  /**
   * Sort an area of an array
   * using a recursive algorithm
   */
  private static void shuttleSort(Object[] src,
                                  Object[] dst,
                                  int low,
                                  int high,
                                  CompareInterface ci)
  {
    int     io1;
    int     io2;
    int     io3;
    int     middle;

    if (high - low < 2)
    {
      return;
    }
    // For low 0 and high 5, middle is 2, which splits the range into [0,2) and [2,5).
    middle = (low + high) / 2;
    // Both halves are sorted into src by swapping the roles of the two arrays, so the merge below
    // reads sorted runs from src.
    shuttleSort(dst, src, low, middle, ci);
    shuttleSort(dst, src, middle, high, ci);
    io1 = low;
    io2 = middle;
    for (io3 = low; io3 < high; io3++)
    {
      // On a tie the left item is taken, so equal items keep their original order.
      if (io2 < high && (io1 >= middle || ci.compareObjects(src[io1], src[io2]) > 0))
      {
        dst[io3] = src[io2];
        io2++;
      }
      else
      {
        dst[io3] = src[io1];
        io1++;
      }
    }


  }

}
