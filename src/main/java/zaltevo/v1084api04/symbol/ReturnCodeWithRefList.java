/*
 * Holds a ReturnCode and, only when the code is 1, a counted list of SYMbolRef entries. Both
 * directions frame the body with a length int, and any other code ends the body after the return
 * code.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class ReturnCodeWithRefList implements ReturnCodeType, XDRType, SYMbolAPIConstants {
   private static final long serialVersionUID = 1L;
   public ReturnCodeWithRefList() {
   }

   public ReturnCodeWithRefList(ReturnCodeWithRefList that) {
      this.returnCode = that.returnCode;
      this.refList = that.refList;
   }

   private ReturnCode returnCode = new ReturnCode();
   private SYMbolRef[] refList;

   public ReturnCode getReturnCode() {
      return this.returnCode;
   }

   public void setReturnCode(ReturnCode _returnCode) {
      this.returnCode = _returnCode;
   }

   public SYMbolRef[] getRefList() {
      return this.refList;
   }

   public void setRefList(SYMbolRef[] _refList) {
      this.refList = _refList;
   }

   public void xdrEncode(XDROutputStream os) throws RPCError {
      int pos = os.prepareLength();
      this.returnCode.xdrEncode(os);
      switch(this.returnCode.getValue()) {
         case 1:
            // A null list encodes as count 0, so it decodes back as an empty array rather than
            // null.
            int _listCount = this.refList == null ? 0 : this.refList.length;
            os.putInt(_listCount);

            for(int _i = 0; _i < _listCount; ++_i) {
               this.refList[_i].xdrEncode(os);
            }
            break;
         default:
            break;
      }

      os.setLength(pos);
   }

   public void xdrDecode(XDRInputStream is) throws RPCError {
      int _endpos = is.getInt() + is.getPosition();
      // Read without a bounds check because the switch needs it to decide what follows. For any
      // code but 1, refList keeps its earlier value.
      this.returnCode.xdrDecode(is);
      switch(this.returnCode.getValue()) {
         case 1:
            int _listCount = is.getInt();
            // Each entry is taken to need at least 4 bytes, so the count may not exceed the
            // remaining bytes divided by 4. With 40 bytes left before the end, counts 0 to 10 pass
            // and 11 throws IllegalArgumentException.
            if (_listCount < 0 || _listCount > (_endpos - is.getPosition()) / 4) {
               throw new IllegalArgumentException("Invalid list count: " + _listCount);
            }

            this.refList = new SYMbolRef[_listCount];

            for(int _i = 0; _i < _listCount; ++_i) {
               this.refList[_i] = new SYMbolRef();
               this.refList[_i].xdrDecode(is);
            }
            break;
         default:
            break;
      }

      is.skip(_endpos - is.getPosition());
   }
}
