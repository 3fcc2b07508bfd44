package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/** Symbol API IbServiceName data type. */
public class IbServiceName implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    /** Constructs a new object. */
    public IbServiceName() {}

    /**
    * Copy constructor.
    *
    * @param original Object from which to make a copy.
    */
    public IbServiceName(IbServiceName original) {
        value = original.value;
    }

    /** Returns the value of this object. */
    public byte[] getValue() {
        return value;
    }

    /**
    * Sets the value of this object.
    *
    * @param _x value to set.
    */
    public void setValue(byte[] _x) {
        value = _x;
    }

    /** @see zaltevo.v1142api8.jrpc.XDRType#xdrEncode(zaltevo.v1142api8.jrpc.XDROutputStream) */
    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        xdrs.putVariableOpaque(value, 40);
    }

    /** @see zaltevo.v1142api8.jrpc.XDRType#xdrDecode(zaltevo.v1142api8.jrpc.XDRInputStream) */
    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        value = xdrs.getVariableOpaque(40);
    }

    private byte[] value;
}
