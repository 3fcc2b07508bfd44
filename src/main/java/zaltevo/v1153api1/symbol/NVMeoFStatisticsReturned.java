/*
 * Holds a reply that pairs a return code with an array of NVMe-oF statistics records, and moves it
 * to and from an XDR stream. The array goes on the wire only when the return code's value is 1.
 * Any other code sends just the code inside the frame. Encoding brackets its output with
 * prepareLength and setLength. Decoding reads that leading byte count to find where the frame
 * ends, then skips whatever the known fields left unread.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class NVMeoFStatisticsReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants
{

  private static final long serialVersionUID = 1L;

  public NVMeoFStatisticsReturned()
  {
  }

  /**
   * The copy is shallow: the new object shares the original's ReturnCode instance and statistics
   * array, so changing the contents of either affects both.
   */
  public NVMeoFStatisticsReturned(NVMeoFStatisticsReturned original)
  {
    returnCode = original.returnCode;
    nvmeofStatistics = original.nvmeofStatistics;
  }

  /**
   * Attribute return status
   */
  private ReturnCode returnCode = new ReturnCode();

  private NVMeoFStatisticalData[] nvmeofStatistics;

  /* (non-Javadoc)
   * @see zaltevo.v1153api1.symbol.ReturnCodeType
   */
  @Override
  public ReturnCode getReturnCode()
  {
    return returnCode;
  }

  /* (non-Javadoc)
   * @see zaltevo.v1153api1.symbol.ReturnCodeType
   */
  public NVMeoFStatisticsReturned setReturnCode(ReturnCode _x)
  {
    returnCode = _x;
    return this;
  }

  /**
   * 
   * 
   * @return value of nvmeofStatistics
   */
  public NVMeoFStatisticalData[] getNvmeofStatistics() 
  {
    return nvmeofStatistics;
  }

  /**
   * 
   * 
   * @param _x Set the value of nvmeofStatistics
   */
  public NVMeoFStatisticsReturned setNvmeofStatistics(NVMeoFStatisticalData[] _x) 
  {
    nvmeofStatistics = _x;
    return this;
  }

  /* (non-Javadoc)
   * @see zaltevo.v1153api1.jrpc.XDRType
   */
  @Override
  public void xdrEncode(XDROutputStream xdrs) throws RPCError
  {
    int _base = xdrs.prepareLength();
    returnCode.xdrEncode(xdrs);
    switch (returnCode.getValue()) { 
      case 1: 
        {
          // A null array is written as a count of zero, so decoding it gives back an empty array
          // rather than null.
          int _cnt = nvmeofStatistics == null ? 0 : nvmeofStatistics.length;
          xdrs.putInt(_cnt);
          for (int _i = 0; _i < _cnt; _i++)
            nvmeofStatistics[_i].xdrEncode(xdrs);
          break; 
        }
      default: 
        break;
    }
    xdrs.setLength(_base);
  }

  /* (non-Javadoc)
   * @see zaltevo.v1153api1.jrpc.XDRType
   */
  @Override
  public void xdrDecode(XDRInputStream xdrs) throws RPCError
  {
    // _last is the stream position where this frame ends, because getInt runs before getPosition.
    // For example, a length of 48 read at position 96 leaves the position at 100, so _last is 148.
    int _last = xdrs.getInt() + xdrs.getPosition();
    returnCode.xdrDecode(xdrs);
    switch (returnCode.getValue()) { 
      case 1: 
        {
          int _cnt = xdrs.getInt();
          // The array is sized from the count in the stream. For any return code other than 1,
          // nvmeofStatistics keeps whatever it held before the decode.
          nvmeofStatistics = new NVMeoFStatisticalData[_cnt];
          for (int _i = 0; _i < _cnt; _i++) {
            nvmeofStatistics[_i] = new NVMeoFStatisticalData();
            nvmeofStatistics[_i].xdrDecode(xdrs);
          }
          break; 
        }
      default: 
        break;
    }
    // Jumping to _last discards trailing bytes that this class does not read, so the next object
    // starts decoding at the right place.
    xdrs.skip(_last - xdrs.getPosition());
  }

}
