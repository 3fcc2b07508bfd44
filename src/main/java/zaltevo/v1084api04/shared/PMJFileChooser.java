package zaltevo.v1084api04.shared;

import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessagePanel;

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
 * PMJFileChooser hosts a JFileChooser inside a ParentModalDialog which is
 * parented by the given window.
 * <p>
 * PMJFileChooser automates some other file chooser processes. PMJFileChoosers
 * created using this class will automatically do the Confirm Overwrite prompt
 * when a save is occurring on a file that exists. If the file doesn't exist,
 * then the file chooser moves along to complete the save operation. In
 * addition, if the file exists and it cannot be written to, the user will be
 * notified of his permission problem.
 *
 * @see #getPMJFileChooser called to fetch the JFileChooser class.
 *
 * @see JFileChooser the common GUI component used to provide file selection
 * choices to users.
 */
public class PMJFileChooser extends ParentModalDialog implements ActionListener
{
    /**
     * This value represents an approve option response.
     */
    public final static int ID_OK = 14;
    
    /**
     * This value represents a cancel option response.
     */
    public final static int ID_CANCEL = 16;
    
    /**
     * This value selects a save dialog.
     */
    public final static int ID_SAVE = 28;
    
    /**
     * This value selects an open dialog.
     */
    public final static int ID_OPEN = 29;
    
    /*
     * The window this chooser is parented by.
     */
    Window m_Parent;
    
    /**
     * This WindowListener from the creator is added to the dialog.
     */
    WindowAdapter m_PMWindowListener;
    private JFileChooser m_FileChooser;
    private String m_FilePath;
    private File m_File;
    private File m_Directory;
    private int m_Response = ID_CANCEL;
    private int m_Mode;
    
    /**
     * This constructor adds the creator's WindowListener, constructs the
     * JFileChooser and lays it out in this dialog.
     *
     * @param owner is the parent of the PMJFileChooser.
     * @param pmListener is the WindowListener provided by the creator's Busy Cursor
     * setting class.
     * @param selectedFile is the File to start the JFileChooser at.
     * @param mode is the value indicated whether we are performing a save or open
     * operation.
     */
    public PMJFileChooser(Window owner, WindowAdapter pmListener, File selectedFile, int mode)
    {
       super(owner);
       m_PMWindowListener = pmListener;
       m_Parent = owner;
       m_Mode = mode;
       // We use a workaround version of the JFileChooser object.
       m_FileChooser = new WorkaroundJFileChooser(selectedFile);
       pmSetup();
    }
    
    /**
     * This constructor adds the creator's WindowListener, constructs the
     * JFileChooser and lays it out in this dialog.
     *
     * @param owner is the parent of the PMJFileChooser.
     * @param pmListener is the WindowListener provided by the creator's Busy Cursor
     * setting class.
     * @param currentDirectoryPath is the directory to start the JFileChooser at.
     * @param mode is the value indicated whether we are performing a save or open
     * operation.
     */
    public PMJFileChooser(Window owner, WindowAdapter pmListener, String currentDirectoryPath, int mode)
    {
       super(owner);
       m_PMWindowListener = pmListener;
       
       m_Parent = owner;
       m_Mode = mode;
       // We use a workaround version of the JFileChooser object.
       m_FileChooser = new WorkaroundJFileChooser(currentDirectoryPath);
       pmSetup();
    }
    
    /**
     * This constructor adds the creator's WindowListener, constructs the
     * JFileChooser and lays it out in this dialog.
     *
     * @param owner is the parent of the PMJFileChooser.
     * @param pmListener is the WindowListener provided by the creator's Busy Cursor
     * setting class.
     * @param mode is the value indicated whether we are performing a save or open
     * operation.
     */
    public PMJFileChooser(Window owner, WindowAdapter pmListener, int mode)
    {
       super(owner);
       m_PMWindowListener = pmListener;
       
       m_Parent = owner;
       m_Mode = mode;
       m_FileChooser = new WorkaroundJFileChooser();
       pmSetup();
    }
    
    /**
     * This constructor constructs the JFileChooser and lays it out in this
     * dialog. No window listener or action listener is added.
     *
     * @param owner is the parent of the PMJFileChooser.
     * @param mode is the value indicated whether we are performing a save or open
     * operation.
     */
    public PMJFileChooser(Window owner, int mode)
    {
       super(owner);
       m_Parent = owner;
       m_Mode = mode;
       m_FileChooser = new WorkaroundJFileChooser();
       
       if (m_Mode == ID_SAVE)
          m_FileChooser.setDialogType(JFileChooser.SAVE_DIALOG);
       else
          m_FileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
       
       
       // Package all the pieces together...
       getContentPane().setLayout(new BorderLayout());
       getContentPane().add("Center", m_FileChooser);
       
       // Set our size so that we arrive properly on the user's screen...
       setSize(m_FileChooser.getPreferredSize());
       
       setLocationRelativeTo(m_Parent);
       
       return;
    }
    
    /**
     * Removes the Window Listener supplied by the creator. The classes that
     * call this PMJFileChooser class should make sure that they call
     * removeWindowListener for this class.
     *
     * This method should be called when one is finished with dealing with the
     * PMJFileChooser class and choosing a File returned by pmjfchooser.getFile()
     * or another access method.
     *
     * @see #m_PMWindowListener the Window Listener added to the PMJFileChooser.
     */
    public void removeWindowListener()
    {
       if (m_PMWindowListener != null)
           removeWindowListener(m_PMWindowListener);
       return;
    }
    
    // This method is called by the constructors so that the code doesn't
    // have to be repeated.
    private void pmSetup()
    {
       addWindowListener(m_PMWindowListener);
       m_FileChooser.addActionListener(this);
       
       if (m_Mode == ID_SAVE)
          m_FileChooser.setDialogType(JFileChooser.SAVE_DIALOG);
       else
          m_FileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
       
       // Package all the pieces together...
       getContentPane().setLayout(new BorderLayout());
       getContentPane().add("Center", m_FileChooser);
       
       // Set our size so that we arrive properly on the user's screen...
       setSize(m_FileChooser.getPreferredSize());
       
       setLocationRelativeTo(m_Parent);
       
       return;
    }
    
    /**
    * Internal access method used to fetch the JFileChooser and make modifications
    * to it for very special purposes.
    */
    public JFileChooser getPMJFileChooser()
    {
       return m_FileChooser;
    }
    
    /**
    * Handle an ActionEvent triggered by the file chooser.  Any ActionEvent which
    * isn't the ApproveSelection with a selected file cancels the dialog.  For the
    * ApproveSelection we add the filter's extension if needed and, when saving to
    * an existing file, ask the user to confirm the overwrite.
    */
    public void actionPerformed(ActionEvent event)
    {
       Object source;
       
       source = null;
       
       m_File = m_FileChooser.getSelectedFile();
       
       if (event.getActionCommand().equals(JFileChooser.APPROVE_SELECTION) && (null != m_File))
       {
          m_FilePath = m_FileChooser.getSelectedFile().getAbsolutePath();
          
          FileFilter fileFilter = m_FileChooser.getFileFilter();
          
          if (fileFilter instanceof ExtensionFileFilter)
          {
             String fileExtension = ((ExtensionFileFilter)fileFilter).getFileExtension();
             
             if (fileExtension != null)
             {
                m_File = new File(SamUtilities.addExtensionIfNeeded(m_FilePath, fileExtension));
                m_FileChooser.setSelectedFile(m_File);
             }
          }
          
          // If the file exists and it can be written to, query the user to find out what
          // to do.  If the file does not exist, just return it to the calling dialog.
          if ((m_Mode != ID_OPEN) && m_File.exists())
          {
             if (m_File.canWrite())
             {
                displayOverwriteMessageBox(PMJFileChooser.this, m_File, new WindowAdapter()
                {
                   public void windowClosed(WindowEvent e)
                   {
                      if (((MessageBox)e.getSource()).getResponse() == ID_OK)
                      {
                         m_Response = ID_OK;
                         PMJFileChooser.this.dispatchEvent(new WindowEvent(PMJFileChooser.this, WindowEvent.WINDOW_CLOSING));
                      }
                   }
                });
             }
             else
                displayNoPermissionsMessageBox(this, m_File);
          }
          else
          {
             m_Response = ID_OK;
             dispatchEvent(new WindowEvent(PMJFileChooser.this, WindowEvent.WINDOW_CLOSING));
          }
       }
       else
       {
          m_Response = ID_CANCEL;
          dispatchEvent(new WindowEvent(PMJFileChooser.this, WindowEvent.WINDOW_CLOSING));
       }
       
       return;
    }
    
    /**
    * Display the Confirm OverWrite MessageBox to warn the user about the scariness
    * of overwriting a file he picked to save. A WindowListener is passed in to tell the
    * caller when the user has closed the MessageBox.
    */
    public static void displayOverwriteMessageBox(Window parent, File file, WindowAdapter windowListener)
    {
       MessageBox message = new MessageBox(parent, SharedResource.getString("OVERWRITE_FILE_DIALOG_TITLE"),
                                           MessageFormat.format(SharedResource.getString("OVERWRITE_FILE_DIALOG_MESSAGE"), new Object[] { file }),
                                           2, 8, 11);
       
       message.addWindowListener(windowListener);
       message.setVisible(true);
       
       return;
    }
    
   /**
    * Display the Confirm OverWrite MessagePanel to warn the user about the scariness
    * of overwriting a file he picked to save. A DialogPanelListener is passed in to
    * tell the caller when the user has answered the MessagePanel.
    */
    public static void displayOverwriteMessagePanel(Window parent, File file, DialogPanelListener dialogPanelListener)
    {
       MessagePanel messagePanel = new MessagePanel(Resource.getString("OVERWRITE_FILE_DIALOG_TITLE"),
                                             MessageFormat.format(Resource.getString("OVERWRITE_FILE_DIALOG_MESSAGE"), new Object[] { file }),
                                             4,
                                             DialogPanel.ButtonOption.YES_NO);
       
       messagePanel.setDefaultButton(DialogPanel.NO_LABEL);
       messagePanel.addDialogPanelListener(dialogPanelListener);
       messagePanel.showDialog(parent, true);
       
       return;
    }

    /**
    * Display the no permission MessageBox.
    */
    public static void displayNoPermissionsMessageBox(Window parent, File file)
    {
       MessageBox message = new MessageBox(parent, SharedResource.getString("WRITE_PERMISSION_ERROR_DIALOG_TITLE"), 
                                                MessageFormat.format(SharedResource.getString("WRITE_PERMISSION_ERROR_DIALOG_MESSAGE"), new Object[] { file }),
                                                2, 4, 10);
       message.setVisible(true);
       
       return;
    }
    
    /**
    * This method is for accessing the integer response of the dialog.
    */
    public int getResponse()
    {
       return m_Response;
    }
    
    /**
    * Set the response value of the dialog.
    */
    public void setResponse(int response)
    {
       m_Response = response;
       
       return;
    }

    /**
    * Access method used to fetch the filepath of the selected file of the file
    * chooser. This method should be called by an approved function after
    * actionPerformed has been called.
    *
    * @return the path to the selected file of the file chooser.
    */
    public String getFilePath()
    {
       m_FilePath = m_FileChooser.getSelectedFile().getAbsolutePath();
       
       return m_FilePath;
    }
    
    /**
    * Access method used to fetch the file chosen by the file chooser. This access
    * method should be called subsequently after actionPerformed(ActionEvent) is 
    * called.
    *
    * @return the File of the file chooser.
    */
    public File getFile()
    {
       m_File = m_FileChooser.getSelectedFile();

       return m_File;
    }
    
    /**
    * Access method used to fetch the directory path found by the file chooser.
    * This method returns to the caller the directory which was current while the
    * user was running the PMJFileChooser.
    *
    * @return the directory path found by the file chooser.
    */
    public File getDirectory()
    {
       m_Directory = m_FileChooser.getCurrentDirectory();
       
       return m_Directory;
    }
    
    /**
    * Access method used to set the selected file of the file chooser, so that
    * a default filename can be passed in.
    */
    public void setFileName(File file)
    {
       m_FileChooser.setSelectedFile(file);
       
       return;
    }
}
