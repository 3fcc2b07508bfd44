/*
 * Carries a list of degraded channel numbers and moves it to and from an XDR stream as one
 * length-prefixed element. Encode writes a count and then each int. Decode reads the element
 * length, the count and the ints, then skips to the element end.
 */
package zaltevo.v1142api8.symbol;

public class ChannelDegradedFailure implements zaltevo.v1142api8.jrpc.XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
  
  public ChannelDegradedFailure() {}
  
  public ChannelDegradedFailure(ChannelDegradedFailure original)
  {
    this.degradedChannels = original.degradedChannels;
  }
  
  private int[] degradedChannels;
  public int[] getDegradedChannels() { return this.degradedChannels; }
  
  public void setDegradedChannels(int[] _x) { this.degradedChannels = _x; }
  
  public void xdrEncode(zaltevo.v1142api8.jrpc.XDROutputStream _xdrs) throws zaltevo.v1142api8.jrpc.RPCError
  {
    // The decoder reads a leading int length, so everything written between prepareLength and
    // setLength(_base) forms this element.
    int _base = _xdrs.prepareLength();
    // A null array goes out as a count of zero, so after a round trip it comes back as an empty
    // array.
    int _cnt = this.degradedChannels == null ? 0 : this.degradedChannels.length;
    _xdrs.putInt(_cnt);
    for (int _i = 0; _i < _cnt; _i++)
      _xdrs.putInt(this.degradedChannels[_i]);
    _xdrs.setLength(_base);
  }
  
  public void xdrDecode(zaltevo.v1142api8.jrpc.XDRInputStream _xdrs) throws zaltevo.v1142api8.jrpc.RPCError
  {
    int _xdrElementLength = _xdrs.getInt();
    int _xdrStart = _xdrs.getPosition();
    // An element of length zero holds no count, so the array keeps its earlier value, which is
    // null on a new object.
    if (_xdrs.getPosition() < _xdrStart + _xdrElementLength)
    {
      int _cnt = checkCount(_xdrs.getInt(), _xdrStart + _xdrElementLength - _xdrs.getPosition());
      this.degradedChannels = new int[_cnt];
      for (int _i = 0; _i < _cnt; _i++)
        this.degradedChannels[_i] = _xdrs.getInt();
    }
    _xdrs.skip(_xdrStart + _xdrElementLength - _xdrs.getPosition());
  }
  
  /**
   * Each int takes four bytes, so a count above remaining/4 cannot fit. With 10 bytes left, a
   * count of 3 throws because 10/4 is 2.
   */
  private static int checkCount(int _cnt, int _remaining)
  {
    if (_cnt < 0 || _cnt > _remaining / 4)
      throw new IllegalArgumentException("XDR array count out of range: " + _cnt);
    return _cnt;
  }
}
