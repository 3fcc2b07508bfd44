/*
 * Shows a dialog that lists storage arrays in a table and lets the user rename the selected array
 * and edit its comment. Selecting a row copies the node's name and description into two text
 * fields and disables Apply and OK; typing in either field turns them back on. Apply and OK both
 * run performOK and differ only in the m_CloseDialog flag, which performOK and the later done()
 * callback read to decide whether to close. A rename is confirmed in a message box and then runs
 * on a BackgroundTask through a TALPArrayManager. A comment-only change is set on the node and
 * flushed through the node provider in a background task.
 */
package zaltevo.dmv;

import zaltevo.dmv.internal.NodeProvider;
import zaltevo.dmv.internal.NodeStateChangeEvent;
import zaltevo.dmv.internal.SADeviceNode;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;
import zaltevo.v1153api1.shared.FixedLengthDocument;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.SharedResource;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.Utilities;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessagePanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The Name Array Dialog for use in Tray and Array Level Physical View
 */
public class TALPNameArrayDialog extends ParentModalDialog
                                 implements ActionListener,
                                            ListSelectionListener,
                                            BackgroundTaskComplete
{
    private static final int NO_INSET = 0; // No inset
    private static final int MARGIN_INSET = 3; // For margin insets
    private static final int BASE_INSET = 6; // For base panel insets
    private static final int STANDARD_INSET = 12; // For panel insets
    /**
     * Caps the name field's maximum width at 600 + 20 = 620 pixels in the vertical BoxLayout, so
     * the field does not stretch across a wide dialog.
     */
    private static final int MAX_WIDTH_FOR_THIRTY_CHARS = 600; // Maximum width of the name text field
    private static final int EXTRA_PIXELS = 20; // Extra width added to the text fields
    /**
     * Used both as the comment document's character limit and, multiplied by 20, in the comment
     * field's maximum width.
     */
    private static final int MAX_COMMENT_LENGTH = 60; // Maximum length of comment text
    private static final int MAXIMUM_HEIGHT = 600; // Maximum dialog height
    private static final String EMPTY_STRING = ""; // Empty string
    private static final String KEY_SELECT_PREVIOUS_ROW = "selectPreviousRow"; // Key binding for previous row
    private static final String KEY_SELECT_NEXT_ROW = "selectNextRow"; // Key binding for next row
    private static final String HELPTOPIC =
        "GUID-715F8FB6-2E54-4DA3-A89A-0A1187A34CA1"; // Dialog help topic

    /** The current model of the device management domain objects */
    private DeviceModel m_DeviceModel;
    /** The device tree for the storage management station */
    private DeviceNode m_DeviceNode;
    /** Tools menu manager */
    private ToolsMenuHandler m_ToolsMenuHandler;
    /** Storage Array operation manager */
    private TALPArrayManager m_ArrayManager;
    /** The panel with the defined storage arrays */
    private TALPStorageArrayTablePanel m_StorageArrayPanel;
    /** The currently selected storage array SADeviceNode */
    private SADeviceNode m_SelectedNode;
    /** The name editing text field */
    private JTextField m_NameTextField;
    /** The comment editing text field */
    private JTextField m_CommentTextField;
    /** The locate button */
    private JButton m_LocateButton;
    /** The apply button */
    private JButton m_ApplyButton;
    /** The OK button */
    private JButton m_OKButton;
    /** The cancel button */
    private JButton m_CancelButton;
    /** The help button */
    private JButton m_HelpButton;
    /** Indicates if the comment has been changed */
    private boolean m_UpdateComment;
    /** The close flag */
    private boolean m_CloseDialog;

    /**
     * Constructor
     * @param parent <code>Window</code> to center this dialog over
     * @param deviceModel the device model
     * @param toolsMenuHandler the Tools menu handler
     * @param helpBroker the helpBroker for the application
     */
    public TALPNameArrayDialog( Window parent,
                                DeviceModel deviceModel,
                                ToolsMenuHandler toolsMenuHandler,
                                HelpBroker helpBroker )
    {
        super( parent, false, true, false );
        Container contentPane = this.getContentPane();

        m_DeviceModel = deviceModel;
        // The tree root is cast to DeviceNode and handed to the table panel, which builds its rows
        // from it.
        m_DeviceNode = (DeviceNode)m_DeviceModel.getDeviceTreeModel().getRoot();
        m_ToolsMenuHandler = toolsMenuHandler;

        setTitle( SalsaResource.getString( "TITLE_NAME_ARRAY" ) );
        contentPane.setLayout( new BorderLayout() );
        // The main panel must be built first, because it creates m_StorageArrayPanel and the text
        // fields that the rest of this constructor uses.
        contentPane.add( createMainPanel(), BorderLayout.CENTER );
        contentPane.add( createButtonPanel(), BorderLayout.SOUTH );

        // Selecting a row fires valueChanged, which touches the buttons, so this runs only after
        // createButtonPanel has created them. For example, with three arrays row 0 is selected and
        // its name and comment fill the fields.
        if ( m_StorageArrayPanel.getRowCount() > 0 )
        {
            // Select the first row
            m_StorageArrayPanel.selectRow( 0 );
        }
        else
        {
            // With no arrays there is nothing to locate or rename, so these stay off, since no
            // selection event will ever adjust them.
            m_LocateButton.setEnabled( false );
            m_ApplyButton.setEnabled( false );
            m_OKButton.setEnabled( false );
        }

        // Bind previous/next row key bindings for table to identical bindings for the name text field
        final JTable storageArrayTable = m_StorageArrayPanel.getArrayTable();
        ActionMap tableActionMap = storageArrayTable.getActionMap();
        // The ancestor map holds the keys the table uses for row navigation, for example the up
        // and down arrows.
        InputMap tableInputMap = storageArrayTable.getInputMap( JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT );

        KeyStroke[] tableKeystrokes = tableInputMap.allKeys();
        final Action selectPreviousRowAction = tableActionMap.get( KEY_SELECT_PREVIOUS_ROW );
        final Action selectNextRowAction = tableActionMap.get( KEY_SELECT_NEXT_ROW );
        // Each keystroke the table binds to previous-row or next-row is copied onto the name
        // field. This lets the user move through arrays while typing, without leaving the field.
        for ( int i = 0; i < tableKeystrokes.length; i++ )
        {
            // allKeys() also returns keys inherited from parent maps, and get() resolves them the
            // same way, so every listed key yields a binding name here.
            if ( tableInputMap.get( tableKeystrokes[i] ).equals( KEY_SELECT_PREVIOUS_ROW ) )
            {
                m_NameTextField.getInputMap().put( tableKeystrokes[i], KEY_SELECT_PREVIOUS_ROW );
                m_NameTextField.getActionMap().put( KEY_SELECT_PREVIOUS_ROW, new AbstractAction()
                {
                    public void actionPerformed( ActionEvent e )
                    {
                        // The table's own row actions act on the event's source, so a new event is
                        // built with the table as source instead of the text field. After the
                        // move, the name text is selected so typing replaces it.
                        selectPreviousRowAction.actionPerformed( new ActionEvent( storageArrayTable, e.getID(), e.getActionCommand(), e.getModifiers() ) );
                        m_NameTextField.selectAll();
                    }
                } );
            }
            else if ( tableInputMap.get( tableKeystrokes[i] ).equals( KEY_SELECT_NEXT_ROW ) )
            {
                m_NameTextField.getInputMap().put( tableKeystrokes[i], KEY_SELECT_NEXT_ROW );
                m_NameTextField.getActionMap().put( KEY_SELECT_NEXT_ROW, new AbstractAction()
                {
                    public void actionPerformed( ActionEvent e )
                    {
                        // Same forwarding as for the previous row. The event is re-created with
                        // the table as its source, then the new name is selected.
                        selectNextRowAction.actionPerformed( new ActionEvent( storageArrayTable, e.getID(), e.getActionCommand(), e.getModifiers() ) );
                        m_NameTextField.selectAll();
                    }
                } );
            }
        }

        addWindowListener( new WindowAdapter()
        {
            public void windowActivated( WindowEvent event )
            {
                // Focus goes to the name field on every activation, not only the first, so
                // returning to the dialog resumes editing the name.
                m_NameTextField.requestFocus();
            }
        } );

        // Set the size
        this.setSize( this.getPreferredSize().width + STANDARD_INSET * 4,
                      Math.min( this.getPreferredSize().height + STANDARD_INSET, MAXIMUM_HEIGHT ) );

        // Without a help broker, neither F1 nor the Help button is wired, and the button does
        // nothing, since no action listener is attached to it.
        if ( helpBroker != null )
        {
            helpBroker.enableHelpKey( this.getRootPane(), HELPTOPIC, null );
            helpBroker.enableHelpOnButton( m_HelpButton, HELPTOPIC, null );
        }
    }

    /**
     * Dispose of this dialog
     */
    public void dispose()
    {
        // The manager exists only after a rename has been confirmed, so the busy window is hidden
        // only in that case before the dialog goes away.
        if ( m_ArrayManager != null )
        {
            m_ArrayManager.displayBusyWindow( false, this );
        }

        if ( m_StorageArrayPanel != null )
        {
            // The table panel is disposed before the dialog itself, while it is still attached.
            m_StorageArrayPanel.dispose();
        }

        super.dispose();
    }

    /**
     * Requests handling of user select interaction.
     *
     * @param event The <code>ActionEvent</code> for the user's selection.
     */
    public void actionPerformed( ActionEvent event )
    {
        Object object = event.getSource();

        if( object == m_CancelButton )
        {
            // Cancel sends a WINDOW_CLOSING event instead of calling dispose. This makes it follow
            // the same close handling as the window's close control.
            dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );
        }
        else if ( object == m_LocateButton )
        {
            // Locate, Apply and OK are all ignored when no row is selected, because each needs
            // m_SelectedNode.
            if ( m_SelectedNode != null )
            {
                m_ToolsMenuHandler.locateDevice( m_SelectedNode, this );
            }
        }
        else if ( object == m_ApplyButton )
        {
            if ( m_SelectedNode != null )
            {
                // The flag must be set before performOK, because performOK may close at once when
                // nothing changed, or leave the decision to done() after the background task.
                m_CloseDialog = false;
                performOK();
            }
        }
        else if ( object == m_OKButton )
        {
            if ( m_SelectedNode != null )
            {
                m_CloseDialog = true;
                performOK();
            }
        }
    }

    /**
     * Sent when the table selection changes
     * @param event the event
     */
    public void valueChanged( ListSelectionEvent event )
    {
        // Intermediate adjusting events are skipped, so the fields are refilled once per selection
        // change.
        if ( event.getValueIsAdjusting() )
        {
            // Only process the final change for the identical adjusting events associated with
            // changing the selected row in a multi-select JTable
            return;
        }

        // The selection may be empty, for example after the table is cleared, so null is handled
        // below by clearing and disabling the fields.
        m_SelectedNode = m_StorageArrayPanel.getSelectedSADeviceNode();

        if ( m_SelectedNode != null )
        {
            String string = m_SelectedNode.getName();

            // The placeholder shown for unnamed arrays is not put into the field. Otherwise saving
            // would store the placeholder as a real name.
            if ( string.equals( SalsaResource.getString( "NODE_UNNAMED_NAME" ) ) )
            {
                string = EMPTY_STRING;
            }

            m_NameTextField.setText( string );
            m_NameTextField.setEnabled (true);
            m_NameTextField.requestFocus();

            string = m_SelectedNode.getDescription();

            // A node without a description yields null here, and the comment field shows empty
            // text in that case.
            if ( string == null )
            {
                string = EMPTY_STRING;
            }

            m_CommentTextField.setText( string );
            m_CommentTextField.setEnabled (true);
            m_LocateButton.setEnabled (true);
        }
        else
        {
            m_NameTextField.setText ( EMPTY_STRING );
            m_NameTextField.setEnabled (false);
            m_CommentTextField.setText ( EMPTY_STRING );
            m_CommentTextField.setEnabled (false);
            m_LocateButton.setEnabled (false);
        }

        // The fields now match the node, so nothing is pending; the key listener turns these back
        // on when the user types.
        m_ApplyButton.setEnabled( false );
        m_OKButton.setEnabled( false );
    }

// ******************** BackgroundTaskComplete Interface Implementation

    /**
     * The background task has completed.
     */
    public void done()
    {
        // Both the rename and the comment-only tasks are started with this dialog as their
        // BackgroundTaskComplete. The manager, however, is created only for a rename, so this
        // release is skipped when no rename has happened yet.
        if ( m_ArrayManager != null )
        {
            m_ArrayManager.releaseStorageArrayFacade();
            m_ArrayManager.displayBusyWindow( false, this );
        }

        // Only an OK press closes here; after Apply the dialog stays open with the new values
        // applied.
        if ( m_CloseDialog )
        {
            dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );
        }

        // Apply and OK are turned off after the work, so pressing them again does not repeat the
        // same change until the user types.
        m_ApplyButton.setEnabled( false );
        m_OKButton.setEnabled( false );
    }

    /**
     * Handles the indicated exception.
     * @param objException The exception to be handled.
     */
    public void handleException( Exception objException )
    {
        if ( m_ArrayManager != null )
        {
            m_ArrayManager.displayBusyWindow( false, this );
            // The error is shown under the name-array operation title. The dialog stays open, and
            // Apply and OK keep their current state so the user can retry.
            m_ArrayManager.displayException( objException, this, SalsaResource.getString( "OPERATION_NAME_ARRAY" ) );
            m_ArrayManager.releaseStorageArrayFacade();
        }
    }

// ******************** Private Methods

    /**
     * Create the main panel
     * @return the main panel
     */
    private JPanel createMainPanel()
    {
        JPanel mainPanel = new JPanel( new BorderLayout() );

        mainPanel.setBorder( BorderFactory.createEmptyBorder( BASE_INSET, STANDARD_INSET, NO_INSET, STANDARD_INSET ) );

        // The introductory text sits at the top; the table section fills the centre and the name
        // panel sits at the bottom.
        TextAreaNoFocus textArea = new TextAreaNoFocus( Resource.getString( "TEXT_NAME" ) );

        textArea.setBackground( mainPanel.getBackground() );
        textArea.setBorder( BorderFactory.createEmptyBorder( STANDARD_INSET, NO_INSET, STANDARD_INSET, NO_INSET ) );
        mainPanel.add( textArea, BorderLayout.NORTH );

        JPanel selectionPanel = new JPanel( new BorderLayout() );

        selectionPanel.setBorder( BorderFactory.createCompoundBorder( BorderFactory.createTitledBorder( Resource.getString( "LABEL_STORAGE_ARRAYS" ) ),
                                                                      BorderFactory.createEmptyBorder( STANDARD_INSET / 2, STANDARD_INSET,
                                                                                                       NO_INSET, STANDARD_INSET ) ) );

        // The final argument passed here as true affects how the panel builds its table from the
        // device tree. Selection and escape events from the panel are sent to this dialog's
        // listeners.
        m_StorageArrayPanel = new TALPStorageArrayTablePanel( Resource.getString( "LABEL_SELECT_ARRAY" ),
                                                              Resource.getChar( "LABEL_SELECT_ARRAY_MNEMONIC" ),
                                                              m_DeviceModel,
                                                              m_DeviceNode,
                                                              true );
        m_StorageArrayPanel.addListSelectionListener( this );
        m_StorageArrayPanel.addEscapeListener( this );

        selectionPanel.add( m_StorageArrayPanel, BorderLayout.CENTER );

        JPanel locateButtonPanel = new JPanel();

        locateButtonPanel.setLayout( new FlowLayout( FlowLayout.LEFT, NO_INSET, STANDARD_INSET ) );

        m_LocateButton = new JButton();
        m_LocateButton.setText( Resource.getString( "BUTTON_LOCATE" ) );
        m_LocateButton.setMnemonic( Resource.getChar( "BUTTON_LOCATE_MNEMONIC" ) );
        m_LocateButton.addActionListener( this );

        locateButtonPanel.add( m_LocateButton );

        selectionPanel.add( locateButtonPanel, BorderLayout.SOUTH );

        mainPanel.add( selectionPanel, BorderLayout.CENTER );

        mainPanel.add( createNamePanel( mainPanel ), BorderLayout.SOUTH );

        return mainPanel;
    }

    /**
     * Create the name panel
     * @param mainPanel the panel whose background the tip text uses
     * @return the name panel
     */
    private JPanel createNamePanel( final JPanel mainPanel )
    {
        // The fixed gap separates the name row from the comment row in the vertical box.
        Dimension RIGID_AREA = new Dimension( 0, STANDARD_INSET );

        // One listener is shared by both text fields. Releasing any key except action keys
        // (arrows, function keys and the like) marks the form as changed. For example, the Down
        // arrow changes rows without enabling Apply, while typing a letter enables it.
        KeyListener keyListener = new KeyAdapter()
        {
            public void keyReleased( KeyEvent event )
            {
                if ( !event.isActionKey() )
                {
                    m_ApplyButton.setEnabled( true );
                    m_OKButton.setEnabled( true );
                }
            }
        };

        JPanel baseNamePanel = new JPanel( new BorderLayout() );

        baseNamePanel.setBorder( BorderFactory.createEmptyBorder( STANDARD_INSET, NO_INSET, NO_INSET, NO_INSET ) );

        JPanel namePanel = new JPanel();

        namePanel.setLayout( new BoxLayout( namePanel, BoxLayout.Y_AXIS ) );
        namePanel.setBorder( BorderFactory.createCompoundBorder( BorderFactory.createTitledBorder( SalsaResource.getString( "LABEL_NAME_AND_COMMENT" ) ),
                                                                 BorderFactory.createEmptyBorder( BASE_INSET, STANDARD_INSET,
                                                                                                  NO_INSET, STANDARD_INSET ) ) );

        m_NameTextField = new JTextField();

        // The document limits the name to 30 characters, matching the width constant named for
        // thirty characters.
        m_NameTextField.setDocument( new FixedLengthDocument( 30 ) );

        m_NameTextField.setMaximumSize( new Dimension( MAX_WIDTH_FOR_THIRTY_CHARS + EXTRA_PIXELS, m_NameTextField.getPreferredSize().height ) );
        m_NameTextField.setMargin( new Insets( NO_INSET, MARGIN_INSET, NO_INSET, MARGIN_INSET ) );
        m_NameTextField.addKeyListener( keyListener );

        JLabel namePanelLabel = new JLabel( SalsaResource.getString( "LABEL_NAME" ) );

        namePanelLabel.setDisplayedMnemonic( SalsaResource.getChar( "LABEL_NAME_MNEMONIC" ) );
        namePanelLabel.setLabelFor( m_NameTextField );

        namePanel.add( namePanelLabel );
        namePanel.add( m_NameTextField );
        namePanel.add( Box.createRigidArea( RIGID_AREA ) );

        m_CommentTextField = new JTextField();

        m_CommentTextField.setDocument( new FixedLengthDocument( MAX_COMMENT_LENGTH ) );
        // The maximum width is 60 * 20 + 20 = 1220 pixels, so the comment field can grow wider
        // than the name field.
        m_CommentTextField.setMaximumSize( new Dimension( MAX_COMMENT_LENGTH * 20 + EXTRA_PIXELS,
                                                          m_CommentTextField.getPreferredSize().height ) );
        m_CommentTextField.setMargin( new Insets( NO_INSET, MARGIN_INSET, NO_INSET, MARGIN_INSET ) );
        m_CommentTextField.addKeyListener( keyListener );

        JLabel commentPanelLabel = new JLabel( SalsaResource.getString( "LABEL_COMMENT" ) );

        commentPanelLabel.setDisplayedMnemonic( SalsaResource.getChar( "LABEL_COMMENT_MNEMONIC" ) );
        commentPanelLabel.setLabelFor( m_CommentTextField );

        namePanel.add( commentPanelLabel );
        namePanel.add( m_CommentTextField );

        TextAreaNoFocus textArea = new TextAreaNoFocus( SalsaResource.getString( "TEXT_TIP" ) );

        textArea.setBackground( mainPanel.getBackground() );
        // Left alignment keeps the tip text flush with the labels and fields in the vertical box.
        textArea.setAlignmentX( Component.LEFT_ALIGNMENT );
        textArea.setBorder( BorderFactory.createEmptyBorder( STANDARD_INSET, NO_INSET, STANDARD_INSET, NO_INSET ) );
        namePanel.add( textArea );

        baseNamePanel.add( namePanel, BorderLayout.CENTER );

        return baseNamePanel;
    }

    /**
     * Create the button panel
     * @return the button panel
     */
    private JPanel createButtonPanel()
    {
        JPanel buttonPanel = new JPanel();

        buttonPanel.setLayout( new FlowLayout( FlowLayout.CENTER, STANDARD_INSET, STANDARD_INSET ) );

        m_OKButton = new JButton();
        m_OKButton.setText( SalsaResource.getString( "BUTTON_OK" ) );
        m_OKButton.addActionListener( this );
        buttonPanel.add( m_OKButton );

        m_CancelButton = new JButton();
        m_CancelButton.setText( SalsaResource.getString( "BUTTON_CANCEL" ) );
        m_CancelButton.addActionListener( this );
        buttonPanel.add( m_CancelButton );

        m_ApplyButton = new JButton();
        m_ApplyButton.setText( SalsaResource.getString( "BUTTON_APPLY" ) );
        m_ApplyButton.setMnemonic( SalsaResource.getChar( "BUTTON_APPLY_MNEMONIC" ) );
        m_ApplyButton.addActionListener( this );
        buttonPanel.add( m_ApplyButton );

        m_HelpButton = new JButton( );
        m_HelpButton.setText( SalsaResource.getString( "BUTTON_HELP" ) );
        m_HelpButton.setMnemonic( SalsaResource.getChar( "BUTTON_HELP_MNEMONIC" ) );
        buttonPanel.add( m_HelpButton );

        // Enter triggers OK when it is enabled, so pressing Enter after typing a name saves and
        // closes.
        this.getRootPane().setDefaultButton( m_OKButton );

        return buttonPanel;
    }

    /**
     * Do the OK function
     */
    private void performOK()
    {
        // Check to see if the comment was updated
        String existingComment = m_SelectedNode.getDescription();
        // The new comment is trimmed before comparing. A description of "disk" and a field holding
        // " disk " count as unchanged. When the node has no description, the comparison with null
        // is false, so the comment is treated as changed even if the field is empty.
        String newComment = m_CommentTextField.getText().trim();

        if ( newComment.equals( existingComment ) )
        {
            m_UpdateComment = false;
        }
        else
        {
            m_UpdateComment = true;
        }

        // Check if the name needs to be verified
        String newName = m_NameTextField.getText().trim();

        // A rename is attempted unless the trimmed name equals the current one, or the field is
        // empty and the node still shows the unnamed placeholder. For example, "Lab1 " on a node
        // named "Lab1" skips renaming, and empty text on an unnamed node also skips it.
        if ( !newName.equals( m_SelectedNode.getName() )
             && !( newName.length() == 0
                   && m_SelectedNode.getName().equals( SalsaResource.getString( "NODE_UNNAMED_NAME" ) ) ) )
        {
            // Verify name
            if ( Utilities.isNameValid( newName ) )
            {
                // The confirmation warns before renaming. The rename runs only from the window
                // listener below, once the box has closed with a yes response.
                MessageBox confirmationDialog = new MessageBox( this,
                                                                SalsaResource.getString( "TITLE_NAME_ARRAY" ),
                                                                SalsaResource.getString( "MESSAGE_NAME_ARRAY_WARN" ),
                                                                UIManager.getIcon( "OptionPane.warningIcon" ),
                                                                8,
                                                                11 );

                confirmationDialog.setVisible( true );
                confirmationDialog.addWindowListener( new WindowAdapter()
                {
                    public void windowClosed( WindowEvent event )
                    {
                        MessageBox messageBox = (MessageBox)event.getSource();

                        // 14 is the confirming response of the message box
                        if ( messageBox.getResponse() == MessageBox.ID_YES )
                        {
                            // A new manager is created for each confirmed rename, bound to the
                            // node that was selected at that moment. It stays in the field so that
                            // done(), handleException() and dispose() can reach it.
                            m_ArrayManager = new TALPArrayManager( m_SelectedNode );
                            m_ArrayManager.displayBusyWindow( true, TALPNameArrayDialog.this );

                            // Perform the operation in a thread.
                            new BackgroundTask( TALPNameArrayDialog.this )
                            {
                                public void performOp() throws Exception
                                {
                                    // The name and comment are read from the fields again when the
                                    // task runs. The comment is written only if performOK found it
                                    // changed.
                                    m_ArrayManager.nameStorageArray( m_NameTextField.getText().trim() );

                                    if ( m_UpdateComment )
                                    {
                                        m_SelectedNode.setDescription( m_CommentTextField.getText().trim() );
                                    }
                                }
                            }.start();
                        }
                    }
                } );
            }
            else
            {
                // On an invalid name, the text is selected before the modal message so the user
                // can retype right away after closing it.
                m_NameTextField.requestFocus();
                m_NameTextField.selectAll();

                MessagePanel invalidNamePanel = new MessagePanel( SharedResource.getString( "INVALID_NAME_ERROR" ),
                                                                  SharedResource.getString( "INVALID_NAME" ),
                                                                  4,
                                                                  DialogPanel.ButtonOption.OK );
                invalidNamePanel.showDialog( this, true );
            }
        }
        else if ( m_UpdateComment )
        {
            // Only the comment has to be updated
            m_SelectedNode.setDescription( m_CommentTextField.getText().trim() );

            // Perform the operation in a thread.
            new BackgroundTask( this )
            {
                public void performOp() throws Exception
                {
                    // Record change
                    NodeProvider nodeProvider = m_DeviceModel.getNodeProvider();

                    // Flushing before firing the event means listeners that react to the state
                    // change see the stored description.
                    nodeProvider.flush();
                    nodeProvider.fireNodeStateChangeEvent( new NodeStateChangeEvent( 1,
                                                                                    m_SelectedNode) );
                }
            }.start();
        }
        else
        {
            // When nothing changed, no background task runs and done() is never called. So the
            // close and button reset that done() would do happen here instead.
            if ( m_CloseDialog )
            {
                dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );
            }

            m_ApplyButton.setEnabled( false );
            m_OKButton.setEnabled( false );
        }
    }
}
