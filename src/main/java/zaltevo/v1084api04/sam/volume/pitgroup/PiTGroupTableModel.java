/*
 * Table model that shows one row per snapshot group across five columns: name, snapshot count,
 * limit, repository capacity and available capacity. getColumnAt picks the value for a column from
 * the group object. Available capacity instead comes from a separate list that setObjectList
 * supplies alongside the groups, matched by position. getColumnClass reports the column types so
 * the table can choose renderers for the capacity objects.
 */
package zaltevo.v1084api04.sam.volume.pitgroup;

import zaltevo.v1084api04.sam.jal.PITGroupInfo;
import zaltevo.v1084api04.shared.AbstractObjectsTableModel;
import zaltevo.v1084api04.shared.table.AvailableCapacity;
import zaltevo.v1084api04.shared.table.Capacity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A table model that provides values for the snapshot group table.
 */
public class PiTGroupTableModel extends AbstractObjectsTableModel<PITGroupInfo>
{
    /**
     * These indices must match the order in which the constructor adds the header names.
     */
    private static final int COLUMN_PG_NAME = 0;
    private static final int COLUMN_NO_OF_PITS = 1;
    private static final int COLUMN_PIT_LIMIT = 2;
    private static final int COLUMN_REPO_CAPACITY = 3;
    private static final int COLUMN_REPO_AVAIL_CAPACITY = 4;

    /**
     * Parallel to the object list: entry i holds the available capacity of group i.
     */
    private List<Long> m_availableCapacityList = new ArrayList<Long>();
    
	
    /**
     * Constructs the model and sets its column names.
     */
    public PiTGroupTableModel()
    {
	    List<String> colNames = new ArrayList<String>();
    	colNames.add(Resource.getString("PG_TABLE_NAME_HEADER"));
    	colNames.add(Resource.getString("PG_TABLE_PITS_HEADER"));
    	colNames.add(Resource.getString("PG_TABLE_PITLIMIT_HEADER"));
    	colNames.add(Resource.getString("PG_TABLE_TABLE_REPO_CAP_HEADER"));
    	colNames.add(Resource.getString("PG_TABLE_TABLE_REPO_AVAIL_CAP_HEADER"));


    	setColumnNames(colNames);
	}

    /**
     * Both lists must be in the same order, because values are matched by index.
     */
    protected  void setObjectList(List<PITGroupInfo> snapshotGroups,List<Long> availableCapacityList)
    {
        super.setObjectList(snapshotGroups);
         m_availableCapacityList =  availableCapacityList;
     }
	
	protected Object getColumnAt(PITGroupInfo snapshotGroup, int col)
	{
        Object columnValue = null;
        switch(col)
        {
            case COLUMN_PG_NAME:
                columnValue = snapshotGroup.getUserAssignedLabel();
                break;
            case COLUMN_NO_OF_PITS:
                columnValue = snapshotGroup.getAssociatedPITInfos().length;
                break;
            case COLUMN_PIT_LIMIT:
                columnValue = snapshotGroup.getAutoDeleteLimit();
                break;
            case COLUMN_REPO_CAPACITY:
                columnValue = new Capacity(snapshotGroup.getTotalRepositoryCapacity().longValue());
                break;
            case COLUMN_REPO_AVAIL_CAPACITY:


                  // Finds the group's position in the object list by equals; indexOf returns the
                  // first equal element. If the capacity list is too short, the value stays null.
                  for(Iterator i = getObjectList().iterator();i.hasNext();)
                  {

                    PITGroupInfo team = (PITGroupInfo)i.next();

                    if(team.equals(snapshotGroup))
                    {

                        int index  = getObjectList().indexOf(team);

                       if(index != -1 && index<m_availableCapacityList.size())
                       {

                           columnValue = new AvailableCapacity(m_availableCapacityList.get(getObjectList().indexOf(team)).longValue(),snapshotGroup.getTotalRepositoryCapacity().longValue());
                       }
                   }
               }


                 break;
            default :
                // An unknown column fails the assertion when assertions are enabled, and otherwise
                // yields an empty string.
                assert false : col;
               columnValue = "";
        }
        // Any null value, such as a missing available capacity or a null label, is replaced by
        // AvailableCapacity(1, 1).
        if(columnValue == null){
            columnValue = new AvailableCapacity(1L,1L);
        }


        return columnValue;
	}

    /**
     * The name column, and any index not listed here, reports String.
     */
    public Class<?> getColumnClass(int columnIndex)
    {
        if (columnIndex == COLUMN_NO_OF_PITS)
            return Integer.class;
        else if (columnIndex == COLUMN_PIT_LIMIT)
            return Integer.class;
        else if (columnIndex == COLUMN_REPO_CAPACITY)
            return Capacity.class;
        else if (columnIndex == COLUMN_REPO_AVAIL_CAPACITY)
            return AvailableCapacity.class;
        else
            return String.class;
    }
}
