/*
 * Serializes a port description whose second field depends on a SasPortType: an end device carries
 * its SasAddress, and an expander carries its SasRoutingType. Encoding and decoding handle the
 * type first and then only the matching field, inside a length-prefixed body. Decoding fills the
 * existing field objects.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class SasPortTypeData implements XDRType, SYMbolAPIConstants {

  private static final long serialVersionUID = 1L;
  

  public SasPortTypeData(){
    super();
  }
  
  /**
  * Copy constructor; the fields are copied by reference.
  */
  public SasPortTypeData(SasPortTypeData copyThis){
    // Because the references are shared, a later xdrDecode on either copy changes the address or
    // routing type that both hold.
    this.portType = copyThis.portType;
    this.portIdentifier = copyThis.portIdentifier;
    this.routingType = copyThis.routingType;
  }  

  private SasPortType portType = new SasPortType();
  
  /**
   * @return the value of portType
   */
  public SasPortType getPortType() {
    return portType;
  }

  /**
   * @param portType the portType to set
   */
  public void setPortType(SasPortType portType) {
    this.portType = portType;
  }



  private SasAddress portIdentifier = new SasAddress();
  
  /**
   * @return the value of portIdentifier
   */
  public SasAddress getPortIdentifier() {
    return portIdentifier;
  }

  /**
   * @param portIdentifier the portIdentifier to set
   */
  public void setPortIdentifier(SasAddress portIdentifier) {
    this.portIdentifier = portIdentifier;
  }



  private SasRoutingType routingType = new SasRoutingType();
  
  /**
   * @return the value of routingType
   */
  public SasRoutingType getRoutingType() {
    return routingType;
  }

  /**
   * @param routingType the routingType to set
   */
  public void setRoutingType(SasRoutingType routingType) {
    this.routingType = routingType;
  }




  public void xdrEncode(XDROutputStream out) throws RPCError {
    int origPos = out.prepareLength();
    this.portType.xdrEncode(out);
    // Example: type 1 writes the type and then the address, and type 2 writes the type and then
    // the routing type. Any other value, including the default 0, writes the type alone.
    switch (this.portType.getValue()) {
    	case SasPortType.SAS_PORT_TYPE_END_DEVICE:
    		this.portIdentifier.xdrEncode(out);
    	break;
    	case SasPortType.SAS_PORT_TYPE_EXPANDER:
    		this.routingType.xdrEncode(out);
    	break;
    }
    out.setLength(origPos);
  }
  
  public void xdrDecode(XDRInputStream in) throws RPCError {
    int origPos = in.getInt();
    origPos += in.getPosition();
    this.portType.xdrDecode(in);
    // The field that is not chosen keeps its prior contents; it is not reset.
    switch (this.portType.getValue()) {
    	case SasPortType.SAS_PORT_TYPE_END_DEVICE:
    		this.portIdentifier.xdrDecode(in);
    	break;
    	case SasPortType.SAS_PORT_TYPE_EXPANDER:
    		this.routingType.xdrDecode(in);
    	break;
    }
    // This skips whatever part of the body was not read, which for an unrecognised type is
    // everything after the type int.
    in.skip(origPos - in.getPosition());
  }
  
}
