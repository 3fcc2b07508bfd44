/*
 * Shows a Swing JFileChooser inside a ParentModalDialog, sized to the chooser's preferred size and
 * placed relative to the parent window. The constructors choose an open or save dialog type from
 * the mode and lay the chooser out in the centre. The chooser's approve and cancel actions arrive
 * in actionPerformed, which sets m_Response and closes the dialog by dispatching WINDOW_CLOSED. In
 * save mode, choosing an existing file first shows an overwrite confirmation or a write-permission
 * error. After the close, callers read getResponse and the getters, which query the chooser's
 * current state.
 */
package zaltevo.v0912api04.shared;

import zaltevo.v0912api04.sam.util.SamUtilities;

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
 * The PMJFileChooser class is a file chooser derived from ParentModalDialog,
 * so it is centered on its parent.
 */

public class PMJFileChooser extends ParentModalDialog implements ActionListener
{
    // Public constants
    //
    public static final int ID_OK = 14;
    public static final int ID_CANCEL = 16;
    /**
     * Only ID_SAVE gives a save dialog; any other mode value, ID_OPEN included, gives an open
     * dialog.
     */
    public static final int ID_SAVE = 28;
    public static final int ID_OPEN = 29;


    // Member variables
    //
    Window           m_Parent;
    WindowAdapter   m_PMWindowListener;
    private JFileChooser    m_FileChooser;
    private String          m_FilePath;
    private File            m_File;
    private File            m_Directory;
    /**
     * Starts as ID_CANCEL and becomes ID_OK only when actionPerformed accepts a selection.
     */
    int                     m_Response = ID_CANCEL;
    private int             m_Mode;


    /**
     * The caller's window listener is added to this dialog in pmSetup, so it receives the
     * WINDOW_CLOSED event that actionPerformed dispatches.
     */
    public PMJFileChooser( Window pARRSParent, WindowAdapter pARRSWindowListener, File startingDirectory, int Mode  ) {
        super(pARRSParent);
        
        m_PMWindowListener = pARRSWindowListener;
        m_Parent = pARRSParent;

        m_Mode = Mode;
        // The chooser must exist before pmSetup, which registers on it and lays it out.
        m_FileChooser = new WorkaroundJFileChooser( startingDirectory );

        pmSetup();
    }


    public PMJFileChooser( Window pARRSParent, WindowAdapter pARRSWindowListener, String startingDirectory, int Mode  ) {
        super(pARRSParent);
        m_PMWindowListener = pARRSWindowListener;
        m_Parent = pARRSParent;

        m_Mode = Mode;
        m_FileChooser = new WorkaroundJFileChooser( startingDirectory );

        pmSetup();
    }


    /**
     * Same as the other constructors, but the chooser opens in its default directory.
     */
    public PMJFileChooser( Window pARRSParent, WindowAdapter pARRSWindowListener, int Mode ) {
        super(pARRSParent);
        m_PMWindowListener = pARRSWindowListener;
        m_Parent = pARRSParent;

        m_Mode = Mode;
        m_FileChooser = new WorkaroundJFileChooser();
        
        pmSetup();
    }



    /**
     * Builds the same layout as pmSetup inline, but registers neither a caller window listener nor
     * this object as the chooser's action listener.
     */
    public PMJFileChooser( Window pARRSParent, int Mode ) {
        super(pARRSParent);
        m_Parent = pARRSParent;
        m_Mode = Mode;
        m_FileChooser = new WorkaroundJFileChooser();

        if (m_Mode == ID_SAVE)
        {
            m_FileChooser.setDialogType( JFileChooser.SAVE_DIALOG);
        }
        else
        {
            m_FileChooser.setDialogType( JFileChooser.OPEN_DIALOG);
        }

        getContentPane().setLayout( new BorderLayout() );
        getContentPane().add( "Center", m_FileChooser );

        // Set the location and size
        setSize(m_FileChooser.getPreferredSize());
        setLocationRelativeTo(m_Parent);
    }


    /**
     * Shared by the first three constructors; the chooser is added to the content pane before
     * sizing so that the dialog takes its preferred size.
     */
    private void pmSetup()
    {

        // Set up the modal dialog stuff
        //
        addWindowListener(m_PMWindowListener);

        // Set up FileChooser stuff
        //
        m_FileChooser.addActionListener(this);

        if (m_Mode == ID_SAVE)
        {
            m_FileChooser.setDialogType( JFileChooser.SAVE_DIALOG);
        }
        else
        {
            m_FileChooser.setDialogType( JFileChooser.OPEN_DIALOG);
        }

        getContentPane().setLayout( new BorderLayout() );
        getContentPane().add( "Center", m_FileChooser );

        // Set the location and size
        setSize(m_FileChooser.getPreferredSize());
        // Positioned after setSize so the placement uses the final dialog size.
        setLocationRelativeTo(m_Parent);
    }


    /**
     * Settings made here, such as the file filter, are what actionPerformed reads later; an
     * ExtensionFileFilter set here controls the extension handling on approval.
     */
    public JFileChooser getPMJFileChooser()
    {
      return m_FileChooser;
    }


    /**
     * Whenever an action event is detected by the ModalDialog, it means Ok or Cancel
     * was pressed, so set Response accordingly, then post a close window event
     *
     * The possible values for e.getActionCommand() are
     * "ApproveSelection" and "CancelSelection".
     */
    public void actionPerformed(ActionEvent e)
    {
        MessageBox mb = null;
        m_File = m_FileChooser.getSelectedFile();

        // Any command other than an approve with a non-null selection is handled as a cancel.
        if (e.getActionCommand().equals("ApproveSelection") && null != m_File)
        {
            m_FilePath = m_FileChooser.getSelectedFile().getAbsolutePath();
            FileFilter filter = m_FileChooser.getFileFilter();
            // Only an ExtensionFileFilter with a non-null extension replaces m_File, with the path
            // run through SamUtilities.addExtensionIfNeeded.
            if (filter instanceof ExtensionFileFilter) {
                ExtensionFileFilter extfilt = (ExtensionFileFilter) filter;
                String extension = extfilt.getFileExtension();
                if(extension != null) {
                    m_File = new File( SamUtilities.addExtensionIfNeeded(m_FilePath, extension) );
                    // Keep the chooser's selection in sync with the extended file name.
                    m_FileChooser.setSelectedFile( m_File );
                }
            }
            // Example: in ID_SAVE mode with a file that already exists and is writable, a
            // confirmation box is shown; if it is not writable, an error box is shown and this
            // dialog stays open.
            if ( m_Mode == ID_OPEN || (!m_File.exists()) )
            {
              m_Response = ID_OK;
              // Listeners on this dialog, such as the caller's adapter, can read getResponse when
              // this event arrives.
              dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSED) );
            }
            else
            {
                //Warn before overwriting an existing file
                if ( m_File.canWrite() )
                {
                    // The confirmation runs asynchronously, and m_Response changes only inside the
                    // listener when the message box closes; otherwise this chooser stays open.
                    displayOverwriteMessageBox ( this, m_File, new WindowAdapter() 
                    {
                        public void windowClosed( WindowEvent e )
                        {
                            // Only a message box response of 14 accepts the overwrite and closes
                            // this dialog.
                            if ( ((MessageBox)e.getSource()).getResponse() == 14 )
                            {
                                m_Response = ID_OK;
                                dispatchEvent( new WindowEvent( PMJFileChooser.this, WindowEvent.WINDOW_CLOSED) );
                            }
                        }
                    });
                }
                else  //No write permission
                {
                    // No response is set and nothing is closed, so the user can pick another name.
                    displayNoPermissionsMessageBox ( this, m_File );
                }
            }
        }
        else  // cancelled, or nothing selected
        {
            m_Response = ID_CANCEL;
            dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSED) );
        }
    }

    /**
     * Static so other ParentModalDialogs can reuse it; the file fills the {0}-style argument of
     * the resource pattern, and the listener is attached before the box is shown so it sees the
     * close.
     */
    public static void displayOverwriteMessageBox( ParentModalDialog parent, File file, WindowAdapter listener )
    {
        Object tag[] = { file };
        MessageBox mb = 
            new MessageBox( parent,
                            SharedResource.getString("OVERWRITE_FILE_DIALOG_TITLE"),
                            MessageFormat.format( SharedResource.getString("OVERWRITE_FILE_DIALOG_MESSAGE"), tag ),
                            2,
                            8,
                            11);
        mb.addWindowListener(listener);
        mb.setVisible(true);
    }

    public static void displayNoPermissionsMessageBox( ParentModalDialog parent, File file )
    {
        Object tag[] = { file };
        MessageBox mb = 
            new MessageBox( parent,
                            SharedResource.getString("WRITE_PERMISSION_ERROR_DIALOG_TITLE"),
                            MessageFormat.format( SharedResource.getString("WRITE_PERMISSION_ERROR_DIALOG_MESSAGE"), tag ),
                            2,
                            4,
                            10);
        // Shown without a listener; it only informs the user.
        mb.setVisible(true);
    }

    /**
     * @return The response from the user - either OK or Cancel
     */
    public int getResponse()
    {
        return m_Response;
    }

    /**
     * @return The full path and file name.
     */
    public String getFilePath()
    {
        // Reads the chooser's current selection rather than the value actionPerformed stored; the
        // chooser must have a selected file, or getSelectedFile returns null and this line fails.
        m_FilePath = m_FileChooser.getSelectedFile().getAbsolutePath();

        return m_FilePath;
    }

    /**
     * @return The full path and file name as a File object.
     * @see #getFilePath
     */
    public File getFile() {
        // Returns null when nothing is selected.
        m_File = m_FileChooser.getSelectedFile();

        return m_File;
    }

    /**
     * @return The current directory of the chooser.
     */
    public File getDirectory()
    {
        // Reflects the directory the user last browsed to, even after a cancel.
        m_Directory = m_FileChooser.getCurrentDirectory();

        return m_Directory;
    }
    
}
