/*
 * Groups one controller's iSCSI statistics snapshot (controller reference, time data, interface
 * statistics, and lists of target and initiator statistics) and converts it to and from a
 * length-prefixed XDR record. Encoding writes the three single records in order, then the target
 * count and entries, then the initiator count and entries. Decoding follows the same order but
 * reads each part only while the position is still before the record end, so a truncated record
 * leaves the remaining parts at their current values. Both lists go through readCount, each
 * checked against the bytes left at the moment its count is read.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;
import java.util.ArrayList;
import java.util.List;

public class IscsiStatisticalData implements XDRType, SYMbolAPIConstants {
    public IscsiStatisticalData() {}

    /**
     * Shallow copy: the nested records and both arrays are shared with the source.
     */
    public IscsiStatisticalData(IscsiStatisticalData source) {
        this.controller = source.controller;
        this.timeData = source.timeData;
        this.iscsiInterfaceStatistics = source.iscsiInterfaceStatistics;
        this.iscsiTargetStatistics = source.iscsiTargetStatistics;
        this.iscsiInitiatorStatistics = source.iscsiInitiatorStatistics;
    }

    private ControllerRef controller = new ControllerRef();

    public ControllerRef getController() {
        return controller;
    }

    public void setController(ControllerRef controller) {
        this.controller = controller;
    }

    private StatisticalTimeData timeData = new StatisticalTimeData();

    public StatisticalTimeData getTimeData() {
        return timeData;
    }

    public void setTimeData(StatisticalTimeData timeData) {
        this.timeData = timeData;
    }

    private IscsiInterfaceStatistics iscsiInterfaceStatistics = new IscsiInterfaceStatistics();
    /**
     * Both arrays start null. Encoding writes a count of 0 for null, and decoding replaces an
     * array only when its count lies inside the record.
     */
    private IscsiTargetStatistics[] iscsiTargetStatistics;
    private IscsiInitiatorStatistics[] iscsiInitiatorStatistics;

    public IscsiInterfaceStatistics getIscsiInterfaceStatistics() {
        return iscsiInterfaceStatistics;
    }

    public void setIscsiInterfaceStatistics(IscsiInterfaceStatistics iscsiInterfaceStatistics) {
        this.iscsiInterfaceStatistics = iscsiInterfaceStatistics;
    }

    public IscsiTargetStatistics[] getIscsiTargetStatistics() {
        return iscsiTargetStatistics;
    }

    public void setIscsiTargetStatistics(IscsiTargetStatistics[] iscsiTargetStatistics) {
        this.iscsiTargetStatistics = iscsiTargetStatistics;
    }

    public IscsiInitiatorStatistics[] getIscsiInitiatorStatistics() {
        return iscsiInitiatorStatistics;
    }

    public void setIscsiInitiatorStatistics(IscsiInitiatorStatistics[] iscsiInitiatorStatistics) {
        this.iscsiInitiatorStatistics = iscsiInitiatorStatistics;
    }

    public void xdrEncode(XDROutputStream _xdrs) throws RPCError {
        int _base = _xdrs.prepareLength();
        controller.xdrEncode(_xdrs);
        timeData.xdrEncode(_xdrs);
        iscsiInterfaceStatistics.xdrEncode(_xdrs);
        // Target entries must precede initiator entries, since the decoder has no tag to tell the
        // two lists apart and reads them purely by position.
        int _targetCnt = (iscsiTargetStatistics == null) ? 0 : iscsiTargetStatistics.length;
        _xdrs.putInt(_targetCnt);
        for (int _i = 0; _i < _targetCnt; _i++) {
            iscsiTargetStatistics[_i].xdrEncode(_xdrs);
        }
        int _initiatorCnt = (iscsiInitiatorStatistics == null) ? 0 : iscsiInitiatorStatistics.length;
        _xdrs.putInt(_initiatorCnt);
        for (int _i = 0; _i < _initiatorCnt; _i++) {
            iscsiInitiatorStatistics[_i].xdrEncode(_xdrs);
        }
        _xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream _xdrs) throws RPCError {
        // For example, a length of 200 read leaving the position at 4 puts the record end at 204;
        // every check below compares against that.
        int _last = _xdrs.getInt() + _xdrs.getPosition();
        if (_xdrs.getPosition() < _last) {
            controller.xdrDecode(_xdrs);
        }
        if (_xdrs.getPosition() < _last) {
            timeData.xdrDecode(_xdrs);
        }
        if (_xdrs.getPosition() < _last) {
            iscsiInterfaceStatistics.xdrDecode(_xdrs);
        }
        {
            if (_xdrs.getPosition() < _last) {
                // This count is checked against the bytes left after the interface statistics, so
                // a large target list also shrinks what the initiator count may claim.
                int _cnt = readCount(_xdrs, _last);
                List<IscsiTargetStatistics> _list = new ArrayList<IscsiTargetStatistics>();
                for (int _i = 0; _i < _cnt; _i++) {
                    IscsiTargetStatistics _elem = new IscsiTargetStatistics();
                    _elem.xdrDecode(_xdrs);
                    _list.add(_elem);
                }
                iscsiTargetStatistics = _list.toArray(new IscsiTargetStatistics[_list.size()]);
            }
        }
        {
            if (_xdrs.getPosition() < _last) {
                int _cnt = readCount(_xdrs, _last);
                List<IscsiInitiatorStatistics> _list = new ArrayList<IscsiInitiatorStatistics>();
                for (int _i = 0; _i < _cnt; _i++) {
                    IscsiInitiatorStatistics _elem = new IscsiInitiatorStatistics();
                    _elem.xdrDecode(_xdrs);
                    _list.add(_elem);
                }
                iscsiInitiatorStatistics = _list.toArray(new IscsiInitiatorStatistics[_list.size()]);
            }
        }
        // Skips bytes left over after the known fields, keeping the stream aligned on the next
        // record when the sender wrote more than this code reads.
        _xdrs.skip(_last - _xdrs.getPosition());
    }

    private static int readCount(XDRInputStream _xdrs, int _last) throws RPCError {
        int _cnt = _xdrs.getInt();
        // With 30 bytes left, 30/4 truncates to 7, so counts 0 to 7 pass, while 8 or any negative
        // value throws IllegalArgumentException.
        if (_cnt < 0 || _cnt > (_last - _xdrs.getPosition()) / 4) {
            throw new IllegalArgumentException("element count " + _cnt + " exceeds encoded length");
        }
        return _cnt;
    }

    private static final long serialVersionUID = 1L;
}
