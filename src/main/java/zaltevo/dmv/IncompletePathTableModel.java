package zaltevo.dmv;

import zaltevo.dmv.internal.SAPathInfo;
import zaltevo.trace.Trace;

import java.net.InetAddress;
import java.text.ChoiceFormat;

import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;

public class IncompletePathTableModel extends AbstractTableModel
{
  /*---------------------------------*/
  /*           CONSTANTS             */
  /*---------------------------------*/
  public final static int MAX_COLUMNS      = 3;
  public final static int SERVER_COLUMN    = 0;
  public final static int STORAGE_ARRAY_COLUMN    = 1;
  public final static int LOCATION_COLUMN  = 2;

  /*---------------------------------*/
  /*          VARIABLES              */
  /*---------------------------------*/
  private SAPathInfo m_SaPathInfo[];



  public IncompletePathTableModel (SAPathInfo saPathInfo[] )
  {
    m_SaPathInfo = saPathInfo;
  }

  /**
   * getRowCount
   *
   * Returns the current row count - must be implemented for parent.
   *
   */
  public int getRowCount()
  {
    if (m_SaPathInfo != null)
      return m_SaPathInfo.length;
    else
      return 0;
  }

  public int getColumnCount()
  {
    return MAX_COLUMNS;
  }

  public boolean isCellEditable( int rowIndex, int columnIndex )
  {
    return false;
  }

  public void setValueAt( Object aValue, int row, int column )
  {
    // Cells are read-only
  }

  /**
   * getValueAt
   *
   * Returns the value of data from the row based on the column number.
   * We won't use names for determining the value of a cell (too slow)
   *
   */
  public Object getValueAt( int row, int column )
  {
    double[] limits = { 1, 2 };
    String[] slot = { "A", "B" };

    // safety check
    if ( m_SaPathInfo == null || ( row < 0 ) || ( row >= m_SaPathInfo.length))
      return null;

    SAPathInfo theArrayRec = m_SaPathInfo[row];

    // The value to return
    String value = null;

    // Check the column
    InetAddress ip = theArrayRec.getIpAddress();
    switch( column )
    {
      case SERVER_COLUMN:
        if (ip == null)
          value = new String( SalsaResource.getString(
                                        "LABEL_UNKNOWN_SERVER_NAME" ));
        else 
        value = theArrayRec.getHostName();
        break;

      case STORAGE_ARRAY_COLUMN:
        value = new String(theArrayRec.getSAName() );
        break;

      case LOCATION_COLUMN:
        if (ip == null)
          value = new String( SalsaResource.getString(
                                     "LABEL_UNKNOWN_CONTROLLER_LOCATION" ));
        else
        {
          ChoiceFormat form = new ChoiceFormat (limits, slot);
          value = SalsaResource.getString(
                    "LABEL_CONTROLLER_LOCATION_BASE" ) +
                    form.format(theArrayRec.getSlot());
        }
        break;

      default:
        Trace.println (79,"Error in reading value for table cell, default used.");
        value = SalsaResource.getString(
                                         "LABEL_INVALID_PATH_FIELD");
    }
    return value;
  }

  /**
   * getColumnName
   *
   * Returns the text of the column header based on the column number.
   *
   */
  public String getColumnName( int column )
  {
    switch ( column )
    {
      case SERVER_COLUMN:
        return SalsaResource.getString(   "COLUMN_HEADING_HOST_NAME_IP_ADDRESS" );

      case STORAGE_ARRAY_COLUMN:
        return SalsaResource.getString(   "COLUMN_HEADING_STORAGE_ARRAY" );

      case LOCATION_COLUMN:
        return SalsaResource.getString(   "COLUMN_HEADING_LOCATION" );
    }
    return SalsaResource.getString(   "COLUMN_HEADING_ERROR" ); // default
  }

  public Class getColumnClass(int columnIndex)
  {
    // Entire table is strings
    return String.class;
  }

  public void addTableModelListener(TableModelListener l)
  {
    // Listeners are not supported
  }

  public void removeTableModelListener(TableModelListener l)
  {
    // Listeners are not supported
  }
}
