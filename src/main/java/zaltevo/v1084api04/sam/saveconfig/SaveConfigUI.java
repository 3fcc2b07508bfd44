/*
 * Modal dialog in which the user ticks the parts of the configuration to save, then picks a target
 * file in a second dialog, and the chosen parts are written there. The Yes button closes this
 * dialog and opens a file chooser in a new ParentModalDialog held in m_FileSelectionDialog. The
 * chooser's listener stores the directory, passes the path through the extension helper, asks
 * before overwriting a writable file, and calls replicate. replicate wraps a FileWriter in a
 * SaveConfig, passes the four check box states, reports the outcome in a message box, and deletes
 * the file after a handled error. The check box listener keeps the options consistent and disables
 * Yes when none is ticked.
 */
package zaltevo.v1084api04.sam.saveconfig;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.shared.ExtensionFileFilter;
import zaltevo.v1084api04.shared.MessageBox;
import zaltevo.v1084api04.shared.ParentModalDialog;
import zaltevo.v1084api04.shared.TextAreaNoFocus;
import zaltevo.v1084api04.shared.WorkaroundJFileChooser;
import zaltevo.v1084api04.shared.wizard.LayoutUtilities;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.MessageFormat;

import javax.help.CSH;
import javax.swing.JFileChooser;

/**
 * Dialog that lets the user choose which parts of the configuration to save
 * and then saves them to a file by means of a SaveConfig object.
 */
public class SaveConfigUI extends ParentModalDialog {

    /**
     * Owner of the file selection dialog and the reference point for its location.
     */
    private java.awt.Window                 m_Parent;
    /**
     * Handed unchanged to each SaveConfig built in replicate.
     */
    private zaltevo.v1084api04.sam.jal.StorageArrayFacade m_Facade;
    /**
     * Built anew on every call to getConfigFilename, so it is null until Yes is first pressed;
     * replicate and the chooser listener use it as the owner of their message boxes and as the
     * target of closing events.
     */
    private ParentModalDialog               m_FileSelectionDialog;
    /**
     * May be null, in which case no help actions are wired.
     */
    private javax.help.HelpBroker           m_HelpBroker;
    /**
     * Result box from the latest replicate call; a listener attached to it after the try block
     * closes the file dialog once it closes.
     */
    private MessageBox                      m_MessageBox;
    /**
     * Shown only when deleting a partly written file throws.
     */
    private MessageBox                      m_ExceptionMessageBox;

    /**
     * Used both for the chooser's filter and as the extension passed to
     * SamUtilities.addExtensionIfNeeded.
     */
    private String                          m_DefaultExtension = Resource.getString("CFG_FILE_DEFAULT_EXTENSION");
    private String                          m_Description      = Resource.getString("FILE_FILTER_DESCRIPTION");
    
    // components
    private javax.swing.JButton             m_YesButton;
    private javax.swing.JButton             m_NoButton;
    private javax.swing.JButton             m_HelpButton;
    
    // check boxes for configuration options
    private javax.swing.JCheckBox           m_ArraySettingsCheckBox;
    private javax.swing.JCheckBox           m_VolumeConfigCheckBox;
    /**
     * Mappings can only be ticked together with volume config and topology; ButtonActionListener
     * enforces this from both sides.
     */
    private javax.swing.JCheckBox           m_MappingsCheckBox;
    private javax.swing.JCheckBox           m_TopologyCheckBox;
    

    /**
     * Constructor
     */
    public SaveConfigUI(java.awt.Window                 parent,
                        zaltevo.v1084api04.sam.jal.StorageArrayFacade facade,
                        javax.help.HelpBroker           helpBroker
                        ) {
        super(parent);

        m_Parent      = parent;
        m_Facade      = facade;  
        m_HelpBroker  = helpBroker;
        
        // One key serves the root pane's help key, the Help button and its context-sensitive help
        // ID.
        final String HELP_KEY = "save_config";
        
        // A single listener instance handles all four check boxes and the Yes and No buttons, and
        // branches on the event source.
        ButtonActionListener buttonActionListener = new ButtonActionListener();
        
        // create the dialog
        setTitle(Resource.getString("SAVE_CONFIG_DIALOG_TITLE"));
        // The temporary width of 375 is read by getSize() when the message components below are
        // sized; the final size comes from the preferred size at the end of the constructor.
        setSize(375, 500); // this will change momentarily below...
        
        // create the check boxes and buttons
        m_ArraySettingsCheckBox = new javax.swing.JCheckBox(Resource.getString("CONFIGURATION_OPTIONS_CHECKBOX_ARRAY_SETTINGS"));
        m_ArraySettingsCheckBox.setMnemonic(Resource.getChar("CONFIGURATION_OPTIONS_CHECKBOX_ARRAY_SETTINGS_MNEMONIC"));
        // Array settings and volume config start ticked, so Yes starts enabled; mappings starts
        // unticked, which keeps the dependency rule true from the outset.
        m_ArraySettingsCheckBox.setSelected(true);
        m_ArraySettingsCheckBox.addActionListener(buttonActionListener);
        
        m_VolumeConfigCheckBox = new javax.swing.JCheckBox(Resource.getString("CONFIGURATION_OPTIONS_CHECKBOX_VOLUME_CONFIG"));
        m_VolumeConfigCheckBox.setMnemonic(Resource.getChar("CONFIGURATION_OPTIONS_CHECKBOX_VOLUME_CONFIG_MNEMONIC"));
        m_VolumeConfigCheckBox.setSelected(true);
        m_VolumeConfigCheckBox.addActionListener(buttonActionListener);
        
        m_MappingsCheckBox = new javax.swing.JCheckBox(Resource.getString("CONFIGURATION_OPTIONS_CHECKBOX_MAPPINGS"));
        m_MappingsCheckBox.setMnemonic(Resource.getChar("CONFIGURATION_OPTIONS_CHECKBOX_MAPPINGS_MNEMONIC"));
        m_MappingsCheckBox.addActionListener(buttonActionListener);
        
        m_TopologyCheckBox = new javax.swing.JCheckBox(Resource.getString("CONFIGURATION_OPTIONS_CHECKBOX_TOPOLOGY"));
        m_TopologyCheckBox.setMnemonic(Resource.getChar("CONFIGURATION_OPTIONS_CHECKBOX_TOPOLOGY_MNEMONIC"));
        m_TopologyCheckBox.addActionListener(buttonActionListener);
        
        m_YesButton = new javax.swing.JButton(Resource.getString("SAVE_CONFIG_YES_BUTTON"));
        m_YesButton.setMnemonic(Resource.getChar("SAVE_CONFIG_YES_BUTTON_MNEMONIC"));
        m_YesButton.addActionListener(buttonActionListener);

        m_NoButton = new javax.swing.JButton(Resource.getString("SAVE_CONFIG_NO_BUTTON"));
        m_NoButton.setMnemonic(Resource.getChar("SAVE_CONFIG_NO_BUTTON_MNEMONIC"));
        m_NoButton.addActionListener(buttonActionListener);

        m_HelpButton = new javax.swing.JButton(Resource.getString("SAVE_CONFIG_HELP_BUTTON"));
        m_HelpButton.setMnemonic(Resource.getChar("SAVE_CONFIG_HELP_BUTTON_MNEMONIC"));

        // Help is wired only when a broker was supplied; otherwise the Help button has no action
        // attached.
        if(m_HelpBroker != null && HELP_KEY != null) {
     	    m_HelpBroker.enableHelpKey(getRootPane(), HELP_KEY, null);
     	    m_HelpBroker.enableHelpOnButton(m_HelpButton, HELP_KEY, null);
			CSH.setHelpIDString(m_HelpButton, HELP_KEY);
            m_HelpButton.setEnabled(true);
        }
        
        // assemble the components
        javax.swing.JPanel mainPanel = new javax.swing.JPanel();
        // Stacks the message, the options panel, the confirmation text and the button row
        // vertically, separated by 15-pixel struts.
        mainPanel.setLayout(new javax.swing.BoxLayout(mainPanel, javax.swing.BoxLayout.Y_AXIS));
        mainPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(15, 15, 15, 15));

        //   message
        javax.swing.JLabel saveConfigMessageText = new javax.swing.JLabel();
        saveConfigMessageText.setText(Resource.getString("SAVE_CONFIG_DIALOG_MESSAGE"));
        saveConfigMessageText.setBackground(mainPanel.getBackground());
        // The width of 375 with unbounded height lets the label's text be laid out across the
        // dialog's width before its preferred size is computed.
        saveConfigMessageText.setSize(new java.awt.Dimension(getSize().width, java.lang.Integer.MAX_VALUE));
        javax.swing.JPanel saveConfigMessageRow = new javax.swing.JPanel();
        saveConfigMessageRow.setLayout(new javax.swing.BoxLayout(saveConfigMessageRow, javax.swing.BoxLayout.X_AXIS));
        saveConfigMessageRow.add(saveConfigMessageText);
        // Glue after the label keeps it at the left edge of the row.
        saveConfigMessageRow.add(javax.swing.Box.createHorizontalGlue());
        mainPanel.add(saveConfigMessageRow);
        
        //     spacing
        mainPanel.add(javax.swing.Box.createVerticalStrut(15));
        
        //   configuration options
        javax.swing.JPanel configurationOptionsPanel = new javax.swing.JPanel();
        configurationOptionsPanel.setLayout(new javax.swing.BoxLayout(configurationOptionsPanel, javax.swing.BoxLayout.Y_AXIS));
        configurationOptionsPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(Resource.getString("CONFIGURATION_OPTIONS_TITLE")));

        javax.swing.JPanel configurationOptionsMessagePanel = new javax.swing.JPanel();
        configurationOptionsMessagePanel.setLayout(new javax.swing.BoxLayout(configurationOptionsMessagePanel, javax.swing.BoxLayout.X_AXIS));
        
        javax.swing.JLabel configurationOptionsMessage = new javax.swing.JLabel();
        configurationOptionsMessage.setText(Resource.getString("CONFIGURATION_OPTIONS_MESSAGE"));
        configurationOptionsMessage.setBackground(configurationOptionsPanel.getBackground());
        configurationOptionsMessage.setSize(new java.awt.Dimension(getSize().width, java.lang.Integer.MAX_VALUE));
        configurationOptionsMessage.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 10, 5, 0));
        configurationOptionsMessagePanel.add(configurationOptionsMessage);
        configurationOptionsMessagePanel.add(javax.swing.Box.createHorizontalGlue());        
        configurationOptionsPanel.add(configurationOptionsMessagePanel);
        
        javax.swing.JPanel configurationOptionsCheckBoxPanel = new javax.swing.JPanel();
        configurationOptionsCheckBoxPanel.setLayout(new javax.swing.BoxLayout(configurationOptionsCheckBoxPanel, javax.swing.BoxLayout.X_AXIS));
        // Indents the check boxes 5 pixels inside the titled border.
        configurationOptionsCheckBoxPanel.add(javax.swing.Box.createHorizontalStrut(5));

        javax.swing.JPanel checkBoxes = new javax.swing.JPanel();
        checkBoxes.setLayout(new javax.swing.BoxLayout(checkBoxes, javax.swing.BoxLayout.Y_AXIS));
        checkBoxes.add(m_ArraySettingsCheckBox);
        checkBoxes.add(m_VolumeConfigCheckBox);
        checkBoxes.add(m_MappingsCheckBox);
        checkBoxes.add(m_TopologyCheckBox);
        configurationOptionsCheckBoxPanel.add(checkBoxes);
        
        configurationOptionsCheckBoxPanel.add(javax.swing.Box.createHorizontalGlue());
        configurationOptionsPanel.add(javax.swing.Box.createVerticalGlue());
        configurationOptionsPanel.add(configurationOptionsCheckBoxPanel);
        mainPanel.add(configurationOptionsPanel);
                
        //     spacing
        mainPanel.add(javax.swing.Box.createVerticalStrut(15));
        
        //   confirm
        TextAreaNoFocus saveConfigConfirm = new TextAreaNoFocus();
        saveConfigConfirm.setText(Resource.getString("SAVE_CONFIG_DIALOG_CONFIRM_MESSAGE"));
        saveConfigConfirm.setBackground(mainPanel.getBackground());
        saveConfigConfirm.setSize(new java.awt.Dimension(getSize().width, java.lang.Integer.MAX_VALUE));
        mainPanel.add(saveConfigConfirm);
    
        //     spacing
        mainPanel.add(javax.swing.Box.createVerticalStrut(15));
                  
        //   buttons
        javax.swing.JPanel buttonRow = new javax.swing.JPanel();
        buttonRow.setLayout(new javax.swing.BoxLayout(buttonRow, javax.swing.BoxLayout.X_AXIS));
    
        //       buttons
        buttonRow.add(m_YesButton);
        buttonRow.add(javax.swing.Box.createHorizontalStrut(15));
        buttonRow.add(m_NoButton);
        buttonRow.add(javax.swing.Box.createHorizontalStrut(15));
        buttonRow.add(m_HelpButton);

        mainPanel.add(buttonRow);

        // Runs once the whole component tree is built and before the final size is taken from the
        // preferred size, so any preferred sizes it changes count toward the dialog's size.
        LayoutUtilities.adjustAllPreferredSizesForLineWrap(mainPanel);
        
        getContentPane().add(mainPanel);

        // Replaces the temporary 375 by 500 size with the size the assembled layout asks for.
        setSize(getPreferredSize());
    }  

    /**
     * Shows the file chooser dialog for selecting the configuration file.
     */
    private void getConfigFilename() {
    
        JFileChooser fileChooser;
        
        // The same filter is added as a choice and made the active one, so only files with the
        // default extension are listed at first.
        ExtensionFileFilter fileFilter = new ExtensionFileFilter(m_DefaultExtension, m_Description);
        
        // get the user's preference for the starting directory...
        File initialDirectory = (File) PreferenceStore.getInstance().get("zaltevo.v1084api04.sam.saveconfig.SaveConfigUI_DIR");
        
        // create a file chooser object with the preferred starting directory.
        fileChooser = new WorkaroundJFileChooser(initialDirectory);
        
        // set the text, mnemonic and tool tip of the Approve button
        fileChooser.setApproveButtonText(Resource.getString("FILE_SELECTION_DIALOG_APPROVE_BUTTON_TEXT"));
		fileChooser.setApproveButtonMnemonic(Resource.getChar("FILE_SELECTION_DIALOG_APPROVE_BUTTON_MNEMONIC"));
		fileChooser.setApproveButtonToolTipText(Resource.getString("FILE_SELECTION_DIALOG_APPROVE_BUTTON_TOOL_TIP"));
		
		// Owned by m_Parent rather than by this dialog, since Yes has already sent this dialog a
		// closing event.
		m_FileSelectionDialog = new ParentModalDialog(m_Parent);
		m_FileSelectionDialog.getContentPane().setLayout(new BorderLayout());
		
		m_FileSelectionDialog.setTitle(Resource.getString("FILE_SELECTION_DIALOG_TITLE"));
        
        // filter only for those files with the default file extension:
        fileChooser.addChoosableFileFilter(fileFilter);
        fileChooser.setFileFilter(fileFilter);
                        
        // Receives both approval and cancellation from the chooser.
        fileChooser.addActionListener(new FileChooserActionListener());
        
        m_FileSelectionDialog.getContentPane().add("Center",fileChooser);
				
		// Sizes the dialog to the chooser's own preferred size.
		m_FileSelectionDialog.setSize(fileChooser.getPreferredSize());
		m_FileSelectionDialog.setLocationRelativeTo(m_Parent);
		m_FileSelectionDialog.setVisible(true);
    }

    /**
     * Writes the ticked configuration parts into file and shows a result box; on IOException or
     * SaveConfigException it removes the file if it exists, and in every handled case it ends by
     * linking the result box's closing to the closing of the file dialog.
     */
    private void replicate(File file) {
    	// Single-element array used as the argument list for MessageFormat, filling the message's
    	// first placeholder with the absolute path.
    	Object[] fileName = {file.getAbsolutePath()};
    	boolean error = false;
    	
        // Shows a wait cursor on the file dialog while writing; the finally block restores the
        // default.
        m_FileSelectionDialog.setCursor(new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR));
    
        try {
            // Creating the writer creates or truncates the file; an IOException here, or from
            // flush or close below, goes to the first catch.
            FileWriter fileWriter = new FileWriter(file);
            
            // Perform the save config operation
            SaveConfig saveConfig = new SaveConfig(m_Facade, fileWriter);
            
            // Arguments are passed in the order array settings, volume config, mappings, topology,
            // read from the check boxes as they stood when Yes was pressed.
            saveConfig.replicate(m_ArraySettingsCheckBox.isSelected(),
            		             m_VolumeConfigCheckBox.isSelected(),
                                 m_MappingsCheckBox.isSelected(),
                                 m_TopologyCheckBox.isSelected()
                                 );
            
            // Flushing and closing come before the success box, so success is reported only after
            // the writer has finished without error.
            fileWriter.flush();
            fileWriter.close();
			m_MessageBox = new MessageBox(
			                     m_FileSelectionDialog,
								 Resource.getString("SAVE_CONFIG_SUCCESS_DIALOG_TITLE"), 
								 Resource.getString("SAVE_CONFIG_SUCCESS_DIALOG_MESSAGE"),
								 3, 4, 10);
								 
			m_MessageBox.setVisible(true);

        } catch (IOException e) {
            m_MessageBox = new MessageBox(
            		m_FileSelectionDialog,
                    Resource.getString("ERROR_CREATING_WRITER_DIALOG_TITLE"),
                    Resource.getString("ERROR_CREATING_WRITER_MESSAGE"),
                    2, 4, 10);
			m_MessageBox.setVisible(true);
            Trace.println(79, Resource.getString("ERROR_CREATING_WRITER_MESSAGE"));
        	error = true;
            
        } catch (SaveConfigException saveConfigException) {
			// Shows the exception's own message when it has one; for a null message it formats the
			// generic text with the file path instead.
			m_MessageBox = new MessageBox(
					m_FileSelectionDialog,
                    Resource.getString("ERROR_SAVING_CONFIG_DIALOG_TITLE"),
                    (saveConfigException.getMessage() == null) ? MessageFormat.format(Resource.getString("ERROR_SAVING_CONFIG_MESSAGE"), fileName) : saveConfigException.getMessage(),
                    2, 4, 10);
			m_MessageBox.setVisible(true);
            Trace.println(79, Resource.getString("ERROR_SAVING_CONFIG_MESSAGE"));
        	error = true;
            
        } finally {        	
        	// Restores the cursor on every path, including errors.
        	m_FileSelectionDialog.setCursor(java.awt.Cursor.getDefaultCursor());
        	
        	// After a handled error, a file left behind with partial content is removed.
        	if (error) {
                // remove the file
            	if (file.exists()) {
                    try {            	            	
                        // File.delete reports most failures by returning false, which this branch
                        // does not act on; only a thrown exception, such as a SecurityException,
                        // leads to the deletion error box.
                        file.delete();
                    } catch (Exception ee) {
                        m_ExceptionMessageBox = new MessageBox(
                        		m_FileSelectionDialog,
                                Resource.getString("ERROR_DELETING_CONFIG_DIALOG_TITLE"),
                                MessageFormat.format(Resource.getString("ERROR_DELETING_CONFIG_MESSAGE"), fileName),
                                2, 4, 10);
                        m_ExceptionMessageBox.setVisible(true);

                        // Closing the deletion error box also sends a closing event to the file
                        // dialog.
                        m_ExceptionMessageBox.addWindowListener(new java.awt.event.WindowAdapter() {
                                public void windowClosed(java.awt.event.WindowEvent evt) {
                                    m_FileSelectionDialog.dispatchEvent(new java.awt.event.WindowEvent(m_FileSelectionDialog, java.awt.event.WindowEvent.WINDOW_CLOSING));
                                }
                                });

                        Trace.println(79, Resource.getString("ERROR_DELETING_CONFIG_MESSAGE"));
                    }
            	}
        	}
        	
        }
        
        // Reached after success or either handled error, each of which sets m_MessageBox; an
        // exception of any other type leaves the method before this point.
        m_MessageBox.addWindowListener(new java.awt.event.WindowAdapter() {
               public void windowClosed(java.awt.event.WindowEvent evt) {
                   m_FileSelectionDialog.dispatchEvent(new java.awt.event.WindowEvent(m_FileSelectionDialog, java.awt.event.WindowEvent.WINDOW_CLOSING));
               }
        });
    }

    //
    //  Internal Listener Class for the Buttons of the Main Window
    //
    class ButtonActionListener implements ActionListener {
        
        /**
         * Handles the Yes and No buttons and the four check boxes, chosen by comparing the event
         * source with each field.
         */
        public void actionPerformed(ActionEvent e) {
            if (e.getSource() == m_NoButton) {
                // Sending WINDOW_CLOSING gives No the same handling as the window's own close
                // control.
                SaveConfigUI.this.dispatchEvent(new java.awt.event.WindowEvent(SaveConfigUI.this, java.awt.event.WindowEvent.WINDOW_CLOSING));
            } else if(e.getSource() == m_YesButton) {
                // This dialog is closed before the file chooser opens; its check boxes keep their
                // state and are read later by replicate.
                SaveConfigUI.this.dispatchEvent(new java.awt.event.WindowEvent(SaveConfigUI.this, java.awt.event.WindowEvent.WINDOW_CLOSING));
                getConfigFilename();
            } else if(e.getSource() == m_VolumeConfigCheckBox) {
                // Unticking volume config also unticks mappings, since mappings needs it;
                // setSelected fires no ActionEvent, so this does not re-enter the listener.
                if(m_VolumeConfigCheckBox.isSelected() == false) {
                    m_MappingsCheckBox.setSelected(false);
                }
                enableDisableYesButton();
            } else if(e.getSource() == m_MappingsCheckBox) {
                // Ticking mappings also ticks volume config and topology; from the starting state
                // of array settings and volume config ticked, this gives all four ticked.
                if(m_MappingsCheckBox.isSelected() == true) {
                    m_VolumeConfigCheckBox.setSelected(true);
                    m_TopologyCheckBox.setSelected(true);
                }
                enableDisableYesButton();
            } else if(e.getSource() == m_TopologyCheckBox) {
                // Unticking topology also unticks mappings, for the same dependency.
                if(m_TopologyCheckBox.isSelected() == false) {
                    m_MappingsCheckBox.setSelected(false);
                }
                enableDisableYesButton();
            } else if(e.getSource() == m_ArraySettingsCheckBox) {
                enableDisableYesButton();
            }
        }
    }
    
    /**
     * Enables Yes when at least one check box is ticked; for example, only topology ticked gives
     * true, and all four unticked disables Yes.
     */
    private void enableDisableYesButton() {
        boolean enableYesButton = false;
        enableYesButton |= m_ArraySettingsCheckBox.isSelected();
        enableYesButton |= m_MappingsCheckBox.isSelected();
        enableYesButton |= m_TopologyCheckBox.isSelected();
        enableYesButton |= m_VolumeConfigCheckBox.isSelected();
        m_YesButton.setEnabled(enableYesButton);
    }
    
    class FileChooserActionListener implements ActionListener {
    	/**
    	 * Handles the chooser's result; approval leads to the overwrite check and replicate, and
    	 * anything else closes the file dialog.
    	 */
    	public void actionPerformed(ActionEvent evt) {
    		// Argument array for the overwrite and permission messages, filled with the final path
    		// once the file is known to exist.
    		Object[] fileName = new Object[1];
    		JFileChooser fc = ((JFileChooser)evt.getSource());
    		
			// Any command other than APPROVE_SELECTION, such as a cancellation, closes the file
			// dialog without saving.
			if (evt.getActionCommand().equals(JFileChooser.APPROVE_SELECTION)) {
				final File file = fc.getSelectedFile();
				// The current directory is stored on every approval, even when no file is
				// selected, so the next chooser starts there.
				final File dir = fc.getCurrentDirectory();
									
				// Save the current directory path
				PreferenceStore.getInstance().put("zaltevo.v1084api04.sam.saveconfig.SaveConfigUI_DIR", dir);
																
				// With no selected file nothing happens and the chooser stays open.
				if (null != file) {
					// The selected path is passed through SamUtilities.addExtensionIfNeeded with
					// the default extension, and all later checks and the write use the result.
					final File configFile = new File(SamUtilities.addExtensionIfNeeded(((JFileChooser)evt.getSource()).getSelectedFile().getAbsolutePath(), m_DefaultExtension));
					// An existing file needs a permission check and the user's confirmation; a new
					// one is written straight away.
					if (configFile.exists()) {
						fileName[0] = configFile.getAbsolutePath();
						
						// A read-only existing file gets an error box instead of an overwrite
						// prompt, and the chooser stays open for another choice.
						if (configFile.canWrite()) {
							MessageBox yesNoMessageBox = new MessageBox(
									m_FileSelectionDialog,
									Resource.getString("OVERWITE_FILE_DIALOG_TITLE"), 
									MessageFormat.format(Resource.getString("OVERWITE_FILE_DIALOG_MESSAGE"), fileName),
									2,
									8,
									11
									);
							
							// The listener is attached before the box is shown; replicate runs
							// only when the closed box's response equals 14, so any other answer
							// leaves the chooser open.
							yesNoMessageBox.addWindowListener(new java.awt.event.WindowAdapter() {
								public void windowClosed(java.awt.event.WindowEvent evt) {
									 if (((MessageBox)evt.getSource()).getResponse() == 14) {
										 replicate(configFile);
									 }									 
								}
							});
							
							yesNoMessageBox.setVisible(true);
						} else {
							MessageBox messageBox = new MessageBox(
									m_FileSelectionDialog,
									Resource.getString("WRITE_PERMISSION_ERROR_DIALOG_TITLE"),
									MessageFormat.format(Resource.getString("WRITE_PERMISSION_ERROR_DIALOG_MESSAGE"), fileName),
									2, 4, 10);
							
							messageBox.setVisible(true);
						}
					} else {
						replicate(configFile);
					}
				}
            } else {
            	m_FileSelectionDialog.dispatchEvent(new java.awt.event.WindowEvent(m_FileSelectionDialog, java.awt.event.WindowEvent.WINDOW_CLOSING));
            }			
    	}
    }
    
}
