package zaltevo.v0912api01.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v0912api01.sam.configuration.ViewMenuHandler;
import zaltevo.v0912api01.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0912api01.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.VolumeInfo;
import zaltevo.v0912api01.sam.jal.VolumeInterface;
import zaltevo.v0912api01.sam.util.SelectionEvent;

import java.util.BitSet;

import javax.help.HelpBroker;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class VolumeMenuPopup extends VolumeMenu
{
    private AbstractActionMenuHandler m_ViewHandler;

    private ViewEnableDisableLogic m_ViewLogic;

    private JMenuItem m_MenuItemAssociatedComponents;

    private JMenuItem m_MenuItemGotoSnapshotVolume;

    private JMenuItem m_MenuItemGotoRepositoryVolume;

    private JMenuItem m_MenuItemGotoSourceVolume;

    private JMenuItem m_MenuItemGotoTargetVolume;

    private JMenuItem m_MenuItemUgradeMirrorRepository;

    private JPopupMenu.Separator [] m_Separators = new JPopupMenu.Separator[9];


    /**
     * 
     * @param inSubmitDelegate  The action handler redirector.
     * @param inFrame           The parent frame.
     * @param inFacade          The SAM facade.
     * @param inHelpBroker      The help system	
     */
    public VolumeMenuPopup(ActionHandlerRedirector inSubmitDelegate,
                           JFrame                  inFrame,
                           StorageArrayFacade      inFacade,
                           HelpBroker              inHelpBroker
                          )
    {
        super(inSubmitDelegate);
        m_Parent = inFrame;
        m_Facade = inFacade;
        m_HelpBroker = inHelpBroker;
        for (int loopVar = 0; loopVar < m_Separators.length; loopVar++)
        {
            m_Separators[loopVar] = new JPopupMenu.Separator();
        }
        
        // build the menu items
        initMenus();
    }

    // ====================================================================
    //  Method:       getPopupMenu
    // ====================================================================
    /** 
     * Overrides getPopupMenu() to display the context menu based on the
     * current selection.
     *
     * @return JPopupMenu A volume specific context menu.
     */
    public JPopupMenu getPopupMenu ()
    {
        if ((m_VolumeHandler != null) &&
            (m_VolumeHandler.getCurrentSelectionEvent() != null))
        {
            SelectionEvent event;
            event = (SelectionEvent)
                                     m_VolumeHandler.getCurrentSelectionEvent();
            switch (event.getSelectionType())
            {
                // volume selected
                case 1:
                {
                    setVolumeMenuItemsVisible(event.getVolume());
                }
                break;

                // only the create volume menu item is displayed
                case 5:
                case 35:
                case 36:
                case 37:
                {
                    setAllMenuItemsVisible(this, false);
                    m_MenuItemCreateVol.setVisible(true);
                }
                break;

                // no menu is displayed
                case 6:
                {
                    setAllMenuItemsVisible(this, false);
                }
                break;
    
                // snapshot volume selected
                case 9:
                {
                    setSnapshotMenuItemsVisible(event.getSnapshot());
                }
                break;
    
                // snapshot repository selected
                case 10:
                {
                    setSnapshotRepositoryMenuItemsVisible();
                }
                break;

                // ghost volume selected
                case 16:
                case 25:
                case 26:
                case 27:
                case 31:
                case 32:
                case 34:
                {
                    setGhostVolumeMenuItemsVisible();
                }
                break;
    
                // mirror proxy volume selected
                case 28:
                case 29:
                {
                    setLocalMirrorMenuItemsVisible(
                                      event.getMirrorProxyVolumeInfo());
                }
                break;
    
                // remote mirror selected
                case 30:
                {
                    setRemoteMirrorMenuItemsVisible();
                }
                break;
    
                // mirror repository selected
                case 33:
                {
                    setMirrorRepositoryMenuItemsVisible();
                }
                break;
    
                default:
                {
                    setAllMenuItemsVisible(this, false);
                }
                break;
            }
            return super.getPopupMenu();
        }
        return super.getPopupMenu();
    }

    // ====================================================================
    //  Method:       createMenuItems
    // ====================================================================
    /** 
     * Creates the pop-up menu items, including the common change menu.
     */
    protected void createMenuItems()
    {
        // MENU_ITEM_CREATE_VOL
        m_MenuItemCreateVol = addMenuItem(
                                   "MENU_ITEM_CREATE_VOLUME",
                                   "MENU_ITEM_CREATE_VOLUME_MNEMONIC",
                                   "createVolume",
                                   m_VolumeHandler);
    
        // MENU_ITEM_POPUP_ASSOCIATED_COMPONENTS
        m_MenuItemAssociatedComponents = addMenuItem(
                            "MENU_ITEM_POPUP_ASSOCIATED_COMPONENTS",
                            "MENU_ITEM_POPUP_ASSOCIATED_COMPONENTS_MNEMONIC",
                            "showAssociatedComponentsDialog",
                            m_ViewHandler);
    
        // MENU_ITEM_REPOSITORY_UPGRADE
        m_MenuItemUgradeMirrorRepository = addMenuItem(
                               "MENU_ITEM_REPOSITORY_UPGRADE",
                               "MENU_ITEM_REPOSITORY_UPGRADE_MNEMONIC",
                               "upgradeMirrorRepository",
                               m_VolumeHandler);
    
        add(m_Separators[0]);
    
        // MENU_ITEM_REPOSITORY_GO_TO_SNAPSHOT_VOLUME
        m_MenuItemGotoSnapshotVolume = addMenuItem(
                            "MENU_ITEM_REPOSITORY_GO_TO_SNAPSHOT_VOLUME",
                            "MENU_ITEM_REPOSITORY_GO_TO_SNAPSHOT_VOLUME_MNEMONIC",
                            "findVolume",
                            m_VolumeHandler);
    
        // MENU_ITEM_SNAPSHOT_GO_TO_REPOSITORY_VOLUME
        m_MenuItemGotoRepositoryVolume = addMenuItem(
                            "MENU_ITEM_SNAPSHOT_GO_TO_REPOSITORY_VOLUME",
                            "MENU_ITEM_SNAPSHOT_GO_TO_REPOSITORY_VOLUME_MNEMONIC",
                            "findVolume",
                            m_VolumeHandler);
    
        // POPUP_MENU_ITEM_GO_TO_SOURCE_VOLUME
        m_MenuItemGotoSourceVolume = addMenuItem(
                            "POPUP_MENU_ITEM_GO_TO_SOURCE_VOLUME",
                            "POPUP_MENU_ITEM_GO_TO_SOURCE_VOLUME_MNEMONIC",
                            "findSourceVolume",
                            m_VolumeHandler);
    
        // POPUP_MENU_ITEM_GO_TO_TARGET_VOLUME
        m_MenuItemGotoTargetVolume = addMenuItem(
                            "POPUP_MENU_ITEM_GO_TO_TARGET_VOLUME",
                            "POPUP_MENU_ITEM_GO_TO_TARGET_VOLUME_MNEMONIC",
                            "findTargetVolume",
                            m_VolumeHandler);

        add(m_Separators[1]);
    
        // POPUP_MENU_ITEM_DISABLE_SNAPSHOT 
        m_MenuItemDisableSnapshot = addMenuItem(
                	"POPUP_MENU_ITEM_DISABLE_SNAPSHOT",
                    "POPUP_MENU_ITEM_DISABLE_SNAPSHOT_MNEMONIC",
                    "startDisableSnapshot",
                    m_VolumeHandler                    
                );
    
        // POPUP_MENU_ITEM_RECREATE_SNAPSHOT 
        m_MenuItemReCreateSnapshot = addMenuItem(
        		"POPUP_MENU_ITEM_RECREATE_SNAPSHOT",
                "POPUP_MENU_ITEM_RECREATE_SNAPSHOT_MNEMONIC",
                "startRecreateSnapshot",
                m_VolumeHandler                 
            );
    
        add(m_Separators[2]);
    
        // MENU_VOLUME_CHANGE
        createCommonChangeMenu();
        m_MenuVolumeChange.add(m_ChangeMenuSeparators[2]);

        // MENU_ITEM_REMOTE_MIRRORING_CHANGE_TO_PRIMARY
        m_MenuItemRMChangeRoleToPrimary = addSubMenuItem(
        		m_MenuVolumeChange, 
                "MENU_ITEM_REMOTE_MIRRORING_CHANGE_TO_PRIMARY",
                "POPUP_MENU_ITEM_REMOTE_MIRRORING_CHANGE_TO_PRIMARY_MNEMONIC",
                "changeMirrorRoleToPrimary",
                m_VolumeHandler
            );
    
        // MENU_ITEM_REMOTE_MIRRORING_CHANGE_TO_SECONDARY
    	m_MenuItemRMChangeRoleToSecondary = addSubMenuItem(
        		m_MenuVolumeChange, 
        		"MENU_ITEM_REMOTE_MIRRORING_CHANGE_TO_SECONDARY",
	            "POPUP_MENU_ITEM_REMOTE_MIRRORING_CHANGE_TO_SECONDARY_MNEMONIC",
	            "changeMirrorRoleToSecondary",
	            m_VolumeHandler
        	);
    
        // MENU_ITEM_REMOTE_MIRRORING_CHANGE_SYNC_PRIORITY
        m_MenuItemRMChangeSyncSettings = addSubMenuItem(
        		m_MenuVolumeChange,
        		 "MENU_ITEM_REMOTE_MIRRORING_CHANGE_SYNC_PRIORITY", 
	             "MENU_ITEM_REMOTE_MIRRORING_CHANGE_SYNC_PRIORITY_MNEMONIC", 
	             "changeMirrorSyncSettings",
	              m_VolumeHandler
        		);
        
        // MENU_ITEM_REMOTE_MIRRORING_CHANGE_WRITE_MODE
        m_MenuItemRMChangeWriteMode= addSubMenuItem(
        		m_MenuVolumeChange,
                "MENU_ITEM_REMOTE_MIRRORING_CHANGE_WRITE_MODE",
                "MENU_ITEM_REMOTE_MIRRORING_CHANGE_WRITE_MODE_MNEMONIC",
                "changeMirrorWriteMode",
                 m_VolumeHandler
        	);

        add(m_Separators[3]);
    
        // MENU_ITEM_INCREASE_CAP_VOL
        m_MenuItemIncreaseCapVol = addMenuItem(
                                       "MENU_ITEM_INCREASE_CAP_VOL" ,
                                       "MENU_ITEM_INCREASE_CAP_VOL_MNEMONIC",
                                       "increaseCapacity",
                                       m_VolumeHandler);

        add(m_Separators[4]);
    
        // POPUP_MENU_ITEM_VOLUME_COPY_CREATE_COPY
        m_MenuItemCopyVolCreate = addMenuItem(
                                      "POPUP_MENU_ITEM_VOLUME_COPY_CREATE_COPY",
                                      "POPUP_MENU_ITEM_VOLUME_COPY_CREATE_COPY_MNEMONIC",
                                      "createVolumeCopy",
                                      m_VolumeHandler);
    
        // POPUP_MENU_ITEM_VOLUME_COPY_COPY_MANAGER
        m_MenuItemCopyVolCopyManager = (addMenuItem(
                                      "POPUP_MENU_ITEM_VOLUME_COPY_COPY_MANAGER",
                                      "POPUP_MENU_ITEM_VOLUME_COPY_COPY_MANAGER_MNEMONIC",
                                      "startCopyManagerFrame",
                                      m_VolumeHandler));
    
        add(m_Separators[5]);
    
        // POPUP_MENU_ITEM_CREATE_MIRROR_VOLUME
        m_MenuItemRMCreate = addMenuItem(
                                       "POPUP_MENU_ITEM_CREATE_MIRROR_VOLUME",
                                       "POPUP_MENU_ITEM_CREATE_MIRROR_VOLUME_MNEMONIC" ,
                                       "createMirror",
                                       m_VolumeHandler);
    
        // POPUP_MENU_ITEM_REMOTE_MIRRORING_SUSPEND
        m_MenuItemRMSuspend = addMenuItem(
                                       "POPUP_MENU_ITEM_REMOTE_MIRRORING_SUSPEND" ,
                                       "POPUP_MENU_ITEM_REMOTE_MIRRORING_SUSPEND_MNEMONIC" ,
                                       "suspendMirror",
                                       m_VolumeHandler);
    
        // POPUP_MENU_ITEM_REMOTE_MIRRORING_RESUME
        m_MenuItemRMResume = addMenuItem(
                                       "POPUP_MENU_ITEM_REMOTE_MIRRORING_RESUME",
                                       "POPUP_MENU_ITEM_REMOTE_MIRRORING_RESUME_MNEMONIC",
                                       "resumeMirror",
                                       m_VolumeHandler);
    
        // POPUP_MENU_ITEM_REMOTE_MIRRORING_TEST_COMMUNICATION
        m_MenuItemRMTestCommunication = addMenuItem(
                               "POPUP_MENU_ITEM_REMOTE_MIRRORING_TEST_COMMUNICATION",
                               "POPUP_MENU_ITEM_REMOTE_MIRRORING_TEST_COMMUNICATION",
                               "testMirrorCommunication",
                               m_VolumeHandler);
    
        // MENU_ITEM_REMOTE_MIRRORING_REMOVE_MIRROR_RELATIONSHIP
        m_MenuItemRMRemoveMirrorRelationship= addMenuItem(
                         "MENU_ITEM_REMOTE_MIRRORING_REMOVE_MIRROR_RELATIONSHIP",
                         "MENU_ITEM_REMOTE_MIRRORING_REMOVE_MIRROR_RELATIONSHIP_MNEMONIC",
                            "removeMirrorRelationship",
                            m_VolumeHandler);
    
        add(m_Separators[6]);
    
        // POPUP_MENU_ITEM_CREATE_SNAPSHOT_VOLUME
        m_MenuItemCreateSnapshot = addMenuItem(
                                "POPUP_MENU_ITEM_CREATE_SNAPSHOT_VOLUME",
                                "POPUP_MENU_ITEM_CREATE_SNAPSHOT_VOLUME_MNEMONIC",
                                "createSnapshot",
                                m_VolumeHandler);
    
        add(m_Separators[7]);
    
        // MENU_ITEM_DELETE_VOL
        m_MenuItemDeleteVol = addMenuItem(
                                "MENU_ITEM_DELETE_VOL",
                                "MENU_ITEM_DELETE_VOL_MNEMONIC",
                                "deleteVolume",
                                m_VolumeHandler);
    
        // MENU_ITEM_RENAME_VOL 
        m_MenuItemRenameVol = addMenuItem(
                                   "MENU_ITEM_RENAME_VOL" ,
                                   "MENU_ITEM_RENAME_VOL_MNEMONIC",
                                   "renameVolume",
                                   m_VolumeHandler);
    
        add(m_Separators[8]);
    
        // MENU_ITEM_PROPERTIES_VOL
        m_MenuItemPropertiesVol = addMenuItem(
                                      "MENU_ITEM_PROPERTIES_VOL",
                                      "MENU_ITEM_PROPERTIES_VOL_MNEMONIC",
                                      "showVolumeProperties",
                                      m_VolumeHandler);
    }

    // ====================================================================
    //  Method:       enableDisableMenuItems
    // ====================================================================
    /** 
     * Uses <code>m_VolumeLogic</code> to retrieve the <code> BitSet</code> 
     * to determine which of the menu items should be enabled/disabled 
     * depending whether or not an operation is allowable.
     */
    protected void enableDisableMenuItems ()
    {
        SelectionEvent event = (SelectionEvent)
                                        m_VolumeHandler.getCurrentSelectionEvent();
        BitSet volumeBits = m_VolumeLogic.getBitSet(event);
        BitSet viewBits = m_ViewLogic.getBitSet(event);

        // enable/disable the menu items appropriately
        m_MenuItemCreateVol.setEnabled(volumeBits.get(0));
    
        m_MenuVolumeChange.setEnabled(volumeBits.get(1));
    
        m_MenuItemVolChangeModifyPriority.setEnabled(
            volumeBits.get(2)
            );
        m_MenuItemVolChangeMediaScan.setEnabled(
            volumeBits.get(4)
            );
        m_MenuItemVolChangeCacheSettings.setEnabled(
            volumeBits.get(3)
            );
        m_MenuVolChangeOwnership.setEnabled(
            volumeBits.get(5)
            );
        m_MenuVolItemSlotA.setEnabled(
            volumeBits.get(6)
            );
        m_MenuVolItemSlotB.setEnabled(
            volumeBits.get(7)
            );

        m_MenuSegmentSize.setEnabled(volumeBits.get(8));

        m_MenuItemSegmentSize8KB.setEnabled(
            volumeBits.get(9)
            );
        m_MenuItemSegmentSize16KB.setEnabled(
            volumeBits.get(10)
            );
        m_MenuItemSegmentSize32KB.setEnabled(
            volumeBits.get(11)
            );
        m_MenuItemSegmentSize64KB.setEnabled(
            volumeBits.get(12)
            );
        m_MenuItemSegmentSize128KB.setEnabled(
            volumeBits.get(13)
            );
        m_MenuItemSegmentSize256KB.setEnabled(
            volumeBits.get(14)
            );
        m_MenuItemSegmentSize512KB.setEnabled(
            volumeBits.get(15)
            );
        m_MenuItemIncreaseCapVol.setEnabled(
            volumeBits.get(16)
            );
        m_MenuItemCopyVolCreate.setEnabled(
            volumeBits.get(18)
            );
        m_MenuItemCopyVolCopyManager.setEnabled(
            volumeBits.get(19)
            );
        m_MenuItemRMCreate.setEnabled(
            volumeBits.get(21)
            );
        m_MenuItemRMSuspend.setEnabled(
            volumeBits.get(22)
            );
        m_MenuItemRMResume.setEnabled(
            volumeBits.get(23)
            );
    
        m_MenuItemRMChangeRoleToPrimary.setEnabled(
                            volumeBits.get(25));
        
        m_MenuItemRMChangeRoleToSecondary.setEnabled(
                volumeBits.get(26));
        
        m_MenuItemRMChangeSyncSettings.setEnabled(
                volumeBits.get(27)
                );
        
        m_MenuItemRMChangeWriteMode.setEnabled(
                volumeBits.get(28)
                );
        
        m_MenuItemRMTestCommunication.setEnabled(
                volumeBits.get(29)
                );
        
        m_MenuItemRMRemoveMirrorRelationship.setEnabled(
                volumeBits.get(30)
                );
        
        
        m_MenuItemUgradeMirrorRepository.setEnabled(
            volumeBits.get(40)
            );
    
        m_MenuItemCreateSnapshot.setEnabled(
            volumeBits.get(32)
            );

        m_MenuItemDisableSnapshot.setEnabled(
            volumeBits.get(33)
            );

        m_MenuItemReCreateSnapshot.setEnabled(
           volumeBits.get(34)
        );

    
        m_MenuItemDeleteVol.setEnabled(
            volumeBits.get(35)
            );
        m_MenuItemRenameVol.setEnabled(
            volumeBits.get(36)
            );
    
        m_MenuItemPropertiesVol.setEnabled(
            volumeBits.get(37)
            );
    
        m_MenuItemAssociatedComponents.setEnabled(
            viewBits.get(2)
            );

        updateSegmentSizeMenuItems();
 		enableChangeOwnershipMenuItems();
 		enableChangeSegmentSizeMenuItems();
     }

    /** 
     * Creates all of the action handlers.<br>
     */
    protected void initializeMenuHandlers ()
    {
        super.initializeMenuHandlers();
        m_ViewHandler = new ViewMenuHandler((MainFrame) m_Parent, m_Facade,
                                             m_HelpBroker);
        addMenuHandler(m_ViewHandler);

        m_ViewLogic = new ViewEnableDisableLogic(m_Facade,
                                                 (ViewMenuHandler) m_ViewHandler,
                                                 (MainFrame) m_Parent);
    }

    /** 
     * Based on the current selected volume, <code>volume</code>, this
     * method determines which menu items to display.
     *  
     * @param volume The currently selected volume
     * 
     * @see SelectionEvent
     */
    private void setVolumeMenuItemsVisible(VolumeInfo volume)
    {
        if (volume == null) return;

        // Used to determine if the given volume can act as a source volume.
        boolean isSource = volume.hasVolumeRole(2);

        // Used to determine if the given volume can act as a target volume.
        boolean isTarget = volume.hasVolumeRole(3);

        // make sure all menu items are shown.
        setAllMenuItemsVisible(this,true);
        setAllMenuItemsVisible(m_MenuVolumeChange, true);

        // hide MENU_ITEM_REPOSITORY_UPGRADE menu item
        m_MenuItemUgradeMirrorRepository.setVisible(false);

        // hide MENU_ITEM_CREATE_VOL menu item
        m_MenuItemCreateVol.setVisible(false);

        // hide MENU_ITEM_POPUP_ASSOCIATED_COMPONENTS and the first
        // separator line for volumes that are not base volumes
        if (!volume.isBaseVolume())
        {
            m_MenuItemAssociatedComponents.setVisible(false);
            m_Separators[0].setVisible(false);
        }

        // hide MENU_ITEM_REPOSITORY_GO_TO_SNAPSHOT_VOLUME menu item
        m_MenuItemGotoSnapshotVolume.setVisible(false);

        // hide MENU_ITEM_SNAPSHOT_GO_TO_REPOSITORY_VOLUME menu item
        m_MenuItemGotoRepositoryVolume.setVisible(false);

        // determine if the goto source and goto target menu items should be hidden
        if (!(isSource || isTarget))
        {
            m_MenuItemGotoSourceVolume.setVisible(false);
            m_MenuItemGotoTargetVolume.setVisible(false);
        }
        else if ((isSource) && (!isTarget))
        {
            m_MenuItemGotoSourceVolume.setVisible(false);
        }
        else if ((isTarget) && (!isSource))
        {
            m_MenuItemGotoTargetVolume.setVisible(false);
        }

        // determine if the second separator line should be displayed
        if (!(isSource || isTarget))
        {
            m_Separators[1].setVisible(false);
        }
        else
        {
            m_Separators[1].setVisible(true);
        }

       // hide POPUP_MENU_ITEM_DISABLE_SNAPSHOT  menu item
        m_MenuItemDisableSnapshot .setVisible(false);
        
        // hide POPUP_MENU_ITEM_RECREATE_SNAPSHOT menu item
        m_MenuItemReCreateSnapshot.setVisible(false);

        // hide the separator line after the snapshot menu items
        m_Separators[2].setVisible(false);

        // hide the remote mirroring separator line in the change menu
        m_ChangeMenuSeparators[2].setVisible(false);

        // hide MENU_ITEM_REMOTE_MIRRORING_CHANGE_TO_PRIMARY menu item
        m_MenuItemRMChangeRoleToPrimary.setVisible(false);

        // hide MENU_ITEM_REMOTE_MIRRORING_CHANGE_TO_SECONDARY menu item
        m_MenuItemRMChangeRoleToSecondary.setVisible(false);

        // hide MENU_ITEM_REMOTE_MIRRORING_CHANGE_SYNC_PRIORITY menu item
        m_MenuItemRMChangeSyncSettings.setVisible(false);

        // hide MENU_ITEM_REMOTE_MIRRORING_CHANGE_WRITE_MODE menu item
        m_MenuItemRMChangeWriteMode.setVisible(false);

        // hide POPUP_MENU_ITEM_VOLUME_COPY_COPY_MANAGER menu item
        if (!(isSource || isTarget))
        {
            m_MenuItemCopyVolCopyManager.setVisible(false);
        }

        // hide POPUP_MENU_ITEM_REMOTE_MIRRORING_SUSPEND menu item
        m_MenuItemRMSuspend.setVisible(false);

        // hide POPUP_MENU_ITEM_REMOTE_MIRRORING_RESUME menu item
        m_MenuItemRMResume.setVisible(false);

        // hide POPUP_MENU_ITEM_REMOTE_MIRRORING_TEST_COMMUNICATION menu item
        m_MenuItemRMTestCommunication.setVisible(false);

        // hide MENU_ITEM_REMOTE_MIRRORING_REMOVE_MIRROR_RELATIONSHIP
        m_MenuItemRMRemoveMirrorRelationship.setVisible(false);
    }

    /** 
     * Based on the current selected snapshot, <code>snapshot</code>, this
     * method determines which menu items to display.
     *  
     * @param snapshot The currently selected snapshot
     * 
     * @see SelectionEvent
     */
    private void setSnapshotMenuItemsVisible(SnapshotVolumeInfo snapshot)
    {
        if (snapshot == null) return;

        // Used to determine if the given volume can act as a source volume.
        boolean isSource = 
            snapshot.hasVolumeRole(2);

        // hide all the menu items
        setAllMenuItemsVisible(this, false);

        // show MENU_ITEM_POPUP_ASSOCIATED_COMPONENTS menu item
        m_MenuItemAssociatedComponents.setVisible(true);

        // show first separator line
        m_Separators[0].setVisible(true);

        // show MENU_ITEM_SNAPSHOT_GO_TO_REPOSITORY_VOLUME menu item
        m_MenuItemGotoRepositoryVolume.setVisible(true);

        if (isSource)
        {
            // show POPUP_MENU_ITEM_GO_TO_TARGET_VOLUME menu item
            m_MenuItemGotoTargetVolume.setVisible(true);

            // show POPUP_MENU_ITEM_VOLUME_COPY_COPY_MANAGER menu item
            m_MenuItemCopyVolCopyManager.setVisible(true);
        }

        // show the second group of separator lines
        m_Separators[1].setVisible(true);

        // show POPUP_MENU_ITEM_DISABLE_SNAPSHOT menu item
        m_MenuItemDisableSnapshot.setVisible(true);
        
        // show POPUP_MENU_ITEM_RECREATE_SNAPSHOT menu item
        m_MenuItemReCreateSnapshot.setVisible(true);
        

        // show third group of separator lines
        m_Separators[2].setVisible(true);

        // show POPUP_MENU_ITEM_VOLUME_COPY_CREATE_COPY menu item
        m_MenuItemCopyVolCreate.setVisible(true);

        // show 8th group of separator lines
        m_Separators[7].setVisible(true);

        // show MENU_ITEM_DELETE_VOL menu item
        m_MenuItemDeleteVol.setVisible(true);

        // show MENU_ITEM_RENAME_VOL menu item
        m_MenuItemRenameVol.setVisible(true);

        // show 9th group of separator lines
        m_Separators[8].setVisible(true);

        // show MENU_ITEM_PROPERTIES_VOL menu item
        m_MenuItemPropertiesVol.setVisible(true);
    }

    /**
     * Determines which menu items to display for a selected snapshot
     * repository.
     * 
     * @see SelectionEvent
     */
    private void setSnapshotRepositoryMenuItemsVisible()
    {
        // hide all the menu items
        setAllMenuItemsVisible(this,false);
        setAllMenuItemsVisible(m_MenuVolumeChange, false);

        // show MENU_ITEM_POPUP_ASSOCIATED_COMPONENTS menu item
        m_MenuItemAssociatedComponents.setVisible(true);

        // show first group of separator lines
        m_Separators[0].setVisible(true);

        // show MENU_ITEM_REPOSITORY_GO_TO_SNAPSHOT_VOLUME menu item
        m_MenuItemGotoSnapshotVolume.setVisible(true);

        // show second group of separator lines
        m_Separators[1].setVisible(true);

        // show MENU_VOLUME_CHANGE
        m_MenuVolumeChange.setVisible(true);

        // show MENU_ITEM_VOL_CHANGE_MODIFY_PRIORITY menu item
        m_MenuItemVolChangeModifyPriority.setVisible(true);
        // show MENU_ITEM_VOL_CHANGE_CACHE_SETTINGS menu item
        m_MenuItemVolChangeCacheSettings.setVisible(true);
        // show MENU_ITEM_VOL_CHANGE_MEDIA_SCAN menu item
        m_MenuItemVolChangeMediaScan.setVisible(true);

        // show fourth group of separator lines
        m_Separators[3].setVisible(true);

        // show MENU_ITEM_INCREASE_CAP_VOL
        m_MenuItemIncreaseCapVol.setVisible(true);

        // show fifth group of separator lines
        m_Separators[4].setVisible(true);

        // show MENU_ITEM_RENAME_VOL menu item
        m_MenuItemRenameVol.setVisible(true);

        // show 9th group of separator lines
        m_Separators[8].setVisible(true);

        // show MENU_ITEM_PROPERTIES_VOL
        m_MenuItemPropertiesVol.setVisible(true);
    }

    /**
     * Based on the current selected <code>mirrorProxyVol</code>, 
     * this method determines which menu items to display.
     *  
     * @param mirrorProxyVol  The currently selected mirror proxy volume
     * 
     * @see SelectionEvent
     */
    private void setLocalMirrorMenuItemsVisible(
                                       MirrorProxyVolumeInfo mirrorProxyVol)
    {
        if (mirrorProxyVol == null) return;

        VolumeInterface volume =
                        (VolumeInterface) mirrorProxyVol.getBaseVolumeInfo();

        // roles of the underlying base volume
        boolean isSource = volume.hasVolumeRole(2);
        boolean isTarget = volume.hasVolumeRole(3);

        // make sure all menu items are shown.
        setAllMenuItemsVisible(this, true);
        setAllMenuItemsVisible(m_MenuVolumeChange, true);

        // hide MENU_ITEM_CREATE_VOL menu item
        m_MenuItemCreateVol.setVisible(false);

        // hide MENU_ITEM_REPOSITORY_UPGRADE menu item
        m_MenuItemUgradeMirrorRepository.setVisible(false);

        // hide MENU_ITEM_REPOSITORY_GO_TO_SNAPSHOT_VOLUME menu item
        m_MenuItemGotoSnapshotVolume.setVisible(false);

        // hide MENU_ITEM_SNAPSHOT_GO_TO_REPOSITORY_VOLUME menu item
        m_MenuItemGotoRepositoryVolume.setVisible(false);

        // hide POPUP_MENU_ITEM_CREATE_MIRROR_VOLUME menu item
        m_MenuItemRMCreate.setVisible(false);

        // determine whether you are a primary or a secondary volume
        if (volume.hasVolumeRole(0))
        {
            // hide the goto source or target
            if (!(isSource || isTarget))
            {
                m_MenuItemGotoSourceVolume.setVisible(false);
                m_MenuItemGotoTargetVolume.setVisible(false);
            }
            else if ((isSource) && (!isTarget))
            {
                m_MenuItemGotoSourceVolume.setVisible(false);
            }
            else if ((isTarget) && (!isSource))
            {
                m_MenuItemGotoTargetVolume.setVisible(false);
            }
            m_MenuItemRMChangeRoleToPrimary.setVisible(false);

            // if you are not a source or target then hide the 2nd group of
            // separator lines
            if (!(isSource || isTarget))
            {
                m_Separators[1].setVisible(false);
            }
        }
        else if (volume.hasVolumeRole(1))
        {
            // hide the goto source and target menu items
            m_MenuItemGotoSourceVolume.setVisible(false);
            m_MenuItemGotoTargetVolume.setVisible(false);

            // hide second group of separator lines
            m_Separators[1].setVisible(false);
            // hide MENU_VOL_CHANGE_OWNERSHIP menu item
            m_MenuVolChangeOwnership.setVisible(false);
            // hide the ownership separator line in the change menu
            m_ChangeMenuSeparators[1].setVisible(false);
            // hide MENU_ITEM_REMOTE_MIRRORING_CHANGE_TO_SECONDARY menu item
            m_MenuItemRMChangeRoleToSecondary.setVisible(false);
            // hide MENU_ITEM_REMOTE_MIRRORING_CHANGE_SYNC_PRIORITY menu item
            m_MenuItemRMChangeSyncSettings.setVisible(false);
            // hide MENU_ITEM_REMOTE_MIRRORING_CHANGE_WRITE_MODE menu item
            m_MenuItemRMChangeWriteMode.setVisible(false);
            // hide POPUP_MENU_ITEM_VOLUME_COPY_COPY_MANAGER menu item
            m_MenuItemCopyVolCopyManager.setVisible(false);
            // hide POPUP_MENU_ITEM_VOLUME_COPY_CREATE_COPY menu item
            m_MenuItemCopyVolCreate.setVisible(false);
            // hide 6th group of separator lines
            m_Separators[5].setVisible(false);
            // hide MENU_ITEM_DELETE_VOL menu item
            m_MenuItemDeleteVol.setVisible(false);
        }

        // hide POPUP_MENU_ITEM_DISABLE_SNAPSHOT menu item
        m_MenuItemDisableSnapshot.setVisible(false);

        // hide POPUP_MENU_ITEM_RECREATE_SNAPSHOT menu item
        m_MenuItemReCreateSnapshot.setVisible(false);

        // hide third group of separator lines
        m_Separators[2].setVisible(false);
    }

    /**
     * Determines which menu items to display for a selected remote
     * mirror volume.
     * 
     * @see SelectionEvent
     */
    private void setRemoteMirrorMenuItemsVisible()
    {
        setAllMenuItemsVisible(this, false);

        // show MENU_ITEM_POPUP_ASSOCIATED_COMPONENTS menu item
        m_MenuItemAssociatedComponents.setVisible(true);

        // show first group of separator lines
        m_Separators[0].setVisible(true);

        // show MENU_ITEM_PROPERTIES_VOL menu item
        m_MenuItemPropertiesVol.setVisible(true);
    }

    /**
     * Based on the current selected mirror repository, this method
     * determines which menu items to display.
     *  
     * 
     * @see SelectionEvent
     */
    private void setMirrorRepositoryMenuItemsVisible()
    {
        setAllMenuItemsVisible(this, false);

        // show MENU_ITEM_REPOSITORY_UPGRADE menu item
        m_MenuItemUgradeMirrorRepository.setVisible(true);

        // show first group of separator lines
        m_Separators[0].setVisible(true);

        // show MENU_ITEM_PROPERTIES_VOL menu item
        m_MenuItemPropertiesVol.setVisible(true);
    }

    /**
     * Based on the currently selected ghost volume, this method determines
     * which menu items to display.
     *  
     * 
     * @see SelectionEvent
     */
    private void setGhostVolumeMenuItemsVisible()
    {
        setAllMenuItemsVisible(this, false);

        // show MENU_ITEM_DELETE_VOL menu item
        m_MenuItemDeleteVol.setVisible(true);
    }

    /**
     * Shows or hides all the components contained in the given menu.
     * 
     */
    private void setAllMenuItemsVisible(JMenu menu, boolean isVisible)
    {
        for (int loopVar=0; loopVar<menu.getMenuComponentCount();
             loopVar++)
        {
            menu.getMenuComponent(loopVar).setVisible(isVisible);
        }
    }
}
