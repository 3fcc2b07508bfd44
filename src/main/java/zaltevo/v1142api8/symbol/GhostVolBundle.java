/*
 * Carries a counted list of GhostVolume records inside a length-prefixed XDR record. The body is
 * an int count followed by each element's own encoding. xdrDecode rebuilds the array from those
 * elements and checks the count against the bytes left in the record before it decodes anything.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;
import java.util.ArrayList;
import java.util.List;

public class GhostVolBundle implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  public GhostVolBundle()
  {
  }

  public GhostVolBundle(GhostVolBundle _oOriginal)
  {
    ghostVol = _oOriginal.ghostVol;
  }

  private GhostVolume[] ghostVol;
  public GhostVolume[] getGhostVol() { return ghostVol; }
  public void setGhostVol(GhostVolume[] _x) { ghostVol = _x; }

  public void xdrEncode(XDROutputStream xdrs) throws RPCError
  {
    int _base = xdrs.prepareLength();
    // A null array is encoded as a count of 0, so it decodes back as an empty array rather than
    // null.
    int _cnt = ghostVol == null ? 0 : ghostVol.length;
    xdrs.putInt(_cnt);
    for (int _i = 0; _i < _cnt; _i++ )
    {
      // A null element in the array would fail here, since each element is encoded without a null
      // check.
      ghostVol[_i].xdrEncode(xdrs);
    }
    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs) throws RPCError
  {
    int _last = xdrs.getInt() + xdrs.getPosition();
    // A record with an empty body leaves ghostVol as it was, which is null by default.
    if (xdrs.getPosition() < _last)
    {
      int _cnt = xdrs.getInt();
      // Every GhostVolume starts with its own 4-byte length word, so the count cannot exceed the
      // remaining bytes divided by 4. For example, 40 bytes left allows at most 10 elements, and a
      // count of 11 or a negative count is rejected before any memory is allocated.
      if (_cnt < 0 || _cnt > (_last - xdrs.getPosition()) / 4)
      {
        throw new IllegalArgumentException("Invalid GhostVolume count: " + _cnt);
      }
      List<GhostVolume> _list = new ArrayList<GhostVolume>();
      for (int _i = 0; _i < _cnt; _i++ )
      {
        GhostVolume _vol = new GhostVolume();
        _vol.xdrDecode(xdrs);
        _list.add(_vol);
      }
      ghostVol = _list.toArray(new GhostVolume[_list.size()]);
    }
    xdrs.skip(_last - xdrs.getPosition());
  }
}
