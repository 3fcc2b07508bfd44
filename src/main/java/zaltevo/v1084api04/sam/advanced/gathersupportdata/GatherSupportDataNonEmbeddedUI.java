/*
 * Builds the dialog where the user names an output file and runs a background GatherSupportData
 * task against a storage array, showing progress as it goes. The constructor lays out one GridBag
 * panel, wires every input to this class as listener, and shows the dialog. Pressing Start (or
 * Enter in the file field) checks the file through the superclass, may ask whether to overwrite,
 * then locks the inputs and starts the task thread. The task reports back through updateProgress
 * and the error handlers, and progress is applied on the event dispatch thread. The inherited flag
 * m_IsStartText decides whether the Start/Done button starts the task or closes the dialog, and it
 * flips when progress reaches 100.
 */
package zaltevo.v1084api04.sam.advanced.gathersupportdata;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.shared.MessageBox;
import zaltevo.v1084api04.shared.PMJFileChooser;
import zaltevo.v1084api04.shared.QuickHelpButton;
import zaltevo.v1084api04.shared.TextAreaNoEdit;
import zaltevo.v1084api04.shared.TextAreaNoFocus;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessagePanel;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * The GatherSupportDataNonEmbeddedUI class is responsible for the being the part of the non-embeded UI that instantiates the panel and 
 * handles user input.
 */
public class GatherSupportDataNonEmbeddedUI extends GatherSupportDataUI implements ActionListener, GatherSupportDataInterface, UserInterfaceConstants
{
	/**
	 * Receives every progress message appended by GUIUpdater, so it holds the full log of the run.
	 */
	private TextAreaNoEdit 	m_MsgTextArea;
	private JProgressBar	m_ProgressBar;
	/**
	 * Stays null until Start is accepted, so the Cancel branch checks it for null before touching
	 * the thread.
	 */
	private GatherSupportData		m_Task;
	private JLabel 					m_ProgressBarLabel;
	/**
	 * Read when progress reaches 100: if true, the Done button is clicked automatically so the
	 * dialog closes without further input.
	 */
	private boolean 				m_UserPressedCancel = false;
	
	/**
	 * Constructor creates the panel and shows the dialog
	 * 
	 * @param frame the owner window of the dialog
	 * @param storageArrayFacade the facade of the storage array to gather data from
	 * @param helpBroker a HelpBroker object to manage the help system
	 */	
	public GatherSupportDataNonEmbeddedUI(Window frame, StorageArrayFacade storageArrayFacade, HelpBroker helpBroker)	{
		super(false);

		// Kept in an inherited field so initiateGatheringSupportData can hand the same facade to
		// the task.
		m_StorageArrayFacade = storageArrayFacade;
		setHelpBroker(helpBroker);
		
		// label strings
		String titleMainDialogLabel = Resource.getString("TITLE_BAR");
		
		 // create the top panel (instruction panel)
        ContentPanel topPanel = new ContentPanel(false);
        // Rows 0 to 7 hold, in order: help link, message, file label, file field plus Browse,
        // message label, message area, progress label, progress bar.
        topPanel.setLayout(new GridBagLayout());    	
		
        // Add the dialog's title
        setTitle(titleMainDialogLabel);      

        // create the quick help button
	    QuickHelpButton helpButton = new QuickHelpButton(Resource.getString("QUICK_HELP_LINK"), "fa_support_data", getHelpBroker());
	    helpButton.setOpaque(false);
		helpButton.setMargin( new Insets(0,0,0,0));
	     
		// quick help button
        GridBagConstraints gbc_helpButton = new GridBagConstraints();
        // Row 0 spans both columns so the help link sits above the field and Browse column pair.
        gbc_helpButton.gridx = 0;
        gbc_helpButton.gridy = 0;
        gbc_helpButton.weightx = 0.0;
        gbc_helpButton.weighty = 0.0;
        gbc_helpButton.fill = GridBagConstraints.HORIZONTAL;
        gbc_helpButton.gridwidth = 2;
        gbc_helpButton.anchor = GridBagConstraints.WEST;
        gbc_helpButton.insets = new Insets(12,12,0,12);
        topPanel.add(helpButton, gbc_helpButton);
       
        // create the message to display
        JTextArea welcomeMessage = new TextAreaNoFocus(Resource.getString("CONFIRM_GATHER_SUPPORT_DATA_MESSAGE"));
        welcomeMessage.setOpaque(false);
        welcomeMessage.setSize(MSG_AREA_SIZE);
        
        // welcome message 
        gbc_helpButton = new GridBagConstraints();
        gbc_helpButton.gridx = 0;
        gbc_helpButton.gridy = 1;
        gbc_helpButton.weightx = 1.0;
        gbc_helpButton.weighty = 0.0;
        gbc_helpButton.fill = GridBagConstraints.HORIZONTAL;
        gbc_helpButton.gridwidth = 2;
        gbc_helpButton.insets = new Insets(12,12,0,12);
        topPanel.add(welcomeMessage, gbc_helpButton);

        // add textfield used to name the file
        m_FileTextField = new JTextField();
        // Forty-five columns fixes the preferred width; copying it into the minimum size stops
        // GridBag from shrinking the field to its tiny default minimum when the dialog has less
        // room than preferred.
        m_FileTextField.setColumns(45);
        m_FileTextField.setMinimumSize(m_FileTextField.getPreferredSize());  

        JLabel name = new JLabel(Resource.getString("FILE_PANEL_BORDER_LABEL"));
        name.setLabelFor(m_FileTextField);
        name.setDisplayedMnemonic(Resource.getChar("FILE_PANEL_BORDER_LABEL_MNEMONIC"));

        // add the messageLabel for the text field
        GridBagConstraints gbc_messageLabel = new GridBagConstraints();
        gbc_messageLabel.gridx = 0;
        gbc_messageLabel.gridy = 2;
        gbc_messageLabel.weightx = 0.0;
        gbc_messageLabel.weighty = 0.0;
        gbc_messageLabel.fill = GridBagConstraints.HORIZONTAL;
        gbc_messageLabel.gridwidth = 2;
        gbc_messageLabel.insets = new Insets(12,12,0,12);
        topPanel.add(name, gbc_messageLabel);
        
        // add the text field to the panel
        gbc_messageLabel = new GridBagConstraints();
        gbc_messageLabel.gridx = 0;
        gbc_messageLabel.gridy = 3;
        gbc_messageLabel.weightx = 0.0;
        gbc_messageLabel.weighty = 0.0;
        gbc_messageLabel.fill = GridBagConstraints.NONE;
        gbc_messageLabel.gridwidth = 1;
        gbc_messageLabel.anchor = GridBagConstraints.WEST;
        gbc_messageLabel.insets = new Insets(6,12,0,0);
        topPanel.add(m_FileTextField, gbc_messageLabel);

        // add the browse button to the panel
        m_BrowseButton = createButton(Resource.getString("BROWSE_BUTTON_TEXT"), new Character(Resource.getChar("BROWSE_BUTTON_MNEMONIC")));
        setEnabled(true);

        gbc_messageLabel = new GridBagConstraints();
        gbc_messageLabel.gridx = 1;
        gbc_messageLabel.gridy = 3;
        gbc_messageLabel.weightx = 0.0;
        gbc_messageLabel.weighty = 0.0;
        gbc_messageLabel.fill = GridBagConstraints.NONE;
        gbc_messageLabel.anchor = GridBagConstraints.WEST;
        gbc_messageLabel.gridwidth = 1;
        gbc_messageLabel.insets = new Insets(6,12,0,12);
        topPanel.add(m_BrowseButton, gbc_messageLabel);

        // add a text area with a scroll bar to the bottom for messages to the panel
        JLabel messageBoxHelpText = new JLabel(Resource.getString("MSG_PANEL_BORDER_LABEL"));
        messageBoxHelpText.setDisplayedMnemonic(Resource.getChar("MSG_PANEL_BORDER_MNEMONIC"));
        
        gbc_messageLabel = new GridBagConstraints();
        gbc_messageLabel.gridx = 0;
        gbc_messageLabel.gridy = 4;
        gbc_messageLabel.weightx = 0.0;
        gbc_messageLabel.weighty = 0.0;
        gbc_messageLabel.fill = GridBagConstraints.HORIZONTAL;
        gbc_messageLabel.gridwidth = 2;
        gbc_messageLabel.insets = new Insets(12,12,0,0);
        topPanel.add(messageBoxHelpText, gbc_messageLabel);
 
        // create the text area for progress messages
        m_MsgTextArea = new TextAreaNoEdit();
        m_MsgTextArea.setLineWrap(true);
        m_MsgTextArea.setWrapStyleWord(true);
        // Uses the look-and-feel label font so the log text matches the labels instead of the
        // default text-area font.
        Font msgTextAreaFont = (Font)UIManager.get("Label.font");
        m_MsgTextArea.setFont(msgTextAreaFont);
        JScrollPane messageBoxScrollPane = new JScrollPane(m_MsgTextArea);
        messageBoxHelpText.setLabelFor(messageBoxScrollPane);
        m_MsgTextArea.setColumns(45);
        // Zero rows means the text area itself asks for no height; the visible height comes from
        // the scroll pane's preferred size set next.
        m_MsgTextArea.setRows(0); // will be overridden by prefered size below assuming GridBag manager gives space
        
        // Keeps the scroll pane's own minimum width but fixes its preferred height at 120 pixels.
        messageBoxScrollPane.setPreferredSize(new Dimension(messageBoxScrollPane.getMinimumSize().width, 120));

        // make the scroll pane focusable and fix its minimum size
        messageBoxScrollPane.setFocusable(true);
        // Making the minimum equal to the preferred size keeps the 120-pixel log visible even when
        // GridBag runs short of space.
        messageBoxScrollPane.setMinimumSize(messageBoxScrollPane.getPreferredSize());
 
        gbc_messageLabel = new GridBagConstraints();
        gbc_messageLabel.gridx = 0;
        gbc_messageLabel.gridy = 5;
        gbc_messageLabel.weightx = 0.0;
        // Weighty 1.0 makes this row the only one that absorbs extra vertical space when the
        // dialog is resized.
        gbc_messageLabel.weighty = 1.0;
        gbc_messageLabel.fill = GridBagConstraints.BOTH;
        gbc_messageLabel.gridwidth = 1;
        gbc_messageLabel.insets = new Insets(6,12,0,0);
        topPanel.add(messageBoxScrollPane, gbc_messageLabel);

        m_ProgressBarLabel = new JLabel(Resource.getString("PROGRESS_LABEL_TEXT"));
        m_ProgressBarLabel.setLabelFor(m_ProgressBar);

        gbc_messageLabel = new GridBagConstraints();
        gbc_messageLabel.gridx = 0;
        gbc_messageLabel.gridy = 6;
        gbc_messageLabel.weightx = 0.0;
        gbc_messageLabel.weighty = 0.0;
        gbc_messageLabel.fill = GridBagConstraints.HORIZONTAL;
        gbc_messageLabel.gridwidth = 2;
        gbc_messageLabel.insets = new Insets(12,12,0,0);
        topPanel.add(m_ProgressBarLabel, gbc_messageLabel);
 
        // add the progress bar to the panel
		m_ProgressBar = new JProgressBar();
		m_ProgressBar.setOpaque(false);
		m_ProgressBar.setStringPainted(false);
		// Giving the bar the text field's preferred size lines its width up with the field
		// directly above.
		m_ProgressBar.setMinimumSize(m_FileTextField.getPreferredSize());
		m_ProgressBar.setPreferredSize(m_FileTextField.getPreferredSize());
        
        gbc_messageLabel = new GridBagConstraints();
        gbc_messageLabel.gridx = 0;
        gbc_messageLabel.gridy = 7;
        gbc_messageLabel.weightx = 0.0;
        gbc_messageLabel.weighty = 0.0;
        gbc_messageLabel.fill = GridBagConstraints.NONE;
        gbc_messageLabel.gridwidth = 1;
        gbc_messageLabel.insets = new Insets(6,12,0,0);
        topPanel.add(m_ProgressBar, gbc_messageLabel);        

        // add the start button to the panel
        m_StartOkButton = createButton(Resource.getString("START_BUTTON_TEXT_START"),new Character(Resource.getChar("START_BUTTON_MNEMONIC")));
        // Start begins disabled; it is enabled later by other handlers or by the overwrite prompt.
        m_StartOkButton.setEnabled(false);
        
        // add the close (cancel) button to the panel
        m_CancelButton = addCancelButton();
        
        // set the helpfile
        topPanel.setHelpString("gather_support_data" );
        JButton button = addHelpButton(getHelpBroker());
        // Maps the help key on the whole dialog to the same help id as the Help button, so both
        // open the same page.
        getHelpBroker().enableHelpKey(this,"gather_support_data", null); 
        getHelpBroker().enableHelpOnButton(button,"gather_support_data", null);
        
        gbc_messageLabel.anchor = GridBagConstraints.NORTH; 
               
		// add listeners
		m_FileTextField.addActionListener(this);
		m_BrowseButton.addActionListener(this);
		m_StartOkButton.addActionListener(this);
		m_CancelButton.addActionListener(this);
		
		// re-check the file name whenever a key is released in the text field
		m_KeyAdapter = new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				fileTextAreaChangeHandler();
			}
		};
		// add listener for the text field
		m_FileTextField.addKeyListener(m_KeyAdapter);
		 
		// Puts the caret in the file field when the dialog opens, so the user can type a path at
		// once.
		topPanel.setFocusedComponent(m_FileTextField);
		
		// Prepares the file chooser the superclass opens when Browse is pressed; it must exist
		// before the dialog is shown.
		super.createAndInitializeFileChooser();
		
		setContentPanel(topPanel);
		// Content panel must be set before showDialog, because the dialog is built from it.
		m_Dialog = showDialog(frame, true /* true = center on owner*/);
	} // constructor

	/**
	 * Routes button and field events: Start goes to startButtonPress, Enter in the file field acts
	 * as Start only in start mode, and Cancel flags a running task before the superclass handles
	 * it; Browse and any other source fall through to the superclass.
	 */
	public void actionPerformed(ActionEvent e) {
		Object obj = e.getSource();

		// process start/done button
		if (obj == m_StartOkButton) {
			Trace.println(66, "Click start button.");
			startButtonPress();
		}		
		// the save text
		else if (obj == m_FileTextField) {
			// Enter is ignored once the button reads Done, so pressing Enter after completion does
			// not close the dialog through this path.
			if (m_IsStartText) { // enter pressed; same as clicking start button
				// call button event handler
				m_StartOkButton.doClick();
			}			
		}		
		// process cancel or close button
		else if (obj == m_CancelButton) {
			Trace.println(66, Level.INFO, "Click cancel button.");
			// Only a task that was started and whose thread is still alive is told to cancel;
			// before Start or after the thread ends, Cancel goes straight to the superclass.
			if ((m_Task != null) && m_Task.isAlive()) {
				m_Task.setCancelled();
			}
			super.actionPerformed(e);
		}		
		else {
			super.actionPerformed(e);
		}

	} // actionPeformed(ActionEvent)
	
 	/**
 	 * Carries one progress step from the worker thread to the event dispatch thread, so Swing
 	 * components are only touched there.
 	 */
 	private class GUIUpdater
 	 		implements Runnable {
 		private int m_Percent;
 		private String m_Msg;
 		GUIUpdater(int percent, String msg) { m_Percent = percent;
 			m_Msg = msg;
 		} 
 		public void run() {
			m_ProgressBar.setValue(m_Percent);
			m_MsgTextArea.append(m_Msg);
			// At 100 or above the dialog switches to done mode: m_IsStartText false makes the next
			// Start/Done press close the dialog, and the button becomes the default so Enter
			// triggers it.
			if (m_Percent >= 100) {
				m_ProgressBarLabel.setText(Resource.getString("PROGRESS_LABEL_TEXT_COMPLETE"));
	            m_IsStartText = false;
	            m_StartOkButton.setText(Resource.getString("START_BUTTON_TEXT_DONE"));
	            m_StartOkButton.setEnabled(true);
	            m_StartOkButton.requestFocus();
	            getRootPane().setDefaultButton(m_StartOkButton);
	            // Clicking here runs startButtonPress in done mode, which closes the dialog.
	            if (m_UserPressedCancel) {
	            	m_StartOkButton.doClick();
	            }
			} // if
 		} // run
 	} // classGUIUpdater
 	
	/**
	 * Called from the task thread; invokeLater queues each update in call order. For example,
	 * updateProgress(40, "a") then updateProgress(100, "b") sets the bar to 40, appends "a", then
	 * sets 100, appends "b" and turns Start into Done.
	 */
	public void updateProgress(int percentage, String message) {
		SwingUtilities.invokeLater(new GUIUpdater(percentage, message));
	} // updateProgress
	
	/**
	 * Maps task error codes to dialogs: 1 for file open, 2 for zip, and 3 for reservation failure,
	 * which also closes this UI once dismissed; any other code shows nothing.
	 */
	public void handleError(int errorCode) {
		switch (errorCode) {
			case 1: {
				MessagePanel errPanel = new MessagePanel(Resource.getString("ERROR_OPEN_FILE_TITLE"),
				                                                 Resource.getString("ERROR_OPEN_FILE_MESSAGE"), 
				                                                 2, 
				                                                 DialogPanel.ButtonOption.OK);
				errPanel.setDefaultButton(DialogPanel.OK_LABEL);
				errPanel.showDialog(getParentWindow(), true); 
				break;
			}
			case 2: {
				MessagePanel errPanel = new MessagePanel(Resource.getString("ERROR_ZIP_FILE_TITLE"),
				                                                 Resource.getString("ERROR_ZIP_FILE_MESSAGE"), 
				                                                 2, 
				                                                 DialogPanel.ButtonOption.OK);
				errPanel.setDefaultButton(DialogPanel.OK_LABEL);
				errPanel.showDialog(getParentWindow(), true); 
				break;
			} 
			case 3: {
				MessagePanel errPanel = new MessagePanel(Resource.getString("ERROR_RESERVATION_FAILURE_TITLE"),
                        								 Resource.getString("ERROR_RESERVATION_FAILURE_MESSAGE"), 
                        								 4, 
                        								 DialogPanel.ButtonOption.OK);
				// Closes the whole gather dialog after the user dismisses the reservation error,
				// since the task cannot go on.
				errPanel.addDialogPanelListener(new DialogPanelListener() {
					public void panelClosed(DialogPanelEvent e) {
						// close the ui
						close();
					}
				});												
				errPanel.showDialog(getParentWindow(), true);
				break;
			} 
		}
	} // handleError(int)
	
	/**
	 * Shows the same dialog as error code 1, for callers that report the open failure directly.
	 */
	public void handleFileOpenError() {
		MessagePanel errPanel = new MessagePanel(Resource.getString("ERROR_OPEN_FILE_TITLE"),
                Resource.getString("ERROR_OPEN_FILE_MESSAGE"), 
                2, 
                DialogPanel.ButtonOption.OK);
		errPanel.setDefaultButton(DialogPanel.OK_LABEL);
		errPanel.showDialog(getParentWindow(), true); 
	} // handleFileOpenError
	
	/**
	 * Reports the zip failure with a MessageBox owned by the parent window instead of the
	 * MessagePanel used for error code 2.
	 */
	public void handleFileZipError() {
		MessageBox errMsgBox = 
				new MessageBox(	getParentWindow(), 
								Resource.getString("ERROR_ZIP_FILE_TITLE"),
								Resource.getString("ERROR_ZIP_FILE_MESSAGE"),
								2, 
								4, 
								10);
		errMsgBox.setVisible(true);			
	} // handleFileZipError
	
	/**
	 * Locks the form and starts the task; m_OutputFile must already be set, since its absolute
	 * path is written into the field and passed to the task.
	 */
	private void initiateGatheringSupportData() {
    	    	
    	// Removing both listeners stops Enter or further typing from re-running the start check
    	// while the task writes the file.
    	m_FileTextField.removeActionListener(this);
    	m_FileTextField.removeKeyListener(m_KeyAdapter); 
    	
    	// Set text box from the file text box to the file location
    	m_FileTextField.setText(m_OutputFile.getAbsolutePath());
        m_FileTextField.setEditable(false);
    	
    	// Cancel stays enabled during the run because it is the only way to flag the task as
    	// cancelled.
    	m_CancelButton.setEnabled(true);
        m_StartOkButton.setEnabled(false);
        
        // disable Browse button
        m_BrowseButton.setEnabled(false);
 
        // reset the progress label text
        m_ProgressBarLabel.setText(Resource.getString("PROGRESS_LABEL_TEXT"));
        
        // reset the progress label text
        m_ProgressBarLabel.setText(Resource.getString("PROGRESS_LABEL_TEXT"));
                
        // start the background task that gathers the support data into the output file
        m_Task = new GatherSupportData(this, m_StorageArrayFacade, m_OutputFile);
        // Runs the gathering on its own thread; that thread later calls updateProgress and the
        // error handlers on this object.
        m_Task.start();
    }
	
	/**
	 * In done mode closes the dialog. In start mode starts at once when the superclass accepts the
	 * trimmed path; otherwise directories are ignored and any other path leads to an overwrite
	 * prompt.
	 */
	protected void startButtonPress() {
        if(! m_IsStartText) {  // done
            close();
        }
        else  {  // start button
        	// Trimming drops stray spaces, so a path such as " out.zip " is checked as "out.zip".
        	if (super.fileIsGood(m_FileTextField.getText().trim())) {   			
        		initiateGatheringSupportData();
        	}
        	else {else_name: 
        		if (m_FileTextField.getText().trim().endsWith(File.separator)) {
           			// A trailing separator names a folder, so the labeled break leaves the block
           			// without a prompt; Start is not re-enabled here.
           			break else_name;
           		}
           		else if ((new File(m_FileTextField.getText().trim())).isDirectory()) {
           			// An existing directory is ignored the same way, leaving the user to type or
           			// browse for a file.
           			break else_name;
           		}
        		// The prompt's answer is handled when its window closes, not when this call
        		// returns, so all later work happens inside windowClosed.
        		PMJFileChooser.displayOverwriteMessageBox(getParentWindow(),
														  m_OutputFile, 
														  new WindowAdapter() {
        															public void windowClosed(WindowEvent event) {
                                                            			// Response 16 re-enables Start without starting;
                                                            			// response 14 starts the run; any other response
                                                            			// leaves the form as it is.
                                                            			if (((MessageBox)event.getSource()).getResponse() == 16) {
                                                            				// don't overwrite, don't print, don't close 
                                                                			// just enable the button back and let them choose something else
                                                                			m_IsFileReusable = false;
                                                                			m_StartOkButton.setEnabled(true);
                                                            			}
                                                            			else if (((MessageBox)event.getSource()).getResponse() == 14) {
                                                                			// Marks the existing file as reusable, then starts
                                                                			// gathering into the same m_OutputFile the prompt
                                                                			// asked about.
                                                                			m_IsFileReusable = true;                                                                   			
                    															initiateGatheringSupportData();                                                            							
                                                            			}
                                                        			}
        								});
           	}	// else_name
        } // else
	} // startButtonPress		
} // class GatherSupportDataNonEmbeddedUI
