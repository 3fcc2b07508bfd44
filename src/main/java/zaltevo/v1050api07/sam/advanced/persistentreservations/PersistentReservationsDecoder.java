/*
 * Converts persistent reservation records into row arrays for two tables: one row per volume
 * registration and one row per registrant of a volume. decodeVolumeEntry fills a nine-slot array,
 * but only the first five slots have headings. The extra slots carry the volume interface,
 * registrant array, holding I_T nexus and reservation type ID. decodeRegistrationEntry takes that
 * same volume row to decide, for each registrant, whether it holds the reservation. All labels are
 * loaded from resource bundles when an instance is created.
 */
package zaltevo.v1050api07.sam.advanced.persistentreservations;

import zaltevo.v1050api07.sam.jal.StorageArrayInfo;
import zaltevo.v1050api07.sam.jal.VolumeInterface;
import zaltevo.v1050api07.sam.util.SamUtilities;
import zaltevo.v1050api07.symbol.ITNexus;
import zaltevo.v1050api07.symbol.PRegistrant;
import zaltevo.v1050api07.symbol.PRegistration;
import zaltevo.v1050api07.symbol.ReservationTypeID;
import zaltevo.v1050api07.symbol.SCSIInitiatorPortId;
import zaltevo.v1050api07.symbol.UnicodeTranslator;

public class PersistentReservationsDecoder
{
    //Volume Column information
    public static final int COL_VOLUME = 0;
    public static final int COL_LUN = 1;
    public static final int COL_REGISTRANT_COUNT = 2;
    public static final int COL_RESERVATION_TYPE = 3;
    public static final int COL_PTPL = 4;
    /**
     * Slots from here on are data for callers, not displayed columns; getVolumeColumnCount reports
     * 5.
     */
    public static final int COL_VOLUME_INTERFACE = 5;
    public static final int COL_REGISTRANTS = 6;
    public static final int COL_HOLDING_ITNEXUS = 7;
    public static final int COL_RESERVATION_TYPE_ID = 8;
    /**
     * Sizes the array from decodeVolumeEntry; it differs from the heading count of 5.
     */
    public static final int VOL_COLUMN_COUNT = 9;

    //Registrant Column information
    public static final int COL_INTERFACE_TYPE = 0;
    /**
     * These indexes reuse the numbers of the volume indexes but address the separate registrant
     * row array.
     */
    public static final int COL_HOST_PORT = 1;
    public static final int COL_ASSOCIATED_HOST = 2;
    public static final int COL_CONTROLLER_PORT = 3;
    public static final int COL_HOLDS_RES = 4;

    private final String[] m_VolumeColumnHeadings = {
            Resource.getString( "VOL_COL_HEADING_VOLUME_NAME" ),
            Resource.getString( "VOL_COL_HEADING_LUN" ),
            Resource.getString( "VOL_COL_HEADING_REGISTRATIONS" ),
            Resource.getString( "VOL_COL_HEADING_RESERVATION_TYPE" ),
            Resource.getString( "VOL_COL_HEADING_PERSISTENT" ),
    };

    private final String[] m_RegistrationColumnHeadings = {
            Resource.getString( "REG_COL_HEADING_INTERFACE_TYPE" ),
            Resource.getString( "REG_COL_HEADING_HOST_PORT" ),
            Resource.getString( "REG_COL_HEADING_ASSOCIATED_HOST" ),
            Resource.getString( "REG_COL_HEADING_CONTROLLER_PORTS" ),
            Resource.getString( "REG_COL_HEADING_HOLDS_RES" ),
    };

    private final String NO = Resource.getGlobalString( "NO" );
    private final String YES = Resource.getGlobalString( "YES" );
    /**
     * Indexed directly by ReservationTypeID value; 0 maps to the global NONE label and 1 to 6 to
     * the bundle's type labels. A value above 6 throws ArrayIndexOutOfBoundsException.
     */
    private final String[] m_ReservationTypes = {
            Resource.getGlobalString( "NONE" ),
            Resource.getString( "RES_TYPE_WE" ),
            Resource.getString( "RES_TYPE_EA" ),
            Resource.getString( "RES_TYPE_WE_RO" ),
            Resource.getString( "RES_TYPE_EA_RO" ),
            Resource.getString( "RES_TYPE_WE_AR" ),
            Resource.getString( "RES_TYPE_EA_AR" ),
    };

    /**
     * Indexed by the initiator port's I/O interface type value; 0 shows the global NOT_AVAILABLE
     * label.
     */
    private final String[] m_InterfaceTypes = {
            Resource.getGlobalString( "NOT_AVAILABLE" ),
            Resource.getString( "INTERFACE_TYPE_SCSI" ),
            Resource.getString( "INTERFACE_TYPE_FIBRE" ),
            Resource.getString( "INTERFACE_TYPE_SATA" ),
            Resource.getString( "INTERFACE_TYPE_SAS" ),
            Resource.getString( "INTERFACE_TYPE_ISCSI" ),
    };

    public Object[] decodeVolumeEntry( PRegistration singleReservationRow, 
            StorageArrayInfo storageArrayInfo )
    {
        Object[] rv = new Object[ VOL_COLUMN_COUNT ];

        // The lookup can return null, in which case the name cell becomes an empty string while
        // the interface slot holds null.
        VolumeInterface volIfc = storageArrayInfo.getVolumeInterfaceFor( 
                singleReservationRow.getVolumeRef() );
        rv[COL_VOLUME_INTERFACE] = volIfc;
        if ( volIfc != null )
        {
            rv[COL_VOLUME] = volIfc.getDisplayLabel();
        }
        else
        {
            rv[COL_VOLUME] = new String();
        }
        rv[COL_LUN] = new Integer( singleReservationRow.getLun() );
        rv[COL_REGISTRANT_COUNT] = new Integer( 
                singleReservationRow.getRegistrantList().getRegistrant().length );
        // For example, a type value of 2 selects the RES_TYPE_EA label.
        rv[COL_RESERVATION_TYPE] = m_ReservationTypes[
                singleReservationRow.getReservationTypeID().getValue()];
        rv[COL_RESERVATION_TYPE_ID] = singleReservationRow.getReservationTypeID();
        if ( singleReservationRow.getPtpl_A() )
        {
            rv[COL_PTPL] = YES;
        }
        else
        {
            rv[COL_PTPL] = NO;
        }

        // The raw registrant array is kept so the caller can decode each entry with
        // decodeRegistrationEntry.
        rv[COL_REGISTRANTS] = singleReservationRow.getRegistrantList().getRegistrant();

        rv[COL_HOLDING_ITNEXUS] = singleReservationRow.getHoldingITNexus();

        return rv;
    }

    public int getVolumeColumnCount()
    {
        return m_VolumeColumnHeadings.length;
    }

    public String getVolumeColumnName( int c )
    {
        return m_VolumeColumnHeadings[c];
    }

    public Class getVolumeColumnClass( int c )
    {
        // Every column other than LUN and registrant count is text.
        Class rv = String.class;

        switch ( c )
        {
            case COL_LUN:
            case COL_REGISTRANT_COUNT:
                rv = Integer.class;
                break;
            default:
                break;
        }

        return rv;
    }

    public Object[] decodeRegistrationEntry( PRegistrant pRegistrant,
            Object[] persistentEntry )
    {
        // Sized by the heading count, so the row has exactly the five displayed columns.
        Object[] rv = new Object[ m_RegistrationColumnHeadings.length ];

        final ITNexus itNexus = pRegistrant.getItNexus();
        SCSIInitiatorPortId scsitial = itNexus.getInitiatorPortId();
        rv[COL_INTERFACE_TYPE] = m_InterfaceTypes[scsitial.getIoInterfaceType().getValue()];
        rv[COL_HOST_PORT] = 
                SamUtilities.getHostPortLabel( scsitial );
        rv[COL_ASSOCIATED_HOST] = UnicodeTranslator.getString( 
                itNexus.getHostLabel().getValue() );
        rv[COL_CONTROLLER_PORT] = 
                SamUtilities.getHostPortLabel( itNexus.getTargetPortId() );

        // persistentEntry must be a row from decodeVolumeEntry, because its type ID and holding
        // nexus slots are cast here.
        switch ( ( (ReservationTypeID) persistentEntry[COL_RESERVATION_TYPE_ID] ).getValue() )
        {
            // single-holder reservation types: only the holding I_T nexus holds it
            case 1:
            case 2:
            case 3:
            case 4:
                rv[COL_HOLDS_RES] = 
                    isReservationHolder( itNexus, (ITNexus) persistentEntry[COL_HOLDING_ITNEXUS] ) ? 
                            YES : NO;
                break;
            // all-registrants reservation types: every registrant holds it
            case 5:
            case 6:
                rv[COL_HOLDS_RES] = YES;
                break;
            // Covers type 0, meaning no reservation, and any value outside 1 to 6.
            default:
                rv[COL_HOLDS_RES] = NO;
                break;
        }

        return rv;
    }

    public int getRegistrationColumnCount()
    {
        return m_RegistrationColumnHeadings.length;
    }

    public String getRegistrationColumnName( int c )
    {
        return m_RegistrationColumnHeadings[c];
    }

    public Class getRegistrationColumnClass( int c )
    {
        // Yeah this is silly for now, but it IS a handy place to add special per-c treatment
        switch ( c )
        {
            // Every registrant column is currently text.
            default:
                return String.class;
        }
    }

    /**
     * Two nexuses match only when both the initiator and target port labels are equal as strings.
     * For example, the same initiator label on a different target port gives false.
     */
    private boolean isReservationHolder( ITNexus nodeITNexus, 
            ITNexus volumeITNexus )
    {
        boolean rv = false;

        if ( SamUtilities.getHostPortLabel(
                    nodeITNexus.getInitiatorPortId() ).
                    equals( SamUtilities.getHostPortLabel( 
                            volumeITNexus.getInitiatorPortId() ) ) )
        {
            // Reached only when the initiator labels match; otherwise the result stays false.
            rv = SamUtilities.getHostPortLabel( 
                        nodeITNexus.getTargetPortId() ).
                            equals( SamUtilities.getHostPortLabel(
                                    volumeITNexus.getTargetPortId() ) );
        }

        return rv;
    }
}
