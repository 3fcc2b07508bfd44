/*
 * Orders ErrorCountsContent objects ascending by primary sort key, then by secondary key, so keys
 * 3/9 sort before 4/1.
 */
package zaltevo.v1084api04.sam.diagnostics;

import java.util.Comparator;

class ContentCompare implements Comparator
{
    public int compare(Object o1, Object o2)
    {
        // Casts throw ClassCastException if either argument is another type.
        int primarySort1 = ((ErrorCountsContent )o1).getPrimarySortKey();
        int primarySort2 = ((ErrorCountsContent )o2).getPrimarySortKey();

        int secondarySort1 = ((ErrorCountsContent )o1).getSecondarySortKey();
        int secondarySort2 = ((ErrorCountsContent )o2).getSecondarySortKey();

        // Comparing with < rather than subtracting avoids int overflow at extreme keys.
        if(primarySort1 != primarySort2)
            return (primarySort1 < primarySort2)? -1:1;

        if(secondarySort1 != secondarySort2)
            return (secondarySort1 < secondarySort2)? -1:1;

        return 0;
    }
}
