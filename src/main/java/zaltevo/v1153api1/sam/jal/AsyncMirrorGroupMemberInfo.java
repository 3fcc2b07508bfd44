/*
 * Wraps one asynchronous mirror group member, keyed by a reference built from its member ref
 * token. swizzleReferences must run before the getters are useful. It resolves the group, local,
 * remote and repository references through the object graph, each only when the symbol holds a
 * non-null ref. It resolves the group first, so that the local volume's role can be set from the
 * group's local role. It then tags the repository volume with this member and registers the member
 * with its group. Until then the volume getters return null.
 */
package zaltevo.v1153api1.sam.jal;

import zaltevo.v1153api1.symbol.AbstractVolRef;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupMember;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupRef;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupRole;

public class AsyncMirrorGroupMemberInfo extends AsyncMirrorGroupMember implements ManagementObjectVersion
{
    /** Management Object Reference */
    private ManagementObjectReference m_Ref;
    
    /**
     * This field and the three volume fields below are filled only by swizzleReferences.
     */
    private AsyncMirrorGroupInfo m_AsyncMirrorGroupInfo;
    private VolumeInfo           m_BaseVolumeInfo;          
    private RemoteVolumeInfo     m_RemoteVolumeInfo;
    private ConcatVolumeInfo     m_RepositoryVolumeInfo;
    
    public AsyncMirrorGroupMemberInfo(AsyncMirrorGroupMember ayncMirrorGroupMemeber) 
    {
        super(ayncMirrorGroupMemeber);
        m_Ref = new ManagementObjectReference(ayncMirrorGroupMemeber.getMemberRef().getRefToken());        
    }

    @Override
    public void swizzleReferences(ObjectGraph objectGraph)
    {
        ManagementObjectReference  asyncMirrorGroupMgtRef;
        ManagementObjectReference  baseVolMgtRef;
        ManagementObjectReference  remoteVolMgtRef;
        ManagementObjectReference  repoVolMgtRef;
        
        AsyncMirrorGroupRef asyncMirrorGroupRef = this.getMirrorGroup();
        AbstractVolRef      baseVolRef          = this.getLocalVolume();
        AbstractVolRef      remoteVolRef        = this.getRemoteVolume();
        AbstractVolRef      repoVolRef          = this.getRepositoryVolume();        
    
        // Resolved before the volumes because the base-volume step reads its local role.
        if(asyncMirrorGroupRef != null)
        {
            asyncMirrorGroupMgtRef = new ManagementObjectReference(asyncMirrorGroupRef.getRefToken());
            m_AsyncMirrorGroupInfo = (AsyncMirrorGroupInfo)objectGraph.resolveReference(asyncMirrorGroupMgtRef);
            
        }
        if(baseVolRef != null)
        {
            baseVolMgtRef      = new ManagementObjectReference(baseVolRef.getRefToken());
            m_BaseVolumeInfo   = (VolumeInfo)objectGraph.resolveReference(baseVolMgtRef);
            // If the group did not resolve, the base volume keeps whatever role it already had.
            if(m_AsyncMirrorGroupInfo != null)
            {
                // local role 1 is primary
                if(m_AsyncMirrorGroupInfo.getLocalRole().getValue()== AsyncMirrorGroupRole.ASYNC_MIRROR_GROUP_ROLE_PRIMARY)
                    m_BaseVolumeInfo.setVolumeRole(15);
                else
                    m_BaseVolumeInfo.setVolumeRole(16);
            }
        }
        if(remoteVolRef != null)
        {
            remoteVolMgtRef    = new ManagementObjectReference(remoteVolRef.getRefToken());
            m_RemoteVolumeInfo = (RemoteVolumeInfo)objectGraph.resolveReference(remoteVolMgtRef);
        }
        if(repoVolRef != null)
        {
            repoVolMgtRef          = new ManagementObjectReference(repoVolRef.getRefToken());
            m_RepositoryVolumeInfo = (ConcatVolumeInfo)objectGraph.resolveReference(repoVolMgtRef);
            // Links the repository volume back to this member, so that code holding only the
            // volume can reach its owner.
            m_RepositoryVolumeInfo.setAssociatedObject(this);
        }        
        // Registration runs on every call, and addAsynchMirrorGroupMemberInfo does not skip
        // duplicates.
        if(m_AsyncMirrorGroupInfo != null)
        {
            m_AsyncMirrorGroupInfo.addAsynchMirrorGroupMemberInfo(this);
        }
            
    }

    public VolumeInfo getBaseVolumeInfo()
    {
        return m_BaseVolumeInfo;
    }

    public RemoteVolumeInfo getRemoteVolumeInfo()
    {
        return m_RemoteVolumeInfo;
    }    

    public long getTotalRepositoryCapacity()
    {
        // Dereferences the resolved repository directly, so it needs a prior swizzleReferences
        // call that found a repository volume.
        return m_RepositoryVolumeInfo.getAggregateCapacity();
    }

    public ConcatVolumeInfo getRepositoryInfo()
    {
        return m_RepositoryVolumeInfo;
    }

    @Override
    public ManagementObjectReference getReference()
    {
        return m_Ref;
    }

    @Override
    public boolean isRoot()
    {
        return false;
    }
    
    public AsyncMirrorGroupInfo getAsyncMirrorGroupInfo()
    {
        return m_AsyncMirrorGroupInfo;
    }
}
