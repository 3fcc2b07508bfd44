/*
 * Orders ErrorCountsContent entries ascending by primary sort key, breaking ties by secondary sort
 * key; 0 only when both keys match.
 */
package zaltevo.v1060api09.sam.diagnostics;

import java.util.Comparator;

class ContentCompare implements Comparator {

	/**
	 * Compare the primary sort keys first, then the secondary sort keys.
	 */
	public int compare(Object o1, Object o2) {
		int in_obj1primary = ((ErrorCountsContent) o1).getPrimarySortKey();
		int in_obj2primary = ((ErrorCountsContent) o2).getPrimarySortKey();
		int in_obj1secondary = ((ErrorCountsContent) o1).getSecondarySortKey();
		int in_obj2secondary = ((ErrorCountsContent) o2).getSecondarySortKey();

		// Keys are compared with < rather than by subtraction, so the result is always -1, 0 or 1.
		if (in_obj1primary != in_obj2primary) {
			if (in_obj1primary < in_obj2primary)
				return -1;
			else
				return 1;
		} else if (in_obj1secondary != in_obj2secondary) {
			if (in_obj1secondary < in_obj2secondary)
				return -1;
			else
				return 1;
		} else
			return 0;
	}
}
