package zaltevo.v0914api00.sam.util;

import zaltevo.v0914api00.sam.SamResource;
import zaltevo.v0914api00.sam.jal.Convert;
import zaltevo.v0914api00.symbol.ChannelLocation;
import zaltevo.v0914api00.symbol.ComponentLocation;
import zaltevo.v0914api00.symbol.ExtendedComponentLocation;
import zaltevo.v0914api00.symbol.MelEntry;
import zaltevo.v0914api00.symbol.MinihubLocation;
import zaltevo.v0914api00.symbol.TraySlot;
import zaltevo.v0914api00.symbol.UnicodeTranslator;
import zaltevo.v0914api00.symbol.UserAssignedLabel;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/** Utility class to provide ways to get Event Strings out of an MelEntry object.
  */
public class EventUtil {

    private static ResourceBundle m_USASCIIResource = null;

    private static final int LINE_LENGTH = 16;  // row width passed to Convert.toHexWithFormat
    private static final int CONTROLLER_TRAY = -1;

    private static final String[] m_Priorities = {
                    EventResource.getString("EV_PRIORITY_CRITICAL"),
                    EventResource.getString("EV_PRIORITY_INFO") };

    private static final String[] m_Categories = {
                    EventResource.getString("EV_CATEGORY_UNKNOWN"),
                    EventResource.getString("EV_CATEGORY_ERROR"),
                    EventResource.getString("EV_CATEGORY_FAILURE"),
                    EventResource.getString("EV_CATEGORY_COMMAND"),
                    EventResource.getString("EV_CATEGORY_NOTIFICATION"),
                    EventResource.getString("EV_CATEGORY_STATE_CHANGE"),
                    EventResource.getString("EV_CATEGORY_HOST_ENTRY"),
                    EventResource.getString("EV_CATEGORY_GENERAL") };

    private static final String[] m_ComponentTypes = {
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
                    EventResource.getString("EV_COMPONENT_TYPE_CHANNEL"),
                    EventResource.getString("EV_COMPONENT_TYPE_INTERCONNECT_CRU"),
                    EventResource.getString("EV_COMPONENT_TYPE_SUPPORT_CRU"),
                    EventResource.getString("EV_COMPONENT_TYPE_ALARM"),
                    EventResource.getString("EV_COMPONENT_TYPE_CHANNEL_PORT"),
                    EventResource.getString("EV_COMPONENT_TYPE_SFP_PORT"),
                    EventResource.getString("EV_COMPONENT_TYPE_HOST_BOARD"),
                    EventResource.getString("EV_COMPONENT_TYPE_NEW_FORMAT"),
                    EventResource.getString("EV_COMPONENT_TYPE_CTLR_SFP"),
                    EventResource.getString("EV_COMPONENT_TYPE_CTLR_SOC")};

    // Component type values, parallel to m_ComponentTypes
    private static final int[] m_ComponentTypeEnums = {
        0, 1, 8, 9, 3, 4, 2, 10, 7, 11, 12, 13, 14, 5, 15, 6, 16, 17, 18,
        19, 20, 21, 22, 23, 24
    };

    /** Given an MEL entry, get the priority string
     * @param entry To retrieve the priority from
     */
    public static String getEventPriority(MelEntry entry){
        int ordinal = entry.getPriority().getValue();
        if (ordinal >= 0 && ordinal < m_Priorities.length){
            return m_Priorities[ordinal];
        }

        return EventResource.getString("EV_PRIORITY_UNKNOWN");
    }

    /** Given an MEL entry, get the complete component type string
     * @param melEntry MELEntry to retrieve the component type from
     */
    public static String getComponentType(MelEntry melEntry) {
        int comptype = melEntry.getComponentType().getValue();

        for (int i=0; i<m_ComponentTypes.length; i++) {
            if (m_ComponentTypeEnums[i] == comptype) {
                return m_ComponentTypes[i];
            }
        }
        return m_ComponentTypes[0];
    }

    /** Given an MEL entry get the complete description string.  Makes a call to getEventType on the entry
     * @param melEntry The entry to retrieve the description from
     */
    public static String getDescription (MelEntry melEntry){
        String descriptionString = null;
        String tokenKey = null;
        String description = null;

        //Get the resource bundle String based on a token.
        String eventType = EventUtil.getEventType(melEntry);
        tokenKey = EventResource.getString("EV_DESCRIPTION_");      //Token equivalent
        description = EventResource.getString(tokenKey + eventType);

        if (description.length() == 0){
            descriptionString = EventResource.getString("EV_DESCRIPTION_UNKNOWN");
        }
        else {
            descriptionString = description;
        }

        return descriptionString;
    }

    /** Given an MEL entry get the complete description string (which includes more about the subject).  Makes a call to getEventType on the entry
     * @param melEntry The entry to retrieve the description from
     */
    public static String getTotalDescription (MelEntry melEntry){
        String descriptionString = null;
        String tokenKey = null;
        String description = null;

        //Get the resource bundle String based on a token.
        tokenKey = EventResource.getString("EV_DESCRIPTION_");      //Token equivalent
        description = EventResource.getString(tokenKey + EventUtil.getEventType(melEntry));

        if (description.length() == 0){
            descriptionString = EventResource.getString("EV_DESCRIPTION_UNKNOWN");
        }
        else {
            descriptionString = description + "\n" +
            EventResource.getString("EV_DETAIL_HEADER_COMP_TYPE") +
            EventUtil.getComponentType(melEntry) + "\n" +
            EventResource.getString("EV_DETAIL_HEADER_COMP_LOCATION") +
            EventUtil.getComponentLocation(melEntry);
        }

        return descriptionString;
    }

    /** A static method to get the formatted and complete USASCII string description
     * @param melEntry Entry of which to retrieve the USASCII description
     */
    public static String getUSASCIIDescription (MelEntry melEntry){
        String descriptionString = null;
        String tokenKey = null;
        String description = null;

        if (m_USASCIIResource == null){
            m_USASCIIResource = ResourceBundle.getBundle("zaltevo.v0914api00.sam.util.EventStrings", Locale.US);
        }

        //Get the resource bundle String based on a token.
        try{
            tokenKey = m_USASCIIResource.getString("EV_DESCRIPTION_");
            description = m_USASCIIResource.getString(tokenKey + EventUtil.getEventType(melEntry));
        }
        catch(MissingResourceException mre){
            description = "";
        }

        if (description.length() == 0){
            try{
                descriptionString = m_USASCIIResource.getString("EV_DESCRIPTION_UNKNOWN");
            }
            catch(MissingResourceException mre){
                    descriptionString = "";
                }
        }
        else {
            //Tab-indented continuation lines for multiline formatted output.
            descriptionString = description + "\n\t" +
            EventResource.getString("EV_DETAIL_HEADER_COMP_TYPE") +
            EventUtil.getComponentType(melEntry) + "\n\t" +
            EventResource.getString("EV_DETAIL_HEADER_COMP_LOCATION") +
            EventUtil.getComponentLocation(melEntry);
        }

        return descriptionString;
    }

    /** Given an MEL entry get the ASC and ASCQ in a string representation
     * @param melEntry The entry to get the ASC and ASCQ for
     */
    public static String getAscAscq(MelEntry melEntry){
        String ascAscqString = null;

        int skey = melEntry.getSenseKey();
        int asc = melEntry.getASC();
        int ascq = melEntry.getASCQ();

        ascAscqString = Integer.toHexString(skey) +
            SamResource.getGlobalString("SPECIAL_CHAR_SLASH") + Integer.toHexString(asc) +
            SamResource.getGlobalString("SPECIAL_CHAR_SLASH") + Integer.toHexString(ascq);

        return ascAscqString;
    }

    /** Gets the raw data for an MEL entry as a hex string formatted with LINE_LENGTH per row
     * @param mel MelEntry to get the String representation from
     */
    public static String getRawData(MelEntry mel){
        String rawData = null;
        byte raw[] = mel.getRawData();

        rawData = Convert.toHexWithFormat(raw, LINE_LENGTH);
        return rawData;
    }

    public static String getRawDataCommaDelimit(MelEntry mel, int initial_offset){
        String rawData = null;
        byte raw[] = mel.getRawData();

        rawData = Convert.toHex(raw, initial_offset, raw.length);
        return rawData;
    }

    /** A static method to get the string name of the controller that reported the given event
     * @param melEntry The event entry to get the data from.  Returns a string
     */
    public static String getEventSourceController(MelEntry melEntry){
        String eventSourceController = null;
        int controller = melEntry.getEventSourceController();

        if(controller == 1){
            eventSourceController = EventResource.getString("EV_COMPONENT_LOC_CONT_A");
        }
        else if(controller == 2){
            eventSourceController = EventResource.getString("EV_COMPONENT_LOC_CONT_B");
        }
        else{
            eventSourceController = EventResource.getString("EV_COMPONENT_LOC_UNKNOWN");
        }

        return eventSourceController;
    }

    /** Get component location info on an MEL entry
     * @param melEntry to retrieve the component location from
     */
    public static String getComponentLocation(MelEntry melEntry){
        String componentLocString = EventResource.getString("EV_COMPONENT_LOC_UNKNOWN");
        ComponentLocation cl = melEntry.getComponentLocation();
        int eventComponentType = cl.getEventComponentType().getValue();
        Object[] ctlrSfpMsgArgs = new Object[4];
        Object[] socMsgArgs = new Object[5];

        ExtendedComponentLocation componentLocation =  melEntry.getExtComponentLocation();
        
        switch (componentLocation.getExtLocType().getValue()) {
        
        case 0:
            // No extended location: fall back to the event component location
            if(!melEntry.getLocationValid()){
                return EventResource.getString("EV_COMPONENT_LOC_UNKNOWN");
            }

            /* 
             * Decode the Event Component Location Field
             */
            switch (eventComponentType) {
            case 0: // unknown
                componentLocString = (String) EventResource.getString("EV_COMPONENT_LOC_UNKNOWN");
                break;
            case 1: // drive
                componentLocString = decodeTraySlot(cl.getDriveLoc());
                break;
            case 2: // power supply
                componentLocString = decodeTray(cl.getPowerSupplyTray());
                break;
            case 3: // fan
                componentLocString = decodeTray(cl.getFanTray());
                break;
            case 4: // minihub
                componentLocString = decodeMinihubLocation(cl.getMinihubLoc());
                break;
            case 7: // ESM
                componentLocString = decodeTray(cl.getEsmTray());
                break;
            case 8: // controller
                TraySlot cntlrSlot = cl.getControllerLoc();
                if (cntlrSlot.getSlot() == 0) {
                    componentLocString = EventResource.getString("EV_COMPONENT_LOC_CONT_A");
                } else if (cntlrSlot.getSlot() == 1) {
                        componentLocString = EventResource.getString("EV_COMPONENT_LOC_CONT_B");
                    }
                break;
            case 10: // enclosure
                componentLocString = decodeTray(cl.getEnclosureTray());
                break;
            case 9: // battery
                componentLocString = decodeTray(cl.getBatteryTray());
                break;
            case 11: // UPS
                componentLocString = EventResource.getString("EV_COMPONENT_LOC_NA");
                break;
            case 12: // chip
                componentLocString = decodeTraySlot(cl.getChipLoc());
                break;
            case 13: // volume
                {
                    UserAssignedLabel usLabel = cl.getLabel();
                    componentLocString = EventResource.getString("EV_COMPONENT_VOLUME") +
                        UnicodeTranslator.getString(usLabel.getValue());
                }
                break;
            case 14: // volume group
                {
                    int groupNumber = cl.getGroupNumber();
                    componentLocString = EventResource.getString("EV_COMPONENT_LOC_GROUP") + groupNumber;
                }
                break;
            case 5: // temperature sensor
                componentLocString = decodeTray(cl.getTempSensorTray());
                break;
            case 15: // port CRU
                componentLocString = decodeTray(cl.getPortCruTray());
                break;
            case 6: // channel
                componentLocString = decodeChannelLocation(cl.getChannelLoc(), EventUtil.getEventType(melEntry));
                break;
            case 16: // interconnect CRU
                componentLocString = decodeTraySlot(cl.getInterconnectCruLocation());
                break;
            case 17: // support CRU
                componentLocString = decodeTraySlot(cl.getSupportCruLocation());
                break;
            case 18: // alarm
                componentLocString = decodeTraySlot(cl.getAlarmLocation());
                break;
            case 19: // channel port
                {
                    int port = cl.getChannelPort();
                    componentLocString = EventResource.getString("EV_COMPONENT_LOC_DRIVE_CHANNEL_PORT") +
                        port;
                }
                break;
            case 20: // SFP port
                componentLocString = decodeTraySlot(cl.getSfpLocation());
                break;
            case 21: // host board
                componentLocString = EventResource.getString("EV_COMPONENT_LOC_HOST_BOARD");
                break;
            case 22: // new format
                componentLocString = EventResource.getString("EV_COMPONENT_LOC_UNKNOWN");
                break;
            case 23: // controller SFP
                int SfpControllerType=cl.getCtlrSfpLocation().getChannelType().getValue();
                int SfpControllerWhich=cl.getCtlrSfpLocation().getControllerSlot();
                if (SfpControllerWhich == 1) {
                    ctlrSfpMsgArgs[0] = "A";
                } else if (SfpControllerWhich == 2) {
                    ctlrSfpMsgArgs[0] = "B";
                }
                if(SfpControllerType==0) {
                    ctlrSfpMsgArgs[1] = EventResource.getString("EV_CHANNEL_TYPE_HOST");
                } else if(SfpControllerType==1) {
                    ctlrSfpMsgArgs[1] = EventResource.getString("EV_CHANNEL_TYPE_DRIVE");
                }
                ctlrSfpMsgArgs[2] = Integer.toString(cl.getCtlrSfpLocation().getChannel());
                ctlrSfpMsgArgs[3] = Integer.toString(cl.getCtlrSfpLocation().getSfpPort());
                componentLocString = MessageFormat.format(EventResource.getString("EV_COMPONENT_LOC_CONTROLLER_SFP"), ctlrSfpMsgArgs);
                break;
            case 24: // controller SOC
                int SocControllerType=cl.getSocLocation().getChannelType().getValue();
                int SocControllerWhich=cl.getSocLocation().getControllerSlot();
                if (SocControllerWhich == 1) {
                    socMsgArgs[0] = "A";
                } else if (SocControllerWhich == 2) {
                    socMsgArgs[0] = "B";
                }
                if(SocControllerType==0) {
                    socMsgArgs[1] = EventResource.getString("EV_CHANNEL_TYPE_HOST");
                } else if(SocControllerType==1) {
                    socMsgArgs[1] = EventResource.getString("EV_CHANNEL_TYPE_DRIVE");
                }
                socMsgArgs[2] = Integer.toString(cl.getSocLocation().getChannel());
                socMsgArgs[3] = Integer.toString(cl.getSocLocation().getSoc());
                socMsgArgs[4] = Integer.toString(cl.getSocLocation().getPort());
                componentLocString = MessageFormat.format(EventResource.getString("EV_COMPONENT_LOC_CONTROLLER_SOC"), socMsgArgs);
                break;
            }
            break;
        case 1: // tray
            componentLocString = decodeTray(componentLocation.getCompTray());
            break;
        case 2: // tray and slot
            componentLocString = decodeTraySlot(componentLocation.getCompTraySlot());
            break;
        case 3: // minihub
            componentLocString = decodeMinihubLocation( componentLocation.getCompMinihubLoc());
            break;
        case 4: // channel
            componentLocString = decodeChannelLocation( componentLocation.getCompChannelLoc(), EventUtil.getEventType(melEntry));
            break;
        case 5: // volume label
            UserAssignedLabel ual = cl.getLabel();
            componentLocString = (EventResource.getString("EV_COMPONENT_VOLUME") + UnicodeTranslator.getString(ual.getValue()));
            break;
        }

        return componentLocString;
    }
    
    /** Takes the raw TraySlot field = int tray, slot and returns a readable string
     * @param ts The TraySlot field
     */
    public static String decodeTraySlot( TraySlot ts ){
        String componentLocString = null;
        Object[] msgArgs = new Object[2];
        
        if (ts.getTray() == CONTROLLER_TRAY) {
            componentLocString = EventResource.getString("EV_COMPONENT_LOC_CONT_TRAY");
        } else {
            msgArgs[0] = Integer.toString(ts.getTray());
            msgArgs[1] = Integer.toString(ts.getSlot());
            componentLocString = MessageFormat.format(EventResource.getString("EV_COMPONENT_LOC_TRAY_SLOT"), msgArgs);
        }
        
        return componentLocString;
    }
    
    /** Takes the int field from the bytes of the int Type Tray Field returns a readable string
     * @param tray The data to return a String for
     */
    public static String decodeTray( int tray ){
        String componentLocString = null;
        
        if (tray == CONTROLLER_TRAY) {
            componentLocString = EventResource.getString("EV_COMPONENT_LOC_CONT_TRAY");
        }
        else {
            componentLocString = EventResource.getString("EV_COMPONENT_LOC_TRAY") + tray;
        }
        
        return componentLocString;
    }

    /** Given an MEL entry, get the string representation of its sequence number
     * @param melEntry MelEntry to retrieve the sequence number from
     */
    public static String getSequenceNumber(MelEntry melEntry){
        String sequenceString = Long.toString(melEntry.getSequenceNumber());

        return sequenceString;
    }

    /** Given an MEL entry, get the event type as an upper case hex string
     * @param melEntry Type string to retrieve
     */
    public static String getEventType(MelEntry melEntry){
        String eventType = null;
        int eventTypeInt = melEntry.getEventType();
        eventType = Integer.toHexString(eventTypeInt);
        eventType = eventType.toUpperCase();

        return eventType;
    }

    /** Given an MEL entry get the event category as a string
     * @param melEntry MelEntry to get the category from
     */
    public static String getEventCategory(MelEntry melEntry){

        int ordinal = melEntry.getCategory().getValue();

        if (ordinal >= 0 && ordinal < m_Categories.length){
            return m_Categories[ordinal];
        }
        else {
            return m_Categories[0]; // Unknown Category
        }
    }
    
    public static String decodeChannelLocation(ChannelLocation cl, String eventType) {

        String channel="";
        String channelList = "";
        String locString;
        Object[] msgArgs = new Object[1];
        int channelType;
    
        // each decimal digit of the index is listed as a channel number
        channelList = Integer.toString(cl.getIndex());
        if (channelList.length() > 0) {
            channel = channelList.substring(0,1);
            for (int i = 1; i < channelList.length(); i++) {
                msgArgs[0] = channelList.substring(i, i+1);
                channel = channel + 
                    MessageFormat.format(Resource.getString("EV_COMMA_SPACE_CHANNEL_NUMBER"), msgArgs);
            }
         }
    
        msgArgs[0] = channel;
        locString = EventResource.getString("EV_COMPONENT_LOC_UNKNOWN");
        channelType = cl.getChannelType().getValue();
        if (eventType.equals("150F")) { // this event is always reported on the drive side
            locString = MessageFormat.format(EventResource.getString("EV_COMPONENT_LOC_DRIVE_SIDE"),
                                             msgArgs);
        } else {
            if (channelType == 1) {
                    locString = MessageFormat.format(EventResource.getString("EV_COMPONENT_LOC_DRIVE_SIDE"),
                                                     msgArgs);
            } else if (channelType == 0) { // channel type is host
                int which_controller = cl.getControllerSlot();
                if (which_controller == 1) {
                    locString = MessageFormat.format(EventResource.getString("EV_COMPONENT_LOC_HOST_SIDE_A"),
                                                     msgArgs);
                } else if (which_controller == 2) {
                    locString = MessageFormat.format(EventResource.getString("EV_COMPONENT_LOC_HOST_SIDE_B"),
                                                     msgArgs);
                } 
            }
        }
    
       return locString;
    }
    
    public static String decodeMinihubLocation(MinihubLocation mhloc) {
        Object[] msgArgs = new Object[1];
        String locString;
        int minihubType;
        int which_controller;
        
        locString = EventResource.getString("EV_COMPONENT_LOC_UNKNOWN");

        msgArgs[0]= Integer.toString(mhloc.getChannel());
        minihubType = mhloc.getMinihubType().getValue();
        if (minihubType == 2) { // drive side minihub
            locString = MessageFormat.format(EventResource.getString("EV_COMPONENT_LOC_DRIVE_SIDE"),
                                             msgArgs);
        } else if (minihubType == 1) { // host side minihub
            which_controller = mhloc.getControllerSlot();
            if (which_controller == 1) {
                locString = MessageFormat.format(EventResource.getString("EV_COMPONENT_LOC_HOST_SIDE_A"),
                                                 msgArgs);
            } else if (which_controller == 2) {
                locString = MessageFormat.format(EventResource.getString("EV_COMPONENT_LOC_HOST_SIDE_B"),
                                                 msgArgs);
            } 
        }
        return locString;
    }
}
