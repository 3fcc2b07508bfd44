package zaltevo.v1084api04.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.jal.VolumeInterface;
import zaltevo.v1084api04.sam.volume.common.EnabledTableCellRenderer;
import zaltevo.v1084api04.sam.volume.common.VolumeCellRenderer;
import zaltevo.v1084api04.sam.volume.common.VolumeGroupTableCellRenderer;
import zaltevo.v1084api04.shared.AbstractObjectsTableModel;
import zaltevo.v1084api04.shared.SortEnabledJTable;
import zaltevo.v1084api04.shared.wizard.ModelContentPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.Map;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * The content panel that shows the results of the Pre-Read Redundancy Check.
 * Displays the checked volumes together with their results.
 */
public class PreReadCompleteContentPanel extends ModelContentPanel {
    /** The default height of the table to display. */
    private final int MINIMUM_TABLE_ROW_COUNT = 5;
    private static final int PRE_READ_COLUMN_WIDTH = 150;

    private static final String COMPLETED = "Completed";

    /* The table model that is used for the Pre-Read Redundancy Check volumes. */
    private VolumeTableCompletePanelModel m_VolumeCompleteTableModel;
    /* The table that displays a list of Pre-Read Redundancy Check volumes. */
    protected SortEnabledJTable m_VolumeTableComplete;
    /** The parent panel's storage array facade. */
    private StorageArrayFacade m_Facade;

    /**
     * Constructs a new panel showing the Pre-Read Redundancy Check results.
     *
     * @param facade the facade of the storage array
     * @param model the model that corresponds to the entity being created
     * @param validate if the entity should be validated as the user makes changes to this content panel
     */
    public PreReadCompleteContentPanel(StorageArrayFacade facade, Map<String, Object> model, boolean validate)
    {
        super(model, validate);
        m_Facade = facade;
        Trace.println(102, "PreReadCompleteContentPanel#Constructor[Enter]");
        setOpaque(false);

        m_VolumeCompleteTableModel = new VolumeTableCompletePanelModel();
        m_VolumeTableComplete = new SortEnabledJTable(m_VolumeCompleteTableModel);
        /* add volumes table */

        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        setOpaque(false);
        JScrollPane scrollableVolumeTableComplete = new JScrollPane(m_VolumeTableComplete) {
            Dimension size;
            //Override to set a minimum height of MINIMUM_TABLE_ROW_COUNT rows
            public Dimension getMinimumSize() {
                Trace.println(102,"PreReadCompleteContentPanel.JScrollPane#getMinimumSize[Enter]");
                size = new Dimension();
                size.height = m_VolumeTableComplete.getRowHeight() * MINIMUM_TABLE_ROW_COUNT;
                return size;
            }
        };
        scrollableVolumeTableComplete.getViewport().setBackground(UIManager.getColor("window"));
        scrollableVolumeTableComplete.setOpaque(false);
        m_VolumeTableComplete.setDefaultRenderer(VolumeInterface.class,
                new VolumeCellRenderer(true, m_Facade));
        m_VolumeTableComplete.getColumn(m_VolumeCompleteTableModel.getColumnName(
                m_VolumeCompleteTableModel.PRE_READ_CHECK_COLUMN))
                .setCellRenderer(new EnabledTableCellRenderer());
        m_VolumeTableComplete.setRowHeight(VolumeGroupTableCellRenderer.getRendererHeight());
        m_VolumeTableComplete.setShowGrid(false);
        m_VolumeTableComplete.setOpaque(false);
        ((DefaultTableCellRenderer) m_VolumeTableComplete.getTableHeader().getDefaultRenderer())
                .setHorizontalAlignment(SwingConstants.LEFT);
        m_VolumeTableComplete.getColumnModel().getColumn(
                m_VolumeCompleteTableModel.PRE_READ_CHECK_COLUMN).setPreferredWidth(PRE_READ_COLUMN_WIDTH);

        setFocusedComponent(m_VolumeTableComplete);
        /* Let us know that the Pre-Read redundancy Check was completed */
        JLabel completionLabel = new JLabel(Resource.getString("PRE_READ_COMPLETE_TEXT"));
        completionLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
        add(completionLabel, BorderLayout.WEST);
        /* Let us know that the table presents the results of the Pre-Read Redundancy Check */
        JLabel volumeListLabel = new JLabel(Resource.getString("PRE_READ_COMPLETE_TABLE_LABEL"));
        volumeListLabel.setDisplayedMnemonic(Resource.getChar("PRE_READ_COMPLETE_CHANGE_LABEL_MNEMONIC"));
        add(volumeListLabel, BorderLayout.WEST);
        add(scrollableVolumeTableComplete, BorderLayout.WEST);
        Trace.println(102, "PreReadCompleteContentPanel#Constructor[Exit]");
    }  //constructor.


    /**
     *  Fills the table with the volumes of each result category
     */
    @Override
    public void refresh()
    {
        Trace.println(102, "PreReadCompleteContentPanel#refresh[Enter]");
        m_VolumeCompleteTableModel.clear();

        // Go through once for each of the three result categories - completions, failed, and cancelled checks
        createTableRow((Object[])getModel().get("Completed Operations"), Resource.getString("PRE_READ_COMPLETED_OPERATIONS"));
        createTableRow((Object[])getModel().get("Failed Operations"), Resource.getString("PRE_READ_FAILED_OPERATIONS"));
        createTableRow((Object[])getModel().get("Cancelled Operations"), Resource.getString("PRE_READ_CANCELLED_OPERATIONS"));

        // sort the table by the Volume Name
        TableColumn tableColumn = m_VolumeTableComplete.getColumnModel().getColumn(0);
        m_VolumeTableComplete.setSortOnColumn(tableColumn.getIdentifier(),false);

        // select the first row
        if ((m_VolumeCompleteTableModel.getObjectList() != null && m_VolumeCompleteTableModel.getObjectList().size() > 0))
        {
            m_VolumeTableComplete.setRowSelectionInterval(0, 0);
        }
    }

    /**
     * Creates a table row given an array of volume references and a result to display for those volumes
     * @param volumes an array of VolumeInfo objects
     * @param result the result to be displayed
     */
    private void createTableRow(Object[] volumes, String result)
    {
        Trace.println(102, "PreReadCompleteContentPanel#createTableRow[Enter]");
        if (volumes != null && volumes.length > 0)
        {
            for (int lcv = 0; lcv < volumes.length; lcv++)
            {
                if (volumes[lcv] != null)
                {
                    VolumeInfo info;
                    if (result.equals(COMPLETED)){
                        info = m_Facade.getStorageArrayInfo().getVolumeInfoFor(((VolumeInfo)volumes[lcv]).getVolumeRef());
                    }
                    else{
                        info = (VolumeInfo)volumes[lcv];
                    }
                    m_VolumeCompleteTableModel.addRow(new CompletePanelTableRow(info, result));
                }
            }
        }
    }

    /**
     * The table model to display the Pre-Read Redundancy check volumes.
     */
    private class VolumeTableCompletePanelModel extends AbstractObjectsTableModel {
        public final static int NUM_COLUMNS = 3;
        public final static int VOLUME_NAME_COLUMN = 0;
        public final static int PRE_READ_CHECK_COLUMN = 1;
        public final static int RESULT_COLUMN = 2;
        private String[] m_ColumnHeadings;

        public VolumeTableCompletePanelModel() {
            m_ColumnHeadings = new String[NUM_COLUMNS];
            m_ColumnHeadings[VOLUME_NAME_COLUMN] = Resource.getString("PRE_READ_TABLE_VOLUME");
            m_ColumnHeadings[PRE_READ_CHECK_COLUMN] = Resource.getString("PRE_READ_COMPLETE_TABLE_CHECK");
            m_ColumnHeadings[RESULT_COLUMN] = Resource.getString("PRE_READ_COMPLETE_TABLE_RESULT");
        }

        public String getColumnName(int columnIndex) {
            String columnName = "";
            Trace.println(102, "VolumeTableCompletePanelModel#getColumnName[Enter]");
            if (columnIndex >= 0 && columnIndex < m_ColumnHeadings.length) columnName = m_ColumnHeadings[columnIndex];
            return columnName;
        }

        public Class getColumnClass(int column) {
            Class columnClass = String.class;
            switch (column) {
                case VOLUME_NAME_COLUMN :
                    columnClass = VolumeInterface.class;
                    break;
                case PRE_READ_CHECK_COLUMN :
                    columnClass = Boolean.class;
                    break;
                case RESULT_COLUMN :
                    columnClass = String.class;
                    break;
                default :
                    columnClass = String.class;
            }
            return columnClass;
        }

        public int getColumnCount() {
            int columnCount = 0;
            Trace.println(102, "VolumeTableCompletePanelModel#getColumnCount[Enter]");
            if (m_ColumnHeadings != null) columnCount = m_ColumnHeadings.length;
            return columnCount;
        }

        public Object getColumnAt(Object row, int column) {
            Object columnObject = new Object();
            CompletePanelTableRow panelRow = (CompletePanelTableRow)row;
            Trace.println(102, "VolumeTableCompletePanelModel#getColumnAt[Enter]");
            switch (column) {
                case VOLUME_NAME_COLUMN:
                    columnObject = panelRow.getVolumeInfo();
                    break;
                case PRE_READ_CHECK_COLUMN:
                    columnObject = panelRow.getPreReadCheck();
                    break;
                case RESULT_COLUMN:
                    columnObject = panelRow.getResult();
                    break;
                default :
                    columnObject = "";
            }
            return columnObject;
        }
    }  //class VolumeTableCompletePanelModel

    /**
     * Represents a row in the table of Pre-Read Redundancy Checks.
     */
    private class CompletePanelTableRow implements Comparable {
        private VolumeInfo mi_VolumeInfo;
        private String mi_VolumeName;
        private Boolean mi_PreReadCheck;
        private String mi_Result;

        /**
         * Creates a new table row representing a Pre-Read Redundancy Check.
         * @param volume the volume for this check
         * @param result the result of this check
         */
        public CompletePanelTableRow(VolumeInfo volume, String result) {
            Trace.println(102, "TableRowCompletePanel#Constructor[Enter]");
            mi_VolumeInfo = volume;
            mi_VolumeName = volume.getComparableUserLabel().getUserLabel();
            mi_PreReadCheck = new Boolean(volume.getPreReadRedundancyCheckEnabled());
            mi_Result = result;
        }

        public VolumeInfo getVolumeInfo() {
            return mi_VolumeInfo;
        }

        public String getVolume() {
            return mi_VolumeName;
        }

        public Boolean getPreReadCheck() {
            return mi_PreReadCheck;
        }

        public String getResult() {
            return mi_Result;
        }

        public int compareTo(Object anObject) {
            return 0;
        }

    }  //class CompletePanelTableRow
}
