/*
 * Wraps a JFileChooser in a parent-modal dialog and turns the chooser's approve or cancel action
 * into a response code followed by a WINDOW_CLOSING event, which the client's window listener
 * receives. Three constructors store the listener, mode and chooser and then call pmSetup, which
 * attaches both listeners, sets the save or open dialog type and lays out the chooser. On approve,
 * actionPerformed may add the filter's extension. In any mode other than ID_OPEN, an existing file
 * is checked for write permission and the user is asked before it is overwritten. The getters read
 * the chooser's current state.
 */
package zaltevo.v0912api01.shared;

import zaltevo.v0912api01.sam.util.SamUtilities;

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

public class PMJFileChooser extends ParentModalDialog implements ActionListener
{
	//responses
	public static final int ID_OK = 14;
	/**
	 * MessageBox.getResponse() is also compared against ID_OK inside actionPerformed.
	 */
	public static final int ID_CANCEL = 16;
	
	//modes
	public static final int ID_SAVE 		= 28;
	public static final int ID_OPEN 		= 29;
	
	Window m_Parent;
	
	//provided by client
	WindowAdapter	m_PMWindowListener;
	
	private JFileChooser 	m_FileChooser;
	private String 			m_FilePath;
	private File			m_File;
	private File			m_Directory;
	/**
	 * It starts as ID_CANCEL, so a window closed without an approve action reports cancel.
	 */
	int						m_Response = ID_CANCEL;
	private int 			m_Mode;
		
		
	public PMJFileChooser(Window inParent, WindowAdapter inWindowAdapter, File inFile, int inMode)
	{
		super(inParent);
		m_PMWindowListener = inWindowAdapter;
		m_Parent = inParent;
		m_Mode = inMode;
		m_FileChooser = new WorkaroundJFileChooser(inFile);

		pmSetup();
	}
		
	public PMJFileChooser(Window inParent, WindowAdapter inWindowAdapter, String inString, int inMode)
	{
		super(inParent);
		m_PMWindowListener = inWindowAdapter;
		m_Parent = inParent;
		m_Mode = inMode;
		m_FileChooser = new WorkaroundJFileChooser(inString);

		pmSetup();
	}

	public PMJFileChooser(Window inParent, WindowAdapter inWindowAdapter, int inMode)
	{
		super(inParent);
		m_PMWindowListener = inWindowAdapter;
		m_Parent = inParent;
		m_Mode = inMode;
		m_FileChooser = new WorkaroundJFileChooser();

		pmSetup();
	}

	// Constructor without a client window listener; the chooser's actions are not handled here
	public PMJFileChooser(Window inParent, int inMode)
	{
		// pmSetup is never called here, so actionPerformed is never registered and getResponse
		// stays ID_CANCEL.
		super(inParent);

		m_Parent = inParent;
		m_Mode = inMode;
		m_FileChooser = new WorkaroundJFileChooser();

		if(m_Mode == ID_SAVE)
		{
		    m_FileChooser.setDialogType(JFileChooser.SAVE_DIALOG);
		}
		else
		{
		    m_FileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
		}

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add("Center", m_FileChooser);
		setSize(m_FileChooser.getPreferredSize());
		setLocationRelativeTo(m_Parent);
	}	

	private void pmSetup()
	{
	    addWindowListener(m_PMWindowListener);

		m_FileChooser.addActionListener(this);

		if(m_Mode == ID_SAVE)
		{
		    m_FileChooser.setDialogType(JFileChooser.SAVE_DIALOG);
		}
		else
		{
		    m_FileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
		}

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add("Center", m_FileChooser);
		// The dialog takes the chooser's preferred size and is then centred over the parent.
		setSize(m_FileChooser.getPreferredSize());
		setLocationRelativeTo(m_Parent);
	}
		
	public JFileChooser getPMJFileChooser()
	{
		return m_FileChooser;
	}

	public void actionPerformed(ActionEvent inEvent)
	{
		m_File = m_FileChooser.getSelectedFile();
		
		// Any other command, or an approve with no selected file, falls to the else branch and
		// closes the dialog as cancelled.
		if(inEvent.getActionCommand().equals(JFileChooser.APPROVE_SELECTION) && null != m_File)
		{
			m_FilePath = m_FileChooser.getSelectedFile().getAbsolutePath();

			String fileExtension = null;
			FileFilter filter = m_FileChooser.getFileFilter();
			if(filter instanceof ExtensionFileFilter)
			{
				fileExtension = ((ExtensionFileFilter) filter).getFileExtension();
				if(fileExtension != null)
				{
					// The rebuilt path is written back into the chooser so that later getFile and
					// getFilePath calls, which re-read the chooser, return the same name.
					m_File = new File(SamUtilities.addExtensionIfNeeded(m_FilePath, fileExtension));
					m_FileChooser.setSelectedFile(m_File);
				}
			}
			
			if( m_Mode != ID_OPEN && m_File.exists() )
			{
				if(!m_File.canWrite())
				{
					// For a read-only file, only the message is shown; the response and the
					// chooser dialog are left as they are, so the user can choose again.
					displayNoPermissionsMessageBox(this,m_File);
				}
				else
				{
					// The response is set only if the overwrite box closes with ID_OK; if the user
					// declines, this dialog stays open.
					displayOverwriteMessageBox(this,m_File, new WindowAdapter()
					{
						public	void	windowClosed(WindowEvent inEvent)
						{
							if(((MessageBox)inEvent.getSource()).getResponse()==ID_OK)
							{
								m_Response = ID_OK;
								dispatchEvent(new WindowEvent(PMJFileChooser.this,
															  WindowEvent.WINDOW_CLOSING));
							}
						}
					});
				}
			}
			else
			{
				m_Response = ID_OK;
				dispatchEvent(new WindowEvent(this,WindowEvent.WINDOW_CLOSING));
			}
		}
		else
		{
			m_Response = ID_CANCEL;
			dispatchEvent(new WindowEvent(this,WindowEvent.WINDOW_CLOSING));
		}
	}

	public static void displayOverwriteMessageBox(ParentModalDialog inParent, File inFile, WindowAdapter inAdapter)
	{
		Object message[] = new Object[1];
		message[0]=inFile;
		// The file fills the first MessageFormat argument of the localized message.
		MessageBox pmOverwriteFileBox = new MessageBox(inParent,
														SharedResource.getString("OVERWRITE_FILE_DIALOG_TITLE"),
														MessageFormat.format(SharedResource.getString("OVERWRITE_FILE_DIALOG_MESSAGE"), message) ,
														2,
														8,
														11);
		// The listener is attached before the box is shown, so it is in place when the box closes.
		pmOverwriteFileBox.addWindowListener(inAdapter);
		pmOverwriteFileBox.setVisible(true);
	}

	public static void displayNoPermissionsMessageBox(ParentModalDialog inParent, File inFile)
	{
		Object message[] = new Object[1];
		message[0]=inFile;
		MessageBox pmOverwriteFileBox = new MessageBox(inParent,
														SharedResource.getString("WRITE_PERMISSION_ERROR_DIALOG_TITLE"),
														MessageFormat.format(SharedResource.getString("WRITE_PERMISSION_ERROR_DIALOG_MESSAGE"), message),
														2,
														4,
														10);
		pmOverwriteFileBox.setVisible(true);
	}
	
	public int getResponse()
	{
		return m_Response;
	}
	
	public String getFilePath()
	{
		// A selected file is required here: with none, getSelectedFile returns null and this line
		// throws NullPointerException.
		m_FilePath = m_FileChooser.getSelectedFile().getAbsolutePath();
		return m_FilePath;
	}
	
	public File getFile()
	{
		m_File = m_FileChooser.getSelectedFile();
		return m_File;
	}
	
	public File getDirectory()
	{
		// This reads the chooser's current directory on each call and caches it in the field.
		m_Directory = m_FileChooser.getCurrentDirectory();
		return m_Directory;
	}
}
