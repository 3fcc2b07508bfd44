/*
 * Shows a storage array's major event log in a frame: a filterable, sortable summary table with an
 * optional detail pane below it, and buttons to refresh, select, save and clear the log. Data
 * flows from the StorageArrayFacade into EventCache and CriticalEventCache on BackgroundTask
 * threads while a BusyWindow is up. Each task's completion handler closes the busy window,
 * rebuilds the table rows through setData and recomputes the status line through updateStatusLine.
 * Showing the frame takes two steps: setVisible(true) only starts the first cache load, and the
 * window appears when InitializeCacheComplete calls showEventViewerJDialog. The flags
 * m_UpdateButtonIsSet and m_ClearButtonIsSet are reset by every ButtonListener action, and they
 * decide whether updateDisplay fetches again from the array. The filter choice, detail-pane state,
 * requested event count and last chosen save file persist through PreferenceStore.
 */
package zaltevo.v1084api04.sam.eventviewer;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayEvent;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayListener;
import zaltevo.v1084api04.sam.util.CSVWriter;
import zaltevo.v1084api04.sam.util.ConfirmationDialog;
import zaltevo.v1084api04.sam.util.ExceptionHandler;
import zaltevo.v1084api04.sam.util.SpinBox;
import zaltevo.v1084api04.sam.util.WorkaroundImageIcon;
import zaltevo.v1084api04.shared.BackgroundTask;
import zaltevo.v1084api04.shared.BackgroundTaskComplete;
import zaltevo.v1084api04.shared.BusyWindow;
import zaltevo.v1084api04.shared.ExtensionFileFilter;
import zaltevo.v1084api04.shared.MessageBox;
import zaltevo.v1084api04.shared.PMJFileChooser;
import zaltevo.v1084api04.shared.SamSourceProvider;
import zaltevo.v1084api04.shared.SortEnabledJTable;
import zaltevo.v1084api04.shared.SortEnabledTableModel;
import zaltevo.v1084api04.shared.WorkaroundJLabel;
import zaltevo.v1084api04.symbol.EventPriority;
import zaltevo.v1084api04.symbol.MelEntry;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.InputEvent;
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
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.DefaultListSelectionModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

/**
 *Implements the MDDI event viewer interface.
 *The EventViewerJDialog allows a user to view events saved to the Major Event
 *Log of a storage array.  The user may filter and view events based on their
 *severity, view details of each event, update the event display, save a text
 *file of the logs displayed, and clear a storage array's event log.
 *The EventViewerJDialog contains a SortEnabledJTable object to display main
 *events table and a JTextPane object to display event details when user choose
 *to view details.
 *@see SortEnabledJTable
 */public class EventViewerJDialog extends JFrame implements StorageArrayListener, SamSourceProvider
{
	/**
	 * Action-map key that the constructor binds to Alt+F; the bound action only moves focus onto
	 * the priority filter combo box.
	 */
	private static final String FOCUS_EVENTS_VIEW_FILTER = "focusoneventsviewfiltercombo";
	/**
	 *Default number of recent events to display.
	 */
	private static final int DEFAULT_NUM_ENTRIES = 100;

	/**
	 *Used when increment the number in the recent event entry by one each time while scrolling the spinner.
	 *@see m_RecentEventsjCSpinBox
	 */
	private static final int SPINNER_INCREMENT = 1;

	/**
	 *Minimum number can be entered in the recent event entry.
	 *@see m_RecentEventsjCSpinBox
	 */
	private static final int SPINNER_MIN_NUMBER = 1;

	/**
	 *Maximum number can be entered in the recent event entry.
	 *@see m_RecentEventsjCSpinBox
	 */
	private static final int SPINNER_MAX_NUMBER = 8191;

	/**
	 *Maximum characters can be entered in the recent event entry.  The m_RecentEventsjCSpinBox maximum number is
	 *8191 that, however, will fill up a four-character JTextField.
	 *@see m_RecentEventsjCSpinBox
	 */
	private static final int SPINNER_MAX_CHARS = 4;

    /**
     * Closes the busy window.
     */
    private void closeBusyWindow()
    {
        // Posts a WINDOW_CLOSING event instead of calling dispose, so the busy window's own
        // closing handling runs. The field keeps its reference afterwards, and the null check
        // makes the call do nothing before any busy window has been created.
        if (m_BusyWindow != null)
        {
            Trace.println(11,  "closing busy window");

            // WORKAROUND: otherwise it will hang around but not paint
            // during printing.

            m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
        }
    }

	/**
	 *The default widths of columns that were inserted into the m_SummaryJTable table.
	 */
	private static final int[] COL_WIDTHS =
	{
		140,	//timestamp
		55,		//priority
		145,	//component type
		145,	//component location
		250		//description
	};

	/**
	 * Added to the combo box's preferred width before truncating to int. With a preferred width of
	 * 120 the minimum becomes (int)121.3 = 121, so the net effect is one extra pixel.
	 */
	public static final double TEXT_BUFFER = 1.3;

	/**
	 * Filter label used when no preference is stored. It is the same resource string that
	 * getSupportedEventPriority offers for priority value 1, so it matches a combo entry only if
	 * the array reports that priority.
	 */
	private static final String DEFAULT_EVENT_OPTION = Resource.getString("EV_JCOMBO_BOX_OPTION_INFO");

	/**
	 * How many rows a filter may show. The constructor loads it from preferences (default 100),
	 * and it is replaced from the spin box only when Update is pressed. setData uses it to cap its
	 * sublists, and updateStatusLine uses it in the status text.
	 */
	private int m_NumEventsRequested = 0;

	/**
	 *Manages the format of string which will be displayed in the event details
	 *area.
	 */
	protected EventDecoder m_Decoder = null;

	/**
	 *Manages the allocation of event information to the appropriate line and
	 *represents the allocation on the event detail area.
	 *@see EventDecoder, DetailSection inner class in DetailManager class
	 */
	private DetailManager m_DetailManager = null;

	/**
	 * Owner window. The BusyWindow for the first load is parented to it, and its closing also
	 * closes this viewer through m_ParentWindowListener.
	 */
	private Window m_ParentWindow = null;

	private JSplitPane m_DisplayJSplitPane = null;

	/**
	 * Cache of all log entries. It is refreshed on background threads, and setData and
	 * updateStatusLine read it through EventUtil.getEventsFromCache.
	 */
	private EventCache m_EventCache = null;

	/**
	 * Separate cache behind the Critical filter and its totals. In each of the three background
	 * tasks it is seeded with m_EventCache's most recent sequence number and updated after
	 * m_EventCache.
	 */
	private CriticalEventCache m_CriticalEventCache = null;

	/**
	 * Assigned in showEventViewerJDialog from the table after m_ListSelectionModel is installed,
	 * so both fields refer to one object. TableListener.valueChanged ignores events from any other
	 * source.
	 */
	private ListSelectionModel m_SelectionModel = null;

	private StorageArrayFacade m_Facade = null;

	/**
	 * Row model of the summary table; setData replaces its rows with MelEntryWrapper objects.
	 */
	private EventTableModel m_DataModel = new EventTableModel();

	private TableListener m_TableListener = new TableListener();

	private ButtonListener m_ButtonListener = new ButtonListener();

	private EventViewerKeyListener m_EventViewerKeyListener = new EventViewerKeyListener();

	/**
	 * Installed as the table's selection model in showEventViewerJDialog;
	 * TableListener.tableChanged writes the row-0 selection straight into it.
	 */
	private DefaultListSelectionModel m_ListSelectionModel = new DefaultListSelectionModel();

    /**
     * The BusyWindow to display while this dialog is caching
     * the storage array object.
     * @see BusyWindow
     */
    private BusyWindow m_BusyWindow = null;

	private JPanel m_SpinnerJPanel;
    private JPanel m_FilterEventsJPanel;
    private JPanel m_OptionsJPanel;
    private TitledBorder m_FilterEventsView;
    private JCheckBox m_ViewDetailsJCheckBox;
    private JComboBox m_ViewEventsJComboBox;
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

	//flags
	private boolean m_ViewDetails = false;
	/**
	 * Display string of the active filter, compared against resource strings rather than an index.
	 * Any value other than the Info, Debug, Warning and All strings makes updateStatusLine report
	 * critical counts.
	 */
	private String m_SelectedEventPriority;
    private ConfirmationDialog m_ClearAllConfirmDialog;

	/**
	 * Icons for the priority column, chosen by EventPriorityCellRenderer from the numeric
	 * priority; each resource path is resolved relative to this class.
	 */
	private ImageIcon m_PriorityCriticalIcon = new WorkaroundImageIcon(getClass().getResource(Resource.getString("EV_ICON_PRIORITY_CRITICAL")));
	private ImageIcon m_PriorityInfoIcon = new WorkaroundImageIcon(getClass().getResource(Resource.getString("EV_ICON_PRIORITY_INFO")));
	private ImageIcon m_PriorityWarningIcon = new WorkaroundImageIcon(getClass().getResource(Resource.getString("EV_ICON_PRIORITY_WARNING")));
	private ImageIcon m_PriorityDebugIcon = new WorkaroundImageIcon(getClass().getResource(Resource.getString("EV_ICON_PRIORITY_DEBUG")));

	/**
	 * Column titles in model order, also used to look up each TableColumn in
	 * showEventViewerJDialog. Their order must stay aligned with COL_WIDTHS and with the column
	 * indexes in EventTableModel.
	 */
	private final String[] m_ColumnHeadings =
		{
			Resource.getString("EV_COL_HEADING_DATE_TIME"),
			Resource.getString("EV_COL_HEADING_PRIORITY"),
			Resource.getString("EV_COL_HEADING_COMPONENT_TYPE"),
			Resource.getString("EV_COL_HEADING_COMPONENT_LOCATION"),
			Resource.getString("EV_COL_HEADING_DESCRIPTION")
		};

    /**
     * Added to the parent window so that closing the parent also closes this viewer;
     * EventViewerJDialog_WindowClosing removes it again.
     */
    private SymWindow m_ParentWindowListener = null;

    private SymWindow m_EventViewerWindowListener = null;

	/**
	 * Starts true, so the first updateDisplay call from showEventViewerJDialog fetches the caches
	 * again. After that, ButtonListener clears it on every action and only the Update button sets
	 * it back to true.
	 */
	private boolean m_UpdateButtonIsSet = true;

    //used to distinguish clear all events or update events for background task
    private boolean m_ClearButtonIsSet = false;

	/**
	 * Swing chooser held by m_PMChooser. PMJWindowListener and SaveMELWorkerThread read its file
	 * and active filter after the chooser window closes.
	 */
	private JFileChooser m_Chooser;

	private PMJFileChooser m_PMChooser;

	/**
	 * Comma-delimited filter. If it is the chooser's active filter at save time,
	 * SaveMELWorkerThread writes CSV instead of plain text; the check compares by identity.
	 */
	private ExtensionFileFilter m_LogFilterCommaDelimit;

	/**
	 * Per-priority entry lists. Each is replaced wholesale from a cache whenever setData or
	 * updateStatusLine runs for that filter.
	 */
	private Vector<MelEntry> m_InfoEvents;
    private Vector<MelEntry> m_WarningEvents;
    private Vector<MelEntry> m_AllEvents;
    private Vector<MelEntry> m_CriticalEvents;
    private Vector<MelEntry> m_DebugEvents;

    /**
     * Builds the component tree and wires listeners but loads no events; the first load starts
     * when setVisible(true) is called. The facade must already answer getStorageArrayInfo, because
     * the priority options and the title are read from it here. parentWindow must not be null,
     * since a window listener is added to it.
     */
    public EventViewerJDialog(Window parentWindow, StorageArrayFacade defaultFacade, HelpBroker helpBroker)
    {
		m_InfoEvents = new Vector<MelEntry>();
		m_WarningEvents = new Vector<MelEntry>();
		m_AllEvents = new Vector<MelEntry>();
		m_CriticalEvents = new Vector<MelEntry>();

        Trace.println(11, "Creating EventViewerJDialog.");

		m_ParentWindow = parentWindow;

		m_Facade = defaultFacade;

		m_PriorityCriticalIcon.getAccessibleContext().setAccessibleName(Resource.getString(
			"EV_PRIORITY_CRITICAL"));

	    m_PriorityInfoIcon.getAccessibleContext().setAccessibleName(Resource.getString(
		    "EV_PRIORITY_INFO"));

	    m_PriorityWarningIcon.getAccessibleContext().setAccessibleName(Resource.getString(
		    "EV_PRIORITY_WARNING"));

		GridBagLayout rootGridBagLayout = new GridBagLayout();

		getContentPane().setLayout(rootGridBagLayout);

        // Goes to the overridden setVisible, whose false branch just hides the frame through the
        // superclass.
        setVisible(false);

		setSize(735,444);

		m_FilterEventsJPanel = new JPanel();

		m_FilterEventsJPanel.setLayout(new BorderLayout());

		GridBagConstraints gbc = new GridBagConstraints();

		gbc.gridx = 0;

		gbc.gridy = 0;

		gbc.weightx = 1.0;

		gbc.weighty = 0;

		gbc.fill = GridBagConstraints.HORIZONTAL;

		gbc.insets = new Insets(0,8,5,10);

		getContentPane().add(m_FilterEventsJPanel,gbc);


        m_SpinnerJPanel = new JPanel();

		m_SpinnerJPanel.setLayout(new GridBagLayout());

		m_FilterEventsJPanel.add(m_SpinnerJPanel,BorderLayout.NORTH);


		m_OptionsJPanel = new JPanel();

		m_OptionsJPanel.setLayout(new GridBagLayout());

		m_FilterEventsView = new TitledBorder(new LineBorder(Color.gray),"Filter events displayed");

		m_FilterEventsView.setTitleColor(Color.black);

		m_OptionsJPanel.setBorder(m_FilterEventsView);

		m_FilterEventsJPanel.add(m_OptionsJPanel,BorderLayout.CENTER);

		//connect with help window
		if(helpBroker != null)
		{
			helpBroker.enableHelpKey(getRootPane(),"event_log_view",null);
		}

		// Options follow the order of the array's supported priorities, and All is always appended
		// last.
		Vector rvtSupportedEventPriority = getSupportedEventPriority();

		m_ViewEventsJComboBox = new JComboBox(
			(String[])rvtSupportedEventPriority.toArray(new String[0]));

		// Get the user preferences

	    PreferenceStore preferenceStore = PreferenceStore.getInstance();

        // Each stored setting read below falls back to a default when absent, and that default is
        // written back so later reads find a value.
        String selectedOption = (String)(preferenceStore.<String>get("zaltevo.v1084api04.sam.eventviewer.EventViewerJDialogPriority"));

        String recentEventsLabel = (String)(preferenceStore.<String>get("zaltevo.v1084api04.sam.eventviewer.EventViewerJDialogRecentEventsLabel"));

        if (selectedOption == null)
		{
			selectedOption = DEFAULT_EVENT_OPTION;

			preferenceStore.put("zaltevo.v1084api04.sam.eventviewer.EventViewerJDialogPriority", selectedOption);
		}

        if (recentEventsLabel == null)
		{
			recentEventsLabel = Resource.getString("EV_RECENT_INFO_EVENTS_LABEL");

			preferenceStore.put("zaltevo.v1084api04.sam.eventviewer.EventViewerJDialogRecentEventsLabel", recentEventsLabel);
		}

		m_SelectedEventPriority = selectedOption;

		m_ViewEventsJComboBox.setSelectedItem(m_SelectedEventPriority);

		// The minimum and maximum are fixed to this width, so GridBagLayout neither shrinks nor
		// stretches the combo box.
		m_ViewEventsJComboBox.setMinimumSize(
			new Dimension(
				(int)(m_ViewEventsJComboBox.getPreferredSize().width + TEXT_BUFFER),
				m_ViewEventsJComboBox.getPreferredSize().height));

		m_ViewEventsJComboBox.setMaximumSize(m_ViewEventsJComboBox.getMinimumSize());

		gbc = new GridBagConstraints();

		// gridx -1 is GridBagConstraints.RELATIVE, so each component placed this way follows the
		// one added before it in the same row.
		gbc.gridx = -1;

		gbc.gridy = 1;

		gbc.gridwidth = 2;

		gbc.weightx = 1.0;

		gbc.fill = GridBagConstraints.NONE;

		gbc.anchor = GridBagConstraints.WEST;

		gbc.insets = new Insets(0,10,0,0);

		((GridBagLayout)m_OptionsJPanel.getLayout()).setConstraints(m_ViewEventsJComboBox, gbc);

		m_OptionsJPanel.add(m_ViewEventsJComboBox);

        // Alt+F works from anywhere in the frame because the binding is in the
        // WHEN_IN_FOCUSED_WINDOW input map.
        KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.ALT_MASK);
        m_OptionsJPanel.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(keyStroke,
                                                                           FOCUS_EVENTS_VIEW_FILTER);

        m_OptionsJPanel.getActionMap().put(FOCUS_EVENTS_VIEW_FILTER, new AbstractAction()
            {
                public void actionPerformed(ActionEvent evt)
                {
                    m_ViewEventsJComboBox.requestFocus();
                }
            });

		m_ViewDetailsJCheckBox = new JCheckBox();

		// Stored details flag. It sets the check box now and, through setSplitEnabled in
		// showEventViewerJDialog, the divider position.
		Boolean selectedDetails = (Boolean)(preferenceStore.<Boolean>get("zaltevo.v1084api04.sam.eventviewer.EventViewerJDialogDetails"));

		if (selectedDetails == null)
		{
			selectedDetails = new Boolean(false);

			preferenceStore.put("zaltevo.v1084api04.sam.eventviewer.EventViewerJDialogDetails", selectedDetails);
		}

		m_ViewDetails = selectedDetails.booleanValue();

		m_ViewDetailsJCheckBox.setSelected(m_ViewDetails);

		m_ViewDetailsJCheckBox.setMnemonic(Resource.getChar("EV_BUTTON_MNEUMONIC_VIEW_DETAILS"));

		gbc = new GridBagConstraints();

		gbc.gridx = 0;

		// gridy -1 is GridBagConstraints.RELATIVE, so the check box goes in the row below the
		// previously added component.
		gbc.gridy = -1;

		gbc.gridwidth = 2;

		gbc.weightx = 1.0;

		gbc.fill = GridBagConstraints.NONE;

		gbc.anchor = GridBagConstraints.WEST;

		gbc.insets = new Insets(0, 8, 0, 0);

		((GridBagLayout)m_OptionsJPanel.getLayout()).setConstraints(m_ViewDetailsJCheckBox, gbc);

		m_OptionsJPanel.add(m_ViewDetailsJCheckBox);


		m_RecentEventsJLabel = new WorkaroundJLabel();

		m_RecentEventsJLabel.setHorizontalAlignment(SwingConstants.RIGHT);

		gbc = new GridBagConstraints();

		gbc.gridx = -1;

		gbc.gridwidth = 3;

		gbc.weightx = 1.0;

		gbc.fill = GridBagConstraints.HORIZONTAL;

		gbc.anchor = GridBagConstraints.EAST;

		((GridBagLayout)m_SpinnerJPanel.getLayout()).setConstraints(m_RecentEventsJLabel, gbc);

		m_SpinnerJPanel.add(m_RecentEventsJLabel);


		m_RecentEventsjCSpinBox = new SpinBox();

		// Set SpinBox parameters
        m_RecentEventsjCSpinBox.setMinimum(SPINNER_MIN_NUMBER);

		m_RecentEventsjCSpinBox.setMaximum(SPINNER_MAX_NUMBER);

		m_RecentEventsjCSpinBox.setIncrement(SPINNER_INCREMENT);

		m_RecentEventsjCSpinBox.setMaximumLength(SPINNER_MAX_CHARS);

		m_RecentEventsjCSpinBox.setMinimumSize(new Dimension(60, 26));
		m_RecentEventsjCSpinBox.setMaximumSize(new Dimension(60, 26));

		m_RecentEventsjCSpinBox.setBounds(300,7,60,28);

		// The stored count is used as is and is not checked against the spin box range here.
		// updateDisplay fetches only for values from 1 to 8191.
		Integer numReqEntries = (Integer)(preferenceStore.<Integer>get("zaltevo.v1084api04.sam.eventviewer.EventViewerJDialogNumEntries"));

		if (numReqEntries == null)
		{
			numReqEntries = new Integer(DEFAULT_NUM_ENTRIES);

			preferenceStore.put("zaltevo.v1084api04.sam.eventviewer.EventViewerJDialogNumEntries", numReqEntries);
		}

		m_NumEventsRequested = numReqEntries.intValue();

		m_RecentEventsjCSpinBox.setPosition(m_NumEventsRequested);

		m_RecentEventsjCSpinBox.setBackground(new Color(0xffffff));

		gbc = new GridBagConstraints();

		gbc.gridx = -1;

		gbc.gridwidth = 1;

		gbc.weightx = 0;

		gbc.fill = GridBagConstraints.NONE;

		gbc.anchor = GridBagConstraints.EAST;

		gbc.insets = new Insets(7,5,7,5);

		((GridBagLayout)m_SpinnerJPanel.getLayout()).setConstraints(m_RecentEventsjCSpinBox, gbc);

		m_SpinnerJPanel.add(m_RecentEventsjCSpinBox);


		m_UpdateJButton = new JButton();

		m_UpdateJButton.setMnemonic(Resource.getChar("EV_BUTTON_MNEUMONIC_UPDATE"));

		gbc = new GridBagConstraints();

		gbc.gridx = -1;

		gbc.gridwidth = GridBagConstraints.REMAINDER;

		gbc.weightx = 0;

		gbc.fill = GridBagConstraints.NONE;

		gbc.anchor = GridBagConstraints.EAST;

		gbc.insets = new Insets(7,5,5,10);

		((GridBagLayout)m_SpinnerJPanel.getLayout()).setConstraints(m_UpdateJButton, gbc);

		m_SpinnerJPanel.add(m_UpdateJButton);


		m_SummaryViewJScrollPane = new JScrollPane();

		m_SummaryViewJScrollPane.getViewport().setBackground(Color.WHITE);

		m_SummaryViewJScrollPane.setOpaque(true);

		// SortEnabledJTable supplies sorting and row-object selection. Column widths and renderers
		// are set later, in showEventViewerJDialog.
		m_SummaryJTable = new SortEnabledJTable(m_DataModel);

		m_SummaryViewJScrollPane.getViewport().add(m_SummaryJTable);

		m_SummaryJTable.setShowGrid(false);


		m_DetailViewJScrollPane = new JScrollPane();

		m_DetailViewJScrollPane.setOpaque(true);

		// Read-only detail pane that DetailManager writes into; the monospaced font set below
		// keeps its text columns aligned.
		m_DetailJTextPane = new JTextPane()
		{
			public boolean isManagingFocus()

			//let TAB move focus out of the read-only JTextPane
			{
				return false;
			}
		};

		m_DetailJTextPane.setMargin(new Insets(3,3,3,3));

		m_DetailJTextPane.setFont(new Font("Monospaced", Font.PLAIN,12));

		m_DetailViewJScrollPane.getViewport().add(m_DetailJTextPane);

		m_DetailJTextPane.setEditable(false);


		// Summary table on top and details below. setSplitEnabled and
		// DisplaySplitPaneComponentListener move the divider to show or hide the lower pane.
		m_DisplayJSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, m_SummaryViewJScrollPane, m_DetailViewJScrollPane);

		gbc = new GridBagConstraints();

		gbc.gridx = 0;

		gbc.gridy = 1;

		gbc.weightx = 1.0;

		// This row takes almost all extra vertical space, since the filter row has weighty 0 and
		// the later rows leave it at its default of zero.
		gbc.weighty = 40.0;

		gbc.fill = GridBagConstraints.BOTH;

		gbc.insets = new Insets(0,10,5,10);

		((GridBagLayout)getContentPane().getLayout()).setConstraints(m_DisplayJSplitPane, gbc);

		getContentPane().add(m_DisplayJSplitPane);


		m_ButtonsJPanel = new JPanel();

		m_ButtonsJPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20,10));

		gbc = new GridBagConstraints();

		gbc.gridx = 0;

		gbc.gridy = 2;

		gbc.weightx = 1.0;

		gbc.fill = GridBagConstraints.BOTH;

		((GridBagLayout)getContentPane().getLayout()).setConstraints(m_ButtonsJPanel, gbc);

		getContentPane().add(m_ButtonsJPanel);


		m_SelectAllJButton = new JButton();

		m_SelectAllJButton.setMnemonic(Resource.getChar("EV_BUTTON_MNEUMONIC_SELECT_ALL"));

		m_ButtonsJPanel.add(m_SelectAllJButton);


		m_SaveAsJButton = new JButton();

		m_SaveAsJButton.setMnemonic(Resource.getChar("EV_BUTTON_MNEUMONIC_SAVE_AS"));

		m_ButtonsJPanel.add(m_SaveAsJButton);


		m_CloseJButton = new JButton();

		m_CloseJButton.setMnemonic(Resource.getChar("EV_BUTTON_MNEUMONIC_CLOSE"));

		m_ButtonsJPanel.add(m_CloseJButton);


		m_ClearAllJButton = new JButton();

		m_ClearAllJButton.setMnemonic(Resource.getChar("EV_BUTTON_MNEUMONIC_CLEAR_ALL"));

		m_ButtonsJPanel.add(m_ClearAllJButton);


		m_HelpJButton = new JButton();

		m_HelpJButton.setMnemonic(Resource.getChar("EV_BUTTON_MNEUMONIC_HELP"));

		m_ButtonsJPanel.add(m_HelpJButton);

		//connect with help window
		if(helpBroker != null)
		{
			helpBroker.enableHelpOnButton(m_HelpJButton,"event_log_view", null);
		}
		CSH.setHelpIDString(m_HelpJButton,"event_log_view");


		m_StatusJPanel = new JPanel();

		// The null layout lets the status label keep the fixed bounds set below, and ipady pads
		// this row's height.
		m_StatusJPanel.setLayout(null);

		gbc = new GridBagConstraints();

		gbc.gridx = 0;

		gbc.gridy = 3;

		gbc.weightx = 1.0;

		gbc.fill = GridBagConstraints.HORIZONTAL;

		gbc.insets = new Insets(0,0,0,0);

		gbc.ipady = 20;

		((GridBagLayout)getContentPane().getLayout()).setConstraints(m_StatusJPanel, gbc);

		getContentPane().add(m_StatusJPanel);


		m_StatusJLabel = new WorkaroundJLabel();

		m_StatusJLabel.setBounds(0,0,600,21);

		m_StatusJPanel.add(m_StatusJLabel);

		m_StatusJLabel.setLabelFor(m_SummaryJTable);

		// Register listeners.

        m_EventViewerWindowListener = new SymWindow();
        // The same SymWindow class serves this frame and the parent. Its handler tells the two
        // apart by event source, and both paths close this viewer.
        addWindowListener(m_EventViewerWindowListener);

        m_ParentWindowListener = new SymWindow();
        m_ParentWindow.addWindowListener(m_ParentWindowListener);

		m_ViewDetailsJCheckBox.addActionListener(m_ButtonListener);

		m_ViewEventsJComboBox.addActionListener(m_ButtonListener);

		m_DisplayJSplitPane.addComponentListener(new DisplaySplitPaneComponentListener());

		// Set button labels.

		m_SaveAsJButton.setText(Resource.getString("EV_BUTTON_LABEL_SAVE_AS"));

		m_CloseJButton.setText(Resource.getString("EV_BUTTON_LABEL_CLOSE"));

		m_ClearAllJButton.setText(Resource.getString("EV_BUTTON_LABEL_CLEAR_ALL"));

		m_SelectAllJButton.setText(Resource.getString("EV_BUTTON_LABEL_SELECT_ALL"));

		m_UpdateJButton.setText(Resource.getString("EV_BUTTON_LABEL_UPDATE"));

		m_HelpJButton.setText(Resource.getString("EV_BUTTON_LABEL_HELP"));

		m_ViewDetailsJCheckBox.setText(Resource.getString("EV_CHECK_BOX_LABEL_VIEW_DETAILS"));

		m_RecentEventsJLabel.setText(recentEventsLabel);

		m_RecentEventsJLabel.setDisplayedMnemonic(Resource.getChar("EV_RECENT_LABEL_MNEMONIC"));

		m_RecentEventsjCSpinBox.setLabelOf(m_RecentEventsJLabel);


		ImageIcon icon = (ImageIcon)Resource.getIcon("ICON_VIEW_EVENT_LOG");

		if (icon != null)
		{
			setIconImage(icon.getImage());
		}

		Object[] args = new Object[1];

		// The title uses the array's user-assigned label, or the unknown-name string when that
		// label is empty. updateWindowTitle repeats this when the array reports a change.
		args[0] = getStorageArrayName();

		if (((String)args[0]).length() < 1)
		{
			args[0] = Resource.getString("EV_UNKNOWN_ARRAY_NAME");
		}

		setTitle(MessageFormat.format(Resource.getString("EV_MAIN_TITLE"), args));

		Trace.println(11, "Creating EventCache object.");

		// Both caches are created empty here and filled only by setVisible(true)'s background
		// task. The facade listener registered after them is removed in
		// EventViewerJDialog_WindowClosing.
		m_EventCache = new EventCache(m_Facade);

		m_CriticalEventCache = new CriticalEventCache(m_Facade);

		// connect the source of data (the owner) with ourselves
		m_Facade.addStorageArrayListener(this);
	}

	/**
	 * Showing is deferred. true opens a BusyWindow and loads both caches on a background thread.
	 * The frame itself appears only when InitializeCacheComplete calls showEventViewerJDialog,
	 * whether the load succeeded or failed. false hides the frame directly.
	 */
	public void setVisible(boolean show)
	{
		if (true == show)
		{
			//post wait cursor when do actual data collection during init

			m_BusyWindow = new BusyWindow(m_ParentWindow);

    		m_BusyWindow.setVisible(true);

			m_BusyWindow.toFront();

			BackgroundTask bgTask = new BackgroundTask(new InitializeCacheComplete())
			{
				public void performOp() throws Exception
				{
					Trace.println(11, "In show() method, updating EventCache.");

					m_EventCache.update();

					// This must follow m_EventCache.update(), so the critical cache is seeded with
					// the sequence number of the freshly loaded log.
					m_CriticalEventCache.setAllEventsMostRecentSeqNum(
						m_EventCache.getMostRecentSeqNum());

					m_CriticalEventCache.update();
				}
			};

			bgTask.start();
		}
		else
		{
			super.setVisible(show);
		}
	}

	/**
	 * Reacts only to event type 0 from the facade, refreshing the title from the array's current
	 * info; any other type has no effect. The title change is queued on the Swing event thread
	 * with invokeLater.
	 */
	public void notify(StorageArrayEvent event)
	{
		switch(event.getEventType())
		{
			case 0:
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
	}

	/**
	 * Only opens the save chooser; the file is written after the chooser window closes, in
	 * PMJWindowListener and SaveMELWorkerThread. The previous cursor is restored once
	 * m_PMChooser.setVisible returns.
	 */
	public void saveFile()
	{
		Cursor Cursor = getCursor();

		String filterExt,filterDesc;

		filterExt = Resource.getString("EV_FILE_FILTER_EXT");

		filterDesc = Resource.getString("EV_FILE_FILTER_DESC");

		String filterExt2, filterDesc2;

		filterExt2 = Resource.getString("EV_FILE_COMMADELIMIT_FILTER_EXT");

		filterDesc2 = Resource.getString("EV_FILE_COMMADELIMIT_FILTER_DESC");

		//show wait cursor during refresh

		setCursor(new Cursor(Cursor.WAIT_CURSOR));

		// Post the file dialog, starting in the last used directory.

		PreferenceStore preferenceStore = PreferenceStore.getInstance();

		// Last chosen save file from preferences, passed to the chooser as its starting point. It
		// is null when nothing has been saved yet.
		File saveDir = (File)(preferenceStore.<File>get("zaltevo.v1084api04.sam.eventviewer.EventViewerJDialogSave_DIR"));

		m_PMChooser = new PMJFileChooser(this,new PMJWindowListener(), saveDir, 28);

		m_Chooser = m_PMChooser.getPMJFileChooser();

		m_PMChooser.setTitle(Resource.getString("EV_FILE_CHOOSER_TITLE"));

		// Add a text filter to the save dialog.

		ExtensionFileFilter commaLogfileFilter = new ExtensionFileFilter(filterExt,filterDesc);

		// Kept in a field so SaveMELWorkerThread can compare the chooser's active filter with it
		// by identity.
		m_LogFilterCommaDelimit = new ExtensionFileFilter(filterExt2,filterDesc2);

		m_Chooser.addChoosableFileFilter(commaLogfileFilter);

		m_Chooser.addChoosableFileFilter(m_LogFilterCommaDelimit);

		m_Chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

		// Plain text is preselected; the user must switch to the comma-delimited filter to get CSV
		// output.
		m_Chooser.setFileFilter(commaLogfileFilter);

		m_PMChooser.setVisible(true);

		setCursor(Cursor);
	}

	/**
	 *Creates a vector which contains supported priority types
	 *@return the vector which stores supported priority types
	 */
	private Vector<String> getSupportedEventPriority()
	{
		// Builds option strings from the array's supported priorities; priority values other than
		// 0, 1, 5 and 7 add no option.
		EventPriority[] priorities =
			m_Facade.getStorageArrayInfo().getFeatureParameters().getSupportedEventPriorities();

		Vector<String> asupporteddEventPriorityStrings = new Vector<String>();

		for (int i = 0; i < priorities.length; i++)
		{
			switch (priorities[i].getValue())
			{
				case 0:
					asupporteddEventPriorityStrings.add(Resource.getString("EV_JCOMBO_BOX_OPTION_CRITICAL"));
					break;

				case 1:
					asupporteddEventPriorityStrings.add(Resource.getString("EV_JCOMBO_BOX_OPTION_INFO"));
					break;

				case 5:
					asupporteddEventPriorityStrings.add(Resource.getString("EV_JCOMBO_BOX_OPTION_WARNING"));
					break;

				case 7:
					asupporteddEventPriorityStrings.add(Resource.getString("EV_JCOMBO_BOX_OPTION_DEBUG"));
					break;
			}
		}

		// add "All"

		asupporteddEventPriorityStrings.add(Resource.getString("EV_JCOMBO_BOX_OPTION_ALL"));

		// The returned strings are the exact values that setData, updateStatusLine and
		// ButtonListener later compare against.
		return asupporteddEventPriorityStrings;
	}

	public String getStorageArrayName()
	{
		return m_Facade.getStorageArrayInfo().getUserAssignedLabel();
	}

    /**
     * Releases the frame, then empties and drops the info, warning, all and critical lists and
     * clears the event cache. The facade listener is removed in EventViewerJDialog_WindowClosing,
     * not here.
     */
    public void dispose()
    {
        super.dispose();

		if (m_InfoEvents != null)
		{
			m_InfoEvents.clear();

			m_InfoEvents = null;
		}

		if (m_WarningEvents != null)
		{
			m_WarningEvents.clear();

			m_WarningEvents = null;
		}

		if (m_AllEvents != null)
		{
			m_AllEvents.clear();

			m_AllEvents = null;
		}

		if (m_CriticalEvents != null)
		{
			m_CriticalEvents.clear();

			m_CriticalEvents = null;
		}

    	// clear the event cache
        if (m_EventCache != null)
        {
        	m_EventCache.clear();
        }
    }

	/**
	 * Runs when the save chooser window closes. The write starts only if a file was chosen and the
	 * chooser's response is not 16. Only the rows selected in the table at that moment are saved;
	 * they are copied into an array before the worker thread starts.
	 */
	class PMJWindowListener extends WindowAdapter
	{
		public void windowClosed(WindowEvent e)
		{
		 int i,j;

			if (m_PMChooser.getFile() != null && (((PMJFileChooser)e.getWindow())
				.getResponse() != 16))
			{
				i = m_SummaryJTable.getSelectedObjects().length; //i = number of selected objects.

				MelEntry[] melEvent = new MelEntry[i];

				for (j = 0; j < i; j++)
				{
					melEvent[j] = (MelEntry)(m_SummaryJTable.getSelectedObjects()[j]);
				}

				(new SaveMELWorkerThread(m_PMChooser.getFile(),m_Chooser, m_LogFilterCommaDelimit, melEvent)).start();

				// The chosen file itself is stored under the save-location key and becomes the
				// chooser's starting point next time.
				PreferenceStore preferenceStore = PreferenceStore.getInstance();

				preferenceStore.put("zaltevo.v1084api04.sam.eventviewer.EventViewerJDialogSave_DIR",
					m_PMChooser.getFile());
			}
		}
	}

	/**
	*Initializes the components of the dialog and makes it visible.
	*/
	private void showEventViewerJDialog()
	{
 		// Runs once, after the first cache load. setData fills the table before the mouse, key and
 		// selection listeners are attached. setSplitEnabled is called after
 		// super.setVisible(true), because JSplitPane.setDividerLocation(double) computes from the
 		// pane's current size, which is zero before the frame is shown.
 		setData();

		// Register listeners.

        m_SummaryJTable.addMouseListener(m_TableListener);

        // The selection model is swapped in before getSelectionModel is read further down, so
        // m_SelectionModel ends up as this same object.
        m_SummaryJTable.setSelectionModel(m_ListSelectionModel);

		// F1 (help) and Escape (close) key handling

		m_SummaryJTable.addKeyListener(m_EventViewerKeyListener);

		m_ViewDetailsJCheckBox.addKeyListener(m_EventViewerKeyListener);

		m_ViewEventsJComboBox.addKeyListener(m_EventViewerKeyListener);

		m_RecentEventsjCSpinBox.addKeyListener(m_EventViewerKeyListener);

		m_SummaryJTable.addKeyListener(m_EventViewerKeyListener);

		m_SaveAsJButton.addKeyListener(m_EventViewerKeyListener);

		m_CloseJButton.addKeyListener(m_EventViewerKeyListener);

		m_ClearAllJButton.addKeyListener(m_EventViewerKeyListener);

		m_SelectAllJButton.addKeyListener(m_EventViewerKeyListener);

		m_UpdateJButton.addKeyListener(m_EventViewerKeyListener);

		m_DetailJTextPane.addKeyListener(m_EventViewerKeyListener);

		TableColumn column = null;

		// m_Decoder is created here, after setData has run. EventTableModel hands every column
		// except priority to it.
		m_Decoder = new EventDecoder();

		m_DetailManager = new DetailManager(m_Decoder, m_DetailJTextPane);

		m_SummaryJTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);

		// Columns are found by heading text, and COL_WIDTHS[i] applies to m_ColumnHeadings[i].
		for (int i = 0; i < m_ColumnHeadings.length; i++)
		{
			column = m_SummaryJTable.getColumn(m_ColumnHeadings[i]);

			column.setPreferredWidth(COL_WIDTHS[i]);

			column.sizeWidthToFit();
		}

		// A plain renderer shows Date values with their toString text instead of JTable's default
		// date renderer.
		m_SummaryJTable.setDefaultRenderer(Date.class, new DefaultTableCellRenderer());

		//set icons for priority column

		m_SummaryJTable.setDefaultRenderer(EventPriorityObject.class, new EventPriorityCellRenderer());

		m_SummaryJTable.setToolTipText(null);

		// Zero minimum sizes let the divider travel all the way to the bottom;
		// setSplitEnabled(false) relies on this to hide the detail pane.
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

		// Now that TableListener is registered, selecting row 0 makes the detail pane show the
		// first entry.
		if (m_SummaryJTable.getRowCount() > 0)
		{
			m_SummaryJTable.setRowSelectionInterval(0,0);

			m_SaveAsJButton.setEnabled(true);
		}
		else
		{
			m_SaveAsJButton.setEnabled(false);
		}

		// m_UpdateButtonIsSet still holds its initial true, so this call starts another background
		// fetch of both caches.
		updateDisplay();

		updateStatusLine();

		// Clear All starts disabled for an empty log; updateStatusLine enables it once entries
		// exist.
		if (m_EventCache.size() == 0)
		{
			m_ClearAllJButton.setEnabled(false);
		}

		// Show the tool window.

		super.setVisible(true);

		// Enable / disable JSplitPane, per passed param.

		setSplitEnabled(m_ViewDetails);

		m_ViewEventsJComboBox.requestFocus();
	}

	/**
	*Updates the summary table display.  This method will display events with severity selected by user.
	*@see EventCache class for a full definition.
	*/
	private void updateDisplay()
	{
		// Fetches in the background when the requested count is within 1..8191 and Update was
		// pressed, or when a clear is in progress. Only in the Update case does the task call the
		// caches' update, because the clear task has already reloaded them. Otherwise only the
		// status line is recomputed from the existing caches.
		if ((m_NumEventsRequested >= SPINNER_MIN_NUMBER
			&& m_NumEventsRequested  <= SPINNER_MAX_NUMBER &&
			m_UpdateButtonIsSet == true)||m_ClearButtonIsSet == true)
		{
			//show wait cursor during refresh
			m_BusyWindow = new BusyWindow(this);

			m_BusyWindow.setVisible(true);

			m_BusyWindow.toFront();

			BackgroundTask bgTask = new BackgroundTask(new UpdateCacheComplete())
			{
				public void performOp() throws Exception
				{
					Trace.println(11, "In updateDisplay() method, updating EventCache.");

					// The flag is read again on the worker thread, when the task runs.
					if(m_UpdateButtonIsSet == true)
					{
						m_EventCache.update();

						m_CriticalEventCache.setAllEventsMostRecentSeqNum(
							m_EventCache.getMostRecentSeqNum());

						m_CriticalEventCache.update();
					}
				}
			};

			bgTask.start();
		}
		else
		{
			updateStatusLine();
		}

		// This runs right after the task starts, against the rows present now;
		// UpdateCacheComplete.done repeats it once the new rows are in place.
		if (m_SummaryJTable.getRowCount() > 0)
		{
			m_SummaryJTable.setRowSelectionInterval(0,0);

			m_SaveAsJButton.setEnabled(true);
		}
		else
		{
			m_SaveAsJButton.setEnabled(false);
		}

		m_ViewEventsJComboBox.requestFocus();
	}

	/**
	 * Reloads the all-events list to get the total, reloads the list for the active filter, and
	 * writes a count message to the status label. Each filter message gets the shown count,
	 * min(filtered, requested), then the filtered count, then the total. With 250 warning entries,
	 * 100 requested and 400 in all, the arguments are 100, 250, 400. The All message gets only the
	 * shown count and the total.
	 */
	private void updateStatusLine()
	{
		int numAvailEntries = 0;
		int numDisplayedEntries = 0;

		// Get number of events available for comparison purposes

		m_AllEvents = EventUtil.getEventsFromCache(m_EventCache, -1);

		numAvailEntries = m_AllEvents.size();

		//if there are events in the cache then enable the clear all button

		if(numAvailEntries > 0)
		{
			// Clear All is only ever enabled here, never disabled; disabling happens in
			// showEventViewerJDialog and clearAllEvents.
			m_ClearAllJButton.setEnabled(true);
		}

		if(numAvailEntries >= 0)
		{
			// Set status line / number of events meeting criteria available

			if (m_SelectedEventPriority.equals(Resource.getString("EV_JCOMBO_BOX_OPTION_INFO")))
			{
				// refresh ONLY the info events

				m_InfoEvents = EventUtil.getEventsFromCache(m_EventCache, 1);

				numDisplayedEntries = m_InfoEvents.size();

				if (numDisplayedEntries > m_NumEventsRequested)
				{
					m_StatusJLabel.setText(MessageFormat.format(Resource.getString(
						"EV_STATUS_LINE_DISPLAYING4"), new Object[]{new Integer(m_NumEventsRequested),
						new Integer(numDisplayedEntries), new Integer(numAvailEntries)}));
				}
				else
				{
					m_StatusJLabel.setText(MessageFormat.format(Resource.getString(
						"EV_STATUS_LINE_DISPLAYING4"), new Object[]{new Integer(numDisplayedEntries),
						new Integer(numDisplayedEntries), new Integer(numAvailEntries)}));
				}
			}
			else if (m_SelectedEventPriority.equals(Resource.getString("EV_JCOMBO_BOX_OPTION_DEBUG")))
			{
				// refresh ONLY the debug events

				m_DebugEvents = EventUtil.getEventsFromCache(m_EventCache, 7);

				numDisplayedEntries = m_DebugEvents.size();

				if (numDisplayedEntries > m_NumEventsRequested)
				{
				    m_StatusJLabel.setText(MessageFormat.format(Resource.getString(
				        "EV_STATUS_LINE_DISPLAYING6"), new Object[]{new Integer(m_NumEventsRequested),
				        new Integer(numDisplayedEntries), new Integer(numAvailEntries)}));
				}
				else
				{
				    m_StatusJLabel.setText(MessageFormat.format(Resource.getString(
					    "EV_STATUS_LINE_DISPLAYING6"), new Object[]{new Integer(numDisplayedEntries),
					    new Integer(numDisplayedEntries), new Integer(numAvailEntries)}));
				}
			}
			else if (m_SelectedEventPriority.equals(Resource.getString("EV_JCOMBO_BOX_OPTION_WARNING")))
			{
                // refresh ONLY the warning events
				m_WarningEvents = EventUtil.getEventsFromCache(m_EventCache, 5);

				numDisplayedEntries = m_WarningEvents.size();

				if (numDisplayedEntries > m_NumEventsRequested)
				{
					m_StatusJLabel.setText(MessageFormat.format(Resource.getString(
						"EV_STATUS_LINE_DISPLAYING5"), new Object[]{new Integer(m_NumEventsRequested),
						new Integer(numDisplayedEntries), new Integer(numAvailEntries)}));
				}
				else
				{
					m_StatusJLabel.setText(MessageFormat.format(Resource.getString(
						"EV_STATUS_LINE_DISPLAYING5"), new Object[]{new Integer(numDisplayedEntries),
						new Integer(numDisplayedEntries), new Integer(numAvailEntries)}));
				}
			}
			else if (m_SelectedEventPriority.equals(Resource.getString("EV_JCOMBO_BOX_OPTION_ALL")))
			{
				// refresh ALL of the events

				if (m_AllEvents.size() > m_NumEventsRequested)
				{
					// For All, the shown count is min(all entries, requested): with 30 entries and
					// 100 requested, the arguments are 30 and 30.
					m_StatusJLabel.setText(MessageFormat.format(Resource.getString(
						"EV_STATUS_LINE_DISPLAYING1"), new Object[]{new Integer(m_NumEventsRequested),
						new Integer(numAvailEntries)}));
				}
				else
				{
					m_StatusJLabel.setText(MessageFormat.format(Resource.getString(
						"EV_STATUS_LINE_DISPLAYING1"), new Object[]{new Integer(m_AllEvents.size()),
						new Integer(numAvailEntries)}));
				}
			}
			else
			{
				// refresh ONLY the critical events

				if (m_CriticalEventCache.getTotalCriticalEntries() > m_NumEventsRequested)
				{
					// Critical counts come from m_CriticalEventCache.getTotalCriticalEntries(),
					// while the total still comes from m_EventCache.
					m_StatusJLabel.setText(MessageFormat.format(Resource.getString(
						"EV_STATUS_LINE_DISPLAYING3"), new Object[]{new Integer(m_NumEventsRequested),
						new Integer(m_CriticalEventCache.getTotalCriticalEntries()), new Integer(numAvailEntries)}));
				}
				else
				{
					m_StatusJLabel.setText(MessageFormat.format(Resource.getString(
						"EV_STATUS_LINE_DISPLAYING3"), new Object[]{new Integer(m_CriticalEventCache.getTotalCriticalEntries()),
						new Integer(m_CriticalEventCache.getTotalCriticalEntries()), new Integer(numAvailEntries)}));
				}
			}
		}
		else
		{
			if (m_SelectedEventPriority.equals(Resource.getString("EV_JCOMBO_BOX_OPTION_INFO")))
			{
				// refresh ONLY the info events

				m_StatusJLabel.setText(MessageFormat.format(Resource.getString(
					"EV_STATUS_LINE_DISPLAYING2"), new Object[]{new Integer(
					m_InfoEvents.size())}));
			}
			else if (m_SelectedEventPriority.equals(Resource.getString("EV_JCOMBO_BOX_OPTION_WARNING")))
			{
                // refresh ONLY the warning events
				m_StatusJLabel.setText(MessageFormat.format(Resource.getString(
					"EV_STATUS_LINE_DISPLAYING2"), new Object[]{new Integer(
					m_WarningEvents.size())}));
			}
			else if (m_SelectedEventPriority.equals(Resource.getString("EV_JCOMBO_BOX_OPTION_DEBUG")))
			{
                // refresh ONLY the debug events
				m_StatusJLabel.setText(MessageFormat.format(Resource.getString(
					"EV_STATUS_LINE_DISPLAYING2"), new Object[]{new Integer(
					m_DebugEvents.size())}));
			}
			else if (m_SelectedEventPriority.equals(Resource.getString("EV_JCOMBO_BOX_OPTION_ALL")))
			{
				// refresh ALL of the events

				m_StatusJLabel.setText(MessageFormat.format(Resource.getString(
					"EV_STATUS_LINE_DISPLAYING2"), new Object[]{new Integer(
					m_AllEvents.size())}));
			}
			else
			{
				// refresh ONLY the critical events

				m_StatusJLabel.setText(MessageFormat.format(Resource.getString(
					"EV_STATUS_LINE_DISPLAYING2"), new Object[]{new Integer(
					m_CriticalEventCache.size())}));
			}
		}
	}

	/**
	 * Same formatting as the constructor's title code, fed from the StorageArrayInfo that notify
	 * passes in.
	 */
	private void updateWindowTitle(StorageArrayInfo info)
	{
		Object[] args = new Object[1];

		args[0] = info.getUserAssignedLabel();

		if (((String)args[0]).length() < 1)
		{
			args[0] = Resource.getString("EV_UNKNOWN_ARRAY_NAME");
		}

		setTitle(MessageFormat.format(Resource.getString("EV_MAIN_TITLE"), args));
	}

	/**
	*Enables / disables m_DisplayJSplitPane per passed parameter vEnableSplit
	*
	*@param vEnableSplit Flag to indicate whether the m_DisplayJSplitPane should
	*be enabled or disabled.
	*/
	private void setSplitEnabled(boolean vEnableSplit)
	{
		// If we're enabling
		if (true == vEnableSplit)
		{
			// Show the detail view JScrollPane in the lower half
			m_DisplayJSplitPane.setDividerLocation( 0.5 );
		}
		else // disabling
		{
			// Minimize the detail view JScrollPane
			m_DisplayJSplitPane.setDividerLocation( 1.0 );
		}

		// Set to enable / disable the split per parameter

		m_DisplayJSplitPane.setEnabled( vEnableSplit );
	}

	/**
	 *Clear all events in the event view.  This method will pop out a confirm window before actually clear the
	 *events.
	 */
	private void clearAllEvents()
	{
		// The answer is handled when the dialog window closes, by ClearAllConfirmListener. That
		// listener enables the button again if the clear is not carried out.
		m_ClearAllJButton.setEnabled(true);

		m_ClearAllConfirmDialog = new ConfirmationDialog(this, Resource.getString(
			"EV_CLEARALL_CONFIRMATION_TITLE"), Resource.getString(
			"EV_CLEARALL_CONFIRMATION_CAUTION_MSG"), UIManager.getIcon("OptionPane.warningIcon"));

		// Add a Window Listener so we know when the user is done interacting
		// with the clear all confirmation dialog

		m_ClearAllConfirmDialog.addWindowListener(new ClearAllConfirmListener());

		m_ClearAllConfirmDialog.setVisible(true);

		m_ClearAllJButton.setEnabled(false);
	}

	/*
	 *sets info,all,critical events into seperate Vectors
	 */
	private void setData()
	{
		// Loads the list for the selected combo item from its cache and caps it with subList(0,
		// n): with 250 entries and 100 requested, list rows 0 to 99 are shown. Critical entries
		// come from m_CriticalEventCache. Every other filter reads m_EventCache with priority code
		// 1, 5, 7, or -1 for all entries. A selection matching none of the five strings leaves the
		// table unchanged.
		if (m_ViewEventsJComboBox.getSelectedItem().equals(Resource.getString("EV_JCOMBO_BOX_OPTION_INFO")))
		{
			m_InfoEvents = EventUtil.getEventsFromCache(m_EventCache, 1);

			if (m_InfoEvents.size() > m_NumEventsRequested)
			{
				m_DataModel.setData(generateMelRows(m_InfoEvents.subList(0, m_NumEventsRequested)));
			}
			else
			{
				m_DataModel.setData(generateMelRows(m_InfoEvents));
			}
		}
		else if (m_ViewEventsJComboBox.getSelectedItem().equals(Resource.getString("EV_JCOMBO_BOX_OPTION_CRITICAL")))
		{
			m_CriticalEvents = EventUtil.getEventsFromCache(m_CriticalEventCache,0);

			if (m_CriticalEvents.size() > m_NumEventsRequested)
			{
				m_DataModel.setData(generateMelRows(m_CriticalEvents.subList(0, m_NumEventsRequested)));
			}
			else
			{
				m_DataModel.setData(generateMelRows(m_CriticalEvents));
			}
		}
		else if (m_ViewEventsJComboBox.getSelectedItem().equals(Resource.getString("EV_JCOMBO_BOX_OPTION_WARNING")))
		{
			m_WarningEvents = EventUtil.getEventsFromCache(m_EventCache, 5);

			if (m_WarningEvents.size() > m_NumEventsRequested)
			{
				m_DataModel.setData(generateMelRows(m_WarningEvents.subList(0, m_NumEventsRequested)));
			}
			else
			{
				m_DataModel.setData(generateMelRows(m_WarningEvents));
			}
		}
		else if (m_ViewEventsJComboBox.getSelectedItem().equals(Resource.getString("EV_JCOMBO_BOX_OPTION_DEBUG")))
		{
			m_DebugEvents = EventUtil.getEventsFromCache(m_EventCache, 7);

			if (m_DebugEvents.size() > m_NumEventsRequested)
			{
				m_DataModel.setData(generateMelRows(m_DebugEvents.subList(0, m_NumEventsRequested)));
			}
			else
			{
				m_DataModel.setData(generateMelRows(m_DebugEvents));
			}
		}
		else if (m_ViewEventsJComboBox.getSelectedItem().equals(Resource.getString("EV_JCOMBO_BOX_OPTION_ALL")))
		{
			m_AllEvents = EventUtil.getEventsFromCache(m_EventCache, -1);

			if (m_AllEvents.size() > m_NumEventsRequested)
			{
				m_DataModel.setData(generateMelRows(m_AllEvents.subList(0, m_NumEventsRequested)));
			}
			else
			{
				m_DataModel.setData(generateMelRows(m_AllEvents));
			}
		}
	}

	/**
	 * Wraps each entry in MelEntryWrapper, whose equals compares sequence numbers; list order is
	 * kept.
	 */
	private List<MelEntryWrapper> generateMelRows(List<MelEntry> melList)
	{
		List<MelEntryWrapper> rowWrapperList = new ArrayList<MelEntryWrapper>();

		for (MelEntry entry: melList)
		{
			rowWrapperList.add(new MelEntryWrapper(entry));
		}

		return rowWrapperList;
	}

 //-------------------------------- Event Handlers -----------------------------------

	/**
	 *EventViewerJDialog_WindowClosing closes the EventViewerJDialog.
	 */
	void EventViewerJDialog_WindowClosing()
	{
		// Closes any pending busy window, detaches from the facade and from both windows, then
		// hides and disposes. The Close button, Escape and the closing of either window all end up
		// here.
		if (m_BusyWindow !=null)
		{
			m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, java.awt.event.WindowEvent.WINDOW_CLOSING));

			m_BusyWindow.dispose();

			m_BusyWindow = null;
		}

		m_Facade.removeStorageArrayListener(this);

        // Remove this window listener
        removeWindowListener(m_EventViewerWindowListener);

        // Remove the m_ParentWindowListener from the parent window
        m_ParentWindow.removeWindowListener(m_ParentWindowListener);

        // Set to null to make GC happy
        m_EventViewerWindowListener = null;
        m_ParentWindowListener = null;

        // Goes to the overridden setVisible, whose false branch only hides.
        setVisible(false);

        dispose();
	}

	/**
	 * One handler for all buttons, the details check box and the filter combo, dispatching on the
	 * event source.
	 */
	class ButtonListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
		Object[] selectedObjects = null;

		Object source = e.getSource();

			//set flag to false first
			m_UpdateButtonIsSet = false;
			// Both flags are cleared first, so a later updateDisplay fetches only if this action
			// sets one of them again. A pending Clear All confirmation is dropped if any other
			// control fires before the dialog closes.
			m_ClearButtonIsSet = false;

			 Trace.println(11,"m_ClearButtonIsSet is FALSE");

			if (source.equals(m_ViewDetailsJCheckBox))
			{
				m_ViewDetails = m_ViewDetailsJCheckBox.isSelected();

				setSplitEnabled(m_ViewDetails);

				((PreferenceStore)
					PreferenceStore.getInstance()).put(
						"zaltevo.v1084api04.sam.eventviewer.EventViewerJDialogDetails",
						new Boolean(m_ViewDetails));
			}
			else if (source.equals(m_ViewEventsJComboBox))
			{
				// The current selection is saved so it can be restored after the rows are rebuilt
				// for the new filter.
				selectedObjects = m_SummaryJTable.getSelectedObjects();

				if (m_ViewEventsJComboBox.getSelectedItem() != null)
				{
					m_SelectedEventPriority = (String)m_ViewEventsJComboBox.getSelectedItem();

					// Each branch picks the spin box label for the chosen filter and stores both
					// the filter and the label. Anything other than Critical, Info, Debug or
					// Warning gets the generic label.
					if (m_SelectedEventPriority.equals(Resource.getString("EV_JCOMBO_BOX_OPTION_CRITICAL")))
					{
						m_RecentEventsJLabel.setText(Resource.getString("EV_RECENT_CRIT_EVENTS_LABEL"));

						m_RecentEventsjCSpinBox.setLabelOf(m_RecentEventsJLabel);

						((PreferenceStore)
							PreferenceStore.getInstance()).put(
								"zaltevo.v1084api04.sam.eventviewer.EventViewerJDialogPriority",
								m_SelectedEventPriority);

						((PreferenceStore)
							PreferenceStore.getInstance()).put(
								"zaltevo.v1084api04.sam.eventviewer.EventViewerJDialogRecentEventsLabel",
								m_RecentEventsJLabel.getText());
					}
					else if (m_SelectedEventPriority.equals(Resource.getString("EV_JCOMBO_BOX_OPTION_INFO")))
					{
						m_RecentEventsJLabel.setText(Resource.getString("EV_RECENT_INFO_EVENTS_LABEL"));

						m_RecentEventsjCSpinBox.setLabelOf(m_RecentEventsJLabel);

						((PreferenceStore)
							PreferenceStore.getInstance()).put(
								"zaltevo.v1084api04.sam.eventviewer.EventViewerJDialogPriority",
								m_SelectedEventPriority);

						((PreferenceStore)
							PreferenceStore.getInstance()).put(
								"zaltevo.v1084api04.sam.eventviewer.EventViewerJDialogRecentEventsLabel",
								m_RecentEventsJLabel.getText());
					}
					else if (m_SelectedEventPriority.equals(Resource.getString("EV_JCOMBO_BOX_OPTION_DEBUG")))
					{
						m_RecentEventsJLabel.setText(Resource.getString("EV_RECENT_DEBUG_EVENTS_LABEL"));
						m_RecentEventsjCSpinBox.setLabelOf(m_RecentEventsJLabel);

						((PreferenceStore)
							PreferenceStore.getInstance()).put(
								"zaltevo.v1084api04.sam.eventviewer.EventViewerJDialogPriority",
								m_SelectedEventPriority);

						((PreferenceStore)
							PreferenceStore.getInstance()).put(
								"zaltevo.v1084api04.sam.eventviewer.EventViewerJDialogRecentEventsLabel",
								m_RecentEventsJLabel.getText());
					}
					else if (m_SelectedEventPriority.equals(Resource.getString("EV_JCOMBO_BOX_OPTION_WARNING")))
					{
						m_RecentEventsJLabel.setText(Resource.getString("EV_RECENT_WARNING_EVENTS_LABEL"));

						m_RecentEventsjCSpinBox.setLabelOf(m_RecentEventsJLabel);

						((PreferenceStore)
							PreferenceStore.getInstance()).put(
								"zaltevo.v1084api04.sam.eventviewer.EventViewerJDialogPriority",
								m_SelectedEventPriority);

						((PreferenceStore)
							PreferenceStore.getInstance()).put(
								"zaltevo.v1084api04.sam.eventviewer.EventViewerJDialogRecentEventsLabel",
								m_RecentEventsJLabel.getText());
					}
					else
					{
						m_RecentEventsJLabel.setText(Resource.getString("EV_RECENT_EVENTS_LABEL"));

						m_RecentEventsjCSpinBox.setLabelOf(m_RecentEventsJLabel);

						((PreferenceStore)
							PreferenceStore.getInstance()).put(
								"zaltevo.v1084api04.sam.eventviewer.EventViewerJDialogPriority",
								m_SelectedEventPriority);

						((PreferenceStore)
							PreferenceStore.getInstance()).put(
								"zaltevo.v1084api04.sam.eventviewer.EventViewerJDialogRecentEventsLabel",
								m_RecentEventsJLabel.getText());
					}
				}

				// setData rebuilds rows from the caches already loaded. updateDisplay then finds
				// both flags false and only refreshes the status line.
				setData();

				updateDisplay();

				m_SummaryJTable.clearSelection();

				// Previously selected objects that are still present are selected again, and the
				// first selected row is scrolled into view.
				m_SummaryJTable.setSelectedObjects(selectedObjects);

				if(m_SummaryJTable.getSelectedRows().length > 0)
				{
					Rectangle rect = m_SummaryJTable.getCellRect(m_SummaryJTable.getSelectedRows()[0],0,true);

					m_SummaryJTable.scrollRectToVisible(rect);
				}
			}
			else if (source.equals(m_SaveAsJButton))
			{
				// An empty table shows a message box instead of the save chooser.
				if (m_SummaryJTable.getRowCount() == 0)
				{
					MessageBox messageBox = new MessageBox(
						EventViewerJDialog.this,
						Resource.getString("EV_DEFAULT_WINDOW_TITLE"),
						Resource.getGlobalString("EMPTY_EVENT_LOG"),
						2,
						4,
						10);

					messageBox.setVisible(true);
				}
				else
				{
					saveFile();
				}
			}
			else if (source.equals(m_SelectAllJButton))
			{
				if (m_SummaryJTable.getRowCount() > 0)
				{
					m_SummaryJTable.selectAll();
				}
			}
			else if (source.equals(m_UpdateJButton))
			{
				// The spin box is read only here; changing it without pressing Update leaves the
				// shown count unchanged.
				m_NumEventsRequested = m_RecentEventsjCSpinBox.getValue();

				PreferenceStore preferenceStore = PreferenceStore.getInstance();

				preferenceStore.put("zaltevo.v1084api04.sam.eventviewer.EventViewerJDialogNumEntries", new Integer(m_NumEventsRequested));

				m_UpdateButtonIsSet = true;

				updateDisplay();
			}
			else if (source.equals(m_HelpJButton))
			{
				// When a help broker was given, the constructor attached help to this button with
				// enableHelpOnButton; this branch only writes a trace.
				Trace.println(11, "Help selected");
			}
			else if (source.equals(m_CloseJButton))
			{
				EventViewerJDialog_WindowClosing();
			}
			else if (source.equals(m_ClearAllJButton))
			{
				Trace.println(11, "Clear button has been pressed, m_ClearButtonIsSet is TRUE");

				// Set before the confirmation appears. ClearAllConfirmListener proceeds only if
				// the flag is still true when the dialog closes.
				m_ClearButtonIsSet = true;

				clearAllEvents();
			}
		}
	}

	/**
	 * Reapplies the proportional divider position after every resize, keeping the detail pane
	 * hidden or at half height as m_ViewDetails says.
	 */
	class DisplaySplitPaneComponentListener extends ComponentAdapter
	{
		public void componentResized(ComponentEvent e)
		{
			// A proportional location is turned into pixels from the current size, so it has to be
			// set again whenever the size changes.
			if (!m_ViewDetails)
			{
				m_DisplayJSplitPane.setDividerLocation(1.0);
			}
			else
			{
				m_DisplayJSplitPane.setDividerLocation(0.5);
			}
		}
	}

	/**
	 * Column 0 is a Date, column 1 an EventPriorityObject and columns 2 to 4 are Strings. These
	 * declared classes select the renderers registered in showEventViewerJDialog.
	 */
	class EventTableModel extends SortEnabledTableModel
	{
		public EventTableModel()
		{
			super();
		}

		public int getColumnCount()
		{
			return m_ColumnHeadings.length;
		}

		protected Object getColumnAt(Object rowData, int column)
		{
			MelEntry mel = (MelEntry)rowData;

			if (column == 1)
			{
				// Uses the OEM priority from the entry's control parameters, and falls back to the
				// entry's own priority when that value is -1.
				EventPriority controllerPriority = mel.getControlParams().getOemPriority();

				if (controllerPriority.getValue() == -1)
				{
					controllerPriority = mel.getPriority();
				}

				return new EventPriorityObject(controllerPriority);
			}

			// Every other column is produced by m_Decoder.
			return m_Decoder.getColumnObject(mel, column);
		}

		public String getColumnName(int column)
		{
			return m_ColumnHeadings[column];
		}

		public Class getColumnClass(int column)
		{
			if (column == 0)
			{
				return Date.class;
			}
			else if (column == 1)
			{
				return EventPriorityObject.class;
			}

			return String.class;
		}
	}

	/**
	 * A double-click opens the detail pane, and a selection change shows the single selected entry
	 * in it.
	 */
	class TableListener extends MouseAdapter
		implements javax.swing.event.ListSelectionListener,
					javax.swing.event.TableModelListener
	{
		/**
		**	mouse clicked set the detail view shown when double-clicking on a detail view line
		**
		**	@param e		mouse event
		*/
		public void mouseClicked(MouseEvent e)
		{
			// Only double-clicks act, and only while details are hidden; the check box is updated
			// to match so its state and the split stay in step.
			if (e.getClickCount() == 2)
			{
				if (m_ViewDetailsJCheckBox.isSelected() == false)
				{
					m_ViewDetails = true;

					setSplitEnabled(m_ViewDetails);

					m_ViewDetailsJCheckBox.setSelected(m_ViewDetails);
				}
			}
		}

		/**
		*	selects the first row and updates the detail section
		*
		*	@param rvt_Event		table model event
		*/
		public void tableChanged(javax.swing.event.TableModelEvent rvt_Event)
		{
			//event viewer with newly un-filtered data has one default select item.

			m_ListSelectionModel.setSelectionInterval(0,0);

			// Goes through the same path as a real selection change, so the detail pane shows row
			// 0.
			valueChanged(new ListSelectionEvent (m_SelectionModel, 0, 0, true));
		}

		public void valueChanged(ListSelectionEvent e)
		{
		Object[] selected = null;

			// Only events from the table's own selection model are handled.
			if (e.getSource() == m_SelectionModel)
			{
				selected = m_SummaryJTable.getSelectedObjects();

				// The detail pane shows one entry at a time; no selection and multiple selections
				// both clear it by passing null.
				if (selected.length != 1)
				{
					// 0 or >1 items selected

					m_DetailManager.display(null);
				}
				else
				{
					// exactly 1 item selected

					MelEntry mel = (MelEntry)(selected[0]);

					m_DetailManager.display(mel);
				}

				// After every handled change, focus returns to the table and the first selected
				// row is scrolled into view.
				m_SummaryJTable.requestFocus();

				if(m_SummaryJTable.getSelectedRows().length > 0)
				{
					Rectangle rect = m_SummaryJTable.getCellRect(m_SummaryJTable.getSelectedRows()[0],0,true);

					m_SummaryJTable.scrollRectToVisible(rect);
				}
			}
		}
	}

	// key listener

	public class EventViewerKeyListener extends KeyAdapter
	{
		/**
		 * F1 is handled on key release by focusing and clicking Help, so it goes through
		 * ButtonListener and any help action attached to that button.
		 */
		public void keyReleased(KeyEvent e)
		{
		    if (e.getKeyCode() == KeyEvent.VK_F1) //add the function of function key-"F1" for help window
		    {
			    m_HelpJButton.requestFocus();
			    m_HelpJButton.doClick();
		    }
		}

		/**
		 * Escape on key press closes the viewer from any component that showEventViewerJDialog
		 * added this listener to.
		 */
		public void keyPressed(KeyEvent e)
		{
			if (e.getKeyCode() == KeyEvent.VK_ESCAPE)

			//handler for CLOSE button

			{
				EventViewerJDialog_WindowClosing();
			}
		}
	}

	class SymWindow extends java.awt.event.WindowAdapter
	{
        public void windowClosing(java.awt.event.WindowEvent event)
        {
            // Registered on both this frame and the parent window; either source closes the
            // viewer.
            Object object = event.getSource();

            if (object == EventViewerJDialog.this)
            //check to see if this window is the source
            {
                EventViewerJDialog_WindowClosing();
            }
            else if (object == m_ParentWindow)
            //check to see if parent window is closed or the source of the window closing event
            {
                //If the parent window is to be closed, close this one as well
                EventViewerJDialog_WindowClosing();
            }
        }
    }

    /**
     * Completion of the first load. The viewer is shown either way, and it is empty if loading
     * failed.
     */
    private class InitializeCacheComplete implements BackgroundTaskComplete
	{
		public void handleException(Exception exception)
		{
            closeBusyWindow();

			// display the dialog anyway with no data

			showEventViewerJDialog();

			// Only a ManagementOperationFailedException produces an error dialog, shown after the
			// viewer has been displayed.
			if ( exception instanceof ManagementOperationFailedException )
			{
				ManagementOperationFailedException jalException =
					(ManagementOperationFailedException)exception;

				ExceptionHandler.showDialog(
					EventViewerJDialog.this,
					jalException,
					m_Facade);
			}
		}

		public void done()
		{
            closeBusyWindow();

			showEventViewerJDialog();
		}

	}

	/**
	 * Completion of updateDisplay's task, which runs both for Update and after a clear.
	 */
	private class UpdateCacheComplete implements BackgroundTaskComplete
	{
		public void handleException(Exception exception)
		{
            closeBusyWindow();

			if ( exception instanceof ManagementOperationFailedException )
			{
				ManagementOperationFailedException jalException =
					(ManagementOperationFailedException)exception;

				Trace.printf(11, "In BackgroundTask, ManagementOperationFailedException updating EventCache," +
					"error %d", new Integer(jalException.getJALReturnCode().getValue()));

				ExceptionHandler.showDialog(
					EventViewerJDialog.this,
					jalException,
					m_Facade);
			}
			else
			{
				// Other exceptions only trigger a repaint; nothing is shown to the user.
				repaint();
			}
		}
		public void done()
		{
            closeBusyWindow();

			Trace.println(11, "Firing table data changed event.");

			// The status line and the table are both rebuilt from the refreshed caches, and each
			// reloads its own lists.
			updateStatusLine();

			repaint();

			setData();

			if (m_SummaryJTable.getRowCount() > 0)
			{
				m_SummaryJTable.setRowSelectionInterval(0,0);

				m_SaveAsJButton.setEnabled(true);
			}
			else
			{
				m_SaveAsJButton.setEnabled(false);
			}

			m_ViewEventsJComboBox.requestFocus();
		}
	}

	private class ClearAllConfirmListener extends WindowAdapter
	{
		/**
		 * Runs when the confirmation dialog closes. The reset happens only if the user confirmed
		 * and no other button action cleared m_ClearButtonIsSet in the meantime; otherwise Clear
		 * All is enabled again.
		 */
		public void windowClosed(WindowEvent e)
		{
			ConfirmationDialog dialog = (ConfirmationDialog)e.getSource();

			// Focus goes back to this frame before any busy window opens.
			requestFocus();

			if (dialog.wasConfirmed() && m_ClearButtonIsSet == true)
			{
				//show wait cursor during refresh
				m_BusyWindow = new BusyWindow(EventViewerJDialog.this);

				m_BusyWindow.setVisible(true);

				m_BusyWindow.toFront();

				BackgroundTask bgTask = new BackgroundTask(new ClearAllEventsComplete())
				{
					public void performOp() throws Exception
					{
						Trace.println(11, "Sending resetMEL command.");

						// resetMel clears the log on the array. The local cache is then emptied,
						// so no old entries survive, and both caches reload from the array. As
						// elsewhere, the critical cache takes the sequence number read after
						// m_EventCache.update().
						m_Facade.resetMel();

						m_EventCache.removeAllElements();

						m_EventCache.update();

						m_CriticalEventCache.setAllEventsMostRecentSeqNum(
							m_EventCache.getMostRecentSeqNum());

						m_CriticalEventCache.update();
					}
				};

				bgTask.start();
			}
			else
			{
				m_ClearAllJButton.setEnabled(true);
			}
		}
	}

	/**
	 * Completion of the clear task.
	 */
	private class ClearAllEventsComplete implements BackgroundTaskComplete
	{
		public void handleException(Exception exception)
		{
            closeBusyWindow();

			if ( exception instanceof ManagementOperationFailedException )
			{
				ManagementOperationFailedException jalException =
					(ManagementOperationFailedException)exception;

				Trace.printf(11, "In BackgroundTask, ManagementOperationFailedException reset MEL," +
					" error %d", new Integer(jalException.getJALReturnCode().getValue()));

				ExceptionHandler.showDialog(
					EventViewerJDialog.this,
					jalException,
					m_Facade);
			}

			//If there are still Log Events enable it

			if (m_EventCache.size() > 0)
			{
				// With an empty cache, the button stays disabled.
				m_ClearAllJButton.setEnabled(true);
			}
		}
		/**
		 * updateDisplay runs while m_ClearButtonIsSet is still true, so it takes the background
		 * path. The flag is reset only after that check.
		 */
		public void done()
		{
        	closeBusyWindow();

			updateDisplay();

			//set flag to initial state
			m_ClearButtonIsSet = false;
			m_ViewEventsJComboBox.requestFocus();
		}
	}

	/**
	 * Writes the given entries to a file off the Swing thread. Text output calls
	 * EventDecoder.print once per entry. CSV output writes EventDecoder's header and then one row
	 * per entry through CSVWriter. An IOException is reported in a message box queued on the Swing
	 * thread.
	 */
	class SaveMELWorkerThread extends Thread
	{
		private File m_TheFile;

		private JFileChooser m_Chooser;

		private ExtensionFileFilter m_CommaDelimitedFilter;

		private MelEntry[] m_EventArray;

		SaveMELWorkerThread(File selectfile, JFileChooser chooser, ExtensionFileFilter commaDelimitedFilter,
			MelEntry[] melEvent)
		{
			m_TheFile = selectfile;

			m_Chooser = chooser;

			m_CommaDelimitedFilter = commaDelimitedFilter;

			m_EventArray = melEvent;
		}

		public void run()
		{
			try
			{
				// Any active filter other than the comma-delimited one produces text output,
				// including JFileChooser's accept-all filter.
				if (m_Chooser.getFileFilter() != m_CommaDelimitedFilter)
				{
					FileWriter fw = new FileWriter(m_TheFile);

					BufferedWriter bw = new BufferedWriter(fw);

					PrintWriter out = new PrintWriter(bw,true);

					for(int i = 0; i < m_EventArray.length; i++)
					{
						EventDecoder.print(m_EventArray[i], out);
					}
					fw.close();
					m_PMChooser.removeWindowListener();
				}
				else
				{
					// All rows are gathered first and passed to CSVWriter in one setOutputData
					// call before writeSimpleReport writes them.
					ArrayList alllogdata = new ArrayList();

					CSVWriter csvWriter = new CSVWriter(m_TheFile);

					String[] logheader = EventDecoder.getHeader();

					csvWriter.openWriter();

					csvWriter.setHeadings(logheader);

					for(int i = 0; i < m_EventArray.length; i++)
					{
						alllogdata.add(EventDecoder.gatherEventData(m_EventArray[i]));
					}

					csvWriter.setOutputData(alllogdata);

					csvWriter.writeSimpleReport();

					csvWriter.closeWriter();
				}
			}
			catch (IOException e)
			{
				// The message box is built on the Swing thread through invokeLater, since this
				// code runs on the worker thread.
				SwingUtilities.invokeLater(new Runnable()
				{
					public void run()
					{
						MessageBox messageBox = new MessageBox(
							EventViewerJDialog.this,
							Resource.getString("EV_DEFAULT_WINDOW_TITLE"),
							Resource.getGlobalString("ERROR_WRITING_FILE"),
							2,
							4,
							10);

						messageBox.setVisible(true);
					}
				});
			}
		}
	}

	/**
	 * Copy of a log entry whose equality is its sequence number: two wrappers made from the same
	 * entry are equal, even though they are different objects.
	 */
	class MelEntryWrapper extends MelEntry
	{
		public MelEntryWrapper(MelEntry copyFrom)
		{
			super(copyFrom);
		}

		public boolean equals(Object obj)
		{
			if (obj instanceof MelEntry)
			{
				MelEntry otherEntry = (MelEntry)obj;

				if (getSequenceNumber() == otherEntry.getSequenceNumber())
				{
					return true;
				}
			}

			return false;
		}
	}

	/**
	 * Priority cell value whose sort order follows the declaration order of EventPriorityType, not
	 * the numeric code. Code 0 maps to CRITICAL (first) and code 1 to INFORMATIONAL (eighth), so
	 * critical sorts before informational. WARNING (code 5, fifth) also sorts before
	 * INFORMATIONAL.
	 */
	private class EventPriorityObject implements Comparable<EventPriorityObject>
	{
		private EventPriority mi_EventPriority;

		public EventPriorityObject(EventPriority priority)
		{
			mi_EventPriority = priority;
		}

		public int compareTo(EventPriorityObject wrapper)
		{
			EventPriorityType priorityType = EventPriorityType.get(mi_EventPriority.getValue());

			EventPriorityType priorityType2 = EventPriorityType.get(wrapper.getEventPriority().getValue());

			// An unknown code has no enum constant and is logged. The unknown side sorts first,
			// and when both are unknown the result is -1.
			if (priorityType == null)
			{
				Trace.getComponent(11)
					.println(Level.SEVERE, "Undefined EventPriorityType enum field is found.");

				return -1;
			}
			else if (priorityType2  == null)
			{
				Trace.getComponent(11)
					.println(Level.SEVERE, "Undefined EventPriorityType enum field is found.");

				return 1;
			}

			return priorityType.compareTo(priorityType2);
		}

		EventPriority getEventPriority()
		{
			return mi_EventPriority;
		}
	}

	/**
	 * Shows only an icon: the value passed to the superclass is an empty string, and the icon is
	 * chosen from the priority code.
	 */
	private class EventPriorityCellRenderer extends DefaultTableCellRenderer
	{
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column)
		{
			EventPriority eventPriority = ((EventPriorityObject)value).getEventPriority();

			JLabel label = (JLabel)super.getTableCellRendererComponent(table, "", isSelected, hasFocus, row, column);

			label.setHorizontalAlignment(SwingConstants.CENTER);

			// Codes 0, 1 and 7 get their own icons; every other code, including -1 and 2 to 6,
			// shows the warning icon.
			if (eventPriority.getValue() == 0)
			{
				label.setIcon(m_PriorityCriticalIcon);
			}
			else if (eventPriority.getValue() == 1)
			{
				label.setIcon(m_PriorityInfoIcon);
			}
			else if (eventPriority.getValue() == 7)
			{
				label.setIcon(m_PriorityDebugIcon);
			}
			else
			{
				label.setIcon(m_PriorityWarningIcon);
			}

			return label;
		}
	}

	/**
	 * compareTo in EventPriorityObject uses declaration order, not these code values, so
	 * reordering the constants changes how the priority column sorts.
	 */
	private enum EventPriorityType
	{
		CRITICAL(0),

		EMERGENCY(2),

		ERROR(4),

		ALERT(3),

		WARNING(5),

		DEFAULT(-1),

		NOTICE(6),

		INFORMATIONAL(1),

		DEBUG(7);

		/**
		 * Maps numeric codes to constants. It is filled once when the enum class initializes, and
		 * since the codes are distinct no entry is overwritten.
		 */
		private static final Map<Integer, EventPriorityType> eventPriorityMap =
			new HashMap<Integer, EventPriorityType>();

		static
		{
			for (EventPriorityType type : EnumSet.allOf(EventPriorityType.class))
			{
				eventPriorityMap.put(type.mi_EventPriorityCode, type);
			}
		}

		private int mi_EventPriorityCode;

		EventPriorityType(int eventPriorityCode)
		{
			mi_EventPriorityCode = eventPriorityCode;
		}

		/**
		 * Returns null for a code with no constant, such as 8.
		 */
		public static EventPriorityType get(int code)
		{
			return eventPriorityMap.get(code);
		}
	}
}
