/*
 * Pairs an enabled flag with an int value and moves them over XDR in a length-prefixed block,
 * boolean first and int second, the order decode expects.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SettingControl implements XDRType, SYMbolAPIConstants{
    private static final long serialVersionUID = 1L;

    public SettingControl() {
    }

    public SettingControl(SettingControl __o) {
        this.isEnabled = __o.isEnabled;
        this.value = __o.value;
    }

    private boolean isEnabled;

    public boolean getIsEnabled() {
        return isEnabled;
    }

    public void setIsEnabled(boolean _x) {
        this.isEnabled = _x;
    }

    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int _x) {
        this.value = _x;
    }

    @Override
    public void xdrEncode(XDROutputStream __xdr) throws RPCError {
        int __base = __xdr.prepareLength();
        __xdr.putBoolean(isEnabled);
        __xdr.putInt(value);
        __xdr.setLength(__base);
    }

    @Override
    public void xdrDecode(XDRInputStream __xdr) throws RPCError {
        // The length is read before getPosition, so with length 8 read at offset 0 the end is 4 +
        // 8 = 12.
        int __last = __xdr.getInt()+__xdr.getPosition();
        if (__xdr.getPosition() < __last) {
            isEnabled = __xdr.getBoolean();
        }
        // A shorter block leaves later fields unchanged, and the final skip passes over any extra
        // trailing bytes.
        if (__xdr.getPosition() < __last) {
            value = __xdr.getInt();
        }
        __xdr.skip(__last-__xdr.getPosition());
    }
}
