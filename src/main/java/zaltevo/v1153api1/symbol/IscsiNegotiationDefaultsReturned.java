/*
 * Reply holding a ReturnCode and, only when its value is 1, the negotiation defaults, inside one
 * length-framed XDR record. The return code decides in both directions whether the defaults are on
 * the wire.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class IscsiNegotiationDefaultsReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public IscsiNegotiationDefaultsReturned() {
  }

  /**
   * Shares the ReturnCode and defaults objects with the original.
   */
  public IscsiNegotiationDefaultsReturned(IscsiNegotiationDefaultsReturned original) {
    returnCode = original.returnCode;
    defaults = original.defaults;
  }

  private ReturnCode returnCode = new ReturnCode();

  public ReturnCode getReturnCode() {
    return returnCode;
  }

  public IscsiNegotiationDefaultsReturned setReturnCode(ReturnCode _x) {
    this.returnCode = _x;
    return this;
  }

  private IscsiNegotiationDefaults defaults = new IscsiNegotiationDefaults();  // present only when returnCode.getValue() == 1

  public IscsiNegotiationDefaults getDefaults() {
    return defaults;
  }

  public IscsiNegotiationDefaultsReturned setDefaults(IscsiNegotiationDefaults _x) {
    this.defaults = _x;
    return this;
  }

  public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
  {
    int _base = xdrs.prepareLength();
    returnCode.xdrEncode(xdrs);
    // Any code other than 1 writes nothing more, so the record then holds just the return code.
    switch (returnCode.getValue()) {
      case 1:
        defaults.xdrEncode(xdrs);
        break;
      default:
        break;
    }
    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
  {
    int _last = xdrs.getInt()+xdrs.getPosition();
    // Read without the position check, since xdrEncode writes the return code in every record.
    returnCode.xdrDecode(xdrs);
    // When the code is not 1, defaults keeps the object it held before, which is the empty default
    // for a new reply.
    switch (returnCode.getValue()) {
      case 1:
        defaults.xdrDecode(xdrs);
        break;
      default:
        break;
    }
    xdrs.skip(_last-xdrs.getPosition());
  }
}
