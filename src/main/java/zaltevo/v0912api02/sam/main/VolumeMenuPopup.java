/*
 * Builds a popup menu of volume actions and reshapes it each time it is shown, based on the
 * current selection. createMenuItems lays the items out in fixed groups split by nine reusable
 * separators. Each item is wired to an action name on the volume handler, except the
 * associated-components item, which uses the view handler created in initializeMenuHandlers.
 * getPopupMenu reads the volume handler's current selection event and, by its selection type, runs
 * one visibility helper that switches groups of items and separators on or off.
 * enableDisableMenuItems separately maps bits from two enable/disable logic objects onto each
 * item's enabled state.
 */
package zaltevo.v0912api02.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.v0912api02.sam.configuration.ViewMenuHandler;
import zaltevo.v0912api02.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0912api02.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.VolumeInfo;
import zaltevo.v0912api02.sam.jal.VolumeInterface;
import zaltevo.v0912api02.sam.util.SelectionEvent;

import java.util.BitSet;

import javax.help.HelpBroker;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class VolumeMenuPopup extends VolumeMenu
{
	/**
	 * Handler for the associated-components item. It is created in initializeMenuHandlers, which
	 * must run before createMenuItems, or that item is wired to null.
	 */
	private AbstractActionMenuHandler m_ViewHandler;

	/**
	 * Supplies the second bit set in enableDisableMenuItems; only its bit 2 is read, for the
	 * associated-components item.
	 */
	private ViewEnableDisableLogic m_ViewLogic;

	private JMenuItem m_MenuItemAssociatedComponents;

	/**
	 * The four navigation items share the group ended by m_Separators[1]; the visibility helpers
	 * pick which of them to show per selection.
	 */
	private JMenuItem m_MenuItemGotoSnapshotVolume;
	private JMenuItem m_MenuItemGotoRepositoryVolume;
	private JMenuItem m_MenuItemGotoSourceVolume;
	private JMenuItem m_MenuItemGotoTargetVolume;

	private JMenuItem m_MenuItemUgradeMirrorRepository;

	/**
	 * One separator per item group, indices 0 to 8, in menu order. The same instances are added in
	 * createMenuItems and toggled by the visibility helpers, so hiding a group also hides the
	 * separator that follows it.
	 */
	private JPopupMenu.Separator[] m_Separators = new JPopupMenu.Separator[9];

	public VolumeMenuPopup(final ActionHandlerRedirector handler,
			JFrame parent, StorageArrayFacade facade, HelpBroker hb)
	{
		// The parent, facade and help broker are assigned before initMenus. initializeMenuHandlers
		// reads them to build the view handler, so they must be set before it runs.
		super(handler);
		m_Parent = parent;
		m_Facade = facade;
		m_HelpBroker = hb;

		// Filled before initMenus, because createMenuItems adds these entries directly and would
		// otherwise add null components.
		for (int i = 0; i < m_Separators.length; i++)
			m_Separators[i] = new JPopupMenu.Separator();

		initMenus();
	}

	/**
	 * Recomputes item visibility from the selection each time the popup is requested. With no
	 * volume handler or no current event, the visibility from the previous call is kept unchanged.
	 */
	public JPopupMenu getPopupMenu()
	{
		// adjust item visibility to the current selection type
		if (m_VolumeHandler != null
				&& m_VolumeHandler.getCurrentSelectionEvent() != null)
		{
			SelectionEvent selEv = (SelectionEvent) m_VolumeHandler
					.getCurrentSelectionEvent();
			// Each group of selection types maps to one visibility helper. Any type not listed
			// here hides every top-level item, leaving an empty menu.
			switch (selEv.getSelectionType())
			{
			case 1:
				setVolumeMenuItemsVisible(selEv.getVolume());
				break;
			case 5:
			case 35:
			case 36:
			case 37:
				// Hides everything, then shows only the create-volume item.
				setAllMenuItemsVisible(this, false);
				m_MenuItemCreateVol.setVisible(true);
				break;
			case 6:
				setAllMenuItemsVisible(this, false);
				break;
			case 9:
				setSnapshotMenuItemsVisible(selEv.getSnapshot());
				break;
			case 10:
				setSnapshotRepositoryMenuItemsVisible();
				break;
			case 16:
			case 25:
			case 26:
			case 27:
			case 31:
			case 32:
			case 34:
				setGhostVolumeMenuItemsVisible();
				break;
			case 28:
			case 29:
				setLocalMirrorMenuItemsVisible(selEv
						.getMirrorProxyVolumeInfo());
				break;
			case 30:
				setRemoteMirrorMenuItemsVisible();
				break;
			case 33:
				setMirrorRepositoryMenuItemsVisible();
				break;
			default:
				// hide all items
				setAllMenuItemsVisible(this, false);
			}

			return super.getPopupMenu();
		}
		return super.getPopupMenu();
	}

	/**
	 * The order of the add calls is the on-screen order. Separators come between groups, and the
	 * visibility helpers index m_Separators by this position. For example, m_Separators[7] sits
	 * just above delete and rename.
	 */
	protected void createMenuItems()
	{

		m_MenuItemCreateVol = addMenuItem(
				"MENU_ITEM_CREATE_VOLUME",
				"MENU_ITEM_CREATE_VOLUME_MNEMONIC",
				"createVolume", m_VolumeHandler);		
										
		m_MenuItemAssociatedComponents = addMenuItem(
				"MENU_ITEM_POPUP_ASSOCIATED_COMPONENTS",
				"MENU_ITEM_POPUP_ASSOCIATED_COMPONENTS_MNEMONIC",
				"showAssociatedComponentsDialog", m_ViewHandler);
		
		m_MenuItemUgradeMirrorRepository = addMenuItem(
				"MENU_ITEM_REPOSITORY_UPGRADE",
				"MENU_ITEM_REPOSITORY_UPGRADE_MNEMONIC",
				"upgradeMirrorRepository", m_VolumeHandler);

		add(m_Separators[0]);

		// Both go-to items below invoke the same findVolume action. They differ only in label and
		// in which selection shows them.
		m_MenuItemGotoSnapshotVolume = addMenuItem(
				"MENU_ITEM_REPOSITORY_GO_TO_SNAPSHOT_VOLUME",
				"MENU_ITEM_REPOSITORY_GO_TO_SNAPSHOT_VOLUME_MNEMONIC",
				"findVolume", m_VolumeHandler);

		m_MenuItemGotoRepositoryVolume = addMenuItem(
				"MENU_ITEM_SNAPSHOT_GO_TO_REPOSITORY_VOLUME",
				"MENU_ITEM_SNAPSHOT_GO_TO_REPOSITORY_VOLUME_MNEMONIC",
				"findVolume", m_VolumeHandler);

		m_MenuItemGotoSourceVolume = addMenuItem(
				"POPUP_MENU_ITEM_GO_TO_SOURCE_VOLUME",
				"POPUP_MENU_ITEM_GO_TO_SOURCE_VOLUME_MNEMONIC",
				"findSourceVolume", m_VolumeHandler);

		m_MenuItemGotoTargetVolume = addMenuItem(
				"POPUP_MENU_ITEM_GO_TO_TARGET_VOLUME",
				"POPUP_MENU_ITEM_GO_TO_TARGET_VOLUME_MNEMONIC",
				"findTargetVolume", m_VolumeHandler);

		add(m_Separators[1]);

		m_MenuItemDisableSnapshot = addMenuItem(
				"POPUP_MENU_ITEM_DISABLE_SNAPSHOT",
				"POPUP_MENU_ITEM_DISABLE_SNAPSHOT_MNEMONIC",
				"startDisableSnapshot",
				m_VolumeHandler);
		
		m_MenuItemReCreateSnapshot = addMenuItem(
				"POPUP_MENU_ITEM_RECREATE_SNAPSHOT",
				"POPUP_MENU_ITEM_RECREATE_SNAPSHOT_MNEMONIC",
				"startRecreateSnapshot",
				m_VolumeHandler);
		add( m_Separators[2] );
		// common m_MenuVolumeChange
		createCommonChangeMenu();	
		m_MenuVolumeChange.add(m_ChangeMenuSeparators[2]);

		m_MenuItemRMChangeRoleToPrimary = addSubMenuItem(m_MenuVolumeChange,
				"MENU_ITEM_REMOTE_MIRRORING_CHANGE_TO_PRIMARY",
				"POPUP_MENU_ITEM_REMOTE_MIRRORING_CHANGE_TO_PRIMARY_MNEMONIC",
				"changeMirrorRoleToPrimary", m_VolumeHandler);

		m_MenuItemRMChangeRoleToSecondary = addSubMenuItem(m_MenuVolumeChange,
				"MENU_ITEM_REMOTE_MIRRORING_CHANGE_TO_SECONDARY",
				"POPUP_MENU_ITEM_REMOTE_MIRRORING_CHANGE_TO_SECONDARY_MNEMONIC",
				"changeMirrorRoleToSecondary", m_VolumeHandler);

		m_MenuItemRMChangeSyncSettings = addSubMenuItem(m_MenuVolumeChange,
				"MENU_ITEM_REMOTE_MIRRORING_CHANGE_SYNC_PRIORITY",
				"MENU_ITEM_REMOTE_MIRRORING_CHANGE_SYNC_PRIORITY_MNEMONIC",
				"changeMirrorSyncSettings", m_VolumeHandler);

		m_MenuItemRMChangeWriteMode = addSubMenuItem(m_MenuVolumeChange,
				"MENU_ITEM_REMOTE_MIRRORING_CHANGE_WRITE_MODE",
				"MENU_ITEM_REMOTE_MIRRORING_CHANGE_WRITE_MODE_MNEMONIC",
				"changeMirrorWriteMode", m_VolumeHandler);

		add(m_Separators[3]);

		m_MenuItemIncreaseCapVol = addMenuItem("MENU_ITEM_INCREASE_CAP_VOL",
				"MENU_ITEM_INCREASE_CAP_VOL_MNEMONIC", "increaseCapacity",
				m_VolumeHandler);

		add(m_Separators[4]);

		m_MenuItemCopyVolCreate = addMenuItem(
				"POPUP_MENU_ITEM_VOLUME_COPY_CREATE_COPY",
				"POPUP_MENU_ITEM_VOLUME_COPY_CREATE_COPY_MNEMONIC",
				"createVolumeCopy", m_VolumeHandler);

		m_MenuItemCopyVolCopyManager = addMenuItem(
				"POPUP_MENU_ITEM_VOLUME_COPY_COPY_MANAGER",
				"POPUP_MENU_ITEM_VOLUME_COPY_COPY_MANAGER_MNEMONIC",
				"startCopyManagerFrame", m_VolumeHandler);

		add(m_Separators[5]);

		m_MenuItemRMCreate = addMenuItem("POPUP_MENU_ITEM_CREATE_MIRROR_VOLUME",
				"POPUP_MENU_ITEM_CREATE_MIRROR_VOLUME_MNEMONIC",
				"createMirror", m_VolumeHandler);
		m_MenuItemRMSuspend = addMenuItem("POPUP_MENU_ITEM_REMOTE_MIRRORING_SUSPEND",
				"POPUP_MENU_ITEM_REMOTE_MIRRORING_SUSPEND_MNEMONIC",
				"suspendMirror", m_VolumeHandler);
		m_MenuItemRMResume = addMenuItem("POPUP_MENU_ITEM_REMOTE_MIRRORING_RESUME",
				"POPUP_MENU_ITEM_REMOTE_MIRRORING_RESUME_MNEMONIC",
				"resumeMirror", m_VolumeHandler);
		m_MenuItemRMTestCommunication = addMenuItem("POPUP_MENU_ITEM_REMOTE_MIRRORING_TEST_COMMUNICATION",
				"POPUP_MENU_ITEM_REMOTE_MIRRORING_TEST_COMMUNICATION",
				"testMirrorCommunication", m_VolumeHandler);
		m_MenuItemRMRemoveMirrorRelationship = addMenuItem(
				"MENU_ITEM_REMOTE_MIRRORING_REMOVE_MIRROR_RELATIONSHIP",
				"MENU_ITEM_REMOTE_MIRRORING_REMOVE_MIRROR_RELATIONSHIP_MNEMONIC",
				"removeMirrorRelationship", m_VolumeHandler);

		add(m_Separators[6]);

		m_MenuItemCreateSnapshot = addMenuItem(
				"POPUP_MENU_ITEM_CREATE_SNAPSHOT_VOLUME",
				"POPUP_MENU_ITEM_CREATE_SNAPSHOT_VOLUME_MNEMONIC",
				"createSnapshot", m_VolumeHandler);

		add(m_Separators[7]);

		m_MenuItemDeleteVol = addMenuItem("MENU_ITEM_DELETE_VOL",
				"MENU_ITEM_DELETE_VOL_MNEMONIC", "deleteVolume",
				m_VolumeHandler);
		m_MenuItemRenameVol = addMenuItem("MENU_ITEM_RENAME_VOL",
				"MENU_ITEM_RENAME_VOL_MNEMONIC", "renameVolume",
				m_VolumeHandler);

		add(m_Separators[8]);
		m_MenuItemPropertiesVol = addMenuItem("MENU_ITEM_PROPERTIES_VOL",
				"MENU_ITEM_PROPERTIES_VOL_MNEMONIC", "showVolumeProperties",
				m_VolumeHandler);
	}// end method createMenuItems()


	/**
	 * Each item's enabled state comes from a fixed index in the volume-logic bit set. BitSet.get
	 * returns false for any index never set, so an item whose bit is unset stays disabled.
	 */
	protected void enableDisableMenuItems()
	{
		SelectionEvent e = (SelectionEvent) m_VolumeHandler
				.getCurrentSelectionEvent();
		BitSet bs = m_VolumeLogic.getBitSet(e);
		BitSet viewBs = m_ViewLogic.getBitSet(e);

		m_MenuItemCreateVol
				.setEnabled(bs.get(0));

		m_MenuVolumeChange.setEnabled(bs.get(1));
		m_MenuItemVolChangeModifyPriority.setEnabled(bs
				.get(2));
		m_MenuItemVolChangeMediaScan.setEnabled(bs.get(4));
		m_MenuItemVolChangeCacheSettings.setEnabled(bs
				.get(3));
		m_MenuVolChangeOwnership.setEnabled(bs.get(5));
		m_MenuVolItemSlotA.setEnabled(bs
				.get(6));
		m_MenuVolItemSlotB.setEnabled(bs
				.get(7));
		m_MenuSegmentSize.setEnabled(bs.get(8));
		m_MenuItemSegmentSize8KB.setEnabled(bs.get(9));
		m_MenuItemSegmentSize16KB.setEnabled(bs
				.get(10));
		m_MenuItemSegmentSize32KB.setEnabled(bs
				.get(11));
		m_MenuItemSegmentSize64KB.setEnabled(bs
				.get(12));
		m_MenuItemSegmentSize128KB.setEnabled(bs
				.get(13));
		m_MenuItemSegmentSize256KB.setEnabled(bs
				.get(14));
		m_MenuItemSegmentSize512KB.setEnabled(bs
				.get(15));
		m_MenuItemIncreaseCapVol.setEnabled(bs.get(16));
		m_MenuItemCopyVolCreate.setEnabled(bs.get(18));
		m_MenuItemCopyVolCopyManager.setEnabled(bs
				.get(19));

		m_MenuItemRMCreate.setEnabled(bs.get(21));
		m_MenuItemRMSuspend.setEnabled(bs.get(22));
		m_MenuItemRMResume.setEnabled(bs.get(23));
		m_MenuItemRMChangeRoleToPrimary.setEnabled(bs
				.get(25));
		m_MenuItemRMChangeRoleToSecondary.setEnabled(bs
				.get(26));
		m_MenuItemRMChangeSyncSettings.setEnabled(bs
				.get(27));
		m_MenuItemRMChangeWriteMode.setEnabled(bs
				.get(28));
		m_MenuItemRMTestCommunication.setEnabled(bs
				.get(29));
		m_MenuItemRMRemoveMirrorRelationship.setEnabled(bs
				.get(30));

		// Bit 40 belongs to the upgrade item, even though it is set here among the mirror items.
		m_MenuItemUgradeMirrorRepository.setEnabled(bs.get(40));

		m_MenuItemCreateSnapshot.setEnabled(bs.get(32));
		m_MenuItemDisableSnapshot.setEnabled(bs
				.get(33));
		m_MenuItemReCreateSnapshot.setEnabled(bs
				.get(34));
		m_MenuItemDeleteVol.setEnabled(bs.get(35));
		m_MenuItemRenameVol.setEnabled(bs.get(36));

		m_MenuItemPropertiesVol.setEnabled(bs.get(37));

		m_MenuItemAssociatedComponents
				.setEnabled(viewBs.get(2));

		// These three calls run after all the bit-driven settings, so whatever they set is not
		// overwritten by the assignments above.
		updateSegmentSizeMenuItems();
		enableChangeOwnershipMenuItems();
		enableChangeSegmentSizeMenuItems();
	}

	/**
	 * The superclass handlers are set up first, then the view handler is created and registered.
	 * m_Parent is cast to MainFrame twice, so a parent of any other JFrame type throws
	 * ClassCastException here.
	 */
	protected void initializeMenuHandlers()
	{
		super.initializeMenuHandlers();
		m_ViewHandler = new ViewMenuHandler(((MainFrame) m_Parent), m_Facade,
				m_HelpBroker);
		addMenuHandler(m_ViewHandler);
		// The view logic gets the same handler instance that was just registered, so its bits
		// refer to the handler the menu actually calls.
		m_ViewLogic = new ViewEnableDisableLogic(m_Facade,
				((ViewMenuHandler) m_ViewHandler), ((MainFrame) m_Parent));
	}

	/**
	 * A null volume returns early and leaves the previous visibility in place. Otherwise the
	 * method starts with every top-level and change-submenu item visible, then hides what does not
	 * apply.
	 */
	private void setVolumeMenuItemsVisible(VolumeInfo volInfo)
	{
		if (volInfo == null)
		{
			return;
		}
		boolean snapshotBase = volInfo.hasVolumeRole(2);
		boolean mirrorPrimary = volInfo.hasVolumeRole(3);

		setAllMenuItemsVisible(this, true);
		setAllMenuItemsVisible(m_MenuVolumeChange, true);
		m_MenuItemUgradeMirrorRepository.setVisible(false);
		m_MenuItemCreateVol.setVisible(false);

		if (!volInfo.isBaseVolume())
		{
			m_MenuItemAssociatedComponents.setVisible(false);
			m_Separators[0].setVisible(false);
		}
		m_MenuItemGotoSnapshotVolume.setVisible(false);
		m_MenuItemGotoRepositoryVolume.setVisible(false);
		// The go-to items follow the two roles. With neither role, both items are hidden. With
		// snapshotBase only, Go to Target shows and Go to Source is hidden. With mirrorPrimary
		// only, Go to Source shows. With both roles, both items show. Separator 1 is shown
		// whenever either item can be.
		if (!snapshotBase && !mirrorPrimary)
		{
			m_MenuItemGotoSourceVolume.setVisible(false);
			m_MenuItemGotoTargetVolume.setVisible(false);
		}
		else if (snapshotBase && !mirrorPrimary)
		{
			m_MenuItemGotoSourceVolume.setVisible(false);
		}
		else if (mirrorPrimary && !snapshotBase)
		{
			m_MenuItemGotoTargetVolume.setVisible(false);
		}
		m_Separators[1].setVisible(snapshotBase || mirrorPrimary);

		{
			m_MenuItemDisableSnapshot.setVisible(false);
			m_MenuItemReCreateSnapshot.setVisible(false);
		}
		m_Separators[2].setVisible(false);
		m_ChangeMenuSeparators[2].setVisible(false);
		m_MenuItemRMChangeRoleToPrimary.setVisible(false);
		m_MenuItemRMChangeRoleToSecondary.setVisible(false);
		m_MenuItemRMChangeSyncSettings.setVisible(false);
		m_MenuItemRMChangeWriteMode.setVisible(false);
		// The copy manager is hidden only when the volume has neither role. For example,
		// snapshotBase true and mirrorPrimary false keeps it visible.
		if (!snapshotBase && !mirrorPrimary)
		{
			m_MenuItemCopyVolCopyManager.setVisible(false);
		}
		m_MenuItemRMSuspend.setVisible(false);
		m_MenuItemRMResume.setVisible(false);
		m_MenuItemRMTestCommunication.setVisible(false);
		m_MenuItemRMRemoveMirrorRelationship.setVisible(false);
	}

	/**
	 * A null snapshot returns early. Otherwise all top-level items are hidden first, including the
	 * change submenu as a whole, so its children need no reset here.
	 */
	private void setSnapshotMenuItemsVisible(SnapshotVolumeInfo snapshot)
	{
		if (snapshot == null)
		{
			return;
		}
		setAllMenuItemsVisible(this, false);

		m_MenuItemAssociatedComponents.setVisible(true);
		m_Separators[0].setVisible(true);
		m_MenuItemGotoRepositoryVolume.setVisible(true);
		// Go to Target and the copy manager appear only when the snapshot itself reports role 2.
		if (snapshot.hasVolumeRole(2))
		{
			m_MenuItemGotoTargetVolume.setVisible(true);

			m_MenuItemCopyVolCopyManager.setVisible(true);

		}
		m_Separators[1].setVisible(true);

		m_MenuItemDisableSnapshot.setVisible(true);
		m_MenuItemReCreateSnapshot.setVisible(true);

		{
			m_Separators[2].setVisible(true);
			m_MenuItemCopyVolCreate.setVisible(true);
		}

		m_Separators[7].setVisible(true);
		m_MenuItemDeleteVol.setVisible(true);
		m_MenuItemRenameVol.setVisible(true);
		m_Separators[8].setVisible(true);
		m_MenuItemPropertiesVol.setVisible(true);
	}

	/**
	 * Both levels are cleared, because the change submenu is shown again here with only priority,
	 * cache settings and media scan visible.
	 */
	private void setSnapshotRepositoryMenuItemsVisible()
	{
		setAllMenuItemsVisible(this, false);
		setAllMenuItemsVisible(m_MenuVolumeChange, false);

		m_MenuItemAssociatedComponents.setVisible(true);
		m_Separators[0].setVisible(true);
		m_MenuItemGotoSnapshotVolume.setVisible(true);

		m_Separators[1].setVisible(true);
		// common m_MenuVolumeChange
		m_MenuVolumeChange.setVisible(true);
		m_MenuItemVolChangeModifyPriority.setVisible(true);
		m_MenuItemVolChangeCacheSettings.setVisible(true);
		m_MenuItemVolChangeMediaScan.setVisible(true);

		m_Separators[3].setVisible(true);
		m_MenuItemIncreaseCapVol.setVisible(true);

		m_Separators[4].setVisible(true);

		m_MenuItemRenameVol.setVisible(true);

		m_Separators[8].setVisible(true);
		m_MenuItemPropertiesVol.setVisible(true);
	}

	/**
	 * Roles are read from the mirror's base volume, not from the proxy. The method starts fully
	 * visible like the plain-volume case. If the base volume has neither role 0 nor role 1, only
	 * the common hiding at the top and bottom applies.
	 */
	private void setLocalMirrorMenuItemsVisible(MirrorProxyVolumeInfo mirrorInfo)
	{
		if (mirrorInfo == null)
		{
			return;
		}
		VolumeInterface volInfo = (VolumeInterface) mirrorInfo.getBaseVolumeInfo();
		boolean snapshotBase = volInfo.hasVolumeRole(2);
		boolean mirrorPrimary = volInfo.hasVolumeRole(3);

		setAllMenuItemsVisible(this, true);
		setAllMenuItemsVisible(m_MenuVolumeChange, true);
		m_MenuItemCreateVol.setVisible(false);
		m_MenuItemUgradeMirrorRepository.setVisible(false);
		m_MenuItemGotoSnapshotVolume.setVisible(false);
		m_MenuItemGotoRepositoryVolume.setVisible(false);
		m_MenuItemRMCreate.setVisible(false);

		// The role 0 branch repeats the go-to rule of setVolumeMenuItemsVisible and also hides
		// change-to-primary.
		if (volInfo.hasVolumeRole(0))
		{
			if (!snapshotBase && !mirrorPrimary)
			{
				m_MenuItemGotoSourceVolume.setVisible(false);
				m_MenuItemGotoTargetVolume.setVisible(false);
			}
			else if (snapshotBase && !mirrorPrimary)
			{
				m_MenuItemGotoSourceVolume.setVisible(false);
			}
			else if (mirrorPrimary && !snapshotBase)
			{
				m_MenuItemGotoTargetVolume.setVisible(false);
			}
			m_MenuItemRMChangeRoleToPrimary.setVisible(false);
			m_Separators[1].setVisible(snapshotBase || mirrorPrimary);
		}
		else if (volInfo.hasVolumeRole(1))
		{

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

		{
			m_MenuItemDisableSnapshot.setVisible(false);
			m_MenuItemReCreateSnapshot.setVisible(false);
		}
		m_Separators[2].setVisible(false);

	}

	/**
	 * Only associated components, its separator and properties remain visible.
	 */
	private void setRemoteMirrorMenuItemsVisible()
	{
		setAllMenuItemsVisible(this, false);
		m_MenuItemAssociatedComponents.setVisible(true);
		m_Separators[0].setVisible(true);
		m_MenuItemPropertiesVol.setVisible(true);
	}

	/**
	 * Reuses m_Separators[0], which sits just below the upgrade item, and otherwise shows only
	 * properties.
	 */
	private void setMirrorRepositoryMenuItemsVisible()
	{
		setAllMenuItemsVisible(this, false);
		m_MenuItemUgradeMirrorRepository.setVisible(true);
		m_Separators[0].setVisible(true);
		m_MenuItemPropertiesVol.setVisible(true);
	}

	/**
	 * Delete is the only item left visible.
	 */
	private void setGhostVolumeMenuItemsVisible()
	{
		setAllMenuItemsVisible(this, false);
		m_MenuItemDeleteVol.setVisible(true);
	}

	/**
	 * Sets visibility on direct children only; nested submenu items keep their own state. That is
	 * why callers that need a full reset also pass m_MenuVolumeChange. A menu with no components
	 * is left unchanged.
	 */
	private void setAllMenuItemsVisible(JMenu jm, boolean visible)
	{
		for (int i = 0; i < jm.getMenuComponentCount(); i++)
		{
			jm.getMenuComponent(i).setVisible(visible);
		}
	}
}
