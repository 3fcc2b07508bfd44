/*
 * Shows a storage array's event log in a window. The table lists events filtered by priority group
 * and capped by a user-chosen count, an optional lower pane decodes the selected event, and
 * buttons refresh, save, select or clear the log. Event data lives in an EventCache and a
 * CriticalEventCache owned by this window; every cache update runs in a BackgroundTask behind a
 * BusyWindow, and the matching BackgroundTaskComplete class redraws the status line and table when
 * it finishes. Showing the window is deferred: setVisible(true) first fills the caches, then
 * showEventViewerJDialog wires the listeners and really shows the frame. Two flags,
 * m_UpdateButtonIsSet and m_ClearButtonIsSet, decide whether updateDisplay fetches again or only
 * redraws from cached data, and ButtonListener resets both on every action. Filter, detail-pane
 * and count choices persist through PreferenceStore, and the viewer closes when its parent window
 * is closing.
 */
package zaltevo.v1153api1.sam.eventviewer;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayEvent;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayListener;
import zaltevo.v1153api1.sam.util.CSVWriter;
import zaltevo.v1153api1.sam.util.ConfirmationDialog;
import zaltevo.v1153api1.sam.util.ExceptionHandler;
import zaltevo.v1153api1.sam.util.SpinBox;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;
import zaltevo.v1153api1.shared.BusyWindow;
import zaltevo.v1153api1.shared.ExtensionFileFilter;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.PMJFileChooser;
import zaltevo.v1153api1.shared.SamSourceProvider;
import zaltevo.v1153api1.shared.SortEnabledJTable;
import zaltevo.v1153api1.shared.SortEnabledTableModel;
import zaltevo.v1153api1.shared.WorkaroundJLabel;
import zaltevo.v1153api1.symbol.EventPriority;
import zaltevo.v1153api1.symbol.MelEntry;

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
import javax.swing.DefaultListSelectionModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * The event viewer is a window that allows the user to view, save
 * and clear the events of a storage array.
 * 
 */
 
public class EventViewerJDialog extends JFrame implements StorageArrayListener, SamSourceProvider
{
	//Data Members

	private static final TraceComponent EVENT_VIEWER_TRACE = Trace.getComponent( 11 );
	/**
	 * Row cap used on first launch, before any count has been stored under the NumEntries
	 * preference.
	 */
	private static final int DEFAULT_NUM_ENTRIES = 100;
	private static final int SPINNER_INCREMENT = 1;
	/**
	 * Bounds for the spinner and for updateDisplay's fetch check: a requested count outside 1 to
	 * 8191 skips the background refresh and only redraws the status line.
	 */
	private static final int SPINNER_MIN_NUMBER = 1;
	private static final int SPINNER_MAX_NUMBER = 8191;
	/**
	 * Four characters are enough for the largest allowed value, 8191.
	 */
	private static final int SPINNER_MAX_CHARS = 4;
	/**
	 * Preferred widths for the five summary columns, applied by index to m_ColumnHeadings in
	 * showEventViewerJDialog; both arrays must keep the same length and order.
	 */
	private static final int [] COL_WIDTHS = {140, 55, 145, 145, 250};
	/**
	 * Extra width added to the combo box's preferred width before truncation to int; with a
	 * preferred width of 120, (int)(120 + 1.3) gives a fixed width of 121.
	 */
	public static final double TEXT_BUFFER = 1.3;
	
	/**
	 * The default option to display the list of events in the combo box.
	 * The default selection is the actionable events option.
	 */
	private static final String DEFAULT_EVENT_OPTION = Resource.getString( "EV_JCOMBO_BOX_OPTION_ACTION" );
	/**
	 * Cap on rows put in the table and the shown count in the status text; loaded from preferences
	 * in the constructor and replaced from the spinner only when Update is pressed.
	 */
	int m_NumEventsRequested = 0;		//number of records to display (user preference)
	/**
	 * Null until showEventViewerJDialog creates it; EventTableModel reads every column except
	 * priority through it.
	 */
	protected EventDecoder m_Decoder = null;
	/**
	 * Fills m_DetailJTextPane for the selected entry; it receives null whenever the table has zero
	 * or several selected rows.
	 */
	private DetailManager m_DetailManager = null;
	private Window m_ParentWindow = null;
	private JSplitPane m_DisplayJSplitPane = null;
	/**
	 * Main event store for this window, created at the end of the constructor and filled by
	 * background updates; most filter lists are read from it, and Clear All empties and reloads
	 * it.
	 */
	EventCache m_EventCache = null;
	/**
	 * Separate store for critical events, updated right after m_EventCache each time and handed
	 * that cache's newest sequence number first.
	 */
	CriticalEventCache m_CriticalEventCache = null;
	/**
	 * Same object as m_ListSelectionModel once showEventViewerJDialog installs it; valueChanged
	 * only acts on events whose source is this model.
	 */
	private ListSelectionModel m_SelectionModel = null;
	private StorageArrayFacade m_Facade = null;
	/**
	 * Backs m_SummaryJTable; setData replaces its row list with MelEntryWrapper objects.
	 */
	private EventTableModel m_DataModel = new EventTableModel();
	private TableListener m_TableListener = new TableListener();
	/**
	 * Single listener for all buttons, the details check box and the combo box; its
	 * actionPerformed dispatches on the event source.
	 */
	private ButtonListener m_ButtonListener = new ButtonListener();
	private EventViewerKeyListener m_EventViewerKeyListener = new EventViewerKeyListener();
	/**
	 * Installed as the table's selection model in showEventViewerJDialog, replacing the one the
	 * table created.
	 */
	private DefaultListSelectionModel m_ListSelectionModel = new DefaultListSelectionModel();
	/**
	 * Current progress window, replaced on each background operation; closeBusyWindow sends it a
	 * closing event.
	 */
	private BusyWindow m_BusyWindow = null;

	/**
	 * Top row of the filter area: recent-events label, spinner and Update button.
	 */
	private JPanel m_SpinnerJPanel;
	private JPanel m_FilterEventsJPanel;
	/**
	 * Titled box below the spinner row holding the filter label, the combo and the Details check
	 * box.
	 */
	private JPanel m_OptionsJPanel;
	private TitledBorder m_FilterEventsView;
	private JCheckBox m_ViewDetailsJCheckBox;
	private JComboBox m_ViewEventsJComboBox;
	private JLabel m_RecentEventsJLabel;
	private JLabel m_ViewEventsJLabel;
	/**
	 * Holds the requested row count; its value is read only when Update is pressed.
	 */
	private SpinBox m_RecentEventsjCSpinBox;
	private JScrollPane m_SummaryViewJScrollPane;
	/**
	 * Summary table; its selection drives the detail pane and decides which events Save As writes.
	 */
	private SortEnabledJTable m_SummaryJTable;
	private JScrollPane m_DetailViewJScrollPane;
	/**
	 * Read-only pane that m_DetailManager fills with the selected event's decoded text.
	 */
	private JTextPane m_DetailJTextPane;
	private JPanel m_ButtonsJPanel;
	private JButton m_SaveAsJButton;
	private JButton m_CloseJButton;
	private JButton m_ClearAllJButton;
	private JButton m_SelectAllJButton;
	private JButton m_UpdateJButton;
	private JButton m_HelpJButton;
	private JPanel m_StatusJPanel;
	/**
	 * Status text built by updateStatusLine from the shown count, the filtered count and the
	 * total.
	 */
	private JLabel m_StatusJLabel;
	/**
	 * Whether the detail pane is open; drives setSplitEnabled and the resize listener, and is
	 * stored under the Details preference.
	 */
	private boolean m_ViewDetails = false;
	/**
	 * Text of the chosen combo option; updateStatusLine compares it with each resource string to
	 * choose the status message.
	 */
	private String m_SelectedEventPriority;
	/**
	 * Recreated each time clearAllEvents runs; ClearAllConfirmListener reads wasConfirmed from it
	 * once it has closed.
	 */
	private ConfirmationDialog m_ClearAllConfirmDialog;

	/**
	 * One icon per priority, chosen by EventPriorityCellRenderer; any priority it does not match
	 * reuses the warning icon.
	 */
	private ImageIcon m_PriorityCriticalIcon = Resource.getIcon( "EV_ICON_PRIORITY_CRITICAL" );
	private ImageIcon m_PriorityInfoIcon = Resource.getIcon( "EV_ICON_PRIORITY_INFO" );
	private ImageIcon m_PriorityWarningIcon = Resource.getIcon( "EV_ICON_PRIORITY_WARNING" );
	private ImageIcon m_PriorityEmergencyIcon = Resource.getIcon( "EV_ICON_PRIORITY_EMERGENCY" );
	private ImageIcon m_PriorityErrorIcon = Resource.getIcon( "EV_ICON_PRIORITY_ERROR" );
	private ImageIcon m_PriorityAlertIcon = Resource.getIcon( "EV_ICON_PRIORITY_ALERT" );
	private ImageIcon m_PriorityNoticeIcon = Resource.getIcon( "EV_ICON_PRIORITY_NOTICE" );
	private ImageIcon m_PriorityDebugIcon = Resource.getIcon( "EV_ICON_PRIORITY_DEBUG" );
	/**
	 * Column titles, also used by getColumn in showEventViewerJDialog to find each column, so the
	 * headings must stay distinct.
	 */
	private final String[] m_ColumnHeadings = {
		Resource.getString("EV_COL_HEADING_DATE_TIME"),
		Resource.getString("EV_COL_HEADING_PRIORITY"),
		Resource.getString("EV_COL_HEADING_COMPONENT_TYPE"),
		Resource.getString("EV_COL_HEADING_COMPONENT_LOCATION"),
		Resource.getString("EV_COL_HEADING_DESCRIPTION")
	};
	
	/**
	 * Two SymWindow instances, one on this frame and one on the parent; both lead to
	 * EventViewerJDialog_WindowClosing and both are removed there.
	 */
	private SymWindow m_ParentWindowListener = null;
	private SymWindow m_EventViewerWindowListener = null;

	
	/**
	 * This field is used to decide whether a dispatch of EventCache and
	 * CriticalEventCache update is required. If it's set to true, I will trigger
	 * the dispatch. Otherwise, it will not trigger the dispatch.
	 */
	boolean m_UpdateButtonIsSet = true;

	
	/**
	 * This field is used to decide whether a dispatch of EventCache
	 * clear is required. If it's set to true, I will trigger
	 * the dispatch. Otherwise, it will not trigger the dispatch.
	 */
	private boolean m_ClearButtonIsSet = false;

	
	/**
	 * The file chooser of the internal parentless PMJFileChooser
	 * window that the EventViewerJDialog may launch.
	 **/
	private JFileChooser m_Chooser;
	
	/**
	 * An internal parentless
	 * PMJFileChooser.
	 */
	private PMJFileChooser m_PMChooser;

	
	/**
	 * The Event viewer can be saved in CommaDelimit format;
	 * this file filter selects that format, which is written
	 * through the CSVWriter.
	 */
	private ExtensionFileFilter m_LogFilterCommaDelimit;

	
	/**
	 * Contains a list of all MelEntry objects
	 */
	private Vector<MelEntry> m_AllEvents;
	
	/**
	 * Contains a list of actionable MelEntry objects
	 */
	private Vector<MelEntry> m_ActionableEvents;
	
	/**
	 * Contains a list of non-actionable MelEntry objects
	 */
	private Vector<MelEntry> m_NonActionableEvents;
	
	/**
	 * Contains a list of EMERGENCY MelEntry objects
	 */
	private Vector<MelEntry> m_EmergencyEvents;
	
	/**
	 * Contains a list of ERROR MelEntry objects
	 */
	private Vector<MelEntry> m_ErrorEvents;
	
	/**
	 * Contains a list of ALERT MelEntry objects
	 */
	private Vector<MelEntry> m_AlertEvents;
	
	/**
	 * Contains a list of WARNING MelEntry objects
	 */
	private Vector<MelEntry> m_WarningEvents;
	
	/**
	 * Contains a list of NOTICE MelEntry objects
	 */
	private Vector<MelEntry> m_NoticeEvents;
	
	/**
	 * Contains a list of CRITICAL MelEntry objects
	 */
	private Vector<MelEntry> m_CriticalEvents;
	
	/**
	 * Contains a list of DEBUG MelEntry objects
	 */
	private Vector<MelEntry> m_DebugEvents;
	
	/**
	 * Contains a list of INFO MelEntry objects
	 */
	private Vector<MelEntry> m_InfoEvents;

	 
	//Constructor
	
	public EventViewerJDialog( Window parent, StorageArrayFacade facade, HelpBroker helpBroker )
    {

		//1.  Call base-constructor.

		super();

		//2.  Initialize the dialog's data members.

		Object [] arrayNameArgument = new Object[1];

		// Each preference read below falls back to a default, and the default is written back so
		// later launches find a stored value.
		PreferenceStore preferenceStore = PreferenceStore.getInstance();
		
		// Each filter list exists before the first fetch replaces it.
		m_InfoEvents = new Vector<MelEntry>();
		m_WarningEvents = new Vector<MelEntry>();
		m_AllEvents = new Vector<MelEntry>();
		m_CriticalEvents = new Vector<MelEntry>();
		m_ActionableEvents = new Vector<MelEntry>();
		m_NonActionableEvents = new Vector<MelEntry>();
		m_EmergencyEvents = new Vector<MelEntry>();
		m_ErrorEvents = new Vector<MelEntry>();
		m_AlertEvents = new Vector<MelEntry>();
		m_NoticeEvents = new Vector<MelEntry>();

		EVENT_VIEWER_TRACE.println( Level.INFO, "Creating EventViewerJDialog." );
		// The facade must be stored before getSupportedEventPriority and getStorageArrayName run
		// below, since both read the array info through it; the parent must be non-null because a
		// window listener is added to it.
		m_ParentWindow = parent;
		m_Facade = facade;

		//3.  Build the user interface.

		GridBagLayout gridBagLayout = new GridBagLayout();
		// Content pane rows: 0 filter controls, 1 table and detail split, 2 buttons, 3 status
		// line.
		getContentPane().setLayout(gridBagLayout);
		// Goes through this class's override, which passes false straight to JFrame.
		setVisible(false);
		setSize(new Dimension(735, 444));
		
		m_FilterEventsJPanel = new JPanel();
		m_FilterEventsJPanel.setLayout(new BorderLayout());
		GridBagConstraints aGBC = new GridBagConstraints();
		aGBC.gridx = 0;
		aGBC.gridy = 0;
		aGBC.weightx = 1.0D;
		aGBC.weighty = 0.0D;
		aGBC.fill = java.awt.GridBagConstraints.HORIZONTAL;
		aGBC.insets = new Insets(0, 8, 5, 10);
		getContentPane().add(m_FilterEventsJPanel, aGBC);

		m_SpinnerJPanel = new JPanel();
		m_SpinnerJPanel.setLayout( new GridBagLayout() );
		m_FilterEventsJPanel.add(m_SpinnerJPanel, BorderLayout.NORTH);

		m_OptionsJPanel = new JPanel();
		m_OptionsJPanel.setLayout( new GridBagLayout() );
		m_FilterEventsView = new TitledBorder(new LineBorder(Color.gray),
																 Resource.getString("EV_JCOMBO_JCHECK_BOX_GROUP_LABEL"));
		m_FilterEventsView.setTitleColor(Color.black);
		m_OptionsJPanel.setBorder(m_FilterEventsView);
		m_FilterEventsJPanel.add(m_OptionsJPanel, java.awt.BorderLayout.CENTER);

		//Enable context sensitive help for help broker.
		if(helpBroker != null)
			helpBroker.enableHelpKey(getRootPane(), "GUID-281FE0BF-2648-4E75-9485-24575C095EF4", null);

		// Combo options depend on which priorities the array reports; getSupportedEventPriority
		// fixes their order.
		Vector<String> configuredPriority = getSupportedEventPriority();
		
		m_ViewEventsJComboBox = new JComboBox<String>( configuredPriority.toArray(new String[] {}) );

	
		//Event Viewer preference load
		String selectedEventPriority = ( String )preferenceStore.get( "zaltevo.v1153api1.sam.eventviewer.EventViewerJDialogPriority" );
		String recentEventsLabelStore =  ( String )preferenceStore.get( "zaltevo.v1153api1.sam.eventviewer.EventViewerJDialogRecentEventsLabel" );

		// First launch: both the filter and the spinner label fall back to the Actionable option.
		if (null == selectedEventPriority)
		{
			//default to the actionable events option
			selectedEventPriority = DEFAULT_EVENT_OPTION;
			preferenceStore.put( "zaltevo.v1153api1.sam.eventviewer.EventViewerJDialogPriority", selectedEventPriority );
		}
		
		if (null == recentEventsLabelStore)
		{
			//default to Actionable
			recentEventsLabelStore = Resource.getString( "EV_JCOMBO_BOX_OPTION_ACTION" );
			preferenceStore.put( "zaltevo.v1153api1.sam.eventviewer.EventViewerJDialogRecentEventsLabel", recentEventsLabelStore );
		}
		
		m_SelectedEventPriority=selectedEventPriority;
		
		m_ViewEventsJComboBox.setSelectedItem( m_SelectedEventPriority );
		
		// Minimum width is the preferred width plus TEXT_BUFFER, truncated, and the maximum is set
		// equal to it.
		m_ViewEventsJComboBox.setMinimumSize( new Dimension( (int) ( m_ViewEventsJComboBox.getPreferredSize().width
 			  + TEXT_BUFFER ), m_ViewEventsJComboBox.getPreferredSize().height ) );
 		m_ViewEventsJComboBox.setMaximumSize( m_ViewEventsJComboBox.getMinimumSize() );
		
		m_ViewEventsJLabel = new JLabel(Resource.getString("EV_JCOMBO_BOX_LABEL"));
		m_ViewEventsJLabel.setLabelFor(m_ViewEventsJComboBox);
		m_ViewEventsJLabel.setDisplayedMnemonic(Resource.getChar("EV_JCOMBO_BOX_LABEL_MNEMONIC"));
	
		// Label and combo sit in the options panel's left area on rows 1 and 2; the check box,
		// with a relative row, goes on the next row below.
		aGBC = new GridBagConstraints();
		aGBC.gridx = GridBagConstraints.RELATIVE;
		aGBC.gridy = 1;
		aGBC.gridwidth = 2;
		aGBC.weightx = 1.0D;
		aGBC.fill = java.awt.GridBagConstraints.NONE;
		aGBC.anchor = java.awt.GridBagConstraints.WEST;
		aGBC.insets = new Insets(0, 10, 5, 0);
		((GridBagLayout)m_OptionsJPanel.getLayout()).setConstraints( m_ViewEventsJLabel, aGBC );
		m_OptionsJPanel.add( m_ViewEventsJLabel );

	
		aGBC = new GridBagConstraints();
		aGBC.gridx = GridBagConstraints.RELATIVE;
		aGBC.gridy = 2;
		aGBC.gridwidth = 2;
		aGBC.weightx = 1.0D;
		aGBC.fill = java.awt.GridBagConstraints.NONE;
		aGBC.anchor = java.awt.GridBagConstraints.WEST;
		aGBC.insets = new Insets(0, 10, 5, 0);
		((GridBagLayout)m_OptionsJPanel.getLayout()).setConstraints( m_ViewEventsJComboBox, aGBC );
		m_OptionsJPanel.add( m_ViewEventsJComboBox );

		m_ViewDetailsJCheckBox = new JCheckBox();
		
		// Event Viewer preference load
		Boolean viewDetails = ( Boolean )preferenceStore.get( "zaltevo.v1153api1.sam.eventviewer.EventViewerJDialogDetails" );
		
		// First launch keeps the detail pane closed.
		if (null == viewDetails)
		{
			//default to false, this is the initial first time launch scenario
			viewDetails = new Boolean( false );
			preferenceStore.put( "zaltevo.v1153api1.sam.eventviewer.EventViewerJDialogDetails", viewDetails );
		}

		m_ViewDetails=viewDetails.booleanValue();
		m_ViewDetailsJCheckBox.setSelected( m_ViewDetails );
			
		m_ViewDetailsJCheckBox.setMnemonic( Resource.getChar( "EV_BUTTON_MNEUMONIC_VIEW_DETAILS" ) );
		
		aGBC = new GridBagConstraints();
		aGBC.gridx = 0;
		aGBC.gridy = GridBagConstraints.RELATIVE;
		aGBC.gridwidth = 2;
		aGBC.weightx = 1.0D;
		aGBC.fill = java.awt.GridBagConstraints.NONE;
		aGBC.anchor = java.awt.GridBagConstraints.WEST;
		aGBC.insets = new Insets(0, 8, 0, 0);
		((GridBagLayout)m_OptionsJPanel.getLayout()).setConstraints( m_ViewDetailsJCheckBox, aGBC );
		m_OptionsJPanel.add( m_ViewDetailsJCheckBox );

		// The label takes the spare width and aligns its text right, so it sits next to the
		// spinner; Update ends the row.
		m_RecentEventsJLabel = new WorkaroundJLabel();
		m_RecentEventsJLabel.setHorizontalAlignment( SwingConstants.RIGHT );
		aGBC = new GridBagConstraints();
		aGBC.gridx = GridBagConstraints.RELATIVE;
		aGBC.gridwidth = 3;
		aGBC.weightx = 1.0D;
		aGBC.fill = java.awt.GridBagConstraints.HORIZONTAL;
		aGBC.anchor = java.awt.GridBagConstraints.EAST;
		((GridBagLayout)m_SpinnerJPanel.getLayout()).setConstraints( m_RecentEventsJLabel, aGBC );
		m_SpinnerJPanel.add(m_RecentEventsJLabel);

		// Spinner limits match SPINNER_MIN_NUMBER and SPINNER_MAX_NUMBER, the same bounds
		// updateDisplay checks before fetching.
		m_RecentEventsjCSpinBox = new SpinBox();
		m_RecentEventsjCSpinBox.setMinimum(SPINNER_MIN_NUMBER);
		m_RecentEventsjCSpinBox.setMaximum(SPINNER_MAX_NUMBER);
		m_RecentEventsjCSpinBox.setIncrement(SPINNER_INCREMENT);
		m_RecentEventsjCSpinBox.setMaximumLength(SPINNER_MAX_CHARS);
		m_RecentEventsjCSpinBox.setMinimumSize(new Dimension(60, 26));
		m_RecentEventsjCSpinBox.setMaximumSize(new Dimension(60, 26));
		m_RecentEventsjCSpinBox.setBounds( 300, 7, 60, 28 );

		// Event Viewer preference load
		Integer numEntries = ( Integer )preferenceStore.get( "zaltevo.v1153api1.sam.eventviewer.EventViewerJDialogNumEntries" );
		
		// First launch shows DEFAULT_NUM_ENTRIES rows; a stored value is used as is, and if it
		// lies outside 1 to 8191, updateDisplay redraws the status line without fetching.
		if (null == numEntries)
		{
			//default to DEFAULT_NUM_ENTRIES, this is the initial first time launch scenario
			numEntries = new Integer( DEFAULT_NUM_ENTRIES );
			preferenceStore.put( "zaltevo.v1153api1.sam.eventviewer.EventViewerJDialogNumEntries", numEntries );
		}
		
		m_NumEventsRequested=numEntries.intValue();
		m_RecentEventsjCSpinBox.setPosition( m_NumEventsRequested );
		
		m_RecentEventsjCSpinBox.setBackground(new Color(16777215));
		aGBC = new GridBagConstraints();
		aGBC.gridx = GridBagConstraints.RELATIVE;
		aGBC.gridwidth = 1;
		aGBC.weightx = 0.0D;
		aGBC.fill = java.awt.GridBagConstraints.NONE;
		aGBC.anchor = java.awt.GridBagConstraints.EAST;
		aGBC.insets = new Insets(7, 5, 7, 5);
		((GridBagLayout)m_SpinnerJPanel.getLayout()).setConstraints( m_RecentEventsjCSpinBox, aGBC );
		m_SpinnerJPanel.add( m_RecentEventsjCSpinBox );
		
		m_UpdateJButton = new JButton();
		m_UpdateJButton.setMnemonic( Resource.getChar( "EV_BUTTON_MNEUMONIC_UPDATE" ) );
		aGBC = new GridBagConstraints();
		aGBC.gridx = GridBagConstraints.RELATIVE;
		aGBC.gridwidth = GridBagConstraints.REMAINDER;
		aGBC.weightx = 0.0D;
		aGBC.fill = java.awt.GridBagConstraints.NONE;
		aGBC.anchor = java.awt.GridBagConstraints.EAST;
		aGBC.insets = new Insets(7, 5, 5, 10);
		((GridBagLayout)m_SpinnerJPanel.getLayout()).setConstraints( m_UpdateJButton, aGBC );
		m_SpinnerJPanel.add( m_UpdateJButton );

		m_SummaryViewJScrollPane = new JScrollPane();
		m_SummaryViewJScrollPane.getViewport().setBackground(Color.WHITE);
		m_SummaryViewJScrollPane.setOpaque( true );
		// The sortable table shares m_DataModel; columns are sized and renderers set later in
		// showEventViewerJDialog.
		m_SummaryJTable = new SortEnabledJTable( m_DataModel );
		m_SummaryViewJScrollPane.getViewport().add( m_SummaryJTable );
		m_SummaryJTable.setShowGrid( false );
		
		m_DetailViewJScrollPane = new JScrollPane();
		m_DetailViewJScrollPane.setOpaque( true );
			
		m_DetailJTextPane = new javax.swing.JTextPane()
		{
			public boolean isManagingFocus()
			{
				//work-around to prevent focus from getting stuck in text display field.
				  return false;
			}
		};
		m_DetailJTextPane.setMargin( new java.awt.Insets(3, 3, 3, 3) );
		m_DetailJTextPane.setFont( new Font( "Monospaced", 0, 12 ) );
		m_DetailViewJScrollPane.getViewport().add( m_DetailJTextPane );
		m_DetailJTextPane.setEditable( false );

		// Summary on top, details below; setSplitEnabled and DisplaySplitPaneComponentListener
		// place the divider.
		m_DisplayJSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, m_SummaryViewJScrollPane, m_DetailViewJScrollPane);

		aGBC = new GridBagConstraints();
		aGBC.gridx = 0;
		aGBC.gridy = 1;
		aGBC.weightx = 1.0D;
		// Only this row has a nonzero weighty, so it takes all extra height when the window grows.
		aGBC.weighty = 40.0D;
		aGBC.fill = java.awt.GridBagConstraints.BOTH;
		aGBC.insets = new Insets(0, 10, 5, 10);
		((GridBagLayout)getContentPane().getLayout()).setConstraints( m_DisplayJSplitPane, aGBC );
		getContentPane().add( m_DisplayJSplitPane );

		m_ButtonsJPanel = new JPanel();
		m_ButtonsJPanel.setLayout(new FlowLayout(java.awt.FlowLayout.CENTER, 20, 10));
		aGBC = new GridBagConstraints();
		aGBC.gridx = 0;
		aGBC.gridy = 2;
		aGBC.weightx = 1.0D;
		aGBC.fill = java.awt.GridBagConstraints.BOTH;
		((GridBagLayout)getContentPane().getLayout()).setConstraints( m_ButtonsJPanel, aGBC );
		getContentPane().add( m_ButtonsJPanel );

		m_SelectAllJButton = new JButton();
		m_SelectAllJButton.setMnemonic( Resource.getChar( "EV_BUTTON_MNEUMONIC_SELECT_ALL" ) );
		m_ButtonsJPanel.add( m_SelectAllJButton );

		m_SaveAsJButton = new JButton();
		m_SaveAsJButton.setMnemonic( Resource.getChar( "EV_BUTTON_MNEUMONIC_SAVE_AS" ) );
		m_ButtonsJPanel.add( m_SaveAsJButton );

		m_CloseJButton = new JButton();
		m_CloseJButton.setMnemonic( Resource.getChar( "EV_BUTTON_MNEUMONIC_CLOSE" ) );
		m_ButtonsJPanel.add(m_CloseJButton);

		m_ClearAllJButton = new JButton();
		m_ClearAllJButton.setMnemonic( Resource.getChar( "EV_BUTTON_MNEUMONIC_CLEAR_ALL" ) );
		m_ButtonsJPanel.add( m_ClearAllJButton );

		m_HelpJButton = new JButton();
		m_HelpJButton.setMnemonic( Resource.getChar( "EV_BUTTON_MNEUMONIC_HELP" ) );
		m_ButtonsJPanel.add( m_HelpJButton );
		
		//Enable help support.
		if(helpBroker != null)
			helpBroker.enableHelpOnButton(m_HelpJButton, "GUID-281FE0BF-2648-4E75-9485-24575C095EF4", null);
		
		// The help ID is set on the button even when no broker was given.
		CSH.setHelpIDString( m_HelpJButton, "GUID-281FE0BF-2648-4E75-9485-24575C095EF4" );
		
		m_StatusJPanel = new JPanel();
		// Null layout: the status label is placed by absolute bounds, and ipady 20 gives the panel
		// its height.
		m_StatusJPanel.setLayout(null);
		aGBC = new GridBagConstraints();
		aGBC.gridx = 0;
		aGBC.gridy = 3;
		aGBC.weightx = 1.0D;
		aGBC.fill = java.awt.GridBagConstraints.HORIZONTAL;
		aGBC.insets = new Insets( 0, 0, 0, 0 );
		aGBC.ipady = 20;
		((GridBagLayout)getContentPane().getLayout()).setConstraints( m_StatusJPanel, aGBC );
		getContentPane().add( m_StatusJPanel );

		m_StatusJLabel = new WorkaroundJLabel();
		m_StatusJLabel.setBounds(0, 0, 600, 21);
		m_StatusJPanel.add(m_StatusJLabel);
		m_StatusJLabel.setLabelFor(m_SummaryJTable);

		//Attach event listeners to window and parent.

		m_EventViewerWindowListener = new SymWindow();
		// Closing this frame runs EventViewerJDialog_WindowClosing through this listener.
		addWindowListener(m_EventViewerWindowListener);
		
		m_ParentWindowListener = new SymWindow();
		// Listening on the parent makes the viewer close when the parent window is closing.
		m_ParentWindow.addWindowListener(m_ParentWindowListener);
		
		// Only the check box and combo are wired now; the button, table and key listeners are
		// added in showEventViewerJDialog once the caches hold data.
		m_ViewDetailsJCheckBox.addActionListener( m_ButtonListener );
		m_ViewEventsJComboBox.addActionListener( m_ButtonListener );
		m_DisplayJSplitPane.addComponentListener(new DisplaySplitPaneComponentListener());
		
		m_SaveAsJButton.setText(Resource.getString("EV_BUTTON_LABEL_SAVE_AS"));
		m_CloseJButton.setText(Resource.getString("EV_BUTTON_LABEL_CLOSE"));
		m_ClearAllJButton.setText(Resource.getString("EV_BUTTON_LABEL_CLEAR_ALL"));
		m_SelectAllJButton.setText(Resource.getString("EV_BUTTON_LABEL_SELECT_ALL"));
		m_UpdateJButton.setText(Resource.getString("EV_BUTTON_LABEL_UPDATE"));
		m_HelpJButton.setText(Resource.getString("EV_BUTTON_LABEL_HELP"));
		m_ViewDetailsJCheckBox.setText(Resource.getString("EV_CHECK_BOX_LABEL_VIEW_DETAILS"));
		
		//Event Viewer preference load
		m_RecentEventsJLabel.setText(recentEventsLabelStore);
		
		m_RecentEventsJLabel.setDisplayedMnemonic(Resource.getChar("EV_RECENT_LABEL_MNEMONIC"));
		m_RecentEventsjCSpinBox.setLabelOf(m_RecentEventsJLabel);

		Icon titleIcon = Resource.getIcon( "ICON_VIEW_EVENT_LOG" );

		if (titleIcon != null)
			setIconImage( ((ImageIcon)titleIcon).getImage() );

		// An empty user-assigned label is replaced by the unknown-array name, as in
		// updateWindowTitle.
		arrayNameArgument[0] = getStorageArrayName();

		if (((String)arrayNameArgument[0]).length() < 1)
			arrayNameArgument[0] = Resource.getString( "EV_UNKNOWN_ARRAY_NAME" );

		setTitle( java.text.MessageFormat.format( Resource.getString( "EV_MAIN_TITLE" ), arrayNameArgument) );


		//4.  Create the event cache.

		EVENT_VIEWER_TRACE.println( Level.INFO, "Creating EventCache object." );
		// Caches are created last and the window registers for array notifications; nothing is
		// fetched until setVisible(true).
		m_EventCache = new EventCache( m_Facade );
		m_CriticalEventCache = new CriticalEventCache( m_Facade );
		m_Facade.addStorageArrayListener( this );
	}
	
	
	//Internal Methods
	
	public void setVisible(boolean isVisible)
	{
		// Showing is deferred: a busy window appears, both caches update in the background, and
		// InitializeCacheComplete later calls showEventViewerJDialog, which calls
		// super.setVisible(true). Hiding goes straight to JFrame.
		if (isVisible)
		{
			// Parented to the caller's window, since this frame is not on screen yet.
			m_BusyWindow = new BusyWindow(m_ParentWindow);
			m_BusyWindow.setVisible(true);
			m_BusyWindow.toFront();

			BackgroundTask bt = new BackgroundTask(new InitializeCacheComplete())
			{
				public void performOp() throws Exception
				{
					EVENT_VIEWER_TRACE.println( Level.INFO, "In show() method, updating EventCache." );
					m_EventCache.update();
					
					// The main cache is updated first so the critical cache receives its current
					// newest sequence number before its own update.
					m_CriticalEventCache.setAllEventsMostRecentSeqNum( m_EventCache.getMostRecentSeqNum() );
					m_CriticalEventCache.update();
				}
			};
		
			bt.start();
		}
		else
		{
			super.setVisible(isVisible);
		}
	}

	public void notify(StorageArrayEvent evt)
	{
		// Only event type 0 is handled; invokeLater moves the title change onto the Swing event
		// thread.
		if (0 == evt.getEventType())
		{
			final Runnable doUpdateTitleBar = new Runnable()
			{
				public void run()
				{
					updateWindowTitle(m_Facade.getStorageArrayInfo());
				}
			};
			SwingUtilities.invokeLater(doUpdateTitleBar);
		} // end if
	}

	public void saveFile()
	{
		// Builds a new chooser for every save, starting at the last file stored under the Save_DIR
		// preference; the writing happens in PMJWindowListener once the chooser closes.
		Cursor saveCursor = getCursor();

		String defaultExtension = Resource.getString( "EV_FILE_FILTER_EXT" );
		String description =  Resource.getString( "EV_FILE_FILTER_DESC" );

		String commaDelimitFilterExtension = Resource.getString( "EV_FILE_COMMADELIMIT_FILTER_EXT" );
		String commaDelimitFilterDescription = Resource.getString( "EV_FILE_COMMADELIMIT_FILTER_DESC" );

		// The wait cursor covers chooser setup and is restored once setVisible returns.
		setCursor(new Cursor( Cursor.WAIT_CURSOR ));

		m_PMChooser = new PMJFileChooser(this, new PMJWindowListener(),
                                         (File)PreferenceStore.getInstance().get("zaltevo.v1153api1.sam.eventviewer.EventViewerJDialogSave_DIR"),
                                         28 );
		m_Chooser = m_PMChooser.getPMJFileChooser();

		m_PMChooser.setTitle(Resource.getString( "EV_FILE_CHOOSER_TITLE"));
		ExtensionFileFilter logFileFilter = new ExtensionFileFilter( defaultExtension,  description );
			
		m_LogFilterCommaDelimit = new ExtensionFileFilter( commaDelimitFilterExtension, commaDelimitFilterDescription );

		// Two filters are offered and the log filter is preselected; the worker thread later
		// compares the active filter with m_LogFilterCommaDelimit by identity to choose CSV
		// output.
		m_Chooser.addChoosableFileFilter( logFileFilter );
		m_Chooser.addChoosableFileFilter( m_LogFilterCommaDelimit );
		m_Chooser.setFileSelectionMode( JFileChooser.FILES_ONLY );
		m_Chooser.setFileFilter( logFileFilter );

		m_PMChooser.setVisible(true);

		setCursor( saveCursor );
	}

	private void closeBusyWindow()
	{
		// Sends a closing event rather than disposing, so the busy window's own close handling
		// runs; the field keeps its reference.
		if (m_BusyWindow != null)
		{
			EVENT_VIEWER_TRACE.println( Level.INFO, "closing busy window" );
			m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow,WindowEvent.WINDOW_CLOSING));
		}
	}
		
	/**
	 * Get the event priority (filters) supported by the storage array
	 * @return supportedPriority contains the event priority supported
	 * from the storage array. Always return 'Actionable'.
	 */
	private Vector<String> getSupportedEventPriority()
	{
		// Turns the array's reported priorities into combo options in a fixed order: All,
		// Actionable, then Emergency, Critical, Alert, Error and Warning if supported, then
		// Non-actionable, then Notice and Info if supported. For an array reporting only critical
		// and info, the list is All, Actionable, Critical, Non-actionable, Info.
		EventPriority[] eventPriority =  m_Facade.getStorageArrayInfo().getFeatureParameters().getSupportedEventPriorities();
		Vector<String> supportedPriority = new Vector<String>();
		boolean isCriticalSupported = false;
		boolean isEmergencySupported = false;
		boolean isAlertSupported = false;
		boolean isErrorSupported = false;
		boolean isWarningSupported = false;
		boolean isNoticeSupported = false;
		boolean isInformationalSupported = false;
		boolean isDebugSupported = false;

		// Priority values not named in the switch add nothing.
		for(EventPriority currentPriority : eventPriority)
		{
			switch(currentPriority.getValue())
			{
			case EventPriority.EVENT_PRIORITY_CRITICAL:
				isCriticalSupported = true;
				break;
			case EventPriority.EVENT_PRIORITY_INFO:
				isInformationalSupported = true;
				break;
			case EventPriority.EVENT_PRIORITY_EMERGENCY:
				isEmergencySupported = true;
				break;
			case EventPriority.EVENT_PRIORITY_ALERT:
				isAlertSupported = true;
				break;
			case EventPriority.EVENT_PRIORITY_ERROR:
				isErrorSupported = true;
				break;
			case EventPriority.EVENT_PRIORITY_WARNING:
				isWarningSupported = true;
				break;
			case EventPriority.EVENT_PRIORITY_NOTICE:
				isNoticeSupported = true;
				break;
			case EventPriority.EVENT_PRIORITY_DEBUG:
				isDebugSupported = true;
				break;
			}
		}
		
		supportedPriority.add(Resource.getString( "EV_JCOMBO_BOX_OPTION_ALL" ));
		
		supportedPriority.add(Resource.getString( "EV_JCOMBO_BOX_OPTION_ACTION" ));	
			if(isEmergencySupported)
			{
				supportedPriority.add(Resource.getString( "EV_JCOMBO_BOX_OPTION_EMERGENCY" ));
			}
			if(isCriticalSupported)
			{
				supportedPriority.add(Resource.getString( "EV_JCOMBO_BOX_OPTION_CRITICAL" ));
			}
			if(isAlertSupported)
			{
				supportedPriority.add(Resource.getString( "EV_JCOMBO_BOX_OPTION_ALERT" ));
			}
			if(isErrorSupported)
			{
				supportedPriority.add(Resource.getString( "EV_JCOMBO_BOX_OPTION_ERROR" ));
			}
			if(isWarningSupported)
			{
				supportedPriority.add(Resource.getString( "EV_JCOMBO_BOX_OPTION_WARNING" ));
			}

		supportedPriority.add(Resource.getString( "EV_JCOMBO_BOX_OPTION_NON_ACTION" ));
			if(isNoticeSupported)
			{
				supportedPriority.add(Resource.getString( "EV_JCOMBO_BOX_OPTION_NOTICE" ));
			}
			if(isInformationalSupported)
			{
				supportedPriority.add(Resource.getString( "EV_JCOMBO_BOX_OPTION_INFO" ));
			}
		
		return supportedPriority;
	}
	
	
	public String getStorageArrayName()
	{
		// User-assigned label from the facade's current array info; the constructor replaces an
		// empty result with a placeholder.
		return m_Facade.getStorageArrayInfo().getUserAssignedLabel();
	}

	
	public void dispose()
	{
		// Releases the frame first, then empties and nulls the filter lists and clears
		// m_EventCache; the lists are not recreated afterwards.
		super.dispose();
		
		if(m_InfoEvents != null)
		{
			m_InfoEvents.clear();
			m_InfoEvents = null;
		}
		
		if(m_WarningEvents != null)
		{
			m_WarningEvents.clear();
			m_WarningEvents = null;
		}
		
		if(m_AllEvents != null)
		{
			m_AllEvents.clear();
			m_AllEvents = null;
		}
		
		if(m_ActionableEvents != null)
		{
			m_ActionableEvents.clear();
			m_ActionableEvents = null;
		}
		
		if(m_NonActionableEvents != null)
		{
			m_NonActionableEvents.clear();
			m_NonActionableEvents = null;
		}
		
		if(m_EmergencyEvents != null)
		{
			m_EmergencyEvents.clear();
			m_EmergencyEvents = null;
		}
		
		if(m_ErrorEvents != null)
		{
			m_ErrorEvents.clear();
			m_ErrorEvents = null;
		}
		
		if(m_NoticeEvents != null)
		{
			m_NoticeEvents.clear();
			m_NoticeEvents = null;
		}
		
		if(m_AlertEvents != null)
		{
			m_AlertEvents.clear();
			m_AlertEvents = null;
		}
		
		if(m_CriticalEvents != null)
		{
			m_CriticalEvents.clear();
			m_CriticalEvents = null;
		}
		
		if(m_EventCache != null)
		{
			m_EventCache.clear();
		}
	}
	
	//Inner Classes

	
	class PMJWindowListener extends WindowAdapter
	{
		public void windowClosed(WindowEvent e)
		{
			//Check if the user cancelled the dialog.
			int selectedListLength = 0;
			MelEntry[] eventsToSave=null;
			
			// Saves only when a file was chosen and the response was not cancel. Only the selected
			// rows are written, copied here on the event thread so later selection changes do not
			// alter what the worker writes; with no rows selected an empty array is passed.
			if((m_PMChooser.getFile() != null) && (((PMJFileChooser)e.getWindow()).getResponse()!=PMJFileChooser.ID_CANCEL))
				{
				//No cancel happened.
				//Write data to file.
				
				//save a separate reference to the event array before
				//launching the worker thread
				selectedListLength = m_SummaryJTable.getSelectedObjects().length;
				eventsToSave = new MelEntry[selectedListLength];
				for(int index = 0; index < selectedListLength; index++)
				{
					eventsToSave[index] = (MelEntry) m_SummaryJTable.getSelectedObjects()[index];
				}
				
				SaveMELWorkerThread workerThread = new SaveMELWorkerThread(m_PMChooser.getFile(), 
                                                                           m_Chooser, 
                                                                           m_LogFilterCommaDelimit,
                                                                           eventsToSave);
				// The chosen file is stored as the next chooser's starting point right after the
				// worker starts, before the write has finished or failed.
				workerThread.start();
				
				//Store last written file.
				PreferenceStore.getInstance().put( "zaltevo.v1153api1.sam.eventviewer.EventViewerJDialogSave_DIR", m_PMChooser.getFile() );
				}
		}
	}

	private void showEventViewerJDialog()
	{
		TableColumn column = null;

		// Runs once the initial cache load finishes. The order matters: the table is filled,
		// listeners attached, and m_Decoder and m_DetailManager created before the first
		// selection, and only after super.setVisible(true) is the split divider placed.
		setData(); // Populate table

		m_SummaryJTable.addMouseListener(m_TableListener);
		m_SummaryJTable.setSelectionModel(m_ListSelectionModel);
		
		//Key listeners for help (F1) and close (Escape)
		
		m_SummaryJTable.addKeyListener(m_EventViewerKeyListener);
		// F1 and Escape handling is attached to each focusable control because key events reach
		// only the focused component.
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

		// The decoder must exist before the table paints or rows are selected, because
		// EventTableModel and DetailManager both use it.
		m_Decoder = new EventDecoder();
		m_DetailManager = new DetailManager(m_Decoder, m_DetailJTextPane);
	
		// Size the columns
		m_SummaryJTable.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);

		// Each heading is matched to COL_WIDTHS by index; the auto-resize mode passes width
		// changes on to the columns that follow.
		for (int col = 0; col < m_ColumnHeadings.length; ++col)
		{
			column = m_SummaryJTable.getColumn(m_ColumnHeadings[col]);
			column.setPreferredWidth(COL_WIDTHS[col]);
			column.sizeWidthToFit();
		}
		
		// Set up cell renderers.

		m_SummaryJTable.setDefaultRenderer( Date.class, new DefaultTableCellRenderer() );
		// Date cells use the plain renderer, which shows the value's text instead of JTable's
		// built-in date format; the priority column draws only an icon.
		m_SummaryJTable.setDefaultRenderer( EventPriorityObject.class, new EventPriorityCellRenderer() );
		m_SummaryJTable.setToolTipText(null);
		
		// Zero minimum sizes let the divider reach either end, which setSplitEnabled needs for a
		// location of 1.0.
		m_DetailViewJScrollPane.setMinimumSize(new Dimension());
		m_SummaryViewJScrollPane.setMinimumSize(new Dimension());

		// Add button listener's.
		m_SaveAsJButton.addActionListener(m_ButtonListener);
		m_UpdateJButton.addActionListener(m_ButtonListener);
		m_HelpJButton.addActionListener(m_ButtonListener);
		m_CloseJButton.addActionListener(m_ButtonListener);
		m_ClearAllJButton.addActionListener(m_ButtonListener);
		m_SelectAllJButton.addActionListener(m_ButtonListener);

		// Returns m_ListSelectionModel, installed above; the selection listener is added only
		// after the decoder and detail manager exist, so selecting row 0 below can display
		// details.
		m_SelectionModel = m_SummaryJTable.getSelectionModel();
		m_SelectionModel.addListSelectionListener(m_TableListener);
		
		// Preselecting row 0 fires valueChanged and shows that event's details; Save As is enabled
		// only when there are rows.
		if (m_SummaryJTable.getRowCount() > 0)
		{
			m_SummaryJTable.setRowSelectionInterval(0, 0);
			m_SaveAsJButton.setEnabled( true );
		}
		else
			m_SaveAsJButton.setEnabled( false );

		// Because m_UpdateButtonIsSet starts true, this call starts a second background cache
		// update, whose completion redraws the status line and table.
		updateDisplay();
		updateStatusLine();

		//Check to see if the EventCache is empty.
		//If empty, disable the Clear button on EventViewerJDialog.

		if (m_EventCache.size() == 0)
		{
			// Clear All stays disabled for an empty cache; updateStatusLine only ever enables it.
			m_ClearAllJButton.setEnabled( false );
		}

		super.setVisible(true);

		// Divider placement comes after the frame is shown, because a fractional
		// setDividerLocation has no effect on a pane that is not yet on screen.
		setSplitEnabled( m_ViewDetails );
		m_ViewEventsJComboBox.requestFocus();
	}

	
	private void updateDisplay()
	{
		// Fetches again only when the count is within 1 to 8191 and Update set
		// m_UpdateButtonIsSet, or when a clear is in progress. In the clear case performOp skips
		// the update, since the clear task already reloaded both caches, and
		// UpdateCacheComplete.done still redraws the status line and table. With a stored count of
		// 9000 and Update pressed, no task starts and only the status line is rebuilt.
		if(( (m_NumEventsRequested >= SPINNER_MIN_NUMBER) && (m_NumEventsRequested <= SPINNER_MAX_NUMBER) && (m_UpdateButtonIsSet) ) || (m_ClearButtonIsSet))
		{

			m_BusyWindow = new BusyWindow(this);
			m_BusyWindow.setVisible(true);
			m_BusyWindow.toFront();

			BackgroundTask bt = new BackgroundTask(new UpdateCacheComplete())
			{
				public void performOp() throws Exception
				{
					EVENT_VIEWER_TRACE.println( Level.INFO, "In updateDisplay() method, updating EventCache." );
					if(m_UpdateButtonIsSet)
					{
						m_EventCache.update();
						m_CriticalEventCache.setAllEventsMostRecentSeqNum( m_EventCache.getMostRecentSeqNum() );
						m_CriticalEventCache.update();
					}	
				}
			};
			
		bt.start();
		
		}
		else
		{
			// Invalid # of recent events, adjust label and leave table alone.

			updateStatusLine();
			}
		// Runs right away on the rows already in the table; UpdateCacheComplete.done repeats it
		// after the background refresh replaces them.
		if ( m_SummaryJTable.getRowCount() > 0 )
			{
			m_SummaryJTable.setRowSelectionInterval( 0, 0 );
			m_SaveAsJButton.setEnabled( true );
			}
		else
			m_SaveAsJButton.setEnabled( false );

		// Focus goes back to the filter combo after every display update.
		m_ViewEventsJComboBox.requestFocus();
	}

	private Vector<MelEntry> getActionableEvents()
	{
	
		// Collects critical events from m_CriticalEventCache, then emergency, error, alert and
		// warning events from m_EventCache, using the codes EventPriorityType pairs with each
		// priority, and overwrites each per-priority field as it goes. The result is grouped by
		// priority in that order, so the cap in setData keeps whole groups first: with 80 critical
		// and 50 error events and a cap of 100, all 80 critical and the first 20 error events are
		// shown.
		Vector<MelEntry> filteredEvents = new Vector<MelEntry>();
		m_EmergencyEvents = EventUtil.getEventsFromCache( m_EventCache, 2 );
		m_ErrorEvents = EventUtil.getEventsFromCache( m_EventCache, 4 );
		m_AlertEvents = EventUtil.getEventsFromCache( m_EventCache, 3 );
		m_CriticalEvents = EventUtil.getEventsFromCache(m_CriticalEventCache, 0);
		m_WarningEvents = EventUtil.getEventsFromCache( m_EventCache, 5);
		
		
		filteredEvents.addAll(m_CriticalEvents);
		filteredEvents.addAll(m_EmergencyEvents);
		filteredEvents.addAll(m_ErrorEvents);
		filteredEvents.addAll(m_AlertEvents);
		filteredEvents.addAll(m_WarningEvents);
		
		
		return filteredEvents;
	}

	private Vector<MelEntry> getNonActionableEvents()
	{

	
		// Info events, then notice events, both from m_EventCache; m_InfoEvents and m_NoticeEvents
		// are refreshed on the way.
		Vector<MelEntry> filteredEvents = new Vector<MelEntry>();
		m_InfoEvents = EventUtil.getEventsFromCache(m_EventCache, 1);
		m_NoticeEvents = EventUtil.getEventsFromCache( m_EventCache, 6);
		
		
		
		filteredEvents.addAll(m_InfoEvents);
		filteredEvents.addAll(m_NoticeEvents);
		return filteredEvents;
	}
	
	
	private void updateStatusLine()
	{
		// Rebuilds the status text for the selected option from the caches without fetching. Code
		// -1, which EventPriorityType pairs with DEFAULT, yields every cached event, and that
		// count is the total in each message. The first argument is the shown count, never more
		// than m_NumEventsRequested: with a cap of 100, 340 actionable and 1000 total events the
		// arguments are 100, 340, 1000; with 40 actionable they are 40, 40, 1000.
		int size = 0;
		
		m_AllEvents = EventUtil.getEventsFromCache(m_EventCache, -1);
		size = m_AllEvents.size();
	
		// Enables Clear All when events exist; nothing in this method disables it.
		if(size > 0)
			m_ClearAllJButton.setEnabled( true );
		
		if ( size >= 0 )
		{
			if (m_SelectedEventPriority.equals(Resource.getString( "EV_JCOMBO_BOX_OPTION_ACTION" )))
			{
				m_ActionableEvents = getActionableEvents();
				
				if(m_ActionableEvents.size() >  m_NumEventsRequested)
				{
					m_StatusJLabel.setText( MessageFormat.format(
						Resource.getString( "EV_STATUS_LINE_DISPLAYING11" ), new Object[] {
						new Integer(m_NumEventsRequested), new Integer(m_ActionableEvents.size()), new Integer(size)} ) );
				}
				else
				{
					m_StatusJLabel.setText( MessageFormat.format(
						Resource.getString( "EV_STATUS_LINE_DISPLAYING11" ), new Object[] {
						new Integer(m_ActionableEvents.size()), new Integer(m_ActionableEvents.size()), new Integer(size)} ) );
				}
			}
			else if (m_SelectedEventPriority.equals(Resource.getString( "EV_JCOMBO_BOX_OPTION_EMERGENCY" )))
			{
				m_EmergencyEvents = EventUtil.getEventsFromCache( m_EventCache, 2 );
				
				if(m_EmergencyEvents.size() > m_NumEventsRequested)
				{
					m_StatusJLabel.setText( MessageFormat.format(
						Resource.getString( "EV_STATUS_LINE_DISPLAYING7" ), new Object[] {
						new Integer(m_NumEventsRequested), new Integer(m_EmergencyEvents.size()), new Integer( size )} ) );
				}
				else
				{
					m_StatusJLabel.setText( MessageFormat.format(
						Resource.getString( "EV_STATUS_LINE_DISPLAYING7" ), new Object[] {
						new Integer(m_EmergencyEvents.size()), new Integer(m_EmergencyEvents.size()), new Integer( size )} ) );
				}
			}
			else if (m_SelectedEventPriority.equals(Resource.getString( "EV_JCOMBO_BOX_OPTION_ALERT" )))
			{
				
				m_AlertEvents = EventUtil.getEventsFromCache( m_EventCache, 3 );
				
				if(m_AlertEvents.size() > m_NumEventsRequested)
				{
					m_StatusJLabel.setText( MessageFormat.format(
						Resource.getString( "EV_STATUS_LINE_DISPLAYING8" ), new Object[] {
						new Integer(m_NumEventsRequested), new Integer(m_AlertEvents.size()), new Integer( size )} ) );
				}
				else
				{
					m_StatusJLabel.setText( MessageFormat.format(
						Resource.getString( "EV_STATUS_LINE_DISPLAYING8" ), new Object[] {
						new Integer(m_AlertEvents.size()), new Integer(m_AlertEvents.size()), new Integer( size )} ) );
				}
			}
			else if (m_SelectedEventPriority.equals(Resource.getString( "EV_JCOMBO_BOX_OPTION_ERROR" )))
			{
				
				m_ErrorEvents = EventUtil.getEventsFromCache( m_EventCache, 4 );
				
				if(m_ErrorEvents.size() > m_NumEventsRequested)
				{
					m_StatusJLabel.setText( MessageFormat.format(
						Resource.getString( "EV_STATUS_LINE_DISPLAYING9" ), new Object[] {
						new Integer(m_NumEventsRequested), new Integer(m_ErrorEvents.size()), new Integer( size )} ) );
				}
				else
				{
					m_StatusJLabel.setText( MessageFormat.format(
						Resource.getString( "EV_STATUS_LINE_DISPLAYING9" ), new Object[] {
						new Integer(m_ErrorEvents.size()), new Integer(m_ErrorEvents.size()), new Integer( size )} ) );
				}
			}
			else if (m_SelectedEventPriority.equals(Resource.getString( "EV_JCOMBO_BOX_OPTION_WARNING" )))
			{
				
				m_WarningEvents = EventUtil.getEventsFromCache( m_EventCache, 5 );
				
				if(m_WarningEvents.size() > m_NumEventsRequested)
				{
					m_StatusJLabel.setText( MessageFormat.format(
						Resource.getString( "EV_STATUS_LINE_DISPLAYING5" ), new Object[] {
						new Integer(m_NumEventsRequested), new Integer(m_WarningEvents.size()), new Integer( size )} ) );
				}
				else
				{
					m_StatusJLabel.setText( MessageFormat.format(
						Resource.getString( "EV_STATUS_LINE_DISPLAYING5" ), new Object[] {
						new Integer(m_WarningEvents.size()), new Integer(m_WarningEvents.size()), new Integer( size )} ) );
				}
			}
			else if (m_SelectedEventPriority.equals(Resource.getString( "EV_JCOMBO_BOX_OPTION_NON_ACTION" )))
			{
				m_NonActionableEvents = getNonActionableEvents();
				
				if(m_NonActionableEvents.size() > m_NumEventsRequested)
				{
					m_StatusJLabel.setText( MessageFormat.format(
						Resource.getString( "EV_STATUS_LINE_DISPLAYING12" ), new Object[] {
						new Integer(m_NumEventsRequested), new Integer(m_NonActionableEvents.size()), new Integer(size)} ) );
				}
				else
				{
					m_StatusJLabel.setText( MessageFormat.format(
						Resource.getString( "EV_STATUS_LINE_DISPLAYING12" ), new Object[] {
						new Integer(m_NonActionableEvents.size()), new Integer(m_NonActionableEvents.size()), new Integer(size)} ) );
				}
			}
			else if (m_SelectedEventPriority.equals(Resource.getString( "EV_JCOMBO_BOX_OPTION_NOTICE" )))
			{
				m_NoticeEvents = EventUtil.getEventsFromCache( m_EventCache, 6);
								
				if(m_NoticeEvents.size() > m_NumEventsRequested)
				{
					m_StatusJLabel.setText( MessageFormat.format(
						Resource.getString( "EV_STATUS_LINE_DISPLAYING10" ), new Object[] {
						new Integer(m_NumEventsRequested), new Integer(m_NoticeEvents.size()), new Integer(size)} ) );
				}
				else
				{
					m_StatusJLabel.setText( MessageFormat.format(
						Resource.getString( "EV_STATUS_LINE_DISPLAYING10" ), new Object[] {
						new Integer(m_NoticeEvents.size()), new Integer(m_NoticeEvents.size()), new Integer(size)} ) );
				}
			}
			else if (m_SelectedEventPriority.equals(Resource.getString( "EV_JCOMBO_BOX_OPTION_INFO" )))
			{
				m_InfoEvents = EventUtil.getEventsFromCache(m_EventCache, 1);
								
				if(m_InfoEvents.size() > m_NumEventsRequested)
				{
					m_StatusJLabel.setText( MessageFormat.format(
						Resource.getString( "EV_STATUS_LINE_DISPLAYING4" ), new Object[] {
						new Integer(m_NumEventsRequested), new Integer(m_InfoEvents.size()), new Integer(size)} ) );
				}
				else
				{
					m_StatusJLabel.setText( MessageFormat.format(
						Resource.getString( "EV_STATUS_LINE_DISPLAYING4" ), new Object[] {
						new Integer(m_InfoEvents.size()), new Integer(m_InfoEvents.size()), new Integer(size)} ) );
				}
			}
			else if (m_SelectedEventPriority.equals(Resource.getString( "EV_JCOMBO_BOX_OPTION_DEBUG" )))
			{
				m_DebugEvents = EventUtil.getEventsFromCache(m_EventCache, 7);
								
				if(m_DebugEvents.size() > m_NumEventsRequested)
				{
					m_StatusJLabel.setText( MessageFormat.format(
						Resource.getString( "EV_STATUS_LINE_DISPLAYING6" ), new Object[] {
						new Integer(m_NumEventsRequested), new Integer(m_DebugEvents.size()), new Integer(size)} ) );
				}
				else
				{
					m_StatusJLabel.setText( MessageFormat.format(
						Resource.getString( "EV_STATUS_LINE_DISPLAYING6" ), new Object[] {
						new Integer(m_DebugEvents.size()), new Integer(m_DebugEvents.size()), new Integer(size)} ) );
				}
			}
			
			else if (m_SelectedEventPriority.equals(Resource.getString( "EV_JCOMBO_BOX_OPTION_ALL" )))
			{			
								
				// The All message takes only two arguments, the shown count and the total, since
				// the filtered count equals the total.
				if(m_AllEvents.size() > m_NumEventsRequested)
				{
					m_StatusJLabel.setText( MessageFormat.format(
						Resource.getString( "EV_STATUS_LINE_DISPLAYING1" ), new Object[] {
						new Integer(m_NumEventsRequested), new Integer(size)} ) );
				}
				else
				{
					m_StatusJLabel.setText( MessageFormat.format(
						Resource.getString( "EV_STATUS_LINE_DISPLAYING1" ), new Object[] {
						new Integer(m_AllEvents.size()), new Integer(size)} ) );
				}
			}
			else
			{
				// Each remaining option, Critical among them, reports the critical cache's own
				// total rather than a filtered list.
				if (m_CriticalEventCache.getTotalCriticalEntries() > m_NumEventsRequested)
				{
					m_StatusJLabel.setText( MessageFormat.format(
						Resource.getString( "EV_STATUS_LINE_DISPLAYING3" ), new Object[] {
						new Integer(m_NumEventsRequested), new Integer(m_CriticalEventCache.getTotalCriticalEntries()), new Integer(size)} ) );
				}
				else
				{
					m_StatusJLabel.setText( MessageFormat.format(
						Resource.getString( "EV_STATUS_LINE_DISPLAYING3" ), new Object[] {
						new Integer(m_CriticalEventCache.getTotalCriticalEntries()), new Integer(m_CriticalEventCache.getTotalCriticalEntries()), new Integer(size)} ) );
				}
			}

		}
		else
		{
			// Negative size; just update the displayed text.

			if(m_SelectedEventPriority.equals(Resource.getString( "EV_JCOMBO_BOX_OPTION_INFO" )))
			{
				m_StatusJLabel.setText( MessageFormat.format(
					Resource.getString( "EV_STATUS_LINE_DISPLAYING2" ), new Object[] {
					new Integer(m_InfoEvents.size())} ) );
			}
			else if(m_SelectedEventPriority.equals(Resource.getString( "EV_JCOMBO_BOX_OPTION_WARNING" )))
			{
				m_StatusJLabel.setText( MessageFormat.format(
					Resource.getString( "EV_STATUS_LINE_DISPLAYING2" ), new Object[] {
					new Integer(m_WarningEvents.size())} ) );
			}
			else if(m_SelectedEventPriority.equals(Resource.getString( "EV_JCOMBO_BOX_OPTION_DEBUG" )))
			{
				m_StatusJLabel.setText( MessageFormat.format(
					Resource.getString( "EV_STATUS_LINE_DISPLAYING2" ), new Object[] {
					new Integer(m_DebugEvents.size())} ) );
			}
			else if(m_SelectedEventPriority.equals(Resource.getString( "EV_JCOMBO_BOX_OPTION_ALL" )))
			{
				m_StatusJLabel.setText( MessageFormat.format(
					Resource.getString( "EV_STATUS_LINE_DISPLAYING2" ), new Object[] {
					new Integer(m_AllEvents.size())} ) );
			}
			else if (m_SelectedEventPriority.equals(Resource.getString( "EV_JCOMBO_BOX_OPTION_ACTION" )))
			{
				m_StatusJLabel.setText( MessageFormat.format(
					Resource.getString( "EV_STATUS_LINE_DISPLAYING2" ), new Object[] {
					new Integer(m_ActionableEvents.size())} ) );
			}
			else if (m_SelectedEventPriority.equals(Resource.getString( "EV_JCOMBO_BOX_OPTION_NON_ACTION" )))
			{
				m_StatusJLabel.setText( MessageFormat.format(
					Resource.getString( "EV_STATUS_LINE_DISPLAYING2" ), new Object[] {
					new Integer(m_NonActionableEvents.size())} ) );
			}
			else if (m_SelectedEventPriority.equals(Resource.getString( "EV_JCOMBO_BOX_OPTION_EMERGENCY" )))
			{
				m_StatusJLabel.setText( MessageFormat.format(
					Resource.getString( "EV_STATUS_LINE_DISPLAYING2" ), new Object[] {
					new Integer(m_EmergencyEvents.size())} ) );
			}
			else if (m_SelectedEventPriority.equals(Resource.getString( "EV_JCOMBO_BOX_OPTION_ALERT" )))
			{
				m_StatusJLabel.setText( MessageFormat.format(
					Resource.getString( "EV_STATUS_LINE_DISPLAYING2" ), new Object[] {
					new Integer(m_AlertEvents.size())} ) );
			}
			else if (m_SelectedEventPriority.equals(Resource.getString( "EV_JCOMBO_BOX_OPTION_NOTICE" )))
			{
				m_StatusJLabel.setText( MessageFormat.format(
					Resource.getString( "EV_STATUS_LINE_DISPLAYING2" ), new Object[] {
					new Integer(m_NoticeEvents.size())} ) );
			}
			else if (m_SelectedEventPriority.equals(Resource.getString( "EV_JCOMBO_BOX_OPTION_ERROR" )))
			{
				m_StatusJLabel.setText( MessageFormat.format(
					Resource.getString( "EV_STATUS_LINE_DISPLAYING2" ), new Object[] {
					new Integer(m_ErrorEvents.size())} ) );
			}
			else
			{
				m_StatusJLabel.setText( MessageFormat.format(
					Resource.getString( "EV_STATUS_LINE_DISPLAYING2" ), new Object[] {
					new Integer(m_CriticalEventCache.size())} ) );

			}
		
		}
	}

	private void updateWindowTitle( StorageArrayInfo saInfo )
	{
		// Called through notify on the event thread; an empty label is shown as the unknown-array
		// name.
		Object [] arrayNameArgument = new Object[1];

		arrayNameArgument[0] = saInfo.getUserAssignedLabel();

		if (((String)arrayNameArgument[0]).length() < 1)
			arrayNameArgument[0] = Resource.getString( "EV_UNKNOWN_ARRAY_NAME" );

		setTitle( java.text.MessageFormat.format( Resource.getString( "EV_MAIN_TITLE" ), arrayNameArgument) );
	}
	
	private void setSplitEnabled(boolean flag)
	{
	
		// With details on, the divider sits halfway; with details off it goes to 1.0 so the
		// summary fills the pane. The pane's enabled state follows the same flag.
		if (true == flag)
			m_DisplayJSplitPane.setDividerLocation(0.5);
		else
			m_DisplayJSplitPane.setDividerLocation(1.0);
			
		m_DisplayJSplitPane.setEnabled(flag);
	}

	private void clearAllEvents()
	{
		// Only asks for confirmation; the reset itself runs in ClearAllConfirmListener once the
		// dialog closes.
		m_ClearAllJButton.setEnabled( true );

		m_ClearAllConfirmDialog = new ConfirmationDialog(this,
				Resource.getString("EV_CLEARALL_CONFIRMATION_TITLE"),
				Resource.getString("EV_CLEARALL_CONFIRMATION_CAUTION_MSG"),
				UIManager.getIcon("OptionPane.warningIcon"));

		m_ClearAllConfirmDialog.addWindowListener( new ClearAllConfirmListener() );
		m_ClearAllConfirmDialog.setVisible(true);
		m_ClearAllJButton.setEnabled(false);
	}

	private void setData()
	{

		// Refills the table model for the combo's current option from the caches, without
		// fetching. Each branch keeps the first m_NumEventsRequested entries of its list: 250
		// warning events with a cap of 100 give the rows of subList(0, 100). An option matching no
		// branch returns and leaves the previous rows in place.
		if ( m_ViewEventsJComboBox.getSelectedItem().equals( Resource.getString( "EV_JCOMBO_BOX_OPTION_INFO" )) )
		{
			m_InfoEvents = EventUtil.getEventsFromCache( m_EventCache, 1 );
			
			if(m_InfoEvents.size() > m_NumEventsRequested)
			{
				m_DataModel.setObjectList( generateMelRows( m_InfoEvents.subList( 0, m_NumEventsRequested) ) );
			}
			else		
				m_DataModel.setObjectList( generateMelRows( m_InfoEvents ));		
		}
		
		else if ( m_ViewEventsJComboBox.getSelectedItem().equals( Resource.getString( "EV_JCOMBO_BOX_OPTION_CRITICAL" )) )
		{
			// Critical events come only from m_CriticalEventCache.
			m_CriticalEvents = EventUtil.getEventsFromCache(m_CriticalEventCache, 0);

			if(m_CriticalEvents.size() > m_NumEventsRequested)
			{
				m_DataModel.setObjectList( generateMelRows( m_CriticalEvents.subList( 0, m_NumEventsRequested )) );
			}
			else
				m_DataModel.setObjectList( generateMelRows( m_CriticalEvents ));
		}
		
		else if ( m_ViewEventsJComboBox.getSelectedItem().equals( Resource.getString( "EV_JCOMBO_BOX_OPTION_WARNING" )) )
		{
			m_WarningEvents = EventUtil.getEventsFromCache( m_EventCache, 5);
			
			if(m_WarningEvents.size() > m_NumEventsRequested)
			{
				m_DataModel.setObjectList( generateMelRows( m_WarningEvents.subList( 0, m_NumEventsRequested )) );
			}
			else
				m_DataModel.setObjectList( generateMelRows( m_WarningEvents ));
		}
		
		else if ( m_ViewEventsJComboBox.getSelectedItem().equals( Resource.getString( "EV_JCOMBO_BOX_OPTION_EMERGENCY" )) )
		{
			m_EmergencyEvents = EventUtil.getEventsFromCache( m_EventCache, 2 );
			
			if(m_EmergencyEvents.size() > m_NumEventsRequested)
			{
				m_DataModel.setObjectList( generateMelRows( m_EmergencyEvents.subList( 0, m_NumEventsRequested) ) );
			}
			else
				m_DataModel.setObjectList( generateMelRows( m_EmergencyEvents ));
		}
		
		else if ( m_ViewEventsJComboBox.getSelectedItem().equals( Resource.getString( "EV_JCOMBO_BOX_OPTION_ALERT" )) )
		{
			m_AlertEvents = EventUtil.getEventsFromCache( m_EventCache, 3 );
			
			if(m_AlertEvents.size() > m_NumEventsRequested)
			{
				m_DataModel.setObjectList( generateMelRows( m_AlertEvents.subList( 0, m_NumEventsRequested )) );
			}
			else
				m_DataModel.setObjectList( generateMelRows( m_AlertEvents ));
		}
		
		else if ( m_ViewEventsJComboBox.getSelectedItem().equals( Resource.getString( "EV_JCOMBO_BOX_OPTION_ERROR" )) )
		{
			m_ErrorEvents = EventUtil.getEventsFromCache( m_EventCache, 4 );
			
			if(m_ErrorEvents.size() > m_NumEventsRequested) 
			{
				m_DataModel.setObjectList( generateMelRows( m_ErrorEvents.subList( 0, m_NumEventsRequested) ));
			}
			else	
				m_DataModel.setObjectList( generateMelRows( m_ErrorEvents ));
		}
		
		else if ( m_ViewEventsJComboBox.getSelectedItem().equals( Resource.getString( "EV_JCOMBO_BOX_OPTION_NOTICE" )) )
		{
			m_NoticeEvents = EventUtil.getEventsFromCache( m_EventCache, 6 );
			
			if(m_NoticeEvents.size() > m_NumEventsRequested)
			{
				m_DataModel.setObjectList( generateMelRows( m_NoticeEvents.subList( 0, m_NumEventsRequested) ) );
			}
			else
				m_DataModel.setObjectList( generateMelRows( m_NoticeEvents ));
		}
		
		else if ( m_ViewEventsJComboBox.getSelectedItem().equals( Resource.getString( "EV_JCOMBO_BOX_OPTION_DEBUG" )) )
		{
			m_DebugEvents = EventUtil.getEventsFromCache(m_EventCache, 7);
			
			if(m_DebugEvents.size() > m_NumEventsRequested)
			{
				m_DataModel.setObjectList( generateMelRows( m_DebugEvents.subList( 0, m_NumEventsRequested )) );
			}
			else
				m_DataModel.setObjectList( generateMelRows( m_DebugEvents ));
		}
		
		else if ( m_ViewEventsJComboBox.getSelectedItem().equals( Resource.getString( "EV_JCOMBO_BOX_OPTION_ALL" )) )
		{
			// Code -1 returns every event in the main cache.
			m_AllEvents = EventUtil.getEventsFromCache( m_EventCache, -1 );
			
			if(m_AllEvents.size() > m_NumEventsRequested)
			{
				m_DataModel.setObjectList( generateMelRows( m_AllEvents.subList( 0, m_NumEventsRequested )) );
			}
			else
				m_DataModel.setObjectList( generateMelRows( m_AllEvents ));
		}
			
		else if ( m_ViewEventsJComboBox.getSelectedItem().equals( Resource.getString( "EV_JCOMBO_BOX_OPTION_ACTION" )) )
		{
			m_ActionableEvents = getActionableEvents();
			if(m_ActionableEvents.size() > m_NumEventsRequested)
			{
				m_DataModel.setObjectList( generateMelRows( m_ActionableEvents.subList( 0, m_NumEventsRequested) ) );
			}
			else
				m_DataModel.setObjectList( generateMelRows( m_ActionableEvents ));
		}
		
		else if ( m_ViewEventsJComboBox.getSelectedItem().equals( Resource.getString( "EV_JCOMBO_BOX_OPTION_NON_ACTION" )) )
		{
			m_NonActionableEvents = getNonActionableEvents();
			if(m_NonActionableEvents.size() > m_NumEventsRequested)
			{
				m_DataModel.setObjectList( generateMelRows( m_NonActionableEvents.subList( 0, m_NumEventsRequested )) );
			}
			else
				m_DataModel.setObjectList( generateMelRows( m_NonActionableEvents ));
		}
		else
		{
			return;
		}

	}

	private List<MelEntryWrapper> generateMelRows(List<MelEntry> subList)
	{
		// Wraps each entry in a new list, so the model never holds the subList view itself and
		// rows compare equal by sequence number.
		List<MelEntryWrapper> melList = new ArrayList<MelEntryWrapper>();
		for(MelEntry melEntry : subList)
		{
			MelEntryWrapper row = new MelEntryWrapper(melEntry);
			melList.add(row);
		}
		return melList;
	}

	void EventViewerJDialog_WindowClosing()
	{
		// Shared shutdown for Close, Escape and window-closing on this frame or its parent. A
		// pending busy window is closed and disposed, the frame stops listening to the facade and
		// both windows, and then hides and disposes itself.
		if (m_BusyWindow != null)
		{
			m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow,WindowEvent.WINDOW_CLOSING));   
			m_BusyWindow.dispose();
			m_BusyWindow = null;
		}

		// Stops array notifications, so the facade no longer calls notify on this window.
		m_Facade.removeStorageArrayListener( this );
		
		removeWindowListener(m_EventViewerWindowListener);
		m_ParentWindow.removeWindowListener(m_ParentWindowListener);
		m_EventViewerWindowListener = null;
		m_ParentWindowListener = null;

		setVisible( false );
		dispose();

	}
	
	class ButtonListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
		
			// Both flags are cleared on every action, so only the Update and Clear All branches
			// below set them again; any other control redraws from cached data.
			Object actionObject = e.getSource();
			MessageBox messageBox = null;
			m_UpdateButtonIsSet = false;
			m_ClearButtonIsSet = false;
			EVENT_VIEWER_TRACE.println( Level.INFO, "m_ClearButtonIsSet is FALSE" );

			if( actionObject.equals(m_ViewDetailsJCheckBox) )
			{
				// The Details choice is applied at once and persisted.
				m_ViewDetails = m_ViewDetailsJCheckBox.isSelected();
				setSplitEnabled( m_ViewDetails );

					PreferenceStore.getInstance().put( "zaltevo.v1153api1.sam.eventviewer.EventViewerJDialogDetails", new Boolean( m_ViewDetails ) );
			}
			else if( actionObject.equals(m_ViewEventsJComboBox) )
			{

				// Selected events are captured before the table is refilled and restored
				// afterwards with setSelectedObjects; MelEntryWrapper's equals matches the same
				// event across rebuilt rows by sequence number.
				Object[] selectedObjects = m_SummaryJTable.getSelectedObjects();

				if(m_ViewEventsJComboBox.getSelectedItem() != null)
				{
					m_SelectedEventPriority = (String)m_ViewEventsJComboBox.getSelectedItem();
				
					// Each option gets its own spinner label text; the option and the label are
					// both stored so the next launch restores them.
					if(m_SelectedEventPriority.equals( Resource.getString( "EV_JCOMBO_BOX_OPTION_ACTION" )))
					{
						m_RecentEventsJLabel.setText(Resource.getString( "EV_RECENT_NOTICE_ACTION_LABEL" ));
						m_RecentEventsjCSpinBox.setLabelOf(m_RecentEventsJLabel);
					}
					else if (m_SelectedEventPriority.equals( Resource.getString( "EV_JCOMBO_BOX_OPTION_NON_ACTION" )))
					{
						m_RecentEventsJLabel.setText(Resource.getString( "EV_RECENT_NOTICE_NON_ACTION_LABEL" ));
						m_RecentEventsjCSpinBox.setLabelOf(m_RecentEventsJLabel);
					}
					else if (m_SelectedEventPriority.equals( Resource.getString( "EV_JCOMBO_BOX_OPTION_CRITICAL" )))
					{
						m_RecentEventsJLabel.setText(Resource.getString( "EV_RECENT_CRIT_EVENTS_LABEL" ));
						m_RecentEventsjCSpinBox.setLabelOf(m_RecentEventsJLabel);
					}
					else if (m_SelectedEventPriority.equals( Resource.getString( "EV_JCOMBO_BOX_OPTION_EMERGENCY" )))
					{
						m_RecentEventsJLabel.setText(Resource.getString( "EV_RECENT_EMERGENCY_EVENTS_LABEL" ));
						m_RecentEventsjCSpinBox.setLabelOf(m_RecentEventsJLabel);
					}
					else if (m_SelectedEventPriority.equals( Resource.getString( "EV_JCOMBO_BOX_OPTION_ERROR" )))
					{
						m_RecentEventsJLabel.setText(Resource.getString( "EV_RECENT_ERROR_EVENTS_LABEL" ));
						m_RecentEventsjCSpinBox.setLabelOf(m_RecentEventsJLabel);
					}
					else if (m_SelectedEventPriority.equals( Resource.getString( "EV_JCOMBO_BOX_OPTION_ALERT" )))
					{
						m_RecentEventsJLabel.setText(Resource.getString( "EV_RECENT_ALERT_EVENTS_LABEL" ));
						m_RecentEventsjCSpinBox.setLabelOf(m_RecentEventsJLabel);
					}
					else if (m_SelectedEventPriority.equals( Resource.getString( "EV_JCOMBO_BOX_OPTION_NOTICE" )))
					{
						m_RecentEventsJLabel.setText(Resource.getString( "EV_RECENT_NOTICE_EVENTS_LABEL" ));
						m_RecentEventsjCSpinBox.setLabelOf(m_RecentEventsJLabel);
					}
					else if (m_SelectedEventPriority.equals( Resource.getString( "EV_JCOMBO_BOX_OPTION_INFO" )))
					{
						m_RecentEventsJLabel.setText(Resource.getString( "EV_RECENT_INFO_EVENTS_LABEL" ));
						m_RecentEventsjCSpinBox.setLabelOf(m_RecentEventsJLabel);
					}
					else if (m_SelectedEventPriority.equals( Resource.getString( "EV_JCOMBO_BOX_OPTION_DEBUG" )))
					{
						m_RecentEventsJLabel.setText(Resource.getString( "EV_RECENT_DEBUG_EVENTS_LABEL" ));
						m_RecentEventsjCSpinBox.setLabelOf(m_RecentEventsJLabel);
					}
					else if (m_SelectedEventPriority.equals( Resource.getString( "EV_JCOMBO_BOX_OPTION_WARNING" )))
					{
						m_RecentEventsJLabel.setText(Resource.getString( "EV_RECENT_WARNING_EVENTS_LABEL" ));
						m_RecentEventsjCSpinBox.setLabelOf(m_RecentEventsJLabel);
					}
					
					//all other options
					else
					{
						m_RecentEventsJLabel.setText(Resource.getString( "EV_RECENT_EVENTS_LABEL" ));
						m_RecentEventsjCSpinBox.setLabelOf(m_RecentEventsJLabel);
					}
					
					PreferenceStore.getInstance().put( "zaltevo.v1153api1.sam.eventviewer.EventViewerJDialogPriority", m_SelectedEventPriority );
					PreferenceStore.getInstance().put( "zaltevo.v1153api1.sam.eventviewer.EventViewerJDialogRecentEventsLabel", m_RecentEventsJLabel.getText() );

				}
				// With both flags false, updateDisplay only rebuilds the status line and selects
				// row 0, before the captured selection replaces it.
				setData();

				
				updateDisplay();
				
				m_SummaryJTable.clearSelection();
				// clearSelection first, so the restore starts from nothing; the view then scrolls
				// to the first restored row.
				m_SummaryJTable.setSelectedObjects( selectedObjects );
				if (m_SummaryJTable.getSelectedRows().length > 0)
				{
					Rectangle aRect = m_SummaryJTable.getCellRect( m_SummaryJTable.getSelectedRows()[0], 0, true );
					m_SummaryJTable.scrollRectToVisible( aRect );
				}
			}
			else if( actionObject == m_SaveAsJButton )
			{
				// An empty table shows a message instead of opening the chooser.
				if ( m_SummaryJTable.getRowCount() == 0)
				{
					messageBox = new MessageBox(EventViewerJDialog.this, Resource.getString( "EV_DEFAULT_WINDOW_TITLE" ),   Resource.getString( "EMPTY_EVENT_LOG" ),  2, 4, 10);
					messageBox.setVisible( true );
				}
				else
					saveFile();
			}
			else if( actionObject == m_SelectAllJButton )
			{
				if ( m_SummaryJTable.getRowCount() > 0) 
					m_SummaryJTable.selectAll();
			}
			else if( actionObject == m_UpdateJButton )
			{
				// The spinner value becomes the new cap and preference only when Update is
				// pressed; updateDisplay then fetches if it lies within 1 to 8191.
				m_NumEventsRequested = m_RecentEventsjCSpinBox.getValue();
				PreferenceStore.getInstance().put( "zaltevo.v1153api1.sam.eventviewer.EventViewerJDialogNumEntries", new Integer( m_NumEventsRequested ) );
				m_UpdateButtonIsSet = true;
				updateDisplay();
			}
			else if( actionObject == m_HelpJButton )
			{
				// Only traces; help display comes from the broker registered on this button in the
				// constructor.
				EVENT_VIEWER_TRACE.println( Level.INFO, "Help selected" );
			}
			else if( actionObject == m_CloseJButton)
			{
				EventViewerJDialog_WindowClosing();
			}
			else if( actionObject == m_ClearAllJButton)
			{
				EVENT_VIEWER_TRACE.println( Level.INFO, "Clear button has been pressed, m_ClearButtonIsSet is TRUE" );
				// The flag tells ClearAllConfirmListener and updateDisplay that a clear is in
				// progress; ClearAllEventsComplete.done resets it.
				m_ClearButtonIsSet = true;
				clearAllEvents();
			}
		}
	}

	class DisplaySplitPaneComponentListener extends ComponentAdapter
	{
		public void componentResized(ComponentEvent e)
		{
			// A fractional divider location is applied once to the current size, so it is applied
			// again on every resize to keep details at half or hidden.
			if (m_ViewDetails == false)
				m_DisplayJSplitPane.setDividerLocation(1.0);
			else
				m_DisplayJSplitPane.setDividerLocation(.5);			
		}
	}

	// Table Model
	class EventTableModel extends SortEnabledTableModel
	{
		public EventTableModel() { }

		public int getColumnCount() { return m_ColumnHeadings.length; }

		protected Object getColumnAt( Object tableEntry, int column )
		{
			// Column 1 shows the OEM priority from the entry's control parameters, falling back to
			// the entry's own priority when that value is -1; every other column comes from
			// m_Decoder.
			MelEntry entry = (MelEntry)tableEntry;
			
			if(column == 1)
			{
				EventPriority priority = entry.getControlParams().getOemPriority();
				if(priority.getValue() == -1)
					priority = entry.getPriority();

				return new EventPriorityObject(priority);
			}
			else
				return m_Decoder.getColumnObject(entry, column);
		}

		public String getColumnName(int column) { return m_ColumnHeadings[ column ]; }

		public Class getColumnClass(int column)
		{
			// Column classes choose renderers: Date for column 0, EventPriorityObject for the icon
			// column, String for the rest.
			if(column == 0)
			{
				return java.util.Date.class;
			}
			else if(column == 1)
			{
				return EventPriorityObject.class;
			}
			else
			{
				return String.class;
			}
		}
	}

	// Table listener
	class TableListener extends MouseAdapter implements ListSelectionListener, TableModelListener
	{
		public void mouseClicked( MouseEvent e )
		{
			// A double-click opens the detail pane if it is closed; setSelected only syncs the
			// check box, without firing an action event.
			if(e.getClickCount() == 2)
			{
				if(!m_ViewDetailsJCheckBox.isSelected())
				{
					m_ViewDetails = true;
					setSplitEnabled( m_ViewDetails );
					
					m_ViewDetailsJCheckBox.setSelected(m_ViewDetails);
				}
			}
		}

		public void tableChanged( TableModelEvent e )
		{
			// Selects row 0 and calls valueChanged directly with m_SelectionModel as source, so
			// the event passes the source check there.
			m_ListSelectionModel.setSelectionInterval(0, 0);
			this.valueChanged(new ListSelectionEvent(m_SelectionModel, 0, 0, true));
		}

		public void valueChanged( ListSelectionEvent e )
		{
			MelEntry entry = null;

			// Events from other selection sources are ignored. Exactly one selected row shows its
			// details; none or several clear the pane with null.
			if (e.getSource() == m_SelectionModel)
			{
				Object[] selectedObjects = m_SummaryJTable.getSelectedObjects();

				if(selectedObjects.length != 1)
					m_DetailManager.display(null);
				else
				{
					entry = (MelEntry)selectedObjects[0];
					m_DetailManager.display(entry);
				}
					
				// Focus returns to the table and the first selected row is scrolled into view.
				m_SummaryJTable.requestFocus();
					
				if (m_SummaryJTable.getSelectedRows().length > 0)
				{
					Rectangle aRect = m_SummaryJTable.getCellRect( m_SummaryJTable.getSelectedRows()[0], 0, true );
					m_SummaryJTable.scrollRectToVisible( aRect );
				}
			}
		}
	}

	public class EventViewerKeyListener extends KeyAdapter
	{

		public void keyReleased(KeyEvent e)
		{
			// F1 acts on key release by clicking Help; Escape acts on key press and closes the
			// window.
			if( (e.getKeyCode() == KeyEvent.VK_F1) )
			{
				m_HelpJButton.requestFocus();
				m_HelpJButton.doClick();
			}
		}

		public void keyPressed(KeyEvent e)
		{
			if( (e.getKeyCode() == KeyEvent.VK_ESCAPE))
			{
				EventViewerJDialog_WindowClosing();
			}
		}
	}


	class SymWindow extends java.awt.event.WindowAdapter
	{
		public void windowClosing(java.awt.event.WindowEvent event)
		{
			Object object = event.getSource();
			// One class serves both the frame and its parent, so the source is checked before
			// closing.
			if ( (object == EventViewerJDialog.this) || (object == m_ParentWindow) )
				EventViewerJDialog_WindowClosing();
		}
	}

	// Background task listeners

	private class InitializeCacheComplete implements BackgroundTaskComplete 
	{
		public void handleException(Exception e)
		{
			// The viewer opens whether the initial load succeeded or not; a management failure is
			// then reported over the shown window, and other exception types open it with no
			// message.
			closeBusyWindow();
			showEventViewerJDialog();
			if (e instanceof ManagementOperationFailedException)
				ExceptionHandler.showDialog(EventViewerJDialog.this,(ManagementOperationFailedException)e, m_Facade);
		}

		public void done()
		{
			closeBusyWindow();
			showEventViewerJDialog();
		}
	}

	private class UpdateCacheComplete implements BackgroundTaskComplete 
	{
		public void handleException(Exception e)
		{
			// On failure the table and status line keep their previous contents; management
			// failures are traced with their return code and shown to the user, and anything else
			// only triggers a repaint.
			closeBusyWindow();

			if (e instanceof ManagementOperationFailedException)
			{
				ManagementOperationFailedException excp = (ManagementOperationFailedException)e;	

				Trace.printf( 11, 
							  "In BackgroundTask, ManagementOperationFailedException updating EventCache,error %d", 
							  new Integer(excp.getJALReturnCode().getValue()) );

				ExceptionHandler.showDialog(EventViewerJDialog.this,(ManagementOperationFailedException)e, m_Facade);
			}
			else
			{
				repaint();
			}
		}

		public void done()
		{
			closeBusyWindow();

			Trace.println(11, "Firing table data changed event." );

			// Status line first, then the table model; the first row is reselected, and Save As is
			// enabled only if rows exist.
			updateStatusLine();

			repaint();
			setData();
				
			if ( m_SummaryJTable.getRowCount() > 0 )
			{
				m_SummaryJTable.setRowSelectionInterval( 0, 0 );
				m_SaveAsJButton.setEnabled( true );
			}
			else
				m_SaveAsJButton.setEnabled( false );

			m_ViewEventsJComboBox.requestFocus();
		}
	}

	private class ClearAllConfirmListener	extends WindowAdapter
	{
		public void windowClosed( WindowEvent event )
		{
			// Proceeds only if the user confirmed and Clear All is still the pending action;
			// otherwise the Clear All button is enabled again.
			ConfirmationDialog confirm = (ConfirmationDialog)event.getSource();
			// Start with focus on the Event Viewer display

			EventViewerJDialog.this.requestFocus();

			if (confirm.wasConfirmed() && m_ClearButtonIsSet)
			{
				m_BusyWindow = new BusyWindow(EventViewerJDialog.this);
				m_BusyWindow.setVisible(true);
				m_BusyWindow.toFront();
				BackgroundTask bt = new BackgroundTask( new ClearAllEventsComplete() )
				{
					public void performOp() throws Exception
					{
						Trace.println(11, "Sending resetMEL command." );

						// The facade's password prompt is parented to this window only for the
						// reset call. Afterwards the local cache is emptied and reloaded to match
						// the cleared log, and the critical cache is synced from it as in the
						// other loads.
						m_Facade.setParentToPasswordDialog(EventViewerJDialog.this);
						m_Facade.resetMel();
						m_Facade.setParentToPasswordDialog(null);
						m_EventCache.removeAllElements();
						m_EventCache.update();
						m_CriticalEventCache.setAllEventsMostRecentSeqNum( m_EventCache.getMostRecentSeqNum() );
						m_CriticalEventCache.update();
					}
				};
				bt.start();
			}
			else
			{
				m_ClearAllJButton.setEnabled( true );
			}
		}
	}

	private class ClearAllEventsComplete implements BackgroundTaskComplete 
	{
		public void handleException(Exception e)
		{
			// After a failed reset, Clear All is enabled again only if the cache still holds
			// events.
			closeBusyWindow();

			if (e instanceof ManagementOperationFailedException)
			{
				ManagementOperationFailedException excp = (ManagementOperationFailedException)e;	

				Trace.printf( 11,
						"In BackgroundTask, ManagementOperationFailedException reset MEL, error %d",
						new Integer (excp.getJALReturnCode().getValue()) );

				ExceptionHandler.showDialog(EventViewerJDialog.this,(ManagementOperationFailedException)e, m_Facade);
			} //end if

			if ( m_EventCache.size() > 0 )
				m_ClearAllJButton.setEnabled(true);

		}

		public void done()
		{
			closeBusyWindow();

			// m_ClearButtonIsSet is still true here, so updateDisplay starts a refresh task that
			// skips fetching and redraws the status line and table; the flag is cleared
			// afterwards.
			updateDisplay();

			m_ClearButtonIsSet = false;
			m_ViewEventsJComboBox.requestFocus();
		}
	}

	class SaveMELWorkerThread extends Thread
	{
		/**
		 * Holds what the save needs, captured on the event thread by PMJWindowListener.
		 */
		private File m_TheFile;
		private JFileChooser m_Chooser;
		private ExtensionFileFilter m_CommaDelimitedFilter;
		private MelEntry[] m_EventArray;

		SaveMELWorkerThread(File theFile, JFileChooser chooser, ExtensionFileFilter filter, MelEntry[] events)
		{
			m_TheFile = theFile;
			m_Chooser = chooser;
			m_CommaDelimitedFilter = filter;
			m_EventArray = events;
		}

		public void run()
		{

			try
			{
				FileWriter fw;
				BufferedWriter bw;
				PrintWriter pw;

				// The format follows the filter active when the chooser closed: any filter but the
				// CSV instance gives decoded text per event through EventDecoder.print, while the
				// CSV filter gives a header row from EventDecoder.getHeader and one row per event.
				if(m_Chooser.getFileFilter() != m_CommaDelimitedFilter)
				{
					fw = new FileWriter(m_TheFile);
					bw = new BufferedWriter( fw );
					pw = new PrintWriter( bw, true );
					// Write events to file.
					for (int index=0; index < m_EventArray.length;index++)
						EventDecoder.print(m_EventArray[index],pw,null);

					fw.close();

					m_PMChooser.removeWindowListener();
				}
				else
				{
					ArrayList<String[]> reportData = new ArrayList<String[]>();
					CSVWriter csvWriter = new CSVWriter(m_TheFile);
					String[] headerString = EventDecoder.getHeader();
					csvWriter.openWriter();
					csvWriter.setHeadings(headerString);

					for (int index=0; index < m_EventArray.length;index++)
					{
						String[] reportLine = EventDecoder.gatherEventData(m_EventArray[index], null);
						reportData.add(reportLine);
					}
					csvWriter.setOutputData(reportData);
					csvWriter.writeSimpleReport();
					csvWriter.closeWriter();
				}

			}
			//Error writing to file.

			catch (IOException e)
			{
				// This thread is not the event thread, so the error message is posted back with
				// invokeLater.
				SwingUtilities.invokeLater
				(new Runnable()
					{
						public void run()
						{
							// Tell the user the file could not be written.
							
							MessageBox msgBox = new MessageBox(EventViewerJDialog.this, Resource.getString( "EV_DEFAULT_WINDOW_TITLE" ), Resource.getString("ERROR_WRITING_FILE"), 2, 4, 10);
							msgBox.setVisible(true);
						}
					});
			} // end try

		}

	}
	
    /**
     * This class is a wrapper around mel entry to modify the equals method to make use of just the sequence number.
     * 
     */
	@SuppressWarnings("serial")
    private class MelEntryWrapper extends MelEntry
    {
        public MelEntryWrapper( MelEntry entry )
        {
            super( entry );
        }
        
        //equals must be overridden to look only at the sequence number of the MEL object
        public boolean equals( Object obj )
        {
            // Equal to any MelEntry, wrapped or not, with the same sequence number; entries with
            // different sequence numbers never match.
            if( obj instanceof MelEntry )
            {
                MelEntry mel = ( MelEntry )obj;
                if( this.getSequenceNumber() == mel.getSequenceNumber() )
                    return true;
            }
            return false;
        }
    }
    
	private class EventPriorityObject implements Comparable<EventPriorityObject>
	{
		private EventPriority mi_EventPriority = null;

		public EventPriorityObject(EventPriority eventPriority)
		{
			mi_EventPriority = eventPriority;
		}

		public int compareTo(EventPriorityObject otherEventPriorityObject)
		{
			// Orders by EventPriorityType declaration order, not by numeric code: CRITICAL,
			// EMERGENCY, ERROR, ALERT, WARNING, DEFAULT, NOTICE, INFORMATIONAL, DEBUG. So ERROR
			// (4) sorts before ALERT (3), and CRITICAL (0) before INFORMATIONAL (1).
			EventPriorityType currentEventPriorityType = EventPriorityType.get(mi_EventPriority.getValue());
			EventPriorityType otherEventPriorityType = EventPriorityType.get(otherEventPriorityObject.getEventPriority().getValue());

			// A code missing from the enum sorts this object first, and if only the other's code
			// is missing, this one sorts last; this side is checked first, so two unknown codes
			// give -1.
			if(currentEventPriorityType == null)
			{
				EVENT_VIEWER_TRACE.println(Level.SEVERE, "Undefined EventPriorityType enum field is found.");
				return -1;
			}

			if(otherEventPriorityType == null)
			{
				EVENT_VIEWER_TRACE.println(Level.SEVERE, "Undefined EventPriorityType enum field is found.");
				return 1;
			}

			return currentEventPriorityType.compareTo(otherEventPriorityType);
		}

		EventPriority getEventPriority()
		{
			return mi_EventPriority;
		}

	}


	private class EventPriorityCellRenderer extends DefaultTableCellRenderer
	{
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
		{
			// Passes an empty string as the value so the cell shows no text, only the centered
			// icon; the superclass still applies selection and focus colors.
			EventPriority eventPriority = ((EventPriorityObject)value).getEventPriority();

			JLabel component = (JLabel)super.getTableCellRendererComponent(table, "", isSelected, hasFocus, row, column);

			component.setHorizontalAlignment( SwingConstants.CENTER );
			// Any priority not listed here falls back to the warning icon.
			if(eventPriority.getValue() == EventPriority.EVENT_PRIORITY_CRITICAL)
				component.setIcon(m_PriorityCriticalIcon);
			else if(eventPriority.getValue() == EventPriority.EVENT_PRIORITY_EMERGENCY)
				component.setIcon(m_PriorityEmergencyIcon);
			else if(eventPriority.getValue() == EventPriority.EVENT_PRIORITY_ERROR)
				component.setIcon(m_PriorityErrorIcon);
			else if(eventPriority.getValue() == EventPriority.EVENT_PRIORITY_ALERT)
				component.setIcon(m_PriorityAlertIcon);
			else if(eventPriority.getValue() == EventPriority.EVENT_PRIORITY_NOTICE)
				component.setIcon(m_PriorityNoticeIcon);
			else if(eventPriority.getValue() == EventPriority.EVENT_PRIORITY_INFO)
				component.setIcon(m_PriorityInfoIcon);
			else if(eventPriority.getValue() == EventPriority.EVENT_PRIORITY_DEBUG)
				component.setIcon(m_PriorityDebugIcon);
			else if(eventPriority.getValue() == EventPriority.EVENT_PRIORITY_WARNING)
				component.setIcon(m_PriorityWarningIcon);
			else
				component.setIcon(m_PriorityWarningIcon);

			return component;
		}
	}

	private enum EventPriorityType
	{
		/**
		 * Declaration order is the sort order used by EventPriorityObject.compareTo; the number is
		 * the priority code as returned by EventPriority.getValue and as passed to the event-cache
		 * filters.
		 */
		CRITICAL(0),
		EMERGENCY(2),
		ERROR(4),
		ALERT(3),
		WARNING(5),
		DEFAULT(-1),
		NOTICE(6),
		INFORMATIONAL(1),
		DEBUG(7);

		private int mi_EventPriorityCode;
		/**
		 * Declared before the static block so it exists when the block fills it; the enum
		 * constants are built before both.
		 */
		private static final Map<Integer,EventPriorityType> eventPriorityMap = new HashMap<Integer, EventPriorityType>();
		
		EventPriorityType(int eventPriorityCode)
		{
			mi_EventPriorityCode = eventPriorityCode;
		}

		public static EventPriorityType get(int code)
		{
			// Returns null for a code not in the enum, such as 8, so callers must handle null.
			return eventPriorityMap.get(code);
		}

		static
		{
			// A later constant with a duplicate code would replace the earlier one in the map.
			for(EventPriorityType eventPriorityType : EnumSet.allOf(EventPriorityType.class))
				eventPriorityMap.put(eventPriorityType.mi_EventPriorityCode, eventPriorityType);
		}
	}

}
