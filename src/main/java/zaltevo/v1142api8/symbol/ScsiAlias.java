/*
 * Encodes an alias as a discriminated union. An I/O interface type is written first, and only when
 * its value is 5 does the iscsiAlias follow; every other value carries no payload. Both directions
 * wrap the union in a length-prefixed body, and decoding skips whatever remains after the selected
 * arm.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class ScsiAlias // root data type
  implements XDRType, SYMbolAPIConstants // mixin interface
{
  private static final long serialVersionUID = 1L;

  // fields
    private IOInterfaceType ioInterfaceType = new IOInterfaceType();
    private IscsiAlias iscsiAlias = new IscsiAlias();

  // constructors
  public ScsiAlias()
  {
  }
  
  // copy constructor
  public ScsiAlias(ScsiAlias original)
  {
    // Both nested objects are shared with the original rather than duplicated.
    this.ioInterfaceType = original.ioInterfaceType;
    this.iscsiAlias = original.iscsiAlias;
  }


  // getter and setter methods
    public IOInterfaceType getIoInterfaceType()
    {
        return ioInterfaceType;
    }

    public void setIoInterfaceType(IOInterfaceType _x)
    {
        ioInterfaceType = _x;
    }

    public IscsiAlias getIscsiAlias()
    {
        return iscsiAlias;
    }

    public void setIscsiAlias(IscsiAlias _x)
    {
        iscsiAlias = _x;
    }


  // XDRType interface methods
  public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
  {
    int _base = xdrs.prepareLength();
    ioInterfaceType.xdrEncode(xdrs);
    switch (ioInterfaceType.getValue())
    {
    case 5:
      iscsiAlias.xdrEncode(xdrs);
      break;
    default:
      break;
    }
    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
  {
    int _last = xdrs.getInt()+xdrs.getPosition();
    ioInterfaceType.xdrDecode(xdrs);
    switch (ioInterfaceType.getValue())
    {
    // For any other type, iscsiAlias keeps whatever it held before, so check getIoInterfaceType
    // before relying on it.
    case 5:
      iscsiAlias.xdrDecode(xdrs);
      break;
    default:
      break;
    }
    // skip anything we do not recognize as an extension provision
    xdrs.skip(_last-xdrs.getPosition());
  }
}
