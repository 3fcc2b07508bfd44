/*
 * Holds an I/O interface type and, for one type value, a port list, written as a length-prefixed
 * XDR discriminated union. The type is encoded first and its value decides whether the port list
 * follows. Decoding makes the same choice and then skips to the end of the record.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class ESMInterfaceTypeData implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  // Zero-argument constructor
  public ESMInterfaceTypeData() {}

  // Copy constructor
  public ESMInterfaceTypeData( ESMInterfaceTypeData original )
  {
    ioInterfaceType = original.ioInterfaceType;
    portList = original.portList;
  }

  private /* IOInterfaceType */ IOInterfaceType ioInterfaceType = new IOInterfaceType();
  public /* IOInterfaceType */ IOInterfaceType getIoInterfaceType() { return ioInterfaceType; }
  public void setIoInterfaceType( /* IOInterfaceType */ IOInterfaceType _x ) { ioInterfaceType = _x; }

  private /* PortList */ PortList portList = new PortList();
  public /* PortList */ PortList getPortList() { return portList; }
  public void setPortList( /* PortList */ PortList _x ) { portList = _x; }

  public void xdrEncode( XDROutputStream xdrs ) throws RPCError 
  { 
    int _base = xdrs.prepareLength();
    ioInterfaceType.xdrEncode( xdrs );
    // Only value 2 carries the port list; any other value writes nothing after the type, so
    // portList's contents are not sent.
    switch ( ioInterfaceType.getValue() )
    {
      case 2:
        portList.xdrEncode( xdrs );
        break;
      default:
    }
    xdrs.setLength( _base );
  }

  public void xdrDecode( XDRInputStream xdrs ) throws RPCError 
  { 
    int _last = xdrs.getInt() + xdrs.getPosition();
    // The type is read without a position check because the switch below needs it to pick which
    // arm to decode.
    ioInterfaceType.xdrDecode( xdrs );
    switch ( ioInterfaceType.getValue() )
    {
      case 2:
        portList.xdrDecode( xdrs );
        break;
      default:
    }
    // For a type other than 2, portList keeps the object it held before, and any bytes left in the
    // record are skipped.
    xdrs.skip( _last - xdrs.getPosition() );
  }

}
