package zaltevo.shared;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Class that contains the scheduling data for the ASUP daily/weekly transfers.
 */

public class ASUPScheduleData implements Serializable, Cloneable
  {
    private static final long serialVersionUID = 1L;
    private int m_Version = 1;
    private long m_DailyTime, m_WeeklyTime;

    public ASUPScheduleData(long dailyTime, long weeklyTime)
      {
        setDailySchedule(dailyTime);
        setWeeklySchedule(weeklyTime);
      }

    /**
     * Sets the millisecond value representing the weekly transfer schedule.
     */
    public void setWeeklySchedule(long weeklyTime)
      {
        this.m_WeeklyTime = weeklyTime;
      }

    /**
     * Sets the millisecond value representing the daily transfer schedule.
     */
    public void setDailySchedule(long dailyTime)
      {
        this.m_DailyTime = dailyTime;
      }

    /**
     * Retrieves the weekly transfer schedule.
     * 
     * @return weekly transfer schedule in the form of millisecond time value that has passed from the beginning of the week.
     */
    public long getWeeklySchedule()
      {
        return m_WeeklyTime;
      }

    /**
     * Retrieves the daily transfer schedule.
     * 
     * @return daily transfer schedule in the form of millisecond time value that has passed from the beginning of the day.
     */
    public long getDailySchedule()
      {
        return m_DailyTime;
      }

    /**
     * Creates a shallow copy of the scheduling object.
     */
    @Override
    public Object clone() throws CloneNotSupportedException
      {
        return super.clone();
      }

    /**
     * Returns a version of the class instance.
     */
    public int getVersion()
      {
        return m_Version;
      }

    @Override
    public int hashCode()
      {
        String uniqueIDString = String.valueOf(this.getDailySchedule()) + String.valueOf(this.getWeeklySchedule());
        return uniqueIDString.hashCode();
      }

    /**
     * Calculates equality of this instance with another object.
     * 
     * @param object
     *          the object to compare to.
     * @return <code>true</code> if both object are not null and are both instances of <code>ASUPScheduleData</code>, with the same field values;
     *         <code>false</code> otherwise.
     */
    @Override
    public boolean equals(Object object)
      {
        if ((object == null) || !(object instanceof ASUPScheduleData))
          {
            return false;
          }
        else
          {
            if (this == object)
              {
                return true;
              }
            else
              {
                ASUPScheduleData asupScheduleDataObject = (ASUPScheduleData) object;

                boolean isEqual = true;
                // check if the daily autosupport transfer times are equal
                isEqual = isEqual && (asupScheduleDataObject.getDailySchedule() == this.getDailySchedule());
                // check if weekly autosupport transfer times are equal
                isEqual = isEqual && (asupScheduleDataObject.getWeeklySchedule() == this.getWeeklySchedule());

                return isEqual;
              }
          }
      }

    /**
     * Method defined in java.io.Serializable.
     */
    private void writeObject(ObjectOutputStream objectOutStream) throws IOException
      {
        objectOutStream.defaultWriteObject();

        objectOutStream.writeInt(getVersion());
        objectOutStream.writeLong(this.getDailySchedule());
        objectOutStream.writeLong(this.getWeeklySchedule());
      }

    /**
     * Method defined in java.io.Serializable.
     */
    private void readObject(ObjectInputStream objectInStream) throws ClassNotFoundException, IOException
      {
        objectInStream.defaultReadObject();
        // read version number
        m_Version = objectInStream.readInt();
        if (this.getVersion() == 1)
          {
            this.setDailySchedule(objectInStream.readLong());
            this.setWeeklySchedule(objectInStream.readLong());
          }
      }
  }
