/*
 * Holds two flags, one for HDD and one for SSD media, and moves them through one length-prefixed
 * XDR record with the HDD flag first.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Whether parity checks are enabled, per media type.
 */
public class ParityCheckOnMediaType implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public ParityCheckOnMediaType()
    {
    }

    public ParityCheckOnMediaType(ParityCheckOnMediaType original)
    {
        // Both flags are primitives, so the copy is fully independent of original.
        enabledOnHDD = original.enabledOnHDD;
        enabledOnSSD = original.enabledOnSSD;
    }

    //
    // getters / setters
    //


    private boolean enabledOnHDD;

    /**
     * Whether parity check is enabled on HDDs.
     */
    public boolean getEnabledOnHDD() {
        return enabledOnHDD;
    }

    public void setEnabledOnHDD(boolean _x) {
        enabledOnHDD = _x;
    }


    private boolean enabledOnSSD;

    /**
     * Whether parity check is enabled on SSDs.
     */
    public boolean getEnabledOnSSD() {
        return enabledOnSSD;
    }

    public void setEnabledOnSSD(boolean _x) {
        enabledOnSSD = _x;
    }

    //
    // serialization routines
    //

    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        // prepareLength before the flags and setLength after them bracket the body, so a reader
        // knows how many bytes it spans.
        int _base = xdrs.prepareLength();

        xdrs.putBoolean(enabledOnHDD);
        xdrs.putBoolean(enabledOnSSD);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        // Reading stops at _last, so a record holding only the HDD flag leaves enabledOnSSD as it
        // was, which is false on a new object.
        int _last = xdrs.getInt() + xdrs.getPosition();

        if (xdrs.getPosition() < _last) {
            enabledOnHDD = xdrs.getBoolean();
        }

        if (xdrs.getPosition() < _last) {
            enabledOnSSD = xdrs.getBoolean();
        }

        // Skips any bytes past the two flags, keeping the stream aligned for the next record.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
