package zaltevo.dmv.phonehome;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * The <b>ASUPGlobalScheduleSettings</b> class holds the global ASUP schedule settings.
 */
public class ASUPGlobalScheduleSettings implements Serializable, Cloneable
{
  private static final long serialVersionUID = 1L;
  
  // The serialization history is as follows:
  // Version 1: Current
  
  // Version or serialization history could be maintained to accommodate changes down the line. For example adding /
  // Removing attributes, changing attribute data types, etc
  private int m_Version = 1;
  
  // Daily minimum time.
  private long m_DayMinTime;
  // Daily maximum time.
  private long m_DayMaxTime;
  // Weekly minimum time.
  private long m_WeeklyDayMinTime;
  // Weekly maximum time.
  private long m_WeeklyDayMaxTime;

  /**
   * A set of constants that indicate days of a week, example, Sunday, Monday etc. 
   */
  private Set<Integer> m_DaysOfWeek = new HashSet<Integer>();
  
  /**
   * Gets the daily minimum time.
   * 
   * @return the daily minimum time.
   */
  public long getDailyMinTime()
  {
    return m_DayMinTime;
  }

  /**
   * Sets the daily minimum time.
   * 
   * @param dailyMinTime the daily minimum time to set.
   */
  public void setDailyMinTime(long dailyMinTime)
  {
    this.m_DayMinTime = dailyMinTime;
  }

  /**
   * Gets the daily maximum time.
   * 
   * @return the daily maximum time.
   */
  public long getDailyMaxTime()
  {
    return m_DayMaxTime;
  }

  /**
   * Sets the daily maximum time.
   * 
   * @param dailyMaxTime the daily maximum time to set.
   */
  public void setDailyMaxTime(long dailyMaxTime)
  {
    this.m_DayMaxTime = dailyMaxTime;
  }

  /**
   * Gets the weekly minimum time.
   * 
   * @return the weekly minimum time .
   */
  public long getWeeklyMinTime()
  {
    return m_WeeklyDayMinTime;
  }

  /**
   * Sets the weekly minimum time.
   * 
   * @param weeklyMinTime the weekly minimum time to set.
   */
  public void setWeeklyMinTime(long weeklyMinTime)
  {
    this.m_WeeklyDayMinTime = weeklyMinTime;
  }

  /**
   * Gets the weekly maximum time.
   * 
   * @return the weekly maximum time.
   */
  public long getWeeklyMaxTime()
  {
    return m_WeeklyDayMaxTime;
  }

  /**
   * Sets the weekly maximum time.
   * 
   * @param weeklyMaxTime the weekly maximum time to set.
   */
  public void setWeeklyMaxTime(long weeklyMaxTime)
  {
    this.m_WeeklyDayMaxTime = weeklyMaxTime;
  }

  /**
   * Gets a set containing the days of a week that the global settings are configured for, example, Monday or Saturday
   * etc.
   * 
   * @return A set containing the days of a week that a global schedule is configured for.
   */
  public Set<Integer> getDaysOfWeek()
  {
    return m_DaysOfWeek;
  }

  /**
   * Sets the days of a week for which the global schedule is applicable. 
   * 
   * @param daysOfWeek the set of counting numbers representing the days of a week that the global schedules are applicable to.
   */
  public void setDaysOfWeek(Set<Integer> daysOfWeek)
  {
    this.m_DaysOfWeek = daysOfWeek;
  }
  
  /**
   * Clones the instance.
   * 
   * @return the cloned instance.
   * @throws CloneNotSupportedException 
   */
  public Object clone() throws CloneNotSupportedException
  {
    return super.clone();
  }
  
  /**
   * Gets the version of the schedule settings.
   * 
   * @return the version.
   */
  public int getVersion()
  {
    return m_Version;
  }
  
  public int hashCode()
  {
    // Get a string which represents the unique identity of this object and get the hashcode.
    String uniqueIDString = String.valueOf(this.getDailyMinTime()) + 
      String.valueOf(this.getDailyMaxTime()) + String.valueOf(this.getWeeklyMinTime()) + 
      String.valueOf(this.getWeeklyMaxTime()) + this.getDaysOfWeek().toString();
    return uniqueIDString.hashCode();
  }
  
  /**
   * Determines if the specified object is equal to this instance.
   * 
   * @param object the object to compare to this instance.
   * @return true if the object is the same as this instance; false otherwise.
   */
  public boolean equals(Object object)
  {
    if((object != null) && (object instanceof ASUPGlobalScheduleSettings))
    {
      if(this == object )
      {
        return true;
      }
      ASUPGlobalScheduleSettings gloablScheduleDataObject = (ASUPGlobalScheduleSettings)object;
      
      boolean isEqual = true;
      isEqual = isEqual && (gloablScheduleDataObject.getDailyMinTime() == this.getDailyMinTime());
      isEqual = isEqual && (gloablScheduleDataObject.getDailyMaxTime() == this.getDailyMaxTime());
      isEqual = isEqual && (gloablScheduleDataObject.getWeeklyMinTime() == this.getWeeklyMinTime());
      isEqual = isEqual && (gloablScheduleDataObject.getWeeklyMaxTime() == this.getWeeklyMaxTime());
      isEqual = isEqual && ((gloablScheduleDataObject.getDaysOfWeek().containsAll(this.getDaysOfWeek())) && 
        this.getDaysOfWeek().containsAll(gloablScheduleDataObject.getDaysOfWeek()));
      return isEqual;
    }
    return false;
  }

  private void writeObject(ObjectOutputStream objectOutStream) throws IOException
  {
    objectOutStream.defaultWriteObject();

    objectOutStream.writeInt(this.getVersion());
    objectOutStream.writeLong(this.getDailyMinTime());
    objectOutStream.writeLong(this.getDailyMaxTime());
    objectOutStream.writeLong(this.getWeeklyMinTime());
    objectOutStream.writeLong(this.getWeeklyMaxTime());
    objectOutStream.writeObject(this.getDaysOfWeek());
  }

  private void readObject(ObjectInputStream objectInStream) throws ClassNotFoundException, IOException
  {
    objectInStream.defaultReadObject();
    m_Version = objectInStream.readInt();
    if(this.getVersion() == 1)
    {
      this.setDailyMinTime(objectInStream.readLong());
      this.setDailyMaxTime(objectInStream.readLong());
      this.setWeeklyMinTime(objectInStream.readLong());
      this.setWeeklyMaxTime(objectInStream.readLong());
      this.setDaysOfWeek((Set<Integer>)objectInStream.readObject());
    }
  }
}
