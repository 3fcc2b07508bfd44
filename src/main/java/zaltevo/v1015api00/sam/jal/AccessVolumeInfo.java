package zaltevo.v1015api00.sam.jal;

import zaltevo.v1015api00.sam.util.DisplayCapacity;
import zaltevo.v1015api00.symbol.AbstractVolRef;
import zaltevo.v1015api00.symbol.AccessVolume;
import zaltevo.v1015api00.symbol.RAIDLevel;
import zaltevo.v1015api00.symbol.VolumeGroup;
import zaltevo.v1015api00.symbol.VolumePerms;

/**
 *
 * Represents an access volume in an ObjectGraph.
 *
 * @see zaltevo.v1015api00.symbol.AccessVolume
 * @see ManagementObjectVersion
 * 
 */
public class AccessVolumeInfo extends AccessVolume
		implements ManagementObjectVersion, VolumeInterface {

	private ManagementObjectReference m_Ref;
	private VolumeType  m_VolumeType = null;
	private VolumeRole m_VolumeRole = null;
	private ComparableUserLabel m_ComparableUserLabel;

	//Access Volume specific constructs
	private static VolumePerms m_VolumePerms;
	private static DisplayCapacity m_DisplayCapacity;
	private static VolumeGroupInfo m_VolumeGroupInfo;
	private static RAIDLevel m_RAIDLevel;

	/**
	 * Constructor for AccessVolumeInfo.
	 *
	 * @param accessVolume An AccessVolume object returned from an RPC call
	 */
	public AccessVolumeInfo(AccessVolume accessVolume) {
		super(accessVolume);
		
		final int ACCESS_VOLUME_VOLUME_GROUP_DEFAULT_SEQUENCE_NUM = -1;
		final int ACCESS_VOLUME_CAPACITY_DEFAULT_VALUE = -1;
		final boolean ACCESS_VOLUME_CAPACITY_DEFAULT_IS_BLOCKS= true;
		final int ACCESS_VOLUME_RAID_LEVEL_DEFAULT_VALUE = -1;

		VolumeGroup accessVolumeGroupAnalog = new VolumeGroup();
		m_Ref = new ManagementObjectReference(accessVolume.getAccessVolumeRef().getRefToken());
		m_VolumeType = new VolumeType();
		m_VolumeType.setType(2); //special type in Access Volume case
		m_VolumeRole = new VolumeRole();
		m_ComparableUserLabel = new ComparableUserLabel(this);
		m_DisplayCapacity = new DisplayCapacity((long) ACCESS_VOLUME_CAPACITY_DEFAULT_VALUE, ACCESS_VOLUME_CAPACITY_DEFAULT_IS_BLOCKS);
		m_RAIDLevel = new RAIDLevel(ACCESS_VOLUME_RAID_LEVEL_DEFAULT_VALUE);
		accessVolumeGroupAnalog.setSequenceNum(ACCESS_VOLUME_VOLUME_GROUP_DEFAULT_SEQUENCE_NUM);
		m_VolumeGroupInfo = new VolumeGroupInfo(accessVolumeGroupAnalog);
		m_VolumePerms = new VolumePerms();
		m_VolumePerms.setMapToLUN(true);
		m_VolumePerms.setSnapShot(false);
		m_VolumePerms.setFormat(false);
		m_VolumePerms.setReconfigure(false);
		m_VolumePerms.setMirrorPrimary(false);
		m_VolumePerms.setMirrorSecondary(false);
		m_VolumePerms.setCopySource(false);
		m_VolumePerms.setCopyTarget(false);
		m_VolumePerms.setReadable(false);
		m_VolumePerms.setWritable(false);
	}
	
	public String toString() {
		return (new StringBuffer().append("AccessVolumeInfo | ")
				.append(m_Ref)
				.append(" | accessVolume=")
				.append(super.getVolumeHandle())
				.toString());
	}
		
	/**
	 * This method does nothing.  Access Volumes have
	 * no relationships with other objects.
	 *
	 * @param graph The graph to swizzle
	 */
	public void swizzleReferences(ObjectGraph graph) {
	
	}

	// Inherited from ManagementObjectVersion
		   public ManagementObjectReference getReference() { return m_Ref; }
	public boolean                   isRoot()      { return false; }
	public String getDisplayLabel() { return Resource.getString("ACCESS_VOLUME"); }
 

	public ComparableUserLabel getComparableUserLabel() {
		return m_ComparableUserLabel;
	}
    
    /**
     * getWorldWideNameString doesn't apply to the access volume, 
	 * so the display label is returned instead.
     *
     */
    public String getWorldWideNameString() {
        return getDisplayLabel();
    }
    
	public AbstractVolRef getSymbolReference() { return getAccessVolumeRef(); }

	/**
	 * Returns the volume type, which is always the access volume type here.
	 *
	 * @return int
	 */
	public int getVolumeType() { return m_VolumeType.getType(); }

	/**
	 * Returns the roles assigned to this access volume.
	 *
	 * @return VolumeRole
	 */
	public VolumeRole getVolumeRole() { return m_VolumeRole; }

	/**
	 * Checks whether this access volume has the given role.
	 *
	 * @param roleIndex The role to look for.
	 * @return True if present in the access volume's roles
	 */
	public boolean hasVolumeRole(int roleIndex) {
		return m_VolumeRole.hasRole(roleIndex);
	}

	/**
   	 * Basic volume call is not supported for Access Volumes
	 */
	 public boolean isBasicVolume() {
		return false;
	}

	/**
   	 * Basic ghost volume call is not supported for Access Volumes
	 */
	 public boolean isBasicGhostVolume() {
		return false;
	}
		
	/**
     * Adds a role to this Access Volume.
	 *
	 * @param newRole The role to add
	 */
	public void setVolumeRole(int newRole) { m_VolumeRole.addRole(newRole); }

	/**
	 * Returns a live read-only pointer to the volume permissions information.
	 * Access Volumes only permit mapping to a LUN.
	 * 
	 * @return VolumePerms
	 */ 
	public VolumePerms getPerms() { return m_VolumePerms; }

	/**
	 * Returns a live read-only pointer to the access volume's capacity information.
	 * Capacity does not apply to Access Volumes, so a placeholder value is returned.
	 *
	 * @return DisplayCapacity
	 */ 
	public DisplayCapacity getDisplayCapacity()     { return m_DisplayCapacity; }
	
	/**
	 * Returns a live read-only pointer to a volume group.
	 * Volume groups do not apply to Access Volumes, so a placeholder group is returned.
	 *
	 * @return VolumeGroupInfo
	 */
	public VolumeGroupInfo getVolumeGroupInfo() {return m_VolumeGroupInfo; }

	/**
	 * Returns a live read-only pointer to a RAID Level.
	 * RAID Levels do not apply to Access Volumes, so a placeholder value is returned.
	 *
	 * @return RAIDLevel
	 */
	public RAIDLevel getRaidLevel()                 { return m_RAIDLevel; }
	
}
