/*
 * Base for one row of an error-count report on a storage array's devices. Subclasses supply the
 * row cells, device type, location, channel, sort keys and subtitle, and this class turns a type
 * plus a location into a display name. resolveDeviceName calls the subclass's getType and
 * getLocationInfo, then uses the stored StorageArrayInfo to find the tray and, for drives, the
 * drive in that tray slot, and fills a Resource pattern. The date and number formats are built
 * only by the one-argument constructor for subclasses to use. The no-argument constructor leaves
 * them and the array info null, so name lookups that reach the tray data need the other
 * constructor.
 */
package zaltevo.v1084api04.sam.diagnostics;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.EsmInfo;
import zaltevo.v1084api04.sam.jal.LocationInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.TrayInfo;
import zaltevo.v1084api04.sam.profile.ProfileUtil;
import zaltevo.v1084api04.symbol.Convert;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.MessageFormat;

public abstract class ErrorCountsContent
{
    /**
     * Device type codes expected from getType. resolveDeviceName has a case for each of them
     * except NO_TYPE, which falls through to its default.
     */
    public final static int NO_TYPE = -1;
    public final static int CONTROLLER = 0;
    public final static int ALT_CONTROLLER = 1;
    public final static int DRIVE = 2;
    public final static int ESM = 3;
    public final static int SFP = 4;
    public final static int UNKNOWN = 5;
    public final static int DRAWER = 6;
    public final static int HOST = 7;

    public final static int MIN_SORT_KEY = -1;

    public final static int MILLISECONDS = 1000;

    protected StorageArrayInfo m_StorageArrayInfo;
    protected DateFormat m_DateFormat;
    protected DecimalFormat m_NumFormat;
    /**
     * Starts as NO_TYPE and changes only through setType. resolveDeviceName reads getType()
     * instead, so what a subclass's getType returns decides the name format.
     */
    protected int m_DeviceType = NO_TYPE;

    public ErrorCountsContent()
    {
    }
    
    public ErrorCountsContent(StorageArrayInfo storageArrayInfo)
    {
        m_StorageArrayInfo = storageArrayInfo;
        // Short date with medium time, in the default locale.
        m_DateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT,
                                                      DateFormat.MEDIUM);
        m_NumFormat = new DecimalFormat();
        // Pads integers to at least two digits, so 7 formats as "07" and 123 stays "123".
        m_NumFormat.setMinimumIntegerDigits(2);
    }

    /**
     * Per-device hooks. getType and getLocationInfo feed resolveDeviceName; the rest serve the
     * report rows and their sorting.
     */
    public abstract String[] getRowData();
    public abstract int getType();
    public abstract LocationInfo getLocationInfo();
    public abstract int getChannel();
    public abstract int getPrimarySortKey();
    public abstract int getSecondarySortKey();
    public abstract String getPrimarySubtitle();

    public void setType(int type)
    {
        m_DeviceType = type;
    }

    /**
    * This method is to return the location string for either the controller
    * or ESM: the controller slot name for a controller, or the physical
    * location string within its tray for an ESM.
    * It expects none of the object passed in to be null.
    * 
    * @param  location - The location of the device we are looking up.
    * @param  isController - This is a flag used to determine if the item we are
    *                        looking up is an ESM or controller.
    * @return String representing location of device.
    */
    protected String getEsmControllerSlot(LocationInfo location, boolean isController)
    {
        int slot = location.getSlot();

        if (isController)
        {
            return ControllerInfo.getControllerSlotName(slot);
        }
        else
        {
            return EsmInfo.getPhysicalLocationString(slot,
                       m_StorageArrayInfo.getTrayInfoFor
                           (location.getTrayRef()));
        }
    }

    /**
     * Returns no host address by default, so a HOST row keeps the INVALID_NAME text unless a
     * subclass overrides this method.
     */
    protected byte[] getHostAddressBytes()
    {
        return null;
    }

    protected String resolveDeviceName()
    {
        // Returned unchanged whenever the location, tray or host data it needs is missing, or when
        // the type has no case.
        String retString = Resource.getString("INVALID_NAME");
        LocationInfo locationInfo = null;
        TrayInfo trayInfo = null;


        locationInfo = getLocationInfo();

        switch(getType())
        {
            case ErrorCountsContent.CONTROLLER:
            case ErrorCountsContent.ALT_CONTROLLER:
                // Both controller types produce the same text, built from the controller slot name
                // for the location's slot.
                if (locationInfo != null)
                {
                    retString = MessageFormat.format(Resource.getString("CONTROLLER_IN_SLOT"),
                                                     getEsmControllerSlot(locationInfo, true));
                }
                else
                {
                    Trace.println(79, "location for controllerInfo is null");
                }

                break;

            case ErrorCountsContent.DRIVE:
                if (locationInfo != null)
                {
                    trayInfo = m_StorageArrayInfo.getTrayInfoFor(locationInfo.getTrayRef());
                }
                else
                {
                    Trace.println(79, "locationInfo is null for DriveRef");
                }
                if (trayInfo == null)
                {
                    Trace.println(79, "trayInfo is null for DriveRef");
                }

                // Both the location and the tray are required. The tray id and slot pick the drive
                // record, whose position name goes into the text. A drive that
                // ProfileUtil.isDriveInWembleyTray accepts also shows its drawer location.
                if ((trayInfo != null) && (locationInfo != null))
                {
                    DriveInfo driveInfo = m_StorageArrayInfo.getDriveInfoAtTraySlot(trayInfo.getTrayId(),
                                                                                    locationInfo.getSlot());
                    if (ProfileUtil.isDriveInWembleyTray(driveInfo))
                    {
                        retString = MessageFormat.format(Resource.getString("DRIVE_WEMBLEY"),
                                    Integer.valueOf(trayInfo.getTrayId()),
                                    Integer.valueOf(driveInfo.getDrawerLocation()),
                                    driveInfo.getPositionName());
                    }
                    else
                    {
                        retString = MessageFormat.format(Resource.getString(
                            "DRIVE"), Integer.valueOf(trayInfo.getTrayId()),
                            driveInfo.getPositionName());
                    }
                }
                
                break;

            case ErrorCountsContent.ESM:
                // ESM text pairs the tray id with the physical location string that
                // getEsmControllerSlot builds for the slot within that tray.
                if (locationInfo != null)
                {
                    trayInfo = m_StorageArrayInfo.getTrayInfoFor(locationInfo.getTrayRef());
                    retString = MessageFormat.format(Resource.getString(
                        "DRIVE_TRAY"), Integer.valueOf(trayInfo.getTrayId()),
                        getEsmControllerSlot(locationInfo, false));
                }
                else
                {
                    Trace.println(79, "location for esmRef is null");
                }

                break;

            case ErrorCountsContent.DRAWER:
                if (locationInfo != null)
                {
                    // Drawer and SFP rows show the tray id and the raw slot number from the
                    // location.
                    trayInfo = m_StorageArrayInfo.getTrayInfoFor(locationInfo.getTrayRef());
                    retString = MessageFormat.format(Resource.getString(
                        "SOC_DRAWER_TRAY"), Integer.valueOf(trayInfo.getTrayId()),
                        Integer.valueOf(locationInfo.getSlot()));
                }
                else
                {
                    Trace.println(79, "location for drawerRef is null");
                }

                break;

            case ErrorCountsContent.SFP:
                if (locationInfo != null)
                {
                    trayInfo = m_StorageArrayInfo.getTrayInfoFor(locationInfo.getTrayRef());
                    retString = MessageFormat.format(Resource.getString(
                            "SOC_SFP_TRAY"), Integer.valueOf(trayInfo.getTrayId()),
                            Integer.valueOf(locationInfo.getSlot()));
                }
                else
                {
                    Trace.println(79, "location for sfpRef is null");
                }

                break;
            case ErrorCountsContent.UNKNOWN:
                if (locationInfo != null)
                {
                    trayInfo = m_StorageArrayInfo.getTrayInfoFor(locationInfo.getTrayRef());
                }
                else
                {
                    Trace.println(79, "locationInfo is null for unknown device");
                }
                // Unknown devices still get a tray and slot name when both lookups succeed; the
                // same pair is traced first.
                if ((trayInfo != null) && (locationInfo != null))
                {
                    Trace.println(79, " Unknown: Location is " +
                                  Integer.toString(trayInfo.getTrayId()) + " " +
                                  Integer.toString(locationInfo.getSlot()));
                    retString = MessageFormat.format(Resource.getString(
                            "LOCATION"), Integer.valueOf(trayInfo.getTrayId()),
                            Integer.valueOf(locationInfo.getSlot()));
                }
                break;

            case ErrorCountsContent.HOST:
                byte[] worldwideID = getHostAddressBytes();

                // The host address bytes go through Convert.toHex before being placed in the
                // HOST_ID pattern.
                if (worldwideID != null)
                {
                    retString = MessageFormat.format(
                                    Resource.getString("HOST_ID"),
                                    Convert.toHex(worldwideID));
                }
                else
                {
                    Trace.println(79, "Host address bytes are null");
                }
                break;

            default:
                // Reached for NO_TYPE or any type code not listed above; the INVALID_NAME text is
                // returned.
                Trace.println(79, "Device Type is not in the " +
                    "range for statistics report");
                break;
        }

        return retString;
    }
}
