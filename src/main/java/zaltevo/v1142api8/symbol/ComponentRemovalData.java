/*
 * Pairs a removal method with optional RTR attribute data as a length-prefixed XDR union, where
 * the method value is written first and decides whether rtrAttributes follows.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class ComponentRemovalData implements XDRType, SYMbolAPIConstants
  {
  private static final long serialVersionUID = 1L;
  public ComponentRemovalData() {}
  public ComponentRemovalData( ComponentRemovalData original )
    {
    removalMethod = original.removalMethod;
    rtrAttributes = original.rtrAttributes;
    }

  private ComponentRemovalMethod removalMethod = new ComponentRemovalMethod();
  public ComponentRemovalMethod getRemovalMethod() { return removalMethod; }
  public void setRemovalMethod( ComponentRemovalMethod _x ) { removalMethod = _x; }

  private RTRAttributeData rtrAttributes = new RTRAttributeData();
  public RTRAttributeData getRtrAttributes() { return rtrAttributes; }
  public void setRtrAttributes( RTRAttributeData _x ) { rtrAttributes = _x; }


  public void xdrEncode( XDROutputStream xdrs )
    throws RPCError
    {
    int _base = xdrs.prepareLength();
    removalMethod.xdrEncode(xdrs);
    // Only value 2 (COMP_RMV_METHOD_REMOVE_SELF) carries rtrAttributes; for 1 or any other value
    // nothing follows the discriminant.
    switch ( removalMethod.getValue() )
      {
      case 2:
        rtrAttributes.xdrEncode(xdrs);
        break;
      }
    xdrs.setLength(_base);
    }

  public void xdrDecode( XDRInputStream xdrs )
    throws RPCError
    {
    // Unlike the struct types, these fields are read without position checks; the final skip
    // consumes any bytes past the union body.
    int _last = xdrs.getInt() + xdrs.getPosition();
    removalMethod.xdrDecode(xdrs);
    switch ( removalMethod.getValue() )
      {
      case 2:
        rtrAttributes.xdrDecode(xdrs);
        break;
      }
    xdrs.skip(_last - xdrs.getPosition());
    }

  }
