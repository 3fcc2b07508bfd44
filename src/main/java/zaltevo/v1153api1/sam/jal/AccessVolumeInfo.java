/*
 * Adapts a controller AccessVolume into a management object that meets the volume interface,
 * filling the volume attributes an access volume lacks with fixed not-supported values. The
 * constructor does all the setup: it takes identity from the access volume's ref token, sets
 * volume type 3, and sets capacity, RAID level and group sequence to -1 and permissions to fixed
 * flags. The getters then return those values. The role set and the mapping count are the parts
 * that change afterwards, through setVolumeRole and incrementMappings.
 */
package zaltevo.v1153api1.sam.jal;

import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.symbol.AbstractVolRef;
import zaltevo.v1153api1.symbol.AccessVolume;
import zaltevo.v1153api1.symbol.ProtectionType;
import zaltevo.v1153api1.symbol.RAIDLevel;
import zaltevo.v1153api1.symbol.VolumeGroup;
import zaltevo.v1153api1.symbol.VolumePerms;

public class AccessVolumeInfo extends AccessVolume implements ManagementObjectVersion, VolumeInterface {
	/**
	 * These three fields are static, unlike the rest, so each constructor call replaces the value
	 * seen by every instance, and getPerms, getRaidLevel and getVolumeGroupInfo return whatever
	 * the latest construction built.
	 */
	private static VolumePerms m_VolumePerms;
	private static RAIDLevel m_RAIDLevel;
	private static VolumeGroupInfo m_VolumeGroupInfo;
	/**
	 * Held at -1, the not-supported value; nothing after the constructor changes it.
	 */
	private long m_Capacity;
	/**
	 * Counts mappings seen for this volume; it only rises, through incrementMappings, and there is
	 * no decrement.
	 */
	private int m_NumMappings = 0;
	private ManagementObjectReference m_Ref;
	private ComparableUserLabel m_ComparableUserLabel;
	private VolumeType m_VolumeType = null;
	private VolumeRole m_VolumeRole = null;

	public AccessVolumeInfo(AccessVolume accessVolume) {
		super(accessVolume);
		VolumeGroup volumeGroup = new VolumeGroup();

		m_Ref = new ManagementObjectReference(accessVolume.getAccessVolumeRef().getRefToken());
		m_VolumeType = new VolumeType();
		// 3 is the access volume type.
		m_VolumeType.setType(3);
		// The role object that setVolumeRole adds roles to and hasVolumeRole queries.
		m_VolumeRole = new VolumeRole();
		m_ComparableUserLabel = new ComparableUserLabel(this);

		/*
		 * Set some members to the default/not supported values.
		 */
		m_Capacity = -1;
		m_RAIDLevel = new RAIDLevel(-1);
		// The group exists only to carry sequence number -1, the not-supported value.
		volumeGroup.setSequenceNum(-1);
		m_VolumeGroupInfo = new VolumeGroupInfo(volumeGroup);
		m_VolumePerms = new VolumePerms();
		// set the defaults.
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
		// Craft a string that identifies this object.
		return "AccessVolumeInfo | " + m_Ref + " | accessVolume=" + super.getVolumeHandle();
	}

	public ManagementObjectReference getReference() {
		return m_Ref;
	}

	public String getVolumeProtectionType() {
		return Resource.getString("UNKNOWN");
	}

	public ProtectionType getProtectionType() {
		return new ProtectionType(-1);
	}

	public boolean isRoot() {
		return false;
	}

	/**
	 * Left empty because no field here refers to another graph object that would need resolving.
	 */
	public void swizzleReferences(ObjectGraph objectGraph) {
	}

	public String getDisplayLabel() {
		return Resource.getString("ACCESS_VOLUME");
	}

	public ComparableUserLabel getComparableUserLabel() {
		return m_ComparableUserLabel;
	}

	/**
	 * Returns the same localized access volume label as getDisplayLabel, since no world wide name
	 * is kept.
	 */
	public String getWorldWideNameString() {
		return getDisplayLabel();
	}

	public AbstractVolRef getSymbolReference() {
		return getAccessVolumeRef();
	}

	public int getVolumeType() {
		return m_VolumeType.getType();
	}

	public VolumeRole getVolumeRole() {
		return m_VolumeRole;
	}

	public boolean hasVolumeRole(int volumeRole) {
		return m_VolumeRole.hasRole(volumeRole);
	}

	public boolean isBasicVolume() {
		return false;
	}

	public boolean isBasicGhostVolume() {
		return false;
	}

	public void setVolumeRole(int roleToSet) {
		m_VolumeRole.addRole(roleToSet);
	}

	public VolumePerms getPerms() {
		return m_VolumePerms;
	}

	/**
	 * Because m_Capacity stays -1, this always formats -1 with the second flag set.
	 */
	public String getVolumeCapacity() {
		return DisplayCapacity.format(m_Capacity, true).toString();
	}

	public VolumeGroupInfo getVolumeGroupInfo() {
		return m_VolumeGroupInfo;
	}

	public RAIDLevel getRaidLevel() {
		return m_RAIDLevel;
	}

	public int getNumMappings() {
		return m_NumMappings;
	}

	void incrementMappings() {
		m_NumMappings++;
	}

}
