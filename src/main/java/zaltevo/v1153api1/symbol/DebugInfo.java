package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Debug information for the specified capture.
 */
public class DebugInfo implements XDRType, zaltevo.v1153api1.symbol.SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;


  /** Constructs an empty instance. */
  public DebugInfo()
  {
  }

  /** Constructs a copy of a DebugInfo instance. */
  public DebugInfo(DebugInfo original)
  {
    handle = original.handle;
    numberOfChunks = original.numberOfChunks;
    debugChunkData = original.debugChunkData;
    nextChunkToRetrieve = original.nextChunkToRetrieve;
  }

  private DebugInfoHandle handle = new DebugInfoHandle();

  public DebugInfoHandle getHandle()
  {
    return handle;
  }

  public DebugInfo setHandle(DebugInfoHandle _x)
  {
    handle = _x;
    return this;
  }

  /** number of chunks that this debug info will be broken up into. */
  private int numberOfChunks;

  public int getNumberOfChunks()
  {
    return numberOfChunks;
  }

  public DebugInfo setNumberOfChunks(int _x)
  {
    numberOfChunks = _x;
    return this;
  }

  /** A portion of the debug chunk data. If the debug info string is longer than
   *  one chunk, then several calls to this operation will be necessary.
   *  The nextChunkToRetrieve field specifies which chunk comes next.
   */
  private String debugChunkData;

  public String getDebugChunkData()
  {
    return debugChunkData;
  }

  public DebugInfo setDebugChunkData(String _x)
  {
    debugChunkData = _x;
    return this;
  }

  /** next chunk number to be retrieved from this capture. */
  private int nextChunkToRetrieve;

  public int getNextChunkToRetrieve()
  {
    return nextChunkToRetrieve;
  }

  public DebugInfo setNextChunkToRetrieve(int _x)
  {
    nextChunkToRetrieve = _x;
    return this;
  }

  public void xdrEncode(XDROutputStream xdrs) throws RPCError
  {
    int _base = xdrs.prepareLength();
    handle.xdrEncode(xdrs);
    xdrs.putInt(numberOfChunks);
    xdrs.putString(debugChunkData, 5767168);
    xdrs.putInt(nextChunkToRetrieve);
    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs) throws RPCError
  {
    int _last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < _last)
      handle.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last)
      numberOfChunks = xdrs.getInt();
    if (xdrs.getPosition() < _last)
      debugChunkData = xdrs.getString(5767168);
    if (xdrs.getPosition() < _last)
      nextChunkToRetrieve = xdrs.getInt();
    xdrs.skip(_last - xdrs.getPosition());
  }
}
