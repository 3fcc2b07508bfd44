package zaltevo.v1152api2.sam.diagnostics;

import zaltevo.trace.Trace;
import zaltevo.v1152api2.sam.jal.ControllerInfo;
import zaltevo.v1152api2.sam.jal.DriveInfo;
import zaltevo.v1152api2.sam.jal.EsmInfo;
import zaltevo.v1152api2.sam.jal.LocationInfo;
import zaltevo.v1152api2.sam.jal.StorageArrayInfo;
import zaltevo.v1152api2.sam.jal.TrayInfo;
import zaltevo.v1152api2.sam.profile.ProfileUtil;
import zaltevo.v1152api2.symbol.Convert;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.logging.Level;

/**
 * ErrorCountsContent - This is an abstract class that holds the content of one
 * row of an error counts table and resolves the name of the device it belongs
 * to.
 */
public abstract class ErrorCountsContent
{

  // Devices types
  public static final int NO_TYPE = -1;

  public static final int CONTROLLER = 0;

  public static final int ALT_CONTROLLER = 1;

  public static final int DRIVE = 2;

  public static final int ESM = 3;

  public static final int SFP = 4;

  public static final int UNKNOWN = 5;
  
  public static final int DRAWER = 6;
  
  public static final int HOST = 7;

  public static final int MIN_SORT_KEY = -1;

  // the value to multiple seconds to get milli-seconds
  public static final int MILLISECONDS = 1000;

  // storage array the devices belong to
  protected StorageArrayInfo m_StorageArrayInfo;

  protected DateFormat m_DateFormat;

  protected DecimalFormat m_NumFormat;

  // Default is NO_TYPE, changed through setType
  protected int m_DeviceType = NO_TYPE;

  // Abstract methods to be implemented by classes which extend this class
  public abstract String[] getRowData();

  public abstract int getType();

  public abstract LocationInfo getLocationInfo();

  public abstract int getChannel();

  public abstract int getPrimarySortKey();

  public abstract int getSecondarySortKey();

  public abstract String getPrimarySubtitle();

  /**
   * default contructor
   */
  public ErrorCountsContent()
  {
  };

  /**
   * Constructor which passes in storageArrayInfo
   * 
   * @param saInfo
   */
  public ErrorCountsContent(StorageArrayInfo saInfo)
  {
    m_StorageArrayInfo = saInfo;

    // set up date format to return the date - and time in short format
    m_DateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM);

    m_NumFormat = new DecimalFormat();
    m_NumFormat.setMinimumIntegerDigits(2);
  }

  /**
   * sets the device type
   * 
   * @param type
   */
  public void setType(int type)
  {
    m_DeviceType = type;
  }

  /**
   * resolveDeviceName
   * 
   * @return String which identifies device
   */
  protected String resolveDeviceName()
  {
    String deviceName = Resource.getString("INVALID_NAME");
    DriveInfo drive = null;
    TrayInfo trayInfo = null;
    byte[] hostAddressBytes = null;

    LocationInfo locationInfo = getLocationInfo();
    switch (getType())
    {
      case CONTROLLER:
      case ALT_CONTROLLER:
        if (locationInfo != null)
        {
          deviceName = MessageFormat.format(Resource.getString("CONTROLLER_IN_SLOT"),
              new Object[] { getEsmControllerSlot(locationInfo, true) });
        }
        else
        {
          Trace.getComponent(79).println(Level.SEVERE, "location for controllerInfo is null", new Object[] {});
        }
        break;
      case SFP:
        if (locationInfo != null)
        {
          // find the trayInfo for the locationInfo
          trayInfo = m_StorageArrayInfo.getTrayInfoFor(locationInfo.getTrayRef());

          deviceName = MessageFormat.format(Resource.getString("SOC_SFP_TRAY"), new Object[] {
              new Integer(trayInfo.getTrayId()), new Integer(locationInfo.getSlot()) });
        }
        else
        {
          Trace.getComponent(79).println(Level.SEVERE, "location for sfpRef is null", new Object[] {});
        }
        break;
      case DRIVE:
        if (locationInfo != null)
        {
          trayInfo = m_StorageArrayInfo.getTrayInfoFor(locationInfo.getTrayRef());
        }
        else
        {
          Trace.getComponent(79).println(Level.SEVERE, "locationInfo is null for DriveRef", new Object[] {});
        }

        if (trayInfo == null)
        {
          Trace.getComponent(79).println(Level.SEVERE, "trayInfo is null for DriveRef", new Object[] {});
        }

        if ((trayInfo != null) && (locationInfo != null))
        {
          drive = m_StorageArrayInfo.getDriveInfoAtTraySlot(trayInfo.getTrayId(), locationInfo.getSlot());

          // check for Wembley...
          if (ProfileUtil.isDriveInWembleyTray(drive))
          {
            deviceName = MessageFormat.format(Resource.getString("DRIVE_WEMBLEY"), new Object[] {
                new Integer(trayInfo.getTrayId()), new Integer(drive.getDrawerLocation()), drive.getPositionName() });
          }
          else
          {

            deviceName = MessageFormat.format(Resource.getString("DRIVE"), new Object[] {
                new Integer(trayInfo.getTrayId()), drive.getPositionName() });
          }
        }
        break;
      case ESM:
        if (locationInfo != null)
        {
          // find the trayInfo for the locationInfo
          trayInfo = m_StorageArrayInfo.getTrayInfoFor(locationInfo.getTrayRef());

          deviceName = MessageFormat.format(Resource.getString("DRIVE_TRAY"), new Object[] {
              new Integer(trayInfo.getTrayId()), getEsmControllerSlot(locationInfo, false) });
        }
        else
        {
          Trace.getComponent(79).println(Level.SEVERE, "location for esmRef is null", new Object[] {});
        }
        break;
      case DRAWER:
        if (locationInfo != null)
        {
          // find the trayInfo for the locationInfo
          trayInfo = m_StorageArrayInfo.getTrayInfoFor(locationInfo.getTrayRef());

          deviceName = MessageFormat.format(Resource.getString("SOC_DRAWER_TRAY"), new Object[] {
              new Integer(trayInfo.getTrayId()), new Integer(locationInfo.getSlot()) });
        }
        else
        {
          Trace.getComponent(79).println(Level.SEVERE, "location for drawerRef is null", new Object[] {});
        }
        break;
      case HOST:
        hostAddressBytes = getHostAddressBytes();
        if (hostAddressBytes != null)
        {
          deviceName = MessageFormat.format(Resource.getString("HOST_ID"), new Object[] { Convert.toHex(hostAddressBytes) });
        }
        else
        {
          Trace.getComponent(79).println(Level.SEVERE, "Host address bytes are null", new Object[] {});
        }
        break;
      case UNKNOWN:
        if (locationInfo != null)
        {
          trayInfo = m_StorageArrayInfo.getTrayInfoFor(locationInfo.getTrayRef());
        }
        else
        {
          Trace.getComponent(79).println(Level.SEVERE, "locationInfo is null for unknown device", new Object[] {});
        }

        if ((trayInfo != null) && (locationInfo != null))
        {
          Trace.getComponent(79).println(
              Level.INFO,
              " Unknown: Location is " + Integer.toString(trayInfo.getTrayId()) + " "
                  + Integer.toString(locationInfo.getSlot()), new Object[] {});

          deviceName = MessageFormat.format(Resource.getString("LOCATION"), new Object[] {
              new Integer(trayInfo.getTrayId()), new Integer(locationInfo.getSlot()) });
        }
        break;
      default:
        Trace.getComponent(79).println(Level.SEVERE, "Device Type is not in the range for statistics report",
            new Object[] {});
        break;
    }

    return deviceName;
  }

  /**
   * gets the Controller ESM Slot string
   * 
   * @param deviceLocation
   * @param isController
   * @return String slot name
   */
  protected String getEsmControllerSlot(LocationInfo deviceLocation, boolean isController)
  {
    TrayInfo trayInfo = null;
    int slot = deviceLocation.getSlot();

    if (isController)
    {
      return ControllerInfo.getControllerSlotName(slot);
    }

    // find the trayInfo for the locationInfo
    trayInfo = m_StorageArrayInfo.getTrayInfoFor(deviceLocation.getTrayRef());

    return EsmInfo.getPhysicalLocationString(slot, trayInfo);
  }

  /**
   * get the host's byte address to be formatted for Host Channel Errors
   * 
   * @return byte[]
   */
  protected byte[] getHostAddressBytes()
  {
    // default implementation returns no address; subclasses for host errors
    // override it
    return null;
  }
}
