/*
 * Supplies a table model for a list of PiT groups, one row per PITGroupInfo with five columns:
 * name, PiT count, PiT limit, repository capacity and available capacity. Available capacity comes
 * from a separate list of Longs, matched to each group by its position in the object list, and
 * setObjectList sets both lists together. Any cell whose value resolves to null shows a
 * placeholder AvailableCapacity(1, 1).
 */
package zaltevo.v1153api1.sam.volume.pitgroup;

import zaltevo.v1153api1.sam.jal.PITGroupInfo;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.shared.table.AvailableCapacity;
import zaltevo.v1153api1.shared.table.Capacity;

import java.util.ArrayList;
import java.util.List;

public class PiTGroupTableModel extends AbstractObjectsTableModel<PITGroupInfo> {

	private static final int COLUMN_PG_NAME =0;
	private static final int COLUMN_NO_OF_PITS=1;
	private static final int COLUMN_PIT_LIMIT=2;
	private static final int COLUMN_REPO_CAPACITY=3;
	private static final int COLUMN_REPO_AVAIL_CAPACITY = 4;
	/**
	 * Entry i holds the available capacity for object i. The list is empty until setObjectList
	 * supplies one.
	 */
	private List<Long> m_availableCapacityList = new ArrayList<Long>();
	
    public PiTGroupTableModel() {
    	List<String> columnNames = new ArrayList<String>(5);
    	
    	columnNames.add(Resource.getString("PG_TABLE_NAME_HEADER"));
    	columnNames.add(Resource.getString("PG_TABLE_PITS_HEADER"));
    	columnNames.add(Resource.getString("PG_TABLE_PITLIMIT_HEADER"));
    	columnNames.add(Resource.getString("PG_TABLE_TABLE_REPO_CAP_HEADER"));
    	columnNames.add(Resource.getString("PG_TABLE_TABLE_REPO_AVAIL_CAP_HEADER"));
    	
    	setColumnNames(columnNames);
    }
    
    /**
     * Both lists must be in the same order; the capacity list is stored as given.
     */
    protected void setObjectList(List<PITGroupInfo> pitGrpInfoList, List<Long> availableCapacityList) {
    	super.setObjectList(pitGrpInfoList);
    	m_availableCapacityList = availableCapacityList;
    }

	@Override
	protected Object getColumnAt(PITGroupInfo pitGroupTableEntry,
			int columnNumber) {
		
		// A null value left by any column is replaced by the placeholder below.
		Object value = null;
		
        switch (columnNumber) {
            case COLUMN_PG_NAME:
                value = pitGroupTableEntry.getUserAssignedLabel();
                break;

			case COLUMN_NO_OF_PITS:
				value = pitGroupTableEntry.getAssociatedPITInfos().length;
				break;
				
			case COLUMN_PIT_LIMIT:
				value = pitGroupTableEntry.getAutoDeleteLimit();
				break;
					
			case COLUMN_REPO_CAPACITY:
				value = new Capacity(pitGroupTableEntry.getTotalRepositoryCapacity()
						.longValue());
				break;
	                
			case COLUMN_REPO_AVAIL_CAPACITY:
				// Looks up the row's position by equality. If the capacity list is shorter, rows
				// past its end get no value: for example, with three groups and two capacities,
				// the third row falls back to the placeholder.
				for (PITGroupInfo pitGrpInfo : getObjectList()) {
					if (pitGrpInfo.equals(pitGroupTableEntry)) {
						if (getObjectList().indexOf(pitGrpInfo) != -1
								&& getObjectList().indexOf(pitGrpInfo) < m_availableCapacityList
										.size()) {

							value = new AvailableCapacity(m_availableCapacityList.get(
									getObjectList().indexOf(pitGrpInfo))
									.longValue(), pitGroupTableEntry.getTotalRepositoryCapacity()
									.longValue());
						}
					}
				}
				break;
                
			default:
				assert false : columnNumber;
				value = "";
				break;
		}
        
		// Covers a missing capacity and also a null label in the name column.
		if (value == null) {
			value = new AvailableCapacity(1L, 1L);
		}
		
		return value;
	}  
	
    /**
     * The name column and any unknown column report String.
     */
    @Override
    public Class<?> getColumnClass(int column) {

        if (column == COLUMN_NO_OF_PITS) {
            return Integer.class; 
        }
        if (column == COLUMN_PIT_LIMIT) {
            return Integer.class;
        }
		if (column == COLUMN_REPO_CAPACITY) {
			return Capacity.class;
		}	
		if (column == COLUMN_REPO_AVAIL_CAPACITY) {
			return AvailableCapacity.class;
		}		

        return String.class;
    }

}
