package zaltevo.v1080api06.sam.summary;

import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.jal.VolumeInfo;
import zaltevo.v1080api06.sam.logicalviewtree.AbstractLogicalViewTreeNode;
import zaltevo.v1080api06.sam.util.SamUtilities;
import zaltevo.v1080api06.shared.AbstractObjectsTableModel;
import zaltevo.v1080api06.shared.GenericDetailsDialog;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;

public class OperationInProgDialog extends GenericDetailsDialog {
    //
    // Table column numbers
    //
    protected static final int COLUMN_VOLUME = 0;
    protected static final int COLUMN_VOLUME_GROUP = 1;
    protected static final int COLUMN_OPERATION = 2;
    //
    // Private member variables
    //
    private StorageArrayFacade m_Facade;
    private InprogressTableModel m_TableModel;
    private UpdateThread m_UpdateThread;
    private JLabel m_CountLabel;
    //
    // String table headers
    //
    private static final String[] m_TableHeaders = {
        Resource.getString("HEADER_VOLUME"),
        Resource.getString("HEADER_VOLUME_GROUP"),
        Resource.getString("HEADER_OPERATION_TYPE")
    };
    //
    // Preferred column widths
    //
    private static final int[] m_ColumnWidths = {30, 40, 40};
    //
    // Wait time through the UpdateThread
    //
    private static final int SLEEP_MILLISECONDS = 15000;
    private static final int ROW_HEIGHT = 20;

    /**
     * This constructor creates a dialog listing the volumes with an
     * operation in progress and starts its periodic refresh.
     *
     * @param owner The parent window
     * @param arrayFacade The storage array facade
     */
    public OperationInProgDialog(Window owner, StorageArrayFacade arrayFacade) {
        //
        // Call the parent class constructor
        //
        super(owner);
        //
        // Save the pointer to the facade
        //
        m_Facade = arrayFacade;
        //
        // Create our table model
        //
        m_TableModel = new InprogressTableModel(m_TableHeaders);
        //
        // Populate the table model
        //
        setupTableModel();
        //
        // Setup the base class table
        //
        setTableModel(m_TableModel);
        setTablePreferredColumnWidths(m_ColumnWidths);
        getTable().setRowHeight(ROW_HEIGHT);
        getTable().setShowGrid(false);
        getTable().setDefaultRenderer(Object.class, new VolumeTableCellRenderer());
        //
        // Setup the label
        //
        setCustomLabels();
        //
        // Set title
        //
        setTitle(Resource.getString("TITLE_OPERATIONS_IN_PROGRESS"));
        //
        // Create and start update thread
        //
        startUpdateThread();
        //
        // Add a window listener to clean up when window closed
        //
        addWindowListener(new WindowAdapter() {
            public void windowClosed(WindowEvent e) {
                // Stop thread
                m_UpdateThread.interrupt();
                m_UpdateThread = null;

                super.windowClosed(e);
            }
        });
    }
    
    /**
     * Create the table model for this dialog
     */
    protected void setupTableModel() {
        //
        // Create the container for the objects
        //
        final ArrayList volumes = new ArrayList();
        //
        // Get the array and volume info
        //
        VolumeInfo[] volumeInfoArray = m_Facade.getStorageArrayInfo().getVolumeInfos();
        //
        // Iterate through the volume list
        //
        for (int i = 0; i < volumeInfoArray.length; i++) {
            //
            // Get volume info
            //
            VolumeInfo volumeInfo = volumeInfoArray[i];
            //
            // Skip missing entries
            //
            if (volumeInfo != null) {
                //
                // Don't add volumes that are failed (status 3)
                //
                if (volumeInfo.getStatus().getValue() != 3) {
                    //
                    // Add unless it is a rollback action (1) without a
                    // snapshot performing the rollback
                    //
                    if (volumeInfo.getAction().getValue() != 1 ||
                        SamUtilities.getSnapshotWithRollbackAction(volumeInfo, m_Facade) != null) {
                        volumes.add(volumeInfo);
                    }
                }
            }
        }
        //
        // Create the model
        //
        if (SwingUtilities.isEventDispatchThread()) {
            m_TableModel.setObjectList(volumes);
        } else {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    m_TableModel.setObjectList(volumes);
                }
            });
        }
    }
    
    /**
     * Start the update thread
     */
    private void startUpdateThread() {
        if (m_UpdateThread != null) {
            return;
        }
        //
        // Create the thread and start it
        //
        m_UpdateThread = new UpdateThread();
        m_UpdateThread.start();
    }

    /**
     * Allow derived classes to set their custom label.
     */
    protected void setCustomLabels() {
        //
        // Setup the arguments for the count label
        //
        Object[] args = new Object[1];
        //
        // Add the label
        //
        m_CustomizableLabelPanel.setLayout(new BoxLayout(m_CustomizableLabelPanel, BoxLayout.Y_AXIS));
        m_CustomizableLabelPanel.removeAll();
        args[0] = String.valueOf(getTable().getRowCount());
        m_CountLabel = new JLabel(MessageFormat.format(Resource.getString("OPERATIONS_IN_PROGRESS"), args), JLabel.LEFT);
        m_CustomizableLabelPanel.add(m_CountLabel);
        m_CustomizableLabelPanel.validate();
        //
        // Setup the table label
        //
        m_TableLabel.setText(Resource.getString("LABEL_OPERATIONS"));
        m_TableLabel.setDisplayedMnemonic(Resource.getChar("LABEL_OPERATIONS_MNEMONIC"));
    }

    /**
     * This class represents the model for the operations in progress table.
     */
    private class InprogressTableModel extends AbstractObjectsTableModel {
        //
        // Private member variables
        //
        private String[] m_Headers;

        /**
         * This constructor accepts an array of header strings for use with the
         * table.
         *
         * @param headers String[] the headers for the table.
         */
        public InprogressTableModel(String[] headers) {
            m_Headers = headers;
        }

        // Every column shows the whole volume info; the renderer picks the field
        protected Object getColumnAt(Object row, int column) {
            return row;
        }

        /**
         * Get the number of columns in the table.
         *
         * @return int
         */
        public int getColumnCount() {
            return m_Headers.length;
        }

        /**
         * Get the name associated with the column.
         *
         * @param c The column number for which the name is desired.
        */
        public String getColumnName(int c) {
            return m_Headers[c];
        }
    }

    /**
     * Private class derived from DefaultTableCellRenderer. This class is
     * responsible for rendering the volume, volume group and operation
     * columns of the table.
     *
     * @see javax.swing.table.DefaultTableCellRenderer
     */
    private class VolumeTableCellRenderer extends DefaultTableCellRenderer {

        /**
         * Override the method responsible for returning an Component object
         * that can render the passed tableCellValue given the paramaters
         * passed in.
         *
         * @param table The JTable for which we're returning this JTable.
         * @param tableCellValue The object to be rendered.
         * @param isSelected Indicates this component is selected.
         * @param isFocus Indicates this component has input focus.
         * @param row The row for this object within the table.
         * @param column The column for this object within the table.
         *
         * @return Component The JComponent derived from this class.
         */
        public Component getTableCellRendererComponent(JTable table, Object tableCellValue, boolean isSelected, boolean isFocus, int row, int column) {
            //
            // Call the super class method to get the text set properly
            //
            super.getTableCellRendererComponent(table, tableCellValue, isSelected, isFocus, row, column);
            //
            // Get object
            //
            VolumeInfo labelInfo = (VolumeInfo)tableCellValue;
            Object[] args = new Object[1];
            //
            // Set the background so that it is not transparent
            //
            setOpaque(true);
            //
            // What column do we have
            //
            switch (column) {
                case COLUMN_VOLUME:
                    setIcon(Resource.getIcon("ICON_VOLUME_LONG_OPERATION"));
                    setText(labelInfo.getDisplayLabel());
                    break;

                case COLUMN_VOLUME_GROUP:
                    setIcon(null);
                    args[0] = String.valueOf(labelInfo.getVolumeGroupInfo().getUserAssignedLabel());
                    setText(MessageFormat.format(Resource.getString("VOLUME_GROUP_CELL"), args));
                    break;
                    
                case COLUMN_OPERATION:
                    setIcon(null);
                    // action value 1 is a rollback
                    if (labelInfo.getAction().getValue() != 1) {
                        setText(AbstractLogicalViewTreeNode.getVolumeActionForToolTips(labelInfo));
                    } else {
                        setText(AbstractLogicalViewTreeNode.getRollbackProgressTooltip(labelInfo));
                    }
                    break;
            }
            //
            // Return the component
            //
            return this;
        }
    }
    /**
     * This class is used as a thread to periodically refresh the operations
     * in progress dialog information.
     */
    private class UpdateThread extends Thread {
        public void run() {
            super.run();
            //
            // Don't quit unless we're told to
            //
            while (!interrupted()) {
                try {
                    //
                    // Wait until we need to refresh
                    //
                    sleep(SLEEP_MILLISECONDS);
                    //
                    // Reload the table
                    //
                    setupTableModel();
                    //
                    // Call this later
                    //
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            //
                            // Update the label as the row count may have changed
                            //
                            m_CountLabel.setText(MessageFormat.format(Resource.getString("OPERATIONS_IN_PROGRESS"), String.valueOf(getTable().getRowCount())));
                            m_CustomizableLabelPanel.validate();
                        }
                    });
                } catch (InterruptedException e) {
                    break;
                }
            }
        }
    }
}
