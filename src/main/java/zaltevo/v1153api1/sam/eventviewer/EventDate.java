package zaltevo.v1153api1.sam.eventviewer;

import java.text.DateFormat;
import java.util.Date;
import java.util.TimeZone;

class EventDate extends Date
{

   private TimeZone m_TimeZone = TimeZone.getDefault();
 
   /**
    * Constructor for EventDate
    */
   public EventDate(TimeZone timeZone)
   {
      if (timeZone != null)
         m_TimeZone = timeZone;

   }


   /**
    * This method returns the date in a human-friendly
    * date and time format.
    */
   public String toString()
   {
      DateFormat formatter = DateFormat.getDateTimeInstance(DateFormat.SHORT,
                                                         DateFormat.MEDIUM);
      formatter.setTimeZone(m_TimeZone);
      return formatter.format(this);
   }
}
