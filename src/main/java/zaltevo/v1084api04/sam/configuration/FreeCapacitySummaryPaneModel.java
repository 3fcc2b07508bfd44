package zaltevo.v1084api04.sam.configuration;

import zaltevo.v1084api04.sam.jal.FreeExtentInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.DisplayCapacity;
import zaltevo.v1084api04.shared.AbstractObjectsTableModel;
import zaltevo.v1084api04.shared.ObjectJTable;
import zaltevo.v1084api04.shared.table.Capacity;
import zaltevo.v1084api04.shared.task.Task;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

/**
 * This class provides a panel containing a summary of all of the free extent objects in the storage array to the user.
 */
public class FreeCapacitySummaryPaneModel implements OrganizerNodeSummaryPaneModel
{
    private StorageArrayFacade m_Facade;

    private AbstractObjectsTableModel<FreeExtentInfo> m_FreeExtentTableModel;

    private List<FreeExtentInfo> m_FreeExtents;

    /**
     * Creates a FreeCapacitySummaryPaneModel object.
     *
     * @param facade the incoming StorageArrayFacade associated with this StorageArray
     */
    public FreeCapacitySummaryPaneModel(StorageArrayFacade facade)
    {
        m_Facade = facade;
        m_FreeExtentTableModel = new FreeExtentTableModel();
    }

    public String[] fetchSummaryStrings()
    {
        return fetchSummaryData(m_FreeExtents);
    }

    /**
     * Returns an array of strings that contain the total number of free extent objects in the storage array, along
     * with their overall capacity.
     *
     * @param freeExtents the incoming List of FreeExtentInfo objects that belong to this storage array
     *
     * @return an array of summary text strings to be displayed in the summary pane's information text area
     */
    public static String[] fetchSummaryData(List<FreeExtentInfo> freeExtents)
    {
        String[] results = new String[4];

        long totalFreeExtentCapacity = 0;

        for(FreeExtentInfo freeExtentInfo : freeExtents)
        {
            totalFreeExtentCapacity += freeExtentInfo.getRawCapacity();
        }

        results[0] = MessageFormat.format(Resource.getString("TOTAL_FREE_EXTENT"), freeExtents.size());

        results[1] = MessageFormat.format(Resource.getString("TOTAL_FREE_EXTENT_CAPACITY"), DisplayCapacity.format(totalFreeExtentCapacity, true));

        return results;
    }

    public ImageIcon getInfoPanelIcon()
    {
        return Resource.getIcon("ICON_FREE_CAPACITY_LARGE");
    }

    /**
     * Returns the title component of Free Extent summary pane
     *
     * @return the title component of Free Extent summary pane
     */
    public JComponent getTitleComponent()
    {
        return null;      
    }

    /**
     * Returns the string to be used as the title for the table display area.
     *
     * @return the string to be used as the table area title
     */
    public String getTableTitle()
    {
        return Resource.getString("FREE_EXTENTS_INFO_TABLE_TITLE");
    }

    public void setModelAndCustomizeTable(ObjectJTable table)
    {
        table.setModel(m_FreeExtentTableModel);
        table.setAutoCreateRowSorter(true);
    }

    public void refreshData()
    {
        m_FreeExtents = Arrays.asList(m_Facade.getStorageArrayInfo().getFreeExtentInfos());
        m_FreeExtentTableModel.setObjectList(m_FreeExtents);
    }

    public char getTableTitleMnemonic()
    {
        return Resource.getChar("FREE_EXTENTS_TABLE_MNEMONIC");
    }

    public Task getRefreshTask()
    {
        return null;
    }

    /**
     * This table keeps track of all of the FreeExtentInfo objects in the storage array.
     *
     * @see AbstractObjectsTableModel
     */
    public static class FreeExtentTableModel extends AbstractObjectsTableModel<FreeExtentInfo>
    {
        private static final int FREE_EXTENT_CAPACITY = 0;

        private static final int FREE_EXTENT_SOURCE = 1;

        /**
         * Creates a new FreeExtentTableModel object and establishes the columns in this table.
         */
        public FreeExtentTableModel()
        {
            ArrayList<String> columnNames = new ArrayList<String>();

            columnNames.add(Resource.getString("FREE_EXTENT_CAPACITY"));
            columnNames.add(Resource.getString("FREE_EXTENT_SOURCE"));

            setColumnNames(columnNames);
        }

        /**
         * Returns the class of the values displayed in the given column.
         *
         * @return The class of the column's values.
         */
        @Override
        public Class<?> getColumnClass(int column)
        {
            Class result;

            switch(column)
            {
                case FREE_EXTENT_CAPACITY:
                    result = Capacity.class;
                    break;
                
                case FREE_EXTENT_SOURCE:
                    result = String.class;
                    break;

                default:
                    assert false : column;
                    result = String.class;
                    break;
            }

            return result;
        }

        /**
         * Returns the value for the cell at columnIndex in the row of the given object.
         *
         * @param rowObject The object associated with the row being displayed
         * @param columnIndex The column being displayed
         *
         * @return The value being displayed at the <I>columnIndex</I> cell of the row
         */
        @Override
        public Object getColumnAt(FreeExtentInfo rowObject, int columnIndex)
        {
            Object result;

            switch(columnIndex)
            {
                case FREE_EXTENT_CAPACITY:
                    result = new Capacity(rowObject.getRawCapacity());
                    break;
                    
                case FREE_EXTENT_SOURCE:
                    result = MessageFormat.format(Resource.getString("VOLUME_GROUP"), rowObject.getVolumeGroupInfo().getUserAssignedLabel());
                    break;

                default:
                    assert false : columnIndex;
                    result = "";
                    break;
            }

            return result;
        }
    }
}
