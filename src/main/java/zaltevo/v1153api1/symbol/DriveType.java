package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * This enumerates the possible device types depending on the devices available to the array.
 */
public class DriveType implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    /**
     * The drive type is SCSI.
     */
    public static final int DRIVE_TYPE_SCSI = 1;
    /**
     * The drive type is Fibre FC.
     */
    public static final int DRIVE_TYPE_FIBRE = 2;
    /**
     * The drive type is unknown.
     */
    public static final int DRIVE_TYPE_UNKNOWN = 3;
    /**
     * The drive type is serial attached SCSI.
     */
    public static final int DRIVE_TYPE_SAS = 4;
    /**
     * The drive type is standard SATA.
     */
    public static final int DRIVE_TYPE_SATA = 5;

    public DriveType() {}

    public DriveType(DriveType original)
    {
        value = original.value;
    }

    public DriveType(int initialValue)
    {
        value = initialValue;
    }

    private int value;

    public int getValue() { return value; }
    public DriveType setValue(int _x) { value = _x; return this; }

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        xdrs.putInt(value);
    }
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        value = xdrs.getInt();
    }
}
