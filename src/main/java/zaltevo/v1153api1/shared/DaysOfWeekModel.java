package zaltevo.v1153api1.shared;

import java.util.Calendar;

import javax.swing.DefaultComboBoxModel;

/**
 * This class is used to populate a JComboBox with the names of the days
 * of the week, starting with the calendar's first day of the week.
 *
 */
public class DaysOfWeekModel extends DefaultComboBoxModel
{

    /**
     * Constructor
     */
    public DaysOfWeekModel()
    {
        super();
        
        int dayOfWeek = Calendar.getInstance().getFirstDayOfWeek();
        for (int i=0; i<7; i++)
        {
            addElement(DaysOfWeek.getDayOfWeek(dayOfWeek));
            dayOfWeek = dayOfWeek == Calendar.SATURDAY ? Calendar.SUNDAY : dayOfWeek+1;
        }
    }
    
    
}
