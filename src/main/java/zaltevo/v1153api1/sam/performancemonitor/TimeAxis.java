package zaltevo.v1153api1.sam.performancemonitor;

import java.util.Calendar;
import java.util.Date;

import org.jfree.chart.axis.DateAxis;

/**
 * Domain axis of the historical performance graphs: a date axis whose tick
 * labels carry the date only when the shown range crosses a day.
 */
public class TimeAxis
    extends DateAxis
    implements DateTimeConstants
{
    public TimeAxis()
    {
        super();
    }

    /**
     * Tells whether the two times fall on different calendar days.
     */
    public static boolean dateChange(Date start, Date end)
    {
        Calendar startCal = Calendar.getInstance();
        startCal.setTime(start);
        Calendar endCal = Calendar.getInstance();
        endCal.setTime(end);
        return startCal.get(Calendar.YEAR) != endCal.get(Calendar.YEAR)
            || startCal.get(Calendar.DAY_OF_YEAR) != endCal.get(Calendar.DAY_OF_YEAR);
    }
}
