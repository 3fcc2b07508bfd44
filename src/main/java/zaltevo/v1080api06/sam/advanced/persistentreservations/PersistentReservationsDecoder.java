package zaltevo.v1080api06.sam.advanced.persistentreservations;

import zaltevo.v1080api06.sam.jal.StorageArrayInfo;
import zaltevo.v1080api06.sam.jal.VolumeInterface;
import zaltevo.v1080api06.sam.util.SamUtilities;
import zaltevo.v1080api06.symbol.ITNexus;
import zaltevo.v1080api06.symbol.PRegistrant;
import zaltevo.v1080api06.symbol.PRegistration;
import zaltevo.v1080api06.symbol.ReservationTypeID;
import zaltevo.v1080api06.symbol.SCSIInitiatorPortId;
import zaltevo.v1080api06.symbol.UnicodeTranslator;

/**

 * This class decodes PRegistration and PRegistrant data into the rows of
 * the persistent reservation volume and registrant tables.
 *
 */

public class PersistentReservationsDecoder
{
    /**
     * Constant defining the Volume name column.
     */
    static public final int COL_VOLUME = 0;

    /**
     * Constant defining the Lun column.
     */
    static public final int COL_LUN = 1;

    /**
     * Constant defining the number of registrations column.
     */
    static public final int COL_REGISTRANT_COUNT = 2;

    /**
     * Constant defining the reservation type column.
     */
    static public final int COL_RESERVATION_TYPE = 3;

    /**
     * Constant defining PTPL column.
     */
    static public final int COL_PTPL = 4;

    /**
     * Constant defining volume interface column.
     */
    static public final int COL_VOLUME_INTERFACE = 5;

    /**
     * Constant defining registrations column.
     */
    static public final int COL_REGISTRANTS = 6;

    /**
     * Constant defining holding ITNexus column.
     */
    static public final int COL_HOLDING_ITNEXUS = 7;

    /**
     * Constant defining reservation type id column.
     */
    static public final int COL_RESERVATION_TYPE_ID = 8;

    /**
     * Constant defining total number of columns.
     */
    static public final int VOL_COLUMN_COUNT = 9;

    /**
     * Constant defining the interface column.
     */
    static public final int COL_INTERFACE_TYPE = 0;

    /**
     * Constant defining the host port column.
     */
    static public final int COL_HOST_PORT = 1;

    /**
     * Constant defining the associated host column.
     */
    static public final int COL_ASSOCIATED_HOST = 2;

    /**
     * Constant defining the controller ports column.
     */
    static public final int COL_CONTROLLER_PORT = 3;

    /**
     * Constant defining the holds reservation column.
     */
    static public final int COL_HOLDS_RES = 4;

    /**
     * Constant defining the reservation key column.
     */
    static public final int COL_RES_KEY = 5;

    /**
     * The localized string representations of volume column headings.
     */
    private final String[] m_VolumeColumnHeadings =
    {
        Resource.getString("VOL_COL_HEADING_VOLUME_NAME"),
        Resource.getString("VOL_COL_HEADING_LUN"),
        Resource.getString("VOL_COL_HEADING_REGISTRATIONS"),
        Resource.getString("VOL_COL_HEADING_RESERVATION_TYPE"),
        Resource.getString("VOL_COL_HEADING_PERSISTENT")
    };

    /**
     * The localized string representations of registration column headings.
     */
    private final String[] m_RegistrationColumnHeadings =
    {
        Resource.getString("REG_COL_HEADING_INTERFACE_TYPE"),
        Resource.getString("REG_COL_HEADING_HOST_PORT"),
        Resource.getString("REG_COL_HEADING_ASSOCIATED_HOST"),
        Resource.getString("REG_COL_HEADING_CONTROLLER_PORTS"),
        Resource.getString("REG_COL_HEADING_HOLDS_RES"),
        Resource.getString("REG_COL_HEADING_RES_KEY")
    };

    /**
     * The localized string for "No".
     */
    private final String NO = Resource.getGlobalString("NO");

    /**
     * The localized string for "Yes"
     */
    private final String YES = Resource.getGlobalString("YES");

    /**
     * The localized string representations of reservation types.
     */
    private final String[] m_ReservationTypes =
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
     * The localized string representations of host interface types.
     */
    private final String[] m_InterfaceTypes =
    {
        Resource.getGlobalString("NOT_AVAILABLE"),
        Resource.getString("INTERFACE_TYPE_SCSI"),
        Resource.getString("INTERFACE_TYPE_FIBRE"),
        Resource.getString("INTERFACE_TYPE_SATA"),
        Resource.getString("INTERFACE_TYPE_SAS"),
        Resource.getString("INTERFACE_TYPE_ISCSI")
    };

    /**
     * Decode the given PRegistration into the columns corresponding to the
     * columns of the persistent reservations table.
     * @param prinfo the PRegistration for a Volume
     * @param sai StorageArrayInfo object associated with the array.
     * @return an array of objects forming one row of the persistent
     * reservation volume table
     */
    public Object[] decodeVolumeEntry(PRegistration prinfo,
                                      StorageArrayInfo sai)
    {
        // build one row in the table
        Object[] row = new Object[VOL_COLUMN_COUNT];

        // find the Volume matching the persistent reservation info
        VolumeInterface vi = sai.getVolumeInterfaceFor(prinfo.getVolumeRef());

        // store the VolumeInterface object away for later use
        row[COL_VOLUME_INTERFACE] = vi;

        // store volume name
        if (vi != null)
        {
            row[COL_VOLUME] = vi.getDisplayLabel();
        }
        else
        {
            // volume wasn't found, leave the name empty
            row[COL_VOLUME] = new String();
        }

        // store the lun
        row[COL_LUN] = new Integer(prinfo.getLun());

        // determine number of registrants
        row[COL_REGISTRANT_COUNT] =
            new Integer(prinfo.getRegistrantList().getRegistrant().length);

        // get reservation type string
        row[COL_RESERVATION_TYPE] =
            m_ReservationTypes[prinfo.getReservationTypeID().getValue()];

        // store reservation type id
        row[COL_RESERVATION_TYPE_ID] = prinfo.getReservationTypeID();

        // store off ptpl
        if (prinfo.getPtpl_A())
        {
            row[COL_PTPL] = YES;
        }
        else
        {
            row[COL_PTPL] = NO;
        }

        // store registrations
        row[COL_REGISTRANTS] = prinfo.getRegistrantList().getRegistrant();

        // store holding itnexus
        row[COL_HOLDING_ITNEXUS] = prinfo.getHoldingITNexus();

        return row;
    }

    /**
     * Get the number of columns in the persistent reservations table.
     * @return the number of columns
     */
    public int getVolumeColumnCount()
    {
        return m_VolumeColumnHeadings.length;
    }

    /**
     * Get the nth column name.
     * @param index the index of the column whose name is to be retrieved
     */
    public String getVolumeColumnName(int index)
    {
        return m_VolumeColumnHeadings[index];
    }

    /**
     * Gets the nth column class.
     * @param index the index of the column whose class is to be retrieved
     */
    public Class getVolumeColumnClass(int index)
    {
        switch (index)
        {
            case COL_LUN:
                return Integer.class;
            case COL_REGISTRANT_COUNT:
                return Integer.class;
            default:
                return String.class;
        }
    }

    /**
     * Decode the given PRegistrant into the columns corresponding to the
     * registrant table.
     * @param prg the PRegistrant
     * @param volData the volume data that applies to all the registrations
     * @return an array of objects forming one row of the persistent
     * reservation registrant table
     */
    public Object[] decodeRegistrationEntry(PRegistrant prg,
                                            Object[] volData)
    {
        // build one row in the registration table
        Object[] row = new Object[m_RegistrationColumnHeadings.length];

        // store the ITNexus object away for later comparison
        ITNexus cmp = prg.getItNexus();

        // store controller connection data
        SCSIInitiatorPortId cipi = cmp.getInitiatorPortId();
        row[COL_INTERFACE_TYPE] =
            m_InterfaceTypes[cipi.getIoInterfaceType().getValue()];

        // host port
        row[COL_HOST_PORT] = getInitiatorPortLabel(cipi);

        // associated host name
        row[COL_ASSOCIATED_HOST] =
            UnicodeTranslator.getString(cmp.getHostLabel().getValue());
        row[COL_CONTROLLER_PORT] =
            SamUtilities.getHostPortLabel(cmp.getTargetPortId());

        // build reservation data
        // For a registrant to hold a reservation, it must match the ITNexus
        // holding the reservation
        switch ((((ReservationTypeID)volData[COL_RESERVATION_TYPE_ID]).getValue()))
        {
            // WE and EA reservations, plain or registrants only
            case 1:
            case 2:
            case 3:
            case 4:
                // check match of initiator, host port, and target port
                if (isReservationHolder(cmp, (ITNexus)volData[COL_HOLDING_ITNEXUS]))
                {
                    // if match, then registrant holds reservation
                    row[COL_HOLDS_RES] = YES;
                }
                else
                {
                    row[COL_HOLDS_RES] = NO;
                }
                break;
            // if all registrants, then every registrant holds the reservation
            case 5:
            case 6:
                row[COL_HOLDS_RES] = YES;
                break;
            default:
                row[COL_HOLDS_RES] = NO;
                break;
        }

        // reservation key
        row[COL_RES_KEY] = SamUtilities.byteToString(prg.getRegistrationKey(), true);
        return row;
    }

    /**
     * Get the number of columns in the registrant table.
     * @return the number of columns
     */
    public int getRegistrationColumnCount()
    {
        return m_RegistrationColumnHeadings.length;
    }

    /**
     * Get the nth column name.
     * @param index the index of the column whose name is to be retrieved
     */
    public String getRegistrationColumnName(int index)
    {
        return m_RegistrationColumnHeadings[index];
    }

    /**
     * Gets the nth column class.
     * @param index the index of the column whose class is to be retrieved
     */
    public Class getRegistrationColumnClass(int index)
    {
        return String.class;
    }

    /**
     * Determines whether the registering ITNexus matches the reservation
     * holding ITNexus.
     * @param registering the registering ITNexus
     * @param holding the holding ITNexus
     * @return true, if the registering ITNexus matches the holding ITNexus
     */
    private boolean isReservationHolder(ITNexus registering,
                                        ITNexus holding)
    {
        // compare registrant holding reservation against controller
        SCSIInitiatorPortId reg_ipid = registering.getInitiatorPortId();
        SCSIInitiatorPortId hold_ipid = holding.getInitiatorPortId();
        if (!getInitiatorPortLabel(reg_ipid).equals(getInitiatorPortLabel(hold_ipid)))
        {
            return false;
        }
        // make sure target port matches
        return SamUtilities.getHostPortLabel(registering.getTargetPortId()).equals(
               SamUtilities.getHostPortLabel(holding.getTargetPortId()));
    }

    private String getInitiatorPortLabel(SCSIInitiatorPortId ipid)
    {
        String portLabel = SamUtilities.getHostPortLabel(ipid);

        // if this is an iSCSI interface, then append the initiator session
        // Id to the port label so that each session can be distinguished
        if (ipid.getIoInterfaceType().getValue() == 5)
        {
            portLabel += Resource.getString("COMMA") +
                         SamUtilities.byteToString(ipid.getIscsiPortName().getInitiatorSessionId().getValue(), true);
        }
        return portLabel;
    }
}
