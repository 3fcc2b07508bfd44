/*
 * Builds the right-click menu for the volume tree and reshapes it for the current selection each
 * time it is requested. createMenuItems lays out the items and nine indexed separators, and wires
 * each item to an action name on either the volume handler or the view handler that
 * initializeMenuHandlers creates. getPopupMenu reads the current SelectionEvent from the volume
 * handler and, by selection type and volume role, picks one set...Visible method. Each of these
 * first shows or hides a whole menu level and then flips single items and separators. Enabling is
 * separate: enableDisableMenuItems copies bits from two logic objects onto the same items.
 */
package zaltevo.v0914api02.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.v0914api02.sam.configuration.ViewMenuHandler;
import zaltevo.v0914api02.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0914api02.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0914api02.sam.jal.StorageArrayFacade;
import zaltevo.v0914api02.sam.jal.VolumeInfo;
import zaltevo.v0914api02.sam.jal.VolumeInterface;
import zaltevo.v0914api02.sam.jal.VolumeRole;
import zaltevo.v0914api02.sam.util.SelectionEvent;

import java.util.BitSet;

import javax.help.HelpBroker;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/***************************************************************************************************
 * A class for creating and managing the popup menus for the volume tree.
 *
 */

public class VolumeMenuPopup extends VolumeMenu{

    //Class Fields                ----------------------------------------------------------------
    private AbstractActionMenuHandler m_ViewHandler;
    /**
     * Produces the view-side BitSet for a selection; enableDisableMenuItems reads only its bit 2,
     * for the associated components item.
     */
    private ViewEnableDisableLogic m_ViewLogic;

    /**
     * Items declared here rather than in the base class, so the visibility methods below can show
     * or hide them one by one; the other item fields used in this class come from the base class.
     */
    private JMenuItem m_MenuItemAssociatedComponents;
    private JMenuItem m_MenuItemGotoSnapshotVolume;
    private JMenuItem m_MenuItemGotoRepositoryVolume;
    private JMenuItem m_MenuItemGotoSourceVolume;
    private JMenuItem m_MenuItemGotoTargetVolume;
    private JMenuItem m_MenuItemUgradeMirrorRepository;

    /**
     * Nine separators, indexed 0 to 8 in the order createMenuItems adds them; the visibility
     * methods refer to them by that index, so adding or moving one means updating every index use
     * below.
     */
    private JPopupMenu.Separator[] m_Separators;
    //End Class Fields            ----------------------------------------------------------------

    /***********************************************************************************************
     * Constructor for the volume popup menu
     *
     * @param parent the parent frame.
     * @param facade a copy of the storageArrayFacade
     */
     public VolumeMenuPopup(ActionHandlerRedirector arh, JFrame parent,
    										StorageArrayFacade facade, HelpBroker hb){
     	// The base constructor gets only the redirector; parent, facade and help broker are stored
     	// afterwards.
     	super(arh);

        // Stored before initMenus so the overrides in this class, which read m_Parent, m_Facade
        // and m_HelpBroker, find them set if initMenus reaches them.
        m_Parent = parent;
        m_Facade = facade;
        m_HelpBroker = hb;

        // Exactly nine separators are needed because createMenuItems adds indexes 0 through 8; a
        // smaller array would throw ArrayIndexOutOfBoundsException there.
        m_Separators = new JPopupMenu.Separator[9];
        for(int i = 0; i < m_Separators.length; i++){
        	m_Separators[i] = new JPopupMenu.Separator();
        }

        // Runs last, once every field this class reads during menu setup has been assigned.
        super.initMenus();
    } //Constructor()  *-------------------------------------------------------------------------*

    /***********************************************************************************************
     * Return the popup menu to be displayed
     *
     * @return JPopupMenu object for display in the caller.
     */
    public JPopupMenu getPopupMenu(){
    	Object dataObject = null;
        // get the selection event so we can use it.
        if(super.m_VolumeHandler != null && super.m_VolumeHandler.getCurrentSelectionEvent() != null){

        	// The handler returns the event untyped, so it is cast here; any other event type
        	// would throw ClassCastException.
        	SelectionEvent selectionEvent = (SelectionEvent)super.m_VolumeHandler.getCurrentSelectionEvent();

            VolumeRole role = selectionEvent.getSelectedVolumeRole();
            int selectionType = selectionEvent.getSelectionType();

            // Selection types other than the ones listed below all hide every top-level item,
            // giving an empty popup.
            switch(selectionType){
     		   case 1:
     			   // The role checks run in a fixed order and the first match wins: role 7 beats
     			   // 6, which beats 2, and so on. So a volume holding both 7 and 2 gets the ghost
     			   // layout, not the mirror repository layout.
     			   if(role.hasRole(7)){
    			   		  setGhostVolumeMenuItemsVisible();
    			   }else if(role.hasRole(6)){
    		   		   setSnapshotRepositoryMenuItemsVisible();
    			   }else if(role.hasRole(2)){
   		   		       setMirrorRepositoryMenuItemsVisible();
    			   }else if(role.hasRole(0) || (role.hasRole(1) && role.hasRole(8))){
    				   setLocalMirrorMenuItemsVisible(selectionEvent.getMirrorProxyVolumeInfo());
    			   }else if((role.hasRole(1) && role.hasRole(9))){
    				   setRemoteMirrorMenuItemsVisible();
    			   }else{
    				   // Only types 0 and 1 are handled. Any other type changes nothing, so the
    				   // popup keeps whatever visibility the previous selection left.
    				   if(selectionEvent.getSelectedVolumeType().getType() == 0){
    					   setVolumeMenuItemsVisible((VolumeInfo)selectionEvent.getVolume());
    				   }else if(selectionEvent.getSelectedVolumeType().getType() == 1){
                           setSnapshotMenuItemsVisible(((SnapshotVolumeInfo)selectionEvent.getSnapshot()));
    				   }
    			   }
    			   break;
     		   // These four types all show only the create volume item; every other top-level
     		   // entry, separators included, is hidden.
     		   case 5:
     		   case 16:
     		   case 17:
     		   case 18:
     		   	   //allow access to create volume option
     			   setAllMenuItemsVisible(this, false);
     			   m_MenuItemCreateVol.setVisible(true);
     			   break;
     		   // Same effect as the default branch; it is listed separately but does nothing
     		   // extra.
     		   case 6:
     		   	   setAllMenuItemsVisible(this, false);
     			   break;
     		   default:
    			   setAllMenuItemsVisible(this, false);
     			   break;
     		}

            // Both return paths hand back the base popup. When there is no handler or no selection
            // event, visibility is left as it was last set.
            return super.getPopupMenu();
        }
        return super.getPopupMenu();
    } //getPopupMenu()  *-----------------------------------------------------------------------*

    /***********************************************************************************************
     * Overide the base class here to create the popup menu items
     */
    protected void createMenuItems(){
        // The order of these addMenuItem calls fixes the on-screen order of the popup and which
        // separator falls between which group of items.
        m_MenuItemCreateVol = addMenuItem(
                                "MENU_ITEM_CREATE_VOLUME",
                                "MENU_ITEM_CREATE_VOLUME_MNEMONIC",
                                "createVolume",
                                (AbstractActionMenuHandler)m_VolumeHandler);

        // This is the only item bound to the view handler, so m_ViewHandler must already exist
        // when this runs, or a null handler is passed in.
        m_MenuItemAssociatedComponents = addMenuItem(
                                "MENU_ITEM_POPUP_ASSOCIATED_COMPONENTS",
                                "MENU_ITEM_POPUP_ASSOCIATED_COMPONENTS_MNEMONIC",
                                "showAssociatedComponentsDialog",
                                (AbstractActionMenuHandler)m_ViewHandler);

        m_MenuItemUgradeMirrorRepository = addMenuItem(
                                "MENU_ITEM_REPOSITORY_UPGRADE",
                                "MENU_ITEM_REPOSITORY_UPGRADE_MNEMONIC",
                                "upgradeMirrorRepository",
                                (AbstractActionMenuHandler)m_VolumeHandler);

        // Separator 0 follows create volume, associated components and upgrade repository;
        // separator 1 follows the four go-to items; separator 2 follows disable and recreate
        // snapshot.
        add(m_Separators[0]);

        m_MenuItemGotoSnapshotVolume = addMenuItem(
                                "MENU_ITEM_REPOSITORY_GO_TO_SNAPSHOT_VOLUME",
                                "MENU_ITEM_REPOSITORY_GO_TO_SNAPSHOT_VOLUME_MNEMONIC",
                                "findVolume",
                                (AbstractActionMenuHandler)m_VolumeHandler);

        m_MenuItemGotoRepositoryVolume = addMenuItem(
                                "MENU_ITEM_SNAPSHOT_GO_TO_REPOSITORY_VOLUME",
                                "MENU_ITEM_SNAPSHOT_GO_TO_REPOSITORY_VOLUME_MNEMONIC",
                                "findVolume",
                                (AbstractActionMenuHandler)m_VolumeHandler);

        m_MenuItemGotoSourceVolume = addMenuItem(
                                "POPUP_MENU_ITEM_GO_TO_SOURCE_VOLUME",
                                "POPUP_MENU_ITEM_GO_TO_SOURCE_VOLUME_MNEMONIC",
                                "findSourceVolume",
                                (AbstractActionMenuHandler)m_VolumeHandler);

        m_MenuItemGotoTargetVolume = addMenuItem(
                                "POPUP_MENU_ITEM_GO_TO_TARGET_VOLUME",
                                "POPUP_MENU_ITEM_GO_TO_TARGET_VOLUME_MNEMONIC",
                                "findTargetVolume",
                                (AbstractActionMenuHandler)m_VolumeHandler);

        add(m_Separators[1]);

        m_MenuItemDisableSnapshot = addMenuItem(
                                "POPUP_MENU_ITEM_DISABLE_SNAPSHOT",
                                "POPUP_MENU_ITEM_DISABLE_SNAPSHOT_MNEMONIC",
                                "startDisableSnapshot",
                                (AbstractActionMenuHandler)m_VolumeHandler);

        m_MenuItemReCreateSnapshot = addMenuItem(
                                "POPUP_MENU_ITEM_RECREATE_SNAPSHOT",
                                "POPUP_MENU_ITEM_RECREATE_SNAPSHOT_MNEMONIC",
                                "startRecreateSnapshot",
                                (AbstractActionMenuHandler)m_VolumeHandler);

        //add separator here.
        add(m_Separators[2]);

        // Builds the shared change submenu in the base class; the four mirror role and settings
        // items are then appended to it here, after change-menu separator 2.
        createCommonChangeMenu();

        // The mirror items sit after this separator, so the visibility methods hide both together
        // when the mirror items do not apply.
        m_MenuVolumeChange.add(m_ChangeMenuSeparators[2]);
                m_MenuItemRMChangeRoleToPrimary = super.addSubMenuItem(
                                        m_MenuVolumeChange,
                                        "MENU_ITEM_REMOTE_MIRRORING_CHANGE_TO_PRIMARY",
                                        "POPUP_MENU_ITEM_REMOTE_MIRRORING_CHANGE_TO_PRIMARY_MNEMONIC",
                                        "changeMirrorRoleToPrimary",
                                        (AbstractActionMenuHandler)m_VolumeHandler);

                m_MenuItemRMChangeRoleToSecondary = super.addSubMenuItem(
                                        m_MenuVolumeChange,
                                        "MENU_ITEM_REMOTE_MIRRORING_CHANGE_TO_SECONDARY",
                                        "POPUP_MENU_ITEM_REMOTE_MIRRORING_CHANGE_TO_SECONDARY_MNEMONIC",
                                        "changeMirrorRoleToSecondary",
                                        (AbstractActionMenuHandler)m_VolumeHandler);

                m_MenuItemRMChangeSyncSettings = super.addSubMenuItem(
                                        m_MenuVolumeChange,
                                        "MENU_ITEM_REMOTE_MIRRORING_CHANGE_SYNC_PRIORITY",
                                        "MENU_ITEM_REMOTE_MIRRORING_CHANGE_SYNC_PRIORITY_MNEMONIC",
                                        "changeMirrorSyncSettings",
                                        (AbstractActionMenuHandler)m_VolumeHandler);

                m_MenuItemRMChangeWriteMode = super.addSubMenuItem(
                                        m_MenuVolumeChange,
                                        "MENU_ITEM_REMOTE_MIRRORING_CHANGE_WRITE_MODE",
                                        "MENU_ITEM_REMOTE_MIRRORING_CHANGE_WRITE_MODE_MNEMONIC",
                                        "changeMirrorWriteMode",
                                        (AbstractActionMenuHandler)m_VolumeHandler);

        // Separator 3 sets off increase capacity, 4 the copy items, 5 the mirror items, 6 create
        // snapshot, 7 delete and rename, and 8 properties.
        add(m_Separators[3]);
            m_MenuItemIncreaseCapVol = addMenuItem(
                                    "MENU_ITEM_INCREASE_CAP_VOL",
                                    "MENU_ITEM_INCREASE_CAP_VOL_MNEMONIC",
                                    "increaseCapacity",
                                    (AbstractActionMenuHandler)m_VolumeHandler);

        add(m_Separators[4]);
            m_MenuItemCopyVolCreate = addMenuItem(
                                    "POPUP_MENU_ITEM_VOLUME_COPY_CREATE_COPY",
                                    "POPUP_MENU_ITEM_VOLUME_COPY_CREATE_COPY_MNEMONIC",
                                    "createVolumeCopy",
                                    (AbstractActionMenuHandler)m_VolumeHandler);

            m_MenuItemCopyVolCopyManager = addMenuItem(
                                    "POPUP_MENU_ITEM_VOLUME_COPY_COPY_MANAGER",
                                    "POPUP_MENU_ITEM_VOLUME_COPY_COPY_MANAGER_MNEMONIC",
                                    "startCopyManagerFrame",
                                    (AbstractActionMenuHandler)m_VolumeHandler);

        add(m_Separators[5]);
            m_MenuItemRMCreate = addMenuItem(
                                    "POPUP_MENU_ITEM_CREATE_MIRROR_VOLUME",
                                    "POPUP_MENU_ITEM_CREATE_MIRROR_VOLUME_MNEMONIC",
                                    "createMirror",
                                    (AbstractActionMenuHandler)m_VolumeHandler);
            m_MenuItemRMSuspend = addMenuItem(
                                    "POPUP_MENU_ITEM_REMOTE_MIRRORING_SUSPEND",
                                    "POPUP_MENU_ITEM_REMOTE_MIRRORING_SUSPEND_MNEMONIC",
                                    "suspendMirror",
                                    (AbstractActionMenuHandler)m_VolumeHandler);
            m_MenuItemRMResume = addMenuItem(
                                    "POPUP_MENU_ITEM_REMOTE_MIRRORING_RESUME",
                                    "POPUP_MENU_ITEM_REMOTE_MIRRORING_RESUME_MNEMONIC",
                                    "resumeMirror",
                                    (AbstractActionMenuHandler)m_VolumeHandler);
            // Unlike the items around it, this one passes the same key for both label and
            // mnemonic.
            m_MenuItemRMTestCommunication = addMenuItem(
                                    "POPUP_MENU_ITEM_REMOTE_MIRRORING_TEST_COMMUNICATION",
                                    "POPUP_MENU_ITEM_REMOTE_MIRRORING_TEST_COMMUNICATION",
                                    "testMirrorCommunication",
                                    (AbstractActionMenuHandler)m_VolumeHandler);
            m_MenuItemRMRemoveMirrorRelationship = addMenuItem(
                                    "MENU_ITEM_REMOTE_MIRRORING_REMOVE_MIRROR_RELATIONSHIP",
                                    "MENU_ITEM_REMOTE_MIRRORING_REMOVE_MIRROR_RELATIONSHIP_MNEMONIC",
                                    "removeMirrorRelationship",
                                    (AbstractActionMenuHandler)m_VolumeHandler);


        add(m_Separators[6]);
            m_MenuItemCreateSnapshot = addMenuItem(
                                    "POPUP_MENU_ITEM_CREATE_SNAPSHOT_VOLUME",
                                    "POPUP_MENU_ITEM_CREATE_SNAPSHOT_VOLUME_MNEMONIC",
                                    "createSnapshot",
                                    (AbstractActionMenuHandler)m_VolumeHandler);

        add(m_Separators[7]);
            m_MenuItemDeleteVol = addMenuItem(
                                    "MENU_ITEM_DELETE_VOL",
                                    "MENU_ITEM_DELETE_VOL_MNEMONIC",
                                    "deleteVolume",
                                    (AbstractActionMenuHandler)m_VolumeHandler);

            m_MenuItemRenameVol = addMenuItem(
                                    "MENU_ITEM_RENAME_VOL",
                                    "MENU_ITEM_RENAME_VOL_MNEMONIC",
                                    "renameVolume",
                                    (AbstractActionMenuHandler)m_VolumeHandler);

        // Properties is added last, so it always appears at the bottom of the popup when visible.
        add(m_Separators[8]);
            m_MenuItemPropertiesVol = addMenuItem(
                                    "MENU_ITEM_PROPERTIES_VOL",
                                    "MENU_ITEM_PROPERTIES_VOL_MNEMONIC",
                                    "showVolumeProperties",
                                    (AbstractActionMenuHandler)m_VolumeHandler);
    } //createMenuItems()  *--------------------------------------------------------------------*

    /***********************************************************************************************
     * Overide the base class here to Enable/Disable the popup menu items
     */
    protected void enableDisableMenuItems(){
        // Uses the same selection event the volume handler holds, so enabling and visibility are
        // based on one selection.
        SelectionEvent selectionEvent = (SelectionEvent)super.m_VolumeHandler.getCurrentSelectionEvent();

        // vBitSet covers volume actions and cBitSet view actions. A BitSet returns false for an
        // index past its length, so any bit a logic object never sets leaves its item disabled.
        BitSet vBitSet = super.m_VolumeLogic.getBitSet(selectionEvent);
        BitSet cBitSet = m_ViewLogic.getBitSet(selectionEvent);

        // enable / disable menu items for each menu in sequential order as defined.
        m_MenuItemCreateVol.setEnabled(vBitSet.get(0));

        // The bits map to items by fixed index. Note that media scan reads bit 4 and cache
        // settings reads bit 3, while bits 17, 20, 24, 31, 38 and 39 are not read here.
        m_MenuVolumeChange.setEnabled(vBitSet.get(1));

            m_MenuItemVolChangeModifyPriority.setEnabled(vBitSet.get(2));
            m_MenuItemVolChangeMediaScan.setEnabled(vBitSet.get(4));
            m_MenuItemVolChangeCacheSettings.setEnabled(vBitSet.get(3));

            m_MenuVolChangeOwnership.setEnabled(vBitSet.get(5));

                m_MenuVolItemSlotA.setEnabled(vBitSet.get(6));
                m_MenuVolItemSlotB.setEnabled(vBitSet.get(7));

            m_MenuSegmentSize.setEnabled(vBitSet.get(8));

                // The seven segment size items take bits 9 to 15 in ascending size order, from 8
                // KB at bit 9 to 512 KB at bit 15.
                m_MenuItemSegmentSize8KB.setEnabled(vBitSet.get(9));
                m_MenuItemSegmentSize16KB.setEnabled(vBitSet.get(10));
                m_MenuItemSegmentSize32KB.setEnabled(vBitSet.get(11));
                m_MenuItemSegmentSize64KB.setEnabled(vBitSet.get(12));
                m_MenuItemSegmentSize128KB.setEnabled(vBitSet.get(13));
                m_MenuItemSegmentSize256KB.setEnabled(vBitSet.get(14));
                m_MenuItemSegmentSize512KB.setEnabled(vBitSet.get(15));

            //Increase capacity.
            m_MenuItemIncreaseCapVol.setEnabled(vBitSet.get(16));

             // Copy menu items
            m_MenuItemCopyVolCreate.setEnabled(vBitSet.get(18));
            m_MenuItemCopyVolCopyManager.setEnabled(vBitSet.get(19));

            //Remote Mirror
            m_MenuItemRMCreate.setEnabled(vBitSet.get(21));
            m_MenuItemRMSuspend.setEnabled(vBitSet.get(22));
            m_MenuItemRMResume.setEnabled(vBitSet.get(23));

            m_MenuItemRMChangeRoleToPrimary.setEnabled(
            							vBitSet.get(25));
            m_MenuItemRMChangeRoleToSecondary.setEnabled(
            							vBitSet.get(26));
            m_MenuItemRMChangeSyncSettings.setEnabled(
            							vBitSet.get(27));
            m_MenuItemRMChangeWriteMode.setEnabled(
            							vBitSet.get(28));

            m_MenuItemRMTestCommunication.setEnabled(
            							vBitSet.get(29));
            m_MenuItemRMRemoveMirrorRelationship.setEnabled(
            							vBitSet.get(30));
            // The upgrade item reads bit 40, well past the other mirror bits 21 to 30.
            m_MenuItemUgradeMirrorRepository.setEnabled(
            							vBitSet.get(40));

            //snapshot
            m_MenuItemCreateSnapshot.setEnabled(vBitSet.get(32));
                m_MenuItemDisableSnapshot.setEnabled(vBitSet.get(33));
            m_MenuItemReCreateSnapshot.setEnabled(vBitSet.get(34));

            m_MenuItemDeleteVol.setEnabled(vBitSet.get(35));
            m_MenuItemRenameVol.setEnabled(vBitSet.get(36));
            m_MenuItemPropertiesVol.setEnabled(vBitSet.get(37));


        //view menus
        m_MenuItemAssociatedComponents.setEnabled(cBitSet.get(2));


        // update the way the change segment sizes work
        updateSegmentSizeMenuItems();
        // These helpers run after the bit-driven pass, so any enabled state they set on the
        // ownership and segment size items is the one that remains.
        enableChangeOwnershipMenuItems();
        enableChangeSegmentSizeMenuItems();


    } //enableDisableMenuItems()  *-------------------------------------------------------------*

    /***********************************************************************************************
     * Initialize the action menu handlers and the menu logic
     */
    protected void initializeMenuHandlers() {
        // let the super class do its bit
        super.initializeMenuHandlers();

        // Casts the stored parent to MainFrame, so the frame given to the constructor must be a
        // MainFrame or this throws ClassCastException.
        m_ViewHandler = new ViewMenuHandler((MainFrame)m_Parent, m_Facade, m_HelpBroker);
    	addMenuHandler(m_ViewHandler);

    	// The logic object gets the same facade and view handler, so the bits it produces match
    	// the actions the handler carries out.
    	m_ViewLogic = new ViewEnableDisableLogic(m_Facade, (ViewMenuHandler)m_ViewHandler,
                                                             (MainFrame)m_Parent);

    } //initializeMenuHandlers()  *------------------------------------------------------------*

    /***********************************************************************************************
     * Set the visibility of menu items.  This is done by type of volume passed ing.
     *
     * @param volInfo - a VolumeInfo object that holds information about the volume and can be used
     * 					to determine what menu items to show/hide.
     * 					
     */
	private void setVolumeMenuItemsVisible(VolumeInfo volInfo){
    	// A null volume returns at once, leaving the popup as the previous selection left it.
    	if(volInfo == null){
    		return; // none there get outta here.
    	}

    	// Roles 3 and 4 decide which go-to items, which separator and whether copy manager remain
    	// visible below.
    	boolean isTargetVolume = volInfo.hasVolumeRole(3);
		boolean isSourceVolume = volInfo.hasVolumeRole(4);

    	// Starts from everything visible, in both the popup and the change submenu, then hides
    	// what does not fit a plain volume.
    	setAllMenuItemsVisible(this, true);
    	setAllMenuItemsVisible(m_MenuVolumeChange, true);

    	//           ***** Show/hide volume base volume  specific menu item here *****
        m_MenuItemUgradeMirrorRepository.setVisible(false);

        // Create volume belongs only to the selection types handled directly in getPopupMenu.
        m_MenuItemCreateVol.setVisible(false);

        // none base volumes do not have the ability to get to associated components
        if(!volInfo.isBaseVolume()){
            // Separator 0 goes with it; upgrade and create are already hidden, so that group would
            // otherwise show a lone separator.
            m_MenuItemAssociatedComponents.setVisible(false);
            m_Separators[0].setVisible(false);
        }

        //views
        m_MenuItemGotoSnapshotVolume.setVisible(false);
        m_MenuItemGotoRepositoryVolume.setVisible(false);

        //this gets interesting.  Need to account for source but no target for what ever reason.
        if(isTargetVolume || isSourceVolume){
        	// Worked cases: role 3 only hides go to source and keeps go to target; role 4 only
        	// hides go to target; both roles keep both items; neither role hides both.
        	if(isTargetVolume && !isSourceVolume){
        		m_MenuItemGotoSourceVolume.setVisible(false);
        	}else if(isSourceVolume && !isTargetVolume){
        		m_MenuItemGotoTargetVolume.setVisible(false);
        	}
        }else{
        	m_MenuItemGotoSourceVolume.setVisible(false);
            m_MenuItemGotoTargetVolume.setVisible(false);

        }

        // Shows the go-to separator only when at least one go-to item is left visible.
        m_Separators[1].setVisible(isTargetVolume || isSourceVolume);

        //snapshot
        m_MenuItemDisableSnapshot.setVisible(false);
        m_MenuItemReCreateSnapshot.setVisible(false);
            

        m_Separators[2].setVisible(false);

        // change menu
            m_ChangeMenuSeparators[2].setVisible(false);
            // The four mirror items in the change submenu apply only to mirror layouts, so they
            // are hidden together with their separator.
            m_MenuItemRMChangeRoleToPrimary.setVisible(false);
            m_MenuItemRMChangeRoleToSecondary.setVisible(false);
            m_MenuItemRMChangeSyncSettings.setVisible(false);
            m_MenuItemRMChangeWriteMode.setVisible(false);

       //copy
        if(!isTargetVolume && !isSourceVolume){
        	 // Copy manager stays visible only for a volume with role 3 or role 4; create copy
        	 // remains visible in every case.
        	 m_MenuItemCopyVolCopyManager.setVisible(false);
        }

        //remote mirror.
        m_MenuItemRMSuspend.setVisible(false);
        // Create mirror is left visible, while the actions on an existing mirror are hidden.
        m_MenuItemRMResume.setVisible(false);
        m_MenuItemRMTestCommunication.setVisible(false);
        m_MenuItemRMRemoveMirrorRelationship.setVisible(false);

    	} //setVolumeMenuItemsVisible()  *--------------------------------------------------------*
    
    
    /***********************************************************************************************
     * Set the visibility of menu items. This is done by type of volume passed in.
     *
     * @param snapInfo - a SnapshotVolumeInfo object that holds information about the snapshot volume 
     * 					and is used to determine what menu items to show and hide.
     */
    private void setSnapshotMenuItemsVisible(SnapshotVolumeInfo snapInfo){
    	// A null snapshot returns at once, leaving the previous visibility in place.
    	if(snapInfo == null){
    		return; // none there get outta here.
    	}

    	// Hides only the direct children of the popup; the change submenu's own items are not
    	// reset here.
    	setAllMenuItemsVisible(this, false);

    	//           ***** Show/hide volume base volume  specific menu item here *****

        m_MenuItemAssociatedComponents.setVisible(true);
        m_Separators[0].setVisible(true);

        //views
        m_MenuItemGotoRepositoryVolume.setVisible(true);

        // Only a snapshot with role 3 gets go to target and copy manager.
        if(snapInfo.hasVolumeRole(3)){
        	m_MenuItemGotoTargetVolume.setVisible(true);
            m_MenuItemCopyVolCopyManager.setVisible(true);
        }
        
        m_Separators[1].setVisible(true);

        //snapshot
        m_MenuItemDisableSnapshot.setVisible(true);
        m_MenuItemReCreateSnapshot.setVisible(true);
            
        m_Separators[2].setVisible(true);

        // Copy create is shown without separator 4 or separator 5, so it sits directly under the
        // snapshot group.
        m_MenuItemCopyVolCreate.setVisible(true);

        m_Separators[7].setVisible(true);
            m_MenuItemDeleteVol.setVisible(true);
            m_MenuItemRenameVol.setVisible(true);
        
        m_Separators[8].setVisible(true);
        m_MenuItemPropertiesVol.setVisible(true);
        
    	} //setSnapshotMenuItemsVisible()  *-------------------------------------------------------*

    /***********************************************************************************************
     * Set the snaphot repository volume menu items.  This is a special case to have its own method
     * of his own
     */
    private void setSnapshotRepositoryMenuItemsVisible(){
    	// Both levels are hidden first so that only the three change items named below come back
    	// inside the submenu; ownership and segment size stay hidden.
    	setAllMenuItemsVisible(this, false);
    	setAllMenuItemsVisible(m_MenuVolumeChange, false);

        //           ***** Show/hide volume base volume  specific menu item here *****

        m_MenuItemAssociatedComponents.setVisible(true);
        m_Separators[0].setVisible(true);

        //views
        m_MenuItemGotoSnapshotVolume.setVisible(true);
        
        m_Separators[1].setVisible(true);

        // The submenu itself is made visible again because the previous call hid it along with
        // every other top-level entry.
        m_MenuVolumeChange.setVisible(true);

            m_MenuItemVolChangeModifyPriority.setVisible(true);
            m_MenuItemVolChangeCacheSettings.setVisible(true);
            m_MenuItemVolChangeMediaScan.setVisible(true);

        m_Separators[3].setVisible(true);

        //increase capacity.
        m_MenuItemIncreaseCapVol.setVisible(true);

        // Separator 4 is shown although no copy item is visible after it.
        m_Separators[4].setVisible(true);

            // Rename is shown but delete is not, so a repository volume can be renamed but offers
            // no delete entry.
            m_MenuItemRenameVol.setVisible(true);
         m_Separators[8].setVisible(true);
                m_MenuItemPropertiesVol.setVisible(true);
        
         
    	} //setSnapshotRepositoryMenuItemsVisible() *----------------------------------------------*

    /***********************************************************************************************
     * Set the mirror repository volume menu items: upgrade and properties only.
     */
    private void setMirrorRepositoryMenuItemsVisible(){
        // Only the direct children of the popup are hidden; the change submenu's items keep
        // whatever state they had, but the submenu itself stays hidden.
        setAllMenuItemsVisible(this, false);

        //           ***** Show/hide volume base volume  specific menu item here *****

        m_MenuItemUgradeMirrorRepository.setVisible(true);
        m_Separators[0].setVisible(true);
        m_MenuItemPropertiesVol.setVisible(true);

        } //setMirrorRepositoryMenuItemsVisible() *------------------------------------------------*

    /***********************************************************************************************
     * Show and hide some of the menu items for a local mirror relationship. 
     * @param mpVolInfo - MirrorProxyVolumeInfo object that holds the volume information.
     * 
     */
    private void setLocalMirrorMenuItemsVisible(MirrorProxyVolumeInfo mpVolInfo){
        // A null mirror proxy returns at once, leaving the previous visibility in place.
        if(mpVolInfo == null){
        	return;
        }

    	// Role checks below use the base volume behind the mirror proxy, not the proxy itself.
    	VolumeInterface volInfo = (VolumeInterface)mpVolInfo.getBaseVolumeInfo(); // action done on the base volume only

    	boolean isTargetVolume = volInfo.hasVolumeRole(3);
		boolean isSourceVolume = volInfo.hasVolumeRole(4);

		// Starts from everything visible, as for a plain volume, and hides per role below. A base
		// volume with neither role 0 nor role 1 keeps all mirror and go-to items.
		setAllMenuItemsVisible(this, true);
    	setAllMenuItemsVisible(m_MenuVolumeChange, true);
    	
    	m_MenuItemCreateVol.setVisible(false);
    	
    	//           ***** Show/hide volume base volume  specific menu item here *****
        m_MenuItemUgradeMirrorRepository.setVisible(false);

        //views
        m_MenuItemGotoSnapshotVolume.setVisible(false);
        m_MenuItemGotoRepositoryVolume.setVisible(false);

        //remote mirror
            m_MenuItemRMCreate.setVisible(false);

        //only the primary can show the proper ui
        if(volInfo.hasVolumeRole(0)){
        	
        	//this gets interesting.  Need to account for source but no target for what ever reason.
	        if(isTargetVolume || isSourceVolume){
	        	// Same go-to handling as for a plain volume: role 3 only keeps go to target, role
	        	// 4 only keeps go to source, neither hides both.
	        	if(isTargetVolume && !isSourceVolume){
	        		m_MenuItemGotoSourceVolume.setVisible(false);
	        	}else if(isSourceVolume && !isTargetVolume){
	        		m_MenuItemGotoTargetVolume.setVisible(false);
	        	}
	        }else{
	        	m_MenuItemGotoSourceVolume.setVisible(false);
	            m_MenuItemGotoTargetVolume.setVisible(false);
	
	        }
	        // With role 0, change-to-primary is hidden and change-to-secondary stays; with role 1
	        // it is the reverse.
	        m_MenuItemRMChangeRoleToPrimary.setVisible(false);
	        
	        m_Separators[1].setVisible(isTargetVolume || isSourceVolume);
      
	    }else if(volInfo.hasVolumeRole(1)){
	    	// With role 1, ownership, the mirror settings, the copy items and delete are hidden,
	    	// along with their separators.
	    	m_MenuItemGotoSourceVolume.setVisible(false);
            m_MenuItemGotoTargetVolume.setVisible(false);
        	m_Separators[1].setVisible(false);
        	m_MenuVolChangeOwnership.setVisible(false);
        	m_ChangeMenuSeparators[1].setVisible(false);
        	m_MenuItemRMChangeRoleToSecondary.setVisible(false);
            m_MenuItemRMChangeSyncSettings.setVisible(false);
            m_MenuItemRMChangeWriteMode.setVisible(false);
            
            m_MenuItemCopyVolCopyManager.setVisible(false);
            m_MenuItemCopyVolCreate.setVisible(false);
            m_Separators[5].setVisible(false);
            m_MenuItemDeleteVol.setVisible(false);
        }

        //snapshot
        m_MenuItemDisableSnapshot.setVisible(false);
        // Snapshot actions never apply to a mirror layout, whatever the role.
        m_MenuItemReCreateSnapshot.setVisible(false);
        
        // Hidden with the snapshot items above so no empty group divider remains.
        m_Separators[2].setVisible(false);
        
    	} //setLocalMirrorMenuItemsVisible() *-----------------------------------------------------*

    /***********************************************************************************************
     * Show and hide some of the menu items for a remote mirror relationship. 
     * 
     */
    private void setRemoteMirrorMenuItemsVisible(){
    	// Leaves only associated components, separator 0 and properties visible; the change
    	// submenu items are not reset.
    	setAllMenuItemsVisible(this, false);

        //remote mirror menu items
        m_MenuItemAssociatedComponents.setVisible(true);
        m_Separators[0].setVisible(true);

        m_MenuItemPropertiesVol.setVisible(true);
        } //setRemoteMirrorMenuItemsVisible() *-----------------------------------------------------*

    /***********************************************************************************************
     * Show and hide the ghost menu items
     * 
     */
    private void setGhostVolumeMenuItemsVisible(){
    	// Delete is the only entry left; separators 7 and 8 stay hidden, so it shows with no
    	// divider.
    	setAllMenuItemsVisible(this, false);   
        m_MenuItemDeleteVol.setVisible(true);
    } //setGhostVolumeMenuItemsVisible() *-----------------------------------------------------*
    
    /***********************************************************************************************
     * Set all of the menu items visible or not visible.
     * 
     * @param menu The menu to operate on.
     * @param visible boolean to indicate if visible or not. 
     */
    private void setAllMenuItemsVisible(JMenu menu, boolean visible){
    	// Walks only the direct children of the given menu and does not descend into submenus.
    	// That is why callers that need a full reset also pass m_MenuVolumeChange.
    	for(int i = 0; i < menu.getMenuComponentCount(); i++){
    		menu.getMenuComponent(i).setVisible(visible);
    	}
    } //setAllMenuItemsVisible()  *------------------------------------------------------------*
}
