package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
* See SYMbol_api.x: <code>struct SYMbol_ref_with_ual_T<code>.
*/
public class SYMbolRefWithUAL implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
  
  private SYMbolRef ref;
  public SYMbolRef getRef()
  {
    return ref;
  }
  public void setRef(SYMbolRef value)
  {
    ref = value;
  }
  private UserAssignedLabel label;
  
  public UserAssignedLabel getLabel()
  {
    return label;
  }
  public void setLabel(UserAssignedLabel value)
  {
    label = value;
  };
  
  //  ***** CTOR *****
  /**
  * Null ctor.
  */
  public SYMbolRefWithUAL()
  {
    ref = new SYMbolRef();
    label = new UserAssignedLabel();
  }
  
  /**
  * Copy ctor.
  */
  public SYMbolRefWithUAL(SYMbolRefWithUAL original)
  
  {
    ref = original.ref;
    label = original.label;
    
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
    //ENCODE_STRUCT_INIT(2)
    int base = xdrs.prepareLength();
    
    //ENCODE
    
    //ENCODE->Ref->SYMbol_ref_T
    ref.xdrEncode(xdrs);
    
    //ENCODE->label->UserAssignedLabel
    label.xdrEncode(xdrs);
    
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
    //DECODE_STRUCT_INIT(2)
    int last = xdrs.getInt();
    last += xdrs.getPosition();
    
    //DECODE
    
    //Ref
    if (xdrs.getPosition() < last)
    {
      //SYMbol_ref_T
      ref.xdrDecode(xdrs);
    }
    
    //label
    if (xdrs.getPosition() < last)
    {
      label.xdrDecode(xdrs);
    }
    
    xdrs.skip(last - xdrs.getPosition());
    
  }
};
