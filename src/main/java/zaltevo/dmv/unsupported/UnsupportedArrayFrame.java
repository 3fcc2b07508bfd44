/*
 * Shows a frame telling the user that a storage array's firmware is unsupported and offering an
 * upgrade. The constructor uses reflection to read the array name and firmware version, builds the
 * message and title, lays out an icon, text and two buttons, then sizes the frame to its contents.
 * The reflected class names are built by joining the management class name prefix to fixed
 * suffixes. Upgrade opens a download dialog through reflection, and the constructor it uses
 * depends on how that prefix compares with two API version strings. Cancel disposes the frame.
 * start, stop and isRunning drive the frame's lifecycle, and dispose detaches listeners and drops
 * references.
 */
package zaltevo.dmv.unsupported;

import zaltevo.dmv.util.DmvUtilities;
import zaltevo.shared.ManagementApp;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.SharedResource;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;

import java.awt.AWTKeyStroke;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.text.MessageFormat;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class UnsupportedArrayFrame extends JFrame implements ManagementApp {
    //  id's for each return button
    static public final int ID_OK = 1;
    static public final int ID_CANCEL = 2;

    /**
     * Only dispose sets this to false; isRunning reports it.
     */
    private boolean m_IsRunning = true; //== true if the frame is still running

    /**
     * Held as Object because its class is only known by name at run time. It is the receiver for
     * getStorageArrayInfo and the second argument to the download dialog constructor.
     */
    private Object  m_StorageArrayFacade = null;
    /**
     * Set by openMainscreenDownloadWindow and cast to Window to parent the NVSRAM reminder.
     */
    private Object  m_DownloadMainscreenDialog = null;

    /**
     * Null in the constructor and in dispose; passed as the fourth download-dialog constructor
     * argument.
     */
    private HelpBroker m_HelpBroker = null;
    /**
     * A package prefix joined to class names, for example "zaltevo.v0930api00." +
     * "sam.jal.StorageArrayFacade" gives "zaltevo.v0930api00.sam.jal.StorageArrayFacade".
     */
    private String m_ManagementClassName = null;
    /**
     * Set only when buildMessage gets the label through reflection; otherwise it stays null when
     * the titles are built.
     */
    private String m_UserAssignedLabel = null;
    
    /**
     * Passed to the UnsupportedUpgradeParentDialog constructor on the pre-Baluchi upgrade path.
     */
    private Hashtable m_DeviceNodePreferences = null;

    // Reflection method and classname strings
    private static final String m_ReflectionMethodGetStorageArrayInfo = "getStorageArrayInfo";
    private static final String m_ReflectionMethodGetUserAssignedLabel = "getUserAssignedLabel";
    private static final String m_ReflectionMethodGetFwVersionString = "getFwVersionString";
    private static final String m_ReflectionMethodSetVisible = "setVisible";
    
    private static final String m_ReflectionStorageArrayFacadeClassName = "sam.jal.StorageArrayFacade";
    private static final String m_ReflectionStorageArrayInfoClassName = "sam.jal.StorageArrayInfo";
    private static final String m_ReflectionUnsupportedUpgradeParentDialogClassName = "sam.controllerdownload.UnsupportedUpgradeParentDialog";
    private static final String m_ReflectionDownloadMainscreenDialogClassName = "sam.controllerdownload.DownloadMainScreenDialog";
    private static final String m_ReflectionWindowClassName = "java.awt.Window";
    private static final String m_ReflectionHelpBrokerClassName = "javax.help.HelpBroker";
    
    /**
     * Matched exactly by isArrayGreaterThanOrEqualToBaluchi, because string comparison alone puts
     * it below the Baluchi prefix.
     */
    private static final String m_AppolosaAPIVersion = "zaltevo.v0917api17.";
    private static final String m_BaluchiAPIVersion = "zaltevo.v0930api00.";

    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent( 40 );

    int   m_Response   = ID_CANCEL;
    GridBagLayout m_IconTextPanelLayout  = new GridBagLayout();

    /**
     * These insets serve both as layout constraints and as terms in the setTextAreaBounds
     * arithmetic, so changing them changes the computed text size too.
     */
    Insets m_IconLabelInsets = new Insets(15, 15, 0, 5);
    Insets m_LogoLabelInsets = new Insets(15, 15, 0, 5);
    Insets m_TextAreaInsets  = new Insets(15, 15, 0, 15);

    JPanel m_IconTextPanel;
    protected JLabel m_IconLabel;
    protected JLabel m_LogoLabel;
    JTextArea m_Text;
    JPanel m_ButtonPanel;
    JButton m_UpgradeButton;
    JButton m_CancelButton;

    /**
     * Created when the field is initialized, so it exists before setButtons registers it with both
     * buttons.
     */
    ButtonListener m_ButtonListener = new ButtonListener();
    DialogWindowListener m_DialogWindowListener;

    /**
     * The order matters. buildMessage sets m_UserAssignedLabel, which setupUpgradeRequiredDialog
     * puts in the title. The icon label must have its icon before setTextAreaBounds measures its
     * width.
     */
    public UnsupportedArrayFrame(Object storageArrayFacade, String managementClassName, Hashtable deviceNodePreferences) {
        m_StorageArrayFacade = storageArrayFacade;
        m_ManagementClassName = managementClassName;
        m_DeviceNodePreferences = deviceNodePreferences;
        m_HelpBroker = null;
        
        String message = buildMessage();
        
        setupUpgradeRequiredDialog( Resource.getString( "UPGRADE_REQUIRED_DIALOG_TITLE" ) );
        m_IconLabel.setIcon( UIManager.getIcon("OptionPane.warningIcon") );
        setTextAreaBounds( message );
        
        
        // The minimized-frame image is applied only if the lookup returns an icon; the cast
        // assumes it is an ImageIcon.
        Icon icon = Resource.getIcon( getClass(), "ICON_MINIMIZED_DMV_IMAGE" );
        
        if ( null != icon ) {
            setIconImage( ((ImageIcon) icon).getImage() );
        }
    }

    //Invoke start to make the dialog visible
    public void start(int x, int y) {
        // Does nothing if the frame is already visible, so the location is only applied when the
        // frame is first shown.
        if( !isVisible() ) {

            setLocation(x, y);

            // Showing the frame happens on the event dispatch thread, either directly or queued
            // from any other thread.
            if( SwingUtilities.isEventDispatchThread() ) {

                setVisible(true);

            } else {

                SwingUtilities.invokeLater( new Runnable() {
                    public void run() {
                        setVisible(true);
                    }
                });

            }
        }
    }

    // Stop the Frame
    public void stop() {
        // Delivers a closing event to the window listeners first. dispose is queued so it runs on
        // the event dispatch thread after events already pending.
        dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );

        SwingUtilities.invokeLater( new Runnable() {
            public void run() {
                dispose();
            }
        });

    }

    /**
     * The null checks on the buttons let a second call, for example Cancel followed by stop, get
     * through without failing. super.dispose runs last, after the references have been cleared.
     */
    public void dispose() {
        removeWindowListener( m_DialogWindowListener );
        m_DialogWindowListener = null;

        if ( m_UpgradeButton != null ) {
            m_UpgradeButton.removeActionListener( m_ButtonListener );
            m_UpgradeButton = null;
        }

        if ( m_CancelButton != null ) {
            m_CancelButton.removeActionListener( m_ButtonListener );
            m_CancelButton = null;
        }

        m_ButtonListener = null;
        m_StorageArrayFacade = null;
        m_ManagementClassName = null;
        m_HelpBroker = null;

        m_IsRunning = false;

        super.dispose();
    }

    public boolean isRunning() {
        return (this.m_IsRunning) ? true : false;
    }
    
    /**
     * Calls facade.getStorageArrayInfo(), then info.getUserAssignedLabel() and
     * info.getFwVersionString() to fill placeholders {0} and {1}; {2} is the minimum firmware
     * text. Any exception in that chain, whether a missing class or method, a failed invoke or a
     * bad cast, replaces both {0} and {1} with the unknown strings. This happens even if the label
     * was already read, and m_UserAssignedLabel keeps whatever value it had.
     */
    private String buildMessage() {
        Method method = null;
        Class storageArrayFacadeClass = null;
        Class storageArrayInfoClass = null;
        Object storageArrayInfo = null;
        Object[] messageParameters = new Object[3];
        
        try {
            storageArrayFacadeClass = Class.forName( m_ManagementClassName + m_ReflectionStorageArrayFacadeClassName );
            method = storageArrayFacadeClass.getDeclaredMethod( m_ReflectionMethodGetStorageArrayInfo, (Class[]) null );
            storageArrayInfo = method.invoke( m_StorageArrayFacade, (Object[]) null );
            storageArrayInfoClass = Class.forName( m_ManagementClassName + m_ReflectionStorageArrayInfoClassName );
            method = storageArrayInfoClass.getDeclaredMethod( m_ReflectionMethodGetUserAssignedLabel, (Class[]) null );
            
            messageParameters[0] = (String) method.invoke( storageArrayInfo, (Object[]) null );
            // A null label makes new String throw NullPointerException, which sends control to the
            // catch below.
            m_UserAssignedLabel = new String( (String) messageParameters[0] );
            
            method = storageArrayInfoClass.getDeclaredMethod( m_ReflectionMethodGetFwVersionString, (Class[]) null );
            messageParameters[1] = method.invoke( storageArrayInfo, (Object[]) null );
        } catch (Exception e) {
            messageParameters[0] = Resource.getString( "UNKNOWN_ARRAY_NAME" );
            messageParameters[1] = Resource.getString( "UNKNOWN_FIRMWARE_LEVEL" );
            Trace.println( 79, Resource.getString( "REFLECTION_ERROR" ) );
            Trace.printStackTrace( 79, e );
        }
        
        TRACE_COMPONENT.println( Level.INFO,  "m_ManagementClassName: " + m_ManagementClassName );
        
        // The minimum level shown depends on DmvUtilities.isPB13Array for this prefix.
        if (DmvUtilities.isPB13Array( m_ManagementClassName )) {
            messageParameters[2] = Resource.getString( "SUPPORTED_ARRAY_MINIMUM_FIRMWARE_LEVEL_PB13" );
        } else {
            messageParameters[2] = Resource.getString("SUPPORTED_ARRAY_MINIMUM_FIRMWARE_LEVEL");
        }
        
        return MessageFormat.format( Resource.getString( "MESSAGE_UNSUPPORTED_ARRAY_UPGRADE_REQUIRED" ), messageParameters);
    }
    
    /**
     * Column 0 holds the icon label in row 0, anchored south, and the logo label in row 1,
     * anchored north, so the two meet at the vertical middle. The text area sits in column 1 and
     * spans both rows.
     */
    private void setupUpgradeRequiredDialog( String title ) {
        // Initialize the contentPane
        BorderLayout dialogLayout = new BorderLayout( 0, 0 );
        getContentPane().setLayout( dialogLayout );

        setResizable( true );
        // This starting size of 400x200 is what setTextAreaBounds reads with getSize.
        setSize(400,200);
        
        //  add the icon and text panel
        m_IconTextPanel = new JPanel();
        m_IconTextPanel.setLayout( m_IconTextPanelLayout );

        m_IconLabel = new JLabel();
        m_IconLabel.setText( "" );
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridheight = 1;
        gbc.gridwidth = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.SOUTH;
        gbc.insets = m_IconLabelInsets;
        m_IconTextPanelLayout.setConstraints( m_IconLabel, gbc );
        m_IconTextPanel.add( m_IconLabel );

        m_LogoLabel = new JLabel();
        m_LogoLabel.setText( "" );
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.gridheight = 1;
        gbc.gridwidth = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.NORTH;
        gbc.insets = m_LogoLabelInsets;
        m_IconTextPanelLayout.setConstraints( m_LogoLabel, gbc );
        m_IconTextPanel.add( m_LogoLabel );

        m_Text = new TextAreaNoFocus();
        m_Text.setBorder( null );
        m_Text.setMargin( new Insets( 0, 0, 0, 0 ) );

        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.gridheight = 2;
        gbc.gridwidth = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.WEST;
        // REMAINDER replaces the width of 1 set above and makes the text the last cell in its row.
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets = m_TextAreaInsets;
        m_IconTextPanelLayout.setConstraints( m_Text, gbc );
        m_IconTextPanel.add( m_Text );

        //  Create panel for buttons
        m_ButtonPanel = new JPanel();
        m_ButtonPanel.setLayout( new FlowLayout( FlowLayout.CENTER, 20, 12 ) );

        getContentPane().add( "Center", m_IconTextPanel );
        getContentPane().add( "South", m_ButtonPanel );

        // getFocusTraversalKeys returns an unmodifiable set, so it is copied before LEFT and DOWN
        // are added. The arrow keys then move between buttons alongside the default traversal
        // keys.
        Set<AWTKeyStroke> keySet = new HashSet<>( m_ButtonPanel.getFocusTraversalKeys( KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS ) );
        keySet.add( KeyStroke.getKeyStroke( "LEFT" ) );
        keySet.add( KeyStroke.getKeyStroke( "DOWN" ) );
        m_ButtonPanel.setFocusTraversalKeys( KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, keySet );

        keySet = new HashSet<>( m_ButtonPanel.getFocusTraversalKeys( KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS ) );
        keySet.add( KeyStroke.getKeyStroke( "RIGHT" ) );
        keySet.add( KeyStroke.getKeyStroke( "UP" ) );
        m_ButtonPanel.setFocusTraversalKeys( KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, keySet );

        // The title is the user label, then the shared separator, then the dialog title.
        setTitle( m_UserAssignedLabel + SharedResource.getString( "TITLE_SEPARATOR" ) + title );

        // Must run after m_ButtonPanel is created, since setButtons adds the buttons to it.
        setButtons();

        //  set the panel to listen for window event
        m_DialogWindowListener = new DialogWindowListener();
        addWindowListener( m_DialogWindowListener );
    }

    /**
     * Both buttons share one listener, which tells them apart by event source.
     */
    private void setButtons() {
        m_UpgradeButton = new JButton();
        m_UpgradeButton.setText( Resource.getString( "BUTTON_UPGRADE" ) );
        m_UpgradeButton.setMnemonic( Resource.getChar("UPGRADE_MNEMONIC") );
        m_ButtonPanel.add( m_UpgradeButton );

        m_CancelButton = new JButton();
        m_CancelButton.setText( Resource.getString( "BUTTON_CANCEL" ) );
        m_ButtonPanel.add( m_CancelButton );

        m_UpgradeButton.addActionListener( m_ButtonListener );
        m_CancelButton.addActionListener( m_ButtonListener );

        m_Response = ID_CANCEL;
    }

    /**
     * Sets the text area's bounds from the current frame size less the icon and button space, sets
     * the text, then resizes the frame from its preferred size. For example, a 32-pixel icon gives
     * 32+15+5+15+15 = 82, so the text width is 400-82 = 318. The height is 200 minus the button
     * panel's preferred height minus 15.
     */
    private void setTextAreaBounds( String message )
    {
        Dimension messageBoxDim = getSize();

        //  Work out how much space to allow for the icon
        int iconWidthAndInsets = 0;
        int buttonHeightAndInsets = 0;
        iconWidthAndInsets += m_IconLabel.getPreferredSize().width;
        iconWidthAndInsets += m_IconLabelInsets.left;
        iconWidthAndInsets += m_IconLabelInsets.right;
        iconWidthAndInsets += m_TextAreaInsets.left;
        iconWidthAndInsets += m_TextAreaInsets.right;

        //  The text part of the message box gets the icon width subtracted from the
        //  regular message box width.
        Rectangle textAreaBounds = m_Text.getBounds();
        buttonHeightAndInsets += m_ButtonPanel.getPreferredSize().height;
        buttonHeightAndInsets += m_TextAreaInsets.top;
        buttonHeightAndInsets += m_TextAreaInsets.bottom;

        textAreaBounds.height = messageBoxDim.height - buttonHeightAndInsets;
        textAreaBounds.width = messageBoxDim.width - iconWidthAndInsets;
        m_Text.setBounds( textAreaBounds );
        m_Text.setText( message );

        //  Keep the frame from getting too short
        if ( getPreferredSize().height < 100 ) {
            setSize( getPreferredSize().width + 40, 120 );
        } else {
            setSize( getPreferredSize().width + 40, getPreferredSize().height + 20 );
        }
    }

    /**
     * Builds and shows the download dialog through reflection, then shows the NVSRAM reminder over
     * it. Exceptions propagate to ButtonListener.
     */
    private void openMainscreenDownloadWindow() throws Exception {
        Constructor constructor = null;
        Class downloadMainscreenDialogClass = null;
        Class unsupportedUpgradeParentDialogClass = null;
        Class sonoranMainFrameClass = null;
        Class[] parameterTypes = new Class[4];
        Object[] parameters = new Object[4];
        Method method = null;
        Icon icon = null;

        //  Hide the window that's behind it to give a cleaner effect
        setVisible( false );

        icon = Resource.getIcon( getClass(), "ICON_STORAGE_ARRAY_BASE" );

        if ( null != icon ) {
            setIconImage( ((ImageIcon) icon).getImage() );
        }

        downloadMainscreenDialogClass = Class.forName( m_ManagementClassName + m_ReflectionDownloadMainscreenDialogClassName );

        Trace.println( 26, Level.INFO, "Mgmt = " + m_ManagementClassName);
        
        // A prefix at or above Baluchi gets a five-argument constructor whose trailing boolean is
        // false; older prefixes use four arguments. On the newer path parameters[0] is never set,
        // so it is passed as null.
        if ( isArrayGreaterThanOrEqualToBaluchi() ) {
            Trace.println( 26, Level.INFO, "Array is runnning Firmware either Appollosa or >= Baluchi : " + m_ManagementClassName);
            parameterTypes = new Class[5];
            parameters = new Object[5];
            parameterTypes[4] = boolean.class;
            parameters[4] = false;
        }
        // These types must match the declared constructor exactly, because getDeclaredConstructor
        // does no widening. That includes the facade's run-time class.
        parameterTypes[0] = Class.forName( m_ReflectionWindowClassName );
        parameterTypes[1] = m_StorageArrayFacade.getClass();
        parameterTypes[2] = int.class;
        parameterTypes[3] = Class.forName ( m_ReflectionHelpBrokerClassName );

        // Older arrays get a reflected UnsupportedUpgradeParentDialog, built from the device node
        // preferences, as the parent window. If that class is missing, the frame is shown again
        // and a failure message appears. The exception is then rethrown, so no download dialog is
        // built.
        if ( ! isArrayGreaterThanOrEqualToBaluchi() ) {
            try {
                unsupportedUpgradeParentDialogClass = Class.forName( m_ManagementClassName + m_ReflectionUnsupportedUpgradeParentDialogClassName );
                constructor = unsupportedUpgradeParentDialogClass.getDeclaredConstructor( new Class[] { Hashtable.class } );
                parameters[0] = constructor.newInstance( new Object[] { m_DeviceNodePreferences } );
                Trace.println( 25, Level.INFO, "It's going the UnsupportedUgradeParentDialog route");
            } catch ( ClassNotFoundException classNotFoundException ) {
                setVisible( true );
                parameters[0] = this;

                MessagePanel messageBox = new MessagePanel( Resource.getString("UPGRADE_FAILED_TITLE"), Resource.getString("DETAILS_AREA_UNSUPPORTED_FIRMWARE"), 3, 3, false );
                messageBox.showDialog( this, true );
                messageBox.addDialogPanelListener( new DialogPanelListener() {
                    public void panelClosed( DialogPanelEvent panelEvent )
                    {
                        setVisible( false );
                    }
                });

                throw ( classNotFoundException );
            }
        }
        parameters[1] = m_StorageArrayFacade;
        parameters[2] = new Integer( 1 );
        parameters[3] = m_HelpBroker;
        
        // Here parameterTypes and parameters have the same length, either four or five.
        constructor = downloadMainscreenDialogClass.getDeclaredConstructor( parameterTypes );
        m_DownloadMainscreenDialog = constructor.newInstance( parameters );

        // The arrays are reused to look up setVisible(boolean) on the dialog's class.
        parameterTypes = new Class[1];
        parameters = new Object[1];
        parameterTypes[0] = boolean.class;
        parameters[0] = new Boolean( true );
        method = downloadMainscreenDialogClass.getDeclaredMethod( m_ReflectionMethodSetVisible, parameterTypes );

        // Make the window visible, then remind the user about upgrading the
        // controller's NVSRAM file.
        try {
            // The finally block hides this frame even if showing the dialog or the reminder
            // throws.
            method.invoke( m_DownloadMainscreenDialog, parameters );

            MessageBox messageBox = new MessageBox( (Window) m_DownloadMainscreenDialog,
                    m_UserAssignedLabel + SharedResource.getString( "TITLE_SEPARATOR" ) + Resource.getString( "TITLE_NVSRAM_UPGRADE_REMINDER" ),
                    Resource.getString( "MESSAGE_NVSRAM_UPGRADE_REMINDER" ), 3, 4, 10 );
            messageBox.setVisible( true );
        } finally {
            //  When the download dialog is closed, hide this frame.
            setVisible( false );
        }
    }

    // Compare the version number of the management class to the
    // zaltevo.v0917api17 & zaltevo.v0930api00 strings
    // to see if the corresponding array's firmware is greater than or equal to Baluchi
    private boolean isArrayGreaterThanOrEqualToBaluchi() {
        // This is plain string comparison. "zaltevo.v1153api1." beats "zaltevo.v0930api00." at '1'
        // versus '0', so it passes. "zaltevo.v0917api17." loses at '1' versus '3' and passes only
        // through the equals test.
        return ( m_ManagementClassName.equals( m_AppolosaAPIVersion ) || m_ManagementClassName.compareTo( m_BaluchiAPIVersion ) >= 0 );
    }

    /**
     * Any source other than the Upgrade button disposes the frame. Upgrade failures are only
     * traced, and the frame stays hidden unless the missing-class path showed it again.
     */
    private class ButtonListener implements ActionListener {
        public void actionPerformed( ActionEvent event ) {
            Object object = event.getSource();

            if( object == m_UpgradeButton ) {
                try {
                    openMainscreenDownloadWindow();
                }
                catch (Exception e) {
                    Trace.println( 79, Resource.getString( "REFLECTION_ERROR" ) );
                    Trace.printStackTrace( 79, e );
                }
            } else {
                dispose();
            }
        }
    }

    /**
     * When the window opens, the content pane and text area take the panel's background and focus
     * goes to the Upgrade button.
     */
    class DialogWindowListener extends WindowAdapter
    {
        public void windowOpened( WindowEvent event ) {
            getContentPane().setBackground( m_IconTextPanel.getBackground() );
            m_Text.setBackground( m_IconTextPanel.getBackground() );

            m_UpgradeButton.requestFocus();
        }
    }
}
