/*
 * Pairs a tray VPD id with its value and moves the pair to and from an XDR stream. Encoding writes
 * the id and then the value inside a length frame, and decoding must read them back in that same
 * order.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.XDRType;

public class TrayVPD implements XDRType, SYMbolAPIConstants
{

  private static final long serialVersionUID = 1L;


  /**
   * Default constructor.
   */
  public TrayVPD()
  {
  }

  /**
   * Copy constructor.
   * @param original value of TrayVPD to copy.
   */
  public TrayVPD(final TrayVPD original)
  {
    vpdId = original.vpdId;
    vpdValue = original.vpdValue;
  }

  private TrayVPDId vpdId = new TrayVPDId();

  public TrayVPDId getVpdId() { return vpdId; }
  public TrayVPD setVpdId(final TrayVPDId _x) { vpdId = _x; return this; }

  private TrayVPDValue vpdValue = new TrayVPDValue();

  public TrayVPDValue getVpdValue() { return vpdValue; }
  public TrayVPD setVpdValue(final TrayVPDValue _x) { vpdValue = _x; return this; }

  @Override
  public void xdrEncode(final zaltevo.v1153api1.jrpc.XDROutputStream xdrs)
    throws zaltevo.v1153api1.jrpc.RPCError
  {
    int _base = xdrs.prepareLength();
    vpdId.xdrEncode(xdrs);
    vpdValue.xdrEncode(xdrs);
    xdrs.setLength(_base);
  }

  @Override
  public void xdrDecode(final zaltevo.v1153api1.jrpc.XDRInputStream xdrs)
    throws zaltevo.v1153api1.jrpc.RPCError
  {
    // _last marks where this record ends: a length of 12 read at position 40 gives 52. A field
    // whose start reaches 52 keeps its default, and any bytes not read are skipped.
    int _last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < _last) {
      vpdId.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last) {
      vpdValue.xdrDecode(xdrs);
    }
    xdrs.skip(_last - xdrs.getPosition());
  }
}
