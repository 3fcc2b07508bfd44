/*
 * Writes the trays section of a storage array profile document. addTrayReport reads the array info
 * from the facade, sorts its tray infos, and lets a TraySummaryProfile write each tray's report
 * under an indented "trays" heading, with a blank line after each. The two static helpers are
 * package-level and are not called here: one turns a battery's state into a list of display
 * strings, and the other decides whether a tray's label should be treated as valid.
 */
package zaltevo.v1084api04.sam.profile;

import zaltevo.v1084api04.sam.jal.BatteryInfo;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.TrayInfo;
import zaltevo.v1084api04.shared.DocumentWrapper;
import zaltevo.v1084api04.symbol.IOInterfaceTypeData;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Vector;

/** 
<code>TrayProfile<code>
 
A class for creating the summary list of the trays in an array.
**/
public class TrayProfile
{
    /**
     * Source of the array info each time a report is built, so the report reflects whatever the
     * facade holds at that moment.
     */
    private StorageArrayFacade m_Facade;
    
    public TrayProfile( StorageArrayFacade facade )
    {
        m_Facade = facade;
    }

    public void addTrayReport( DocumentWrapper wrapper )
    {
        StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
        TrayInfo [] trayInfos = saInfo.getTrayInfos();
    
        wrapper.addTextLine( Resource.getString( "PROFILE_TRAYS" ), 1 );
        wrapper.indent();
    
        // Sorts in place by TrayInfo's natural ordering, so TrayInfo must be Comparable or this
        // throws ClassCastException; an empty array simply yields the heading with no entries.
        Arrays.sort( trayInfos );
    
        for( int t = 0; t < trayInfos.length; ++t )
        {
            TraySummaryProfile traySummaryProf = new TraySummaryProfile( trayInfos[t], m_Facade );
            traySummaryProf.addReport( wrapper );
            wrapper.addNewLine();
        }
    
        // Balances the indent above so content added after the tray section is not left nested
        // under it.
        wrapper.unindent();
    }

    /**
    It gets the properties of the battery as Vector of cell for the document.
    @param batteryProfile battery for which the data is required
    @param arrayInfo storage array info 
    @return Vector of battery properties
    **/
    static Vector getBatteryPropertiesFor(BatteryInfo batteryProfile, StorageArrayInfo arrayInfo)
    {
    
        StringBuffer strBuffer = null;
        // One-element argument array shared by every MessageFormat call below; each step
        // overwrites slot 0 before formatting.
        Object [] values = new Object [ 1 ];
        Vector batteryVector = new Vector();
        //add the status of the battery
        switch( batteryProfile.getStatus().getValue() )
        {
            // Each known status code selects a resource string that fills the status pattern; code
            // 6 and any unlisted code both fall through to the same "not available" text.
            case 1:
                values[ 0 ] = Resource.getString( "OPTIMAL" );
                break;
    
            case 5:
                values[ 0 ] = Resource.getString( "REMOVED" );
                break;
    
            case 3:
                values[ 0 ] = Resource.getString( "NEAR_EXPIRATION" );
                break;
    
            case 2:
                values[ 0 ] = Resource.getString( "BATTERY_FULL_CHARGING" );
                break;
    
            case 13:
                values[ 0 ] = Resource.getString( "BATTERY_MAINTENANCE_CHARGING" );
                break;
    
            case 10:
                values[ 0 ] = Resource.getString( "BATTERY_OVERTEMP" );
                break;
    
            case 4:
                values[ 0 ] = Resource.getString( "FAILED" );
                break;
    
            case 11:
                values[ 0 ] = Resource.getString( "BATTERY_EXPIRED" );
                break;
    
            case 9:
                values[ 0 ] = Resource.getString( "BATTERY_LEARNING" );
                break;
    
            case 6:
                values[ 0 ] = Resource.getString( "NOT_AVAILABLE" );
                break;
    
            case 14:
                values[ 0 ] = Resource.getString( "BATTERY_REPLACEMENT_REQUIRED" );
                break;
    
            case 8:
                values[ 0 ] = Resource.getString( "BATTERY_CONFIG_MISMATCH" );
                break;
    
            case 7:
                values[ 0 ] = Resource.getString( "BATTERY_NOT_IN_CONFIG" );
                break;
    
            default:
                values[ 0 ] = Resource.getString( "NOT_AVAILABLE" );
                break;
        }
    
        // The vector holds StringBuffers in display order: status, optional location, age and days
        // left, giving three or four entries.
        strBuffer = new StringBuffer( MessageFormat.format( Resource.getString( "PROFILE_BATTERY_STATUS" ),values ) );
    
        batteryVector.addElement(strBuffer);
    
        // If battery is controller specific - then display the battery location string.
        if( batteryProfile.isControllerSpecific() )
        {
            ControllerInfo controllerInfo = arrayInfo.getControllerInfoFor( batteryProfile.getParentControllerRef() );
            // When the parent controller cannot be found, the location line is skipped rather than
            // failing, leaving three entries.
            if( controllerInfo != null )
            {
                values[ 0 ] = controllerInfo.getControllerSlotName();
                strBuffer = new StringBuffer( MessageFormat.format( Resource.getString( "PROFILE_BATTERY_LOCATION" ),values ) );
                batteryVector.addElement(strBuffer);
            }
        }
        //add battery age
        values[ 0 ] = Integer.toString( batteryProfile.getBatteryAge() );
        strBuffer = new StringBuffer( MessageFormat.format( Resource.getString( "PROFILE_BATTERY_AGE" ),values ) );
        batteryVector.addElement(strBuffer);
    
        //add life remaining
        values[ 0 ] = new Integer( batteryProfile.getBatteryLifeRemaining() );
        // Slot 0 holds an Integer here, so the default branch formats it as a number; for 30 the
        // BATTERY_DAYS_LEFT pattern receives 30, while -1 and 0 use fixed strings without
        // formatting.
        switch( ( ( Integer ) values[ 0 ] ).intValue() )
        {
            // -1 indicates that days left is not applicable
            case -1:
                values[ 0 ] = Resource.getString( "BATTERY_DAYS_LEFT_NOT_APPLICABLE" );
                strBuffer = new StringBuffer( ( String ) values[ 0 ] );
                break;
    
            // 0 days left
            case 0:
                values[ 0 ] = Resource.getString( "BATTERY_0_DAYS_LEFT" );
                strBuffer = new StringBuffer( ( String ) values[ 0 ] );
                break;
    
            default:
                strBuffer = new StringBuffer( MessageFormat.format( Resource.getString( "BATTERY_DAYS_LEFT" ),values ) );
        }
        batteryVector.addElement(strBuffer);
        return batteryVector;
    }

    static boolean isTrayLabelValid( TrayInfo tray, StorageArrayInfo arrayInfo )
    {
        boolean isLabelValid = false;
        ControllerInfo [] controllerInfo = arrayInfo.getControllerInfos();
        // A tray with no drive slots is never labelled valid, whatever its controllers report.
        if( tray.getNumDriveSlots() != 0 ) 
        {
            for( int i = 0 ; i < controllerInfo.length ; i++ )
            {
                // The label is valid if any controller's first drive interface has type 2 or 3.
                IOInterfaceTypeData [] ioInterfaceTypeDatas = controllerInfo[ i ].getDriveInterfaces();
                // Controllers with no drive interfaces are skipped, and only the first interface
                // of each is examined; the loop stops at the first match.
                if( ioInterfaceTypeDatas.length > 0 )
                {
                    if( ioInterfaceTypeDatas[ 0 ].getInterfaceType().getValue() == 2 || 
                        ioInterfaceTypeDatas[ 0 ].getInterfaceType().getValue() == 3 )
                    {
                        isLabelValid = true;
                        break;
                    }
                }
            }
        }
        // False both when no controller matches and when the controller array is empty.
        return isLabelValid;
    }
}
