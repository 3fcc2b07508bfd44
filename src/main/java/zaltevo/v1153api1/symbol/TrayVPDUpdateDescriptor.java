/*
 * Carries a tray reference and a list of tray VPD entries as one framed XDR record. The list goes
 * on the wire as an element count followed by each entry in order, all inside the same length
 * frame that the decoder reads back.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.XDRType;

public class TrayVPDUpdateDescriptor implements XDRType, SYMbolAPIConstants
{

  private static final long serialVersionUID = 1L;


  /**
   * Default constructor.
   */
  public TrayVPDUpdateDescriptor()
  {
  }

  /**
   * Copy constructor.
   * @param original value of TrayVPDUpdateDescriptor to copy.
   */
  public TrayVPDUpdateDescriptor(final TrayVPDUpdateDescriptor original)
  {
    trayRef = original.trayRef;
    trayVPD = original.trayVPD;
  }

  private TrayRef trayRef = new TrayRef();

  public TrayRef getTrayRef() { return trayRef; }
  public TrayVPDUpdateDescriptor setTrayRef(final TrayRef _x) { trayRef = _x; return this; }

  private TrayVPD[] trayVPD;

  public TrayVPD[] getTrayVPD() { return trayVPD; }
  public TrayVPDUpdateDescriptor setTrayVPD(final TrayVPD[] _x) { trayVPD = _x; return this; }

  @Override
  public void xdrEncode(final zaltevo.v1153api1.jrpc.XDROutputStream xdrs)
    throws zaltevo.v1153api1.jrpc.RPCError
  {
    int _base = xdrs.prepareLength();
    trayRef.xdrEncode(xdrs);
    int _cnt;
    // A null array is sent as a count of zero, so the receiver gets an empty list. A null element
    // inside a non-null array would throw when encoded.
    _cnt = trayVPD == null ? 0 : trayVPD.length;
    xdrs.putInt(_cnt);
    for (int _i = 0 ; _i < _cnt; _i++) {
      trayVPD[_i].xdrEncode(xdrs);
    }
    xdrs.setLength(_base);
  }

  @Override
  public void xdrDecode(final zaltevo.v1153api1.jrpc.XDRInputStream xdrs)
    throws zaltevo.v1153api1.jrpc.RPCError
  {
    int _last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < _last) {
      trayRef.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last) {
      int _cnt = xdrs.getInt();
      // The array is rebuilt from the count on the wire, so a decoded empty list is a zero-length
      // array rather than null.
      trayVPD = new TrayVPD[_cnt];
      for (int _i = 0; _i < _cnt; _i++) {
        trayVPD[_i] = new TrayVPD();
        trayVPD[_i].xdrDecode(xdrs);
      }
    }
    xdrs.skip(_last - xdrs.getPosition());
  }
}
