/*
 * Serves as the top of the long-running-operation tree. It holds a vector of child operations and
 * hands them out through getChildren. Its name comes from a resource string and its status value
 * marks it as the root. Its other values are fixed placeholders, because the root has no operation
 * of its own.
 */
package zaltevo.v1080api06.sam.volume;

import java.util.Vector;

public class LongRunOperationRootNode implements LongRunningOperation 
{
    Vector<LongRunningOperation> m_longRunOperaion = 
                        new Vector<LongRunningOperation>();

    public LongRunOperationRootNode(Vector<LongRunningOperation> volumeOp)
    {
        // Keeps the caller's vector itself rather than a copy, so later changes to that vector
        // show up in getChildren.
        m_longRunOperaion = volumeOp;
    }
    
    /**
     * The parameter type is LongRunningOperation, so this overloads Object.equals instead of
     * overriding it. It returns false for every argument, including this node.
     */
    public boolean equals(LongRunningOperation object)
    {
        return false;
    }
    
    public void setData(Vector<LongRunningOperation> volumeOp)
    {
        m_longRunOperaion = volumeOp;
    }
    
    public LongRunningOperation[] getChildren() 
    {
        // Sizing the array to the vector lets toArray fill and return it directly. An empty vector
        // gives a zero-length array, which the table model counts as no children.
        return (LongRunningOperation[])m_longRunOperaion.toArray(new LongRunningOperation[m_longRunOperaion.size()]);
    }

    public String getName() 
    {
        return Resource.getString("LONG_RUN_OPER_STORAGEARRAY");
    }

    public int getPercentage() 
    {
        return 0;
    }

    public String getTimeLeft() 
    {
        return " ";
    }

    public int getVolumeOperationCount()
    {
        return 0;
    }

    public String getOperation() 
    {
        return " ";
    }

    public LongRunningOperation getNode() 
    {
        return this;
    }

    public int getStatusValue()
    {
        return LongRunOperationConstants.ROOTNODE;
    }
    
    public String getStatus() 
    {
        return "-2";
    }

    /**
     * These setters do nothing, so the root's status, time left and node status stay fixed.
     */
    public void setStatusValue(int statusValue) {
    }

    public void setTimeLeft(String timeLeft) {
    }

    public void setNodeStatus(int node) {
    }

    public int getNodeStatus() {
        return 0;
    }

    public int getAction()
    {
        return 0;
    }
}
