/*
 * Ties a controller reference to that controller's baselined statistics and frames both as one XDR
 * record. Each nested part has its own frame, so the outer decoder only checks the position before
 * handing each part over.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class NVMeoFStatisticalData implements XDRType, SYMbolAPIConstants {

  public NVMeoFStatisticalData() {
  }

  /**
   * Shares the controller reference and the statistics object with the original.
   */
  public NVMeoFStatisticalData(NVMeoFStatisticalData original) {

    this.controller = original.controller;
    this.baselinedStats = original.baselinedStats;
  }

  private static final long serialVersionUID = 1L;

  private ControllerRef controller = new ControllerRef();

  public ControllerRef getController() {
    return controller;
  }

  public void setController(ControllerRef _x) {
    controller = _x;
  }

  private NVMeoFBaselinedStatistics baselinedStats = new NVMeoFBaselinedStatistics();

  public NVMeoFBaselinedStatistics getBaselinedStats() {
    return baselinedStats;
  }

  public void setBaselinedStats(NVMeoFBaselinedStatistics _x) {
    baselinedStats = _x;
  }

  public void xdrEncode(final XDROutputStream xdrs) throws RPCError {
    int _base = xdrs.prepareLength();
    controller.xdrEncode(xdrs);
    baselinedStats.xdrEncode(xdrs);
    xdrs.setLength(_base);
  }

  public void xdrDecode(final XDRInputStream xdrs) throws RPCError {
    int _last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < _last) {
      controller.xdrDecode(xdrs);
    }
    // If the frame ends right after the controller reference, baselinedStats keeps whatever it
    // held, which is a fresh empty object for a new instance.
    if (xdrs.getPosition() < _last) {
      baselinedStats.xdrDecode(xdrs);
    }
    xdrs.skip(_last - xdrs.getPosition());
  }
}
