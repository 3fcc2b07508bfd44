/*
 * Shows a modal dialog that runs a redundancy (parity) check on each volume of one volume group
 * and reports per-volume status and overall progress. The constructor builds the table rows from
 * the array's volumes. Pressing Start launches a ParityScanTask whose worker thread runs
 * performParityScan. That loop starts each volume's check on the facade, polls its progress every
 * five seconds, and hands every screen change to the event thread through small Runnable updaters
 * that share the row Vectors, label and progress bar. The volatile m_ParityScanTask field also
 * acts as the stop signal: the loop keeps going only while the field still refers to the running
 * thread, and closing the window clears it.
 */
package zaltevo.v0912api01.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.jal.ManagementObjectReference;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api01.sam.jal.VolumeInfo;
import zaltevo.v0912api01.sam.util.BackgroundTaskAdapter;
import zaltevo.v0912api01.shared.BusyWindow;
import zaltevo.v0912api01.shared.ParentModalDialog;
import zaltevo.v0912api01.shared.SortEnabledJTable;
import zaltevo.v0912api01.shared.SortEnabledTableModel;
import zaltevo.v0912api01.shared.WorkaroundJLabel;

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

public class ParityScanJDialog extends ParentModalDialog
{
    private StorageArrayFacade m_Facade;
    private StorageArrayInfo m_SArrayInfo;
    private VolumeGroupInfo m_VolumeGroup;
    /**
     * Table rows, each a two-element Vector of TableVolumeInfo and status string. The model gets
     * these same row objects, so a status written through the model is also seen here.
     */
    private Vector m_TableData = new Vector();
    /**
     * Column titles read by ParityTableModel: volume, then status.
     */
    private Vector m_ColumnHeadings = new Vector();
    /**
     * Worker thread of the current scan, or null. It is volatile so that when CancelDialogListener
     * clears it on the event thread, the polling loop on the worker thread sees the change.
     */
    private volatile BackgroundTaskAdapter m_ParityScanTask;

    private ParityTableModel m_ParityTableModel;
    private SortEnabledJTable m_Table;
    
    private JLabel m_VolumeNameLabel;
    private JPanel m_ButtonsPanel;
    private JButton m_CancelButton;
    private JButton m_StartButton;
    private JButton m_HelpButton;
    private JPanel m_GridBagPanel;
    private JProgressBar m_ProgressBar;
    /**
     * Kept so success() can retitle the bar once every volume is done.
     */
    private TitledBorder m_ProgressBarBorder;
    private JScrollPane m_TableScrollPane = new JScrollPane();
    
    private ButtonListener m_ButtonListener = new ButtonListener();

    private Window m_Parent;

    public ParityScanJDialog(Window parent, StorageArrayFacade facade, VolumeGroupInfo volumeGroup, HelpBroker helpBroker)
    {
        super(parent);

        m_Parent = parent;
        m_VolumeGroup = volumeGroup;
        m_Facade = facade;
        m_SArrayInfo = m_Facade.getStorageArrayInfo();

        Trace.println(8, "Creating ParityScanJDialog.");
        
        getContentPane().setLayout(new BorderLayout());
        // This calls the overridden setVisible before m_StartButton exists; passing false keeps it
        // from touching the button.
        setVisible(false);
        setSize(400, 300);
        setResizable(false);
        
        // Help-key and help-button wiring happen only when a broker is given, but the context-help
        // id on the button is set in both cases.
        if (helpBroker != null)
            helpBroker.enableHelpKey(getRootPane(), "check_redundancy", null);

        m_ButtonsPanel = new JPanel();
        m_ButtonsPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
        getContentPane().add("South", m_ButtonsPanel);

        m_StartButton = new JButton();
        m_StartButton.setText(Resource.getString("REDUNDANCY_CHECK_START_BUTTON"));
        m_StartButton.setMnemonic(Resource.getChar("REDUNDANCY_CHECK_START_BUTTON_MNEUMONIC"));

        m_ButtonsPanel.add(m_StartButton);
        m_StartButton.addActionListener(m_ButtonListener);
        
        m_CancelButton = new JButton();
        m_CancelButton.setText(SamResource.getGlobalString("CANCEL"));
        m_ButtonsPanel.add(m_CancelButton);
        m_CancelButton.addActionListener(m_ButtonListener);
        
        m_HelpButton = new JButton();
        m_HelpButton.setText(SamResource.getGlobalString("HELP"));
        m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
        if (helpBroker != null)
            helpBroker.enableHelpOnButton(m_HelpButton, "check_redundancy", null);
        CSH.setHelpIDString(m_HelpButton, "check_redundancy");
        m_ButtonsPanel.add(m_HelpButton);

        m_GridBagPanel = new JPanel();
        m_GridBagPanel.setLayout(new GridBagLayout());
        getContentPane().add("Center", m_GridBagPanel);
        
        m_ColumnHeadings.addElement(Resource.getString("REDUNDANCY_CHECK_COL_VOLUME"));
        m_ColumnHeadings.addElement(Resource.getString("REDUNDANCY_CHECK_COL_STATUS"));
        
        // Must run after m_SArrayInfo is set and before the model is built, because the model
        // takes a snapshot of this row array.
        m_TableData = populateTable(m_VolumeGroup);
        
        m_ParityTableModel = new ParityTableModel(this, m_TableData.toArray());
        m_Table = new SortEnabledJTable(m_ParityTableModel);
        m_Table.setColumnSelectionAllowed(false);
        m_Table.setRowSelectionAllowed(false);
        super.addEscapeListener(m_Table);
        m_HelpButton.setNextFocusableComponent(m_Table);
       
        // Preferred, minimum and maximum are all 300x160, so the layout can neither stretch nor
        // shrink the table.
        m_TableScrollPane.setPreferredSize(new Dimension(300, 160));
        m_TableScrollPane.setMinimumSize(new Dimension(300, 160));
        m_TableScrollPane.setMaximumSize(new Dimension(300, 160));

        m_TableScrollPane.getViewport().add(m_Table);
        m_GridBagPanel.add(m_TableScrollPane);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = GridBagConstraints.RELATIVE;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        // With each component on its own row, a table weight of 3.0 against 1.0 for the label and
        // the bar gives the table three fifths of any extra height.
        gridBagConstraints.weighty = 3.0;
        gridBagConstraints.insets = new Insets(10, 20, 5, 20);
        ((GridBagLayout) m_GridBagPanel.getLayout()).setConstraints(m_TableScrollPane, gridBagConstraints);
        
        // The single space gives the label one line of height before any volume name is shown.
        m_VolumeNameLabel = new WorkaroundJLabel(" ");
        m_GridBagPanel.add(m_VolumeNameLabel);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = GridBagConstraints.RELATIVE;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 20, 0, 20);
        ((GridBagLayout) m_GridBagPanel.getLayout()).setConstraints(m_VolumeNameLabel, gridBagConstraints);

        m_ProgressBar = new JProgressBar();
        m_ProgressBar.setMinimum(0);
        m_ProgressBar.setMaximum(100);
        m_ProgressBar.setValue(0);
        
        m_ProgressBar.setPreferredSize(new Dimension(100, 38));
        m_ProgressBarBorder = new TitledBorder(Resource.getString("REDUNDANCY_CHECK_PROGRESS_BAR_LABEL"));
        m_ProgressBarBorder.setTitlePosition(TitledBorder.TOP);
        m_ProgressBarBorder.setTitleJustification(TitledBorder.LEFT);
        m_ProgressBarBorder.setTitleColor(UIManager.getColor("textText"));

        m_ProgressBar.setBorder(m_ProgressBarBorder);
        Dimension titleDim = m_ProgressBarBorder.getMinimumSize(m_ProgressBar);
        Dimension prefDim = m_ProgressBar.getPreferredSize();
        // The bar is widened so its border title fits. Example: a title minimum width of 140 gives
        // 100 < 155, so the preferred width becomes 155 and the height stays 38.
        int progressBarOffset = 15;
        if (prefDim.width < titleDim.width + progressBarOffset)
        {
            prefDim.width = titleDim.width + progressBarOffset;
            m_ProgressBar.setPreferredSize(prefDim);
        }
        
        m_GridBagPanel.add(m_ProgressBar);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = GridBagConstraints.RELATIVE;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 20, 5, 20);
        ((GridBagLayout) m_GridBagPanel.getLayout()).setConstraints(m_ProgressBar, gridBagConstraints);

        // Closing the window clears the scan task, which stops the polling loop.
        addWindowListener(new CancelDialogListener(this));

        setTitle(Resource.getString("REDUNDANCY_CHECK_WINDOW_TITLE"));
        // Replaces the initial 400x300 with the size the finished layout prefers.
        setSize(getPreferredSize());
    }

    public void setVisible(boolean v)
    {
        super.setVisible(v);
        // Each time the dialog is shown, keyboard focus goes to Start.
        if (v)
        {
            m_StartButton.requestFocus();
        }
    }

    /**
     * Runs on the task's worker thread. It handles rows in order, one volume at a time, and stops
     * before the next volume once m_ParityScanTask no longer names this thread. Swing changes go
     * through invokeLater because this is not the event thread.
     */
    private void performParityScan() throws Exception
    {
        for (int i = 0; i < m_TableData.size() && (m_ParityScanTask == Thread.currentThread()); i ++)
        {
            // Starting the bar at 1 shows movement before the first poll returns.
            int percentDone = 1;
            int sleepTime = 5000;    // in ms.
            Vector rowData = (Vector)m_TableData.elementAt(i);
            TableVolumeInfo volInfo = (TableVolumeInfo)rowData.elementAt(0);
            VolumeInfo volume = volInfo.getVolumeInfo();
            
            Trace.printf(8, "Starting parity scan on volume %s.", volInfo.toString());
            
            m_Facade.startVolumeParityCheck(volume);
            
            Runnable tableUpdater = new TableUpdater(Resource.getString("REDUNDANCY_CHECK_STATUS_CHECKING"), 
                                                     rowData);
            SwingUtilities.invokeLater(tableUpdater);
            
            Runnable labelUpdater = new LabelUpdater(Resource.getString("REDUNDANCY_CHECK_CHECKING_LABEL")
                                                                        + volume.getUserAssignedLabel());
            SwingUtilities.invokeLater(labelUpdater);

            Runnable progressUpdater = new ProgressBarUpdater(percentDone);
            SwingUtilities.invokeLater(progressUpdater);

            // The polling loop ends on a final status code via break, on the -5 exception, or when
            // the task field is cleared.
            for (;m_ParityScanTask == Thread.currentThread();)
            {
                try
                {
                    // An interrupt only cuts the wait short; the field test decides whether
                    // polling continues.
                    Thread.sleep(sleepTime);
                }
                catch (InterruptedException e)
                {}

                Trace.printf(8, "Checking parity scan progress on volume %s.", volInfo.toString());
                
                int returnValue = m_Facade.getParityCheckProgress(volume);

                Trace.printf(8, "Parity scan progress - %d.", new Integer(returnValue));

                // A value of 0 to 100 means the check is still running at that percentage. The
                // unchanged tableUpdater posted again below keeps the status at Checking.
                if (returnValue >=0 && returnValue <=100)
                {
                    progressUpdater = new ProgressBarUpdater(returnValue);
                    SwingUtilities.invokeLater(progressUpdater);
                }
                else if (returnValue == -1)
                {
                    // -1 means passed. The bar is forced to 100, and the Passed status is posted
                    // after the loop exits.
                    Trace.printf(8, "Parity scan passed on volume %s.", volInfo.toString());

                    progressUpdater = new ProgressBarUpdater(100);
                    SwingUtilities.invokeLater(progressUpdater);
                    tableUpdater = new TableUpdater(Resource.getString("REDUNDANCY_CHECK_STATUS_PASSED"), 
                                                    rowData);
                    break;
                }
                else if (returnValue == -2)
                {
                    // -2 means a mismatch. The bar keeps its last polled value, and Failed is
                    // posted after the break.
                    Trace.printf(8, "Parity mismatch detected on volume %s.", volInfo.toString());

                    tableUpdater = new TableUpdater(Resource.getString("REDUNDANCY_CHECK_STATUS_FAILED"), 
                                                    rowData);
                    break;
                }
                else if (returnValue == -3)
                {
                    // Errors are traced at level 79, and only when that level is enabled.
                    if (Trace.isTracing(79))
                        Trace.printf(79, "Error checking parity on volume %s.", volInfo.toString());

                    tableUpdater = new TableUpdater(Resource.getString("REDUNDANCY_CHECK_STATUS_ERROR"), 
                                                    rowData);
                    break;
                }
                else if (returnValue == -4)
                {
                    // -4 means the check is no longer running. It is started again and polling
                    // continues, with Checking posted below.
                    Trace.printf(8, "Parity scan not running on volume %s.", volInfo.toString());

                    tableUpdater = new TableUpdater(Resource.getString("REDUNDANCY_CHECK_STATUS_CHECKING"), 
                                                    rowData);

                    Trace.printf(8, "Restarting parity scan on volume %s.", volInfo.toString());

                    m_Facade.startVolumeParityCheck(volume);
                    percentDone = 0;
                }
                else if (returnValue == -5)
                {
                    // -5 posts Error at once because the throw skips the posts below. The
                    // exception ends the whole run, so later rows stay Pending.
                    Trace.printf(8, "Parity scan interrupted on volume %s.", volInfo.toString());

                    tableUpdater = new TableUpdater(Resource.getString("REDUNDANCY_CHECK_STATUS_ERROR"), 
                                                    rowData);
                    SwingUtilities.invokeLater(tableUpdater);
                    
                    throw new ParityScanInterruptedException(this);
                }
                else
                {
                    // Any other code marks the volume Unknown and moves on to the next volume.
                    Trace.printf(8, "Unknown return value(%d) from getParityCheckProgress on volume %s.", 
                                 new Integer(returnValue), 
                                 volInfo.toString());

                    tableUpdater = new TableUpdater(Resource.getString("REDUNDANCY_CHECK_STATUS_UNKNOWN"), 
                                                    rowData);
                    break;
                }
                // After each non-final poll, the current status is posted again.
                SwingUtilities.invokeLater(tableUpdater);
            }
            // Posts the volume's final status. If the loop ended because the task field was
            // cleared, this posts Checking again.
            SwingUtilities.invokeLater(tableUpdater);
        }
    }

    /**
     * Event-thread job that puts the given text in the volume name label.
     */
    private class LabelUpdater implements Runnable
    {
        String m_Label;
        
        public LabelUpdater(String newLabel)
        {
            m_Label = newLabel;
        }
        
        public void run()
        {
            m_VolumeNameLabel.setText(m_Label);
        }
    }

    /**
     * Event-thread job that sets the bar to a value in its 0 to 100 range.
     */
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


    /**
     * Event-thread job that writes a status into one row through the model, so the table redraws
     * that row.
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
           m_ParityTableModel.updateStatus(m_RowData, m_Status);
        }
    }
    
    private static class CancelDialogListener extends WindowAdapter
    {
        private final ParityScanJDialog dialog;

        private CancelDialogListener(ParityScanJDialog dialog)
        {
            this.dialog = dialog;
        }

        /**
         * Clears the field only while the task is alive. The worker thread is not interrupted;
         * performParityScan stops after its current sleep and one more progress query.
         */
        public void windowClosing(WindowEvent e)
        {
            if (dialog.m_ParityScanTask != null && dialog.m_ParityScanTask.isAlive())
            {
                dialog.m_ParityScanTask = null;
            }
        }
    }

    /**
     * Selects each volume of the array whose volume group reference equals vg's and turns it into
     * a row of TableVolumeInfo plus the Pending status. With no match the table is empty, and
     * performParityScan then returns at once.
     */
    private Vector populateTable(VolumeGroupInfo vg)
    {
        TableVolumeInfo volInfo = null;
        Vector rowData = null;
        VolumeInfo[] volumeInfoArray = m_SArrayInfo.getVolumeInfos();
        Vector data = new Vector();

        rowData = new Vector();
        ManagementObjectReference vgRef = vg.getReference();
        for (int index = 0; index < volumeInfoArray.length; index ++)
        {
            ManagementObjectReference testRef = volumeInfoArray[index].getVolumeGroupInfo().getReference();
            if (vgRef.equals(testRef))
            {
                Trace.printf(8, "Adding volume %s to table.", volumeInfoArray[index].getUserAssignedLabel());
                rowData = new Vector();
                rowData.addElement(new TableVolumeInfo(volumeInfoArray[index]));
                rowData.addElement(Resource.getString("REDUNDANCY_CHECK_STATUS_PENDING"));
                data.addElement(rowData);
            }
        }
        return data;
    }

    /**
     * Background task that runs the scan and then resets the Start button; it is created with a
     * null busy window.
     */
    private static class ParityScanTask extends BackgroundTaskAdapter
    {
        private final ParityScanJDialog dialog;

        public ParityScanTask(ParityScanJDialog dialog, Window parent, StorageArrayFacade saFacade, BusyWindow busyWin)
        {
            super(parent, saFacade, busyWin);
            this.dialog = dialog;
        }
        
        public void performOp() throws Exception
        {
            dialog.performParityScan();
        }

        public void handleException(Exception e)
        {
            // Start keeps its start label, so pressing it again starts a fresh scan from the first
            // row.
            dialog.m_StartButton.setEnabled(true);
            dialog.m_StartButton.requestFocus();
        }
        
        public void passwordCancel()
        {
            // Closes the dialog the same way Cancel does.
            dialog.dispatchEvent(new WindowEvent(dialog,
                                               WindowEvent.WINDOW_CLOSING));
        }

        public void success()
        {
            // After a full run the bar is retitled, the label is cleared and Start is relabelled
            // OK; ButtonListener then treats a press as close.
            dialog.m_ProgressBarBorder.setTitle(Resource.getString("REDUNDANCY_CHECK_PROGRESS_BAR_LABEL2"));
            dialog.m_VolumeNameLabel.setText("");
            dialog.m_StartButton.setText(Resource.getString("REDUNDANCY_CHECK_OK_BUTTON"));
            dialog.m_StartButton.setEnabled(true);
            dialog.m_StartButton.requestFocus();
        }

    } 

    /**
     * Thrown on the -5 code and carries a localized message that ends the scan.
     */
    private static class ParityScanInterruptedException extends Exception
    {
        private final ParityScanJDialog dialog;

        public ParityScanInterruptedException(ParityScanJDialog dialog)
        {
            super(Resource.getString("REDUNDANCY_CHECK_INTERRUPTED_ERROR"));
            this.dialog = dialog;
        }
    }

    class ButtonListener implements ActionListener
    {
        /**
         * What the Start button does depends on its current text: the start label launches a scan,
         * any other label (OK after success) closes the dialog.
         */
        public void actionPerformed(ActionEvent e)
        {
            Object selectedButton = e.getSource();

            if (selectedButton == m_CancelButton)
            {
                // WINDOW_CLOSING reaches CancelDialogListener, which stops any running scan.
                dispatchEvent(new WindowEvent(ParityScanJDialog.this, WindowEvent.WINDOW_CLOSING));
            }
            else if (selectedButton == m_StartButton)
            {
                if (m_StartButton.getText().equals(Resource.getString("REDUNDANCY_CHECK_START_BUTTON")))
                {
                    // The button is disabled before the worker starts, so a second press cannot
                    // launch another scan; the task's handlers enable it again.
                    m_StartButton.setEnabled(false);
                    m_ParityScanTask = new ParityScanTask(ParityScanJDialog.this, ParityScanJDialog.this, m_Facade, null);
                    m_ParityScanTask.start();
                }
                else
                {
                    dispatchEvent(new WindowEvent(ParityScanJDialog.this, WindowEvent.WINDOW_CLOSING));
                }
            }
        }
    }

    /**
     * Presents the row Vectors to the sortable table, taking column count and names from the
     * dialog's headings.
     */
    private static class ParityTableModel extends SortEnabledTableModel
    {
        static Class stringClass;
        private final ParityScanJDialog dialog;
   
        public ParityTableModel(ParityScanJDialog dialog, Object[] vect)
        {
            super(vect);
            this.dialog = dialog;
        }

        public Object getColumnAt(Object o, int column)
        {
            // Column 0 is the TableVolumeInfo and column 1 the status string.
            return ((Vector)o).elementAt(column);
        }

        public int getColumnCount()
        {
            return dialog.m_ColumnHeadings.size();
        }

        public String getColumnName(int column)
        {
            return (String)dialog.m_ColumnHeadings.elementAt(column);
        }

        public Class getColumnClass(int column)
        {
            // Every column is reported as String. The class is loaded on first use and cached in
            // the static field, and TableVolumeInfo is shown through its toString.
            return (stringClass == null) ? (stringClass = classForName("java.lang.String")) : stringClass;
        }

        static Class classForName(String className)
        {
            try
            {
                return Class.forName(className);
            }
             catch (ClassNotFoundException ex)
            {
                throw new NoClassDefFoundError(ex.getMessage());
            }
        }

        public void updateStatus(Vector mappingData, String status)
        {
            // Writes the status into element 1 of the row Vector itself, then fires an update for
            // the row index the model reports for that object, so only that row redraws.
            int index = getRowForObject(mappingData);
            mappingData.setElementAt(status, 1);
            fireTableRowsUpdated(index, index);
        }
    }

    /**
     * Wraps a volume so the table shows its user label through toString, while the scan gets the
     * VolumeInfo back.
     */
    private class TableVolumeInfo
    {
        VolumeInfo m_VolumeInfo;
         
        public TableVolumeInfo(VolumeInfo volInfo)
        {
            m_VolumeInfo = volInfo;
        }

        public String toString()
        {
            return m_VolumeInfo.getUserAssignedLabel();
        }

        public VolumeInfo getVolumeInfo()
        {
            return m_VolumeInfo;
        }
    }
}
