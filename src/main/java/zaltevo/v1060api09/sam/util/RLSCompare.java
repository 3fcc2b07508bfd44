package zaltevo.v1060api09.sam.util;

import java.util.Comparator;

/**
 * RLSCompare.java
 * This class orders RLS rows by channel, then by loop map index.
 */
class RLSCompare implements Comparator
{
    /**
     * Compares two rows by channel, then by loop map index.
     */
    public int compare(Object o1, Object o2)
    {
        int channel1 = ((RLSRowData) o1).getChannel();
        int channel2 = ((RLSRowData) o2).getChannel();
        int loopMapIndex1 = ((RLSRowData) o1).getLoopMapIndex();
        int loopMapIndex2 = ((RLSRowData) o2).getLoopMapIndex();
        
        if (channel1 != channel2)
        {
            if (channel1 < channel2)
            {
                return -1;
            }
            return 1;
        }
        
        if (loopMapIndex1 != loopMapIndex2)
        {
            if (loopMapIndex1 < loopMapIndex2)
            {
                return -1;
            }
            return 1;
        }
        
        return 0;
    }
    
    /**
     * Always reports this comparator as equal to the object passed in.
     * @param obj the object that is being passed in for the compare.
     * @return always true.
     */
    public boolean equals(Object obj)
    {
    	return true;
    }
}
