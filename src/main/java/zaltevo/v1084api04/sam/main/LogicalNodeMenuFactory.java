/*
 * Builds small context menus for logical tree nodes. Each static factory creates a LogicalNodeMenu
 * and adds one or two items, each pairing a localized label, an action key on an action handler,
 * and a bit offset in an enable/disable logic object, all taken from MenuHandlers. On an enable
 * pass the menu first refreshes every distinct logic object from the current selection event, then
 * each item sets its enabled state from its own bit. Each call returns a new menu, except
 * getGhostVolume, which returns null when the data retention feature is on.
 */
package zaltevo.v1084api04.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1084api04.sam.util.SelectionEvent;
import zaltevo.v1084api04.shared.GlobalFeatureState;

import java.util.HashSet;
import java.util.Set;

import javax.swing.JMenuItem;

public class LogicalNodeMenuFactory {
	
	/**
	 * Private, so the class is used only through its static factories.
	 */
	private LogicalNodeMenuFactory() {		
	}
	
	
	/**
	 * The single create item is enabled exactly when bit 12 of the flash cache logic is set after
	 * the menu's update pass.
	 */
	public static BaseMenu getFlashCacheOrganizer(ActionHandlerRedirector ar, MenuHandlers mh) {
		
		LogicalNodeMenu lnm =new LogicalNodeMenu(ar, mh);
		
		lnm.addMenuItem("FLASH_CACHE_ORGANIZER_CREATE",
								"FLASH_CACHE_ORGANIZER_CREATE_MNEMONIC",
								"createPhysicalFlashCache",
								mh.getActionHandler(FlashCacheMenuHandler.class),
								12,
								mh.getStateHandler(FlashCacheEnableDisableLogic.class));	
		
		return lnm;
	}

	
	public static BaseMenu getVolumeGroupOrganizer(ActionHandlerRedirector ar, MenuHandlers mh) {
		
		LogicalNodeMenu lnm =new LogicalNodeMenu(ar, mh);
		
		lnm.addMenuItem("VOLUME_GROUP_ORGANIZER_CREATE",
								"VOLUME_GROUP_ORGANIZER_CREATE_MNEMONIC",
								"createVolumeGroup",
								mh.getActionHandler(VolumeGroupMenuHandler.class),
								20,
								mh.getStateHandler(VolumeGroupEnableDisableLogic.class));	
		
		return lnm;
	}

	
	/**
	 * Offsets belong to their own logic object, so the bit 0 used here and in several other
	 * factories is a different bit in each handler.
	 */
	public static BaseMenu getDiskPoolOrganizer(ActionHandlerRedirector ar, MenuHandlers mh) {
		
		LogicalNodeMenu lnm =new LogicalNodeMenu(ar, mh);
		
		lnm.addMenuItem("DISK_POOL_ORGANIZER_CREATE",
								"DISK_POOL_ORGANIZER_CREATE_MNEMONIC",
								"createDiskPool",
								mh.getActionHandler(DiskPoolMenuHandler.class),
								0,
								mh.getStateHandler(DiskPoolEnableDisableLogic.class));	
		
		return lnm;
	}
	
	
	public static BaseMenu getFreeExtent(ActionHandlerRedirector ar, MenuHandlers mh) {
		
		LogicalNodeMenu lnm =new LogicalNodeMenu(ar, mh);
		
		lnm.addMenuItem("FREE_EXTENT_CREATE_VOLUME",
								"FREE_EXTENT_CREATE_VOLUME_MNEMONIC",
								"createVolume",
								mh.getActionHandler(VolumeMenuHandler.class),
								0,
								mh.getStateHandler(VolumeEnableDisableLogic.class));	
		
		return lnm;
	}
	
	
	public static BaseMenu getPITGroupCategory(ActionHandlerRedirector ar, MenuHandlers mh) {
		
		LogicalNodeMenu lnm =new LogicalNodeMenu(ar, mh);
		
		lnm.addMenuItem("PIT_GROUP_CATEGORY_CREATE",
								"PIT_GROUP_CATEGORY_CREATE_MNEMONIC",
								"createPiTGroup",
								mh.getActionHandler(PITGroupMenuHandler.class),
								0,
								mh.getStateHandler(PITGroupEnableDisableLogic.class));	
		
		return lnm;
	}
	
	
	public static BaseMenu getPITImageCategory(ActionHandlerRedirector ar, MenuHandlers mh) {
		
		LogicalNodeMenu lnm =new LogicalNodeMenu(ar, mh);
		
		lnm.addMenuItem("PIT_IMAGE_CATEGORY_CREATE",
								"PIT_IMAGE_CATEGORY_CREATE_MNEMONIC",
								"createPiTImage",
								mh.getActionHandler(PITMenuHandler.class),
								0,
								mh.getStateHandler(PITEnableDisableLogic.class));	
		
		return lnm;
	}
	
	
	public static BaseMenu getPITVolumeCategory(ActionHandlerRedirector ar, MenuHandlers mh) {
		
		LogicalNodeMenu lnm =new LogicalNodeMenu(ar, mh);
		
		lnm.addMenuItem("PIT_VOLUME_CATEGORY_CREATE",
								"PIT_VOLUME_CATEGORY_CREATE_MNEMONIC",
								"createPiTVolume",
								mh.getActionHandler(PITViewMenuHandler.class),
								0,
								mh.getStateHandler(PITViewEnableDisableLogic.class));	
		
		return lnm;
	}

	
	public static BaseMenu getConsistencyGroupOrganizer(ActionHandlerRedirector ar, MenuHandlers mh) {
		
		LogicalNodeMenu lnm =new LogicalNodeMenu(ar, mh);
		
		lnm.addMenuItem("CONSISTENCY_GROUP_ORGANIZER_CREATE",
								"CONSISTENCY_GROUP_ORGANIZER_CREATE_MNEMONIC",
								"createConsistencyGroup",
								mh.getActionHandler(PITConsistencyGroupMenuHandler.class),
								0,
								mh.getStateHandler(PITConsistencyGroupEnableDisableLogic.class));	
		
		return lnm;
	}
	
	
	/**
	 * Both items share one logic object, which the menu's set holds once; updateBitSet therefore
	 * runs once per pass and the add and remove items read bits 1 and 2 of the same result.
	 */
	public static BaseMenu getCGMemberVolumesCategory(ActionHandlerRedirector ar, MenuHandlers mh) {
		
		LogicalNodeMenu lnm =new LogicalNodeMenu(ar, mh);
		
		lnm.addMenuItem("CG_MEMBER_VOLUMES_CATEGORY_ADD_VOLUMES",
								"CG_MEMBER_VOLUMES_CATEGORY_ADD_VOLUMES_MNEMONIC",
								"addMemberVolumes",
								mh.getActionHandler(PITConsistencyGroupMenuHandler.class),
								1,
								mh.getStateHandler(PITConsistencyGroupEnableDisableLogic.class));	
		
		lnm.addMenuItem("CG_MEMBER_VOLUMES_CATEGORY_REMOVE_VOLUMES",
								"CG_MEMBER_VOLUMES_CATEGORY_REMOVE_VOLUMES_MNEMONIC",
								"removeMemberVolumes",
								mh.getActionHandler(PITConsistencyGroupMenuHandler.class),
								2,
								mh.getStateHandler(PITConsistencyGroupEnableDisableLogic.class));	
		
		return lnm;
	}
	

	public static BaseMenu getCGPITImageCategory(ActionHandlerRedirector ar, MenuHandlers mh) {
		
		LogicalNodeMenu lnm =new LogicalNodeMenu(ar, mh);
		
		lnm.addMenuItem("CG_PIT_IMAGE_CATEGORY_CREATE",
								"CG_PIT_IMAGE_CATEGORY_CREATE_MNEMONIC",
								"createCGPit",
								mh.getActionHandler(ConsistencyGroupPITMenuHandler.class),
								0,
								mh.getStateHandler(ConsistencyGroupPITEnableDisableLogic.class));	
		
		return lnm;
	}
	
	
	public static BaseMenu getCGPITVolumeCategory(ActionHandlerRedirector ar, MenuHandlers mh) {
		
		LogicalNodeMenu lnm =new LogicalNodeMenu(ar, mh);
		
		lnm.addMenuItem("CG_PIT_VOLUME_CATEGORY_CREATE",
								"CG_PIT_VOLUME_CATEGORY_CREATE_MNEMONIC",
								"createConsistencyGroupView",
								mh.getActionHandler(ConsistencyGroupViewMenuHandler.class),
								0,
								mh.getStateHandler(ConsistencyGroupViewEnableDisableLogic.class));	
		
		return lnm;
	}
	

	public static BaseMenu getAsyncMirrorGroupOrganizer(ActionHandlerRedirector ar, MenuHandlers mh) {
		
		LogicalNodeMenu lnm =new LogicalNodeMenu(ar, mh);
		
		lnm.addMenuItem("ASYNC_MIRROR_GROUP_ORGANIZER_CREATE",
								"ASYNC_MIRROR_GROUP_ORGANIZER_CREATE_MNEMONIC",
								"createAsyncMirrorGroup",
								mh.getActionHandler(AsyncMirrorGroupMenuHandler.class),
								0,
								mh.getStateHandler(AsyncMirrorGroupEnableDisableLogic.class));	
		
		
		return lnm;
	}
	
	
	/**
	 * Returns null when DATA_RETENTION is on, so callers must accept having no menu for this node;
	 * otherwise the one delete item is enabled by bit 39 of the volume logic.
	 */
	public static BaseMenu getGhostVolume(ActionHandlerRedirector ar, MenuHandlers mh) {
		if (GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.DATA_RETENTION)) {
			return null;
		}
		
		
		LogicalNodeMenu lnm =new LogicalNodeMenu(ar, mh);
		
		lnm.addMenuItem("GHOST_VOLUME_DELETE",
								"GHOST_VOLUME_DELETE_MNEMONIC",
								"deleteVolume",
								mh.getActionHandler(VolumeMenuHandler.class),
								39,
								mh.getStateHandler(VolumeEnableDisableLogic.class));	
		
		return lnm;
	}	
	
	
	/**
	 * This and the repository-volume menu both use VolumeMenuHandler, but they differ in action
	 * key and in the bit they read (69 here, 1 there).
	 */
	public static BaseMenu getRvmRemoteVolume(ActionHandlerRedirector ar, MenuHandlers mh) {
		
		LogicalNodeMenu lnm =new LogicalNodeMenu(ar, mh);
		
		lnm.addMenuItem("RVM_SECONDARY_LOGICAL_ELEMENTS",
								"RVM_SECONDARY_LOGICAL_ELEMENTS_MNEMONIC",
								"viewLogicalElements",
								mh.getActionHandler(VolumeMenuHandler.class),
								69,
								mh.getStateHandler(VolumeEnableDisableLogic.class));	
		
		return lnm;
	}
	
	
	public static BaseMenu getRvmRepositoryVolume(ActionHandlerRedirector ar, MenuHandlers mh) {
		
		LogicalNodeMenu lnm =new LogicalNodeMenu(ar, mh);
		
		lnm.addMenuItem("RVM_REPOSITORY_PHYSICAL_COMPONENTS",
								"RVM_REPOSITORY_PHYSICAL_COMPONENTS_MNEMONIC",
								"viewPhysicalComponents",
								mh.getActionHandler(VolumeMenuHandler.class),
								1,
								mh.getStateHandler(VolumeEnableDisableLogic.class));	
		
		return lnm;
	}
	
	
	
	/**
	 * A menu whose items carry their own enable rule; it keeps the logic objects its items depend
	 * on, so a pass can update each of them before any item reads a bit.
	 */
	private static class LogicalNodeMenu extends BaseMenu {

		private MenuHandlers							mi_MenuHandlers;
		/**
		 * A HashSet, so a logic object added for several items is held once, judged by equals.
		 */
		private	Set<AbstractEnableDisableLogic>			mi_StateHandlers;	

		private LogicalNodeMenu(ActionHandlerRedirector	ar,	MenuHandlers mh) {
			super(ar);
			mi_MenuHandlers = mh;
			mi_StateHandlers = new HashSet<AbstractEnableDisableLogic>();
		}

		protected String getString(String labelKey) {
			return Resource.getString(labelKey);
		}

		protected char getChar(String mnemonicKey) {
			return Resource.getChar(mnemonicKey);
		}

		protected void enableDisableMenuItems() {
			SelectionEvent se = mi_MenuHandlers.getSelectionEvent();

			// The updates must finish before the item loop; an item reading its bit earlier would
			// see the previous selection's state.
			for (AbstractEnableDisableLogic logic : mi_StateHandlers) {
				logic.updateBitSet(se);
			}

			// JMenu.getItem returns null for separators and non-item components; instanceof is
			// false for null, so those are skipped, as are plain JMenuItems not created by
			// addMenuItem.
			for (int i = 0; i < getItemCount(); i++) {
				JMenuItem mi = getItem(i);
				if (mi instanceof LogicalNodeMenuItem) {
					((LogicalNodeMenuItem) mi).updateEnabled();
				}
			}

		}

		/**
		 * Creates the item, appends it, registers it with the redirector under the given handler
		 * and action key, and records the logic object so enableDisableMenuItems refreshes it. The
		 * factories ignore the returned item.
		 */
		private JMenuItem addMenuItem(String labelKey, String mnemonicKey,
				String actionKey, AbstractActionMenuHandler handler,
				int stateKey, AbstractEnableDisableLogic logic) {
			LogicalNodeMenuItem mi = new LogicalNodeMenuItem(getString(labelKey),
					getChar(mnemonicKey), stateKey, logic);
			add(mi);
			getActionHandlerRedirector().registerMenuItemHandler(mi, handler,
					actionKey);
			mi_StateHandlers.add(logic);
			return mi;
		}
	}
	
	
	/**
	 * A menu item that remembers which bit of which logic object controls whether it is enabled.
	 */
	private static class LogicalNodeMenuItem extends JMenuItem {

		private int										mi_EnableDisableOffset;
		private AbstractEnableDisableLogic	mi_StateHandler;

		private LogicalNodeMenuItem(String text, char mnemonic,
				int enableDisableOffset, AbstractEnableDisableLogic stateHandler) {
			super(text, mnemonic);
			mi_EnableDisableOffset = enableDisableOffset;
			mi_StateHandler = stateHandler;
		}

		/**
		 * Reads the bit as it was last updated, so the answer matches the current selection only
		 * after the owning menu's updateBitSet loop.
		 */
		private void updateEnabled() {
			setEnabled(mi_StateHandler.getBit(mi_EnableDisableOffset));
		}
	}

}
