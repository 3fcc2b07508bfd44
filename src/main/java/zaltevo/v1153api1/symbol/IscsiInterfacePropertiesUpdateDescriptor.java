/*
 * Carries an update request for one iSCSI interface, the reference that picks it plus the settings
 * to apply, as one length-framed XDR record. Both xdr methods handle the reference first and the
 * settings second, so they must change together.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Settable properties of an IscsiInterface
 */
public class IscsiInterfacePropertiesUpdateDescriptor implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public IscsiInterfacePropertiesUpdateDescriptor() {
  }

  /**
   * Shares the InterfaceRef and settings objects with the original rather than copying them.
   */
  public IscsiInterfacePropertiesUpdateDescriptor(IscsiInterfacePropertiesUpdateDescriptor original) {
    iscsiInterface = original.iscsiInterface;
    settings = original.settings;
  }

  private InterfaceRef iscsiInterface = new InterfaceRef();

  public InterfaceRef getIscsiInterface() {
    return iscsiInterface;
  }

  public IscsiInterfacePropertiesUpdateDescriptor setIscsiInterface(InterfaceRef _x) {
    this.iscsiInterface = _x;
    return this;
  }

  private IscsiInterfaceChangeableProperties settings = new IscsiInterfaceChangeableProperties();

  public IscsiInterfaceChangeableProperties getSettings() {
    return settings;
  }

  public IscsiInterfacePropertiesUpdateDescriptor setSettings(IscsiInterfaceChangeableProperties _x) {
    this.settings = _x;
    return this;
  }

  public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
  {
    int _base = xdrs.prepareLength();
    iscsiInterface.xdrEncode(xdrs);
    settings.xdrEncode(xdrs);
    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
  {
    // _last marks the record end. Fields past it keep their current values, and skip passes any
    // trailing bytes a longer record carries.
    int _last = xdrs.getInt()+xdrs.getPosition();
    if (xdrs.getPosition() < _last)
      iscsiInterface.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last)
      settings.xdrDecode(xdrs);
    xdrs.skip(_last-xdrs.getPosition());
  }
}
