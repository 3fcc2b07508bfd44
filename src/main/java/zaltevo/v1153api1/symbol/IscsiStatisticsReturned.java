/*
 * Pairs a ReturnCode with an optional array of IscsiStatisticalData inside one length-framed XDR
 * body. The return code is always handled first, and only value 1 is followed by a count and that
 * many statistics records. Decoding each record reads its own length frame, and the final skip
 * leaves the stream at this body's end.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class IscsiStatisticsReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public IscsiStatisticsReturned()
    {
    }

    /**
     * Shares the ReturnCode object and the statistics array with the original.
     */
    public IscsiStatisticsReturned(IscsiStatisticsReturned original)
    {
        returnCode = original.returnCode;
        iscsiStatistics = original.iscsiStatistics;
    }
    
    private ReturnCode returnCode = new ReturnCode();

    public ReturnCode getReturnCode()
    {
        return returnCode;
    }
    
    public IscsiStatisticsReturned setReturnCode(ReturnCode _x)
    {
        returnCode = _x;
        return this;
    }
    
    private IscsiStatisticalData iscsiStatistics[];
    
    public IscsiStatisticalData[] getIscsiStatistics()
    {
        return iscsiStatistics;
    }
    
    public IscsiStatisticsReturned setIscsiStatistics(IscsiStatisticalData[] _x)
    {
        iscsiStatistics = _x;
        return this;
    }
    
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _base = xdrs.prepareLength();
        
        returnCode.xdrEncode(xdrs);
        // Any code other than 1 writes nothing after the code, even if iscsiStatistics is set.
        switch (returnCode.getValue())
        {
        case 1:
            {
                int _cnt;
                // A null array with code 1 goes out as count 0 and decodes back as an empty array;
                // each element present must be non-null.
                _cnt = iscsiStatistics == null ? 0 : iscsiStatistics.length;
                xdrs.putInt(_cnt);
                for (int _i = 0; _i < _cnt; _i++)
                    iscsiStatistics[_i].xdrEncode(xdrs);
            }
            break;
        default:
            break;
        }
        
        xdrs.setLength(_base);
    }
    
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();

        // Read without checking _last, so the body must contain at least the return code.
        returnCode.xdrDecode(xdrs);
        switch (returnCode.getValue())
        {
        case 1:
            {
                int _cnt;
                _cnt = xdrs.getInt();
                // Rejects a negative count or one larger than the bytes remaining; 10 records
                // claimed with 6 bytes left throws IllegalArgumentException.
                if (_cnt < 0 || _cnt > _last - xdrs.getPosition())
                    throw new IllegalArgumentException("invalid array count: " + _cnt);
                iscsiStatistics = new IscsiStatisticalData[_cnt];
                for (int _i = 0; _i < _cnt; _i++)
                {
                    iscsiStatistics[_i] = new IscsiStatisticalData();
                    iscsiStatistics[_i].xdrDecode(xdrs);
                }
            }
            break;
        // iscsiStatistics keeps its prior value for other codes, which is null on a fresh
        // instance.
        default:
            break;
        }
        
        // Discards leftover body bytes so the stream ends at _last.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
