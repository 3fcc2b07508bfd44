/*
 * Holds four lists of interface counters (Ethernet port, TCP, IP endpoint and enhanced Ethernet)
 * and moves them as one length-framed XDR record. Each list goes on the wire as an element count
 * followed by its elements. The order is ethernetPortStats, tcpStats, ipStats, enhStats, and
 * xdrEncode and xdrDecode must share it. Getters hand out the stored arrays themselves, so edits
 * made through them show in later encodes.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class IscsiInterfaceStatistics implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public IscsiInterfaceStatistics() {
  }

  /**
   * Shallow copy: both objects point at the same four arrays afterwards.
   */
  public IscsiInterfaceStatistics(IscsiInterfaceStatistics original) {
    ethernetPortStats = original.ethernetPortStats;
    tcpStats = original.tcpStats;
    ipStats = original.ipStats;
    enhStats = original.enhStats;
  }

  private EthernetPortStatistics[] ethernetPortStats;

  public EthernetPortStatistics[] getEthernetPortStats() {
    return ethernetPortStats;
  }

  public IscsiInterfaceStatistics setEthernetPortStats(EthernetPortStatistics[] _x) {
    this.ethernetPortStats = _x;
    return this;
  }

  private TcpStatisticalData[] tcpStats;

  public TcpStatisticalData[] getTcpStats() {
    return tcpStats;
  }

  public IscsiInterfaceStatistics setTcpStats(TcpStatisticalData[] _x) {
    this.tcpStats = _x;
    return this;
  }

  private IpEndpointStatistics[] ipStats;

  public IpEndpointStatistics[] getIpStats() {
    return ipStats;
  }

  public IscsiInterfaceStatistics setIpStats(IpEndpointStatistics[] _x) {
    this.ipStats = _x;
    return this;
  }

  private EnhancedEthernetStatistics[] enhStats;

  public EnhancedEthernetStatistics[] getEnhStats() {
    return enhStats;
  }

  public IscsiInterfaceStatistics setEnhStats(EnhancedEthernetStatistics[] _x) {
    this.enhStats = _x;
    return this;
  }

  public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
  {
    // The slot reserved here is filled by setLength once all four lists are written, giving the
    // length xdrDecode uses to find the record end.
    int _base = xdrs.prepareLength();
    // A null list is sent as count 0, so after decoding it comes back as an empty array, not null.
    int _cnt = ethernetPortStats == null ? 0 : ethernetPortStats.length;
    xdrs.putInt(_cnt);
    for (int _i = 0; _i < _cnt; ++_i)
      ethernetPortStats[_i].xdrEncode(xdrs);
    _cnt = tcpStats == null ? 0 : tcpStats.length;
    xdrs.putInt(_cnt);
    for (int _i = 0; _i < _cnt; ++_i)
      tcpStats[_i].xdrEncode(xdrs);
    _cnt = ipStats == null ? 0 : ipStats.length;
    xdrs.putInt(_cnt);
    for (int _i = 0; _i < _cnt; ++_i)
      ipStats[_i].xdrEncode(xdrs);
    _cnt = enhStats == null ? 0 : enhStats.length;
    xdrs.putInt(_cnt);
    for (int _i = 0; _i < _cnt; ++_i)
      enhStats[_i].xdrEncode(xdrs);
    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
  {
    // For example, a prefix of 40 with the position at 200 after reading it gives _last 240. Each
    // list is read only while the position is below that.
    int _last = xdrs.getInt()+xdrs.getPosition();
    if (xdrs.getPosition() < _last) {
      int _cnt = xdrs.getInt();
      // The array is sized straight from the count on the wire and filled with fresh objects,
      // replacing any earlier array.
      ethernetPortStats = new EthernetPortStatistics[_cnt];
      for (int _i = 0; _i < _cnt; ++_i) {
        ethernetPortStats[_i] = new EthernetPortStatistics();
        ethernetPortStats[_i].xdrDecode(xdrs);
      }
    }
    if (xdrs.getPosition() < _last) {
      int _cnt = xdrs.getInt();
      tcpStats = new TcpStatisticalData[_cnt];
      for (int _i = 0; _i < _cnt; ++_i) {
        tcpStats[_i] = new TcpStatisticalData();
        tcpStats[_i].xdrDecode(xdrs);
      }
    }
    if (xdrs.getPosition() < _last) {
      int _cnt = xdrs.getInt();
      ipStats = new IpEndpointStatistics[_cnt];
      for (int _i = 0; _i < _cnt; ++_i) {
        ipStats[_i] = new IpEndpointStatistics();
        ipStats[_i].xdrDecode(xdrs);
      }
    }
    if (xdrs.getPosition() < _last) {
      int _cnt = xdrs.getInt();
      enhStats = new EnhancedEthernetStatistics[_cnt];
      for (int _i = 0; _i < _cnt; ++_i) {
        enhStats[_i] = new EnhancedEthernetStatistics();
        enhStats[_i].xdrDecode(xdrs);
      }
    }
    // Skips whatever the record holds past the known lists, so the stream lands at the next
    // record. A list not reached keeps its prior value, which is null for a new object.
    xdrs.skip(_last-xdrs.getPosition());
  }
}
