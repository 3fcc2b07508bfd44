/*
 * Represents a node name whose form depends on an I/O interface type, encoded as a discriminated
 * union inside a length-prefixed XDR body. Interface value 5 carries an iscsiNodeName, 2 carries
 * remoteNodeWWN as variable-length opaque bytes, and 8 carries an nvmeNodeName; any other value
 * carries only the type. Decoding mirrors that choice and skips any unread bytes in the body.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class ScsiNodeName // root data type
  implements XDRType, SYMbolAPIConstants // mixin interface
{
  private static final long serialVersionUID = 1L;

  // fields
    private IOInterfaceType ioInterfaceType = new IOInterfaceType();
    private IscsiName iscsiNodeName = new IscsiName();
    /**
     * Starts null and is only written or filled when the interface type is 2.
     */
    private byte[] remoteNodeWWN;
    private NVMeName nvmeNodeName = new NVMeName();

  // constructors
  public ScsiNodeName()
  {
  }
  
  // copy constructor
  public ScsiNodeName(ScsiNodeName original)
  {
    this.ioInterfaceType = original.ioInterfaceType;
    this.iscsiNodeName = original.iscsiNodeName;
    // The WWN array is shared, not cloned, so writing into its bytes affects both instances.
    this.remoteNodeWWN = original.remoteNodeWWN;
    this.nvmeNodeName = original.nvmeNodeName;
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

    public IscsiName getIscsiNodeName()
    {
        return iscsiNodeName;
    }

    public void setIscsiNodeName(IscsiName _x)
    {
        iscsiNodeName = _x;
    }

    public byte[] getRemoteNodeWWN()
    {
        return remoteNodeWWN;
    }

    public void setRemoteNodeWWN(byte[] _x)
    {
        remoteNodeWWN = _x;
    }

    public NVMeName getNvmeNodeName()
    {
        return nvmeNodeName;
    }

    public void setNvmeNodeName(NVMeName _x)
    {
        nvmeNodeName = _x;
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
      iscsiNodeName.xdrEncode(xdrs);
      break;
    case 2:
      xdrs.putVariableOpaque(remoteNodeWWN);
      break;
    case 8:
      nvmeNodeName.xdrEncode(xdrs);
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
    // Arms that are not selected keep their old contents; decoding type 8 into an object that
    // earlier held type 2 leaves the previous remoteNodeWWN in place.
    switch (ioInterfaceType.getValue())
    {
    case 5:
      iscsiNodeName.xdrDecode(xdrs);
      break;
    case 2:
      remoteNodeWWN = xdrs.getVariableOpaque();
      break;
    case 8:
      nvmeNodeName.xdrDecode(xdrs);
      break;
    default:
      break;
    }
    // skip anything we do not recognize as an extension provision
    xdrs.skip(_last-xdrs.getPosition());
  }
}
