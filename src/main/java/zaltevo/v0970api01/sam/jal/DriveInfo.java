package zaltevo.v0970api01.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0970api01.symbol.Drive;

/**
 * DriveInfo contains composite disk informaton, together with its location, volume group and spared drive.
 *
 */
public class DriveInfo extends Drive implements ManagementObjectVersion, ComponentWithLocation{

    private ManagementObjectReference m_Ref;
    private LocationInfo              m_LocationInfo         = null;
    private ManagementObjectReference m_VolumeGroupRef;
    private VolumeGroupInfo           m_VolumeGroupInfo      = null;
    private ManagementObjectReference m_SparedForDriveRef;
    private DriveInfo                 m_SparedForDriveInfo   = null;

    /**
     * Construct a new instance of DriveInfo from an instance of Drive object.
     *
     * @param drive a drive
     */
    public DriveInfo(Drive drive) {
        super(drive);
        m_Ref               = new ManagementObjectReference(
                                drive.getDriveRef().getRefToken());
        m_VolumeGroupRef    = new ManagementObjectReference(
                                drive.getCurrentVolumeGroupRef().getRefToken());
        m_SparedForDriveRef = new ManagementObjectReference(
                                drive.getSparedForDriveRef().getRefToken());
    }

    /**
     * Return String representation of this drive.
     *
     * @return String information about this drive
     */
    public String toString() {
        return "DriveInfo | " + m_Ref + " | " + super.getPhysicalLocation();
    }

    /**
     * Return location information
     *
     * @return LocationInfo
     */
    public LocationInfo getLocationInfo() {
        return m_LocationInfo;
    }

    /**
     * Return the disk volume group
     *
     * @return VolumeGroupInfo
     */
    public VolumeGroupInfo getVolumeGroupInfo() {
        return m_VolumeGroupInfo;
    }

    /**
     * Return the spared disk
     *
     * @return DriveInfo
     */
    public DriveInfo getSparedForDriveInfo() {
        return m_SparedForDriveInfo;
    }

    /**
     * Return the disk ManagementObjectReference
     *
     * @return ManagementObjectReference
     */
    public ManagementObjectReference getReference() { return m_Ref; }

    // Is this the root object
    public boolean isRoot() {
        return false;
    }

    public String getDriveSlotName() {
        return getDriveSlotName(m_LocationInfo.getSlot());
    }

    /**
     * Return the drive name for a given slot number
     *
     * @param slot the slot number
     * @return String the drive name
     */
    public static String getDriveSlotName(int slot) {
        // The first drive value comes from the FIRST_DRIVE_VALUE resource.
        int firstIndex = 0;
        int secondIndex = 0;
        firstIndex = Integer.parseInt(Resource.getString("FIRST_DRIVE_VALUE"));
        return String.valueOf(slot + firstIndex - 1);
    }

    public void swizzleReferences(ObjectGraph graph) {

        // Resolve location info
        if ( m_LocationInfo == null ) {
            this.m_LocationInfo = new LocationInfo(getPhysicalLocation());
            this.m_LocationInfo.swizzleReferences(graph);
        }

        // Resolve disk group information
        if ( (m_VolumeGroupInfo == null) && (!m_VolumeGroupRef.isNull()) ) {
            m_VolumeGroupInfo = (VolumeGroupInfo) graph
                                            .resolveReference(m_VolumeGroupRef);
            if ( m_VolumeGroupInfo != null )
                m_VolumeGroupInfo.swizzleReferences(graph);
            else {
                if (Trace.isTracing(79))
                    Trace.println(79 ,
                                  "**** DriveInfo: ref " + 
                                  Trace.bytesToString(m_Ref.getRawRef()) +
                                  " contains bad volumeGroupRef " + 
                                  Trace.bytesToString(m_VolumeGroupRef.getRawRef())
                                  );
            }
        }

        // Resolve spared disk information
        if ( (m_SparedForDriveInfo == null) && (!m_SparedForDriveRef.isNull()) ) {
            m_SparedForDriveInfo =
                      (DriveInfo) graph.resolveReference(m_SparedForDriveRef);
            if ( m_SparedForDriveInfo != null )
                m_SparedForDriveInfo.swizzleReferences(graph);
            else {
                if (Trace.isTracing(79))
                    Trace.println(79 ,
                                  "**** DriveInfo: ref " + 
                                  Trace.bytesToString(m_Ref.getRawRef()) +
                                  " contains bad sparedForDriveRef " + 
                                  Trace.bytesToString(m_SparedForDriveRef.getRawRef())
                                  );
            }
        }
    }
}
