package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 *  Infiniband I/O controller attributes
 */
public class IbIocAttributes implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
   public IbIocAttributes() {}
   public IbIocAttributes(IbIocAttributes original) {
      hostBoardRef = original.hostBoardRef;
      iocProfile = original.iocProfile;
      serviceEntries = original.serviceEntries;
   }

  /**
   * Parent I/O host board identifier
   */
  public ComponentRef getHostBoardRef() {
    return hostBoardRef;
  }

  /**
   * Parent I/O host board identifier
   */
  public IbIocAttributes setHostBoardRef(ComponentRef _x) {
    this.hostBoardRef = _x;
    return this;
  }

  /**
   * Parent I/O host board identifier
   */
  private ComponentRef hostBoardRef = new ComponentRef();

  /**
   * Compatibility profile for a target channel adapter
   */
  public IbIocProfile getIocProfile() {
    return iocProfile;
  }

  /**
   * Compatibility profile for a target channel adapter
   */
  public IbIocAttributes setIocProfile(IbIocProfile _x) {
    this.iocProfile = _x;
    return this;
  }

  /**
   * Compatibility profile for a target channel adapter
   */
  private IbIocProfile iocProfile = new IbIocProfile();

  /**
   * Name/ID pairs of typically one entry useful to specialized initiators
   */
  public IbServiceEntry[] getServiceEntries() {
    return serviceEntries;
  }

  /**
   * Name/ID pairs of typically one entry useful to specialized initiators
   */
  public IbIocAttributes setServiceEntries(IbServiceEntry[] _x) {
    this.serviceEntries = _x;
    return this;
  }

  /**
   * Name/ID pairs of typically one entry useful to specialized initiators
   */
  private IbServiceEntry serviceEntries[];

  /**
   * XDR stream encode method.
   */
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
      int _base = xdrs.prepareLength();
      hostBoardRef.xdrEncode(xdrs);
      iocProfile.xdrEncode(xdrs);
      int _cnt;
      _cnt = (serviceEntries == null)? 0 : serviceEntries.length;
      xdrs.putInt(_cnt);
      for(int _i = 0; _i < _cnt; _i++) { serviceEntries[_i].xdrEncode(xdrs); }
      xdrs.setLength(_base);
   }

  /**
   * XDR stream decode method.
   */
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
      int _last = xdrs.getInt() + xdrs.getPosition();
      if(xdrs.getPosition() < _last) hostBoardRef.xdrDecode(xdrs);
      if(xdrs.getPosition() < _last) iocProfile.xdrDecode(xdrs);
      if(xdrs.getPosition() < _last) { int _cnt = boundedCount(xdrs.getInt(), _last - xdrs.getPosition()); serviceEntries = new IbServiceEntry[_cnt]; for(int _i = 0; _i < _cnt; _i++) { serviceEntries[_i] = new IbServiceEntry(); serviceEntries[_i].xdrDecode(xdrs); } }
      xdrs.skip(_last - xdrs.getPosition());
   }

  private static int boundedCount(int cnt, int remaining) {
    if (cnt < 0 || cnt > remaining) {
      throw new IllegalArgumentException("Array length out of range: " + cnt);
    }
    return cnt;
  }
}
