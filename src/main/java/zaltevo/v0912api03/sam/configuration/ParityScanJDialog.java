/*
 * Runs a parity (redundancy) check over every volume in one volume group and shows each volume's
 * status in a table, with a label and a progress bar for the volume being checked. The constructor
 * builds the rows from the array's volume list, keeping volumes whose group reference matches, and
 * lays out the table, label and bar. Clicking Start creates a ParityScanTask whose background
 * thread calls performParityScan. That method starts each volume's check in turn, polls its
 * progress every five seconds, and posts table, label and bar changes to the event thread through
 * small Runnable updaters. Closing the window clears m_ParityScanTask, which the scan loops
 * compare with the current thread to know when to stop; after a successful scan the Start button
 * turns into an OK button that closes the dialog.
 */
package zaltevo.v0912api03.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.jal.ManagementObjectReference;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api03.sam.jal.VolumeInfo;
import zaltevo.v0912api03.sam.util.BackgroundTaskAdapter;
import zaltevo.v0912api03.shared.BusyWindow;
import zaltevo.v0912api03.shared.ParentModalDialog;
import zaltevo.v0912api03.shared.SortEnabledJTable;
import zaltevo.v0912api03.shared.SortEnabledTableModel;
import zaltevo.v0912api03.shared.WorkaroundJLabel;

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
 * Rows are shared between the background scan and the table model: each row is a two-element
 * Vector holding a TableVolumeInfo and a status string, and both sides reference the same row
 * objects.
 */
public class ParityScanJDialog extends ParentModalDialog
{

    /** Storage Array Facade Object
    *   Member Variable
    */
    private StorageArrayFacade m_Facade;

    /** Array Info Object
    *   Member Variable
    */
    private StorageArrayInfo m_SArrayInfo;

    /**
     * Only volumes whose group reference equals this group's reference are listed, as decided in
     * populateTable.
     */
    private VolumeGroupInfo m_VolumeGroup;

    /** Table data vector */
    private Vector m_TableData = new Vector();

    /** Column Heading Vector (String) */
    private Vector m_ColumnHeadings = new Vector();

    /** A reference to the parity scan background task. */
    private volatile BackgroundTaskAdapter m_ParityScanTask;

    /** Table Model Reference */
    private ParityTableModel m_ParityTableModel;

    /** JTable Object Reference */
    private SortEnabledJTable m_Table;

    /** JLabel volume name */
    private JLabel m_VolumeNameLabel;

    /**
     * Start also serves as the OK button after a successful scan; ButtonListener tells the two
     * roles apart by the button's current text.
     */
    private JPanel m_ButtonsPanel;
    private JButton m_CancelButton;
    private JButton m_StartButton;
    /**
     * Help is bound to the help broker only when one is supplied, but its context-sensitive help
     * ID is set in every case.
     */
    private JButton m_HelpButton;

    /** JPanel Grid Bag Panel */
    private JPanel m_GridBagPanel;

    /** Progress Bar */
    private JProgressBar m_ProgressBar;

    /** Progress Bar Title Border */
    private TitledBorder m_ProgressBarBorder;

    /** Component added to main grid bag panel */
    private JScrollPane m_TableScrollPane = new JScrollPane();

    private Window m_Parent;

    /**
     * One listener serves both Start and Cancel and dispatches on the event source.
     */
    private ButtonListener m_ButtonListener = new ButtonListener();

    /**
     * Constructor
    */
    public ParityScanJDialog(
      Window parent,
      StorageArrayFacade facade,
      VolumeGroupInfo volumeGroup,
      HelpBroker helpBroker
    )
    {
        super(parent);

        // Extra width in pixels added to the border title's minimum width when the progress bar's
        // preferred width is checked below.
        int bufferWidth = 15;

        m_Parent = parent;

        // get the volume group info
        m_VolumeGroup = volumeGroup;

        // get the storage array facade
        m_Facade = facade;

        // get the array info
        m_SArrayInfo = m_Facade.getStorageArrayInfo();

        Trace.println(8, "Creating ParityScanJDialog.");

        /* set initial layout and size of this window */
        getContentPane().setLayout(new BorderLayout());
        // The dialog stays hidden until a caller shows it; the fixed 400x300 size is replaced by
        // the preferred size at the end of the constructor.
        this.setVisible(false);
        this.setSize(400, 300);
        this.setResizable(false);
        if (helpBroker != null)
            helpBroker.enableHelpKey(this.getRootPane(), "check_redundancy", null);

        m_ButtonsPanel = new JPanel();
        m_ButtonsPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
        this.getContentPane().add("South", m_ButtonsPanel);

        m_StartButton = new JButton();
        m_StartButton.setText(
          Resource.getString("REDUNDANCY_CHECK_START_BUTTON")
        );
        m_StartButton.setMnemonic(
          Resource.getChar("REDUNDANCY_CHECK_START_BUTTON_MNEUMONIC")
        );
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
        {
            helpBroker.enableHelpOnButton(
              m_HelpButton,
              "check_redundancy",
              null
            );
        }
        CSH.setHelpIDString(m_HelpButton, "check_redundancy");
        m_ButtonsPanel.add(m_HelpButton);

        /*
        ** m_GridBagPanel
        */
        m_GridBagPanel = new JPanel();
        m_GridBagPanel.setLayout(new GridBagLayout());

        this.getContentPane().add("Center", m_GridBagPanel);

        /*
        ** Build Volume List
        */

        /* set up the column headings */
        m_ColumnHeadings.addElement(
          Resource.getString("REDUNDANCY_CHECK_COL_VOLUME")
        );
        // The headings set the model's column count to two, and their order must match each row:
        // volume at index 0, status at index 1, which updateStatus relies on when it writes the
        // status.
        m_ColumnHeadings.addElement(
          Resource.getString("REDUNDANCY_CHECK_COL_STATUS")
        );

        /* create table data vector */
        m_TableData = populateTable(m_VolumeGroup);

        /*
        * Set up table for data and sort listeners for header row
        */
        m_ParityTableModel = new ParityTableModel(this, m_TableData.toArray());

        // Both row and column selection are switched off, so the table only displays status.
        m_Table = new SortEnabledJTable(m_ParityTableModel);

        m_Table.setColumnSelectionAllowed(false);
        m_Table.setRowSelectionAllowed(false);
        addEscapeListener(m_Table);

        // Focus moves from the Help button to the table.
        m_HelpButton.setNextFocusableComponent(m_Table);

        m_TableScrollPane.setPreferredSize(new Dimension(300, 160));
        m_TableScrollPane.setMinimumSize(new Dimension(300, 160));
        m_TableScrollPane.setMaximumSize(new Dimension(300, 160));
        m_TableScrollPane.getViewport().add(m_Table);

        m_GridBagPanel.add(m_TableScrollPane);

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = GridBagConstraints.RELATIVE;
        // REMAINDER ends the grid row after each component, so the table, label and progress bar
        // stack in one column in the order they are added.
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weightx = 1.0;
        // The table's weighty of 3.0 against 1.0 for the label and the bar gives it three fifths
        // of any spare height: 50 spare pixels split roughly 30, 10 and 10.
        gbc.weighty = 3.0;
        gbc.insets = new Insets(10, 20, 5, 20);
        ((GridBagLayout)m_GridBagPanel.getLayout()).setConstraints(
          m_TableScrollPane,
          gbc
        );

        /*
        ** Volume Name Label
        */
        m_VolumeNameLabel = new WorkaroundJLabel(" ");
        // The label starts as a single space rather than empty text, so it keeps one text line's
        // height before the first volume name arrives.
        m_GridBagPanel.add(m_VolumeNameLabel);
        gbc = new GridBagConstraints();
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weightx = 0.0;
        gbc.weighty = 1.0;
        gbc.insets = new Insets(10, 20, 0, 20);
        ((GridBagLayout)m_GridBagPanel.getLayout()).setConstraints(
          m_VolumeNameLabel,
          gbc
        );

        /*
        ** Progress Bar
        */
        m_ProgressBar = new JProgressBar();
        m_ProgressBar.setMinimum(0);
        // The 0 to 100 range matches the in-range percent values the scan reports.
        m_ProgressBar.setMaximum(100);
        m_ProgressBar.setValue(0);
        m_ProgressBar.setPreferredSize(new Dimension(100, 38));
        m_ProgressBarBorder = new TitledBorder(
          Resource.getString("REDUNDANCY_CHECK_PROGRESS_BAR_LABEL")
        );
        m_ProgressBarBorder.setTitlePosition(TitledBorder.TOP);
        m_ProgressBarBorder.setTitleJustification(TitledBorder.LEFT);
        m_ProgressBarBorder.setTitleColor(
          UIManager.getColor("textText")
        );
        m_ProgressBar.setBorder(m_ProgressBarBorder);
        Dimension borderMin = m_ProgressBarBorder.getMinimumSize(m_ProgressBar);
        Dimension prefSize = m_ProgressBar.getPreferredSize();
        // Widens the bar so the whole border title fits: with a preferred width of 100 and a title
        // needing 120 pixels, the width becomes 120 + 15 = 135.
        if (prefSize.width < borderMin.width + bufferWidth)
        {
            prefSize.width = borderMin.width + bufferWidth;
            m_ProgressBar.setPreferredSize(prefSize);
        }
        m_GridBagPanel.add(m_ProgressBar);
        gbc = new GridBagConstraints();
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weightx = 0.0;
        gbc.weighty = 1.0;
        gbc.insets = new Insets(5, 20, 5, 20);
        ((GridBagLayout)m_GridBagPanel.getLayout()).setConstraints(
          m_ProgressBar,
          gbc
        );

        // add the window listener
        this.addWindowListener(new CancelDialogListener(this));

        // set the window title and pref size
        this.setTitle(
          Resource.getString("REDUNDANCY_CHECK_WINDOW_TITLE")
        );
        // Resizing to the preferred size after all components are added replaces the earlier
        // 400x300.
        this.setSize(getPreferredSize());
    }

    /**
     * Method public void setVisible( boolean b )
     *
    */
    public void setVisible(boolean b)
    {
        super.setVisible(b);

        if (b)
        {
            // Each time the dialog is shown, focus goes to Start.
            m_StartButton.requestFocus();
        }
    }

    /** Inner Class */

    private static class ParityScanTask extends BackgroundTaskAdapter
    {
        /**
         * Links the background task to this dialog: performOp runs the scan, and the callbacks
         * reset the Start button, close the window, or switch the dialog to its finished state.
         * The class is static, so it reaches the dialog through this field.
         */
        private final ParityScanJDialog dialog;

        public ParityScanTask(ParityScanJDialog dialog, Window parent,
            StorageArrayFacade facade, BusyWindow busyWindow)
        {
            super(parent, facade, busyWindow);
            this.dialog = dialog;
        }

        public void performOp() throws Exception
        {
            // This runs on the task's own thread; performParityScan keeps going only while the
            // dialog's m_ParityScanTask still refers to that thread.
            dialog.performParityScan();
        }

        public void handleException(Exception e)
        {
            // re-enable the start button
            dialog.m_StartButton.setEnabled(true);
            // Start was disabled when the scan began. Its text is still the start string here, so
            // the next click runs a fresh scan from the first row.
            dialog.m_StartButton.requestFocus();
        }

        public void passwordCancel()
        {
            // Closing goes through a WINDOW_CLOSING event, so CancelDialogListener clears the task
            // reference just as the Cancel button does.
            dialog.dispatchEvent(
              new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING)
            );
        }

        public void success()
        {
            // Once the button text no longer equals the start string, ButtonListener treats the
            // next click as OK and closes the dialog instead of scanning again.
            dialog.m_ProgressBarBorder.setTitle(
              Resource.getString("REDUNDANCY_CHECK_PROGRESS_BAR_LABEL2")
            );
            dialog.m_VolumeNameLabel.setText(
              ""
            );
            dialog.m_StartButton.setText(
              Resource.getString(
                "REDUNDANCY_CHECK_OK_BUTTON"
              )
            );
            dialog.m_StartButton.setEnabled(true);
            dialog.m_StartButton.requestFocus();
        }
    }

    /**
     * Method performParityScan()
     *
     */
    private void performParityScan() throws Exception
    {
        // Works through the rows in table order. For each row it starts that volume's check, marks
        // the row as checking, then polls getParityCheckProgress every five seconds. Values 0 to
        // 100 move the bar; -1 means passed, -2 a parity mismatch, -3 an error, -4 that the check
        // must be restarted, -5 that it was interrupted, and any other value is unknown. Both
        // loops continue only while m_ParityScanTask is the current thread, so clearing that field
        // stops the scan at the next check, which can come up to five seconds later.
        VolumeInfo volume_info;
        Vector row;
        TableVolumeInfo table_volume_info;
        int percent_complete = 1;
        Runnable table_updater = null;

        /* loop over each table row and run a parity check on the correspond */
        /* ing volume                                                        */

        for (int row_num = 0;
             (row_num < m_TableData.size()) &&
             (m_ParityScanTask == Thread.currentThread());
             row_num++)
        {
            // Each volume's bar starts at 1, so it moves off zero as soon as that check begins.
            percent_complete = 1;

            // get the row data
            row = (Vector)m_TableData.elementAt(row_num);

            // get the volume
            table_volume_info = (TableVolumeInfo)row.elementAt(0);

            // Element 0 of each row is the TableVolumeInfo placed there by populateTable.
            volume_info = table_volume_info.getVolumeInfo();

            Trace.printf(8,
              "Starting parity scan on volume %s.",
              table_volume_info.toString());

            // kick off the parity scan
            m_Facade.startVolumeParityCheck(volume_info);

            // set the grid to checking
            table_updater =
              new TableUpdater(
                Resource.getString("REDUNDANCY_CHECK_STATUS_CHECKING"),
                row);

            // Every Swing change is posted with invokeLater because this method runs off the event
            // thread; each updater captures its own values, so later changes to the local
            // variables do not affect changes already queued.
            SwingUtilities.invokeLater(table_updater);

            // set the volume name label
            SwingUtilities.invokeLater(
              new LabelUpdater(
                new StringBuffer().append(
                  Resource.getString("REDUNDANCY_CHECK_CHECKING_LABEL")
                ).append(volume_info.getUserAssignedLabel()).toString()
              )
            );

            // set the progress bar to percent complete
            SwingUtilities.invokeLater(new ProgressBarUpdater(percent_complete));

            // loop until parity scan is done
            while (m_ParityScanTask == Thread.currentThread())
            {
                // wait 5 seconds
                try
                {
                    // An InterruptedException only cuts the wait short; the loop condition alone
                    // decides whether polling stops.
                    Thread.sleep(5000);
                }
                catch (java.lang.InterruptedException e) {}

                Trace.printf(8,
                  "Checking parity scan progress on volume %s.",
                  table_volume_info.toString());

                // determine the progress
                percent_complete =
                  m_Facade.getParityCheckProgress(volume_info);

                Trace.printf(8,
                  "Parity scan progress - %d.",
                  new Integer(percent_complete));

                // For an in-range value, table_updater still carries the checking status and is
                // posted again after this block, so the row reads checking while the bar advances.
                // If the task is cleared at this point, the final update after the loop posts the
                // checking status once more, and the row is left as checking.
                if ((percent_complete >= 0) && (percent_complete <= 100))
                {
                      // set the progress bar to percent complete
                      SwingUtilities.invokeLater(
                        new ProgressBarUpdater(percent_complete)
                      );
                }
                else
                {
                      if (percent_complete == -1)
                      {
                          // Passed: the bar is forced to 100. Because break skips the in-loop
                          // update, the passed status is posted by the final update after the
                          // while loop.
                          Trace.printf(8,
                            "Parity scan passed on volume %s.",
                            table_volume_info.toString());

                          // parity OK
                          SwingUtilities.invokeLater(
                            new ProgressBarUpdater(100)
                          );
                          table_updater =
                            new TableUpdater(
                              Resource.getString(
                                "REDUNDANCY_CHECK_STATUS_PASSED"
                              ),
                              row
                            );
                          // break out of while loop
                          break;
                      }
                      else
                      {
                          if (percent_complete == -2)
                          {
                              // Mismatch: the bar keeps its last reported value, and the failed
                              // status is posted after the loop before the next volume starts.
                              Trace.printf(8,
                                "Parity mismatch detected on volume %s.",
                                table_volume_info.toString());

                              // parity mismatch
                              table_updater =
                                new TableUpdater(
                                  Resource.getString(
                                    "REDUNDANCY_CHECK_STATUS_FAILED"
                                  ),
                                  row
                                );
                              // break out of while loop
                              break;
                          }
                          else
                          {
                              if (percent_complete == -3)
                              {
                                  // The error message is written only when trace level 79 is
                                  // active.
                                  if (Trace.isTracing(79)) {
                                      Trace.printf(79,
                                          "Error checking parity on volume %s.",
                                          table_volume_info.toString());
                                  }

                                  // error running the check
                                  table_updater =
                                    new TableUpdater(
                                      Resource.getString(
                                        "REDUNDANCY_CHECK_STATUS_ERROR"
                                      ),
                                      row
                                    );
                                  // break out of while loop
                                  break;
                              }
                              else
                              {
                                  /* JAL's percent complete value of -4 means */
                                  /* that the scan is not running.            */

                                  if (percent_complete == -4)
                                  {
                                      // Not running: the same volume's check is started again and
                                      // polling continues. No bar update is posted here, so the
                                      // bar holds its last value until an in-range reading
                                      // arrives.
                                      Trace.printf(8,
                                        "Parity scan not running on volume %s.",
                                        table_volume_info.toString());

                                      /* Set the percent complete to 0, set   */
                                      /* the grid to checking, and then call  */
                                      /* startVolumeParityCheck to kick off   */
                                      /* the parity scan again.               */

                                      percent_complete = 0;

                                      table_updater =
                                        new TableUpdater(
                                          Resource.getString(
                                            "REDUNDANCY_CHECK_STATUS_CHECKING"
                                          ),
                                          row
                                        );

                                      Trace.printf(8,
                                        "Restarting parity scan on volume %s.",
                                        table_volume_info.toString());

                                      m_Facade.startVolumeParityCheck(
                                        volume_info
                                      );
                                  }
                                  else
                                  {
                                      /* JAL's percent complete value of -5   */
                                      /* means that the parity scan was       */
                                      /* interrupted.                         */

                                      if (percent_complete == -5)
                                      {
                                          // Interrupted: the error status is posted directly
                                          // because the thrown exception ends the whole scan. The
                                          // post-loop update is skipped and any later rows stay
                                          // pending.
                                          Trace.printf(8,
                                            "Parity scan interrupted on volume %s.",
                                            table_volume_info.toString());

                                          SwingUtilities.invokeLater(
                                            new TableUpdater(
                                              Resource.getString(
                                                "REDUNDANCY_CHECK_STATUS_ERROR"
                                              ),
                                              row
                                            )
                                          );

                                          throw new ParityScanInterruptedException(this);
                                      }
                                      else
                                      {
                                          // Any other value marks the row as unknown and moves on
                                          // to the next volume instead of stopping the scan.
                                          Trace.printf(8,
                                            "Unknown return value(%d) from getParityCheckProgress on volume %s.",
                                            new Integer(percent_complete),
                                            table_volume_info.toString());

                                          // unknown status
                                          table_updater =
                                            new TableUpdater(
                                              Resource.getString(
                                                "REDUNDANCY_CHECK_STATUS_UNKNOWN"
                                              ),
                                              row
                                            );
                                          // break out of while loop
                                          break;
                                      }
                                  }
                              }
                          }
                      }
                }

                // update the volume status table
                SwingUtilities.invokeLater(table_updater);
            }

            // final update of the volume status table
            SwingUtilities.invokeLater(table_updater);
        }
    }

    /** Inner Class */

    private static class ParityScanInterruptedException extends Exception
    {
        private final ParityScanJDialog dialog;

        public ParityScanInterruptedException(ParityScanJDialog dialog)
        {
            // The exception message is the localized interrupted-error string.
            super(
              Resource.getString(
                "REDUNDANCY_CHECK_INTERRUPTED_ERROR"
              )
            );
            this.dialog = dialog;
        }
    }

    /**
     * Inner class for progress bar updater
     */
    private class ProgressBarUpdater implements Runnable
    {
        /**
         * The percent is captured when the updater is created, so the value applied on the event
         * thread is the one read at that poll.
         */
        int m_Progress;

        public ProgressBarUpdater(int val)
        {
            m_Progress = val;
        }

        public void run()
        {
            m_ProgressBar.setValue(m_Progress);
        }
    }

    /**
     * Inner class for volume name label updater
     */
    private class LabelUpdater implements Runnable
    {
        /**
         * The label text, the checking prefix followed by the volume's user-assigned label, is
         * fixed when the updater is created.
         */
        String m_Label;

        public LabelUpdater(String val)
        {
            m_Label = val;
        }

        public void run()
        {
            m_VolumeNameLabel.setText(m_Label);
        }
    }

    /**
     * Inner class for table status updater
     */
    private class TableUpdater implements Runnable
    {
        String m_Status;
        /**
         * Holds the row Vector itself, not an index; the model looks up the row's position only
         * when the updater runs.
         */
        Vector m_RowData;

        public TableUpdater(String status, Vector row)
        {
            m_Status = status;
            m_RowData = row;
        }

        public void run()
        {
            m_ParityTableModel.updateStatus(m_RowData, m_Status);
        }
    }

    /**
     * populateTable()
     *   Populates a volume redundancy table to be used with the parity
     *   scan dialog
     */
    private Vector populateTable(VolumeGroupInfo volume_group)
    {
        // Scans every volume in the array and keeps, in the array's order, those whose volume
        // group reference equals the given group's reference; each kept row starts with the
        // pending status. If no volume matches, the result is empty, the table has no rows and the
        // scan loop does nothing.
        Vector vol_row = null;
        VolumeInfo[] vol_infos = m_SArrayInfo.getVolumeInfos();
        Vector data_rows = new Vector();

        ManagementObjectReference vol_group_ref = volume_group.getReference();

        for (int i=0; i < vol_infos.length; i++)
        {
            if (vol_group_ref.equals(vol_infos[i].getVolumeGroupInfo().getReference()))
            {
                Trace.printf(8,
                  "Adding volume %s to table.",
                  vol_infos[i].getUserAssignedLabel());

                vol_row = new Vector();

                // add the table volume info
                vol_row.addElement(
                  new TableVolumeInfo(vol_infos[i])
                );

                // add the initial status
                vol_row.addElement(
                  Resource.getString("REDUNDANCY_CHECK_STATUS_PENDING")
                );

                // add row to data rows
                data_rows.addElement(vol_row);
            }
        }

        return data_rows;
    }

    /** Inner Class */
    private static class ParityTableModel extends SortEnabledTableModel
    {
        /**
         * Reads cells straight from the shared row Vectors and takes the column names and count
         * from the dialog's headings; stringClass caches the String class after its first lookup.
         */
        static Class stringClass;
        private final ParityScanJDialog dialog;

        public ParityTableModel(ParityScanJDialog dialog, Object[] data)
        {
            super(data);
            this.dialog = dialog;
        }

        public Object getColumnAt(Object obj, int col)
        {
            // obj is one row Vector and col indexes into it: 0 for the volume, 1 for the status.
            return ((Vector)obj).elementAt(col);
        }

        public int getColumnCount()
        {
            return dialog.m_ColumnHeadings.size();
        }

        public String getColumnName(int col)
        {
            return (String) dialog.m_ColumnHeadings.elementAt(col);
        }

        public Class getColumnClass(int col)
        {
            // Every column, the volume column included, reports String as its class.
            return (stringClass == null) ?
                     stringClass = classForName("java.lang.String"):stringClass;
        }

        public void updateStatus(Vector row, String status)
        {
            // The row's index is found before the status is written. The Vector changed in place
            // is the same object the background loop holds, and one row-updated event then
            // refreshes just that row.
            int rowIndex = getRowForObject(row);

            // update the status value in the row
            row.setElementAt(status, 1);

            this.fireTableRowsUpdated(rowIndex, rowIndex);
        }

        static Class classForName(String name)
        {
            Class c = null;
            try
            {
                c = Class.forName(name);
            }
            catch (ClassNotFoundException e)
            {
                // A failed lookup is rethrown as an Error, so getColumnClass needs no checked
                // exception.
                throw new NoClassDefFoundError(e.getMessage());
            }
            return c;
        }
    }

    /** Inner Class */

    class ButtonListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {

            // get the source of the event
            Object source = e.getSource();

            // check for the cancel button
            if (source == m_CancelButton)
            {
                ParityScanJDialog.this.dispatchEvent(
                  new WindowEvent(ParityScanJDialog.this, WindowEvent.WINDOW_CLOSING)
                );
            }
            // check for the start button
            else if (source == m_StartButton)
            {
                // The button's text sets its role: while it reads the start string a click
                // launches a scan, and after success the same button closes the dialog.
                if (m_StartButton.getText().equals(Resource.getString("REDUNDANCY_CHECK_START_BUTTON")))
                {
                    // Start is disabled so another click cannot launch a second task while one is
                    // running.
                    m_StartButton.setEnabled(false);

                    // start the parity scan
                    m_ParityScanTask = new ParityScanTask(ParityScanJDialog.this, ParityScanJDialog.this, m_Facade, null);
                    // The field is assigned before start(), so the new thread finds itself in
                    // m_ParityScanTask at its first loop check and does not stop at once.
                    m_ParityScanTask.start();
                }
                else
                {
                    ParityScanJDialog.this.dispatchEvent(
                      new WindowEvent(ParityScanJDialog.this, WindowEvent.WINDOW_CLOSING)
                    );
                }
            }
        }
    }

    /** Inner Class */
    private static class CancelDialogListener extends WindowAdapter
    {
        private final ParityScanJDialog dialog;

        private CancelDialogListener(ParityScanJDialog dialog)
        {
            this.dialog = dialog;
        }

        /**
         * Setting the shared volatile field to null is how a running scan is cancelled: the scan
         * thread sees the null at its next loop check and ends.
         */
        public void windowClosing(WindowEvent e)
        {
            // if the background task exists and its alive, cancel it
            if ((dialog.m_ParityScanTask != null) && (dialog.m_ParityScanTask.isAlive()))
            {
                dialog.m_ParityScanTask = null;
            }
        }
    }

    /** Inner Class */

    private class TableVolumeInfo
    {
        /**
         * Wraps a VolumeInfo for column 0; toString returns the volume's user-assigned label,
         * which the trace messages also use.
         */
        VolumeInfo m_VolumeInfo;

        public TableVolumeInfo(VolumeInfo volume)
        {
            m_VolumeInfo = volume;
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
