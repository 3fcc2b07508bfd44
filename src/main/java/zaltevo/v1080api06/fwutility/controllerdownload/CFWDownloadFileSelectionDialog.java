package zaltevo.v1080api06.fwutility.controllerdownload;

import zaltevo.fwutility.CFWDeviceCouplerInterfaceV2;
import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.controllerdownload.AllFirmwareFileFilter;
import zaltevo.v1080api06.sam.controllerdownload.AllNVSRAMFileFilter;
import zaltevo.v1080api06.sam.controllerdownload.DownloadablePackageWrapper;
import zaltevo.v1080api06.shared.MessageBox;
import zaltevo.v1080api06.shared.ParentModalDialog;
import zaltevo.v1080api06.shared.TextAreaNoFocus;
import zaltevo.v1080api06.shared.WorkaroundJFileChooser;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.text.MessageFormat;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.filechooser.FileFilter;

/**
 * CFWDownloadFileSelectionDialog is a wrapper around a JFileChooser object with 
 * specific selectable filters 
 */
public class CFWDownloadFileSelectionDialog extends ParentModalDialog
{
    /**
     * Defines the <code>NVSRAM </code> task of the dialog.
     */
    static final public int NVSRAM = 0x00000000;
    
    /**
     * Defines the <code>FIRMWARE </code> task of the dialog.
     */
    static final public int FIRMWARE = 0x00000001;
    
    /** constant for the horizontal strut used to
     *  to the left and right of the GUI elements */
    static private final int HORIZONTAL_STRUT = 12;
    
    /** constant for the vertical strut used to 
     * to the top and bottom of the GUI elements */
    static private final int VERTICAL_STRUT = 12;

    /** The set of Couplers.  We need this to identify the correct 
     * firmware file */
    private CFWDeviceCouplerInterfaceV2 [] m_Couplers = null;
    
    /** single handle that references the file chosen for download */
    private File m_FileToDownload = null;
    
    /** flag that denotes whether a file chosen is valid or not */
    private boolean m_FileToDownloadValid = false;

    /** The task that is to be executed
     * This is either a NVSRAM download or Controller Firmware download
     */
    private int m_Task;
    
    /** text area that gets populated with a file's display-able attributes */
    private TextAreaNoFocus m_FileDescriptionTextArea;
    
    /** Attributes of the firmware or the NVSRAM */
    private String [] m_FileAttributes;

    /** JFileChooser used to select the controller 
     * firmware file from the file system */
    private JFileChooser m_FileChooser;

    /** For accessing the PreferenceStore */
    private PreferenceStore m_Preference; 
    
    /**
     * Creates the <code>CFWDownloadFileSelectionDialog</code> and sets it up. 
     * @param parent parent dialog/frame that this <code>Dialog</code> belongs to.
     * @param couplers set of couplers for whose controllers firmware files are chosen.
     * @param task Either NVSRAM or Firmware download; Indicates the type of file that is chosen
     */
    public CFWDownloadFileSelectionDialog(Window parent, 
                                          CFWDeviceCouplerInterfaceV2 [] couplers, 
                                          int task)
    {
       super(parent);
       if (Trace.isTracing(16))
       {
           Trace.println(16,"Entering CFWDownloadFileSelectionDialog ");
       }
       
       m_Couplers = couplers;
       m_Task = task;
       setupDialog();
    }

    /** 
     * returns the selected file.
     * @return a <code>File</code> associated with valid image file. 
     */
    public File getSelectedFile()
    { 
        return m_FileToDownload; 
    }

    /** 
     * is there a valid file. 
     * @return whether there is a valid file stored.
     */
    public boolean isSelectedFileValid()
    { 
        return m_FileToDownloadValid; 
    }
    
    /** 
     * contains attributes about the file - description, level.
     * @return the displayable attributes of the last selected file.
     */
    public String[] getFileAttributes()
    { 
        return m_FileAttributes; 
    }
    
    /**
     * This sets up the entire dialog 
     */
    private void setupDialog()
    {
       JPanel controlPanel = new JPanel();
        FileFilter currentFileFilter = null;
        FileFilter allFilesFilter = null; 
       if (Trace.isTracing(16))
       {
           Trace.println(16,
                   "Entering setupDialog method of CFWDownloadFileSelectionDialog ");
       }
 
       m_Preference =  PreferenceStore.getInstance();
       
       setTitle(Resource.getString("DOWNLOAD_FILE_SELECTION_DIALOG_TITLE"));
       
       StringBuffer sbInfo = null; 
       
       if(m_Task == FIRMWARE)
       {
           sbInfo = new StringBuffer(Resource.getString("SELECT_FIRMWARE_PROMPT"));
           currentFileFilter = new CFWFirmwareFileFilter(m_Couplers);
           allFilesFilter = new AllFirmwareFileFilter();
       }
       else // m_Task == NVSRAM
       {
           sbInfo = new StringBuffer(Resource.getString("SELECT_NVSRAM_PROMPT"));
           currentFileFilter = new CFWNVSRAMFileFilter(m_Couplers); 
           allFilesFilter = new AllNVSRAMFileFilter();
       }
       
       setSize(500, 460);
       
       // there are two things, the highest being a text area that displays description
       // of the file selected, below it is a file chooser
       
       controlPanel.setLayout(new BoxLayout(controlPanel,BoxLayout.Y_AXIS));
       controlPanel.add(Box.createVerticalStrut(VERTICAL_STRUT));
       
        m_FileDescriptionTextArea = new TextAreaNoFocus(controlPanel.getBackground());
        
        m_FileDescriptionTextArea.setHighlighter(null);
        m_FileDescriptionTextArea.append(sbInfo.toString());
        
        JScrollPane descriptionScrollPane =  new JScrollPane(m_FileDescriptionTextArea);
        descriptionScrollPane.setPreferredSize(new Dimension(500, 80));
        descriptionScrollPane.setBorder(BorderFactory.createTitledBorder(Resource.getString("FILE_DESCRIPTION_PANEL_BORDER_TITLE")));
       
       controlPanel.add(descriptionScrollPane);
       
       // file chooser
       JPanel fileSelectionPanel = new JPanel();
       fileSelectionPanel.setLayout(new BoxLayout(fileSelectionPanel, BoxLayout.X_AXIS));
       fileSelectionPanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("SELECT_FILE_PANEL_BORDER")));
       
       m_FileChooser = new WorkaroundJFileChooser((File)m_Preference.get
               ("zaltevo.v1080api06.sam.controllerdownload.FirmwareDownload_DIR"));
       m_FileChooser.setApproveButtonText(Resource.getString("OK_BUTTON_TEXT"));
       
       m_FileChooser.setDialogType(JFileChooser.CUSTOM_DIALOG);
       m_FileChooser.setMultiSelectionEnabled(false);
       m_FileChooser.addChoosableFileFilter(allFilesFilter);
       m_FileChooser.addChoosableFileFilter(currentFileFilter);

       // set the action lister as well as the FileChooser listener - 
       // these provide the required functionality
       m_FileChooser.addActionListener(new JFileChooserActionListener());
       m_FileChooser.addPropertyChangeListener(new JFileChooserPropertyChangeListener());
       
       fileSelectionPanel.add(m_FileChooser);
       controlPanel.add(fileSelectionPanel);       
       // add the file chooser and the descriptor panel to the panel
       controlPanel.add(Box.createVerticalStrut(VERTICAL_STRUT));
       
       // now layout the entire dialog properly
       getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.X_AXIS));
       getContentPane().add(Box.createHorizontalStrut(HORIZONTAL_STRUT));
       getContentPane().add(controlPanel);
       getContentPane().add(Box.createHorizontalStrut(HORIZONTAL_STRUT));

       setSize(getPreferredSize());
       if (Trace.isTracing(16))
       {
           Trace.println(16,
                   "Exiting setupDialog method of CFWDownloadFileSelectionDialog ");
       } 
   }
   
    /**
     * Action listener for the file chooser.  
     * Determines what type of button and command event that has occurred.
     */
    private class JFileChooserActionListener implements ActionListener 
    {
      /**
       * Receive event to perform command.
       * 
       * @param e event that generated callback.
       */
        public void actionPerformed(ActionEvent e) 
        {
            if (Trace.isTracing(16))
            {
                Trace.println(16,
                        "Entering actionPerformed method of JFileChooserActionListener" +
                        " in the CFWDownloadFileSelectionDialog ");
            } 
            String command = e.getActionCommand();
            if (command.equals(JFileChooser.APPROVE_SELECTION)) 
            {
                m_FileToDownload = m_FileChooser.getSelectedFile();   
                m_FileToDownloadValid = false;
            
                // the directory selection should not have gotten here
                if (null != m_FileToDownload)
                {
                    if(m_FileChooser.getFileFilter().accept(m_FileToDownload))
                    {
                        // file type passed to the compatibility checker: 1 = firmware, 0 = NVSRAM
                        int taskType;
                        if(m_Task == FIRMWARE)
                        {
                            taskType = 1;
                        }
                        else
                        {
                            taskType = 0;
                        }
                        
                        for(int coupler = 0; coupler < m_Couplers.length; coupler++)
                        {
                            CFWCompatibilityChecker checker = (CFWCompatibilityChecker)
                            	m_Couplers[coupler].getFirmwareCompatibilityChecker();
                            int compatibility = checker.checkCompatibility(m_FileToDownload, taskType);
                            Trace.println(16,   "filename=" + m_FileToDownload.getPath());
                            Trace.println(16,   "compatibility = " 
                                          + CFWCompatibilityChecker.getCompatibilityTraceString(compatibility));
                            // 0 means the file is compatible
                            if(compatibility != 0)
                            {
                                m_FileToDownloadValid = false;
                                break;
                            }
                            else
                            {
                                m_FileToDownloadValid = true;
                            }
                        }
                        if(m_FileToDownloadValid == true)
                        {
                            dispatchEvent(new WindowEvent(CFWDownloadFileSelectionDialog.this, WindowEvent.WINDOW_CLOSING));
                        }
                        else
                        {
                            displayFileSelectionErrorDialog();
                        }
                    }
                    else
                    {
                        displayFileSelectionErrorDialog();
                        m_FileToDownload = null;
                        m_FileToDownloadValid = false;
                    }
                }
            } 
            else if (command.equals(JFileChooser.CANCEL_SELECTION)) 
            {
                // close the dialog
               dispatchEvent(new WindowEvent(CFWDownloadFileSelectionDialog.this,WindowEvent.WINDOW_CLOSING));
            }
            if (Trace.isTracing(16))
            {
                Trace.println(16,
                        "Exiting actionPerformed method of JFileChooserActionListener " +
                        "in the CFWDownloadFileSelectionDialog ");
            }
        }
       
        private void displayFileSelectionErrorDialog()
        {
            if(Trace.isTracing(16))
            {
                Trace.println(16, "Display the error message for the FileSelection ");
            }
            Object [] args = new Object[1];
            args[0] = m_FileToDownload.getName();                            
            MessageBox mb = new MessageBox(CFWDownloadFileSelectionDialog.this,
                                           Resource.getString("FILE_SELECTION_ERROR_DIALOG_TITLE"),
                                           MessageFormat.format(Resource.getString("FILE_NOT_COMPATIBLE_WITH_UTILITY"),args),
                                           18,
                                           4,
                                           10);                                                
            mb.setVisible(true);
            m_FileToDownload = null;
            m_FileToDownloadValid = false;   
        }
    }

    /**
     * PropertyChangeListener associated to JFileChooser
     */  
    private class JFileChooserPropertyChangeListener implements PropertyChangeListener  
    {
       
        /**
         * propertyChange: method containing the algorithm to perform
         * @param event 
         */
        public void propertyChange(PropertyChangeEvent event) 
        {
            String propertyName = event.getPropertyName();
            String newLine = System.getProperty("line.separator");
            if(Trace.isTracing(16))
            {
                Trace.println(16, 
                              "Entering the  propertyChange method of JFileChooserPropertyChangeListener " +
                              "in the CFWDownloadFileSelectionDialog ");
            }            
            if(propertyName.equals(JFileChooser.SELECTED_FILE_CHANGED_PROPERTY)) 
            {
                // show current file description right here - no message here
                // display only if a single file and not multi-select
               
                File fileSelected = (File) event.getNewValue();
                if(fileSelected != null && fileSelected.isFile())
                {
                    m_FileDescriptionTextArea.setText(null);
                    
                    try 
                    {
                        DownloadablePackageWrapper controllerFWImage = new DownloadablePackageWrapper(fileSelected);
                        // get the attributes to display in the panel - put them on separate lines
                        m_FileAttributes = controllerFWImage.getDisplayableAttributes();
                        if(null != m_FileAttributes && m_FileAttributes.length != 0)
                        {
                            int size = m_FileAttributes.length;
                            for(int i=0; i<size; i++)
                            {
                                m_FileDescriptionTextArea.append(m_FileAttributes[i] + newLine);                        
                            }
                        }
                        else
                        {
                            m_FileDescriptionTextArea.append(Resource.getString("NO_DISPLAYABLE_ATTRIBUTES"));
                        }
                        m_FileDescriptionTextArea.setCaretPosition(0);
                    }
                    catch(Exception e){
                    
                            m_FileDescriptionTextArea.append(Resource.getString("NO_DISPLAYABLE_ATTRIBUTES"));
                    }
                }
            }
            else if(propertyName.equals(JFileChooser.DIRECTORY_CHANGED_PROPERTY)) 
            {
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
                // reset the description to the prompt on a filter change            
                if(m_Task == FIRMWARE)
                {
                m_FileDescriptionTextArea.setText(Resource.getString("SELECT_FIRMWARE_PROMPT"));
                }
                else
                {
                m_FileDescriptionTextArea.setText(Resource.getString("SELECT_NVSRAM_PROMPT"));
                }
                if(Trace.isTracing(16))
                {
                    Trace.println(16,
                                  "Exiting the  propertyChange method of JFileChooserPropertyChangeListener " +
                                  "in the CFWDownloadFileSelectionDialog ");            
                }
            }
        }
    }
}
