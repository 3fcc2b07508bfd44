package zaltevo.v1084api04.sam.volume.pitgroup;

import zaltevo.v1084api04.sam.jal.PITInfo;
import zaltevo.v1084api04.shared.AbstractObjectsTableModel;
import zaltevo.v1084api04.shared.table.Timestamp;

import java.util.ArrayList;
import java.util.List;

/**
 * Table model that provides the values for the PiT Image table.
 */
public class PiTImageTableModel extends AbstractObjectsTableModel<PITInfo>
{
    static final int COLUMN_PIT_TIMESTAMP = 0;
    static final int COLUMN_PIT_STATUS = 1;
	private static final int COLUMN_PITGROUP_NAME = 2;


	/**
     * Constructs a new <code>PiTImageTableModel</code> with the snapshot images
     * that are shown.
     * The column names displayed are also set.
     * @param images the collection of snapshot images that are displayed in the table.
     */
    public PiTImageTableModel(List<PITInfo> images)
    {
	    List<String> colNames = new ArrayList<String>();
	    colNames.add(Resource.getString("PIT_TABLE_TIME_HEADER"));
	    colNames.add(Resource.getString("PIT_TABLE_STATUS_HEADER"));
	    colNames.add(Resource.getString("PIT_TABLE_PGNAME_HEADER"));

	    setColumnNames(colNames);
        setObjectList(images);
    }


    /**
     * Called by the table to get the value for a particular cell in the table.
     */
    protected Object getColumnAt(PITInfo pit, int col)
    {
        Object columnValue = null;
        switch(col)
        {
            case COLUMN_PIT_TIMESTAMP:
                columnValue = pit != null ? new Timestamp(pit.getPitTimestamp()) : "";
                break;
            case COLUMN_PIT_STATUS:
                columnValue = pit != null ? pit.getStatusString() : "";
                break;
	    case COLUMN_PITGROUP_NAME:
                columnValue = pit != null ? pit.getPITGroupInfo().getUserAssignedLabel() : "";
                break;
            default:
                columnValue = "";
        }
        return columnValue;
    }


    /**
     * Returns the class of all values for a particular column.
     * <p>{@code String.class} is returned for any index that does not
     * have a specialised class.</p>
     *
     * @param columnIndex the index to the column for which a type is requested.
     * @return either {@code Timestamp.class} or {@code String.class}
     * depending on the given index.
     */
    public Class<?> getColumnClass(int columnIndex)
    {
        if (columnIndex == COLUMN_PIT_TIMESTAMP)
        {
            return Timestamp.class;
        }
        else
        {
            return String.class;
        }
    }

}
