/*
 * Builds a modal dialog that asks whether to save a storage array's configuration to a file, and
 * which parts to include, then runs the save. The four check boxes and three buttons share one
 * ButtonActionListener: the check box handlers keep the mappings option consistent with the volume
 * and topology options, and Yes closes the dialog and calls getConfigFilename. That method shows a
 * file chooser in a second dialog, whose FileChooserActionListener stores the last directory in
 * the parent's preference store, confirms an overwrite or reports an unwritable file, and then
 * calls replicate. replicate writes through SaveConfig using the four check box states, shows a
 * result box, deletes the file after a failure, and closes the chooser dialog when the box closes.
 */
package zaltevo.v0912api02.sam.saveconfig;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.PreferenceStoreProvider;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.util.SamUtilities;
import zaltevo.v0912api02.shared.ExtensionFileFilter;
import zaltevo.v0912api02.shared.MessageBox;
import zaltevo.v0912api02.shared.ParentModalDialog;
import zaltevo.v0912api02.shared.TextAreaNoFocus;
import zaltevo.v0912api02.shared.WorkaroundJFileChooser;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.MessageFormat;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JPanel;

public class SaveConfigUI
    extends ParentModalDialog
{
    /**
     * Owner window given to the constructor; getConfigFilename and FileChooserActionListener cast
     * it to PreferenceStoreProvider, so an owner that does not implement that interface makes
     * those casts throw ClassCastException.
     */
    private Window m_Parent;
    private StorageArrayFacade m_Facade;
    /**
     * Holds the file chooser dialog, which is rebuilt on each getConfigFilename call; it parents
     * every later message box, carries the wait cursor, and is closed by dispatching
     * WINDOW_CLOSING to it.
     */
    ParentModalDialog m_FileSelectionDialog;
    private HelpBroker m_HelpBroker;
    /**
     * Result box from the latest replicate call; each path that reaches the end of replicate
     * assigns it, and the listener added there uses it to close the chooser dialog.
     */
    private MessageBox m_MessageBox;
    private MessageBox m_ExceptionMessageBox;
    /**
     * Used both for the chooser's filter and as the extension passed to addExtensionIfNeeded
     * before writing.
     */
    String m_DefaultExtension = Resource.getString( "CFG_FILE_DEFAULT_EXTENSION" );
    String m_Description      = Resource.getString( "FILE_FILTER_DESCRIPTION" );
    JButton m_YesButton;
    JButton m_NoButton;
    JButton m_HelpButton;
    JCheckBox m_ArraySettingsCheckBox;
    JCheckBox m_VolumeConfigCheckBox;
    JCheckBox m_MappingsCheckBox;
    JCheckBox m_TopologyCheckBox;

    //
    // Initialize the <code>SaveConfigUI</code> class.
    //
    //      @param owner The parent window of this dialog.
    //      @param facade The storage array facade for the array you want to save the configuration.
    //      @param hb The HelpBroker used for the help key and the help button.
    // 
    //
    public SaveConfigUI( Window owner, StorageArrayFacade facade, HelpBroker hb )
    {
        // The dialog's parent is set here, while m_Parent keeps the same owner for the file
        // chooser dialog and the preference store.
        super( owner );

        m_Parent = owner;
        m_Facade = facade;
        m_HelpBroker = hb;

        final String HELP_TOPIC = Resource.getString( "SAVE_CONFIG_DIALOG_HELP_TOPIC" );
        ButtonActionListener listener = new ButtonActionListener();
        setTitle( Resource.getString( "SAVE_CONFIG_DIALOG_TITLE" ) );
        setSize( 375, 500 );

        m_ArraySettingsCheckBox = new JCheckBox( Resource.getString( "CONFIGURATION_OPTIONS_CHECKBOX_ARRAY_SETTINGS" ) );
        m_ArraySettingsCheckBox.setMnemonic( Resource.getChar( "CONFIGURATION_OPTIONS_CHECKBOX_ARRAY_SETTINGS_MNEMONIC" ) );
        // Starting state: array settings and volume configuration are checked, mappings and
        // topology are not, which already meets the listener's rule that mappings needs both
        // volume and topology.
        m_ArraySettingsCheckBox.setSelected( true );
        m_ArraySettingsCheckBox.addActionListener( listener );

        m_VolumeConfigCheckBox = new JCheckBox( Resource.getString( "CONFIGURATION_OPTIONS_CHECKBOX_VOLUME_CONFIG" ) );
        m_VolumeConfigCheckBox.setMnemonic( Resource.getChar( "CONFIGURATION_OPTIONS_CHECKBOX_VOLUME_CONFIG_MNEMONIC" ) );
        m_VolumeConfigCheckBox.setSelected( true );
        m_VolumeConfigCheckBox.addActionListener( listener );

        m_MappingsCheckBox = new JCheckBox( Resource.getString( "CONFIGURATION_OPTIONS_CHECKBOX_MAPPINGS" ) );
        m_MappingsCheckBox.setMnemonic( Resource.getChar( "CONFIGURATION_OPTIONS_CHECKBOX_MAPPINGS_MNEMONIC" ) );
        m_MappingsCheckBox.addActionListener( listener );

        m_TopologyCheckBox = new JCheckBox( Resource.getString( "CONFIGURATION_OPTIONS_CHECKBOX_TOPOLOGY" ) );
        m_TopologyCheckBox.setMnemonic( Resource.getChar( "CONFIGURATION_OPTIONS_CHECKBOX_TOPOLOGY_MNEMONIC" ) );
        m_TopologyCheckBox.addActionListener( listener );

        m_YesButton = new JButton( Resource.getString( "SAVE_CONFIG_YES_BUTTON" ) );
        m_YesButton.setMnemonic( Resource.getChar( "SAVE_CONFIG_YES_BUTTON_MNEMONIC" ) );
        m_YesButton.addActionListener( listener );

        m_NoButton = new JButton( Resource.getString( "SAVE_CONFIG_NO_BUTTON" ) );
        m_NoButton.setMnemonic( Resource.getChar( "SAVE_CONFIG_NO_BUTTON_MNEMONIC" ) );
        m_NoButton.addActionListener( listener );

        m_HelpButton = new JButton( Resource.getString( "SAVE_CONFIG_HELP_BUTTON" ) );
        m_HelpButton.setMnemonic( Resource.getChar( "SAVE_CONFIG_HELP_BUTTON_MNEMONIC" ) );
        // Help is wired to F1 and to the button only when both a broker and a topic exist;
        // otherwise the button is still added but has no help hooked up.
        if ( m_HelpBroker != null && HELP_TOPIC != null )
        {
            m_HelpBroker.enableHelpKey( getRootPane(), HELP_TOPIC, null );
            m_HelpBroker.enableHelpOnButton( m_HelpButton, HELP_TOPIC, null );
            CSH.setHelpIDString( m_HelpButton, HELP_TOPIC );
            m_HelpButton.setEnabled( true );
        }

        JPanel mainPanel = new JPanel();
        mainPanel.setLayout( new BoxLayout( mainPanel, BoxLayout.Y_AXIS ) );
        mainPanel.setBorder( BorderFactory.createEmptyBorder( 15, 15, 15, 15 ) );

        // Create and add the dialog message.
        TextAreaNoFocus dialogMessage = new TextAreaNoFocus();
        dialogMessage.setText( Resource.getString( "SAVE_CONFIG_DIALOG_MESSAGE" ) );
        dialogMessage.setBackground( mainPanel.getBackground() );
        // The width comes from the provisional 375 set earlier, and the height is
        // Integer.MAX_VALUE.
        dialogMessage.setSize( new Dimension( getSize().width, Integer.MAX_VALUE ) );
        mainPanel.add( dialogMessage );
        mainPanel.add( Box.createVerticalStrut( 15 ) );

        // Create and add the configuration options panel.
        JPanel optionsPanel = new JPanel();
        optionsPanel.setLayout( new BoxLayout( optionsPanel, BoxLayout.Y_AXIS ) );
        optionsPanel.setBorder(
               BorderFactory.createTitledBorder(
               Resource.getString ( "CONFIGURATION_OPTIONS_TITLE" ) ) );
    
        Container optionsHeaderRow = new JPanel();
        optionsHeaderRow.setLayout( new BoxLayout( optionsHeaderRow, BoxLayout.X_AXIS ) );
        TextAreaNoFocus optionsMessage = new TextAreaNoFocus();
        optionsMessage.setText( Resource.getString( "CONFIGURATION_OPTIONS_MESSAGE" ) );
        optionsMessage.setBackground( optionsPanel.getBackground() );
        optionsMessage.setSize( new Dimension( getSize().width, Integer.MAX_VALUE ) );
        optionsMessage.setBorder( BorderFactory.createEmptyBorder( 0, 10, 5, 0 ) );
        optionsHeaderRow.add( optionsMessage );
        optionsHeaderRow.add( Box.createHorizontalGlue() );
        optionsPanel.add( optionsHeaderRow );

        Container optionsCheckBoxRow = new JPanel();
        optionsCheckBoxRow.setLayout( new BoxLayout( optionsCheckBoxRow, BoxLayout.X_AXIS ) );
        optionsCheckBoxRow.add( Box.createHorizontalStrut( 5 ) );
        Container optionsCheckBoxColumn = new JPanel();
        optionsCheckBoxColumn.setLayout( new BoxLayout( optionsCheckBoxColumn, BoxLayout.Y_AXIS ) );
        optionsCheckBoxColumn.add( m_ArraySettingsCheckBox );
        optionsCheckBoxColumn.add( m_VolumeConfigCheckBox );
        optionsCheckBoxColumn.add( m_MappingsCheckBox );
        optionsCheckBoxColumn.add( m_TopologyCheckBox );
        optionsCheckBoxRow.add( optionsCheckBoxColumn );
        optionsCheckBoxRow.add( Box.createHorizontalGlue() );
        // Glue above the check box row takes any extra vertical space in the titled panel.
        optionsPanel.add( Box.createVerticalGlue() );
        optionsPanel.add( optionsCheckBoxRow );
        mainPanel.add( optionsPanel );
        mainPanel.add( Box.createVerticalStrut( 15 ) );

        // Create and add the confirm message.
        TextAreaNoFocus confirmMessage = new TextAreaNoFocus();
        confirmMessage.setText( Resource.getString( "SAVE_CONFIG_DIALOG_CONFIRM_MESSAGE" ) );
        confirmMessage.setBackground( mainPanel.getBackground() );
        confirmMessage.setSize( new Dimension( getSize().width, Integer.MAX_VALUE ) );
        mainPanel.add( confirmMessage );
        mainPanel.add( Box.createVerticalStrut( 15 ) );

        // Create and add the button panel.
        Container buttonPanel = new JPanel();
        buttonPanel.setLayout( new BoxLayout( buttonPanel, BoxLayout.X_AXIS ) );
        buttonPanel.add( m_YesButton );
        buttonPanel.add( Box.createHorizontalStrut( 15 ) );
        buttonPanel.add( m_NoButton );
        buttonPanel.add( Box.createHorizontalStrut( 15 ) );
        buttonPanel.add( m_HelpButton );
        mainPanel.add( buttonPanel );

        getContentPane().add( mainPanel );
        // Replaces the provisional 375 by 500 size with the size the laid-out content asks for.
        setSize( getPreferredSize() );
    }

    /**
    * Actions listener for buttons and check boxes.
    * Handle the following events:
    *
    * |NO|  - Close this dialog
    * |YES| - Close this dialog and ask for a configuration filename
    * Check boxes - Keep dependent configuration options consistent
    */

    class ButtonActionListener
        implements ActionListener
    {
        /**
         * Tells events apart by comparing the source with the fields by identity. The check box
         * branches keep one rule for user clicks: mappings checked implies volume and topology
         * checked. For example, checking Mappings also checks Volume and Topology; unchecking
         * Topology afterwards clears Mappings but leaves Volume checked.
         */
        public void actionPerformed( ActionEvent e )
        {
            final Object source = e.getSource();

            if ( source == m_NoButton )
            {
                // Closing goes through a WINDOW_CLOSING event, so the dialog's normal close
                // handling runs just as if the user had closed the window.
                dispatchEvent( new WindowEvent( SaveConfigUI.this,
                                                WindowEvent.WINDOW_CLOSING ) );
            }
            else if ( source == m_YesButton )
            {
                // This dialog is closed first. The chooser that getConfigFilename opens is
                // parented on m_Parent rather than on this dialog, so it does not depend on this
                // dialog staying open.
                dispatchEvent( new WindowEvent( SaveConfigUI.this, WindowEvent.WINDOW_CLOSING ) );
                getConfigFilename();
            }
            else if ( source == m_VolumeConfigCheckBox )
            {
                // Only unchecking matters here; checking Volume does not check Mappings.
                if ( !m_VolumeConfigCheckBox.isSelected() )
                {
                    m_MappingsCheckBox.setSelected( false );
                }
            }
            else if ( source == m_MappingsCheckBox )
            {
                // Unchecking Mappings leaves Volume and Topology as they are.
                if ( m_MappingsCheckBox.isSelected() )
                {
                    m_VolumeConfigCheckBox.setSelected( true );
                    m_TopologyCheckBox.setSelected( true );
                }
            }
            else if ( source == m_TopologyCheckBox )
            {
                if ( !m_TopologyCheckBox.isSelected() )
                {
                    m_MappingsCheckBox.setSelected( false );
                }
            }
        }
    }

    // getConfigFilename --
    //
    // Get a configuration filename.
    private void getConfigFilename()
    {
        ExtensionFileFilter filter = new ExtensionFileFilter( m_DefaultExtension,
                                                              m_Description );
        // The stored preference is cast to File, so whatever was stored under this key must be a
        // File; FileChooserActionListener writes the chooser's current directory there after each
        // approval.
        File currentDir = ( File )( ( PreferenceStoreProvider )m_Parent ).getPreferenceStore().getApplicationPreference( "zaltevo.v0912api02.sam.saveconfig.SaveConfigUI_DIR" );
        WorkaroundJFileChooser fc = new WorkaroundJFileChooser( currentDir );
        fc.setApproveButtonText( Resource.getString( "FILE_SELECTION_DIALOG_APPROVE_BUTTON_TEXT" ) );
        fc.setApproveButtonMnemonic( Resource.getChar( "FILE_SELECTION_DIALOG_APPROVE_BUTTON_MNEMONIC" ) );
        fc.setApproveButtonToolTipText( Resource.getString( "FILE_SELECTION_DIALOG_APPROVE_BUTTON_TOOL_TIP" ) );
        // A new dialog is created on each call and assigned to the shared field, so the listeners
        // and replicate always act on the most recent chooser dialog.
        m_FileSelectionDialog = new ParentModalDialog( m_Parent );
        m_FileSelectionDialog.getContentPane().setLayout( new BorderLayout() );
        m_FileSelectionDialog.setTitle( Resource.getString( "FILE_SELECTION_DIALOG_TITLE" ) );
        fc.addChoosableFileFilter( filter );
        // Adding the filter and also making it the active one means the chooser opens showing only
        // files that match it.
        fc.setFileFilter( filter );
        fc.addActionListener( new FileChooserActionListener() );
        // "Center" is the value of BorderLayout.CENTER, so the chooser fills the dialog.
        m_FileSelectionDialog.getContentPane().add( "Center", fc );
        m_FileSelectionDialog.setSize( fc.getPreferredSize() );
        m_FileSelectionDialog.setLocationRelativeTo( m_Parent );
        m_FileSelectionDialog.setVisible( true );
    }

    /**
    * Listen to Load Dialog actions.
    * Handles the Approve and Cancel button actions
    */
    class FileChooserActionListener
        implements ActionListener
    {
        /**
         * Only this listener closes the chooser dialog on cancel. After an approval, the dialog
         * stays open until replicate's result box closes. It also stays open if the file is
         * unwritable, or if no file was selected.
         */
        public void actionPerformed( ActionEvent e )
        {
            Object[] args = new Object [ 1 ];

            JFileChooser chooser = ( JFileChooser )e.getSource();

            // "ApproveSelection" is the value of JFileChooser.APPROVE_SELECTION; every other
            // command, including cancel, falls to the else branch.
            if ( e.getActionCommand().equals( "ApproveSelection" ) )
            {
                File f = chooser.getSelectedFile();
                // The directory is stored before the null check on the file, so it is remembered
                // even when no file was selected.
                File currentDir = chooser.getCurrentDirectory();

                ( ( PreferenceStoreProvider )m_Parent ).getPreferenceStore().putApplicationPreference( "zaltevo.v0912api02.sam.saveconfig.SaveConfigUI_DIR",
                                               ( Object )currentDir );

                // If a file was selected, then write the config.
                if ( f != null )
                {
                    // Append the preferred extension if one was not used.
                    File selectedFile = new File( SamUtilities.addExtensionIfNeeded( chooser.getSelectedFile().getAbsolutePath(),
                                                                                     m_DefaultExtension ) );

                    // If the user selected an existing file, then confirm replacing the file.
                    // Otherwise just create the file.
                    //
                    if ( selectedFile.exists() )
                    {
                        // The absolute path is the only format argument, so the message patterns
                        // can refer to it as {0}.
                        args[ 0 ] = ( Object )selectedFile.getAbsolutePath();
                        if ( selectedFile.canWrite() )
                        {
                            MessageBox overwriteBox =
                                new MessageBox( m_FileSelectionDialog,
                                                Resource.getString( "OVERWITE_FILE_DIALOG_TITLE" ),
                                                MessageFormat.format( Resource.getString( "OVERWITE_FILE_DIALOG_MESSAGE" ), args ),
                                                2,
                                                8,
                                                11 );
                            // The listener is registered before setVisible, so it is in place
                            // whenever the box closes; replicate runs only when the box's response
                            // equals 14.
                            overwriteBox.addWindowListener(
                                new WindowAdapter() {
                                    public void windowClosed( WindowEvent e )
                                    {
                                        if ( ( ( MessageBox )e.getSource() ).getResponse() == 14 )
                                        {
                                            replicate( selectedFile );
                                        }
                                    }
                                }
                            );
                            overwriteBox.setVisible( true );
                        }
                        else
                        {
                            // With a read-only existing file nothing is written, and the chooser
                            // dialog stays open so another name can be picked.
                            MessageBox permissionBox =
                                new MessageBox( m_FileSelectionDialog,
                                                Resource.getString( "WRITE_PERMISSION_ERROR_DIALOG_TITLE" ),
                                                MessageFormat.format( Resource.getString( "WRITE_PERMISSION_ERROR_DIALOG_MESSAGE" ), args ),
                                                2,
                                                4,
                                                10 );
                            permissionBox.setVisible( true );
                        }
                    }
                    else
                    {
                        // A file that does not exist yet is written without asking.
                        replicate( selectedFile );
                    }
                }
            }

            // The user canceled the dialog, hide the dialog.
            else
            {
                m_FileSelectionDialog.dispatchEvent( new WindowEvent( m_FileSelectionDialog,
                                                     WindowEvent.WINDOW_CLOSING ) );
            }
        }
    }

    // replicate --
    //
    // Write the configuration to a file.  Put up a dialog indicating success.
    final void replicate( File selectedFile )
    {
        // Holds the absolute path as the single MessageFormat argument for the error-saving and
        // error-deleting messages.
        Object[] args = new Object [ 1 ];
        // Set by either catch block; the outer finally reads it to decide whether to remove a
        // partly written file.
        boolean errorDeletingFile = false;

        args[ 0 ] = ( Object )selectedFile.getAbsolutePath();

        // The wait cursor goes on the chooser dialog, and the outer finally restores it even if an
        // unchecked exception escapes.
        m_FileSelectionDialog.setCursor( new Cursor( Cursor.WAIT_CURSOR ) );
        try
        {
            OutputStreamWriter writer = null;

            // If a writer cannot be created, put up a dialog.
            try
            {
                writer = new FileWriter( selectedFile );
             
                // The four check box states are passed in this order: array settings, volume
                // configuration, mappings, topology.
                new SaveConfig( m_Facade, writer ).replicate( m_ArraySettingsCheckBox.isSelected(),
                                                              m_VolumeConfigCheckBox.isSelected(),
                                                              m_MappingsCheckBox.isSelected(),
                                                              m_TopologyCheckBox.isSelected() );
          
                // Flush and close happen before the success box, so a close failure is still
                // caught as an IOException and reported as an error instead of a success.
                writer.flush();
                writer.close();

                m_MessageBox =
                    new MessageBox( m_FileSelectionDialog,
                                    Resource.getString( "SAVE_CONFIG_SUCCESS_DIALOG_TITLE" ),
                                    Resource.getString( "SAVE_CONFIG_SUCCESS_DIALOG_MESSAGE" ),
                                    3,
                                    4,
                                    10 );
                m_MessageBox.setVisible( true );
            }
            catch ( IOException ioe )
            {
                // This catch handles an IOException from opening the FileWriter, and it equally
                // handles one raised while writing, flushing or closing.
                m_MessageBox = new MessageBox( m_FileSelectionDialog, 
                      Resource.getString( "ERROR_CREATING_WRITER_DIALOG_TITLE" ),
                      Resource.getString( "ERROR_CREATING_WRITER_MESSAGE" ),
                      2,
                      4,
                      10 );
                m_MessageBox.setVisible( true );

                Trace.println( 79, 
                               Resource.getString( "ERROR_CREATING_WRITER_MESSAGE" ) );
                errorDeletingFile = true;
            }
            // If an exception saving the config, put up a dialog.
            catch ( SaveConfigException sce )
            {
                m_MessageBox = new MessageBox( m_FileSelectionDialog, 
                            Resource.getString( "ERROR_SAVING_CONFIG_DIALOG_TITLE" ),
                            sce.getMessage() == null ? 
                                MessageFormat.format( Resource.getString( "ERROR_SAVING_CONFIG_MESSAGE" ), args )
                                :
                                sce.getMessage(),
                            2,
                            4,
                            10 );
                m_MessageBox.setVisible( true );
                Trace.println( 79, 
                               Resource.getString( "ERROR_SAVING_CONFIG_MESSAGE" ) );
                errorDeletingFile = true;
            }
            finally
            {
                // The inner finally closes the writer on every path, including the error paths
                // that skip the close in the try block; an exception from this close is swallowed.
                if ( writer != null )
                {
                    try
                    {
                        writer.close();
                    }
                    catch ( IOException closeException )
                    {
                    }
                }
            }
        }
        finally
        {
            m_FileSelectionDialog.setCursor( Cursor.getDefaultCursor() );

            //  If an error occurred, delete the file.
            if ( errorDeletingFile    && 
                 selectedFile.exists() )
            {
                try
                {
                    // The boolean returned by delete is not checked, so the box below appears only
                    // if delete throws.
                    selectedFile.delete();
                }
                catch ( Exception e )
                {
                    m_ExceptionMessageBox = 
                        new MessageBox( m_FileSelectionDialog, 
                              Resource.getString( "ERROR_DELETING_CONFIG_DIALOG_TITLE" ),
                              MessageFormat.format( Resource.getString( "ERROR_DELETING_CONFIG_MESSAGE" ), args ),
                              2,
                              4,
                              10 );
                    m_ExceptionMessageBox.setVisible( true );
                    // On this path the listener closes the chooser dialog when the delete-error
                    // box closes.
                    m_ExceptionMessageBox.addWindowListener(
                    new WindowAdapter()
                    {
                        public void windowClosed( WindowEvent e )
                        {
                            m_FileSelectionDialog.dispatchEvent( new WindowEvent( m_FileSelectionDialog,
                                                                 WindowEvent.WINDOW_CLOSING ) );
                        }
                    } );

                    Trace.println( 79, 
                                   Resource.getString( "ERROR_DELETING_CONFIG_MESSAGE" ) );
                }
            }
        }
        // Every path that reaches this line has assigned m_MessageBox in the success or error
        // branch above. Closing that box then closes the chooser dialog, which ends the save flow.
        m_MessageBox.addWindowListener(
        new WindowAdapter()
        {
            public void windowClosed( WindowEvent e )
            {
                m_FileSelectionDialog.dispatchEvent( new WindowEvent( m_FileSelectionDialog,
                                                     WindowEvent.WINDOW_CLOSING ) );
            }
        } );
    }
}
