package zaltevo.v0912api04.sam.eventviewer;

import java.text.DateFormat;
import java.util.Date;
import java.util.TimeZone;

/*
    A Date whose toString prints a short date and a medium time in the default time zone.
*/

class EventDate extends Date
{
    TimeZone tz = TimeZone.getDefault();

    public String toString()
    {
        DateFormat df = DateFormat.getDateTimeInstance( DateFormat.SHORT, DateFormat.MEDIUM );
        df.setTimeZone( tz );
        return df.format( this );
    }
}
