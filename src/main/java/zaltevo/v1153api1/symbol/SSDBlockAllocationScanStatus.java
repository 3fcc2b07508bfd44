/*
 * Wraps one int status code and writes it as a bare XDR int, with no length frame, unlike the
 * framed structures around it. Three constants give names to 0, 1 and 2, but the constructors,
 * setValue and decoding do not restrict value to them, so any int received is kept as it is.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SSDBlockAllocationScanStatus
   implements XDRType, SYMbolAPIConstants {
   private static final long serialVersionUID = 1L;

   public final static int SSD_BLOCK_ALLOCATION_SCAN_STATUS_NOT_STARTED = 0;
   public final static int SSD_BLOCK_ALLOCATION_SCAN_STATUS_IN_PROGRESS = 1;
   public final static int SSD_BLOCK_ALLOCATION_SCAN_STATUS_COMPLETE = 2;

   private int value;

   public SSDBlockAllocationScanStatus() {
   }

   public SSDBlockAllocationScanStatus(SSDBlockAllocationScanStatus original) {
      value = original.value;
   }

   public SSDBlockAllocationScanStatus(int val) {
      value = val;
   }

   public int getValue() {
      return value;
   }

   public SSDBlockAllocationScanStatus setValue(int _x) {
      value = _x;
      return this;
   }

   public void xdrEncode(XDROutputStream xdrs)
         throws RPCError {
      // Exactly one int is written, so the decoder reads exactly one back and has no frame to
      // skip.
      xdrs.putInt(value);
   }

   public void xdrDecode(XDRInputStream xdrs)
         throws RPCError {
      value = xdrs.getInt();
   }
}
