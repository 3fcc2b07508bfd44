package zaltevo.v0912api03.sam.util;

import java.util.Comparator;

// Orders RLS rows by channel, then by loop map index
class RLSCompare implements Comparator
{
	public int compare(Object arg0, Object arg1)
	{
		int channelNumber0 = ((RLSRowData)arg0).getChannel ();
		int channelNumber1 = ((RLSRowData)arg1).getChannel ();
		int lunNumber0 = ((RLSRowData)arg0).getLoopMapIndex ();
		int lunNumber1 = ((RLSRowData)arg1).getLoopMapIndex ();
		
		if (channelNumber0 != channelNumber1)
		{
			if (channelNumber0 < channelNumber1)
			{
				return -1;
			}
			else
			{
				return 1;
			}
		}

		if (lunNumber0 != lunNumber1)
		{
			if (lunNumber0 < lunNumber1)
			{
				return -1;
			}
			else
			{
				return 1;
			}
		}

		return 0;
	}
	
	public boolean equals(Object obj)
	{
		// This comparator has no state, so it is treated as equal to any other object
		return true;
	}
}
