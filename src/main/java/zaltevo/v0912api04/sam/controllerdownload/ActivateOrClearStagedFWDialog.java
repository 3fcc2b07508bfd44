/*
 * Shows a confirmation dialog that either activates or clears the firmware staged on a storage
 * array, with the active and pending firmware and NVSRAM versions side by side. The constructor
 * stores the parent window, facade and array info, then builds the UI. OK leads to activation or
 * clearing depending on the task type. Clearing runs the facade call on a BackgroundTask behind a
 * BusyWindow, and done() or handleException() closes the busy window afterwards. Activation hides
 * this dialog and hands off to a ProgressAndCompletionStatusDialog, whose closing event is passed
 * back to this dialog so both close together.
 */
package zaltevo.v0912api04.sam.controllerdownload;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.SamResource;
import zaltevo.v0912api04.sam.jal.ControllerInfo;
import zaltevo.v0912api04.sam.jal.Convert;
import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.StorageArrayInfo;
import zaltevo.v0912api04.sam.util.ExceptionHandler;
import zaltevo.v0912api04.sam.util.SamUtilities;
import zaltevo.v0912api04.sam.util.YesConfirmationPanel;
import zaltevo.v0912api04.shared.BackgroundTask;
import zaltevo.v0912api04.shared.BackgroundTaskComplete;
import zaltevo.v0912api04.shared.BusyWindow;
import zaltevo.v0912api04.shared.MessageBox;
import zaltevo.v0912api04.shared.ParentModalDialog;
import zaltevo.v0912api04.shared.TextAreaNoFocus;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * Acts as its own button listener and as the completion target of the clear BackgroundTask.
 */
public class ActivateOrClearStagedFWDialog extends ParentModalDialog implements ActionListener, BackgroundTaskComplete
{
    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Public Constants
    ////////////////////////////////////////////////////////////////////////////////////////////////
    public static final int ACTIVATE_STAGED_FIRMWARE = 1;
    /**
     * The constructor only tests for ACTIVATE_STAGED_FIRMWARE, so this value and any other value
     * it does not match select clear mode.
     */
    public static final int CLEAR_STAGED_FIRMWARE = 2;

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Private Constants
    ////////////////////////////////////////////////////////////////////////////////////////////////
    private static final int HORIZONTAL_PADDING = 12;
    private static final int VERTICAL_PADDING = 12;
    /**
     * Multiplies the staged timestamp, read as seconds, into the milliseconds java.util.Date
     * expects; for example 5 seconds becomes 5000 ms.
     */
    private static final int CONVERT_MILLISECOND = 1000;

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Private data members
    ////////////////////////////////////////////////////////////////////////////////////////////////
    private YesConfirmationPanel    m_ConfirmationTextPanel;
    private JButton                 m_OkButton;
    private JButton                 m_CancelButton;
    StorageArrayFacade              m_Facade;
    private StorageArrayInfo        m_ArrayInfo;
    private Window                  m_Parent;
    /**
     * Set only while a clear operation runs, and reset to null by closeBusyWindow.
     */
    private BusyWindow              m_BusyWindow;
    /**
     * Fixed at construction; it selects the title, confirmation text, button labels, OK action and
     * final window height.
     */
    private boolean                 m_IsActivationTask = false;


    /**
     * The array info is fetched once here and read again by buildDialog and
     * areAllControllersOptimal.
     */
    public ActivateOrClearStagedFWDialog( Window _parent, StorageArrayFacade _facade, int _taskType )
    {
        super( _parent);
        m_Parent    = _parent;
        m_Facade = _facade;
        m_ArrayInfo  = m_Facade.getStorageArrayInfo();
        if (_taskType == ACTIVATE_STAGED_FIRMWARE) {
            m_IsActivationTask = true;
        }

        // Must run last because buildDialog branches on m_IsActivationTask and reads m_ArrayInfo.
        buildDialog();
    }


    public void actionPerformed( ActionEvent _event )
    {
        // Both buttons share this listener, so the event source picks the branch.
        Object actionSource = _event.getSource();

        if( actionSource == m_OkButton )
        {
            if (m_IsActivationTask) {
                // If any controller is not optimal, activation is deferred to the warning box's
                // close handler instead of running here.
                if (!areAllControllersOptimal()) {
                    // warn user about non-optimal controller state
                    final MessageBox box = new MessageBox( m_Parent,
                            Resource.getString("ACTIVATE_NON_OPTIMAL_CONTROLLER_TITLE"),
                            Resource.getString("ACTIVATE_NON_OPTIMAL_CONTROLLER_TEXT"),
                            2, 8,
                            10
                    );
                    // proceed with activation if they said yes
                    box.addWindowListener( new WindowAdapter()
                    {
                        public void windowClosed( WindowEvent _event )
                        {
                            // A response of 14 starts activation; any other response closes this
                            // dialog by posting WINDOW_CLOSING.
                            if (box.getResponse() == 14) {
                                activateStagedFirmware();

                            } else {
                                dispatchEvent(new WindowEvent(ActivateOrClearStagedFWDialog.this,
                                        WindowEvent.WINDOW_CLOSING));
                            }
                        }
                    });
                    // The listener is attached before the box is shown so that its close is always
                    // observed.
                    box.setVisible( true );

                } else {
                    // optimal, proceed
                    activateStagedFirmware();
                }

            } else {
                // clear staged firmware
                clearStagedFirmware();
            }
        }
        else if ( actionSource == m_CancelButton)
        {
            // Posting WINDOW_CLOSING instead of disposing directly sends Cancel through the same
            // close handling as the title bar close button.
            dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );
        }
    }

    // Methods from BackgroundTaskComplete...
    // *** This method is called from the BackgroundTask when it is done.  ***
    public void done()
    {
        // The busy window closes before the dialog so it does not stay open above a closed owner.
        closeBusyWindow();
        closeWindow();
    }


    /**
     * Failed management operations are mapped through their return code to a resource error
     * string; other exceptions are shown with toString(). Once the error dialog closes, this
     * dialog is closed as well.
     */
    public void handleException( Exception _exception )
    {
        closeBusyWindow();
        String message;

        if( _exception instanceof ManagementOperationFailedException )
        {
            message = SamResource.getErrorString(((ManagementOperationFailedException)_exception).getJALReturnCode());
        }
        else
        {
            message = _exception.toString();
        }

        // Display the exception in a dialog.
        ExceptionHandler.showDialog( this, _exception, message,Resource.getString("OPERATION_ACTIVATE_OR_CLEAR_FIRMWARE"), m_Facade,
        new WindowAdapter()
            {
                public void windowClosed( WindowEvent _event )
                {
                    dispatchEvent( new WindowEvent( ActivateOrClearStagedFWDialog.this, WindowEvent.WINDOW_CLOSING ) );
                }
            });
    }

    /**
     * Only clear mode creates the confirmation panel, so in activation mode this just calls the
     * base close.
     */
    @Override
    protected void closeWindow()
    {
        // Clear out the focus from the confirmation text panel.
        if( null != m_ConfirmationTextPanel )
        {
            // A FOCUS_LOST event is sent for the confirmation panel before the base close runs.
            dispatchEvent( new FocusEvent( m_ConfirmationTextPanel, FocusEvent.FOCUS_LOST ) );
        }

        // Call the parent method.
        super.closeWindow();
    }


    /**
     *  Returns true if all controllers in the array are optimal, false otherwise.
     */
    private boolean areAllControllersOptimal()
    {
        // Returns false at the first controller whose status value is not 1; an empty controller
        // array returns true.
        boolean optimal = true;

        ControllerInfo[] controllers = m_ArrayInfo.getControllerInfos();
        for (int index = 0; index < controllers.length; index++) {
            if (controllers[ index ].getStatus().getValue() != 1) {
                optimal = false;
                break;
            }
        }

        return optimal;
    }


    /**
     *  Clears the staged firmware.
     */
    private void clearStagedFirmware()
    {
        // Tracing at level 16 is checked first so the message is built only when it will be
        // printed.
        if (Trace.isTracing(16)) {
            Trace.println(16, "Starting to perform the clear operation.");
        }
        // The busy window is shown before the task starts and is closed again by done() or
        // handleException() through closeBusyWindow.
        m_BusyWindow = new BusyWindow( this );
        m_BusyWindow.setVisible( true );
        m_BusyWindow.toFront();

        // Clean up the firmware...
        BackgroundTask bt = new BackgroundTask( this )
        {
            public void performOp() throws ManagementOperationFailedException
            {
                m_Facade.invalidateStagedFirmware();
            }
        };

        bt.start();
    }


    /**
     *  Activates the staged firmware.
     */
    final void activateStagedFirmware()
    {
        if (Trace.isTracing(16)) {
            Trace.println(16, "Starting to perform the activation operation.");
        }
        // The progress dialog is owned by this dialog's parent, not by this dialog, which is
        // hidden a few lines below.
        ProgressAndCompletionStatusDialog dialog = new ProgressAndCompletionStatusDialog(
                m_Parent, m_Facade, 1);
        dialog.addWindowListener( new WindowAdapter()
        {
            @Override
            public void windowClosing( WindowEvent _event )
            {
                // Forwards the progress dialog's closing event so this hidden dialog closes when
                // the progress dialog does.
                dispatchEvent( _event );
            }
        });
        this.setVisible(false);
        dialog.setVisible( true );
    }


    private void buildDialog()
    {
        JPanel textPanel; // The text panel that holds the actual TextAreaNoFocus.
        JPanel infoPanel; // The panel that holds the active and pending panels.
        JPanel panel;
        JPanel activePanel;
        JPanel pendingPanel;
        // One-element argument array, reused for both the active and the pending NVSRAM
        // MessageFormat calls.
        Object args[] = new Object[1];

        // Cleared when no valid staged NVSRAM exists; it then selects the activation text without
        // NVSRAM.
        boolean isNvsramInfoAvailable = true;

        getContentPane().setLayout( new BorderLayout() );
        // Build a panel for the Active String labels and Pending String labels.
        infoPanel = new JPanel();
        infoPanel.setLayout( new BoxLayout( infoPanel, BoxLayout.X_AXIS ) );
        infoPanel.add( Box.createHorizontalStrut( VERTICAL_PADDING ) );

        // Build the panels for active and pending information.
        activePanel = new JPanel();
        activePanel.setLayout( new BoxLayout( activePanel, BoxLayout.Y_AXIS ) );
        activePanel.setBorder( BorderFactory.createTitledBorder( Resource.getString("ACTIVE_CONFIGURATION") ) );
        infoPanel.add( activePanel );
        infoPanel.add( Box.createHorizontalGlue() );
        pendingPanel = new JPanel();
        pendingPanel.setLayout( new BoxLayout( pendingPanel, BoxLayout.Y_AXIS ) );
        pendingPanel.setBorder( BorderFactory.createTitledBorder( Resource.getString("PENDING_CONFIGURATION") ) );
        infoPanel.add( pendingPanel );
        infoPanel.add( Box.createHorizontalStrut( HORIZONTAL_PADDING ) );

        // Fill the Active panel.
        StringBuffer activeFirmware = new StringBuffer( Resource.getString("FIRMWARE_VERSION_INFORMATION") );
        String firmwareVersion = m_ArrayInfo.getFwVersionString();
        // An empty version string is replaced by the "unknown" resource text, so the label is
        // never blank.
        if( firmwareVersion.length() < 1 )
        {
            firmwareVersion = Resource.getString("UNKNOWN_FIRMWARE_VERSION");
        }
        activeFirmware.append( firmwareVersion );
        activePanel.add( new JLabel( activeFirmware.toString() ) );

        // Same empty-string fallback for the active NVSRAM version.
        if( m_ArrayInfo.getSaData().getNvsramVersion().length() < 1 )
        {
            args[0] = Resource.getString("UNKNOWN_NVSRAM_VERSION");
        }
        else
        {
            args[0] = m_ArrayInfo.getSaData().getNvsramVersion();
        }
        activePanel.add( new JLabel( MessageFormat.format(Resource.getString("NVSRAM_VERSION_INFORMATION"), args ) ) );
        activePanel.add( new JLabel( "    " ) );

        // Fill the Pending panel.
        StringBuffer pendingFirmware = new StringBuffer( Resource.getString("FIRMWARE_VERSION_INFORMATION" ) );
        // The pending firmware version comes from the staged image's app version, converted to
        // text.
        firmwareVersion = Convert.toVersionString( m_ArrayInfo.getStagedFirmware().getAppVersion() );
        if( firmwareVersion.length() < 1 )
        {
            firmwareVersion = Resource.getString("UNKNOWN_FIRMWARE_VERSION");
        }
        pendingFirmware.append( firmwareVersion );
        pendingPanel.add( new JLabel( pendingFirmware.toString() ) );
        // Used as a MessageFormat pattern, not as plain text; args[0] is filled in by the branch
        // below.
        StringBuffer pendingNVSRAM = new StringBuffer( Resource.getString("NVSRAM_VERSION_INFORMATION" ));
        if( !SamUtilities.stagedNVSRAMValid( m_ArrayInfo ) )
        {
            isNvsramInfoAvailable = false;
            args[0] = Resource.getString( "NVSRAM_VERSION_NONE_STAGED" );
        }
        else
        {
            // The staged NVSRAM version is a byte array, so it is trimmed into a string before
            // formatting.
            args[0] =  SamUtilities.trimByteArray( m_ArrayInfo.getStagedFirmware().getNvsramVersion() );
        }
        pendingPanel.add( new JLabel( MessageFormat.format( pendingNVSRAM.toString(), args ) ) );
        StringBuffer pendingTime = new StringBuffer( Resource.getString("TRANSFERRED_ON") );
        // The cast makes the multiplication happen in long; for example 3,000,000 seconds times
        // 1000 is 3,000,000,000, which is above int's maximum of 2,147,483,647.
        pendingTime.append( new Date( (long)m_ArrayInfo.getStagedFirmware().getTimeStamp() * CONVERT_MILLISECOND ).toString() );
        pendingPanel.add( new JLabel( pendingTime.toString() ) );

        // Start building the panel which shows the icon and the text.
        panel = new JPanel();
        panel.setLayout( new BorderLayout() );

        // Add the warning icon to the left side of the panel.
        panel.add( new JLabel( UIManager.getIcon( "OptionPane.warningIcon" ) ), BorderLayout.WEST );
        // The text area takes the content pane's background, and its highlighter is removed so
        // selected text is not highlighted.
        TextAreaNoFocus textArea = new TextAreaNoFocus( this.getContentPane().getBackground() );
        textArea.setHighlighter( null );
        textPanel = new JPanel();
        textPanel.setLayout( new BoxLayout( textPanel, BoxLayout.X_AXIS ) );
        textPanel.add( Box.createHorizontalStrut( HORIZONTAL_PADDING ) );
        textPanel.add( textArea );

        if( m_IsActivationTask )
        {
            setTitle( Resource.getString("ACTIVATE_FIRMWARE_TITLE") );

            // generate the appropriate confirmation text string
            if( isNvsramInfoAvailable )
            {
                textArea.setText( Resource.getString("ACTIVATE_CONFIRMATION_WITH_NVSRAM_TEXT") );
            }
            else
            {
                textArea.setText( Resource.getString("ACTIVATE_CONFIRMATION_TEXT") );
            }
        }
        else
        {
            setTitle( Resource.getString("CLEAR_FIRMWARE_TITLE") );
            textArea.setText( Resource.getString("CLEAR_CONFIRMATION_TEXT") );
        }

        // Add the text panel holding the textArea.
        panel.add( textPanel, BorderLayout.CENTER );

        // Build the Button panel.
        JPanel buttonPanel = new JPanel();

        // Build the OK and Cancel buttons.
        m_OkButton = new JButton();
        m_CancelButton = new JButton();
        if( m_IsActivationTask )
        {
            m_OkButton.setText( SamResource.getGlobalString("YES") );
            m_OkButton.setMnemonic( SamResource.getGlobalChar("YES_MNEMONIC") );
            m_CancelButton.setText( SamResource.getGlobalString("NO") );
            m_CancelButton.setMnemonic( SamResource.getGlobalChar("NO_MNEMONIC") );
        }
        else
        {
            m_OkButton.setText( SamResource.getGlobalString("OK") );
            m_CancelButton.setText( SamResource.getGlobalString("CANCEL") );
            // In clear mode the OK button is handed to a YesConfirmationPanel and starts disabled;
            // this class never re-enables it.
            m_ConfirmationTextPanel = new YesConfirmationPanel( m_OkButton );
            m_ConfirmationTextPanel.setContinueMessage( "" );
            panel.add( m_ConfirmationTextPanel, BorderLayout.SOUTH );

            m_OkButton.setEnabled( false );
            m_ConfirmationTextPanel.requestDefaultFocus();
        }
        // Add the ActionListener to the buttons.
        m_OkButton.addActionListener( this );
        m_CancelButton.addActionListener( this );

        // Add the buttons to the button panel.
        buttonPanel.add( m_OkButton );
        buttonPanel.add( m_CancelButton );

        // Add all of this information to the content pane with padding among the components.
        JPanel secondMiddlePane = new JPanel();
        secondMiddlePane.setLayout( new BorderLayout() );
        secondMiddlePane.add( Box.createHorizontalStrut( HORIZONTAL_PADDING ), BorderLayout.WEST );
        secondMiddlePane.add( Box.createHorizontalStrut( HORIZONTAL_PADDING ), BorderLayout.EAST );
        secondMiddlePane.add( panel, BorderLayout.CENTER );
        secondMiddlePane.add( Box.createVerticalStrut( HORIZONTAL_PADDING ), BorderLayout.NORTH );
        secondMiddlePane.add( Box.createVerticalStrut( HORIZONTAL_PADDING ), BorderLayout.SOUTH );

        // Replaces the BorderLayout set at the start with a vertical BoxLayout, so the panes stack
        // top to bottom.
        getContentPane().setLayout( new BoxLayout( getContentPane(), BoxLayout.Y_AXIS ) );
        getContentPane().add( Box.createVerticalStrut( VERTICAL_PADDING ) );
        getContentPane().add( infoPanel );
        getContentPane().add( secondMiddlePane );
        getContentPane().add( buttonPanel );
        getContentPane().add( Box.createVerticalStrut( VERTICAL_PADDING ) );

        // Size the window.
        pack();
        // Make the width and height of the active and pending panels match.
        int maxWidth = Math.max( pendingPanel.getPreferredSize().width, activePanel.getPreferredSize().width );
        int maxHeight = Math.max( pendingPanel.getPreferredSize().height, activePanel.getPreferredSize().height );
        // After pack, both version panels take the larger preferred width and height; for example
        // 200x80 and 240x60 both become 240x80.
        pendingPanel.setPreferredSize( new Dimension( maxWidth, maxHeight ) );
        activePanel.setPreferredSize( new Dimension( maxWidth, maxHeight ) );

        // Adjust the size by the info panel (with active/pending), the text area and the button panel.
        int height = textArea.getPreferredSize().height + maxHeight + buttonPanel.getPreferredSize().height + 60;
        // The height adds a fixed 60 pixels to the text area, the version panels and the button
        // row; the width adds 24 pixels to the info panel.
        int width = infoPanel.getPreferredSize().width + ( 2 * VERTICAL_PADDING );

        if (m_IsActivationTask) {
            // Activation adds 12 more pixels. Clear mode instead adds the confirmation panel's
            // height, since that panel exists only in clear mode.
            setSize(width, height + (2 * 6));
        } else {
            setSize( width, height + m_ConfirmationTextPanel.getPreferredSize().height );
        }
    }

    /**
     *  Close the busy window.
     */
    private void closeBusyWindow()
    {
        // Does nothing when no busy window is open, as in activation mode. Resetting the field to
        // null makes a second call a no-op.
        if( m_BusyWindow != null )
        {
            m_BusyWindow.dispatchEvent( new WindowEvent( m_BusyWindow, WindowEvent.WINDOW_CLOSING) );
            m_BusyWindow = null;
        }
    }
} // ActivateOrClearStagedFWDialog
