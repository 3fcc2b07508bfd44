/*
 * Holds one boolean flag and frames it as a length-prefixed XDR record, so a reader copes with
 * records shorter or longer than this class expects.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class InfinibandInterfaceData implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public InfinibandInterfaceData() {

    }

    public InfinibandInterfaceData(InfinibandInterfaceData original) {

        isIser = original.isIser;
    }

    private boolean isIser;

    public boolean getIsIser() {
        return isIser;
    }

    public void setIsIser(boolean _x) {
        this.isIser = _x;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {

        // prepareLength and setLength(_base) bracket the body; xdrDecode reads that prefix back as
        // the body size.
        int _base = xdrs.prepareLength();

        xdrs.putBoolean(isIser);

        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {

        // With a prefix of 0 the flag is not read and keeps its current value; otherwise skip
        // consumes any bytes past the flag.
        int _last = xdrs.getInt() + xdrs.getPosition();

        if (xdrs.getPosition() < _last) {
            isIser = xdrs.getBoolean();
        }

        xdrs.skip(_last - xdrs.getPosition());
    }
}
