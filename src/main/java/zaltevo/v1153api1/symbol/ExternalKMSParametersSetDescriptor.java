/*
 * Wraps a single ExternalKMSEndpoint in its own length-framed XDR record, so the endpoint's record
 * nests inside this one.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ExternalKMSParametersSetDescriptor implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  public ExternalKMSParametersSetDescriptor () { }
  public ExternalKMSParametersSetDescriptor (ExternalKMSParametersSetDescriptor original) {
    // The copy refers to the same endpoint object, so changes through either descriptor reach
    // both.
    kmsEndpoint = original.kmsEndpoint;
  }

  private ExternalKMSEndpoint kmsEndpoint = new ExternalKMSEndpoint ();
  public ExternalKMSEndpoint getKmsEndpoint () { return kmsEndpoint; }
  public void setKmsEndpoint (ExternalKMSEndpoint newValue) { kmsEndpoint = newValue; }

  public void xdrEncode (XDROutputStream xdrs) throws RPCError
  {
    int _len = xdrs.prepareLength ();
    kmsEndpoint.xdrEncode (xdrs);
    xdrs.setLength (_len);
  }
  public void xdrDecode (XDRInputStream xdrs) throws RPCError
  {
    int _len = xdrs.getInt () + xdrs.getPosition ();
    // An empty body leaves the existing endpoint in place; the skip then moves the stream to the
    // record end.
    if (xdrs.getPosition () < _len)
      kmsEndpoint.xdrDecode (xdrs);
    xdrs.skip (_len - xdrs.getPosition ());
  }
}
