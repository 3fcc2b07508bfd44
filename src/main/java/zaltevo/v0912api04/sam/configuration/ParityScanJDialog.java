package zaltevo.v0912api04.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.SamResource;
import zaltevo.v0912api04.sam.jal.ManagementObjectReference;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.StorageArrayInfo;
import zaltevo.v0912api04.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api04.sam.jal.VolumeInfo;
import zaltevo.v0912api04.sam.util.BackgroundTaskAdapter;
import zaltevo.v0912api04.shared.BusyWindow;
import zaltevo.v0912api04.shared.ParentModalDialog;
import zaltevo.v0912api04.shared.SortEnabledJTable;
import zaltevo.v0912api04.shared.SortEnabledTableModel;
import zaltevo.v0912api04.shared.WorkaroundJLabel;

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

/** Parity scan dialog */
public class ParityScanJDialog extends ParentModalDialog {
    //----------------------------------------------------------------------
    // Properties
    //----------------------------------------------------------------------
    /** Facade for commicating with controllers */
    private StorageArrayFacade m_Facade;

    /** Related storage array info */
    private StorageArrayInfo m_SArrayInfo;

    /** Related volume group info */
    private VolumeGroupInfo m_VolumeGroup;

    /** Table data, one row per volume */
    private Vector m_TableData = new Vector();

    /** Head data */
    private Vector m_ColumnHeadings = new Vector();

    /** Parity scan background task */
    private volatile BackgroundTaskAdapter m_ParityScanTask;

    /** Table model for the volume info table */
    private ParityTableModel m_ParityTableModel;

    /** Table to hold volume data */
    private SortEnabledJTable m_Table;

    /** Label to show volume currently being processed */
    private JLabel m_VolumeNameLabel;

    /** Panel for dialog buttons */
    private JPanel m_ButtonsPanel;

    /** Cancel button */
    private JButton m_CancelButton;

    /** Start button */
    private JButton m_StartButton;

    /** Help button */
    private JButton m_HelpButton;

    /** Panel for grid bag layout */
    private JPanel m_GridBagPanel;

    /** Progress bar to show overall progress */
    private JProgressBar m_ProgressBar;

    /** Progress bar border */
    private TitledBorder m_ProgressBarBorder;

    /** Scroll pane to hold table */
    private JScrollPane m_TableScrollPane = new JScrollPane();

    /** Button listener for dialog buttons */
    private ButtonListener m_ButtonListener = new ButtonListener();

    /** Parent window */
    private Window m_Parent;


    /**
      * Create a parity scan dialog
      *
      * @param parent parent window
      * @param facade connection to the controllers that manage this storage
      *     array
      */
    public ParityScanJDialog(Window parent, StorageArrayFacade facade,
            VolumeGroupInfo vgroup, HelpBroker helpBroker) {
        // Parent-modal dialog
        super(parent);

        // This is the padding in between the progress bar label and the
        // right edge of the window:
        final int PROGRESS_BAR_PADDING = 15;

        m_Parent = parent;
        m_VolumeGroup = vgroup;

        m_Facade = facade;
        m_SArrayInfo = m_Facade.getStorageArrayInfo();

        Trace.println(8, "Creating ParityScanJDialog.");

        getContentPane().setLayout(new BorderLayout());
        setVisible(false);

        setSize(400, 300);
        setResizable(false);

        //
        // Key Help for the whole dialog
        //
        if (helpBroker != null)
        {
            helpBroker.enableHelpKey(getRootPane(), "check_redundancy", null);
        }


        //
        // Buttons panel
        //
        // Flow Layout with horizontal gap : 20
        m_ButtonsPanel = new JPanel();
        m_ButtonsPanel.setLayout(new java.awt.FlowLayout(FlowLayout.CENTER,
                                                         20, 12));
        getContentPane().add("South", m_ButtonsPanel);

        // m_StartButton : User starts the parity check by pressing the button
        m_StartButton = new JButton();
        m_StartButton.setText(
                Resource.getString("REDUNDANCY_CHECK_START_BUTTON"));
        m_StartButton.setMnemonic(
                Resource.getChar("REDUNDANCY_CHECK_START_BUTTON_MNEUMONIC"));
        m_ButtonsPanel.add(m_StartButton);
        m_StartButton.addActionListener(m_ButtonListener);

        // m_CancelButton
        m_CancelButton = new JButton();
        m_CancelButton.setText(SamResource.getGlobalString("CANCEL"));
        m_ButtonsPanel.add(m_CancelButton);
        m_CancelButton.addActionListener(m_ButtonListener);

        // m_HelpButton
        m_HelpButton = new JButton();
        m_HelpButton.setText(SamResource.getGlobalString("HELP"));
        m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
        if (helpBroker != null)
        {
            helpBroker.enableHelpOnButton(m_HelpButton, "check_redundancy",
                                         null);
        }
        CSH.setHelpIDString(m_HelpButton, "check_redundancy");
        m_ButtonsPanel.add(m_HelpButton);

        //
        // Main Dialog Panel
        //

        // Create GridBagPanel and set layout
        m_GridBagPanel = new JPanel();
        m_GridBagPanel.setLayout(new GridBagLayout());
        getContentPane().add("Center", m_GridBagPanel);

        //
        // m_Table
        //

        // Initialize the column heads
        m_ColumnHeadings.addElement(
                Resource.getString("REDUNDANCY_CHECK_COL_VOLUME"));
        m_ColumnHeadings.addElement(
                Resource.getString("REDUNDANCY_CHECK_COL_STATUS"));

        // Populate the table
        m_TableData = populateTable(m_VolumeGroup);

        m_ParityTableModel = new ParityTableModel(this, m_TableData.toArray());
        m_Table = new SortEnabledJTable(m_ParityTableModel);
        m_Table.setColumnSelectionAllowed(false);
        m_Table.setRowSelectionAllowed(false);
        super.addEscapeListener(m_Table);
        m_HelpButton.setNextFocusableComponent(m_Table);

        // JScrollPane holds this table
        m_TableScrollPane.setPreferredSize(new Dimension(300, 160));
        m_TableScrollPane.setMinimumSize(new Dimension(300, 160));
        m_TableScrollPane.setMaximumSize(new Dimension(300, 160));
        m_TableScrollPane.getViewport().add(m_Table);

        // Add the table to GridBagPanel
        m_GridBagPanel.add(m_TableScrollPane);
        GridBagConstraints gridBagConstraintsTbl = new GridBagConstraints();
        gridBagConstraintsTbl.gridx = GridBagConstraints.RELATIVE;
        // Place after the previously added component
        gridBagConstraintsTbl.gridwidth = GridBagConstraints.REMAINDER;
        // GridBagConstraints.REMAINDER: end row
        gridBagConstraintsTbl.fill =
            GridBagConstraints.BOTH;
        gridBagConstraintsTbl.weightx = 1.0;
        gridBagConstraintsTbl.weighty = 3.0;
        gridBagConstraintsTbl.insets = new Insets(10, 20, 5, 20);
        ((GridBagLayout)
         m_GridBagPanel.getLayout()).setConstraints(m_TableScrollPane,
             gridBagConstraintsTbl);

        //
        // JLabel for name of volume being processed
        //
        m_VolumeNameLabel = new WorkaroundJLabel(" ");
        m_GridBagPanel.add(m_VolumeNameLabel);

        GridBagConstraints gridBagConstraintsVolName = new GridBagConstraints();
        gridBagConstraintsVolName.gridx = GridBagConstraints.RELATIVE;
        // Place after the previously added component
        gridBagConstraintsVolName.gridwidth = GridBagConstraints.REMAINDER;
        // GridBagConstraints.REMAINDER: end row
        gridBagConstraintsVolName.fill =
                GridBagConstraints.BOTH;
        gridBagConstraintsVolName.weightx = 0.0;
        gridBagConstraintsVolName.weighty = 1.0;
        gridBagConstraintsVolName.insets = new Insets(10, 20, 0, 20);
        ((GridBagLayout)
         m_GridBagPanel.getLayout()).setConstraints(m_VolumeNameLabel,
             gridBagConstraintsVolName);

        //
        // Progress bar
        // minimum : 0
        // maximum.: 100 (percent of the current volume)
        // with bar label on progress bar
        //

        m_ProgressBar = new JProgressBar();
        m_ProgressBar.setMinimum(0);
        m_ProgressBar.setMaximum(100);
        m_ProgressBar.setValue(0);

        // The user must know that this component is the progress bar,
        // so border label is provided
        m_ProgressBar.setPreferredSize(new Dimension(100,38));
        m_ProgressBarBorder = new TitledBorder(
                                Resource.getString(
                                    "REDUNDANCY_CHECK_PROGRESS_BAR_LABEL"));
        m_ProgressBarBorder.setTitlePosition(TitledBorder.TOP);
        m_ProgressBarBorder.setTitleJustification(TitledBorder.LEFT);
        m_ProgressBarBorder.setTitleColor(UIManager.getColor("textText"));
        m_ProgressBar.setBorder(m_ProgressBarBorder);

        // Verify the length of the label and may need to change the preferred
        // size of the progress bar to ensure that the border label is not cut

        Dimension borderMinSize = m_ProgressBarBorder.getMinimumSize(
                                      m_ProgressBar);
        Dimension progressBarSize = m_ProgressBar.getPreferredSize();

        if (progressBarSize.width < borderMinSize.width + PROGRESS_BAR_PADDING)
        {
            progressBarSize.width = borderMinSize.width + PROGRESS_BAR_PADDING;
            m_ProgressBar.setPreferredSize(progressBarSize);
        }

        m_GridBagPanel.add(m_ProgressBar);
        GridBagConstraints gridBagConstraintsProgBr = new GridBagConstraints();
        gridBagConstraintsProgBr.gridx = GridBagConstraints.RELATIVE;
        // Place after the previously added component
        gridBagConstraintsProgBr.gridwidth =
                GridBagConstraints.REMAINDER;
        // GridBagConstraints.REMAINDER: end row
        gridBagConstraintsProgBr.fill =
            GridBagConstraints.BOTH;
        gridBagConstraintsProgBr.weightx = 0.0;
        gridBagConstraintsProgBr.weighty = 1.0;
        gridBagConstraintsProgBr.insets = new Insets(5, 20, 5, 20);
        ((GridBagLayout)
         m_GridBagPanel.getLayout()).setConstraints(m_ProgressBar,
             gridBagConstraintsProgBr);

        addWindowListener(new CancelDialogListener(this));

        setTitle(Resource.getString("REDUNDANCY_CHECK_WINDOW_TITLE"));

        setSize(getPreferredSize());

    } // ParityScanJDialog

    /**
      * Display the parity scan dialog
      *
      * @param visible if true, the dialog becomes visible
      *                if false, set the dialog invisible
      */
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        if (visible) {
            m_StartButton.requestFocus();
        }
    }


    /**
      * Perform the Parity Scan(s)
      * For each volume in the table:
      * Start a redundancy check with startVolumeParityCheck().
      * Poll its progress every 5 seconds with getParityCheckProgress()
      * until it passes, fails, errors or returns an unknown value.
      * If the check is no longer running it is restarted.
      * If the check was interrupted the scan is aborted.
      *
      * The scan stops when the dialog is cancelled, i.e. when
      * m_ParityScanTask no longer refers to the current thread.
      *
      * @throws Exception Error with controller communication, or the
      *     parity scan was interrupted
      */
    private void performParityScan() throws Exception {

        for (int index = 0; (index < m_TableData.size()) &&
            (m_ParityScanTask == Thread.currentThread()); ++index)
        {
            int progMessagePercentage = 1;
            Vector volumeData = (Vector)m_TableData.elementAt(index);
            TableVolumeInfo tableData =
                (TableVolumeInfo)m_ParityTableModel.getValueAt(index, 0);
            VolumeInfo volInfo = tableData.getVolumeInfo();
            Trace.printf(8, "Starting parity scan on volume %s.",
                    tableData.toString());
            m_Facade.startVolumeParityCheck(volInfo);

            // Update the status in the table:
            // First argument is the value(status) for the cell
            // Second argument is the row data of the volume
            // By definition:  column 0 is always the volume user label.
            //                 column 1 is always the status value.
            TableUpdater tableUpdater = new TableUpdater(
                                Resource.getString(
                                    "REDUNDANCY_CHECK_STATUS_CHECKING"),
                                volumeData);
            // runs on the event dispatching thread
            SwingUtilities.invokeLater(tableUpdater);

            // Update the volume label of the progress bar
            LabelUpdater labelUpdater = new LabelUpdater(
                        Resource.getString("REDUNDANCY_CHECK_CHECKING_LABEL") +
                            volInfo.getUserAssignedLabel());
            SwingUtilities.invokeLater(labelUpdater);

            ProgressBarUpdater progUpdater =
                new ProgressBarUpdater(progMessagePercentage);
            SwingUtilities.invokeLater(progUpdater);

            while (m_ParityScanTask == Thread.currentThread())
            {
                // Sleep for 5 seconds to give the parity scan a chance to
                // make some progress.
                try
                {
                    Thread.sleep(5000);
                }
                catch(InterruptedException e)
                {
                    // do nothing
                }


                // check the progress of the parity scan
                // negative return values report the outcome
                Trace.printf(8, "Checking parity scan progress on volume %s.",
                        tableData.toString());
                progMessagePercentage = m_Facade.getParityCheckProgress(volInfo);
                Trace.printf(8, "Parity scan progress - %d.",
                        new Integer(progMessagePercentage));

                if ((progMessagePercentage >= 0) &&
                    (progMessagePercentage <= 100))
                {
                    // if the percentage is between 0 and 100. we have
                    // yet to finish. Update progress bar on our latest
                    // report and continue.
                    progUpdater =
                        new ProgressBarUpdater(progMessagePercentage);
                    SwingUtilities.invokeLater(progUpdater);
                }
                else if (progMessagePercentage == -1)
                {
                    // Check passed
                    Trace.printf(8, "Parity scan passed on volume %s.",
                        tableData.toString());

                    // Change the status to "passed".
                    // Set the percentage to 100% and continue on to the
                    // next volume
                    progUpdater = new ProgressBarUpdater(100);
                    SwingUtilities.invokeLater(progUpdater);
                    tableUpdater = new TableUpdater(
                            Resource.getString(
                                "REDUNDANCY_CHECK_STATUS_PASSED"),
                            volumeData);
                    break;
                }
                else if  (progMessagePercentage == -2)
                {
                    // Parity mismatch
                    Trace.printf(8, "Parity mismatch detected on volume %s.",
                        tableData.toString());


                    // Change the status to "failed".  Continue on to the
                    // next volume.
                    tableUpdater = new TableUpdater(
                            Resource.getString(
                                "REDUNDANCY_CHECK_STATUS_FAILED"),
                            volumeData);
                    break;
                }
                else if (progMessagePercentage == -3)
                {
                    // Error while checking
                    if (Trace.isTracing(79))
                    {
                        Trace.printf(79, "Error checking parity on volume %s.",
                            tableData.toString());
                    }

                    // Change the status to "error".  Continue on to the
                    // next volume.
                    tableUpdater = new TableUpdater(
                            Resource.getString(
                                "REDUNDANCY_CHECK_STATUS_ERROR"),
                            volumeData);
                    break;
                }
                else if (progMessagePercentage == -4)
                {
                    // Check not running
                    Trace.printf(8, "Parity scan not running on volume %s.",
                        tableData.toString());

                    // The controller no longer runs our redundancy check.
                    // Start it over.
                    progMessagePercentage = 0;
                    tableUpdater = new TableUpdater(
                            Resource.getString(
                                "REDUNDANCY_CHECK_STATUS_CHECKING"),
                            volumeData);


                    // Restart the parity check
                    Trace.printf(8,
                              "Restarting parity scan on volume %s.",
                              tableData.toString());
                    m_Facade.startVolumeParityCheck(volInfo);
                }
                else if (progMessagePercentage == -5)
                {
                    // Check interrupted
                    Trace.printf(8, "Parity scan interrupted on volume %s.",
                        tableData.toString());

                    // The controller interrupted the redundancy check.
                    // Do not start over.
                    // Change the status to "error" from "checking"
                    SwingUtilities.invokeLater(new TableUpdater(
                            Resource.getString(
                                "REDUNDANCY_CHECK_STATUS_ERROR"),
                                volumeData));

                    throw new ParityScanInterruptedException(this);
                }
                else
                {
                    // Return value does not make sense.
                    Trace.printf(8,
                        "Unknown return value(%d) from getParityCheckProgress on volume %s.",
                        new Integer(progMessagePercentage),
                        tableData.toString());

                    // Change the status to "<unknown>".  Continue on to the
                    // next volume.
                    tableUpdater = new TableUpdater(
                            Resource.getString(
                                "REDUNDANCY_CHECK_STATUS_UNKNOWN"),
                            volumeData);
                    break;
                }


                SwingUtilities.invokeLater(tableUpdater);
            }

            // update the status (checking, passed, failed, error or unknown)
            SwingUtilities.invokeLater(tableUpdater);
        }
    }

    /**
      * Populate the table with a row for each volume in the volume
      * group.
      *
      * @param volumegroupinfo volume group which contains the volumes
      *                        to process
      */

    private Vector populateTable(VolumeGroupInfo volumegroupinfo)
    {
        Vector table = null;
        Vector row = null;

        VolumeInfo []volumeInfo = m_SArrayInfo.getVolumeInfos();
        Vector vols = new Vector();
        table = new Vector();

        // Look for volumes which are part of volumegroup
        // and add a row for each of them.

        ManagementObjectReference VGroupItemRef = volumegroupinfo.getReference();

        for (int vCntr = 0; vCntr < volumeInfo.length; ++vCntr)
        {
            if (VGroupItemRef.equals(
                 volumeInfo[vCntr].getVolumeGroupInfo().getReference()))
            {
                Trace.printf(8, "Adding volume %s to table.",
                             volumeInfo[vCntr].getUserAssignedLabel());
                row = new Vector();
                row.addElement(new TableVolumeInfo(volumeInfo[vCntr]));
                row.addElement(
                        Resource.getString("REDUNDANCY_CHECK_STATUS_PENDING"));

                table.addElement(row);
            }
        }
        return table;
    }

    /**
      * Dialog Listener that changes the state of the dialog when the user
      * closes the window.
      * Specifically the user is choosing to "cancel" the check
      * redundancy dialog
      *
      */
    private static class CancelDialogListener extends WindowAdapter
    {
        private final ParityScanJDialog dialog;

        private CancelDialogListener(ParityScanJDialog dialog)
        {
            this.dialog = dialog;
        }

        // If dialog is closed while Parity Scan is running
        // the parity scan background task is cancelled,
        // which stops the scan loop and the progress bar updates.
        public void windowClosing(WindowEvent windowevent)
        {
            if ((dialog.m_ParityScanTask != null) &&
                 dialog.m_ParityScanTask.isAlive())
            {
                dialog.m_ParityScanTask = null;
            }
        }
    }

    /**
      * Update the progress bar from within the event dispatching thread
      * Needed because the worker thread may not call Swing's AWT components.
      */
    private class ProgressBarUpdater implements Runnable {

        /** Percentage complete */
        int m_Progress;

        /**
          * Create an ProgressBarUpdater
          *
          * @param progress Percentage complete
          */
        public ProgressBarUpdater(int  progress) {

            m_Progress = progress;
        }

        public void run() {
            m_ProgressBar.setValue(m_Progress);
        }
    }

    /**
      * Set the volume label from within the event dispatching thread
      * Needed because the worker thread may not call Swing's AWT components.
      */
    private class LabelUpdater implements Runnable {

        /** Label */
        String m_Label;

        /**
          * Create an labelUpdater
          *
          * @param label current status
          */
        public LabelUpdater(String label) {

            m_Label = label;
        }

        public void run() {
            m_VolumeNameLabel.setText(m_Label);
        }
    }

    /**
      * Update the status value from within the event dispatching thread
      * Needed because the worker thread may not call Swing's AWT components.
      */
    private class TableUpdater implements Runnable {

        /** Label */
        String m_Status;
        /** Row Vector (for table) */
        Vector   m_RowData;

        /**
          * Create an tableUpdater
          *
          * @param rowdata current row to be updated
          * @param status current status
          */
        public TableUpdater(String status, Vector rowdata)
        {
            m_Status = status;
            m_RowData = rowdata;
        }

        public void run()
        {
            m_ParityTableModel.updateStatus(m_RowData, m_Status);
        }
    }

    /**
      * Background task that performs the parity scan and updates the dialog.
      */
    private static class ParityScanTask extends BackgroundTaskAdapter
    {
        private final ParityScanJDialog dialog;

        /** Create a parity scan background task
          *
          * @param parent parent window
          * @param facade connection to the controllers that manage this
          *     storage array
          * @param busy busy window handler
          */
        public ParityScanTask(ParityScanJDialog dialog, Window parent,
            StorageArrayFacade facade, BusyWindow busy)
        {

            super(parent, facade, busy);
            this.dialog = dialog;
        }

        /**
          * Perform the parity scan operation
          * @exception Exception Error performing the parity scan
          */
        public void performOp() throws Exception
        {
            dialog.performParityScan();
        }

        /**
          * Handle exception generated during task
          *
          * @param ex Exception that occurred
          */
        public void handleException(Exception ex)
        {
            // Re-enable the Start button
            dialog.m_StartButton.setEnabled(true);
            dialog.m_StartButton.requestFocus();
        }

        /**
          * Called when the user cancels a password panel.
          */
        public void passwordCancel()
        {
           dialog.dispatchEvent(
               new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
        }

        /**
          * Called when the parity scan completes successfully
          */
        public void success()
        {
            dialog.m_ProgressBarBorder.setTitle(
                    Resource.getString("REDUNDANCY_CHECK_PROGRESS_BAR_LABEL2"));
            dialog.m_VolumeNameLabel.setText("");
            dialog.m_StartButton.setText(
                    Resource.getString("REDUNDANCY_CHECK_OK_BUTTON"));

            // Re enable the Start button so the user can either:
            // Click Ok to close the dialog
            // or
            // Click Cancel to close the dialog
            dialog.m_StartButton.setEnabled(true);
            dialog.m_StartButton.requestFocus();
        }
    }

    /**
      * Used to signal that the parity scan has been interrupted.
      */
    private static class ParityScanInterruptedException extends Exception {
        private final ParityScanJDialog dialog;

        public ParityScanInterruptedException(ParityScanJDialog dialog) {
            super(Resource.getString("REDUNDANCY_CHECK_INTERRUPTED_ERROR"));
            this.dialog = dialog;
        }
    }

    /**
     * Handle the initial activity where the user may choose to start the parity
     * scan or to cancel it. This will also act to either stop the parity scan
     * or to close the Dialog, depending on the current state of the start
     * button.
      *
      */
    class ButtonListener implements ActionListener
    {
        public void actionPerformed(ActionEvent actionevent) {
            Object source = actionevent.getSource();
            if (source == m_CancelButton)
            {
                dispatchEvent(
                    new WindowEvent(ParityScanJDialog.this,
                        WindowEvent.WINDOW_CLOSING));
            }
            else if (source == m_StartButton)
            {
                if (m_StartButton.getText().equals(
                      Resource.getString("REDUNDANCY_CHECK_START_BUTTON")))
                {
                    // Start parity scan
                    m_StartButton.setEnabled(false);
                    m_ParityScanTask = new ParityScanTask(ParityScanJDialog.this,
                                            ParityScanJDialog.this,
                                            m_Facade, null);
                    m_ParityScanTask.start();
                }
                else
                {
                    // User hit button -- closes window
                    dispatchEvent(
                        new WindowEvent(ParityScanJDialog.this,
                            WindowEvent.WINDOW_CLOSING));
                }
            }
        }
    }

    /**
      * Table model for the volume parity table. Columns are volume name and
      * status.
      */
    private static class ParityTableModel extends SortEnabledTableModel
    {
        private final ParityScanJDialog dialog;

        /**
          * Create a table model
          *
          * @param rows Row data.
          */
        public ParityTableModel(ParityScanJDialog dialog, Object rows[]) {
            super(rows);
            this.dialog = dialog;
        }

        /**
          * Return the value of a column
          *
          * @param row Row data
          * @param col Column number within row
          * @return Value for column in row
          */
        public Object getColumnAt(Object row, int col) {
            return ((Vector) row).elementAt(col);
        }

        /**
          * Return number of columns in the table
          *
          * @return table column count
          */
        public int getColumnCount() {
            return dialog.m_ColumnHeadings.size();
        }

        /**
          * Return column name
          *
          * @param col Column index
          * @return Column name
          */
        public String getColumnName(int col) {
            return (String) dialog.m_ColumnHeadings.elementAt(col);
        }

        /**
          * Return the java.lang.Class for a column
          *
          * @param col Column index
          * @return java.lang.String.class
          */
        public Class getColumnClass(int col) {
            return String.class;
        }

        /**
          * Updates the information for 1 row in the table, notifies any
          * listeners.
          * @param   rowData  Row data to be updated
          * @param   status   Current status of the row
          */
        public void updateStatus(Vector rowData, String status)
        {
            int row = getRowForObject(rowData);
            rowData.setElementAt(status, 1);
            fireTableRowsUpdated(row, row);
        }

    } // ParityTableModel

    /**
      * VolumeInfo data for the table model
      */
    private class TableVolumeInfo {

        /** VolumeInfo object from JAL */
        VolumeInfo m_VolumeInfo;

        /**
          * Create a TableVolumeInfo
          *
          * @param volumeinfo VolumeInfo to hold
          */
        public TableVolumeInfo(VolumeInfo volumeinfo) {
            m_VolumeInfo = volumeinfo;
        }

        /**
          * Returns the VolumeInfo's user label
          *
          * @return VolumeInfo's user label
          */
        public String toString() {
            return m_VolumeInfo.getUserAssignedLabel();
        }

        /**
          * Return the VolumeInfo object
          *
          * @return VolumeInfo object
          */
        public VolumeInfo getVolumeInfo() {
            return m_VolumeInfo;
        }
    }

} // ParityScanJDialog
