/*
 * Keeps one boolean flag for each volume role code from 0 to 4, which code in this package sets or
 * clears and any caller can query or compare. The set, clear and query methods silently ignore
 * codes outside that range.
 */
package zaltevo.v0912api01.sam.jal;

public final class VolumeRole {
    // volume roles
public static final int VOLROLE_RVM_PRIMARY_VOLUME = 0;
public static final int VOLROLE_RVM_SECONDARY_VOLUME = 1;
public static final int VOLROLE_COPY_SOURCE_VOLUME = 2;
public static final int VOLROLE_COPY_TARGET_VOLUME = 3;
public static final int VOLROLE_SNAP_BASE_VOLUME = 4;
private static final int NUM_VOLROLES = 5;
/**
 * The array is indexed directly by role code, so NUM_VOLROLES must stay one greater than the
 * highest VOLROLE constant.
 */
private final boolean m_RoleArray[] = new boolean[NUM_VOLROLES];

	public VolumeRole()
	{
		for (int i = 0; i < m_RoleArray.length; ++i)
		{
			m_RoleArray[i] = false;
		}
	}
	
	void setVolumeRole(int volRole)
	{
		if (volRole >= 0 && volRole < m_RoleArray.length)
		{
			m_RoleArray[volRole] = true;
		}
	}
	
	void clearVolumeRole(int volRole)
	{
		if (volRole >= 0 && volRole < m_RoleArray.length)
		{
			m_RoleArray[volRole] = false;
		}
	}
	
	public boolean hasVolumeRole(int volRole)
	{
		if (volRole >= 0 && volRole < m_RoleArray.length)
		{
			return m_RoleArray[volRole];
		}
		// Out-of-range codes, such as -1 or 5, read as not held.
		return false;
	}
	
	public boolean areVolumeRolesEqual(VolumeRole volRole)
	{
		// Both sides are read through hasVolumeRole, so a null argument throws
		// NullPointerException.
		for (int i = 0; i < NUM_VOLROLES; ++i)
		{
			if (this.hasVolumeRole(i) != volRole.hasVolumeRole(i))
			{
				return false;
			}
		}
		return true;
	}
}
