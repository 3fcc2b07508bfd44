/*
 * Shows a modal dialog in which the user picks one drive firmware package for the parallel drive
 * download wizard, previewing each selected file's details and its compatibility with the wizard's
 * drives. Selection changes from the embedded file chooser arrive in propertyChange, which
 * rebuilds the preview text, and the chooser's approve and cancel actions arrive in
 * actionPerformed. Approval adds the package to the wizard through performAddPackage, but when the
 * wizard reports it was stopped, a background task first reads the array's drive firmware download
 * progress and adds the package only if no download session is active. Cancel and a successful add
 * both close the dialog by dispatching a window-closing event.
 */
package zaltevo.v1030api12.sam.advanced;

import zaltevo.shared.PreferenceStore;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.util.AllDrivePackageFilter;
import zaltevo.v1030api12.sam.util.BackgroundTaskAdapter;
import zaltevo.v1030api12.sam.util.DriveFWAttributes;
import zaltevo.v1030api12.sam.util.DrivePackageWrapper;
import zaltevo.v1030api12.sam.util.FileNotDownloadableException;
import zaltevo.v1030api12.shared.MessageBox;
import zaltevo.v1030api12.shared.ParentModalDialog;
import zaltevo.v1030api12.shared.TextAreaNoFocus;
import zaltevo.v1030api12.shared.WorkaroundJFileChooser;
import zaltevo.v1030api12.shared.wizard.ContentPanel;
import zaltevo.v1030api12.symbol.DriveFirmwareStatus;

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

public class DrivePackageFileChooser extends ParentModalDialog 
	implements ActionListener, PropertyChangeListener
{
	/**
	 * Preview area above the chooser; its text is replaced on every directory or selection change
	 * and on read errors during approval.
	 */
	private JTextArea m_FileInfoText = new TextAreaNoFocus();
	private JFileChooser m_FileChooser;
	private DriveFWAttributes[] m_DriveFWAttributes;
	private ParallelDriveDownloadWizard m_Parent;
	/**
	 * Separates the preview lines with the platform's own line ending.
	 */
	private String m_Separator = System.getProperty("line.separator");
    
    /**
     * Starts from the wizard's stopped flag and is cleared only after a status check finds no
     * download in progress, after which approvals add packages directly.
     */
    private boolean m_IsCheckStatusNeeded=false; //used to identify if we need to check the drive download status 
    private StorageArrayFacade m_Facade;         //used to get drive downloa status
	
	public DrivePackageFileChooser(	ParallelDriveDownloadWizard parent, 
	                                DriveFWAttributes[] driveFWAttributes,
                                    StorageArrayFacade facade
                                  )
	{
		super(parent);
		ContentPanel panel = new ContentPanel(true);
		JScrollPane scrollPane = null;
		m_Parent = parent;
		m_DriveFWAttributes = driveFWAttributes;
		m_Facade = facade;
		// setup the file info text information
		panel.setLayout(new GridBagLayout());
		panel.setOpaque(false);
		m_FileInfoText.setText(Resource.getString(
				"PDFD_PACKAGE_CHOOSER_SELECT_PACKAGE_PROMPT"));
		m_FileInfoText.setOpaque(false);
		GridBagConstraints gridCons = new GridBagConstraints();
		gridCons.gridwidth = GridBagConstraints.REMAINDER;
		gridCons.gridheight = GridBagConstraints.RELATIVE;
        gridCons.fill = GridBagConstraints.BOTH;
        gridCons.anchor = GridBagConstraints.NORTHWEST;
        gridCons.weightx = 1.0;
        gridCons.weighty = 1.0;
        gridCons.gridx = GridBagConstraints.RELATIVE;
        gridCons.gridy = GridBagConstraints.RELATIVE;

        // create the file information border.
        scrollPane = new JScrollPane(m_FileInfoText);
        scrollPane.setBorder(BorderFactory.createTitledBorder(
       	Resource.getString("SAFE_FILE_INFORMATION_GROUP_TITLE")
				));
        scrollPane.setOpaque(false);
        scrollPane.getViewport().setOpaque(false);
        panel.add(scrollPane,gridCons);
        
        // create the generic file chooser
        File currentDir = (File)PreferenceStore.getInstance().get(
				"zaltevo.v1030api12.sam.advanced.DrivePackageFileChooser_DIR");
		m_FileChooser = new WorkaroundJFileChooser(); 
		m_FileChooser.setCurrentDirectory(currentDir);
		m_FileChooser.setApproveButtonText(Resource.getString("OK"));
		// The chooser is embedded in this dialog rather than shown on its own, so its buttons are
		// handled through the listeners added below.
		m_FileChooser.setDialogType(JFileChooser.CUSTOM_DIALOG);
		m_FileChooser.setApproveButtonToolTipText(Resource.getString(
			"PDFD_PACKAGE_CHOOSER_APPROVE_TOOLTIP"));
        m_FileChooser.setBorder(BorderFactory.createTitledBorder(
   		Resource.getString("PDFD_PACKAGE_CHOOSER_FILE_SELECTION_BORDER")
			));
        m_FileChooser.addChoosableFileFilter(new AllDrivePackageFilter());
        // Single selection means performAddPackage handles exactly one file per approval.
        m_FileChooser.setMultiSelectionEnabled(false);
        m_FileChooser.addActionListener(this);
        m_FileChooser.addPropertyChangeListener(this);
        gridCons.gridwidth = GridBagConstraints.REMAINDER;
        gridCons.gridheight = GridBagConstraints.REMAINDER;
        gridCons.fill = GridBagConstraints.BOTH;
        gridCons.insets = new Insets(12, 0, 0, 0);
        gridCons.anchor = GridBagConstraints.NORTHWEST;
        gridCons.weightx = 1.0;
        gridCons.weighty = 1.0;
    	panel.add(m_FileChooser, gridCons);

		getContentPane().add(panel);
		setTitle(Resource.getString("PDFD_PACKAGE_CHOOSER_TITLE"));
	    this.setSize(getPreferredSize());
	    // Read once when the dialog is built; a stopped wizard makes approvals query the array's
	    // download progress first.
	    m_IsCheckStatusNeeded = m_Parent.getWasStopped();
    }
	
	// this method implements part of the PropertyChangeListener interface and
	// is used to check for changed files.
	public void propertyChange(PropertyChangeEvent e)
	{
		DrivePackageWrapper file = null;
		String propertyChanged = e.getPropertyName();
		File currentFile = null;
		StringBuffer tempBuffer = new StringBuffer("");
		String[] fwLevels = null;
		// A directory change clears the preview because no file is selected any more.
		if(propertyChanged.equals(WorkaroundJFileChooser.DIRECTORY_CHANGED_PROPERTY))
		{
			m_FileInfoText.setText(
					Resource.getString(
					"PDFD_PACKAGE_CHOOSER_SELECT_PACKAGE_PROMPT"));
			return;
		}
		else if (propertyChanged.equals(WorkaroundJFileChooser.SELECTED_FILE_CHANGED_PROPERTY))
		{
			currentFile = (File)e.getNewValue();
			// Null or a directory falls through to the prompt; only regular files are parsed as
			// packages.
			if(currentFile != null && currentFile.isFile())
			{
				m_FileInfoText.setText(null);
				try
				{
					// Constructing the wrapper parses the file; a non-package raises
					// FileNotDownloadableException, and any other failure shows the cannot-read
					// message.
					file = new DrivePackageWrapper(currentFile);
					// Compatibility is checked against the attributes of the drives the wizard was
					// opened with; an incompatible file is still described in full.
					if(ParallelDriveDownloadUtil.isCompatible(file, m_DriveFWAttributes))
					{
						tempBuffer.append(Resource.getString(
							"PDFD_PACKAGE_CHOOSER_FILE_IS_COMPATIBLE"));
						tempBuffer.append(m_Separator);
					}
					else
					{
						tempBuffer.append(Resource.getString(
								"PDFD_PACKAGE_CHOOSER_FILE_IS_NOT_COMPATIBLE"));
							tempBuffer.append(m_Separator);
					}
					tempBuffer.append(Resource.getString("PDFD_PACKAGE_DRIVE_VENDOR"));
					tempBuffer.append(file.getDriveVendor().trim());
					tempBuffer.append(m_Separator);
					tempBuffer.append(Resource.getString("PDFD_PACKAGE_DRIVE_PRODUCT_ID"));
					tempBuffer.append(file.getDriveModel().trim());
					tempBuffer.append(m_Separator);
					tempBuffer.append(Resource.getString("PDFD_PACKAGE_PROPOSED_FIRMARE"));
					tempBuffer.append(file.getFirmwareRevision().trim());
					tempBuffer.append(m_Separator);
					tempBuffer.append(Resource.getString("PDFD_PACKAGE_COMPATIBLE_FIRMWARE"));
                    
					fwLevels = file.getCompatibleFWRevisions();
                    // Revisions are joined with the comma resource, with ALLCODE in any letter
                    // case shown as the all-levels text; for A1, ALLCODE, B2 the text is A1, the
                    // all-levels text and B2 with a separator only between items.
                    for (int i = 0; i < fwLevels.length; i++)
                    {
                        if (fwLevels[i].equalsIgnoreCase("ALLCODE")) {
                            fwLevels[i] = Resource.getString(
                        "PDFD_COMPATIBLE_WITH_ALL_FW_LEVELS");
                        }
                        tempBuffer.append(fwLevels[i].trim());
                        if (i < fwLevels.length - 1) {
                            tempBuffer.append(Resource.getString("PDFD_COMMA"));
                        }
                    }
					m_FileInfoText.setText(tempBuffer.toString());
				}
				catch(FileNotDownloadableException e2)
				{
					m_FileInfoText.setText(
							Resource.getString(
							"PDFD_PACKAGE_CHOOSER_NOT_A_PACKAGE"));
				}
				catch(Exception e2)
				{
					m_FileInfoText.setText(
							Resource.getString(
							"PDFD_PACKAGE_CHOOSER_CANNOT_READ_FILE"));
				}
			}
			else
			{
				m_FileInfoText.setText(
						Resource.getString(
						"PDFD_PACKAGE_CHOOSER_SELECT_PACKAGE_PROMPT"));
			}
		}
	}
	
	// This method implements part of the ActionListener interface and is used
	// to handle the approved selection button as well as the cancel selection
	// button of the embedded file chooser.
	public void actionPerformed(ActionEvent e)
	{
		String action = e.getActionCommand();
		JFileChooser chooser = (JFileChooser)e.getSource();
		if(action.equals(WorkaroundJFileChooser.APPROVE_SELECTION))
		{
            // With the check flag set, adding waits on the background status query; otherwise the
            // package is added at once.
            if(m_IsCheckStatusNeeded)
            {
                GetDownloadStatusTaskAdapter adapter = new GetDownloadStatusTaskAdapter(this, m_Facade, chooser);
                adapter.start();
            }else
            {
                performAddPackage(chooser);
            }    
		}
		else if (action.equals(WorkaroundJFileChooser.CANCEL_SELECTION))
		{
			// Closing goes through a window-closing event so the dialog's normal close handling
			// runs.
			dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
		}
	}
	
	// This method actually adds the package to the list of packages to be
	// downloaded in the parent wizard.
	private void performAddPackage(JFileChooser chooser)
	{
		File currentDir = null;
		File selectedFile = null;
		DrivePackageWrapper file = null;
		MessageBox tempBox = null;
		// The directory is saved whenever a file is selected, even if the file proves incompatible
		// or unreadable, so the next dialog reopens there.
		currentDir = m_FileChooser.getCurrentDirectory();
		selectedFile = chooser.getSelectedFile();
		if (selectedFile != null)
		{
			PreferenceStore.getInstance().put(
				"zaltevo.v1030api12.sam.advanced.DrivePackageFileChooser_DIR", currentDir);
            try{
                file = new DrivePackageWrapper(selectedFile);
                // The same compatibility test as the preview decides acceptance; only a compatible
                // package reaches the wizard's selection panel and closes the dialog, while an
                // incompatible one leaves the dialog open behind a message box.
                if(ParallelDriveDownloadUtil.isCompatible(file, m_DriveFWAttributes))
                {
                    m_Parent.getSelectPackagePanel().addPackage(file);
                    dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
                }
                else
                {
                    tempBox = new MessageBox(this, 
                        Resource.getString("PDFD_PACKAGE_CHOOSER_INVALID_FILE_TITLE"),
                        Resource.getString("PDFD_PACKAGE_CHOOSER_NOT_COMPATIBLE_MSG"), 
                        18,
                        4, 10 );
                    tempBox.setVisible(true);
                }
            }
            catch(FileNotDownloadableException e)
            {
                tempBox = new MessageBox(this, 
                Resource.getString("PDFD_PACKAGE_CHOOSER_INVALID_FILE_TITLE"),
                Resource.getString("PDFD_PACKAGE_CHOOSER_NOT_A_PACKAGE_MSG"), 
                18,
                4, 10 );
                tempBox.setVisible(true);
            }
			catch(Exception e1)
			{
				// Other read failures show only in the preview text, without a message box.
				m_FileInfoText.setText(
					Resource.getString(
					"PDFD_PACKAGE_CHOOSER_CANNOT_READ_FILE"));
			}
		}
		
	}
    
    /**
     * Queries drive firmware download progress on behalf of actionPerformed; performOp fetches the
     * status and success decides whether the package is added.
     */
    private class GetDownloadStatusTaskAdapter extends BackgroundTaskAdapter
    {
        private StorageArrayFacade mi_Facade;
        private DrivePackageFileChooser mi_Parent;
        private JFileChooser mi_FileChooser;

        private DriveFirmwareStatus mi_Status;
        
        GetDownloadStatusTaskAdapter(DrivePackageFileChooser parent, StorageArrayFacade facade, JFileChooser fileChooser)
        {
            super(parent,m_Facade);
            mi_Facade = facade;
            mi_Parent = parent;
            mi_FileChooser = fileChooser;
        }

        public void performOp() throws Exception
        {
            // Reads the outer dialog's facade, the same one actionPerformed passes in as facade.
            mi_Status = m_Facade.getDriveFirmwareDownloadProgress();
        }

        public void passwordCancel()
        {
        }

        public void success()
        {                      
            //any overall status other than 255 means the drive firmware
            //download session is still in progress
            if(mi_Status.getOverallStatus().getValue() != 255)
            {
                // While a session is active the flag stays set, so each later approval repeats the
                // check, and no package is added.
                m_IsCheckStatusNeeded=true;
                new MessageBox(m_Parent, 
                               Resource.getString("PDFD_PACKAGE_CHOOSER_DRIVE_DOWNLOAD_IN_PROGRESS_TITLE"),
                               Resource.getString("PDFD_PACKAGE_CHOOSER_DRIVE_DOWNLOAD_IN_PROGRESS_MESSAGE"),
                               2,
                               4,
                               10
                              ).setVisible(true);
            }else
            {
                // Once no session is active the flag is cleared and the wizard is told it is no
                // longer stopped, so later approvals add directly.
                m_IsCheckStatusNeeded=false;
                performAddPackage(m_FileChooser);
                m_Parent.setWasStopped(false);
            }
        }

        public void handleException(Exception ex)
        {
           // A failed status query closes the dialog without adding the package.
           mi_Parent.closeWindow();
        }
    }
}
