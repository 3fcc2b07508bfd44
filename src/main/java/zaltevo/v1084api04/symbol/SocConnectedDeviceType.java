/*
 * Wraps the int code that tells which kind of device sits on a port, written as one bare int with
 * no length prefix. SocConnectedDeviceTypeData switches on this code to pick the reference that
 * follows it. The constants run from 0 to 6, and decoding stores any int without checking it
 * against them.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class SocConnectedDeviceType implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public static final int SOC_PORT_CONTROLLER_LOCAL = 0;
    public static final int SOC_PORT_CONTROLLER_ALTERNATE = 1;
    public static final int SOC_PORT_DRIVE = 2;
    public static final int SOC_PORT_ESM = 3;
    public static final int SOC_PORT_SFP = 4;
    public static final int SOC_PORT_UNKNOWN_DEVICE = 5;
    public static final int SOC_PORT_DRAWER = 6;

    private int _value;

    public int getValue() {
        return _value;
    }

    public void setValue(int v) {
        _value = v;
    }

    public SocConnectedDeviceType() {
        super();
    }

    public SocConnectedDeviceType(SocConnectedDeviceType that) {
        this._value = that._value;
    }

    /**
     * Lets a caller build a code directly from one of the constants above.
     */
    public SocConnectedDeviceType(int value) {
        _value = value;
    }

    public void xdrEncode(XDROutputStream xdrOutputStream) throws RPCError {
        xdrOutputStream.putInt(_value);
    }

    public void xdrDecode(XDRInputStream xdrInputStream) throws RPCError {
        _value = xdrInputStream.getInt();
    }

}
