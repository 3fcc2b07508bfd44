package zaltevo.v0912api01.sam.volume;

import zaltevo.v0912api01.sam.jal.DriveInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api01.sam.util.AddCapacityPanel;
import zaltevo.v0912api01.sam.util.SamUtilities;
import zaltevo.v0912api01.shared.MessageBox;
import zaltevo.v0912api01.shared.ParentModalDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Vector;

import javax.help.HelpBroker;

/**
 * This class provides for selecting drives to add to a volume group
 */
public class DVEAddDrivesDialog extends ParentModalDialog 
{
	/** StorageArrayFacade */
	StorageArrayFacade                         m_StorageArrayFacade;
	
	/** VolumeGroupInfo */
	VolumeGroupInfo                            m_VolumeGroupInfo;
	
	Vector                                     m_DriveSizes = new Vector(0);
	IncreaseCapacityDialog                     m_Parent;
	
	MessageBox                                 m_ConfirmChoiceMB = null;
	
	/** StorageArrayInfo */
	StorageArrayInfo                           m_StorageArrayInfo;
	
	DriveInfo[]                                m_Drives;
	
	private static final double                DRIVE_CAP_MULTIPLIER = .9;

	AddCapacityPanel                           m_AddCapacityPanel;

	/*
	* Constructor
	* @param parentFrame IncreaseCapacityDialog
	*/
	public DVEAddDrivesDialog( IncreaseCapacityDialog parentFrame, StorageArrayFacade sAF, VolumeGroupInfo volGroup, HelpBroker helpBroker )
	{
		super(parentFrame);
		m_AddCapacityPanel        = new AddCapacityPanel( this, sAF, volGroup, helpBroker, "increase_vol_capacity", new ButtonListener(), false );
		m_StorageArrayFacade      = sAF;
		m_StorageArrayInfo        = sAF.getStorageArrayInfo();
		m_VolumeGroupInfo         = volGroup;
		m_Parent                  = parentFrame;
		
		// Set the dialog title and size
		setTitle(Resource.getString("DVE_ADD_DRIVES_DIALOG_TITLE"));
		setSize(getPreferredSize());
	}
	
	/**
	* This method closes the dialog
	*/
	private void closeDialog()
	{
		super.closeWindow();
	}

  /**
  * This method takes the following 2 parameters and will calculate if the selected drives keep tray loss protection;
	* 
  * @param volInfo VolumeGroupInfo Object
  * @param saInfo StorageArrayInfo Object
  */
	private boolean calculateTrayLossProtection(VolumeGroupInfo volInfo, StorageArrayInfo saInfo)
	{
		boolean trayProtection = false;
    int raidLevel          = volInfo.getRaidLevel().getValue();
		Hashtable volumeGroupTrays= new Hashtable(); //List of tray IDs from the modifying group
		DriveInfo[] volumeGroupDrives = saInfo.getDriveInfosInVolGroup(volInfo.getVolumeGroupRef());
		DriveInfo[] selectedDrives= m_AddCapacityPanel.getSelectedDrives();
	
		for( int i = 0; i < volumeGroupDrives.length; i++)
			volumeGroupTrays.put( volumeGroupDrives[i].getLocationInfo().getTrayInfo().getReference(), volumeGroupDrives[i]); 

		// RAID 1: exactly two selected drives in different trays.
		// RAID 3/5: every selected drive must be in a tray not yet used by the group.
		// Other levels never count as protected.
		if( raidLevel == 1 )
		{
			if( selectedDrives.length == 2 )
			{
				if( (selectedDrives[0].getLocationInfo().getTrayInfo().getTrayId() !=
             selectedDrives[1].getLocationInfo().getTrayInfo().getTrayId()) )
	            trayProtection = true;
			}
		}
		else if ( (raidLevel== 5) ||
              (raidLevel== 3) )
		{
            DriveInfo tmpDInfo;
            for( int i = 0; i < selectedDrives.length; i++)
            {
                tmpDInfo = (DriveInfo)volumeGroupTrays.get(selectedDrives[i].getLocationInfo().getTrayInfo().getReference());
                
                if( tmpDInfo != null)
                    // This tray is already used by the group or another selected drive,
                    // just return;
                    return false;
                else
                {
                    volumeGroupTrays.put( selectedDrives[i].getLocationInfo().getTrayInfo().getReference(), selectedDrives[i]);
                    trayProtection = true;
                } 
            }
        }
		return trayProtection;
	}
	
	/** Handles ActionEvents produced by button presses */
	class ButtonListener implements ActionListener
	{
		private ButtonListener()
		{
		}

		/**
	    * Required method for ActionListener.
	    * @param actionEvent Object representing the ActionEvent triggered by interaction with a GUI component
	    */
		public void actionPerformed (ActionEvent actionEvent)
		{
			Object                                  actionSource        = actionEvent.getSource();
			DriveInfo[]                             drivesSelected      = m_AddCapacityPanel.getSelectedDrives();
			boolean                                 traylossProtection  = m_VolumeGroupInfo.getTrayLossProtection(); 
			boolean                                 trayLossWarning     = false;
			m_AddCapacityPanel.unusedCapacity();
			boolean                                 mixDriveWarning     = false;
			
			// User has clicked the 'Cancel' Button    
			if (actionSource == m_AddCapacityPanel.m_CancelButton)
			{
				closeDialog();
				return;
			}
			else
			{
				if( traylossProtection ) 
				{
					// Check for tray lossprotection
					trayLossWarning = !(calculateTrayLossProtection( m_VolumeGroupInfo, m_StorageArrayInfo));
				}
				
				if( ( 0 != m_AddCapacityPanel.unusedCapacity() ))
				{
					mixDriveWarning = true;
				}
				
				if( !trayLossWarning && !mixDriveWarning )
				{
					returnDrives();
				}
				else
				{
					// pop an ok cancel dialog warning the user that trayLossProtection or
					// mixed drives have been violated
					buildWarningDialog( trayLossWarning, mixDriveWarning, drivesSelected );
				}
			}			
		}
		
		private void buildWarningDialog( boolean trayLossWarn, boolean mixDriveWarn, DriveInfo[] driveInfos )
		{
			String 		warningMesg    = "";
			String		warningTitle   = "";
			String[] 	params         = new String[1 ];
			
			params[0] = SamUtilities.buildDrivesString( driveInfos );
			
			if ( trayLossWarn && mixDriveWarn )
			{
				warningMesg  = MessageFormat.format(Resource.getString("INCREASE_CAP_TRAYLOSS_MIXEDDRIVE_WARNING"), params );
				warningTitle = Resource.getString( "INCREASE_CAP_TRAYLOSS_MIXEDDRIVE_TITLE");
			}
			else if ( trayLossWarn && !mixDriveWarn )
			{
				warningMesg  = MessageFormat.format(Resource.getString("INCREASE_CAP_TRAY_LOSS_PROTECTION_WARNING"), params );
				warningTitle = Resource.getString( "INCREASE_CAP_TRAY_LOSS_PROTECTION_TITLE");
			}
			else if ( !trayLossWarn && mixDriveWarn ) 
			{
				warningMesg  = MessageFormat.format(Resource.getString("INCREASE_CAP_MIXED_DRIVE_WARNING"), params );
				warningTitle = Resource.getString( "INCREASE_CAP_MIXED_DRIVE_TITLE");
			}
			
			MessageBox confirmChoiceMB = new MessageBox(DVEAddDrivesDialog.this, warningTitle, warningMesg, 2, 7, 11);
				
			confirmChoiceMB.addWindowListener(new WindowAdapter()
			{
				public void windowClosed(WindowEvent we)  
				{
					// 13 is the affirmative response
					if(((MessageBox)(we.getSource())).getResponse() == 13)
					{
						returnDrives();
					} // End of if
				} // End of windowClosed
			}); //End of confirmChoiceMB.addWindowListener(new WindowAdapter() 		
			
			//Display the confirm box
			confirmChoiceMB.setVisible(true);
		} // End of buildWarningDialog
		
		final void returnDrives()
		{
			DriveInfo[] driveInfos = m_AddCapacityPanel.getSelectedDrives();
			// Need to be sure that this is a snapshot of the current jtable state 
			// and not a reference to the jtables underlying model so lets copy 
			// the array. 
			DriveInfo[] returnDrives = new DriveInfo[ driveInfos.length ];
			for( int ii = 0; ii < returnDrives.length; ii++ )
			{
				returnDrives[ii] = driveInfos[ii];
			}
			m_Parent.m_DriveInfos = returnDrives;
			m_Parent.changeDrives();
			closeDialog();
		}
	}
}
