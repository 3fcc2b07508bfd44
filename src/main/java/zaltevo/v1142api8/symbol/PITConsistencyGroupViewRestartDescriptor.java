/*
 * Pairs a consistency-group view reference with a 64-bit sequence number. Both are serialized in
 * that order inside a length-marked XDR body.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class PITConsistencyGroupViewRestartDescriptor implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;


    public PITConsistencyGroupViewRestartDescriptor() {}
    /**
     * cgViewRef is shared with the original, while the sequence number is copied by value.
     */
    public PITConsistencyGroupViewRestartDescriptor (PITConsistencyGroupViewRestartDescriptor original) {
         cgViewRef = original.cgViewRef;
         pitSequenceNumber = original.pitSequenceNumber;
    }


    private PITConsistencyGroupViewRef cgViewRef = new PITConsistencyGroupViewRef();

    private long pitSequenceNumber = 0L;

    public PITConsistencyGroupViewRef getCgViewRef() {
        return this.cgViewRef;
    }

    public void setCgViewRef(PITConsistencyGroupViewRef _x) {
        this.cgViewRef = _x;
    }


    public long getPitSequenceNumber() {
        return this.pitSequenceNumber;
    }

    public void setPitSequenceNumber(long _x) {
        this.pitSequenceNumber = _x;
    }


    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength();

        this.cgViewRef.xdrEncode(xdrs);

        // Written as a 64-bit long after the reference, matching the getLong call in xdrDecode.
        xdrs.putLong(this.pitSequenceNumber);

        xdrs.setLength(_base);
    }


    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        // The body length bounds both reads. If the body ends after the reference,
        // pitSequenceNumber stays at its earlier value, 0 on a fresh object.
        int _ll = xdrs.getInt();
        int _last = _ll + xdrs.getPosition();

        if (xdrs.getPosition() < _last) this.cgViewRef.xdrDecode(xdrs);


        if (xdrs.getPosition() < _last) this.pitSequenceNumber = xdrs.getLong();

        // Unread bytes up to _last are skipped.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
