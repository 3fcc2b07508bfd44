/*
 * Holds a wrapped pass phrase as exactly 40 opaque bytes and writes and reads them directly, with
 * no length word around them.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class WrappedPassPhrase implements XDRType, SYMbolAPIConstants
{
 private static final long serialVersionUID = 1L;
 
 public WrappedPassPhrase() {
 }
 
 public WrappedPassPhrase(WrappedPassPhrase original) {
  this.value = original.value;
 }

    private byte[] value;

    public byte[] getValue()
    {
        return this.value;
    }

    public void setValue(byte[] _x)
    {
        this.value = _x;
    }

    public void xdrEncode(XDROutputStream xdr) throws RPCError {
        // Because no length prefix is written, encoder and decoder must agree on the fixed size of
        // 40.
        xdr.putFixedOpaque(value, 40); 
    }

    public void xdrDecode(XDRInputStream xdr) throws RPCError {
        value = xdr.getFixedOpaque(40); 
    }
}
