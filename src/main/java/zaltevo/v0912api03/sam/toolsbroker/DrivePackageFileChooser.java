package zaltevo.v0912api03.sam.toolsbroker;

import zaltevo.v0912api03.sam.PreferenceStoreProvider;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.util.AllDrivePackageFilter;
import zaltevo.v0912api03.sam.util.BackgroundTaskAdapter;
import zaltevo.v0912api03.sam.util.DriveFWAttributes;
import zaltevo.v0912api03.sam.util.DrivePackageWrapper;
import zaltevo.v0912api03.sam.util.FileNotDownloadableException;
import zaltevo.v0912api03.sam.util.ParallelDriveDownloadUtil;
import zaltevo.v0912api03.shared.MessageBox;
import zaltevo.v0912api03.shared.ParentModalDialog;
import zaltevo.v0912api03.shared.TextAreaNoFocus;
import zaltevo.v0912api03.shared.WorkaroundJFileChooser;
import zaltevo.v0912api03.symbol.DriveFirmwareStatus;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class DrivePackageFileChooser extends ParentModalDialog implements ActionListener, PropertyChangeListener
{
	private JPanel m_FileInfoPanel = new JPanel();
	private TextAreaNoFocus m_FileInfoText = new TextAreaNoFocus();
	private JFileChooser m_FileChooser;
	private JPanel m_FileSelectionPanel = new JPanel();
	private DriveFWAttributes[] m_DriveFWAttributes = null;
	private String m_Separator = System.getProperty("line.separator");
	private ParallelDriveDownloadWizard m_Parent = null;
	private boolean m_IsCheckStatusNeeded;
	private StorageArrayFacade m_Facade;

	/**
	  * DrivePackageFileChooser
	  * Display the file chooser dialog box.
	  * @param iParent The parent frame
	  * @param iDriveFWAttributes The drive firmware attributes of un-assigned drives.
	  */
	public DrivePackageFileChooser(ParallelDriveDownloadWizard iParent, DriveFWAttributes[] iDriveFWAttributes, StorageArrayFacade iFacade)
	{
		super(iParent);

		m_Parent = iParent;
		m_DriveFWAttributes = iDriveFWAttributes;
		m_Facade = iFacade;
		
		Container mainContent = getContentPane();
		mainContent.setLayout(new BorderLayout());

		m_FileInfoPanel.setBorder(new TitledBorder(Resource.getString("PDFD_PACKAGE_CHOOSER_FILE_INFO_BORDER")));
		m_FileInfoPanel.setLayout(new BorderLayout());
		m_FileInfoText.setBackground(mainContent.getBackground());
		m_FileInfoText.setText(Resource.getString("PDFD_PACKAGE_CHOOSER_SELECT_PACKAGE_PROMPT"));
		m_FileInfoPanel.add(m_FileInfoText, BorderLayout.CENTER);
		mainContent.add(m_FileInfoPanel, BorderLayout.NORTH);

		m_FileSelectionPanel.setBorder(new TitledBorder(Resource.getString("PDFD_PACKAGE_CHOOSER_FILE_SELECTION_BORDER")));
		m_FileSelectionPanel.setLayout(new BorderLayout());

		File startingDirectory = (File) ((PreferenceStoreProvider) m_Parent.getParentWindow()).getPreferenceStore().getApplicationPreference("zaltevo.v0912api03.sam.toolsbroker.DrivePackageFileChooser_DIR");
		m_FileChooser = new WorkaroundJFileChooser();
		m_FileChooser.setCurrentDirectory(startingDirectory);
		m_FileChooser.setApproveButtonText(Resource.getString("OK"));
		m_FileChooser.setDialogType(JFileChooser.CUSTOM_DIALOG); 
		m_FileChooser.setApproveButtonToolTipText(Resource.getString("PDFD_PACKAGE_CHOOSER_APPROVE_TOOLTIP"));
		m_FileChooser.addChoosableFileFilter(new AllDrivePackageFilter());
		m_FileChooser.setMultiSelectionEnabled(false);
		m_FileChooser.addActionListener(this);
		m_FileChooser.addPropertyChangeListener(this);
		m_FileSelectionPanel.add(m_FileChooser, BorderLayout.CENTER);

		mainContent.add(m_FileSelectionPanel, BorderLayout.CENTER);

		setTitle(Resource.getString("PDFD_PACKAGE_CHOOSER_TITLE"));
		setSize(getPreferredSize());
		
		//if the code downloads were previously stopped, then we need to get
		//and store that information
		m_IsCheckStatusNeeded  = m_Parent.getWasStopped();
		
	}

	/**
	 * PropertyChange
	 * An update was detected in the file chooser component
	 * @param iEvent A propertychange event object
	 */
	public void propertyChange(PropertyChangeEvent iEvent)
	{
		String propertyName = iEvent.getPropertyName();
		String[] compatibleRevisions = null;
		File selectedFile = null;
		DrivePackageWrapper drivePackage = null;
		StringBuffer fileInfoBuffer = new StringBuffer("");
		
		if(propertyName.equals(JFileChooser.DIRECTORY_CHANGED_PROPERTY))
		{
			//show default prompt
			m_FileInfoText.setText(Resource.getString("PDFD_PACKAGE_CHOOSER_SELECT_PACKAGE_PROMPT"));
		}
		else if(propertyName.equals(JFileChooser.SELECTED_FILE_CHANGED_PROPERTY))
		{
			selectedFile = (File) iEvent.getNewValue();
			if(selectedFile != null && selectedFile.isFile())
			{
				m_FileInfoText.setText(null);
				try
				{
					drivePackage = new DrivePackageWrapper(selectedFile);
					if(ParallelDriveDownloadUtil.isCompatible(drivePackage, m_DriveFWAttributes))
					{
						fileInfoBuffer.append(Resource.getString("PDFD_PACKAGE_CHOOSER_FILE_IS_COMPATIBLE"));
						fileInfoBuffer.append(m_Separator);
					}
					else
					{
						fileInfoBuffer.append(Resource.getString("PDFD_PACKAGE_CHOOSER_FILE_IS_NOT_COMPATIBLE"));
						fileInfoBuffer.append(m_Separator);
					}
					fileInfoBuffer.append(Resource.getString("PDFD_PACKAGE_DRIVE_VENDOR"));
					fileInfoBuffer.append(drivePackage.getDriveVendor().trim());
					fileInfoBuffer.append(m_Separator);
					fileInfoBuffer.append(Resource.getString("PDFD_PACKAGE_DRIVE_PRODUCT_ID"));
					fileInfoBuffer.append(drivePackage.getDriveModel().trim());
					fileInfoBuffer.append(m_Separator);
					fileInfoBuffer.append(Resource.getString("PDFD_PACKAGE_PROPOSED_FIRMARE"));
					fileInfoBuffer.append(drivePackage.getFirmwareRevision().trim());
					fileInfoBuffer.append(m_Separator);
					fileInfoBuffer.append(Resource.getString("PDFD_PACKAGE_COMPATIBLE_FIRMWARE"));
					compatibleRevisions = drivePackage.getCompatibleFWRevisions();
					for(int i = 0; i < compatibleRevisions.length; i++)
					{
						if(compatibleRevisions[i].equalsIgnoreCase("ALLCODE"))
						{
							//if the placeholder is specified, replace it with a meaningful string.
							compatibleRevisions[i] = Resource.getString("PDFD_COMPATIBLE_WITH_ALL_FW_LEVELS");
						}
						fileInfoBuffer.append(compatibleRevisions[i].trim());
						//add a comma between the firmware revisions if there is more than one.
						if (i < (compatibleRevisions.length - 1))
						{
							fileInfoBuffer.append(Resource.getString("PDFD_COMMA"));
						}
					}
					
					m_FileInfoText.setText(fileInfoBuffer.toString());
				}
				catch(FileNotDownloadableException fnde)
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
	 * Process JFileChooser events. If OK was clicked, get the package and run compatibility.
	 * If compatible, add it to the multi drive selection panel and close. If Cancel was pressed,
	 * just close the dialog.
	 * @param iEvent the action event from the modal dialog box.
	 */
	public void actionPerformed(ActionEvent iEvent)
	{
		String eventString = iEvent.getActionCommand();
		JFileChooser fileChooser = (JFileChooser)iEvent.getSource();
		
		if(eventString.equals(JFileChooser.APPROVE_SELECTION))		
		{
			//if the update was stopped, there may be some drives that have
			//different firmware than the code we are trying to apply. Fetch
			//the download status and alert the user to choose again if necessary.
			if (m_IsCheckStatusNeeded)
			{
				GetDownloadStatusTaskAdapter getStatusTask = 
						new GetDownloadStatusTaskAdapter(this, this, m_Facade, fileChooser);
				getStatusTask.start();
			}
			else
			{
				performAddPackage(fileChooser);
			}
		}
		else if(eventString.equals(JFileChooser.CANCEL_SELECTION))
		{
			dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
		}
	}
	
	/**
	* A new package needs to be added to the select package table.
	* This function will allow a user to select a package.
	* @param fileChooser - The file chooser that will perform the add, opened as 
	* part of the action event.  This may not be the currently open file chooser
	* if the update was aborted and now the user is trying to add a new one. We
	* need the opened one because that is where the information from the dialog
	* lives.
	*/
	private void performAddPackage(JFileChooser fileChooser)
	{
		DrivePackageWrapper drivePackage = null;
		File directory = null;
	
		//get the file out of the file chooser
		directory = m_FileChooser.getCurrentDirectory();
		//use the file chooser that was passed in to get the selected file.
		File selectedFile = fileChooser.getSelectedFile();
		if(selectedFile != null)
		{
			((PreferenceStoreProvider) m_Parent.getParentWindow()).getPreferenceStore().putApplicationPreference("zaltevo.v0912api03.sam.toolsbroker.DrivePackageFileChooser_DIR", directory);
			try
			{
				drivePackage = new DrivePackageWrapper(selectedFile);
				if(ParallelDriveDownloadUtil.isCompatible(drivePackage, m_DriveFWAttributes))
				{
					m_Parent.getSelectPackagePanel().addPackage(drivePackage);
					dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
				}
				else
				{
					MessageBox mb = new MessageBox(
						this,
						Resource.getString("PDFD_PACKAGE_CHOOSER_INVALID_FILE_TITLE"),
						Resource.getString("PDFD_PACKAGE_CHOOSER_NOT_COMPATIBLE_MSG"),
						18,
						4,
						10);
					mb.setVisible(true);
				}
			}
			catch(FileNotDownloadableException fnde)
			{
				MessageBox mb = new MessageBox(
					this,
					Resource.getString("PDFD_PACKAGE_CHOOSER_INVALID_FILE_TITLE"),
					Resource.getString("PDFD_PACKAGE_CHOOSER_NOT_A_PACKAGE_MSG"),
					18,
					4,
					10);
				mb.setVisible(true);
			}
			catch(Exception e)
			{
				m_FileInfoText.setText(Resource.getString("PDFD_PACKAGE_CHOOSER_CANNOT_READ_FILE"));
			}
		}
	}
	/**
	 * The get download status background operation.
	 */	
	private class GetDownloadStatusTaskAdapter extends BackgroundTaskAdapter 
	{
		//the facade
		private StorageArrayFacade mi_Facade;
		//the file chooser dialog
		private DrivePackageFileChooser mi_Parent;
		//the download status
		private DriveFirmwareStatus mi_Status;
		//the internal file chooser
		private JFileChooser mi_FileChooser;
		
		/**
		* Constructor
		*/
		GetDownloadStatusTaskAdapter(
				DrivePackageFileChooser iParent, 
				DrivePackageFileChooser iFileChooser, 
				StorageArrayFacade iFacade,
				JFileChooser iFileChooserWithInfo) 
		{
			super(iFileChooser, iFacade);
			this.mi_Facade = iFacade;
			this.mi_Parent = iFileChooser;
			this.mi_FileChooser = iFileChooserWithInfo;
		}
		/**
		 * perform the op of getting the download status
		 */
		public void performOp() throws Exception 
		{
			mi_Status = m_Facade.getDriveFirmwareDownloadProgress();
		}
		/**
		 * pw canceled
		 */
		public void passwordCancel() 
		{
		}

		/**
		 * all went well, continue with the pool download wizard
		 */
		public void success() 
		{
			if (mi_Status.getOverallStatus().getValue() != 255)
			{
				m_IsCheckStatusNeeded = true;
				MessageBox mb = new MessageBox(
					m_Parent,
					Resource.getString("PDFD_PACKAGE_CHOOSER_DRIVE_DOWNLOAD_IN_PROGRESS_TITLE"),
					Resource.getString("PDFD_PACKAGE_CHOOSER_DRIVE_DOWNLOAD_IN_PROGRESS_MESSAGE"),
					2,
					4,
					10);
				mb.setVisible(true);
			}
			else	
			{
				m_IsCheckStatusNeeded = false;
				performAddPackage(m_FileChooser);
				m_Parent.setWasStopped(false);
			}
			return;
		}
		
		/**
		 * handle an exception error.  We have lost contact with the array in some way,
		 * so get out of here.
		 */
		public void handleException(Exception e) 
		{
			mi_Parent.closeWindow();
			return;
		}
	}	
}
