/*
 * Holds a ReturnCode followed by a variable-length byte array, written as one length-framed XDR
 * body. The data is written whatever the return code is.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class ReturnCodeWithOpaqueData implements ReturnCodeType, XDRType, SYMbolAPIConstants {
   private static final long serialVersionUID = 1L;
   public ReturnCodeWithOpaqueData() {
   }

   public ReturnCodeWithOpaqueData(ReturnCodeWithOpaqueData that) {
      this.returnCode = that.returnCode;
      this.data = that.data;
   }

   private ReturnCode returnCode = new ReturnCode();
   private byte[] data;

   public ReturnCode getReturnCode() {
      return this.returnCode;
   }

   public void setReturnCode(ReturnCode _returnCode) {
      this.returnCode = _returnCode;
   }

   public byte[] getData() {
      return this.data;
   }

   public void setData(byte[] _data) {
      this.data = _data;
   }

   public void xdrEncode(XDROutputStream os) throws RPCError {
      int pos = os.prepareLength();
      this.returnCode.xdrEncode(os);
      os.putVariableOpaque(this.data);
      os.setLength(pos);
   }

   public void xdrDecode(XDRInputStream is) throws RPCError {
      // Each field is read only while the position is still before the end, so a shorter body
      // leaves later fields untouched, and data stays null on a fresh instance. The skip then
      // passes over any trailing bytes.
      int _endpos = is.getInt() + is.getPosition();
      if (is.getPosition() < _endpos) {
         this.returnCode.xdrDecode(is);
      }

      if (is.getPosition() < _endpos) {
         this.data = is.getVariableOpaque();
      }

      is.skip(_endpos - is.getPosition());
   }
}
