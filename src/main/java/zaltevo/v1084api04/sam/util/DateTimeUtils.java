package zaltevo.v1084api04.sam.util;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Date;

public class DateTimeUtils
{
   private static DateFormat DATE_TIME_FORMAT =
      DateFormat.getDateTimeInstance( DateFormat.SHORT, DateFormat.LONG );

   // Time constants
   private static final long MINUTES_IN_A_DAY = 1440;
   private static final long MINUTES_IN_A_HOUR = 60;
   private static final long HOURS_IN_A_DAY = 24;

   private static final int ONE = 1;
   private static final int ZERO = 0;

   private DateTimeUtils() {}

   /**
    * Returns a string that is the local date and time based on the
    * <code>time</code> parameter and the current default locale.
    * @return The <code>time</code> parameter in a readable form.
    * @param time Milliseconds from January 1, 1970, 00:00:00 GMT
    *
    */
   public static String getDateTimeString ( long time )
   {
      return getDateTimeString ( new Date( time ) );
   }


   /**
    * Returns a string that is the local date and time based on the
    * <code>time</code> parameter and the current default locale.
    * @param date A Date object
    */   
   public static String getDateTimeString ( Date date )
   {
      synchronized ( DATE_TIME_FORMAT )
      {
         return DATE_TIME_FORMAT.format ( date );
      }
   }


   /**
    * Returns a string describing the amount of time specified in
    * minutes using the appropriate metric weighting.
    * @return A more readable time string
    * @param minutes Time in minutes to convert
    */
   public static String getTime ( long minutes )
   {
      String strMinutes =         Resource.getString ( "METRIC_MINUTES" );
      String strMinute =          Resource.getString ( "METRIC_MINUTE" );
      String strHoursMinutes =    Resource.getString ( "METRIC_HOURS_MINUTES" );
      String strHourMinutes =     Resource.getString ( "METRIC_HOUR_MINUTES" );
      String strDays =            Resource.getString ( "METRIC_DAYS" );
      String strDay =             Resource.getString ( "METRIC_DAY" );

      Object args[] = new Object[ 2 ];
      Object oneArg[] = new Object[ 1 ];
      Long   time = new Long( minutes );

      if ( minutes <= 0 )
         return Resource.getString ( "NOT_AVAILABLE" );
      // If it's 1440 minutes or bigger, and the hours divide out to whole days,
      // express it in units of days.
      else if ( ( minutes >= MINUTES_IN_A_DAY ) &&
                ( ( (time.doubleValue() / (double) MINUTES_IN_A_HOUR) % 24 ) == 0 ) )
      {
         oneArg[ZERO] = new Double ( time.doubleValue() / (double) MINUTES_IN_A_DAY );

         if ( minutes == MINUTES_IN_A_DAY )
            return MessageFormat.format ( strDay, oneArg );
         else
            return MessageFormat.format ( strDays, oneArg );
      }
      // A whole number of hours.
      else if ( ( minutes >= MINUTES_IN_A_HOUR ) &&
                ( ( time.doubleValue() % (double) MINUTES_IN_A_HOUR ) == 0 ) )
      {
         args[ZERO] = new Double ( time.doubleValue() / (double) MINUTES_IN_A_HOUR );
         args[ONE]  = new Long ( minutes );

         if ( minutes == MINUTES_IN_A_HOUR )
            return MessageFormat.format ( strHourMinutes, args );
         else
            return MessageFormat.format ( strHoursMinutes, args );
      }
      // 1 minute
      else if ( minutes == 1 )
         return MessageFormat.format ( strMinute, new Object[] { new Long( minutes) } );
      // Else, just return the minutes as is.
      else
         return MessageFormat.format ( strMinutes, new Object[] { new Long( minutes ) } );
   }
}
