package zaltevo.v1084api04.sam.jal;

import zaltevo.v1084api04.sam.util.DisplayCapacity;
import zaltevo.v1084api04.symbol.AbstractVolRef;
import zaltevo.v1084api04.symbol.Convert;
import zaltevo.v1084api04.symbol.GhostVolume;
import zaltevo.v1084api04.symbol.ProtectionType;
import zaltevo.v1084api04.symbol.RAIDLevel;
import zaltevo.v1084api04.symbol.VolumeGroup;
import zaltevo.v1084api04.symbol.VolumePerms;

/**
 * Volume view of a ghost volume. Most attributes of a real volume are not
 * known for a ghost volume, so they are reported as unknown (capacity,
 * RAID level, protection type) and all permissions are denied.
 */
public class GhostVolumeInfo extends GhostVolume
    implements ManagementObjectVersion, VolumeInterface, Comparable {


    private ManagementObjectReference   m_Ref;

    private VolumePerms                 m_VolumePerms;
    private RAIDLevel                   m_RAIDLevel = null;
    private VolumeGroupInfo             m_VolumeGroupInfo = null;
    private ComparableUserLabel         m_ComparableUserLabel;
    private int                         m_NumMappings = 0;

    VolumeType  m_VolumeType;
    VolumeRole  m_VolumeRole;

    public GhostVolumeInfo( GhostVolume vol) {
        super(vol);
        VolumeGroup volGroup = new VolumeGroup();
        m_Ref = new ManagementObjectReference( vol.getVolumeRef().getRefToken());

        m_VolumeType = new VolumeType();
        m_VolumeRole = new VolumeRole();

        // every ghost volume starts with role 7
        m_VolumeRole.addRole(7);

        m_VolumePerms = new VolumePerms();

        m_VolumePerms.setMapToLUN(false);
        m_VolumePerms.setSnapShot(false);
        m_VolumePerms.setFormat(false);
        m_VolumePerms.setReconfigure(false);
        m_VolumePerms.setMirrorPrimary(false);
        m_VolumePerms.setMirrorSecondary(false);
        m_VolumePerms.setCopySource(false);
        m_VolumePerms.setCopyTarget(false);
        m_VolumePerms.setReadable(false);
        m_VolumePerms.setWritable(false);

        m_RAIDLevel = new RAIDLevel(-1);

        volGroup.setSequenceNum(-1);
        m_VolumeGroupInfo = new VolumeGroupInfo(volGroup);

        m_ComparableUserLabel = new ComparableUserLabel(this);
    }

    public String getWorldWideNameString() {
        return Convert.toHexWithColonSeparator(getWorldWideName());
    }

    public String toString() {
        return "GhostVolumeInfo | " + m_Ref + " | Ghost Volume = " +
            getWorldWideNameString();
    }

    public String getDisplayLabel() {
        return this.getWorldWideNameString();
    }

    public String getVolumeProtectionType() {
        return Resource.getString("UNKNOWN");
    }

    public ProtectionType getProtectionType() {
        return new ProtectionType(-1);
    }

    public ComparableUserLabel getComparableUserLabel() {
        return m_ComparableUserLabel;
    }

    /**
     * Returns all roles that are associated with this ghost volume.
     *
     * @return  The roles of this ghost volume
     */
    public VolumeRole getVolumeRole() {
        return m_VolumeRole;
    }

    /**
     * Adds a role to this ghost volume.
     * @param   role  The specific role to be added.
     */
    public void setVolumeRole( int role ){
        m_VolumeRole.addRole(role);
    }

    /**
     * Removes a role from this ghost volume.
     * @param   role  The specific role to be cleared.
     */
    public void clearVolumeRole(int role) {
        m_VolumeRole.clearRole(role);
    }

    /**
     * Checks whether the given role is associated with this ghost volume.
     *
     * @param   role Volume role type
     * @return  true if the role is set
     */
    public boolean hasVolumeRole( int role ) {
        return m_VolumeRole.hasRole(role);
    }

    public boolean isBasicVolume() {
        return false;
    }

    /**
     * Checks for basic roles that are associated with this ghost volume.
     *
     * @return  true if this object has one of the basic roles
     */
    public boolean isBasicGhostVolume() {
        return m_VolumeRole.hasBasicRoles();
    }

    public VolumePerms getPerms() {
        return m_VolumePerms;
    }

    public RAIDLevel getRaidLevel() { return m_RAIDLevel; }

    public String getVolumeCapacity() {
        return (DisplayCapacity.format(-1.0, true)).toString();
    }

    public VolumeGroupInfo getVolumeGroupInfo() {
        return m_VolumeGroupInfo;
    }

    /*
     * Internal volume implementation.
     */

    public ManagementObjectReference getReference() {
        return m_Ref;
    }

    /* Internals */
    public boolean isRoot() {
        return false;
    }

    public AbstractVolRef getSymbolReference() {
        return getVolumeRef();
    }

    /* Swizzling */
    public void swizzleReferences(ObjectGraph graph) {
        // Do nothing!
    }

    public int getVolumeType() { return m_VolumeType.getType(); }

    protected void setVolumeType( int type ) {
        m_VolumeType.setType( type );
    }

    public long  getCapacity() {
        return -1L;
    }

    public int getNumMappings() {
        return m_NumMappings;
    }

    void incrementMappings() {
        m_NumMappings += 1;
    }

    public int compareTo(Object otherObj)
    {
        VolumeInterface otherTser = (VolumeInterface)otherObj;
        return m_ComparableUserLabel.compareTo(otherTser.getComparableUserLabel());
    }

}
