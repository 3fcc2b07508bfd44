/*
 * Shows a dialog that lists each volume of one volume group with a status, and scans those volumes
 * for parity one at a time on a background task when Start is pressed. The constructor builds the
 * buttons, the table, the volume-name label and the progress bar, and populateTable fills the
 * shared row vectors, each holding a TableVolumeInfo and a status string. Start launches
 * ParityScanTask, whose performOp resets every row to pending and then calls performParityScan.
 * performParityScan asks the facade to check each volume's block range in chunks and hands status,
 * label and progress changes to the event thread through small Runnable updaters. The volatile
 * task field also acts as a stop flag: close() clears it, and the scan returns at its next check.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ConcatVolumeInfo;
import zaltevo.v1153api1.sam.jal.ConcatVolumeMemberInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.shared.AbstractTaskAdapter;
import zaltevo.v1153api1.shared.BusyWindow;
import zaltevo.v1153api1.shared.SortEnabledJTable;
import zaltevo.v1153api1.shared.WorkaroundJLabel;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.symbol.ParityScanResponse;
import zaltevo.v1153api1.symbol.ParityStatus;
import zaltevo.v1153api1.symbol.VolumeScanPriority;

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

/**
 * ParityJDialog implementation.
 * The class displays a table to the user, where each volume
 * in the related volume group is displayed along with a status.
 * The user can initiate a parity scan on the volumes
 * and the task will provide updates to the table as the parity
 * scan proceeds. Upon completion of the parity scan the task updates
 * the volume's status in the table to indicate the result of the
 * parity scan.
 */
public class ParityScanJDialog extends DialogPanel
{
    
  /**
   * Help topic ID used for the Help button, the help key and the content panel.
   */
  private static final String HELPTOPIC = "GUID-9EF2398B-DA1D-414F-87F9-65D04DBBBC29";
  
  /**
   * Loaded once when the class initialises; index 0 is the volume column and index 1 the status
   * column, which match the element positions inside each row vector.
   */
  private static String[] m_ColumnHeadings = 
                                  {
                                      Resource.getString("REDUNDANCY_CHECK_COL_VOLUME"),
                                      Resource.getString("REDUNDANCY_CHECK_COL_STATUS")
                                  };
  
  private StorageArrayFacade m_Facade;
  private StorageArrayInfo m_SArrayInfo;
        
  /**
   * Rows shared by the table model and the scan. Each element is a two-element Vector holding a
   * TableVolumeInfo and then a status String, and updateStatus rewrites index 1 in place.
   */
  private Vector       m_TableData = new Vector();  
  /**
   * The running scan task, or null when no scan runs or close() has asked it to stop. It is
   * volatile so the worker sees close() clear it, and performParityScan compares it with
   * Thread.currentThread() to decide whether to go on.
   */
  private volatile AbstractTaskAdapter  m_ParityScanTask; 
  private ParityTableModel m_ParityTableModel;
  private SortEnabledJTable    m_Table;
  
  private JLabel       m_VolumeNameLabel;
  private JButton      m_CancelButton;
  private JButton      m_StartButton;
  private JButton      m_HelpButton;
  private JProgressBar m_ProgressBar;
  private JLabel       m_ProgressBarLabel; 
  /**
   * Handed to each ParityScanTask as its parent window.
   */
  private Window       m_Parent;
  
  
  /** 
   * This constructor builds the contents of the 
   * dialog after setting some defaults for the dialog
   * @param parent  the parent window of this dialog
   * @param facade  The array facade object
   * @param group   The group of volumes that will be displayed.
   * @param helpBroker the help broker.
   */
  public ParityScanJDialog(Window parent, StorageArrayFacade facade, VolumeGroupInfo group,
                           HelpBroker helpBroker)
  {
    // No stock buttons, because Start, Cancel and Help are built in buildDialogContent.
    super(DialogPanel.ButtonOption.NO_BUTTONS);
    
    //trace
    Trace.getComponent(106).println(Level.INFO, "Creating ParityScanJDialog.");
    
    m_Parent = parent;
    m_Facade = facade;
    // Cached for populateTable, which looks up the group's volumes through it.
    m_SArrayInfo  = m_Facade.getStorageArrayInfo();
    
    setSize(getPreferredSize());
    // This must run before the help calls and setFocusComponent below, because m_HelpButton and
    // m_StartButton are only created inside buildDialogContent and are null until then.
    setContentPanel(buildDialogContent(group));
    setHelpBroker(helpBroker);

    // The Help button gets no ActionListener; the broker binds it to the topic here.
    getHelpBroker().enableHelpOnButton(m_HelpButton, HELPTOPIC, null);
    getHelpBroker().enableHelpKey(this, HELPTOPIC, null);
    
    setFocusComponent(m_StartButton);

  }
  
  /**
   * This method builds the dialog.
   * The layout is a BorderLayout with the buttons at the bottom
   * and the volume table, the volume name label and the progress
   * bar in the center.
   * @param group   The group of volumes that will be displayed.
   * @return ContentPanel the dialog panel
   */
  public ContentPanel buildDialogContent(VolumeGroupInfo group)
  {
    
    // One listener serves both Start and Cancel and tells them apart by the event source.
    ButtonListener buttonListener = new ButtonListener();
    
    ContentPanel panel = new ContentPanel();
    panel.setLayout(new BorderLayout());
    panel.setSize(450,300);
    panel.setHelpString(HELPTOPIC);
    
    JPanel buttonsPanel = new JPanel();
    // Buttons sit in a centred row with 20-pixel horizontal and 12-pixel vertical gaps.
    buttonsPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
    panel.add(BorderLayout.SOUTH, buttonsPanel);
    
    
    //start button
    m_StartButton = new JButton();
    m_StartButton.setText(Resource.getString("REDUNDANCY_CHECK_START_BUTTON"));
    m_StartButton.setMnemonic(Resource.getChar("REDUNDANCY_CHECK_START_BUTTON_MNEUMONIC"));
    buttonsPanel.add(m_StartButton);
    m_StartButton.addActionListener(buttonListener);
    
    //cancel button
    m_CancelButton = new JButton();
    m_CancelButton.setText(Resource.getString("CANCEL"));
    buttonsPanel.add(m_CancelButton);
    m_CancelButton.addActionListener(buttonListener);
    
    //help button
    m_HelpButton = new JButton();
    m_HelpButton.setText(Resource.getString("HELP"));
    m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
    buttonsPanel.add(m_HelpButton);
   

    JPanel gridBagPanel = new JPanel();
    gridBagPanel.setLayout(new GridBagLayout());
    panel.add(BorderLayout.CENTER, gridBagPanel);      
    
     
    //table
    m_TableData          = populateTable(group);
    m_ParityTableModel   = new ParityTableModel(m_TableData.toArray());
    m_Table              = new SortEnabledJTable(m_ParityTableModel);
    m_Table.setColumnSelectionAllowed(false);
    // Neither rows nor columns can be selected, so the table only displays.
    m_Table.setRowSelectionAllowed(false); 
    
    JScrollPane tableScrollPane = new JScrollPane();
    // Preferred, minimum and maximum are set alike, which pins the scroll pane at 550 by 160.
    tableScrollPane.setPreferredSize(new Dimension(550, 160));
    tableScrollPane.setMinimumSize(new Dimension(550, 160));
    tableScrollPane.setMaximumSize(new Dimension(550, 160));
    tableScrollPane.getViewport().add(m_Table);
    
    //table label
    final JLabel TABLE_LABEL = new JLabel(Resource.getString("REDUNDANCY_CHECK_TABLE_LABEL"));
    TABLE_LABEL.setDisplayedMnemonic(Resource.getChar("REDUNDANCY_CHECK_TABLE_LABEL_MNEMONIC"));
    // Ties the label's mnemonic to the table, so the key moves focus to the table.
    TABLE_LABEL.setLabelFor(m_Table);
    gridBagPanel.add(TABLE_LABEL);
    
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx = GridBagConstraints.RELATIVE;
    // REMAINDER ends the grid row after each component, so the label, the table, the name label
    // and the progress panel stack in one column.
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.fill      = GridBagConstraints.BOTH;
    gbc.weightx   = 1;
    // The label and the table take weighty 3 against 1 for the two lower rows, so most spare
    // height goes to the upper rows.
    gbc.weighty   = 3;
    gbc.insets    = new Insets(10,20,5,20); 
    ((GridBagLayout)gridBagPanel.getLayout()).setConstraints(TABLE_LABEL, gbc);
    
    gridBagPanel.add(tableScrollPane);
    gbc = new GridBagConstraints();
    gbc.gridx = GridBagConstraints.RELATIVE;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.fill      = GridBagConstraints.BOTH;
    gbc.weightx   = 1;
    gbc.weighty   = 3;
    gbc.insets    = new Insets(0,20,5,20); 
    ((GridBagLayout)gridBagPanel.getLayout()).setConstraints(tableScrollPane, gbc);
    
    //take care of the name label after the table
    m_VolumeNameLabel = new WorkaroundJLabel(" ");
    gridBagPanel.add(m_VolumeNameLabel);
    gbc = new GridBagConstraints();
    gbc.gridx = GridBagConstraints.RELATIVE;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.fill      = GridBagConstraints.BOTH;
    gbc.weightx   = 0;      
    gbc.weighty   = 1;      
    gbc.insets    = new Insets(10,20,10,20);
    ((GridBagLayout)gridBagPanel.getLayout()).setConstraints(m_VolumeNameLabel, gbc);
    
    //take care of the progress bar
    m_ProgressBar = new JProgressBar();
    m_ProgressBar.setForeground(Color.GREEN);
    m_ProgressBar.setMinimum(0);
    // The 0 to 100 range matches the percent values the scan posts; the -1 posted on a failed
    // request is clamped to 0 by the bar's default range model.
    m_ProgressBar.setMaximum(100);
    m_ProgressBar.setValue(0);
    // Height comes from a resource string parsed with Integer.decode, which accepts decimal, 0x
    // hex or leading-zero octal and throws NumberFormatException otherwise; the width keeps the
    // bar's own preferred width.
    m_ProgressBar.setMinimumSize(new Dimension(m_ProgressBar.getPreferredSize().width, Integer.decode(Resource.getString("PROGRESSBAR_MINIMUM_HEIGHT")).intValue()));
    m_ProgressBar.setPreferredSize(new Dimension(m_ProgressBar.getPreferredSize().width, Integer.decode(Resource.getString("PROGRESSBAR_MINIMUM_HEIGHT")).intValue()));
    
    m_ProgressBarLabel = new JLabel(Resource.getString("REDUNDANCY_CHECK_PROGRESS_BAR_LABEL"));
  
    JPanel progressBarPanel = new JPanel();
    GroupLayout layout = new GroupLayout(progressBarPanel);
    progressBarPanel.setLayout(layout);
    // One parallel group aligns label and bar horizontally, and the sequential vertical group puts
    // the label above the bar with a related gap.
    layout.setHorizontalGroup(layout.createParallelGroup()
                            .addComponent(m_ProgressBarLabel)
                            .addComponent(m_ProgressBar));
      
    layout.setVerticalGroup(layout.createSequentialGroup()
                            .addComponent(m_ProgressBarLabel)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(m_ProgressBar));
    
    gridBagPanel.add(progressBarPanel);
    
    gbc = new GridBagConstraints();
    gbc.gridx       = GridBagConstraints.RELATIVE;
    gbc.gridwidth   = GridBagConstraints.REMAINDER;
    gbc.fill        = GridBagConstraints.BOTH;
    gbc.weightx     = 0;
    gbc.weighty     = 1;
    gbc.insets      = new Insets(5, 20, 5, 20); 
    ((GridBagLayout)gridBagPanel.getLayout()).setConstraints(progressBarPanel, gbc);
    
    setTitle(Resource.getString("REDUNDANCY_CHECK_WINDOW_TITLE"));
    // Sized again now that the content exists.
    setSize(getPreferredSize());
    
    return panel;
  }
  
  /** 
   * This method updates the status column in the 
   * table to indicate that the parity scan is pending
   * for each of the volumes being displayed.
   */
  private void setDefaultRowStatus()
  {
    // Queues a Pending status for every row on the event thread. invokeLater runs tasks in order,
    // so these land before any status the scan later queues for the same row.
    for (int ii = 0; ii < m_TableData.size(); ii++)
    {
      Vector rowData = (Vector) m_TableData.elementAt(ii);
      TableUpdater tableUpdater = new TableUpdater(Resource.getString("REDUNDANCY_CHECK_STATUS_PENDING"), rowData);
      SwingUtilities.invokeLater(tableUpdater);
    }
  }
  
  /**
  * This method is called when the user clicks the start button
  * on the GUI.  It initiates a parity scan on each of the volumes
  * in the table, reporting any mismatch to the user.
  * @exception Exception If the parity check request fails, the
  * method throws the exception out
  */
  private void performParityScan() throws Exception
  {
    
    // A placeholder that each checkParity call replaces.
    ParityScanResponse parityScanResponse = new ParityScanResponse();
    
    int    parityStatus;
    long   startingLBA;
    long   endingLBA;
    int    progress; 
    // A single-slot argument array reused for every formatted error message.
    Object errorMessageArgs[] = new Object[1];
    
    TableUpdater      tableUpdater;
    LabelUpdater      labelUpdater;
    ProgressBarUpdater progressUpdater;
    
    //trace
    Trace.getComponent(106).println(Level.INFO, "ParityScanJDialog : performParityScan");

        
    // Walks the rows in table-data order and stops before the next volume once this thread is no
    // longer the registered task, as after close().
    for (int ii = 0; ((ii < m_TableData.size()) && (m_ParityScanTask == Thread.currentThread())); ii++)
    {
      // The bar spins until the first chunk result; progress 1 is queued for when it turns
      // determinate again.
      m_ProgressBar.setIndeterminate(true);
      progress        = 1;
      progressUpdater = new ProgressBarUpdater(progress);
      SwingUtilities.invokeLater(progressUpdater);      
            
      Vector rowData = (Vector) m_TableData.elementAt(ii);
      // The volume comes from column 0 of model row ii, which holds the TableVolumeInfo of that
      // row.
      TableVolumeInfo tableVolumeInfo = (TableVolumeInfo) m_ParityTableModel.getValueAt(ii, 0);
      
      VolumeInfo volume = tableVolumeInfo.getVolumeInfo();
    
      //trace
      Trace.getComponent(106).println(Level.INFO, "Starting parity scan on volume {0}", tableVolumeInfo.toString());
      
      tableUpdater = new TableUpdater(Resource.getString("REDUNDANCY_CHECK_STATUS_CHECKING"), rowData);
      SwingUtilities.invokeLater(tableUpdater);
      
      labelUpdater = new LabelUpdater(Resource.getString("REDUNDANCY_CHECK_CHECKING_LABEL") + volume.getUserAssignedLabel());
      SwingUtilities.invokeLater(labelUpdater);
      
      // The same priority object is used for every chunk of every volume.
      VolumeScanPriority scanPriority = new VolumeScanPriority(VolumeScanPriority.VOLUME_SCAN_PRIORITY_0);
       
      startingLBA = 0;
      // Index of the last block. For capacity 1048576 and block size 512 there are 2048 blocks, so
      // endingLBA is 2047.
      endingLBA = (volume.getCapacity()/volume.getBlkSize()) - 1;
        
      //trace
      Trace.getComponent(106).println(Level.INFO, 
      		"performParityScan : endingLba = {0} volume.getUserAssignedLabel = {1}", endingLBA, volume.getUserAssignedLabel());

      
      // A volume of one block or less gives endingLBA 0 or below and is marked passed at once,
      // without calling checkParity.
      if(endingLBA > 0)
      {
        // more parity to check
        parityStatus    = 1;
        // Seeding the status with 1 lets the loop start. It repeats only while a response leaves
        // the status at 1 and the resume point is still in range, so any other status ends this
        // volume.
        while ((parityStatus == 1) && (startingLBA <= endingLBA))
        {  
          // Checked before every chunk, so a close between chunks stops the scan without another
          // array request; a request already in progress is not interrupted.
          if(m_ParityScanTask == Thread.currentThread())
          {
            try
            {
              // Checks from startingLBA through endingLBA. A response may cover less than the
              // whole range, and its ending LBA then marks where the next request resumes.
              parityScanResponse = m_Facade.checkParity(volume.getSymbolReference(), startingLBA, endingLBA, scanPriority);
   
		    } catch (ManagementOperationFailedException e) {
				// Return code 4 fills the bar and prepares the thin-volume-contraction status.
				// Status 0 ends the loop, continue skips the result switch, and the row text is
				// posted by the call after the loop.
				if (e.getJALReturnCode().getValue() == 4) {
					progress = 100;
		            progressUpdater = new ProgressBarUpdater(progress);
		            m_ProgressBar.setIndeterminate(false);
		            SwingUtilities.invokeLater(progressUpdater);
		            tableUpdater = new TableUpdater(Resource.getString("REDUNDANCY_CHECK_STATUS_FAILED_THIN_VOLUME_CONTRACTION"), rowData);
					parityStatus = 0;
					continue;
				}
		        // Any other failure posts progress -1 and a Failed status, then rethrows out of
		        // performOp. That ends the whole scan, and the remaining volumes keep Pending.
		        progress = -1;
		        progressUpdater = new ProgressBarUpdater(progress);
		        m_ProgressBar.setIndeterminate(false);
		        SwingUtilities.invokeLater(progressUpdater);
	            tableUpdater = new TableUpdater(Resource.getString("REDUNDANCY_CHECK_STATUS_FAILED"), rowData);
            	SwingUtilities.invokeLater(tableUpdater);
		        throw e;
		    }
              
            // Checked again after the blocking call; if the dialog closed meanwhile, the result is
            // dropped and the method returns.
            if(m_ParityScanTask == Thread.currentThread())
            {
              parityStatus    = parityScanResponse.getParityStatus().getValue();
     
          	  // Each final outcome fills the bar and builds a row text; only the timeout branch
          	  // advances startingLBA and leaves the bar partly filled.
          	  switch (parityStatus)
      		  {

              case ParityStatus.PARITY_STATUS_OK: // parity scan passed
              		
                  //trace
                  Trace.getComponent(106).println(Level.INFO, "Parity scan passed on volume {0}", tableVolumeInfo.toString());
                  
                  progress = 100;
                  progressUpdater = new ProgressBarUpdater(progress);
                  m_ProgressBar.setIndeterminate(false);
                  SwingUtilities.invokeLater(progressUpdater);
                  tableUpdater = new TableUpdater(Resource.getString("REDUNDANCY_CHECK_STATUS_PASSED"), rowData);
              break;
              
              case ParityStatus.PARITY_STATUS_TIMEOUT: // more parity to check
              
                  // Resumes one past the last block the response reports. With endingLBA 2047 and
                  // a response ending at 1023, startingLBA becomes 1024 and progress is
                  // (1023/2047)*100 = 49.97, truncated to 49.
                  startingLBA = parityScanResponse.getEndingLBA() + 1;
                  progress    = (int) (((double)(startingLBA - 1) / (double) endingLBA) * 100);
                  progressUpdater = new ProgressBarUpdater(progress);
                  m_ProgressBar.setIndeterminate(false);
                  SwingUtilities.invokeLater(progressUpdater);
              break;
              
              case ParityStatus.PARITY_STATUS_PARITY_ERROR: // parity error found
                           
                  //trace
                  Trace.getComponent(106).println(Level.INFO, "Parity error found on volume {0}", tableVolumeInfo.toString());
                  
                  progress = 100;
                  progressUpdater = new ProgressBarUpdater(progress);
                  m_ProgressBar.setIndeterminate(false);
                  SwingUtilities.invokeLater(progressUpdater);
                  // The response's ending LBA is boxed and formatted into the row message.
                  errorMessageArgs[0] = new Long(parityScanResponse.getEndingLBA());
                  tableUpdater = new TableUpdater(MessageFormat.format(Resource.getString("REDUNDANCY_CHECK_STATUS_PARITY_ERROR"), errorMessageArgs), rowData);
              break;
              
              // EDC errors share the media error handling and message below.
              case ParityStatus.PARITY_STATUS_EDC_ERROR:
              		  // fall through
              case ParityStatus.PARITY_STATUS_MEDIA_ERROR: // media error found
              
                  //trace
                  Trace.getComponent(106).println(Level.INFO, "Media error found on volume {0}", tableVolumeInfo.toString());
                  
                  progress = 100;
                  progressUpdater = new ProgressBarUpdater(progress);
                  m_ProgressBar.setIndeterminate(false);
                  SwingUtilities.invokeLater(progressUpdater);
                  errorMessageArgs[0] = new Long(parityScanResponse.getEndingLBA());
                  tableUpdater = new TableUpdater(MessageFormat.format(Resource.getString("REDUNDANCY_CHECK_STATUS_MEDIA_ERROR"), errorMessageArgs), rowData);
              break;

              case ParityStatus.PARITY_STATUS_RAID_6_Q_ERROR: // single parity error (RAID 6)
              
                  //trace
                  Trace.getComponent(106).println(Level.INFO, "Single Parity error found on volume %s. {0}", tableVolumeInfo.toString());
                  
                  progress = 100;
                  progressUpdater = new ProgressBarUpdater(progress);
                  m_ProgressBar.setIndeterminate(false);
                  SwingUtilities.invokeLater(progressUpdater);
                  errorMessageArgs[0] = new Long(parityScanResponse.getEndingLBA());
                  tableUpdater = new TableUpdater(MessageFormat.format(Resource.getString("REDUNDANCY_CHECK_STATUS_RAID_6_Q_ERROR"), errorMessageArgs), rowData);
              break;
              
              case ParityStatus.PARITY_STATUS_RAID_6_PQ_ERROR: // dual parity error (RAID 6)
              
                  //trace
                  Trace.getComponent(106).println(Level.INFO, "Dual Parity error found on volume {0}", tableVolumeInfo.toString());
                  
                  progress = 100;
                  progressUpdater = new ProgressBarUpdater(progress);
                  m_ProgressBar.setIndeterminate(false);
                  SwingUtilities.invokeLater(progressUpdater);
                  errorMessageArgs[0] = new Long(parityScanResponse.getEndingLBA());
                  tableUpdater = new TableUpdater(MessageFormat.format(Resource.getString("REDUNDANCY_CHECK_STATUS_RAID_6_PQ_ERROR"), errorMessageArgs), rowData);
              break;
              
              case ParityStatus.PARITY_STATUS_OK_FOLLOWING_RETRY: // parity scan passed following retry
              
                  //trace
                  Trace.getComponent(106).println(Level.INFO, "Parity scan passed following retry {0}", tableVolumeInfo.toString());
                  
                  progress = 100;
                  progressUpdater = new ProgressBarUpdater(progress);
                  m_ProgressBar.setIndeterminate(false);
                  SwingUtilities.invokeLater(progressUpdater);
                  tableUpdater = new TableUpdater(Resource.getString("PARITY_CHECK_STATUS_RETRY"), rowData);
              break;
              
              case ParityStatus.PARITY_STATUS_OK_FOLLOWING_RAID6_CORRECTION: // parity ok following RAID 6 correction
              
                  //trace
                  Trace.getComponent(106).println(Level.INFO, "RAID 6 parity error corrected {0}", tableVolumeInfo.toString());
                  
                  progress = 100;
                  progressUpdater = new ProgressBarUpdater(progress);
                  m_ProgressBar.setIndeterminate(false);
                  SwingUtilities.invokeLater(progressUpdater);
                  tableUpdater = new TableUpdater(Resource.getString("PARITY_STATUS_OK_FOLLOWING_RAID6_CORRECTION"), rowData);
              break;
              
              case ParityStatus.PARITY_STATUS_RAID6_DATA_ERROR: // RAID 6 data error found
              
                  //trace
                  Trace.getComponent(106).println(Level.INFO, "RAID 6 parity error found on volume {0}", tableVolumeInfo.toString());
                  
                  progress = 100;
                  progressUpdater = new ProgressBarUpdater(progress);
                  m_ProgressBar.setIndeterminate(false);
                  SwingUtilities.invokeLater(progressUpdater);
                  errorMessageArgs[0] = new Long(parityScanResponse.getEndingLBA());
                  // The single argument is passed directly; MessageFormat.format's varargs treat
                  // it the same as the array form used in the other branches.
                  tableUpdater = new TableUpdater(MessageFormat.format(Resource.getString("PARITY_STATUS_RAID6_DATA_ERROR"),
                                errorMessageArgs[0]), rowData);
              break;        

              default:
              	      
                  //trace
                  Trace.getComponent(106).println(Level.SEVERE, "Unknown return value: {0}  from volume: {1}", new Integer(parityStatus), tableVolumeInfo.toString());
                  
                  // Status values that match no case are logged at SEVERE and shown as Unknown.
                  tableUpdater = new TableUpdater(Resource.getString("REDUNDANCY_CHECK_STATUS_UNKNOWN"), rowData);                    
              }
            
              // Posts the row text chosen by the switch. After a timeout no new updater was built,
              // so this re-sends the Checking updater from the start of this volume.
              SwingUtilities.invokeLater(tableUpdater);
            }
            else
            {
              return;
            }
          }
          else
          {
            return;
          }
        }
        
        // Posts the last row text once more after the loop; on the return code 4 path this is the
        // only post of the contraction status.
        SwingUtilities.invokeLater(tableUpdater);
        
      }
      else
      {
          progress = 100;
          progressUpdater = new ProgressBarUpdater(progress);
          m_ProgressBar.setIndeterminate(false);
          SwingUtilities.invokeLater(progressUpdater);
          tableUpdater = new TableUpdater(Resource.getString("REDUNDANCY_CHECK_STATUS_PASSED"), rowData);
          SwingUtilities.invokeLater(tableUpdater);
      }
    }
    
  
  }
  
  /**
   * Wraps a VolumeInfo as the first-column cell, and the cell text comes from toString.
   */
  private class TableVolumeInfo
  {
    
    VolumeInfo m_VolumeInfo;
    
    public TableVolumeInfo(VolumeInfo volume)
    {
      //trace
      Trace.getComponent(106).println(Level.INFO, "ParityScanJDialog :TableVolumeInfo -enter");
      
      m_VolumeInfo = volume;
    }
    
    @Override
    public String toString()
    {
      // A null member means a plain volume, which falls through to the bare label at the end.
      ConcatVolumeMemberInfo concatVolMember = 
        m_VolumeInfo.getAssociatedConcatVolumeMember();
      if(concatVolMember != null && 
        concatVolMember.getConcatVolumeInfo().getType() ==
        ConcatVolumeInfo.ConcatVolumeType.PIT_GROUP)
      {
        // A member of a PIT_GROUP concat volume shows its label plus the associated entity name
        // formatted with PIT_GROUP_LABEL_FORMAT.
        return MessageFormat.format(Resource.getString("REDUNDANCY_CHECK_REPOS_VOLUME_LABEL"),
          new Object[] {m_VolumeInfo.getUserAssignedLabel(), 
          MessageFormat.format(Resource.getString("PIT_GROUP_LABEL_FORMAT"), 
                              new Object[] { 
                                            concatVolMember.getAssociatedEntityName() 
                                          })});
      }
      else if(concatVolMember != null && 
              concatVolMember.getConcatVolumeInfo().getType() ==
              ConcatVolumeInfo.ConcatVolumeType.CONSISTENCY_GROUP)
      {
        // A CONSISTENCY_GROUP member is handled the same way but uses CG_LABEL_FORMAT.
        return MessageFormat.format(Resource.getString("REDUNDANCY_CHECK_REPOS_VOLUME_LABEL"),
          new Object[] {m_VolumeInfo.getUserAssignedLabel(), 
          MessageFormat.format(Resource.getString("CG_LABEL_FORMAT"), 
                              new Object[] { 
                                            concatVolMember.getAssociatedEntityName() 
                                          })});
      }
      else if(concatVolMember != null && 
             (concatVolMember.getConcatVolumeInfo().getType() ==
              ConcatVolumeInfo.ConcatVolumeType.THIN_VOLUME
              || concatVolMember.getConcatVolumeInfo().getType() ==
                 ConcatVolumeInfo.ConcatVolumeType.PIT_VIEW))
      {
      	// THIN_VOLUME and PIT_VIEW members take their suffix from VolumeUtils, which describes the
      	// concat volume's associated object cast to VolumeInterface.
      	return MessageFormat.format(Resource.getString("REDUNDANCY_CHECK_REPOS_VOLUME_LABEL"), new Object[] {
      			m_VolumeInfo.getUserAssignedLabel(), 
      			VolumeUtils.getVolumeTypeAndName((VolumeInterface) 
      					concatVolMember.getConcatVolumeInfo().getAssociatedObject())});
      }
     
      return m_VolumeInfo.getUserAssignedLabel();

    }
    
    public VolumeInfo getVolumeInfo()
    {
      return m_VolumeInfo;
    }  
  }
  
  
  
  /**
   * Table model over the shared row vectors; every column reports String.class.
   */
  private class ParityTableModel extends AbstractObjectsTableModel
  {
    public ParityTableModel(Object[] tableData)
    {
      // Column headings come from the static array, so the model always has two columns.
      super(Arrays.asList(tableData), Arrays.asList(m_ColumnHeadings));
    }
    
    /**
     * The column index is used directly as the row-vector index: 0 gives the TableVolumeInfo and 1
     * the status text.
     */
    public Object getColumnAt(Object tableEntry, int column)
    {
      return ((Vector) tableEntry).elementAt(column);
    }
    
    public int getColumnCount()
    {
      return m_ColumnHeadings.length;
    }
    
    @Override
    public String getColumnName(int column)
    {
      return m_ColumnHeadings[column];
    }
    
    @Override
    public Class getColumnClass(int column)
    {
      return String.class;
    }
    
    /**
     * Runs on the event thread through TableUpdater. It finds the row by object identity,
     * overwrites element 1 and fires an update for that one row so the view repaints it.
     */
    public void updateStatus(Vector rowData, String newStatus)
    {
        int row = getRowForObject(rowData);
        rowData.setElementAt(newStatus,1);
        fireTableRowsUpdated(row,row);

    }
    
  }
  

  
  /**
   * Stops a live scan by clearing the task field, without waiting for the worker, which returns at
   * its next identity check; a checkParity call already in progress still runs to completion
   * first.
   */
  public void close()
  {
    
    Trace.getComponent(106).println(Level.INFO,"Closing ParityScanJDialog");
    
    if(m_ParityScanTask != null)
    {
      // A finished task is left in place; only a live one is cleared.
      if(m_ParityScanTask.isAlive())
      {
        Trace.getComponent(106).println(Level.INFO,"Initiating ParityScanTask termination");
        m_ParityScanTask = null;
      }
    }
    
    super.close();
  }
  
  /**
   * Cancel always closes. Start launches a scan while it shows the start label, and after success
   * relabels it, a press closes the dialog instead.
   */
  class ButtonListener implements ActionListener
  {
    public void actionPerformed(ActionEvent e)
    {
      Object object = e.getSource();
      
      if(object == m_CancelButton)
      {
        close();
      }
      else if(object == m_StartButton)
      {
        if(m_StartButton.getText().equals(Resource.getString("REDUNDANCY_CHECK_START_BUTTON")))
        {
          // Disabled so a second scan cannot start while one runs; success and handleException
          // enable it again.
          m_StartButton.setEnabled(false);
          //start the task
          m_ParityScanTask = new ParityScanTask(m_Parent, null);
          m_ParityScanTask.start();
        }
        else
        {
          close();
        }
      }
    }
  }
  
  /**
   * Background task that runs the scan; performOp does the work, and success, handleException and
   * passwordCancel handle its outcomes.
   */
  private class ParityScanTask extends AbstractTaskAdapter
  {
    public ParityScanTask(Window parent, BusyWindow window)
    {
      super(parent, window);
      
      //trace
      Trace.getComponent(106).println(Level.INFO, "ParityScanTask");
    }
    
    public void performOp() throws Exception
    {
      // Resets the rows first, so rows left over from an earlier failed attempt show Pending again
      // before scanning.
      setDefaultRowStatus();
      performParityScan();
    }
    
    
    /**
     * Re-enables Start with its start label unchanged, so pressing it runs a fresh scan.
     */
    public void handleException(Exception ex)
    {
      //trace
      Trace.getComponent(106).println(Level.SEVERE, "ParityScanTask : Exception"+ex);
      
      m_StartButton.setEnabled(true);
      m_StartButton.requestFocus();
    }
    
    public void passwordCancel()
    {
        close();
    }
    
    /**
     * Changes the progress caption, clears the volume name and turns Start into an OK button,
     * which the listener then treats as close.
     */
    public void success()
    {
        //trace
    	Trace.getComponent(106).println(Level.INFO, "ParityScanTask-success");
   	
        m_ProgressBarLabel.setText(Resource.getString("REDUNDANCY_CHECK_PROGRESS_BAR_LABEL2"));
        m_VolumeNameLabel.setText("");
        m_StartButton.setText(Resource.getString("REDUNDANCY_CHECK_OK_BUTTON"));
        
        m_StartButton.setEnabled(true);
        m_StartButton.requestFocus();

    }
    
  }
  
  /**
   * Holds a fixed status and row, so each queued update applies the text chosen when it was built
   * even though the scan keeps reusing its local variables.
   */
  private class TableUpdater implements Runnable
  {
    
    String m_Status;
    Vector m_RowData;
    
    public TableUpdater(String status, Vector rowData)
    {      
      m_Status  = status;
      m_RowData = rowData;
    }
    
    public void run()
    {
      m_ParityTableModel.updateStatus(m_RowData, m_Status);
    }
  }
  
  private class LabelUpdater implements Runnable
  {
    
    /**
     * Text captured when the updater is built and set on the event thread.
     */
    String m_Label;
    
    public LabelUpdater(String label)
    {
      m_Label   = label;
    }
    
    public void run()
    {
      m_VolumeNameLabel.setText(m_Label);
    }
  }
  
  private class ProgressBarUpdater implements Runnable
  {
    
    /**
     * Percent captured when the updater is built; a value below 0 is clamped by the bar's range
     * model.
     */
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
   * Builds one row per volume in the group, each starting as Pending. An empty group gives an
   * empty table, and a scan over it checks nothing.
   */
  private Vector populateTable(VolumeGroupInfo group)
  {
    
    Vector columnData = new Vector();
    
    // The volumes of the group are looked up through the array info cached in the constructor.
    VolumeInfo[] volumeInfoList = m_SArrayInfo.getVolumeInfosInVolGroup(group.getVolumeGroupRef());
    //trace
    Trace.getComponent(106).println(Level.INFO, "ParityScanJDialog :populateTable - enter");
    
    Vector rowData;      
    
    for(int ii=0; ii < volumeInfoList.length; ii++)
    {
      
      //trace
      Trace.getComponent(106).println(Level.INFO, "Adding volume to table: {0}", volumeInfoList[ii].getUserAssignedLabel());
      
      rowData = new Vector();
      rowData.addElement(new TableVolumeInfo(volumeInfoList[ii]));
      rowData.addElement(Resource.getString(("REDUNDANCY_CHECK_STATUS_PENDING")));
      columnData.addElement(rowData);
    }
    
    return columnData;
  }

}
