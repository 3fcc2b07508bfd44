/*
 * Holds SNMP agent limits (community and trap-destination counts and two string-length maxima)
 * plus a default system variable string, as a length-prefixed XDR record. Encoding writes the four
 * ints and then the string in declaration order. Decoding reads them in the same order, each only
 * while the position is still inside the record. A shorter record therefore leaves the trailing
 * fields at their prior values, and a longer one has its extra bytes skipped.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class EmbeddedSNMPAgentDefaultAttributes implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  // Zero-argument constructor
  public EmbeddedSNMPAgentDefaultAttributes() {}

  // Copy constructor
  public EmbeddedSNMPAgentDefaultAttributes( EmbeddedSNMPAgentDefaultAttributes original )
  {
    maxCommunities = original.maxCommunities;
    maxTrapDestinations = original.maxTrapDestinations;
    maxCommunityNameStringLength = original.maxCommunityNameStringLength;
    maxSystemVariableStringLength = original.maxSystemVariableStringLength;
    defaultSystemVariableValue = original.defaultSystemVariableValue;
  }

  /**
   * The four max fields are stored and sent as given; nothing here checks them against each other
   * or against the length of defaultSystemVariableValue.
   */
  private int /* int32 */ maxCommunities;
  public int /* int32 */ getMaxCommunities() { return maxCommunities; }
  public void setMaxCommunities( int /* int32 */ _x ) { maxCommunities = _x; }

  private int /* int32 */ maxTrapDestinations;
  public int /* int32 */ getMaxTrapDestinations() { return maxTrapDestinations; }
  public void setMaxTrapDestinations( int /* int32 */ _x ) { maxTrapDestinations = _x; }

  private int /* int32 */ maxCommunityNameStringLength;
  public int /* int32 */ getMaxCommunityNameStringLength() { return maxCommunityNameStringLength; }
  public void setMaxCommunityNameStringLength( int /* int32 */ _x ) { maxCommunityNameStringLength = _x; }

  private int /* int32 */ maxSystemVariableStringLength;
  public int /* int32 */ getMaxSystemVariableStringLength() { return maxSystemVariableStringLength; }
  public void setMaxSystemVariableStringLength( int /* int32 */ _x ) { maxSystemVariableStringLength = _x; }

  private /* string */ String defaultSystemVariableValue;
  public /* string */ String getDefaultSystemVariableValue() { return defaultSystemVariableValue; }
  public void setDefaultSystemVariableValue( /* string */ String _x ) { defaultSystemVariableValue = _x; }

  public void xdrEncode( XDROutputStream xdrs ) throws RPCError 
  { 
    int _base = xdrs.prepareLength();
    // Field order here must match xdrDecode exactly, because decoding has no field tags and relies
    // on position alone.
    xdrs.putInt( maxCommunities );
    xdrs.putInt( maxTrapDestinations );
    xdrs.putInt( maxCommunityNameStringLength );
    xdrs.putInt( maxSystemVariableStringLength );
    xdrs.putString( defaultSystemVariableValue );
    xdrs.setLength( _base );
  }

  public void xdrDecode( XDRInputStream xdrs ) throws RPCError 
  { 
    int _last = xdrs.getInt() + xdrs.getPosition();
    // Each guard compares the current position with _last: if the record holds only 8 bytes, the
    // first two ints are read and the remaining three fields keep their earlier values.
    if ( xdrs.getPosition() < _last )
      maxCommunities = xdrs.getInt();
    if ( xdrs.getPosition() < _last )
      maxTrapDestinations = xdrs.getInt();
    if ( xdrs.getPosition() < _last )
      maxCommunityNameStringLength = xdrs.getInt();
    if ( xdrs.getPosition() < _last )
      maxSystemVariableStringLength = xdrs.getInt();
    if ( xdrs.getPosition() < _last )
      defaultSystemVariableValue = xdrs.getString();
    // Advances past any bytes the reads above did not consume; the distance is 0 when the record
    // held exactly these five fields.
    xdrs.skip( _last - xdrs.getPosition() );
  }

}
