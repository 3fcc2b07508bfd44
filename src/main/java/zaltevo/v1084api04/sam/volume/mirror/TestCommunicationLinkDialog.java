/*
 * Shows a modal dialog where the user picks up to four link tests for an asynchronous mirror group
 * (connectivity, latency, bandwidth and remote port connections), runs them in the background and
 * reads a growing text report beside a progress bar. The Start/Stop button creates a
 * TestCommunicationLinkTask whose doTask calls the storage array facade for each selected test on
 * each controller. For each test it fires an in-progress property change and then a results event.
 * propertyChange turns those events into text through updateResultsArea or
 * updateResultsAreaWithPortConnectionsData, which append to m_ResultBuffer and redraw the whole
 * result area from it. The connectivity outcome steers the later tests: when both controllers
 * fail, doTask stops, and when only one fails, its failure description stands in for that
 * controller's latency and bandwidth results.
 */
package zaltevo.v1084api04.sam.volume.mirror;

import zaltevo.services.sa.RemoteTargetService;
import zaltevo.shared.DeviceCoupler;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1084api04.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.shared.QuickHelpLabel;
import zaltevo.v1084api04.shared.TextAreaNoEdit;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.ParentModalDialogV2;
import zaltevo.v1084api04.symbol.AsyncMirrorGroupConnectivityTestResultsReturned;
import zaltevo.v1084api04.symbol.AsyncMirrorGroupConnectivityTestType;
import zaltevo.v1084api04.symbol.ScsiRemoteConnection;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;

/**
 * The same instance is registered as the action listener of the button and check boxes and as the
 * property change listener of each task it starts, so both UI clicks and task progress arrive at
 * this one object.
 */
public class TestCommunicationLinkDialog extends ParentModalDialogV2 implements ActionListener, PropertyChangeListener {
    /**
     * Preferred width in pixels of the result scroll pane; the layout lets it grow wider with the
     * dialog.
     */
    private static final int RESULT_AREA_WIDTH = 450;
    private static final int RESULT_AREA_HEIGHT = 200;
    /**
     * Progress bar maximum; calculateProgressIncrement divides it by the number of selected tests
     * with integer division, so four tests add 1 per result and reach 4 until done() sets 6, while
     * three tests add 2 each and reach 6 exactly.
     */
    private static final int PROGRESS_MAX_LIMIT = 6;
    private static final int PROGRESS_MIN_LIMIT = 0;
    private static final int PROGRESS_INCREMENT = 1;
    /**
     * Controller count at which doTask leaves the index-1 result null instead of reading a second
     * array element.
     */
    private static final int SINGLE_CONTROLLER_COUNT = 1;
    /**
     * actionPerformed decides whether a press starts or stops a run by comparing the button text
     * with these two captions, so the caption doubles as the run state.
     */
    private static final String START_BUTTON_CAPTION = Resource.getString("TEST_COMMUNICATION_LINK_START_BUTTON");
    private static final String STOP_BUTTON_CAPTION = Resource.getString("TEST_COMMUNICATION_LINK_STOP_BUTTON");
    /**
     * Platform line separator placed between report lines in both the buffer and the text area.
     */
    private static final String NEW_LINE = System.getProperty("line.separator");
    /**
     * reportUserInterruption looks up the trace component by the same number instead of using this
     * field.
     */
    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(122);
    /**
     * Property names the task fires; propertyChange compares them with == rather than equals, so
     * the task must pass these very constant objects for an event to be recognised.
     */
    private static final String CONNECTIVITY_TEST_IN_PROGRESS = "ConnectivityTestInProgress";
    private static final String LATENCY_TEST_IN_PROGRESS = "LatencyTestInProgress";
    private static final String BANDWIDTH_TEST_IN_PROGRESS = "BandwidthTestInProgress";
    private static final String PORT_CONNECTIONS_TEST_IN_PROGRESS = "PortConnectionsTestInProgress";
    /**
     * Result events: the first three carry a two-element array of per-controller results, the
     * port-connections event carries a ScsiRemoteConnection array or null.
     */
    private static final String CONNECTIVITY_TEST_RESULT = "ConnectivityTestResults";
    private static final String LATENCY_TEST_RESULT = "LatencyTestResults";
    private static final String BANDWIDTH_TEST_RESULT = "BandwidthTestResults";
    private static final String PORT_CONNECTIONS_TEST_RESULT = "PortConnectionsTestResults";
    /**
     * All four check boxes start selected; doTask reads each one only when it reaches that test.
     */
    private JCheckBox         m_ConnectivityTestOption;
    private JCheckBox         m_LatencyTestOption;
    private JCheckBox         m_BandwidthTestOption;
    private JCheckBox         m_PortConnectionsTestOption;
    private TextAreaNoEdit    m_ResultArea;
    private JProgressBar      m_ProgressBar;
    /**
     * Its text switches between the Start and Stop captions; see actionPerformed and done().
     */
    private JButton           m_StartStopButton;
    private AsyncMirrorGroupInfo             m_AsyncMirrorGroupInfo;
    /**
     * Sorted once in the constructor; index 0 and index 1 are the controllers doTask tests in that
     * order and whose slot names label each part of the report.
     */
    private ControllerInfo                        [] m_Controllers;
    private HelpBroker              m_HelpBroker;
    private StorageArrayFacade      m_Facade;
    /**
     * The run most recently started; kept after it ends so Stop and the close listener can check
     * canCancel and propertyChange can tell its events from others.
     */
    private TestCommunicationLinkTask  m_TestCommunicationLinkTask;
    /**
     * Amount added to the bar for each results event; recomputed at every Start from the current
     * selection.
     */
    private int               m_ProgressIncrement;
    /**
     * Set by doTask as each test finishes; reportUserInterruption reads them to name the first
     * selected test that had not finished when the user stopped the run.
     */
    private boolean           m_ConnectivityTestDone;
    private boolean           m_LatencyTestDone;
    private boolean           m_BandwidthTestDone;
    private boolean           m_PortConnectionsTestDone;
    /**
     * Holds the full report of the current run; each update appends here and then replaces the
     * text area with the whole buffer, so text appended straight to the area, such as the
     * in-progress lines, disappears at the next update. Cleared at each Start.
     */
    private StringBuffer      m_ResultBuffer;
    /**
     * Description of the failed return code when connectivity failed on exactly one controller;
     * reset to null at the start of each doTask, set by updateResultsArea for the connectivity
     * result and read for the latency and bandwidth reports of the skipped controller.
     */
    private String            m_PartialConnectivityFailureDescr;
    
    
    /**
     * Order matters: m_Facade must be set before getControllers reads the array's controllers, and
     * m_AsyncMirrorGroupInfo and m_HelpBroker before initializeComponents uses them for the intro
     * text and the help button.
     */
    public TestCommunicationLinkDialog(Window parentFrame, StorageArrayFacade Facade,
                                                         AsyncMirrorGroupInfo mirrorPairInfo, HelpBroker hb ){
        // Starts with no standard buttons; createButtons adds Start/Stop, Cancel and Help itself.
        super( parentFrame, DialogPanel.ButtonOption.NO_BUTTONS, new ContentPanel() );
        m_Facade = Facade;
        m_AsyncMirrorGroupInfo = mirrorPairInfo;
        m_HelpBroker = hb;
        m_Controllers = getControllers();
        m_ResultBuffer = new StringBuffer();
        initializeComponents();
    }
    
    
    /**
     * Handle actions events.
     * 
     * @param event The {@link ActionEvent} to handle.
     * @pre event != null
     * @post The given {@link ActionEvent} is handled.
     */
    public void actionPerformed( ActionEvent event ){
        if( event.getSource() == m_StartStopButton ) {
            // Start branch: clears everything from the previous run before creating a fresh task,
            // since each task object serves one run.
            if( m_StartStopButton.getText().equals( START_BUTTON_CAPTION ) ) {
                // Reset the state of the dialog.
                m_ProgressBar.setValue( PROGRESS_MIN_LIMIT );
                // Must run before the task starts so the increment reflects the boxes selected
                // now; for example two selected tests give 6 / 2 = 3 per result.
                calculateProgressIncrement();
                // Emptied so the new report does not continue the previous run's text.
                m_ResultBuffer.delete( 0, m_ResultBuffer.length() );
                // Done flags are reset so a Stop during this run names the right unfinished test.
                m_ConnectivityTestDone = false;
                m_LatencyTestDone = false;
                m_BandwidthTestDone = false;
                m_PortConnectionsTestDone = false;
                m_ResultArea.setText( null );
                
                // Start the task and listen to the property change events.
                m_TestCommunicationLinkTask = 
                new TestCommunicationLinkTask( 1, MirrorUtils.getMaximumConnectivityTestTimeout( m_Facade.getStorageArrayInfo() ) );
                // The listener is added before the task runs so the first in-progress event is
                // received; the connectivity test gets a single iteration, and the timeout from
                // MirrorUtils applies to each connectivity, latency and bandwidth call.
                m_TestCommunicationLinkTask.addPropertyChangeListener( this );
                m_StartStopButton.setText( STOP_BUTTON_CAPTION );
                // The caption is switched to Stop before the run is handed to the task factory,
                // with this dialog as owner window; done() switches it back.
                TaskFactory.createBackgroundTaskNoDecorator( m_TestCommunicationLinkTask, this ).run();
            }
            else if( m_StartStopButton.getText().equals( STOP_BUTTON_CAPTION ) ) {
                // Only a task that reports canCancel is cancelled; the listener is then removed so
                // later events from it no longer reach the report, and the interruption note is
                // added.
                if( ( null != m_TestCommunicationLinkTask ) && m_TestCommunicationLinkTask.canCancel() ) {
                    // Cancel the task.
                    m_TestCommunicationLinkTask.cancel( true );
                    m_TestCommunicationLinkTask.removePropertyChangeListener( this );
                    reportUserInterruption();
                }
                // The caption returns to Start even when no cancellable task was found, so the
                // next press always begins a new run.
                m_StartStopButton.setText( START_BUTTON_CAPTION );
            }
        }
        
        // Runs after every action, check-box clicks and both button captions alike: Start/Stop is
        // enabled only while at least one test is selected.
        if( !m_ConnectivityTestOption.isSelected() &&
            !m_LatencyTestOption.isSelected() &&
            !m_BandwidthTestOption.isSelected() &&
            !m_PortConnectionsTestOption.isSelected() ) {
            // none of the JCheckBoxes selected.
            m_StartStopButton.setEnabled( false );
        }
        else{
            m_StartStopButton.setEnabled( true );
        }
    } //actionPerformed()
    
    /**
     * Turns the task's events into report text; events from any other source are only traced.
     */
    public void propertyChange( PropertyChangeEvent event ){
        AsyncMirrorGroupConnectivityTestResultsReturned [] returnedResultType;
        // A new test type object per event; it is set to 1, 2 or 3 below to tell updateResultsArea
        // which report to build.
        AsyncMirrorGroupConnectivityTestType testType = new AsyncMirrorGroupConnectivityTestType();
        
        if( event.getSource() == m_TestCommunicationLinkTask ) {
            // make sure user hasn't cancelled the test.
            if( m_TestCommunicationLinkTask.isCancelled() ) {
                TRACE_COMPONENT.println( Level.INFO, "User has cancelled the test.");
                return;
            }
            
            // This blank line goes straight into the text area, not into m_ResultBuffer, so like
            // the in-progress lines it is replaced when the area is next rebuilt from the buffer.
            m_ResultArea.append( NEW_LINE );
            
            // Append in-progress status to the results area.
            if( event.getPropertyName() == CONNECTIVITY_TEST_IN_PROGRESS ) {
                // In-progress events carry no result, so each of the first three returns once its
                // status line is shown.
                m_ResultArea.append( NEW_LINE + MessageFormat.format( 
                                                                      Resource.getString( "TEST_COMMUNICATION_LINK_IN_PROGRESS" ), 
                                                                      Resource.getString( "TEST_COMMUNICATION_LINK_TYPE_CONNECTIVITY" ) ) + NEW_LINE );
                return;
            }
            if( event.getPropertyName() == LATENCY_TEST_IN_PROGRESS ) {
                m_ResultArea.append( NEW_LINE + MessageFormat.format( 
                                                                      Resource.getString( "TEST_COMMUNICATION_LINK_IN_PROGRESS" ),
                                                                      Resource.getString( "TEST_COMMUNICATION_LINK_TYPE_LATENCY" ) ) + NEW_LINE );
                return;
            }
            if( event.getPropertyName() == BANDWIDTH_TEST_IN_PROGRESS ) {
                m_ResultArea.append( NEW_LINE + MessageFormat.format( 
                                                                      Resource.getString( "TEST_COMMUNICATION_LINK_IN_PROGRESS" ), 
                                                                      Resource.getString( "TEST_COMMUNICATION_LINK_TYPE_BANDWIDTH" ) ) + NEW_LINE );
                return;
            }
            if( event.getPropertyName() == PORT_CONNECTIONS_TEST_IN_PROGRESS ) {
                m_ResultArea.append( NEW_LINE + Resource.getString( "TEST_PORT_CONNECTIONS_IN_PROGRESS" ) + NEW_LINE );
            }
            
            // The first three result events carry a two-element array, element 0 for
            // m_Controllers[0] and element 1 for m_Controllers[1]; either element may be null when
            // that controller was not tested.
            if( event.getNewValue() instanceof AsyncMirrorGroupConnectivityTestResultsReturned[] ) {
                returnedResultType = ( AsyncMirrorGroupConnectivityTestResultsReturned[] ) event.getNewValue();
            
                // Update the results area with the results of the test.
                if( event.getPropertyName() == CONNECTIVITY_TEST_RESULT ) {
                    testType.setValue( 1 ); // connectivity
                    // The bar moves before the report is written, so it advances even when
                    // updateResultsArea finds both results null and writes nothing.
                    m_ProgressBar.setValue( m_ProgressBar.getValue() + m_ProgressIncrement );
                    updateResultsArea( testType, returnedResultType[0], returnedResultType[1] );
                }
                else if( event.getPropertyName() == LATENCY_TEST_RESULT ) {
                    testType.setValue( 2 ); // latency
                    m_ProgressBar.setValue( m_ProgressBar.getValue() + m_ProgressIncrement );
                    updateResultsArea( testType, returnedResultType[0], returnedResultType[1] );
                }
                else if( event.getPropertyName() == BANDWIDTH_TEST_RESULT ) {
                    testType.setValue( 3 ); // bandwidth
                    m_ProgressBar.setValue( m_ProgressBar.getValue() + m_ProgressIncrement );
                    updateResultsArea( testType, returnedResultType[0], returnedResultType[1] );
                }
                else{
                    // An array of results under any other property name changes neither the bar
                    // nor the report.
                    TRACE_COMPONENT.println( Level.SEVERE, "Results from unknown test type referenced.");
                }
            }
            else if( event.getNewValue() instanceof ScsiRemoteConnection[] || null == event.getNewValue() ) {
            	// Casting null is allowed, so remoteConnectionResults is null in that case.
            	ScsiRemoteConnection[] remoteConnectionResults = (ScsiRemoteConnection[]) event.getNewValue();
                if ( event.getPropertyName() == PORT_CONNECTIONS_TEST_RESULT) {
                	m_ProgressBar.setValue( m_ProgressBar.getValue() + m_ProgressIncrement );
                	// Same increment as the other tests, so four selected tests move the bar by 1
                	// each.
                	updateResultsAreaWithPortConnectionsData( remoteConnectionResults );
                }
                else{
                	TRACE_COMPONENT.println( Level.SEVERE, "Unexpected test result type.");
                }
            }
            else{
                TRACE_COMPONENT.println( Level.SEVERE, "Invalid result type is referenced.");
            }
        }
        else{
            // Logged at INFO only; the report is left as it is.
            TRACE_COMPONENT.println( Level.INFO, "Invalid source for the event found.");
        }
    } //propertyChange()
    
    /**
     * Builds the content panel top to bottom with GroupLayout: intro text naming the group, one
     * row per test with its check box and quick-help label, the read-only result area in a scroll
     * pane, then the progress bar.
     */
    private void initializeComponents(){
        setTitle( Resource.getString( "TEST_COMMUNICATION_LINK_DLG_TITLE" ) );
        
        JLabel introLabel = new JLabel();
        // The group's user-assigned label is the single argument of the intro message pattern.
        introLabel.setText( MessageFormat.format( 
                                                  (String) Resource.getString( "TEST_COMMUNICATION_LINK_DLG_INTRO_TEXT" ), 
                                                  new String[] { m_AsyncMirrorGroupInfo.getUserAssignedLabel() } ) );
        
        QuickHelpLabel connectivityQuickHelpLabel = new QuickHelpLabel( 
                                                                        Resource.getString( "TEST_CONNECTIVITY_LINK_TYPE_QUICK_HELP" ) );
        
        QuickHelpLabel latencyQuickHelpLabel = new QuickHelpLabel( 
                                                                   Resource.getString( "TEST_LATENCY_LINK_TYPE_QUICK_HELP" ) );
        
        QuickHelpLabel bandwidthQuickHelpLabel = new QuickHelpLabel( 
                                                                     Resource.getString( "TEST_BANDWIDTH_LINK_TYPE_QUICK_HELP" ) );
        
        QuickHelpLabel portConnectionsQuickHelpLabel = new QuickHelpLabel( 
        																   Resource.getString( "TEST_PORT_CONNECTIONS_TYPE_QUICK_HELP" ) );
        
        // Each check box reports to actionPerformed so Start/Stop enablement follows the
        // selection.
        m_ConnectivityTestOption     = new JCheckBox( Resource.getString( "TEST_COMMUNICATION_LINK_TYPE_CONNECTIVITY" ), true );
        m_ConnectivityTestOption.addActionListener( this );
        
        m_LatencyTestOption          = new JCheckBox( Resource.getString( "TEST_COMMUNICATION_LINK_TYPE_LATENCY" ), true );
        m_LatencyTestOption.addActionListener( this );
        
        m_BandwidthTestOption        = new JCheckBox( Resource.getString( "TEST_COMMUNICATION_LINK_TYPE_BANDWIDTH" ), true );
        m_BandwidthTestOption.addActionListener( this );
        
        m_ConnectivityTestOption.setMnemonic( Resource.getChar( "TEST_COMMUNICATION_LINK_TYPE_CONNECTIVITY_TEST_MNEMONIC" ) );
        m_BandwidthTestOption.setMnemonic( Resource.getChar( "TEST_COMMUNICATION_LINK_TYPE_BANDWIDTH_TEST_MNEMONIC" ) );
        m_LatencyTestOption.setMnemonic( Resource.getChar( "TEST_COMMUNICATION_LINK_TYPE_LATENCY_TEST_MNEMONIC" ) );
        
        m_PortConnectionsTestOption = new JCheckBox(Resource.getString( "TEST_COMMUNICATION_LINK_TYPE_PORT_CONNECTIONS"), true);
        m_PortConnectionsTestOption.setMnemonic(Resource.getChar( "TEST_COMMUNICATION_LINK_TYPE_PORT_CONNECTIONS_MNEMONIC"));
        m_PortConnectionsTestOption.addActionListener(this);

        JLabel resultLabel = new JLabel( Resource.getString( "TEST_COMMUNICATION_LINK_RESULT_TITLE" ) );
        // The report is written here only by code, through setText and append.
        m_ResultArea = new TextAreaNoEdit();
        // Through setLabelFor, the label's mnemonic moves focus to the result area.
        resultLabel.setDisplayedMnemonic( Resource.getChar( "TEST_COMMUNICATION_LINK_RESULT_MNEMONIC" ) );
        m_ResultArea.setBorder( BorderFactory.createEtchedBorder() );
        resultLabel.setLabelFor( m_ResultArea );
        // The scroll pane, not the text area, is what the layout places and sizes.
        JScrollPane resultScrollPane = new JScrollPane( m_ResultArea );
        
        JLabel progressLabel = new JLabel( Resource.getString( "TEST_COMMUNICATION_LINK_PROGRESS_TITLE" ) );
        // Range 0 to 6; values are added in propertyChange and set to the maximum in done().
        m_ProgressBar = new JProgressBar( PROGRESS_MIN_LIMIT, PROGRESS_MAX_LIMIT );
        progressLabel.setLabelFor( m_ProgressBar );
        
        GroupLayout groupLayout1 = new GroupLayout( getContentPanel() );
        getContentPanel().setLayout( groupLayout1 );
        // Automatic gaps give default spacing between rows and at the container edges besides the
        // explicit gaps below.
        groupLayout1.setAutoCreateContainerGaps( true );
        groupLayout1.setAutoCreateGaps( true );
        
        // Horizontally every row starts at the leading edge; the result area prefers 450 pixels
        // and may widen up to Short.MAX_VALUE with the dialog.
        groupLayout1.setHorizontalGroup(
                                        groupLayout1.createParallelGroup( GroupLayout.Alignment.LEADING )
            .addComponent( introLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE )
            .addGap( 18 )
            .addGroup( groupLayout1.createSequentialGroup()
                       .addComponent( m_ConnectivityTestOption )
                       .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
                       .addComponent( connectivityQuickHelpLabel ) )
                       .addGroup( groupLayout1.createSequentialGroup()
                                  .addComponent( m_LatencyTestOption )
                                  .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
                                  .addComponent( latencyQuickHelpLabel ) )
                                  .addGroup( groupLayout1.createSequentialGroup()
                                             .addComponent( m_BandwidthTestOption )
                                             .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
                                             .addComponent( bandwidthQuickHelpLabel ) )
            .addGroup( groupLayout1.createSequentialGroup()
                       .addComponent( m_PortConnectionsTestOption)
                       .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
                       .addComponent( portConnectionsQuickHelpLabel ))
            .addGap( 18 )
                                                                     .addComponent( resultLabel )
                                                                     .addComponent( resultScrollPane, GroupLayout.DEFAULT_SIZE, RESULT_AREA_WIDTH, Short.MAX_VALUE )
                                                                     .addGap( 18 )
                                                                     .addComponent( progressLabel )
                                                                     .addComponent( m_ProgressBar ) );
        
        // Vertically each check box shares a row with its quick-help label, which is pushed down 6
        // pixels; the result area prefers 200 pixels and takes any extra height.
        groupLayout1.setVerticalGroup(
                                      groupLayout1.createSequentialGroup()
                                                  .addComponent( introLabel )
                                                  .addPreferredGap( LayoutStyle.ComponentPlacement.UNRELATED )
                                                  .addGroup( groupLayout1.createParallelGroup( GroupLayout.Alignment.LEADING )
                                                             .addComponent( m_ConnectivityTestOption )
                                                             .addGroup( groupLayout1.createSequentialGroup()
                                                                        .addGap( 6 )
                                                                        .addComponent( connectivityQuickHelpLabel ) ) )
                                                  .addGroup( groupLayout1.createParallelGroup( GroupLayout.Alignment.LEADING )
                                                             .addComponent( m_LatencyTestOption )
                                                             .addGroup( groupLayout1.createSequentialGroup()
                                                                        .addGap( 6 )
                                                                        .addComponent( latencyQuickHelpLabel ) ) )
                                                  .addGroup( groupLayout1.createParallelGroup( GroupLayout.Alignment.LEADING )
                                                             .addComponent( m_BandwidthTestOption )
                                                             .addGroup( groupLayout1.createSequentialGroup()
                                                                        .addGap( 6 )
                                                                        .addComponent( bandwidthQuickHelpLabel ) ) )
                                                  .addGroup( groupLayout1.createParallelGroup( GroupLayout.Alignment.LEADING )
                                                             .addComponent( m_PortConnectionsTestOption )
                                                             .addGroup( groupLayout1.createSequentialGroup()
                                                                        .addGap( 6 )
                                                                        .addComponent( portConnectionsQuickHelpLabel ) ) )
                                                  .addPreferredGap( LayoutStyle.ComponentPlacement.UNRELATED )
                                                  .addComponent( resultLabel )
                                                  .addComponent( resultScrollPane, GroupLayout.DEFAULT_SIZE, RESULT_AREA_HEIGHT, Short.MAX_VALUE )
                                                  .addComponent( progressLabel )
                                                  .addComponent( m_ProgressBar ) );
        
        // Buttons are created last because createButtons sets the help string on the content panel
        // built here.
        createButtons();
    } //initializeComponents()
    
    /**
     * Adds Start/Stop, Cancel and Help to the dialog's button area and ties closing of the dialog
     * to cancellation of a running test.
     */
    private void createButtons(){
        m_StartStopButton = createButton( START_BUTTON_CAPTION, Resource.getChar( "TEST_COMMUNICATION_LINK_START_BUTTON_MNEMONIC" ) );
        m_StartStopButton.addActionListener( this );
        addCancelButton();
        
        // Closing the panel cancels a run that can still be cancelled; unlike Stop, it neither
        // removes the listener nor writes the interruption note.
        addDialogPanelListener( new DialogPanelListener() {
            public void panelClosed( DialogPanelEvent ev ){
                if( ( null != m_TestCommunicationLinkTask ) && m_TestCommunicationLinkTask.canCancel() ) {
                    m_TestCommunicationLinkTask.cancel( true );
                }
            }
        } );

        // Help topic identifier used by the help button added next.
        getContentPanel().setHelpString( "async_test_communication" );
        addHelpButton( m_HelpBroker );
        
        // Default focus is located by caption text, which at this point is the Start caption.
        setDefaultFocus( m_StartStopButton.getText() );
    } //createButtons()
    
    /**
     * Adds one test's report to m_ResultBuffer and redraws the area. Each controller's return code
     * is read, or left at -1 when its result is null; then comes the overall status line from
     * MirrorUtils and, per controller, detailed figures for code 1, an abnormal-result report for
     * any other code, or the stored one-sided connectivity failure description when the controller
     * was skipped.
     */
    private void updateResultsArea( AsyncMirrorGroupConnectivityTestType testType, AsyncMirrorGroupConnectivityTestResultsReturned resultFirst, 
                                    AsyncMirrorGroupConnectivityTestResultsReturned resultSecond ) {
        // -1 means that no test was executed on the controller.
        int first = -1;
        int second = -1;
        
        // With both results null there is nothing to report and the area is left unchanged; this
        // happens, for example, when the only controller of a single-controller array failed
        // connectivity and latency then skipped it.
        if( ( null == resultFirst ) && ( null == resultSecond ) ) {
            TRACE_COMPONENT.println( Level.SEVERE, "Tests results cannot be extracted. Null reference obtained for test type: " + 
                                     testType.getValue() );
            return;
        }
        
        if( null != resultFirst ) {
            // Only the return code is needed here; the detail reports below read the full result
            // objects.
            first = resultFirst.getReturnCode().getValue();
        }
        if( null != resultSecond ) {
            second = resultSecond.getReturnCode().getValue();
        }
        
        // Values are the ones propertyChange sets: 1 connectivity, 2 latency, 3 bandwidth; any
        // other value just redraws the area.
        switch( testType.getValue() ){
            case 1: // connectivity
                m_ResultBuffer.append( MirrorUtils.getOverallCompletionStatusReport( first, second, 
                                                                                     Resource.getString( "TEST_COMMUNICATION_LINK_TYPE_CONNECTIVITY" ) ) );
                // When both controllers returned 1 only the status line is kept; the early return
                // still redraws the area as the common code after the switch would.
                if( ( first == 1 ) &&
                    ( second == 1 ) ) {
                        m_ResultArea.setText( null );
                        m_ResultArea.append( m_ResultBuffer.toString() );
                        return;
                }
                else{
                    m_ResultBuffer.append( NEW_LINE );
                    // Abnormal reports are written only for controllers that ran the test; an
                    // absent controller keeps -1 and is passed over.
                    if( ( first != -1 ) && ( null != resultFirst ) ) {
                        m_ResultBuffer.append( MirrorUtils.getAbnormalTestResultReport( resultFirst, m_Controllers[0].getControllerSlotName() ) );
                    }
                    if( ( second != -1 ) && ( null != resultSecond ) ) {
                        m_ResultBuffer.append( MirrorUtils.getAbnormalTestResultReport( resultSecond, m_Controllers[1].getControllerSlotName() ) );
                    }
                    
                    // Other tests matter only for the note below, which is pointless when
                    // connectivity was the only test selected.
                    boolean isThereOtherTestToRun = 
                    m_BandwidthTestOption.isSelected() || m_LatencyTestOption.isSelected() || m_PortConnectionsTestOption.isSelected();
                    
                    boolean isFirstTestResultFailure = MirrorUtils.isTestCommunicationFailed( first );
                    boolean isSecondTestResultFailure = MirrorUtils.isTestCommunicationFailed( second );
                    // This note matches doTask, which returns without running latency, bandwidth
                    // or port tests once connectivity failed on both controllers.
                    if( isFirstTestResultFailure && isSecondTestResultFailure && isThereOtherTestToRun ) {
                        // Notify that other tests cannot be proceeded as the connectivity test has failed. 
                        m_ResultBuffer.append( NEW_LINE + Resource.getString( "TEST_COMMUNICATION_LINK_NO_FURTHER_TESTS" ) );
                    }
                    
                    // Exclusive or keeps the description only when exactly one controller failed.
                    // Example: first fails and second returns 1, so first's description is stored;
                    // latency then skips controller 0, its result arrives null, first stays -1,
                    // and the stored description is written under m_Controllers[0]'s slot name.
                    if( isFirstTestResultFailure ^ isSecondTestResultFailure ) {
                        m_PartialConnectivityFailureDescr = 
                        MirrorUtils.getTestReturnCodeDescription( ( isFirstTestResultFailure ? first : second ) );
                    }
                }
                break;
            case 2: // latency
                m_ResultBuffer.append( MirrorUtils.getOverallCompletionStatusReport( 
                                                                                     first, second, Resource.getString( "TEST_COMMUNICATION_LINK_TYPE_LATENCY" ) ) );
                // Details are read only for code 1, which implies resultFirst is non-null because
                // a null result keeps -1.
                if( first == 1 ) {
                    m_ResultBuffer.append( MirrorUtils.getLatancyTestResultDetailsTextReport( 
                                                                                              resultFirst.getTestResults().getLinkTestResults(), m_Controllers[0].getControllerSlotName(), m_Facade ) );
                }
                else if( ( first != -1 ) && ( null != resultFirst ) ) {
                    m_ResultBuffer.append( MirrorUtils.getAbnormalTestResultReport( resultFirst, m_Controllers[0].getControllerSlotName() ) );
                }
                else if( null != m_PartialConnectivityFailureDescr ) {
                    // write the failure reason for controller 1 into the results area.
                    m_ResultBuffer.append( MirrorUtils.formatTestResult( m_Controllers[0].getControllerSlotName(), 
                                                                         m_PartialConnectivityFailureDescr ) );
                }
                else{
                    // Reached when the controller has no result and no one-sided connectivity
                    // failure was recorded, for example when m_Controllers[0] is null.
                    TRACE_COMPONENT.println( Level.SEVERE, "Null result is referenced." );
                }
                
                // The second controller goes through the same three-way choice, labelled with
                // m_Controllers[1]'s slot name.
                if( second == 1 ) {
                    m_ResultBuffer.append( MirrorUtils.getLatancyTestResultDetailsTextReport( 
                                                                                              resultSecond.getTestResults().getLinkTestResults(), m_Controllers[1].getControllerSlotName(), m_Facade ) );
                }
                else if( ( second != -1 ) && ( null != resultSecond ) ) {
                    m_ResultBuffer.append( MirrorUtils.getAbnormalTestResultReport( resultSecond, m_Controllers[1].getControllerSlotName() ) );
                }
                else if( null != m_PartialConnectivityFailureDescr ) {
                    // write the failure reason for controller 2 into the results area.
                    m_ResultBuffer.append( MirrorUtils.formatTestResult( m_Controllers[1].getControllerSlotName(), 
                                                                         m_PartialConnectivityFailureDescr ) );
                }
                else{
                    TRACE_COMPONENT.println( Level.SEVERE, "Null result is referenced." );
                }
                break;
            // Bandwidth follows the latency pattern, with bandwidth figures in place of link
            // latency figures and no facade argument.
            case 3: // bandwidth
                m_ResultBuffer.append( MirrorUtils.getOverallCompletionStatusReport( 
                                                                                     first, second, Resource.getString( "TEST_COMMUNICATION_LINK_TYPE_BANDWIDTH" ) ) );
                if( first == 1 ) {
                    m_ResultBuffer.append( MirrorUtils.getBandwidthTestResultDetailsTextReport( 
                                                                                                resultFirst.getTestResults().getBandwidthTestResults(), m_Controllers[0].getControllerSlotName() ) );
                }
                else if( ( first != -1 ) && ( null != resultFirst ) ) {
                    m_ResultBuffer.append( MirrorUtils.getAbnormalTestResultReport( resultFirst, m_Controllers[0].getControllerSlotName() ) );
                }
                else if( null != m_PartialConnectivityFailureDescr ) {
                    // write the failure reason for controller 1 into the results area.
                    m_ResultBuffer.append( MirrorUtils.formatTestResult( m_Controllers[0].getControllerSlotName(), 
                                                                         m_PartialConnectivityFailureDescr ) );
                }
                else{
                    TRACE_COMPONENT.println( Level.SEVERE, "Null result is referenced." );
                }
                
                if( second == 1 ){
                    m_ResultBuffer.append( MirrorUtils.getBandwidthTestResultDetailsTextReport( 
                                                                                                resultSecond.getTestResults().getBandwidthTestResults(), m_Controllers[1].getControllerSlotName() ) );
                }
                else if( ( second != -1 ) && ( null != resultSecond ) ) {
                    m_ResultBuffer.append( MirrorUtils.getAbnormalTestResultReport( resultSecond, m_Controllers[1].getControllerSlotName() ) );
                }
                else if( null != m_PartialConnectivityFailureDescr ) {
                    // write the failure reason for controller 2 into the results area.
                    m_ResultBuffer.append( MirrorUtils.formatTestResult( m_Controllers[1].getControllerSlotName(), 
                                                                         m_PartialConnectivityFailureDescr ) );
                }
                else{
                    TRACE_COMPONENT.println( Level.SEVERE, "Null result is referenced." );
                }
                break;
            default:
                break;
        }
        // Common redraw for all cases but the early returns: the area shows the whole buffer,
        // replacing any in-progress lines.
        m_ResultArea.setText( null );
        m_ResultArea.append( m_ResultBuffer.toString() );
    } //updateResultsArea()
    
    /**
     * Adds the port-connections report. A null array yields a fixed header, a both-failed message
     * and user instructions; otherwise the report is built from the connections list together with
     * the array info and the RemoteTargetService for the remote array.
     */
    private void updateResultsAreaWithPortConnectionsData(ScsiRemoteConnection[] connections) {
        
    	// Two line breaks separate this section from the previous test's report in the buffer.
    	m_ResultBuffer.append( NEW_LINE ).append(NEW_LINE);
    	if (connections == null) {
    		m_ResultBuffer.append(Resource.getString("TEST_COMMUNICATION_PORT_CONNECTIONS_RESULTS_HEADER"));
    		m_ResultBuffer.append(NEW_LINE).append(NEW_LINE);
    		m_ResultBuffer.append(Resource.getString("TEST_COMMUNICATION_PORT_CONNECTIONS_BOTH_FAILED"));
    		m_ResultBuffer.append(NEW_LINE);
    		m_ResultBuffer.append(Resource.getString("MIRRORING_PORT_CONNECTIONS_USER_INSTRUCTIONS"));
    		m_ResultBuffer.append(NEW_LINE);
    		
    	} else {
    		
    		// The coupler identifies the remote array of this mirror group, and the service for
    		// that device is looked up by name through the facade's service broker.
    		DeviceCoupler coupler = SamUtilities.getRemoteArrayDeviceCoupler(m_Facade, m_AsyncMirrorGroupInfo);
    		RemoteTargetService remoteTargetService = (RemoteTargetService) m_Facade.getServiceBroker().
    				getServiceForDevice("RemoteTargetService", coupler);

    		m_ResultBuffer.append(MirrorUtils.createRemoteConnectionsTestReport(
    							Arrays.asList(connections), 
    							m_Facade.getStorageArrayInfo(),
    							remoteTargetService));
    	}
        // Redraws from the buffer as the other report methods do.
        m_ResultArea.setText(null );
        m_ResultArea.append( m_ResultBuffer.toString() );
    } //updateResultsAreaWithPortConnectionsData()
    
    /**
     * Counts the selected check boxes and divides PROGRESS_MAX_LIMIT by that count; with none
     * selected the increment stays 0. Because of integer division, four tests give 1 each (bar at
     * 4 before done()), three give 2, two give 3 and one gives 6.
     */
    private void calculateProgressIncrement() {
        int enabledOptionsCount = 0;
        m_ProgressIncrement = 0;
        
        if( m_ConnectivityTestOption.isSelected() ) {
            enabledOptionsCount++;
        }
        if( m_LatencyTestOption.isSelected() ) {
            enabledOptionsCount++;
        }
        if( m_BandwidthTestOption.isSelected() ) {
            enabledOptionsCount++;
        }
        if(m_PortConnectionsTestOption.isSelected() )  {
        	enabledOptionsCount++;
        }
        if( enabledOptionsCount > 0 ) {
            m_ProgressIncrement = PROGRESS_MAX_LIMIT / enabledOptionsCount;
        }
    } //calculateProgressIncrement()
    
    /**
     * Sorts the controller infos in place so index 0 and index 1 keep a fixed order for testing
     * and for slot names; Arrays.sort needs ControllerInfo elements that are mutually comparable.
     * Index 0 is read later without a length check, so at least one controller is expected.
     */
    private ControllerInfo [] getControllers() {
        ControllerInfo [] controllers = m_Facade.getStorageArrayInfo().getControllerInfos();
        Arrays.sort( controllers );
        return controllers;
    } //getControllers()
    
    /**
     * Writes one interruption line for the first selected test, in run order, whose done flag is
     * still false, then the no-further-tests note, and redraws. Example: with connectivity
     * finished and latency running, the connectivity flag is true, so latency is named.
     */
    private void reportUserInterruption(){
        Trace.getComponent( 122 ).println( Level.INFO, "ARVM communication link test is aborted." );
        
        if( m_ConnectivityTestOption.isSelected() && !m_ConnectivityTestDone  ) {
            m_ResultBuffer.append( NEW_LINE + NEW_LINE + MessageFormat.format( 
                                                                               Resource.getString( "TEST_COMMUNICATION_LINK_USER_INTERRUPTED" ), 
                                                                               Resource.getString( "TEST_COMMUNICATION_LINK_TYPE_CONNECTIVITY" ) ) );
        }
        else if( m_LatencyTestOption.isSelected() && !m_LatencyTestDone  ) {
            m_ResultBuffer.append( NEW_LINE + NEW_LINE + MessageFormat.format( 
                                                                               Resource.getString( "TEST_COMMUNICATION_LINK_USER_INTERRUPTED" ),
                                                                               Resource.getString( "TEST_COMMUNICATION_LINK_TYPE_LATENCY" ) ) );
        }
        else if( m_BandwidthTestOption.isSelected() && !m_BandwidthTestDone  ) {
            m_ResultBuffer.append( NEW_LINE + NEW_LINE + MessageFormat.format( 
                                                                               Resource.getString( "TEST_COMMUNICATION_LINK_USER_INTERRUPTED" ), 
                                                                               Resource.getString( "TEST_COMMUNICATION_LINK_TYPE_BANDWIDTH" ) ) );
        }
        else if( m_PortConnectionsTestOption.isSelected() && !m_PortConnectionsTestDone  ) {
            m_ResultBuffer.append( NEW_LINE + NEW_LINE + MessageFormat.format( 
                                                                               Resource.getString( "TEST_COMMUNICATION_LINK_USER_INTERRUPTED" ), 
                                                                               Resource.getString( "TEST_COMMUNICATION_LINK_TYPE_PORT_CONNECTIONS" ) ) );
        } 
        // The closing note is added even when every selected test had already finished.
        m_ResultBuffer.append( NEW_LINE + NEW_LINE  + Resource.getString( "TEST_COMMUNICATION_LINK_NO_FURTHER_TESTS" ) );
        m_ResultArea.setText( null );
        m_ResultArea.append( m_ResultBuffer.toString() );
    } //reportUserInterruption()
    
    /**
     * Runs the selected tests in fixed order (connectivity, latency, bandwidth, port connections),
     * each on controller 0 and then controller 1, and reports through property change events that
     * the enclosing dialog receives.
     */
    private class TestCommunicationLinkTask extends AbstractTask<Void>{
        private int mi_Iterations;
        private int mi_TimeOutInSeconds;

        /**
         * numOfIterations applies only to the connectivity test; latency and bandwidth take their
         * iteration counts from MirrorUtils for the array, and the timeout goes to every
         * testCommunicationLink call.
         */
        public TestCommunicationLinkTask( int numOfIterations, int timeout ){
            mi_Iterations = numOfIterations;
            mi_TimeOutInSeconds = timeout;
            // Stop and the close listener rely on canCancel before calling cancel.
            setCanCancel( true );
            setStopOnFirstError( true );
        }
        
        protected Void doTask( boolean modal, boolean canCancel ) throws Exception {
            // Array info is read once and used for the latency and bandwidth iteration counts.
            StorageArrayInfo arrayInfo = m_Facade.getStorageArrayInfo();
            // Both slot results are reused across tests; each test overwrites them before firing
            // its own results.
            AsyncMirrorGroupConnectivityTestResultsReturned resultSlot1 = null; // used for top level slot A or slot 0.
            AsyncMirrorGroupConnectivityTestResultsReturned resultSlot2 = null; // used for top level slot B or slot 1.
            boolean isFailureCtrlrA = false;
            boolean isFailureCtrlrB = false;
            // Cleared so a description from an earlier run cannot reach this run's latency or
            // bandwidth report.
            m_PartialConnectivityFailureDescr = null;  // reset to null
            AsyncMirrorGroupConnectivityTestType testType = new AsyncMirrorGroupConnectivityTestType();
            
            // do connectivity test
            if( m_ConnectivityTestOption.isSelected() ) {
                // Fired before the facade calls so the user sees a status line while they run.
                firePropertyChange( CONNECTIVITY_TEST_IN_PROGRESS, false, true );
                testType.setValue( 1 ); // connectivity
                // Test connectivity on slot A/0.
                if( null == m_Controllers[0] ) {
                    resultSlot1 = null;
                }
                else{
                    try {
                        // The result object is created before the call and passed to the facade to
                        // fill in; if the call throws with a code MirrorUtils counts as failed or
                        // abnormal, the exception is swallowed and this object is kept as the
                        // controller's result.
                        resultSlot1 = new AsyncMirrorGroupConnectivityTestResultsReturned();
                        m_Facade.testCommunicationLink( m_Controllers[0], m_AsyncMirrorGroupInfo.getGroupRef(), testType,
                                                        mi_Iterations, mi_TimeOutInSeconds, resultSlot1 );
                    }
                    catch( ManagementOperationFailedException moe ) {
                        // Any other return code is traced and rethrown, ending doTask, so no later
                        // test and no result event for this test follow.
                        int jalRC = moe.getJALReturnCode().getValue();
                        if( !MirrorUtils.isTestCommunicationFailed( jalRC ) && !MirrorUtils.isTestCommunicationAbnormal( jalRC ) ) {
                            TRACE_COMPONENT.println( Level.WARNING, "Connectivity test failed on controller: " + 
                                                     m_Controllers[0].getControllerSlotName() + " and the return code is " + jalRC );
                            throw moe;
                        }
                    }
                }
                // Test connectivity on slot B/1.
                if( ( m_Controllers.length == SINGLE_CONTROLLER_COUNT ) || ( null == m_Controllers[1] ) ) {
                    // Index 1 is read only when the array has more than one controller; a
                    // single-controller array leaves resultSlot2 null.
                    resultSlot2 = null;
                }
                else{
                    try {
                        resultSlot2 = new AsyncMirrorGroupConnectivityTestResultsReturned();
                        m_Facade.testCommunicationLink( m_Controllers[1], m_AsyncMirrorGroupInfo.getGroupRef(), testType,
                                                        mi_Iterations, mi_TimeOutInSeconds, resultSlot2 );
                    }
                    catch( ManagementOperationFailedException moe ) {
                        int jalRC = moe.getJALReturnCode().getValue();
                        if( !MirrorUtils.isTestCommunicationFailed( jalRC ) && !MirrorUtils.isTestCommunicationAbnormal( jalRC ) ) {
                            TRACE_COMPONENT.println( Level.WARNING, "Connectivity test failed on controller: " + 
                                                     m_Controllers[1].getControllerSlotName() + " and the return code is " + jalRC );
                            throw moe;
                        }
                    }
                }
                
                // Marked done before the result event, whereas latency and bandwidth set their
                // flags after firing.
                m_ConnectivityTestDone = true;
                // Update the test results.
                firePropertyChange( CONNECTIVITY_TEST_RESULT, null, 
                                    new AsyncMirrorGroupConnectivityTestResultsReturned[] { resultSlot1, resultSlot2 } );
            }
            
            
            // Find whether there was any failure with the connectivity test to decide on the remaining tests.
            if( ( null != resultSlot1 ) && MirrorUtils.isTestCommunicationFailed( resultSlot1.getReturnCode().getValue() ) ) {
                // Only a code that MirrorUtils classifies as failed counts; an abnormal code does
                // not keep later tests off that controller. When connectivity was not selected
                // both results are null and no controller is marked failed.
                isFailureCtrlrA = true;
            }
            if( ( null != resultSlot2 ) && MirrorUtils.isTestCommunicationFailed( resultSlot2.getReturnCode().getValue() ) ) {
                isFailureCtrlrB = true;
            }
            // If both controllers have a test communication link failure, then do not run other tests. 
            if( isFailureCtrlrA && isFailureCtrlrB ) {
                // Returning here also skips the port-connections test; the report's
                // no-further-tests note explains this when other tests were selected.
                TRACE_COMPONENT.println( Level.INFO, "Connectivity test failed on both the controllers and hence cannot proceed." );
                return null;
            }
            
            
            // do latency test
            if( m_LatencyTestOption.isSelected() ) {
                // From here on the connectivity results held in the slot variables are overwritten
                // by latency results.
                firePropertyChange( LATENCY_TEST_IN_PROGRESS, false, true );
                testType.setValue( 2 ); // latency
                // Test Latency on slot A/0.
                if( ( null == m_Controllers[0] ) || isFailureCtrlrA ) {
                    // A controller that failed connectivity is skipped; its null result is later
                    // shown in the report through m_PartialConnectivityFailureDescr.
                    resultSlot1 = null;
                }
                else{
                    try {
                        resultSlot1 = new AsyncMirrorGroupConnectivityTestResultsReturned();
                        // Latency uses the array's default iteration count from MirrorUtils
                        // instead of mi_Iterations.
                        m_Facade.testCommunicationLink( m_Controllers[0], m_AsyncMirrorGroupInfo.getGroupRef(), testType,
                                                        MirrorUtils.getDefaultLinkLatencyTestIterations( arrayInfo ), mi_TimeOutInSeconds, resultSlot1 );
                    }
                    catch( ManagementOperationFailedException moe ) {
                        int jalRC = moe.getJALReturnCode().getValue();
                        if( !MirrorUtils.isTestCommunicationFailed( jalRC ) && !MirrorUtils.isTestCommunicationAbnormal( jalRC ) ) {
                            // Unlike the connectivity test, this rethrow is not traced first.
                            throw moe;
                        }
                    }
                }
                // Test Latency on slot B/1.
                if( ( ( m_Controllers.length == SINGLE_CONTROLLER_COUNT ) || ( null == m_Controllers[1] ) ) || isFailureCtrlrB ) {
                    // Skipped for a single-controller array, an absent second controller or a
                    // connectivity failure on controller B.
                    resultSlot2 = null;
                }
                else{
                    try {
                        resultSlot2 = new AsyncMirrorGroupConnectivityTestResultsReturned();
                        m_Facade.testCommunicationLink( m_Controllers[1], m_AsyncMirrorGroupInfo.getGroupRef(), testType,
                                                        MirrorUtils.getDefaultLinkLatencyTestIterations( arrayInfo ), mi_TimeOutInSeconds, resultSlot2 );
                    }
                    catch( ManagementOperationFailedException moe ) {
                        int jalRC = moe.getJALReturnCode().getValue();
                        if( !MirrorUtils.isTestCommunicationFailed( jalRC ) && !MirrorUtils.isTestCommunicationAbnormal( jalRC ) ) {
                            throw moe;
                        }
                    }
                }
                
                // The array order matches what propertyChange and updateResultsArea expect:
                // controller 0 first, controller 1 second.
                firePropertyChange( LATENCY_TEST_RESULT, null, 
                                    new AsyncMirrorGroupConnectivityTestResultsReturned[] { resultSlot1, resultSlot2 } ); 
                m_LatencyTestDone = true;
            }
            
            
            // do Bandwidth test
            if( m_BandwidthTestOption.isSelected() ) {
                // Bandwidth repeats the latency pattern with its own test type and iteration
                // count.
                firePropertyChange( BANDWIDTH_TEST_IN_PROGRESS, false, true );
                testType.setValue( 3 ); // bandwidth
                // Test Bandwidth on slot A/0.
                if( ( null == m_Controllers[0] ) || isFailureCtrlrA ) {
                    // Same skip rule as latency, using the connectivity failure flags computed
                    // once after the connectivity test.
                    resultSlot1 = null;
                }
                else{
                    try {
                        resultSlot1 = new AsyncMirrorGroupConnectivityTestResultsReturned();
                        // Bandwidth iterations also come from MirrorUtils for the array.
                        m_Facade.testCommunicationLink( m_Controllers[0], m_AsyncMirrorGroupInfo.getGroupRef(), testType,
                                                        MirrorUtils.getDefaultLinkBandwidthTestIterations( arrayInfo ), mi_TimeOutInSeconds, resultSlot1 );
                    }
                    catch( ManagementOperationFailedException moe ) {
                        int jalRC = moe.getJALReturnCode().getValue();
                        if( !MirrorUtils.isTestCommunicationFailed( jalRC ) && !MirrorUtils.isTestCommunicationAbnormal( jalRC ) ) {
                            throw moe;
                        }
                    }
                }
                // Test Bandwidth on slot B/1.
                if( ( ( m_Controllers.length == SINGLE_CONTROLLER_COUNT ) || ( null == m_Controllers[1] ) ) || isFailureCtrlrB ) {
                    resultSlot2 = null;
                }
                else{
                    try {
                        resultSlot2 = new AsyncMirrorGroupConnectivityTestResultsReturned();
                        m_Facade.testCommunicationLink( m_Controllers[1], m_AsyncMirrorGroupInfo.getGroupRef(), testType,
                                                        MirrorUtils.getDefaultLinkBandwidthTestIterations( arrayInfo ), mi_TimeOutInSeconds, resultSlot2 );
                    }
                    catch( ManagementOperationFailedException moe ) {
                        int jalRC = moe.getJALReturnCode().getValue();
                        if( !MirrorUtils.isTestCommunicationFailed( jalRC ) && !MirrorUtils.isTestCommunicationAbnormal( jalRC ) ) {
                            throw moe;
                        }
                    }
                }
                
                // Fired even when both slots were skipped; updateResultsArea then logs and leaves
                // the report unchanged.
                firePropertyChange( BANDWIDTH_TEST_RESULT, null, 
                                    new AsyncMirrorGroupConnectivityTestResultsReturned[] { resultSlot1, resultSlot2 } ); 
                m_BandwidthTestDone = true;
            }
            
            // Do Port Connections test
            if (m_PortConnectionsTestOption.isSelected()) {
            	// The port test ignores the connectivity failure flags and runs whenever selected,
            	// unless doTask already returned after a two-sided connectivity failure.
            	firePropertyChange(PORT_CONNECTIONS_TEST_IN_PROGRESS, false, true);
            	ScsiRemoteConnection[] remoteConnections = null;
            	// Whatever the facade returns for the group's remote connections is sent as the
            	// new value; propertyChange treats null as a failure on both controllers.
            	firePropertyChange(PORT_CONNECTIONS_TEST_RESULT, null, m_Facade.getAsyncMirrorGroupRemoteConnections(m_AsyncMirrorGroupInfo));
            	m_PortConnectionsTestDone = true;
            }
            
            // Void task, so the result is always null; results travel only through property change
            // events.
            return null;
        } // doTask()
        
        /**
         * Fills the bar only when no error was recorded, so a rethrown exception leaves it partly
         * filled, and always restores the Start caption so the next press starts a new run.
         */
        protected void done(){
            if( hasErrorOccurred() ) {
                TRACE_COMPONENT.println( Level.SEVERE, "Error occured in test communication link task");
            }
            else{
                m_ProgressBar.setValue( PROGRESS_MAX_LIMIT );
            }
            m_StartStopButton.setText( START_BUTTON_CAPTION );
        }
    }
} // TestCommunicationLinkDialog
