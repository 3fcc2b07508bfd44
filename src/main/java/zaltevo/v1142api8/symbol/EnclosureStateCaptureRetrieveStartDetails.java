/*
 * Wraps a single tray reference in a length-prefixed XDR record. Decoding reads the tray reference
 * only when the record is non-empty, then skips any bytes beyond it.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class EnclosureStateCaptureRetrieveStartDetails implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  // Zero-argument constructor
  public EnclosureStateCaptureRetrieveStartDetails() {}

  // Copy constructor
  public EnclosureStateCaptureRetrieveStartDetails( EnclosureStateCaptureRetrieveStartDetails original )
  {
    // Shares the original's TrayRef object rather than building a new one, so changes through
    // either instance affect both.
    trayRef = original.trayRef;
  }

  private /* TrayRef */ TrayRef trayRef = new TrayRef();
  public /* TrayRef */ TrayRef getTrayRef() { return trayRef; }
  public void setTrayRef( /* TrayRef */ TrayRef _x ) { trayRef = _x; }

  public void xdrEncode( XDROutputStream xdrs ) throws RPCError 
  { 
    int _base = xdrs.prepareLength();
    trayRef.xdrEncode( xdrs );
    xdrs.setLength( _base );
  }

  public void xdrDecode( XDRInputStream xdrs ) throws RPCError 
  { 
    int _last = xdrs.getInt() + xdrs.getPosition();
    if ( xdrs.getPosition() < _last )
      trayRef.xdrDecode( xdrs );
    xdrs.skip( _last - xdrs.getPosition() );
  }

}
