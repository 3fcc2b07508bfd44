package zaltevo.v1153api1.sam.util;

import java.util.Comparator;

/**
This class is to compare two RLSRowData objects.
*/
class RLSCompare implements Comparator
{
/**
	Compares two RLSRowData objects, first by their channel numbers
	and then by their loop map indexes.
	@param a the first RLSRowData object to compare.
	@param b the second RLSRowData object to compare.
	@return integer 0 if equal positive if a is greater than b or negative if a is less than b.
*/	
	public int compare(Object a, Object b)
	{
		int aChannel = ((RLSRowData)a).getChannel();
		int bChannel = ((RLSRowData)b).getChannel();
		int aIndex = ((RLSRowData)a).getLoopMapIndex();
		int bIndex = ((RLSRowData)b).getLoopMapIndex();
		
		if( aChannel != bChannel )
		{
			if( aChannel < bChannel )
				return -1;
			else
				return 1;
		}
		else if( aIndex != bIndex )
		{
			if( aIndex < bIndex )
				return -1;
			else
				return 1;
		}
		
		return 0;
	}
/**
	This method is not used. It is simply here because it is part
	of the Comparator interface.
*/	
	public boolean equals(Object o)
	{
		return true;
	}
}
