package zaltevo.v0912api04.sam.util;

import java.util.Comparator;

class RLSCompare implements Comparator {

	/**
     * Compares its two arguments for order.  Returns a negative integer, zero,
     * or a positive integer as the first argument is less than, equal to, or
     * greater than the second.<P>
     *
	 * @param Object a - first object to compare.
	 * @param Object b - second object to compare.
     * @return a negative integer, zero, or a positive integer as the first
	 * argument is less than, equal to, or greater than the second.
	 */
	public int compare(Object a, Object b) {

		// Initialize local variables
		int channelA = ((RLSRowData)a).getChannel();
		int channelB = ((RLSRowData)b).getChannel();
		int loopMapIndexA = ((RLSRowData)a).getLoopMapIndex();
		int loopMapIndexB = ((RLSRowData)b).getLoopMapIndex();

		// Check the channel numbers
		if (channelA != channelB) {

			if (channelA < channelB) {

				return -1;

			} else {

				return 1;

			}

		} else
		if (loopMapIndexA != loopMapIndexB) {

			if (loopMapIndexA < loopMapIndexB) {

				return -1;

			} else {

				return 1;

			}

		} else {

			// Equal
			return 0;

		}

	}


	public boolean equals (Object obj) {

		return true;

	}

} // RLSCompare
