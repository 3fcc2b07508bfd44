package zaltevo.v0912api04.sam.recoveryguru;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.PreferenceStoreProvider;
import zaltevo.v0912api04.sam.RecoveryUtil;
import zaltevo.v0912api04.sam.SamResource;
import zaltevo.v0912api04.sam.jal.ControllerInfo;
import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.sam.jal.StorageArrayEvent;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.StorageArrayInfo;
import zaltevo.v0912api04.sam.jal.StorageArrayListener;
import zaltevo.v0912api04.sam.util.ExceptionHandler;
import zaltevo.v0912api04.sam.util.SamUtilities;
import zaltevo.v0912api04.shared.BackgroundTaskComplete;
import zaltevo.v0912api04.shared.BusyWindow;
import zaltevo.v0912api04.shared.ExtensionFileFilter;
import zaltevo.v0912api04.shared.MessageBox;
import zaltevo.v0912api04.shared.PMJFileChooser;
import zaltevo.v0912api04.shared.SamSourceProvider;
import zaltevo.v0912api04.symbol.FailureTypeEntry;
import zaltevo.v0912api04.symbol.RecoveryFailureType;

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

public class RecGuruJFrame extends JFrame
      implements ListSelectionListener, StorageArrayListener, SamSourceProvider
{

  private static final String ACTION_SAVE_AS = "Save As";
  private static final String ACTION_RECHECK = "Recheck";
  private static final String ACTION_CLOSE = "Close";
  private static final String ACTION_HELP = "Help";

  JList                    m_SummaryJList;
  Vector<FailureTypeEntry> m_FilteredFailureList = new Vector<FailureTypeEntry>();
  String                   m_FontName;
  int                      m_FontSize;

  // Busy window used for database read operations
  private BusyWindow m_BusyWindow = null;

  // Scroll panes to place the UI components
  private JScrollPane m_SummaryJScrollPane;
  private JScrollPane m_RecoveryTextJScrollPane = new JScrollPane();
  private JScrollPane m_DetailedInfoJScrollPane = new JScrollPane();

  // SAMCLIAPI interface to use
  StorageArrayFacade m_StorageArrayFacade;

  // Components used in this class.
  private MyJEditorPane m_RecoveryTextJEditorPane;
  private MyJTextPane   m_DetailedInfoJTextPane;
  private JPanel        m_ButtonJPanel;
  private JButton       m_SaveAsJButton;
  private JButton       m_RecheckJButton;
  private JButton       m_CloseJButton;
  private JButton       m_HelpJButton;

  // Event listeners
  private ButtonListener        m_ButtonListener    = new ButtonListener();
  private MyKeyListener         m_MyKeyListener     = new MyKeyListener(this);
  private MyFocusListener       m_MyFocusListener   = new MyFocusListener(this);

  // Parent for BusyWindow, replaced by this JFrame after the frame is created
  private JFrame                m_BusyWindowParent;

  // Class to handle styles for the detailed info
  private StyledDetailedInfo    m_DetailedInfo = new StyledDetailedInfo();

  // Has the RecGuruJFrame been built yet?
  private boolean               m_RecGuruJFrameBuilt = false;

  // the Help Broker object
  private HelpBroker            m_HelpBroker = null;

  private PreferenceStoreProvider m_PreferenceStoreProvider;
  private PMJFileChooser        m_PMChooser;
  private JFileChooser          m_Chooser;
  private File                  m_SelectedFile = null;
  private String                m_DefaultExtension;
  private ExtensionFileFilter    m_HtmlFilter;

  /**
   * Creates the Recovery Guru frame for the given storage array. The parent
   * must also be the preference store provider.
   */
  public RecGuruJFrame(JFrame theParent, StorageArrayFacade facade, HelpBroker helpBroker)
  {
    // Set the busy window parent now since buildDialog may not be called.
    m_BusyWindowParent = theParent;
    m_PreferenceStoreProvider = (PreferenceStoreProvider)theParent;
    m_StorageArrayFacade = facade;
    m_HelpBroker = helpBroker;

    // Set default frame size
    setSize(700, 550);

    // Listen to array events such as array name change
    m_StorageArrayFacade.addStorageArrayListener(this);

    // Add a window listener to handle the window closing.
    addWindowListener(new RecGuruJFrameClosure(this));
  }

  public void setVisible(boolean b)
  //-----------------------------------------------------------------------------------------------
  {
    if (b)
    {
      buildSummaryList();
    }
    else
    {
      super.setVisible(b);
    }
  }

  /**
   * Builds a new FilteredFailureList by reading all the failures on this array.
   * If failure do not exist an informational message is displayed.
   */
  public void buildSummaryList()
  //-----------------------------------------------------------------------------------------------
  {
     // if this method is invoked while the busy window is busy just return
     if (m_BusyWindow != null)
     {
       Trace.println(14,"buildSummaryList: Exiting because a refresh is already in progress");
       return;
     }

     // Build and display the busy window
     m_BusyWindow = new BusyWindow(m_BusyWindowParent);
     m_BusyWindow.setVisible(true);

     // read the failure list from the array on a background thread
     new RecGuruJFrameClosure2(this, new BuildSummaryListComplete()).start();
  }

  /**
   * This method cleans up this class and causes a windowCloseEvent.
   */
  public void destroyRecGuruJFrame()
  //-----------------------------------------------------------------------------------------------
  {
    dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
  }

  /**
   * This method is part of the ListSelectionListener interface that is called
   * when the user selects another entry from the summary list. The method updates
   * the following: the recovery procedure fields and the details area.
   */
  public void valueChanged(ListSelectionEvent e)
  //-----------------------------------------------------------------------------------------------
  {
    Cursor previousCursor;

    // Save the current cursor
    previousCursor = getCursor();

    // Process the list selection event once when the user is not adjusting the list
    if (e.getValueIsAdjusting() == false)
    {
      // Show an hour glass
      setCursor(new Cursor(Cursor.WAIT_CURSOR));

      // get the source of the event
      JList theList = (JList)e.getSource();

      // reselect the current selection
      if (theList.getSelectedIndex() != -1)
          theList.setSelectedIndex(theList.getSelectedIndex());

      // get the selected item
      FailureTypeEntry selectedItem = (FailureTypeEntry)theList.getSelectedValue();

      if (selectedItem != null)
      {
        RecoveryFailureType recFailureType = selectedItem.getRecFailureType();

        // build the detailed info
        m_DetailedInfo.buildInfo(selectedItem, m_StorageArrayFacade);
        m_DetailedInfoJTextPane.setDocument(m_DetailedInfo.getStyleDocument());

        // Initial display should be from the beginning
        m_DetailedInfoJTextPane.setCaretPosition(0);

        // Build the HTML file name
        String htmlFile = RecoveryUtil.failureTypeToString(recFailureType.getValue());
        htmlFile = RecGuruResource.getString(htmlFile+"_HTML");

        // Get the recovery procedure for the new selected index
        URL  currURL = this.getClass().getResource(htmlFile);
        try
        {
          m_RecoveryTextJEditorPane.setPage(currURL);
        }
        catch (IOException ex)
        {
          // The html page was not found.
          if (Trace.isTracing(79)) {
             Trace.printf( 79, "Unable to find the recovery procedure HTML file %s\n", htmlFile);
          }
       }
      }
      // Restore the cursor to the default
      setCursor(previousCursor);
    }
  }

  // this method is part of the StorageArrayListener interface
  public void notify(StorageArrayEvent sae)
  //-----------------------------------------------------------------------------------------------
  {
    // Listen for array name changes
    if (0 == sae.getEventType())
    {
      // The multicast thread sends this event,
      // in the AWT thread update the window title.
      SwingUtilities.invokeLater(
         new Runnable()
         {
            public void run()
            {
               // Update the window title
               updateWindowTitle(m_StorageArrayFacade.getStorageArrayInfo());
            }
         }
      );
    }
  }

  /**
   * Updates the content of the FailureGuru frame after the new failure list has been read.
   * If the failure list is empty a message dialog reporting this fact is displayed.
   */
  private void updateRecGuruJFrame()
  //-----------------------------------------------------------------------------------------------
  {
    Object[] arrayNames = new Object[1];
    MessageBox  noDamageMessageBox = null;

    // if the failure list is empty just report that no damages were detected.
    if (m_FilteredFailureList.isEmpty())
    {
      arrayNames[0] = m_StorageArrayFacade.getStorageArrayInfo().getUserAssignedLabel();

      if(((String)arrayNames[0]).length() < 1)
      {
        arrayNames[0] = RecGuruResource.getString("UNKNOWN_ARRAY_NAME");
      }

      if (!m_RecGuruJFrameBuilt)
      {
        // Display a informational message when no failure are detected on a properly functional array
        noDamageMessageBox = new MessageBox(m_BusyWindowParent,
                                                         RecGuruResource.getString("ERROR_WINDOW_TITLE"),
                                                         RecGuruResource.getString("NO_FAILURES_DETECTED"),
                                                         SamResource.getGlobalIcon("ICON_STORAGE_ARRAY"),
                                                         4, 10);
        noDamageMessageBox.setVisible(true);
      }
      else
      {
        // Display a informational message when the recover guru has made all the
        // recovery changes needed
        noDamageMessageBox = new MessageBox(this,
                                            RecGuruResource.getString("ERROR_WINDOW_TITLE"),
                                            RecGuruResource.getString("ALL_PROBLEMS_RESOLVED"),
                                            SamResource.getGlobalIcon("ICON_STORAGE_ARRAY"),
                                            4, 10);
        noDamageMessageBox.addWindowListener(new RecGuruJFrameClosure4(this));

        // Show the message box
        noDamageMessageBox.setVisible(true);
      }
    }
    else // list was not empty at start of swing thread
    {
      if (m_RecGuruJFrameBuilt)
      {
        // Just set the new list into the JList
        m_SummaryJList.setListData(m_FilteredFailureList);
      }
      else
      {
        // build and set visible this JFrame
        // set the name of the array into the RecoveryGuru dialog title.
        buildDialog();
        super.setVisible(true);
      }

      // By default the first item in the JList is highlighted
      m_SummaryJList.setSelectedIndex(0);

      // first time in move focus to the DetailedInfo area (make sure its not disabled)
      m_DetailedInfoJTextPane.requestFocus();

      // always make sure the SaveAs button is the default
      getRootPane().setDefaultButton(m_SaveAsJButton);

      repaint();
    }
  }

  /**
   * Creates and places the Swing components on the RecoveryGuru frame.
   * This method must be executed on the Swing thread.
   */
  private void buildDialog()
  //-----------------------------------------------------------------------------------------------
  {
    Object[] arrayNames = new Object[1];

    getContentPane().setLayout(new BorderLayout());
    // Set the frame icon
    JFrame recGuruJFrame = this;
    Icon icon = SamResource.getGlobalIcon("ICON_RECOVERY_GURU_OPTIMAL");
    {
      if (icon != null)
      {
         ImageIcon imageIcon = (ImageIcon)icon;
         recGuruJFrame.setIconImage(imageIcon.getImage());  // this sets the frame icon
      }
    }

    arrayNames[0] = m_StorageArrayFacade.getStorageArrayInfo().getUserAssignedLabel();

    if(((String)arrayNames[0]).length() < 1)
    {
      arrayNames[0] = RecGuruResource.getString("UNKNOWN_ARRAY_NAME");
    }

    setTitle(MessageFormat.format(RecGuruResource.getString("WINDOW_TITLE"), arrayNames));
    if (m_HelpBroker != null)
       m_HelpBroker.enableHelpKey(getRootPane(), "recovery_guru", null);

    // Create the button panel
    m_ButtonJPanel = new JPanel();

    // Create a FlowLayout that is centered and has 25 horizontal gap and 15 vertical gap.
    m_ButtonJPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 25, 15));
    getContentPane().add(BorderLayout.SOUTH, m_ButtonJPanel);

    //  Create the "Save As" button
    m_SaveAsJButton = new javax.swing.JButton();
    m_SaveAsJButton.setText(SamResource.getGlobalString("SAVE_AS"));
    m_SaveAsJButton.setMnemonic(SamResource.getGlobalChar("SAVE_AS_MNEMONIC"));
    m_SaveAsJButton.setActionCommand(ACTION_SAVE_AS);
    m_ButtonJPanel.add(m_SaveAsJButton);

    //  Create the "Recheck" button
    m_RecheckJButton = new javax.swing.JButton();
    m_RecheckJButton.setText(RecGuruResource.getString("RECHECK"));
    m_RecheckJButton.setMnemonic(RecGuruResource.getChar("RECHECK_MNEMONIC"));
    m_RecheckJButton.setActionCommand(ACTION_RECHECK);
    m_ButtonJPanel.add(m_RecheckJButton);

    //  Create the "Close" button
    m_CloseJButton = new javax.swing.JButton();
    m_CloseJButton.setText(SamResource.getGlobalString("CLOSE"));
    m_CloseJButton.setMnemonic(SamResource.getGlobalChar("CLOSE_MNEMONIC"));
    m_CloseJButton.setActionCommand(ACTION_CLOSE);
    m_ButtonJPanel.add(m_CloseJButton);

    //  Create the Help button
    m_HelpJButton = new JButton();
    m_HelpJButton.setText(SamResource.getGlobalString("HELP"));
    m_HelpJButton.setMnemonic(SamResource.getGlobalChar("HELP_MNEMONIC"));
    m_HelpJButton.setActionCommand(ACTION_HELP);
    m_ButtonJPanel.add(m_HelpJButton);
    if (m_HelpBroker != null)
      m_HelpBroker.enableHelpOnButton(m_HelpJButton,"recovery_guru",null);
    CSH.setHelpIDString(m_HelpJButton, "recovery_guru");

    // Summary List
    m_SummaryJList = new javax.swing.JList<FailureTypeEntry>(m_FilteredFailureList);
    m_SummaryJList.setCellRenderer(new SummaryListCellRenderer());
    m_SummaryJList.addListSelectionListener(this);
    m_SummaryJList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    m_SummaryJScrollPane = new JScrollPane(m_SummaryJList);

    // After building the list get the font and size to use on the borders
    m_FontName = m_SummaryJList.getFont().getName();
    m_FontSize = m_SummaryJList.getFont().getSize();

    JLabel summaryJLabel = new JLabel(RecGuruResource.getString("SUMMARY"));
    summaryJLabel.setFont(new Font(m_FontName, Font.BOLD, m_FontSize));
    summaryJLabel.setDisplayedMnemonic(RecGuruResource.getChar("SUMMARY_MNEMONIC"));
    summaryJLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 6, 0));
    summaryJLabel.setLabelFor(m_SummaryJList);

    // set the title and border for the summary scroll pane
    m_SummaryJScrollPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray), null,
                                TitledBorder.ABOVE_TOP, TitledBorder.LEFT, new Font(m_FontName, Font.BOLD, m_FontSize)));

    // Build the panel
    JPanel summaryJPanel = new JPanel(new BorderLayout());
    summaryJPanel.setBorder(BorderFactory.createEmptyBorder(0, 12, 12, 12));
    summaryJPanel.add(summaryJLabel, BorderLayout.NORTH);
    summaryJPanel.add(m_SummaryJScrollPane);

    // Details Text Pane
    m_DetailedInfoJTextPane = new MyJTextPane(this);
    m_DetailedInfoJTextPane.setEditable(false);

    m_DetailedInfoJScrollPane = new JScrollPane(m_DetailedInfoJTextPane);

    // set the title and border for the details scroll pane
    m_DetailedInfoJScrollPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray), null,
                                        TitledBorder.ABOVE_TOP, TitledBorder.LEFT, new Font(m_FontName, Font.BOLD, m_FontSize)));

    JLabel detailsJLabel = new JLabel(RecGuruResource.getString("DETAILS"));
    detailsJLabel.setDisplayedMnemonic(RecGuruResource.getChar("DETAILS_MNEMONIC"));
    detailsJLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 6, 0));
    detailsJLabel.setFont(new Font(m_FontName, Font.BOLD, m_FontSize));
    detailsJLabel.setLabelFor(m_DetailedInfoJTextPane);

    // Build the panel
    JPanel detailedInfoJPanel = new JPanel(new BorderLayout());
    detailedInfoJPanel.setBorder(BorderFactory.createEmptyBorder(0, 12, 12, 12));
    detailedInfoJPanel.add(detailsJLabel, BorderLayout.NORTH);
    detailedInfoJPanel.add(m_DetailedInfoJScrollPane);

    // Recovery Procedure Text Pane
    m_RecoveryTextJEditorPane = new MyJEditorPane(this);
    m_RecoveryTextJEditorPane.setEditable(false);
    m_RecoveryTextJEditorPane.addHyperlinkListener(new MyHyperlinkListener());

    m_RecoveryTextJScrollPane = new JScrollPane(m_RecoveryTextJEditorPane);

    // set the title and border for the recovery procedure scroll pane
    m_RecoveryTextJScrollPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray), null,
                                TitledBorder.ABOVE_TOP, TitledBorder.LEFT,new Font(m_FontName, Font.BOLD, m_FontSize)));

    JLabel recProcedureJLabel = new JLabel(RecGuruResource.getString("RECOVERY_PROCEDURE"));
    recProcedureJLabel.setDisplayedMnemonic(RecGuruResource.getChar("RECOVERY_PROCEDURE_MNEMONIC"));
    recProcedureJLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 6, 0));
    recProcedureJLabel.setFont(new Font(m_FontName, Font.BOLD, m_FontSize));
    recProcedureJLabel.setLabelFor(m_RecoveryTextJEditorPane);

    JPanel recoveryTextPanel = new JPanel(new BorderLayout());
    recoveryTextPanel.setBorder(BorderFactory.createEmptyBorder(0, 12, 12, 12));
    recoveryTextPanel.add(recProcedureJLabel, BorderLayout.NORTH);
    recoveryTextPanel.add(m_RecoveryTextJScrollPane);

    // create the upper split pane
    JSplitPane upperSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
                                               summaryJPanel,
                                               detailedInfoJPanel);
    upperSplitPane.setDividerLocation(295);

    // create the main split pane
    JSplitPane mainSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
                                              upperSplitPane,
                                              recoveryTextPanel);
    mainSplitPane.setBorder(BorderFactory.createLineBorder(Color.gray));
    mainSplitPane.setDividerLocation(165);

    // place the split pane into the main frame
    getContentPane().add(BorderLayout.CENTER, mainSplitPane);

    // Menu listeners components
    m_CloseJButton.addFocusListener(m_MyFocusListener);
    m_RecheckJButton.addFocusListener(m_MyFocusListener);
    m_HelpJButton.addFocusListener(m_MyFocusListener);

    // Menu action listeners
    m_SaveAsJButton.addActionListener(m_ButtonListener);
    m_CloseJButton.addActionListener(m_ButtonListener);
    m_RecheckJButton.addActionListener(m_ButtonListener);
    m_HelpJButton.addActionListener(m_ButtonListener);

    // Key listeners components
    m_RecoveryTextJEditorPane.addKeyListener(m_MyKeyListener);
    m_DetailedInfoJTextPane.addKeyListener(m_MyKeyListener);

    // Focus Listeners
    m_RecoveryTextJEditorPane.addFocusListener(m_MyFocusListener);
    m_DetailedInfoJTextPane.addFocusListener(m_MyFocusListener);

    // set the tab focus order
    m_SummaryJList.setNextFocusableComponent(m_DetailedInfoJTextPane);
    m_DetailedInfoJTextPane.setNextFocusableComponent(m_RecoveryTextJEditorPane);
    m_RecoveryTextJEditorPane.setNextFocusableComponent(m_SaveAsJButton);
    m_HelpJButton.setNextFocusableComponent(m_SummaryJList);

    // add the escape key listener to dispose of the dialog
    getRootPane().registerKeyboardAction(this.new EscapeListener(),
                                               KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,0,false),
                                               JComponent.WHEN_IN_FOCUSED_WINDOW);

    m_RecGuruJFrameBuilt = true;
    m_BusyWindowParent = this;
  }

  /**
   * This method builds a new failure list (m_FilteredFailureList) from
   * the argument failure list and checks for a memory parity error.
   * Failure types 1 and 2 are each displayed only once in the list.
   *
   *
   * @param failureList a failure list that is filtered.
   *
   */
  final void buildFilteredList(FailureTypeEntry[] failureList)
  {
    boolean missingCardDisplayed = false;
    boolean standbyControllerDisplayed = false;


    // clear the filtered list
    m_FilteredFailureList.removeAllElements();

    // get the parity error if the controller has to be replaced and
    // insert at top of the list
    checkMemoryParityError();

    // fill the filtered list from the failure list of the array
    for (int failureIndex = 0; failureIndex < failureList.length; failureIndex++)
    {
      int failureType = failureList[failureIndex].getRecFailureType().getValue();

      if(failureType == 1)
      {
        if(missingCardDisplayed)
          continue;
        else
          missingCardDisplayed = true;
      }
      else if (failureType == 2)
      {
        if(standbyControllerDisplayed)
          continue;
        else
          standbyControllerDisplayed = true;

      }
      m_FilteredFailureList.addElement(failureList[failureIndex]);
    }
  }

  /**
   * This method checks for a parity error on the contents in the controllers
   * memory. If a parity error is detected a parity error failure type is
   * inserted at the top of the filtered list.
   */
  private void checkMemoryParityError()
  //-----------------------------------------------------------------------------------------------
  {
    // check the parity error
    FailureTypeEntry parityError = new FailureTypeEntry();
    ControllerInfo[] controllerInfoArray;

    controllerInfoArray = m_StorageArrayFacade.getStorageArrayInfo().getControllerInfos();

    for (int controllerIndex = 0; controllerIndex < controllerInfoArray.length; controllerIndex++)
    {
       if (controllerInfoArray[controllerIndex].getStatus().getValue() == 1)
       {
          try
          {
             m_StorageArrayFacade.pingController(controllerInfoArray[controllerIndex]);
          }
          catch (ManagementOperationFailedException e)
          {
             // determine if the exception was format is bad - that means a parity error
             if (e.getJALReturnCode().getValue() ==  31)
             {
                 parityError.setRecFailureType(new RecoveryFailureType(11));
                 parityError.setMemParityError(controllerInfoArray[controllerIndex].getControllerRef());
                 m_FilteredFailureList.insertElementAt(parityError,0);
             }
             else
             {
                 if (Trace.isTracing(79)) {
                    Trace.printf( 79, "pingController exception %x detected on controller %s\n",
                                  new Integer(e.getJALReturnCode().getValue()),
                                  controllerInfoArray[controllerIndex].getSerialNumber());
                 }
             }
          }
       }
    }
  }

  /**
   * This method responds to the pressing of the Save As button.
   */
  private void saveFile()
  {
    m_DefaultExtension = RecGuruResource.getString("HTML_EXTENSION");

    String filterDescription = RecGuruResource.getString("FILTER_DESCRIPTION");

    m_HtmlFilter = new ExtensionFileFilter(m_DefaultExtension, filterDescription);

    File defDir = (File) m_PreferenceStoreProvider.getPreferenceStore().getApplicationPreference("zaltevo.v0912api04.sam.recoveryguru.RecGuruJFrameSave_DIR");
    m_PMChooser = new PMJFileChooser(this, new PMJSaveWindowListener(this), defDir, 28);
    m_Chooser = m_PMChooser.getPMJFileChooser();
    m_PMChooser.setTitle(RecGuruResource.getString("SAVE_DIALOG_TITLE"));

    // Connect up the m_<filename>Filter
    m_Chooser.addChoosableFileFilter(m_HtmlFilter);


    // Make the default selection the
    // html filter
    m_Chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
    m_Chooser.setFileFilter(m_HtmlFilter);

    m_PMChooser.setVisible(true);

  }

  /**
   * Update the title of the RecoveryGuru JFrame with the new name of the storage array.
   *
   * @param aStorageArrayInfo - _The storage array information object containing the new
   *                               name of the storage array.
   */
  private void updateWindowTitle( StorageArrayInfo aStorageArrayInfo)
  //-----------------------------------------------------------------------------------------------
  {
     // Update the frame title
     Object[] arrayNames = new Object[1];

     arrayNames[0] = aStorageArrayInfo.getUserAssignedLabel();
     if (((String)arrayNames[0]).length() < 1)
     {
        arrayNames[0] = RecGuruResource.getString("UNKNOWN_ARRAY_NAME");
     }
     setTitle(MessageFormat.format(RecGuruResource.getString("WINDOW_TITLE"), arrayNames));
  }

  /**
   * Returns the name of the storage array. The name is obtained from the StorageArrayFacade.
   *
   * @return  the name of the storage array
   */
  public String getStorageArrayName()
  //-----------------------------------------------------------------------------------------------
  {
     return m_StorageArrayFacade.getStorageArrayInfo().getUserAssignedLabel();
  }

  /**
   * The HyperLinkListener
   */
  class MyHyperlinkListener implements HyperlinkListener
  {

    /**
     * called when a hypertext link is updated. This handles
     * clicking on internal links that are not otherwise handled.
     */
    public void hyperlinkUpdate(HyperlinkEvent e) {
      if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {

        JEditorPane pane = (JEditorPane) e.getSource();

        if (e instanceof HTMLFrameHyperlinkEvent) {

          HTMLFrameHyperlinkEvent  evt = (HTMLFrameHyperlinkEvent)e;
          HTMLDocument doc = (HTMLDocument)pane.getDocument();
          doc.processHTMLFrameHyperlinkEvent(evt);
        } else {

          try {
             Trace.println( 14, "hyperlinkUpdate: setPage");
             pane.setPage(e.getURL());
          }
          catch (IOException ex) {
            // The html page was not found.
            if (Trace.isTracing(79)) {
              Trace.printf( 79, "hyperlinkUpdate: Unable to load recovery procedure HTML file %s\n", e.getURL());
            }
          }
        }
      }
    }
  }

  /**
   * Listen for escape key
   */
  class EscapeListener implements ActionListener
  {

    public void actionPerformed(ActionEvent e)
    {
      dispatchEvent(new WindowEvent(RecGuruJFrame.this, WindowEvent.WINDOW_CLOSING));
    }

  }

  /**
   * This is a subclass of JTextPane that overrides the isManagingFocus
   * method to prevent java's normal focus management from happening.
   */
  static class MyJTextPane extends JTextPane
  {
     private final RecGuruJFrame frame;

     MyJTextPane(RecGuruJFrame _frame) {
        super();
        frame = _frame;
     }

     public boolean isManagingFocus()
     //-----------------------------------------------------------------------------------------------
     {
        return false;
     }

  }

  /**
   * This is a subclass of JEditorPane that overrides the isManagingFocus
   * method to prevent java's normal focus management from happening.
   */
  static class MyJEditorPane extends JEditorPane
  {

     private final RecGuruJFrame frame;

     MyJEditorPane(RecGuruJFrame _frame) {
        super();
        frame = _frame;
     }

     public boolean isManagingFocus()
     //-----------------------------------------------------------------------------------------------
     {
        return false;
     }

  }

  /**
   *  This class handles any of the keyPressed events on the JFrame.
   */
  static class MyKeyListener extends KeyAdapter
  {
     private final RecGuruJFrame frame;

     MyKeyListener(RecGuruJFrame _frame) {
        super();
        frame = _frame;
     }

     public void keyPressed(KeyEvent evt)
     //-----------------------------------------------------------------------------------------------
     {
        int keyCode = evt.getKeyCode();

        // check the keys we handle
        if (keyCode == KeyEvent.VK_ENTER)
            // get the default button
            frame.getRootPane().getDefaultButton().doClick();

     } // end of keypressed
  }

  /**
   * This class handles JFrame focus gained and lost events
   */
  static class MyFocusListener extends FocusAdapter
  //---------------------------------------------------------------------------------------------
  {
    private final RecGuruJFrame frame;

    MyFocusListener(RecGuruJFrame _frame) {
       super();
       frame = _frame;
    }

     public void focusGained(FocusEvent e)
     {
        //---------------------------------------------------------------------------------------
        // try to get the component that raised the focus event we need to handle
        // these two events.
        if (e.getComponent().equals(frame.m_DetailedInfoJTextPane))
        {
           frame.m_DetailedInfoJScrollPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(UIManager.getColor("textText"), 2), null,
                                                TitledBorder.ABOVE_TOP, TitledBorder.LEFT, new Font(frame.m_FontName, Font.BOLD, frame.m_FontSize)));

        }
        else if(e.getComponent().equals(frame.m_RecoveryTextJEditorPane))
        {
           frame.m_RecoveryTextJScrollPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(UIManager.getColor("textText"), 2), null,
                                                    TitledBorder.ABOVE_TOP, TitledBorder.LEFT,new Font(frame.m_FontName, Font.BOLD, frame.m_FontSize)));
        }

     } // end of focus gained

     public void focusLost(FocusEvent e)
     {
          if (e.getComponent().equals(frame.m_DetailedInfoJTextPane))
          {
             frame.m_DetailedInfoJScrollPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray), null,
                                                  TitledBorder.ABOVE_TOP, TitledBorder.LEFT, new Font(frame.m_FontName, Font.BOLD, frame.m_FontSize)));
          }
          else if(e.getComponent().equals(frame.m_RecoveryTextJEditorPane))
          {
             frame.m_RecoveryTextJScrollPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray), null,
                                                      TitledBorder.ABOVE_TOP, TitledBorder.LEFT, new Font(frame.m_FontName, Font.BOLD, frame.m_FontSize)));
          }
          else if (e.getComponent().equals(frame.m_RecheckJButton) ||
                   e.getComponent().equals(frame.m_CloseJButton)    ||
                   e.getComponent().equals(frame.m_HelpJButton))
          {
              // lost focus from these buttons, always reset the Save to be the default
              frame.getRootPane().setDefaultButton(frame.m_SaveAsJButton);
          }

     } // end of focus lost
  }

  /**
   * This class is used to implement the <code>ActionListener</code> interface
   * for all the buttons.
   */
  class ButtonListener implements ActionListener
  {
    // all the events from the buttons are handled in this
    // method. It checks for the type of the event and executes
    // the commands.
    public void actionPerformed(ActionEvent evt)
    {
      // close the frameguru programmtically
      if (evt.getActionCommand().equals(ACTION_CLOSE))
      {
        destroyRecGuruJFrame();
      }
      else if (evt.getActionCommand().equals(ACTION_RECHECK))
      {
        buildSummaryList();
      }
      else if (evt.getActionCommand().equals(ACTION_SAVE_AS))
      {
        saveFile();
      }
      else if (evt.getActionCommand().equals(ACTION_HELP))
      {
        Trace.println(14,"Help button selected");
      }

    }
  }

  private class BuildSummaryListComplete implements BackgroundTaskComplete
  {
    public void handleException(Exception theException)
    //-----------------------------------------------------------------------------------------------
    {
      // Close the busy window
      if (m_BusyWindow != null)
      {
        m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
        m_BusyWindow = null;
      }

      // SAMCLI exception occurred
      if (theException instanceof ManagementOperationFailedException)
      {
         ManagementOperationFailedException exception = (ManagementOperationFailedException)theException;
         ExceptionHandler.showDialog(m_BusyWindowParent,
                                     exception,
                                     m_StorageArrayFacade);
         Trace.printf(14,
                      "handleException: Background task error %s\n",
                      SamResource.getErrorString(exception.getJALReturnCode()));
      }
      else
      {
         // background thread exception
         ExceptionHandler.showDialog(m_BusyWindowParent,
                                     theException,
                                     RecGuruResource.getString("BUILDING_SUMMARY_LIST_ERROR_MESSAGE"),
                                     RecGuruResource.getString("BUILDING_SUMMARY_LIST_OP_MESG"),
                                     m_StorageArrayFacade);
      }

    }

    public void done()
    //-----------------------------------------------------------------------------------------------
    {
      // close the busy window
      if (m_BusyWindow != null)
      {
        m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow,WindowEvent.WINDOW_CLOSING));
        m_BusyWindow = null;
      }
      updateRecGuruJFrame();
    }
  }

  static class PMJSaveWindowListener extends WindowAdapter {

     private final RecGuruJFrame frame;

     PMJSaveWindowListener(final RecGuruJFrame _frame) {
        frame = _frame;
     }

     public void windowClosed(WindowEvent e)
     //-----------------------------------------------------------------------------------------------
     {

        PMJFileChooser fc = (PMJFileChooser)e.getWindow();
        String    fileName = null;
        String      answer = null;
        int response = fc.getResponse();

        if (response == 14)
        {
           // Save the selected directory
           if (frame.m_PreferenceStoreProvider.getPreferenceStore() != null)
           {
              frame.m_PreferenceStoreProvider.getPreferenceStore().putApplicationPreference("zaltevo.v0912api04.sam.recoveryguru.RecGuruJFrameSave_DIR",
                                                                          frame.m_PMChooser.getDirectory());
           }

           frame.m_SelectedFile = frame.m_Chooser.getSelectedFile();
           if (frame.m_SelectedFile != null)
           {
              try
              {

                 // Get the default Extension
                 if (frame.m_Chooser.getFileFilter() == frame.m_HtmlFilter)
                    frame.m_DefaultExtension = RecGuruResource.getString("HTML_EXTENSION");
                 else
                    frame.m_DefaultExtension = "";

                 // append the extension if needed
                 fileName = SamUtilities.addExtensionIfNeeded(frame.m_Chooser.getSelectedFile().getAbsolutePath(),
                                                              frame.m_DefaultExtension);
                 File oldFile = new File(fileName);

                 // Write and close
                 FileOutputStream fos = new FileOutputStream(oldFile);
                 answer = new StringBuffer().append(frame.m_DetailedInfo.buildHTMLDetailedInfo()).
                                             append(frame.m_RecoveryTextJEditorPane.getText()).toString();
                 fos.write(answer.getBytes());
                 fos.close();
              }
              catch (IOException ex)
              {
                 new MessageBox(frame.m_BusyWindowParent, RecGuruResource.getString("ERROR_WINDOW_TITLE"),
                                SamResource.getGlobalString("ERROR_WRITING_FILE"), 2,
                                4, 10).setVisible(true);
              }
           }
        }
     }
  }
}
