/*
 * Couples an object reference with a user-assigned label and carries them as one length-prefixed
 * XDR record: the size goes first, then the fields, and the decoder accepts records that are
 * shorter or longer than the fields it knows.
 */
package zaltevo.v1120api13.symbol;

import zaltevo.v1120api13.jrpc.RPCError;
import zaltevo.v1120api13.jrpc.XDRInputStream;
import zaltevo.v1120api13.jrpc.XDROutputStream;
import zaltevo.v1120api13.jrpc.XDRType;

public class SYMbolRefWithUAL implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public SYMbolRefWithUAL() {

    }

    /**
     * Makes a shallow copy, so the ref and label objects are shared with the original.
     */
    public SYMbolRefWithUAL(SYMbolRefWithUAL original) {
        ref = original.ref;
        label = original.label;
    }

    public SYMbolRef getRef() {
        return this.ref;
    }

    public void setRef(SYMbolRef value) {
        this.ref = value;
    }

    private SYMbolRef ref = new SYMbolRef();

    public UserAssignedLabel getLabel() {
        return this.label;
    }

    public void setLabel(UserAssignedLabel value) {
        this.label = value;
    }

    private UserAssignedLabel label = new UserAssignedLabel();

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        int base = xdrs.prepareLength();
        ref.xdrEncode(xdrs);
        label.xdrEncode(xdrs);
        xdrs.setLength(base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        // last is the end of the body, measured from just after the length word that getInt has
        // already consumed.
        int last = xdrs.getInt() + xdrs.getPosition();

        if (xdrs.getPosition() < last)
            ref.xdrDecode(xdrs);

        // If the record ends after the reference, the label is not read and keeps its current
        // value.
        if (xdrs.getPosition() < last)
            label.xdrDecode(xdrs);

        xdrs.skip(last - xdrs.getPosition());
    }
}
