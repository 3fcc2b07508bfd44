/*
 * Holds five 64-bit counters for one NVMe-oF queue and reads and writes them as a length-prefixed
 * XDR body. xdrEncode writes the counters in declaration order. xdrDecode reads the length, then
 * each counter in that order while bytes remain, and skips whatever is left.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class NVMeoFQueueStatistics implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  public NVMeoFQueueStatistics()
  {
  }

  /**
   * Copies all five counters; as they are primitives, later changes to either object do not affect
   * the other.
   */
  public NVMeoFQueueStatistics(NVMeoFQueueStatistics original)
  {
    successfulConnectRequests = original.successfulConnectRequests;
    connectionFailures = original.connectionFailures;
    disconnects = original.disconnects;
    commandsGoodStatus = original.commandsGoodStatus;
    commandsErrorStatus = original.commandsErrorStatus;
  }

  private long successfulConnectRequests;

  public long getSuccessfulConnectRequests()
  {
    return successfulConnectRequests;
  }

  public NVMeoFQueueStatistics setSuccessfulConnectRequests(long _x)
  {
    this.successfulConnectRequests = _x;
    return this;
  }

  private long connectionFailures;

  public long getConnectionFailures()
  {
    return connectionFailures;
  }

  public NVMeoFQueueStatistics setConnectionFailures(long _x)
  {
    this.connectionFailures = _x;
    return this;
  }

  private long disconnects;

  public long getDisconnects()
  {
    return disconnects;
  }

  public NVMeoFQueueStatistics setDisconnects(long _x)
  {
    this.disconnects = _x;
    return this;
  }

  private long commandsGoodStatus;

  public long getCommandsGoodStatus()
  {
    return commandsGoodStatus;
  }

  public NVMeoFQueueStatistics setCommandsGoodStatus(long _x)
  {
    this.commandsGoodStatus = _x;
    return this;
  }

  private long commandsErrorStatus;

  public long getCommandsErrorStatus()
  {
    return commandsErrorStatus;
  }

  public NVMeoFQueueStatistics setCommandsErrorStatus(long _x)
  {
    this.commandsErrorStatus = _x;
    return this;
  }

  public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
  {
    int _base = xdrs.prepareLength();
    xdrs.putLong(successfulConnectRequests);
    xdrs.putLong(connectionFailures);
    xdrs.putLong(disconnects);
    xdrs.putLong(commandsGoodStatus);
    xdrs.putLong(commandsErrorStatus);
    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
  {
    int _len = xdrs.getInt();
    int _last = _len + xdrs.getPosition();

    // Decode successfulConnectRequests
    if (xdrs.getPosition() < _last)
    {
      // Worked example: with 8-byte longs and a _len of 16, _last is 16 past the body start, so
      // successfulConnectRequests and connectionFailures are read; the position then equals _last,
      // and disconnects and both command counters keep their prior values.
      successfulConnectRequests = xdrs.getLong();
    }
    // Decode connectionFailures
    if (xdrs.getPosition() < _last)
    {
      connectionFailures = xdrs.getLong();
    }
    // Decode disconnects
    if (xdrs.getPosition() < _last)
    {
      disconnects = xdrs.getLong();
    }
    // Decode commandsGoodStatus
    if (xdrs.getPosition() < _last)
    {
      commandsGoodStatus = xdrs.getLong();
    }
    // Decode commandsErrorStatus
    if (xdrs.getPosition() < _last)
    {
      commandsErrorStatus = xdrs.getLong();
    }
    // When _len exceeds the bytes read above, the extra bytes are skipped so the caller's next
    // read starts after this body.
    xdrs.skip(_last - xdrs.getPosition());
  }
}
