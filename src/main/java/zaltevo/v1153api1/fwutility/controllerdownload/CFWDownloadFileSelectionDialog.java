/*
 * Lets the user pick a firmware or NVSRAM file for a set of couplers and checks it before the
 * dialog closes. The constructor stores the couplers and the task code, then setupDialog builds a
 * file chooser whose active filter is tied to the couplers. As the highlighted file changes, the
 * property listener fills the description area from that file's displayable attributes. Approving
 * a file runs FileCompatibilityFinderTask, whose done() either shows an error and clears the
 * selection, or closes the window. After closing, callers read the result through getSelectedFile,
 * isSelectedFileValid and getFileAttributes.
 */
package zaltevo.v1153api1.fwutility.controllerdownload;

import zaltevo.fwutility.CFWDeviceCouplerInterfaceV2;
import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.controllerdownload.AllFirmwareFileFilter;
import zaltevo.v1153api1.sam.controllerdownload.AllNVSRAMFileFilter;
import zaltevo.v1153api1.sam.controllerdownload.DownloadablePackageWrapper;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.WorkaroundJFileChooser;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessagePanel;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.filechooser.FileFilter;

public class CFWDownloadFileSelectionDialog extends ParentModalDialog
{

	/**
	 * Task codes for the constructor's downloadTask; every branch tests only for FIRMWARE, so any
	 * other value is handled as NVSRAM. The values match the file-type numbers later passed to
	 * checkCompatibility.
	 */
	public static final int NVSRAM = 0;
	public static final int FIRMWARE = 1;
	private static final int HORIZONTAL_STRUT = 12;
	private static final int VERTICAL_STRUT = 12;
	/**
	 * Shared by both coupler filters and the compatibility task; a file counts as valid only when
	 * every coupler in this array accepts it.
	 */
	private CFWDeviceCouplerInterfaceV2[] m_Couplers;
	private File m_FileToDownload;
	/**
	 * True only after a check in which every coupler returned 0; reset to false on each approve,
	 * on a failed check and after the error dialog.
	 */
	private boolean m_FileToDownloadValid = false;
	private int m_Task;
	private TextAreaNoFocus m_FileDescriptionTextArea;
	/**
	 * Holds the attributes of the file most recently highlighted in the chooser, not necessarily
	 * the approved one; null until a file has been read.
	 */
	private String[] m_FileAttributes;
	private JFileChooser m_FileChooser;
	private PreferenceStore m_Preference;

	/**
	 * The fields must be set before setupDialog, because it reads m_Task and m_Couplers to choose
	 * the prompt and filters.
	 */
	public CFWDownloadFileSelectionDialog(Window parent, CFWDeviceCouplerInterfaceV2[] couplers, int downloadTask)
	{
		super(parent);

		if (Trace.isTracing(16))
		{
			Trace.println(16, "Entering CFWDownloadFileSelectionDialog ");
		}
		
		m_Couplers = couplers;
		m_Task = downloadTask;
		setupDialog();

	}

	/**
	 * Returns null if nothing was approved, or if the last approved file was rejected by the error
	 * dialog path.
	 */
	public File getSelectedFile()
	{
		return m_FileToDownload;
	}

	public boolean isSelectedFileValid()
	{
		return m_FileToDownloadValid;
	}

	public String[] getFileAttributes()
	{
		return m_FileAttributes;
	}

	private void setupDialog()
	{
		
		JPanel topPanel = new JPanel();
		
		if (Trace.isTracing(16))
		{
			Trace.println(16, "Entering setupDialog method of CFWDownloadFileSelectionDialog ");
		}
		
		m_Preference = PreferenceStore.getInstance();

		String title = Resource.getString("DOWNLOAD_FILE_SELECTION_DIALOG_TITLE");
		setTitle(title);
		StringBuffer promptTextBuffer;
		FileFilter fileFilter;
		FileFilter allFileFilter;
		
		// Picks the prompt, the coupler-specific filter and the broad filter for the task.
		if (m_Task == FIRMWARE)
		{
			promptTextBuffer = new StringBuffer(Resource.getString("SELECT_FIRMWARE_PROMPT"));
			fileFilter = new CFWFirmwareFileFilter(m_Couplers);
			allFileFilter =new AllFirmwareFileFilter();
		}
		else
		{
			promptTextBuffer = new StringBuffer(Resource.getString("SELECT_NVSRAM_PROMPT"));
			fileFilter = new CFWNVSRAMFileFilter(m_Couplers);
			allFileFilter = new AllNVSRAMFileFilter();
		}

		// This fixed size is replaced by the preferred size near the end of the method.
		setSize(500, 460);

		topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.Y_AXIS));
		topPanel.add(Box.createVerticalStrut(VERTICAL_STRUT));

		// The text area takes the panel's background; with the highlighter removed, selected text
		// is not highlighted.
		m_FileDescriptionTextArea = new TextAreaNoFocus(topPanel.getBackground());
		m_FileDescriptionTextArea.setHighlighter(null);
		m_FileDescriptionTextArea.append(promptTextBuffer.toString());
		JScrollPane fileDescriptionScrollPane = new JScrollPane(m_FileDescriptionTextArea);
		fileDescriptionScrollPane.setPreferredSize(new Dimension(500, 80));
		fileDescriptionScrollPane.setBorder(BorderFactory.createTitledBorder(Resource
				.getString("FILE_DESCRIPTION_PANEL_BORDER_TITLE")));
		topPanel.add(fileDescriptionScrollPane);
		JPanel fileSelectionArea = new JPanel();
		fileSelectionArea.setLayout(new BoxLayout(fileSelectionArea, BoxLayout.X_AXIS));
		fileSelectionArea.setBorder(BorderFactory.createTitledBorder(Resource.getString("SELECT_FILE_PANEL_BORDER")));
		// Both tasks open the chooser in the directory stored under this one preference key.
		m_FileChooser = new WorkaroundJFileChooser((File)m_Preference.get("zaltevo.v1153api1.sam.controllerdownload.FirmwareDownload_DIR"));
		m_FileChooser.setApproveButtonText(Resource.getString("OK_BUTTON_TEXT"));
		m_FileChooser.setDialogType(JFileChooser.CUSTOM_DIALOG);
		m_FileChooser.setMultiSelectionEnabled(false);
		// Both filters are offered, but the coupler-specific one is made active, and the
		// compatibility task checks against whichever filter is active when the user approves.
		m_FileChooser.addChoosableFileFilter(allFileFilter);
		m_FileChooser.addChoosableFileFilter(fileFilter);
		m_FileChooser.setFileFilter(fileFilter);
		m_FileChooser.addActionListener(new JFileChooserActionListener());
		m_FileChooser.addPropertyChangeListener(new JFileChooserPropertyChangeListener());
		fileSelectionArea.add(m_FileChooser);
		topPanel.add(fileSelectionArea);
		topPanel.add(Box.createVerticalStrut(VERTICAL_STRUT));
		getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.X_AXIS));
		getContentPane().add(Box.createHorizontalStrut(HORIZONTAL_STRUT));
		getContentPane().add(topPanel);
		getContentPane().add(Box.createHorizontalStrut(HORIZONTAL_STRUT));
		// Sizes the window from the laid-out content, which overrides the earlier 500 by 460 size.
		this.setSize(getPreferredSize());
				
		if (Trace.isTracing(16))
		{
			Trace.println(16, "Exiting setupDialog method of CFWDownloadFileSelectionDialog ");
		}
	}

	private class JFileChooserActionListener implements ActionListener
	{

		@Override
		public void actionPerformed(ActionEvent event)
		{
			if (Trace.isTracing(16))
			{
				Trace.println(16,
						"Entering actionPerformed method of JFileChooserActionListener in the CFWDownloadFileSelectionDialog ");
			}
			
			String actionCommand = event.getActionCommand();
			
			if (actionCommand.equals(JFileChooser.APPROVE_SELECTION))
			{
				// The flag is cleared before the check so that a true left over from an earlier
				// approve is not reported while the check runs or if it fails.
				m_FileToDownload = m_FileChooser.getSelectedFile();
				m_FileToDownloadValid = false;
				if (null != m_FileToDownload)
				{
					// Compatibility is checked in the background; the dialog closes once the file is accepted
					TaskFactory.createBackgroundBusyTask(new FileCompatibilityFinderTask(),
							CFWDownloadFileSelectionDialog.this).run();
				}
			}
			else if (actionCommand.equals(JFileChooser.CANCEL_SELECTION))
			{
				// Cancel goes through a WINDOW_CLOSING event, so the dialog's normal close
				// handling runs; the selected file and flag keep their current values.
				dispatchEvent(new WindowEvent(CFWDownloadFileSelectionDialog.this,WindowEvent.WINDOW_CLOSING));
			}
			
			if (Trace.isTracing(16))
			{
				Trace.println(16,
						"Exiting actionPerformed method of JFileChooserActionListener in the CFWDownloadFileSelectionDialog ");
			}
		}

	}

	private class JFileChooserPropertyChangeListener implements PropertyChangeListener
	{

		@Override
		public void propertyChange(PropertyChangeEvent event)
		{
			String property = event.getPropertyName();
			File file = null;
			String endofline = System.getProperty("line.separator");
			
			if (Trace.isTracing(16))
			{
				Trace.println(16,
						"Entering the  propertyChange method of JFileChooserPropertyChangeListener in the CFWDownloadFileSelectionDialog ");
			}
			
			if (property.equals(JFileChooser.SELECTED_FILE_CHANGED_PROPERTY))
			{
				file = (File) event.getNewValue();
				// Only regular files update the description; directories and null leave the
				// current text in place.
				if (file != null && file.isFile())
				{
					
					// Clears the area so attributes from the previous file are not mixed with the
					// new ones.
					m_FileDescriptionTextArea.setText(null);
					
					try
					{
						DownloadablePackageWrapper wrappedFile = new DownloadablePackageWrapper(file);
						// If the wrapper throws, this assignment never happens and
						// m_FileAttributes keeps the previous file's attributes.
						m_FileAttributes = wrappedFile.getDisplayableAttributes();
						
						if (null != m_FileAttributes && m_FileAttributes.length != 0)
						{
							int numCodes = m_FileAttributes.length;
							for (int i = 0; i < numCodes; i++)
							{
								m_FileDescriptionTextArea.append(m_FileAttributes[i] + endofline);
							}
						}
						else
						{
							m_FileDescriptionTextArea.append(Resource.getString("NO_DISPLAYABLE_ATTRIBUTES"));
						}
						// Moves the caret back to the start so the area shows the first attribute
						// line instead of the last.
						m_FileDescriptionTextArea.setCaretPosition(0);
					}
					catch (Exception exception)
					{
						// The area was cleared above, so only this message is shown after a read
						// failure.
						m_FileDescriptionTextArea.append(Resource.getString("NO_DISPLAYABLE_ATTRIBUTES"));
					}
					
				}
			}
			else if (property.equals(JFileChooser.DIRECTORY_CHANGED_PROPERTY))
			{
				// Changing directory or filter discards any file description and shows the task
				// prompt again.
				if (m_Task == FIRMWARE)
				{
					m_FileDescriptionTextArea.setText(Resource.getString("SELECT_FIRMWARE_PROMPT"));
				}
				else
				{
					m_FileDescriptionTextArea.setText(Resource.getString("SELECT_NVSRAM_PROMPT"));
				}
			}
			else if (property.equals(JFileChooser.FILE_FILTER_CHANGED_PROPERTY))
			{
				if (m_Task == FIRMWARE)
				{
					m_FileDescriptionTextArea.setText(Resource.getString("SELECT_FIRMWARE_PROMPT"));
				}
				else
				{
					m_FileDescriptionTextArea.setText(Resource.getString("SELECT_NVSRAM_PROMPT"));
				}
				
				if (Trace.isTracing(16))
				{
					Trace.println(16,
							"Exiting the  propertyChange method of JFileChooserPropertyChangeListener in the CFWDownloadFileSelectionDialog ");
				}
			}
		}

	}

	/**
	 * Runs through TaskFactory when a file is approved; doTask decides validity and done acts on
	 * the result.
	 */
	private class FileCompatibilityFinderTask extends AbstractTask<Void>
	{
		/**
		 * Set in doTask and read in done; a new task is created for each approve, so it starts
		 * false every time.
		 */
		private boolean mi_DisplayFileSelectionError;

		@Override
		protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
		{
			// Uses the filter active at approve time: with the coupler filter this repeats its
			// per-coupler check, and any file the active filter rejects goes straight to the error
			// path.
			if (m_FileChooser.getFileFilter().accept(m_FileToDownload))
			{
				int fileType;
				
				// Maps the task to the checker's file type, 1 for firmware and 0 for NVSRAM,
				// matching FIRMWARE and NVSRAM.
				if (m_Task == FIRMWARE)
				{
					fileType = 1;
				}
				else
				{
					fileType = 0;
				}
				
				// The file is valid only if every coupler reports it as compatible
				for (CFWDeviceCouplerInterfaceV2 coupler : m_Couplers)
				{
					CFWCompatibilityChecker checker = (CFWCompatibilityChecker) coupler
							.getFirmwareCompatibilityChecker();
					int compatibility = checker.checkCompatibility(m_FileToDownload, fileType);

					Trace.getComponent(16).println(Level.INFO,
							"filename = " + m_FileToDownload.getPath());
					Trace.getComponent(16).println(
							Level.INFO,
							"compatibility = "
									+ CFWCompatibilityChecker.getCompatibilityTraceString(compatibility));

					// Example with three couplers returning 0, 0 and 5: the flag becomes true,
					// stays true, then turns false and the loop stops at the third.
					if (compatibility != 0)
					{
						m_FileToDownloadValid = false;
						break;
					}
					m_FileToDownloadValid = true;
				}
				
				// With an empty coupler array the loop never runs, the flag stays false from the
				// approve step, and the file is reported as incompatible.
				if (!m_FileToDownloadValid)
				{
					mi_DisplayFileSelectionError = true;
				}
			}
			else
			{
				mi_DisplayFileSelectionError = true;
				m_FileToDownloadValid = false;
			}
			
			return null;
		}

		@Override
		protected void done()
		{
			// Three outcomes: incompatible shows an error and keeps the dialog open, compatible
			// closes it, and a failed task marks the file invalid without a message.
			if (!hasErrorOccurred())
			{
				if (mi_DisplayFileSelectionError)
				{
					Trace.getComponent(16).println(Level.INFO,
							"Firmware file {0}  is incompatible for downloading.", m_FileToDownload.getPath());
					displayFileSelectionErrorDialog();
				}
				else
				{
					Trace.getComponent(16).println(Level.INFO,
							"Firmware file {0}  is compatible for downloading.", m_FileToDownload.getPath());
					if (m_FileToDownloadValid)
					{
						// Closing here leaves m_FileToDownload set and the flag true, which
						// callers then read through the getters.
						CFWDownloadFileSelectionDialog.this.dispatchEvent(new WindowEvent(CFWDownloadFileSelectionDialog.this, WindowEvent.WINDOW_CLOSING));
					}
				}
			}
			else
			{
				Trace.getComponent(16).println(Level.WARNING,
						"Firmware file {0}  compatibility check failed.", m_FileToDownload.getPath());
				// The dialog stays open and the file stays selected, but it is reported as
				// invalid.
				m_FileToDownloadValid = false;
			}
		}

		private void displayFileSelectionErrorDialog()
		{
			// Only the file's name, not its full path, goes into the message.
			Object[] args = new Object[] { m_FileToDownload.getName() };
			MessagePanel messagePanel = new MessagePanel(Resource.getString("FILE_SELECTION_ERROR_DIALOG_TITLE"),
					MessageFormat.format(Resource.getString("FILE_NOT_COMPATIBLE_WITH_UTILITY"), args),
					4, DialogPanel.ButtonOption.OK);
			// The selection is cleared after the message so getSelectedFile returns null, and the
			// chooser stays open for another pick.
			messagePanel.showDialog(CFWDownloadFileSelectionDialog.this, true);
			m_FileToDownload = null;
			m_FileToDownloadValid = false;
		}
	}
}
