package zaltevo.v1153api1.sam.volumecopy;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.symbol.VolumeActionProgress;

import java.text.MessageFormat;

public class  CopyManagerCommon
{
   private static final String HOURS_TEXT   = Resource.getString("HOURS_TEXT");
   private static final String MINUTES_TEXT = Resource.getString("MINUTES_TEXT");
   private static final String HOUR_TEXT    = Resource.getString("HOUR_TEXT");
   private static final String MINUTE_TEXT  = Resource.getString("MINUTE_TEXT");

   /**
    * Builds the time remaining progress label for a volume copy.
    * <p>
    * @param volumeActionProgress The progress of the volume copy.
    * @return String corresponding to the progress label.
    */
   public static String getProgressLabel(VolumeActionProgress volumeActionProgress)
   {
      int hours = 0;
      int minutes = 0;
      int percentage = 0;
      int timeToCompletion = 0;
      String hoursText = HOURS_TEXT;
      String minutesText = MINUTES_TEXT;
      Object[] twoArguments = new Object[2];
      Object[] fourArguments = new Object[4];
      String progressString = "";

      if(Trace.isTracing(72))
      {
         Trace.println(72, "Percent: " + volumeActionProgress.getPercentComplete());
         Trace.println(72, "Time To Completion: " + volumeActionProgress.getTimeToCompletion());
      }

      percentage = volumeActionProgress.getPercentComplete();
      timeToCompletion = volumeActionProgress.getTimeToCompletion();

      // Build the progress string.
      if((percentage >= 0) && (percentage <= 100))
      {
         if(timeToCompletion == -1)
         {
            twoArguments[0] = Resource.getString("UNKNOWN");
            twoArguments[1] = "";

            // Create a string that has 'Unknown' minutes remaining.
            progressString = MessageFormat.format(
               Resource.getString("TIME_REMAINING_HOURS_OR_MINUTES"), twoArguments);
            return (progressString);
         }
         else
         {
            hours = timeToCompletion / 60;
            minutes = timeToCompletion % 60;

            if(hours == 1)
            {
               hoursText = HOUR_TEXT;
            }

            if(minutes == 1)
            {
               minutesText = MINUTE_TEXT;
            }
         }

         if((percentage >= 0) && (percentage <= 100))
         {
            if(hours == 0)
            {
               twoArguments[0] = new Integer(minutes);
               twoArguments[1] = minutesText;

               // Create a string in the form of XX Minutes Remaining.
               progressString = MessageFormat.format(
                  Resource.getString("TIME_REMAINING_HOURS_OR_MINUTES"), twoArguments);
            }
            else if(minutes == 0)
            {
               twoArguments[0] = new Integer(hours);
               twoArguments[1] = hoursText;

               // Create a string in the form of XX Hours Remaining.
               progressString = MessageFormat.format(
                  Resource.getString("TIME_REMAINING_HOURS_OR_MINUTES"), twoArguments);
            }
            else
            {
               fourArguments[0] = new Integer(hours);
               fourArguments[1] = hoursText;
               fourArguments[2] = new Integer(minutes);
               fourArguments[3] = minutesText;

               // Create a string in the form of XX Hours And XX Minutes Remaining.
               progressString = MessageFormat.format(
                  Resource.getString("TIME_REMAINING_HOURS_AND_MINUTES"), fourArguments);
            }
         }
      }
      return (progressString);
   }
}
