/*
 * Carries the filter for a session query as a length-prefixed XDR union: the type value picks
 * which of the two node references, if any, goes on the wire. Encode and decode use the same
 * switch, so a new case has to be added to both.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class GetIscsiSessionsFilter implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;
  public GetIscsiSessionsFilter() {}

  /**
   * Shallow copy that shares the type and reference objects with the original.
   */
  public GetIscsiSessionsFilter(GetIscsiSessionsFilter original) {
    this.type = original.type;
    this.initiatorRef = original.initiatorRef;
    this.targetRef = original.targetRef;
  }
  private GetIscsiSessionsType type = new GetIscsiSessionsType();

  public GetIscsiSessionsType getType() {
    return type;
  }

  public GetIscsiSessionsFilter setType(GetIscsiSessionsType _x) {
    type = _x;
    return this;
  }
  private ScsiNodeRef initiatorRef = new ScsiNodeRef();

  public ScsiNodeRef getInitiatorRef() {
    return initiatorRef;
  }

  public GetIscsiSessionsFilter setInitiatorRef(ScsiNodeRef _x) {
    initiatorRef = _x;
    return this;
  }
  private ScsiNodeRef targetRef = new ScsiNodeRef();

  public ScsiNodeRef getTargetRef() {
    return targetRef;
  }

  public GetIscsiSessionsFilter setTargetRef(ScsiNodeRef _x) {
    targetRef = _x;
    return this;
  }

  @Override
  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    int _base = xdrs.prepareLength();
    type.xdrEncode(xdrs);
    // Only the reference matching the type is written. With type 1, only targetRef is sent and
    // initiatorRef is ignored; type 0 or any unlisted value writes nothing after the type.
    switch(type.getValue()) {
      case GetIscsiSessionsType.GET_ISCSI_SESSIONS_BY_TARGET:
        targetRef.xdrEncode(xdrs);
        break;
      case GetIscsiSessionsType.GET_ISCSI_SESSIONS_BY_INITIATOR:
        initiatorRef.xdrEncode(xdrs);
        break;
      default:
    }
    xdrs.setLength(_base);
  }

  @Override
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    // The arm that is not selected keeps its current value, and the final skip drops any bytes
    // after the chosen arm up to _last.
    int _last = xdrs.getInt() + xdrs.getPosition();
    type.xdrDecode(xdrs);
    switch(type.getValue()) {
      case GetIscsiSessionsType.GET_ISCSI_SESSIONS_BY_TARGET:
        targetRef.xdrDecode(xdrs);
        break;
      case GetIscsiSessionsType.GET_ISCSI_SESSIONS_BY_INITIATOR:
        initiatorRef.xdrDecode(xdrs);
        break;
      default:
    }
    xdrs.skip(_last - xdrs.getPosition());
  }
}
