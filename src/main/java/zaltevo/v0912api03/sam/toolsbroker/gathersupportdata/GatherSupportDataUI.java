package zaltevo.v0912api03.sam.toolsbroker.gathersupportdata;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.PreferenceStoreProvider;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.shared.ExtensionFileFilter;
import zaltevo.v0912api03.shared.MessageBox;
import zaltevo.v0912api03.shared.PMJFileChooser;
import zaltevo.v0912api03.shared.ParentModalDialog;
import zaltevo.v0912api03.shared.QuickHelpButton;
import zaltevo.v0912api03.shared.TextAreaNoFocus;

import java.awt.BorderLayout;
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
import javax.swing.AbstractButton;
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

/*
 * The dialog for the Gather Support Data functionality from the Tools Broker.
 * The user chooses an output file, starts the task and follows its progress;
 * when the task is complete the start button turns into a done button.
 */
public class GatherSupportDataUI extends ParentModalDialog implements
		ActionListener, GatherSupportDataInterface {

	private StorageArrayFacade m_Facade;
	private HelpBroker m_HelpBroker;

	// add these below on the screen
	JTextField m_FileTextField;

	private JButton m_BrowseButton;
	private TextAreaNoFocus m_MsgTextArea;
	private JProgressBar m_ProgressBar;
	JButton m_StartOkButton;
	private JButton m_CancelButton;
	private JButton m_HelpButton;
	GatherSupportData m_Task;
	private boolean m_IsStartText = true;

	private PMJFileChooser m_PMChooser;
	private boolean m_IsBrowserUsed = false;
	private File m_OutputFile;
	private BrowserListener m_BrowserListener;

	boolean m_IsFileReusable = false;
	private boolean m_UserPressedCancel = false;

	private PreferenceStoreProvider m_PreferenceStoreProvider;

	/**
	 * The constructor for creating gather support data dialog.
	 *
	 * @param dialog
	 *            the parent <code>Window</code>; it must also be a
	 *            <code>PreferenceStoreProvider</code>.
	 * @param facade
	 *            <code>StorageArrayFacade</code> for the storage array to
	 *            gather support data from.
	 * @param helpBroker
	 *            The <code>HelpBroker</code> for this Dialog
	 *
	 */
	public GatherSupportDataUI(Window dialog, StorageArrayFacade facade,
			HelpBroker helpBroker) {
		super(dialog);

		Trace.println(66, "Creating GatherSupportDataUI.");

		m_Facade = facade;
		m_HelpBroker = helpBroker;
		m_Task = null;

		// get the pref store provider from the parent frame/dialog
		m_PreferenceStoreProvider = (PreferenceStoreProvider) dialog;

		// create the dialog content
		buildGatherSupportDataDialog();
	}

	/**
	 * The method implements ActionListener to handle action events from buttons
	 */
	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();
		// the textfield
		if (o == m_FileTextField) {
			// if in the beginning, pressing enter should trigger execution
			// of starting the task.
			if (m_IsStartText) {
				m_StartOkButton.doClick();
			}
		}

		// set button configurations according to which button is clicked and
		// which state it is in.
		else if (o == m_BrowseButton) {
			selectFileFromBrowser();
		} else if (o == m_CancelButton) {
			Trace.println(66, "Click cancel button.");

			m_UserPressedCancel = true;
			if (m_Task != null && m_Task.isAlive()) {
				m_Task.setCancelled();
			} else {
				cancel();
			}
		} else if (o == m_StartOkButton) {
			Trace.println(66, "Click start button.");

			if (!m_IsStartText) {
				cancel();
			} else if (fileIsGood(m_FileTextField.getText().trim())) {
				initiateGatheringSupportData();
			}
		}
	}

	/**
	 * Update the progress to indicate where it is at for the current task.
	 * This will be called from another thread, as it does GUI update, it
	 * creates a GUIUpdater object and calls invokeLater(GUIUpdater).
	 */
	public void updateProgress(int percentComplete, String msg) {
		SwingUtilities.invokeLater(new GUIUpdater(percentComplete, msg));
	}

	/**
	 * Report to the user the file he/she entered cannot be opened. Called by
	 * the <code>GatherSupportData</code> class itself.
	 */
	public void handleFileOpenError() {
		MessageBox box = new MessageBox(this, Resource
				.getString("ERROR_OPEN_FILE_TITLE"), Resource
				.getString("ERROR_OPEN_FILE_MESSAGE"), 2,
				4, 10);
		box.setVisible(true);
	}

	/**
 * Report to the user that an error occurred while zipping up to gather support data.
 * Called by the <code>GatherSupportData</code> class itself.
 */
public void handleFileZipError() {
  MessageBox box = new MessageBox(this, Resource
      .getString("ERROR_ZIP_FILE_TITLE"), Resource
      .getString("ERROR_ZIP_FILE_MESSAGE"), 2,
      4, 10);
  box.setVisible(true);
}


	/**
	 * Build the gather support dialog for the Gather Support Data functionality from the Tools Broker.
	 * Consists of an upper part for showing the messages and statuses for the task,
	 * and a lower part for interacting with the user.
	 * The dimension is determined by trying to putting everything in there, and then
	 * see how big the dialog gets.
	 */
	private void buildGatherSupportDataDialog() {
		// declare the constants for sized
		int minDialogWidth = 480;
		int minDialogHeight = 425;
		int inset0 = 0;
		int inset5 = 5;
		int inset15 = 15;
		int gap20 = 20;
		int spaceForScrollBarAndRightMargin = 25;

		// ----- file field and its surroundings
		// --- file text panel
		m_FileTextField = new JTextField();
		m_FileTextField.setMaximumSize(new Dimension(Short.MAX_VALUE, 20));
		m_FileTextField.addActionListener(this);
		m_FileTextField.addKeyListener(new KeyAdapter() {
			// when the text get erased, there is no way to enable button again
			// so have to check for that here.
			public void keyReleased(KeyEvent evt) {
				if (m_FileTextField.getText().trim().length() == 0
						|| (m_Task != null && m_Task.isAlive()))
					m_StartOkButton.setEnabled(false);
				else {
					m_StartOkButton.setEnabled(true);
					getRootPane().setDefaultButton(m_StartOkButton);
				}
			}
		});

		// --- browse button
		m_BrowseButton = new JButton();
		m_BrowseButton.setText(Resource.getString("BROWSE_BUTTON_TEXT"));
		m_BrowseButton.setMnemonic(Resource.getChar("BROWSE_BUTTON_MNEUMONIC"));
		m_BrowseButton.addActionListener(this);

		// --- label
		JLabel fileLabel = new JLabel(Resource.getString("FILE_PANEL_FILE"));
		fileLabel.setDisplayedMnemonic(Resource
				.getChar("FILE_PANEL_MNEUMONIC"));
		fileLabel.setLabelFor(m_FileTextField);

		// --- file panel
		JPanel filePanel = new JPanel();
		filePanel.setLayout(new BoxLayout(filePanel, BoxLayout.Y_AXIS));
		filePanel.setBorder(new TitledBorder(Resource
				.getString("FILE_PANEL_BORDER_LABEL")));

		JPanel outputLabelPanel = new JPanel();
		outputLabelPanel.setLayout(new BoxLayout(outputLabelPanel,
				BoxLayout.X_AXIS));
		outputLabelPanel.add(Box.createRigidArea(new Dimension(inset15, 0)));
		outputLabelPanel.add(fileLabel);
		outputLabelPanel.add(Box.createHorizontalGlue());

		JPanel outputPanel = new JPanel();
		outputPanel.setLayout(new BoxLayout(outputPanel, BoxLayout.X_AXIS));
		outputPanel.add(Box.createRigidArea(new Dimension(inset15, 0)));
		outputPanel.add(m_FileTextField);
		outputPanel.add(Box.createRigidArea(new Dimension(gap20, 0)));
		outputPanel.add(m_BrowseButton);
		outputPanel.add(Box.createRigidArea(new Dimension(inset5, 0)));

		filePanel.add(outputLabelPanel);
		filePanel.add(outputPanel);

		filePanel.add(Box.createRigidArea(new Dimension(0, inset5)));

		// ----- messages and progress
		// --- message fields panel
		JPanel messagePanel = new JPanel();
		messagePanel.setLayout(new BorderLayout());
		messagePanel.setBorder(new TitledBorder(Resource
				.getString("MSG_PANEL_BORDER_LABEL")));
		m_MsgTextArea = new TextAreaNoFocus(UIManager.getColor("window"));
		JScrollPane jScrollPane = new JScrollPane(m_MsgTextArea);
		messagePanel.add(Box.createRigidArea(new Dimension(inset15, 0)),
				BorderLayout.WEST);
		messagePanel.add(jScrollPane, BorderLayout.CENTER);
		messagePanel.add(Box.createRigidArea(new Dimension(inset5, 0)),
				BorderLayout.EAST);
		messagePanel.add(Box.createRigidArea(new Dimension(0, inset5)),
				BorderLayout.SOUTH);

		// --- progress bar
		m_ProgressBar = new JProgressBar();
		m_ProgressBar.setStringPainted(false);
		m_ProgressBar.setMinimum(0);
		m_ProgressBar.setMaximum(100);
		m_ProgressBar.setValue(0);

		m_ProgressBar.setBorder(new TitledBorder(Resource
				.getString("PROGRESS_LABEL_TEXT")));

		// ----- button panel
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

		if (m_HelpBroker != null) {
			m_HelpBroker.enableHelpKey(getRootPane(), "gather_support_data",
					null);
			m_HelpBroker.enableHelpOnButton(m_HelpButton,
					"gather_support_data", null);
		}

		// button panel
		JPanel buttonPanel = new JPanel();
		buttonPanel.setBorder(new EmptyBorder(inset0, inset5, inset15, inset5));
		buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, gap20, inset5));

		buttonPanel.add(m_StartOkButton);
		buttonPanel.add(m_CancelButton);
		buttonPanel.add(m_HelpButton);

		// ------------- all assembled -------------
		JPanel panel = new JPanel();
		panel.setBorder(new EmptyBorder(inset5, inset5, inset5, inset5));
		panel.setLayout(new BorderLayout());

		panel.add(filePanel, BorderLayout.NORTH);
		panel.add(messagePanel, BorderLayout.CENTER);
		panel.add(m_ProgressBar, BorderLayout.SOUTH);

		// the intro text
		final AbstractButton quickHelpButton = new QuickHelpButton(Resource
				.getString("QUICK_HELP_LINK"), "fa_support_data", m_HelpBroker);
		quickHelpButton.setMargin(new Insets(inset0, inset0, inset0, inset0));

		TextAreaNoFocus confirmMessage = new TextAreaNoFocus(Resource
				.getString("CONFIRM_GATHER_SUPPORT_DATA_MESSAGE"));
		confirmMessage.setBackground(getContentPane().getBackground());
		confirmMessage.setMargin(new Insets(inset5, inset5, inset5,
				spaceForScrollBarAndRightMargin));

		JPanel presentationTextPanel = new JPanel();
		presentationTextPanel
				.setBorder(new EmptyBorder(inset5, inset5, inset5, inset5));
		presentationTextPanel.setLayout(new BorderLayout());

		presentationTextPanel.add(quickHelpButton, BorderLayout.NORTH);
		presentationTextPanel.add(confirmMessage, BorderLayout.CENTER);

		// add all panels to dialog
		Container dialogContents = getContentPane();
		dialogContents.setLayout(new BorderLayout());

		dialogContents.add(presentationTextPanel, BorderLayout.NORTH);

		dialogContents.add(panel, BorderLayout.CENTER);
		dialogContents.add(buttonPanel, BorderLayout.SOUTH);

		// ensure that the gathersupportdata dialog has at least a given width
		// and height, if it needs more, just make it bigger
		int dialogWidth = (int) getContentPane().getPreferredSize().getWidth();
		dialogWidth = Math.max(dialogWidth, minDialogWidth);
		int dialogHeight = (int) getContentPane().getPreferredSize()
				.getHeight();
		dialogHeight = Math.max(dialogHeight, minDialogHeight);

		this.setSize(new Dimension(dialogWidth, dialogHeight));
		this.setTitle(Resource.getString("TITLE_BAR"));

		// and make window listeners for shutting down the process when the
		// dialog is closed
		addWindowListener(new WindowAdapter() {
			public void windowClosed(WindowEvent evt) {
				if (m_Task != null && m_Task.isAlive()) {
					m_Task.setCancelled();
				}

				evt.getWindow().removeWindowListener(this);
			}

			public void windowOpened(WindowEvent evt) {
				m_FileTextField.requestFocus();
			}
		});// window listeners

	}// buildGatherSupportDataDialog()

	/**
	 * When close button is pressed, or ESCpressed, close the UI and "return".
	 */
	private void cancel() {
		dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
	}

	/**
	 * Select an output file to gather support data to by browsing through using
	 * the chooser
	 */
	private void selectFileFromBrowser() {
		// set up the browser
		m_IsBrowserUsed = false;

		File previousFile = (File) m_PreferenceStoreProvider
				.getPreferenceStore().getApplicationPreference(
						GatherSupportData.class.getName() + "_DIR");

		if (m_BrowserListener == null) {
			m_BrowserListener = new BrowserListener(this);
		}
		m_PMChooser = new PMJFileChooser(this, m_BrowserListener, previousFile,
				28);

		// set up title and file name filter
		m_PMChooser.setTitle(Resource.getString("FILE_CHOOSER_TITLE"));

		JFileChooser chooser = m_PMChooser.getPMJFileChooser();
		chooser.addChoosableFileFilter(new ExtensionFileFilter(Resource
				.getString("GSD_OUTPUT_FILE_FILTER_EXT"), Resource
				.getString("GSD_OUTPUT_FILE_FILTER_DESCRIPTION")));
		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		m_PMChooser.setVisible(true);
	}

	/**
	 * Check if the file entered may be used as output file. The output
	 * extension is appended when missing.
	 *
	 * @return true if the file does not exist yet, was chosen with the browser
	 *         or may be overwritten, false otherwise.
	 */
	private boolean fileIsGood(String filename) {
		// a name typed after browsing is not the chosen file
		if (m_IsBrowserUsed && !filename.equals(m_PMChooser.getFilePath())) {
			m_IsBrowserUsed = false;
		}

		// if file ends with extension, keep the same file
		// works for SJE -d xx.zip
		String ending = Resource.getString("GSD_OUTPUT_FILE_FILTER_EXT");
		if (!filename.endsWith("." + ending)) {
			filename = filename + "." + ending;
		}

		// lets get going
		m_OutputFile = new File(filename);

		if (m_OutputFile.exists()) {
			m_FileTextField.setText(m_OutputFile.getAbsolutePath());
		}

		if (m_IsBrowserUsed || !m_OutputFile.exists() || m_IsFileReusable) {
			return true;
		}

		return canReuseFile();
	}

	/**
	 * Ask the user whether the existing output file may be overwritten, or
	 * report that it cannot be written.
	 *
	 * @return true if the user wishes to overwrite the file.
	 */
	private boolean canReuseFile() {
		m_FileTextField.requestFocus();
		if (m_OutputFile.canWrite()) {
			PMJFileChooser.displayOverwriteMessageBox(this, m_OutputFile,
					new WindowAdapter() {
						public void windowClosed(WindowEvent e) {
							if (((MessageBox) e.getSource()).getResponse() == 16) {
								m_IsFileReusable = false;
							} else if (((MessageBox) e.getSource())
									.getResponse() == 14) {
								m_IsFileReusable = true;
							}
						}
					});
		} else {
			PMJFileChooser.displayNoPermissionsMessageBox(this, m_OutputFile);
			m_IsFileReusable = false;
		}
		return m_IsFileReusable;
	}

	/**
	 * Now start the process of gathering support data. A
	 * <code>GatherSupportData</code> thread does the work and reports its
	 * progress back through {@link #updateProgress}.
	 */
	private void initiateGatheringSupportData() {
		m_FileTextField.removeActionListener(this);
		m_FileTextField.setText(m_OutputFile.getAbsolutePath());
		m_FileTextField.setEditable(false);

		m_CancelButton.setEnabled(true);
		m_StartOkButton.setEnabled(false);
		m_BrowseButton.setEnabled(false);

		((TitledBorder) m_ProgressBar.getBorder()).setTitle(Resource
				.getString("PROGRESS_LABEL_TEXT"));

		m_Task = new GatherSupportData(this, m_Facade, m_OutputFile

		);
		m_Task.start();
	}

	/**
	 * For listening to change on a file chooser.
	 */
	static class BrowserListener extends WindowAdapter {
		private final GatherSupportDataUI ui;

		BrowserListener(GatherSupportDataUI ui) {
			this.ui = ui;
		}

		public void windowClosing(WindowEvent e) {
			if (((PMJFileChooser) e.getWindow()).getResponse() == 14) {
				ui.m_PreferenceStoreProvider.getPreferenceStore()
						.putApplicationPreference(
								GatherSupportData.class.getName() + "_DIR",
								ui.m_PMChooser.getDirectory());
				if (ui.m_PMChooser.getFile() != null) {
					ui.m_IsBrowserUsed = true;
					ui.m_FileTextField.setText(ui.m_PMChooser.getFilePath());
					ui.m_StartOkButton.setEnabled(true);
					ui.m_StartOkButton.requestFocus();
					ui.getRootPane().setDefaultButton(ui.m_StartOkButton);
				}
			}
		}
	};

	/**
	 * Run method for registering the action to the event dispatching thread.
	 * This is raised from {@link updateProgress}.
	 *
	 */
	private class GUIUpdater implements Runnable {
		private int m_Percent;
		private String m_Msg;

		GUIUpdater(int progress, String msg) {
			m_Percent = progress;
			m_Msg = msg;
		}

		public void run() {
			m_ProgressBar.setValue(m_Percent);
			m_MsgTextArea.append(m_Msg);

			// now getting ready for next stage
			if (m_Percent >= 100) {
				((TitledBorder) m_ProgressBar.getBorder()).setTitle(Resource
						.getString("PROGRESS_LABEL_TEXT_COMPLETE"));

				m_IsStartText = false;
				m_StartOkButton.setText(Resource
						.getString("START_BUTTON_TEXT_DONE"));
				m_StartOkButton.setEnabled(true);
				m_StartOkButton.requestFocus();
				getRootPane().setDefaultButton(m_StartOkButton);

				if (m_UserPressedCancel) {
					m_StartOkButton.doClick();
				}
			}
		}
	}
}
