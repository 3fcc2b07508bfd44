package zaltevo.v0912api04.sam.util;

import zaltevo.v0912api04.sam.SamResource;
import zaltevo.v0912api04.sam.jal.Convert;
import zaltevo.v0912api04.symbol.ComponentLocation;
import zaltevo.v0912api04.symbol.ExtendedComponentLocation;
import zaltevo.v0912api04.symbol.MelEntry;
import zaltevo.v0912api04.symbol.TraySlot;
import zaltevo.v0912api04.symbol.UnicodeTranslator;
import zaltevo.v0912api04.symbol.UserAssignedLabel;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * This class will act as a utility to convert an MELEntry to a set of Strings
 * that are relevant for the MEL viewer.
 *
 */

public class EventUtil {

	// US English event strings, loaded on first use
	private static ResourceBundle m_USASCIIResource = null;

	private static final int LINE_LENGTH = 16; // 16 bytes per line

	private static final int CONTROLLER_TRAY = -1; // Tray value to indicate
												   // that the location is a controller tray

	private static final String[] m_Priorities = {(EventResource.getString("EV_PRIORITY_CRITICAL")),
													(EventResource.getString("EV_PRIORITY_INFO"))};

	private static final String [] m_Categories = {(EventResource.getString("EV_CATEGORY_UNKNOWN")),
												   (EventResource.getString("EV_CATEGORY_ERROR")),
												   (EventResource.getString("EV_CATEGORY_FAILURE")),
												   (EventResource.getString("EV_CATEGORY_COMMAND")),
												   (EventResource.getString("EV_CATEGORY_NOTIFICATION")),
												   (EventResource.getString("EV_CATEGORY_STATE_CHANGE")),
												   (EventResource.getString("EV_CATEGORY_HOST_ENTRY")),
												   (EventResource.getString("EV_CATEGORY_GENERAL"))};
	/**
	 * This array contains the component types that are displayed in the MEL and must match
	 * the enumeration assignments given in the JAL component type enumeration. Because the
	 * JAL component type enumerations can overlap with the same values in different groups
	 * this needs to be deterministc, and must be specified.
	 */
    private static final String [] m_ComponentTypes = {(EventResource.getString("EV_COMPONENT_TYPE_UNKNOWN")),
    												   (EventResource.getString("EV_COMPONENT_TYPE_DRIVE")),
    												   (EventResource.getString("EV_COMPONENT_TYPE_CONTROLLER")),
													   (EventResource.getString("EV_COMPONENT_TYPE_BATTERY")),
													   (EventResource.getString("EV_COMPONENT_TYPE_FAN")),
													   (EventResource.getString("EV_COMPONENT_TYPE_MINI_HUB")),
													   (EventResource.getString("EV_COMPONENT_TYPE_POWER_SUPPLY")),
													   (EventResource.getString("EV_COMPONENT_TYPE_ENCLOSURE")),
													   (EventResource.getString("EV_COMPONENT_TYPE_ENV_CARD")),
													   (EventResource.getString("EV_COMPONENT_TYPE_UPS")),
													   (EventResource.getString("EV_COMPONENT_TYPE_CHIP")),
													   (EventResource.getString("EV_COMPONENT_TYPE_VOLUME")),
													   (EventResource.getString("EV_COMPONENT_TYPE_VOL_GROUP")),
													   (EventResource.getString("EV_COMPONENT_TYPE_TEMP_SENSOR")),
													   (EventResource.getString("EV_COMPONENT_TYPE_PORT_CRU")),
													   (EventResource.getString("EV_COMPONENT_TYPE_CHANNEL"))};



    private static final int [] m_ComponentTypeEnums = {0,  //unknown
    													1,  //drive
    													8,  //controller
    													9,	//battery
    													3,  //fan
    													4,  //mini_hub
    													2,  //power supply
    													10, //enclosure
    													7,  //env card
    													11, //ups
    													12,  //chip
    													13,  //volume
    													14,  //volgroup
    													5,  //temp sensor
    													15, //port CRU
    													6}; //channel

    /**
     * Generates an "Priority:" for the specified mel entry
     * @param entry MEL entry to geet the priority from
     * @return string containing the priority value
     */
    static public String getEventPriority(MelEntry entry) {
    	String priority;
    	int priorityStrIndex;

    	priorityStrIndex = entry.getPriority().getValue();

    	if ((priorityStrIndex < 0) || (priorityStrIndex >= m_Priorities.length)) {
    	    priority = EventResource.getString("EV_PRIORITY_UNKNOWN");
    	} else {
    		priority = m_Priorities[priorityStrIndex];
    	}

    	return priority;
    }


    /**
     * Generates a "Component Type:" for the specified mel entry
     * @param entry MEL entry to geet the component type from
     * @return string containing the component type string
     */
    static public String getComponentType(MelEntry entry) {
    	String componentType = m_ComponentTypes[0];

    	int componentTypeInt;

    	componentTypeInt = entry.getComponentType().getValue();

    	for (int counter = 0; counter < m_ComponentTypes.length; counter++) {
    		if (m_ComponentTypeEnums[counter] == componentTypeInt) {
    			componentType = m_ComponentTypes[counter];
    			break;
    		}
    	}

    	return componentType;

    }

    /**
     * Generates the description for the mel entry
     * @param entry MEL entry to generate for
     * @return String containing the generated description for the mel entry
     */
 	static public String getDescription(MelEntry entry) {
		String description;
		String resourceEntry;

		resourceEntry = (EventResource.getString("EV_DESCRIPTION_"));

		// Build the string
		resourceEntry += getEventType(entry);
		description =(EventResource.getString(resourceEntry));

		if (description.length() == 0) {
			description = (EventResource.getString("EV_DESCRIPTION_UNKNOWN"));
		}

		return description;
 	}

    /**
     * Generates the 'total' description for the mel entry, which conveys all of the message
     * string passed in from the SYM layer, plus appends the component type and the location
     * of the event.
     * @param entry MEL entry to generate for
     * @return String containing the generated description for the mel entry
     */
 	static public String getTotalDescription(MelEntry entry) {
		String description;
		String temp;
		String resourceEntry;

		resourceEntry = (EventResource.getString("EV_DESCRIPTION_"));
			// Build the string
			resourceEntry += getEventType(entry);
			description =(EventResource.getString(resourceEntry));

			if (description.length() == 0) {
				description = (EventResource.getString("EV_DESCRIPTION_UNKNOWN"));
			} else {
				temp = description + (new String("\n"));
				temp += (EventResource.getString("EV_DETAIL_HEADER_COMP_TYPE")) + getComponentType(entry);
				temp += (new String("\n")) + (new String(EventResource.getString("EV_DETAIL_HEADER_COMP_LOCATION"))) +
						getComponentLocation(entry);
				description = temp;
			}

		return description;
 	}

 	static public String getUSASCIIDescription(MelEntry entry) {
		String description = "";
		String temp;
		String resourceEntry;


		if(m_USASCIIResource==null)
			m_USASCIIResource = ResourceBundle.getBundle("zaltevo.v0912api04.sam.util.EventStrings",
                                                         Locale.US);



			// Build the string
			try
			{
                resourceEntry = m_USASCIIResource.getString("EV_DESCRIPTION_");
				resourceEntry += getEventType(entry);
				description = m_USASCIIResource.getString(resourceEntry);
			}
			catch(MissingResourceException e)
			{
                description = "";
			}


			if (description.length() == 0) {
				try
				{
					description = m_USASCIIResource.getString("EV_DESCRIPTION_UNKNOWN");
				}
				catch(MissingResourceException e)
				{
                    description = "";
				}
			} else {
				temp = description + (new String("\n\t"));
				temp += (EventResource.getString("EV_DETAIL_HEADER_COMP_TYPE")) + getComponentType(entry);
				temp += (new String("\n\t")) + (new String(EventResource.getString("EV_DETAIL_HEADER_COMP_LOCATION"))) +
						getComponentLocation(entry);
				description = temp;
			}

		return description;


 	}



    /**
     * Generates an "ASC / ASCQ:" for the specified mel entry
     * @param entry MEL entry to get the asc/ascq from
     * @return string containing the asc/ascq
     */
    static public String getAscAscq(MelEntry entry) {
    	String result;
    	int senseKey;
    	int asc;
    	int ascq;


    	senseKey = entry.getSenseKey();
    	asc = entry.getASC();
    	ascq = entry.getASCQ();

    	StringBuffer hexSenseKey = new StringBuffer(Integer.toHexString(senseKey));
    	StringBuffer hexASC = new StringBuffer(Integer.toHexString(asc));
    	StringBuffer hexASCQ = new StringBuffer(Integer.toHexString(ascq));

    	result = hexSenseKey.toString() + SamResource.getGlobalString("SPECIAL_CHAR_SLASH") +
		  		 hexASC.toString() + SamResource.getGlobalString("SPECIAL_CHAR_SLASH") +
		  		 hexASCQ.toString();


    	return result;
    }


    /**
     * Generates the "Raw Data" string for the specified mel entry
     * @param entry MEL entry to get the raw data from
     * @return string containing the raw data
     */
    static public String getRawData(MelEntry entry) {
    	String result = null;
    	byte[] rawDataBytes = null;

    	rawDataBytes = entry.getRawData();

    	result = Convert.toHexWithFormat(rawDataBytes, LINE_LENGTH);

    	return result;
    }

    /**
     * Generates the "Raw Data" string for the specified mel entry, but the difference between this method and the
     * previous one is that this starts at the given index and returns the data in a hex comma delimited form.
     *
     * @param entry MEL entry to get the raw data from
     * @param startIndex index of the first byte to include
     * @return string containing the raw data
     */
    static public String getRawDataCommaDelimit(MelEntry entry, int startIndex) {
    	String result = null;
    	byte[] rawDataBytes = null;

    	rawDataBytes = entry.getRawData();

    	result = Convert.toHex(rawDataBytes, startIndex, rawDataBytes.length);

    	return result;
    }

    /**
     * Generates the "Event Source Controller:" for the specified mel entry
     * @param entry MEL entry to get the source from
     * @return string containing the source controller designation
     */
    static public String getEventSourceController(MelEntry entry) {

    	String controllerSource = "";

    	int evtSource = entry.getEventSourceController();

    	if (evtSource == 1) { // controller A
    		controllerSource = EventResource.getString("EV_COMPONENT_LOC_CONT_A");
    	} else if (evtSource == 2) { // controller B
    		controllerSource = EventResource.getString("EV_COMPONENT_LOC_CONT_B");
    	} else {
    		controllerSource = EventResource.getString("EV_COMPONENT_LOC_UNKNOWN");
    	}


    	return controllerSource;
    }


    /**
     * Generates a "Component Location:" for the specified mel entry
     * @param entry MEL entry to geet the location for
     * @return string containing the description of the location
     */
    static public String getComponentLocation(MelEntry entry) {
    	String location = null;
    	int value;
    	Object[] args = new Object[1]; // Common to be used for MessageFormat calls

    	// Init
    	location = (EventResource.getString("EV_COMPONENT_LOC_UNKNOWN"));

    	//Get values that will be needed throughout the decode of the enclosure location
    	 ComponentLocation componentLocation = entry.getComponentLocation();
    	 value = componentLocation.getEventComponentType().getValue();
    	 // Common channel string in case it is needed
    	 String channelNumbers = "";
		 ExtendedComponentLocation extComponentLocation = entry.getExtComponentLocation();

    	 if (!entry.getLocationValid()) {
    	 	return (EventResource.getString("EV_COMPONENT_LOC_UNKNOWN"));
	    }


    	// Determine the type to get extended values and format properly
    	switch (value) {
    		case 0 : { // undefined
    			location = (EventResource.getString("EV_COMPONENT_LOC_UNKNOWN"));
    			break;
    		}
    		case 1 : { // drive
    			location = decodeTraySlot(componentLocation.getDriveLoc());
    			break;
    		}
    		case 9 : { // battery
    			location = decodeTray(componentLocation.getBatteryTray());
    			break;
    		}
    		case 3 : { // fan
    			location = decodeTraySlot(extComponentLocation.getCompTraySlot());
    			break;
    		}
    		case 4 : { // mini hub
				args[0] = Integer.toString(componentLocation.getMinihubLoc().getChannel());
    			int minihubType = componentLocation.getMinihubLoc().getMinihubType().getValue();
				if (minihubType == 2) { // drive side
	    			location = MessageFormat.format(EventResource.getString("EV_COMPONENT_LOC_DRIVE_SIDE"), args);
				} else if(minihubType == 1) { // host side
					int controllerSlot = componentLocation.getMinihubLoc().getControllerSlot();
					if (controllerSlot == 1) {
						location =  MessageFormat.format(EventResource.getString("EV_COMPONENT_LOC_HOST_SIDE_A"), args);
					} else if(controllerSlot == 2) {
						location =  MessageFormat.format(EventResource.getString("EV_COMPONENT_LOC_HOST_SIDE_B"), args);
					}
				} else {
					location =  decodeTray(componentLocation.getMinihubLoc().getTray()) +
							    SamResource.getGlobalString("SPECIAL_CHAR_COMMA") +
								EventResource.getString("EV_COMPONENT_LOC_SFP_SLOT") +
								componentLocation.getMinihubLoc().getControllerSlot();
				}
    			break;
    		}
    		case 2 : { // power supply
    			location = decodeTraySlot(extComponentLocation.getCompTraySlot());
    			break;
    		}

    		case 10 : { // enclosure
    			location = decodeTray(componentLocation.getEnclosureTray());
    			break;
    		}
    		case 7 : { // env card
    			location = decodeTraySlot(extComponentLocation.getCompTraySlot());
    			break;
    		}
    		case 11 : { // ups
    			location = EventResource.getString("EV_COMPONENT_LOC_NA");
    			break;
    		}
    		case 12 : { // chip
    			location = decodeTraySlot(componentLocation.getChipLoc());
    			break;
    		}
    		case 13 : { // volume
    			UserAssignedLabel accessVolLabel = componentLocation.getLabel();
				location = (EventResource.getString("EV_COMPONENT_VOLUME")) +
						UnicodeTranslator.getString(accessVolLabel.getValue());
    			break;
    		}
    		case 14 : { // volume group
	    		int groupNumber = componentLocation.getGroupNumber();
	    		location = (EventResource.getString("EV_COMPONENT_LOC_GROUP")) + groupNumber;
    			break;
    		}
			case 5 : { // temperature sensor
    			location = decodeTray(componentLocation.getTempSensorTray());
    			break;
    		}
			case 15 : { // port CRU
    			location = decodeTray(componentLocation.getPortCruTray());
    			break;
    		}
    		case 6 : { // channel
    			int length;
    			int counter;
    			String channelNum = Integer.toString(componentLocation.getChannelLoc().getIndex());

    			//Build the string that will have the formated list of channel numbers
    			length = channelNum.length();
    			if (length > 0) {
    				channelNumbers = channelNum.substring(0, 1);
	    			for (counter = 1; counter < length; counter ++) {
	    				args[0] = channelNum.substring(counter, counter + 1);
	    				channelNumbers += MessageFormat.format(Resource.getString("EV_COMMA_SPACE_CHANNEL_NUMBER"), args);
	    			}
    			}

    			args[0] = channelNumbers; // The string that list all of the channels that are represented

    			int channelType = componentLocation.getChannelLoc().getChannelType().getValue();

    			if (getEventType(entry).equals("150F")) {
    				location = MessageFormat.format(EventResource.getString("EV_COMPONENT_LOC_DRIVE_SIDE"), args);
    			} else if (channelType == 1){ // drive side channel
	    			location = MessageFormat.format(EventResource.getString("EV_COMPONENT_LOC_DRIVE_SIDE"), args);
				} else if (channelType == 0) { // host side channel
					int controllerSlot = componentLocation.getChannelLoc().getControllerSlot();
					if (controllerSlot == 1) {
						location =  MessageFormat.format(EventResource.getString("EV_COMPONENT_LOC_HOST_SIDE_A"), args);
					} else if(controllerSlot == 2) {
						location =  MessageFormat.format(EventResource.getString("EV_COMPONENT_LOC_HOST_SIDE_B"), args);
					}
				}
    			break;
    		}

			case 8 : { // controller
    			TraySlot controLoc = componentLocation.getControllerLoc();
    			if (controLoc.getSlot() == 0) {
    				location = EventResource.getString("EV_COMPONENT_LOC_CONT_A");
    			} else if (controLoc.getSlot() == 1) {
    				location = EventResource.getString("EV_COMPONENT_LOC_CONT_B");
    			}
    			break;
    		}
    		default : {
    			break;
    		}
    	}
    	return location;
    }

    /**
     * Decodes the specified component location based on the tray/slot access requirement given a
     * tray/slot location.
     */
    static public String decodeTraySlot(TraySlot tsDevIden) {
		String location = null;
		Object[] args = new Object[2];

		if (tsDevIden.getTray() == CONTROLLER_TRAY) {
			location =  EventResource.getString("EV_COMPONENT_LOC_CONT_TRAY");
		} else {
			args[0] = Integer.toString(tsDevIden.getTray());
			args[1] = Integer.toString(tsDevIden.getSlot());
	    	location = MessageFormat.format(EventResource.getString("EV_COMPONENT_LOC_TRAY_SLOT"), args);

		}

		return location;
    }

    /**
     * Decodes the specified component location based on the tray access required given a
     * tray location.
     */
    static public String decodeTray(int tray) {
    	String result = null;


		if (tray == CONTROLLER_TRAY) {
			result = EventResource.getString("EV_COMPONENT_LOC_CONT_TRAY");
		} else {
			result = (EventResource.getString("EV_COMPONENT_LOC_TRAY")) + tray;
		}

		return result;
    }

    /**
     * Obtain the event sequence number
     */
    static public String getSequenceNumber(MelEntry entry)
    {
    	return (Long.toString(entry.getSequenceNumber()));
    }

    /**
     * Obtain the event type
     */
    static public String getEventType(MelEntry entry)
    {
    	return (Integer.toHexString(entry.getEventType()).toUpperCase());
    }

    /**
     * Obtain the event category
     */
    static public String getEventCategory(MelEntry entry)
    {
    	String category;
    	int categoryStrIndex;

    	categoryStrIndex = entry.getCategory().getValue();

    	if ((categoryStrIndex < 0) || (categoryStrIndex >= m_Categories.length)) {
    	    category = m_Categories[0];
    	} else {
    		category = m_Categories[categoryStrIndex];
    	}

    	return category;

    }
}
