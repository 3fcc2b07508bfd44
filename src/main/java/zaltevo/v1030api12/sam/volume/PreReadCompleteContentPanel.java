/*
 * Fills a three-column table (volume, pre-read check flag, result label) with one row per volume
 * from the wizard model's completed, failed and cancelled operation arrays. refresh() clears the
 * model, appends each group in that order through createTableRow, sorts on the first column and
 * selects the first row if any exist. Each row is a CompletePanelTableRow snapshot, and the
 * private table model maps its getters onto columns. The constructor must run first because
 * refresh relies on the table, model and facade it creates.
 */
package zaltevo.v1030api12.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.jal.VolumeInfo;
import zaltevo.v1030api12.sam.jal.VolumeInterface;
import zaltevo.v1030api12.sam.volume.common.EnabledTableCellRenderer;
import zaltevo.v1030api12.sam.volume.common.VolumeCellRenderer;
import zaltevo.v1030api12.sam.volume.common.VolumeGroupTableCellRenderer;
import zaltevo.v1030api12.shared.AbstractObjectsTableModel;
import zaltevo.v1030api12.shared.SortEnabledJTable;
import zaltevo.v1030api12.shared.wizard.ModelContentPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Map;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;
import javax.swing.table.TableColumn;

/**
 * Content Panel used in the pre-read redundancy check wizard's completion panel.
 * Shows all of the completed operations, failed operations and cancelled operations
 * along with whether or not they were pre-read redundancy checked and the result.
 *
 */
public class PreReadCompleteContentPanel extends ModelContentPanel
{
    /**
     * Sets the scroll pane's minimum height in rows, so the table never shrinks below five rows.
     */
    private final int MINIMUM_TABLE_ROW_COUNT = 5;
    /**
     * createTableRow takes its lookup branch only when the result label passed in equals this
     * exact text.
     */
    private static final String COMPLETED = "Completed";
    private VolumeTableCompletePanelModel m_VolumeCompleteTableModel;
    protected SortEnabledJTable m_VolumeTableComplete;
    private StorageArrayFacade m_Facade;
    public PreReadCompleteContentPanel(StorageArrayFacade facade, Map wizardModel, boolean showAdvanced)
    {
        super(wizardModel,showAdvanced);
        m_Facade = facade;
        Trace.println(102,"PreReadCompleteContentPanel#Constructor[Enter]");
        setOpaque(false);
        m_VolumeCompleteTableModel = new VolumeTableCompletePanelModel();
        m_VolumeTableComplete = new SortEnabledJTable(m_VolumeCompleteTableModel);
        setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));
        setOpaque(false);
        JScrollPane scroll = new JScrollPane(m_VolumeTableComplete)
            {
                Dimension size;

                // Reads the row height on each call, so the height set later from the renderer
                // height is the one used; with a 20-pixel row this gives a 100-pixel minimum
                // height and a zero minimum width.
                public Dimension getMinimumSize()
                {
                    Trace.println(102,"PreReadCompleteContentPanel.JScrollPane#getMinimumSize[Enter]");
                    size = new Dimension();
                    size.height = m_VolumeTableComplete.getRowHeight() * MINIMUM_TABLE_ROW_COUNT;
                    return size;
                }
            };
        // Use the window color for the viewport background.
        scroll.getViewport().setBackground(UIManager.getColor("window"));
        scroll.setOpaque(false);
        // Registered against VolumeInterface because the model reports that class for column 0.
        m_VolumeTableComplete.setDefaultRenderer(VolumeInterface.class, new VolumeCellRenderer(true));

        // The column is found by its heading text, which the model fills in its constructor, so
        // the headings must be in place before this lookup.
        m_VolumeTableComplete.getColumn(m_VolumeCompleteTableModel.getColumnName(VolumeTableCompletePanelModel.PRE_READ_CHECK_COLUMN))
            .setCellRenderer(new EnabledTableCellRenderer());

        m_VolumeTableComplete.setRowHeight(VolumeGroupTableCellRenderer.getRendererHeight());
        m_VolumeTableComplete.setShowGrid(false);
        m_VolumeTableComplete.setOpaque(false);
        setFocusedComponent(m_VolumeTableComplete);
        JLabel label = new JLabel(Resource.getString("PRE_READ_COMPLETE_TEXT"));
        label.setAlignmentX(LEFT_ALIGNMENT);
        // BoxLayout ignores the BorderLayout constraint, so the two labels and the scroll pane
        // stack vertically in the order they are added.
        add(label,BorderLayout.WEST);
        JLabel label2 = new JLabel(Resource.getString("PRE_READ_COMPLETE_TABLE_LABEL"));
        label2.setDisplayedMnemonic(Resource.getChar("PRE_READ_COMPLETE_CHANGE_LABEL_MNEMONIC"));
        add(label2,BorderLayout.WEST);
        add(scroll,BorderLayout.WEST);
        Trace.println(102,"PreReadCompleteContentPanel#Constructor[Exit]");
        
    }

    /**
     * Refresh the model.
     */
    public void refresh()
    {
        Trace.println(102,"PreReadCompleteContentPanel#refresh[Enter]");
        m_VolumeCompleteTableModel.clear();
        // Each key may be absent or hold an empty array; createTableRow adds nothing in either
        // case.
        Object[] completedVolumes = (Object[])getModel().get("Completed Operations");
        createTableRow(completedVolumes, Resource.getString("PRE_READ_COMPLETED_OPERATIONS"));
        Object[] failedVolumes = (Object[])getModel().get("Failed Operations");
        createTableRow(failedVolumes, Resource.getString("PRE_READ_FAILED_OPERATIONS"));
        Object[] cancelledVolumes = (Object[])getModel().get("Cancelled Operations");
        createTableRow(cancelledVolumes, Resource.getString("PRE_READ_CANCELLED_OPERATIONS"));
        TableColumn column = m_VolumeTableComplete.getColumnModel().getColumn(0);
        m_VolumeTableComplete.setSortOnColumn(column.getIdentifier(), false); 
        // Only selects the first row when the model holds at least one row, since selecting row 0
        // of an empty table is not possible.
        if(m_VolumeCompleteTableModel.getObjectList() != null && m_VolumeCompleteTableModel.getObjectList().size() > 0)
        {
            m_VolumeTableComplete.setRowSelectionInterval(0,0);
        }
    }
    
    private void createTableRow(Object[] volumes, String result)
    {
        Trace.println(102,"PreReadCompleteContentPanel#createTableRow[Enter]");
        // Null arrays, empty arrays and null entries are skipped, so a group can contribute zero
        // rows.
        if (volumes != null && volumes.length > 0)
        {
            for (int i=0; i<volumes.length; i++)
            {
                if(volumes[i] != null)
                {
                    VolumeInfo volInfo;
                    // For completed operations the volume is looked up again through the facade by
                    // its reference, so the row shows the storage array's current info; other
                    // groups use the VolumeInfo from the wizard model as given.
                    if (result.equals(COMPLETED))
                        volInfo = m_Facade.getStorageArrayInfo().
                            getVolumeInfoFor(((VolumeInfo)volumes[i]).getVolumeRef());
                    else
                        volInfo = (VolumeInfo)volumes[i];
                    CompletePanelTableRow row = new CompletePanelTableRow(volInfo, result);
                    m_VolumeCompleteTableModel.addRow(row);
                }
            }
        }
    }
    
    /**
     * Holds one table row. The user label and pre-read flag are copied at construction, so later
     * changes to the VolumeInfo do not alter the displayed name or flag.
     */
    private class CompletePanelTableRow implements Comparable
    {
        private VolumeInfo mi_VolumeInfo;
        private Boolean mi_PreReadCheck;
        private String mi_Result;
        private String mi_VolumeName;
        
        public CompletePanelTableRow(VolumeInfo volumeInfo, String result)
        {
            Trace.println(102,
                "TableRowCompletePanel#Constructor[Enter]");
            mi_VolumeInfo = volumeInfo;
            mi_VolumeName = volumeInfo.getComparableUserLabel().getUserLabel();
            mi_PreReadCheck = new Boolean(volumeInfo.getPreReadRedundancyCheckEnabled());
            mi_Result = result;
        }
        
        public VolumeInfo getVolumeInfo()
        {
            return mi_VolumeInfo;
        }
        
        public String getVolume()
        {
            return mi_VolumeName;
        }
        public Boolean getPreReadCheck()
        {
            return mi_PreReadCheck;
        }
        
        public String getResult()
        {
            return mi_Result;
        }
        /**
         * Every row compares equal to every other row.
         */
        public int compareTo(Object obj)
        {
            return 0;
        }
    }

    /**
     * Table model for the complete panel of the pre-read redundancy check wizard.
     */
    private class VolumeTableCompletePanelModel extends AbstractObjectsTableModel
    {
        public static final int NUM_COLUMNS = 3;

        public static final int VOLUME_NAME_COLUMN = 0;

        public static final int PRE_READ_CHECK_COLUMN = 1;

        public static final int RESULT_COLUMN = 2;

        /**
         * Indexed by the column constants, so heading order matches the column order returned by
         * getColumnAt.
         */
        private String[] m_ColumnHeadings = new String[NUM_COLUMNS];

        /**
         * Constructor for the Model
         */
        public VolumeTableCompletePanelModel()
        {
            m_ColumnHeadings[VOLUME_NAME_COLUMN] = Resource.getString("PRE_READ_TABLE_VOLUME");
            m_ColumnHeadings[PRE_READ_CHECK_COLUMN] = Resource.getString("PRE_READ_COMPLETE_TABLE_CHECK");
            m_ColumnHeadings[RESULT_COLUMN] = Resource.getString("PRE_READ_COMPLETE_TABLE_RESULT");
        }

        /**
         * Returns the Column Name at that index
         * @param col the column index
         * @return String the column name
         */
        public String getColumnName(int col)
        {
            String columnName = "";
            Trace.println(102,"VolumeTableCompletePanelModel#getColumnName[Enter]");
            // An index outside 0 to 2 yields an empty heading rather than an exception.
            if (col < 0 || col >= m_ColumnHeadings.length)
               return columnName;
           columnName = m_ColumnHeadings[col];
           return columnName;
        }

        /**
         * Returns the class of objects in the given column
          * Override parent
         * @param col the column index
         * @return Class the cell class
         */
        public Class getColumnClass(int col)
        {
            // Column 0 reports VolumeInterface so the VolumeCellRenderer registered for that class
            // draws it; column 1 reports Boolean although an explicit renderer is set on that
            // column by heading.
            Class columnClass = String.class;
            switch (col)
            {
                case 0:
                    columnClass = VolumeInterface.class;
                    break;
                case 1:
                    columnClass = Boolean.class;
                    break;
                case 2:
                    columnClass = String.class;
                    break;
                default:
                    columnClass = String.class;
                    break;

            }

            return columnClass;
        }

        /**
         * Returns the number of columns in the table
         * @return int number of columns
         */
        public int getColumnCount()
        {
            // Derived from the headings array, so it always equals NUM_COLUMNS while that array
            // exists.
            int count = 0;
            Trace.println(102,"VolumeTableCompletePanelModel#getColumnCount[Enter]");
            if (m_ColumnHeadings != null)
                count = m_ColumnHeadings.length;
            return count;
        }

        /**
         * Returns the column value of the CompletePanelTableRow row
         * @param modelObj the CompletePanelTableRow for this row
         * @param col the table column index
         * @return Object the column value, VolumeInterface, Boolean or String
         */
        public Object getColumnAt(Object modelObj, int col)
        {
            // Column 0 returns the whole VolumeInfo for the volume renderer, column 1 the Boolean
            // flag, column 2 the result label, and any other index an empty string.
            Object columnValue = new Object();
            CompletePanelTableRow tableRow = (CompletePanelTableRow)modelObj;
            Trace.println(102,"VolumeTableCompletePanelModel#getColumnAt[Enter]");
            switch (col)
            {
                case 0:
                    columnValue = tableRow.getVolumeInfo();
                    break;
                case 1:
                    columnValue = tableRow.getPreReadCheck();
                    break;
                case 2:
                    columnValue = tableRow.getResult();
                    break;
                default:
                    columnValue = "";
                    break;
            }
                return columnValue;
        }
    }
}
