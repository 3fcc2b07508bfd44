/*
 * Holds a tagged choice of parent for a GBIC, where the GBICParentType value picks which one of
 * three fields goes on the wire. xdrEncode writes a length-prefixed record made of the tag
 * followed by the chosen field, and xdrDecode reads the same layout back. Decoding needs the tag
 * first, because the tag decides which field reads the next bytes. Fields the tag does not select
 * are left untouched by both methods.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class GBICParentTypeData implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  public GBICParentTypeData()
  {
  }

  /**
   * Only the references are copied, so the copy and the original share the same nested objects,
   * and changing one of those objects through either holder is seen by both.
   */
  public GBICParentTypeData(GBICParentTypeData _oOriginal)
  {
    gbicParentType = _oOriginal.gbicParentType;
    controllerGBIC = _oOriginal.controllerGBIC;
    parentEsm = _oOriginal.parentEsm;
    parentMinihub = _oOriginal.parentMinihub;
  }

  private GBICParentType gbicParentType = new GBICParentType();
  public GBICParentType getGbicParentType() { return gbicParentType; }
  public void setGbicParentType(GBICParentType _x) { gbicParentType = _x; }

  private ControllerGBIC controllerGBIC = new ControllerGBIC();
  public ControllerGBIC getControllerGBIC() { return controllerGBIC; }
  public void setControllerGBIC(ControllerGBIC _x) { controllerGBIC = _x; }

  private ComponentRef parentEsm = new ComponentRef();
  public ComponentRef getParentEsm() { return parentEsm; }
  public void setParentEsm(ComponentRef _x) { parentEsm = _x; }

  private ComponentRef parentMinihub = new ComponentRef();
  public ComponentRef getParentMinihub() { return parentMinihub; }
  public void setParentMinihub(ComponentRef _x) { parentMinihub = _x; }

  public void xdrEncode(XDROutputStream xdrs) throws RPCError
  {
    // _base marks where the record's length word goes; setLength(_base) after the body fills it
    // in, so the body has to be written between these two calls.
    int _base = xdrs.prepareLength();
    gbicParentType.xdrEncode(xdrs);
    // Tag 1 writes parentEsm, tag 2 writes parentMinihub and tag 3 writes controllerGBIC; any
    // other value, such as 0, writes only the tag.
    switch (gbicParentType.getValue())
    {
      case 1:
        parentEsm.xdrEncode(xdrs);
        break;
      case 2:
        parentMinihub.xdrEncode(xdrs);
        break;
      case 3:
        controllerGBIC.xdrEncode(xdrs);
        break;
    }
    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs) throws RPCError
  {
    // getInt runs before getPosition, so the end is measured from just after the length word: a
    // length of 12 read at position 100 leaves the position at 104 and gives _last = 116.
    int _last = xdrs.getInt() + xdrs.getPosition();
    gbicParentType.xdrDecode(xdrs);
    switch (gbicParentType.getValue())
    {
      case 1:
        parentEsm.xdrDecode(xdrs);
        break;
      case 2:
        parentMinihub.xdrDecode(xdrs);
        break;
      case 3:
        controllerGBIC.xdrDecode(xdrs);
        break;
    }
    // Skipping to _last consumes any bytes after the decoded field, so the stream ends at the
    // record's end even when the sender wrote more than this class reads.
    xdrs.skip(_last - xdrs.getPosition());
  }
}
