/*
 * Holds four per-phy error counters and moves them through a length-prefixed XDR record of four
 * ints written in a fixed order. Decoding reads each counter only while bytes remain in the record
 * and then skips the rest. A shorter or longer record is therefore accepted without error.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SasPhyErrorCounts implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  
  private int invalidDwordCount;
  public int getInvalidDwordCount()
  {
    return invalidDwordCount;
  }
  public SasPhyErrorCounts setInvalidDwordCount(int _x)
  {
    invalidDwordCount = _x;
    return this;
  }

  
  private int runningDisparityErrorCount;
  public int getRunningDisparityErrorCount()
  {
    return runningDisparityErrorCount;
  }
  public SasPhyErrorCounts setRunningDisparityErrorCount(int _x)
  {
    runningDisparityErrorCount = _x;
    return this;
  }

  
  private int lossOfDwordSyncCount;
  public int getLossOfDwordSyncCount()
  {
    return lossOfDwordSyncCount;
  }
  public SasPhyErrorCounts setLossOfDwordSyncCount(int _x)
  {
    lossOfDwordSyncCount = _x;
    return this;
  }

  
  private int resetProblemCount;
  public int getResetProblemCount()
  {
    return resetProblemCount;
  }
  public SasPhyErrorCounts setResetProblemCount(int _x)
  {
    resetProblemCount = _x;
    return this;
  }

  
  public SasPhyErrorCounts()
  {
  }

  
  /**
   * All fields are primitives, so this yields an independent copy.
   */
  public SasPhyErrorCounts(SasPhyErrorCounts ZalteVoInit)
  {
    invalidDwordCount = ZalteVoInit.invalidDwordCount;
    runningDisparityErrorCount = ZalteVoInit.runningDisparityErrorCount;
    lossOfDwordSyncCount = ZalteVoInit.lossOfDwordSyncCount;
    resetProblemCount = ZalteVoInit.resetProblemCount;
  }

  
  public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
  {
    // The counter order here must match xdrDecode, since the decoder assigns values purely by
    // position.
    int _base = xdrs.prepareLength();
    xdrs.putInt(invalidDwordCount);
    xdrs.putInt(runningDisparityErrorCount);
    xdrs.putInt(lossOfDwordSyncCount);
    xdrs.putInt(resetProblemCount);
    xdrs.setLength(_base);
  }

  
  public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
  {
    // For example, a length word of 8 covers only two ints. Then invalidDwordCount and
    // runningDisparityErrorCount are read, while the other two counters keep their current values.
    int _last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < _last)
    {
      invalidDwordCount = xdrs.getInt();
    }
    if (xdrs.getPosition() < _last)
    {
      runningDisparityErrorCount = xdrs.getInt();
    }
    if (xdrs.getPosition() < _last)
    {
      lossOfDwordSyncCount = xdrs.getInt();
    }
    if (xdrs.getPosition() < _last)
    {
      resetProblemCount = xdrs.getInt();
    }
    // Discards any data beyond the four known counters. The argument is zero when the body was
    // consumed exactly.
    xdrs.skip(_last - xdrs.getPosition());
  }
}
