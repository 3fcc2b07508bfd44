/*
 * Carries a factory defaults version string and a support flag, and converts them to and from a
 * length-framed XDR record. Encoding writes the string and then the boolean. Decoding reads each
 * only while bytes remain in the record, and then skips to the record end.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class FactoryDefaultsVersionData implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  public FactoryDefaultsVersionData () { }
  public FactoryDefaultsVersionData (FactoryDefaultsVersionData original) {
    factoryDefaultsVersion = original.factoryDefaultsVersion;
    isSupported = original.isSupported;
  }

  /**
   * Has no initializer, so it is null on a new object until set or decoded.
   */
  private String  factoryDefaultsVersion;
  private boolean isSupported;
  public String getFactoryDefaultsVersion () { return factoryDefaultsVersion; }
  public void setFactoryDefaultsVersion (String newValue) { factoryDefaultsVersion = newValue; }
  public boolean getIsSupported () { return isSupported; }
  public void setIsSupported (boolean newValue) { isSupported = newValue; }

  public void xdrEncode (XDROutputStream xdrs) throws RPCError
  {
    int _len = xdrs.prepareLength ();
    // The string comes first on the wire, and the boolean is read after it in xdrDecode, so the
    // two orders must match.
    xdrs.putString (factoryDefaultsVersion);
    xdrs.putBoolean (isSupported);
    xdrs.setLength (_len);
  }
  public void xdrDecode (XDRInputStream xdrs) throws RPCError
  {
    int _len = xdrs.getInt () + xdrs.getPosition ();
    if (xdrs.getPosition () < _len)
      factoryDefaultsVersion = xdrs.getString ();
    // If the record holds only the string, isSupported keeps its current value, which is false on
    // a fresh object.
    if (xdrs.getPosition () < _len)
      isSupported = xdrs.getBoolean ();
    xdrs.skip (_len - xdrs.getPosition ());
  }
}
