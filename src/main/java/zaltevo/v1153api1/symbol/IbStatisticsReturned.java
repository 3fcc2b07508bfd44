/*
 * Carries an RPC reply made of a return code and, only when that code's value is 1, an array of
 * per-controller IB statistics records. Both directions wrap the body in a length prefix and
 * handle the return code first, because its value decides whether the array follows.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

import java.util.ArrayList;
import java.util.List;

/**
 * RPC returned IB statistics.
 */
public class IbStatisticsReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public IbStatisticsReturned() {
    }

    /**
     * Shares the return code object and the same array with the original.
     */
    public IbStatisticsReturned(IbStatisticsReturned original) {
        returnCode = original.returnCode;
        ibStatistics = original.ibStatistics;
    }

    //
    // returnCode
    //

    private ReturnCode returnCode = new ReturnCode();

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public IbStatisticsReturned setReturnCode(ReturnCode _x) {
        returnCode = _x;
        return this;
    }

    //
    // ibStatistics
    //

    private IbStatisticalData[] ibStatistics;

    public IbStatisticalData[] getIbStatistics() {
        return ibStatistics;
    }

    public IbStatisticsReturned setIbStatistics(IbStatisticalData[] _x) {
        ibStatistics = _x;
        return this;
    }

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int _base = xdrs.prepareLength();
        returnCode.xdrEncode(xdrs);
        switch (returnCode.getValue()) {
            case 1:
        {
                // A null array is sent as a count of 0, so the peer sees an empty list.
                int _cnt = (ibStatistics == null) ? 0 : ibStatistics.length;
                xdrs.putInt(_cnt);
                for( int _i = 0; _i < _cnt; _i++ ) {
                    ibStatistics[_i].xdrEncode(xdrs);
                }
        }
                break;
        }
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
        returnCode.xdrDecode(xdrs);
        // For any other code value the array is not read and keeps whatever it held before, null
        // on a new object.
        switch (returnCode.getValue()) {
            case 1:
        {
                // The count comes from the stream, and elements are collected in a list so reading
                // stops early if the record ends first: a count of 3 with a body that holds only 2
                // records yields an array of length 2.
                int _cnt = xdrs.getInt();
                List<IbStatisticalData> _list = new ArrayList<IbStatisticalData>();
                for( int _i = 0; _i < _cnt && xdrs.getPosition() < _last; _i++ ) {
                    IbStatisticalData _e = new IbStatisticalData();
                    _e.xdrDecode(xdrs);
                    _list.add(_e);
                }
                ibStatistics = _list.toArray(new IbStatisticalData[_list.size()]);
        }
                break;
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
}
