/*
 * Builds the Volume menu for a storage-array client and keeps its items' enabled, selected and
 * visible states in step with the current selection. The constructor stores the parent frame,
 * facade and help broker, then builds the menu. initializeMenuHandlers creates the
 * VolumeMenuHandler that receives every item's action and the logic object that turns a selection
 * into a BitSet. enableDisableMenuItems applies one bit per item in a fixed index order. Three
 * helpers then refine the result: segment-size visibility from the array's supported sizes,
 * controller-slot labels and selection, and which neighbouring segment sizes can be chosen.
 */
package zaltevo.v0914api00.sam.main;

import zaltevo.dmv.SalsaResource;
import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v0914api00.sam.configuration.VolumeMenuHandler;
import zaltevo.v0914api00.sam.jal.DataRetentionFeature;
import zaltevo.v0914api00.sam.jal.StorageArrayFacade;
import zaltevo.v0914api00.sam.jal.VolumeInfo;
import zaltevo.v0914api00.sam.jal.VolumeRole;
import zaltevo.v0914api00.sam.jal.VolumeType;
import zaltevo.v0914api00.sam.util.SelectionEvent;
import zaltevo.v0914api00.symbol.SegmentSizeTransition;
import zaltevo.v0914api00.symbol.StorageArray;
import zaltevo.v0914api00.symbol.Volume;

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
 * This <code>JMenu</code> implementation defines the Volume menu.
 */
public class VolumeMenu extends BaseMenu
{
   /**
    * Divisor that turns a segment size in bytes into the kilobyte number shown in each
    * segment-size label.
    */
   public static final int ONE_KILOBYTE = 1024;
   /**
    * Kept in ascending order, because the segment items are added in this order and the neighbour
    * logic in enableChangeSegmentSizeMenuItems steps one index down or up to find the next smaller
    * or larger size.
    */
   public static final int SEGMENT_SIZE_8KB = 8192;    //   8K = 8 * 1024
   public static final int SEGMENT_SIZE_16KB = 16384;   //  16K = 16 * 1024
   public static final int SEGMENT_SIZE_32KB = 32768;   //  32K = 32 * 1024
   public static final int SEGMENT_SIZE_64KB = 65536;   //  64K = 64 * 1024
   public static final int SEGMENT_SIZE_128KB = 131072;  // 128K = 128 * 1024
   public static final int SEGMENT_SIZE_256KB = 262144;  // 256K = 256 * 1024
   public static final int SEGMENT_SIZE_512KB = 524288;  // 512K = 512 * 1024

   /**
    * Radio group for the seven segment-size items, so selecting the current size clears any
    * earlier selection. It is created at declaration, so it exists before createCommonChangeMenu
    * adds to it.
    */
   protected ButtonGroup m_SegmentSizeGroup = new ButtonGroup();

   protected JFrame m_Parent;
   protected StorageArrayFacade m_Facade;
   protected HelpBroker m_HelpBroker;
   protected AbstractActionMenuHandler m_VolumeHandler;
   /**
    * Source of the BitSet read by enableDisableMenuItems; created with the facade in
    * initializeMenuHandlers.
    */
   protected VolumeEnableDisableLogic m_VolumeLogic;

   protected JMenuItem m_MenuItemCreateVol;

   // Change Menu
   protected BaseMenu m_MenuVolumeChange;
   protected JMenuItem m_MenuItemVolChangeModifyPriority;
   protected JMenuItem m_MenuItemVolChangeMediaScan;
   protected JMenuItem m_MenuItemVolChangeCacheSettings;
   protected BaseMenu m_MenuVolChangeOwnership;
   protected JRadioButtonMenuItem m_MenuVolItemSlotA;
   protected JRadioButtonMenuItem m_MenuVolItemSlotB;
   protected ButtonGroup m_VolControllerSlot;
   protected BaseMenu m_MenuSegmentSize;
   protected SegmentSizeMenuItem m_MenuItemSegmentSize8KB;
   protected SegmentSizeMenuItem m_MenuItemSegmentSize16KB;
   protected SegmentSizeMenuItem m_MenuItemSegmentSize32KB;
   protected SegmentSizeMenuItem m_MenuItemSegmentSize64KB;
   protected SegmentSizeMenuItem m_MenuItemSegmentSize128KB;
   protected SegmentSizeMenuItem m_MenuItemSegmentSize256KB;
   protected SegmentSizeMenuItem m_MenuItemSegmentSize512KB;
   protected JMenuItem m_MenuItemIncreaseCapVol;

   // Menu for Volume Copy
   protected JMenu m_MenuCopyVol;
   protected JMenuItem m_MenuItemCopyVolCreate;
   protected JMenuItem m_MenuItemCopyVolCopyManager;

   // Menu for Remote Mirroring
   protected BaseMenu m_MenuRemoteMirroring;
   protected JMenuItem m_MenuItemRMCreate;
   protected JMenuItem m_MenuItemRMSuspend;
   protected JMenuItem m_MenuItemRMResume;

   // Change Menu for Remote Mirroring
   protected BaseMenu m_MenuRMChange;
   protected JMenuItem m_MenuItemRMChangeRoleToPrimary;
   protected JMenuItem m_MenuItemRMChangeRoleToSecondary;
   protected JMenuItem m_MenuItemRMChangeSyncSettings;
   protected JMenuItem m_MenuItemRMChangeWriteMode;

   // Remote Mirroring menu items
   protected JMenuItem m_MenuItemRMTestCommunication;
   protected JMenuItem m_MenuItemRMRemoveMirrorRelationship;

   // Menu for all the snapshot related functions
   protected JMenu m_MenuVolumeSnapshot;
   protected JMenuItem m_MenuItemCreateSnapshot;
   protected JMenuItem m_MenuItemDisableSnapshot;
   protected JMenuItem m_MenuItemReCreateSnapshot;
   protected JMenuItem m_MenuItemDeleteVol;
   protected JMenuItem m_MenuItemRenameVol;
   protected JMenuItem m_MenuItemPropertiesVol;

   // MenuItem Separators
   protected JPopupMenu.Separator[] m_ChangeMenuSeparators;

   public VolumeMenu(ActionHandlerRedirector redirector, JFrame parent, StorageArrayFacade facade, HelpBroker hb)
   {
      // The menu title and mnemonic come from Resource keys.
      super(redirector, Resource.getString("MENU_VOLUME"), Resource.getChar("MENU_VOLUME_MNEMONIC"));
      m_ChangeMenuSeparators = new JPopupMenu.Separator[3];
      m_Parent = parent;
      m_Facade = facade;
      m_HelpBroker = hb;

      // Each slot needs its own Separator instance, because one Swing component can sit in only
      // one place in a container.
      for (int i = 0; i < m_ChangeMenuSeparators.length; i++)
      {
         m_ChangeMenuSeparators[i] = new JPopupMenu.Separator();
      }

      // Parent, facade and help broker are set first, because initializeMenuHandlers passes them
      // to the handler and logic objects it builds.
      initMenus();
   }

   /**
    * Builds no menus and leaves the parent, facade, help broker, handler and logic fields null;
    * only the separators are prepared.
    */
   public VolumeMenu(ActionHandlerRedirector redirector)
   {
      super(redirector);
      m_ChangeMenuSeparators = new JPopupMenu.Separator[3];

      for (int i = 0; i < m_ChangeMenuSeparators.length; i++)
      {
         m_ChangeMenuSeparators[i] = new JPopupMenu.Separator();
      }
   }

   /****************************************************************
    * Overriden methods - Start
    ****************************************************************/

   public void popupMenuWillBecomeVisible(PopupMenuEvent e)
   {
      // Reads the handler's current selection before the superclass handling runs.
      SelectionEvent event = (SelectionEvent)m_VolumeHandler.getCurrentSelectionEvent();
      super.popupMenuWillBecomeVisible(e);
      // When data retention is off, the delete item's visibility is left unchanged here.
      if (DataRetentionFeature.isEnabled())
      {
         // The null check guards getType. The delete item is shown only when the selected volume
         // type code is 1 and is hidden for any other type or none.
         if (event.getSelectedVolumeType() != null && event.getSelectedVolumeType().getType() == 1)
         {
            m_MenuItemDeleteVol.setVisible(true);
         }
         else
         { 
            m_MenuItemDeleteVol.setVisible(false);
         }
      }
   }

   /****************************************************************
    * Overriden methods - End
    ****************************************************************/

   /**
    * Initialize the Menu Handlers for this menu.
    */
   protected void initializeMenuHandlers()
   {
      // The handler receives every item's action and holds the current selection event. It must
      // exist before createMenuItems runs, because each item is registered with m_VolumeHandler.
      m_VolumeHandler = new VolumeMenuHandler(m_Parent, m_Facade, m_HelpBroker, getActionHandlerRedirector());
      addMenuHandler(m_VolumeHandler);
      // Built from the same facade, so its bits reflect the array the handler works on.
      m_VolumeLogic = new VolumeEnableDisableLogic(m_Facade);
   }

   /**
    * Create the menu items used in this menu.
    */
   protected void createMenuItems()
   {
      // Items are added top to bottom in display order. Each call passes a label key, a mnemonic
      // key, and the name of the handler method to run on click.
      m_MenuItemCreateVol = addMenuItem("MENU_ITEM_VOLUME_CREATE", "MENU_ITEM_VOLUME_CREATE_MNEMONIC", "createVolume", m_VolumeHandler);

      addSeparator();

      createCommonChangeMenu();

      addSeparator();

      m_MenuItemIncreaseCapVol = addMenuItem("MENU_ITEM_INCREASE_CAP_VOL", "MENU_ITEM_INCREASE_CAP_VOL_MNEMONIC", "increaseCapacity", m_VolumeHandler);

      addSeparator();

      // Volume Copy and Snapshot are plain JMenu submenus. The Change and Remote Mirroring
      // submenus use addBaseSubMenu with this menu as owner.
      m_MenuCopyVol = addSubMenu("MENU_ITEM_VOLUME_COPY", "MENU_ITEM_VOLUME_COPY_MNEMONIC");
      m_MenuItemCopyVolCreate = addSubMenuItem(m_MenuCopyVol, "MENU_ITEM_VOLUME_COPY_CREATE", "MENU_ITEM_VOLUME_COPY_CREATE_MNEMONIC", "createVolumeCopy", m_VolumeHandler);
      m_MenuCopyVol.addSeparator();
      m_MenuItemCopyVolCopyManager = addSubMenuItem(m_MenuCopyVol, "MENU_ITEM_VOLUME_COPY_COPY_MANAGER", "MENU_ITEM_VOLUME_COPY_COPY_MANAGER_MNEMONIC",
            "startCopyManagerFrame", m_VolumeHandler);

      addSeparator();

      m_MenuRemoteMirroring = addBaseSubMenu("MENU_REMOTE_MIRRORING", "MENU_REMOTE_MIRRORING_MNEMONIC", this);
      m_MenuItemRMCreate = addSubMenuItem(m_MenuRemoteMirroring, "MENU_ITEM_REMOTE_MIRRORING_CREATE", "MENU_ITEM_REMOTE_MIRRORING_CREATE_MNEMONIC", "createMirror",
            m_VolumeHandler);
      m_MenuItemRMSuspend = addSubMenuItem(m_MenuRemoteMirroring, "MENU_ITEM_REMOTE_MIRRORING_SUSPEND", "MENU_ITEM_REMOTE_MIRRORING_SUSPEND_MNEMONIC", "suspendMirror",
            m_VolumeHandler);
      m_MenuItemRMResume = addSubMenuItem(m_MenuRemoteMirroring, "MENU_ITEM_REMOTE_MIRRORING_RESUME", "MENU_ITEM_REMOTE_MIRRORING_RESUME_MNEMONIC", "resumeMirror",
            m_VolumeHandler);

      m_MenuRemoteMirroring.addSeparator();

      // A submenu nested inside Remote Mirroring. Its items are enabled by bits 24 to 28 in
      // enableDisableMenuItems.
      m_MenuRMChange = m_MenuRemoteMirroring.addBaseSubMenu("MENU_ITEM_REMOTE_MIRRORING_CHANGE", "MENU_ITEM_REMOTE_MIRRORING_CHANGE_MNEMONIC", this);
      m_MenuItemRMChangeRoleToPrimary = addSubMenuItem(m_MenuRMChange, "MENU_ITEM_REMOTE_MIRRORING_CHANGE_TO_PRIMARY", "MENU_ITEM_REMOTE_MIRRORING_CHANGE_TO_PRIMARY_MNEMONIC",
            "changeMirrorRoleToPrimary", m_VolumeHandler);
      m_MenuItemRMChangeRoleToSecondary = addSubMenuItem(m_MenuRMChange, "MENU_ITEM_REMOTE_MIRRORING_CHANGE_TO_SECONDARY",
            "MENU_ITEM_REMOTE_MIRRORING_CHANGE_TO_SECONDARY_MNEMONIC", "changeMirrorRoleToSecondary", m_VolumeHandler);
      m_MenuItemRMChangeSyncSettings = addSubMenuItem(m_MenuRMChange, "MENU_ITEM_REMOTE_MIRRORING_CHANGE_SYNC_PRIORITY",
            "MENU_ITEM_REMOTE_MIRRORING_CHANGE_SYNC_PRIORITY_MNEMONIC", "changeMirrorSyncSettings", m_VolumeHandler);
      m_MenuItemRMChangeWriteMode = addSubMenuItem(m_MenuRMChange, "MENU_ITEM_REMOTE_MIRRORING_CHANGE_WRITE_MODE",
            "MENU_ITEM_REMOTE_MIRRORING_CHANGE_WRITE_MODE_MNEMONIC", "changeMirrorWriteMode", m_VolumeHandler);

      m_MenuRemoteMirroring.addSeparator();

      m_MenuItemRMTestCommunication = addSubMenuItem(m_MenuRemoteMirroring, "MENU_ITEM_REMOTE_MIRRORING_TEST_COMMUNICATION", "MENU_ITEM_REMOTE_MIRRORING_TEST_COMMUNICATION",
            "testMirrorCommunication", m_VolumeHandler);

      m_MenuRemoteMirroring.addSeparator();

      m_MenuItemRMRemoveMirrorRelationship = addSubMenuItem(m_MenuRemoteMirroring, "MENU_ITEM_REMOTE_MIRRORING_REMOVE_MIRROR_RELATIONSHIP",
            "MENU_ITEM_REMOTE_MIRRORING_REMOVE_MIRROR_RELATIONSHIP_MNEMONIC", "removeMirrorRelationship", m_VolumeHandler);

      addSeparator();
      m_MenuVolumeSnapshot = addSubMenu("MENU_SNAPSHOT", "MENU_SNAPSHOT_MNEMONIC");

      m_MenuItemCreateSnapshot = addSubMenuItem(m_MenuVolumeSnapshot, "MENU_ITEM_CREATE_SNAPSHOT", "MENU_ITEM_CREATE_SNAPSHOT_MNEMONIC", "createSnapshot", m_VolumeHandler);
      m_MenuItemDisableSnapshot = addSubMenuItem(m_MenuVolumeSnapshot, "MENU_ITEM_DISABLE_SNAPSHOT", "MENU_ITEM_DISABLE_SNAPSHOT_MNEMONIC", "startDisableSnapshot",
            m_VolumeHandler);
      m_MenuItemReCreateSnapshot = addSubMenuItem(m_MenuVolumeSnapshot, "MENU_ITEM_RECREATE_SNAPSHOT", "MENU_ITEM_RECREATE_SNAPSHOT_MNEMONIC", "startRecreateSnapshot",
            m_VolumeHandler);

      addSeparator();
      // Besides its enable bit, this item's visibility is also set in popupMenuWillBecomeVisible
      // when data retention is enabled.
      m_MenuItemDeleteVol = addMenuItem("MENU_ITEM_DELETE_VOL", "MENU_ITEM_DELETE_VOL_MNEMONIC", "deleteVolume", m_VolumeHandler);
      m_MenuItemRenameVol = addMenuItem("MENU_ITEM_RENAME_VOL", "MENU_ITEM_RENAME_VOL_MNEMONIC", "renameVolume", m_VolumeHandler);

      addSeparator();

      m_MenuItemPropertiesVol = addMenuItem("MENU_ITEM_PROPERTIES_VOL", "MENU_ITEM_PROPERTIES_VOL_MNEMONIC", "showVolumeProperties", m_VolumeHandler);
   }

   /**
    * Create the common Change menu
    */
   protected void createCommonChangeMenu()
   {
      // Change Menu
      m_MenuVolumeChange = addBaseSubMenu("MENU_VOLUME_CHANGE", "MENU_VOLUME_CHANGE_MNEMONIC", this);

      // Items are added in the order priority, cache settings, media scan, which matches bits 2, 3
      // and 4 in enableDisableMenuItems.
      m_MenuItemVolChangeModifyPriority = addSubMenuItem(m_MenuVolumeChange, "MENU_ITEM_MODIFY_PRIORITY", "MENU_ITEM_MODIFY_PRIORITY_MNEMONIC",
            "changeModificationPriority", m_VolumeHandler);
      m_MenuItemVolChangeCacheSettings = addSubMenuItem(m_MenuVolumeChange, "MENU_ITEM_CACHE_SETTINGS", "MENU_ITEM_CACHE_SETTINGS_MNEMONIC", "changeCacheSettings",
            m_VolumeHandler);
      m_MenuItemVolChangeMediaScan = addSubMenuItem(m_MenuVolumeChange, "MENU_ITEM_MEDIA_SCAN", "MENU_ITEM_MEDIA_SCAN_MNEMONIC", "changeMediaScanSettings",
            m_VolumeHandler);

      // Uses the stored separator rather than addSeparator, so the separator object stays
      // reachable through m_ChangeMenuSeparators.
      m_MenuVolumeChange.add(m_ChangeMenuSeparators[0]);
      m_MenuVolChangeOwnership = m_MenuVolumeChange.addBaseSubMenu("MENU_CHANGE_OWNERSHIP", "MENU_CHANGE_OWNERSHIP_MNEMONIC", this);
      m_MenuVolItemSlotA = addRadioSubMenuItem(m_MenuVolChangeOwnership, "MENU_ITEM_SLOTA", "MENU_ITEM_SLOTA_MNEMONIC", "changeOwnershipToA", m_VolumeHandler);
      m_MenuVolItemSlotB = addRadioSubMenuItem(m_MenuVolChangeOwnership, "MENU_ITEM_SLOTB", "MENU_ITEM_SLOTB_MNEMONIC", "changeOwnershipToB", m_VolumeHandler);
      // Groups slots A and B so that only one shows as selected. enableChangeOwnershipMenuItems
      // relies on this when it selects the current slot.
      m_VolControllerSlot = new ButtonGroup();
      m_VolControllerSlot.add(m_MenuVolItemSlotA);
      m_VolControllerSlot.add(m_MenuVolItemSlotB);

      m_MenuVolumeChange.add(m_ChangeMenuSeparators[1]);
      m_MenuSegmentSize = m_MenuVolumeChange.addBaseSubMenu("MENU_SEGMENT_SIZE", "MENU_SEGMENT_SIZE_MNEMONIC", this);
      // All seven items share the action name changeSegmentSize. Each item carries its own size,
      // and the menu holds only these items, so item index order is 8KB through 512KB.
      m_MenuItemSegmentSize8KB = addSegmentSizeMenuItem(m_MenuSegmentSize, SEGMENT_SIZE_8KB, "changeSegmentSize", m_VolumeHandler);
      m_MenuItemSegmentSize16KB = addSegmentSizeMenuItem(m_MenuSegmentSize, SEGMENT_SIZE_16KB, "changeSegmentSize", m_VolumeHandler);
      m_MenuItemSegmentSize32KB = addSegmentSizeMenuItem(m_MenuSegmentSize, SEGMENT_SIZE_32KB, "changeSegmentSize", m_VolumeHandler);
      m_MenuItemSegmentSize64KB = addSegmentSizeMenuItem(m_MenuSegmentSize, SEGMENT_SIZE_64KB, "changeSegmentSize", m_VolumeHandler);
      m_MenuItemSegmentSize128KB = addSegmentSizeMenuItem(m_MenuSegmentSize, SEGMENT_SIZE_128KB, "changeSegmentSize", m_VolumeHandler);
      m_MenuItemSegmentSize256KB = addSegmentSizeMenuItem(m_MenuSegmentSize, SEGMENT_SIZE_256KB, "changeSegmentSize", m_VolumeHandler);
      m_MenuItemSegmentSize512KB = addSegmentSizeMenuItem(m_MenuSegmentSize, SEGMENT_SIZE_512KB, "changeSegmentSize", m_VolumeHandler);
      m_SegmentSizeGroup.add(m_MenuItemSegmentSize8KB);
      m_SegmentSizeGroup.add(m_MenuItemSegmentSize16KB);
      m_SegmentSizeGroup.add(m_MenuItemSegmentSize32KB);
      m_SegmentSizeGroup.add(m_MenuItemSegmentSize64KB);
      m_SegmentSizeGroup.add(m_MenuItemSegmentSize128KB);
      m_SegmentSizeGroup.add(m_MenuItemSegmentSize256KB);
      m_SegmentSizeGroup.add(m_MenuItemSegmentSize512KB);
   }

   /**
    * Enable (if appropriate) the Menu Items in this menu.
    */
   protected void enableDisableMenuItems()
   {
      // Every state comes from one BitSet computed for the current selection. Bit i always maps to
      // the same item, so adding or reordering items means changing the logic object's bit layout
      // too.
      SelectionEvent selectionEvent = (SelectionEvent)m_VolumeHandler.getCurrentSelectionEvent();
      BitSet current = m_VolumeLogic.getBitSet(selectionEvent);

      // Bit 0 drives the top-level Create item. Bits 1 to 15 cover the Change submenu and its
      // items.
      m_MenuItemCreateVol.setEnabled(current.get(0));

      // Change Menu
      m_MenuVolumeChange.setEnabled(current.get(1));
      m_MenuItemVolChangeModifyPriority.setEnabled(current.get(2));
      m_MenuItemVolChangeMediaScan.setEnabled(current.get(4));
      m_MenuItemVolChangeCacheSettings.setEnabled(current.get(3));
      m_MenuVolChangeOwnership.setEnabled(current.get(5));
      m_MenuVolItemSlotA.setEnabled(current.get(6));
      m_MenuVolItemSlotB.setEnabled(current.get(7));
      m_MenuSegmentSize.setEnabled(current.get(8));
      m_MenuItemSegmentSize8KB.setEnabled(current.get(9));
      m_MenuItemSegmentSize16KB.setEnabled(current.get(10));
      m_MenuItemSegmentSize32KB.setEnabled(current.get(11));
      m_MenuItemSegmentSize64KB.setEnabled(current.get(12));
      m_MenuItemSegmentSize128KB.setEnabled(current.get(13));
      m_MenuItemSegmentSize256KB.setEnabled(current.get(14));
      m_MenuItemSegmentSize512KB.setEnabled(current.get(15));
      // Bit 16 is the Increase Capacity item, which sits outside the Change submenu even though
      // its bit follows the Change bits.
      m_MenuItemIncreaseCapVol.setEnabled(current.get(16));

      // Menu for Volume Copy
      m_MenuCopyVol.setEnabled(current.get(17));
      m_MenuItemCopyVolCreate.setEnabled(current.get(18));
      m_MenuItemCopyVolCopyManager.setEnabled(current.get(19));

      // Remote Mirroring Menu
      m_MenuRemoteMirroring.setEnabled(current.get(20));
      m_MenuItemRMCreate.setEnabled(current.get(21));
      m_MenuItemRMSuspend.setEnabled(current.get(22));
      m_MenuItemRMResume.setEnabled(current.get(23));

      // Menu for Remote Mirror Change menu
      m_MenuRMChange.setEnabled(current.get(24));
      m_MenuItemRMChangeRoleToPrimary.setEnabled(current.get(25));
      m_MenuItemRMChangeRoleToSecondary.setEnabled(current.get(26));
      m_MenuItemRMChangeSyncSettings.setEnabled(current.get(27));
      m_MenuItemRMChangeWriteMode.setEnabled(current.get(28));
      m_MenuItemRMTestCommunication.setEnabled(current.get(29));
      m_MenuItemRMRemoveMirrorRelationship.setEnabled(current.get(30));
      
      // Bits 31 to 34 cover the Snapshot submenu and its three items. Bits 35 to 37 cover delete,
      // rename and properties.
      m_MenuVolumeSnapshot.setEnabled(current.get(31));

      m_MenuItemCreateSnapshot.setEnabled(current.get(32));
      m_MenuItemDisableSnapshot.setEnabled(current.get(33));
      m_MenuItemReCreateSnapshot.setEnabled(current.get(34));

      m_MenuItemDeleteVol.setEnabled(current.get(35));
      m_MenuItemRenameVol.setEnabled(current.get(36));

      m_MenuItemPropertiesVol.setEnabled(current.get(37));
      
      // These run after the BitSet so that their settings win: segment visibility first, then slot
      // labels and enabling, then segment enabling, which may also disable the whole segment
      // submenu.
      updateSegmentSizeMenuItems();
      enableChangeOwnershipMenuItems();
      enableChangeSegmentSizeMenuItems();
   }

   protected void enableChangeOwnershipMenuItems()
   {
      SelectionEvent selectionEvent = (SelectionEvent)m_VolumeHandler.getCurrentSelectionEvent();
      VolumeRole volumeRole = selectionEvent.getSelectedVolumeRole();
      VolumeType volumeType = selectionEvent.getSelectedVolumeType();

      // The slot items are refined only when the selection type is 1, the volume type is 0, and
      // the volume has none of roles 7, 2 and 1. Otherwise the BitSet settings for bits 6 and 7
      // stand.
      if (selectionEvent.getSelectionType() == 1 &&
          volumeType.getType() == 0 && !volumeRole.hasRole(7) &&
          !volumeRole.hasRole(2) && !volumeRole.hasRole(1))
      {
         VolumeInfo v2 = selectionEvent.getVolume();
         // With no volume in the selection, the slot items keep their BitSet state and default
         // labels.
         if (v2 == null) { return; }

         // Reset the texts, then mark the preferred controller slot
         m_MenuVolItemSlotA.setText(Resource.getString("MENU_ITEM_SLOTA"));
         m_MenuVolItemSlotB.setText(Resource.getString("MENU_ITEM_SLOTB"));

         // Slot values 1 and 2 map to items A and B. Any other value leaves both labels at their
         // defaults.
         int preferredSlotValue = v2.getPreferredManagerInfo().getPhysicalLocation().getSlot();
         if (preferredSlotValue == 1)
         {
            m_MenuVolItemSlotA.setText(Resource.getString("MENU_ITEM_SLOTA_PREFERRED"));
         }
         else if (preferredSlotValue == 2)
         {
            m_MenuVolItemSlotB.setText(Resource.getString("MENU_ITEM_SLOTB_PREFERRED"));
         }

         int currentSlotValue = v2.getCurrentManagerInfo().getPhysicalLocation().getSlot();
         // Example: preferred 1 and current 1 gives A labelled preferred, selected and disabled.
         // Preferred 1 and current 2 gives B selected and enabled. Only the current slot's item is
         // re-enabled or disabled here; the other keeps its BitSet state.
         if (1 == currentSlotValue)
         {
            m_MenuVolItemSlotA.setSelected(true);
            if (currentSlotValue == preferredSlotValue)
            {
               m_MenuVolItemSlotA.setEnabled(false);
            }
            else
            {
               m_MenuVolItemSlotA.setEnabled(true);
            }
         }
         else if (2 == currentSlotValue)
         {
            m_MenuVolItemSlotB.setSelected(true);
            if (currentSlotValue == preferredSlotValue)
            {
               m_MenuVolItemSlotB.setEnabled(false);
            }
            else
            {
               m_MenuVolItemSlotB.setEnabled(true);
            }
         }
      }
   }

   protected void enableChangeSegmentSizeMenuItems()
   {
      boolean moveToSmaller, moveToLarger, segSizeFound;
      moveToSmaller = moveToLarger = segSizeFound = false;
      SelectionEvent selectionEvent = (SelectionEvent)m_VolumeHandler.getCurrentSelectionEvent();
      VolumeRole volumeRole = selectionEvent.getSelectedVolumeRole();
      VolumeType volumeType = selectionEvent.getSelectedVolumeType();

      // Same gate as the ownership check, except role 9 replaces role 1 in the excluded roles.
      if (selectionEvent.getSelectionType() == 1 &&
          volumeType.getType() == 0 && !volumeRole.hasRole(7) &&
          !volumeRole.hasRole(2) && !volumeRole.hasRole(9))
      {
         Volume v2 = selectionEvent.getVolume();
         // Returning here skips the final check below, so the segment submenu keeps whatever
         // enabled state bit 8 gave it.
         if (v2 == null) { return; }

         // Transition entries with value 1 set moveToSmaller and those with value 2 set
         // moveToLarger. Other values are ignored, and an empty array leaves both false.
         SegmentSizeTransition transition[] = m_Facade.getStorageArrayInfo().getFeatureParameters().getSegTransitions();

         for (int i = 0; i < transition.length; i++)
         {
            if (transition[i].getValue() == 1)
            {
               moveToSmaller = true;
            }
            else if (transition[i].getValue() == 2)
            {
               moveToLarger = true;
            }
         }

         // Now display the enable only the applicable Menu Items
         int segmentSize = v2.getSegmentSize();
         // Neighbours are found by position in the menu, and the positions include items hidden by
         // updateSegmentSizeMenuItems.
         for (int i = 0; i < m_MenuSegmentSize.getItemCount(); i++)
         {
            SegmentSizeMenuItem segMenuItem = (SegmentSizeMenuItem)m_MenuSegmentSize.getItem(i);
            if (segMenuItem.getSegmentSize() == segmentSize)
            {
               segMenuItem.setSelected(true);
               // With role 6, no neighbour is enabled here, and the matching item is still
               // selected and then disabled below.
               if (!volumeRole.hasRole(6))
               {
                  segMenuItem.setEnabled(true);
                  // Example: a 64KB volume sits at index 3. With both flags set, 32KB at index 2
                  // and 128KB at index 4 are enabled. The bounds checks keep 8KB from looking
                  // below index 0 and 512KB from looking past the last item.
                  if (moveToSmaller && ((i - 1) > -1))
                  {
                     m_MenuSegmentSize.getItem(i - 1).setEnabled(true);
                  }

                  if (moveToLarger && ((i + 1) < m_MenuSegmentSize.getItemCount()))
                  {
                     m_MenuSegmentSize.getItem(i + 1).setEnabled(true);
                  }
               }

               // The current size ends up selected but disabled, whatever was set above, so it
               // cannot be chosen again.
               segMenuItem.setEnabled(false);
               segSizeFound = true;
               break;
            }
         }
      }

      String customized = SalsaResource.getString("CUSTOMIZED_APOLLO_CLIENT");
      // The whole segment submenu is disabled when no item matched the volume's size, including
      // when the gate above failed. It is also disabled when the SalsaResource flag reads TRUE in
      // any letter case.
      if (!segSizeFound || customized.equalsIgnoreCase("TRUE"))
         m_MenuSegmentSize.setEnabled(false);
   }

   /**
    * Add a segment size menu item to the <code>menu</code>.
    * @param menu The menu to add the new menu item to
    * @param segmentSize The segment size that is being added to the menu
    * @param actionName The 'named' method of the current handler to be called on 'click'
    * @param handler the handler that will have the 'named' method to be invoked
    * @return The segment size menu item that was added to the menu.
    */
   protected SegmentSizeMenuItem addSegmentSizeMenuItem(JMenu menu, int segmentSize, String actionName, AbstractActionMenuHandler handler)
   {
      // Example: 8192 / 1024 gives "8", which fills the placeholder in the MENU_ITEM_SEGMENT_SIZE
      // pattern. Passing a String keeps MessageFormat from applying number formatting.
      Object[] params = {Integer.toString(segmentSize/ONE_KILOBYTE)};
      SegmentSizeMenuItem menuItem = new SegmentSizeMenuItem(MessageFormat.format(
                                          Resource.getString("MENU_ITEM_SEGMENT_SIZE"), params), segmentSize);
      menu.add(menuItem);
      // Registration routes a click on this item to the handler method named by actionName.
      getActionHandlerRedirector().registerMenuItemHandler(menuItem, handler, actionName);

      return menuItem;
   }

   /**
    * Update the menu items with the list of supported segment sizes
    * for the <code>StorageArrayInfo</code> of this <code>StorageArrayFacade</code>.
    *
    */
   protected void updateSegmentSizeMenuItems()
   {
      SegmentSizeMenuItem menuItem = null;
      StorageArray arrayInfo = m_Facade.getStorageArrayInfo();
      // Only the first getNumStandardSegSizes entries of supportedSizes are compared. That count
      // must not exceed the array length, or indexing would go out of bounds.
      int supportedSizes[] = arrayInfo.getFeatureParameters().getSupportedSegSizes();
      int stdSize = arrayInfo.getFeatureParameters().getNumStandardSegSizes();

      for (int menuCount = 0; menuCount < m_MenuSegmentSize.getItemCount(); menuCount++)
      {
         menuItem = (SegmentSizeMenuItem)m_MenuSegmentSize.getItem(menuCount);
         // An item is shown as soon as it matches a standard size. It is hidden only after the
         // last standard size fails to match. Example: with stdSize 3 and sizes 16384, 32768,
         // 65536, only 16KB, 32KB and 64KB stay visible. With stdSize 0 the loop does not run and
         // visibility stays as it was.
         for (int i = 0; i < stdSize; i++)
         {
            if (menuItem.getSegmentSize() == supportedSizes[i])
            {
               menuItem.setVisible(true);
               break;
            }
            else if (i == (stdSize - 1))
            {
               menuItem.setVisible(false);
            }
         }
      }
   }

   protected String getString(String key)
   {
      // Resolves keys through Resource, the same bundle the constructors use for the menu title
      // and mnemonic.
      return Resource.getString(key);
   }

   protected char getChar(String key)
   {
      return Resource.getChar(key);
   }
}
