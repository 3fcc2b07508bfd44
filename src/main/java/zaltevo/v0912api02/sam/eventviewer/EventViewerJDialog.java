/*
 * Shows a storage array's event log in a frame: a sortable summary table of event entries sits
 * above a read-only detail pane in a vertical split pane, with an options row above and a button
 * row and status line below. The constructor builds the widgets and reads three preferences from
 * the parent window's preference store. setVisible(true) does not show the frame at once: it opens
 * a busy window and starts background work, and that work's completion handler calls
 * showEventViewerJDialog, which loads the table, wires the remaining listeners and shows the
 * frame. The Update, critical-only and Clear All actions follow the same pattern: busy window,
 * background task, completion handler. ButtonListener sets the m_UpdateButtonIsSet and
 * m_ClearButtonIsSet flags, and updateDisplay reads them to decide whether to reload. Selected
 * rows are written to a file on a worker thread once the file chooser closes.
 */
package zaltevo.v0912api02.sam.eventviewer;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.PreferenceStoreProvider;
import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.sam.SpinBox;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.StorageArrayEvent;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayListener;
import zaltevo.v0912api02.sam.util.ConfirmationDialog;
import zaltevo.v0912api02.sam.util.EventResource;
import zaltevo.v0912api02.sam.util.ExceptionHandler;
import zaltevo.v0912api02.sam.util.WorkaroundImageIcon;
import zaltevo.v0912api02.shared.BackgroundTaskComplete;
import zaltevo.v0912api02.shared.BusyWindow;
import zaltevo.v0912api02.shared.ExtensionFileFilter;
import zaltevo.v0912api02.shared.MessageBox;
import zaltevo.v0912api02.shared.PMJFileChooser;
import zaltevo.v0912api02.shared.SamSourceProvider;
import zaltevo.v0912api02.shared.SortEnabledJTable;
import zaltevo.v0912api02.shared.SortEnabledTableModel;
import zaltevo.v0912api02.shared.WorkaroundJLabel;
import zaltevo.v0912api02.symbol.MelEntry;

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
 *  Implements the event log viewer. Displays a list of event log entries in
 *  a scrollable window. Has option for summary view or details view. Also
 *  provides for the saving of event log entries to a file. <P>
 *
 *  <B>NOTICE!!  User Preference Stored by Application:</B><BR>
 *  zaltevo.v0912api02.sam.eventviewer.EventViewerJDialogDetails     (Boolean)<BR>
 *  zaltevo.v0912api02.sam.eventviewer.EventViewerJDialogCritical    (Boolean)<BR>
 *  zaltevo.v0912api02.sam.eventviewer.EventViewerJDialogNumEntries  (Integer)<BR>
 *  zaltevo.v0912api02.sam.eventviewer.EventViewerJDialogSave_DIR    (File)<BR>
 *  In Setting or Updating user Preferences, Please use above strings for
 *  using or storing any entries.<P>
 */


public class EventViewerJDialog
    extends    JFrame
    implements StorageArrayListener, SamSourceProvider
{
    


    
    /**
     * Count of recent events requested, taken from the stored preference and later from the spin
     * box on Update. updateDisplay reloads only while it lies in 1..8191, the same range the spin
     * box allows.
     */
    int             m_NumEventsRequested = 0; 
    /**
     * Stays null until showEventViewerJDialog creates it. EventTableModel.getColumnAt calls it for
     * every column except the priority column.
     */
    protected EventDecoder  m_Decoder = null;
    /**
     * Renders one selected entry, or nothing when given null, into the detail text pane. Created
     * in showEventViewerJDialog and driven by TableListener.valueChanged.
     */
    private   DetailManager m_DetailManager = null;
    /**
     * Must implement PreferenceStoreProvider, because every preference access casts it. This
     * dialog also listens for it closing, so closing the parent closes this frame too.
     */
    private   JFrame        m_ParentWindow = null;
    /**
     * A divider location of 1.0 pushes the detail pane out of view and 0.5 splits the height
     * evenly. See setSplitEnabled and DisplaySplitPaneComponentListener.
     */
    private   JSplitPane    m_DisplayJSplitPane = null;
    /**
     * Full event cache. It backs the table when m_CriticalOnly is false and always supplies the
     * total count and extent size for the status line.
     */
    EventCache         m_EventCache = null;
    /**
     * Critical-only cache. It backs the table when m_CriticalOnly is true and supplies the
     * critical counts for the status line.
     */
    CriticalEventCache m_CriticalEventCache = null; 
    /**
     * The table's selection model as fetched after listSelectionModel is installed. valueChanged
     * ignores any event whose source is not this exact object.
     */
    private   ListSelectionModel  m_SelectionModel = null;
    StorageArrayFacade m_Facade = null;

    /**
     * Reaches back into this dialog for headings, icons and the decoder, so it can only render
     * rows after showEventViewerJDialog has created m_Decoder.
     */
    private EventTableModel                 m_DataModel          = new EventTableModel( this );
    /**
     * One instance handles double clicks on the table and selection changes from m_SelectionModel.
     */
    private TableListener                   IvjTableListener     = new TableListener( this );
    /**
     * Shared by every button and both check boxes; actionPerformed dispatches on the event source.
     */
    private ButtonListener                  IvjButtonListener    = new ButtonListener();
    /**
     * Added to most focusable components so F1 and Escape work wherever focus is.
     */
    private EventViewerKeyListener          IvjEventViewerKeyListener = new EventViewerKeyListener( this );
    /**
     * Installed on the table in showEventViewerJDialog. tableChanged resets its selection to the
     * first row.
     */
    private DefaultListSelectionModel       listSelectionModel = new DefaultListSelectionModel();
    /**
     * The busy window of the latest background task. Each task start replaces it, and the
     * completion handlers close it through closeBusyWindow.
     */
    private BusyWindow                      m_BusyWindow   = null;

    

    /**
     * Widgets are built in the constructor. Check-box listeners are attached there, while button,
     * key and table listeners are attached in showEventViewerJDialog.
     */
    private JPanel IvjOptionsJPanel = null;
    private JCheckBox IvjViewDetailsJCheckBox = null;
    private JCheckBox IvjViewOnlyCritEventsJCheckBox = null;
    private JLabel IvjRecentEventsJLabel = null;
    private SpinBox IvjRecentEventsjCSpinBox = null;
    private JScrollPane IvjSummaryViewJScrollPane = null;
    private SortEnabledJTable IvjSummaryJTable = null;
    private JScrollPane IvjDetailViewJScrollPane = null;
    private JTextPane IvjDetailJTextPane = null;
    private JPanel IvjButtonsJPanel = null;
    private JButton IvjSaveAsJButton = null;
    private JButton IvjCloseJButton = null;
    private JButton IvjClearAllJButton = null;
    private JButton IvjSelectAllJButton = null;
    private JButton IvjUpdateJButton = null;
    private JButton IvjHelpJButton = null;
    private JPanel IvjStatusJPanel = null;
    private JLabel IvjStatusJLabel = null;

    

    /**
     * Used only when the store holds no entry-count preference yet; the value is then written back
     * as the new preference.
     */
    private static final int DEFAULT_NUM_ENTRIES    =  100;   //default # of entries shown
    private static final int SPINNER_INCREMENT      =   1;
    private static final int SPINNER_MIN_NUMBER     =   1;
    /**
     * 8191 is the largest value that fits in SPINNER_MAX_CHARS (4) digits. updateDisplay repeats
     * this bound as a literal.
     */
    private static final int SPINNER_MAX_NUMBER     = 8191;
    private static final int SPINNER_MAX_CHARS      =    4;
    /**
     * Preferred widths matched by index to m_ColumnHeadings. It needs at least as many entries as
     * there are headings (five each), or the sizing loop overruns.
     */
    private static final int[] COL_WIDTHS = {140, 55, 145, 145, 250}; 
    /**
     * Overwritten in the constructor from the stored preference, which defaults to true when
     * absent.
     */
    private boolean m_CriticalOnly = true;
    private boolean m_ViewDetails = false;
    private ConfirmationDialog m_ClearAllConfirmDialog;
    /**
     * The critical icon and the info icon below are returned by getColumnAt for the priority
     * column.
     */
    private ImageIcon  m_PriorityCriticalIcon  = new WorkaroundImageIcon(
                                                  this.getClass().getResource(EventResource.
                                                                      getString("EV_ICON_PRIORITY_CRITICAL")));
    private ImageIcon  m_PriorityInfoIcon      = new WorkaroundImageIcon(
                                                 this.getClass().getResource(EventResource.
                                                                     getString("EV_ICON_PRIORITY_INFO")));
      // Headings displayed in the columns of the JTable that 
      // displays the event log entries.
    private final String[] m_ColumnHeadings = { EventResource.
                                                getString("EV_COL_HEADING_DATE_TIME"),
                                                EventResource.
                                                getString("EV_COL_HEADING_PRIORITY"),
                                                EventResource.
                                                getString("EV_COL_HEADING_COMPONENT_TYPE"),
                                                EventResource.
                                                getString("EV_COL_HEADING_COMPONENT_LOCATION"),
                                                EventResource.
                                                getString("EV_COL_HEADING_DESCRIPTION")
                                               };
  
    /**
     * Two separate SymWindow instances: one on this frame and one on the parent. Both are removed
     * again in EventViewerJDialog_WindowClosing.
     */
    private SymWindow       IvjParentWindowListener       = null;
    private SymWindow       IvjEventViewerJDialogListener = null;

    /**
     * actionPerformed clears both flags on every action. Only the critical-only toggle and Update
     * set this one back to true before calling updateDisplay.
     */
    boolean                 m_UpdateButtonIsSet = true;
    /**
     * Set by Clear All and left set until the next action. This lets the updateDisplay call in
     * ClearAllEventsComplete.done reload whatever the requested count is.
     */
    private boolean         m_ClearButtonIsSet  =false;
    /**
     * Set by saveFile and read by PMJWindowListener when the chooser closes. This shared state
     * links the two steps of a save.
     */
    private  JFileChooser    m_Chooser;
    private  PMJFileChooser  m_PMChooser;
    private  ExtensionFileFilter m_LogFilterCommaDelimit;

 
    /**
     * Dispatches WINDOW_CLOSING instead of disposing, so the busy window's own close handling
     * runs. It does nothing when no busy window was ever made, and it leaves the field set.
     */
    private void closeBusyWindow()
    {
        if (m_BusyWindow != null)
           m_BusyWindow.dispatchEvent(
                new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
    }

    
    /**
     * Constructs the EventViewerDialog display. 
     *
     *
     *@param   parentWindow The frame that will be parent of this window.
     *@param   dataModel    The storage array facade supplying the events.
     *
     *
     *  Preconditions: None.<P>
     *
     *  Post conditions: A window to display the event log entries is constructed. 
     */
    public EventViewerJDialog(JFrame parentWindow, StorageArrayFacade dataModel,
                              HelpBroker broker )
    {
        super();
        
        // The parent window, the facade and the optional help broker are the only inputs;
        // everything else comes from resources and the parent's preference store.
        Trace.println(11, "Creating EventViewerJDialog.");
        m_ParentWindow = parentWindow;
        m_Facade = dataModel;
     
        // The content pane holds four rows: options in row 0, the split pane in row 1, buttons in
        // row 2 and the status panel in row 3.
        GridBagLayout constraints = new GridBagLayout();
        getContentPane().setLayout(constraints);
        // This goes through the override below. With false it only forwards to JFrame, so no busy
        // window or loading starts during construction.
        setVisible(false);
        setSize(735, 444);

        IvjOptionsJPanel = new JPanel();

	    IvjOptionsJPanel.setLayout( new GridBagLayout() );
        GridBagConstraints gridBagConstraints1 = 
            new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 0.0;
        gridBagConstraints1.fill = 
            GridBagConstraints.HORIZONTAL;
        ((GridBagLayout)getContentPane().getLayout()).
        setConstraints( IvjOptionsJPanel, 
                        gridBagConstraints1);
        getContentPane().add(IvjOptionsJPanel);

        // With no broker, F1 help is not bound to the root pane; the F1 key listener only clicks
        // the Help button.
        if( broker != null )
            broker.enableHelpKey( getRootPane(), "event_log_view", null );

        IvjViewOnlyCritEventsJCheckBox = new JCheckBox();

        // Boolean preference for critical-only mode. When missing it defaults to true and is saved
        // at once, so later reads find it.
        Boolean preference = (Boolean) ((PreferenceStoreProvider) m_ParentWindow)
           .getPreferenceStore().getApplicationPreference(
            "zaltevo.v0912api02.sam.eventviewer.EventViewerJDialogCritical");

        if (preference == null)
        {
           //create a 'default' preference
           preference = new Boolean(true);

           // Put it in the store
           ((PreferenceStoreProvider) m_ParentWindow).
                getPreferenceStore().putApplicationPreference(
                    "zaltevo.v0912api02.sam.eventviewer.EventViewerJDialogCritical",
                     preference);
        }

        // Decides which cache fills the table and which text the recent-events label shows.
        m_CriticalOnly = preference.booleanValue();

        IvjViewOnlyCritEventsJCheckBox.setSelected( m_CriticalOnly );

        IvjViewOnlyCritEventsJCheckBox.setMnemonic( 
            EventResource.getChar(
                "EV_BUTTON_MNEUMONIC_VIEW_ONLY_CRIT_EVENTS"));

        GridBagConstraints gridBagConstraints13 = 
            new GridBagConstraints();
        gridBagConstraints13.gridx = GridBagConstraints.RELATIVE;
        gridBagConstraints13.gridy = 1;
        gridBagConstraints13.gridwidth = 2;
        gridBagConstraints13.weightx = 1.0;
        gridBagConstraints13.fill = 
            GridBagConstraints.NONE;
        gridBagConstraints13.anchor = 
            GridBagConstraints.WEST;
        gridBagConstraints13.insets = 
            new Insets(0, 10, 0, 0);

        ((GridBagLayout)IvjOptionsJPanel.getLayout()).
            setConstraints(IvjViewOnlyCritEventsJCheckBox, 
                gridBagConstraints13);
        IvjOptionsJPanel.add(IvjViewOnlyCritEventsJCheckBox);
    
        IvjViewDetailsJCheckBox = new JCheckBox();

        // Boolean preference for the detail pane, defaulting to false. The value is applied to the
        // split pane only after the frame is shown.
        Boolean preference1 = (Boolean) ((PreferenceStoreProvider) m_ParentWindow)
        .getPreferenceStore().getApplicationPreference(
            "zaltevo.v0912api02.sam.eventviewer.EventViewerJDialogDetails");

        if (preference1 == null)
        {
           // create a default preference
           preference1 = new Boolean(false);

           // Put it in the store
           ((PreferenceStoreProvider) m_ParentWindow).
                getPreferenceStore().putApplicationPreference(
                       "zaltevo.v0912api02.sam.eventviewer.EventViewerJDialogDetails",
                        preference1);
        }

        m_ViewDetails = preference1.booleanValue();

        IvjViewDetailsJCheckBox.setSelected( m_ViewDetails );

        IvjViewDetailsJCheckBox.setMnemonic( 
            EventResource.getChar("EV_BUTTON_MNEUMONIC_VIEW_DETAILS"));

        GridBagConstraints gridBagConstraints5 = 
            new GridBagConstraints();
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = GridBagConstraints.RELATIVE;
        gridBagConstraints5.gridwidth = 2;
        gridBagConstraints5.weightx = 1.0;
        gridBagConstraints5.fill = 
            GridBagConstraints.NONE;
        gridBagConstraints5.anchor = 
            GridBagConstraints.WEST;
        gridBagConstraints5.insets = 
            new Insets(0, 10, 0, 0);

        ((GridBagLayout)IvjOptionsJPanel.
            getLayout()).setConstraints(IvjViewDetailsJCheckBox, gridBagConstraints5);
        IvjOptionsJPanel.add(IvjViewDetailsJCheckBox);

        IvjRecentEventsJLabel = new WorkaroundJLabel();
        IvjRecentEventsJLabel.setHorizontalAlignment( 
            SwingConstants.RIGHT );

        GridBagConstraints gridBagConstraints11 = 
            new GridBagConstraints();
        gridBagConstraints11.gridx = GridBagConstraints.RELATIVE;
        gridBagConstraints11.gridwidth = 3;
        gridBagConstraints11.weightx = 1.0;
        gridBagConstraints11.fill = 
            GridBagConstraints.HORIZONTAL;
        gridBagConstraints11.anchor = 
            GridBagConstraints.EAST;

        ((GridBagLayout)IvjOptionsJPanel.
            getLayout()).setConstraints(
                IvjRecentEventsJLabel, 
                gridBagConstraints11);

        IvjOptionsJPanel.add(IvjRecentEventsJLabel);

        // The spin box accepts 1..8191 in steps of 1, with at most four typed characters.
        IvjRecentEventsjCSpinBox = new SpinBox();
        IvjRecentEventsjCSpinBox.setMinimum( SPINNER_MIN_NUMBER );
        IvjRecentEventsjCSpinBox.setMaximum( SPINNER_MAX_NUMBER );
        IvjRecentEventsjCSpinBox.setIncrement( SPINNER_INCREMENT );
        IvjRecentEventsjCSpinBox.setMaximumLength( SPINNER_MAX_CHARS );
        IvjRecentEventsjCSpinBox.setMinimumSize(
            new Dimension(60, 26));
        IvjRecentEventsjCSpinBox.setMaximumSize(
            new Dimension(60, 26));
        IvjRecentEventsjCSpinBox.setBounds(
            300, 
            7, 
            60, 
            28 );
        

        // Integer preference for the entry count, defaulting to DEFAULT_NUM_ENTRIES (100) and
        // saved when missing.
        Integer intPreference = (Integer) ((PreferenceStoreProvider) m_ParentWindow).
            getPreferenceStore().getApplicationPreference(
            "zaltevo.v0912api02.sam.eventviewer.EventViewerJDialogNumEntries");

        if (intPreference == null)
        {
            // Create a default value
            intPreference = new Integer(DEFAULT_NUM_ENTRIES);

            // Put it in the store
            ((PreferenceStoreProvider) m_ParentWindow).
              getPreferenceStore().putApplicationPreference(
                "zaltevo.v0912api02.sam.eventviewer.EventViewerJDialogNumEntries",
                 intPreference);
        }

        m_NumEventsRequested = intPreference.intValue();

        // Shows the stored count. The spin value is read back into m_NumEventsRequested only when
        // Update is pressed.
        IvjRecentEventsjCSpinBox.setPosition( m_NumEventsRequested );
        IvjRecentEventsjCSpinBox.setBackground(
            new Color( 0xffffff ));

        GridBagConstraints gridBagConstraints12 = 
            new GridBagConstraints();
        gridBagConstraints12.gridx =  GridBagConstraints.RELATIVE;
        gridBagConstraints12.gridwidth =  1;
        gridBagConstraints12.weightx = 0.0;
        gridBagConstraints12.fill = GridBagConstraints.NONE;
        gridBagConstraints12.anchor = GridBagConstraints.EAST;
        gridBagConstraints12.insets = new Insets(7, 5, 7, 5);

        ((GridBagLayout)IvjOptionsJPanel.
            getLayout()).setConstraints(
                IvjRecentEventsjCSpinBox, 
                gridBagConstraints12);

        IvjOptionsJPanel.add(IvjRecentEventsjCSpinBox);

        IvjUpdateJButton = new JButton();
        IvjUpdateJButton.setMnemonic( 
            EventResource.getChar("EV_BUTTON_MNEUMONIC_UPDATE"));
        GridBagConstraints gridBagConstraints10 = 
            new GridBagConstraints();
        gridBagConstraints10.gridx = 
            GridBagConstraints.RELATIVE;
        // A gridwidth of 0 is GridBagConstraints.REMAINDER, so the Update button ends the options
        // row.
        gridBagConstraints10.gridwidth = 0;
        gridBagConstraints10.weightx = 0.0;
        gridBagConstraints10.fill = GridBagConstraints.NONE;
        gridBagConstraints10.anchor = GridBagConstraints.EAST;
        gridBagConstraints10.insets = new Insets(7, 5, 5, 10);

        ((GridBagLayout)IvjOptionsJPanel.
            getLayout()).setConstraints(
                IvjUpdateJButton, 
                gridBagConstraints10);

        IvjOptionsJPanel.add(IvjUpdateJButton);

        IvjSummaryViewJScrollPane = new JScrollPane();
        IvjSummaryViewJScrollPane.setOpaque(true);
        // Rows come from m_DataModel, whose contents setData replaces with one cache's array.
        IvjSummaryJTable    = new SortEnabledJTable( this.m_DataModel );

        IvjSummaryViewJScrollPane.getViewport().
            add(IvjSummaryJTable);
        IvjSummaryJTable.setShowGrid(false);

        IvjDetailViewJScrollPane = new JScrollPane();
        IvjDetailViewJScrollPane.setOpaque(true);
        IvjDetailJTextPane = new EventViewerJDialogClosure(this);

        IvjDetailJTextPane.setMargin( 
            new Insets(3, 3, 3, 3));
        IvjDetailJTextPane.setFont( 
            new Font(
                "SansSerif", 
                0, 
                12));

        IvjDetailViewJScrollPane.getViewport().
            add(IvjDetailJTextPane);

        IvjDetailJTextPane.setEditable(false);

        // Summary table on top and detail pane below. The divider position decides whether the
        // detail pane is visible.
        m_DisplayJSplitPane = new JSplitPane( 
                JSplitPane.VERTICAL_SPLIT,
                IvjSummaryViewJScrollPane, 
                IvjDetailViewJScrollPane);
        GridBagConstraints gridBagConstraints18 = 
            new GridBagConstraints();
        gridBagConstraints18.gridx = 0;
        gridBagConstraints18.gridy = 1;
        gridBagConstraints18.weightx = 1.0;
        // Only this row has a non-zero weighty, so the split pane takes all extra height when the
        // frame grows.
        gridBagConstraints18.weighty = 40.0;
        gridBagConstraints18.fill = 
            GridBagConstraints.BOTH;
        gridBagConstraints18.insets = 
            new Insets(0, 10, 0, 10);

        ((GridBagLayout)getContentPane().
            getLayout()).setConstraints(m_DisplayJSplitPane, gridBagConstraints18);
        getContentPane().add(m_DisplayJSplitPane);

        IvjButtonsJPanel = new JPanel();
        // A FlowLayout alignment of 1 is FlowLayout.CENTER, with 20-pixel horizontal and 10-pixel
        // vertical gaps.
        IvjButtonsJPanel.setLayout( new FlowLayout(1, 20, 10) );
        GridBagConstraints gridBagConstraints17 = 
            new GridBagConstraints();
        gridBagConstraints17.gridx = 0;
        gridBagConstraints17.gridy = 2;
        gridBagConstraints17.weightx = 1.0;
        gridBagConstraints17.fill = 
            GridBagConstraints.BOTH;

        ((GridBagLayout)getContentPane().getLayout()).setConstraints( IvjButtonsJPanel, gridBagConstraints17);
        getContentPane().add(IvjButtonsJPanel);

        IvjSelectAllJButton = new JButton();
        IvjSelectAllJButton.setMnemonic(
            EventResource.getChar("EV_BUTTON_MNEUMONIC_SELECT_ALL"));
        IvjButtonsJPanel.add(IvjSelectAllJButton);

        IvjSaveAsJButton = new JButton();
        IvjSaveAsJButton.setMnemonic(
            EventResource.getChar("EV_BUTTON_MNEUMONIC_SAVE_AS"));
        IvjButtonsJPanel.add(IvjSaveAsJButton);

        IvjCloseJButton = new JButton();
        IvjCloseJButton.setMnemonic(
            EventResource.getChar("EV_BUTTON_MNEUMONIC_CLOSE"));
        IvjButtonsJPanel.add(IvjCloseJButton);

        IvjClearAllJButton = new JButton();
        IvjClearAllJButton.setMnemonic(
            EventResource.getChar("EV_BUTTON_MNEUMONIC_CLEAR_ALL"));
        IvjButtonsJPanel.add(IvjClearAllJButton);

        IvjHelpJButton = new JButton();
        IvjHelpJButton.setMnemonic(
            EventResource.getChar("EV_BUTTON_MNEUMONIC_HELP"));
        IvjButtonsJPanel.add(IvjHelpJButton);
        
        // The broker attaches its help action to the button. The CSH help ID is set on the button
        // even without a broker.
        if( broker != null )
            broker.enableHelpOnButton( IvjHelpJButton, "event_log_view", null );
        CSH.setHelpIDString( IvjHelpJButton, "event_log_view" );

        IvjStatusJPanel = new JPanel();
        // The null layout positions the status label by its bounds. The panel's height comes from
        // ipady 20 in its grid constraints.
        IvjStatusJPanel.setLayout( null );
        GridBagConstraints gridBagConstraints6 = 
            new GridBagConstraints();
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.gridy = 3;
        gridBagConstraints6.weightx = 1.0;
        gridBagConstraints6.fill = 
            GridBagConstraints.HORIZONTAL;
        gridBagConstraints6.insets = 
             new Insets(0, 0, 0, 0);
        gridBagConstraints6.ipady = 20;

        ((GridBagLayout)getContentPane().getLayout()).setConstraints( IvjStatusJPanel, gridBagConstraints6);
        getContentPane().add(IvjStatusJPanel);

        IvjStatusJLabel = new WorkaroundJLabel();

        IvjStatusJLabel.setBounds( 
            0, 
            0, 
            600, 
            21 );

        IvjStatusJPanel.add(IvjStatusJLabel);

    
        // The same listener class serves both windows; it checks the event source and closes this
        // viewer when either window is closing.
        IvjEventViewerJDialogListener = new SymWindow(this);
        addWindowListener(IvjEventViewerJDialogListener);
        IvjParentWindowListener = new SymWindow(this);
        m_ParentWindow.addWindowListener( IvjParentWindowListener);

        // Only the check boxes get the action listener here. The buttons are wired in
        // showEventViewerJDialog, so they do nothing before the first load completes.
        IvjViewDetailsJCheckBox.addActionListener(IvjButtonListener);

        IvjViewOnlyCritEventsJCheckBox.addActionListener(IvjButtonListener);

        // A proportional divider location only takes effect on a realized, sized split pane, so
        // the location is applied again on every resize.
        m_DisplayJSplitPane.addComponentListener(
            new DisplaySplitPaneComponentListener( this) );

        IvjSaveAsJButton.setText(EventResource.
                                 getString("EV_BUTTON_LABEL_SAVE_AS")); 
        IvjCloseJButton.setText(EventResource.
                                 getString("EV_BUTTON_LABEL_CLOSE")); 
        IvjClearAllJButton.setText(EventResource.
                                 getString("EV_BUTTON_LABEL_CLEAR_ALL")); 
        IvjSelectAllJButton.setText(EventResource.
                                 getString("EV_BUTTON_LABEL_SELECT_ALL")); 
        IvjUpdateJButton.setText(EventResource.
                                 getString("EV_BUTTON_LABEL_UPDATE")); 
        IvjHelpJButton.setText(EventResource.
                                 getString("EV_BUTTON_LABEL_HELP")); 
        IvjViewDetailsJCheckBox.setText(EventResource.
                              getString("EV_CHECK_BOX_LABEL_VIEW_DETAILS")); 
        IvjViewOnlyCritEventsJCheckBox.
                              setText(EventResource.
                              getString("EV_CHECK_BOX_LABEL_VIEW_ONLY_CRIT_EVENTS")); 
        
        // In critical-only mode the label names critical events; otherwise it names all events.
        // The critical-only toggle swaps the text the same way.
        if (m_CriticalOnly)
          IvjRecentEventsJLabel.setText(EventResource.
                              getString("EV_RECENT_CRIT_EVENTS_LABEL"));
         
        else
          IvjRecentEventsJLabel.setText(EventResource.
                              getString("EV_RECENT_EVENTS_LABEL"));
               
        // Set the mnemonic of the label and tie it to the spin box

        IvjRecentEventsJLabel.setDisplayedMnemonic(
                   EventResource.getChar("EV_RECENT_LABEL_MNEMONIC") );
        // Pressing the label's mnemonic moves focus to the spin box.
        IvjRecentEventsJLabel.setLabelFor(IvjRecentEventsjCSpinBox);

        // Set the icon to be shown at the left of the title bar
        Icon icon = SamResource.getGlobalIcon( 
                    "ICON_VIEW_EVENT_LOG" );
        // The global icon is assumed to be an ImageIcon, because its image becomes the frame icon.
        if( icon != null )
            setIconImage(((ImageIcon)icon).getImage());

        // Set the title for the event viewer 
        Object[] args = new Object[1];
        args[0] = getStorageArrayName();

        // An empty user label becomes the resource text for an unknown array name, as in
        // updateWindowTitle.
        if(((String)args[0]).length()<1)
        {
           args[0]=EventResource.getString("EV_UNKNOWN_ARRAY_NAME");
        }
        setTitle( MessageFormat.format(
                EventResource.getString("EV_MAIN_TITLE"), 
                args));

        Trace.println(11, "Creating EventCache object.");
        // Both caches read from the same facade. Which one the table shows is chosen later by
        // setData.
        m_EventCache = new EventCache(m_Facade);
        m_CriticalEventCache = new CriticalEventCache(m_Facade);
        
       //Register this window to receive notifications of output variable 
        //changes in the model

       m_Facade.addStorageArrayListener(this);

        
    }

    /**
     * Showing the frame is deferred. A busy window appears over the parent, a background task
     * starts, and InitializeCacheComplete calls showEventViewerJDialog on both success and
     * failure. That method makes the actual super.setVisible(true) call. Hiding goes straight to
     * JFrame.
     */
    public void setVisible(boolean visible)
    {
        if (visible)
        {
           // Replaces any earlier busy window reference. Each call with true starts a new task
           // with its own busy window.
           m_BusyWindow = new BusyWindow(m_ParentWindow);
           m_BusyWindow.setVisible(true);
           m_BusyWindow.toFront();

           InitializeCacheComplete oFXComplete = new InitializeCacheComplete();
           EventViewerJDialogClosure2 oFXTask = 
               new EventViewerJDialogClosure2(this, oFXComplete);

           oFXTask.start();
        }
        else
           super.setVisible(visible);
    }


    /**
     * StorageArrayListener interface method.<P>
     *
     * All StorageArrayEvent notifications are sent by the model to this method.
     * This method determines the type of event that occured and passes event processing
     * off to the appropriate handler method.<P>
     *
     * Precondition: None<P>
     *
     * Postcondition: All events are passed off to the appropriate handler depending on
     *                the event type.
     */
    public void notify(StorageArrayEvent saeEvent)
    {
        // Only event type 0 is handled, and it refreshes the title. All other types fall through
        // the switch and are ignored.
        switch (saeEvent.getEventType())
        {
            case 0:
                // The title change is posted to the Swing event thread, whatever thread delivered
                // the notification.
                SwingUtilities.invokeLater(
                    new Runnable()
                   { 
                       public void run()
                       {
                           updateWindowTitle(
                               m_Facade.getStorageArrayInfo());
                       }
                   });
                break;
        }
    }

    /**
     * Opens the save dialog and returns. Writing happens in PMJWindowListener.windowClosed, which
     * uses the chooser and comma-delimited filter stored in fields here. The last saved file from
     * the preference store seeds the chooser and is null before the first save.
     */
    public void saveFile()
    { 
        Cursor defaultCursor = this.getCursor();
        String description   = EventResource.getString("EV_FILE_FILTER_EXT");
        String extension     = EventResource.getString("EV_FILE_FILTER_DESC");

        String m_Description = EventResource.
                               getString("EV_FILE_COMMADELIMIT_FILTER_EXT");
        String m_Extension   = EventResource.
                               getString("EV_FILE_COMMADELIMIT_FILTER_DESC");

        // The wait cursor covers building the chooser and is restored after its setVisible call
        // returns.
        this.setCursor( new Cursor(Cursor.WAIT_CURSOR));

         m_PMChooser = 
                new PMJFileChooser( this,
                                    new PMJWindowListener(this),
                                    (File)((PreferenceStoreProvider) 
                                    m_ParentWindow).getPreferenceStore().
                                    getApplicationPreference (
                         "zaltevo.v0912api02.sam.eventviewer.EventViewerJDialogSave_DIR"),
                                    28);

                 m_Chooser = m_PMChooser.getPMJFileChooser();
                 m_PMChooser.setTitle( EventResource.getString("EV_FILE_CHOOSER_TITLE")); 
        
        ExtensionFileFilter logFilter =
               new ExtensionFileFilter(description, extension);
        // Kept in a field because the save worker compares the chooser's active filter with this
        // exact object to pick the comma-delimited format.
        m_LogFilterCommaDelimit = 
               new ExtensionFileFilter( m_Description, m_Extension );
         
        m_Chooser.addChoosableFileFilter(logFilter);
        m_Chooser.addChoosableFileFilter(m_LogFilterCommaDelimit);

        // Files only, and the plain log filter is preselected, so the default output is the
        // non-comma format.
        m_Chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);            
        m_Chooser.setFileFilter(logFilter);

        m_PMChooser.setVisible(true);
        this.setCursor(defaultCursor);
     }
    


    /**
     * Returns user entered name of the storage array
     */

     public String getStorageArrayName()
          {
              // Fetches fresh array info from the facade on each call rather than caching the
              // name.
              StorageArrayInfo storageArray = m_Facade.getStorageArrayInfo();
              return  storageArray.getUserAssignedLabel();
          }
               
              
    /**
     * Runs from InitializeCacheComplete after the initial background load. It fills the table from
     * the cache chosen by m_CriticalOnly, wires listeners, creates the decoder and detail manager,
     * sizes the columns, and only then shows the frame.
     */
    private void showEventViewerJDialog()
    {
        setData();
 
        IvjSummaryJTable.addMouseListener( IvjTableListener );
        // The custom selection model must be installed before m_SelectionModel is fetched below,
        // or valueChanged's source check would compare against the wrong object.
        IvjSummaryJTable.setSelectionModel( listSelectionModel );

        IvjSummaryJTable.addKeyListener(IvjEventViewerKeyListener);
        IvjViewDetailsJCheckBox.addKeyListener(IvjEventViewerKeyListener);
        IvjViewOnlyCritEventsJCheckBox.addKeyListener(IvjEventViewerKeyListener);
        IvjRecentEventsjCSpinBox.addKeyListener(IvjEventViewerKeyListener);
        IvjSummaryJTable.addKeyListener(IvjEventViewerKeyListener);
        IvjSaveAsJButton.addKeyListener(IvjEventViewerKeyListener);
        IvjCloseJButton.addKeyListener(IvjEventViewerKeyListener);
        IvjClearAllJButton.addKeyListener(IvjEventViewerKeyListener);
        IvjSelectAllJButton.addKeyListener(IvjEventViewerKeyListener);
        IvjUpdateJButton.addKeyListener(IvjEventViewerKeyListener);
        IvjDetailJTextPane.addKeyListener(IvjEventViewerKeyListener);
        
        // Created here and used by getColumnAt for every non-priority cell, and by the detail
        // manager for the text pane.
        m_Decoder       = new EventDecoder();
        m_DetailManager = new DetailManager(m_Decoder, IvjDetailJTextPane);
        
        //Set AutoResize Mode for the summary table so we can adjust the column widths
        //and have the table size itself to the column properties
        IvjSummaryJTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
    
        //Setup column widths on the summary table
        for(int i=0; i<m_ColumnHeadings.length; i++)
          {
            // Columns are looked up by heading text, which JTable uses as the default identifier.
            // A missing heading would make getColumn throw IllegalArgumentException.
            TableColumn tc = (IvjSummaryJTable.getColumn(m_ColumnHeadings[i]));

            tc.setPreferredWidth(COL_WIDTHS[i]);
            tc.sizeWidthToFit();
          }  
            
        //Render the date column with a plain default cell renderer
        IvjSummaryJTable.setDefaultRenderer(
                        java.util.Date.class, 
                        new DefaultTableCellRenderer());

        IvjSummaryJTable.setToolTipText(null);
        //Set the minimum sizes of the panes in the split pane
        IvjDetailViewJScrollPane.setMinimumSize(new Dimension());
        // Zero minimum sizes let the divider reach the very edges, so a location of 1.0 hides the
        // detail pane completely.
        IvjSummaryViewJScrollPane.setMinimumSize(new Dimension());
        //Set up button listener on Save As button 
        IvjSaveAsJButton.addActionListener( IvjButtonListener );

        //Set up button listener on the Update button
        IvjUpdateJButton.addActionListener( IvjButtonListener );

        //Set up button listener on Help button
        IvjHelpJButton.addActionListener(IvjButtonListener);

        //Set up button listener on Close button
        IvjCloseJButton.addActionListener(IvjButtonListener);

        //Set up button listener on Clear All button
        IvjClearAllJButton.addActionListener( IvjButtonListener );

        //Set up listener on the Select All button
        IvjSelectAllJButton.addActionListener( IvjButtonListener );

        /*
         * Adds a listener to the jtable's selection model. The listener will be notified whenever
         * rows are selected, thus allowing the handler method for detailing an event to be activated
         */
        m_SelectionModel = IvjSummaryJTable.getSelectionModel();
        // Registered before the first row is selected, so the selection below already fills the
        // detail pane.
        m_SelectionModel.addListSelectionListener( IvjTableListener );

        // Selects the first row when there is data. Save As is enabled only when rows exist.
        if( IvjSummaryJTable.getRowCount() > 0 )
        {
            IvjSummaryJTable.setRowSelectionInterval( 0, 0  );
            IvjSaveAsJButton.setEnabled( true );
        }
        else
        {
            IvjSaveAsJButton.setEnabled( false );
        }

        // updateStatusLine enables Clear All when the full cache has entries; the check below
        // disables it when the cache is empty.
        updateStatusLine();
        if(m_EventCache.size()==0)
             {
                  IvjClearAllJButton.setEnabled(false);
             }
        //Make the window visible
        super.setVisible(true);

        // Applied after the frame is visible, because a proportional divider location has no
        // effect before the split pane is realized.
        setSplitEnabled( m_ViewDetails );
        IvjViewDetailsJCheckBox.requestFocus();
    }

    /**
     * Reads array event logs, populates the JTable and the status line.
          * Called when data in the event log is to be updated.
     */

    private void updateDisplay()
    {

        // Since && binds tighter than ||, this reads (count in 1..8191 and update flag) or clear
        // flag. For example, Update with 5000 reloads, and after Clear All the reload happens even
        // for an out-of-range count. Any other action only refreshes the status line.
        if(((m_NumEventsRequested >= 1) && (m_NumEventsRequested <= 8191))&&(m_UpdateButtonIsSet)||(m_ClearButtonIsSet))

        {
            // This busy window is owned by the viewer, not the parent. UpdateCacheComplete closes
            // it and reloads the table.
            m_BusyWindow = new BusyWindow(this);
            m_BusyWindow.setVisible(true);
            m_BusyWindow.toFront();
            UpdateCacheComplete eventsCompleteEvent = new UpdateCacheComplete();
            EventViewerJDialogClosure4 task = new EventViewerJDialogClosure4(this, eventsCompleteEvent);
            task.start();
        }
        else
        {
             updateStatusLine();

             IvjViewDetailsJCheckBox.requestFocus();

        }
               

        // Runs at once on the current table rows, before the background update finishes.
        // UpdateCacheComplete.done repeats the check after new data is set.
        if( IvjSummaryJTable.getRowCount() > 0 )
           {
               IvjSummaryJTable.setRowSelectionInterval( 0, 0  );
               IvjSaveAsJButton.setEnabled( true );
           }

        else
        {
            IvjSaveAsJButton.setEnabled( false );
        }
    }

    /**
     * Call this method to update the status line. If critical events are being
     * displayed, then the total specific to critical events, and the number of 
     * extents used is shown. Otherwise, the total MEL size, and number of extents
     * used is shown.<P>
     *
     * Precondition: None<P>
     *
     * Postcondition: The status line is updated.
     */

   private void updateStatusLine()
   {
        // In full mode it formats the total event count and the extent size. In critical mode it
        // formats the critical cache size, the total critical entries and the extent size. It
        // enables Clear All when events exist but never disables it.
        int critical_entries = 0;
        int totalEventsInArray = 0;
        Object[] args = new Object[1];
        Object[] args2 = new Object[2];
        Object[] args3 = new Object[3];
       
        totalEventsInArray  = m_EventCache.size();

        int eventsDisplayed = m_EventCache.getExtentSize();
       
       // Only enables. Disabling Clear All for an empty log happens in showEventViewerJDialog and
       // around the clear flow.
       if(totalEventsInArray>0)
         IvjClearAllJButton.setEnabled(true);

       if(totalEventsInArray>=0)
          {
             if (!m_CriticalOnly)
                {
                    args2[0] = new Integer(totalEventsInArray);
                    args2[1] = new Integer(eventsDisplayed);

                    IvjStatusJLabel.setText(MessageFormat.format(EventResource.
                                    getString("EV_STATUS_LINE_DISPLAYING1"), 
                                    args2)); 
                }

             else
                {
                    args3[0] = new Integer(m_CriticalEventCache.size());
                    args3[1] = new Integer(m_CriticalEventCache.getTotalCriticalEntries());
                    args3[2] = new Integer(eventsDisplayed);

                    IvjStatusJLabel.setText(MessageFormat.format(EventResource.
                               getString("EV_STATUS_LINE_DISPLAYING3"), 
                               args3)); 
                }
          }

         else
           {
            if(!m_CriticalOnly)
             {
                 args[0] = new Integer(totalEventsInArray);

                 IvjStatusJLabel.setText(MessageFormat.
                            format(EventResource.getString("EV_STATUS_LINE_DISPLAYING2"),
                             args)); 

              }
              else
              {
                 args[0] = new Integer(m_CriticalEventCache.size());

                 IvjStatusJLabel.setText(MessageFormat.format(EventResource.
                         getString("EV_STATUS_LINE_DISPLAYING2"), 
                         args)); 
              }
          }

    }  

   /**
    * Updates the title of this window to reflect a new storage array name.
    *
    *@param raid  A StorageArrayInfo object in which is stored the new storage array name.
    *
    * Precondition: None<P>
    *                                    
    * Postcondition: This windows title is set to reflect the array's user label.
    */

    private void updateWindowTitle( StorageArrayInfo raid )
    {
        // Uses the same fallback as the constructor: an empty user label is replaced by the
        // unknown-array-name resource before formatting the title.
        Object[] args = new Object[1];
        
        args[0] = raid.getUserAssignedLabel();

        if(((String)args[0]).length()<1)
        {
          args[0]=EventResource.getString("EV_UNKNOWN_ARRAY_NAME");
        }
        
        setTitle(MessageFormat.format(EventResource.getString("EV_MAIN_TITLE"), args));
    }

   /**
    * Shows or hides the detail pane of the split pane and enables or
    * disables its divider.
    *
    *@param  enabled  true to show the detail pane, false to hide it.
    * Precondition: None<P>
    *                                    
    * Postcondition: The divider is moved and enabled as requested.
    */

    private void setSplitEnabled( boolean enabled )
    {
        // 0.5 splits the pane evenly to show details. 1.0 moves the divider to the bottom, hiding
        // the detail pane. The split pane is enabled only while details are shown.
        if( true == enabled )
        m_DisplayJSplitPane.setDividerLocation( 0.5 );
        else
        m_DisplayJSplitPane.setDividerLocation( 1.0 );
        m_DisplayJSplitPane.setEnabled( enabled );
    }

    /**
     * Asks the user to confirm clearing the event log on the array. On
     * confirmation the MEL on the array is reinitialized in the background.
     * This method is called when the Clear All button is pressed.<P>
     *
     * Precondition: None<P>
     *                                    
     * Postcondition: The confirmation dialog has been shown.
     */

    
      private void clearAllEvents()
         {
            // Opens a confirmation dialog. ClearAllConfirmListener reacts when it closes: it
            // starts the clear task on confirmation and otherwise re-enables the button.
            IvjClearAllJButton.setEnabled(true);

            m_ClearAllConfirmDialog = 
                                 new ConfirmationDialog(this,
                                 EventResource.getString("EV_CLEARALL_CONFIRMATION_TITLE"), 
                                 EventResource.getString("EV_CLEARALL_CONFIRMATION_CAUTION_MSG"),
                UIManager.getIcon("OptionPane.warningIcon"));

            // The choice is read in windowClosed, so the clear only starts after the dialog has
            // fully closed.
            m_ClearAllConfirmDialog.addWindowListener(new ClearAllConfirmListener(this));
            m_ClearAllConfirmDialog.setVisible(true);
            IvjClearAllJButton.setEnabled(false);

         }
    
 
    /**
     *  Sets the JTable data to either the contents of the critical event cache
     *  or the full event cache, depending on the value
     *  of the boolean m_CriticalOnly (True or False respectively).
     */
     
    private void setData() 
          {   
              // Swaps the whole table contents for one cache's array. It runs on the first show,
              // on the critical-only toggle, and after each background update.
              if(!m_CriticalOnly)
                 {
                     m_DataModel.setData(m_EventCache.toArray());
                 }
               else
                 { 
                     m_DataModel.setData(m_CriticalEventCache.toArray());
                 }

          }
 
    /**
     * This method disposes of the 'this' window
     *
     * Precondition: None<P>
     *                                    
     * Postcondition: The listeners are removed and the window is disposed.
     */
           

    void EventViewerJDialog_WindowClosing()
    {
       // Closes the busy window through its closing event, then disposes it and drops the
       // reference, so a later closeBusyWindow call does nothing.
       if (m_BusyWindow != null)
        {
          m_BusyWindow.dispatchEvent(
            new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
          m_BusyWindow.dispose();
          m_BusyWindow = null;
        }

        //Unregister listener before cleaning up.

        m_Facade.removeStorageArrayListener( this);
      
       // Both window listeners are removed, so closing the parent later no longer calls back into
       // this disposed viewer.
       removeWindowListener( IvjEventViewerJDialogListener );
       m_ParentWindow.removeWindowListener( IvjParentWindowListener );
       
       IvjEventViewerJDialogListener = null;
       IvjParentWindowListener       = null;
     
      // Goes through the override's hide branch, which only forwards to JFrame, before the frame
      // is disposed.
      setVisible(false);
      dispose(); 

    }



    /**
     * Adapts MEL entries to table cells by reading the owning dialog's headings, icons and
     * decoder. The column count therefore always equals the heading count.
     */
    static class EventTableModel extends SortEnabledTableModel {
    private final EventViewerJDialog owner;


    public EventTableModel(EventViewerJDialog x0) {
        owner = x0;
    }

    /**
     * Returns the number of columns in the table.
     * @return The number of columns in the table.
     */
    public int getColumnCount() {
        return owner.m_ColumnHeadings.length;
    }

    /**
     * Returns the value in the specified column, for the specified row.
     * The priority column shows an icon for the entry's priority; all other
     * values are retrieved from the event decoder.
     * @param rowObject A MEL entry.
     * @param column    The index of the column.
     * @return The retrieved object.
     */
    protected Object getColumnAt( Object rowObject, int column )
        {
          // Only a priority value of 0 shows the critical icon; every other value shows the info
          // icon.
          int PRIORITY_CRITICAL = 0;  // priority value displayed 
                                      //as a critical event
                              
          MelEntry per = (MelEntry)rowObject;
          // Column 1 returns an icon directly. All other columns, including the date column, come
          // from the decoder.
          if( column == 1 )
            return  (per.getPriority().getValue() == PRIORITY_CRITICAL)
                    ? owner.m_PriorityCriticalIcon : owner.m_PriorityInfoIcon;
             
            return owner.m_Decoder.getColumnObject(per,column);
        }

    /**
     * Returns the name of the specified column.
     * The heading is looked up in the dialog's column headings.
     * @param column the index of the column
     * @return the name of the column
     */
    public String getColumnName(int column) {
        return EventViewerJDialog.EventTableModel.this.owner.m_ColumnHeadings[column];
    }

    /**
     * Returns the data (class) type of the table for a specific column.
     * The member variables used to hold the data type of the first two
     * columns are tested and the data type for the testing for the
     * appropriate column is retrieved.
     * @param column the index of the column
     * @return the <code>Class</code> for the data type.
     */
    public Class getColumnClass(int column) {
        // Column 0 is Date, so the plain renderer installed in showEventViewerJDialog draws it.
        // Column 1 is ImageIcon, which JTable draws as an icon. All other columns are String. Each
        // Class is looked up once and cached in a static field.
        if (column == 0) {
            return dateClass == null ? (dateClass = classForName("java.util.Date")) : dateClass;
        } else if (column == 1) {
            return imageIconClass == null ? (imageIconClass = classForName("javax.swing.ImageIcon")) : imageIconClass;
        } else {
             return stringClass == null ? (stringClass = classForName("java.lang.String")): stringClass;
        }
    }
	static Class dateClass;
	static Class imageIconClass;
	static Class stringClass;

        /**
         * Turns the checked ClassNotFoundException into NoClassDefFoundError, so callers need no
         * try block. This only matters for the three JDK class names passed above.
         */
        static Class classForName(String name)
    {
       try
          {
             return Class.forName(name);
          } 
       catch (ClassNotFoundException e)
          {
                  throw new NoClassDefFoundError(e.getMessage());
          }
     }

}

    /**
     * Handles every button and both check boxes. It clears both reload flags, then runs the
     * handler for the source. Only the critical-only and Update branches set m_UpdateButtonIsSet,
     * and only Clear All sets m_ClearButtonIsSet.
     */
    class ButtonListener
    implements ActionListener
    {
        ButtonListener()
           {
           }

        /**
        * This method dispatches the action to the
        * handler for the source button or check box.
        *
        *@param   event An ActionEvent object describing the event source
        *         and the event action.
        *
        * Precondition: None.<P>
        *
        * Postcondition: The appropriate handler is called.
        */

        public void actionPerformed(ActionEvent  event)
           {
            Object eventSource = event.getSource();
            Object selection = null;
            
            // Reset on every action, so for example a Save As click leaves both flags false, and a
            // later updateDisplay call would not reload unless a flag is set again.
            m_UpdateButtonIsSet=false;
            m_ClearButtonIsSet=false;
    
            // This if-chain contains all the event handlers
            if( eventSource.equals( IvjViewDetailsJCheckBox))
               {
                   // Toggling details only moves the divider and saves the preference; no data is
                   // reloaded.
                   m_ViewDetails = IvjViewDetailsJCheckBox.isSelected();
                   setSplitEnabled( m_ViewDetails );
                   //Save the boolean  preference
                   ((PreferenceStoreProvider) m_ParentWindow).
                   getPreferenceStore().putApplicationPreference(
                      "zaltevo.v0912api02.sam.eventviewer.EventViewerJDialogDetails",
                      new Boolean(m_ViewDetails));
               }

              else
              {
                   // Toggling critical-only swaps the label, shows the other cache's current
                   // contents at once, resets the spin box to the last applied count, saves the
                   // preference, and then reloads through updateDisplay.
                   if( eventSource.equals( IvjViewOnlyCritEventsJCheckBox ))
                       {
                            m_CriticalOnly = 
                            IvjViewOnlyCritEventsJCheckBox.isSelected();
                             
                            if(m_CriticalOnly)
                              {
                     
                                 IvjRecentEventsJLabel.setText(
                                       EventResource.getString(
                                           "EV_RECENT_CRIT_EVENTS_LABEL"));
                              }
                            else
                               {
                             
                                  IvjRecentEventsJLabel.setText(
                                      EventResource.getString(
                                       "EV_RECENT_EVENTS_LABEL"));
                               }
                   
                           setData();
                           // Any spin value typed but not applied with Update is discarded here in
                           // favour of m_NumEventsRequested.
                           IvjRecentEventsjCSpinBox.setPosition(
                                                    m_NumEventsRequested);
                           //Save the boolean preference
                           ((PreferenceStoreProvider) m_ParentWindow).
                               getPreferenceStore().putApplicationPreference(
                                  "zaltevo.v0912api02.sam.eventviewer.EventViewerJDialogCritical",
                                   new Boolean(m_CriticalOnly));
                             
                             m_UpdateButtonIsSet=true;
                             updateDisplay();
                       }

               else
                     {
                          if( eventSource.equals( IvjSaveAsJButton ))
                          {
                          // An empty table shows a message box instead of the file chooser.
                          if(IvjSummaryJTable.getRowCount()==0)
                           {
                             new MessageBox(
                              EventViewerJDialog.this, 
                              EventResource.getString("EV_DEFAULT_WINDOW_TITLE"),
                             SamResource.getGlobalString("EMPTY_EVENT_LOG"), 
                             2, 
                             4, 
                             10)
                             .setVisible( true );
                           }
                          else
                             saveFile();
                          }
                 else 
                 {
                  if( eventSource.equals( IvjSelectAllJButton ))
                      {
                          // With no rows there is nothing to select, so the click does nothing.
                          if( IvjSummaryJTable.getRowCount() > 0 )
                          IvjSummaryJTable.selectAll(); 
                       }
             
                 else
                 {
                     if( eventSource.equals( IvjUpdateJButton ))
           
                    {
                       // The spin value becomes the requested count and is saved as a preference
                       // before the reload starts.
                       m_NumEventsRequested = IvjRecentEventsjCSpinBox.getValue();
                       ((PreferenceStoreProvider) m_ParentWindow).
                           getPreferenceStore().putApplicationPreference(
                      "zaltevo.v0912api02.sam.eventviewer.EventViewerJDialogNumEntries",
                       new Integer(m_NumEventsRequested));
                       m_UpdateButtonIsSet=true;
                       updateDisplay();
                    }

                    else
                     {
                        if( eventSource.equals( IvjHelpJButton ))
                            {
                                // This only traces. The help itself comes from the broker's
                                // enableHelpOnButton when a broker was given.
                                Trace.println( 11, "Help selected");
                            }
                   
                        else 
                        {
                            if( eventSource.equals( IvjCloseJButton ))
                                EventViewerJDialog_WindowClosing(); 
                    
                            else 
                    
                            {
                             if( eventSource.equals( IvjClearAllJButton ))
            
                                 {
                                    // The flag is set before the confirmation dialog opens. It
                                    // stays set until the next action, so the reload after a
                                    // successful clear goes ahead.
                                    m_ClearButtonIsSet=true;
                                    clearAllEvents();
                                 } 
                    
                            }
                        }
                     } 
                 }
                }                
            }
          }
       }
    }

    /**
     * Opens the detail pane on double click and keeps the detail pane in step with the table
     * selection.
     */
    class TableListener
    extends    MouseAdapter
    implements ListSelectionListener, TableModelListener
    {
        TableListener( EventViewerJDialog adaptee ) 
        {
            // constructor
            EventViewerJDialog_Adaptor = adaptee;
        }
        public void mouseClicked( MouseEvent event ) 
        {
            // A double click opens the detail pane when it is hidden. setSelected fires no action
            // event, so the details preference is not updated this way.
            if(event.getClickCount() == 2 && !IvjViewDetailsJCheckBox.isSelected()) 
            {
                m_ViewDetails = true;
                setSplitEnabled( m_ViewDetails );
                IvjViewDetailsJCheckBox.setSelected( m_ViewDetails );
            }
        }
        /**
         * Resets the selection to the first row and synthesizes a selection event whose source is
         * m_SelectionModel, so valueChanged passes its source check and refreshes the details.
         */
        public void tableChanged(TableModelEvent event) 
        {
			listSelectionModel.setSelectionInterval( 0, 0 );
            valueChanged( new ListSelectionEvent( m_SelectionModel, 0, 0, true ));
        }
        /**
         * Exactly one selected row shows that entry's details. No selection or a multi-row
         * selection, for example after Select All, clears the detail pane by passing null.
         */
        public void valueChanged( ListSelectionEvent event )
        { 
                MelEntry dataAtRow    = null;
                
                if( event.getSource() == m_SelectionModel )
                {
                    Object[] selectedEvents = 
                        IvjSummaryJTable.getSelectedObjects();
                    if( selectedEvents.length != 1 ) m_DetailManager.display( null );
                    else
                    {
                        dataAtRow = (MelEntry)selectedEvents[0];
						m_DetailManager.display( dataAtRow );
                    }
                    // Focus returns to the table after each detail update, so keyboard navigation
                    // keeps working.
                    IvjSummaryJTable.requestFocus();
                }
        } 

	private final EventViewerJDialog EventViewerJDialog_Adaptor;
    }

    /**
     * Completion handler for the Update and critical-only reload task.
     */
    private class UpdateCacheComplete implements BackgroundTaskComplete
    {
        public void handleException(Exception e)
        {
            closeBusyWindow();

            // Only management failures are traced with their return code and shown to the user.
            // Any other exception just repaints.
            if (e instanceof ManagementOperationFailedException)
            {
                ManagementOperationFailedException moe =
                    (ManagementOperationFailedException)e;

                Trace.printf(11, 
                    "In BackgroundTask, ManagementOperationFailedException " +
                        "updating EventCache,error %d", 
                        new Integer(moe.getJALReturnCode().getValue())); 

                ExceptionHandler.showDialog(EventViewerJDialog.this,moe,m_Facade);
            }
            else
           {    
               repaint();
           }

        }
     
        /**
         * Closes the busy window, then refreshes the status line and the table from the
         * now-updated caches, and selects the first row so the detail pane shows it.
         */
        public void done()
        {
          closeBusyWindow();
          Trace.println(11, "Firing table data changed event.");
          updateStatusLine();
          IvjViewDetailsJCheckBox.requestFocus();
		  repaint();
           setData();
                 // Save As follows the new row count: enabled with data and disabled when the
                 // reload produced no rows.
                 if( IvjSummaryJTable.getRowCount() > 0 )
                {
                   IvjSummaryJTable.setRowSelectionInterval( 0, 0  );
                   IvjSaveAsJButton.setEnabled(true);
                }
                else
                  IvjSaveAsJButton.setEnabled(false);
        }
    }
  

    /**
     * Completion handler for the clear task started by ClearAllConfirmListener.
     */
    private class ClearAllEventsComplete
       implements BackgroundTaskComplete
    {

        public void handleException(Exception e)
        {
            closeBusyWindow();

            if (e instanceof ManagementOperationFailedException)
            {
                ManagementOperationFailedException moe =
                    (ManagementOperationFailedException)e;
     
                  Trace.printf(11, 
                        "In BackgroundTask, ManagementOperationFailedException " + 
                        "reset MEL, error %d",
                        new Integer(moe.getJALReturnCode().getValue()));

               ExceptionHandler.showDialog(EventViewerJDialog.this,moe,m_Facade);
            }

            // Clear All is re-enabled after a failure only if the full cache still holds entries,
            // whatever kind of exception occurred.
            if(m_EventCache.size()>0)
                 IvjClearAllJButton.setEnabled(true);
       
        }

        /**
         * Success reloads through updateDisplay. m_ClearButtonIsSet is still true from the Clear
         * All click, so this opens a new busy window and starts an update task.
         */
        public void done()
        {
            closeBusyWindow();
            updateDisplay();
			IvjViewDetailsJCheckBox.requestFocus();

        }
    }
  
    /**
     * Completion handler for the initial load started by setVisible(true).
     */
    private class InitializeCacheComplete implements BackgroundTaskComplete
    { 
      public void handleException(Exception exception)
        {
            closeBusyWindow();
            // The viewer is shown even after a failure. A management failure is then reported in a
            // dialog over it, and any other exception is not reported.
            showEventViewerJDialog();

            if (exception instanceof ManagementOperationFailedException)
            {
                ManagementOperationFailedException moe =
                    (ManagementOperationFailedException)exception;
                ExceptionHandler.showDialog(
                    EventViewerJDialog.this,moe,m_Facade);
            }
        }

        public void done()
        {
            closeBusyWindow();
            showEventViewerJDialog();
        }
    }

    
    /**
     * Listens for the Clear All confirmation dialog to close. It starts the clear task only on
     * confirmation and otherwise re-enables the button.
     */
    class ClearAllConfirmListener extends WindowAdapter
    {
       /**
       * This method is called to check the return value of the Confirmation Dialog box.
       */

      public void windowClosed(WindowEvent confirmationEvent)
        {
           ConfirmationDialog src = (ConfirmationDialog) confirmationEvent.getSource();
           // Focus is requested for the enclosing viewer frame, not the listener, since the
           // listener is no component.
           requestFocus(); // make sure focus goes to the event viewer

           if (src.wasConfirmed())
            {
             // The busy window is owned by the viewer. ClearAllEventsComplete closes it when the
             // clear finishes or fails.
             m_BusyWindow = new BusyWindow(EventViewerJDialog.this);
             m_BusyWindow.setVisible(true);
             m_BusyWindow.toFront();

             ClearAllEventsComplete eventsCompleteEvent = 
                              new ClearAllEventsComplete();

             EventViewerJDialogClosure5 task = new EventViewerJDialogClosure5(this, eventsCompleteEvent);

             task.start();
          }
       else
          IvjClearAllJButton.setEnabled(true);
      }

      private ClearAllConfirmListener(EventViewerJDialog x0)
        {
           owner = x0;
        }

      final EventViewerJDialog owner;
    }


    
    /**
     * Writes the given entries to a file away from the Swing event thread. The output format is
     * decided when run starts, from the chooser's active filter.
     */
    static class SaveMELWorkerThread extends Thread
       {
          SaveMELWorkerThread(EventViewerJDialog x0,
                              File the_File, 
                              JFileChooser chooser,                                               
                              ExtensionFileFilter commaDelimitedFilter, 
                              MelEntry[] eventArray)
             {
                this.owner = x0; 
                m_TheFile = the_File;
                m_Chooser = chooser;
                m_CommaDelimitedFilter = commaDelimitedFilter;
                m_EventArray = eventArray;
             }
          

           public void run()
           {
              FileWriter fileWriter = null;
              BufferedWriter bufferedWriter = null;
              PrintWriter out;
              
              try
                  {
                     fileWriter = new FileWriter( m_TheFile );
                     bufferedWriter = new BufferedWriter( fileWriter );
        
                     // The PrintWriter's autoflush only flushes on println-style calls; other
                     // writes stay in the buffered writer until it is flushed.
                     out = new PrintWriter( bufferedWriter , true );
              
                     // Test where file type field is comma-delimited
                     if(m_Chooser.getFileFilter() != m_CommaDelimitedFilter)
                     
                       { // NOT comma-delimited
                           for(int i = 0; i < m_EventArray.length; i++)
                            { 
                                 EventDecoder.print(  m_EventArray[i], out );
                            }  
              
                        }
                     else 
                       { // comma-delimited
             
                           EventDecoder.print_header( out );
                           for(int i = 0; i < m_EventArray.length; i++)  
                            {
                                EventDecoder.PrintCommaDelimit( m_EventArray[i], out );
                            }    
                        }

                    fileWriter.close(); 

                   }

               catch(IOException ioException)
                  {
                      // The write error is handed to the Swing event thread rather than handled on
                      // this worker thread.
                      SwingUtilities.invokeLater(
                        new EventViewerJDialogClosure6(this));
                   }
          
            }
  
          private JFileChooser m_Chooser;
          private ExtensionFileFilter m_CommaDelimitedFilter;
          private File m_TheFile;
          private MelEntry[] m_EventArray;
          final EventViewerJDialog owner;
          
       }
    
    
    /**
     * Runs when the save chooser closes. It turns the table's current selection into an array and
     * starts the save worker. Only selected rows are saved, so with nothing selected the file gets
     * no entries, or just the header in comma-delimited form.
     */
    static class PMJWindowListener extends WindowAdapter
       {
         
         public void windowClosed(WindowEvent event)
		    {
		       int selections[] = null;
			   File theFile = null;
    
			   if (owner.m_PMChooser.getFile() != null)
                  {
                     // A response value of 16 skips the save. Any other response with a chosen
                     // file goes ahead.
                     if (((PMJFileChooser)event.getWindow()).getResponse() != 
                                                            16)
                        {  
                           // Three selected rows, for example, give a three-element array filled
                           // in table selection order.
                           int numEntries = owner.IvjSummaryJTable.getSelectedObjects().length;
                           MelEntry[] entryArray= new MelEntry[numEntries];

                           for(int i= 0; i < numEntries; i++)
                              entryArray[i] =(MelEntry)(owner.IvjSummaryJTable.getSelectedObjects()[i]);
                              
                           SaveMELWorkerThread worker = new SaveMELWorkerThread(owner,
                                                                                owner.m_PMChooser.getFile(),
                                                                                owner.m_Chooser,       
                       	                                                 	    owner.m_LogFilterCommaDelimit, 
                                                                                entryArray);
                           // The chosen file is stored as the save preference, and saveFile passes
                           // it to the next chooser as its starting point.
                           worker.start();

                           ((PreferenceStoreProvider) owner.m_ParentWindow).
                           getPreferenceStore().putApplicationPreference(
                      "zaltevo.v0912api02.sam.eventviewer.EventViewerJDialogSave_DIR",
                       owner.m_PMChooser.getFile());  
                      }
                  }
          }

         
          PMJWindowListener(EventViewerJDialog x0)
             {
				owner = x0;
             }


         private final EventViewerJDialog owner; 
		}
    
    /**
     * Keeps the divider proportion after each resize of the split pane: 1.0 while details are
     * hidden and 0.5 while they are shown.
     */
    class DisplaySplitPaneComponentListener extends ComponentAdapter
    {
        /**
        * This method is called when a component is resized.
        */
        public void componentResized(ComponentEvent event) 
        {
            if( !m_ViewDetails )
                { m_DisplayJSplitPane.setDividerLocation( 1.0 ); }
            else 
                {m_DisplayJSplitPane.setDividerLocation( 0.5 );}
        }
        
        DisplaySplitPaneComponentListener(EventViewerJDialog x0)
        {
            owner = x0;
        }
        private final EventViewerJDialog owner;
    }

    
    

    /**
     * Added to most of the viewer's components. F1 acts as the Help button and Escape closes the
     * viewer.
     */
    public static class EventViewerKeyListener
        extends KeyAdapter
    {

        public EventViewerKeyListener (EventViewerJDialog x0)
        {
            owner = x0;
        }

        /**
         * Invokes the Help button when F1 is released
         */
        public void keyReleased( KeyEvent event )
        {

         int id = event.getKeyCode();
         // doClick fires the button's action listeners, so the broker's help handler runs just as
         // it would for a mouse click.
         if (id == KeyEvent.VK_F1)
             {
                 owner.IvjHelpJButton.requestFocus();
                 owner.IvjHelpJButton.doClick();
             }
         }

        public void keyPressed( KeyEvent event )
        {

           //Add esc key to return to main frame
           int id = event.getKeyCode();

           // Escape closes at key press, not release, and takes the same path as the Close button.
           if (id == KeyEvent.VK_ESCAPE)
                 owner.EventViewerJDialog_WindowClosing();

        }

        private final EventViewerJDialog owner;
    }

    /**
     * Registered on both the viewer and its parent. A closing event from either window shuts the
     * viewer through the same cleanup path.
     */
    static class SymWindow extends WindowAdapter
    {
        public void windowClosing(WindowEvent event) 
        {
            Object object = event.getSource();
            if (object == owner || object == owner.m_ParentWindow) 
                        owner.EventViewerJDialog_WindowClosing();
            
            
        }

        SymWindow(EventViewerJDialog x0)
        {
            owner = x0;
        }

        private final EventViewerJDialog owner;
    }
}
