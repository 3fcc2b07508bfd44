/*
 * Carries a list of target portals and converts it to and from XDR as an int count followed by
 * each portal's own encoding, with no length frame around the record.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;
import java.util.ArrayList;
import java.util.List;

public class IscsiInitiatorTargetBaseParameters implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  public IscsiInitiatorTargetBaseParameters()
  {
  }

  public IscsiInitiatorTargetBaseParameters(IscsiInitiatorTargetBaseParameters original)
  {
    // Only the array reference is copied, so both objects share one array.
    this.portals = original.portals;
  }

  private TargetPortal[] portals;
  public TargetPortal[] getPortals() { return portals; }
  public IscsiInitiatorTargetBaseParameters setPortals(TargetPortal[] _x) { this.portals = _x; return this; }
  public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
  {
    int _cnt;
    // A null array is written as a count of zero and so decodes back as an empty array, not null.
    _cnt = portals == null? 0 : portals.length;
    xdrs.putInt(_cnt);
    
    for (int _i = 0; _i < _cnt; _i++) {
      // Every element must be non-null, because each one is encoded by calling its own method.
      portals[_i].xdrEncode(xdrs);
    }
  }
  public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
  {
    int _cnt;

    _cnt = xdrs.getInt();
    List<TargetPortal> _list = new ArrayList<TargetPortal>();
    for (int _i = 0; _i < _cnt; _i++) {
      TargetPortal _p = new TargetPortal();
      _p.xdrDecode(xdrs);
      _list.add(_p);
    }
    // Always installs a fresh array; a zero or negative count leaves the loop unrun and gives an
    // empty one.
    portals = _list.toArray(new TargetPortal[_list.size()]);
  }
}
