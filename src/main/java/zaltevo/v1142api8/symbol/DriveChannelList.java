/*
 * Carries a return code plus an array of DriveChannel entries, encoded as a length-prefixed record
 * whose array part is a count followed by each element's own encoding.
 */
package zaltevo.v1142api8.symbol;

import java.util.ArrayList;
import java.util.List;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class DriveChannelList implements ReturnCodeType, XDRType, SYMbolAPIConstants 
{

    private static final long serialVersionUID = 1L;

    public DriveChannelList()
    {
    }

    /**
     * Shallow copy: the new object shares o's ReturnCode instance and array, so changes to either
     * are seen through both.
     */
    public DriveChannelList(DriveChannelList o)
    {
        returnCode = o.returnCode;
        driveChannels = o.driveChannels;
    }

    private ReturnCode returnCode = new ReturnCode();
    public ReturnCode getReturnCode()
    {
        return returnCode;
    }
    public void setReturnCode(ReturnCode _returnCode)
    {
        returnCode = _returnCode;
    }

    private DriveChannel[] driveChannels;
    public DriveChannel[] getDriveChannels()
    {
        return driveChannels;
    }
    public void setDriveChannels(DriveChannel[] _driveChannels)
    {
        driveChannels = _driveChannels;
    }


    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int _base = xdrs.prepareLength();

        returnCode.xdrEncode(xdrs);
        // A null array is written as count 0, so it decodes as an empty array rather than null.
        int _cnt = driveChannels == null ? 0 : driveChannels.length;
        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++) {
            driveChannels[_i].xdrEncode(xdrs);
        }
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();

        if (xdrs.getPosition() < _last) {
            returnCode.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            int _cnt = xdrs.getInt();
            // Bounds the initial list capacity by the remaining bytes divided by four; a count of
            // 1000 with 40 bytes left reserves only 10 slots.
            int _max = Math.max(0, (_last - xdrs.getPosition()) / 4);
            List<DriveChannel> _list = new ArrayList<DriveChannel>(Math.max(0, Math.min(_cnt, _max)));
            // The loop also stops when the record's bytes run out, so an overstated count yields a
            // shorter array instead of reading past the record.
            for (int _i = 0; _i < _cnt && xdrs.getPosition() < _last; _i++) {
                DriveChannel _elem = new DriveChannel();
                _elem.xdrDecode(xdrs);
                _list.add(_elem);
            }
            // If the record ends before the count, this block is skipped and driveChannels keeps
            // its earlier value, which is null on a fresh object.
            driveChannels = _list.toArray(new DriveChannel[_list.size()]);
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
}
