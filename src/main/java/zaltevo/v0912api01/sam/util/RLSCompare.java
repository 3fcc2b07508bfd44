/*
 * A Comparator that orders RLSRowData rows by channel and then by loop map index, both ascending,
 * and returns 0 only when both are equal; RLSInfo sorts with it before grouping rows under channel
 * headers.
 */
package zaltevo.v0912api01.sam.util;

import java.util.Comparator;

class RLSCompare implements Comparator
{
	public int compare(Object obj1, Object obj2)
	{
		int obj1Channel = ((RLSRowData)obj1).getChannel();
		int obj2Channel = ((RLSRowData)obj2).getChannel();
        int obj1LoopMapIndex = ((RLSRowData)obj1).getLoopMapIndex();
        int obj2LoopMapIndex = ((RLSRowData)obj2).getLoopMapIndex();
		if (obj1Channel != obj2Channel)
		{
			if (obj1Channel < obj2Channel)
				return -1;
			else
				return 1;
		}
        else if (obj1LoopMapIndex != obj2LoopMapIndex)
        {
            if (obj1LoopMapIndex < obj2LoopMapIndex)
                return -1;
            else
                return 1;
        }
		return 0;	
	}
	public boolean equals(Object obj)
	{
		return true;
	}
}
