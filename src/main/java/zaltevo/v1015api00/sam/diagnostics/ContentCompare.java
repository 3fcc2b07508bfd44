/*
 * Orders ErrorCountsContent rows ascending by primary sort key, using the secondary key only to
 * break ties. Both arguments are cast to ErrorCountsContent, so any other object throws
 * ClassCastException.
 */
package zaltevo.v1015api00.sam.diagnostics;

import java.util.Comparator;

class ContentCompare implements Comparator
{
    @Override
	public int compare(Object o1, Object o2)
    {
        // get sort keys
        final int primaryKey1 = ((ErrorCountsContent)o1).getPrimarySortKey();
        final int primaryKey2 = ((ErrorCountsContent)o2).getPrimarySortKey();
        final int secondaryKey1 = ((ErrorCountsContent)o1).getSecondarySortKey();
        final int secondaryKey2 = ((ErrorCountsContent)o2).getSecondarySortKey();

        // compare primary keys
        int result = 0;
        // Comparing with < rather than subtracting keeps the sign right even when the difference
        // would overflow, e.g. keys Integer.MIN_VALUE and 1; primary keys 2 and 5 give -1 without
        // reading the secondary keys.
        if (primaryKey1 != primaryKey2)
            result = (primaryKey1 < primaryKey2) ? -1 : 1;
        else
        {
            // primary keys are equal, so compare secondary keys
            if (secondaryKey1 != secondaryKey2)
                result = (secondaryKey1 < secondaryKey2) ? -1 : 1;
            else
                result = 0;
        }

        return result;
    }
}
