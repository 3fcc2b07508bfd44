/*
 * Carries the reply to a statistics request: a return code followed, only when the code's value is
 * 1, by an array of IscsiStatisticalData records, all wrapped in one length-prefixed XDR record.
 * Decoding reads the return code first and uses it to decide whether a count and entries follow.
 * For any other code the rest of the record is skipped and the array is left as it was.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;
import java.util.ArrayList;
import java.util.List;

public class IscsiStatisticsReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants {
    public IscsiStatisticsReturned() {}

    public IscsiStatisticsReturned(IscsiStatisticsReturned source) {
        this.returnCode = source.returnCode;
        this.iscsiStatistics = source.iscsiStatistics;
    }

    private ReturnCode returnCode = new ReturnCode();

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(ReturnCode returnCode) {
        this.returnCode = returnCode;
    }

    /**
     * Null means no entries; encoding writes a count of 0 for it.
     */
    private IscsiStatisticalData[] iscsiStatistics;

    public IscsiStatisticalData[] getIscsiStatistics() {
        return iscsiStatistics;
    }

    public void setIscsiStatistics(IscsiStatisticalData[] iscsiStatistics) {
        this.iscsiStatistics = iscsiStatistics;
    }

    public void xdrEncode(XDROutputStream _xdrs) throws RPCError {
        int _base = _xdrs.prepareLength();
        returnCode.xdrEncode(_xdrs);
        switch (returnCode.getValue()) {
            case 1: {
                int _cnt = (iscsiStatistics == null) ? 0 : iscsiStatistics.length;
                _xdrs.putInt(_cnt);
                for (int _i = 0; _i < _cnt; _i++) {
                    iscsiStatistics[_i].xdrEncode(_xdrs);
                }
            }
            break;
        }
        _xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream _xdrs) throws RPCError {
        int _last = _xdrs.getInt() + _xdrs.getPosition();
        returnCode.xdrDecode(_xdrs);
        switch (returnCode.getValue()) {
            case 1: {
                // Bounded by readCount against the record end. Each IscsiStatisticalData entry
                // starts with its own length word, so it needs at least four bytes.
                int _cnt = readCount(_xdrs, _last);
                List<IscsiStatisticalData> _list = new ArrayList<IscsiStatisticalData>();
                for (int _i = 0; _i < _cnt; _i++) {
                    IscsiStatisticalData _elem = new IscsiStatisticalData();
                    _elem.xdrDecode(_xdrs);
                    _list.add(_elem);
                }
                iscsiStatistics = _list.toArray(new IscsiStatisticalData[_list.size()]);
            }
            break;
        }
        // Runs for every return code, moving past anything the switch did not read.
        _xdrs.skip(_last - _xdrs.getPosition());
    }

    private static int readCount(XDRInputStream _xdrs, int _last) throws RPCError {
        int _cnt = _xdrs.getInt();
        if (_cnt < 0 || _cnt > (_last - _xdrs.getPosition()) / 4) {
            throw new IllegalArgumentException("element count " + _cnt + " exceeds encoded length");
        }
        return _cnt;
    }

    private static final long serialVersionUID = 1L;
}
