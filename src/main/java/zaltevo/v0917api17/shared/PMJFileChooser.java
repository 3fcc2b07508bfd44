package zaltevo.v0917api17.shared;

import zaltevo.v0917api17.sam.util.SamUtilities;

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
 * A modal, encapsulated version of JFileChooser.
 */
public class PMJFileChooser extends ParentModalDialog 
    implements ActionListener {
    /**
     * The id value that is returned from getResponse() when the users approves the selection.
     * (e.g. "Save" or "Open").
     */
    public static final int ID_OK=14;

    /**
     * The id value that is returned from getResponse() when the users cancels the selection.
     * ("Cancel").
     */
    public static final int ID_CANCEL=16;

    /**
     * Used in the constructor to indicate a "Save" file type dialog.
     */
    public static final int ID_SAVE = 28;

    /**
     * Used in the constructor to indicate an "Open" file type dialog.
     */   
    public static final int ID_OPEN = 29;

    WindowAdapter m_PMWindowListener;
    
    Window m_Parent;
     
    private JFileChooser m_FileChooser;
    private String m_FilePath;
    private File m_File;
    private File m_Directory;
    
    int m_Response = ID_CANCEL;
    
    private int m_Mode; // What mode the PMJFileChooser will operate in: Open or Save.

     /**
     * Creates an PMJFileChooser that has an additional <code>WindowListener</code>
     * added to it.
     *
     * @param parent the <code>Window</code> from which the dialog is displayed
     * @param listener the <code>WindowListener</code> to be placed on this window
     * @param currentDirectory the <code>File</code> object that is something like... c:\dir\dir\file.txt
     * @param mode one of <code>ID_OPEN</code> or <code>ID_SAVE</code>.
     */
     public PMJFileChooser(final Window parent, final WindowAdapter listener,
     final File currentDirectory, int mode) {
         super(parent);
         m_PMWindowListener = listener;
         m_Parent = parent;
         m_Mode = mode;
         m_FileChooser = new WorkaroundJFileChooser(currentDirectory);
         pmSetup();
    }

     /**
     * Creates an PMJFileChooser that has an additional <code>WindowListener</code>
     * added to it.
     *
     * @param parent the <code>Window</code> from which the dialog is displayed
     * @param listener the <code>WindowListener</code> to be placed on this window
     * @param currentDirectorypath the <code>String</code> object that is something like... c:\dir\dir\
     * @param mode one of <code>ID_OPEN</code> or <code>ID_SAVE</code>.
     */
     public PMJFileChooser(final Window parent, final WindowAdapter listener,
     final String currentDirectorypath, int mode) {
         super(parent);
         m_PMWindowListener = listener;
         m_Parent = parent;
         m_Mode = mode;
         m_FileChooser = new WorkaroundJFileChooser(currentDirectorypath);
         pmSetup();
     }
            
    /**
     * Creates an PMJFileChooser that has an additional <code>WindowListener</code>
     * added to it.
     *
     * @param parent the <code>Window</code> from which the dialog is displayed
     * @param listener the <code>WindowListener</code> to be placed on this window
     * @param mode one of <code>ID_OPEN</code> or <code>ID_SAVE</code>.
     */
     public PMJFileChooser(final Window parent, final WindowAdapter listener,
     int mode) {
         super(parent);
         m_PMWindowListener = listener;
         m_Parent = parent;
         m_Mode = mode;
         m_FileChooser = new WorkaroundJFileChooser();
         pmSetup();
    }

    /**
     * Creates an PMJFileChooser that registers no listeners.
     *
     * @param parent the <code>Window</code> from which the dialog is displayed
     * @param mode one of <code>ID_OPEN</code> or <code>ID_SAVE</code>.
     */
    public PMJFileChooser(final Window parent, int mode) {
        super(parent);
    
        m_Parent = parent;
        m_Mode = mode;
        m_FileChooser = new WorkaroundJFileChooser();
        
        if (m_Mode == ID_SAVE ) {
            m_FileChooser.setDialogType(JFileChooser.SAVE_DIALOG);
        } else {
            m_FileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
        }
    
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add("Center", m_FileChooser);
        setSize(m_FileChooser.getPreferredSize());
        
        setLocationRelativeTo(this.m_Parent);
    }

    private void pmSetup() {
        
        // register with the parent modal dialog.
        addWindowListener(m_PMWindowListener);
        
        m_FileChooser.addActionListener(this);
        
        if (m_Mode == ID_SAVE ) {
            m_FileChooser.setDialogType(JFileChooser.SAVE_DIALOG);
        } else {
             m_FileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
        }
        
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add("Center", m_FileChooser);
        setSize(m_FileChooser.getPreferredSize());
        
        setLocationRelativeTo(m_Parent);
    }
    
    /**
     * Returns a JFileChooser for this PMJFileChooser.
     * @return a JFileChooser for this PMJFileChooser.
     */
    public JFileChooser getPMJFileChooser() {
        return m_FileChooser;
    }

    /**
     * The mechanism for tracking whether you selected save or cancel.
     *
     * Implements the ActionListener's actionPerformed method.
     */
    public void actionPerformed(final ActionEvent event) {
        m_File = m_FileChooser.getSelectedFile();
        // the same action command is used for save and open
        if (!event.getActionCommand().equals(JFileChooser.APPROVE_SELECTION)
         || null == m_File) {
            m_Response = ID_CANCEL;
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
            return;
        }
        m_FilePath = m_FileChooser.getSelectedFile().getAbsolutePath();
            
        // If the file chooser filters are set up, then they may have failed to add the correct extension
        // to the file name.
        FileFilter currentFilter = m_FileChooser.getFileFilter();
        if (currentFilter instanceof ExtensionFileFilter) {
            ExtensionFileFilter extensionFilter = (ExtensionFileFilter) currentFilter;
            String extension = extensionFilter.getFileExtension();
   
            if (extension != null) {
                // If the file doesn't end with the extension, add it, and select the updated file.
                m_File = new File(SamUtilities.addExtensionIfNeeded(m_FilePath, extension));
                m_FileChooser.setSelectedFile(m_File);
            }
        }
        
        if (m_Mode == ID_OPEN
         || !m_File.exists()) {
            m_Response = ID_OK;
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        } else if (m_File.canWrite()) {
            // The file exists, so check to see if overwriting is OK...
            PMJFileChooser.displayOverwriteMessageBox(this, m_File, new WindowAdapter() {
                public void windowClosed(WindowEvent event) {
                    if (((MessageBox) event.getSource()).getResponse() != ID_OK) {
                        // user does not want to overwrite m_File
                        return;
                    }
                    
                    m_Response = ID_OK;
                    dispatchEvent(
                        new WindowEvent(
                            PMJFileChooser.this,
                            WindowEvent.WINDOW_CLOSING));
                }
            });
        } else {
            // We're in save mode for the file, but do not have write permissions.
            displayNoPermissionsMessageBox(this, m_File);
        }
    }



    /**
     * Displays a MessageBox that asks the user if they want to overwrite the file
     * specified by <code>file</code>.
     * 
     * @param parent the parent window that this MessageBox should relate itself to.
     * @param file the file to be overwritten
     * @param overwriteHandler the listener that is notified when the MessageBox closes
     */
    public static void  displayOverwriteMessageBox(Window parent, File file, WindowAdapter overwriteHandler) {
        
        MessageBox messageBox = new MessageBox(parent,
        SharedResource.getString("OVERWRITE_FILE_DIALOG_TITLE"),
        MessageFormat.format(
            SharedResource.getString("OVERWRITE_FILE_DIALOG_MESSAGE"),
            new Object[] { file }),
        2,
        8,
        11);
        
        messageBox.addWindowListener(overwriteHandler);
        
        messageBox.setVisible(true);
    }

    /**
     * Displays a MessageBox that notes that you cannot write to the 
     * specified file.
     * 
     * @param parent the parent window that this MessageBox should relate itself to.
     * @param file the file that we can't write to
     */
    public static void displayNoPermissionsMessageBox(Window parent, File file) {
        
        new MessageBox(parent,
        SharedResource.getString("WRITE_PERMISSION_ERROR_DIALOG_TITLE"),
        MessageFormat.format(
            SharedResource.getString("WRITE_PERMISSION_ERROR_DIALOG_MESSAGE"),
            new Object[] { file }),
        2,
        4,
        10).setVisible(true);
    }

    /**
     * Returns the action that was taken by the user to exit the dialog.  This
     * will be one of the <code>ID_OK</code> or <code>ID_CANCEL</code>.
     *
     * @return The action that was taken by the user to exit the dialog.
     */
    public int getResponse() {
        return m_Response;
    }
    
    /**
     * Sets the action response, either <code>ID_OK</code> or <code>ID_CANCEL</code>.
     */
    public void setResponse(int response) {
        m_Response=response;       
    }

    /**
     * Returns the String representation of the path to the file that was just chosen.
     * After an approved selection, the path includes the extension associated with the
     * current ExtensionFileFilter.  The file does not have to exist for this to return an answer.
     *
     * @return the String representation of the path to the file that was chosen
     */
    public String getFilePath() {
        m_FilePath = m_FileChooser.getSelectedFile().getAbsolutePath();
        return m_FilePath;
    }
    
    /**
     * Returns the File that was just chosen.  The file does not have to exist for this to return an answer.
     * @return the File object representing the user's entry.
     */
    public File getFile() {
        m_File = m_FileChooser.getSelectedFile();
        return m_File;
    }
    
    /**
     * Returns the current directory of the chooser.  The directory does not have to exist for
     * this to return an answer.
     * @return the directory chosen or entered, this may not correspond to an actual directory.
     */
    public File getDirectory() {
        m_Directory = m_FileChooser.getCurrentDirectory();
        return m_Directory;
    }
    
}
