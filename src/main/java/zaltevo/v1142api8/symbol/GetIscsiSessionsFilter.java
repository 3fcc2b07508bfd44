/*
 * Builds the filter for a query of iSCSI sessions as a length-prefixed union, in which the
 * GetIscsiSessionsType tag decides which node reference follows it. Both encode and decode process
 * the tag first and then at most one reference. The unselected reference is neither written nor
 * read, so it keeps whatever it already held.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class GetIscsiSessionsFilter implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  public GetIscsiSessionsFilter()
  {
  }

  public GetIscsiSessionsFilter(GetIscsiSessionsFilter _oOriginal)
  {
    type = _oOriginal.type;
    initiatorRef = _oOriginal.initiatorRef;
    targetRef = _oOriginal.targetRef;
  }

  private GetIscsiSessionsType type = new GetIscsiSessionsType();
  public GetIscsiSessionsType getType() { return type; }
  public void setType(GetIscsiSessionsType _x) { type = _x; }

  private ScsiNodeRef initiatorRef = new ScsiNodeRef();
  public ScsiNodeRef getInitiatorRef() { return initiatorRef; }
  public void setInitiatorRef(ScsiNodeRef _x) { initiatorRef = _x; }

  private ScsiNodeRef targetRef = new ScsiNodeRef();
  public ScsiNodeRef getTargetRef() { return targetRef; }
  public void setTargetRef(ScsiNodeRef _x) { targetRef = _x; }

  public void xdrEncode(XDROutputStream xdrs) throws RPCError
  {
    int _base = xdrs.prepareLength();
    type.xdrEncode(xdrs);
    // BY_TARGET (1) writes targetRef and BY_INITIATOR (2) writes initiatorRef.
    // GET_ISCSI_SESSIONS_ALL (0), or any other value, writes only the tag, which leaves a body of
    // 4 bytes.
    switch (type.getValue())
    {
      case GetIscsiSessionsType.GET_ISCSI_SESSIONS_BY_TARGET:
        targetRef.xdrEncode(xdrs);
        break;
      case GetIscsiSessionsType.GET_ISCSI_SESSIONS_BY_INITIATOR:
        initiatorRef.xdrEncode(xdrs);
        break;
    }
    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs) throws RPCError
  {
    int _last = xdrs.getInt() + xdrs.getPosition();
    type.xdrDecode(xdrs);
    // This mirrors the encoder, so a reference is read only when the tag selects it, and an ALL
    // tag reads nothing after the tag.
    switch (type.getValue())
    {
      case GetIscsiSessionsType.GET_ISCSI_SESSIONS_BY_TARGET:
        targetRef.xdrDecode(xdrs);
        break;
      case GetIscsiSessionsType.GET_ISCSI_SESSIONS_BY_INITIATOR:
        initiatorRef.xdrDecode(xdrs);
        break;
    }
    // This skips any bytes the selected branch did not consume, leaving the stream at the end of
    // the record.
    xdrs.skip(_last - xdrs.getPosition());
  }
}
