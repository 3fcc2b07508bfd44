/*
 * Holds a data-pattern choice plus the one int that goes with it, in a length-prefixed XDR
 * element. The type value decides whether pattern or randomNumberSeed follows the type. Decode
 * mirrors this and then skips any bytes left in the element.
 */
package zaltevo.v1142api8.symbol;

public class ChannelDiagDataPatternTypeData implements zaltevo.v1142api8.jrpc.XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
  
  public ChannelDiagDataPatternTypeData() {}
  
  /**
   * Copies the type reference, so the copy and the original share one ChannelDiagDataPatternType.
   */
  public ChannelDiagDataPatternTypeData(ChannelDiagDataPatternTypeData original)
  {
    this.type = original.type;
    this.pattern = original.pattern;
    this.randomNumberSeed = original.randomNumberSeed;
  }
  
  private ChannelDiagDataPatternType type = new ChannelDiagDataPatternType();
  
  public ChannelDiagDataPatternType getType()
  {
    return this.type;
  }
  
  public void setType(ChannelDiagDataPatternType _x) { this.type = _x; }
  
  private int pattern;
  
  public int getPattern() { return this.pattern; }
  
  public void setPattern(int _x) { this.pattern = _x; }
  
  private int randomNumberSeed;
  
  public int getRandomNumberSeed() { return this.randomNumberSeed; }
  
  public void setRandomNumberSeed(int _x) { this.randomNumberSeed = _x; }
  
  
  public void xdrEncode(zaltevo.v1142api8.jrpc.XDROutputStream _xdrs) throws zaltevo.v1142api8.jrpc.RPCError
  {
    int _base = _xdrs.prepareLength();
    this.type.xdrEncode(_xdrs);
    // Only the field that matches the type is written. For a type of 1 the pattern is dropped, and
    // any value other than 0 or 1 writes just the type.
    switch (this.type.getValue())
    {
    case 0: 
      _xdrs.putInt(this.pattern);
      break;
    case 1: 
      _xdrs.putInt(this.randomNumberSeed);
      break;
    }
    _xdrs.setLength(_base);
  }
  

  public void xdrDecode(zaltevo.v1142api8.jrpc.XDRInputStream _xdrs)
    throws zaltevo.v1142api8.jrpc.RPCError
  {
    int _xdrElementLength = _xdrs.getInt();
    int _xdrStart = _xdrs.getPosition();
    this.type.xdrDecode(_xdrs);
    
    // The field that is not selected keeps whatever it held before decode.
    switch (this.type.getValue())
    {
    case 0: 
      this.pattern = _xdrs.getInt();
      break;
    case 1: 
      this.randomNumberSeed = _xdrs.getInt();
      break;
    }
    

    // Moves past bytes in the element that were not consumed above, leaving the stream at the next
    // element.
    _xdrs.skip(_xdrStart + _xdrElementLength - _xdrs.getPosition());
  }
}
