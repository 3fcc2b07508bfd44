/*
 * Wraps an array of schedule creation descriptors as a length-prefixed XDR record, holding an
 * element count followed by each element's own record.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class ScheduleCreationDescriptorList implements XDRType, SYMbolAPIConstants {
   private static final long serialVersionUID = 1L;

   public ScheduleCreationDescriptorList() {}

   public ScheduleCreationDescriptorList(ScheduleCreationDescriptorList original) {
      this.scheduleCreationDescriptor = original.scheduleCreationDescriptor;
   }

   private ScheduleCreationDescriptor[] scheduleCreationDescriptor;

   public ScheduleCreationDescriptor[] getScheduleCreationDescriptor() {
      return this.scheduleCreationDescriptor;
   }

   public void setScheduleCreationDescriptor(ScheduleCreationDescriptor[] _x) {
      this.scheduleCreationDescriptor = _x;
   }

   public void xdrEncode(XDROutputStream xdrs) throws RPCError {
      int _base = xdrs.prepareLength();
      // A null array is written as a count of 0, so it decodes back as an empty array rather than
      // null.
      int _cnt = this.scheduleCreationDescriptor == null ? 0 : this.scheduleCreationDescriptor.length;
      xdrs.putInt(_cnt);

      for(int _i = 0; _i < _cnt; ++_i) {
         this.scheduleCreationDescriptor[_i].xdrEncode(xdrs);
      }

      xdrs.setLength(_base);
   }

   public void xdrDecode(XDRInputStream xdrs) throws RPCError {
      int _last = xdrs.getInt() + xdrs.getPosition();
      // If the body is empty, no count is read and the existing array, which may be null, is kept.
      if (xdrs.getPosition() < _last) {
         int _cnt = xdrs.getInt();
         // Each element starts with at least a 4-byte length prefix, so the count cannot exceed
         // the remaining bytes divided by 4. With 20 bytes left, a count above 5 is rejected
         // before the array is allocated.
         if (_cnt < 0 || _cnt > (_last - xdrs.getPosition()) / 4) {
            throw new IllegalStateException("invalid element count: " + _cnt);
         }

         this.scheduleCreationDescriptor = new ScheduleCreationDescriptor[_cnt];

         for(int _i = 0; _i < _cnt; ++_i) {
            this.scheduleCreationDescriptor[_i] = new ScheduleCreationDescriptor();
            this.scheduleCreationDescriptor[_i].xdrDecode(xdrs);
         }
      }

      xdrs.skip(_last - xdrs.getPosition());
   }
}
