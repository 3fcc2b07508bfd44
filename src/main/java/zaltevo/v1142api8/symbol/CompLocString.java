/*
 * Holds a byte array and moves it as an XDR variable-length opaque, passing 60 as the bound both
 * when writing and when reading.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class CompLocString implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public CompLocString() {
    }

    /**
     * Shares the source's array reference instead of copying the bytes.
     */
    public CompLocString(CompLocString $value) {
        value = $value.value;
    }


    private byte value[];

    public byte[] getValue() {
        return value;
    }

    public void setValue(byte $value[]) {
        this.value = $value;
    }

    @Override
    public void xdrEncode(XDROutputStream $xdr) throws RPCError {
        // This bound and the one in xdrDecode are both 60; changing only one of them makes
        // encoding and decoding disagree.
        $xdr.putVariableOpaque(value, 60);
    }

    @Override
    public void xdrDecode(XDRInputStream $xdr) throws RPCError {
        value = $xdr.getVariableOpaque(60);
    }

}
