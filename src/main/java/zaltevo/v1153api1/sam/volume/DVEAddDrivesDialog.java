/*
 * A dialog that lets the user choose drives to add to an existing volume group and hands the
 * accepted choice back to the IncreaseCapacityDialog that opened it. An AddCapacityPanel supplies
 * the drive selection and the buttons, and routes clicks to ButtonListener. On confirmation, the
 * listener runs a tray loss check, but only when the group already has tray loss protection, and
 * treats any nonzero unused capacity from the panel as mixed drives. If either problem is found,
 * an OK/Cancel warning appears first, and only OK goes on. Accepted drives are written into the
 * parent's m_DriveInfos, the parent's changeDrives is called, and then this dialog closes.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.volume.expansion.AddCapacityPanel;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.ParentModalDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Vector;

import javax.help.HelpBroker;

import lombok.SneakyThrows;

/**
*******************************************************
* class DVEAddDrivesDialog
* The dialog in which the user selects the drives to add <BR>
* for an IncreaseCapacityDialog
*******************************************************
*/

public class DVEAddDrivesDialog extends ParentModalDialog
{
    /////////////
    // constants
    /////////////
    private static final double DRIVE_CAP_MULTIPLIER = 0.9;

    StorageArrayFacade    m_StorageArrayFacade;
    VolumeGroupInfo       m_VolumeGroupInfo;
	Vector                m_DriveSizes = new Vector(0);
	MessageBox            m_ConfirmChoiceMB = null;
    StorageArrayInfo      m_StorageArrayInfo;
    DriveInfo[]           m_Drives;
    /**
     * Receives the accepted drives through its m_DriveInfos field and is told to refresh them by a
     * call to changeDrives.
     */
    IncreaseCapacityDialog m_Parent;

    /**
     * Owns the drive selection, the OK and Cancel buttons and the unused-capacity figure, all read
     * by ButtonListener on each click.
     */
    AddCapacityPanel      m_AddCapacityPanel;

    /**
    ******************************************************
    * CONSTRUCTOR DVEAddDrivesDialog
    * Constructs the dialog which lets the user select drives <BR>
    * to add to the volume group
    ******************************************************
    */ 
    @SneakyThrows
    public DVEAddDrivesDialog(IncreaseCapacityDialog iCDia,
                              StorageArrayFacade parent,
                              VolumeGroupInfo vgInfo,
                              HelpBroker helpBroker)
    {
        super(iCDia);
        // The fields below are assigned after the panel is built; ButtonListener reads them only
        // when a button is clicked, not during construction.
        m_AddCapacityPanel = new AddCapacityPanel(this,
                                                  iCDia,
                                                  parent,
                                                  vgInfo,
                                                  helpBroker,
                                                  "increase_vol_capacity",
                                                  new ButtonListener());

        m_StorageArrayFacade = parent;
        m_StorageArrayInfo  = m_StorageArrayFacade.getStorageArrayInfo();
		m_VolumeGroupInfo = vgInfo;
        m_Parent = iCDia;

		setTitle(Resource.getString("DVE_ADD_DRIVES_DIALOG_TITLE"));
        
		// Sizes the dialog to the preferred size of whatever content it holds once the panel has
		// been created.
		setSize(getPreferredSize());	
    }

    /**
    *******************************************************
    * class ButtonListener
    * responds to Okay and Cancel buttons.  This class is used by the <BR>
    * parent AddCapacityPanel
    *******************************************************
    */
    class ButtonListener implements ActionListener 
    {
        private ButtonListener()
        {
        }

        public void actionPerformed(ActionEvent event) 
        {
            Object source = event.getSource();
            boolean tarayLossError = false;
            boolean mixedDrives = false;
            DriveInfo[]selectedDrives = m_AddCapacityPanel.getSelectedDrives();
            boolean trayLoss = m_VolumeGroupInfo.getTrayLossProtection();
            m_AddCapacityPanel.unusedCapacity();


            // Only the Cancel button is recognised by identity, so any other source, such as OK,
            // takes the validation path.
            if(source == m_AddCapacityPanel.m_CancelButton)
            {
               closeDialog();
            }
            else
            {
	            // A group without tray loss protection never gets the tray loss warning, whatever
	            // drives are selected.
	            if(trayLoss)
		        {
			        tarayLossError = !calculateTrayLossProtection(m_VolumeGroupInfo,m_StorageArrayInfo);
		        }
                
                // Any nonzero unused capacity reported by the panel counts as a mixed-drive
                // selection.
                if(0 != m_AddCapacityPanel.unusedCapacity())
                {
                    mixedDrives = true;
                }


                if(!tarayLossError && !mixedDrives)
                {
                    returnDrives();
                }
                else
                {
                    // Reached only when at least one flag is true, so the three branches in
                    // buildWarningDialog cover every call.
                    buildWarningDialog(tarayLossError, mixedDrives, selectedDrives);
                }
            }
        }//end actionPerformed

		private void buildWarningDialog(boolean tarayLossError, 
                                        boolean mixedDrives,
                                        DriveInfo[] selectedDrives)
		{
			String warningMessage = "";
			String warningTitle = "";

			// The selected drives, rendered as one string, become argument {0} of whichever
			// message pattern is chosen.
			String[] s = new String[1];
			s[0] = SamUtilities.buildDrivesString(selectedDrives);

			if(tarayLossError && mixedDrives)
			{
				warningMessage = MessageFormat.format(Resource.getString("INCREASE_CAP_TRAYLOSS_MIXEDDRIVE_WARNING"),s);
				warningTitle = Resource.getString("INCREASE_CAP_TRAYLOSS_MIXEDDRIVE_TITLE");
			}
			else if(tarayLossError && !mixedDrives)
			{
				warningMessage = MessageFormat.format(Resource.getString("INCREASE_CAP_TRAY_LOSS_PROTECTION_WARNING"),s);
				warningTitle = Resource.getString("INCREASE_CAP_TRAY_LOSS_PROTECTION_TITLE");
			}
			else if(!tarayLossError && mixedDrives)
			{
				warningMessage = MessageFormat.format(Resource.getString("INCREASE_CAP_MIXED_DRIVE_WARNING"),s);
				warningTitle = Resource.getString("INCREASE_CAP_MIXED_DRIVE_TITLE");
			}

            MessageBox mb = new MessageBox(DVEAddDrivesDialog.this,
                                           warningTitle,
                                           warningMessage,
                                           MessageBox.ICON_WARNING,
                                           MessageBox.MB_OKCANCEL,
                                           MessageBox.DEF_BUTTON2);
            // Drives are returned only when the box closes with ID_OK; any other response leaves
            // this dialog open so the selection can be changed.
            mb.addWindowListener(new WindowAdapter()
            {
                public void windowClosed(WindowEvent event)
                {
                    MessageBox source = (MessageBox)event.getSource();
                    // the confirming response of the warning box
                    if(source.getResponse()==MessageBox.ID_OK)
                    {
                       returnDrives();
                    }
                }//end windowClosed
            });//end mb.addWindowListener
            //////////////////////////
            // Show the warning dialog and wait for the user to take action.
            ////////////////////////                
            mb.setVisible(true);

		}

        /**
        *******************************************************
        * returnDrives
        * Hands a copy of the selected drives to the parent <BR>
        * IncreaseCapacityDialog, lets it update and closes this dialog
        *******************************************************
        */
        final void returnDrives()
        {
            DriveInfo[] tmpDriveInfos = m_AddCapacityPanel.getSelectedDrives();
            // The parent gets its own array holding the same DriveInfo references, separate from
            // the array object the panel returned.
            DriveInfo[] driveInfos = new DriveInfo[tmpDriveInfos.length];

            for(int index = 0; index < driveInfos.length; index++)
            {
                driveInfos[index] = tmpDriveInfos[index];
            }

            // The array is assigned before changeDrives runs so the parent updates from the new
            // selection, and the dialog closes last.
            m_Parent.m_DriveInfos = driveInfos;
            m_Parent.changeDrives();
            closeDialog();
        }
    }//end public class buttonListener
    
    /**
    *******************************************************
    * closeDialog
    * Closes this dialog
    *******************************************************
    */ 
    private void closeDialog()
    {
        super.closeWindow();
    }

    /**
     * Returns true only when the selected drives keep the group's tray loss protection for its
     * RAID level; every other RAID level returns false.
     */
    private boolean calculateTrayLossProtection(VolumeGroupInfo volumeGroupInfo, StorageArrayInfo arrayInfo)
    {
        int raidLevel = volumeGroupInfo.getRaidLevel().getValue();
	    boolean trayLossProtection = false;
        // Keyed by tray reference, so it holds one entry per tray already used by the group; a
        // second drive in the same tray just replaces the first.
        Hashtable  trayHsh = new Hashtable();

        DriveInfo[] volDrives = arrayInfo.getDriveInfosInVolGroup(volumeGroupInfo.getVolumeGroupRef());
        DriveInfo[] tmpSelectedDrives = m_AddCapacityPanel.getSelectedDrives();

        for(int index= 0; index < volDrives.length; index++)
        {
            trayHsh.put(volDrives[index].getLocationInfo().getTrayInfo().getReference(),volDrives[index]);
        }

        // RAID 1 ignores the group's existing trays: exactly two drives in trays 1 and 2 give
        // true, while two drives in tray 1, or three drives anywhere, give false.
        if(raidLevel == 1)
        {
            if(tmpSelectedDrives.length == 2)
		    {
                if(tmpSelectedDrives[0].getLocationInfo().getTrayInfo().getTrayId() != tmpSelectedDrives[1].getLocationInfo().getTrayInfo().getTrayId())
                {
			        trayLossProtection = true; //TRAY LOSS PROTECTED!!!
                }
                else
                {
			        trayLossProtection = false;
                }
	        }
            else
            {
			    trayLossProtection = false;
	        }
        }
	    else if((raidLevel == 3) || (raidLevel == 5))
	    {
	         // For RAID 3 or 5, if the group uses trays A, B and C, picking drives in D and E
	         // gives true, but a drive in B, or two drives in D, gives false.
	         for(int index =0; index < tmpSelectedDrives.length; index++)
             {
                 if(trayHsh.containsKey(tmpSelectedDrives[index].getLocationInfo().getTrayInfo().getReference()))
			     {   
				     return(false);
			     }
                 else//NO MATCH WILL GET THIS FAR
                 { 
                     // The selected drive's tray is recorded so that a later selected drive in the
                     // same tray also fails the check.
                     trayHsh.put(tmpSelectedDrives[index].getLocationInfo().getTrayInfo().getReference(),tmpSelectedDrives[index]);
	                 trayLossProtection=true;
                 }
             }

		}
        else
        {
                trayLossProtection = false;
        }
	    // With no drives selected under RAID 3 or 5 the loop never sets the flag, so the result is
	    // false and the caller shows the tray loss warning.
	    return(trayLossProtection);
    }
}
