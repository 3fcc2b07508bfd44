package zaltevo.v0914api00.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v0914api00.sam.SamResource;
import zaltevo.v0914api00.sam.jal.ManagementObjectReference;
import zaltevo.v0914api00.sam.jal.StorageArrayFacade;
import zaltevo.v0914api00.sam.jal.StorageArrayInfo;
import zaltevo.v0914api00.sam.jal.VolumeGroupInfo;
import zaltevo.v0914api00.sam.jal.VolumeInfo;
import zaltevo.v0914api00.sam.util.BackgroundTaskAdapter;
import zaltevo.v0914api00.shared.BusyWindow;
import zaltevo.v0914api00.shared.ParentModalDialog;
import zaltevo.v0914api00.shared.SortEnabledJTable;
import zaltevo.v0914api00.shared.SortEnabledTableModel;
import zaltevo.v0914api00.shared.WorkaroundJLabel;
import zaltevo.v0914api00.symbol.ParityScanResponse;
import zaltevo.v0914api00.symbol.VolumeScanPriority;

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
import java.text.MessageFormat;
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
 * This dialog is used to perform parity checks on all volumes
 * within a volume group.
 *
 * A table in this dialog is used to list all volumes within the volume group
 * and display the status of the redundancy check for each volume.  The status
 * column of each row indicates whether the redundancy check has been performed
 * or not and, if it has, whether the check was successful or not.  When the
 * user starts a redundancy check, a background task is started.  This task
 * performs the redundancy check on each volume in the volume group one after
 * another and updates the status column of the table.
 */
public class ParityScanJDialog extends ParentModalDialog
{
  //========================================================================
  // MEMBERS
  //========================================================================
  /** A reference to the parent of this dialog. */
  private Window                    m_Parent;
  /** The parent storage array information facade. */
  private StorageArrayFacade        m_Facade;
  /** The parent storage array information object. */
  private StorageArrayInfo          m_SArrayInfo;
  /** The volume group whose volumes are checked. */
  private VolumeGroupInfo m_VolumeGroup;
  /** Holds information for the volume redundancy check table. */
  private Vector                    m_TableData = new Vector();
  /** Table column headings. */
  private Vector                    m_ColumnHeadings = new Vector();
  /** The volume redundancy check task. */
  private volatile BackgroundTaskAdapter         m_ParityScanTask;
  /** The model for the data displayed in the redundancy check table. */
  private ParityTableModel          m_ParityTableModel;
  /** The table containing the list of volumes and their redundancy check status. */
  private SortEnabledJTable         m_Table;
  /** The label used to display the volume currently being scanned. */
  private JLabel                    m_VolumeNameLabel;
  /** The Start, Cancel and Help panel that appears on the bottom of the dialog. */
  private JPanel                    m_ButtonsPanel;
  /** The cancel button. */
  private JButton                   m_CancelButton;
  /** The start button. */
  private JButton                   m_StartButton;
  /** The help button. */
  private JButton                   m_HelpButton;
  /** The grid bag panel used to layout the parts of the dialog. */
  private JPanel                    m_GridBagPanel;
  /** The redundancy check progress bar. */
  private JProgressBar              m_ProgressBar;
  /** The border for the progress bar. */
  private TitledBorder              m_ProgressBarBorder;
  /** The table scroll pane. */
  private JScrollPane               m_TableScrollPane = new JScrollPane();
  /** The button listener of this dialog. */
  private ButtonListener            m_ButtonListener = new ButtonListener();

  //========================================================================
  // Constructor
  //========================================================================
  public ParityScanJDialog(Window parent, StorageArrayFacade facade,
                            VolumeGroupInfo volumeGroup, HelpBroker broker)
  {
    super(parent);
    
    int                   progressBarPadding = 15;
    Dimension             fixedTableSize;

    m_Parent = parent;
    m_VolumeGroup = volumeGroup;
    m_Facade = facade;
    m_SArrayInfo = m_Facade.getStorageArrayInfo();

    Trace.println(8, "Creating ParityScanJDialog.");

    // construct the various pieces of the dialog
    // =========================================
    getContentPane().setLayout(new BorderLayout());
    this.setVisible(false);
    this.setSize(450,300);
    this.setResizable(false);

    if (broker != null)
      broker.enableHelpKey(this.getRootPane(), "check_redundancy", null);

    // create Start, Cancel, and Help panel at bottom of the dialog.
    m_ButtonsPanel = new JPanel();
    m_ButtonsPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
    this.getContentPane().add(BorderLayout.SOUTH, m_ButtonsPanel);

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
    if (broker != null)
      broker.enableHelpOnButton(m_HelpButton, "check_redundancy", null);
    CSH.setHelpIDString(m_HelpButton, "check_redundancy");
    m_ButtonsPanel.add(m_HelpButton);

    // create the center panel.
    m_GridBagPanel = new JPanel();
    m_GridBagPanel.setLayout(new GridBagLayout());
    this.getContentPane().add(BorderLayout.CENTER, m_GridBagPanel);

    // populate the columns headers vector and the data vector for
    // use by the parity check table.
    m_ColumnHeadings.addElement(Resource.getString("REDUNDANCY_CHECK_COL_VOLUME"));
    m_ColumnHeadings.addElement(Resource.getString("REDUNDANCY_CHECK_COL_STATUS"));
    m_TableData = populateTable(m_VolumeGroup);

    // create the table model object and the table object.
    m_ParityTableModel = new ParityTableModel(this, m_TableData.toArray());
    m_Table = new SortEnabledJTable(m_ParityTableModel);
    m_Table.setColumnSelectionAllowed(false);
    m_Table.setRowSelectionAllowed(false);
    super.addEscapeListener(m_Table);
    m_HelpButton.setNextFocusableComponent(m_Table);

    fixedTableSize = new Dimension(350, 160);
    m_TableScrollPane.setPreferredSize(fixedTableSize);
    m_TableScrollPane.setMinimumSize(fixedTableSize);
    m_TableScrollPane.setMaximumSize(fixedTableSize);

    // add the table to a scroll pane that will be displayed within
    // the grid bad panel.
    m_TableScrollPane.getViewport().add(m_Table);
    m_GridBagPanel.add(m_TableScrollPane);

    // set gridbag layout constraints for the scroll pane (main
    // area of the dialog).
    GridBagConstraints tableSizeConstraints = new GridBagConstraints();
    tableSizeConstraints.gridx = GridBagConstraints.RELATIVE;
    tableSizeConstraints.gridwidth = GridBagConstraints.REMAINDER;
    tableSizeConstraints.fill = GridBagConstraints.BOTH;
    tableSizeConstraints.weightx = 1.0;
    tableSizeConstraints.weighty = 3.0;
    tableSizeConstraints.insets = new Insets(10, 20, 5, 20);
    ((GridBagLayout)m_GridBagPanel.getLayout()).setConstraints(m_TableScrollPane, tableSizeConstraints);

    // Create an extra label under the scroll pane that will be used
    // to display the name of the volume currently being checked.
    m_VolumeNameLabel = new WorkaroundJLabel(" ");
    m_GridBagPanel.add(m_VolumeNameLabel);

    // Set gridbag layout constraint for the label that displays the
    // name of the currently checked volume.
    GridBagConstraints labelConstraints = new GridBagConstraints();
    labelConstraints.gridx = GridBagConstraints.RELATIVE;
    labelConstraints.gridwidth = GridBagConstraints.REMAINDER;
    labelConstraints.fill = GridBagConstraints.BOTH;
    labelConstraints.weightx = 0.0;
    labelConstraints.weighty = 1.0;
    labelConstraints.insets = new Insets(10, 20, 0, 20);
    ((GridBagLayout)m_GridBagPanel.getLayout()).setConstraints(m_VolumeNameLabel, labelConstraints);

    // Create the progress bar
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
    
    // Widen the progress bar so that the border title fits.
    Dimension mininum = m_ProgressBarBorder.getMinimumSize(m_ProgressBar);
    Dimension preferred = m_ProgressBar.getPreferredSize();
    if (preferred.width < (mininum.width + progressBarPadding))
    {
      preferred.width = (mininum.width + progressBarPadding);
      m_ProgressBar.setPreferredSize(preferred);
    }
    
    m_GridBagPanel.add(m_ProgressBar);

    // Set the gridbag layout constraints for the progress bar.
    GridBagConstraints progressBarConstraints = new GridBagConstraints();
    progressBarConstraints.gridx = GridBagConstraints.RELATIVE;
    progressBarConstraints.gridwidth = GridBagConstraints.REMAINDER;
    progressBarConstraints.fill = GridBagConstraints.BOTH;
    progressBarConstraints.weightx = 0.0;
    progressBarConstraints.weighty = 1.0;
    progressBarConstraints.insets = new Insets(5, 20, 5, 20);
    ((GridBagLayout)m_GridBagPanel.getLayout()).setConstraints(m_ProgressBar, progressBarConstraints);

    // set the window listener for this dialog.  If this dialog
    // is closed in the middle of a redundancy scan, the scan
    // task is stopped.
    this.addWindowListener(new CancelDialogListener(this));

    // set the dialog's title and size.
    this.setTitle(Resource.getString("REDUNDANCY_CHECK_WINDOW_TITLE"));
    this.setSize(this.getPreferredSize());
  }

  //========================================================================
  // PUBLIC METHODS
  //========================================================================
  public void setVisible(boolean show)
  {
    super.setVisible(show);
    if (show)
      m_StartButton.requestFocus();
  }


  //========================================================================
  // PRIVATE METHODS
  //========================================================================
  /**
   * This method performs each parity check.  This method is invoked by
   * the volume scan task.  The method iterates through each
   * volume in the table, displaying its current parity check status and
   * then performing a parity scan on that volume.
   */
  private void performParityScan() throws Exception
  {
    TableUpdater                    ru;
    Object []                       errVars = new Object[1];
    VolumeScanPriority              volScanPriority;
    Vector                          rowData;
    ParityScanResponse              paritySS = new ParityScanResponse();
    VolumeInfo                      volInfo;
    TableVolumeInfo                 tableVolInfo;
    int                             i, parityStatus;
    long                            startLbn, endLbn;

    // iterate over all volumes in the table performing a parity scan
    // on each one found, until the task is cancelled.
    for (i = 0; i < m_TableData.size() &&
                m_ParityScanTask == Thread.currentThread(); i++)
    {
      // put out a trace message to indicate a parity scan is starting
      // on the current volumne.
      rowData = (Vector)m_TableData.elementAt(i);
      tableVolInfo = (TableVolumeInfo)m_ParityTableModel.getValueAt(i,0);
      volInfo = tableVolInfo.getVolumeInfo();
      Trace.printf(8,
                   "Starting parity scan on volume %s.",
                   tableVolInfo.toString());
      ru = new TableUpdater(Resource.getString("REDUNDANCY_CHECK_STATUS_CHECKING"),
                            rowData);
      SwingUtilities.invokeLater(ru);
      SwingUtilities.invokeLater(new LabelUpdater(new StringBuffer(Resource.getString("REDUNDANCY_CHECK_CHECKING_LABEL")).append(volInfo.getUserAssignedLabel()).toString()));
      SwingUtilities.invokeLater(new ProgressBarUpdater(1));
      volScanPriority = new VolumeScanPriority(0);
      startLbn = 0;
      endLbn = (volInfo.getCapacity() / volInfo.getBlkSize()) - 1;
      
      if (endLbn <= 0)
      {
        SwingUtilities.invokeLater(new ProgressBarUpdater(100));
        SwingUtilities.invokeLater(new TableUpdater(Resource.getString("REDUNDANCY_CHECK_STATUS_PASSED"),rowData));
        continue;
      }

      // keep scanning the next block range while the controller
      // reports the scan as still in progress (status 1).
      parityStatus = 1;
      while (parityStatus == 1 && startLbn <= endLbn)
      {
        paritySS = m_Facade.checkParity(volInfo.getSymbolReference(), startLbn, endLbn, volScanPriority);
        parityStatus = paritySS.getParityStatus().getValue();
        switch (parityStatus)
        {
          // the object used to display the redundancy check
          // status is set to PASSED.
          case 0:
            Trace.printf(8,
                         "Parity scan passed on volume %s.",
                         tableVolInfo.toString());
            SwingUtilities.invokeLater(new ProgressBarUpdater(100));
            ru = new TableUpdater(Resource.getString("REDUNDANCY_CHECK_STATUS_PASSED"),rowData);
            break;
          // the object used to display the redundancy check
          // status is set to MEDIA ERROR.
          case 3:
            Trace.printf(8,
                         "Media error found on volume %s.",
                         tableVolInfo.toString());
            SwingUtilities.invokeLater(new ProgressBarUpdater(100));
            errVars[0] = new Long(paritySS.getEndingLBA());
            ru = new TableUpdater(MessageFormat.format(Resource.getString("REDUNDANCY_CHECK_STATUS_MEDIA_ERROR"), errVars),rowData);
            break;
          // the object used to display the redundancy check
          // status is set to PARITY ERROR.
          case 2:
            Trace.printf(8,
                         "Parity error found on volume %s.",
                         tableVolInfo.toString());
            SwingUtilities.invokeLater(new ProgressBarUpdater(100));
            errVars[0] = new Long(paritySS.getEndingLBA());
            ru = new TableUpdater(MessageFormat.format(Resource.getString("REDUNDANCY_CHECK_STATUS_PARITY_ERROR"), errVars), rowData);
            break;
          // the scan is still in progress: continue after the last
          // scanned block and update the progress bar.
          case 1:
            startLbn = paritySS.getEndingLBA() + 1;
            SwingUtilities.invokeLater(new ProgressBarUpdater((int)(((double)(startLbn - 1) / (double)endLbn ) * 100)));
            break;
          // the object used to display the redundancy check
          // status is set to UNKNOWN.
          default:
            Trace.printf(8,
                         "Unknown return value(%d) from checkVolumeParity on volume %s.",
                         new Integer(parityStatus),
                         tableVolInfo.toString());
            ru = new TableUpdater(Resource.getString("REDUNDANCY_CHECK_STATUS_UNKNOWN"),rowData);
            break;
        }

        // now that the status object has been set with information
        // about the volume currently being checked by this thread, we
        // put this information out to the screen.
        SwingUtilities.invokeLater(ru);
      }

      // now that the status object has been set with information
      // about the volume currently being checked by this thread, we
      // put this information out to the screen.
      SwingUtilities.invokeLater(ru);
    }
  }

  /**
   * This method is used to create and populate the table that contains
   * the list of volumes within the volume group and their redundancy
   * check status.
   * 
   * @return Vector containing all volumes and their status.
   */
  private Vector populateTable(VolumeGroupInfo volumeGroup)
  {
    TableVolumeInfo               tableVolInfo = null;
    String                        temp = null;
    VolumeInfo []                 volInfos = m_SArrayInfo.getVolumeInfos();
    Vector                        tempVector = new Vector();
    Vector                        tableData = new Vector();
    int                           i;
    ManagementObjectReference     volumeGroupRef = volumeGroup.getReference();

    // Iterate over all volumes on the storage array and find the ones
    // that match the selected volume group reference.  Volumes that
    // match thos get added to the table vector.
    for (i = 0; i < volInfos.length; i++)
    {
      if (volumeGroupRef.equals(volInfos[i].getVolumeGroupInfo().getReference()))
      {
          Trace.printf(8,
                    "Adding volume %s to table.",
                    volInfos[i].getUserAssignedLabel());
        tempVector = new Vector();
        tempVector.addElement(new TableVolumeInfo(volInfos[i]));
        tempVector.addElement(Resource.getString("REDUNDANCY_CHECK_STATUS_PENDING"));
        tableData.addElement(tempVector);
      }
    }

    return tableData;
  }

  //========================================================================
  // INNER CLASSES
  //========================================================================

  /**
   * Represents the volume refernce object used by the volume parity scan
   * table.
   */
  private class TableVolumeInfo
  {
    /** The volume information object.*/
    VolumeInfo    m_VolumeInfo;

    /**
     * Creates a TableVolumeInfo object.
     */
    public TableVolumeInfo(VolumeInfo volumeInfo)
    {
      m_VolumeInfo = volumeInfo;
    }

    /**
     * Returns a string representation of this TableVolumeInfo object.
     * 
     * @return A string representation of this TableVolumeInfo object.
     */
    public String toString()
    {
      return m_VolumeInfo.getUserAssignedLabel();
    }

    /**
     * Returns the volume information object associated with this
     * TableVolumeInfo object.
     * 
     * @return The volume information object associated with this
     *         TableVolumeInfo object.
     */
    public VolumeInfo getVolumeInfo()
    {
      return m_VolumeInfo;
    }
  }

  /**
   * A runnable class used to update the contents of the table row
   * displaying the parity check status.  The instance of this
   * object is created by the parity check task and it is handed to
   * javax.swing.SwingUtilities.invokeLater to preform the update.
   */
  private class TableUpdater implements java.lang.Runnable
  {
    String                    m_Status;
    Vector                    m_RowData;
    
    public TableUpdater(String status,Vector rowData)
    {
      m_Status = status;
      m_RowData = rowData; 
    }

    public void run()
    {
      m_ParityTableModel.updateStatus(m_RowData,m_Status);
    }
  }
  
  private class LabelUpdater implements java.lang.Runnable
  {
    String                    m_Label;

    public LabelUpdater(String label)
    {
      m_Label = label;
    }

    public void run()
    {
      m_VolumeNameLabel.setText(m_Label);
    }
  }
  
  private class ProgressBarUpdater implements java.lang.Runnable
  {
    int                    m_Progress;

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
   * This is a BackgroundTaskAdapter class used to handle the
   * parity checks on the volume group.  When an instance of
   * this class starts the task, it performs the parity check
   * on each volume in the table at the same time updating the
   * table and displaying to the user the status of each check.
   */
  private static class ParityScanTask extends BackgroundTaskAdapter
  {
    private final ParityScanJDialog dialog;

    //======================================================================
    // Constructors
    //======================================================================
    /**
     * Creates a ParityScanTask object.
     */
    public ParityScanTask(ParityScanJDialog dialog, Window parent, StorageArrayFacade facade,
                           BusyWindow busyWin)
    {
      super(parent, facade, busyWin);
      this.dialog = dialog;
    }

    /**
     * This function will perform the background task.
     */
    public void performOp() throws Exception
    {
      dialog.performParityScan();
    }

    
    /**
     * This method is called when an exception is thrown during
     * the execution of this ParityScanTask object.  It re-enables
     * the start button.
     */
    public void handleException(Exception e)
    {
      dialog.m_StartButton.setEnabled(true);
      dialog.m_StartButton.requestFocus();
    }

     /**
     * This function is called when the user cancels
     * the password dialog.
     */
    public void passwordCancel()
    {
      WindowEvent exit = new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING);
      dialog.dispatchEvent(exit);
    }

    public void success()
    {
      dialog.m_ProgressBarBorder.setTitle(Resource.getString("REDUNDANCY_CHECK_PROGRESS_BAR_LABEL2"));
      dialog.m_VolumeNameLabel.setText("");
      dialog.m_StartButton.setText(Resource.getString("REDUNDANCY_CHECK_OK_BUTTON"));
      dialog.m_StartButton.setEnabled(true);
      dialog.m_StartButton.requestFocus();
    }
  }

  /**
   * This inner class implements an action listener interface.  When
   * an action occurs on one of this dialog's button, this class either
   * creates a ParityScanTask object to perform the parity check operation
   * or closes this dialog.
   */
  class ButtonListener implements ActionListener
  {
    public void actionPerformed(ActionEvent ae)
    {
      Object widget  = ae.getSource();

      if (widget == m_CancelButton)
      {
        WindowEvent exit = new WindowEvent(ParityScanJDialog.this, WindowEvent.WINDOW_CLOSING);
        ParityScanJDialog.this.dispatchEvent(exit);
      }
      else if (widget == m_StartButton)
      {
        if (m_StartButton.getText().equals(Resource.getString("REDUNDANCY_CHECK_START_BUTTON")))
        {
          m_StartButton.setEnabled(false);
          m_ParityScanTask = new ParityScanTask(ParityScanJDialog.this, ParityScanJDialog.this, m_Facade, null);
          m_ParityScanTask.start();
        }
        else
        {
          WindowEvent exit = new WindowEvent(ParityScanJDialog.this, WindowEvent.WINDOW_CLOSING);
          ParityScanJDialog.this.dispatchEvent(exit);
        }
      }
    }
  }

  /**
   * This inner class is used to determine whether this dialog is currently
   * checking redundancy of the volume group when the dialog is closing.
   * If such is the case, this class sets the volume group
   * redundancy task to null causing the redundancy check task
   * to exit.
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
      if ((dialog.m_ParityScanTask != null) && (dialog.m_ParityScanTask.isAlive()))
      {
        dialog.m_ParityScanTask = null;
      }
    }
  }

  /**
   * This inner class is used to display and update the volume
   * redundancy check table.
   */
  private static class ParityTableModel extends SortEnabledTableModel
  {
    private final ParityScanJDialog dialog;
    
    public ParityTableModel(ParityScanJDialog dialog, Object[] objList)
    {
      super(objList);
      this.dialog = dialog;
    }

    public Object getColumnAt(Object obj, int column)
    {
      Vector      v = (Vector)obj;

      return v.elementAt(column);
    }

    public int getColumnCount()
    {
      return dialog.m_ColumnHeadings.size();
    }

    public String getColumnName(int column)
    {
      return (String)(dialog.m_ColumnHeadings.elementAt(column));
    }

    public Class getColumnClass(int column)
    {
        return String.class;
    }


    public void updateStatus(Vector rowData,String status)
    {
      int                 row;

      row = getRowForObject(rowData);
      rowData.setElementAt(status,1);
      fireTableRowsUpdated(row,row);
    }
  }
}

// End of ParityScanJDialog.java
