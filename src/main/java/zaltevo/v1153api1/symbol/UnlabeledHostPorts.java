/*
 * Wraps a list of host ports written as an XDR count followed by each port. There is no enclosing
 * length frame, so nothing here skips trailing bytes.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.XDRType;

public class UnlabeledHostPorts implements XDRType, SYMbolAPIConstants
{

  private static final long serialVersionUID = 1L;


  /**
   * Default constructor.
   */
  public UnlabeledHostPorts()
  {
  }

  /**
   * Copy constructor.
   * @param original value of UnlabeledHostPorts to copy.
   */
  public UnlabeledHostPorts(final UnlabeledHostPorts original)
  {
    value = original.value;
  }

  private HostPort[] value;

  public HostPort[] getValue() { return value; }
  public UnlabeledHostPorts setValue(final HostPort[] _x) { value = _x; return this; }

  @Override
  public void xdrEncode(final zaltevo.v1153api1.jrpc.XDROutputStream xdrs)
    throws zaltevo.v1153api1.jrpc.RPCError
  {
    int _cnt;
    // Null is written as count 0 and therefore decodes as an empty array, not as null.
    _cnt = value == null ? 0 : value.length;
    xdrs.putInt(_cnt);
    for (int _i = 0 ; _i < _cnt; _i++) {
      value[_i].xdrEncode(xdrs);
    }
  }

  @Override
  public void xdrDecode(final zaltevo.v1153api1.jrpc.XDRInputStream xdrs)
    throws zaltevo.v1153api1.jrpc.RPCError
  {
    { int _cnt = xdrs.getInt();
      // A negative count from the stream makes this allocation throw NegativeArraySizeException.
      value = new HostPort[_cnt];
      for (int _i = 0; _i < _cnt; _i++) {
        value[_i] = new HostPort();
        value[_i].xdrDecode(xdrs);
      } }
  }
}
