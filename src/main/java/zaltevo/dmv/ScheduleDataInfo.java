package zaltevo.dmv;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Provides helper methods for extracting information about {@see ScheduleData} provided.
 */
public class ScheduleDataInfo
{
      private ScheduleData m_ScheduleData;

      public ScheduleDataInfo(ScheduleData data)
      {
         m_ScheduleData=data;
      }

      /**
       * Calculates the next start date/time for this ScheduleData.
       *
       * @return {@code Long} next schedule or 0
       * @see #calculateNextSchedule(long)
       */
      public long calculateNextSchedule()
      {
         return calculateNextSchedule(0);
      }

      /**
       * Calculates the next start date/time for this ScheduleData.
       *
       * @param offset milliseconds added to the current time
       * @return {@code Long} next schedule or 0
       * @see #calculateNextSchedule( )
       */
      public long calculateNextSchedule(long offset)
      {
         if(null == m_ScheduleData)
            return 0;

         if(1 != m_ScheduleData.getVersion( ))
            return 0;

         if(m_ScheduleData.isSuspend( ))
            return 0;

         if(m_ScheduleData.isMonthly( ))
            return calculateMonthlyEvent(m_ScheduleData, offset);
         else
            return calculateWeeklyEvent(m_ScheduleData, offset);
      }

      /**
       * Calculate weekly event.
       *
       * @param schedule the schedule
       * @param offset milliseconds added to the current time
       * @return the weekly event. If the returned value is zero then there is not weekly event
       */
      protected long calculateWeeklyEvent(ScheduleData schedule, long offset)
      {
         Calendar event=Calendar.getInstance( );
         Calendar now=Calendar.getInstance( );
         now.setTimeInMillis(now.getTimeInMillis( ) + offset);

         // exit if there is not schedule
         boolean[] days=schedule.getDailySchedule( );
         if(!isAnySet(days,ScheduleData.DAILY_ARRAY_BASE))
         {
            return 0;
         }

         // we need to update the event with the same hour and min than now and
         // set the right day
         event.setTimeInMillis(schedule.getStartDate( ));
         if(event.getTimeInMillis( ) < now.getTimeInMillis( ))
         {
            // set to "now" values
            event.set(Calendar.YEAR,now.get(Calendar.YEAR));
            event.set(Calendar.MONTH,now.get(Calendar.MONTH));
            event.set(Calendar.DATE,now.get(Calendar.DATE));
         }

         // chek to satisfy the end date if any.
         while((schedule.getEndDate( ) == 0) || (event.getTimeInMillis( ) < schedule.getEndDate( )))
         {
            // search thru every day of the week to see if it is set
            int day=event.get(Calendar.DAY_OF_WEEK);
            for(int i=ScheduleData.DAILY_ARRAY_BASE; i < days.length; i++)
            {
               // for every set day, create an event
               if(days[i] && (i == day))
               {
                  long nextSchedule=event.getTimeInMillis( );
                  if((schedule.getEndDate( ) > 0) && (nextSchedule > schedule.getEndDate( )))
                  {
                     return 0;
                  }

                  if(nextSchedule > now.getTimeInMillis( ))
                  {
                     return nextSchedule;
                  }
               }
            }

            // advance to the next day
            event.add(Calendar.DATE,1);
         }

         return 0;
      }

      /**
       * Calculate the monthly event.
       *
       * @param schedule the schedule
       * @param offset milliseconds added to the current time
       * @return the event. If the returned value is zero then there is not monthly event.
       */
      protected long calculateMonthlyEvent(ScheduleData schedule, long offset)
      {
         Calendar event=Calendar.getInstance( );
         Calendar now=Calendar.getInstance( );
         now.setTimeInMillis(now.getTimeInMillis( ) + offset);

         // exit if there is not schedule
         boolean[] months=schedule.getMonthlySchedule( );
         boolean[] dates=schedule.getDates( );
         if(!isAnySet(months,ScheduleData.MONTHLY_ARRAY_BASE))
         {
            return 0;
         }
         if(schedule.isOnday( ) && !schedule.getLastDayOfMonth( ) && (!isAnySet(dates,ScheduleData.DATE_ARRAY_BASE) || !anyDateExists(months,dates)))
         {
            return 0;
         }

         event.setTimeInMillis(schedule.getStartDate( ));

         if(event.getTimeInMillis( ) < now.getTimeInMillis( ))
         {
            // update the year, month, date
            event.set(Calendar.YEAR,now.get(Calendar.YEAR));
            event.set(Calendar.MONTH,now.get(Calendar.MONTH));
            event.set(Calendar.DATE,now.get(Calendar.DATE));
         }

         // handle end date if specified
         while((schedule.getEndDate( ) == 0) || (event.getTimeInMillis( ) < schedule.getEndDate( )))
         {
            // search thru every month to see if it is set
            for(int i=ScheduleData.MONTHLY_ARRAY_BASE; i < months.length; i++)
            {
               // set, set the day to the first, and set the month
               if(months[i])
               {
                  event.set(Calendar.DATE,1);
                  event.set(Calendar.MONTH,i);

                  // if the onday is not set, the user selected a specific day of the week event,
                  // i.e. the first Sunday of the month
                  if(!schedule.isOnday( ))
                  {
                     // ok it is day of the week, so
                     event.set(Calendar.DAY_OF_WEEK,schedule.getDayOfWeek( ));
                     event.set(Calendar.DAY_OF_WEEK_IN_MONTH,toWeekNumber(schedule.getWeekOfMonth( )));

                     long nextSchedule=event.getTimeInMillis( );
                     if((schedule.getEndDate( ) > 0) && (nextSchedule > schedule.getEndDate( )))
                     {
                        return 0;
                     }

                     if((nextSchedule > now.getTimeInMillis( )) && (nextSchedule >= schedule.getStartDate( )))
                     {
                        return nextSchedule;
                     }
                  }
                  else
                  {
                     // here it is a day of the month, so handle it

                     // since the schedule contains all the days, copy to another array and
                     // "turn off" the invalid days
                     int numberOfDays=event.getActualMaximum(Calendar.DAY_OF_MONTH);

                     // actually we need to add one here because the zero index contains "invalid" data
                     boolean[] daysOfMonth=
                        Arrays.copyOf(dates,numberOfDays + ScheduleData.DATE_ARRAY_BASE);

                     // mark the last day of the month if it was selected
                     if(schedule.getLastDayOfMonth( ))
                     {
                        daysOfMonth[numberOfDays]=true;
                     }

                     // go through every day in the month starting with day base
                     for(int j=ScheduleData.DATE_ARRAY_BASE; j <= numberOfDays; j++)
                     {
                        // if selected date, create event
                        if(daysOfMonth[j])
                        {
                           event.set(Calendar.DATE,j);

                           long nextSchedule=event.getTimeInMillis( );
                           if((schedule.getEndDate( ) > 0) && (nextSchedule > schedule.getEndDate( )))
                           {
                              return 0;
                           }

                           if((nextSchedule > now.getTimeInMillis( )) && (nextSchedule >= schedule.getStartDate( )))
                           {
                              return nextSchedule;
                           }
                        }
                     }
                  }
               }
            }

            // advance to the next year
            event.add(Calendar.YEAR,1);
         }

         // no event was found before the end date
         return 0;
      }

      // true if any selected date can occur in any selected month of some year
      private static boolean anyDateExists(boolean[] months, boolean[] dates)
      {
         GregorianCalendar leap=new GregorianCalendar( );
         while(!leap.isLeapYear(leap.get(Calendar.YEAR)))
            leap.add(Calendar.YEAR,1);
         for(int i=ScheduleData.MONTHLY_ARRAY_BASE; i < months.length; i++)
         {
            if(!months[i])
               continue;
            leap.set(Calendar.DATE,1);
            leap.set(Calendar.MONTH,i);
            int max=leap.getActualMaximum(Calendar.DAY_OF_MONTH);
            for(int j=ScheduleData.DATE_ARRAY_BASE; j <= max && j < dates.length; j++)
            {
               if(dates[j])
                  return true;
            }
         }
         return false;
      }

      // true if any element from the base index onwards is set
      private static boolean isAnySet(boolean[] array, int base)
      {
         for(int i=base; null != array && i < array.length; i++)
         {
            if(array[i])
            {
               return true;
            }
         }
         return false;
      }

      public static int toWeekNumber(ScheduleData.WeekOfMonth week)
      {
         int value=-1; // INVALID default

         switch(week)
         {
            case FIFTH_LAST:
               // last week of the month
               value=-1;
               break;

            case FIRST:
               value=1;
               break;

            case SECOND:
               value=2;
               break;

            case THIRD:
               value=3;
               break;

            case FOURTH:
               value=4;
               break;

            default:
               break;
         }
         return value;
      }
}
