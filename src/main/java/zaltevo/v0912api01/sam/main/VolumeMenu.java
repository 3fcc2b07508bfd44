/*
 * Builds the Volume menu of a Swing window and keeps each item's enabled, visible, selected and
 * label state in step with the current selection. initializeMenuHandlers creates the handler that
 * every item reports to, plus an enable-logic object; createMenuItems and createCommonChangeMenu
 * then lay out the items and bind each one to a named method on that handler.
 * enableDisableMenuItems reads a BitSet from the logic by fixed index. It then refines the
 * controller radio items and the segment-size items from the selected volume and the array's
 * feature parameters. The handler has to exist before any item is created, because every item is
 * registered against it.
 */
package zaltevo.v0912api01.sam.main;

import zaltevo.dmv.SalsaResource;
import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v0912api01.sam.configuration.VolumeMenuHandler;
import zaltevo.v0912api01.sam.jal.DataRetentionFeature;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.VolumeInfo;
import zaltevo.v0912api01.sam.util.SelectionEvent;
import zaltevo.v0912api01.symbol.SegmentSizeTransition;
import zaltevo.v0912api01.symbol.StorageArray;
import zaltevo.v0912api01.symbol.Volume;

import java.text.MessageFormat;
import java.util.BitSet;

import javax.help.HelpBroker;
import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.event.PopupMenuEvent;

/**
 * Field indentation mirrors the nesting of the menus. The item fields stay null until
 * createMenuItems and createCommonChangeMenu fill them, so the refresh methods depend on those
 * items having been built.
 */
public class VolumeMenu extends BaseMenu 
{ 
    /**
     * The short constructor leaves these three collaborators null. The full constructor passes
     * them on to VolumeMenuHandler, and the facade is also passed to the enable logic.
     */
    protected JFrame m_Parent;
    protected StorageArrayFacade m_Facade;
    protected HelpBroker m_HelpBroker;
    
    /**
     * The handler supplies the current SelectionEvent that every refresh method reads, and
     * m_VolumeLogic turns that event into enable bits.
     */
    protected AbstractActionMenuHandler m_VolumeHandler;
    protected VolumeEnableDisableLogic  m_VolumeLogic;
    
    protected JMenuItem m_MenuItemCreateVol;
    
	protected BaseMenu m_MenuVolumeChange;
		protected JMenuItem       m_MenuItemVolChangeModifyPriority;
		protected JMenuItem       m_MenuItemVolChangeMediaScan;
		protected JMenuItem       m_MenuItemVolChangeCacheSettings;
		protected BaseMenu        m_MenuVolChangeOwnership;
			protected JRadioButtonMenuItem m_MenuVolItemSlotA;
			protected JRadioButtonMenuItem m_MenuVolItemSlotB;
		
        /**
         * Groups the slot A and slot B radio items, so selecting one deselects the other.
         */
        protected ButtonGroup m_VolControllerSlot;
        protected BaseMenu m_MenuSegmentSize;
        	protected SegmentSizeMenuItem m_MenuItemSegmentSize8KB;
        	protected SegmentSizeMenuItem m_MenuItemSegmentSize16KB;
        	protected SegmentSizeMenuItem m_MenuItemSegmentSize32KB;
        	protected SegmentSizeMenuItem m_MenuItemSegmentSize64KB;
        	protected SegmentSizeMenuItem m_MenuItemSegmentSize128KB;
        	protected SegmentSizeMenuItem m_MenuItemSegmentSize256KB;
        	protected SegmentSizeMenuItem m_MenuItemSegmentSize512KB;
	        /**
	         * This field initializer runs after the super constructor returns, so the group exists
	         * before createCommonChangeMenu adds items to it.
	         */
	        protected ButtonGroup m_SegmentSizeGroup = new ButtonGroup();
        
        protected JMenuItem m_MenuItemIncreaseCapVol;

	protected JMenu m_MenuCopyVol;
		protected JMenuItem m_MenuItemCopyVolCreate;
		protected JMenuItem m_MenuItemCopyVolCopyManager;
		
	protected BaseMenu m_MenuRemoteMirroring;
		protected JMenuItem m_MenuItemRMCreate;
		protected JMenuItem m_MenuItemRMSuspend;
		protected JMenuItem m_MenuItemRMResume;
		protected BaseMenu m_MenuRMChange;
			protected JMenuItem m_MenuItemRMChangeRoleToPrimary;
			protected JMenuItem m_MenuItemRMChangeRoleToSecondary;
			protected JMenuItem m_MenuItemRMChangeSyncSettings;
			protected JMenuItem m_MenuItemRMChangeWriteMode;
		protected JMenuItem m_MenuItemRMTestCommunication;
		protected JMenuItem m_MenuItemRMRemoveMirrorRelationship;
	
	protected JMenu m_MenuVolumeSnapshot;
	    protected JMenuItem m_MenuItemCreateSnapshot;
	    protected JMenuItem m_MenuItemDisableSnapshot;
	    protected JMenuItem m_MenuItemReCreateSnapshot;
	
	protected JMenuItem m_MenuItemDeleteVol;
	protected JMenuItem m_MenuItemRenameVol;
	
	protected JMenuItem m_MenuItemPropertiesVol;

    /**
     * Both constructors fill all three separators. createCommonChangeMenu places the first two
     * inside the Change submenu.
     */
    protected JPopupMenu.Separator[] m_ChangeMenuSeparators= new JPopupMenu.Separator[3];
    
    /**
     * Segment sizes are byte counts; for example, SEGMENT_SIZE_64KB = 64 * 1024 = 65536. They are
     * compared with == against volume sizes and the array's supported sizes, so those values must
     * also be in bytes to match.
     */
    public static final int ONE_KILOBYTE = 1024;
    public static final int SEGMENT_SIZE_8KB  = 8 * ONE_KILOBYTE;		
    public static final int SEGMENT_SIZE_16KB = 16 * ONE_KILOBYTE;
    public static final int SEGMENT_SIZE_32KB = 32 * ONE_KILOBYTE;
    public static final int SEGMENT_SIZE_64KB = 64 * ONE_KILOBYTE;
    public static final int SEGMENT_SIZE_128KB= 128 * ONE_KILOBYTE;
    public static final int SEGMENT_SIZE_256KB= 256 * ONE_KILOBYTE;
    public static final int SEGMENT_SIZE_512KB= 512 * ONE_KILOBYTE;
    
    public VolumeMenu(ActionHandlerRedirector gatheringActionHandlerRedirector,
                       JFrame parent,
                       StorageArrayFacade facade,
                       HelpBroker helpBroker)
    {
        super(gatheringActionHandlerRedirector,Resource.getString("MENU_VOLUME"), Resource.getChar("MENU_VOLUME_MNEMONIC"));
        m_Parent = parent;
        m_Facade = facade;
        m_HelpBroker = helpBroker;
        // Fields and separators are set before initMenus() is called, so anything it builds can
        // read them.
        for(int i=0;i<m_ChangeMenuSeparators.length;i++) m_ChangeMenuSeparators[i]=new JPopupMenu.Separator();
        initMenus();
    }
    
    /**
     * Sets no parent, facade or help broker and builds no items; only the separators are prepared.
     */
    public VolumeMenu(ActionHandlerRedirector gatheringActionHandlerRedirector)
    {
    	super(gatheringActionHandlerRedirector);
    	for (int i=0;i<m_ChangeMenuSeparators.length;i++) m_ChangeMenuSeparators[i]=new JPopupMenu.Separator();
    }
    
    public void popupMenuWillBecomeVisible(PopupMenuEvent e )
    {
        // get the current selection to decide whether delete is shown
        SelectionEvent selectionEvent = (SelectionEvent)(m_VolumeHandler.getCurrentSelectionEvent());
        // The base class handles the event first, so the delete-item visibility set below takes
        // precedence.
        super.popupMenuWillBecomeVisible(e);
        
        // The delete item is touched only when data retention is enabled. Selection types 9 and 27
        // show it, and any other type (for example type 1) hides it. With the feature off, its
        // visibility is left unchanged.
        if (DataRetentionFeature.isEnabled()) {
            if (selectionEvent.getSelectionType() == 9 ||
                selectionEvent.getSelectionType() == 27) {
                m_MenuItemDeleteVol.setVisible(true);
                
            } else {
                m_MenuItemDeleteVol.setVisible(false);
            }
        }///if
    }

    /**
     * Builds the handler from the parent, facade, help broker and the base class's redirector,
     * then registers it. It then creates the enable logic on the same facade. createMenuItems
     * passes m_VolumeHandler to every item, so this method has to run first.
     */
    protected void initializeMenuHandlers()
    {
        m_VolumeHandler = new VolumeMenuHandler(m_Parent, 
                         m_Facade,
                          m_HelpBroker,getActionHandlerRedirector());
                          
        addMenuHandler(m_VolumeHandler);
        m_VolumeLogic = new VolumeEnableDisableLogic(m_Facade);
    }
    
    /**
     * Each addMenuItem or addSubMenuItem call takes a label key, a mnemonic key and the name of
     * the handler method that the item triggers.
     */
    protected void createMenuItems()
    {
        // create vol menu items
	        m_MenuItemCreateVol = 
	            addMenuItem("MENU_ITEM_VOLUME_CREATE",
	            "MENU_ITEM_VOLUME_CREATE_MNEMONIC",
	            "createVolume",m_VolumeHandler);
	            
	        VolumeMenu.this.addSeparator();
	
	        // The Change submenu, including ownership and segment size, is built in
	        // createCommonChangeMenu.
	        createCommonChangeMenu();
	        VolumeMenu.this.addSeparator();
	        
	        m_MenuItemIncreaseCapVol = 
	            addMenuItem("MENU_ITEM_INCREASE_CAP_VOL",
	            "MENU_ITEM_INCREASE_CAP_VOL_MNEMONIC",
	            "increaseCapacity",m_VolumeHandler);
	        VolumeMenu.this.addSeparator();      	
	        
	        // Copy and Snapshot are plain JMenus from addSubMenu. Remote Mirroring and its Change
	        // submenu come from addBaseSubMenu with this, and are therefore BaseMenus.
	        m_MenuCopyVol=addSubMenu("MENU_ITEM_VOLUME_COPY","MENU_ITEM_VOLUME_COPY_MNEMONIC");
	       		m_MenuItemCopyVolCreate=
	       			addSubMenuItem(m_MenuCopyVol,
	       			"MENU_ITEM_VOLUME_COPY_CREATE",
	       			"MENU_ITEM_VOLUME_COPY_CREATE_MNEMONIC",
	       			"createVolumeCopy",
	       			m_VolumeHandler);
	       		m_MenuCopyVol.addSeparator();
		        m_MenuItemCopyVolCopyManager=
		            addSubMenuItem(m_MenuCopyVol,
		            "MENU_ITEM_VOLUME_COPY_COPY_MANAGER",
		            "MENU_ITEM_VOLUME_COPY_COPY_MANAGER_MNEMONIC",
		            "startCopyManagerFrame",m_VolumeHandler);
		        
	        VolumeMenu.this.addSeparator();
	
	        m_MenuRemoteMirroring=addBaseSubMenu("MENU_REMOTE_MIRRORING", "MENU_REMOTE_MIRRORING_MNEMONIC",this);
				m_MenuItemRMCreate=
					addSubMenuItem(
					m_MenuRemoteMirroring,
					"MENU_ITEM_REMOTE_MIRRORING_CREATE",
					"MENU_ITEM_REMOTE_MIRRORING_CREATE_MNEMONIC",
					"createMirror",
					m_VolumeHandler);
				
				m_MenuItemRMSuspend=
					addSubMenuItem(
					m_MenuRemoteMirroring,
					"MENU_ITEM_REMOTE_MIRRORING_SUSPEND",
					"MENU_ITEM_REMOTE_MIRRORING_SUSPEND_MNEMONIC",
					"suspendMirror",
					m_VolumeHandler);

				m_MenuItemRMResume=
					addSubMenuItem(
					m_MenuRemoteMirroring,
					"MENU_ITEM_REMOTE_MIRRORING_RESUME",
					"MENU_ITEM_REMOTE_MIRRORING_RESUME_MNEMONIC",
					"resumeMirror",
					m_VolumeHandler);
					
				m_MenuRemoteMirroring.addSeparator();
					// This submenu hangs off Remote Mirroring, not off this menu. Its enabled
					// state comes from bit 24, independently of its parent's bit 20.
					m_MenuRMChange=m_MenuRemoteMirroring.addBaseSubMenu("MENU_ITEM_REMOTE_MIRRORING_CHANGE","MENU_ITEM_REMOTE_MIRRORING_CHANGE_MNEMONIC",this);
						m_MenuItemRMChangeRoleToPrimary=
							addSubMenuItem(
							m_MenuRMChange,
							"MENU_ITEM_REMOTE_MIRRORING_CHANGE_TO_PRIMARY",
							"MENU_ITEM_REMOTE_MIRRORING_CHANGE_TO_PRIMARY_MNEMONIC",
							"changeMirrorRoleToPrimary",
							m_VolumeHandler);

						m_MenuItemRMChangeRoleToSecondary=
							addSubMenuItem(
							m_MenuRMChange,
							"MENU_ITEM_REMOTE_MIRRORING_CHANGE_TO_SECONDARY",
							"MENU_ITEM_REMOTE_MIRRORING_CHANGE_TO_SECONDARY_MNEMONIC",
							"changeMirrorRoleToSecondary",
							m_VolumeHandler);
						
						m_MenuItemRMChangeSyncSettings=
							addSubMenuItem(
							m_MenuRMChange,
							"MENU_ITEM_REMOTE_MIRRORING_CHANGE_SYNC_PRIORITY",
							"MENU_ITEM_REMOTE_MIRRORING_CHANGE_SYNC_PRIORITY_MNEMONIC",
							"changeMirrorSyncSettings",
							m_VolumeHandler);

						m_MenuItemRMChangeWriteMode=
							addSubMenuItem(
							m_MenuRMChange,
							"MENU_ITEM_REMOTE_MIRRORING_CHANGE_WRITE_MODE",
							"MENU_ITEM_REMOTE_MIRRORING_CHANGE_WRITE_MODE_MNEMONIC",
							"changeMirrorWriteMode",
							m_VolumeHandler);
							
				m_MenuRemoteMirroring.addSeparator();
					m_MenuItemRMTestCommunication=
						addSubMenuItem(
						m_MenuRemoteMirroring,
						"MENU_ITEM_REMOTE_MIRRORING_TEST_COMMUNICATION",
						"MENU_ITEM_REMOTE_MIRRORING_TEST_COMMUNICATION",
						"testMirrorCommunication",
						m_VolumeHandler);
				
				m_MenuRemoteMirroring.addSeparator();		
					m_MenuItemRMRemoveMirrorRelationship=
						addSubMenuItem(
						m_MenuRemoteMirroring,
						"MENU_ITEM_REMOTE_MIRRORING_REMOVE_MIRROR_RELATIONSHIP",
						"MENU_ITEM_REMOTE_MIRRORING_REMOVE_MIRROR_RELATIONSHIP_MNEMONIC",
						"removeMirrorRelationship",
						m_VolumeHandler);
					
			VolumeMenu.this.addSeparator();
			
			m_MenuVolumeSnapshot=addSubMenu("MENU_SNAPSHOT","MENU_SNAPSHOT_MNEMONIC");
			    m_MenuItemCreateSnapshot=
			        addSubMenuItem(m_MenuVolumeSnapshot,"MENU_ITEM_CREATE_SNAPSHOT","MENU_ITEM_CREATE_SNAPSHOT_MNEMONIC","createSnapshot",m_VolumeHandler);
				
				m_MenuItemDisableSnapshot=
		            addSubMenuItem(m_MenuVolumeSnapshot,"MENU_ITEM_DISABLE_SNAPSHOT","MENU_ITEM_DISABLE_SNAPSHOT_MNEMONIC","startDisableSnapshot",m_VolumeHandler);
				
				m_MenuItemReCreateSnapshot=
		            addSubMenuItem(m_MenuVolumeSnapshot,"MENU_ITEM_RECREATE_SNAPSHOT","MENU_ITEM_RECREATE_SNAPSHOT_MNEMONIC","startRecreateSnapshot",m_VolumeHandler);
			
			VolumeMenu.this.addSeparator();
			
	        // Enabled from bit 35 in enableDisableMenuItems. Its visibility is set separately, in
	        // popupMenuWillBecomeVisible.
	        m_MenuItemDeleteVol = 
	            addMenuItem("MENU_ITEM_DELETE_VOL",
	            "MENU_ITEM_DELETE_VOL_MNEMONIC",
	            "deleteVolume",m_VolumeHandler);
		       
	        m_MenuItemRenameVol = 
	            addMenuItem("MENU_ITEM_RENAME_VOL",
	            "MENU_ITEM_RENAME_VOL_MNEMONIC",
	            "renameVolume",m_VolumeHandler);
	            
	        VolumeMenu.this.addSeparator();
	
	        m_MenuItemPropertiesVol = 
	            addMenuItem("MENU_ITEM_PROPERTIES_VOL",
	            "MENU_ITEM_PROPERTIES_VOL_MNEMONIC",
	            "showVolumeProperties",m_VolumeHandler);
    }//createMenuItems
        
    /**
     * Lays out three settings items, then the ownership radio pair, then the segment-size list,
     * with the first two shared separators between the groups.
     */
    protected void createCommonChangeMenu()
    {
        m_MenuVolumeChange = addBaseSubMenu("MENU_VOLUME_CHANGE",
                                      "MENU_VOLUME_CHANGE_MNEMONIC",this);
        
        m_MenuItemVolChangeModifyPriority = addSubMenuItem(m_MenuVolumeChange,"MENU_ITEM_MODIFY_PRIORITY","MENU_ITEM_MODIFY_PRIORITY_MNEMONIC","changeModificationPriority",m_VolumeHandler);
        m_MenuItemVolChangeCacheSettings = addSubMenuItem(m_MenuVolumeChange, "MENU_ITEM_CACHE_SETTINGS","MENU_ITEM_CACHE_SETTINGS_MNEMONIC","changeCacheSettings",m_VolumeHandler);
        m_MenuItemVolChangeMediaScan = addSubMenuItem(m_MenuVolumeChange, "MENU_ITEM_MEDIA_SCAN", "MENU_ITEM_MEDIA_SCAN_MNEMONIC", "changeMediaScanSettings",m_VolumeHandler);
        
        m_MenuVolumeChange.add(m_ChangeMenuSeparators[0]);
        
        m_MenuVolChangeOwnership=m_MenuVolumeChange.addBaseSubMenu("MENU_CHANGE_OWNERSHIP", "MENU_CHANGE_OWNERSHIP_MNEMONIC", this);
            m_MenuVolItemSlotA = this.addRadioSubMenuItem(m_MenuVolChangeOwnership,
            "MENU_ITEM_SLOTA",
            "MENU_ITEM_SLOTA_MNEMONIC",
            "changeOwnershipToA",
            m_VolumeHandler);
            
            m_MenuVolItemSlotB = this.addRadioSubMenuItem(m_MenuVolChangeOwnership,
            "MENU_ITEM_SLOTB",
            "MENU_ITEM_SLOTB_MNEMONIC",
            "changeOwnershipToB",
            m_VolumeHandler);
            
            // Keeps at most one slot selected. enableChangeOwnershipMenuItems selects the item for
            // the owning slot.
            m_VolControllerSlot = new ButtonGroup();
            m_VolControllerSlot.add(m_MenuVolItemSlotA);
            m_VolControllerSlot.add(m_MenuVolItemSlotB);
            
       
        m_MenuVolumeChange.add(m_ChangeMenuSeparators[1]);
        
        m_MenuSegmentSize=m_MenuVolumeChange.addBaseSubMenu("MENU_SEGMENT_SIZE","MENU_SEGMENT_SIZE_MNEMONIC",this);

        // Items are added in ascending size order, 8KB up to 512KB.
        // enableChangeSegmentSizeMenuItems treats the item one position lower as the next smaller
        // size and one position higher as the next larger. It also casts every entry to
        // SegmentSizeMenuItem, so this submenu must hold exactly these items in this order.
        m_MenuItemSegmentSize8KB=addSegmentSizeMenuItem(m_MenuSegmentSize,SEGMENT_SIZE_8KB,"changeSegmentSize",m_VolumeHandler);
        m_MenuItemSegmentSize16KB=addSegmentSizeMenuItem(m_MenuSegmentSize,SEGMENT_SIZE_16KB,"changeSegmentSize",m_VolumeHandler);
        m_MenuItemSegmentSize32KB=addSegmentSizeMenuItem(m_MenuSegmentSize,SEGMENT_SIZE_32KB,"changeSegmentSize",m_VolumeHandler);
        m_MenuItemSegmentSize64KB=addSegmentSizeMenuItem(m_MenuSegmentSize,SEGMENT_SIZE_64KB,"changeSegmentSize",m_VolumeHandler);
        m_MenuItemSegmentSize128KB=addSegmentSizeMenuItem(m_MenuSegmentSize,SEGMENT_SIZE_128KB,"changeSegmentSize",m_VolumeHandler);
        m_MenuItemSegmentSize256KB=addSegmentSizeMenuItem(m_MenuSegmentSize,SEGMENT_SIZE_256KB,"changeSegmentSize",m_VolumeHandler);
        m_MenuItemSegmentSize512KB=addSegmentSizeMenuItem(m_MenuSegmentSize,SEGMENT_SIZE_512KB,"changeSegmentSize",m_VolumeHandler);
        
		// Grouping means that selecting the volume's current size deselects the other sizes.
		m_SegmentSizeGroup.add(m_MenuItemSegmentSize8KB);
		m_SegmentSizeGroup.add(m_MenuItemSegmentSize16KB);
		m_SegmentSizeGroup.add(m_MenuItemSegmentSize32KB);
		m_SegmentSizeGroup.add(m_MenuItemSegmentSize64KB);
		m_SegmentSizeGroup.add(m_MenuItemSegmentSize128KB);
		m_SegmentSizeGroup.add(m_MenuItemSegmentSize256KB);
		m_SegmentSizeGroup.add(m_MenuItemSegmentSize512KB);
    }

    /**
     * Every item's enabled flag comes from a fixed position in the BitSet. BitSet.get returns
     * false for any position that is not set, so an item whose bit is absent ends up disabled.
     */
    protected void enableDisableMenuItems()
    {
		SelectionEvent selEvent = (SelectionEvent)
		    (m_VolumeHandler.getCurrentSelectionEvent());
		
		// Bit positions are shared with VolumeEnableDisableLogic. Bit 0 is create, bits 1 to 8 are
		// Change and its children, and bits 9 to 15 are segment sizes 8KB to 512KB. Bit 16 is
		// capacity, 17 to 19 copy, 20 to 30 mirroring, 31 to 34 snapshot, 35 delete, 36 rename and
		// 37 properties. Cache settings reads bit 3 and media scan bit 4, the reverse of their
		// menu order, so any reordering must keep each item paired with its bit.
		BitSet buttonSet = m_VolumeLogic.getBitSet(selEvent);
		m_MenuItemCreateVol.setEnabled(buttonSet.get(0));
		m_MenuVolumeChange.setEnabled(buttonSet.get(1));
		m_MenuItemVolChangeModifyPriority.setEnabled(buttonSet.get(2));
		m_MenuItemVolChangeMediaScan.setEnabled(buttonSet.get(4));
		m_MenuItemVolChangeCacheSettings.setEnabled(buttonSet.get(3));
		m_MenuVolChangeOwnership.setEnabled(buttonSet.get(5));
		m_MenuVolItemSlotA.setEnabled(buttonSet.get(6));
		m_MenuVolItemSlotB.setEnabled(buttonSet.get(7));
		m_MenuSegmentSize.setEnabled(buttonSet.get(8));
		m_MenuItemSegmentSize8KB.setEnabled(buttonSet.get(9));
		m_MenuItemSegmentSize16KB.setEnabled(buttonSet.get(10));
		m_MenuItemSegmentSize32KB.setEnabled(buttonSet.get(11));
		m_MenuItemSegmentSize64KB.setEnabled(buttonSet.get(12));
		m_MenuItemSegmentSize128KB.setEnabled(buttonSet.get(13));
		m_MenuItemSegmentSize256KB.setEnabled(buttonSet.get(14));
		m_MenuItemSegmentSize512KB.setEnabled(buttonSet.get(15));
		m_MenuItemIncreaseCapVol.setEnabled(buttonSet.get(16));
		m_MenuCopyVol.setEnabled(buttonSet.get(17));
		m_MenuItemCopyVolCreate.setEnabled(buttonSet.get(18));
		m_MenuItemCopyVolCopyManager.setEnabled(buttonSet.get(19));
		m_MenuRemoteMirroring.setEnabled(buttonSet.get(20));
		m_MenuItemRMCreate.setEnabled(buttonSet.get(21));
		m_MenuItemRMSuspend.setEnabled(buttonSet.get(22));
		m_MenuItemRMResume.setEnabled(buttonSet.get(23));
		m_MenuRMChange.setEnabled(buttonSet.get(24));
		m_MenuItemRMChangeRoleToPrimary.setEnabled(buttonSet.get(25));
		m_MenuItemRMChangeRoleToSecondary.setEnabled(buttonSet.get(26));
		m_MenuItemRMChangeSyncSettings.setEnabled(buttonSet.get(27));
		m_MenuItemRMChangeWriteMode.setEnabled(buttonSet.get(28));
		m_MenuItemRMTestCommunication.setEnabled(buttonSet.get(29));
		m_MenuItemRMRemoveMirrorRelationship.setEnabled(buttonSet.get(30));

		
		//	SNAPSHOT
		m_MenuVolumeSnapshot.setEnabled(buttonSet.get(31));
		m_MenuItemCreateSnapshot.setEnabled(buttonSet.get(32));
		m_MenuItemDisableSnapshot.setEnabled(buttonSet.get(33));
		m_MenuItemReCreateSnapshot.setEnabled(buttonSet.get(34));
		
		//	DELETE / RENAME
		m_MenuItemDeleteVol.setEnabled(buttonSet.get(35));
		m_MenuItemRenameVol.setEnabled(buttonSet.get(36));
		
		//	PROPERTIES
		m_MenuItemPropertiesVol.setEnabled(buttonSet.get(37));
		
        //	SEGMENT SIZE
        updateSegmentSizeMenuItems();
        // These refinements run after the bits are applied and the segment items' visibility is
        // updated. They can override bits 6 and 7 for the slot items and bits 8 to 15 for the
        // segment submenu and its items.
        enableChangeOwnershipMenuItems();
        enableChangeSegmentSizeMenuItems();
    }//enableDisableMenuItems
    
    /**
     * Relabels and selects slot items only for selection types 1, 10 and 28 when a volume is
     * present. Other types, or a null volume, leave the states that the bits gave.
     */
    protected void enableChangeOwnershipMenuItems()
    {
        SelectionEvent selEvent = (SelectionEvent)
            (m_VolumeHandler.getCurrentSelectionEvent());
            
        switch(selEvent.getSelectionType())
        {
            case 1:         //fall thru intended
            case 10:
            case 28:
            {
                VolumeInfo vol = selEvent.getVolume();
                if(vol == null)
                {
                    return;
                }
				


                // Both labels are reset to plain before the preferred slot is marked, so a
                // preferred label left from an earlier selection does not linger.
                m_MenuVolItemSlotA.setText(Resource.getString("MENU_ITEM_SLOTA"));
                m_MenuVolItemSlotB.setText(Resource.getString("MENU_ITEM_SLOTB"));

                //	Provide an affirmative answer of which controller is the preferred one.
                
                int nPreferredSlot	= vol.getPreferredManagerInfo().getPhysicalLocation().getSlot();
                // Slot 1 maps to item A and slot 2 to item B. Any other slot value leaves both
                // plain labels.
                if (nPreferredSlot	== 1)
					m_MenuVolItemSlotA.setText(Resource.getString("MENU_ITEM_SLOTA_PREFERRED"));
				else if (nPreferredSlot	== 2)
					m_MenuVolItemSlotB.setText(Resource.getString("MENU_ITEM_SLOTB_PREFERRED"));
                
                //	Find out which controller is currently the owner
                
                int nOwnerSlot		= vol.getCurrentManagerInfo().getPhysicalLocation().getSlot();
                // The owning slot's item is selected, then disabled if it is also the preferred
                // slot and enabled otherwise. Example: preferred 2, owner 1 gives A selected and
                // enabled, B labelled preferred, and B's enabled state left as bit 7 set it. If
                // the owner is neither 1 nor 2, this method selects nothing.
                if (1 == nOwnerSlot)
                {
                    m_MenuVolItemSlotA.setSelected(true);
                    if (nOwnerSlot	== nPreferredSlot)
                    	m_MenuVolItemSlotA.setEnabled(false);
                    else
                    	m_MenuVolItemSlotA.setEnabled(true);
                }
                else if (2 == nOwnerSlot)
                {
                    m_MenuVolItemSlotB.setSelected(true);
                    if (nOwnerSlot	== nPreferredSlot)
                    	m_MenuVolItemSlotB.setEnabled(false);
					else
                    	m_MenuVolItemSlotB.setEnabled(true);
                }
                
            }
        }    	
    	
    }
    
    /**
     * Marks the volume's current segment size and enables the neighbouring sizes that the array's
     * transitions allow. It disables the whole submenu when no item matches or when the
     * CUSTOMIZED_APOLLO_CLIENT resource is TRUE.
     */
    protected void enableChangeSegmentSizeMenuItems()
    {
        boolean segTransitionsExists1 = false;
        boolean segTransitionsExists2 = false;
        boolean hasSegSizeVal = false;
        
        SelectionEvent selEvent = (SelectionEvent) (m_VolumeHandler.getCurrentSelectionEvent());
                    
        switch(selEvent.getSelectionType())
        {
            case 1:         //fall thru intended
            case 10:
            case 28:
            case 29:
            {
        		Volume vol = selEvent.getVolume();
                if(vol == null)
                {
                    return;
                }
                
                // Only the presence of transition values 1 and 2 anywhere in the array matters. A
                // value of 1 opens the next smaller size and 2 opens the next larger; other values
                // are ignored. An empty array opens neither.
                SegmentSizeTransition[] segTrans = 
                m_Facade.getStorageArrayInfo().getFeatureParameters().getSegTransitions();
                
                //	Find out what kind of transition values exist.
                
                for(int i = 0; i < segTrans.length; i++)
                {
                	if(segTrans[i].getValue() == 1)
                	{
                		segTransitionsExists1 = true;
                	}	//	if (...)
                	else if(segTrans[i].getValue() == 2)
                	{
                		segTransitionsExists2 = true;
                	}	//	else if (...)
                }	//	for ()
                
                // Now see which segment size is currently being used and enable 
                // segment size menu selections

                int volSegSize = vol.getSegmentSize();
                int menuItemIndex;
                SegmentSizeMenuItem currentMenuItem;
                int menuItemCount = m_MenuSegmentSize.getItemCount();
                
                // Neighbours are found by menu position. Example: a volume of 65536 bytes matches
                // the 64KB item at index 3; with both transition values present, the 32KB item
                // (index 2) and the 128KB item (index 4) are enabled. At the first or last index,
                // the bounds checks skip the missing neighbour. Positions still count items that
                // updateSegmentSizeMenuItems has hidden.
                for(menuItemIndex = 0; menuItemIndex < menuItemCount; menuItemIndex++)
                {
                    currentMenuItem = (SegmentSizeMenuItem)((JMenu)m_MenuSegmentSize).getItem(menuItemIndex);

                    if(currentMenuItem.getSegmentSize() == volSegSize)
                    {
                        // The current size is selected for every handled type. For type 10, the
                        // neighbours keep whatever state bits 9 to 15 gave them.
                        currentMenuItem.setSelected(true);

                        //	Neighbouring sizes are only offered outside selection type 10.
                        
                        if (selEvent.getSelectionType() != 10)
                        {
                        	currentMenuItem.setEnabled(true);
                        
	                        if (segTransitionsExists1 && (menuItemIndex - 1 > -1))
	                        {
	                        	((JMenu)m_MenuSegmentSize).getItem(menuItemIndex - 1).setEnabled(true);
	                        }	//	if (segTransitionsExists1)
	                        
	                        if (segTransitionsExists2 && (menuItemIndex + 1 < menuItemCount))
	                        {
								((JMenu)m_MenuSegmentSize).getItem(menuItemIndex + 1).setEnabled(true);
							}	//	if (segTransitionsExists2)
                        }	//	if (selectionType != 10)
                      
                        // On every path the current size ends up disabled, so it cannot be chosen
                        // again, and the search stops at the first match.
                        currentMenuItem.setEnabled(false);
                        hasSegSizeVal = true;
                        break;
                        
                    }   //  if(currentMenuItem.getSegmentSize() == ...)
                    
                }   //  for(menuItemIndex = 0...)
				
				// Leaves the switch. This is reached only when the volume is non-null.
				break;
				
            }
            
        }   //  switch(selEvent.getSelectionType())
        
        // A null volume returned earlier and skips this check, which leaves the submenu as bit 8
        // set it. Otherwise the submenu is disabled when no size matched, including for any
        // selection type other than 1, 10, 28 or 29. It is also disabled when this resource reads
        // TRUE in any letter case.
        String customizedApolloClient = SalsaResource.getString("CUSTOMIZED_APOLLO_CLIENT");
        if(!hasSegSizeVal 
                || customizedApolloClient.equalsIgnoreCase("TRUE"))
        {
            m_MenuSegmentSize.setEnabled(false);
        }
        
    }//enableChangeSegmentSizeMenuItems
    
    /**
     * The label is the MENU_ITEM_SEGMENT_SIZE pattern formatted with the size in kilobytes as text
     * (for example, 131072 / 1024 gives "128"). The item keeps the byte value for matching.
     * Registration with the redirector ties the item to the handler and method name, so all seven
     * items share changeSegmentSize and differ only in the size they carry.
     */
    protected SegmentSizeMenuItem addSegmentSizeMenuItem(JMenu segmentSizeMenu,int value,
                                              String handlerMethodName, 
                                              AbstractActionMenuHandler menuHandler)
    {
        Object[] arguments = new Object[1];
        arguments[0] = Integer.toString(value / ONE_KILOBYTE);
        
        SegmentSizeMenuItem newMenuItem = new SegmentSizeMenuItem(
            MessageFormat.format(Resource.getString("MENU_ITEM_SEGMENT_SIZE"),
                arguments), value);
            segmentSizeMenu.add(newMenuItem);
                            
        getActionHandlerRedirector().registerMenuItemHandler(newMenuItem, menuHandler,
                                                             handlerMethodName);
        return newMenuItem;
    }
    
    /*  updateSegmentSizeMenuItems
     *  
     *  Hides the segment size sub-menu items whose size is not among the
     *  array's standard supported segment sizes.
     */   
    protected void updateSegmentSizeMenuItems()
    {	    	    	        
        // Only the first numStandardSegSizes entries of the supported list are consulted; any
        // later entries are ignored.
        StorageArray storageArrayInfo = m_Facade.getStorageArrayInfo();
        
        final int[] supportedSegSizes       = storageArrayInfo.getFeatureParameters().getSupportedSegSizes();
        final int   numStandardSegSizes     = storageArrayInfo.getFeatureParameters().getNumStandardSegSizes();
        final int   menuItemCount           = m_MenuSegmentSize.getItemCount();
        SegmentSizeMenuItem currentMenuItem;
        
        for(int mii = 0; mii < menuItemCount; mii++)
        {
            currentMenuItem = (SegmentSizeMenuItem) ((JMenu)m_MenuSegmentSize).getItem(mii);

            //	Check to see if we've got this segment size if not it is deemed invisible
            for(int ssi = 0; ssi < numStandardSegSizes; ssi++)
            {
                // An item is made visible on its first match. It is hidden once the last standard
                // entry has been checked without a match; for example, standard sizes 16K, 32K,
                // 64K and 128K hide 8KB, 256KB and 512KB. With zero standard sizes the inner loop
                // never runs, and every item keeps its current visibility.
                if(currentMenuItem.getSegmentSize() == supportedSegSizes[ssi])
                {
                    currentMenuItem.setVisible(true);
                    break;
                }
                if(ssi == numStandardSegSizes - 1) currentMenuItem.setVisible(false);
            }//for(ssi...)
        }//for(mii...)
        
    }//updateSegmentSizeMenuItems()
    
    /**
     * Resolves keys through Resource, the same source the constructor uses for the menu title and
     * mnemonic.
     */
    protected String getString(String key)
    {
        return Resource.getString(key);
    }

    protected char getChar(String key)
    {
        return Resource.getChar(key);
    }
}
