/*
 * Wraps a single consistency-group view reference in a length-marked XDR body for encoding and
 * decoding.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class PITConsistencyGroupViewStopDescriptor implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;


    public PITConsistencyGroupViewStopDescriptor() {}
    public PITConsistencyGroupViewStopDescriptor (PITConsistencyGroupViewStopDescriptor original) {
         cgViewRef = original.cgViewRef;
    }


    private PITConsistencyGroupViewRef cgViewRef = new PITConsistencyGroupViewRef();

    public PITConsistencyGroupViewRef getCgViewRef() {
        return this.cgViewRef;
    }

    public void setCgViewRef(PITConsistencyGroupViewRef _x) {
        this.cgViewRef = _x;
    }



    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        // Even with one field, the body is length-marked, so the layout matches the other
        // descriptors.
        int _base = xdrs.prepareLength();

        this.cgViewRef.xdrEncode(xdrs);

        xdrs.setLength(_base);
    }


    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        // A length of 0 leaves cgViewRef untouched, because the guarded read below is skipped.
        int _ll = xdrs.getInt();
        int _last = _ll + xdrs.getPosition();

        if (xdrs.getPosition() < _last) this.cgViewRef.xdrDecode(xdrs);

        // Bytes past the reference are skipped, so a longer body does not misalign the stream.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
