/*
 * Pairs an interface reference with the settings to apply to it, and writes or reads both as one
 * length-prefixed XDR body with the reference first. Decoding reads each part only while the body
 * still has bytes left, decodes into the objects already held, and then skips any trailing bytes.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class EthernetInterfacePropertiesUpdateDescriptor implements XDRType,
    SYMbolAPIConstants
{

 
  private static final long serialVersionUID = 1L;

  public EthernetInterfacePropertiesUpdateDescriptor()
  {
      super();
  }

  /**
   * Both objects are shared with the original, so decoding into either instance fills those shared
   * objects in place.
   */
  public EthernetInterfacePropertiesUpdateDescriptor(
          EthernetInterfacePropertiesUpdateDescriptor original)
  {
    ethernetInterface = original.ethernetInterface;
    settings = original.settings;
  }

  private InterfaceRef ethernetInterface = new InterfaceRef();

  public InterfaceRef getEthernetInterface()
  {
    return ethernetInterface;
  }

  public void setEthernetInterface(InterfaceRef ival)
  {
    ethernetInterface = ival;
  }

  private EthernetInterfaceChangeableProperties settings
      = new EthernetInterfaceChangeableProperties();

  public EthernetInterfaceChangeableProperties getSettings()
  {
    return settings;
  }

  public void setSettings(EthernetInterfaceChangeableProperties ival)
  {
    settings = ival;
  }

  public void xdrEncode(XDROutputStream os) throws RPCError
  {
    int start = os.prepareLength();

    /* encode 'ethernetInterface' */
    ethernetInterface.xdrEncode(os);

    /* encode 'settings' */
    settings.xdrEncode(os);

    os.setLength(start);
  }

  public void xdrDecode(XDRInputStream is) throws RPCError
  {
    int end_2 = is.getInt() + is.getPosition();

    if (is.getPosition() < end_2)
    {
      ethernetInterface.xdrDecode(is);
    }

    // If the body holds only the reference, settings keeps its earlier contents unchanged.
    if (is.getPosition() < end_2)
    {
      settings.xdrDecode(is);
    }

    // Trailing bytes are skipped so that the next read starts right after this body.
    is.skip(end_2 - is.getPosition());
  }
}
