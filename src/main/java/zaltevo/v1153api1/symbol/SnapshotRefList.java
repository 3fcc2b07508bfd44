/*
 * Carries a variable-length array of SnapshotRef values over the XDR stream. xdrEncode writes a
 * length-framed body holding an element count and then each element's own encoding, and xdrDecode
 * reads that layout back, creating a new SnapshotRef for every slot.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SnapshotRefList implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
  public SnapshotRefList() { }
  public SnapshotRefList(SnapshotRefList original)
  {
    // This is a shallow copy: both instances then share one array, so a change to an element
    // through either instance is seen by the other.
    snapshotRef = original.snapshotRef;
  }

  private SnapshotRef [] snapshotRef;
  public SnapshotRef [] getSnapshotRef()
  {
    return snapshotRef;
  }

  public SnapshotRefList setSnapshotRef(SnapshotRef [] _x)
  {
    snapshotRef = _x;
    return this;
  }


  public void xdrEncode(XDROutputStream xdrs)
              throws RPCError
  {
    int _base = xdrs.prepareLength();
                    {
                        // A null array is sent as a count of zero, the same as an empty one.
                        int _cnt = snapshotRef == null ? 0 : snapshotRef.length;
                        xdrs.putInt(_cnt);
                        for (int _i=0; _i<_cnt; _i++) 
                        {
                            snapshotRef[_i].xdrEncode(xdrs);
                        }
                    }
    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs)
              throws RPCError
  {
    int _last = xdrs.getInt() + xdrs.getPosition();
    // An empty body leaves snapshotRef as it was, so a fresh instance stays null rather than
    // getting a zero-length array.
    if (xdrs.getPosition() < _last)
    {
                    {
                        int _cnt = xdrs.getInt();
                        snapshotRef = new SnapshotRef[_cnt];
                        for (int _i=0; _i<_cnt; _i++) 
                        {
                            snapshotRef[_i] = new SnapshotRef();
                            snapshotRef[_i].xdrDecode(xdrs);
                        }
                    }
    }
    xdrs.skip(_last - xdrs.getPosition());
  }
}
