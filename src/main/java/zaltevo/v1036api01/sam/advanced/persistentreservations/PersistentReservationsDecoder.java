/*
 * Turns persistent reservation data into table rows at two levels. decodeVolumeEntry builds one
 * row per PRegistration: its first five cells are shown, and the last four carry the volume
 * interface, the registrant array, the holding IT nexus and the reservation type ID, so later
 * steps need not query again. decodeRegistrationEntry takes one PRegistrant plus that volume row
 * and decides whether the registrant holds the reservation. The other methods give column names,
 * classes and counts for each row kind, and all localized strings are loaded when an instance is
 * built.
 */
package zaltevo.v1036api01.sam.advanced.persistentreservations;

import zaltevo.v1036api01.sam.jal.StorageArrayInfo;
import zaltevo.v1036api01.sam.jal.VolumeInterface;
import zaltevo.v1036api01.sam.util.SamUtilities;
import zaltevo.v1036api01.symbol.ITNexus;
import zaltevo.v1036api01.symbol.PRegistrant;
import zaltevo.v1036api01.symbol.PRegistration;
import zaltevo.v1036api01.symbol.ReservationTypeID;
import zaltevo.v1036api01.symbol.SCSIInitiatorPortId;
import zaltevo.v1036api01.symbol.UnicodeTranslator;

/** Use for decoding of persistent reservation/registration information.  Provides
 * method to decode each volume.  Column access is also provided to allow use
 * of the registration information in tables.
 */
public class PersistentReservationsDecoder
{
    /**
     * Indexes into the volume row: 0 to 4 line up with m_VolumeColumnHeadings, while 5 to 8 are
     * hidden cache cells beyond getVolumeColumnCount.
     */
    public final static int COL_VOLUME = 0;
    public final static int COL_LUN = 1;
    public final static int COL_REGISTRANT_COUNT = 2;
    public final static int COL_RESERVATION_TYPE = 3;
    public final static int COL_PTPL = 4;
    public final static int COL_VOLUME_INTERFACE = 5;
    public final static int COL_REGISTRANTS = 6;
    public final static int COL_HOLDING_ITNEXUS = 7;
    public final static int COL_RESERVATION_TYPE_ID = 8;    // used to cache the reservation type ID
    /**
     * Full length of a volume row, larger than the five visible headings.
     */
    public final static int VOL_COLUMN_COUNT = 9;

    /**
     * Indexes into the registration row, matching m_RegistrationColumnHeadings one for one.
     */
    public final static int COL_INTERFACE_TYPE = 0;
    public final static int COL_HOST_PORT = 1;
    public final static int COL_ASSOCIATED_HOST = 2;
    public final static int COL_CONTROLLER_PORT = 3;
    public final static int COL_HOLDS_RES = 4;

    private final String m_VolumeColumnHeadings[] = {
        Resource.getString("VOL_COL_HEADING_VOLUME_NAME"),
        Resource.getString("VOL_COL_HEADING_LUN"),
        Resource.getString("VOL_COL_HEADING_REGISTRATIONS"),
        Resource.getString("VOL_COL_HEADING_RESERVATION_TYPE"),
        Resource.getString("VOL_COL_HEADING_PERSISTENT")
    };

    private final String m_RegistrationColumnHeadings[] = {
        Resource.getString("REG_COL_HEADING_INTERFACE_TYPE"),
        Resource.getString("REG_COL_HEADING_HOST_PORT"),
        Resource.getString("REG_COL_HEADING_ASSOCIATED_HOST"),
        Resource.getString("REG_COL_HEADING_CONTROLLER_PORTS"),
        Resource.getString("REG_COL_HEADING_HOLDS_RES")
    };

    /**
     * Global yes/no strings, stored as cell values for the persistent and holds-reservation
     * columns.
     */
    private final String NO = Resource.getGlobalString("NO");
    private final String YES = Resource.getGlobalString("YES");

    /**
     * Indexed directly by the ReservationTypeID value, so only values 0 to 6 can be decoded; a
     * larger value throws ArrayIndexOutOfBoundsException in decodeVolumeEntry.
     */
    private final String m_ReservationTypes[] =
        {
            Resource.getGlobalString("NONE"),
            Resource.getString("RES_TYPE_WE"),
            Resource.getString("RES_TYPE_EA"),
            Resource.getString("RES_TYPE_WE_RO"),
            Resource.getString("RES_TYPE_EA_RO"),
            Resource.getString("RES_TYPE_WE_AR"),
            Resource.getString("RES_TYPE_EA_AR")
        };

    /**
     * Indexed by the initiator's I/O interface type value; values outside 0 to 5 throw when a
     * registration row is decoded.
     */
    private final String m_InterfaceTypes[] =
        {
            Resource.getGlobalString("NOT_AVAILABLE"),
            Resource.getString("INTERFACE_TYPE_SCSI"),
            Resource.getString("INTERFACE_TYPE_FIBRE"),
            Resource.getString("INTERFACE_TYPE_SATA"),
            Resource.getString("INTERFACE_TYPE_SAS"),
            Resource.getString("INTERFACE_TYPE_ISCSI")};

    /** Builds the volume row for a registration; the last columns cache the volume
     *  interface, the registrants, <code>PRegistration.getHoldingITNexus()</code> and
     *  the reservation type ID.
     * 
     * @param reservationPRegistration a 
     *                                 <code>PRegistration</code>
     * @param storageArrayInfo a <code>StorageArrayInfo</code> 
     * @return the PRegistration data for a volume
     */
    public Object[] decodeVolumeEntry(PRegistration reservationPRegistration, StorageArrayInfo storageArrayInfo)
    {
        Object[] rowData = new Object[VOL_COLUMN_COUNT];

        // A null interface is still cached, and the volume name becomes an empty string rather
        // than failing.
        VolumeInterface volumeInterface = storageArrayInfo.getVolumeInterfaceFor(reservationPRegistration.getVolumeRef());
        // cache the volume interface in the row
        rowData[COL_VOLUME_INTERFACE] = volumeInterface;
        if (volumeInterface != null)
            rowData[COL_VOLUME] = volumeInterface.getDisplayLabel();
        else
            rowData[COL_VOLUME] = new String();
        rowData[COL_LUN] = new Integer(reservationPRegistration.getLun());
        // The count is the length of the registrant array, which is also cached below at
        // COL_REGISTRANTS.
        rowData[COL_REGISTRANT_COUNT] = new Integer(reservationPRegistration.getRegistrantList().getRegistrant().length);
        // The type ID value picks the label: for example, value 2 gives the RES_TYPE_EA string and
        // 0 gives the global NONE.
        rowData[COL_RESERVATION_TYPE] = m_ReservationTypes[reservationPRegistration.getReservationTypeID().getValue()];
        rowData[COL_RESERVATION_TYPE_ID] = reservationPRegistration.getReservationTypeID();
        if (reservationPRegistration.getPtpl_A())
            rowData[COL_PTPL] = YES;
        else
            rowData[COL_PTPL] = NO;

        rowData[COL_REGISTRANTS] = reservationPRegistration.getRegistrantList().getRegistrant();
        rowData[COL_HOLDING_ITNEXUS] = reservationPRegistration.getHoldingITNexus();

        return rowData;
    }

    public String getVolumeColumnName(int column)
    {
        return m_VolumeColumnHeadings[column];
    }

    /**
     * Only LUN and registrant count are Integer; any other index, including the hidden cache
     * columns, falls to default and reports String.
     */
    public Class getVolumeColumnClass(int column)
    {
        switch (column)
        {
            default:
            case COL_VOLUME:
            {
                return String.class;
            }
            case COL_LUN:
            case COL_REGISTRANT_COUNT:
            {
                return Integer.class;
            }
        }
    }

    public int getVolumeColumnCount()
    {
        return m_VolumeColumnHeadings.length;
    }

    /** Provide the registration row data.  <code>pRegistrantEntryData</code> is the
     *  row returned from <code>decodeVolumeEntry</code>.
     * 
     * @param pRegistrant a <code>PRegistrant</code>
     * @param pRegistrantEntryData volume entry data
     * @return Object[] registration data
     */
    public Object[] decodeRegistrationEntry(PRegistrant pRegistrant, Object[] pRegistrantEntryData)
    {
        // Sized from the five headings; the five COL_* registration indexes fill every cell.
        Object[] rowData = new Object[m_RegistrationColumnHeadings.length];

        ITNexus itNexus = pRegistrant.getItNexus();

        SCSIInitiatorPortId initiator = itNexus.getInitiatorPortId();
        int interfaceType = initiator.getIoInterfaceType().getValue();
        rowData[COL_INTERFACE_TYPE] = m_InterfaceTypes[interfaceType];
        rowData[COL_HOST_PORT] = SamUtilities.getHostPortLabel(initiator);
        rowData[COL_ASSOCIATED_HOST] = UnicodeTranslator.getString(itNexus.getHostLabel().getValue());
        rowData[COL_CONTROLLER_PORT] = SamUtilities.getHostPortLabel(itNexus.getTargetPortId());

        // The volume row must come from decodeVolumeEntry, because the cached ID is cast here. A
        // value of 2 compares this registrant with the holder, 5 or 6 marks every registrant as
        // holding, and 0 marks none.
        switch (((ReservationTypeID) pRegistrantEntryData[COL_RESERVATION_TYPE_ID]).getValue())
        {
            case 1:
            case 2:
            case 3:
            case 4:
            {
                // These are the reservation types where one holder is expected.
                ITNexus currentHolder = (ITNexus) pRegistrantEntryData[COL_HOLDING_ITNEXUS];
                // The check compares labels in both directions, so passing the registrant first
                // and the holder second gives the same result as the reverse.
                if (isReservationHolder(itNexus, currentHolder))
                    rowData[COL_HOLDS_RES] = YES;
                else
                    rowData[COL_HOLDS_RES] = NO;
            }
            break;
            case 5:
            case 6:
            {
                // These are reservation types where all are expected to hold reservations
                rowData[COL_HOLDS_RES] = YES;
            }
            break;
            default:
            {
                rowData[COL_HOLDS_RES] = NO;
            }
            break;
        }

        return rowData;
    }

    public String getRegistrationColumnName(int column)
    {
        return m_RegistrationColumnHeadings[column];
    }

    public Class getRegistrationColumnClass(int column)
    {
        return String.class;
    }

    public int getRegistrationColumnCount()
    {
        return m_RegistrationColumnHeadings.length;
    }

    /**
     * Two nexuses match when both the initiator port labels and the target port labels are equal
     * strings. Target labels are only built once the initiator labels agree.
     */
    private boolean isReservationHolder(ITNexus previousRegistrant, ITNexus newRegistrant)
    {
        SCSIInitiatorPortId initiator = previousRegistrant.getInitiatorPortId();
        String hostPortLabel = SamUtilities.getHostPortLabel(initiator);
        initiator = newRegistrant.getInitiatorPortId();
        String hostPortLabel2 = SamUtilities.getHostPortLabel(initiator);

        if (!hostPortLabel.equals(hostPortLabel2))
            return false;

        String targetLabel = SamUtilities.getHostPortLabel(previousRegistrant.getTargetPortId());
        String targetLabel2 = SamUtilities.getHostPortLabel(newRegistrant.getTargetPortId());

        return targetLabel.equals(targetLabel2);
    }

}
