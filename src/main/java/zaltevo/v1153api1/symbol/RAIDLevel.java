/*
 * Holds one RAID level code as a bare int, written and read as a single XDR int with no length
 * prefix.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class RAIDLevel implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    /**
     * Two codes are negative. They survive the round trip because XDR ints are signed: -2 is sent
     * as FF FF FF FE. Codes 2 and 4 have no constant, and a default instance holds RAID0 because
     * the field starts at zero.
     */
    public static final int RAID_UNSUPPORTED = -2;
    public static final int RAID_ALL = -1;
    public static final int RAID0 = 0;
    public static final int RAID1 = 1;
    public static final int RAID3 = 3;
    public static final int RAID5 = 5;
    public static final int RAID6 = 6;
    public static final int RAID_DISK_POOL = 7;

    private int value;

    public RAIDLevel()
    {
    }

    public RAIDLevel(RAIDLevel that)
    {
        this.value = that.value;
    }

    public RAIDLevel(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return this.value;
    }

    public RAIDLevel setValue(int _x)
    {
        this.value = _x;
        return this;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        // One int and no length header, so an enclosing body counts exactly four bytes for this
        // value.
        xdrs.putInt(this.value);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        this.value = xdrs.getInt();
    }

}
