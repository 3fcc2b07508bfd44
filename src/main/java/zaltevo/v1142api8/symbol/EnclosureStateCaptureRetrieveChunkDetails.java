/*
 * Pairs a tray reference with one variable-length opaque block of data, encoded as a
 * length-prefixed XDR record with the tray reference first and the bytes after it.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class EnclosureStateCaptureRetrieveChunkDetails implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  // Zero-argument constructor
  public EnclosureStateCaptureRetrieveChunkDetails() {}

  // Copy constructor
  public EnclosureStateCaptureRetrieveChunkDetails( EnclosureStateCaptureRetrieveChunkDetails original )
  {
    trayRef = original.trayRef;
    blockData = original.blockData;
  }

  private /* TrayRef */ TrayRef trayRef = new TrayRef();
  public /* TrayRef */ TrayRef getTrayRef() { return trayRef; }
  public void setTrayRef( /* TrayRef */ TrayRef _x ) { trayRef = _x; }

  /**
   * Starts null. Encoding passes it straight to putVariableOpaque, and decoding replaces it with
   * the bytes read only when the record extends past the tray reference.
   */
  private /* opaque<> */ byte[] blockData;
  public /* opaque<> */ byte[] getBlockData() { return blockData; }
  public void setBlockData( /* opaque<> */ byte[] _x ) { blockData = _x; }

  public void xdrEncode( XDROutputStream xdrs ) throws RPCError 
  { 
    int _base = xdrs.prepareLength();
    trayRef.xdrEncode( xdrs );
    xdrs.putVariableOpaque( blockData );
    xdrs.setLength( _base );
  }

  public void xdrDecode( XDRInputStream xdrs ) throws RPCError 
  { 
    int _last = xdrs.getInt() + xdrs.getPosition();
    if ( xdrs.getPosition() < _last )
      trayRef.xdrDecode( xdrs );
    if ( xdrs.getPosition() < _last )
      blockData = xdrs.getVariableOpaque();
    // Moves to the record's end so that any bytes after the block are not read as the next value.
    xdrs.skip( _last - xdrs.getPosition() );
  }

}
