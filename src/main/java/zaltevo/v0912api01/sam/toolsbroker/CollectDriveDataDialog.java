package zaltevo.v0912api01.sam.toolsbroker;

import zaltevo.v0912api01.sam.PreferenceStoreProvider;
import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.util.SamUtilities;
import zaltevo.v0912api01.shared.ExtensionFileFilter;
import zaltevo.v0912api01.shared.MessageBox;
import zaltevo.v0912api01.shared.PMJFileChooser;
import zaltevo.v0912api01.shared.ParentModalDialog;
import zaltevo.v0912api01.shared.SequencerProgressBarPanel;
import zaltevo.v0912api01.shared.SequencerUpdateListener;
import zaltevo.v0912api01.shared.TextAreaNoFocus;

import java.awt.BorderLayout;
import java.awt.Container;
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

/**
 * This is the UI container that will gather drive data for certain drives.
 */
public class CollectDriveDataDialog extends ParentModalDialog implements ActionListener, SequencerUpdateListener
{
	JButton m_StartOkButton;
	private JButton m_CancelButton;
	private JButton m_HelpButton;
	JButton m_BrowseButton;
	private JTextField m_FileTextField;
	TitledBorder m_ProgressBoxTitledBorder;
	private StorageArrayFacade m_Facade;
	
//	The help broker that handles the help.
	private HelpBroker m_HelpBroker;
    
//   	Object that can hold preferences.
    private PreferenceStoreProvider m_PreferenceStoreProvider;
	private PMJFileChooser m_PMFileChooser;
	private BrowserListener m_BrowserListener;
	SequencerProgressBarPanel m_ProgressPanel;
	DriveDiagnosticData m_DriveDiagnosticData;
	boolean m_OperationFinished = false;
	
/**
 * Construct the dialog.
 */
	public CollectDriveDataDialog(Window Parent, StorageArrayFacade Facade, HelpBroker HelpDisplay)
    {
    	super(Parent);
    	m_PreferenceStoreProvider = (PreferenceStoreProvider)Parent;
		m_Facade = Facade;
		m_HelpBroker = HelpDisplay;
		m_DriveDiagnosticData = new DriveDiagnosticData(m_Facade);
		m_DriveDiagnosticData.getSequencer().addUpdateListener(this);
		buildDialog();
	}
	
/**
 * Handle the response to the browse button and action performed information.
 */
	public void actionPerformed(ActionEvent Event)
	{
		Object EventSource = Event.getSource();
		if(EventSource == m_StartOkButton)
		{
			if(m_OperationFinished)
			{
				dispatchEvent(new WindowEvent(this, (int)WindowEvent.WINDOW_CLOSING));
			}
			else
			{
			m_StartOkButton.setEnabled(false);
			m_BrowseButton.setEnabled(false);
//			Get the filename.
			String FileName = m_FileTextField.getText().trim();
			FileName = SamUtilities.addExtensionIfNotPresent(FileName, Resource.getString("COLLECT_DRIVE_DATA_FILE_FILTER_EXT"));
			m_DriveDiagnosticData.gatherDriveDiagnosticDataWithoutWait(new File(FileName));
			}
		}
		else if(EventSource == m_BrowseButton)
			selectFileFromBrowser();
		else if(EventSource == m_CancelButton)
			dispatchEvent(new WindowEvent(this, (int)WindowEvent.WINDOW_CLOSING));
	}
	
/**
 * Default setup information.
 */
	public void setup()
	{
	}
	
/**
 * Handle the final change in status...updating the dialog when finished.
 */
	public void finalUpdate(int Total, int Complete, boolean Finished)
	{
		SwingUtilities.invokeLater(new Runnable()
			{
				public void run()
				{
//					If the operation succeeded, turn the start button into an OK button.
					if(m_DriveDiagnosticData.getOperationStatus() == 0)
					{
						m_OperationFinished = true;
						m_StartOkButton.setText(SamResource.getGlobalString("OK"));
						m_StartOkButton.setEnabled(true);
						m_ProgressBoxTitledBorder.setTitle(Resource.getString("COLLECT_DRIVE_DATA_COMPLETE"));
						repaint();
					}
					else
					{
						m_StartOkButton.setEnabled(true);
						m_BrowseButton.setEnabled(true);
//						Set the appropriate message.
						String Msg = (m_DriveDiagnosticData.getOperationStatus() == 1 ? Resource.getString("COLLECT_DRIVE_DATA_FILE_ERROR") : Resource.getString("COLLECT_DRIVE_DATA_ARRAY_UNRESPONSIVE"));
						MessageBox ErrorBox = new MessageBox(CollectDriveDataDialog.this, 
																SamResource.getGlobalString("ERROR"), Msg,
																18, 4, 10);
						ErrorBox.addWindowListener(
							new WindowAdapter()
							{ 
								public void windowClosed(WindowEvent E)
								{
//									if the status is unresponsive, then close the dialog; else, reset the sequencer.
									if(m_DriveDiagnosticData.getOperationStatus() == 2)
										dispatchEvent(new WindowEvent(CollectDriveDataDialog.this, (int)WindowEvent.WINDOW_CLOSING));
									else m_ProgressPanel.setup();
								}
							} );
							ErrorBox.setVisible(true);
					}
				}
			});
	}
	
/**
 * Place holder...required to implement SequencerUpdateListener.
 */
	public void update(int Total, int Complete)
	{
	}

/**
 * Build the dialog.
 */
    private void buildDialog()
    {
    	int TitledBarBorderSize = 20;
    	int VerticalGap = 10;
    	int HorizontalGap = 15;
    	setTitle(Resource.getString("COLLECT_DRIVE_DATA_TITLE"));
    	getContentPane().setLayout(new BorderLayout());
    	
//    	Build the primary body.
    	JPanel BodyPanel = new JPanel();
		BodyPanel.setLayout(new BoxLayout(BodyPanel, BoxLayout.Y_AXIS));
		BodyPanel.setBorder(new EmptyBorder(VerticalGap, HorizontalGap, VerticalGap, HorizontalGap));
		
//		Add the text to the body.
		TextAreaNoFocus BodyText = new TextAreaNoFocus(getContentPane().getBackground());
		BodyText.setText(Resource.getString("COLLECT_DRIVE_DATA_TEXT"));
		BodyPanel.add(BodyText);
		BodyPanel.add(Box.createVerticalStrut(VerticalGap));
		
//		Add the file browse area.
		JPanel FilePanel = new JPanel();
		FilePanel.setLayout(new BoxLayout(FilePanel, BoxLayout.Y_AXIS));
//		Set up the label.
		Container TempPanel = new JPanel();
		TempPanel.setLayout(new BoxLayout(TempPanel, BoxLayout.X_AXIS));
		JLabel FileLabel = new JLabel(Resource.getString("COLLECT_DRIVE_DATA_FILE"));
		FileLabel.setDisplayedMnemonic(Resource.getChar("COLLECT_DRIVE_DATA_FILE_MNEMONIC"));
		Container FileLabelArea = Box.createHorizontalBox();
		FileLabelArea.add(FileLabel);
		FileLabelArea.add(Box.createHorizontalGlue());
		FilePanel.add(FileLabelArea);

//		Set up control area.
		m_FileTextField = new JTextField();
		m_FileTextField.setPreferredSize(new Dimension(350, 20));
		m_FileTextField.getDocument().addDocumentListener(
			new DocumentListener()
			{
				public void insertUpdate(DocumentEvent E)
				{
					textFieldUpdated();
				}
				
				public void removeUpdate(DocumentEvent E)
				{
					textFieldUpdated();
				}
				
				public void changedUpdate(DocumentEvent E)
				{
					textFieldUpdated();
				}
			} );
		FileLabel.setLabelFor(m_FileTextField);
		TempPanel.add(m_FileTextField);
		
		TempPanel.add(Box.createHorizontalStrut(25));
		
		m_BrowseButton = new JButton(Resource.getString("COLLECT_DRIVE_DATA_BROWSE_DOT"));
		m_BrowseButton.setMnemonic(Resource.getChar("COLLECT_DRIVE_DATA_BROWSE_MNEMONIC"));
		m_BrowseButton.addActionListener(this);
		TempPanel.add(m_BrowseButton);

		FilePanel.add(TempPanel);

//		Finish building the file panel.
		FilePanel.setBorder(BorderFactory.createCompoundBorder(
									BorderFactory.createTitledBorder(Resource.getString("COLLECT_DRIVE_DATA_SPECIFY_FILE")),
									BorderFactory.createEmptyBorder(VerticalGap, VerticalGap + 10, VerticalGap, VerticalGap + 10)));
		BodyPanel.add(FilePanel);
		
		BodyPanel.add(Box.createVerticalStrut(VerticalGap));
		
//		Finally, add the progress panel.		
		m_ProgressPanel = new SequencerProgressBarPanel(m_DriveDiagnosticData.getSequencer());
		m_DriveDiagnosticData.getSequencer().addUpdateListener(m_ProgressPanel);
		m_ProgressBoxTitledBorder = BorderFactory.createTitledBorder(Resource.getString("COLLECT_DRIVE_DATA_PROGRESS"));
		m_ProgressPanel.setBorder(BorderFactory.createCompoundBorder(m_ProgressBoxTitledBorder, 
																		BorderFactory.createEmptyBorder(	
																			VerticalGap, TitledBarBorderSize, VerticalGap, TitledBarBorderSize)));
		BodyPanel.add(m_ProgressPanel);

		BodyPanel.add(Box.createVerticalStrut(VerticalGap));
//		Finished with the body add it to the main container.
		getContentPane().add(BodyPanel, BorderLayout.CENTER);

//		Build the button panel.
    	JPanel ButtonPanel = new JPanel();
    	m_StartOkButton = new JButton();
   		m_CancelButton = new JButton();
    	
//   		Set up the start button.
		m_StartOkButton.setText(Resource.getString("COLLECT_DRIVE_DATA_START"));
		m_StartOkButton.setMnemonic(Resource.getChar("COLLECT_DRIVE_DATA_START_MNEMONIC"));
    	
//   		Set up the cancel button.
		m_CancelButton.setText(SamResource.getGlobalString("CANCEL"));
		m_StartOkButton.addActionListener(this);
		m_StartOkButton.setEnabled(false);
		m_CancelButton.addActionListener(this);
		ButtonPanel.add(m_StartOkButton);
		ButtonPanel.add(Box.createHorizontalStrut(HorizontalGap));
		ButtonPanel.add(m_CancelButton);
		ButtonPanel.add(Box.createHorizontalStrut(HorizontalGap));
		
//   		Set up the help button.
		m_HelpButton = new JButton(SamResource.getGlobalString("HELP"));
 	 	m_HelpButton.setMnemonic(SamResource.getGlobalChar("HELP_MNEMONIC"));

 	 	if(m_HelpBroker != null)
		{
			m_HelpBroker.enableHelpOnButton(m_HelpButton, "collect_drive_data", null);
			m_HelpBroker.enableHelpKey(getRootPane(), "collect_drive_data", null);
		}
		ButtonPanel.add(m_HelpButton);

//		Finish off the button panel.
		ButtonPanel.setBorder(BorderFactory.createEmptyBorder(VerticalGap, TitledBarBorderSize, VerticalGap, TitledBarBorderSize));
		getContentPane().add(ButtonPanel, BorderLayout.SOUTH);
		
		getRootPane().setDefaultButton(m_CancelButton);
		setSize(getPreferredSize());
		
		addWindowListener(
			new WindowAdapter()
			{
				public void windowClosed(WindowEvent E)
				{
					if(m_DriveDiagnosticData.getSequencer().isRunning())
						m_DriveDiagnosticData.getSequencer().abortOperation();
				}
			} );
    }
    
/**
 * When the dialog is disposed, release the browser listener.
 */
	
	public void dispose()
	{
		m_BrowserListener = null;
		super.dispose();
	}

/**
 * When the text field is updated, if there is no text, then disable the start button.
 */
	private void textFieldUpdated()
	{
		if(m_FileTextField.getText().trim().length() == 0)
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
	
/**
 * Display a file browser for choosing the output file.
 */
	private void selectFileFromBrowser()
	{
		int Mode = 28;	
//		The String that provides the last used directory info.
		File LastPath = null;
//		Get and reference the previously used saved folder.
	   	Object AppPreferenceObj = m_PreferenceStoreProvider.getPreferenceStore().getApplicationPreference("zaltevo.v0912api01.sam.toolsbroker.CollectDriveData_DIR");
	   	if(AppPreferenceObj != null) LastPath = (File)AppPreferenceObj;
	   	
		m_PMFileChooser = new PMJFileChooser(this, getBrowserListener(), LastPath, Mode);
	   	m_PMFileChooser.setTitle(Resource.getString("COLLECT_DRIVE_DATA_TITLE"));
	   	JFileChooser JfileChooser = m_PMFileChooser.getPMJFileChooser();
	   	JfileChooser.addChoosableFileFilter(new ExtensionFileFilter(Resource.getString("COLLECT_DRIVE_DATA_FILE_FILTER_EXT"), Resource.getString("COLLECT_DRIVE_DATA_FILE_FILTER_DESCRIPTION")));
	   	JfileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
	   	m_PMFileChooser.setVisible(true);
	}
	
/**
 * Get the <code>BrowserListener</code> instance.
 *
 * @return A <code>BrowserListener</code> instance that may be set as a 
 *         <code>WindowListener</code>.
 */

	private BrowserListener getBrowserListener()
	{
		if(m_BrowserListener == null) m_BrowserListener = new BrowserListener(this);
		return m_BrowserListener;
	}
	
/**
 * A listener for processing valid responses to a file browser dialog.
 */
 	
	static class BrowserListener extends WindowAdapter
	{
/**
 * Store the <code>CollectDriveDataDialog</code>.
 */
 
 		private final CollectDriveDataDialog dialog;
		
/**
 * Construct a <code>BrowserListener</code>.
 * @param dialog A <code>CollectDriveDataDialog</code> instance
 */
	 
	BrowserListener(CollectDriveDataDialog dialog)
	{
		this.dialog = dialog;
	}
	
/**
 * If a valid response has been received and a location selected, set the value on the text field to the location.
 *
 * @param e The window event that resulted in a call to this function.
 */
 
 	public void windowClosing(WindowEvent e)
	{
		PMJFileChooser chooser = (PMJFileChooser)e.getWindow();
		if(chooser.getResponse() == 14)
		{
//			Save the location of the current folder.
			File CurrentFilePath = dialog.m_PMFileChooser.getDirectory();
			dialog.m_PreferenceStoreProvider.getPreferenceStore().putApplicationPreference("zaltevo.v0912api01.sam.toolsbroker.CollectDriveData_DIR", CurrentFilePath);
			
			File DriverFile = dialog.m_PMFileChooser.getFile();
			if(DriverFile != null) dialog.m_FileTextField.setText(dialog.m_PMFileChooser.getFilePath());
		}
	}
}
}
