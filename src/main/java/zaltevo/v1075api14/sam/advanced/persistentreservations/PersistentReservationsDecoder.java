/*
 * Turns persistent reservation records into rows for two tables. decodeVolumeEntry builds a
 * nine-slot volume row. Only its first five slots have headings; the remaining slots carry the
 * volume interface, registrant array, holding nexus and reservation type ID.
 * decodeRegistrationEntry takes one registrant together with that volume row and builds a
 * five-column registration row. It decides whether the registrant holds the reservation from the
 * row's type ID and holding nexus. Display texts are looked up once per instance through Resource.
 */
package zaltevo.v1075api14.sam.advanced.persistentreservations;

import zaltevo.v1075api14.sam.jal.StorageArrayInfo;
import zaltevo.v1075api14.sam.jal.VolumeInterface;
import zaltevo.v1075api14.sam.util.SamUtilities;
import zaltevo.v1075api14.symbol.ITNexus;
import zaltevo.v1075api14.symbol.PRegistrant;
import zaltevo.v1075api14.symbol.PRegistration;
import zaltevo.v1075api14.symbol.ReservationTypeID;
import zaltevo.v1075api14.symbol.SCSIInitiatorPortId;
import zaltevo.v1075api14.symbol.UnicodeTranslator;

public class PersistentReservationsDecoder
{
    //columns
    public static final int             COL_VOLUME                      = 0;
    public static final int             COL_LUN                         = 1;
    public static final int             COL_REGISTRANT_COUNT            = 2;
    public static final int             COL_RESERVATION_TYPE            = 3;
    public static final int             COL_PTPL                        = 4;
    public static final int             COL_VOLUME_INTERFACE            = 5;
    public static final int             COL_REGISTRANTS                 = 6;
    public static final int             COL_HOLDING_ITNEXUS             = 7;
    public static final int             COL_RESERVATION_TYPE_ID         = 8;
    /**
     * VOL_COLUMN_COUNT sizes the decoded row, while getVolumeColumnCount returns only the five
     * headings. The slots from COL_VOLUME_INTERFACE onward are therefore carried data, not
     * displayed columns.
     */
    public static final int             VOL_COLUMN_COUNT                = 9;

    /**
     * These are indices into a registration row and reuse the same values 0 to 4 as the volume
     * indices.
     */
    public static final int             COL_INTERFACE_TYPE              = 0;
    public static final int             COL_HOST_PORT                   = 1;
    public static final int             COL_ASSOCIATED_HOST             = 2;
    public static final int             COL_CONTROLLER_PORT             = 3;
    public static final int             COL_HOLDS_RES                   = 4;

    //other
    private final String                m_VolumeColumnHeadings[]        =
    {
        Resource.getString("VOL_COL_HEADING_VOLUME_NAME"),
        Resource.getString("VOL_COL_HEADING_LUN"),
        Resource.getString("VOL_COL_HEADING_REGISTRATIONS"),
        Resource.getString("VOL_COL_HEADING_RESERVATION_TYPE"),
        Resource.getString("VOL_COL_HEADING_PERSISTENT")
    };

    private final String                m_RegistrationColumnHeadings[]  =
    {
        Resource.getString("REG_COL_HEADING_INTERFACE_TYPE"),
        Resource.getString("REG_COL_HEADING_HOST_PORT"),
        Resource.getString("REG_COL_HEADING_ASSOCIATED_HOST"),
        Resource.getString("REG_COL_HEADING_CONTROLLER_PORTS"),
        Resource.getString("REG_COL_HEADING_HOLDS_RES"),
    };

    private final String                NO                              = Resource.getGlobalString("NO");
    private final String                YES                             = Resource.getGlobalString("YES");

    /**
     * This is indexed directly by the reservation type ID value, so 0 gives the none text and 6
     * the last entry. A value outside 0 to 6 throws ArrayIndexOutOfBoundsException.
     */
    private final String                m_ReservationTypes[]            =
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
     * This is indexed by the initiator port's IO interface type value, with 0 shown as not
     * available.
     */
    private final String m_InterfaceTypes[] =
    {
        Resource.getGlobalString("NOT_AVAILABLE"),
        Resource.getString("INTERFACE_TYPE_SCSI"),
        Resource.getString("INTERFACE_TYPE_FIBRE"),
        Resource.getString("INTERFACE_TYPE_SATA"),
        Resource.getString("INTERFACE_TYPE_SAS"),
        Resource.getString("INTERFACE_TYPE_ISCSI")
    };

    /**
     * Resolves the volume through info by its reference, then fills every slot of the row. The
     * registrant array is read twice, once for the count and once stored whole.
     */
    public Object[] decodeVolumeEntry(PRegistration entry, StorageArrayInfo info)
    {
        Object[] volumeEntry = new Object[VOL_COLUMN_COUNT];

        //get volume interface for this entry
        VolumeInterface volInterface = info.getVolumeInterfaceFor(entry.getVolumeRef());
        // The interface is stored even when null, so anything reading this slot must allow for
        // that.
        volumeEntry[COL_VOLUME_INTERFACE] = volInterface;
        if (volInterface != null)
        {
            volumeEntry[COL_VOLUME] = volInterface.getDisplayLabel();
        }
        else
        {
            // Without a matching interface the name cell is an empty string rather than null,
            // keeping the column a String as getVolumeColumnClass reports.
            volumeEntry[COL_VOLUME] = new String();
        }

        //Logical Unit Number
        volumeEntry[COL_LUN] = new Integer(entry.getLun());

        //Registration Count
        volumeEntry[COL_REGISTRANT_COUNT] = new Integer(entry.getRegistrantList().getRegistrant().length);

        //Reservation Type
        volumeEntry[COL_RESERVATION_TYPE] = m_ReservationTypes[entry.getReservationTypeID().getValue()];
        // The raw ID is kept so decodeRegistrationEntry can switch on its numeric value instead of
        // the display text.
        volumeEntry[COL_RESERVATION_TYPE_ID] = entry.getReservationTypeID();

        //Persistent
        if (entry.getPtpl_A())
        {
            volumeEntry[COL_PTPL] = YES;
        }
        else
        {
            volumeEntry[COL_PTPL] = NO;
        }

        //Registrants
        volumeEntry[COL_REGISTRANTS] = entry.getRegistrantList().getRegistrant();

        //Holding ITnexus
        volumeEntry[COL_HOLDING_ITNEXUS] = entry.getHoldingITNexus();

        return volumeEntry;
    }

    public int getVolumeColumnCount()
    {
        return m_VolumeColumnHeadings.length;
    }

    public String getVolumeColumnName(int columnNumber)
    {
        return m_VolumeColumnHeadings[columnNumber];
    }

    /**
     * This matches the decoded row: the LUN and registrant count cells are Integer, and the others
     * are strings.
     */
    public Class getVolumeColumnClass(int columnNumber)
    {
        if (columnNumber == 1 || columnNumber == 2)
        {
            return Integer.class;
        }

        return String.class;
    }

    public Object[] decodeRegistrationEntry(PRegistrant entry, Object[] volumeEntry)
    {
        // The array is sized from the five headings, matching the COL_INTERFACE_TYPE to
        // COL_HOLDS_RES indices.
        Object[] registrationEntry = new Object[m_RegistrationColumnHeadings.length];
        SCSIInitiatorPortId initiatorPortId;

        // The host and controller cells and the holder test all derive from this registrant's
        // nexus.
        ITNexus nexus = entry.getItNexus();
        initiatorPortId = nexus.getInitiatorPortId();

        //Interface Type
        registrationEntry[COL_INTERFACE_TYPE] = m_InterfaceTypes[initiatorPortId.getIoInterfaceType().getValue()];

        //Host Port
        registrationEntry[COL_HOST_PORT] = SamUtilities.getHostPortLabel(initiatorPortId);

        //Associated host
        registrationEntry[COL_ASSOCIATED_HOST] = UnicodeTranslator.getString(nexus.getHostLabel().getValue());

        //Target controller
        registrationEntry [COL_CONTROLLER_PORT] = SamUtilities.getHostPortLabel(nexus.getTargetPortId());

        //Holds reservation
        switch (((ReservationTypeID)volumeEntry[COL_RESERVATION_TYPE_ID]).getValue())
        {
            // Types 1 to 4 have one holder, so a registrant gets YES only if its nexus matches the
            // volume's holding nexus. For example, under type 2 a registrant on the same host port
            // but a different controller port gets NO.
            case 1 :    // write exclusive
            case 2 :    // exclusive access
            case 3 :    // write exclusive, registrants only
            case 4 :    // exclusive access, registrants only
                //If Holds Reservation, true only if matches the holding nexus (i.e. HostPort and ControllerPort)
                if (isReservationHolder(nexus, (ITNexus)volumeEntry[COL_HOLDING_ITNEXUS]) == true)
                {
                    registrationEntry[COL_HOLDS_RES] = YES;
                }
                else
                {
                    registrationEntry[COL_HOLDS_RES] = NO;
                }
                break;
            // Types 5 and 6 make every registrant a holder, so no nexus comparison is done.
            case 5 :    // write exclusive, all registrants
            case 6 :    // exclusive access, all registrants
                //Holds Reservation: all registrants hold, so always "yes"
                registrationEntry[COL_HOLDS_RES] = YES;
                break;
            // Type 0, shown as none, and any other value give NO.
            default :
                //all others
                registrationEntry[COL_HOLDS_RES] = NO;
                break;
        }

        return registrationEntry;
    }

    public int getRegistrationColumnCount()
    {
        return m_RegistrationColumnHeadings.length;
    }

    public String getRegistrationColumnName(int columnNumber)
    {
        return m_RegistrationColumnHeadings[columnNumber];
    }

    public Class getRegistrationColumnClass(int columnNumber)
    {
        // Every registration cell is a display string, including the yes or no holder text.
        return String.class;
    }

    /**
     * Compares the two nexuses by their port labels, initiator ports first and then target ports.
     * It returns true only when both pairs match. The holder's ports are read unconditionally, so
     * a null holder throws NullPointerException.
     */
    private boolean isReservationHolder(ITNexus registration, ITNexus holder)
    {
        String regHostPort, holderHostPort;

        regHostPort = SamUtilities.getHostPortLabel(registration.getInitiatorPortId());
        holderHostPort = SamUtilities.getHostPortLabel(holder.getInitiatorPortId());

        // Returning here means the target labels are only built when the initiator ports already
        // agree.
        if (regHostPort.equals(holderHostPort) == false)
        {
            return false;
        }

        regHostPort = SamUtilities.getHostPortLabel(registration.getTargetPortId());
        holderHostPort = SamUtilities.getHostPortLabel(holder.getTargetPortId());

        if (regHostPort.equals(holderHostPort) == false)
        {
            return false;
        }

        return true;
    }
}
