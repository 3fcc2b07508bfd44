package zaltevo.v1030api12.shared;

import zaltevo.v1030api12.sam.util.SamUtilities;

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
 *  Parent modal dialog that hosts a JFileChooser.
 */

public class PMJFileChooser extends ParentModalDialog implements ActionListener
{
   public static final int ID_OK               = 14;
   public static final int ID_CANCEL           = 16;
   public static final int ID_SAVE             = 28;
   public static final int ID_OPEN             = 29;

   private JFileChooser m_FileChooser;
   private String       m_FilePath;
   private File         m_File;
   private File         m_Directory;
   private int          m_Response = ID_CANCEL;
   private int          m_Mode;
   Window m_Parent;
   WindowAdapter  m_PMWindowListener;

/**
 *  Constructs a PMJFileChooser with a curDir that is a java.io.File
 *  
 *  @param parent the parent window of the dialog
 *  @param listener the window listener added to this dialog
 *  @param curDir the current directory that the dialog is active in
 *  @param mode the current mode ID_SAVE or ID_OPEN
 */
   public PMJFileChooser(Window parent, java.awt.event.WindowAdapter listener, File curDir, int mode)
   {
       super(parent);

       this.m_PMWindowListener = listener;
       m_Parent = parent;
       m_Mode = mode;
       m_FileChooser = new WorkaroundJFileChooser(curDir);
       pmSetup();
   }

   //Constructs a PMJFileChooser with a curDir that is a String
    public PMJFileChooser(Window parent, java.awt.event.WindowAdapter listener, String curDir, int mode)
   {
       super(parent);

       this.m_PMWindowListener = listener;
       m_Parent = parent;
       m_Mode = mode;
       m_FileChooser = new WorkaroundJFileChooser(curDir);
       pmSetup();
   }

	//Constructs a PMJFileChooser
    public PMJFileChooser(Window parent, java.awt.event.WindowAdapter listener, int mode)
   {
       super(parent);

       this.m_PMWindowListener = listener;
       m_Parent = parent;
       m_Mode = mode;
       m_FileChooser = new WorkaroundJFileChooser();
       pmSetup();
   }

/**
 * Constructor if you do NOT want to specify a window listener for 
 * the PMJFileChooser.
 * @param parent the parent window of the dialog
 * @param mode the current mode ID_SAVE or ID_OPEN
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
       
        getContentPane().setLayout( new BorderLayout() );
        getContentPane().add( BorderLayout.CENTER, m_FileChooser );
        setSize( m_FileChooser.getPreferredSize() );
    
        setLocationRelativeTo( m_Parent );   
   }
	
	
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
         getContentPane().add( BorderLayout.CENTER, m_FileChooser );
         setSize( m_FileChooser.getPreferredSize() );

         setLocationRelativeTo( m_Parent );
	}

        public JFileChooser getPMJFileChooser()
        {
          return m_FileChooser;
        }

        /**
         * Handles the approve or cancel action of the file chooser.
         * On approval the extension of the current filter is added if
         * needed, and an existing file must be confirmed for overwrite.
         */
        public void actionPerformed(java.awt.event.ActionEvent e)
        {
                m_File = m_FileChooser.getSelectedFile();
                if( e.getActionCommand().equals( "ApproveSelection" ) && (null != m_File))
                {
                        m_FilePath = m_FileChooser.getSelectedFile().getAbsolutePath();

                  FileFilter fileFilter = m_FileChooser.getFileFilter();

                  if (fileFilter instanceof ExtensionFileFilter)
                  {
                    String ext =((ExtensionFileFilter)fileFilter).getFileExtension();
                    if (ext != null)
                    {
                        m_File = new File(SamUtilities.addExtensionIfNeeded(m_FilePath,ext));
                        m_FileChooser.setSelectedFile(m_File);
                      }
                  }

                        // Check if the file already exists.
                        if ((m_Mode != ID_OPEN) && m_File.exists())
                        {
                                if (m_File.canWrite())
                                {

                                        //Overwrite file message.
                                        displayOverwriteMessageBox(this, m_File, new java.awt.event.WindowAdapter()
                                        {
                                                public void windowClosed(WindowEvent evt)
                                                {
                                                        MessageBox mb = (MessageBox)evt.getSource();
                                                        if (mb.getResponse() == ID_OK)
                                                        {
                                                                m_Response = ID_OK;
                                                                dispatchEvent(new WindowEvent(PMJFileChooser.this, WindowEvent.WINDOW_CLOSING));
                                                        }
                                                }
                                        });
                                        // No write permissions, so display error message.
                                }else{
                                        displayNoPermissionsMessageBox(this, m_File);
                                }
                                return;
                        }
                        m_Response = ID_OK;
                        dispatchEvent(new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );
                }
                else
                {
                        m_Response = ID_CANCEL;
                        dispatchEvent(new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );
                }
        }


        public static void displayOverwriteMessageBox(Window parent, File filePath, java.awt.event.WindowAdapter listener)
        {
                MessageBox mb = new MessageBox(parent, SharedResource.getString("OVERWRITE_FILE_DIALOG_TITLE"),
                MessageFormat.format(SharedResource.getString("OVERWRITE_FILE_DIALOG_MESSAGE"), new Object[] {filePath}),
                2, 8, 11);

                mb.addWindowListener(listener);
                mb.setVisible(true);
        }


        public static void displayNoPermissionsMessageBox(Window parent, File filePath)
        {
                new MessageBox(parent, SharedResource.getString("WRITE_PERMISSION_ERROR_DIALOG_TITLE"),
                MessageFormat.format(SharedResource.getString("WRITE_PERMISSION_ERROR_DIALOG_MESSAGE"), new Object[] {filePath}),
                2, 4, 10).setVisible(true);
        }



        /**
         * Returns the response code to the performed action.
         */
        public int getResponse()
        {
                return m_Response;
        }

        /**
         * Sets the response identification code
         */
        public void setResponse( int response )
        {
                m_Response = response;
        }

        /**
         * Returns the file's path.
         */
        public String getFilePath()
        {
                m_FilePath = m_FileChooser.getSelectedFile().getAbsolutePath();
                return m_FilePath;
        }

        /**
         * Returns the selected File.
         */
        public File getFile()
        {
                m_File = m_FileChooser.getSelectedFile();
                return m_File;
        }

        /**
         * Returns the current directory that was used.
         */
        public File getDirectory()
        {
                m_Directory = m_FileChooser.getCurrentDirectory();
                return m_Directory;
        }

}
