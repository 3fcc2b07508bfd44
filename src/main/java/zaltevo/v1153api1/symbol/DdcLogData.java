package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Data returned about a drive diagnostic log data specified.
 */
public class DdcLogData implements XDRType, zaltevo.v1153api1.symbol.SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;


  /** Constructs an empty instance. */
  public DdcLogData()
  {
  }

  /** Constructs a copy of a DdcLogData instance. */
  public DdcLogData(DdcLogData original)
  {
    lastChunk = original.lastChunk;
    logData = original.logData;
  }

  private boolean lastChunk;

  /* if true then this is the last chunk of log data. */

  public boolean getLastChunk()
  {
    return lastChunk;
  }

  public DdcLogData setLastChunk(boolean _x)
  {
    lastChunk = _x;
    return this;
  }

  private byte[] logData;

  /* The chunked log data for drive diagnostic. */

  public byte[] getLogData()
  {
    return logData;
  }

  public DdcLogData setLogData(byte[] _x)
  {
    logData = _x;
    return this;
  }

  public void xdrEncode(XDROutputStream xdrs) throws RPCError
  {
    int _base = xdrs.prepareLength();
    xdrs.putBoolean(lastChunk);
    xdrs.putVariableOpaque(logData, 131072);
    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs) throws RPCError
  {
    int _last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < _last)
      lastChunk = xdrs.getBoolean();
    if (xdrs.getPosition() < _last)
      logData = xdrs.getVariableOpaque(131072);
    xdrs.skip(_last - xdrs.getPosition());
  }
}
