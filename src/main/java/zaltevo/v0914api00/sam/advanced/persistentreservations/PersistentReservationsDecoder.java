package zaltevo.v0914api00.sam.advanced.persistentreservations;

import zaltevo.v0914api00.sam.SamResource;
import zaltevo.v0914api00.sam.jal.Convert;
import zaltevo.v0914api00.sam.jal.StorageArrayInfo;
import zaltevo.v0914api00.sam.jal.VolumeInterface;
import zaltevo.v0914api00.sam.util.SamUtilities;
import zaltevo.v0914api00.symbol.ITNexus;
import zaltevo.v0914api00.symbol.PRegistrant;
import zaltevo.v0914api00.symbol.PRegistration;
import zaltevo.v0914api00.symbol.ReservationTypeID;
import zaltevo.v0914api00.symbol.SCSIInitiatorPortId;
import zaltevo.v0914api00.symbol.UnicodeTranslator;

public class PersistentReservationsDecoder
{
    
    // columns for the volume JTree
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
    // columns for the registration JTree
    public static final int COL_INTERFACE_TYPE = 0;
    public static final int COL_HOST_PORT = 1;
    public static final int COL_ASSOCIATED_HOST = 2;
    public static final int COL_CONTROLLER_PORT = 3;
    public static final int COL_HOLDS_RES = 4;
    
    // column headings
    // volume entries
    private final String[] m_VolumeColumnHeadings =
    {
        Resource.getString( "VOL_COL_HEADING_VOLUME_NAME" ),
        Resource.getString( "VOL_COL_HEADING_LUN" ),
        Resource.getString( "VOL_COL_HEADING_REGISTRATIONS" ),
        Resource.getString( "VOL_COL_HEADING_RESERVATION_TYPE" ),
        Resource.getString( "VOL_COL_HEADING_PERSISTENT" )    
    };
    
    // registration entries
    private final String[] m_RegistrationColumnHeadings =
    {
        Resource.getString( "REG_COL_HEADING_INTERFACE_TYPE" ),
        Resource.getString( "REG_COL_HEADING_HOST_PORT" ),
        Resource.getString( "REG_COL_HEADING_ASSOCIATED_HOST" ),
        Resource.getString( "REG_COL_HEADING_CONTROLLER_PORTS" ),
        Resource.getString( "REG_COL_HEADING_HOLDS_RES" )
    };
    
    // labels for JTree nodes
    private final String NO = SamResource.getGlobalString( "NO" );
    private final String YES = SamResource.getGlobalString( "YES" );
    
    private final String[] m_ReservationTypes =
    {
        SamResource.getGlobalString( "NONE" ), // no reservation
        Resource.getString( "RES_TYPE_WE" ),
        Resource.getString( "RES_TYPE_EA" ),
        Resource.getString( "RES_TYPE_WE_RO" ),
        Resource.getString( "RES_TYPE_EA_RO" ),
        Resource.getString( "RES_TYPE_WE_AR" ),
        Resource.getString( "RES_TYPE_EA_AR" )
    };
    
    private final String[] m_InterfaceTypes =
    {
        SamResource.getGlobalString( "NOT_AVAILABLE" ),
        Resource.getString( "INTERFACE_TYPE_SCSI" ),
        Resource.getString( "INTERFACE_TYPE_FIBRE" ),
        Resource.getString( "INTERFACE_TYPE_SATA" )
    };
    
    /**
     *  Decoder for a PRegistration object.
     * 
     *  @see zaltevo.v0914api00.symbol.PRegistration
     *
     * @param   object  PRegistation, the registration to decode
     * @param   sai     StorageArrayInfo, needed to obtain the
     *   VolumeInterface for this registration
     *
     * @return   Object[] containing user object for the tree node.
     */
    public Object[] decodeVolumeEntry( PRegistration object, StorageArrayInfo sai )
    {
        
        // prepare return value. This is the user object for a JTree node
        Object[] retval = new Object[ VOL_COLUMN_COUNT ];
        
        VolumeInterface vi =
            sai.getVolumeInterfaceFor( object.getVolumeRef() );
        
        retval[ COL_VOLUME_INTERFACE ] = vi;
        
        if ( vi != null )
        {
            retval[COL_VOLUME] = vi.getDisplayLabel();
        }
        else
        {
            // this should never happen
            retval[COL_VOLUME] = new String();
        }
        
        // add lun
        retval[ COL_LUN ] = new Integer( object.getLun() );
        
        // add the number of registrations
        retval[COL_REGISTRANT_COUNT] =
            new Integer( object.getRegistrantList().getRegistrant().length );
        
        // add the reservation type label
        retval[ COL_RESERVATION_TYPE ] =
            m_ReservationTypes[ object.getReservationTypeID().getValue() ];
        
        // add the Reservation Type object for COL_RESERVATION_TYPE
        retval[COL_RESERVATION_TYPE_ID] = object.getReservationTypeID();
        
        // add ptpl from control A
        if ( object.getPtpl_A() )
        {
            retval[COL_PTPL] = YES;
        }
        else
        {
            retval[COL_PTPL] = NO;
        }
        
        // add the registration array for COL_REGISTRANTS, needed for
        // children, which are the PRegistrant entries of this entry
        retval[COL_REGISTRANTS] =
            object.getRegistrantList().getRegistrant();
        
        // get the holding it nexus
        retval[COL_HOLDING_ITNEXUS] =
            object.getHoldingITNexus();
        
        return retval;
        
    }
    
    
    /**
     * A JTreeTableModel reporting method
     *
     * @return     int, the column count
     */
    public int getVolumeColumnCount() { return m_VolumeColumnHeadings.length; }
    
    
    /**
     * A JTreeTableModel reporting method
     *
     * @param   col     int, column index
     *
     * @return   String, column name
     */
    public String getVolumeColumnName( int col )
    {
        return m_VolumeColumnHeadings[col];
    }
    
    
    /**
     * A JTreeTableModel reporting method
     *
     * @param   col  int, column index
     *
     * @return   Class for the column
     */
    public Class getVolumeColumnClass( int col )
    {
        
        // COL_LUN and COL_REGISTRANT_COUNT hold Integer objects
        // all other return columns are Strings
        if( col == COL_LUN || col == COL_REGISTRANT_COUNT )
        {
            return( integerClass == null ) ? integerClass =
                loadClass("java.lang.Integer") : integerClass;
        }
        
        return ( stringClass == null ) ? stringClass =
            loadClass("java.lang.String") : stringClass;
        
    }
    
    
    /**
     * Decoder for a registrant
     *
     * @param    object  PRegistrant, the registrant to decode
     * @param    columns Object[] that was the column object of
     *   this registrant's parent node that contains the reservation
     *   type and the holding IT nexus.
     *
     * @return   Object[] containing user object for the tree node.
     */
    public Object[] decodeRegistrationEntry( PRegistrant object,
        Object[] columns )
    {
        
        // prepare return value. This is the user object for a JTree node
        Object[] retval = new Object[ m_RegistrationColumnHeadings.length ];
        
        // extract information from the itNexus object
        ITNexus itNexus = object.getItNexus();
        SCSIInitiatorPortId scsiPortId =
            itNexus.getInitiatorPortId();
        
        // add the interface type name
        retval[ COL_INTERFACE_TYPE ] =
            m_InterfaceTypes[ scsiPortId.getIoInterfaceType().getValue() ];
        
        // add the port identifier, formatted with no spaces around the bytes
        retval[ COL_HOST_PORT ] =
            Convert.toHexNoSpaces( scsiPortId.getPortName() );
        
        // add the associated host
        retval[ COL_ASSOCIATED_HOST ] =
            UnicodeTranslator.getString(
            itNexus.getHostLabel().getValue() );
        
        // add the controller port of the itNexus
        retval[ COL_CONTROLLER_PORT ] =
            Convert.toHexNoSpaces( itNexus.getTargetPortId().getPortName() );
        
        // set the holds reservation field
        switch( ( (ReservationTypeID)columns[COL_RESERVATION_TYPE_ID] ).getValue() )
        {
            case 1:  // write exclusive
            case 2:  // exclusive access
            case 3:  // write exclusive, registrants only
            case 4:  // exclusive access, registrants only
            
                if( isReservationHolder( itNexus,
                    (ITNexus) columns[COL_HOLDING_ITNEXUS] ) )
                {
                    retval[ COL_HOLDS_RES ] = YES;
                }
                else
                {
                    retval[ COL_HOLDS_RES ] = NO;
                }
                break;
            // hard coded to always return YES for all registrations
            case 5:  // write exclusive, all registrants
            case 6:  // exclusive access, all registrants
            
                retval[ COL_HOLDS_RES ] = YES;
                break;
            
            case 0: // no reservation
            default: // catch-all
                retval[ COL_HOLDS_RES ] = NO;
                break;
            
            
        }
        
        return retval;
        
    }
    
    
    /**
     * A JTreeTableModel reporting method
     *
     * @return     int, the column count
     */
    public int getRegistrationColumnCount() { return m_RegistrationColumnHeadings.length; }
    
    
    /**
     * A JTreeTableModel reporting method
     *
     * @param   col     int, column index
     *
     * @return   String, column name
     */
    public String getRegistrationColumnName( int col )
    {
        return m_RegistrationColumnHeadings[col];
    }
    
    
    /**
     * A JTreeTableModel reporting method
     *
     * @param   col  int, column index
     *
     * @return   Class for the column
     */
    public Class getRegistrationColumnClass( int col )
    {
        
        // Registrant JTree table has all-string columns
        return ( stringClass == null ) ? stringClass =
            loadClass("java.lang.String") : stringClass;
        
    }
    
    /**
     * Compares the itnexus of the registrant to the ITNexus supplied by
     * the registration.
     * Both the host ports and the controller ports must match.
     */
    private boolean isReservationHolder( ITNexus itNexus,
        ITNexus holdingNexus )
    {
        
        // compare the host port
        if( SamUtilities.areByteArraysEqual(
            itNexus.getInitiatorPortId().getPortName(),
            holdingNexus.getInitiatorPortId().getPortName() ) == false )
        {
            return false;
        }
        
        // look at the controller port
        return SamUtilities.areByteArraysEqual(
            itNexus.getTargetPortId().getPortName(),
            holdingNexus.getTargetPortId().getPortName() );
        
    }
    
    //--------------------------------------------------------------------
    //                  SUPPORT METHODS
    //--------------------------------------------------------------------
    
    /**
     * Forwards to Class.forName();
     *
     * @param    className   String
     *
     * @return   Class
     */
    static Class loadClass( String className )
    {
        
        try
        {
            return Class.forName( className );
        }
        catch( ClassNotFoundException e )
        {
            throw new NoClassDefFoundError( e.getMessage() );
        }
        
    }
    
    static Class integerClass; // cached Integer class
    static Class stringClass; // cached String class
}
