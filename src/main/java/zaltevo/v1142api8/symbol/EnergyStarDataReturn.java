/*
 * Carries a return code and, for one code value, the energy star data, as a length-prefixed XDR
 * union. The return code is written or read first, and its value decides whether the data follows.
 * Callers must therefore check getReturnCode before relying on getEnergyStarData.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class EnergyStarDataReturn implements ReturnCodeType, XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  // Zero-argument constructor
  public EnergyStarDataReturn() {}

  // Copy constructor
  public EnergyStarDataReturn( EnergyStarDataReturn original )
  {
    returnCode = original.returnCode;
    energyStarData = original.energyStarData;
  }

  private /* ReturnCode */ ReturnCode returnCode = new ReturnCode();
  public /* ReturnCode */ ReturnCode getReturnCode() { return returnCode; }
  public void setReturnCode( /* ReturnCode */ ReturnCode _x ) { returnCode = _x; }

  private /* EnergyStarData */ EnergyStarData energyStarData = new EnergyStarData();
  public /* EnergyStarData */ EnergyStarData getEnergyStarData() { return energyStarData; }
  public void setEnergyStarData( /* EnergyStarData */ EnergyStarData _x ) { energyStarData = _x; }

  public void xdrEncode( XDROutputStream xdrs ) throws RPCError 
  { 
    int _base = xdrs.prepareLength();
    returnCode.xdrEncode( xdrs );
    // Only return code value 1 includes the data; any other code sends the return code alone.
    switch ( returnCode.getValue() )
    {
      case 1:
        energyStarData.xdrEncode( xdrs );
        break;
      default:
    }
    xdrs.setLength( _base );
  }

  public void xdrDecode( XDRInputStream xdrs ) throws RPCError 
  { 
    int _last = xdrs.getInt() + xdrs.getPosition();
    returnCode.xdrDecode( xdrs );
    switch ( returnCode.getValue() )
    {
      case 1:
        energyStarData.xdrDecode( xdrs );
        break;
      default:
    }
    // For a code other than 1, energyStarData keeps the object it held before, which for a fresh
    // instance is an empty EnergyStarData.
    xdrs.skip( _last - xdrs.getPosition() );
  }

}
