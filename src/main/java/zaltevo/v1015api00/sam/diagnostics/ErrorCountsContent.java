/*
 * Base class for one row of the Error Counts pages. Subclasses supply the type, location, channel,
 * cell strings and two sort keys, and ContentCompare reads those keys to order rows. The
 * constructor that takes StorageArrayInfo keeps the array info and builds a date format and a
 * two-digit number format. resolveDeviceName switches on getType() and fills a localized pattern
 * for a controller, drive, ESM, SFP, unknown device or host, looking up trays through the array
 * info. When data is missing it traces a message and returns the INVALID_NAME resource.
 */
package zaltevo.v1015api00.sam.diagnostics;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.ControllerInfo;
import zaltevo.v1015api00.sam.jal.DriveInfo;
import zaltevo.v1015api00.sam.jal.EsmInfo;
import zaltevo.v1015api00.sam.jal.LocationInfo;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.jal.TrayInfo;
import zaltevo.v1015api00.symbol.Convert;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.MessageFormat;

//////////////////////////////////////////////////////////////////////////////////////////////////////
//  Defines the content and sorting for the rows of the Error Counts pages.
//////////////////////////////////////////////////////////////////////////////////////////////////////
@SuppressWarnings("nls")
public abstract class ErrorCountsContent
{
    // type values
    public static final int NO_TYPE = -1;
    /**
     * resolveDeviceName switches on these codes as returned by getType(); NO_TYPE or any value
     * outside 0 to 6 reaches its default branch and yields INVALID_NAME.
     */
    public static final int CONTROLLER = 0;
    public static final int ALT_CONTROLLER = 1;
    public static final int DRIVE = 2;
    public static final int ESM = 3;
    public static final int SFP = 4;
    public static final int UNKNOWN = 5;
    public static final int HOST = 6;

    // constant primary key for sorting statistics report
    public static final int MIN_SORT_KEY = -1;

    // constant for milliseconds, initialized to 1000
    public static final int MILLISECONDS = 1000;

    /**
     * Stays NO_TYPE until setType is called; resolveDeviceName calls getType() rather than reading
     * this field.
     */
    protected int m_DeviceType = NO_TYPE;
    /**
     * Set only by the one-argument constructor and null otherwise; resolveDeviceName calls it for
     * DRIVE, ESM, SFP and UNKNOWN rows whose location is present.
     */
    protected StorageArrayInfo m_StorageArrayInfo;

    /**
     * Both formats are built only by the one-argument constructor and stay null after the
     * no-argument one.
     */
    protected DateFormat m_DateFormat;
    protected DecimalFormat m_NumFormat;

    // Returns the location string on an ESM or Controller
    // Used when computing the Device string.
    protected String getEsmControllerSlot(LocationInfo locationInfo,
                                          boolean isController)
    {
        int slot = locationInfo.getSlot();
        // Controllers are named from the raw slot through ControllerInfo, ESMs through EsmInfo's
        // physical location string.
        return (isController)
               ? ControllerInfo.getControllerSlotName(slot)
               : EsmInfo.getPhysicalLocationString(slot);
    }

    // Returns the channel number
    public abstract int getChannel();

    // Returns the host address bytes; null unless overridden
    protected byte [] getHostAddressBytes()
    {
        return null;
    }

    public ErrorCountsContent()
    {}

    public ErrorCountsContent(StorageArrayInfo storageArrayInfo)
    {
        m_StorageArrayInfo = storageArrayInfo;
        // Short date with medium-length time, in the default locale.
        m_DateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT,
                                                      DateFormat.MEDIUM);

        m_NumFormat = new DecimalFormat();
        // Pads integers to at least two digits, so 7 formats as "07".
        m_NumFormat.setMinimumIntegerDigits(2);
    }

    protected String resolveDeviceName()
    {
        // objs1 holds the single pattern argument for controller and host names, and objs2 holds
        // the tray id and slot for the tray-based names.
        Object[] objs1 = new Object[1];
        Object[] objs2 = new Object[2];
        // Returned unchanged whenever a case lacks the data it needs or the type is not
        // recognized.
        String name = Resource.getString("INVALID_NAME");
        TrayInfo trayInfo = null;
        byte[] ipAddressBytes = null;
        LocationInfo locationInfo = this.getLocationInfo();

        switch (getType())
        {
            case CONTROLLER:
            case ALT_CONTROLLER:
                if (locationInfo != null)
                {
                    // Controller names need only the slot, so no tray lookup or array info is
                    // involved.
                    String slot = getEsmControllerSlot(locationInfo, true);
                    objs1[0] = slot;
                    name = MessageFormat.format(Resource.getString("CONTROLLER_IN_SLOT"), objs1);
                }
                else
                {
                    Trace.println(79, "location for controllerInfo is null");
                }
                break;

            case DRIVE:
                // A missing location logs both messages, because trayInfo then stays null as well.
                if (locationInfo != null)
                    trayInfo = m_StorageArrayInfo.getTrayInfoFor(locationInfo.getTrayRef());
                else
                    Trace.println(79, "locationInfo is null for DriveRef");

                if (trayInfo == null)
                    Trace.println(79, "trayInfo is null for DriveRef");

                // tray or location may be missing, so check both before use
                if (trayInfo != null && locationInfo != null)
                {
                    // Integer.toString passes the id as text, so MessageFormat does not apply
                    // number grouping (tray 1000 stays "1000", not "1,000").
                    objs2[0] = Integer.toString(trayInfo.getTrayId());
                    objs2[1] = DriveInfo.getDriveSlotName(locationInfo.getSlot());
                    name = MessageFormat.format(Resource.getString("DRIVE"), objs2);
                }
                break;

            case ESM:
                if (locationInfo != null)
                {
                    trayInfo = m_StorageArrayInfo.getTrayInfoFor(locationInfo.getTrayRef());
                    if (trayInfo != null)
                    {
                        objs2[0] = Integer.toString(trayInfo.getTrayId());

                        // ESMs use EsmInfo's location string, whereas SFP and unknown devices use
                        // the plain slot number.
                        String slot = getEsmControllerSlot(locationInfo, false);
                        objs2[1] = slot;

                        name = MessageFormat.format(Resource.getString("DRIVE_TRAY"), objs2);
                    }
                    else
                        Trace.println(79, "trayInfo is null for esmRef");
                }
                else
                {
                    Trace.println(79, "location for esmRef is null");
                }
                break;

            case SFP:
                if (locationInfo != null)
                {
                    trayInfo = m_StorageArrayInfo.getTrayInfoFor(locationInfo.getTrayRef());
                    if (trayInfo != null)
                    {
                        objs2[0] = Integer.toString(trayInfo.getTrayId());
                        // E.g. tray id 2 and slot 3 give the arguments "2" and "3" for the
                        // SOC_SFP_TRAY pattern.
                        objs2[1] = Integer.toString(locationInfo.getSlot());
                        name = MessageFormat.format(Resource.getString("SOC_SFP_TRAY"), objs2);
                    }
                    else
                        Trace.println(79, "trayInfo is null for sfpRef");
                }
                else
                {
                    Trace.println(79, "location for sfpRef is null");
                }
                break;

            case UNKNOWN:
                if (locationInfo != null)
                    trayInfo = m_StorageArrayInfo.getTrayInfoFor(locationInfo.getTrayRef());
                else
                    Trace.println(79, "locationInfo is null for unknown device");

                // tray or location may be missing, so check both before use
                if (trayInfo != null && locationInfo != null)
                {
                    objs2[0] = Integer.toString(trayInfo.getTrayId());
                    objs2[1] = Integer.toString(locationInfo.getSlot());
                    // Logs both arguments before formatting the generic LOCATION name.
                    Trace.println(79, " Unknown: Location is " + objs2[0] + " " + objs2[1]);
                    name = MessageFormat.format(Resource.getString("LOCATION"), objs2);
                }
                break;

            case HOST:
                // Host rows use no location. The base getHostAddressBytes returns null, so a host
                // name appears only when a subclass overrides it.
                ipAddressBytes = getHostAddressBytes();
                if (ipAddressBytes != null)
                {
                    // The Convert.toHex text of the bytes becomes the only argument of the HOST_ID
                    // pattern.
                    String ipAddressText = Convert.toHex(ipAddressBytes);
                    objs1[0] = ipAddressText;
                    name = MessageFormat.format(Resource.getString("HOST_ID"), objs1);
                }
                else
                {
                    Trace.println(79, "Host address bytes are null");
                }
                break;

            default:
                Trace.println(79, "Device Type is not in the range for statistics report");
        }

        return name;
    }

    // Returns the type.
    public abstract int getType();

    // Returns the location of the device.
    public abstract LocationInfo getLocationInfo();

    // Sets the type.
    public void setType(int type)
    {
        // Writes m_DeviceType only; what getType() returns is up to each subclass.
        m_DeviceType = type;
    }

    // Returns the strings as cell values for a row in a table.
    public abstract String[] getRowData();

    // def for the primary category sort key
    public abstract int getPrimarySortKey();

    // def for the secondary column sort key
    public abstract int getSecondarySortKey();

    // def for the category name string
    public abstract String getPrimarySubtitle();
}
