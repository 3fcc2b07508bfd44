/*
 * Builds one row of the drive firmware download table from a DriveInfo, for either a disk drive or
 * an ATA translator. The constructor fills every display field at once, in this order: identity,
 * location, type, current and proposed firmware, volume group and mode, then status. Any missing
 * reference or location fails construction with InstantiationException. After that, only the
 * download progress can change, through setProgress; the getters just return the stored values.
 */
package zaltevo.v1084api04.sam.advanced;

import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.LocationInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.profile.ProfileUtil;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.symbol.DriveRef;
import zaltevo.v1084api04.symbol.VolumeGroupRef;

/**
 * The attributes of a drive or ATA translator as shown in the drive
 * firmware download table.
 */
public class DriveTableDisplayedInfo
{
	private String m_Vendor = "";
	private String m_ProductID = "";
	private Integer m_Tray;
	private String m_Drawer;
	private String m_Slot;
	private String m_Type = "";
	private String m_CurrentFW = "";
	private String m_ProposedFW = "";
	private String m_VolumeGroupStr = "";
	/**
	 * Starts as unassigned, and the constructor may replace it. The final value is assigned,
	 * unassigned or hot spare.
	 */
	private String m_Mode = Resource.getString("PDFD_DRIVE_TABLE_MODE_UNASSIGNED");
	private DrivePackageWrapper m_Package;
	private DriveRef m_DriveRef;
	private String m_Status = "";
	private String m_DeviceType = "";
	private StorageArrayFacade m_Facade;
	/**
	 * The only field written after construction. It starts as not attempted until the download
	 * code reports progress.
	 */
	private String m_Progress = 
		Resource.getString("PDFD_DRIVE_TABLE_PROGRESS_NOT_ATTEMPTED");
		
	/**
	 * Values for the constructor's nDeviceType. They pick where vendor, product ID and current
	 * firmware are read from.
	 */
	public static int DRIVE = 1;
	public static int ATA_TRANSLATOR = 2;
	
	public DriveTableDisplayedInfo(DriveInfo driveInfo, 
				DrivePackageWrapper pack, StorageArrayFacade facade, int nDeviceType)
	throws InstantiationException
	{
		int arrayID = 0;
		Object firmLabel = null;
		Object isCurrent = null;
		Object locError = null;
		StringBuffer strBuf = new StringBuffer();
		
		m_Package = pack;
		m_Facade = facade;
		m_DriveRef = driveInfo.getDriveRef();
		// A drive with no reference cannot be targeted by a download, so no row is built for it.
		if (m_DriveRef == null) {
			throw new InstantiationException();
		}
		
		if (nDeviceType == DRIVE) {
			// For product IDs this helper recognizes, both the vendor and a stripped product ID
			// are taken from the product ID string instead of the manufacturer field.
			if (ParallelDriveDownloadUtil.isSunDrive(driveInfo.getProductID())) {
				m_Vendor = ParallelDriveDownloadUtil.getSunDriveVendorID(
							driveInfo.getProductID());
				m_ProductID = ParallelDriveDownloadUtil.stripSunDriveSerial(
								driveInfo.getProductID());
			} else {
				m_Vendor = driveInfo.getManufacturer();
				m_ProductID = driveInfo.getProductID();
			}
		} else if (nDeviceType == ATA_TRANSLATOR) {
		    m_Vendor = driveInfo.getPhyDriveTypeData().getSataDriveAttributes().
		        getTranslatorData().getVendorId();
		    m_ProductID = driveInfo.getPhyDriveTypeData().getSataDriveAttributes().
		        getTranslatorData().getProductId();
		}
		
		LocationInfo locInfo = driveInfo.getLocationInfo();
		// A drive with no location info cannot be placed in the table, so the else branch rejects
		// it.
		if (locInfo != null) {
		    try {
                m_Tray = new Integer(locInfo.getTrayInfo().getTrayId());
                if (ProfileUtil.isDriveInWembleyTray(driveInfo)) {
                    // A drawer number is shown only when the profile helper reports a drawer-style
                    // tray. Other drives show a dash.
                    m_Drawer = new Integer(driveInfo.getDrawerLocation()).toString();
                } else {
                    m_Drawer = Resource.getString("PDFD_DASH_CHARACTER");
                }
                m_Slot = String.valueOf(driveInfo.getPositionName());
		    } catch (Exception e) {
		        throw new InstantiationException();
		    }
			int nPhyType = driveInfo.getPhyDriveType().getValue();
			m_Type = SamUtilities.driveTypeValueToString(nPhyType);
			if (nDeviceType == DRIVE) {
				strBuf.append(Resource.getString("PDFD_DRIVE_DEVICE"));
				strBuf.append(Resource.getString("PDFD_LEFT_PARAM"));
				strBuf.append(SamUtilities.driveTypeValueToString(nPhyType));
				strBuf.append(Resource.getString("PDFD_RIGHT_PARAM"));
				m_DeviceType = strBuf.toString();
			} else {
				m_DeviceType = Resource.getString("PDFD_ATA_TRANSLATOR_DEVICE");
			}
			if (nDeviceType == DRIVE) {
				m_CurrentFW = SamUtilities.getDriveFirmwareVersion(driveInfo,
					m_Facade);
			} else if (nDeviceType == ATA_TRANSLATOR) {
			    m_CurrentFW = driveInfo.getPhyDriveTypeData().getSataDriveAttributes().
			    	getTranslatorData().getProductRevLevel();
			}
			
			// With no package selected, the proposed firmware stays an empty string.
			if (m_Package != null) {
				m_ProposedFW = m_Package.getFirmwareRevision();
			}
			
			VolumeGroupRef vgNum = driveInfo.getCurrentVolumeGroupRef();
			if (vgNum == null) {
				m_Mode = Resource.getString("PDFD_DRIVE_TABLE_MODE_UNASSIGNED");
			} 
			else {
				VolumeGroupInfo vol = m_Facade.getStorageArrayInfo().
										getVolumeGroupInfoFor(vgNum);
				// A volume group reference that the array info cannot resolve is shown as
				// unassigned, and the label stays empty.
				if (vol == null) {
					m_Mode = Resource.getString("PDFD_DRIVE_TABLE_MODE_UNASSIGNED");
				} else {
					m_VolumeGroupStr = vol.getUserAssignedLabel();
					m_Mode = Resource.getString("PDFD_DRIVE_TABLE_MODE_ASSIGNED");
				}
			}
			// Checked last, so a hot spare shows hot spare mode even if a volume group label was
			// set just above.
			if (driveInfo.getHotSpare()) {
				m_Mode = Resource.getString("PDFD_DRIVE_TABLE_MODE_HOTSPARE");
			}
			m_Status = SamUtilities.getDriveStatusString(driveInfo);
		} else {
		    throw new InstantiationException();
		}
	}
	
	public String getVendor() { return m_Vendor; }
	public String getProductID() { return m_ProductID; }
	public Integer getTray() { return m_Tray; }
	public String getDrawer() { return m_Drawer; }
	public String getDriveSlotName() { return m_Slot; }
	public String getType() { return m_Type; }
	public String getCurrentFW() { return m_CurrentFW; }
	public String getProposedFW() { return m_ProposedFW; }
	public String getVolumeGroup() { return m_VolumeGroupStr; }
	public String getMode() { return m_Mode; }
	public String getStatus() { return m_Status; }
	public String getProgress() { return m_Progress; }
	public DrivePackageWrapper getPackage() { return m_Package; }
	public DriveRef getDriveRef() { return m_DriveRef; }
	public String getDeviceType() { return m_DeviceType; }
	
	public void setProgress(String progress) { m_Progress = progress; }
}
