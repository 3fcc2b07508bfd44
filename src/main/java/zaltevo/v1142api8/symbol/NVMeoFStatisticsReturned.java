/*
 * Carries a return code and, for return code 1, an array of per-controller statistics, framed as
 * one XDR record. The return code is decoded first, and its value decides whether a count and
 * elements follow. For any other code the body ends after the code, and the array field is left as
 * it was.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;
import java.util.ArrayList;
import java.util.List;

public class NVMeoFStatisticsReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants {

  public NVMeoFStatisticsReturned() {
  }

  /**
   * Shares the return code object and the statistics array with the original.
   */
  public NVMeoFStatisticsReturned(NVMeoFStatisticsReturned original) {

    this.returnCode = original.returnCode;
    this.nvmeofStatistics = original.nvmeofStatistics;
  }

  private static final long serialVersionUID = 1L;

  private ReturnCode returnCode = new ReturnCode();

  public ReturnCode getReturnCode() {
    return returnCode;
  }

  public void setReturnCode(ReturnCode _x) {
    returnCode = _x;
  }

  private NVMeoFStatisticalData[] nvmeofStatistics;

  public NVMeoFStatisticalData[] getNvmeofStatistics() {
    return nvmeofStatistics;
  }

  public void setNvmeofStatistics(NVMeoFStatisticalData[] _x) {
    nvmeofStatistics = _x;
  }

  public void xdrEncode(final XDROutputStream xdrs) throws RPCError {
    int _cnt;
    int _base = xdrs.prepareLength();
    returnCode.xdrEncode(xdrs);
    // statistics are only carried for return code 1
    switch (returnCode.getValue()) {
      case 1:
        // A null array is encoded as count zero and decodes back as an empty array.
        _cnt = nvmeofStatistics == null ? 0 : nvmeofStatistics.length;
        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++)
          nvmeofStatistics[_i].xdrEncode(xdrs);
        break;
      default:
    }
    xdrs.setLength(_base);
  }

  public void xdrDecode(final XDRInputStream xdrs) throws RPCError {
    int _cnt;
    int _last = xdrs.getInt() + xdrs.getPosition();
    returnCode.xdrDecode(xdrs);
    switch (returnCode.getValue()) {
      case 1:
        // Each of the _cnt elements is a framed NVMeoFStatisticalData record decoded in turn; the
        // list is filled first and then copied into an array of its exact size.
        _cnt = xdrs.getInt();
        List<NVMeoFStatisticalData> _list = new ArrayList<NVMeoFStatisticalData>();
        for (int _i = 0; _i < _cnt; _i++) {
          NVMeoFStatisticalData _item = new NVMeoFStatisticalData();
          _item.xdrDecode(xdrs);
          _list.add(_item);
        }
        nvmeofStatistics = _list.toArray(new NVMeoFStatisticalData[_list.size()]);
        break;
      default:
    }
    xdrs.skip(_last - xdrs.getPosition());
  }
}
