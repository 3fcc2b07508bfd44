package zaltevo.v0960api00.sam.diagnostics;

import java.util.Comparator;

/**
 * Used for sorting the table. First is by primary key and then by secondary key.
 */
class ContentCompare implements Comparator
{
    public int compare( Object o1, Object o2 )
    {
        int rc;

        // Get keys to compare
        int primaryKey1 = ((ErrorCountsContent)o1).getPrimarySortKey();
        int primaryKey2 = ((ErrorCountsContent)o2).getPrimarySortKey();

        int secondaryKey1 = ((ErrorCountsContent)o1).getSecondarySortKey();
        int secondaryKey2 = ((ErrorCountsContent)o2).getSecondarySortKey();

        // Compare primary keys
        if ( primaryKey1 != primaryKey2 )
        {
            rc = (primaryKey1 < primaryKey2) ? -1 : 1;
        }
        else
        {
            // Compare secondary keys
            if ( secondaryKey1 != secondaryKey2 )
            {
                rc = (secondaryKey1 < secondaryKey2) ? -1 : 1;
            }
            else
            {
                rc = 0;
            }
        }
        return ( rc );
    }
}
