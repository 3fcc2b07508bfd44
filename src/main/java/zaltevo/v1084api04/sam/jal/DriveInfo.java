package zaltevo.v1084api04.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.profile.ProfileUtil;
import zaltevo.v1084api04.symbol.ControllerRef;
import zaltevo.v1084api04.symbol.Drive;
import zaltevo.v1084api04.symbol.ObjectReference;
import zaltevo.v1084api04.symbol.SYMbolRef;

import java.util.ArrayList;
import java.util.logging.Level;

/** DriveInfo object used to marry basic information with a drive, 
 * as well as its volume group, spare and bypass relations.
 */
public class DriveInfo extends Drive
    implements ManagementObjectVersion, ComponentWithLocation, ChannelDiagnosticDeviceInterface, Comparable<DriveInfo>
{
    private ManagementObjectReference m_Ref;
    private LocationInfo m_LocationInfo = null;
    
    private ManagementObjectReference m_VolumeGroupRef;
    private VolumeGroupInfo m_VolumeGroupInfo = null;
        
    private FlashCacheInfo m_FlashCacheInfo = null;
    
    private ManagementObjectReference m_SparedForDriveRef;
    private DriveInfo m_SparedForDriveInfo = null;
    
    private ManagementObjectReference[] m_BypassSource;
    private DriveInfo[] m_BypassSourceDrives = null;
    private ControllerInfo[] m_BypassSourceControllers = null;
    private EsmInfo[] m_BypassSourceEsms = null;
    
    private boolean m_SwizzlingBypass = false;

    /** Creates a new DriveInfo.
     * @param driveGroup SYMbol Drive containing this data.
     */
    public DriveInfo(Drive driveGroup)
    {
        super(driveGroup);
        m_Ref = new ManagementObjectReference(driveGroup.getDriveRef().getRefToken());
        m_VolumeGroupRef = new ManagementObjectReference(driveGroup.getCurrentVolumeGroupRef().getRefToken());
        m_SparedForDriveRef = new ManagementObjectReference(driveGroup.getSparedForDriveRef().getRefToken());
        
        ObjectReference[] objectReferences = driveGroup.getBypassSource();
        ArrayList<ManagementObjectReference> list = new ArrayList<ManagementObjectReference>();
        for (int w =0; objectReferences != null && w < objectReferences.length; w++)
        {
            switch(objectReferences[w].getRefType().getValue())
            {
                case 0:
                    SYMbolRef ref = objectReferences[w].getSymbolRef();
                    list.add(new ManagementObjectReference(ref.getRefToken()));
                    break;
                case 1:
                    ControllerRef cRef = objectReferences[w].getControllerRef();
                    list.add(new ManagementObjectReference(cRef.getRefToken()));
                    break;
                case 2:
                    SYMbolRef sRef = objectReferences[w].getTypedReference().getSymbolRef();
                    list.add(new ManagementObjectReference(sRef.getRefToken()));
                    break;
                default:
                    Trace.getComponent(79).println(Level.SEVERE, "DriveInfo#init() - ObjectReferenceType is invalid.", new Object[0]);
                    break;
            }
        }
        m_BypassSource = list.toArray(new ManagementObjectReference[list.size()]);
    }
    
    /** Converts drive data into a separable, quantifiable String.
     * @return String containing lookup values.
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        return "DriveInfo | " + m_Ref + " | " + super.getPhysicalLocation();
    }
    /** Standard Java getter.
     * @return LocationInfo containing the position of the drive.
     */
    public LocationInfo getLocationInfo()
    {
        return m_LocationInfo;
    }
    
    /** Standard Java getter.
     * @return VolumeGroupInfo containing captured volume group data.
     */
    public VolumeGroupInfo getVolumeGroupInfo()
    {
        return m_VolumeGroupInfo;
    }
    
    /**
     * Standard Java getter.
     * 
     * @return FlashCacheInfo containing captured volume group data.
     */
    public FlashCacheInfo getFlashCacheInfo()
    {
        return m_FlashCacheInfo;
    }
    
    /** Standard Java getter.
     * @return DriveInfo of the drive this drive is spared for.
     */
    public DriveInfo getSparedForDriveInfo()
    {
        return m_SparedForDriveInfo;
    }
    
    /** Standard Java getter.
     * @return ManagementObjectReference containing the parameter's object location.
     */
    public ManagementObjectReference getReference()
    {
        return m_Ref;
    }

      /** Grabs the array of all bypass source DriveInfo objects.
      * @return DriveInfo array.
      */
    public DriveInfo[] getBypassSourceDrives()
    {
        return m_BypassSourceDrives;
    }

    /** Grabs the array of all bypass source Controller objects.
     * @return Controller array.
     */
   public ControllerInfo[] getBypassSourceControllers()
   {
       return m_BypassSourceControllers;
   }

    /** Grabs the array of all bypass source ESM objects.
      * @return ESM object array.
      */
    public EsmInfo[] getBypassSourceEsms()
    {
        return m_BypassSourceEsms;
    }

    /** Standard Java getter.
     * @return Upper level root ("false").
     */
    public boolean isRoot()
    {
        return false;
    }
    
    /**
     * Name of the Drive Slot.
     * @return String of the internal name.
     */
    public String getDriveSlotName()
    {
        return getPositionName();
    }
    
    /**
     * Input integer Position, then return the name.
     *
     * @param position int representation of the drive slot.
     *
     * @return String of the common drive slot name.
     */
    public static String getDriveSlotName(int position)
    {
        return JALUtil.getPositionName(position, "DRIVE_LOCATION", new String[0]);
    }

    /**
     * Brief Bypass flagging test.
     * 
     * @return boolean of the Drive bypass status.
     */
    public boolean isBypassed()
    {
        return (m_BypassSource.length > 0);
    }
    
    /**
     * Handshake the parameter's location data with all of the valid lookups.
     * 
     * @param objectGraph ObjectGraph containing this data.
     */
    public void swizzleReferences(ObjectGraph objectGraph)
    {
        if (m_LocationInfo == null)
        {
            m_LocationInfo = new LocationInfo(getPhysicalLocation());
            m_LocationInfo.swizzleReferences(objectGraph);
        }
        
        ManagementObjectVersion mom = objectGraph.resolveReference(m_VolumeGroupRef);
        if (mom instanceof VolumeGroupInfo)
        {
            if (m_VolumeGroupInfo == null && !m_VolumeGroupRef.isNull()) {
                m_VolumeGroupInfo = (VolumeGroupInfo)objectGraph.resolveReference(m_VolumeGroupRef);
                if (m_VolumeGroupInfo != null) { 
                    m_VolumeGroupInfo.swizzleReferences(objectGraph);
                } else {
                    Trace.getComponent(79).println(Level.SEVERE, "**** DriveInfo: ref " + Trace.bytesToString(m_Ref.getRawRef()) + " contains bad volumeGroupRef " + Trace.bytesToString(m_VolumeGroupRef.getRawRef()), new Object[0]);
                }
            }
        } else if (mom instanceof FlashCacheInfo) {
            if (m_FlashCacheInfo == null && !m_VolumeGroupRef.isNull()) {
                m_FlashCacheInfo = (FlashCacheInfo)objectGraph.resolveReference(m_VolumeGroupRef);
                if (m_FlashCacheInfo != null) { 
                    m_FlashCacheInfo.swizzleReferences(objectGraph);
                } else {
                    Trace.getComponent(79).println(Level.SEVERE, "**** DriveInfo: ref " + Trace.bytesToString(m_Ref.getRawRef()) + " contains bad volumeGroupRef " + Trace.bytesToString(m_VolumeGroupRef.getRawRef()), new Object[0]);
                }
            }
        }
        if (m_SparedForDriveInfo == null && !m_SparedForDriveRef.isNull()) {
            m_SparedForDriveInfo = (DriveInfo)objectGraph.resolveReference(m_SparedForDriveRef);
            if (m_SparedForDriveInfo != null) {
                m_SparedForDriveInfo.swizzleReferences(objectGraph);
            } else {
                Trace.getComponent(79).println(Level.SEVERE, "**** DriveInfo: ref " + Trace.bytesToString(m_Ref.getRawRef()) + " contains bad sparedForDriveRef " + Trace.bytesToString(m_SparedForDriveRef.getRawRef()), new Object[0]);
            }
        }

        if (m_BypassSourceControllers == null && !m_SwizzlingBypass) {
            m_SwizzlingBypass = true;

            ArrayList<ControllerInfo> controllers = new ArrayList<ControllerInfo>();
            ArrayList<DriveInfo> drives = new ArrayList<DriveInfo>();
            ArrayList<EsmInfo> esms = new ArrayList<EsmInfo>();
            
            for (int i = 0; i < m_BypassSource.length; i++) {
                mom = objectGraph.resolveReference(m_BypassSource[i]);                    
                if (mom != null) { 
                    mom.swizzleReferences(objectGraph);
                    if (mom instanceof ControllerInfo) {
                        controllers.add((ControllerInfo)mom);
                    } else if (mom instanceof DriveInfo) {
                        drives.add((DriveInfo)mom);
                    } else if (mom instanceof EsmInfo) {
                        esms.add((EsmInfo)mom);
                    }
                } else {
                    Trace.getComponent(79).println(Level.SEVERE, "**** DriveInfo: ref " + Trace.bytesToString(m_Ref.getRawRef()) + " contains bad bypassSource item " + Trace.bytesToString(m_BypassSource[i].getRawRef()), new Object[0]);
                }
            }

            m_BypassSourceControllers = controllers.toArray(new ControllerInfo[controllers.size()]);
            m_BypassSourceDrives = drives.toArray(new DriveInfo[drives.size()]);
            m_BypassSourceEsms = esms.toArray(new EsmInfo[esms.size()]);

            m_SwizzlingBypass = false;
        }
    }
    
    /**
     * Returns the channel diagnostic device type of a drive.
     * 
     * @return Device type code for drives.
     */
    public int getChannelDiagnosticDeviceType()
    {
        return 2;
    }
    
    /**
     * Getter for the drive name.
     *
     * @return The string of the physical drive's internal name.
     */
    public String getName()
    {
        return Resource.getString("DRIVE_NAME");
    }
    
    /**
     * Grabs the simplified String representation of the object's tray slot ID.
     * 
     * @return String based representation of the tray slot ID.
     */
    public String getPositionName()
    {
        return JALUtil.getPositionName(this, "DRIVE_LOCATION", new String[0]);
    }
    
    /**
     * Grabs the simplified integer representation of the object's tray slot ID.
     * 
     * @return int based representation of the tray slot ID.
     *
     * @throws NumberFormatException Unable to parse the drive's name into a valid integer.
     */
    public Integer getPositionNameAsInteger() throws NumberFormatException
    {
        return Integer.valueOf(JALUtil.getPositionName(this, "DRIVE_LOCATION", new String[0]));
    }

    /** When this object was swizzled,
     * we computed the parent location component, so use that.
     *
     * @return Drive drawer or Drive tray.
     *
     * @see zaltevo.v1084api04.sam.jal.ComponentWithLocation#getParent()
     */
    public ComponentWithLocation getParent()
    {
        return m_LocationInfo.getParentLocationComponent();
    }
    
    /** 
     * Return the drawer location.
     * @return Drawer location. Returns -1 if the drive is not in a drawer.
     */
    public int getDrawerLocation()
    {
        ComponentWithLocation temp = getParent();
        return temp instanceof DrawerInfo ? Integer.valueOf(((DrawerInfo)temp).getPositionName()) : -1;
    }
    
    /**
     * Pull position of object out and force a compare.
     *
     * @param obj Other object wrapped into a Object.
     * @return True if the given parameter is the same as this object.
     */
    public boolean equals(Object obj)
    {
        return (obj instanceof DriveInfo && ((DriveInfo)obj).getReference().equals(getReference()));
    }
    
    /**
     * Compare drive by first checking which tray it is located in, then by drawer, and then by slot.
     * 
     * @param drive DriveInfo to do comparison with.
     * 
     * @return The a value of <0, 0, or &gt;0 depending on whether this is "lesser", 
     * "equal" or "greater" than the drive.
     */
    public int compareTo(DriveInfo drive)
    {        
        int d1DrawerLoc = -1, d2DrawerLoc = -1, d1Slot = -1, d2Slot = -1;
        int d1TrayLoc = m_LocationInfo.getTrayInfo().getTrayId();
        int d2TrayLoc = drive.getLocationInfo().getTrayInfo().getTrayId();
        d1Slot = m_LocationInfo.getSlot();
        d2Slot = drive.getLocationInfo().getSlot();
        // store the drawer locations for later
        if(ProfileUtil.isDriveInWembleyTray(this))
            d1DrawerLoc = getDrawerLocation();
        if(ProfileUtil.isDriveInWembleyTray(drive))
            d2DrawerLoc = drive.getDrawerLocation();
            
        if(d1TrayLoc != d2TrayLoc)
        {
            // its a different tray
            return d1TrayLoc - d2TrayLoc;
        }
        else if((d1DrawerLoc == -1) || (d2DrawerLoc == -1))
        {
            // same tray, drives not both in drawers
            if(d1Slot == d2Slot)
                return 0;
            else
                return d1Slot -d2Slot;
        }
        else
        {
            // same tray, both drives are in drawers
            if(d1DrawerLoc == d2DrawerLoc)
            {
                // same drawer, order by slot
                if(d1Slot == d2Slot)
                    return 0;
                else
                    return d1Slot -d2Slot;
            }
            else
            {
                return d1DrawerLoc - d2DrawerLoc;
            }
        }
    }
    
    /** ManagementObjectReference keys all of our hashes and trees.
     * Returns the result of the internal reference hashcode method.
     *
     * @return Hash code for this DriveInfo 
     */
    public final int hashCode()
    {
        return m_Ref.hashCode();
    }
}
