package zaltevo.dmv;

import zaltevo.trace.Trace;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.logging.Level;

public class ScheduleData implements Serializable, Cloneable
{
      private static final long serialVersionUID=695299917871474808L;
      private int     m_Version=1;

      // define array length and base (array base positioning)
      public static final int DAILY_ARRAY_LENGTH   = 8;
      public static final int MONTHLY_ARRAY_LENGTH = 12;
      public static final int DATE_ARRAY_LENGTH    = 32;

      public static final int DAILY_ARRAY_BASE   = 1;
      public static final int MONTHLY_ARRAY_BASE = 0;
      public static final int DATE_ARRAY_BASE    = 1;

      private boolean     m_IsSuspend;
      private long        m_StartDate;
      private long        m_EndDate;
      private boolean     m_IsWeekly;
      private boolean [ ] m_Days;
      private boolean [ ] m_Months;
      private boolean     m_IsOnday;
      private boolean [ ] m_DaysOfMonth;
      private boolean     m_LastDayOfMonth;
      private WeekOfMonth m_OnWhichWeek;
      private int         m_DayOfWeek;

      public static enum WeekOfMonth
      {
         FIRST(Resource.getString ("COLLECT_SUPPORT_DATA_ON_THE_FIRST")),
         SECOND(Resource.getString ("COLLECT_SUPPORT_DATA_ON_THE_SECOND")),
         THIRD(Resource.getString ("COLLECT_SUPPORT_DATA_ON_THE_THIRD")),
         FOURTH(Resource.getString ("COLLECT_SUPPORT_DATA_ON_THE_FOURTH")),
         FIFTH_LAST(Resource.getString ("COLLECT_SUPPORT_DATA_ON_THE_LAST"));
         private WeekOfMonth(String name)
         {
            this.name=name;
         }

         @Override
         public String toString()
         {
            return name;
         }

         private final String name;
      };

      public ScheduleData ()
      {
         try
         {
            // init with false
            setDailySchedule(new boolean[DAILY_ARRAY_LENGTH]);
            setMonthlySchedule(new boolean[MONTHLY_ARRAY_LENGTH]);
            setDates(new boolean[DATE_ARRAY_LENGTH]);
         }
         catch(Exception e)
         {
            e.printStackTrace();
         }
      }

      public Object clone() throws CloneNotSupportedException
      {
         ScheduleData obj = (ScheduleData)super.clone();
         obj.m_Days = (null == m_Days) ? null : m_Days.clone();
         obj.m_Months = (null == m_Months) ? null : m_Months.clone();
         obj.m_DaysOfMonth = (null == m_DaysOfMonth) ? null : m_DaysOfMonth.clone();
         return obj;
      }

      public void setSuspend(boolean suspend)
      {
         m_IsSuspend=suspend;
      }

      public boolean isSuspend()
      {
         return m_IsSuspend;
      }

      public void setStartDate(long date)
      {
         m_StartDate=date;
      }

      public long getStartDate()
      {
         return m_StartDate;
      }

      public int getVersion()
      {
         return m_Version;
      }

      /**
       * Determines if the ScheduleData is weekly or monthly.
       *
       * @param value weekly if {@code true} otherwise monthly
       * @see #isWeekly
       * @see #setMonthly
       * @see #isMonthly
       */
      public void setWeekly(boolean value)
      {
         m_IsWeekly=value;
      }

      public boolean isWeekly()
      {
         return m_IsWeekly;
      }

      public void setMonthly(boolean value)
      {
         setWeekly(!value);
      }

      public boolean isMonthly()
      {
         return !isWeekly( );
      }

      public void setEndDate(long date)
      {
         m_EndDate=date;
      }

      public long getEndDate()
      {
         return m_EndDate;
      }

      /**
       * SheduleData should collect support data on the days indicated in the provided array.
       * @param dailySchedule input daily schedule array {@code boolean [ DAILY_ARRAY_LENGTH]}.
       *  x1: ignored
       *  Sunday x2 through Saturday x8
       * @exception IllegalArgumentException if the input array is null or not of the correct length
       * @see #getDailySchedule( )
       */
      public void setDailySchedule(boolean[] dailySchedule) throws IllegalArgumentException
      {
         if((null != dailySchedule) && (dailySchedule.length == DAILY_ARRAY_LENGTH))
         {
            m_Days=dailySchedule;
         }
         else
         {
            String errors="Illegal array length: ";
            if(null == dailySchedule)
            {
               errors+="null array";
            }
            else
            {
               errors+=dailySchedule.length;
            }

            Trace.getComponent(79).println(Level.WARNING,errors);
            throw new IllegalArgumentException(errors);
         }
      }

      /**
       * @return daily schedule array {@code boolean [ DAILY_ARRAY_LENGTH]}.
       *  x1: ignored
       *  Sunday x2 through Saturday x8
       * @see #setDailySchedule( )
       */
      public boolean[] getDailySchedule()
      {
         return m_Days;
      }

      /**
       * SheduleData should collect support data on the months indicated in the provided array.
       * @param monthlySchedule input monthly schedule array {@code boolean [ MONTHLY_ARRAY_LENGTH]}.
       *     January x0 through December x11
       * @exception IllegalArgumentException if the input array is null or not of the correct length
       * @see #getMonthlySchedule( )
       */
      public void setMonthlySchedule(boolean[] monthlySchedule) throws IllegalArgumentException
      {
         if((null != monthlySchedule) && (monthlySchedule.length == MONTHLY_ARRAY_LENGTH))
         {
            m_Months=monthlySchedule;
         }
         else
         {
            String errors="Illegal array length: ";
            if(null == monthlySchedule)
            {
               errors+="null array";
            }
            else
            {
               errors+=monthlySchedule.length;
            }

            Trace.getComponent(79).println(Level.WARNING,errors);
            throw new IllegalArgumentException(errors);
         }
      }

      /**
       * @return montlySchedule array {@code boolean [ MONTHLY_ARRAY_LENGTH]}.
       *     January x0 through December x11
       */
      public boolean[] getMonthlySchedule()
      {
         return m_Months;
      }

      /**
       * SheduleData should collect support data on the dates indicated in the provided array.
       * @param dates input date array {@code boolean [ DATE_ARRAY_LENGTH]}.
       * @exception IllegalArgumentException if the input array is null or not of the correct length
       * @see #getDates( )
       */
      public void setDates(boolean[] dates) throws IllegalArgumentException
      {
         if((null != dates) && (dates.length == DATE_ARRAY_LENGTH))
         {
            m_DaysOfMonth=dates;
         }
         else
         {
            String errors="Illegal array length: ";
            if(null == dates)
            {
               errors+="null array";
            }
            else
            {
               errors+=dates.length;
            }

            Trace.getComponent(79).println(Level.WARNING,errors);
            throw new IllegalArgumentException(errors);
         }
      }

      /**
       * @return array of dates that SheduleData should collect support data.
       * @see #setDates( )
       */
      public boolean[] getDates()
      {
         return m_DaysOfMonth;
      }

      public boolean[] resetDates()
      {
         return resetArray(getDates( ));
      }

      public boolean[] resetMonthlySchedule()
      {
         return resetArray(getMonthlySchedule( ));
      }

      public boolean[] resetDailySchedule()
      {
         return resetArray(getDailySchedule( ));
      }

      private boolean[] resetArray(boolean[] array)
      {
         for(int i=0; (null != array && i < array.length); i++)
         {
            array[i]=false;
         }
         return array;
      }

      /**
       * Which week of the month {@see WeekOfMonth}
       * @param week the week of month
       */
      public void setWeekOfMonth(WeekOfMonth week)
      {
         m_OnWhichWeek=week;
      }

      public WeekOfMonth getWeekOfMonth()
      {
         return m_OnWhichWeek;
      }

      /**
       * @param dayOfWeek the day of week where 1 - Sunday, 2 - Monday, ...
       *  7 - Saturday
       */
      public void setDayOfWeek(int dayOfWeek) throws IllegalArgumentException
      {
         if((1 <= dayOfWeek) && (7 >= dayOfWeek))
         {
            m_DayOfWeek=dayOfWeek;
         }
         else
         {
            String errors="Illegal day: "+dayOfWeek;
            Trace.getComponent(79).println(Level.WARNING,errors);
            throw new IllegalArgumentException(errors);
         }
      }

      /**
       * @return the day of week where 1 - Sunday, 2 - Monday, ...
       *  7 - Saturday
       */
      public int getDayOfWeek()
      {
         return m_DayOfWeek;
      }

      public void setLastDayOfMonth(boolean value)
      {
         m_LastDayOfMonth=value;
      }

      public boolean getLastDayOfMonth()
      {
         return m_LastDayOfMonth;
      }

      /**
       * Determine if this schedule us for specified day of month or specific Kth week of month.
       * @param value if true specified day of month will be used otherwise the Kth week of month
       */
      public void setOnday(boolean value)
      {
         m_IsOnday=value;
      }

      public boolean isOnday()
      {
         return m_IsOnday;
      }

      @Override
      public int hashCode()
      {
         final int prime=31;
         int result=1;
         result=prime * result + m_DayOfWeek;
         result=prime * result + Arrays.hashCode(m_Days);
         result=prime * result + Arrays.hashCode(m_DaysOfMonth);
         result=prime * result + (int)(m_EndDate ^ (m_EndDate >>> 32));
         result=prime * result + (m_IsOnday ? 1231 : 1237);
         result=prime * result + (m_IsSuspend ? 1231 : 1237);
         result=prime * result + (m_IsWeekly ? 1231 : 1237);
         result=prime * result + (m_LastDayOfMonth ? 1231 : 1237);
         result=prime * result + Arrays.hashCode(m_Months);
         result=prime * result + (null == m_OnWhichWeek ? 0 : m_OnWhichWeek.hashCode( ));
         result=prime * result + (int)(m_StartDate ^ (m_StartDate >>> 32));
         return result;
      }

      @Override
      public boolean equals(Object obj)
      {
         if(this == obj)
            return true;
         if(obj == null)
            return false;
         if(getClass( ) != obj.getClass( ))
            return false;
         final ScheduleData other=(ScheduleData)obj;
         if(m_DayOfWeek != other.m_DayOfWeek)
            return false;
         if(!Arrays.equals(m_Days,other.m_Days))
            return false;
         if(!Arrays.equals(m_DaysOfMonth,other.m_DaysOfMonth))
            return false;
         if(m_EndDate != other.m_EndDate)
            return false;
         if(m_IsOnday != other.m_IsOnday)
            return false;
         if(m_IsSuspend != other.m_IsSuspend)
            return false;
         if(m_IsWeekly != other.m_IsWeekly)
            return false;
         if(m_LastDayOfMonth != other.m_LastDayOfMonth)
            return false;
         if(!Arrays.equals(m_Months,other.m_Months))
            return false;
         if(m_OnWhichWeek != other.m_OnWhichWeek)
            return false;
         if(m_StartDate != other.m_StartDate)
            return false;
         return true;
      }

      private void writeObject(ObjectOutputStream oos) throws IOException
      {
         oos.defaultWriteObject();

         oos.writeInt(m_Version);

         // the order does make a difference, the same should appears in readObject
         oos.writeBoolean(m_IsSuspend);
         oos.writeLong(m_StartDate);
         oos.writeLong(m_EndDate);
         oos.writeBoolean(m_IsWeekly);
         oos.writeObject(m_Days);
         oos.writeObject(m_Months);
         oos.writeBoolean(m_IsOnday);
         oos.writeObject(m_DaysOfMonth);
         oos.writeBoolean(m_LastDayOfMonth);
         oos.writeObject(m_OnWhichWeek);
         oos.writeInt(m_DayOfWeek);
      }

      private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException
      {
         ois.defaultReadObject();

         // read the object's serialization version
         m_Version=ois.readInt();

         if(m_Version == 1)
         {
            // the order does make a difference, the same as in writeObject

            m_IsSuspend=ois.readBoolean();
            m_StartDate=ois.readLong();
            m_EndDate=ois.readLong();
            m_IsWeekly=ois.readBoolean();
            m_Days=(boolean[])ois.readObject();
            m_Months=(boolean[])ois.readObject();
            m_IsOnday=ois.readBoolean();
            m_DaysOfMonth=(boolean[])ois.readObject();
            m_LastDayOfMonth=ois.readBoolean();
            m_OnWhichWeek=(WeekOfMonth)ois.readObject();
            m_DayOfWeek=ois.readInt();
         }
      }
}
