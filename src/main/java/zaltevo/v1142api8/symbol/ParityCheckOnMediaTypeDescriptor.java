/*
 * Carries an enable flag and a DriveMediaType over XDR as one length-framed record. xdrEncode
 * writes the flag and then the nested media type between prepareLength and setLength. xdrDecode
 * reads the leading byte count and fills the fields in the same order while bytes remain. A short
 * record leaves the missing fields at their current values, and extra trailing bytes are skipped.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class ParityCheckOnMediaTypeDescriptor
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public  ParityCheckOnMediaTypeDescriptor()
    {
    }

    /**
     * Copies the flag and the reference to the same DriveMediaType object, so decoding into either
     * instance's media type changes what both see.
     */
    public  ParityCheckOnMediaTypeDescriptor(ParityCheckOnMediaTypeDescriptor _o)
    {
        enable = _o.enable;
        driveMediaType = _o.driveMediaType;
    }

    private boolean enable;

    public boolean getEnable()
    {
        return enable;
    }

    public void setEnable(boolean _x)
    {
        enable = _x;
    }

    private DriveMediaType driveMediaType = new DriveMediaType();

    public DriveMediaType getDriveMediaType()
    {
        return driveMediaType;
    }

    public void setDriveMediaType(DriveMediaType _x)
    {
        driveMediaType = _x;
    }

    @Override
    public void xdrEncode(XDROutputStream _xdrs)
        throws RPCError
    {
        int _base = _xdrs.prepareLength();
        _xdrs.putBoolean(enable);
        driveMediaType.xdrEncode(_xdrs);
        _xdrs.setLength(_base);
    }

    @Override
    public void xdrDecode(XDRInputStream _xdrs)
        throws RPCError
    {
        // getInt runs before getPosition, so the end is measured from just after the count: a
        // count of 8 read at position 40 leaves the position at 44 and gives an end of 52.
        int _last = _xdrs.getInt() + _xdrs.getPosition();
        if (_xdrs.getPosition() < _last) {
            enable = _xdrs.getBoolean();
        }
        if (_xdrs.getPosition() < _last) {
            driveMediaType.xdrDecode(_xdrs);
        }
        // Skipping to the computed end leaves the stream at the next record even when this record
        // holds more bytes than the fields read here.
        _xdrs.skip(_last - _xdrs.getPosition());
    }
}
