package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * An active PIT rollback.
 */

public class PITRollbackOperation implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

    private PITGroupRef pitGroupRef = new PITGroupRef();
  private PITRef pitRef = new PITRef();
  private boolean pending;
  private int percentComplete;
  private int timeToCompletion;
  public PITRollbackOperation () {}
  public PITRollbackOperation (PITRollbackOperation _v)
  {
    pitGroupRef = _v.pitGroupRef;
    pitRef = _v.pitRef;
    pending = _v.pending;
    percentComplete = _v.percentComplete;
    timeToCompletion = _v.timeToCompletion;
  }
  /**
   * The reference to the PIT Group.
   */
  public PITGroupRef getPitGroupRef() { return pitGroupRef; }
  /**
   * The reference to the PIT Group.
   */
  public PITRollbackOperation setPitGroupRef(PITGroupRef _x) { pitGroupRef = _x; return this; }
  /**
   * The PIT being rolled back to.
   */
  public PITRef getPitRef() { return pitRef; }
  /**
   * The PIT being rolled back to.
   */
  public PITRollbackOperation setPitRef(PITRef _x) { pitRef = _x; return this; }
  /**
   * If the operation is currently pending.
   */
  public boolean getPending() { return pending; }
  /**
   * If the operation is currently pending.
   */
  public PITRollbackOperation setPending(boolean _x) { pending = _x; return this; }
  /**
   * The percentage completion of the rollback.
   */
  public int getPercentComplete() { return percentComplete; }
  /**
   * The percentage completion of the rollback.
   */
  public PITRollbackOperation setPercentComplete(int _x) { percentComplete = _x; return this; }
  /**
   * The time in seconds before the rollback will complete.
   */
  public int getTimeToCompletion() { return timeToCompletion; }
  /**
   * The time in seconds before the rollback will complete.
   */
  public PITRollbackOperation setTimeToCompletion(int _x) { timeToCompletion = _x; return this; }
  public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
  {
    int _base = xdrs.prepareLength();
    pitGroupRef.xdrEncode(xdrs);
    pitRef.xdrEncode(xdrs);
    xdrs.putBoolean(pending);
    xdrs.putInt(percentComplete);
    xdrs.putInt(timeToCompletion);
    xdrs.setLength(_base);
  }
  public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
  {
    int _last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < _last)
      pitGroupRef.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last)
      pitRef.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last)
      pending = xdrs.getBoolean();
    if (xdrs.getPosition() < _last)
      percentComplete = xdrs.getInt();
    if (xdrs.getPosition() < _last)
      timeToCompletion = xdrs.getInt();
    xdrs.skip(_last - xdrs.getPosition());
  }
}
