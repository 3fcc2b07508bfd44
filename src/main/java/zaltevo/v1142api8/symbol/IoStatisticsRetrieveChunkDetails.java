/*
 * Carries a single opaque byte array as the only field of a length-prefixed XDR record.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class IoStatisticsRetrieveChunkDetails
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    private byte[] IoStatisticsData;

    public IoStatisticsRetrieveChunkDetails()
    {
    }

    /**
     * The copy shares the same byte array as original.
     */
    public IoStatisticsRetrieveChunkDetails(final IoStatisticsRetrieveChunkDetails original)
    {
        IoStatisticsData = original.IoStatisticsData;
    }

    public byte[] getIoStatisticsData()
    {
        return IoStatisticsData;
    }

    public void setIoStatisticsData(final byte[] _x)
    {
        IoStatisticsData = _x;
    }

    public void xdrEncode(final XDROutputStream xdrs)
        throws RPCError
    {
        final int _base = xdrs.prepareLength();
        xdrs.putVariableOpaque(IoStatisticsData);
        xdrs.setLength(_base);
    }

    public void xdrDecode(final XDRInputStream xdrs)
        throws RPCError
    {
        // A record length of 0 skips the read and leaves IoStatisticsData unchanged. Otherwise the
        // array is read, and any bytes left before _last are skipped.
        final int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last)
            IoStatisticsData = xdrs.getVariableOpaque();
        xdrs.skip(_last - xdrs.getPosition());
    }
}
