/*
 * Shows a storage array's event log in a window: a sortable table of entries over a detail pane
 * that shows the one selected entry, with options to list only critical events and to choose how
 * many recent events to request. Three settings live in the parent window's preference store and
 * are restored on the next opening: critical-only, view details and the requested count.
 * setVisible(true) does not show the frame at once. It opens a busy window and starts a background
 * task, and InitializeCacheComplete then calls showEventViewerJDialog, which loads the table,
 * attaches listeners and shows the frame. Update, the critical toggle and Clear All run further
 * background tasks whose completion callbacks refresh the status line and the table. Save As
 * writes the selected entries on a worker thread. Closing the frame or its parent removes the
 * listeners from the facade and from both windows.
 */
package zaltevo.v0912api04.sam.eventviewer;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.PreferenceStoreProvider;
import zaltevo.v0912api04.sam.SamResource;
import zaltevo.v0912api04.sam.SpinBox;
import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.sam.jal.StorageArrayEvent;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.StorageArrayInfo;
import zaltevo.v0912api04.sam.jal.StorageArrayListener;
import zaltevo.v0912api04.sam.util.ConfirmationDialog;
import zaltevo.v0912api04.sam.util.EventResource;
import zaltevo.v0912api04.sam.util.ExceptionHandler;
import zaltevo.v0912api04.sam.util.WorkaroundImageIcon;
import zaltevo.v0912api04.shared.BackgroundTaskComplete;
import zaltevo.v0912api04.shared.BusyWindow;
import zaltevo.v0912api04.shared.ExtensionFileFilter;
import zaltevo.v0912api04.shared.MessageBox;
import zaltevo.v0912api04.shared.SamSourceProvider;
import zaltevo.v0912api04.shared.SortEnabledJTable;
import zaltevo.v0912api04.shared.SortEnabledTableModel;
import zaltevo.v0912api04.shared.WorkaroundJLabel;
import zaltevo.v0912api04.symbol.MelEntry;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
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
import java.io.File;
import java.text.MessageFormat;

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
 * Event viewer.
 *
 **/

public class EventViewerJDialog extends JFrame implements StorageArrayListener, SamSourceProvider {
		
	/**
	 * Count committed by the Update button, loaded from the NumEntries preference (default 100);
	 * updateDisplay only starts a refresh for this when it lies within 1..8191.
	 */
	int m_NumEventsRequested = 0;
	/**
	 * Created only in showEventViewerJDialog, so it stays null until the first background task
	 * completes; EventTableModel.getColumnAt uses it for every column except priority.
	 */
	protected EventDecoder m_Decoder = null;
	/**
	 * Also created in showEventViewerJDialog; TableListener.valueChanged passes it the single
	 * selected entry, or null.
	 */
	private DetailManager m_DetailManager = null;
	/**
	 * Every preference read and write casts this to PreferenceStoreProvider, so the parent frame
	 * must implement it; SymWindow also closes this viewer when the parent closes.
	 */
	private JFrame m_ParentWindow = null;
	
	//splits the summary and detail views
	private JSplitPane m_DisplayJSplitPane = null;
	//our temporary local cache object
	EventCache m_EventCache = null;
	/**
	 * setData and updateStatusLine read this cache instead of m_EventCache whenever m_CriticalOnly
	 * is true.
	 */
	CriticalEventCache m_CriticalEventCache = null;
	/**
	 * Assigned in showEventViewerJDialog after m_ListSelectionModel is installed on the table, so
	 * both fields name the same object; TableListener.valueChanged ignores events from any other
	 * source.
	 */
	private ListSelectionModel m_SelectionModel = null;
	StorageArrayFacade m_Facade = null;
	/**
	 * The model only stores the reference here; it reads m_ColumnHeadings and the icons later,
	 * when the table built in the constructor queries it, and by then every field initializer has
	 * run.
	 */
	private EventTableModel m_DataModel = new EventTableModel(this);
	/**
	 * One instance serves as mouse, list selection and table model listener;
	 * showEventViewerJDialog attaches it as the table's mouse and selection listener.
	 */
	private TableListener m_TableListener = new TableListener(this);
	/**
	 * A single listener handles all buttons and both check boxes and tells them apart by event
	 * source.
	 */
	private ButtonListener m_ButtonListener = new ButtonListener();
	// Class to listens for key events on various components
	private EventViewerKeyListener m_EventViewerKeyListener = new EventViewerKeyListener(this);
	/**
	 * Installed as the table's selection model in showEventViewerJDialog;
	 * TableListener.tableChanged resets it to row 0.
	 */
	private DefaultListSelectionModel m_ListSelectionModel = new DefaultListSelectionModel();
	/**
	 * Progress window of the background task that is running; each new task replaces it, and
	 * closeBusyWindow or EventViewerJDialog_WindowClosing closes it.
	 */
	private BusyWindow m_BusyWindow = null;

	private JPanel         m_OptionsJPanel;
	private JCheckBox      m_ViewDetailsJCheckBox;
	private JCheckBox      m_ViewOnlyCritEventsJCheckBox;
	private JLabel         m_RecentEventsJLabel;
	private SpinBox     m_RecentEventsjCSpinBox;
	private JScrollPane     m_SummaryViewJScrollPane;
	private SortEnabledJTable      m_SummaryJTable;
	private JScrollPane    m_DetailViewJScrollPane;
	private JTextPane      m_DetailJTextPane;
	private JPanel         m_ButtonsJPanel;
	private JButton        m_SaveAsJButton;
	private JButton        m_CloseJButton;
	private JButton        m_ClearAllJButton;
	private JButton        m_SelectAllJButton;
	private JButton        m_UpdateJButton;
	private JButton        m_HelpJButton;
	private JPanel         m_StatusJPanel;
	private JLabel         m_StatusJLabel;

	/**
	 * Overwritten in the constructor from the Critical preference, which itself defaults to true.
	 */
	private boolean m_CriticalOnly = true;
	private boolean m_ViewDetails = false;
	private ConfirmationDialog m_ClearAllConfirmDialog;
	/**
	 * Loaded from class-relative resource paths named in EventResource; the priority column shows
	 * one of these two icons.
	 */
	private ImageIcon m_PriorityCriticalIcon = new WorkaroundImageIcon( getClass().getResource(EventResource.getString("EV_ICON_PRIORITY_CRITICAL")) );
	private ImageIcon m_PriorityInfoIcon = new WorkaroundImageIcon( getClass().getResource(EventResource.getString("EV_ICON_PRIORITY_INFO")) );

	/**
	 * Used both as the model's column names and as the keys for getColumn in
	 * showEventViewerJDialog; index i must match COL_WIDTHS[i] and the column numbers getColumnAt
	 * and getColumnClass expect (0 date, 1 priority).
	 */
	private final String m_ColumnHeadings[] = {
		EventResource.getString("EV_COL_HEADING_DATE_TIME"),
		EventResource.getString("EV_COL_HEADING_PRIORITY"),
		EventResource.getString("EV_COL_HEADING_COMPONENT_TYPE"),
		EventResource.getString("EV_COL_HEADING_COMPONENT_LOCATION"),
		EventResource.getString("EV_COL_HEADING_DESCRIPTION")
	};
	/**
	 * Used when the NumEntries preference is absent; the constructor then stores it so later
	 * openings find a value.
	 */
	private static final int DEFAULT_NUM_ENTRIES = 100;

	//various events sources
	private SymWindow m_ParentWindowListener = null;
	/**
	 * Kept in fields so EventViewerJDialog_WindowClosing can remove the same instances from this
	 * frame and from the parent.
	 */
	private SymWindow m_EventViewerWindowListener = null;
	/**
	*  If the Update button is selected the system can go retrieve information from the cache
	*/
	boolean m_UpdateButtonIsSet = true;
	/**
	 * ButtonListener clears both flags at the start of every action and then sets at most one;
	 * updateDisplay reads them to decide whether to start a refresh task.
	 */
	private boolean m_ClearButtonIsSet = false;

	/**
	 * Set on each saveFile and read later by PMJWindowListener and SaveMELWorkerThread, so they
	 * always describe the most recent Save As.
	 */
	private javax.swing.JFileChooser m_Chooser;
	private zaltevo.v0912api04.shared.PMJFileChooser m_PMChooser;
	private ExtensionFileFilter m_LogFilterCommaDelimit;

	/**
	 * Spin box limits: step 1, range 1..8191; four characters are enough for 8191.
	 */
	private static final int SPINNER_INCREMENT = 1;
	private static final int SPINNER_MIN_NUMBER = 1;
	// Maximum number of events is 8191. 
	private static final int SPINNER_MAX_NUMBER = 8191;
	private static final int SPINNER_MAX_CHARS = 4;
	/**
	 * Preferred pixel widths per column, in the same order as m_ColumnHeadings.
	 */
	private static final int[] COL_WIDTHS = {140, 55, 145,  145,  250};
	/**
	 * Posts a WINDOW_CLOSING event (id 201) to the busy window instead of disposing it; the field
	 * is not cleared, so a later call sends the event to the same window again.
	 */
	private void closeBusyWindow() {
		// get rid of the busy window - we are done	
		if ( m_BusyWindow != null )
			m_BusyWindow.dispatchEvent( new WindowEvent(m_BusyWindow,201) );
	}
	/**
	 * Builds the whole layout, restores the three preferences and registers with the facade, but
	 * leaves the table empty and attaches most listeners later in showEventViewerJDialog.
	 * argParentFrame must implement PreferenceStoreProvider and argHelpBroker may be null.
	 */
	public EventViewerJDialog(javax.swing.JFrame argParentFrame, StorageArrayFacade theFacade, HelpBroker argHelpBroker)
	{
		super();
		Trace.println(11, "Creating EventViewerJDialog.");
		m_ParentWindow = argParentFrame;
		m_Facade = theFacade;

		GridBagConstraints gridBagConstraints;
		GridBagLayout layout = new GridBagLayout();
		getContentPane().setLayout(layout );
		// Goes through the override below, whose false branch only hides the frame, so no
		// background task starts during construction.
		setVisible(false);
		setSize(735, 444);
		m_OptionsJPanel = new JPanel();
		m_OptionsJPanel.setLayout( new GridBagLayout() );
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0; gridBagConstraints.gridy = 0;
		// Options row at the top spans the width; zero weighty leaves the spare height to the
		// split pane.
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.weighty = 0.0D;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		((GridBagLayout)getContentPane().getLayout()).setConstraints( m_OptionsJPanel,gridBagConstraints );
		getContentPane().add(m_OptionsJPanel);

		// Without a help broker, F1 is still handled by EventViewerKeyListener, which clicks the
		// help button.
		if ( argHelpBroker != null )
			argHelpBroker.enableHelpKey(getRootPane(), "event_log_view", null);

		m_ViewOnlyCritEventsJCheckBox = new JCheckBox();

		/* Set the view only critical events check box only if it is not been already set */
		Boolean isSelectedActionPerformed = (Boolean)((PreferenceStoreProvider)m_ParentWindow).getPreferenceStore().getApplicationPreference("zaltevo.v0912api04.sam.eventviewer.EventViewerJDialogCritical");
		// On first use the preference is absent: true is stored back and the box starts checked,
		// so later openings read the stored value.
		if(isSelectedActionPerformed == null) {
			isSelectedActionPerformed = new Boolean(true);
			((PreferenceStoreProvider)m_ParentWindow).getPreferenceStore().putApplicationPreference("zaltevo.v0912api04.sam.eventviewer.EventViewerJDialogCritical", isSelectedActionPerformed);
		}
		m_CriticalOnly = isSelectedActionPerformed.booleanValue();
		m_ViewOnlyCritEventsJCheckBox.setSelected(m_CriticalOnly);

		m_ViewOnlyCritEventsJCheckBox.setMnemonic(EventResource.getChar("EV_BUTTON_MNEUMONIC_VIEW_ONLY_CRIT_EVENTS"));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = GridBagConstraints.RELATIVE; gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(0, 10, 0, 0);
		((GridBagLayout)m_OptionsJPanel.getLayout()).setConstraints( m_ViewOnlyCritEventsJCheckBox,gridBagConstraints );
		m_OptionsJPanel.add(m_ViewOnlyCritEventsJCheckBox);
		//set the initial state of the view details check box
		m_ViewDetailsJCheckBox = new JCheckBox();

		/* Set the viewDetailsJCheckBox only if it is not already set */
		Boolean isViewDetailsSelected = (Boolean)((PreferenceStoreProvider)m_ParentWindow).getPreferenceStore().getApplicationPreference("zaltevo.v0912api04.sam.eventviewer.EventViewerJDialogDetails");
		// Same pattern with a default of false, which leaves the detail pane collapsed on first
		// use.
		if(isViewDetailsSelected == null) {
			isViewDetailsSelected = new Boolean(false);
			((PreferenceStoreProvider)m_ParentWindow).getPreferenceStore().
			 putApplicationPreference("zaltevo.v0912api04.sam.eventviewer.EventViewerJDialogDetails", isViewDetailsSelected);
		}
		m_ViewDetails = isViewDetailsSelected.booleanValue();
		m_ViewDetailsJCheckBox.setSelected(m_ViewDetails);

		m_ViewDetailsJCheckBox.setMnemonic(EventResource.getChar("EV_BUTTON_MNEUMONIC_VIEW_DETAILS"));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0; gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(0, 10, 0, 0);
		((GridBagLayout)m_OptionsJPanel.getLayout()).setConstraints( m_ViewDetailsJCheckBox,gridBagConstraints );
		m_OptionsJPanel.add(m_ViewDetailsJCheckBox);
		
		// Create a new JLabel for the spin box
		m_RecentEventsJLabel = new WorkaroundJLabel();
		m_RecentEventsJLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = GridBagConstraints.RELATIVE;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		((GridBagLayout)m_OptionsJPanel.getLayout()).setConstraints( m_RecentEventsJLabel,gridBagConstraints );
		m_OptionsJPanel.add(m_RecentEventsJLabel);
		// Create a new spin box
		m_RecentEventsjCSpinBox = new SpinBox();
		// Spin box range matches the bounds updateDisplay checks before it requests events.
		m_RecentEventsjCSpinBox.setMinimum ( SPINNER_MIN_NUMBER );
		m_RecentEventsjCSpinBox.setMaximum ( SPINNER_MAX_NUMBER );
		m_RecentEventsjCSpinBox.setIncrement( SPINNER_INCREMENT );
		m_RecentEventsjCSpinBox.setMaximumLength( SPINNER_MAX_CHARS );
		// Set the size of the spinbox
		m_RecentEventsjCSpinBox.setMinimumSize( new Dimension(60,26) );
		m_RecentEventsjCSpinBox.setMaximumSize( new Dimension(60,26) );
		m_RecentEventsjCSpinBox.setBounds(300, 7, 60, 28);   
							
		/* Set the number of entries only if it is not already set */
		Integer currEntries = (Integer)((PreferenceStoreProvider)m_ParentWindow).getPreferenceStore().getApplicationPreference("zaltevo.v0912api04.sam.eventviewer.EventViewerJDialogNumEntries");
		// Example: no stored value gives 100, which is saved and shown in the spin box; Update
		// later overwrites the preference.
		if(currEntries == null) {
			currEntries = new Integer(DEFAULT_NUM_ENTRIES);
			((PreferenceStoreProvider)m_ParentWindow).getPreferenceStore().
			putApplicationPreference("zaltevo.v0912api04.sam.eventviewer.EventViewerJDialogNumEntries", currEntries);
		}

		m_NumEventsRequested = currEntries.intValue();
		m_RecentEventsjCSpinBox.setPosition( m_NumEventsRequested ); 
		m_RecentEventsjCSpinBox.setBackground(  new Color(0xffffff) );
			
		// set the layout constraints for the spinbox.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = GridBagConstraints.RELATIVE;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.weightx = 0.0D;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.insets = new Insets(7, 5, 7, 5);
		((GridBagLayout)m_OptionsJPanel.getLayout()).setConstraints( m_RecentEventsjCSpinBox,gridBagConstraints );
		m_OptionsJPanel.add(m_RecentEventsjCSpinBox);
					
		m_UpdateJButton = new JButton();
		m_UpdateJButton.setMnemonic(EventResource.getChar("EV_BUTTON_MNEUMONIC_UPDATE"));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = GridBagConstraints.RELATIVE;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.weightx = 0.0D;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.insets = new Insets(7, 5, 5, 10);
		((GridBagLayout)m_OptionsJPanel.getLayout()).setConstraints( m_UpdateJButton,gridBagConstraints );
		m_OptionsJPanel.add(m_UpdateJButton);
		m_SummaryViewJScrollPane = new JScrollPane();
		m_SummaryViewJScrollPane.getViewport().setBackground(Color.white);
		m_SummaryViewJScrollPane.setOpaque(true);
		// The table is bound to m_DataModel but holds no rows until setData runs in
		// showEventViewerJDialog.
		m_SummaryJTable = new SortEnabledJTable(m_DataModel);
		m_SummaryViewJScrollPane.getViewport().add(m_SummaryJTable);
		m_SummaryJTable.setShowGrid(false);
		//  end summaryView scrollpane    
		//  detailview JScrollPane
		m_DetailViewJScrollPane = new JScrollPane();
		m_DetailViewJScrollPane.setOpaque(true);
		//  start detail JTextPane
		m_DetailJTextPane = new EventViewerJDialogClosure(this);
							
		m_DetailJTextPane.setMargin(new java.awt.Insets(3,3,3,3));
		m_DetailJTextPane.setFont(new java.awt.Font("SansSerif", 0, 12));
		m_DetailViewJScrollPane.getViewport().add(m_DetailJTextPane);
		m_DetailJTextPane.setEditable(false);
		//  end detailview scrollpane
		//  start detailview splitpane
		m_DisplayJSplitPane = new JSplitPane(0,m_SummaryViewJScrollPane,m_DetailViewJScrollPane);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0; gridBagConstraints.gridy = 1;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.weighty = 40D;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets(0, 10, 0, 10);
		((GridBagLayout)getContentPane().getLayout()).setConstraints(m_DisplayJSplitPane,gridBagConstraints );
		getContentPane().add(m_DisplayJSplitPane);
		//  end detailview splitpane
		m_ButtonsJPanel = new JPanel();
		// FlowLayout alignment 1 is CENTER, with 20-pixel horizontal and 10-pixel vertical gaps
		// between buttons.
		m_ButtonsJPanel.setLayout( new FlowLayout(1, 20, 10) );
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0; gridBagConstraints.gridy = 2;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		((GridBagLayout)getContentPane().getLayout()).setConstraints(m_ButtonsJPanel,gridBagConstraints );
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
		//  enable the help button
		if ( argHelpBroker != null )
			argHelpBroker.enableHelpOnButton(m_HelpJButton, "event_log_view", null);
		javax.help.CSH.setHelpIDString(m_HelpJButton, "event_log_view");      
		//  start status line stuff
		m_StatusJPanel = new JPanel();
		// A null layout makes the status label rely on its explicit bounds (600 by 21), and ipady
		// 20 keeps the row tall enough to show it.
		m_StatusJPanel.setLayout(null);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0; gridBagConstraints.gridy = 3;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(0, 0, 0, 0);
		gridBagConstraints.ipady = 20;
		((GridBagLayout)getContentPane().getLayout()).setConstraints(m_StatusJPanel,gridBagConstraints );
		getContentPane().add(m_StatusJPanel);
		//  end status line stuff
		//  start status label
		m_StatusJLabel = new WorkaroundJLabel();
		m_StatusJLabel.setBounds(0,0,600,21);   

		m_StatusJPanel.add(m_StatusJLabel);
		//  end status label
		//various event handling sources
		m_EventViewerWindowListener = new SymWindow(this);
		addWindowListener(m_EventViewerWindowListener);  

		m_ParentWindowListener = new SymWindow(this);
		m_ParentWindow.addWindowListener(m_ParentWindowListener); 
			
		m_ViewDetailsJCheckBox.addActionListener(m_ButtonListener);
		m_ViewOnlyCritEventsJCheckBox.addActionListener(m_ButtonListener);
		// Reapplies the divider position on every resize so that the collapsed or half split state
		// survives resizing.
		m_DisplayJSplitPane.addComponentListener(new DisplaySplitPaneComponentListener(this));
			
		m_SaveAsJButton.setText(EventResource.getString("EV_BUTTON_LABEL_SAVE_AS"));
		m_CloseJButton.setText(EventResource.getString("EV_BUTTON_LABEL_CLOSE"));
		m_ClearAllJButton.setText(EventResource.getString("EV_BUTTON_LABEL_CLEAR_ALL"));
		m_SelectAllJButton.setText(EventResource.getString("EV_BUTTON_LABEL_SELECT_ALL"));
		m_UpdateJButton.setText(EventResource.getString("EV_BUTTON_LABEL_UPDATE"));
		m_HelpJButton.setText(EventResource.getString("EV_BUTTON_LABEL_HELP"));
		m_ViewDetailsJCheckBox.setText(EventResource.getString("EV_CHECK_BOX_LABEL_VIEW_DETAILS"));
		m_ViewOnlyCritEventsJCheckBox.setText(EventResource.getString("EV_CHECK_BOX_LABEL_VIEW_ONLY_CRIT_EVENTS"));

		// The label tracks the critical-only mode; ButtonListener switches it the same way when
		// the box is toggled.
		if ( m_CriticalOnly )
			m_RecentEventsJLabel.setText(EventResource.getString("EV_RECENT_CRIT_EVENTS_LABEL"));
		else 
			m_RecentEventsJLabel.setText(EventResource.getString("EV_RECENT_EVENTS_LABEL"));
		
		m_RecentEventsJLabel.setDisplayedMnemonic( EventResource.getChar("EV_RECENT_LABEL_MNEMONIC") );
		m_RecentEventsJLabel.setLabelFor( m_RecentEventsjCSpinBox );

		// Get the global SAM icon and hand it off to ths JFrame
		Icon tmpIcon = SamResource.getGlobalIcon("ICON_VIEW_EVENT_LOG");
		if (tmpIcon != null)
			setIconImage(((ImageIcon)tmpIcon).getImage());

		// make sure when we set the title that we can handle an
		// empty string passed in as the name
		Object[] messageArguments = new Object[1];
		// Falls back to the unknown-name string when the label is empty; the label must be
		// non-null for the length check. updateWindowTitle repeats this logic.
		messageArguments[0] = getStorageArrayName();
		if (((String)messageArguments[0]).length() < 1)
			messageArguments[0] = EventResource.getString("EV_UNKNOWN_ARRAY_NAME");

		MessageFormat formatter = new MessageFormat((EventResource.getString("EV_MAIN_TITLE")));
		String s = formatter.format(messageArguments);
		setTitle(s);
		Trace.println(11, "Creating EventCache object.");
		// Both caches share the facade; setData picks between them by m_CriticalOnly.
		m_EventCache = new EventCache(m_Facade);
		m_CriticalEventCache = new CriticalEventCache(m_Facade);

		// Registered last, so notify can only arrive for a fully built frame;
		// EventViewerJDialog_WindowClosing removes it again.
		m_Facade.addStorageArrayListener(this);
	}    
	/**
	 * Showing is deferred: true opens a busy window owned by the parent and starts background
	 * work, and the frame appears only when showEventViewerJDialog runs; false simply hides.
	 */
	public void setVisible(boolean theArgument)
	{
		if (theArgument) {
			// create and show busy thing here
			m_BusyWindow = new BusyWindow(m_ParentWindow);
			m_BusyWindow.setVisible(true);
			m_BusyWindow.toFront();
			// The worker is handed InitializeCacheComplete, whose done and handleException both
			// call showEventViewerJDialog, so the viewer opens even after a failure.
			new EventViewerJDialogClosure2(this, new InitializeCacheComplete()).start();
		} else
			super.setVisible( theArgument );

	}

/**
Refreshes the window title when a storage array event of type 0 arrives.
*/

	public void notify(StorageArrayEvent event) {
		// Only event type 0 acts; invokeLater runs the title change on the event dispatch thread,
		// whichever thread delivers notify.
		if ( 0 == event.getEventType()) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					updateWindowTitle(m_Facade.getStorageArrayInfo());
				}
			});
		}
	}


	/**
	 * Prepares and shows the save chooser; the actual write happens later in PMJWindowListener
	 * when the chooser window closes. A wait cursor covers chooser creation, and the start
	 * location comes from the Save_DIR preference, which is absent before the first save.
	 */
	public void saveFile() {
	  java.awt.Cursor tmpcursor = getCursor();
	  String FILE_FILTER_EXT = EventResource.getString("EV_FILE_FILTER_EXT");
	  String FILE_FILTER_DESC =  EventResource.getString("EV_FILE_FILTER_DESC");
	  String FILE_COMMADELIMIT_FILTER_EXT =  EventResource.getString("EV_FILE_COMMADELIMIT_FILTER_EXT");
	  String FILE_COMMADELIMIT_FILTER_DESC =  EventResource.getString("EV_FILE_COMMADELIMIT_FILTER_DESC"); 

	  /* Set file chooser to wait cursor */
	  setCursor(new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR));
	  m_PMChooser = new zaltevo.v0912api04.shared.PMJFileChooser(this, new PMJWindowListener(this), (File)((zaltevo.v0912api04.sam.PreferenceStoreProvider)m_ParentWindow).getPreferenceStore().getApplicationPreference("zaltevo.v0912api04.sam.eventviewer.EventViewerJDialogSave_DIR"), 28);
	  m_Chooser = m_PMChooser.getPMJFileChooser();
	  
	  m_PMChooser.setTitle(EventResource.getString("EV_FILE_CHOOSER_TITLE"));

	  /* Add File Filters */
	  ExtensionFileFilter fileFilter = new ExtensionFileFilter (FILE_FILTER_EXT, FILE_FILTER_DESC);
	  // Kept in a field because SaveMELWorkerThread compares the chooser's final filter by
	  // identity with this object to pick the comma-delimited format.
	  m_LogFilterCommaDelimit = new ExtensionFileFilter 
	                           (FILE_COMMADELIMIT_FILTER_EXT, FILE_COMMADELIMIT_FILTER_DESC);

	  m_Chooser.addChoosableFileFilter(fileFilter);
	  m_Chooser.addChoosableFileFilter(m_LogFilterCommaDelimit);

	  /* Set file selection type to files only */
	  m_Chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

	  /* Default to the plain log filter */
  	  m_Chooser.setFileFilter(fileFilter);
	  m_PMChooser.setVisible(true);
	  setCursor(tmpcursor);
	    
	}
 /**
  * Returns the user-assigned label from the facade's current info; the constructor substitutes a
  * fallback when it is empty.
  */
 public String getStorageArrayName() {
 	String s = (m_Facade.getStorageArrayInfo()).getUserAssignedLabel();
	return s;
 }  

 /**
  * Runs from InitializeCacheComplete on each opening: it loads rows, attaches listeners, creates
  * the decoder and detail manager, sizes columns, selects the first row and finally shows the
  * frame.
  */
 private void showEventViewerJDialog() {
     Object[] messageArguments = null;

	setData();
	m_SummaryJTable.addMouseListener(m_TableListener);
	m_SummaryJTable.setSelectionModel(m_ListSelectionModel);
	// Add the key listener to the table and its components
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
	// The detail manager must exist before the selection listener is added and row 0 is selected
	// below, because that selection immediately calls valueChanged, which uses it.
	m_DetailManager = new DetailManager(m_Decoder, m_DetailJTextPane); 

	m_SummaryJTable.setAutoResizeMode( JTable.AUTO_RESIZE_LAST_COLUMN );

	// getColumn looks columns up by header value, so headings must be unique and equal to
	// getColumnName; for example column 0 gets a preferred width of 140.
	for ( int i = 0; i < m_ColumnHeadings.length; i++ ) {
		TableColumn tempCol = m_SummaryJTable.getColumn(m_ColumnHeadings[i]);
		tempCol.setPreferredWidth( COL_WIDTHS[i] );
		tempCol.sizeWidthToFit();
	}

	// A DefaultTableCellRenderer for Date shows dates through toString instead of the table's
	// built-in date renderer; dateClass is resolved once and cached.
	m_SummaryJTable.setDefaultRenderer( dateClass == null ? (dateClass = classForName("java.util.Date")) : dateClass, new DefaultTableCellRenderer() );
	m_SummaryJTable.setToolTipText( null );
	// Zero minimum sizes let a divider location of 1.0 hide the detail pane completely.
	m_DetailViewJScrollPane.setMinimumSize(new Dimension());
	m_SummaryViewJScrollPane.setMinimumSize(new Dimension());

	// Create the button and link listeners 
	m_SaveAsJButton.addActionListener(m_ButtonListener); 
	m_UpdateJButton.addActionListener(m_ButtonListener); 
	m_HelpJButton.addActionListener(m_ButtonListener); 
	m_CloseJButton.addActionListener(m_ButtonListener); 
	m_ClearAllJButton.addActionListener(m_ButtonListener); 
	m_SelectAllJButton.addActionListener(m_ButtonListener); 
	// Add a list selection listener to the table
	m_SelectionModel = m_SummaryJTable.getSelectionModel();
	m_SelectionModel.addListSelectionListener(m_TableListener);

	// With rows, row 0 is selected so its details show and Save As is enabled; an empty table
	// disables Save As.
	if ( m_SummaryJTable.getRowCount() > 0 )
	{
		m_SummaryJTable.setRowSelectionInterval(0,0);
		m_SaveAsJButton.setEnabled(true);
	} else {
		m_SaveAsJButton.setEnabled(false);
	}
	// Added to sync the status line to the table.

	updateStatusLine();

	// updateStatusLine above enables Clear All when the cache holds entries; this disables it when
	// the cache is empty.
	if ( m_EventCache.size() == 0 )
		m_ClearAllJButton.setEnabled(false);

	// Calls the superclass directly, because the override would start another background load
	// instead of showing the frame.
	super.setVisible( true );
	// Initially set the split window state.
	this.setSplitEnabled(m_ViewDetails);
	m_ViewDetailsJCheckBox.requestFocus();
}

/**
 * Both outcomes close the busy window and open the viewer; only a
 * ManagementOperationFailedException also raises an error dialog over it, other exceptions are not
 * reported.
 */
private class InitializeCacheComplete implements BackgroundTaskComplete {
	public void handleException( Exception e ) {
		//get rid of the busy window
		closeBusyWindow();
		showEventViewerJDialog();
		if( e instanceof ManagementOperationFailedException ) {
			ManagementOperationFailedException me = (ManagementOperationFailedException)e;
			ExceptionHandler.showDialog( EventViewerJDialog.this, me, m_Facade );
			return;
		}
	}
	public void done() {
		closeBusyWindow();
		showEventViewerJDialog();
	}
}


	/**
	 * Starts a background refresh when either the count is within 1..8191 with the update flag
	 * set, or the clear flag is set; otherwise only the status line is redrawn. Example: a count
	 * of 250 after Update refreshes, while a toggle of View Details sets neither flag and
	 * refreshes nothing.
	 */
	private void updateDisplay() {

	 if ( !((m_NumEventsRequested >= SPINNER_MIN_NUMBER && m_NumEventsRequested <= SPINNER_MAX_NUMBER && m_UpdateButtonIsSet) || m_ClearButtonIsSet) ) 
	 {
		updateStatusLine();
		m_ViewDetailsJCheckBox.requestFocus();
	 } else {
		// This busy window is owned by this frame, whereas the initial one is owned by the parent.
		m_BusyWindow = new BusyWindow( this );
		m_BusyWindow.setVisible( true );
		m_BusyWindow.toFront();

		new EventViewerJDialogClosure4(this, new UpdateCacheComplete()).start();
	}

	// Applies to the rows present now; when a refresh was started, UpdateCacheComplete.done
	// repeats this after reloading the model.
	if ( m_SummaryJTable.getRowCount() > 0 )
	{
		m_SummaryJTable.setRowSelectionInterval(0,0);
		m_SaveAsJButton.setEnabled(true);
	} else {
		m_SaveAsJButton.setEnabled(false);
	}
}

 /**
  * Formats the status line from cache counts, not from the table. Example: all-events mode with 50
  * cached entries and an extent of 8191 formats DISPLAYING1 with 50 and 8191; critical mode
  * formats DISPLAYING3 with the critical cache size, its total critical entries and the extent.
  */
 private void updateStatusLine() {

	int tmpNumberInCache = 0;
	int extent = -1;
	int maxEntries = 0;
	Object[] messageArguments = new Object[1];
	 Object[] messageArguments2 = new Object[2];
	 Object[] messageArguments3 = new Object[3];

	   tmpNumberInCache = m_EventCache.size();
	   extent = m_EventCache.getExtentSize();
	  // If there are entries in the cache, enable the clear all button
	 if( tmpNumberInCache > 0 )
		m_ClearAllJButton.setEnabled(true);

	if(  tmpNumberInCache >= 0 )
	{
	 if ( !m_CriticalOnly) {
	  messageArguments2[0] = new Integer(tmpNumberInCache);
	  messageArguments2[1] = new Integer( extent );
	  MessageFormat formatter = new MessageFormat((EventResource.getString("EV_STATUS_LINE_DISPLAYING1")));
	  String s = formatter.format(messageArguments2);
	  m_StatusJLabel.setText(s);
	 } else {
	  messageArguments3[0] = new Integer(m_CriticalEventCache.size());
	  messageArguments3[1] = new Integer(m_CriticalEventCache.getTotalCriticalEntries());
	  messageArguments3[2] = new Integer(extent);
	  MessageFormat formatter = new MessageFormat((EventResource.getString("EV_STATUS_LINE_DISPLAYING3")));
	  String s = formatter.format(messageArguments3);
	  m_StatusJLabel.setText(s);  
	 }  
	} else {
	 // Reached only for a negative count, where the single-argument DISPLAYING2 form is used in
	 // both modes.
	 if ( !m_CriticalOnly) {
	  messageArguments[0] = new Integer( tmpNumberInCache );
	  MessageFormat formatter = new MessageFormat((EventResource.getString("EV_STATUS_LINE_DISPLAYING2")));
	  String s = formatter.format(messageArguments);
	  m_StatusJLabel.setText(s);
	 } else {
	  messageArguments[0] = new Integer( m_CriticalEventCache.size() );
	  MessageFormat formatter = new MessageFormat((EventResource.getString("EV_STATUS_LINE_DISPLAYING2")));
	  String s = formatter.format(messageArguments);
	  m_StatusJLabel.setText(s); 
	 }   
	}

 }

/**
 * Completion of a refresh: failure closes the busy window and leaves the table as it was, logging
 * the JAL return code for a ManagementOperationFailedException and showing it in a dialog; success
 * reloads the model and reselects the first row.
 */
private class UpdateCacheComplete implements BackgroundTaskComplete {
		public void handleException( Exception e ) {
			closeBusyWindow();
			if( e instanceof ManagementOperationFailedException ) {
				final ManagementOperationFailedException exception = (ManagementOperationFailedException) e;
				Trace.printf( 11, "In BackgroundTask, ManagementOperationFailedException updating EventCache,error %d", new Integer(exception.getJALReturnCode().getValue()));
				ExceptionHandler.showDialog( EventViewerJDialog.this, exception, m_Facade );
			} else {
				EventViewerJDialog.this.repaint();
			}
			return;
		}
		public void done() {
			// get rid of the busy window - we are done	
			closeBusyWindow();
			Trace.println(11, "Firing table data changed event.");
			updateStatusLine();
			m_ViewDetailsJCheckBox.requestFocus();
			EventViewerJDialog.this.repaint();
			// setData replaces the model's rows from the cache matching the current mode; the
			// status line above was already computed from the caches.
			setData();
			if ( m_SummaryJTable.getRowCount() > 0 )
			{
				m_SummaryJTable.setRowSelectionInterval(0,0);
				m_SaveAsJButton.setEnabled(true);
			} else {
				m_SaveAsJButton.setEnabled(false);
			}
		}
	}
	/**
	 * Same fallback as the constructor's title, but uses the info passed from notify instead of
	 * querying the facade.
	 */
	private void updateWindowTitle(StorageArrayInfo theStorageArrayInfo) {

		Object[] messageArguments = new Object[1];

		messageArguments[0] = theStorageArrayInfo.getUserAssignedLabel();
		if (((String)messageArguments[0]).length() < 1)
			messageArguments[0] = EventResource.getString("EV_UNKNOWN_ARRAY_NAME");

		MessageFormat formatter = new MessageFormat((EventResource.getString("EV_MAIN_TITLE")));
		String s = formatter.format(messageArguments);
		setTitle(s);
	}


	/**
	 * 0.5 splits the panes evenly; 1.0 moves the divider to the bottom and hides the details, and
	 * disabling the split pane stops the divider from being dragged while it is hidden.
	 */
	private void setSplitEnabled(boolean theSetting) {
		
		if ( true == theSetting )
			m_DisplayJSplitPane.setDividerLocation(0.5);
		else
			m_DisplayJSplitPane.setDividerLocation(1.0);

		m_DisplayJSplitPane.setEnabled(theSetting);
	}


	/* Asks the user to confirm clearing all events.
   */
  private void clearAllEvents()
  {
      // After the confirmation is shown the button is left disabled; ClearAllConfirmListener
      // re-enables it on cancel, and ClearAllEventsComplete re-enables it after a failure only
      // when the cache still holds entries.
      m_ClearAllJButton.setEnabled(true);
      m_ClearAllConfirmDialog= new ConfirmationDialog(this, EventResource.getString("EV_CLEARALL_CONFIRMATION_TITLE"), EventResource.getString("EV_CLEARALL_CONFIRMATION_CAUTION_MSG"), UIManager.getIcon("OptionPane.warningIcon"));
      m_ClearAllConfirmDialog.addWindowListener(new ClearAllConfirmListener(this));
      m_ClearAllConfirmDialog.setVisible(true);
      m_ClearAllJButton.setEnabled(false);  
  }
 /**
  * Reacts to windowClosed of the confirmation dialog; only a confirmed result starts the clear
  * task behind a busy window owned by the viewer.
  */
 static class ClearAllConfirmListener extends WindowAdapter {
		final EventViewerJDialog dialog;

		private ClearAllConfirmListener(EventViewerJDialog argDialog) {
			dialog = argDialog;
		}
		public void windowClosed(WindowEvent event) {
			ConfirmationDialog myWindow = (ConfirmationDialog) event.getSource();
			dialog.requestFocus();
			if( myWindow.wasConfirmed() ) {
				dialog.m_BusyWindow = new BusyWindow( dialog );
				dialog.m_BusyWindow.setVisible( true );
				dialog.m_BusyWindow.toFront();
				// ClearAllEventsComplete is an inner class, so it is created through dialog.new
				// from this static listener.
				new EventViewerJDialogClosure5(this, dialog.new ClearAllEventsComplete()).start();
			} else 
				dialog.m_ClearAllJButton.setEnabled(true);  
		}
	}

    /**
     * The failure path reports a ManagementOperationFailedException in a dialog and re-enables
     * Clear All only if entries remain. The success path calls updateDisplay while
     * m_ClearButtonIsSet is still true from the Clear All click (unless a later action reset it),
     * so a refresh starts whatever the requested count.
     */
    private class  ClearAllEventsComplete implements BackgroundTaskComplete {
	   public void handleException( Exception e ) {
	       //  get rid of the busy window - we are done	
	       closeBusyWindow();          
	       if ( e instanceof ManagementOperationFailedException ) {
		  ManagementOperationFailedException exception= (ManagementOperationFailedException) e;
		  Trace.printf( 11, "In BackgroundTask, ManagementOperationFailedException reset MEL, error %d", new Integer(exception.getJALReturnCode().getValue()));
		  ExceptionHandler.showDialog( EventViewerJDialog.this, exception, m_Facade );
	       }
	       if ( m_EventCache.size() > 0)
		       m_ClearAllJButton.setEnabled(true);
	   }
	   public void done() {
	       //  get rid of the busy window - we are done	
	       closeBusyWindow();
	       updateDisplay();
	       m_ViewDetailsJCheckBox.requestFocus();
	   }
       }

	
	class ButtonListener implements ActionListener {

		/**
		 * Both flags are cleared first so that only the current action can make updateDisplay
		 * refresh.
		 */
		public void actionPerformed(ActionEvent actionEvent) {
			Object objectCaller = actionEvent.getSource();
			Object[] messageArguments = null;

			m_UpdateButtonIsSet = false;
			m_ClearButtonIsSet = false;

			if ( objectCaller.equals(m_ViewDetailsJCheckBox) ) {
				// View Details button has been pressed

				m_ViewDetails = m_ViewDetailsJCheckBox.isSelected();
				setSplitEnabled(m_ViewDetails);

				((PreferenceStoreProvider)(EventViewerJDialog.this.m_ParentWindow)).getPreferenceStore().putApplicationPreference("zaltevo.v0912api04.sam.eventviewer.EventViewerJDialogDetails", new Boolean(m_ViewDetails));
			} else if ( objectCaller.equals(m_ViewOnlyCritEventsJCheckBox) ) {
				// View Critical Events button has been pressed
				m_CriticalOnly = m_ViewOnlyCritEventsJCheckBox.isSelected();//toggle

				/* Set the label of the recent events */
				if ( m_CriticalOnly )
					m_RecentEventsJLabel.setText(EventResource.getString("EV_RECENT_CRIT_EVENTS_LABEL"));
				else 
					m_RecentEventsJLabel.setText(EventResource.getString("EV_RECENT_EVENTS_LABEL"));

				//handle the switch in view mode
				setData();
				//restore the requested number of events in the spin box
				m_RecentEventsjCSpinBox.setPosition( m_NumEventsRequested );
				((PreferenceStoreProvider)(EventViewerJDialog.this.m_ParentWindow)).getPreferenceStore().putApplicationPreference("zaltevo.v0912api04.sam.eventviewer.EventViewerJDialogCritical", new Boolean(m_CriticalOnly));

				m_UpdateButtonIsSet = true;
				updateDisplay();

			} else if ( objectCaller.equals(m_SaveAsJButton) ) {
				// Save button has been pressed
				if ( m_SummaryJTable.getRowCount() == 0 ) {
					// An empty table shows a message box instead of opening the chooser.
					MessageBox messageBox = new MessageBox(EventViewerJDialog.this, EventResource.getString("EV_DEFAULT_WINDOW_TITLE"), SamResource.getGlobalString("EMPTY_EVENT_LOG"), 2, 4, 10);
					messageBox.setVisible(true);
				} else {
				 	EventViewerJDialog.this.saveFile();
				}
			} else if ( objectCaller.equals(m_SelectAllJButton) ) {
				if( m_SummaryJTable.getRowCount() > 0 )
					m_SummaryJTable.selectAll();            
			} else if ( objectCaller.equals(m_UpdateJButton) ) {
				// Update button has been pressed
				m_NumEventsRequested = m_RecentEventsjCSpinBox.getValue();
			  	((PreferenceStoreProvider)(EventViewerJDialog.this.m_ParentWindow)).getPreferenceStore().putApplicationPreference("zaltevo.v0912api04.sam.eventviewer.EventViewerJDialogNumEntries", new Integer(m_NumEventsRequested));
				m_UpdateButtonIsSet = true;
				updateDisplay();
         
			} else if ( objectCaller.equals(m_HelpJButton) ) {
			    // The help button has been pressed
			    Trace.println(11, "Help selected");
			} else if ( objectCaller.equals(m_CloseJButton) ) {
			    // The close button has been pressed
			    EventViewerJDialog_WindowClosing();
			} else if ( objectCaller.equals(m_ClearAllJButton) ) {
			    // The Clear All button has been pressed
			    m_ClearButtonIsSet = true;
			    clearAllEvents();
			}
		}   
	}
	
	/**
	 * Turns a double click into showing details, and turns a selection change into a detail pane
	 * update.
	 */
	static class TableListener extends MouseAdapter implements ListSelectionListener, TableModelListener {
		private final EventViewerJDialog dialog;

	    TableListener(EventViewerJDialog argDialog) {
	        dialog = argDialog;
	    }
		/**
		* For double clicks on the log summary table turn on the details view
		**/
		public void mouseClicked(MouseEvent me){
				// Double click turns on details when they are off; unlike the check box path, no
				// preference is written.
				if (me.getClickCount() == 2) {
					if ( !dialog.m_ViewDetailsJCheckBox.isSelected() ) {
						// Turn on the details view
						dialog.m_ViewDetails = true;
						dialog.setSplitEnabled(dialog.m_ViewDetails);
						dialog.m_ViewDetailsJCheckBox.setSelected(dialog.m_ViewDetails);
					}
				}
		}										 
		/**
		* When the table changes all we need to do is reset the
		* selection model of the summary table.
		*/

		public void tableChanged( TableModelEvent e )
		{
			// Resets the selection to row 0, then calls valueChanged with an event whose source is
			// m_SelectionModel so that the source check below passes.
			dialog.m_ListSelectionModel.setSelectionInterval( 0, 0 );
			valueChanged( new
			ListSelectionEvent(dialog.m_SelectionModel, 0, 0, true ) );
		}
		
		/***
		 Shows the details of the selected entry, or none unless exactly
		 one entry is selected. Only changes to the selection model count.
		 ***/
		public void valueChanged(ListSelectionEvent listSelectionEvent) {

		 MelEntry anEntry = null;

		 // Only events from the table's own selection model act; zero or several selected rows
		 // clear the detail pane, for example selecting three rows displays null.
		 if ( listSelectionEvent.getSource() == dialog.m_SelectionModel ) {
		 		
		 	Object[] theSelection = dialog.m_SummaryJTable.getSelectedObjects();
		 		
		 	if ( theSelection.length != 1 ) {
		 		dialog.m_DetailManager.display(null);
		 	} else {
		 		// Rows are the MelEntry objects that setData copied from a cache.
		 		anEntry = (MelEntry) theSelection[0];
		 		dialog.m_DetailManager.display(anEntry);
		 	}
		 dialog.m_SummaryJTable.requestFocus();
		 }
		}
	}
	
	/**
	 * Table model whose rows are MelEntry objects; its column count and names come from the
	 * frame's headings.
	 */
	static class EventTableModel extends SortEnabledTableModel {
		private final EventViewerJDialog dialog;

		public EventTableModel(EventViewerJDialog argDialog) {
			super();
			dialog = argDialog;
		}
		public int getColumnCount() { return dialog.m_ColumnHeadings.length; }
		
		protected Object getColumnAt( Object rowObject, int column ) {
			MelEntry melNote = (MelEntry )rowObject;
			 
			 // Priority value 0 maps to the critical icon and any other value to the info icon;
			 // every other column is delegated to the decoder by index.
			 if ( column == 1 ) {
			  	if ( melNote.getPriority().getValue() == 0 ) {
		  			return dialog.m_PriorityCriticalIcon;
			  	} else {
		  				return dialog.m_PriorityInfoIcon;
			  	}
			} else {
				return dialog.m_Decoder.getColumnObject( melNote, column );
			}
 	}

		public String getColumnName( int column ) { return dialog.m_ColumnHeadings[column]; }
		
		/**
		 * Column 0 reports Date, column 1 ImageIcon, which JTable draws with its built-in icon
		 * renderer, and the rest String; each Class is resolved once and cached in this class's
		 * statics, which shadow the outer dateClass.
		 */
		public Class getColumnClass( int column ) {
			if ( column == 0 ) {
				return dateClass == null ? (dateClass = classForName("java.util.Date")) : dateClass;
			} else if ( column == 1 ) {
				return imageIconClass == null ? (imageIconClass = classForName("javax.swing.ImageIcon")) : imageIconClass;
			} else {
				return stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass;
			}
		}
		
		static Class imageIconClass, dateClass, stringClass;
	}
	
	static class DisplaySplitPaneComponentListener extends ComponentAdapter {
		private final EventViewerJDialog dialog;

	    DisplaySplitPaneComponentListener(EventViewerJDialog argDialog) {
	        dialog = argDialog;
	    }
		/**
		 * Reapplies the divider from m_ViewDetails after every resize: 1.0 keeps the details
		 * hidden and 0.5 splits evenly.
		 */
		public void componentResized(ComponentEvent componentEvent) {
			if ( !dialog.m_ViewDetails ) dialog.m_DisplayJSplitPane.setDividerLocation(1.0);
			else dialog.m_DisplayJSplitPane.setDividerLocation(0.5);
		}
	}

	/**
	 * Attached to the table, check boxes, spin box, detail pane and most buttons. F1 on release
	 * clicks the help button, and Escape on press closes the viewer.
	 */
	public static class EventViewerKeyListener extends KeyAdapter {
		private final EventViewerJDialog dialog;

		public EventViewerKeyListener(EventViewerJDialog argDialog) {
	        dialog = argDialog;
	    }
		public void keyReleased(KeyEvent event) {
			if ( event.getKeyCode() == KeyEvent.VK_F1 ) {
				//call requestFocus and doClick one after the other.
				dialog.m_HelpJButton.requestFocus();
				dialog.m_HelpJButton.doClick();
			}
		}
		public void keyPressed(KeyEvent event) {
			// See if the user pressed the escape key
			// If so, treat this like a cancel of the dialog
			if( event.getKeyCode() == KeyEvent.VK_ESCAPE ) dialog.EventViewerJDialog_WindowClosing();
		}
				
	}

	/**
	* Closes the event viewer when it or its parent window is closing.
	*/
	static class SymWindow extends WindowAdapter {
		private final EventViewerJDialog dialog;

	    SymWindow(EventViewerJDialog argDialog) {
	        dialog = argDialog;
	    }
		/**
		 * One class serves both registrations; the source check maps a closing of either this
		 * frame or the parent to the same teardown.
		 */
		public void windowClosing(WindowEvent event) {
			Object source = event.getSource();
			if ( source == dialog || source == dialog.m_ParentWindow) {
				dialog.EventViewerJDialog_WindowClosing();
			}
		}
	}
 	
 	/**
 	 * Closes and disposes any busy window, stops facade notifications and removes both window
 	 * listeners so a later parent closing does not run this again; setVisible(false) then goes
 	 * through the override's hide branch before dispose.
 	 */
 	void EventViewerJDialog_WindowClosing() {

		if ( m_BusyWindow != null ) 	{
			m_BusyWindow.dispatchEvent( new WindowEvent(m_BusyWindow,201) );
			m_BusyWindow.dispose();
			m_BusyWindow = null;
		}

	 /* Remove the listeners */
	 m_Facade.removeStorageArrayListener(this);
	 removeWindowListener(m_EventViewerWindowListener);
	 m_ParentWindow.removeWindowListener(m_ParentWindowListener);
	 m_EventViewerWindowListener = null;
	 m_ParentWindowListener = null;
	 setVisible(false);
	 dispose();
			
 	}

	
	/**
	 * Runs when the save chooser window closes. If a file was chosen and the response is not 16,
	 * it copies the selected rows on the event dispatch thread, writes them on a worker thread and
	 * stores the chosen file as the next start location.
	 */
	static class PMJWindowListener extends WindowAdapter {
		private final EventViewerJDialog dialog;

	    PMJWindowListener(EventViewerJDialog argDialog) {
	        dialog = argDialog;
	    }
	    public void windowClosed (WindowEvent event) {
			int file_exists = 0;
			
	    	MelEntry[] theSelectedEntries = null;
			
			/* Save the selected entries unless the user cancelled */
			if (dialog.m_PMChooser.getFile() != null) {
								
				 if ((((zaltevo.v0912api04.shared.PMJFileChooser)event.getWindow()).getResponse()) !=  16) {	
				    // Only selected rows are saved; for example three selected rows give an array
				    // of three entries, and Select All saves the whole table.
				    int SelectedRows = dialog.m_SummaryJTable.getSelectedObjects().length;
					
						
				   	 theSelectedEntries = new MelEntry[SelectedRows];
				    	 /*	get the selected MEL entries */
					for (int row = 0; row < SelectedRows; row++) {
							theSelectedEntries[row] = (MelEntry)dialog.m_SummaryJTable.getSelectedObjects()[row];
					}
						
					/* Save file in a new thread */
					SaveMELWorkerThread saveWorker = new SaveMELWorkerThread(dialog,dialog.m_PMChooser.getFile(), dialog.m_Chooser, dialog.m_LogFilterCommaDelimit, theSelectedEntries);
					saveWorker.start();
					((PreferenceStoreProvider)dialog.m_ParentWindow).getPreferenceStore().putApplicationPreference("zaltevo.v0912api04.sam.eventviewer.EventViewerJDialogSave_DIR", dialog.m_PMChooser.getFile());
				}
					
			} 
	    }		

	}
	
	/**
  * Set the data model
  **/
	private void setData() {

		// Replaces the model's rows with a snapshot of whichever cache matches the current mode.
		if(!m_CriticalOnly) {
			m_DataModel.setData(m_EventCache.toArray()); 
		} else {
	 		m_DataModel.setData(m_CriticalEventCache.toArray()); 
	 	}
	}
   
	 /**
	  * Worker thread definition for saving data to file
	  **/
	static class SaveMELWorkerThread extends Thread {
				
		/**
		 * Everything the worker needs is captured at construction, so it does not read the table
		 * while writing.
		 */
		private File m_TheFile;
		private javax.swing.JFileChooser m_Chooser;
		private zaltevo.v0912api04.shared.ExtensionFileFilter m_CommaDelimitedFilter; 
		private MelEntry[] m_EventArray;
		final EventViewerJDialog dialog;

	 SaveMELWorkerThread(EventViewerJDialog argDialog, File theFile, JFileChooser argChooser, ExtensionFileFilter argCommaDelimitFilter, MelEntry[] eventArray) {
		 dialog = argDialog;
	 	 m_TheFile = theFile;
		 m_Chooser = argChooser;
		 m_CommaDelimitedFilter = argCommaDelimitFilter;
		 m_EventArray = eventArray;
	 }
	 /**
	  * Start execution of save
	  **/
	 public void run() {
				
		java.io.FileWriter fw = null;
		java.io.BufferedWriter bw = null;
		java.io.PrintWriter out = null;
		 				
		/* Main save function */
		try {
			// FileWriter creates or truncates the file; the PrintWriter is built with autoflush
			// enabled.
			fw = new java.io.FileWriter(m_TheFile);
			bw = new java.io.BufferedWriter(fw);
			out = new java.io.PrintWriter(bw, true);
							
			// Is comma delimited set?
			if(m_Chooser.getFileFilter() != m_CommaDelimitedFilter) {
			 /* Write entries */
			 for (int i=0; i < m_EventArray.length; i++) {
				 /* Print Event */  
			 	EventDecoder.print(m_EventArray[i],out);
			 } 
							 
			} else {
			 /* Print header */
			 EventDecoder.print_header(out);
							
			 for (int i=0; i < m_EventArray.length; i++) {
				 /* Comma delimit */
				 EventDecoder.PrintCommaDelimit(m_EventArray[i],out);
			 }
										
			}					

			fw.close();
						
		} catch (java.io.IOException ioe) {
			// Write errors are passed to the event dispatch thread as an
			// EventViewerJDialogClosure6 built from this thread.
			SwingUtilities.invokeLater (new EventViewerJDialogClosure6(this));
		}	 
	 }
	}
 /**
  * Class object for java.util.Date, resolved lazily by showEventViewerJDialog.
  */
 static Class dateClass;

 /**
  * Converts the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so callers
  * can use it inside expressions without a try block.
  */
 static Class classForName(String className) {
   try{
     return Class.forName(className);
   } catch (ClassNotFoundException e ) {
     throw new NoClassDefFoundError( e.getMessage() );
   }
 }

}
