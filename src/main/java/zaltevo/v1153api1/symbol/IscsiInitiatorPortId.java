/*
 * Holds an iSCSI initiator's node name and session id and converts them to and from XDR. xdrEncode
 * writes both values inside a length-framed record. xdrDecode reads the frame's byte count,
 * decodes only the fields that fit inside it, then skips the rest so the stream ends right after
 * the record.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class IscsiInitiatorPortId implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  public IscsiInitiatorPortId()
  {
  }

  /**
   * Copies references only, so the copy shares the name and session id objects with the original.
   */
  public IscsiInitiatorPortId(IscsiInitiatorPortId original)
  {
    this.initiatorNodeName = original.initiatorNodeName;
    this.initiatorSessionId = original.initiatorSessionId;
  }

  private IscsiName initiatorNodeName = new IscsiName();
  public IscsiName getInitiatorNodeName() { return initiatorNodeName; }
  public IscsiInitiatorPortId setInitiatorNodeName(IscsiName _x) { this.initiatorNodeName = _x; return this; }
  private IscsiSessionId initiatorSessionId = new IscsiSessionId();
  public IscsiSessionId getInitiatorSessionId() { return initiatorSessionId; }
  public IscsiInitiatorPortId setInitiatorSessionId(IscsiSessionId _x) { this.initiatorSessionId = _x; return this; }
  public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
  {
    int _base;
    _base = xdrs.prepareLength();
    initiatorNodeName.xdrEncode(xdrs);
    initiatorSessionId.xdrEncode(xdrs);
    xdrs.setLength(_base);
  }
  public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
  {
    int _last;
    // The leading int counts the record's bytes from just after itself; a count of 24 read when
    // the position is then 100 gives an end of 124.
    _last = xdrs.getInt()+xdrs.getPosition();
    if (xdrs.getPosition() < _last) {
      initiatorNodeName.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last) {
      initiatorSessionId.xdrDecode(xdrs);
    }
    // Steps over any bytes left in the record past the known fields, so the next read starts at
    // its end.
    xdrs.skip(_last-xdrs.getPosition());
  }
}
