/*
 * Presents a complete or an incomplete mirror group member through one interface. The constructor
 * chosen fixes which of the two fields is set, and the m_IsIncomplete flag records it. Every
 * getter branches on that flag. Incomplete members have no base or repository volume, so those
 * getters return null or NOT_AVAILABLE. The primary and secondary labels are chosen from the
 * group's local role. Equality and hashing use the wrapped member's reference.
 */
package zaltevo.v1153api1.sam.jal;

import zaltevo.v1153api1.symbol.AsyncMirrorGroupMemberState;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupRole;
import zaltevo.v1153api1.symbol.ConcatVolumeStatus;
import zaltevo.v1153api1.symbol.UnicodeTranslator;

public class AsyncMirrorGroupMirrorMemberInfo
{
	/**
	 * Returned by the label and status getters whenever the requested value does not exist for
	 * this member.
	 */
	private static final String NOT_AVAILABLE = "";

    private AsyncMirrorGroupMemberInfo m_AyncMirrorGroupMember;
    private AsyncMirrorGroupIncompleteMemberInfo m_AyncMirrorGroupIncompleteMember;
    /**
     * Exactly one of the two member fields is non-null, and this flag says which one; the methods
     * that skip the check would dereference the null field.
     */
    private boolean                 m_IsIncomplete;
    
    public AsyncMirrorGroupMirrorMemberInfo(AsyncMirrorGroupMemberInfo ayncMirrorGroupMember) 
    {
        m_AyncMirrorGroupMember = ayncMirrorGroupMember;
        m_IsIncomplete = false; 
    }

    public AsyncMirrorGroupMirrorMemberInfo(AsyncMirrorGroupIncompleteMemberInfo ayncMirrorGroupIncompleteMemeber) 
    {
        m_AyncMirrorGroupIncompleteMember = ayncMirrorGroupIncompleteMemeber;
        m_IsIncomplete = true; 
    }    

    public AsyncMirrorGroupIncompleteMemberInfo getAsyncMirrorGroupIncompleteMemberInfo()
    {
    	return m_AyncMirrorGroupIncompleteMember;
    }

    public AsyncMirrorGroupMemberInfo getAsyncMirrorGroupCompleteMemberInfo()
    {
    	return m_AyncMirrorGroupMember;
    }    

    public boolean isIncomplete()
    {
    	return m_IsIncomplete;
    }    

	public AsyncMirrorGroupInfo getAsyncMirrorGroupInfo() 
	{
		if (isIncomplete() == true)
			return m_AyncMirrorGroupIncompleteMember.getAsyncMirrorGroupInfo();
		else
			return m_AyncMirrorGroupMember.getAsyncMirrorGroupInfo();
	}

    public VolumeInfo getBaseVolumeInfo()
    {
		if (isIncomplete() == true)
			return null;			// There is no Base volume for an incomplete member
		else
			return m_AyncMirrorGroupMember.getBaseVolumeInfo();
    }

    public ConcatVolumeInfo getRepositoryInfo()
    {
		if (isIncomplete() == true)
			return null;		// There is no Repository volume for an incomplete member
		else
			return m_AyncMirrorGroupMember.getRepositoryInfo();
    }

	/**
	 * Get the Repository volume Capacity
	 * @return Long
	 */
	public Long getTotalRepositoryCapacity() 
	{
		if (isIncomplete() == true)
			return null;		// There is no Repository volume for an incomplete member
		else
			return m_AyncMirrorGroupMember.getTotalRepositoryCapacity();
	}

	/**
	 * @return the local volume label
	 */
	public String getLocalVolumeLabel() 
	{
		String userLabel = NOT_AVAILABLE;
		
		// Stays NOT_AVAILABLE for incomplete members and for complete members whose base volume
		// was not resolved.
		if (this.isIncomplete() == false)
		{
			VolumeInfo vol = m_AyncMirrorGroupMember.getBaseVolumeInfo();
			if (vol != null)
				userLabel = vol.getUserAssignedLabel();
		}
	
		return userLabel;
	}

	/**
	 * @return the remote volume label
	 */
	public String getRemoteVolumeLabel() 
	{
		RemoteVolumeInfo remoteVolume = null;
		String userLabel = NOT_AVAILABLE;
		
		// For an incomplete member, the remote label is the incomplete member's primary volume
		// label, so it matches getPrimaryVolumeLabel for the same object.
		if (this.isIncomplete() == true)
			userLabel = this.getPrimaryVolumeNameForIncompleteMember();
		else
		{
			remoteVolume = m_AyncMirrorGroupMember.getRemoteVolumeInfo();
			if (remoteVolume != null)
				userLabel = UnicodeTranslator.getString(remoteVolume.getRemoteVolUserLabel().getValue());
		}
	
		return userLabel;
	}

	/**
	 * @return the repository volume status
	 */
	public ConcatVolumeStatus getRepositoryStatus() 
	{
		// For complete members, the repository must have been resolved, because getRepositoryInfo
		// is dereferenced here without a check.
		if (this.isIncomplete() == true)
			return null;		// Incomplete members have no repository volume
		else
			return m_AyncMirrorGroupMember.getRepositoryInfo().getStatus();
	}

	/**
	 * @return the repository volume status string
	 */
	public String getRepositoryStatusString() 
	{
		if (this.isIncomplete() == true)
			return NOT_AVAILABLE;		// Incomplete members have no repository volume
		else
			return m_AyncMirrorGroupMember.getRepositoryInfo().getStatusString();
	}

	/**
	 * Get the primary volume name for an asyncMirrorGroupIncompleteMember.
	 * @return PrimaryVolumeName
	 */	
	public String getPrimaryVolumeNameForIncompleteMember()
	{
		if (this.isIncomplete() == true)
			return UnicodeTranslator.getString(m_AyncMirrorGroupIncompleteMember.getPrimaryVolUserLabel().getValue());
		else
			return null;
	}

	/**
	 * @return the primary volume label
	 */
	public String getPrimaryVolumeLabel() 
	{
		if (this.isIncomplete() == true)
			return getPrimaryVolumeNameForIncompleteMember();
		else
		{
            // Reads the owning group's local role, so the group must have been resolved on the
            // complete member.
            AsyncMirrorGroupInfo amgInfo = this.getAsyncMirrorGroupCompleteMemberInfo().getAsyncMirrorGroupInfo();

			// The local volume is primary only when the local role is primary; any other value,
			// including an unknown role, treats the remote label as primary.
			if(amgInfo.getLocalRole().getValue() == AsyncMirrorGroupRole.ASYNC_MIRROR_GROUP_ROLE_PRIMARY)
            // local volume is the primary volume
				return this.getLocalVolumeLabel();
			else
            // remote volume is the primary volume
				return this.getRemoteVolumeLabel();
		}
	}

	/**
	 * @return the secondary volume label
	 */
	public String getSecondaryVolumeLabel() 
	{
		String secondaryVolName = NOT_AVAILABLE;
		
		// Incomplete members have no secondary label and return NOT_AVAILABLE; complete members
		// get the side opposite to the one getPrimaryVolumeLabel picks.
		if (this.isIncomplete() == false)
		{
            AsyncMirrorGroupInfo amgInfo = this.getAsyncMirrorGroupCompleteMemberInfo().getAsyncMirrorGroupInfo();

			if(amgInfo.getLocalRole().getValue() == AsyncMirrorGroupRole.ASYNC_MIRROR_GROUP_ROLE_PRIMARY)
			// remote volume is the secondary volume
				secondaryVolName = this.getRemoteVolumeLabel();		
			else
			// local volume is the secondary volume
				secondaryVolName = this.getLocalVolumeLabel();	
		}	
		
		return secondaryVolName;
	}

	/**
	 * @return String
	 */
	public String getStatusString() 
	{
		return JALUtil.getAsyncMirrorGroupMemberStateAsString(getMemberState());
	}



	/**
	 * @return AsyncMirrorGroupMemberState
	 */
	public AsyncMirrorGroupMemberState getMemberState() 
	{
		// For incomplete members the state is built here rather than read, ORPHAN if the orphan
		// flag is set and INCOMPLETE otherwise, with a new state object on each call.
		if(this.isIncomplete())
		{
			if(this.getAsyncMirrorGroupIncompleteMemberInfo().getOrphanIncompleteMember())
			{
				return new AsyncMirrorGroupMemberState(AsyncMirrorGroupMemberState.ASYNC_MIRROR_MEMBER_STATE_ORPHAN);				
			}
			else
			{
				return new AsyncMirrorGroupMemberState(AsyncMirrorGroupMemberState.ASYNC_MIRROR_MEMBER_STATE_INCOMPLETE);		
			}
		}
		else
		{
				return this.getAsyncMirrorGroupCompleteMemberInfo().getMemberState();
		}
	}
	
	
	
	/**
	 * @return long
	 */
	public long getMirroredPairCapacity() 
	{
		// An incomplete member reports its primary volume capacity as is.
		if(this.isIncomplete() == true)
		{
			return m_AyncMirrorGroupIncompleteMember.getPrimaryVolCapacity();			
		}
		else
		{
			// Both sides exist, so the pair can hold only the smaller of the two; for example, a
			// 100 local and a 120 remote capacity give 100.
			if(m_AyncMirrorGroupMember.getMemberState().getValue() != AsyncMirrorGroupMemberState.ASYNC_MIRROR_MEMBER_STATE_INCOMPLETE)
			{
				return (Math.min(m_AyncMirrorGroupMember.getBaseVolumeInfo().getCapacity(), 
	            			 m_AyncMirrorGroupMember.getRemoteVolumeInfo().getRemoteVolCapacity()));						
			}
			else
			{
				// A complete member whose own state is INCOMPLETE uses only the local capacity,
				// and its remote volume is not read.
				return (m_AyncMirrorGroupMember.getBaseVolumeInfo().getCapacity());						
			}
		}
	}
	
	

	
    @Override
    public int hashCode()
    {
        // Hashes the reference of whichever member is held, which keeps the hash consistent with
        // equals.
        if (this.isIncomplete() == true)
            return m_AyncMirrorGroupIncompleteMember.getReference().hashCode();
        else
            return m_AyncMirrorGroupMember.getReference().hashCode();
    }

    @Override
    public boolean equals(Object object)
    {
        if (this == object)
            return true;
    
        if(object instanceof AsyncMirrorGroupMirrorMemberInfo )
        {
            AsyncMirrorGroupMirrorMemberInfo anotherObject = 
                (AsyncMirrorGroupMirrorMemberInfo) object;

            // A complete and an incomplete wrapper are never equal, even if their references
            // happen to match.
            if(this.isIncomplete() == anotherObject.isIncomplete())
            {
                if(this.isIncomplete() == true)
                {
                    return m_AyncMirrorGroupIncompleteMember.getReference().equals(
                    		anotherObject.getAsyncMirrorGroupIncompleteMemberInfo().getReference());                    
                }
                else
                {
                    return m_AyncMirrorGroupMember.getReference().equals(
                    		anotherObject.getAsyncMirrorGroupCompleteMemberInfo().getReference());                                        
                }
            }
        }                
        return false;
    }    
}
