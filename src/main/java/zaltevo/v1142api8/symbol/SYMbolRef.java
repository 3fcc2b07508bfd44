package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
* See SYMbol_api.x: <code>struct SYMbol_ref_T<code>.
*/
public class SYMbolRef  implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
  
  private byte[] refToken/** * REF_BYTES */;
  public byte[] getRefToken()
  {
    return refToken;
  }
  public void setRefToken(byte[] value)
  {
    refToken = value;
  };
  
  //  ***** CTOR *****
  /**
  * Null ctor.
  */
  public SYMbolRef()
  {
  }
  
  /**
  * Copy ctor.
  */
  public SYMbolRef(SYMbolRef original)
  
  {
    refToken = original.refToken;
  }
  
  
  // ***** ENCODE-DECODE *****
  
  /**
  * Encode the contents of this structure with the specified
  * stream.
  *
  * @param xdrs the XDR stream to which this object is encoded.
  * @throws RPCError
  * @exception RPCError an error occurred when this object was encoded.
  */
  public void xdrEncode(XDROutputStream xdrs) throws RPCError
  {
    
    //ENCODE->refToken->REF_BYTES
    xdrs.putFixedOpaque(refToken, REF_BYTES);
  }
  
  /**
  * Decode the contents of this structure with the specified
  * stream.
  *
  * @param xdrs the XDR stream from which this object is decoded.
  * @throws RPCError
  * @exception RPCError an error occurred when this object was decoded.
  */
  public void xdrDecode(XDRInputStream xdrs) throws RPCError
  {
    //DECODE
    
    //refToken
    //Opaque Fixed->REF_BYTES
    refToken = xdrs.getFixedOpaque(REF_BYTES);
    
  }
};
