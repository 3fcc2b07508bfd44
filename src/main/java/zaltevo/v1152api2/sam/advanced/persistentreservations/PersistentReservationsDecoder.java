package zaltevo.v1152api2.sam.advanced.persistentreservations;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1152api2.sam.jal.StorageArrayInfo;
import zaltevo.v1152api2.sam.jal.VolumeInterface;
import zaltevo.v1152api2.sam.util.SamUtilities;
import zaltevo.v1152api2.symbol.ITNexus;
import zaltevo.v1152api2.symbol.PRegistrant;
import zaltevo.v1152api2.symbol.PRegistration;
import zaltevo.v1152api2.symbol.ReservationTypeID;
import zaltevo.v1152api2.symbol.SCSIInitiatorPortId;
import zaltevo.v1152api2.symbol.UnicodeTranslator;

import java.util.Arrays;
import java.util.logging.Level;

/**
 * Place to share the decoding of data infrastructure between the main display
 * and save.
 *
 */
public class PersistentReservationsDecoder
{
    //Column identifiers for the registration table
    public static final int COL_VOLUME              = 0;
    public static final int COL_LUN                 = 1;
    public static final int COL_REGISTRANT_COUNT    = 2;
    public static final int COL_RESERVATION_TYPE    = 3;
    public static final int COL_PTPL                = 4;
    public static final int COL_VOLUME_INTERFACE    = 5;
    public static final int COL_REGISTRANTS         = 6;
    public static final int COL_HOLDING_ITNEXUS     = 7;
    public static final int COL_RESERVATION_TYPE_ID = 8;

    public static final int VOL_COLUMN_COUNT        = 9;

    //Column identifiers for the registrations sub-table
    public static final int COL_INTERFACE_TYPE      = 0;
    public static final int COL_HOST_PORT           = 1;
    public static final int COL_ASSOCIATED_HOST     = 2;
    public static final int COL_CONTROLLER_PORT     = 3;
    public static final int COL_HOLDS_RES           = 4;
    public static final int COL_RES_KEY             = 5;


    private static final TraceComponent TRACE_COMPONENT =
        Trace.getComponent(66);

    //Column headings
    private final String [] m_VolumeColumnHeadings = {
        Resource.getString("VOL_COL_HEADING_VOLUME_NAME"),
        Resource.getString("VOL_COL_HEADING_LUN"),
        Resource.getString("VOL_COL_HEADING_REGISTRATIONS"),
        Resource.getString("VOL_COL_HEADING_RESERVATION_TYPE"),
        Resource.getString("VOL_COL_HEADING_PERSISTENT"),
    };

    private final String [] m_RegistrationColumnHeadings = {
        Resource.getString("REG_COL_HEADING_INTERFACE_TYPE"),
        Resource.getString("REG_COL_HEADING_HOST_PORT"),
        Resource.getString("REG_COL_HEADING_ASSOCIATED_HOST"),
        Resource.getString("REG_COL_HEADING_CONTROLLER_PORTS"),
        Resource.getString("REG_COL_HEADING_HOLDS_RES"),
        Resource.getString("REG_COL_HEADING_RES_KEY")
    };

    //Common strings used between this class and others
    private final String NO                         = Resource.getString("NO");
    private final String YES                        = Resource.getString("YES");

    private final String [] m_ReservationTypes = {
        Resource.getGlobalString("NONE"),
        Resource.getString("RES_TYPE_WE"),          /* Value 1 */
        Resource.getString("RES_TYPE_EA"),          /* Value 2 */
        Resource.getString("RES_TYPE_WE_RO"),       /* Value 3 */
        Resource.getString("RES_TYPE_EA_RO"),       /* Value 4 */
        Resource.getString("RES_TYPE_WE_AR"),       /* Value 5 */
        Resource.getString("RES_TYPE_EA_AR"),       /* Value 6 */
    };

    public PersistentReservationsDecoder()
    {
    }

    /**
     * Decodes a registration into the row data of the volume table.
     *
     * Note: This is a private internal structure for managing what goes in the
     *       columns of the volume table.
     */

    public Object [] decodeVolumeEntry(PRegistration registration,
            StorageArrayInfo storageArrayInfo)
    {
        Object [] retValues = new Object[9];

        //Get the volumeInterface for this entry
        VolumeInterface volumeInterface = storageArrayInfo.getVolumeInterfaceFor(registration.getVolumeRef());

        retValues[COL_VOLUME_INTERFACE] = volumeInterface;

        if(volumeInterface != null)
        {
            retValues[COL_VOLUME]   = volumeInterface.getDisplayLabel();
        } else {
            retValues[COL_VOLUME]   = new String();
        }

        retValues[COL_LUN]                  = new Integer(registration.getLun());
        retValues[COL_REGISTRANT_COUNT]     = new Integer(registration.getRegistrantList().getRegistrant().length);
        retValues[COL_RESERVATION_TYPE]     = m_ReservationTypes[registration.getReservationTypeID().getValue()];
        retValues[COL_RESERVATION_TYPE_ID]  = registration.getReservationTypeID();

        if(registration.getPtpl_A())
        {
            retValues[COL_PTPL] = YES;
        } else {
            retValues[COL_PTPL] = NO;
        }

        retValues[COL_REGISTRANTS]          = registration.getRegistrantList().getRegistrant();

        retValues[COL_HOLDING_ITNEXUS]      = registration.getHoldingITNexus();

        return retValues;
    }


    /**
     * Returns the number of displayed volume table columns.
     */
    public int getVolumeColumnCount()
    {
        return m_VolumeColumnHeadings.length;
    }


    /**
     * Returns the heading of a volume table column.
     */
    public String getVolumeColumnName(int column)
    {
        return m_VolumeColumnHeadings[column];
    }

    /**
     * Returns the class of a volume table column.
     */
    public Class getVolumeColumnClass(int column)
    {
        if(column == COL_LUN || column == COL_REGISTRANT_COUNT)
        {
            return Integer.class;
        } else {
            return String.class;
        }
    }


    /**
     * Internal (private) interface for managing what goes in the columns of the registration sub-table.
     */
    public Object [] decodeRegistrationEntry(PRegistrant registrant,
            Object [] decodedRegistration)
    {

        Object [] retValues = new Object[m_RegistrationColumnHeadings.length];

        ITNexus itNexus = registrant.getItNexus();
        SCSIInitiatorPortId initiatorPortId = itNexus.getInitiatorPortId();

        retValues[COL_INTERFACE_TYPE] = getInterfaceType(itNexus);
        retValues[COL_HOST_PORT] = getInitiatorPortLabel(initiatorPortId);

        // Without a host label the host is unknown, else get the host label with unicode endian translation
        retValues[COL_ASSOCIATED_HOST] = itNexus.getHostLabel().getValue().length > 0 ? UnicodeTranslator.getString(itNexus.getHostLabel().getValue()) : Resource.getString("UNKNOWN");

        if (initiatorPortId.getIoInterfaceType().getValue() == 8)
        {
            retValues[COL_CONTROLLER_PORT] = Resource.getString("NOT_APPLICABLE");
        }
        else
        {
            retValues[COL_CONTROLLER_PORT] = SamUtilities.getHostPortLabel(itNexus.getTargetPortId());
        }

        ReservationTypeID reservationTypeID = (ReservationTypeID) decodedRegistration[COL_RESERVATION_TYPE_ID];

        //Determine if an entry holds the reservation
        switch(reservationTypeID.getValue()){
            case 1:
            case 2:
            case 3:
            case 4:
                if(isReservationHolder(itNexus, (ITNexus) decodedRegistration[COL_HOLDING_ITNEXUS])){
                    retValues[COL_HOLDS_RES] = YES;
                } else {
                    retValues[COL_HOLDS_RES] = NO;
                }
                break;
            case 5:
            case 6:
                //If it is set, then all registrants hold the reservation
                retValues[COL_HOLDS_RES] = YES;
                break;
            default:
                retValues[COL_HOLDS_RES] = NO;
                break;
        }

        retValues[COL_RES_KEY] = SamUtilities.byteToString(registrant.getRegistrationKey(), true);

        return retValues;
    }


    /**
     * Returns the number of registration sub-table columns.
     */
    public int getRegistrationColumnCount()
    {
        return m_RegistrationColumnHeadings.length;
    }


    /**
     * Returns the heading of a registration sub-table column.
     */
    public String getRegistrationColumnName(int column)
    {
        return m_RegistrationColumnHeadings[column];
    }


    /**
     * Returns the class of a registration sub-table column.
     */
    public Class getRegistrationColumnClass(int column)
    {
        //All registration columns are strings for now.
        return String.class;
    }


    /**
     * Determine if an entry holds the reservation
     */
    private boolean isReservationHolder(ITNexus thisNexus, ITNexus reservationHolder){

        boolean retVal = true;

        // Both the host port ID and the controller port ID must match.
        if(thisNexus.getInitiatorPortId().getIoInterfaceType().getValue() != 8)
        {
            if (!getInitiatorPortLabel(thisNexus.getInitiatorPortId()).equals(getInitiatorPortLabel(reservationHolder.getInitiatorPortId())))
            {
                retVal = false;
            }
        }
        else
        {
            // get the interface type to perform more logic
            int ioInterfaceType = reservationHolder.getInitiatorPortId().getIoInterfaceType().getValue();

            if (ioInterfaceType == 0)
            {
                retVal = false;
            }
            else if (!Arrays.equals(thisNexus.getInitiatorPortId().getNvmeInitiatorPortId().getHostIdentifier().getValue(),
                    reservationHolder.getInitiatorPortId().getNvmeInitiatorPortId().getHostIdentifier().getValue()))
            {
                retVal = false;
            }
        }
        if (!SamUtilities.getHostPortLabel(thisNexus.getTargetPortId()).equals(SamUtilities.getHostPortLabel(reservationHolder.getTargetPortId()))){
            retVal = false;
        }

        return retVal;
    }

    /**
     * Get the host port label for the nexus.  For iSCSI the session id is
     * appended so that each session is unique; without it there is no way for
     * the user to determine which session is the reservation holder.  For NVMe
     * the host identifier is appended.
     */
    private String getInitiatorPortLabel(SCSIInitiatorPortId hostPort)
    {
        String hostPortLabel = SamUtilities.getHostPortLabel(hostPort);
        if(hostPort.getIoInterfaceType().getValue() == 5)
        {
            hostPortLabel += Resource.getString("COMMA") + SamUtilities.byteToString(hostPort.getIscsiPortName().getInitiatorSessionId().getValue(), true);
        }
        else if (hostPort.getIoInterfaceType().getValue() == 8)
        {
            if (hostPort.getNvmeInitiatorPortId().getName().getValue().length > 0)
            {
                hostPortLabel += Resource.getString("COMMA");
            }
            hostPortLabel += SamUtilities.byteToString(hostPort.getNvmeInitiatorPortId().getHostIdentifier().getValue(), false);
        }
        return hostPortLabel;
    }

    /**
     * Get the string value for the interface type
     *
     * @param itNexus
     * @return string representation of the interface type
     */
    private String getInterfaceType(ITNexus itNexus)
    {
        assert (itNexus != null);

        String interfaceType;

        // Get the STP level IO interface type from the initiator port id
        int initiatorStpIoInterfaceType = itNexus.getInitiatorPortId().getIoInterfaceType().getValue();

        // Get the MTP level IO interface type
        int initiatorMtpIoInterfaceType = itNexus.getInterfaceType().getValue();

        // Debug logging
        TRACE_COMPONENT.println(Level.FINE, "initiatorStpIoInterfaceType: {0}, initiatorMtpIoInterfaceType: {1}",
            new Object[]{initiatorStpIoInterfaceType, initiatorMtpIoInterfaceType});

        // Fill up the interface type string based on the IO interface type
        switch (initiatorStpIoInterfaceType)
        {
        case 4:
            interfaceType = Resource.getString("INTERFACE_TYPE_SAS");
            break;

        case 2:
            interfaceType = Resource.getString("INTERFACE_TYPE_FIBRE");
            break;

        case 5:
            // Check the MTP ID too
            switch (initiatorMtpIoInterfaceType)
            {
            case 0:
            case 9:
                interfaceType = Resource.getString("INTERFACE_TYPE_ISCSI");
                break;

            case 6:
                interfaceType = Resource.getString("INTERFACE_TYPE_ISER");
                break;

            default:
                // Trace a warning too
                TRACE_COMPONENT.println(Level.WARNING, "Unhandled initiatorMtpIoInterfaceType: {0}", new Object[]{initiatorMtpIoInterfaceType});

                assert(false) : initiatorMtpIoInterfaceType;

                interfaceType = Resource.getString("NOT_AVAILABLE");
            }

            break;

            case 1:
                interfaceType = Resource.getString("INTERFACE_TYPE_SCSI");
                break;

            case 6:
                interfaceType = Resource.getString("INTERFACE_TYPE_IB");
                break;

            case 7:
                interfaceType = Resource.getString("INTERFACE_TYPE_FCOE");
                break;

            case 3:
                interfaceType = Resource.getString("INTERFACE_TYPE_SATA");
                break;

            case 8:
                // Check the MTP ID too
                switch (initiatorMtpIoInterfaceType)
                {
                case 0:
                    interfaceType = Resource.getString("INTERFACE_TYPE_NVME_OVER_FABRICS");
                    break;

                case 2:
                    interfaceType = Resource.getString("INTERFACE_TYPE_NVME_OVER_FC");
                    break;

                case 6:
                    interfaceType = Resource.getString("INTERFACE_TYPE_NVME_OVER_INFINIBAND");
                    break;

                case 9:
                    interfaceType = Resource.getString("INTERFACE_TYPE_NVME_OVER_ROCE");
                    break;

                default:
                    // Trace a warning too
                    TRACE_COMPONENT.println(Level.WARNING, "Unhandled initiatorMtpIoInterfaceType: {0}", new Object[]{initiatorMtpIoInterfaceType});

                    assert(false) : initiatorMtpIoInterfaceType;

                    interfaceType = Resource.getString("NOT_AVAILABLE");
                }
                break;

            default:
                // Trace a warning too
                TRACE_COMPONENT.println(Level.WARNING, "Unhandled initiatorStpIoInterfaceType: {0}", new Object[]{initiatorStpIoInterfaceType});

                assert(false) : initiatorStpIoInterfaceType;

                interfaceType = Resource.getString("NOT_AVAILABLE");
        }


        return interfaceType;
    }
}
