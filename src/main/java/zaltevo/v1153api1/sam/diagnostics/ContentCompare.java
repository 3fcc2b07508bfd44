/*
 * Orders ErrorCountsContent objects in ascending order by primary sort key, breaking ties by
 * secondary sort key.
 */
package zaltevo.v1153api1.sam.diagnostics;

import java.util.Comparator;

//Comparator that sorts on primary and secondary sort keys.
class ContentCompare implements Comparator
{
   /**
    * Both arguments are cast to ErrorCountsContent, so other types throw ClassCastException.
    * Comparing with < instead of subtracting keeps the sign right even for keys at opposite ends
    * of the int range. For example, (1,9) sorts before (2,0), and (2,3) sorts before (2,7).
    */
   @Override
   public int compare(Object o1, Object o2)
   {
      int firstPrimaryKey = ((ErrorCountsContent)o1).getPrimarySortKey();
      int secondPrimaryKey = ((ErrorCountsContent)o2).getPrimarySortKey();
      int firstSecondaryKey = ((ErrorCountsContent)o1).getSecondarySortKey();
      int secondSecondaryKey = ((ErrorCountsContent)o2).getSecondarySortKey();
      
      if (firstPrimaryKey != secondPrimaryKey)
      {
         if (firstPrimaryKey < secondPrimaryKey)
            return -1;
         else
            return 1;
      }
      else if (firstSecondaryKey != secondSecondaryKey)
      {
         if (firstSecondaryKey < secondSecondaryKey)
            return -1;
         else
            return 1;
      }
      else
         return 0;
   }
}
