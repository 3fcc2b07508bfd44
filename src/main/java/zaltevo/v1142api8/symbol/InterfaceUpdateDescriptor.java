/*
 * Carries a controller reference, a preferred ID and an 8-byte port name as one length-framed XDR
 * record. xdrEncode writes the three in that order. xdrDecode reads them back in the same order
 * while the position is before the frame end, then skips any remainder.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

// struct InterfaceUpdateDescriptor
// {
//     ControllerRef              controllerRef;
//     unsigned int               preferredID;
//     opaque                     portName[8];
// };
public class InterfaceUpdateDescriptor implements XDRType, SYMbolAPIConstants
{

   private static final long serialVersionUID = 1L;
   
   public InterfaceUpdateDescriptor()
   {
   }

   /**
    * controllerRef and the portName array are shared with orig, so changing a byte through one
    * instance's array changes the other.
    */
   public InterfaceUpdateDescriptor(InterfaceUpdateDescriptor orig) {
      controllerRef = orig.controllerRef;
      preferredID = orig.preferredID;
      portName = orig.portName;
   }

   private ControllerRef controllerRef = new ControllerRef();

   public ControllerRef getControllerRef() {
      return controllerRef;
   }

   public void setControllerRef(ControllerRef controllerRef) {
      this.controllerRef = controllerRef;
   }

   private int preferredID;

   /**
    * Null until set or decoded; decode replaces the array rather than filling it.
    */
   private byte[] portName;

   public int getPreferredID() {
      return preferredID;
   }

   public void setPreferredID(int preferredID) {
      this.preferredID = preferredID;
   }

   public byte[] getPortName() {
      return portName;
   }

   public void setPortName(byte[] portName) {
      this.portName = portName;
   }

   @Override
   public void xdrEncode(XDROutputStream xdrs) throws RPCError
   {
      int _frameMark = xdrs.prepareLength();
      
      controllerRef.xdrEncode(xdrs);
      xdrs.putInt(preferredID);
      // The byte count 8 here must equal the 8 passed to getFixedOpaque in xdrDecode and the size
      // declared for portName in the struct.
      xdrs.putFixedOpaque(portName,8);
      
      xdrs.setLength(_frameMark);
   }

   @Override
   public void xdrDecode(XDRInputStream xdrs) throws RPCError
   {
      int _frameMark = xdrs.getInt( ) + xdrs.getPosition( );
      
      if (xdrs.getPosition() < _frameMark) controllerRef.xdrDecode(xdrs);
      if (xdrs.getPosition() < _frameMark) preferredID = xdrs.getInt( );
      if (xdrs.getPosition() < _frameMark) portName = xdrs.getFixedOpaque(8);

      xdrs.skip(_frameMark - xdrs.getPosition());
   }
}

// End of InterfaceUpdateDescriptor.java
