/*
 * Runs a Swing recovery window for one storage array, built from failure entries collected in the
 * background and kept current through array events. Opening or Recheck starts a background task
 * under a busy window; on completion `updateRecGuruJFrame` either shows a message box (no
 * failures) or builds or refreshes the frame. The filtered failure vector backs the summary list,
 * and selecting an entry loads its details into a styled text pane and its HTML procedure into an
 * editor pane. `m_BusyWindow` doubles as a guard against overlapping refreshes, and
 * `m_RecGuruJFrameBuilt` decides between first-time construction and reuse.
 */
package zaltevo.v0912api02.sam.recoveryguru;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.PreferenceStoreProvider;
import zaltevo.v0912api02.sam.RecoveryUtil;
import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.sam.jal.ControllerInfo;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.StorageArrayEvent;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayListener;
import zaltevo.v0912api02.sam.util.ExceptionHandler;
import zaltevo.v0912api02.sam.util.SamUtilities;
import zaltevo.v0912api02.shared.BackgroundTaskComplete;
import zaltevo.v0912api02.shared.BusyWindow;
import zaltevo.v0912api02.shared.ExtensionFileFilter;
import zaltevo.v0912api02.shared.MessageBox;
import zaltevo.v0912api02.shared.PMJFileChooser;
import zaltevo.v0912api02.shared.SamSourceProvider;
import zaltevo.v0912api02.symbol.FailureTypeEntry;
import zaltevo.v0912api02.symbol.RecoveryFailureType;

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

/**
 * Acts as its own summary-list selection listener, storage array event listener and
 * storage-array-name provider, so one instance ties the list, the facade and the panes together.
 */
public class RecGuruJFrame extends JFrame implements 
	ListSelectionListener, StorageArrayListener, SamSourceProvider {
		
    /**
     * Action commands shared by the buttons and `ButtonListener`; the strings must match exactly,
     * because dispatch compares them with equals.
     */
    private static final String ACTION_SAVE_AS  = "Save As";
    private static final String ACTION_RECHECK = "Recheck";
    private static final String ACTION_CLOSE   = "Close";
    private static final String ACTION_HELP    = "Help";

    /**
     * Created in buildDialog, so it is null until the first non-empty refresh; code that reaches
     * it before then would fail.
     */
    JList m_SummaryJList;
    /**
     * Rebuilt in place by buildFilteredList on each refresh; empty means no failures to show. It
     * is also the list's data, re-applied with setListData on later refreshes.
     */
    Vector m_FilteredFailureList = new Vector();
    String m_FontName;
    int m_FontSize;

    /**
     * Non-null exactly while a background refresh is running; buildSummaryList refuses to start
     * another until a completion callback resets it to null.
     */
    private BusyWindow m_BusyWindow = null;
    private JScrollPane m_SummaryJScrollPane;
    private JScrollPane m_RecoveryTextJScrollPane = new JScrollPane();
    private JScrollPane m_DetailedInfoJScrollPane = new JScrollPane ();

    StorageArrayFacade m_StorageArrayFacade;

    /**
     * Both panes are created in buildDialog; the focus and key listeners reach them through the
     * outer reference.
     */
    private MyJEditorPane m_RecoveryTextJEditorPane ;
    private MyJTextPane m_DetailedInfoJTextPane;

    private JPanel m_ButtonJPanel;
    private JButton m_SaveAsJButton;
    private JButton m_RecheckJButton;
    private JButton m_CloseJButton;
    private JButton m_HelpJButton;
    private ButtonListener m_ButtonListener = new ButtonListener();

    /**
     * Listeners are created with the frame but attached only in buildDialog, once the components
     * they watch exist.
     */
    private MyKeyListener m_MyKeyListener = new MyKeyListener(this);
    private MyFocusListener m_MyFocusListener = new MyFocusListener(this);
    private StyledDetailedInfo m_DetailedInfo = new StyledDetailedInfo();
    /**
     * Starts as the launching frame and is switched to this frame at the end of buildDialog, so
     * later busy windows, error dialogs and save errors attach to the recovery window itself.
     */
    private JFrame m_BusyWindowParent;
    /**
     * Chooses between first-time construction and reuse in updateRecGuruJFrame, and which "no
     * failures" message is shown.
     */
    private boolean m_RecGuruJFrameBuilt = false;
    private HelpBroker m_HelpBroker = null;
    private PreferenceStoreProvider m_PreferenceStoreProvider;

    // File chooser variables
    private PMJFileChooser m_PMChooser;
    /**
     * Set on every saveFile call; PMJSaveWindowListener reads the chooser, filter and extension
     * back after the dialog closes, so saveFile must run before that listener fires.
     */
    private JFileChooser m_Chooser;
    private File m_SelectedFile = null;
    private String m_DefaultExtension;
    private ExtensionFileFilter m_HtmlFilter;

    /**
     * The frame is only sized and wired here; no components exist until the first refresh finds
     * failures.
     */
    public RecGuruJFrame(JFrame parent, 
	StorageArrayFacade storageArrayFacade,
	HelpBroker theHelpBroker)
    {
	m_BusyWindowParent = parent;
	// Precondition: the parent must implement PreferenceStoreProvider, otherwise this cast throws
	// ClassCastException at construction.
	m_PreferenceStoreProvider = (PreferenceStoreProvider) parent;
	m_StorageArrayFacade = storageArrayFacade;
        m_HelpBroker = theHelpBroker;
	this.setSize(700, 550);

	// Registered at construction, so title updates in notify can arrive even before the window is
	// first shown.
	m_StorageArrayFacade.addStorageArrayListener(this);

	// Support closing from the window menu or title bar
	// X button.
	addWindowListener(new RecGuruJFrameClosure(this));
    }


    /**
     * Showing does not call the superclass directly; it starts a refresh, and the frame becomes
     * visible only when updateRecGuruJFrame finds at least one failure. Hiding goes straight to
     * the superclass.
     */
    public void setVisible( boolean tf )
    {
	if( tf == true )
	    this.buildSummaryList();
	else
	    super.setVisible(tf);
    }

    /**
     * Called on open and by Recheck; the work runs in the background and the result is applied in
     * BuildSummaryListComplete.
     */
    public void buildSummaryList()
    {
	// Only one BusyWindow allowed
	if (m_BusyWindow != null)
	{
	    Trace.println(14,
	       "buildSummaryList: Exiting because a refresh is already in progress");
	    return;
	}
        // The busy window is parented to m_BusyWindowParent, so on first launch it sits over the
        // caller's frame and afterwards over this one.
        m_BusyWindow = new BusyWindow(m_BusyWindowParent);
	m_BusyWindow.setVisible( true );

	// Either callback on this object closes the busy window and nulls the field, which re-enables
	// buildSummaryList.
	BackgroundTaskComplete object = new BuildSummaryListComplete();
	new RecGuruJFrameClosure2(this, object).start();
    }


    /**
     * Sends the same WINDOW_CLOSING event as the title-bar X, so Close, Escape and programmatic
     * teardown all go through the RecGuruJFrameClosure listener added in the constructor.
     */
    public void destroyRecGuruJFrame()
    {
	dispatchEvent(new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );
    }

    /**
     * Loads the two detail panes for the single selected entry; intermediate events fired while a
     * selection is still being dragged are ignored.
     */
    public void valueChanged( ListSelectionEvent e )
    {
	Cursor origCursor = this.getCursor();

	// The wait cursor is set and the original restored inside this block only, so ignored
	// adjusting events leave the cursor untouched.
	if( !e.getValueIsAdjusting() )
	{
            this.setCursor( new Cursor( Cursor.WAIT_CURSOR ) );
	    JList list = (JList) e.getSource();
	    if( list.getSelectedIndex() != -1 )
	    {
	        int currIndx;
	        currIndx = list.getSelectedIndex();
	        list.setSelectedIndex(currIndx);
	    }

	    FailureTypeEntry entry = (FailureTypeEntry) list.getSelectedValue();

	    if( entry != null )
	    {
	        RecoveryFailureType failureType = entry.getRecFailureType();

	        // Load the detailed info.
	        m_DetailedInfo.buildInfo( entry, m_StorageArrayFacade);
	        // The detail text is rebuilt from the entry and the facade on each selection, then
	        // swapped in as a whole document rather than edited in place.
	        m_DetailedInfoJTextPane.setDocument( 
		    m_DetailedInfo.getStyleDocument() );
		
	        // keep selected Text area in view
	        m_DetailedInfoJTextPane.setCaretPosition(0);

	        // The procedure page is found indirectly: the failure type's string name plus "_HTML"
	        // forms a resource key, and that key's value is a path resolved against this class's
	        // resources. For example, a type whose name is "X" looks up key "X_HTML".
	        String failureType_str = RecoveryUtil.failureTypeToString(failureType.getValue());
		String key = failureType_str + "_HTML";
	        String url_str = RecGuruResource.getString(key);
	        // A missing resource makes getResource return null rather than throw.
	        URL url = this.getClass().getResource(url_str);

		// Load the recovery procedure
		try
		{
		    m_RecoveryTextJEditorPane.setPage(url);
		}
		catch (IOException ex)
		{
	            // A page that fails to load is only traced; the pane keeps whatever it showed
	            // before, so it may not match the new selection.
	            if(  Trace.isTracing( 79 ))
	                Trace.printf( 79, "Unable to find the recovery procedure HTML file %s\n", url_str);
		}
	    }

	    this.setCursor(origCursor); 
    	}
    }

    /**
     * Callback routine for responding to notification from JAL
     * that a StorageArray state change has occurred.
     * @param event value containing the StorageArray state change.
    */
    public void notify(StorageArrayEvent event)
    {
	// Only this one event type value is handled; every other event is ignored here.
	if (0 == event.getEventType())
	{
	    // invokeLater moves the title change onto the Swing event thread, whatever thread delivers
	    // the event.
	    SwingUtilities.invokeLater(
              new Runnable() 
              {
                public void run() 
                {
		  // Update SM window title
            	  updateWindowTitle(m_StorageArrayFacade.getStorageArrayInfo());
                } 
              } );	  
	}
    }

    /**
     * Update the Recovery Guru main window based on the filtered failure list
    */
    private void updateRecGuruJFrame()
    {
	// A single-element argument array for MessageFormat, filled with the array's label.
	Object[] args = new Object[1];
	args[0] = null;

	// All problems resolved
        if( m_FilteredFailureList.isEmpty() )
	{
	    // An empty user label is replaced by the UNKNOWN_ARRAY_NAME resource, so the message
	    // always names something.
	    args[0] = ((m_StorageArrayFacade.getStorageArrayInfo()).getUserAssignedLabel());
            // Only a zero-length label triggers the fallback; a null label would fail on this cast
            // and length call.
            if( ((String) args[0]).length() < 1 )
                args[0] = RecGuruResource.getString("UNKNOWN_ARRAY_NAME"); 

	    // No failures when Recovery Guru was initialy launched
	    if (!m_RecGuruJFrameBuilt)
   	    {		
               // User needs to display Recovery Guru window for 
	       // selected Array. 
	       MessageBox messageBox = new MessageBox( 
  		 m_BusyWindowParent, 
		 RecGuruResource.getString("ERROR_WINDOW_TITLE"),
		 RecGuruResource.getString("NO_FAILURES_DETECTED"),
		 SamResource.getGlobalIcon("ICON_STORAGE_ARRAY"),
		 4,
		 10);
	       // On first launch the frame was never built or shown, so this box goes to the launching
	       // frame and nothing else appears.
	       messageBox.setVisible(true);
	    }
	    // No failures after a recheck 
	    else
	    {
               // After a Recheck the box is parented to this frame, and RecGuruJFrameClosure4 is
               // attached to react when the box closes.
               MessageBox messageBox = new MessageBox(
	         this, 
		 RecGuruResource.getString("ERROR_WINDOW_TITLE"),
		 RecGuruResource.getString("ALL_PROBLEMS_RESOLVED"),
		 SamResource.getGlobalIcon("ICON_STORAGE_ARRAY"),
		 4,
		 10);
	       messageBox.addWindowListener( 
		new RecGuruJFrameClosure4(this));
               messageBox.setVisible(true);
	    }
	}
	// Failure detected
	else
        {
	    // On a refresh the existing list only gets its data re-applied; on the first refresh the
	    // whole layout is built before showing.
	    if (m_RecGuruJFrameBuilt)
                m_SummaryJList.setListData(m_FilteredFailureList);
	    else
	    {
	        // First display of the Recovery Guru Window
	        this.buildDialog();
		// Calls the superclass directly, because this class's setVisible(true) would start another
		// refresh instead of showing the frame.
		super.setVisible(true);
	    }
	    // Select Summary List Box
	    m_SummaryJList.setSelectedIndex(0);

	    m_DetailedInfoJTextPane.requestFocus();
	    // Focus moves to the details pane, and Save As becomes the default button, which the Enter
	    // handler in MyKeyListener then clicks.
	    this.getRootPane().setDefaultButton(m_SaveAsJButton);

	    this.repaint();
	} 
    }


    /**
     * Builds the whole layout once; it ends by setting m_RecGuruJFrameBuilt and re-pointing
     * m_BusyWindowParent at this frame, and later refreshes rely on both.
     */
    private void buildDialog()
    {
	Object[] args = new Object[1];
	args[0] = null;

        this.getContentPane().setLayout( new BorderLayout( ) );

	Icon icon = SamResource.getGlobalIcon( "ICON_RECOVERY_GURU_OPTIMAL" );
	if( icon != null )
	    this.setIconImage(((ImageIcon)icon).getImage());
	
	// Same empty-label fallback as updateWindowTitle, applied once when the frame is first built.
	args[0] = ((m_StorageArrayFacade.getStorageArrayInfo()).getUserAssignedLabel());
        if( ((String) args[0]).length() < 1 )
            args[0] = RecGuruResource.getString("UNKNOWN_ARRAY_NAME"); 
	this.setTitle(MessageFormat.format(RecGuruResource.getString(
	    "WINDOW_TITLE"), args));

	if (m_HelpBroker != null)
        {
            // With no help broker, neither the help key nor the Help button shows help; the button
            // then only traces.
            m_HelpBroker.enableHelpKey(getRootPane(), "recovery_guru", null); 
        }
        // Button panel
	m_ButtonJPanel = new JPanel( );
	// Buttons are centered with 25-pixel horizontal and 15-pixel vertical gaps along the bottom
	// edge.
	m_ButtonJPanel.setLayout( new FlowLayout( FlowLayout.CENTER, 25, 15 ) );
	this.getContentPane().add( "South", m_ButtonJPanel );

        m_SaveAsJButton = new JButton();
	m_SaveAsJButton.setText( SamResource.getGlobalString("SAVE_AS") );
	m_SaveAsJButton.setMnemonic( SamResource.getGlobalChar("SAVE_AS_MNEMONIC"));
	m_SaveAsJButton.setActionCommand( ACTION_SAVE_AS );
	m_ButtonJPanel.add(m_SaveAsJButton);

        m_RecheckJButton = new JButton();
	m_RecheckJButton.setText( RecGuruResource.getString("RECHECK") );
	m_RecheckJButton.setMnemonic( RecGuruResource.getChar("RECHECK_MNEMONIC"));
	m_RecheckJButton.setActionCommand( ACTION_RECHECK );
	m_ButtonJPanel.add(m_RecheckJButton);

        m_CloseJButton = new JButton();
	m_CloseJButton.setText( SamResource.getGlobalString("CLOSE") );
	m_CloseJButton.setMnemonic( SamResource.getGlobalChar("CLOSE_MNEMONIC"));
	m_CloseJButton.setActionCommand( ACTION_CLOSE );
	m_ButtonJPanel.add(m_CloseJButton);

        m_HelpJButton = new JButton();
	m_HelpJButton.setText( SamResource.getGlobalString("HELP") );
	m_HelpJButton.setMnemonic( SamResource.getGlobalChar("HELP_MNEMONIC"));
	m_HelpJButton.setActionCommand( ACTION_HELP);
	m_ButtonJPanel.add(m_HelpJButton);
	if (m_HelpBroker != null)
            m_HelpBroker.enableHelpOnButton( m_HelpJButton, "recovery_guru", null );

	CSH.setHelpIDString(m_HelpJButton, "recovery_guru");

	// Summary List
	m_SummaryJList = new JList(m_FilteredFailureList); 
	// The list is backed directly by m_FilteredFailureList; single selection keeps valueChanged
	// working on exactly one entry.
	m_SummaryJList.setCellRenderer(new SummaryListCellRenderer());
        m_SummaryJList.addListSelectionListener(this);
	m_SummaryJList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_SummaryJScrollPane = new JScrollPane( m_SummaryJList );

	// Summary List
	m_FontName = m_SummaryJList.getFont().getName();
	// The list's own font name and size are captured once and reused for every bold label and
	// titled border, including the focus borders swapped in later.
	m_FontSize = m_SummaryJList.getFont().getSize();
	JLabel label = new JLabel(RecGuruResource.getString("SUMMARY"));
	label.setFont(new Font(m_FontName, Font.BOLD, m_FontSize ));
	label.setDisplayedMnemonic( RecGuruResource.getChar("SUMMARY_MNEMONIC"));
	label.setBorder(BorderFactory.createEmptyBorder( 0, 0, 6, 0 ));
	label.setLabelFor( m_SummaryJList );

	// Titled borders with a null title give a gray frame; MyFocusListener swaps it for a thicker
	// one while the pane has focus.
	m_SummaryJScrollPane.setBorder( BorderFactory.createTitledBorder(
            BorderFactory.createLineBorder(Color.gray), null,
            TitledBorder.LEFT, TitledBorder.ABOVE_TOP,
	    new Font(m_FontName, Font.BOLD, m_FontSize )));
             
        JPanel summaryJPanel = new JPanel( new BorderLayout() );
        summaryJPanel.setBorder(BorderFactory.createEmptyBorder( 0, 12, 12, 12 ));
        summaryJPanel.add( label, "North" ); 
        summaryJPanel.add( m_SummaryJScrollPane ); 

	// Detailed Recovery Info JText
        m_DetailedInfoJTextPane = new MyJTextPane(this);
        m_DetailedInfoJTextPane.setEditable( false );
        m_DetailedInfoJScrollPane 
          = new JScrollPane( m_DetailedInfoJTextPane );

         m_DetailedInfoJScrollPane.setBorder( BorderFactory.createTitledBorder(
            BorderFactory.createLineBorder(Color.gray), null,
            TitledBorder.LEFT, TitledBorder.ABOVE_TOP,
	    new Font(m_FontName, Font.BOLD, m_FontSize )));

        label = new JLabel( RecGuruResource.getString("DETAILS") );
        label.setDisplayedMnemonic( RecGuruResource.getChar("DETAILS_MNEMONIC"));
        label.setBorder(BorderFactory.createEmptyBorder( 0, 0, 6, 0 ));
	label.setFont(new Font(m_FontName, Font.BOLD, m_FontSize ));
	label.setLabelFor( m_DetailedInfoJTextPane );

        JPanel detailedJPanel = new JPanel( new BorderLayout());
        detailedJPanel.setBorder(BorderFactory.createEmptyBorder( 0, 12, 12, 12));
        detailedJPanel.add( label, "North");        
        detailedJPanel.add( m_DetailedInfoJScrollPane);

	// Recovery Procedure HTML
	m_RecoveryTextJEditorPane = new MyJEditorPane(this);
	m_RecoveryTextJEditorPane.setEditable(false);
	m_RecoveryTextJEditorPane.addHyperlinkListener(
	    new MyHyperlinkListener());
	m_RecoveryTextJScrollPane 
          = new JScrollPane( m_RecoveryTextJEditorPane );

        m_RecoveryTextJScrollPane.setBorder( BorderFactory.createTitledBorder(
            BorderFactory.createLineBorder(Color.gray), null,
            TitledBorder.LEFT, TitledBorder.ABOVE_TOP,
	    new Font(m_FontName, Font.BOLD, m_FontSize )));

        label = new JLabel( RecGuruResource.getString("RECOVERY_PROCEDURE") );
        label.setDisplayedMnemonic( 
	    RecGuruResource.getChar("RECOVERY_PROCEDURE_MNEMONIC"));
        label.setBorder(BorderFactory.createEmptyBorder( 0, 0, 6, 0 ));
	label.setFont(new Font(m_FontName, Font.BOLD, m_FontSize ));
	label.setLabelFor( m_RecoveryTextJEditorPane );

        JPanel recoveryJPanel = new JPanel( new BorderLayout() );
        recoveryJPanel.setBorder(BorderFactory.createEmptyBorder( 0, 12, 12, 12 ));
        recoveryJPanel.add( label, "North" ); 
        recoveryJPanel.add( m_RecoveryTextJScrollPane ); 
        
	JSplitPane infoJSplitPane = new JSplitPane( 
	    JSplitPane.HORIZONTAL_SPLIT,
	    summaryJPanel, 
	    detailedJPanel);
	// The summary and details panels split side by side with the divider 295 pixels from the left.
	infoJSplitPane.setDividerLocation( 295 );

	JSplitPane mainJSplitPane = new JSplitPane( 
	    JSplitPane.VERTICAL_SPLIT, 
	    infoJSplitPane,
	    recoveryJPanel );
        mainJSplitPane.setBorder( BorderFactory.createLineBorder(Color.gray));
	// The summary and details row sits above the procedure panel, with the divider 165 pixels from
	// the top.
	mainJSplitPane.setDividerLocation( 165 );
	this.getContentPane().add("Center", mainJSplitPane );
        
	// Add Listeners
	m_CloseJButton.addFocusListener(m_MyFocusListener);
	m_RecheckJButton.addFocusListener(m_MyFocusListener);
	m_HelpJButton.addFocusListener(m_MyFocusListener);
        m_SaveAsJButton.addActionListener(m_ButtonListener);
        m_CloseJButton.addActionListener(m_ButtonListener);
        m_RecheckJButton.addActionListener(m_ButtonListener);
        m_HelpJButton.addActionListener(m_ButtonListener);

        m_RecoveryTextJEditorPane.addKeyListener(m_MyKeyListener);
        m_DetailedInfoJTextPane.addKeyListener(m_MyKeyListener);

	m_RecoveryTextJEditorPane.addFocusListener(m_MyFocusListener);
        m_DetailedInfoJTextPane.addFocusListener(m_MyFocusListener);
        
	// Screen order
	m_SummaryJList.setNextFocusableComponent(m_DetailedInfoJTextPane);
	// Sets an explicit tab cycle: summary list, details, procedure, Save As, and from Help back to
	// the list.
	m_DetailedInfoJTextPane.setNextFocusableComponent(m_RecoveryTextJEditorPane);
	m_RecoveryTextJEditorPane.setNextFocusableComponent(m_SaveAsJButton);
	m_HelpJButton.setNextFocusableComponent(m_SummaryJList);

        // Escape anywhere in the window closes it through the same WINDOW_CLOSING path as the
        // Close button.
        this.getRootPane().registerKeyboardAction(
            new EscapeListener(), 
            KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false),
            JComponent.WHEN_IN_FOCUSED_WINDOW);

        // Both assignments must stay last; an earlier failure leaves the frame marked unbuilt, so
        // the next refresh builds it again.
        m_RecGuruJFrameBuilt = true;
        m_BusyWindowParent = this;
    }

    /**
     * Build the filtered list that is displayed the RecGuru screen.       
     * This filtering process displays only 1 asynchronous error to the user.   
     * The hidden errors are visible after the one being displayed is recovered.
     * This list will be empty if there are no errors.
     */
    final void buildFilteredList
    	(FailureTypeEntry[] summaryList)
    {
    	// Only display one asynchronous error for user
        boolean asyncVolumeErrPop = false;
        // Each flag lets the first entry of its failure type value through and drops every later
        // entry of that type.
        boolean asyncRemoteCopyErrPop = false;

	// Clear entry list
	m_FilteredFailureList.removeAllElements(); 

	// Within Recovery Guru's Jframe, verify that a memory parity error was not detected
        // If the summaryList contains an entry for memory parity
        // error, then the user does not need to worry about any other
        // other failures were spawned from the bad controller.
        checkMemoryParityError();

	// Add each summary entry
	for( int index = 0;
	    index < summaryList.length;
	    index++ )
	{
            // Example: types [1, 1, 2, 5, 2] keep entries 0, 2 and 3, in their original order.
            // summaryList must not be null.
            int failureType = summaryList[index].getRecFailureType().getValue();

	    // Each flag lets the first entry through and drops any later ones.
	    if( failureType == 1 )
            {
                if( asyncVolumeErrPop )
                    continue;
                else
                    asyncVolumeErrPop = true;
            } 
	    else if( failureType == 2 )
            {
                if( asyncRemoteCopyErrPop )
                    continue;
                else
                    asyncRemoteCopyErrPop = true;
            } 

	    // Appended after any memory parity entries that checkMemoryParityError put at the front.
	    m_FilteredFailureList.addElement(summaryList[index]);
	}
    }

    /**
     * Verify that a memory parity error has not been detected on either controller.
     */
    private void checkMemoryParityError()
    {
	// Controllers are tested one by one, and only a ping failure with a particular return code
	// produces a list entry.
	FailureTypeEntry mempar_entry = new FailureTypeEntry();

	ControllerInfo[] contInfos = 
	    m_StorageArrayFacade.getStorageArrayInfo().getControllerInfos();

	// Check if the memory test failure on either controller
	// is present.
	for (int cont_index = 0; cont_index < contInfos.length; cont_index++)
	{
	    // See if memory parity error is was previously detected
	    int cont_status = contInfos[cont_index].getStatus().getValue();
	    // Only controllers whose status value is 1 are pinged; every other controller is skipped.
	    if (cont_status == 1)
	    {
		try
		{
		    // Memory parity error only detected by attempting ping
		    m_StorageArrayFacade.pingController(contInfos[cont_index]);
		}
		catch (ManagementOperationFailedException moe)
		{
		    // Only JAL return code 31 adds an entry; any other ping failure is traced with its
		    // code in hex. A successful ping adds nothing.
		    if (moe.getJALReturnCode().getValue() == 31)
		    {
			mempar_entry = new FailureTypeEntry();
			mempar_entry.setRecFailureType(new RecoveryFailureType(11));
		        mempar_entry.setMemParityError(contInfos[cont_index].getControllerRef());
			// Each entry is inserted at the front, so with two matching controllers the later one
			// in the array comes first. This relies on buildFilteredList clearing the list before
			// calling here.
			m_FilteredFailureList.insertElementAt(mempar_entry, 0);
		    }
		    else
		    {
                        if (Trace.isTracing(79))
                   	    Trace.printf(79, 
		    	       "pingController exception %x detected on controller %s\n",
		    	       new Integer(moe.getJALReturnCode().getValue()), 
		    	       contInfos[cont_index].getSerialNumber()); 
		    }
		}
	    }
	}
    }

    /**
     * Save file
     * Used when a file is saved as HTML, using settings in the
     * file chooser dialog box.
     */
    private void saveFile()
    {
        // The extension and filter are stored in fields because PMJSaveWindowListener compares the
        // chosen filter by identity with m_HtmlFilter after the dialog closes.
        m_DefaultExtension = RecGuruResource.getString("HTML_EXTENSION");
	String filterDesc = RecGuruResource.getString("FILTER_DESCRIPTION");
	m_HtmlFilter = new ExtensionFileFilter(m_DefaultExtension, 
	    filterDesc);

	 // restore the last working directory
        File dir = (File) 
	  m_PreferenceStoreProvider.getPreferenceStore().getApplicationPreference
          ("zaltevo.v0912api02.sam.recoveryguru.RecGuruJFrameSave_DIR"); 

	// The directory comes from the application preference saved by the previous successful save,
	// and the listener performs the write when the dialog window closes.
	m_PMChooser = new PMJFileChooser( 
	    this,
	    new PMJSaveWindowListener(this),
	    dir,
	    28);

        // Set the file chooser
        m_Chooser = m_PMChooser.getPMJFileChooser();
        m_PMChooser.setTitle(RecGuruResource.getString(
            "SAVE_DIALOG_TITLE"));
        // The HTML filter is both added and made current, so by default the extension is appended
        // on save.
        m_Chooser.addChoosableFileFilter(m_HtmlFilter);
        m_Chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        m_Chooser.setFileFilter(m_HtmlFilter);

	// Returns without writing anything; the file is written only in
	// PMJSaveWindowListener.windowClosed.
	m_PMChooser.setVisible(true);    
    }

    /** 
     * Update Frame's title to reflect any storage array's UserAssignedLabel change 
     * @param info value containing the StorageArray state change
    */
    private void updateWindowTitle(StorageArrayInfo info)
    {
        // Runs on the event thread through notify's invokeLater.
        Object[] args = new Object[1];
	args[0] = info.getUserAssignedLabel();
        // An empty label is replaced by UNKNOWN_ARRAY_NAME before formatting the title.
        if( ((String) args[0]).length() < 1 )
      	    args[0] = RecGuruResource.getString( "UNKNOWN_ARRAY_NAME" );
        setTitle( MessageFormat.format( RecGuruResource.getString( "WINDOW_TITLE" ), args ) );
    }

    /**
     * Provides the user-assigned label of the storage array.
     * @return the storage array name
     */
    public String getStorageArrayName()
    {
	// Unlike the title, this returns the raw label, including an empty one, with no fallback.
	return(m_StorageArrayFacade.getStorageArrayInfo().getUserAssignedLabel());
    } 

 

    //*******************************************************************
    //***************** Inner Classes ***********************************
    //*******************************************************************
    class MyHyperlinkListener implements HyperlinkListener
    {
        /**
         * Reacts only to clicked links; entered and exited events are ignored.
         */
        public void hyperlinkUpdate (HyperlinkEvent he)
        {
            if (he.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
            {
                JEditorPane pane = (JEditorPane) he.getSource();

		// Links that target a frame are handled by the HTML document, which updates only that
		// frame.
		if (he instanceof HTMLFrameHyperlinkEvent)
	        {
		    HTMLFrameHyperlinkEvent evt = (HTMLFrameHyperlinkEvent)he;
		    HTMLDocument doc = (HTMLDocument)pane.getDocument();
		    doc.processHTMLFrameHyperlinkEvent(evt);
	        }
		else
		{
                    // Any other link replaces the whole procedure page in the same pane; load
                    // failures are only traced, and the old page stays.
                    try
                    {
                        Trace.println(14, "hyperlinkUpdate: setPage");
                        pane.setPage(he.getURL());
                    }
                    catch (IOException ioe)
                    {
                        if (Trace.isTracing(79))
                            Trace.printf(79, "hyperlinkUpdate: Unable to load recovery procedure HTML file %s\n", he.getURL());
		    }
                }
            }
        }
    }

    /**
     * Bound in buildDialog to Escape for the whole focused window.
     */
    class EscapeListener implements ActionListener
    {
        public void actionPerformed( ActionEvent ae )
        {
            dispatchEvent(new WindowEvent(RecGuruJFrame.this,
                WindowEvent.WINDOW_CLOSING));
        }
    }

    /**
     * Returning false from isManagingFocus lets Tab leave the pane along the order set in
     * buildDialog, instead of being kept by the text component.
     */
    static class MyJTextPane extends JTextPane
    {
	private final RecGuruJFrame outer;
	MyJTextPane( RecGuruJFrame outer )
	{
	    this.outer = outer;
	}

	public boolean isManagingFocus()
	{
	    return false;
	}
    }

    /**
     * Same focus override as MyJTextPane, applied to the HTML procedure pane.
     */
    static class MyJEditorPane extends JEditorPane
    {
	private final RecGuruJFrame outer;
	MyJEditorPane( RecGuruJFrame outer )
	{
	    this.outer = outer;
	}

	public boolean isManagingFocus()
        {
            return false;
        }
    }
    
    /**
     * Attached to both text panes so Enter activates the root pane's default button, which the
     * code sets to Save As.
     */
    static class MyKeyListener extends KeyAdapter
    {
	private final RecGuruJFrame outer;
	MyKeyListener( RecGuruJFrame outer )
	{
	    this.outer = outer;
	}

        /**
         * Assumes a default button is set; updateRecGuruJFrame and MyFocusListener keep it at Save
         * As.
         */
        public void keyPressed( KeyEvent evt )
        {
            if( evt.getKeyCode() == KeyEvent.VK_ENTER )
            {
                JButton defaultButton = outer.getRootPane().getDefaultButton();
                defaultButton.doClick();
            }
        }
    }
    /**
     * Highlights whichever text pane has focus and keeps Save As as the default button when focus
     * leaves the other buttons.
     */
    static class MyFocusListener extends FocusAdapter
    {
	private final RecGuruJFrame outer;
	MyFocusListener( RecGuruJFrame outer )
	{
	    this.outer = outer;
	}

        /**
         * The focused pane gets a 2-pixel border in the look-and-feel "textText" color, with the
         * same bold font as the others.
         */
        public void focusGained( FocusEvent fe )
        {
            if( fe.getComponent().equals( outer.m_DetailedInfoJTextPane ))
            {
                outer.m_DetailedInfoJScrollPane.setBorder( BorderFactory.createTitledBorder(
                    BorderFactory.createLineBorder(UIManager.getColor( "textText" ), 2), 
                    null, TitledBorder.LEFT, TitledBorder.ABOVE_TOP,
                    new Font(outer.m_FontName, Font.BOLD, outer.m_FontSize )));

            }
            else if( fe.getComponent().equals( outer.m_RecoveryTextJEditorPane ))
            {
                outer.m_RecoveryTextJScrollPane.setBorder( BorderFactory.createTitledBorder(
                    BorderFactory.createLineBorder(UIManager.getColor( "textText" ), 2), 
                    null, TitledBorder.LEFT, TitledBorder.ABOVE_TOP,
                    new Font(outer.m_FontName, Font.BOLD, outer.m_FontSize )));
            }
        }

        /**
         * Restores the 1-pixel gray border used in buildDialog, so a pane is highlighted only
         * while it holds focus.
         */
        public void focusLost( FocusEvent fe )
        {
            if( fe.getComponent().equals( outer.m_DetailedInfoJTextPane ))
            {
                outer.m_DetailedInfoJScrollPane.setBorder( BorderFactory.createTitledBorder(
                    BorderFactory.createLineBorder(Color.gray), null,
                    TitledBorder.LEFT, TitledBorder.ABOVE_TOP,
	    	    new Font(outer.m_FontName, Font.BOLD, outer.m_FontSize )));

            }
            else if( fe.getComponent().equals( outer.m_RecoveryTextJEditorPane ))
            {
                outer.m_RecoveryTextJScrollPane.setBorder( BorderFactory.createTitledBorder(
                    BorderFactory.createLineBorder(Color.gray), null,
                    TitledBorder.LEFT, TitledBorder.ABOVE_TOP,
	    	    new Font(outer.m_FontName, Font.BOLD, outer.m_FontSize )));
            }
            else if( ( fe.getComponent().equals( outer.m_RecheckJButton ))
              || ( fe.getComponent().equals( outer.m_CloseJButton   ))
              || ( fe.getComponent().equals( outer.m_HelpJButton    )))
            {
                // After Recheck, Close or Help loses focus, Save As becomes the default again, so
                // Enter in a text pane saves.
                outer.getRootPane().setDefaultButton( outer.m_SaveAsJButton );
            }
        }
    }

    /**
     * Dispatches on the action command strings set in buildDialog; an unknown command does
     * nothing.
     */
    class ButtonListener implements ActionListener
    {
        public void actionPerformed( ActionEvent ae )
        {
	    if( ae.getActionCommand().equals( ACTION_CLOSE ) )
	    {
		// cleanup RecGuruJFrame
		destroyRecGuruJFrame();
	    }
	    else if( ae.getActionCommand().equals( ACTION_RECHECK ))
	    {
		// Rebuild the summary list
		buildSummaryList();
	    }
	    else if( ae.getActionCommand().equals( ACTION_SAVE_AS ))
	    {
		// Save file
		saveFile();
	    }
	    else if( ae.getActionCommand().equals( ACTION_HELP ))
	    {
		// Only traced here; showing help is wired separately by enableHelpOnButton when a broker
		// exists.
		Trace.println(14, "Help button selected");
	    }
        }
    }
     
     
     
    /**
     * Receives the outcome of the background refresh started in buildSummaryList; both paths first
     * close the busy window.
     */
    private class BuildSummaryListComplete implements BackgroundTaskComplete
    {
        /**
         * On failure the frame is not updated, so on first launch it never appears and only the
         * error dialog is shown.
         */
        public void handleException(Exception ex) 
        {
	    // Close busy dialog
	    if( m_BusyWindow != null )
	    {
                m_BusyWindow.dispatchEvent(
                    new WindowEvent( m_BusyWindow, WindowEvent.WINDOW_CLOSING ) );
  	        // Clearing the field re-enables buildSummaryList, even after a failed refresh.
  	        m_BusyWindow = null;
	    }
		
	    // JAL failures go to the facade-aware handler and are traced with their error string;
	    // anything else gets the generic summary-list error text.
	    if (ex instanceof ManagementOperationFailedException)
	    {
                ManagementOperationFailedException moe = 
		    (ManagementOperationFailedException) ex;
                ExceptionHandler.showDialog(m_BusyWindowParent, moe,
                    m_StorageArrayFacade);
				
                Trace.printf(14, 
	           "handleException: Background task error %s\n", 
		    SamResource.getErrorString(moe.getJALReturnCode()));
	    }
	    else
	    {
                ExceptionHandler.showDialog( m_BusyWindowParent, ex,
                    RecGuruResource.getString( "BUILDING_SUMMARY_LIST_ERROR_MESSAGE" ),
                    RecGuruResource.getString( "BUILDING_SUMMARY_LIST_OP_MESG" ),
                    m_StorageArrayFacade );
	    }
        }

        /**
         * Success path: the busy window closes before updating, so any message box or the frame
         * opens without it on top.
         */
        public void done()
        {
	    // Close busy dialog
	    if( m_BusyWindow != null )
	    {
                m_BusyWindow.dispatchEvent(
                    new WindowEvent( m_BusyWindow, WindowEvent.WINDOW_CLOSING ) );
	    	m_BusyWindow = null;
	    }
        
            // Applies the m_FilteredFailureList built by the background task.
            updateRecGuruJFrame();
	}
    }
  
    /**
     * Does the actual write when the save dialog closes.
     */
    static class PMJSaveWindowListener extends WindowAdapter
    {
	private final RecGuruJFrame outer;
	PMJSaveWindowListener( RecGuruJFrame outer )
	{
	    this.outer = outer;
	}

        /**
         * Writes the report only when the dialog's response is 14; any other response does
         * nothing.
         */
        public void windowClosed( WindowEvent evt )
        {
	    FileOutputStream fileOutput = null;

            // Only save when the dialog was confirmed
	    PMJFileChooser dialog = (PMJFileChooser)(evt.getWindow());
            // The directory is remembered only when the preference store exists, and before the
            // file is written, so a failed write still keeps it.
            if( dialog.getResponse() == 14 )
            {
	        // Remember the chosen directory
	        if (outer.m_PreferenceStoreProvider.getPreferenceStore() != null)
	        {
	            // Saved under the same key that saveFile reads when it opens the next chooser.
	            outer.m_PreferenceStoreProvider.getPreferenceStore().putApplicationPreference( 
		      "zaltevo.v0912api02.sam.recoveryguru.RecGuruJFrameSave_DIR",
		       outer.m_PMChooser.getDirectory());
	        }

	        // Get the selected File
	        outer.m_SelectedFile = outer.m_Chooser.getSelectedFile();

                // Save the file
                if( outer.m_SelectedFile != null )
	        {
	            try
	            {
		        // If the selected filter is the html then save as html
		        if (outer.m_Chooser.getFileFilter() == outer.m_HtmlFilter)
		        {
		            // The chosen filter is compared by identity with m_HtmlFilter; if it matches,
		            // the HTML extension is added when the name lacks it, otherwise the path is
		            // used as typed.
		            outer.m_DefaultExtension = 
			        RecGuruResource.getString("HTML_EXTENSION");
		        }
		        else
		        {
			    // An empty extension leaves the name as typed.
			    outer.m_DefaultExtension = "";
		        }

		        // Open the file stream
	                File file = 
		          new File( SamUtilities.addExtensionIfNeeded(
			    outer.m_Chooser.getSelectedFile().getAbsolutePath(), 
			      outer.m_DefaultExtension) );
	                // FileOutputStream creates the file, or truncates an existing one.
	                fileOutput = new FileOutputStream(file);

		        // Save the html header and detailed information
	                fileOutput.write(
		         new StringBuffer().append(	
		           outer.m_DetailedInfo.buildHTMLDetailedInfo()).
			     append((outer.m_RecoveryTextJEditorPane).getText()).toString().getBytes());
		        // The file holds the details as HTML followed by the procedure pane's text,
		        // encoded with the platform default charset by getBytes.
		        fileOutput.close();
	            } 
	            catch ( IOException e) 
	            {
	                // Any I/O failure while opening or writing shows an error box parented to
	                // m_BusyWindowParent.
	                MessageBox messageBox = new MessageBox(
		           outer.m_BusyWindowParent,
		           RecGuruResource.getString( "ERROR_WINDOW_TITLE" ),
		           SamResource.getGlobalString( "ERROR_WRITING_FILE" ),
                           2,
                           4,
                           10 );
		        messageBox.setVisible(true);
		        // Returns right after the error box; nothing follows in this method, so the return
		        // changes nothing.
		        return;
	            } 
	        }
            }
	}
    }
}
