package zaltevo.v0912api02.sam.controllerdownload;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.PreferenceStore;
import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.util.CompatibilityChecker;
import zaltevo.v0912api02.sam.util.DownloadablePackageWrapper;
import zaltevo.v0912api02.shared.MessageBox;
import zaltevo.v0912api02.shared.ParentModalDialog;
import zaltevo.v0912api02.shared.TextAreaNoFocus;
import zaltevo.v0912api02.shared.WorkaroundJFileChooser;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.text.MessageFormat;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.filechooser.FileFilter;

/**
 *
 * A dialog that allows a user to select a file to download to one or more
 * controllers within the storage array.
 *
 */
public class DownloadFileSelectionDialog extends ParentModalDialog {

	// CLASS DATA & OPERATIONS
	public static final int		NVSRAM				= 0;
	public static final int		FIRMWARE			= 1;
	public static final int		HORIZONTAL_STRUT	= 12;
	public static final int		VERTICAL_STRUT		= 12;
	// INSTANCE DATA
	private StorageArrayFacade m_StorageArrayFacade;
	private StorageArrayInfo m_StorageArrayInfo;
	private PreferenceStore m_Preference;

	// Panel that is showing used.
	private DownloadMainScreenDialog.SelectFileInformationJPanel m_CallerPanel;

	/**
	 * the end result of the file selection dialog.
	 */
	private File m_FileToDownload;
	// File to send to controllers for download.

	private int m_Task; // Download Task (e.g. FIRMWARE, NVSRAM)
	private TextAreaNoFocus m_FileDescriptionTextArea; // ReadOnly textarea used to
														// hold information about
														// the selected file.

	/**
	 * Array of string attributes, the elements of which describe the file selected.
	 */
	private String[] m_FileAttributes;
	private JFileChooser m_FileChooser;

	/**
	 * Constructs a new DownloadFileSelectionDialog instance that has the
	 * specified download task.
	 */
	public DownloadFileSelectionDialog (DownloadMainScreenDialog parent, PreferenceStore preference,
			DownloadMainScreenDialog.SelectFileInformationJPanel caller, StorageArrayFacade storageArrayFacade, int task) {
		super(parent);
		m_StorageArrayFacade = storageArrayFacade;
		m_Preference = preference;
		m_CallerPanel = caller;
		m_StorageArrayInfo = storageArrayFacade.getStorageArrayInfo();
		m_Task = task;
		setupDialog();
	}

	/**
	 * Returns the file selected in this dialog.
	 *
	 * @return	the file selected, or null if no file was selected.
	 */
	public File getSelectedFile() {
	    return m_FileToDownload;
	}

	/**
	 * Returns a string array where each element describes
	 * the file selected.  If no file was selected this method
	 * returns null.
	 */
	public String[] getFileAttributes() {
	    return m_FileAttributes;
	}

	/**
	 * Builds the GUI components which constitute the dialog contents.
	 */
	private void setupDialog() {
		JPanel main_panel = new JPanel();
		setTitle(Resource.getString("DOWNLOAD_FILE_SELECTION_DIALOG_TITLE"));
		StringBuffer file_instruction = null;
		FileFilter file_filter = null;
		FileFilter main_file_filter = null;

		/*
		 * determine the task type and take action accordingly.
		 */
		if (m_Task == FIRMWARE) {
			file_instruction =
				new StringBuffer(Resource.getString("SELECT_FIRMWARE_PROMPT"));
			file_filter = new FirmwareFileFilter(m_StorageArrayFacade);
			main_file_filter = new AllFirmwareFileFilter();
		}
		else {
			file_instruction =
				new StringBuffer(Resource.getString("SELECT_NVSRAM_PROMPT"));
			file_filter = new NVSRAMFileFilter(m_StorageArrayFacade);
			main_file_filter = new AllNVSRAMFileFilter();
		}

		// define content pane layout
		setSize(500, 460);
		main_panel.setLayout(new BoxLayout(main_panel, BoxLayout.Y_AXIS));

		// add some empty space before the text area
		main_panel.add(Box.createVerticalStrut(VERTICAL_STRUT));

		// add file description text area
		m_FileDescriptionTextArea = new TextAreaNoFocus(main_panel.getBackground());

		/*
		 * disable selection of text in the text area.
		 */
		m_FileDescriptionTextArea.setHighlighter(null);

		/*
		 * add instruction text to the text area.
		 */
		m_FileDescriptionTextArea.append(file_instruction.toString());
		JScrollPane filedescription = new JScrollPane(m_FileDescriptionTextArea);
		filedescription.setPreferredSize(new Dimension(500, 80));
		filedescription.setBorder(BorderFactory.createTitledBorder(
				Resource.getString("FILE_DESCRIPTION_PANEL_BORDER_TITLE")));

		main_panel.add(filedescription);

		/*
		 * add a panel for the file chooser to the main panel.
		 */
		JPanel tmp_panel = new JPanel();
		tmp_panel.setLayout(new BoxLayout(tmp_panel, BoxLayout.X_AXIS));
		tmp_panel.setBorder(BorderFactory.createTitledBorder(Resource.getString(
				"SELECT_FILE_PANEL_BORDER")));

		/*
		 * get the last used directory for the file we're downloading.
		 */
		if (m_Task == FIRMWARE) {
			m_FileChooser = new WorkaroundJFileChooser(
					(File)m_Preference.getApplicationPreference(
					"zaltevo.v0912api02.sam.controllerdownload.FirmwareDownload_DIR"));
		}
		else {
			m_FileChooser = new WorkaroundJFileChooser(
					(File)m_Preference.getApplicationPreference(
					"zaltevo.v0912api02.sam.controllerdownload.NVSRAMDownload_DIR"));
		}
		m_FileChooser.setApproveButtonText(Resource.getString("OK_BUTTON_TEXT"));
		m_FileChooser.setDialogType(JFileChooser.CUSTOM_DIALOG);
		m_FileChooser.setMultiSelectionEnabled(false);
		m_FileChooser.addChoosableFileFilter(main_file_filter);
		m_FileChooser.addChoosableFileFilter(file_filter);
		m_FileChooser.addActionListener(
				new JFileChooserActionListener()
				);
		m_FileChooser.addPropertyChangeListener(
				new JFileChooserPropertyChangeListener()
				);

		tmp_panel.add(m_FileChooser);

		main_panel.add(tmp_panel);
		main_panel.add(Box.createVerticalStrut(VERTICAL_STRUT));

		// add the main panel to the content pane.
		getContentPane().setLayout(new BoxLayout(getContentPane(),
				BoxLayout.X_AXIS));
		getContentPane().add(Box.createHorizontalStrut(HORIZONTAL_STRUT));
		getContentPane().add(main_panel);
		getContentPane().add(Box.createHorizontalStrut(HORIZONTAL_STRUT));
		setSize(getPreferredSize());
	}

	/**
	 * Handles a property change events for the JFileChooser.
	 */
	private class JFileChooserPropertyChangeListener
		implements PropertyChangeListener {

		public void propertyChange(PropertyChangeEvent e) {
			String property_name = e.getPropertyName();	// property being changed
			String newline = System.getProperty("line.separator");  // system char for "newline"

			if (property_name.equals(
					JFileChooser.SELECTED_FILE_CHANGED_PROPERTY)) {
				File temporary_file = (File)e.getNewValue();
				if ((temporary_file != null) && temporary_file.isFile()) {
					m_FileDescriptionTextArea.setText(null);

					/*
					 * determine file attributes.
					 */
					try {
						DownloadablePackageWrapper downloadable_package =
							new DownloadablePackageWrapper(temporary_file);
						m_FileAttributes = downloadable_package.getDisplayableAttributes();

						// If there are no displayable attributes then
						// inform the user.
						if ((null == m_FileAttributes) ||
								(m_FileAttributes.length == 0)) {
							m_FileDescriptionTextArea.append(
			                    Resource.getString("NO_DISPLAYABLE_ATTRIBUTES"));
						}
						// add attributes to the description text area.
						else {
							int length = m_FileAttributes.length;
							for (int i = 0; i < length; i++) {
								m_FileDescriptionTextArea.append(
										m_FileAttributes[i] + newline);
							}
						}
						m_FileDescriptionTextArea.setCaretPosition(0);
					}
					catch (Exception exception) {
						/*
						 * add a short message indicating why the description
						 * text area is empty.
						 */
						m_FileDescriptionTextArea.append(Resource.getString(
								"NO_DISPLAYABLE_ATTRIBUTES"));
					}
				}
			}
			/*
			 * the user navigated to a new folder.
			 * reset the instruction text.
			 */
			else if (property_name.equals(JFileChooser.DIRECTORY_CHANGED_PROPERTY)) {
				if (m_Task == FIRMWARE) {
					m_FileDescriptionTextArea.setText(Resource.getString(
							"SELECT_FIRMWARE_PROMPT"));
				}
				else {
					m_FileDescriptionTextArea.setText(Resource.getString(
							"SELECT_NVSRAM_PROMPT"));
				}
			}

			/*
			 * the user selected a different file filter.
			 * reset the instruction text.
			 */
			else if (property_name.equals(JFileChooser.FILE_FILTER_CHANGED_PROPERTY)) {
				if (m_Task == FIRMWARE) {
					m_FileDescriptionTextArea.setText(Resource.getString(
							"SELECT_FIRMWARE_PROMPT"));
				}
				else {
					m_FileDescriptionTextArea.setText(Resource.getString(
							"SELECT_NVSRAM_PROMPT"));
				}
			}
		}	// propertyChange
	}	// JFileChooserPropertyChangeListener


	/**
	 * Handles all JFileChooser related action events.
	 */
	private class JFileChooserActionListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			String action_command = null;

	        action_command = e.getActionCommand();

	        // Logic for "approve selection" the user has the option to
	        // cancel the dialog altogether or enter a new
			// file to download.
	        if (action_command.equals(JFileChooser.APPROVE_SELECTION)) {

	        	/*
	        	 * save the path of the last selected folder.
	        	 */
	    		File selected_dir = m_FileChooser.getCurrentDirectory();
	    		if (m_Task == FIRMWARE) {
	    			m_Preference.putApplicationPreference(
	    					"zaltevo.v0912api02.sam.controllerdownload.FirmwareDownload_DIR",
	    					selected_dir);
	    		}
	    		else {
	    			m_Preference.putApplicationPreference(
	    					"zaltevo.v0912api02.sam.controllerdownload.NVSRAMDownload_DIR",
	    					selected_dir);
	    		}

	    		/*
	    		 * retrieve the selected file.
	    		 */
	        	m_FileToDownload = m_FileChooser.getSelectedFile();

	        	/*
	        	 * check the compatibility of the selected file to
	        	 * its design intent and the receiving controllers.
	        	 */
	        	if (null != m_FileToDownload) {
	        		FileFilter file_filter = m_FileChooser.getFileFilter();

	        		// make sure that the fileFilter and file match
	        		if (file_filter.accept(m_FileToDownload)) {
	        			int type;

	        			if (m_Task == FIRMWARE) {
	        				type = FIRMWARE;
	        			}
	        			else {
	        				type = NVSRAM;
	        			}
	        			CompatibilityChecker compatibility_checker =
	        				new CompatibilityChecker(m_StorageArrayFacade);
	        			int compatibility = compatibility_checker.checkCompatibility(
	        					m_FileToDownload, type);

	        			// status 2 is a bad signature
	        			if ((compatibility != 2)
	        					&& compatibility_checker.isNotLegalFirmwareDowngrade(
	        					m_FileToDownload, type, false)) {
	        				displayFirmwareDowngradeDialog();
	        			}
	        			else {
	            			Trace.println(16, "filename="
	            					+ m_FileToDownload.getPath());
	            			Trace.println(16, "compatibility = "
	            					+ CompatibilityChecker.getCompatibilityStatusString(compatibility));

	            			// status 0 means the file is compatible
	            			if (compatibility == 0) {
	            				m_CallerPanel.fileSelected();
		        	        	DownloadFileSelectionDialog.this.dispatchEvent(
		        	        			new WindowEvent(DownloadFileSelectionDialog.this,
		        	        					WindowEvent.WINDOW_CLOSING));
	            			}
	            			else {
	            				displayFileSelectionErrorDialog(compatibility);
	            			}
	        			}
	        		}
	        		/*
	        		 * file that the user is trying to download is not
	        		 * valid for this download process.
	        		 */
	        		else {
	            		displayFileSelectionErrorDialog(1);

	            		// reset m_FileToDownload back to null
	            		m_FileToDownload = null;
	        		}
	        	}
	        }
	        /*
	         * user pressed the cancel button.
	         */
	        else if (action_command.equals(JFileChooser.CANCEL_SELECTION)) {
	        	DownloadFileSelectionDialog.this.dispatchEvent(
	        			new WindowEvent(DownloadFileSelectionDialog.this,
	        					WindowEvent.WINDOW_CLOSING));
	        }
	    }

		/*
		 * let the user know that the file being downloaded
		 * will downgrade the firmware in the storage array.
		 */
		private void displayFirmwareDowngradeDialog() {
    		new MessageBox(DownloadFileSelectionDialog.this,
                Resource.getString("FIRMWARE_DOWNGRADE_DIALOG_TITLE"),
                Resource.getString("FIRMWARE_DOWNGRADE_DIALOG_MSG"),
                18,
                4,
                10).setVisible(true);
		}

		/*
		 * inform the user that the file he selected is not a valid file for
		 * this download process.
		 */
		private void displayFileSelectionErrorDialog(int compatibility) {
			String file_selection_error_msg = null;
    		Object arguments[] = new Object[2];

    		arguments[0] = m_FileToDownload.getName();
    		if (m_Task == FIRMWARE) {
    			arguments[1] = SamResource.getString("FIRMWARE");
    		}
    		else {
    			arguments[1] = SamResource.getString("NVSRAM");
    		}

    		switch(compatibility) {
	    		case 1: {
	    			file_selection_error_msg = Resource.getString(
	    					"FILE_SELECTION_ERROR_DIALOG_MESSAGE");
	    			break;
	    		}
	    		case 2: {
	    			file_selection_error_msg = Resource.getString(
	    					"FILE_SELECTION_SIGNATURE_ERROR");
	    			break;
	    		}
	    		case 4: {
	    			file_selection_error_msg = Resource.getString(
	    					"FILE_SELECTION_VERSION_ERROR");
	    			break;
	    		}
	    		case 3: {
	    			file_selection_error_msg = Resource.getString(
	    					"FILE_SELECTION_BOARD_ERROR");
	    			break;
	    		}
	    		case 5: {
	    			file_selection_error_msg = Resource.getString(
	    					"FILE_SELECTION_MGMT_ERROR");
	    			break;
	    		}
	    		case 6: {
	    			file_selection_error_msg = Resource.getString(
	    					"FILE_SELECTION_DSLIMIT_COMPATIBILITY_UNAVAILABLE");
	    			break;
	    		}
	    		case 7: {
	    			file_selection_error_msg = Resource.getString(
	    					"FILE_SELECTION_DACSTORE_INCOMPATIBLE");
	    			break;
	    		}
	    		default: {
	    			file_selection_error_msg = "";
	    			break;
	    		}
    		}

    		m_FileToDownload = null;
    		new MessageBox(DownloadFileSelectionDialog.this,
                    Resource.getString("FILE_SELECTION_ERROR_DIALOG_TITLE"),
                    MessageFormat.format(file_selection_error_msg, arguments),
                    18, 4,
                    10).setVisible(true);
		}
    }
}	// DownloadFileSelectionDialog
