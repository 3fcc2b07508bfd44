/*
 * Builds, from one DriveInfo, the text that a drive table row shows: vendor, product ID, tray,
 * slot, type, current and proposed firmware, volume group, mode and status, plus the drive
 * reference and package. Every value is fixed in the constructor except the progress text, which
 * only setProgress changes. The constructor throws InstantiationException for a drive with no
 * reference, no location, or an unreadable tray or slot, so callers that create rows must catch
 * it.
 */
package zaltevo.v0912api02.sam.toolsbroker;

import zaltevo.v0912api02.sam.jal.DriveInfo;
import zaltevo.v0912api02.sam.jal.LocationInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.util.DrivePackageWrapper;
import zaltevo.v0912api02.sam.util.ParallelDriveDownloadUtil;
import zaltevo.v0912api02.sam.util.SamUtilities;
import zaltevo.v0912api02.symbol.DriveRef;
import zaltevo.v0912api02.symbol.VolumeGroup;
import zaltevo.v0912api02.symbol.VolumeGroupRef;

/** 
 * This class stores displayed info, like Vendor, Product ID, Current FW, etc.
 * for each drive.
 * It also has the DriveRef and the drive package, which
 * are not displayed.
 */
public class DriveTableDisplayedInfo {

    private String m_Vendor = "";
    private String m_ProductID = "";
    private Integer m_Tray;
    private Integer m_Slot;
    private String m_Type = "";
    private String m_CurrentFW = "";
    private String m_ProposedFW = "";
    /**
     * Stays 0 unless volume group info is found; getVolumeGroup returns the string form in
     * m_VolumeGroupStr instead.
     */
    private int m_VolumeGroup = 0; // volume group sequence number
    private String m_VolumeGroupStr = "";
    private String m_Mode = Resource.getString("PDFD_DRIVE_TABLE_MODE_UNASSIGNED");
    private DrivePackageWrapper m_Package;
    private DriveRef m_DriveRef;
    private String m_Status = "";
    private StorageArrayFacade m_Facade;

    /**
     * Starts as the not-attempted text and changes only through setProgress.
     */
    private String m_Progress = Resource.getString("PDFD_DRIVE_TABLE_PROGRESS_NOT_ATTEMPTED");

    public DriveTableDisplayedInfo(DriveInfo driveInfo,
                           DrivePackageWrapper pwrapper,
                           StorageArrayFacade facade)
        throws InstantiationException {

        LocationInfo tmpLoc = null;
        VolumeGroupRef volumeGroupRef = null;
        VolumeGroup volumeGroup = null;

        m_Package = pwrapper;
        m_Facade = facade;

        // A drive without a reference cannot be built at all, since the reference is what
        // identifies the drive outside the displayed text.
        m_DriveRef = driveInfo.getDriveRef();
        if (m_DriveRef == null) {
            throw new InstantiationException();
        }

        // When isSunDrive accepts the product ID, vendor and product ID are both derived from that
        // one string; other drives take the vendor from the manufacturer field.
        if (ParallelDriveDownloadUtil.isSunDrive(driveInfo.getProductID())) {
            m_Vendor = ParallelDriveDownloadUtil.getSunDriveVendorID(driveInfo.getProductID());
            m_ProductID = ParallelDriveDownloadUtil.stripSunDriveSerial(driveInfo.getProductID());
        } else {
            m_Vendor = driveInfo.getManufacturer();
            m_ProductID = driveInfo.getProductID();
        }

        tmpLoc = driveInfo.getLocationInfo();
        if (tmpLoc != null) {
            // Any failure reading tray or slot, e.g. a null tray info, becomes
            // InstantiationException, so a constructed object always has non-null m_Tray and
            // m_Slot.
            try {
                m_Tray = new Integer(tmpLoc.getTrayInfo().getTrayId());
                m_Slot = new Integer(tmpLoc.getSlot());
            } catch (Exception e) {
                throw new InstantiationException();
            }

            m_Type = SamUtilities.driveTypeValueToString(driveInfo.getPhyDriveType().getValue());
            m_CurrentFW = driveInfo.getSoftwareVersion();

            // Without a package the proposed firmware stays empty.
            if (m_Package != null) {
                m_ProposedFW = m_Package.getFirmwareRevision();
            }

            volumeGroupRef = driveInfo.getCurrentVolumeGroupRef();
            
            if (volumeGroupRef == null) { // if volumeGroupRef is NULL, then no seq number, then mode is "unassigned"
               m_Mode = Resource.getString("PDFD_DRIVE_TABLE_MODE_UNASSIGNED");
            } else {
               volumeGroup = m_Facade.getStorageArrayInfo().getVolumeGroupInfoFor(volumeGroupRef);
               if (volumeGroup == null) { // if no VG info found, then no seq number, then mode is "unassigned"
                  m_Mode = Resource.getString("PDFD_DRIVE_TABLE_MODE_UNASSIGNED");
               } else {
                  m_VolumeGroup = volumeGroup.getSequenceNum(); // if here, then has seq number, mode is "assigned"
                  m_VolumeGroupStr = Integer.toString(m_VolumeGroup, 10);
                  m_Mode = Resource.getString("PDFD_DRIVE_TABLE_MODE_ASSIGNED");
               }
            }
            // Hot spare overrides whichever mode was chosen above but keeps m_VolumeGroupStr, so a
            // hot spare in group 3 shows the hot-spare mode and volume group "3".
            if (driveInfo.getHotSpare() == true) {
               m_Mode = Resource.getString("PDFD_DRIVE_TABLE_MODE_HOTSPARE");
            }
            m_Status = SamUtilities.driveStatusToString(driveInfo.getStatus().getValue());
        } else {
            throw new InstantiationException();
        }
    }

    public String getVendor() {
        return m_Vendor;
    }

    public String getProductID() {
        return m_ProductID;
    }

    public Integer getTray() {
        return m_Tray;
    }

    public Integer getSlot() {
        return m_Slot;
    }

    public String getType() {
        return m_Type;
    }

    public String getCurrentFW() {
        return m_CurrentFW;
    }

    public String getProposedFW() {
        return m_ProposedFW;
    }

    /**
     * Empty when no group info was found, otherwise the group's sequence number in base 10.
     */
    public String getVolumeGroup() {
        return m_VolumeGroupStr;
    }

    public String getMode() {
        return m_Mode;
    }

    public String getStatus() {
        return m_Status;
    }

    public String getProgress() {
        return m_Progress;
    }

    public DrivePackageWrapper getPackage() {
        return m_Package;
    }

    public DriveRef getDriveRef() {
        return m_DriveRef;
    }

    /**
     * The only mutator; the caller supplies the text shown in the progress column.
     */
    public void setProgress(String progressStr) {
        m_Progress = progressStr;
    }

}
