/*
 * Holds a return code together with an array of InfiniBand I/O controller attributes, and converts
 * both to and from an XDR stream. Encoding writes a length-framed body whose array appears only
 * for return code value 1. Decoding reads that frame, checks the array count against the bytes
 * left in it, and skips whatever it did not consume.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 *  Infiniband I/O controller attributes returned
 */
public class IbIocAttributesReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
   public IbIocAttributesReturned() {}
   /**
    * Shares the original's return code object and array instead of copying them, so changes made
    * inside either are visible through both instances.
    */
   public IbIocAttributesReturned(IbIocAttributesReturned original) {
      returnCode = original.returnCode;
      iocAttributes = original.iocAttributes;
   }

  public ReturnCode getReturnCode() {
    return returnCode;
  }

  public IbIocAttributesReturned setReturnCode(ReturnCode _x) {
    this.returnCode = _x;
    return this;
  }

  private ReturnCode returnCode = new ReturnCode();

  /**
   * Information about InfiniBand I/O controllers (target channel adapters)
   */
  public IbIocAttributes[] getIocAttributes() {
    return iocAttributes;
  }

  /**
   * Information about InfiniBand I/O controllers (target channel adapters)
   */
  public IbIocAttributesReturned setIocAttributes(IbIocAttributes[] _x) {
    this.iocAttributes = _x;
    return this;
  }

  /**
   * Information about InfiniBand I/O controllers (target channel adapters)
   */
  private IbIocAttributes iocAttributes[];

  /**
   * XDR stream encode method.
   */
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
      // _base marks where the frame starts and is handed back to setLength once the body is
      // written; xdrDecode reads the same leading int as the body length.
      int _base = xdrs.prepareLength();
      returnCode.xdrEncode(xdrs);
      switch(returnCode.getValue()) {
        case 1: {
          int _cnt;
          // A null array is written as count 0, so it decodes as an empty array, never as null.
          _cnt = (iocAttributes == null)? 0 : iocAttributes.length;
          xdrs.putInt(_cnt);
          for(int _i = 0; _i < _cnt; _i++) { iocAttributes[_i].xdrEncode(xdrs); }
          break;
        }
        default:
          break;
      }
      xdrs.setLength(_base);
   }

  /**
   * XDR stream decode method.
   */
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
      // getInt is evaluated before getPosition, so _last is the position after the length word
      // plus that length: a length of 40 read leaving the position at 8 gives _last 48.
      int _last = xdrs.getInt() + xdrs.getPosition();
      returnCode.xdrDecode(xdrs);
      switch(returnCode.getValue()) {
        case 1: {
          // A fresh element object is built and decoded for each slot; a count that is negative or
          // larger than the bytes left before _last throws before the array is allocated, so 25
          // with 20 bytes left is rejected.
          int _cnt = boundedCount(xdrs.getInt(), _last - xdrs.getPosition()); iocAttributes = new IbIocAttributes[_cnt]; for(int _i = 0; _i < _cnt; _i++) { iocAttributes[_i] = new IbIocAttributes(); iocAttributes[_i].xdrDecode(xdrs); }
          break;
        }
        default:
          break;
      }
      // Moves past body bytes that were not read, such as the whole body for return codes other
      // than 1, so the next read starts after the frame.
      xdrs.skip(_last - xdrs.getPosition());
   }

  private static int boundedCount(int cnt, int remaining) {
    if (cnt < 0 || cnt > remaining) {
      throw new IllegalArgumentException("Array length out of range: " + cnt);
    }
    return cnt;
  }
}
