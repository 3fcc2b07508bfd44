package zaltevo.v1153api1.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.profile.ProfileUtil;
import zaltevo.v1153api1.symbol.ControllerRef;
import zaltevo.v1153api1.symbol.Drive;
import zaltevo.v1153api1.symbol.ObjectReference;
import zaltevo.v1153api1.symbol.ObjectReferenceType;
import zaltevo.v1153api1.symbol.SYMbolRef;

import java.util.ArrayList;
import java.util.logging.Level;

/**
 * This is the JAL wrapper for {@link zaltevo.v1153api1.symbol.Drive}.
 */
public class DriveInfo
    extends Drive 
    implements ManagementObjectVersion, ComponentWithLocation, ChannelDiagnosticDeviceInterface, Comparable <DriveInfo> {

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


    /**
     * Constructor for DriveInfo.
     * 
     * @param drive Drive
     */
    public DriveInfo(Drive drive) {
        super(drive);
        m_Ref = new ManagementObjectReference(drive.getDriveRef().getRefToken());
        // Only the references are kept here; the related info objects are resolved in swizzleReferences.
        m_VolumeGroupRef = new ManagementObjectReference(drive.getCurrentVolumeGroupRef().getRefToken());        
        m_SparedForDriveRef = new ManagementObjectReference(drive.getSparedForDriveRef().getRefToken());
                
        ObjectReference[] bypassSource = drive.getBypassSource();
        ArrayList<ManagementObjectReference> bypassSourceList = new ArrayList<ManagementObjectReference>();
        for (int i = 0; (bypassSource != null) && (i < bypassSource.length); i++) {
            switch(bypassSource[i].getRefType().getValue()) {
                case ObjectReferenceType.OBJ_REF_GENERIC_TYPED:
                    bypassSourceList.add(new ManagementObjectReference(bypassSource[i].getTypedReference().getSymbolRef().getRefToken()));
                    break;
                case ObjectReferenceType.OBJ_REF_CONTROLLER:
                    ControllerRef controllerRef = bypassSource[i].getControllerRef();
                    bypassSourceList.add(new ManagementObjectReference(controllerRef.getRefToken()));
                    break;
                case ObjectReferenceType.OBJ_REF_GENERIC:
                    SYMbolRef symbolRef = bypassSource[i].getSymbolRef();
                    bypassSourceList.add(new ManagementObjectReference(symbolRef.getRefToken()));
                    break;
                default:
                    Trace.getComponent(79).println(Level.SEVERE, "DriveInfo#init() - ObjectReferenceType is invalid."); //$NON-NLS-1$
            }
        }
        
        m_BypassSource = bypassSourceList.toArray(new ManagementObjectReference[bypassSourceList.size()]);         
    }

    /**
     * Returns a string containing all the structure fields of the object.
     */
    public String toString() {
        return "DriveInfo | " + m_Ref + " | " + super.getPhysicalLocation();  //$NON-NLS-1$
    }    

    /**
     * @return The LocationInfo for the Drive.
     */
    public LocationInfo getLocationInfo() {
        return m_LocationInfo; 
    }       
       
    /**
     * Get the volume group that this disk is a member of.
     * @return the VolumeGroupInfo for this drive, null if it isn't part of a volume group.
     */
    public VolumeGroupInfo getVolumeGroupInfo() {
        return m_VolumeGroupInfo;
    }
    
    /**
     * Get the flash cache for this drive.
     * @return the FlashCacheInfo for this drive, null if it is part of a volume group.
     */
    public FlashCacheInfo getFlashCacheInfo() {
        return m_FlashCacheInfo;
    }
    
    /**
     * @return The DriveInfo of the drive that this drive is a spare for.
     */
    public DriveInfo getSparedForDriveInfo() {
        return m_SparedForDriveInfo;
    }    
    
    /**
     * @see zaltevo.v1153api1.sam.jal.ManagementObjectVersion#getReference()
     */
    public ManagementObjectReference getReference() { return m_Ref; };    
    
    /**
     * Returns the drives that are controlling bypassing this disk.
     * @return Array of DriveInfos that are bypassing this drive.
     */
    public DriveInfo[] getBypassSourceDrives() {        
        return m_BypassSourceDrives;
    }
    
    /**
     * Returns the controllers that are controlling bypassing this disk.
     * @return Array of ControllerInfos that are bypassing this drive.
     */
    public ControllerInfo[] getBypassSourceControllers() {        
        return m_BypassSourceControllers;
    }    
    
    /**
     * Returns the ESMs that are controlling bypassing this disk.
     * @return Array of EsmInfos that are bypassing this drive.
     */
    public EsmInfo[] getBypassSourceEsms() {        
        return m_BypassSourceEsms;
    }   
    
    /**
     * @see zaltevo.v1153api1.sam.jal.ManagementObjectVersion#isRoot()
     */
    public boolean isRoot() { return false; };

    /**
     * Get localized name for the drive.
     * @return Name of component.
     */
    public String getDriveSlotName() {
        return getPositionName();
    }   
    
    /**
     * Helper function to retrieve the name of a drive based on its slot number
     * @param slot The slot of the drive
     * @return Name of component.
     */
    public static String getDriveSlotName(int slot) {
        return JALUtil.getPositionName(slot, "DRIVE_LOCATION"); 
    }      
    
    /**
     * Is this drive IO or channel bypassed.
     * @return True if the drive is bypassed.
     */
    public boolean isBypassed() {
        return (m_BypassSource.length > 0);
    }    
    
    /**
     * @see zaltevo.v1153api1.sam.jal.ManagementObjectVersion#swizzleReferences(ObjectGraph)
     */
    public void swizzleReferences(ObjectGraph symbol) { 
        // Do the re-construction of the swizzled info only once.
        if (m_LocationInfo == null) {
            m_LocationInfo = new LocationInfo(this.getPhysicalLocation());
            m_LocationInfo.swizzleReferences(symbol);  
        }        
                
        if (symbol.resolveReference(this.m_VolumeGroupRef) instanceof VolumeGroupInfo) {
           
            // Cached the volume group info object
            if ((m_VolumeGroupInfo == null) && !m_VolumeGroupRef.isNull()) {
                m_VolumeGroupInfo = (VolumeGroupInfo)symbol.resolveReference(m_VolumeGroupRef);
                if (null != m_VolumeGroupInfo) {
                    m_VolumeGroupInfo.swizzleReferences(symbol); 
                } else {
                    Trace.getComponent(79).println(Level.SEVERE, "**** DriveInfo: ref " + Trace.bytesToString(m_Ref.getRawRef()) + " contains bad volumeGroupRef " + Trace.bytesToString(m_VolumeGroupRef.getRawRef())); //$NON-NLS-1$
                }
            }
        } else if (symbol.resolveReference(this.m_VolumeGroupRef) instanceof FlashCacheInfo) {
            if ((m_FlashCacheInfo == null) && !m_VolumeGroupRef.isNull()) {
                m_FlashCacheInfo = (FlashCacheInfo)symbol.resolveReference(m_VolumeGroupRef);
                if (null != m_FlashCacheInfo) {
                    m_FlashCacheInfo.swizzleReferences(symbol); 
                } else {
                    Trace.getComponent(79).println(Level.SEVERE, "**** DriveInfo: ref " + Trace.bytesToString(m_Ref.getRawRef()) + " contains bad volumeGroupRef " + Trace.bytesToString(m_VolumeGroupRef.getRawRef())); //$NON-NLS-1$
                }                
            }
        }
        
        // Cache the drive that this drive is a spare for
        if ((m_SparedForDriveInfo == null) && !m_SparedForDriveRef.isNull()) {
            m_SparedForDriveInfo = (DriveInfo)symbol.resolveReference(m_SparedForDriveRef);
            if (null != m_SparedForDriveInfo) {
                m_SparedForDriveInfo.swizzleReferences(symbol); 
            } else {
                Trace.getComponent(79).println(Level.SEVERE, "**** DriveInfo: ref " + Trace.bytesToString(m_Ref.getRawRef()) + " contains bad sparedForDriveRef " + Trace.bytesToString(m_SparedForDriveRef.getRawRef())); //$NON-NLS-1$
            }
        }
        
        // Cache the Source Bypass objects
        if ((m_BypassSourceControllers == null) && !m_SwizzlingBypass) {
            m_SwizzlingBypass = true;  // Prevent re-entrance to this code.
            ArrayList<ControllerInfo> controllerList = new ArrayList<ControllerInfo>();
            ArrayList<DriveInfo> driveList = new ArrayList<DriveInfo>();
            ArrayList<EsmInfo> esmList = new ArrayList<EsmInfo>();

            for (int i = 0; i < m_BypassSource.length; i++) {
                ManagementObjectVersion moVersion = symbol.resolveReference(m_BypassSource[i]);
                if (null != moVersion) {
                    moVersion.swizzleReferences(symbol);
                    if (moVersion instanceof ControllerInfo) {
                        controllerList.add((ControllerInfo)moVersion);
                    } else if (moVersion instanceof DriveInfo) {
                        driveList.add((DriveInfo)moVersion);
                    } else if (moVersion instanceof EsmInfo) {
                        esmList.add((EsmInfo)moVersion);
                    }
                } else {
                    Trace.getComponent(79).println(Level.SEVERE, "**** DriveInfo: ref " + Trace.bytesToString(m_Ref.getRawRef()) + " contains bad bypassSource item " + Trace.bytesToString(m_BypassSource[i].getRawRef())); //$NON-NLS-1$
                }
            }
            
            m_BypassSourceControllers = controllerList.toArray(new ControllerInfo[controllerList.size()]);
            m_BypassSourceDrives = driveList.toArray(new DriveInfo[driveList.size()]);
            m_BypassSourceEsms = esmList.toArray(new EsmInfo[esmList.size()]);
            m_SwizzlingBypass = false;
        }
    } 

    /**
     * Returns the disk channel control device type for the device.
     * @return the drive device type (2)
     */
    public int getChannelDiagnosticDeviceType() {
        return 2;
    }
    
    /**
     * Get string to localize the name of the component.
     * @return Name of component.
     */
    public String getName() {
        return Resource.getString("DRIVE_NAME");
    }
    
    /**
     * Get string to localize the name of the disk slot.
     * @return Name of component.
     */
    public String getPositionName() {
        return JALUtil.getPositionName(this, "DRIVE_LOCATION"); 
    }    
    
    public Integer getPositionNameAsInteger() throws java.lang.NumberFormatException {
        String position = JALUtil.getPositionName(this, "DRIVE_LOCATION");
        return Integer.valueOf(position);
    }
    
    public ComponentWithLocation getParent() {
        return m_LocationInfo.getParentLocationComponent();
    }  
    
    /**
     * Drives in Wembley enclosures have a drawer location parent.
     * @return -1 if the drive is not in a drawer or its position is not numeric
     */
    public int getDrawerLocation() {
        ComponentWithLocation drawer = this.getParent();
        int drawerNumber = -1;
        try {
	        if (drawer instanceof DrawerInfo) {
	            drawerNumber = Integer.valueOf(((DrawerInfo)drawer).getPositionName()).intValue();
	        } 
        } catch (NumberFormatException nfe) {
	        drawerNumber = -1;
	    }
        
        return drawerNumber;
    }    

    public boolean equals(Object object) {
        if (object instanceof DriveInfo){
            return ((DriveInfo) object).getReference().equals(this.getReference());
        }
        else
            return false;
    }
    
    public int compareTo(DriveInfo other) {
        int thisTray = -1;
        int otherTray = -1;
        
        int thisDrawer = -1;
        int otherDrawer = -1;
        
        int thisSlot = -1;
        int otherSlot = -1;
        
        thisTray = this.getLocationInfo().getTrayInfo().getTrayId();
        otherTray = other.getLocationInfo().getTrayInfo().getTrayId();
        thisSlot = this.getLocationInfo().getSlot();
        otherSlot = other.getLocationInfo().getSlot();
        
        if (ProfileUtil.isDriveInWembleyTray(this)) {
            thisDrawer = this.getDrawerLocation();
        }
        
        if (ProfileUtil.isDriveInWembleyTray(other)) {
            otherDrawer = other.getDrawerLocation();
        }
           
        if (thisTray != otherTray) {
            return thisTray - otherTray;
        } else {
            if ((thisDrawer != -1) && (otherDrawer != -1)) {
                if (thisDrawer != otherDrawer) {
                    return thisDrawer - otherDrawer;
                } else if (thisSlot != otherSlot) {
                    return thisSlot - otherSlot;
                } else {
                    return 0;
                }
            }else if (thisSlot != otherSlot) {
                return thisSlot - otherSlot;
            } else {
                return 0; // the drives are in the same tray/slot - this would be a bad config and is an invalid comparison
            }
            
        }
    }

    /**
     * Returns the hash code of the Drive's reference.
     */
    public final int hashCode() {
        return m_Ref.hashCode();
    }
    
    /**
     * Used to determine whether or not it is appropriate to enable the download
     * firmware action. Checks if the Disk is in a state that would allow
     * performing a drive firmware update.
     * @return true if the drive is not removed, invalid, degraded, offline or holding invalid drive data
     */
    public boolean supportsOfflineFirmwareDownload() {
        boolean result = true;
        int status = this.getStatus().getValue();
        if (status == 4 ||
            status == 6 ||
            status == 5 ||
            this.getInvalidDriveData() ||
            this.getOffline()) {
            result = false;    
        }

        return result;
    }
    
    /**
     * Used to determine whether or not it is appropriate to enable the
     * Download Online Drive Firmware action.  Checks the following:
     * 1) offline firmware download is supported for the drive
     * 2) the drive does not belong to a flash cache
     * 3) the drive is unassigned, or its volume group is not RAID 0 and is complete
     * @return true if the action should be enabled
     */
    public boolean supportsOnlineFirmwareDownload(StorageArrayInfo saInfo) {
        VolumeGroupInfo volGroup;
        
        if (!this.supportsOfflineFirmwareDownload()) {
            return false;
        }
        
        if (null != this.getFlashCacheInfo()) {
            // The drive belongs to a flash cache object.
            return false;
        }
        
        volGroup = this.getVolumeGroupInfo();

        // unassigned disks also support online fw download..
        if (null == volGroup) {
            return true;
        }
        
        if (volGroup.getRaidLevel().getValue() != 0 && 
        		volGroup.getVolumeGroupState(saInfo) == 1) {  
            return true;
        }
        else {
            return false;
        }
    }
       
}
