/*
 * Groups the SNMP agent settings: a list of communities, a list of trap destinations and one set
 * of system variables. xdrEncode frames the record with a length and writes each list as a count
 * followed by its elements. xdrDecode reads the same layout and checks each count against the
 * bytes left in the frame before it allocates an array. Lists are replaced on decode, but
 * systemVariables is decoded into the existing object.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SNMPAgentBundle implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public SNMPAgentBundle() { }

  /**
   * Shares both arrays and the systemVariables object with x, so changes made through either
   * instance are visible in the other.
   */
  public SNMPAgentBundle(SNMPAgentBundle x) {
    community = x.community;
    trapDestination = x.trapDestination;
    systemVariables = x.systemVariables;
  }

// XDR Data Members
  private SNMPCommunity community[];

  public SNMPCommunity[] getCommunity() {
    return community;
  }

  public SNMPAgentBundle setCommunity(SNMPCommunity  _x[]) {
    community = _x;
    return this;
  }

  private SNMPTrapDestination trapDestination[];

  public SNMPTrapDestination[] getTrapDestination() {
    return trapDestination;
  }

  public SNMPAgentBundle setTrapDestination(SNMPTrapDestination  _x[]) {
    trapDestination = _x;
    return this;
  }

  private SNMPSystemVariables systemVariables = new SNMPSystemVariables();

  public SNMPSystemVariables getSystemVariables() {
    return systemVariables;
  }

  public SNMPAgentBundle setSystemVariables(SNMPSystemVariables _x) {
    systemVariables = _x;
    return this;
  }

//  ~XDR Data Members

  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    int _base = xdrs.prepareLength();
    {
      // A null array is written as count 0, so after a round trip the receiver holds an empty
      // array rather than null.
      int _cnt = community == null ? 0 : community.length;
      xdrs.putInt(_cnt);
      for(int _i =0; _i < _cnt; _i++)
        community[_i].xdrEncode(xdrs);
    }
    {
      int _cnt = trapDestination == null ? 0 : trapDestination.length;
      xdrs.putInt(_cnt);
      for(int _i =0; _i < _cnt; _i++)
        trapDestination[_i].xdrEncode(xdrs);
    }
    systemVariables.xdrEncode(xdrs);
    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    int _last = xdrs.getInt()+xdrs.getPosition();
    // The count and its elements are read only if the frame still has bytes left; otherwise
    // community keeps its previous value, which may be null.
    if ( xdrs.getPosition() < _last) {
      int  _cnt = xdrs.getInt();
      // Checks the count before allocating, so a length word that is too large throws instead of
      // allocating a huge array.
      checkCount(_cnt, _last - xdrs.getPosition());
      community = new SNMPCommunity [_cnt];
      for(int _i =0; _i < _cnt; _i++) {
        community[_i] = new SNMPCommunity();
        community[_i].xdrDecode(xdrs);
      }
    }
    if ( xdrs.getPosition() < _last) {
      int  _cnt = xdrs.getInt();
      checkCount(_cnt, _last - xdrs.getPosition());
      trapDestination = new SNMPTrapDestination [_cnt];
      for(int _i =0; _i < _cnt; _i++) {
        trapDestination[_i] = new SNMPTrapDestination();
        trapDestination[_i].xdrDecode(xdrs);
      }
    }
    // Decodes into the existing systemVariables object, so any object that shares it through the
    // copy constructor sees the new values.
    if ( xdrs.getPosition() < _last)
      systemVariables.xdrDecode(xdrs);
    // Moves to the frame end even when trailing fields were not read, keeping the stream aligned
    // for the caller.
    xdrs.skip(_last-xdrs.getPosition());
  }

  /**
   * Rejects negative counts and counts above a quarter of the remaining bytes, since each element
   * is assumed to take at least 4 bytes; with 40 bytes left, 10 passes and 11 throws. The
   * unchecked IllegalArgumentException is outside the RPCError declared by xdrDecode.
   */
  private static void checkCount(int _cnt, int _remaining) {
    if (_cnt < 0 || _cnt > _remaining / 4)
      throw new IllegalArgumentException("invalid element count: " + _cnt);
  }
}
