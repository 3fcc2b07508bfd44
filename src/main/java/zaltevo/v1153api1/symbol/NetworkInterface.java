package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Information pertaining to a host's network interface.
 */
public class NetworkInterface implements XDRType, SYMbolAPIConstants
{

  private static final long serialVersionUID = 1L;

  public NetworkInterface()
  {
  }

  public NetworkInterface(NetworkInterface original)
  {
    interfaceRef = original.interfaceRef;
    channelType = original.channelType;
    netInterfaceTypeData = original.netInterfaceTypeData;
  }

  /**
   * Attribute The id of the network interface
   */
  private InterfaceRef interfaceRef = new InterfaceRef();

  /**
   * The id of the network interface
   * 
   * @return value of interfaceRef
   */
  public InterfaceRef getInterfaceRef() 
  {
    return interfaceRef;
  }

  /**
   * The id of the network interface
   * 
   * @param _x Set the value of interfaceRef
   */
  public NetworkInterface setInterfaceRef(InterfaceRef _x) 
  {
    interfaceRef = _x;
    return this;
  }

  /**
   * Attribute The channel type associated with the network interface
   */
  private ChannelType channelType = new ChannelType();

  /**
   * The channel type associated with the network interface
   * 
   * @return value of channelType
   */
  public ChannelType getChannelType() 
  {
    return channelType;
  }

  /**
   * The channel type associated with the network interface
   * 
   * @param _x Set the value of channelType
   */
  public NetworkInterface setChannelType(ChannelType _x) 
  {
    channelType = _x;
    return this;
  }

  /**
   * Attribute Data specific to the network interface type
   */
  private NetInterfaceTypeData netInterfaceTypeData = new NetInterfaceTypeData();

  /**
   * Data specific to the network interface type
   * 
   * @return value of netInterfaceTypeData
   */
  public NetInterfaceTypeData getNetInterfaceTypeData() 
  {
    return netInterfaceTypeData;
  }

  /**
   * Data specific to the network interface type
   * 
   * @param _x Set the value of netInterfaceTypeData
   */
  public NetworkInterface setNetInterfaceTypeData(NetInterfaceTypeData _x) 
  {
    netInterfaceTypeData = _x;
    return this;
  }

  /* (non-Javadoc)
   * @see zaltevo.v1153api1.jrpc.XDRType
   */
  @Override
  public void xdrEncode(XDROutputStream xdrs) throws RPCError
  {
    int _base = xdrs.prepareLength();
    interfaceRef.xdrEncode(xdrs);
    channelType.xdrEncode(xdrs);
    netInterfaceTypeData.xdrEncode(xdrs);
    xdrs.setLength(_base);
  }

  /* (non-Javadoc)
   * @see zaltevo.v1153api1.jrpc.XDRType
   */
  @Override
  public void xdrDecode(XDRInputStream xdrs) throws RPCError
  {
    int _last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < _last)
      interfaceRef.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last)
      channelType.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last)
      netInterfaceTypeData.xdrDecode(xdrs);
    xdrs.skip(_last - xdrs.getPosition());
  }

}
