package zaltevo.v0960api00.sam.diagnostics;

import zaltevo.trace.Trace;
import zaltevo.v0960api00.sam.jal.LocationInfo;
import zaltevo.v0960api00.sam.jal.StorageArrayInfo;
import zaltevo.v0960api00.sam.jal.TrayInfo;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.MessageFormat;

/**
 * The ErrorCountsContent class is an abstract class that provides a common interface for
 * the subclasses.
 */
public abstract class ErrorCountsContent
{
    public static final int NO_TYPE                  = -1;
    public static final int CONTROLLER               = 0;
    public static final int ALT_CONTROLLER           = 1;
    public static final int DRIVE                    = 2;
    public static final int ESM                      = 3;
    public static final int SFP                      = 4;
    public static final int UNKNOWN                  = 5;

    public static final int MIN_SORT_KEY             = -1;

    protected int   m_DeviceType    = NO_TYPE;

    protected DateFormat m_DateFormat; // the date format
    protected DecimalFormat m_NumFormat;
    protected StorageArrayInfo m_StorageArrayInfo;

    /** number of milliseconds in one second */
    public static final int MILLISECONDS = 1000;

    /**
     * Default constructor.
     */
    public ErrorCountsContent()
    {
    }


    /**
     * Constructor for ErrorCountsContent.
     * @param storageArrayInfo
     */
    public ErrorCountsContent( StorageArrayInfo storageArrayInfo )
    {
        m_StorageArrayInfo = storageArrayInfo;

        // set just these two one time
        m_DateFormat = DateFormat.getDateTimeInstance( DateFormat.SHORT, DateFormat.MEDIUM );
        m_NumFormat = new DecimalFormat();
        m_NumFormat.setMinimumIntegerDigits( 2 );
    }


    /**
     * Value of attribute type.
     * @return Value of attribute type.
     */
    public abstract int getType();


    /**
     * Set value of attribute type.
     * @param type - value to be set.
     */
    public void setType( int type )
    {
        m_DeviceType = type;
    }


    /**
     * Value of attribute primary sort key.
     * @return Value of attribute primary sort key.
     */
    public abstract int getPrimarySortKey();


    /**
     * Value of attribute second sort key.
     * @return Value of attribute second sort key.
     */
    public abstract int getSecondarySortKey();


    /**
     * Value of attribute channel.
     * @return Value of attribute channel.
     */
    public abstract int getChannel();


    /**
     * Value of attribute location info.
     * @return Value of attribute location info.
     */
    public abstract LocationInfo getLocationInfo();


    /**
     * Value of attribute primary subtitle.
     * @return Value of attribute primary subtitle.
     */
    public abstract String getPrimarySubtitle();


    /**
     * Return a formatted row for the device table.
     */
    public abstract String[] getRowData();

    /**
     * Get the Esm description for the controller.
     *
     * @param trayInfo - tray location information
     * @param esmLocationInfo - locationInfo of the controller
     * @param abbreviatedString - Whether the return message needs abbreviated
     * @return String - descriptive location of the Esm
     */
    protected String getEsmControllerLocation( TrayInfo trayInfo,
                                               LocationInfo esmLocationInfo,
                                               boolean abbreviatedString )
    {
        String location = "";

        int slot = esmLocationInfo.getSlot();

        if ( abbreviatedString )
        {
            switch ( slot )
            {
                case 1:
                {
                    location = "A";
                    break;
                }
                case 2:
                {
                    location = "B";
                    break;
                }
            }
        }
        else
        {
            // select the location string based on the slot
            switch ( slot )
            {
                case 1:
                {
                    location = Resource.getString( "RLSINFO_ESM_LOCATION_LEFT" );
                    break;
                }
                case 2:
                {
                    location = Resource.getString( "RLSINFO_ESM_LOCATION_RIGHT" );
                    break;
                }
                default:
                {
                    location = Resource.getString( "RLSINFO_ESM_LOCATION_UNKNOWN" );
                    break;
                }
            }
        }

        return location;
    }

    /**
     * Resolves the location information based upon the device type.
     *
     * @return String - with the device name from the device table.
     */
    protected String resolveDeviceName()
    {
        String deviceName;
        deviceName = Resource.getString( "INVALID_NAME" );

        TrayInfo trayInfo = null;
        LocationInfo locationInfo = getLocationInfo();

        // pair and single arguments
        Object[] arg = new Object[1];
        Object[] pairs = new Object[2];

        // once we decide on a type, we can determine the name from that types info
        switch ( getType() )
        {
            // controller or the alternate controller in a dual configuration
            case CONTROLLER:
            case ALT_CONTROLLER :
            {
                if ( locationInfo != null )
                {
                    trayInfo = m_StorageArrayInfo.getTrayInfoFor( locationInfo.getTrayRef() );
                    arg[0] = getEsmControllerLocation( trayInfo, locationInfo, true );
                    deviceName = MessageFormat.format( Resource.getString( "CONTROLLER_IN_SLOT" ), arg );
                }
                else
                {
                    Trace.println( 79, "location for controllerInfo is null" );
                }
                break;
            }

            // we are dealing with a drive
            case DRIVE :
            {
                if ( locationInfo != null )
                {
                    trayInfo = m_StorageArrayInfo.getTrayInfoFor( locationInfo.getTrayRef() );
                }
                else
                {
                    // should not be null but print a trace and don't update the table
                    Trace.println( 79, "locationInfo is null for DriveRef" );
                }

                if ( trayInfo == null )
                {
                    Trace.println( 79, "trayInfo is null for DriveRef" );
                    break;
                }

                // fill in the drive label
                if ( ( trayInfo != null ) && ( locationInfo != null ) )
                {
                    pairs[0] = Integer.toString( trayInfo.getTrayId() );
                    pairs[1] = Integer.toString( locationInfo.getSlot() );
                    deviceName = MessageFormat.format( Resource.getString( "DRIVE" ), pairs );
                }

                break;
            }
            case ESM :
            {
                if ( locationInfo != null )
                {
                    trayInfo = m_StorageArrayInfo.getTrayInfoFor( locationInfo.getTrayRef() );

                    // fill in the esm label
                    pairs[0] = Integer.toString( trayInfo.getTrayId() );
                    pairs[1] = getEsmControllerLocation( trayInfo, locationInfo, false );

                    deviceName = MessageFormat.format( Resource.getString( "DRIVE_TRAY" ), pairs );
                }
                else
                {
                    Trace.println( 79, "location for esmRef is null" );
                }
                break;
            }
            case SFP :
            {
                if ( locationInfo != null )
                {
                    // fill in the SOC SFP label
                    trayInfo = m_StorageArrayInfo.getTrayInfoFor( locationInfo.getTrayRef() );
                    pairs[0] = Integer.toString( trayInfo.getTrayId() );
                    int slot = locationInfo.getSlot();
                    pairs[1] = Integer.toString( slot );

                    deviceName = MessageFormat.format( Resource.getString( "SOC_SFP_TRAY" ), pairs );
                }
                else
                    Trace.println( 79, "location for sfpRef is null" );
                break;
            }
            case UNKNOWN :
            {
                if ( locationInfo != null )
                {
                    trayInfo = m_StorageArrayInfo.getTrayInfoFor( locationInfo.getTrayRef() );
                }
                else
                {
                    // should not be null but print a trace
                    Trace.println( 79, "locationInfo is null for unknown device" );
                    break;
                }

                if ( ( trayInfo != null ) && ( locationInfo != null ) )
                {
                    // fill in the location - nothing special
                    pairs[0] = Integer.toString( trayInfo.getTrayId() );
                    pairs[1] = Integer.toString( locationInfo.getSlot() );

                    // trace
                    Trace.println( 79, " Unknown: Location is " + pairs[0] + " " + pairs[1] );

                    deviceName = MessageFormat.format( Resource.getString( "LOCATION" ), pairs );
                }
                break;
            }
            default :
            {
                // trace - this shouldn't be the case
                Trace.println( 88, "Device Type is not in the range for statistics report" );
            }
        }

        return deviceName;
    }
}
