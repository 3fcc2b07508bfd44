package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Description of drive diagnostic data extent.
 */
public class DdcExtent implements XDRType, zaltevo.v1153api1.symbol.SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;


  /** Constructs an empty instance. */
  public DdcExtent()
  {
  }

  /** Constructs a copy of a DdcExtent instance. */
  public DdcExtent(DdcExtent original)
  {
    ddcTag = original.ddcTag;
    chunkNumber = original.chunkNumber;
    controllerRef = original.controllerRef;
  }

  private DdcTag ddcTag = new DdcTag();

  /* Unique tag for this capture. */

  public DdcTag getDdcTag()
  {
    return ddcTag;
  }

  public DdcExtent setDdcTag(DdcTag _x)
  {
    ddcTag = _x;
    return this;
  }

  private int chunkNumber;

  /* The chunk number for this extent. */

  public int getChunkNumber()
  {
    return chunkNumber;
  }

  public DdcExtent setChunkNumber(int _x)
  {
    chunkNumber = _x;
    return this;
  }

  private ControllerRef controllerRef = new ControllerRef();

  /* The reference of the controller where the Object resides. */

  public ControllerRef getControllerRef()
  {
    return controllerRef;
  }

  public DdcExtent setControllerRef(ControllerRef _x)
  {
    controllerRef = _x;
    return this;
  }

  public void xdrEncode(XDROutputStream xdrs) throws RPCError
  {
    int _base = xdrs.prepareLength();
    ddcTag.xdrEncode(xdrs);
    xdrs.putInt(chunkNumber);
    controllerRef.xdrEncode(xdrs);
    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs) throws RPCError
  {
    int _last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < _last)
      ddcTag.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last)
      chunkNumber = xdrs.getInt();
    if (xdrs.getPosition() < _last)
      controllerRef.xdrDecode(xdrs);
    xdrs.skip(_last - xdrs.getPosition());
  }
}
