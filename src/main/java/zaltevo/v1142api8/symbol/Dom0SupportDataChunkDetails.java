/*
 * Carries one chunk of raw support data bytes together with a type tag, converted to and from a
 * length-prefixed XDR body. The bytes come first as a variable-length opaque, followed by the
 * type.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class Dom0SupportDataChunkDetails
    implements XDRType,
               SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    public Dom0SupportDataChunkDetails() {
    }
    /**
     * Shallow copy: the byte array and the type object are shared with the original, so changing a
     * byte through either object affects both.
     */
    public Dom0SupportDataChunkDetails(Dom0SupportDataChunkDetails original) {
        this.dom0DataChunk = original.dom0DataChunk;
        this.dom0SupportDataType = original.dom0SupportDataType;
    }
    private byte [] dom0DataChunk;
    public byte [] getDom0DataChunk() {
        return this.dom0DataChunk;
    }
    public void setDom0DataChunk(byte [] _x) {
        this.dom0DataChunk = _x;
    }
    private Dom0SupportDataType dom0SupportDataType = new Dom0SupportDataType();
    public Dom0SupportDataType getDom0SupportDataType() {
        return this.dom0SupportDataType;
    }
    public void setDom0SupportDataType(Dom0SupportDataType _x) {
        this.dom0SupportDataType = _x;
    }
    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError {
        int _base = xdrs.prepareLength();
        // XDR variable opaque: a length word, the bytes, then padding to a multiple of four.
        // Example: 5 bytes take 4 + 5 + 3 = 12 bytes.
        xdrs.putVariableOpaque(this.dom0DataChunk);
        this.dom0SupportDataType.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError {
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last) {
            this.dom0DataChunk = xdrs.getVariableOpaque();
        }
        if (xdrs.getPosition() < _last) {
            this.dom0SupportDataType.xdrDecode(xdrs);
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
}
