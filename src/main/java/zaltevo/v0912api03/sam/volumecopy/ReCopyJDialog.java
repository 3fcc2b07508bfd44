package zaltevo.v0912api03.sam.volumecopy;

import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.VolumeCopyInfo;
import zaltevo.v0912api03.sam.jal.VolumeInterface;
import zaltevo.v0912api03.sam.util.ExceptionHandler;
import zaltevo.v0912api03.sam.util.JSliderPanel;
import zaltevo.v0912api03.sam.util.YesConfirmationPanel;
import zaltevo.v0912api03.shared.BackgroundTask;
import zaltevo.v0912api03.shared.BackgroundTaskComplete;
import zaltevo.v0912api03.shared.BusyWindow;
import zaltevo.v0912api03.shared.ParentModalDialog;
import zaltevo.v0912api03.shared.TextAreaNoFocus;
import zaltevo.v0912api03.symbol.VolumeCopyPriority;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 This is the dialog for re-copying a volume.
 */

final class ReCopyJDialog extends ParentModalDialog 
    implements BackgroundTaskComplete , ActionListener
{
    // Constants.
    private static final int STRUT_SPACING_FOR_COMPONENTS = 10;

    // Members
    StorageArrayFacade m_Facade = null;
    VolumeCopyInfo m_VolumeCopyInfo = null;
    JSliderPanel m_PrioritySliderPanel = null;
    private YesConfirmationPanel m_YesConfirmationPanel = null;

    // Private members.
    private BusyWindow m_BusyWindow = null;
    private Window  m_Parent;         // The parent of this window.
    private JButton m_OkButton;
    private JButton m_CancelButton;
    private JButton m_HelpButton;
    private HelpBroker m_HelpBroker;
    private Object[] m_TwoArguments = new Object[2];

    /**
     Constructor.
     <p>
     Creates a modal dialog for insuring the user's intention to subsequently re-copy
     a given volume.
     <p>
     @param parent - the owning dialog.
     @param helpBroker - help broker, may be null.
     @param facade - ssm interface.
     @param volumeCopyInfo - information about the volume copy pair.
     */

    public ReCopyJDialog( Window    parent
                            , HelpBroker        helpBroker
                            , StorageArrayFacade facade
                            , VolumeCopyInfo    volumeCopyInfo )
    {
        // Call parents constructor.
        super( parent );

        // Size for the window.
        final int  WIDTH_ = 400;
        final int  HEIGHT_ = 550;

        // Declare panels
        JPanel    topPanel = new JPanel();
        JPanel    buttonPanel = new JPanel();

        // Save the args.
        m_Parent = parent;
        m_Facade = facade;
        m_VolumeCopyInfo = volumeCopyInfo;
        m_HelpBroker = helpBroker ;

        // Set the size of the window.
        setSize( WIDTH_ , HEIGHT_ );

        m_OkButton = new JButton( SamResource.getGlobalString( "OK" ) );
        m_OkButton.setEnabled( false );

        m_CancelButton = new JButton( SamResource.getGlobalString( "CANCEL" ) );

        // Create help button.
        m_HelpButton   = new JButton( SamResource.getGlobalString( "HELP" ) );
        m_HelpButton.setMnemonic( SamResource.getGlobalChar( "HELP_MNEMONIC" ) );

        // Register listeners.
        m_OkButton.addActionListener( this );
        m_CancelButton.addActionListener( this );

        // Bring up help.
        if ( m_HelpBroker != null )
        {
            // Declare keyboard event to bring up help.
            m_HelpBroker.enableHelpKey( getRootPane(), "recopy_volume",  null );
            m_HelpBroker.enableHelpOnButton( m_HelpButton, "recopy_volume", null );
            CSH.setHelpIDString( m_HelpButton,  "recopy_volume" );
        }

        // Add the buttons
        buttonPanel.add( m_OkButton );
        buttonPanel.add( m_CancelButton );
        buttonPanel.add( m_HelpButton );

        m_PrioritySliderPanel = new JSliderPanel(
            m_VolumeCopyInfo.getCopyPriority().getValue(),
            Resource.getString( "COPY_PRIORITY_SLIDER_TITLE" ),
            getContentPane().getBackground() );

        // Init YesConfirmationPanel.
        m_YesConfirmationPanel = new YesConfirmationPanel( m_OkButton );
        m_YesConfirmationPanel.setBackground( getContentPane().getBackground() );

        // Source and target names for the message.
        m_TwoArguments[0] = ( (VolumeInterface)m_VolumeCopyInfo.getSourceObjectInfo() )
            .getDisplayLabel();
        m_TwoArguments[1] = ( (VolumeInterface)m_VolumeCopyInfo.getTargetObjectInfo() )
            .getDisplayLabel();

        // Populate the re-copy message.
        TextAreaNoFocus labelMessage = new TextAreaNoFocus( getContentPane().getBackground()
            , MessageFormat.format( Resource.getString( "RECOPY_MSG" ) , m_TwoArguments ) );

        // Populate the caution message.
        TextAreaNoFocus cautionMessage = new TextAreaNoFocus(
            getContentPane().getBackground()
            , Resource.getString( "RECOPY_CAUTION_TEXT" ) );

        // Set the top panel layout and add elements
        topPanel.setLayout( new BoxLayout( topPanel , BoxLayout.Y_AXIS ) );
        topPanel.add( Box.createVerticalStrut( STRUT_SPACING_FOR_COMPONENTS ) );
        topPanel.add( labelMessage );
        topPanel.add( Box.createVerticalStrut( STRUT_SPACING_FOR_COMPONENTS ) );
        topPanel.add( m_PrioritySliderPanel );
        topPanel.add( Box.createVerticalStrut( STRUT_SPACING_FOR_COMPONENTS ) );
        topPanel.add( cautionMessage );
        topPanel.add( Box.createVerticalStrut( STRUT_SPACING_FOR_COMPONENTS ) );
        topPanel.add( m_YesConfirmationPanel );
        topPanel.add( Box.createVerticalStrut( STRUT_SPACING_FOR_COMPONENTS ) );
        topPanel.add( buttonPanel );
        topPanel.add( Box.createVerticalStrut( STRUT_SPACING_FOR_COMPONENTS ) );
        
        getContentPane().setLayout( new BorderLayout() );
        getContentPane().add( Box.createHorizontalStrut(STRUT_SPACING_FOR_COMPONENTS) , BorderLayout.WEST );
        getContentPane().add( topPanel, BorderLayout.CENTER );      
        getContentPane().add( Box.createHorizontalStrut(STRUT_SPACING_FOR_COMPONENTS) , BorderLayout.EAST );
        
        // Set initial focus
        setInitialFocusTo( m_PrioritySliderPanel.getSlider() );

        // Set the height of the window based on contents.
        pack();
        setSize( WIDTH_ , getPreferredSize().height + 100 );

        // Set the title of the window.
        setTitle( Resource.getString( "RECOPY_TITLE" ) );
    }

    public void actionPerformed( ActionEvent evt )
    {
        Object   source = evt.getSource();

        // User clicked ok or cancel.
        if ( source == m_OkButton )
        {
            // Bring up a busy window.
            m_BusyWindow = new BusyWindow( this );
            m_BusyWindow.setVisible( true );

            // Create a new background task to do the volume copy re-copy
            BackgroundTask task = new BackgroundTask( (BackgroundTaskComplete)this )
                {
                    public void performOp() throws ManagementOperationFailedException
                    {
                        // Since the priority may have changed, see if it needs updating
                        if ( m_VolumeCopyInfo.getCopyPriority().getValue() !=
                             m_PrioritySliderPanel.getValue() )
                        {
                            m_Facade.setVolumeCopyParams( m_VolumeCopyInfo,
                                                          new VolumeCopyPriority( m_PrioritySliderPanel.getValue() ),
                                                          m_VolumeCopyInfo.getIdleTargetWriteProt() );
                        }

                        // Start the volume copy.
                        m_Facade.startVolumeCopy( m_VolumeCopyInfo );
                    }
                };
            
            // Start the background task.
            task.start();
        }

        else if ( source == m_CancelButton )
            dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );
    }

    /**
     If we got this far we should be ok...so close the dialog.
     */

    public void done()
    {
        if ( m_BusyWindow != null )
        {
            m_BusyWindow.dispatchEvent( new WindowEvent( m_BusyWindow, WindowEvent.WINDOW_CLOSING ) );
            m_BusyWindow = null;
        }

        dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );
    }

    /**
     Handle exceptions thrown by running background task!
     */
    public void handleException( Exception e )
    {
        // Attatch listener for when error msg window closed.
        WindowAdapter windowListener = new WindowAdapter ()
        {
            public void windowClosed( WindowEvent evt )
            {
                dispatchEvent( new WindowEvent( (ReCopyJDialog)ReCopyJDialog.this,
                                                WindowEvent.WINDOW_CLOSING ) );
            }
        };

        if ( m_BusyWindow != null )
        {
            m_BusyWindow.dispatchEvent( new WindowEvent( m_BusyWindow,
                                                         WindowEvent.WINDOW_CLOSING ) );
            m_BusyWindow = null;
        }

        if ( e instanceof ManagementOperationFailedException )
        {
            ExceptionHandler.showDialog
                ( this
                  , (ManagementOperationFailedException)e
                  , m_Facade
                  , windowListener );
        }
        else
            ExceptionHandler.showDialog( this
                                         , e
                                         , e.toString()
                                         , Resource.getString( "RECOPY_OP_MESSAGE" )
                                         , m_Facade
                                         , windowListener );
    }
}
