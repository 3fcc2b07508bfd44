/*
 * Pairs an interface reference with a settings object and encodes both, in that order, inside one
 * length-prefixed body. Decoding fills the two existing objects in place, reading each only while
 * the body has data left, then skips any remainder.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class IscsiInterfacePropertiesUpdateDescriptor implements XDRType, SYMbolAPIConstants
{

  private static final long serialVersionUID = 1L;

  public IscsiInterfacePropertiesUpdateDescriptor ()
  {
  }

  /**
   * Shares both nested objects with the original rather than copying them.
   */
  public IscsiInterfacePropertiesUpdateDescriptor (IscsiInterfacePropertiesUpdateDescriptor original)
  {
    iscsiInterface = original.iscsiInterface;
    settings = original.settings;
  }


	//Reference to the port
	private InterfaceRef  iscsiInterface = new InterfaceRef();
	public InterfaceRef getIscsiInterface()
	{
	  return iscsiInterface;
	}
	public void setIscsiInterface(InterfaceRef _x)
	{
	  iscsiInterface = _x;
	}


	//The settings
	private IscsiInterfaceChangeableProperties settings = new IscsiInterfaceChangeableProperties();
	public IscsiInterfaceChangeableProperties getSettings()
	{
	  return settings;
	}
	/**
	 * Setting null here makes xdrEncode and xdrDecode throw NullPointerException, because both
	 * call into this object directly.
	 */
	public void setSettings(IscsiInterfaceChangeableProperties _x)
	{
	  settings = _x;
	}

	public void xdrEncode(XDROutputStream _xdrs)
  throws RPCError
  {
    int _base = _xdrs.prepareLength();
    iscsiInterface.xdrEncode(_xdrs);
    settings.xdrEncode(_xdrs);
    _xdrs.setLength(_base);
  }

	public void xdrDecode(XDRInputStream _xdrs)
  throws RPCError
  {
    // Each nested object reads its own length prefix. An empty outer body leaves both objects as
    // they were.
    int _last = _xdrs.getInt() + _xdrs.getPosition();

    if (_xdrs.getPosition() < _last)
      iscsiInterface.xdrDecode(_xdrs);

    if (_xdrs.getPosition() < _last)
      settings.xdrDecode(_xdrs);

    _xdrs.skip(_last - _xdrs.getPosition());
  }
}
