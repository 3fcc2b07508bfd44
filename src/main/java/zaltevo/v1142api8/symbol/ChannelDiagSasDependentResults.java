/*
 * Holds a list of SasData entries as one length-prefixed XDR element with a count and the entries.
 * Decode reads the count and entries back, then skips to the element end.
 */
package zaltevo.v1142api8.symbol;

public class ChannelDiagSasDependentResults implements zaltevo.v1142api8.jrpc.XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
  
  public ChannelDiagSasDependentResults() {}
  
  public ChannelDiagSasDependentResults(ChannelDiagSasDependentResults original)
  {
    this.sasData = original.sasData;
  }
  
  private SasData[] sasData;
  public SasData[] getSasData() { return this.sasData; }
  
  public void setSasData(SasData[] _x) { this.sasData = _x; }
  
  
  public void xdrEncode(zaltevo.v1142api8.jrpc.XDROutputStream _xdrs) throws zaltevo.v1142api8.jrpc.RPCError
  {
    int _base = _xdrs.prepareLength();
    // A null list goes out as zero entries, and every entry in a non-null array must be non-null.
    int _cnt = this.sasData == null ? 0 : this.sasData.length;
    _xdrs.putInt(_cnt);
    for (int _i = 0; _i < _cnt; _i++) { this.sasData[_i].xdrEncode(_xdrs);
    }
    _xdrs.setLength(_base);
  }
  

  public void xdrDecode(zaltevo.v1142api8.jrpc.XDRInputStream _xdrs)
    throws zaltevo.v1142api8.jrpc.RPCError
  {
    int _xdrElementLength = _xdrs.getInt();
    int _xdrStart = _xdrs.getPosition();
    // An element of length zero has no count, so sasData keeps its earlier value.
    if (_xdrs.getPosition() < _xdrStart + _xdrElementLength)
    {
      int _cnt = checkCount(_xdrs.getInt(), _xdrStart + _xdrElementLength - _xdrs.getPosition());
      this.sasData = new SasData[_cnt];
      for (int _i = 0; _i < _cnt; _i++) {
        this.sasData[_i] = new SasData();
        this.sasData[_i].xdrDecode(_xdrs);
      }
    }
    _xdrs.skip(_xdrStart + _xdrElementLength - _xdrs.getPosition());
  }
  
  /**
   * Allows at most remaining/4 entries: with 8 bytes left it accepts 2 and rejects 3.
   */
  private static int checkCount(int _cnt, int _remaining)
  {
    if (_cnt < 0 || _cnt > _remaining / 4)
      throw new IllegalArgumentException("XDR array count out of range: " + _cnt);
    return _cnt;
  }
}
