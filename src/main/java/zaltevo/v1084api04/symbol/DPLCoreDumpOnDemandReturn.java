/*
 * Carries the reply to a core-dump-on-demand request: a return code, plus a tag that is sent only
 * for one code value. xdrEncode writes the code inside a length-prefixed body and adds the tag
 * when the code's value is 1. xdrDecode reads the code first, reads the tag under the same
 * condition, then moves to the end of the body.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class DPLCoreDumpOnDemandReturn implements ReturnCodeType, XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
  
  public DPLCoreDumpOnDemandReturn() {}
  
  /**
   * The copy points at the same ReturnCode object as the source, so a change made through either
   * object is seen by both.
   */
  public DPLCoreDumpOnDemandReturn(DPLCoreDumpOnDemandReturn other)
  {
    returnCode = other.returnCode;
    dplCoreDumpTag = other.dplCoreDumpTag;
  }
  
  private ReturnCode returnCode = new ReturnCode();
  
  public ReturnCode getReturnCode() { return returnCode; }
  
  public void setReturnCode(ReturnCode value) { returnCode = value; }
  
  
  private int dplCoreDumpTag;
  
  public int getDplCoreDumpTag() { return dplCoreDumpTag; }
  
  public void setDplCoreDumpTag(int value) { dplCoreDumpTag = value;
  }
  
  public void xdrEncode(XDROutputStream xdr) throws RPCError
  {
    int seq = xdr.prepareLength();
    returnCode.xdrEncode(xdr);
    // The tag is written only when the code's value is 1; for any other value the body holds just
    // the return code.
    switch (returnCode.getValue()) {
    case 1: 
      xdr.putInt(dplCoreDumpTag);
    }
    xdr.setLength(seq);
  }
  
  public void xdrDecode(XDRInputStream xdr) throws RPCError
  {
    // The leading int is the body length; adding the position after it gives the offset where this
    // body ends.
    int varend = xdr.getInt();
    varend += xdr.getPosition();
    
    returnCode.xdrDecode(xdr);
    switch (returnCode.getValue())
    {
    case 1: 
      dplCoreDumpTag = xdr.getInt();
    }
    
    // This leaves the stream at the body's end even if the sender wrote bytes this class does not
    // read.
    xdr.skip(varend - xdr.getPosition());
  }
}
