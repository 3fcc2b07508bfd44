/*
 * Carries a pair of channel port references and reads or writes them as one length-prefixed XDR
 * record, port1 before port2. Decoding tolerates records shorter or longer than the two fields it
 * knows.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ChannelPortPair implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public ChannelPortPair() {
    }

    /**
     * Copies references only, so the copy shares both ChannelPortRef objects with the original.
     */
    public ChannelPortPair(ChannelPortPair _other) {
        this.port1 = _other.port1;
        this.port2 = _other.port2;
    }

    private ChannelPortRef port1 = new ChannelPortRef();

    /**
     * Get the port1 value.
     * 
     * @return The value.
     */
    public ChannelPortRef getPort1() {
        return this.port1;
    }

    /**
     * Set the port1 value.
     * 
     * @param port1_ The new value.
     */
    public ChannelPortPair setPort1(ChannelPortRef port1_) {
        this.port1 = port1_;
        return this;
    }

    private ChannelPortRef port2 = new ChannelPortRef();

    /**
     * Get the port2 value.
     * 
     * @return The value.
     */
    public ChannelPortRef getPort2() {
        return this.port2;
    }

    /**
     * Set the port2 value.
     * 
     * @param port2_ The new value.
     */
    public ChannelPortPair setPort2(ChannelPortRef port2_) {
        this.port2 = port2_;
        return this;
    }

    /*
     * XDRType interface methods
     */
    @Override
    public void xdrEncode(XDROutputStream xdr) throws RPCError {
        final int _base = xdr.prepareLength();
        this.port1.xdrEncode(xdr);
        this.port2.xdrEncode(xdr);
        // Runs after both ports are written so the length reserved at _base covers them.
        xdr.setLength(_base);
    }

    @Override
    public void xdrDecode(XDRInputStream xdr) throws RPCError {
        // End offset of the record, e.g. length 40 read with the position then at 8 gives 48.
        final int _last = xdr.getInt() + xdr.getPosition();
        if (xdr.getPosition() < _last) {
            this.port1.xdrDecode(xdr);
        }
        // A record holding only port1 leaves port2 unchanged.
        if (xdr.getPosition() < _last) {
            this.port2.xdrDecode(xdr);
        }
        // Passes over any bytes past the known fields.
        xdr.skip(_last - xdr.getPosition());
    }
}
