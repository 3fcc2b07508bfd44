/*
 * Builds a dialog that lists every volume of one volume group with a pending status, then runs a
 * redundancy (parity) check over them on a background task when Start is pressed. For each volume
 * the task asks the storage array facade to check a block range again and again until the
 * controller reports a final status. It posts status-column, label and progress-bar changes to the
 * Swing event thread through small Runnable classes. Cancel clears the shared m_ParityScanTask
 * reference, and the scan loop stops once it sees that it is no longer the current task. After a
 * run succeeds, the Start button's text changes to the OK text, and the next click closes the
 * dialog.
 */
package zaltevo.v1080api06.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.jal.StorageArrayInfo;
import zaltevo.v1080api06.sam.jal.VolumeGroupInfo;
import zaltevo.v1080api06.sam.jal.VolumeInfo;
import zaltevo.v1080api06.shared.AbstractObjectsTableModel;
import zaltevo.v1080api06.shared.AbstractTaskAdapter;
import zaltevo.v1080api06.shared.BusyWindow;
import zaltevo.v1080api06.shared.SortEnabledJTable;
import zaltevo.v1080api06.shared.WorkaroundJLabel;
import zaltevo.v1080api06.shared.wizard.ContentPanel;
import zaltevo.v1080api06.shared.wizard.DialogPanel;
import zaltevo.v1080api06.symbol.ParityScanResponse;
import zaltevo.v1080api06.symbol.VolumeScanPriority;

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
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

/**
 * This class contains the design specification for the
 * redundancy check dialog box.
 */
public class ParityScanJDialog extends DialogPanel
{

 //////////////////////////////////////////////////////////////////////////////
 // Static variables
  private static String[]                m_ColumnHeadings  = {Resource.getString("REDUNDANCY_CHECK_COL_VOLUME"),
                                                             Resource.getString("REDUNDANCY_CHECK_COL_STATUS")};

 //////////////////////////////////////////////////////////////////////////////
 // Instance variables
 //////////////////////////////////////////////////////////////////////////////
   private Vector                         m_TableData       = new Vector();


   /**
    * Source of the parity-check calls and of the storage array info used to find the group's
    * volumes.
    */
   private StorageArrayFacade             m_Facade;
   private StorageArrayInfo               m_SArrayInfo;
   /**
    * Written on the event thread (set on Start, cleared by closeWindow) and read on the worker
    * thread in performParityScan. Declaring it volatile lets the worker see the cleared value.
    */
   private volatile AbstractTaskAdapter   m_ParityScanTask;
   /**
    * Holds the same row Vector objects as m_TableData, so updateStatus can find a row from the
    * Vector the scan loop passes in.
    */
   private ParityTableModel               m_ParityTableModel;

  //ui components
   private SortEnabledJTable              m_Table;
   private JLabel                         m_VolumeNameLabel;
   private JButton                        m_CancelButton;
   /**
    * Serves as both the Start button and the closing OK button. ButtonListener tells the two roles
    * apart by its current text.
    */
   private JButton                        m_StartButton;
   private JButton                        m_HelpButton;
   private JProgressBar                   m_ProgressBar;
   private TitledBorder                   m_ProgressBarBorder;

   private Window                         m_Parent;
   private HelpBroker                     m_HelpBroker;
   /**
    * Used as the help ID for the Help button, the help key and the content panel.
    */
   private String                         HELPTOPIC         = "check_redundancy";


  //////////////////////////////////////////////////////////////////////////////
  // Constructors
  //////////////////////////////////////////////////////////////////////////////
  /**
   * This constructor creates a redundancy check dialog box
   * @param parent the frame
   * @param facade
   * @param volGroupInfo
   * @param helpBroker
   */
   public ParityScanJDialog(  Window           parent,
                              StorageArrayFacade   facade,
                              VolumeGroupInfo   volGroupInfo,
                              HelpBroker        helpBroker)
   {
     super(6, 
           false);
     
     Trace.println(106,Level.INFO,"Creating ParityScanJDialog.");
     
     m_Parent = parent;
     m_Facade  = facade;
     m_SArrayInfo = facade.getStorageArrayInfo();
     m_HelpBroker      = helpBroker;

     setSize(getPreferredSize());
     // Must run before the help and focus calls below, because m_HelpButton and m_StartButton are
     // only created inside buildDialogContent.
     setContentPanel(buildDialogContent(volGroupInfo));

     setHelpBroker(helpBroker);
     getHelpBroker().enableHelpOnButton(m_HelpButton, HELPTOPIC, null);
     getHelpBroker().enableHelpKey(this, HELPTOPIC, null);
     
     setFocusComponent(m_StartButton);

   } // ParityScanJDialog


  /**
   * This method builds the content panel for the redundancy check dialog
   * @param volumeGroupInfo the selected volume groupInfo object
   *
   */
   public ContentPanel buildDialogContent(VolumeGroupInfo volumeGroupInfo)
   {
     
     // One listener serves both Start and Cancel and dispatches on the event source. The Help
     // button gets no listener here and is wired to help in the constructor instead.
     ButtonListener  bl = new ButtonListener();
     ContentPanel contentPanel = new ContentPanel(false);
     contentPanel.setLayout(new BorderLayout());
     contentPanel.setSize(450, 300);
     contentPanel.setHelpString(HELPTOPIC);

    // Create Bottom button panel
     JPanel buttonPanel = new JPanel();
     buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
     contentPanel.add("South", buttonPanel);

     m_StartButton = new JButton();
     m_StartButton.setText(Resource.getString("REDUNDANCY_CHECK_START_BUTTON"));
     m_StartButton.setMnemonic(
        Resource.getChar("REDUNDANCY_CHECK_START_BUTTON_MNEUMONIC"));
     buttonPanel.add(m_StartButton);
     m_StartButton.addActionListener(bl);
     
     m_CancelButton = new JButton();
     m_CancelButton.setText(Resource.getString("CANCEL"));
     buttonPanel.add(m_CancelButton);
     m_CancelButton.addActionListener(bl);

     m_HelpButton = new JButton();
     m_HelpButton.setText(Resource.getString("HELP"));
     m_HelpButton.setMnemonic(
       Resource.getChar("HELP_MNEMONIC"));
     buttonPanel.add(m_HelpButton);

   //create the work area panel
     JPanel workPanel = new JPanel();
     workPanel.setLayout(new GridBagLayout());

     contentPanel.add("Center", workPanel);

   //create table
     m_TableData = populateTable(volumeGroupInfo);
     // The model takes the row Vectors themselves, not copies. Later changes to a row's status
     // element therefore show in the table once the row update is fired.
     m_ParityTableModel = new ParityTableModel(m_TableData.toArray());
     m_Table = new SortEnabledJTable(m_ParityTableModel);

     // Neither row nor column selection is allowed, so the table only displays results.
     m_Table.setColumnSelectionAllowed(false);
     m_Table.setRowSelectionAllowed(false);
     
     JScrollPane scrollPane = new JScrollPane();
     // Preferred, minimum and maximum sizes are all 550x160, which keeps the scroll pane at one
     // fixed size.
     scrollPane.setPreferredSize(new Dimension(550,160));
     scrollPane.setMinimumSize(new Dimension(550, 160));
     scrollPane.setMaximumSize(new Dimension(550, 160));

     scrollPane.getViewport().add(m_Table);
     workPanel.add(scrollPane);
     GridBagConstraints constraints = new GridBagConstraints();
     constraints.gridx = GridBagConstraints.RELATIVE;
     constraints.gridwidth = GridBagConstraints.REMAINDER;
     constraints.fill = GridBagConstraints.BOTH;
     constraints.weightx = 1;
     // With the label and the progress panel at weighty 1 each, the table gets 3 of every 5 pixels
     // of spare vertical space.
     constraints.weighty = 3;
     constraints.insets = new Insets(10, 20, 5, 20);
     ((GridBagLayout)(workPanel.getLayout())).setConstraints(scrollPane, constraints);


     m_VolumeNameLabel = new WorkaroundJLabel(" ");     // set to space so we set the size
     workPanel.add(m_VolumeNameLabel);

     GridBagConstraints con1 = new GridBagConstraints();
     con1.gridx = GridBagConstraints.RELATIVE;
     con1.gridwidth = GridBagConstraints.REMAINDER;
     con1.fill = GridBagConstraints.BOTH;
     con1.weightx = 0;
     con1.weighty = 1;
     con1.insets = new Insets(10, 20, 0, 20);
     ((GridBagLayout)(workPanel.getLayout())).setConstraints(m_VolumeNameLabel, con1);


     m_ProgressBar = new JProgressBar();
     m_ProgressBar.setForeground(Color.GREEN);
     // The 0 to 100 range lets ProgressBarUpdater values be read directly as percentages.
     m_ProgressBar.setMinimum(0);
     m_ProgressBar.setMaximum(100);
     m_ProgressBar.setValue(0);

   // ProgressBar border
     m_ProgressBarBorder = new TitledBorder(Resource.getString("REDUNDANCY_CHECK_PROGRESS_BAR_LABEL"));
     m_ProgressBarBorder.setTitlePosition(TitledBorder.TOP);
     m_ProgressBarBorder.setTitleJustification(TitledBorder.LEFT);
     m_ProgressBarBorder.setTitleColor(UIManager.getColor("textText"));

     // The bar's preferred width is raised so the border title fits with 15 pixels to spare. For
     // example, a title minimum of 200 and a bar preference of 146 gives a preferred width of 215.
     Dimension min = m_ProgressBarBorder.getMinimumSize(m_ProgressBar);
     Dimension pref = m_ProgressBar.getPreferredSize();

     int padding = 15;

     if(pref.width < (min.width + padding))
     {
       pref.width = min.width + padding;
       m_ProgressBar.setPreferredSize(pref);
     }
     // wrapper panel that carries the titled border around the progress bar
     JPanel progBarPanel = new JPanel();
     progBarPanel.setLayout(new BorderLayout());
     progBarPanel.add(m_ProgressBar, BorderLayout.CENTER);
     progBarPanel.setBorder(m_ProgressBarBorder);

     workPanel.add(progBarPanel);

     GridBagConstraints con2 = new GridBagConstraints();
     con2.gridx = GridBagConstraints.RELATIVE;
     con2.gridwidth = GridBagConstraints.REMAINDER;
     con2.fill = GridBagConstraints.BOTH;
     con2.weightx = 0;
     con2.weighty = 1;
     con2.insets = new Insets(5, 20, 5, 20);
     ((GridBagLayout)(workPanel.getLayout())).setConstraints(progBarPanel, con2);

     setTitle(Resource.getString("REDUNDANCY_CHECK_WINDOW_TITLE"));
     setSize(getPreferredSize());

     return contentPanel;

   }  // BuildDialogContent()

 ///////////////////////////////////////////////////////////////////////////
 // Private definitions
 ///////////////////////////////////////////////////////////////////////////
 /**
  * Populates the table with the volumes of the given volume group
  */
  private Vector populateTable(VolumeGroupInfo volumeGroupInfo)
  {
    // Each row is a two-element Vector: index 0 holds the TableVolumeInfo and index 1 the status
    // text. getColumnAt, updateStatus and performParityScan all depend on this layout.
    Vector tableData = new Vector();

    // A group with no volumes gives an empty table, and the scan loop then has nothing to do.
    VolumeInfo[] volumeInfos = m_SArrayInfo.getVolumeInfosInVolGroup(volumeGroupInfo.getVolumeGroupRef());

    Trace.println(106, Level.INFO, "ParityScanJDialog :populateTable - enter");  
    for(int i = 0; i < volumeInfos.length; i++)
    {
      Trace.println(106, Level.INFO, "Adding volume to table: " + volumeInfos[i].getUserAssignedLabel());
      Vector rowDataVector = new Vector();
      rowDataVector.addElement(new TableVolumeInfo(volumeInfos[i]));
      rowDataVector.addElement(Resource.getString("REDUNDANCY_CHECK_STATUS_PENDING"));
      tableData.addElement(rowDataVector);
    } // for

    return tableData;

  } // populateTable()


  /**
   * This method kicks off the actual parity check of the system.
   */
    private void performParityScan() throws Exception
    {
      ParityScanResponse parityScanResponse = new ParityScanResponse();
      Object[] arguments;

      TableUpdater tableUpdater;
      ProgressBarUpdater progressBarUpdater;

      // One slot is reused for each MessageFormat call, holding the LBA value that fills
      // placeholder {0}.
      arguments = new Object[1];
      Trace.println(106, Level.INFO,"ParityScanJDialog : performParityScan");

      // Row i is read from both m_TableData and the model, relying on both holding the rows in the
      // order populateTable built them.
      for(int i=0; i < m_TableData.size(); i++ )
      {
        
         //make sure there has not been a cancel request.
         if(m_ParityScanTask != Thread.currentThread())
         {
           break;
         }

         // start progress bar
          m_ProgressBar.setIndeterminate(true);
          // Shows 1 percent as soon as a volume starts.
          progressBarUpdater = new ProgressBarUpdater(1);
          SwingUtilities.invokeLater(progressBarUpdater);

         //get the volume to operate on.  we have the Vector but we need the
         //VolumeInfo held in column 0 of the Vector
          Vector rowData = (Vector)m_TableData.elementAt(i);
          TableVolumeInfo tableVolumeInfo = (TableVolumeInfo) m_ParityTableModel.getValueAt(i, 0);
          VolumeInfo volume = tableVolumeInfo.getVolumeInfo();

          Trace.println(106, Level.INFO,"Starting parity scan on volume " + tableVolumeInfo.toString());
         //start the parity scan
         
         int status = 1; // more blocks left to check
         
       // notes: startingLBA is inclusive, endingLBA is inclusive
          tableUpdater = new TableUpdater( Resource.getString("REDUNDANCY_CHECK_STATUS_CHECKING"), rowData);
          SwingUtilities.invokeLater(tableUpdater);
          SwingUtilities.invokeLater(new LabelUpdater(Resource.getString("REDUNDANCY_CHECK_CHECKING_LABEL") + (volume.getUserAssignedLabel())));
          VolumeScanPriority priority = new VolumeScanPriority(0);
          long startingLba = 0;
          // The block count minus one gives the last block index, since the range is inclusive.
          // For example, a capacity of 1048576 with 512-byte blocks gives 2048 blocks, so
          // endingLba is 2047.
          long endingLba   = ( volume.getCapacity() / volume.getBlkSize()) - 1;
          
          Trace.println(106,Level.INFO, 
            "performParityScan : endingLba = " + endingLba + " volume.getUserAssignedLabel = " + volume.getUserAssignedLabel());

          if(endingLba <= 0)
          {
            progressBarUpdater = new ProgressBarUpdater(100);
            m_ProgressBar.setIndeterminate(false);
            SwingUtilities.invokeLater(progressBarUpdater);
            tableUpdater = new TableUpdater( Resource.getString("REDUNDANCY_CHECK_STATUS_PASSED"), rowData);
            break;
          }        
               
           // Keeps calling the controller while it reports status 1 (more to do) and blocks
           // remain. Any other status ends the loop for this volume.
           while ((status == 1)
                    && (startingLba <= endingLba))
           {
               // Each call covers from startingLba to the end of the volume. The controller may
               // stop early and report where it stopped.
               parityScanResponse = m_Facade.checkParity(volume.getSymbolReference(),
               startingLba, endingLba, priority);

               status = parityScanResponse.getParityStatus().getValue();

               switch(status)
               {
                  case 0: // passed
                    Trace.println(106, Level.INFO,"Parity scan passed on volume " + tableVolumeInfo.toString());
                    progressBarUpdater = new ProgressBarUpdater(100);
                    m_ProgressBar.setIndeterminate(false);
                    SwingUtilities.invokeLater(progressBarUpdater);
                    tableUpdater = new TableUpdater( Resource.getString("REDUNDANCY_CHECK_STATUS_PASSED"), rowData);
                    break;
                  
                  // Progress is the share of blocks covered so far. With endingLba 2047 and a
                  // reported ending LBA of 1023, startingLba becomes 1024 and the bar shows (1023
                  // / 2047) * 100 = 49.97, truncated to 49.
                  case 1: // part checked, continue after the returned ending LBA
                    startingLba = parityScanResponse.getEndingLBA() + 1;
                    progressBarUpdater = new ProgressBarUpdater((int)((double)(startingLba - 1) / (double)endingLba * 100.0));
                    m_ProgressBar.setIndeterminate(false);
                    SwingUtilities.invokeLater(progressBarUpdater);
                    break;
                     
                  case 2: // parity error
                    Trace.println(106, Level.INFO,"Parity error found on volume " + tableVolumeInfo.toString());
                    progressBarUpdater = new ProgressBarUpdater(100);
                    m_ProgressBar.setIndeterminate(false);
                    SwingUtilities.invokeLater(progressBarUpdater);
                    // The LBA reported in the response fills placeholder {0} of the localized
                    // error text.
                    arguments[0] = new Long(parityScanResponse.getEndingLBA());
                    tableUpdater = new TableUpdater( MessageFormat.format(  Resource.getString("REDUNDANCY_CHECK_STATUS_PARITY_ERROR"), arguments), rowData);
                    break;

                  case 3: // media errors
                  case 4:
                    Trace.println(106, Level.INFO,"Media error found on volume " + tableVolumeInfo.toString());
                    progressBarUpdater = new ProgressBarUpdater(100);
                    m_ProgressBar.setIndeterminate(false);
                    SwingUtilities.invokeLater(progressBarUpdater);
                    arguments[0] = new Long(parityScanResponse.getEndingLBA());
                    tableUpdater = new TableUpdater(  MessageFormat.format(  Resource.getString("REDUNDANCY_CHECK_STATUS_MEDIA_ERROR"), arguments), rowData);
                    break;

                  case 5: // RAID 6 Q parity error
                    Trace.println(106,Level.INFO,"Single Parity error found on volume %s." + tableVolumeInfo.toString());
                    progressBarUpdater = new ProgressBarUpdater(100);
                    m_ProgressBar.setIndeterminate(false);
                    SwingUtilities.invokeLater(progressBarUpdater);
                    arguments[0] = new Long(parityScanResponse.getEndingLBA());
                    tableUpdater = new TableUpdater( MessageFormat.format(  Resource.getString("REDUNDANCY_CHECK_STATUS_RAID_6_Q_ERROR"), arguments), rowData );
                    break;

                  case 6: // RAID 6 P and Q parity error
                    Trace.println(106, Level.INFO,"Dual Parity error found on volume " + tableVolumeInfo.toString());
                    progressBarUpdater = new ProgressBarUpdater(100);
                    m_ProgressBar.setIndeterminate(false);
                    SwingUtilities.invokeLater(progressBarUpdater);
                    arguments[0] = new Long(parityScanResponse.getEndingLBA());
                    tableUpdater = new TableUpdater(MessageFormat.format(Resource.getString("REDUNDANCY_CHECK_STATUS_RAID_6_PQ_ERROR"), arguments), rowData);
                    break;

                  case 7: // passed after retry
                    Trace.println(106, Level.INFO,"Parity scan passed following retry" + tableVolumeInfo.toString());
                    progressBarUpdater = new ProgressBarUpdater(100);
                    m_ProgressBar.setIndeterminate(false);
                    SwingUtilities.invokeLater(progressBarUpdater);
                    tableUpdater = new TableUpdater(Resource.getString("PARITY_CHECK_STATUS_RETRY"), rowData);
                    break;
              
                  case 8: // RAID 6 parity error corrected
                    Trace.println(106, Level.INFO,"RAID 6 parity error corrected " + tableVolumeInfo.toString());
                    progressBarUpdater = new ProgressBarUpdater(100);
                    m_ProgressBar.setIndeterminate(false);
                    SwingUtilities.invokeLater(progressBarUpdater);
                    tableUpdater = new TableUpdater(Resource.getString("PARITY_STATUS_OK_FOLLOWING_RAID6_CORRECTION"), rowData);
                    break;

                  case 9: // RAID 6 data error
                    Trace.println(106, Level.INFO,"RAID 6 parity error found on volume" + tableVolumeInfo.toString());
                    progressBarUpdater = new ProgressBarUpdater(100);
                    m_ProgressBar.setIndeterminate(false);
                    SwingUtilities.invokeLater(progressBarUpdater);
                    arguments[0] = new Long(parityScanResponse.getEndingLBA());
                    // MessageFormat.format takes varargs, so passing the Long alone fills {0} just
                    // as the one-element array does in the other cases.
                    tableUpdater = new TableUpdater( MessageFormat.format( Resource.getString("PARITY_STATUS_RAID6_DATA_ERROR"), arguments[0]), rowData);
                    break; 
                  // An unknown status is not 1, so the while loop ends after this case and the
                  // volume shows the unknown status text.
                  default:
                     //Just report unknown for the status ....
                     Trace.println(106, Level.SEVERE, "Unknown return value:" +
                      new Integer(status) + " from volume:" + tableVolumeInfo.toString());

                     tableUpdater = new TableUpdater(Resource.getString("REDUNDANCY_CHECK_STATUS_UNKNOWN"), rowData);
               }      
               // For status 1, tableUpdater is still the "checking" updater created before the
               // loop, so this re-posts the checking text. Final statuses post their result.
               SwingUtilities.invokeLater(tableUpdater);    
          } 
          SwingUtilities.invokeLater(tableUpdater); 
       }    
   } // performParityScan()

   /**
    * Runs performParityScan off the event thread and reacts to its outcome through the
    * AbstractTaskAdapter callbacks below.
    */
   private class ParityScanTask  extends AbstractTaskAdapter
   {
     public ParityScanTask(Window window, BusyWindow busyWindow)
     {
       super(window, busyWindow);
       Trace.println(106,Level.INFO,"ParityScanTask");     
     }     
     
     public void performOp() throws Exception
     {
         performParityScan();
     }
   
    
     public void handleException(Exception exception)
     {
       Trace.println(106,Level.SEVERE,"ParityScanTask : Exception" + exception);
       // Re-enables Start with its Start text unchanged, so the user can run the whole check again
       // after a failure.
       m_StartButton.setEnabled(true);
       m_StartButton.requestFocus();
        
     } // handleException
   
     /**
      * Closes the whole dialog rather than returning it to the start state.
      */
     public void passwordCancel()
     {
       close();  
     }
   
     public void success()
     {
       Trace.println(106,Level.INFO,"ParityScanTask-success");
       m_ProgressBarBorder.setTitle(Resource.getString("REDUNDANCY_CHECK_PROGRESS_BAR_LABEL2"));
       m_VolumeNameLabel.setText("");
       // Changes the button's role: ButtonListener now sees the OK text and closes the dialog on
       // the next click.
       m_StartButton.setText(Resource.getString("REDUNDANCY_CHECK_OK_BUTTON"));                  
       m_StartButton.setEnabled(true);
       m_StartButton.requestFocus();           
     }
     
   }  //class ParityScanTask

   //------------------------------------------8<-----------------------------
     // TableUpdater
     private class TableUpdater implements Runnable
     {
       /**
        * Both values are captured when the updater is built, so a later reassignment in the scan
        * loop cannot change what an updater already posted will apply.
        */
       String m_Status;
       Vector m_RowData;
   
       public TableUpdater (String status, Vector rowData)
       {
         m_Status = status;
         m_RowData = rowData;
       }
   
       public void run()
       {
         // Runs on the event thread through invokeLater, so the row Vector is changed and the row
         // update fired on the thread that paints the table.
         m_ParityTableModel.updateStatus(m_RowData, m_Status);
       } // run()
     } // TableUpdater
   
   
     // LabelUpdater
     private class LabelUpdater implements Runnable
     {
       String m_Label;
   
       public LabelUpdater (String label)
       {
         m_Label = label;
       }
   
       public void run()
       {
         m_VolumeNameLabel.setText(m_Label);
       } // run ()
     } // class LabelUpdater
   
   
     // ProgressBarUpdater
     private class ProgressBarUpdater implements Runnable
     {
       int m_Progress;
   
       public ProgressBarUpdater(int progress)
       {
         m_Progress= progress;
       }
   
       public void run()
       {
         // The value is expected in the 0 to 100 range set up in buildDialogContent.
         m_ProgressBar.setValue(m_Progress);
       } // run()
     } // class ProgressBarUpdater
   
  //------------------------------------------8<-----------------------------
   private class TableVolumeInfo
   {
     /**
      * Wraps the VolumeInfo so column 0 shows the volume's user label through toString, while the
      * scan can still get the VolumeInfo back.
      */
     VolumeInfo m_VolumeInfo;

     public TableVolumeInfo(VolumeInfo volumeInfo)
     {
       Trace.println(106,Level.INFO, "ParityScanJDialog :TableVolumeInfo -enter");  
       m_VolumeInfo = volumeInfo;
     }

     public String toString()
     {
       return(m_VolumeInfo.getUserAssignedLabel());
     }

     public VolumeInfo getVolumeInfo()
     {
       return(m_VolumeInfo);
     }
   }

 ///////////////////////////////////////////////////////////////////////////////
  /** Inner class which implements the AbstractObjectsTableModel
   */
   private class ParityTableModel extends AbstractObjectsTableModel
   {
      public ParityTableModel(Object[] objectArray)
      {
         // The list of row Vectors and the two column headings become the model's rows and
         // columns.
         super(Arrays.asList(objectArray), Arrays.asList(m_ColumnHeadings));
      }
      
      public Object getColumnAt(Object rowObject, int columnIndex)
      {
         // The column index picks the element of the row Vector: 0 gives the TableVolumeInfo and 1
         // the status string.
         Object returnValue = ((Vector)rowObject).elementAt(columnIndex);
         return returnValue;
      } //getColumnAt(Object rowObject, int columnIndex)
      
      public int getColumnCount()
      {
         return m_ColumnHeadings.length;
      } //getColumnCount()

      public String getColumnName(int columnIndex)
      {
         String name = m_ColumnHeadings[columnIndex];
         return name;
      } //getColumnName(int columnIndex)

      public Class getColumnClass(int columnIndex)
      {
         // Every column is reported as String, including column 0, whose cells show
         // TableVolumeInfo.toString.
         return String.class;
      } //getColumnClass(int columnIndex)

    // When the task finished, the status column needs to be changed.
      public void updateStatus(Vector rowData, String status)
      {
         // Finds the row's index from the row Vector itself. The status is then written into
         // element 1 in place, and only that one row is repainted.
         int rowIndex = getRowForObject(rowData);
         rowData.setElementAt(status, 1);
         fireTableRowsUpdated(rowIndex, rowIndex);
      } // end method
   }  //end innerclass ParityTableModel

   
   /**
    * Stops the scan task and closes the dialog
    */
   protected void closeWindow()
   {
     // The task is not interrupted. Clearing the reference only makes the worker stop at its next
     // per-volume check, so a facade call already running still completes.
     if(m_ParityScanTask != null && m_ParityScanTask.isAlive())
     {
      // clearing the task makes the scan loop exit
      m_ParityScanTask = null;  
     }
     super.close();
   }
   
  //////////////////////////////////////////////////////////////////////////////
  // Inner classes
  //////////////////////////////////////////////////////////////////////////////

  /**
   * Handle any button events
   */
   class ButtonListener implements ActionListener
   {
     public void actionPerformed(ActionEvent ae)
     {

       //which button was pressed?
        Object source = ae.getSource();

       if(source == m_CancelButton)
       {
           closeWindow();
       }//end if CANCEL_BUTTON

       else if(source == m_StartButton)
       {
        // which button is on the screen?
        // if start, then run the scan, otherwise close
          if(m_StartButton.getText().equals(Resource.getString("REDUNDANCY_CHECK_START_BUTTON")))
          {
            // Disabling Start stops a second scan task from being started while one is running.
            m_StartButton.setEnabled(false);
            // No busy window is passed to the task.
            m_ParityScanTask = new ParityScanTask(m_Parent,null);
            m_ParityScanTask.start();
            
          }
          else // report was OK'd so close
          {
            // Reached only after success(), when the task has finished, so plain close() is used
            // instead of closeWindow.
            close();
          }

        }// else if START_BUTTON
    } // actionPerformed(ActionEvent ae)
   
   } //class ButtonListener
  
} //class ParityScanJDialog
