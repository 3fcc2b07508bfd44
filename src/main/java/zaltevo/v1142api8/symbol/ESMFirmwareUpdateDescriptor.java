/*
 * Pairs a tray reference with a firmware update descriptor and converts the pair to and from a
 * length-prefixed XDR record. xdrDecode reads a leading int as the body's byte length, so
 * xdrEncode wraps the two fields in prepareLength and setLength using the same base. Decoding
 * reads each field only while the position is inside the record, then skips any trailing bytes.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class ESMFirmwareUpdateDescriptor implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  // Zero-argument constructor
  public ESMFirmwareUpdateDescriptor() {}

  // Copy constructor
  public ESMFirmwareUpdateDescriptor( ESMFirmwareUpdateDescriptor original )
  {
    // Copies references only, so the copy and the original share the same TrayRef and
    // FirmwareUpdateDescriptor objects, and a change made through one's getter shows in both.
    trayRef = original.trayRef;
    firmwareUpdateDescriptor = original.firmwareUpdateDescriptor;
  }

  private /* TrayRef */ TrayRef trayRef = new TrayRef();
  public /* TrayRef */ TrayRef getTrayRef() { return trayRef; }
  public void setTrayRef( /* TrayRef */ TrayRef _x ) { trayRef = _x; }

  private /* FirmwareUpdateDescriptor */ FirmwareUpdateDescriptor firmwareUpdateDescriptor = new FirmwareUpdateDescriptor();
  public /* FirmwareUpdateDescriptor */ FirmwareUpdateDescriptor getFirmwareUpdateDescriptor() { return firmwareUpdateDescriptor; }
  public void setFirmwareUpdateDescriptor( /* FirmwareUpdateDescriptor */ FirmwareUpdateDescriptor _x ) { firmwareUpdateDescriptor = _x; }

  public void xdrEncode( XDROutputStream xdrs ) throws RPCError 
  { 
    int _base = xdrs.prepareLength();
    trayRef.xdrEncode( xdrs );
    firmwareUpdateDescriptor.xdrEncode( xdrs );
    xdrs.setLength( _base );
  }

  public void xdrDecode( XDRInputStream xdrs ) throws RPCError 
  { 
    // Java evaluates getInt before getPosition, so _last is the offset just past the body: a
    // length of 8 read at offset 100 leaves the position at 104 and gives 112.
    int _last = xdrs.getInt() + xdrs.getPosition();
    if ( xdrs.getPosition() < _last )
      trayRef.xdrDecode( xdrs );
    if ( xdrs.getPosition() < _last )
      firmwareUpdateDescriptor.xdrDecode( xdrs );
    xdrs.skip( _last - xdrs.getPosition() );
  }

}
