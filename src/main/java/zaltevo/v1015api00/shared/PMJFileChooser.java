package zaltevo.v1015api00.shared;

import zaltevo.v1015api00.sam.util.SamUtilities;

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
* PMJFileChooser is a parent-modal dialog that
* contains a JFileChooser.  The main purpose of this
* class is to override the approveSelection in a 
* FileChooser.
*/
public class PMJFileChooser extends ParentModalDialog implements ActionListener 
{
	public static final int ID_OK =	14;
	public static final int ID_CANCEL = 16;
	public static final int ID_SAVE = 28;
	public static final int ID_OPEN = 29;

	Window m_Parent;
	WindowAdapter m_PMWindowListener;

   	private JFileChooser m_FileChooser;
   	private String m_FilePath;
   	private File m_File;
	private File m_Directory;
	int m_Response = ID_CANCEL;
	private int m_Mode;


	/**
	* Constructor
	* @param location A <b>File</b> that indicates where the
	* JFileChooser should open up to.
	* @param mode Mode is either <b>ID_OPEN</b> or <b>ID_SAVE</b>.
	* This determines the dialog type and whether an existing
	* file is checked before it is overwritten.
	*/
	public PMJFileChooser(Window parent, WindowAdapter listener, File location, int mode)
	{
		super(parent);

		m_PMWindowListener = listener;
		m_Parent = parent;
		m_Mode = mode;
		m_FileChooser = new WorkaroundJFileChooser(location);

		pmSetup();
	}

	/**
	* Constructor
	* @param location A <b>String</b> describing the location
	* in a system for a file chooser box to open up to.
	* @param mode Mode is either <b>ID_OPEN</b> or <b>ID_SAVE</b>.
	* This determines the dialog type and whether an existing
	* file is checked before it is overwritten.
	*/
	public PMJFileChooser(Window parent, WindowAdapter listener, String location, int mode)
	{
		super(parent);

		m_PMWindowListener = listener;
		m_Parent = parent;
		m_Mode = mode;
		m_FileChooser = new WorkaroundJFileChooser(location);
		
		pmSetup();
	}

	/**
	* Constructor
	* @param mode Mode is either <b>ID_OPEN</b> or <b>ID_SAVE</b>.
	* This determines the dialog type and whether an existing
	* file is checked before it is overwritten.
	*/
	public PMJFileChooser(Window parent, WindowAdapter listener, int mode)
	{
		super(parent);

		m_PMWindowListener = listener;
		m_Parent = parent;
		m_Mode = mode;
		m_FileChooser = new WorkaroundJFileChooser();

		pmSetup();
	}

	/**
	* Constructor
	* Registers neither a window listener nor this dialog
	* as action listener of the chooser.
	*/
	public PMJFileChooser(Window parent, int mode)
	{
		super(parent);

		m_Parent = parent;
		m_Mode = mode;
		m_FileChooser = new WorkaroundJFileChooser();

		if (m_Mode == PMJFileChooser.ID_SAVE)
		{
			m_FileChooser.setDialogType(JFileChooser.SAVE_DIALOG);
		}
		else
		{
			m_FileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
		}

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(BorderLayout.CENTER, m_FileChooser);

		setSize(m_FileChooser.getPreferredSize());
		setLocationRelativeTo(m_Parent);

	}

	/**
	* Registers the listeners and lays out the chooser.
	*/
	private void pmSetup()
	{
		addWindowListener(m_PMWindowListener);

		m_FileChooser.addActionListener(this);

		if (m_Mode == ID_SAVE)
		{
			m_FileChooser.setDialogType(JFileChooser.SAVE_DIALOG);
		}
		else
		{
			m_FileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
		}

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(BorderLayout.CENTER, m_FileChooser);

		setSize(m_FileChooser.getPreferredSize());
		setLocationRelativeTo(m_Parent);
	}

	//------------------------------------------------------------------
	// Accessor Methods
	//------------------------------------------------------------------

	/**
	* Get JFileChooser in the PMJFileChooser
	*/
	public JFileChooser getPMJFileChooser()
	{
		return m_FileChooser;
	}	   

	// ----------------------------------------------------------------------
	// implements of ActionListener 
	// ----------------------------------------------------------------------
   
	/**
	* The method that sends an approved selection.  In a normal
	* JFileChooser, the method approveSelection is either called
	* automatically or explicitly, and can be overwritten to change the
	* default action when a JFileChooser "Accepts" the file name
	* entered into the dialog box.  In a normal JFileChooser,
	* a cancelSelection method exists that will "overwrite" the cancel
	* button of the dialog.  In this case, overwriting the
	* the approveSelection method will overwrite the OK and Open
	* buttons (can't tell the difference) so instead an ActionListener
	* has to be implemented and I overwrite actionPerformed.
	*/
	public void actionPerformed(ActionEvent event)
	{
		m_File = m_FileChooser.getSelectedFile();

		if ((event.getActionCommand().equals("ApproveSelection")) && (null != m_File))
		{
			m_FilePath = m_FileChooser.getSelectedFile().getAbsolutePath();

			FileFilter filter = m_FileChooser.getFileFilter();

			if (filter instanceof ExtensionFileFilter)
			{
				String desiredFileExt = ((ExtensionFileFilter)filter).getFileExtension();

				if (desiredFileExt != null)
				{
					// Put back this extension into the chooser in case the filepath is asked for and not the File.
					m_File = new File(SamUtilities.addExtensionIfNeeded(m_FilePath, desiredFileExt));
					m_FileChooser.setSelectedFile(m_File);
				}
			}
	   
			if (m_Mode != ID_OPEN)
			{
				// Open mode skips the overwrite check:
				if (m_File.exists())
				{
					if (m_File.canWrite())
					{
						displayOverwriteMessageBox(this, m_File, new WindowAdapter()
						{
							public void windowClosed(WindowEvent event)
							{
								if(((MessageBox)event.getSource()).getResponse() == ID_OK)
								{
									m_Response = ID_OK;
									dispatchEvent(new WindowEvent(PMJFileChooser.this, WindowEvent.WINDOW_CLOSING));
								}
		                    	   
							}
						}
						);
					}
					else
					{
						displayNoPermissionsMessageBox(this, m_File);
					}
					return;
				}
			}
			
			m_Response = ID_OK;
	   	
		}
		else
		{
			m_Response = ID_CANCEL;
		}
		
	   	dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
   	}

   
	/**
	* Static function to show the overwrite dialog.
	* @param parent The owner of the dialog.
	* @param f The file.
	* @param listener Sends a WindowEvent which needs operated on when the
	* dialog closes.  Before you access this data though,
	* the Source must be cast to a MessageBox.  Once the
	* MessageBox is cast, the getResponse method will return
	* a ID_OK or ID_CANCEL.
	*/
	public static void displayOverwriteMessageBox(Window parent, File f, WindowAdapter listener)
	{
		MessageBox messageBox =
			new MessageBox(parent,
						  SharedResource.getString("OVERWRITE_FILE_DIALOG_TITLE"),
						  MessageFormat.format(SharedResource.getString("OVERWRITE_FILE_DIALOG_MESSAGE"), new Object[]{f}),
						  2,
						  8,
						  11);

		messageBox.addWindowListener(listener);

		messageBox.setVisible(true);
	}

	/**
	* Static function to show the No permission dialog.
	* @param parent The owner of the dialog.
	* @param f The file.
	*/
	public static void displayNoPermissionsMessageBox(Window parent, File f)
	{
		MessageBox messageBox =
			new MessageBox(parent,
						  SharedResource.getString("WRITE_PERMISSION_ERROR_DIALOG_TITLE"),
						  MessageFormat.format(SharedResource.getString("WRITE_PERMISSION_ERROR_DIALOG_MESSAGE"), new Object[]{f}),
						  2,
						  4,
						  10);

		messageBox.setVisible(true);
	}

	/**
	* Returns the response from the closing dialog, either OK or CANCEL
	*/
	public int getResponse()
	{
		return m_Response;
	}

	/**
	* Sets the response of the PMJFileChooser.
	* Only use this when you would like the user
	* to directly execute code as if the return value
	* is ID_CANCEL, ID_OK, or the like.
	*/
	public void setResponse(int response)
	{
		m_Response = response;
	}

	/**
	* FilePath (including File name and extension) of the
	* file currently selected in the chooser.
	*/
	public String getFilePath()
	{
		m_FilePath = m_FileChooser.getSelectedFile().getAbsolutePath();
	    return m_FilePath;
	}

	/**
	* File currently selected in the chooser.
	*/
	public File getFile()
	{
		m_File =  m_FileChooser.getSelectedFile();
		return m_File;
	}

	/**
	* Current directory of the chooser.
	*/
	public File getDirectory()
	{
		m_Directory = m_FileChooser.getCurrentDirectory();
		return m_Directory;
	}
}
