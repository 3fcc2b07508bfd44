/*
 * Shows a storage array's event log in a window: a sortable summary table sits above a vertical
 * split with a detail text pane, with options to show only critical events, show details, and set
 * how many recent events to fetch. Making the frame visible does not show it at once. It opens a
 * busy window and starts background work whose completion object loads the table from the full or
 * critical cache and then reveals the frame. Update and Clear All follow the same pattern of busy
 * window, background task and completion class. ButtonListener clears the gate flags
 * m_UpdateButtonIsSet and m_ClearButtonIsSet on every action, and updateDisplay reads them to
 * decide whether to refresh. Choices are kept in the parent window's preference store, and saving
 * writes the selected rows to a file on a worker thread.
 */
package zaltevo.v0912api01.sam.eventviewer;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.PreferenceStoreProvider;
import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.SpinBox;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.StorageArrayEvent;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayListener;
import zaltevo.v0912api01.sam.util.ConfirmationDialog;
import zaltevo.v0912api01.sam.util.EventResource;
import zaltevo.v0912api01.sam.util.ExceptionHandler;
import zaltevo.v0912api01.sam.util.WorkaroundImageIcon;
import zaltevo.v0912api01.shared.BackgroundTaskComplete;
import zaltevo.v0912api01.shared.BusyWindow;
import zaltevo.v0912api01.shared.ExtensionFileFilter;
import zaltevo.v0912api01.shared.MessageBox;
import zaltevo.v0912api01.shared.PMJFileChooser;
import zaltevo.v0912api01.shared.SamSourceProvider;
import zaltevo.v0912api01.shared.SortEnabledJTable;
import zaltevo.v0912api01.shared.SortEnabledTableModel;
import zaltevo.v0912api01.shared.WorkaroundJLabel;
import zaltevo.v0912api01.symbol.MelEntry;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.MessageFormat;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.DefaultListSelectionModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * EventViewerJDialog encapsulates all information for displaying the
 * raw events in MEL.
 */
@SuppressWarnings("serial")
public class EventViewerJDialog extends JFrame implements StorageArrayListener, SamSourceProvider
{
    //Constants Section
    private static final int DEFAULT_NUM_ENTRIES = 100;
    /**
     * The spinner steps by one and accepts 1 to 8191, and four characters are enough to type the
     * largest value.
     */
    private static final int SPINNER_INCREMENT = 1;
    private static final int SPINNER_MIN_NUMBER = 1;
    private static final int SPINNER_MAX_NUMBER = 8191;
    private static final int SPINNER_MAX_CHARS = 4;
    /**
     * Preferred column widths in pixels, matched to m_ColumnHeadings by index in
     * showEventViewerJDialog, so both arrays must keep the same length and order.
     */
    private static final int[] COL_WIDTHS = { 140, 55, 145, 145, 250 };

    //Instance Variables Section
    int m_NumEventsRequested = 0;
    /**
     * Created in showEventViewerJDialog; EventTableModel uses it for every column except the
     * priority icon, and DetailManager uses it to fill the detail pane.
     */
    protected EventDecoder m_Decoder = null;
    private DetailManager m_DetailManager = null;
    private JFrame m_ParentWindow = null;
    private JSplitPane m_DisplayJSplitPane = null;
    /**
     * Both caches are built on the same facade at the end of the constructor. setData picks which
     * one feeds the table, while updateStatusLine reads counts from both.
     */
    EventCache m_EventCache = null;
    CriticalEventCache m_CriticalEventCache = null;
    /**
     * Set in showEventViewerJDialog after m_ListSelectionModel has been installed on the table, so
     * it refers to that same object; TableListener.valueChanged ignores selection events from any
     * other source.
     */
    private ListSelectionModel m_SelectionModel = null;
    StorageArrayFacade m_Facade = null;
    /**
     * Built by field initializers, so these listeners exist before the constructor body runs and
     * can be wired to the widgets it creates.
     */
    private EventTableModel m_DataModel = new EventTableModel(this);
    private TableListener m_TableListener = new TableListener(this);
    private ButtonListener m_ButtonListener = new ButtonListener();
    private EventViewerKeyListener m_EventViewerKeyListener = new EventViewerKeyListener(this);
    private DefaultListSelectionModel m_ListSelectionModel = new DefaultListSelectionModel();
    /**
     * Replaced each time background work starts; closeBusyWindow and the close handler act on
     * whichever instance is current.
     */
    private BusyWindow m_BusyWindow = null;

    //Swing Widgets section
    private JPanel m_OptionsJPanel;
    private JCheckBox m_ViewDetailsJCheckBox;
    private JCheckBox m_ViewOnlyCritEventsJCheckBox;
    private JLabel m_RecentEventsJLabel;
    private SpinBox m_RecentEventsjCSpinBox;
    private JScrollPane m_SummaryViewJScrollPane;
    private SortEnabledJTable m_SummaryJTable;
    private JScrollPane m_DetailViewJScrollPane;
    private JTextPane m_DetailJTextPane;
    private JPanel m_ButtonsJPanel;
    private JButton m_SaveAsJButton;
    private JButton m_CloseJButton;
    private JButton m_ClearAllJButton;
    private JButton m_SelectAllJButton;
    private JButton m_UpdateJButton;
    private JButton m_HelpJButton;
    private JPanel m_StatusJPanel;
    private JLabel m_StatusJLabel;

    /**
     * Current filter and detail-pane choices. The constructor overwrites both from stored
     * preferences, and ButtonListener keeps them in step with the check boxes.
     */
    private boolean m_CriticalOnly = true;
    private boolean m_ViewDetails = false;
    private ConfirmationDialog m_ClearAllConfirmDialog;

    /**
     * Priority column icons, returned by EventTableModel.getColumnAt according to each entry's
     * priority value.
     */
    private ImageIcon m_PriorityCriticalIcon = new WorkaroundImageIcon(getClass()
        .getResource(EventResource.getString("EV_ICON_PRIORITY_CRITICAL")));
    private ImageIcon m_PriorityInfoIcon = new WorkaroundImageIcon(getClass()
        .getResource(EventResource.getString("EV_ICON_PRIORITY_INFO")));
    /**
     * Column headings in display order; they also serve as the identifiers JTable.getColumn looks
     * up when widths are applied, so a heading that matches no column makes getColumn throw
     * IllegalArgumentException.
     */
    private final String[] m_ColumnHeadings = {
        EventResource.getString("EV_COL_HEADING_DATE_TIME"),
        EventResource.getString("EV_COL_HEADING_PRIORITY"),
        EventResource.getString("EV_COL_HEADING_COMPONENT_TYPE"),
        EventResource.getString("EV_COL_HEADING_COMPONENT_LOCATION"),
        EventResource.getString("EV_COL_HEADING_DESCRIPTION") };

    /**
     * There are two separate SymWindow instances, one on this frame and one on the parent, so each
     * can be removed from its own window when the viewer closes.
     */
    private SymWindow m_ParentWindowListener = null;
    private SymWindow m_EventViewerWindowListener = null;
    /**
     * Gate flags for updateDisplay. The update flag starts true, and ButtonListener clears both
     * before each action and then sets at most one of them.
     */
    boolean m_UpdateButtonIsSet = true;
    private boolean m_ClearButtonIsSet = false;

	/**
	 * Kept as fields because PMJWindowListener and SaveMELWorkerThread read them after saveFile
	 * has returned.
	 */
	private JFileChooser m_Chooser;
	private PMJFileChooser m_PMChooser;
	private ExtensionFileFilter m_LogFilterCommaDelimit;
    
    /**
     * Sends a WINDOW_CLOSING event to the busy window instead of disposing it, does nothing when
     * none was opened, and leaves the reference in place.
     */
    private void closeBusyWindow()
    {
        if (m_BusyWindow != null)
        {
            m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
        }
    }

    /**
     * Constructor
     *
     * @param parent the parent window
     * @param facade the storage array facade
     * @param broker the help broker, may be null
     */
    public EventViewerJDialog(JFrame parent, StorageArrayFacade facade, HelpBroker broker)
    {
        // Builds and wires every widget, restores the three stored options, sets the title and
        // creates the caches, but shows nothing. The parent must implement
        // PreferenceStoreProvider, or each cast below throws ClassCastException.
        super();
        Trace.println(11, "Creating EventViewerJDialog.");
        m_ParentWindow = parent;
        m_Facade = facade;

        // The content pane has four grid rows: options in row 0, the split pane in row 1, buttons
        // in row 2 and status in row 3.
        GridBagLayout layout = new GridBagLayout();
        this.getContentPane().setLayout(layout);
        // Dispatches to the overridden setVisible, whose false branch passes straight through to
        // JFrame.
        this.setVisible(false);
        this.setSize(735, 444);

        /* OptionsPanel Widgets*/
        m_OptionsJPanel = new JPanel();
        m_OptionsJPanel.setLayout(new GridBagLayout());

        GridBagConstraints optionsPanelConstraints = new GridBagConstraints();
        optionsPanelConstraints.gridx = 0;
        optionsPanelConstraints.gridy = 0;
        optionsPanelConstraints.weightx = 1.0;
        optionsPanelConstraints.weighty = 0.0;
        optionsPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
        ((GridBagLayout) this.getContentPane().getLayout()).setConstraints(m_OptionsJPanel, optionsPanelConstraints);
        this.getContentPane().add(m_OptionsJPanel);

        //Enable context sensitive help
        if (broker != null)
            broker.enableHelpKey(getRootPane(), "event_log_view", null);

        m_ViewOnlyCritEventsJCheckBox = new JCheckBox();
        // A null preference means nothing was stored yet, so the default is written back and later
        // reads find a value. The details and entry-count preferences below follow the same
        // pattern.
        Boolean onlyCritEvents =
            (Boolean) ((PreferenceStoreProvider) m_ParentWindow).getPreferenceStore()
                .getApplicationPreference("zaltevo.v0912api01.sam.eventviewer.EventViewerJDialogCritical");
        if (onlyCritEvents == null)
        {
            onlyCritEvents = new Boolean(true);
            ((PreferenceStoreProvider) m_ParentWindow).getPreferenceStore().putApplicationPreference(
                "zaltevo.v0912api01.sam.eventviewer.EventViewerJDialogCritical", onlyCritEvents);
        }
        m_CriticalOnly = onlyCritEvents.booleanValue();
        m_ViewOnlyCritEventsJCheckBox.setSelected(m_CriticalOnly);
        m_ViewOnlyCritEventsJCheckBox
            .setMnemonic(EventResource.getChar("EV_BUTTON_MNEUMONIC_VIEW_ONLY_CRIT_EVENTS"));
        GridBagConstraints viewCritConstraints = new GridBagConstraints();
        viewCritConstraints.gridx = GridBagConstraints.RELATIVE;
        viewCritConstraints.gridy = 1;
        viewCritConstraints.gridwidth = 2;
        viewCritConstraints.weightx = 1.0;
        viewCritConstraints.fill = GridBagConstraints.NONE;
        viewCritConstraints.anchor = GridBagConstraints.WEST;
        viewCritConstraints.insets = new Insets(0, 10, 0, 0);
        ((GridBagLayout) m_OptionsJPanel.getLayout()).setConstraints(m_ViewOnlyCritEventsJCheckBox,
            viewCritConstraints);
        m_OptionsJPanel.add(m_ViewOnlyCritEventsJCheckBox);

        m_ViewDetailsJCheckBox = new JCheckBox();
        Boolean viewDetails =
            (Boolean) ((PreferenceStoreProvider) m_ParentWindow).getPreferenceStore()
                .getApplicationPreference("zaltevo.v0912api01.sam.eventviewer.EventViewerJDialogDetails");
        if (viewDetails == null)
        {
            viewDetails = new Boolean(false);
            ((PreferenceStoreProvider) m_ParentWindow).getPreferenceStore().putApplicationPreference(
                "zaltevo.v0912api01.sam.eventviewer.EventViewerJDialogDetails", viewDetails);
        }
        m_ViewDetails = viewDetails.booleanValue();
        m_ViewDetailsJCheckBox.setSelected(m_ViewDetails);
        m_ViewDetailsJCheckBox.setMnemonic(EventResource.getChar("EV_BUTTON_MNEUMONIC_VIEW_DETAILS"));
        GridBagConstraints viewDetailsConstraints = new GridBagConstraints();
        viewDetailsConstraints.gridx = 0;
        viewDetailsConstraints.gridy = GridBagConstraints.RELATIVE;
        viewDetailsConstraints.gridwidth = 2;
        viewDetailsConstraints.weightx = 1.0;
        viewDetailsConstraints.fill = GridBagConstraints.NONE;
        viewDetailsConstraints.anchor = GridBagConstraints.WEST;
        viewDetailsConstraints.insets = new Insets(0, 10, 0, 0);
        ((GridBagLayout) m_OptionsJPanel.getLayout()).setConstraints(m_ViewDetailsJCheckBox, viewDetailsConstraints);
        m_OptionsJPanel.add(m_ViewDetailsJCheckBox);

        m_RecentEventsJLabel = new WorkaroundJLabel();
        m_RecentEventsJLabel.setHorizontalAlignment(JLabel.RIGHT);
        GridBagConstraints recentLabelConstraints = new GridBagConstraints();
        recentLabelConstraints.gridx = GridBagConstraints.RELATIVE;
        recentLabelConstraints.gridwidth = 3;
        recentLabelConstraints.weightx = 1.0;
        recentLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
        recentLabelConstraints.anchor = GridBagConstraints.EAST;
        ((GridBagLayout) m_OptionsJPanel.getLayout()).setConstraints(m_RecentEventsJLabel, recentLabelConstraints);
        m_OptionsJPanel.add(m_RecentEventsJLabel);

        // These spinner limits repeat the constants above, and updateDisplay checks the same
        // bounds again before it fetches anything.
        m_RecentEventsjCSpinBox = new SpinBox();
        m_RecentEventsjCSpinBox.setMinimum(SPINNER_MIN_NUMBER);
        m_RecentEventsjCSpinBox.setMaximum(SPINNER_MAX_NUMBER);
        m_RecentEventsjCSpinBox.setIncrement(SPINNER_INCREMENT);
        m_RecentEventsjCSpinBox.setMaximumLength(SPINNER_MAX_CHARS);
        m_RecentEventsjCSpinBox.setMinimumSize(new Dimension(60, 26));
        m_RecentEventsjCSpinBox.setMaximumSize(new Dimension(60, 26));
        // GridBagLayout sets the spinner's bounds itself when the panel is laid out, so these
        // bounds hold only until then.
        m_RecentEventsjCSpinBox.setBounds(300, 7, 60, 28);
        Integer iNumEntries =
            (Integer) ((PreferenceStoreProvider) m_ParentWindow).getPreferenceStore()
                .getApplicationPreference("zaltevo.v0912api01.sam.eventviewer.EventViewerJDialogNumEntries");
        if (iNumEntries == null)
        {
            iNumEntries = new Integer(DEFAULT_NUM_ENTRIES);
            ((PreferenceStoreProvider) m_ParentWindow).getPreferenceStore().putApplicationPreference(
                "zaltevo.v0912api01.sam.eventviewer.EventViewerJDialogNumEntries", iNumEntries);
        }
        // The stored count goes into the spinner without a range check here; updateDisplay checks
        // it against 1 to 8191 before fetching.
        m_NumEventsRequested = iNumEntries.intValue();
        m_RecentEventsjCSpinBox.setPosition(m_NumEventsRequested);
        m_RecentEventsjCSpinBox.setBackground(new Color(16777215));
        GridBagConstraints spinBoxConstraints = new GridBagConstraints();
        spinBoxConstraints.gridx = GridBagConstraints.RELATIVE;
        spinBoxConstraints.gridwidth = 1;
        spinBoxConstraints.weightx = 0.0;
        spinBoxConstraints.fill = GridBagConstraints.NONE;
        spinBoxConstraints.anchor = GridBagConstraints.EAST;
        spinBoxConstraints.insets = new Insets(7, 5, 7, 5);
        ((GridBagLayout) m_OptionsJPanel.getLayout()).setConstraints(m_RecentEventsjCSpinBox, spinBoxConstraints);
        m_OptionsJPanel.add(m_RecentEventsjCSpinBox);

        m_UpdateJButton = new JButton();
        m_UpdateJButton.setMnemonic(EventResource.getChar("EV_BUTTON_MNEUMONIC_UPDATE"));
        GridBagConstraints updateButtonConstraints = new GridBagConstraints();
        updateButtonConstraints.gridx = GridBagConstraints.RELATIVE;
        // REMAINDER makes the Update button the last cell of its row.
        updateButtonConstraints.gridwidth = GridBagConstraints.REMAINDER;
        updateButtonConstraints.weightx = 0.0;
        updateButtonConstraints.fill = GridBagConstraints.NONE;
        updateButtonConstraints.anchor = GridBagConstraints.EAST;
        updateButtonConstraints.insets = new Insets(7, 5, 5, 10);
        ((GridBagLayout) m_OptionsJPanel.getLayout()).setConstraints(m_UpdateJButton, updateButtonConstraints);
        m_OptionsJPanel.add(m_UpdateJButton);
        /* End of Options Panel widgets*/

        /*Setup Summary View*/
        m_SummaryViewJScrollPane = new JScrollPane();
        m_SummaryViewJScrollPane.setOpaque(true);
        // The summary table draws its cells from m_DataModel, whose rows are the MelEntry objects
        // handed to setData.
        m_SummaryJTable = new SortEnabledJTable(m_DataModel);
        m_SummaryViewJScrollPane.getViewport().add(m_SummaryJTable);
        m_SummaryJTable.setShowGrid(false);
        /*End of Summary View Widgets*/

        /*Start of Description View */
        m_DetailViewJScrollPane = new JScrollPane();
        m_DetailViewJScrollPane.setOpaque(true);
        m_DetailJTextPane = new EventViewerJDialogClosure(this);
        m_DetailJTextPane.setMargin(new Insets(3, 3, 3, 3));
        m_DetailJTextPane.setFont(new Font("SansSerif", Font.PLAIN, 12));
        m_DetailViewJScrollPane.getViewport().add(m_DetailJTextPane);
        m_DetailJTextPane.setEditable(false);
        /*end of description view widgets*/

        /* Display JSplitPane Widgets*/
        m_DisplayJSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, m_SummaryViewJScrollPane,
            m_DetailViewJScrollPane);
        // Table above, details below. This is the only content row with weighty above zero, so it
        // takes all extra height when the frame grows.
        GridBagConstraints splitPaneConstraints = new GridBagConstraints();
        splitPaneConstraints.gridx = 0;
        splitPaneConstraints.gridy = 1;
        splitPaneConstraints.weightx = 1.0;
        splitPaneConstraints.weighty = 40.0;
        splitPaneConstraints.fill = GridBagConstraints.BOTH;
        splitPaneConstraints.insets = new Insets(0, 10, 0, 10);
        ((GridBagLayout) this.getContentPane().getLayout()).setConstraints(m_DisplayJSplitPane, splitPaneConstraints);
        this.getContentPane().add(m_DisplayJSplitPane);
        /* end of JSplitPane Widgets */

        /*Buttons Panel */
        m_ButtonsJPanel = new JPanel();
        // Buttons are centred with 20 pixels between them and 10 pixels above and below.
        m_ButtonsJPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 10));
        GridBagConstraints buttonsPanelConstraints = new GridBagConstraints();
        buttonsPanelConstraints.gridx = 0;
        buttonsPanelConstraints.gridy = 2;
        buttonsPanelConstraints.weightx = 1.0;
        buttonsPanelConstraints.fill = GridBagConstraints.BOTH;
        ((GridBagLayout) this.getContentPane().getLayout()).setConstraints(m_ButtonsJPanel, buttonsPanelConstraints);
        this.getContentPane().add(m_ButtonsJPanel);
        //Buttons Panel Widgets
        m_SelectAllJButton = new JButton();
        m_SelectAllJButton.setMnemonic(EventResource.getChar("EV_BUTTON_MNEUMONIC_SELECT_ALL"));
        m_ButtonsJPanel.add(m_SelectAllJButton);
        m_SaveAsJButton = new JButton();;
        m_SaveAsJButton.setMnemonic(EventResource.getChar("EV_BUTTON_MNEUMONIC_SAVE_AS"));
        m_ButtonsJPanel.add(m_SaveAsJButton);
        m_CloseJButton = new JButton();
        m_CloseJButton.setMnemonic(EventResource.getChar("EV_BUTTON_MNEUMONIC_CLOSE"));
        m_ButtonsJPanel.add(m_CloseJButton);
        m_ClearAllJButton = new JButton();
        m_ClearAllJButton.setMnemonic(EventResource.getChar("EV_BUTTON_MNEUMONIC_CLEAR_ALL"));
        m_ButtonsJPanel.add(m_ClearAllJButton);
        m_HelpJButton = new JButton();
        m_HelpJButton.setMnemonic(EventResource.getChar("EV_BUTTON_MNEUMONIC_HELP"));
        m_ButtonsJPanel.add(m_HelpJButton);
        if (broker != null)
            broker.enableHelpOnButton(m_HelpJButton, "event_log_view", null);
        // The help ID is set whether or not a broker exists; with a broker, enableHelpOnButton
        // above makes this button open that topic.
        CSH.setHelpIDString(m_HelpJButton, "event_log_view");
        /*end of ButtonsPanel Widgets*/

        /* Begin StatusPanel */
        m_StatusJPanel = new JPanel();
        // With a null layout the panel reports no useful preferred size, so ipady supplies its
        // height and the label is placed by setBounds.
        m_StatusJPanel.setLayout(null);
        GridBagConstraints statusPanelConstraints = new GridBagConstraints();
        statusPanelConstraints.gridx = 0;
        statusPanelConstraints.gridy = 3;
        statusPanelConstraints.weightx = 1.0;
        statusPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
        statusPanelConstraints.insets = new Insets(0, 0, 0, 0);
        statusPanelConstraints.ipady = 20;
        ((GridBagLayout) this.getContentPane().getLayout()).setConstraints(m_StatusJPanel, statusPanelConstraints);
        this.getContentPane().add(m_StatusJPanel);
        //StatusPanel Widgets
        m_StatusJLabel = new WorkaroundJLabel();
        m_StatusJLabel.setBounds(0, 0, 600, 21);
        m_StatusJPanel.add(m_StatusJLabel);
        /* End statusPanel */

        m_EventViewerWindowListener = new SymWindow(this);
        this.addWindowListener(m_EventViewerWindowListener);
        m_ParentWindowListener = new SymWindow(this);
        m_ParentWindow.addWindowListener(m_ParentWindowListener);
        // Only the check boxes are wired now; the table and the push buttons get their listeners
        // in showEventViewerJDialog, after the data is loaded.
        m_ViewDetailsJCheckBox.addActionListener(m_ButtonListener);
        m_ViewOnlyCritEventsJCheckBox.addActionListener(m_ButtonListener);

        // A proportional divider location is turned into pixels only once, so it must be set again
        // whenever the split pane's size changes.
        m_DisplayJSplitPane.addComponentListener(new DisplaySplitPaneComponentListener(this));

        //Text on Jcomponents
        m_SaveAsJButton.setText(EventResource.getString("EV_BUTTON_LABEL_SAVE_AS"));
        m_CloseJButton.setText(EventResource.getString("EV_BUTTON_LABEL_CLOSE"));
        m_ClearAllJButton.setText(EventResource.getString("EV_BUTTON_LABEL_CLEAR_ALL"));
        m_SelectAllJButton.setText(EventResource.getString("EV_BUTTON_LABEL_SELECT_ALL"));
        m_UpdateJButton.setText(EventResource.getString("EV_BUTTON_LABEL_UPDATE"));
        m_HelpJButton.setText(EventResource.getString("EV_BUTTON_LABEL_HELP"));
        m_ViewDetailsJCheckBox.setText(EventResource.getString("EV_CHECK_BOX_LABEL_VIEW_DETAILS"));
        m_ViewOnlyCritEventsJCheckBox
            .setText(EventResource.getString("EV_CHECK_BOX_LABEL_VIEW_ONLY_CRIT_EVENTS"));
        // The spinner label matches the current filter; ButtonListener swaps it when the
        // critical-only box changes.
        if (m_CriticalOnly)
        {
            m_RecentEventsJLabel.setText(EventResource.getString("EV_RECENT_CRIT_EVENTS_LABEL"));
        }
        else
        {
            m_RecentEventsJLabel.setText(EventResource.getString("EV_RECENT_EVENTS_LABEL"));
        }
        m_RecentEventsJLabel.setDisplayedMnemonic(EventResource
            .getChar("EV_RECENT_LABEL_MNEMONIC"));
        m_RecentEventsJLabel.setLabelFor(m_RecentEventsjCSpinBox);

        // The global icon is cast to ImageIcon, so it must be an ImageIcon whenever it is
        // non-null.
        Icon icon = SamResource.getGlobalIcon("ICON_VIEW_EVENT_LOG");
        if (null != icon)
        {
            this.setIconImage(((ImageIcon) icon).getImage());
        }

        // An empty user label falls back to the unknown-array text; updateWindowTitle repeats this
        // when the array reports a change.
        Object[] titleArgs = new Object[1];
        titleArgs[0] = getStorageArrayName();
        if (((String) titleArgs[0]).length() < 1)
        {
            titleArgs[0] = EventResource.getString("EV_UNKNOWN_ARRAY_NAME");
        }
        this.setTitle(MessageFormat.format(EventResource.getString("EV_MAIN_TITLE"), titleArgs));

        // The caches are only created here. They are filled by the background work that
        // setVisible(true) starts.
        Trace.println(11, "Creating EventCache object.");
        m_EventCache = new EventCache(m_Facade);
        m_CriticalEventCache = new CriticalEventCache(m_Facade);
        // From here on the facade may call notify; EventViewerJDialog_WindowClosing removes this
        // registration.
        m_Facade.addStorageArrayListener(this);
    }

    /**
     * Showing is asynchronous. A busy window appears over the parent, and
     * EventViewerJDialogClosure2 is started with an InitializeCacheComplete whose done and
     * handleException both call showEventViewerJDialog, which makes the frame visible through
     * super.setVisible. Hiding passes straight to JFrame.
     */
    public void setVisible(boolean state)
    {
        if (state == true)
        {
            m_BusyWindow = new BusyWindow(m_ParentWindow);
            m_BusyWindow.setVisible(true);
            m_BusyWindow.toFront();

            new EventViewerJDialogClosure2(this, new InitializeCacheComplete()).start();
        }
        else
        {
            super.setVisible(state);
        }
    }

    /**
     * Only event type 0 is acted on. The title refresh is posted with invokeLater so the Swing
     * change runs on the event dispatch thread, whatever thread delivers the notification.
     */
    public void notify(StorageArrayEvent event)
    {
        if (0 == event.getEventType())
        {
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    updateWindowTitle(m_Facade.getStorageArrayInfo());
                }
            });
        }
    }

    /* Event handlers Section */
    public void saveFile()
    {
       	// Only prepares and opens the save chooser; the file is written later, when
       	// PMJWindowListener.windowClosed reads m_PMChooser, m_Chooser and m_LogFilterCommaDelimit.
       	String textFilterIdentifier, textFilterDescription;
    	String csvFilterIdentifier, csvFilterDescription;
    	// Holds the current cursor so it can be restored once the chooser has been shown.
    	Cursor waitCursor = this.getCursor();


		textFilterIdentifier = EventResource.getString("EV_FILE_FILTER_EXT");
		textFilterDescription = EventResource.getString("EV_FILE_FILTER_DESC");
		csvFilterIdentifier = EventResource.getString("EV_FILE_COMMADELIMIT_FILTER_EXT");
		csvFilterDescription = EventResource.getString("EV_FILE_COMMADELIMIT_FILTER_DESC");

        this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        // The stored save location, if any, is the chooser's starting point; PMJWindowListener
        // stores the chosen File under this key after each save.
        m_PMChooser = new PMJFileChooser(this, new PMJWindowListener(this),
			(File)((PreferenceStoreProvider) m_ParentWindow).getPreferenceStore().getApplicationPreference(
			"zaltevo.v0912api01.sam.eventviewer.EventViewerJDialogSave_DIR"), 28);
        m_Chooser = m_PMChooser.getPMJFileChooser();
		       
		        m_PMChooser.setTitle(EventResource.getString("EV_FILE_CHOOSER_TITLE"));
	
				ExtensionFileFilter txtfilter = new ExtensionFileFilter(textFilterIdentifier, textFilterDescription);
				// Kept in a field so SaveMELWorkerThread can tell, by comparing references,
				// whether the comma-delimited filter was picked.
				m_LogFilterCommaDelimit = new ExtensionFileFilter(csvFilterIdentifier, csvFilterDescription);
	
				m_Chooser.addChoosableFileFilter(txtfilter);
				m_Chooser.addChoosableFileFilter(m_LogFilterCommaDelimit);
		
				m_Chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
				// Plain text is the preselected format.
				m_Chooser.setFileFilter(txtfilter);
					
				m_PMChooser.setVisible(true);
        this.setCursor(waitCursor);
    }

    /**
     * getStorageArrayName
     *
     * Returns the name of the Storage Array.
     */
    public String getStorageArrayName()
    {
        return m_Facade.getStorageArrayInfo().getUserAssignedLabel();
    }

    /**
     * Final step of opening the viewer, run from InitializeCacheComplete after initialization
     * succeeds or fails. It loads the table from the chosen cache, attaches the remaining
     * listeners, sizes the columns and selects the first row. Only then does it show the frame and
     * place the divider.
     */
    private void showEventViewerJDialog()
    {
        setData();

        // Swing sends key events only to the focused component, so this listener goes on each
        // focusable widget to make F1 and Escape work wherever focus is.
        m_SummaryJTable.addMouseListener(m_TableListener);
        // Installing m_ListSelectionModel here, before the selection model is read back below,
        // makes m_SelectionModel the same object.
        m_SummaryJTable.setSelectionModel(m_ListSelectionModel);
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

        // The decoder is shared with the table model, which reads it through the dialog for every
        // non-icon column.
        m_Decoder = new EventDecoder();
        m_DetailManager = new DetailManager(m_Decoder, m_DetailJTextPane);

        m_SummaryJTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        // Each heading finds its column, and the width comes from COL_WIDTHS at the same index;
        // for example, index 4, the description, gets 250 pixels, and AUTO_RESIZE_LAST_COLUMN lets
        // that column absorb later width changes.
        for (int i = 0; i < m_ColumnHeadings.length; i++)
        {
            TableColumn column = m_SummaryJTable.getColumn(m_ColumnHeadings[i]);
            column.setPreferredWidth(COL_WIDTHS[i]);
            column.sizeWidthToFit();
        }

        // Replaces JTable's built-in date renderer with a plain one, so dates are drawn from their
        // toString text. The Date class is resolved once and cached in dateClass.
        m_SummaryJTable.setDefaultRenderer(dateClass == null ? (dateClass = classForName("java.util.Date")) : dateClass,
            new DefaultTableCellRenderer());
        // Clearing the tooltip text unregisters the table from Swing's tooltip manager.
        m_SummaryJTable.setToolTipText(null);

        // Zero minimum sizes let the divider move all the way to either end, which setSplitEnabled
        // needs when it hides the detail pane at 1.0.
        m_DetailViewJScrollPane.setMinimumSize(new Dimension());
        m_SummaryViewJScrollPane.setMinimumSize(new Dimension());
        m_SaveAsJButton.addActionListener(m_ButtonListener);
        m_UpdateJButton.addActionListener(m_ButtonListener);
        m_HelpJButton.addActionListener(m_ButtonListener);
        m_CloseJButton.addActionListener(m_ButtonListener);
        m_ClearAllJButton.addActionListener(m_ButtonListener);
        m_SelectAllJButton.addActionListener(m_ButtonListener);
        m_SelectionModel = m_SummaryJTable.getSelectionModel();
        m_SelectionModel.addListSelectionListener(m_TableListener);

        // The selection listener is already attached, so selecting row 0 fires valueChanged and
        // shows that entry in the detail pane; an empty table leaves Save As disabled.
        if (m_SummaryJTable.getRowCount() > 0)
        {
            m_SummaryJTable.setRowSelectionInterval(0, 0);
            m_SaveAsJButton.setEnabled(true);
        }
        else
        {
            m_SaveAsJButton.setEnabled(false);
        }
        updateStatusLine();

        // updateStatusLine can only enable Clear All, so an empty cache needs this explicit
        // disable.
        if (m_EventCache.size() == 0)
        {
            m_ClearAllJButton.setEnabled(false);
        }

        // A proportional divider location has no effect until the frame is realized, so
        // setSplitEnabled must follow super.setVisible.
        super.setVisible(true);
        setSplitEnabled(m_ViewDetails);

        m_ViewDetailsJCheckBox.requestFocus();
    }

    /**
     * Java groups the condition as (count within 1 to 8191 and update flag) or clear flag. A
     * pending clear therefore starts a refresh whatever the count, while a count such as 0 after
     * Update skips the fetch and only refreshes the status line. The row selection at the end runs
     * at once on the current table contents, before the background work finishes;
     * UpdateCacheComplete.done repeats it after reloading.
     */
    private void updateDisplay()
    {
        if (m_NumEventsRequested >= SPINNER_MIN_NUMBER && m_NumEventsRequested <= SPINNER_MAX_NUMBER
            && m_UpdateButtonIsSet || m_ClearButtonIsSet)
        {
            // Owned by this frame here, whereas the initial load uses the parent because this
            // frame is not yet visible then.
            m_BusyWindow = new BusyWindow(this);
            m_BusyWindow.setVisible(true);
            m_BusyWindow.toFront();

            new EventViewerJDialogClosure4(this, new UpdateCacheComplete()).start();
        }
        else
        {
            updateStatusLine();
            m_ViewDetailsJCheckBox.requestFocus();
        }

        if (m_SummaryJTable.getRowCount() > 0)
        {
            m_SummaryJTable.setRowSelectionInterval(0, 0);
            m_SaveAsJButton.setEnabled(true);
        }
        else
        {
            m_SaveAsJButton.setEnabled(false);
        }
    }

    /**
     * Builds the status text from the full cache's size and extent size. In critical-only mode it
     * shows instead the critical cache's size, its total critical count and the same extent size.
     * For example, 100 cached entries with an extent size of 512 format EV_STATUS_LINE_DISPLAYING1
     * with 100 and 512. It enables Clear All when the full cache has entries but never disables
     * it.
     */
    private void updateStatusLine()
    {
        int max_first_eventmax_next_event = 0;
        Object[] q1 = new Object[1];
        Object[] q2 = new Object[2];
        Object[] q3 = new Object[3];

        int cacheSize = m_EventCache.size();
        max_first_eventmax_next_event = m_EventCache.getExtentSize();

        if (cacheSize > 0)
        {
            m_ClearAllJButton.setEnabled(true);
        }
        if (cacheSize >= 0)
        {
            if (!m_CriticalOnly)
            {
                q2[0] = new Integer(cacheSize);
                q2[1] = new Integer(max_first_eventmax_next_event);
                m_StatusJLabel.setText(MessageFormat.format(EventResource
                    .getString("EV_STATUS_LINE_DISPLAYING1"), q2));
            }
            else
            {
                q3[0] = new Integer(m_CriticalEventCache.size());
                q3[1] = new Integer(m_CriticalEventCache.getTotalCriticalEntries());
                q3[2] = new Integer(max_first_eventmax_next_event);
                m_StatusJLabel.setText(MessageFormat.format(EventResource
                    .getString("EV_STATUS_LINE_DISPLAYING3"), q3));
            }
        }
        else
        {
            if (!m_CriticalOnly)
            {
                q1[0] = new Integer(cacheSize);
                m_StatusJLabel.setText(MessageFormat.format(EventResource
                    .getString("EV_STATUS_LINE_DISPLAYING2"), q1));
            }
            else
            {
                q1[0] = new Integer(m_CriticalEventCache.size());
                m_StatusJLabel.setText(MessageFormat.format(EventResource
                    .getString("EV_STATUS_LINE_DISPLAYING2"), q1));
            }
        }
    }

    private void updateWindowTitle(StorageArrayInfo info)
    {
        // Same fallback as in the constructor: an empty label is replaced by the unknown-array
        // text before formatting the title.
        Object[] titleArgs = new Object[1];
        titleArgs[0] = info.getUserAssignedLabel();
        if (((String) titleArgs[0]).length() < 1)
        {
            titleArgs[0] = EventResource.getString("EV_UNKNOWN_ARRAY_NAME");
        }
        this.setTitle(MessageFormat.format(EventResource.getString("EV_MAIN_TITLE"), titleArgs));
    }

    // Function to manage the JSplitPane - shows/hides the Description panel for
    // an item in MEL
    private void setSplitEnabled(boolean state)
    {
        // A proportion of 0.5 splits table and details evenly, while 1.0 pushes the divider to the
        // bottom so only the table shows. The split pane's enabled state follows the same flag.
        if (true == state)
        {
            m_DisplayJSplitPane.setDividerLocation(0.5);
        }
        else
        {
            m_DisplayJSplitPane.setDividerLocation(1.0);
        }

        m_DisplayJSplitPane.setEnabled(state);
    }

    private void clearAllEvents()
    {
        // The button ends up disabled after setVisible returns; ClearAllConfirmListener re-enables
        // it if the user declines.
        m_ClearAllJButton.setEnabled(true);

        // A fresh confirmation dialog is built on each call, and the clearing itself starts only
        // in ClearAllConfirmListener.windowClosed.
        m_ClearAllConfirmDialog = new ConfirmationDialog(this,
            EventResource.getString("EV_CLEARALL_CONFIRMATION_TITLE"),
            EventResource.getString("EV_CLEARALL_CONFIRMATION_CAUTION_MSG"), UIManager
                .getIcon("OptionPane.warningIcon"));

        m_ClearAllConfirmDialog.addWindowListener(new ClearAllConfirmListener(this));

        m_ClearAllConfirmDialog.setVisible(true);
        m_ClearAllJButton.setEnabled(false);
    }

    private void setData()
    {
        // Swaps the whole table content to one cache's array without fetching, so the table shows
        // whatever the last background task left in that cache.
        if (!m_CriticalOnly)
        {
            m_DataModel.setData(m_EventCache.toArray());
        }
        else
        {
            m_DataModel.setData(m_CriticalEventCache.toArray());
        }
    }

    void EventViewerJDialog_WindowClosing()
    {
        // Tears down in order: it closes and drops any busy window, stops facade notifications,
        // and unhooks both window listeners so the parent no longer references this frame. Then it
        // hides and disposes. It is reached from SymWindow, the Close button and the Escape key.
        if (m_BusyWindow != null)
        {
            m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
            m_BusyWindow.dispose();
            m_BusyWindow = null;
        }

        m_Facade.removeStorageArrayListener(this);
        this.removeWindowListener(m_EventViewerWindowListener);
        m_ParentWindow.removeWindowListener(m_ParentWindowListener);

        m_EventViewerWindowListener = null;
        m_ParentWindowListener = null;

        setVisible(false);
        dispose();
    }

    /**
     * The Date class, resolved lazily on first use in showEventViewerJDialog.
     */
    static Class dateClass;

    /**
     * Turns a missing class into NoClassDefFoundError, an unchecked error, so callers need no try
     * block.
     */
    static Class classForName(String x0)
    {
        try
        {
            return Class.forName(x0);
        }
        catch (ClassNotFoundException x1)
        {
            throw new NoClassDefFoundError(x1.getMessage());
        }
    }

        /**
         * Maps MelEntry rows to the five columns. Column 1 is an icon chosen by priority, and
         * every other column comes from dialog.m_Decoder, which showEventViewerJDialog creates.
         */
        static class EventTableModel extends SortEnabledTableModel
        {
        	private final EventViewerJDialog dialog;
        	
            public EventTableModel(EventViewerJDialog paramDialog)
            {
            	dialog = paramDialog;
            }
        	
            public int getColumnCount()
            {
                return dialog.m_ColumnHeadings.length;
            }
    
            protected Object getColumnAt(Object row, int columnIndex)
            {
                MelEntry entry = (MelEntry) row;
                if (columnIndex == 1)
                {
                    // A priority value of 0 selects the critical icon; any other value shows the
                    // info icon.
                    if (entry.getPriority().getValue() == 0)
                        return dialog.m_PriorityCriticalIcon;
                    else
                        return dialog.m_PriorityInfoIcon;
                }
                return dialog.m_Decoder.getColumnObject(entry, columnIndex);
            }
    
            public String getColumnName(int columnIndex)
            {
                return dialog.m_ColumnHeadings[columnIndex];
            }
    
            /**
             * Class objects cached separately from the outer class's dateClass and filled on first
             * request in getColumnClass.
             */
            static Class imageIconClass;
            static Class stringClass;
            static Class dateClass;
            static Class classForName(String x0)
            {
                try
                {
                    return Class.forName(x0);
                }
                catch (ClassNotFoundException x1)
                {
                    throw new NoClassDefFoundError(x1.getMessage());
                }
            }
            /**
             * JTable chooses a renderer by column class. ImageIcon makes column 1 draw its icon,
             * and Date sends column 0 to the plain renderer installed in showEventViewerJDialog.
             * Index 0 maps to Date, 1 to ImageIcon, and every other index to String.
             */
            public Class getColumnClass(int c)
            {
                if (c == 0)
                {
                    return dateClass == null ? (dateClass = classForName("java.util.Date")) : dateClass;
                }
                else if (c == 1)
                {
                    return imageIconClass == null ? (imageIconClass = classForName("javax.swing.ImageIcon"))
                        : imageIconClass;
                }
                else
                {
                    return stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass;
                }
            }
        }

        /**
         * EventJDialog Listener class
         *
         */
        static class SymWindow extends java.awt.event.WindowAdapter
        {
        	private final EventViewerJDialog dialog;
        	
            /**
             * Constructor.
             *
             * @param paramDialog	the Event Viewer window.
             */
            SymWindow(EventViewerJDialog paramDialog)
            {
            	dialog = paramDialog;
            }
            
            /**
             * Shared by this frame and its parent. If either of the two is closing, the viewer
             * shuts itself down, so closing the parent takes the viewer with it; closing events
             * from any other window are ignored.
             */
            public void windowClosing(java.awt.event.WindowEvent event)
            {
                Object JParentWindow = event.getSource();
                if ((JParentWindow == dialog) || (JParentWindow == dialog.m_ParentWindow))
                    dialog.EventViewerJDialog_WindowClosing();
            }
        }

        public static class EventViewerKeyListener extends KeyAdapter
        {
        	private final EventViewerJDialog dialog;
        	
 
            public EventViewerKeyListener(EventViewerJDialog paramDialog)
            {
            	dialog = paramDialog;
            }
        	
            /**
             * F1 is handled on release by focusing and clicking the Help button, which triggers
             * whatever help action the broker attached to it.
             */
            public void keyReleased(KeyEvent e)
            {
                if (e.getKeyCode() == KeyEvent.VK_F1)
                {
                    dialog.m_HelpJButton.requestFocus();
                    dialog.m_HelpJButton.doClick();
                }
            }

            public void keyPressed(KeyEvent e)
            {
                // Escape closes the viewer as soon as the key goes down.
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
                    dialog.EventViewerJDialog_WindowClosing();
            }
        }

        /**
         * ClearAllConfirmListener class
         *
         *  Listens for the clear all confirmation dialog closing and does the clear all if necessary
         *
         */
        static class ClearAllConfirmListener extends WindowAdapter
        {
        	final EventViewerJDialog dialog;
        	
            private ClearAllConfirmListener(EventViewerJDialog paramDialog)
            {
            	dialog = paramDialog;
            }
        	
            public void windowClosed(WindowEvent e)
            {
                // Runs after the confirmation dialog has closed. On confirmation a busy window
                // opens and EventViewerJDialogClosure5 starts with a ClearAllEventsComplete;
                // otherwise Clear All is re-enabled, since clearAllEvents disabled it.
                ConfirmationDialog confirmDialog = (ConfirmationDialog) e.getSource();
                dialog.requestFocus();

                if (confirmDialog.wasConfirmed())
                {
                    dialog.m_BusyWindow = new BusyWindow(dialog);
                    dialog.m_BusyWindow.setVisible(true);
                    dialog.m_BusyWindow.toFront();
                    // ClearAllEventsComplete is an inner class of the dialog, so this static
                    // listener creates it through its dialog reference.
                    new EventViewerJDialogClosure5(this, dialog.new ClearAllEventsComplete()).start();
                }
                else
                {
                	dialog.m_ClearAllJButton.setEnabled(true);
                }
            }
        }

        /**
         * TableListener class
         *
         * Listens for modification to table
         *
         */
        static class TableListener extends MouseAdapter implements ListSelectionListener, TableModelListener
        {
        	private final EventViewerJDialog dialog;
        	
            TableListener(EventViewerJDialog paramDialog)
            {
            	dialog = paramDialog;
            }
        	
            public void mouseClicked(MouseEvent event)
            {
                // A double-click turns the detail pane on if it is off and ticks the check box to
                // match; unlike the check box handler, this path does not store the details
                // preference.
                if (((MouseEvent) event).getClickCount() == 2)
                {
                    if (dialog.m_ViewDetailsJCheckBox.isSelected() == false)
                    {
                        dialog.m_ViewDetails = true;
                        dialog.setSplitEnabled(dialog.m_ViewDetails);
                        dialog.m_ViewDetailsJCheckBox.setSelected(dialog.m_ViewDetails);
                    }
                }
            }

            public void tableChanged(TableModelEvent e)
            {
            	// Selects the first row and then calls valueChanged directly, with
            	// m_SelectionModel as the source, so the detail pane updates even if the selection
            	// did not change.
            	dialog.m_ListSelectionModel.setSelectionInterval(0, 0);
                valueChanged(new ListSelectionEvent(dialog.m_SelectionModel, 0, 0, true));
            }

            public void valueChanged(ListSelectionEvent e)
            {
                Object[] entries = null;

                // Exactly one selected entry is shown in detail; zero or several clear the pane
                // through display(null). Focus then returns to the table so keyboard navigation
                // continues there.
                if (e.getSource() == dialog.m_SelectionModel)
                {
                    entries = dialog.m_SummaryJTable.getSelectedObjects();
                    if (entries.length != 1)
                    {
                    	dialog.m_DetailManager.display(null);
                    }
                    else
                    {
                        MelEntry entry = (MelEntry) entries[0];
                        dialog.m_DetailManager.display(entry);
                    }

                    dialog.m_SummaryJTable.requestFocus();
                }
            }
        }

        static class DisplaySplitPaneComponentListener extends ComponentAdapter
        {
        	private final EventViewerJDialog dialog;
        	
            DisplaySplitPaneComponentListener(EventViewerJDialog paramDialog)
            {
            	dialog = paramDialog;
            }
        	
            public void componentResized(ComponentEvent event)
            {
                // Reapplies the divider proportion on every resize so the detail pane stays hidden
                // or half height as m_ViewDetails says.
                if (dialog.m_ViewDetails == false)
                {
                    dialog.m_DisplayJSplitPane.setDividerLocation(1.0);
                }
                else
                {
                    dialog.m_DisplayJSplitPane.setDividerLocation(0.5);
                }
            }
        }

        class ButtonListener implements ActionListener
        {
            /**
             * Handles every check box and button action. Both gate flags are cleared first, so an
             * action starts a background refresh through updateDisplay only if its own branch sets
             * a flag: the critical-only and Update branches set the update flag, and Clear All
             * sets the clear flag.
             */
            public void actionPerformed(ActionEvent e)
            {
                Object source = e.getSource();

                m_UpdateButtonIsSet = false;
                m_ClearButtonIsSet = false;
                if (source.equals(m_ViewDetailsJCheckBox))
                {
                    // Toggling details only moves the divider and stores the choice; no data is
                    // fetched.
                    m_ViewDetails = m_ViewDetailsJCheckBox.isSelected();
                    setSplitEnabled(m_ViewDetails);
                    ((PreferenceStoreProvider) m_ParentWindow).getPreferenceStore()
                        .putApplicationPreference("zaltevo.v0912api01.sam.eventviewer.EventViewerJDialogDetails",
                            new Boolean(m_ViewDetails));
                }
                else if (source.equals(m_ViewOnlyCritEventsJCheckBox))
                {
                    // Switching the filter reloads the table from the other cache at once, and
                    // then updateDisplay fetches again because the update flag is set, provided
                    // the requested count is in range.
                    m_CriticalOnly = m_ViewOnlyCritEventsJCheckBox.isSelected();
                    if (m_CriticalOnly)
                        m_RecentEventsJLabel.setText(EventResource
                            .getString("EV_RECENT_CRIT_EVENTS_LABEL"));
                    else
                        m_RecentEventsJLabel.setText(EventResource.getString("EV_RECENT_EVENTS_LABEL"));
                    setData();
                    // Puts the spinner back to the last applied count, dropping any edit that
                    // Update had not applied.
                    m_RecentEventsjCSpinBox.setPosition(m_NumEventsRequested);

                    ((PreferenceStoreProvider) m_ParentWindow).getPreferenceStore()
                        .putApplicationPreference("zaltevo.v0912api01.sam.eventviewer.EventViewerJDialogCritical",
                            new Boolean(m_CriticalOnly));
                    m_UpdateButtonIsSet = true;
                    updateDisplay();
                }
                else if (source.equals(m_SaveAsJButton))
                {
                    // An empty table shows a message instead of opening the chooser.
                    if (m_SummaryJTable.getRowCount() == 0)
                    {
                        new MessageBox(EventViewerJDialog.this, EventResource.getString("EV_DEFAULT_WINDOW_TITLE"),
                            SamResource.getGlobalString("EMPTY_EVENT_LOG"),
                            2, 4, 10)
                            .setVisible(true);
                    }
                    else
                        saveFile();
                }
                else if (source.equals(m_SelectAllJButton))
                {
                    if (m_SummaryJTable.getRowCount() > 0)
                    {
                        // With every row selected, valueChanged sees several entries and clears
                        // the detail pane, and a later save writes every row.
                        m_SummaryJTable.selectAll();
                    }
                }
                else if (source.equals(m_UpdateJButton))
                {
                    // The spinner value becomes the requested count and is stored before
                    // updateDisplay checks its range.
                    m_NumEventsRequested = m_RecentEventsjCSpinBox.getValue();
                    ((PreferenceStoreProvider) m_ParentWindow).getPreferenceStore().putApplicationPreference(
                        "zaltevo.v0912api01.sam.eventviewer.EventViewerJDialogNumEntries",
                        new Integer(m_NumEventsRequested));
                    m_UpdateButtonIsSet = true;
                    updateDisplay();
                }
                else if (source.equals(m_HelpJButton))
                {
                    // Help itself is opened by the broker's own listener on this button when a
                    // broker was given; this branch only traces.
                    Trace.println(11, "Help selected");
                }
                else if (source.equals(m_CloseJButton))
                {
                    EventViewerJDialog_WindowClosing();
                }
                else if (source.equals(m_ClearAllJButton))
                {
                    // The clear flag stays set until the next action, which lets
                    // ClearAllEventsComplete.done force a refresh through updateDisplay.
                    m_ClearButtonIsSet = true;
                    clearAllEvents();
                }
            }
        }

        static class PMJWindowListener extends WindowAdapter
        {
        	private final EventViewerJDialog dialog;
        	
            PMJWindowListener(EventViewerJDialog paramDialog)
            {
            	dialog = paramDialog;
            }
       	
            public void windowClosed(WindowEvent e)
            {
				// Runs when the save chooser closes. No file, or a response code of 16, ends
				// without saving. Otherwise only the currently selected rows are copied into an
				// array and written on a SaveMELWorkerThread; three selected rows, for example,
				// give a three-element array, and no selection gives an empty one. The chosen File
				// is then stored as the starting point for the next save.
				if ((dialog.m_PMChooser.getFile() == null) || (((PMJFileChooser)e.getWindow()).getResponse() == 16)){
					return;
				}
                if (true)
                {
                	int selectedeventscount = dialog.m_SummaryJTable.getSelectedObjects().length;
                    MelEntry[] selectedevents = new MelEntry[selectedeventscount];
                    for (int i=0;i<selectedeventscount;i++)
                    	selectedevents[i] = (MelEntry)dialog.m_SummaryJTable.getSelectedObjects()[i];
                        SaveMELWorkerThread thread = new SaveMELWorkerThread(dialog, dialog.m_PMChooser.getFile(),
	                       dialog.m_Chooser, dialog.m_LogFilterCommaDelimit, selectedevents);
	                    thread.start();
	                    ((PreferenceStoreProvider) dialog.m_ParentWindow).getPreferenceStore().putApplicationPreference("zaltevo.v0912api01.sam.eventviewer.EventViewerJDialogSave_DIR",
							 dialog.m_PMChooser.getFile());
                    		
                }
            }
        }

        /**
         * SaveMELWorkerThread class
         *
         * Writes the given events to a file, as plain text or comma delimited
         *
         */
        static class SaveMELWorkerThread extends Thread
        {
            /**
             * File, chooser, filter and events are captured when the thread is built; run reads
             * the chooser only for its current filter.
             */
            private File m_TheFile;
            private JFileChooser m_Chooser;
            private ExtensionFileFilter m_CommaDelimitedFilter;
        	final EventViewerJDialog dialog;
            private MelEntry[] m_EventArray;

            /**
             * Constructor.
             *
             * @param paramDialog	the Event Viewer window.
             */
            SaveMELWorkerThread(EventViewerJDialog paramDialog, File file, JFileChooser chooser, ExtensionFileFilter commaDelimitedFilter, MelEntry[] eventArray)
            {
                dialog = paramDialog;
                m_TheFile = file;
                m_Chooser = chooser;
                m_CommaDelimitedFilter = commaDelimitedFilter;
                m_EventArray = eventArray;
            }

            public void run()
            {
                try
                {
                    // Any filter other than the comma-delimited one, the text filter included,
                    // gives the plain format through EventDecoder.print; the comma-delimited
                    // format begins with print_header's output. An IOException is handed to the
                    // event dispatch thread through EventViewerJDialogClosure6.
                    FileWriter theFileWriter = new FileWriter(m_TheFile);
                    BufferedWriter theBufferedWriter = new BufferedWriter(theFileWriter);
                    PrintWriter outputFileWriter = new PrintWriter(theBufferedWriter, true);

                    if (m_Chooser.getFileFilter() != m_CommaDelimitedFilter)
                    {
                    	for (int i=0;i<m_EventArray.length;i++)
                        {
	                        EventDecoder.print(m_EventArray[i], outputFileWriter);
                        }
                    }
                    else
                    {
                        EventDecoder.print_header(outputFileWriter);
                        for (int i=0;i<m_EventArray.length;i++)
                        {
	                        EventDecoder.PrintCommaDelimit(m_EventArray[i], outputFileWriter);
                        }
                    }
                    theFileWriter.close();
                }
                catch (IOException e)
                {
                    SwingUtilities.invokeLater(new EventViewerJDialogClosure6(this));
                }
            }
        }

        private class InitializeCacheComplete implements BackgroundTaskComplete
        {
        	public void done()
            {
                // Both outcomes close the busy window and show the frame, so a failed initial load
                // still opens the viewer with whatever the caches hold.
                closeBusyWindow();
                showEventViewerJDialog();
            }

            public void handleException(final Exception e)
            {
                closeBusyWindow();
                showEventViewerJDialog();

                // Only ManagementOperationFailedException gets an error dialog; other exceptions
                // are not reported to the user here.
                if (e instanceof ManagementOperationFailedException)
                {
                    ExceptionHandler.showDialog(EventViewerJDialog.this,
                        (ManagementOperationFailedException)e, m_Facade);
                }
            }
        }

        private class UpdateCacheComplete implements BackgroundTaskComplete
        {
        	public void done()
            {
                // Refreshes the status line before setData reloads the table, then reselects row 0
                // so the detail pane shows the first entry of the new data.
                closeBusyWindow();

                Trace.println(11, "Firing table data changed event.");

                updateStatusLine();
                m_ViewDetailsJCheckBox.requestFocus();
                repaint();

                setData();
                if (m_SummaryJTable.getRowCount() > 0)
                {
                    m_SummaryJTable.setRowSelectionInterval(0, 0);
                    m_SaveAsJButton.setEnabled(true);
                }
                else
                {
                    m_SaveAsJButton.setEnabled(false);
                }
            }

            public void handleException(final Exception e)
            {
                // Management failures are traced with their return code and shown in a dialog, and
                // any other exception only triggers a repaint; the table is not reloaded on either
                // path.
                closeBusyWindow();
                if (e instanceof ManagementOperationFailedException)
                {
                    int code =
                        ((ManagementOperationFailedException)e).getJALReturnCode().getValue();
                    Trace.printf(11, "In BackgroundTask, ManagementOperationFailedException updating EventCache," +
                    		"error %d", new Integer(code));
                    ExceptionHandler.showDialog(EventViewerJDialog.this,
                    		(ManagementOperationFailedException)e, m_Facade);
                }
                else
                {
                    repaint();
                }
            }
        }

        private class ClearAllEventsComplete implements BackgroundTaskComplete
        {
        	public void done()
            {
                // updateDisplay runs with m_ClearButtonIsSet still true from the Clear All click,
                // so it starts an UpdateCacheComplete refresh even when the requested count is out
                // of range.
                closeBusyWindow();
                updateDisplay();
                m_ViewDetailsJCheckBox.requestFocus();
            }

            public void handleException(final Exception e)
            {
                // After a failed clear, Clear All is re-enabled only if the full cache still has
                // entries.
                closeBusyWindow();
                if (e instanceof ManagementOperationFailedException)
                {
                    int code =
                        ((ManagementOperationFailedException)e).getJALReturnCode().getValue();
                    Trace.printf(11, "In BackgroundTask, ManagementOperationFailedException reset MEL,"
                            + " error %d", new Integer(code));
                    ExceptionHandler.showDialog(EventViewerJDialog.this,
                    		(ManagementOperationFailedException)e, m_Facade);
                }
                if (m_EventCache.size() > 0)
                {
                    m_ClearAllJButton.setEnabled(true);
                }
            }
        }
    }
