package zaltevo.v0912api03.sam.main;

import zaltevo.v0912api03.sam.jal.DriveInfo;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api03.sam.util.AddCapacityPanel;
import zaltevo.v0912api03.sam.util.ExceptionHandler;
import zaltevo.v0912api03.sam.util.SamUtilities;
import zaltevo.v0912api03.shared.BackgroundTask;
import zaltevo.v0912api03.shared.BackgroundTaskComplete;
import zaltevo.v0912api03.shared.BusyWindow;
import zaltevo.v0912api03.shared.MessageBox;
import zaltevo.v0912api03.shared.ParentModalDialog;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Vector;

import javax.help.HelpBroker;

/**
 * Class AddCapacity is the main dialog to search and add unassigned capacity to a volume group.
 * Most of the dialog lives in AddCapacityPanel; this dialog manages the save operation.
 */

public class AddCapacity extends ParentModalDialog implements BackgroundTaskComplete {

	/**
	 * Data Fields
	 */
    StorageArrayFacade m_StorageArrayFacade;
    VolumeGroupInfo m_VolumeGroupInfo;
    Vector	m_DriveSizes = new Vector(0);
    MessageBox m_ConfirmChoiceMB = null;    //confirm choice dialog
    /**
     * storage array info, used to look up the drives already in the volume group
     */
     StorageArrayInfo m_StorageArrayInfo;
    /**
     * busy window shown while the Add Capacity operation runs
     */ 
     BusyWindow m_BusyWindow = null; 
    /**
     * drives that will be passed to the volume group expansion
     */
    DriveInfo[] m_Drives;
    
      AddCapacityPanel m_AddCapacityPanel;
    
    /**
	 * AddCapacity Constructor establishes this class as a parent.  The rest of the
	 * dialog will be broken out into autonomous panels
	 */
    public AddCapacity( Window parentWindow, 
                        StorageArrayFacade storageArrayFacade,
	                    VolumeGroupInfo volumeGroupInfo,
	                    HelpBroker hb ) {
	    super( parentWindow );
	    m_AddCapacityPanel = new AddCapacityPanel( this, storageArrayFacade,volumeGroupInfo,
	                                               hb,
	                                                  "add_free_capacity",
	                                                  new ButtonListener(),
	                                                  false );
	    m_StorageArrayFacade = storageArrayFacade;
        m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
	    m_VolumeGroupInfo = volumeGroupInfo;
	
	    
	 	setTitle( Resource.getString( "ADD_CAPACITY_TITLE" ) );  		
	 	setSize( getPreferredSize() );   // this resets the size of the window -we need more than the default when we use this constructor	
        				
    }
    
    
    
    public void done() {  //interface BGTC
        closeDialog();
    }
    
     public void handleException( Exception e ) { //interface BGTC
    m_BusyWindow.setVisible( false );
    m_BusyWindow = null;
    if ( e instanceof ManagementOperationFailedException )
        ExceptionHandler.showDialog( this, (ManagementOperationFailedException)e, m_StorageArrayFacade );
    else
        ExceptionHandler.showDialog( this, e, e.toString(), 
                           Resource.getString( "ADD_CAPACITY_OP_MESSAGE"), 
                           m_StorageArrayFacade );
    
  }
    
    
    
    private void closeDialog()
   {
      if ( m_BusyWindow != null )
         m_BusyWindow.setVisible( false );
      super.closeWindow();
   }

    
    /**
	 * Add drives to volume group
	 * The expansion runs in a background task
	 */
   final void addDrivesToVolumeGroup() {
  

	    DriveInfo [] selectedDrives = m_AddCapacityPanel.getSelectedDrives();
	    m_Drives = new DriveInfo[selectedDrives.length];	       
	    for ( int i =0; i<m_Drives.length; i++ )
	        m_Drives[i] = selectedDrives[i];
	    m_BusyWindow = new BusyWindow( this);    //pass in the parent window to draw on the screen
        m_BusyWindow.setVisible( true );
        m_BusyWindow.toFront();
        
        new BackgroundTask( this ) {
        	public void performOp() throws ManagementOperationFailedException {
        	    m_StorageArrayFacade.startVolumeGroupExpansion( m_VolumeGroupInfo, m_Drives);
            }
        }.start();
  }
   
   /**
	* ENSURE that the drives chosen don't break the tray loss protection
	* @param volumeGroupInfo  has the raid level of the volume group
	* @param storageArrayInfo  gives the drives already part of the volume group
	* @return true if no selected drive shares a tray with another drive of the group
	*/
    private boolean calculateTrayLossProtection (VolumeGroupInfo volumeGroupInfo, 
                                                 StorageArrayInfo storageArrayInfo) {
   
     boolean rc = false;
     int raidLevel = volumeGroupInfo.getRaidLevel().getValue();
     Hashtable trayIDs = new Hashtable();
     DriveInfo [] totalDriveInfo =
         storageArrayInfo.getDriveInfosInVolGroup( volumeGroupInfo.getVolumeGroupRef() );
     DriveInfo [] selectedDrives = m_AddCapacityPanel.getSelectedDrives();
    
    for(int i =0; i<totalDriveInfo.length; i++){
          trayIDs.put(totalDriveInfo[i].getLocationInfo().getTrayInfo().getReference(), 
                      totalDriveInfo[i] );
    }
           
    switch ( raidLevel ) {
        case 1:   // RAID 1
            if ( selectedDrives.length == 2 )
                if ((selectedDrives[0].getLocationInfo().getTrayInfo().getTrayId() !=
                     selectedDrives[1].getLocationInfo().getTrayInfo().getTrayId()) ) {
                    rc = true;
                }
            break;
        case 3:   // RAID 3
        case 5:   // RAID 5
            for (int i = 0; i < selectedDrives.length; i++ ) {
                if( trayIDs.containsKey( 
                              selectedDrives[i].getLocationInfo().getTrayInfo().getReference() ) ) {
                    rc = false;   //there is a  drive in the group already
                    return rc;
                }
                else {
                    trayIDs.put( selectedDrives[i].getLocationInfo().getTrayInfo().getReference(), 
                                 selectedDrives[i] );
                    rc = true;
                }
            }
            break;
        default:
            rc = false;
            break;
    }  //end switch
    return rc;     
}  //end calculateTrayLossProtection
  
           
   /**
	* Inner class Actionlistener for buttons of this dialog.
	*/

   class ButtonListener implements ActionListener {
      public void actionPerformed( ActionEvent e ) {
         Object src = e.getSource();
         DriveInfo [] selectedDrives =  m_AddCapacityPanel.getSelectedDrives();
         boolean trayLossProtection = m_VolumeGroupInfo.getTrayLossProtection();
         boolean showTrayLossWarning = false;
         m_AddCapacityPanel.unusedCapacity();
         boolean mixedDriveWarning = false;
       
         if ( src == m_AddCapacityPanel.m_CancelButton ) {
             closeDialog();
             return;
         }
         
         if  (trayLossProtection == true) {
             showTrayLossWarning = !calculateTrayLossProtection( m_VolumeGroupInfo, m_StorageArrayInfo ); 
         }    

        if ( 0 != m_AddCapacityPanel.unusedCapacity() ) {
            mixedDriveWarning = true;
        }
     if ( showTrayLossWarning && mixedDriveWarning  ) {
              buildDialog( showTrayLossWarning, mixedDriveWarning, selectedDrives );
           }
         else if (showTrayLossWarning  && !mixedDriveWarning ) {
             buildDialog( showTrayLossWarning, mixedDriveWarning, selectedDrives );
         }
         else
             if ( !showTrayLossWarning && mixedDriveWarning  ) {
                 buildDialog( showTrayLossWarning, mixedDriveWarning, selectedDrives );                      
             }
             else {
                 buildDialog( showTrayLossWarning, mixedDriveWarning, selectedDrives );
             }
         
      } //end actionPerformed
      
        private void buildDialog( final boolean trayLossWarning, 
                                  final boolean mixedDrive, DriveInfo [] drives) {
            
            String title;
            String message;
            String [] parms = {SamUtilities.buildDrivesString( drives )};
            
            if ( trayLossWarning && mixedDrive ) {
                message = MessageFormat.format( Resource.getString( "ADD_CAPACITY_TRAYLOSS_MIXEDDRIVE_WARNING" ), parms );
                title = Resource.getString( "ADD_CAPACITY_TRAYLOSS_MIXEDDRIVE_TITLE" );
            }
            else if ( trayLossWarning && !mixedDrive ) {
                message =  MessageFormat.format( Resource.getString( "ADD_CAPACITY_TRAY_LOSS_WARNING" ), parms );
                title = Resource.getString( "ADD_CAPACITY_TRAY_LOSS_TITLE" );
            }
            else if ( !trayLossWarning && mixedDrive ) {
                message =  MessageFormat.format( Resource.getString( "ADD_CAPACITY_MIXED_DRIVE_WARNING" ), parms );
                title = Resource.getString( "ADD_CAPACITY_MIXED_DRIVE_TITLE" );
            }
            else {
                 message = Resource.getString( "ADD_CAPACITY_CONFIRM_TEXT" );
                 title = Resource.getString( "ADD_CAPACITY_CONFIRM_TITLE" );
            }

            //Display Warnings to the user
            m_ConfirmChoiceMB = new MessageBox( AddCapacity.this, title, message,
                2, 
                7, 
                11 );
        
       
            m_ConfirmChoiceMB.addWindowListener( new WindowAdapter() {
                
                public void windowClosed( WindowEvent e ) { 
                    
                    if( m_ConfirmChoiceMB.getResponse() == 13 ) {
                        addDrivesToVolumeGroup();  // start the actual volume group expansion
                    }
                }
            } );
            m_ConfirmChoiceMB.setVisible( true );
        }
 }   //end inner class
} //end AddCapacity class
