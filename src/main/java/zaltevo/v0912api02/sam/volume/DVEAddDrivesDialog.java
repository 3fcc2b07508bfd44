/*
 * Shows a modal dialog, built around an AddCapacityPanel, where drives are picked for adding to an
 * existing volume group; every panel button reports to the inner ButtonListener. Cancel just
 * closes the dialog. Any other button checks the tray layout when the group has tray-loss
 * protection on, and whether the panel reports nonzero unused capacity. If either check flags a
 * problem, a warning box is shown; otherwise the selection is handed back at once. Handing back
 * puts the drives into the parent IncreaseCapacityDialog's m_DriveInfos, calls its changeDrives
 * and closes this dialog.
 */
package zaltevo.v0912api02.sam.volume;

import zaltevo.v0912api02.sam.jal.DriveInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api02.sam.util.AddCapacityPanel;
import zaltevo.v0912api02.sam.util.SamUtilities;
import zaltevo.v0912api02.shared.MessageBox;
import zaltevo.v0912api02.shared.ParentModalDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Vector;

import javax.help.HelpBroker;

public class DVEAddDrivesDialog extends ParentModalDialog
{
    // member variables

    StorageArrayFacade m_StorageArrayFacade;
    /**
     * Supplies the RAID level, the tray-loss protection flag and the group reference for looking
     * up the group's current drives.
     */
    VolumeGroupInfo m_VolumeGroupInfo;
    Vector m_DriveSizes = new Vector(0);

    MessageBox m_ConfirmChoiceMB = null;
    /** The current storage array. */
    StorageArrayInfo m_StorageArrayInfo;

    private static final double DRIVE_CAP_MULTIPLIER = 0.9;

    DriveInfo[] m_Drives;

    /**
     * Receives the chosen drives through its m_DriveInfos field and its changeDrives method.
     */
    IncreaseCapacityDialog m_Parent;
    AddCapacityPanel m_AddCapacityPanel;



    // methods

    /**
        Constructor
        @param parent dialog that called this dialog
     */
    public DVEAddDrivesDialog(IncreaseCapacityDialog parent, StorageArrayFacade safacade, VolumeGroupInfo volumeGroupInfo, HelpBroker hb )
    {
        super(parent);
        // The panel is given a new ButtonListener. That listener reads the fields assigned below
        // only when a button fires, so by then the constructor has set all of them.
        m_AddCapacityPanel = new AddCapacityPanel(this, safacade, volumeGroupInfo, hb,
                "increase_vol_capacity", new ButtonListener(), false);
        m_StorageArrayFacade = safacade;
        m_StorageArrayInfo = safacade.getStorageArrayInfo();
        m_VolumeGroupInfo = volumeGroupInfo;
        m_Parent = parent;

        setTitle(Resource.getString("DVE_ADD_DRIVES_DIALOG_TITLE"));
        setSize(this.getPreferredSize());
    }
    
    /**
     * Closes the dialog window
     */
    private void closeDialog() {
        super.closeWindow();
    }

    // inner classes

    class ButtonListener implements ActionListener
    {
        private ButtonListener() {}

        public void actionPerformed(ActionEvent e)
        {
        	Object object = e.getSource();
        	// The selection, flag and capacity are read before the source is checked, so they are
        	// also read on Cancel, though only the other path uses them.
        	DriveInfo[] drives = m_AddCapacityPanel.getSelectedDrives();
        	boolean trayLossPrt = m_VolumeGroupInfo.getTrayLossProtection();
        	boolean traylossMixed = false;
        	boolean mixedDrives = false;
            // A nonzero value from unusedCapacity is the only condition that sets mixedDrives.
            long capGain = m_AddCapacityPanel.unusedCapacity();
            // If the user cancels, just close this dialog
            if (object == m_AddCapacityPanel.m_CancelButton)
            {
                 closeDialog();
            }
            else
            {
            	// The helper returns true when the layout is acceptable, so its result is negated.
            	// With protection off, traylossMixed stays false.
            	if (trayLossPrt)
            		traylossMixed = !calculateTrayLossProtection(m_VolumeGroupInfo, m_StorageArrayInfo);
            	if (0 != capGain)
            		mixedDrives  = true;
            		
                if (traylossMixed || mixedDrives)
                	buildWarningDialog(traylossMixed,mixedDrives,drives);
                else
                	returnDrives();
            }   
        }
         
        // private helper methods
        private boolean calculateTrayLossProtection(VolumeGroupInfo vgInfo, StorageArrayInfo saInfo)
        {
        	/* get the volume group raid level */
        	int raidLevel = vgInfo.getRaidLevel().getValue();
        	boolean mixedTrayScenario = false;
        	Hashtable trayRef2DriveInfo = new Hashtable();
            DriveInfo[] driveInfos = saInfo.getDriveInfosInVolGroup(vgInfo.getVolumeGroupRef());
            DriveInfo[] addDriveInfos = m_AddCapacityPanel.getSelectedDrives();
            
            /* store tray reference and drive info in hash */
            for (int i=0; i < driveInfos.length; i++)
            {
            	// Keys are tray references, so several group drives in one tray leave a single
            	// key. Only whether a key is present matters later.
            	trayRef2DriveInfo.put(driveInfos[i].
            			getLocationInfo().getTrayInfo().getReference(), driveInfos[i]);
            }
            
        	// Any RAID level other than 1, 3 or 5 returns false, which makes the caller warn
        	// whenever protection is on.
        	if (raidLevel == 1)
        	{
        		if (addDriveInfos.length == 2)
        		{
        			// The layout passes only when exactly two drives are selected and their tray
        			// ids differ. One drive, three drives, or two drives in one tray all return
        			// false.
        			if ((addDriveInfos[0]).getLocationInfo().
	        			getTrayInfo().getTrayId() != (addDriveInfos[1]).getLocationInfo().
	        			getTrayInfo().getTrayId())
	        		mixedTrayScenario = true; // because "getTrayLossProtection" flag is set.
            	}
        	}
        	else if ((raidLevel == 3) || (raidLevel ==5 ))
        	{
        		// Each selected drive is checked against the group's trays and against trays of
        		// drives selected before it. For example, a group in trays A and B plus new drives
        		// in C and D returns true. Drives in C and C fail on the second C. An empty
        		// selection returns false.
        		for ( int i = 0; i < addDriveInfos.length; i++)
        		{	
					//The trayRef2DriveInfo hashtable contains an entry 
					///of trays of the drives in existing volume group.  
					///When a drive is added then it is 
					/// checked should not be in the tray that contains the existing drives.
        			if (trayRef2DriveInfo.containsKey(addDriveInfos[i]. 
        								getLocationInfo().getTrayInfo().getReference()))
        				return false;
        			else
        			{
        				/* store the tray ref and drive in the hash*/
        				trayRef2DriveInfo.put(addDriveInfos[i]. 
        							getLocationInfo().getTrayInfo().getReference(),addDriveInfos[i]);
        				mixedTrayScenario = true; // because "getTrayLossProtection" flag is set.
        			}
        		}
        	}
        	return mixedTrayScenario;
        }
            
        private void buildWarningDialog(boolean traylossMixed, boolean mixedDrives,DriveInfo[] allCandidateDrives)
        {
        	String warningStr,title;
        	warningStr = "";
        	title = "";
        	String[] messageArgs = new String[1];
        	 // The caller only gets here when at least one flag is true. One of the three branches
        	 // therefore always fills the title and text, using this drive list as the {0}
        	 // argument.
        	 messageArgs[0] = SamUtilities.buildDrivesString(allCandidateDrives);
        	
        	if (traylossMixed && mixedDrives)
        	{
        		 warningStr = MessageFormat.format(Resource.getString
        				("INCREASE_CAP_TRAYLOSS_MIXEDDRIVE_WARNING"), messageArgs);
                 title = Resource.getString("INCREASE_CAP_TRAYLOSS_MIXEDDRIVE_TITLE");   
        	}
        	else if (traylossMixed && !mixedDrives)
        	{
                warningStr = MessageFormat.format(Resource.getString
                		("INCREASE_CAP_TRAY_LOSS_PROTECTION_WARNING"), messageArgs);
                title = Resource.getString("INCREASE_CAP_TRAY_LOSS_PROTECTION_TITLE");
        	}
        	else if (!traylossMixed && mixedDrives)
        	{
                warningStr = MessageFormat.format(Resource.getString
                		("INCREASE_CAP_MIXED_DRIVE_WARNING"), messageArgs);
                title = Resource.getString("INCREASE_CAP_MIXED_DRIVE_TITLE");   
        	}
            
            MessageBox warningDialog = new MessageBox(
                    DVEAddDrivesDialog.this,
                    title,
                    warningStr,
                    2, 
                    7, 
                    11);

            // The drives are returned only when the closed box reports response 13. Any other
            // response leaves this dialog open with its selection unchanged.
            warningDialog.addWindowListener(new WindowAdapter(){
                public void windowClosed(WindowEvent event)
                {
                    MessageBox messageBox = (MessageBox) event.getSource();
                    if (messageBox.getResponse() == 13)
                        returnDrives();
                }
            });
            warningDialog.setVisible(true);
        }
            
    	final void returnDrives()
    	{
    		// Builds a new array holding the same DriveInfo elements, in the panel's order.
    		DriveInfo[] selectedDrives = m_AddCapacityPanel.getSelectedDrives();
    		DriveInfo[] drives = new DriveInfo[selectedDrives.length];
    		for (int i=0; i<drives.length; i++)
    		{
    			drives[i] = selectedDrives[i];
    		}
    		// The parent's field is set before changeDrives runs, and this dialog closes only
    		// after that call returns.
    		m_Parent.m_DriveInfos = drives;
    		m_Parent.changeDrives();
    		closeDialog();
    	}
    }

    
}
