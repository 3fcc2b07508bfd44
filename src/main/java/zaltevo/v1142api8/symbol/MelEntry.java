/*
 * Holds one event record and serializes it as a length-framed XDR record. The record carries a
 * sequence number, an event type, a time stamp, a category, a component type, a component location
 * with a validity flag, a priority, a source controller, the ASC, ASCQ and senseKey values, raw
 * bytes, an extended location and control parameters. xdrEncode writes the fields in declaration
 * order between prepareLength and setLength. xdrDecode reads them back in the same order, skips
 * any field that falls past the framed end, then jumps to that end. MelEntryList encodes and
 * decodes arrays of these entries.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class MelEntry implements XDRType, SYMbolAPIConstants 
{
    private static final long serialVersionUID = 1L;
    public MelEntry() {}
    /**
     * Shallow copy: rawData and every nested object are shared with original. A later xdrDecode on
     * either object rewrites the shared category, componentType, componentLocation, priority,
     * extComponentLocation and controlParams instances in place.
     */
    public MelEntry(MelEntry original) {
        sequenceNumber = original.sequenceNumber;
        eventType = original.eventType;
        timeStamp = original.timeStamp;
        category = original.category;
        componentType = original.componentType;
        componentLocation = original.componentLocation;
        locationValid = original.locationValid;
        priority = original.priority;
        eventSourceController = original.eventSourceController;
        ASC = original.ASC;
        ASCQ = original.ASCQ;
        senseKey = original.senseKey;
        rawData = original.rawData;
        extComponentLocation = original.extComponentLocation;
        controlParams = original.controlParams;
    }
    private long sequenceNumber;
    private int eventType;
    private long timeStamp;
    public long getSequenceNumber() { return sequenceNumber; }
    public void setSequenceNumber(long value) { sequenceNumber = value; }
    public int getEventType() { return eventType; }
    public void setEventType(int value) { eventType = value; }
    public long getTimeStamp() { return timeStamp; }
    public void setTimeStamp(long value) { timeStamp = value; }

    /**
     * Like the other nested fields here, category starts as an empty instance because xdrDecode
     * decodes into it rather than creating one. Setting any of them to null makes encoding and
     * decoding throw NullPointerException.
     */
    private EventCategory category = new EventCategory();
    public EventCategory getCategory() { return category; }
    public void setCategory(EventCategory value) { category = value; }

    private EventComponentType componentType = new EventComponentType();
    public EventComponentType getComponentType() { return componentType; }
    public void setComponentType(EventComponentType value) { componentType = value; }

    private ComponentLocation componentLocation = new ComponentLocation();
    private boolean locationValid;
    public ComponentLocation getComponentLocation() { return componentLocation; }
    public void setComponentLocation(ComponentLocation value) { componentLocation = value; }
    public boolean getLocationValid() { return locationValid; }
    public void setLocationValid(boolean value) { locationValid = value; }

    private EventPriority priority = new EventPriority();
    private int eventSourceController;
    private int ASC;
    private int ASCQ;
    private int senseKey;
    /**
     * rawData starts null and is replaced by xdrDecode only when the record still has bytes left
     * at its position.
     */
    private byte[] rawData;
    public EventPriority getPriority() { return priority; }
    public void setPriority(EventPriority value) { priority = value; }
    public int getEventSourceController() { return eventSourceController; }
    public void setEventSourceController(int value) { eventSourceController = value; }
    public int getASC() { return ASC; }
    public void setASC(int value) { ASC = value; }
    public int getASCQ() { return ASCQ; }
    public void setASCQ(int value) { ASCQ = value; }
    public int getSenseKey() { return senseKey; }
    public void setSenseKey(int value) { senseKey = value; }
    public byte[] getRawData() { return rawData; }
    public void setRawData(byte[] value) { rawData = value; }

    private ExtendedComponentLocation extComponentLocation = new ExtendedComponentLocation();
    public ExtendedComponentLocation getExtComponentLocation() { return extComponentLocation; }
    public void setExtComponentLocation(ExtendedComponentLocation value) { extComponentLocation = value; }

    private EventControl controlParams = new EventControl();
    public EventControl getControlParams() { return controlParams; }
    public void setControlParams(EventControl value) { controlParams = value; }


    public void xdrEncode (XDROutputStream xdrs) throws RPCError 
    {
        int _base = xdrs.prepareLength();
        // sequenceNumber and timeStamp go out as longs and eventType as an int. xdrDecode must
        // read them with getLong, getInt and getLong in that same order, or every later field is
        // misaligned.
        xdrs.putLong(sequenceNumber);
        xdrs.putInt(eventType);
        xdrs.putLong(timeStamp);
        category.xdrEncode(xdrs);
        componentType.xdrEncode(xdrs);
        componentLocation.xdrEncode(xdrs);
        xdrs.putBoolean(locationValid);
        priority.xdrEncode(xdrs);
        xdrs.putInt(eventSourceController);
        xdrs.putInt(ASC);
        xdrs.putInt(ASCQ);
        xdrs.putInt(senseKey);
        // rawData is written as variable-length opaque data. xdrDecode assigns whatever
        // getVariableOpaque returns, so the old array is not written into.
        xdrs.putVariableOpaque(rawData);
        extComponentLocation.xdrEncode(xdrs);
        controlParams.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }
    public void xdrDecode (XDRInputStream xdrs) throws RPCError 
    {
        // _last is the stream position just after the record: the framed byte length read here
        // plus the position after that length word.
        int _last = xdrs.getInt() + xdrs.getPosition();
        // Every field is guarded by the same check. For instance, a record that ends after
        // timeStamp leaves category through controlParams as they were before the call.
        if (xdrs.getPosition() < _last) { {
            sequenceNumber = xdrs.getLong();
        } }
        if (xdrs.getPosition() < _last) { {
            eventType = xdrs.getInt();
        } }
        if (xdrs.getPosition() < _last) { {
            timeStamp = xdrs.getLong();
        } }
        if (xdrs.getPosition() < _last) { {
            category.xdrDecode(xdrs);
        } }
        if (xdrs.getPosition() < _last) { {
            componentType.xdrDecode(xdrs);
        } }
        if (xdrs.getPosition() < _last) { {
            componentLocation.xdrDecode(xdrs);
        } }
        if (xdrs.getPosition() < _last) { {
            locationValid = xdrs.getBoolean();
        } }
        if (xdrs.getPosition() < _last) { {
            priority.xdrDecode(xdrs);
        } }
        if (xdrs.getPosition() < _last) { {
            eventSourceController = xdrs.getInt();
        } }
        if (xdrs.getPosition() < _last) { {
            ASC = xdrs.getInt();
        } }
        if (xdrs.getPosition() < _last) { {
            ASCQ = xdrs.getInt();
        } }
        if (xdrs.getPosition() < _last) { {
            senseKey = xdrs.getInt();
        } }
        if (xdrs.getPosition() < _last) { {
            rawData = xdrs.getVariableOpaque();
        } }
        if (xdrs.getPosition() < _last) { {
            extComponentLocation.xdrDecode(xdrs);
        } }
        if (xdrs.getPosition() < _last) { {
            controlParams.xdrDecode(xdrs);
        } }
        // Consumes any bytes between the last field read and _last, so a longer record does not
        // leave the enclosing stream misaligned.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
