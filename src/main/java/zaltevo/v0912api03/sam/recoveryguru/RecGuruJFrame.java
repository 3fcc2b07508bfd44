package zaltevo.v0912api03.sam.recoveryguru;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.PreferenceStoreProvider;
import zaltevo.v0912api03.sam.RecoveryUtil;
import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.jal.ControllerInfo;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.StorageArrayEvent;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayListener;
import zaltevo.v0912api03.sam.util.ExceptionHandler;
import zaltevo.v0912api03.sam.util.SamUtilities;
import zaltevo.v0912api03.shared.BackgroundTaskComplete;
import zaltevo.v0912api03.shared.BusyWindow;
import zaltevo.v0912api03.shared.ExtensionFileFilter;
import zaltevo.v0912api03.shared.MessageBox;
import zaltevo.v0912api03.shared.PMJFileChooser;
import zaltevo.v0912api03.shared.SamSourceProvider;
import zaltevo.v0912api03.symbol.FailureTypeEntry;
import zaltevo.v0912api03.symbol.RecoveryFailureType;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Vector;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLFrameHyperlinkEvent;

/**
 * Recovery Guru class.
 *   This class is the storage array recovery guru.  It presents the user
 *   with a list of the failures detected in the storage array.
 *   The user can select any one of the entries in the list in order to 
 *   get detailed information about the failure and the recovery procedure.
 * 
 */
public class RecGuruJFrame extends JFrame implements ListSelectionListener, StorageArrayListener, SamSourceProvider
{

  // The following strings are action commands for the buttons in the RecGuruJFrame
  private static final String ACTION_SAVE_AS = "Save As";
  private static final String ACTION_RECHECK = "Recheck";
  private static final String ACTION_CLOSE   = "Close";
  private static final String ACTION_HELP    = "Help";

  /**
   * List of the error summaries.
   */
  JList m_SummaryJList;

  /**
   * Filtered list of the error summaries.
   */
  Vector m_FilteredFailureList = new Vector();

  /**
   * Font name.
   */
  String m_FontName;

  /**
   * Font size.
   */
  int m_FontSize;

  /**
   * Busy window.
   */
  private BusyWindow m_BusyWindow = null;

  /**
   * Scroller for the summary failures listbox.
   */
  private JScrollPane m_SummaryJScrollPane;

  /**
   * Scroller for the repair steps text box.
   */
  private JScrollPane m_RecoveryTextJScrollPane = new JScrollPane();

  /**
   * Scroller for the details text box.
   */
  private JScrollPane m_DetailedInfoJScrollPane = new JScrollPane();

  /**
   * Array facade.
   */
  StorageArrayFacade m_StorageArrayFacade;

  /**
   * Text box for the Repair Steps section of the RecGuruJFrame.
   */
  private MyJEditorPane m_RecoveryTextJEditorPane;

  /**
   * Text box for the details section of the RecGuruJFrame.
   */
  private MyJTextPane m_DetailedInfoJTextPane;

  /**
   * JPanel for the buttons.
   */
  private JPanel m_ButtonJPanel;

  /**
   * Save As button.
   */
  private JButton m_SaveAsJButton;

  /**
   * Recheck button.
   */
  private JButton m_RecheckJButton;

  /**
   * Close button.
   */
  private JButton m_CloseJButton;

  /**
   * Help button.
   */
  private JButton m_HelpJButton;

  // Action listeners
  private ButtonListener m_ButtonListener = new ButtonListener();
  private MyKeyListener m_MyKeyListener = new MyKeyListener(this);
  private MyFocusListener m_MyFocusListener = new MyFocusListener(this);

  // Recovery guru
  private StyledDetailedInfo m_DetailedInfo = new StyledDetailedInfo();
  private JFrame m_BusyWindowParent;
  private boolean m_RecGuruJFrameBuilt = false;

  // Help
  private HelpBroker m_HelpBroker = null;

  // Preferences
  private PreferenceStoreProvider m_PreferenceStoreProvider;

  // Save As
  private PMJFileChooser m_PMChooser;
  private JFileChooser m_Chooser;
  private File m_SelectedFile = null;
  private String m_DefaultExtension;
  private ExtensionFileFilter m_HtmlFilter;
  

  /**
   * Constructor.
   * 
   * @param busyWindowParent Parent of BusyWindow.
   * @param storageArrayFacade Array facade.
   * @param helpBroker Help broker for context sensative help.
   */
  public RecGuruJFrame(JFrame busyWindowParent, 
		               StorageArrayFacade storageArrayFacade,
                       HelpBroker helpBroker)
  {
    super();

    m_BusyWindowParent = busyWindowParent;
    m_PreferenceStoreProvider = (PreferenceStoreProvider)busyWindowParent;
    m_StorageArrayFacade = storageArrayFacade;
    m_HelpBroker = helpBroker;

    // fixed setsize window
    setSize(700, 550);

    m_StorageArrayFacade.addStorageArrayListener(this);
    addWindowListener(new RecGuruJFrameClosure(this));

  } // RecGuruJFrame( busyWindowParent, storageArrayFacade, helpBroker )

  public void setVisible(boolean visible)
  {
    if (visible) 
    {
      buildSummaryList();
    }
    else
    {
      super.setVisible(visible);
    }
  }

  /**
   * Build summary list.
   * 
   */
  public void buildSummaryList() 
  {
    if(null != m_BusyWindow)
    {
      Trace.println(14, "buildSummaryList: Exiting because a refresh is already in progress");
    }
    else 
    {
      m_BusyWindow = new BusyWindow(m_BusyWindowParent);	
      m_BusyWindow.setVisible(true);

      new RecGuruJFrameClosure2(this, new BuildSummaryListComplete()).start();
    }
  } // buildSummaryList

  /**
   * Shutdown.
   * 
   */
  public void destroyRecGuruJFrame() 
  {
    dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
  }

  /**
   * valueChanged.
   *   This method is called when an item is selected in the SummaryJList.
   *   It fills in the details and recovery steps textboxes with the 
   *   information from the FailureTypeEntry selected in the SummaryJList.
   * 
   * 
   * @param event ListSelectionEvent
   */
  public void valueChanged (ListSelectionEvent event) 
  {
    Cursor originalCursor = getCursor();

	if( !event.getValueIsAdjusting() ) 
    {
      Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);
      setCursor(waitCursor);
      String s;

      // for providing an index to the SummaryJList
      JList theList = (JList)event.getSource();
      if( theList.getSelectedIndex() != -1) 
      {
        theList.setSelectedIndex(theList.getSelectedIndex());
      }

      // Get the object selected in the SummaryJList
      FailureTypeEntry values = (FailureTypeEntry)theList.getSelectedValue();

	  // If there is an object there we get to work!
      if( values != null ) 
      {
        // Get the error number from the object
		RecoveryFailureType rec = values.getRecFailureType();

        // Fill in the details portion of this dialog
        m_DetailedInfo.buildInfo(values, m_StorageArrayFacade);
        m_DetailedInfoJTextPane.setDocument(m_DetailedInfo.getStyleDocument());
        m_DetailedInfoJTextPane.setCaretPosition(0);
        
        // Fill in the Recovery Procedure.
        // Convert the error type to its equivalent "non-symbol" FailureType
        String htmlFileName = 
          RecoveryUtil.failureTypeToString(rec.getValue()) + "_HTML";
        // Find out what the actual file is to be used
        s = RecGuruResource.getString(htmlFileName);
        
        URL url = getClass().getResource( s );
        
        try
        {
          m_RecoveryTextJEditorPane.setPage( url );    		
        } 
        catch( IOException ioe )
        {
          if (Trace.isTracing(79))
          {
            Trace.printf(79, 
                         "Unable to find the recovery procedure HTML file %s\n", 
                         s);
          }
        } 
      
      }
      
      setCursor(originalCursor);
    }

  } //valueChanged

  /**
   * Storage array listener callback for the Recovery Guru.
   *   Implements the callback for a storage array change event.
   * 
   * @param event The storage array event information.
   */
  public void notify( StorageArrayEvent event )
  {
    if( 0 == event.getEventType() )
    {
      SwingUtilities.invokeLater( new Runnable()
      {
        public void run()
        {
          updateWindowTitle(m_StorageArrayFacade.getStorageArrayInfo());
        }
      } );	
    }
  }

  /**
   * Updates the RecGuruDialog with the currently detected failures.
   * 
   */
  private void updateRecGuruJFrame() 
  {
    String arrayName;

    if(m_FilteredFailureList.isEmpty())
    {
      arrayName = m_StorageArrayFacade.getStorageArrayInfo().getUserAssignedLabel();
    
      if(arrayName.length() < 1)
      {
        arrayName = RecGuruResource.getString("UNKNOWN_ARRAY_NAME");
      }
    
      // There are no outstanding failures
      if(false == m_RecGuruJFrameBuilt)
      {
        // Since there were no outstanding failures, and the Recovery Guru
        // has not yet been brought up, we post a message to the user
        // indicating that no failures were detected.
        MessageBox noFailures =
          new MessageBox(m_BusyWindowParent, 
                         RecGuruResource.getString("ERROR_WINDOW_TITLE"), 
                         RecGuruResource.getString("NO_FAILURES_DETECTED"), 
                         SamResource.getGlobalIcon("ICON_STORAGE_ARRAY"), 
                         4, 
                         10);
        noFailures.setVisible(true);
      }
      else
      {
        // Since the Recovery Guru has already been brought up then we 
        // show a message that all problems have been resolved.
        MessageBox allResolved =
          new MessageBox(this, 
                         RecGuruResource.getString("ERROR_WINDOW_TITLE"), 
                         RecGuruResource.getString("ALL_PROBLEMS_RESOLVED"), 
                         SamResource.getGlobalIcon("ICON_STORAGE_ARRAY"), 
                         4, 
                         10);
        allResolved.addWindowListener(new RecGuruJFrameClosure4(this));
        allResolved.setVisible(true);
      }
    }
    else
    {
      // There are outstanding failures to report
      if (m_RecGuruJFrameBuilt)
      {
        // RecGuruJFrames was built at some previous time
        m_SummaryJList.setListData(m_FilteredFailureList);
      }
      else
      {
        // RecGuruJFrame not built yet
        buildDialog();
        super.setVisible(true);
      }
      
      m_SummaryJList.setSelectedIndex(0);
      m_DetailedInfoJTextPane.requestFocus();
      this.getRootPane().setDefaultButton(m_SaveAsJButton);
      repaint();
    }
  }

  /**
   * Build the contents of the frame.
   * 
   * 
   */
  private void buildDialog() 
  {
    String arrayName;

    this.getContentPane().setLayout(new BorderLayout());

    // set the icon
    javax.swing.Icon icon = SamResource.getGlobalIcon("ICON_RECOVERY_GURU_OPTIMAL");
    if(null != icon) 
    {
      setIconImage(((ImageIcon)icon).getImage());
    }

    // setup title
    arrayName = m_StorageArrayFacade.getStorageArrayInfo().getUserAssignedLabel();
    
    if(arrayName.length() < 1)
    {
      arrayName = RecGuruResource.getString("UNKNOWN_ARRAY_NAME");
    }
    
    setTitle(MessageFormat.format(
              RecGuruResource.getString("WINDOW_TITLE"), 
              new Object[]{arrayName}));

    // set up the online help
    if(null != m_HelpBroker) 
    {
      m_HelpBroker.enableHelpKey(this.getRootPane(), 
                                 "recovery_guru", 
                                 null);
    }

    // Set up the buttons at the bottom of the dialog box
    m_ButtonJPanel = new JPanel();
    m_ButtonJPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 25, 15));
    getContentPane().add(BorderLayout.SOUTH, m_ButtonJPanel);

    m_SaveAsJButton = new JButton();
    m_SaveAsJButton.setText(SamResource.getGlobalString("SAVE_AS"));
    m_SaveAsJButton.setMnemonic(SamResource.getGlobalChar("SAVE_AS_MNEMONIC"));
    m_SaveAsJButton.setActionCommand(ACTION_SAVE_AS);
    m_ButtonJPanel.add(m_SaveAsJButton);

    m_RecheckJButton = new JButton();
    m_RecheckJButton.setText(RecGuruResource.getString("RECHECK"));
    m_RecheckJButton.setMnemonic(RecGuruResource.getChar("RECHECK_MNEMONIC"));
    m_RecheckJButton.setActionCommand(ACTION_RECHECK);
    m_ButtonJPanel.add(m_RecheckJButton);

    m_CloseJButton = new JButton();
    m_CloseJButton.setText(SamResource.getGlobalString("CLOSE"));
    m_CloseJButton.setMnemonic(SamResource.getGlobalChar("CLOSE_MNEMONIC"));
    m_CloseJButton.setActionCommand(ACTION_CLOSE);
    m_ButtonJPanel.add(m_CloseJButton);

    m_HelpJButton = new JButton();
    m_HelpJButton.setText(SamResource.getGlobalString("HELP"));
    m_HelpJButton.setMnemonic(SamResource.getGlobalChar("HELP_MNEMONIC"));
    m_HelpJButton.setActionCommand(ACTION_HELP);
    m_ButtonJPanel.add(m_HelpJButton);

    // Set the mapping for the help button
    if(null != m_HelpBroker) 
    {
      m_HelpBroker.enableHelpOnButton(m_HelpJButton, "recovery_guru", null);
    }
    
    // Set the mapping for the help button 
    CSH.setHelpIDString(m_HelpJButton, "recovery_guru");

    // set up the summary list
    m_SummaryJList = new JList(m_FilteredFailureList);
    m_SummaryJList.setCellRenderer(new SummaryListCellRenderer());
    m_SummaryJList.addListSelectionListener(this);
    m_SummaryJList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    m_SummaryJScrollPane = new JScrollPane(m_SummaryJList);  
    
    // Font name and size - used by the text portions of the dialog
    
    m_FontName = m_SummaryJList.getFont().getName();
    m_FontSize = m_SummaryJList.getFont().getSize();
    
    // setup the label for the Summary List
    JLabel summaryLabel = new JLabel(RecGuruResource.getString("SUMMARY"));
    summaryLabel.setFont(new Font(m_FontName, Font.BOLD, m_FontSize));
    summaryLabel.setDisplayedMnemonic(RecGuruResource.getChar("SUMMARY_MNEMONIC"));
    summaryLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 6, 0));
    summaryLabel.setLabelFor(m_SummaryJList);
    m_SummaryJScrollPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray),
                                                                    null,
                                                                    TitledBorder.LEFT,
                                                                    TitledBorder.ABOVE_TOP,
                                                                    new Font(m_FontName, Font.BOLD, m_FontSize)));

    // Pack the Summary List in its own JPanel in order to get some padding
    // i.e. not right up against the end of the dialog box
    JPanel summaryPanel = new JPanel(new BorderLayout());
    summaryPanel.setBorder(BorderFactory.createEmptyBorder(0, 12, 12, 12));
    summaryPanel.add(summaryLabel, BorderLayout.NORTH);
    summaryPanel.add(m_SummaryJScrollPane);
        
    // set up the details textbox
    m_DetailedInfoJTextPane = new MyJTextPane(this);
    m_DetailedInfoJTextPane.setEditable(false);
    m_DetailedInfoJScrollPane = new JScrollPane(m_DetailedInfoJTextPane);
    m_DetailedInfoJScrollPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray),
                                                                         null,
                                                                         TitledBorder.LEFT,
                                                                         TitledBorder.ABOVE_TOP,
                                                                         new Font(m_FontName, Font.BOLD, m_FontSize)));

    // setup the label for the Details text box
    JLabel detailsLabel = new JLabel(RecGuruResource.getString("DETAILS"));
    detailsLabel.setDisplayedMnemonic(RecGuruResource.getChar("DETAILS_MNEMONIC"));
    detailsLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 6, 0)); 
    detailsLabel.setFont(new Font(m_FontName, Font.BOLD, m_FontSize));
    detailsLabel.setLabelFor(m_DetailedInfoJTextPane);

    // pack the details text box in a JPanel for padding of a sort
    JPanel detailsPanel = new JPanel(new BorderLayout());
    detailsPanel.setBorder(BorderFactory.createEmptyBorder(0, 12, 12, 12));
    detailsPanel.add(detailsLabel, BorderLayout.NORTH);
    detailsPanel.add(m_DetailedInfoJScrollPane);

    // set up the Recovery steps
    m_RecoveryTextJEditorPane = new MyJEditorPane(this);
    m_RecoveryTextJEditorPane.setEditable(false);
    m_RecoveryTextJEditorPane.addHyperlinkListener(new MyHyperlinkListener());
    m_RecoveryTextJScrollPane = new JScrollPane(m_RecoveryTextJEditorPane);
    m_RecoveryTextJScrollPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray),
                                                                         null,
                                                                         TitledBorder.LEFT,
                                                                         TitledBorder.ABOVE_TOP,
                                                                         new Font(m_FontName, Font.BOLD, m_FontSize)));
    
    // setup the label for the Recovery Procedure text box
    JLabel recoveryLabel = new JLabel(RecGuruResource.getString("RECOVERY_PROCEDURE"));
    recoveryLabel.setDisplayedMnemonic(RecGuruResource.getChar("RECOVERY_PROCEDURE_MNEMONIC"));
    recoveryLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 6, 0)); 
    recoveryLabel.setFont(new Font(m_FontName, Font.BOLD, m_FontSize));
    recoveryLabel.setLabelFor(m_RecoveryTextJEditorPane);
    
    // pack the recovery steps text box in a JPanel for padding of a sort
    JPanel recoveryPanel = new JPanel(new BorderLayout());
    recoveryPanel.setBorder(BorderFactory.createEmptyBorder(0, 12, 12, 12));
    recoveryPanel.add(recoveryLabel, BorderLayout.NORTH);
    recoveryPanel.add(m_RecoveryTextJScrollPane);

    // Create a JSplitPane for the summary list and the details
    // so the user can resize things to his liking
    JSplitPane summaryDetailSplitPane = 
      new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, summaryPanel, detailsPanel);
    summaryDetailSplitPane.setDividerLocation(295);

    // Create a JSplitPane for the summary/details split pane and the recovery steps
    // again so the user can resize things to his liking
    JSplitPane summDetailRecoverySplitPane = 
      new JSplitPane(JSplitPane.VERTICAL_SPLIT, summaryDetailSplitPane, recoveryPanel);
    summDetailRecoverySplitPane.setBorder(BorderFactory.createLineBorder(Color.gray));
    summDetailRecoverySplitPane.setDividerLocation(165);

    getContentPane().add( BorderLayout.CENTER, summDetailRecoverySplitPane);

    m_CloseJButton.addFocusListener(m_MyFocusListener);
    m_RecheckJButton.addFocusListener(m_MyFocusListener);
    m_HelpJButton.addFocusListener(m_MyFocusListener);

    m_SaveAsJButton.addActionListener(m_ButtonListener);
    m_CloseJButton.addActionListener(m_ButtonListener);
    m_RecheckJButton.addActionListener(m_ButtonListener);
    m_HelpJButton.addActionListener(m_ButtonListener);

    m_RecoveryTextJEditorPane.addKeyListener(m_MyKeyListener);
    m_DetailedInfoJTextPane.addKeyListener(m_MyKeyListener);

    m_RecoveryTextJEditorPane.addFocusListener(m_MyFocusListener);
    m_DetailedInfoJTextPane.addFocusListener(m_MyFocusListener);		

    m_SummaryJList.setNextFocusableComponent(m_DetailedInfoJTextPane);
    m_DetailedInfoJTextPane.setNextFocusableComponent(m_RecoveryTextJEditorPane);
    m_RecoveryTextJEditorPane.setNextFocusableComponent(m_SaveAsJButton);
    m_HelpJButton.setNextFocusableComponent(m_SummaryJList);

    // Press the ESCAPE key to quit the Recovery Guru.
    this.getRootPane().registerKeyboardAction(new EscapeListener(), 
                                              KeyStroke.getKeyStroke( KeyEvent.VK_ESCAPE, 0, false ), 
                                              JComponent.WHEN_IN_FOCUSED_WINDOW );

    m_RecGuruJFrameBuilt = true;
    m_BusyWindowParent = this;		
  }

  /**
   * Build filtered list from recovery failures.
   *   Only the first entry of failure type 1 and the first entry of
   *   failure type 2 are added; all other entries are added as they are.
   * 
   */
  final void buildFilteredList( FailureTypeEntry[] failureList ) 
  {
    m_FilteredFailureList.removeAllElements();
    boolean typeOneFound = false;
    boolean typeTwoFound = false;

    // check for any parity errors
    checkMemoryParityError();

    for (int ii = 0; ii < failureList.length; ii++) 
    {
      switch (failureList[ii].getRecFailureType().getValue()) 
      {
        case 1:
          if (!typeOneFound) 
          {
            typeOneFound = true;
            m_FilteredFailureList.addElement(failureList[ii]);
          }
          break;
        case 2:
          if (!typeTwoFound) 
          {
            typeTwoFound = true;
            m_FilteredFailureList.addElement(failureList[ii]);
          }
          break;
        default:
          m_FilteredFailureList.addElement(failureList[ii]);
          break;
      }
    }

  } // buildFilteredList

  /**
   * Check Memory Parity Error.
   *   Pings each controller whose status value is 1 and puts a memory
   *   parity error entry at the top of the list when the ping reports
   *   a parity error.
   * 
   */
  private void checkMemoryParityError()
  {
    FailureTypeEntry failureType = new FailureTypeEntry();

    // get the controller info array
    ControllerInfo[] controllerInfos =
      m_StorageArrayFacade.getStorageArrayInfo().getControllerInfos();

    // loop over the controllers and check it's status
    for (int ii = 0; ii < controllerInfos.length; ii++)
    {
      // check the controller status.
      if (controllerInfos[ii].getStatus().getValue() == 1)
      {
        try 
        {  
          m_StorageArrayFacade.pingController(controllerInfos[ii]);
        }
        catch( ManagementOperationFailedException moe ) 
        {
          // add a memory parity error failure
          if (moe.getJALReturnCode().getValue() == 31 )
          {
            failureType = new FailureTypeEntry();
            failureType.setRecFailureType(new RecoveryFailureType(11));
            failureType.setMemParityError(controllerInfos[ii].getControllerRef());
            m_FilteredFailureList.insertElementAt(failureType, 0);
          }
          else
          {
            if (Trace.isTracing(79))
            {
              Trace.printf(79, 
                           "pingController exception %x detected on controller %s\n",
                           new Integer(moe.getJALReturnCode().getValue()),
                           controllerInfos[ii].getSerialNumber());
            }
          }
        }
      }
    }
  } // checkMemoryParityError

  /**
   * Write the details and recovery steps to the specified file.
   * 
   */
  private void saveFile() 
  {
    m_DefaultExtension = RecGuruResource.getString("HTML_EXTENSION");
    String htmlDescription = RecGuruResource.getString("FILTER_DESCRIPTION");

    m_HtmlFilter = new ExtensionFileFilter( m_DefaultExtension, htmlDescription );
  
    File initialDirectory = (File)m_PreferenceStoreProvider.getPreferenceStore().getApplicationPreference(RecGuruJFrame.class.getName()+"Save_DIR");
    m_PMChooser = new PMJFileChooser( this, new PMJSaveWindowListener(this), initialDirectory, 28 );
    m_Chooser = m_PMChooser.getPMJFileChooser();
    
    m_PMChooser.setTitle( RecGuruResource.getString("SAVE_DIALOG_TITLE"));
    m_Chooser.addChoosableFileFilter( m_HtmlFilter );
    m_Chooser.setFileSelectionMode( JFileChooser.FILES_ONLY );
    m_Chooser.setFileFilter( m_HtmlFilter );
    m_PMChooser.setVisible(true);
  }

  /**
   * Update the window title.
   * 
   * @param arrayInfo Current array information.
   */
  private void updateWindowTitle(StorageArrayInfo arrayInfo)
  {
    String arrayName;

    // setup title
    arrayName = arrayInfo.getUserAssignedLabel();
    
    if(arrayName.length() < 1)
    {
      arrayName = RecGuruResource.getString("UNKNOWN_ARRAY_NAME");
    }
    
    setTitle(MessageFormat.format(
              RecGuruResource.getString("WINDOW_TITLE"), 
              new Object[]{arrayName}));
  }

  /**
   * Get the storage array name.
   * 
   * @return Returns the storage array name.
   */
  public String getStorageArrayName() 
  {
    return m_StorageArrayFacade.getStorageArrayInfo().getUserAssignedLabel();
  }

  /**
   * Inner class for handling Hyperlinks.
   * 
   * 
   */
  class MyHyperlinkListener implements HyperlinkListener
  {
    public void hyperlinkUpdate(HyperlinkEvent event)
    {
      if ( event.getEventType() == HyperlinkEvent.EventType.ACTIVATED )
      {
        JEditorPane pane = (JEditorPane)event.getSource();
        if (event instanceof HTMLFrameHyperlinkEvent)
        {
          HTMLFrameHyperlinkEvent  linkEvent = (HTMLFrameHyperlinkEvent)event;
          HTMLDocument doc = (HTMLDocument)pane.getDocument();
          doc.processHTMLFrameHyperlinkEvent(linkEvent);
        }
        else 
        {
          try 
          {
            Trace.println(14, "hyperlinkUpdate: setPage");
            pane.setPage(event.getURL());
          }
          catch (IOException ioe) 
          {
            if (Trace.isTracing(79))
            {
              Trace.printf(79, 
                         "hyperlinkUpdate: Unable to load recovery procedure HTML file %s\n", 
                         event.getURL());
            }
          }
        }
      }
    }
  }

  /**
   * Inner class for handling the ESCAPE notifications.
   * 
   */
  class EscapeListener implements ActionListener
  {
    public void actionPerformed(ActionEvent event)
    {
      dispatchEvent( new WindowEvent(RecGuruJFrame.this,
                                                WindowEvent.WINDOW_CLOSING) );
    }
  }

  /**
   * Inner class for handling focus events of the recovery steps editor pane.
   *   Special needed because we don't want to grab focus.
   * 
   * 
   */
  static class MyJEditorPane extends JEditorPane
  {
    private final RecGuruJFrame frame;
    MyJEditorPane(RecGuruJFrame rgjframe)
    {
      super();
      frame = rgjframe;
    }

    public boolean isManagingFocus()
    {
      return false;
    }
  }

  /**
   * Inner class for handling focus events of the details text pane.
   *   Special needed because we don't want to grab focus.
   * 
   * 
   */
  static class MyJTextPane extends JTextPane
  {
    private final RecGuruJFrame frame;
    MyJTextPane(RecGuruJFrame rgjframe)
    {
      super();
      frame = rgjframe;
    }

    public boolean isManagingFocus()
    {
      return false;
    }
  }

  /**
   * Inner class for handling key events.
   * 
   * 
   */
  static class MyKeyListener extends KeyAdapter 
  {
    private final RecGuruJFrame frame;

    /**
     * Constructor
     * 
     * @param rgjframe Recovery guru j frame.
     */
    MyKeyListener(RecGuruJFrame rgjframe)
    {
      super();
      frame = rgjframe;
    }

    /**
     * Handle pressing the ENTER key in the details and recovery steps text 
     * boxes.
     * 
     * @param ke Key event.
     */
    public void keyPressed(KeyEvent ke)
    {
      if (ke.getKeyCode() == KeyEvent.VK_ENTER)
      {
        frame.getRootPane().getDefaultButton().doClick();
      }
    }
    
  } // MyKeyListener

  /**
   * Inner class for handling focus events. 
   * 
   * 
   */
  static class MyFocusListener extends FocusAdapter 
  {
    private final RecGuruJFrame frame;

    /**
     * Constructor.
     * 
     * @param rgjframe Recover guru j frame.
     */
    MyFocusListener(RecGuruJFrame rgjframe)
    {
      super();
      frame = rgjframe;
    }
    
    /**
     * Focus has been gained.
     * 
     * @param fe Focus event.
     */
    public void focusGained(FocusEvent fe) 
    {
      if(fe.getComponent().equals(frame.m_DetailedInfoJTextPane)) 
      {
        frame.m_DetailedInfoJScrollPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(UIManager.getColor( "textText" ), 2),
                                                  null,
                                                  TitledBorder.LEFT,
                                                  TitledBorder.ABOVE_TOP,
                                                  new Font(frame.m_FontName, Font.BOLD, frame.m_FontSize)));
      } 
      else if(fe.getComponent().equals(frame.m_RecoveryTextJEditorPane)) 
      {
        frame.m_RecoveryTextJScrollPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(UIManager.getColor( "textText" ), 2),
                                                  null,
                                                  TitledBorder.LEFT,
                                                  TitledBorder.ABOVE_TOP,
                                                  new Font(frame.m_FontName, Font.BOLD, frame.m_FontSize)));
      } 
    }

    /**
     * Focus has been lost.
     * 
     * @param fe Focus event.
     */
    public void focusLost(FocusEvent fe)
    {
      if(fe.getComponent().equals(frame.m_DetailedInfoJTextPane)) 
      {
        frame.m_DetailedInfoJScrollPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray),
                                                  null,
                                                  TitledBorder.LEFT,
                                                  TitledBorder.ABOVE_TOP,
                                                  new Font(frame.m_FontName, Font.BOLD, frame.m_FontSize)));
      } 
      else if(fe.getComponent().equals(frame.m_RecoveryTextJEditorPane)) 
      {
        frame.m_RecoveryTextJScrollPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray),
                                                  null,
                                                  TitledBorder.LEFT,
                                                  TitledBorder.ABOVE_TOP,
                                                  new Font(frame.m_FontName, Font.BOLD, frame.m_FontSize)));
      } 
      else
      {
        if(fe.getComponent().equals(frame.m_RecheckJButton) || fe.getComponent().equals(frame.m_CloseJButton) || fe.getComponent().equals(frame.m_HelpJButton)) 
        {
          frame.getRootPane().setDefaultButton(frame.m_SaveAsJButton);
        }
      }
    }
    
  } // MyFocusListener

  /**
   * Inner class for handling the button actions.
   * 
   * 
   */
  class ButtonListener implements ActionListener 
  {

    /**
     * ActionPerformed.
     * 
     * @param event Action event.
     */
    public void actionPerformed(ActionEvent event) 
    {
      if (event.getActionCommand().equals(ACTION_CLOSE) )
      {
        destroyRecGuruJFrame();
      } 
      else if (event.getActionCommand().equals(ACTION_RECHECK)) 
      {
        buildSummaryList();
      } 
      else if (event.getActionCommand().equals(ACTION_SAVE_AS)) 
      {
        saveFile();
      } 
      else if (event.getActionCommand().equals(ACTION_HELP)) 
      {
        Trace.println(14, "Help button selected");
      }
      
    } // actionPerformed

  } // ButtonListener

  /**
   * Inner class for background task complete handling of the 
   * build summary list.
   * 
   * 
   */
  private class BuildSummaryListComplete implements BackgroundTaskComplete
  {
    /**
     * Handle background exceptions.
     * 
     * @param exception Exception thrown by the background task.
     */
    public void handleException(Exception exception)
    {
      if( null != m_BusyWindow )
      {
        m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
        m_BusyWindow = null;			
      }

      if( exception instanceof ManagementOperationFailedException )
      {
        ManagementOperationFailedException moe =
          ( ManagementOperationFailedException )exception;

        ExceptionHandler.showDialog( m_BusyWindowParent, 
        		                     moe, 
        		                     m_StorageArrayFacade );

        Trace.printf(14, 
                     "handleException: Background task error %s\n", 
                     SamResource.getErrorString( moe.getJALReturnCode()));
      }
      else
      {
        ExceptionHandler.showDialog(m_BusyWindowParent, 
        		                    exception,
                                    RecGuruResource.getString("BUILDING_SUMMARY_LIST_ERROR_MESSAGE"), 
                                    RecGuruResource.getString("BUILDING_SUMMARY_LIST_OP_MESG"),
                                    m_StorageArrayFacade);
      }
    }
    
    /**
     * Background work completed.
     * 
     */
    public void done()
    {
      if( null != m_BusyWindow )
      {
        m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
        m_BusyWindow = null;			
      }

      updateRecGuruJFrame();
    }
    
  } // BuildSummaryListComplete

  /**
   * Save dialog listener.
   * 
   * 
   */
  static class PMJSaveWindowListener extends WindowAdapter
  {
    private final RecGuruJFrame frame;

    PMJSaveWindowListener(RecGuruJFrame rgjframe )
    {
      super();
      frame = rgjframe;
    }

    /**
     * Save dialog window closed.
     * 
     * @param windowEvent Window event.
     */
    public void windowClosed( WindowEvent windowEvent )
    {
      boolean inUse = false;
      File selectedFile = null;
      File file = null;

      PMJFileChooser pmChooser = (PMJFileChooser) windowEvent.getWindow();
      if ( pmChooser.getResponse() == 14 )
      {
        if(null != frame.m_PreferenceStoreProvider.getPreferenceStore())
        {
          frame.m_PreferenceStoreProvider.getPreferenceStore().putApplicationPreference(RecGuruJFrame.class.getName()+"Save_DIR", frame.m_PMChooser.getDirectory());
        }
        
        frame.m_SelectedFile = frame.m_Chooser.getSelectedFile();
        
        if( frame.m_SelectedFile != null )
        {
          try
          {
            if ( frame.m_Chooser.getFileFilter() == frame.m_HtmlFilter )
            {
              frame.m_DefaultExtension=(RecGuruResource.getString("HTML_EXTENSION"));
            }
            else
            {
              frame.m_DefaultExtension="";
            }
            
            file = new File( SamUtilities.addExtensionIfNeeded( frame.m_Chooser.getSelectedFile().getAbsolutePath(),
                                                                frame.m_DefaultExtension ) );
            FileOutputStream out = new FileOutputStream(file);
            String Details = 
              frame.m_DetailedInfo.buildHTMLDetailedInfo() + 
              frame.m_RecoveryTextJEditorPane.getText();
            out.write(Details.getBytes());
            out.close();
          } 
          catch (java.io.IOException ioe)
          {
            MessageBox ioErrorBox =
              new MessageBox(frame.m_BusyWindowParent, 
                             RecGuruResource.getString("ERROR_WINDOW_TITLE"), 
                             SamResource.getGlobalString("ERROR_WRITING_FILE"),
                             2,
                             4,
                             10);
            ioErrorBox.setVisible(true);
          }
        }
      }
    }  
    
  } // PMJSaveWindowListener

} // RecGuruJFrame
