/*
 * Turns a selection in a storage array view into a bit set of enabled menu items, one bit per
 * index constant declared below. getBitSet reads the selection type. For volume selections it
 * routes by volume type and role to one of the setEnabled helpers, each of which rewrites the
 * inherited m_BitSet. It then applies array-wide rules for redistributing volumes and for blocking
 * creation. The only state shared between calls is m_MirrorVolume: the local mirror helper stores
 * it and enableMirrorModificationMenus reads it, so it must be stored before that method runs.
 */
package zaltevo.v1077api05.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v1077api05.factory.SoftwareComponentID;
import zaltevo.v1077api05.factory.VariationFactory;
import zaltevo.v1077api05.sam.jal.ControllerInfo;
import zaltevo.v1077api05.sam.jal.DriveInfo;
import zaltevo.v1077api05.sam.jal.JALUtil;
import zaltevo.v1077api05.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1077api05.sam.jal.ScheduleInstanceInfo;
import zaltevo.v1077api05.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1077api05.sam.jal.StorageArrayFacade;
import zaltevo.v1077api05.sam.jal.StorageArrayInfo;
import zaltevo.v1077api05.sam.jal.VolumeCopyInfo;
import zaltevo.v1077api05.sam.jal.VolumeInfo;
import zaltevo.v1077api05.sam.jal.VolumeInterface;
import zaltevo.v1077api05.sam.jal.VolumeRole;
import zaltevo.v1077api05.sam.util.SelectionEvent;
import zaltevo.v1077api05.sam.volume.expansion.IncreaseCapacityDialog;
import zaltevo.v1077api05.symbol.VolumeStatus;

import java.util.BitSet;
import java.util.Vector;

/**
 * Helper class to determine which menu items are enabled
 */
public class VolumeEnableDisableLogic extends AbstractEnableDisableLogic {

	/**
	 * Bit indexes into m_BitSet; they run from 0 to 53, and no constant here uses 38.
	 */
	public static final int ITEM_CREATE_VOLUME = 0;

	public static final int MENU_CHANGE = 1;
	public static final int ITEM_MODIFICATION_PRIORITY = 2;
	public static final int ITEM_CACHE_SETTINGS = 3;
	public static final int ITEM_MEDIA_SCAN_SETTINGS = 4;

	public static final int MENU_OWNERSHIP = 5;
	public static final int ITEM_CONTROLLER_SLOT_A = 6;
	public static final int ITEM_CONTROLLER_SLOT_B = 7;

	public static final int MENU_SEGMENT_SIZE = 8;
	public static final int ITEM_SEGMENT_SIZE_8KB = 9;
	public static final int ITEM_SEGMENT_SIZE_16KB = 10;
	public static final int ITEM_SEGMENT_SIZE_32KB = 11;
	public static final int ITEM_SEGMENT_SIZE_64KB = 12;
	public static final int ITEM_SEGMENT_SIZE_128KB = 13;
	public static final int ITEM_SEGMENT_SIZE_256KB = 14;
	public static final int ITEM_SEGMENT_SIZE_512KB = 15;

	public static final int ITEM_INCREASE_CAPACITY = 16;
	public static final int ITEM_MANAGE_CAPACITY = 17;

	public static final int MENU_COPY = 18;
	public static final int ITEM_COPY_CREATE = 19;
	public static final int ITEM_COPY_MANAGER = 20;

	public static final int MENU_RVM = 21;
	public static final int ITEM_RVM_CREATE = 22;
	public static final int ITEM_RVM_SUSPEND = 23;
	public static final int ITEM_RVM_RESUME = 24;
	
	public static final int MENU_RVM_CHANGE = 25;
	public static final int ITEM_RVM_ROLE_TO_PRIMARY = 26;
	public static final int ITEM_RVM_ROLE_TO_SECONDARY = 27;
	public static final int ITEM_RVM_SYNC_SETTINGS = 28;
	public static final int ITEM_RVM_WRITE_MODE = 29;
	public static final int ITEM_RVM_TEST_COMMUNICATION = 30;
	public static final int ITEM_RVM_REMOVE_RELATIONSHIP= 31;
	
	public static final int MENU_SNAPSHOT = 32;
	public static final int ITEM_SNAPSHOT_CREATE = 33;
	public static final int ITEM_SNAPSHOT_DISABLE = 34;
	public static final int ITEM_SNAPSHOT_RECREATE = 35;
		
	public static final int ITEM_DELETE_VOLUME = 36;	
	public static final int ITEM_RENAME_VOLUME = 37;

	public static final int ITEM_REDISTRIBUTE_VOLUMES = 39;
	public static final int ITEM_FORMAT_VOLUME = 40;
	
	public static final int ITEM_GO_TO_SNAPSHOT = 41;
	public static final int ITEM_GO_TO_SNAPSHOT_REPOSITORY = 42;
	public static final int ITEM_GO_TO_SOURCE = 43;
	public static final int ITEM_GO_TO_TARGET = 44;
	
	public static final int ITEM_PREREAD_REDUNDANCY = 45;
	
    public static final int ITEM_DISABLE_PROTECTION = 46;
	public static final int ITEM_CREATE_SNAPSHOT_SCHEDULE_FROM_VOLUME = 47;
	public static final int ITEM_MODIFY_SNAPSHOT_SCHEDULE_FROM_VOLUME = 48;
	
	public static final int ITEM_CREATE_SNAPSHOT_SCHEDULE_FROM_SNAPSHOT = 49;
	public static final int ITEM_DELETE_SNAPSHOT_SCHEDULE_FROM_SNAPSHOT = 50;
	public static final int ITEM_MODIFY_SNAPSHOT_SCHEDULE_FROM_SNAPSHOT = 51;
	public static final int ITEM_DISABLE_SCHEDULE_FROM_SNAPSHOT = 52;
	public static final int ITEM_ENABLE_SCHEDULE_FROM_SNAPSHOT = 53;
	
	/**
	 * Source of the StorageArrayInfo that every rule reads; each method asks it again, so the bits
	 * follow the array's current state.
	 */
	private StorageArrayFacade m_Facade;
	
	/**
	 * Set only by setEnabledLocalMirrorVolumeMenuItems and never reset here, so it keeps the last
	 * local mirror seen; enableMirrorModificationMenus reads its local mirror status, which stays
	 * -1 while this is null.
	 */
	private MirrorProxyVolumeInfo m_MirrorVolume;

			
	/**
	 * Creates the logic for the given storage array facade
	 */
	public VolumeEnableDisableLogic(StorageArrayFacade sa) {
		m_Facade = sa;
	}
	
	/**
	 * Returns the bitset indicating which menu items to enable
	 * based on the given selection event.  All items are disabled
	 * if the given object is not a SelectionEvent.
	 */
	public BitSet getBitSet(Object arg) {

		// Any other argument, including null, falls to the else branch at the end and only resets
		// the bits with clear().
		if(arg instanceof SelectionEvent) {
			SelectionEvent selectionEvent = (SelectionEvent)arg;
			boolean isEnabled = false;
			VolumeInfo volumeInfo = null;
			StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
			
			// Each case rebuilds the bits itself, and the array-wide rules after the switch then
			// adjust them; unknown selection types reach default.
			switch(selectionEvent.getSelectionType())
			{
			    case 1:
				    VolumeRole sarvr = selectionEvent.getSelectedVolumeRole();

				    // Roles 11 and 10 win over every other test. The snapshot type test comes
				    // next, so a snapshot is handled as a snapshot whatever roles it carries. Role
				    // 6 is checked before role 7, so a volume with both gets the ghost repository
				    // items, not the ghost volume items.
				    if(sarvr.hasRole(11) || sarvr.hasRole(10))
					    clear();

				    else {
					    if (selectionEvent.getSelectedVolumeType().getType() == 1) {
						    setEnabledSnapshotMenuItems(selectionEvent.getSnapshot());
					    } else if(sarvr.hasRole(6)) {
						    if(sarvr.hasRole(7)) {
							    setEnabledGhostRepositoryMenuItems();
						    }
							
						    else {
							    volumeInfo = selectionEvent.getVolume();
							    setEnabledRepositoryMenuItems(volumeInfo);
						    }
					    }
						    
					    else if (sarvr.hasRole(7)) {
						    setEnabledGhostVolumeMenuItems();
					    } else if(sarvr.hasRole(0)||sarvr.hasRole(1)) {
						    // Role 0 or 1 leads here; with role 9 as well everything is cleared,
						    // otherwise the local mirror rules run on the proxy taken from the
						    // event.
						    if(sarvr.hasRole(9)) {
							    setEnabledRemoteMirrorVolumeMenuItems();
						    }
						    else {
							    setEnabledLocalMirrorVolumeMenuItems(selectionEvent.getMirrorProxyVolumeInfo());
						    }
						    
					    }else if(sarvr.hasRole(2)) {
						    setEnabledMirrorRepositoryMenuItems();
					    }
					    else {
						    volumeInfo = selectionEvent.getVolume();
						    setEnabledVolumeMenuItems(volumeInfo);
					    }
				    }
				    break;				 
			    case 5: 
				    clear();
			        // Creating a volume on free space needs capability 6 and a volume group whose
			        // state value is 4; otherwise the cleared set stays empty.
			        if (saInfo.isCapabilityEnabled(6)) {
					    if (selectionEvent.getFreeExtent().getVolumeGroupInfo().getState().getValue() == 4) {
					      	m_BitSet.set(ITEM_CREATE_VOLUME);
					    }
			        }
				    break;			    
			    case 3:
			    case 13:
			        clear();
				    // isEnabled ends true only when the array is non-empty and every drive is
				    // available: an empty array skips the loop and leaves it false, and with
				    // drives [available, unavailable] the second drive sets it false and stops the
				    // loop.
				    DriveInfo[] driveInfos = selectionEvent.getDrives();
				    //Enabled only if at least one drive is selected and all are available
				    for(int i = 0; i < driveInfos.length; i++) {
					    if(!driveInfos[i].getAvailable()) {
						    isEnabled = false;
						    break;
					    }
					    isEnabled = true;
				    }
			    
				    if(isEnabled)
					    m_BitSet.set(ITEM_CREATE_VOLUME);
				    break;
	            case 6:
			        clear();
				    break;
			    case 7:
			    case 8:
			        clear();
					// && binds tighter than ||, so the copy menu opens when feature 5 exists and
					// is enabled, or when any volume copy exists even with the feature off.
					if(saInfo.getFeatureView(5) != null && saInfo.getFeatureView(5).isEnabled()
					         || saInfo.getVolumeCopyInfos().length > 0) {
						m_BitSet.set(MENU_COPY);
						m_BitSet.set(ITEM_COPY_MANAGER);
					}
			        break;
			    case 15:
			        clear();
				    m_BitSet.set(ITEM_CREATE_VOLUME);
				    break;
			    default:
			        clear();
				    break;
			}

			//Disable redistribute volumes menu
			m_BitSet.clear(ITEM_REDISTRIBUTE_VOLUMES);

			//Enable redistribute volumes menu
			VolumeInfo[]  vols = saInfo.getVolumeInfos();
			// Redistribution needs every controller's status value to be 1 and at least one volume
			// whose current manager differs from its preferred one; an empty controller array
			// counts as all matching, and an empty volume array never enables it.
			ControllerInfo[] cis = saInfo.getControllerInfos();
			boolean allOptimal = true;
			for(int i = 0; i < cis.length; i++) {
				if(cis[i].getStatus().getValue() != 1) {
					allOptimal = false;
					break;
				}
			}


			// One mismatching volume is enough, so the loop stops at the first.
			if(allOptimal) {
				for(int i = 0; i < vols.length; i++) {
					if(!vols[i].getCurrentManagerInfo().equals(vols[i].getPreferredManagerInfo())) {
						m_BitSet.set(ITEM_REDISTRIBUTE_VOLUMES);
						break;
					}
				}
			}

			// Runs after every selection branch, so a feature 8 that is present but not fully
			// compliant, or an invalid system configuration, removes all four create items
			// whatever the branch enabled; a missing feature 8 alone blocks nothing.
			if((saInfo.getFeatureView(8)!=null && !saInfo.getFeatureView(8).isFullyCompliant()) || saInfo.getInvalidSystemConfig()){
				m_BitSet.clear(ITEM_CREATE_VOLUME);
				m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
				m_BitSet.clear(ITEM_RVM_CREATE);
				m_BitSet.clear(ITEM_COPY_CREATE);
			}
		
		}
		else {
			clear();
		}
		
		
		// Returns the m_BitSet field itself, not a copy, so the next call rewrites what a caller
		// holds.
		return m_BitSet;
	}

	
	/**
	 * Enable/disable  menu items for volumes
	 */
	private void setEnabledVolumeMenuItems(VolumeInfo volumeInfo) {
		// Serves plain volumes and is also the base pass for local mirror volumes, which change
		// its result afterward.
		StorageArrayInfo sainfo = m_Facade.getStorageArrayInfo();
		// Drives of the volume's group; the first drive's physical type and media type decide
		// increase capacity and media scan below.
		DriveInfo dis[] = sainfo.getDriveInfosInVolGroup(volumeInfo.getVolumeGroupInfo().getVolumeGroupRef());
		ControllerInfo controllerInfos[] = sainfo.getControllerInfos();
		VolumeCopyInfo volumeCopyInfos[] = null;
		boolean isEnabled = false;
		

        //Enable all items first, then disable what does not apply
        setAll();
		m_BitSet.clear(ITEM_CREATE_VOLUME);

		//Disable snapshot disable/recreate and schedule menus
        m_BitSet.clear(ITEM_SNAPSHOT_DISABLE);
        m_BitSet.clear(ITEM_SNAPSHOT_RECREATE);
        m_BitSet.clear(ITEM_CREATE_SNAPSHOT_SCHEDULE_FROM_VOLUME);
        m_BitSet.clear(ITEM_MODIFY_SNAPSHOT_SCHEDULE_FROM_VOLUME);
        //Disable Go To Snapshot and Snapshot repository menu
        m_BitSet.clear(ITEM_GO_TO_SNAPSHOT);
        m_BitSet.clear(ITEM_GO_TO_SNAPSHOT_REPOSITORY);
        m_BitSet.clear(ITEM_MANAGE_CAPACITY);

		//Disable Increase Capacity unless the volume group state is 4
		if(4 != volumeInfo.getVolumeGroupInfo().getState().getValue())
        	m_BitSet.clear(ITEM_INCREASE_CAPACITY);
		
		// Increase capacity and volume creation also need a free drive of the first drive's
		// physical type or free extents in the group; with no drives both are cleared, and the
		// length test comes first so dis[0] is never read on an empty array.
		if(dis.length == 0 || (!IncreaseCapacityDialog.isAnyDriveFree(sainfo, dis[0].getPhyDriveType()) && !volumeInfo.getVolumeGroupInfo().getContainsFreeExtents())) {
			m_BitSet.clear(ITEM_CREATE_VOLUME);
			m_BitSet.clear(ITEM_INCREASE_CAPACITY);
		}
		
		// An offline volume gets no items at all; the return skips every rule below, including the
		// mirror menu pass.
		if (volumeInfo.getOffline()) {
			clear();
			return;
		}
		
		//Disable format, segment size and snapshot creation for volume status 3
		if (volumeInfo.getStatus().getValue()==3){
			m_BitSet.clear(ITEM_FORMAT_VOLUME);
			m_BitSet.clear(MENU_SEGMENT_SIZE);
			m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
		}
		
		//Disable Disable Protection menu
		if(volumeInfo.getProtectionType().getValue()==0 ||
					volumeInfo.isBaseVolume() ||
					volumeInfo.hasVolumeRole(4) ||
					volumeInfo.hasVolumeRole(6) ||
					volumeInfo.hasVolumeRole(2)){
            m_BitSet.clear(ITEM_DISABLE_PROTECTION);
		}
		
		/**
	     * **********************************
	     * Controller Ownership
	     * **********************************
	     */
		m_BitSet.clear(ITEM_CONTROLLER_SLOT_A);
		m_BitSet.clear(ITEM_CONTROLLER_SLOT_B);
		
		 // Each controller in slot 1 or 2 that has status value 1 and is active turns on its slot
		 // item; the first controller that fails clears MENU_OWNERSHIP and stops the loop. For
		 // example, slot 1 qualifying and slot 2 inactive gives slot A on, slot B off and no
		 // ownership menu.
		 for(int i = 0; i < controllerInfos.length; i++) {
			 if(controllerInfos[i].getPhysicalLocation().getSlot() == 1 && controllerInfos[i].getStatus().getValue() == 1 && controllerInfos[i].getActive()) {
				 m_BitSet.set(ITEM_CONTROLLER_SLOT_A);
			 } else if(controllerInfos[i].getPhysicalLocation().getSlot() == 2 && controllerInfos[i].getStatus().getValue() == 1 && controllerInfos[i].getActive()){
				 m_BitSet.set(ITEM_CONTROLLER_SLOT_B);
			 } else{
				 m_BitSet.clear(MENU_OWNERSHIP);
				 break;
			 }
		
		 }

		// Both slot items must be on to force the menu on; if every controller qualified but only
		// one slot was seen, MENU_OWNERSHIP keeps the value setAll gave it.
		if(m_BitSet.get(ITEM_CONTROLLER_SLOT_A) && m_BitSet.get(ITEM_CONTROLLER_SLOT_B)){
			m_BitSet.set(MENU_OWNERSHIP);
		}
		
		/**
	     * **********************************
	     * Segment Size
	     * **********************************
	     */
		
		m_BitSet.clear(ITEM_SEGMENT_SIZE_8KB);
		// All seven size items are off for every volume here; only MENU_SEGMENT_SIZE itself can
		// remain on.
		m_BitSet.clear(ITEM_SEGMENT_SIZE_16KB);
		m_BitSet.clear(ITEM_SEGMENT_SIZE_32KB);
		m_BitSet.clear(ITEM_SEGMENT_SIZE_64KB);
		m_BitSet.clear(ITEM_SEGMENT_SIZE_128KB);
		m_BitSet.clear(ITEM_SEGMENT_SIZE_256KB);
		m_BitSet.clear(ITEM_SEGMENT_SIZE_512KB);
			
		// The volume's permission flags narrow what setAll enabled.
		if(!volumeInfo.getPerms().getSnapShot()){
			m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
		}
		
		if(!volumeInfo.getPerms().getFormat()){
			m_BitSet.clear(ITEM_FORMAT_VOLUME);
		}
		
		
		//Disable snapshot and schedule items when the feature is disabled
		if((sainfo.getFeatureView(4) != null) && !sainfo.getFeatureView(4).isEnabled()){
	   	 	m_BitSet.clear(ITEM_SNAPSHOT_RECREATE);
	   	 	m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
	   	 	m_BitSet.clear(ITEM_CREATE_SNAPSHOT_SCHEDULE_FROM_VOLUME);
	   	 	m_BitSet.clear(ITEM_MODIFY_SNAPSHOT_SCHEDULE_FROM_VOLUME);
	   	 }
	   	 
	   	 
	   	 set(ITEM_RVM_CREATE,(sainfo.getFeatureView(6) != null) && sainfo.getFeatureView(6).isEnabled()
	   			 && volumeInfo.getStatus().getValue()==1);
	   	 
	   	// Role 2 with mirrorActive false clears the mirror change, suspend, resume, remove and
	   	// test communication items; with mirrorActive false the outcome does not depend on
	   	// m_MirrorVolume, and ITEM_RVM_WRITE_MODE keeps its value.
	   	enableMirrorModificationMenus(2, false, volumeInfo.getStatus());
	   	 
	   	
  	 	// Copy creation is refused when feature 5 exists but is off, when the volume has role 6,
  	 	// 2, 7 or 1, or when a type 0 volume is offline or has status value 3.
  	 	if(sainfo.getFeatureView(5) != null && !(sainfo.getFeatureView(5).isEnabled()) || volumeInfo.hasVolumeRole(6) || volumeInfo.hasVolumeRole(2) || volumeInfo.hasVolumeRole(7) || volumeInfo.hasVolumeRole(1) || (volumeInfo.getVolumeType()==0 && (volumeInfo.getOffline() || volumeInfo.getStatus().getValue() == 3))) {
  	 		 isEnabled = false;
  	 	 } else {
  	 		isEnabled = true;
  		 }
  	 	 if(!isEnabled) {
  	 		m_BitSet.clear(ITEM_COPY_CREATE);
  	 	 }
  	 	 volumeCopyInfos = sainfo.getVolumeCopyInfosFor(volumeInfo.getVolumeRef());  
	   	
  	 	 // The copy manager stays reachable while copies exist, even with feature 5 off.
  	 	 if((sainfo.getFeatureView(5) != null && sainfo.getFeatureView(5).isEnabled()) || volumeCopyInfos.length>0) {
  	 		m_BitSet.set(MENU_COPY);
	   		m_BitSet.set(ITEM_COPY_MANAGER);
	   	 }
		 
	   	 
		 else m_BitSet.clear(MENU_COPY);
		
		 // A volume with role 4 or 3 loses segment size, delete, increase capacity and format when
		 // any of its copy pairs has status value 1 or 5; one such pair is enough.
		 if(volumeInfo.hasVolumeRole(4) || volumeInfo.hasVolumeRole(3)) {
			 for(int i = 0; i < volumeCopyInfos.length; i++) {
				 if(volumeCopyInfos[i].getStatus().getValue() == 1 || volumeCopyInfos[i].getStatus().getValue() == 5) {
					 m_BitSet.clear(MENU_SEGMENT_SIZE);
					 m_BitSet.clear(ITEM_DELETE_VOLUME);
					 m_BitSet.clear(ITEM_INCREASE_CAPACITY);
					 m_BitSet.clear(ITEM_FORMAT_VOLUME);
				 }
			 }
			
		 }
		 
		 if(!volumeInfo.hasVolumeRole(4))  m_BitSet.clear(ITEM_GO_TO_SOURCE);
		
		 if(!volumeInfo.hasVolumeRole(3))  m_BitSet.clear(ITEM_GO_TO_TARGET);
		 
		 //disable delete menu for non delete permission
		 if(!volumeInfo.getPerms().getWritable()){
			 m_BitSet.clear(ITEM_DELETE_VOLUME);
		 }
		 
		//Disable Segment size, Create Snapshot, Copy and RVM creation if feature 8 is not fully compliant or the system config is invalid
		if((sainfo.getFeatureView(8)!=null && !sainfo.getFeatureView(8).isFullyCompliant()) || sainfo.getInvalidSystemConfig()){
			m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
			m_BitSet.clear(MENU_SEGMENT_SIZE);
			m_BitSet.clear(ITEM_COPY_CREATE);
			m_BitSet.clear(ITEM_RVM_CREATE);
		}		
		
		// RAID level value 0 removes pre-read redundancy.
		if(volumeInfo.getVolumeGroupInfo().getRaidLevel().getValue() == 0){
			m_BitSet.clear(ITEM_PREREAD_REDUNDANCY);
		}
		
		// Media scan is removed when the group has no drives, or when the first drive's media type
		// value is 3 and the SSD media scan component is absent.
		if(dis.length == 0 || (dis[0].getDriveMediaType().getValue() == 3 
				&& !VariationFactory.isComponentPresent(SoftwareComponentID.SW_FEATURE_SSD_MEDIA_SCAN_CAPABILITY))) {

			m_BitSet.clear(ITEM_MEDIA_SCAN_SETTINGS);			
		}
		
		
		// Create stays on only while there are more snapshots than schedules, and modify only
		// while at least one schedule exists. For example, 3 snapshots and 2 schedules enable
		// both, 2 and 2 enable modify only, and a null schedule array counts as zero.
		SnapshotVolumeInfo[] sci = m_Facade.getStorageArrayInfo().getSnapshotVolumeInfos() ;
		if(sci == null){
			m_BitSet.clear(ITEM_CREATE_SNAPSHOT_SCHEDULE_FROM_VOLUME);
		}
		
		ScheduleInstanceInfo[] scii = m_Facade.getStorageArrayInfo().getScheduleInfos();
		if((sci != null) && (scii==null)){
			// The length test below decides this item again; with an empty snapshot array, 0 > 0
			// fails and create ends cleared.
			m_BitSet.set(ITEM_CREATE_SNAPSHOT_SCHEDULE_FROM_VOLUME);
			}
			// Only the count of schedule targets is used, so duplicates and nulls each count.
			Vector scv = new Vector();
			if(scii != null){
				for(ScheduleInstanceInfo ii :scii){
				scv.add(ii.getTargetObjectInfo());
				}
			}
		
		if(sci != null && sci.length > scv.size()){
			m_BitSet.set(ITEM_CREATE_SNAPSHOT_SCHEDULE_FROM_VOLUME);
		}
		else{
			m_BitSet.clear(ITEM_CREATE_SNAPSHOT_SCHEDULE_FROM_VOLUME);
		}
		if(scv.size() > 0){
			m_BitSet.set(ITEM_MODIFY_SNAPSHOT_SCHEDULE_FROM_VOLUME);
	    	}
		else{
			m_BitSet.clear(ITEM_MODIFY_SNAPSHOT_SCHEDULE_FROM_VOLUME);
		}
		
		}
		
 	
	/**
	 * Enable/disable  menu items for ghost volumes
	 */
	private void setEnabledGhostVolumeMenuItems() {
		//Clear all
		clear();
		
		// A ghost volume offers delete and nothing else.
		m_BitSet.set(ITEM_DELETE_VOLUME);
	}
	
	/**
	 *Enable/disable menu items for mirror repository
	 */
	private void setEnabledMirrorRepositoryMenuItems(){
		// A mirror repository offers no items.
		clear();
	}
	
	
	private void setEnabledLocalMirrorVolumeMenuItems(MirrorProxyVolumeInfo volumeInfo){

		int localRole = volumeInfo.getLocalRole().getValue();
		VolumeCopyInfo[] copyInfos = null;
		// The base volume must be a VolumeInfo, or this cast throws ClassCastException.
		VolumeInfo vi =(VolumeInfo)volumeInfo.getBaseVolumeInfo();
	
		
		VolumeInterface vv = vi;
		boolean isEnabled = false;
		StorageArrayInfo sainfo = m_Facade.getStorageArrayInfo();
		// Stored before setEnabledVolumeMenuItems so that enableMirrorModificationMenus, called
		// from there and again below, reads this mirror's status.
		m_MirrorVolume = volumeInfo;
		
		
		// If the base volume is offline, this call clears everything, but the rules below can
		// still turn go-to and copy items back on.
		setEnabledVolumeMenuItems(vi);

		
		// Local role 1 takes snapshot creation from feature 4 alone, overriding the permission
		// check in the base pass, and never gets the ownership menu.
		if(localRole == 1){
			
			if(sainfo.getFeatureView(4) != null && sainfo.getFeatureView(4).isEnabled())
				m_BitSet.set(ITEM_SNAPSHOT_CREATE);
			else
				m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
		
			m_BitSet.clear(MENU_OWNERSHIP);
		}
		
		// Each go-to item needs local role 0 as well as the matching copy role.
		if( (localRole == 0) && vv.hasVolumeRole(3)){
			m_BitSet.set(ITEM_GO_TO_TARGET);
		} else m_BitSet.clear(ITEM_GO_TO_TARGET);
		
		if( (localRole == 0) && vv.hasVolumeRole(4)){
			m_BitSet.set(ITEM_GO_TO_SOURCE);	
		}else  m_BitSet.clear(ITEM_GO_TO_SOURCE);	
		 
  	 	 // Same refusal test as for plain volumes; when it passes, MENU_COPY and ITEM_COPY_CREATE
  	 	 // are forced on even if the base pass cleared them.
  	 	 if((sainfo.getFeatureView(5) != null) && !sainfo.getFeatureView(5).isEnabled() || vv.hasVolumeRole(6) || vv.hasVolumeRole(2) || vv.hasVolumeRole(7) || vv.hasVolumeRole(1) || (vv.getVolumeType()==0 && (vi.getOffline() || vi.getStatus().getValue() == 3))) {
  	 		 isEnabled = false;
  	 	 } else {
	   		
  	 		 isEnabled = true;
  		 }
  	 	 if(!isEnabled) {
  	 		m_BitSet.clear(ITEM_COPY_CREATE);
  	 	 } else {
  	 		m_BitSet.set(MENU_COPY);
  	 		m_BitSet.set(ITEM_COPY_CREATE);

  	 	 }
  	 	 copyInfos = sainfo.getVolumeCopyInfosFor(vi.getVolumeRef());  
		 if((sainfo.getFeatureView(5) != null && sainfo.getFeatureView(5).isEnabled()) || copyInfos.length>0) {
			// Unlike plain volumes, the manager item here also needs role 4 or 3.
			if(vv.hasVolumeRole(4) || vv.hasVolumeRole(3)) {
		   		 m_BitSet.set(MENU_COPY);
		   		 m_BitSet.set(ITEM_COPY_MANAGER);
		    }else{ 
		    	m_BitSet.clear(ITEM_COPY_MANAGER);
		    }
		 } else { 
			 m_BitSet.clear(MENU_COPY);
			 m_BitSet.clear(ITEM_COPY_MANAGER);
		 }
		 
	   	 
		 // Format and remote mirror creation are never offered for a local mirror member.
		 m_BitSet.clear(ITEM_FORMAT_VOLUME);
		 m_BitSet.clear(ITEM_RVM_CREATE);
		
		 // The real local role and the array's remote mirroring flag now decide the mirror items,
		 // replacing the inactive pass made inside setEnabledVolumeMenuItems.
		 enableMirrorModificationMenus(localRole, sainfo.getRemoteMirroringActive(), vi.getStatus());
		 
		 if((sainfo.getFeatureView(8)!=null && !sainfo.getFeatureView(8).isFullyCompliant()) || sainfo.getInvalidSystemConfig()){
			m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
			m_BitSet.clear(ITEM_COPY_CREATE);
		}
		
	}
	

	
	/**
	 * Enables certain mirror modification dialogs based on various
	 * factors.
	 */
	private	void enableMirrorModificationMenus(int vgRole, boolean mirrorActive, VolumeStatus volStatus){
		// Every flag starts false, so only a matching branch turns its item on; without a stored
		// mirror, mirrorStatus stays -1, which passes the != 4 and != 6 tests.
		boolean canBePrimary = false;
		boolean canBeSecondary = false;
		boolean canResync = false;
		boolean canStopMirroring = false;
		int mirrorStatus = -1;
		
		
		if(m_MirrorVolume!=null) mirrorStatus = m_MirrorVolume.getLocalMirrorStatus().getValue();
		
		set(MENU_RVM_CHANGE,mirrorActive);
		// Role changes, sync and write mode need an active mirror and volume status value 1. Role
		// 0 may resync and become secondary, and role 1 may become primary; each role change also
		// needs a mirror status other than 4 or 6. In every other case ITEM_RVM_WRITE_MODE is left
		// as it was.
		if(mirrorActive && volStatus.getValue()==1){
			
			if(vgRole==0){
				if(mirrorStatus!=4 &&
						mirrorStatus!=6){
					canBeSecondary = true;
				}
				
				canResync = true;
				m_BitSet.set(ITEM_RVM_WRITE_MODE);
				
			}else if(vgRole==1){
				if(mirrorStatus!=4 &&
						mirrorStatus!=6){
					canBePrimary = true;
				}
				
				m_BitSet.clear(ITEM_RVM_WRITE_MODE);
			}
		}
		
		// Removing the relationship and testing communication accept volume status values 1, 2 or
		// 3.
		if(mirrorActive && (volStatus.getValue()==1 || volStatus.getValue()==2 || volStatus.getValue()==3)){
			canStopMirroring = true;
			m_BitSet.set(ITEM_RVM_TEST_COMMUNICATION);
		} else {
			m_BitSet.clear(ITEM_RVM_TEST_COMMUNICATION);
		}
		m_BitSet.set(ITEM_RVM_REMOVE_RELATIONSHIP,canStopMirroring);
		
		set(ITEM_RVM_ROLE_TO_PRIMARY,canBePrimary);
		set(ITEM_RVM_ROLE_TO_SECONDARY,canBeSecondary);
		set(ITEM_RVM_SYNC_SETTINGS,canResync);	
		
		// For role 0 with an active mirror: mirror status 4 gives resume without suspend, -1 gives
		// suspend without resume, and 1 or 5 gives both.
		if(mirrorActive && vgRole==0 && 
				mirrorStatus!=4 &&
				mirrorStatus!=6)
			set(ITEM_RVM_SUSPEND,mirrorActive);
		else
			m_BitSet.clear(ITEM_RVM_SUSPEND);
		
		if(mirrorActive && vgRole==0 &&
				(mirrorStatus==4 ||
					mirrorStatus==1 ||
					mirrorStatus==6 ||
					mirrorStatus==5)
				)
			set(ITEM_RVM_RESUME,mirrorActive);
		else
			m_BitSet.clear(ITEM_RVM_RESUME);
			
	}
	

	/**
	 * Enable/disable  menu items for remote mirror volumes
	 */
	private void setEnabledRemoteMirrorVolumeMenuItems() {
		//Clear all
		clear();
	}
	
	/**
	 * Enables or disables menu items related to Snapshot volumes
	 */
	private void setEnabledSnapshotMenuItems(SnapshotVolumeInfo snapshotVolumeInfo) {

		// A snapshot used for a volume copy gets its own narrow set and returns early, skipping
		// the schedule and feature 8 rules below. Status value 1 leaves only snapshot disable; any
		// other status leaves the snapshot menu and go to repository.
		if(snapshotVolumeInfo.isSnapshotBasedVolumeCopy()){
			clear();
            if(snapshotVolumeInfo.getStatus().getValue() == 1){
            	 m_BitSet.set(ITEM_SNAPSHOT_DISABLE);
            }
            else{
            	
            	m_BitSet.clear(ITEM_SNAPSHOT_RECREATE);
            	m_BitSet.clear(MENU_COPY);
            	m_BitSet.clear(ITEM_COPY_MANAGER);
            	m_BitSet.clear(ITEM_COPY_CREATE);
            	m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
            	m_BitSet.clear(ITEM_SNAPSHOT_DISABLE);
            	m_BitSet.clear(ITEM_GO_TO_TARGET);
            	m_BitSet.clear(ITEM_RENAME_VOLUME);
            	m_BitSet.clear(ITEM_DELETE_VOLUME);
            	m_BitSet.clear(MENU_RVM);
            	m_BitSet.clear(ITEM_RVM_CREATE);
            	m_BitSet.set(MENU_SNAPSHOT);
            	m_BitSet.set(ITEM_GO_TO_SNAPSHOT_REPOSITORY);
            }
            return;
		}
		
		boolean enabled = true;
		// The VolumeInfo casts run only when the object lacks role 7, because && stops early; an
		// object with role 7 never counts as offline.
		boolean bRepositoryOffline = (!((VolumeInterface)snapshotVolumeInfo.getRepositoryVolumeInfo()).hasVolumeRole(7) && ((VolumeInfo)snapshotVolumeInfo.getRepositoryVolumeInfo()).getOffline());
        boolean bBaseVolumeOffline = (!((VolumeInterface)snapshotVolumeInfo.getBaseVolumeInfo()).hasVolumeRole(7) && ((VolumeInfo)snapshotVolumeInfo.getBaseVolumeInfo()).getOffline());
        
        clear();
                
        //Enable Go To Snapshot Repository
        m_BitSet.set(ITEM_GO_TO_SNAPSHOT_REPOSITORY);
        
        //Create copy from Snapshot 
        if(!m_Facade.getStorageArrayInfo().getFeatureView(5).isEnabled())
   	   		enabled = false;
         else if(snapshotVolumeInfo.getStatus().getValue() == 3 ||
   	   		snapshotVolumeInfo.getStatus().getValue() == 2 || 
   	   		snapshotVolumeInfo.getStatus().getValue() == 4)
   	   		enabled = false;
         
    	// A base volume with role 7 also blocks copy creation, even with feature 5 on.
    	if(((VolumeInterface)snapshotVolumeInfo.getBaseVolumeInfo()).hasVolumeRole(7)) 
   	   		enabled = false;
    	
        if(enabled) {
        	m_BitSet.set(MENU_COPY);
		    m_BitSet.set(ITEM_COPY_CREATE);
        }
        
        // The copy manager and go to target follow the snapshot's own copy roles, not the feature
        // flag.
        if(snapshotVolumeInfo.hasVolumeRole(3) || snapshotVolumeInfo.hasVolumeRole(4)) {
        	 m_BitSet.set(MENU_COPY);
        	 m_BitSet.set(ITEM_COPY_MANAGER);
         }
        if(snapshotVolumeInfo.hasVolumeRole(3))  m_BitSet.set(ITEM_GO_TO_TARGET);
        // The full snapshot menu needs both base and repository online and both accepted by
        // JALUtil.isVolumeInfo. Otherwise everything set so far is wiped, and only delete comes
        // back, and only when the repository is online.
        if(!bRepositoryOffline && !bBaseVolumeOffline && JALUtil.isVolumeInfo(snapshotVolumeInfo.getBaseVolumeInfo()) && JALUtil.isVolumeInfo(snapshotVolumeInfo.getRepositoryVolumeInfo())) {

        	//Delete
	        m_BitSet.set(ITEM_DELETE_VOLUME);
	        
	        //Enable Snapshot Menu
	        m_BitSet.set(MENU_SNAPSHOT);
	        
	        if(snapshotVolumeInfo.getPerms().getSnapShot()) m_BitSet.set(ITEM_SNAPSHOT_CREATE);
	   	   
	       	// Recreate is withheld when the base volume has role 4.
	       	if((!((VolumeInfo)snapshotVolumeInfo.getBaseVolumeInfo()).hasVolumeRole(4)))  m_BitSet.set(ITEM_SNAPSHOT_RECREATE);
	       	 
	       	if(snapshotVolumeInfo.getStatus().getValue() != 3)    m_BitSet.set(ITEM_SNAPSHOT_DISABLE);
	       	    
	       	// With feature 4 off, snapshot creation and recreation stay cleared; the
	       	// schedule-from-snapshot items cleared here are set again by the schedule block at the
	       	// end.
	       	if(!m_Facade.getStorageArrayInfo().getFeatureView(4).isEnabled()){
	   	   		m_BitSet.clear(ITEM_SNAPSHOT_RECREATE);
	   	   		m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
	   	   		
	   	   		m_BitSet.clear(ITEM_CREATE_SNAPSHOT_SCHEDULE_FROM_SNAPSHOT);
	   	   		m_BitSet.clear(ITEM_DELETE_SNAPSHOT_SCHEDULE_FROM_SNAPSHOT);
	            	m_BitSet.clear(ITEM_MODIFY_SNAPSHOT_SCHEDULE_FROM_SNAPSHOT);
	            	m_BitSet.clear(ITEM_DISABLE_SCHEDULE_FROM_SNAPSHOT);
	            	m_BitSet.clear(ITEM_ENABLE_SCHEDULE_FROM_SNAPSHOT);			
		   	 }
		   	    
			m_BitSet.set(ITEM_RENAME_VOLUME);
        }

        else {
        	clear();
        	if(!bRepositoryOffline) {
        		m_BitSet.set(ITEM_DELETE_VOLUME);
        	}
        	        	  		
        }
        
        // The write permission check comes after both branches, so it also removes the delete item
        // set in the offline branch.
        if(!snapshotVolumeInfo.getPerms().getWritable())
	   		m_BitSet.clear(ITEM_DELETE_VOLUME); 
	
        
        //Go to Snapshot repository again
        m_BitSet.set(ITEM_GO_TO_SNAPSHOT_REPOSITORY);

        
        // Runs after the online branch, so it overrides snapshot and copy creation set there.
        if(((m_Facade.getStorageArrayInfo().getFeatureView(8)!=null) && !m_Facade.getStorageArrayInfo().getFeatureView(8).isFullyCompliant()) || m_Facade.getStorageArrayInfo().getInvalidSystemConfig()){
			m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
			m_BitSet.clear(ITEM_COPY_CREATE);
		}	
		
		// The same count rule as for plain volumes: create while snapshots outnumber schedules,
		// modify while any schedule exists.
		SnapshotVolumeInfo[] sci = m_Facade.getStorageArrayInfo().getSnapshotVolumeInfos() ;
		if(sci == null){
			m_BitSet.clear(ITEM_CREATE_SNAPSHOT_SCHEDULE_FROM_VOLUME);
		}
		
		ScheduleInstanceInfo[] scii = m_Facade.getStorageArrayInfo().getScheduleInfos();
		if((sci != null) && (scii==null)){
			m_BitSet.set(ITEM_CREATE_SNAPSHOT_SCHEDULE_FROM_VOLUME);
			}
			Vector scv = new Vector();
			if(scii != null){
				for(ScheduleInstanceInfo ii :scii){
				scv.add(ii.getTargetObjectInfo());
				}
			}
		if(sci != null && sci.length > scv.size()){
			m_BitSet.set(ITEM_CREATE_SNAPSHOT_SCHEDULE_FROM_VOLUME);
			}
		else{
			m_BitSet.clear(ITEM_CREATE_SNAPSHOT_SCHEDULE_FROM_VOLUME);
		}
		if(scv.size() > 0){
			m_BitSet.set(ITEM_MODIFY_SNAPSHOT_SCHEDULE_FROM_VOLUME);
	    	}
		else{
			m_BitSet.clear(ITEM_MODIFY_SNAPSHOT_SCHEDULE_FROM_VOLUME);
		}
    	
		if(!snapshotVolumeInfo.hasValidSchedule()){
			
			m_BitSet.set(ITEM_CREATE_SNAPSHOT_SCHEDULE_FROM_SNAPSHOT);
			m_BitSet.clear(ITEM_DELETE_SNAPSHOT_SCHEDULE_FROM_SNAPSHOT);
			m_BitSet.clear(ITEM_MODIFY_SNAPSHOT_SCHEDULE_FROM_SNAPSHOT);
			m_BitSet.clear(ITEM_ENABLE_SCHEDULE_FROM_SNAPSHOT);
			m_BitSet.clear(ITEM_DISABLE_SCHEDULE_FROM_SNAPSHOT);
		}
		else{
			m_BitSet.clear(ITEM_CREATE_SNAPSHOT_SCHEDULE_FROM_SNAPSHOT);
			m_BitSet.set(ITEM_DELETE_SNAPSHOT_SCHEDULE_FROM_SNAPSHOT);
			m_BitSet.set(ITEM_MODIFY_SNAPSHOT_SCHEDULE_FROM_SNAPSHOT);
					
			// Schedule status 1 offers disable and 2 offers enable; any other value leaves both
			// items as they were.
			if((snapshotVolumeInfo.getScheduleInstanceInfo().getStatus()) == 1){
				m_BitSet.clear(ITEM_ENABLE_SCHEDULE_FROM_SNAPSHOT);
				m_BitSet.set(ITEM_DISABLE_SCHEDULE_FROM_SNAPSHOT);
			}
			else if((snapshotVolumeInfo.getScheduleInstanceInfo().getStatus()) == 2) {
				m_BitSet.clear(ITEM_DISABLE_SCHEDULE_FROM_SNAPSHOT);
				m_BitSet.set(ITEM_ENABLE_SCHEDULE_FROM_SNAPSHOT);
			}
		}
		
	}

	
	/**
	 * Enable/disable  menu items for snapshot repositories
	 */
	private void setEnabledRepositoryMenuItems(VolumeInfo volumeInfo) {
		// Repository items beyond go to snapshot are offered only when the group's state value is
		// 4.
		StorageArrayInfo arrayInfo = m_Facade.getStorageArrayInfo();
		
		DriveInfo[] dis = arrayInfo.getDriveInfosInVolGroup(volumeInfo.getVolumeGroupInfo().getVolumeGroupRef());
		
		clear();
		m_BitSet.set(ITEM_GO_TO_SNAPSHOT);
		
		if (volumeInfo.getVolumeGroupInfo().getState().getValue() == 4) {
			
			m_BitSet.set(MENU_CHANGE);
			m_BitSet.set(ITEM_MODIFICATION_PRIORITY);
			m_BitSet.set(ITEM_CACHE_SETTINGS);
			m_BitSet.set(ITEM_MEDIA_SCAN_SETTINGS);


			m_BitSet.set(ITEM_PREREAD_REDUNDANCY);

			m_BitSet.set(MENU_OWNERSHIP);

			m_BitSet.set(MENU_SEGMENT_SIZE);
		
			m_BitSet.set(ITEM_RENAME_VOLUME);

			m_BitSet.set(ITEM_MANAGE_CAPACITY);

			if(4 == volumeInfo.getVolumeGroupInfo().getState().getValue())
				m_BitSet.set(ITEM_INCREASE_CAPACITY);
			// dis[0] is read without a length check, so the group must hold at least one drive
			// here; increase capacity drops when there is no free drive of that type and no free
			// extent.
			if(!IncreaseCapacityDialog.isAnyDriveFree(arrayInfo, dis[0].getPhyDriveType()) && (0 ==  arrayInfo.getFreeExtentInfosInVolGroup(volumeInfo.getVolumeGroupInfo().getVolumeGroupRef()).length)) {
				m_BitSet.clear(ITEM_INCREASE_CAPACITY);
			} 
			
			// Status value 3 removes format and segment size; any other status keeps segment size
			// on.
			if (volumeInfo.getStatus().getValue()==3){
				m_BitSet.clear(ITEM_FORMAT_VOLUME);
				m_BitSet.clear(MENU_SEGMENT_SIZE);
			}else {
				m_BitSet.set(MENU_SEGMENT_SIZE);
			}
		    
			if(!volumeInfo.getPerms().getSnapShot()){
				m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
			}
			
			if (!volumeInfo.getPerms().getFormat()){
				m_BitSet.clear(ITEM_FORMAT_VOLUME);
			}
			
		    if(!arrayInfo.getFeatureView(4).isEnabled()){
		   	 	m_BitSet.clear(ITEM_SNAPSHOT_RECREATE);
		   	 	m_BitSet.clear(ITEM_SNAPSHOT_CREATE);
	   	 	}
		    
		   // For a repository, feature 8 or an invalid configuration removes only segment size.
		   if((arrayInfo.getFeatureView(8)!=null && !arrayInfo.getFeatureView(8).isFullyCompliant()) || arrayInfo.getInvalidSystemConfig()){
			  m_BitSet.clear(MENU_SEGMENT_SIZE);
			}
		}
			
	}
	/**
	 * A repository that also has role 7 offers only the jump to its snapshot.
	 */
	private void setEnabledGhostRepositoryMenuItems() {
		//Clear all
		clear();
		
		m_BitSet.set(ITEM_GO_TO_SNAPSHOT);
	}
		
}
