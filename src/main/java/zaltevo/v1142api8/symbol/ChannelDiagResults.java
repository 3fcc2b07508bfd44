/*
 * Holds the outcome of a channel diagnostic as a type tag in one length-prefixed XDR element. For
 * type 0 the tag is followed by an array of ChannelDiagWrRdVfyResults. Decode reads the tag, reads
 * the counted array only when the tag is 0, and skips to the element end.
 */
package zaltevo.v1142api8.symbol;

public class ChannelDiagResults implements zaltevo.v1142api8.jrpc.XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
  
  public ChannelDiagResults() {}
  
  /**
   * Shallow copy that shares the type object and the results array.
   */
  public ChannelDiagResults(ChannelDiagResults original)
  {
    this.type = original.type;
    this.writeReadVerifyData = original.writeReadVerifyData;
  }
  
  private ChannelDiagType type = new ChannelDiagType();
  
  public ChannelDiagType getType()
  {
    return this.type;
  }
  
  public void setType(ChannelDiagType _x) { this.type = _x; }
  
  private ChannelDiagWrRdVfyResults[] writeReadVerifyData;
  
  public ChannelDiagWrRdVfyResults[] getWriteReadVerifyData() {
    return this.writeReadVerifyData; }
  
  public void setWriteReadVerifyData(ChannelDiagWrRdVfyResults[] _x) { this.writeReadVerifyData = _x; }
  
  
  public void xdrEncode(zaltevo.v1142api8.jrpc.XDROutputStream _xdrs) throws zaltevo.v1142api8.jrpc.RPCError
  {
    int _base = _xdrs.prepareLength();
    this.type.xdrEncode(_xdrs);
    // Only type 0 has a body; any other tag writes just the tag, and the array is not sent.
    switch (this.type.getValue())
    {
    case 0: 
      // Null goes out as an empty list, and every entry in a non-null array must be non-null.
      int _cnt = this.writeReadVerifyData == null ? 0 : this.writeReadVerifyData.length;
      _xdrs.putInt(_cnt);
      for (int _i = 0; _i < _cnt; _i++) { this.writeReadVerifyData[_i].xdrEncode(_xdrs);
      }
    }
    _xdrs.setLength(_base);
  }
  

  public void xdrDecode(zaltevo.v1142api8.jrpc.XDRInputStream _xdrs)
    throws zaltevo.v1142api8.jrpc.RPCError
  {
    int _xdrElementLength = _xdrs.getInt();
    int _xdrStart = _xdrs.getPosition();
    this.type.xdrDecode(_xdrs);
    
    switch (this.type.getValue())
    {
    case 0: 
      // A type-0 element must hold the count. checkCount limits the count to a quarter of the
      // bytes left after it.
      int _cnt = checkCount(_xdrs.getInt(), _xdrStart + _xdrElementLength - _xdrs.getPosition());
      this.writeReadVerifyData = new ChannelDiagWrRdVfyResults[_cnt];
      for (int _i = 0; _i < _cnt; _i++) {
        this.writeReadVerifyData[_i] = new ChannelDiagWrRdVfyResults();
        this.writeReadVerifyData[_i].xdrDecode(_xdrs);
      }
    }
    
    _xdrs.skip(_xdrStart + _xdrElementLength - _xdrs.getPosition());
  }
  
  /**
   * With 12 bytes left after the count, at most 3 entries are accepted and 4 throws
   * IllegalArgumentException.
   */
  private static int checkCount(int _cnt, int _remaining)
  {
    if (_cnt < 0 || _cnt > _remaining / 4)
      throw new IllegalArgumentException("XDR array count out of range: " + _cnt);
    return _cnt;
  }
}
