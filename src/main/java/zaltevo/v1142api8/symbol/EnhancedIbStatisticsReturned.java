/*
 * Wraps a ReturnCode and, only when its value is 1, an array of EnhancedIbStatisticalData, as one
 * length-prefixed XDR record. The return code is always written and read first, and it decides
 * whether the count and elements follow. Reads here are not guarded by the record end; the final
 * skip only discards bytes that are left over.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class EnhancedIbStatisticsReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public EnhancedIbStatisticsReturned()
    {
    }

    public EnhancedIbStatisticsReturned(EnhancedIbStatisticsReturned original)
    {
        returnCode = original.returnCode;
        ibStatistics = original.ibStatistics;
    }


    private ReturnCode returnCode = new ReturnCode();
    private EnhancedIbStatisticalData[] ibStatistics;

    public ReturnCode getReturnCode() { return returnCode; }
    public void setReturnCode(ReturnCode _x) { returnCode = _x; }

    public EnhancedIbStatisticalData[] getIbStatistics() { return ibStatistics; }
    public void setIbStatistics(EnhancedIbStatisticalData[] _x) { ibStatistics = _x; }

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int _base = xdrs.prepareLength();
        returnCode.xdrEncode(xdrs);
        // Any value other than 1 writes nothing after the return code, so ibStatistics is ignored
        // even when set.
        switch(returnCode.getValue())
        {
        case 1:
            // A null array goes out as count 0, so after a round trip the receiver holds an empty
            // array rather than null. Every element up to the count is dereferenced.
            int _cnt = ibStatistics == null ? 0 : ibStatistics.length;
            xdrs.putInt(_cnt);
            for (int _i = 0; _i < _cnt; _i++)
            {
                ibStatistics[_i].xdrEncode(xdrs);
            }
            break;
        default:
            break;
        }
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        int _last = xdrs.getInt();
        _last += xdrs.getPosition();
        returnCode.xdrDecode(xdrs);
        switch(returnCode.getValue())
        {
        case 1:
            int _cnt = xdrs.getInt();
            // Replaces the array with a new one of the sent size, filled with fresh objects. When
            // the return code is not 1, the field keeps whatever array it held before.
            ibStatistics = new EnhancedIbStatisticalData[_cnt];
            for (int _i = 0; _i < _cnt; _i++)
            {
                ibStatistics[_i] = new EnhancedIbStatisticalData();
                ibStatistics[_i].xdrDecode(xdrs);
            }
            break;
        default:
            break;
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
}
