/*
 * Turns persistent reservation records and their registrants, as read from a storage array, into
 * rows of display objects for a volume table and a registration table. Each decode method resolves
 * related volume, cluster, host or host port details through the StorageArrayInfo passed in, and
 * falls back to localized placeholder text when a reference is null or a lookup returns null. All
 * headings and labels are loaded from resource strings once, when an instance is created. The
 * count, name and class methods expose the headings so a table model can size and type its
 * columns. A decoded volume row also carries two trailing elements beyond the shown columns, one
 * of them the registrant array whose entries decodeRegistrationEntry converts one at a time.
 */
package zaltevo.v0912api02.sam.toolsbroker.persistentreservations;

import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.sam.jal.ClusterInfo;
import zaltevo.v0912api02.sam.jal.Convert;
import zaltevo.v0912api02.sam.jal.HostInfo;
import zaltevo.v0912api02.sam.jal.HostPortInfo;
import zaltevo.v0912api02.sam.jal.ManagementObjectReference;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.jal.VolumeInterface;
import zaltevo.v0912api02.symbol.PersistentRegistration;
import zaltevo.v0912api02.symbol.RegisteredPorts;
import zaltevo.v0912api02.symbol.Registrant;

import java.text.MessageFormat;

// Helper to translate between raw data objects and objects the UI needs
public class PersistentReservationsDecoder {

    // columns in the volume table
    public static final int COL_VOLUME = 0;
    public static final int COL_LUN = 1;
    public static final int COL_CLUSTER_OR_HOST = 2;
    public static final int COL_REGISTRANT_COUNT = 3;
    public static final int COL_RESERVATION_TYPE = 4;
    /**
     * COL_PTPL is the last shown column; its value 5 is the volume heading count minus one.
     */
    public static final int COL_PTPL = 5;

    // extra columns returned when translating from a persistent reservation
    // object to a row in the volumes table; they are not displayed by the table.
    public static final int COL_VOLUME_INTERFACE = 6;
    /**
     * Hidden indexes 6 and 7 come right after the six headings, which is why decodeVolumeEntry
     * sizes its row at the heading count plus 2.
     */
    public static final int COL_REGISTRANTS = 7;

    // columns in the registration table
    public static final int COL_HOST_PORT_ID = 0;
    /**
     * These indexes follow the order of m_RegistrationColumnHeadings, because
     * getRegistrationColumnName looks headings up by the same numbers.
     */
    public static final int COL_HOST_PORT_NAME = 1;
    public static final int COL_ASSOCIATED_HOST = 2;
    public static final int COL_PORTS = 3;
    public static final int COL_HOLDS_RES = 4;

    /**
     * Order must match COL_VOLUME through COL_PTPL. The trailing comma adds no element, so the
     * length stays 6.
     */
    private final String m_VolumeColumnHeadings[] = { 
        Resource.getString("VOL_COL_HEADING_VOLUME_NAME"),
        Resource.getString("VOL_COL_HEADING_LUN"),
        Resource.getString("VOL_COL_HEADING_ACCESSIBLE_BY"),
        Resource.getString("VOL_COL_HEADING_REGISTRATIONS"),
        Resource.getString("VOL_COL_HEADING_RESERVATION_TYPE"),
        Resource.getString("VOL_COL_HEADING_PERSISTENT"),
    };

    private final String m_RegistrationColumnHeadings[] = {
        Resource.getString("REG_COL_HEADING_HOST_PORT"),
        Resource.getString("REG_COL_HEADING_HOST_PORT_NAME"),
        Resource.getString("REG_COL_HEADING_ASSOCIATED_HOST"),
        Resource.getString("REG_COL_HEADING_CONTROLLER_PORTS"),
        Resource.getString("REG_COL_HEADING_HOLDS_RES"),
    };

    /**
     * HOST_GROUP, HOST and YES_LIST are used as MessageFormat patterns with a single argument.
     */
    private final String HOST_GROUP = Resource.getString("HOST_GROUP");
    private final String HOST = Resource.getString("HOST");
    private final String DEFAULT_GROUP = Resource.getString("DEFAULT_GROUP");
    private final String NO = SamResource.getGlobalString("NO");
    private final String YES = SamResource.getGlobalString("YES");
    private final String YES_LIST = Resource.getString("YES_LIST");
    private final String COMMA = SamResource.getGlobalString("LIST_SEPERATOR");
    private final String NOT_AVAILABLE = SamResource.getGlobalString("NOT_AVAILABLE");

    /**
     * Indexed directly by the reservation type ID value, so only IDs 0 to 6 map to a label; any
     * other value throws ArrayIndexOutOfBoundsException.
     */
    private final String m_ReservationTypes[] = {
        SamResource.getGlobalString("NONE"),
        Resource.getString("RES_TYPE_WE"),
        Resource.getString("RES_TYPE_EA"),
        Resource.getString("RES_TYPE_WE_RO"),
        Resource.getString("RES_TYPE_EA_RO"),
        Resource.getString("RES_TYPE_WE_AR"),
        Resource.getString("RES_TYPE_EA_AR"),
    };

    /**
     * Indexed by the registrant's reserved port value in the default branch of
     * decodeRegistrationEntry, so valid values are 0 to 3.
     */
    private final String m_ReservedPorts[] = {
        Resource.getString("PORT_A1"),
        Resource.getString("PORT_A2"),
        Resource.getString("PORT_B1"),
        Resource.getString("PORT_B2"),
    };

    // masks for the different ports
    public static final int PORT_MASK_A1 = 1 << 3;
    public static final int PORT_MASK_A2 = 1 << 2;
    public static final int PORT_MASK_B1 = 1 << 1;
    public static final int PORT_MASK_B2 = 1 << 0;

    /**
     * Indexed by the 4-bit mask built in getRegisteredPortsString. Bit 3 is A1, bit 2 A2, bit 1 B1
     * and bit 0 B2. For example, A1 and B1 give 8 | 2 = 10, which selects PORT_A1_B1. Index 0,
     * meaning no ports, gives an empty string.
     */
    private final String m_PortsList[] = {
        "",
        Resource.getString("PORT_B2"),
        Resource.getString("PORT_B1"),
        Resource.getString("PORT_B1_B2"),
        Resource.getString("PORT_A2"),
        Resource.getString("PORT_A2_B2"),
        Resource.getString("PORT_A2_B1"),
        Resource.getString("PORT_A2_B1_B2"),
        Resource.getString("PORT_A1"),
        Resource.getString("PORT_A1_B2"),
        Resource.getString("PORT_A1_B1"),
        Resource.getString("PORT_A1_B1_B2"),
        Resource.getString("PORT_A1_A2"),
        Resource.getString("PORT_A1_A2_B2"),
        Resource.getString("PORT_A1_A2_B1"),
        Resource.getString("PORT_A1_A2_B1_B2"),
    };

    // this must return an object array of 2 more elements than the number of columns,
    // the columns up to COL_PTPL are used by the table, the rest are just returned
    // so that they can be used when needed.
    public Object[] decodeVolumeEntry(
            PersistentRegistration reservation, StorageArrayInfo SAI) {
        // create the array and save the basic data
        Object col[] = new Object[m_VolumeColumnHeadings.length + 2];

        // save the volume interface object
        col[COL_VOLUME_INTERFACE] =
            SAI.getVolumeInterfaceFor(reservation.getVolumeRef());

        // The volume lookup can return null; an empty string keeps the cell non-null.
        if (col[COL_VOLUME_INTERFACE] != null) {
            col[COL_VOLUME] = ((VolumeInterface)col[COL_VOLUME_INTERFACE]).getDisplayLabel();
        } else {
            col[COL_VOLUME] = new String();
        }

        // now build remaining columns
        col[COL_LUN] = new Integer(reservation.getLun());

        // Stays the default group text unless a cluster or host is both referenced and found.
        col[COL_CLUSTER_OR_HOST] = DEFAULT_GROUP;
        ManagementObjectReference clusterRef =
            new ManagementObjectReference(reservation.getClusterRef().getRefToken());

        // A cluster reference takes precedence. The host reference is only checked when the
        // cluster reference is null, so a non-null cluster reference whose lookup fails still
        // shows the default group.
        if (!clusterRef.isNull()) {
            ClusterInfo clusterInfo = SAI.getClusterInfoFor(reservation.getClusterRef());
            if (clusterInfo != null) {
                Object objs[] = new Object[1];
                objs[0] = clusterInfo.getClusterLabel();
                col[COL_CLUSTER_OR_HOST] = MessageFormat.format(HOST_GROUP, objs);
            }
        } else {
            ManagementObjectReference hostRef =
                new ManagementObjectReference(reservation.getHostRef().getRefToken());

            if (!hostRef.isNull()) {
                HostInfo host = SAI.getHostInfoFor(reservation.getHostRef());

                if (host != null) {
                    Object objs[] = new Object[1];
                    objs[0] = host.getHostLabel();
                    col[COL_CLUSTER_OR_HOST] = MessageFormat.format(HOST, objs);
                }
            }
        }

        // The count is the length of the same registrant array that is stored at COL_REGISTRANTS
        // below.
        col[COL_REGISTRANT_COUNT] = new Integer(reservation.getRegistrantList().getRegistrant().length);
        col[COL_RESERVATION_TYPE] =
            m_ReservationTypes[reservation.getReservationTypeID().getValue()];

        if (reservation.getPtpl_A()) {
            col[COL_PTPL] = YES;
        } else {
            col[COL_PTPL] = NO;
        }

        col[COL_REGISTRANTS] = reservation.getRegistrantList().getRegistrant();

        return col;
    }

    public int getVolumeColumnCount() {
        return m_VolumeColumnHeadings.length;
    }
    /**
     * Only columns 0 to 5 are valid; the hidden indexes 6 and 7 are past the end of the headings
     * array.
     */
    public String getVolumeColumnName(int column) {
        return m_VolumeColumnHeadings[column];
    }
    /**
     * Integer matches the Integer objects that decodeVolumeEntry stores for LUN and registrant
     * count; every other shown column holds a String.
     */
    public Class getVolumeColumnClass(int column) {
        switch(column) {
        case COL_LUN:
        case COL_REGISTRANT_COUNT:
            return Integer.class;
        default:
            return String.class;
        }
    }

    public Object[] decodeRegistrationEntry(
            Registrant registrant, StorageArrayInfo SAI) {
        // create the array and save the basic data
        Object col[] = new Object[m_RegistrationColumnHeadings.length];

        // A single-argument array, filled in by whichever branch formats YES_LIST.
        Object objs[] = new Object[1];

        // set host port data if the information is available
        HostPortInfo hostPort = null;
        ManagementObjectReference hostPortRef =
            new ManagementObjectReference(registrant.getHostPortRef().getRefToken());
        // The host port is only looked up for a non-null reference; otherwise hostPort stays null
        // and the fallback branch runs.
        if (!hostPortRef.isNull()) {
            hostPort = SAI.getHostPortInfoFor(registrant.getHostPortRef());
        }

        if (hostPort != null) {
            col[COL_HOST_PORT_ID] = hostPort.getHostPortIdentifier();
            col[COL_HOST_PORT_NAME] = hostPort.getHostPortLabel();

            col[COL_ASSOCIATED_HOST] = hostPort.getHostInfo().getHostLabel();
        } else {
            // With no host port details, the raw host port name is shown in hex with colon
            // separators, and the name and host cells show the not-available text.
            col[COL_HOST_PORT_ID] = Convert.toHexWithColonSeparator(
                registrant.getHostPortName().getValue());
            col[COL_HOST_PORT_NAME] = NOT_AVAILABLE;
            col[COL_ASSOCIATED_HOST] = NOT_AVAILABLE;
        }

        // create the ports registered on string and set it in the table
        String registeredPorts = getRegisteredPortsString(registrant.getRegisteredPorts());
        // Kept in a local variable because the -1 case below reuses the same text.
        col[COL_PORTS] = registeredPorts;

        int portId = registrant.getReservedPort().getValue();

        // The reserved port value picks the wording. For example, -1 with ports A1 and B1
        // registered formats YES_LIST with the PORT_A1_B1 text, while 2 formats it with PORT_B1.
        switch(portId) {
        case -2: // there is no reserved port
           col[COL_HOLDS_RES] = NO;
           break;
        case -1: // this registrant reserved on all ports it is registered on
            objs[0] = registeredPorts;
            col[COL_HOLDS_RES] = MessageFormat.format(YES_LIST, objs);
            break;
        default: // reserved the port at list position portId
            objs[0] = m_ReservedPorts[portId];
            col[COL_HOLDS_RES] = MessageFormat.format(YES_LIST, objs);
            break;
        }

        return col;
    }

    // helper to build the registered ports string
    private String getRegisteredPortsString(RegisteredPorts ports) {
        int portToStringMask = 0;

        // The getters named A0, A1, B0 and B1 set the masks named A1, A2, B1 and B2. For example,
        // getPortA0 and getPortB1 true give 8 | 1 = 9, which selects PORT_A1_B2.
        if (ports.getPortA0()) portToStringMask |= PORT_MASK_A1;
        if (ports.getPortA1()) portToStringMask |= PORT_MASK_A2;
        if (ports.getPortB0()) portToStringMask |= PORT_MASK_B1;
        if (ports.getPortB1()) portToStringMask |= PORT_MASK_B2;

        return m_PortsList[portToStringMask];
    }

    public int getRegistrationColumnCount() {
        return m_RegistrationColumnHeadings.length;
    }
    public String getRegistrationColumnName(int column) {
        return m_RegistrationColumnHeadings[column];
    }
    /**
     * Every registration column holds a String, including the host port identifier in the fallback
     * case.
     */
    public Class getRegistrationColumnClass(int column) {
        return String.class;
    }
}
