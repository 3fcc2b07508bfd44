package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
* See SYMbol_api.x: <code>struct  SYMbol_ref_pair_T<code>.
*/
public class SYMbolRefPair implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
  
  private SYMbolRef itemRef/**  referenced item SYMbol_ref_T */;
  public SYMbolRef getItemRef()
  {
    return itemRef;
  }
  public void setItemRef(SYMbolRef value)
  {
    itemRef = value;
  }
  private SYMbolRef containerRef/** container SYMbol_ref_T */;
  public SYMbolRef getContainerRef()
  {
    return containerRef;
  }
  public void setContainerRef(SYMbolRef value)
  {
    containerRef = value;
  };
  
  //  ***** CTOR *****
  /**
  * Null ctor.
  */
  public SYMbolRefPair()
  {
    itemRef = new SYMbolRef();
    containerRef = new SYMbolRef();
  }
  
  /**
  * Copy ctor.
  */
  public SYMbolRefPair(SYMbolRefPair original)
  
  {
    itemRef = original.itemRef;
    containerRef = original.containerRef;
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
    //ENCODE_STRUCT_INIT(3)
    int base = xdrs.prepareLength();
    
    //ENCODE
    
    //ENCODE->itemRef->SYMbol_ref_T
    itemRef.xdrEncode(xdrs);
    
    //ENCODE->containerRef->SYMbol_ref_T
    containerRef.xdrEncode(xdrs);
    
    xdrs.setLength(base);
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
    //DECODE_STRUCT_INIT(3)
    int last = xdrs.getInt();
    last += xdrs.getPosition();
    
    //DECODE
    
    //itemRef
    if (xdrs.getPosition() < last)
    {
      //SYMbol_ref_T
      itemRef.xdrDecode(xdrs);
    }
    
    //containerRef
    if (xdrs.getPosition() < last)
    {
      //SYMbol_ref_T
      containerRef.xdrDecode(xdrs);
    }
    
    xdrs.skip(last - xdrs.getPosition());
    
  }
};
