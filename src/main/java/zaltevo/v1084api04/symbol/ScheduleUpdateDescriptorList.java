/*
 * Holds an array of ScheduleUpdateDescriptor entries and moves it through a length-prefixed XDR
 * record, with each entry nested as its own length-prefixed record. Encoding writes a count and
 * then each entry in order. Decoding bounds the count by the bytes left in the record and creates
 * a fresh descriptor for each slot.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * Type container for list of schedule update descriptors.
 * 
 */
public class ScheduleUpdateDescriptorList implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1;
    
    public ScheduleUpdateDescriptorList() { }

    public ScheduleUpdateDescriptorList(ScheduleUpdateDescriptorList oValue) {
        scheduleUpdateDescriptor = oValue.scheduleUpdateDescriptor;
    }

    /** Schedule descriptors
        @see ScheduleUpdateDescriptor */
    private ScheduleUpdateDescriptor[]  scheduleUpdateDescriptor;
    public ScheduleUpdateDescriptor[] getScheduleUpdateDescriptor() {
        return scheduleUpdateDescriptor;
    }
    public void setScheduleUpdateDescriptor(ScheduleUpdateDescriptor[] scheduleUpdateDescriptor) {
        this.scheduleUpdateDescriptor = scheduleUpdateDescriptor;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError { 
       int length = xdrs.prepareLength();

        // A null array encodes as zero entries, so decoding it gives back an empty array rather
        // than null.
        int scheduleUpdateDescriptor_size = (scheduleUpdateDescriptor == null) ? 0: scheduleUpdateDescriptor.length;
        xdrs.putInt(scheduleUpdateDescriptor_size);
        for (int i = 0; i < scheduleUpdateDescriptor_size; i++) {
            scheduleUpdateDescriptor[i].xdrEncode(xdrs);
        }

        xdrs.setLength(length);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        int length = xdrs.getInt() + xdrs.getPosition();


        if(xdrs.getPosition() < length) {
            int scheduleUpdateDescriptor_size = xdrs.getInt();
            // The bound is the number of bytes left after the count word: with a declared length
            // of 40, 36 bytes remain, so a count of 37 throws IllegalArgumentException rather than
            // RPCError.
            if (scheduleUpdateDescriptor_size < 0 || scheduleUpdateDescriptor_size > length - xdrs.getPosition()) {
                throw new IllegalArgumentException("Invalid scheduleUpdateDescriptor count: " + scheduleUpdateDescriptor_size);
            }
            scheduleUpdateDescriptor = new ScheduleUpdateDescriptor[scheduleUpdateDescriptor_size];
            for (int i = 0; i < scheduleUpdateDescriptor_size; i++) {
                scheduleUpdateDescriptor[i] = new ScheduleUpdateDescriptor();
                scheduleUpdateDescriptor[i].xdrDecode(xdrs);
            }
        }

        // Skips any bytes the record declared but this decoder did not consume, so the stream ends
        // up at the start of the next record.
        xdrs.skip(length - xdrs.getPosition());
    }
}
