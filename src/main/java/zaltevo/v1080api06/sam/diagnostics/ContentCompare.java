/*
 * Orders error counts table entries ascending by their primary sort key, and breaks ties with the
 * secondary sort key.
 */
package zaltevo.v1080api06.sam.diagnostics;

import java.util.Comparator;

/**
 * Used to sort the error counts table content
 * 
 */
class ContentCompare implements Comparator{
	/**
	 * Both arguments are cast to ErrorCountsContent, so passing any other type raises
	 * ClassCastException.
	 */
	public int compare(Object object1, Object object2) {
		int retVal = 0;
		int key1Primary = ((ErrorCountsContent)object1).getPrimarySortKey();
        int key2Primary = ((ErrorCountsContent)object2).getPrimarySortKey();
        int key1Secondary = ((ErrorCountsContent)object1).getSecondarySortKey();
        int key2Secondary = ((ErrorCountsContent)object2).getSecondarySortKey();
        if(key1Primary != key2Primary){
            if( key1Primary < key2Primary){
                //returns -1 for ascending
                retVal = -1;
            }
            else{
                //returns 1 for ascending
                retVal = 1;
            }
        }
        else{
            // The secondary key only decides when the primary keys tie. For example, keys (2,7)
            // against (2,3) yield 1.
            if(key1Secondary != key2Secondary){
                if(key1Secondary < key2Secondary){
                    //returns -1 for ascending
                    retVal = -1;
                }
                else{
                    //returns 1 for ascending
                    retVal = 1;
                }
            }
        }

		// Stays 0 when both keys match, so such entries compare as equal.
		return retVal;
	}
}
