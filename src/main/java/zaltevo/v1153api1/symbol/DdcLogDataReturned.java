/*
 * Pairs a return code with drive diagnostic log data and carries them as one length-framed XDR
 * record. The log data is written and read only when the return code's value is 1, so the decoder
 * relies on the return code it has just read to decide whether a payload follows.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Data returned about a drive diagnostic log data specified.
 */
public class DdcLogDataReturned implements ReturnCodeType, XDRType, zaltevo.v1153api1.symbol.SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;


  /** Constructs an empty instance. */
  public DdcLogDataReturned()
  {
  }

  /** Constructs a copy of a DdcLogDataReturned instance. */
  public DdcLogDataReturned(DdcLogDataReturned original)
  {
    // Copies references only, so the copy and the original share the same return code and log data
    // objects.
    returnCode = original.returnCode;
    ddcLogData = original.ddcLogData;
  }

  private ReturnCode returnCode = new ReturnCode();

  /* Return code for this operation. */

  public ReturnCode getReturnCode()
  {
    return returnCode;
  }

  public DdcLogDataReturned setReturnCode(ReturnCode _x)
  {
    returnCode = _x;
    return this;
  }

  private DdcLogData ddcLogData = new DdcLogData();

  public DdcLogData getDdcLogData()
  {
    return ddcLogData;
  }

  public DdcLogDataReturned setDdcLogData(DdcLogData _x)
  {
    ddcLogData = _x;
    return this;
  }

  public void xdrEncode(XDROutputStream xdrs) throws RPCError
  {
    int _base = xdrs.prepareLength();
    returnCode.xdrEncode(xdrs);
    // Any return code value other than 1 writes no payload, leaving the record holding the return
    // code alone.
    switch (returnCode.getValue()) {
    case 1:
      ddcLogData.xdrEncode(xdrs);
      break;
    default:
      break;
    }
    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs) throws RPCError
  {
    // The record starts with its body length, and adding the current position gives the offset
    // where the body ends.
    int _last = xdrs.getInt() + xdrs.getPosition();
    returnCode.xdrDecode(xdrs);
    switch (returnCode.getValue()) {
    case 1:
      ddcLogData.xdrDecode(xdrs);
      break;
    default:
      break;
    }
    // Skips body bytes not consumed, e.g. a length of 20 with 12 read skips 8, so the next read
    // starts after this record.
    xdrs.skip(_last - xdrs.getPosition());
  }
}
