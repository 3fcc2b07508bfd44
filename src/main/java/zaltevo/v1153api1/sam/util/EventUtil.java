package zaltevo.v1153api1.sam.util;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.shared.Utilities;
import zaltevo.v1153api1.symbol.ChannelLocation;
import zaltevo.v1153api1.symbol.ComponentLocation;
import zaltevo.v1153api1.symbol.Convert;
import zaltevo.v1153api1.symbol.ExtendedComponentLocation;
import zaltevo.v1153api1.symbol.MelEntry;
import zaltevo.v1153api1.symbol.MinihubLocation;
import zaltevo.v1153api1.symbol.TraySlot;
import zaltevo.v1153api1.symbol.UnicodeTranslator;
import zaltevo.v1153api1.symbol.UserAssignedLabel;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class EventUtil
{

    //-------------------------------------------------------------------------
    //
    // NAME
    //   getEventPriority
    //
    // VISIBILITY
    //   public
    //
    // SYNOPSIS
    //   public String getEventPriority(MelEntry eventEntry)
    //
    // DESCRIPTION
    //   Translate the MEL Event Priority into a string representation of the
    //   Priority.
    //
    //   PARAMETERS
    //   --------------------------------+--------------------------------+---
    //   eventEntry                      | The MelEntry to get the Priority from.
    // --------------------------------+--------------------------------+---
    //
    //   THROWS NOTHING
    //
    //-------------------------------------------------------------------------

    public static String getEventPriority(MelEntry eventEntry)
    {
        int priority = eventEntry.getPriority().getValue();

        if (priority >= 0 && priority < m_Priorities.length)
        {
            return EventResource.getString(m_Priorities[priority]);
        }
        // If invalid value, return the "Unknown" description string.
        //
        return EventResource.getString("EV_PRIORITY_UNKNOWN");

    } // getEventPriority

    //-------------------------------------------------------------------------
    //
    // NAME
    //   getComponentType
    //
    // VISIBILITY
    //   public
    //
    // SYNOPSIS
    //   public String getComponentType(MelEntry melEntry)
    //
    // DESCRIPTION
    //
    //   Translate the MEL Event Component Type into a string representation of
    //   the Component Type.
    //
    //   PARAMETERS
    //   --------------------------------+--------------------------------+---
    //   melEntry                        | The MelEntry to get the Component Type from.
    // --------------------------------+--------------------------------+---
    //
    //   THROWS NOTHING
    //
    //-------------------------------------------------------------------------

    public static String getComponentType(MelEntry melEntry)
    {
        int componentType = melEntry.getComponentType().getValue();

        for (int i = 0; i < m_ComponentTypes.length; i++)
        {

            if (m_ComponentTypeEnums[i] == componentType)
            {
                return EventResource.getString(m_ComponentTypes[i]);
            }
        }
        return EventResource.getString(m_ComponentTypes[0]);

    } // getComponentType

    //-------------------------------------------------------------------------
    //
    // NAME
    //   getDescription
    //
    // VISIBILITY
    //   public
    //
    // SYNOPSIS
    //   public String getDescription(MelEntry melEntry)
    //
    // DESCRIPTION
    //
    //   Retreive the short description of the logged event from the Mel. The
    //   Mel entries contain integer "tags" for the description of the logged
    //   event.  In order to display the event in a localized fashion, these
    //   "tags" must  be translated to strings using the appropriate localized
    //   resource.
    //
    //   NOTE: The description itself is looked up in the EventStringsAuto
    //   resource bundle instead of through EventResource.
    //
    //   PARAMETERS
    //   --------------------------------+--------------------------------+---
    //   melEntry                        | The MelEntry to get the description from.
    // --------------------------------+--------------------------------+---
    //
    //   THROWS NOTHING
    //
    //-------------------------------------------------------------------------

    public static String getDescription(MelEntry melEntry)
    {
        String resourceString = "";
        String resourceName = EventResource.getString("EV_DESCRIPTION_");

        //   Build the event text string using the Mel Event Type as an index.
        //
        String resourceStr = resourceName + getEventType(melEntry);

        if (m_InternationalResource == null)
        {
            m_InternationalResource = ResourceBundle.getBundle(EVENT_STRINGS_AUTO_LOCATION);
        }

        // If this is a new event, a description of it may not be in the Resources.
        //
        try
        {
            resourceString = m_InternationalResource.getString(resourceStr);

        } catch (Exception e)
        {
            Trace.println(11,
                "Unable to find event string " + resourceStr);

        }
        if (null == resourceString || resourceString.length() == 0)
        {
            return m_InternationalResource.getString("EV_DESCRIPTION_UNKNOWN");
        } else
        {
            return resourceString;
        }
    } // getDescription

    //-------------------------------------------------------------------------
    //
    // NAME
    //   getTotalDescription
    //
    // VISIBILITY
    //   public
    //
    // SYNOPSIS
    //   public String getTotalDescription(MelEntry melEntry)
    //
    // DESCRIPTION
    //
    //   Retrieve a long description of the logged event from the Mel data.  The
    //   Mel entries contain integer "tags" for the description of the logged
    //   event.  In order to display the event in a localized fashion, these
    //   "tags" must  be translated to strings using the appropriate localized
    //   resource.
    //
    //   This method will build a string that contains a header for the
    //   full description:
    //     <Event Description>
    //     <header>Component Type: <Component Type>
    //     <header>Component Location: <Component Location>
    //
    //   PARAMETERS
    //   --------------------------------+--------------------------------+---
    //   melEntry                        | The MelEntry to get the Event Type from.
    // --------------------------------+--------------------------------+---
    //
    //  THROWS NOTHING
    //
    //-------------------------------------------------------------------------

    public static String getTotalDescription(MelEntry melEntry)
    {
        String resourceString = null;
        String resourceName = EventResource.getString("EV_DESCRIPTION_");

        //   Build the event text string using the Mel Event Type as an index.
        //
        String resourceStr = resourceName + getEventType(melEntry);

        // Call the routine to get the string from the system resource file.
        //
        resourceString = EventResource.getString(resourceStr);

        // No match - return an "unknown" string.
        //
        if (resourceString.length() == 0)
        {
            return EventResource.getString("EV_DESCRIPTION_UNKNOWN");
        }

        // Build up the long description string.
        //
        String totalString = resourceString + "\n";

        totalString +=
            EventResource.getString("EV_DETAIL_HEADER_COMP_TYPE");

        totalString += getComponentType(melEntry);

        totalString += "\n";

        totalString +=
            EventResource.getString("EV_DETAIL_HEADER_COMP_LOCATION");

        totalString += getComponentLocation(melEntry);

        return totalString;

    } // getTotalDescription

    //-------------------------------------------------------------------------
    //
    // NAME
    //   getUSASCIIDescription
    //
    // VISIBILITY
    //   public
    //
    // SYNOPSIS
    //   public String getUSASCIIDescription(MelEntry melEntry)
    //
    // DESCRIPTION
    //
    //   Retreive the entire logged event data from the Mel. The
    //   Mel entries contain integer "tags" for the description of the logged
    //   event.  These "tags" are translated to strings using the US English
    //   EventStrings resource bundle.
    //
    //   PARAMETERS
    //   --------------------------------+--------------------------------+---
    //   melEntry                        | The MelEntry to get the description from.
    // --------------------------------+--------------------------------+---
    //
    //   THROWS NOTHING
    //
    //-------------------------------------------------------------------------

    public static String getUSASCIIDescription(MelEntry melEntry)
    {
        String description = "";
        String formattedDescription = "";
        String resourceName = "EV_DESCRIPTION_";

        if (m_USASCIIResource == null)
        {
            m_USASCIIResource = ResourceBundle.getBundle("zaltevo.v1153api1.sam.util.EventStrings", Locale.US);
        }

        // If this is a new event, a description of it may not be in the Resources.
        //
        try
        {
            //   Build the event text string using the Mel Event Type as an index.
            //
            String resourceStr = m_USASCIIResource.getString(resourceName) + getEventType(melEntry);

            description = m_USASCIIResource.getString(resourceStr);

        } catch (MissingResourceException ex)
        {
            description = "";
        }

        if (description.length() == 0)
        {
            try
            {
                formattedDescription = m_USASCIIResource.getString("EV_DESCRIPTION_UNKNOWN");
            } catch (MissingResourceException ex)
            {
                formattedDescription = "";
            }
        } else
        {
            formattedDescription = description + "\n\t";
            formattedDescription +=
                EventResource.getString("EV_DETAIL_HEADER_COMP_TYPE");
            formattedDescription += getComponentType(melEntry);
            formattedDescription += "\n\t";

            formattedDescription +=
                EventResource.getString("EV_DETAIL_HEADER_COMP_LOCATION");

            formattedDescription += getComponentLocation(melEntry);
        }

        return formattedDescription;
    }

    //-------------------------------------------------------------------------
    //
    // NAME
    //   getAscAscq
    //
    // VISIBILITY
    //   public
    //
    // SYNOPSIS
    //   public String getAscAscq(MelEntry melEntry)
    //
    // DESCRIPTION
    //   Get the sense key, ASC and ASCQ values encoded in the MEL entry and
    //   return them as a string in the format:  SenseKey/ASC/ASCQ
    //
    //   PARAMETERS
    //   --------------------------------+--------------------------------+---
    //   melEntry                        | MelEntry to get the ASC and ASCQ from.
    // --------------------------------+--------------------------------+---
    //
    //   THROWS NOTHING
    //
    //-------------------------------------------------------------------------

    public static String getAscAscq(MelEntry melEntry)
    {
        //   Get the sense key, ASC and ASCQ.
        //
        int senseKey = melEntry.getSenseKey();
        int asc = melEntry.getASC();
        int ascq = melEntry.getASCQ();

        return Integer.toHexString(senseKey) +
            EventResource.getGlobalString("SPECIAL_CHAR_SLASH") +
            Integer.toHexString(asc) +
            EventResource.getGlobalString("SPECIAL_CHAR_SLASH") +
            Integer.toHexString(ascq);
    } // getAscAscq


    //-------------------------------------------------------------------------
    //
    // NAME
    //   getRawData
    //
    // VISIBILITY
    //   public
    //
    // SYNOPSIS
    //   public static String getRawData(MelEntry melEntry)
    //
    // DESCRIPTION
    //   Formats the raw data of the Mel entry as a hex string.
    //
    //   PARAMETERS
    //   --------------------------------+--------------------------------+---
    //   melEntry                        | The Mel Entry to get the raw data from.
    // --------------------------------+--------------------------------+---
    //
    //   OUTPUT
    //   --------------------------------+--------------------------------+---
    //   rawData                         | String containing formatted raw data
    // --------------------------------+--------------------------------+---
    //
    //
    //-------------------------------------------------------------------------

    public static String getRawData(MelEntry melEntry)
    {
        String rawData = null;

        byte[] dataIn = melEntry.getRawData();

        // Get the hex string of the byte array, formatted into lines.
        //
        rawData = Convert.toHexWithFormat(dataIn, LINE_LENGTH);

        return rawData;
    }

    //-------------------------------------------------------------------------
    //
    // NAME
    //   getRawDataCommaDelimit
    //
    // VISIBILITY
    //   public
    //
    // SYNOPSIS
    //   public static String getRawDataCommaDelimit(MelEntry melEntry,
    //                                                int mark)
    //
    // DESCRIPTION
    //   Formats the raw data of the Mel entry, starting at the given offset,
    //   as a hex string.
    //
    //   PARAMETERS
    //   --------------------------------+--------------------------------+---
    //   melEntry                        | The Mel Entry to get the raw data from.
    //   mark                            | Offset of the first byte to convert.
    // --------------------------------+--------------------------------+---
    //
    //   OUTPUT
    //   --------------------------------+--------------------------------+---
    //   rawData                         | String containing formatted raw data
    // --------------------------------+--------------------------------+---
    //
    //
    //-------------------------------------------------------------------------

    public static String getRawDataCommaDelimit(MelEntry melEntry, int mark)
    {
        String rawData = null;

        byte[] dataIn = melEntry.getRawData();

        // Get the hex string of the byte array from the given offset on.
        //
        rawData = Convert.toHex(dataIn, mark, dataIn.length);

        return rawData;
    }

    //-------------------------------------------------------------------------
    //
    // NAME
    //   getEventSourceController
    //
    // VISIBILITY
    //   public
    //
    // SYNOPSIS
    //   public static String getEventSourceController(MelEntry melEntry)
    //
    // DESCRIPTION
    //   Formats the controller that reported the event.
    //
    //   PARAMETERS
    //   --------------------------------+--------------------------------+---
    //   melEntry                        | The Mel Entry to get Controller Slot info from.
    // --------------------------------+--------------------------------+---
    //
    //   OUTPUT
    //   --------------------------------+--------------------------------+---
    //   controllerSlot                  | String contain the controller slot information
    // --------------------------------+--------------------------------+---
    //
    //
    //-------------------------------------------------------------------------

    public static String getEventSourceController(MelEntry melEntry)
    {
        String controllerSlot = null;
        Object arguments[] = new Object[1];
        int eventController = melEntry.getEventSourceController();

        //   If a valid entry, get the name of the controller slot.
        //
        if (eventController == 1 || eventController == 2)
        {
            arguments[0] = ControllerInfo.getControllerSlotName(eventController);
            controllerSlot = MessageFormat.format(
                EventResource.getString("EV_COMPONENT_LOC_CONT"), arguments);
        } else
        {
            controllerSlot = EventResource.getString("EV_COMPONENT_LOC_UNKNOWN");
        }

        return controllerSlot;
    }

    //-------------------------------------------------------------------------
    //
    // NAME
    //    EventUtil.getComponentLocation
    //
    // VISIBILITY
    //   public
    //
    // SYNOPSIS
    //   public static String getComponentLocation(MelEntry melEntry)
    //
    // DESCRIPTION
    //   Translates the Component Location information in the Mel
    //   event description to a "standard" and internationalized Component
    //   location.  Formatting includes:
    //
    //      Drive Location:   Tray x Slot y
    //      PS Location:      Tray x
    //      Fan Location:     Tray x
    //      Temp Sensor Location: Tray x
    //      Battery Location: Tray x
    //      Enclosure Location: Tray x
    //      NA
    //      Volume Location: Volume_Name
    //
    //   PARAMETERS
    //   --------------------------------+-----------------------------------------------+---
    //   melEntry                        | The MelEntry to get the Component Location from.
    //   --------------------------------+-----------------------------------------------+---
    //
    //   THROWS
    //     None.
    //
    //-------------------------------------------------------------------------

    public static String getComponentLocation(MelEntry melEntry)
    {

        // Set up the buffers and constant string values.
        //
        String resourceString = null;                   // General buffer.

        // Default to the unknown location.
        //
        String unknown = EventResource.getString("EV_COMPONENT_LOC_UNKNOWN");
        resourceString = unknown;

        //   Get the location information from the Mel entry and decode it.
        //
        ComponentLocation compLoc = melEntry.getComponentLocation();
        int eventComponentType = compLoc.getEventComponentType().getValue();

        Object argument0[] = new Object[1];         // For GetSlotName only.
        Object argument1[] = new Object[2];         // For two argument format.
        Object argument2[] = new Object[4];         // For four argument format.
        Object argument3[] = new Object[5];         // For five argument format.

        //   If its an extended component location, its handled differently.
        //
        ExtendedComponentLocation extCompLoc = melEntry.getExtComponentLocation();

        int extLocType = extCompLoc.getExtLocType().getValue();

        switch (extLocType)
        {
            case 0:
                //  No extended component location, use the standard one.
                //
                break;
            case 1:
                //  Tray location.
                //
                resourceString = decodeTray(extCompLoc.getCompTray());
                return resourceString;
            case 2:
                //  Tray and slot location.
                //
                resourceString = decodeTraySlot(extCompLoc.getCompTraySlot());
                return resourceString;
            case 3:
                // Minihub location.
                //
                resourceString = decodeMinihubLocation(extCompLoc.getCompMinihubLoc());
                return resourceString;
            case 4:
                // Channel location.
                //
                resourceString = decodeChannelLocation(
                    extCompLoc.getCompChannelLoc(), getEventType(melEntry));
                return resourceString;
            case 5:
                // Volume location.
                //
                UserAssignedLabel volLoc = compLoc.getLabel();
                resourceString = EventResource.getString("EV_COMPONENT_VOLUME");
                resourceString += UnicodeTranslator.getString(volLoc.getValue());
                return resourceString;

            default:
                return resourceString;

        } //    end of switch.

        // If we didn't have an expanded component location do the standard
        // location.
        //
        if (!melEntry.getLocationValid())
        {
            // Set the string to unknown.
            //
            return EventResource.getString("EV_COMPONENT_LOC_UNKNOWN");
        }

        //   Decode the location to a string.
        //
        switch (eventComponentType)
        {
            case 0:
                //  No device, set the location to unknown.
                //
                resourceString = EventResource.getString("EV_COMPONENT_LOC_UNKNOWN");
                break;
            case 1:
                //  Drive tray and slot location.
                //
                resourceString = decodeTraySlot(compLoc.getDriveLoc());
                break;
            case 2:
                // Power supply tray location.
                //
                resourceString = decodeTray(compLoc.getPowerSupplyTray());
                break;
            case 3:
                // Fan tray location.
                //
                resourceString = decodeTray(compLoc.getFanTray());
                break;
            case 4:
                // Minihub location.
                //
                resourceString = decodeMinihubLocation(compLoc.getMinihubLoc());
                break;
            case 5:
                // Temperature sensor tray location.
                //
                resourceString = decodeTray(compLoc.getTempSensorTray());
                break;
            case 6:
                // Channel location.
                //
                resourceString = decodeChannelLocation(compLoc.getChannelLoc(),
                    getEventType(melEntry));
                break;
            case 7:
                // Environmental services module tray location.
                //
                resourceString = decodeTray(compLoc.getEsmTray());
                break;
            case 8:
                // Controller slot location.
                //
                TraySlot ctlrLoc = compLoc.getControllerLoc();
                if (ctlrLoc.getSlot() == 0)
                    {
                    argument0[0] =
                        ControllerInfo.getControllerSlotName(1);
                    resourceString = MessageFormat.format(
                        EventResource.getString("EV_COMPONENT_LOC_CONT"),
                        argument0);
                } else if (ctlrLoc.getSlot() == 1)
                {
                    argument0[0] =
                        ControllerInfo.getControllerSlotName(2);
                    resourceString = MessageFormat.format(
                        EventResource.getString("EV_COMPONENT_LOC_CONT"),
                        argument0);
                }
                break;
            case 9:
                // Tray location.
                //
                resourceString = decodeTray(compLoc.getBatteryTray());
                break;
            case 10:
                // Tray location.
                //
                resourceString = decodeTray(compLoc.getEnclosureTray());
                break;
            case 11:
                // Set to N/A
                //
                resourceString = EventResource.getString("EV_COMPONENT_LOC_NA");
                break;
            case 12:
                // Tray and slot location.
                //
                resourceString = decodeTraySlot(compLoc.getChipLoc());
                break;
            case 13:
                //   Get the String label of this volume.
                //
                UserAssignedLabel volumeLoc = compLoc.getLabel();
                resourceString = EventResource.getString("EV_COMPONENT_VOLUME");
                resourceString += UnicodeTranslator.getString(volumeLoc.getValue());
                break;
            case 14:
                //   Get the group number.
                //
                int groupNum = compLoc.getGroupNumber();
                resourceString = EventResource.getString("EV_COMPONENT_LOC_GROUP");
                resourceString += groupNum;
                break;
            case 15:
                //  Tray location.
                //
                resourceString = decodeTray(compLoc.getPortCruTray());
                break;
            case 16:
                //  Tray and slot location.
                //
                resourceString = decodeTraySlot(compLoc.getInterconnectCruLocation());
                break;
            case 17:
                //  Tray and slot location.
                //
                resourceString = decodeTraySlot(compLoc.getSupportCruLocation());
                break;
            case 18:
                //   Tray and slot location.
                //
                resourceString = decodeTraySlot(compLoc.getAlarmLocation());
                break;
            case 19:
                //   Get the Channel Port information and put it in the string.
                //
                int channelPort = compLoc.getChannelPort();
                resourceString = EventResource.getString(
                    "EV_COMPONENT_LOC_DRIVE_CHANNEL_PORT");
                resourceString += channelPort;
                break;
            case 20:
                //  Tray and slot location.
                //
                resourceString = decodeTraySlot(compLoc.getSfpLocation());
                break;
            case 21:
                //  Host Board.
                //
                resourceString = EventResource.getString("EV_COMPONENT_LOC_HOST_BOARD");
                break;
            case 22:
                //  Use the unknown string.
                //

                resourceString = EventResource.getString("EV_COMPONENT_LOC_UNKNOWN");
                break;

            case 23:
                //  Controller SFP.
                //
                int chan = compLoc.getCtlrSfpLocation().getChannelType().getValue();
                argument2[0] =
                    ControllerInfo.getControllerSlotName(
                        compLoc.getCtlrSfpLocation().getControllerSlot());

                // Host Side
                //
                if (chan == 0)
                {
                    argument2[1] = EventResource.getString("EV_CHANNEL_TYPE_HOST");
                }
                // Drive Side
                //
                else if (chan == 1)
                {
                    argument2[1] = EventResource.getString("EV_CHANNEL_TYPE_DRIVE");
                }
                argument2[2] =
                    Integer.toString(compLoc.getCtlrSfpLocation().getChannel());
                argument2[3] = Integer.toString(compLoc.getCtlrSfpLocation().getSfpPort());
                resourceString =
                    MessageFormat.format(
                        EventResource.getString("EV_COMPONENT_LOC_CONTROLLER_SFP"),
                        argument2);
                break;

            case 24:
                //  Controller System On Chip Component Location.
                //
                int typ = compLoc.getSocLocation().getChannelType().getValue();
                argument3[0] =
                    ControllerInfo.getControllerSlotName(
                        compLoc.getSocLocation().getControllerSlot());

                // Host Side
                //
                if (typ == 0)
                {
                    argument3[1] = EventResource.getString("EV_CHANNEL_TYPE_HOST");
                }
                // Drive Side
                //
                else if (typ == 1)
                {
                    argument3[1] = EventResource.getString("EV_CHANNEL_TYPE_DRIVE");
                }
                argument3[2] = Integer.toString(compLoc.getSocLocation().getChannel());
                argument3[3] = Integer.toString(compLoc.getSocLocation().getSoc());
                argument3[4] = Integer.toString(compLoc.getSocLocation().getPort());
                resourceString = MessageFormat.format(
                    EventResource.getString("EV_COMPONENT_LOC_CONTROLLER_SOC"), argument3);
                break;
            case 25:
                resourceString = Utilities.getStringFromUTF8EncodedBytes(
                    compLoc.getInitiatorLocation().getInitiatorName());
                break;

            case 26:
                resourceString = Utilities.getStringFromUTF8EncodedBytes(
                    compLoc.getTargetLocation().getTargetName());
                break;

            case 27:
                // Format the iSNS server IP address and TCP listen port.
                argument1[0] = SamUtilities.getStringForSYMbolIpAddress(
                    compLoc.getIsnsServerLocation().getIpAddress());
                argument1[1] = Integer.toString(
                    compLoc.getIsnsServerLocation().getTcpListenPort());
                resourceString =
                    MessageFormat.format(
                        EventResource.getString("EV_COMPONENT_LOC_ISNS_SERVER"),
                        argument1);
                break;
        }
        return resourceString;

    } // getComponentLocation

    //-------------------------------------------------------------------------
    //
    // NAME
    //   decodeTraySlot
    //
    // VISIBILITY
    //   public
    //
    // SYNOPSIS
    //   public static String decodeTraySlot(TraySlot trayslot)
    //
    // DESCRIPTION
    //   Translates the Tray Slot location into a string.
    //
    //   PARAMETERS
    //   --------------------------------+--------------------------------+---
    //   trayslot                        | Tray Slot to translate.
    // --------------------------------+--------------------------------+---
    //
    //   THROWS NOTHING
    //
    //-------------------------------------------------------------------------

    public static String decodeTraySlot(TraySlot trayslot)
    {
        //   First the tray and slot values in String format.
        //
        String location;

        Object arguments[] = new Object[2];

        if (trayslot.getTray() == -1)
        {

            // Controller Tray.
            //
            location = EventResource.getString("EV_COMPONENT_LOC_CONT_TRAY");

        } else
        {

            // Tray and Slot foramtiing.
            //
            arguments[0] = Integer.toString(trayslot.getTray());
            arguments[1] = DriveInfo.getDriveSlotName(trayslot.getSlot());
            location = MessageFormat.format(
                EventResource.getString("EV_COMPONENT_LOC_TRAY_SLOT"), arguments);
        }

        return location;
    }

    //-------------------------------------------------------------------------
    //
    // NAME
    //   decodeTray
    //
    // VISIBILITY
    //   public
    //
    // SYNOPSIS
    //   public static String decodeTray(int tray)
    //
    // DESCRIPTION
    //   Translates the Tray value location into a string.
    //
    //   PARAMETERS
    //   --------------------------------+--------------------------------+---
    //   tray                            | Tray value to translate.
    // --------------------------------+--------------------------------+---
    //
    //   THROWS NOTHING
    //
    //-------------------------------------------------------------------------

    public static String decodeTray(int tray)
    {
        //   Initialize the string to hold the location.
        //
        String location;

        //   Look for a controller tray value or a standard tray value.
        //
        if (tray == -1)
        {

            //   Controller tray.
            location = EventResource.getString("EV_COMPONENT_LOC_CONT_TRAY");

        } else
        {

            //   Convert tray number to a string.
            location = EventResource.getString("EV_COMPONENT_LOC_TRAY");
            location += tray;
        }

        return location;
    }

    //-------------------------------------------------------------------------
    //
    // NAME
    //   EventUtil.getSequenceNumber
    //
    // VISIBILITY
    //   public
    //
    // SYNOPSIS
    //   public static String getSequenceNumber(MelEntry melEntry)
    //
    // DESCRIPTION
    //   Formats the sequence number of the Mel event the event description.
    //
    //   PARAMETERS
    //   --------------------------------+--------------------------------+---
    //   melEntry                        | The MelEntry to get the sequence number from.
    // --------------------------------+--------------------------------+---
    //
    //   THROWS NOTHING
    //
    //-------------------------------------------------------------------------

    public static String getSequenceNumber(MelEntry melEntry)
    {

        //   Get the sequence number and format it as a string.
        //
        long seqNum = melEntry.getSequenceNumber();

        return Long.toString(seqNum);

    } // getSequenceNumber

    //-------------------------------------------------------------------------
    //
    // NAME
    //   getEventType
    //
    // VISIBILITY
    //   public
    //
    // SYNOPSIS
    //   public static String getEventType(MelEntry melEntry)
    //
    // DESCRIPTION
    //   Formats the Mel Event Type of the Mel event the event description.
    //
    //   PARAMETERS
    //   --------------------------------+--------------------------------+---
    //   melEntry                        | The MelEntry to get the event type from.
    // --------------------------------+--------------------------------+---
    //
    //   THROWS NOTHING
    //
    //-------------------------------------------------------------------------

    public static String getEventType(MelEntry melEntry)
    {

        //   Get the event type and format it as a string.
        //
        int eventType = melEntry.getEventType();

        return Integer.toHexString(eventType).toUpperCase();

    } // getEventType


    //-------------------------------------------------------------------------
    //
    // NAME
    //   EventUtil.getEventCategory
    //
    // VISIBILITY
    //   public
    //
    // SYNOPSIS
    //   public String getEventCategory(MelEntry eventEntry)
    //
    // DESCRIPTION
    //   Translate the MEL Event Category into a string representation of the
    //   Category.
    //
    //   PARAMETERS
    //   --------------------------------+--------------------------------+---
    //   eventEntry                      | The MelEntry to get the Category from.
    // --------------------------------+--------------------------------+---
    //
    //   THROWS NOTHING
    //
    //-------------------------------------------------------------------------

    public static String getEventCategory(MelEntry eventEntry)
    {
        int category = eventEntry.getCategory().getValue();

        if (category >= 0 && category < m_Categories.length)
        {
            return EventResource.getString(m_Categories[category]);
        }
        // If invalid value, return the "Unknown" description string.
        //
        return EventResource.getString(m_Categories[0]);

    } // getEventCategory

    //-------------------------------------------------------------------------
    //
    // NAME
    //   decodeChannelLocation
    //
    // VISIBILITY
    //   public
    //
    // SYNOPSIS
    //   public static String decodeChannelLocation(ChannelLocation channelLoc,
    //                                                   String eventType)
    //
    // DESCRIPTION
    //   Translates a channel location into a drive side or host side string.
    //
    //   PARAMETERS
    //   --------------------------------+--------------------------------+---
    //   channelLoc                      | Channel location to translate.
    //   --------------------------------+--------------------------------+---
    //   eventType                       | Event type as a hex string.
    //   --------------------------------+--------------------------------+---
    //
    //  RETURN VALUES
    //   --------------------------------+--------------------------------+---
    //   The formatted location, or the unknown location string.
    //
    //-------------------------------------------------------------------------

    public static String decodeChannelLocation(ChannelLocation channelLoc,
                                               String eventType)
    {
        //   Get the channel location information to put into a format usuable
        //   message.
        //
        String resourceString = "";
        String unknown = EventResource.getString("EV_COMPONENT_LOC_UNKNOWN");
        Object arguments0[] = new Object[1];
        Object arguments2[] = new Object[2];

        String location = Integer.toString(channelLoc.getIndex());
        StringBuffer channelNumber = new StringBuffer(resourceString);

        if (location.length() > 0)
        {
            channelNumber.append(location.substring(0, 1));

            for (int i = 1; i < location.length(); i++)
            {
                arguments0[0] =
                    location.substring(i, i + 1);
                channelNumber.append(
                    MessageFormat.format(Resource.getString("EV_COMMA_SPACE_CHANNEL_NUMBER"), arguments0));
            }
        }

        arguments0[0] = channelNumber.toString();
        int location2 = channelLoc.getChannelType().getValue();

        if (eventType.equals("150F"))
        {
            resourceString =
                MessageFormat.format(
                    EventResource.getString("EV_COMPONENT_LOC_DRIVE_SIDE"),
                    arguments0);

        } else if (location2 == 1)
        {
            // Drive Side.
            //
            resourceString =
                MessageFormat.format(
                    EventResource.getString("EV_COMPONENT_LOC_DRIVE_SIDE"),
                    arguments0);
        } else if (location2 == 0)
        {
            // Host Side.
            //
            arguments2[0] = ControllerInfo.getControllerSlotName(
                channelLoc.getControllerSlot());
            arguments2[1] = channelNumber.toString();

            resourceString =
                MessageFormat.format(
                    EventResource.getString("EV_COMPONENT_LOC_HOST_SIDE"),
                    arguments2);
        } else
        {
            // Invalid - set to unknown.
            //
            resourceString = unknown;
        }

        return resourceString;
    }

    //-------------------------------------------------------------------------
    //
    // NAME
    //   decodeMinihubLocation
    //
    // VISIBILITY
    //   public
    //
    // SYNOPSIS
    //   public static String decodeMinihubLocation(MinihubLocation minihub)
    //
    // DESCRIPTION
    //   Translates a minihub location into a drive side, host side or
    //   tray and SFP slot string.
    //
    //   PARAMETERS
    //   --------------------------------+--------------------------------+---
    //   minihub                         | Minihub location to translate.
    //   --------------------------------+--------------------------------+---
    //
    //  RETURN VALUES
    //   --------------------------------+--------------------------------+---
    //   The formatted location.
    //
    //-------------------------------------------------------------------------

    public static String decodeMinihubLocation(MinihubLocation minihub)
    {
        //   Get the channel location information to put into a format usuable
        //   message.
        //
        String resourceString = "";
        Object arguments0[] = new Object[1];
        Object arguments2[] = new Object[2];

        String unknown = EventResource.getString("EV_COMPONENT_LOC_UNKNOWN");

        arguments0[0] =
            Integer.toString(minihub.getChannel());

        int channelType = minihub.getMinihubType().getValue();

        if (channelType == 2)
        {
            // Drive Side.
            //
            resourceString =
                MessageFormat.format(
                    EventResource.getString("EV_COMPONENT_LOC_DRIVE_SIDE"),
                    arguments0);
        } else if (channelType == 1)
        {
            // Host Side.
            //
            arguments2[0] = ControllerInfo.getControllerSlotName(minihub.getControllerSlot());
            arguments2[1] = Integer.toString(minihub.getChannel());

            resourceString =
                MessageFormat.format(
                    EventResource.getString("EV_COMPONENT_LOC_HOST_SIDE"),
                    arguments2);
        } else
        {
            // The minihub field holds an SFP port number here.
            // Create a string similar to "Tray 99,SFP Slot 3"
            resourceString =
                decodeTray(minihub.getTray())
                    + EventResource.getGlobalString("SPECIAL_CHAR_COMMA")
                    + EventResource.getString("EV_COMPONENT_LOC_SFP_SLOT")
                    + minihub.getControllerSlot();
        }

        return resourceString;
    }

    //--------------------------------------------------------------------------
    //
    // Data Members
    //
    //--------------------------------------------------------------------------

    private static ResourceBundle m_USASCIIResource = null;

    // Line length for formatting raw data.
    //
    private static final int LINE_LENGTH = 16;
    private static final int CONTROLLER_TRAY = -1;
    private static ResourceBundle m_InternationalResource = null;
    private static String EVENT_STRINGS_AUTO_LOCATION = "zaltevo.v1153api1.sam.util.EventStringsAuto";

    private static final String[] m_Priorities =
        {"EV_PRIORITY_CRITICAL",
            "EV_PRIORITY_INFO"};

    private static final String[] m_Categories =
        {"EV_CATEGORY_UNKNOWN",
            "EV_CATEGORY_ERROR",
            "EV_CATEGORY_FAILURE",
            "EV_CATEGORY_COMMAND",
            "EV_CATEGORY_NOTIFICATION",
            "EV_CATEGORY_STATE_CHANGE",
            "EV_CATEGORY_HOST_ENTRY",
            "EV_CATEGORY_GENERAL"};

    private static final String[] m_ComponentTypes =
        {"EV_COMPONENT_TYPE_UNKNOWN",
            "EV_COMPONENT_TYPE_DRIVE",
            "EV_COMPONENT_TYPE_CONTROLLER",
            "EV_COMPONENT_TYPE_BATTERY",
            "EV_COMPONENT_TYPE_FAN",
            "EV_COMPONENT_TYPE_MINI_HUB",
            "EV_COMPONENT_TYPE_POWER_SUPPLY",
            "EV_COMPONENT_TYPE_ENCLOSURE",
            "EV_COMPONENT_TYPE_ENV_CARD",
            "EV_COMPONENT_TYPE_UPS",
            "EV_COMPONENT_TYPE_CHIP",
            "EV_COMPONENT_TYPE_VOLUME",
            "EV_COMPONENT_TYPE_VOL_GROUP",
            "EV_COMPONENT_TYPE_TEMP_SENSOR",
            "EV_COMPONENT_TYPE_PORT_CRU",
            "EV_COMPONENT_TYPE_CHANNEL",
            "EV_COMPONENT_TYPE_INTERCONNECT_CRU",
            "EV_COMPONENT_TYPE_SUPPORT_CRU",
            "EV_COMPONENT_TYPE_ALARM",
            "EV_COMPONENT_TYPE_CHANNEL_PORT",
            "EV_COMPONENT_TYPE_SFP_PORT",
            "EV_COMPONENT_TYPE_HOST_BOARD",
            "EV_COMPONENT_TYPE_NEW_FORMAT",
            "EV_COMPONENT_TYPE_CTLR_SFP",
            "EV_COMPONENT_TYPE_CTLR_SOC",
            "EV_COMPONENT_TYPE_INITIATOR",
            "EV_COMPONENT_TYPE_TARGET",
            "EV_COMPONENT_TYPE_ISNS_SERVER"};

    // Component type values, in the same order as m_ComponentTypes.
    //
    private static final int[] m_ComponentTypeEnums =
        {0,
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
            6,
            16,
            17,
            18,
            19,
            20,
            21,
            22,
            23,
            24,
            25,
            26,
            27};
}
