/*
 * Shows a dialog table of the storage array's volumes that have an operation running, and keeps
 * that table current. The constructor loads the rows from the facade's volume list, installs the
 * model and a renderer, builds the count label, then starts a background thread. Every 15 seconds
 * that thread queues a task on the Swing event thread that reloads the rows and rewrites the count
 * label. Closing the window interrupts the thread, which ends its loop. Each row holds one
 * VolumeInfo, and the renderer picks which of its fields to show from the column index.
 */
package zaltevo.v1036api01.sam.summary;

import zaltevo.v1036api01.sam.jal.StorageArrayFacade;
import zaltevo.v1036api01.sam.jal.VolumeInfo;
import zaltevo.v1036api01.sam.logicalviewtree.AbstractLogicalViewTreeNode;
import zaltevo.v1036api01.shared.AbstractObjectsTableModel;
import zaltevo.v1036api01.shared.GenericDetailsDialog;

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
    /***************************************************************************/
    /* Static variables and constants */
    /***************************************************************************/
    protected static final int COLUMN_VOLUME = 0;
    /**
     * Column indexes matched by the renderer's switch to decide what each cell shows.
     */
    protected static final int COLUMN_VOLUME_GROUP = 1;
    protected static final int COLUMN_OPERATION = 2;

    /***************************************************************************/
    /* Instance variables and constants */
    /***************************************************************************/
    private StorageArrayFacade m_Facade;
    private InprogressTableModel m_TableModel;
    private UpdateThread m_UpdateThread;
    private JLabel m_CountLabel;

    /***************************************************************************/
    /* Static variables, constants, and initializers */
    /***************************************************************************/
    private static final String[] m_TableHeaders = new String[] {
            Resource.getString("HEADER_VOLUME"),
            Resource.getString("HEADER_VOLUME_GROUP"),
            Resource.getString("HEADER_OPERATION_TYPE")
    };

    /**
     * Preferred widths, paired by index with the three headers.
     */
    private static final int[] m_ColumnWidths = { 30, 40, 40 };

    /**
     * Pause between refreshes: 15000 ms, so the list is reloaded about every 15 seconds.
     */
    private static final int SLEEP_MILLISECONDS = 15000;

    private static final int ROW_HEIGHT = 20;

    /***************************************************************************/
    /* Constructors */
    /***************************************************************************/
    /**
     * Constructs an <code>OperationInProgDialog</code> listing the volumes of the storage array that have an
     * operation in progress. The list is refreshed periodically until the dialog is closed.
     * @param window       the window that has focus before this dialog is displayed
     * @param storageArrayFacade the storage array abstraction layer
     */
    public OperationInProgDialog(final Window window,
                                 final StorageArrayFacade storageArrayFacade) {
        super(window);

        m_Facade = storageArrayFacade;
        m_TableModel = new InprogressTableModel(m_TableHeaders);
        // Rows are loaded before the model is installed and before setCustomLabels, which reads
        // the table's row count for the first label text.
        setupTableModel();

        setTableModel(m_TableModel);
        setTablePreferredColumnWidths(m_ColumnWidths);
        getTable().setRowHeight(ROW_HEIGHT);
        getTable().setShowGrid(false);
        getTable().setDefaultRenderer(Object.class, new VolumeTableCellRenderer());

        setCustomLabels();
        setTitle(Resource.getString("TITLE_OPERATIONS_IN_PROGRESS"));

        startUpdateThread();

        addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosed(WindowEvent e) {
                // Interrupting wakes the thread out of sleep so its catch breaks the loop and the
                // thread ends.
                m_UpdateThread.interrupt();
                m_UpdateThread = null;
                super.windowClosed(e);
            }
        }
        );

    }


    /***************************************************************************/
    /* Instance methods that will be overridden */
    /***************************************************************************/
    /**
     * Fills the table model with the volumes that have an action in progress, skipping
     * volumes whose action value is 1 or whose status value is 3.
     */
    protected void setupTableModel() {
        // A volume is listed only when its entry is non-null, its action value is not 1 and its
        // status value is not 3. For example, with three volumes where one has action 1, the table
        // gets two rows.
        ArrayList list = new ArrayList();
        VolumeInfo[] volInfos = m_Facade.getStorageArrayInfo().getVolumeInfos();
        for (int i = 0; i < volInfos.length; i++) {
            VolumeInfo volInfo = volInfos[i];
            if (volInfo != null && volInfo.getAction().getValue() != 1
                    && volInfo.getStatus().getValue() != 3) {
                list.add(volInfo);
            }
        }
        m_TableModel.setObjectList(list);
    }


    private void startUpdateThread() {
        // Guard so a second call does not start another thread while one is already held.
        if (m_UpdateThread != null) return;
        m_UpdateThread = new UpdateThread();
        m_UpdateThread.start();
    }

    /**
     * Shows the number of operations in progress in the custom label panel and sets the table label.
     */
    protected void setCustomLabels() {
        m_CustomizableLabelPanel.setLayout(new BoxLayout(m_CustomizableLabelPanel, BoxLayout.Y_AXIS));
        // Clearing first keeps repeated calls from stacking extra labels in the panel.
        m_CustomizableLabelPanel.removeAll();

        // The count comes from the table, so it equals the rows left after filtering.
        int numberOfOperations = getTable().getRowCount();
        // The count is passed as a String, so MessageFormat inserts the digits as they are, with
        // no number grouping.
        m_CountLabel = new JLabel(MessageFormat.format(Resource.getString("OPERATIONS_IN_PROGRESS"),
                new Object[]{String.valueOf(numberOfOperations)}), JLabel.LEFT);
        m_CustomizableLabelPanel.add(m_CountLabel);
        m_CustomizableLabelPanel.validate();

        m_TableLabel.setText(Resource.getString("LABEL_OPERATIONS"));
        m_TableLabel.setDisplayedMnemonic(Resource.getChar("LABEL_OPERATIONS_MNEMONIC"));
    }

    /***************************************************************************/
    /* Private inner classes */
    /***************************************************************************/

    // Periodically reloads the table and refreshes the count label.
    private class UpdateThread extends Thread {
        public void run() {
            super.run();
            // interrupted() tests and clears this thread's flag. An interrupt that arrives during
            // sleep, where the thread spends most of its time, ends the loop through the catch
            // instead.
            while (!interrupted()) {
                try {
                    sleep(SLEEP_MILLISECONDS);
                }
                catch (InterruptedException ie) {
                    break;  // get out of while loop, kill thread
                }
                // Swing components may only be changed on the event thread, so the reload and
                // label update are queued there rather than run on this thread.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        setupTableModel();
                        // Reuses the label built in setCustomLabels and changes only its text,
                        // instead of rebuilding the panel.
                        m_CountLabel.setText(
                                MessageFormat.format(Resource.getString("OPERATIONS_IN_PROGRESS"),
                                        String.valueOf(getTable().getRowCount())));
                        m_CustomizableLabelPanel.validate();
                    }
                });
            }
        }
    }

    private class InprogressTableModel extends AbstractObjectsTableModel {
        private String[] m_Headers;

        public InprogressTableModel(String[] headers) {
            this.m_Headers = headers;
        }

        /***************************************************************************/
        /* Abstract methods implemented */
        /***************************************************************************/
        protected Object getColumnAt(Object object, int column) {
            // Returns the whole VolumeInfo for every column, so the renderer receives it and picks
            // the field by column index.
            return object;
        }


        /***************************************************************************/
        /* Overridden methods */
        /***************************************************************************/
        public int getColumnCount() {
            // The column count follows the header array, three here, matching the three renderer
            // cases.
            return m_Headers.length;
        }

        public String getColumnName(int column) {
            return m_Headers[column];
        }


    }

    private class VolumeTableCellRenderer extends DefaultTableCellRenderer {
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            // The super call applies selection colours and the focus border. Text and icon are
            // then replaced below.
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            VolumeInfo volInfo = (VolumeInfo) value;
            Object[] args = new Object[1];
            // Opaque so the background colour set by the super call is painted.
            setOpaque(true);
            switch (column) {
                case COLUMN_VOLUME:
                    // Only the volume column has an icon. The other cases clear it because the
                    // same renderer component is reused for every cell.
                    setIcon(Resource.getIcon("ICON_VOLUME_LONG_OPERATION"));
                    setText(volInfo.getDisplayLabel());
                    break;
                case COLUMN_VOLUME_GROUP:
                    setIcon(null);
                    // String.valueOf turns a null label into the text "null" instead of throwing.
                    args[0] = String.valueOf(volInfo.getVolumeGroupInfo().getUserAssignedLabel());
                    setText(MessageFormat.format(Resource.getString("VOLUME_GROUP_CELL"), args));
                    break;
                case COLUMN_OPERATION:
                    setIcon(null);
                    setText(AbstractLogicalViewTreeNode.getVolumeActionForToolTips(volInfo));
                    break;
            }
            return this;
        }
    }
}
