/*
 * Lets the user choose read, write and loopback diagnostics, a drive channel and either the
 * default or a file-supplied data pattern for one controller, then runs them and prints colored
 * results into a read-only text pane. Start copies the channel and pattern into fields, disables
 * the buttons and opens a confirmation dialog, whose listener shows a busy window and starts a
 * RunTimeDiagnosticsTask. That task quiesces the controller, calls runDiagnostics and unquiesces
 * it. RunTimeDiagComplete then scrolls to the new output and re-enables the buttons, and after a
 * failure it shows the error and unquiesces the controller if the failure came mid-run.
 */
package zaltevo.v1084api04.sam.main;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.JALUtil;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.ConfirmationDialog;
import zaltevo.v1084api04.shared.BackgroundTask;
import zaltevo.v1084api04.shared.BackgroundTaskComplete;
import zaltevo.v1084api04.shared.BusyWindow;
import zaltevo.v1084api04.shared.MessageBox;
import zaltevo.v1084api04.shared.PMJFileChooser;
import zaltevo.v1084api04.shared.ParentModalDialog;
import zaltevo.v1084api04.shared.WorkaroundJLabel;
import zaltevo.v1084api04.symbol.ControllerRef;
import zaltevo.v1084api04.symbol.Convert;
import zaltevo.v1084api04.symbol.FibreInterface;
import zaltevo.v1084api04.symbol.IOInterfaceType;
import zaltevo.v1084api04.symbol.IOInterfaceTypeData;
import zaltevo.v1084api04.symbol.RuntimeDiagResults;
import zaltevo.v1084api04.symbol.RuntimeDiagTestID;
import zaltevo.v1084api04.symbol.RuntimeDiagTestResults;
import zaltevo.v1084api04.symbol.SCSIInterface;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Vector;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * The listeners keep these enabling rules: Start is enabled only while at least one test is
 * checked, the channel and pattern controls only while loopback is checked, and the file name
 * controls only while loopback is checked and the custom pattern is chosen.
 */
public class RunTimeDiagJDialog
    extends ParentModalDialog
{
    private StorageArrayFacade m_Facade;

    private JPanel m_ButtonsPanel;
    private JButton m_StartButton;
    private JButton m_CancelCloseButton;
    private JButton m_HelpButton;
    private JPanel m_TopPanel;
    private JPanel m_RWPanel;
    /**
     * One listener instance serves the start, cancel, browse, radio buttons and the file text
     * field, and it tells them apart by comparing the event source with each field.
     */
    private ButtonListener m_ButtonListener = new ButtonListener();
    /**
     * Shared by the three test check boxes; it keeps the m_*TestChecked flags in step with the
     * boxes and recomputes whether Start is enabled.
     */
    private CheckBoxListener m_CheckBoxListener = new CheckBoxListener();

    private JTextPane m_TextPane;
    private JLabel m_FileLabel;
    private JTextField m_FileTextField;
    private JButton m_BrowseButton;
    /**
     * Document offset where the output of the current run begins, recorded when Start is pressed
     * and used by both completion paths to scroll the new text into view.
     */
    private int m_CurrentTextPosition;
    private ControllerRef m_ControllerRef;

    private JCheckBox m_ReadTestCheckBox;
    private JCheckBox m_WriteTestCheckBox;
    private JCheckBox m_LpBackTestCheckBox;

    private JPanel m_LpBackPanel;
    private JPanel m_ParaPanel;
    private JComboBox m_ChannelComboBox;
    private JRadioButton m_DefaultPatternRadioButton;
    private JRadioButton m_CustomPatternRadioButton;
    private PMJFileChooser m_PMChooser;

    /**
     * Flags mirroring the radio buttons and check boxes, kept so that runDiagnostics reads them
     * instead of the Swing components; the initial true values match the boxes being created
     * selected, and the constructor overwrites the loopback flag.
     */
    private boolean m_UseDefaultPattern = true;
    private boolean m_ReadTestChecked = true;
    private boolean m_WriteTestChecked = true;
    private boolean m_LpBackTestChecked = true;

    private ConfirmationDialog m_RunTimeConfirmDialog;
    /**
     * Holds the running task so RunTimeDiagComplete can ask which phase failed; it is replaced on
     * each confirmed start and cleared by Cancel while the task is alive.
     */
    private RunTimeDiagnosticsTask m_RunTimeDiagnosticsTask;

    private BusyWindow m_BusyWindow;
    /**
     * -1 when the "all channels" entry (index 0) is selected, otherwise the channel number parsed
     * from the chosen combo box entry.
     */
    private int m_SelectedChannel;
    /**
     * Always a 64-byte array when a run starts: either a fresh array or the result of getPattern,
     * which expands the file's hex digits to 128 characters before converting.
     */
    private byte[] m_Pattern;
    private static final int PARA_PANEL_LEFT_INSET = 30;
    private static final int PARA_PANEL_RIGHT_INSET = 0;
    private static final int PARA_PANEL_TOP_INSET = 10;
    private static final int PARA_PANEL_BOTTOM_INSET = 10;
    private static final int UPPER_PANEL_LEFT_INSET = 20;
    private static final int UPPER_PANEL_RIGHT_INSET = 20;
    private static final int UPPER_PANEL_TOP_INSET = 10;
    private static final int UPPER_PANEL_BOTTOM_INSET = 5;

    /**
     * Test IDs in display order, matching the name switch in runDiagnostics: 1 is read, 3 is
     * write, 2 is loopback.
     */
    private static final int[] orderOfTests = {1, 3, 2};
    private static final int RW_PANEL_SIDE_INSET = 15;
    private static final int BORDER_SIDE_INSET = 10;
    private static final int LP_BACK_PANEL_TOP_INSET = 5;

    private static final int TEXT_PANE_BOTTOM_INSET = 10;

    /**
     * Same resource as the format used to build the combo box entries, so its length lets the
     * Start handler find where the channel number begins in a selected entry.
     */
    private static String m_DriveChannelString = Resource
        .getString( "RUNTIME_CHANNEL_STR" );

    /**
     * Reacts when the confirmation dialog closes: a confirmed dialog starts the diagnostics run,
     * and a declined one only restores the buttons that Start disabled.
     */
    private class ConfirmationListener
        extends WindowAdapter
    {
        public void windowClosed( WindowEvent e )
        {
            if( ((ConfirmationDialog)e.getSource()).wasConfirmed() )
            {
                RunTimeDiagJDialog.this.requestFocus();
                Trace.println( 8, "getActionCommand() is Confirm" );
                // The busy window is requested before the task starts, so runDiagnostics has one
                // to close once the first result arrives.
                RunTimeDiagJDialog.this.showBusyWindow();

                RunTimeDiagJDialog.this.m_RunTimeDiagnosticsTask =
                    new RunTimeDiagnosticsTask(
                        new RunTimeDiagComplete() );
                RunTimeDiagJDialog.this.m_RunTimeDiagnosticsTask.start();
            }
            else
            {
                Trace.println( 8, "getActionCommand() is Closed" );
                // Start disabled both buttons before opening the confirmation, so declining must
                // enable them again or the dialog would be stuck.
                RunTimeDiagJDialog.this.m_StartButton.setEnabled( true );
                RunTimeDiagJDialog.this.m_CancelCloseButton.setEnabled( true );
            }
            // A new ConfirmationDialog and listener are made for every Start press, so the
            // listener detaches itself from its dialog in both branches.
            RunTimeDiagJDialog.this.m_RunTimeConfirmDialog
                .removeWindowListener( this );
        }
    }

    /**
     * Runs quiesce, diagnostics and unquiesce in that order; the completion object receives done()
     * or handleException() depending on whether performOp throws.
     */
    class RunTimeDiagnosticsTask
        extends BackgroundTask
    {
        /**
         * Records which step is in progress when an exception leaves performOp; handleException
         * compares it against its own copies of these three values, so both sets must keep the
         * numbers 1, 2 and 3.
         */
        private int taskState = 1;
        private int QUIESCING = 1;
        private int RUN_DIAG = 2;
        private int UNQUIESCING = 3;

        /**
         *  Constructor for RunTimeDiagnosticsTask.
         *  <p>
         *  @param  bwcomplete   completion handler for the task.
         */
        public RunTimeDiagnosticsTask(
            RunTimeDiagComplete bwcomplete )
        {
            super( bwcomplete );
        }

        /**
         *  Quiesces the controller, runs the diagnostics and unquiesces
         *  the controller again.
         */
        public void performOp()
            throws ManagementOperationFailedException
        {
            this.taskState = QUIESCING;
            m_Facade.quiesceController( m_ControllerRef );

            this.taskState = RUN_DIAG;
            // If no test is selected, runDiagnostics returns at once after closing the busy
            // window, and the controller is still unquiesced on the next step.
            runDiagnostics( m_SelectedChannel, m_Pattern );

            this.taskState = UNQUIESCING;
            // Reached only when the diagnostics returned normally; on an exception the unquiesce
            // is left to RunTimeDiagComplete.handleException.
            m_Facade.unQuiesceController( m_ControllerRef );
        }

        public int getTaskState()
        {
            return this.taskState;
        }
    }

    /**
     * Completion handler for RunTimeDiagnosticsTask; both of its methods end by scrolling to the
     * run's output, turning Cancel into Close and re-enabling Start and Close.
     */
    private class RunTimeDiagComplete
        implements BackgroundTaskComplete
    {
        /**
         * Must hold the same values as the task's own QUIESCING, RUN_DIAG and UNQUIESCING fields,
         * because getTaskState() is compared against these copies.
         */
        private int QUIESCING = 1;
        private int RUN_DIAG = 2;
        private int UNQUIESCING = 3;

        /**
         *  Implementation of BackgroundTaskComplete's handleException()
         *  method.
         */
        public void handleException( Exception e )
        {
            if( e instanceof ManagementOperationFailedException )
            {
                // Management failures carry a return code that JALUtil turns into the message
                // shown in red in the text pane.
                String msgText = JALUtil.getErrorString(
                    ((ManagementOperationFailedException)e)
                    .getJALReturnCode() );
                // Close busy window and show the error in the text pane
                //
                closeBusyWindow();
                showError( msgText );
                // The task reference may have been cleared by Cancel while the run was in
                // progress; then the phase cannot be read and only a trace line is written.
                if( m_RunTimeDiagnosticsTask != null )
                {
                    if( m_RunTimeDiagnosticsTask.getTaskState()
                        == QUIESCING )
                    {
                        Trace.println( 8,
                            "RunTime Diagnostics Exception in Quiescing State: "
                            + msgText );
                    }
                    else if( m_RunTimeDiagnosticsTask.getTaskState()
                        == RUN_DIAG )
                    {
                        Trace.println( 8,
                            "RunTime Diagnostics Exception in Run Diagnostics State: "
                            + msgText );
                        // Only a failure in RUN_DIAG retries the unquiesce: in QUIESCING the
                        // quiesce call itself threw, and in UNQUIESCING the unquiesce already ran
                        // and threw. A second failure here is only traced, so the dialog still
                        // reaches the button re-enabling below.
                        try
                        {
                            // Unquiesce the controller.
                            //
                            m_Facade.unQuiesceController( m_ControllerRef );
                        }
                        catch( ManagementOperationFailedException ope )
                        {
                            if( Trace.isTracing( 79 ) )
                            {
                                Trace.println( 79,
                                    "RunTime Diagnostics Exception in Handle Exception Run Diagnostics State: "
                                    + ope.toString() );
                            }

                            Trace.printStackTrace( 79, ope );
                        }
                    }
                    else if( m_RunTimeDiagnosticsTask
                        .getTaskState() == UNQUIESCING )
                    {
                        Trace.println( 8,
                            "RunTime Diagnostics Exception in UnQuiescing State: "
                            + msgText );
                    }
                }
                else
                {
                    Trace.println( 8,
                        "RunTimeDiagnoticsTask is null" );
                }
            }
            else
            {
                // Any other exception is shown by its toString text; the controller is unquiesced
                // under the same RUN_DIAG rule as above.
                Trace.println( 8, "Non-mof excpetion: " + e );
                closeBusyWindow();
                showError( e.toString() );
                if( m_RunTimeDiagnosticsTask != null
                    && m_RunTimeDiagnosticsTask.getTaskState() == RUN_DIAG )
                {
                    try
                    {
                        // Unquiesce the controller.
                        //
                        m_Facade.unQuiesceController( m_ControllerRef );
                    }
                    catch( ManagementOperationFailedException ope )
                    {
                        Trace.printStackTrace( 79, ope );
                    }
                }
            }

            // Position the cursor at the end of the text area.
            //
            try
            {
                // modelToView gives the rectangle of the first offset of this run's output.
                Rectangle rect =
                    m_TextPane.modelToView( m_CurrentTextPosition );

                // Adding the visible height makes scrollRectToVisible bring into view a full pane
                // of text starting at this run's output instead of only its first line.
                rect.height += m_TextPane.getVisibleRect().height;
                m_TextPane.scrollRectToVisible( rect );
            }
            catch( BadLocationException ble )
            {
                // If the first attempt throws BadLocationException, the plain rectangle of the
                // same offset is tried once more before giving up with a trace.
                try
                {
                    m_TextPane.scrollRectToVisible( m_TextPane
                        .modelToView( m_CurrentTextPosition ) );
                }
                catch( BadLocationException ble2 )
                {
                    Trace.printStackTrace( 79, ble2 );
                }
            }

            // Re-enable buttons
            //

            m_StartButton.setEnabled( true );
            m_StartButton.requestFocus();
            // After any run, finished or failed, the Cancel button is relabeled Close with the
            // close mnemonic, because nothing is left to cancel.
            m_CancelCloseButton.setText(
                Resource.getString( "RUNTIME_CLOSE_BUTTON" ) );
            m_CancelCloseButton.setMnemonic(
                Resource.getChar( "CLOSE_MNEMONIC" ) );
            m_CancelCloseButton.setEnabled( true );

            return;
        } // handleException


        /**
         *  Implementation of BackgroundTaskComplete's done() method.
         */
        public void done()
        {
            // This method is called when the background process completes.
            //

            // Position the cursor at the end of the text area.
            //
            try
            {
                // Same scrolling and button handling as the end of handleException; a change to
                // one path probably belongs in the other as well.
                Rectangle rect =
                    m_TextPane.modelToView( m_CurrentTextPosition );

                rect.height += m_TextPane.getVisibleRect().height;
                m_TextPane.scrollRectToVisible( rect );
            }
            catch( BadLocationException ble )
            {
                try
                {
                    m_TextPane.scrollRectToVisible( m_TextPane
                        .modelToView( m_CurrentTextPosition ) );
                }
                catch( BadLocationException ble2 )
                {
                    Trace.printStackTrace( 79, ble2 );
                }
            }

            // Re-enable buttons
            //
            m_StartButton.setEnabled( true );
            m_StartButton.requestFocus();
            m_CancelCloseButton.setText(
                Resource.getString( "RUNTIME_CLOSE_BUTTON" ) );
            m_CancelCloseButton.setMnemonic(
                Resource.getChar( "CLOSE_MNEMONIC" ) );
            m_CancelCloseButton.setEnabled( true );

            return;
        } // done()


    } // RunTimeDiagComplete

    /**
     * Builds the whole dialog from the controller info: the channel list comes from its drive
     * interfaces, and the loopback controls are enabled only when at least one of those interfaces
     * has interface type value 2, the value treated as fibre.
     */
    public RunTimeDiagJDialog(
        Window parent,
        StorageArrayFacade facade,
        ControllerInfo info, HelpBroker helpBroker )
    {
        super( parent );

        Object[] args = new Object[1]; //for MessageFormat

        JPanel mainPanel = new JPanel();
        JPanel centerPanel = new JPanel();
        JPanel filenamePanel = new JPanel();
        Vector channelVector = new Vector();
        IOInterfaceTypeData driveData = null;
        IOInterfaceType interfaceType = null;
        JLabel channelComboBoxLabel = new WorkaroundJLabel(
            Resource.getString( "RUNTIME_CHANNEL_COMBO_LABEL" ) );
        int selectedChannel = 0;

        String[] channels;
        IOInterfaceTypeData[] driveInterfaces;

        int i;

        Trace.println( 8, "building RunTimeDiagJDialog." );
        m_Facade = facade;

        m_ControllerRef = info.getControllerRef();

        // Collect the drive channels for the channel combo box.
        //
        getAllChannels( info, channelVector );

        // Entry 0 is the "all channels" text, so each channel from getAllChannels moves up one
        // slot; with two channels found the array has three entries.
        channels = new String[channelVector.size() + 1];
        channels[0] = Resource
            .getString( "RUNTIME_ALL_CHANNELS" );
        for( i = 1; i < channels.length; i++ )
        {
            // The one-element args array is reused for each MessageFormat call, filling the {0}
            // placeholder with the channel number's text.
            args[0] = channelVector.elementAt( i - 1 ).toString();
            channels[i] = MessageFormat
                .format(
                    Resource
                        .getString( "RUNTIME_CHANNEL_STR" ),
                    args );
        }

        this.getContentPane().setLayout( new BorderLayout() );
        // Calling setVisible(false) does not reach the override's focus request, which runs only
        // for true and needs m_StartButton, still null at this point.
        this.setVisible( false );
        this.setSize( 420, 540 );
        this.setResizable( false );

        // Without a help broker the F1 key binding is skipped, but the help button is still
        // created and given its help ID below.
        if( helpBroker != null )
        {
            helpBroker.enableHelpKey( getRootPane(),
                "runtime_diagnostics", null );
        }

        m_ReadTestCheckBox = new JCheckBox(
            Resource.getString( "RUNTIME_CHCKBOX_READ_TEST" ), true );
        m_ReadTestCheckBox.setMnemonic(
            Resource.getChar( "RUNTIME_CHCKBOX_READ_TEST_MNEMONIC" ) );
        m_WriteTestCheckBox = new JCheckBox(
            Resource.getString( "RUNTIME_CHCKBOX_WRITE_TEST" ), true );
        m_WriteTestCheckBox.setMnemonic(
            Resource.getChar( "RUNTIME_CHCKBOX_WRITE_TEST_MNEMONIC" ) );

        m_RWPanel = new JPanel();
        m_RWPanel.setBorder( BorderFactory.
            createEmptyBorder( 0, RW_PANEL_SIDE_INSET,
            0, RW_PANEL_SIDE_INSET ) );
        m_RWPanel.setLayout( new BoxLayout( m_RWPanel, BoxLayout.Y_AXIS ) );
        Box readTestBox = new Box( BoxLayout.X_AXIS );
        readTestBox.add( m_ReadTestCheckBox );
        readTestBox.add( Box.createHorizontalGlue() );
        m_RWPanel.add( readTestBox );

        Box writeTestBox = new Box( BoxLayout.X_AXIS );
        writeTestBox.add( m_WriteTestCheckBox );
        writeTestBox.add( Box.createHorizontalGlue() );
        m_RWPanel.add( writeTestBox );

        m_LpBackTestCheckBox = new JCheckBox(
            Resource.getString( "RUNTIME_CHCKBOX_LOOPBACK_TEST" ), true );
        m_LpBackTestCheckBox.setMnemonic(
            Resource.getChar( "RUNTIME_CHCKBOX_LOOPBACK_TEST_MNEMONIC" ) );

        channelComboBoxLabel.setDisplayedMnemonic(
            Resource.getChar( "RUNTIME_CHANNEL_COMBO_LABEL_MNEMONIC" ) );
        m_ChannelComboBox = new JComboBox( channels );
        m_ChannelComboBox.setSelectedIndex( selectedChannel );
        channelComboBoxLabel.setLabelFor( m_ChannelComboBox );
        m_DefaultPatternRadioButton = new JRadioButton(
            Resource.getString( "RUNTIME_DEFAULT_PATTERN_STR" ) );
        m_DefaultPatternRadioButton.addActionListener( m_ButtonListener );
        m_DefaultPatternRadioButton.setMnemonic(
            Resource.getChar( "RUNTIME_DEFAULT_PATTERN_STR_MNEMONIC" ) );

        m_CustomPatternRadioButton = new JRadioButton(
            Resource.getString( "RUNTIME_CUSTOM_PATTERN_STR" ) );
        m_CustomPatternRadioButton.addActionListener( m_ButtonListener );
        m_CustomPatternRadioButton.setMnemonic(
            Resource.getChar( "RUNTIME_CUSTOM_PATTERN_STR_MNEMONIC" ) );

        ButtonGroup patternGroup = new ButtonGroup();
        patternGroup.add( m_DefaultPatternRadioButton );
        patternGroup.add( m_CustomPatternRadioButton );
        // Grouping the radio buttons keeps exactly one selected; default is selected to match
        // m_UseDefaultPattern being true.
        m_DefaultPatternRadioButton.setSelected( true );

        m_FileLabel = new WorkaroundJLabel(
            Resource.getString( "RUNTIME_FILE_LABEL" ) );
        m_FileLabel.setDisplayedMnemonic(
            Resource.getChar( "RUNTIME_FILE_LABEL_MNEMONIC" ) );
        m_FileLabel.setBorder( BorderFactory.
            createEmptyBorder( 0, UPPER_PANEL_LEFT_INSET, 0, 0 ) );
        m_FileTextField = new JTextField();
        m_FileLabel.setLabelFor( m_FileTextField );
        m_FileTextField.addActionListener( m_ButtonListener );
        m_BrowseButton = new JButton(
            Resource.getString( "RUNTIME_BROWSE_BUTTON" ) );
        m_BrowseButton.setMnemonic( Resource
            .getChar( "RUNTIME_BROWSE_BUTTON_MNEMONIC" ) );
        // The file controls start disabled because the default pattern is selected.
        m_BrowseButton.addActionListener( m_ButtonListener );
        // initial disabled.
        setEnabledFilenameComponents( false );

        // the panel is between the radio button panel and the text panel
        // on the top panel.
        //
        filenamePanel.setAlignmentX( JPanel.LEFT_ALIGNMENT );
        //Sets the left inset to UPPER_PANEL_LEFT_INSET
        filenamePanel.setBorder( BorderFactory
            .createEmptyBorder( 0, UPPER_PANEL_LEFT_INSET, 0, 0 ) );
        filenamePanel.setLayout( new BoxLayout( filenamePanel,
            BoxLayout.X_AXIS ) );
        filenamePanel.add( m_FileTextField );
        // Leaves a 20-pixel horizontal gap between the file text field and the Browse button.
        filenamePanel.add( Box.createRigidArea( new Dimension( 20, 0 ) ) );

        filenamePanel.add( m_BrowseButton );

        m_ParaPanel = new JPanel();
        //Sets the left separation to PARA_PANEL_LEFT_INSET
        m_ParaPanel.setBorder( BorderFactory
            .createEmptyBorder(
            PARA_PANEL_TOP_INSET,
            PARA_PANEL_LEFT_INSET,
            PARA_PANEL_BOTTOM_INSET,
            PARA_PANEL_RIGHT_INSET ) );
        m_ParaPanel.setLayout( new BoxLayout( m_ParaPanel, BoxLayout.Y_AXIS ) );

        Box labelBox = new Box( BoxLayout.X_AXIS );
        labelBox.add( channelComboBoxLabel );
        labelBox.add( Box.createHorizontalGlue() );
        m_ParaPanel.add( labelBox );

        Box fcChannelBox = new Box( BoxLayout.X_AXIS );
        fcChannelBox.add( m_ChannelComboBox );
        fcChannelBox.add( Box.createHorizontalGlue() );
        m_ParaPanel.add( fcChannelBox );

        m_ParaPanel.add( Box.createRigidArea( new Dimension( 0, 20 ) ) );

        Box defaultBox = new Box( BoxLayout.X_AXIS );
        defaultBox.add( m_DefaultPatternRadioButton );
        defaultBox.add( Box.createHorizontalGlue() );
        m_ParaPanel.add( defaultBox );

        Box customBox = new Box( BoxLayout.X_AXIS );
        customBox.add( m_CustomPatternRadioButton );
        customBox.add( Box.createHorizontalGlue() );
        m_ParaPanel.add( customBox );

        Box fileLabelBox = new Box( BoxLayout.X_AXIS );
        fileLabelBox.add( m_FileLabel );
        fileLabelBox.add( Box.createHorizontalGlue() );
        m_ParaPanel.add( fileLabelBox );

        Box filePanelBox = new Box( BoxLayout.X_AXIS );
        filePanelBox.add( filenamePanel );
        filePanelBox.add( Box.createHorizontalGlue() );
        m_ParaPanel.add( filePanelBox );

        m_LpBackPanel = new JPanel();
        m_LpBackPanel.setBorder(
            new CompoundBorder(
                new TitledBorder(
                    Resource.getString( "RUNTIME_LP_BACK_PANEL_LABEL" ) ),
                new EmptyBorder(
                    LP_BACK_PANEL_TOP_INSET, BORDER_SIDE_INSET,
                    LP_BACK_PANEL_TOP_INSET, BORDER_SIDE_INSET ) ) );
        m_LpBackPanel.setLayout( new BoxLayout(
            m_LpBackPanel, BoxLayout.Y_AXIS ) );

        Box lpBackTestBox = new Box( BoxLayout.X_AXIS );
        lpBackTestBox.add( m_LpBackTestCheckBox );
        lpBackTestBox.add( Box.createHorizontalGlue() );
        m_LpBackPanel.add( lpBackTestBox );
        // The parameter panel sits inside the titled loopback border, so its channel and pattern
        // controls are visibly tied to the loopback test.
        m_LpBackPanel.add( m_ParaPanel );

        m_TopPanel = new JPanel();
        m_TopPanel.setLayout( new BoxLayout( m_TopPanel,
            BoxLayout.Y_AXIS ) );
        m_TopPanel.add( m_RWPanel );
        m_TopPanel.add( m_LpBackPanel );
        // The check box listeners are added only after every component the listener touches
        // exists.
        m_ReadTestCheckBox.addActionListener( m_CheckBoxListener );
        m_WriteTestCheckBox.addActionListener( m_CheckBoxListener );
        m_LpBackTestCheckBox.addActionListener( m_CheckBoxListener );

        centerPanel.setLayout( new BoxLayout( centerPanel,
            BoxLayout.Y_AXIS ) );
        centerPanel.setBorder( new CompoundBorder(
            new TitledBorder( Resource
                .getString( "RUNTIME_TEXT_PANE_LABEL" ) ),
            new EmptyBorder(
                0, BORDER_SIDE_INSET, TEXT_PANE_BOTTOM_INSET, BORDER_SIDE_INSET ) ) );

        m_TextPane = new JTextPane();
        // The pane is read-only; results are only appended to it through showMsg.
        m_TextPane.setEditable( false );
        centerPanel.add( new JScrollPane( m_TextPane ) );

        mainPanel.setLayout( new BorderLayout() );
        //Sets the left inset to UPPER_PANEL_LEFT_INSET and the right inset
        //to UPPER_PANEL_RIGHT_INSET.
        mainPanel.setBorder( BorderFactory
            .createEmptyBorder( UPPER_PANEL_TOP_INSET, UPPER_PANEL_LEFT_INSET,
            UPPER_PANEL_BOTTOM_INSET, UPPER_PANEL_RIGHT_INSET ) );
        mainPanel.add( BorderLayout.NORTH, m_TopPanel );
        mainPanel.add( BorderLayout.CENTER, centerPanel );

        getContentPane().add( BorderLayout.CENTER, mainPanel );

        m_ButtonsPanel = new JPanel();
        m_ButtonsPanel.setLayout( new FlowLayout( FlowLayout.CENTER,
            20, 12 ) );
        getContentPane().add( BorderLayout.SOUTH, m_ButtonsPanel );

        m_StartButton = new JButton();
        m_StartButton
            .setText( Resource.getString( "RUNTIME_START_BUTTON" ) );
        m_StartButton.setMnemonic(
            Resource.getChar( "RUNTIME_START_BUTTON_MNEMONIC" ) );
        m_ButtonsPanel.add( m_StartButton );
        m_StartButton.addActionListener( m_ButtonListener );

        m_CancelCloseButton = new JButton();
        m_CancelCloseButton.setText( Resource.getString( "CANCEL" ) );
        m_ButtonsPanel.add( m_CancelCloseButton );
        m_CancelCloseButton.addActionListener( m_ButtonListener );

        m_HelpButton = new JButton();
        m_HelpButton.setText( Resource.getString( "HELP" ) );
        m_HelpButton.setMnemonic( Resource.getChar( "HELP_MNEMONIC" ) );
        m_HelpButton.setEnabled( true );
        if( helpBroker != null )
        {
            helpBroker.enableHelpOnButton( m_HelpButton,
                "runtime_diagnostics", null );
        }
        CSH.setHelpIDString( m_HelpButton, "runtime_diagnostics" );
        m_ButtonsPanel.add( m_HelpButton );

        // Tabbing from Browse goes straight to Start, skipping the remaining buttons.
        m_BrowseButton.setNextFocusableComponent( m_StartButton );

        this.setTitle( Resource
            .getString( "RUNTIME_TITLE" ) );

        // The loopback test is only available with a fibre drive interface.
        //
        driveInterfaces = info.getDriveInterfaces();
        boolean fibreFound = false;
        // Scans every drive interface; one fibre interface is enough to offer the loopback test.
        if( driveInterfaces.length > 0 )
        {
            for( int j = 0; j < driveInterfaces.length; j++ )
            {
                IOInterfaceTypeData driveIntf = driveInterfaces[j];
                if( driveIntf.getInterfaceType().getValue() == 2 ) // fibre
                {
                    fibreFound = true;
                }
            }
        }

        // Without fibre the loopback box is cleared and disabled and its flag set false, so
        // runDiagnostics never adds the loopback test ID and the channel and pattern controls stay
        // unusable.
        if( fibreFound == true )
        {
            m_LpBackTestCheckBox.setSelected( true );
            m_LpBackTestCheckBox.setEnabled( true );
            m_LpBackTestChecked = true;
            setEnabledLoopBackComponents( true );
        }
        else
        {
            m_LpBackTestCheckBox.setSelected( false );
            m_LpBackTestCheckBox.setEnabled( false );
            m_LpBackTestChecked = false;
            setEnabledLoopBackComponents( false );
        }

    }

    /**
     * Show a message of information level in the text pane
     * 
     */
    private void showInfo( String msgStr )
    {
        // Information lines are appended in blue; errors use showError, which appends in red.
        SimpleAttributeSet infoSet = new SimpleAttributeSet();
        StyleConstants.setForeground( infoSet, Color.blue );
        showMsg( msgStr, infoSet );
    }

    /**
     * Show a message of error level in the text pane
     * 
     */
    private void showError( String msgStr )
    {
        SimpleAttributeSet errSet = new SimpleAttributeSet();
        StyleConstants.setForeground( errSet, Color.red );
        showMsg( msgStr, errSet );
    }

    /** 
     * Show a message with specified attribute
     * 
     */
    private void showMsg( String msgStr, AttributeSet set )
    {
        // Each message is appended at the document end followed by a newline, so every call adds
        // one line, or more if the text has its own newlines.
        Document doc = m_TextPane.getDocument();
        String displayMsg = msgStr + "\n";
        try
        {
            doc.insertString( doc.getLength(), displayMsg, set );
        }
        catch( BadLocationException ble )
        {
            Trace.println( 79,
                "Exception inserting message." );
            Trace.printStackTrace( 79, ble );
        }
    }

    /**
     * Overridden to give the start button the focus when shown.
     */
    public void setVisible( boolean isVisible )
    {
        // The parent is shown first; only when the dialog becomes visible does Start get the
        // focus.
        super.setVisible( isVisible );
        if( isVisible )
        {
            m_StartButton.requestFocus();
        }
    }

    /**
     * Run the diagnostics using JAL call
     * 
     * @param channel  all channels (-1) or the selected channel
     * @param pattern  default pattern or custom pattern
     */
    private void runDiagnostics( int channel, byte[] pattern )
        throws ManagementOperationFailedException
    {
        // Runs each selected test through the facade and prints its status and per-test details.
        // Test IDs are 1 read, 3 write, 2 loopback, and 0 is used when all three are selected, so
        // a full run makes one call and a partial run makes one call per selected test.
        Object[] args = new Object[1];

        String tempStr = null;

        int code = -1;
        int length = 0;
        Vector pv = new Vector();
        String replaceStr = new String();

        RuntimeDiagResults results;
        RuntimeDiagTestResults[] testResults;
        RuntimeDiagTestResults[] tempR;

        // ID used for a single call when read, write and loopback are all selected.
        Integer passed = new Integer( 0 );

        Integer r0 = new Integer( 1 );
        Integer t0 = new Integer( 3 );
        Integer t1 = new Integer( 2 );
        boolean usePattern;

        // Also checked here because the task can still be started with every flag false, and the
        // busy window must be closed or it would stay up.
        if( m_LpBackTestChecked != true && m_WriteTestChecked != true
            && m_ReadTestChecked != true )
        {
            Trace.println( 8, "No tests selected - returning." );
            closeBusyWindow();
            return;
        }

        if( m_ReadTestChecked == true )
        {
            pv.addElement( r0 );
        }

        if( m_WriteTestChecked == true )
        {
            pv.addElement( t0 );
        }

        if( m_LpBackTestChecked == true )
        {
            pv.addElement( t1 );
        }

        // With all three selected the list is cut to one element, the ID 0, and code is set to 0
        // so the loop below never overwrites it; for example pv [1, 3, 2] becomes [0].
        if( pv.contains( r0 ) && pv.contains( t0 ) && pv.contains( t1 ) )
        {
            // All three tests are selected
            code = 0;
            pv.setSize( 1 );
            pv.setElementAt( passed, 0 );
        }

        for( int i = 0; i < pv.size(); i++ )
        {
            // For a partial selection code takes each listed ID in turn; with read and loopback
            // checked pv is [1, 2], giving one call with ID 1 and then one with ID 2.
            if( code != 0 )
            {
                code = ((Integer)pv.elementAt( i )).intValue();
            }

            // The custom pattern flag is taken from the radio choice; the pattern array itself was
            // prepared by the Start handler.
            usePattern = !m_UseDefaultPattern;
            Trace.println( 8, "Running RunTime Diagnostics: Test: " + code
                + " Channel: " + channel + " Use Pattern: " + usePattern
                + " Pattern: " + pattern );
            // Synchronous call to the controller through the facade; a
            // ManagementOperationFailedException leaves this method and reaches handleException
            // while the task state is RUN_DIAG.
            results = m_Facade.runRunTimeDiagnostics(
                m_ControllerRef,
                new RuntimeDiagTestID( code ),
                channel,
                usePattern, pattern );

            int status = results.getStatusCode().getValue();

            // Close the busy window.
            closeBusyWindow();

            // Status 1 is reported as all tests passed and 109 to 113 as read, source link, write,
            // loopback and timeout errors; any other value is shown with its number.
            switch( status )
            {
                case 1:
                    Trace.println( 8, "All Diagnostics Tests Passed." );
                    showInfo( Resource.getString(
                        "RUNTIME_ALL_TESTS_PASSED" ) );
                    break;
                case 109:
                    Trace
                        .println( 8, "Read Error during diagnostics." );
                    showError( Resource.getString(
                        "RUNTIME_READ_TEST_ERROR" ) );
                    break;
                case 110:
                    Trace.println( 8,
                        "Source Link Down during diagnostics." );
                    showError( Resource.getString(
                        "RUNTIME_SOURCE_LINK_DOWN_ERROR" ) );
                    break;
                case 111:
                    Trace.println( 8,
                        "Write Error during diagnostics." );
                    showError( Resource.getString(
                        "RUNTIME_WRITE_TEST_ERROR" ) );
                    break;
                case 112:
                    Trace.println( 8,
                        "LoopBack Error during diagnostics." );
                    showError( Resource.getString(
                        "RUNTIME_LOOP_BACK_ERROR" ) );
                    break;
                case 113:
                    Trace.println( 8, "Timeout during diagnostics." );
                    showError( Resource.getString(
                        "RUNTIME_TIMEOUT_ERROR" ) );
                    break;
                default:
                    Trace.println( 79,
                        "Unknown status code from Diagnostics: " + status );
                    args[0] = Integer.toString( status );
                    showError( MessageFormat.format( Resource
                        .getString( "RUNTIME_DIAG_STATUS_UNKNOWN" ), args ) );
                    break;
            }

            // Use the extended results if present, otherwise the basic ones.

            testResults = results.getExtendedTestResults();
            // Extended results are preferred; the basic results are used only when the extended
            // array is null or empty.
            if( testResults == null || testResults.length == 0 )
            {
                testResults = results.getTestResults();
            }

            // Entries up to the first one whose status is -1 are used; with statuses [0, 1, -1, 0]
            // the length becomes 2.
            length = testResults.length;

            // Results end at the first entry with status -1.
            for( int k = 0; k < testResults.length; k++ )
            {
                if( testResults[k].getTestStatus().getValue() == -1 )
                {
                    length = k;
                    break;
                }
            }

            // Sort the results into read, write, loopback order.
            tempR = new RuntimeDiagTestResults[length];
            // Next free slot in tempR, which keeps entries in the order they are matched.
            int topIndex = 0;// index in tempR
            // Orders the used entries by orderOfTests; entries with IDs [2, 1, 3] come out as [1,
            // 3, 2], so read, write, then loopback.
            for( int l = 0; l < orderOfTests.length; l++ )
            {
                for( int m = 0; m < length; m++ )
                {
                    if( testResults[m].getTestID().getValue() == orderOfTests[l]
                        && testResults[m].getTestStatus().getValue() != -1 )
                    {
                        tempR[topIndex] = testResults[m];
                        topIndex++;
                    }
                }
            }

            testResults = tempR;

            // Details are printed only for the six known status codes; for an unknown status the
            // error line above is the only output.
            switch( status )
            { // can test be done sucessfully?
                case 1:
                case 109:
                case 111:
                case 112:
                case 110:
                case 113:
                    // All cases except when can't get the info.
                    //
                    for( int h = 0; h < testResults.length; h++ )
                    {
                        if( testResults[h].getTestStatus().getValue() != -1 )
                        {
                            int testIDVal = testResults[h].getTestID()
                                .getValue();
                            // Maps the test ID to its display name: 1 read, 2 loopback, 3 write.
                            // Loopback's channel and the port of the other tests are reported
                            // separately below.
                            switch( testIDVal )
                            {
                                case 1:
                                    tempStr = Resource.getString( "RUNTIME_TEST_READ" );
                                    break;
                                case 2:
                                    tempStr = Resource.getString( "RUNTIME_TEST_LOOPBACK" );
                                    break;
                                case 3:
                                    tempStr = Resource.getString( "RUNTIME_TEST_WRITE" );
                                    break;
                                default:
                                    Trace.println( 79,
                                        "Unknown Runtime Diagnostics Test ID in RunTimeDiagJDialog.runDiagnostics()." );
                                    break;
                            }
                            args[0] = tempStr;
                            showInfo( MessageFormat.format( Resource
                                .getString( "RUNTIME_TEST_ID_TEXT" ),
                                args ) );

                            // Loopback results report a channel, the other
                            // tests a port.
                            //
                            int channelID = testResults[h].getChannel();

                            // Test ID 2 selects the channel text and every other ID the port text,
                            // both filled from getChannel().
                            args[0] = new Integer( channelID );
                            if( testResults[h].getTestID().getValue()
                                == 2 )
                            {
                                showInfo( MessageFormat.format( Resource
                                    .getString( "RUNTIME_TEST_CHANNEL_TEXT" ),
                                    args ) );
                            }
                            else
                            {
                                showInfo( MessageFormat.format( Resource
                                    .getString( "RUNTIME_TEST_PORT_TEXT" ),
                                    args ) );
                            }

                            // Level 0 is shown as internal and 1 as external.
                            int testLevelVal = testResults[h].getTestLevel()
                                .getValue();

                            switch( testLevelVal )
                            {
                                case 0:
                                    tempStr = Resource.getString( "RUNTIME_TEST_INTERNAL" );
                                    break;
                                case 1:
                                    tempStr = Resource.getString( "RUNTIME_TEST_EXTERNAL" );
                                    break;
                                default:
                                    Trace.println( 79,
                                        "Unknown Runtime Diagnostics Test Level in RunTimeDiagJDialog.runDiagnostics()." );
                                    break;
                            }
                            args[0] = tempStr;
                            showInfo( MessageFormat.format( Resource
                                .getString( "RUNTIME_TEST_LEVEL_TEXT" ),
                                args ) );

                            // Test status 0 is shown as success and 1 as failure; the -1 entries
                            // were already cut off above.
                            int testResultVal = testResults[h].getTestStatus()
                                .getValue();
                            switch( testResultVal )
                            {
                                case 0:
                                    tempStr = Resource.getString( "RUNTIME_TEST_STATUS_SUCCESS" );
                                    break;
                                case 1:
                                    tempStr = Resource.getString( "RUNTIME_TEST_STATUS_FAILURE" );
                                    break;
                                default:
                                    Trace.println( 79,
                                        "Unknown Runtime Diagnostics Test Status in RunTimeDiagJDialog.runDiagnostics()." );
                                    break;
                            }
                            args[0] = tempStr;
                            showInfo( MessageFormat.format( Resource
                                .getString( "RUNTIME_TEST_STATUS_TEXT" ),
                                args ) );
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    } // runDiagnostics

    /**
     * Handles every button, the two radio buttons and Enter in the file field, dispatching on the
     * event source.
     */
    class ButtonListener
        implements ActionListener
    {
        public void actionPerformed( ActionEvent e )
        {
            Object source = e.getSource();

            // Enter in the file name field acts exactly like pressing Start, so the same checks
            // and confirmation apply.
            if( source == m_FileTextField )
            {
                // User pressed return on the filename text field - kick off
                //
                m_StartButton.doClick();
            }

            else if( source == m_DefaultPatternRadioButton )
            {
                // Disable the filename text field and browse button.
                //
                m_UseDefaultPattern = true;
                setEnabledFilenameComponents( false );
            }

            else if( source == m_CustomPatternRadioButton )
            {
                // Enable the filename components if loopback is selected.
                //
                m_UseDefaultPattern = false;
                // Choosing custom while loopback is unchecked only records the choice; the file
                // controls are enabled later by setEnabledLoopBackComponents when loopback is
                // checked.
                if( m_LpBackTestChecked == true )
                {
                    setEnabledFilenameComponents( true );
                }
            }

            // Close/Cancel
            //
            else if( source == m_CancelCloseButton )
            {
                // No matter what, close up shop
                //
                if( m_RunTimeDiagnosticsTask != null
                    && m_RunTimeDiagnosticsTask.isAlive() )
                {
                    // Clearing the field makes a later handleException find no task and only
                    // trace; the close event below is sent either way.
                    m_RunTimeDiagnosticsTask = null;
                }

                // Closing goes through a WINDOW_CLOSING event, so the dialog's normal
                // window-closing handling runs rather than a direct dispose.
                dispatchEvent( new WindowEvent( RunTimeDiagJDialog.this,
                    WindowEvent.WINDOW_CLOSING ) );

            }

            // BROWSE select file 
            //
            else if( source == m_BrowseButton )
            {
                selectFile();
            }

            // Start
            //
            else if( source == m_StartButton )
            {
                //get the channel
                if( m_ChannelComboBox.getSelectedIndex() == 0 )
                {
                    // Index 0 is the "all channels" entry. For other entries the number is taken
                    // from the entry text after the position equal to the format string's length
                    // minus the three characters of its {0} placeholder, which holds while the
                    // placeholder ends the format string.
                    m_SelectedChannel = -1;//all
                }
                else
                {
                    /**
                     * The selected item is the channel format string with the
                     * number filled in; only the number is needed.
                     */
                    m_SelectedChannel = new Integer( m_ChannelComboBox
                        .getSelectedItem().toString().substring(
                        m_DriveChannelString.length() - 3 ) );
                }

                // A fresh 64-byte array is kept unless loopback is checked and the custom pattern
                // is chosen, in which case the file's pattern replaces it.
                m_Pattern = new byte[64];
                if( m_LpBackTestChecked != false )
                {

                    if( m_UseDefaultPattern == false )
                    {
                        // If using a custom pattern, then read in the parameters
                        // from the file and check them.
                        //
                        m_Pattern = getPattern();
                        // getPattern has already shown a message box for a missing name, an
                        // unreadable file or a bad pattern, so Start just stops with the buttons
                        // still enabled.
                        if( m_Pattern == null )
                        {
                            // If unable to parse the pattern, return.
                            //
                            return;
                        }
                    }
                }
                // Disable the buttons while confirming and running.
                //
                m_StartButton.setEnabled( false );
                // Both buttons stay disabled until the confirmation is declined or the run
                // completes.
                m_CancelCloseButton.setEnabled( false );

                // Recorded before the run so the completion code can scroll to where this run's
                // output starts.
                m_CurrentTextPosition = m_TextPane.getDocument()
                    .getEndPosition().getOffset();

                // The caution dialog is the last step on the UI side; the run starts only from
                // ConfirmationListener once this dialog closes.
                m_RunTimeConfirmDialog = new ConfirmationDialog(
                    RunTimeDiagJDialog.this,
                    Resource
                        .getString( "RUNTIME_CONFIRMATION_TITLE" ),
                    Resource
                        .getString( "RUNTIME_CONFIRMATION_CAUTION_MSG" ),
                    UIManager.getIcon( "OptionPane.warningIcon" ) );

                m_RunTimeConfirmDialog
                    .addWindowListener( new ConfirmationListener() );

                // Show the dialog
                //
                m_RunTimeConfirmDialog.setVisible( true );

            }

            return;
        }
    }

    /////////////////////////////////////////////////////////////////
    // This class listens to whether the checkBox is selected or not and
    // changes m_StartButton's setEnabled accordingly
    /////////////////////////////////////////////////////////////////
    class CheckBoxListener
        implements ActionListener
    {
        /**
         * Updates the flag of whichever box fired, then recomputes whether Start may be enabled
         * from all three flags.
         */
        public void actionPerformed( ActionEvent e )
        {
            Object source = e.getSource();

            if( source == m_LpBackTestCheckBox )
            {
                // Turning loopback on or off also enables or disables the channel combo, the
                // pattern radio buttons and, with custom selected, the file controls.
                if( m_LpBackTestCheckBox.isSelected() == true )
                {
                    m_LpBackTestChecked = true;
                    setEnabledLoopBackComponents( true );
                }
                else if( m_LpBackTestCheckBox.isSelected() == false )
                {
                    m_LpBackTestChecked = false;
                    setEnabledLoopBackComponents( false );
                }
            }

            else if( source == m_ReadTestCheckBox )
            {
                if( m_ReadTestCheckBox.isSelected() == true )
                {
                    m_ReadTestChecked = true;
                }
                else
                {
                    m_ReadTestChecked = false;
                }
            }

            else if( source == m_WriteTestCheckBox )
            {
                if( m_WriteTestCheckBox.isSelected() == true )
                {
                    m_WriteTestChecked = true;
                }
                else
                {
                    m_WriteTestChecked = false;
                }
            }

            // Start stays disabled while no test is checked, so a run always has at least one test
            // ID to send.
            if( m_WriteTestChecked == false && m_ReadTestChecked == false
                && m_LpBackTestChecked == false )
            {
                m_StartButton.setEnabled( false );
            }
            else
            {
                m_StartButton.setEnabled( true );
            }

        }
    }

    ///////////////////////////////////////////////////////////////////////
    //    Show/Close busy window
    ///////////////////////////////////////////////////////////////////////
    /**
     * Show busy window
     */
    void showBusyWindow()
    {
        // Creates the busy window on first use after each close, and shows it later on the event
        // thread.
        Trace.println( 8, "showBusyWindow()" );
        // Show the busy window
        //
        if( m_BusyWindow == null )
        {
            m_BusyWindow = new BusyWindow( this );
        }

        SwingUtilities.invokeLater( new Runnable()
                                    {
                                        public void run()
                                        {
                                            // Checked again inside the runnable because
                                            // closeBusyWindow may have cleared the field before
                                            // the runnable runs, and then nothing is shown.
                                            if( m_BusyWindow != null )
                                            {
                                                m_BusyWindow
                                                    .setVisible( true );
                                            }
                                        }

                                    } );

    }

    /**
     * close busy window
     */
    private void closeBusyWindow()
    {
        // Can be called several times in a run; once the field is null, later calls only trace.
        Trace.println( 8, "closeBusyWindow()" );
        if( m_BusyWindow != null )
        {
            // The window is closed by sending it a WINDOW_CLOSING event.
            m_BusyWindow.dispatchEvent( new WindowEvent( m_BusyWindow,
                WindowEvent.WINDOW_CLOSING ) );
        }

        // Clearing the field makes the next showBusyWindow build a new window instead of reusing
        // the closed one.
        m_BusyWindow = null;
    }

    /**
     * Get all channels for channel comboBox
     */
    private void getAllChannels( ControllerInfo info, Vector vf )
    {
        // Adds one channel number per drive interface of type value 2 (fibre) or 1 (SCSI);
        // interfaces of other types add nothing, and duplicate numbers are kept.
        IOInterfaceTypeData driveData = null;
        IOInterfaceType interfaceType = null;

        IOInterfaceTypeData[] driveInterfaces = info.getDriveInterfaces();
        for( int i = 0; i < driveInterfaces.length; i++ )
        {
            driveData = driveInterfaces[i];
            interfaceType = driveData.getInterfaceType();

            if( interfaceType.getValue() == 2 ) // fibre
            {
                FibreInterface fibre = driveData.getFibre();
                vf.addElement( new Integer( fibre.getChannel() ) );
            }

            else if( interfaceType.getValue() == 1 ) // SCSI
            {
                SCSIInterface scsi = driveData.getScsi();
                vf.addElement( new Integer( scsi.getChannel() ) );
            }
        }// for
    }

    /**
     *  Select a file.
     */
    private void selectFile()
    {
        // Opens a file chooser starting in the directory saved in the preference store under this
        // key; PMJWindowListener reacts when it closes.
        m_PMChooser = new PMJFileChooser(
            RunTimeDiagJDialog.this, new PMJWindowListener(), (File)PreferenceStore
                .getInstance().get(
                "zaltevo.v1084api04.sam.eventviewer.RunTimeDiagJDialog_DIR" ), 29 );

        // Only plain files can be chosen, and the approve button shows the OK text.
        final JFileChooser jfc = m_PMChooser.getPMJFileChooser();
        jfc.setFileSelectionMode( JFileChooser.FILES_ONLY );
        jfc.setApproveButtonText( Resource.getString( "OK" ) );
        jfc.setDialogType( JFileChooser.CUSTOM_DIALOG );

        m_PMChooser.setTitle( Resource
            .getString(
            "RUNTIME_TITLE" ) );
        m_PMChooser.setVisible( true );
    }

    ///////////////////////////////////////////////////////////////
    class PMJWindowListener
        extends WindowAdapter
    {
        /**
         * On an approved choice the chosen path goes into the file text field and the directory is
         * saved, so the next Browse starts there.
         */
        public void windowClosed( WindowEvent e )
        {
            // 14: the user approved the selection
            if( ((PMJFileChooser)e.getWindow()).getResponse()
                == 14 )
            {
                m_FileTextField.setText( m_PMChooser
                    .getFilePath() );
                PreferenceStore
                    .getInstance()
                    .put(
                    "zaltevo.v1084api04.sam.eventviewer.RunTimeDiagJDialog_DIR",
                    m_PMChooser.getDirectory() );
            }
        }
    }

    /**
     * Reads the custom pattern file named in the text field and returns 64 bytes, or null after
     * showing a message box. The file holds two-character hex entries separated by single spaces,
     * across one or more lines, at most 64 entries; shorter patterns are repeated to fill the 64
     * bytes.
     */
    private byte[] getPattern()
    {
        BufferedReader reader = null;
        StringBuffer buffer = new StringBuffer();
        String rawPattern = new String();
        String errMsg = Resource.getString( "RUNTIME_ILLEGAL_HEX_ERR" );
        // A space separates the entries; it is also appended after each line so entries on
        // different lines join with one separator.
        char delim = (char)32; //delimiter in pattern file, a space
        char[] rawChars;
        char[] editedChars;

        // Get the filename to read.
        //
        String filename = m_FileTextField.getText();
        // Surrounding blanks are removed first, so a field of only spaces counts as empty.
        filename = filename.trim();
        if( filename.length() == 0 )
        {
            // User didn't specify a filename
            //
            MessageBox box = new MessageBox( this,
                Resource.getString( "RUNTIME_TITLE" ),
                Resource.getString( "RUNTIME_NO_FILENAME_MSG" ),
                2, 4, 10 );

            box.setVisible( true );
            return null;
        }

        File file = new File( filename );
        // Missing files, directories and unreadable files all get the same open-error message.
        if( !file.exists() || !file.isFile() || !file.canRead() )
        {
            // Couldn't open file - throw message box up
            //
            MessageBox box = new MessageBox(
                this,
                Resource.getString( "RUNTIME_TITLE" ),
                Resource
                    .getString( "RUNTIME_FILE_OPEN_ERR" ),
                2,
                4,
                10 );

            box.setVisible( true );
            return null;
        }

        // 1: get string 
        try
        {
            reader = new BufferedReader( new FileReader( filename ) );
            String tempString;
            while( (tempString = reader.readLine()) != null )
            {
                // Each line is trimmed and followed by one space, so lines "AB CD" and "EF" join
                // to "AB CD EF ", which becomes "AB CD EF" after the trim below.
                buffer.append( tempString.trim() );
                buffer.append( delim );
            }
        }
        catch( IOException ioe )
        {
            Trace.println( 79,
                "Exception reading pattern file." );
            Trace.printStackTrace( 79, ioe );
            // On a read failure the reader is closed here and nothing read so far is used.
            if( reader != null )
            {
                try
                {
                    reader.close();
                }
                catch( IOException ioe2 )
                {
                    Trace.printStackTrace( 79, ioe2 );
                }
            }
            return null;
        }

        try
        {
            // Reached only after a complete read, so the reader is not null.
            reader.close();
        }
        catch( IOException ioe )
        {
            Trace.printStackTrace( 79, ioe );
        }

        rawPattern = buffer.toString().trim();

        // 2.1: get byte
        try
        {
            // An empty file is sent to the outer catch through the same exception as a bad format,
            // so it gets the illegal-hex message.
            if( rawPattern.length() == 0 )
            {
                // The pattern file is empty.
                //
                throw new NumberFormatException();
            }

            Trace.println( 8, "custom pattern:" + rawPattern );

            // 2.2: convert string to bytes
            try
            {
                // Every third character, at indexes 2, 5, 8 and so on, must be the space separator
                // and is dropped; "AB CD EF" has 8 characters, keeps 8 - 8/3 = 6 and becomes
                // "ABCDEF".
                rawChars = rawPattern.toCharArray();
                //every third char must be the delimiter and is dropped,
                //so the result has (origin length - origin length / 3) chars
                int effectLength = rawChars.length - rawChars.length / 3;
                editedChars = new char[effectLength];
                for( int k = 0, j = 0; j < rawChars.length; j++ )
                {
                    // A missing or doubled space shifts the characters off this index pattern; "AB
                    // CD" has a second space at index 3 and so a 'C' at index 5, which fails here.
                    if( j % 3 == 2 )
                    {
                        //The char should be delimiter, other wise, the format is incorrect
                        if( rawChars[j] != delim )
                        {
                            Trace.println( 8, "the " + j + "th char is "
                                + rawChars[j] );
                            throw new NumberFormatException();
                        }
                    }
                    else
                    {
                        editedChars[k++] = rawChars[j];
                    }
                }
                rawPattern = new String( editedChars );
                Trace.println( 8, rawPattern + "length="
                    + rawPattern.length() );
                // An odd count means a one-character last entry; "AB C" keeps 4 - 1 = 3
                // characters, "ABC", and is rejected.
                if( rawPattern.length() % 2 != 0 )
                {
                    Trace
                        .println( 8,
                            "odd # of chars, last entry has only one char?" );
                    throw new NumberFormatException();
                }

                // Only this check changes errMsg, so it alone shows the too-long message; every
                // other failure shows the illegal-hex text.
                if( rawPattern.length() > 128 )
                {
                    //128 chars = 64 hex bytes
                    //it is legal to have fewer than 128 chars hexdecimal, but not more
                    errMsg = Resource.getString( "RUNTIME_LONG_HEX_ERR" );
                    Trace.println( 8, "custom pattern is too long." );
                    throw new NumberFormatException();
                }

                // 3: if sufficient, repeat it
                StringBuffer strBuffer = new StringBuffer( rawPattern );
                // The pattern is appended repeat times after the first copy, giving at least 128
                // characters; "ABCDEF" gives repeat 21 and 22 × 6 = 132 characters, cut to 128
                // below.
                int repeat = 128 / rawPattern.length();
                Trace.println( 8, "repeat times=" + repeat );

                for( int s = 0; s < repeat; s++ )
                {
                    strBuffer.append( rawPattern );
                }

                // 4: then convert it to byte
                rawPattern = strBuffer.toString().substring( 0, 128 );

                Trace.println( 8, "before convert:" + rawPattern );

                // Convert.toBin gets the 128 hex characters and the length 64; its result becomes
                // m_Pattern.
                return Convert.toBin( rawPattern, 64 );

            }
            catch( NumberFormatException nfe )
            {
                // Catches the format checks inside the inner try, and also a NumberFormatException
                // from Convert.toBin if it throws one.
                Trace.println( 79, errMsg );
                Trace.printStackTrace( 79, nfe );
                MessageBox box = new MessageBox(
                    this,
                    Resource.getString( "RUNTIME_TITLE" ),
                    errMsg,
                    2,
                    4,
                    10 );

                box.setVisible( true );
                return null;
            }
        }
        catch( NumberFormatException nfe )
        {
            // Reached for the empty-file case, which is thrown before the inner try begins.
            Trace.println( 79, errMsg );
            Trace.printStackTrace( 79, nfe );
            MessageBox box = new MessageBox(
                this,
                Resource.getString( "RUNTIME_TITLE" ),
                errMsg,
                2,
                4,
                10 );

            box.setVisible( true );
            return null;
        }
    }

    /**
     * The label is toggled with the field and button so the whole file row looks disabled
     * together.
     */
    private void setEnabledFilenameComponents(
        boolean enabled )
    {
        m_FileTextField.setEnabled( enabled );
        m_BrowseButton.setEnabled( enabled );
        m_FileLabel.setEnabled( enabled );
    }

    /**
     * Enables or disables every control tied to the loopback test; the file controls follow the
     * custom radio button only while loopback is enabled.
     */
    private void setEnabledLoopBackComponents(
        boolean enabled )
    {
        m_ChannelComboBox.setEnabled( enabled );
        m_DefaultPatternRadioButton.setEnabled( enabled );
        m_CustomPatternRadioButton.setEnabled( enabled );
        // File controls are enabled only when loopback is on and the custom pattern is chosen, the
        // same rule the radio button handler applies.
        if( enabled == true && m_CustomPatternRadioButton.isSelected() )
        {
            setEnabledFilenameComponents( true );
        }
        else
        {
            setEnabledFilenameComponents( false );
        }
    }
}
