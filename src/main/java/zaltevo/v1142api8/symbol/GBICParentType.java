/*
 * Wraps an int naming the kind of part a GBIC sits in and sends it as a single XDR int. setValue
 * and decoding accept any int.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class GBICParentType implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;
    public static final int GBIC_PARENT_TYPE_ESM = 0x0001; // ESM in a storage enclosure
    public static final int GBIC_PARENT_TYPE_MINIHUB = 0x0002; // Minihub
    public static final int GBIC_PARENT_TYPE_CONTROLLER = 0x0003; // Controller
    /**
     * No constant is 0, so a default-built instance holds a value that matches none of them until
     * setValue or xdrDecode runs.
     */
    private int value;
    public GBICParentType() {
    }
    public GBICParentType(final GBICParentType original) {
        this.value = original.value;
    }
    public GBICParentType(final int initialValue) {
        this.value = initialValue;
    }
    public int getValue() {
        return this.value;
    }
    public void setValue(final int _x) {
        this.value = _x;
    }

    @Override
    public void xdrEncode(final XDROutputStream xdrs) throws RPCError {
        // Writes the raw value with no check that it is one of 1 to 3.
        xdrs.putInt(this.value);
    }

    @Override
    public void xdrDecode(final XDRInputStream xdrs) throws RPCError {
        this.value = xdrs.getInt();
    }
}
