/*
 * Wraps an InternalMessage with a previouslySent flag, written in that order inside one
 * length-prefixed frame. Decoding reads each part only while the frame still has bytes, so a short
 * frame leaves the later parts at their current values.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class InternalMessageDesc implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1;

  public InternalMessageDesc() {
  }

  /**
   * Shares the wrapped message object with s rather than copying it.
   */
  public InternalMessageDesc(InternalMessageDesc s) {
    this.internalMessage = s.internalMessage;
    this.previouslySent = s.previouslySent;
  }

  private InternalMessage internalMessage = new InternalMessage();
  private boolean previouslySent;

  public InternalMessage getInternalMessage() {
    return internalMessage;
  }

  public void setInternalMessage(InternalMessage internalMessage) {
    this.internalMessage = internalMessage;
  }

  public boolean getPreviouslySent() {
    return previouslySent;
  }

  public void setPreviouslySent(boolean previouslySent) {
    this.previouslySent = previouslySent;
  }

  public void xdrEncode(XDROutputStream _xdr_os) throws RPCError {
    int _pos1 = _xdr_os.prepareLength();
    internalMessage.xdrEncode(_xdr_os);
    _xdr_os.putBoolean(previouslySent);
    _xdr_os.setLength(_pos1);
  }

  public void xdrDecode(XDRInputStream _xdr_is) throws RPCError {
    int _len3 = _xdr_is.getInt() + _xdr_is.getPosition();
    // Each guard compares the stream position with the frame end; if the frame ends right after
    // the message, previouslySent keeps its prior value.
    if(_xdr_is.getPosition() < _len3) internalMessage.xdrDecode(_xdr_is);
    if(_xdr_is.getPosition() < _len3) previouslySent = _xdr_is.getBoolean();
    _xdr_is.skip(_len3 - _xdr_is.getPosition());
  }
}
