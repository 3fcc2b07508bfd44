package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 *  Infiniband statistics at a moment in time
 */
public class IbPointInTimeStatistics implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
   public IbPointInTimeStatistics() {}
   public IbPointInTimeStatistics(IbPointInTimeStatistics original) {
      timeOfReading = original.timeOfReading;
      ibTcaStatistics = original.ibTcaStatistics;
      ibRdmaChannelStatistics = original.ibRdmaChannelStatistics;
   }

  /**
   * UTC timestamp of TCA statistics
   */
  public long getTimeOfReading() {
    return timeOfReading;
  }

  /**
   * UTC timestamp of TCA statistics
   */
  public IbPointInTimeStatistics setTimeOfReading(long _x) {
    this.timeOfReading = _x;
    return this;
  }

  /**
   * UTC timestamp of TCA statistics
   */
  private long timeOfReading;

  /**
   * Point in time statistics for all TCAs
   */
  public IbTcaStatistics[] getIbTcaStatistics() {
    return ibTcaStatistics;
  }

  /**
   * Point in time statistics for all TCAs
   */
  public IbPointInTimeStatistics setIbTcaStatistics(IbTcaStatistics[] _x) {
    this.ibTcaStatistics = _x;
    return this;
  }

  /**
   * Point in time statistics for all TCAs
   */
  private IbTcaStatistics ibTcaStatistics[];

  /**
   * Point in time statistics for all RDMA channels
   */
  public IbRdmaChannelStatistics[] getIbRdmaChannelStatistics() {
    return ibRdmaChannelStatistics;
  }

  /**
   * Point in time statistics for all RDMA channels
   */
  public IbPointInTimeStatistics setIbRdmaChannelStatistics(IbRdmaChannelStatistics[] _x) {
    this.ibRdmaChannelStatistics = _x;
    return this;
  }

  /**
   * Point in time statistics for all RDMA channels
   */
  private IbRdmaChannelStatistics ibRdmaChannelStatistics[];

  /**
   * XDR stream encode method.
   */
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
      int _base = xdrs.prepareLength();
      xdrs.putLong(timeOfReading);
      int _cnt;
      _cnt = (ibTcaStatistics == null)? 0 : ibTcaStatistics.length;
      xdrs.putInt(_cnt);
      for(int _i = 0; _i < _cnt; _i++) { ibTcaStatistics[_i].xdrEncode(xdrs); }
      _cnt = (ibRdmaChannelStatistics == null)? 0 : ibRdmaChannelStatistics.length;
      xdrs.putInt(_cnt);
      for(int _i = 0; _i < _cnt; _i++) { ibRdmaChannelStatistics[_i].xdrEncode(xdrs); }
      xdrs.setLength(_base);
   }

  /**
   * XDR stream decode method.
   */
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
      int _last = xdrs.getInt() + xdrs.getPosition();
      if(xdrs.getPosition() < _last) timeOfReading = xdrs.getLong();
      if(xdrs.getPosition() < _last) { int _cnt = boundedCount(xdrs.getInt(), _last - xdrs.getPosition()); ibTcaStatistics = new IbTcaStatistics[_cnt]; for(int _i = 0; _i < _cnt; _i++) { ibTcaStatistics[_i] = new IbTcaStatistics(); ibTcaStatistics[_i].xdrDecode(xdrs); } }
      if(xdrs.getPosition() < _last) { int _cnt = boundedCount(xdrs.getInt(), _last - xdrs.getPosition()); ibRdmaChannelStatistics = new IbRdmaChannelStatistics[_cnt]; for(int _i = 0; _i < _cnt; _i++) { ibRdmaChannelStatistics[_i] = new IbRdmaChannelStatistics(); ibRdmaChannelStatistics[_i].xdrDecode(xdrs); } }
      xdrs.skip(_last - xdrs.getPosition());
   }

  private static int boundedCount(int cnt, int remaining) {
    if (cnt < 0 || cnt > remaining) {
      throw new IllegalArgumentException("Array length out of range: " + cnt);
    }
    return cnt;
  }
}
