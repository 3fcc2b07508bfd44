/*
 * Holds diagnostic results: a return code, a status code, exactly 18 RuntimeDiagTestResults and a
 * counted list of extra results. Both directions use a length-framed body, and the fixed block has
 * no count on the wire, so both sides must agree on 18.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class RuntimeDiagResults implements ReturnCodeType, XDRType, SYMbolAPIConstants {
   private static final long serialVersionUID = 1L;
   public RuntimeDiagResults() {
   }

   /**
    * The copy shares both ReturnCode objects and both arrays with the source.
    */
   public RuntimeDiagResults(RuntimeDiagResults that) {
      this.returnCode = that.returnCode;
      this.statusCode = that.statusCode;
      this.testResults = that.testResults;
      this.extendedTestResults = that.extendedTestResults;
   }

   private ReturnCode returnCode = new ReturnCode();

   public ReturnCode getReturnCode() {
      return this.returnCode;
   }

   public void setReturnCode(ReturnCode _returnCode) {
      this.returnCode = _returnCode;
   }

   private ReturnCode statusCode = new ReturnCode();
   private RuntimeDiagTestResults[] testResults;
   private RuntimeDiagTestResults[] extendedTestResults;

   public ReturnCode getStatusCode() {
      return this.statusCode;
   }

   public void setStatusCode(ReturnCode _statusCode) {
      this.statusCode = _statusCode;
   }

   public RuntimeDiagTestResults[] getTestResults() {
      return this.testResults;
   }

   public void setTestResults(RuntimeDiagTestResults[] _testResults) {
      this.testResults = _testResults;
   }

   public RuntimeDiagTestResults[] getExtendedTestResults() {
      return this.extendedTestResults;
   }

   public void setExtendedTestResults(RuntimeDiagTestResults[] _extendedTestResults) {
      this.extendedTestResults = _extendedTestResults;
   }

   public void xdrEncode(XDROutputStream os) throws RPCError {
      int pos = os.prepareLength();
      this.returnCode.xdrEncode(os);
      this.statusCode.xdrEncode(os);

      // The loop walks indexes 0 to 17, so testResults must hold at least 18 non-null entries. A
      // shorter array throws ArrayIndexOutOfBoundsException, a null entry throws
      // NullPointerException, and entries past index 17 are not written.
      for(int _i = 0; _i < 18; ++_i) {
         this.testResults[_i].xdrEncode(os);
      }

      // A null extended list is written as count 0 and decodes as an empty array.
      int _listCount = this.extendedTestResults == null ? 0 : this.extendedTestResults.length;
      os.putInt(_listCount);

      for(int _i = 0; _i < _listCount; ++_i) {
         this.extendedTestResults[_i].xdrEncode(os);
      }

      os.setLength(pos);
   }

   public void xdrDecode(XDRInputStream is) throws RPCError {
      int _endpos = is.getInt() + is.getPosition();
      if (is.getPosition() < _endpos) {
         this.returnCode.xdrDecode(is);
      }

      if (is.getPosition() < _endpos) {
         this.statusCode.xdrDecode(is);
      }

      // A fresh 18-element array is built on each decode, so an earlier array is not refilled in
      // place.
      if (is.getPosition() < _endpos) {
         this.testResults = new RuntimeDiagTestResults[18];

         for(int _i = 0; _i < 18; ++_i) {
            this.testResults[_i] = new RuntimeDiagTestResults();
            this.testResults[_i].xdrDecode(is);
         }
      }

      if (is.getPosition() < _endpos) {
         int _listCount = is.getInt();
         // Each entry is taken to need at least 4 bytes. With 80 bytes left before the end, up to
         // 20 entries pass and 21 throws IllegalArgumentException.
         if (_listCount < 0 || _listCount > (_endpos - is.getPosition()) / 4) {
            throw new IllegalArgumentException("Invalid list count: " + _listCount);
         }

         this.extendedTestResults = new RuntimeDiagTestResults[_listCount];

         for(int _i = 0; _i < _listCount; ++_i) {
            this.extendedTestResults[_i] = new RuntimeDiagTestResults();
            this.extendedTestResults[_i].xdrDecode(is);
         }
      }

      is.skip(_endpos - is.getPosition());
   }
}
