/*
 * Wraps a Swing JFileChooser in a dialog that picks a file to open or save and records whether the
 * pick was accepted. Each constructor stores the parent and mode and builds a
 * WorkaroundJFileChooser. All but the two-argument constructor then call pmSetup, which registers
 * the given window listener and this object as the chooser's action listener, sets the dialog type
 * and lays the chooser out. When the chooser fires, actionPerformed may append the filter's
 * extension and, outside ID_OPEN mode, confirm an overwrite or report missing write permission. It
 * then sets m_Response and dispatches WINDOW_CLOSING, after which callers read getResponse and
 * getFile or getFilePath.
 */
package zaltevo.v1080api06.shared;

import zaltevo.v1080api06.sam.util.SamUtilities;
import zaltevo.v1080api06.shared.wizard.DialogPanel;
import zaltevo.v1080api06.shared.wizard.DialogPanelListener;
import zaltevo.v1080api06.shared.wizard.MessagePanel;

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

public class PMJFileChooser extends ParentModalDialog implements ActionListener {

    private JFileChooser m_FileChooser;
    private String m_FilePath;
    private int m_Mode;
    private File m_File;
    private File m_Directory;
    /**
     * Starts as ID_CANCEL, so if the dialog closes without an accepted pick it reads as a cancel.
     */
    private int m_Response = ID_CANCEL;
    Window m_Parent;
    WindowAdapter m_PMWindowListener;

    public static final int ID_OK = 14;
    public static final int ID_CANCEL = 16;
    public static final int ID_SAVE = 28;
    public static final int ID_OPEN = 29;

    public PMJFileChooser(Window parent, WindowAdapter PMWindowListener, File directory, int mode){
        super(parent);
        m_PMWindowListener = PMWindowListener;
        m_Parent = parent;
        m_Mode = mode;
        m_FileChooser = new WorkaroundJFileChooser(directory);
        pmSetup();
    }

    public PMJFileChooser(Window parent, WindowAdapter PMWindowListener, String directory, int mode){
        super(parent);
        m_PMWindowListener = PMWindowListener;
        m_Parent = parent;
        m_Mode = mode;
        m_FileChooser = new WorkaroundJFileChooser(directory);
        pmSetup();
    }

    public PMJFileChooser(Window parent, WindowAdapter PMWindowListener, int mode){
        super(parent);
        m_PMWindowListener = PMWindowListener;
        m_Parent = parent;
        m_Mode = mode;
        m_FileChooser = new WorkaroundJFileChooser();
        pmSetup();
    }

    public PMJFileChooser(Window parent, int mode){
        super(parent);
        m_Parent = parent;
        m_Mode = mode;
        m_FileChooser = new WorkaroundJFileChooser();
        // Any mode other than ID_SAVE, including ID_OPEN or an unknown value, gives an open
        // dialog.
        if(m_Mode == ID_SAVE){
            m_FileChooser.setDialogType(JFileChooser.SAVE_DIALOG);
        } else{
            m_FileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
        }
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add("Center", m_FileChooser);
        this.setSize(m_FileChooser.getPreferredSize());
        setLocationRelativeTo(m_Parent);
    }

    /**
     * Removes only the listener passed to a constructor, and does nothing when none was given.
     */
    public void removeWindowListener(){
        if(m_PMWindowListener != null){
            this.removeWindowListener(m_PMWindowListener);
        }
    }

    private void pmSetup(){

        // AWT ignores a null listener here, so a null PMWindowListener is accepted.
        this.addWindowListener(m_PMWindowListener);
        m_FileChooser.addActionListener(this);
        if(m_Mode == ID_SAVE){
            m_FileChooser.setDialogType(JFileChooser.SAVE_DIALOG);
        } else{
            m_FileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
        }
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add("Center", m_FileChooser);
        this.setSize(m_FileChooser.getPreferredSize());
        setLocationRelativeTo(m_Parent);
    }

    public JFileChooser getPMJFileChooser(){
        return m_FileChooser;
    }

    public void actionPerformed(ActionEvent evt){
        // The selection is read before branching so the approve test below can reject a null
        // selection.
        m_File = m_FileChooser.getSelectedFile();

        // anything other than an approved selection counts as cancel
        if((evt.getActionCommand().equals("ApproveSelection")) && null != m_File) {

            m_FilePath = m_FileChooser.getSelectedFile().getAbsolutePath();
            String extension = null;

            FileFilter fileFilter = m_FileChooser.getFileFilter();
            // Only an ExtensionFileFilter supplies an extension. With any other filter the typed
            // path is kept, otherwise the path and extension go through
            // SamUtilities.addExtensionIfNeeded and the result becomes the chooser's selection.
            if (fileFilter instanceof ExtensionFileFilter) {
                extension = ((ExtensionFileFilter) fileFilter).getFileExtension();
            }
            if (extension != null) {
                m_File = new File(SamUtilities.addExtensionIfNeeded(m_FilePath, extension));
                m_FileChooser.setSelectedFile(m_File);
            }
            // Every mode except ID_OPEN, including ID_SAVE, checks whether the chosen file already
            // exists.
            if(m_Mode != ID_OPEN){
                if(m_File.exists()) {
                    if(m_File.canWrite()) {
                        // The chooser stays open while the message box is shown, and it closes
                        // with ID_OK only if the box reports ID_OK when it closes. Any other
                        // answer leaves the chooser open so the user can pick again.
                        displayOverwriteMessageBox(PMJFileChooser.this, m_File,
                            new WindowAdapter(){
                                public void windowClosed(WindowEvent evt){
                                    if (((MessageBox) evt.getSource()).getResponse() == ID_OK) {
                                        m_Response = ID_OK;
                                        PMJFileChooser.this.dispatchEvent(new WindowEvent(PMJFileChooser.this,WindowEvent.WINDOW_CLOSING));
                                    }
                                }
                            });
                    } else {
                        // After the permission message the chooser stays open and m_Response is
                        // unchanged.
                        displayNoPermissionsMessageBox(PMJFileChooser.this, m_File);
                    }
                } else {
                    m_Response = ID_OK;
                    this.dispatchEvent(new WindowEvent(this,WindowEvent.WINDOW_CLOSING));
                }
            } else {
                m_Response = ID_OK;
                this.dispatchEvent(new WindowEvent(this,WindowEvent.WINDOW_CLOSING));
            }
        } else{
            // Reached on a cancel, or on an approve with no selected file.
            m_Response = ID_CANCEL;
            this.dispatchEvent(new WindowEvent(this,WindowEvent.WINDOW_CLOSING));
        }
   }

    /**
     * The File is the only MessageFormat argument, so the message shows its path through
     * File.toString. The listener receives the box's close event, which is where the caller reads
     * the response.
     */
    public static void displayOverwriteMessageBox(Window parent, File file, WindowAdapter windowAdapter) {
        Object[] arguments = new Object[1];
        arguments[0] = file;

        MessageBox messageBox = new MessageBox(parent, SharedResource.getString("OVERWRITE_FILE_DIALOG_TITLE"),
            MessageFormat.format(SharedResource.getString("OVERWRITE_FILE_DIALOG_MESSAGE"), arguments),
            2, 8, 11);

        messageBox.addWindowListener(windowAdapter);
        messageBox.setVisible(true);
    }

    /**
     * Unlike the message-box variant, this one reads its strings from Resource, offers Yes and No
     * with No as the default, and reports the choice through the given DialogPanelListener.
     */
    public static void displayOverwriteMessagePanel(Window parent, File file, DialogPanelListener dpl) {
        Object[] arguments = new Object[1];
        arguments[0] = file;

        MessagePanel msgPanel = new MessagePanel(Resource.getString("OVERWRITE_FILE_DIALOG_TITLE"),
            MessageFormat.format(Resource.getString("OVERWRITE_FILE_DIALOG_MESSAGE"), arguments),
            4, DialogPanel.ButtonOption.YES_NO);
        msgPanel.setDefaultButton(DialogPanel.NO_LABEL);
        msgPanel.addDialogPanelListener(dpl);
        msgPanel.showDialog(parent, true);
    }

    public static void displayNoPermissionsMessageBox(Window parent, File file) {
        Object[] arguments = new Object[1];
        arguments[0] = file;

        MessageBox messageBox = new MessageBox(parent, SharedResource.getString("WRITE_PERMISSION_ERROR_DIALOG_TITLE"),
            MessageFormat.format(SharedResource.getString("WRITE_PERMISSION_ERROR_DIALOG_MESSAGE"), arguments),
                2, 4, 10);

        messageBox.setVisible(true);
    }

    public int getResponse(){
        return m_Response;
    }

    public void setResponse(int response){
        m_Response = response;
    }

    /**
     * Reads the chooser's current selection each time, so it reflects any extension added on
     * approval. If nothing is selected, getSelectedFile returns null and this call throws a
     * NullPointerException.
     */
    public String getFilePath(){
        m_FilePath = m_FileChooser.getSelectedFile().getAbsolutePath();
        return m_FilePath;
    }
    /**
     * Reads the chooser's current selection each time, so it can be null when nothing is selected.
     */
    public File getFile(){
        m_File = m_FileChooser.getSelectedFile();
        return m_File;
    }

    public File getDirectory(){
        m_Directory = m_FileChooser.getCurrentDirectory();
        return m_Directory;
    }

    /**
     * Preselects a file in the chooser, for example to suggest a default name before the dialog is
     * shown.
     */
    public void setFileName(File file){
        m_FileChooser.setSelectedFile(file);
    }

}
