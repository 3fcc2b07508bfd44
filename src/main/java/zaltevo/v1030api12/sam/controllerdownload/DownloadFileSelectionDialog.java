/*
 * Shows a dialog with an embedded file chooser where the user picks an NVSRAM or firmware file,
 * and records whether that file passed the compatibility checks against the storage array.
 * setupDialog builds a CompatibilityChecker, two file filters that share it, a description area
 * and the chooser. When the array is locked down, it also starts a background task that feeds
 * board and version data into the checker. A property listener fills the description area from the
 * highlighted file or resets the prompt. An action listener handles OK and Cancel, runs the
 * checks, shows error, downgrade or confirmation messages, and closes the dialog by dispatching
 * WINDOW_CLOSING. The results are the fields returned by getSelectedFile, isSelectedFileValid and
 * getFileAttributes.
 */
package zaltevo.v1030api12.sam.controllerdownload;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1030api12.sam.SamResource;
import zaltevo.v1030api12.sam.jal.ManagementOperationFailedException;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.util.BackgroundTaskAdapter;
import zaltevo.v1030api12.sam.util.CompatibilityChecker;
import zaltevo.v1030api12.sam.util.ConfirmationDialog;
import zaltevo.v1030api12.sam.util.DownloadablePackageWrapper;
import zaltevo.v1030api12.shared.MessageBox;
import zaltevo.v1030api12.shared.ParentModalDialog;
import zaltevo.v1030api12.shared.TextAreaNoFocus;
import zaltevo.v1030api12.shared.WorkaroundJFileChooser;
import zaltevo.v1030api12.symbol.FailureTypeEntry;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.text.MessageFormat;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;

/**
 * This dialog allows the user to select a NVSRAM or firmware file to 
 * download to the controller.
 */
public class DownloadFileSelectionDialog extends ParentModalDialog
{
    /**
     * This constant indicates that the dialog should retrieve an NVSRAM
     * file for download.
     */
    public static final int NVSRAM = 0;
    /**
     * This constant indicates that the dialog should retrieve a Firmware
     * file for download.
     */
    public static final int FIRMWARE = 1;

    /**
     * Width in pixels of the gaps placed left and right of the download panel.
     */
    private static final int HORIZONTAL_STRUT = 12;
    /**
     * Height in pixels of the gaps above the description area and below the chooser.
     */
    private static final int VERTICAL_STRUT = 12;

    private StorageArrayFacade                     m_StorageArrayFacade;
    private PreferenceStore                        m_Preference;
    /**
     * Set on every OK from the chooser's selection, set to null when the file is rejected with an
     * error message, and left as it was by Cancel.
     */
    private File                                   m_FileToDownload;
    /**
     * Becomes true only when the file is fully compatible (code 0), or partially compatible (code
     * 9) and the confirmation dialog has closed; each OK resets it first.
     */
    private boolean                                m_FileToDownloadValid = false;
    /**
     * Compared only against FIRMWARE, so any other value is treated as NVSRAM throughout.
     */
    private int                                    m_Task;
    private TextAreaNoFocus                        m_FileDescriptionTextArea;
    /**
     * Written by the property listener whenever a regular file is highlighted, not by OK; if
     * reading a package throws before the assignment, the previous array stays.
     */
    private String[]                               m_FileAttributes;
    private JFileChooser                           m_FileChooser;
    /**
     * Filled by the background task in setCompatibilityInformation; read only when that task
     * succeeds.
     */
    private Map                                    m_LockDownInfo;
    private FailureTypeEntry[]                     m_RecoveryFailureTypes;
    private CompatibilityChecker                   m_CompatibilityChecker;
    /**
     * Kept separately from the dialog's owner so the background task can be attached to the same
     * parent window.
     */
    private Window                                 m_Parent;

    /**
     * Creates an instance of the DownloadFileSelectionDialog.  
     *
     * @param parent the component that will be the parent of this
     *               dialog.
     * @param storageArrayFacade the StorageArrayFacade object managing the
     *                           device.
     * @param task the task to be performed on the device.  Either 
     *             DownloadFileSelectionDialog.NVSRAM or 
     *             DownloadFileSelectionDialog.FIRMWARE.
     */
    public DownloadFileSelectionDialog(Window parent,
                                       StorageArrayFacade storageArrayFacade,
                                       int task)
    {
        super(parent);
        m_Parent              = parent;
        m_StorageArrayFacade  = storageArrayFacade;
        m_Preference          = PreferenceStore.getInstance();
        m_Task                = task;

        // Must run after the assignments above, because setupDialog reads m_Task,
        // m_StorageArrayFacade and m_Preference.
        setupDialog();
    }

    /**
     * Obtains the <code>File</code> selected by the user.
     *
     * @return the file selected by the user.  
     */
    public File getSelectedFile()
    {
        return m_FileToDownload;
    }

    /**
     * This method returns a boolean indicating whether the selected file is
     * of a valid format and is compatible with the storage array.
     *
     * @return <code>true</code> if the selected file is valid,
     *         <code>false</code> otherwise.
     */
    public boolean isSelectedFileValid()
    {
        // Reflects only the last OK; after Cancel it keeps whatever the previous OK left.
        return m_FileToDownloadValid;
    }

    /**
     * This method returns an array of string representations of attributes
     * associated with the file selected by the user.
     */
    public String[] getFileAttributes()
    {
        return m_FileAttributes;
    }

    /**
     * The checker has to be built before the filters, because both filters keep a reference to it
     * and call it for every file the chooser lists.
     */
    private void setupDialog()
    {
        StringBuffer text;
        FileFilter unsafeFilter;
        FileFilter safeFilter;
        JPanel      downloadPanel  = new JPanel();
        
        if(m_StorageArrayFacade.isLockedDown())
        {
        	// The extra true argument builds the checker for the locked-down case;
        	// setCompatibilityInformation then supplies the controller's board, sub-model and
        	// firmware data to it.
        	m_CompatibilityChecker = new CompatibilityChecker(m_StorageArrayFacade, true);
        
        	// Set the current information of the target device
        	// to ensure the download firmware is compatible 
        	// with the device that is locked down.
        	setCompatibilityInformation();
        }
        else
        {
        	m_CompatibilityChecker = new CompatibilityChecker(m_StorageArrayFacade);
        }

        setTitle(Resource.getString("DOWNLOAD_FILE_SELECTION_DIALOG_TITLE"));

        if (m_Task == FIRMWARE)
        {
            text        = new StringBuffer(Resource.getString("SELECT_FIRMWARE_PROMPT"));
            safeFilter  = new FirmwareFileFilter(m_StorageArrayFacade,m_CompatibilityChecker);
            unsafeFilter = new AllFirmwareFileFilter();
        }
        else
        {
            text        = new StringBuffer(Resource.getString("SELECT_NVSRAM_PROMPT"));
            safeFilter   = new NVSRAMFileFilter(m_StorageArrayFacade,m_CompatibilityChecker);
            unsafeFilter = new AllNVSRAMFileFilter();
        }

        // Provisional size; it is replaced by the preferred size once all components are added.
        setSize(500, 460);
    
        downloadPanel.setLayout(new BoxLayout(downloadPanel, BoxLayout.Y_AXIS));
        downloadPanel.add(Box.createVerticalStrut(VERTICAL_STRUT));
    
        m_FileDescriptionTextArea = new TextAreaNoFocus(downloadPanel.getBackground());
        // Without a highlighter, selected text in the description is not highlighted.
        m_FileDescriptionTextArea.setHighlighter(null);
        m_FileDescriptionTextArea.append(text.toString());
        JScrollPane scrollPane = new JScrollPane(m_FileDescriptionTextArea);
        scrollPane.setPreferredSize(new Dimension(500, 80));
        scrollPane.setBorder(BorderFactory.createTitledBorder(Resource.getString("FILE_DESCRIPTION_PANEL_BORDER_TITLE")));
    
        downloadPanel.add(scrollPane);
    
        if (m_Task == FIRMWARE)
        {
            // The starting folder is the one stored on the last OK for this task; firmware and
            // NVSRAM keep separate folders.
            m_FileChooser = new WorkaroundJFileChooser((File)m_Preference.get("zaltevo.v1030api12.sam.controllerdownload.FirmwareDownload_DIR"));
        }
        else
        {
            m_FileChooser = new WorkaroundJFileChooser((File)m_Preference.get("zaltevo.v1030api12.sam.controllerdownload.NVSRAMDownload_DIR"));
        }
    
        m_FileChooser.setApproveButtonText(Resource.getString("OK_BUTTON_TEXT"));
        m_FileChooser.setBorder(BorderFactory.createTitledBorder(Resource.getString("SAFE_FILE_SELECTION_GROUP_TITLE")));
        // A custom dialog type makes the chooser use the approve text set just above.
        m_FileChooser.setDialogType(JFileChooser.CUSTOM_DIALOG);
        m_FileChooser.setMultiSelectionEnabled(false);
        m_FileChooser.addChoosableFileFilter(unsafeFilter);
        // addChoosableFileFilter also makes the added filter the current one, so adding safeFilter
        // last makes it the filter active when the dialog opens.
        m_FileChooser.addChoosableFileFilter(safeFilter);
        m_FileChooser.addActionListener(new JFileChooserActionListener());
        m_FileChooser.addPropertyChangeListener(new JFileChooserPropertyChangeListener());
    
        downloadPanel.add(m_FileChooser);
        downloadPanel.add(Box.createVerticalStrut(VERTICAL_STRUT));
    
        // A horizontal box with a strut on each side gives the download panel left and right
        // margins.
        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.X_AXIS));
        getContentPane().add(Box.createHorizontalStrut(HORIZONTAL_STRUT));
        getContentPane().add(downloadPanel);
        getContentPane().add(Box.createHorizontalStrut(HORIZONTAL_STRUT));

        setSize(getPreferredSize());
    } // end setupDialog()

    /**
     * Keeps the description area in step with the chooser: it lists a highlighted file's
     * attributes, and it restores the prompt when the folder or filter changes.
     */
    private class JFileChooserPropertyChangeListener implements PropertyChangeListener
    {
        public void propertyChange(PropertyChangeEvent event)
        {
            String key = event.getPropertyName();
            DownloadablePackageWrapper dpw = null;

            // Platform line separator, appended after each attribute so each one shows on its own
            // line.
            String nl = System.getProperty("line.separator");

            if (key.equals(JFileChooser.SELECTED_FILE_CHANGED_PROPERTY))
            {
                File file = (File)event.getNewValue();

                // A null value (selection cleared) or a directory leaves the current text
                // unchanged.
                if (file != null && file.isFile())
                {
                    // Cleared first so the attributes of the new file do not add to the old text.
                    m_FileDescriptionTextArea.setText(null);
                    
                    try
                    {
	                    dpw = new DownloadablePackageWrapper(file);

                        m_FileAttributes = dpw.getDisplayableAttributes();
                    
	                    if ((null == m_FileAttributes) || 
	                        (m_FileAttributes.length == 0)) 
	                    {
	                    	m_FileDescriptionTextArea.append(Resource.getString("NO_DISPLAYABLE_ATTRIBUTES"));
	                    } else 
	                    {    	
	                        int length = m_FileAttributes.length;
	                        for (int i = 0; i < length; i++)
	                        {
	                            m_FileDescriptionTextArea.append(m_FileAttributes[i] + nl);	                        
	                        } // end for loop
	                    } // end else
	                    
                    	// Moves the caret back to the start so the area shows the first attribute
                    	// rather than the last one appended.
                    	m_FileDescriptionTextArea.setCaretPosition(0);                    
	                } catch (Exception e) 
	                {
	                    // Any failure reading the package, including in its constructor, shows the
	                    // same message as an empty attribute list, after the area was already
	                    // cleared.
	                    m_FileDescriptionTextArea.append(Resource.getString("NO_DISPLAYABLE_ATTRIBUTES"));
	                } // end catch
                }
            }
            else if (key.equals(JFileChooser.DIRECTORY_CHANGED_PROPERTY))
            {
                // After a folder change the displayed attributes no longer match any selection, so
                // the task's prompt is shown again.
                if (m_Task == FIRMWARE){
                    m_FileDescriptionTextArea.setText(Resource.getString("SELECT_FIRMWARE_PROMPT"));
                } else {
                    m_FileDescriptionTextArea.setText(Resource.getString("SELECT_NVSRAM_PROMPT"));   
            	}
            }
            else if (key.equals(JFileChooser.FILE_FILTER_CHANGED_PROPERTY))
            {
                if (m_Task == FIRMWARE){
                    m_FileDescriptionTextArea.setText(Resource.getString("SELECT_FIRMWARE_PROMPT"));
            } else {
                    m_FileDescriptionTextArea.setText(Resource.getString("SELECT_NVSRAM_PROMPT"));
            	}
            }
        } // end propertyChange
    } // end JFileChooserPropertyChangeListener

    /**
     * Handles the chooser's OK and Cancel buttons; OK either closes the dialog with a validated
     * file or shows a message and keeps the dialog open.
     */
    private class JFileChooserActionListener implements ActionListener
    {
        public void actionPerformed(ActionEvent event)
        {
            String s = event.getActionCommand();

            if (s.equals(JFileChooser.APPROVE_SELECTION))
            {
                // The folder is saved for the next time even if the chosen file is later rejected.
                File    chosenDirectory = m_FileChooser.getCurrentDirectory();

                if (m_Task == FIRMWARE)
                {
                    m_Preference.put("zaltevo.v1030api12.sam.controllerdownload.FirmwareDownload_DIR",
                                     chosenDirectory);
                }
                else
                {
                    m_Preference.put("zaltevo.v1030api12.sam.controllerdownload.NVSRAMDownload_DIR",
                                     chosenDirectory);
                }

                m_FileToDownload = m_FileChooser.getSelectedFile();
                // Reset before any check so that every path that does not close the dialog leaves
                // the file marked invalid.
                m_FileToDownloadValid = false;

                if (null != m_FileToDownload)
                {
                    // Uses whichever filter is active, so the same file can pass under one filter
                    // and fail under the other.
                    FileFilter filter = m_FileChooser.getFileFilter();

                    if (filter.accept(m_FileToDownload))
                    {
                        int partCheck;
                        int fileTypeForChecking;

                        if (m_Task == FIRMWARE)
                        {
                            // Same type codes the filters use: 1 for firmware, 0 for NVSRAM.
                            fileTypeForChecking = 1;
                        }
                        else
                        {
                            fileTypeForChecking = 0;
                        } // end else

                        partCheck = m_CompatibilityChecker.checkCompatibility(m_FileToDownload,
                                                                              fileTypeForChecking);
                                                                              
                        // 2: invalid signature
                        if ((partCheck != 2) &&
                            (m_CompatibilityChecker.isNotLegalFirmwareDowngrade(m_FileToDownload, fileTypeForChecking, false)))
                        {
                        	// An invalid signature skips the downgrade check, so it falls through
                        	// to the error message for cause 2 (FILE_SELECTION_SIGNATURE_ERROR);
                        	// the downgrade message leaves the file set but invalid and the dialog
                        	// open.
                        	displayFirmwareDowngradeDialog();
                        }
                        else
                        {                            
	                        Trace.println(16,
	                            "filename=" + m_FileToDownload.getPath());
	                                      
	                        Trace.println(16,
	                            "compatibility = " + CompatibilityChecker.
	                            getCompatibilityTraceString(partCheck));
	
	                        // 0: compatible, 9: partially compatible
	                        if (partCheck != 0)
	                        {
	                            // Any other non-zero code becomes an error message; for example 4
	                            // shows FILE_SELECTION_VERSION_ERROR and clears the selection.
	                            if (partCheck != 9)
	                            {
	                                displayFileSelectionErrorDialog(partCheck);
	                            }
	                            else
	                            {
	                                ConfirmationDialog dialog =
	                                    new ConfirmationDialog(DownloadFileSelectionDialog.this,
	                                                           Resource.getString("DOWNLOAD_CONFIRMATION_DIALOG_TITLE"),
	                                                           Resource.getString("FILE_SELECTION_PARTIALLY_COMPATIBLE"),
	                                                           UIManager.getIcon("OptionPane.warningIcon"));
	
	                                // The file is marked valid and this dialog is closed only when
	                                // the confirmation dialog's window-closed event arrives.
	                                dialog.addWindowListener(new WindowAdapter()
	                                {
	                                    public void windowClosed(WindowEvent event)
	                                    {
	                                        m_FileToDownloadValid = true;
	                                        // Sends WINDOW_CLOSING to this dialog so it goes
	                                        // through its normal close handling, as if the user
	                                        // had closed the window.
	                                        dispatchEvent(new WindowEvent(DownloadFileSelectionDialog.this,
	                                                                      WindowEvent.WINDOW_CLOSING));
	                                    }
	                                });

	    	                        dialog.setVisible(true);
	                            } // end else
	                        } // end if
	                        else
	                        {
	                            // Fully compatible files are accepted without a confirmation step.
	                            m_FileToDownloadValid = true;
	                            dispatchEvent(new WindowEvent(DownloadFileSelectionDialog.this,
	                                                          WindowEvent.WINDOW_CLOSING));
	                        } // end else
                        } // end else                    
                    }
                    else
                    {
                        // 1: invalid file
                        displayFileSelectionErrorDialog(1);
                        m_FileToDownload      = null;
                        m_FileToDownloadValid = false;
                    } // end else
                } // end if
            }
            else if (s.equals(JFileChooser.CANCEL_SELECTION))
            {
                // Cancel closes the dialog without touching the selected file or the valid flag.
                dispatchEvent(new WindowEvent(DownloadFileSelectionDialog.this,
                                              WindowEvent.WINDOW_CLOSING));
            } // end else

        } // end actionPerformed()
        
        /**
         * Tells the user the firmware downgrade is not allowed; unlike the error dialog it does
         * not clear m_FileToDownload.
         */
        private void displayFirmwareDowngradeDialog(){
            MessageBox mb = new MessageBox(DownloadFileSelectionDialog.this,
                    Resource.getString("FIRMWARE_DOWNGRADE_DIALOG_TITLE"),
                    Resource.getString("FIRMWARE_DOWNGRADE_DIALOG_MSG"),
                    18,
                    4,
                    10);
            mb.setVisible(true);
        }

        /**
         * Maps a compatibility code to a message whose {0} is the file name and {1} the localized
         * FIRMWARE or NVSRAM label. For example, cause 8 gives the same board message as 3, and an
         * unlisted code gives an empty message. It must be called while m_FileToDownload is
         * non-null, because the name is read first.
         */
        private void displayFileSelectionErrorDialog(int cause)
        {
            Object args[] = new Object[2];
            args[0] = m_FileToDownload.getName();

            if (m_Task == FIRMWARE)
            {
                args[1] = SamResource.getString("FIRMWARE");
            }
            else
            {
                args[1] = SamResource.getString("NVSRAM");
            } // end else

            String message;

            switch (cause)
            {
                case 3:
                case 8:
                {
                    message = Resource.getString("FILE_SELECTION_BOARD_ERROR");
                    break;
                } // end case
                case 4:
                {
                    message = Resource.getString("FILE_SELECTION_VERSION_ERROR");
                    break;
                } // end case
                case 1:
                {
                    message = Resource.getString("FILE_SELECTION_ERROR_DIALOG_MESSAGE");
                    break;
                } // end case
                case 2:
                {
                    message = Resource.getString("FILE_SELECTION_SIGNATURE_ERROR");
                    break;
                } // end case
                case 5:
                {
                    message = Resource.getString("FILE_SELECTION_MGMT_ERROR");
                    break;
                } // end case
                case 6:
                {
                    message = Resource.getString("FILE_SELECTION_DSLIMIT_COMPATIBILITY_UNAVAILABLE");
                    break;
                } // end case
                case 7:
                {
                    message = Resource.getString("FILE_SELECTION_DACSTORE_INCOMPATIBLE");
                    break;
                } // end case
                default:
                {
                    message = "";
                } // end default

            } // end switch

            // Cleared only after the name has been read into args, so getSelectedFile returns null
            // after any rejection.
            m_FileToDownload        = null;
            m_FileToDownloadValid   = false;

            MessageBox mb =
                new MessageBox(DownloadFileSelectionDialog.this,
                               Resource.getString("FILE_SELECTION_ERROR_DIALOG_TITLE"),
                               MessageFormat.format(message, args),
                               18,
                               4,
                               10);

            mb.setVisible(true);
        } // end displayFileSelectionErrorDialog()

    } // end JFileChooserActionListener
    
    
    /**
     * Collects the lockdown information of the locked-down controller in the
     * background and passes it to the compatibility checker, so the selected
     * download file can be checked against the controller board being used.
     */
    private void setCompatibilityInformation()
    {
    	// Runs the two facade queries in performOp and interprets the results in success; both
    	// write to the dialog's fields, not to locals.
    	new BackgroundTaskAdapter(m_Parent, m_StorageArrayFacade)
        {
    		// Sub-model and board stay null unless the lockdown map has entries.
    		Integer mi_SubModelID;
    		String mi_BoardType;
    		String mi_NativeFWVersion;
    		
            public void performOp() throws Exception
            {
            	m_LockDownInfo  = m_StorageArrayFacade.getLockdownInfo();
            	m_RecoveryFailureTypes = m_StorageArrayFacade.getRecoveryFailureList();
            } 

            public void success()
            {
            	if((null != m_LockDownInfo)
            			&& !m_LockDownInfo.isEmpty())
            	{
            		mi_SubModelID = (Integer)m_LockDownInfo.get("CONTROLLER_SUBMODEL_ID");
            		mi_BoardType = (String)m_LockDownInfo.get("CONTROLLER_BOARD_ID");
            	}
            	
            	if(null != m_RecoveryFailureTypes)
            	{
            		// Uses only the first entry whose type is 301 or 302. Type 301 also passes the
            		// controller's firmware version as bytes from String.getBytes, and type 302
            		// passes board and sub-model only. If neither type occurs, the checker
            		// receives nothing.
            		for(int i=0;i<m_RecoveryFailureTypes.length;i++)
        			{
        				// 301: firmware version mismatch
        				if(m_RecoveryFailureTypes[i].getRecFailureType().getValue() == 301)
        				{
        					mi_NativeFWVersion = m_RecoveryFailureTypes[i].getLdFwVersionMismatch().getFwVersion();
        					
        					// A missing version still ends the loop, so a later 302 entry is not
        					// used.
        					if(null != mi_NativeFWVersion)
                	    	{    						
        						m_CompatibilityChecker.setCompatibilityInformation(mi_BoardType, mi_SubModelID.toString(), mi_NativeFWVersion.getBytes());  					
                	    	}
        					break;
        				}
        				// 302: EEPROM configuration
        				else if (m_RecoveryFailureTypes[i].getRecFailureType().getValue() == 302)
        				{
        					m_CompatibilityChecker.setCompatibilityInformation(mi_BoardType, mi_SubModelID.toString());
        					break;
        				}
        			}
            	}
            }
            
            public void passwordCancel(){
            }

            public void handleException(Exception e)
            {
            	ManagementOperationFailedException exc = null;
            	// Only management-operation failures are traced, with their return code; other
            	// exception types produce no output here.
            	if ( e instanceof ManagementOperationFailedException ) 
                {
            		exc = (ManagementOperationFailedException) e;
            		                    
                    Trace.println(
                    		79, 
                            "An exception has occured with a return code value of " + exc.getJALReturnCode().getValue()
                            + ". " + "Hence unable to collect the information during controller lockDown.");
                }          
            }
        }.start();   	
    }
}
