/*
 * Holds two result lists, RLSData and SocData entries, and encodes them in one length-prefixed XDR
 * element as a count plus entries for each list in turn. Decode reads the lists in the same order,
 * guarding each by how much of the element remains, then skips to the element end.
 */
package zaltevo.v1142api8.symbol;

public class ChannelDiagFcDependentResults implements zaltevo.v1142api8.jrpc.XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
  
  public ChannelDiagFcDependentResults() {}
  
  public ChannelDiagFcDependentResults(ChannelDiagFcDependentResults original)
  {
    this.rlsData = original.rlsData;
    this.socData = original.socData;
  }
  
  private RLSData[] rlsData;
  public RLSData[] getRlsData() { return this.rlsData; }
  
  public void setRlsData(RLSData[] _x) { this.rlsData = _x; }
  
  private SocData[] socData;
  public SocData[] getSocData() { return this.socData; }
  
  public void setSocData(SocData[] _x) { this.socData = _x; }
  
  
  public void xdrEncode(zaltevo.v1142api8.jrpc.XDROutputStream _xdrs) throws zaltevo.v1142api8.jrpc.RPCError
  {
    int _base = _xdrs.prepareLength();
    // A null list goes out as count zero. Every entry in a non-null array must be non-null, since
    // its xdrEncode is called directly.
    int _cnt = this.rlsData == null ? 0 : this.rlsData.length;
    _xdrs.putInt(_cnt);
    for (int _i = 0; _i < _cnt; _i++) { this.rlsData[_i].xdrEncode(_xdrs);
    }
    int _cnt1 = this.socData == null ? 0 : this.socData.length;
    _xdrs.putInt(_cnt1);
    for (int _i = 0; _i < _cnt1; _i++) { this.socData[_i].xdrEncode(_xdrs);
    }
    _xdrs.setLength(_base);
  }
  

  public void xdrDecode(zaltevo.v1142api8.jrpc.XDRInputStream _xdrs)
    throws zaltevo.v1142api8.jrpc.RPCError
  {
    int _xdrElementLength = _xdrs.getInt();
    int _xdrStart = _xdrs.getPosition();
    // Each list is read only while bytes remain in the element, so an element that ends after the
    // first list leaves socData unchanged.
    if (_xdrs.getPosition() < _xdrStart + _xdrElementLength)
    {
      // The count is checked against the bytes left before the array is allocated, so a bad count
      // throws instead of creating a huge array.
      int _cnt = checkCount(_xdrs.getInt(), _xdrStart + _xdrElementLength - _xdrs.getPosition());
      this.rlsData = new RLSData[_cnt];
      for (int _i = 0; _i < _cnt; _i++) {
        this.rlsData[_i] = new RLSData();
        this.rlsData[_i].xdrDecode(_xdrs);
      }
    }
    if (_xdrs.getPosition() < _xdrStart + _xdrElementLength)
    {
      int _cnt = checkCount(_xdrs.getInt(), _xdrStart + _xdrElementLength - _xdrs.getPosition());
      this.socData = new SocData[_cnt];
      for (int _i = 0; _i < _cnt; _i++) {
        this.socData[_i] = new SocData();
        this.socData[_i].xdrDecode(_xdrs);
      }
    }
    
    _xdrs.skip(_xdrStart + _xdrElementLength - _xdrs.getPosition());
  }
  
  /**
   * Assumes each entry takes at least four bytes. With 20 bytes left, up to 5 entries pass and 6
   * throw IllegalArgumentException.
   */
  private static int checkCount(int _cnt, int _remaining)
  {
    if (_cnt < 0 || _cnt > _remaining / 4)
      throw new IllegalArgumentException("XDR array count out of range: " + _cnt);
    return _cnt;
  }
}
