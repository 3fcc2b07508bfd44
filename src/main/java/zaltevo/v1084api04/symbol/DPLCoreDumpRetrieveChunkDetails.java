/*
 * Holds one block of core dump bytes and sends it as variable-length opaque data inside a
 * length-prefixed body. Decoding reads the bytes only when the body is not empty, then moves to
 * the end of the body.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class DPLCoreDumpRetrieveChunkDetails implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
  
  public DPLCoreDumpRetrieveChunkDetails() {}
  
  /**
   * The copy shares the same byte array as the source instead of cloning it, so writes into the
   * array show in both objects.
   */
  public DPLCoreDumpRetrieveChunkDetails(DPLCoreDumpRetrieveChunkDetails other)
  {
    dplCoreDumpData = other.dplCoreDumpData;
  }
  
  
  private byte[] dplCoreDumpData;
  
  public byte[] getDplCoreDumpData() { return dplCoreDumpData; }
  
  public void setDplCoreDumpData(byte[] aValue) { dplCoreDumpData = aValue;
  }
  
  public void xdrEncode(XDROutputStream xdr) throws RPCError
  {
    int seq = xdr.prepareLength();
    xdr.putVariableOpaque(dplCoreDumpData);
    xdr.setLength(seq);
  }
  
  public void xdrDecode(XDRInputStream xdr) throws RPCError
  {
    int varend = xdr.getInt();
    varend += xdr.getPosition();
    
    // An empty body (length 0) leaves dplCoreDumpData at its previous value, which is null on a
    // fresh object.
    if (xdr.getPosition() < varend) {
      dplCoreDumpData = xdr.getVariableOpaque();
    }
    
    xdr.skip(varend - xdr.getPosition());
  }
}
