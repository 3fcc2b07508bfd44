/*
 * Carries a time data block plus two arrays of per-interface statistics, a raw set and a relative
 * set, and converts them to and from one length-framed XDR record. Encoding writes the time data
 * and then each array as a count followed by its elements. Decoding reads the same order but stops
 * at the frame end, so fields missing from a shorter record keep their current values.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;
import java.util.ArrayList;
import java.util.List;

public class NVMeoFBaselinedStatistics implements XDRType, SYMbolAPIConstants {

  public NVMeoFBaselinedStatistics() {
  }

  /**
   * Copies references only, so the new object shares the time data and both arrays with the
   * original; changing an element changes it in both.
   */
  public NVMeoFBaselinedStatistics(NVMeoFBaselinedStatistics original) {

    this.timeData = original.timeData;
    this.nvmeofInterfaceStatisticsRaw = original.nvmeofInterfaceStatisticsRaw;
    this.nvmeofInterfaceStatisticsRel = original.nvmeofInterfaceStatisticsRel;
  }

  private static final long serialVersionUID = 1L;

  private StatisticalTimeData timeData = new StatisticalTimeData();

  public StatisticalTimeData getTimeData() {
    return timeData;
  }

  public void setTimeData(StatisticalTimeData _x) {
    timeData = _x;
  }

  private NVMeoFInterfaceStatistics[] nvmeofInterfaceStatisticsRaw;

  public NVMeoFInterfaceStatistics[] getNvmeofInterfaceStatisticsRaw() {
    return nvmeofInterfaceStatisticsRaw;
  }

  public void setNvmeofInterfaceStatisticsRaw(NVMeoFInterfaceStatistics[] _x) {
    nvmeofInterfaceStatisticsRaw = _x;
  }

  private NVMeoFInterfaceStatistics[] nvmeofInterfaceStatisticsRel;

  public NVMeoFInterfaceStatistics[] getNvmeofInterfaceStatisticsRel() {
    return nvmeofInterfaceStatisticsRel;
  }

  public void setNvmeofInterfaceStatisticsRel(NVMeoFInterfaceStatistics[] _x) {
    nvmeofInterfaceStatisticsRel = _x;
  }

  public void xdrEncode(final XDROutputStream xdrs) throws RPCError {
    int _cnt;
    int _base = xdrs.prepareLength();
    timeData.xdrEncode(xdrs);
    // A null array is written as count zero, so after a round trip it comes back as an empty array
    // rather than null.
    _cnt = nvmeofInterfaceStatisticsRaw == null ? 0 : nvmeofInterfaceStatisticsRaw.length;
    xdrs.putInt(_cnt);
    // Every element up to the count must be non-null, since each one is encoded in turn.
    for (int _i = 0; _i < _cnt; _i++)
      nvmeofInterfaceStatisticsRaw[_i].xdrEncode(xdrs);
    _cnt = nvmeofInterfaceStatisticsRel == null ? 0 : nvmeofInterfaceStatisticsRel.length;
    xdrs.putInt(_cnt);
    for (int _i = 0; _i < _cnt; _i++)
      nvmeofInterfaceStatisticsRel[_i].xdrEncode(xdrs);
    xdrs.setLength(_base);
  }

  public void xdrDecode(final XDRInputStream xdrs) throws RPCError {
    int _cnt;
    // getInt runs before getPosition, so the end mark is the declared length added to the position
    // just past the length itself; for example, length 40 read with the position landing at 8
    // gives an end of 48.
    int _last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < _last) {
      timeData.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last) {
      _cnt = xdrs.getInt();
      List<NVMeoFInterfaceStatistics> _list = new ArrayList<NVMeoFInterfaceStatistics>();
      for (int _i = 0; _i < _cnt; _i++) {
        NVMeoFInterfaceStatistics _item = new NVMeoFInterfaceStatistics();
        _item.xdrDecode(xdrs);
        _list.add(_item);
      }
      nvmeofInterfaceStatisticsRaw = _list.toArray(new NVMeoFInterfaceStatistics[_list.size()]);
    }
    if (xdrs.getPosition() < _last) {
      _cnt = xdrs.getInt();
      List<NVMeoFInterfaceStatistics> _list = new ArrayList<NVMeoFInterfaceStatistics>();
      for (int _i = 0; _i < _cnt; _i++) {
        NVMeoFInterfaceStatistics _item = new NVMeoFInterfaceStatistics();
        _item.xdrDecode(xdrs);
        _list.add(_item);
      }
      nvmeofInterfaceStatisticsRel = _list.toArray(new NVMeoFInterfaceStatistics[_list.size()]);
    }
    // Passes over any bytes left before the end mark, such as fields a longer record appended, so
    // the next reader starts at the record boundary.
    xdrs.skip(_last - xdrs.getPosition());
  }
}
