/*
 * Carries one chunk of DEMS log bytes as a single variable-length opaque field inside a
 * length-framed body, so xdrDecode can skip anything it does not read. The copy constructor shares
 * the same byte array instead of copying it.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class FdiDemsLogRetrieveChunkDetails implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  public FdiDemsLogRetrieveChunkDetails () { }
  public FdiDemsLogRetrieveChunkDetails (FdiDemsLogRetrieveChunkDetails original) {
    fdiDemsLogData = original.fdiDemsLogData;
  }

  private byte[] fdiDemsLogData;
  public byte[] getFdiDemsLogData () { return fdiDemsLogData; }
  public void setFdiDemsLogData (byte[] newValue) { fdiDemsLogData = newValue; }

  public void xdrEncode (XDROutputStream xdrs) throws RPCError
  {
    int _len = xdrs.prepareLength ();
    xdrs.putVariableOpaque (fdiDemsLogData);
    xdrs.setLength (_len);
  }
  public void xdrDecode (XDRInputStream xdrs) throws RPCError
  {
    // If the length word is 0, the body is empty: the opaque read is skipped and fdiDemsLogData
    // keeps whatever value it had before.
    int _len = xdrs.getInt () + xdrs.getPosition ();
    if (xdrs.getPosition () < _len)
      fdiDemsLogData = xdrs.getVariableOpaque ();
    xdrs.skip (_len - xdrs.getPosition ());
  }
}
