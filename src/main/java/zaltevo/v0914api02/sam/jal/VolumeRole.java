/*
 * Keeps one boolean flag per known volume role in a twelve-slot array indexed by the VOLROLE
 * constants, so a volume can hold any combination of roles at once. VolumeInfo owns one instance
 * per volume and reads it through hasRole, hasBasicRoles and areRolesEqual. addRole, clearRole and
 * hasRole check the index, ignoring it or answering false for anything outside 0 to 11, while the
 * other methods loop over the array or use the constants directly. toString renders the set flags
 * in index order.
 */
package zaltevo.v0914api02.sam.jal;

//*********************************************************************************
//
// This class provides flag settings to indicate all known multiple roles a volume
// can fullfill.
//
//********************************************************************************
public final class VolumeRole
{
	public static final int VOLROLE_RVM_PRIMARY_VOLUME       = 0;
	public static final int VOLROLE_RVM_SECONDARY_VOLUME     = 1;
	public static final int VOLROLE_RVM_METADATA_VOLUME      = 2;
        public static final int VOLROLE_COPY_SOURCE_VOLUME       = 3;
	public static final int VOLROLE_COPY_TARGET_VOLUME       = 4;
	public static final int VOLROLE_SNAP_BASE_VOLUME         = 5;
        public static final int VOLROLE_SNAP_REPOSITORY_VOLUME   = 6;
        public static final int VOLROLE_GHOST_VOLUME             = 7;
	public static final int VOLROLE_LOCAL_VOLUME             = 8;
	public static final int VOLROLE_REMOTE_VOLUME            = 9;
	public static final int VOLROLE_MAPPABLE_VOLUME          = 10;
	public static final int VOLROLE_MAPPED_VOLUME            = 11;

	/**
	 * Must stay one more than the highest VOLROLE constant: the array size and the loops in
	 * areRolesEqual and toString depend on it, and addRole ignores any role at or beyond it.
	 */
	private static final int NUM_VOLROLES = 12;
	private boolean m_RoleArray[];

	public VolumeRole()
	{
		m_RoleArray = new boolean[NUM_VOLROLES];

		// initialize to unset
		for (int index=0; index<m_RoleArray.length; index++)
                {
                    m_RoleArray[index] = false;
                }
	}

	public VolumeRole(VolumeRole source)
	{
		// Copies every flag into a fresh array, so later changes to either object leave the other
		// alone; a null source throws NullPointerException.
		m_RoleArray = new boolean[NUM_VOLROLES];

		// deep copy from source flags
		for (int index=0; index<m_RoleArray.length; index++)
                {
                    m_RoleArray[index] = source.m_RoleArray[index];
                }
	}

	public void addRole(int role)
	{
		// Out-of-range values are ignored without error: addRole(12) or addRole(-1) changes
		// nothing.
		if (role >= 0 && role < m_RoleArray.length)
                {
                    m_RoleArray[role] = true;
                }
	}

	/**
	 * Package-private, unlike addRole, so only code in this package can remove a single role.
	 */
	void clearRole(int role)
	{
		if (role >= 0 && role < m_RoleArray.length)
                {
                    m_RoleArray[role] = false;
                }
	}

	public void clearAllRoles()
	{
		for (int index=0; index<m_RoleArray.length; index++)
                {
                    m_RoleArray[index] = false;
                }
	}

        // Abstract the definition of the basic logical volume type as:
        //   NOT( internal use only volume  - VOLROLE_RVM_METADATA_VOLUME  OR
        //        sub-volumes used to support a base volume - VOLROLE_SNAP_REPOSITORY_VOLUME)
        //
	public boolean hasBasicRoles()
	{
		// Roles other than these two do not affect the result: {SNAP_BASE, MAPPED} gives true,
		// {SNAP_REPOSITORY} gives false, and no roles at all gives true. The ghost check is left
		// to callers such as isBasicVolume.
		return !(m_RoleArray[VOLROLE_RVM_METADATA_VOLUME] ||
                         m_RoleArray[VOLROLE_SNAP_REPOSITORY_VOLUME]
                         );
	}

	public boolean hasRole(int role)
	{
		// An index outside 0 to 11 answers false rather than throwing.
		if (role >= 0 && role < m_RoleArray.length)
                {
                    return m_RoleArray[role];
                }

		return false;
	}

	public boolean hasNoRoles()
	{
		for (int index=0; index<m_RoleArray.length; index++)
		{
			if (m_RoleArray[index])
                        {
                            return false;
                        }
		}

		return true;
	}

	// compare all role flags
	public boolean areRolesEqual(VolumeRole rhs)
	{
		// Compares through hasRole on both sides, so two fresh instances are equal, and a null rhs
		// throws NullPointerException.
		for (int index=0; index< NUM_VOLROLES; index++)
		{
			// if we have differing flags, then roles are not equal
			if (this.hasRole(index) != rhs.hasRole(index))
                        {
                            return false;
                        }
		}

		return true;
	}

	// provide convenience toString method to get string equiv of current vol roles
	public String toString()
	{
		// The prefix ends in a space and every name starts with one, so roles 5 and 11 give "has
		// roles:  Snap_base, Mapped", and no roles give "has roles:  None".
		StringBuffer rolestring = new StringBuffer("has roles: ");

		boolean firstflag = false;
		for (int index=0; index<NUM_VOLROLES; index++)
		{
			if (hasRole(index))
			{
				if (!firstflag)
                                {
                                    firstflag = true;
                                }
                                else
                                {
                                    rolestring.append(",");
                                }

				switch(index)
				{
					case VolumeRole.VOLROLE_RVM_PRIMARY_VOLUME:
						rolestring.append(" Rvm_primary");
						break;
					case VolumeRole.VOLROLE_RVM_SECONDARY_VOLUME:
						rolestring.append(" Rvm_secondary");
						break;
					case VolumeRole.VOLROLE_RVM_METADATA_VOLUME:
						rolestring.append(" Rvm_metadata");
						break;
					case VolumeRole.VOLROLE_COPY_SOURCE_VOLUME:
						rolestring.append(" Copy_source");
						break;
					case VolumeRole.VOLROLE_COPY_TARGET_VOLUME:
						rolestring.append(" Copy_target");
						break;
					case VolumeRole.VOLROLE_SNAP_BASE_VOLUME:
						rolestring.append(" Snap_base");
						break;
					case VolumeRole.VOLROLE_SNAP_REPOSITORY_VOLUME:
						rolestring.append(" Snap_repository");
						break;
					case VolumeRole.VOLROLE_GHOST_VOLUME:
						rolestring.append(" Ghost");
						break;
					case VolumeRole.VOLROLE_LOCAL_VOLUME:
						rolestring.append(" Local");
						break;
					case VolumeRole.VOLROLE_REMOTE_VOLUME:
						rolestring.append(" Remote");
						break;
					case VolumeRole.VOLROLE_MAPPABLE_VOLUME:
						rolestring.append(" Mappable");
						break;
					case VolumeRole.VOLROLE_MAPPED_VOLUME:
						rolestring.append(" Mapped");
						break;
					// something is out of sync
					default:
						// Reached only if NUM_VOLROLES grows without a matching case; index 12
						// would print " Role#12".
						rolestring.append(" Role#" + index);
						break;
				}
			}
		}

		if (!firstflag)
                {
                    rolestring.append(" None");
                }

		return rolestring.toString();
	}
}
