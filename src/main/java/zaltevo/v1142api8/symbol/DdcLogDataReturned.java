/*
 * Pairs a return code with a DdcLogData payload that appears on the wire for only one code value.
 * The encoder and the decoder switch on the code in the same way, so they must agree on which
 * value carries data.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class DdcLogDataReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public DdcLogDataReturned() {
  }

  public DdcLogDataReturned(DdcLogDataReturned components) {
    this.returnCode = components.returnCode;
    // Both objects are shared with the source, not copied.
    this.ddcLogData = components.ddcLogData;
  }
  private ReturnCode returnCode = new ReturnCode();

  @Override
  public ReturnCode getReturnCode() {
    return returnCode;
  }

  public void setReturnCode(ReturnCode returnCode) {
    this.returnCode = returnCode;
  }
  private DdcLogData ddcLogData = new DdcLogData();

  public DdcLogData getDdcLogData() {
    return ddcLogData;
  }

  public void setDdcLogData(DdcLogData ddcLogData) {
    this.ddcLogData = ddcLogData;
  }

  @Override
  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    int i__LengthPos = xdrs.prepareLength();
    returnCode.xdrEncode(xdrs);
    // Only code value 1 writes the payload; for any other value the item holds just the code.
    switch (returnCode.getValue()) {
      case 1:
        ddcLogData.xdrEncode(xdrs);
        break;
      default:
    }
    xdrs.setLength(i__LengthPos);
  }

  @Override
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    int i__ItemLength = xdrs.getInt() + xdrs.getPosition();
    // Read without the position check the other structures use, because the code decides what
    // follows.
    returnCode.xdrDecode(xdrs);
    switch (returnCode.getValue()) {
      case 1:
        // For codes other than 1, ddcLogData keeps whatever it held before this call, such as the
        // fresh instance from the field initializer.
        ddcLogData.xdrDecode(xdrs);
        break;
      default:
    }
    xdrs.skip(i__ItemLength - xdrs.getPosition());
  }

}
