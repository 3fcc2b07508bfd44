/*
 * Wraps a byte array that xdrEncode writes as exactly 3 fixed opaque bytes and xdrDecode reads
 * back as a new array. No length prefix is written, so the size is implied.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class FibrePortID implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;
    private byte value[];

    public FibrePortID(){}

    /**
     * Shares the same array as id rather than copying it.
     */
    public FibrePortID(FibrePortID id ) {
        value = id.value;
    }

    public byte[] getValue() {
        return this.value;
    }
    public void setValue(byte[] argValue) {
        this.value = argValue;
    }

    public void xdrEncode(XDROutputStream xdros)
    throws zaltevo.v1084api04.jrpc.RPCError {
        xdros.putFixedOpaque(value, 3);
    }

    public void xdrDecode(XDRInputStream xdris)
    throws zaltevo.v1084api04.jrpc.RPCError {
        value = xdris.getFixedOpaque(3);
    }
}
