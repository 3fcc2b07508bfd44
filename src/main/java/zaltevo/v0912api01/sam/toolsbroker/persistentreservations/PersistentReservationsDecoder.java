/*
 * Turns persistent-reservation records and their registrants into rows of display values, looking
 * up volume, host group, host and host port labels through the supplied StorageArrayInfo.
 * decodeVolumeEntry builds one row per reservation; its last two cells hold the volume interface
 * and the raw registrant array, which lie beyond the heading count and so are not reported as
 * columns. Each element of that registrant array can then be passed to decodeRegistrationEntry to
 * build its own row. The COL_ constants tie row cells to the heading arrays and to the
 * get...Column methods, and the column class cache is static, so all instances share it.
 */
package zaltevo.v0912api01.sam.toolsbroker.persistentreservations;

import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.jal.ClusterInfo;
import zaltevo.v0912api01.sam.jal.Convert;
import zaltevo.v0912api01.sam.jal.HostInfo;
import zaltevo.v0912api01.sam.jal.HostPortInfo;
import zaltevo.v0912api01.sam.jal.ManagementObjectReference;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.jal.VolumeInterface;
import zaltevo.v0912api01.symbol.PersistentRegistration;
import zaltevo.v0912api01.symbol.RegisteredPorts;
import zaltevo.v0912api01.symbol.Registrant;

import java.text.MessageFormat;

public class PersistentReservationsDecoder {

    /**
     * Volume row cell indexes; only 0 to 5 have headings, so 6 and 7 sit past the visible columns.
     */
    public static final int COL_VOLUME             = 0;
    public static final int COL_LUN                = 1;
    public static final int COL_CLUSTER_OR_HOST    = 2;
    public static final int COL_REGISTRANT_COUNT   = 3;
    public static final int COL_RESERVATION_TYPE   = 4;
    public static final int COL_PTPL               = 5;
    public static final int COL_VOLUME_INTERFACE   = 6;
    public static final int COL_REGISTRANTS        = 7;

    private final String[] m_VolumeColumnHeadings = {
        Resource.getString ("VOL_COL_HEADING_VOLUME_NAME"),
        Resource.getString ("VOL_COL_HEADING_LUN"),
        Resource.getString ("VOL_COL_HEADING_ACCESSIBLE_BY"),
        Resource.getString ("VOL_COL_HEADING_REGISTRATIONS"),
        Resource.getString ("VOL_COL_HEADING_RESERVATION_TYPE"),
        Resource.getString ("VOL_COL_HEADING_PERSISTENT")
    };

    /**
     * Registration row cell indexes, matching the five entries of m_RegistrationColumnHeadings.
     */
    public static final int COL_HOST_PORT_ID       = 0;
    public static final int COL_HOST_PORT_NAME     = 1;
    public static final int COL_ASSOCIATED_HOST    = 2;
    public static final int COL_PORTS              = 3;

    public static final int COL_HOLDS_RES          = 4;

    private final String[] m_RegistrationColumnHeadings = {
        Resource.getString ("REG_COL_HEADING_HOST_PORT"),
        Resource.getString ("REG_COL_HEADING_HOST_PORT_NAME"),
        Resource.getString ("REG_COL_HEADING_ASSOCIATED_HOST"),
        Resource.getString ("REG_COL_HEADING_CONTROLLER_PORTS"),
        Resource.getString ("REG_COL_HEADING_HOLDS_RES")
    };

    private final String HOST_GROUP             = Resource.getString ("HOST_GROUP");
    private final String HOST                   = Resource.getString ("HOST");
    private final String DEFAULT_GROUP          = Resource.getString ("DEFAULT_GROUP");
    private final String NO                     = SamResource.getGlobalString ("NO");
    private final String YES                    = SamResource.getGlobalString ("YES");
    private final String YES_LIST               = Resource.getString ("YES_LIST");
    private final String COMMA                  = SamResource.getGlobalString ("LIST_SEPERATOR");
    private final String NOT_AVAILABLE          = SamResource.getGlobalString ("NOT_AVAILABLE");

    /**
     * Indexed directly by the reservation type value, so that value must be 0 to 6 or
     * decodeVolumeEntry throws ArrayIndexOutOfBoundsException.
     */
    private final String[] m_ReservationTypes = {
        SamResource.getGlobalString ("NONE"),
        Resource.getString ("RES_TYPE_WE"),
        Resource.getString ("RES_TYPE_EA"),
        Resource.getString ("RES_TYPE_WE_RO"),
        Resource.getString ("RES_TYPE_EA_RO"),
        Resource.getString ("RES_TYPE_WE_AR"),
        Resource.getString ("RES_TYPE_EA_AR")
    };

    /**
     * Indexed by the reserved port value in the single-port case of decodeRegistrationEntry, so
     * only 0 to 3 are usable.
     */
    private final String[] m_ReservedPorts = {
        Resource.getString ("PORT_A1"),
        Resource.getString ("PORT_A2"),
        Resource.getString ("PORT_B1"),
        Resource.getString ("PORT_B2"),
    };

    /**
     * A1 is the highest bit, so a set of ports read as A1 A2 B1 B2 in binary gives its m_PortsList
     * index.
     */
    public static final int PORT_MASK_A1 = 0x0008;
    public static final int PORT_MASK_A2 = 0x0004;
    public static final int PORT_MASK_B1 = 0x0002;
    public static final int PORT_MASK_B2 = 0x0001;

    /**
     * Index is the OR of the port masks; for example A1 and B2 give 8 | 1 = 9, which selects
     * PORT_A1_B2, and no ports give 0 and an empty string.
     */
    private final String[] m_PortsList = {
        "", //[0] no list
        Resource.getString ("PORT_B2"), //[1]
        Resource.getString ("PORT_B1"), //[2]
        Resource.getString ("PORT_B1_B2"), //[3]
        Resource.getString ("PORT_A2"), //[4]
        Resource.getString ("PORT_A2_B2"), //[5]
        Resource.getString ("PORT_A2_B1"), //[6]
        Resource.getString ("PORT_A2_B1_B2"), //[7]
        Resource.getString ("PORT_A1"), // [8]
        Resource.getString ("PORT_A1_B2"), //[9]
        Resource.getString ("PORT_A1_B1"), //[10]
        Resource.getString ("PORT_A1_B1_B2"), //[11]
        Resource.getString ("PORT_A1_A2"), //[12]
        Resource.getString ("PORT_A1_A2_B2"), //[13]
        Resource.getString ("PORT_A1_A2_B1"), //[14]
        Resource.getString ("PORT_A1_A2_B1_B2") //[15]
    };

    /**
     * Filled on first use by loadClass and then reused by both column class methods.
     */
    static Class integerClass;
    static Class stringClass;

    public Object[] decodeVolumeEntry (PersistentRegistration   reservation,
                                       StorageArrayInfo         storageArrayInfo) {

        // Two extra slots beyond the six headings make room for COL_VOLUME_INTERFACE (6) and
        // COL_REGISTRANTS (7).
        Object[] row = new Object[m_VolumeColumnHeadings.length + 2];  // [6] & [7]
        // Single-element argument array reused for each MessageFormat call below.
        Object[] args = new Object[1];

        VolumeInterface volInt = storageArrayInfo.getVolumeInterfaceFor (reservation.getVolumeRef());

        row[COL_VOLUME_INTERFACE]   = volInt;
        // A reservation whose volume has no interface gets an empty label instead of null.
        if (volInt != null)
            row[COL_VOLUME]         = volInt.getDisplayLabel ();
        else
            row[COL_VOLUME]         = new String ();
        row[COL_LUN]                = new Integer (reservation.getLun());
        // Stays the default group when both references are null or when the lookup for the
        // non-null one finds nothing.
        row[COL_CLUSTER_OR_HOST]    = DEFAULT_GROUP;

        // The cluster reference takes priority; the host reference is only looked at when the
        // cluster token is null.
        if (!new ManagementObjectReference (reservation.getClusterRef().getRefToken()).isNull()) {

            ClusterInfo clusterInfo = storageArrayInfo.getClusterInfoFor (reservation.getClusterRef());

            if (clusterInfo  != null) {
                args[0] = clusterInfo.getClusterLabel();
                row[COL_CLUSTER_OR_HOST] = MessageFormat.format (HOST_GROUP, args);
            }
        } else if (!new ManagementObjectReference (reservation.getHostRef().getRefToken()).isNull()) {

            HostInfo hostInfo = storageArrayInfo.getHostInfoFor (reservation.getHostRef());

            if (hostInfo != null) {
                args[0] = hostInfo.getHostLabel();
                row[COL_CLUSTER_OR_HOST] = MessageFormat.format (HOST, args);
            }
        }
        // Count and registrant array both come from the same registrant list, so the count equals
        // the array length stored in column 7.
        row[COL_REGISTRANT_COUNT]   = new Integer (reservation.getRegistrantList().getRegistrant().length);
        // The type value is used as an array index without a range check.
        row[COL_RESERVATION_TYPE]   = m_ReservationTypes[reservation.getReservationTypeID().getValue()];

        if (reservation.getPtpl_A()) {
            row[COL_PTPL] = YES;
        } else {
            row[COL_PTPL] = NO;
        }
        row[COL_REGISTRANTS] = reservation.getRegistrantList().getRegistrant();
        return row;
    }

    public int getVolumeColumnCount() {
        // Reports six columns, leaving out the two trailing cells added in decodeVolumeEntry.
        return m_VolumeColumnHeadings.length;
    }

    public String getVolumeColumnName (int column) {
        return m_VolumeColumnHeadings[column];
    }

    /**
     * Only LUN and registrant count are Integer; every other index, including 6 and 7, is reported
     * as String.
     */
    public Class getVolumeColumnClass (int column) {
        if ((column == COL_LUN) || (column == COL_REGISTRANT_COUNT)) {
            return integerClass == null ? integerClass = loadClass("java.lang.Integer") : integerClass;
        } else {
            return stringClass == null ? stringClass = loadClass("java.lang.String") : stringClass;
        }
    }

    public Object[] decodeRegistrationEntry (Registrant        registration,
                                             StorageArrayInfo  storageArrayInfo) {

        Object[] row = new Object[m_RegistrationColumnHeadings.length];
        Object[] args = new Object[1];
        HostPortInfo hostPortInfo = null;

        // A null host port token skips the lookup, leaving hostPortInfo null just as a failed
        // lookup would.
        if (!new ManagementObjectReference(registration.getHostPortRef().getRefToken()).isNull()) {
            hostPortInfo = storageArrayInfo.getHostPortInfoFor (registration.getHostPortRef());
        }
        if (hostPortInfo != null) {
            row[COL_HOST_PORT_ID]       = hostPortInfo.getHostPortIdentifier();
            row[COL_HOST_PORT_NAME]     = hostPortInfo.getHostPortLabel();
            // Needs getHostInfo() to return non-null for a port that was found, or a
            // NullPointerException results.
            row[COL_ASSOCIATED_HOST]    = hostPortInfo.getHostInfo().getHostLabel();
        } else {
            // hostPortInfo is null, we still want to show hostPortName in ToolsBroker.
            row[COL_HOST_PORT_ID]       = Convert.toHexWithColonSeparator (registration.getHostPortName().getValue());
            row[COL_HOST_PORT_NAME]     = NOT_AVAILABLE;
            row[COL_ASSOCIATED_HOST]    = NOT_AVAILABLE;
        }

        String ports = getRegisteredPortsString (registration.getRegisteredPorts());
        row[COL_PORTS] = ports;
        // Negative values are the two list markers below; any other value is a single port index.
        int reservedPort = registration.getReservedPort().getValue();
        switch (reservedPort) {
            // NO-LIST
            case -2: {
                row[COL_HOLDS_RES] = NO;
                break;
            }

            // ALL-LIST
            case -1: {
                // For the all-list case the message shows the same registered-ports label placed
                // in COL_PORTS.
                args[0] = ports;
                row[COL_HOLDS_RES] = MessageFormat.format(YES_LIST, args);
                break;
            }

            // SIMPLETON
            default: {
                // Value 0 to 3 selects A1, A2, B1 or B2; any other value throws
                // ArrayIndexOutOfBoundsException.
                args[0] = m_ReservedPorts[reservedPort];
                row[COL_HOLDS_RES] = MessageFormat.format(YES_LIST, args);
                break;
            }

        }
        return row;
    }

    /**
     * Getter names count from 0 while masks count from 1; for example getPortA1 and getPortB0 true
     * give 4 | 2 = 6, PORT_A2_B1.
     */
    private String getRegisteredPortsString (RegisteredPorts ports) {
        int portsInt = 0x00;

        portsInt |= ports.getPortA0() ? PORT_MASK_A1 : 0x00;
        portsInt |= ports.getPortA1() ? PORT_MASK_A2 : 0x00;
        portsInt |= ports.getPortB0() ? PORT_MASK_B1 : 0x00;
        portsInt |= ports.getPortB1() ? PORT_MASK_B2 : 0x00;

        return m_PortsList[portsInt];
    }

    public int getRegistrationColumnCount() {
        return m_RegistrationColumnHeadings.length;
    }

    public String getRegistrationColumnName (int column) {
        return m_RegistrationColumnHeadings[column];
    }

    public Class getRegistrationColumnClass (int column) {
        // Every registration column is String, whatever the column argument.
        return stringClass == null ? stringClass = loadClass("java.lang.String") : stringClass;
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error, so the column
     * class methods need no throws clause.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
