/*
 * Orders drives by tray ID, then by drawer location when both drives are in a Wembley tray, then
 * by slot, returning the raw difference of the first values that differ.
 */
package zaltevo.v1084api04.sam.profile;

import zaltevo.v1084api04.sam.jal.DriveInfo;

import java.util.Comparator;

public class DriveInfoComparator implements Comparator<DriveInfo>{

	public int compare(DriveInfo drive1, DriveInfo drive2) {

		int trayID1Int = -1;
		int trayID2Int = -1;		
		
		int drawerID1 = -1;
		int slot1 = -1;
		
		int drawerID2 = -1;
		int slot2 = -1;

		trayID1Int 	= drive1.getLocationInfo().getTrayInfo().getTrayId();
		trayID2Int 	= drive2.getLocationInfo().getTrayInfo().getTrayId();
		
		slot1 		= drive1.getLocationInfo().getSlot();
		slot2 		= drive2.getLocationInfo().getSlot();
		
		
		if (ProfileUtil.isDriveInWembleyTray(drive1)){
			drawerID1 	= drive1.getDrawerLocation();
		}
		
		if (ProfileUtil.isDriveInWembleyTray(drive2)){
			drawerID2 	= drive2.getDrawerLocation();
		}
		
	    if(trayID1Int != trayID2Int) return trayID1Int - trayID2Int;
	    else {

	    	// A drawer of -1 means that drive was not found in a Wembley tray, so drawers are
	    	// ignored; for example, tray 2 slot 5 against tray 2 slot 3 returns 2.
	    	if((drawerID1 == -1) || (drawerID2 == -1)){
	    		
	    	    if(slot1 != slot2) return slot1 - slot2;
		    	else return 0;
	    	}
	    	else{
	    		if(drawerID1 != drawerID2) return drawerID1 - drawerID2;
	    	    
	    		else if(slot1 != slot2) return slot1 - slot2;
	    	    
	    	    else return 0;
	    	}
	    }

	}
}
