package zaltevo.v0912api03.shared;

import zaltevo.v0912api03.sam.util.SamUtilities;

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
	public static final int ID_OK = 14;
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
	 * Use this form of the constructor if you know the starting directory.
	 * The starting directory used in the JFileChooser is the one given by the File object.
	 */
	 
	public PMJFileChooser(Window parent, WindowAdapter pmWL, File startingDir, int mode)
	{	
		super(parent);
		m_PMWindowListener = pmWL;
		m_Parent = parent;
		m_Mode = mode;
		m_FileChooser = new WorkaroundJFileChooser(startingDir);
		pmSetup();
	}
	
    /** 
	 * Use this form of the constructor if you know the starting directory.
	 * The string name of the starting directory is passed to the JFileChooser.
	 */
	public PMJFileChooser(Window parent, WindowAdapter pmWL, String startingDir, int mode)
	{	
		super(parent);
		m_PMWindowListener = pmWL;
		m_Parent = parent;
		m_Mode = mode;
		m_FileChooser = new WorkaroundJFileChooser(startingDir);
		pmSetup();
	}
	/**
	 * Use this form of the constructor if you do not know the starting directory.
	 * We leave it up to the JFileChooser to figure it out.
	 */
	public PMJFileChooser(Window parent, WindowAdapter pmWL, int mode)
	{	
		super(parent);
		m_PMWindowListener = pmWL;
		m_Parent = parent;
		m_Mode = mode;
		m_FileChooser = new WorkaroundJFileChooser();
		pmSetup();
	}
	
	/*
	 * Constructor WithOUT the WindowAdapter parameter.
	 *
	 * @param parent the parent window
	 * @param mode the mode for the JFileChooser.
	 */
	public PMJFileChooser(Window parent, int mode)
	{
		super(parent);
		m_Parent = parent;
		m_Mode = mode;
		m_FileChooser = new WorkaroundJFileChooser();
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
	
	/*
	 * Used by the 3 constructors WITH a WindowAdapter parameter to
	 * add the custom WindowAdapter listener.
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

	public JFileChooser getPMJFileChooser()
	{
		return m_FileChooser;
	}

	//Only override this if you want to do any file validations 
	//e.g. file extension checks or confirmation of overwrite.
	public void actionPerformed(ActionEvent actionEvent)
	{
		ExtensionFileFilter filter = null;
		m_File = m_FileChooser.getSelectedFile();
		if((actionEvent.getActionCommand().equals("ApproveSelection")) && (null!= m_File))
		{
			m_FilePath = m_FileChooser.getSelectedFile().getAbsolutePath();
			FileFilter fileFilter = (FileFilter)m_FileChooser.getFileFilter();
			if (fileFilter instanceof ExtensionFileFilter)
		    {
				String fileExt = ((ExtensionFileFilter)fileFilter).getFileExtension();
				if(null != fileExt)
				{
					m_File = new File(SamUtilities.addExtensionIfNeeded(m_FilePath, fileExt));
					m_FileChooser.setSelectedFile(m_File);
				}	
			}			    
			//First check if we are saving.  If so, check if file already exists
			if((m_Mode != ID_OPEN) && (m_File.exists()))
			{
				if(m_File.canWrite())
				{
					displayOverwriteMessageBox(this, m_File,
						new WindowAdapter()
						{
							public void windowClosed(WindowEvent evt)
							{
								MessageBox box = (MessageBox)evt.getSource();
								if (box.getResponse() == 14)
								{
									// Continue with overwriting files
									m_Response = ID_OK;
									dispatchEvent(new WindowEvent(PMJFileChooser.this,
										WindowEvent.WINDOW_CLOSING));
								}
							}
						});
				}
				//No write permissions on the existing file
				else
				{
					displayNoPermissionsMessageBox(this, m_File);
				}			
			}
			else
			{	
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
	
	public static void displayOverwriteMessageBox(ParentModalDialog parent, File file, WindowAdapter wl)
	{
		Object[] args =
		{
			file,
		};
		// Continue with overwriting files question, or not.
		MessageBox confirm = new MessageBox(parent,
			SharedResource.getString("OVERWRITE_FILE_DIALOG_TITLE"),
			MessageFormat.format(SharedResource.getString("OVERWRITE_FILE_DIALOG_MESSAGE"), args),
			2, /* iconType */
			8, /* buttonConfig */
			11); /* defaultButton */
		confirm.addWindowListener(wl);
		confirm.setVisible(true);
	}
	
	public static void displayNoPermissionsMessageBox(ParentModalDialog parent, File file)
	{
		Object[] args =
		{
			file,
		};
		// Warn the user that he does not have permissions to write to the selected file.
		MessageBox confirmation = new MessageBox(parent,
			SharedResource.getString("WRITE_PERMISSION_ERROR_DIALOG_TITLE"),
			MessageFormat.format(SharedResource.getString("WRITE_PERMISSION_ERROR_DIALOG_MESSAGE"), args),
			2, /* iconType */
			4, /* buttonConfig */
			10); /* defaultButton */
		confirmation.setVisible(true);
	}
	public int getResponse()
	{
		return m_Response;
	}
	
	public String getFilePath() 
	{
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
		m_Directory = m_FileChooser.getCurrentDirectory();
		return m_Directory;
	}
}
