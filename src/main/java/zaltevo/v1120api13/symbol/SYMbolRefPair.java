/*
 * Holds an item reference and its container reference as one length-prefixed XDR record, so
 * readers can cope with records that are shorter or longer than these two fields.
 */
package zaltevo.v1120api13.symbol;

import zaltevo.v1120api13.jrpc.RPCError;
import zaltevo.v1120api13.jrpc.XDRInputStream;
import zaltevo.v1120api13.jrpc.XDROutputStream;
import zaltevo.v1120api13.jrpc.XDRType;

public class SYMbolRefPair implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public SYMbolRefPair() {

    }

    public SYMbolRefPair(SYMbolRefPair original) {
        itemRef = original.itemRef;
        containerRef = original.containerRef;
    }

    public SYMbolRef getItemRef() {
        return this.itemRef;
    }

    public void setItemRef(SYMbolRef value) {
        this.itemRef = value;
    }

    private SYMbolRef itemRef = new SYMbolRef();

    public SYMbolRef getContainerRef() {
        return this.containerRef;
    }

    public void setContainerRef(SYMbolRef value) {
        this.containerRef = value;
    }

    private SYMbolRef containerRef = new SYMbolRef();

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        // base marks the reserved length slot, which setLength fills once both refs have been
        // written.
        int base = xdrs.prepareLength();
        itemRef.xdrEncode(xdrs);
        containerRef.xdrEncode(xdrs);
        xdrs.setLength(base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        // getInt runs before getPosition, so last is the offset just past the body, not counting
        // the length word; a length of 0 leaves both refs unchanged.
        int last = xdrs.getInt() + xdrs.getPosition();

        if (xdrs.getPosition() < last)
            itemRef.xdrDecode(xdrs);

        if (xdrs.getPosition() < last)
            containerRef.xdrDecode(xdrs);

        // Skips any trailing bytes that a longer record carries past the two known refs.
        xdrs.skip(last - xdrs.getPosition());
    }
}
