/*
 * Models a union made of a view type and a consistency-group view reference that is present only
 * for one type value, and converts it to and from XDR. Both directions use a length-prefixed body:
 * the view type comes first and decides whether the reference follows. The type must therefore be
 * set before encoding, and it is always decoded first so its value can pick the branch.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Union describing all currently supported possible membership sets to which a
 * given pit view may currently belong
 * 
 */
public class PITViewMembership implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1;

    public PITViewMembership() {
    }

    /**
     * Shallow copy: both fields are shared by reference with the original, so decoding into either
     * instance changes the other's nested values.
     */
    public PITViewMembership(final PITViewMembership original) {
        this.viewType = original.viewType;
        this.cgViewRef = original.cgViewRef;
    }

    private PITViewType viewType = new PITViewType();

    public PITViewType getViewType() {
        return viewType;
    }

    public PITViewMembership setViewType(final PITViewType _x) {
        this.viewType = _x;
        return this;
    }

    private PITConsistencyGroupViewRef cgViewRef = new PITConsistencyGroupViewRef();

    public PITConsistencyGroupViewRef getCgViewRef() {
        return cgViewRef;
    }

    public PITViewMembership setCgViewRef(final PITConsistencyGroupViewRef _x) {
        this.cgViewRef = _x;
        return this;
    }

    @Override
    public void xdrEncode(final XDROutputStream xdrs) throws RPCError {
        final int _base = xdrs.prepareLength();
        viewType.xdrEncode(xdrs);

        // the consistency group view reference is only present for type 2
        switch (viewType.getValue()) {
        case 2:
            cgViewRef.xdrEncode(xdrs);
            break;
        default:
            break;
        }
        xdrs.setLength(_base);
    }

    @Override
    public void xdrDecode(final XDRInputStream xdrs) throws RPCError {
        final int _len = xdrs.getInt();
        final int _last = _len + xdrs.getPosition();
        viewType.xdrDecode(xdrs);

        // For any other type value cgViewRef is not read and keeps its prior contents, so a reused
        // instance can still hold a reference from an earlier decode.
        switch (viewType.getValue()) {
        case 2:
            cgViewRef.xdrDecode(xdrs);
            break;
        default:
            break;
        }

        // Discards whatever remains of the body, such as data for a branch this code does not
        // read, so the next structure starts at the right position.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
