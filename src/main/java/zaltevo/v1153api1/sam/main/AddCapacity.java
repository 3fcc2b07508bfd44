package zaltevo.v1153api1.sam.main;

import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.util.AddCapacityPanel;
import zaltevo.v1153api1.sam.util.ExceptionHandler;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BusyWindow;
import zaltevo.v1153api1.shared.MessageBox;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Vector;

import javax.help.HelpBroker;

public class AddCapacity 
	extends zaltevo.v1153api1.shared.ParentModalDialog 
	implements zaltevo.v1153api1.shared.BackgroundTaskComplete
{
	StorageArrayFacade m_StorageArrayFacade;
	VolumeGroupInfo m_VolumeGroupInfo;
    Vector m_DriveSizes = new Vector(0);
	MessageBox m_ConfirmChoiceMB = null;
	StorageArrayInfo m_StorageArrayInfo;
	BusyWindow m_BusyWindow = null;
	DriveInfo[] m_Drives;
	AddCapacityPanel m_AddCapacityPanel;
	public AddCapacity
    (
		Window parentWindow, 
		StorageArrayFacade storageArrayFacade,
        VolumeGroupInfo vgInfo,
		HelpBroker helpBroker)
	{
		super(parentWindow);
		m_AddCapacityPanel = new AddCapacityPanel(this,
			storageArrayFacade, vgInfo, helpBroker, "add_free_capacity", new ButtonListener(), false);
		m_StorageArrayFacade = storageArrayFacade;
		m_StorageArrayInfo = storageArrayFacade.getStorageArrayInfo();
        this.m_VolumeGroupInfo = vgInfo;

		setTitle(Resource.getString("ADD_CAPACITY_TITLE"));

		setSize(getPreferredSize());
	}

	public void done() 
		{ closeDialog(); }

	public void handleException(Exception e)
	{
		m_BusyWindow.setVisible(false);
		m_BusyWindow = null;
		if (e instanceof ManagementOperationFailedException)
			ExceptionHandler.showDialog(this, 
				(ManagementOperationFailedException) e, m_StorageArrayFacade);
		else
			ExceptionHandler.showDialog(this, e, e.toString(), 
				Resource.getString("ADD_CAPACITY_OP_MESSAGE"), m_StorageArrayFacade);
	}

	private void closeDialog()
	{
		if (m_BusyWindow != null)
			m_BusyWindow.setVisible(false);
		closeWindow();
	}

    //
    // Copies the drives selected in the panel and starts the expansion
    // of the volume group with them in the background, showing a busy
    // window meanwhile.
    //
    final void addDrivesToVolumeGroup()
    {
    	final DriveInfo[] selectedDrives = m_AddCapacityPanel.getSelectedDrives();
    	m_Drives = new DriveInfo[selectedDrives.length];
    	for (int x = 0; x < m_Drives.length; x++)
		{
    		m_Drives[x] = selectedDrives[x];
		}
		m_BusyWindow = new BusyWindow(AddCapacity.this); 
		m_BusyWindow.setVisible(true);
		m_BusyWindow.toFront();

        BackgroundTask backgroundTask = 
            new BackgroundTask(AddCapacity.this)
        {
            public void performOp()
            	throws ManagementOperationFailedException
            { 
               	m_StorageArrayFacade.startVolumeGroupExpansion(m_VolumeGroupInfo, m_Drives); 
            }
        };
        backgroundTask.start();
    }



	private boolean calculateTrayLossProtection
    (
        VolumeGroupInfo vgInfo,
		StorageArrayInfo saInfo
    )
	{
		// assume that tray loss protection is not provided
		boolean tlProtection = false;
        int raidLevel = vgInfo.getRaidLevel().getValue();
		Hashtable tempTable = new Hashtable();

		// get client-selected ADD_CAPACITY drives for comparing with
		// existing drives in the volume group; note that it is possible
		// for the client to select drives that span more than one tray
        DriveInfo[] volumeGroupDrives = saInfo.getDriveInfosInVolGroup(vgInfo.getVolumeGroupRef());
        DriveInfo[] existingDrives = volumeGroupDrives;
        DriveInfo[] newDrives = m_AddCapacityPanel.getSelectedDrives();

		// Copy the reference of each drive in corresponding volume group into a hash table
        for (int x =0; x < existingDrives.length; x++)
		{
			tempTable.put
            (
				existingDrives[x].getLocationInfo().getTrayInfo().getReference(), 
				existingDrives[x]
			);
		}

		// Check for the corresponding raid levels (1, then 3 or 5)
        if (raidLevel == 1)
		{
            if (newDrives.length == 2) // otherwise, it is assumed we don't have tray loss protection
			{
				if (newDrives[0].getLocationInfo().getTrayInfo().getTrayId() != newDrives[1].getLocationInfo().getTrayInfo().getTrayId()) // the two drives are de facto different trays
					tlProtection = true;
				else
					tlProtection = false;
			}
			else // don't have loss tray protection
				tlProtection = false;
		}
        else if (raidLevel == 3 || 
                raidLevel == 5)
		{
			// Check whether the new drives are in different trayrefs
            for (int x = 0; x < newDrives.length; x++)
			{
				if (!tempTable.containsKey(newDrives[x].getLocationInfo().getTrayInfo().getReference()))
				{
					tempTable.put
                    (
						newDrives[x].getLocationInfo().getTrayInfo().getReference(), 
						newDrives[x]
					);
				}

				// If we find that the trayref already exists, this tlprotection is  NO
				else
				{
					tlProtection = false;
					break;
				}
				// default to true
				tlProtection = true;
			}
		}
		else
			tlProtection = false;

		return tlProtection;
	}

	class ButtonListener implements ActionListener
	{
		/**
		* Closes the dialog on Cancel; for any other button asks the user
		* to confirm adding the selected drives.
		*/
		public void actionPerformed(ActionEvent e)
		{
			Object source = e.getSource();
            DriveInfo[] selectedDrives = 
                        m_AddCapacityPanel.getSelectedDrives();
			boolean selectedTrayLossProtection = 
                        m_VolumeGroupInfo.getTrayLossProtection();
			boolean tempTrayLossProtection = false;
            m_AddCapacityPanel.unusedCapacity();
			boolean mixedDrive = false;

			if (source == m_AddCapacityPanel.m_CancelButton)
            {
				closeDialog();
            }
			else
			{

				if (selectedTrayLossProtection)
				{
					tempTrayLossProtection = 
						!calculateTrayLossProtection
					(
                        m_VolumeGroupInfo,
						m_StorageArrayInfo
					);
				}
				
			
				if (0 != m_AddCapacityPanel.unusedCapacity())
				{
					mixedDrive = true;
				}
				
				buildDialog(tempTrayLossProtection,
						mixedDrive, selectedDrives); 
			}
		}
		
		private void buildDialog(boolean showTrayLossProtect,
				boolean showMixedDrive,  
				final DriveInfo[] drives)
		{
            String mbString;
            String title;

			String[] args = 
				new String[]{SamUtilities.buildDrivesString(drives)};

			if (showTrayLossProtect && showMixedDrive)
			{
                mbString = 
                    MessageFormat.format
					(
						Resource.getString("ADD_CAPACITY_TRAYLOSS_MIXEDDRIVE_WARNING"), 
						args
				    );
                title =
                Resource.getString("ADD_CAPACITY_TRAYLOSS_MIXEDDRIVE_TITLE");
			}
			else if (showTrayLossProtect && !showMixedDrive)
			{
                mbString = 
                    MessageFormat.format
                    (
                        Resource.getString("ADD_CAPACITY_TRAY_LOSS_WARNING"), 
                        args
				    );
                        
                title = Resource.getString("ADD_CAPACITY_TRAY_LOSS_TITLE");
                        
			}
			else if (!showTrayLossProtect && showMixedDrive)
			{
                mbString = 
                    MessageFormat.format
                    (
                        Resource.getString("ADD_CAPACITY_MIXED_DRIVE_WARNING"), 
                        args
				    );
                        
                title = Resource.getString("ADD_CAPACITY_MIXED_DRIVE_TITLE");

			}
			else
			{
                mbString = Resource.getString("ADD_CAPACITY_CONFIRM_TEXT");
                title = Resource.getString("ADD_CAPACITY_CONFIRM_TITLE");
			}

			// yes/no question box with "No" as the default button
			m_ConfirmChoiceMB = new MessageBox
            (
				AddCapacity.this,
				title,
				mbString,
				2,
				7,
				11
			);
			m_ConfirmChoiceMB.addWindowListener(new WindowAdapter ()
			{ 
				public void windowClosed(WindowEvent e)
				{
					// the user answered "OK"
					if (m_ConfirmChoiceMB.getResponse() == MessageBox.ID_OK)
					{
						addDrivesToVolumeGroup();
					}
				} 
			});
			m_ConfirmChoiceMB.setVisible(true);

		}
	}
}
