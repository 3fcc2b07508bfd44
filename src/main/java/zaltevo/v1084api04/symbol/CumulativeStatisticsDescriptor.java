/*
 * Names one object reference and one counter group type and serialises them as a length-prefixed
 * XDR record, object reference first. On decode each field is read only while the stream is still
 * short of the record's end. A shorter record therefore leaves the later field at its current
 * value, and a longer one has its extra bytes skipped.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * Cumulative statistics to get, one group at a time.
 */
public class  CumulativeStatisticsDescriptor implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;


    public CumulativeStatisticsDescriptor() {}

    /**
     * The new instance shares both nested objects with the source, so changes made through one are
     * seen by the other.
     */
    public CumulativeStatisticsDescriptor(CumulativeStatisticsDescriptor source) {
        this.objectRef = source.objectRef;
        this.groupType = source.groupType;
    }

    private ObjectReference objectRef = new ObjectReference();

    public ObjectReference getObjectRef() {
        return objectRef;
    }

    public void setObjectRef(ObjectReference objectRef) {
        this.objectRef = objectRef;
    }

    private CounterGroupType groupType = new CounterGroupType();

    public CounterGroupType getGroupType() {
        return groupType;
    }

    public void setGroupType(CounterGroupType groupType) {
        this.groupType = groupType;
    }

    @Override
    public void xdrEncode(XDROutputStream xdrOut) throws RPCError {
        // Encoding writes both fields unconditionally and in the same order that xdrDecode reads
        // them.
        int objectRefPosition = xdrOut.prepareLength();
        objectRef.xdrEncode(xdrOut);
        groupType.xdrEncode(xdrOut);
        xdrOut.setLength(objectRefPosition);
    }

    @Override
    public void xdrDecode(XDRInputStream xdrIn) throws RPCError {
        int objectRefPosition = xdrIn.getInt() + xdrIn.getPosition();
        if (xdrIn.getPosition() < objectRefPosition)
            objectRef.xdrDecode(xdrIn);
        if (xdrIn.getPosition() < objectRefPosition)
            groupType.xdrDecode(xdrIn);
        // Skips any bytes past the group type, such as fields a newer sender appended.
        xdrIn.skip(objectRefPosition - xdrIn.getPosition());
    }

}
