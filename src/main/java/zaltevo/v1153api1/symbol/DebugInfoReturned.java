/*
 * Pairs a return code with debug information for a capture and carries them as one length-framed
 * XDR record. The debug information is written and read only when the return code's value is 1, so
 * decoding depends on the return code read first.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Debug information returned for the specified capture.
 */
public class DebugInfoReturned implements ReturnCodeType, XDRType, zaltevo.v1153api1.symbol.SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;


  /** Constructs an empty instance. */
  public DebugInfoReturned()
  {
  }

  /** Constructs a copy of a DebugInfoReturned instance. */
  public DebugInfoReturned(DebugInfoReturned original)
  {
    // Copies references, so both instances share one return code object and one debug information
    // object.
    returnCode = original.returnCode;
    debugInfo = original.debugInfo;
  }

  private ReturnCode returnCode = new ReturnCode();

  /* Return code for this operation. */

  public ReturnCode getReturnCode()
  {
    return returnCode;
  }

  public DebugInfoReturned setReturnCode(ReturnCode _x)
  {
    returnCode = _x;
    return this;
  }

  private DebugInfo debugInfo = new DebugInfo();

  public DebugInfo getDebugInfo()
  {
    return debugInfo;
  }

  public DebugInfoReturned setDebugInfo(DebugInfo _x)
  {
    debugInfo = _x;
    return this;
  }

  public void xdrEncode(XDROutputStream xdrs) throws RPCError
  {
    int _base = xdrs.prepareLength();
    returnCode.xdrEncode(xdrs);
    switch (returnCode.getValue()) {
    case 1:
      debugInfo.xdrEncode(xdrs);
      break;
    default:
      break;
    }
    // Passes back the position from prepareLength once the body is written, so the body's length
    // can precede it on the stream.
    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs) throws RPCError
  {
    int _last = xdrs.getInt() + xdrs.getPosition();
    returnCode.xdrDecode(xdrs);
    switch (returnCode.getValue()) {
    case 1:
      debugInfo.xdrDecode(xdrs);
      break;
    default:
      break;
    }
    // Moves past any body bytes not consumed, landing at the offset computed from the length
    // prefix.
    xdrs.skip(_last - xdrs.getPosition());
  }
}
