/*
 * Holds one counter group type and a list of object references, encoded as a length-prefixed XDR
 * record: group type first, then a count, then each reference in array order. Decoding reads the
 * group type and the list only while the record still has bytes left. It also checks the count
 * against those bytes, then skips to the record's end.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * Statistics to get, one group for a list of objects.
 */
public class  CumulativeStatisticsListDescriptor implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;


    public CumulativeStatisticsListDescriptor() {}

    /**
     * Assigns references, so the copy shares the group type object and the same array with the
     * source.
     */
    public CumulativeStatisticsListDescriptor(CumulativeStatisticsListDescriptor source) {
        this.groupType = source.groupType;
        this.objectRef = source.objectRef;
    }

    private CounterGroupType groupType = new CounterGroupType();

    public CounterGroupType getGroupType() {
        return groupType;
    }

    public void setGroupType(CounterGroupType groupType) {
        this.groupType = groupType;
    }

    private ObjectReference[] objectRef;

    public ObjectReference[] getObjectRef() {
        return objectRef;
    }

    public void setObjectRef(ObjectReference[] objectRef) {
        this.objectRef = objectRef;
    }

    @Override
    public void xdrEncode(XDROutputStream xdrOut) throws RPCError {
        int groupTypePosition = xdrOut.prepareLength();
        groupType.xdrEncode(xdrOut);
            // A null array is sent as a count of 0; each element of a non-null array must be
            // non-null, since it is encoded without a check.
            int count = (objectRef == null) ? 0 : objectRef.length;
            xdrOut.putInt(count);
            for (int i = 0; i < count; i++) {
                objectRef[i].xdrEncode(xdrOut);
            }
        xdrOut.setLength(groupTypePosition);
    }

    @Override
    public void xdrDecode(XDRInputStream xdrIn) throws RPCError {
        int groupTypePosition = xdrIn.getInt() + xdrIn.getPosition();
        if (xdrIn.getPosition() < groupTypePosition)
            groupType.xdrDecode(xdrIn);
        // If the record ends right after the group type, no count is read and objectRef keeps its
        // prior value, which is null for a new instance.
        if (xdrIn.getPosition() < groupTypePosition) {
                int count = xdrIn.getInt();
                // The count cannot exceed the bytes remaining before the end: with 12 bytes left,
                // a count of 13 or a negative count throws before any array is allocated.
                if (count < 0 || count > groupTypePosition - xdrIn.getPosition())
                    throw new IllegalArgumentException("invalid objectRef count: " + count);
                objectRef = new ObjectReference[count];
                for (int i = 0; i < count; i++) {
                    objectRef[i] = new ObjectReference();
                    objectRef[i].xdrDecode(xdrIn);
                }
        }
        xdrIn.skip(groupTypePosition - xdrIn.getPosition());
    }

}
