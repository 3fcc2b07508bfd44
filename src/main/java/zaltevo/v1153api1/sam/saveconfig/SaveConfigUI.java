/*
 * Modal dialog that lets the user pick which parts of a storage array's configuration to save
 * (array settings, volume configuration, mappings, topology), then asks for a file and writes the
 * chosen parts through SaveConfig. The Yes button closes this dialog and calls getConfigFilename,
 * which builds a file chooser inside a second parent-modal dialog. FileChooserActionListener
 * handles approve or cancel, asks before overwriting an existing file, and hands the final file to
 * replicate, which writes it and reports the outcome in a message box. Closing that box closes the
 * file selection dialog. The last chooser directory is kept in PreferenceStore and reused on the
 * next save.
 */
package zaltevo.v1153api1.sam.saveconfig;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.ExtensionFileFilter;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.WorkaroundJFileChooser;
import zaltevo.v1153api1.shared.wizard.LayoutUtilities;

import java.awt.BorderLayout;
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
import java.text.MessageFormat;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.filechooser.FileFilter;

public class SaveConfigUI extends ParentModalDialog
{
    private Window m_Parent;                                // Used as parent for the file selection dialog
    private StorageArrayFacade m_Facade;                    // Storage array facade in use
    /**
     * Rebuilt on every call to getConfigFilename; replicate and both chooser listeners use it as
     * the owner of their message boxes, so it must exist before any file is chosen.
     */
    private ParentModalDialog m_FileSelectionDialog;        // The modal file selection dialog; using m_Parent as its parent window
    private HelpBroker m_HelpBroker;                        // Help broker used for context-sensitive help; this may be null
    private MessageBox m_MessageBox;                        // Message box used to report the save result
    private MessageBox m_ExceptionMessageBox;               // Another message box used to report errors
    /**
     * Used both for the chooser filter and to complete a selected file name that lacks it.
     */
    private String m_DefaultExtension = Resource.getString( "CFG_FILE_DEFAULT_EXTENSION" );
    private String m_Description = Resource.getString( "FILE_FILTER_DESCRIPTION" );
    private JButton m_YesButton;             // Yes button
    private JButton m_NoButton;              // Cancel button
    private JButton m_HelpButton;            // Help button
    /**
     * Initially only array settings and volume configuration are selected; ButtonActionListener
     * keeps mappings selected only together with volume configuration and topology.
     */
    private JCheckBox m_ArraySettingsCheckBox;
    private JCheckBox m_VolumeConfigCheckBox;
    private JCheckBox m_MappingsCheckBox;
    private JCheckBox m_TopologyCheckBox;

    //-------------------------------------------------------------------------
    //                          Ctor, Public API
    //-------------------------------------------------------------------------

    public SaveConfigUI(Window parent, StorageArrayFacade facade, HelpBroker helpBroker )
    {
        super( parent );

        m_Parent = parent;
        m_Facade = facade;
        m_HelpBroker = helpBroker;
        // The topic is a non-null constant, so the check below depends only on whether a help
        // broker was supplied.
        String helpTopic = "GUID-E41DDE79-D844-4B67-A2CD-418AC17A50EA";
        // One listener serves the Yes and No buttons and all four checkboxes; the Help button is
        // not added to it and acts only through the help broker.
        ButtonActionListener buttonListener = new ButtonActionListener();

        this.setTitle(Resource.getString( "SAVE_CONFIG_DIALOG_TITLE"));
        // Temporary size; its width of 375 is read by the text components below before the final
        // resize at the end.
        this.setSize(375,500);

        m_ArraySettingsCheckBox = new JCheckBox(Resource.getString("CONFIGURATION_OPTIONS_CHECKBOX_ARRAY_SETTINGS"));
        m_ArraySettingsCheckBox.setMnemonic(Resource.getChar("CONFIGURATION_OPTIONS_CHECKBOX_ARRAY_SETTINGS_MNEMONIC"));
        m_ArraySettingsCheckBox.setSelected(true);
        m_ArraySettingsCheckBox.addActionListener(buttonListener);
        m_VolumeConfigCheckBox = new JCheckBox(Resource.getString("CONFIGURATION_OPTIONS_CHECKBOX_VOLUME_CONFIG"));
        m_VolumeConfigCheckBox.setMnemonic(Resource.getChar("CONFIGURATION_OPTIONS_CHECKBOX_VOLUME_CONFIG_MNEMONIC"));
        m_VolumeConfigCheckBox.setSelected(true);
        m_VolumeConfigCheckBox.addActionListener(buttonListener);
        m_MappingsCheckBox = new JCheckBox(Resource.getString("CONFIGURATION_OPTIONS_CHECKBOX_MAPPINGS"));
        m_MappingsCheckBox.setMnemonic(Resource.getChar("CONFIGURATION_OPTIONS_CHECKBOX_MAPPINGS_MNEMONIC"));
        m_MappingsCheckBox.addActionListener(buttonListener);
        m_TopologyCheckBox = new JCheckBox(Resource.getString("CONFIGURATION_OPTIONS_CHECKBOX_TOPOLOGY"));
        m_TopologyCheckBox.setMnemonic(Resource.getChar("CONFIGURATION_OPTIONS_CHECKBOX_TOPOLOGY_MNEMONIC"));
        m_TopologyCheckBox.addActionListener(buttonListener);

        m_YesButton = new JButton(Resource.getString("SAVE_CONFIG_YES_BUTTON"));
        m_YesButton.setMnemonic(Resource.getChar("SAVE_CONFIG_YES_BUTTON_MNEMONIC"));
        m_YesButton.addActionListener(buttonListener);
        m_NoButton = new JButton(Resource.getString("SAVE_CONFIG_NO_BUTTON"));
        m_NoButton.setMnemonic(Resource.getChar("SAVE_CONFIG_NO_BUTTON_MNEMONIC"));
        m_NoButton.addActionListener(buttonListener);
        m_HelpButton = new JButton(Resource.getString("SAVE_CONFIG_HELP_BUTTON"));
        m_HelpButton.setMnemonic(Resource.getChar("SAVE_CONFIG_HELP_BUTTON_MNEMONIC"));
        // Without a broker the F1 key and the Help button are not bound to any help topic.
        if (m_HelpBroker != null && helpTopic != null) {
            m_HelpBroker.enableHelpKey(getRootPane(), helpTopic, null);
            m_HelpBroker.enableHelpOnButton(m_HelpButton, helpTopic, null);
            CSH.setHelpIDString(m_HelpButton, helpTopic);
            m_HelpButton.setEnabled(true);
        }

        JPanel mainPanel = new JPanel();
        mainPanel.setLayout( new BoxLayout( mainPanel, BoxLayout.Y_AXIS ) );
        mainPanel.setBorder( BorderFactory.createEmptyBorder( 15, 15,
                15, 15 ) );

        JLabel topText = new JLabel();
        topText.setText(Resource.getString("SAVE_CONFIG_DIALOG_MESSAGE"));
        topText.setBackground( mainPanel.getBackground() );
        // Width comes from the current 375-pixel dialog width with an unbounded height, ahead of
        // the line-wrap adjustment run over the whole panel.
        topText.setSize( new Dimension( this.getSize().width, Integer.MAX_VALUE ) );
        JPanel topPanel = new JPanel();
        topPanel.setLayout( new BoxLayout( topPanel, BoxLayout.X_AXIS ) );
        topPanel.add( topText );
        topPanel.add( Box.createHorizontalGlue() );
        mainPanel.add( topPanel );
        mainPanel.add( Box.createVerticalStrut( 15 ) );

        JPanel optionsPanel = new JPanel();
        optionsPanel.setLayout( new BoxLayout( optionsPanel, BoxLayout.Y_AXIS ) );
        optionsPanel.setBorder( BorderFactory.createTitledBorder( Resource.getString("CONFIGURATION_OPTIONS_TITLE")));

        JPanel messagePanel = new JPanel();
        messagePanel.setLayout( new BoxLayout( messagePanel, BoxLayout.X_AXIS ) );
        JLabel optionsMessage = new JLabel();
        optionsMessage.setText(Resource.getString("CONFIGURATION_OPTIONS_MESSAGE"));
        optionsMessage.setBackground( optionsPanel.getBackground() );
        optionsMessage.setSize( new Dimension( this.getSize().width, Integer.MAX_VALUE ) );
        optionsMessage.setBorder(BorderFactory.createEmptyBorder(0, 10, 5, 0));
        messagePanel.add( optionsMessage );
        messagePanel.add( Box.createHorizontalGlue() );
        optionsPanel.add( messagePanel );

        JPanel innerOptionsPanel = new JPanel();
        innerOptionsPanel.setLayout( new BoxLayout( innerOptionsPanel, BoxLayout.X_AXIS ) );
        innerOptionsPanel.add( Box.createHorizontalStrut( 5 ) );

        JPanel checkBoxPanel = new JPanel();
        checkBoxPanel.setLayout( new BoxLayout( checkBoxPanel, BoxLayout.Y_AXIS ) );
        checkBoxPanel.add(m_ArraySettingsCheckBox);
        checkBoxPanel.add(m_VolumeConfigCheckBox);
        checkBoxPanel.add(m_MappingsCheckBox);
        checkBoxPanel.add(m_TopologyCheckBox);

        innerOptionsPanel.add(checkBoxPanel);
        innerOptionsPanel.add( Box.createHorizontalGlue() );

        // Vertical glue above the checkbox row takes up any spare height inside the titled border.
        optionsPanel.add( Box.createVerticalGlue() );
        optionsPanel.add( innerOptionsPanel );
        mainPanel.add(optionsPanel);

        mainPanel.add( Box.createVerticalStrut( 15 ) );

        TextAreaNoFocus bottomText = new TextAreaNoFocus();
        bottomText.setText(Resource.getString("SAVE_CONFIG_DIALOG_CONFIRM_MESSAGE"));
        bottomText.setBackground(mainPanel.getBackground());
        bottomText.setSize( new Dimension( this.getSize().width, Integer.MAX_VALUE ) );
        mainPanel.add(bottomText);

        mainPanel.add( Box.createVerticalStrut( 15 ) );

        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout( new BoxLayout( buttonPanel, BoxLayout.X_AXIS ) );
        buttonPanel.add(m_YesButton);
        buttonPanel.add( Box.createHorizontalStrut( 15 ) );
        buttonPanel.add(m_NoButton);
        buttonPanel.add( Box.createHorizontalStrut( 15 ) );
        buttonPanel.add(m_HelpButton);
        mainPanel.add( buttonPanel );

        // Runs only after every component has been added, so it covers the complete panel tree.
        LayoutUtilities.adjustAllPreferredSizesForLineWrap( mainPanel );

        this.getContentPane().add(mainPanel);
        // Replaces the temporary 375x500 size with the size the finished content prefers.
        this.setSize( this.getPreferredSize() );
    }

    /**
     * Builds a fresh chooser and owner dialog on each call and shows it; the save itself happens
     * later in FileChooserActionListener when the user approves a file.
     */
    private void getConfigFilename()
    {

        FileFilter cfgFileFilter = new ExtensionFileFilter( m_DefaultExtension, m_Description );

        // Create the file chooser dialog
        File savedDir = (File)PreferenceStore.getInstance().get ( "zaltevo.v1153api1.sam.saveconfig.SaveConfigUI_DIR" );
        JFileChooser fileChooser = new WorkaroundJFileChooser( savedDir );
        fileChooser.setApproveButtonText(Resource.getString( "FILE_SELECTION_DIALOG_APPROVE_BUTTON_TEXT" ) );
        fileChooser.setApproveButtonMnemonic(Resource.getChar( "FILE_SELECTION_DIALOG_APPROVE_BUTTON_MNEMONIC" ) );
        fileChooser.setApproveButtonToolTipText(Resource.getString( "FILE_SELECTION_DIALOG_APPROVE_BUTTON_TOOL_TIP" ) );

        m_FileSelectionDialog = new ParentModalDialog( m_Parent );
        m_FileSelectionDialog.getContentPane().setLayout( new BorderLayout() );
        m_FileSelectionDialog.setTitle(Resource.getString("FILE_SELECTION_DIALOG_TITLE"));

        // The filter is first added to the choosable list and then made the active one.
        fileChooser.addChoosableFileFilter( cfgFileFilter );
        fileChooser.setFileFilter( cfgFileFilter );
        // Receives both approve and cancel actions from the chooser.
        fileChooser.addActionListener( new FileChooserActionListener() );

        // The string "Center" is the BorderLayout.CENTER constraint.
        m_FileSelectionDialog.getContentPane().add( "Center", fileChooser );
        m_FileSelectionDialog.setSize( fileChooser.getPreferredSize() );
        m_FileSelectionDialog.setLocationRelativeTo(m_Parent);
        m_FileSelectionDialog.setVisible(true);
    }

    /**
     * Writes the selected configuration parts to the file and shows one of three result boxes; on
     * failure the file is deleted. Example: a SaveConfigException without a message for /tmp/a.cfg
     * shows the generic save-error text formatted with that absolute path.
     */
    private void replicate( File selectedFile )
    {
        // Holds the absolute path used to fill the formatted error messages.
        Object [] argument = { selectedFile.getAbsolutePath() };
        boolean error = false;
        // Wait cursor is shown on the file dialog while writing and reset in the finally block on
        // every path.
        m_FileSelectionDialog.setCursor(new Cursor( Cursor.WAIT_CURSOR ));
        FileWriter writer = null;

        try
        {
            writer = new FileWriter( selectedFile );
            SaveConfig save = new SaveConfig( m_Facade, writer );
            // Flags are passed in the order array settings, volume configuration, mappings,
            // topology, read from the main dialog's checkboxes even though that dialog is already
            // closed.
            save.replicate(m_ArraySettingsCheckBox.isSelected(), m_VolumeConfigCheckBox.isSelected(),
                    m_MappingsCheckBox.isSelected(),m_TopologyCheckBox.isSelected());
            // Flushed and closed before the success box, so the file is complete when success is
            // reported.
            writer.flush();
            writer.close();
            m_MessageBox = new MessageBox( m_FileSelectionDialog, Resource.getString( "SAVE_CONFIG_SUCCESS_DIALOG_TITLE" ),
                    Resource.getString( "SAVE_CONFIG_SUCCESS_DIALOG_MESSAGE" ), 3,
                    4, 10 );
            m_MessageBox.setVisible( true );
        }
        catch ( IOException ioe )
        {
            m_MessageBox = new MessageBox( m_FileSelectionDialog, Resource.getString( "ERROR_CREATING_WRITER_DIALOG_TITLE" ),
                    Resource.getString("ERROR_CREATING_WRITER_MESSAGE"), 2,
                    4, 10 );
            m_MessageBox.setVisible( true );
            // Trace records the resource text, not the exception detail.
            Trace.println( 79, Resource.getString( "ERROR_CREATING_WRITER_MESSAGE" ) );
            error = true;
        }
        catch ( SaveConfigException e )
        {
            m_MessageBox = new MessageBox( m_FileSelectionDialog, Resource.getString( "ERROR_SAVING_CONFIG_DIALOG_TITLE" ),
                    e.getMessage() == null ? MessageFormat.format( Resource.getString( "ERROR_SAVING_CONFIG_MESSAGE" ), argument ) : e.getMessage(),
                    2, 4, 10 );
            m_MessageBox.setVisible( true );
            Trace.println( 79, Resource.getString( "ERROR_SAVING_CONFIG_MESSAGE" ) );
            error = true;
        }
        finally
        {
            m_FileSelectionDialog.setCursor( Cursor.getDefaultCursor() );
            // A second close covers the failure paths where the writer was opened but never
            // closed; its exception is swallowed so cleanup continues.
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

            // Only after a failure; because FileWriter truncates an existing file on open, a
            // failed overwrite also removes the file that was there before.
            if ( error && selectedFile.exists() )
            {
                try
                {
                    // File.delete reports an ordinary failure through its false return value; the
                    // catch below runs only when it throws, e.g. a SecurityException.
                    selectedFile.delete();
                }
                catch ( Exception f )
                {
                    m_ExceptionMessageBox = new MessageBox( m_FileSelectionDialog, Resource.getString( "ERROR_DELETING_CONFIG_DIALOG_TITLE" ),
                            MessageFormat.format( Resource.getString( "ERROR_DELETING_CONFIG_MESSAGE" ), argument ), 2,
                            4, 10 );
                    m_ExceptionMessageBox.setVisible( true );
                    // Closing the delete-error box also closes the file selection dialog.
                    m_ExceptionMessageBox.addWindowListener( new WindowAdapter()
                    {
                        public void windowClosed( WindowEvent e )
                        {
                            m_FileSelectionDialog.dispatchEvent( new WindowEvent( m_FileSelectionDialog, WindowEvent.WINDOW_CLOSING ) );
                        }
                    } );
                    Trace.println( 79, Resource.getString( "ERROR_DELETING_CONFIG_MESSAGE" ) );
                }
            }
        }

        // Each outcome branch of the try assigned m_MessageBox, so closing whichever box was shown
        // sends WINDOW_CLOSING to the file selection dialog.
        m_MessageBox.addWindowListener( new WindowAdapter()
        {
            public void windowClosed( WindowEvent e )
            {
                m_FileSelectionDialog.dispatchEvent( new WindowEvent( m_FileSelectionDialog, WindowEvent.WINDOW_CLOSING ) );
            }
        } );

    }

    /**
     * ActionListener class used for the buttons in the main dialog.
     */
    class ButtonActionListener implements ActionListener
    {
        /**
         * Routes by event source; AbstractButton.setSelected does not fire ActionEvents, so the
         * programmatic checkbox changes below do not re-enter this method.
         */
        public void actionPerformed(ActionEvent event)
        {
            if ( event.getSource() == m_NoButton )
            {
                // Closes through a window-closing event, so the dialog's normal close handling
                // runs.
                dispatchEvent( new WindowEvent( SaveConfigUI.this, WindowEvent.WINDOW_CLOSING ) );
            }
            else if ( event.getSource() == m_YesButton )
            {
                // This dialog is closed first, then the chooser is opened; the checkbox fields
                // stay readable for replicate afterwards.
                dispatchEvent( new WindowEvent( SaveConfigUI.this, WindowEvent.WINDOW_CLOSING ) );
                getConfigFilename();
            }
            else if( event.getSource() == m_VolumeConfigCheckBox)
            {
                // Mappings depend on volume configuration; e.g. with all four checked, unchecking
                // volume configuration clears mappings and leaves topology checked.
                if(!m_VolumeConfigCheckBox.isSelected())
                {
                    m_MappingsCheckBox.setSelected(false);
                }
                enableDisableYesButton();
            }
            else if(event.getSource() == m_MappingsCheckBox)
            {
                // Checking mappings forces volume configuration and topology on; unchecking it
                // changes nothing else.
                if(m_MappingsCheckBox.isSelected())
                {
                    m_VolumeConfigCheckBox.setSelected(true);
                    m_TopologyCheckBox.setSelected(true);
                }
                enableDisableYesButton();
            }
            else if((event.getSource() == m_TopologyCheckBox))
            {
                // Mappings also depend on topology, so unchecking topology clears them.
                if(!m_TopologyCheckBox.isSelected())
                {
                    m_MappingsCheckBox.setSelected(false);
                }
                enableDisableYesButton();
            }
            else if(event.getSource() == m_ArraySettingsCheckBox)
            {
                // Array settings have no dependency, only the Yes button state is refreshed.
                enableDisableYesButton();
            }
        }
    }

    /**
     * Enable/disable yes button when at least one checkbox is selected
     */
    private void enableDisableYesButton()
    {
        // Yes is enabled when any of the four boxes is checked; with all four unchecked it is
        // disabled, so nothing can be saved with an empty selection.
        boolean enabled = false;
        enabled |= m_ArraySettingsCheckBox.isSelected();
        enabled |= m_MappingsCheckBox.isSelected();
        enabled |= m_TopologyCheckBox.isSelected();
        enabled |= m_VolumeConfigCheckBox.isSelected();
        m_YesButton.setEnabled( enabled );
    }
    /**
     * ActionListener class used for the file chooser dialog; it performs tasks
     * based on whether the user selected the filename and OK or canceled the dialog.
     */
    class FileChooserActionListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            // Holds the file path for the overwrite and write-permission messages.
            Object [] argument = new Object[1];

            // Cast event source to a JFileChooser
            JFileChooser chooser = (JFileChooser) e.getSource();

            // Any action command other than approve is handled as a cancel.
            if ( e.getActionCommand().equals( JFileChooser.APPROVE_SELECTION ) )
            {
                // User approved the selection; remember the directory
                File tempFile = chooser.getSelectedFile();
                File currentDir = chooser.getCurrentDirectory();
                // The directory is remembered even when no file ends up selected.
                PreferenceStore.getInstance().put("zaltevo.v1153api1.sam.saveconfig.SaveConfigUI_DIR", currentDir );
                if ( null != tempFile )
                {
                    // The path goes through addExtensionIfNeeded with the default extension, so
                    // the existence and permission checks apply to the name that will actually be
                    // written.
                    File selectedFile = new File(SamUtilities.addExtensionIfNeeded(
                            chooser.getSelectedFile().getAbsolutePath(), m_DefaultExtension ));
                    if ( selectedFile.exists() )
                    {
                        // File exists: confirm the overwrite if it is writable,
                        // otherwise report that it cannot be written
                        argument[0] = selectedFile.getAbsolutePath();
                        // An existing writable file needs confirmation; a read-only one is only
                        // reported.
                        if ( selectedFile.canWrite() )
                        {
                            MessageBox mb = new MessageBox( m_FileSelectionDialog,Resource.getString( "OVERWITE_FILE_DIALOG_TITLE" ),
                                MessageFormat.format( Resource.getString( "OVERWITE_FILE_DIALOG_MESSAGE" ),  argument ),
                                2, 8, 11 );
                            // replicate runs only if the confirmation box closes with ID_YES; any
                            // other answer leaves the chooser open for another choice.
                            mb.addWindowListener( new WindowAdapter()
                            {
                                public void windowClosed( WindowEvent event )
                                {
                                    MessageBox mbox = (MessageBox) event.getSource();
                                    if ( mbox.getResponse() == MessageBox.ID_YES )
                                    {
                                        // User wants to overwrite – let replicate overwrite the file
                                        replicate( selectedFile );
                                    }
                                }
                            } );
                            mb.setVisible( true );
                        }
                        else
                        {
                            // File appears to be a read only file – alert the user
                            MessageBox mb = new MessageBox( m_FileSelectionDialog, Resource.getString( "WRITE_PERMISSION_ERROR_DIALOG_TITLE" ),
                                MessageFormat.format( Resource.getString( "WRITE_PERMISSION_ERROR_DIALOG_MESSAGE" ), argument ),
                                2, 4, 10 );
                            // After this alert the chooser stays open so a different file can be
                            // picked.
                            mb.setVisible( true );
                        }
                    }
                    else
                    {
                        // It is a new file, go ahead and replicate
                        replicate( selectedFile );
                    }
                }
            }
            else
            {
                // User canceled file chooser dialog
                m_FileSelectionDialog.dispatchEvent( new WindowEvent( m_FileSelectionDialog, WindowEvent.WINDOW_CLOSING ) );
            }
        }
    }
}
