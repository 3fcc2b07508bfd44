package zaltevo.v1153api1.sam.volume.pitgroup;

import zaltevo.v1153api1.sam.jal.PITGroupInfo;
import zaltevo.v1153api1.sam.jal.PITInfo;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.shared.table.Timestamp;

import java.util.ArrayList;
import java.util.List;

public class PiTImageTableModel extends AbstractObjectsTableModel<PITInfo>
{

    /**
     * columns for this table
     */
	static final int COLUMN_PIT_TIMESTAMP = 0;
	static final int COLUMN_PIT_STATUS = 1;
    private static final int COLUMN_PITGROUP_NAME = 2;

	
	/**
     * Table model to handle a list of PiT images within a PiTGroup.
     *   
     * @param pitInfo A list of PiT images to be displayed in a table.
     */
    public PiTImageTableModel(List<PITInfo> pitInfo) {
    	
    	List<String> columnNames = new ArrayList<String>(3);
    	columnNames.add(Resource.getString("PIT_TABLE_TIME_HEADER"));
    	columnNames.add(Resource.getString("PIT_TABLE_STATUS_HEADER"));
    	columnNames.add(Resource.getString("PIT_TABLE_PGNAME_HEADER"));
 
        setColumnNames(columnNames);
        
        setObjectList(pitInfo);
    }
    
    /**
     * Retrieve data at a given column of a given row of the table.
     *
     * @param tableEntry an object representing this row of the table. This is
     * an item in the list of objects given to this table model.
     * @param columnNumber The column number for the requested data.
     * @return The data for the columnNumber at the row specified by the
     * tableEntry.
     */
    @Override
    protected Object getColumnAt(PITInfo tableEntry, int columnNumber) {
        
    	PITInfo pitInfo = tableEntry;
    	Object displayString = "";
    	
        switch (columnNumber) {
            case COLUMN_PIT_TIMESTAMP:
                if (pitInfo != null) {
                	Timestamp date = new Timestamp(tableEntry.getPitTimestamp());
                	displayString = date;
                }
                break;
                
            case COLUMN_PIT_STATUS:
                if (pitInfo != null) {
                	displayString = pitInfo.getStatusString();
                }
                break;
                
            case COLUMN_PITGROUP_NAME:
                if (pitInfo != null) {
                	PITGroupInfo info = pitInfo.getPITGroupInfo();
                	displayString = info.getUserAssignedLabel();
                }                
                break;
                
            default:
                return "";
        }
        return displayString;
    }

    /**
     * Method that returns the class type of each of the columns in the table.
     * Depending on the return value, various functions, such as sorting, will
     * work differently.
     *
     * @param column column number to get the class for.
     * @return Class class type of the desired column.
     */
    @Override
    public Class<?> getColumnClass(int column) {

        if (column == COLUMN_PIT_TIMESTAMP) {
            return Timestamp.class;
        }

        return String.class;
    }
    

}
