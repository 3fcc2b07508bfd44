/*
 * Carries a ReturnCode and the scan status return data as one length-framed XDR value, where the
 * code's value decides whether the data part is written and read. Both fields start as new
 * objects, so decoding can fill them in place. The copy constructor shares them with the original
 * rather than cloning them.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SSDBlockAllocationScanStatusResults
   implements ReturnCodeType, XDRType, SYMbolAPIConstants {
   private static final long serialVersionUID = 1L;

   private ReturnCode returnCode = new ReturnCode();
   private SSDBlockAllocationScanStatusReturnData ssdBlockAllocationScanStatus = new SSDBlockAllocationScanStatusReturnData();

   public SSDBlockAllocationScanStatusResults() {
   }

   public SSDBlockAllocationScanStatusResults(SSDBlockAllocationScanStatusResults original) {
      returnCode = original.returnCode;
      ssdBlockAllocationScanStatus = original.ssdBlockAllocationScanStatus;;
   }

   public ReturnCode getReturnCode() {
      return returnCode;
   }

   public SSDBlockAllocationScanStatusResults setReturnCode(ReturnCode _x) {
      returnCode = _x;
      return this;
   }

   public SSDBlockAllocationScanStatusReturnData getSsdBlockAllocationScanStatus() {
      return ssdBlockAllocationScanStatus;
   }

   public SSDBlockAllocationScanStatusResults setSsdBlockAllocationScanStatus(SSDBlockAllocationScanStatusReturnData _x) {
      ssdBlockAllocationScanStatus = _x;
      return this;
   }

   public void xdrEncode(XDROutputStream xdrs)
         throws RPCError {
      // The frame covers the code and, when present, the data, so its length differs with the
      // return code.
      int _base = xdrs.prepareLength();
      returnCode.xdrEncode(xdrs);
      // the status data is only present when the return code is 1
      switch (returnCode.getValue()) {
      case 1:
         ssdBlockAllocationScanStatus.xdrEncode(xdrs);
         break;
      default:
         break;
      }
      xdrs.setLength(_base);
   }

   public void xdrDecode(XDRInputStream xdrs)
         throws RPCError {
      int _last = xdrs.getInt();
      _last += xdrs.getPosition();
      // Unlike the descriptor classes, the return code is read with no frame-end check, so the
      // body must hold at least the code.
      returnCode.xdrDecode(xdrs);
      // Decoding must branch on the same value as encoding. For any other code, the data object
      // keeps whatever it held, which is a fresh default on a new result.
      switch (returnCode.getValue()) {
      case 1:
         ssdBlockAllocationScanStatus.xdrDecode(xdrs);
         break;
      default:
         break;
      }
      // Skips whatever follows the code, and the data when present, up to the frame end.
      xdrs.skip(_last - xdrs.getPosition());
   }
}
