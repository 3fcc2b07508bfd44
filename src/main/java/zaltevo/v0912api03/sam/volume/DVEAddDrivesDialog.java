package zaltevo.v0912api03.sam.volume;

import zaltevo.v0912api03.sam.jal.DriveInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api03.sam.util.AddCapacityPanel;
import zaltevo.v0912api03.sam.util.SamUtilities;
import zaltevo.v0912api03.shared.MessageBox;
import zaltevo.v0912api03.shared.ParentModalDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Vector;

import javax.help.HelpBroker;

public class DVEAddDrivesDialog extends ParentModalDialog  {
    
    StorageArrayFacade m_StorageArrayFacade;
    VolumeGroupInfo    m_VolumeGroupInfo;
    Vector    m_DriveSizes  = new Vector(0);
    
    MessageBox m_ConfirmChoiceMB   = null;
    
	private static final double DRIVE_CAP_MULTIPLIER = 0.90;
    StorageArrayInfo  m_StorageArrayInfo;
    DriveInfo[]       m_Drives;
    IncreaseCapacityDialog m_Parent;
    
   
    AddCapacityPanel m_AddCapacityPanel;
    
    //**************************************************************************
    public DVEAddDrivesDialog(IncreaseCapacityDialog parent, StorageArrayFacade storageArrayFacade, VolumeGroupInfo volumeGroupInfo, HelpBroker helpBroker) {
        super(parent);
  	    m_AddCapacityPanel = new AddCapacityPanel(this, storageArrayFacade, volumeGroupInfo, helpBroker, "increase_vol_capacity",new DVEAddDrivesDialog.ButtonListener(),false);
        m_StorageArrayFacade = storageArrayFacade;
        m_StorageArrayInfo  = m_StorageArrayFacade.getStorageArrayInfo();
        m_VolumeGroupInfo = volumeGroupInfo;
        m_Parent = parent;
        
	    setTitle(Resource.getString("DVE_ADD_DRIVES_DIALOG_TITLE"));
        this.setSize(this.getPreferredSize());
    }
    private void closeDialog() {
        super.closeWindow();
    }
    //**************************************************************************
    // Checks whether the selected drives keep the volume group tray loss protected
    //**************************************************************************
    private boolean calculateTrayLossProtection(VolumeGroupInfo volumeGroupInfo,StorageArrayInfo storageArrayInfo){
      boolean result = false;
      int raid = volumeGroupInfo.getRaidLevel().getValue();
      Hashtable trayTable = new Hashtable();
      // get the currently associated drives in the volume group 
      DriveInfo[] associatedDrivesArray = storageArrayInfo.getDriveInfosInVolGroup( volumeGroupInfo.getVolumeGroupRef()  );
      // get the drives that are to be added to the volume group
      DriveInfo[] newDrives = m_AddCapacityPanel.getSelectedDrives();
      // put the associated drives into a hash table for easy lookup
      for(int associatedDriveIndx=0;associatedDriveIndx<associatedDrivesArray.length;associatedDriveIndx++){
        trayTable.put(associatedDrivesArray[associatedDriveIndx].getLocationInfo().getTrayInfo().getReference() , associatedDrivesArray[associatedDriveIndx] );
      } 
      if(raid == 1) {
        // for raid 1 (2 drives)
        if(newDrives.length == 2) {
          int tray1ID =  newDrives[0].getLocationInfo().getTrayInfo().getTrayId();
          int tray2ID =  newDrives[1].getLocationInfo().getTrayInfo().getTrayId();
          if(tray1ID != tray2ID){
            result = true;
          }
          else {
           result = false;
          }
        }
        else {
          result = false;
        }
      } 
      else if( raid == 3 || raid == 5) {
         // for raid 3 and 5
         for(int newDriveIndx=0;newDriveIndx<newDrives.length;newDriveIndx++){
           if(trayTable.containsKey( newDrives[newDriveIndx].getLocationInfo().getTrayInfo().getReference()) ){
              //
              // there must not be two drives of the volume group on the same tray
              //
              return false;
           }          
           else {
             trayTable.put( newDrives[newDriveIndx].getLocationInfo().getTrayInfo().getReference() ,newDrives[newDriveIndx]);
           }
           result = true;
         }
      } 
      else {
        // catches all other raid level which should not support Tray Loss Protection
        result = false;
      }
      return result;
    }
    
    //**************************************************************************
    // - check if that new drives don't violate tray loss protection
    // - check for unused capacity
    // - get user input if action is to be continued
    //**************************************************************************
   class ButtonListener implements ActionListener
    {
        
        private ButtonListener() {}
        
        //**************************************************************************
        public void actionPerformed(ActionEvent e)
        {
          Object          objectSrc              =  e.getSource();
          DriveInfo[]     selectedDrives         = m_AddCapacityPanel.getSelectedDrives(); 
          boolean         trayLossProtection     = m_VolumeGroupInfo.getTrayLossProtection();
          boolean         trayproctBreached      = false;     // Assume user won't break tray loss protection
          boolean         diffCapacityBreached   = false;     // Assume user is not input different capacities
          m_AddCapacityPanel.unusedCapacity();
          if (objectSrc  == m_AddCapacityPanel.m_CancelButton) { 
            closeDialog();
          } 
          else {
              if(trayLossProtection == true){
                // check if it wants to violate tray_loss_protection
                  trayproctBreached = !calculateTrayLossProtection(m_VolumeGroupInfo,m_StorageArrayInfo);
              }
              if(0 != m_AddCapacityPanel.unusedCapacity() ){
                  diffCapacityBreached = true;
              }
              if (trayproctBreached || diffCapacityBreached) {
                 buildWarningDialog(trayproctBreached, diffCapacityBreached, selectedDrives);
              }
              else {
                 returnDrives();
              }
          }
       }
       //**************************************************************************
       private void buildWarningDialog(boolean trayproctBreached, boolean diffCapacityBreached, DriveInfo[] selectedDrives) {
              
              String warningMessage = "";
			  String warningTitle = "";
			  String drivesString[] = { SamUtilities.buildDrivesString(selectedDrives) };
	
			  if (trayproctBreached && diffCapacityBreached) {
				warningMessage = MessageFormat.format(Resource.getString("INCREASE_CAP_TRAYLOSS_MIXEDDRIVE_WARNING"), (Object[]) drivesString);
				warningTitle = Resource.getString("INCREASE_CAP_TRAYLOSS_MIXEDDRIVE_TITLE");
			  } 
			  else if( trayproctBreached && !diffCapacityBreached){
			    warningMessage = MessageFormat.format(Resource.getString("INCREASE_CAP_TRAY_LOSS_PROTECTION_WARNING"), (Object[]) drivesString);
				warningTitle = Resource.getString("INCREASE_CAP_TRAY_LOSS_PROTECTION_TITLE");
			  }
			  else if( !trayproctBreached && diffCapacityBreached){
			    warningMessage = MessageFormat.format(Resource.getString("INCREASE_CAP_MIXED_DRIVE_WARNING"), (Object[]) drivesString);
				warningTitle = Resource.getString("INCREASE_CAP_MIXED_DRIVE_TITLE");
			  }
			  
              MessageBox warningMessageBox = new MessageBox(DVEAddDrivesDialog.this, 
              												warningTitle, 
                                                            warningMessage,
                                                            2,
                                                            7, 11);

              warningMessageBox.addWindowListener(new WindowAdapter()
              {
                 public void windowClosed(WindowEvent ev)
                 {
                  // continue only if the user confirmed the warning
                  if (((MessageBox)ev.getSource()).getResponse() == 13)
                  {
                      returnDrives();
                  } 
                 }
                });
              warningMessageBox.setVisible(true);
       }
       
       final void returnDrives(){
          // get the selected drives to return them
          DriveInfo[] selectedDrives = m_AddCapacityPanel.getSelectedDrives(); 
          DriveInfo[] newDrives = new DriveInfo[selectedDrives.length];
          // get a cpy of the drives to return them after disposing the widget
          for(int i=0;i<newDrives.length;i++) {
            newDrives[i] = selectedDrives[i];
          }
          // publish the chosen drives via the parent
          m_Parent.m_DriveInfos = newDrives;
          // tell the parent controler a change has been made
          m_Parent.changeDrives();
          // close the dialog
       	  closeDialog();
        }
    } // end of ButtonListener
   
}
