/*
 * Holds a call's return code plus a SYMbolRef that is present only when that code's value is 1.
 * Both methods handle the code first and then branch on returnCode.getValue(). The code must
 * therefore be set before encoding, and it is read before ref when decoding. The record is framed
 * by a length word like the other structs.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

//   struct InstanceReturned_univ {
//   case DS_CODE_ACK: 
//       SYMbolRef                  ref;
//   default: 
//       void;
//
//   };
public class InstanceReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants
{

   private static final long serialVersionUID = 1L;
   
   public InstanceReturned()
   {
   }

   public InstanceReturned(InstanceReturned orig) {
         returnCode = orig.returnCode;
         ref = orig.ref;
   }

   private ReturnCode returnCode = new ReturnCode();

   @Override
  public ReturnCode getReturnCode() {
      return returnCode;
   }

   public void setReturnCode(ReturnCode returnCode) {
      this.returnCode = returnCode;
   }

   private
   SYMbolRef ref = new SYMbolRef();

   public SYMbolRef getRef() {
      return ref;
   }

   public void setRef(SYMbolRef ref) {
      this.ref = ref;
   }

   @Override
   public void xdrEncode(XDROutputStream xdrs) throws RPCError {
      int _frameMark = xdrs.prepareLength();
      
      returnCode.xdrEncode(xdrs);

      switch (returnCode.getValue()) {
      case 1:
         ref.xdrEncode(xdrs);
         break;
      default:
         break;
      }
      xdrs.setLength(_frameMark);
   }

   @Override
   public void xdrDecode(XDRInputStream xdrs) throws RPCError {
      int _frameMark = xdrs.getInt() + xdrs.getPosition();
      
      // Unlike the field reads in the other structs, neither the return code nor ref is guarded by
      // a position check.
      returnCode.xdrDecode(xdrs);

      switch (returnCode.getValue()) {
      case 1:
         ref.xdrDecode(xdrs);
         break;
      // For any other value ref is not read and keeps whatever it held before, for example a fresh
      // empty SYMbolRef.
      default:
         break;
      }
      xdrs.skip(_frameMark - xdrs.getPosition());
   }
}

// End of InstanceReturned.java
