package zaltevo.v0912api01.sam.toolsbroker;

import zaltevo.v0912api01.sam.jal.DriveInfo;
import zaltevo.v0912api01.sam.jal.LocationInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.util.DrivePackageWrapper;
import zaltevo.v0912api01.sam.util.ParallelDriveDownloadUtil;
import zaltevo.v0912api01.sam.util.SamUtilities;
import zaltevo.v0912api01.symbol.DriveRef;
import zaltevo.v0912api01.symbol.VolumeGroup;
import zaltevo.v0912api01.symbol.VolumeGroupRef;

/** This class contains displayed information on the drives table */
public class DriveTableDisplayedInfo
{
    /** The vendor of the drive.*/
    private String m_Vendor = "";
    /** The product ID of the drive.*/
    private String m_ProductID = "";
    /** The tray location of the drive.*/
    private Integer m_Tray;
    /** The slot location of the drive.*/
    private Integer m_Slot;

    /** The drive type of the drive.*/
    private String m_Type = "";
    /** The current firmware revision of the drive.*/
    private String m_CurrentFW = "";
    /** The proposed firmware revision of the drive.*/
    private String m_ProposedFW = "";

    /** The sequence number of the volume group associated with the drive.*/
    private int m_VolumeGroup = 0;
    /** The volume group associated with the drive.*/
    private String m_VolumeGroupStr = "";
    /** The mode of the drive.*/
    private String m_Mode = Resource.getString("PDFD_DRIVE_TABLE_MODE_UNASSIGNED");
    /** The instance of {@link DrivePackageWrapper} which represents the assigned drive firmware package.*/
    private DrivePackageWrapper m_Package;
    /** The instance of {@link DriveRef} for the drive.*/
    private DriveRef m_DriveRef;
    /** The status of the drive.*/
    private String m_Status = "";

    /** The instance of {@link StorageArrayFacade} represents the current storage array.*/
    private StorageArrayFacade m_Facade;

    /** The drive download progress.*/
    private String m_Progress = Resource.getString("PDFD_DRIVE_TABLE_PROGRESS_NOT_ATTEMPTED");

    /**
     * The constructor
     * @param in_DriveInfo The instance of {@link DriveInfo} which represents the drive.
     * @param in_Package The instance of {@link DrivePackageWrapper} which represents the drive firmware package.
     * @param in_Facade The instance of {@link StorageArrayFacade} represents the current storage array.
     * @exception InstantiationException thorws InstantiationException in the following cases:
     *              The drive has no DriveRef
     *              The drive has no location information
     *              The tray or slot of the drive cannot be read
     */
    public DriveTableDisplayedInfo(DriveInfo in_DriveInfo, DrivePackageWrapper in_Package, StorageArrayFacade in_Facade) throws InstantiationException
    {
        m_Package = in_Package;
        m_Facade  = in_Facade;
        
        // Get the drive reference from DriveInfo
        m_DriveRef = in_DriveInfo.getDriveRef();

        // Drive must have a DriveRef, otherwise return exception
        if (m_DriveRef == null)
        {
            // Throw exception
            throw new InstantiationException();
        }

        if (ParallelDriveDownloadUtil.isSunDrive(in_DriveInfo.getProductID()))
        {
            // Derive the vendor from the product ID
            m_Vendor = ParallelDriveDownloadUtil.getSunDriveVendorID(in_DriveInfo.getProductID());

            m_ProductID = ParallelDriveDownloadUtil.stripSunDriveSerial(in_DriveInfo.getProductID());
        }
        else
        {
            m_Vendor = in_DriveInfo.getManufacturer();

            m_ProductID = in_DriveInfo.getProductID();
        }

        LocationInfo driveLocation = in_DriveInfo.getLocationInfo();

        if (driveLocation != null)
        {
            try
            {
                m_Tray = new Integer(driveLocation.getTrayInfo().getTrayId());
                m_Slot = new Integer(driveLocation.getSlot());
            }
            catch (Exception ex)
            {
                    // Throw exception
                throw new InstantiationException();
            }

            String translatedString = null;

            translatedString = SamUtilities.driveTypeValueToString(in_DriveInfo.getPhyDriveType().getValue());

            m_Type = translatedString ;

            m_CurrentFW = in_DriveInfo.getSoftwareVersion();

            // if packageInfo exists, set the proposed revision to display.
            if (m_Package != null)
            {
                m_ProposedFW = m_Package.getFirmwareRevision();
            }

            // Get associated volume group for the current drive
            VolumeGroupRef volumeGroupRef = in_DriveInfo.getCurrentVolumeGroupRef();

            // Unassigned drive.
            if (volumeGroupRef == null)
            {
                m_Mode = Resource.getString("PDFD_DRIVE_TABLE_MODE_UNASSIGNED");
            }
            else
            {
                // Get the volume group information base on the volumeGroupRef
                VolumeGroup volumeGroupInfo = m_Facade.getStorageArrayInfo().getVolumeGroupInfoFor(volumeGroupRef);

                if (volumeGroupInfo == null)
                {
                    m_Mode = Resource.getString("PDFD_DRIVE_TABLE_MODE_UNASSIGNED");
                }
                else
                {
                    m_VolumeGroup = volumeGroupInfo.getSequenceNum();
                    m_VolumeGroupStr = Integer.toString(m_VolumeGroup,10);
                    m_Mode = Resource.getString("PDFD_DRIVE_TABLE_MODE_ASSIGNED");
                }
            }

            if (in_DriveInfo.getHotSpare())
            {
                m_Mode = Resource.getString("PDFD_DRIVE_TABLE_MODE_HOTSPARE");
            }

            translatedString = SamUtilities.driveStatusToString(in_DriveInfo.getStatus().getValue());

            m_Status = translatedString;
        }
        else
        {
            // Throw exception
            throw new InstantiationException();
        }

    }

    /**
     * Get the vendor of the drive
     * @return The vendor of the drive
     */
    public String getVendor()
    {
        return m_Vendor;
    }

    /**
     * Get the Product ID of the drive
     * @return The Product ID of the drive
     */
    public String getProductID()
    {
        return m_ProductID;
    }

    /**
     * Get the Tray number of the drive
     * @return The Tray number of the drive
     */
    public Integer getTray()
    {
        return m_Tray;
    }

    /**
     * Get the Slot number of the drive
     * @return The Slot number of the drive
     */
    public Integer getSlot()
    {
        return m_Slot;
    }

    /**
     * Get the Type of the drive
     * @return The Type of the drive
     */
    public String getType()
    {
        return m_Type;
    }

    /**
     * Get the Current Firmware revision of the drive
     * @return The Current Firmware revision of the drive
     */
    public String getCurrentFW()
    {
        return m_CurrentFW;
    }

    /**
     * Get the Proposed Firmware revision of the drive
     * @return The Proposed Firmware revision of the drive. It returns empty string if current drive is not selected
     *   to be download.
     */
    public String getProposedFW()
    {
        return m_ProposedFW;
    }

    /**
     * Get the Volume Group the drive belongs to
     * @return The Volume Group the drive belongs to. It returns empty string if the drive has not been assigned to
     *    a Vollume Group.
     */
    public String getVolumeGroup()
    {
        return m_VolumeGroupStr;
    }

    /**
     *  Get the Mode of the drive
     *  @return The Mode of the drive
     */
    public String getMode()
    {
        return m_Mode;
    }

    /**
     *  Get the Status of the drive
     *  @return The Status of the drive
     */
    public String getStatus()
    {
        return m_Status;
    }

    /** Get the drive download progress
     * @return The drive download progress
     */
    public String getProgress()
    {
        return m_Progress;
    }

    /** Get the instance of {@link DrivePackageWrapper} which represents the proposed drive firmware package.
     * @return The instance of {@link DrivePackageWrapper}
     */
    public DrivePackageWrapper getPackage()
    {
        return m_Package;
    }

    /**
     * Get the DriveRef of the drive
     * @return The DriveRef of the drive
     */
    public DriveRef getDriveRef()
    {
        return m_DriveRef;
    }

    /** Set the drive download progress
     * @param in_Progress The drive download progress
     */
    public void setProgress(String in_Progress)
    {
        m_Progress = in_Progress;
    }
}
