/*
 * Wraps one int command code that is written to and read from an XDR stream as a bare int, with no
 * length prefix. The constants name the known codes, but nothing here checks that a value is one
 * of them.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class SocCommand implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public static final int SOC_GET_CONTROLLER_TRAY = 1;
    public static final int SOC_GET_EXPANSION_TRAYS = 2;

    private int _value;

    public int getValue() {
        return _value;
    }

    public void setValue(int v) {
        _value = v;
    }

    public SocCommand() {
        super();
    }

    public SocCommand(SocCommand that) {
        this._value = that._value;
    }

    public SocCommand(int value) {
        _value = value;
    }

    public void xdrEncode(XDROutputStream xdrOutputStream) throws RPCError {
        xdrOutputStream.putInt(_value);
    }

    /**
     * Any int is stored as read, so a code outside the named constants is kept unchanged.
     */
    public void xdrDecode(XDRInputStream xdrInputStream) throws RPCError {
        _value = xdrInputStream.getInt();
    }

}
