/*
 * Pairs a days-of-week integer with a DailySchedule and writes both, the integer first, inside a
 * length-prefixed XDR record. Decoding reads them back in the same order, and reads each one only
 * while the record still has bytes.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * Weekly reoccurring schedule
 * 
 */
public class ScheduleWeekly implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1;
    
    public ScheduleWeekly() { }

    /**
     * The copy shares the DailySchedule object with the source rather than cloning it.
     */
    public ScheduleWeekly(ScheduleWeekly oValue) {
        daysOfWeek = oValue.daysOfWeek;
        dailySchedule = oValue.dailySchedule;
    }

    /** Days of week on which the schedule runs */
    private int  daysOfWeek;
    public int getDaysOfWeek() {
        return daysOfWeek;
    }
    public void setDaysOfWeek(int daysOfWeek) {
        this.daysOfWeek = daysOfWeek;
    }

    /** The daily schedule describing what will be done on those days */
    private DailySchedule  dailySchedule = new DailySchedule();
    public DailySchedule getDailySchedule() {
        return dailySchedule;
    }
    public void setDailySchedule(DailySchedule dailySchedule) {
        this.dailySchedule = dailySchedule;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError { 
       int length = xdrs.prepareLength();

        // The day value is written as a plain int with no range check.
        xdrs.putInt(daysOfWeek);
        dailySchedule.xdrEncode(xdrs);

        xdrs.setLength(length);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        int length = xdrs.getInt() + xdrs.getPosition();


        if(xdrs.getPosition() < length) {
            daysOfWeek = xdrs.getInt();
        }
        if(xdrs.getPosition() < length) {
            dailySchedule.xdrDecode(xdrs);
        }

        // Bytes beyond the two known fields are skipped, so the caller's stream stays aligned.
        xdrs.skip(length - xdrs.getPosition());
    }
}
