/*
 * Fills a combo box model with all seven days, starting at the default locale's first day of the
 * week.
 */
package zaltevo.v1084api04.shared;

import java.util.Calendar;

import javax.swing.DefaultComboBoxModel;

public class DaysOfWeekModel extends DefaultComboBoxModel
{
    public DaysOfWeekModel()
    {
       Calendar todaysCal = Calendar.getInstance();
       int firstDayOfWeek = todaysCal.getFirstDayOfWeek();
       for(int i=0; i< 7; i++)
       {
           addElement(DaysOfWeek.getDayOfWeek(firstDayOfWeek));
           // Wraps 7 back to 1, so starting at 2 yields 2,3,4,5,6,7,1.
           firstDayOfWeek = (firstDayOfWeek == 7 ? 1 : firstDayOfWeek+1);

       }
    }
}
