/*
 * Locates a channel by a nested ChannelType, an int index and an int controller slot. It encodes
 * them in that order inside a length-prefixed XDR body. On decode it reads each field only while
 * the body has bytes left, then skips any bytes it did not read.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/***
 * ChannelLocation object.
 *
 */
public class ChannelLocation implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public ChannelLocation() {
  }
  

  /**
   * channelType is assigned by reference, so the copy and the original share one ChannelType
   * object.
   */
  public ChannelLocation(ChannelLocation original) {
    channelType = original.channelType;
    index = original.index;
    controllerSlot = original.controllerSlot;	
  }//C'Tor

  
  /**
   * A default instance is needed because xdrDecode decodes into it; setting it to null makes both
   * codec methods throw NullPointerException.
   */
  private ChannelType channelType = new ChannelType();
  private int index ;
  private int controllerSlot ;
  
  public ChannelType getChannelType() {
    return this.channelType;
  }
  public void setChannelType( final ChannelType channelType) {
    this.channelType = channelType;
  }
  
  public int getIndex() {
    return this.index;
  }
  public void setIndex( final int index) {
    this.index = index;
  }
  
  public int getControllerSlot() {
    return this.controllerSlot;
  }
  
  public void setControllerSlot( final int controllerSlot){
    this.controllerSlot = controllerSlot;
  }
  
  
  
  /**
   * channelType comes first on the wire, and xdrDecode must read the fields in this same order.
   */
  public void xdrEncode(XDROutputStream xdr) throws RPCError{
    final int containerSize = xdr.prepareLength();
      this.channelType.xdrEncode(xdr);
      xdr.putInt(this.index);
      xdr.putInt(this.controllerSlot);
    xdr.setLength(containerSize);}
  
public void xdrDecode(XDRInputStream xdr) throws RPCError{
    // If the body ends after channelType, index and controllerSlot keep the values they held
    // before.
    int endOfObjectInPacket = xdr.getInt() + xdr.getPosition();if(xdr.getPosition()<endOfObjectInPacket)
      this.channelType.xdrDecode(xdr);
      if(xdr.getPosition()<endOfObjectInPacket)
      this.index = xdr.getInt();
      if(xdr.getPosition()<endOfObjectInPacket)
      this.controllerSlot =xdr.getInt();
    xdr.skip(endOfObjectInPacket - xdr.getPosition());
    }
}
