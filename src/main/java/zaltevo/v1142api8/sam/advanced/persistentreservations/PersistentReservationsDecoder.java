package zaltevo.v1142api8.sam.advanced.persistentreservations;

import zaltevo.v1142api8.sam.jal.StorageArrayInfo;
import zaltevo.v1142api8.sam.jal.VolumeInterface;
import zaltevo.v1142api8.sam.util.SamUtilities;
import zaltevo.v1142api8.symbol.ITNexus;
import zaltevo.v1142api8.symbol.PRegistrant;
import zaltevo.v1142api8.symbol.PRegistration;
import zaltevo.v1142api8.symbol.ReservationTypeID;
import zaltevo.v1142api8.symbol.SCSIInitiatorPortId;
import zaltevo.v1142api8.symbol.UnicodeTranslator;

import java.util.Arrays;

/**
 *
 * This class provides methods to decode reservation and registration data
 * into formatted data for table models in the Persistent Reservations
 * window.
 *
 */
public class PersistentReservationsDecoder
{
    // Volume/Summary Column Indices
    public static final int COL_VOLUME = 0;
    public static final int COL_LUN = 1;
    public static final int COL_REGISTRANT_COUNT = 2;
    public static final int COL_RESERVATION_TYPE = 3;
    public static final int COL_PTPL = 4;
    public static final int COL_VOLUME_INTERFACE = 5;
    public static final int COL_REGISTRANTS = 6;
    public static final int COL_HOLDING_ITNEXUS = 7;
    public static final int COL_RESERVATION_TYPE_ID = 8;
    public static final int VOL_COLUMN_COUNT = 9;

    // Registration/Detail Column Indices
    public static final int COL_INTERFACE_TYPE = 0;
    public static final int COL_HOST_PORT = 1;
    public static final int COL_ASSOCIATED_HOST = 2;
    public static final int COL_CONTROLLER_PORT = 3;
    public static final int COL_HOLDS_RES = 4;
    public static final int COL_RES_KEY = 5;

    // Volume/Summary table column headings
    private final String[] m_VolumeColumnHeadings =
        {
            Resource.getString( "VOL_COL_HEADING_VOLUME_NAME" ),
            Resource.getString( "VOL_COL_HEADING_LUN" ),
            Resource.getString( "VOL_COL_HEADING_REGISTRATIONS"),
            Resource.getString( "VOL_COL_HEADING_RESERVATION_TYPE" ),
            Resource.getString( "VOL_COL_HEADING_PERSISTENT" )
        };

    // Registration/Detail table column headings
    private final String[] m_RegistrationColumnHeadings =
        {
            Resource.getString( "REG_COL_HEADING_INTERFACE_TYPE" ),
            Resource.getString( "REG_COL_HEADING_HOST_PORT" ),
            Resource.getString( "REG_COL_HEADING_ASSOCIATED_HOST" ),
            Resource.getString( "REG_COL_HEADING_CONTROLLER_PORTS" ),
            Resource.getString( "REG_COL_HEADING_HOLDS_RES" ),
            Resource.getString( "REG_COL_HEADING_RES_KEY" )
        };

    // Commonly used text strings
    private final String NO = Resource.getString( "NO" );
    private final String YES = Resource.getString( "YES" );

    // Reservation types
    private final String[] m_ReservationTypes =
        {
            Resource.getGlobalString( "NONE" ),
            Resource.getString( "RES_TYPE_WE" ),
            Resource.getString( "RES_TYPE_EA" ),
            Resource.getString( "RES_TYPE_WE_RO" ),
            Resource.getString( "RES_TYPE_EA_RO" ),
            Resource.getString( "RES_TYPE_WE_AR" ),
            Resource.getString( "RES_TYPE_EA_AR" )
        };

    // Host Interface Types, indexed by I/O interface type value
    private final String[] m_InterfaceTypes =
        {
            Resource.getGlobalString( "NOT_AVAILABLE" ),
            Resource.getString( "INTERFACE_TYPE_SCSI" ),
            Resource.getString( "INTERFACE_TYPE_FIBRE" ),
            Resource.getString( "INTERFACE_TYPE_SATA" ),
            Resource.getString( "INTERFACE_TYPE_SAS" ),
            Resource.getString( "INTERFACE_TYPE_ISCSI" ),
            Resource.getString( "INTERFACE_TYPE_IB" ),
            Resource.getString( "INTERFACE_TYPE_FCOE" ),
            Resource.getString( "INTERFACE_TYPE_NVMEOF" )
        };

    /**
     * Extracts the data from a PRegistration object that is needed for the
     * Volume/Summary table.
     *
     * @param registration the PRegistration object to use as the data source
     * @param storageArrayInfo the StorageArrayInfo object that contains
     * further information about the Volume
     * @return the formatted data Object[] array
     *
     * @see #COL_VOLUME
     * @see #COL_LUN
     * @see #COL_REGISTRANT_COUNT
     * @see #COL_RESERVATION_TYPE
     * @see #COL_PTPL
     * @see #COL_VOLUME_INTERFACE
     * @see #COL_REGISTRANTS
     * @see #COL_HOLDING_ITNEXUS
     * @see #COL_RESERVATION_TYPE_ID
     * @see #VOL_COLUMN_COUNT
     */
    public Object[] decodeVolumeEntry( PRegistration  registration, StorageArrayInfo storageArrayInfo )
    {
        Object[] retValues = new Object[VOL_COLUMN_COUNT];
        VolumeInterface volumeInterface = storageArrayInfo.getVolumeInterfaceFor( registration.getVolumeRef() );
        retValues[COL_VOLUME_INTERFACE] = volumeInterface;

        if ( volumeInterface != null )
        {
            retValues[COL_VOLUME] = volumeInterface.getDisplayLabel();
        }
        else
        {
            retValues[COL_VOLUME] = new String();
        }

        retValues[COL_LUN] = new Integer( registration.getLun() );
        retValues[COL_REGISTRANT_COUNT] = new Integer( registration.getRegistrantList().getRegistrant().length );

        retValues[COL_RESERVATION_TYPE] = m_ReservationTypes[ registration.getReservationTypeID().getValue() ];
        retValues[COL_RESERVATION_TYPE_ID] = registration.getReservationTypeID();

        if ( registration.getPtpl_A() )
        {
            retValues[COL_PTPL] = YES;
        }
        else
        {
            retValues[COL_PTPL] = NO;
        }

        retValues[COL_REGISTRANTS] = registration.getRegistrantList().getRegistrant();
        retValues[COL_HOLDING_ITNEXUS] = registration.getHoldingITNexus();

        return retValues;
    }

    /**
     * Returns the number of columns for the Volume/Summary table
     *
     * @return the number of columns for the Volume/Summary table
     */
    public int getVolumeColumnCount()
    {
        return m_VolumeColumnHeadings.length;
    }

    /**
     * Returns the name of a column for the Volume/Summary table
     *
     * @param column the column number to retrieve
     * @returns the name of the column of the Volume/Summary table
     *
     * @see #COL_VOLUME
     * @see #COL_LUN
     * @see #COL_REGISTRANT_COUNT
     * @see #COL_RESERVATION_TYPE
     * @see #COL_PTPL
     */
    public String getVolumeColumnName( int column )
    {
        return m_VolumeColumnHeadings[column];
    }

    /**
     * Returns the class of a column for the Volume/Summary table
     *
     * @param column the column number to retrieve
     * @returns the class of the column of the Volume/Summary table
     *
     * @see #COL_VOLUME
     * @see #COL_LUN
     * @see #COL_REGISTRANT_COUNT
     * @see #COL_RESERVATION_TYPE
     * @see #COL_PTPL
     */
    public Class getVolumeColumnClass( int column )
    {
        if ( ( column == COL_LUN ) || ( column == COL_REGISTRANT_COUNT ) )
        {
            return Integer.class;
        }
        else
        {
            return String.class;
        }
    }
    /**
     * Extracts the data from a PRegistrant object that is needed for the
     * Summary/Detail table.
     *
     * @param registrant the PRegistrant object to use as the data source
     * @param decodedRegistration the decoded registrant information for the
     * Volume/Summary table from which this decoder operation was run
     * @return the formatted data Object[] array
     *
     * @see #COL_INTERFACE_TYPE
     * @see #COL_HOST_PORT
     * @see #COL_ASSOCIATED_HOST
     * @see #COL_CONTROLLER_PORT
     * @see #COL_HOLDS_RES
     * @see #COL_RES_KEY
     */
    public Object[] decodeRegistrationEntry( PRegistrant registrant, Object[] decodedRegistration )
    {
        Object[] retValues = new Object[m_RegistrationColumnHeadings.length];
        ITNexus itNexus = registrant.getItNexus();
        SCSIInitiatorPortId initiatorPortId = itNexus.getInitiatorPortId();

        retValues[COL_INTERFACE_TYPE] = m_InterfaceTypes[initiatorPortId.getIoInterfaceType().getValue()];
        retValues[COL_HOST_PORT] = getInitiatorPortLabel( initiatorPortId );

        if ( itNexus.getHostLabel().getValue().length > 0 )
        {
            retValues[COL_ASSOCIATED_HOST] = UnicodeTranslator.getString( itNexus.getHostLabel().getValue() );
        }
        else
        {
            retValues[COL_ASSOCIATED_HOST] = Resource.getString( "UNKNOWN" );
        }

        // NVMe-oF (interface type 8) has no controller port
        if ( initiatorPortId.getIoInterfaceType().getValue() == 8 )
        {
            retValues[COL_CONTROLLER_PORT] = Resource.getString( "NOT_APPLICABLE" );
        }
        else
        {
            retValues[COL_CONTROLLER_PORT] = SamUtilities.getHostPortLabel( itNexus.getTargetPortId() );
        }

        ReservationTypeID reservationTypeID = (ReservationTypeID)decodedRegistration[COL_RESERVATION_TYPE_ID];
        switch( reservationTypeID.getValue() )
        {
            case 1:
            case 2:
            case 3:
            case 4:
                if ( isReservationHolder( itNexus,
                                          (ITNexus)decodedRegistration[COL_HOLDING_ITNEXUS] ) )
                {
                    retValues[COL_HOLDS_RES] = YES;
                }
                else
                {
                    retValues[COL_HOLDS_RES] = NO;
                }
                break;

            case 5:
            case 6:
                retValues[COL_HOLDS_RES] = YES;
                break;

            default:
                retValues[COL_HOLDS_RES] = NO;
                break;
        }

        retValues[COL_RES_KEY] = SamUtilities.byteToString( registrant.getRegistrationKey(), true );

        return retValues;
    }

    /**
     * Returns the number of columns for the Summary/Detail table
     *
     * @return the number of columns for the Summary/Detail table
     */
    public int getRegistrationColumnCount()
    {
        return m_RegistrationColumnHeadings.length;
    }

    /**
     * Returns the name of a column for the Summary/Detail table
     *
     * @param column the column number to retrieve
     * @returns the name of the column of the Summary/Detail table
     *
     * @see #COL_INTERFACE_TYPE
     * @see #COL_HOST_PORT
     * @see #COL_ASSOCIATED_HOST
     * @see #COL_CONTROLLER_PORT
     * @see #COL_HOLDS_RES
     * @see #COL_RES_KEY
     */
    public String getRegistrationColumnName( int column )
    {
        return m_RegistrationColumnHeadings[column];
    }

    /**
     * Returns the class of a column for the Summary/Detail table
     *
     * @param column the column number to retrieve
     * @returns the class of the column of the Summary/Detail table
     *
     * @see #COL_INTERFACE_TYPE
     * @see #COL_HOST_PORT
     * @see #COL_ASSOCIATED_HOST
     * @see #COL_CONTROLLER_PORT
     * @see #COL_HOLDS_RES
     * @see #COL_RES_KEY
     */
    public Class getRegistrationColumnClass( int column )
    {
       return String.class;
    }

    /**
     * Compares two ITNexus objects to determine if they represent the same
     * host port <-> controller port pairing
     *
     * @param thisNexus the first ITNexus object
     * @param reservationHolder the second ITNexus object
     * @return true if the two objects represent the same host port <-> controller
     * port pairing, false, otherwise
     *
     * @see zaltevo.v1142api8.symbol.ITNexus
     */
    private boolean isReservationHolder( ITNexus thisNexus, ITNexus reservationHolder )
    {
        if ( thisNexus.getInitiatorPortId().getIoInterfaceType().getValue() != 8 )
        {
            if ( !getInitiatorPortLabel( thisNexus.getInitiatorPortId() ).equals( getInitiatorPortLabel( reservationHolder.getInitiatorPortId() ) ) )
            {
                return false;
            }
        }
        else
        {
            if ( reservationHolder.getInitiatorPortId().getIoInterfaceType().getValue() == 0 )
            {
                return false;
            }

            if ( !java.util.Arrays.equals( thisNexus.getInitiatorPortId().getNvmeInitiatorPortId().getHostIdentifier().getValue(),
                                           reservationHolder.getInitiatorPortId().getNvmeInitiatorPortId().getHostIdentifier().getValue() ) )
            {
                return false;
            }
        }

        return( SamUtilities.getHostPortLabel( thisNexus.getTargetPortId() ).equals( SamUtilities.getHostPortLabel( reservationHolder.getTargetPortId() ) ) );
    }

    private String getInitiatorPortLabel( SCSIInitiatorPortId hostPort )
    {
        String hostPortLabel = SamUtilities.getHostPortLabel( hostPort );

        // iSCSI (5) appends the session id, NVMe-oF (8) the host identifier
        if ( hostPort.getIoInterfaceType().getValue() == 5 )
        {
            hostPortLabel += Resource.getString( "COMMA" ) + SamUtilities.byteToString( hostPort.getIscsiPortName().getInitiatorSessionId().getValue(), true );
        }
        else if ( hostPort.getIoInterfaceType().getValue() == 8 )
        {
            if ( hostPort.getNvmeInitiatorPortId().getName().getValue().length > 0 )
            {
                hostPortLabel += Resource.getString( "COMMA" );
            }

            hostPortLabel += SamUtilities.byteToString( hostPort.getNvmeInitiatorPortId().getHostIdentifier().getValue(), false );
        }

        return hostPortLabel;
    }
}
