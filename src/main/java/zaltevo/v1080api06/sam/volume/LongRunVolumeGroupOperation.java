/*
 * Represents one volume group's long-running operation as a branch of the tree, with its volume
 * operations as children. It stores a progress value that is either a percentage or a status
 * marker, and getStatus and getTimeLeft turn that value into display text. The node status starts
 * as new and can then be retagged by callers as they refresh the tree. The action code is turned
 * into operation text by a utility method.
 */
package zaltevo.v1080api06.sam.volume;

import zaltevo.v1080api06.sam.jal.VolumeGroupInfo;
import zaltevo.v1080api06.sam.util.SamUtilities;

import java.util.Vector;

public class LongRunVolumeGroupOperation implements LongRunningOperation
{
    /**
     * Children are added through addVolumeOps, but getVolumeOperations returns this same live
     * vector, so callers can change it too.
     */
    Vector<LongRunVolumeOperation> m_volumeOperation = 
                                        new Vector<LongRunVolumeOperation>();
    
    String m_VolGrpName  = null;
    String m_Operation = null;
    String m_Status = null;
    String m_TimeLeft = null;
    VolumeGroupInfo m_VolGroupInfo = null;
    int m_StatusValue = 0;
    int m_Action = 1;
    int m_Node = -1;

    /**
     * The constructor overwrites the defaults of m_Action and m_Node. percentage is stored as the
     * status value, so it may be a real percentage or one of the status markers.
     */
    LongRunVolumeGroupOperation(VolumeGroupInfo volGroupInfo, String timeLeft, 
                                                    int action, int percentage)
    {
        m_VolGroupInfo = volGroupInfo;
        m_TimeLeft = timeLeft;
        m_Action = action;
        m_StatusValue = percentage;
        m_Node = LongRunOperationConstants.NEW_NODE;
    }

    public void addVolumeOps(LongRunVolumeOperation volumeOp)
    {
        m_volumeOperation.add(volumeOp);
    }

    public Vector<LongRunVolumeOperation> getVolumeOperations()
    {
        return m_volumeOperation;
    }

    public int getVolumeOperationCount()
    {
        return m_volumeOperation.size();
    }

    public String getName()
    {
        String s = Resource.getString("LONG_RUN_OPER_VOLUMEGROUP_PREFIX");
        // Throws NullPointerException if the group info is null, for example after
        // setVolGroupInfo(null).
        return s + m_VolGroupInfo.getUserAssignedLabel();
    }

    public int getStatusValue()
    {
        return m_StatusValue;
    }
    
    public String getStatus()
    {
        String percentage = null;
        // The markers are checked before building percentage text. For example, 40 gives "40% "
        // followed by the completed label, while a value equal to the completed marker gives only
        // the completed label. Any other value is printed as a number.
        if (m_StatusValue == LongRunOperationConstants.PENDING)
        {
            percentage = Resource.getString("LONG_RUN_OPER_STATUS_PENDING");
        }
        else if (m_StatusValue == LongRunOperationConstants.COMPLETED)
        {
            percentage = Resource.getString("LONG_RUN_OPER_STATUS_COMPLETED");
        }
        else
        {
          percentage = m_StatusValue + "% " + 
                         Resource.getString("LONG_RUN_OPER_STATUS_COMPLETED");
        }
        return percentage;
    }

    public VolumeGroupInfo getVolGroupInfo()
    {
        return m_VolGroupInfo;
    }

    public void setVolGroupInfo(VolumeGroupInfo volumeGroupInfo) 
    {
        m_VolGroupInfo = volumeGroupInfo;
    }

    public String getTimeLeft()
    {
        // A completed operation shows an empty time left whatever was stored. Otherwise the stored
        // text is returned unchanged, and it may be null.
        if (m_StatusValue == LongRunOperationConstants.COMPLETED)
        {
            return "";
        }
        else
        {
            return m_TimeLeft;
        }
    }

    public void setTimeLeft(String timeLeft) 
    {
        m_TimeLeft = timeLeft;
    }

    public String getOperation()
    {

        // The text is derived from the action code on every call, so setAction changes the
        // operation that is shown.
        return SamUtilities.actionPerformedName(m_Action);
    }

    public int getAction()
    {
        return m_Action;
    }

    public void setAction(int action) 
    {
        m_Action = action;
    }

    public void setNodeStatus(int node) 
    {
        m_Node = node;
    }
    public int getNodeStatus() 
    {
        return m_Node;
    }

    public void setStatusValue(int statusValue) 
    {
        m_StatusValue = statusValue;
    }

    public LongRunningOperation getNode() 
    {
        return this;
    }

    public LongRunningOperation[] getChildren() 
    {
        // Copies the volume operations into a new array typed as the interface, keeping the order
        // in which they were added.
        return (LongRunningOperation[])
                m_volumeOperation.toArray(
                        new LongRunningOperation[m_volumeOperation.size()]);
    }
}
