/*
 * Holds a ReturnCode and one SYMbolRef, written in that order inside a length-framed XDR body and
 * read back the same way.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class ReturnCodeWithRef implements ReturnCodeType, XDRType, SYMbolAPIConstants {
   private static final long serialVersionUID = 1L;
   public ReturnCodeWithRef() {
   }

   public ReturnCodeWithRef(ReturnCodeWithRef that) {
      this.returnCode = that.returnCode;
      this.ref = that.ref;
   }

   private ReturnCode returnCode = new ReturnCode();

   public ReturnCode getReturnCode() {
      return this.returnCode;
   }

   public void setReturnCode(ReturnCode _returnCode) {
      this.returnCode = _returnCode;
   }

   /**
    * Starts as a new SYMbolRef, so xdrEncode has an object to call even if setRef is never used.
    */
   private SYMbolRef ref = new SYMbolRef();

   public SYMbolRef getRef() {
      return this.ref;
   }

   public void setRef(SYMbolRef _ref) {
      this.ref = _ref;
   }

   public void xdrEncode(XDROutputStream os) throws RPCError {
      int pos = os.prepareLength();
      this.returnCode.xdrEncode(os);
      this.ref.xdrEncode(os);
      os.setLength(pos);
   }

   public void xdrDecode(XDRInputStream is) throws RPCError {
      // Fields are read only while bytes remain before the end, so a body holding just the return
      // code leaves ref as it was. Any extra bytes are skipped.
      int _endpos = is.getInt() + is.getPosition();
      if (is.getPosition() < _endpos) {
         this.returnCode.xdrDecode(is);
      }

      if (is.getPosition() < _endpos) {
         this.ref.xdrDecode(is);
      }

      is.skip(_endpos - is.getPosition());
   }
}
