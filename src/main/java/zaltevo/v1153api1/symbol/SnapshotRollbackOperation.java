/*
 * Describes the progress of a snapshot rollback: the snapshot it concerns, a pending flag, a
 * percent-complete figure and a time-to-completion figure. xdrEncode writes the four fields in a
 * length-framed body. xdrDecode reads them back in the same order, stops at the frame's end and
 * skips whatever follows.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SnapshotRollbackOperation implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
  public SnapshotRollbackOperation() { }
  public SnapshotRollbackOperation(SnapshotRollbackOperation original)
  {
    // Only the snapshotRef reference is copied, so copy and original share one SnapshotRef;
    // because xdrDecode fills that object in place, decoding into either one changes both.
    snapshotRef = original.snapshotRef;
    pending = original.pending;
    percentComplete = original.percentComplete;
    timeToCompletion = original.timeToCompletion;
  }

  private SnapshotRef snapshotRef = new SnapshotRef();
  public SnapshotRef getSnapshotRef()
  {
    return snapshotRef;
  }

  public SnapshotRollbackOperation setSnapshotRef(SnapshotRef _x)
  {
    snapshotRef = _x;
    return this;
  }

  private boolean pending;
  public boolean getPending()
  {
    return pending;
  }

  public SnapshotRollbackOperation setPending(boolean _x)
  {
    pending = _x;
    return this;
  }

  private int percentComplete;
  public int getPercentComplete()
  {
    return percentComplete;
  }

  public SnapshotRollbackOperation setPercentComplete(int _x)
  {
    percentComplete = _x;
    return this;
  }

  private int timeToCompletion;
  public int getTimeToCompletion()
  {
    return timeToCompletion;
  }

  public SnapshotRollbackOperation setTimeToCompletion(int _x)
  {
    timeToCompletion = _x;
    return this;
  }


  public void xdrEncode(XDROutputStream xdrs)
              throws RPCError
  {
    int _base = xdrs.prepareLength();
    snapshotRef.xdrEncode(xdrs);
    xdrs.putBoolean(pending);
    xdrs.putInt(percentComplete);
    xdrs.putInt(timeToCompletion);
    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs)
              throws RPCError
  {
    int _last = xdrs.getInt() + xdrs.getPosition();
    // Each field is read only while bytes remain in the body; if the body ends right after
    // pending, for example, percentComplete and timeToCompletion keep their earlier values.
    if (xdrs.getPosition() < _last)
    {
      snapshotRef.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last)
    {
      pending = xdrs.getBoolean();
    }
    if (xdrs.getPosition() < _last)
    {
      percentComplete = xdrs.getInt();
    }
    if (xdrs.getPosition() < _last)
    {
      timeToCompletion = xdrs.getInt();
    }
    xdrs.skip(_last - xdrs.getPosition());
  }
}
