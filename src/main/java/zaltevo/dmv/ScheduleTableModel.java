/*
 * Supplies a table model whose rows are domain nodes and whose three columns show each node's name
 * and its daily and weekly schedule times as text. Cell values come from getColumnAt, which
 * fetches schedule data for each cell through the shared schedule utilities and falls back to a
 * localized not-available string.
 */
package zaltevo.dmv;

import zaltevo.dmv.internal.DomainNode;
import zaltevo.dmv.internal.SADeviceNode;
import zaltevo.shared.ASUPScheduleData;
import zaltevo.shared.ASUPScheduleUtilities;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;

/**
 Get the table model for the ASUP Schedule table.
 **/
class ScheduleTableModel extends AbstractObjectsTableModel<DomainNode>
{
      /**
       * Column indexes match the order of the headers in m_Headers, so changing one means
       * reordering the other.
       */
      public static final int COLUMN_NAME=0;
      public static final int COLUMN_DAILY_SCHEDULE=1;
      public static final int COLUMN_WEEKY_SCHEDULE=2;

      private final String[] m_Headers={Resource.getString("AUTO_SUPPORT_COLUMN_NAME"),
         Resource.getString("AUTO_SUPPORT_COLUMN_DAILY"),
         Resource.getString("AUTO_SUPPORT_COLUMN_WEEKLY")};

      @Override
      public Object getColumnAt(DomainNode tableEntry, int columnNumber)
      {
         // Starts as the not-available text, so a null name or null schedule data leaves that
         // fallback in the cell.
         Object value=Resource.getString("NOT_AVAILABLE");
         ASUPScheduleData scheduleData=null;

         switch(columnNumber)
         {
            case COLUMN_NAME:
            {
               if(null != tableEntry.getName( ))
               {
                  value=tableEntry.getName( );
               }
            }
               break;
            case COLUMN_DAILY_SCHEDULE:
            {
               // Schedule data is fetched again for every schedule cell rather than cached per
               // row.
               scheduleData=getScheduleData(tableEntry);
               if(null != scheduleData)
               {
                  value=ASUPScheduleUtilities.getDailyScheduleTime(scheduleData);
               }
            }
               break;
            case COLUMN_WEEKY_SCHEDULE:
            {
               scheduleData=getScheduleData(tableEntry);
               if(null != scheduleData)
               {
                  value=ASUPScheduleUtilities.getWeeklyScheduleTime(scheduleData);
               }
            }
               break;
            default:
               value=Resource.getString("NOT_AVAILABLE");
               break;
         }
         return value;
      }

      @Override
      public int getColumnCount()
      {
         // Three headers give three columns, so getColumnName throws for any index outside 0 to 2.
         return m_Headers.length;
      }

      @Override
      public Class< ? > getColumnClass(int column)
      {
         return String.class;
      }

      @Override
      public String getColumnName(int column)
      {
         return m_Headers[column];
      }

      /**
       * Retrieves the ASUPScheduleData for the provided device.
       *
       * @param tableEntry input DomainNode
       */
      private ASUPScheduleData getScheduleData(DomainNode tableEntry)
      {
         // Rows reaching the schedule columns must be SADeviceNode instances, or this cast throws
         // ClassCastException.
         SADeviceNode node=(SADeviceNode)tableEntry;
         return ASUPScheduleUtilities.getASUPSchedule(node);
      }
}
