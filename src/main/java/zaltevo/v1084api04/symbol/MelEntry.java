package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/** @brief MelEntryData descriptor. */
public class MelEntry implements XDRType, SYMbolAPIConstants {
	/** Generated serial version UID. */
	private static final long serialVersionUID = 1L;
	/** The unique sequence number for this event. */
	private long sequenceNumber;
	/** The type of event that has occurred. */
	private int eventType;
	/** The timestamp for this event. */
	private long timeStamp;
	/** The general category of this event. */
	private EventCategory category;
	/** The specific component type for this event. */
	private EventComponentType componentType;
	/** Identifies the container and component for this event. */
	private ComponentLocation componentLocation;
	/**
	 * Determines if the componentLocation structure contains valid information
	 * for this event.
	 */
	private boolean locationValid;
	/** The priority of this event. */
	private EventPriority priority;
	/** The source controller for this event. */
	private int eventSourceController;
	/** The ASC key of (possible) SCSI errors. */
	private int ASC;
	/** The ASCQ key of (possible) SCSI errors. */
	private int ASCQ;
	/** The sense key of (possible) SCSI errors. */
	private int senseKey;
	/** The raw sense data for (possible) SCSI errors. */
	private byte[] rawData;
	/**
	 * The extended location of a component if the componentLocation field is
	 * too small.
	 */
	private ExtendedComponentLocation extComponentLocation;
	/** DACstore information for controller components. */
	private EventControl controlParams;

	/** Object constructor. */
	public MelEntry() {
		category = new EventCategory();
		componentType = new EventComponentType();
		componentLocation = new ComponentLocation();
		priority = new EventPriority();
		extComponentLocation = new ExtendedComponentLocation();
		controlParams = new EventControl();
	}

	/** Performs a shallow copy of an MelEntry structure. */
	public MelEntry(MelEntry src) {
		sequenceNumber = src.sequenceNumber;
		eventType = src.eventType;
		timeStamp = src.timeStamp;
		category = src.category;
		componentType = src.componentType;
		componentLocation = src.componentLocation;
		locationValid = src.locationValid;
		priority = src.priority;
		eventSourceController = src.eventSourceController;
		ASC = src.ASC;
		ASCQ = src.ASCQ;
		senseKey = src.senseKey;
		rawData = src.rawData;
		extComponentLocation = src.extComponentLocation;
		controlParams = src.controlParams;
	}

	/**
	 * @return The unique sequence number for this event
	 */
	public long getSequenceNumber() {
		return sequenceNumber;
	}

	/**
	 * @param sequenceNumber
	 *            - The unique sequence number for this event
	 */
	public void setSequenceNumber(long sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}

	/**
	 * @return The type of event that has occurred
	 */
	public int getEventType() {
		return eventType;
	}

	/**
	 * @param eventType
	 *            - The type of event that has occurred
	 */
	public void setEventType(int eventType) {
		this.eventType = eventType;
	}

	/**
	 * @return The timestamp for this event
	 */
	public long getTimeStamp() {
		return timeStamp;
	}

	/**
	 * @param timeStamp
	 *            - The timestamp for this event
	 */
	public void setTimeStamp(long timeStamp) {
		this.timeStamp = timeStamp;
	}

	/**
	 * @return The general category of this event
	 */
	public EventCategory getCategory() {
		return category;
	}

	/**
	 * @param category
	 *            - The general category of this event
	 */
	public void setCategory(EventCategory category) {
		this.category = category;
	}

	/**
	 * @return The specific component type for this event
	 */
	public EventComponentType getComponentType() {
		return componentType;
	}

	/**
	 * @param componentType
	 *            - The specific component type for this event
	 */
	public void setComponentType(EventComponentType componentType) {
		this.componentType = componentType;
	}

	/**
	 * @return Identifies the container and component for this event
	 */
	public ComponentLocation getComponentLocation() {
		return componentLocation;
	}

	/**
	 * @param componentLocation
	 *            - Identifies the container and component for this event
	 */
	public void setComponentLocation(ComponentLocation componentLocation) {
		this.componentLocation = componentLocation;
	}

	/**
	 * @return Determines if the componentLocation structure contains valid
	 *         information for this event
	 */
	public boolean getLocationValid() {
		return locationValid;
	}

	/**
	 * @param locationValid
	 *            - Determines if the componentLocation structure contains valid
	 *            information for this event
	 */
	public void setLocationValid(boolean locationValid) {
		this.locationValid = locationValid;
	}

	/**
	 * @return The priority of this event
	 */
	public EventPriority getPriority() {
		return priority;
	}

	/**
	 * @param priority
	 *            - The priority of this event
	 */
	public void setPriority(EventPriority priority) {
		this.priority = priority;
	}

	/**
	 * @return The source controller for this event
	 */
	public int getEventSourceController() {
		return eventSourceController;
	}

	/**
	 * @param eventSourceController
	 *            - The source controller for this event
	 */
	public void setEventSourceController(int eventSourceController) {
		this.eventSourceController = eventSourceController;
	}

	/**
	 * @return The ASC key of (possible) SCSI errors
	 */
	public int getASC() {
		return ASC;
	}

	/**
	 * @param asc
	 *            - The ASC key of (possible) SCSI errors
	 */
	public void setASC(int asc) {
		ASC = asc;
	}

	/**
	 * @return The ASCQ key of (possible) SCSI errors
	 */
	public int getASCQ() {
		return ASCQ;
	}

	/**
	 * @param ascq
	 *            - The ASCQ key of (possible) SCSI errors
	 */
	public void setASCQ(int ascq) {
		ASCQ = ascq;
	}

	/**
	 * @return The sense key of (possible) SCSI errors
	 */
	public int getSenseKey() {
		return senseKey;
	}

	/**
	 * @param senseKey
	 *            - The sense key of (possible) SCSI errors
	 */
	public void setSenseKey(int senseKey) {
		this.senseKey = senseKey;
	}

	/**
	 * @return The raw sense data for (possible) SCSI errors
	 */
	public byte[] getRawData() {
		return rawData;
	}

	/**
	 * @param rawData
	 *            - The raw sense data for (possible) SCSI errors
	 */
	public void setRawData(byte[] rawData) {
		this.rawData = rawData;
	}

	/**
	 * @return The extended location of a component if the componentLocation
	 *         field is too small
	 */
	public ExtendedComponentLocation getExtComponentLocation() {
		return extComponentLocation;
	}

	/**
	 * @param extComponentLocation
	 *            - The extended location of a component if the componentLocation
	 *            field is too small
	 */
	public void setExtComponentLocation(
			ExtendedComponentLocation extComponentLocation) {
		this.extComponentLocation = extComponentLocation;
	}

	/**
	 * @return DACstore information for controller components
	 */
	public EventControl getControlParams() {
		return controlParams;
	}

	/**
	 * @param controlParams
	 *            - DACstore information for controller components
	 */
	public void setControlParams(EventControl controlParams) {
		this.controlParams = controlParams;
	}

	/**
	 * Encode this structure with XDR.
	 * 
	 * @param stream
	 *            the XDR stream to encode into
	 */
	@Override
	public void xdrEncode(XDROutputStream stream) throws RPCError {
		int total_sz = stream.prepareLength();
		stream.putLong(sequenceNumber);
		stream.putInt(eventType);
		stream.putLong(timeStamp);
		category.xdrEncode(stream);
		componentType.xdrEncode(stream);
		componentLocation.xdrEncode(stream);
		stream.putBoolean(locationValid);
		priority.xdrEncode(stream);
		stream.putInt(eventSourceController);
		stream.putInt(ASC);
		stream.putInt(ASCQ);
		stream.putInt(senseKey);
		stream.putVariableOpaque(rawData);
		extComponentLocation.xdrEncode(stream);
		controlParams.xdrEncode(stream);
		stream.setLength(total_sz);
	}

	/**
	 * Decode this structure with XDR.
	 * 
	 * @param stream
	 *            the XDR stream to decode from
	 */
	@Override
	public void xdrDecode(XDRInputStream stream) throws RPCError {
		int end = stream.getInt() + stream.getPosition();
		if (stream.getPosition() < end) {
			sequenceNumber = stream.getLong();
		}
		if (stream.getPosition() < end) {
			eventType = stream.getInt();
		}
		if (stream.getPosition() < end) {
			timeStamp = stream.getLong();
		}
		if (stream.getPosition() < end) {
			category.xdrDecode(stream);
		}
		if (stream.getPosition() < end) {
			componentType.xdrDecode(stream);
		}
		if (stream.getPosition() < end) {
			componentLocation.xdrDecode(stream);
		}
		if (stream.getPosition() < end) {
			locationValid = stream.getBoolean();
		}
		if (stream.getPosition() < end) {
			priority.xdrDecode(stream);
		}
		if (stream.getPosition() < end) {
			eventSourceController = stream.getInt();
		}
		if (stream.getPosition() < end) {
			ASC = stream.getInt();
		}
		if (stream.getPosition() < end) {
			ASCQ = stream.getInt();
		}
		if (stream.getPosition() < end) {
			senseKey = stream.getInt();
		}
		if (stream.getPosition() < end) {
			rawData = stream.getVariableOpaque();
		}
		if (stream.getPosition() < end) {
			extComponentLocation.xdrDecode(stream);
		}
		if (stream.getPosition() < end) {
			controlParams.xdrDecode(stream);
		}
		stream.skip(end - stream.getPosition());
	}
}
