/*
 * Pairs a volume reference with a 64-bit increase amount and writes both, in that order, inside a
 * length-prefixed body. Decoding checks the remaining body before each field, so a short body
 * leaves the later field unchanged, and then skips any trailing bytes.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class DVEVolume implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
  
  public DVEVolume() {}
  
  /**
   * The copy shares the source's VolumeRef object rather than building a new one.
   */
  public DVEVolume(DVEVolume other)
  {
    volume = other.volume;
    amountOfIncrease = other.amountOfIncrease;
  }
  
  
  private VolumeRef volume = new VolumeRef();
  
  public VolumeRef getVolume() { return volume; }
  
  public void setVolume(VolumeRef aValue) { volume = aValue; }
  
  
  /**
   * Sent with putLong, as an 8-byte XDR hyper.
   */
  private long amountOfIncrease;
  
  public long getAmountOfIncrease() { return amountOfIncrease; }
  
  public void setAmountOfIncrease(long aValue) { amountOfIncrease = aValue;
  }
  
  public void xdrEncode(XDROutputStream xdr) throws RPCError
  {
    int seq = xdr.prepareLength();
    volume.xdrEncode(xdr);
    xdr.putLong(amountOfIncrease);
    xdr.setLength(seq);
  }
  
  public void xdrDecode(XDRInputStream xdr) throws RPCError
  {
    int varend = xdr.getInt();
    varend += xdr.getPosition();
    
    if (xdr.getPosition() < varend) {
      volume.xdrDecode(xdr);
    }
    // If decoding the volume used up the whole body, amountOfIncrease keeps its previous value.
    if (xdr.getPosition() < varend) {
      amountOfIncrease = xdr.getLong();
    }
    
    xdr.skip(varend - xdr.getPosition());
  }
}
