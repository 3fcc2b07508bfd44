/*
 * Pairs an interface reference with new settings for it and converts the pair to and from XDR. It
 * writes the reference and then the settings inside one length-prefixed body, and reads them back
 * in that order.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class EthernetInterfacePropertiesUpdateDescriptor implements XDRType, SYMbolAPIConstants 
{

  private static final long serialVersionUID = 1L;


  public EthernetInterfacePropertiesUpdateDescriptor() 
  {
  }

  /**
   * Copy Constructor
   */
  public EthernetInterfacePropertiesUpdateDescriptor(EthernetInterfacePropertiesUpdateDescriptor original) 
  {
    // Shallow copy: afterwards both objects share the same reference and settings instances.
    this.ethernetInterface = original.ethernetInterface;
    this.settings = original.settings;
  }

  /**
   * Both fields start as new objects because xdrDecode decodes into the existing instances instead
   * of creating new ones. Neither field should be set to null, since encoding and decoding call
   * methods on them.
   */
  private InterfaceRef ethernetInterface = new InterfaceRef();
  public InterfaceRef getEthernetInterface() {
  return ethernetInterface;
  }

  public EthernetInterfacePropertiesUpdateDescriptor setEthernetInterface(InterfaceRef value) {
    ethernetInterface = value;

return this;
  }

  private EthernetInterfaceChangeableProperties settings = new EthernetInterfaceChangeableProperties();
  public EthernetInterfaceChangeableProperties getSettings() {
  return settings;
  }

  public EthernetInterfacePropertiesUpdateDescriptor setSettings(EthernetInterfaceChangeableProperties value) {
    settings = value;

return this;
  }


  public void xdrEncode(XDROutputStream xdrs) throws RPCError
  {
    int _off = xdrs.prepareLength();

    this.ethernetInterface.xdrEncode(xdrs);
    this.settings.xdrEncode(xdrs);

    xdrs.setLength(_off);
  }

  public void xdrDecode(XDRInputStream xdrs) throws RPCError
  {
    int _off = xdrs.getInt() + xdrs.getPosition();

    if( xdrs.getPosition() < _off )
      this.ethernetInterface.xdrDecode(xdrs);
    // If the body ends before the settings, settings keeps its previous value, and the skip below
    // drops any trailing bytes.
    if( xdrs.getPosition() < _off )
      this.settings.xdrDecode(xdrs);
    xdrs.skip(_off - xdrs.getPosition());
  }
}
