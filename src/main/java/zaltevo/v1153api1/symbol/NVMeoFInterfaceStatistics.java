/*
 * Holds one interface's NVMe-oF counters, a reference to the interface, and two nested
 * NVMeoFQueueStatistics blocks for the admin and I/O queues, and moves them to and from an XDR
 * stream. xdrEncode writes a length-prefixed body in a fixed field order. xdrDecode reads that
 * prefix first, then the fields in the same order while bytes remain, so the two methods must list
 * fields identically. Each setter returns this, so calls can be chained.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class NVMeoFInterfaceStatistics implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  public NVMeoFInterfaceStatistics()
  {
  }

  /**
   * Copies the field values, but interfaceRef and both queue-statistics objects are shared by
   * reference, so decoding into or mutating the nested objects of either instance changes both.
   */
  public NVMeoFInterfaceStatistics(NVMeoFInterfaceStatistics original)
  {
    interfaceRef = original.interfaceRef;
    totalControllerCount = original.totalControllerCount;
    keepAliveTimeouts = original.keepAliveTimeouts;
    maxIoQueuesConnectFailures = original.maxIoQueuesConnectFailures;
    maxControllerConnectFailures = original.maxControllerConnectFailures;
    nvmeControllerResets = original.nvmeControllerResets;
    nvmeControllerShutdowns = original.nvmeControllerShutdowns;
    adminQueueStatistics = original.adminQueueStatistics;
    ioQueueStatistics = original.ioQueueStatistics;
  }

  /**
   * Starts as an empty object so xdrDecode can fill it in place; both xdrEncode and xdrDecode call
   * into it, so it must not be set to null before either runs.
   */
  private InterfaceRef interfaceRef = new InterfaceRef();

  public InterfaceRef getInterfaceRef()
  {
    return interfaceRef;
  }

  public NVMeoFInterfaceStatistics setInterfaceRef(InterfaceRef _x)
  {
    this.interfaceRef = _x;
    return this;
  }

  private int totalControllerCount;

  public int getTotalControllerCount()
  {
    return totalControllerCount;
  }

  public NVMeoFInterfaceStatistics setTotalControllerCount(int _x)
  {
    this.totalControllerCount = _x;
    return this;
  }

  private long keepAliveTimeouts;

  public long getKeepAliveTimeouts()
  {
    return keepAliveTimeouts;
  }

  public NVMeoFInterfaceStatistics setKeepAliveTimeouts(long _x)
  {
    this.keepAliveTimeouts = _x;
    return this;
  }

  private long maxIoQueuesConnectFailures;

  public long getMaxIoQueuesConnectFailures()
  {
    return maxIoQueuesConnectFailures;
  }

  public NVMeoFInterfaceStatistics setMaxIoQueuesConnectFailures(long _x)
  {
    this.maxIoQueuesConnectFailures = _x;
    return this;
  }

  private long maxControllerConnectFailures;

  public long getMaxControllerConnectFailures()
  {
    return maxControllerConnectFailures;
  }

  public NVMeoFInterfaceStatistics setMaxControllerConnectFailures(long _x)
  {
    this.maxControllerConnectFailures = _x;
    return this;
  }

  private long nvmeControllerResets;

  public long getNvmeControllerResets()
  {
    return nvmeControllerResets;
  }

  public NVMeoFInterfaceStatistics setNvmeControllerResets(long _x)
  {
    this.nvmeControllerResets = _x;
    return this;
  }

  private long nvmeControllerShutdowns;

  public long getNvmeControllerShutdowns()
  {
    return nvmeControllerShutdowns;
  }

  public NVMeoFInterfaceStatistics setNvmeControllerShutdowns(long _x)
  {
    this.nvmeControllerShutdowns = _x;
    return this;
  }

  /**
   * Decoded in place like interfaceRef; the getter returns this live object, so changes made
   * through it show up in the next encode.
   */
  private NVMeoFQueueStatistics adminQueueStatistics = new NVMeoFQueueStatistics();

  public NVMeoFQueueStatistics getAdminQueueStatistics()
  {
    return adminQueueStatistics;
  }

  public NVMeoFInterfaceStatistics setAdminQueueStatistics(NVMeoFQueueStatistics _x)
  {
    this.adminQueueStatistics = _x;
    return this;
  }

  private NVMeoFQueueStatistics ioQueueStatistics = new NVMeoFQueueStatistics();

  public NVMeoFQueueStatistics getIoQueueStatistics()
  {
    return ioQueueStatistics;
  }

  public NVMeoFInterfaceStatistics setIoQueueStatistics(NVMeoFQueueStatistics _x)
  {
    this.ioQueueStatistics = _x;
    return this;
  }

  public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
  {
    // The marker from prepareLength is handed back to setLength after the last field, so the
    // length prefix that xdrDecode reads first spans the whole body, nested objects included.
    int _base = xdrs.prepareLength();
    interfaceRef.xdrEncode(xdrs);
    xdrs.putInt(totalControllerCount);
    xdrs.putLong(keepAliveTimeouts);
    xdrs.putLong(maxIoQueuesConnectFailures);
    xdrs.putLong(maxControllerConnectFailures);
    xdrs.putLong(nvmeControllerResets);
    xdrs.putLong(nvmeControllerShutdowns);
    // Admin goes before I/O because xdrDecode fills the two queue blocks in this same order;
    // swapping either side would cross their counters.
    adminQueueStatistics.xdrEncode(xdrs);
    ioQueueStatistics.xdrEncode(xdrs);
    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
  {
    int _len = xdrs.getInt();
    // _last is the end of the body: the position just after the length word plus that length.
    int _last = _len + xdrs.getPosition();

    // Decode interfaceRef
    if (xdrs.getPosition() < _last)
    {
      // Each field is read only while bytes remain before _last, so a shorter body leaves later
      // fields at their current values; for example, if the body ends right after
      // keepAliveTimeouts, the four remaining longs and both queue blocks are left untouched.
      interfaceRef.xdrDecode(xdrs);
    }
    // Decode totalControllerCount
    if (xdrs.getPosition() < _last)
    {
      totalControllerCount = xdrs.getInt();
    }
    // Decode keepAliveTimeouts
    if (xdrs.getPosition() < _last)
    {
      keepAliveTimeouts = xdrs.getLong();
    }
    // Decode maxIoQueuesConnectFailures
    if (xdrs.getPosition() < _last)
    {
      maxIoQueuesConnectFailures = xdrs.getLong();
    }
    // Decode maxControllerConnectFailures
    if (xdrs.getPosition() < _last)
    {
      maxControllerConnectFailures = xdrs.getLong();
    }
    // Decode nvmeControllerResets
    if (xdrs.getPosition() < _last)
    {
      nvmeControllerResets = xdrs.getLong();
    }
    // Decode nvmeControllerShutdowns
    if (xdrs.getPosition() < _last)
    {
      nvmeControllerShutdowns = xdrs.getLong();
    }
    // Decode adminQueueStatistics
    if (xdrs.getPosition() < _last)
    {
      adminQueueStatistics.xdrDecode(xdrs);
    }
    // Decode ioQueueStatistics
    if (xdrs.getPosition() < _last)
    {
      ioQueueStatistics.xdrDecode(xdrs);
    }
    // Skips any bytes beyond the fields read here, so a body longer than this class knows still
    // leaves the stream at the next item; the count is zero when the fields used exactly _len
    // bytes.
    xdrs.skip(_last - xdrs.getPosition());
  }
}
