/*
 * Displays a storage array's MEL entries in a frame, with a summary table above a detail pane in a
 * vertical split pane, and lets the user show only critical entries, pick how many recent entries
 * to fetch, refresh, clear the log on the array, and save the selected rows as plain text or CSV.
 * The constructor builds the widgets and reads the saved options from PreferenceStore.
 * setVisible(true) fills both event caches in a BackgroundTask, and InitializeCacheComplete then
 * calls showEventViewerJDialog, which wires the listeners and shows the frame. ButtonListener sets
 * the m_UpdateButtonIsSet and m_ClearButtonIsSet flags that updateDisplay and the
 * clear-confirmation listener later read, and each completion class closes the busy window and
 * refreshes the table and status line. The all-events cache is always updated before the critical
 * cache, because the critical cache is first given the all-events cache's most recent sequence
 * number.
 */
package zaltevo.v1075api14.sam.eventviewer;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1075api14.sam.jal.ManagementOperationFailedException;
import zaltevo.v1075api14.sam.jal.StorageArrayEvent;
import zaltevo.v1075api14.sam.jal.StorageArrayFacade;
import zaltevo.v1075api14.sam.jal.StorageArrayInfo;
import zaltevo.v1075api14.sam.jal.StorageArrayListener;
import zaltevo.v1075api14.sam.util.CSVWriter;
import zaltevo.v1075api14.sam.util.ConfirmationDialog;
import zaltevo.v1075api14.sam.util.ExceptionHandler;
import zaltevo.v1075api14.sam.util.SpinBox;
import zaltevo.v1075api14.sam.util.WorkaroundImageIcon;
import zaltevo.v1075api14.shared.BackgroundTask;
import zaltevo.v1075api14.shared.BackgroundTaskComplete;
import zaltevo.v1075api14.shared.BusyWindow;
import zaltevo.v1075api14.shared.ExtensionFileFilter;
import zaltevo.v1075api14.shared.MessageBox;
import zaltevo.v1075api14.shared.PMJFileChooser;
import zaltevo.v1075api14.shared.SamSourceProvider;
import zaltevo.v1075api14.shared.SortEnabledJTable;
import zaltevo.v1075api14.shared.SortEnabledTableModel;
import zaltevo.v1075api14.shared.WorkaroundJLabel;
import zaltevo.v1075api14.symbol.MelEntry;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.DefaultListSelectionModel;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

/** A dialog for viewing the MEL log. */
public class EventViewerJDialog extends JFrame
    implements StorageArrayListener, SamSourceProvider {

  // Number for the default number of MEL entries to request
  private static final int DEFAULT_NUM_ENTRIES = 100;

  /** Convenience definition - Specifies the amount to increment the spinner. */
  private static final int SPINNER_INCREMENT = 1;

  /** Convenience definition - Specifies the minimum value for the spinner. */
  private static final int SPINNER_MIN_NUMBER = 1;

  /** Convenience definition - Specifies the maximum value for the spinner. */
  private static final int SPINNER_MAX_NUMBER = 8191;

  /** Convenience definition - Maximum spinner inputs for the most recent events field. */
  private static final int SPINNER_MAX_CHARS = 4;

  // Default column widths for the table.
  private static final int[] COL_WIDTHS = {140, 55, 145, 145, 250};

  /**
   * Count of most recent entries fetched into each cache. The constructor loads it from
   * preferences (100 on first use), and only the Update button replaces it, with the spinner's
   * value.
   */
  private int m_NumEventsRequested = 0;

  /**
   * Created in showEventViewerJDialog, so it stays null until the first cache fill finishes.
   * EventTableModel.getColumnAt goes through it for every column except priority.
   */
  protected EventDecoder m_Decoder = null;
  /**
   * Renders the single selected entry into the detail text pane. It is built together with
   * m_Decoder, and TableListener.valueChanged drives it.
   */
  private DetailManager m_DetailManager = null;

  /**
   * Window the busy indicator is first shown over. Closing this parent also tears the viewer down,
   * through m_ParentWindowListener.
   */
  private java.awt.Window m_ParentWindow = null;

  private JSplitPane m_DisplayJSplitPane = null;

  /**
   * Cache of all recent entries. Its most recent sequence number is handed to m_CriticalEventCache
   * before each critical update, so it must be updated first.
   */
  private EventCache m_EventCache = null;
  /**
   * Cache of critical entries, shown instead of the all-events cache while m_CriticalOnly is true.
   */
  private CriticalEventCache m_CriticalEventCache = null;

  /**
   * Selection model read back from the table after m_ListSelectionModel is installed.
   * TableListener.valueChanged reacts only to events whose source is this object.
   */
  private ListSelectionModel m_SelectionModel = null;

  private StorageArrayFacade m_Facade = null;

  /**
   * Model shared by the summary table. setData refills it from whichever cache m_CriticalOnly
   * selects.
   */
  private EventTableModel m_DataModel = new EventTableModel();
  private TableListener m_TableListener = new TableListener();
  private ButtonListener m_ButtonListener = new ButtonListener();
  private EventViewerKeyListener m_EventViewerKeyListener = new EventViewerKeyListener();

  /**
   * The ListSelectionModel is controlled by the JTable used to display the summary.
   *
   * @see TableListener#tableChanged
   */
  private DefaultListSelectionModel m_ListSelectionModel = new DefaultListSelectionModel();

  /**
   * Busy indicator for the background task in progress. A new one is created for each task,
   * closeBusyWindow closes it, and window teardown disposes it and sets the field to null.
   */
  private BusyWindow m_BusyWindow = null;


  // GUI objects!
  private javax.swing.JPanel m_OptionsJPanel;
  private javax.swing.JCheckBox m_ViewDetailsJCheckBox;
  private javax.swing.JCheckBox m_ViewOnlyCritEventsJCheckBox;
  private javax.swing.JLabel m_RecentEventsJLabel;
  private SpinBox m_RecentEventsjCSpinBox;

  private javax.swing.JScrollPane m_SummaryViewJScrollPane;
  private SortEnabledJTable m_SummaryJTable;

  private javax.swing.JScrollPane m_DetailViewJScrollPane;
  private javax.swing.JTextPane m_DetailJTextPane;

  private javax.swing.JPanel m_ButtonsJPanel;

  private javax.swing.JButton m_SaveAsJButton;
  private javax.swing.JButton m_CloseJButton;
  private javax.swing.JButton m_ClearAllJButton;
  private javax.swing.JButton m_SelectAllJButton;
  private javax.swing.JButton m_UpdateJButton;
  private javax.swing.JButton m_HelpJButton;

  private JPanel m_StatusJPanel;

  private javax.swing.JLabel m_StatusJLabel;

  /**
   * Starts true but is overwritten from the saved preference in the constructor, before any widget
   * or cache reads it.
   */
  private boolean m_CriticalOnly = true;
  private boolean m_ViewDetails = false;

  private ConfirmationDialog m_ClearAllConfirmDialog;

  /**
   * Both icons are loaded by resource key when the frame is built. The constructor gives them
   * accessible names, and EventTableModel returns one of them for the priority column.
   */
  private ImageIcon m_PriorityCriticalIcon =
      new WorkaroundImageIcon(
          getClass().getResource(
              Resource.getString("EV_ICON_PRIORITY_CRITICAL")));
  private ImageIcon m_PriorityInfoIcon =
      new WorkaroundImageIcon(
          getClass().getResource(
              Resource.getString("EV_ICON_PRIORITY_INFO")));

  /**
   * The headings also serve as the keys for looking up each table column in
   * showEventViewerJDialog, and their count fixes getColumnCount. COL_WIDTHS is indexed in step
   * with them, so both arrays must keep the same length, which is five.
   */
  private final String[] m_ColumnHeadings =
      new String[] {
        Resource.getString("EV_COL_HEADING_DATE_TIME"),
        Resource.getString("EV_COL_HEADING_PRIORITY"),
        Resource.getString("EV_COL_HEADING_COMPONENT_TYPE"),
        Resource.getString("EV_COL_HEADING_COMPONENT_LOCATION"),
        Resource.getString("EV_COL_HEADING_DESCRIPTION")
      };

  /**
   * Kept in a field so the teardown can remove it from the parent window again.
   */
  private SymWindow m_ParentWindowListener = null;

  private SymWindow m_EventViewerWindowListener = null;

  /**
   * Tells the background tasks which command started them. ButtonListener clears both flags on
   * every action and then sets the one that applies. updateDisplay runs a task when the update
   * flag is set with a valid count, or when the clear flag is set.
   */
  private boolean m_UpdateButtonIsSet = true;
  private boolean m_ClearButtonIsSet = false;
  /**
   * Inner chooser of m_PMChooser. SaveMELWorkerThread reads its current filter to choose the
   * output format.
   */
  private JFileChooser m_Chooser;
  private PMJFileChooser m_PMChooser;

  /**
   * Comma-delimited filter from the latest saveFile call. SaveMELWorkerThread compares the
   * chooser's filter to it by identity to pick CSV output.
   */
  private ExtensionFileFilter m_LogFilterCommaDelimit;

  /**
   * Show the event viewer dialog.
   *
   * @param parentWindow The parent window of this dialog.
   * @param facade The storage array facade.
   * @param hb The HelpBroker instance for this application.
   */
  public EventViewerJDialog(Window parentWindow, StorageArrayFacade facade, HelpBroker hb) {

    super();

    // Single-slot argument array for the window-title pattern.
    Object[] args = new Object[1];

    PreferenceStore ps = PreferenceStore.getInstance();

    Trace.println(11, "Creating EventViewerJDialog.");

    // Remember the parent window.
    m_ParentWindow = parentWindow;

    m_Facade = facade;

    // Set accessible names for the priority icons
    m_PriorityCriticalIcon
        .getAccessibleContext()
        .setAccessibleName(Resource.getString("EV_PRIORITY_CRITICAL"));
    m_PriorityInfoIcon.getAccessibleContext().setAccessibleName(Resource.getString("EV_PRIORITY_INFO"));

    java.awt.GridBagLayout contentLayout = new GridBagLayout();
    getContentPane().setLayout(contentLayout);
    // This calls the overridden setVisible, and false goes straight to the superclass. No busy
    // window or cache load starts while the frame is still being built.
    setVisible(false);
    setSize(735, 444);

    // **Options Panel**
    m_OptionsJPanel = new javax.swing.JPanel();
    m_OptionsJPanel.setLayout(new GridBagLayout());
    java.awt.GridBagConstraints gridBagConstraints = new GridBagConstraints();
    // Set weighty to 0.0 so that it does not fill up extra space when the list stretches
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 0.0;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    ((java.awt.GridBagLayout) getContentPane().getLayout())
        .setConstraints(m_OptionsJPanel, gridBagConstraints);
    getContentPane().add(m_OptionsJPanel);

    // Binds the help key on the root pane only when a help broker was supplied.
    if (hb != null) {
      hb.enableHelpKey(getRootPane(), "event_log_view", null);
    }

    // **View Only Critical Events JCheckBox Component**
    m_ViewOnlyCritEventsJCheckBox = new javax.swing.JCheckBox();
    // A missing preference is replaced by the default and written back, so later reads find a
    // value. A value stored under this key must be a Boolean, or the cast fails.
    Boolean booleanObj =
        (Boolean) ps.get("zaltevo.v1075api14.sam.eventviewer.EventViewerJDialogCritical");
    if (booleanObj == null) {
      booleanObj = new Boolean(true);
      ps.put("zaltevo.v1075api14.sam.eventviewer.EventViewerJDialogCritical", booleanObj);
    }
    m_CriticalOnly = booleanObj.booleanValue();
    m_ViewOnlyCritEventsJCheckBox.setSelected(m_CriticalOnly);
    m_ViewOnlyCritEventsJCheckBox.setMnemonic(
        Resource.getChar("EV_BUTTON_MNEUMONIC_VIEW_ONLY_CRIT_EVENTS"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = GridBagConstraints.RELATIVE;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.fill = java.awt.GridBagConstraints.NONE;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 10, 0, 0);
    ((java.awt.GridBagLayout) m_OptionsJPanel.getLayout())
        .setConstraints(m_ViewOnlyCritEventsJCheckBox, gridBagConstraints);
    m_OptionsJPanel.add(m_ViewOnlyCritEventsJCheckBox);

    // **View Detailed Descriptions JCheckBox Component**
    m_ViewDetailsJCheckBox = new javax.swing.JCheckBox();
    // Same read-or-default pattern as for the critical option, with the detail pane hidden by
    // default.
    booleanObj = (Boolean) ps.get("zaltevo.v1075api14.sam.eventviewer.EventViewerJDialogDetails");
    if (booleanObj == null) {
      booleanObj = new Boolean(false);
      ps.put("zaltevo.v1075api14.sam.eventviewer.EventViewerJDialogDetails", booleanObj);
    }
    m_ViewDetails = booleanObj.booleanValue();
    m_ViewDetailsJCheckBox.setSelected(m_ViewDetails);
    m_ViewDetailsJCheckBox.setMnemonic(Resource.getChar("EV_BUTTON_MNEUMONIC_VIEW_DETAILS"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.fill = java.awt.GridBagConstraints.NONE;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 10, 0, 0);
    ((java.awt.GridBagLayout) m_OptionsJPanel.getLayout())
        .setConstraints(m_ViewDetailsJCheckBox, gridBagConstraints);
    m_OptionsJPanel.add(m_ViewDetailsJCheckBox);

    // **Recent Events Component**
    m_RecentEventsJLabel = new WorkaroundJLabel();
    m_RecentEventsJLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = java.awt.GridBagConstraints.RELATIVE;
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
    ((java.awt.GridBagLayout) m_OptionsJPanel.getLayout())
        .setConstraints(m_RecentEventsJLabel, gridBagConstraints);
    m_OptionsJPanel.add(m_RecentEventsJLabel);

    m_RecentEventsjCSpinBox = new SpinBox();
    // set properties
    m_RecentEventsjCSpinBox.setMinimum(SPINNER_MIN_NUMBER);
    m_RecentEventsjCSpinBox.setMaximum(SPINNER_MAX_NUMBER);
    m_RecentEventsjCSpinBox.setIncrement(SPINNER_INCREMENT);
    m_RecentEventsjCSpinBox.setMaximumLength(SPINNER_MAX_CHARS);
    m_RecentEventsjCSpinBox.setMinimumSize(new java.awt.Dimension(60, 26));
    m_RecentEventsjCSpinBox.setMaximumSize(new java.awt.Dimension(60, 26));
    m_RecentEventsjCSpinBox.setBounds(300, 7, 60, 28);
    // On first use the entry count defaults to 100 and is saved. The spinner starts at the saved
    // count.
    Integer integerObj = (Integer) ps.get("zaltevo.v1075api14.sam.eventviewer.EventViewerJDialogNumEntries");
    if (integerObj == null) {
      integerObj = new Integer(DEFAULT_NUM_ENTRIES);
      ps.put("zaltevo.v1075api14.sam.eventviewer.EventViewerJDialogNumEntries", integerObj);
    }
    m_NumEventsRequested = integerObj.intValue();
    m_RecentEventsjCSpinBox.setPosition(m_NumEventsRequested);
    m_RecentEventsjCSpinBox.setBackground(new java.awt.Color(16777215));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = java.awt.GridBagConstraints.RELATIVE;
    gridBagConstraints.gridwidth = 1;
    gridBagConstraints.weightx = 0.0;
    gridBagConstraints.fill = java.awt.GridBagConstraints.NONE;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
    gridBagConstraints.insets = new java.awt.Insets(7, 5, 7, 5);
    ((java.awt.GridBagLayout) m_OptionsJPanel.getLayout())
        .setConstraints(m_RecentEventsjCSpinBox, gridBagConstraints);
    m_OptionsJPanel.add(m_RecentEventsjCSpinBox);

    // **Update Component**

    m_UpdateJButton = new javax.swing.JButton();
    m_UpdateJButton.setMnemonic(Resource.getChar("EV_BUTTON_MNEUMONIC_UPDATE"));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = java.awt.GridBagConstraints.RELATIVE;
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.weightx = 0.0;
    gridBagConstraints.fill = java.awt.GridBagConstraints.NONE;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
    gridBagConstraints.insets = new java.awt.Insets(7, 5, 5, 10);
    ((java.awt.GridBagLayout) m_OptionsJPanel.getLayout())
        .setConstraints(m_UpdateJButton, gridBagConstraints);
    m_OptionsJPanel.add(m_UpdateJButton);

    // **Summary Component**
    m_SummaryViewJScrollPane = new javax.swing.JScrollPane();
    m_SummaryViewJScrollPane.getViewport().setBackground(Color.white);
    m_SummaryViewJScrollPane.setOpaque(true);
    // The table has no rows until setData runs in showEventViewerJDialog.
    m_SummaryJTable = new SortEnabledJTable(m_DataModel);
    m_SummaryViewJScrollPane.getViewport().add(m_SummaryJTable);
    m_SummaryJTable.setShowGrid(false);

    // **Details Component**
    m_DetailViewJScrollPane = new javax.swing.JScrollPane();
    m_DetailViewJScrollPane.setOpaque(true);
    // Returning false stops the read-only pane from holding on to focus-traversal keys, so Tab
    // moves focus out of it.
    m_DetailJTextPane =
        new javax.swing.JTextPane() {
          public boolean isManagingFocus() {
            return false;
          }
        };
    m_DetailJTextPane.setMargin(new java.awt.Insets(3, 3, 3, 3));
    m_DetailJTextPane.setFont(new java.awt.Font("Monospaced", 0, 12));
    m_DetailViewJScrollPane.getViewport().add(m_DetailJTextPane);
    m_DetailJTextPane.setEditable(false);

    // The summary sits on top and the details below. setSplitEnabled and the resize listener
    // position the divider from the details option.
    m_DisplayJSplitPane =
        new JSplitPane(JSplitPane.VERTICAL_SPLIT, m_SummaryViewJScrollPane, m_DetailViewJScrollPane);
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.weightx = 1.0;
    // Only the split pane has vertical weight, so it takes all extra height when the frame grows.
    // The options, buttons and status rows keep their preferred heights.
    gridBagConstraints.weighty = 40.0;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new Insets(0, 10, 0, 10);
    ((java.awt.GridBagLayout) getContentPane().getLayout())
        .setConstraints(m_DisplayJSplitPane, gridBagConstraints);
    getContentPane().add(m_DisplayJSplitPane);

    m_ButtonsJPanel = new javax.swing.JPanel();
    m_ButtonsJPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 20, 10));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    ((java.awt.GridBagLayout) getContentPane().getLayout())
        .setConstraints(m_ButtonsJPanel, gridBagConstraints);
    getContentPane().add(m_ButtonsJPanel);

    m_SelectAllJButton = new javax.swing.JButton();
    m_SelectAllJButton.setMnemonic(Resource.getChar("EV_BUTTON_MNEUMONIC_SELECT_ALL"));
    m_ButtonsJPanel.add(m_SelectAllJButton);

    m_SaveAsJButton = new javax.swing.JButton();
    m_SaveAsJButton.setMnemonic(Resource.getChar("EV_BUTTON_MNEUMONIC_SAVE_AS"));
    m_ButtonsJPanel.add(m_SaveAsJButton);

    m_CloseJButton = new javax.swing.JButton();
    m_CloseJButton.setMnemonic(Resource.getChar("EV_BUTTON_MNEUMONIC_CLOSE"));
    m_ButtonsJPanel.add(m_CloseJButton);

    m_ClearAllJButton = new javax.swing.JButton();
    m_ClearAllJButton.setMnemonic(Resource.getChar("EV_BUTTON_MNEUMONIC_CLEAR_ALL"));
    m_ButtonsJPanel.add(m_ClearAllJButton);

    m_HelpJButton = new javax.swing.JButton();
    m_HelpJButton.setMnemonic(Resource.getChar("EV_BUTTON_MNEUMONIC_HELP"));
    m_ButtonsJPanel.add(m_HelpJButton);

    if (hb != null) {
    	hb.enableHelpOnButton(m_HelpJButton, "event_log_view", null);
    }
    CSH.setHelpIDString(m_HelpJButton, "event_log_view");

    // **Status Line Component**
    m_StatusJPanel = new JPanel();
    // With no layout manager, the status label is placed by its bounds. ipady on the panel's
    // constraints supplies the row's height.
    m_StatusJPanel.setLayout(null);
    // Status line displays information instead of text labels
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new Insets(0, 0, 0, 0);
    gridBagConstraints.ipady = 20;
    ((java.awt.GridBagLayout) getContentPane().getLayout())
        .setConstraints(m_StatusJPanel, gridBagConstraints);
    getContentPane().add(m_StatusJPanel);

    // **Status Line LABEL**
    m_StatusJLabel = new WorkaroundJLabel();
    m_StatusJLabel.setBounds(
        0, 0, 600, 21);
    m_StatusJPanel.add(m_StatusJLabel);
    // Ties the status text to the table for accessibility.
    m_StatusJLabel.setLabelFor(m_SummaryJTable);

    // Two SymWindow instances, one on this frame and one on the parent. Closing either window runs
    // the same teardown.
    m_EventViewerWindowListener = new SymWindow();
    addWindowListener(m_EventViewerWindowListener);
    m_ParentWindowListener = new SymWindow();
    m_ParentWindow.addWindowListener(m_ParentWindowListener);
    m_ViewDetailsJCheckBox.addActionListener(m_ButtonListener);
    m_ViewOnlyCritEventsJCheckBox.addActionListener(m_ButtonListener);
    // Keeps the divider at its mode-specific proportion after every resize.
    m_DisplayJSplitPane.addComponentListener(new DisplaySplitPaneComponentListener());

    m_SaveAsJButton.setText(Resource.getString("EV_BUTTON_LABEL_SAVE_AS"));
    m_CloseJButton.setText(Resource.getString("EV_BUTTON_LABEL_CLOSE"));
    m_ClearAllJButton.setText(Resource.getString("EV_BUTTON_LABEL_CLEAR_ALL"));
    m_SelectAllJButton.setText(Resource.getString("EV_BUTTON_LABEL_SELECT_ALL"));
    m_UpdateJButton.setText(Resource.getString("EV_BUTTON_LABEL_UPDATE"));
    m_HelpJButton.setText(Resource.getString("EV_BUTTON_LABEL_HELP"));

    m_ViewDetailsJCheckBox.setText(Resource.getString("EV_CHECK_BOX_LABEL_VIEW_DETAILS"));
    m_ViewOnlyCritEventsJCheckBox.setText(
        Resource.getString("EV_CHECK_BOX_LABEL_VIEW_ONLY_CRIT_EVENTS"));
    // The label tells which cache the spinner's count applies to. ButtonListener switches it again
    // when the critical option changes.
    if (m_CriticalOnly) {
      m_RecentEventsJLabel.setText(Resource.getString("EV_RECENT_CRIT_EVENTS_LABEL"));
    } else {
      m_RecentEventsJLabel.setText(Resource.getString("EV_RECENT_EVENTS_LABEL"));
    }
    m_RecentEventsJLabel.setDisplayedMnemonic(Resource.getChar("EV_RECENT_LABEL_MNEMONIC"));
    m_RecentEventsjCSpinBox.setLabelOf(m_RecentEventsJLabel);

    ImageIcon icon = Resource.getIcon("ICON_VIEW_EVENT_LOG");

    if (icon != null) {
      setIconImage(icon.getImage());
    }

    // An empty user label is replaced by a placeholder name before formatting. updateWindowTitle
    // applies the same rule when the array reports a change.
    args[0] = getStorageArrayName();
    if (((String) args[0]).length() < 1) {
      args[0] = Resource.getString("EV_UNKNOWN_ARRAY_NAME");
    }
    setTitle(MessageFormat.format(Resource.getString("EV_MAIN_TITLE"), args));

    Trace.println(11, "Creating EventCache object.");
    // Both caches start empty and are filled only by the task that setVisible(true) starts.
    m_EventCache = new EventCache(m_Facade);
    m_CriticalEventCache = new CriticalEventCache(m_Facade);

    // Register to receive notice of storage array events.
    m_Facade.addStorageArrayListener(this);
  }

  /**
   * Shows the event viewer dialog, populates the cache if necessary, the caller needs to make sure
   * to exclude any interaction with the event viewer until it becomes visible
   *
   * @param visible boolean indicating whether the UI should be visible or not.
   */
  public void setVisible(boolean visible) {

    // With true, the frame is not shown here. A busy window appears over the parent, both caches
    // are filled off the event thread, and InitializeCacheComplete then shows the frame through
    // showEventViewerJDialog, even when the fill fails.
    if (visible) {
      m_BusyWindow = new BusyWindow(m_ParentWindow);
      m_BusyWindow.setVisible(true);
      m_BusyWindow.toFront();

      BackgroundTask bg =
          new BackgroundTask(new InitializeCacheComplete()) {
            public void performOp() throws Exception {
              Trace.println(11, "In show() method, updating EventCache.");
              // The all-events cache updates first, so the critical cache receives the newest
              // sequence number before it runs its own update with the same count.
              m_EventCache.update(m_NumEventsRequested);
              m_CriticalEventCache.setAllEventsMostRecentSeqNum(m_EventCache.getMostRecentSeqNum());
              m_CriticalEventCache.update(m_NumEventsRequested);
            }
          };

      bg.start();
    } else {
      // With false, the frame is hidden at once, with no background work.
      super.setVisible(visible);
    }
  }

  /**
   * Updates the title of the Event Viewer with the new array label.
   *
   * @param asEvent a StorageArrayEvent that contains information about the event raised.
   */
  public void notify(StorageArrayEvent asEvent) {
    // Only events of type 0 are handled. The title refresh is queued onto the event dispatch
    // thread with invokeLater.
    if (0 == asEvent.getEventType()) {
      SwingUtilities.invokeLater(
          new Runnable() {
            public void run() {
              updateWindowTitle(m_Facade.getStorageArrayInfo());
            }
          });
    }
  }

  /**
   * Save the MEL event log to a file, starts a file dialog and prompts the user for the filename
   * and its destination.
   */
  public void saveFile() {
    Cursor savedCursor;
    String csvTxtExt;
    String csvTxtDesc;
    String extension;
    String description;

    savedCursor = getCursor();
    extension = Resource.getString("EV_FILE_FILTER_EXT");
    description = Resource.getString("EV_FILE_FILTER_DESC");
    csvTxtExt = Resource.getString("EV_FILE_COMMADELIMIT_FILTER_EXT");
    csvTxtDesc = Resource.getString("EV_FILE_COMMADELIMIT_FILTER_DESC");

    // Shows a wait cursor while the chooser is built and restores it once setVisible on the
    // chooser returns. The file is written later, by PMJWindowListener, when the chooser window
    // closes.
    setCursor(new Cursor(Cursor.WAIT_CURSOR));
    // The starting location is the file saved under the Save_DIR preference by the previous save,
    // which is null on first use.
    m_PMChooser =
        new PMJFileChooser(
            this,
            new PMJWindowListener(),
            (File)
                PreferenceStore.getInstance()
                    .get("zaltevo.v1075api14.sam.eventviewer.EventViewerJDialogSave_DIR"),
            28);
    m_Chooser = m_PMChooser.getPMJFileChooser();
    m_PMChooser.setTitle(Resource.getString("EV_FILE_CHOOSER_TITLE"));
    ExtensionFileFilter txtFilter = new ExtensionFileFilter(extension, description);
    m_LogFilterCommaDelimit = new ExtensionFileFilter(csvTxtExt, csvTxtDesc);
    m_Chooser.addChoosableFileFilter(txtFilter);
    m_Chooser.addChoosableFileFilter(m_LogFilterCommaDelimit);
    m_Chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
    // Plain text is preselected, so CSV is written only when the user switches to the
    // comma-delimited filter.
    m_Chooser.setFileFilter(txtFilter);
    m_PMChooser.setVisible(true);

    setCursor(savedCursor);
  }
  /**
   * Retrieves the user assigned label of the storage array.
   *
   * @return storage array name
   */
  public String getStorageArrayName() {
    // Get the name.

    return m_Facade.getStorageArrayInfo().getUserAssignedLabel();
  }

  /** Method that will show the dialog after caches are done populating */
  private void showEventViewerJDialog() {
    Object addedKeyListener = null;
    // Fills the model from the cache chosen by m_CriticalOnly before the table is configured, so
    // the first-row selection below finds rows.
    setData();
    m_SummaryJTable.addMouseListener(m_TableListener);
    // Installs the shared selection model. It is read back later as m_SelectionModel, which
    // valueChanged uses to recognise its events.
    m_SummaryJTable.setSelectionModel(m_ListSelectionModel);

    // The same key listener goes on each focusable control, so F1 and Escape work wherever focus
    // is.
    m_SummaryJTable.addKeyListener(m_EventViewerKeyListener);
    m_ViewDetailsJCheckBox.addKeyListener(m_EventViewerKeyListener);
    m_ViewOnlyCritEventsJCheckBox.addKeyListener(m_EventViewerKeyListener);
    m_RecentEventsjCSpinBox.addKeyListener(m_EventViewerKeyListener);
    m_SummaryJTable.addKeyListener(m_EventViewerKeyListener);
    m_SaveAsJButton.addKeyListener(m_EventViewerKeyListener);
    m_CloseJButton.addKeyListener(m_EventViewerKeyListener);
    m_ClearAllJButton.addKeyListener(m_EventViewerKeyListener);
    m_SelectAllJButton.addKeyListener(m_EventViewerKeyListener);
    m_UpdateJButton.addKeyListener(m_EventViewerKeyListener);
    m_DetailJTextPane.addKeyListener(m_EventViewerKeyListener);

    // The decoder and detail manager are created only now. EventTableModel needs the decoder for
    // every column except priority.
    m_Decoder = new EventDecoder();

    m_DetailManager = new DetailManager(m_Decoder, m_DetailJTextPane);

    m_SummaryJTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);

    // JTable.getColumn finds each column by its heading text and throws IllegalArgumentException
    // when no column matches, so headings and model names must stay identical.
    for (int i = 0; i < m_ColumnHeadings.length; i++) {
      TableColumn column = m_SummaryJTable.getColumn(m_ColumnHeadings[i]);
      column.setPreferredWidth(COL_WIDTHS[i]);
      column.sizeWidthToFit();
    }

    // gets the format set for the cells displaying Date objects
    m_SummaryJTable.setDefaultRenderer(java.util.Date.class, new DefaultTableCellRenderer());
    m_SummaryJTable.setToolTipText(null);
    // Zero minimum sizes let the divider reach the very bottom, so the detail pane can be fully
    // hidden.
    m_DetailViewJScrollPane.setMinimumSize(new java.awt.Dimension());
    m_SummaryViewJScrollPane.setMinimumSize(new java.awt.Dimension());

    m_SaveAsJButton.addActionListener(m_ButtonListener);
    m_UpdateJButton.addActionListener(m_ButtonListener);
    m_HelpJButton.addActionListener(m_ButtonListener);
    m_CloseJButton.addActionListener(m_ButtonListener);
    m_ClearAllJButton.addActionListener(m_ButtonListener);
    m_SelectAllJButton.addActionListener(m_ButtonListener);

    m_SelectionModel = m_SummaryJTable.getSelectionModel();
    m_SelectionModel.addListSelectionListener(m_TableListener);

    // Selecting the first row fills the detail pane at once. Save As stays disabled while the
    // table is empty.
    if (m_SummaryJTable.getRowCount() > 0) {
      m_SummaryJTable.setRowSelectionInterval(0, 0);
      m_SaveAsJButton.setEnabled(true);
    } else {
      m_SaveAsJButton.setEnabled(false);
    }

    updateStatusLine();

    // Clear All is disabled for an empty log. updateStatusLine enables it again once the
    // all-events cache has entries.
    if (m_EventCache.size() == 0) {
      m_ClearAllJButton.setEnabled(false);
    }

    // The frame is shown before the divider is placed, because a proportional divider location has
    // no effect until the split pane has a real size.
    super.setVisible(true);
    setSplitEnabled(m_ViewDetails);
    // Set the focus to the View Details Checkbox when the dialog is displayed
    m_ViewDetailsJCheckBox.requestFocus();
  }

  /**
   * Refreshes after Update, after a change of the critical option, or after a clear. It either
   * starts a cache task or only rewrites the status line.
   */
  private void updateDisplay() {

    // Example: after a confirmed clear, ClearAllEventsComplete.done calls this while
    // m_ClearButtonIsSet is still true and m_UpdateButtonIsSet is false. A task then starts whose
    // performOp fetches nothing, and its completion still reloads the table and status line. With
    // a count outside 1..8191 and no clear pending, only the status line is redrawn.
    if ((m_NumEventsRequested >= SPINNER_MIN_NUMBER
            && m_NumEventsRequested <= SPINNER_MAX_NUMBER
            && m_UpdateButtonIsSet)
        || m_ClearButtonIsSet) {
      // Run the cache update in a BackgroundTask to keep the UI responsive.

      m_BusyWindow = new BusyWindow(this);
      m_BusyWindow.setVisible(true);
      m_BusyWindow.toFront();

      BackgroundTask bg =
          new BackgroundTask(new UpdateCacheComplete()) {
            public void performOp() throws Exception {
              Trace.println(11, "In updateDisplay() method, updating EventCache.");

              // Skipped on the clear path, because the clear task has already refetched both
              // caches.
              if (m_UpdateButtonIsSet) {
                m_EventCache.update(m_NumEventsRequested);
                m_CriticalEventCache.setAllEventsMostRecentSeqNum(m_EventCache.getMostRecentSeqNum());
                m_CriticalEventCache.update(m_NumEventsRequested);
              }
            }
          };
      bg.start();

    } else {
      updateStatusLine();
      // Set the focus to the View Details Checkbox after updating the status line
      m_ViewDetailsJCheckBox.requestFocus();
    }

    // This runs right after the task starts, on the table as it was. UpdateCacheComplete.done
    // repeats it once the new data is in place.
    if (m_SummaryJTable.getRowCount() > 0) {
      m_SummaryJTable.setRowSelectionInterval(0, 0);
      m_SaveAsJButton.setEnabled(true);
    } else {
      m_SaveAsJButton.setEnabled(false);
    }
  }

  /**
   * Rewrites the status text from the cache sizes, and enables Clear All when the all-events cache
   * is not empty.
   */
  private void updateStatusLine() {

    int totalCritEntries = 0;
    int numCritEntries = 0;

    int totalEvents = m_EventCache.size();
    int maxEvents = m_EventCache.getExtentSize();

    if (totalEvents > 0) {
      m_ClearAllJButton.setEnabled(true);
    }
    if (totalEvents >= 0) {
      if (!this.m_CriticalOnly) {
        // Example: with 120 entries and an extent size of 100, both numbers are 120, because the
        // second is the larger of the two.
        m_StatusJLabel.setText(
            MessageFormat.format(
                Resource.getString("EV_STATUS_LINE_DISPLAYING1"),
                new Object[] {
                  new Integer(totalEvents), new Integer(Math.max(totalEvents, maxEvents))
                }));
      } else {
        // In critical mode, three numbers are shown: the critical cache size, the total critical
        // entries and the extent size.
        m_StatusJLabel.setText(
            MessageFormat.format(
                Resource.getString("EV_STATUS_LINE_DISPLAYING3"),
                new Object[] {
                  new Integer(m_CriticalEventCache.size()),
                  new Integer(m_CriticalEventCache.getTotalCriticalEntries()),
                  new Integer(maxEvents)
                }));
      }
    } else {
      if (!this.m_CriticalOnly) {
        m_StatusJLabel.setText(
            MessageFormat.format(
                Resource.getString("EV_STATUS_LINE_DISPLAYING2"),
                new Object[] {new Integer(totalEvents)}));
      } else {
        m_StatusJLabel.setText(
            MessageFormat.format(
                Resource.getString("EV_STATUS_LINE_DISPLAYING2"),
                new Object[] {new Integer(m_CriticalEventCache.size())}));
      }
    }
  }

  /**
   * Called from notify on the event thread. It applies the same empty-label placeholder rule as
   * the constructor.
   */
  private void updateWindowTitle(StorageArrayInfo array) {
    Object[] args = new Object[1];
    args[0] = array.getUserAssignedLabel();
    if (((String) args[0]).length() < 1) {
      args[0] = Resource.getString("EV_UNKNOWN_ARRAY_NAME");
    }
    setTitle(MessageFormat.format(Resource.getString("EV_MAIN_TITLE"), args));
  }

  /**
   * True puts the divider in the middle and lets the user drag it. False moves it to the bottom,
   * hiding the details, and disables dragging.
   */
  private void setSplitEnabled(boolean val) {
    if (true == val) {
      this.m_DisplayJSplitPane.setDividerLocation(0.5d);
    } else {
      this.m_DisplayJSplitPane.setDividerLocation(1.0d);
    }
    m_DisplayJSplitPane.setEnabled(val);
  }

  /**
   * Only opens the confirmation dialog. The reset runs in ClearAllConfirmListener when that dialog
   * closes, and only if it was confirmed and m_ClearButtonIsSet is still true.
   */
  private void clearAllEvents() {
    // Open up the dialog for user confirmation!
    m_ClearAllJButton.setEnabled(true);
    m_ClearAllConfirmDialog =
        new ConfirmationDialog(
            this,
            Resource.getString("EV_CLEARALL_CONFIRMATION_TITLE"),
            Resource.getString("EV_CLEARALL_CONFIRMATION_CAUTION_MSG"),
            UIManager.getIcon("OptionPane.warningIcon"));
    m_ClearAllConfirmDialog.addWindowListener(new ClearAllConfirmListener());
    m_ClearAllConfirmDialog.setVisible(true);
    m_ClearAllJButton.setEnabled(false);
  }

  /**
   * Copies the selected cache into the model as a list. Changing the critical option swaps which
   * cache is shown, without fetching.
   */
  private void setData() {
    if (!m_CriticalOnly) {
      m_DataModel.setData(Arrays.asList(m_EventCache.toArray()));

    } else {
      m_DataModel.setData(Arrays.asList(m_CriticalEventCache.toArray()));
    }
  }

  /**
   * Shared teardown for the Close button, Escape, and closing this frame or its parent. It
   * releases the busy window, unregisters from the facade, removes both window listeners, then
   * hides and disposes the frame.
   */
  void EventViewerJDialog_WindowClosing() {

    // If something is run in the background while the window is open remember to
    // dispatch a window closing event on the BusyWindow to free the resources.
    if (m_BusyWindow != null) {
      m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
      // dispose of the BusyWindow resources
      m_BusyWindow.dispose();
      m_BusyWindow = null;
    }
    m_Facade.removeStorageArrayListener(this);
    // Remember to remove the window listeners
    this.removeWindowListener(m_EventViewerWindowListener);
    // Removing the parent's listener keeps a later close of the parent from running this teardown
    // again.
    m_ParentWindow.removeWindowListener(m_ParentWindowListener);
    m_EventViewerWindowListener = null;
    m_ParentWindowListener = null;
    // Get rid of the Event Viewer Dialog.
    this.setVisible(false);
    this.dispose();
  }

  /**
   * File save worker thread. Used to write MEL entries out to a file instead of in the event
   * dispatch thread.
   */
  class SaveMELWorkerThread extends Thread {
    /**
     * The file, the chooser, the filter and the entries are all fixed at construction. The thread
     * reads no table state while it writes.
     */
    private File m_TheFile;
    private JFileChooser m_Chooser;
    private MelEntry m_EventArray[];
    private ExtensionFileFilter m_CommaDelimitedFilter;

    /**
     * Constructor.
     *
     * @param theFile File to write to.
     * @param chooser Chooser currently in use, used to determine the desired file format.
     * @param commaDelimitedFilter Options used to determine the appropriate formatter.
     * @param eventArray MEL entries to format.
     */
    SaveMELWorkerThread(
        File theFile,
        JFileChooser chooser,
        ExtensionFileFilter commaDelimitedFilter,
        MelEntry[] eventArray) {
      m_TheFile = theFile;
      m_Chooser = chooser;
      m_CommaDelimitedFilter = commaDelimitedFilter;
      m_EventArray = eventArray;
    }

    /**
     * Formats a list of MEL entries as a CSV or ASCII file. Displays an error message if there is a
     * problem saving the file.
     */
    public void run() {
      try {
        // Any filter other than the comma-delimited one produces plain text. EventDecoder.print
        // writes each entry in array order.
        if (m_Chooser.getFileFilter() != m_CommaDelimitedFilter) {
          FileWriter fw = new FileWriter(m_TheFile);
          BufferedWriter bw = new BufferedWriter(fw);
          // The PrintWriter is created with auto-flush, so each line it prints is flushed through
          // the buffered writer.
          PrintWriter writer = new PrintWriter(bw, true);
          for (int i = 0; i < m_EventArray.length; i++) {
            // print the selected events
            EventDecoder.print(m_EventArray[i], writer);
          }
          fw.close();
          // removes the listener that would cause the save as dialog to popup again after the
          // overwrite confirmation
          m_PMChooser.removeWindowListener();
        } else {
          // CSV path: one header row from EventDecoder.getHeader, then one row per entry from
          // gatherEventData, in the order the entries were selected.
          ArrayList list = new ArrayList();
          CSVWriter myCSVWriter = new CSVWriter(m_TheFile);
          String[] header = EventDecoder.getHeader();
          myCSVWriter.openWriter();
          myCSVWriter.setHeadings(header);
          for (int i = 0; i < m_EventArray.length; i++) {
            // only process the selected entries
            list.add(EventDecoder.gatherEventData(m_EventArray[i]));
          }
          // create CSV table
          myCSVWriter.setOutputData(list);
          myCSVWriter.writeSimpleReport();
          myCSVWriter.closeWriter();
        }

      } catch (IOException ex) {
        // The error box is queued onto the event dispatch thread because this code runs on the
        // worker thread. Only IOException is caught here.
        SwingUtilities.invokeLater(
            new Runnable() {
              public void run() {
                MessageBox msgBox =
                    new MessageBox(
                        EventViewerJDialog.this,
                        Resource.getString("EV_DEFAULT_WINDOW_TITLE"),
                        Resource.getGlobalString("ERROR_WRITING_FILE"),
                        2,
                        4,
                        10);
                msgBox.setVisible(true);
              }
            });
      }
    }
  }

  /**
   * Completion handler for the clear task that ClearAllConfirmListener starts.
   */
  private class ClearAllEventsComplete implements BackgroundTaskComplete {
    public void handleException(Exception e) {

      // Turn this command off.
      closeBusyWindow();
      // Only a ManagementOperationFailedException is traced and shown to the user. Any other
      // exception just closes the busy window.
      if (e instanceof ManagementOperationFailedException) {
        ManagementOperationFailedException mopfe = (ManagementOperationFailedException) e;
        Trace.printf(
            11,
            "In BackgroundTask, ManagementOperationFailedException reset MEL, error %d",
            new Integer(mopfe.getJALReturnCode().getValue()));

        // Show the exception to the user.
        ExceptionHandler.showDialog(EventViewerJDialog.this, mopfe, m_Facade);
      }
      // Clear All comes back only when the all-events cache still holds entries after the failure.
      if (m_EventCache.size() > 0) {
        m_ClearAllJButton.setEnabled(true);
      }
    }

    public void done() {

      // Turn this command off.
      closeBusyWindow();
      // updateDisplay runs before the flag is reset, so it still sees a clear in progress and
      // reloads the table and status line.
      updateDisplay();
      // reset the clear button
      m_ClearButtonIsSet = false;
      // Set the focus to the View Details Checkbox after the clearAll command has been done
      m_ViewDetailsJCheckBox.requestFocus();
    }
  }

  /**
   * Sends a closing event instead of disposing, and keeps the reference. The window teardown can
   * later dispose the same busy window.
   */
  private void closeBusyWindow() {
    // close the busy window.
    if (m_BusyWindow != null) {
      Trace.println(11, "closing busy window");
      m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
    }
  }

  private class ClearAllConfirmListener extends WindowAdapter {
    public void windowClosed(WindowEvent event) {

      // The source is the confirmation dialog this listener was registered on in clearAllEvents.
      ConfirmationDialog dialog = (ConfirmationDialog) event.getSource();
      EventViewerJDialog.this.requestFocus();
      if (dialog.wasConfirmed() && m_ClearButtonIsSet) {

        m_BusyWindow = new BusyWindow(EventViewerJDialog.this);
        m_BusyWindow.setVisible(true);
        m_BusyWindow.toFront();

        BackgroundTask bg =
            new BackgroundTask(new ClearAllEventsComplete()) {

              // Resets the log on the array, then empties the local cache so no old entries
              // remain, then refetches both caches with the current count, all-events first.
              public void performOp() throws Exception {
                Trace.println(11, "Sending resetMEL command.");
                m_Facade.resetMel();
                m_EventCache.removeAllElements();

                m_EventCache.update(m_NumEventsRequested);
                m_CriticalEventCache.setAllEventsMostRecentSeqNum(m_EventCache.getMostRecentSeqNum());
                m_CriticalEventCache.update(m_NumEventsRequested);
              }
            };
        bg.start();
      } else {
        // On cancel, or when the clear flag was reset in the meantime, the button is enabled again
        // and nothing is sent to the array.
        m_ClearAllJButton.setEnabled(true);
      }
    }
  }

  /**
   * Tasks executed after the event caches are updated, as well as any exception handling
   * operations.
   */
  private class UpdateCacheComplete implements BackgroundTaskComplete {
    /**
     * A ManagementOperationFailedException is reported in a dialog. Other exceptions only lead to
     * a repaint.
     */
    public void handleException(Exception e) {
      // Turn this command off.
      closeBusyWindow();
      if (e instanceof ManagementOperationFailedException) {
        ManagementOperationFailedException mopfe = (ManagementOperationFailedException) e;
        Trace.printf(
            11,
            "In BackgroundTask, ManagementOperationFailedException updating EventCache,"
                + "error %d",
            new Integer(mopfe.getJALReturnCode().getValue()));

        // Show the exception to the user.
        ExceptionHandler.showDialog(EventViewerJDialog.this, mopfe, m_Facade);
      } else {
        repaint();
      }
    }

    /**
     * Refreshes the status line and table data after the caches have been updated.
     *
     * @see EventCache#update
     */
    public void done() {
      // Turn this command off.
      closeBusyWindow();

      Trace.println(11, "Firing table data changed event.");

      // The status line is rewritten from the caches just updated, before the table model is
      // reloaded.
      updateStatusLine();
      // Set the focus to the View Details Checkbox after updating the status line
      m_ViewDetailsJCheckBox.requestFocus();

      repaint();

      // Reloads the model from the cache chosen by m_CriticalOnly, then selects the first row so
      // the detail pane follows.
      setData();
      if (m_SummaryJTable.getRowCount() > 0) {
        m_SummaryJTable.setRowSelectionInterval(0, 0);
        m_SaveAsJButton.setEnabled(true);
      } else {
        m_SaveAsJButton.setEnabled(false);
      }
    }
  }

  // Class used by the setVisible() method after the caches have been initialized
  private class InitializeCacheComplete implements BackgroundTaskComplete {

    /**
     * The frame is shown even when the initial fill fails, so the error dialog appears over the
     * viewer.
     */
    public void handleException(Exception e) {
      // Close the BusyWindow
      closeBusyWindow();
      // Show the Event Viewer in case of error
      showEventViewerJDialog();
      if (e instanceof ManagementOperationFailedException) {
        ManagementOperationFailedException mofe = (ManagementOperationFailedException) e;
        ExceptionHandler.showDialog(EventViewerJDialog.this, mofe, m_Facade);
      }
    }

    public void done() {
      // Close the BusyWindow
      closeBusyWindow();
      // Show the Event Viewer
      showEventViewerJDialog();
    }
  }

  /**
   * Listens on both this frame and the parent window. The source check lets one class serve both
   * registrations.
   */
  class SymWindow extends WindowAdapter {

    public void windowClosing(WindowEvent event) {
      Object object = event.getSource();
      if (object == EventViewerJDialog.this || object == m_ParentWindow) {
        EventViewerJDialog_WindowClosing();
      }
    }
  }

  /**
   * JSplitPane keeps a pixel position on resize, so the proportion for the current mode is
   * reapplied each time the split pane changes size.
   */
  class DisplaySplitPaneComponentListener extends ComponentAdapter {

    public void componentResized(java.awt.event.ComponentEvent event) {
      if (!m_ViewDetails) {
        m_DisplayJSplitPane.setDividerLocation(1.0d);

      } else {
        m_DisplayJSplitPane.setDividerLocation(0.5d);
      }
    }
  }

  /**
   * Column numbers follow m_ColumnHeadings: 0 date, 1 priority, and the rest come from
   * EventDecoder.getColumnObject.
   */
  class EventTableModel extends SortEnabledTableModel {

    public int getColumnCount() {
      return m_ColumnHeadings.length;
    }

    protected Object getColumnAt(Object obj, int column) {

      MelEntry entry = (MelEntry) obj;

      // A priority value of 0 gets the critical icon, and every other value gets the information
      // icon.
      if (column == 1) {

        if (entry.getPriority().getValue() == 0) {
          return m_PriorityCriticalIcon;
        } else {
          return m_PriorityInfoIcon;
        }
      }

      return m_Decoder.getColumnObject(entry, column);
    }

    public String getColumnName(int column) {
      return m_ColumnHeadings[column];
    }

    /**
     * The Date and ImageIcon classes let JTable choose the date renderer set in
     * showEventViewerJDialog and its icon renderer.
     */
    public Class getColumnClass(int column) {

      if (column == 0) {
        return java.util.Date.class;
      }

      if (column == 1) {
        return javax.swing.ImageIcon.class;
      }

      return String.class;
    }

    public EventTableModel() {
      super();
    }
  }

  class TableListener extends java.awt.event.MouseAdapter
      implements ListSelectionListener, TableModelListener {

    /**
     * A double click opens the detail pane when it is hidden and checks the box to match. Unlike
     * the checkbox, this does not save the preference.
     */
    public void mouseClicked(MouseEvent mouseEvent) {
      if (mouseEvent.getClickCount() == 2 && !m_ViewDetailsJCheckBox.isSelected()) {
        m_ViewDetails = true;
        setSplitEnabled(m_ViewDetails);
        m_ViewDetailsJCheckBox.setSelected(m_ViewDetails);
      }
    }

    /**
     * Selects the first row and refreshes the details as if the user had selected it.
     */
    public void tableChanged(TableModelEvent tableModelEvent) {
      m_ListSelectionModel.setSelectionInterval(0, 0);
      valueChanged(new ListSelectionEvent(m_SelectionModel, 0, 0, true));
    }

    /**
     * Exactly one selected row shows its entry. Zero or several rows clear the pane through
     * display(null). Focus then goes back to the table.
     */
    public void valueChanged(ListSelectionEvent listSelectionEvent) {

      MelEntry entry = null;

      if (listSelectionEvent.getSource() == m_SelectionModel) {
        Object[] selectedObjects = m_SummaryJTable.getSelectedObjects();

        if (selectedObjects.length != 1) {
          m_DetailManager.display(null);
        } else {
          entry = (MelEntry) selectedObjects[0];

          m_DetailManager.display(entry);
        }

        m_SummaryJTable.requestFocus();
      }
    }
  }

  class ButtonListener implements ActionListener {

    public void actionPerformed(ActionEvent event) {

      Object object = event.getSource();
      String fileName = null;

      // Clearing both flags on every action means no earlier command's flag carries over. For
      // example, after a details toggle neither flag is set.
      m_UpdateButtonIsSet = false;
      m_ClearButtonIsSet = false;

      Trace.println(11, "m_ClearButtonIsSet is FALSE");

      // View Details CheckBox was hit:
      if (object.equals(m_ViewDetailsJCheckBox)) {

        // Only moves the divider and saves the option. The caches are not touched.
        m_ViewDetails = m_ViewDetailsJCheckBox.isSelected();
        setSplitEnabled(m_ViewDetails);
        PreferenceStore.getInstance()
            .put(
                "zaltevo.v1075api14.sam.eventviewer.EventViewerJDialogDetails",
                new Boolean(m_ViewDetails));

      }

      // View Only Critical Events CheckBox was hit:
      else if (object.equals(m_ViewOnlyCritEventsJCheckBox)) {

        m_CriticalOnly = m_ViewOnlyCritEventsJCheckBox.isSelected();
        if (m_CriticalOnly) {
          m_RecentEventsJLabel.setText(Resource.getString("EV_RECENT_CRIT_EVENTS_LABEL"));
        } else {
          m_RecentEventsJLabel.setText(Resource.getString("EV_RECENT_EVENTS_LABEL"));
        }
        // The model switches to the other cache at once, and then a refetch runs with the stored
        // count, not the spinner's current text. The spinner is reset to that stored count.
        setData();
        // Reset the spinner's position to the number of events requested
        m_RecentEventsjCSpinBox.setPosition(m_NumEventsRequested);
        PreferenceStore.getInstance()
            .put(
                "zaltevo.v1075api14.sam.eventviewer.EventViewerJDialogCritical",
                new Boolean(m_CriticalOnly));
        m_UpdateButtonIsSet = true;
        updateDisplay();
      }

      // Save As Button was hit:
      else if (object.equals(m_SaveAsJButton)) {
        // An empty table shows a message instead of the file chooser. Only the selected rows are
        // written, by PMJWindowListener.
        if (m_SummaryJTable.getRowCount() == 0) {
          MessageBox msgBox =
              new MessageBox(
                  EventViewerJDialog.this,
                  Resource.getString("EV_DEFAULT_WINDOW_TITLE"),
                  Resource.getGlobalString("EMPTY_EVENT_LOG"),
                  2,
                  4,
                  10);
          msgBox.setVisible(true);
        } else {
          saveFile();
        }
      }

      // Select All Button was hit:
      else if (object.equals(m_SelectAllJButton)) {
        if (m_SummaryJTable.getRowCount() > 0) {
          m_SummaryJTable.selectAll();
        }
      }

      // Update Button was hit:
      else if (object.equals(m_UpdateJButton)) {

        // The spinner's value becomes the stored count and is saved before the refetch.
        m_NumEventsRequested = m_RecentEventsjCSpinBox.getValue();
        PreferenceStore.getInstance()
            .put(
                "zaltevo.v1075api14.sam.eventviewer.EventViewerJDialogNumEntries",
                new Integer(m_NumEventsRequested));
        m_UpdateButtonIsSet = true;
        updateDisplay();
      }

      // Help Button was hit:
      else if (object.equals(m_HelpJButton)) {
        // Here the click is only traced. Help display is bound to this button through the help
        // broker in the constructor, when one was given.
        Trace.println(11, "Help selected");
      }

      // Close Button was hit:
      else if (object.equals(m_CloseJButton)) {
        EventViewerJDialog_WindowClosing();
      }

      // Clear Button was hit:
      else if (object.equals(m_ClearAllJButton)) {

        // set the clear button
        m_ClearButtonIsSet = true;
        Trace.println(11, "Clear button has been pressed, m_ClearButtonIsSet is TRUE");
        // The flag is set before the dialog opens, because ClearAllConfirmListener requires it to
        // send the reset.
        clearAllEvents();
      }
    }
  }

  /**
   * Attached in showEventViewerJDialog to the table, the checkboxes, the spinner, the buttons and
   * the detail pane.
   */
  public class EventViewerKeyListener extends KeyAdapter {

    public void keyReleased(KeyEvent event) {
      // F1 is acted on when the key is released, by focusing and clicking Help.
      if (event.getKeyCode() == KeyEvent.VK_F1) {
        m_HelpJButton.requestFocus();
        m_HelpJButton.doClick();
      }
    }

    public void keyPressed(KeyEvent event) {
      // Escape is acted on when the key is pressed, and runs the full window teardown.
      if (event.getKeyCode() == KeyEvent.VK_ESCAPE) {
        EventViewerJDialog.this.EventViewerJDialog_WindowClosing();
      }
    }
  }

  /**
   * Runs when the chooser window from saveFile closes, and starts the file write.
   */
  class PMJWindowListener extends WindowAdapter {
    public void windowClosed(final WindowEvent event) {
      File theFile;
      theFile = null;
      MelEntry[] eventArray;
      MelEntry temp = null;
      // Writing goes ahead only when a file was chosen and the chooser's response is not 16.
      if (m_PMChooser.getFile() != null
          && ((PMJFileChooser) event.getWindow()).getResponse() != 16) {
        // The selected entries are copied into an array on the event thread, so the worker thread
        // never reads the table.
        int numberSelected = m_SummaryJTable.getSelectedObjects().length;
        eventArray = new MelEntry[numberSelected];

        for (int i = 0; i < numberSelected; i++) {
          eventArray[i] = (MelEntry) m_SummaryJTable.getSelectedObjects()[i];
        }

        SaveMELWorkerThread saveThread =
            new SaveMELWorkerThread(
                m_PMChooser.getFile(), m_Chooser, m_LogFilterCommaDelimit, eventArray);
        saveThread.start();
        // The chosen file is saved under the Save_DIR key, and saveFile passes it to the next
        // chooser as its starting location.
        PreferenceStore.getInstance()
            .put(
                "zaltevo.v1075api14.sam.eventviewer.EventViewerJDialogSave_DIR",
                m_PMChooser.getFile());
      }
    }
  }
}
