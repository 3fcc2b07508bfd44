/*
 * Wraps one int interposer-kind code, encoded and decoded as a bare XDR int with no length prefix.
 * In InterposerTypeData, only FC_TO_SAS selects the interposer details. Any other value, including
 * the default 0, falls to the reserved case there.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class InterposerType implements XDRType,SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    public static final int INTERPOSER_TYPE_UNKNOWN = 0;
    public static final int INTERPOSER_TYPE_FC_TO_SAS = 1;
    private int value;
    public InterposerType() {}
    public InterposerType(InterposerType original) {
        value = original.value;
    }
    public InterposerType(int initialValue) {value = initialValue;}
    public int getValue() {return value;}
    public InterposerType setValue(int _x) {value = _x; return this;}
    
    public void xdrEncode (XDROutputStream xdrs) throws RPCError {
        xdrs.putInt(value);
    }
    
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        value = xdrs.getInt();
    }
}
