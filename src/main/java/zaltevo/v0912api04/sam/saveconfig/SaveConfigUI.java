/*
 * Shows a dialog where the user picks which of four configuration sections to save. Confirming it
 * closes the dialog and opens a file chooser in a separate parent-modal dialog. An approved name
 * gets the default extension, is checked for existence and write permission, and may need an
 * overwrite confirmation. Then replicate writes the selected sections through SaveConfig and
 * reports the outcome. The checkboxes are read only at write time, and every result box is owned
 * by m_FileSelectionDialog, so getConfigFilename must run before replicate; closing the result box
 * closes the file dialog.
 */
package zaltevo.v0912api04.sam.saveconfig;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.PreferenceStoreProvider;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.util.SamUtilities;
import zaltevo.v0912api04.shared.ExtensionFileFilter;
import zaltevo.v0912api04.shared.MessageBox;
import zaltevo.v0912api04.shared.ParentModalDialog;
import zaltevo.v0912api04.shared.TextAreaNoFocus;
import zaltevo.v0912api04.shared.WorkaroundJFileChooser;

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

/**
 * The SaveConfigUI class provides a user intereface for saving the selected
 * configuration options to an external file.
 */
public class SaveConfigUI extends ParentModalDialog
{
    /**
     * Owner of the file-selection dialog. It is cast to PreferenceStoreProvider to load and store
     * the last directory, so a parent that does not implement that interface makes those casts
     * throw ClassCastException.
     */
    private Window m_Parent;
    private StorageArrayFacade m_Facade;
    /**
     * Recreated on each getConfigFilename call; it owns every message box shown during saving and
     * is the target of the WINDOW_CLOSING events sent when a result box closes.
     */
    ParentModalDialog m_FileSelectionDialog;
    private HelpBroker m_HelpBroker;
    /**
     * Holds the last success or error box from replicate; a close listener is attached to it only
     * after the try/finally has finished.
     */
    private MessageBox m_MessageBox;
    private MessageBox m_ExceptionMessageBox;
    /**
     * Used both as the chooser's filter extension and as the extension appended to names the user
     * types without it.
     */
    String m_DefaultExtension = Resource.getString("CFG_FILE_DEFAULT_EXTENSION");
    String m_Description = Resource.getString("FILE_FILTER_DESCRIPTION");
    JButton m_YesButton;
    JButton m_NoButton;
    JButton m_HelpButton;
    /**
     * The selection state of these four boxes when replicate runs becomes the four booleans passed
     * to SaveConfig.replicate, in this same order.
     */
    JCheckBox m_ArraySettingsCheckBox;
    JCheckBox m_VolumeConfigCheckBox;
    JCheckBox m_MappingsCheckBox;
    JCheckBox m_TopologyCheckBox;

    public SaveConfigUI(   Window parent,
                           StorageArrayFacade facade,
                           HelpBroker broker               )
    {
        super(parent);
        String helpid = null;
        m_Parent = parent;
        m_Facade = facade;
        m_HelpBroker = broker;
        helpid = Resource.getString("SAVE_CONFIG_DIALOG_HELP_TOPIC");
        ButtonActionListener listener = new ButtonActionListener();
        this.setTitle(Resource.getString("SAVE_CONFIG_DIALOG_TITLE"));
        // The provisional 375 by 500 size gives the text areas below a width to size against; it
        // is replaced by the preferred size at the end of the constructor.
        this.setSize(375, 500);

        //Set up the content panel of the dialog window
        m_ArraySettingsCheckBox = new JCheckBox(Resource.getString("CONFIGURATION_OPTIONS_CHECKBOX_ARRAY_SETTINGS"));
        m_ArraySettingsCheckBox.setMnemonic(Resource.getChar("CONFIGURATION_OPTIONS_CHECKBOX_ARRAY_SETTINGS_MNEMONIC"));
        // Array settings and volume configuration start selected while mappings and topology start
        // clear, so the rule that mappings need volume and topology already holds at startup.
        m_ArraySettingsCheckBox.setSelected(true);
        m_ArraySettingsCheckBox.addActionListener(listener);
        m_VolumeConfigCheckBox = new JCheckBox(Resource.getString("CONFIGURATION_OPTIONS_CHECKBOX_VOLUME_CONFIG"));
        m_VolumeConfigCheckBox.setMnemonic(Resource.getChar("CONFIGURATION_OPTIONS_CHECKBOX_VOLUME_CONFIG_MNEMONIC"));
        m_VolumeConfigCheckBox.setSelected(true);
        m_VolumeConfigCheckBox.addActionListener(listener);
        m_MappingsCheckBox = new JCheckBox(Resource.getString("CONFIGURATION_OPTIONS_CHECKBOX_MAPPINGS"));
        m_MappingsCheckBox.setMnemonic(Resource.getChar("CONFIGURATION_OPTIONS_CHECKBOX_MAPPINGS_MNEMONIC"));
        m_MappingsCheckBox.addActionListener(listener);
        m_TopologyCheckBox = new JCheckBox(Resource.getString("CONFIGURATION_OPTIONS_CHECKBOX_TOPOLOGY"));
        m_TopologyCheckBox.setMnemonic(Resource.getChar("CONFIGURATION_OPTIONS_CHECKBOX_TOPOLOGY_MNEMONIC"));
        m_TopologyCheckBox.addActionListener(listener);
        m_YesButton = new JButton(Resource.getString("SAVE_CONFIG_YES_BUTTON"));
        m_YesButton.setMnemonic(Resource.getChar("SAVE_CONFIG_YES_BUTTON_MNEMONIC"));
        m_YesButton.addActionListener(listener);
        m_NoButton = new JButton(Resource.getString("SAVE_CONFIG_NO_BUTTON"));
        m_NoButton.setMnemonic(Resource.getChar("SAVE_CONFIG_NO_BUTTON_MNEMONIC"));
        m_NoButton.addActionListener(listener);
        m_HelpButton = new JButton(Resource.getString("SAVE_CONFIG_HELP_BUTTON"));
        m_HelpButton.setMnemonic(Resource.getChar("SAVE_CONFIG_HELP_BUTTON_MNEMONIC"));
        // The help key on the root pane and the help button are bound to the help topic only when
        // a broker was supplied.
        if ((m_HelpBroker != null) && (helpid != null))
        {
            m_HelpBroker.enableHelpKey(this.getRootPane(), helpid, null);
            m_HelpBroker.enableHelpOnButton(m_HelpButton, helpid, null);
            CSH.setHelpIDString(m_HelpButton, helpid);
            m_HelpButton.setEnabled(true);
        }

        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.setBorder(BorderFactory.createEmptyBorder(15, 15, 15, 15));
        TextAreaNoFocus textArea = new TextAreaNoFocus();
        textArea.setText(Resource.getString("SAVE_CONFIG_DIALOG_MESSAGE"));
        textArea.setBackground(panel.getBackground());
        // Each text area is sized to the dialog's current width, 375, with an unbounded height,
        // before the dialog is resized to its preferred size.
        textArea.setSize(new Dimension(this.getSize().width, Integer.MAX_VALUE));
        panel.add(textArea);
        panel.add(Box.createVerticalStrut(15));

        JPanel configPanel = new JPanel();
        configPanel.setLayout(new BoxLayout(configPanel, BoxLayout.Y_AXIS));
        configPanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("CONFIGURATION_OPTIONS_TITLE")));
        JPanel messagePanel = new JPanel();
        messagePanel.setLayout(new BoxLayout(messagePanel, BoxLayout.X_AXIS));
        TextAreaNoFocus configText = new TextAreaNoFocus();
        configText.setText(Resource.getString("CONFIGURATION_OPTIONS_MESSAGE"));
        configText.setBackground(configPanel.getBackground());
        configText.setSize(new Dimension(this.getSize().width, Integer.MAX_VALUE));
        configText.setBorder(BorderFactory.createEmptyBorder(0, 10, 5, 0));
        messagePanel.add(configText);
        messagePanel.add(Box.createHorizontalGlue());
        configPanel.add(messagePanel);
        JPanel checkBoxPanel = new JPanel();
        checkBoxPanel.setLayout(new BoxLayout(checkBoxPanel, BoxLayout.X_AXIS));
        checkBoxPanel.add(Box.createHorizontalStrut(5));
        JPanel checkPanel = new JPanel();
        checkPanel.setLayout(new BoxLayout(checkPanel, BoxLayout.Y_AXIS));
        checkPanel.add(m_ArraySettingsCheckBox);
        checkPanel.add(m_VolumeConfigCheckBox);
        checkPanel.add(m_MappingsCheckBox);
        checkPanel.add(m_TopologyCheckBox);
        checkBoxPanel.add(checkPanel);
        checkBoxPanel.add(Box.createHorizontalGlue());
        // Glue between the option message and the checkbox column absorbs extra vertical space
        // inside the titled border.
        configPanel.add(Box.createVerticalGlue());
        configPanel.add(checkBoxPanel);
        panel.add(configPanel);
        panel.add(Box.createVerticalStrut(15));
        TextAreaNoFocus confirmationTextArea = new TextAreaNoFocus();
        confirmationTextArea.setText(Resource.getString("SAVE_CONFIG_DIALOG_CONFIRM_MESSAGE"));
        confirmationTextArea.setBackground(panel.getBackground());
        confirmationTextArea.setSize(new Dimension(this.getSize().width, Integer.MAX_VALUE));
        panel.add(confirmationTextArea);
        panel.add(Box.createVerticalStrut(15));
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
        buttonPanel.add(m_YesButton);
        buttonPanel.add(Box.createHorizontalStrut(15));
        buttonPanel.add(m_NoButton);
        buttonPanel.add(Box.createHorizontalStrut(15));
        buttonPanel.add(m_HelpButton);
        panel.add(buttonPanel);

        this.getContentPane().add(panel);
        // Replaces the provisional size with whatever the box layouts report as preferred.
        setSize(getPreferredSize());
    }


    /**
     * This method is called to get the file to write the configuration to
     */
    private void getConfigFilename()
    {
        // The chooser opens in the directory stored under the same preference key that the approve
        // handler writes, so it returns to the last directory the user approved in.
        ExtensionFileFilter filefilter =
            new ExtensionFileFilter( m_DefaultExtension, m_Description );

        File selectDir = (File)
            ((PreferenceStoreProvider) m_Parent).
                getPreferenceStore().
                    getApplicationPreference(
                        "zaltevo.v0912api04.sam.saveconfig.SaveConfigUI_DIR" );

        WorkaroundJFileChooser fc =
            new WorkaroundJFileChooser( selectDir );

        fc.setApproveButtonText(
            Resource.getString( "FILE_SELECTION_DIALOG_APPROVE_BUTTON_TEXT" ));
        fc.setApproveButtonMnemonic(
            Resource.getChar( "FILE_SELECTION_DIALOG_APPROVE_BUTTON_MNEMONIC" ));
        fc.setApproveButtonToolTipText(
            Resource.getString( "FILE_SELECTION_DIALOG_APPROVE_BUTTON_TOOL_TIP" ));

        // Owned by m_Parent rather than by this dialog, because this dialog has already been sent
        // WINDOW_CLOSING by the time the chooser opens.
        m_FileSelectionDialog =
            new ParentModalDialog( m_Parent );

        m_FileSelectionDialog.getContentPane().setLayout( new BorderLayout() );
        m_FileSelectionDialog.setTitle(
            Resource.getString( "FILE_SELECTION_DIALOG_TITLE" ));

        fc.addChoosableFileFilter( filefilter );
        fc.setFileFilter( filefilter );
        // Both approve and cancel actions from the chooser go to FileChooserActionListener, which
        // decides whether to write or to close.
        fc.addActionListener( new FileChooserActionListener() );
        m_FileSelectionDialog.getContentPane().add( "Center", fc );
        m_FileSelectionDialog.setSize( fc.getPreferredSize() );
        m_FileSelectionDialog.setLocationRelativeTo( m_Parent );
        m_FileSelectionDialog.setVisible( true );
    }

    /**
     * If the file does not exist or the user has chosen to overwrite the
     * existing file, replicate the configuration to that file. Display a
     * message indicating whether the process succeeded or not.
     */
    final void replicate( File selectedFile )
    {
        // Set by either catch block so that the finally block deletes a file left incomplete by
        // the failed write.
        boolean fileError = false;
        String filename = selectedFile.getAbsolutePath();
        Object[] formatArgs = { filename };
        // The wait cursor covers the whole write, and the finally block restores the default
        // cursor on success or failure.
        m_FileSelectionDialog.setCursor( new Cursor( Cursor.WAIT_CURSOR ));
        try
        {
            // Opening a FileWriter creates the file or truncates an existing one, which is why an
            // existing file is only reached here after the overwrite confirmation.
            OutputStreamWriter fileWriter = new FileWriter( selectedFile );
            SaveConfig saveconfig = new SaveConfig(
                m_Facade, fileWriter);
            saveconfig.replicate(
                m_ArraySettingsCheckBox.isSelected(),
                m_VolumeConfigCheckBox.isSelected(),
                m_MappingsCheckBox.isSelected(),
                m_TopologyCheckBox.isSelected() );
            // Flush and close happen only on the success path, just before the success box is
            // shown.
            fileWriter.flush();
            fileWriter.close();
            m_MessageBox = new MessageBox(
                m_FileSelectionDialog,
                Resource.getString("SAVE_CONFIG_SUCCESS_DIALOG_TITLE"),
                Resource.getString("SAVE_CONFIG_SUCCESS_DIALOG_MESSAGE"),
                3, 4, 10);
            m_MessageBox.setVisible(true);
        }
        catch ( IOException ioe )
        {
            fileError = true;
            m_MessageBox = new MessageBox(
                m_FileSelectionDialog,
                Resource.getString("ERROR_CREATING_WRITER_DIALOG_TITLE"),
                Resource.getString("ERROR_CREATING_WRITER_MESSAGE"),
                2, 4, 10);
            m_MessageBox.setVisible(true);
            Trace.println(79,
                          Resource.getString("ERROR_CREATING_WRITER_MESSAGE"));
        }
        catch ( SaveConfigException sce )
        {
            fileError = true;
            String errorMsg = null;
            // A SaveConfigException without its own message gets the generic message with the
            // absolute path substituted as argument 0 from formatArgs.
            if (sce.getMessage() == null)
            {
                errorMsg = MessageFormat.format(
                    Resource.getString("ERROR_SAVING_CONFIG_MESSAGE"),
                    formatArgs);
            }
            else
            {
                errorMsg = sce.getMessage();
            }
            m_MessageBox = new MessageBox(
                m_FileSelectionDialog,
                Resource.getString("ERROR_SAVING_CONFIG_DIALOG_TITLE"),
                errorMsg,
                2, 4, 10);
            m_MessageBox.setVisible(true);
            // The trace records the generic resource text, not errorMsg, even when the exception
            // carried its own message.
            Trace.println(79,
                          Resource.getString("ERROR_SAVING_CONFIG_MESSAGE"));
        }
        finally
        {
            m_FileSelectionDialog.setCursor( Cursor.getDefaultCursor() );
            // Runs after either failure, so a file created or truncated by the FileWriter is
            // removed instead of being left half written.
            if ( fileError && selectedFile.exists() )
            {
                try
                {
                    selectedFile.delete();
                }
                catch ( Exception e2 )
                {
                    m_ExceptionMessageBox = new MessageBox(
                        m_FileSelectionDialog,
                        Resource.getString("ERROR_DELETING_CONFIG_DIALOG_TITLE"),
                        MessageFormat.format(
                            Resource.getString("ERROR_DELETING_CONFIG_MESSAGE"),
                            formatArgs),
                        2, 4, 10);
                    m_ExceptionMessageBox.setVisible(true);
                    // Closing the deletion-error box also sends WINDOW_CLOSING to the
                    // file-selection dialog.
                    m_ExceptionMessageBox.addWindowListener(
                        new WindowAdapter()
                        {
                        public void windowClosed ( WindowEvent e )
                        {
                            m_FileSelectionDialog.dispatchEvent(
                                new WindowEvent(m_FileSelectionDialog,
                                                WindowEvent.WINDOW_CLOSING));
                        }
                        }
                    );
                    Trace.println(79,
                                  Resource.getString("ERROR_DELETING_CONFIG_MESSAGE"));
                }
            }
        }
        // Reached after every success or caught failure, so closing the result box always closes
        // the file-selection dialog.
        m_MessageBox.addWindowListener(new WindowAdapter()
           {
              public void windowClosed(WindowEvent e)
              {
                 m_FileSelectionDialog.dispatchEvent
                    (new WindowEvent(m_FileSelectionDialog,
                                     WindowEvent.WINDOW_CLOSING));
              }
           });
    }

    //Listener class for buttons
    class ButtonActionListener implements ActionListener
    {
        /**
         * Events are told apart by source; buttons control the dialog, and checkbox clicks keep
         * the mapping dependency rule.
         */
        public void actionPerformed(ActionEvent e)
        {
            if (e.getSource() == m_NoButton)
            {
                // Closing through a WINDOW_CLOSING event lets the dialog's normal close handling
                // run instead of simply hiding it.
                dispatchEvent(new WindowEvent(
                    SaveConfigUI.this, WindowEvent.WINDOW_CLOSING));
            }
            else if (e.getSource() == m_YesButton)
            {
                // This dialog is closed before the chooser appears, yet the checkbox fields keep
                // their state for replicate to read later.
                dispatchEvent(new WindowEvent(
                    SaveConfigUI.this, WindowEvent.WINDOW_CLOSING));
                getConfigFilename();
            }
            /*
             * Mappings depend on the volume configuration and topology,
             * so selecting mappings selects both of them and deselecting
             * either of them deselects mappings
             */
            else if (e.getSource() == m_VolumeConfigCheckBox)
            {
                // Keeps the rule that mappings imply both volume configuration and topology. For
                // example, with all four selected, clearing topology clears mappings and leaves
                // volume configuration selected. setSelected fires no action event, so these
                // changes do not re-enter this listener.
                if (m_VolumeConfigCheckBox.isSelected() == false)
                {
                    m_MappingsCheckBox.setSelected(false);
                }
            }
            else if (e.getSource() == m_MappingsCheckBox)
            {
                // Selecting mappings while topology is clear turns on both topology and volume
                // configuration, so the rule holds after any click.
                if (m_MappingsCheckBox.isSelected() == true)
                {
                    m_VolumeConfigCheckBox.setSelected(true);
                    m_TopologyCheckBox.setSelected(true);
                }
            }
            else if (e.getSource() == m_TopologyCheckBox)
            {
                if (m_TopologyCheckBox.isSelected() == false)
                {
                    m_MappingsCheckBox.setSelected(false);
                }
            }
        }
    }

    class FileChooserActionListener implements ActionListener
    {
        public void actionPerformed ( ActionEvent e )
        {
            // Holds the resolved absolute path as argument 0 for the overwrite and
            // write-permission messages.
            Object[] formatArgs1 = new Object[1];
            JFileChooser  chooser = (JFileChooser) e.getSource();

            // Determine if the approve button or "Cancel" was clicked
            if ( e.getActionCommand().equals( "ApproveSelection" ))
            {
                File selectedFile = chooser.getSelectedFile();
                // The current directory is stored before the selection is checked, so it is
                // remembered even when no file was chosen.
                File selectedDir  = chooser.getCurrentDirectory();
                ((PreferenceStoreProvider) m_Parent).getPreferenceStore()
                    .putApplicationPreference(
                    "zaltevo.v0912api04.sam.saveconfig.SaveConfigUI_DIR",
                    selectedDir );

                // Make sure file was selected
                if ( null != selectedFile )
                {
                    // Existence and permission checks below use this extension-adjusted path from
                    // SamUtilities, not the raw selection.
                    File cfgFile = new File(SamUtilities.addExtensionIfNeeded(
                        chooser.getSelectedFile().getAbsolutePath(),
                        m_DefaultExtension ));

                    // If file exists, ask to overwrite
                    if ( cfgFile.exists() )
                    {
                        formatArgs1[0] = cfgFile.getAbsolutePath();

                        // Make sure file is writable
                        if ( cfgFile.canWrite() )
                        {
                            MessageBox msgBox =
                                new MessageBox(
                                    m_FileSelectionDialog,
                                    Resource.getString( "OVERWITE_FILE_DIALOG_TITLE" ),
                                    MessageFormat.format(
                                        Resource.getString( "OVERWITE_FILE_DIALOG_MESSAGE" ),
                                        formatArgs1 ),
                                    2,
                                    8,
                                    11 );

                            // A final copy is needed because the anonymous window listener below
                            // captures it.
                            final File selFile = cfgFile;

                            msgBox.addWindowListener (
                                new WindowAdapter()
                                {
                                public void windowClosed ( WindowEvent e )
                                {
                                    // Proceed with write if Yes button clicked
                                    MessageBox box = (MessageBox)e.getSource();
                                    // Only a response of 14 leads to the write; any other way of
                                    // closing the box leaves the file untouched and the file
                                    // dialog open.
                                    if( box.getResponse() == 14 )
                                    {
                                        // Write the configuration to the file
                                        replicate( selFile );
                                    }
                                }
                                });
                            // The listener is attached before the box is shown, so its close is
                            // always observed.
                            msgBox.setVisible( true );
                        }

                        // If file is read only, notify
                        else
                        {
                            MessageBox msgBox =
                                new MessageBox(
                                    m_FileSelectionDialog,
                                    Resource.getString( "WRITE_PERMISSION_ERROR_DIALOG_TITLE" ),
                                    MessageFormat.format(
                                        Resource.getString( "WRITE_PERMISSION_ERROR_DIALOG_MESSAGE" ),
                                        formatArgs1 ),
                                    2,
                                    4,
                                    10 );
                            msgBox.setVisible( true );
                        }
                    }

                    // Write the configuration to the new file
                    else
                    {
                        // A file that does not exist yet is written at once, with no confirmation.
                        replicate( cfgFile );
                    }
                }
            }

            // "Cancel" clicked or closed using X button
            else
            {
                // Cancel or any other non-approve action closes the file-selection dialog without
                // writing anything.
                m_FileSelectionDialog.dispatchEvent(
                    new WindowEvent( m_FileSelectionDialog,
                                     WindowEvent.WINDOW_CLOSING ));
            }
        }
    }
}
