package zaltevo.v1153api1.shared;

import java.util.Calendar;

/**
 * The days of the week, each with its {@link Calendar} day value (Sunday is
 * {@link Calendar#SUNDAY}). The text of a day is its name ("Monday"), as shown in the day
 * combo boxes ({@link DaysOfWeekModel}) and as written in scripts.
 */
public enum DaysOfWeek
{
    SUNDAY(Calendar.SUNDAY, "Sunday"),
    MONDAY(Calendar.MONDAY, "Monday"),
    TUESDAY(Calendar.TUESDAY, "Tuesday"),
    WEDNESDAY(Calendar.WEDNESDAY, "Wednesday"),
    THURSDAY(Calendar.THURSDAY, "Thursday"),
    FRIDAY(Calendar.FRIDAY, "Friday"),
    SATURDAY(Calendar.SATURDAY, "Saturday");

    /** The calendar value of the day. */
    private final int m_DayValue;

    /** The name of the day. */
    private final String m_Name;

    private DaysOfWeek(int dayValue, String name)
    {
        m_DayValue = dayValue;
        m_Name = name;
    }

    /**
     * Gets the calendar value of this day.
     *
     * @return The {@link Calendar} day of week value, from {@link Calendar#SUNDAY} to
     *          {@link Calendar#SATURDAY}.
     */
    public int getDayValue()
    {
        return m_DayValue;
    }

    /**
     * Gets the day with a calendar value.
     *
     * @param dayValue A {@link Calendar} day of week value.
     * @return The day, or <code>null</code> if the value is no day of the week.
     */
    public static DaysOfWeek getDayOfWeek(int dayValue)
    {
        for (DaysOfWeek day : values())
        {
            if (day.m_DayValue == dayValue)
            {
                return day;
            }
        }
        return null;
    }

    /**
     * Gets the name of the day.
     *
     * @return The name, for example "Monday".
     */
    @Override
    public String toString()
    {
        return m_Name;
    }
}
