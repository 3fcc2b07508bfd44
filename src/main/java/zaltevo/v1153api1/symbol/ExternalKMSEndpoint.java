/*
 * Describes a key management server endpoint as an address and a port, and converts the pair to
 * and from a length-framed XDR record. Encoding writes the address and then the port as an int.
 * Decoding reads each only while the record still has bytes left, then skips to the record end.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ExternalKMSEndpoint implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  public ExternalKMSEndpoint () { }
  public ExternalKMSEndpoint (ExternalKMSEndpoint original) {
    kmsAddress = original.kmsAddress;
    kmsPort = original.kmsPort;
  }

  private NetworkAddress kmsAddress = new NetworkAddress ();
  private int            kmsPort;
  public NetworkAddress getKmsAddress () { return kmsAddress; }
  public void setKmsAddress (NetworkAddress newValue) { kmsAddress = newValue; }
  public int getKmsPort () { return kmsPort; }
  public void setKmsPort (int newValue) { kmsPort = newValue; }

  public void xdrEncode (XDROutputStream xdrs) throws RPCError
  {
    int _len = xdrs.prepareLength ();
    kmsAddress.xdrEncode (xdrs);
    xdrs.putInt (kmsPort);
    xdrs.setLength (_len);
  }
  public void xdrDecode (XDRInputStream xdrs) throws RPCError
  {
    int _len = xdrs.getInt () + xdrs.getPosition ();
    // Each field is read only while bytes of the record remain; a body of length 0 leaves the
    // address object as it was and the port at 0 on a fresh object.
    if (xdrs.getPosition () < _len)
      kmsAddress.xdrDecode (xdrs);
    if (xdrs.getPosition () < _len)
      kmsPort = xdrs.getInt ();
    xdrs.skip (_len - xdrs.getPosition ());
  }
}
