package zaltevo.v1130api31.sam.advanced.drivechannel;

import zaltevo.trace.Trace;
import zaltevo.v1130api31.shared.AbstractObjectsTableModel;

import java.util.Arrays;
import java.util.logging.Level;

/**
 * Class to implement a table model for SAS expansion ports. The expansion ports can be internal ports that connect to
 * disk drives and external ports that connect to expansion shelves (ESMs).
 */
public class SasExpansionPortTableModel extends AbstractObjectsTableModel<ExpansionPortWrapper>
{
    // Definitions for the columns and their labels.
    public static final int COLUMN_CHANNEL = 0;
    private static final int COLUMN_STATUS = 1;
    private static final int COLUMN_MAX_RATE = 2;
    private static final int COLUMN_CURRENT_RATE = 3;
    private static final int COLUMN_LINK_STATUS = 4;

    private static final String[] m_DriveChannelColumnHeadings =
    { Resource.getString("COLUMN_HEADING_CHANNEL"), Resource.getString("COLUMN_HEADING_STATUS"), Resource.getString("COLUMN_HEADING_MAX_RATE"),
      Resource.getString("COLUMN_HEADING_CURRENT_RATE"), Resource.getString("COLUMN_HEADING_LINK_STATUS") };


    /**
     * Default constructor.
     */
    public SasExpansionPortTableModel()
    {
        super();
        setColumnNames(Arrays.asList(m_DriveChannelColumnHeadings));
    }


    /**
     * Method to get the number of columns in this model.
     *
     * @return the number of columns
     */
    public int getColumnCount()
    {
        return m_DriveChannelColumnHeadings.length;
    }


    /**
     * Method to get the name of the column at the specified index.
     *
     * @param column zero-based column index.
     * @return column name.
     */
    public String getColumnName(int column)
    {
        return m_DriveChannelColumnHeadings[column];
    }

    /**
     * Method to get the object in a specified column. JTable expects data from each row in a separate column. We have to handle getting the object and returning the right column from it.
     *
     * @param realRow      the data object.
     * @param columnNumber a zero-relative col number. the first column is numbered zero.
     * @return object in the column specified.
     */
    protected Object getColumnAt(ExpansionPortWrapper realRow, int columnNumber)
    {
        Object retObj = null;
        switch (columnNumber)
        {
            case COLUMN_CHANNEL:
                retObj = realRow.getExpansionPortNameString();
                break;

            case COLUMN_STATUS:
                retObj = realRow.getChannelStatusString();
                break;

            case COLUMN_MAX_RATE:
                retObj = realRow.getMaxInterfaceSpeedString();
                break;

            case COLUMN_CURRENT_RATE:
                retObj = realRow.getCurrentInterfaceSpeedString();
                break;

            case COLUMN_LINK_STATUS:
                retObj = realRow.getLinkStatusString();
                break;

            default:
                retObj = null;
                Trace.getComponent(8).println(Level.WARNING, "SasExpansionPortTableModel.getColumnAt - trying to get a column outside range: col=" + columnNumber + " max=" + (getColumnCount() - 1));
                break;
        }
        return retObj;
    }




    /**
     * Method to get the class type of the objects in the specified column.
     *
     * @param index zero-based column index.
     * @return {@code Class} type.
     */
    public Class<?> getColumnClass(int index)
    {
        return String.class;
    }
}
