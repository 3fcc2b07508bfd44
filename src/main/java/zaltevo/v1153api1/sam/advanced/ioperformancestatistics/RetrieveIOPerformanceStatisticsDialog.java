package zaltevo.v1153api1.sam.advanced.ioperformancestatistics;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.ConfirmationDialog;
import zaltevo.v1153api1.shared.ExtensionFileFilter;
import zaltevo.v1153api1.shared.PMJFileChooser;
import zaltevo.v1153api1.shared.TextAreaNoEdit;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;

import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.io.File;
import java.io.IOException;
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
 * Dialog to collect I/O performance statistics.
 */
public class RetrieveIOPerformanceStatisticsDialog extends ParentModalDialogV2
    implements ActionListener, DocumentListener
{

    // Fields for the dialog.
    private JTextField m_FilenameField;
    private JButton m_BrowseButton;
    private JButton m_StartButton;
    private JButton m_CancelButton;

    private TextAreaNoEdit m_MsgTextArea;
    private JProgressBar m_ProgressBar;
    private JLabel m_ProgressBarLabel; // Also known as "Overall Progress"
    private JLabel m_ProgressBarPercentComplete;

    // Fields for storing user's selections and states
    private File m_OutputFile = null;
    private String m_FileChooserPath = null;
    private File m_FileChooserDirectory = null;
    private Window m_Parent = null;
    private Task<Void> m_RetrievalTask = null;
    private Thread m_RetrievalThread = null;
    private MessagePanel m_CancelPanel = null;
    private boolean m_IsCompleted = false;
    private boolean m_IsStartText = true;
    private boolean m_FirstController = true;
    private boolean m_FirstControllerSuccess = false;
    private boolean m_SecondControllerSuccess = false;
    // Reference to the StorageArrayFacade.
    private StorageArrayFacade m_SAFacade;

    // Locale-independent and relevant strings.
    private static final String NEWLINE = System.getProperty("line.separator");
    private static final String SUCCESS = "Success";
    private static final String FAILED = "Failed";

    // Labels/buttons width and heights
    private static final int FILE_FIELD_LENGTH = 50;
    
    // Progress percentages
    private static final int COMPLETE_PERCENTAGE = 100;
    private static final int ZIP_COMPLETE_PERCENTAGE = 98;
    private static final int START_PERCENTAGE = 0;
    private static final int MID_PERCENTAGE = 50;

    /**
     * Create an instance of the dialog, which prompts the user for the file to save the
     * I/O performance statistics in.
     */
    public RetrieveIOPerformanceStatisticsDialog(Window owner,
                                                 StorageArrayFacade saFacade)
    {
        super(owner,
            DialogPanel.ButtonOption.NO_BUTTONS, null);

        m_SAFacade = saFacade;
        m_Parent = owner;

        setTitle(Resource.getString("COLLECT_IO_PATH_STATISTICS_TITLE"));

        // Create content panel for the Dialog.
        ContentPanel cp =
            new ContentPanel(this.createContentPanel());
        setContentPanel(cp);

        // Create the buttons and register to listen for when they are pressed.
        m_StartButton = new JButton(Resource.getString("START_BUTTON_TEXT"));
        m_StartButton.setMnemonic(Resource.getChar("START_BUTTON_MNEMONIC"));
        m_StartButton.addActionListener(this);
        m_StartButton.setEnabled(false);
        this.addButton(m_StartButton);

        m_CancelButton = new JButton(Resource.getString("CANCEL_BUTTON_TEXT"));
        m_CancelButton.addActionListener(this);
        this.addButton(m_CancelButton);

        this.setInitialFocusTo(m_FilenameField);
        this.setDefaultButton(m_StartButton.getActionCommand());
    }

    /**
     * Method which is called when an attribute of the Document changes, but the change does not
     * involve any text.
     * 
     * @param e  Document event.
     */
    @Override
    public void changedUpdate(DocumentEvent e)
    {
    }

    /**
     * Method which is called when text is inserted in the Document.
     * 
     * @param e  Document event. It is used to enable the Start button when the document length is
     * greater than 0.
     */
    @Override
    public void insertUpdate(DocumentEvent e)
    {
        if (e.getDocument().getLength() > 0)
        {
            m_StartButton.setEnabled(true);
        }
    }

    /**
     * Method which is called when text is removed from the Document.
     * 
     * @param e  Document event. It is used to disable the Start button when the document length
     * is 0.
     */
    @Override
    public void removeUpdate(DocumentEvent e)
    {
        if (e.getDocument().getLength() == 0)
        {
            m_StartButton.setEnabled(false);
        }
    }

    /**
     * Method called when the user presses a button.
     * 
     * @param e  ActionEvent which includes the source component.
     */
    @Override
    public void actionPerformed(ActionEvent e)
    {
        Object src = e.getSource();

        if (src == m_BrowseButton)
        {
            showFileChooser();
        }
        else if (src == m_StartButton)
        {
            startButtonPress();
        }
        else if (src == m_CancelButton)
        {
            if (m_IsCompleted || (m_RetrievalTask == null))
            {
                requestClose();
            }
            else
            {
                confirmCancel();
            }
        }
    }

    /**
     * Used to propagate PropertyChange properties to the listeners which are registered.
     * 
     * @param evt  Property change event that defines the property name and the old/new values.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
        // Let the super process the event if it's coming from a dialog since these will either
        // move the dialog in front of the parent or notify the parent that modal dialog has been
        // dismissed.
        if (evt.getSource() != m_RetrievalTask)
        {
            super.propertyChange(evt);
        }

        if (evt.getPropertyName() == "state")
        {
            if (evt.getNewValue() == Task.State.DONE)
            {
                taskCompleted();
            }
        }
        else if (evt.getPropertyName() == "retrievalStartFirst")
        {
            m_FirstController = true;
            m_MsgTextArea.append(MessageFormat.format(Resource.getString("RETRIEVAL_PROGRESS_LABEL"),
                    ((String)evt.getNewValue())) + NEWLINE);
        }
        else if (evt.getPropertyName() == "retrievalCompleteFirst")
        {
            m_FirstControllerSuccess = (Boolean)evt.getOldValue();
            taskControllerComplete((String)evt.getNewValue(), m_FirstControllerSuccess);
        }
        else if (evt.getPropertyName() == "retrievalStartSecond")
        {
            m_FirstController = false;
            m_MsgTextArea.append(MessageFormat.format(Resource.getString("RETRIEVAL_PROGRESS_LABEL"),
                    ((String)evt.getNewValue())) + NEWLINE);
        }
        else if (evt.getPropertyName() == "retrievalCompleteSecond")
        {
            m_SecondControllerSuccess = (Boolean)evt.getOldValue();
            taskControllerComplete((String)evt.getNewValue(), m_SecondControllerSuccess);
        }
        else if (evt.getPropertyName() == "retrievalProgress")
        {
            taskProgress((Integer)evt.getNewValue());
        }
        else if (evt.getPropertyName() == "zipFileCreate")
        {
            m_MsgTextArea.append(Resource.getString("COMPRESSING_FILES_LABEL") + NEWLINE);
        }
        else if (evt.getPropertyName() == "zipFileComplete")
        {
            m_MsgTextArea.append(Resource.getString("COMPRESSING_FILES_COMPLETE_LABEL") + NEWLINE);
        }
        else if (evt.getPropertyName() == "error")
        {
            taskError((Exception)evt.getNewValue());
        }
    }

    /**
     * Closes the dialog, disposing it on close.
     */
    @Override
    public void requestClose()
    {
        this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        super.requestClose();
    }

    /**
     * Create the content panel for the dialog.
     * @return  JPanel  The content panel.
     */
    private JPanel createContentPanel()
    {
        JPanel messagePanel = new JPanel();

        GroupLayout layout = new GroupLayout(messagePanel);
        messagePanel.setLayout(layout);

        // Create labels, text fields, and text area specific to this dialog.
        JLabel introLabel = new JLabel(Resource.getString("COLLECT_IO_PATH_STATISTICS_TEXT"));

        m_FilenameField = new JTextField(FILE_FIELD_LENGTH);
        m_FilenameField.getDocument().addDocumentListener(this);
        JLabel filenameLabel = new JLabel(Resource.getString("FILENAME_LABEL"));
        filenameLabel.setDisplayedMnemonic(Resource.getChar("FILENAME_LABEL_MNEMONIC"));
        filenameLabel.setLabelFor(m_FilenameField);
        m_BrowseButton = new JButton(Resource.getString("BROWSE_BUTTON_TEXT"));
        m_BrowseButton.setMnemonic(Resource.getChar("BROWSE_BUTTON_TEXT_MNEMONIC"));
        m_BrowseButton.addActionListener(this);

        JLabel summaryPanelLabel = new JLabel(Resource.getString("SUMMARY_PANEL_BORDER_LABEL"));
        summaryPanelLabel.setDisplayedMnemonic(Resource.getChar("SUMMARY_PANEL_BORDER_MNEMONIC"));
        m_MsgTextArea = new TextAreaNoEdit();
        m_MsgTextArea.setLineWrap(true);
        m_MsgTextArea.setWrapStyleWord(true);
        m_MsgTextArea.setFont((Font)UIManager.get("Label.font"));
        JScrollPane jSPane = new JScrollPane(m_MsgTextArea);
        jSPane.setFocusable(true);
        summaryPanelLabel.setLabelFor(jSPane);

        m_ProgressBarLabel = new JLabel(Resource.getString("OVERALL_PROGRESS_LABEL"));
        m_ProgressBarPercentComplete = new JLabel();
        m_ProgressBar = new JProgressBar();
        m_ProgressBar.setOpaque(false);
        m_ProgressBar.setStringPainted(false);
        m_ProgressBarLabel.setLabelFor(m_ProgressBar);
        
        // 12 space vertical separation between some components and 24 for components with labels.
        // 12 space at top of panel
        layout.setVerticalGroup(layout.createSequentialGroup()
                .addGap(12)
                .addComponent(introLabel)
                .addGap(24)
                .addComponent(filenameLabel)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                        .addComponent(m_FilenameField)
                        .addComponent(m_BrowseButton))
                .addGap(24)
                .addComponent(summaryPanelLabel)
                .addComponent(jSPane, 100, 100, 100)
                .addGap(12)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                        .addComponent(m_ProgressBarLabel)
                        .addComponent(m_ProgressBarPercentComplete))
                .addComponent(m_ProgressBar)
                .addGap(12));

        layout.setHorizontalGroup(layout.createParallelGroup()
            .addComponent(introLabel)
            .addComponent(filenameLabel)
            .addGroup(layout.createSequentialGroup()
                    .addComponent(m_FilenameField)
                    .addGap(6)
                    .addComponent(m_BrowseButton))
            .addComponent(summaryPanelLabel)
            .addComponent(jSPane)
            // Place progress bar information in a sequential grouping to ensure percentage complete
            // moves to the right as window size increases.
            .addGroup(layout.createSequentialGroup()
                    .addComponent(m_ProgressBarLabel)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED,
                            GroupLayout.PREFERRED_SIZE,
                            Short.MAX_VALUE)
                    .addComponent(m_ProgressBarPercentComplete))
            .addComponent(m_ProgressBar));
        return messagePanel;
    }

    /**
     * Build and show the file chooser dialog for the user.
     */
    private void showFileChooser()
    {
        String extension = Resource.getString("IO_PATH_STATISTICS_ZIP_FILE_SUFFIX");

        PMJFileChooser pmFileChooser =
            new PMJFileChooser(this,
                new FileChooserWindowListener(),
                (m_FileChooserDirectory != null) ? m_FileChooserDirectory.getPath() : "",
                28);

        pmFileChooser.setTitle(Resource.getString("COLLECT_IO_PATH_STATISTICS_TITLE"));
        pmFileChooser.getPMJFileChooser().addChoosableFileFilter(new ExtensionFileFilter(extension,
                MessageFormat.format(Resource.getString("ZIP_FILE_SUFFIX_DESCRIPTION"), extension)));
        pmFileChooser.getPMJFileChooser().setFileSelectionMode(JFileChooser.FILES_ONLY);
        pmFileChooser.setVisible(true);
    }

    /**
     * This method is called when the Start button is pressed.
     */
    private void startButtonPress()
    {
        if (! m_IsStartText) // Done collecting statistics.
        {
            close();
        }
        else if (!m_FilenameField.getText().trim().equals(m_FileChooserPath))
        {
            // An invalid file leaves the dialog as is so the user can fix the problem.
            if (isFileValid(m_FilenameField.getText().trim()))
            {
                // Ask for confirmation if file already exists
                if (isDuplicateFile())
                {
                    PMJFileChooser.displayOverwriteMessagePanel(m_Parent,
                        m_OutputFile, new DialogPanelListener()
                        {
                            @Override
                            public void panelClosed(DialogPanelEvent e)
                            {
                                if (((MessagePanel)e.getSource()).getResponse().
                                    equals(MessagePanel.NO_LABEL))
                                {
                                    m_StartButton.setEnabled(true);
                                    m_FilenameField.setEditable(true);
                                }
                                else if (((MessagePanel)e.getSource()).getResponse().
                                            equals(MessagePanel.YES_LABEL))
                                {
                                    if (canReuseFile())
                                    {
                                        showConfirmationDialog();
                                    }
                                    else
                                    {
                                        PMJFileChooser.displayNoPermissionsMessagePanel(
                                                m_Parent, m_OutputFile);
                                    }
                                }
                            }
                        });
                }
                else
                {
                    showConfirmationDialog();
                }
            }
        }
        else // File was selected with the file chooser.
        {
            showConfirmationDialog();
        }
    }

    /**
     * Displays the confirmation dialog.
     */
    private void showConfirmationDialog()
    {
        m_FilenameField.setText(m_OutputFile.getAbsolutePath());
        m_FilenameField.setEditable(false);
        m_StartButton.setEnabled(false);
        m_BrowseButton.setEnabled(false);

        ConfirmationDialog confirm = new ConfirmationDialog(this,
            Resource.getString("COLLECT_IO_PATH_STATISTICS_CONFIRMATION_TITLE"),
            Resource.getString("COLLECT_IO_PATH_STATISTICS_CONFIRMATION_TEXT"),
            UIManager.getIcon("OptionPane.warningIcon"));
        confirm.setVisible(true);
        confirm.addWindowListener(new ConfirmWindowListener());
    }
    
    /**
     * Verifies the file to which I/O performance statistics will be saved is valid.  The "zip"
     * extension is appended if missing.
     * 
     * @param filename  String that represents the filename to the file to save the information in
     * 
     * @return  boolean representing whether the save file is valid
     */
    private boolean isFileValid(String filename)
    {
        String extension = Resource.getString("IO_PATH_STATISTICS_ZIP_FILE_SUFFIX");

        if (m_FilenameField.getText().trim().endsWith(File.separator))
        {
            return false;
        }
        if (!filename.endsWith("." + extension))
        {
            filename += "." + extension;
            m_FilenameField.setText(filename);
        }
        
        m_OutputFile = new File(filename);

        if ((new File(m_FilenameField.getText().trim())).isDirectory())
        {
            return false;
        }
        m_FilenameField.setText(m_OutputFile.getAbsolutePath());
        return true;
    }

    /**
     * Check whether this file already exists.
     * 
     * @return boolean set to true if file exists
     */
    private boolean isDuplicateFile()
    {
        if (m_OutputFile.exists())
        {
            return true;
        }

        return false;
    }

    /**
     * Check whether user has permissions to overwrite this file.
     * 
     * @return boolean set to true if user has permission
     */
    private boolean canReuseFile()
    {
        m_FilenameField.requestFocus();

        return (m_OutputFile.canWrite());
    }

    /**
     * Retrieve the I/O performance statistics by starting the RetrieveIOPerformanceStatistics
     * object. 
     */
    private void startRetrievalTask()
    {
        if (m_RetrievalTask != null)
        {
            return;
        }

        m_RetrievalTask = new RetrieveIOPerformanceStatistics(m_SAFacade, m_OutputFile);
        m_RetrievalTask.addPropertyChangeListener(this);
        m_RetrievalThread = new Thread(m_RetrievalTask);
        m_RetrievalThread.start();
    }

    /**
     * Called to update the progress bar with the percentage complete.
     * 
     * @param percentComplete  integer value that represents the percentage complete of the
     * current controller's retrieval.
     */
    private void taskProgress(int percentComplete)
    {
    	int displayValue = 0;
    	
    	if (m_FirstController)
    	{
    		displayValue = percentComplete / 2;
    		m_ProgressBar.setValue(displayValue);
    	} else 
    	{
    		// Since ZIP files are created when second controller has 100%, send that
    		// to the progress bar and let it set the progress bar to 100% when the complete
    		// is received.
    		displayValue = (MID_PERCENTAGE + (percentComplete / 2));
    		if (displayValue == COMPLETE_PERCENTAGE)
    		{
    			m_ProgressBar.setValue(ZIP_COMPLETE_PERCENTAGE);
    		} else
    		{
    			m_ProgressBar.setValue(displayValue);
    		}
    	}
    	
    	m_ProgressBarPercentComplete.setText(MessageFormat.format(Resource.
    			getString("PERCENT_COMPLETE"), displayValue));

    }

    /**
     * Called to update the text area and display the status of the controller.
     * 
     * @param controller The controller slot that has finished.
     * @param success true if the controller has finished without an error, false otherwise.
     */
    private void taskControllerComplete(String controller, boolean success)
    {
        Object[] arg = new Object[2];
        arg[0] = controller;
        
        if (success)
        {
            arg[1] = SUCCESS;
        } else
        {
            arg[1] = FAILED;
        }

        m_MsgTextArea.append(
            MessageFormat.format(Resource.getString("RETRIEVAL_PROGRESS_COMPLETE_LABEL"), arg) + 
                              NEWLINE);
    }

    /**
     * Called when all the tasks have been completed. This happens when the entire collection task
     * has been completed or the task has been cancelled by the user.
     */
    private void taskCompleted()
    {
        m_IsCompleted = true;
        if (m_RetrievalTask.isCancelled())
        {
            requestClose();
            return;
        }

        if (m_RetrievalTask.hasErrorOccurred())
        {
            return;
        }

        // The progress bar should be complete.
        m_ProgressBar.setValue(COMPLETE_PERCENTAGE);
        m_MsgTextArea.append(Resource.getString("RETRIEVAL_COMPLETED_LABEL") + NEWLINE);
        m_ProgressBarPercentComplete.setText(Resource.
            getString("RETRIEVAL_PROGRESS_BAR_COMPLETE_LABEL"));
        changeToOk();
    }

    /**
     * Called to handle any errors that occurred during execution.
     * 
     * @param e Exception that was thrown.
     */
    private void taskError(Exception e)
    {
        MessagePanel panel = null;

        if (m_CancelPanel != null)
        {
            m_CancelPanel.requestClose();
            m_CancelPanel = null;
        }

        if (e instanceof IOException) // This file could not be created/opened/appended.
        {
            m_MsgTextArea.append(Resource.getString("RETRIEVAL_FAILED_LABEL") + NEWLINE);
            m_ProgressBarPercentComplete.setText(Resource.
                getString("RETRIEVAL_PROGRESS_BAR_FAILED_LABEL"));
            panel = new MessagePanel(Resource.getString("EXECUTION_SUMMARY_ERROR_OPEN_FILE_TITLE"),
                Resource.getString("ERROR_OPEN_FILE_MESSAGE"), 4,
                DialogPanel.ButtonOption.OK);
            panel.showDialog(this, true);
        }
        else
        {
            if ( m_FirstControllerSuccess|| m_SecondControllerSuccess) // One controller succeeded.
            {
                m_ProgressBar.setValue(COMPLETE_PERCENTAGE);
                m_MsgTextArea.append(Resource.
                    getString("RETRIEVAL_COMPLETED_WITH_ERRORS_LABEL") + NEWLINE);
                m_ProgressBarPercentComplete.setText(Resource.
                    getString("RETRIEVAL_PROGRESS_BAR_COMPLETE_WITH_ERROR_LABEL"));
                panel = new MessagePanel(Resource.
                    getString("RETRIEVAL_COMPLETED_WITH_ERRORS_TITLE"),
                    Resource.getString("RETRIEVAL_COMPLETED_WITH_ERRORS_MESSAGE"),
                    2, DialogPanel.ButtonOption.OK);
                panel.showDialog(this, true);
            } else // Both controllers failed.
            {
                m_ProgressBar.setValue(COMPLETE_PERCENTAGE);
                m_MsgTextArea.append(Resource.getString("RETRIEVAL_FAILED_LABEL") + NEWLINE);
                m_ProgressBarPercentComplete.setText(Resource.
                    getString("RETRIEVAL_PROGRESS_BAR_FAILED_LABEL"));
                panel = new MessagePanel(Resource.getString("RETRIEVAL_FAILED_TITLE"),
                    Resource.getString("RETRIEVAL_FAILED_MESSAGE"), 4,
                    DialogPanel.ButtonOption.OK);
                panel.showDialog(this, true);
            }
        }

        // set the button to OK and wait for the user to press it.
        panel.addDialogPanelListener(new DialogPanelListener()
        {
            @Override
            public void panelClosed(DialogPanelEvent e)
            {
                changeToOk();
            }
        });
    }

    /**
     * Displays the canceling panel and confirms if we should cancel the collection.
     */
    private void confirmCancel()
    {
        if (m_CancelPanel != null)
        {
            return;
        }

        // Turn the cancel Button off while the cancel panel is up
        m_CancelButton.setEnabled(false);

        m_CancelPanel = new MessagePanel(Resource.getString("RETRIEVAL_CANCEL_TITLE"),
            Resource.getString("RETRIEVAL_CANCEL_MESSAGE"), 2,
            DialogPanel.ButtonOption.YES_NO);
        m_CancelPanel.addDialogPanelListener(new DialogPanelListener()
        {
            @Override
            public void panelClosed(DialogPanelEvent e)
            {
                if (m_CancelPanel.getResponse().equals(MessagePanel.YES_LABEL))
                {
                    m_RetrievalTask.cancel(true);
                }
                else
                {
                    m_CancelButton.setEnabled(true);
                }

                // Set this to null so that we know this dialog is no longer up.
                m_CancelPanel = null;
            }
        });
        m_CancelPanel.showDialog(this, true);
    }

    /**
     * This method sets the state of the user interface to Ok so that the user can signal they 
     * have read the text area.
     */
    private void changeToOk()
    {
        m_StartButton.setText(Resource.getString("BUTTON_OK"));
        m_StartButton.setEnabled(true);
        m_StartButton.requestFocus();
        m_IsStartText = false;
    }

    /**
     * The window listener that retrieves the file to save the data in.
     */
    private class FileChooserWindowListener extends WindowAdapter
    {
        /**
         * User has selected a file to save the information in. Update the filename field and
         * save the directory location.
         * 
         * @param e  Window event
         */
        @Override
        public void windowClosing(WindowEvent e)
        {
            PMJFileChooser pmFileChooser = (PMJFileChooser)e.getWindow();

            // Save the directory location
            m_FileChooserDirectory = pmFileChooser.getDirectory();

            if ((pmFileChooser.getResponse() == PMJFileChooser.ID_OK)
                                                && (pmFileChooser.getFile() != null))
            {
                m_FileChooserPath = pmFileChooser.getFilePath();
                m_OutputFile = new File(m_FileChooserPath);

                m_FilenameField.setText(m_FileChooserPath);
                m_FilenameField.requestFocus();
            }
        }
    }

    /**
     * The window listener that starts the retrieval of the I/O performance statistics.
     */
    private class ConfirmWindowListener extends WindowAdapter
    {
        /**
         * Method is called when the confirmation dialog is closed which occurs when the user
         * presses OK or Cancel.
         * 
         * @param e  Window event
         */
        @Override
        public void windowClosed(WindowEvent e)
        {
            if ((((ConfirmationDialog)e.getSource()).wasConfirmed()))
            {
                m_MsgTextArea.append(Resource.getString("RETRIEVAL_START_LABEL") + NEWLINE);
                m_ProgressBar.setValue(START_PERCENTAGE);
                startRetrievalTask();
            }
            else // User does not want to retrieve I/O performance statistics.
            {
                m_StartButton.setEnabled(true);
                m_StartButton.requestFocus();
                m_BrowseButton.setEnabled(true);
                m_FilenameField.setEditable(true);
            }
        }
    }
}
