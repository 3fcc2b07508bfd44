/*
 * Serializes a return code followed, only when that code's value is 1, by a counted array of
 * EnhancedIbStatisticalData records, and reads the same layout back. Both directions wrap the body
 * in a length prefix, so a reader can step over bytes it does not consume.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;
import java.util.ArrayList;
import java.util.List;

public class EnhancedIbStatisticsReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1;
    public EnhancedIbStatisticsReturned() { }
    /**
     * Shallow copy: the new object shares the original's ReturnCode instance and array, so
     * decoding into one changes the other's return code.
     */
    public EnhancedIbStatisticsReturned(EnhancedIbStatisticsReturned original) {
        this.returnCode = original.returnCode;
        this.ibStatistics = original.ibStatistics;
    }
    private ReturnCode returnCode = new ReturnCode();
    public ReturnCode getReturnCode() { return this.returnCode; }
    public EnhancedIbStatisticsReturned setReturnCode(ReturnCode _x) { this.returnCode = _x; return this; }
    private EnhancedIbStatisticalData[] ibStatistics;
    public EnhancedIbStatisticalData[] getIbStatistics() { return this.ibStatistics; }
    public EnhancedIbStatisticsReturned setIbStatistics(EnhancedIbStatisticalData[] _x) { this.ibStatistics = _x; return this; }

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int _base = xdrs.prepareLength();
        returnCode.xdrEncode(xdrs);
        switch(returnCode.getValue()) {
        case 1: {
            // A null array is written as a count of 0, so it decodes back as an empty array rather
            // than null.
            int _cnt = ibStatistics == null ? 0 : ibStatistics.length;
            xdrs.putInt(_cnt);
            for (int _i = 0; _i < _cnt; _i++) {
                this.ibStatistics[_i].xdrEncode(xdrs);
            }
        } break;
        default: break;
        }
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        // getInt() runs before getPosition(), so the end offset counts from just past the length
        // word; a length of 20 read with the position then at 104 gives 124.
        int _last = xdrs.getInt() + xdrs.getPosition();
        returnCode.xdrDecode(xdrs);
        switch(returnCode.getValue()) {
        case 1: {
            int _cnt = xdrs.getInt();
            List<EnhancedIbStatisticalData> _list = new ArrayList<EnhancedIbStatisticalData>();
            for (int _i = 0; _i < _cnt; _i++) {
                EnhancedIbStatisticalData _item = new EnhancedIbStatisticalData();
                _item.xdrDecode(xdrs);
                _list.add(_item);
            }
            // A count of zero or less leaves the loop unentered and yields an empty array.
            this.ibStatistics = _list.toArray(new EnhancedIbStatisticalData[_list.size()]);
        } break;
        // For any other return-code value the array keeps whatever it held before this call.
        default: break;
        }
        // Skipping to the end offset steps over bytes the fields above did not read, keeping the
        // stream aligned for the next value.
        xdrs.skip(_last - xdrs.getPosition());
    }

}
