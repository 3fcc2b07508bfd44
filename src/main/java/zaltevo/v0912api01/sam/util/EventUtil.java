package zaltevo.v0912api01.sam.util;

import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.jal.Convert;
import zaltevo.v0912api01.symbol.ComponentLocation;
import zaltevo.v0912api01.symbol.ExtendedComponentLocation;
import zaltevo.v0912api01.symbol.MelEntry;
import zaltevo.v0912api01.symbol.TraySlot;
import zaltevo.v0912api01.symbol.UnicodeTranslator;
import zaltevo.v0912api01.symbol.UserAssignedLabel;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Helper Class to parse MEL event entry and return the details in String format
 */
public class EventUtil
{
    // Global Fields
    private static ResourceBundle m_USASCIIResource = null;

    //Constants
    private static final int LINE_LENGTH = 16;
    private static final int CONTROLLER_TRAY = -1;

    private static final String[] m_Priorities =
    {
        EventResource.getString("EV_PRIORITY_CRITICAL"),				// 0
        EventResource.getString("EV_PRIORITY_INFO"),					// 1
    };

    private static final String[] m_Categories =
    {
        EventResource.getString("EV_CATEGORY_UNKNOWN"),				// 0
        EventResource.getString("EV_CATEGORY_ERROR"),				// 1
        EventResource.getString("EV_CATEGORY_FAILURE"),				// 2
        EventResource.getString("EV_CATEGORY_COMMAND"),				// 3
        EventResource.getString("EV_CATEGORY_NOTIFICATION"),			// 4
        EventResource.getString("EV_CATEGORY_STATE_CHANGE"),			// 5
        EventResource.getString("EV_CATEGORY_HOST_ENTRY"),			// 6
        EventResource.getString("EV_CATEGORY_GENERAL")				// 7
    };

    private static final String[] m_ComponentTypes =
    {
        EventResource.getString("EV_COMPONENT_TYPE_UNKNOWN"),		// 0
        EventResource.getString("EV_COMPONENT_TYPE_DRIVE"),			// 1
        EventResource.getString("EV_COMPONENT_TYPE_CONTROLLER"),		// 8
        EventResource.getString("EV_COMPONENT_TYPE_BATTERY"),		// 9
        EventResource.getString("EV_COMPONENT_TYPE_FAN"),			// 3
        EventResource.getString("EV_COMPONENT_TYPE_MINI_HUB"),		// 4
        EventResource.getString("EV_COMPONENT_TYPE_POWER_SUPPLY"),	// 2
        EventResource.getString("EV_COMPONENT_TYPE_ENCLOSURE"),		// 10
        EventResource.getString("EV_COMPONENT_TYPE_ENV_CARD"),		// 7
        EventResource.getString("EV_COMPONENT_TYPE_UPS"),			// 11
        EventResource.getString("EV_COMPONENT_TYPE_CHIP"),			// 12
        EventResource.getString("EV_COMPONENT_TYPE_VOLUME"),			// 13
        EventResource.getString("EV_COMPONENT_TYPE_VOL_GROUP"),		// 14
        EventResource.getString("EV_COMPONENT_TYPE_TEMP_SENSOR"),	// 5
        EventResource.getString("EV_COMPONENT_TYPE_PORT_CRU"),		// 15
        EventResource.getString("EV_COMPONENT_TYPE_CHANNEL")			// 6
    };

    /* This array must match the order of m_ComponentTypes. */
    private static final int[] m_ComponentTypeEnums =
    {
        0,
        1,
        8,
        9,
        3,
        4,
        2,
        10,
        7,
        11,
        12,
        13,
        14,
        5,
        15,
        6
    };

    /**
     * Gets the Event Priority in String format
     *
     * @param entry MelEntry
     * @return String Event Priority
     */
    public static String getEventPriority(MelEntry entry)
    {
        int priorityCode = entry.getPriority().getValue();

        if( priorityCode >= 0 && priorityCode < m_Priorities.length )
        {
            return m_Priorities[priorityCode];
        }

        return EventResource.getString("EV_PRIORITY_UNKNOWN");
    }

    /**
     * Get the Component Type in String format.
     *
     * @param entry The current MELEntry.
     * @return The component type, as a human-readable String. A message indicating that the component
     * type is unknown will be returned if the event component type is not found.
     */
    public static String getComponentType(MelEntry entry)
    {
        int componentCode = entry.getComponentType().getValue();

        for( int componentIndex = 0 ; componentIndex < m_ComponentTypes.length ; componentIndex++ )
        {
            if( m_ComponentTypeEnums[componentIndex] == componentCode )
            {
                return m_ComponentTypes[componentIndex];
            }
        }

        return m_ComponentTypes[0];     // Return unknown.
    }

    /**
     * @param melEntry The current MELEntry.
     * @return The Event description in String format
     */
    public static String getDescription(MelEntry melEntry)
    {
        StringBuffer message = null;
        String keyBase = EventResource.getString("EV_DESCRIPTION_");
        String key = keyBase + getEventType(melEntry);

        // See if a key is defined.
        String value = EventResource.getString(key);
        if (value.length() == 0)
        {
            return(EventResource.getString("EV_DESCRIPTION_UNKNOWN"));
        }

        return(value);
    }


    /**
     * @param melEntry The current MELEntry.
     * @return The Total Description in String format
     */
    public static String getTotalDescription(MelEntry melEntry)
    {
        StringBuffer message = null;
        String keyBase = EventResource.getString("EV_DESCRIPTION_");
        String key = keyBase + getEventType(melEntry);

        // See if a key is defined.
        String value = EventResource.getString(key);

        if (value.length() == 0)
        {
            return(EventResource.getString("EV_DESCRIPTION_UNKNOWN"));
        }

        value = value + "\n";
        value = value + EventResource.getString("EV_DETAIL_HEADER_COMP_TYPE");
        value = value + getComponentType(melEntry);
        value = value + "\n";
        value = value + EventResource.getString("EV_DETAIL_HEADER_COMP_LOCATION");
        value = value + getComponentLocation(melEntry);

        return(value);
    }

    /**
     * @param melEntry The current MELEntry.
     * @return The Event description taken from the US locale resources.
     */
    public static String getUSASCIIDescription(MelEntry melEntry)
    {
        StringBuffer message = null;
        String value = null;

        // Load the resource if necessary.
        if (m_USASCIIResource == null)
        {
            m_USASCIIResource = ResourceBundle.getBundle("zaltevo.v0912api01.sam.util.EventStrings", Locale.US);;
        }

        try
        {
            String keyBase = m_USASCIIResource.getString("EV_DESCRIPTION_");
            String key = keyBase + getEventType(melEntry);

            value = m_USASCIIResource.getString(key);
        }
        catch (MissingResourceException e)
        {
            value = "";
        }

        if (value.length() == 0)
        {
            try
            {
                return(m_USASCIIResource.getString("EV_DESCRIPTION_UNKNOWN"));
            }
            catch (MissingResourceException e)
            {
                return("");
            }
        }

        value = value + "\n\t";
        value = value + EventResource.getString("EV_DETAIL_HEADER_COMP_TYPE");
        value = value + getComponentType(melEntry);
        value = value + "\n\t";
        value = value + EventResource.getString("EV_DETAIL_HEADER_COMP_LOCATION");
        value = value + getComponentLocation(melEntry);

        return(value);
    }

    /**
     * Return the SenseKey, ASC and ASCQ in String format
     *
     * @param entry MelEntry
     * @return String SenseKey ASC ASCQ
     */
    public static String getAscAscq(MelEntry entry)
    {
        int asc = 0;
        int senseKey = 0;
        int ascq = 0;
        StringBuffer message = new StringBuffer();
        senseKey = entry.getSenseKey();
        asc = entry.getASC();
        ascq = entry.getASCQ();
        message.append(Integer.toHexString(senseKey));
        message.append(SamResource.getGlobalString("SPECIAL_CHAR_SLASH"));
        message.append(Integer.toHexString(asc));
        message.append(SamResource.getGlobalString("SPECIAL_CHAR_SLASH"));
        message.append(Integer.toHexString(ascq));
        return message.toString();
    }


    /**
     * Return the RawData in String format
     *  @param melEntry entry
     */
    public static String getRawData(MelEntry melEntry)
    {
        StringBuffer message = null;
        byte[] data = melEntry.getRawData();
        // Convert the byte data to hex String.
        String hexData = Convert.toHexWithFormat(data,LINE_LENGTH);
        return hexData;
    }



    /**
     * Return the RawData in a comma delimited list of bytes in Hex format.
     *  @param melEntry the entry from which to extract the raw data.
     */
    public static String getRawDataCommaDelimit(MelEntry melEntry, int startingByte)
    {
        StringBuffer message = null;
        byte[] data = melEntry.getRawData();
        // Convert the byte data to an array of hex values.
        String convertedRawData = Convert.toHex(data, startingByte, data.length);
        return(convertedRawData);
    }

    /**
     * @return String the controller that initiated the error. Will be A, B or Unknown if it
     * cannot be determined.
     */
    public static String getEventSourceController(MelEntry melEntry)
    {
        int eventSourceController = melEntry.getEventSourceController();
        String result;

        if(eventSourceController == 1)
        {
            result = EventResource.getString("EV_COMPONENT_LOC_CONT_A");
        }
        else if(eventSourceController == 2)
        {
            result = EventResource.getString("EV_COMPONENT_LOC_CONT_B");
        }
        else
        {
            result = EventResource.getString("EV_COMPONENT_LOC_UNKNOWN");
        }

        return result;

    }

    /**
     * Extract the proper location format based on component type
     * @param melEntry The current MELEntry.
     * @return The Component Location in String format
     */
    public static String getComponentLocation(MelEntry melEntry)
    {
        StringBuffer message = null;
        String value = EventResource.getString("EV_COMPONENT_LOC_UNKNOWN");
        ComponentLocation componentLocation = melEntry.getComponentLocation();
        int componentType = componentLocation.getEventComponentType().getValue();
        Object[] parameters = new Object[1];
        String channelsName="";
        ExtendedComponentLocation extl = melEntry.getExtComponentLocation();
        if (!melEntry.getLocationValid())
        {
            return EventResource.getString("EV_COMPONENT_LOC_UNKNOWN");
        }
        switch( componentType )
        {
            case 0:     // unknown
                value = EventResource.getString("EV_COMPONENT_LOC_UNKNOWN");
                break;
            case 9:     // battery
                value = decodeTray(componentLocation.getBatteryTray());
                break;
            case 8:     // controller
                TraySlot controllerLoc = componentLocation.getControllerLoc();
                if (controllerLoc.getSlot() == 0)
                {
                    value = EventResource.getString("EV_COMPONENT_LOC_CONT_A");
                }
                else if (controllerLoc.getSlot() == 1)
                {
                    value = EventResource.getString("EV_COMPONENT_LOC_CONT_B");
                }
                break;
            case 1:     // drive
                value = decodeTraySlot(componentLocation.getDriveLoc());
                break;
            case 10:    // enclosure
                value = decodeTray(componentLocation.getEnclosureTray());
                break;
            case 7:     // environmental card
                TraySlot envcard = extl.getCompTraySlot();
                value = decodeTraySlot(envcard);
                break;
            case 3:     // fan
                value = decodeTraySlot(extl.getCompTraySlot());
                break;
            case 12:    // chip
                value = decodeTraySlot(componentLocation.getChipLoc());
                break;
            case 4:     // minihub
                parameters[0] = Integer.toString(componentLocation.getMinihubLoc().getChannel());

                int codedLocation = componentLocation.getMinihubLoc().getMinihubType().getValue();
                if ( codedLocation == 2 )
                {
                    value = MessageFormat.format(EventResource.getString("EV_COMPONENT_LOC_DRIVE_SIDE"), parameters);
                }
                else if ( codedLocation == 1 )
                {
                    int controllerType = componentLocation.getMinihubLoc().getControllerSlot();

                    if (controllerType == 1 )
                    {
                        value = MessageFormat.format(EventResource.getString("EV_COMPONENT_LOC_HOST_SIDE_A"), parameters);
                    }
                    else if (controllerType == 2 )
                    {
                        value = MessageFormat.format(EventResource.getString("EV_COMPONENT_LOC_HOST_SIDE_B"), parameters);
                    }
                }
                else
                {
                    value = decodeTray(componentLocation.getMinihubLoc().getTray()) + SamResource.getGlobalString("SPECIAL_CHAR_COMMA") +
                            EventResource.getString("EV_COMPONENT_LOC_SFP_SLOT")+
                            componentLocation.getMinihubLoc().getControllerSlot();
                }
                break;
            case 14:    // volume group
                int group = componentLocation.getGroupNumber();
                value = EventResource.getString("EV_COMPONENT_LOC_GROUP") + group;
                break;
            case 13:    // volume
                UserAssignedLabel volumeId = componentLocation.getLabel();

                value = EventResource.getString("EV_COMPONENT_VOLUME") +
                        UnicodeTranslator.getString(volumeId. getValue());
                break;
            case 5:     // temperature sensor
                value = decodeTray(componentLocation.getTempSensorTray());
                break;
            case 15:    // port CRU
                value = decodeTray(componentLocation.getPortCruTray());
                break;
            case 2:     // power supply
                TraySlot powerSupply = extl.getCompTraySlot();
                value = decodeTraySlot(powerSupply);
                break;
            case 11:    // UPS
                value = EventResource.getString("EV_COMPONENT_LOC_NA");
                break;
            case 6:     // channel
                //to determine also if on Host or Drive side
                //first format the channel name to be displayed
                String s = Integer.toString(componentLocation.getChannelLoc().getIndex());
                if (s.length()> 0)
                {
                    channelsName =s.substring(0,1);
                    for (int i = 1; i<s.length(); i++)
                    {
                        parameters[0] = s.substring(i,i+1);
                        channelsName = channelsName + (MessageFormat.format(Resource.getString("EV_COMMA_SPACE_CHANNEL_NUMBER"),  parameters));
                    }
                }

                parameters[0] = channelsName;
                int channelType = componentLocation.getChannelLoc().getChannelType().getValue();

                // Event 150F is always reported as drive side, whatever the channel type says.
                if ((getEventType(melEntry)).equals("150F"))
                {
                    value = MessageFormat.format(EventResource.getString("EV_COMPONENT_LOC_DRIVE_SIDE"), parameters);
                }
                else if (channelType == 1)
                {
                    value = MessageFormat.format(EventResource.getString("EV_COMPONENT_LOC_DRIVE_SIDE"), parameters);
                }
                else if (channelType == 0)
                {
                    int controllerType = componentLocation.getChannelLoc().getControllerSlot();

                    if (controllerType == 1 )
                    {
                        value = MessageFormat.format(EventResource.getString("EV_COMPONENT_LOC_HOST_SIDE_A"), parameters);
                    }
                    else if (controllerType == 2 )
                    {
                        value = MessageFormat.format(EventResource.getString("EV_COMPONENT_LOC_HOST_SIDE_B"), parameters);
                    }
                }
                break;
            default:
        }
        return value;
    }

    /**
     * @return String the slot information
     */
    public static String decodeTraySlot(TraySlot traySlot)
    {
        StringBuffer message = null;
        int tray = traySlot.getTray();
        int slot = traySlot.getSlot();
        String result = EventResource.getString("EV_COMPONENT_LOC_TRAY") + tray
            + SamResource.getGlobalString("SPECIAL_CHAR_COMMA") + EventResource.getString("EV_COMPONENT_LOC_SLOT")
            + slot;
        // return the result.
        return result;
    }

    /**
     * @return String the tray information
     */
    public static String decodeTray(int tray)
    {
        StringBuffer message = null;

        String result;

        if(tray == CONTROLLER_TRAY)
        {
            result = EventResource.getString("EV_COMPONENT_LOC_CONT_TRAY");
        }
        else
        {
            result = EventResource.getString("EV_COMPONENT_LOC_TRAY") + tray;
        }

        // return the result.
        return result;
    }

    /**
     * @return String the sequence number
     */
    public static String getSequenceNumber(MelEntry entry)
    {
        return Long.toString(entry.getSequenceNumber());
    }

    /**
     * @return String the event type
     */
    public static String getEventType(MelEntry entry)
    {
        StringBuffer message = null;
        int eventType = entry.getEventType();

        String result = Integer.toHexString(eventType).toUpperCase();

        // return the result.
        return result;
    }

    /**
     * Get the Category of an event in String format
     *  @param entry MelEntry
     * @return The event category as a human-readable String.
     *         A message indicating that the category is unknown will be
     *         returned if the event category is not found.
     */
    public static String getEventCategory(MelEntry entry)
    {
        int eventCategory = entry.getCategory().getValue();

        if( eventCategory >= 0 && eventCategory < m_Categories.length )
        {
            return m_Categories[eventCategory];
        }

        return m_Categories[0];
    }
}
