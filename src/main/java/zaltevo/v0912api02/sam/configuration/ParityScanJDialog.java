/*
 * Shows a dialog that runs a parity (redundancy) check on every volume of one volume group and
 * reports each volume's result in a two-column table. The constructor builds the table rows from
 * the array's volumes that belong to the group. Pressing Start launches a ParityScanTask, whose
 * performOp calls performParityScan on a background thread. That method starts the check on each
 * volume through the facade, polls its progress every five seconds, and posts table, label and
 * progress-bar changes to the event thread through small Runnable updaters. The event thread and
 * the worker share m_ParityScanTask: the worker keeps scanning only while it is the current
 * thread, so clearing the field on window close stops the scan. After a successful run the Start
 * button becomes a button that closes the dialog.
 */
package zaltevo.v0912api02.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.sam.jal.ManagementObjectReference;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api02.sam.jal.VolumeInfo;
import zaltevo.v0912api02.sam.util.BackgroundTaskAdapter;
import zaltevo.v0912api02.shared.BusyWindow;
import zaltevo.v0912api02.shared.ParentModalDialog;
import zaltevo.v0912api02.shared.SortEnabledJTable;
import zaltevo.v0912api02.shared.SortEnabledTableModel;
import zaltevo.v0912api02.shared.WorkaroundJLabel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

/**
 * Parity scan dialog for storage array.
 */
public class ParityScanJDialog extends ParentModalDialog
{
    /**
     * The running scan thread, or null when no scan has been started or the dialog is closing. It
     * is written on the event thread and read in the worker's loops, so volatile makes a cleared
     * value visible to the worker on its next check.
     */
    private volatile BackgroundTaskAdapter m_ParityScanTask;
    private StorageArrayFacade m_Facade;
    private StorageArrayInfo m_SArrayInfo;
    private VolumeGroupInfo m_VolumeGroup;  // The volume group we are curently investigating
    /**
     * One row Vector per volume in the group, each holding a TableVolumeInfo at index 0 and a
     * status string at index 1; performParityScan and ParityTableModel.updateStatus change the
     * status in place.
     */
    private Vector m_TableData = new Vector();
    /**
     * Column titles read by ParityTableModel for both the column count and the column names, so
     * the two Resource strings added below give the table exactly two columns.
     */
    private Vector m_ColumnHeadings = new Vector();

    private SortEnabledJTable m_Table;
    private ParityTableModel m_ParityTableModel;
    private JScrollPane m_TableScrollPane = new JScrollPane();
    private JPanel m_ButtonsPanel;
    private JPanel m_GridBagPanel;
    private JProgressBar m_ProgressBar;
    private JLabel m_VolumeNameLabel;

    private JButton m_CancelButton;
    private JButton m_StartButton;
    private JButton m_HelpButton;

    private TitledBorder m_ProgressBarBorder;
    private ButtonListener m_ButtonListener = new ButtonListener();
    private Window m_Parent;

    public ParityScanJDialog(Window parent, StorageArrayFacade facade, VolumeGroupInfo volumeGroup, HelpBroker helpBroker)
    {
        super(parent);

        m_Parent = parent;
        m_VolumeGroup = volumeGroup;
        m_Facade = facade;
        // The array snapshot is taken once here, so the table lists only volumes known when the
        // dialog is built.
        m_SArrayInfo = facade.getStorageArrayInfo();

        Trace.println(8, "Creating ParityScanJDialog.");

        getContentPane().setLayout(new BorderLayout());

        // The overridden setVisible runs here before m_StartButton exists, which is safe only
        // because it touches the button when visible is true.
        setVisible(false);

        setSize(400,300);
        setResizable(false);

        // With no help broker, the help key is not bound, but the Help button still gets its help
        // ID string below.
        if (helpBroker != null)
        {
            helpBroker.enableHelpKey(getRootPane(), "check_redundancy", null);
        }

        /////////////////////////////////////////////////////////////////////////////////////
        //  Buttons Panel
        /////////////////////////////////////////////////////////////////////////////////////
        m_ButtonsPanel = new JPanel();
        m_ButtonsPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
        getContentPane().add(BorderLayout.SOUTH,  m_ButtonsPanel);

        // Start Button
        m_StartButton = new JButton();
        m_StartButton.setText(Resource.getString("REDUNDANCY_CHECK_START_BUTTON"));
        m_StartButton.setMnemonic(Resource.getChar("REDUNDANCY_CHECK_START_BUTTON_MNEUMONIC"));

        m_ButtonsPanel.add(m_StartButton);
        m_StartButton.addActionListener(m_ButtonListener);

        // Cancel Button
        m_CancelButton = new JButton();
        m_CancelButton.setText(SamResource.getGlobalString("CANCEL"));
        m_ButtonsPanel.add(m_CancelButton);
        m_CancelButton.addActionListener(m_ButtonListener);

        // Help Button
        m_HelpButton = new JButton();
        m_HelpButton.setText(SamResource.getGlobalString("HELP"));
        m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
        if (helpBroker != null)
        {
            helpBroker.enableHelpOnButton(m_HelpButton, "check_redundancy", null);
        }
        CSH.setHelpIDString(m_HelpButton, "check_redundancy");
        m_ButtonsPanel.add(m_HelpButton);

        /////////////////////////////////////////////////////////////////////////////////////
        //  Grid Bag Panel
        /////////////////////////////////////////////////////////////////////////////////////
        m_GridBagPanel = new JPanel();
        m_GridBagPanel.setLayout(new GridBagLayout());
        getContentPane().add(BorderLayout.CENTER,  m_GridBagPanel);

        // Populate table headers and table data objects
        m_ColumnHeadings.addElement(Resource.getString("REDUNDANCY_CHECK_COL_VOLUME"));
        m_ColumnHeadings.addElement(Resource.getString("REDUNDANCY_CHECK_COL_STATUS"));

        // An empty group yields an empty table, and a scan started on it finishes at once and goes
        // straight to success.
        m_TableData = populateTable(m_VolumeGroup);

        // The model gets an array copy of the row list but the same row Vector objects, so status
        // changes made on those rows show in the table.
        m_ParityTableModel = new ParityTableModel(ParityScanJDialog.this, m_TableData.toArray());
        m_Table = new SortEnabledJTable(m_ParityTableModel);
        m_Table.setColumnSelectionAllowed(false);
        // Selection is switched off in both directions, so the table only displays rows and
        // nothing acts on a chosen row.
        m_Table.setRowSelectionAllowed(false);

        super.addEscapeListener(m_Table);

        // Link the JButton m_HelpButton to the JTable m_Table
        // for correct tabbed keyboard traversal
        m_HelpButton.setNextFocusableComponent(m_Table);

        // Table
        m_TableScrollPane.setPreferredSize(new Dimension(300,160));
        m_TableScrollPane.setMinimumSize(new Dimension(300,160));
        m_TableScrollPane.setMaximumSize(new Dimension(300,160));

        m_TableScrollPane.getViewport().add(m_Table);
        m_GridBagPanel.add(m_TableScrollPane);

        GridBagConstraints c = new GridBagConstraints();
        c.gridx = GridBagConstraints.RELATIVE;
        c.gridwidth = GridBagConstraints.REMAINDER; //end row
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        // The table's weighty of 3 against 1 for the label and for the progress bar gives it three
        // fifths of any extra vertical space, since all three fill BOTH.
        c.weighty = 3.0;
        c.insets = new Insets(10,20,5,20);
        ((GridBagLayout)m_GridBagPanel.getLayout()).setConstraints(m_TableScrollPane, c);

        // Label to display current volume name
        m_VolumeNameLabel = new WorkaroundJLabel(" ");
        m_GridBagPanel.add(m_VolumeNameLabel);

        c = new GridBagConstraints();
        c.gridx = GridBagConstraints.RELATIVE;
        c.gridwidth = GridBagConstraints.REMAINDER; //end row
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 0.0;
        c.weighty = 1.0;
        c.insets = new Insets(10,20,0,20);
        ((GridBagLayout)m_GridBagPanel.getLayout()).setConstraints(m_VolumeNameLabel, c);

        // Progress Bar
        m_ProgressBar = new JProgressBar();
        m_ProgressBar.setMinimum(0);
        m_ProgressBar.setMaximum(100);
        m_ProgressBar.setValue(0);

        m_ProgressBar.setPreferredSize(new Dimension(100,38));
        m_ProgressBarBorder = new TitledBorder(Resource.getString("REDUNDANCY_CHECK_PROGRESS_BAR_LABEL"));
        m_ProgressBarBorder.setTitlePosition(TitledBorder.TOP);
        m_ProgressBarBorder.setTitleJustification(TitledBorder.LEFT);
        m_ProgressBarBorder.setTitleColor(UIManager.getColor("textText"));
        m_ProgressBar.setBorder(m_ProgressBarBorder);

        // The bar's preferred width is raised to fit the border title plus 15 pixels; for example,
        // a title needing 120 pixels turns the preset width of 100 into 135, and a title needing
        // 60 leaves 100 unchanged.
        Dimension border_size = m_ProgressBarBorder.getMinimumSize(m_ProgressBar);
        Dimension pbar_size = m_ProgressBar.getPreferredSize();
        if(pbar_size.width <  border_size.width+15)
        {
           pbar_size.width = border_size.width+15;
           m_ProgressBar.setPreferredSize(pbar_size);
        }
        m_GridBagPanel.add(m_ProgressBar);

        c = new GridBagConstraints();
        c.gridx = GridBagConstraints.RELATIVE;
        c.gridwidth = GridBagConstraints.REMAINDER; //end row
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 0.0;
        c.weighty = 1.0;
        c.insets = new Insets(5,20,5,20);
        ((GridBagLayout)m_GridBagPanel.getLayout()).setConstraints(m_ProgressBar, c);

        /////////////////////////////////////////////////////////////////////////////////////
        // Finish up
        /////////////////////////////////////////////////////////////////////////////////////

        // Listen for close button events
        addWindowListener(new CancelDialogListener(this));
        // Sizing to the preferred size after every component is added replaces the earlier fixed
        // 400 by 300, and the dialog stays non-resizable.
        this.setTitle(Resource.getString("REDUNDANCY_CHECK_WINDOW_TITLE"));
        this.setSize(getPreferredSize());
    }

    public void setVisible(boolean visible)
    {
        super.setVisible(visible);

        // Focus goes to Start each time the dialog is shown, so Enter or Space starts the scan
        // right away.
        if (visible == true)
            m_StartButton.requestFocus();
    }

    /**
     * Performs a parity scan on all volumes in the VolumeGroup passed into this class.
     * Modifies m_TableData and the progress of the m_ProgressBar.
     *
     * Executed from the background thread.
     *
     * @throws Exception
     */
    private void performParityScan() throws Exception
    {
        // Runs on the scan thread. Volumes are checked one after another in row order, each polled
        // until it reaches a final state before the next one starts.
        for(int i=0; i< m_TableData.size(); i++)
        {
            // Once the window is closed or a newer task has replaced this one, the field no longer
            // matches this thread and the next volume is never started.
            if (m_ParityScanTask != Thread.currentThread())
                break;

            Vector v = (Vector)m_TableData.elementAt(i);
            // The VolumeInfo comes from the model's row i, column 0, while v is row i of
            // m_TableData; v is the row whose status this loop updates.
            TableVolumeInfo tvi = (TableVolumeInfo)m_ParityTableModel.getValueAt(i,0);
            VolumeInfo vi = tvi.getVolumeInfo();
            Trace.printf(8, "Starting parity scan on volume %s.", tvi.toString());

            // The check is started before any UI update is queued, so a facade exception leaves
            // the row showing its earlier status and leaves this method without touching the
            // table.
            m_Facade.startVolumeParityCheck(vi);

            // Swing components are changed only through invokeLater, so this thread never updates
            // the table, label or bar directly.
            TableUpdater tu = new TableUpdater(Resource.getString("REDUNDANCY_CHECK_STATUS_CHECKING"), v);
            SwingUtilities.invokeLater(tu);

            ////////////////////////////////////////////////////////////
            // Display volume name that we are currently working on
            ////////////////////////////////////////////////////////////

            String volumeNameStatus = Resource.getString("REDUNDANCY_CHECK_CHECKING_LABEL")+vi.getUserAssignedLabel();
            LabelUpdater lu = new LabelUpdater(volumeNameStatus);
            SwingUtilities.invokeLater(lu);

            ////////////////////////////////////////////////////////////
            // Reset the progress bar to 1
            ////////////////////////////////////////////////////////////

            ProgressBarUpdater pbu = new ProgressBarUpdater(1);
            // The bar restarts at 1, not 0, for each volume, so it shows some progress as soon as
            // a new volume begins.
            SwingUtilities.invokeLater(pbu);

            ////////////////////////////////////////////////////////////
            // Get progress of the parity scan until it completes either successfully or not
            ////////////////////////////////////////////////////////////

            while(m_ParityScanTask == Thread.currentThread())
            {
                try
                {
                    // The five-second wait comes before the first poll, so stopping after a close
                    // can take up to five seconds plus one facade call; an interrupt simply ends
                    // the wait early.
                    Thread.sleep(5000);
                }
                catch(InterruptedException e)
                {
                    // Do nothing
                }

                Trace.printf(8, "Checking parity scan progress on volume %s.", tvi.toString());

                // Return values from 0 to 100 mean the check is still running at that percentage,
                // and -1 to -5 mean passed, mismatch, error, not running or interrupted; any other
                // value is treated as unknown.
                int return_val = m_Facade.getParityCheckProgress(vi);

                Trace.printf(8, "Parity scan progress - %d.", new Integer(return_val));

                // Still running
                if(return_val >= 0 && return_val <= 100)
                {
                    // For example, a value of 42 sets the bar to 42 and re-posts the current
                    // status updater, which still says checking.
                    pbu = new ProgressBarUpdater(return_val);

                    SwingUtilities.invokeLater(pbu);
                }
                // Parity scan passed
                else if(return_val == -1)
                {
                    Trace.printf(8, "Parity scan passed on volume %s.", tvi.toString());

                    // Only a pass moves the bar to 100; for a mismatch, error or unknown value the
                    // bar keeps its last polled value.
                    pbu = new ProgressBarUpdater(100);
                    SwingUtilities.invokeLater(pbu);
                    // The passed updater is not posted here; the break leads to the post after the
                    // loop.
                    tu = new TableUpdater(
                            Resource.getString("REDUNDANCY_CHECK_STATUS_PASSED"), v);
                    break;
                }
                // Parity mismatch detected
                else if(return_val == -2)
                {
                    Trace.printf(8, "Parity mismatch detected on volume %s.", tvi.toString());
                    tu = new TableUpdater(Resource.getString("REDUNDANCY_CHECK_STATUS_FAILED"), v);
                    break;
                }
                // Error checking parity
                else if(return_val == -3)
                {
                    // The error trace uses level 79 and is only formatted when that level is
                    // enabled.
                    if (Trace.isTracing(79))
                        Trace.printf(79, "Error checking parity on volume %s.", tvi.toString());
                    tu = new TableUpdater(Resource.getString("REDUNDANCY_CHECK_STATUS_ERROR"), v);
                    break;
                }
                // Parity scan not running
                else if(return_val == -4)
                {
                    Trace.printf(8, "Parity scan not running on volume %s.", tvi.toString());
                    tu = new TableUpdater(Resource.getString("REDUNDANCY_CHECK_STATUS_CHECKING"), v);
                    Trace.printf(8, "Restarting parity scan on volume %s.", tvi.toString());
                    // A check that is no longer running is started again on the same volume and
                    // then polled as before, so this volume's loop goes on until a final state or
                    // a stop.
                    m_Facade.startVolumeParityCheck(vi);
                }
                // Parity scan interrupted
                else if(return_val == -5)
                {
                    Trace.printf(8, "Parity scan interrupted on volume %s.", tvi.toString());
                    tu = new TableUpdater(Resource.getString("REDUNDANCY_CHECK_STATUS_ERROR"),v);
                    SwingUtilities.invokeLater(tu);
                    // Unlike the other final states, an interruption ends the whole scan, and the
                    // exception leaves performParityScan and performOp, so later volumes keep
                    // their pending status.
                    throw new ParityScanInterruptedException(this);
                }
                else
                {
                    Trace.printf(8,
                            "Unknown return value(%d) from getParityCheckProgress on volume %s.",
                            new Integer(return_val), tvi.toString());
                    tu = new TableUpdater(Resource.getString("REDUNDANCY_CHECK_STATUS_UNKNOWN"), v);
                    break;
                }
                // This is reached only for running progress and for a restart; each of these posts
                // the checking status again.
                SwingUtilities.invokeLater(tu);
            }
            // This posts the last status chosen for the volume, or the checking status again if
            // the loop stopped because the task was cleared.
            SwingUtilities.invokeLater(tu);
        }
    }

    /**
     * Builds one row per volume whose volume group reference equals the given group's, in the
     * order the array info lists them; every row starts as pending.
     */
    private Vector populateTable(VolumeGroupInfo volumeGroup)
    {
        Vector dummy = null;
        Vector tableData = null;

        // Volumes are matched by comparing ManagementObjectReference values with equals, not by
        // comparing VolumeGroupInfo objects.
        VolumeInfo[] volumeInfo = m_SArrayInfo.getVolumeInfos();
        dummy = new Vector();
        tableData = new Vector();

        ManagementObjectReference mor = volumeGroup.getReference();
        for(int i=0; i<volumeInfo.length; i++)
        {
            // If the current VolumeInfo's VolumeGroup is the same as the VolumeGroup passed in,
            // consider the VolumeInfo for display on the table
            if(mor.equals(volumeInfo[i].getVolumeGroupInfo().getReference()))
            {
                Trace.printf(8, "Adding volume %s to table.",volumeInfo[i].getUserAssignedLabel());
                dummy = new Vector();
                dummy.addElement(new TableVolumeInfo(volumeInfo[i]));
                dummy.addElement(Resource.getString("REDUNDANCY_CHECK_STATUS_PENDING"));
                // Each row is a fresh two-element Vector, and performParityScan and updateStatus
                // rely on its index positions 0 and 1.
                tableData.addElement(dummy);
            }
        }
        // The result is always a new Vector, possibly empty, and never null.
        return tableData;
    }

    /**
     * Each updater keeps its value in a field so the scan thread can build it and the event thread
     * can apply it later through invokeLater.
     */
    private class TableUpdater implements Runnable
    {
        String m_Status;
        Vector m_RowData;

        public TableUpdater(String status, Vector rowData)
        {
            m_Status = status;
            m_RowData = rowData;
        }

        public void run()
        {
            // The row is passed as the row Vector itself, and updateStatus finds where that row is
            // shown.
            m_ParityTableModel.updateStatus(m_RowData, m_Status);
        }
    }

    private class ProgressBarUpdater implements Runnable
    {
        int m_Progress;
        public ProgressBarUpdater(int progress)
        {
            m_Progress = progress;
        }

        public void run()
        {
            m_ProgressBar.setValue(m_Progress);
        }
    }

    private class LabelUpdater implements Runnable
    {
        String m_Label;
        public LabelUpdater(String label)
        {
            m_Label = label;
        }

        public void run()
        {
            m_VolumeNameLabel.setText(m_Label);
        }
    }

    /**
     * Wrapper for VolumeInfo to facilitate the management of volumes in a table
     */
    private class TableVolumeInfo
    {
        VolumeInfo m_VolumeInfo;

        public TableVolumeInfo(VolumeInfo volumeInfo)
        {
            m_VolumeInfo = volumeInfo;
        }

        /**
         * The label returned here is what the volume column shows and what the trace messages
         * print.
         */
        public String toString()
        {
            return m_VolumeInfo.getUserAssignedLabel();
        }

        public VolumeInfo getVolumeInfo()
        {
            return m_VolumeInfo;
        }
    }

    /**
     * Runs when the window is closing, from the title bar, Cancel, OK or a cancelled password
     * prompt.
     */
    private static class CancelDialogListener extends WindowAdapter
    {
        private final ParityScanJDialog dialog;

        private CancelDialogListener(ParityScanJDialog dialog)
        {
            this.dialog = dialog;
        }

        public void windowClosing(WindowEvent e)
        {
            // Clearing the field is the only stop signal; the worker sees it at its next check and
            // stops without starting another volume.
            if(dialog.m_ParityScanTask != null && dialog.m_ParityScanTask.isAlive())
            {
                dialog.m_ParityScanTask = null;
            }
        }
    }

    class ButtonListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            Object object = e.getSource();

            // Cancel does not stop anything directly; it raises the same closing event as the
            // title bar so CancelDialogListener clears the task.
            if (object == m_CancelButton)
            {
                dispatchEvent(new WindowEvent(ParityScanJDialog.this,
                        WindowEvent.WINDOW_CLOSING));
            }
            else if(object == m_StartButton)
            {
                // The button's caption tells which mode it is in: with the start caption it
                // launches a scan, and after success() it carries the OK caption and closes the
                // dialog.
                if(m_StartButton.getText().equals(Resource.getString("REDUNDANCY_CHECK_START_BUTTON")))
                {
                    m_StartButton.setEnabled(false);
                    // Start stays disabled while the task runs, so only one scan runs at a time
                    // until success or handleException enables it again; no BusyWindow is passed.
                    m_ParityScanTask = new ParityScanTask(ParityScanJDialog.this, ParityScanJDialog.this, m_Facade, null);
                    m_ParityScanTask.start();
                }
                else
                {
                    dispatchEvent(new WindowEvent(ParityScanJDialog.this,
                            WindowEvent.WINDOW_CLOSING));
                }
            }
        }
    }

    /**
     * SortEnabledTableModel implementation for displaying volume parity information
     */
    private static class ParityTableModel extends SortEnabledTableModel
    {
        private final ParityScanJDialog dialog;

        public ParityTableModel(ParityScanJDialog dialog, Object[] rowData)
        {
            super(rowData);
            this.dialog = dialog;
        }

        /**
         * Each row object is one of the row Vectors, so column 0 gives the TableVolumeInfo and
         * column 1 gives the status string.
         */
        public Object getColumnAt(Object object, int column)
        {
            return ((Vector)object).elementAt(column);
        }

        public int getColumnCount()
        {
            return dialog.m_ColumnHeadings.size();
        }

        public String getColumnName(int column)
        {
            return (String)dialog.m_ColumnHeadings.elementAt(column);
        }

        public Class getColumnClass(int columnIndex)
        {
            // Every column reports String.class, and the volume cell still shows its label through
            // TableVolumeInfo.toString.
            return String.class;
        }

        public void updateStatus(Vector rowData, String status)
        {
            // The row is looked up before the status changes, and the update event then repaints
            // only that displayed row.
            int row = getRowForObject(rowData);

            // Index 1 is the status column, so the row Vector shared with m_TableData changes in
            // place.
            rowData.setElementAt(status,1);
            fireTableRowsUpdated(row, row);
        }
    }

    private static class ParityScanInterruptedException extends Exception
    {
        private final ParityScanJDialog dialog;

        public ParityScanInterruptedException(ParityScanJDialog dialog)
        {
            // The message text comes from the resource bundle, and the exception leaves performOp.
            super(Resource.getString("REDUNDANCY_CHECK_INTERRUPTED_ERROR"));
            this.dialog = dialog;
        }
    }

    /**
     * Background task to actually perform the parity scan of all volumes of a volumeGroup.
     */
    private static class ParityScanTask extends BackgroundTaskAdapter
    {
        private final ParityScanJDialog dialog;

        public ParityScanTask(ParityScanJDialog dialog, Window parent, StorageArrayFacade facade, BusyWindow busyWindow)
        {
            super(parent, facade, busyWindow);
            this.dialog = dialog;
        }

        /**
         * Runs the whole scan on this task's thread, so any exception from the facade or an
         * interruption ends the run at once.
         */
        public void performOp() throws Exception
        {
            dialog.performParityScan();
        }

        public void handleException(Exception e)
        {
            // After a failure Start still has its start caption, so pressing it again scans every
            // volume from the first row.
            dialog.m_StartButton.setEnabled(true);
            dialog.m_StartButton.requestFocus();
        }

        /**
         * Closing here goes through CancelDialogListener, which clears the task.
         */
        public void passwordCancel()
        {
            // the user cancelled a password dialog, so close the window
            dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
        }

        /**
         * On success the bar's title, the label and the button caption switch to their finished
         * texts, and the re-enabled button now closes the dialog.
         */
        public void success()
        {
            dialog.m_ProgressBarBorder.setTitle(Resource.getString("REDUNDANCY_CHECK_PROGRESS_BAR_LABEL2"));
            dialog.m_VolumeNameLabel.setText("");
            dialog.m_StartButton.setText(Resource.getString("REDUNDANCY_CHECK_OK_BUTTON"));
            dialog.m_StartButton.setEnabled(true);
            dialog.m_StartButton.requestFocus();
        }
    }
}
