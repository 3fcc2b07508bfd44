/*
 * Holds two int settings and a nested ChannelDiagDataPatternTypeData, and turns them into a
 * length-prefixed XDR body and back. xdrEncode writes the fields between prepareLength and
 * setLength. xdrDecode reads them in the same order, stops reading once the body runs out, and
 * then skips past any bytes it did not consume.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/***
 * ChannelDiagWrRdVfyParams object.
 *
 */
public class ChannelDiagWrRdVfyParams implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public ChannelDiagWrRdVfyParams() {
  }
  

  /**
   * The two ints are copied by value, but dataPatternOption is assigned by reference, so the copy
   * and the original share one pattern object and a change made through either is seen by both.
   */
  public ChannelDiagWrRdVfyParams(ChannelDiagWrRdVfyParams original) {
    iterationsPerDevice = original.iterationsPerDevice;
    maximumErrorsAllowed = original.maximumErrorsAllowed;
    dataPatternOption = original.dataPatternOption;
    
  }//C'Tor
  
  private int iterationsPerDevice ;
  public int getIterationsPerDevice() {  
    return iterationsPerDevice;
  }
  public void setIterationsPerDevice(final int iterationsPerDevice) {
    this.iterationsPerDevice = iterationsPerDevice;
  }
  
  private int maximumErrorsAllowed ;
  public int getMaximumErrorsAllowed() {  
    return maximumErrorsAllowed;
  }
  public void setMaximumErrorsAllowed(final int maximumErrorsAllowed) {
    this.maximumErrorsAllowed = maximumErrorsAllowed;
  }
  
  /**
   * Starts as a fresh instance so that xdrEncode and xdrDecode can call into it at once; passing
   * null to the setter makes a later xdrEncode throw NullPointerException.
   */
  private ChannelDiagDataPatternTypeData dataPatternOption = new ChannelDiagDataPatternTypeData();
  public ChannelDiagDataPatternTypeData getDataPatternOption() {  
    return dataPatternOption;
  }
  public void setDataPatternOption( final ChannelDiagDataPatternTypeData dataPatternOption) {
    this.dataPatternOption = dataPatternOption;
  }
   
  /**
   * The write order here must match the read order in xdrDecode. The value from prepareLength is
   * handed back to setLength only after the last field, so every put falls inside the
   * length-prefixed body.
   */
  public void xdrEncode(XDROutputStream xdr) throws RPCError{
    final int containerSize = xdr.prepareLength();
    xdr.putInt(this.iterationsPerDevice);
        xdr.putInt(this.maximumErrorsAllowed);
    this.dataPatternOption.xdrEncode(xdr);
    xdr.setLength(containerSize);}
  
public void xdrDecode(XDRInputStream xdr) throws RPCError{
    // The leading int is the body length, and the end is that length plus the position just after
    // it. For example, with a length of 8 the two ints use up all 8 bytes, so dataPatternOption is
    // not read and keeps whatever it held.
    int endOfObjectInPacket = xdr.getInt() + xdr.getPosition();if(xdr.getPosition()<endOfObjectInPacket)
        this.iterationsPerDevice = xdr.getInt();
        if(xdr.getPosition()<endOfObjectInPacket)
        this.maximumErrorsAllowed = xdr.getInt();
        if(xdr.getPosition()<endOfObjectInPacket)
        this.dataPatternOption.xdrDecode(xdr);
        
  // Skips any bytes past the fields this class reads, so the next object in the packet is read
  // from its own start.
  xdr.skip(endOfObjectInPacket - xdr.getPosition());
    }
}
