/*
 * Carries a single ReturnCode inside a length-prefixed XDR frame.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class InternalMessageResults implements ReturnCodeType, XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1;

  public InternalMessageResults() {
  }

  public InternalMessageResults(InternalMessageResults s) {
    this.returnCode = s.returnCode;
  }

  private ReturnCode returnCode = new ReturnCode();

  public ReturnCode getReturnCode() {
    return returnCode;
  }

  public void setReturnCode(ReturnCode returnCode) {
    this.returnCode = returnCode;
  }

  public void xdrEncode(XDROutputStream _xdr_os) throws RPCError {
    int _pos1 = _xdr_os.prepareLength();
    returnCode.xdrEncode(_xdr_os);
    // The switch has no cases, so nothing follows the code on the wire, whatever its value.
    switch(returnCode.getValue()) {
    }
    _xdr_os.setLength(_pos1);
  }

  public void xdrDecode(XDRInputStream _xdr_is) throws RPCError {
    int _len3 = _xdr_is.getInt() + _xdr_is.getPosition();
    returnCode.xdrDecode(_xdr_is);
    // No field follows the code, so any extra bytes in the frame are passed over by the skip
    // below.
    switch(returnCode.getValue()) {
    }
    _xdr_is.skip(_len3 - _xdr_is.getPosition());
  }
}
