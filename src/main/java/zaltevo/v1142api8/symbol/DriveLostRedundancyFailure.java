/*
 * Reports a drive that has lost redundancy, along with the channel still working and a component
 * reference for the failed ESM. The three fields travel as one length-prefixed XDR body and are
 * read back in the order they are written.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class DriveLostRedundancyFailure implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  //
  // Constructors
  //
  public DriveLostRedundancyFailure()
  {
  }

  public DriveLostRedundancyFailure(DriveLostRedundancyFailure that)
  {
    // Copies references, so the DriveRef and ComponentRef are shared with that.
    this.driveLostRedundancy = that.driveLostRedundancy;
    this.workingChannel = that.workingChannel;
    this.failedEsm = that.failedEsm;
  }

  private DriveRef driveLostRedundancy = new DriveRef();
  private int workingChannel;
  private ComponentRef failedEsm = new ComponentRef();

  //
  // Accessors
  //
  public DriveRef getDriveLostRedundancy()
  {
    return driveLostRedundancy;
  }
  public void setDriveLostRedundancy(DriveRef val)
  {
    driveLostRedundancy = val;
  }

  public int getWorkingChannel()
  {
    return workingChannel;
  }
  public void setWorkingChannel(int val)
  {
    workingChannel = val;
  }

  public ComponentRef getFailedEsm()
  {
    return failedEsm;
  }
  public void setFailedEsm(ComponentRef val)
  {
    failedEsm = val;
  }

  //
  // XDR serialization functions
  //

  public void xdrEncode(XDROutputStream _xdrs) throws RPCError
  {
    int _base = _xdrs.prepareLength();
    driveLostRedundancy.xdrEncode(_xdrs);
    // workingChannel is written as a plain 4-byte XDR int between the two references; its range is
    // not checked here.
    _xdrs.putInt(workingChannel);
    failedEsm.xdrEncode(_xdrs);
    _xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream _xdrs) throws RPCError
  {
    int _last = _xdrs.getInt() + _xdrs.getPosition();

    if (_xdrs.getPosition() < _last)
      driveLostRedundancy.xdrDecode(_xdrs);
    // Fields missing from a short body keep their current values; for example, a body holding only
    // driveLostRedundancy leaves workingChannel at 0 and failedEsm at its default.
    if (_xdrs.getPosition() < _last)
      workingChannel = _xdrs.getInt();
    if (_xdrs.getPosition() < _last)
      failedEsm.xdrDecode(_xdrs);
  
    // Skips whatever the body holds past failedEsm.
    _xdrs.skip(_last - _xdrs.getPosition());
    return;
  }
}
