/*
 * Holds one int identifier and moves it to or from an XDR stream as a single int with no length
 * prefix; values are set through the copy constructor, setValue or xdrDecode.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class IbLocalId implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    public IbLocalId() {
    }

    public IbLocalId(IbLocalId original) {
        value = original.value;
    }

    /**
     * Starts at 0 until set or decoded; xdrDecode overwrites it unconditionally.
     */
    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int _x) {
        this.value = _x;
    }

    @Override
    public void xdrEncode(XDROutputStream xdrs)
            throws RPCError {
        xdrs.putInt(value);
    }

    @Override
    public void xdrDecode(XDRInputStream xdrs)
            throws RPCError {
        value = xdrs.getInt();
    }
}
// End of IbLocalId.java
