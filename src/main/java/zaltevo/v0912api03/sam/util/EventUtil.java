package zaltevo.v0912api03.sam.util;

import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.jal.Convert;
import zaltevo.v0912api03.symbol.ComponentLocation;
import zaltevo.v0912api03.symbol.ExtendedComponentLocation;
import zaltevo.v0912api03.symbol.MelEntry;
import zaltevo.v0912api03.symbol.TraySlot;
import zaltevo.v0912api03.symbol.UnicodeTranslator;
import zaltevo.v0912api03.symbol.UserAssignedLabel;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The methods in this class provide getter methods for MelEntry
 * properties that are not supported by the MelEntry class.  Each
 * of the event property methods have a get[Property Name] format.
 * For properties that return values that require decoding into
 * a format that is easily understood by the user, the decoding
 * is performed by the property method in this class.
 */
public class EventUtil
{
    private static ResourceBundle m_USASCIIResource = null;

    private static final int LINE_LENGTH = 16;
    private static final int CONTROLLER_TRAY = -1;

    private static final String [] m_Priorities =
            {
                EventResource.getString("EV_PRIORITY_CRITICAL"),
                EventResource.getString("EV_PRIORITY_INFO")
            };

    private static final String [] m_Categories =
            {
                EventResource.getString("EV_CATEGORY_UNKNOWN"),
                EventResource.getString("EV_CATEGORY_ERROR"),
                EventResource.getString("EV_CATEGORY_FAILURE"),
                EventResource.getString("EV_CATEGORY_COMMAND"),
                EventResource.getString("EV_CATEGORY_NOTIFICATION"),
                EventResource.getString("EV_CATEGORY_STATE_CHANGE"),
                EventResource.getString("EV_CATEGORY_HOST_ENTRY"),
                EventResource.getString("EV_CATEGORY_GENERAL")
            };

    private static final String [] m_ComponentTypes =
            {
                EventResource.getString("EV_COMPONENT_TYPE_UNKNOWN"),
                EventResource.getString("EV_COMPONENT_TYPE_DRIVE"),
                EventResource.getString("EV_COMPONENT_TYPE_CONTROLLER"),
                EventResource.getString("EV_COMPONENT_TYPE_BATTERY"),
                EventResource.getString("EV_COMPONENT_TYPE_FAN"),
                EventResource.getString("EV_COMPONENT_TYPE_MINI_HUB"),
                EventResource.getString("EV_COMPONENT_TYPE_POWER_SUPPLY"),
                EventResource.getString("EV_COMPONENT_TYPE_ENCLOSURE"),
                EventResource.getString("EV_COMPONENT_TYPE_ENV_CARD"),
                EventResource.getString("EV_COMPONENT_TYPE_UPS"),
                EventResource.getString("EV_COMPONENT_TYPE_CHIP"),
                EventResource.getString("EV_COMPONENT_TYPE_VOLUME"),
                EventResource.getString("EV_COMPONENT_TYPE_VOL_GROUP"),
                EventResource.getString("EV_COMPONENT_TYPE_TEMP_SENSOR"),
                EventResource.getString("EV_COMPONENT_TYPE_PORT_CRU"),
                EventResource.getString("EV_COMPONENT_TYPE_CHANNEL")
            };

    // Component type values, in the same order as m_ComponentTypes.
    private static final int [] m_ComponentTypeEnums =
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
     * Returns the MelEntry priority value.
     *
     * @param event the event from which to obtain the priority value
     * @return the priority if the event
     * @exception NullPointerException if event is <code>null</code>
     */
    public static String getEventPriority(MelEntry event)
    {
        int priority = event.getPriority().getValue();

        if (priority < 0 || priority >= m_Priorities.length)
        {
            return EventResource.getString("EV_PRIORITY_UNKNOWN");
        }

        return m_Priorities[priority];
    }

    /**
     * Returns the MelEntry component type value.
     *
     * @param event the event from which to obtain the component type 
     * @return the component type of the event
     * @exception NullPointerException if event is <code>null</code>
     */
    public static String getComponentType(MelEntry event)
    {
        int eventComponentType = event.getComponentType().getValue();

        for (int i = 0; i < m_ComponentTypes.length; i++)
        {
            if (m_ComponentTypeEnums[i] == eventComponentType)
            {
                return m_ComponentTypes[i];
            }
        }

        return m_ComponentTypes[0];
    }

    /**
     * Returns the MelEntry component description value.
     *
     * @param event the event from which to obtain the description
     * @return the description of the event
     * @exception NullPointerException if event is <code>null</code>
     */
    public static String getDescription(MelEntry event)
    {
        String desc = null;
        String descString = EventResource.getString("EV_DESCRIPTION_");
        desc = EventResource.getString(descString + getEventType(event));

        if (desc.length() == 0)
        {
            return EventResource.getString("EV_DESCRIPTION_UNKNOWN");
        }

        return desc;
    }

    /**
     * Returns the MelEntry component description value, component type
     * and location assembled in one string.
     *
     * @param event the event for which to get the description
     * @return the description, component type and location comprising the event
     * @exception NullPointerException if event is <code>null</code>
     */
    public static String getTotalDescription(MelEntry event)
    {
        String desc = null;
        String typeString = "";
        String descString = EventResource.getString("EV_DESCRIPTION_");

        desc = EventResource.getString(descString + getEventType(event));

        // If there is no mapping in the properties file for the
        // ID in the current MelEntry object, return the unknown
        // description.
        if (desc.length() == 0)
        {
            return EventResource.getString("EV_DESCRIPTION_UNKNOWN");
        }

        desc = desc + "\n";

        typeString = typeString +
                     EventResource.getString("EV_DETAIL_HEADER_COMP_TYPE") +
                     getComponentType(event);

        typeString = typeString + "\n";

        typeString = typeString +
                     EventResource.getString("EV_DETAIL_HEADER_COMP_LOCATION") +
                     getComponentLocation(event);

        desc = desc + typeString;

        return desc;
    }

    /**
     * Returns the MelEntry component description value in a US-ASCII
     * format.
     *
     * @param event the event from which to get the description
     * @return the description of the event
     * @exception NullPointerException if event is <code>null</code>
     */
    public static String getUSASCIIDescription(MelEntry event)
    {
        String desc = null;
        String typeString = "";

        if (m_USASCIIResource == null)
        {
            m_USASCIIResource = ResourceBundle.getBundle(
                "zaltevo.v0912api03.sam.util.EventStrings",
                Locale.US);
        }

        try
        {
            String descString = m_USASCIIResource.getString("EV_DESCRIPTION_");

            desc = m_USASCIIResource.getString(descString + getEventType(event));

        }
        catch (MissingResourceException mre)
        {
            desc = "";
        }

        // If there is no mapping in the properties file for the
        // ID in the current MelEntry object, use the unknown
        // description.
        if (desc.length() == 0)
        {
            try
            {
                desc = m_USASCIIResource.getString("EV_DESCRIPTION_UNKNOWN");
            }
            catch (MissingResourceException mre)
            {
                desc = "";
            }
        }
        else
        {
            desc = desc + "\n\t";

            typeString = typeString +
                         EventResource.getString("EV_DETAIL_HEADER_COMP_TYPE") +
                         getComponentType(event);

            typeString = typeString + "\n\t";

            typeString = typeString +
                         EventResource.getString("EV_DETAIL_HEADER_COMP_LOCATION") +
                         getComponentLocation(event);

            desc = desc + typeString;
        }

        return desc;
    }

    /**
     * Returns the event ASC/ASCQ value.  The ASC/ASCQ is formatted
     * as SENSE_KEY/ASC/ASCQ.  There are three integer values, each
     * represented as hexadecimal values separated by a forward slash.
     *
     * @param event the event from which to obtain the ASC/ASCQ
     * @return the ASC/ASCQ of the event
     * @exception NullPointerException if event is <code>null</code>
     */
    public static String getAscAscq(MelEntry event)
    {
        int senseKey = event.getSenseKey();
        int asc = event.getASC();
        int ascq = event.getASCQ();

        // Represent the ASC/ASCQ fields as hex values.
        return Integer.toHexString(senseKey) + SamResource.getGlobalString("SPECIAL_CHAR_SLASH") +
               Integer.toHexString(asc) + SamResource.getGlobalString("SPECIAL_CHAR_SLASH") +
               Integer.toHexString(ascq);
    }

    /**
     * Returns a String containing the raw data associated with the 
     * MelEntry.
     *
     * @param event the event from which to get the raw data
     * @return the MelEntry raw data 
     * @exception NullPointerException if event is <code>null</code>
     */
    public static String getRawData(MelEntry event)
    {
        byte[] rawData = null;

        rawData = event.getRawData();

        // Format as hex with LINE_LENGTH bytes per line.
        return Convert.toHexWithFormat(rawData, LINE_LENGTH);
    }

    /**
     * Returns a String containing the raw data associated with the 
     * MelEntry as hex, starting at the given index.
     *
     * @param event the event from which to obtain the raw data
     * @param startIndex the initial index at which to begin the raw data
     * @return the MelEntry raw data as hex
     * @exception NullPointerException if event is <code>null</code>
     */
    public static String getRawDataCommaDelimit(MelEntry event, int startIndex)
    {
        byte[] rawData = null;

        rawData = event.getRawData();

        return Convert.toHex(rawData, startIndex, rawData.length);
    }

    /**
     * Returns the event Source Controller location.
     *
     * @param event the event from which to obtain the event source location
     * @return the location of the event source controller
     * @exception NullPointerException if event is <code>null</code>
     */
    public static String getEventSourceController(MelEntry event)
    {
        int controller = event.getEventSourceController();
        String source = null;

        if (controller == 1)
        {
            source = EventResource.getString("EV_COMPONENT_LOC_CONT_A");
        }
        else if (controller == 2)
        {
            source = EventResource.getString("EV_COMPONENT_LOC_CONT_B");
        }
        else
        {
            source = EventResource.getString("EV_COMPONENT_LOC_UNKNOWN");
        }

        return source;
    }

    /**
     * Returns the event component location in a readable format
     *
     * @param event the event from which to obtain the component location
     * @return the location of the event component
     * @exception NullPointerException if event is <code>null</code>
     */
    public static String getComponentLocation(MelEntry event)
    {
        String locationString = null;

        locationString = EventResource.getString("EV_COMPONENT_LOC_UNKNOWN");

        ComponentLocation loc = event.getComponentLocation();
        int type = loc.getEventComponentType().getValue();
        String channelNumbers = "";
        Object [] msgArgs = {""};
        ExtendedComponentLocation extendedLoc = event.getExtComponentLocation();

        // The location information of this entry is not valid.
        if (!event.getLocationValid())
        {
            return EventResource.getString("EV_COMPONENT_LOC_UNKNOWN");
        }

        switch (type)
        {
            case 0: // unknown
                locationString = EventResource.getString("EV_COMPONENT_LOC_UNKNOWN");
                break;

            case 9: // battery
                locationString = decodeTray(loc.getBatteryTray());
                break;

            case 12: // chip
                locationString = decodeTraySlot(loc.getChipLoc());
                break;

            case 1: // drive
                locationString = decodeTraySlot(loc.getDriveLoc());
                break;

            case 11: // UPS
                locationString = EventResource.getString("EV_COMPONENT_LOC_NA");
                break;

            case 10: // enclosure
                locationString = decodeTray(loc.getEnclosureTray());
                break;

            case 4: // minihub

                msgArgs[0] = Integer.toString(loc.getMinihubLoc().getChannel());

                // Get the minihub type
                int minihubType = loc.getMinihubLoc().getMinihubType().getValue();

                if (minihubType == 2)
                {
                    locationString = MessageFormat.format(
                        EventResource.getString(
                            "EV_COMPONENT_LOC_DRIVE_SIDE"),
                        msgArgs);
                }
                else if (minihubType == 1)
                {
                    // Get the controller slot
                    int controller = loc.getMinihubLoc().getControllerSlot();

                    if (controller == 1)
                    {
                        locationString = MessageFormat.format(
                            EventResource.getString(
                                "EV_COMPONENT_LOC_HOST_SIDE_A"),
                            msgArgs);
                    }
                    else if (controller == 2)
                    {
                        locationString = MessageFormat.format(
                            EventResource.getString(
                                "EV_COMPONENT_LOC_HOST_SIDE_B"),
                            msgArgs);
                    }
                }
                else
                {
                    locationString = decodeTray(loc.getMinihubLoc().getTray())
                                     + SamResource.getGlobalString("SPECIAL_CHAR_COMMA")
                                     + EventResource.getString("EV_COMPONENT_LOC_SFP_SLOT")
                                     + loc.getMinihubLoc().getControllerSlot();

                }

                break;

            case 8: // controller

                TraySlot traySlot = loc.getControllerLoc();
                if (traySlot.getSlot() == 0)
                {
                    locationString = EventResource.getString("EV_COMPONENT_LOC_CONT_A");
                }
                else if (traySlot.getSlot() == 1)
                {
                    locationString = EventResource.getString("EV_COMPONENT_LOC_CONT_B");
                }

                break;

                // Power supply, fan and environmental card locations are
                // taken from ExtendedComponentLocation.getCompTraySlot().
            case 2: // power supply
            case 3: // fan
            case 7: // environmental card
                locationString = decodeTraySlot(extendedLoc.getCompTraySlot());
                break;

            case 15: // port CRU
                locationString = decodeTray(loc.getPortCruTray());
                break;

            case 5: // temperature sensor
                locationString = decodeTray(loc.getTempSensorTray());
                break;

            case 13: // volume

                UserAssignedLabel volumeLabelObj = loc.getLabel();
                String vgLabel = UnicodeTranslator.getString(volumeLabelObj.getValue());

                locationString = EventResource.getString(
                    "EV_COMPONENT_VOLUME") +
                                 vgLabel;

                break;

            case 14: // volume group

                // Display the volume group number.
                int groupNum = loc.getGroupNumber();
                locationString = EventResource.getString(
                    "EV_COMPONENT_LOC_GROUP") +
                                 groupNum;

                break;

            case 6: // channel
                // Retrieve the channel index.  This value can be in the format 
                // where any of the digits (on left side) can be greater than
                // zero.
                int eventChannelIndex = loc.getChannelLoc().getIndex();
                String eventChannelIndexString = Integer.toString(eventChannelIndex);

                // Format the channel digits as a comma separated list.  The
                // last digit is left out.
                if (eventChannelIndexString.length() > 0)
                {
                    channelNumbers = eventChannelIndexString.substring(0, 1);

                    for (int i = 1; i < eventChannelIndexString.length() - 1; i++)
                    {
                        Object [] args = new Object [1];
                        args[0] = eventChannelIndexString.substring(i, i + 1);

                        channelNumbers = channelNumbers + MessageFormat.format(
                            Resource.getString(
                                "EV_COMMA_SPACE_CHANNEL_NUMBER"),
                            args);
                    }
                }

                msgArgs[0] = channelNumbers;

                // Get the channel type
                int channelType = loc.getChannelLoc().getChannelType().getValue();

                // Check the MEL entry type to determine which locationArguments
                // to use.
                String melControllerEventType = getEventType(event);

                if (melControllerEventType.equals(
                    "150F"))
                {
                    locationString = MessageFormat.format(
                        EventResource.getString("EV_COMPONENT_LOC_DRIVE_SIDE"),
                        msgArgs);
                }
                else
                {
                    if (channelType == 1)
                    {
                        locationString = MessageFormat.format(
                            EventResource.getString(
                                "EV_COMPONENT_LOC_DRIVE_SIDE"),
                            msgArgs);
                    }
                    else if (channelType == 0)
                    {
                        // Get the controller slot
                        int controller = loc.getChannelLoc().getControllerSlot();

                        if (controller == 1)
                        {
                            locationString = MessageFormat.format(
                                EventResource.getString(
                                    "EV_COMPONENT_LOC_HOST_SIDE_A"),
                                msgArgs);
                        }
                        else if (controller == 2)
                        {
                            locationString = MessageFormat.format(
                                EventResource.getString(
                                    "EV_COMPONENT_LOC_HOST_SIDE_B"),
                                msgArgs);
                        }
                    }
                }

                break;

            default:
                break;
        }

        return locationString;
    }

    public static String decodeTraySlot(TraySlot tray)
    {
        String traySlotString = null;
        Object [] arguments = new Object [2];

        if (tray.getTray() == CONTROLLER_TRAY)
        {
            traySlotString = EventResource.getString(
                "EV_COMPONENT_LOC_CONT_TRAY");
        }
        else
        {
            arguments[0] = Integer.toString(tray.getTray());
            arguments[1] = Integer.toString(tray.getSlot());

            traySlotString = MessageFormat.format(
                EventResource.getString("EV_COMPONENT_LOC_TRAY_SLOT"),
                arguments);
        }

        return traySlotString;
    }

    public static String decodeTray(int tray)
    {
        String traySlotString = null;

        if (tray == CONTROLLER_TRAY)
        {
            traySlotString = EventResource.getString(
                "EV_COMPONENT_LOC_CONT_TRAY");
        }
        else
        {
            traySlotString = EventResource.getString("EV_COMPONENT_LOC_TRAY") +
                             tray;
        }

        return traySlotString;
    }

    /**
     * Returns the MelEntry sequence number.
     *
     * @param event the event from which to obtain the sequence number
     * @return the sequence number of the event
     * @exception NullPointerException if event is <code>null</code>
     */
    public static String getSequenceNumber(MelEntry event)
    {
        return Long.toString(event.getSequenceNumber());
    }

    /**
     * Returns the MelEntry event type as a hex String.
     *
     * @param event the event from which to obtain the event type
     * @return the event type of the event
     * @exception NullPointerException if event is <code>null</code>
     */
    public static String getEventType(MelEntry event)
    {
        String eventIdString = null;

        // Upper case hex, as used in the description resource keys.
        eventIdString = Integer.toHexString(event.getEventType()).toUpperCase();

        return eventIdString;
    }

    /**
     * Returns the MelEntry event category.
     *
     * @param event the event from which to obtain the event category
     * @return the event category of the event
     * @exception NullPointerException if event is <code>null</code>
     */
    public static String getEventCategory(MelEntry event)
    {
        int category = event.getCategory().getValue();

        if (category < 0 || category >= m_Categories.length)
        {
            return m_Categories[0];
        }

        return m_Categories[category];
    }
}
