/*
 * Integer codes for long-running operations. Status values share the int that otherwise holds a
 * percentage, and node-status codes tag a node's refresh state.
 */
package zaltevo.v1153api1.sam.volume;

public class LongRunOperationConstants 
{
    // Status Values of Volume Operation 
    public static final int COMPLETED              =  100;
    /**
     * Negative markers cannot collide with a percentage from 0 to 100, while COMPLETED reuses 100
     * itself.
     */
    public static final int PENDING                =   -1;
    public static final int ROOTNODE               =   -2;
    public static final int PAUSED                 =   -3;
    
    // Node status
    public static final int NEW_NODE               =    0;
    public static final int NORMAL_NODE            =    1;
    public static final int UPDATED_NODE           =    2;
    public static final int COMPLETED_NODE         =    3;
    public static final int PENDING_NODE           =    4;
    public static final int PAUSED_NODE            =    5;
}
