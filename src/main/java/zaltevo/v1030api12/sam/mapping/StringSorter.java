package zaltevo.v1030api12.sam.mapping;

/**
 * StringSorter is used to sort any object array using a CompareInterface object.  See details 
 * on the sortArray() method.
 */
public class StringSorter {
  
  /**
   * sortArray()performs a merge sort on an array of objects.
   * The sort is ascending order.
   *
   * @param objArr The array to be sorted.
   * @param compareObj is a reference to an object that implements this CompareInterface
   * and implements the Compare method described in that interface.
   * <p>
   *
   */
  public static void sortArray(Object[] objArr, CompareInterface compareObj) {
      shuttleSort((Object[]) objArr.clone(), objArr, 0, objArr.length, compareObj);
  }
  /**
   * sortArraySubset() performs a merge sort on an array of objects.  This method only
   * sorts the elements from startIndex (inclusive) to endIndex (exclusive).
   * The sort is ascending order.
   *
   * @param objArr The array to be sorted.
   * @param compareObj is a reference to an object that implements this CompareInterface
   * and implements the Compare method described in that interface.
   * <p>
   *
   */
  public static void sortArraySubset(Object[] objArr,
                                     int startIndex, int endIndex,
                                     CompareInterface compareObj) {
      shuttleSort((Object[]) objArr.clone(), objArr, startIndex, endIndex, compareObj);
  }

  /**
   * sortStringArray() is a convenience method that automatically creates the appropriate
   * CompareInterface object given an array of strings.
   *
   * @param objArr The array to be sorted.
   * In this case we assume it is an array of string objects.
   * <p>
   *
   */
  public static void sortStringArray(String[] objArr) {
      sortArray(objArr, 
                new CompareInterface(){
                    public int compareObjects(Object leftObject, Object rightObject) {
                        return ((String)leftObject).compareTo((String)rightObject);
                   }
               }
      );
  }

  private static void shuttleSort(Object[] src, Object[] dest, int low, int high, 
                                  CompareInterface compareObj) {
      int length = high - low;

      // Nothing to sort for fewer than two elements
      if (length < 2)
          return;

      // Recursively sort halves of dest into src
      int mid = (low + high)/2;
      shuttleSort(dest, src, low, mid, compareObj);
      shuttleSort(dest, src, mid, high, compareObj);

      // Merge sorted halves (now in src) into dest
      int destIdx = low;
      int p = low;
      int q = mid;
      while( destIdx < high ){
          if( (q >= high) || (p < mid && compareObj.compareObjects(src[p], src[q]) <= 0) ){
              dest[destIdx] = src[p++];
          }
          else {
              dest[destIdx] = src[q++];
          }
          ++ destIdx;
      }
  }
}
