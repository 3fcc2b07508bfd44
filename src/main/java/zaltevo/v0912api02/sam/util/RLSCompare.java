/*
 * Orders RLSRowData entries by ascending channel, then by ascending loop map index within a
 * channel; for example (channel 1, loop 5) sorts before (channel 2, loop 0), and equal pairs
 * return 0.
 */
package zaltevo.v0912api02.sam.util;

import java.util.Comparator;

/**
***  RLSCompare - Class implements comparators for sorting RLS data
***  within lists and vectors.
**/
class RLSCompare implements Comparator
{

	public int compare(Object o1, Object o2)
	{
		int channel1 = ((RLSRowData) o1).getChannel();
		int channel2 = ((RLSRowData) o2).getChannel();
		int loop1 = ((RLSRowData) o1).getLoopMapIndex();
		int loop2 = ((RLSRowData) o2).getLoopMapIndex();

		if ( channel1 != channel2 )
		{
			return ( channel1 < channel2 ? -1 : 1 );
		}
		else if ( loop1 != loop2)
		{
			return ( loop1 < loop2 ? -1 : 1 );
		}
		return 0;
	}

	public boolean equals(Object obj)
	{
		return true;
	}
}
