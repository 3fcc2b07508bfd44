package zaltevo.v1153api1.sam.recoveryguru;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.FanInfo;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.PowerSupplyInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayEvent;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayListener;
import zaltevo.v1153api1.sam.jal.SupportCRUInfo;
import zaltevo.v1153api1.sam.jal.ThermalSensorInfo;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.sam.util.ExceptionHandler;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.volume.mirror.MirrorUtils;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;
import zaltevo.v1153api1.shared.BusyWindow;
import zaltevo.v1153api1.shared.EditorPaneForHTMLWithButtons;
import zaltevo.v1153api1.shared.ExtensionFileFilter;
import zaltevo.v1153api1.shared.LocaleUtilities;
import zaltevo.v1153api1.shared.PMJFileChooser;
import zaltevo.v1153api1.shared.SamSourceProvider;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessageContentPanel;
import zaltevo.v1153api1.shared.wizard.MessageDialog;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.symbol.ComponentRef;
import zaltevo.v1153api1.symbol.ComponentType;
import zaltevo.v1153api1.symbol.ControllerStatus;
import zaltevo.v1153api1.symbol.FailureTypeEntry;
import zaltevo.v1153api1.symbol.RecoveryFailureType;
import zaltevo.v1153api1.symbol.UnicodeTranslator;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Window;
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
import java.util.Locale;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;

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
 * Provides the user interface for the Recovery Guru. <br>
 * Allows the user to choose a failure vector to get the state capture for that
 * failure in addition to the recovery procedure to resolve the failure. <br>
 * Root component for the Recovery Guru implementation.
 */
public class RecGuruJFrame extends JFrame implements ListSelectionListener,
    StorageArrayListener, SamSourceProvider {

  // help ids for recovery guru content specific help
  private static final String HELP_REC_GURU_RECOVER_FROM_PROBLEMS =
      "GUID-E93E8A59-43D3-4F1D-9E79-C5A5F75955CE"; //$NON-NLS-1$

  // action commands
  private static final String ACTION_SAVE_AS = "Save As"; //$NON-NLS-1$

  private static final String ACTION_CLEAR = "Clear"; //$NON-NLS-1$

  private static final String ACTION_RECHECK = "Recheck"; //$NON-NLS-1$

  private static final String ACTION_CLOSE = "Close"; //$NON-NLS-1$

  private static final String ACTION_HELP = "Help"; //$NON-NLS-1$

  // html field used for saving to a file
  private static final String BODY_TAG = "<body>"; //$NON-NLS-1$

  private static final String H1_TAG = "<h1>"; //$NON-NLS-1$

  private static final String END_H1_TAG = "</h1>"; //$NON-NLS-1$

  private static final int NO_TAG_FOUND = -1;

  private final static int UNKNOWN = -1;

  private static TraceComponent RECGURU = Trace.getComponent(14);

  // slot values identifying the RIGHT and the LEFT Support CRU
  protected static final int ENTRY_FOR_RIGHT_SUPPORT_CRU = 21;
  protected static final int ENTRY_FOR_LEFT_SUPPORT_CRU = 20;

  Vector m_FilteredFailureList = new Vector();

  JList m_SummaryJList;

  String m_FontName;

  int m_FontSize;

  private BusyWindow m_BusyWindow = null;

  private JScrollPane m_SummaryJScrollPane;

  private JLabel m_DetailsLabel;

  private JScrollPane m_RecoveryTextJScrollPane = new JScrollPane();

  private JScrollPane m_DetailedInfoJScrollPane = new JScrollPane();

  StorageArrayFacade m_StorageArrayFacade;

  private RecoveryGuruEditorPane m_RecoveryTextJEditorPane;

  private EditorPaneForHTMLWithButtons m_DetailedInfoJTextPane;

  private JPanel m_ButtonJPanel;

  private JButton m_SaveAsJButton;

  private JButton m_ClearJButton;

  private JButton m_RecheckJButton;

  private JButton m_CloseJButton;

  private JButton m_HelpJButton;

  private ButtonListener m_ButtonListener = new ButtonListener();

  private MyKeyListener m_MyKeyListener = new MyKeyListener();

  private MyFocusListener m_MyFocusListener = new MyFocusListener();

  private StyledDetailedInfo m_DetailedInfo = new StyledDetailedInfo();

  private Window m_BusyWindowParent;

  private boolean m_RecGuruJFrameBuilt = false;

  private HelpBroker m_HelpBroker = null;

  private PMJFileChooser m_PMChooser;

  private JFileChooser m_Chooser;

  private File m_SelectedFile = null;

  private String m_DefaultExtension;

  private ExtensionFileFilter m_HtmlFilter;

  private boolean m_IsSimplicity = false;

  private Map m_LockDownInfo;

  private boolean m_FailedLeftSupportCRUFound = false;
  private boolean m_FailedRightSupportCRUFound = false;
  private boolean m_RemovedLeftSupportCRUFound = false;
  private boolean m_RemovedRightSupportCRUFound = false;
  private Vector m_FailedLeftSupportCRUs = new Vector();
  private Vector m_FailedRightSupportCRUs = new Vector();
  private Vector m_RemovedLeftSupportCRUs = new Vector();
  private Vector m_RemovedRightSupportCRUs = new Vector();

  /**
   * Create a new Recovery Guru instance
   * 
   * @param parent -
   *          the parent window
   * @param storageArrayFacade -
   *          the storage array facade to use
   * @param helpBroker -
   *          the JH help broker to use
   */
  public RecGuruJFrame(Window parent, StorageArrayFacade storageArrayFacade,
      HelpBroker helpBroker) {
    m_BusyWindowParent = parent;
    m_StorageArrayFacade = storageArrayFacade;
    m_HelpBroker = helpBroker;

    checkForSimplicity();
    setSize(730, 550);

    m_StorageArrayFacade.addStorageArrayListener(this);

    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent event) {
        Object object = event.getSource();
        if (object == RecGuruJFrame.this) {
          m_StorageArrayFacade.removeStorageArrayListener(RecGuruJFrame.this);
          RecGuruJFrame.this.setVisible(false);
          RecGuruJFrame.this.dispose();
        }
      }
    });
  }

  /**
   * Check to see if the current array is simplicity
   */
  private void checkForSimplicity() {
    ControllerInfo[] controllerInfos = null;
    String[] boardIds = Resource.getString("SIMPLICITY_BOARD_IDS").split(",");

    if (m_StorageArrayFacade.isLockedDown()) {

      new BackgroundTaskAdapter(m_BusyWindowParent, m_StorageArrayFacade) {

        String mi_BoardType;

        public void performOp() throws Exception {
          m_LockDownInfo = m_StorageArrayFacade.getLockdownInfo();
        }

        public void success() {
          if (null != m_LockDownInfo && !m_LockDownInfo.isEmpty()) {
            mi_BoardType = (String) m_LockDownInfo.get("CONTROLLER_BOARD_ID"); //$NON-NLS-1$
          }

          for (int i = 0; i < boardIds.length; i++) {
            if (boardIds[i].equals(mi_BoardType)) {
              m_IsSimplicity = true;
              break;
            }
          }
        }

        public void handleException(Exception exception) {
          ManagementOperationFailedException mofExeption = null;

          if (exception instanceof ManagementOperationFailedException) {
            mofExeption = (ManagementOperationFailedException) exception;
            Trace.println(79, "An exception has occured with a return code value of "
                                     + mofExeption.getJALReturnCode()
                                                  .getValue()
                                     + ". Hence unable to collect the information during controller lockDown.");
          }
        }

        public void passwordCancel() {
        }
      }.start();

    } else { // NOT lockdown

      // Check the Controller Id to determine if it is a Simplicity
      controllerInfos = m_StorageArrayFacade.getStorageArrayInfo()
                                            .getControllerInfos();

      // Check the Controllers to see if any of them are Simplicity
      for (int j = 0; j < controllerInfos.length && !m_IsSimplicity; j++) {
        for (int i = 0; i < boardIds.length; i++) {
          if (controllerInfos[j].getBoardID().equals(boardIds[i])) {
            m_IsSimplicity = true;
            break;
          }
        }
      }

    }
  }

  /**
   * Display the Recovery Guru window
   * 
   * @param b -
   *          true if the window should be shown, false otherwise
   */
  public void setVisible(boolean b) {
    if (b == true) {
      buildSummaryList();
    } else {
      super.setVisible(b);
    }
  }

  /**
   * Build the summary list
   */
  public void buildSummaryList() {

    // don't execute this function if we're already executing
    if (m_BusyWindow != null) {
      Trace.println(14, "buildSummaryList: Exiting because a refresh is already in progress");
      return;
    }

    m_BusyWindow = new BusyWindow(m_BusyWindowParent);
    m_BusyWindow.setVisible(true);

    new BackgroundTask(new BuildSummaryListComplete()) {
      public void performOp() throws Exception {
        FailureTypeEntry[] failureList = m_StorageArrayFacade.getRecoveryFailureList();

        buildFilteredList(failureList);
        Trace.println(14, "buildSummaryList: retrieving recovery failure list");
      }
    }.start();
  }

  /**
   * Close the Recovery Guru window
   */
  public void destroyRecGuruJFrame() {
    dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
  }

  /**
   * Handle a value change from the failure type list box
   * 
   * @param ListSelectionEvent
   *          event
   */
  public void valueChanged(ListSelectionEvent event) {
    if (event.getValueIsAdjusting() == false) {
      JList summaryList = (JList) event.getSource();
      if (summaryList.getSelectedIndex() != -1) {
        summaryList.setSelectedIndex(summaryList.getSelectedIndex());
      }

      final FailureTypeEntry failureEntry = (FailureTypeEntry) summaryList.getSelectedValue();

      if (failureEntry != null) {

        AbstractTask<Void> task = new AbstractTask<Void>() {
          @Override
          protected Void doTask(boolean canCancel, boolean stopOnFirstError)
          throws Exception {
            m_DetailedInfo.buildInfo(failureEntry, m_StorageArrayFacade);
            return null;
          }

          @Override
          protected void done() {
            updateDisplayedDetails(failureEntry);
          }
        };

        // check for sticky procedures
        checkForStickyProcedure((FailureTypeEntry) m_SummaryJList.getSelectedValue());

        TaskFactory.createBackgroundBusyTask(task, this).run();

      }
    }
  }

  /**
   * Handle an event from the storage array which this window is listening to
   * 
   * @param StorageArrayEvent
   *          event
   */
  public void notify(StorageArrayEvent event) {
    if (0 == event.getEventType()) {
      // handle array name changes
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {

          if (m_StorageArrayFacade.isLockedDown()) {
            // update the window title with an unknown name
            updateWindowTitle(null);

          } else {

            // get the info object's version of the array name
            StorageArrayInfo saInfo = m_StorageArrayFacade.getStorageArrayInfo();
            // update the window title
            updateWindowTitle(saInfo);
          }

        }
      });
    }
  }

  /**
   * Update the Recovery Guru summary list after recheck
   */
  private void updateRecGuruJFrame() {
    Object[] arrayNameArgument = new Object[1];

    MessagePanel messagePanel = null;

    // if the filtered list is empty display a message saying there are no
    // failures detected
    if (m_FilteredFailureList.isEmpty() == true) {

      // get the array name
      if (m_StorageArrayFacade.isLockedDown()) {
        arrayNameArgument[0] = UnicodeTranslator.getString(m_StorageArrayFacade.getSaData()
                                                                               .getStorageArrayLabel()
                                                                               .getValue());
      } else {
        arrayNameArgument[0] = m_StorageArrayFacade.getStorageArrayInfo()
                                                   .getUserAssignedLabel();
      }

      // translate empty names to a localized name
      if (((String) arrayNameArgument[0]).length() < 1) {
        arrayNameArgument[0] = Resource.getString("UNKNOWN_ARRAY_NAME");
      }

      // if this is the initial launch show an information dialog
      if (m_RecGuruJFrameBuilt == false) {
        // show message and return
        messagePanel = new MessagePanel(Resource.getString("ERROR_WINDOW_TITLE"),
                                        Resource.getString("NO_FAILURES_DETECTED"),
                                        Resource.getIcon("ICON_STORAGE_ARRAY"),
                                        3, false);
        messagePanel.showDialog(m_BusyWindowParent, true);
      }

      // if this is a refresh show a message dialog and exit the panel on
      // OK
      else {
        // show message and return
        messagePanel = new MessagePanel(Resource.getString("ERROR_WINDOW_TITLE"),
                                        Resource.getString("ALL_PROBLEMS_RESOLVED"),
                                        Resource.getIcon("ICON_STORAGE_ARRAY"),
                                        3, false);
        messagePanel.addDialogPanelListener(new DialogPanelListener() {
          public void panelClosed(DialogPanelEvent event) {
            MessagePanel panel = (MessagePanel) event.getSource();
            if (panel.getResponse().equals(MessagePanel.OK_LABEL) == true) {
              destroyRecGuruJFrame();
            }
          }
        });
        messagePanel.showDialog(this, true);
      }
    }

    // otherwise show the contents of the filled list
    else {

      // if this is a refresh just update the list data
      if (m_RecGuruJFrameBuilt == true) {
        m_SummaryJList.setListData(m_FilteredFailureList);
      }

      // otherwise build the entire dialog
      else {
        buildDialog();

        // display the window on the screen
        super.setVisible(true);
      }

      // set the selection to the first item in the list
      m_SummaryJList.setSelectedIndex(0);

      // set focus on summary list by default
      m_SummaryJList.requestFocusInWindow();

      // set the default to save as
      getRootPane().setDefaultButton(m_SaveAsJButton);

      // repaint the dialog contents
      repaint();
    }
  }

  /**
   * Build the Recovery Guru window
   */
  private void buildDialog() {

    Object[] arrayNameArgument = new Object[1];

    Font labelFont = null;

    getContentPane().setLayout(new BorderLayout());

    // set the window icon
    Icon titleIcon = Resource.getIcon("ICON_RECOVERY_GURU_OPTIMAL");
    if (titleIcon != null) {
      setIconImage(((ImageIcon) titleIcon).getImage());
    }

    // get the array name
    if (m_StorageArrayFacade.isLockedDown()) {
      arrayNameArgument[0] = UnicodeTranslator.getString(m_StorageArrayFacade.getSaData()
                                                                             .getStorageArrayLabel()
                                                                             .getValue());
    } else {
      arrayNameArgument[0] = m_StorageArrayFacade.getStorageArrayInfo()
                                                 .getUserAssignedLabel();
    }

    // translate empty names to a localized name
    if (((String) arrayNameArgument[0]).length() < 1) {
      arrayNameArgument[0] = Resource.getString("UNKNOWN_ARRAY_NAME");
    }

    // set the tile bar text
    setTitle(MessageFormat.format(Resource.getString("WINDOW_TITLE"),
                                  arrayNameArgument)); //$NON-NLS-1$

    // set help id for recovery guru specific content help
    if (m_HelpBroker != null) {
      m_HelpBroker.enableHelpKey(getRootPane(),
                                 HELP_REC_GURU_RECOVER_FROM_PROBLEMS, null);
    }

    // build the control buttons
    m_ButtonJPanel = new JPanel();
    m_ButtonJPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 25, 15));
    getContentPane().add(BorderLayout.SOUTH, m_ButtonJPanel);

    m_SaveAsJButton = new JButton();
    m_SaveAsJButton.setText(Resource.getGlobalString("SAVE_AS"));
    m_SaveAsJButton.setMnemonic(Resource.getGlobalChar("SAVE_AS_MNEMONIC"));
    m_SaveAsJButton.setActionCommand(ACTION_SAVE_AS);
    m_ButtonJPanel.add(m_SaveAsJButton);

    m_ClearJButton = new JButton();
    m_ClearJButton.setText(Resource.getString("CLEAR"));
    m_ClearJButton.setMnemonic(Resource.getChar("CLEAR_MNEMONIC"));
    m_ClearJButton.setActionCommand(ACTION_CLEAR);
    // default to setting the clear button invisisble.
    // will be displayed whenever more info is loaded that has sticky content.
    m_ClearJButton.setVisible(false);
    m_ButtonJPanel.add(m_ClearJButton);

    m_RecheckJButton = new JButton();
    m_RecheckJButton.setText(Resource.getString("RECHECK"));
    m_RecheckJButton.setMnemonic(Resource.getChar("RECHECK_MNEMONIC"));
    m_RecheckJButton.setActionCommand(ACTION_RECHECK);
    m_ButtonJPanel.add(m_RecheckJButton);

    m_CloseJButton = new JButton();
    m_CloseJButton.setText(Resource.getGlobalString("CLOSE"));
    m_CloseJButton.setMnemonic(Resource.getGlobalChar("CLOSE_MNEMONIC"));
    m_CloseJButton.setActionCommand(ACTION_CLOSE);
    m_ButtonJPanel.add(m_CloseJButton);

    m_HelpJButton = new JButton();
    m_HelpJButton.setText(Resource.getGlobalString("HELP"));
    m_HelpJButton.setMnemonic(Resource.getGlobalChar("HELP_MNEMONIC"));
    m_HelpJButton.setActionCommand(ACTION_HELP);
    m_ButtonJPanel.add(m_HelpJButton);

    // set help id for the help button specific content help
    if (m_HelpBroker != null) {
      m_HelpBroker.enableHelpOnButton(m_HelpJButton,
                                      HELP_REC_GURU_RECOVER_FROM_PROBLEMS,
                                      null);
    }

    // set help id on button
    CSH.setHelpIDString(m_HelpJButton, HELP_REC_GURU_RECOVER_FROM_PROBLEMS);

    // generate the summary list box on the left side of the dialog
    m_SummaryJList = new JList(m_FilteredFailureList);
    m_SummaryJList.setCellRenderer(new SummaryListCellRenderer(m_StorageArrayFacade.getStorageArrayInfo()));
    m_SummaryJList.addListSelectionListener(this);
    m_SummaryJList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    m_SummaryJScrollPane = new JScrollPane(m_SummaryJList);

    // fonts are displayed differently depending on the language
    m_FontName = m_SummaryJList.getFont().getName();
    m_FontSize = m_SummaryJList.getFont().getSize();
    if (Locale.getDefault().equals(Locale.SIMPLIFIED_CHINESE)) {
      labelFont = new Font(null, Font.BOLD, m_FontSize);
    } else if (Locale.getDefault().equals(Locale.JAPAN)) {
      labelFont = new Font(null, Font.PLAIN, m_FontSize);
    } else {
      labelFont = new Font(m_FontName, Font.BOLD, m_FontSize);
    }

    JLabel summaryLabel = new JLabel(Resource.getString("SUMMARY"));
    summaryLabel.setFont(labelFont);
    summaryLabel.setDisplayedMnemonic(Resource.getChar("SUMMARY_MNEMONIC"));
    summaryLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 6, 0));
    summaryLabel.setLabelFor(m_SummaryJList);

    m_SummaryJScrollPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray),
                                                                    null,
                                                                    TitledBorder.LEFT,
                                                                    TitledBorder.TOP,
                                                                    labelFont));

    JPanel summaryLabelPanel = new JPanel(new BorderLayout());
    summaryLabelPanel.setBorder(BorderFactory.createEmptyBorder(0, 12, 12, 12));
    summaryLabelPanel.add(summaryLabel, BorderLayout.NORTH);
    summaryLabelPanel.add(m_SummaryJScrollPane);

    // detailed info label
    m_DetailedInfoJTextPane = m_DetailedInfo.getHTMLDocument()
                                            .getEditorPane();
    m_DetailedInfoJScrollPane = new JScrollPane(m_DetailedInfoJTextPane);
    m_DetailedInfoJScrollPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray),
                                                                         null,
                                                                         TitledBorder.LEFT,
                                                                         TitledBorder.TOP,
                                                                         labelFont));

    m_DetailsLabel = new JLabel(Resource.getString("DETAILS"));
    m_DetailsLabel.setDisplayedMnemonic(Resource.getChar("DETAILS_MNEMONIC"));
    m_DetailsLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 6, 0));
    m_DetailsLabel.setFont(labelFont);
    m_DetailsLabel.setLabelFor(m_DetailedInfoJTextPane);
    m_DetailsLabel.setLabelFor(m_DetailedInfoJScrollPane.getViewport());

    JPanel detailsLabelPanel = new JPanel(new BorderLayout());
    detailsLabelPanel.setBorder(BorderFactory.createEmptyBorder(0, 12, 12, 12));
    detailsLabelPanel.add(m_DetailsLabel, BorderLayout.NORTH);
    detailsLabelPanel.add(m_DetailedInfoJScrollPane);

    // build the rec procedure description field
    m_RecoveryTextJEditorPane = new RecoveryGuruEditorPane(m_StorageArrayFacade, this);
    m_RecoveryTextJEditorPane.setEditable(false);
    m_RecoveryTextJEditorPane.addHyperlinkListener(new MyHyperlinkListener());

    m_RecoveryTextJScrollPane = new JScrollPane(m_RecoveryTextJEditorPane);
    m_RecoveryTextJScrollPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray),
                                                                         null,
                                                                         TitledBorder.LEFT,
                                                                         TitledBorder.TOP,
                                                                         labelFont));

    JLabel recoveryProcedureLabel = new JLabel(Resource.getString("RECOVERY_PROCEDURE"));
    recoveryProcedureLabel.setDisplayedMnemonic(Resource.getChar("RECOVERY_PROCEDURE_MNEMONIC"));
    recoveryProcedureLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 6,
                                                                     0));
    recoveryProcedureLabel.setFont(labelFont);
    recoveryProcedureLabel.setLabelFor(m_RecoveryTextJEditorPane);

    JPanel recoveryProcedureLabelPanel = new JPanel(new BorderLayout());
    recoveryProcedureLabelPanel.setBorder(BorderFactory.createEmptyBorder(0,
                                                                          12,
                                                                          12,
                                                                          12));
    recoveryProcedureLabelPanel.add(recoveryProcedureLabel, BorderLayout.NORTH);
    recoveryProcedureLabelPanel.add(m_RecoveryTextJScrollPane);

    JSplitPane topSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
                                             summaryLabelPanel,
                                             detailsLabelPanel);
    topSplitPane.setDividerLocation(295);
    topSplitPane.setResizeWeight(.5d);

    JSplitPane mainSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
                                              topSplitPane,
                                              recoveryProcedureLabelPanel);
    mainSplitPane.setBorder(BorderFactory.createLineBorder(Color.gray));
    mainSplitPane.setDividerLocation(165);
    mainSplitPane.setResizeWeight(.5d);

    getContentPane().add(BorderLayout.CENTER, mainSplitPane);

    // register the button listeners
    m_CloseJButton.addFocusListener(m_MyFocusListener);
    m_RecheckJButton.addFocusListener(m_MyFocusListener);
    m_HelpJButton.addFocusListener(m_MyFocusListener);
    m_SaveAsJButton.addActionListener(m_ButtonListener);
    m_ClearJButton.addActionListener(m_ButtonListener);
    m_CloseJButton.addActionListener(m_ButtonListener);
    m_RecheckJButton.addActionListener(m_ButtonListener);
    m_HelpJButton.addActionListener(m_ButtonListener);
    m_RecoveryTextJEditorPane.addKeyListener(m_MyKeyListener);
    m_DetailedInfoJTextPane.addKeyListener(m_MyKeyListener);
    m_DetailedInfoJScrollPane.getViewport().addKeyListener(m_MyKeyListener);
    m_RecoveryTextJScrollPane.addFocusListener(m_MyFocusListener);
    m_DetailedInfoJTextPane.addFocusListener(m_MyFocusListener);
    m_DetailedInfoJScrollPane.getViewport().addFocusListener(m_MyFocusListener);

    // set the custom traversal policy button order
    m_SummaryJList.setNextFocusableComponent(m_DetailedInfoJScrollPane.getViewport());
    m_DetailedInfoJScrollPane.getViewport()
                             .setNextFocusableComponent(m_RecoveryTextJEditorPane);
    m_RecoveryTextJEditorPane.setNextFocusableComponent(m_SaveAsJButton);
    m_HelpJButton.setNextFocusableComponent(m_SummaryJList);

    // close the window when Escape is pressed
    getRootPane().registerKeyboardAction(new EscapeListener(), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,
                                                                                      0,
                                                                                      false), JComponent.WHEN_IN_FOCUSED_WINDOW);

    // let the instance know that the JFrame was built
    m_RecGuruJFrameBuilt = true;

    m_BusyWindowParent = this;
  }

  /**
   * Constructs the Recovery Guru failure list, grouping the Support CRU
   * failures and handing removed temperature sensors to the detailed info.
   * 
   * @param failureList The full list of failures to display in the recovery guru
   * 
   */

  void buildFilteredList(FailureTypeEntry[] failureList) {

    StorageArrayInfo storageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
    ComponentRef componentRef = null;

    // indicates if the failure is left out of the list
    boolean skip = false;

    // clear the list of failures
    m_FilteredFailureList = new Vector();

    // reset the cru errors grouped information
    resetSupportCRUErrorGrouped();

    if (null != storageArrayInfo) {
      // add the memory parity errors to the detected failure list
      checkMemoryParityError();
    }

    //
    // loop through the list looking for valid
    // internal error entries to display in the Rec Guru
    //
    for (int i = 0; i < failureList.length; i++) {
      // get the failure type
      skip = false;
      int failureType = failureList[i].getRecFailureType()
                                      .getValue();

      if (Trace.isTracing(14)) {
        Trace.println(14, "From the Initial Rec. Guru list: "
                               + failureList[i].getRecFailureType()
                                               .getValue());
      }

      switch (failureType) {
      case 86:
        componentRef = failureList[i].getTempSensorRemoved();
        ThermalSensorInfo thermalSensorInfo = storageArrayInfo.getThermalSensorInfoFor(componentRef);
        if (thermalSensorInfo.isWithinSupportCanister() == true) {
          // group it with the Support CRU errors
          if (addToFilteredList(failureList[i], true) == false) {
          }
        } else if (thermalSensorInfo.isWithinESM() == true) {
          m_DetailedInfo.setRemovedTempSensorForESM(failureList[i]);
        } else {
          // it means that this error is about a controller
          Trace.println(14, "Received a removed temperature sensor failure without associated "
                                       + "Support CRU or ESM removal types, a controller may be removed");
        }
        // removed temperature sensors are never listed on their own
        skip = true;
        break;
      case 88:
        addToFilteredList(failureList[i], true);
        break;

      case 90:
        if (addToFilteredList(failureList[i], false) == false) {
          skip = true;
        }
        break;

      }
      if (skip == false) {
        if (Trace.isTracing(14)) {
          Trace.println(14, "Added to the filtered list: "
                                 + failureList[i].getRecFailureType()
                                                 .getValue());
        }
        // add the failure to the list
        m_FilteredFailureList.addElement(failureList[i]);
      }
    } // end for loop

    // set up the CRUs error information to display in the errors related
    // window for Support CRU Removed or Support CRU Failed
    if (m_RemovedLeftSupportCRUFound == true) {
      m_DetailedInfo.setRemovedLeftSupportCRUErrors(m_RemovedLeftSupportCRUs);
    }

    if (m_FailedLeftSupportCRUFound == true) {
      m_DetailedInfo.setFailedLeftSupportCRUErrors(m_FailedLeftSupportCRUs);
    }

    if (m_RemovedRightSupportCRUFound == true) {
      m_DetailedInfo.setRemovedRightSupportCRUErrors(m_RemovedRightSupportCRUs);
    }

    if (m_FailedRightSupportCRUFound == true) {
      m_DetailedInfo.setFailedRightSupportCRUErrors(m_FailedRightSupportCRUs);
    }
  }

  /**
   * This method is used to manage better the SupportCRU's in error and the list
   * of errors displayed.
   * 
   * In this method, we take the Support CRU error and we check if it belongs to
   * a LEFT or RIGHT Support CRU.
   * 
   * We group the errors that involve a LEFT Support CRU as well as the errors
   * for RIGHT Support CRU, so only the first removed and the first failed entry
   * of each side is shown in the list.
   * 
   * @param failureEntry
   *          the failure to group
   * @param removed
   *          true for a removed error, false for a failed error
   * 
   * @return Returns true if the entry should be shown in the list.
   */
  private boolean addToFilteredList(FailureTypeEntry failureEntry,
                                    boolean removed) {
    int associatedSupportCRUSlot = UNKNOWN;

    boolean addToTheList = false;

    associatedSupportCRUSlot = getSupportCRUSlotForError(failureEntry);

    // check if the error has no Support CRU associated.
    if (associatedSupportCRUSlot == UNKNOWN) {
      if (removed) {
        Trace.println(14, "Received a REMOVED CRU failure without associated Support CRU");
      } else {
        Trace.println(14, "Received a FAILED CRU failure without associated Support CRU");
      }
      return addToTheList;
    }

    if (associatedSupportCRUSlot == ENTRY_FOR_LEFT_SUPPORT_CRU) {
      if (removed) {
        m_RemovedLeftSupportCRUs.add(failureEntry);
        if (m_RemovedLeftSupportCRUFound == false) {
          // this means that this of the CRUs errors has not been added to
          // the list
          m_RemovedLeftSupportCRUFound = true;
          addToTheList = true;
        }
      } else {
        m_FailedLeftSupportCRUs.add(failureEntry);
        if (m_FailedLeftSupportCRUFound == false) {
          // this means that this of the CRUs errors has not been added to
          // the list
          m_FailedLeftSupportCRUFound = true;
          addToTheList = true;
        }
      }
    } else
    // this means that the error was associated to a right support CRU.
    {
      if (removed) {
        m_RemovedRightSupportCRUs.add(failureEntry);
        if (m_RemovedRightSupportCRUFound == false) {
          // this means that this of the CRUs errors has not been added to
          // the list
          m_RemovedRightSupportCRUFound = true;
          addToTheList = true;
        }
      } else {
        m_FailedRightSupportCRUs.add(failureEntry);
        if (m_FailedRightSupportCRUFound == false) {
          // this means that this of the CRUs errors has not been added to
          // the list
          m_FailedRightSupportCRUFound = true;
          addToTheList = true;
        }
      }
    }

    return addToTheList;
  }

  /**
   * This method is used only to reset all the support CRU's errors grouped data
   * structures and booleans. This method is called before building the
   * filtered list of errors.
   */
  private void resetSupportCRUErrorGrouped() {
    m_DetailedInfo.resetSupportCRUErrorGrouped();
    m_FailedRightSupportCRUFound = false;
    m_FailedLeftSupportCRUFound = false;
    m_RemovedRightSupportCRUFound = false;
    m_RemovedLeftSupportCRUFound = false;
    m_FailedRightSupportCRUs = new Vector();
    m_FailedLeftSupportCRUs = new Vector();
    m_RemovedRightSupportCRUs = new Vector();
    m_RemovedLeftSupportCRUs = new Vector();

  }

  /**
   * This method is used to get the slot of the support CRU in error
   * 
   * @param error
   *          The vector error that has a component associated to a support CRU.
   * @return the Slot of the affected Support CRU or UNKNOWN if we don't know.
   */
  private int getSupportCRUSlotForError(FailureTypeEntry error) {
    ComponentRef componentRef;

    final int failureType = error.getRecFailureType()
                                 .getValue();

    switch (failureType) {
    case 86:
      componentRef = error.getTempSensorRemoved();
      break;
    case 88:
      componentRef = error.getSupportCruRemoved();
      break;
    case 90:
      componentRef = error.getSupportCruFail();
      break;
    default:
      // we don't know which Support CRU it is.
      return UNKNOWN;
    }

    return getSupportCRUSlotForComponent(componentRef, m_StorageArrayFacade);
  }

  /**
   * This static method returns the slot of the CRU where the failed or missing
   * component is.
   * 
   * @param componentRef
   *          the component to check
   * @param storageArrayFacade
   *          the facade of the component to check
   * @return the component slot
   */

  protected static int getSupportCRUSlotForComponent(ComponentRef componentRef,
                                                     StorageArrayFacade storageArrayFacade) {
    StorageArrayInfo storageArrayInfo = storageArrayFacade.getStorageArrayInfo();
    TrayInfo trayInfo;
    int slot = UNKNOWN;

    SupportCRUInfo supportCRUInfo;
    if ((supportCRUInfo = storageArrayInfo.getSupportCRUInfoFor(componentRef)) != null) {
      slot = supportCRUInfo.getLocationInfo()
                           .getSlot();
      trayInfo = supportCRUInfo.getLocationInfo()
                               .getTrayInfo();
      slot = JALUtil.getSupportCRUComponentSlot(trayInfo,
                                                slot,
                                                new ComponentType(ComponentType.COMP_TYPE_SUPPORT_CRU));
    } else {
      FanInfo fanInfo;
      if ((fanInfo = storageArrayInfo.getFanInfoFor(componentRef)) != null) {
        slot = fanInfo.getSupportCRUSlot();
        trayInfo = fanInfo.getLocationInfo()
                          .getTrayInfo();
        slot = JALUtil.getSupportCRUComponentSlot(trayInfo,
                                                  slot,
                                                  new ComponentType(ComponentType.COMP_TYPE_FAN));
      } else {
        PowerSupplyInfo powerSupplyInfo;
        if ((powerSupplyInfo = storageArrayInfo.getPowerSupplyInfoFor(componentRef)) != null) {
          slot = powerSupplyInfo.getLocationInfo()
                                .getSlot();
          trayInfo = powerSupplyInfo.getLocationInfo()
                                    .getTrayInfo();
          slot = JALUtil.getSupportCRUComponentSlot(trayInfo,
                                                    slot,
                                                    new ComponentType(ComponentType.COMP_TYPE_POWER_SUPPLY));
        } else {
          ThermalSensorInfo thermalSensorInfo;
          if ((thermalSensorInfo = storageArrayInfo.getThermalSensorInfoFor(componentRef)) != null) {
            slot = thermalSensorInfo.getLocationInfo()
                                    .getSlot();
            trayInfo = thermalSensorInfo.getLocationInfo()
                                        .getTrayInfo();
            slot = JALUtil.getSupportCRUComponentSlot(trayInfo,
                                                      slot,
                                                      new ComponentType(ComponentType.COMP_TYPE_THERMAL_SENSOR));
          }
        }
      }
    }
    return slot;
  }

  /**
   * Iterates through the storage array controllers and checks for a memory
   * parity error.
   */
  private void checkMemoryParityError() {
    ControllerInfo[] controllerInfos = m_StorageArrayFacade.getStorageArrayInfo()
                                                           .getControllerInfos();
    for (int i = 0; i < controllerInfos.length; i++) {
      // only ping controllers with status value 1
      if (controllerInfos[i].getStatus().getValue() == ControllerStatus.CONT_STAT_OPTIMAL) {
        try {
          // ping the controller to check for parity errors
          m_StorageArrayFacade.pingController(controllerInfos[i]);
        } catch (ManagementOperationFailedException e) {
          if (e.getJALReturnCode()
               .getValue() == 31) {
            FailureTypeEntry entry = new FailureTypeEntry();
            RecoveryFailureType failureType = new RecoveryFailureType(11);
            entry.setRecFailureType(failureType);
            entry.setMemParityError(controllerInfos[i].getControllerRef());
            m_FilteredFailureList.insertElementAt(entry, 0);
          } else {
            if (Trace.isTracing(79)) {
              Trace.printf(79,
                           "pingController exception %x detected on controller %s\n",
                           new Integer(e.getJALReturnCode()
                                        .getValue()),
                           controllerInfos[i].getSerialNumber());
            }
          }
        } // end catch
      } // end if
    } // end for
  }

  /**
   * Displays the Save dialog window to save the current RecoveryGuru contents
   */
  private void saveFile() {
    m_DefaultExtension = Resource.getString("HTML_EXTENSION");
    String description = Resource.getString("FILTER_DESCRIPTION");
    m_HtmlFilter = new ExtensionFileFilter(m_DefaultExtension, description);

    File savedDir = (File) PreferenceStore.getInstance()
                                          .get("zaltevo.v1153api1.sam.recoveryguru.RecGuruJFrameSave_DIR");

    m_PMChooser = new PMJFileChooser(this, new PMJSaveWindowListener(),
                                     savedDir, 28);

    m_Chooser = m_PMChooser.getPMJFileChooser();

    m_PMChooser.setTitle(Resource.getString("SAVE_DIALOG_TITLE"));
    m_Chooser.addChoosableFileFilter(m_HtmlFilter);

    m_Chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
    m_Chooser.setFileFilter(m_HtmlFilter);

    m_PMChooser.setVisible(true);
  }

  class PMJSaveWindowListener extends WindowAdapter {
    public void windowClosed(WindowEvent e) {
      MessageDialog messageDialog = null;

      if (((PMJFileChooser) e.getWindow()).getResponse() == PMJFileChooser.ID_OK) {
        // save the last browsed directory
        PreferenceStore.getInstance()
                       .put("zaltevo.v1153api1.sam.recoveryguru.RecGuruJFrameSave_DIR", m_PMChooser.getDirectory());

        m_SelectedFile = m_Chooser.getSelectedFile();

        if (m_SelectedFile != null) {
          // add the html extension only when the html filter is selected
          if (m_Chooser.getFileFilter() == m_HtmlFilter) {
            m_DefaultExtension = Resource.getString("HTML_EXTENSION");
          }

          else {
            m_DefaultExtension = "";
          }

          File theFile = new File(SamUtilities.addExtensionIfNeeded(m_Chooser.getSelectedFile()
                                                                              .getAbsolutePath(),
                                                                    m_DefaultExtension));

          try {
            try (FileOutputStream outStream = new FileOutputStream(theFile);) {
              // Stream the detailed information to the selected HTML File
              String guruDetailedInfo = m_DetailedInfo.getHTMLDocument()
                                                      .getEditorPane()
                                                      .getText();
              String guruTextAreaInfo = m_RecoveryTextJEditorPane.getText();

              StringBuffer guruHTMLInformation = new StringBuffer(guruTextAreaInfo);

              int startH1TagIndex = guruHTMLInformation.indexOf(H1_TAG);

              String guruInfoToSave;
              int endH1TagIndex;
              if (startH1TagIndex != NO_TAG_FOUND) {
                endH1TagIndex =guruHTMLInformation.indexOf(END_H1_TAG);
                guruHTMLInformation.insert(endH1TagIndex + END_H1_TAG.length(),
                                           guruDetailedInfo);
              } else {
                // log the error about no h1 tag found
                Trace.getComponent(14)
                     .println(Level.WARNING,
                              "PMJSaveWindowListener: no header 1 tag found in html, put details at top of html page");

                // no h1 tag found in the text
                // put the details at the top of the html page
                int startBodyTagIndex = guruHTMLInformation.indexOf(BODY_TAG);
                guruHTMLInformation.insert(startBodyTagIndex + BODY_TAG.length(),
                                           guruDetailedInfo);
              }

              guruInfoToSave = guruHTMLInformation.toString();
              outStream.write(guruInfoToSave.getBytes("UTF-8"));
            }
          } catch (IOException ioe) {
            messageDialog = new MessageDialog(m_BusyWindowParent,
                                              Resource.getString("ERROR_WINDOW_TITLE"), Resource.getString("ERROR_WRITING_FILE"),
                                              MessageContentPanel.IconOption.WARNING, DialogPanel.ButtonOption.OK);
            messageDialog.setVisible(true);
          }
        }
      }
    }
  }

  /**
   * Update the Recovery Guru window title
   * 
   * @param saInfo -
   *          StorageArrayInfo that contains the correct array name
   */
  private void updateWindowTitle(StorageArrayInfo saInfo) {
    Object[] arrayNameArgument = new Object[1];

    if (null != saInfo) {
      arrayNameArgument[0] = saInfo.getUserAssignedLabel();
      // translate empty names to a localized name
      if (((String) arrayNameArgument[0]).length() < 1) {
        arrayNameArgument[0] = Resource.getString("UNKNOWN_ARRAY_NAME");
      }
    } else {
      arrayNameArgument[0] = Resource.getString("UNKNOWN_ARRAY_NAME");
    }

    // set the tile bar text
    setTitle(MessageFormat.format(Resource.getString("WINDOW_TITLE"),
                                  arrayNameArgument));
  }

  /**
   * Get the string representation of the current array name
   * 
   * @return string - the string representation of the current array name
   */
  public String getStorageArrayName() {
    String arrayName = null;

    if (m_StorageArrayFacade.isLockedDown()) {
      arrayName = UnicodeTranslator.getString(m_StorageArrayFacade.getSaData()
                                                                  .getStorageArrayLabel()
                                                                  .getValue());
    } else {
      arrayName = m_StorageArrayFacade.getStorageArrayInfo()
                                      .getUserAssignedLabel();
    }

    return arrayName;
  }

  /**
   * Update the details field
   * 
   * @param failureEntry -
   *          the current failure type entry
   */
  private void updateDisplayedDetails(FailureTypeEntry failureEntry) {
    URL url = null;

    // replace text in text pane
    m_DetailedInfoJTextPane = m_DetailedInfo.getHTMLDocument()
                                            .getEditorPane();
    m_DetailedInfoJScrollPane.getViewport()
                             .add(m_DetailedInfoJTextPane);

    // update the focus listener
    m_DetailedInfoJTextPane.addFocusListener(m_MyFocusListener);
    m_DetailedInfoJScrollPane.getViewport()
                             .addFocusListener(m_MyFocusListener);
    m_RecoveryTextJEditorPane.addFocusListener(m_MyFocusListener);

    // replace the html within the html document
    String failureString = RecoveryUtil.failureTypeToString(failureEntry,
                                                            m_StorageArrayFacade.getStorageArrayInfo());
    // append _HTML to the failure string
    String htmlString = failureString + "_HTML"; //$NON-NLS-1$

    // If this array is a Simplicity based array load the url from a directory
    // location
    // specific to the simplicity package
    if (m_IsSimplicity) {
      RECGURU.println(Level.INFO, "RecGuruJFrame#updateDisplayedDetails: loading url from simplicity specific directory");
      String fullClassName = this.getClass()
                                 .getName();
      String recGuruPackage = fullClassName.substring(0,
                                                      fullClassName.lastIndexOf('.'));
      String samPackage = recGuruPackage.substring(0,
                                                   recGuruPackage.lastIndexOf('.'));
      String simplicityURL = '/' + samPackage.replace('.', '/')
                             + Resource.getString("SIMPLICITY_DIR");
      url = LocaleUtilities.createLocalizedURL(Resource.getString(htmlString),
                                               null, simplicityURL);
    }

    if (url == null) {
      RECGURU.println(Level.INFO, "RecGuruJFrame#updateDisplayedDetails: Can not load from simplcity dir, loading url from normal spot");
      url = LocaleUtilities.createLocalizedURL(Resource.getString(htmlString),
                                               this.getClass(), "");
    }

    RECGURU.println(Level.INFO, "RecGuruJFrame#updateDisplayedDetails: loading URL {0}", url);
    try {
      m_RecoveryTextJEditorPane.setPage(url, failureEntry);
    } catch (IOException ioe) {
      RECGURU.println(Level.SEVERE, "Unable to find the recovery procedure HTML file {0}", url);
    }

    // Set the Accessibility name for the failure entry label
    m_DetailsLabel.getAccessibleContext()
                  .setAccessibleName(Resource.getString("DETAILS")
                                     + m_DetailedInfo.getDetailedInfoString());
  }

  /**
   * Check the failure entry to see if it is a sticky procedure.
   * 
   * If it is sticky, display the Clear button and enable it.
   * 
   * @param failureEntry -
   *          the failure entry to check for Sticky Procedure
   */
  private void checkForStickyProcedure(FailureTypeEntry failureEntry) {
    // if it is a mirror group sticky
    if (MirrorUtils.isRecoveryFailureTypeSticky(failureEntry)) {
      // enable the clear button
      m_ClearJButton.setEnabled(true);
      m_ClearJButton.setVisible(true);
    }
    // else it is not Sticky, set the Button to invisible.
    else {
      m_ClearJButton.setVisible(false);
    }
  }

  /**
   * Used to notify when the building of the summary list is complete
   */
  private class BuildSummaryListComplete implements BackgroundTaskComplete {

    public void handleException(Exception e) {
      if (m_BusyWindow != null) {
        m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow,
                                                   WindowEvent.WINDOW_CLOSING));
        m_BusyWindow = null;
      }

      if (e instanceof ManagementOperationFailedException) {
        ManagementOperationFailedException excp = (ManagementOperationFailedException) e;
        ExceptionHandler.showDialog(m_BusyWindowParent, excp,
                                    m_StorageArrayFacade);
        Trace.printf(14,
                     "handleException: Background task error %s\n",
                     JALUtil.getErrorString(excp.getJALReturnCode()));
      } else {
        ExceptionHandler.showDialog(m_BusyWindowParent,
                                    e,
                                    Resource.getString("BUILDING_SUMMARY_LIST_ERROR_MESSAGE"),
                                    Resource.getString("BUILDING_SUMMARY_LIST_OP_MESG"), m_StorageArrayFacade);
      }
    }

    public void done() {
      if (m_BusyWindow != null) {
        m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow,
                                                   WindowEvent.WINDOW_CLOSING));
        m_BusyWindow = null;
      }

      updateRecGuruJFrame();
    }
  }

  /**
   * Used to notify when a button is pressed
   */
  class ButtonListener implements ActionListener {
    public void actionPerformed(ActionEvent e) {
      // Close button
      if (e.getActionCommand()
           .equals(ACTION_CLOSE)) {
        // close the window
        destroyRecGuruJFrame();
      }

      // Clear button
      else if (e.getActionCommand()
                .equals(ACTION_CLEAR)) {

        // create the clear fault task
        ClearFaultTask clearFaultTask = new ClearFaultTask();
        TaskFactory.createBackgroundBusyTask(clearFaultTask, RecGuruJFrame.this)
                   .run();

        // move the focus
        m_RecheckJButton.requestFocusInWindow();
      }
      // Recheck button
      else if (e.getActionCommand()
                .equals(ACTION_RECHECK)) {
        // re-check for updated failures
        buildSummaryList();

      } else if (e.getActionCommand()
                   .equals(ACTION_SAVE_AS)) {
        // display the file save dialog
        saveFile();

      }

      // Help button
      else if (e.getActionCommand()
                .equals(ACTION_HELP)) {
        Trace.println(14, "Help button selected");
      }
    }
  }

  /**
   * Used to paint borders around the focused panes and to restore the default
   * button.
   */
  class MyFocusListener extends FocusAdapter {
    public void focusGained(FocusEvent e) {
      // details pane focused
      if (e.getComponent()
           .equals(m_DetailedInfoJScrollPane.getViewport())
          || e.getComponent()
              .equals(m_DetailedInfoJTextPane)) {
        // paint a thick border around the component scroll pane
        m_DetailedInfoJScrollPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(UIManager.getColor("textText"),
                                                                                                            2),
                                                                             null,
                                                                             TitledBorder.LEFT,
                                                                             TitledBorder.TOP,
                                                                             new Font(m_FontName,
                                                                                      Font.BOLD,
                                                                                      m_FontSize)));
      }

      // recovery procedure pane focused
      else if (e.getComponent()
                .equals(m_RecoveryTextJEditorPane)) {
        // paint a thick border around the component scroll pane
        m_RecoveryTextJScrollPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(UIManager.getColor("textText"),
                                                                                                            2),
                                                                             null,
                                                                             TitledBorder.LEFT,
                                                                             TitledBorder.TOP,
                                                                             new Font(m_FontName,
                                                                                      Font.BOLD,
                                                                                      m_FontSize)));
      }
    }

    public void focusLost(FocusEvent e) {
      // details pane focus lost
      if (e.getComponent()
           .equals(m_DetailedInfoJScrollPane.getViewport())
          || e.getComponent()
              .equals(m_DetailedInfoJTextPane)) {
        m_DetailedInfoJScrollPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray),
                                                                             null,
                                                                             TitledBorder.LEFT,
                                                                             TitledBorder.TOP,
                                                                             new Font(m_FontName,
                                                                                      Font.BOLD,
                                                                                      m_FontSize)));

      }

      // recovery procedure pane focus lost
      else if (e.getComponent()
                .equals(m_RecoveryTextJEditorPane)) {
        // unpaint the thick border around the component scroll pane
        m_RecoveryTextJScrollPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray),
                                                                             null,
                                                                             TitledBorder.LEFT,
                                                                             TitledBorder.TOP,
                                                                             new Font(m_FontName,
                                                                                      Font.BOLD,
                                                                                      m_FontSize)));
      }

      // Recheck, Close or Help button focus lost
      else if (e.getComponent()
                .equals(m_RecheckJButton)
               || e.getComponent()
                   .equals(m_CloseJButton)
               || e.getComponent()
                   .equals(m_HelpJButton)) {
        // restore Save As as the default button
        getRootPane().setDefaultButton(m_SaveAsJButton);
      }
    }
  }

  /**
   * Used to process a key pressed on the keyboard
   */
  class MyKeyListener extends KeyAdapter {
    public void keyPressed(KeyEvent e) {
      int value = e.getKeyCode();

      // if Enter is pressed
      if (value == KeyEvent.VK_ENTER) {
        // check the root panel default button and click it
        getRootPane().getDefaultButton()
                     .doClick();
      }
    }
  }

  /**
   * Escape key listener
   */
  class EscapeListener implements ActionListener {
    public void actionPerformed(ActionEvent event) {
      // fire close window event
      dispatchEvent(new WindowEvent(RecGuruJFrame.this,
                                    WindowEvent.WINDOW_CLOSING));
    }
  }

  /**
   * The hyperlink listener used to process hyperlinks in JEditorPane
   */
  class MyHyperlinkListener implements HyperlinkListener {
    public void hyperlinkUpdate(HyperlinkEvent e) {
      if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
        JEditorPane pane = (JEditorPane) e.getSource();
        if (e instanceof HTMLFrameHyperlinkEvent) {
          HTMLFrameHyperlinkEvent event = (HTMLFrameHyperlinkEvent) e;
          HTMLDocument document = (HTMLDocument) pane.getDocument();
          document.processHTMLFrameHyperlinkEvent(event);
        } else {
          try {
            URL url = e.getURL();
            if (pane.getPage()
                    .sameFile(url) == false) {
              // localize links that point to another file
              url = LocaleUtilities.localizeURL(url);
            }

            if (Trace.isTracing(14) == true) {
              Trace.println(14, "hyperlinkUpdate: setPage with URL " + url);
            }

            pane.setPage(url);
          } catch (IOException ioe) {
            if (Trace.isTracing(79) == true) {
              Trace.printf(79,
                           "hyperlinkUpdate: Unable to load recovery procedure HTML file %s\n",
                           e.getURL());
            }
          }
        }
      }
    }
  }

  /**
   * Executes the clear fault task.
   */
  private class ClearFaultTask extends AbstractTask<Void> {

    @Override
    protected Void doTask(boolean canCancel, boolean stopOnFirstError)
    throws Exception {

      clearFault();

      return null;
    }

    @Override
    protected void done(){
      m_ClearJButton.setEnabled(false);
    }

    private void clearFault() throws ManagementOperationFailedException {

      FailureTypeEntry failureTypeEntry = (FailureTypeEntry) m_SummaryJList.getSelectedValue();

      if(MirrorUtils.isRecoveryFailureTypeSticky(failureTypeEntry)) {
        MirrorUtils.performClearMirrorGroupAndMemberFault(failureTypeEntry,
                                                              m_StorageArrayFacade);
      }
      else {
        // only Mirror Group/Member faults can be cleared,
        // anything else is just logged
        Trace.getComponent(14)
              .println(Level.WARNING,"Attmpted to clear an unexpected failure type is found.");
      }
    }

  }
}
