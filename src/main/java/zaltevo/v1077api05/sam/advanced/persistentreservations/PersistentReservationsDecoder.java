/*
 * Turns persistent reservation data into rows for two tables: decodeVolumeEntry builds one row per
 * volume registration, and decodeRegistrationEntry builds one row per registrant from that
 * registrant plus the volume row it belongs to. Volume rows carry more cells than there are
 * headings; the extra cells hold the volume interface, the registrant array, the holding IT nexus
 * and the reservation type object. The registrant step reads these cells to decide whether a
 * registrant holds the reservation, so it needs a row built by decodeVolumeEntry. Reservation and
 * interface type values index fixed arrays of display labels.
 */
package zaltevo.v1077api05.sam.advanced.persistentreservations;

import zaltevo.v1077api05.sam.jal.StorageArrayInfo;
import zaltevo.v1077api05.sam.jal.VolumeInterface;
import zaltevo.v1077api05.sam.util.SamUtilities;
import zaltevo.v1077api05.symbol.ITNexus;
import zaltevo.v1077api05.symbol.PRegistrant;
import zaltevo.v1077api05.symbol.PRegistration;
import zaltevo.v1077api05.symbol.ReservationTypeID;
import zaltevo.v1077api05.symbol.SCSIInitiatorPortId;
import zaltevo.v1077api05.symbol.UnicodeTranslator;

public class PersistentReservationsDecoder {

    // Main Volume Columns
    public final static int COL_VOLUME = 0;
    public final static int COL_LUN = 1;
    public final static int COL_REGISTRANT_COUNT = 2;
    public final static int COL_RESERVATION_TYPE = 3;
    public final static int COL_PTPL = 4;
    /**
     * Columns 5 to 8 have no heading, so getVolumeColumnCount leaves them out; they carry data for
     * decodeRegistrationEntry.
     */
    public final static int COL_VOLUME_INTERFACE = 5;
    public final static int COL_REGISTRANTS = 6;
    public final static int COL_HOLDING_ITNEXUS = 7;
    public final static int COL_RESERVATION_TYPE_ID = 8;
    /**
     * Sizes the volume row to include the unheaded columns.
     */
    public final static int VOL_COLUMN_COUNT = 9;
    
    // Reg Columns
    public final static int COL_INTERFACE_TYPE = 0;
    public final static int COL_HOST_PORT = 1;
    public final static int COL_ASSOCIATED_HOST = 2;
    public final static int COL_CONTROLLER_PORT = 3;
    public final static int COL_HOLDS_RES = 4;
    public final static int COL_RES_KEY = 5;


    /**
     * The five headings follow the order COL_VOLUME to COL_PTPL, and their count is the visible
     * column count.
     */
    private final String[] m_VolumeColumnHeadings = {Resource.getString("VOL_COL_HEADING_VOLUME_NAME"), 
                                                    Resource.getString("VOL_COL_HEADING_LUN"), 
                                                    Resource.getString("VOL_COL_HEADING_REGISTRATIONS"), 
                                                    Resource.getString("VOL_COL_HEADING_RESERVATION_TYPE"), 
                                                    Resource.getString("VOL_COL_HEADING_PERSISTENT")};
    
    private final String[] m_RegistrationColumnHeadings = { Resource.getString("REG_COL_HEADING_INTERFACE_TYPE"), 
                                                            Resource.getString("REG_COL_HEADING_HOST_PORT"), 
                                                            Resource.getString("REG_COL_HEADING_ASSOCIATED_HOST"), 
                                                            Resource.getString("REG_COL_HEADING_CONTROLLER_PORTS"), 
                                                            Resource.getString("REG_COL_HEADING_HOLDS_RES"),
                                                            Resource.getString("REG_COL_HEADING_RES_KEY")};
                                                    
    private final String NO = Resource.getGlobalString("NO");
    private final String YES = Resource.getGlobalString("YES");
    
    // Indexed by reservation type value
    private final String[] m_ReservationTypes =
        { Resource.getGlobalString("NONE"),
            Resource.getString("RES_TYPE_WE"),
            Resource.getString("RES_TYPE_EA"),
            Resource.getString("RES_TYPE_WE_RO"),
            Resource.getString("RES_TYPE_EA_RO"),
            Resource.getString("RES_TYPE_WE_AR"),
            Resource.getString("RES_TYPE_EA_AR") };

    // Indexed by I/O interface type value
    private final String[] m_InterfaceTypes = 
        { Resource.getGlobalString("NOT_AVAILABLE"),
            Resource.getString("INTERFACE_TYPE_SCSI"),
            Resource.getString("INTERFACE_TYPE_FIBRE"),
            Resource.getString("INTERFACE_TYPE_SATA"),
            Resource.getString("INTERFACE_TYPE_SAS"),
            Resource.getString("INTERFACE_TYPE_ISCSI") };


    /**
     * Builds the volume table row for a registration.
     * @param reg   A Registration for this Volume
     * @param sai   Storage array info used to look up the volume
     */
    public Object[] decodeVolumeEntry(PRegistration reg, StorageArrayInfo sai)
    {
        
        Object[] ret = new Object[VOL_COLUMN_COUNT];

        // Save interface for later
        VolumeInterface vi = sai.getVolumeInterfaceFor(reg.getVolumeRef());
        // Stored even when null, so later readers of this cell must allow for a missing interface.
        ret[COL_VOLUME_INTERFACE] = vi;
        
        if (vi != null) {
            ret[COL_VOLUME] = vi.getDisplayLabel();
        } else {
            // A registration whose volume is not found still gets a row, with an empty name.
            ret[COL_VOLUME] = new String();
        }
        
        ret[COL_LUN] = new Integer(reg.getLun());
        // The count is the length of the same registrant array kept in COL_REGISTRANTS.
        ret[COL_REGISTRANT_COUNT] = new Integer(reg.getRegistrantList().getRegistrant().length);
        ret[COL_RESERVATION_TYPE] = m_ReservationTypes[reg.getReservationTypeID().getValue()];
        ret[COL_RESERVATION_TYPE_ID] = reg.getReservationTypeID();
        if (reg.getPtpl_A()) {
            ret[COL_PTPL] = YES;
        } else {
            ret[COL_PTPL] = NO;
        }
        
        ret[COL_REGISTRANTS] = reg.getRegistrantList().getRegistrant();
        ret[COL_HOLDING_ITNEXUS] = reg.getHoldingITNexus();

        return ret;
    }

    public int getVolumeColumnCount()
    {
        return m_VolumeColumnHeadings.length;
    }

    public String getVolumeColumnName(int col)
    {
        // A column outside 0 to 4 is past the end of the heading array and throws.
        return m_VolumeColumnHeadings[col];
    }
    
    public Class getVolumeColumnClass(int col)
    {
        // These two columns hold Integer objects; every other column is reported as String.
        return (col == COL_LUN || col == COL_REGISTRANT_COUNT) ? Integer.class : String.class;
    }

    /**
     * Builds the registration table row for a registrant of the given volume row.
     * @param reg      the registrant
     * @param volData  the volume row produced by decodeVolumeEntry
     */
    public Object[] decodeRegistrationEntry(PRegistrant reg, Object[] volData)
    {
        // Sized from the six registration headings.
        Object[] ret = new Object[m_RegistrationColumnHeadings.length];

        ITNexus itNexus = reg.getItNexus();
        SCSIInitiatorPortId initPort = itNexus.getInitiatorPortId();

        ret[COL_INTERFACE_TYPE] = m_InterfaceTypes[initPort.getIoInterfaceType().getValue()];
        ret[COL_HOST_PORT] = getInitiatorPortLabel(initPort);
        ret[COL_ASSOCIATED_HOST] = UnicodeTranslator.getString(itNexus.getHostLabel().getValue());
        ret[COL_CONTROLLER_PORT] = SamUtilities.getHostPortLabel(itNexus.getTargetPortId());
        
        // Figure out whether this guy is holding the reservation
        switch (((ReservationTypeID)volData[COL_RESERVATION_TYPE_ID]).getValue())
        {
            // For the write-exclusive and exclusive-access types, plain or registrants-only, only
            // the registrant whose IT nexus matches the holding nexus holds the reservation.
            case 1: // WE
            case 3: // WE_RO
            case 2: // EA
            case 4: // EA_RO
            {
                if (isReservationHolder(itNexus, (ITNexus)volData[COL_HOLDING_ITNEXUS]))
                {
                    ret[COL_HOLDS_RES] = YES;
                }
                else
                {
                    ret[COL_HOLDS_RES] = NO;
                }
                break;
            }
            // For the all-registrants types, every registrant is shown as holding the reservation.
            case 5: // WE_AR
            case 6: // EA_AR
            {
                ret[COL_HOLDS_RES] = YES;
                break;
            }
            // Type 0 and any value not listed are shown as not holding it.
            default:
            {
                ret[COL_HOLDS_RES] = NO;
                break;
            }
        }

        
        // The registration key bytes become text through byteToString with its flag set.
        ret[COL_RES_KEY] = SamUtilities.byteToString(reg.getRegistrationKey(), true);
        
        return ret;
    }

    public int getRegistrationColumnCount()
    {
        return m_RegistrationColumnHeadings.length;
    }

    public String getRegistrationColumnName(int col)
    {
        return m_RegistrationColumnHeadings[col];
    }
    
    public Class getRegistrationColumnClass(int col)
    {
        return String.class;
    }
    
    /**
     * Two nexuses match only when both the initiator label and the target port label are equal;
     * the initiator is checked first, and a mismatch there returns false without reading the
     * target. Because iSCSI initiator labels include the session id, the same initiator name on a
     * different session does not match.
     */
    private boolean isReservationHolder(ITNexus testItNexus, ITNexus resItNexus)
    {
        String testInitPort = getInitiatorPortLabel(testItNexus.getInitiatorPortId());
        String resInitPort = getInitiatorPortLabel(resItNexus.getInitiatorPortId());
        if (!testInitPort.equals(resInitPort))
        {
            return false;
        }
        
        String testTgtPort = SamUtilities.getHostPortLabel(testItNexus.getTargetPortId());
        String resTgtPort = SamUtilities.getHostPortLabel(resItNexus.getTargetPortId());
        return testTgtPort.equals(resTgtPort);

    }

    /**
     * Value 5 is the ISCSI entry in m_InterfaceTypes, so only iSCSI initiators get the session id
     * appended after the COMMA string; other types return the plain host port label.
     */
    private String getInitiatorPortLabel(SCSIInitiatorPortId initPort)
    {
        String portLabel = SamUtilities.getHostPortLabel(initPort);
        // iSCSI initiators also show the session id
        if (initPort.getIoInterfaceType().getValue() == 5)
        {
            portLabel += Resource.getString("COMMA") + SamUtilities.byteToString(initPort.getIscsiPortName().getInitiatorSessionId().getValue(), true);
        }
        return portLabel;
    }

}
