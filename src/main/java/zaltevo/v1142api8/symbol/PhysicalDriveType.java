/*
 * Wraps an int drive interface code, with constants from 0 (PHY_DRIVE_TYPE_ALL) through 8,
 * including PHY_DRIVE_TYPE_UNKNOWN at 7. It is carried as one bare int with no length frame, so a
 * containing record reads exactly one int for it. The value is never checked against the
 * constants.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class PhysicalDriveType
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    public static final int PHY_DRIVE_TYPE_ALL = 0;
    public static final int PHY_DRIVE_TYPE_SCSI = 1;
    public static final int PHY_DRIVE_TYPE_FIBRE = 2;
    public static final int PHY_DRIVE_TYPE_SATA = 3;
    public static final int PHY_DRIVE_TYPE_PATA = 4;
    public static final int PHY_DRIVE_TYPE_FIBRE520B = 5;
    public static final int PHY_DRIVE_TYPE_SAS = 6;
    public static final int PHY_DRIVE_TYPE_UNKNOWN = 7;
    public static final int PHY_DRIVE_TYPE_SAS4K = 8;

    public  PhysicalDriveType()
    {
    }

    public  PhysicalDriveType(PhysicalDriveType _o)
    {
        value = _o.value;
    }

    public  PhysicalDriveType(int _v)
    {
        value = _v;
    }

    /**
     * Defaults to 0, which equals PHY_DRIVE_TYPE_ALL, so an instance that is never set or decoded
     * holds the all-types code rather than the unknown one.
     */
    private int value;

    public int getValue()
    {
        return value;
    }

    public void setValue(int _x)
    {
        value = _x;
    }

    @Override
    public void xdrEncode(XDROutputStream _xdrs)
        throws RPCError
    {
        _xdrs.putInt(value);
    }

    @Override
    public void xdrDecode(XDRInputStream _xdrs)
        throws RPCError
    {
        value = _xdrs.getInt();
    }
}
