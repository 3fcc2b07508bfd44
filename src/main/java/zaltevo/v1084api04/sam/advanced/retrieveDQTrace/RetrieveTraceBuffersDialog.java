/*
 * Builds a dialog where the user picks one or both controller slots, a trace buffer choice and an
 * output file, then starts a RetrieveTraceBuffers task and shows its progress. actionPerformed
 * routes button, checkbox and combo events. startButtonPress relies on fileIsGood and an overwrite
 * prompt to accept the output path, and initiateRetrievingDQTrace passes the current selections to
 * the task. The task gets this dialog and can call updateProgress, which queues a GUIUpdater on
 * the event thread, as well as isRetrieveInterruptedOrCompleted and the error handlers.
 * m_OutputFile, the reuse flags and m_IsFileChooserUsed carry state between these steps, so
 * fileIsGood must run before the task is built.
 */
package zaltevo.v1084api04.sam.advanced.retrieveDQTrace;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.shared.ExtensionFileFilter;
import zaltevo.v1084api04.shared.PMJFileChooser;
import zaltevo.v1084api04.shared.TextAreaNoFocus;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessagePanel;

import java.awt.Dimension;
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
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * <p>
 * This panel creates a GUI interface for the user to input a file log and click on
 * the start button to retrieve trace information from the selected controller/s and buffer.
 * </p>
 */
public class RetrieveTraceBuffersDialog extends DialogPanel
                                        implements ActionListener,
                                                   RetrieveDQTraceInterface
{
	final static int COLUMNS = 45;
	final static Dimension MSG_AREA_SIZE = new Dimension(275, 50);
	private static final String SEPARATOR = System.getProperty("file.separator");	 
	/**
	 * Ends with the separator so it shows a folder the user can type a file name after; if the
	 * property is unset, string concatenation yields the text "null" followed by the separator.
	 */
	private static final String DEFAULT_PATH = System.getProperty("zaltevo.datadir") + SEPARATOR;
	private static final int PERCENT_WHEN_RESET = 0;    // Reset percent to 0.

	StorageArrayFacade m_StorageArrayFacade;
	File m_OutputFile;
	protected Window m_Parent;
	protected JDialog m_Dialog;

	protected JButton m_StartOkButton;
	protected JButton m_CancelButton;
	protected JButton m_BrowseButton;
	protected JTextField m_FileTextField;
	protected JCheckBox m_ControllerACheckBox;
	protected JCheckBox m_ControllerBCheckBox;
	protected JComboBox m_TraceBuffersComboBox;
	protected JCheckBox m_MoveCurrentCheckBox;
	protected JProgressBar m_ProgressBar;
	protected JLabel m_ProgressBarLabel;
	protected JLabel m_ProgressLabel;
	
	/**
	 * Set only when the chooser listener accepts a file; fileIsGood skips the existing-file reuse
	 * check while it is true.
	 */
	protected boolean m_IsFileChooserUsed = false;
	protected FileChooserListener m_FileChooserListener;
	protected PMJFileChooser m_PMChooser;
	protected KeyAdapter m_KeyAdapter;
	protected String m_FileChooserPath = null;
	/**
	 * Together with m_ReusableFile, records that the user agreed to reuse one particular existing
	 * file, so the next Start press for that same absolute path passes fileIsGood.
	 */
	protected boolean m_IsFileReusable = false;
	private File m_ReusableFile = null;
	/**
	 * Holds the selected combo index (0 to 3) and is passed to the task; the combo starts at index
	 * 3, matching this default.
	 */
	private int m_TraceID = 3; //Default to current and flushed platform buffers
	private RetrieveTraceBuffers m_Task;
	 
	/**
	 * This is the default constructor. It will display a dialog that will prompt
	 * for a file log to load the retrieve Trace Buffer information into.
	 * @param parent - a Window object to serve as the parent for the dialog.
	 * @param facade - pointer to the storage array facade for the current session.
	 * @param helpBroker - the help broker used for the dialog's help.
	 */
	public RetrieveTraceBuffersDialog(Window parent,
									  StorageArrayFacade facade,
									  HelpBroker helpBroker)
    {
		// The dialog adds its own buttons in initializeUI, so the base panel is asked for none.
		super(DialogPanel.ButtonOption.NO_BUTTONS);
		m_Parent = parent;
		m_StorageArrayFacade = facade;
		setHelpBroker(helpBroker);
		
		try
		{
			// The UI must exist before showDialog displays it and before m_FileTextField can take
			// focus; any exception is traced at SEVERE and swallowed, so the constructor still
			// returns.
			initializeUI();
			m_Dialog = showDialog(m_Parent, true);
			m_FileTextField.requestFocus();
		}
		catch(Exception e)
		{
			Trace.printStackTrace(112, Level.SEVERE, e);
		}
	}

	/**
	 * Standard action handler.  This method is called whenever one of the button's is pressed
	 * or the enter key is pressed while the file text field has focus.
	 *
	 * @param event Information about the action.
	 */
	public void actionPerformed(ActionEvent event)
	{
		Object actionSource = event.getSource();

		// Browse and Start are tested in a chain separate from the one below; since neither
		// matches a case there, their events also reach the final else and super.actionPerformed.
		if(actionSource == m_BrowseButton)
		{
			selectFileFromChooser();
		}
		else if(actionSource == m_StartOkButton)
		{
			startButtonPress();
		}
		
		if(actionSource == m_CancelButton)
		{
			// While a task thread is running, Cancel asks for confirmation; otherwise, including
			// after the run finished or was cancelled, it closes the dialog.
			if(m_Task != null && m_Task.isAlive())
				cancelConfirmation();
			else
				close();
		}
		else if((actionSource == m_ControllerACheckBox) || (actionSource == m_ControllerBCheckBox))
		{
			enableStartButton();
		}
		else if (actionSource == m_TraceBuffersComboBox)
		{
			// Maps the combo index straight to the trace ID, e.g. selecting the second item gives
			// index 1 and m_TraceID 1.
			switch (m_TraceBuffersComboBox.getSelectedIndex())
			{
				case 0:
					m_TraceID = 0;
					break;
				case 1:
					m_TraceID = 1;
					break;
				case 2:
					m_TraceID = 2;
					break;
				case 3:
					m_TraceID = 3;
				default:
					break;
			}
			//Disable the move current checkbox if the trace buffer action is flushed
			enableDisableMoveCurrentCheckBox();
		}
		else
		{
			// Handle all actions in super class.
			super.actionPerformed(event);
		}
	}
	
	/**
	 * Clears the move-current choice whenever the buffer changes, and allows it only when
	 * m_TraceID is not 1, the second combo item.
	 */
	private void enableDisableMoveCurrentCheckBox()
	{
		m_MoveCurrentCheckBox.setSelected(false);
		
		if(m_TraceID == 1)
			m_MoveCurrentCheckBox.setEnabled(false);
		else
			m_MoveCurrentCheckBox.setEnabled(true);
	}
	
	private void selectFileFromChooser()
	{
		PMJFileChooser chooser = null;
		JFileChooser fileChooser = null;
		
		// A new chooser is built for each Browse press, which also resets m_IsFileChooserUsed
		// until the listener accepts a file.
		chooser = createFileChooser();

		// Add a file filter for the output file type.
		fileChooser = chooser.getPMJFileChooser();
		fileChooser.addChoosableFileFilter(
				new ExtensionFileFilter(
						Resource.getString("GSD_OUTPUT_FILE_FILTER_EXT"),
						Resource.getString("GSD_OUTPUT_FILE_FILTER_DESCRIPTION")));

		fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

		// Display the dialog in a modal state.
		chooser.setVisible(true);
	}

	/**
	 * This method creates a file chooser for the user to use in selecting a file to
	 * save the trace buffers to.
	 * @return A PMJFileChooser instance.
	 */
	protected PMJFileChooser createFileChooser()
	{
        m_IsFileChooserUsed = false;
        // Reads the folder that fileIsGood last stored under this key, so the chooser opens where
        // the previous output file was written.
        File userPrefDir = (File)PreferenceStore.getInstance().get(RetrieveTraceBuffersDialog.class.getName() + "_DIR");
        
        if (m_FileChooserListener == null)
        {
            m_FileChooserListener = new FileChooserListener();
        }
 
        m_PMChooser = new PMJFileChooser(m_Dialog,
        		                         m_FileChooserListener,
        		                         userPrefDir,
        		                         28);
        m_PMChooser.setTitle(Resource.getString("SAVE_TRACE_BUFFER_FILE"));
        return m_PMChooser;
	}
	
	////////////////////////////////////////////////////////////////////////////
	private void startButtonPress()
	{
		// fileIsGood also fills m_OutputFile; both branches below depend on that value.
		if(fileIsGood(m_FileTextField.getText().trim()))
		{
			// Detaching the listeners and locking the field keeps the path fixed while the task
			// runs; enableStartButton attaches them again when the dialog is reset.
			m_FileTextField.removeActionListener(this);
			m_FileTextField.removeKeyListener(m_KeyAdapter);
			
			m_FileTextField.setText(m_OutputFile.getAbsolutePath());
			m_FileTextField.setEditable(false);

			m_CancelButton.setEnabled(true);
			m_StartOkButton.setEnabled(false);
			m_BrowseButton.setEnabled(false);
			m_ProgressLabel.setText(MessageFormat.format(Resource.getString("PROGRESS_LABEL_TEXT_START"), m_TraceBuffersComboBox.getSelectedItem().toString()));
			
			initiateRetrievingDQTrace();
		}
		else if (!m_FileTextField.getText().trim().endsWith(File.separator) && !(new File(m_FileTextField.getText().trim()).isDirectory()))
		{
			PMJFileChooser.displayOverwriteMessagePanel(getParentWindow(), m_OutputFile, 
					new DialogPanelListener()
					{
						public void panelClosed(DialogPanelEvent event)
						{
							// No re-enables Start for another choice. Yes stores the absolute
							// file, so the next Start press passes the reuse test in fileIsGood
							// and proceeds.
							if (((MessagePanel)event.getSource()).getResponse().equals(MessagePanel.NO_LABEL))
							{
								m_IsFileReusable = false;
								m_StartOkButton.setEnabled(true);
							}
							else if (((MessagePanel)event.getSource()).getResponse().equals(MessagePanel.YES_LABEL)) 
							{
								m_ReusableFile = m_OutputFile.getAbsoluteFile();
								m_IsFileReusable = true;
							}
						}
					}
				);
		}
	}
	
	private void initiateRetrievingDQTrace()
	{
		// The task takes the selections as they are now. It also gets this dialog for progress and
		// result callbacks, and the progress label it can update.
		m_Task = new RetrieveTraceBuffers(this, m_StorageArrayFacade,
											   m_OutputFile, 
											   m_ControllerACheckBox.isSelected(), 
											   m_ControllerBCheckBox.isSelected(), 
											   m_TraceID, 
											   m_MoveCurrentCheckBox.isSelected(),
											   m_ProgressLabel,
											   m_TraceBuffersComboBox.getSelectedItem().toString());
		m_Task.start();
	}
	
	/**
	 * This method checks for a valid output log file, appending the output
	 * file extension if it is missing.
	 * @return true if the fileName chosen is good.
	 * @return false if there is no filename to go by or an existing file may not be reused.
	 */
	protected boolean fileIsGood(String trimmedFileName)
	{
		// Rejects folder paths, adds the extension when missing, and returns false for an existing
		// file typed by hand unless the user already agreed to reuse that same file.
		String zipExtention = Resource.getString("GSD_OUTPUT_FILE_FILTER_EXT");
		File file = new File(trimmedFileName);

		// A trailing separator or an existing folder means no file name was given, so a warning is
		// shown and m_OutputFile is left unchanged.
		if ((trimmedFileName.endsWith(File.separator)) || (file.isDirectory()))
		{
			MessagePanel messagePanel = new MessagePanel(
					Resource.getString("NO_FILENAME_WARNING_TITLE"), //title
					Resource.getString("NO_FILENAME_WARNING"),
					2, //type
					DialogPanel.ButtonOption.OK);
			messagePanel.setPreferredSize(new Dimension(420, 120));
			messagePanel.showDialog(SwingUtilities.getWindowAncestor(RetrieveTraceBuffersDialog.this), true);
			return false;
		}

		// Example: typing logs/run with extension ext produces logs/run.ext, which is written back
		// to the text field so the user sees the real target.
		if(!(trimmedFileName.endsWith("." + zipExtention)))
		{
			trimmedFileName = trimmedFileName + "." + zipExtention;
			m_FileTextField.setText(trimmedFileName);
		}
		
		m_OutputFile = new File(trimmedFileName);
		if(m_OutputFile.exists())
			m_FileTextField.setText(m_OutputFile.getAbsolutePath());
		
		// Files picked through the chooser skip this check. A typed existing file passes only if
		// it equals the file stored after a Yes in the overwrite prompt; otherwise the flag is
		// cleared and canReuseFile returns false.
		if((!m_IsFileChooserUsed) && (m_OutputFile.exists()) &&
		   (!m_IsFileReusable || !m_OutputFile.getAbsoluteFile().equals(m_ReusableFile)))
		{
			m_IsFileReusable = false;
			return canReuseFile();
		}
        else
        {
            if (null != m_OutputFile.getParentFile())
            {
                // Remembers the output folder for the next createFileChooser call; a bare file
                // name has no parent and stores nothing.
                PreferenceStore.getInstance().put(RetrieveTraceBuffersDialog.class.getName()+"_DIR",
                                                  m_OutputFile.getParentFile());
            }
            return true;
        }
	}
	
	/**
	 * Because fileIsGood clears m_IsFileReusable just before calling this, the result is false;
	 * the method's visible effects are refocusing the field and showing the permission message for
	 * a read-only file.
	 */
	private boolean canReuseFile()
	{
		m_FileTextField.requestFocus();
		
		if(!m_OutputFile.canWrite())
		{
			PMJFileChooser.displayNoPermissionsMessageBox(getParentWindow(), m_OutputFile);
			m_IsFileReusable = false;
		}
		
		return m_IsFileReusable;
	}

	/**
	 * This method determines whether the "Start" button in the option dialog
	 * should be enabled or disabled.
	 * If a filename is specified and a controller is selected, the button is enabled.
	 */
	protected void enableStartButton()
	{
		// Start needs both a non-blank path and at least one selected controller.
		if(m_FileTextField.getText().trim().length() != 0 && isControllerSelected())
		{
			// A disabled Browse button means a run was started. Reaching here then resets the
			// dialog for a new run: default path, editable field, listeners reattached, Cancel
			// relabelled, progress cleared.
			if(!m_BrowseButton.isEnabled())
			{
				m_FileTextField.setText(DEFAULT_PATH);
				m_FileTextField.setEditable(true);

				m_FileTextField.addActionListener(this);
				m_FileTextField.addKeyListener(m_KeyAdapter);

				m_BrowseButton.setEnabled(true);
				
				m_CancelButton.setText(Resource.getString("CANCEL_BUTTON_TEXT"));
				m_ProgressLabel.setText("");
				updateProgress(PERCENT_WHEN_RESET); // Display reset progress bar.
			}
			
			// Make sure start button is the default button.
			m_StartOkButton.setEnabled(true);
			setDefaultButton(m_StartOkButton);
		}
		else
		{
			m_StartOkButton.setEnabled(false);
		}
	}
	
	private boolean isControllerSelected()
	{
		return m_ControllerACheckBox.isSelected() || m_ControllerBCheckBox.isSelected();
	}
	
	/**
	 * Shows an error message for a file that could not be opened; the retrieval task, which holds
	 * a reference to this dialog, can call it.
	 */
	public void handleFileOpenError()
	{
		MessagePanel messagePanel = new MessagePanel(
				Resource.getString("EXECUTION_SUMMARY_ERROR_OPEN_FILE_TITLE"), //title
				Resource.getString("ERROR_OPEN_FILE_MESSAGE"),
				4, //type
				DialogPanel.ButtonOption.OK);
		messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
		messagePanel.showDialog(getParentWindow(), true);
	}
	
	/**
	 * Shows an error message for a failure while zipping the output; like handleFileOpenError it
	 * is reachable from the task.
	 */
	public void handleFileZipError()
	{
		MessagePanel messagePanel = new MessagePanel(
				Resource.getString("EXECUTION_SUMMARY_ERROR_ZIP_FILE_TITLE"), //title
				Resource.getString("ERROR_ZIP_FILE_MESSAGE"),
				4, //type
				DialogPanel.ButtonOption.OK);
		messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
		messagePanel.showDialog(getParentWindow(), true);
	}
	
	/**
	 * Update the progress value.  This should only be called by the <code>RetrieveTraceBuffers</code>
	 * instance.  It's done this way since the <code>RetrieveTraceBuffers</code> may spawn another 
	 * thread to perform its work.
	 */	
	public void updateProgress(int value)
	{
		// Swing components must be changed on the event dispatch thread, so the value is wrapped
		// in a GUIUpdater and queued instead of applied directly.
		SwingUtilities.invokeLater(new GUIUpdater(value));
	}
	
	/**
	 * Listener to determine user's input of file to save to.
	 */
	class FileChooserListener extends WindowAdapter
	{
		public void windowClosing(WindowEvent event)
		{
			// Accepts the choice only for response 14 with a non-null file; any other close leaves
			// the text field and flags as they were.
			if(((PMJFileChooser)event.getWindow()).getResponse() == 14  &&
					m_PMChooser.getFile() != null)
			{
				// Marks the path as chosen through the chooser, which lets fileIsGood skip its
				// existing-file reuse check.
				m_IsFileChooserUsed = true;
				m_FileTextField.setText(m_PMChooser.getFilePath());
				//Make the start button the default button
				enableStartButton();
				m_StartOkButton.requestFocus();
				getRootPane().setDefaultButton(m_StartOkButton);
			}
		}
	}
	
	/**
	 * A simple Runnable wrapper to correctly invoke the GUI for updating the percentage.
	 */
	private class GUIUpdater implements Runnable
	{
		private int m_Percent;
		
		GUIUpdater(int percent)
		{
			m_Percent = percent;
		}
		
		public void run()
		{
			m_ProgressBar.setValue(m_Percent);

			// A value of 100 or more counts as completion: the label shows the finished text and
			// Cancel, relabelled, becomes the focused default button for closing.
			if(m_Percent >= 100)
			{
				m_ProgressLabel.setText(MessageFormat.format(Resource.getString("PROGRESS_LABEL_TEXT_COMPLETE"), 
						m_TraceBuffersComboBox.getSelectedItem().toString()));
				m_CancelButton.setText(Resource.getString("CANCEL_BUTTON_TEXT_DONE"));
				m_CancelButton.setEnabled(true);
				m_CancelButton.requestFocus();
				RetrieveTraceBuffersDialog.this.getRootPane().setDefaultButton(m_CancelButton);
			}
		}
	}
	
	/**
	 * Sets up the GUI for the retrieve trace buffers dialog.
	 */
	public void initializeUI()
	{
		// Lays out a single GridBag column with rows 1 to 11: message, controller boxes, buffer
		// label and combo, move-current box, file label, field with Browse beside it in column 1,
		// progress label, bar and status text.
		TextAreaNoFocus ft = null;
		GridBagConstraints gbcons = null;
		ContentPanel myPanel = new ContentPanel();
		myPanel.setLayout(new GridBagLayout());
  	  
		setTitle(Resource.getString("TRACES_FILE_CHOOSER_TITLE"));
  	
		ft = new TextAreaNoFocus(Resource.getString("DQ_TRACE_MESSAGE"));
		ft.setOpaque(false);
		ft.setSize(MSG_AREA_SIZE);

		gbcons = new GridBagConstraints();
		gbcons.gridx = 0;
		gbcons.gridy = 1;
		gbcons.weightx = 1.0;
		gbcons.weighty = 0;
		gbcons.fill = GridBagConstraints.HORIZONTAL;
		gbcons.gridwidth = 2;
		gbcons.insets = new Insets(12, 12, 0, 12);
		myPanel.add(ft, gbcons);
		
		ControllerInfo[] info = m_StorageArrayFacade.getStorageArrayInfo().getControllerInfos();
		
		// Slots 1 and 2 are looked up in the array's controller list; each status string is shown
		// in its checkbox label and decides whether it is usable.
		ControllerInfo controllerA = RetrieveTraceUtils.getControllerAtSlot(1, info);
		String controllerAStatus = RetrieveTraceUtils.getControllerStatus(controllerA, m_StorageArrayFacade);
		String slotAName = ControllerInfo.getControllerSlotName(1);
		m_ControllerACheckBox = new JCheckBox(MessageFormat.format(Resource.getString("CONTROLLER_LABEL"), slotAName) + " " + controllerAStatus);
		m_ControllerACheckBox.setMnemonic(slotAName.charAt(0));
		// The same test sets enabled and selected, so every controller with an accepted status
		// starts checked and any other starts unchecked and locked.
		m_ControllerACheckBox.setEnabled(enableCheckBox(controllerAStatus));
		m_ControllerACheckBox.setSelected(enableCheckBox(controllerAStatus));
		
		ControllerInfo controllerB = RetrieveTraceUtils.getControllerAtSlot(2, info);
		String controllerBStatus = RetrieveTraceUtils.getControllerStatus(controllerB, m_StorageArrayFacade);
		String slotBName = ControllerInfo.getControllerSlotName(2);
		m_ControllerBCheckBox = new JCheckBox(MessageFormat.format(Resource.getString("CONTROLLER_LABEL"), slotBName) + " " + controllerBStatus);
		m_ControllerBCheckBox.setMnemonic(Resource.getChar("CONTROLLER_B_LABEL_MENMONIC"));
		m_ControllerBCheckBox.setEnabled(enableCheckBox(controllerBStatus));
		m_ControllerBCheckBox.setSelected(enableCheckBox(controllerBStatus));
		
		gbcons = new GridBagConstraints();
		gbcons.gridx = 0;
		gbcons.gridy = 2;
		gbcons.weightx = 0.0;
		gbcons.weighty = 0.0;
		gbcons.fill = GridBagConstraints.HORIZONTAL;
		gbcons.gridwidth = 2;
		gbcons.insets = new Insets(12, 12, 0, 12);
		myPanel.add(m_ControllerACheckBox, gbcons);
		
		gbcons = new GridBagConstraints();
		gbcons.gridx = 0;
		gbcons.gridy = 3;
		gbcons.weightx = 0.0;
		gbcons.weighty = 0.0;
		gbcons.fill = GridBagConstraints.NONE;
		gbcons.gridwidth = 1;
		gbcons.anchor = GridBagConstraints.WEST;
		gbcons.insets = new Insets(6, 12, 0, 0);
		myPanel.add(m_ControllerBCheckBox, gbcons);
		
		//Create combo box w/ trace buffer data
		m_TraceBuffersComboBox = new JComboBox();
		m_TraceBuffersComboBox.addItem(Resource.getString("COMBOBOX_ITEM_CURRENT_BUFFER"));
		m_TraceBuffersComboBox.addItem(Resource.getString("COMBOBOX_ITEM_FLUSHED_BUFFER"));
		m_TraceBuffersComboBox.addItem(Resource.getString("COMBOBOX_ITEM_CURRENT_FLUSHED_BUFFERS"));
		m_TraceBuffersComboBox.addItem(Resource.getString("COMBOBOX_ITEM_CURRENT_FLUSHED_PLATFORM_BUFFERS"));
		// Index 3 matches the default m_TraceID; setting it before the action listener is attached
		// below raises no event.
		m_TraceBuffersComboBox.setSelectedIndex(3);
		
		JLabel comboLabel = new JLabel(Resource.getString("TRACE_BUFFER_LABEL"));
		comboLabel.setLabelFor(m_TraceBuffersComboBox);
		comboLabel.setDisplayedMnemonic(Resource.getChar("TRACE_BUFFER_LABEL_MENMONIC"));
		
		gbcons = new GridBagConstraints();
		gbcons.gridx = 0;
		gbcons.gridy = 4;
		gbcons.weightx = 0.0;
		gbcons.weighty = 0.0;
		gbcons.fill = GridBagConstraints.HORIZONTAL;
		gbcons.gridwidth = 2;
		gbcons.insets = new Insets(12, 12, 0, 12);
		myPanel.add(comboLabel, gbcons);
		
		gbcons = new GridBagConstraints();
		gbcons.gridx = 0;
		gbcons.gridy = 5;
		gbcons.weightx = 0.0;
		gbcons.weighty = 0.0;
		gbcons.fill = GridBagConstraints.NONE;
		gbcons.gridwidth = 1;
		gbcons.anchor = GridBagConstraints.WEST;
		gbcons.insets = new Insets(6, 12, 0, 0);
		myPanel.add(m_TraceBuffersComboBox, gbcons);
		
		m_MoveCurrentCheckBox = new JCheckBox(Resource.getString("MOVE_CURRENT_TRACE_LABEL"));
		m_MoveCurrentCheckBox.setMnemonic(Resource.getChar("MOVE_CURRENT_TRACE_LABEL_MNEMONIC"));
		gbcons = new GridBagConstraints();
		gbcons.gridx = 0;
		gbcons.gridy = 6;
		gbcons.weightx = 0.0;
		gbcons.weighty = 0.0;
		gbcons.fill = GridBagConstraints.NONE;
		gbcons.gridwidth = 1;
		gbcons.anchor = GridBagConstraints.WEST;
		gbcons.insets = new Insets(6, 12, 0, 0);
		myPanel.add(m_MoveCurrentCheckBox, gbcons);

		m_FileTextField = new JTextField();
		m_FileTextField.setText(DEFAULT_PATH);
		m_FileTextField.setColumns(COLUMNS);
		// Fixing the minimum at the preferred width of 45 columns keeps GridBag from collapsing
		// the field; the progress bar later copies this size.
		m_FileTextField.setMinimumSize(m_FileTextField.getPreferredSize());
		
		JLabel label = new JLabel(Resource.getString("TRACE_FILE_PANEL_BORDER_LABEL"));
		label.setLabelFor(m_FileTextField);
		label.setDisplayedMnemonic(Resource.getChar("TRACE_FILE_PANEL_BORDER_LABEL_MNEMONIC"));

		gbcons = new GridBagConstraints();
		gbcons.gridx = 0;
		gbcons.gridy = 7;
		gbcons.weightx = 0.0;
		gbcons.weighty = 0.0;
		gbcons.fill = GridBagConstraints.HORIZONTAL;
		gbcons.gridwidth = 2;
		gbcons.insets = new Insets(12, 12, 0, 12);
		myPanel.add(label, gbcons);

		gbcons = new GridBagConstraints();
		gbcons.gridx = 0;
		gbcons.gridy = 8;
		gbcons.weightx = 0.0;
		gbcons.weighty = 0.0;
		gbcons.fill = GridBagConstraints.NONE;
		gbcons.gridwidth = 1;
		gbcons.anchor = GridBagConstraints.WEST;
		gbcons.insets = new Insets(6, 12, 0, 0);
		myPanel.add(m_FileTextField, gbcons);

		m_BrowseButton = createButton(Resource.getString("BROWSE_BUTTON_TEXT"),
									  new Character(Resource.getChar("BROWSE_BUTTON_MNEMONIC")));
		setEnabled(true);
		gbcons = new GridBagConstraints();
		gbcons.gridx = 1;
		gbcons.gridy = 8;
		gbcons.weightx = 0.0;
		gbcons.weighty = 0.0;
		gbcons.fill = GridBagConstraints.NONE;
		gbcons.anchor = GridBagConstraints.WEST;
		gbcons.gridwidth = 1;
		gbcons.insets = new Insets(6, 12, 0, 12);
		myPanel.add(m_BrowseButton, gbcons);
		
		
		
		m_ProgressBarLabel = new JLabel(Resource.getString("TRACE_PROGRESS_LABEL_TEXT"));		
		m_ProgressBarLabel.setLabelFor(m_ProgressBar);

		gbcons = new GridBagConstraints();
		gbcons.gridx = 0;
		gbcons.gridy = 9;
		gbcons.weightx = 0.0;
		gbcons.weighty = 0.0;
		gbcons.fill = GridBagConstraints.HORIZONTAL;
		gbcons.gridwidth = 2;
		gbcons.insets = new Insets(12, 12, 0, 0);
		myPanel.add(m_ProgressBarLabel, gbcons);

		m_ProgressBar = new JProgressBar();
		m_ProgressBar.setOpaque(false);
		m_ProgressBar.setStringPainted(false);
		m_ProgressBar.setMinimumSize(m_FileTextField.getPreferredSize());
		m_ProgressBar.setPreferredSize(m_FileTextField.getPreferredSize());

		gbcons = new GridBagConstraints();
		gbcons.gridx = 0;
		gbcons.gridy = 10;
		gbcons.weightx = 0.0;
		gbcons.weighty = 0.0;
		gbcons.fill = GridBagConstraints.NONE;
		gbcons.gridwidth = 1;
		gbcons.insets = new Insets(6, 12, 0, 0);
		myPanel.add(m_ProgressBar, gbcons);
		
		m_ProgressLabel = new JLabel();
		m_ProgressLabel.setLabelFor(m_ProgressBar);

		gbcons = new GridBagConstraints();
		gbcons.gridx = 0;
		gbcons.gridy = 11;
		gbcons.weightx = 0.0;
		gbcons.weighty = 0.0;
		gbcons.fill = GridBagConstraints.HORIZONTAL;
		gbcons.gridwidth = 2;
		gbcons.insets = new Insets(12, 12, 0, 0);
		myPanel.add(m_ProgressLabel, gbcons);
	
		m_StartOkButton = createButton(Resource.getString("START_BUTTON_TEXT_START"),
									   new Character(Resource.getChar("START_BUTTON_MNEMONIC")));
		// Start stays disabled until enableStartButton finds a path and a controller selection.
		m_StartOkButton.setEnabled(false);

		m_CancelButton = addCancelButton();

  	    myPanel.setHelpString("retrieve_trace_buffer");
		JButton helpButton = addHelpButton(getHelpBroker());
		getHelpBroker().enableHelpKey(this, "retrieve_trace_buffer", null);
		getHelpBroker().enableHelpOnButton(helpButton, "retrieve_trace_buffer", null);
		
		gbcons.anchor = GridBagConstraints.NORTH;
		m_FileTextField.addActionListener(this);
		m_BrowseButton.addActionListener(this);
		m_StartOkButton.addActionListener(this);
		m_ControllerACheckBox.addActionListener(this);
		m_ControllerBCheckBox.addActionListener(this);
		m_TraceBuffersComboBox.addActionListener(this);
		m_MoveCurrentCheckBox.addActionListener(this);
		
		//Enable/disable the start button based on the contents of the text field
		m_KeyAdapter = new KeyAdapter()
		{
			public void keyReleased(KeyEvent event)
			{
				enableStartButton();
			}
		};
		m_FileTextField.addKeyListener(m_KeyAdapter);
		
		myPanel.setFocusedComponent(m_FileTextField);
		this.setContentPanel(myPanel);
	}
	
	public void cancelConfirmation() 
	{
		MessagePanel messagePanel = new MessagePanel(Resource.getString("CANCEL_DIALOG"), //title
		                                             Resource.getString("CANCEL_CONFIRMATION_MESSAGE"),
		                                             2, //type
		                                             DialogPanel.ButtonOption.YES_NO);
		// No is the default, so pressing Enter does not cancel the running task by accident.
		messagePanel.setDefaultButton(DialogPanel.NO_LABEL);
		messagePanel.addDialogPanelListener(new DialogPanelListener() 
		{ 
	        
			public void panelClosed(DialogPanelEvent event)
			{
			    DialogPanel panel = (DialogPanel)event.getSource();
			    if (panel.getResponse().equals(DialogPanel.YES_LABEL)) // User confirmed the cancel.
			    {
			    	// Disabling Cancel prevents a second request while the task stops;
			    	// isRetrieveInterruptedOrCompleted re-enables it once the task reports back.
			    	m_CancelButton.setEnabled(false);			    	
					m_ProgressLabel.setText(MessageFormat.format(Resource.getString("PROGRESS_LABEL_TEXT_CANCELLING"), 
							m_TraceBuffersComboBox.getSelectedItem().toString()));
					// Only signals the task; when it actually stops is up to RetrieveTraceBuffers.
					m_Task.setCancelled();
				}
		    }
	    } );
		messagePanel.showDialog(SwingUtilities.getWindowAncestor(this),
				                true);
		this.setCloseOnSuccess(true);
	}
	
	/**
	 * Returns true only when the trimmed status equals one of the four trimmed resource strings;
	 * any other status, such as an empty one, gives false.
	 */
	private boolean enableCheckBox(String statusString)
	{
		if(!(statusString.trim().equals(Resource.getString("OPTIMAL").trim())) &&
		   !(statusString.trim().equals(Resource.getString("NEEDS_ATTENTION").trim())) &&
		   !(statusString.trim().equals(Resource.getString("ONLINE").trim())) &&
		   !(statusString.trim().equals(Resource.getString("SERVICE_MODE").trim())))
			return false;
		else
			return true;
	}

	/**
	 * An interrupted run is logged, and Cancel turns into an enabled Close button with its own
	 * mnemonic; a completed run is only logged here, since GUIUpdater already updated the UI at
	 * 100.
	 */
	public void isRetrieveInterruptedOrCompleted(boolean isCompleted)
	{
		if(!isCompleted)
		{
			Trace.println(112, Level.WARNING, "The DQ Retrieval operation was interrupted by the user.");
			m_ProgressLabel.setText(MessageFormat.format(Resource.getString("PROGRESS_LABEL_TEXT_CANCELLING_COMPLETED"), 
					m_TraceBuffersComboBox.getSelectedItem().toString()));
			m_CancelButton.setEnabled(true);
			m_CancelButton.setText(Resource.getString("CLOSE_BUTTON_TEXT"));
			m_CancelButton.setMnemonic(Resource.getChar("CLOSE_BUTTON_MNEMONIC"));
			m_CancelButton.requestFocus();
		}
		else
			Trace.println(112, Level.WARNING, "The DQ Retrieval operation was completed successfully.");
	}
}
