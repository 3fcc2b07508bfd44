/*
 * Builds one row of display data for a drive or a SATA translator card. The constructor reads a
 * DriveInfo, the selected package and the storage array facade once, and fills string fields for
 * vendor, product, location, type, firmware versions, volume group, mode and status. It throws
 * InstantiationException when the drive reference or location is missing or the location lookup
 * fails. After construction the getters return these values, and only the progress text and the
 * ProgressAndStatus object can change, through their setters.
 */
package zaltevo.v1153api1.sam.advanced;

import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.LocationInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.profile.ProfileUtil;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.table.ProgressAndStatus;
import zaltevo.v1153api1.symbol.DriveRef;
import zaltevo.v1153api1.symbol.VolumeGroupRef;

//Used in the firmware download window's drive table.
public class DriveTableDisplayedInfo
{
  /**
   * Empty-string defaults keep a column blank when its section is skipped, so no getter for these
   * fields returns null.
   */
  private String m_Vendor = ""; //NOTRANS
  private String m_ProductID = ""; //NOTRANS
  private Integer m_Tray;
  private String m_Drawer;
  private String m_Slot;
  private String m_Type = ""; //NOTRANS
  private String m_CurrentFW = ""; //NOTRANS
  private String m_ProposedFW = ""; //NOTRANS
  /**
   * Stays empty unless the drive's volume group is found in the storage array info.
   */
  private String m_VolumeGroupStr = ""; //NOTRANS
  private String m_Mode = ""; //NOTRANS
  private DrivePackageWrapper m_Package;
  private DriveRef m_DriveRef;
  private String m_Status = ""; //NOTRANS
  private String m_DeviceType = ""; //NOTRANS
  private StorageArrayFacade m_Facade;
  /**
   * Holds the not-attempted text until setProgress replaces it.
   */
  private String m_Progress = Resource.getString("PDFD_DRIVE_TABLE_PROGRESS_NOT_ATTEMPTED");
  private ProgressAndStatus m_ProgressAndStatus;

  //Drive types: Drive and Sata Translator cards
  public static int DRIVE = 1;
  /**
   * These values are compared with == against the constructor's deviceType. Any other value leaves
   * vendor, product and running firmware empty and still gets the translator device label.
   */
  public static int ATA_TRANSLATOR = 2;

  public DriveTableDisplayedInfo(DriveInfo driveInfo, DrivePackageWrapper selectedPackage, StorageArrayFacade facade, int deviceType) 
      throws InstantiationException
  {
    int driveType = 0;
    VolumeGroupRef volumeGroupRef = null;
    LocationInfo locationInfo = null;
    VolumeGroupInfo tempInfo = null;
    StringBuffer deviceTypeString = new StringBuffer();

    m_Package = selectedPackage;
    m_Facade = facade;
    m_DriveRef = driveInfo.getDriveRef();
    
    // Checked before any other lookup, so a drive without a reference never becomes a row.
    if (m_DriveRef == null)
      throw new InstantiationException();

    //Pull out the appropriate device data depending on whether we are using a drive or sata card
    if (deviceType == DRIVE)
    {
      //Sun Drives...check to see if they are a Sun drive, and treat them special
      if(ParallelDriveDownloadUtil.isSunDrive(driveInfo.getProductID()))
      {
        // For product IDs the helper flags, the vendor is derived from the product ID and part of
        // the ID is stripped, instead of using the manufacturer field.
        m_Vendor = ParallelDriveDownloadUtil.getSunDriveVendorID(driveInfo.getProductID());
        m_ProductID = ParallelDriveDownloadUtil.stripSunDriveSerial(driveInfo.getProductID());
      }
      //Regular drives
      else
      {
        m_Vendor = driveInfo.getManufacturer();
        m_ProductID = driveInfo.getProductID();
      }
    }
    else if (deviceType == ATA_TRANSLATOR)
    {
      // Translator cards take vendor, product and, later, running firmware from the translator
      // data, not from the drive's own fields.
      m_Vendor = driveInfo.getPhyDriveTypeData().getSataDriveAttributes().getTranslatorData().getVendorId();
      m_ProductID = driveInfo.getPhyDriveTypeData().getSataDriveAttributes().getTranslatorData().getProductId();
    }

    //All drives will have a location, otherwise there is a problem
    locationInfo = driveInfo.getLocationInfo();
     // A missing location aborts construction through the final else branch.
     if(locationInfo != null)
    {
      // Any exception from the tray, drawer or slot lookup, such as a null tray info, is turned
      // into InstantiationException so that no half-filled row is built.
      try
      {
        m_Tray = new Integer(locationInfo.getTrayInfo().getTrayId());
        if (ProfileUtil.isDriveInWembleyTray(driveInfo))
        {
          // A numeric drawer is shown only when ProfileUtil.isDriveInWembleyTray is true; other
          // drives show the dash resource.
          m_Drawer = new Integer(driveInfo.getDrawerLocation()).toString();
        }
        else
        {
          m_Drawer = Resource.getString("PDFD_DASH_CHARACTER");
        }
        m_Slot = String.valueOf(driveInfo.getPositionName());
      }
      catch (Exception e)
      {
        throw new InstantiationException();
      }

      //Drive Type Section
      driveType = driveInfo.getPhyDriveType().getValue();
      m_Type = SamUtilities.driveTypeValueToString(driveType);

      if (deviceType == DRIVE)
      {
        // The label is the device text followed by the drive type inside the left and right
        // parameter strings, for example device text, left, type, right.
        deviceTypeString.append(Resource.getString("PDFD_DRIVE_DEVICE"));
        deviceTypeString.append(Resource.getString("PDFD_LEFT_PARAM"));
        deviceTypeString.append(SamUtilities.driveTypeValueToString(driveType));
        deviceTypeString.append(Resource.getString("PDFD_RIGHT_PARAM"));

        m_DeviceType = deviceTypeString.toString();
      }
      else
        m_DeviceType = Resource.getString("PDFD_ATA_TRANSLATOR_DEVICE");


      //Running Firmware Version Section
      if (deviceType == DRIVE)
        m_CurrentFW = SamUtilities.getDriveFirmwareVersion(driveInfo, m_Facade);
      else if (deviceType == ATA_TRANSLATOR)
        m_CurrentFW =driveInfo.getPhyDriveTypeData().getSataDriveAttributes().getTranslatorData().getProductRevLevel();
      
      //Proposed Firmware Version Section
      if (m_Package != null)
        m_ProposedFW = m_Package.getFirmwareRevision();

      volumeGroupRef = driveInfo.getCurrentVolumeGroupRef();
      // Flash cache info takes precedence over any volume group. A missing or unresolved group
      // counts as unassigned, and the hot spare check runs last, so it overrides every other mode.
      if (driveInfo.getFlashCacheInfo() != null)
        m_Mode = Resource.getString("PDFD_DRIVE_TABLE_MODE_SSD_CACHE");
      else if (volumeGroupRef == null)
        m_Mode = Resource.getString("PDFD_DRIVE_TABLE_MODE_UNASSIGNED");
      else
      {
        // A null result from the facade's array info is treated as unassigned, and the volume
        // group text stays empty.
        tempInfo = m_Facade.getStorageArrayInfo().getVolumeGroupInfoFor(volumeGroupRef);
        if (tempInfo == null)
          m_Mode = Resource.getString("PDFD_DRIVE_TABLE_MODE_UNASSIGNED");
        else
        {
          m_VolumeGroupStr = tempInfo.getUserAssignedLabel();
          m_Mode = Resource.getString("PDFD_DRIVE_TABLE_MODE_ASSIGNED");
        }
      }
      //Check if hotspare
      if (driveInfo.getHotSpare()== true)
        m_Mode = Resource.getString("PDFD_DRIVE_TABLE_MODE_HOTSPARE");

      m_Status = SamUtilities.getDriveStatusString(driveInfo);
    }
    else
      throw new InstantiationException();
  }

  public String getVendor()
  {
    return m_Vendor;
  }

  public String getProductID()
  {
    return m_ProductID;
  }

  public Integer getTray()
  {
    return m_Tray;
  }

  public String getDrawer()
  {
    return m_Drawer;
  }

  public String getDriveSlotName()
  {
    return m_Slot;
  }

  public String getType()
  {
    return m_Type;
  }

  public String getCurrentFW()
  {
    return m_CurrentFW;
  }

  public String getProposedFW()
  {
    return m_ProposedFW;
  }

  public String getVolumeGroup()
  {
    return m_VolumeGroupStr;
  }

  public String getMode()
  {
    return m_Mode;
  }

  public String getStatus()
  {
    return m_Status;
  }

  public String getProgress()
  {
    return m_Progress;
  }

  public DrivePackageWrapper getPackage()
  {
    return m_Package;
  }

  public DriveRef getDriveRef()
  {
    return m_DriveRef;
  }

  public String getDeviceType()
  {
    return m_DeviceType;
  }

  /**
   * Stores the given text as is, with no check, replacing the initial not-attempted value.
   */
  public void setProgress(String progress)
  {
    m_Progress = progress;
  }
 
  public ProgressAndStatus getProgressAndStatus()
  {
    return m_ProgressAndStatus;
  }
  
  /**
   * Stores the given object, and getProgressAndStatus returns that same reference; it stays null
   * until this is called.
   */
  public void setProgressAndStatus(ProgressAndStatus progress)
  {
    m_ProgressAndStatus = progress;
  }  
}
