/*
 * Wraps an RLS command code, which RLSCommandDescriptor uses to choose the payload that follows it
 * on the wire. It encodes as one four-byte integer.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class RLSCommand
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    final public static int RLS_GET_ALL = 1;
    final public static int RLS_GET_CHANNELS = 2;
    final public static int RLS_GET_DEVICES = 3;

    /**
     * Defaults to 0, which matches none of the three constants, so a descriptor whose command is
     * never set encodes no payload after it.
     */
    private int _value;
    
    public RLSCommand() {   
    }

    public RLSCommand(RLSCommand _o) {
        _value = _o._value;
    }

    public RLSCommand(int _v) {
        _value = _v;
    }

    public int getValue() {
        return _value;
    }

    public void setValue(int _x) {
        this._value = _x;
    }

    public void xdrEncode(XDROutputStream _xdr) throws RPCError {
        _xdr.putInt(_value);
    }

    public void xdrDecode(XDRInputStream _xdr) throws RPCError {
        _value = _xdr.getInt();
    }

}
