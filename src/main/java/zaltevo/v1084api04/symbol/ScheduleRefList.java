/*
 * Wraps an array of ScheduleRef entries as a length-prefixed XDR record. Encoding writes a count
 * and then each entry in order. Decoding checks the count, builds a fresh ScheduleRef for each
 * slot and skips any unread trailing bytes.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * Type used for a list of schedule references.
 * 
 */
public class ScheduleRefList implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1;
    
    public ScheduleRefList() { }

    public ScheduleRefList(ScheduleRefList oValue) {
        scheduleRef = oValue.scheduleRef;
    }

    /** The schedule references
        @see ScheduleRef */
    private ScheduleRef[]  scheduleRef;
    public ScheduleRef[] getScheduleRef() {
        return scheduleRef;
    }
    public void setScheduleRef(ScheduleRef[] scheduleRef) {
        this.scheduleRef = scheduleRef;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError { 
       int length = xdrs.prepareLength();

        // A null array goes out as a count of zero.
        int scheduleRef_size = (scheduleRef == null) ? 0: scheduleRef.length;
        xdrs.putInt(scheduleRef_size);
        for (int i = 0; i < scheduleRef_size; i++) {
            scheduleRef[i].xdrEncode(xdrs);
        }

        xdrs.setLength(length);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        // getInt runs before getPosition, so the end offset is measured from just after the length
        // word; a length of 20 read at offset 100 gives an end offset of 124.
        int length = xdrs.getInt() + xdrs.getPosition();


        if(xdrs.getPosition() < length) {
            int scheduleRef_size = xdrs.getInt();
            // With that end, reading the count at offset 104 leaves 16 bytes, so a count above 16
            // or below 0 is rejected before the array is allocated.
            if (scheduleRef_size < 0 || scheduleRef_size > length - xdrs.getPosition()) {
                throw new IllegalArgumentException("Invalid scheduleRef count: " + scheduleRef_size);
            }
            scheduleRef = new ScheduleRef[scheduleRef_size];
            for (int i = 0; i < scheduleRef_size; i++) {
                scheduleRef[i] = new ScheduleRef();
                scheduleRef[i].xdrDecode(xdrs);
            }
        }

        xdrs.skip(length - xdrs.getPosition());
    }
}
