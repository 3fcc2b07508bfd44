/*
 * Table model listing consistency group PIT entries in three columns (timestamp, status and
 * creation method), taking the timestamp and creation method from each entry's first associated
 * PIT.
 */
package zaltevo.v1084api04.sam.configuration;

import zaltevo.v1084api04.sam.jal.ConsistencyGroupPITInfo;
import zaltevo.v1084api04.sam.jal.PITInfo;
import zaltevo.v1084api04.shared.AbstractObjectsTableModel;
import zaltevo.v1084api04.shared.table.Timestamp;

import java.util.ArrayList;
import java.util.List;

public class CGPitTableModel extends AbstractObjectsTableModel<ConsistencyGroupPITInfo>
{
	public static final int TIMESTAMP_COLUMN = 0;
	public static final int STATUS_COLUMN = 1;
	public static final int CREATION_COLUMN = 2;

	public CGPitTableModel(List<ConsistencyGroupPITInfo> objectList)
	{			  
		 List<String> columns = new ArrayList<String>();
		 columns.add(Resource.getString("CG_TIMESTAMP_COLUMN"));
		 columns.add(Resource.getString("CG_STATUS_COLUMN"));
		 columns.add(Resource.getString("CG_CREATION_METHOD_COLUMN"));

		 setColumnNames(columns);
		 
		 this.setObjectList(objectList);
	}

	@Override
	protected Object getColumnAt(ConsistencyGroupPITInfo object, int columnIndex)
	{
        Object returnValue = "";
        // The first associated PIT is read up front for every column. A null first entry leaves
        // the timestamp and creation method as an empty string, while an empty array throws.
        PITInfo pit = object.getAssociatedPITInfos()[0];
    	
		switch(columnIndex)
		{
			case TIMESTAMP_COLUMN:
				if(pit != null)
					returnValue = new Timestamp(pit.getPitTimestamp());
				break;
			case STATUS_COLUMN:
				returnValue = object.getStatusString();
				break;
			case CREATION_COLUMN:
				if(pit != null)
					returnValue = pit.getCreationMethodString();
				break;
		}
		return returnValue;
	}

	@Override
	public Class<?> getColumnClass(int columnIndex)
	{
			Class<?> clazz = String.class;
			
			if(columnIndex == TIMESTAMP_COLUMN)
			{
				// Only the timestamp column declares a non-String class, matching the Timestamp
				// objects that getColumnAt returns.
				clazz = Timestamp.class;
			}
			
		return clazz;
	}
}
