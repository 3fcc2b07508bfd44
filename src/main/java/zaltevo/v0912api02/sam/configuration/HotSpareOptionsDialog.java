package zaltevo.v0912api02.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.jal.DriveInfo;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.util.BackgroundTaskAdapter;
import zaltevo.v0912api02.sam.util.ConfirmationDialog;
import zaltevo.v0912api02.sam.util.SelectionEvent;
import zaltevo.v0912api02.shared.ParentModalDialog;
import zaltevo.v0912api02.shared.TextAreaNoFocus;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.UIManager;

/**
 * A dialog for modifyig the hot spare status for drives. This is the
 * Dialog that handles the behavior of the Hot Spare Options dialog. Up
 * to two additional dialogs may be opened depending upon what options
 * the user chooses.
 */
public class HotSpareOptionsDialog
    extends ParentModalDialog
    implements ActionListener
{
    private static final int DEFAULT_TEXT_ROWS = 2;
    private static final int DEFAULT_TEXT_COLUMNS = 80;

    // Radio buttons for various options
    private JRadioButton    m_ViewHotSpareCoverageButton;
    private JRadioButton    m_AutoAssignHotSparesButton;
    private JRadioButton    m_AssignHotSpareButton;
    private JRadioButton    m_UnassignHotSpareButton;
    private ButtonGroup     m_OptionsButtonGroup;

    // Descriptions for each of the options
    private TextAreaNoFocus    m_ViewHotSpareCoverageDescription,
        m_AutoAssignDescription,
        m_ManualAssignDescription,
        m_ManualUnassignDescription;

    private JButton         m_OkButton;
    private JButton         m_CancelButton;
    private JButton         m_HelpButton;

    Window m_Parent;

    // Facade to which we should make calls to the storage array.
    private StorageArrayFacade m_StorageArrayFacade;

    // The current selection we're displaying hot spare options for
    private SelectionEvent m_CurrentSelection;

    // a counstructed array of selected drives
    private DriveInfo[] m_PhysicalViewSelectedDrives;

    // A dialog that appears when the user chooses to unassign drives
    // as Hot Spares (deassign them)
    private ConfirmationDialog m_UnassignConfirmationDialog;

    // obtain the HelpBroker, setup at a higher level
    private HelpBroker m_HelpBroker;

    // set when we've first been made visible
    private boolean m_IsInitialSetVisible;

    // Constructor
    /**
     * Constructor for this object. Constructs the dialog,
     * based upon the parameters passed in.
     *
     * <P>parent - a Window or Frame which wishes to show this dialog
     * <P>storageArrayFacade - a reference to the StorageArrayFacade
     * that we talking to.
     * <P>selection - the SelectionEvent which holds the drives
     * currently selected.
     * <P>helpBroker - the HelpBroker used for this dialog's help.
     */
    public HotSpareOptionsDialog( Window parent,
                                  StorageArrayFacade storageArrayFacade,
                                  SelectionEvent selection,
                                  HelpBroker helpBroker )
    {
        super( parent );

        // used for setting the size of the description boxes
        Dimension prefDescrSize = new Dimension(400,450);

        // short-hand
        Container c = getContentPane();

        // initial state of all of the drives selected
        boolean allSelectedOptimal = true;

        // set when any selected drive is available (not yet assigned)
        boolean noneOn = false;

        // set when any selected drive is assigned but is not a hot spare;
        // such a drive disables the manual assign option
        boolean nonHotSpareNotOptimal = false;

        // initial state of is any drive a known hot spare
        boolean selectionHasHotSpare = false;

        // initial state of is any hot spare being used by another non-selected
        // drive
        boolean hotSparesNowInUse = false;

        // Create the default panel to show.
        JPanel mainPanel = new JPanel();

        mainPanel.setLayout(new BorderLayout());

        mainPanel.setBackground(c.getBackground());

        m_Parent = parent;

        // Remember the current selection.
        m_CurrentSelection = selection;

        JPanel topPanel = new JPanel();
        topPanel.setLayout( new BorderLayout() );

        // panel for the items lined up vertically
        JPanel verticalPanel = new JPanel();
        verticalPanel.setLayout( new BoxLayout(verticalPanel,BoxLayout.Y_AXIS) );

        // panel for the bottom buttons
        JPanel bottomPanel = new JPanel( new FlowLayout() );

        // cache this for later
        m_HelpBroker = helpBroker;

        // Initialize the button group for our radio buttons.
        m_OptionsButtonGroup = new ButtonGroup();

        c.setLayout( new BorderLayout() );

        // create the list of selected drives to, at times, simplify processing
        m_PhysicalViewSelectedDrives = selection.getDrives();

        for( int i=0; i<m_PhysicalViewSelectedDrives.length; i++ )
        {
            if( m_PhysicalViewSelectedDrives[i].getStatus().getValue() != 1 )
            {
                allSelectedOptimal = false;
            }

            // anything that's ON is on
            if( !m_PhysicalViewSelectedDrives[i].getAvailable() )
            {
                if( m_PhysicalViewSelectedDrives[i].getHotSpare() )
                {
                    selectionHasHotSpare = true;
                    if( null != m_PhysicalViewSelectedDrives[i].getSparedForDriveInfo() )
                    {
                        hotSparesNowInUse = true;
                    }
                }
                else
                {
                    nonHotSpareNotOptimal = true;
                }
            }
            else
            {
                noneOn = true;
            }
        }

        JLabel overallIconLabel = new JLabel( Resource.getIcon(getClass(),"ICON_HOT_SPARE_TOTAL_DRIVES") );
        overallIconLabel.setAlignmentX( JLabel.LEFT_ALIGNMENT );

        TextAreaNoFocus overallDescription = new TextAreaNoFocus( Resource.getString("HOT_SPARE_OPTIONS_DESCRIPTION"),
                                                            DEFAULT_TEXT_ROWS,
                                                            DEFAULT_TEXT_COLUMNS );
        overallDescription.setBackground( mainPanel.getBackground() );
        overallDescription.setAlignmentX( TextAreaNoFocus.LEFT_ALIGNMENT );

        topPanel.add( overallIconLabel,BorderLayout.WEST);
        topPanel.add( overallDescription,BorderLayout.CENTER);

        topPanel.setAlignmentX( JPanel.LEFT_ALIGNMENT );
        verticalPanel.add( topPanel );
        verticalPanel.add(Box.createVerticalStrut(15));

        // Create View Coverage radio button

        m_ViewHotSpareCoverageButton = new JRadioButton( Resource.getString("HOT_SPARE_OPTIONS_VIEW_COVERAGE_BUTTON") );
        m_ViewHotSpareCoverageButton.setMnemonic( Resource.getChar("HOT_SPARE_OPTIONS_VIEW_COVERAGE_MNEMONIC") );
        m_ViewHotSpareCoverageButton.addActionListener( this );
        m_OptionsButtonGroup.add( m_ViewHotSpareCoverageButton );
        verticalPanel.add( m_ViewHotSpareCoverageButton );

        m_ViewHotSpareCoverageDescription = new TextAreaNoFocus((Resource.getString("HOT_SPARE_VIEW_COVERAGE_DESCRIPTION")),
                                                              DEFAULT_TEXT_ROWS,
                                                              DEFAULT_TEXT_COLUMNS );
        m_ViewHotSpareCoverageDescription.setBackground( mainPanel.getBackground() );
        m_ViewHotSpareCoverageDescription.setBorder(  BorderFactory.createEmptyBorder( 0, 20, 0, 0 ) );
        m_ViewHotSpareCoverageDescription.setAlignmentX( TextAreaNoFocus.LEFT_ALIGNMENT );
        m_ViewHotSpareCoverageDescription.setPreferredSize(prefDescrSize);
        verticalPanel.add( m_ViewHotSpareCoverageDescription );

        // Create the Automatic Assignment radio button.

        m_AutoAssignHotSparesButton = new JRadioButton( Resource.getString("HOT_SPARE_OPTIONS_AUTO_ASSIGN_BUTTON") );
        m_AutoAssignHotSparesButton.setMnemonic( Resource.getChar("HOT_SPARE_AUTOMATIC_ASSIGN_MNEMONIC") );
        m_AutoAssignHotSparesButton.addActionListener( this );
        m_OptionsButtonGroup.add( m_AutoAssignHotSparesButton );
        verticalPanel.add( m_AutoAssignHotSparesButton );

        m_AutoAssignDescription = new TextAreaNoFocus( Resource.getString("HOT_SPARE_AUTO_ASSIGN_DESCRIPTION"),
                                                  DEFAULT_TEXT_ROWS,
                                                  DEFAULT_TEXT_COLUMNS );
        m_AutoAssignDescription.setBackground( mainPanel.getBackground() );
        m_AutoAssignDescription.setBorder(  BorderFactory.createEmptyBorder( 0, 20, 0, 0 ) );
        m_AutoAssignDescription.setPreferredSize(prefDescrSize);
        m_AutoAssignDescription.setAlignmentX( TextAreaNoFocus.LEFT_ALIGNMENT );
        verticalPanel.add( m_AutoAssignDescription );

        // create the manual assign button

        m_AssignHotSpareButton = new JRadioButton( Resource.getString("HOT_SPARE_OPTIONS_MANUAL_ASSIGN_BUTTON") );
        m_AssignHotSpareButton.setMnemonic( Resource.getChar("HOT_SPARE_MANUAL_ASSIGN_MNEMONIC") );
        m_AssignHotSpareButton.addActionListener( this );
        m_OptionsButtonGroup.add( m_AssignHotSpareButton );

        verticalPanel.add( m_AssignHotSpareButton );

        if(   ( 0 == m_PhysicalViewSelectedDrives.length )
            ||(    !allSelectedOptimal
                || nonHotSpareNotOptimal
                || selectionHasHotSpare
                || hotSparesNowInUse
            )
          )

        {
            m_AssignHotSpareButton.setEnabled( false );
        }

        m_ManualAssignDescription = new TextAreaNoFocus( Resource.getString("HOT_SPARE_MANUAL_ASSIGN_DESCRIPTION"),
                                              DEFAULT_TEXT_ROWS,
                                              DEFAULT_TEXT_COLUMNS );
        m_ManualAssignDescription.setBackground( mainPanel.getBackground() );
        m_ManualAssignDescription.setBorder(  BorderFactory.createEmptyBorder( 0, 20, 0, 0 ) );
        m_ManualAssignDescription.setPreferredSize( prefDescrSize );
        m_ManualAssignDescription.setAlignmentX( TextAreaNoFocus.LEFT_ALIGNMENT );
        verticalPanel.add( m_ManualAssignDescription );

        // Create the Manual Unassignment radio button

        m_UnassignHotSpareButton = new JRadioButton( Resource.getString("HOT_SPARE_OPTIONS_MANUAL_UNASSIGN_BUTTON") );
        m_UnassignHotSpareButton.setMnemonic( Resource.getChar("HOT_SPARE_UNASSIGN_MNEMONIC") );
        m_UnassignHotSpareButton.addActionListener( this );
        m_OptionsButtonGroup.add( m_UnassignHotSpareButton );
        verticalPanel.add( m_UnassignHotSpareButton );

        m_ManualUnassignDescription = new TextAreaNoFocus( Resource.getString("HOT_SPARE_MANUAL_UNASSIGN_DESCRIPTION"),
                                                    DEFAULT_TEXT_ROWS,
                                                    DEFAULT_TEXT_COLUMNS );
        m_ManualUnassignDescription.setBackground( mainPanel.getBackground() );
        m_ManualUnassignDescription.setBorder(  BorderFactory.createEmptyBorder( 0, 20, 0, 0 ) );
        m_ManualUnassignDescription.setPreferredSize(prefDescrSize);
        m_ManualUnassignDescription.setAlignmentX( TextAreaNoFocus.LEFT_ALIGNMENT );
        verticalPanel.add( m_ManualUnassignDescription );

        verticalPanel.setPreferredSize( new Dimension(600,480) );

        if(   ( 0 == m_PhysicalViewSelectedDrives.length )
            ||(    !allSelectedOptimal
                || nonHotSpareNotOptimal
                || hotSparesNowInUse
                || !selectionHasHotSpare
                || noneOn
            )
          )
        {
            m_UnassignHotSpareButton.setEnabled( false );

        }

        // Create the OK, Cancel, and Help buttons
        m_OkButton = new JButton( Resource.getString("OK") );
        m_OkButton.addActionListener( this );
        m_OkButton.setMnemonic( Resource.getChar("HOT_SPARE_OK_MNEMONIC") );
        bottomPanel.add( m_OkButton );

        m_CancelButton = new JButton( Resource.getString("CANCEL") );
        m_CancelButton.addActionListener( this );
        m_CancelButton.setMnemonic( Resource.getChar("HOT_SPARE_CANCEL_MNEMONIC") );
        bottomPanel.add( m_CancelButton );

        m_HelpButton = new JButton( Resource.getString("HELP") );
        m_HelpButton.addActionListener( this );
        m_HelpButton.setMnemonic( Resource.getChar("HOT_SPARE_HELP_MNEMONIC") );
        bottomPanel.add( m_HelpButton );

        // initialize the help for this dialog
        m_HelpBroker.enableHelpKey(getRootPane(),"hot_spare_drive_options",null);
        m_HelpBroker.enableHelpOnButton(m_HelpButton,"hot_spare_drive_options",null);

        // Add our panel to a mainPanel

        mainPanel.add( verticalPanel,BorderLayout.CENTER);
        bottomPanel.setBorder(  BorderFactory.createEmptyBorder( 10, 10, 10,10 ) );
        mainPanel.add( bottomPanel,BorderLayout.SOUTH);

        // create an empty border around the main panel
        mainPanel.setBorder(  BorderFactory.createEmptyBorder( 20, 20, 10, 20 ) );

        // add the completed mainPanel to our "c" JDialog Container
        c.add( mainPanel,BorderLayout.CENTER);

        // Get the StorageArrayFacade where these UserOp/Parameters
        // will end up being sent.
        m_StorageArrayFacade = storageArrayFacade;

        // Size our JDialog to its preferred size.
        setSize( getPreferredSize() );
        setInitialFocusTo( m_OkButton );

        setTitle( Resource.getString("HOT_SPARE_OPTIONS_DIALOG_TITLE") );

        if(     (0 == m_PhysicalViewSelectedDrives.length)
              ||(    !allSelectedOptimal
                  || nonHotSpareNotOptimal
                  || hotSparesNowInUse
                  || ( noneOn && selectionHasHotSpare )
              )
          )
        {
            m_ViewHotSpareCoverageButton.setSelected( true );
        }
        else
        {
            if(   !selectionHasHotSpare )
            {
                m_AssignHotSpareButton.setSelected( true );
            }
            else
            {
                m_UnassignHotSpareButton.setSelected( true );
            }
        }

        // if the MDT failed, we'll disable a few options
        if( !m_StorageArrayFacade.getStorageArrayInfo().isMDTOptimal() )
        {
            m_AutoAssignHotSparesButton.setEnabled(false);
            m_AutoAssignHotSparesButton.setSelected( false );
            m_AssignHotSpareButton.setEnabled( false );
            m_AssignHotSpareButton.setSelected( false );

            // if we can't select something, default to ViewHotSpareCoverage
            if( !m_UnassignHotSpareButton.isEnabled() )
            {
                m_ViewHotSpareCoverageButton.setSelected( true );
            }
        }

        // Initial setVisible should be set.
        m_IsInitialSetVisible = true;
    }

    // Action Event Processing
    /**
     * Handles all of the controls of this dialog. These
     * include managing radio buttons and the push button controls.
     *
     * <P>event - an ActionEvent that occurred in one of the controls
     * for this dialog.
     */
    public void actionPerformed( ActionEvent event )
    {
        Object source = event.getSource();

        if( source == m_OkButton )
        {
            if( m_ViewHotSpareCoverageButton.isSelected() )
            {
                // close ourselves and show the coverage dialog
                dispatchEvent(new WindowEvent(this,WindowEvent.WINDOW_CLOSING));

                HotSpareCoverageDialog hotSpareCoverageDialog = new HotSpareCoverageDialog( m_Parent,
                                                                                            m_StorageArrayFacade,
                                                                                            m_CurrentSelection,
                                                                                            m_HelpBroker );
                hotSpareCoverageDialog.setVisible( true );
            }
            else if( m_AutoAssignHotSparesButton.isSelected() )
            {
                ( new AutoAssignHotSparesTask(this,this,m_Parent) ).start();
            }
            else if( m_AssignHotSpareButton.isSelected() )
            {
                ( new AssignHotSparesTask( this, m_Parent, m_StorageArrayFacade, m_PhysicalViewSelectedDrives ) ).start();
            }
            else if( m_UnassignHotSpareButton.isSelected() )
            {
                // Display a warning dialog; the drives are only deassigned
                // once the user confirms it.
                m_UnassignConfirmationDialog = new ConfirmationDialog( this,
                                                                       Resource.getString("HOT_SPARE_UNASSIGN_CONFIRM_TITLE"),
                                                                       Resource.getString("HOT_SPARE_UNASSIGN_CONFIRM_MESSAGE"),
                                                                       UIManager.getIcon("OptionPane.warningIcon")
                                                                     );

                m_UnassignConfirmationDialog.addWindowListener
                ( new WindowAdapter()
                  {
                      public void windowClosed( final WindowEvent e )
                      {
                          Window window = e.getWindow();
                          if( ((ConfirmationDialog) window).wasConfirmed() )
                          {
                              ( new DeassignHotSparesTask(HotSpareOptionsDialog.this,HotSpareOptionsDialog.this,m_Parent) ).start();
                          }
                      }
                  }
                );

                m_UnassignConfirmationDialog.setVisible(true);
            }
        }
        else if( source == m_CancelButton )
        {
            // All they did was click Cancel to close the dialog.
            closeWindow();
        }
    }


    /**
     * Background task to perform the automatic assignment of hot spares.
     */
     static class AutoAssignHotSparesTask
        extends BackgroundTaskAdapter
    {
        Window m_Parent;
        Window m_SubsequentDisplay;

        // the dialog whose storage array is operated on
        private final HotSpareOptionsDialog m_Dialog;

        public AutoAssignHotSparesTask( HotSpareOptionsDialog dialog, Window parent, Window subsequentDisplay )
        {
            super( parent, dialog.m_StorageArrayFacade );
            m_Dialog = dialog;
            m_Parent = parent;
            m_SubsequentDisplay = subsequentDisplay;

            if( m_SubsequentDisplay instanceof HotSpareCoverageDialog )
            {
                ((HotSpareCoverageDialog)m_SubsequentDisplay).setCurrentTask(HotSpareCoverageDialog.AUTO_ASSIGN_HS_TASK);
            }
        }

        public void passwordCancel()
        {
            Trace.println( 8, "AutoAssignHotSpares aborted because of password cancel." );
        }

        public void performOp()
            throws Exception
        {
            m_Dialog.m_StorageArrayFacade.autoAssignHotSpares();
        }

        public void success()
        {
            // fire-off an event indicating we want to go away
            m_Parent.dispatchEvent(new WindowEvent(m_Parent,WindowEvent.WINDOW_CLOSING));
            m_SubsequentDisplay.toFront();
        }

        public void handleException( Exception e )
        {
            super.handleException(e);
           int exceptionCode = ((ManagementOperationFailedException)e).
               getJALReturnCode().getValue();

            switch( exceptionCode )
            {
                default:
                    m_SubsequentDisplay.toFront();
                    break;

                case 8:
                    m_Parent.toFront();
                    break;
            }
        }
    }

    /**
     * Background task to perform the unassignment of the selected drives
     * as hot spares.
     */
     static class DeassignHotSparesTask
        extends BackgroundTaskAdapter
    {
        Window m_Parent;
        Window m_SubsequentDisplay;

        // the dialog whose storage array and selected drives are operated on
        private final HotSpareOptionsDialog m_Dialog;

        // Constructor
        /**
         * Constructs a user operation to unassign the selected drive as
         * a hot spare.
         */
        public DeassignHotSparesTask( HotSpareOptionsDialog dialog, Window parent, Window subsequentDisplay )
        {
            super( parent, dialog.m_StorageArrayFacade );
            m_Dialog = dialog;
            m_Parent = parent;
            m_SubsequentDisplay = subsequentDisplay;

            if( m_SubsequentDisplay instanceof HotSpareCoverageDialog )
            {
                ((HotSpareCoverageDialog)m_SubsequentDisplay).setCurrentTask(HotSpareCoverageDialog.DEASSIGN_HS_TASK);
            }
        }

        public void passwordCancel()
        {
            Trace.println( 8, "DeassignHotSpares aborted because of password cancel." );
        }

        public void performOp()
            throws Exception
        {
            m_Dialog.m_StorageArrayFacade.deassignDrivesAsHotSpares( m_Dialog.m_PhysicalViewSelectedDrives );
        }

        public void success()
        {
            if( m_Parent != m_SubsequentDisplay)
            {
                m_Parent.dispatchEvent(new WindowEvent(m_Parent,WindowEvent.WINDOW_CLOSING));
            }
            m_SubsequentDisplay.toFront();
        }

        public void handleException( Exception e )
        {
            super.handleException(e);
           int exceptionCode = ((ManagementOperationFailedException)e).
               getJALReturnCode().getValue();

            switch( exceptionCode )
            {
                default:
                    m_SubsequentDisplay.toFront();
                    break;

                case 55:
                    m_Parent.toFront();
                    break;
            }
        }
    }
}
