/*
 * Holds five long counters for one queue kind: successful connects, connection failures,
 * disconnects, and commands finished with good or with error status. They are written in that
 * order inside a length frame.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class NVMeoFQueueStatistics implements XDRType, SYMbolAPIConstants {

  public NVMeoFQueueStatistics() {
  }

  /**
   * All fields are primitives, so this copy is fully independent of the original.
   */
  public NVMeoFQueueStatistics(NVMeoFQueueStatistics original) {

    this.successfulConnectRequests = original.successfulConnectRequests;
    this.connectionFailures = original.connectionFailures;
    this.disconnects = original.disconnects;
    this.commandsGoodStatus = original.commandsGoodStatus;
    this.commandsErrorStatus = original.commandsErrorStatus;
  }

  private static final long serialVersionUID = 1L;
  private long successfulConnectRequests;

  public long getSuccessfulConnectRequests() {
    return successfulConnectRequests;
  }

  public void setSuccessfulConnectRequests(long _x) {
    successfulConnectRequests = _x;
  }

  private long connectionFailures;

  public long getConnectionFailures() {
    return connectionFailures;
  }

  public void setConnectionFailures(long _x) {
    connectionFailures = _x;
  }

  private long disconnects;

  public long getDisconnects() {
    return disconnects;
  }

  public void setDisconnects(long _x) {
    disconnects = _x;
  }

  private long commandsGoodStatus;

  public long getCommandsGoodStatus() {
    return commandsGoodStatus;
  }

  public void setCommandsGoodStatus(long _x) {
    commandsGoodStatus = _x;
  }

  private long commandsErrorStatus;

  public long getCommandsErrorStatus() {
    return commandsErrorStatus;
  }

  public void setCommandsErrorStatus(long _x) {
    commandsErrorStatus = _x;
  }

  public void xdrEncode(final XDROutputStream xdrs) throws RPCError {
    int _base = xdrs.prepareLength();
    // Decoding reads the counters in this same order, so reordering these lines would swap values
    // between fields on the wire.
    xdrs.putLong(successfulConnectRequests);
    xdrs.putLong(connectionFailures);
    xdrs.putLong(disconnects);
    xdrs.putLong(commandsGoodStatus);
    xdrs.putLong(commandsErrorStatus);
    xdrs.setLength(_base);
  }

  public void xdrDecode(final XDRInputStream xdrs) throws RPCError {
    // For example, a frame whose length covers only three longs ends before commandsGoodStatus, so
    // the last two counters keep their current values and the final skip moves zero bytes.
    int _last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < _last) {
      successfulConnectRequests = xdrs.getLong();
    }
    if (xdrs.getPosition() < _last) {
      connectionFailures = xdrs.getLong();
    }
    if (xdrs.getPosition() < _last) {
      disconnects = xdrs.getLong();
    }
    if (xdrs.getPosition() < _last) {
      commandsGoodStatus = xdrs.getLong();
    }
    if (xdrs.getPosition() < _last) {
      commandsErrorStatus = xdrs.getLong();
    }
    // A longer frame whose writer appended more counters is passed over here, so the stream stays
    // aligned.
    xdrs.skip(_last - xdrs.getPosition());
  }
}
