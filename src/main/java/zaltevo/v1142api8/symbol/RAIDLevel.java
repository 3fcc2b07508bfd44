/*
 * Wraps one RAID level code as an int and encodes it as a single four-byte XDR integer, with no
 * range check on set or decode.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class RAIDLevel
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    /**
     * The negative codes round-trip unchanged because XDR integers are signed 32-bit values, so -2
     * and -1 go out exactly as written.
     */
    final public static int RAID_UNSUPPORTED = -2;
    final public static int RAID_ALL = -1;
    final public static int RAID0 = 0;
    final public static int RAID1 = 1;
    /**
     * No constant has the value 2 or 4; the codes follow the named levels rather than a dense
     * range.
     */
    final public static int RAID3 = 3;
    final public static int RAID5 = 5;
    final public static int RAID6 = 6;
    final public static int RAID_DISK_POOL = 7;

    private int _value;
    
    public RAIDLevel() {   
    }

    public RAIDLevel(RAIDLevel _o) {
        _value = _o._value;
    }

    public RAIDLevel(int _v) {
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
