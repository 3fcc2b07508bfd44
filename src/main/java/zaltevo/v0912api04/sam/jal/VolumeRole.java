package zaltevo.v0912api04.sam.jal;

/** The VolumeRole class is used by the VolumeInfo to determine
 * the volume's role in the storage array. */

public final class VolumeRole	
{							
	/** Identifies the primary volume in a remote volume mirror pair. */
	public final static int VOLROLE_RVM_PRIMARY_VOLUME = 0;
	/** Identifies the secondary volume in a remote volume mirror pair. */
	public final static int VOLROLE_RVM_SECONDARY_VOLUME = 1;
	/** Identifies the source volume in a volume copy pair. */
	public final static int VOLROLE_COPY_SOURCE_VOLUME = 2;
	/** Identifies the target volume in a volume copy pair. */
	public final static int VOLROLE_COPY_TARGET_VOLUME = 3;
	/** Identifies the base volume in a snapshot volume. */
	public final static int VOLROLE_SNAP_BASE_VOLUME = 4;

	private final static int NUM_VOLROLES = 5;

	private final boolean[] m_RoleArray = new boolean[NUM_VOLROLES]; 
	
	public VolumeRole()
	{
		super();
		initialize();
	}

	private void initialize()
	{
		for (int i=0; i < m_RoleArray.length; i++)
			m_RoleArray[i] = false;
	}

	void setVolumeRole(int whichRole)
	{
		if ((whichRole >=0) && 
				(whichRole < m_RoleArray.length))
			m_RoleArray[whichRole] = true;
	}	

	void clearVolumeRole(int whichRole)
	{
		if ((whichRole >=0) && 
				(whichRole < m_RoleArray.length))
			m_RoleArray[whichRole] = false;
	}	

	/** Returns true if the volume has the specified role. */
	public boolean hasVolumeRole(int whichRole)
	{
		if ((whichRole >=0) && 
				(whichRole < m_RoleArray.length))
			return m_RoleArray[whichRole];
		return false;
	}	

	/** Returns true if the volume roles are identical. */
	public boolean areVolumeRolesEqual(VolumeRole comparedIn)
	{
		for (int x = 0; x < NUM_VOLROLES; x++)
		{
			if (hasVolumeRole(x) != comparedIn.hasVolumeRole(x))
				return false;
		}
		return true;
	}
}
