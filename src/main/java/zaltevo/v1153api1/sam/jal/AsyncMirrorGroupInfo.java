/*
 * Wraps one asynchronous mirror group record. It keys the wrapper on a management reference built
 * from the group's ref token and caches the decoded user label. Member wrappers append themselves
 * through the add methods when their own references are resolved. swizzleReferences resolves the
 * remote target from the object graph, and getConnectionTypeString depends on that. The status
 * string and icon apply the same precedence (orphan, then role conflict, then paused or suspended,
 * then group state). Equality and hashing use only the reference.
 */
package zaltevo.v1153api1.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.symbol.AsyncMirrorGroup;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupRole;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupState;
import zaltevo.v1153api1.symbol.AsyncMirrorSyncActivity;
import zaltevo.v1153api1.symbol.UnicodeTranslator;

import java.net.URL;
import java.util.ArrayList;
import java.util.logging.Level;

public class AsyncMirrorGroupInfo extends AsyncMirrorGroup implements ManagementObjectVersion 
{
	/**
	 * Both member lists grow only through the add methods, which do not check for duplicates, so
	 * an object added twice appears twice in the returned arrays.
	 */
	private ArrayList<AsyncMirrorGroupMemberInfo> m_MemeberInfos = new ArrayList<AsyncMirrorGroupMemberInfo>();
	private ArrayList<AsyncMirrorGroupIncompleteMemberInfo> m_IncompleteMemeberInfos = new ArrayList<AsyncMirrorGroupIncompleteMemberInfo>();
    
    /** Management Object Reference */
    private ManagementObjectReference m_Ref;
    private String m_UserAssignedLabel;
	/**
	 * Stays null until swizzleReferences resolves it, and stays null if resolution fails.
	 */
	private RemoteTargetInfo m_RemoteTarget;
	
	public AsyncMirrorGroupInfo(AsyncMirrorGroup asynchMirrorGroup) 
	{
        super(asynchMirrorGroup);
		// The reference comes from the group's ref token, so two wrappers of the same group
		// compare equal whatever their other fields hold.
		m_Ref = new ManagementObjectReference(asynchMirrorGroup.getGroupRef().getRefToken());        
		// The label is decoded once here, and getUserAssignedLabel returns this cached string
		// rather than decoding the current label again.
		m_UserAssignedLabel = UnicodeTranslator.getString(this.getLabel().getValue());
	}

	public AsyncMirrorGroupMemberInfo[] getAssociatedMembers() 
	{
		// Returns a fresh array sized to the list, so an empty list gives a zero-length array, and
		// members added later do not appear in an array already returned.
		return m_MemeberInfos.toArray(new AsyncMirrorGroupMemberInfo[m_MemeberInfos.size()]);
	}

	public AsyncMirrorGroupIncompleteMemberInfo[] getAssociatedIncompleteMembers() 
	{
		return m_IncompleteMemeberInfos.toArray(new AsyncMirrorGroupIncompleteMemberInfo[m_IncompleteMemeberInfos.size()]);
	}	

	public void addAsynchMirrorGroupMemberInfo(AsyncMirrorGroupMemberInfo asynchMirrorGroupMemeber)
    {
		m_MemeberInfos.add(asynchMirrorGroupMemeber);
    }

	public void addAsynchMirrorGroupIncompleteMemberInfo(AsyncMirrorGroupIncompleteMemberInfo asynchMirrorGroupIncompeleteMemeber)
    {
		m_IncompleteMemeberInfos.add(asynchMirrorGroupIncompeleteMemeber);
    }	

    @Override
    public void swizzleReferences(ObjectGraph objectGraph)
    {
    	ManagementObjectReference remoteTarget = null;
        
        // Resolution only runs while the field is null, so after one success, later calls do
        // nothing; after a failure, the next call tries again.
        if (m_RemoteTarget == null)
        {
        	remoteTarget = new ManagementObjectReference(getMirrorChannelRemoteTarget().getRefToken());
            // The cast throws ClassCastException if the graph maps this reference to an object
            // that is not a RemoteTargetInfo.
            m_RemoteTarget   = (RemoteTargetInfo)objectGraph.resolveReference(remoteTarget);
            if (m_RemoteTarget == null)
            {
                // A failed lookup is only logged; the field stays null and getConnectionTypeString
                // then reports UNKNOWN.
                Trace.getComponent(0).println(Level.WARNING, 
                "**** AsyncMirrorGroupInfo: ref " + Trace.bytesToString(getReference().getRawRef()) +
                " contains bad getMirrorChannelRemoteTarget " + Trace.bytesToString(remoteTarget.getRawRef()));
            }
        } 
    }

    @Override
    public ManagementObjectReference getReference()
    {
        return m_Ref;
    }

    
	/**
	 * @return Returns the m_UserAssignedLabel.
	 */
	public String getUserAssignedLabel() {
		return m_UserAssignedLabel;
	}

    @Override
    public boolean isRoot()
    {
        return false;
    }
    
    /**
     * Get the human readable status of the mirror group.
     */
    public String getStatusString() 
    {
    	// The flag checks run before the group state, so they take precedence; for example, a
    	// group that is both orphaned and paused reports ORPHAN, and a paused optimal group
    	// reports PAUSED.
    	if (this.getOrphanGroup() == true)
    		return  Resource.getString("ORPHAN");
    	else if (this.isRoleConflict() == true)
    		return  Resource.getString("DUAL_ROLE_CONFLICT");
    	else if (this.isSyncPaused() == true)
			return Resource.getString("PAUSED");
    	else if (this.getSyncSuspended() == true)
			return Resource.getString("AMG_STATUS_SUSPENDED");
    	else
    	{
	    	// Reached only when no flag applies; the explicit unknown state and any unlisted state
	    	// value both map to the same unknown string.
	    	switch(this.getGroupState().getValue())
	    	{
	    		case AsyncMirrorGroupState.ASYNC_MIRROR_GROUP_STATE_UNKNOWN:
					return Resource.getString("AMG_STATUS_UNKNOWN");
					
	    		case AsyncMirrorGroupState.ASYNC_MIRROR_GROUP_STATE_INITIAL_SYNC:
					return Resource.getString("AMG_STATUS_INITIAL_SYNC");
					
	    		case AsyncMirrorGroupState.ASYNC_MIRROR_GROUP_STATE_OPTIMAL:
					return Resource.getString("AMG_STATUS_OPTIMAL");
					
	    		case AsyncMirrorGroupState.ASYNC_MIRROR_GROUP_STATE_DEGRADED:
					return Resource.getString("AMG_STATUS_DEGRADED");
					
	    	    case AsyncMirrorGroupState.ASYNC_MIRROR_GROUP_STATE_RP_FAILED:
					return Resource.getString("AMG_STATUS_FAILED");
					
	    	    default:
					return Resource.getString("AMG_STATUS_UNKNOWN");
	    	}  	
    	}	
    }
    
    public String getLocalRoleString()
    {
		// Any role value other than primary or secondary, including an unset one, yields the
		// generic UNKNOWN string.
		switch(this.getLocalRole().getValue())
		{
			case AsyncMirrorGroupRole.ASYNC_MIRROR_GROUP_ROLE_PRIMARY:
				return Resource.getString("MIRROR_ROLE_PRIMARY");

			case AsyncMirrorGroupRole.ASYNC_MIRROR_GROUP_ROLE_SECONDARY:
				return Resource.getString("MIRROR_ROLE_SECONDARY");

			default:
				return Resource.getString("UNKNOWN");
		}
    }
    
    public String getRemoteRoleString()
    {
		switch(this.getRemoteRole().getValue())
		{
			case AsyncMirrorGroupRole.ASYNC_MIRROR_GROUP_ROLE_PRIMARY:
				return Resource.getString("MIRROR_ROLE_PRIMARY");

			case AsyncMirrorGroupRole.ASYNC_MIRROR_GROUP_ROLE_SECONDARY:
				return Resource.getString("MIRROR_ROLE_SECONDARY");

			default:
				return Resource.getString("UNKNOWN");
		}
    }
    /**
     * Get the icon to display for this mirror group.
     */
    public URL getStatusIconURL() 
    {
		// Uses the same precedence as getStatusString, except that paused and suspended share one
		// icon.
		if (this.getOrphanGroup() == true) 
		{
			return Resource.getIconURL("ICON_ORPHAN");
		} 
		else if (this.isRoleConflict() == true) 
		{
			return Resource.getIconURL("ICON_PROPS_DUALROLE");
		} 
		else if (this.isSyncPaused() == true || this.getSyncSuspended() == true) 
		{
			return Resource.getIconURL("ICON_PROPS_SUSP");
		} 
		else
		{
	    	// An unknown or unlisted group state falls to the default and gets the needs-attention
	    	// icon, not a separate unknown icon.
	    	switch(this.getGroupState().getValue())
	    	{
		    	case AsyncMirrorGroupState.ASYNC_MIRROR_GROUP_STATE_INITIAL_SYNC:
		    		return Resource.getIconURL("ICON_INITIAL_SYNC");
		    		
		    	case AsyncMirrorGroupState.ASYNC_MIRROR_GROUP_STATE_OPTIMAL:
		    		return Resource.getIconURL("ICON_OPTIMAL");
		    		
		    	case AsyncMirrorGroupState.ASYNC_MIRROR_GROUP_STATE_DEGRADED:
		    		return Resource.getIconURL("ICON_PROPS_DEGRADED");
		    		
		    	case AsyncMirrorGroupState.ASYNC_MIRROR_GROUP_STATE_RP_FAILED:
		    		return Resource.getIconURL("ICON_PROPS_FAILED");		    		
		    		
		    	default:
		    			return Resource.getIconURL("ICON_NEEDATT");
	    	}		
		}   	
    }
    
    /**
     * Check if the Async Mirroring  is suspended or out of sync.
     * @return boolean 
     */
    public boolean getSyncSuspended() 
    {
    	// Only the internal and user suspension activities count; a paused activity is reported by
    	// isSyncPaused instead, and getStatusString checks that first.
    	if (this.getSyncActivity().getValue() == AsyncMirrorSyncActivity.ASYNC_MIRROR_SYNC_ACTIVITY_INTERNALLY_SUSPENDED
    		|| this.getSyncActivity().getValue() == AsyncMirrorSyncActivity.ASYNC_MIRROR_SYNC_ACTIVITY_USER_SUSPENDED)
    		return true;
    	else
    		return false;
    }
    
    /**
     * Check if the synchronization is paused.
     * @return boolean 
     */
    public boolean isSyncPaused() 
    {
    	if (this.getSyncActivity().getValue() == AsyncMirrorSyncActivity.ASYNC_MIRROR_SYNC_ACTIVITY_PAUSED)
    		return true;
    	else
    		return false;
    }    
    
    /**
     * Check if this mirror is in a state where both local and remote volumes are in the same role.
     * i.e. they are both primary/primary or secondary/secondary.
     * @return boolean 
     */
    public boolean isRoleConflict()
    {
    	boolean isRoleConflict = false;
    	
        // True only when both sides hold the same known role; for example, local primary with
        // remote secondary gives false, and any unknown role on either side also gives false.
        if ((this.getLocalRole().getValue() == AsyncMirrorGroupRole.ASYNC_MIRROR_GROUP_ROLE_PRIMARY &&
            this.getRemoteRole().getValue() == AsyncMirrorGroupRole.ASYNC_MIRROR_GROUP_ROLE_PRIMARY) ||
            (this.getLocalRole().getValue() == AsyncMirrorGroupRole.ASYNC_MIRROR_GROUP_ROLE_SECONDARY &&
            this.getRemoteRole().getValue() == AsyncMirrorGroupRole.ASYNC_MIRROR_GROUP_ROLE_SECONDARY))
        {
            isRoleConflict = true;
        }        
        
        return isRoleConflict;
    }
    
    /**
     * Get the human readable string for connection type.
     */
    public String getConnectionTypeString()
    {
    	// Before swizzleReferences succeeds, the remote target is null, so the connection type
    	// cannot be read.
    	if (m_RemoteTarget == null)
    		return Resource.getString("UNKNOWN");
    	// Only interface types 2 and 5 have their own strings; every other value yields UNKNOWN.
    	switch(m_RemoteTarget.getIoInterfaceType())
    	{
    		case 2:
    			return Resource.getString("MIRROR_CONNECTION_TYPE_FIBRE");    			
    			
    		case 5:
    			return Resource.getString("MIRROR_CONNECTION_TYPE_ISCSI");    			

    		default:
    			return Resource.getString("UNKNOWN");
    	}
    }
    
    @Override
    public final boolean equals(Object object)  
    {  
        if (object == this)
            return true;

        if (!(object instanceof AsyncMirrorGroupInfo))
            return false;
        
        // Compares only the references, which matches hashCode below; the method is final, so
        // subclasses cannot break that pairing.
        return (((AsyncMirrorGroupInfo)object).m_Ref.equals(m_Ref));
    }

    @Override
    public int hashCode()
    {
        return m_Ref.hashCode();
    }
    
}
