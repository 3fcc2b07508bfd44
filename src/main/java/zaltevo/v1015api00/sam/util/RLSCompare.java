/*
 * Orders RLSRowData rows ascending by channel, and rows on the same channel ascending by loop map
 * index, returning 0 only when both values match.
 */
package zaltevo.v1015api00.sam.util;

import java.util.Comparator;

class RLSCompare implements Comparator {

    public int compare(Object object1, Object object2) {
        // Both arguments must be RLSRowData; any other type makes these casts throw
        // ClassCastException.
        int intParameter1Channel = ((RLSRowData)object1).getChannel();
        int intParameter2Channel = ((RLSRowData)object2).getChannel();
        int intParameter1LoopMapIndex = ((RLSRowData)object1).getLoopMapIndex();
        int intParameter2LoopMapIndex = ((RLSRowData)object2).getLoopMapIndex();

        // Channel decides first: channel 2 against channel 3 gives -1 whatever the loop map
        // indexes are.
        if(intParameter1Channel != intParameter2Channel) {
            if(intParameter1Channel < intParameter2Channel)
                return -1;
            else
                return 1;
        }
        else {
            if(intParameter1LoopMapIndex != intParameter2LoopMapIndex) {
                if(intParameter1LoopMapIndex < intParameter2LoopMapIndex)
                    return -1;
                else
                    return 1;
            }
            else {
                return 0;
            }
        }
    }

    /**
     * Indicates whether some other object is "equal to" this Comparator.
     */
    public boolean equals(Object obj) {
        return true;
    }
}
