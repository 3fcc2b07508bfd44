package zaltevo.v1153api1.shared;

import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.text.MessageFormat;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/**
 * Parent-modal dialog that wraps a JFileChooser in either save or open
 * mode, centered relative to the specified parent window.
 *
 * After the dialog is closed, getResponse() returns ID_OK or ID_CANCEL,
 * and getFile() or getFilePath() return the selected file.  In save mode
 * the user is asked before an existing file is overwritten, and told when
 * the file cannot be written to.
 */
public class PMJFileChooser extends ParentModalDialog
	implements ActionListener
{
    /** Ok option signifier. */
	public final static int ID_OK = 14;

    /** Cancel option signifier. */
	public final static int ID_CANCEL = 16;

    /** Save option signifier. */
	public final static int ID_SAVE = 28;

    /** Open option signifier. */
	public final static int ID_OPEN = 29;

	private static final char EXTENSION_DESIGNATOR = '.';

	Window m_Parent;

	WindowAdapter m_PMWindowListener;

	private JFileChooser m_FileChooser;
	private String m_FilePath;
	private File m_File;
    private File m_Directory;
	private int m_Response = ID_CANCEL;
	private int m_Mode;

	/**
	 * Constructor.
	 *
     * @param pmWindowListener A window adapter to listen for closings.
	 * @param parent The window this dialog is placed relative to.
     * @param filename The initially selected file.
	 * @param fileMode Defines if it is a save or open dialog.
	 */
	public PMJFileChooser(Window parent, WindowAdapter pmWindowListener,
						  File filename, int fileMode)
	{
		super(parent);
		m_PMWindowListener = pmWindowListener;
		m_Parent = parent;
		m_Mode = fileMode;

		m_FileChooser = new WorkaroundJFileChooser( filename );
		pmSetup();
	}

	/**
	 * Constructor.
	 *
     * @param pmWindowListener A window adapter to listen for closings.
	 * @param parent The window this dialog is placed relative to.
     * @param dir The initial directory path.
	 * @param fileMode Defines if it is a save or open dialog.
	 */
	public PMJFileChooser(Window parent, WindowAdapter pmWindowListener,
						  String dir, int fileMode )
	{
		super(parent);
		m_PMWindowListener = pmWindowListener;
		m_Parent = parent;
		m_Mode = fileMode;

		m_FileChooser = new WorkaroundJFileChooser( dir );

		pmSetup();
	}

	/**
	 * Constructor.
	 *
	 * @param pmWindowListener A window adapter to listen for closings.
	 * @param parent The window this dialog is placed relative to.
	 * @param fileMode Defines if it is a save or open dialog.
	 */
	public PMJFileChooser(Window parent, WindowAdapter pmWindowListener,
						  int fileMode)
	{
		super(parent);

		m_PMWindowListener = pmWindowListener;
		m_Parent = parent;
		m_Mode = fileMode;

		m_FileChooser = new WorkaroundJFileChooser( );

		pmSetup();
	}

	/**
	 * Constructor without a window listener using just the parent and
     * a file mode.  Note there is no window listener in this
     * call, or an action listener.
     *
	 * @param parent The window this dialog is placed relative to.
     * @param fileMode Defines if it is a save or open dialog.
	 */
	public PMJFileChooser(Window parent, int fileMode)
	{
		super(parent);

		m_Parent = parent;
		m_Mode = fileMode;
		m_FileChooser = new WorkaroundJFileChooser( );
		if (m_Mode == ID_SAVE)
			m_FileChooser.setDialogType(JFileChooser.SAVE_DIALOG);
		else
			m_FileChooser.setDialogType(JFileChooser.OPEN_DIALOG);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(BorderLayout.CENTER, m_FileChooser);
		setSize(m_FileChooser.getPreferredSize());
		setLocationRelativeTo(m_Parent);
	}

	/**
	 * Removes the window listener given at construction, if any.
	 */
	public void removeWindowListener()
	{
		if (m_PMWindowListener != null)
		{
			removeWindowListener(m_PMWindowListener);
		}
	}

	/**
	 * Common constructor setup.
	 */
	private void pmSetup()
	{
		addWindowListener(m_PMWindowListener);
		m_FileChooser.addActionListener( this );

		if (m_Mode == ID_SAVE)
			m_FileChooser.setDialogType(JFileChooser.SAVE_DIALOG);
		else
			m_FileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(BorderLayout.CENTER, m_FileChooser);
		setSize(m_FileChooser.getPreferredSize());
		setLocationRelativeTo(m_Parent);
	}

	/**
	 * Returns the wrapped file chooser.
	 *
	 * @return the local JFileChooser reference.
	 */
	public JFileChooser getPMJFileChooser()
	{
		return m_FileChooser;
	}

	/**
	 * File choosers ActionListener for Ok, Cancel.
	 */
	public void actionPerformed(ActionEvent e)
	{
		String extension = null;

		m_File = m_FileChooser.getSelectedFile();
		if (e.getActionCommand().equals(JFileChooser.APPROVE_SELECTION)
			&& null != m_File)
		{
			m_FilePath = m_FileChooser.getSelectedFile().getAbsolutePath();
			FileFilter fileFilter = m_FileChooser.getFileFilter();

			// are "file endings" being used?
			if (fileFilter instanceof ExtensionFileFilter)
			{
				extension = ((ExtensionFileFilter)fileFilter).
								getFileExtension();
				if (extension != null)
				{
					m_File = new File(addExtensionIfNeeded(m_FilePath, extension));
					m_FileChooser.setSelectedFile(m_File);
				}
			}
			// check if already exists unless this is an open dialog
			if (m_Mode != ID_OPEN && m_File.exists() ) {
				if (m_File.canWrite() ) {
					// are you sure you want to overwrite existing file
					// launch yes/no modal dialog
					displayOverwriteMessagePanel(this, m_File, new DialogPanelListener()
					{
						public void panelClosed(DialogPanelEvent e)
						{
							if (((MessagePanel)e.getSource()).getResponse().equals(MessagePanel.YES_LABEL))
							{
								m_Response = ID_OK;
								dispatchEvent(new WindowEvent(PMJFileChooser.this, WindowEvent.WINDOW_CLOSING));
							}
						}
					});
				} else {
					displayNoPermissionsMessagePanel(this, m_File);
				}
			} else {
				m_Response = ID_OK;
				dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
			}
		}
		else
		{
			m_Response = ID_CANCEL;
			dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
		}

	}

	/**
	 * Display the message panel to ask if an existing file is to be
	 * overwritten.
	 *
	 * @param file File to be overwritten.
	 */
	public static void displayOverwriteMessagePanel(Window parent, File file, DialogPanelListener listener )
	{
		Object[] argument = new Object[1];
		argument[0] = file;
		MessagePanel messagePanel =
			new MessagePanel(Resource.getString("OVERWRITE_FILE_DIALOG_TITLE"),
						 MessageFormat.format(Resource.getString("OVERWRITE_FILE_DIALOG_MESSAGE"), argument),
					 2,
					 DialogPanel.ButtonOption.YES_NO);
		messagePanel.setDefaultButton(DialogPanel.NO_LABEL);
		messagePanel.addDialogPanelListener(listener);
		messagePanel.showDialog(parent, true);
	}


	/**
	 * Display the message panel for lack of sufficient permissions to
	 * write to a file.
	 *
	 * @param file File that can not be written to.
	 */
	public static void displayNoPermissionsMessagePanel(Window parent, File file)
	{
		Object[] argument = new Object[1];
		argument[0] = file;
		MessagePanel messagePanel =
			new MessagePanel(Resource.getString("WRITE_PERMISSION_ERROR_DIALOG_TITLE"),
						 MessageFormat.format(Resource.getString("WRITE_PERMISSION_ERROR_DIALOG_MESSAGE"), argument),
					 2,
					 DialogPanel.ButtonOption.OK);

		messagePanel.showDialog(parent, true);
	}

	/**
	 * Return the file name updated to include the file extension.
	 *
	 * @param fileName File name.
	 * @param defaultExtension File type extention (excluding extension
	 *  designator).
	 */
	public static String addExtensionIfNeeded(String fileName,
									   String defaultExtension)
	{
		StringBuffer buffer = new StringBuffer(fileName);

		// get the file name portion of any path
		String name = new File(fileName).getName();
		// if no extension designator found
		if (name.lastIndexOf(EXTENSION_DESIGNATOR) < 0 )
		{
			buffer.append(EXTENSION_DESIGNATOR);
			buffer.append(defaultExtension);
		}
		return buffer.toString();
	}

	/**
	 * Get the user's response.
	 *
     * @return m_Response User's response.
	 */
	public int getResponse()
	{
        return m_Response;
    }

	/**
	 * Set the user's response.
	 *
	 * @param response The method retruns this as the response selection.
	 */
	public void setResponse(int response)
	{
        m_Response = response;
    }

	/**
	 * Get a String of the path to the file user specified.
	 *
     * @return m_FilePath
	 */
	public String getFilePath()
	{
        m_FilePath = m_FileChooser.getSelectedFile().getAbsolutePath();
		return m_FilePath;
	}

	/**
	 * Get the file the user specified.
	 *
     * @return m_File
	 */
	public File getFile()
	{
        m_File = m_FileChooser.getSelectedFile();
		return m_File;
	}

    /**
     * Get the currently selected directory.
     *
     * @return m_Directory
     */
    public File getDirectory()
    {
        m_Directory = m_FileChooser.getCurrentDirectory();
        return m_Directory;
    }

    /**
     * Set Selected File.
     *
     * @param file The file to select.
     */
    public void setFileName(File file)
    {
        m_FileChooser.setSelectedFile(file);
    }
}
