package zaltevo.v0912api03.sam.eventviewer;

import java.text.DateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
* EventDate is a class which formats date objects in the event viewer.
*/
class EventDate extends Date {
    TimeZone tz = TimeZone.getDefault();

    public String toString() {
        DateFormat format = DateFormat.getDateTimeInstance( DateFormat.SHORT, DateFormat.MEDIUM );
        format.setTimeZone( tz );
        
        return format.format( this );
    }
}
