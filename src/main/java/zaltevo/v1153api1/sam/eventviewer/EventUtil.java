/*
 * Turns MEL event entries into display text for the event viewer: priority, category, component
 * type, description and component location. It also filters an EventCache by priority and
 * visibility. OEM override values in each entry's control parameters are consulted first; the
 * event's own defaults apply when the override is accept-default or the OEM priority is -1. Text
 * comes from the package Resource bundle, keyed by names such as the EV_DESCRIPTION_ prefix
 * followed by the event type in upper-case hex. Location decoding branches first on the extended
 * location type and otherwise falls back to the legacy component location, delegating to the tray,
 * tray-slot, channel, minihub and relative-location helpers. All members are static, and the only
 * mutable state is the lazily loaded US-locale bundle.
 */
package zaltevo.v1153api1.sam.eventviewer;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.factory.SoftwareComponentID;
import zaltevo.v1153api1.factory.VariationFactory;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.Utilities;
import zaltevo.v1153api1.symbol.ChannelLocation;
import zaltevo.v1153api1.symbol.ComponentLocation;
import zaltevo.v1153api1.symbol.ComponentRelativeLocation;
import zaltevo.v1153api1.symbol.Convert;
import zaltevo.v1153api1.symbol.EventComponentType;
import zaltevo.v1153api1.symbol.EventControlOverride;
import zaltevo.v1153api1.symbol.EventPriority;
import zaltevo.v1153api1.symbol.ExtendedComponentLocation;
import zaltevo.v1153api1.symbol.MelEntry;
import zaltevo.v1153api1.symbol.MinihubLocation;
import zaltevo.v1153api1.symbol.ParentRelativeLocation;
import zaltevo.v1153api1.symbol.TraySlot;
import zaltevo.v1153api1.symbol.UnicodeTranslator;
import zaltevo.v1153api1.symbol.UserAssignedLabel;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Level;

public class EventUtil {
	
	/**
	 * US-locale copy of the event strings bundle. It is null until the first call to
	 * getUSASCIIDescription loads it, and later calls reuse it.
	 */
	private static ResourceBundle m_USASCIIResource = null;
		
	private static final int LINE_LENGTH = 16;
	/**
	 * Tray sentinels: -1 and 100 are matched by decodeTray, decodeTraySlot and
	 * decodeComponentRelativeLocation, which then produce controller-tray or unknown-tray text
	 * instead of a tray number.
	 */
	private static final int CONTROLLER_TRAY = -1;
	private static final int TRAY_LOC_UNKNOWN = 100;
	
	/**
	 * Category names, indexed directly by the event category value 0 through 7 and resolved once
	 * when the class loads. getEventCategory falls back to entry 0 for anything outside that
	 * range.
	 */
	private static final String[] m_Categories = {
		Resource.getString("EV_CATEGORY_UNKNOWN"),
		Resource.getString("EV_CATEGORY_ERROR"), 
		Resource.getString("EV_CATEGORY_FAILURE"), 
		Resource.getString("EV_CATEGORY_COMMAND"), 
		Resource.getString("EV_CATEGORY_NOTIFICATION"), 
		Resource.getString("EV_CATEGORY_STATE_CHANGE"), 
		Resource.getString("EV_CATEGORY_HOST_ENTRY"), 
		Resource.getString("EV_CATEGORY_GENERAL")
	};	

	/**
	 * Component type names, paired by index with m_ComponentTypeEnums below; both arrays hold 40
	 * entries. Lookups search the enum array for the raw type value and return the string at the
	 * same index, so value 8 sits at index 2 and yields the controller string.
	 */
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
		Resource.getString("EV_COMPONENT_TYPE_CACHE_BACKUP_DEVICE"),
		Resource.getString("EV_COMPONENT_TYPE_DRAWER"),
		Resource.getString("EV_COMPONENT_TYPE_RELATIVE"),
		Resource.getString("EV_COMPONENT_TYPE_SCHEDULE"),
		Resource.getString("EV_COMPONENT_TYPE_ASYNC_MIRROR_GROUP"),
		Resource.getString("EV_COMPONENT_TYPE_DISK_POOL"),
		Resource.getString("EV_COMPONENT_TYPE_PIT"),
		Resource.getString("EV_COMPONENT_TYPE_PIT_CONSISTENCY_GROUP"),
		Resource.getString("EV_COMPONENT_TYPE_CGPIT"),
		Resource.getString("EV_COMPONENT_TYPE_CGVIEW"),
		Resource.getString("EV_COMPONENT_TYPE_FLASH_CACHE")
	};
	
	// component type values, index-aligned with m_ComponentTypes
	private static final int[] m_ComponentTypeEnums = {
		0, 1, 8, 9, 3, 4, 2, 10, 7, 11,
		12, 13, 14, 5, 15, 6, 16, 17, 18, 19, 20, 21,
		22, 23, 24, 25, 26, 27, 28, 29, 33, 34,
		35, 36,
		37, 38, 
		39, 40,
		41, 42
	};

	/**
	*  Determine the string description of the MelEntry Priority value
	*
	*  @param  event  the MelEntry from which to get the priority
	*  @return String text corresponding to the event priority
	*/
	public static String getEventPriority(MelEntry event) {
		
		String text = Resource.getString("EV_PRIORITY_UNKNOWN");
		// The priority is read through getEventPriorityValue, so an OEM override wins. Negative
		// values, and any value other than 0, 1, 5 or 7, keep the unknown text.
		int priority = getEventPriorityValue (event);
		if (priority < 0) {
			return Resource.getString("EV_PRIORITY_UNKNOWN");
		}
		
		switch (priority) {
			case 0: 	text = Resource.getString("EV_PRIORITY_CRITICAL"); break;
			case 1: text = Resource.getString("EV_PRIORITY_INFO"); break;
			case 5:		text = Resource.getString("EV_PRIORITY_WARNING"); break;
			case 7:		text = Resource.getString("EV_PRIORITY_DEBUG"); break;
		}
		
		return text;
	}
	
	/**
	*  Decides and returns the priority value for an event.
	*  The oemPriority, if set, overrides the event's own priority.
	*
	*  @param  event  the MelEntry from which to get the priority
	*/
	public static int getEventPriorityValue (MelEntry event) {
		// An OEM priority of -1 means no override, and only then is the event's own priority used.
		// For example, OEM -1 with event priority 5 returns 5, while OEM 0 returns 0 whatever the
		// event says.
		EventPriority ecp = event.getControlParams().getOemPriority();
		
		if (ecp.getValue() == -1) {
			ecp = event.getPriority();
		} 
		
		return ecp.getValue();
	}  
	
	/**
	*  Get the default visibility string after processing any OEM settings
	*
	*  @param  event  the MelEntry
	*  @return String default visibility string
	*/
	public static String getDefaultVisibility(MelEntry event) {

		// ACCEPT_DEFAULT with a false default returns the false text; with a true default it falls
		// through into the OVERRIDE_TO_TRUE case. Any other override value breaks out of the
		// switch and reaches the final false return.
		switch (event.getControlParams().getOemVisibility().getValue()) {
			case EventControlOverride.EVENT_CONTROL_ACCEPT_DEFAULT: 
				if (event.getControlParams().getDefaultVisibility() == false) {
					return Resource.getString("EV_CONTROL_DEFAULT_VISIBILITY_FALSE");
				}
			case EventControlOverride.EVENT_CONTROL_OVERRIDE_TO_TRUE:
				return Resource.getString("EV_CONTROL_DEFAULT_VISIBILITY_TRUE");
			default:
				break;
		}
		
		return Resource.getString("EV_CONTROL_DEFAULT_VISIBILITY_FALSE");
	}
	
	/**
	*  Get the default needs attention string after processing any OEM settings
	*
	*  @param  event  the MelEntry
	*  @return String default needs attention string
	*/
	public static String getDefaultNeedsAttention(MelEntry event) {
		
		// Same fall-through scheme as getDefaultVisibility: accept-default with a true default
		// drops into the true case, and unmatched override values end at the false return.
		switch (event.getControlParams().getOemNeedsAttention().getValue()) {
			case EventControlOverride.EVENT_CONTROL_ACCEPT_DEFAULT: 
				if (event.getControlParams().getDefaultNeedsAttention() == false) {
					return Resource.getString("EV_CONTROL_DEFAULT_NEEDS_ATTENTION_FALSE");
				}
			case EventControlOverride.EVENT_CONTROL_OVERRIDE_TO_TRUE:
				return Resource.getString("EV_CONTROL_DEFAULT_NEEDS_ATTENTION_TRUE");
			default: 
				break;
		}
		
		return Resource.getString("EV_CONTROL_DEFAULT_NEEDS_ATTENTION_FALSE");
	}
	
	/**
	*  Get the default send alert string after processing any OEM settings
	*
	*  @param  event  the MelEntry
	*  @return String default send alert string
	*/
	public static String getDefaultSendAlert(MelEntry event) {
		// Same fall-through scheme as getDefaultVisibility, applied to the OEM send-alert override
		// and the default send-alert flag.
		switch (event.getControlParams().getOemSendAlert().getValue()) {
			case EventControlOverride.EVENT_CONTROL_ACCEPT_DEFAULT: 
				if (event.getControlParams().getDefaultSendAlert() == false) {
					return Resource.getString("EV_CONTROL_DEFAULT_SEND_ALERT_FALSE");
				}
			case EventControlOverride.EVENT_CONTROL_OVERRIDE_TO_TRUE:
				return Resource.getString("EV_CONTROL_DEFAULT_SEND_ALERT_TRUE");
			default: 
				break;
		}
		return Resource.getString("EV_CONTROL_DEFAULT_SEND_ALERT_FALSE");
	}

	/**
	*  Whether an alert is sent for the event, after processing any OEM settings
	*
	*  @param  event  the MelEntry
	*  @return true if the event is alertable
	*/
	public static boolean isAlertable(MelEntry event) {
		// Boolean form of the send-alert rules: accept-default defers to the event's default,
		// override-to-true forces true, and every other override value gives false.
		switch (event.getControlParams().getOemSendAlert().getValue()) {
			case EventControlOverride.EVENT_CONTROL_ACCEPT_DEFAULT:
				return event.getControlParams().getDefaultSendAlert();
			case EventControlOverride.EVENT_CONTROL_OVERRIDE_TO_TRUE:
				return true;
			default:
				return false;
		}
	}

	/**
	*  Whether the event makes the storage array need attention, after processing any OEM settings
	*
	*  @param  event  the MelEntry
	*  @return true if the event needs attention
	*/
	public static boolean isNeedsAttention(MelEntry event) {
		// Boolean form of the needs-attention rules: accept-default returns the default flag,
		// override-to-true returns true, and anything else returns false.
		switch (event.getControlParams().getOemNeedsAttention().getValue()) {
			case EventControlOverride.EVENT_CONTROL_ACCEPT_DEFAULT:
				return event.getControlParams().getDefaultNeedsAttention();
			case EventControlOverride.EVENT_CONTROL_OVERRIDE_TO_TRUE:
				return true;
			default:
				return false;
		}
	}

	/**
	*  Whether the number is a known MEL event type, that is one with an event description
	*
	*  @param  eventType  the MEL event type
	*  @return true if the event type is known
	*/
	public static boolean isValidMelEvent(int eventType) {
		// The key is the resource value of EV_DESCRIPTION_ plus the upper-case hex event type, the
		// same key shape getDescription builds; type 255 gives the suffix FF. A null or empty
		// lookup result marks the type as unknown.
		String key = Resource.getString("EV_DESCRIPTION_") + Integer.toHexString(eventType).toUpperCase();
		String description = Resource.getStringAllowTrace(key, false);
		return description != null && description.length() > 0;
	}

	/**
	 * Filters by priority only and ignores visibility overrides. The effective priority is the OEM
	 * priority unless that is -1. A priority argument of -1 selects events whose effective
	 * priority is any of the four known levels; any other argument requires an exact match.
	 */
	public static Vector getEventsFromCacheNoVisibilityCheck(EventCache cache, int priority) {
		Vector events = new Vector();
		
		// events are put in same order as they appear in their cache
		for (int i = 0; i < cache.size(); i++) {
			// The cache entries are cast to MelEntry, so the cache must hold only MelEntry
			// objects.
			MelEntry event = (MelEntry) cache.get(i);

			EventPriority ecp = event.getControlParams().getOemPriority();
			if (ecp.getValue() == -1) {
				ecp = event.getPriority();
			} 

			if (ecp.getValue() == priority) {
				events.add(event);
			}
			else if (priority == -1){
				// -1 requests events of any known priority
				switch (ecp.getValue()) {
					case EventPriority.EVENT_PRIORITY_CRITICAL:
					case EventPriority.EVENT_PRIORITY_INFO:
					case EventPriority.EVENT_PRIORITY_WARNING:
					case EventPriority.EVENT_PRIORITY_DEBUG:
						// No break follows, but the empty default ends the switch, so each event
						// is added at most once.
						events.add(event);
					default:
				}
			}	
		}
		return events;
	}


	/**
	*  Returns a vector of MelEntry objects that have been filtered 
	*  based on event priority and event visibility
	*
	*  @param  cache  the EventCache from which to filter objects
	*  @param  priority the requested priority level
	*  @return vector of MelEntries that meet visibility and priority criteria
	*/
	public static Vector getEventsFromCache(EventCache cache, int priority) {
		Vector events = new Vector();
		
		// events are put in same order
		for (int i = 0; i < cache.size(); i++) {
			MelEntry event = (MelEntry) cache.get(i);

			EventPriority ecp = event.getControlParams().getOemPriority();
			if (ecp.getValue() == -1) {
				ecp = event.getPriority();
			} 
			
			// Visibility decides eligibility before priority is compared. Accept-default requires
			// the entry's default visibility to be true, and override-to-true admits the event
			// whatever its default. Any other override value, such as override-to-false, drops the
			// event.
			switch (event.getControlParams().getOemVisibility().getValue()) {
				case EventControlOverride.EVENT_CONTROL_ACCEPT_DEFAULT: 
					if (ecp.getValue() == priority && event.getControlParams().getDefaultVisibility() == true) {
						events.add(event);
					}
					else if (priority == -1 && 
							event.getControlParams().getDefaultVisibility() == true){
						switch (ecp.getValue()) {
							case EventPriority.EVENT_PRIORITY_CRITICAL:
							case EventPriority.EVENT_PRIORITY_INFO:
							case EventPriority.EVENT_PRIORITY_WARNING:
							case EventPriority.EVENT_PRIORITY_DEBUG:
								events.add(event);
							default:
						}
					}	
					break;
				case EventControlOverride.EVENT_CONTROL_OVERRIDE_TO_TRUE:
					if (ecp.getValue() == priority) { 
						events.add(event);
					}
					else if (priority == -1){
						switch (ecp.getValue()) {
							case EventPriority.EVENT_PRIORITY_CRITICAL:
							case EventPriority.EVENT_PRIORITY_INFO:
							case EventPriority.EVENT_PRIORITY_WARNING:
							case EventPriority.EVENT_PRIORITY_DEBUG:
								events.add(event);
							default:
						}
					}
					break;
				default:
					
			}
		}
		return events;
	}

	/**
	 * Maps the OEM needs-attention override to text: 1, 2 and 3 become accept-default,
	 * override-to-true and override-to-false. Zero, negative or larger values keep the unknown
	 * text.
	 */
	public static String getOemNeedsAttention(MelEntry entry) {
		EventControlOverride visibility = entry.getControlParams().getOemNeedsAttention();
		String text = Resource.getString("EV_CONTROL_OVERRIDE_UNKNOWN");
		int value = visibility.getValue();
		if( value <= 0)
		{
			return text;
		}
		
		switch (value) {
			case 1: text = Resource.getString("EV_CONTROL_OVERRIDE_ACCEPT_DEFAULT"); break;
			case 2:		text = Resource.getString("EV_CONTROL_OVERRIDE_TO_TRUE"); break;
			case 3:		text = Resource.getString("EV_CONTROL_OVERRIDE_TO_FALSE"); break;
		}

		return text;

	}
	/**
	 * Returns the raw OEM visibility override value, without translating it to text.
	 */
	public static int getOemVisibilityStatus (MelEntry entry)
	{
		EventControlOverride visibility = entry.getControlParams().getOemVisibility();
		return visibility.getValue();

	}

	/**
	 * Applies the same value-to-text mapping as getOemNeedsAttention to the visibility override.
	 */
	public static String getOemVisibility(MelEntry entry) {
		EventControlOverride visibility = entry.getControlParams().getOemVisibility();
		String text = Resource.getString("EV_CONTROL_OVERRIDE_UNKNOWN");
		int value = visibility.getValue();
		if( value <= 0)
		{
			return text;
		}
		
		switch (value) {
			case 1: text = Resource.getString("EV_CONTROL_OVERRIDE_ACCEPT_DEFAULT"); break;
			case 2:		text = Resource.getString("EV_CONTROL_OVERRIDE_TO_TRUE"); break;
			case 3:		text = Resource.getString("EV_CONTROL_OVERRIDE_TO_FALSE"); break;
		}

		return text;

	}

	/**
	*  Return the component type specified in the MelEntry
	*
	*  @param      the MelEntry object
	*  @return     String text describing component type
	*/
	
	public static String getComponentType(MelEntry event) {
		int componentType = 0; 
		int compostionType = 0;
		EventComponentType compType = event.getComponentType();
		
		// relative locations carry the real component type inside
		if (compType.getValue() == EventComponentType.EVENT_COMP_TYPE_RELATIVE ) {
			// For the relative component type the real type is held in the relative location
			// record, so that nested value is looked up instead. A relative location whose inner
			// type is 1 is therefore shown with the drive string.
			compostionType = event.getComponentLocation()
								.getComponentRelativeLocation().getComponentType()
								.getValue();
			componentType = compostionType;		
		}	
		else {
			componentType = compType.getValue();			
		}
		
		// Linear search of the enum array; a type with no entry falls back to index 0, the unknown
		// string.
		for (int i= 0; i < m_ComponentTypes.length; i++) {
			if (m_ComponentTypeEnums[i] == componentType) {
				return (m_ComponentTypes[i]);
			}
		}
		return (m_ComponentTypes[0]);
	}
	
	/**
	*  Return the event description in this event
	*
	*  @param      the MelEntry object
	*  @return     String text describing event
	*/
	public static String getDescription(MelEntry event) {
		String description = null;
		// The prefix is itself read from the resource bundle and is then joined with the
		// upper-case hex type from getEventType.
		String base = Resource.getString("EV_DESCRIPTION_");
		String key = base + getEventType(event);
		
		// Lookup failures are traced at level 11 and swallowed, so the unknown description is
		// returned instead of an exception.
		try {
			description = Resource.getString(key);
		} catch (Exception e) {
			Trace.println(11, "Unable to find event string " + key);
		}
	
		if (description == null || description.length() == 0)  {
			description = Resource.getString("EV_DESCRIPTION_UKNOWN");
		}
		return description;
	}
	
	/**
	*  Return an event message with component information
	*
	*  @param      the MelEntry object
	*  @return     String message
	*/
	public static String getTotalDescription(MelEntry event) {
		String totalDescription = null;
		String base = Resource.getString("EV_DESCRIPTION_");
		String key = base + getEventType(event);
		String newLine = "\n";
		// This lookup is not wrapped in a try block. An empty description returns only the unknown
		// text, without the component lines.
		totalDescription = Resource.getString(key);
			
		if (totalDescription.length() == 0) {
			return Resource.getString("EV_DESCRIPTION_UNKNOWN"); 
		}
		else {
			// Parts are joined with a plain newline: the description, then the component type
			// header and value, then the location header and value.
			totalDescription = totalDescription + newLine;
			totalDescription = totalDescription + Resource.getString("EV_DETAIL_HEADER_COMP_TYPE") + getComponentType(event);
			totalDescription = totalDescription + newLine;
			totalDescription = totalDescription + Resource.getString("EV_DETAIL_HEADER_COMP_LOCATION") + getComponentLocation(event);
		}
		
		return totalDescription;
	}
	
	/**
	*  Return an event message with component and priority information, taking the
	*  description from the US locale resources
	*
	*  @param      the MelEntry object
	*  @return     String message
	*/
	public static String getUSASCIIDescription(MelEntry event) {
		String totalDescription = null;
		String key = null;
		String base = null;
		String newline = "\n\t";
		// Locale.US is requested whatever the default locale is, and the bundle is kept in the
		// static field for later calls.
		if (m_USASCIIResource == null) {
			m_USASCIIResource = ResourceBundle.getBundle("zaltevo.v1153api1.sam.eventviewer.EventStrings", Locale.US);
		}
		
		// A missing prefix or event key becomes an empty string, so the unknown-description branch
		// below handles it; a missing unknown key also ends as an empty string.
		try {
			base = m_USASCIIResource.getString("EV_DESCRIPTION_");
			key = base + getEventType(event);
			totalDescription = m_USASCIIResource.getString(key);
		}
		catch (MissingResourceException mre) {
			totalDescription = "";
		}
			
		if (totalDescription.length() == 0) {
			try {
				totalDescription = m_USASCIIResource.getString("EV_DESCRIPTION_UNKNOWN");
			}
			catch (MissingResourceException mre) {
				totalDescription = "";
			}
		}
		else {
			// Only the event description comes from the US bundle. The header labels and the type,
			// location and priority values still come from the default Resource, and the parts are
			// joined with newline-tab.
			totalDescription = totalDescription + newline;
			totalDescription = totalDescription + Resource.getString("EV_DETAIL_HEADER_COMP_TYPE") + getComponentType(event);
			totalDescription = totalDescription + newline;
			totalDescription = totalDescription + Resource.getString("EV_DETAIL_HEADER_COMP_LOCATION") + getComponentLocation(event);
			totalDescription = totalDescription + newline;
			totalDescription = totalDescription + Resource.getString("EV_DETAIL_HEADER_PRIORITY") + getEventPriority(event);
		}
		
		return totalDescription;
	}

	/**
	*  Return the string SenseKey/ASC/ASCQ text for this event
	*
	*  @param      the MelEntry object
	*  @return     String SenseKey/ASC/ASCQ
	*/
	public static String getAscAscq(MelEntry event) {
		// Each value is written in lower-case hex without padding and joined by the
		// SPECIAL_CHAR_SLASH global string. For example, sense key 6, ASC 0x29 and ASCQ 0 give the
		// pieces 6, 29 and 0.
		int senseKey = event.getSenseKey();
		int asc = event.getASC();
		int ascq = event.getASCQ();
		
		return Integer.toHexString(senseKey) + Resource.getGlobalString("SPECIAL_CHAR_SLASH") + 
				Integer.toHexString(asc) + Resource.getGlobalString("SPECIAL_CHAR_SLASH") + 
				Integer.toHexString(ascq);
	}
	
	/**
	*  Return the raw data portion of this event formatted 16 characters per line
	*
	*  @param      the MelEntry object
	*  @return     String delimited string of fixed length lines 
	*/	
	public static String getRawData(MelEntry event) {
		byte[] data = event.getRawData();
		
		// Formatting is delegated to Convert.toHexWithFormat with a line width of 16.
		return Convert.toHexWithFormat(data, 16);
	}
	
	/**
	*  Return the raw data portion of this event in hex, beginning at the given offset
	*
	*  @param      the MelEntry object, start number
	*  @return     String hex string of the raw data
	*/
	public static String getRawDataCommaDelimit(MelEntry event, int start) {

		byte[] data = event.getRawData();
		
		// Passes the caller's start offset and the full array length to Convert.toHex.
		return Convert.toHex(data, start, data.length);
	}

	/**
	*  Returns the location of the controller generating the event
	*
	*  @param  event  the MelEntry object
	*  @return text   the event source controller string
	*/
	public static String getEventSourceController (MelEntry event)
	{
		int slot = event.getEventSourceController();
		String text = "";
		
		// Only source controller values 1 and 2 are named through ControllerInfo; every other
		// value, including 0, gives the unknown text.
		if (slot == 1 || slot == 2)
		{
			text = MessageFormat.format(Resource.getString("EV_COMPONENT_LOC_CONT"), new Object[] {ControllerInfo.getControllerSlotName(slot)});
		} else
		{
			text = Resource.getString("EV_COMPONENT_LOC_UNKNOWN");
		}
		
		return text;
	}

	/**
	*  Determine the location of the component generating the event
	*
	*  @param  event  the MelEntry object
	*  @return text   the component location string
	*/
	public static String getComponentLocation(MelEntry event) {
		String text = null;
		ComponentLocation loc = event.getComponentLocation();
		int type = loc.getEventComponentType().getValue();
		Object[] arrayOfParms1 = new Object[4]; // parameters for the controller SFP location
		Object[] arrayOfParms2 = new Object[5]; // parameters for the controller SOC location
		// This is the default result. Any extended type outside 0 to 6, any legacy type with no
		// case below such as 30 to 32, and some sub-cases fall through without changing it.
		text = Resource.getString("EV_COMPONENT_LOC_UNKNOWN"); // for unknown

		ExtendedComponentLocation ext_loc = event.getExtComponentLocation();
		// The extended location type is checked first. Value 0 means none was supplied, and the
		// legacy component location type is then decoded instead.
		int extCompType = ext_loc.getExtLocType().getValue();

		switch (extCompType) {
			case 1: {
					text = decodeTray (ext_loc.getCompTray());
				}
				break;
			case 2:  { 
					text = decodeTraySlot(ext_loc.getCompTraySlot());
				}
				break;
			case 3: {
				MinihubLocation minihubLocation = ext_loc.getCompMinihubLoc();
			    text = decodeMinihubLocation(minihubLocation);
				}
				break;
			case 4:  {
					// The event type string is passed along so decodeChannelLocation can give type
					// 150F its own treatment.
					text = decodeChannelLocation (ext_loc.getCompChannelLoc(), getEventType(event));
				}
				break;
			case 5: {
					UserAssignedLabel vol = loc.getLabel();
					text = Resource.getString("EV_COMPONENT_VOLUME") + UnicodeTranslator.getString(vol.getValue());
				}
				break;
			case 6: {
					text = Resource.getString("EV_COMPONENT_PIT") + ext_loc.getPitSequence();
				}
				break;		
			case 0:  {
					// With no extended location, an event whose location is flagged invalid stops
					// here with the unknown text.
					if (!event.getLocationValid()) {
						text = Resource.getString("EV_COMPONENT_LOC_UNKNOWN");
					} else { // No extended location supplied, use old one	 
						switch (type) {
						case 0: 
							text = Resource.getString("EV_COMPONENT_LOC_UNKNOWN");
							break;
							case 1: {
								TraySlot driveLoc = loc.getDriveLoc();
								text = decodeTraySlot(driveLoc);
							}
							break;
						case 2: {
							// Types 2, 3 and 7 read tray and slot from the extended location
							// record rather than from the legacy location.
							text = decodeTraySlot (ext_loc.getCompTraySlot());
							}
							break;
						case 3:
						case 7: {
							text = decodeTraySlot (ext_loc.getCompTraySlot());
						}
						break;
						case 4:	 {
							MinihubLocation minihubLocation = loc.getMinihubLoc();
						    text = decodeMinihubLocation(minihubLocation);
						}
						break;
						case 5: {
							text = decodeTray(loc.getTempSensorTray());
							}
							break;
						case 6: {
							text = decodeChannelLocation (loc.getChannelLoc(), getEventType(event));
							}
							break;
						case 8: {
							TraySlot controllerLocation = loc.getControllerLoc();
							// Controller slot 0 is shown with the name ControllerInfo gives for
							// slot 1, and slot 1 with the name for slot 2. Any other slot keeps
							// the unknown text.
							if( controllerLocation.getSlot() == 0 )
							{
								text = MessageFormat.format(
									Resource.getString("EV_COMPONENT_LOC_CONT"), new Object[] {ControllerInfo.getControllerSlotName(1)});
							} else	if( controllerLocation.getSlot() == 1 )
							{
								text = MessageFormat.format(
									Resource.getString("EV_COMPONENT_LOC_CONT"), new Object[] {ControllerInfo.getControllerSlotName(2)});
							}
							}
							break;
						case 9: {
								text = decodeTray(loc.getBatteryTray());
							}
							break;
						case 10: {
							text = decodeTray(loc.getEnclosureTray());
							}
							break;			 
						case 11: {
							text = Resource.getString("EV_COMPONENT_LOC_NA");
							}
						 	break;
						case 12: {
							TraySlot chipLog = loc.getChipLoc();					
							text = decodeTraySlot(chipLog);
							}
							break;
						case 13: {
								UserAssignedLabel vol = loc.getLabel();
								text = Resource.getString("EV_COMPONENT_VOLUME") + UnicodeTranslator.getString(vol.getValue());
							 }
							 break;
						case 14: {
									int groupNumber = loc.getGroupNumber();
									text = Resource.getString("EV_COMPONENT_LOC_GROUP") + groupNumber;
							}
							break;
						case 15: {
									text = decodeTray(loc.getPortCruTray());
							}			
							break;
						case 16: {
									TraySlot interconnectCruLoc = loc.getInterconnectCruLocation();
									text =  decodeTraySlot(interconnectCruLoc);
							}	
							break;
						case 17: {
									TraySlot supportCruLoc = loc.getSupportCruLocation();
									text =  decodeTraySlot(supportCruLoc);
							}	
							break;
						case 18: {
									TraySlot alarmLoc = loc.getAlarmLocation();
									text =  decodeTraySlot(alarmLoc);
							}	
							break;
						case 19: {
								int port = loc.getChannelPort();
								text = Resource.getString("EV_COMPONENT_LOC_DRIVE_CHANNEL_PORT") + port;
							}
							break;
						case 20:
							{
								TraySlot sfpLoc = loc.getSfpLocation();
								text =  decodeTraySlot(sfpLoc);
							}
							break;
						case 21:
							{
								text = Resource.getString("EV_COMPONENT_LOC_HOST_BOARD");
							}
							break;
						case 22:
							{
								text = Resource.getString("EV_COMPONENT_LOC_UNKNOWN");	
							}
							break;
						case 23:
							{
								// Channel type 0 is labelled host and 1 is labelled drive. Any
								// other value leaves parameter 1 null, which MessageFormat renders
								// as the word null.
								int channelType = loc.getCtlrSfpLocation().getChannelType().getValue();
								arrayOfParms1[0] = ControllerInfo.getControllerSlotName(loc.getCtlrSfpLocation().getControllerSlot()); 
								if( channelType == 0 )
								{
									arrayOfParms1[1] = Resource.getString("EV_CHANNEL_TYPE_HOST");
								} else if( channelType == 1)
								{
									arrayOfParms1[1] = Resource.getString("EV_CHANNEL_TYPE_DRIVE");
								}
								arrayOfParms1[2] = Integer.toString(loc.getCtlrSfpLocation().getChannel());
								arrayOfParms1[3] = Integer.toString(loc.getCtlrSfpLocation().getSfpPort());
								text = MessageFormat.format(Resource.getString("EV_COMPONENT_LOC_CONTROLLER_SFP"), arrayOfParms1);
							}
							break;
						case 24:
							{
								// Same host or drive labelling as the SFP case, with SOC and port
								// numbers added as parameters 3 and 4.
								int channelType = loc.getSocLocation().getChannelType().getValue();
								arrayOfParms2[0] = ControllerInfo.getControllerSlotName(loc.getSocLocation().getControllerSlot()); 
							    if( channelType == 0)
								{
									arrayOfParms2[1] = Resource.getString("EV_CHANNEL_TYPE_HOST");
								}
							    else if( channelType == 1)
								{
									arrayOfParms2[1] = Resource.getString("EV_CHANNEL_TYPE_DRIVE");
								}
									arrayOfParms2[2] = Integer.toString(loc.getSocLocation().getChannel());
									arrayOfParms2[3] = Integer.toString(loc.getSocLocation().getSoc());
									arrayOfParms2[4] = Integer.toString(loc.getSocLocation().getPort());
									text = MessageFormat.format(Resource.getString("EV_COMPONENT_LOC_CONTROLLER_SOC"), arrayOfParms2);
							}
							break;
						case 25:
							{
									// Initiator and target names arrive as UTF-8 encoded bytes and
									// are decoded to text by Utilities.
									byte[] bytes = loc.getInitiatorLocation().getInitiatorName();
									text = Utilities.getStringFromUTF8EncodedBytes(bytes);
							}
							break;
						case 26:
							{
									byte[] bytes = loc.getTargetLocation().getTargetName(); 
									text = Utilities.getStringFromUTF8EncodedBytes(bytes);
							}
							break;
						case 27:
							{
                                    // The address is converted to text by SamUtilities, and the
                                    // TCP listen port is boxed for MessageFormat.
                                    String address = SamUtilities.getStringForSYMbolIpAddress(loc.getIsnsServerLocation().getIpAddress());									
									int listenPort = loc.getIsnsServerLocation().getTcpListenPort();		
									text = MessageFormat.format(Resource.getString("EV_COMPONENT_LOC_ISNS_SERVER"), new Object[] {address, Integer.valueOf(listenPort)});
							}
							break;
						case 28:
							{
									int tray = loc.getHostIoCardLocation().getControllerTray();
									int slot = loc.getHostIoCardLocation().getControllerSlot();
									text = MessageFormat.format(Resource.getString("EV_COMPONENT_LOC_TRAY_SLOT"), new Object[] {Integer.valueOf(tray), Integer.valueOf(slot)});	
							}
							break;
						case 29:
							{
									int cacheBackupDevice_slot = loc.getCacheBackupDeviceLocation().getCacheBackupDeviceSlot();
									int controller_slot = loc.getCacheBackupDeviceLocation().getControllerSlot();
									text = MessageFormat.format(Resource.getString("EV_COMPONENT_LOC_CACHE_BACKUP_DEVICE"), 
										new Object[] {Integer.toString(cacheBackupDevice_slot), ControllerInfo.getControllerSlotName(controller_slot)});
							}
							break;	
						case 33: {
								TraySlot drawerLoc = loc.getDrawerLocation();
								text =  decodeTraySlot(drawerLoc);	
							}
							break;
						case 34:
							{
								// Relative locations are decoded from the tray id, the component's
								// own position and its parent chain. Only the component types
								// listed in the switch below are decoded; other types keep the
								// unknown text.
								ComponentRelativeLocation compRelLoc = event.getComponentLocation().getComponentRelativeLocation();
								int tray_id = compRelLoc.getTrayId();
								int relative_position = compRelLoc.getRelativePosition();					  		
								int component_type = compRelLoc.getComponentType().getValue();
								ParentRelativeLocation[] array = compRelLoc.getParent();
								int num_parents = compRelLoc.getParentSize();
								
								// Tracing is checked first, so the type-name lookup and string
								// concatenation run only when level 11 INFO tracing is enabled.
								if (Trace.isTracing(11,Level.INFO)) {
									Trace.println(11,Level.INFO, "The component type is " +
										getComponentTypeString (component_type)); 
								}
								switch (component_type) {
									case 1:
									case 2:
									case 3:
									case 4:
									case 5:
									case 7:
									case 8:
									case 9:
									case 10:
									case 11:
									case 12:
									case 16:
									case 17:
									case 18:
									case 19:
									case 20:
									case 21:
									case 23:
									case 24:
									case 28:
									case 29:
									case 30:
									case 32:
									case 33:
										{
											text = decodeComponentRelativeLocation (array, num_parents, 
															tray_id, component_type,relative_position);
										}
										break;
									default:
										break;
								}	
							}
							break;
						case 35:
							{
									UserAssignedLabel schedule = loc.getSchedule();
									text = Resource.getString("EV_COMPONENT_VOLUME") + UnicodeTranslator.getString(schedule.getValue()); 
							}
							break;
						case 37:
							{
									int diskPoolID = loc.getDiskPool();
									text = Resource.getString("EV_COMPONENT_DISK_POOL") + diskPoolID; 
							}
							break;
						case 36:
							{
									UserAssignedLabel asyncMirrorGroup = loc.getAsyncMirrorGroup();
									text = Resource.getString("EV_COMPONENT_ASYNC_MIRROR_GROUP") + UnicodeTranslator.getString(asyncMirrorGroup.getValue()); 
							}
							break;
						case 38:
							{
									UserAssignedLabel pitLabel = loc.getPitLabel();
									text = Resource.getString("EV_COMPONENT_PIT") + UnicodeTranslator.getString(pitLabel.getValue()); 
							}
							break;
						case 39:
							{
									UserAssignedLabel cgLabel = loc.getCgLabel();
									text = Resource.getString("EV_COMPONENT_PIT_CONSISTENCY_GROUP") + UnicodeTranslator.getString(cgLabel.getValue()); 
							}
							break;
						case 40:
							{
									UserAssignedLabel cgPitLabel = loc.getCgPitLabel();
									text = Resource.getString("EV_COMPONENT_CGPIT") + UnicodeTranslator.getString(cgPitLabel.getValue()); 
							}
							break;
						case 41:
							{
									UserAssignedLabel cgViewLabel = loc.getCgViewLabel();
									text = Resource.getString("EV_COMPONENT_CGVIEW") + UnicodeTranslator.getString(cgViewLabel.getValue()); 
							}
							break;
						case 42:
							{
								text = Resource.getString("EV_COMPONENT_FLASH_CACHE");
							}
							break;
						}
					}
				break;
			}
		}	
		return text;	
	}
  
	/**
	 * Uses the same index-aligned search as getComponentType on a raw type value; unmatched values
	 * give entry 0.
	 */
	private static String getComponentTypeString (int componentType)
	{
		for (int i = 0; i < m_ComponentTypes.length; i++) {
			if (m_ComponentTypeEnums[i] == componentType) {
				return m_ComponentTypes[i];
			}
		}
		return m_ComponentTypes[0];
	}

	/**
	 * Builds a location string for a relative component. The controller tray yields only the
	 * controller-tray text. Otherwise the tray label or number comes first. With parents, each
	 * parent's type and mapped position is appended, then a slot or drawer label and the
	 * component's position. Without parents, type 10 shows only the tray, and other types add a
	 * slot with the unmapped position.
	 */
	private static String decodeComponentRelativeLocation(ParentRelativeLocation[] array,
		int num,
		int trayId,
		int componentType,
		int relativePosition) 
	{
		StringBuffer stringBuf = new StringBuffer();
		StringBuffer tmpBuf = new StringBuffer();
		int i = 0;
		String loc = null;
		int parentComponentType = 0;

		if (Trace.isTracing(11,Level.INFO)) {
			Trace.println(11,Level.INFO, "The parent size is  " + num); 
		}
		if( trayId == CONTROLLER_TRAY ){
			if (Trace.isTracing(11,Level.INFO)) {
				Trace.println(11,Level.INFO, "Controller Tray"); 
			}

			loc = Resource.getString("EV_COMPONENT_LOC_CONT_TRAY");
		} else {
			if( trayId == TRAY_LOC_UNKNOWN)
			{
				tmpBuf.append(Resource.getString("EV_COMPONENT_LOC_TRAY_UNKNOWN"));
			} else {
				tmpBuf.append(trayId);
			}	

			if( num > 0) // Add the parent information if exists
			{
				stringBuf.append(Resource.getString("EV_COMPONENT_LOC_TRAY"));
				stringBuf.append(tmpBuf);
	
				// Print out the parent information of the componentRelativeLocation
				for(i = num - 2; i >=0; i--)
				{
					// The loop starts at num - 2, so array[num - 1] is never appended; with num =
					// 3 it appends array[1] and then array[0].
					parentComponentType = array[i].getComponentType().getValue();
					stringBuf.append(Resource.getString("COMMA_SPACE"));
					stringBuf.append(getComponentTypeString(parentComponentType));
					stringBuf.append(Resource.getString("SPACE_CHARACTER"));
                    stringBuf.append(getComponentRelativePosition (parentComponentType, array[i].getRelativePosition()));
				}

				stringBuf.append(Resource.getString("COMMA_SPACE"));
				// Drawer components (type 33) get the drawer label; all others get the slot label.
				stringBuf.append((componentType == 33) ? 
					Resource.getString("EV_DRAWER_ID") :
						Resource.getString("EV_COMPONENT_LOC_SLOT_ALT"));
				// Use common symbol to figure out the drive slot
				if( componentType == 1 )
				{
					// Drive positions go through JALUtil with the DRIVE_LOCATION key and
					// controller positions through ControllerInfo, both skipping
					// getComponentRelativePosition; other types use the mapped position.
					stringBuf.append (JALUtil.getPositionName(relativePosition, "DRIVE_LOCATION", new String[0]));
				}
				else if( componentType == 8 )
				{
					stringBuf.append (ControllerInfo.getControllerSlotName( relativePosition));
				} else {
					stringBuf.append(getComponentRelativePosition (componentType, relativePosition));
				}
				loc = stringBuf.toString();
			} else {
				stringBuf.append(Resource.getString("EV_COMPONENT_LOC_TRAY"));
				stringBuf.append(tmpBuf);

				// Without parents, type 10 gets only the tray text, and other types append the raw
				// relativePosition with no remapping.
				if (componentType != 10) {
					stringBuf.append(Resource.getString("COMMA_SPACE"));
					stringBuf.append(Resource.getString("EV_COMPONENT_LOC_SLOT_ALT"));
					// Use common symbol to figure out the drive slot
					if( componentType == 1 )
					{
						stringBuf.append (JALUtil.getPositionName(relativePosition, "DRIVE_LOCATION", new String[0]));
					}
					else if( componentType == 8 )
					{
						stringBuf.append (ControllerInfo.getControllerSlotName( relativePosition));
					} else {
						stringBuf.append(relativePosition);
					}
				}
				loc = stringBuf.toString();
			}
		}

		if (Trace.isTracing(11,Level.INFO)) {
			Trace.println(11,Level.INFO, "The componnet location is  " + loc); 
		}
		return loc;
	}


	/**
	*  Parse detail for tray slot information
	*
	*  @param  slot  the tray slot in the detail record
	*  @return String text describing it
	*/
	public static String decodeTraySlot (TraySlot slot) {
		String text = null;
		Object[] arrayOfParms = new Object[2];

	 // Trays -1 and 100 replace the whole result, so the slot is not shown. Other trays format the
	 // tray number together with the drive slot name from DriveInfo.
	 if (slot.getTray() == CONTROLLER_TRAY) {
				text = Resource.getString("EV_COMPONENT_LOC_CONT_TRAY");
		} else if (slot.getTray() == TRAY_LOC_UNKNOWN) {
			text = Resource.getString("EV_COMPONENT_LOC_TRAY_UNKNOWN");
		} else {
			arrayOfParms[0] = Integer.valueOf(slot.getTray());
			arrayOfParms[1] = DriveInfo.getDriveSlotName(slot.getSlot());
			text = MessageFormat.format(Resource.getString("EV_COMPONENT_LOC_TRAY_SLOT"), arrayOfParms);
		}
 		return text;
	}
	
	/**
	*  Parse detail for tray information
	*
	*  @param  tray  the tray number in the detail record
	*  @return String text describing it
	*/
	public static String decodeTray (int tray) {
		String text = null;
		
		// For example, tray 3 gives the EV_COMPONENT_LOC_TRAY text followed by 3, while -1 and 100
		// give the controller-tray and unknown-tray text.
		if (tray == CONTROLLER_TRAY) {
			text = Resource.getString("EV_COMPONENT_LOC_CONT_TRAY");
		} else if (tray == TRAY_LOC_UNKNOWN) {
			text = Resource.getString("EV_COMPONENT_LOC_TRAY_UNKNOWN");
		} else {
			text = Resource.getString("EV_COMPONENT_LOC_TRAY") + tray;
		}
 		return text;
	}
	
	/**
	*  String conversion for event sequence number
	*
	*  @param  event  the MelEntry object
	*  @return String text describing sequence number
	*/
	public static String getSequenceNumber(MelEntry event) {
		return Long.toString(event.getSequenceNumber());
	}
	
	/**
	*  String conversion for event type
	*
	*  @param  event  the MelEntry object
	*  @return String upper-case hex text of the event type
	*/
	public static String getEventType(MelEntry event) {
		// Produces upper-case hex without padding, so 255 becomes FF. This string is the suffix of
		// every description key and is compared with 150F in decodeChannelLocation.
		return (Integer.toHexString(event.getEventType())).toUpperCase(); 
	}
	
	/**
	*  String conversion for event category
	*
	*  @param  event  the MelEntry object
	*  @return String text describing event category
	*/
	public static String getEventCategory(MelEntry event) {
		int idx = event.getCategory().getValue();
		
		// The bounds check keeps negative or out-of-range categories from indexing the array; they
		// map to entry 0.
		if (idx >= 0 && idx < m_Categories.length) {
			return (m_Categories[idx]);
		}
		return (m_Categories[0]);
	}
	
	/**
	*  String conversion for channel information portion of component location
	*
	*  @param  channel  the ChannelLocation object
	*  @param  eventType  the type of event in String.
	*  @return String text describing channel
	*/
	public static String decodeChannelLocation(ChannelLocation channel, String eventType) {
		String loc = "";
		String text = Resource.getString("EV_COMPONENT_LOC_UNKNOWN");
		int controllerSlot = 0;
		// The channel index is treated as a string of decimal digits. The first digit stands
		// alone, and each later digit is formatted through EV_COMMA_SPACE_CHANNEL_NUMBER and
		// appended, so index 12 gives 1 followed by the formatted 2.
		String strIndex = Integer.toString(channel.getIndex());

		if (strIndex.length() > 0) {
			loc = strIndex.substring(0,1);
			for (int i=1; i< strIndex.length(); i++) {
				loc = loc + MessageFormat.format(
				Resource.getString("EV_COMMA_SPACE_CHANNEL_NUMBER"), new Object[] {strIndex.substring(i,i+1)} );
			}
		}
		
		int type = channel.getChannelType().getValue();
		// Event type 150F is always labelled drive side, whatever the channel type. Otherwise type
		// 1 is drive side, type 0 is host side with the controller slot name, and any other type
		// keeps the unknown text.
		if (eventType.equals("150F"))
		{
			text = MessageFormat.format(Resource.getString("EV_COMPONENT_LOC_DRIVE_SIDE"), new Object[] {loc});			
		} else if (type == 1) {
			text = MessageFormat.format(Resource.getString("EV_COMPONENT_LOC_DRIVE_SIDE"), new Object[] {loc});			
		} else if (type == 0) {
			controllerSlot = channel.getControllerSlot();
			text = MessageFormat.format(Resource.getString("EV_COMPONENT_LOC_HOST_SIDE"), new Object[] {ControllerInfo.getControllerSlotName(controllerSlot), loc});						
		}
				
		return text;
	}
	
	/**
	*  String conversion for Minihub information portion of component location
	*
	*  @param  minihub  the MinihubLocation object
	*  @return String text describing the minihub location
	*/
	static public String decodeMinihubLocation(MinihubLocation minihub) {
		String text = Resource.getString("EV_COMPONENT_LOC_UNKNOWN");

		int type = minihub.getMinihubType().getValue();
		// Minihub type 2 shows the channel as drive side, and type 1 shows the controller slot
		// name and channel as host side. Any other type falls back to the tray text, a comma, the
		// SFP slot label and the controller slot number.
		if (type == 2)
		{
			text = MessageFormat.format(Resource.getString("EV_COMPONENT_LOC_DRIVE_SIDE"), new Object[] {Integer.valueOf(minihub.getChannel())});						
		}
		else if (type == 1)
		{
			int controllerSlot = minihub.getControllerSlot();
			text = MessageFormat.format(Resource.getString("EV_COMPONENT_LOC_HOST_SIDE"), new Object[] {ControllerInfo.getControllerSlotName(controllerSlot), Integer.valueOf(minihub.getChannel())});						
		}
		else
		{
			// Unknown so use tray and slot
			text = decodeTray(minihub.getTray()) + Resource.getGlobalString("SPECIAL_CHAR_COMMA") + Resource.getString("EV_COMPONENT_LOC_SFP_SLOT") + minihub.getControllerSlot();
		
		}
				
		return text;
	}

	/**
	*  Map relative position to be consistent with symbol as 
	*  different componentType got different start index
	*
	*  @param componentType  the component type
	*  @param relativePosition  the position index for the component
	*/
	private static  int getComponentRelativePosition(int componentType, int relativePosition) {
		int newposition = relativePosition;
		// Remapping applies only when VariationFactory reports the SW_FEATURE_MERCURY_SUPPORT
		// component present. Types 8, 9 and 33 then shift a nonzero position down by one, so 3
		// becomes 2 while 0 stays 0. In every other case the position is returned unchanged.
		if(VariationFactory.isComponentPresent(SoftwareComponentID.SW_FEATURE_MERCURY_SUPPORT)){

			switch (componentType) {
				case 8:
				case 9:
				case 33:
					if (relativePosition != 0) {
						newposition = relativePosition - 1;
					}
			}
		}
		return newposition ;
	}
}
