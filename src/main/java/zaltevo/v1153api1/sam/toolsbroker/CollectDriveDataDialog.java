/*
 * Shows a modal dialog where the user names an output file and starts drive diagnostic data
 * collection through a DriveDiagnosticData object, with a SequencerProgressBarPanel showing
 * progress on that object's sequencer. Typing in the file field enables Start, and Browse opens a
 * file chooser whose BrowserListener writes the chosen path back and saves the chosen directory in
 * the preference store. Start disables the inputs and begins the collection. When the sequencer
 * reports completion through finalUpdate, the dialog either shows an error box or turns Start into
 * an OK button that closes it. Once the window is closed, any sequence still running is aborted.
 */
package zaltevo.v1153api1.sam.toolsbroker;

import zaltevo.v1153api1.sam.PreferenceStoreProvider;
import zaltevo.v1153api1.sam.SamResource;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.ExtensionFileFilter;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.PMJFileChooser;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.SequencerProgressBarPanel;
import zaltevo.v1153api1.shared.SequencerUpdateListener;
import zaltevo.v1153api1.shared.TextAreaNoFocus;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/**
     This class collects drive data via a dialog box
 */
public class CollectDriveDataDialog extends ParentModalDialog implements ActionListener, SequencerUpdateListener
{
    /**
     * The same button acts as Start before a successful collection and as OK afterwards;
     * m_OperationFinished tells actionPerformed which role it has.
     */
    JButton                             m_StartOkButton;
    private JButton                     m_CancelButton;
    private JButton                     m_HelpButton;
    JButton                             m_BrowseButton;
    private JTextField                  m_FileTextField;
    /**
     * Kept as a field so finalUpdate can retitle the progress box once collection succeeds.
     */
    TitledBorder                        m_ProgressBoxTitledBorder;

    private StorageArrayFacade          m_Facade;
    private HelpBroker                  m_HelpBroker;
    private PreferenceStoreProvider     m_PreferenceStoreProvider;
    /**
     * A new chooser is built on each Browse, and BrowserListener reads the directory and file from
     * this field after the chooser closes.
     */
    private PMJFileChooser              m_PMFileChooser;
    /**
     * Created lazily by getBrowserListener, reused for every later chooser, and cleared in
     * dispose.
     */
    private BrowserListener             m_BrowserListener;
    SequencerProgressBarPanel         m_ProgressPanel;

    DriveDiagnosticData               m_DriveDiagnosticData;
    /**
     * Set to true only by a successful finalUpdate; after that, pressing the Start/OK button
     * closes the dialog instead of starting a collection.
     */
    boolean m_OperationFinished = false;

    /**
        Constructs a CollectDriveDataDialog
		@param parentFrame the parent window
		@param facade the StorageArrayFacade class
        @param helpBroker the HelpBroker class
    */
    public CollectDriveDataDialog(Window parentFrame, StorageArrayFacade facade, HelpBroker helpBroker)
    {
        super(parentFrame);
		// The parent must be a PreferenceStoreProvider or this cast throws ClassCastException; the
		// provider stores the last browse directory.
		m_PreferenceStoreProvider = (PreferenceStoreProvider)parentFrame;
		m_Facade = facade;
        m_HelpBroker = helpBroker;
        
        // Created before buildDialog because buildDialog builds the progress panel from this
        // object's sequencer.
        m_DriveDiagnosticData = new DriveDiagnosticData(m_Facade);
		// Registers the dialog so the sequencer's final update reaches finalUpdate.
		m_DriveDiagnosticData.getSequencer().addUpdateListener(this);
        buildDialog();
    }

	/**
	   Waits for input from the dialog box
	   @param e the action event
	*/
	public void actionPerformed(ActionEvent e)
	{
		Object source = e.getSource();
		if (source == m_StartOkButton)
        {
            // After success the button reads OK and sends a synthetic WINDOW_CLOSING, so it closes
            // the dialog the same way Cancel does.
            if (m_OperationFinished) //Ok button
            {
                this.dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
                return;
            }
            // Both controls are locked while collection runs and are re-enabled only by
            // finalUpdate on failure.
            m_StartOkButton.setEnabled(false);
            m_BrowseButton.setEnabled(false);
            // Trimmed so surrounding spaces do not end up in the path; textFieldUpdated keeps
            // Start disabled while the trimmed text is empty, so the name is non-blank here.
            String fileName = m_FileTextField.getText().trim();
            // Uses the same extension resource as the chooser's file filter.
            fileName = SamUtilities.addExtensionIfNotPresent(fileName, Resource.getString("COLLECT_DRIVE_DATA_FILE_FILTER_EXT"));
            File file = new File(fileName);
            // The outcome is handled later in finalUpdate, which reads the operation status.
            m_DriveDiagnosticData.gatherDriveDiagnosticDataWithoutWait(file);
        }
        else if (source == m_BrowseButton)
		{
			selectFileFromBrowser();
		}
        else if(source == m_CancelButton)  //  Cancel button
        {
            // Cancel follows the same closing route, and the windowClosed listener set up in
            // buildDialog aborts a running sequence.
            this.dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
	}

    public void setup(){}

	/**
	 * This method handles throwing dialogs as the collection
	 * is done.
	 * @param percentDone An integer - unused.
	 * @param errorNum An integer - unused.
	 * @param errorSeverity A boolean - unused.
	 */
	public void finalUpdate(int percentDone, int errorNum, boolean errorSeverity)
	{          
		// Swing components must be changed on the event dispatch thread, and invokeLater queues
		// this work there whichever thread calls finalUpdate.
		SwingUtilities.invokeLater(new Runnable() {
		// Display final dialogs corresponding to the operation status
		// (0 = succeeded, 1 = file error, otherwise the array is unresponsive).
			public void run()
			{
				// Any nonzero status is a failure, and the inputs are re-enabled so the user can
				// retry, perhaps with another file.
				if ((m_DriveDiagnosticData.getOperationStatus() != 0))
				{
					m_StartOkButton.setEnabled(true);
					m_BrowseButton.setEnabled(true);
					String errorMessage;
					if (m_DriveDiagnosticData.getOperationStatus() == 1)
					{
						errorMessage = Resource.getString("COLLECT_DRIVE_DATA_FILE_ERROR");
					}
					else
					{
						errorMessage = Resource.getString("COLLECT_DRIVE_DATA_ARRAY_UNRESPONSIVE");
					}
					MessageBox errorDlg = new MessageBox(CollectDriveDataDialog.this,
														 SamResource.getGlobalString("ERROR"), 
														 errorMessage,
														 18,
														 4,
														 10);
					// The user's dismissal of the error box decides what follows: status 2 closes
					// the whole dialog, while any other failure status, such as 1, calls setup on
					// the progress panel before a retry.
					errorDlg.addWindowListener(new WindowAdapter() {

						public void windowClosed(WindowEvent e)
						{
							if (m_DriveDiagnosticData.getOperationStatus() == 2)
							{
								CollectDriveDataDialog.this.dispatchEvent(new WindowEvent(CollectDriveDataDialog.this,
                                                                                          WindowEvent.WINDOW_CLOSING));
							}
							else
							{
								m_ProgressPanel.setup();
							}
						}
					});
					errorDlg.setVisible(true);
				}
                else
                {
                    // On success, Browse stays disabled, so the only further action is OK or
                    // Cancel.
                    m_OperationFinished = true;
                    m_StartOkButton.setText(SamResource.getGlobalString("OK"));
                    m_StartOkButton.setEnabled(true);
                    m_ProgressBoxTitledBorder.setTitle(Resource.getString("COLLECT_DRIVE_DATA_COMPLETE"));
                    CollectDriveDataDialog.this.repaint();
                }
			}
		}); // End of invokeLater
	}

    /**
        This is the implementation of the SequencerUpdateListener interface.
        This method will do nothing.
    */	
	public void update(int percentDone, int errorNum)
	{}

    /**
       Builds the dialog box
    */
    private void buildDialog()
    {
        // Pixel margins shared by the main panel border and the spacing struts.
        int LR_MARGIN = 15;
        int TB_MARGIN = 10;

        setTitle(Resource.getString("COLLECT_DRIVE_DATA_TITLE"));
        getContentPane().setLayout(new BorderLayout());
        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
        mainPanel.setBorder(new EmptyBorder(TB_MARGIN, LR_MARGIN, TB_MARGIN, LR_MARGIN));
        // The text area is given the content pane's background colour.
        JTextComponent textArea = new TextAreaNoFocus(getContentPane().getBackground());

        textArea.setText(Resource.getString("COLLECT_DRIVE_DATA_TEXT"));
        mainPanel.add(textArea);

        mainPanel.add(Box.createVerticalStrut(TB_MARGIN));

        JPanel filenamePanel = new JPanel();
        filenamePanel.setLayout(new BoxLayout(filenamePanel, BoxLayout.Y_AXIS));
		
		JPanel filePanel = new JPanel();
        filePanel.setLayout(new BoxLayout(filePanel, BoxLayout.X_AXIS));
        JLabel label = new JLabel(Resource.getString("COLLECT_DRIVE_DATA_FILE"));
        label.setDisplayedMnemonic(Resource.getChar("COLLECT_DRIVE_DATA_FILE_MNEMONIC"));
        Box tempBox = Box.createHorizontalBox();
        tempBox.add(label);
        tempBox.add(Box.createHorizontalGlue());
        filenamePanel.add(tempBox);

        m_FileTextField = new JTextField();
        m_FileTextField.setPreferredSize(new Dimension(350, 20));
		// Every insert, removal or attribute change recomputes the Start button state and the
		// default button.
		m_FileTextField.getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				textFieldUpdated();
			}
			public void removeUpdate(DocumentEvent e) {
				textFieldUpdated();
			}
			public void changedUpdate(DocumentEvent e) {
				textFieldUpdated();
			}
		});
		label.setLabelFor(m_FileTextField);

        filePanel.add(m_FileTextField);
        filePanel.add(Box.createHorizontalStrut(25));
		
		m_BrowseButton = new JButton(Resource.getString("COLLECT_DRIVE_DATA_BROWSE_DOT"));
		m_BrowseButton.setMnemonic(Resource.getChar("COLLECT_DRIVE_DATA_BROWSE_MNEMONIC"));
		m_BrowseButton.addActionListener(this);
        filePanel.add(m_BrowseButton);

        filenamePanel.add(filePanel);

        filenamePanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(Resource.getString("COLLECT_DRIVE_DATA_SPECIFY_FILE")),
                                                                   BorderFactory.createEmptyBorder(10, 20, 10, 20)));
		
		mainPanel.add(filenamePanel);
		
		mainPanel.add(Box.createVerticalStrut(TB_MARGIN));
        
        // The progress panel is built on the same sequencer that the dialog listens to.
        m_ProgressPanel = new SequencerProgressBarPanel(m_DriveDiagnosticData.getSequencer());
		
		// The panel is added as a second update listener, so it receives sequencer updates
		// alongside the dialog.
		m_DriveDiagnosticData.getSequencer().addUpdateListener(m_ProgressPanel);

		m_ProgressBoxTitledBorder = BorderFactory.createTitledBorder(Resource.getString("COLLECT_DRIVE_DATA_PROGRESS"));
        
		
		m_ProgressPanel.setBorder(BorderFactory.createCompoundBorder(	m_ProgressBoxTitledBorder, 
                                                                        BorderFactory.createEmptyBorder(10, 20, 10, 20)));
        mainPanel.add(m_ProgressPanel);
		
		mainPanel.add(Box.createVerticalStrut(TB_MARGIN));

        getContentPane().add(mainPanel, BorderLayout.CENTER);
        JPanel buttonPanel = new JPanel();
		m_StartOkButton		= new JButton();
		m_CancelButton		= new JButton();
		m_StartOkButton.setText(Resource.getString("COLLECT_DRIVE_DATA_START"));
		m_StartOkButton.setMnemonic(Resource.getChar("COLLECT_DRIVE_DATA_START_MNEMONIC"));
		m_CancelButton.setText(SamResource.getGlobalString("CANCEL"));

        m_StartOkButton.addActionListener(this);
        // Start stays disabled until the file field holds non-blank text.
        m_StartOkButton.setEnabled(false);
		
		m_CancelButton.addActionListener(this);
        buttonPanel.add(m_StartOkButton);
		buttonPanel.add(Box.createHorizontalStrut(LR_MARGIN));
        buttonPanel.add(m_CancelButton);
		buttonPanel.add(Box.createHorizontalStrut(LR_MARGIN));
		m_HelpButton = new JButton(SamResource.getGlobalString("HELP"));
		m_HelpButton.setMnemonic(SamResource.getGlobalChar("HELP_MNEMONIC"));
		// Help is wired only when a broker is supplied; otherwise the Help button is still shown
		// but gets no action here.
		if (m_HelpBroker != null)
        {
            m_HelpBroker.enableHelpOnButton(m_HelpButton, "collect_drive_data", null);
            m_HelpBroker.enableHelpKey(getRootPane(), "collect_drive_data", null);
		}
		
		buttonPanel.add(m_HelpButton);
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(10, 20, 10, 20));
			
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		
        // Enter triggers Cancel until a file name is typed, and textFieldUpdated then makes Start
        // the default.
        getRootPane().setDefaultButton(m_CancelButton);
		setSize(getPreferredSize());
        // Aborting here covers every way the window closes, including Cancel, OK and the window
        // frame, while the sequencer is still running.
        addWindowListener(new WindowAdapter() {
			public void windowClosed(WindowEvent e)
			{
				if (m_DriveDiagnosticData.getSequencer().isRunning())
				{
					m_DriveDiagnosticData.getSequencer().abortOperation();
				}
			}
		});
    }

    /**
      * Releases resources used by this object.
      */
	public void dispose()
	{
	    // Drops the cached chooser listener before the window is disposed.
	    m_BrowserListener = null;   
        super.dispose();
	
	}
	
	private void textFieldUpdated()
	{
		// For example, "   " trims to length 0, so Start is disabled and Enter maps to Cancel; "a"
		// enables Start and makes it the default button.
		if (m_FileTextField.getText().trim().length() == 0)
		{
			m_StartOkButton.setEnabled(false);
			getRootPane().setDefaultButton(m_CancelButton);
		}
		else
		{
			m_StartOkButton.setEnabled(true);
			getRootPane().setDefaultButton(m_StartOkButton);
		}
	}
	
	private void selectFileFromBrowser()
	{
		File file = null;
		File directory = null;

        // Reads the directory that BrowserListener saved under the same key after the last
        // approved selection.
        directory = (File)m_PreferenceStoreProvider.getPreferenceStore().getApplicationPreference("zaltevo.v1153api1.sam.toolsbroker.CollectDriveData_DIR");

		m_PMFileChooser = new PMJFileChooser(this, getBrowserListener(), directory, 28); 
        m_PMFileChooser.setTitle(Resource.getString("COLLECT_DRIVE_DATA_TITLE")); 
		JFileChooser fileChooser = m_PMFileChooser.getPMJFileChooser();
		
		// The filter uses the same extension that actionPerformed appends, so a name picked here
		// already carries it.
		fileChooser.addChoosableFileFilter(new ExtensionFileFilter(Resource.getString("COLLECT_DRIVE_DATA_FILE_FILTER_EXT"), 
													 			   Resource.getString("COLLECT_DRIVE_DATA_FILE_FILTER_DESCRIPTION")));
		fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        m_PMFileChooser.setVisible(true);
	}

    /**
        Gets the BrowserListener attribute of this dialog
        @return The BrowserListener attribute
     */
    private BrowserListener getBrowserListener()
    {
        // Built once on the first Browse and shared by every later chooser.
        if(m_BrowserListener == null)
        {
            m_BrowserListener = new BrowserListener(this);
        }
        return m_BrowserListener;
    }


    /**
     * A static nested class that holds the dialog explicitly and reads its chooser, preference
     * provider and text field directly.
     */
    static class BrowserListener extends WindowAdapter
    {
        private final CollectDriveDataDialog dialog;

        BrowserListener(CollectDriveDataDialog dialog)
        {
            this.dialog = dialog;
        }

        /**
          * When the file chooser was approved, this method stores the chosen
          * directory and puts the chosen file path into the text field.
          * @param e The WindowEvent.
          */
        public void windowClosing(WindowEvent e)
        {
            // The event's window is the PMJFileChooser this listener was registered on.
            PMJFileChooser fileChooser = (PMJFileChooser)e.getWindow();
            // Only an approved choice changes anything; any other response leaves the preference
            // and the text field untouched.
            if (fileChooser.getResponse() == PMJFileChooser.ID_OK) 
            {
                File newPrefsDir = dialog.m_PMFileChooser.getDirectory();
                dialog.m_PreferenceStoreProvider.getPreferenceStore().putApplicationPreference("zaltevo.v1153api1.sam.toolsbroker.CollectDriveData_DIR", newPrefsDir);
                // The directory is saved even when no file was chosen. Setting the text fires the
                // document listener, which enables Start.
                if (dialog.m_PMFileChooser.getFile() != null)
                {
                    dialog.m_FileTextField.setText(dialog.m_PMFileChooser.getFilePath());
                }
            }
        }
    }
}
