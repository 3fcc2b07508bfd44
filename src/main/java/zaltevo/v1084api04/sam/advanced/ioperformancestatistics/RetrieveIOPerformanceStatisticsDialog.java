/*
 * Runs a modal dialog that collects I/O path statistics from a storage array into a user-chosen
 * zip file. Typing in the filename field or picking a file with Browse enables Start. Start
 * validates the name, may ask whether to overwrite an existing file, and then shows a confirmation
 * dialog whose close handler launches a RetrieveIOPerformanceStatistics task on its own thread.
 * The task's property-change events arrive in propertyChange, which fills the message log and a
 * progress bar split between two controllers. When the task finishes or fails, Start becomes an OK
 * button that closes the dialog, and pressing Cancel mid-run asks before cancelling.
 */
package zaltevo.v1084api04.sam.advanced.ioperformancestatistics;

import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.ConfirmationDialog;
import zaltevo.v1084api04.shared.ExtensionFileFilter;
import zaltevo.v1084api04.shared.PMJFileChooser;
import zaltevo.v1084api04.shared.TextAreaNoEdit;
import zaltevo.v1084api04.shared.task.Task;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.shared.wizard.ParentModalDialogV2;

import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.io.File;
import java.text.MessageFormat;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Listens to its own Browse, Start and Cancel buttons and to the filename document, and overrides
 * propertyChange so it can receive events from the retrieval task as well as the dialog's own
 * events.
 */
public class RetrieveIOPerformanceStatisticsDialog extends ParentModalDialogV2 implements ActionListener, DocumentListener {

    //-- ============================ Constants ============================ --//

    private static final int    FILE_FIELD_LENGTH			     = 50;

    /**
     * Holding the bar at ZIP_COMPLETE_PERCENTAGE when the second controller reaches
     * COMPLETE_PERCENTAGE keeps it short of full while compression still runs; taskCompleted or
     * taskError later sets it to 100.
     */
    private static final int    COMPLETE_PERCENTAGE              = 100;
    private static final int    ZIP_COMPLETE_PERCENTAGE          = 98;

    /**
     * Start and midpoint of the two-phase mapping in taskProgress: the first controller fills 0 to
     * 50 and the second fills 50 to 100.
     */
    private static final int    START_PERCENTAGE                 = 0;

    private static final int    MID_PERCENTAGE                   = 50;
    /**
     * Appended after every line written to the message log.
     */
    private static final String NEWLINE                          = System.getProperty("line.separator");

    /**
     * Inserted into the per-controller completion message according to the success flag carried by
     * the event.
     */
    private static final String SUCCESS                          = "Success";
    private static final String FAILED                           = "Failed";

    //-- ============================ Variables ============================ --//

    private boolean isCompleted = false;
    /**
     * True while Start still means "start"; changeToOk clears it so the next press closes the
     * dialog.
     */
    private boolean isStartText = true;
    /**
     * Chooses which half of the bar retrievalProgress events fill; the two retrieval-start events
     * set it.
     */
    private boolean firstController = true;
    /**
     * Filled from the completion events and read by taskError. If an error arrives before either
     * completion event, both are still false and the run is reported as failed.
     */
    private boolean firstControllerSuccess = false;
    private boolean secondControllerSuccess = false;

    /**
     * Passed unchanged to the retrieval task.
     */
    private StorageArrayFacade m_SAFacade;

    private JTextField m_FilenameField;
    private JButton m_BrowseButton;
    private JButton m_StartButton;
    private JButton m_CancelButton;
    private TextAreaNoEdit m_MsgTextArea;
    private JProgressBar m_ProgressBar;
    private JLabel   m_ProgressBarLabel;
    private JLabel   m_ProgressBarPercentComplete;

    /**
     * Target zip file, set either by the chooser listener or by isFileValid for a typed name.
     */
    private File outputFile = null;
    /**
     * Last path picked through Browse. startButtonPress compares the field text with it to tell a
     * browsed name from a typed or edited one.
     */
    private String fileChooserPath = null;
    /**
     * Remembered so the chooser reopens in the directory where it was last closed.
     */
    private File fileChooserDirectory = null;

    private Window         m_Parent           = null;

    /**
     * Non-null once the task has started. That blocks a second start, and it makes Cancel ask for
     * confirmation instead of closing.
     */
    private Task<Void> retrievalTask = null;
    private Thread retrievalThread = null;
    /**
     * Non-null only while the cancel confirmation is open, which stops it from being shown twice
     * and lets taskError close it.
     */
    private MessagePanel cancelPanel = null;
    
    //-- ============================ Constructor ============================ --//

	public RetrieveIOPerformanceStatisticsDialog(Window parent, StorageArrayFacade storageArrayFacade) {
        // The dialog shows no standard buttons, so Start and Cancel are added below.
        super(parent, DialogPanel.ButtonOption.NO_BUTTONS, null);
        m_SAFacade = storageArrayFacade;
        m_Parent = parent;

        setTitle(Resource.getString("COLLECT_IO_PATH_STATISTICS_TITLE"));
        // Must run before setInitialFocusTo, because createContentPanel is what creates
        // m_FilenameField.
        setContentPanel(new ContentPanel(createContentPanel()));

        m_StartButton = new JButton(Resource.getString("START_BUTTON_TEXT"));
        m_StartButton.setMnemonic(Resource.getChar("START_BUTTON_MNEMONIC"));
        m_StartButton.addActionListener(this);
        // Start stays disabled until the filename field holds text; the document listener methods
        // below toggle it.
        m_StartButton.setEnabled(false);
        addButton(m_StartButton);

        m_CancelButton = new JButton(Resource.getString("CANCEL_BUTTON_TEXT"));
        m_CancelButton.addActionListener(this);
        addButton(m_CancelButton);

        setInitialFocusTo(m_FilenameField);
        // Pressing Enter in the dialog triggers Start.
        setDefaultButton(m_StartButton.getActionCommand());
    }

    /**
     * Attribute changes do not change the document's length, so they have no effect on Start.
     */
    @Override
    public void changedUpdate(DocumentEvent e) {
    }

    @Override
    public void insertUpdate(DocumentEvent e) {
        // Any insertion leaves text in the field, so it enables Start.
        if (e.getDocument().getLength() > 0) {
            m_StartButton.setEnabled(true);
        }
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        // Start is disabled only when a removal empties the field; partial deletions leave it
        // enabled.
        if (e.getDocument().getLength() == 0) {
            m_StartButton.setEnabled(false);
        }
    }
    
    //-- ============================ Methods ============================ --//
    /**
     * This event handler is invoked when certain UI elements are used, such
     * as buttons and menu items.
     * @param e The UI event that has occurred.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // Dispatches by comparing the event source against the three buttons this dialog
        // registered itself on.
        Object source = e.getSource();
        if (source == m_BrowseButton) {
            showFileChooser();
        }
        else if (source == m_StartButton) { 
            startButtonPress();
        }
        else if (source == m_CancelButton) {
            // While a started task is still running, Cancel asks for confirmation. Before a start,
            // or once isCompleted is set, it closes at once.
            if (!isCompleted && retrievalTask != null) {
                confirmCancel();
            } else {
                requestClose();
            }
        }
    }

    /**
     * Handles property changes fired by the dialog and the retrieval task.
     * @param e The property change event
     */
    @Override
    public void propertyChange(PropertyChangeEvent e) {
        // Only events not sent by the retrieval task are forwarded to the superclass. Every event
        // is then matched against the task's property names below.
        if (e.getSource() != retrievalTask) {
            super.propertyChange(e);
        }
        
        // The task reaching DONE, whether through success, error or cancel, is handled by
        // taskCompleted.
        if (e.getPropertyName() == "state") {
            if (e.getNewValue() == Task.State.DONE) {
                taskCompleted();
            }
        }
        else if (e.getPropertyName() == "retrievalStartFirst") {
            // The new value is the controller's name, which goes into the log. Setting the flag
            // first means later progress events map to the first half of the bar.
            firstController = true;
            m_MsgTextArea.append(MessageFormat.format(Resource.getString("RETRIEVAL_PROGRESS_LABEL"), (String)e.getNewValue()) + NEWLINE); 
        }
        else if (e.getPropertyName() == "retrievalCompleteFirst") {
        	// Completion events carry the success flag as the old value and the controller name as
        	// the new value. The flag is kept for taskError's decision.
        	firstControllerSuccess = (Boolean) e.getOldValue();
        	taskControllerComplete((String)e.getNewValue() , firstControllerSuccess);
        }
        else if (e.getPropertyName() == "retrievalStartSecond") {
            firstController = false;
            m_MsgTextArea.append(MessageFormat.format(Resource.getString("RETRIEVAL_PROGRESS_LABEL"), (String)e.getNewValue()) + NEWLINE); 
        }
        else if (e.getPropertyName() == "retrievalCompleteSecond") {
        	secondControllerSuccess = (Boolean) e.getOldValue();
        	taskControllerComplete((String)e.getNewValue(), secondControllerSuccess);
        }
        else if (e.getPropertyName() == "retrievalProgress") {
            // Raw progress of the current controller, which taskProgress halves and offsets.
            taskProgress(((Integer)e.getNewValue()).intValue());
        }
        else if (e.getPropertyName() == "zipFileCreate") {         
        	// Marks the compression step that follows both controllers, while the bar waits at
        	// ZIP_COMPLETE_PERCENTAGE.
        	m_MsgTextArea.append(Resource.getString("COMPRESSING_FILES_LABEL") + NEWLINE);   
        }
        else if (e.getPropertyName() == "zipFileComplete") {         
        	m_MsgTextArea.append(Resource.getString("COMPRESSING_FILES_COMPLETE_LABEL") + NEWLINE);   
        }
        else if (e.getPropertyName() == "error") {            
            // An error occurred, tell the user.
            taskError((Exception)e.getNewValue());
        }
    }

    /**
     * Setting DISPOSE_ON_CLOSE before delegating makes closing release the dialog's window rather
     * than just hiding it.
     */
    @Override
    public void requestClose() {
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        super.requestClose();
    }

    /**
     * Construct the dialog's content panel.
     * @return JPanel View Component
     */
    private JPanel createContentPanel() {
        JPanel  panel               = new JPanel();
        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);

        JLabel topText = new JLabel(Resource.getString("COLLECT_IO_PATH_STATISTICS_TEXT"));
        
        m_FilenameField = new JTextField(FILE_FIELD_LENGTH);
        // The dialog listens to the field's document so Start follows whether the field is empty.
        m_FilenameField.getDocument().addDocumentListener(this);
        JLabel filenameLabel = new JLabel(Resource.getString("FILENAME_LABEL"));
        filenameLabel.setDisplayedMnemonic(Resource.getChar("FILENAME_LABEL_MNEMONIC"));
        filenameLabel.setLabelFor(m_FilenameField);
        
        m_BrowseButton = new JButton(Resource.getString("BROWSE_BUTTON_TEXT"));
        m_BrowseButton.setMnemonic(Resource.getChar("BROWSE_BUTTON_TEXT_MNEMONIC"));
        m_BrowseButton.addActionListener(this);  
        
        JLabel msgTextLabel = new JLabel(Resource.getString("SUMMARY_PANEL_BORDER_LABEL"));
        msgTextLabel.setDisplayedMnemonic(Resource.getChar("SUMMARY_PANEL_BORDER_MNEMONIC"));
        m_MsgTextArea = new TextAreaNoEdit();
        m_MsgTextArea.setLineWrap(true);
        m_MsgTextArea.setWrapStyleWord(true);
        // Gives the log the same font as the labels.
        m_MsgTextArea.setFont((Font)UIManager.get("Label.font"));
        JScrollPane scrollPane = new JScrollPane(m_MsgTextArea);
        // Making the scroll pane focusable lets the log label's mnemonic move focus to it.
        scrollPane.setFocusable(true);
        msgTextLabel.setLabelFor(scrollPane);
        
        m_ProgressBarLabel = new JLabel(Resource.getString("OVERALL_PROGRESS_LABEL"));
        
        m_ProgressBarPercentComplete = new JLabel();
            
        m_ProgressBar = new JProgressBar();
        m_ProgressBar.setOpaque(false);
        // The percentage is shown in m_ProgressBarPercentComplete rather than painted on the bar.
        m_ProgressBar.setStringPainted(false);
        
        m_ProgressBarLabel.setLabelFor(m_ProgressBar);
     
        // Top to bottom: intro text, the filename row with field and Browse centred together, then
        // the log. The log's minimum, preferred and maximum heights are all 100, so it never grows
        // or shrinks.
        layout.setVerticalGroup(
                layout.createSequentialGroup()
                .addGap(12)
                .addComponent(topText)
                .addGap(24)
                .addComponent(filenameLabel)                    
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                .addComponent(m_FilenameField)
                                .addComponent(m_BrowseButton)
                )
                .addGap(24)
                .addComponent(msgTextLabel)
                .addComponent(scrollPane, 100, 100, 100)
                .addGap(12)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)                        
                                .addComponent(m_ProgressBarLabel)
                                .addComponent(m_ProgressBarPercentComplete)
                )
                .addComponent(m_ProgressBar)
                .addGap(12)
        );
        
        // All rows share one column. In the progress row, a gap that may grow up to
        // Short.MAX_VALUE pushes the progress label left and the percentage label right.
        layout.setHorizontalGroup(
        		layout.createParallelGroup()                        
        		.addComponent(topText)
                .addComponent(filenameLabel)
                .addGroup(layout.createSequentialGroup()
                		.addComponent(m_FilenameField)
                        .addGap(6)
                        .addComponent(m_BrowseButton)
                )
                .addComponent(msgTextLabel)
                .addComponent(scrollPane)
                .addGroup(layout.createSequentialGroup()
	                            .addComponent(m_ProgressBarLabel)
	                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED, GroupLayout.PREFERRED_SIZE, Short.MAX_VALUE)
	                            .addComponent(m_ProgressBarPercentComplete)
                )
                .addComponent(m_ProgressBar)
        );
       
        return panel;
    }
    
    
    /**
     * The chooser opens in the last remembered directory, or with an empty path the first time,
     * and filters on the zip suffix. Its result is read when it closes, in
     * FileChooserWindowListener.
     */
    private void showFileChooser() {
    	String suffix = Resource.getString("IO_PATH_STATISTICS_ZIP_FILE_SUFFIX");
           PMJFileChooser fc = new PMJFileChooser(this, new FileChooserWindowListener(),
        		fileChooserDirectory != null ? fileChooserDirectory.getPath() : "", 28);
           fc.setTitle(Resource.getString("COLLECT_IO_PATH_STATISTICS_TITLE"));
           fc.getPMJFileChooser().addChoosableFileFilter(new ExtensionFileFilter(
        		   suffix, MessageFormat.format(Resource.getString("ZIP_FILE_SUFFIX_DESCRIPTION"), (Object[]) new String[]{suffix})));
           fc.getPMJFileChooser().setFileSelectionMode(JFileChooser.FILES_ONLY);
           fc.setVisible(true); 
    }
           
    private class FileChooserWindowListener extends WindowAdapter {
        @Override
        public void windowClosing(WindowEvent event) {   
        	// The directory is recorded on every close, even when no file was accepted.
        	PMJFileChooser fc = (PMJFileChooser) event.getWindow();
        	fileChooserDirectory = fc.getDirectory();
            // Only this response code with a selected file counts as a choice. The path then
            // becomes both fileChooserPath and outputFile, so startButtonPress can skip validation
            // while the field still matches it.
            if ((fc.getResponse() == 14) && (fc.getFile() != null)) {
            	fileChooserPath = fc.getFilePath();
            	outputFile = new File(fileChooserPath);
            	// Setting the text fires the document listener, which enables Start.
            	m_FilenameField.setText(fileChooserPath);
            	m_FilenameField.requestFocus();
            }
        }
    }   
    
    /**
     * After changeToOk the same button closes the dialog. A typed or edited name is validated and
     * checked for an existing file, while an unchanged browsed name goes straight to confirmation.
     * An invalid name returns without any message.
     */
    private void startButtonPress() {
    	if (!isStartText) {
    		close();
    	} else {
    	
	    	// check if file name is different from browsing. The file name can be
			// changed manually.
			if (!m_FilenameField.getText().trim().equals(fileChooserPath)) {
				// check if file is valid.
				if (isFileValid(m_FilenameField.getText().trim())) {
					// Overwriting an existing file needs the user's consent. The answer arrives
					// later in panelClosed, so the flow continues inside that listener.
					if (isDuplicateFile()) {
						PMJFileChooser.displayOverwriteMessagePanel(m_Parent, outputFile, new DialogPanelListener() {
							@Override
							public void panelClosed(DialogPanelEvent e) 
				        	{
				        		MessagePanel mp = (MessagePanel)e.getSource();
				        		if (mp.getResponse().equals(MessagePanel.NO_LABEL)) {
				        			// Declining leaves the field editable and Start enabled, so
				        			// another name can be entered.
				        			m_StartButton.setEnabled(true);
				        			m_FilenameField.setEditable(true);
				        	 	} else if (mp.getResponse().equals(MessagePanel.YES_LABEL)) {
									// Agreeing continues only if the existing file is writable;
									// otherwise a permissions message is shown.
									if (canReuseFile()){
										showConfirmationDialog();
									} else {
										PMJFileChooser.displayNoPermissionsMessageBox(m_Parent, outputFile);
									}
								}
				        	}
						});
					} else {
						showConfirmationDialog();
					}
				}
			} else {
				// The field still holds the browsed path, so outputFile was already set by the
				// chooser listener.
				showConfirmationDialog();
			}
    	}
    }
    
    /**
     * Locks the filename field, Start and Browse while the confirmation is open.
     * ConfirmWindowListener then either starts the task or unlocks them.
     */
    private void showConfirmationDialog() {
		m_FilenameField.setText(outputFile.getAbsolutePath());
		m_FilenameField.setEditable(false);
		// This comes after setText because replacing the text fires insertUpdate, which would
		// otherwise leave Start enabled.
		m_StartButton.setEnabled(false);
		m_BrowseButton.setEnabled(false);

		ConfirmationDialog cd = new ConfirmationDialog(
				this, Resource.getString("COLLECT_IO_PATH_STATISTICS_CONFIRMATION_TITLE"), 
				Resource.getString("COLLECT_IO_PATH_STATISTICS_CONFIRMATION_TEXT"),
				UIManager.getIcon("OptionPane.warningIcon"));
		cd.setVisible(true);
		// The decision is handled when the confirmation window reports windowClosed.
		cd.addWindowListener(new ConfirmWindowListener());
    }
    
    /**
     * Sets outputFile and rewrites the field even on paths that return false. For example, a typed
     * "reports/io" gets "." plus the suffix appended and, if that is not an existing directory, is
     * shown as its absolute path.
     */
    private boolean isFileValid(String fileName) {
		String suffix = Resource.getString("IO_PATH_STATISTICS_ZIP_FILE_SUFFIX");

		// check if the file name is a directory
		if (m_FilenameField.getText().trim().endsWith(File.separator)) {
			// A trailing separator names a directory. The field text here equals the trimmed
			// argument startButtonPress passes.
			return false;
		}

		// check for suffix if not entered.
		if (!fileName.endsWith("."+suffix)) {
			// The suffix is appended and written back to the field so the directory check below
			// sees the final name.
			fileName = fileName + "." + suffix;
			m_FilenameField.setText(fileName);
		}
		outputFile = new File(fileName);

		// reject names that refer to an existing directory
		File directory = new File(m_FilenameField.getText().trim());
		// Catches a directory that happens to carry the suffixed name.
		if (directory.isDirectory()) {
			return false;
		}

		// reset to absolute path
		m_FilenameField.setText(outputFile.getAbsolutePath());
		
		// Whether the file already exists is decided separately by isDuplicateFile.
		return true;
	}
    
    /**
     * True only when something already exists at outputFile.
     */
    private boolean isDuplicateFile() {
		if (outputFile.exists()) {
			return true;
		}
		return false;
	}
    
    private boolean canReuseFile() {

		// Focus returns to the filename field whether or not the file can be reused.
		m_FilenameField.requestFocus();

		// an existing file can only be reused if it is writable
		if (outputFile.canWrite()) {
			return true;
		}

		return false;
	}
    
    private void startRetrievalTask() {
    	// Runs at most once per dialog; a non-null task also drives Cancel's behaviour.
    	if (retrievalTask != null) return;
    	retrievalTask = new RetrieveIOPerformanceStatistics(m_SAFacade, outputFile);
    	// The listener is attached before the thread starts, so the task's first events are not
    	// missed.
    	retrievalTask.addPropertyChangeListener(this);
    	retrievalThread = new Thread(retrievalTask);
    	retrievalThread.start();
    }
    
    /**
     * Example: first controller at 60 gives 0 + 30 = 30; second at 60 gives 50 + 30 = 80. Integer
     * division drops halves, so 75 gives 37 in the first phase.
     */
    private void taskProgress(int progress) {
    	int progressPercentage;
    	if (firstController) {
    		// We normalize the first tasks progress from 0 to 50 percent.
    		progressPercentage = START_PERCENTAGE + (progress / 2);
    		m_ProgressBar.setValue(progressPercentage);
    	} else {
    		// We normalize the second tasks progress from 50 to 100 percent.
    		progressPercentage = MID_PERCENTAGE + (progress / 2);
    		// The second controller at 100 yields 100. The bar shows 98 while the label below
    		// still reads 100.
    		if(progressPercentage == COMPLETE_PERCENTAGE){
    			
    			// We don't use the full percentage because the zip operation will follow.
    			m_ProgressBar.setValue(ZIP_COMPLETE_PERCENTAGE);
    		} else {
    			m_ProgressBar.setValue(progressPercentage);
    		}
    	}
    	
    	// The label uses the computed value, not the one held back on the bar.
    	m_ProgressBarPercentComplete.setText(MessageFormat.format(Resource.getString("PERCENT_COMPLETE"),progressPercentage) );
    }
    
    /**
     * Logs one line per controller with its name and Success or Failed.
     */
    private void taskControllerComplete(String controllerName, boolean success) {
    	m_MsgTextArea.append(MessageFormat.format(Resource.getString("RETRIEVAL_PROGRESS_COMPLETE_LABEL"), 
    			controllerName,
    			success? SUCCESS : FAILED 
    			) + NEWLINE);
    }
    
    /**
     * We are done retrieving, update status message
     */
    private void taskCompleted() {
    	
    	// Set first so Cancel closes directly from here on, whatever the outcome.
    	isCompleted = true;
    	
    	// the user may have cancelled, so close the dialog now
    	if(retrievalTask.isCancelled()){
    		// A cancelled task closes the dialog as soon as it reaches DONE.
    		requestClose();
    		return;
    	}
    	
        // Errors are reported through the "error" property change.
        if (retrievalTask.hasErrorOccurred()) {
        	// Errors leave the status to taskError, which calls changeToOk once its message is
        	// dismissed.
        	return;
        }
                
        m_ProgressBar.setValue(100);
        m_MsgTextArea.append(Resource.getString("RETRIEVAL_COMPLETED_LABEL") + NEWLINE);
        m_ProgressBarPercentComplete.setText(Resource.getString("RETRIEVAL_PROGRESS_BAR_COMPLETE_LABEL"));
        changeToOk();
    }
    
    /**
     * An error occurred while retrieving the data, display a window informing  
     * the user whether the retrieval failed or completed with errors.
     */  
    private void taskError(Exception exception) {
    	// If there is an error clean up any opened dialogs
    	if(cancelPanel != null){
    		// A cancel confirmation still open is closed and cleared, since the run is over.
    		cancelPanel.requestClose();
    		cancelPanel = null;
    	}
    	
   		MessagePanel mp;
   		
    	// Neither controller reported success, so the run is treated as a failure. If at least one
    	// succeeded, it is reported as completed with errors.
    	if (!firstControllerSuccess && !secondControllerSuccess) {
    		// If both controllers failed, give up and complete with failure.
    		m_ProgressBar.setValue(100);
	        m_MsgTextArea.append(Resource.getString("RETRIEVAL_FAILED_LABEL") + NEWLINE);
	        m_ProgressBarPercentComplete.setText(Resource.getString("RETRIEVAL_PROGRESS_BAR_FAILED_LABEL"));
	        
		    mp = new MessagePanel( 
		    		Resource.getString("RETRIEVAL_FAILED_TITLE"),
		            Resource.getString("RETRIEVAL_FAILED_MESSAGE"), 
		            4,
		            DialogPanel.ButtonOption.OK);
	
		    mp.showDialog(this, true);
			
    	} else {
    		// If we got a single success but ran into an error on the other,
    		// report completion with errors
            m_ProgressBar.setValue(100);
	        m_MsgTextArea.append(Resource.getString("RETRIEVAL_COMPLETED_WITH_ERRORS_LABEL") + NEWLINE);
	        m_ProgressBarPercentComplete.setText(Resource.getString("RETRIEVAL_PROGRESS_BAR_COMPLETE_WITH_ERROR_LABEL"));
    		
			mp = new MessagePanel( 
			        Resource.getString("RETRIEVAL_COMPLETED_WITH_ERRORS_TITLE"),
			        Resource.getString("RETRIEVAL_COMPLETED_WITH_ERRORS_MESSAGE"), 
			        2,
			        DialogPanel.ButtonOption.OK);
			
			mp.showDialog(this, true);  
    	}
    	
        /* when the message is closed, turn the start button into OK */
		mp.addDialogPanelListener(new DialogPanelListener() {
            @Override
            public void panelClosed(DialogPanelEvent event) {
            	changeToOk();
            }
		});  
    }
    
    /**
     * Cancel is disabled while the question is open. Yes calls cancel(true) on the task, and the
     * dialog closes once taskCompleted sees the task's DONE state with isCancelled set. No
     * re-enables Cancel. Either answer clears cancelPanel so the question can be asked again.
     */
    private void confirmCancel() {
    	
    	// the cancel confirmation is already being shown
    	if(cancelPanel != null) return;
    	m_CancelButton.setEnabled(false);
    	
		cancelPanel = new MessagePanel(
		        Resource.getString("RETRIEVAL_CANCEL_TITLE"),
		        Resource.getString("RETRIEVAL_CANCEL_MESSAGE"), 
		        2,
		        DialogPanel.ButtonOption.YES_NO);
		
		cancelPanel.addDialogPanelListener(new DialogPanelListener() {
            @Override
            public void panelClosed(DialogPanelEvent event) 
            {
                if (cancelPanel.getResponse().equals(MessagePanel.YES_LABEL))
                {           
                	retrievalTask.cancel(true);
                }
                else 
                {
                	m_CancelButton.setEnabled(true);
                }
                cancelPanel = null;
            }
        });
		
		cancelPanel.showDialog(this, true);
		
    }

    /**
     * Once isStartText is false, the next Start press goes to close() in startButtonPress.
     */
    private void changeToOk(){
    	m_StartButton.setText(Resource.getString("BUTTON_OK"));
    	m_StartButton.setEnabled(true);
    	m_StartButton.requestFocus();
    	isStartText = false;
    }
    
    /**
     * On confirmation, logs the start, resets the bar to 0 and launches the task. Otherwise it
     * re-enables the controls that showConfirmationDialog locked.
     */
    private class ConfirmWindowListener extends WindowAdapter {
        @Override
        public void windowClosed(WindowEvent e) {      
            if (((ConfirmationDialog) e.getSource()).wasConfirmed()){ 
            	
                m_MsgTextArea.append(Resource.getString("RETRIEVAL_START_LABEL") + NEWLINE);
                m_ProgressBar.setValue(START_PERCENTAGE);
                
            	// start the retrieval task
            	startRetrievalTask();
            	
            } else {
            	// The user has not confirmed the dialog, allow them to reset values
                m_StartButton.setEnabled(true);
                m_StartButton.requestFocus();
                m_BrowseButton.setEnabled(true);
                m_FilenameField.setEditable(true);
            }
        }
    }   
}
