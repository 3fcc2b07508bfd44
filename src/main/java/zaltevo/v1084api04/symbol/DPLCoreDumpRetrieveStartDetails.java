/*
 * Carries a single int tag in a length-prefixed body. xdrEncode writes the tag between
 * prepareLength and setLength, and the handle from prepareLength must reach setLength. xdrDecode
 * reads the tag only if the body has room, then skips any bytes left.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class DPLCoreDumpRetrieveStartDetails implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
  
  public DPLCoreDumpRetrieveStartDetails() {}
  
  public DPLCoreDumpRetrieveStartDetails(DPLCoreDumpRetrieveStartDetails other)
  {
    dplCoreDumpTag = other.dplCoreDumpTag;
  }
  
  
  private int dplCoreDumpTag;
  
  public int getDplCoreDumpTag() { return dplCoreDumpTag; }
  
  public void setDplCoreDumpTag(int aValue) { dplCoreDumpTag = aValue;
  }
  
  public void xdrEncode(XDROutputStream xdr) throws RPCError
  {
    int seq = xdr.prepareLength();
    xdr.putInt(dplCoreDumpTag);
    xdr.setLength(seq);
  }
  
  public void xdrDecode(XDRInputStream xdr) throws RPCError
  {
    int varend = xdr.getInt();
    varend += xdr.getPosition();
    
    // With a body length of 0 the tag keeps its prior value, which is 0 on a fresh object.
    if (xdr.getPosition() < varend) {
      dplCoreDumpTag = xdr.getInt();
    }
    
    // This passes over whatever follows the tag inside the body, so the next read starts after
    // this body.
    xdr.skip(varend - xdr.getPosition());
  }
}
