/*
 * Holds a reply made of a ReturnCode plus one int whose meaning depends on that code. xdrEncode
 * and xdrDecode frame the body with a length int and use the return code as a union tag: code 1
 * carries supportDataLockKey, code 598 carries supportDataLockTimeRemaining, and any other code
 * carries nothing more.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class ReserveSupportDataReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants {
   private static final long serialVersionUID = 1L;
   public ReserveSupportDataReturned() {
   }

   /**
    * Shares the source's ReturnCode object rather than building a new one, so later changes to it
    * show through both instances.
    */
   public ReserveSupportDataReturned(ReserveSupportDataReturned that) {
      this.returnCode = that.returnCode;
      this.supportDataLockKey = that.supportDataLockKey;
      this.supportDataLockTimeRemaining = that.supportDataLockTimeRemaining;
   }

   private ReturnCode returnCode = new ReturnCode();
   private int supportDataLockKey;
   private int supportDataLockTimeRemaining;

   public ReturnCode getReturnCode() {
      return this.returnCode;
   }

   public void setReturnCode(ReturnCode _returnCode) {
      this.returnCode = _returnCode;
   }

   public int getSupportDataLockKey() {
      return this.supportDataLockKey;
   }

   public void setSupportDataLockKey(int _supportDataLockKey) {
      this.supportDataLockKey = _supportDataLockKey;
   }

   public int getSupportDataLockTimeRemaining() {
      return this.supportDataLockTimeRemaining;
   }

   public void setSupportDataLockTimeRemaining(int _supportDataLockTimeRemaining) {
      this.supportDataLockTimeRemaining = _supportDataLockTimeRemaining;
   }

   public void xdrEncode(XDROutputStream os) throws RPCError {
      // The position from prepareLength goes back to setLength after the body is written, giving
      // the length int that xdrDecode reads first.
      int pos = os.prepareLength();
      this.returnCode.xdrEncode(os);
      switch(this.returnCode.getValue()) {
         case 1:
            os.putInt(this.supportDataLockKey);
            break;
         case 598:
            os.putInt(this.supportDataLockTimeRemaining);
            break;
         default:
            break;
      }

      os.setLength(pos);
   }

   public void xdrDecode(XDRInputStream is) throws RPCError {
      // The end is the length plus the position just after the length int, and the final skip
      // moves there, passing over bytes this layout does not read. The int field not chosen by the
      // code keeps its earlier value.
      int _endpos = is.getInt() + is.getPosition();
      this.returnCode.xdrDecode(is);
      switch(this.returnCode.getValue()) {
         case 1:
            this.supportDataLockKey = is.getInt();
            break;
         case 598:
            this.supportDataLockTimeRemaining = is.getInt();
            break;
         default:
            break;
      }

      is.skip(_endpos - is.getPosition());
   }
}
