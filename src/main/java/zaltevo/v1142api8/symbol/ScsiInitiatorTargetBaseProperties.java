/*
 * Carries interface-dependent base parameters as a discriminated union keyed by an I/O interface
 * type. The type is encoded first, then iSCSIInitiatorTargetBaseParameters only when the type's
 * value is 5, and nothing more for any other value. The union sits inside a length-prefixed body.
 * xdrDecode reads the type, decodes the matching arm and skips the remaining bytes, so arms or
 * trailing data this code does not handle are passed over.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class ScsiInitiatorTargetBaseProperties // root data type
  implements XDRType, SYMbolAPIConstants // mixin interface
{
  private static final long serialVersionUID = 1L;

  // fields
    private IOInterfaceType ioInterfaceType = new IOInterfaceType();
    private IscsiInitiatorTargetBaseParameters iSCSIInitiatorTargetBaseParameters = new IscsiInitiatorTargetBaseParameters();

  // constructors
  public ScsiInitiatorTargetBaseProperties()
  {
  }
  
  // copy constructor
  public ScsiInitiatorTargetBaseProperties(ScsiInitiatorTargetBaseProperties original)
  {
    // Both nested objects are shared with the original, so decoding into the copy also changes the
    // objects the original holds.
    this.ioInterfaceType = original.ioInterfaceType;
    this.iSCSIInitiatorTargetBaseParameters = original.iSCSIInitiatorTargetBaseParameters;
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

    public IscsiInitiatorTargetBaseParameters getISCSIInitiatorTargetBaseParameters()
    {
        return iSCSIInitiatorTargetBaseParameters;
    }

    public void setISCSIInitiatorTargetBaseParameters(IscsiInitiatorTargetBaseParameters _x)
    {
        iSCSIInitiatorTargetBaseParameters = _x;
    }


  // XDRType interface methods
  public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
  {
    int _base = xdrs.prepareLength();
    ioInterfaceType.xdrEncode(xdrs);
    // The switch in xdrDecode must select the same arm for each value, or the two sides disagree
    // on the body's layout.
    switch (ioInterfaceType.getValue())
    {
    case 5:
      iSCSIInitiatorTargetBaseParameters.xdrEncode(xdrs);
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
    case 5:
      iSCSIInitiatorTargetBaseParameters.xdrDecode(xdrs);
      break;
    default:
      break;
    }
    // skip anything we do not recognize as an extension provision
    xdrs.skip(_last-xdrs.getPosition());
  }
}
