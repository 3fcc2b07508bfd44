package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * The network interface's information that is specific to the interface's 
        network type, selected by interfaceType.
 */
public class NetInterfaceTypeData implements XDRType, SYMbolAPIConstants
{

  private static final long serialVersionUID = 1L;

  public NetInterfaceTypeData()
  {
  }

  public NetInterfaceTypeData(NetInterfaceTypeData original)
  {
    interfaceType = original.interfaceType;
    ethernet = original.ethernet;
  }

  /**
   * Attribute The underlying network type for the interface
   */
  private NetInterfaceType interfaceType = new NetInterfaceType();

  /**
   * The underlying network type for the interface
   * 
   * @return value of interfaceType
   */
  public NetInterfaceType getInterfaceType() 
  {
    return interfaceType;
  }

  /**
   * The underlying network type for the interface
   * 
   * @param _x Set the value of interfaceType
   */
  public NetInterfaceTypeData setInterfaceType(NetInterfaceType _x) 
  {
    interfaceType = _x;
    return this;
  }

  /**
   * Attribute Information specific to Ethernet
   */
  private EthernetInterface ethernet = new EthernetInterface();

  /**
   * Information specific to Ethernet
   * 
   * @return value of ethernet
   */
  public EthernetInterface getEthernet() 
  {
    return ethernet;
  }

  /**
   * Information specific to Ethernet
   * 
   * @param _x Set the value of ethernet
   */
  public NetInterfaceTypeData setEthernet(EthernetInterface _x) 
  {
    ethernet = _x;
    return this;
  }

  /* (non-Javadoc)
   * @see zaltevo.v1153api1.jrpc.XDRType
   */
  @Override
  public void xdrEncode(XDROutputStream xdrs) throws RPCError
  {
    int _base = xdrs.prepareLength();
    interfaceType.xdrEncode(xdrs);
    switch (interfaceType.getValue()) { 
      case 1: 
        ethernet.xdrEncode(xdrs);
        break; 
      default: 
        break;
    }
    xdrs.setLength(_base);
  }

  /* (non-Javadoc)
   * @see zaltevo.v1153api1.jrpc.XDRType
   */
  @Override
  public void xdrDecode(XDRInputStream xdrs) throws RPCError
  {
    int _last = xdrs.getInt() + xdrs.getPosition();
    interfaceType.xdrDecode(xdrs);
    switch (interfaceType.getValue()) { 
      case 1: 
        ethernet.xdrDecode(xdrs);
        break; 
      default: 
        break;
    }
    xdrs.skip(_last - xdrs.getPosition());
  }

}
