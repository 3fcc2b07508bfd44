/*
 * Deletes the removal target that ModifyHostTopologyContentPanel recorded, choosing the facade
 * call by which of its four target fields is non-null, and does nothing more on success or
 * password cancel.
 */
package zaltevo.v1153api1.sam.mapping;

import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;

import java.awt.Window;

/**
 * The background task that performs the remove.
 */
class RemoveTask extends BackgroundTaskAdapter
{
    private final ModifyHostTopologyContentPanel owner;
    
    RemoveTask(ModifyHostTopologyContentPanel owner, Window parent, Object object) throws ManagementOperationFailedException 
    {
        super(parent, object);
        this.owner = owner;
    }
    
    public void performOp() throws ManagementOperationFailedException
    {
        // Checked in cluster, host, host port, initiator order; when all are null nothing is
        // deleted.
        if (owner.m_ClusterInfo != null)
        {
            owner.m_Facade.deleteCluster(owner.m_ClusterInfo);
        }
        else if (owner.m_HostInfo != null)
        {
            owner.m_Facade.deleteHost(owner.m_HostInfo);
        }
        else if (owner.m_HostPortInfo != null)
        {
            owner.m_Facade.deleteHostPort(owner.m_HostPortInfo);
        }
        else if (owner.m_InitiatorInfo != null)
        {
            owner.m_Facade.deleteInitiator(owner.m_InitiatorInfo);
        }
    }

    public void success()
    {
        // Nothing to do
    }
    
    public void passwordCancel()
    {
        // Nothing to do
    }
}
