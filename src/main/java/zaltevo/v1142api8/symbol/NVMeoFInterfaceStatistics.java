/*
 * Collects counters for one interface: an interface reference, a controller count, five long event
 * counters, and separate admin and I/O queue statistics. xdrEncode writes them in that fixed order
 * inside a length frame, and xdrDecode reads them back in the same order, checking before each
 * field that the position is still inside the frame. Fields carry no tags and are identified only
 * by position, so the order of the encode and decode statements must match.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class NVMeoFInterfaceStatistics implements XDRType, SYMbolAPIConstants {

  public NVMeoFInterfaceStatistics() {
  }

  /**
   * Copies the numbers and the references to the interface and both queue statistics objects, so
   * those nested objects are shared with the original.
   */
  public NVMeoFInterfaceStatistics(NVMeoFInterfaceStatistics original) {

    this.interfaceRef = original.interfaceRef;
    this.totalControllerCount = original.totalControllerCount;
    this.keepAliveTimeouts = original.keepAliveTimeouts;
    this.maxIoQueuesConnectFailures = original.maxIoQueuesConnectFailures;
    this.maxControllerConnectFailures = original.maxControllerConnectFailures;
    this.nvmeControllerResets = original.nvmeControllerResets;
    this.nvmeControllerShutdowns = original.nvmeControllerShutdowns;
    this.adminQueueStatistics = original.adminQueueStatistics;
    this.ioQueueStatistics = original.ioQueueStatistics;
  }

  private static final long serialVersionUID = 1L;

  private InterfaceRef interfaceRef = new InterfaceRef();

  public InterfaceRef getInterfaceRef() {
    return interfaceRef;
  }

  public void setInterfaceRef(InterfaceRef _x) {
    interfaceRef = _x;
  }

  /**
   * Written as an int, unlike the long counters that follow, so its decode must use getInt to keep
   * the later fields aligned.
   */
  private int totalControllerCount;

  public int getTotalControllerCount() {
    return totalControllerCount;
  }

  public void setTotalControllerCount(int _x) {
    totalControllerCount = _x;
  }

  private long keepAliveTimeouts;

  public long getKeepAliveTimeouts() {
    return keepAliveTimeouts;
  }

  public void setKeepAliveTimeouts(long _x) {
    keepAliveTimeouts = _x;
  }

  private long maxIoQueuesConnectFailures;

  public long getMaxIoQueuesConnectFailures() {
    return maxIoQueuesConnectFailures;
  }

  public void setMaxIoQueuesConnectFailures(long _x) {
    maxIoQueuesConnectFailures = _x;
  }

  private long maxControllerConnectFailures;

  public long getMaxControllerConnectFailures() {
    return maxControllerConnectFailures;
  }

  public void setMaxControllerConnectFailures(long _x) {
    maxControllerConnectFailures = _x;
  }

  private long nvmeControllerResets;

  public long getNvmeControllerResets() {
    return nvmeControllerResets;
  }

  public void setNvmeControllerResets(long _x) {
    nvmeControllerResets = _x;
  }

  private long nvmeControllerShutdowns;

  public long getNvmeControllerShutdowns() {
    return nvmeControllerShutdowns;
  }

  public void setNvmeControllerShutdowns(long _x) {
    nvmeControllerShutdowns = _x;
  }

  private NVMeoFQueueStatistics adminQueueStatistics = new NVMeoFQueueStatistics();

  public NVMeoFQueueStatistics getAdminQueueStatistics() {
    return adminQueueStatistics;
  }

  public void setAdminQueueStatistics(NVMeoFQueueStatistics _x) {
    adminQueueStatistics = _x;
  }

  private NVMeoFQueueStatistics ioQueueStatistics = new NVMeoFQueueStatistics();

  public NVMeoFQueueStatistics getIoQueueStatistics() {
    return ioQueueStatistics;
  }

  public void setIoQueueStatistics(NVMeoFQueueStatistics _x) {
    ioQueueStatistics = _x;
  }

  public void xdrEncode(final XDROutputStream xdrs) throws RPCError {
    // The length that xdrDecode reads first must cover everything written between prepareLength
    // and setLength(_base), so any added field belongs between these two calls.
    int _base = xdrs.prepareLength();
    interfaceRef.xdrEncode(xdrs);
    xdrs.putInt(totalControllerCount);
    xdrs.putLong(keepAliveTimeouts);
    xdrs.putLong(maxIoQueuesConnectFailures);
    xdrs.putLong(maxControllerConnectFailures);
    xdrs.putLong(nvmeControllerResets);
    xdrs.putLong(nvmeControllerShutdowns);
    adminQueueStatistics.xdrEncode(xdrs);
    ioQueueStatistics.xdrEncode(xdrs);
    xdrs.setLength(_base);
  }

  public void xdrDecode(final XDRInputStream xdrs) throws RPCError {
    // The frame end is the declared length plus the position reached after reading that length.
    int _last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < _last) {
      interfaceRef.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last) {
      totalControllerCount = xdrs.getInt();
    }
    if (xdrs.getPosition() < _last) {
      keepAliveTimeouts = xdrs.getLong();
    }
    if (xdrs.getPosition() < _last) {
      maxIoQueuesConnectFailures = xdrs.getLong();
    }
    if (xdrs.getPosition() < _last) {
      maxControllerConnectFailures = xdrs.getLong();
    }
    if (xdrs.getPosition() < _last) {
      nvmeControllerResets = xdrs.getLong();
    }
    if (xdrs.getPosition() < _last) {
      nvmeControllerShutdowns = xdrs.getLong();
    }
    // Each queue statistics object is a framed record of its own that consumes its own length and
    // skips its own extra bytes; a record ending after the long counters leaves both queue objects
    // untouched.
    if (xdrs.getPosition() < _last) {
      adminQueueStatistics.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last) {
      ioQueueStatistics.xdrDecode(xdrs);
    }
    // Passes over any bytes between the last field read and the frame end; when all nine fields
    // are read exactly, the skip is zero.
    xdrs.skip(_last - xdrs.getPosition());
  }
}
