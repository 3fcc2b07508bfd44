/*
 * Describes one I/O interface as a length-prefixed XDR record made of an interface reference, its
 * channel type, and type-specific interface data, each of which encodes itself in that order.
 * Decode fills the existing nested objects in place and stops at the record's declared end, so
 * fields beyond it keep their current contents.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class IoInterface implements XDRType, SYMbolAPIConstants
{
   private static final long serialVersionUID = 1L;

   public IoInterface()
   {
   }

   /**
    * The copy points at the same three nested objects as the source, so a later decode into one
    * object also changes the other.
    */
   public IoInterface(IoInterface o)
   {
      interfaceRef = o.interfaceRef;
      channelType = o.channelType;
      ioInterfaceTypeData = o.ioInterfaceTypeData;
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

private ChannelType channelType = new ChannelType();
   public ChannelType getChannelType()
   {
      return channelType;
   }

   public void setChannelType(ChannelType channelType)
   {
      this.channelType = channelType;
   }

private IOInterfaceTypeData ioInterfaceTypeData = new IOInterfaceTypeData();
   public IOInterfaceTypeData getIoInterfaceTypeData()
   {
      return ioInterfaceTypeData;
   }

   public void setIoInterfaceTypeData(IOInterfaceTypeData ioInterfaceTypeData)
   {
      this.ioInterfaceTypeData = ioInterfaceTypeData;
   }

   public void xdrEncode(XDROutputStream xdrs) throws RPCError
   {
      int endIndex = xdrs.prepareLength();
      interfaceRef.xdrEncode(xdrs);
      channelType.xdrEncode(xdrs);
      ioInterfaceTypeData.xdrEncode(xdrs);
      xdrs.setLength(endIndex);
   }

   public void xdrDecode(XDRInputStream xdrs) throws RPCError
   {
      int endIndex = xdrs.getInt() + xdrs.getPosition();
      if(xdrs.getPosition() < endIndex)
         interfaceRef.xdrDecode(xdrs);
      if(xdrs.getPosition() < endIndex)
         channelType.xdrDecode(xdrs);
      if(xdrs.getPosition() < endIndex)
         ioInterfaceTypeData.xdrDecode(xdrs);
      // Skips any bytes past the last nested record so the next read starts at the record's end.
      xdrs.skip(endIndex - xdrs.getPosition());
   }
}

// End of IoInterface.java
