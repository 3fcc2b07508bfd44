package zaltevo.v1084api04.fwutility.controllerdownload;

import zaltevo.fwutility.CFWDeviceCouplerInterfaceV2;
import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.controllerdownload.AllFirmwareFileFilter;
import zaltevo.v1084api04.sam.controllerdownload.AllNVSRAMFileFilter;
import zaltevo.v1084api04.sam.controllerdownload.DownloadablePackageWrapper;
import zaltevo.v1084api04.shared.ParentModalDialog;
import zaltevo.v1084api04.shared.TextAreaNoFocus;
import zaltevo.v1084api04.shared.WorkaroundJFileChooser;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.MessagePanel;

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

/**
 *  Class used to display the FileSelectionDialog.
 */
public class CFWDownloadFileSelectionDialog extends ParentModalDialog
{
    // Used to identify NVSRAM file
    public final static int NVSRAM = 0;

    // Used to identify Firmware file
    public final static int FIRMWARE = 1;

    private final static int HORIZONTAL_STRUT = 12;

    private final static int VERTICAL_STRUT = 12;

    // List of Devices getting downloaded
    private CFWDeviceCouplerInterfaceV2[] m_Couplers;

    // Save the fileName to download to the Devices
    private File m_FileToDownload;

    // Used to validate the selected file is valid.
    private boolean m_FileToDownloadValid = false;

    // Kind of file being selected: FIRMWARE or NVSRAM
    private int m_Task;

    /**
     * The text area that's describing the selected file.
     */
    private TextAreaNoFocus m_FileDescriptionTextArea;

    // Saves the String attributes obtained  from the selected file
    private String []m_FileAttributes;
    
    /**
     * The file chooser.
     */
    private JFileChooser m_FileChooser;

    /**
     * The preference store holding the start directory of the file chooser.
     */
    private PreferenceStore m_Preference;

    /**
     * Creates the dialog.
     *
     * @param w     <code>Window</code> parent
     */
    public CFWDownloadFileSelectionDialog(Window w,CFWDeviceCouplerInterfaceV2[] Couplers, int task)
    {
        super(w);

        if(Trace.isTracing(16))
            Trace.println(16, "Entering CFWDownloadFileSelectionDialog ");
        
        m_Couplers =Couplers;
        m_Task = task;
        setupDialog();
    }

    /**
     * Gets the <code>File</code> object selected by the user.
     *
     * @return the <code>File</code> object selected by the user or null if no <code>File</code> object was selected.
     */
    public File getSelectedFile()
    {
        return m_FileToDownload;
    }

    /**
     * Checks if the user selected file is valid, that is, accepted by the
     * active file filter and compatible with all the devices.
     *
     * @return Returns a <code>boolean</code> indicating if the file user selected is valid.
     */
    public boolean isSelectedFileValid()
    {
        return m_FileToDownloadValid;
    }

    /**
     * Gets the String[] that was obtained from the selected file by the user.
     *
     * @return Returns a String[] obtained from the files user selected.
     */
    public String[] getFileAttributes()
    {
        return m_FileAttributes;
    }

    private void setupDialog()
    {
        JPanel dialogPanel = new JPanel();
        JPanel fileSelectionPanel;

        if( Trace.isTracing(16))
            Trace.println(16, "Entering setupDialog method of CFWDownloadFileSelectionDialog ");

        m_Preference = PreferenceStore.getInstance();

        setTitle(Resource.getString("DOWNLOAD_FILE_SELECTION_DIALOG_TITLE"));

        StringBuffer fileDescriptionText;
        FileFilter activeFileFilter;
        FileFilter allFirmwareFileFilter;
        if(m_Task == FIRMWARE)
        {
            fileDescriptionText = new StringBuffer(Resource.getString("SELECT_FIRMWARE_PROMPT"));
            activeFileFilter = new CFWFirmwareFileFilter(m_Couplers);
            allFirmwareFileFilter = new AllFirmwareFileFilter();
        }
        else
        {
            fileDescriptionText = new StringBuffer(Resource.getString("SELECT_NVSRAM_PROMPT"));
            activeFileFilter = new CFWNVSRAMFileFilter(m_Couplers);
            allFirmwareFileFilter = new AllNVSRAMFileFilter();
        }

        setSize(500, 460);

        dialogPanel.setLayout(new BoxLayout(dialogPanel, BoxLayout.Y_AXIS));

        // Top strut
        dialogPanel.add(Box.createVerticalStrut(VERTICAL_STRUT));

        // The edit area that describes the file
        m_FileDescriptionTextArea = new TextAreaNoFocus(dialogPanel.getBackground());
        m_FileDescriptionTextArea.setHighlighter(null);
        m_FileDescriptionTextArea.append(fileDescriptionText.toString());  

        JScrollPane scrollPane = new JScrollPane(m_FileDescriptionTextArea);
        scrollPane.setPreferredSize(new Dimension(500, 80));
        scrollPane.setBorder(BorderFactory.createTitledBorder(Resource.getString("FILE_DESCRIPTION_PANEL_BORDER_TITLE")));

        dialogPanel.add(scrollPane);

        fileSelectionPanel = new JPanel();
        fileSelectionPanel.setLayout(new BoxLayout(fileSelectionPanel, BoxLayout.X_AXIS));
        fileSelectionPanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("SELECT_FILE_PANEL_BORDER")));

        // Initialize the file chooser
        m_FileChooser = new WorkaroundJFileChooser((File)m_Preference.get("zaltevo.v1084api04.sam.controllerdownload.FirmwareDownload_DIR"));
        m_FileChooser.setApproveButtonText(Resource.getString("OK_BUTTON_TEXT"));
        m_FileChooser.setDialogType(JFileChooser.CUSTOM_DIALOG);
        m_FileChooser.setMultiSelectionEnabled(false);
        m_FileChooser.addChoosableFileFilter(allFirmwareFileFilter);
        m_FileChooser.addChoosableFileFilter(activeFileFilter);
        m_FileChooser.addActionListener(new JFileChooserActionListener());
        m_FileChooser.addPropertyChangeListener(new JFileChooserPropertyChangeListener());
        fileSelectionPanel.add(m_FileChooser);

        dialogPanel.add(fileSelectionPanel);
        dialogPanel.add(Box.createVerticalStrut(VERTICAL_STRUT));

        // Add into the dialog...
        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.X_AXIS));
        getContentPane().add(Box.createHorizontalStrut(HORIZONTAL_STRUT));
        getContentPane().add(dialogPanel);
        getContentPane().add(Box.createHorizontalStrut(HORIZONTAL_STRUT));

        setSize(getPreferredSize());

        if( Trace.isTracing(16))
            Trace.println(16, "Exiting setupDialog method of CFWDownloadFileSelectionDialog ");
    }

    private class JFileChooserActionListener implements ActionListener
    {
        // Method that gets invoked when the file chooser is approved or cancelled
        public void actionPerformed(ActionEvent event)
        {
            if( Trace.isTracing(16))
                Trace.println(16, "Entering actionPerformed method of JFileChooserActionListener in the CFWDownloadFileSelectionDialog ");

            String actionCommand = event.getActionCommand();

            if(actionCommand.equals(JFileChooser.APPROVE_SELECTION))
            {
               m_FileToDownload = m_FileChooser.getSelectedFile();

               // Initially set this to false;
               m_FileToDownloadValid = false;

               // Check in the background if this file is compatible. Otherwise, an error dialog is displayed.
               if(null != m_FileToDownload)
               {
                 TaskFactory.createBackgroundBusyTask(new FileCompatibilityFinderTask(), CFWDownloadFileSelectionDialog.this).run();
               }
            }
            // Perform cancel actions
            else if(actionCommand.equals(JFileChooser.CANCEL_SELECTION))
            {
               dispatchEvent(new WindowEvent(CFWDownloadFileSelectionDialog.this, WindowEvent.WINDOW_CLOSING));
            }

            if( Trace.isTracing(16))
                Trace.println(16, "Exiting actionPerformed method of JFileChooserActionListener in the CFWDownloadFileSelectionDialog ");
        }
    }

    private class JFileChooserPropertyChangeListener implements PropertyChangeListener
    {
        // This method gets called when the property changes for the JFileChooser 
        public void propertyChange(PropertyChangeEvent propertyChangeEvent)
        {
            String propertyName = propertyChangeEvent.getPropertyName();
            File selectedFile = null;
	    String lineSeparator = System.getProperty("line.separator");
	
            if( Trace.isTracing(16))
                Trace.println(16, "Entering the  propertyChange method of JFileChooserPropertyChangeListener in the CFWDownloadFileSelectionDialog ");
            
            // JFileChange_selectedFileChangedProperty is fired when the file value is changed. The new value of the file can be a directory
            if(propertyName.equals(JFileChooser.SELECTED_FILE_CHANGED_PROPERTY))
            {
                selectedFile = (File)propertyChangeEvent.getNewValue();
               
                if(selectedFile != null && selectedFile.isFile())
                {
                   m_FileDescriptionTextArea.setText(null);
                
                   // Retrieve the displayable attributes for the new selected file
                   try
	           {
	     	       DownloadablePackageWrapper dpkgw = new DownloadablePackageWrapper(selectedFile);
		       m_FileAttributes = dpkgw.getDisplayableAttributes();

                       if(null != m_FileAttributes && m_FileAttributes.length != 0)
                       {
		           int noOfAttributes = m_FileAttributes.length;
		           for(int i = 0; i < noOfAttributes; i++)
		           {
		              m_FileDescriptionTextArea.append(m_FileAttributes[i]+lineSeparator);           
		           }
                       }
                       else
                       {
                           m_FileDescriptionTextArea.append(Resource.getString("NO_DISPLAYABLE_ATTRIBUTES"));
                       }

		       // Set the focus to the top
		       m_FileDescriptionTextArea.setCaretPosition(0);
	           }
	           catch(Exception e)
	           {
                       m_FileDescriptionTextArea.append(Resource.getString("NO_DISPLAYABLE_ATTRIBUTES"));
	           }
               }       // end if(selectedFile != null...
            }          // end if(propertyName.equals...
            // Set the text back to the default one.
            else if(propertyName.equals(JFileChooser.DIRECTORY_CHANGED_PROPERTY))
            {
	       // If the directory has changed refresh the description
               if(m_Task == FIRMWARE)
               {
	           m_FileDescriptionTextArea.setText(Resource.getString("SELECT_FIRMWARE_PROMPT"));
               }
               else
	       {
	           m_FileDescriptionTextArea.setText(Resource.getString("SELECT_NVSRAM_PROMPT"));
	       }
            }
            else if(propertyName.equals(JFileChooser.FILE_FILTER_CHANGED_PROPERTY))
            {
                if(m_Task == FIRMWARE)
                {
                    m_FileDescriptionTextArea.setText(Resource.getString("SELECT_FIRMWARE_PROMPT"));
                }
                else
                {
                    m_FileDescriptionTextArea.setText(Resource.getString("SELECT_NVSRAM_PROMPT"));
                }

                if( Trace.isTracing(16))
                    Trace.println(16, "Exiting the  propertyChange method of JFileChooserPropertyChangeListener in the CFWDownloadFileSelectionDialog ");
            }
          }           // end propertyChange
    }                 // end JFileChooserPropertyChangeListener

    private class FileCompatibilityFinderTask extends AbstractTask<Void>
    {
        private boolean mi_DisplayFileSelectionError;

        protected Void doTask(boolean stopped, boolean attached) throws Exception
        {
            if(m_FileChooser.getFileFilter().accept(m_FileToDownload))
            {
                // File type passed to the compatibility checkers: 1 for firmware, 0 for NVSRAM
                int fileType;

                if(m_Task == FIRMWARE)
                {
                    fileType = 1;
                }
                else
                {
                    fileType = 0;
                }

                // Check if the File selected by the user is compatible with the new API
                for (CFWDeviceCouplerInterfaceV2 coupler:m_Couplers)
                {
                    int retcode = ((CFWCompatibilityChecker)coupler.getFirmwareCompatibilityChecker()).checkCompatibility(m_FileToDownload, fileType);
                    Trace.getComponent(16).println(Level.INFO, "filename = " + m_FileToDownload.getPath(), new Object[0]);
                    Trace.getComponent(16).println(Level.INFO, "compatibility = " + CFWCompatibilityChecker.getCompatibilityTraceString(retcode), new Object[0]);
                    // Any error will exit out of the loop immediately 
                    if(retcode != 0)
                    {
                        m_FileToDownloadValid = false;
                        break;
                    }
                    // Verify the same file against all the devices that are downloading.
                    else
                    {
                        m_FileToDownloadValid = true;
                    }
                }
                
                if(!m_FileToDownloadValid)
                {
                    mi_DisplayFileSelectionError = true;
                }
            } // end if(m_FileChooser.getFileFilter().accept(m_FileToDownload))
            else
            {
                // The file is cleared after the error dialog has shown its name
                mi_DisplayFileSelectionError = true;
                m_FileToDownloadValid = false;
            }
            return null;
        } // end doTask

        protected void done()
        {
            if(!hasErrorOccurred())
            {
               if(mi_DisplayFileSelectionError)
               {
                   Trace.getComponent(16).println(Level.INFO, "Firmware file {0}  is incompatible for downloading.", new Object[] {m_FileToDownload.getPath()});
                   displayFileSelectionErrorDialog();
                   return;
               }
               else
               {
                   Trace.getComponent(16).println(Level.INFO, "Firmware file {0}  is compatible for downloading.", new Object[] {m_FileToDownload.getPath()});
                 if (m_FileToDownloadValid) // close only when the file was found compatible
                   CFWDownloadFileSelectionDialog.this.dispatchEvent(new WindowEvent(CFWDownloadFileSelectionDialog.this, WindowEvent.WINDOW_CLOSING));
               }
            } // end if(!hasErrorOccurred())

            else
            {
               Trace.getComponent(16).println(Level.WARNING, "Firmware file {0}  compatibility check failed.",
                  new Object[] {m_FileToDownload.getPath()});
            }
        } // end done()

        private void displayFileSelectionErrorDialog()
        {
            Object[] messageArgs = new Object[] {m_FileToDownload.getName()};
            String PackageName = MessageFormat.format(Resource.getString("FILE_NOT_COMPATIBLE_WITH_UTILITY"), messageArgs);
            MessagePanel errorMessage = new MessagePanel(
                Resource.getString("FILE_SELECTION_ERROR_DIALOG_TITLE"),
                PackageName,
                4,
                DialogPanel.ButtonOption.OK);
            errorMessage.showDialog(CFWDownloadFileSelectionDialog.this, true);
            m_FileToDownload = null;
            m_FileToDownloadValid = false;
        }
    }                 // end private class FileCompatibilityFinderTask
}                     // end CFWDownloadFileSelectionDialog
