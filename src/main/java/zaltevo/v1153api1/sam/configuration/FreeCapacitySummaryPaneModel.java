/*
 * Supplies the summary text, large icon, table title and row model for the free capacity node of
 * the organizer tree. refreshData reads the free extents from the storage array through the facade
 * and hands that list both to the field used for summary strings and to the nested table model. It
 * must therefore run before fetchSummaryStrings, which otherwise passes a null list. The nested
 * model turns each extent into a capacity cell and a source label, and setModelAndCustomizeTable
 * attaches that single model instance to the table.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.sam.jal.FreeExtentInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.shared.table.Capacity;
import zaltevo.v1153api1.shared.task.Task;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

/**
* This class knows how to provide the data necessary to
* fill the summary panel when the FreeCapacity
* node is selected in the organizer tree.
* It also provides the table model to be used in the
* lower table.
*/
public class FreeCapacitySummaryPaneModel implements OrganizerNodeSummaryPaneModel
{
    //=========================================================================
    // Data Members
    //-------------------------------------------------------------------------
    private StorageArrayFacade m_Facade;
    /**
     * Extents from the last refreshData call, also handed to the table model; null until
     * refreshData has run.
     */
    private List<FreeExtentInfo> m_FreeExtents;
    /**
     * Created once in the constructor and reused, so refreshData only swaps its row list while the
     * table keeps the model given to it by setModelAndCustomizeTable.
     */
    private AbstractObjectsTableModel<FreeExtentInfo> m_FreeExtentTableModel;
    
    //=========================================================================
    // Construction
    //-------------------------------------------------------------------------
    public FreeCapacitySummaryPaneModel(StorageArrayFacade facade)
    {
        m_Facade = facade;
        m_FreeExtentTableModel = new FreeExtentTableModel();
    }

    //=========================================================================
    // Implementation of OrganizerNodeSummaryPaneModel
    //-------------------------------------------------------------------------

    public String[] fetchSummaryStrings()
    {
        return fetchSummaryData(m_FreeExtents);
    }
    
    /**
     * Static and independent of instance state, it builds the same strings for any extent list.
     * Raw capacities are summed into a long, so raw capacities of 100 and 250 give 350, which
     * DisplayCapacity formats. The count is passed to MessageFormat as an Integer. An empty list
     * yields a count of 0 and a total of 0.
     */
    public static String[] fetchSummaryData(List<FreeExtentInfo> freeExtents)
    {
        long totalFreeCapacity = 0;
        String[] summaryDataStrings = new String[4];

        for (FreeExtentInfo freeExtent : freeExtents)
        {
            totalFreeCapacity += freeExtent.getRawCapacity();
        }
        
        summaryDataStrings[0] = MessageFormat.format(Resource.getString("TOTAL_FREE_EXTENT"), (Integer)freeExtents.size());
        summaryDataStrings[1] = MessageFormat.format(Resource.getString("TOTAL_FREE_EXTENT_CAPACITY"), DisplayCapacity.format(totalFreeCapacity, true));
        
        return summaryDataStrings;
    }

    public ImageIcon getInfoPanelIcon()
    {
        return Resource.getIcon("ICON_FREE_CAPACITY_LARGE");
    }
    
    public JComponent getTitleComponent()
    {
        return null;
    }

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
        // Arrays.asList wraps the array from the array info in a fixed-size list, so later code
        // cannot add or remove entries from it.
        m_FreeExtents = Arrays.asList(m_Facade.getStorageArrayInfo().getFreeExtentInfos());
        m_FreeExtentTableModel.setObjectList(m_FreeExtents);
    }    

    public char getTableTitleMnemonic()
    {
        return Resource.getChar("FREE_EXTENTS_TABLE_MNEMONIC");
    }

    /**
     * No background task is supplied; the data is pulled directly in refreshData.
     */
    public Task getRefreshTask()
    {
        return null;
    }

    //=========================================================================
    // FreeExtentTableModel
    //-------------------------------------------------------------------------
    public static class FreeExtentTableModel extends AbstractObjectsTableModel<FreeExtentInfo>
    {
        //=====================================================================
        // Data members.
        //---------------------------------------------------------------------
        private static final int FREE_EXTENT_CAPACITY = 0;
        /**
         * Column indices follow the order in which the constructor adds header names, so the two
         * must change together.
         */
        private static final int FREE_EXTENT_SOURCE = 1;

        //=====================================================================
        // Construction
        //---------------------------------------------------------------------
        public FreeExtentTableModel()
        {
            List<String> columnNames = new ArrayList<String>();

            columnNames.add(Resource.getString("FREE_EXTENT_CAPACITY"));
            columnNames.add(Resource.getString("FREE_EXTENT_SOURCE"));
            setColumnNames(columnNames);
        }
    
        //=====================================================================
        // AbstractObjectsTableModel implementation.
        //---------------------------------------------------------------------
        public Class<?> getColumnClass(int column)
        {
            Class<?> value;

            // Reporting Capacity for the capacity column lets the table treat those cells by their
            // capacity type instead of as text. An unknown column trips the assertion when
            // assertions are enabled and otherwise falls back to String.
            switch (column)
            {
                case FREE_EXTENT_CAPACITY:
                    value = Capacity.class;
                    break;
                case FREE_EXTENT_SOURCE:
                    value = String.class;
                    break;
                default:
                    assert false : column;
                    value = String.class;
            }
            return value;
        }
        
        public Object getColumnAt(FreeExtentInfo tableEntry, int column)
        {
            Object value;

            switch (column)
            {
                case FREE_EXTENT_CAPACITY:
                    // Wraps the raw capacity in a Capacity object, matching the class reported by
                    // getColumnClass for this column.
                    value = new Capacity(tableEntry.getRawCapacity());
                    break;
                case FREE_EXTENT_SOURCE:
                    // The volume group's user label is substituted into the VOLUME_GROUP pattern;
                    // the label is read directly from getVolumeGroupInfo, so an extent needs a
                    // volume group here.
                    value = MessageFormat.format(Resource.getString("VOLUME_GROUP"), tableEntry.getVolumeGroupInfo().
                            getUserAssignedLabel());
                    break;
                default:
                    assert false : column;
                    value = "";
                    break;
            }
            return value;
        }
    }

}
