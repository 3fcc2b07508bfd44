/*
 * Holds a total power figure, a tray count and an array of per-tray power entries as a
 * length-prefixed XDR record. Encoding writes the two ints, then the array as a count followed by
 * each element. Decoding reads in the same order, stops at the record's end, and checks the array
 * count against the bytes remaining.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class EnergyStarData implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  // Zero-argument constructor
  public EnergyStarData() {}

  // Copy constructor
  public EnergyStarData( EnergyStarData original )
  {
    totalPower = original.totalPower;
    numberOfTrays = original.numberOfTrays;
    trayPower = original.trayPower;
  }

  private int /* int32 */ totalPower;
  public int /* int32 */ getTotalPower() { return totalPower; }
  public void setTotalPower( int /* int32 */ _x ) { totalPower = _x; }

  /**
   * Stored and sent independently of trayPower; nothing here makes it equal to trayPower's length.
   */
  private int /* int32 */ numberOfTrays;
  public int /* int32 */ getNumberOfTrays() { return numberOfTrays; }
  public void setNumberOfTrays( int /* int32 */ _x ) { numberOfTrays = _x; }

  private /* TrayPower */ TrayPower[] trayPower;
  public /* TrayPower */ TrayPower[] getTrayPower() { return trayPower; }
  public void setTrayPower( /* TrayPower */ TrayPower[] _x ) { trayPower = _x; }

  public void xdrEncode( XDROutputStream xdrs ) throws RPCError 
  { 
    int _base = xdrs.prepareLength();
    xdrs.putInt( totalPower );
    xdrs.putInt( numberOfTrays );
    // A null array is written as count 0, so after a round trip the decoder produces an empty
    // array instead of null.
    int _cnt = trayPower == null ? 0 : trayPower.length;
    xdrs.putInt( _cnt );
    for ( int _i = 0; _i < _cnt; ++_i )
    {
      trayPower[_i].xdrEncode( xdrs );
    }
    xdrs.setLength( _base );
  }

  public void xdrDecode( XDRInputStream xdrs ) throws RPCError 
  { 
    int _last = xdrs.getInt() + xdrs.getPosition();
    if ( xdrs.getPosition() < _last )
      totalPower = xdrs.getInt();
    if ( xdrs.getPosition() < _last )
      numberOfTrays = xdrs.getInt();
    if ( xdrs.getPosition() < _last )
    {
      int _cnt = xdrs.getInt();
      // A count is rejected if it is negative or larger than the bytes left in the record; with 40
      // bytes left, a count of 41 throws IllegalArgumentException.
      if ( _cnt < 0 || _cnt > _last - xdrs.getPosition() )
        throw new IllegalArgumentException( "Invalid element count: " + _cnt );
      java.util.List<TrayPower> _list = new java.util.ArrayList<TrayPower>();
      for ( int _i = 0; _i < _cnt; ++_i )
      {
        TrayPower _e = new TrayPower();
        _e.xdrDecode( xdrs );
        _list.add( _e );
      }
      // The array is replaced only when the record reaches this far; otherwise trayPower keeps its
      // previous value.
      trayPower = _list.toArray( new TrayPower[_list.size()] );
    }
    xdrs.skip( _last - xdrs.getPosition() );
  }

}
