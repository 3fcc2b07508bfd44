package zaltevo.v1084api04.sam.jal;

public final class VolumeRole
{
	public final static int VOLROLE_RVM_PRIMARY_VOLUME		   = 0;		// D1c volume
	public final static int VOLROLE_RVM_SECONDARY_VOLUME		   = 1;		// D1c ghost
	public final static int VOLROLE_RVM_METADATA_VOLUME		   = 2;		// D1c metadata volume
	public final static int VOLROLE_COPY_SOURCE_VOLUME		   = 3;		// Snapcopy source
	public final static int VOLROLE_COPY_TARGET_VOLUME		   = 4;		// Snapcopy target
	public final static int VOLROLE_SNAP_BASE_VOLUME		   = 5;		// Snapshot base
	public final static int VOLROLE_SNAP_REPOSITORY_VOLUME		   = 6;		// Snapshot repository
	public final static int VOLROLE_GHOST_VOLUME			   = 7;		// Generic ghost volume
	public final static int VOLROLE_LOCAL_VOLUME			   = 8;		// Local volume related to storage array
	public final static int VOLROLE_REMOTE_VOLUME			   = 9;		// Remote volume related to storage array
	public final static int VOLROLE_MAPPABLE_VOLUME			   = 10;	// Normal volume ( mappable )
	public final static int VOLROLE_MAPPED_VOLUME			   = 11;	// Mapped volume
	public final static int VOLROLE_CONCAT_REPOSITORY_VOLUME	   = 12;	// Concatenation repository
	public final static int VOLROLE_PIT_CONSISTENCY_GROUP_MEMBER 	   = 13;	// Consistency group member - cannot support PiT rollback separately
	public final static int VOLROLE_ARVM_PRIMARY_VOLUME        = 14;
	public final static int VOLROLE_ARVM_SECONDARY_VOLUME      = 15;
	
	private final static int NUM_VOLROLES = 16;		// always 1 more than highest # from above
	
	// an array where index = role
	private boolean m_RoleArray [];
	
	// -------------------------------------------------------------------------
	public VolumeRole()
	{
		m_RoleArray = new boolean [NUM_VOLROLES];
		for (int ii=0; ii<m_RoleArray.length; ii++)
		{
			m_RoleArray [ii] = false;
		}
	}
	
	/**
	 * Copy constructor
	 * 
	 * @param rhs
	 */
	public VolumeRole(VolumeRole rhs) 
	{
		m_RoleArray = new boolean [NUM_VOLROLES];
		for (int ii=0; ii<m_RoleArray.length; ii++) 
		{
			m_RoleArray[ii] = rhs.m_RoleArray[ii];
		}
		
	}
	
	// -------------------------------------------------------------------------
	public void addRole( int whichRole )
	{
		// check the index range first
		if( ((whichRole < 0) || (whichRole >=m_RoleArray.length) ) )
			return;
			
		// add it..
		m_RoleArray [whichRole] = true;
	}
	
	// -------------------------------------------------------------------------
	void clearRole( int whichRole )
	{
		if( ((whichRole < 0) || (whichRole >=m_RoleArray.length) ) )
			return;
			
		m_RoleArray [whichRole] = false;
	}

	// -------------------------------------------------------------------------
	public void clearAllRoles()
	{
		for (int ii=0; ii<m_RoleArray.length; ii++)
		{
			m_RoleArray [ii] = false;
		}
	
	}

	// ----------------------------------------------------------------------------------
	public boolean hasNoRoles()
	{
		for( int jj = 0; jj < m_RoleArray.length; jj++ )
		{
			// if any have a role at all( non-zero ), then we do have roles
			if(m_RoleArray[ jj ] == true)
				return false;
		}

		// we get here, then we have no roles..
		return true;
	}	

	// -------------------------------------------------------------------------
	public boolean hasRole( int whichRole )
	{
		if( ((whichRole < 0) || (whichRole >=m_RoleArray.length) ) )
			return false;

		return m_RoleArray [whichRole];
	}


	// ----------------------------------------------------------------------------------
	public boolean hasBasicRoles()
	{
		// return true if it has neither of the roles listed below
		boolean basicRole = m_RoleArray[ VOLROLE_RVM_METADATA_VOLUME ] || m_RoleArray[ VOLROLE_SNAP_REPOSITORY_VOLUME ];

		if( basicRole )
			return false;
		return true;

	}

	// ----------------------------------------------------------------------------------
	// compare the two volume roles to see if they are the same
	// return true if they are the same
	public boolean areRolesEqual( VolumeRole rhs )
	{
		// check each role
		for( int ii = 0; ii < VolumeRole.NUM_VOLROLES; ii++)
		{
			if( hasRole(ii) != rhs.hasRole(ii) )
				return false;
		}
		// they must be equal
		return true;

	}

	// -------------------------------------------------------------------------
	public String toString()
	{
		StringBuffer sbRtn = new StringBuffer();
		boolean displayedOne = false;
	
		sbRtn.append("has roles: ");
	
		for (int ii=0; ii<VolumeRole.NUM_VOLROLES; ii++)
		{
			if( hasRole(ii) )
			{			
				if( displayedOne )
					sbRtn.append(",");
				else
					displayedOne = true;

				switch (ii)
				{
				case VolumeRole.VOLROLE_RVM_PRIMARY_VOLUME:
					sbRtn.append(" Rvm_primary");
					break;
					
				case VolumeRole.VOLROLE_RVM_SECONDARY_VOLUME:
					sbRtn.append(" Rvm_secondary");
					break;
					
				case VolumeRole.VOLROLE_RVM_METADATA_VOLUME:
					sbRtn.append(" Rvm_metadata");
					break;
	
				case VolumeRole.VOLROLE_COPY_SOURCE_VOLUME:
					sbRtn.append(" Copy_source");
					break;
	
				case VolumeRole.VOLROLE_COPY_TARGET_VOLUME:
					sbRtn.append(" Copy_target");
					break;
	
				case VolumeRole.VOLROLE_SNAP_BASE_VOLUME:
					sbRtn.append(" Snap_base");
					break;
	
				case VolumeRole.VOLROLE_SNAP_REPOSITORY_VOLUME:
					sbRtn.append(" Snap_repository");
					break;
					
				case VolumeRole.VOLROLE_GHOST_VOLUME:
					sbRtn.append(" Ghost");
					break;
					
				case VolumeRole.VOLROLE_LOCAL_VOLUME:
					sbRtn.append(" Local");
					break;
					
				case VolumeRole.VOLROLE_REMOTE_VOLUME:
					sbRtn.append(" Remote");
					break;

				case VolumeRole.VOLROLE_MAPPABLE_VOLUME:
					sbRtn.append(" Mappable");
					break;

				case VolumeRole.VOLROLE_MAPPED_VOLUME:
					sbRtn.append(" Mapped");
					break;

				case VolumeRole.VOLROLE_CONCAT_REPOSITORY_VOLUME:
					sbRtn.append(" Repository Member");
					break;

				case VolumeRole.VOLROLE_PIT_CONSISTENCY_GROUP_MEMBER:
					sbRtn.append(" Consistency Group Member");
					break;
					
				default:
					sbRtn.append( " Role#" + ii );
					break;
							
				}
			}
		}

		// if nothing is displayed, give them "none'
		if( displayedOne == false )
			sbRtn.append(" None");

		return( sbRtn.toString() );
	
	}
}
