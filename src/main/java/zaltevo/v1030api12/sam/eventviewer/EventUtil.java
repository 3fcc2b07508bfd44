package zaltevo.v1030api12.sam.eventviewer;

import zaltevo.trace.Trace;
import zaltevo.v1030api12.sam.jal.ControllerInfo;
import zaltevo.v1030api12.sam.jal.DriveInfo;
import zaltevo.v1030api12.sam.util.SamUtilities;
import zaltevo.v1030api12.shared.Utilities;
import zaltevo.v1030api12.symbol.ChannelLocation;
import zaltevo.v1030api12.symbol.ComponentLocation;
import zaltevo.v1030api12.symbol.Convert;
import zaltevo.v1030api12.symbol.ExtendedComponentLocation;
import zaltevo.v1030api12.symbol.MelEntry;
import zaltevo.v1030api12.symbol.MinihubLocation;
import zaltevo.v1030api12.symbol.TraySlot;
import zaltevo.v1030api12.symbol.UnicodeTranslator;
import zaltevo.v1030api12.symbol.UserAssignedLabel;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class EventUtil
{
// Static data 
    /**
     * ResourceBundle to access the US English version of the event strings.  It is loaded
     * the first time a US-ASCII description is requested.
     */
    private static ResourceBundle m_USASCIIResource = null;
    
   // Constants 
   
    private static final int LINE_LENGTH = 16;

    /**
     * A tray value of -1 (0xFF) marks the controller tray.
     */
    private static final int CONTROLLER_TRAY = -1;

    private static final String[] m_Priorities =
    {
        Resource.getString("EV_PRIORITY_CRITICAL"),
        Resource.getString("EV_PRIORITY_INFO")
    };    

    private static final String[] m_Categories = 
    {
        Resource.getString("EV_CATEGORY_UNKNOWN"),
        Resource.getString("EV_CATEGORY_ERROR"),
        Resource.getString("EV_CATEGORY_FAILURE"),
        Resource.getString("EV_CATEGORY_COMMAND"),
        Resource.getString("EV_CATEGORY_NOTIFICATION"),
        Resource.getString("EV_CATEGORY_STATE_CHANGE"),
        Resource.getString("EV_CATEGORY_HOST_ENTRY"),
        Resource.getString("EV_CATEGORY_GENERAL")
    };
    
    // The order of these values DOES MATTER!  Each entry matches the enumeration
    // value at the same index in m_ComponentTypeEnums.
    
    private static final String[] m_ComponentTypes = {
        Resource.getString("EV_COMPONENT_TYPE_UNKNOWN"), 
        Resource.getString("EV_COMPONENT_TYPE_DRIVE"), 
        Resource.getString("EV_COMPONENT_TYPE_CONTROLLER"),
        Resource.getString("EV_COMPONENT_TYPE_BATTERY"), 
        Resource.getString("EV_COMPONENT_TYPE_FAN"), 
        Resource.getString("EV_COMPONENT_TYPE_MINI_HUB"), 
        Resource.getString("EV_COMPONENT_TYPE_POWER_SUPPLY"), 
        Resource.getString("EV_COMPONENT_TYPE_ENCLOSURE"),     
        Resource.getString("EV_COMPONENT_TYPE_ENV_CARD"), 
        Resource.getString("EV_COMPONENT_TYPE_UPS"), 
        Resource.getString("EV_COMPONENT_TYPE_CHIP"), 
        Resource.getString("EV_COMPONENT_TYPE_VOLUME"), 
        Resource.getString("EV_COMPONENT_TYPE_VOL_GROUP"), 
        Resource.getString("EV_COMPONENT_TYPE_TEMP_SENSOR"), 
        Resource.getString("EV_COMPONENT_TYPE_PORT_CRU"), 
        Resource.getString("EV_COMPONENT_TYPE_CHANNEL"), 
        Resource.getString("EV_COMPONENT_TYPE_INTERCONNECT_CRU"),
        Resource.getString("EV_COMPONENT_TYPE_SUPPORT_CRU"),
        Resource.getString("EV_COMPONENT_TYPE_ALARM"), 
        Resource.getString("EV_COMPONENT_TYPE_CHANNEL_PORT"), 
        Resource.getString("EV_COMPONENT_TYPE_SFP_PORT"),
        Resource.getString("EV_COMPONENT_TYPE_HOST_BOARD"),  
        Resource.getString("EV_COMPONENT_TYPE_NEW_FORMAT"),
        Resource.getString("EV_COMPONENT_TYPE_CTLR_SFP"), 
        Resource.getString("EV_COMPONENT_TYPE_CTLR_SOC"), 
        Resource.getString("EV_COMPONENT_TYPE_INITIATOR"), 
        Resource.getString("EV_COMPONENT_TYPE_TARGET"), 
        Resource.getString("EV_COMPONENT_TYPE_ISNS_SERVER"), 
        Resource.getString("EV_COMPONENT_TYPE_HOST_IO_CARD"),
		Resource.getString("EV_COMPONENT_TYPE_CACHE_BACKUP_DEVICE") };
    
    private static final int[] m_ComponentTypeEnums = {
        0,  // unknown
        1,  // drive
        8,  // controller
        9,  // battery
        3,  // fan
        4,  // minihub
        2,  // power supply
        10, // enclosure
        7,  // environmental card
        11, // ups
        12, // chip
        13, // volume
        14, // volume group
        5,  // temperature sensor
        15, // port CRU
        6,  // channel
        16, // interconnect CRU
        17, // support CRU
        18, // alarm
        19, // channel port
        20, // sfp
        21, // host board
        22, // new format
        23, // controller sfp
        24, // controller soc
        25, // initiator
        26, // target
        27, // iSNS server
        28, // host io card
        29  // cache backup device
    };

    
    /**
     * Determines the event priority.
     * @param p_MelEntry the MelEntry to retrieve the priority from
     */    
    public static String getEventPriority(MelEntry p_MelEntry)
    {
        
        String s_reValue = "";  
        int priority = p_MelEntry.getPriority().getValue();
        if ( priority >= 0 && priority < m_Priorities.length )
            s_reValue = m_Priorities[priority]; 
        else
            s_reValue = Resource.getString("EV_PRIORITY_UNKNOWN");
        return s_reValue;
    }
    
    /**
     * Determines the component type from the passed in MELEntry.    Static method
     * The possible return values (and order) are defined at the top of this file in a String array.
     * The return string should translate to some displayable text in the target language for the
     * user to read. 
     * @param p_melEntry The melEntry to retrieve component type from.
     * @return The name of the component type as a String.
     */
    public static String getComponentType(MelEntry p_melEntry)
    {
        // Find the component type enumeration in the defined array
        // When found, return the matching string from the String array.
        int componentTypeInt = p_melEntry.getComponentType().getValue();
        
        for ( int i = 0; i < m_ComponentTypes.length; i++ )
            if ( m_ComponentTypeEnums[i] == componentTypeInt )
                return m_ComponentTypes[i];

        // If we get here the code above failed to find a matching value
        // return the unknown string.
        return m_ComponentTypes[0];
    }
    
    /**
     * Retrieves a description of the event represented by the MelEntry passed in.
     * @param p_melEntry a reference to the MELEntry for who you would like a description.
     * @return A description of the event from the MELEntry passed in.
     */
    public static String getDescription( MelEntry p_melEntry )
    {
        String s_description = null;
        
        // First attempt to find a message for this event type
        String s_eventDescriptionPrefix = Resource.getString( "EV_DESCRIPTION_" );
        String s_eventDescriptionKey    = s_eventDescriptionPrefix + getEventType( p_melEntry );
        
        try
        {
            s_description = Resource.getString( s_eventDescriptionKey );
        }
        catch ( Exception e )
        {
             // If there is no key for the decription.  Handle it below by setting it
             // to the unknown description.
             Trace.println(11, "Unable to find event string " + s_eventDescriptionKey);
        }
        
        // If we have no description put an unknown decription.
        if ( s_description == null || s_description.length() == 0 )
        {
            s_description = Resource.getString( "EV_DESCRIPTION_UKNOWN" ); 
        }   
        
        return s_description;
    }
    
    /**
     * Determines the long description of the event represented by the MELEntry passed in.
     * @param p_melEntry a reference to the MELEntry for who you would like a long description.
     * @return The long description of a MELEntry passed in.
     */
    public static String getTotalDescription( MelEntry p_melEntry )
    {
        String s_description = null;
        String s_totalDescription = null;
        
        // Get the base description of the event passed in
        // First attempt to find a message for this event type
        String s_eventDescriptionPrefix = Resource.getString( "EV_DESCRIPTION_" );
        String s_eventDescriptionKey    = s_eventDescriptionPrefix + getEventType( p_melEntry );
        s_description                   = Resource.getString( s_eventDescriptionKey );

        // If we have no description put an unknown description.
        if ( s_description.length() == 0 )
            s_totalDescription = Resource.getString( "EV_DESCRIPTION_UNKNOWN" );
        else 
        {
            // Append the header for Component type with the component type
            s_totalDescription = s_description + "\n";
            s_totalDescription += Resource.getString("EV_DETAIL_HEADER_COMP_TYPE") + getComponentType(p_melEntry);
            s_totalDescription += "\n";
            s_totalDescription += Resource.getString("EV_DETAIL_HEADER_COMP_LOCATION") 
                                       + getComponentLocation(p_melEntry);
        }
        
        return s_totalDescription;
    }

    /**
     * Retrieves a US-ASCII description of the event represented by the MelEntry passed in.
     * @param p_melEntry a reference to the MELEntry for who you would like a description.
     * @return A description of the event from the MELEntry passed in.
     */
    static public String getUSASCIIDescription( MelEntry p_melEntry )
    {
        String s_description = null;
        String s_totalDescription = null;

    	if ( m_USASCIIResource == null )
    		m_USASCIIResource = ResourceBundle.getBundle("zaltevo.v1030api12.sam.eventviewer.EventStrings", Locale.US );

        try
        {
	    	// Get the base description of the event passed in
	        // First attempt to find a message for this event type
	        String s_eventDescriptionPrefix = m_USASCIIResource.getString( "EV_DESCRIPTION_" );
	        String s_eventDescriptionKey    = s_eventDescriptionPrefix + getEventType( p_melEntry );
	        s_description                   = m_USASCIIResource.getString( s_eventDescriptionKey  );
	
        }
        catch ( MissingResourceException e )
        {
        	s_description = "";
        }

        if ( s_description.length() == 0 )
            try 
        	{
        		s_totalDescription = m_USASCIIResource.getString( "EV_DESCRIPTION_UNKNOWN" );
        	}
	        catch ( MissingResourceException e )
	        {
	        	s_totalDescription = "";	        	
	        }
        else 
        {
            // Append the header for Component type with the component type
            s_totalDescription = s_description + "\n\t";
            s_totalDescription += Resource.getString("EV_DETAIL_HEADER_COMP_TYPE") + getComponentType(p_melEntry);
            s_totalDescription += "\n\t";
            s_totalDescription += Resource.getString("EV_DETAIL_HEADER_COMP_LOCATION") 
                                       + getComponentLocation(p_melEntry);
        }
        
        return s_totalDescription;
    }
    
    /**
     * Returns a string representation of the associated sense information.
     * @param p_MelEntry The MELEntry for which you would like sense information.
     * @return A String representation of sense, asc and ascq in hexadecimal
     * Example could be 2/23/234 for senseKey=2, asc=23, ascq=234
     */
     public static String getAscAscq(MelEntry p_MelEntry)
     {
         int asc=p_MelEntry.getASC();
         int sense=p_MelEntry.getSenseKey();
         int ascq=p_MelEntry.getASCQ();
         
        return Integer.toHexString(sense) + Resource.getGlobalString("SPECIAL_CHAR_SLASH") 
               + Integer.toHexString(asc) + Resource.getGlobalString("SPECIAL_CHAR_SLASH") 
               + Integer.toHexString(ascq);
     
     }

    /**
     * Static method takes an MELEntry and returns the raw data displayed in 
     * a vertical table with 16 bytes per vertical line
     * @param p_melEntry The MELEntry for which raw data is retrieved
     * @return the raw data formated with 16 bytes per line
     */
    public static String getRawData(MelEntry p_melEntry)
    {
        byte[] rawData = null;
        rawData        = p_melEntry.getRawData();
        
        return Convert.toHexWithFormat(rawData, LINE_LENGTH);
    }
    
    /**
     * Returns raw data in a comma delimited format.
     * @param p_melEntry The melEntry from which to retrieve the raw data.
     * @param p_linelength The line length passed on to the hex conversion.
     * @return A String representing the comma delimited hex raw data.
     */
    public static String getRawDataCommaDelimit( MelEntry p_melEntry, int p_linelength )
    {        
        byte[] rawData = p_melEntry.getRawData();        
        return Convert.toHex( rawData, p_linelength, rawData.length );
    }
    
    
    /**
     * Retrieves the event source controller for the event passed in in human readable format
     * A String is returned.  If the value is not valid unknown is returned otherwise the
     * source controller slot is returned.
     */
    public static String getEventSourceController( MelEntry p_MelEntry )   
    {
        String s_reValue = Resource.getString( "EV_COMPONENT_LOC_UNKNOWN" );
        int controllerSlot = p_MelEntry.getEventSourceController();
        
        if ( controllerSlot == 1 || 
             controllerSlot == 2 )
        {
            MessageFormat mf = new MessageFormat( Resource.getString( "EV_COMPONENT_LOC_CONT" ) );
            s_reValue = mf.format ( 
                new Object[] { ControllerInfo.getControllerSlotName( controllerSlot ) }  );
        }
        
        return s_reValue;
    }
       

    /**
     * 
     * Returns a string representation of the component location.
     * @param p_MelEntry the MelEntry to read the component location from
     * @return the component location in human readable format
     */
    public static String getComponentLocation(MelEntry p_MelEntry)
    {
        String s_reValue = Resource.getString( "EV_COMPONENT_LOC_UNKNOWN" );
        
        ComponentLocation symbolComponentLocation   = p_MelEntry.getComponentLocation();
        int componentType           = symbolComponentLocation.getEventComponentType().getValue();
        
        // Controller Sfp and controller Soc
        Object [] cSFPParams = new Object[4];
        Object [] cSOCParams = new Object[5];
        
        ExtendedComponentLocation symbolExtendedComponentLocation = p_MelEntry.getExtComponentLocation();

        // A non-zero extended location type takes precedence over the component location
        int eventExt = symbolExtendedComponentLocation.getExtLocType().getValue(); 
        switch(eventExt) {
            case 1:         /* CompTray */
                s_reValue = decodeTray(symbolExtendedComponentLocation.getCompTray());
                break;
            case 2:         /* CompTraySlot */ 
                s_reValue = decodeTraySlot(symbolExtendedComponentLocation.getCompTraySlot());
                break;
            case 3:         /* CompMinihubLoc */
                s_reValue = decodeMinihubLocation(symbolExtendedComponentLocation.getCompMinihubLoc());
                break;
            case 4:         /* CompChannelLoc */
                s_reValue = decodeChannelLocation(symbolExtendedComponentLocation.getCompChannelLoc(), getEventType(p_MelEntry));
                break;
            case 5:         /* Volume label */
                UserAssignedLabel vol4 = symbolComponentLocation.getLabel();
                s_reValue = Resource.getString("EV_COMPONENT_VOLUME") + UnicodeTranslator.getString(vol4.getValue());
                break;
            case 0:
                boolean locationValid = p_MelEntry.getLocationValid();
                if (!locationValid) 
                    return Resource.getString( "EV_COMPONENT_LOC_UNKNOWN" );
            switch(componentType) {
                case 0: // unknown
                    s_reValue = Resource.getString( "EV_COMPONENT_LOC_UNKNOWN" );
                    break;
                case 1: // drive
                    TraySlot symbolTraySlot = symbolComponentLocation.getDriveLoc();
                    s_reValue = decodeTraySlot(symbolTraySlot);
                    break;
                case 2: // power supply
                case 3: // fan
                case 7: // environmental card
                    TraySlot symbolCompTraySlot = symbolExtendedComponentLocation.getCompTraySlot();
                    s_reValue = decodeTraySlot(symbolCompTraySlot);
                    break;
                case 4: // minihub
                    s_reValue = decodeMinihubLocation(symbolComponentLocation.getMinihubLoc());
                    break;
                case 5: // temperature sensor
                    s_reValue = decodeTray(symbolComponentLocation.getTempSensorTray());
                    break;
                case 6: // channel
                    s_reValue = decodeChannelLocation(symbolComponentLocation.getChannelLoc(), getEventType(p_MelEntry));
                    break;
                case 8: // controller
                    TraySlot controllerTraySlot = symbolComponentLocation.getControllerLoc();
                    if ( controllerTraySlot.getSlot() == 0 )
                    {                     
                        s_reValue = new MessageFormat
                            (Resource.getString( "EV_COMPONENT_LOC_CONT" ) ).format( 
                            new Object[] { ControllerInfo.getControllerSlotName( 1 ) } );
                    }
                    else if ( controllerTraySlot.getSlot() == 1  )
                    {
                        s_reValue = new MessageFormat
                            (Resource.getString( "EV_COMPONENT_LOC_CONT" ) ).format( 
                            new Object[] { ControllerInfo.getControllerSlotName( 2 ) } );
                    }
                    break;
                case 9: // battery
                    s_reValue = decodeTray(symbolComponentLocation.getBatteryTray());
                    break;
                case 10: // enclosure
                    s_reValue = decodeTray(symbolComponentLocation.getEnclosureTray());
                    break;
                case 11: // ups
                    s_reValue = Resource.getString( "EV_COMPONENT_LOC_NA" );
                    break;
                case 12: // chip
                    TraySlot symbolChipLoc = symbolComponentLocation.getChipLoc();
                    s_reValue = decodeTraySlot(symbolChipLoc);
                    break;
                case 13: // volume
                    UserAssignedLabel vol6 = symbolComponentLocation.getLabel();
                    s_reValue = Resource.getString("EV_COMPONENT_VOLUME") + UnicodeTranslator.getString(vol6.getValue());
                    break;
                case 14: // volume group
                    int group7 = symbolComponentLocation.getGroupNumber();
                    s_reValue = Resource.getString("EV_COMPONENT_LOC_GROUP") + group7;
                    break;
                case 15: // port CRU
                    s_reValue = decodeTray(symbolComponentLocation.getPortCruTray());
                    break;
                case 16: // interconnect CRU
                    TraySlot intCruChannelLoc = symbolComponentLocation.getInterconnectCruLocation();
                    s_reValue = decodeTraySlot(intCruChannelLoc);
                    break;
                case 17: // support CRU
                    TraySlot cruChannelLoc = symbolComponentLocation.getSupportCruLocation();
                    s_reValue = decodeTraySlot(cruChannelLoc);
                    break;
                case 18: // alarm
                    TraySlot alarmLoc = symbolComponentLocation.getAlarmLocation();
                    s_reValue = decodeTraySlot(alarmLoc);
                    break;
                case 19: // channel port
                    int intValue = symbolComponentLocation.getChannelPort();
                    s_reValue = Resource.getString( "EV_COMPONENT_LOC_DRIVE_CHANNEL_PORT" ) + intValue;  
                    break;
                case 20: // sfp
                    TraySlot symbolTraySlotLocation = symbolComponentLocation.getSfpLocation();
                    s_reValue = decodeTraySlot(symbolTraySlotLocation);
                    break;
                case 21: // host board
                    s_reValue = Resource.getString( "EV_COMPONENT_LOC_HOST_BOARD" );
                    break;
                case 22: // new format
                    s_reValue = Resource.getString( "EV_COMPONENT_LOC_UNKNOWN" );
                    break;
                case 23: // controller sfp
                    int ctlrSfpType = symbolComponentLocation.getCtlrSfpLocation().getChannelType().getValue();
                    cSFPParams[0] = ControllerInfo.getControllerSlotName( symbolComponentLocation.getCtlrSfpLocation().getControllerSlot());
                    if ( ctlrSfpType == 0 )
                        cSFPParams[1] = Resource.getString( "EV_CHANNEL_TYPE_HOST" );
                    else if ( ctlrSfpType == 1 )
                        cSFPParams[1] = Resource.getString( "EV_CHANNEL_TYPE_DRIVE" );
                    cSFPParams[2] = Integer.toString( symbolComponentLocation.getCtlrSfpLocation().getChannel() );
                    cSFPParams[3] = Integer.toString( symbolComponentLocation.getCtlrSfpLocation().getSfpPort() );
                    s_reValue = MessageFormat.format( Resource.getString( "EV_COMPONENT_LOC_CONTROLLER_SFP" ), cSFPParams );
                    break;
                case 24: // controller soc
                    int ctlrSocType = symbolComponentLocation.getSocLocation().getChannelType().getValue();
                    cSOCParams[0] = ControllerInfo.getControllerSlotName( symbolComponentLocation.getSocLocation().getControllerSlot());
                    if ( ctlrSocType == 0 )
                        cSOCParams[1] = Resource.getString( "EV_CHANNEL_TYPE_HOST" );
                    else if ( ctlrSocType == 1 )
                        cSOCParams[1] = Resource.getString( "EV_CHANNEL_TYPE_DRIVE" );
                    cSOCParams[2] = Integer.toString( symbolComponentLocation.getSocLocation().getChannel() );
                    cSOCParams[3] = Integer.toString( symbolComponentLocation.getSocLocation().getSoc());
                    cSOCParams[4] = Integer.toString( symbolComponentLocation.getSocLocation().getPort() );
                    s_reValue = MessageFormat.format( Resource.getString( "EV_COMPONENT_LOC_CONTROLLER_SOC" ), cSOCParams );
                    break;
                case 25: // initiator
                    s_reValue = Utilities.getStringFromUTF8EncodedBytes( symbolComponentLocation.getInitiatorLocation().getInitiatorName());
                    break;
                case 26: // target
                    s_reValue = Utilities.getStringFromUTF8EncodedBytes( symbolComponentLocation.getTargetLocation().getTargetName() );
                    break;
                case 27: // iSNS server
                    s_reValue = MessageFormat.format( Resource.getString( "EV_COMPONENT_LOC_ISNS_SERVER" ),
                        new Object[]
                    {
                        SamUtilities.getStringForSYMbolIpAddress( symbolComponentLocation.getIsnsServerLocation().getIpAddress()),
                        new Integer( symbolComponentLocation.getIsnsServerLocation().getTcpListenPort() )
                    } );
                    break;
                case 28: // host io card
                    s_reValue = MessageFormat.format( Resource.getString( "EV_COMPONENT_LOC_TRAY_SLOT" ),
                        new Object[] { new Integer ( symbolComponentLocation.getHostIoCardLocation().getControllerTray() ),
                        new Integer ( symbolComponentLocation.getHostIoCardLocation().getControllerSlot() ) } );
                    break;    
				case 29: // cache backup device: format: Backup Device ([slot]) of controller [slot]
				{
					int cacheBackupDeviceSlot = symbolComponentLocation.getCacheBackupDeviceLocation().getCacheBackupDeviceSlot();
					int ctrlSlot = symbolComponentLocation.getCacheBackupDeviceLocation().getControllerSlot();
					String ctlrSlot = ControllerInfo.getControllerSlotName(ctrlSlot);
					s_reValue = MessageFormat.format(Resource.getString("EV_COMPONENT_LOC_CACHE_BACKUP_DEVICE"), 
						new Object[] { Integer.toString(cacheBackupDeviceSlot), ctlrSlot });
					break;
				}
                default:
                    s_reValue = Resource.getString( "EV_COMPONENT_LOC_UNKNOWN" );
                    break;
                }
        }

        return s_reValue;
    }

    
    public static String decodeTraySlot( TraySlot p_traySlot )
    {
        String s_reValue = null;
        
        if ( p_traySlot.getTray() == CONTROLLER_TRAY )
        {
            // A tray of 0xFF (-1) is reported for the controller tray
            s_reValue = Resource.getString( "EV_COMPONENT_LOC_CONT_TRAY" );
        }
        else
        {   
            MessageFormat traySlotMessage = new MessageFormat( Resource.getString("EV_COMPONENT_LOC_TRAY_SLOT") );
            s_reValue = traySlotMessage.format( new Object[] { new Integer( p_traySlot.getTray() ), 
                                                               DriveInfo.getDriveSlotName( p_traySlot.getSlot() ) }); 
        }
        return s_reValue;
    }
    
    public static String decodeTray( int p_tray )
    {
        String s_reValue = null;
        
        if ( p_tray == CONTROLLER_TRAY )
        {
            // A tray of 0xFF (-1) is reported for the controller tray
            s_reValue = Resource.getString( "EV_COMPONENT_LOC_CONT_TRAY" );
        }
        else
        {   
        	s_reValue = Resource.getString( "EV_COMPONENT_LOC_TRAY" ) + p_tray;
        }
        return s_reValue;
    }
    
    /**
     * Retrieves the Sequence number of the event represented by the MelEntry passed in.
     */
     public static String getSequenceNumber(MelEntry p_MelEntry)
     {
        return Long.toString(p_MelEntry.getSequenceNumber());
     }
     
     public static String getEventType(MelEntry p_melEntry)
     {
        return Integer.toHexString(p_melEntry.getEventType()).toUpperCase();

     }
     
    /**
     * Retrieves the category description based on the MelEntry passed in
     */
    public static String getEventCategory(MelEntry p_melEntry)
    {
        String s_reValue = "";
        
        int category = p_melEntry.getCategory().getValue();        
        if ( category >= 0 && category < m_Categories.length )
            s_reValue = m_Categories[category]; 
        else
            s_reValue = m_Categories[0];
                
        return s_reValue;
    }

    /**
     * Decodes a channel location.  The event type is needed because some events always
     * report a drive side channel.
     * @param location the channel location to decode
     * @param eventType the event type in upper case hexadecimal
     * @return the channel location in human readable format
     */
    public static String decodeChannelLocation(ChannelLocation location, String eventType)
    {
    
        String returnChannelTxt = Resource.getString( "EV_COMPONENT_LOC_UNKNOWN" );
        String optionalPrefix = Integer.toString(location.getIndex());
        StringBuffer channelTypeFormat = null;
        
        if ( optionalPrefix.length() > 0 )
        {
            channelTypeFormat = new StringBuffer().append(optionalPrefix.substring(0, 1));

            for ( int iIndex = 1; iIndex < optionalPrefix.length(); iIndex++ )
            {
                channelTypeFormat.append( MessageFormat.format
                    ( Resource.getString("EV_COMMA_SPACE_CHANNEL_NUMBER"), 
                    new Object[] { optionalPrefix.substring(iIndex, iIndex + 1 ) }) );
            }
        }
        else
            channelTypeFormat = new StringBuffer();
        
        int channelType = location.getChannelType().getValue();
        
        // Event 150F is always reported as a drive side channel
        if ( eventType.equals("150F") )
        {
            return MessageFormat.format( Resource.getString( "EV_COMPONENT_LOC_DRIVE_SIDE" ),
                new Object[] { channelTypeFormat.toString() } );
        }
        
        if ( channelType == 1 )  // drive side
        {
            returnChannelTxt = MessageFormat.format( Resource.getString( "EV_COMPONENT_LOC_DRIVE_SIDE" ),
                new Object[] { channelTypeFormat.toString() } );
        }
        else if ( channelType == 0 )  // host side
        {
            int controllerSlot = location.getControllerSlot();
            returnChannelTxt = MessageFormat.format( Resource.getString( "EV_COMPONENT_LOC_HOST_SIDE" ),
                new Object[] { ControllerInfo.getControllerSlotName( controllerSlot ), channelTypeFormat.toString() } );
        }
        
        return returnChannelTxt;
    }
    
    /**
     * Decodes a minihub location into drive side, host side or tray and SFP slot text.
     * @param location the minihub location to decode
     * @return the minihub location in human readable format
     */
    public static String decodeMinihubLocation(MinihubLocation location)
    {
        String drivePrefixText = Resource.getString( "EV_COMPONENT_LOC_UNKNOWN" );
        int channelType        = location.getMinihubType().getValue();
        MessageFormat messageFormatter;
        StringBuffer returnChannelTxt;
        
        if ( channelType == 2 )	// drive side minihub
        {
            messageFormatter = new MessageFormat(Resource.getString( "EV_COMPONENT_LOC_DRIVE_SIDE" ) );
            returnChannelTxt = 
                new StringBuffer().append( messageFormatter.format( 
                    new Object[] { new Integer( location.getChannel() )   } ));
        }
        else if ( channelType == 1 ) // host side minihub
        {
            int controllerSlot = location.getControllerSlot();
            
            messageFormatter = 
                new MessageFormat( Resource.getString("EV_COMPONENT_LOC_HOST_SIDE"));
            returnChannelTxt = 
                new StringBuffer().append( messageFormatter.format( 
                    new Object[] { ControllerInfo.getControllerSlotName( controllerSlot ), 
                                   new Integer( location.getChannel() ) } ) );
        }
        else // tray and SFP slot
        {
            returnChannelTxt = 
            new StringBuffer().append( decodeTray( location.getTray() ) );
            returnChannelTxt.append( Resource.getGlobalString( "SPECIAL_CHAR_COMMA" ) 
                                     + Resource.getString("EV_COMPONENT_LOC_SFP_SLOT") 
                                     + location.getControllerSlot() );
        }
        
        return returnChannelTxt.toString();

    }


    
}
