/*
 * Shows a storage array's event log in a frame: a sortable summary table of events above a detail
 * text pane, with options to show only critical events and to choose how many recent events to
 * fetch, plus buttons to save, clear, select all, update and get help. Making the frame visible
 * does not show it at once. It raises a busy window and starts a background thread that fills the
 * event caches, and the completion callback then loads the table model, wires the listeners and
 * shows the frame. Update and Clear All follow the same pattern, each with its own completion
 * callback that closes the busy window and refreshes the table and status line. The nested
 * listener classes all hold the same frame and read or change its package-visible fields directly.
 * The user's choices are kept in the shared preference store under fixed keys, which the
 * constructor reads back with defaults.
 */
package zaltevo.v1015api00.sam.eventviewer;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1015api00.sam.jal.StorageArrayEvent;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.jal.StorageArrayListener;
import zaltevo.v1015api00.sam.util.CSVWriter;
import zaltevo.v1015api00.sam.util.ConfirmationDialog;
import zaltevo.v1015api00.sam.util.ExceptionHandler;
import zaltevo.v1015api00.sam.util.SpinBox;
import zaltevo.v1015api00.sam.util.WorkaroundImageIcon;
import zaltevo.v1015api00.shared.BackgroundTaskComplete;
import zaltevo.v1015api00.shared.BusyWindow;
import zaltevo.v1015api00.shared.ExtensionFileFilter;
import zaltevo.v1015api00.shared.MessageBox;
import zaltevo.v1015api00.shared.PMJFileChooser;
import zaltevo.v1015api00.shared.SamSourceProvider;
import zaltevo.v1015api00.shared.SortEnabledJTable;
import zaltevo.v1015api00.shared.SortEnabledTableModel;
import zaltevo.v1015api00.shared.WorkaroundJLabel;
import zaltevo.v1015api00.symbol.MelEntry;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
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
import java.util.Arrays;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.DefaultListSelectionModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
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

public class EventViewerJDialog extends JFrame implements StorageArrayListener, SamSourceProvider
{
	// globals
	private final static int DEFAULT_NUM_ENTRIES = 100;

	/**
	 * Number of recent events the user asked for. The constructor sets it from the stored
	 * preference, or 100 when none is stored, and the Update button replaces it with the spin box
	 * value. updateDisplay only reloads when it lies within
	 * SPINNER_MIN_NUMBER..SPINNER_MAX_NUMBER, unless Clear All started the reload.
	 */
	int m_NumEventsRequested = 0;

	/**
	 * Built in showEventViewerJDialog, so it is null until the first cache load completes; the
	 * table model reads every column except priority through it.
	 */
	protected EventDecoder    m_Decoder             = null;
	/**
	 * Writes the selected event's details into the detail text pane; it is created right after the
	 * decoder and driven by TableListener.valueChanged.
	 */
	private DetailManager   m_DetailManager       = null;

	/**
	 * Owner window; the busy window for the first load is placed over it, and closing it also
	 * closes this frame through m_ParentWindowListener.
	 */
	private  Window					m_ParentWindow = null;
	/**
	 * The top part holds the summary table and the bottom part the details; a divider location of
	 * 1.0 hides the details completely.
	 */
	private JSplitPane				m_DisplayJSplitPane = null;

	/**
	 * Cache of all events. Its size decides whether Clear All is enabled, and its extent size is
	 * the total shown in the status line.
	 */
	EventCache				m_EventCache = null;
	/**
	 * Cache of critical events only; setData and the status line use it whenever m_CriticalOnly is
	 * set.
	 */
	CriticalEventCache		m_CriticalEventCache = null;
	/**
	 * Read back from the table after setSelectionModel in showEventViewerJDialog;
	 * TableListener.valueChanged only reacts to events whose source is this model.
	 */
	private ListSelectionModel 		m_SelectionModel = null;

	/**The facade of the storage array.
	 */
	StorageArrayFacade			m_Facade = null;

	/**
	 * Field initializers run before the constructor body, so this model and the listeners below
	 * already hold this frame when the layout is built.
	 */
	private EventTableModel 	m_DataModel = new EventTableModel(this);

	/**
	 * One instance serves as both mouse listener and selection listener for the summary table.
	 */
	private TableListener		m_TableListener = new TableListener(this);

	/**
	 * A single listener for every button and both check boxes; it tells them apart by comparing
	 * the event source.
	 */
	private ButtonListener      m_ButtonListener =  new ButtonListener();
    /**
     * Shared key listener that showEventViewerJDialog adds to each focusable control, so Escape
     * and F1 work wherever the focus is.
     */
    private EventViewerKeyListener  m_EventViewerKeyListener = new EventViewerKeyListener(this);
    /**
     * Installed on the summary table in showEventViewerJDialog; TableListener.tableChanged resets
     * it to the first row.
     */
    private  DefaultListSelectionModel  m_ListSelectionModel  = new DefaultListSelectionModel();

	/**
	 * Only one busy window is tracked at a time. Each background operation replaces this
	 * reference, and closeBusyWindow and the close path act on whichever window it currently
	 * holds.
	 */
	private BusyWindow          m_BusyWindow = null;

//ivars
	private JPanel					m_OptionsJPanel;
	private JCheckBox				m_ViewDetailsJCheckBox;
	private JCheckBox				m_ViewOnlyCritEventsJCheckBox;
	private JLabel					m_RecentEventsJLabel;
	private SpinBox					m_RecentEventsjCSpinBox;
	private JScrollPane				m_SummaryViewJScrollPane;
	private SortEnabledJTable			m_SummaryJTable;
	private JScrollPane				m_DetailViewJScrollPane;
	private JTextPane		m_DetailJTextPane;
	private JPanel					m_ButtonsJPanel;
	private JButton					m_SaveAsJButton;
	private JButton					m_CloseJButton;
	private JButton					m_ClearAllJButton;
	private JButton					m_SelectAllJButton;
	private JButton					m_UpdateJButton;
	private JButton					m_HelpJButton;
	private JPanel					m_StatusJPanel;
	private JLabel					m_StatusJLabel;

	/**
	 * True shows only critical events; the constructor reads it from the preference store, where
	 * it defaults to true.
	 */
	private boolean m_CriticalOnly = true;
    /**
     * True shows the detail pane; it defaults to false when no preference is stored.
     */
    private boolean m_ViewDetails = false;

	private ConfirmationDialog		m_ClearAllConfirmDialog;

	/**
	 * Shown in the priority column for events whose priority value is 0; the info icon is used for
	 * every other value.
	 */
	private ImageIcon m_PriorityCriticalIcon = new WorkaroundImageIcon( getClass().getResource( Resource.getString( "EV_ICON_PRIORITY_CRITICAL") ) );
	private ImageIcon m_PriorityInfoIcon     = new WorkaroundImageIcon( getClass().getResource( Resource.getString( "EV_ICON_PRIORITY_INFO") ) );

    /**
     * Preferred widths in pixels, matched by index to m_ColumnHeadings, so both arrays must keep
     * the same five entries in the same order.
     */
    private final static int[] COL_WIDTHS = { 140, 55, 145, 145, 250 };

	/**
	 * The headings also serve as column identifiers: showEventViewerJDialog looks columns up by
	 * these strings, so the strings must be distinct.
	 */
	private final String[] m_ColumnHeadings = { Resource.getString( "EV_COL_HEADING_DATE_TIME"),
												Resource.getString( "EV_COL_HEADING_PRIORITY") ,
												Resource.getString( "EV_COL_HEADING_COMPONENT_TYPE") ,
												Resource.getString( "EV_COL_HEADING_COMPONENT_LOCATION" ),
												Resource.getString( "EV_COL_HEADING_DESCRIPTION" )
											  };

	/**
	 * Two separate SymWindow instances, so that on close each one can be removed from the window
	 * it was added to.
	 */
	private SymWindow m_ParentWindowListener = null;
	private SymWindow m_EventViewerWindowListener = null;

	/**
	 * Gate for updateDisplay. It starts true; ButtonListener clears it, together with
	 * m_ClearButtonIsSet, on every action and sets it again only for Update and the critical-only
	 * toggle.
	 */
	boolean m_UpdateButtonIsSet = true; //we reset this as appropriate in buttonListener
    /**
     * Set only by the Clear All button, so the reload after clearing runs even when the requested
     * count is out of range.
     */
    private boolean m_ClearButtonIsSet = false;

    /**
     * The chooser state lives in fields because PMJWindowListener reads the chosen file, the
     * active filter and the comma-delimited filter after the chooser window has closed.
     */
    private  JFileChooser                      m_Chooser;
    private  PMJFileChooser                    m_PMChooser;
    private ExtensionFileFilter               m_LogFilterCommaDelimit;

    /**
     * Spin box limits are 1 through 8191 in steps of 1; four characters are enough for the largest
     * value.
     */
    private final static int SPINNER_INCREMENT   = 1;
    private final static int SPINNER_MIN_NUMBER  = 1;
    private final static int SPINNER_MAX_NUMBER  = 8191;
    private final static int SPINNER_MAX_CHARS   = 4;

    /**
     * Filled lazily through loadClass and shared by the table model's column classes and the date
     * renderer setup.
     */
    static Class dateClass;
    static Class imageIconClass;
    static Class stringClass;

	/**
	 * Asks the busy window to close by sending it a closing event rather than disposing of it;
	 * does nothing when no busy window has been created yet.
	 */
	private void closeBusyWindow() {
		if( m_BusyWindow != null ) {
			m_BusyWindow.dispatchEvent( new WindowEvent( m_BusyWindow, WindowEvent.WINDOW_CLOSING) );
		}
	}

	/**
	 * Builds the whole layout, restores the three stored preferences, registers window listeners
	 * on itself and its owner, creates both event caches and finally subscribes to array events.
	 * Subscribing last means notify can only run against a fully built frame. The parent window
	 * must be non-null, because a listener is added to it.
	 */
	public EventViewerJDialog( Window parentWindow, StorageArrayFacade facade, HelpBroker hb )
	{
		Trace.println(11, "Creating EventViewerJDialog.");
        PreferenceStore prefStore = PreferenceStore.getInstance();
		m_ParentWindow = parentWindow;
		m_Facade = facade;

        //set an accessible name for the icons
        m_PriorityCriticalIcon.getAccessibleContext().setAccessibleName( Resource.getString( "EV_PRIORITY_CRITICAL") );
        m_PriorityInfoIcon.getAccessibleContext().setAccessibleName( Resource.getString( "EV_PRIORITY_INFO") );

        GridBagLayout gblMainEventViewerJDialog= new GridBagLayout();
        getContentPane().setLayout( gblMainEventViewerJDialog );

    	// setVisible is overridden, and false goes straight to the base class, so this call does
    	// not start a cache load.
    	setVisible( false );

		setSize( 735, 444 );

        m_OptionsJPanel = new JPanel();
        m_OptionsJPanel.setLayout( new GridBagLayout() );

	// Content pane rows: 0 holds the options, 1 the split pane, 2 the buttons and 3 the status
	// line. The options row only stretches horizontally.
	GridBagConstraints gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 0;
	gridBagConstraints.weightx = 1.0;
	gridBagConstraints.weighty = 0.0;
	gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	((GridBagLayout)getContentPane().getLayout()).setConstraints(m_OptionsJPanel, gridBagConstraints);
    getContentPane().add( m_OptionsJPanel );

    //help stuff
		    if(hb!=null) {
		    	hb.enableHelpKey(getRootPane(), "event_log_view", null);
    		}

    // create the ViewOnlyCritEvents check box
    m_ViewOnlyCritEventsJCheckBox = new JCheckBox();
    // A missing preference is written back with its default, so later reads of this key always
    // find a value.
    Boolean bVal = (Boolean)prefStore.get("zaltevo.v1015api00.sam.eventviewer.EventViewerJDialogCritical");
    if (bVal == null)
    {
        bVal = new Boolean( true);
        prefStore.put("zaltevo.v1015api00.sam.eventviewer.EventViewerJDialogCritical", bVal);
    }
	m_CriticalOnly = bVal.booleanValue();
    m_ViewOnlyCritEventsJCheckBox.setSelected( m_CriticalOnly);
        m_ViewOnlyCritEventsJCheckBox.setMnemonic( Resource.getChar("EV_BUTTON_MNEUMONIC_VIEW_ONLY_CRIT_EVENTS"));

 	GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        // A negative grid coordinate is GridBagConstraints.RELATIVE, which places this cell right
        // after the previously added component.
        gridBagConstraints1.gridx = -1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.fill = GridBagConstraints.NONE;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(0, 10, 0, 0);
        ((GridBagLayout)m_OptionsJPanel.getLayout()).setConstraints(m_ViewOnlyCritEventsJCheckBox, gridBagConstraints1);
        m_OptionsJPanel.add( m_ViewOnlyCritEventsJCheckBox );

    // create the ViewDetails check box
    m_ViewDetailsJCheckBox = new JCheckBox();
    bVal = (Boolean)prefStore.get("zaltevo.v1015api00.sam.eventviewer.EventViewerJDialogDetails");
    if (bVal == null)
    {
        bVal = new Boolean( false);
        prefStore.put("zaltevo.v1015api00.sam.eventviewer.EventViewerJDialogDetails", bVal);
    }
	m_ViewDetails = bVal.booleanValue();
    m_ViewDetailsJCheckBox.setSelected( m_ViewDetails);
	    m_ViewDetailsJCheckBox.setMnemonic( Resource.getChar("EV_BUTTON_MNEUMONIC_VIEW_DETAILS"));

    GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        // gridy of RELATIVE places the details check box below the previous component in its
        // column.
        gridBagConstraints2.gridy = -1;
        gridBagConstraints2.gridwidth = 2;
        gridBagConstraints2.weightx = 1.0;
        gridBagConstraints2.fill = GridBagConstraints.NONE;
        gridBagConstraints2.anchor = GridBagConstraints.WEST;
        gridBagConstraints2.insets = new Insets(0, 10, 0, 0);
        ((GridBagLayout)m_OptionsJPanel.getLayout()).setConstraints(m_ViewDetailsJCheckBox, gridBagConstraints2);
        m_OptionsJPanel.add( m_ViewDetailsJCheckBox );

    // RecentEvents label
    m_RecentEventsJLabel = new WorkaroundJLabel();
    m_RecentEventsJLabel.setHorizontalAlignment( SwingConstants.RIGHT );
    GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
	gridBagConstraints3.gridx = -1;
	// This label spans three cells and takes the extra width, which pushes the spin box and the
	// Update button to the right edge.
	gridBagConstraints3.gridwidth = 3;
	gridBagConstraints3.weightx = 1.0;
	gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints3.anchor = GridBagConstraints.EAST;
    ((GridBagLayout)m_OptionsJPanel.getLayout()).setConstraints(m_RecentEventsJLabel, gridBagConstraints3);
        m_OptionsJPanel.add(m_RecentEventsJLabel);

	// create the Spin Box
        m_RecentEventsjCSpinBox = new SpinBox();
        // The minimum and maximum match the range that updateDisplay accepts, so a spinner value
        // inside these limits passes its check.
        m_RecentEventsjCSpinBox.setMinimum( SPINNER_MIN_NUMBER );
        m_RecentEventsjCSpinBox.setMaximum( SPINNER_MAX_NUMBER );
        m_RecentEventsjCSpinBox.setIncrement( SPINNER_INCREMENT );
        m_RecentEventsjCSpinBox.setMaximumLength( SPINNER_MAX_CHARS );
	m_RecentEventsjCSpinBox.setMinimumSize( new Dimension( 60, 26 ) );
	m_RecentEventsjCSpinBox.setMaximumSize( new Dimension( 60, 26 ) );
    m_RecentEventsjCSpinBox.setBounds( 300, 7, 60, 28 );
    // The stored count, 100 by default, becomes both the spinner position and the number of events
    // the first load requests.
    Integer iVal = (Integer)prefStore.get("zaltevo.v1015api00.sam.eventviewer.EventViewerJDialogNumEntries");
    if (iVal == null)
    {
        iVal = new Integer( DEFAULT_NUM_ENTRIES);
        prefStore.put("zaltevo.v1015api00.sam.eventviewer.EventViewerJDialogNumEntries", iVal);
    }
	m_NumEventsRequested = iVal.intValue();
        m_RecentEventsjCSpinBox.setPosition(m_NumEventsRequested);
        m_RecentEventsjCSpinBox.setBackground( new Color(0xffffff) );
    GridBagConstraints gridBagConstraints4  = new GridBagConstraints();
	gridBagConstraints4.gridx = -1;
	gridBagConstraints4.gridwidth = 1;
	gridBagConstraints4.weightx = 0.0;
	gridBagConstraints4.fill = GridBagConstraints.NONE;
    gridBagConstraints4.anchor = GridBagConstraints.EAST;
    gridBagConstraints4.insets = new Insets(7, 5, 7, 5);
    ((GridBagLayout)m_OptionsJPanel.getLayout()).setConstraints(m_RecentEventsjCSpinBox, gridBagConstraints4);
	m_OptionsJPanel.add( m_RecentEventsjCSpinBox);

    // create the Update button
    m_UpdateJButton = new JButton();
	    m_UpdateJButton.setMnemonic( Resource.getChar("EV_BUTTON_MNEUMONIC_UPDATE"));
    GridBagConstraints gridBagConstraints5  = new GridBagConstraints();
	gridBagConstraints5.gridx = -1;
	// REMAINDER makes the Update button the last cell in its row.
	gridBagConstraints5.gridwidth = GridBagConstraints.REMAINDER;
	gridBagConstraints5.weightx = 0.0;
	gridBagConstraints5.fill = GridBagConstraints.NONE;
    gridBagConstraints5.anchor = GridBagConstraints.EAST;
    gridBagConstraints5.insets = new Insets(7, 5, 5, 10);
    ((GridBagLayout)m_OptionsJPanel.getLayout()).setConstraints(m_UpdateJButton, gridBagConstraints5);
	m_OptionsJPanel.add(m_UpdateJButton);

        // create the summary view scroll pane containing the Table
	m_SummaryViewJScrollPane = new JScrollPane();
	m_SummaryViewJScrollPane.getViewport().setBackground( Color.white );
	m_SummaryViewJScrollPane.setOpaque( true );
        //inscribe the summaryj table in the scrollable view.
      m_SummaryJTable = new SortEnabledJTable( m_DataModel );
		m_SummaryViewJScrollPane.getViewport().add	( m_SummaryJTable );
		m_SummaryJTable.setShowGrid( false );
	    // create the detail view scroll pane containing the Text Pane
	m_DetailViewJScrollPane = new JScrollPane();
	m_DetailViewJScrollPane.setOpaque( true );
	// The detail pane is a read-only monospaced text pane that m_DetailManager fills once a single
	// row is selected.
	m_DetailJTextPane = new EventViewerJDialogClosure(this);
		m_DetailJTextPane.setMargin(new Insets(3, 3, 3, 3) );
        m_DetailJTextPane.setFont(new Font("Monospaced", Font.PLAIN, 12));
		m_DetailViewJScrollPane.getViewport().add( m_DetailJTextPane );
		m_DetailJTextPane.setEditable( false );
    //create the split view.
       m_DisplayJSplitPane = new JSplitPane( JSplitPane.VERTICAL_SPLIT,
											m_SummaryViewJScrollPane,
											m_DetailViewJScrollPane );
	GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
	gridBagConstraints6.gridx = 0;
	gridBagConstraints6.gridy = 1;
	gridBagConstraints6.weightx = 1.0;
        // Only this row has vertical weight, so a resize gives all extra height to the split pane.
        gridBagConstraints6.weighty = 40.0;
        gridBagConstraints6.fill = GridBagConstraints.BOTH;
	gridBagConstraints6.insets = new Insets(0, 10, 0, 10);
       ((GridBagLayout)getContentPane().getLayout()).setConstraints(m_DisplayJSplitPane, gridBagConstraints6);
       getContentPane().add( m_DisplayJSplitPane );

       // create the ButtonPanel
        m_ButtonsJPanel = new JPanel();
		m_ButtonsJPanel.setLayout(new FlowLayout( FlowLayout.CENTER, 20, 10) );

    // and add it to the bottom of the gridbag layout
    GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
	gridBagConstraints7.gridx = 0;
	gridBagConstraints7.gridy = 2;
	gridBagConstraints7.weightx = 1.0;
	gridBagConstraints7.fill = GridBagConstraints.BOTH;
	((GridBagLayout)getContentPane().getLayout()).setConstraints(m_ButtonsJPanel, gridBagConstraints7);
	getContentPane().add( m_ButtonsJPanel );

	//create the select all button
    m_SelectAllJButton = new JButton();
		m_SelectAllJButton.setMnemonic( Resource.getChar("EV_BUTTON_MNEUMONIC_SELECT_ALL"));
    m_ButtonsJPanel.add( m_SelectAllJButton );

        // create the saveAs button
    m_SaveAsJButton = new JButton();
	    m_SaveAsJButton.setMnemonic( Resource.getChar("EV_BUTTON_MNEUMONIC_SAVE_AS"));
    m_ButtonsJPanel.add( m_SaveAsJButton );

	// create the close button
    m_CloseJButton = new JButton();
	    m_CloseJButton.setMnemonic( Resource.getChar("EV_BUTTON_MNEUMONIC_CLOSE"));
    m_ButtonsJPanel.add( m_CloseJButton );

    // create the ClearAll button
    m_ClearAllJButton = new JButton();
	    m_ClearAllJButton.setMnemonic( Resource.getChar("EV_BUTTON_MNEUMONIC_CLEAR_ALL"));
    m_ButtonsJPanel.add( m_ClearAllJButton );

    // create the Help button
    m_HelpJButton = new JButton();
	    m_HelpJButton.setMnemonic( Resource.getChar("EV_BUTTON_MNEUMONIC_HELP"));
		m_ButtonsJPanel.add( m_HelpJButton );

		//help stuff.
		//associate the help broker with the help button
		if( hb != null ) {
			hb.enableHelpOnButton( m_HelpJButton, "event_log_view", null);
		}

		// set the context sensitive help topic for the help button.
		CSH.setHelpIDString(m_HelpJButton, "event_log_view");

        // create the Status JPanel
        m_StatusJPanel = new JPanel();
		// With a null layout the status label must be given explicit bounds, which is done below.
		m_StatusJPanel.setLayout( null );
        // and add it to the very bottom of the gridbag layout
        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
		gridBagConstraints8.gridx = 0;
		gridBagConstraints8.gridy = 3;
		gridBagConstraints8.weightx = 1.0;
		gridBagConstraints8.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints8.insets = new Insets(0, 0, 0, 0 );
                // ipady adds 20 pixels to the status panel's height.
                gridBagConstraints8.ipady = 20;
	((GridBagLayout)getContentPane().getLayout()).setConstraints( m_StatusJPanel, gridBagConstraints8);
		getContentPane().add( m_StatusJPanel );
    // Status text
		m_StatusJLabel = new WorkaroundJLabel();
        m_StatusJLabel.setBounds( 0, 0, 600, 21 );
		m_StatusJPanel.add( m_StatusJLabel );
	//Window listener for the EventViewer.
	m_EventViewerWindowListener = new SymWindow(this);
	addWindowListener( m_EventViewerWindowListener );

		//  create the window listener for our parent window
		m_ParentWindowListener = new SymWindow(this);
		m_ParentWindow.addWindowListener(  m_ParentWindowListener );
	//add action listeners for the check boxes

        m_ViewDetailsJCheckBox.addActionListener( m_ButtonListener );
        m_ViewOnlyCritEventsJCheckBox.addActionListener( m_ButtonListener );

		// keeps the divider position on resize
		m_DisplayJSplitPane.addComponentListener( new DisplaySplitPaneComponentListener(this) );

		 m_SaveAsJButton.setText( Resource.getString("EV_BUTTON_LABEL_SAVE_AS"     ) );
		 m_CloseJButton.setText( Resource.getString("EV_BUTTON_LABEL_CLOSE"  ) );
		 m_ClearAllJButton.setText( Resource.getString("EV_BUTTON_LABEL_CLEAR_ALL") );
		 m_SelectAllJButton.setText( Resource.getString("EV_BUTTON_LABEL_SELECT_ALL"   ) );
		 m_UpdateJButton.setText( Resource.getString("EV_BUTTON_LABEL_UPDATE"  ) );
		 m_HelpJButton.setText( Resource.getString("EV_BUTTON_LABEL_HELP") );

		 m_ViewDetailsJCheckBox.setText( Resource.getString("EV_CHECK_BOX_LABEL_VIEW_DETAILS" ));

        m_ViewOnlyCritEventsJCheckBox.setText( Resource.getString("EV_CHECK_BOX_LABEL_VIEW_ONLY_CRIT_EVENTS"));

        // The same choice of label text is repeated when the critical-only box is toggled in
        // ButtonListener.
        if (m_CriticalOnly)
        {
            m_RecentEventsJLabel.setText( Resource.getString("EV_RECENT_CRIT_EVENTS_LABEL"));
        }
        else
        {
            m_RecentEventsJLabel.setText( Resource.getString("EV_RECENT_EVENTS_LABEL"));
        }
        m_RecentEventsJLabel.setDisplayedMnemonic( Resource.getChar("EV_RECENT_LABEL_MNEMONIC"));
	    // set the label for recent events to make the spinbox accessible
    	m_RecentEventsjCSpinBox.setLabelOf( m_RecentEventsJLabel );

        // The frame icon is set only when the resource lookup returns an icon.
        ImageIcon img = (ImageIcon) Resource.getIcon("ICON_VIEW_EVENT_LOG");
		if( img != null ) {
			setIconImage( img.getImage() );
		}
					//set the title for this frame
					{
		        		// An empty array label falls back to the "unknown array" text;
		        		// updateWindowTitle applies the same rule.
		        		Object[] args = new Object[1];
						args[0] = getStorageArrayName();
						if ((args[0].toString()).length() < 1)
						{
						    args[0] = Resource.getString( "EV_UNKNOWN_ARRAY_NAME");
						}
         				setTitle( MessageFormat.format( Resource.getString( "EV_MAIN_TITLE" ), args) );
					}
		// create caches for events
		Trace.println(11, "Creating EventCache object.");
		// Both caches get the same facade; they are created empty here and filled by the
		// background load that setVisible(true) starts.
		m_EventCache = new EventCache(m_Facade);
        m_CriticalEventCache = new CriticalEventCache(m_Facade);
		// start listening for array events
		m_Facade.addStorageArrayListener( this );

    }

	/**
	 * This method overrides the base class setVisible() method.
	 * 1.) If b is false, then just do default.
	 * 2.) Otherwise, we put up the busy Window and start
	 *        a background thread to populate the cache
	 */
	public void setVisible( boolean b ) {
            // Each call with true starts another load and creates another busy window. The frame
            // only appears when InitializeCacheComplete calls showEventViewerJDialog, which then
            // calls the base setVisible.
            if( b )
            {
                m_BusyWindow = new BusyWindow(m_ParentWindow);
                m_BusyWindow.setVisible(true);
                m_BusyWindow.toFront();

                // The callback closes the busy window and shows the frame whether the load
                // succeeds or fails.
                new EventViewerJDialogClosure2(this, new InitializeCacheComplete()).start();
            }
            else
            {
                // EventViewerJDialog_WindowClosing also takes this path.
                super.setVisible(b);  // just default.
            }

	}

	// Updates the window title when an event of type 0 is received.
	public void notify( final StorageArrayEvent e ) {
		// invokeLater runs the title change on the Swing event thread, whatever thread delivers
		// the array event.
		if( 0 == e.getEventType() ) {
			SwingUtilities.invokeLater(
				new Runnable() {
					public void run() {
						  updateWindowTitle( m_Facade.getStorageArrayInfo() );
					}
				}
			);
		}
	}

    /**
     * This brings up the FileChooser dialog to save the MEL to a file.
     * The user has the option to save it as a log file or it can be
     * saved as a comma delimited text file.
     *
     */
    public void saveFile() {

        // The wait cursor covers building and showing the chooser. The result is handled when the
        // chooser window closes, in PMJWindowListener.windowClosed, which starts the actual write.
        Cursor oldCursor  = getCursor();

        String m_LogFileFilter = Resource.getString( "EV_FILE_FILTER_EXT" );
        String m_LogFilterDescription = Resource.getString( "EV_FILE_FILTER_DESC");
        String m_LogFileFilterCommaDelimit = Resource.getString("EV_FILE_COMMADELIMIT_FILTER_EXT");
        String m_LogFilterDescriptionCommaDelimit = Resource.getString( "EV_FILE_COMMADELIMIT_FILTER_DESC");

        Cursor waitCursor = new Cursor( Cursor.WAIT_CURSOR);
        setCursor( waitCursor );
        PreferenceStore prefStore = PreferenceStore.getInstance();

        // create the FileChooser with a default directory.
        m_PMChooser = new PMJFileChooser( this, new PMJWindowListener(this), (File)prefStore.get("zaltevo.v1015api00.sam.eventviewer.EventViewerJDialogSave_DIR"), 28);
        m_Chooser = m_PMChooser.getPMJFileChooser();
        m_PMChooser.setTitle( Resource.getString("EV_FILE_CHOOSER_TITLE"));

        // create the file filters.
        ExtensionFileFilter m_LogFilter = new ExtensionFileFilter( m_LogFileFilter, m_LogFilterDescription );
        // Kept in a field because the save worker compares the active filter with this exact
        // instance to choose comma-delimited output.
        m_LogFilterCommaDelimit = new ExtensionFileFilter( m_LogFileFilterCommaDelimit, m_LogFilterDescriptionCommaDelimit);

        m_Chooser.addChoosableFileFilter(m_LogFilter );
        m_Chooser.addChoosableFileFilter(m_LogFilterCommaDelimit);
        m_Chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        // The log filter is preselected, so the decoded text format is used unless the user
        // switches filters.
        m_Chooser.setFileFilter( m_LogFilter );
        m_PMChooser.setVisible(true);

        setCursor( oldCursor );

    }

    /*
     * Returns the StorageArrayName.
     */
    public String getStorageArrayName()
    {
        // Returns the label straight from the facade's array info; callers treat an empty label as
        // an unknown name.
        return m_Facade.getStorageArrayInfo().getUserAssignedLabel();
    }

	// This is our callback routine invoked after
	// we finally get all the entries in our array.
	private void showEventViewerJDialog()
	{
     	// Runs when the first cache load completes, on success or failure alike, so it works with
     	// whatever the caches hold at that point.
     	setData();
		m_SummaryJTable.addMouseListener( m_TableListener );
		// Replacing the table's selection model here is why m_SelectionModel is read from the
		// table further down rather than earlier.
		m_SummaryJTable.setSelectionModel(m_ListSelectionModel);
        m_SummaryJTable.addKeyListener( m_EventViewerKeyListener );
        m_ViewDetailsJCheckBox.addKeyListener( m_EventViewerKeyListener );
        m_ViewOnlyCritEventsJCheckBox.addKeyListener( m_EventViewerKeyListener );
        m_RecentEventsjCSpinBox.addKeyListener( m_EventViewerKeyListener );
        m_SummaryJTable.addKeyListener( m_EventViewerKeyListener );
        m_SaveAsJButton.addKeyListener( m_EventViewerKeyListener );
        m_CloseJButton.addKeyListener( m_EventViewerKeyListener );
        m_ClearAllJButton.addKeyListener( m_EventViewerKeyListener );
        m_SelectAllJButton.addKeyListener( m_EventViewerKeyListener );
        m_UpdateJButton.addKeyListener( m_EventViewerKeyListener );
        m_DetailJTextPane.addKeyListener( m_EventViewerKeyListener );

        // construct the decoder after storing the event array.
		m_Decoder = new EventDecoder( );

		// construct detail manager after creating the decoder.
		m_DetailManager = new DetailManager(m_Decoder, m_DetailJTextPane );

		    // Each column is found by its heading text and given the width from COL_WIDTHS at the
		    // same index.
		    m_SummaryJTable.setAutoResizeMode( SortEnabledJTable.AUTO_RESIZE_LAST_COLUMN );
            for( int i = 0; i < m_ColumnHeadings.length; i++ ) {
                TableColumn column = m_SummaryJTable.getColumn(m_ColumnHeadings[i]);
                column.setPreferredWidth( COL_WIDTHS[i] );
                column.sizeWidthToFit();
            }

			// set the cell renderer for the date so that it displays in the local format.
            m_SummaryJTable.setDefaultRenderer( (dateClass == null) ? (dateClass = loadClass("java.util.Date")) : dateClass,
                                              new DefaultTableCellRenderer() );
    // Set tooltip to null.
    m_SummaryJTable.setToolTipText(null);

 		//We put the minimum size of both scroll panes at zero
		//so the divider can be closed completely.
		m_DetailViewJScrollPane.setMinimumSize( new Dimension() );
		// With zero minimum sizes the divider can move to either end, and setSplitEnabled relies
		// on this to hide the details at 1.0.
		m_SummaryViewJScrollPane.setMinimumSize( new Dimension() );

		// Button action listeners are added only now, so the buttons do nothing while the first
		// load runs; the check boxes were wired in the constructor.
		m_SaveAsJButton.addActionListener( m_ButtonListener );
		m_UpdateJButton.addActionListener( m_ButtonListener );
		m_HelpJButton.addActionListener( m_ButtonListener );
		m_CloseJButton.addActionListener( m_ButtonListener );
		m_ClearAllJButton.addActionListener( m_ButtonListener );
		m_SelectAllJButton.addActionListener( m_ButtonListener );


        //get the selection model for the summary JTable
        m_SelectionModel = m_SummaryJTable.getSelectionModel();
        m_SelectionModel.addListSelectionListener( m_TableListener );

        // Selecting row 0 fires valueChanged, so the first event's details appear at once; an
        // empty table disables Save As.
        if( m_SummaryJTable.getRowCount() > 0 )  {
            m_SummaryJTable.setRowSelectionInterval( 0, 0 );
            m_SaveAsJButton.setEnabled(true);
        } else {
        	m_SaveAsJButton.setEnabled(false);
        }
	   	// set the text in the statusline
	   	updateStatusLine();


        // Clear All stays disabled while the log is empty; updateStatusLine enables it again once
        // the cache has entries.
        if( m_EventCache.size() == 0) {
            m_ClearAllJButton.setEnabled(false);
        }

  		//We call the default makeVisible
        super.setVisible( true );

        //display the divider for the split pane according to the default
        setSplitEnabled( m_ViewDetails );
        // Applies the stored details preference only after the frame is visible, so the divider
        // location uses the real pane size.
        m_ViewDetailsJCheckBox.requestFocus();
	}
	//Updates the table model and set the status line.
	private void updateDisplay() {
		// Starts a background reload when the requested count is in range and Update or the
		// critical toggle triggered it, or whenever Clear All triggered it; otherwise it only
		// refreshes the status line. For example, a count of 9000 after Update fails the 8191
		// bound, so nothing is fetched.
		try {
            // this will be true only if updateButton was pressed for a valid number and done &&
            // conditions above.  the clearAll button overrides the valid number restriction, therefore
            // we must clear- however if that clear request has been denied, we shouldn't do anything

            if( ( m_NumEventsRequested >= SPINNER_MIN_NUMBER &&  m_NumEventsRequested <= SPINNER_MAX_NUMBER &&
                  m_UpdateButtonIsSet ) ||  ( m_ClearButtonIsSet ) )
            {

                 // This busy window is owned by the frame itself, unlike the first-load busy
                 // window, which is owned by the parent.
                 m_BusyWindow = new BusyWindow( this );
                 m_BusyWindow.setVisible( true );
                 m_BusyWindow.toFront();

                // UpdateCacheComplete closes the busy window and reloads the table model when the
                // thread finishes.
                new EventViewerJDialogClosure4( this, new UpdateCacheComplete() ).start();
            }
            else
            {
                    updateStatusLine();
                    m_ViewDetailsJCheckBox.requestFocus();
            }


             // select the first row and enable or disable the SaveAs button
             if( m_SummaryJTable.getRowCount() > 0 )  {
                 // This runs right after the thread starts, so it sees the model as it was before
                 // the reload; UpdateCacheComplete.done repeats the selection after setData.
                 m_SummaryJTable.setRowSelectionInterval( 0, 0 );
                 m_SaveAsJButton.setEnabled(true);
             } else {
        		 m_SaveAsJButton.setEnabled(false);
             }
		}
		finally {
		}

    }

/*
        Creates the message that appears at the bottom of the dialog.
 		Formats one of 3 messages depending upon the existence of any events and the
 		critical only flag.

        updateStatusLine - initializes the status line text.

*/
    private void updateStatusLine()
    {
    	// Picks the status text from the critical-only flag and fills it with counts taken from
    	// the caches.
    	int entries = 0;
    	int totalEntries = 0;

        Object[] args1 = new Object[1];
        Object[] args2 = new Object[2];
        Object[] args3 = new Object[3];

    	// entries counts the events held locally, while totalEntries is the full size of the log
    	// on the array.
    	entries = m_EventCache.size(); // returns the size of the internal cache
    	totalEntries = m_EventCache.getExtentSize();  // returns the total entries in the MEL

        // Enables Clear All once events exist but never disables it; disabling is handled
        // elsewhere.
        if ( entries > 0)
        {
            m_ClearAllJButton.setEnabled(true);
        }

        if( entries >= 0)
        {
            if (!m_CriticalOnly)
                {
                    args2[0] = new Integer(entries);
                    // The shown total is never below the cached count: with 40 events cached and
                    // an extent of 25, both arguments are 40.
                    args2[1] = new Integer(Math.max(entries, totalEntries));
                    m_StatusJLabel.setText(MessageFormat.format( Resource.getString("EV_STATUS_LINE_DISPLAYING1"), args2));
                }
                else
                {
                    // The critical format takes three numbers: critical events cached, critical
                    // entries in total and all entries in the log.
                    args3[0] = new Integer(m_CriticalEventCache.size());
                    args3[1] = new Integer(m_CriticalEventCache.getTotalCriticalEntries());
                    args3[2] = new Integer(totalEntries);
                    m_StatusJLabel.setText(MessageFormat.format( Resource.getString("EV_STATUS_LINE_DISPLAYING3"), args3));
                }
            }
            else {   // we should never see this
                if (!m_CriticalOnly)
                {
                    args1[0] = new Integer(entries);
                    m_StatusJLabel.setText(MessageFormat.format( Resource.getString("EV_STATUS_LINE_DISPLAYING2"), args1));
                }
                else
                {
                    args1[0] = new Integer(m_CriticalEventCache.size());
                    m_StatusJLabel.setText(MessageFormat.format( Resource.getString("EV_STATUS_LINE_DISPLAYING2"), args1));
                }
            }
            return;
    }
       /**
        * Called from notify on the event thread with fresh array info; it applies the same
        * empty-label fallback as the constructor.
        */
       private void updateWindowTitle( StorageArrayInfo info ) {
       		Object[] args = new Object[1];
			args[0] = info.getUserAssignedLabel();
			if ((args[0].toString()).length() < 1)
			{
			    args[0] = Resource.getString( "EV_UNKNOWN_ARRAY_NAME");
			}
       		setTitle( MessageFormat.format( Resource.getString( "EV_MAIN_TITLE" ), args) );
       }
       /**
        * Hides the details by moving the divider to the bottom (1.0) or splits the panes evenly
        * (0.5), and enables the split pane only while details are shown.
        * DisplaySplitPaneComponentListener repeats the same positions on every resize.
        */
       private void setSplitEnabled(boolean state) {
			//if the details are not shown, close the divider.
			if( !state ) {
				m_DisplayJSplitPane.setDividerLocation( 1.0 );
			} else {
				m_DisplayJSplitPane.setDividerLocation( 0.5 );
			}
			m_DisplayJSplitPane.setEnabled( state );
	   }
	// Let user confirm clearing the entire array Event log.
	private void clearAllEvents()
	{
	    // Only asks for confirmation; the clear itself starts in
	    // ClearAllConfirmListener.windowClosed. The button is disabled once the dialog has been
	    // shown, and it is enabled again there on refusal or by ClearAllEventsComplete.
	    m_ClearAllJButton.setEnabled(true);

		m_ClearAllConfirmDialog = new ConfirmationDialog( this,  Resource.getString( "EV_CLEARALL_CONFIRMATION_TITLE" ),
                 Resource.getString( "EV_CLEARALL_CONFIRMATION_CAUTION_MSG" ),
				 UIManager.getIcon("OptionPane.warningIcon"));

		m_ClearAllConfirmDialog.addWindowListener( new ClearAllConfirmListener(this) );
		m_ClearAllConfirmDialog.setVisible( true );
        m_ClearAllJButton.setEnabled(false);
	}

    /**
     * Copies the contents of the cache chosen by m_CriticalOnly into the table model. It is called
     * after each completed load and immediately when the critical-only box is toggled.
     */
    private void setData()
    {

            if (!m_CriticalOnly)
            {
                m_DataModel.setData( Arrays.asList(m_EventCache.toArray()) );
            } else
            {
                   m_DataModel.setData( Arrays.asList( m_CriticalEventCache.toArray() ) );
            }


    }

	/**
	 * Shared teardown for the Close button, Escape and closing this frame or its owner. It closes
	 * any busy window, unsubscribes from the facade, removes both window listeners, then hides and
	 * disposes of the frame.
	 */
	void EventViewerJDialog_WindowClosing() {

		if( m_BusyWindow != null ) {
			// The busy window gets a closing event first, then is disposed of, and the reference
			// is cleared so closeBusyWindow has nothing left to act on.
			m_BusyWindow.dispatchEvent( new WindowEvent( m_BusyWindow, WindowEvent.WINDOW_CLOSING) );
			m_BusyWindow.dispose();
			m_BusyWindow = null;
		}

		// stop listening for array events
		m_Facade.removeStorageArrayListener( this );

		// remove the window listeners
		removeWindowListener( m_EventViewerWindowListener );

		// Removing this listener stops a later close of the owner from running this teardown a
		// second time.
		m_ParentWindow.removeWindowListener(  m_ParentWindowListener );
		m_EventViewerWindowListener = null;
		m_ParentWindowListener = null;

        // False goes to the base class through the overridden setVisible, so no load starts.
        setVisible( false);

		// release system resources for this window
		dispose();

	}

/**
 * Reacts when the chooser window closes by collecting the selected table rows and handing them to
 * a save worker thread.
 */
static class PMJWindowListener extends WindowAdapter
{
	private final EventViewerJDialog dialog;
	PMJWindowListener(EventViewerJDialog _dialog)
	{
		dialog = _dialog;
	}


	public void windowClosed(WindowEvent e)
	{
            int len = 0;
            int loc = 0;

            // make sure a file was chosen and the user didn't hit cancel
            if( (dialog.m_PMChooser.getFile() != null) && (((PMJFileChooser)e.getWindow()).getResponse() != 16) )
            {
                // Only the selected rows are saved, not the whole table; Select All is how a user
                // saves everything.
                len = dialog.m_SummaryJTable.getSelectedObjects().length;

                MelEntry[] array = new MelEntry[len];
                // Counts down from len-1 to 0, because the post-decrement tests loc before
                // lowering it: with 3 selected rows the indexes are 2, 1, 0.
                for( loc = len; ((loc--) > 0);)
                {
                    array[loc] = (MelEntry)dialog.m_SummaryJTable.getSelectedObjects()[loc];
                }
                // The file is written on its own thread, so the event thread is not held up while
                // it is written.
                Thread worker = new SaveMELWorkerThread( dialog, dialog.m_PMChooser.getFile(), dialog.m_Chooser, dialog.m_LogFilterCommaDelimit, array);
                worker.start();
                // The chosen file is stored under the save-directory key, and saveFile passes it
                // to the next chooser as its starting location.
                PreferenceStore.getInstance().put("zaltevo.v1015api00.sam.eventviewer.EventViewerJDialogSave_DIR", dialog.m_PMChooser.getFile());
            }
	}
}





    /**
     * This class writes the given events to a file, either
     * in text/decoded format or comma delimited.
     *
     */

    static class SaveMELWorkerThread extends Thread {

        /**
         * The target file, the chooser whose active filter selects the format, the comma-delimited
         * filter instance to compare against, and the events to write in order.
         */
        private File m_TheFile;
        private JFileChooser m_Chooser;
        private ExtensionFileFilter m_CommaDelimitedFilter;
        private MelEntry[] m_EventArray;
        final EventViewerJDialog dialog;

        /**
         *  Constructor
         *
         * @param _dialog
         * @param theFile
         * @param jfc
         * @param commaDelimitedFilter
         * @param eventArray
         */
        SaveMELWorkerThread( EventViewerJDialog _dialog, File theFile, JFileChooser jfc, ExtensionFileFilter commaDelimitedFilter, MelEntry[] eventArray )
        {
            dialog = _dialog;
            m_TheFile = theFile;
            m_Chooser = jfc;
            m_CommaDelimitedFilter = commaDelimitedFilter;
            m_EventArray = eventArray;
        }


        /**
         * Main processing method for the SaveMELWorkerThread object
         *
         */
        public void run()
        {
            // Any filter other than the comma-delimited instance, including the log filter, gives
            // decoded text output; the comparison is by reference.
            try {
                if ( m_Chooser.getFileFilter() != m_CommaDelimitedFilter )
                {
                    // Each event is printed through EventDecoder.print in array order, which is
                    // the same order as the table selection.
                    FileWriter fw = new FileWriter( m_TheFile );
                    BufferedWriter out = new BufferedWriter( fw );
                    PrintWriter pw = new PrintWriter( out, true );
                    for( int pos = 0; pos < m_EventArray.length; pos++ ) {
                        EventDecoder.print( m_EventArray[pos], pw );
                    }
                    fw.close();
                }
                else
                {
                    // Rows are all gathered first and then written as one report under the
                    // decoder's header row.
                    ArrayList outputStrings = new ArrayList();
                    // open stream and write event in a column delimited file
                    CSVWriter csvw = new CSVWriter( m_TheFile );
                    String [] headers = EventDecoder.getHeader();
                    // The writer must be opened before headings and data are set, and it is closed
                    // only after the report has been written.
                    csvw.openWriter();
                    csvw.setHeadings( headers );
                    for( int pos = 0; pos < m_EventArray.length; pos++ ) {
                        outputStrings.add( EventDecoder.gatherEventData( m_EventArray[pos] ) );
                    }
                    csvw.setOutputData( outputStrings );
                    csvw.writeSimpleReport();
                    csvw.closeWriter();
                }

            } catch( IOException ex ){
                // A write failure is reported through a closure queued on the Swing event thread,
                // since this runs on the worker thread.
                SwingUtilities.invokeLater( new EventViewerJDialogClosure6( this ) );
            }
       }
    }//end inner class


    //ButtonListener implements ActionListener

    class ButtonListener implements ActionListener {

        //Method: actionPerformed

        public void actionPerformed( ActionEvent e ) {
            // Handles every button and both check boxes, telling them apart by event source.
            Object obj = e.getSource();
            // Both gates are cleared on every action, so a later updateDisplay call only reloads
            // if this action sets one of them again.
            m_UpdateButtonIsSet = false;
            m_ClearButtonIsSet = false;
            if( obj.equals( m_ViewDetailsJCheckBox )) {

                // The details toggle only moves the divider and stores the preference; no data is
                // reloaded.
                m_ViewDetails = m_ViewDetailsJCheckBox.isSelected();
                //Set button and enable or disable details text
                setSplitEnabled(m_ViewDetails);
                PreferenceStore prefStore = PreferenceStore.getInstance();
                prefStore.put("zaltevo.v1015api00.sam.eventviewer.EventViewerJDialogDetails", new Boolean( m_ViewDetails));
               } else if (obj.equals(m_ViewOnlyCritEventsJCheckBox))
            {
                // Switching to or from critical-only changes the label, shows the other cache's
                // contents at once, and then asks for a reload.
                m_CriticalOnly = m_ViewOnlyCritEventsJCheckBox.isSelected();
                if (m_CriticalOnly)
                {
                    m_RecentEventsJLabel.setText(Resource.getString("EV_RECENT_CRIT_EVENTS_LABEL"));
                }
                else
                {
                    m_RecentEventsJLabel.setText(Resource.getString("EV_RECENT_EVENTS_LABEL"));
                }
                setData();
                // Resets the spinner to the last applied count, which discards any value typed but
                // not yet applied with Update.
                m_RecentEventsjCSpinBox.setPosition(m_NumEventsRequested);
                PreferenceStore prefStore = PreferenceStore.getInstance();
                   prefStore.put("zaltevo.v1015api00.sam.eventviewer.EventViewerJDialogCritical", new Boolean( m_CriticalOnly));

                // Sets the gate so that updateDisplay fetches again if the current count is in
                // range.
                m_UpdateButtonIsSet = true;
                updateDisplay();
            } else if( obj.equals( m_SaveAsJButton ) ){

                // if the JTable is empty then don't display filechooser
                if( m_SummaryJTable.getRowCount() == 0 ) {
                    // An empty table shows a message instead of the chooser, so the save path
                    // never runs with nothing to select.
                    new MessageBox( EventViewerJDialog.this,
                        Resource.getString("EV_DEFAULT_WINDOW_TITLE"),
                        Resource.getGlobalString( "EMPTY_EVENT_LOG" ), 2, 4, 10).setVisible(true);
                } else {
                    saveFile();
                }
            } else if( obj.equals( m_SelectAllJButton ) ){
				//Select all events in this table.
				if( m_SummaryJTable.getRowCount() > 0 ) {
					// Selecting all rows makes the next Save As write every event, and the detail
					// pane is cleared because more than one row is selected.
					m_SummaryJTable.selectAll();
				}

            } else if( obj.equals( m_UpdateJButton ) ){
            	// actions for Update button
                m_NumEventsRequested = m_RecentEventsjCSpinBox.getValue();
                // The spinner value is stored before updateDisplay checks its range, so an
                // out-of-range value is saved as the preference too.
                PreferenceStore prefStore = PreferenceStore.getInstance();
                prefStore.put("zaltevo.v1015api00.sam.eventviewer.EventViewerJDialogNumEntries", new Integer(m_NumEventsRequested));
                m_UpdateButtonIsSet = true;
                updateDisplay();

            } else if( obj.equals( m_HelpJButton ) ){
				// Only traced here; when a help broker is given, the constructor hooks the help
				// display onto this button.
				Trace.println( 11, "Help selected" );
			} else if( obj.equals( m_CloseJButton ) ){
				// Runs the same teardown as Escape and as closing the window.
				EventViewerJDialog_WindowClosing();
     		} else if( obj.equals( m_ClearAllJButton ) ){
				// actions for Clear All
                m_ClearButtonIsSet = true;
				// Sets the clear gate first, so the reload after a confirmed clear runs whatever
				// the requested count is.
				clearAllEvents();

			}

        }
    }
    /**
     * Keeps the divider at the bottom or in the middle, according to m_ViewDetails, each time the
     * split pane is resized.
     */
    static class DisplaySplitPaneComponentListener extends ComponentAdapter
    {
	private final EventViewerJDialog dialog;

        DisplaySplitPaneComponentListener(EventViewerJDialog _dialog)
        {
            dialog = _dialog;
        }

	public void componentResized( ComponentEvent e )
	{
		if( !dialog.m_ViewDetails ) {
	    	dialog.m_DisplayJSplitPane.setDividerLocation( 1.0 );
	    }    else {
	    	dialog.m_DisplayJSplitPane.setDividerLocation( 0.5 );
	    }
	}
    }

	/**The table model
	*/

      static class EventTableModel extends SortEnabledTableModel {
	/**
	 * Table model whose rows are MelEntry objects; column values and classes depend on the column
	 * index.
	 */
	private final EventViewerJDialog dialog;

        public EventTableModel(EventViewerJDialog _dialog)
        {
            dialog = _dialog;
        }


	public int getColumnCount() {
		// The column count follows the headings array, so adding a heading also needs a width in
		// COL_WIDTHS and a value from the decoder.
		return dialog.m_ColumnHeadings.length;
	}

         /**
          * Column 1 is answered here with an icon; every other column is delegated to the decoder
          * built in showEventViewerJDialog.
          */
         protected Object getColumnAt(Object obj , int col) {
			MelEntry event = (MelEntry)obj;
                        if( col == 1 ) {
				// Priority value 0 gets the critical icon; any other value gets the info icon.
				if( event.getPriority().getValue()== 0 ) {
                		    return dialog.m_PriorityCriticalIcon;
				}
				return dialog.m_PriorityInfoIcon;
			}
			return dialog.m_Decoder.getColumnObject( event, col );
        }
      	public String getColumnName(int column)
        {
        	return dialog.m_ColumnHeadings[column];
        }

        /**
         * Column 0 reports Date, column 1 ImageIcon and the rest String; each class is looked up
         * once and then kept in the static fields.
         */
        public Class getColumnClass( int col )
		{
			if( col == 0 ) {
	                return (dateClass == null ? (dateClass = loadClass("java.util.Date")) : dateClass);
			} else if( col == 1 ) {
	                return (imageIconClass == null ? (imageIconClass = loadClass("javax.swing.ImageIcon")) : imageIconClass);
			} else {
	                return (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
			}
		}
	}

    /**
     * Completion callback for the Clear All background thread, passed in by
     * ClearAllConfirmListener.
     */
    private class ClearAllEventsComplete implements BackgroundTaskComplete
    {
    	// This method can be called if an error occured while
	    // clearing the event log.

    	public void handleException( Exception e ) {
    		// make sure busy window is closed on error.
	    	closeBusyWindow();

	    	// Traces the error code and shows the error dialog for management failures; other
	    	// exceptions only close the busy window.
	    	if( e instanceof ManagementOperationFailedException ) {
                ManagementOperationFailedException mmfe = (ManagementOperationFailedException)e;
	    		Trace.printf( 11,
	    			"In BackgroundTask, ManagementOperationFailedException reset MEL, error %d",
					 new Integer( mmfe.getJALReturnCode().getValue() ) );
	    		ExceptionHandler.showDialog( EventViewerJDialog.this, mmfe, m_Facade);
            }

            // After a failed clear, the button is enabled again only if events remain in the
            // cache.
            if(m_EventCache.size() > 0){
                m_ClearAllJButton.setEnabled(true);
            }
   	}


	    /**
	     * m_ClearButtonIsSet is still true unless another button was used in the meantime, so
	     * updateDisplay starts a reload of the cleared log.
	     */
	    public void done() {

	    	closeBusyWindow();
            updateDisplay();
            m_ViewDetailsJCheckBox.requestFocus();


		}
    }

	// These are the callbacks for handling completion of our cache initialization.

        private class InitializeCacheComplete implements BackgroundTaskComplete {
        	// This method can be called if an error occured while
	    	// populating the cache.

                public void handleException( Exception e ) {

	    			// make sure busy window is closed on error.
		    		closeBusyWindow();

                    // The frame is shown even when the first load fails, and any error dialog is
                    // then raised over the visible frame.
                    showEventViewerJDialog();
		    		if( e instanceof ManagementOperationFailedException ) {
                		ExceptionHandler.showDialog( EventViewerJDialog.this, (ManagementOperationFailedException)e , m_Facade);
                     }

                }
		/**
		 * Normal completion of the first load, which shows the frame built from the filled caches.
		 */
		public void done() {
				// close the busy Window.
	        		closeBusyWindow();
                      showEventViewerJDialog();
	    	}
    	}
        /**
         * Completion callback for reloads started by updateDisplay.
         */
        private class UpdateCacheComplete implements BackgroundTaskComplete
        {
            UpdateCacheComplete()
            {
            }

            // This method can be called if an error occured while
            // updating the cache.
            public void handleException( Exception e )
            {
                // make sure busy window is closed on error.
                closeBusyWindow();

                // Management failures are traced and shown to the user; any other exception only
                // causes a repaint, with no message.
                if( e instanceof ManagementOperationFailedException )
                {
                    ManagementOperationFailedException mmfe = (ManagementOperationFailedException)e;
                    Trace.printf(11, "In BackgroundTask, ManagementOperationFailedException updating EventCache,error %d", new Integer( mmfe.getJALReturnCode().getValue() ) );
                    ExceptionHandler.showDialog( EventViewerJDialog.this, mmfe , m_Facade);
                }
                else
                {
                    // repaint the window
                    EventViewerJDialog.this.repaint();
                    // for any other exception, don't display any error.
                }

            }


            //Method: done

            public void done() {
                // debug output, then update status line, set focus and repaint screen.
                closeBusyWindow();
                // The status line is rebuilt from the refreshed caches before setData loads them
                // into the table.
                Trace.println(11, "Firing table data changed event.");
                updateStatusLine();
                m_ViewDetailsJCheckBox.requestFocus();
                repaint();
                // Loads the reloaded cache into the model; selecting row 0 afterwards shows its
                // details and enables Save As.
                setData();
           		if( m_SummaryJTable.getRowCount() > 0 ) {
		            m_SummaryJTable.setRowSelectionInterval(0, 0);
           		    m_SaveAsJButton.setEnabled(true);
           		} else {
	  	            m_SaveAsJButton.setEnabled(false);
           		}
            }
        }
	/**
	This class is the callback for the confirmation dialog put up
	when clearing the Array Event Log.
	*/

        static class ClearAllConfirmListener extends WindowAdapter
	{
		/**
		 * The frame whose busy window, Clear All button and completion callback this listener
		 * uses.
		 */
		final EventViewerJDialog dialog;

                private ClearAllConfirmListener(EventViewerJDialog _dialog)
                {
                    dialog = _dialog;
                }



		//Method: windowClosed
		public void windowClosed( WindowEvent e ) {

            // Runs once the confirmation dialog has closed; its answer decides whether the clear
            // starts.
            ConfirmationDialog confirmDialog = (ConfirmationDialog)e.getSource();
            dialog.requestFocus();
            if( confirmDialog.wasConfirmed() ) {

                // The busy window is created and shown before the clear thread starts, and
                // ClearAllEventsComplete closes it again.
                dialog.m_BusyWindow = new BusyWindow( dialog);
                dialog.m_BusyWindow.setVisible( true);
                dialog.m_BusyWindow.toFront();

                // The closure receives this listener and a ClearAllEventsComplete bound to the
                // frame, which reports an error or refreshes the display.
                new EventViewerJDialogClosure5( this, dialog.new ClearAllEventsComplete() ).start();
		}
	else
	{
            // On refusal the button, disabled by clearAllEvents, becomes usable again.
            dialog.m_ClearAllJButton.setEnabled(true);
        }
        }
    }

	/**
        This is our key listener.  It closes the dialog on the escape key
        and clicks the help button on F1.
 	*/
    public static class EventViewerKeyListener extends KeyAdapter
    {
        /**
         * The frame whose help button and teardown the keys trigger.
         */
        private final EventViewerJDialog dialog;

           public EventViewerKeyListener(EventViewerJDialog _dialog)
           {
               dialog = _dialog;
           }

           /**
            * F1 is handled on release by clicking the help button, which goes through the same
            * path as a mouse click.
            */
           public void keyReleased( KeyEvent e)
           {
                if( e.getKeyCode() == KeyEvent.VK_F1) {
                    dialog.m_HelpJButton.requestFocus();
                    dialog.m_HelpJButton.doClick();
                }
           }

            /**
             * Escape is handled on press and closes the frame through the shared teardown.
             */
            public void keyPressed( KeyEvent a) {

                if (a.getKeyCode() == KeyEvent.VK_ESCAPE)
                {
                    dialog.EventViewerJDialog_WindowClosing( );
                }
        	}
    }

	/**
    This is our window listener.
	 */

        static class SymWindow extends WindowAdapter
        {
            /**
             * The frame to close; the same class serves both the frame and its owner.
             */
            private final EventViewerJDialog dialog;

            SymWindow(EventViewerJDialog _dialog)
            {
                dialog = _dialog;
            }

            /**
             * Acts only when the closing window is this frame or its owner, so one class serves
             * both registrations.
             */
            public void windowClosing( WindowEvent e )
            {
                Object object = e.getSource();
                if ((object == dialog) || (object == dialog.m_ParentWindow))
                {
                    dialog.EventViewerJDialog_WindowClosing();
                }
            }
        }

        /**
        TableListener handles mouse clicks on the summary table (
        a double click shows the details pane if it is hidden)
        and it handles new list selections and thus changes to be
		displayed in the detailTextPane.
        */
        static class TableListener extends MouseAdapter implements ListSelectionListener, TableModelListener {
			/**
			 * The frame whose table, check box and detail manager the listener drives.
			 */
			private final EventViewerJDialog dialog;

			TableListener(EventViewerJDialog _dialog)
			{
				dialog = _dialog;
			}

            // a double click shows the details pane
            public void mouseClicked(MouseEvent e)
            {
                // A double click with details hidden turns them on, keeping the flag, the divider
                // and the check box in step; the preference is not updated here.
                if( e.getClickCount() == 2 )
                {
		    if ( !dialog.m_ViewDetailsJCheckBox.isSelected())
		    {
			dialog.m_ViewDetails = true;
			dialog.setSplitEnabled(dialog.m_ViewDetails);
			dialog.m_ViewDetailsJCheckBox.setSelected(dialog.m_ViewDetails);
		    }
		}
            }

          //Method: tableChanged()

           public void tableChanged( TableModelEvent e ) {
       	   	// Resets the selection to the first row and then calls valueChanged directly, so the
       	   	// detail pane follows the reset.
       	   	dialog.m_ListSelectionModel.setSelectionInterval(0, 0);
		 		valueChanged( new ListSelectionEvent( dialog.m_SelectionModel, 0, 0, true ));
		   }

            // Method: valueChanged
            // list contains MelEntries.
             public void valueChanged( ListSelectionEvent e ) {
                // Shows details only for a single selected row; a count other than one passes null
                // to the detail manager.
                Object[] list = null;
                MelEntry event = null;

                // Ignores events from any other source, such as a selection model that was
                // replaced.
                if (e.getSource() == dialog.m_SelectionModel)
                {
		    list = dialog.m_SummaryJTable.getSelectedObjects();
                    if (list.length != 1 ) {     // check for just one event object selected
						dialog.m_DetailManager.display( null );                         // detail manager checks for null entry and will clean up its text pane.
                    }
                    else
                    {
                       event = (MelEntry)list[0];
                       dialog.m_DetailManager.display(event);                           // tell the detail manager to display the details
				    }
		    // Puts focus back on the table after each selection change so that keyboard navigation
		    // continues there.
		    dialog.m_SummaryJTable.requestFocus();
                }   // end if
            }
	}	// end of tableListener class

    /**
     * Turns a missing class into a NoClassDefFoundError, so the caller needs no checked exception
     * handling.
     */
    private static Class loadClass(String s) {
      try {
         return Class.forName(s);
      }
      catch (ClassNotFoundException objClassNotFoundException) {
         throw new NoClassDefFoundError(objClassNotFoundException.getMessage());
      }
    }
}	// end of EventViewerJDialog class
