/*
 * Carries a single flag that turns cache-mirroring protection information on or off, wrapped in a
 * length-prefixed XDR record. The prefix is written even for this one field. That lets xdrDecode
 * leave the flag unchanged on an empty body and skip any extra bytes a longer record carries.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class CacheMirroringProtectionInformationDescriptor implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
  
  public CacheMirroringProtectionInformationDescriptor() {}
  
  public CacheMirroringProtectionInformationDescriptor(CacheMirroringProtectionInformationDescriptor original)
  {
    enableCacheMirroringProtectionInformation = original.enableCacheMirroringProtectionInformation;
  }
  
  /**
   * Defaults to false on a new object, which is also the value an empty decoded record leaves.
   */
  private boolean enableCacheMirroringProtectionInformation;
  
  public boolean getEnableCacheMirroringProtectionInformation() { return enableCacheMirroringProtectionInformation; }
  
  public CacheMirroringProtectionInformationDescriptor setEnableCacheMirroringProtectionInformation(boolean _x)
  {
    enableCacheMirroringProtectionInformation = _x;return this;
  }
  
  public void xdrEncode(XDROutputStream _xdrs) throws RPCError
  {
    int _base = _xdrs.prepareLength();
    _xdrs.putBoolean(enableCacheMirroringProtectionInformation);
    _xdrs.setLength(_base);
  }
  
  public void xdrDecode(XDRInputStream _xdrs) throws RPCError
  {
    // A prefix of 0 sets _last to the current position, so the flag is not read and the skip
    // advances by zero.
    int _last = _xdrs.getInt() + _xdrs.getPosition();
    if (_xdrs.getPosition() < _last) {
      enableCacheMirroringProtectionInformation = _xdrs.getBoolean();
    }
    _xdrs.skip(_last - _xdrs.getPosition());
  }
}
