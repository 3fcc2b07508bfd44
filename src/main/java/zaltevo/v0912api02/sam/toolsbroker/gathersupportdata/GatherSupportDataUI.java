/*
 * Dialog that lets the user pick an output file by typing a path or browsing, checks it, then
 * starts a GatherSupportData task on its own thread and shows that task's progress. The task
 * reports back through updateProgress and the two error callbacks, and updateProgress moves each
 * report onto the Swing event thread. The dialog's state lives in shared flags. m_IsStartText
 * switches the Start button into a Done/close button. m_UserPressedCancel makes completion close
 * the dialog. m_IsBrowserUsed and m_IsFileReusable decide whether an existing file needs an
 * overwrite prompt. m_Task tells whether a cancel should close the dialog or stop the running
 * task.
 */
package zaltevo.v0912api02.sam.toolsbroker.gathersupportdata;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.PreferenceStoreProvider;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.shared.ExtensionFileFilter;
import zaltevo.v0912api02.shared.MessageBox;
import zaltevo.v0912api02.shared.PMJFileChooser;
import zaltevo.v0912api02.shared.ParentModalDialog;
import zaltevo.v0912api02.shared.QuickHelpButton;
import zaltevo.v0912api02.shared.TextAreaNoFocus;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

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
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

/**
 *	Collect and pop-up a dialog displaying all information from the
 *	storage array that could be used to troubleshoot problem.
 *
 */
public class GatherSupportDataUI extends ParentModalDialog implements ActionListener, GatherSupportDataInterface
{
	/**
	 * Handed unchanged to each GatherSupportData task this dialog creates.
	 */
	private StorageArrayFacade m_Facade;
	private HelpBroker m_HelpBroker;
	JTextField m_FileTextField;
	private JButton m_BrowseButton;
	private TextAreaNoFocus m_MsgTextArea;
	private JProgressBar m_ProgressBar;
	/**
	 * Serves as Start while m_IsStartText is true and as Done, which closes the dialog, after
	 * completion.
	 */
	JButton m_StartOkButton;
	private JButton m_CancelButton;
	private JButton m_HelpButton;
	/**
	 * Null until the first start; its isAlive() result chooses between closing the dialog and
	 * asking the task to cancel.
	 */
	GatherSupportData m_Task;
	/**
	 * Becomes false once a progress value of 100 or more arrives, and nothing sets it back to
	 * true.
	 */
	private boolean m_IsStartText = true;
	private PMJFileChooser m_PMChooser;
	/**
	 * True only after the chooser returns a file; cleared by every key release in the path field
	 * and whenever the browser is opened. While true, fileIsGood skips the existing-file check.
	 */
	private boolean m_IsBrowserUsed = false;
	private File m_OutputFile;
	private BrowserListener m_BrowserListener;

	/**
	 * Set from the overwrite prompt's answer; once true, later validations accept an existing file
	 * without asking again.
	 */
	boolean m_IsFileReusable = false;
	/**
	 * When set, the completion update clicks Done automatically, so a cancel made during gathering
	 * still closes the dialog.
	 */
	private boolean m_UserPressedCancel = false;
	
	private PreferenceStoreProvider m_PreferenceStoreProvider;

	/**
	 * Public constructor
	 * @param owner The frame that owns this dialog
	 * @param facade reference to storage array facade.
	 * @param helpBroker application help broker
	 */
	public GatherSupportDataUI(Window owner, StorageArrayFacade facade, HelpBroker helpBroker)
	{
		super(owner);

		Trace.println(66, "Creating GatherSupportDataUI.");
		
		m_Facade = facade;
		m_HelpBroker = helpBroker;
		m_Task = null;
		// The owner must also implement PreferenceStoreProvider or this cast throws; the store
		// remembers the last browse directory.
		m_PreferenceStoreProvider = (PreferenceStoreProvider)owner;
		buildGatherSupportDataDialog();
	}

	/**
	 * Handles the text field and the dialog's buttons.
	 *
	 * @param actionEvent ActionEvent
	 */
	public void actionPerformed(ActionEvent actionEvent)
	{
		Object src = actionEvent.getSource();
		if (src == m_FileTextField)
		{
			// Enter in the path field counts as Start only before completion; in Done state it is
			// ignored.
			if (m_IsStartText)
			{
				// Emulate a click on the OK button
				m_StartOkButton.doClick();
			}
		}
		else if (src == m_BrowseButton)
		{
			selectFileFromBrowser();
		}
		else if (src == m_CancelButton)
		{
			Trace.println(66, "Click cancel button.");

			// Keep track if the user made the cancel request
			m_UserPressedCancel = true;
			// With no task, or a finished one, the dialog closes at once. Otherwise the task is
			// only flagged, and the dialog closes when a progress value of 100 or more arrives and
			// GUIUpdater sees m_UserPressedCancel.
			if (m_Task == null || m_Task.isAlive() == false)
			{
				cancel();
			}
			else
			{
				m_Task.setCancelled();
			}

		}
		else if (src == m_StartOkButton)
		{
			Trace.println(66, "Click start button.");

			// After completion the same button closes the dialog instead of starting again.
			if(!m_IsStartText)
				cancel();
			else
			{
				// fileIsGood may add the extension and sets m_OutputFile, which
				// initiateGatheringSupportData then uses.
				if (fileIsGood(m_FileTextField.getText().trim()))
				{
					initiateGatheringSupportData();
				}
			}
		}
	}

	/**
	 *  Called from GatherSupportData Thread as Progress is made.
	 *
	 * @param percent int
	 * @param msg     String
	 */
	public void updateProgress(int percent, String msg)
	{
		// Send progress using the Event Thread
		SwingUtilities.invokeLater(new GUIUpdater(percent, msg));
	}

	/**
	 * DO NOT call this method directly.  Reserved for Event Queue.  Update
	 * all GUI elements on the EDT.
	 *
	 */
	private class GUIUpdater implements Runnable
	{
		// Note: We need to keep the parameters as class members in case the system is busy.
		private int m_Percent;
		private String m_Msg;

		GUIUpdater(int percent, String msg)
		{
			m_Percent = percent;
			m_Msg = msg;
		}

		public void run()
		{
			// JProgressBar clamps the value to the 0..100 range set in the builder. Messages are
			// appended, so the text area keeps the full log of reports.
			m_ProgressBar.setValue(m_Percent);
			m_MsgTextArea.append(m_Msg);

			// A value of 100 or more marks completion; for example, 100 turns Start into Done and
			// enables it.
			if (m_Percent >= 100)
			{
				// Show completion in the progress border title
				((TitledBorder) m_ProgressBar.getBorder()).setTitle(Resource.getString("PROGRESS_LABEL_TEXT_COMPLETE"));

				// Change states
				m_IsStartText = false;
				m_StartOkButton.setText(Resource.getString("START_BUTTON_TEXT_DONE"));
				m_StartOkButton.setEnabled(true);
				m_StartOkButton.requestFocus();
				getRootPane().setDefaultButton(m_StartOkButton);

				// If the user aborted, then click it for them.
				if (m_UserPressedCancel)
				{
					m_StartOkButton.doClick();
				}
			}
		}
	} // GUIUpdater

	/**
	 * Called from GatherSupportData Thread when a File-Open error occurs.  Tell
	 * the user to select another file
	 *
	 */
	public void handleFileOpenError()
	{
		(new MessageBox(this, Resource.getString("ERROR_OPEN_FILE_TITLE"), Resource.getString("ERROR_OPEN_FILE_MESSAGE"), 2,
				4, 10)).setVisible(true);
	}

	/**
	 * Called from GatherSupportData Thread when a Zip error occurs.  Tell
	 * the user.
	 *
	 */
	public void handleFileZipError()
	{
		(new MessageBox(this, Resource.getString("ERROR_ZIP_FILE_TITLE"), Resource.getString("ERROR_ZIP_FILE_MESSAGE"), 2,
				4, 10)).setVisible(true);
	}

	/**
	 *  Build the dialog
	 */
	private void buildGatherSupportDataDialog()
	{
		// Lower bounds for the dialog size, applied against the content pane's preferred size
		// further down.
		int minWidth = 480;
		int minHeight = 425;
		// Pixel gaps reused for rigid areas, borders and the flow layout.
		int IF_SP = 0;
		int SN_SP = 5;
		int SD_SP = 15;
		int SW_SP = 20;
		int BS_SP = 25;

		m_FileTextField = new JTextField();
		// Caps the height at 20 so BoxLayout does not stretch the field vertically, while leaving
		// its width unbounded.
		m_FileTextField.setMaximumSize(new Dimension(Short.MAX_VALUE, 20));
		m_FileTextField.addActionListener(this);
		m_FileTextField.addKeyListener(new KeyAdapter()
		{
			public void keyReleased(KeyEvent ke)
			{
				m_IsBrowserUsed = false;
				// Start is enabled only while the trimmed text is non-empty and no task is
				// running. Typing also clears m_IsBrowserUsed, so a typed path goes through the
				// existing-file check.
				if (m_FileTextField.getText().trim().length() != 0 && (m_Task == null || (m_Task.isAlive() == false)))
				{
					m_StartOkButton.setEnabled(true);
					getRootPane().setDefaultButton(m_StartOkButton);
				}
				else
				{
					m_StartOkButton.setEnabled(false);
				}
			}
		});

		m_BrowseButton = new JButton();
		m_BrowseButton.setText(Resource.getString("BROWSE_BUTTON_TEXT"));
		m_BrowseButton.setMnemonic(Resource.getChar("BROWSE_BUTTON_MNEUMONIC"));
		m_BrowseButton.addActionListener(this);

		// File label
		JLabel fileLabel = new JLabel(Resource.getString("FILE_PANEL_FILE"));
		fileLabel.setDisplayedMnemonic(Resource.getChar("FILE_PANEL_MNEUMONIC"));
		fileLabel.setLabelFor(m_FileTextField);

		JPanel fileSelectionPanel = new JPanel();
		fileSelectionPanel.setLayout(new BoxLayout(fileSelectionPanel, BoxLayout.Y_AXIS));
		fileSelectionPanel.setBorder(new TitledBorder(Resource.getString("FILE_PANEL_BORDER_LABEL")));

		JPanel topPanel = new JPanel();
		topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.X_AXIS));
		topPanel.add(Box.createRigidArea(new Dimension(SD_SP, 0)));
		topPanel.add(fileLabel);
		topPanel.add(Box.createHorizontalGlue());

		JPanel bottomPanel = new JPanel();
		bottomPanel.setLayout(new BoxLayout(bottomPanel, BoxLayout.X_AXIS));
		bottomPanel.add(Box.createRigidArea(new Dimension(SD_SP, 0)));
		bottomPanel.add(m_FileTextField);
		bottomPanel.add(Box.createRigidArea(new Dimension(SW_SP, 0)));
		bottomPanel.add(m_BrowseButton);
		bottomPanel.add(Box.createRigidArea(new Dimension(SN_SP, 0)));

		fileSelectionPanel.add(topPanel);
		fileSelectionPanel.add(bottomPanel);
		fileSelectionPanel.add(Box.createRigidArea(new Dimension(0, SN_SP)));

		JPanel messagePanel = new JPanel();
		messagePanel.setLayout(new BorderLayout());
		messagePanel.setBorder(new TitledBorder(Resource.getString("MSG_PANEL_BORDER_LABEL")));

		// Uses the look-and-feel "window" colour as the message area's background.
		Color color = UIManager.getColor("window");
		m_MsgTextArea = new TextAreaNoFocus(color);
		JScrollPane scroll = new JScrollPane(m_MsgTextArea);

		messagePanel.add(Box.createRigidArea(new Dimension(SD_SP, 0)), BorderLayout.WEST);
		messagePanel.add(scroll, BorderLayout.CENTER);
		messagePanel.add(Box.createRigidArea(new Dimension(SN_SP, 0)), BorderLayout.EAST);
		messagePanel.add(Box.createRigidArea(new Dimension(0, SN_SP)), BorderLayout.SOUTH);

		//  Progress Bar
		m_ProgressBar = new JProgressBar();
		m_ProgressBar.setStringPainted(false);
		m_ProgressBar.setMinimum(0);
		m_ProgressBar.setMaximum(100);
		m_ProgressBar.setValue(0);
		m_ProgressBar.setBorder(new TitledBorder(Resource.getString("PROGRESS_LABEL_TEXT")));


		// START and HELP buttons
		m_StartOkButton = new JButton();
		m_StartOkButton.setText(Resource.getString("START_BUTTON_TEXT_START"));
		m_StartOkButton.setMnemonic(Resource.getChar("START_BUTTON_MNEUMONIC"));
		m_StartOkButton.setEnabled(false);
		m_StartOkButton.addActionListener(this);

		m_CancelButton = new JButton();
		m_CancelButton.setText(Resource.getString("CANCEL_BUTTON_TEXT"));
		m_CancelButton.addActionListener(this);

		m_HelpButton = new JButton();
		m_HelpButton.setText(Resource.getString("HELP_BUTTON_TEXT"));
		m_HelpButton.setMnemonic(Resource.getChar("HELP_BUTTON_MNEUMONIC"));
		// Without a help broker, neither F1 nor the Help button is wired to anything.
		if ( m_HelpBroker != null )
		{
			m_HelpBroker.enableHelpKey(getRootPane(), "gather_support_data", null);
			m_HelpBroker.enableHelpOnButton(m_HelpButton, "gather_support_data", null);
		}

		JPanel buttonPanel = new JPanel();
		buttonPanel.setBorder(new EmptyBorder(IF_SP, SN_SP, SD_SP, SN_SP));
		buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, SW_SP, SN_SP));
		buttonPanel.add(m_StartOkButton);
		buttonPanel.add(m_CancelButton);
		buttonPanel.add(m_HelpButton);

		JPanel otherPanel = new JPanel();
		otherPanel.setBorder(new EmptyBorder(SN_SP, SN_SP, SN_SP, SN_SP));
		otherPanel.setLayout(new BorderLayout());

		otherPanel.add(fileSelectionPanel, BorderLayout.NORTH);
		otherPanel.add(messagePanel, BorderLayout.CENTER);
		otherPanel.add(m_ProgressBar, BorderLayout.SOUTH);

		// Build the quick help panel.
		QuickHelpButton quickHelpButton = new QuickHelpButton(Resource.getString("QUICK_HELP_LINK"), "fa_support_data", m_HelpBroker);

		quickHelpButton.setMargin(new Insets(IF_SP, IF_SP, IF_SP, IF_SP));

		TextAreaNoFocus gatherSupportDataMessage = new TextAreaNoFocus(Resource.getString("CONFIRM_GATHER_SUPPORT_DATA_MESSAGE"));
		gatherSupportDataMessage.setBackground(getContentPane().getBackground());
		gatherSupportDataMessage.setMargin(new Insets(SN_SP, SN_SP, SN_SP, BS_SP));

		JPanel warningPanel = new JPanel();
		warningPanel.setBorder(new EmptyBorder(SN_SP, SN_SP, SN_SP, SN_SP));
		warningPanel.setLayout(new BorderLayout());
		warningPanel.add(quickHelpButton, BorderLayout.NORTH);
		warningPanel.add(gatherSupportDataMessage, BorderLayout.CENTER);

		// Overall panel
		Container pane = getContentPane();
		pane.setLayout(new BorderLayout());
		pane.add(warningPanel, BorderLayout.NORTH);
		pane.add(otherPanel, BorderLayout.CENTER);
		pane.add(buttonPanel, BorderLayout.SOUTH);

		// Takes the larger of preferred and minimum in each direction; for example, a preferred
		// 400x500 gives 480x500.
		int width = Math.max((int) getContentPane().getPreferredSize().getWidth(), minWidth);
		int height = Math.max((int) getContentPane().getPreferredSize().getHeight(), minHeight);
		setSize(new Dimension(width, height));
		setTitle(Resource.getString("TITLE_BAR"));
				addWindowListener(new WindowAdapter()
				{
					public void windowClosed(WindowEvent we)
					{
						// Closing the window while the task runs asks it to cancel. The listener
						// then removes itself, so this runs at most once.
						if (m_Task != null && m_Task.isAlive() == true)
							m_Task.setCancelled();
						we.getWindow().removeWindowListener(this);
					}

					public void windowOpened(WindowEvent we)
					{
						m_FileTextField.requestFocus();
					}
				});
	}

	/**
	 *  Cancel this ui
	 */
	private void cancel()
	{
		// Sends a WINDOW_CLOSING event, so closing goes through the window's normal close handling
		// instead of a direct dispose.
		dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
	}

	/**
	 *  Show a file browser for the user to select the output log file.
	 */
	private void selectFileFromBrowser()
	{
		File startDir = null;
		m_IsBrowserUsed = false;
		
		// The directory saved by BrowserListener on an earlier pick; it may be absent on first
		// use.
		startDir = (File)m_PreferenceStoreProvider.getPreferenceStore().getApplicationPreference("zaltevo.v0912api02.sam.toolsbroker.gathersupportdata.GatherSupportData_DIR");

		// Created once and reused for every chooser this dialog opens.
		if (m_BrowserListener == null)
			m_BrowserListener = new BrowserListener(this);

		m_PMChooser = new PMJFileChooser(this, m_BrowserListener, startDir, 28);
		m_PMChooser.setTitle(Resource.getString("FILE_CHOOSER_TITLE"));

		JFileChooser pmChooser = m_PMChooser.getPMJFileChooser();
		ExtensionFileFilter filter;

		// Set filter file
		String filterDesc, filterExt;
		filterExt = Resource.getString("GSD_OUTPUT_FILE_FILTER_EXT");
		filterDesc = Resource.getString("GSD_OUTPUT_FILE_FILTER_DESCRIPTION");
		filter = new ExtensionFileFilter(filterExt, filterDesc);
		pmChooser.addChoosableFileFilter(filter);
		pmChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

		m_PMChooser.setVisible(true);
	}

	/**
	 *  The browse listener
	 */
	static class BrowserListener extends WindowAdapter
	{
		private final GatherSupportDataUI dialog;

		BrowserListener(GatherSupportDataUI dialog)
		{
			this.dialog = dialog;
		}

		/**
		 * Acts only when the chooser's response is 14. It saves the directory even if no file was
		 * picked, and fills the path field only when a file was chosen. Any other response changes
		 * nothing.
		 */
		public void windowClosing(WindowEvent we)
		{
			PMJFileChooser chooser = (PMJFileChooser) we.getWindow();
			if (chooser.getResponse() == 14)
			{
				dialog.m_PreferenceStoreProvider.getPreferenceStore().putApplicationPreference("zaltevo.v0912api02.sam.toolsbroker.gathersupportdata.GatherSupportData_DIR", dialog.m_PMChooser.getDirectory());
				if (dialog.m_PMChooser.getFile() != null)
				{
					dialog.m_IsBrowserUsed = true;
					dialog.m_FileTextField.setText(dialog.m_PMChooser.getFilePath());
					dialog.m_StartOkButton.setEnabled(true);
					// Give focus to the OK button 
					dialog.m_StartOkButton.requestFocus();
					dialog.getRootPane().setDefaultButton(dialog.m_StartOkButton);
				}
			}
		}
	} // BrowserListener

	/**
	 *  Do we have a valid file?
	 *
	 * @param filePathString String
	 * @return boolean
	 */
	private boolean fileIsGood(String filePathString)
	{

		// If missing the extension requirement, add it.
		String extension = Resource.getString("GSD_OUTPUT_FILE_FILTER_EXT");
		// The check is case-sensitive. For example, "report" becomes "report." followed by the
		// resource extension, while a path already ending in that extension is left as is.
		if (!filePathString.endsWith("." + extension))
			filePathString += "." + extension;

		// Convert filePathString to a file
		m_OutputFile = new File(filePathString);
		// Only an existing file is shown back as its absolute path; a new path keeps the text as
		// typed.
		if (m_OutputFile.exists())
		{
			// Print the absolute path in nice
			m_FileTextField.setText(m_OutputFile.getAbsolutePath());
		}
		// Accepts at once if the path came from the browser, names no existing file, or was
		// already approved for reuse; otherwise the user is asked.
		if (m_IsBrowserUsed || !m_OutputFile.exists() || m_IsFileReusable == true)
		{
			return true;
		}
		else
			return canReuseFile();
	}

	/**
	 *  Determine if a bad file can be reused.
	 *
	 * @return boolean
	 */
	private boolean canReuseFile()
	{
		// Returns whatever m_IsFileReusable holds when the message-box call returns. The listener
		// updates it when the box closes: response 16 clears it, 14 sets it, and any other
		// response leaves it unchanged.
		m_FileTextField.requestFocus();
		if (m_OutputFile.canWrite())
		{
			PMJFileChooser.displayOverwriteMessageBox(this, m_OutputFile,
					new WindowAdapter()
					{
						public void windowClosed(WindowEvent we)
						{
							if (((MessageBox) we.getSource()).getResponse() == 16)
								m_IsFileReusable = false;
							else if (((MessageBox) we.getSource()).getResponse() == 14)
								m_IsFileReusable = true;
						}
					}

			);
		}
		else
		{
			// An existing file that cannot be written is always rejected.
			PMJFileChooser.displayNoPermissionsMessageBox(this, m_OutputFile);
			m_IsFileReusable = false;
		}
		return m_IsFileReusable;
	}

	/**
	 *  Run the actual Gathering Task in a separate Thread
	 */
	private void initiateGatheringSupportData()
	{
		// Lock the dialog's controls while gathering
		m_FileTextField.removeActionListener(this);
		// Shows the resolved path, including any extension added by fileIsGood, now that the
		// action listener is gone and Enter in the field no longer starts a second run.
		m_FileTextField.setText(m_OutputFile.getAbsolutePath());
		m_FileTextField.setEditable(false);
		// Cancel stays usable so the running task can be flagged through actionPerformed.
		m_CancelButton.setEnabled(true);
		m_StartOkButton.setEnabled(false);
		m_BrowseButton.setEnabled(false);
		((TitledBorder) m_ProgressBar.getBorder()).setTitle(Resource.getString("PROGRESS_LABEL_TEXT"));

		// Start gathering
		m_Task = new GatherSupportData(this, m_Facade, m_OutputFile);
		m_Task.start();
	}
}
