/*
 * Carries a controller reference, an interface name and four int fields for an Ethernet parameter
 * update, and converts them to and from a length-prefixed XDR body. Encoding writes the six fields
 * in the order they are declared. Decoding reads them in that same order, but only while bytes
 * remain before the body end, and then skips the rest.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class EthernetParamsUpdateDescriptor implements XDRType, SYMbolAPIConstants
{


  private static final long serialVersionUID = 1L;

  public EthernetParamsUpdateDescriptor()
  {
      super();
  }

  /**
   * Only references are copied, so controllerRef is shared with the original. Because xdrDecode
   * fills that object in place, decoding into either instance changes both.
   */
  public EthernetParamsUpdateDescriptor(EthernetParamsUpdateDescriptor original)
  {
    controllerRef = original.controllerRef;
    interfaceName = original.interfaceName;
    channel = original.channel;
    ip = original.ip;
    gatewayIp = original.gatewayIp;
    subnetMask = original.subnetMask;
  }

  private ControllerRef controllerRef = new ControllerRef();
  private String interfaceName;
  private int channel;
  /**
   * ip, gatewayIp and subnetMask are each held and sent as a single XDR int.
   */
  private int ip;
  private int gatewayIp;
  private int subnetMask;

  public ControllerRef getControllerRef()
  {
    return controllerRef;
  }

  public void setControllerRef(ControllerRef ref)
  {
    controllerRef = ref;
  }

  public String getInterfaceName()
  {
    return interfaceName;
  }

  public void setInterfaceName(String value)
  {
    interfaceName = value;
  }

  public int getChannel()
  {
    return channel;
  }

  public void setChannel(int value)
  {
    channel = value;
  }

  public int getIp()
  {
    return ip;
  }

  public void setIp(int value)
  {
    ip = value;
  }

  public int getGatewayIp()
  {
    return gatewayIp;
  }

  public void setGatewayIp(int value)
  {
    gatewayIp = value;
  }

  public int getSubnetMask()
  {
    return subnetMask;
  }

  public void setSubnetMask(int value)
  {
    subnetMask = value;
  }

  /**
   * Fields must be written in the same order that xdrDecode reads them. The start value from
   * prepareLength is passed to setLength after the last write.
   */
  public void xdrEncode(XDROutputStream os) throws RPCError
  {
    int start = os.prepareLength();

    /* encode 'controllerRef' */
    controllerRef.xdrEncode(os);

    /* encode 'interfaceName' */
    os.putString(interfaceName);

    /* encode 'channel' */
    os.putInt(channel);

    /* encode 'ip' */
    os.putInt(ip);

    /* encode 'gatewayIp' */
    os.putInt(gatewayIp);

    /* encode 'subnetMask' */
    os.putInt(subnetMask);

    os.setLength(start);
  }

  public void xdrDecode(XDRInputStream is) throws RPCError
  {
    // If a length of 20 is read so that the position becomes 4, end is 24. Reading stops once the
    // position reaches 24, which leaves any later fields unchanged, and skip then consumes any
    // bytes before 24 that were not read.
    int end_2 = is.getInt() + is.getPosition();

    if (is.getPosition() < end_2)
    {
      controllerRef.xdrDecode(is);
    }

    if (is.getPosition() < end_2)
    {
      interfaceName = is.getString();
    }

    if (is.getPosition() < end_2)
    {
      channel = is.getInt();
    }

    if (is.getPosition() < end_2)
    {
      ip = is.getInt();
    }

    if (is.getPosition() < end_2)
    {
      gatewayIp = is.getInt();
    }

    if (is.getPosition() < end_2)
    {
      subnetMask = is.getInt();
    }

    is.skip(end_2 - is.getPosition());
  }
}
