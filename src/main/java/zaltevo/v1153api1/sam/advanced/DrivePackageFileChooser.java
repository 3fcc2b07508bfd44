/*
 * Shows a modal dialog where the user picks one firmware package file, and previews its vendor,
 * model, proposed firmware and compatible revisions as the selection changes. propertyChange
 * builds the preview, and actionPerformed handles OK and Cancel. On OK, if the parent wizard
 * reported that it was stopped, a background task first reads the array's drive firmware download
 * progress and adds the package only when that download is halted; otherwise the package is added
 * at once. performAddPackage wraps the file again, checks it against the drive or ATA translator
 * attributes, and either hands it to the wizard's select package panel and closes, or shows a
 * message box. The last used directory is kept in the PreferenceStore under a fixed key: it is
 * read when the UI is built and written when a file is approved.
 */
package zaltevo.v1153api1.sam.advanced;

import zaltevo.shared.PreferenceStore;
import zaltevo.v1153api1.sam.controllerdownload.FileNotDownloadableException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.WorkaroundJFileChooser;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.symbol.DriveFirmwareStatus;
import zaltevo.v1153api1.symbol.ReturnCode;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JFileChooser;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Registers itself on its own file chooser for both property changes, which drive the preview, and
 * action events, which handle OK and Cancel.
 */
public class DrivePackageFileChooser extends ParentModalDialog implements ActionListener,
        PropertyChangeListener
{
    /**
     * Read-only preview text shown in a titled scroll pane above the chooser. It shows the select
     * prompt after a directory change, when the selection is cleared or when the selection is not
     * a regular file.
     */
    private JTextArea                           m_FileInfoText = new TextAreaNoFocus();
    private JFileChooser                        m_FileChooser;
    /**
     * Current drive revisions that drive packages are checked against, both in the preview and on
     * OK.
     */
    private DriveFWAttributes[]                  m_DriveFWAttributes;
    /**
     * Set only by the four-argument constructor; with the three-argument constructor it stays
     * null, and that null is what isCompatible receives for ATA translator packages.
     */
    private DriveFWAttributes[]                  m_ATATranslatorFWAttributes;
    private ParallelDriveDownloadWizard         m_Parent;   
    private String                              m_Separator = System.getProperty("line.separator");
    /**
     * Copied from the wizard's getWasStopped at the end of buildUI. When true, OK runs the
     * download status check before adding; the status task clears it once the download is halted.
     */
    private boolean                             m_IsCheckStatusNeeded = false;
    private StorageArrayFacade 					m_Facade;
    /**
     * Both flags are computed once from the facade. Only the combination of this one true and the
     * SAS one false switches the title, preview labels and error messages to their alternate
     * resource strings.
     */
    private boolean			                    m_HasWembleyTrayInArray = false;
	private boolean			                    m_HasWembleySasTrayInArray = false;
	
    /**
     * Constructor for the fw file chooser
     * @param parent - parent dialog
     * @param currentDriveFWAttr - current drive firmware revs
     * @param facade - storage array facade
     */
    public DrivePackageFileChooser(ParallelDriveDownloadWizard parent,
            DriveFWAttributes[] currentDriveFWAttr,
    		StorageArrayFacade facade)
    {
        super(parent);
        m_Parent = parent;
        m_DriveFWAttributes = currentDriveFWAttr;
        m_Facade = facade;
        m_HasWembleyTrayInArray = ParallelDriveDownloadUtil.arrayHasWembleyTray(m_Facade);
        m_HasWembleySasTrayInArray = ParallelDriveDownloadUtil.arrayHasWembleySasTray(m_Facade);
        // buildUI runs last because the title choice reads the tray flags and the package filter
        // is built from m_Facade, so both must already be set.
        buildUI();
    }

    /**
     * Constructor for the fw file chooser
     * @param parent - parent dialog
     * @param currentDriveFWAttr - current drive firmware revs
     * @param currentATATranslatorFWAttr - current ata translator firmware revs
     * @param facade - storage array facade
     */
    public DrivePackageFileChooser(ParallelDriveDownloadWizard parent,
            DriveFWAttributes[] currentDriveFWAttr,
            DriveFWAttributes[] currentATATranslatorFWAttr,
            StorageArrayFacade facade)
    {
        super(parent);
        m_Parent = parent;
        m_DriveFWAttributes = currentDriveFWAttr;
        m_ATATranslatorFWAttributes = currentATATranslatorFWAttr;
        m_Facade = facade;
        m_HasWembleyTrayInArray = ParallelDriveDownloadUtil.arrayHasWembleyTray(m_Facade);
        m_HasWembleySasTrayInArray = ParallelDriveDownloadUtil.arrayHasWembleySasTray(m_Facade);
        buildUI();
    }
    
    /**
     * This is the driver method to display the UI components. 
     */
    private void buildUI()
    {
        ContentPanel contentPanel = new ContentPanel(true);
        File preferredDir = null;
        
        contentPanel.setLayout(new GridBagLayout());
        contentPanel.setOpaque(false);
        
        // create label with the file information msg
        m_FileInfoText.setText(Resource.getString("PDFD_PACKAGE_CHOOSER_SELECT_PACKAGE_PROMPT"));
        m_FileInfoText.setOpaque(false);
        
        // These first constraints span all remaining columns with RELATIVE height, which puts the
        // info pane in a row above the chooser; the chooser later takes the last row with
        // REMAINDER. Both fill their cells and have weight 1.0, so they share extra space equally.
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridwidth      = GridBagConstraints.REMAINDER;
        constraints.gridheight     = GridBagConstraints.RELATIVE;
        constraints.fill           = GridBagConstraints.BOTH;
        constraints.anchor         = GridBagConstraints.NORTHWEST;
        constraints.weightx        = 1.0;
        constraints.weighty        = 1.0;
        constraints.gridx          = GridBagConstraints.RELATIVE;
        constraints.gridy          = GridBagConstraints.RELATIVE;
        JScrollPane scrollPane = new JScrollPane(m_FileInfoText);
		scrollPane.setBorder(
			BorderFactory.createTitledBorder(
				Resource.getString("SAFE_FILE_INFORMATION_GROUP_TITLE")));
        scrollPane.setOpaque(false);
        scrollPane.getViewport().setOpaque(false);
        contentPanel.add(scrollPane, constraints);
        
        // If the store yields null here, JFileChooser.setCurrentDirectory falls back to the user's
        // default directory.
        preferredDir = 
            (File)PreferenceStore.getInstance().get(
                "zaltevo.v1153api1.sam.advanced.DrivePackageFileChooser_DIR");

        m_FileChooser = new WorkaroundJFileChooser();
        m_FileChooser.setCurrentDirectory(preferredDir);
        m_FileChooser.setApproveButtonText(Resource.getString("OK"));
        // CUSTOM_DIALOG together with the OK approve text makes the chooser's approve button read
        // OK instead of Open or Save.
        m_FileChooser.setDialogType(JFileChooser.CUSTOM_DIALOG);
        m_FileChooser.setApproveButtonToolTipText(
                Resource.getString("PDFD_PACKAGE_CHOOSER_APPROVE_TOOLTIP"));
        m_FileChooser.setBorder(BorderFactory.createTitledBorder(
        	 Resource.getString("PDFD_PACKAGE_CHOOSER_FILE_SELECTION_BORDER")));
        AllDrivePackageFilter allDrivePackagefileFilter = new AllDrivePackageFilter(m_Facade);
        
        // The filter is both added to the list and made current, so the chooser first lists only
        // what it accepts. Multi-selection is turned off, so getSelectedFile always yields at most
        // one file.
        m_FileChooser.addChoosableFileFilter(allDrivePackagefileFilter);
        m_FileChooser.setFileFilter(allDrivePackagefileFilter);
        m_FileChooser.setMultiSelectionEnabled(false);
        
        // These two registrations wire the preview (propertyChange) and the OK and Cancel handling
        // (actionPerformed) to this dialog.
        m_FileChooser.addActionListener(this);
        m_FileChooser.addPropertyChangeListener(this);
        
        constraints.gridwidth      = GridBagConstraints.REMAINDER;
        constraints.gridheight     = GridBagConstraints.REMAINDER;
        constraints.fill           = GridBagConstraints.BOTH;
        // The 12-pixel top inset separates the chooser from the info pane above it.
        constraints.insets         = new Insets(12, 0, 0, 0);
        constraints.anchor         = GridBagConstraints.NORTHWEST;
        constraints.weightx        = 1.0;
        constraints.weighty        = 1.0;
        contentPanel.add(m_FileChooser, constraints);
        
        getContentPane().add(contentPanel);
        
        if(m_HasWembleyTrayInArray && !m_HasWembleySasTrayInArray)
		{
			setTitle(Resource.getString("PDFD_WEMBLEY_PACKAGE_CHOOSER_TITLE"));
		}
		else
		{
			setTitle(Resource.getString("PDFD_PACKAGE_CHOOSER_TITLE"));
		}
        
        setSize(getPreferredSize());
        
        // Read after the UI is built; this fixes whether the first OK press queries the download
        // status.
        m_IsCheckStatusNeeded = m_Parent.getWasStopped();
        
    }
    
    /**
     * Catch the status files events and set the corresponding values
     * in the info panel.
     * 
     * @param - takes the event.
     * @return - none
     */
    public void propertyChange(PropertyChangeEvent event)
    {
        String prop = event.getPropertyName();
        File file = null;
        StringBuffer textAreaString = new StringBuffer("");
        DrivePackageWrapper wrappedFile;
        String vendor; 
        String model;
        String firmwareRevision;
        String [] compatibleFW = null;
        // A new directory invalidates any earlier preview, so the prompt is shown again.
        if(prop.equals(JFileChooser.DIRECTORY_CHANGED_PROPERTY))
        {
            // When the directory is changed, reset the information to the default
            m_FileInfoText.setText(Resource.getString("PDFD_PACKAGE_CHOOSER_SELECT_PACKAGE_PROMPT"));
        }
        else if(prop.equals(JFileChooser.SELECTED_FILE_CHANGED_PROPERTY))
        {
            // The new value is the newly selected file. It may be null when the selection is
            // cleared, and then the else branch shows the prompt.
            file = (File)event.getNewValue();
            
            if(file != null && file.isFile())
            {
                // The old preview is cleared first, so if wrapping or reading fails, the catch
                // blocks replace it with an error message and no stale details remain.
                m_FileInfoText.setText(null);
                
                try
                {
                    // Building the wrapper reads the file. A FileNotDownloadableException leads to
                    // the not-a-package text, and any other exception leads to the cannot-read
                    // text.
                    wrappedFile = new DrivePackageWrapper(file);
                    // The compatibility line is written only for drive or ATA translator packages.
                    // A file that is neither gets no such line but still gets vendor and model
                    // from the drive getters below.
                    if(wrappedFile.isDrivePackage())
                    {
                        if(ParallelDriveDownloadUtil.isCompatible(wrappedFile,
                            m_DriveFWAttributes,1))
                        {
                           textAreaString.append(Resource.getString("PDFD_PACKAGE_CHOOSER_FILE_IS_COMPATIBLE"));
                           textAreaString.append(m_Separator); 
                        }
                        else
                        {
                            textAreaString.append(Resource.getString("PDFD_PACKAGE_CHOOSER_FILE_IS_NOT_COMPATIBLE"));
                            textAreaString.append(m_Separator);
                        }
                    }
                    else if(wrappedFile.isATATranslatorPackage())
                    {
                        if(ParallelDriveDownloadUtil.isCompatible(wrappedFile,
                                m_ATATranslatorFWAttributes, 2))
                        {
                           textAreaString.append(Resource.getString("PDFD_PACKAGE_CHOOSER_FILE_IS_COMPATIBLE"));
                           textAreaString.append(m_Separator); 
                        }
                        else
                        {
                            textAreaString.append(Resource.getString("PDFD_PACKAGE_CHOOSER_FILE_IS_NOT_COMPATIBLE"));
                            textAreaString.append(m_Separator);
                        }
                    }
                    
                    // The vendor label depends on the same tray flag pair as the title.
                    if(m_HasWembleyTrayInArray && !m_HasWembleySasTrayInArray)
                	{
                    	textAreaString.append(Resource.getString("PDFD_PACKAGE_WEMBLEY_DRIVE_VENDOR"));
                    }
                    else
                    {
                    	textAreaString.append(Resource.getString("PDFD_PACKAGE_DRIVE_VENDOR"));                       
                    }
                    
                    // ATA translator packages report interposer vendor and model and compatible
                    // product revision levels; every other package uses drive vendor and model and
                    // compatible firmware revisions. The trim calls expect non-null strings.
                    if(wrappedFile.isATATranslatorPackage())
                    {
                        vendor = wrappedFile.getInterposerVendor().trim(); 
                        model = wrappedFile.getInterposerModel().trim();
                        firmwareRevision = wrappedFile.getFirmwareRevision().trim();
                        compatibleFW = wrappedFile.getCompatibleProductRevLevels();
                    }
                    else
                    {
                        vendor = wrappedFile.getDriveVendor().trim();
                        model = wrappedFile.getDriveModel().trim();
                        firmwareRevision = wrappedFile.getFirmwareRevision().trim();
                        compatibleFW = wrappedFile.getCompatibleFWRevisions();
                    }
                    
                    textAreaString.append(vendor);
                    textAreaString.append(m_Separator);
                    
                    
					if(m_HasWembleyTrayInArray && !m_HasWembleySasTrayInArray)
					{
						textAreaString.append(Resource.getString("PDFD_PACKAGE_WEMBLEY_DRIVE_PRODUCT_ID"));
					}
					else
					{
						textAreaString.append(Resource.getString("PDFD_PACKAGE_DRIVE_PRODUCT_ID"));
					}
							                        
                    textAreaString.append(model);
                    textAreaString.append(m_Separator);
                    textAreaString.append(Resource.getString("PDFD_PACKAGE_PROPOSED_FIRMARE"));
                    textAreaString.append(firmwareRevision);
                    textAreaString.append(m_Separator);
                    textAreaString.append(Resource.getString("PDFD_PACKAGE_COMPATIBLE_FIRMWARE"));
                    // Example: for {"A1","allcode","B2"} the text is A1, comma, the all-levels
                    // text, comma, B2. The ALLCODE match ignores case and overwrites that array
                    // element in place, and commas go only between entries, so there is no
                    // trailing comma. An empty array leaves only the heading.
                    for(int i = 0; i < compatibleFW.length; i++)
                    {
                        if(compatibleFW[i].equalsIgnoreCase("ALLCODE"))
                        {
                            compatibleFW[i] = Resource.getString("PDFD_COMPATIBLE_WITH_ALL_FW_LEVELS");
                        } 
                        
                        textAreaString.append(compatibleFW[i].trim());
                                              
                        if(i < compatibleFW.length - 1)
                        {
                           textAreaString.append(Resource.getString("PDFD_COMMA")); 
                        }
                    }
                    
                    // The text is built in full before it is set, so the area is updated once per
                    // selection.
                    m_FileInfoText.setText(textAreaString.toString());
                }
                catch(FileNotDownloadableException e)
                {
                    m_FileInfoText.setText(Resource.getString("PDFD_PACKAGE_CHOOSER_NOT_A_PACKAGE"));
                }
                catch(Exception e)
                {
                    m_FileInfoText.setText(Resource.getString("PDFD_PACKAGE_CHOOSER_CANNOT_READ_FILE"));
                }
            }
            else
            {
                m_FileInfoText.setText(Resource.getString("PDFD_PACKAGE_CHOOSER_SELECT_PACKAGE_PROMPT"));
            }
        }
    }
    
    /**
     * Action handler for the file chooser. If the function catches 
     * the ApproveSelection event, it adds the selected package (checking the
     * download status first when needed). If the CancelSelection is caught,
     * it closes down the dialog.
     * 
     * @param - takes the event.
     * @return - none
     */
    public void actionPerformed(ActionEvent event)
    {
        String actionCommand = event.getActionCommand();
        JFileChooser fileChooser = (JFileChooser)event.getSource();
            
        // These strings are the values of JFileChooser's APPROVE_SELECTION and CANCEL_SELECTION
        // action commands.
        if(actionCommand.equals("ApproveSelection"))
        {
            if(m_IsCheckStatusNeeded)
            {
                // Here adding is deferred: the task's success callback calls performAddPackage
                // only if the download is halted.
                new GetDownloadStatusTaskAdapter(this, m_Facade, fileChooser).start();
            }
            else
            {
                performAddPackage(fileChooser);
            }
        }
        else if(actionCommand.equals("CancelSelection"))
        {
            // Cancel closes by posting WINDOW_CLOSING to this dialog, the same way a successful
            // add closes it.
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
    }

    /**
     * Adds the package into the select package panel.
     * @param fileChooser parameter
     */
    private void performAddPackage(JFileChooser fileChooser)
    {
        File currentDir = null;
        DrivePackageWrapper wrappedFile = null;
        
        // The directory is saved only when a file is selected, so the next chooser opens where
        // this one ended, even if the package later proves invalid.
        currentDir = m_FileChooser.getCurrentDirectory();
        File selectedFile = fileChooser.getSelectedFile();
        
        if(selectedFile != null)
        {
            PreferenceStore.getInstance().put(
                    "zaltevo.v1153api1.sam.advanced.DrivePackageFileChooser_DIR",
                        currentDir);
            
            try
            {
                // The file is wrapped and checked again here instead of reusing the preview's
                // result, with the same attribute arrays and type arguments. A file that is
                // neither package type falls through with no message, and the dialog stays open.
                wrappedFile = new DrivePackageWrapper(selectedFile);
                if(wrappedFile.isDrivePackage())
                {
                    if(ParallelDriveDownloadUtil.isCompatible(wrappedFile,
                        m_DriveFWAttributes, 1))
                    {
                        // Only a compatible package is added, and the dialog closes right after;
                        // an incompatible one leaves the dialog open behind the message box.
                        m_Parent.getSelectPackagePanel().addPackage(wrappedFile);
                        dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
                    }
                    else
                    {
                        showIncompatibleDevicesMessage();
                    }
                }
                else if(wrappedFile.isATATranslatorPackage())
                {
                    if(ParallelDriveDownloadUtil.isCompatible(wrappedFile,
                            m_ATATranslatorFWAttributes, 2))
                    {
                        m_Parent.getSelectPackagePanel().addPackage(wrappedFile);
                        dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
                    }
                    else
                    {
                        showIncompatibleDevicesMessage();
                    }
                }
            }
            catch(FileNotDownloadableException exception)
            {
            	// The message wording follows the same tray flag pair as the title.
            	String fileNotDownloadableMsg;
            	if(m_HasWembleyTrayInArray && !m_HasWembleySasTrayInArray)
           		{
            		fileNotDownloadableMsg = 
            			Resource.getString("PDFD_WEMBLEY_PACKAGE_CHOOSER_NOT_A_PACKAGE_MSG");
            	}
            	else
            	{
            		fileNotDownloadableMsg = 
            			Resource.getString("PDFD_PACKAGE_CHOOSER_NOT_A_PACKAGE_MSG");
            	}
                MessageBox messageBox = 
                    new MessageBox(this, 
                            Resource.getString("PDFD_PACKAGE_CHOOSER_INVALID_FILE_TITLE"),
                            fileNotDownloadableMsg, 18, 
                            4,10);
                messageBox.setVisible(true);
            }
            catch(Exception exception)
            {
                // A read failure only updates the preview text; the dialog stays open so another
                // file can be chosen.
                m_FileInfoText.setText(Resource.getString("PDFD_PACKAGE_CHOOSER_CANNOT_READ_FILE"));
            }
            
        }
    }

    /**
     * Shows a message box displaying that the devices are not compatible.
     */
    private void showIncompatibleDevicesMessage()
    {
    	String noDrivesCompatibleMsg;
    	
    	// The same tray flag pair selects which incompatibility message is shown.
    	if(m_HasWembleyTrayInArray && !m_HasWembleySasTrayInArray)
    	{
    		noDrivesCompatibleMsg = 
    			Resource.getString("PDFD_WEMBLEY_PACKAGE_CHOOSER_NOT_COMPATIBLE_MSG");
    	}
    	else
    	{
    		noDrivesCompatibleMsg = Resource.getString("PDFD_PACKAGE_CHOOSER_NOT_COMPATIBLE_MSG");
    	}
        MessageBox messageBox = new MessageBox(this,
                    Resource.getString("PDFD_PACKAGE_CHOOSER_INVALID_FILE_TITLE"),
                    noDrivesCompatibleMsg,
                    18,
                    4,10);
            messageBox.setVisible(true);
    }
    
    /**
     * Get the status of the current download.
     */
    private class GetDownloadStatusTaskAdapter extends BackgroundTaskAdapter
    {
        private StorageArrayFacade mi_Facade;
        private DrivePackageFileChooser mi_Parent;
        /**
         * Written by performOp and read in success; it holds the overall status of the drive
         * firmware download.
         */
        private DriveFirmwareStatus mi_Status;
        private JFileChooser mi_FileChooser;
        
        GetDownloadStatusTaskAdapter(DrivePackageFileChooser parent,
                StorageArrayFacade facade, JFileChooser fileChooser)
        {
            // The base adapter receives the enclosing dialog's m_Facade; the facade argument is
            // only stored in mi_Facade.
            super(parent, m_Facade);
            mi_Facade = facade;
            mi_Parent = parent;
            mi_FileChooser = fileChooser;
        }

        /* (non-Javadoc)
         * @see zaltevo.v1153api1.sam.util.BackgroundTaskAdapter#performOp()
         */
        public void performOp()
            throws Exception
        {
            // The query goes through the enclosing dialog's m_Facade, not mi_Facade.
            mi_Status = m_Facade.getDriveFirmwareDownloadProgress();
        }

        /* (non-Javadoc)
         * @see zaltevo.v1153api1.sam.util.BackgroundTaskAdapter#passwordCancel()
         */
        public void passwordCancel()
        {
        }

        /* (non-Javadoc)
         * @see zaltevo.v1153api1.sam.util.BackgroundTaskAdapter#success()
         */
        public void success()
        {
            // 255 means no drive download is in progress
            if(mi_Status.getOverallStatus().getValue() != ReturnCode.RETCODE_DOWNLOAD_HALTED)
            {
               // Any overall status other than RETCODE_DOWNLOAD_HALTED is treated as a download in
               // progress. The flag stays true so the next OK checks again, and a message box on
               // the wizard explains it; the package is not added.
               m_IsCheckStatusNeeded = true;
               MessageBox messageBox = new MessageBox(
                       m_Parent, Resource.getString(
                               "PDFD_PACKAGE_CHOOSER_DRIVE_DOWNLOAD_IN_PROGRESS_TITLE"), 
                       Resource.getString(
                       		"PDFD_PACKAGE_CHOOSER_DRIVE_DOWNLOAD_IN_PROGRESS_MESSAGE"),
                               2,
                               4,10);
               messageBox.setVisible(true); 
            }
            else
            {
                // Halted: clearing the flag makes later OK presses add directly. The package is
                // then added from m_FileChooser.
                m_IsCheckStatusNeeded = false;
                performAddPackage(m_FileChooser);
                // The wizard's stopped state is cleared after the add attempt, even if the package
                // turned out incompatible or unreadable.
                m_Parent.setWasStopped(false);
            }
        }
        
        public void handleException(Exception e)
        {
            // Any exception from the status query closes this chooser through closeWindow, and
            // nothing is added.
            mi_Parent.closeWindow();
        	
        }
    }

}
