package zaltevo.v0912api03.sam.eventviewer;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.PreferenceStoreProvider;
import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.SpinBox;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.StorageArrayEvent;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayListener;
import zaltevo.v0912api03.sam.util.ConfirmationDialog;
import zaltevo.v0912api03.sam.util.EventResource;
import zaltevo.v0912api03.sam.util.ExceptionHandler;
import zaltevo.v0912api03.sam.util.WorkaroundImageIcon;
import zaltevo.v0912api03.shared.BackgroundTaskComplete;
import zaltevo.v0912api03.shared.BusyWindow;
import zaltevo.v0912api03.shared.ExtensionFileFilter;
import zaltevo.v0912api03.shared.MessageBox;
import zaltevo.v0912api03.shared.PMJFileChooser;
import zaltevo.v0912api03.shared.SamSourceProvider;
import zaltevo.v0912api03.shared.SortEnabledJTable;
import zaltevo.v0912api03.shared.SortEnabledTableModel;
import zaltevo.v0912api03.shared.WorkaroundJLabel;
import zaltevo.v0912api03.symbol.MelEntry;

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
import java.util.Date;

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
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * @short Defines the Event Viewer main window and functionality.
 */
public class EventViewerJDialog extends JFrame implements StorageArrayListener, SamSourceProvider
{
	private static final int DEFAULT_NUM_ENTRIES = 100;
	private static final int SPINNER_INCREMENT = 1;
	private static final int SPINNER_MIN_NUMBER = 1;
	private static final int SPINNER_MAX_NUMBER = 8191;
	private static final int SPINNER_MAX_CHARS = 4;

	/**
	 * Preferred widths of the summary table columns
	 */
	private static final int[] COL_WIDTHS = {140, 55, 145, 145, 250};

	/**
	 * Number of mel event entries requested
	 */
	int m_NumEventsRequested = 0;

	protected EventDecoder m_Decoder = null;

	private DetailManager m_DetailManager = null;
	/**
	 * parent window
	 */
   	private JFrame m_ParentWindow = null;
   	/**
	 * Split Pane used to view summary and detail component
	 */
	private JSplitPane m_DisplayJSplitPane = null;

	/**
	 * Cache used to hold the last 'n' number of MelEntry objects.
	 */
	EventCache m_EventCache = null;

	CriticalEventCache m_CriticalEventCache = null;

	/**
	 * Holds a reference to the selection model used in this application
	 */
	private ListSelectionModel m_SelectionModel = null;

	/**
	 * Handle to StorageArrayFacade for SAM
	 */
	StorageArrayFacade m_Facade = null;

	/**
	 * Main DataModel for EventViewer
	 */
	private EventTableModel m_DataModel = new EventTableModel(this);
	/**
	 * TableListener for drill down into selected row
	 */
	private TableListener m_TableListener = new TableListener(this);

	private ButtonListener m_ButtonListener = new ButtonListener();
	/**
	 * Listener for the F1 (help) and Escape (close) keys
	 */
	private EventViewerKeyListener m_EventViewerKeyListener =
	 new EventViewerKeyListener(this);

	private DefaultListSelectionModel m_ListSelectionModel =
	 new DefaultListSelectionModel();

	/**
	 * Handle to BusyWindow used for time consuming tasks
	 */
	private BusyWindow m_BusyWindow = null;

	/**
	 * Defines a container for control buttons for the EventViewer
	 */
	private JPanel m_OptionsJPanel;
	/**
	 * Checkbox to view detailed pane or not
	 */
	private JCheckBox m_ViewDetailsJCheckBox;
	/**
	 * View Only critical Event Selection
	 */
	private JCheckBox m_ViewOnlyCritEventsJCheckBox;
	/**
	 * View most recent  MEL entries
	 */
	private JLabel m_RecentEventsJLabel;
	/**
	 * SpinBox used to specify the number of recent events
	 */
	private SpinBox m_RecentEventsjCSpinBox;

	/**
	 * Defines a viewport for the event table summary
	 */
	private JScrollPane m_SummaryViewJScrollPane;
	/**
	 * Table used to view Event data
	 */
	private SortEnabledJTable m_SummaryJTable;

	/**
	 * Defines the viewport for the event table details
	 */
	private JScrollPane m_DetailViewJScrollPane;
	/**
	 * Component used to view the detail information of the selected Summary
	 * event entry
	 */
	private JTextPane m_DetailJTextPane;

	/**
	 * Container for the dialog buttons
	 */
	private JPanel m_ButtonsJPanel;
	/**
	 * Button used to save events to a file
	 */
	private JButton m_SaveAsJButton;
	/**
	 * Button used to  dismiss the EventViewerJDialog
	 */
	private JButton m_CloseJButton;
	/**
	 * Button used to clear all events from the current event cache
	 */
	private JButton m_ClearAllJButton;
	/**
	 * Button used to select all the current MelEntries from the EventCache
	 */
	private JButton m_SelectAllJButton;
	/**
	 * Button used to update the contents of the entries in the summary view
	 */
	private JButton m_UpdateJButton;
	/**
	 * Button used to launch Online help for this application
	 */
	private JButton m_HelpJButton;

	/**
	 * Defines the container for the status line
	 */
	private JPanel m_StatusJPanel;
	/**
	 * Status line for the event viewer.
	 */
	private JLabel m_StatusJLabel;
	/**
	 * Boolean value for Critical only events
	 */
	private boolean m_CriticalOnly = true;
	/**
	 * View Details flag
	 */
	private boolean m_ViewDetails = false;

   	private ConfirmationDialog m_ClearAllConfirmDialog;

	private ImageIcon m_PriorityCriticalIcon =
			new WorkaroundImageIcon(getClass().getResource(EventResource.getString("EV_ICON_PRIORITY_CRITICAL")));

	private ImageIcon m_PriorityInfoIcon =
			new WorkaroundImageIcon(getClass().getResource(EventResource.getString("EV_ICON_PRIORITY_INFO")));

	private final String[] m_ColumnHeadings =
		{EventResource.getString("EV_COL_HEADING_DATE_TIME"),
		 EventResource.getString("EV_COL_HEADING_PRIORITY"),
		 EventResource.getString("EV_COL_HEADING_COMPONENT_TYPE"),
		 EventResource.getString("EV_COL_HEADING_COMPONENT_LOCATION"),
		 EventResource.getString("EV_COL_HEADING_DESCRIPTION")};

	private SymWindow m_ParentWindowListener = null;

	private SymWindow m_EventViewerWindowListener = null;
	/**
	 * Boolean value set to true when an update of the Event log is requested
	 */
	boolean m_UpdateButtonIsSet = true;
	/**
	 * Clear all flag
	 */
	private boolean m_ClearButtonIsSet = false;
	/**
	 * File Chooser for Saving Files in CommaDelimited Format
	 */
	private JFileChooser m_Chooser;
	/**
	 * Get File instance from JFileChooser
	 */
	private PMJFileChooser m_PMChooser;
	/**
	 * File Filter used to commadelimit the file
	 */
	private ExtensionFileFilter m_LogFilterCommaDelimit;

	/**
	 * closeBusyWindow
	 ************************************************************************/
	private void closeBusyWindow()
	{
		if(m_BusyWindow != null)
		{
			m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow,  WindowEvent.WINDOW_CLOSING));
		}

	} // END closeBusyWindow

	/**
	 * Constructor. This method build the EventViewerJDialog form.
	 */
	public EventViewerJDialog(JFrame parent, StorageArrayFacade facade, HelpBroker broker)
	{
		Trace.println(11, "Creating EventViewerJDialog.");

		// save parent shell
   		m_ParentWindow = parent;

   		// save reference to the facade
		m_Facade = facade;

		// add the standard constraints (one column, etc.)
		GridBagLayout gridBag1 = new GridBagLayout();
		getContentPane().setLayout(gridBag1);
		setVisible(false);
		setSize(735, 444);
		m_OptionsJPanel = new JPanel();
		m_OptionsJPanel.setLayout(new GridBagLayout());
		GridBagConstraints chkgc = new GridBagConstraints();
		chkgc.gridx = 0; chkgc.gridy = 0;
		chkgc.weightx = 1.0; chkgc.weighty = 0.0;
		chkgc.fill = GridBagConstraints.HORIZONTAL;
		gridBag1.setConstraints(m_OptionsJPanel, chkgc);
		getContentPane().add(m_OptionsJPanel);

		if (broker != null) {
			broker.enableHelpKey(getRootPane(), "event_log_view", null);
		}

		// get the preference store to pull the app preferences.
		m_ViewOnlyCritEventsJCheckBox = new JCheckBox();

		// critical only preference
		Boolean bValue = (Boolean)((PreferenceStoreProvider)m_ParentWindow).
			getPreferenceStore().getApplicationPreference(
				"zaltevo.v0912api03.sam.eventviewer.EventViewerJDialogCritical");

		// If nothing yet has been set, set the value to true.
		if (bValue == null) {
			bValue = new Boolean(true);
			((PreferenceStoreProvider)m_ParentWindow).getPreferenceStore().
				putApplicationPreference("zaltevo.v0912api03.sam.eventviewer.EventViewerJDialogCritical", bValue);
		}
		m_CriticalOnly = bValue.booleanValue();
		m_ViewOnlyCritEventsJCheckBox.setSelected(m_CriticalOnly);
		m_ViewOnlyCritEventsJCheckBox.setMnemonic(EventResource.getChar("EV_BUTTON_MNEUMONIC_VIEW_ONLY_CRIT_EVENTS"));
		GridBagConstraints gc8 = new GridBagConstraints();
		gc8.gridx = GridBagConstraints.RELATIVE; gc8.gridy = 1;
		gc8.gridwidth = 2;
		gc8.weightx = 1.0;
		gc8.fill = GridBagConstraints.NONE;
		gc8.anchor = GridBagConstraints.WEST;
		gc8.insets = new Insets(0, 10, 0, 0);
		((GridBagLayout)m_OptionsJPanel.getLayout()).setConstraints(m_ViewOnlyCritEventsJCheckBox, gc8);
		m_OptionsJPanel.add(m_ViewOnlyCritEventsJCheckBox);

		m_ViewDetailsJCheckBox = new JCheckBox();
		// view details preference
		Boolean bValue2 = (Boolean)((PreferenceStoreProvider)m_ParentWindow).
			getPreferenceStore().getApplicationPreference(
				"zaltevo.v0912api03.sam.eventviewer.EventViewerJDialogDetails");

		// If nothing yet has been set, set the value to false.
		if (bValue2 == null) {
			bValue2 = new Boolean(false);
			((PreferenceStoreProvider)m_ParentWindow).getPreferenceStore().
				putApplicationPreference("zaltevo.v0912api03.sam.eventviewer.EventViewerJDialogDetails", bValue2);
		}
		m_ViewDetails = bValue2.booleanValue();
	   	m_ViewDetailsJCheckBox.setSelected(m_ViewDetails);
   		m_ViewDetailsJCheckBox.setMnemonic(EventResource.getChar("EV_BUTTON_MNEUMONIC_VIEW_DETAILS"));
		GridBagConstraints gc7 = new GridBagConstraints();
		gc7.gridx = 0; gc7.gridy = GridBagConstraints.RELATIVE;
		gc7.gridwidth = 2;
		gc7.weightx = 1.0;
		gc7.fill = GridBagConstraints.NONE;
		gc7.anchor = GridBagConstraints.WEST;
		gc7.insets = new Insets(0, 10, 0, 0);
		((GridBagLayout)m_OptionsJPanel.getLayout()).setConstraints(m_ViewDetailsJCheckBox, gc7);
		m_OptionsJPanel.add(m_ViewDetailsJCheckBox);

		m_RecentEventsJLabel = new WorkaroundJLabel();
		m_RecentEventsJLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		GridBagConstraints gc6 = new GridBagConstraints();
		gc6.gridx = GridBagConstraints.RELATIVE;
		gc6.gridwidth = 3;
		gc6.weightx = 1.0;
		gc6.fill = GridBagConstraints.HORIZONTAL;
		gc6.anchor = GridBagConstraints.EAST;
		((GridBagLayout)m_OptionsJPanel.getLayout()).setConstraints(m_RecentEventsJLabel, gc6);
		m_OptionsJPanel.add(m_RecentEventsJLabel);
		m_RecentEventsjCSpinBox = new SpinBox();
		m_RecentEventsjCSpinBox.setMinimum(SPINNER_MIN_NUMBER);
		m_RecentEventsjCSpinBox.setMaximum(SPINNER_MAX_NUMBER);
		m_RecentEventsjCSpinBox.setIncrement(SPINNER_INCREMENT);
		m_RecentEventsjCSpinBox.setMaximumLength(SPINNER_MAX_CHARS);
		m_RecentEventsjCSpinBox.setMinimumSize(new Dimension(60, 26));
		m_RecentEventsjCSpinBox.setMaximumSize(new Dimension(60, 26));
		m_RecentEventsjCSpinBox.setBounds(300, 7, 60, 28);

		// SpinBox preferences
		Integer iValue = (Integer)((PreferenceStoreProvider)m_ParentWindow).
			getPreferenceStore().getApplicationPreference(
				"zaltevo.v0912api03.sam.eventviewer.EventViewerJDialogNumEntries");

		// If nothing yet has been set, use the default number of entries.
		if (iValue == null) {
			iValue = new Integer(DEFAULT_NUM_ENTRIES);
			((PreferenceStoreProvider)m_ParentWindow).getPreferenceStore().
				putApplicationPreference("zaltevo.v0912api03.sam.eventviewer.EventViewerJDialogNumEntries", iValue);
		}
		m_NumEventsRequested = iValue.intValue();
		m_RecentEventsjCSpinBox.setPosition(m_NumEventsRequested);
		m_RecentEventsjCSpinBox.setBackground(new Color(0xFFFFFF));

		GridBagConstraints gc5 = new GridBagConstraints();
		gc5.gridx = GridBagConstraints.RELATIVE;
		gc5.gridwidth = 1;
		gc5.weightx = 0;
		gc5.fill = GridBagConstraints.NONE;
		gc5.anchor = GridBagConstraints.EAST;
		gc5.insets = new Insets(7, 5, 7, 5);
		((GridBagLayout)m_OptionsJPanel.getLayout()).setConstraints(m_RecentEventsjCSpinBox, gc5);
		m_OptionsJPanel.add(m_RecentEventsjCSpinBox);

		m_UpdateJButton = new JButton();
		m_UpdateJButton.setMnemonic(EventResource.getChar("EV_BUTTON_MNEUMONIC_UPDATE"));
		GridBagConstraints gc4 = new GridBagConstraints();
		gc4.gridx = GridBagConstraints.RELATIVE;
		gc4.gridwidth = GridBagConstraints.REMAINDER;
		gc4.weightx = 0;
		gc4.fill = GridBagConstraints.NONE;
		gc4.anchor = GridBagConstraints.EAST;
		gc4.insets = new Insets(7, 5, 5, 10);
		((GridBagLayout)m_OptionsJPanel.getLayout()).setConstraints(m_UpdateJButton, gc4);
		m_OptionsJPanel.add(m_UpdateJButton);

		m_SummaryViewJScrollPane = new JScrollPane();
		m_SummaryViewJScrollPane.setOpaque(true);
		m_SummaryJTable = new SortEnabledJTable(m_DataModel);
		m_SummaryViewJScrollPane.getViewport().add(m_SummaryJTable);
		m_SummaryJTable.setShowGrid(false);

		m_DetailViewJScrollPane = new JScrollPane();
		m_DetailViewJScrollPane.setOpaque(true);
		m_DetailJTextPane = new EventViewerJDialogClosure(this);

   		m_DetailJTextPane.setMargin(new Insets(3, 3, 3, 3));
    	m_DetailJTextPane.setFont(new Font("SansSerif", Font.PLAIN, 12));
   		m_DetailViewJScrollPane.getViewport().add(m_DetailJTextPane);
   		m_DetailJTextPane.setEditable(false);
		m_DisplayJSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
				m_SummaryViewJScrollPane, m_DetailViewJScrollPane);
		GridBagConstraints mainGc = new GridBagConstraints();
		mainGc.gridx = 0; mainGc.gridy = 1;
		mainGc.weightx = 1.0; mainGc.weighty = 40.0;
		mainGc.fill = GridBagConstraints.BOTH;
		mainGc.insets = new Insets(0, 10, 0, 10);
		((GridBagLayout)getContentPane().getLayout()).setConstraints(m_DisplayJSplitPane, mainGc);
		getContentPane().add(m_DisplayJSplitPane);

		m_ButtonsJPanel = new JPanel();
		m_ButtonsJPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 10));
		GridBagConstraints cgc = new GridBagConstraints();
		cgc.gridx = 0; cgc.gridy = 2;
		cgc.weightx = 1.0;
		cgc.fill = GridBagConstraints.BOTH;
		((GridBagLayout)getContentPane().getLayout()).setConstraints(m_ButtonsJPanel, cgc);
		getContentPane().add(m_ButtonsJPanel);

		m_SelectAllJButton = new JButton();
		m_SelectAllJButton.setMnemonic(EventResource.getChar("EV_BUTTON_MNEUMONIC_SELECT_ALL"));
		m_ButtonsJPanel.add(m_SelectAllJButton);

		m_SaveAsJButton = new JButton();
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

		if (broker != null) {
			broker.enableHelpOnButton(m_HelpJButton, "event_log_view", null);
		}

        CSH.setHelpIDString(m_HelpJButton, "event_log_view");

		m_StatusJPanel = new JPanel();
		m_StatusJPanel.setLayout(null);
		GridBagConstraints scgc = new GridBagConstraints();
		scgc.gridx = 0; scgc.gridy = 3;
		scgc.weightx = 1.0;
		scgc.fill = GridBagConstraints.HORIZONTAL;
		scgc.insets = new Insets(0, 0, 0, 0);
		scgc.ipady = 20;
		((GridBagLayout)getContentPane().getLayout()).setConstraints(m_StatusJPanel, scgc);
		getContentPane().add(m_StatusJPanel);

		m_StatusJLabel = new WorkaroundJLabel();
		m_StatusJLabel.setBounds(0, 0, 600, 21);
		m_StatusJPanel.add(m_StatusJLabel);

		// WindowListener for this window
		m_EventViewerWindowListener = new SymWindow(this);
		addWindowListener(m_EventViewerWindowListener);
		// WindowListener 'this' as a window listener to my parent.
		m_ParentWindowListener = new SymWindow(this);
		m_ParentWindow.addWindowListener(m_ParentWindowListener);

		m_ViewDetailsJCheckBox.addActionListener(m_ButtonListener);
		m_ViewOnlyCritEventsJCheckBox.addActionListener(m_ButtonListener);
		m_DisplayJSplitPane.addComponentListener(new DisplaySplitPaneComponentListener(this));

		m_SaveAsJButton.setText(  EventResource.getString("EV_BUTTON_LABEL_SAVE_AS"));
		m_CloseJButton.setText(EventResource.getString("EV_BUTTON_LABEL_CLOSE"));
		m_ClearAllJButton.setText( EventResource.getString("EV_BUTTON_LABEL_CLEAR_ALL"));
		m_SelectAllJButton.setText( EventResource.getString("EV_BUTTON_LABEL_SELECT_ALL"));
		m_UpdateJButton.setText( EventResource.getString("EV_BUTTON_LABEL_UPDATE"));
		m_HelpJButton.setText( EventResource.getString("EV_BUTTON_LABEL_HELP"));

		m_ViewDetailsJCheckBox.setText( EventResource.getString("EV_CHECK_BOX_LABEL_VIEW_DETAILS"));
		m_ViewOnlyCritEventsJCheckBox.setText( EventResource.getString("EV_CHECK_BOX_LABEL_VIEW_ONLY_CRIT_EVENTS"));
		if(m_CriticalOnly)
			m_RecentEventsJLabel.setText( EventResource.getString("EV_RECENT_CRIT_EVENTS_LABEL"));
		else
			m_RecentEventsJLabel.setText( EventResource.getString("EV_RECENT_EVENTS_LABEL"));

		m_RecentEventsJLabel.setDisplayedMnemonic(EventResource.getChar("EV_RECENT_LABEL_MNEMONIC"));
		m_RecentEventsJLabel.setLabelFor(m_RecentEventsjCSpinBox);

		Icon ti = SamResource.getGlobalIcon("ICON_VIEW_EVENT_LOG");
		if (ti != null) {
			ImageIcon icon = (ImageIcon)ti;
			setIconImage(icon.getImage());
		}

		Object windowTitleArgs[] =
			new Object[1];

		windowTitleArgs[0] =
			getStorageArrayName();

		if(((String)windowTitleArgs[0]).length() < 1)
			windowTitleArgs[0] = EventResource.getString("EV_UNKNOWN_ARRAY_NAME");

		setTitle(MessageFormat.format(EventResource.getString("EV_MAIN_TITLE"),windowTitleArgs));

		Trace.println(11, "Creating EventCache object.");

		m_EventCache = new EventCache(m_Facade);

		m_CriticalEventCache = new CriticalEventCache(m_Facade);

		// add to the facade so we can listen in on notification events
		m_Facade.addStorageArrayListener(this);

	} // END Constructor.

	public void setVisible(boolean flag)
   	{
     	if(flag == true) // show data model
        {
			m_BusyWindow = new BusyWindow(m_ParentWindow);
			m_BusyWindow.setVisible(true);
   			m_BusyWindow.toFront();

			new EventViewerJDialogClosure2(this, new InitializeCacheComplete()).start();
        }
        else
           super.setVisible(flag);

	} // END setVisible

	/**
	 * Implement the method defined by the StorageArrayListener interface
	 *
	 * @param aEvent The event that occurred
	 */
	public void notify(StorageArrayEvent aEvent)
	{
		// On event type 0 reset the name in the window title.
		if(0 == aEvent.getEventType())
		{
		    Runnable doUpdate = new Runnable()
			{
				public void run()
				{
					StorageArrayInfo info = m_Facade.getStorageArrayInfo();
					updateWindowTitle(info);
				}
			};

			SwingUtilities.invokeLater(doUpdate);
		}

	} // END notify

   	public void saveFile()
   	{

   		Cursor inCursor = getCursor();
		String ext = EventResource.getString("EV_FILE_FILTER_EXT");
      	String desc = EventResource.getString("EV_FILE_FILTER_DESC");
		String comm_ext = EventResource.getString("EV_FILE_COMMADELIMIT_FILTER_EXT");
      	String comm_desc = EventResource.getString("EV_FILE_COMMADELIMIT_FILTER_DESC");

      	// change cursor during delay
		setCursor( new Cursor( Cursor.WAIT_CURSOR ) );

		m_PMChooser = new PMJFileChooser( this, new PMJWindowListener(this), (File)((PreferenceStoreProvider)m_ParentWindow).
			getPreferenceStore().getApplicationPreference("zaltevo.v0912api03.sam.eventviewer.EventViewerJDialogSave_DIR"),
			28);

		m_Chooser = m_PMChooser.getPMJFileChooser();

		// set title
		m_PMChooser.setTitle( EventResource.getString("EV_FILE_CHOOSER_TITLE") );

		// add a custom filter
		ExtensionFileFilter log = new ExtensionFileFilter(ext,desc);
		m_LogFilterCommaDelimit = new ExtensionFileFilter(comm_ext,comm_desc);
		m_Chooser.addChoosableFileFilter(log);
		m_Chooser.addChoosableFileFilter(m_LogFilterCommaDelimit);

		// set mode to files only
		m_Chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		m_Chooser.setFileFilter(log);
		m_PMChooser.setVisible(true);

      	setCursor(inCursor);

   	} // END saveFile


	/**
	 * Obtaing the storage array name the event information is from.
	 *
	 */
	public String getStorageArrayName()
	{
		return m_Facade.getStorageArrayInfo().getUserAssignedLabel();

	} // END getStorageArrayName()

	private void showEventViewerJDialog()
	{
		setData();

		m_SummaryJTable.addMouseListener(m_TableListener);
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

        m_Decoder = new EventDecoder();
        m_DetailManager = new DetailManager(m_Decoder, m_DetailJTextPane);

   	    m_SummaryJTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);

   	    for (int i = 0; i < m_ColumnHeadings.length; ++i)
   	    {
	         TableColumn col = m_SummaryJTable.getColumn(m_ColumnHeadings[i]);

	         // Set the preferred width of each column.
	         col.setPreferredWidth(COL_WIDTHS[i]);
	         col.sizeWidthToFit();
   	    }

		// To handle the date format.
		m_SummaryJTable.setDefaultRenderer(Date.class, new DefaultTableCellRenderer());

		m_SummaryJTable.setToolTipText(null);

        m_DetailViewJScrollPane.setMinimumSize(new Dimension());
        m_SummaryViewJScrollPane.setMinimumSize(new Dimension());

        // the button listener manages the button events
		m_SaveAsJButton.addActionListener(m_ButtonListener);
        m_UpdateJButton.addActionListener(m_ButtonListener);
        m_HelpJButton.addActionListener(m_ButtonListener);
        m_CloseJButton.addActionListener(m_ButtonListener);
        m_ClearAllJButton.addActionListener(m_ButtonListener);
		m_SelectAllJButton.addActionListener(m_ButtonListener);

		m_SelectionModel = m_SummaryJTable.getSelectionModel();
		m_SelectionModel.addListSelectionListener(m_TableListener);
		// If there is at least one row set the selection to row zero
   		if(m_SummaryJTable.getRowCount() > 0)
   		{
			m_SummaryJTable.setRowSelectionInterval(0,0);
       		m_SaveAsJButton.setEnabled(true);
		}
		else
			m_SaveAsJButton.setEnabled(false);

		updateStatusLine();

   	if(m_EventCache.size()==0)
   		m_ClearAllJButton.setEnabled(false);

   	super.setVisible(true);

	// Do this after the 'super.setVisible'
	setSplitEnabled(m_ViewDetails);
   	m_ViewDetailsJCheckBox.requestFocus();

	} // END showEventViewerJDialog

	/**
	 * updateDisplay
	 ************************************************************************/
  	private void updateDisplay()
  	{
  	  // If selected value for event is correct refresh the Event Display.
      if(m_NumEventsRequested >= SPINNER_MIN_NUMBER &&
			 m_NumEventsRequested <= SPINNER_MAX_NUMBER && m_UpdateButtonIsSet || m_ClearButtonIsSet)
      {
          m_BusyWindow = new BusyWindow(this);
          m_BusyWindow.setVisible(true);
          m_BusyWindow.toFront();

  		  new EventViewerJDialogClosure4(this, new UpdateCacheComplete()).start();
	  }
 	  else
  	  {
  	  	// If number items selected for events is invalid don't update the
  	  	// cache but sync up status line.
  	  	updateStatusLine();
  	  	m_ViewDetailsJCheckBox.requestFocus();  // return focus to checkbox
  	  }

  	  // If there is at least one row set the selection to row zero
   	 if(m_SummaryJTable.getRowCount() > 0)
   	 {
        m_SummaryJTable.setRowSelectionInterval(0,0);
        m_SaveAsJButton.setEnabled(true);
     }
     else
        m_SaveAsJButton.setEnabled(false);

	} // END updateDisplay

	/**
	 * Update the Event Viewers status line, which indicates the status of the event
	 * cache.
	 */
	private void updateStatusLine()
	{
		int currentRows = 0;
		int totalRows = 0;
		Object args0[] = new Object[1];
		Object args1[] = new Object[2];
		Object args3[] = new Object[3];

		currentRows = m_EventCache.size();
		totalRows = m_EventCache.getExtentSize();

		if(currentRows > 0)
			m_ClearAllJButton.setEnabled(true);

		if(currentRows >= 0 )
		{
			if(!m_CriticalOnly)
			{
				args1[0] = new Integer(currentRows);
				args1[1] = new Integer(totalRows);
				m_StatusJLabel.setText(MessageFormat.format( EventResource.getString("EV_STATUS_LINE_DISPLAYING1"), args1));
			}
			else
			{
				args3[0] = new Integer(m_CriticalEventCache.size());
				args3[1] = new Integer(m_CriticalEventCache.getTotalCriticalEntries());
				// Don't delete the following line
				args3[2] = new Integer(totalRows);
				m_StatusJLabel.setText(MessageFormat.format( EventResource.getString("EV_STATUS_LINE_DISPLAYING3"), args3));
			}
		}
		else
		{
			if(!m_CriticalOnly)
			{
				args0[0] = new Integer(currentRows);
				m_StatusJLabel.setText(MessageFormat.format( EventResource.getString("EV_STATUS_LINE_DISPLAYING2"), args0));
			}
			else
			{
				args0[0] = new Integer(m_CriticalEventCache.size());
				m_StatusJLabel.setText(MessageFormat.format( EventResource.getString("EV_STATUS_LINE_DISPLAYING2"), args0));
			}
		}

	} // END updateStatusLine method

	/**
	 * Updates the window title specifically used when notification of a name or
	 * other information about the array changes. If the array name change then
	 * the window title is updated to reflect it.
	 *
	 * @param info the StorageArrayInfo object that has the array configuration
	 */
	private void updateWindowTitle(StorageArrayInfo info)
	{
		Object windowTitleArgs[] =
			new Object[1];

		windowTitleArgs[0] = info.getUserAssignedLabel();

		if(((String)windowTitleArgs[0]).length() < 1)
			windowTitleArgs[0] = EventResource.getString("EV_UNKNOWN_ARRAY_NAME");

		setTitle(MessageFormat.format(EventResource.getString("EV_MAIN_TITLE"),
				windowTitleArgs));

	} // END updateWindowTitle method

	/**
	 * Allow/disallow the split between summary and detailed view
	 */
	private void setSplitEnabled(boolean flag) {
		if(true == flag) {
			m_DisplayJSplitPane.setDividerLocation(0.5);
		} else {
			m_DisplayJSplitPane.setDividerLocation(1.0);
		}

		m_DisplayJSplitPane.setEnabled(flag);

	} // END setSplitEnabled method

	/**
	 * Clears all Events from the Event Viewer, and removes them from the
	 * Event Cache.
	 */
	private void clearAllEvents()
	{
		m_ClearAllJButton.setEnabled(true);

		m_ClearAllConfirmDialog =
			new ConfirmationDialog(this, EventResource.getString("EV_CLEARALL_CONFIRMATION_TITLE"),
								   EventResource.getString("EV_CLEARALL_CONFIRMATION_CAUTION_MSG"),
								   UIManager.getIcon("OptionPane.warningIcon"));

		m_ClearAllConfirmDialog.addWindowListener(new ClearAllConfirmListener(this));
		m_ClearAllConfirmDialog.setVisible(true);
		m_ClearAllJButton.setEnabled(false);

	} // END clearAllEvents method

	/**
	 * Initializes the data model for the Event Viewer with data from the
	 * Event Cache against which this dialog is registered.
	 */
	private void setData()
	{
		// Use the cache matching the critical-only setting
		if(!m_CriticalOnly)
		m_DataModel.setData(m_EventCache.toArray());
		else
		m_DataModel.setData(m_CriticalEventCache.toArray());


	} // END setData method

	// ****************************************************************************************************************
	// Following Inner Classes are used for handling Window Events
	// ****************************************************************************************************************

	static class SymWindow extends WindowAdapter
	{
		private final EventViewerJDialog owner;
		SymWindow(EventViewerJDialog owner)
		{
			this.owner = owner;
		}

        public void windowClosing(WindowEvent event)
        {
            Object object = event.getSource();
            if(object == owner || object == owner.m_ParentWindow)
				owner.EventViewerJDialog_WindowClosing();
        } // END  windowClosing

    } // END SymWindow


	/**
	 * closing any handles
	 */
	void EventViewerJDialog_WindowClosing()
	{
		// clean up our busy window if necessary
		if(m_BusyWindow != null)
		{
			m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow,  WindowEvent.WINDOW_CLOSING));
			m_BusyWindow.dispose();
			m_BusyWindow = null;
		}

        // remove main reference to facade
		m_Facade.removeStorageArrayListener(this);

		// remove our window listener
		removeWindowListener(m_EventViewerWindowListener);
		// remove parent listener
		m_ParentWindow.removeWindowListener(m_ParentWindowListener);
		m_EventViewerWindowListener = null;
		m_ParentWindowListener = null;

        // this will ensure that 'windowClosed' messages
        // will be sent to any listeners that are expecting them.
        setVisible(false);
        dispose();

	} // END EventViewerJDialog_WindowClosing method


	/**
	 * A private class to manage data within the EventViewer
	 */
	static class EventTableModel extends SortEnabledTableModel
	{
		private final EventViewerJDialog owner;

		public EventTableModel(EventViewerJDialog owner)
		{
			this.owner = owner;
		}

		public int getColumnCount()
		{
			return owner.m_ColumnHeadings.length;
		}

		/**
		 * Get the Column Data.
		 *
		 * @param row Represents row index
		 * @param column Represents column index
		 * @return Returns the Object from row/column
		 */
		protected Object getColumnAt(Object row, int column)
		{
			MelEntry melEntry = (MelEntry)row;

			if(column == 1)
			{
				if(melEntry.getPriority().getValue() == 0)
					return owner.m_PriorityCriticalIcon;
				else
					return owner.m_PriorityInfoIcon;
			}
			else
				return owner.m_Decoder.getColumnObject(melEntry,column);

		} // END getColumnAt method

		/**
		 * Implements the abstract method defined by the parent class.
		 *
		 * @return Returns a String representing the column name
		 * @param i Represents column index
		 */
		public String getColumnName(int i)
		{
			return owner.m_ColumnHeadings[i];

		} // END getColumnName method


		/**
		 * Implements the abstract method defined by the parent class.
		 */
		public Class getColumnClass(int column)
		{
			Class columnClass = null;

			if(column == 0)
			{
				Class tmpClass;
				if (dateClass == null) {
					tmpClass = loadClass( "java.util.Date");
					dateClass = tmpClass;
				} else {
					tmpClass = dateClass;
				}

				columnClass = tmpClass;
			}
			else
			{
				if(column == 1)
				{
					Class tmpClass;
					if (imageIconClass == null) {
						tmpClass = loadClass("javax.swing.ImageIcon");
						imageIconClass = tmpClass;
					} else {
						tmpClass = imageIconClass;
					}
					columnClass = tmpClass;
				}
				else
				{
					Class tmpClass;
					if (stringClass == null) {
						tmpClass = loadClass( "java.lang.String");
						stringClass = tmpClass;
					} else {
						tmpClass = stringClass;
					}
					columnClass = tmpClass;
				}
			}

			return columnClass;

		} // END getColumnClass method

		static Class dateClass;
		static Class imageIconClass;
		static Class stringClass;
		static Class loadClass(String s) {
			try {
				return Class.forName(s);
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
	} // END EventTableModel


	/**
	 * class responsible for updating the EventCache
	 * based on user selection of  Events to display.
	 */
	private class UpdateCacheComplete implements BackgroundTaskComplete
	{
     	public void done()
     	{
     		closeBusyWindow();

     		Trace.println(11, "Firing table data changed event.");

     		updateStatusLine();

     		m_ViewDetailsJCheckBox.requestFocus(); // return focus to checkbox
     		repaint();
     		setData();

    		// If there is at least one row set the selection to row zero
    		if(m_SummaryJTable.getRowCount() > 0)
    		{
        		m_SummaryJTable.setRowSelectionInterval(0,0);
        		m_SaveAsJButton.setEnabled(true);
    		}
     		else
        		m_SaveAsJButton.setEnabled(false);

		} // END done method

		public void handleException(final Exception e)
		{
     		closeBusyWindow();

     		if(e instanceof ManagementOperationFailedException)
			{
				ManagementOperationFailedException ex =
				(ManagementOperationFailedException)e;

				Trace.printf(11,
				"In BackgroundTask, ManagementOperationFailedException updating EventCache,error %d", new Integer(ex.getJALReturnCode().getValue()));

				ExceptionHandler.showDialog(EventViewerJDialog.this,
										    ex, m_Facade);
			}
			else
			{
				repaint();
			}

		} // END handleException method

	} // END UpdateCacheComplete


	/**
	 * class that shows the dialog once the cache initialization is complete
	 */
	private class InitializeCacheComplete implements BackgroundTaskComplete
	{
		public void done()
		{
			// perform next steps only when initialization is complete
     		closeBusyWindow();

			showEventViewerJDialog();

		} // END done method

		public void handleException(final Exception e)
		{
			closeBusyWindow();
			showEventViewerJDialog();

			if(e instanceof ManagementOperationFailedException)
			{
				ExceptionHandler.showDialog(EventViewerJDialog.this,
										    (ManagementOperationFailedException)e, m_Facade);
			}
		} // END handleException method

	} // END InitializeCacheComplete class


	static class TableListener extends MouseAdapter implements ListSelectionListener, TableModelListener
	{
		private final EventViewerJDialog owner;

		TableListener(EventViewerJDialog owner)
		{
			this.owner = owner;

		} // END Constructor

		public void mouseClicked(MouseEvent aMouseEvent)
		{
			if(aMouseEvent.getClickCount() == 2 && !owner.m_ViewDetailsJCheckBox.isSelected())
			{
				owner.m_ViewDetails=true;
				owner.setSplitEnabled(owner.m_ViewDetails);
	   			owner.m_ViewDetailsJCheckBox.setSelected(owner.m_ViewDetails);
			}

		} // END mouseClicked method

		public void tableChanged(TableModelEvent aTableModelEvent)
		{
			owner.m_ListSelectionModel.setSelectionInterval(0, 0);

			ListSelectionEvent outEvent =
				new ListSelectionEvent(owner.m_SelectionModel, 0, 0, true);

			valueChanged(outEvent);


		} // END tableChanged(TableModelEvent)

		public void valueChanged(ListSelectionEvent aListeSelectionEvent)
		{
			Object[] selections = null;
			MelEntry selectedEntry = null;

			if(aListeSelectionEvent.getSource() == owner.m_SelectionModel)
			{
				// if one row is selected, then fill inspector otherwise default
				selections = owner.m_SummaryJTable.getSelectedObjects();

				if(selections.length != 1)
					owner.m_DetailManager.display(null);
				else
				{
					selectedEntry = (MelEntry)selections[0];
					owner.m_DetailManager.display(selectedEntry);
				}

				owner.m_SummaryJTable.requestFocus(); // return focus
			}

		} // END valueChanged(ListSelectionEvent)
	}; // END TableListener class

	/**
	 * class responsible for handling the help (F1) and close (Escape) keys.
	 */
	public static class EventViewerKeyListener extends KeyAdapter
	{
		private final EventViewerJDialog owner;

		public EventViewerKeyListener(EventViewerJDialog owner)
		{
			this.owner = owner;
		}

		public void keyReleased(KeyEvent evt)
		{
			if(evt.getKeyCode() == KeyEvent.VK_F1)
			{
				owner.m_HelpJButton.requestFocus();
				owner.m_HelpJButton.doClick();
			}
		}

		public void keyPressed(KeyEvent evt)
		{
			if(evt.getKeyCode() == KeyEvent.VK_ESCAPE)
				owner.EventViewerJDialog_WindowClosing();
		}
	}

	/**
	 * class responsible for handling the check boxes and buttons of the dialog.
	 */
	class ButtonListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			Object source = e.getSource();// Returns Object reference to the causative event.

     		 // reset update button and clear all status flags
        	m_UpdateButtonIsSet = false;
        	m_ClearButtonIsSet = false;

        	if(source.equals(m_ViewDetailsJCheckBox))
			{
			   	m_ViewDetails = m_ViewDetailsJCheckBox.isSelected();
			   	setSplitEnabled(m_ViewDetails);

			   	// Save the view details preference.
				((PreferenceStoreProvider)m_ParentWindow).
				getPreferenceStore().putApplicationPreference(
				"zaltevo.v0912api03.sam.eventviewer.EventViewerJDialogDetails",
				new Boolean(m_ViewDetails));
         	}
         	else if(source.equals(m_ViewOnlyCritEventsJCheckBox)) {
				m_CriticalOnly = m_ViewOnlyCritEventsJCheckBox.isSelected();
				if(m_CriticalOnly)
					m_RecentEventsJLabel.setText( EventResource.getString("EV_RECENT_CRIT_EVENTS_LABEL"));
				else
					m_RecentEventsJLabel.setText( EventResource.getString("EV_RECENT_EVENTS_LABEL"));
				setData();
				m_RecentEventsjCSpinBox.setPosition(m_NumEventsRequested);

				// Save the critical only preference.
				((PreferenceStoreProvider)m_ParentWindow).
				getPreferenceStore().putApplicationPreference(
						"zaltevo.v0912api03.sam.eventviewer.EventViewerJDialogCritical",
					new Boolean(m_CriticalOnly));

				// Update the table values
				m_UpdateButtonIsSet = true;
				updateDisplay();
        	}
			else if(source.equals(m_SaveAsJButton))
			{
				if(m_SummaryJTable.getRowCount()==0)
				{
					MessageBox mb = new MessageBox(EventViewerJDialog.this,
					EventResource.getString("EV_DEFAULT_WINDOW_TITLE"),
					SamResource.getGlobalString("EMPTY_EVENT_LOG"),
					2, 4,
					KeyEvent.VK_ENTER);

					mb.setVisible(true);
				}
				else
           			saveFile();
			}
			else if(source.equals(m_SelectAllJButton))
    		{
        		if(m_SummaryJTable.getRowCount() > 0) {
					m_SummaryJTable.selectAll();
				}

    		}
    		else if(source.equals(m_UpdateJButton))
    		{
	        	// grab current value
       	   		m_NumEventsRequested = m_RecentEventsjCSpinBox.getValue();

			   	// Save the number of entries preference.
				((PreferenceStoreProvider)m_ParentWindow).
				getPreferenceStore().putApplicationPreference(
				"zaltevo.v0912api03.sam.eventviewer.EventViewerJDialogNumEntries",
				new Integer(m_NumEventsRequested));
				m_UpdateButtonIsSet = true;
      	 		updateDisplay();
    		}
    		else if(source.equals(m_HelpJButton))
    		{
        	 	Trace.println(11, "Help selected");

    		} // END if K_HELP
    		else if(source.equals(m_CloseJButton))
    		{
				// handle the close
				EventViewerJDialog_WindowClosing();
    		}
    		else if(source.equals(m_ClearAllJButton))
    		{
				m_ClearButtonIsSet = true;
				clearAllEvents(); // This will call back to update view.
    		}

    	}  // END actionPerformed method

    } // END ButtonListener


    /**
	 * class responsible for re-sizing display pane depending on whether the user
	 * selects to view details or not
	 */
	static class DisplaySplitPaneComponentListener extends ComponentAdapter
	{
		private final EventViewerJDialog owner;

		DisplaySplitPaneComponentListener(EventViewerJDialog owner)
		{
			this.owner = owner;
		}

		public void componentResized(ComponentEvent e)
		{
			if(!owner.m_ViewDetails)
				owner.m_DisplayJSplitPane.setDividerLocation(1.0);
		   	else
		   		owner.m_DisplayJSplitPane.setDividerLocation(0.5);
		}
	}

	/**
	 * class responsible for commadelimiting a file and saving it
	 */
	static class PMJWindowListener extends WindowAdapter
	{
		private final EventViewerJDialog owner;

		PMJWindowListener(EventViewerJDialog owner)
		{
			this.owner = owner;
		}

		public void windowClosed(WindowEvent e)
		{
			int length=0;
			MelEntry[] melEntryArray = null;
			final File theFile;

			if(owner.m_PMChooser.getFile() != null && ( (
			PMJFileChooser)e.getWindow()).getResponse() != 16)
			{
				length=owner.m_SummaryJTable.getSelectedObjects().length;
				melEntryArray= new MelEntry[length];
				for(int i=0; i<length; i++)
				{
					melEntryArray[i]=(MelEntry)owner.m_SummaryJTable.getSelectedObjects()[i];
				}
				theFile = owner.m_PMChooser.getFile();
				Thread SaveMELThread = new SaveMELWorkerThread(owner,theFile,owner.m_Chooser,
				owner.m_LogFilterCommaDelimit,melEntryArray);
				SaveMELThread.start();
				// Save the save directory preference.
				((PreferenceStoreProvider)owner.m_ParentWindow).
				getPreferenceStore().putApplicationPreference(
				"zaltevo.v0912api03.sam.eventviewer.EventViewerJDialogSave_DIR",
				owner.m_PMChooser.getFile());
			}

		} // END windowClosed method

	} // END PMJWindowListener

	/**
	 * class designed to take care of saving a file on a worker thread rather than
	 * the eventDispatcher thread
	 *
	 **/
	static class SaveMELWorkerThread extends Thread
	{
		private File m_TheFile;
		private JFileChooser m_Chooser;
		private ExtensionFileFilter m_CommaDelimitedFilter;
		private MelEntry[] m_EventArray;
		final EventViewerJDialog owner;

		SaveMELWorkerThread(EventViewerJDialog owner,
								 File file,
								 JFileChooser chooser,
								 ExtensionFileFilter filter,
								 MelEntry[] melEntryArray)
		{
			this.owner = owner;
			m_TheFile = file;
			m_Chooser = chooser;
			m_CommaDelimitedFilter = filter;
			m_EventArray = melEntryArray;
		} // END Constructor.

		/**
		 * Writes the entries to the file in the format of the chosen filter.
		 */
		public void run()
		{
			FileWriter fw;
			BufferedWriter bw;
			PrintWriter fileOutput;

			try
			{
				 fw = new FileWriter(m_TheFile);
				 bw = new BufferedWriter(fw);
				 fileOutput = new PrintWriter(bw, true);

				 // If the commadelimit filter is not chosen
				 // use the default layout
				 if(m_Chooser.getFileFilter()!=m_CommaDelimitedFilter)
				 {
					for(int i=0;i<m_EventArray.length; i++)
					{
						EventDecoder.print((MelEntry)(m_EventArray[i]), fileOutput);
					}
				 }
				 else
				 {
					EventDecoder.print_header(fileOutput);
					for(int i=0;i<m_EventArray.length; i++)
					{
						EventDecoder.PrintCommaDelimit((MelEntry)m_EventArray[i], fileOutput);
					}
				}
				fw.close();

			}
			catch(IOException IOEx)
			{
				SwingUtilities.invokeLater(new EventViewerJDialogClosure6(this));
			}

		}

	} // END SaveMELWorkerThread class

	/**
	 * class responsible for clearing all events from  cache
	 */
	private class ClearAllEventsComplete implements BackgroundTaskComplete
	{
     	public void done()
     	{
			closeBusyWindow();

			updateDisplay();

			m_ViewDetailsJCheckBox.requestFocus();

		} // END done method

		public void handleException(final Exception e)
		{
     		closeBusyWindow();

     		if(e instanceof ManagementOperationFailedException)
			{
				ManagementOperationFailedException ex =
				(ManagementOperationFailedException)e;

				Trace.printf(11,
				"In BackgroundTask, ManagementOperationFailedException reset MEL, error %d", new Integer(ex.getJALReturnCode().getValue()));

				ExceptionHandler.showDialog(EventViewerJDialog.this, ex, m_Facade);
			}

			if(m_EventCache.size()>0)
   			{
				m_ClearAllJButton.setEnabled(true);
			}

		} // END handleException method

	} // END ClearAllEventsComplete

	/**
	 * class responsible for clearing all events once the user confirms
	 */
	static class ClearAllConfirmListener extends WindowAdapter
	{

		private final EventViewerJDialog owner;
		private ClearAllConfirmListener(final EventViewerJDialog aDialog)
		{
			owner = aDialog;

		} // END Constructor.

		public void windowClosed(WindowEvent e)
		{
			ConfirmationDialog confirmDlg = (ConfirmationDialog)e.getSource();

			owner.requestFocus();

			// If user agrees, issue the clear request.
			if(confirmDlg.wasConfirmed() == true)
			{
				owner.m_BusyWindow = new BusyWindow(owner);
				owner.m_BusyWindow.setVisible(true);
				owner.m_BusyWindow.toFront();

				new EventViewerJDialogClosure5(this, owner.new ClearAllEventsComplete()).start();
			}
			else
				owner.m_ClearAllJButton.setEnabled(true);

		}

	} // END ClearAllConfirmListener

} // END EventViewerJDialog class
