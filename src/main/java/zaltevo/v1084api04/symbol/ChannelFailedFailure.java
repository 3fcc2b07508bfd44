/*
 * Carries a list of failed channel numbers as a plain int array. It is encoded as a
 * length-prefixed XDR body holding a count and then one int per entry, and decoded with a check on
 * the count before the array is allocated.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/***
 * ChannelFailedFailure object.
 *
 */
public class ChannelFailedFailure implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public ChannelFailedFailure() {
  }
  

  /**
   * Shares the array with the original rather than copying it, so changing an element through
   * either object changes both.
   */
  public ChannelFailedFailure(ChannelFailedFailure original) {
    failedChannels = original.failedChannels;
    
  }//C'Tor
  
  
  private int[] failedChannels;
  public int[] getFailedChannels() {  
    return failedChannels;
  }
  public void setFailedChannels( final int[] failedChannels) {
    this.failedChannels = failedChannels;
  }
   
  public void xdrEncode(XDROutputStream xdr) throws RPCError{
    final int containerSize = xdr.prepareLength();
    // A null array is written as a count of 0 and decodes as an empty array.
    int count = this.failedChannels == null ? 0 : this.failedChannels.length;
    xdr.putInt(count);
    for (int item = 0; item < count; item++) {
      xdr.putInt(this.failedChannels[item]);
    }
        
    xdr.setLength(containerSize);}
  
public void xdrDecode(XDRInputStream xdr) throws RPCError{
    int endOfObjectInPacket = xdr.getInt() + xdr.getPosition();if(xdr.getPosition()<endOfObjectInPacket){
      final int count = xdr.getInt();
      // Each element is exactly one 4-byte int. For example, with 12 bytes left, up to 3 entries
      // are accepted and 4 throws IllegalArgumentException.
      if (count < 0 || count > (endOfObjectInPacket - xdr.getPosition()) / 4) {
        throw new IllegalArgumentException("Invalid failedChannels count: " + count);
      }
      // A new array replaces any array held before the decode.
      this.failedChannels = new int[count];
      for (int item = 0; item < count; item++) {
        this.failedChannels[item] =  xdr.getInt();
      }
    }
        
  xdr.skip(endOfObjectInPacket - xdr.getPosition());
    }
}
