/*
 * Describes one view of a consistency group: its own view reference, the owning group reference, a
 * label, a view time and a sequence number. Those five fields go to and from XDR in that order
 * inside a length-marked body. Decoding fills fields in place on the existing object and stops
 * early if the body is shorter.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class PITConsistencyGroupView implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;


    public PITConsistencyGroupView() {}
    /**
     * The three object fields are shared with the original, so the copy is shallow. viewTime and
     * viewSequenceNumber are copied by value.
     */
    public PITConsistencyGroupView (PITConsistencyGroupView original) {
         cgViewRef = original.cgViewRef;
         groupRef = original.groupRef;
         label = original.label;
         viewTime = original.viewTime;
         viewSequenceNumber = original.viewSequenceNumber;
    }


    private PITConsistencyGroupViewRef cgViewRef = new PITConsistencyGroupViewRef();

    public PITConsistencyGroupViewRef getCgViewRef() {
        return this.cgViewRef;
    }

    public void setCgViewRef(PITConsistencyGroupViewRef _x) {
        this.cgViewRef = _x;
    }


    private PITConsistencyGroupRef groupRef = new PITConsistencyGroupRef();

    public PITConsistencyGroupRef getGroupRef() {
        return this.groupRef;
    }

    public void setGroupRef(PITConsistencyGroupRef _x) {
        this.groupRef = _x;
    }


    private UserAssignedLabel label = new UserAssignedLabel();

    /**
     * Both longs default to 0. This class assigns no unit or range to either one.
     */
    private long viewTime = 0L;

    private long viewSequenceNumber = 0L;

    public UserAssignedLabel getLabel() {
        return this.label;
    }

    public void setLabel(UserAssignedLabel _x) {
        this.label = _x;
    }


    public long getViewTime() {
        return this.viewTime;
    }

    public void setViewTime(long _x) {
        this.viewTime = _x;
    }


    public long getViewSequenceNumber() {
        return this.viewSequenceNumber;
    }

    public void setViewSequenceNumber(long _x) {
        this.viewSequenceNumber = _x;
    }


    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        // The write order here (view reference, group reference, label, time, sequence) is the
        // order xdrDecode expects.
        int _base = xdrs.prepareLength();

        this.cgViewRef.xdrEncode(xdrs);

        this.groupRef.xdrEncode(xdrs);

        this.label.xdrEncode(xdrs);

        xdrs.putLong(this.viewTime);

        xdrs.putLong(this.viewSequenceNumber);

        xdrs.setLength(_base);
    }


    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        // The end of the body is computed once; every guarded read below compares against it.
        int _ll = xdrs.getInt();
        int _last = _ll + xdrs.getPosition();

        if (xdrs.getPosition() < _last) this.cgViewRef.xdrDecode(xdrs);


        if (xdrs.getPosition() < _last) this.groupRef.xdrDecode(xdrs);


        if (xdrs.getPosition() < _last) this.label.xdrDecode(xdrs);


        // The two longs are read only if bytes remain, so a body that ends after the label leaves
        // both at their earlier values.
        if (xdrs.getPosition() < _last) this.viewTime = xdrs.getLong();


        if (xdrs.getPosition() < _last) this.viewSequenceNumber = xdrs.getLong();

        // Trailing bytes past the five known fields are skipped, keeping the stream aligned.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
