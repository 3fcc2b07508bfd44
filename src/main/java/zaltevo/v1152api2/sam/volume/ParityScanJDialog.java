/*
 * Runs a parity check over every volume of one volume group and shows each volume's result and the
 * scan's progress in a dialog. The constructor builds a two-column table from the group's volumes,
 * each row a Vector holding a TableVolumeInfo and a status string. Start launches a ParityScanTask
 * whose thread resets every row to pending and then walks the rows in order, calling the facade's
 * checkParity repeatedly until each volume reaches a final status. All table, label and
 * progress-bar value changes from that thread are posted to the event dispatch thread through
 * small Runnable updaters. The volatile m_ParityScanTask field is the shared cancellation signal:
 * close clears it, and the scan loop returns at its next check once the field no longer refers to
 * its own thread.
 */
package zaltevo.v1152api2.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1152api2.sam.jal.ConcatVolumeInfo;
import zaltevo.v1152api2.sam.jal.ConcatVolumeMemberInfo;
import zaltevo.v1152api2.sam.jal.ManagementOperationFailedException;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.sam.jal.StorageArrayInfo;
import zaltevo.v1152api2.sam.jal.VolumeGroupInfo;
import zaltevo.v1152api2.sam.jal.VolumeInfo;
import zaltevo.v1152api2.sam.jal.VolumeInterface;
import zaltevo.v1152api2.shared.AbstractObjectsTableModel;
import zaltevo.v1152api2.shared.AbstractTaskAdapter;
import zaltevo.v1152api2.shared.BusyWindow;
import zaltevo.v1152api2.shared.SortEnabledJTable;
import zaltevo.v1152api2.shared.WorkaroundJLabel;
import zaltevo.v1152api2.shared.wizard.ContentPanel;
import zaltevo.v1152api2.shared.wizard.DialogPanel;
import zaltevo.v1152api2.symbol.ParityScanResponse;
import zaltevo.v1152api2.symbol.VolumeScanPriority;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Vector;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;

public class ParityScanJDialog extends DialogPanel
{
  /**
   * Help topic ID registered for both the Help button and the dialog's help key, so either one
   * opens the same topic.
   */
  private static final String HELPTOPIC = "GUID-9EF2398B-DA1D-414F-87F9-65D04DBBBC29";
                                                
  /**
   * Static, so the headings are read from Resource once per class load; index 0 is the volume
   * column and index 1 the status column, matching the element order inside each row Vector.
   */
  private static String[] m_ColumnHeadings = {Resource.getString("REDUNDANCY_CHECK_COL_VOLUME"),
                                              Resource.getString("REDUNDANCY_CHECK_COL_STATUS")};

  private StorageArrayFacade     m_Facade;
  private StorageArrayInfo       m_SArrayInfo;
  /**
   * Each element is one row Vector of [TableVolumeInfo, status String]; populateTable replaces
   * this during construction, and the scan thread reads it by index.
   */
  private Vector                 m_TableData = new Vector();
  /**
   * Volatile because the scan thread reads it while the event thread writes it; the scan keeps
   * going only while this still refers to the thread running it, so setting it to null in close
   * stops the scan.
   */
  private volatile AbstractTaskAdapter m_ParityScanTask;
  private ParityTableModel       m_ParityTableModel;
  private SortEnabledJTable  m_Table;
  private JLabel                 m_VolumeNameLabel;

  private JButton                m_CancelButton;
  private JButton                m_StartButton;
  private JButton                m_HelpButton;

  private JProgressBar           m_ProgressBar;
  private JLabel                 m_ProgressBarLabel;

  /**
   * Owner window handed to each ParityScanTask.
   */
  private Window           m_Parent;

  public ParityScanJDialog(
    java.awt.Window parent, 
    StorageArrayFacade facade, 
    VolumeGroupInfo group,
    HelpBroker helpBroker)
  {
    // NO_BUTTONS because this dialog supplies its own Start, Cancel and Help buttons in
    // buildDialogContent.
    super(DialogPanel.ButtonOption.NO_BUTTONS);
    Trace.getComponent(106).println (Level.INFO, "Creating ParityScanJDialog.");
    m_Parent      = parent;
    m_Facade      = facade;
    m_SArrayInfo  = m_Facade.getStorageArrayInfo();

    // Sized before any content exists; buildDialogContent sets the size again after its components
    // are added.
    setSize( getPreferredSize() );
    // Must run before the help calls below, because it creates m_HelpButton and m_StartButton;
    // without it both would still be null there.
    setContentPanel(buildDialogContent(group));

    setHelpBroker(helpBroker);
    getHelpBroker().enableHelpOnButton(m_HelpButton, HELPTOPIC, null);
    getHelpBroker().enableHelpKey(this, HELPTOPIC, null);
    setFocusComponent(m_StartButton);
    
  }


  /**
   * Builds the content panel
   *
   * @return ContentPanel
   */
  public ContentPanel buildDialogContent(VolumeGroupInfo group)
  {
    // One listener serves Start and Cancel, dispatching on the event source; Help gets no listener
    // because the constructor wires it to the help broker.
    ButtonListener  buttonListener  = new ButtonListener();
    ContentPanel    contentPanel    = new ContentPanel();
    contentPanel.setLayout(new BorderLayout());
    contentPanel.setSize(450, 300);
    contentPanel.setHelpString(HELPTOPIC);

    // build the buttons panel
    JPanel buttonsPanel = new JPanel();
    buttonsPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
    contentPanel.add(BorderLayout.SOUTH,buttonsPanel);

    // add the "Start" button
    m_StartButton = new JButton();
    m_StartButton.setText(Resource.getString("REDUNDANCY_CHECK_START_BUTTON"));
    m_StartButton.setMnemonic(Resource.getChar("REDUNDANCY_CHECK_START_BUTTON_MNEUMONIC"));
    buttonsPanel.add(m_StartButton);
    m_StartButton.addActionListener(buttonListener);

    // add the "Cancel" button
    m_CancelButton = new JButton();
    m_CancelButton.setText(Resource.getString("CANCEL"));
    buttonsPanel.add(m_CancelButton);
    m_CancelButton.addActionListener(buttonListener);

    // add the "Help" button
    m_HelpButton = new JButton();
    m_HelpButton.setText(Resource.getString("HELP"));
    m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
    buttonsPanel.add(m_HelpButton);

    JPanel gPanel = new JPanel();
    gPanel.setLayout(new GridBagLayout());
    contentPanel.add(BorderLayout.CENTER,gPanel);

    //create volume table
    m_TableData = populateTable( group);
    // The model is given the same row Vectors held in m_TableData, so a status written into a
    // Vector from m_TableData is what the table then displays.
    m_ParityTableModel  = new ParityTableModel( m_TableData.toArray() );
    m_Table         = new SortEnabledJTable( m_ParityTableModel );
    m_Table.setColumnSelectionAllowed(false);
    // With both row and column selection off, cells cannot be selected; the table only displays
    // results.
    m_Table.setRowSelectionAllowed(false);

    JScrollPane scrollPane = new JScrollPane();
    scrollPane.setPreferredSize( new Dimension(550, 160));
    scrollPane.setMinimumSize( new Dimension(550, 160));
    scrollPane.setMaximumSize( new Dimension(550, 160));
    scrollPane.getViewport().add(m_Table);

    JLabel tableLabel = new JLabel(Resource.getString("REDUNDANCY_CHECK_TABLE_LABEL"));
    tableLabel.setDisplayedMnemonic(Resource.getChar("REDUNDANCY_CHECK_TABLE_LABEL_MNEMONIC"));
    tableLabel.setLabelFor(m_Table);
    gPanel.add( tableLabel );
    // Every component added to gPanel uses gridwidth REMAINDER, so GridBagLayout puts each on its
    // own row: caption, table, volume-name label and progress panel stack top to bottom.
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx = GridBagConstraints.RELATIVE;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.weightx = 1.0;
    // Row weights are 3, 3, 1 and 1, so extra height is shared 3:3:1:1; for example, 80 spare
    // pixels give 30 to the caption row, 30 to the table, and 10 to each row below.
    gbc.weighty = 3.0;
    gbc.insets = new Insets( 10, 20, 5, 20 );
    ((GridBagLayout)gPanel.getLayout()).setConstraints( tableLabel, gbc );

    gPanel.add( scrollPane );
    gbc = new GridBagConstraints();
    gbc.gridx = GridBagConstraints.RELATIVE;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.weightx = 1.0;
    gbc.weighty = 3.0;
    gbc.insets = new Insets( 0, 20, 5, 20 );
    ((GridBagLayout)gPanel.getLayout()).setConstraints( scrollPane, gbc );

    // Text begins as a single space; LabelUpdater later replaces it with the volume being checked,
    // and success clears it.
    m_VolumeNameLabel = new WorkaroundJLabel(" ");
    gPanel.add( m_VolumeNameLabel );
    gbc = new GridBagConstraints();
    gbc.gridx = GridBagConstraints.RELATIVE;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.weightx = 0.0;
    gbc.weighty = 1.0;
    gbc.insets = new Insets(10, 20, 10, 20);
    ((GridBagLayout)gPanel.getLayout()).setConstraints(m_VolumeNameLabel, gbc);

    m_ProgressBar = new JProgressBar();
    m_ProgressBar.setForeground(Color.GREEN);
    m_ProgressBar.setMinimum(0);
    m_ProgressBar.setMaximum(100);
    m_ProgressBar.setValue(0);
    // PROGRESSBAR_MINIMUM_HEIGHT is parsed with Integer.decode, which accepts decimal, 0x-prefixed
    // hex or leading-zero octal text; a non-numeric value throws NumberFormatException out of the
    // constructor. The width stays the bar's own preferred width.
    m_ProgressBar.setMinimumSize(new Dimension(
      m_ProgressBar.getPreferredSize().width,
      java.lang.Integer.decode (Resource.getString("PROGRESSBAR_MINIMUM_HEIGHT")).intValue()));
    m_ProgressBar.setPreferredSize(new Dimension(
      m_ProgressBar.getPreferredSize().width,
      java.lang.Integer.decode (Resource.getString("PROGRESSBAR_MINIMUM_HEIGHT")).intValue()));

    m_ProgressBarLabel = new JLabel(Resource.getString("REDUNDANCY_CHECK_PROGRESS_BAR_LABEL"));
    JPanel progressBarPanel = new JPanel();
    // GroupLayout stacks the caption over the bar: both share one horizontal parallel group, and
    // the vertical sequence is label, related gap, bar.
    GroupLayout groupLayout = new GroupLayout(progressBarPanel);
    progressBarPanel.setLayout(groupLayout);

    groupLayout.setHorizontalGroup(groupLayout.createParallelGroup()
      .addComponent(m_ProgressBarLabel)
      .addComponent(m_ProgressBar));

    groupLayout.setVerticalGroup(groupLayout.createSequentialGroup()
      .addComponent(m_ProgressBarLabel)
      .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
      .addComponent(m_ProgressBar));

    gPanel.add(progressBarPanel);
    gbc = new GridBagConstraints();
    gbc.gridx = GridBagConstraints.RELATIVE;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.weightx = 0.0;
    gbc.weighty = 1.0;
    gbc.insets = new Insets(5, 20, 5, 20);
    ((GridBagLayout)gPanel.getLayout()).setConstraints(progressBarPanel, gbc);

    setTitle(Resource.getString("REDUNDANCY_CHECK_WINDOW_TITLE"));
    setSize( getPreferredSize() );
    return contentPanel;
  }// buildDialogContent

  
  /**
   * Posts a Pending status for every row to the event thread. It runs at the start of each scan,
   * so rows still showing results from an earlier failed run are reset before checking begins.
   */
  private void setDefaultRowStatus()
  {
    for (int i = 0; i < m_TableData.size(); i++)
    {
      Vector rowData = (Vector)m_TableData.elementAt(i);
      TableUpdater tableUpdater = new TableUpdater(
        Resource.getString("REDUNDANCY_CHECK_STATUS_PENDING"),
        rowData);
      SwingUtilities.invokeLater(tableUpdater);
    }
  }//setDefaultRowStatus()


  /**
   * Runs on the task thread. For each row in order, it marks the row Checking and calls
   * checkParity over an LBA range. While the status is 1, it advances startingLBA past each
   * response's ending LBA, until a final status, a failure or cancellation. It returns normally on
   * cancellation. It throws on any checkParity failure except return code 4, after marking that
   * row Failed.
   */
  private void performParityScan() throws Exception
  {
    // scanPriority and the response holder are created once and reused for every checkParity call.
    VolumeScanPriority    scanPriority        = new VolumeScanPriority(0);
    long                  startingLBA         = 0;
    long                  endingLBA           = 0;
    int                   parityStatus        = 1;
    ParityScanResponse    parityScanResponse  = new ParityScanResponse();
    VolumeInfo            volumeInfo          = null;
    // One-slot argument array for MessageFormat, refilled with the response's ending LBA before
    // each error message is built.
    Object[]              elementArray        = new Object[1];

    ProgressBarUpdater  progressBarUpdater;
    TableUpdater        tableUpdater;
    LabelUpdater        labelUpdater;

    Trace.getComponent(106).println(Level.INFO,"ParityScanJDialog : performParityScan");
    for (int i = 0; i < m_TableData.size() ; i++)
    {
      // check if task was canceled in between volumes
      if (m_ParityScanTask != Thread.currentThread()) return;

      // Indeterminate until the first response for this volume arrives; the known statuses and
      // both failure paths switch it back to determinate.
      m_ProgressBar.setIndeterminate(true);
      // ProgressBarUpdater updates the progress bar on the event dispatch thread
      progressBarUpdater = new ProgressBarUpdater(1);
      SwingUtilities.invokeLater(progressBarUpdater);

      // Same Vector the model holds, so every TableUpdater built with it changes this volume's
      // row.
      Vector rowData = (Vector)m_TableData.elementAt(i);
      TableVolumeInfo tVolInfo = 
         (TableVolumeInfo)m_ParityTableModel.getValueAt(i, 0);
      volumeInfo = tVolInfo.getVolumeInfo();
      Trace.getComponent(106).println(Level.INFO, "Starting parity scan on volume {0}", new Object[] { tVolInfo.toString() });

      tableUpdater = new TableUpdater(
        Resource.getString("REDUNDANCY_CHECK_STATUS_CHECKING"),
        rowData);
      SwingUtilities.invokeLater(tableUpdater);

      // Update the volume name label with the volume being checked
      labelUpdater = new LabelUpdater(
        Resource.getString("REDUNDANCY_CHECK_CHECKING_LABEL") +volumeInfo.getUserAssignedLabel());
      SwingUtilities.invokeLater(labelUpdater);

      // get starting & ending LBA
      startingLBA = 0;
      // Index of the last block, which is the block count minus one. For example, capacity 1048576
      // with block size 512 gives 2048 blocks, so endingLBA is 2047. Integer division drops a
      // partial trailing block, and a block size of 0 throws ArithmeticException.
      endingLBA   = volumeInfo.getCapacity() / volumeInfo.getBlkSize() - 1;
      Trace.getComponent(106).println(Level.INFO,
        "performParityScan : endingLba = {0} volume.getUserAssignedLabel = {1}",
        new Object[] {new Long(endingLBA), volumeInfo.getUserAssignedLabel()});
      
      // Reset for each volume so the previous volume's final status cannot skip this volume's
      // loop.
      parityStatus = 1;

      // endingLBA of 0 (one block) or below 0 (capacity under one block) skips checkParity
      // entirely; the else branch then reports the row as Passed.
      if (endingLBA > 0)
      {
        // Keep calling checkParity() from the next LBA as long as the controller
        // reports that more blocks remain to be checked (status 1).
        while( parityStatus == 1 && startingLBA <= endingLBA )
        {
          // Checked before every controller call, so after close() clears the field no further
          // checkParity request is issued.
          if (m_ParityScanTask != Thread.currentThread()) return;
          try
          {
            parityScanResponse = m_Facade.checkParity(volumeInfo.getSymbolReference(), startingLBA, endingLBA, scanPriority);
          }
          catch( ManagementOperationFailedException e )
          {
            // Code 4 is treated as a result for this volume rather than a scan failure. The row
            // gets the thin-volume-contraction status and the bar is filled. parityStatus 0 makes
            // the while condition false, so continue leaves the loop. The status is posted by the
            // call after the loop, and the scan moves on to the next volume.
            if( e.getJALReturnCode().getValue() == 4 ) //INVALID_VOLUME_CONTRACTION
            {
              // The check is refused because of a thin volume contraction.
              progressBarUpdater = new ProgressBarUpdater(100);
              m_ProgressBar.setIndeterminate(false);
              SwingUtilities.invokeLater(progressBarUpdater);
              tableUpdater = new TableUpdater(Resource.getString("REDUNDANCY_CHECK_STATUS_FAILED_THIN_VOLUME_CONTRACTION"),rowData);
              parityStatus = 0;
              continue;
            }
            else
            {
              // For any other failure, the value -1 is raised to the bar's minimum of 0 by its
              // model, the row is marked Failed, and rethrowing ends the whole scan; rows not yet
              // reached keep their Pending status.
              progressBarUpdater = new ProgressBarUpdater(-1);
              m_ProgressBar.setIndeterminate(false);
              SwingUtilities.invokeLater(progressBarUpdater);
              tableUpdater = new TableUpdater(Resource.getString("REDUNDANCY_CHECK_STATUS_FAILED"), rowData);
              SwingUtilities.invokeLater(tableUpdater);
              throw e;
            }
          }
          
          // check if task was canceled during the check and stop
          if (m_ParityScanTask != Thread.currentThread()) return;

          // Status 1 means more blocks remain and keeps the loop going. Any other value, unknown
          // ones included, ends this volume's loop with the tableUpdater chosen below.
          parityStatus =  parityScanResponse.getParityStatus().getValue();
          switch (parityStatus)
          {
            case 3:
            case 4:
              // media error
              Trace.getComponent(106).println(Level.INFO,
                "Media error found on volume {0}", new Object[] { tVolInfo.toString() });
              progressBarUpdater = new ProgressBarUpdater(100);
              m_ProgressBar.setIndeterminate(false);
              SwingUtilities.invokeLater(progressBarUpdater);
              // The response's ending LBA is the one argument formatted into the error message.
              elementArray[0] = new Long(parityScanResponse.getEndingLBA());
              tableUpdater = new TableUpdater(MessageFormat.format(Resource.getString("REDUNDANCY_CHECK_STATUS_MEDIA_ERROR"), elementArray), rowData);
              break;

            case 2:
              // parity error
              Trace.getComponent(106).println(Level.INFO, 
                "Parity error found on volume {0}", new Object[] { tVolInfo.toString() });
              progressBarUpdater = new ProgressBarUpdater(100);
              m_ProgressBar.setIndeterminate(false);
              SwingUtilities.invokeLater(progressBarUpdater);
              elementArray[0] = new Long(parityScanResponse.getEndingLBA());
              tableUpdater = new TableUpdater(MessageFormat.format(Resource.getString("REDUNDANCY_CHECK_STATUS_PARITY_ERROR"), elementArray), rowData);
              break;

            case 5:
              // RAID 6 Q error
              Trace.getComponent(106).println(Level.INFO, 
                "Single Parity error found on volume %s. {0}", new Object[] { tVolInfo.toString() });
              progressBarUpdater = new ProgressBarUpdater(100);
              m_ProgressBar.setIndeterminate(false);
              SwingUtilities.invokeLater(progressBarUpdater);
              elementArray[0] = new Long(parityScanResponse.getEndingLBA());
              tableUpdater = new TableUpdater(MessageFormat.format(Resource.getString("REDUNDANCY_CHECK_STATUS_RAID_6_Q_ERROR"), elementArray), rowData);
              break;

            case 6:
              // RAID 6 P and Q error
              Trace.getComponent(106).println(Level.INFO,
                "Dual Parity error found on volume {0}", new Object[] { tVolInfo.toString() });
              progressBarUpdater = new ProgressBarUpdater(100);
              m_ProgressBar.setIndeterminate(false);
              SwingUtilities.invokeLater(progressBarUpdater);
              elementArray[0] = new Long(parityScanResponse.getEndingLBA());
              tableUpdater = new TableUpdater(MessageFormat.format(Resource.getString("REDUNDANCY_CHECK_STATUS_RAID_6_PQ_ERROR"), elementArray), rowData);
              break;

            case 7:
              // passed after retry
              Trace.getComponent(106).println(Level.INFO,
                "Parity scan passed following retry {0}", new Object[] { tVolInfo.toString() });
              progressBarUpdater = new ProgressBarUpdater(100);
              m_ProgressBar.setIndeterminate(false);
              SwingUtilities.invokeLater(progressBarUpdater);
              tableUpdater = new TableUpdater(Resource.getString("PARITY_CHECK_STATUS_RETRY"), rowData);
              break;

            case 8:
              // RAID 6 parity error corrected
              Trace.getComponent(106).println(Level.INFO,
                "RAID 6 parity error corrected {0}", new Object[] { tVolInfo.toString() });
              progressBarUpdater = new ProgressBarUpdater(100);
              m_ProgressBar.setIndeterminate(false);
              SwingUtilities.invokeLater(progressBarUpdater);
              tableUpdater = new TableUpdater(Resource.getString("PARITY_STATUS_OK_FOLLOWING_RAID6_CORRECTION"), rowData);
              break;

            case 9:
              // RAID 6 data error
              Trace.getComponent(106).println(Level.INFO, 
                "RAID 6 parity error found on volume {0}", new Object[] { tVolInfo.toString() });
              progressBarUpdater = new ProgressBarUpdater(100);
              m_ProgressBar.setIndeterminate(false);
              SwingUtilities.invokeLater(progressBarUpdater);
              elementArray[0] = new Long(parityScanResponse.getEndingLBA());
              // Passing elementArray[0] alone still works: MessageFormat.format's varargs wraps it
              // into a one-element array, giving the same single LBA argument as the other error
              // cases.
              tableUpdater = new TableUpdater(MessageFormat.format(Resource.getString("PARITY_STATUS_RAID6_DATA_ERROR"), elementArray[0]), rowData);
              break;
              
            case 0:
              // passed
              Trace.getComponent(106).println(Level.INFO,
                "Parity scan passed on volume {0}", new Object[] { tVolInfo.toString() });
              progressBarUpdater = new ProgressBarUpdater(100);
              m_ProgressBar.setIndeterminate(false);
              SwingUtilities.invokeLater(progressBarUpdater);
              tableUpdater = new TableUpdater(Resource.getString("REDUNDANCY_CHECK_STATUS_PASSED"), rowData);
              break;

            case 1:
              // More blocks remain.  Update the starting LBA to check remaining blocks
              startingLBA = parityScanResponse.getEndingLBA() + 1;
              //set progress bar to startingLBA percent of the total volume capacity
              int percentComplete = (int)((double)(startingLBA - 1) / (double)(endingLBA) * 100.0);
              // Example: a response ending at LBA 1023 on a volume whose endingLBA is 2047 sets
              // startingLBA to 1024, and (1023 / 2047) * 100 = 49.97 truncates to 49. When a
              // response reaches endingLBA, startingLBA passes it and the while condition ends the
              // loop.
              progressBarUpdater = new ProgressBarUpdater(percentComplete);
              m_ProgressBar.setIndeterminate(false);
              SwingUtilities.invokeLater(progressBarUpdater);
              break;

            // Unrecognized codes are logged at SEVERE and shown as Unknown; since the value is not
            // 1, this volume's loop ends.
            default :
              Trace.getComponent(106).println(Level.SEVERE,
                "Unknown return value: {0}  from volume: {1}", new Object[] {new Integer(parityStatus), tVolInfo.toString()});
              tableUpdater = new TableUpdater(Resource.getString("REDUNDANCY_CHECK_STATUS_UNKNOWN"), rowData);
              break;
          }//switch statement
          // Posted on every pass; for status 1 this reposts the Checking updater built before the
          // loop, so the row keeps showing Checking between calls.
          SwingUtilities.invokeLater(tableUpdater);
        }// while loop
        // Posts the last chosen updater once more after the loop; this is the only post of the
        // code-4 contraction status, whose branch does not post it itself.
        SwingUtilities.invokeLater(tableUpdater);
      }// if we have >0 blocks to check
      else
      {
         progressBarUpdater = new ProgressBarUpdater(100);
         m_ProgressBar.setIndeterminate(false);
         SwingUtilities.invokeLater(progressBarUpdater);
         tableUpdater = new TableUpdater(
           Resource.getString("REDUNDANCY_CHECK_STATUS_PASSED"),
           rowData);
         SwingUtilities.invokeLater(tableUpdater);
      }
    }// for loop
  }// performParityScan()


  /**
   * Builds one row Vector per volume of the group as [TableVolumeInfo, Pending], in the order the
   * array returns them. An empty group gives an empty table, and then performParityScan does no
   * work.
   */
  private Vector populateTable(VolumeGroupInfo groupinfo)
  {
    Vector    rowData    = null;
    Vector    tableData = new Vector();
    VolumeInfo volList[] = m_SArrayInfo.getVolumeInfosInVolGroup(groupinfo.getVolumeGroupRef());
    Trace.getComponent(106).println(Level.INFO, "ParityScanJDialog :populateTable - enter");
    for (int i=0; i < volList.length; i++)
    {
      Trace.getComponent(106).println( Level.INFO,
        "Adding volume to table: {0}", new Object[] { volList[i].getUserAssignedLabel() });
      rowData = new Vector();
      rowData.addElement(new TableVolumeInfo(volList[i]));
      rowData.addElement(Resource.getString("REDUNDANCY_CHECK_STATUS_PENDING"));
      tableData.addElement(rowData);
    }
    return tableData;
  }

  // ********* Inner Classes *************** //
  private class TableVolumeInfo
  {
    /**
     * Wrapped volume; getVolumeInfo hands it to the scan, and toString gives its display text.
     */
    VolumeInfo topVInfo;

    public TableVolumeInfo(VolumeInfo vInfo)
    {
      Trace.getComponent(106).println(Level.INFO, "ParityScanJDialog :TableVolumeInfo -enter");
      topVInfo = vInfo;
    }

    /**
     * Computed again on every call from the volume's associated concat member. The result is used
     * both as the table cell text and in trace messages.
     */
    public String toString()
    {
        // A repository volume is shown with its label and the object it belongs to:
        // the PIT group, the consistency group, or the type and name of the thin
        // volume or view. Any other volume is shown by its label.
        ConcatVolumeMemberInfo cvmi = topVInfo.getAssociatedConcatVolumeMember();
        if(cvmi != null && cvmi.getConcatVolumeInfo().getType() == ConcatVolumeInfo.ConcatVolumeType.PIT_GROUP) 
        {
          return MessageFormat.format(Resource.getString("REDUNDANCY_CHECK_REPOS_VOLUME_LABEL"), new Object[] {topVInfo.getUserAssignedLabel(), MessageFormat.format(Resource.getString("PIT_GROUP_LABEL_FORMAT"), new Object[] {cvmi.getAssociatedEntityName()})});	
        }
        else if(cvmi != null && cvmi.getConcatVolumeInfo().getType() == ConcatVolumeInfo.ConcatVolumeType.CONSISTENCY_GROUP) 
        {
          return MessageFormat.format(Resource.getString("REDUNDANCY_CHECK_REPOS_VOLUME_LABEL"), new Object[] {topVInfo.getUserAssignedLabel(), MessageFormat.format(Resource.getString("CG_LABEL_FORMAT"), new Object[] {cvmi.getAssociatedEntityName()})});	
        }
        else if(cvmi != null && 
                (cvmi.getConcatVolumeInfo().getType() == ConcatVolumeInfo.ConcatVolumeType.THIN_VOLUME || 
                cvmi.getConcatVolumeInfo().getType() == ConcatVolumeInfo.ConcatVolumeType.PIT_VIEW))
        {
          // This cast requires the associated object to implement VolumeInterface; the second
          // format argument is that object's type and name.
          return MessageFormat.format(Resource.getString("REDUNDANCY_CHECK_REPOS_VOLUME_LABEL"), new Object[] {topVInfo.getUserAssignedLabel(), VolumeUtils.getVolumeTypeAndName((VolumeInterface)cvmi.getConcatVolumeInfo().getAssociatedObject())});	
        }
        return topVInfo.getUserAssignedLabel();
      }// toString()
  
    public VolumeInfo getVolumeInfo()
    {
      return topVInfo;
    }
  }

  /**
   * Each entity is one row Vector, and getColumnAt returns its element 0 (the TableVolumeInfo) or
   * element 1 (the status) by column index.
   */
  private class ParityTableModel extends AbstractObjectsTableModel
  {
    public ParityTableModel(Object[] entities)
    {
      super(java.util.Arrays.asList(entities), java.util.Arrays.asList(m_ColumnHeadings));
    }

    public Object getColumnAt(Object entity, int columnIndex)
    {
      return ((Vector)entity).elementAt(columnIndex);
    }

    public int getColumnCount()
    {
      return m_ColumnHeadings.length;
    }

    public String getColumnName(int columnIndex)
    {
      return m_ColumnHeadings[columnIndex];
    }

    /**
     * Both columns report String; column 0 actually holds a TableVolumeInfo, whose toString
     * supplies the text shown.
     */
    public Class getColumnClass(int columnIndex)
    {
      return String.class;
    }

   /**
    * Writes msg into slot 1 of the given row Vector, then fires a single-row update for that row.
    * It is reached through TableUpdater, so both steps run on the event thread.
    */
   public void updateStatus(Vector data, String msg)
   {
     int row = getRowForObject(data);
     data.setElementAt(msg, 1);
     fireTableRowsUpdated(row,row);
   }
  }

  /**
   * Only clears the task field and does not interrupt the thread; the scan returns at its next
   * check, but a checkParity call already in progress runs to completion first.
   */
  public void close()
  {
    Trace.getComponent(106).println(Level.INFO, "Closing ParityScanJDialog");
    if (null != m_ParityScanTask && m_ParityScanTask.isAlive())
    {
      Trace.getComponent(106).println(Level.INFO, "Initiating ParityScanTask termination");
      m_ParityScanTask = null;
    }
    super.close();
  }

  /**
   * Start has two roles chosen by its current text: while it shows the start label it launches a
   * scan, and after success has renamed it to OK, pressing it closes the dialog.
   */
  class ButtonListener implements ActionListener
  {
    public void actionPerformed(ActionEvent event)
    {
      Object  source = event.getSource();
      if (source == m_CancelButton)
      {
        close();
      }
      else if (source == m_StartButton)
      {
        if (m_StartButton.getText().equals(Resource.getString("REDUNDANCY_CHECK_START_BUTTON")))
        {
          m_StartButton.setEnabled(false);
          // Start is disabled first so no second task can be created while one runs; success or
          // handleException re-enables it. No BusyWindow is passed to the task.
          m_ParityScanTask = new ParityScanTask(m_Parent,null);
          m_ParityScanTask.start();
        }

        else
          close();
      }
    }
  }

  /**
   * Task whose performOp resets every row to Pending and then runs the scan; success and
   * handleException restore the Start button afterwards, and passwordCancel closes the dialog.
   */
  private class ParityScanTask extends AbstractTaskAdapter
  {
    public ParityScanTask ( Window owner, BusyWindow busyWindow )
    {
      super(owner,busyWindow);
      Trace.getComponent(106).println(Level.INFO,"ParityScanTask");
    }// constructor

    public void performOp() throws Exception
    {
      setDefaultRowStatus();
      performParityScan();
    }// performOp

    /**
     * Leaves the button text as the start label, so the next press runs a fresh scan, and
     * setDefaultRowStatus resets every row before checking again.
     */
    public void handleException(Exception e)
    {
      Trace.getComponent(106).println(Level.SEVERE,"ParityScanTask : Exception" + e);
      m_StartButton.setEnabled(true);
      m_StartButton.requestFocus();
    }// handleException()

    public void passwordCancel()
    {
      close();
    }

    /**
     * Renames Start to the OK label so the next press closes the dialog (see ButtonListener),
     * switches the progress caption and clears the volume-name label.
     */
    public void success()
    {
      Trace.getComponent(106).println(Level.INFO,"ParityScanTask-success");
      m_ProgressBarLabel.setText(Resource.getString("REDUNDANCY_CHECK_PROGRESS_BAR_LABEL2"));
      m_VolumeNameLabel.setText("");
      m_StartButton.setText(Resource.getString("REDUNDANCY_CHECK_OK_BUTTON"));
      m_StartButton.setEnabled(true);
      m_StartButton.requestFocus();
    }// success()
  }// ParityScanTask


  /**
   * Posted with SwingUtilities.invokeLater so the model change and its table event happen on the
   * event dispatch thread, not the scan thread; each instance carries one row and one status text.
   */
  private class TableUpdater implements Runnable
  {
    String  m_Status;
    Vector  m_RowData;

    public TableUpdater(String status, Vector data)
    {
      m_Status   = status;
      m_RowData  = data;
    }

    public void run()
    {
      m_ParityTableModel.updateStatus(m_RowData, m_Status);
    }
  }// TableUpdater

  /**
   * Sets the volume-name label from the event thread.
   */
  private class LabelUpdater implements Runnable
  {
    String  m_Label;
    public LabelUpdater(String label)
    {
      m_Label   = label;
    }

    public void run()
    {
      m_VolumeNameLabel.setText(m_Label);
    }
  }// LabelUpdater


  /**
   * Sets the bar value from the event thread: 1 marks a volume whose check has started, 100 a
   * finished volume, -1 a failure, and values in between come from the status-1 percentage.
   */
  private class ProgressBarUpdater implements Runnable
  {
    int m_Progress;

    public ProgressBarUpdater(int progress)
    {
      m_Progress   = progress;
    }

    public void run()
    {
      m_ProgressBar.setValue(m_Progress);
    }
  }// ProgressBarUpdater

}// ParityScanJDialog
