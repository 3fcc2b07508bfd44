/*
 * Pairs a chassis ID subtype with up to 255 opaque bytes and sends both inside a length-prefixed
 * XDR block. Encoding writes the subtype and then the bytes, and passes the base from
 * prepareLength to setLength once the body is written. Decoding reads that length first to find
 * the block end, reads each field only while bytes remain, and skips whatever is left. A short
 * block therefore leaves later fields at their current values.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ChassisIDTLV implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public ChassisIDTLV() {
    }

    /**
     * Shallow copy: both objects share the same subtype instance and byte array, so changing
     * either shared object shows in both.
     */
    public ChassisIDTLV(ChassisIDTLV _other) {
        this.subtype = _other.subtype;
        this.chassisID = _other.chassisID;
    }

    private EnhEthChassisIDSubtype subtype = new EnhEthChassisIDSubtype();

    private byte[] chassisID;

    /**
     * Get the subtype value.
     * 
     * @return The value.
     */
    public EnhEthChassisIDSubtype getSubtype() {
        return this.subtype;
    }

    /**
     * Set the subtype value.
     * 
     * @param subtype_ The new value.
     */
    public ChassisIDTLV setSubtype(EnhEthChassisIDSubtype subtype_) {
        this.subtype = subtype_;
        return this;
    }

    /**
     * Get the chassisID value.
     * 
     * @return The value.
     */
    public byte[] getChassisID() {
        return this.chassisID;
    }

    /**
     * Set the chassisID value.
     * 
     * @param chassisID_ The new value.
     */
    public ChassisIDTLV setChassisID(byte[] chassisID_) {
        this.chassisID = chassisID_;
        return this;
    }

    /*
     * XDRType interface methods
     */
    @Override
    public void xdrEncode(XDROutputStream xdr) throws RPCError {
        final int _base = xdr.prepareLength();
        this.subtype.xdrEncode(xdr);
        xdr.putVariableOpaque(this.chassisID, 255);
        xdr.setLength(_base);
    }

    @Override
    public void xdrDecode(XDRInputStream xdr) throws RPCError {
        // Java evaluates getInt before getPosition, so the offset counts from just after the
        // length word; e.g. length 12 with position then 40 gives _last = 52.
        final int _last = xdr.getInt() + xdr.getPosition();
        if (xdr.getPosition() < _last) {
            this.subtype.xdrDecode(xdr);
        }
        // If the block ended after the subtype, chassisID keeps its earlier value, which is null
        // on a new instance.
        if (xdr.getPosition() < _last) {
            this.chassisID = xdr.getVariableOpaque(255);
        }
        // Moves past any bytes this class does not read, so the stream ends at _last whether or
        // not both fields were present.
        xdr.skip(_last - xdr.getPosition());
    }
}
