package zaltevo.v0914api00.sam.advanced.statecapture;

import zaltevo.trace.Trace;
import zaltevo.v0914api00.sam.PreferenceStoreProvider;
import zaltevo.v0914api00.sam.VersionStamp;
import zaltevo.v0914api00.sam.jal.Convert;
import zaltevo.v0914api00.sam.jal.StorageArrayFacade;
import zaltevo.v0914api00.sam.util.ConfirmationDialog;
import zaltevo.v0914api00.sam.util.SamUtilities;
import zaltevo.v0914api00.shared.ExtensionFileFilter;
import zaltevo.v0914api00.shared.MessageBox;
import zaltevo.v0914api00.shared.PMJFileChooser;
import zaltevo.v0914api00.shared.ParentModalDialog;
import zaltevo.v0914api00.shared.TextAreaNoFocus;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Date;

import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Graphical user interface for the state capture facility.
 */

public class StateCaptureUI extends ParentModalDialog
                            implements ActionListener, StateCaptureRequester
{
	// Reference to the StorageArrayFacade.
	private StorageArrayFacade m_Facade;

	// Reference to the File Text Field
	JTextField m_FileTextField;

    // Button to put up the browse dialog.
    private JButton m_BrowseButton;

    // Text area to display messages
    private TextAreaNoFocus m_MsgTextArea;

    // Progress bar that shows the progress in the state capture.
    private JProgressBar m_ProgressBar;

    // Button to start the state capture, or to close the dialog when done.
    JButton m_StartDoneButton;

    // Button to close the dialog.
    private JButton m_CancelButton;

    // Button to put up help.
    private JButton m_HelpButton;

    // The FileWriter used to create and then write to a file.
    FileWriter m_Writer;

    // The state capture task.
    Thread m_Task;

    // The state capture task itself.
    StateCapture m_StateCapture;

    // Flag indicating if the text is "Start"
    boolean m_IsStartText;

    // Reference to the PreferenceStoreProvider
    private PreferenceStoreProvider m_PreferenceStoreProvider;

    // Automatically saves directory information
    private PMJFileChooser m_PMChooser;

   /**
	* Construct the dialog
	* @param parent the parent window
    * @param facade the StorageArrayFacade
    * @param helpBroker the helpBroker that can display the help.
	*/
    public StateCaptureUI(Window parent, StorageArrayFacade facade,
                          HelpBroker helpBroker)
	{
		super(parent);

        Trace.println(59, "Creating StateCaptureUI.");

		m_Writer = null;

        // Indicate the text on the Start/Done button is "Start"
        m_IsStartText = true;
		
		m_Facade = facade;

        m_Task = null;

        m_PreferenceStoreProvider = (PreferenceStoreProvider)parent;

		// Create the user input text field
		m_FileTextField = new JTextField();
        m_FileTextField.setPreferredSize(new Dimension(350, 20));
        m_FileTextField.setMaximumSize(new Dimension(32767, 20));
		m_FileTextField.addActionListener(this);
        m_FileTextField.setFocusAccelerator(
                                Resource.getChar("FILE_TEXT_FOCUS_ACCELERATOR"));
        m_FileTextField.addKeyListener(new KeyAdapter()
                {
                    public void keyReleased(KeyEvent ke)
                    {
                        m_Writer = null;

                        // A typed name is no longer the file picked in the browser.
                        m_IsBrowserUsed = false;

                        // Change the button back to "Start"
                        if (!m_IsStartText)
                        {
                            m_StartDoneButton.setText(Resource.getString(
                                            "START_BUTTON_TEXT_START"));

                            m_IsStartText = true;
                        }

                        // If the file name is non-blank, and there is no 
                        // current activity, let user click on the start button.
                        if ((m_FileTextField.getText().trim().length() == 0)
                            || ((m_Task != null) && m_Task.isAlive()))
                        {
                            m_StartDoneButton.setEnabled(false);
                        }
                        else
                        {
                            m_StartDoneButton.setEnabled(true);
                        }
                    }
                });

		// Create the browse button
		m_BrowseButton = new JButton();
        m_BrowseButton.setText(Resource.getString("BROWSE_BUTTON_TEXT"));
        m_BrowseButton.setMnemonic(
                         Resource.getChar("BROWSE_BUTTON_MNEUMONIC"));
		m_BrowseButton.addActionListener(this);
			
		// Create the panel to manage the default components
		JPanel sourcePanel = new JPanel();
        sourcePanel.setPreferredSize(new Dimension(480, 75));
		sourcePanel.setBorder(new TitledBorder(
                           Resource.getString("FILE_PANEL_BORDER_LABEL")));
        sourcePanel.setLayout(new BoxLayout(sourcePanel, BoxLayout.Y_AXIS));

		JPanel panel = new JPanel();
		panel.setPreferredSize(new Dimension(480, 75));
        panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
		
		// Add the label at the beginning
		JLabel textFieldLabel = new JLabel(Resource.getString("FILE_LABEL_TEXT"));
        Box hbox = Box.createHorizontalBox();
        Dimension sixtyWidth = new Dimension(20, 0);
		hbox.add(Box.createRigidArea(sixtyWidth));
		hbox.add(textFieldLabel);
		hbox.add(Box.createHorizontalGlue());
        sourcePanel.add(hbox);
        textFieldLabel.setLabelFor(m_FileTextField);

        // Add the line by line
        panel.add(Box.createRigidArea(sixtyWidth));
        panel.add(m_FileTextField);
        panel.add(Box.createRigidArea(sixtyWidth));
        panel.add(m_BrowseButton);
        panel.add(Box.createRigidArea(sixtyWidth));

        sourcePanel.add(panel);

        // Create the text area to display the messages.
        m_MsgTextArea = new TextAreaNoFocus(UIManager.getColor("window"));
        JScrollPane textAreaScrollPane = new JScrollPane(m_MsgTextArea);
        textAreaScrollPane.setPreferredSize(new Dimension(480, 235));
        textAreaScrollPane.setBorder(new CompoundBorder(
                                new TitledBorder(
                                    Resource.getString("MSG_PANEL_BORDER_LABEL")),
                                new EtchedBorder(EtchedBorder.LOWERED)));

        m_ProgressBar = new JProgressBar();
        m_ProgressBar.setStringPainted(false);
        m_ProgressBar.setMinimum(0);
        m_ProgressBar.setMaximum(100);
        m_ProgressBar.setValue(0);
        m_ProgressBar.setPreferredSize(new Dimension(480, 40));
        m_ProgressBar.setBorder(new TitledBorder(
                           Resource.getString("PROGRESS_LABEL_TEXT")));

		// Create the Start button
		m_StartDoneButton = new JButton();
        m_StartDoneButton.setText(Resource.getString("START_BUTTON_TEXT_START"));
        m_StartDoneButton.setMnemonic(
                         Resource.getChar("START_BUTTON_MNEUMONIC"));
        m_StartDoneButton.setEnabled(false);
		m_StartDoneButton.addActionListener(this);

		// Create the Cancel button
		m_CancelButton = new JButton();
        m_CancelButton.setText(Resource.getString("CANCEL_BUTTON_TEXT"));
		m_CancelButton.addActionListener(this);

        // Create the help button
        m_HelpButton = new JButton();
        m_HelpButton.setText(Resource.getString("HELP_BUTTON_TEXT"));
        m_HelpButton.setMnemonic(Resource.getChar("HELP_BUTTON_MNEUMONIC"));
        if (helpBroker != null)
        {
            helpBroker.enableHelpKey(
                            getRootPane(), "state_capture", null);
            helpBroker.enableHelpOnButton(
                               m_HelpButton, "state_capture", null);
        }

		JPanel buttonPanel = new JPanel();
        int inset = 5;
        buttonPanel.setBorder(new EmptyBorder(0, inset, 15, inset));
		buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 5));
		buttonPanel.add(m_StartDoneButton);
		buttonPanel.add(m_CancelButton);
        buttonPanel.add(m_HelpButton);

		JPanel bottomPanel = new JPanel();
		bottomPanel.setBorder(new EmptyBorder(5, inset, 5, inset));
		bottomPanel.setLayout(new BorderLayout());
        bottomPanel.add(sourcePanel, BorderLayout.NORTH);
        bottomPanel.add(textAreaScrollPane, BorderLayout.CENTER);
		bottomPanel.add(m_ProgressBar, BorderLayout.SOUTH);

		// Put it all together
		Container contentPane = getContentPane();
		contentPane.setLayout(new BorderLayout());
		contentPane.add(bottomPanel, BorderLayout.CENTER);
		contentPane.add(buttonPanel, BorderLayout.SOUTH);
		setSize(480, 425);

        // Set the title for the dialog.
        setTitle(Resource.getString("TITLE_BAR"));

		getRootPane().setDefaultButton(m_StartDoneButton);

		// Be sure that there is no task running if user dismisses the window.
        addWindowListener(new WindowAdapter()
            {
                public void windowClosed(WindowEvent e)
                {
                    if ((m_Task != null) && (m_Task.isAlive()))
                    {
                        m_StateCapture.setCancelled();
                    }

                    e.getWindow().removeWindowListener(this);
                }
            });

		m_BrowseButton.setNextFocusableComponent(m_StartDoneButton);
    }

	/**
	* Handle the button clicks
	* @param ae the ActionEvent
	*/
	public void actionPerformed(ActionEvent ae)
	{
		Object ob = ae.getSource();

        if (ob == m_FileTextField)
        {
            m_StartDoneButton.doClick();
        }
		else if (ob == m_BrowseButton)
			selectFileFromBrowser();
		else if (ob == m_CancelButton)
        {
			dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
		else if (ob == m_StartDoneButton)
		{
			Trace.println(59, "Click start button.");

            if (m_IsStartText == false)
            {
                dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
            }
            else
            {
    			// Get the file name from the text field.
    			String fileName = m_FileTextField.getText().trim();

                startCapture(fileName);
            }
		}
	}

   /**
    * Update the progress bar and also display message in the message text area.
    * @param percent the percent of completion
    * @param messageToStore message to the shown in the message text area.
    */
	public void updateProgress (int percent, String messageToStore)
	{
        // Invoke the GUIUpdater to perform the work in AWT Event dispatcher thread.
        // Otherwise the GUI can lock up.
        SwingUtilities.invokeLater(new GUIUpdater(percent, messageToStore));
   }

	/**
	 * Close this dialog.
	 */
	public void cancel()
	{
		dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }
	
    private void selectFileFromBrowser()
    {
        MessageBox mb = null;

        m_IsBrowserUsed = false;

		File dir = (File)m_PreferenceStoreProvider.getPreferenceStore().getApplicationPreference(
                "zaltevo.v0914api00.sam.advanced.statecapture.StateCapture_DIR");

        // Create the file chooser.
        m_PMChooser = new PMJFileChooser(this, getBrowserListener(), dir, 28);
        m_PMChooser.setTitle(Resource.getString("FILE_CHOOSER_TITLE"));

		JFileChooser chooser = m_PMChooser.getPMJFileChooser();

		chooser.addChoosableFileFilter(new ExtensionFileFilter(
                Resource.getString("SC_OUTPUT_FILE_FILTER_EXT"),
                Resource.getString("SC_OUTPUT_FILE_FILTER_DESCRIPTION")));

		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

        m_PMChooser.setVisible(true);
    }

   /**
    * Show error message.
    */
    private void showErrorOpeningMsgBox(Window parent)
    {
        MessageBox mb = null;

        mb =  new MessageBox(parent,
            Resource.getString("ERROR_OPEN_FILE_TITLE"),
            Resource.getString("ERROR_OPEN_FILE_MESSAGE"),
            2,
            4,
            10);
        mb.setVisible(true);
    }

   /**
    * Create a file. If the file has existed when the method is called, delete the
    * file first, then create it. If there are any errors, return null. Otherwise
    * return the FileWriter for the created file.
    * @param fileToWrite the file to be written
    * @param firstLine the first line written into the file.
    */
    private FileWriter createAndWriteFile(File fileToWrite, String firstLine)
    {
        FileWriter writer = null;

        if (fileToWrite == null)
            return null;

        // Delete the file if it already exists.
        if (fileToWrite.exists())
        {
            if (!fileToWrite.delete())
            {
                return null;
            }
        }

		try
		{
			writer = new FileWriter(fileToWrite.getAbsolutePath(), true);
            writer.write(firstLine);
		}
		catch(IOException ioe)
		{
			Trace.println(79, "Create file and write header to " +
                                                      "it fails.");
			Trace.printStackTrace(79, ioe);

            if (writer != null)
            {
                try
                {
                    writer.close();
                }
                catch(IOException ioe2) {}
            }

            writer = null;
        }

        return writer;
    }

   /**
    * When the Start button is clicked, add the output file extension to the file
    * name if it is missing, then confirm and start the capture.
    * @param fileName the name of the file to create and write.
    */
    private void startCapture(String fileName)
    {
        // Prevent the user from making any changes in the middle of things.
        m_FileTextField.setEditable(false);

        // Add the output file extension if it is not present.
         String outputFileName = SamUtilities.addExtensionIfNotPresent(
                    fileName, Resource.getString("SC_OUTPUT_FILE_FILTER_EXT"));

        m_OutputFile = new File(outputFileName);

        // A file selected from the file browser skips the overwrite check.
        if (!m_IsBrowserUsed && m_OutputFile.exists())
        {
            initiateCaptureToExistingFile();
        }
        else
        {
            displayConfirmationDialog();
        }
    }

    /**
     * Confirm that user wants to overwrite an existing file
     */
    private void initiateCaptureToExistingFile()
    {
        if (m_OutputFile.canWrite())
        {
            PMJFileChooser.displayOverwriteMessageBox(this, m_OutputFile,
                                                      new WindowAdapter()
            {
                public void windowClosed(WindowEvent we)
                {
                    if (((MessageBox)we.getSource()).getResponse() == 16)
                    {
                        m_FileTextField.requestFocus();
                    }
                    else if (((MessageBox)we.getSource()).getResponse() == 14)
                    {
						displayConfirmationDialog();
                    }
                }
            });
        }
        else
        {
            PMJFileChooser.displayNoPermissionsMessageBox(this, m_OutputFile);
        }

        m_FileTextField.requestFocus();
    }

    /**
     * Creates the capture task and get the progress bar started.
     */
    final void initiateCapture()
    {
        String outputFileName = m_OutputFile.getAbsolutePath();

       // Show the complete name again.
        m_FileTextField.setText(outputFileName);

        m_CancelButton.setEnabled(true);

        Object[] args = new Object[6];

        args[0] = (new Date()).toString();
        args[1] = VersionStamp.getVersion();
        args[2] = VersionStamp.getBuildTime();
        args[3] = m_Facade.getStorageArrayInfo().getUserAssignedLabel();
        args[4] = Convert.toHexNoSpaces(
                   m_Facade.getStorageArrayInfo().getSaData().getSaId().getWorldWideName());

        String firstLine = MessageFormat.format(
                                  Resource.getString("FILE_HEADER"), args);

        // Create the file and write the first line in it.
        m_Writer = createAndWriteFile(m_OutputFile, firstLine);

        if (m_Writer == null)
        {
			showErrorOpeningMsgBox(this);

            m_FileTextField.requestFocus();
		}
        else
		{
            Trace.println(59, "Header is written to file.");

            m_StartDoneButton.setEnabled(false);
            
            m_BrowseButton.setEnabled(false);
            TitledBorder tb = (TitledBorder)m_ProgressBar.getBorder();
            tb.setTitle(Resource.getString("PROGRESS_LABEL_TEXT"));

            // Create the state capture task.
            m_StateCapture = new StateCapture(this, m_Facade, m_Writer);

    		// Start the state capture task.
    		m_Task = new Thread(m_StateCapture);
    		m_Task.start();
		}
    }

    /**
     * To confirm if user wants to do the state capture.
     */
    final void displayConfirmationDialog()
    {
        ConfirmationDialog cd =
            new ConfirmationDialog(
                this, Resource.getString("CONFIRM_STATE_CAPTURE_TITLE"),
                Resource.getString("CONFIRM_STATE_CAPTURE_MESSAGE"), 
                UIManager.getIcon("OptionPane.warningIcon"));

        cd.addWindowListener(new WindowAdapter()
            {
                public void windowClosed(WindowEvent we)
                {
                    if (((ConfirmationDialog)we.getSource())
                                                    .wasConfirmed())
                    {
                        initiateCapture();
                    }
                    else
                    {
                        dispatchEvent(new WindowEvent(StateCaptureUI.this, 
                                                      WindowEvent.WINDOW_CLOSING));
                    }
                }
            });

        cd.setVisible(true);

    }

   /**
    * Handles the file chooser being closed.
    */
   static class BrowserListener extends WindowAdapter
   {
      private final StateCaptureUI ui;

      BrowserListener(StateCaptureUI ui)
      {
         this.ui = ui;
      }

      public void windowClosing(WindowEvent we)
      {
         int response = ((PMJFileChooser)we.getWindow()).getResponse();

         PMJFileChooser fc = ui.m_PMChooser;

         if (response == 14)
         {
			ui.m_PreferenceStoreProvider.getPreferenceStore().putApplicationPreference(
                                   "zaltevo.v0914api00.sam.advanced.statecapture.StateCapture_DIR",
                                   ui.m_PMChooser.getDirectory());
            
            if (ui.m_PMChooser.getFile() != null)
            {
                    ui.m_IsBrowserUsed = true;
                    ui.m_FileTextField.setText(ui.m_PMChooser.getFilePath());
                    ui.m_StartDoneButton.setEnabled(true);
            }
         }
      }
   }
   private BrowserListener m_BrowserListener;
   private BrowserListener getBrowserListener()
   {
      if (m_BrowserListener == null)
         m_BrowserListener = new BrowserListener(this);
      return m_BrowserListener;
   }

   private boolean m_IsBrowserUsed = false;
   private File m_OutputFile;

    /**
     * Class that runs in the AWT event dispatcher thread to update the GUI.
     * It's necessary to get the progress bar updated.
     */
    private class GUIUpdater implements Runnable
    {
        private int m_Percent;
        private String m_Msg;
    
        /**
         * Constructor.
         * @param percent the percent completed.
         * @param msg the String to be displayed in the text area.
         */
        GUIUpdater(int percent, String msg)
        {
            m_Percent = percent;
            m_Msg = msg;
        }
    
        public void run()
        {
            m_ProgressBar.setValue(m_Percent);
            m_MsgTextArea.append(m_Msg);

            if (m_Percent >= 100)
            {
                TitledBorder tb = (TitledBorder)m_ProgressBar.getBorder();
                tb.setTitle(Resource.getString("PROGRESS_LABEL_TEXT_COMPLETE"));

                // Indicate the text on the Start/Done button is "Done".
                m_IsStartText = false;

                // Now the Done button is enabled.
                m_StartDoneButton.setText(Resource.getString("START_BUTTON_TEXT_DONE"));
                m_StartDoneButton.setEnabled(true);
                m_StartDoneButton.requestFocus();
    
                m_CancelButton.setEnabled(false);
            }
        }
    }
}
