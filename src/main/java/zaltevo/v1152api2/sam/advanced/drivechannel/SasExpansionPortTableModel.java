/*
 * Table model that shows one row per ExpansionPortWrapper, with five text columns: port name,
 * status, maximum rate, current rate and link status. The headings are loaded once from resources
 * into a static array that sets both the column count and the column names. getColumnAt maps each
 * column index to one wrapper getter.
 */
package zaltevo.v1152api2.sam.advanced.drivechannel;

import zaltevo.trace.Trace;
import zaltevo.v1152api2.shared.AbstractObjectsTableModel;

import java.util.Arrays;
import java.util.logging.Level;

public class SasExpansionPortTableModel extends AbstractObjectsTableModel<ExpansionPortWrapper>
{
  public final static int COLUMN_CHANNEL = 0;
  private final static int COLUMN_STATUS = 1;
  private final static int COLUMN_MAX_RATE = 2;
  private final static int COLUMN_CURRENT_RATE = 3;
  private final static int COLUMN_LINK_STATUS = 4;

  /**
   * The array order must match the column constants, because the same index selects both the
   * heading and the value in getColumnAt.
   */
  private final static String[] m_DriveChannelColumnHeadings = new String[]
  {
      Resource.getString("COLUMN_HEADING_CHANNEL"), 
      Resource.getString("COLUMN_HEADING_STATUS"), 
      Resource.getString("COLUMN_HEADING_MAX_RATE"),
      Resource.getString("COLUMN_HEADING_CURRENT_RATE"),
      Resource.getString("COLUMN_HEADING_LINK_STATUS") 
  };

  public SasExpansionPortTableModel()
  {
      setColumnNames(Arrays.asList(m_DriveChannelColumnHeadings));
  }

  public int getColumnCount()
  {
    return m_DriveChannelColumnHeadings.length;
  }

  /**
   * There is no bounds check, so an index outside 0 to 4 throws ArrayIndexOutOfBoundsException.
   */
  public String getColumnName(int index)
  {
    return m_DriveChannelColumnHeadings[index];
  }
  
  /**
   * For example, column 2 calls getMaxInterfaceSpeedString. An index such as 7 logs a warning
   * giving max=4 and returns null for that cell.
   */
  protected Object getColumnAt(ExpansionPortWrapper expansionPortWrapper, int columnNumber)
  {
      Object colObj;
      switch(columnNumber)
      {
          case COLUMN_CHANNEL:
        	  colObj = expansionPortWrapper.getExpansionPortNameString();
              break;

          case COLUMN_STATUS:
        	  colObj = expansionPortWrapper.getChannelStatusString();
              break;

          case COLUMN_MAX_RATE:
        	  colObj = expansionPortWrapper.getMaxInterfaceSpeedString();
              break;

          case COLUMN_CURRENT_RATE:
        	  colObj = expansionPortWrapper.getCurrentInterfaceSpeedString();
              break;

          case COLUMN_LINK_STATUS:
        	  colObj = expansionPortWrapper.getLinkStatusString();
              break;

          default:
        	  colObj = null;
        	  Trace.getComponent(8).println(Level.WARNING,
                    "SasExpansionPortTableModel.getColumnAt - trying to get a column outside range: col=" 
                  + columnNumber + " max=" + (getColumnCount() - 1));
        	  break;
      }
      return colObj;
  }

  /**
   * Every column reports String because every getter used returns a String; the only other value a
   * cell can hold is null.
   */
  public Class<?> getColumnClass(int column)
  {
    return String.class;
  }
}
