/*
 * Maps an interface reference to a host board component reference and carries the pair as one
 * length-prefixed XDR record, encoded and decoded in the same order.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class IoInterfaceHicMap implements XDRType, SYMbolAPIConstants
{
   private static final long serialVersionUID = 1L;

   public IoInterfaceHicMap()
   {
   }

   /**
    * Both references are shared with the source, not duplicated.
    */
   public IoInterfaceHicMap(IoInterfaceHicMap o)
   {
      interfaceRef = o.interfaceRef;
      hostBoardRef = o.hostBoardRef;
   }

private InterfaceRef interfaceRef = new InterfaceRef();
   public InterfaceRef getInterfaceRef()
   {
      return interfaceRef;
   }

   public void setInterfaceRef(InterfaceRef interfaceRef)
   {
      this.interfaceRef = interfaceRef;
   }

private ComponentRef hostBoardRef = new ComponentRef();
   public ComponentRef getHostBoardRef()
   {
      return hostBoardRef;
   }

   public void setHostBoardRef(ComponentRef hostBoardRef)
   {
      this.hostBoardRef = hostBoardRef;
   }

   public void xdrEncode(XDROutputStream xdrs) throws RPCError
   {
      int endIndex = xdrs.prepareLength();
      interfaceRef.xdrEncode(xdrs);
      hostBoardRef.xdrEncode(xdrs);
      xdrs.setLength(endIndex);
   }

   public void xdrDecode(XDRInputStream xdrs) throws RPCError
   {
      // endIndex is the declared body length plus the position just after the prefix; with a body
      // that ends after interfaceRef, hostBoardRef is not read and keeps its prior value.
      int endIndex = xdrs.getInt() + xdrs.getPosition();
      if(xdrs.getPosition() < endIndex)
         interfaceRef.xdrDecode(xdrs);
      if(xdrs.getPosition() < endIndex)
         hostBoardRef.xdrDecode(xdrs);
      xdrs.skip(endIndex - xdrs.getPosition());
   }
}

// End of IoInterfaceHicMap.java
