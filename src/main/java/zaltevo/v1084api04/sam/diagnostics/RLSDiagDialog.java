/*
 * Shows Read Link Status results for a storage array in a sortable table. The user can filter rows
 * by fibre drive channel, set a new RLS baseline, and save the report as a comma-separated file.
 * Fetches and baseline resets run in BackgroundTask instances. Their RLSDiagTaskComplete handler
 * hides the busy window and reports errors, and the m_RLSSetBaseline flag tells it which operation
 * finished. The table model and cell renderer read the shared fields m_RLSReport,
 * m_ReportedDataForRows and m_RLSTableData, so updateTable rebuilds them together. The constructor
 * starts the first fetch itself, so data loads as soon as the dialog is created.
 */
package zaltevo.v1084api04.sam.diagnostics;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.CSVWriter;
import zaltevo.v1084api04.sam.util.ExceptionHandler;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.shared.BackgroundTask;
import zaltevo.v1084api04.shared.BackgroundTaskComplete;
import zaltevo.v1084api04.shared.BusyWindow;
import zaltevo.v1084api04.shared.ExtensionFileFilter;
import zaltevo.v1084api04.shared.MessageBox;
import zaltevo.v1084api04.shared.ObjectJTable;
import zaltevo.v1084api04.shared.ParentModalDialog;
import zaltevo.v1084api04.shared.TextAreaNoFocus;
import zaltevo.v1084api04.shared.WorkaroundJFileChooser;
import zaltevo.v1084api04.shared.WorkaroundJLabel;
import zaltevo.v1084api04.symbol.IOInterfaceTypeData;
import zaltevo.v1084api04.symbol.RLSResults;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FocusTraversalPolicy;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * This dialog is used to run and save Read Link Status data.
 */
public class RLSDiagDialog extends ParentModalDialog implements ActionListener
{

  /**
   * One preferred width per report heading, matched by heading index in the constructor; a report
   * with more headings than entries here would index past the end of this array.
   */
  private static final int [] COL_WIDTHS = new int[] {125,  60,  30,  85,  72,  20,  20,  20,  20,   20,  20};

  /**
   * Source of the array info, the RLS diagnostics and the baseline operation; every array call in
   * this dialog goes through it.
   */
  private StorageArrayFacade     m_Facade;
  /**
   * Host for the file chooser, kept in a field so the chooser listener and writeRLSDataToFile can
   * close it and parent their message boxes on it.
   */
  private ParentModalDialog      m_FileSelectionDialog;
  private String                 m_DefaultExtension;
  private BusyWindow             m_BusyWindow;
  /**
   * Scratch icon: the constructor cycles it through the three row icons to size rows, and the
   * renderer overwrites it on every column-0 paint.
   */
  private javax.swing.Icon       m_RLSIcon;
  /**
   * Current report, replaced on each fetch; the table model reads its headings and updateTable
   * reads its rows.
   */
  private RLSReport              m_RLSReport;
  private RLSTableModel          m_RLSTableModel;
  /**
   * One Vector of strings per displayed row; the model reads this field on every call, so
   * replacing it takes effect at the next table event.
   */
  private java.util.Vector       m_RLSTableData  = new java.util.Vector();
  /**
   * Report content objects for the displayed rows, in the same model order as m_RLSTableData; the
   * renderer reads each row's type from here.
   */
  private ArrayList              m_ReportedDataForRows = new ArrayList();
  private ObjectJTable           m_RLSTable;
  private JButton                m_RunButton;
  private JButton                m_SetBaselineButton;
  private JButton                m_SaveAsButton;
  private JButton                m_CloseButton;
  private JButton                m_HelpButton;
  private javax.swing.JLabel     m_DataGatheredTime;
  private javax.swing.JPanel     m_DataGatheredPanel;
  private TextAreaNoFocus        m_TextArea;
  /**
   * Set when a baseline reset is confirmed, so the completion handler shows the success message
   * instead of treating the task as a data fetch.
   */
  private boolean                m_RLSSetBaseline = false;
  private JComboBox              m_DropDownBox;
  /**
   * Index into the drop-down: 0 means all channels, index n means the n-th channel in ascending
   * order.
   */
  private int                    m_ChannelFilterSelected = 0;
  private RLSResults             m_RLSResults;
  private java.awt.FocusTraversalPolicy m_CardFocusTraversal;
  private java.awt.Container m_FocusCycleRoot;
  private java.awt.Window m_Parent;

  /**
   * Creates a Read Link Status diagnostic Dialog.
   *
   * @param parent is this dialog parent.
   * @param facade is the storage array facade for this storage array
   * @param broker is the help broker for this dialog.
   */
  public RLSDiagDialog(java.awt.Window parent, StorageArrayFacade facade, javax.help.HelpBroker broker)
  {
    super(parent);
    JPanel  statusPanel = null;
    int     rowHeight = 0;
    ArrayList channels = new ArrayList();

    Trace.println(62, "Entering RLSDiagDialog dialog.");

    m_Facade = facade;
    this.m_RLSReport = new RLSReport();

    // Only the first controller's drive interfaces are scanned, and each channel number is added
    // once, so two fibre interfaces on the same channel yield a single entry.
    IOInterfaceTypeData[] ioInterfaceData = m_Facade.getStorageArrayInfo().getControllerInfos()[0].getDriveInterfaces();
    for (int i=0; i < ioInterfaceData.length; i++)
    { 
      // Interface type 2 is fibre channel.
      if (ioInterfaceData[i].getInterfaceType().getValue() == 2)
      {
        if (!channels.contains(ioInterfaceData[i].getFibre().getChannel()))
        {
          channels.add(ioInterfaceData[i].getFibre().getChannel());        
        }
      }      
    }
    
    // Copying into an Integer array needs every collected channel value to be an Integer; sorting
    // gives ascending order, e.g. found channels 4, 1, 2 become 1, 2, 4.
    Integer[] channelInts = new Integer[channels.size()];
    channels.toArray(channelInts); 
    java.util.Arrays.sort(channelInts);
    
    // The all-channels entry goes first, so drop-down index 0 means no filter and index i selects
    // channelInts[i-1].
    ArrayList tempChannelNames = new ArrayList();
    tempChannelNames.add(Resource.getString("FILTER_ALL_CHANNELS"));
    
    for (int i=0; i < channelInts.length; i++)
    {
      tempChannelNames.add(java.text.MessageFormat.format(Resource.getString("DRIVE_CHANNEL"), channelInts[i]));
    }
    
    // One slot more than the channel count, to hold the all-channels entry.
    String [] channelNames = new String[channelInts.length + 1];
    tempChannelNames.toArray(channelNames);
    
    m_DropDownBox = new JComboBox(channelNames);
    
    this.setTitle(Resource.getString("RLS_DIAGNOSTICS"));
    getContentPane().setLayout(new java.awt.BorderLayout());
    this.setSize(730+5, 400);

    statusPanel = new JPanel();
    statusPanel.setLayout( new java.awt.FlowLayout(java.awt.FlowLayout.CENTER) );
    getContentPane().add("South", statusPanel);

    m_RunButton =  new javax.swing.JButton();
    m_RunButton.setText( Resource.getString("RUN_BUTTON_TEXT") );
    m_RunButton.setMnemonic(Resource.getChar("RUN_BUTTON_MNEUMONIC"));
    m_RunButton.setEnabled(true);
    statusPanel.add(m_RunButton);
    m_RunButton.addActionListener(this);
    setInitialFocusTo(m_RunButton);

    m_SetBaselineButton =  new javax.swing.JButton();
    m_SetBaselineButton.setText( Resource.getString("SET_BASELINE_BUTTON_TEXT") );
    m_SetBaselineButton.setMnemonic(Resource.getChar("SET_BASELINE_BUTTON_MNEUMONIC"));
    m_SetBaselineButton.setEnabled(true);
    statusPanel.add(m_SetBaselineButton);
    m_SetBaselineButton.addActionListener(this);

    m_SaveAsButton =  new javax.swing.JButton();
    m_SaveAsButton.setText( Resource.getString("SAVE_AS_BUTTON_TEXT") );
    m_SaveAsButton.setMnemonic(Resource.getChar("SAVE_AS_BUTTON_MNEUMONIC"));
    // Save As stays disabled until updateTable has put at least one row in the table.
    m_SaveAsButton.setEnabled(false);
    statusPanel.add(m_SaveAsButton);
    m_SaveAsButton.addActionListener(this);

    m_CloseButton = new javax.swing.JButton();
    m_CloseButton.setText( Resource.getString("CLOSE_BUTTON_TEXT"));
    m_CloseButton.setMnemonic(Resource.getChar("CLOSE_BUTTON_MNEUMONIC"));
    m_CloseButton.setEnabled(true);
    statusPanel.add(m_CloseButton);
    m_CloseButton.addActionListener( this );
    
    m_HelpButton = new JButton();
    m_HelpButton.setText(Resource.getGlobalString("HELP"));
    m_HelpButton.setMnemonic(Resource.getGlobalChar("HELP_MNEMONIC"));
    // Without a help broker the Help button is still shown, but no help action is attached to it
    // here.
    if (broker != null)
    {
      broker.enableHelpKey(getRootPane(), "run_readlink_diagnostic", null);
      broker.enableHelpOnButton(m_HelpButton, "run_readlink_diagnostic", null);
    }
    statusPanel.add(m_HelpButton);
    
    JPanel mainPanel = new JPanel(new BorderLayout());
    mainPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 5, 5, 5));
    getContentPane().add("Center", mainPanel);
    
    m_DataGatheredPanel =  new JPanel( new BorderLayout());
    m_DataGatheredPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(5, 5, 5, 2));
        
    m_TextArea = new TextAreaNoFocus( mainPanel.getBackground(), Resource.getString("RLS_MAIN_SCREEN_TEXT") );
    m_TextArea.setBorder(javax.swing.BorderFactory.createEmptyBorder(5,5,5,5));
    m_DataGatheredPanel.add("North", m_TextArea);
       
    // A blank argument fills the time placeholder until a report supplies the real sample time.
    String  timeText = java.text.MessageFormat.format(Resource.getString("RLS_SAMPLE_TIME_TEXT"), " ");
    m_DataGatheredTime =  new WorkaroundJLabel( timeText );
    m_DataGatheredTime.setBorder(javax.swing.BorderFactory.createEmptyBorder(16, 5, 0, 0));
    m_DataGatheredPanel.add("Center", m_DataGatheredTime);
    
    JPanel sortChannelsAtBottomPanel = new JPanel();
    sortChannelsAtBottomPanel.setLayout(new BoxLayout(sortChannelsAtBottomPanel, BoxLayout.X_AXIS));
    sortChannelsAtBottomPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(5, 5, 5, 0));
    javax.swing.JLabel showDriveChannelsLabel = new javax.swing.JLabel(Resource.getString("RLS_DROPDOWN_BOX_LABEL"));
    showDriveChannelsLabel.setDisplayedMnemonic(Resource.getChar("SHOW_DEVICES_ON_LABEL_MNEMONIC"));
    showDriveChannelsLabel.setLabelFor(m_DropDownBox);
    // Index 0 is selected before this dialog registers as the listener on the next line, so no
    // filter event fires during construction.
    m_DropDownBox.setSelectedIndex(0);
    m_DropDownBox.addActionListener(this);
    m_DropDownBox.setMaximumSize(new Dimension(150, 20));
    m_DropDownBox.setPreferredSize(new Dimension(150, 20));
    sortChannelsAtBottomPanel.add(showDriveChannelsLabel);
    sortChannelsAtBottomPanel.add(Box.createHorizontalStrut(5));
    sortChannelsAtBottomPanel.add(m_DropDownBox);
    m_DataGatheredPanel.add("South", sortChannelsAtBottomPanel);
    
    getContentPane().add("North", m_DataGatheredPanel);
    
    m_RLSTableModel = new RLSDiagDialog.RLSTableModel();
    // Let the focus keys move out of the table instead of being consumed by it.
    m_RLSTable = new ObjectJTable(m_RLSTableModel)
    {
      public boolean isManagingFocus()
      {
        return false;
      }
    };
    
    m_RLSTable.setShowGrid(false);
    m_RLSTable.setColumnSelectionAllowed(false);
    m_RLSTable.setRowSelectionAllowed(true);
    // With sorting enabled, view row indexes can differ from model indexes; the renderer converts
    // them before it looks up row types.
    m_RLSTable.setAutoCreateRowSorter(true);

    // Row height is the tallest of the three device icons plus 2 pixels, e.g. icons 16, 18 and 16
    // pixels high give rows 20 pixels high.
    m_RLSIcon = Resource.getIcon(getClass(), "RLS_ESM_LABEL_ICON");
    rowHeight = Math.max(rowHeight, m_RLSIcon.getIconHeight());
    m_RLSIcon = Resource.getIcon(getClass(), "RLS_CONTROLLER_LABEL_ICON");
    rowHeight = Math.max(rowHeight, m_RLSIcon.getIconHeight());
    m_RLSIcon = Resource.getIcon(getClass(), "RLS_DRIVE_LABEL_ICON");
    rowHeight = Math.max(rowHeight, m_RLSIcon.getIconHeight());
    m_RLSTable.setRowHeight(rowHeight + 2);

    m_RLSTable.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_LAST_COLUMN);

    // Columns are found by heading text, which the model reports as each column's name; these
    // headings come from the report built at the top of the constructor, before any fetch.
    for(int h=0; h < m_RLSReport.getHeadings().length; h++)
    {
      javax.swing.table.TableColumn tableColumn = m_RLSTable.getColumn(m_RLSReport.getHeadings()[h]);
      tableColumn.setPreferredWidth(COL_WIDTHS[h]);
      tableColumn.sizeWidthToFit();
    }
    // Make numbers right-justified except for column 0
    java.util.Enumeration columnModelEnumeration = m_RLSTable.getColumnModel().getColumns();
    // Each column gets its own renderer instance, so the icon set on column 0 never carries over
    // into other columns.
    while(columnModelEnumeration.hasMoreElements())
    {
      javax.swing.table.TableColumn curColumn = (javax.swing.table.TableColumn)columnModelEnumeration.nextElement();
      curColumn.setCellRenderer(new RLSTableDataRenderer());
    }

    javax.swing.JScrollPane scrollPane = new javax.swing.JScrollPane(m_RLSTable);

    scrollPane.getViewport().setBackground( java.awt.Color.white );
    mainPanel.add("Center", scrollPane);
    getContentPane().add("Center", mainPanel);
    // The dialog's traversal policy is wrapped in CardTraversalPolicy so that Tab cycles through
    // the buttons and the drop-down in a fixed order.
    m_CardFocusTraversal = this.getFocusTraversalPolicy();
    if( this.isFocusCycleRoot() )
    {
      m_CardFocusTraversal = this.getFocusTraversalPolicy();
      m_FocusCycleRoot = this;
    }
    else
    {
      m_CardFocusTraversal = m_Parent.getFocusTraversalPolicy();
      m_FocusCycleRoot = m_Parent;
    }
    if( m_CardFocusTraversal != null )
    {
      m_FocusCycleRoot.setFocusTraversalPolicy( setTraversalOrder(m_FocusCycleRoot,m_CardFocusTraversal) );
    }
    
    // The first fetch starts as soon as the dialog is built, before the caller shows it.
    doRunButtonAction();
  }


  /**
   * Handles the button and channel filter events in this dialog.
   *
   * @param e the action event to process.
   */
  public void actionPerformed(ActionEvent e)
  {
    Object source = e.getSource();
    if (source == m_RunButton)
    {
      doRunButtonAction();
    }
    else if (source == m_SetBaselineButton)
    {
      setRLSBaseline();
    }
    else if (source == m_SaveAsButton)
    {
      setupRLSDataCSVFormat();
    }
    else if (source == m_CloseButton)
    {
      // Closing goes through a WINDOW_CLOSING event, so window listeners run just as they would
      // for a title-bar close.
      dispatchEvent(new java.awt.event.WindowEvent(RLSDiagDialog.this, java.awt.event.WindowEvent.WINDOW_CLOSING));
    }
    else if (source == m_DropDownBox)
    {
      // Changing the filter only re-slices the current report; no new data is fetched from the
      // array.
      m_ChannelFilterSelected = m_DropDownBox.getSelectedIndex();
      updateTable();
    }
  }
  /**
   * Fetches the RLS data in the background and refreshes the table.
   */
  public void doRunButtonAction()
  {
    // The busy window stays up until RLSDiagTaskComplete.done or handleException hides it.
    showBusyWindow();

    new BackgroundTask(new RLSDiagTaskComplete())
    {
      public void performOp() throws ManagementOperationFailedException
      {
        // Both calls run inside the background task; if the fetch throws
        // ManagementOperationFailedException, updateTable is skipped and the exception reaches
        // handleException.
        getRLSResults();
        updateTable();
      }
    }.start();
  }
  
  /**
   * Sets the RLS baseline in the background.
   */
  public void doSetBaselineButtonAction()
  {
    // Shows no busy window itself; setRLSBaseline shows it before calling here, and done later
    // clears the table and reports success.
    new BackgroundTask(new RLSDiagTaskComplete())
    {
      public void performOp() throws ManagementOperationFailedException
      {
        m_Facade.setReadLinkStatusBaseline();
      }
    }.start();
  }

  /**
   * Reads the RLS diagnostics from the storage array and builds the report.
   */
  private void getRLSResults() throws ManagementOperationFailedException
  {
    // Trace level 88 is checked first so the message string is only built when that tracing is on.
    m_RLSResults = m_Facade.getReadLinkStatusDiagnostics();
    if (Trace.isTracing(88))
    {
      Trace.println(88, "Overall RLS Time is " + m_RLSResults.getOverallRLSTime());
    }
    // The new report replaces the old one whole; the channel filter is applied later, in
    // updateTable.
    m_RLSReport = new RLSReport(m_RLSResults, m_Facade);
  }
  
   /**
   * Refills the table with the report rows for the selected channel filter.
   */
  private void updateTable()
  {
    int rows = 0;
    // Clearing first blanks the sample time and disables Save As, so both are restored only when
    // rows are present.
    m_RLSTableModel.clearRLSTable();
    // This list must change together with m_RLSTableData below, because the renderer indexes it by
    // the same model row.
    m_ReportedDataForRows = m_RLSReport.getReportingDataByChannel(m_ChannelFilterSelected);
    m_DataGatheredTime.setText(m_RLSReport.getOverallTimeText());
    if (m_ReportedDataForRows != null)
    {
      rows = m_ReportedDataForRows.size();
    }
    Trace.println(88, "Number of RLS Data Rows: " + rows);

    // With no rows (a null list or an empty result) the table stays empty and Save As stays
    // disabled.
    if (rows == 0)
    {
      m_RLSTableData = new java.util.Vector();
      return;
    }
    m_RLSTableData = new java.util.Vector(rows);
    
    for(int i=0; i < rows; i++)
    {
      java.util.Vector curRow = new java.util.Vector();
      // Each report entry's string array becomes one row Vector, with one element per column.
      String[] rowData = ((ErrorCountsContent)m_ReportedDataForRows.get(i)).getRowData();
      for(int j=0; j< rowData.length; j++)
      {
        curRow.addElement( rowData[j] );
      }
      m_RLSTableData.addElement(curRow);
    }
    // A whole-table change event makes the table re-read the row count, the columns and the values
    // from the new vectors.
    m_RLSTableModel.fireTableChanged(new javax.swing.event.TableModelEvent(m_RLSTableModel));
    m_SaveAsButton.setEnabled(true);
  }


  /**
   * Sets the RLS baseline.
   */
  private void setRLSBaseline()
  {
    Object[] args = new Object[1];

    MessageBox setBaselineMsg = new MessageBox( RLSDiagDialog.this,
                                                Resource.getString("RLS_SET_BASELINE_CONFIRM_HDR"),
                                                java.text.MessageFormat.format(Resource.getString("RLS_SET_BASELINE_CONFIRM_MSG"), args),
                                                2,
                                                8,
                                                11 );

    // The reset starts from windowClosed, after the confirmation box is gone, so dismissing the
    // box any other way leaves the counts untouched.
    setBaselineMsg.addWindowListener(new WindowAdapter()
    {
      public void windowClosed(WindowEvent e)
      {
        MessageBox response = (MessageBox)e.getSource();
        // Only a response equal to 14 starts the reset; the overwrite prompt in
        // FileChooserActionListener tests the same value.
        if (response.getResponse() == 14)
        {
          // The flag must be set before the task starts, so done sees it when the reset finishes.
          m_RLSSetBaseline = true;
          m_RLSTableModel.clearRLSTable();
          showBusyWindow();
          doSetBaselineButtonAction();
        }
      }
    });
    setBaselineMsg.setVisible(true);
}
  /**
   * Configures the file selection dialog for use in creating
   * a csv file with the current RLS data.
   * 
   */
  private void setupRLSDataCSVFormat()
  {
    // A new chooser and a new host dialog are created on each Save As, and m_FileSelectionDialog
    // is overwritten to point at the latest host.
    JFileChooser chooser = new WorkaroundJFileChooser();
    String defaultExtension = Resource.getString("RLS_FILE_DEFAULT_EXTENSION");
    String fileFilterDescription = Resource.getString("RLS_FILE_FILTER_DESCRIPTION"); 
    ExtensionFileFilter filter = new ExtensionFileFilter(defaultExtension, fileFilterDescription);
    chooser.setApproveButtonText(Resource.getString("RLS_FILE_SELECTION_DIALOG_APPROVE_BUTTON_TEXT")); 
    chooser.setApproveButtonMnemonic(Resource.getChar("RLS_FILE_SELECTION_DIALOG_APPROVE_BUTTON_MNEMONIC")); 
    chooser.setApproveButtonToolTipText(Resource.getString("RLS_FILE_SELECTION_DIALOG_APPROVE_BUTTON_TOOL_TIP") );
    m_FileSelectionDialog = new ParentModalDialog( RLSDiagDialog.this );
    m_FileSelectionDialog.getContentPane().setLayout( new java.awt.BorderLayout() );
    m_FileSelectionDialog.setTitle( Resource.getString("RLS_FILE_SELECTION_DIALOG_TITLE") );
    chooser.addChoosableFileFilter(filter);
    chooser.setFileFilter(filter);
    // Removing the accept-all filter leaves the RLS extension filter as the only choice.
    chooser.removeChoosableFileFilter(chooser.getAcceptAllFileFilter());
    // Approve and cancel from the chooser go to FileChooserActionListener, which writes the file
    // or closes the host dialog.
    chooser.addActionListener(new FileChooserActionListener());
    m_FileSelectionDialog.getContentPane().add("Center", chooser);
    m_FileSelectionDialog.setSize(chooser.getPreferredSize());
    m_FileSelectionDialog.setLocationRelativeTo(RLSDiagDialog.this);
    m_FileSelectionDialog.setVisible(true);
    chooser.removeActionListener( RLSDiagDialog.this );

  }

  /**
   * Forward Tab order then follows CardTraversalPolicy, while its other lookups fall back to
   * policy, relative to rootContainer.
   */
  private FocusTraversalPolicy setTraversalOrder(Container rootContainer, FocusTraversalPolicy policy)
  {
    return new CardTraversalPolicy (rootContainer, policy);
  }
 
  /**
   * Handles the chooser's commands: an approved name gets the default extension if needed and is
   * then written directly, written after an overwrite prompt, or refused with a message when the
   * existing file cannot be written; any other command closes the host dialog.
   */
  class FileChooserActionListener implements ActionListener
  {
    public FileChooserActionListener()
    {
      super();
    }

    public void actionPerformed(ActionEvent e)
    {
      JFileChooser fileChooser = (JFileChooser)e.getSource();
      m_DefaultExtension = Resource.getString("RLS_FILE_DEFAULT_EXTENSION");

      /* See if the user wants to cancel the task.
       */
      if (e.getActionCommand().equals("ApproveSelection") == true)
      {
        // An approve with no selected file does nothing and leaves the chooser open.
        if (fileChooser.getSelectedFile() != null)
        {
          // Check to see if the filename exists.
          String filePath = fileChooser.getSelectedFile().getAbsolutePath();
          // The extension is added before the existence check, so the check and the write use the
          // same final path.
          filePath = SamUtilities.addExtensionIfNeeded(filePath, m_DefaultExtension);
          final File file = new File(filePath);
          if (file.exists() == true)
          {
            if (file.canWrite() == true)
            {
              MessageBox fileExistsNotify = new MessageBox(  m_FileSelectionDialog,
                                                             Resource.getString("RLS_OVERWITE_FILE_DIALOG_TITLE"), 
                                                             java.text.MessageFormat.format(Resource.getString("RLS_OVERWITE_FILE_DIALOG_MESSAGE"), file.getAbsolutePath()),
                                                             2, 
                                                             8, 
                                                             11 );
               // The file is overwritten only after the prompt closes with response 14; any other
               // response leaves the chooser open for another choice.
               fileExistsNotify.addWindowListener(new WindowAdapter()
                {
                  public void windowClosed(WindowEvent e)
                  {
                    MessageBox response = (MessageBox)e.getSource();
                    if (response.getResponse() == 14)
                    {
                      writeRLSDataToFile(file);
                    }
                  }
                });
              fileExistsNotify.setVisible(true);
           }
           else
           {
              // Tell the user they can't write to that file.
              MessageBox fileNoWriteNotify = new MessageBox( m_FileSelectionDialog,
                                                             Resource.getString("RLS_WRITE_PERMISSION_ERROR_DIALOG_TITLE"), 
                                                             java.text.MessageFormat.format(Resource.getString("RLS_WRITE_PERMISSION_ERROR_DIALOG_MESSAGE"), file.getAbsolutePath()),
                                                             2, 
                                                             4,
                                                             10 );
              fileNoWriteNotify.setVisible( true );
            }
          }
          else
          {
              // A file that does not exist yet is written without a prompt.
              writeRLSDataToFile(file);
          }
        }
      }
      else
      {
          // The user canceled
          m_FileSelectionDialog.dispatchEvent(new java.awt.event.WindowEvent(m_FileSelectionDialog, java.awt.event.WindowEvent.WINDOW_CLOSING));
      }
    }
  }

  /**
   * Write the RLS data in a comma delimited format.
   * 
   * @param outputFile is the file to write the RLS data to.
   */
  private void writeRLSDataToFile(final File outputFile)
  {
   
    CSVWriter csvWriter = null;
    
    // The wait cursor is shown on the host dialog while the report is written.
    m_FileSelectionDialog.setCursor( Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) );
    try
    {
      // Creating the writer and writing the report share one try, so an IOException from either
      // step shows the same error box.
      csvWriter = new CSVWriter(outputFile);
      m_RLSReport.createReport(csvWriter);
    }
    catch (java.io.IOException e)
    {
     MessageBox fileNoWriteNotify = new MessageBox( RLSDiagDialog.this,
                                                    Resource.getString("RLS_ERROR_CREATING_WRITER_DIALOG_TITLE"), 
                                                    Resource.getString("RLS_ERROR_CREATING_WRITER_MESSAGE"), 
                                                    2, 
                                                    4,
                                                    10 );
     fileNoWriteNotify.setVisible( true );

    }
    // This line follows the try/catch, so the host dialog is closed on both the success path and
    // the error path.
    m_FileSelectionDialog.dispatchEvent(new java.awt.event.WindowEvent(m_FileSelectionDialog, java.awt.event.WindowEvent.WINDOW_CLOSING));
  }
  /**
   * Shows the busy window.
   */
  private void showBusyWindow()
  {
    // The busy window is created on first use and reused by later operations.
    if (m_BusyWindow == null)
    {
      m_BusyWindow = new BusyWindow(this);
    }
    m_BusyWindow.setVisible(true);
    m_BusyWindow.toFront();
  }

  /**
   * Hides the busy window.
   */
  private void hideBusyWindow()
  {
    if (m_BusyWindow != null)
    {
      m_BusyWindow.setVisible(false);
    }
  }
  /**
   * Completion handler for the RLS background tasks.
   */
   public class RLSDiagTaskComplete implements BackgroundTaskComplete
  {

   /**
     * Handle an exception that may have occurred during the task.
     */
    public void handleException(Exception e)
    {
      // Any failure clears the table and resets the flag, so a failed fetch or reset leaves no
      // stale rows and no pending success message.
      hideBusyWindow();
      m_RLSTableModel.clearRLSTable();
      m_RLSSetBaseline = false;
      // Return code 30 is not reported to the user.
      if ((e instanceof ManagementOperationFailedException) == false
       || ((ManagementOperationFailedException)e).getSymbolReturnCodeValue() != 30)
      {
        // Every other exception is shown through ExceptionHandler, including ones that are not
        // ManagementOperationFailedException.
        ExceptionHandler.showDialog(RLSDiagDialog.this, e, Resource.getString("RLS_FETCH_RLSDIAG_FAILED_MSG"), Resource.getString("RLS_OP_MSG"), m_Facade);
      }
    }
    /**
     * Hides the busy window and, after a baseline reset, confirms it to the user.
     */
    public void done()
    {
      Object[] args = new Object[1];
      hideBusyWindow();
      // After a normal fetch the flag is false and only the busy window is hidden; after a
      // confirmed reset the old counts are cleared and success is reported.
      if (m_RLSSetBaseline == true)
      {
        m_RLSTableModel.clearRLSTable();
        m_RLSSetBaseline = false;
        new MessageBox( RLSDiagDialog.this,
                        Resource.getString("RLS_SET_BASELINE_CONFIRM_HDR"),
                        java.text.MessageFormat.format(Resource.getString("RLS_SET_BASELINE_SUCCESS_MSG"), args),
                        2,
                        4,
                        11 ).setVisible(true);
      }
    }
  }

  /**
   * Maps the RLS Report data to the table.
   */
  class RLSTableModel extends AbstractTableModel
  {
    /**
     * Every method reads the dialog's shared fields at call time, so the model holds no data of
     * its own.
     */
    public int getRowCount()
    {
      return m_RLSTableData.size();
    }
    public int getColumnCount()
    {
      return m_RLSReport.getHeadings().length;
    }
    public Object getValueAt(int aRow, int aColumn)
    {
      return((java.util.Vector)m_RLSTableData.elementAt(aRow)).elementAt(aColumn);
    }
    public void setValueAt(Object aValue, int aRow, int aColumn)
    {
      ((java.util.Vector)m_RLSTableData.elementAt(aRow)).setElementAt(aValue, aColumn);
      fireTableRowsUpdated(aRow, aRow);
    }
    public String getColumnName(int column)
    {
      return m_RLSReport.getHeadings()[column];
    }
    /**
     * Column classes come from the first row's values; with no rows, every column reports String.
     */
    public Class getColumnClass(int column)
    {
      if (m_RLSTableData.size() != 0)
      {
        return getValueAt(0, column).getClass();
      }
      return String.class;
    }
    
    /**
     * Also resets the sample-time label and disables Save As, so one call clears all of the result
     * display.
     */
    public void clearRLSTable()
    {
      String  timeText = java.text.MessageFormat.format(Resource.getString("RLS_SAMPLE_TIME_TEXT"), "");
      m_DataGatheredTime.setText( timeText );
      m_SaveAsButton.setEnabled(false);
      m_RLSTableData.removeAllElements();
      fireTableChanged(new javax.swing.event.TableModelEvent(this));
    }
  }

  /** 
   * Shows the device icon in column 0 and right-justifies the other columns.
   */
  class RLSTableDataRenderer extends DefaultTableCellRenderer
  {
    /**
     * hasFocus is passed as false, so no cell draws a focus border.
     */
    public java.awt.Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
      super.getTableCellRendererComponent(table, value, isSelected, false, row, column);
      if (column == 0)
      {
        // The view row is converted to a model row because sorting may reorder rows, while
        // m_ReportedDataForRows stays in model order.
        switch(((ErrorCountsContent)m_ReportedDataForRows.get(table.convertRowIndexToModel(row))).getType())
        {
          // Types 0 and 1 share the controller icon, 2 gets the drive icon and 3 the ESM icon; any
          // other type gets a bold label with no icon.
          case 0:
          case 1:
          {
            m_RLSIcon = Resource.getIcon(RLSDiagDialog.this.getClass(), "RLS_CONTROLLER_LABEL_ICON");            
            setIcon(m_RLSIcon);
            break;
          }
          case 2:
          {
            m_RLSIcon = Resource.getIcon(getClass(), "RLS_DRIVE_LABEL_ICON");            
            setIcon(m_RLSIcon);
            break;
          }
          case 3:
          {
            m_RLSIcon = Resource.getIcon(getClass(), "RLS_ESM_LABEL_ICON");            
            setIcon(m_RLSIcon);
            break;
          }
          default:
          {
            // The bold font does not carry over into later cells, because the base renderer call
            // at the top resets the font to the table's font on each call.
            Font boldFont = this.getFont();
            setFont(new Font(boldFont.getName(), Font.BOLD, boldFont.getSize()));
            setIcon(null);
            break;
          }
        }
        setHorizontalAlignment(DefaultTableCellRenderer.LEFT);
      }
      else
      {
        setHorizontalAlignment(DefaultTableCellRenderer.RIGHT);
      }
      return this;
    }
  }
  
  /**
   * Only forward order among the five buttons and the drop-down is overridden, and it loops back
   * to Run; backward traversal, the last, default and initial components, and components outside
   * that set come from the wrapped policy, queried with the original root instead of the container
   * passed in.
   */
  private class CardTraversalPolicy extends FocusTraversalPolicy
{
    Container originalRoot;
    FocusTraversalPolicy original;
    
    public CardTraversalPolicy (Container rootContainer,FocusTraversalPolicy policy)
    {
      original = policy;
      originalRoot = rootContainer;
    }
    
    public Component getDefaultComponent (Container cont)
    {
      return original.getDefaultComponent (originalRoot);
    }
    
    public Component getFirstComponent (Container cont)
    {
      // The first component is always the Run button, whatever the wrapped policy would return.
      return m_RunButton;
    }
    
    public Component getLastComponent (Container cont)
    {
       return original.getLastComponent (originalRoot);
    }
    
    public Component getInitialComponent (Window w)
    {  
      return original.getInitialComponent(w);
    }
    
    public Component getComponentAfter (Container cont, Component comp)
    {
      if (comp == m_RunButton)
        return m_SetBaselineButton;
      else if (comp == m_SetBaselineButton)
        return m_SaveAsButton;
      else if (comp == m_SaveAsButton)
        return m_CloseButton;
      else if (comp == m_CloseButton)
        return m_HelpButton;
      else if (comp == m_HelpButton)
        return m_DropDownBox;
      else if (comp == m_DropDownBox)
        return m_RunButton;  
      
      return original.getComponentAfter (originalRoot, comp);
    }
    
    public Component getComponentBefore (Container cont, Component comp)
    {
      return original.getComponentBefore (originalRoot, comp);
    }
}

}
