package zaltevo.v1084api04.sam.jal;

import zaltevo.v1084api04.sam.util.DisplayCapacity;
import zaltevo.v1084api04.symbol.AbstractVolRef;
import zaltevo.v1084api04.symbol.AccessVolume;
import zaltevo.v1084api04.symbol.ProtectionType;
import zaltevo.v1084api04.symbol.RAIDLevel;
import zaltevo.v1084api04.symbol.VolumeGroup;
import zaltevo.v1084api04.symbol.VolumePerms;

/**
 * An information object for an AccessVolume.
 */
public class AccessVolumeInfo
    extends AccessVolume
    implements ManagementObjectVersion, VolumeInterface {

    private long m_Capacity;

    private static VolumePerms m_VolumePerms;

    private static RAIDLevel m_RAIDLevel;

    private static VolumeGroupInfo m_VolumeGroupInfo;

    private int m_NumMappings = 0;

    private ManagementObjectReference m_Ref;
    private ComparableUserLabel m_ComparableUserLabel;
    private VolumeType m_VolumeType = null;
    private VolumeRole m_VolumeRole = null;

    /**
     * Base the information object on an AccessVolume.
     * @param accessVolume the AccessVolume containing the data for this information object.
     */
    public AccessVolumeInfo(AccessVolume accessVolume) {
        super(accessVolume);
        VolumeGroup vg = new VolumeGroup();
        m_Ref = new ManagementObjectReference(accessVolume.getAccessVolumeRef().getRefToken());
        m_VolumeType = new VolumeType();
        m_VolumeType.setType(3);
        m_VolumeRole = new VolumeRole();
        m_ComparableUserLabel = new ComparableUserLabel(this);
        m_Capacity = -1;
        m_RAIDLevel = new RAIDLevel(-1);
        vg.setSequenceNum(-1);
        m_VolumeGroupInfo = new VolumeGroupInfo( vg );
        // Only the map to LUN permission is granted; all others are cleared.
        m_VolumePerms = new VolumePerms();
        // access volumes can always be mapped to a LUN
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

    /**
     * Convert the information to a human-readable string.
     * @return a string representation of this object.
     */
    public String toString() {
        return "AccessVolumeInfo | " + m_Ref + " | accessVolume=" +
            super.getVolumeHandle();
    }

    /**
     * Get a unique reference to this object.
     * @return the reference.
     */
    public ManagementObjectReference getReference() {
        return m_Ref;
    }

    /**
     * Get the display name of the protection type of this volume.
     * @return always the localized "unknown" string.
     */
    public String getVolumeProtectionType() {
        return Resource.getString("UNKNOWN");
    }

    /**
     * Get the protection type of this volume.
     * @return the protection type.
     */
    public ProtectionType getProtectionType() {
        return new ProtectionType(-1);
    }

    /**
     * This object is NOT the root.
     * @return false
     */
    public boolean isRoot() {
        return false;
    }

    /**
     * A <code>AccessVolumeInfo</code> does not contain any
     * swiz-able componenents
     */
    public void swizzleReferences(ObjectGraph graph) {
    }

    /**
     * Get a description of the object suited for use in a GUI.
     * @return the description
     */
    public String getDisplayLabel() {
        return Resource.getString("ACCESS_VOLUME");
    }

    /**
     * Get the comparable user label of this volume.
     * @return the comparable user label
     */
    public ComparableUserLabel getComparableUserLabel() {
        return m_ComparableUserLabel;
    }


    /**
     * Compute the world wide name of this object based its object
     * type and the data contained by said peice of data.
     * @return the world wide name. This may "" if a suitable
     * world wide name cannot be computed.
     */
    public String getWorldWideNameString() {
        return getDisplayLabel();
    }

    /**
     * Get the symbol reference to this volume.
     * @return the symbol reference
     */
    public AbstractVolRef getSymbolReference() {
        return getAccessVolumeRef();
    }
    
    
    /**
     * Determine the type of this volume.
     * @return the type of this volume - one from the
     * VolumeTyp class.
     */
    public int getVolumeType() {
    	return m_VolumeType.getType();
    }

    /**
     * Determine the function performed by this volume.
     * @return the role performed by this volume. Standard
     * volumes may be the base volume of a snapshot and or
     * the base volume of an AVT.
     */
    public VolumeRole getVolumeRole() {
    	return m_VolumeRole;
    }

    /**
     * Determine if this volume has a particular role.
     * @return true if a volume has a particular role.
     */
    public boolean hasVolumeRole(int checkRole) {
    	return m_VolumeRole.hasRole(checkRole);
    }

    /**
     * Determine if this volume is a basic volume.
     * @return true if a volume is a basic volume
     */
	public boolean isBasicVolume() {
		return false;
	}

    /**
     * Determine if this volume is a basic ghost volume.
     * @return true if a volume is a basic ghost volume
     */
	public boolean isBasicGhostVolume() {
		return false;
	}

    /**
     * Adds a particular role to the VolumeRole
     * of this volume.
     */
    public void setVolumeRole(int role) {
    	m_VolumeRole.addRole(role);
    }

    /**
     * Gets the permissions for this volume.
     * @return the perms
     */
    public VolumePerms getPerms() {
        return m_VolumePerms;
    }

    /**
     * Get the total capacity of this volume formatted as
     * a string in the most appropriate units
     * (e.g. megabytes or gigabytes).
     * @see DisplayCapacity
     * @return a string representing the capacity of this volume
     * and the units that are used.
     */
    public String getVolumeCapacity() {
        return DisplayCapacity.format(m_Capacity, true).toString();
    }

    /**
     * The volume group information object which contains the
     * storage on which this volume resides.
     * @return the vgi.
     */
    public VolumeGroupInfo getVolumeGroupInfo() {
        return m_VolumeGroupInfo;
    }

    /**
     * Get the RAID level of the volume group that provides this
     * volume with storage.
     * @return the RAID level.
     */
     public RAIDLevel getRaidLevel() {
        return m_RAIDLevel;
    }

    /**
     * Get the number of mappings of this access volume.
     * @return the number of mappings.
     */
    public int getNumMappings() {
        return m_NumMappings;
    }

    /**
     * Increment the number of mappings of this
     * information object.
     */
    void incrementMappings() {
        m_NumMappings++;
    }

}
