/*
 * Carries a StatisticalTimeData block and two arrays of IbInterfaceStatistics, named Raw and Rel,
 * as one length-prefixed XDR record. Encoding writes the time data, then each array as a count
 * followed by its elements. Decoding reads the same sequence, checks every count against the bytes
 * left, and stops at whichever field the body's length ends on. Both directions must keep this
 * field order, because the reader has no field tags and relies on position alone.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class IbBaselinedStatistics implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public IbBaselinedStatistics() {
  }

  /**
   * The copy shares the time data object and both arrays with the original.
   */
  public IbBaselinedStatistics(IbBaselinedStatistics original) {
    timeData = original.timeData;
    ibInterfaceStatisticsRaw = original.ibInterfaceStatisticsRaw;
    ibInterfaceStatisticsRel = original.ibInterfaceStatisticsRel;
  }

  private StatisticalTimeData timeData = new StatisticalTimeData();

  public StatisticalTimeData getTimeData() {
    return timeData;
  }

  public void setTimeData(StatisticalTimeData _x) {
    timeData = _x;
  }

  private IbInterfaceStatistics[] ibInterfaceStatisticsRaw;

  public IbInterfaceStatistics[] getIbInterfaceStatisticsRaw() {
    return ibInterfaceStatisticsRaw;
  }

  public void setIbInterfaceStatisticsRaw(IbInterfaceStatistics[] _x) {
    ibInterfaceStatisticsRaw = _x;
  }

  private IbInterfaceStatistics[] ibInterfaceStatisticsRel;

  public IbInterfaceStatistics[] getIbInterfaceStatisticsRel() {
    return ibInterfaceStatisticsRel;
  }

  public void setIbInterfaceStatisticsRel(IbInterfaceStatistics[] _x) {
    ibInterfaceStatisticsRel = _x;
  }

  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    int _base = xdrs.prepareLength();
    timeData.xdrEncode(xdrs);
    // A null array encodes as a zero count, so after a round trip the field holds an empty array
    // instead of null.
    int _cnt =  ibInterfaceStatisticsRaw == null ? 0 : ibInterfaceStatisticsRaw.length;
    xdrs.putInt(_cnt);
    for(int _i = 0;_i < _cnt;_i ++) {
      ibInterfaceStatisticsRaw[_i].xdrEncode(xdrs);
    }
    int _cnt1 =  ibInterfaceStatisticsRel == null ? 0 : ibInterfaceStatisticsRel.length;
    xdrs.putInt(_cnt1);
    for(int _i = 0;_i < _cnt1;_i ++) {
      ibInterfaceStatisticsRel[_i].xdrEncode(xdrs);
    }
    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    int _last = xdrs.getInt()+xdrs.getPosition();
    if(xdrs.getPosition() < _last) {
      timeData.xdrDecode(xdrs);
    }
    // If the body ends after the time data, both arrays stay as they were, which is null on a new
    // object.
    if(xdrs.getPosition() < _last) {
      int _cnt = checkedCount(xdrs.getInt(), _last, xdrs);
      ibInterfaceStatisticsRaw = new IbInterfaceStatistics[_cnt];
      for(int _i = 0;_i < _cnt;_i ++) {
        ibInterfaceStatisticsRaw[_i] = new IbInterfaceStatistics();
        ibInterfaceStatisticsRaw[_i].xdrDecode(xdrs);
      }
    }
    if(xdrs.getPosition() < _last) {
      // Each count is checked against the bytes remaining at the point it is read, so the Rel
      // bound shrinks by whatever the Raw elements consumed.
      int _cnt = checkedCount(xdrs.getInt(), _last, xdrs);
      ibInterfaceStatisticsRel = new IbInterfaceStatistics[_cnt];
      for(int _i = 0;_i < _cnt;_i ++) {
        ibInterfaceStatisticsRel[_i] = new IbInterfaceStatistics();
        ibInterfaceStatisticsRel[_i].xdrDecode(xdrs);
      }
    }
    xdrs.skip(_last-xdrs.getPosition());
  }

  // every encoded element occupies at least one 4-byte XDR unit
  private static int checkedCount(int cnt, int last, XDRInputStream xdrs) {
    if (cnt < 0 || cnt > (last - xdrs.getPosition()) / 4) {
      throw new IllegalArgumentException("array count " + cnt + " exceeds encoded length");
    }
    return cnt;
  }

}
