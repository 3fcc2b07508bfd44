/*
 * Date that keeps the default time zone from its creation and prints as a short date with medium
 * time.
 */
package zaltevo.v0912api01.sam.eventviewer;

import java.text.DateFormat;
import java.util.Date;
import java.util.TimeZone;

class EventDate extends Date
 {
    TimeZone tz;

    EventDate()
     {
        super();
        // Later changes to the default zone do not affect this instance.
        tz = TimeZone.getDefault();
     }
    public String toString()
     {
        DateFormat m_DateFormatter =
          DateFormat.getDateTimeInstance( DateFormat.SHORT, DateFormat.MEDIUM );
        m_DateFormatter.setTimeZone( tz );
        return( m_DateFormatter.format( this ) );
     }
 }
