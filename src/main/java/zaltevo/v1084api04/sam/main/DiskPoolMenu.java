/*
 * Builds the disk pool menu, either for the main menu bar or as a popup, and refreshes the items'
 * enabled, checked and visible states from the saved selection. Each item is wired by an
 * action-name string to the action handler looked up in initializeMenuHandlers.
 * enableDisableMenuItems has the state handler recompute a bit set from the saved selection event,
 * then reads bits 0 to 10 into the items. updateOwnershipMenuItems then labels and selects the
 * ownership radio items by comparing the current and preferred controllers of every volume in the
 * selected pool. Whether Create and Delete exist depends on the popup flag and the data-retention
 * state captured at construction, and the refresh code checks the same conditions before touching
 * them.
 */
package zaltevo.v1084api04.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.FeatureView;
import zaltevo.v1084api04.sam.jal.ManagementObjectReference;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.util.SelectionEvent;
import zaltevo.v1084api04.shared.GlobalFeatureState;

import java.text.MessageFormat;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

public class DiskPoolMenu extends BaseMenu
{
	/**
	 * Read during refresh for the array's feature views and for the volumes in the selected pool.
	 */
	protected StorageArrayFacade m_SAFacade;
	/**
	 * Registry that supplies the action and state handlers by class key, and holds the saved
	 * selection event that drives every refresh.
	 */
	protected MenuHandlers m_MenuHandlers;
	
	// Action handlers
	protected AbstractActionMenuHandler m_DiskPoolActionHandler;
	/**
	 * Its bit set is recomputed from the selection on each refresh; enableDisableMenuItems maps
	 * each bit index to one item.
	 */
	protected AbstractEnableDisableLogic m_DiskPoolStateHandler;
	
	protected JMenuItem m_MenuItemCreate;
	protected JMenuItem m_MenuItemLocate;
	protected JMenuItem m_MenuItemViewComponents;
	/**
	 * Check-box item whose checked state mirrors state bit 4; it is shown only while the array's
	 * feature view 21 exists and is enabled.
	 */
	protected JCheckBoxMenuItem m_MenuItemSecureDrives;
    protected JMenuItem m_MenuItemAddDrives;
	
	protected BaseMenu m_MenuChange;
	protected JMenuItem m_MenuItemChangeSettings;
	
    /**
     * Nested under m_MenuChange; its three radio items share one ButtonGroup.
     */
    protected BaseMenu m_MenuChangeOwnership;
    protected JRadioButtonMenuItem m_MenuItemControllerSlotA;
    protected JRadioButtonMenuItem m_MenuItemControllerSlotB;
    protected JRadioButtonMenuItem m_MenuItemControllerNone;
    
	protected JMenuItem m_MenuItemRename;
	protected JMenuItem m_MenuItemDelete;
	
    protected BaseMenu m_MenuAdvanced;
	protected JMenuItem m_MenuItemCheckRedundancy;
	
    /**
     * Read once in the constructor. When true, the Delete item is never created and
     * m_MenuItemDelete stays null, so every later use must test this flag first.
     */
    protected boolean m_IsDataRetentionEnforced;
    
	public DiskPoolMenu(StorageArrayFacade a_SAFacade,
			  ActionHandlerRedirector actionHandlerRedirector,
			  MenuHandlers a_MenuHandlers, boolean isPopup)
	{
		super(actionHandlerRedirector, Resource.getString("DISK_POOL_MENU"),
				Resource.getChar("DISK_POOL_MENU_MNEMONIC"));
		
		m_SAFacade = a_SAFacade;
		m_MenuHandlers = a_MenuHandlers;
		
        // Captured before initMenus because createMenuItems reads it to decide whether to add
        // Delete.
        m_IsDataRetentionEnforced = GlobalFeatureState
            .getFeatureStateBool(GlobalFeatureState.DATA_RETENTION);
        
        // Popup mode leaves out the Create item and its separator, and the refresh code skips
        // Create on the same test.
        if (isPopup)
        {
            setIsPopup();
            setPopupMenu(this);
        }
        
		// Called last so the facade, handler registry and retention flag are already set for the
		// menu-building hooks below.
		initMenus();
	}
	
	/**
	 * Thin lookups into Resource, used for the check-box item, which is built by hand instead of
	 * through addMenuItem.
	 */
	protected String getString(String string)
	{
		return Resource.getString(string);
	}
	
	protected char getChar(String string)
	{
		return Resource.getChar(string);
	}
    
	/*
	 * (non-Javadoc)
	 * 
	 * @see zaltevo.shared.BaseMenu#initializeMenuHandlers()
	 */
	protected void initializeMenuHandlers()
	{
		// get our handlers from the list of menuhandlers
		m_DiskPoolActionHandler = (AbstractActionMenuHandler) m_MenuHandlers
				.getActionHandler(DiskPoolMenuHandler.class);
		// Both lookups are keyed by class and cast to the abstract types. createMenuItems passes
		// m_DiskPoolActionHandler to every item, so this lookup must already have run.
		m_DiskPoolStateHandler = (AbstractEnableDisableLogic) m_MenuHandlers
		        .getStateHandler(DiskPoolEnableDisableLogic.class);
	}
    
	protected void createMenuItems()
	{
		// Only include the Create item if the menu is part of the main menu
		if (!isPopupMenu())
		{
			// In a popup this stays null, so enableDisableMenuItems guards it with the same
			// isPopupMenu test.
			m_MenuItemCreate = addMenuItem("DISK_POOL_CREATE", "DISK_POOL_CREATE_MNEMONIC",
	                                   	   "createDiskPool", m_DiskPoolActionHandler);
			addSeparator();
		}
		
		m_MenuItemLocate = addMenuItem("DISK_POOL_LOCATE", "DISK_POOL_LOCATE_MNEMONIC",
				"locateDiskPool", m_DiskPoolActionHandler);

		addSeparator();
	
		m_MenuItemViewComponents = addMenuItem("DISK_POOL_COMPONENTS", "DISK_POOL_COMPONENTS_MNEMONIC",
				"viewPhysicalComponents", m_DiskPoolActionHandler);
		
		addSeparator();
		
		// Built directly as a JCheckBoxMenuItem so it can show a checked state, and registered
		// with the redirector under the "secureDrives" action just as addMenuItem items are.
		m_MenuItemSecureDrives = new JCheckBoxMenuItem(getString("DISK_POOL_SECURE_DRIVES"));
		m_MenuItemSecureDrives.setMnemonic(getChar("DISK_POOL_SECURE_DRIVES_MNEMONIC"));
		getActionHandlerRedirector().registerMenuItemHandler(m_MenuItemSecureDrives,
		                                                     m_DiskPoolActionHandler,
		                                                     "secureDrives");
		add(m_MenuItemSecureDrives);
		
		m_MenuItemAddDrives = addMenuItem("DISK_POOL_ADD_DRIVES", "DISK_POOL_ADD_DRIVES_MNEMONIC",
                "addDrivesCapacity", m_DiskPoolActionHandler);
		
        addSeparator();
        
        createChangeMenu();
        
        addSeparator();
        
		m_MenuItemRename = addMenuItem("DISK_POOL_RENAME", "DISK_POOL_RENAME_MNEMONIC",
                 					   "renameDiskPool", m_DiskPoolActionHandler);

        // Under enforced data retention the Delete item is omitted entirely, not just disabled.
        if (!m_IsDataRetentionEnforced)
        {
    		m_MenuItemDelete = addMenuItem("DISK_POOL_DELETE", "DISK_POOL_DELETE_MNEMONIC",
    				 					   "deleteDiskPool", m_DiskPoolActionHandler);
        }
        
        addSeparator();
	    
		// The Advanced submenu holds only the redundancy-check item.
		m_MenuAdvanced = addBaseSubMenu("DISK_POOL_ADVANCED", "DISK_POOL_ADVANCED_MNEMONIC", this);	

        m_MenuItemCheckRedundancy = addSubMenuItem(m_MenuAdvanced, "DISK_POOL_CHECK_REDUNDANCY", "DISK_POOL_CHECK_REDUNDANCY_MNEMONIC",
                "checkRedundancy", m_DiskPoolActionHandler);
	}
    
    /**
     * 
     * Create the change submenu with its settings item and ownership submenu.
     */
    protected void createChangeMenu()
    {
        // Change holds the settings item plus the ownership submenu built below.
        m_MenuChange = addBaseSubMenu("DISK_POOL_CHANGE", "DISK_POOL_CHANGE_MNEMONIC", this);
        
        m_MenuItemChangeSettings = addSubMenuItem(m_MenuChange, "DISK_POOL_CHANGE_SETTINGS", "DISK_POOL_CHANGE_SETTINGS_MNEMONIC",
                "changeSettings", m_DiskPoolActionHandler);
        
        // create the Ownership menu
        m_MenuChangeOwnership = m_MenuChange.addBaseSubMenu("DISK_POOL_OWNERSHIP", "DISK_POOL_OWNERSHIP_MNEMONIC", this);
        
        // The slot names for positions 1 and 2 fill the item text pattern, and the first character
        // of each name becomes that item's mnemonic.
        String aSlotName = ControllerInfo.getControllerSlotName(1);
        m_MenuItemControllerSlotA = addRadioSubMenuItemWithText(m_MenuChangeOwnership,
                                                        MessageFormat.format(Resource.getString("DISK_POOL_CONTROLLER_SLOT"), aSlotName),
                                                        aSlotName.charAt(0),
                                                        "changeOwnershipToA",
                                                        m_DiskPoolActionHandler);

        String bSlotName = ControllerInfo.getControllerSlotName(2);
        m_MenuItemControllerSlotB = addRadioSubMenuItemWithText(m_MenuChangeOwnership,
                                                        MessageFormat.format(Resource.getString("DISK_POOL_CONTROLLER_SLOT"), bSlotName),
                                                        bSlotName.charAt(0),
                                                        "changeOwnershipToB",
                                                        m_DiskPoolActionHandler);

        /* Hidden item, selected when the current owners of the volumes
           don't match.                                                  */
        m_MenuItemControllerNone = addRadioSubMenuItem(m_MenuChangeOwnership,
                                                        "NONE",
                                                        "NONE_MNEMONIC",
                                                        "changeOwnershipToB",
                                                        m_DiskPoolActionHandler);
        // Never shown. Selecting it is how the group displays neither A nor B as chosen, because
        // selecting one member of a ButtonGroup deselects the others.
        m_MenuItemControllerNone.setVisible(false);
        
        // They're mutually exclusive, so add them to a button group
        ButtonGroup controllerOwnerButtonGroup = new ButtonGroup();
        // The group makes A, B and the hidden item mutually exclusive.
        controllerOwnerButtonGroup.add(m_MenuItemControllerSlotA);
        controllerOwnerButtonGroup.add(m_MenuItemControllerSlotB);
        controllerOwnerButtonGroup.add(m_MenuItemControllerNone);
    }
	
	protected void enableDisableMenuItems()
	{
		StorageArrayInfo saInfo = m_SAFacade.getStorageArrayInfo();
		SelectionEvent savedSelectionEvent = m_MenuHandlers.getSelectionEvent();
		
		VolumeGroupInfo volumeGroup = null;

		// instanceof is also false for a null event, which leaves volumeGroup null and skips the
		// ownership detail further down.
		if (savedSelectionEvent instanceof SelectionEvent)
		{
			volumeGroup = ((SelectionEvent)savedSelectionEvent).getVolumeGroup();
            
            // With no single group selected, the first of the selected groups stands in for the
            // pool.
            if (volumeGroup == null &&
                ((SelectionEvent)savedSelectionEvent).getVolumeGroups() != null)
            {
                volumeGroup = ((SelectionEvent)savedSelectionEvent).getVolumeGroups()[0];
            }
		}
		
		// Must run before any getBit call so the bits describe the current selection.
		m_DiskPoolStateHandler.updateBitSet(savedSelectionEvent);

		if (!isPopupMenu())
		    m_MenuItemCreate.setEnabled(m_DiskPoolStateHandler.getBit(0));
		
		m_MenuItemLocate.setEnabled(m_DiskPoolStateHandler.getBit(1));
		m_MenuItemViewComponents.setEnabled(m_DiskPoolStateHandler.getBit(2));
		
        // An absent or disabled feature view hides the check box, and its enabled and checked
        // states are refreshed only while it is visible.
        FeatureView secureFeatureView = saInfo.getFeatureView(21);
        boolean secureFeatureOn = secureFeatureView != null && secureFeatureView.isEnabled();
        
        m_MenuItemSecureDrives.setVisible(secureFeatureOn);
        
        if (secureFeatureOn)
        {
            m_MenuItemSecureDrives.setEnabled(m_DiskPoolStateHandler.getBit(3));
            // Bit 4 sets the check mark rather than enablement, so the item shows whether the pool
            // is already secured.
            m_MenuItemSecureDrives.setSelected(m_DiskPoolStateHandler.getBit(4));
        }
        
		m_MenuItemAddDrives.setEnabled(m_DiskPoolStateHandler.getBit(5));
		
        m_MenuItemChangeSettings.setEnabled(m_DiskPoolStateHandler.getBit(6));
        
        // update the ownership menu
        m_MenuChangeOwnership.setEnabled(m_DiskPoolStateHandler.getBit(7));
		if (m_MenuChangeOwnership.isEnabled())
		    updateOwnershipMenuItems(volumeGroup);

		m_MenuItemRename.setEnabled(m_DiskPoolStateHandler.getBit(8));
        // Same guard as at creation, because m_MenuItemDelete is null under data retention.
        if (!m_IsDataRetentionEnforced)
        {
    		m_MenuItemDelete.setEnabled(m_DiskPoolStateHandler.getBit(9));
        }
		
        m_MenuItemCheckRedundancy.setEnabled(m_DiskPoolStateHandler.getBit(10));
	}
    
    /**
     * 
     * Update the items in the controller ownership submenu.
     * 
     * @param theDiskPool - a diskpool
     */
    private void updateOwnershipMenuItems(VolumeGroupInfo theDiskPool)
    {
        // Both labels are reset to the plain slot text on every refresh, since an earlier refresh
        // may have swapped one to the preferred-owner text.
        m_MenuItemControllerSlotA.setText(MessageFormat.format(Resource.getString("DISK_POOL_CONTROLLER_SLOT"),
                                                               ControllerInfo.getControllerSlotName(1)));
        m_MenuItemControllerSlotB.setText(MessageFormat.format(Resource.getString("DISK_POOL_CONTROLLER_SLOT"),
                                                               ControllerInfo.getControllerSlotName(2)));
        m_MenuItemControllerSlotA.setSelected(false);
        m_MenuItemControllerSlotB.setSelected(false);
        
        // With no pool, the labels are reset, nothing is chosen, and the submenu keeps the state
        // bit 7 gave it.
        if (theDiskPool == null)
        {
            return;
        }
        
        // Volumes are fetched by the pool's reference from the facade's current array info.
        VolumeInfo[] theVolumes = m_SAFacade.getStorageArrayInfo().getVolumeInfosInVolGroup(theDiskPool.getVolumeGroupRef());
        
        // Without volumes there is no owner to change
        if (theVolumes == null || theVolumes.length == 0)
        {
            // An empty or missing volume list disables the submenu even if bit 7 enabled it.
            m_MenuChangeOwnership.setEnabled(false);
            return;
        }
        m_MenuChangeOwnership.setEnabled(true);
        
        // Check whether all volumes in the disk pool have the same current owner
        ControllerInfo currentController = theVolumes[0].getCurrentManagerInfo();
        // The first volume's owner is the baseline. The loop compares every volume against it, the
        // first included, and stops at the first difference.
        ManagementObjectReference currentControllerRef = currentController.getReference();
        boolean currentControllerMismatch = false;
        for (VolumeInfo volume : theVolumes)
        {
            ControllerInfo thisCurrent = volume.getCurrentManagerInfo();
            if (!thisCurrent.getReference().equals(currentControllerRef))
            {
                currentControllerMismatch = true;
                break;
            }
        }
        
        // we do the same with the preferred owner
        ControllerInfo preferredController = theVolumes[0].getPreferredManagerInfo();
        ManagementObjectReference preferredControllerRef = preferredController.getReference();
        boolean preferredControllerMismatch = false;
        for (VolumeInfo volume : theVolumes)
        {
            ControllerInfo thisPreferred = volume.getPreferredManagerInfo();
            if (!thisPreferred.getReference().equals(preferredControllerRef))
            {
                preferredControllerMismatch = true;
                break;
            }
        }
        
        // Slots are read from the first volume's controllers; each one is only used when its
        // mismatch flag is false.
        int currentControllerSlot = currentController.getPhysicalLocation().getSlot();
        int preferredControllerSlot = preferredController.getPhysicalLocation().getSlot();
        
        // Example: three volumes all currently on slot 1. If all prefer slot 1, A is selected and
        // disabled and B is enabled; if all prefer slot 2, A is selected and both are enabled. A
        // slot other than 1 or 2 selects nothing and leaves enabled states as they were.
        if (!currentControllerMismatch)
        {
            if (1 == currentControllerSlot)
            {
                m_MenuItemControllerSlotA.setSelected(true);
                
                // Disabled when the current controller already is the preferred one
                m_MenuItemControllerSlotA.setEnabled(preferredControllerMismatch || currentControllerSlot != preferredControllerSlot);
                m_MenuItemControllerSlotB.setEnabled(true);
            }
            else if (2 == currentControllerSlot)
            {
                m_MenuItemControllerSlotB.setSelected(true);
                
                // Disabled when the current controller already is the preferred one
                m_MenuItemControllerSlotB.setEnabled(preferredControllerMismatch || currentControllerSlot != preferredControllerSlot);
                m_MenuItemControllerSlotA.setEnabled(true);
            }
        }
        else
        {
            // If they're not the same, both are enabled and none are selected
            m_MenuItemControllerSlotA.setEnabled(true);
            m_MenuItemControllerSlotB.setEnabled(true);
            // Mixed current owners: choosing the hidden item clears A and B in the group.
            m_MenuItemControllerNone.setSelected(true);
        }
        
        // The preferred-owner label goes on an item only when every volume has the same preferred
        // controller; that text uses the controller's own slot name.
        if (!preferredControllerMismatch)
        {
            if (1 == preferredControllerSlot)
            {
                m_MenuItemControllerSlotA.setText(MessageFormat.format(Resource.getString("DISK_POOL_CONTROLLER_SLOT_PREFERRED"),
                                                                       preferredController.getControllerSlotName()));
            }
            else if (2 == preferredControllerSlot)
            {
                m_MenuItemControllerSlotB.setText(MessageFormat.format(Resource.getString("DISK_POOL_CONTROLLER_SLOT_PREFERRED"),
                                                                       preferredController.getControllerSlotName()));
            }
        }
    }
}
