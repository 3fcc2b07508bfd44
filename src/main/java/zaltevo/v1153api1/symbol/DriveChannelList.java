/*
 * Pairs a return code with an array of drive channels and converts them to and from a
 * length-prefixed XDR record: the return code, then an element count, then each DriveChannel
 * record in turn. Each element carries its own length prefix, so an element holding extra fields
 * is still consumed completely.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

import java.util.ArrayList;
import java.util.List;

/**
 * A return code together with a list of drive channels.
 */
public class DriveChannelList implements ReturnCodeType,XDRType,SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public DriveChannelList() {}

    /**
     * Shares the return code object and the channel array itself with the original rather than
     * copying them.
     */
    public DriveChannelList(DriveChannelList __that) {
        returnCode = __that.returnCode;
        driveChannels = __that.driveChannels;
    }

    private ReturnCode returnCode = new ReturnCode();
    public ReturnCode getReturnCode() {
        return returnCode;
    }
    public DriveChannelList setReturnCode(ReturnCode __v) {
        returnCode = __v;
        return this;
    }

    private DriveChannel[] driveChannels;
    public DriveChannel[] getDriveChannels() {
        return driveChannels;
    }
    public DriveChannelList setDriveChannels(DriveChannel[] __v) {
        driveChannels = __v;
        return this;
    }

    public void xdrEncode(final XDROutputStream __xdr)
        throws RPCError
    {
        int _base = __xdr.prepareLength();
        returnCode.xdrEncode(__xdr);
        // A null array is written as a count of zero, so after a round trip it decodes as an empty
        // array, not null.
        int _cnt = driveChannels == null ? 0 : driveChannels.length;
        __xdr.putInt(_cnt);
        for (int _i = 0; _i < _cnt; ++_i) driveChannels[_i].xdrEncode(__xdr);
        __xdr.setLength(_base);
    }

    public void xdrDecode(final XDRInputStream __xdr)
        throws RPCError
    {
        int _last = __xdr.getInt() + __xdr.getPosition();
        if (__xdr.getPosition() < _last) returnCode.xdrDecode(__xdr);
        // If the record ends before the count, driveChannels keeps its current value, which is
        // null on a fresh object.
        if (__xdr.getPosition() < _last) {
            int _cnt = __xdr.getInt();
            List<DriveChannel> _list = new ArrayList<DriveChannel>();
            // The loop stops at the count or at the record end, whichever comes first, so a
            // truncated record yields fewer elements than the count states.
            for (int _i = 0; _i < _cnt && __xdr.getPosition() < _last; ++_i) { DriveChannel _e = new DriveChannel(); _e.xdrDecode(__xdr); _list.add(_e); }
            driveChannels = _list.toArray(new DriveChannel[_list.size()]);
        }
        __xdr.skip(_last - __xdr.getPosition());
    }
}
