/*
 * Extends the system menu with mappings items: a Define submenu with host group, host and
 * partition entries, a host port identifiers item and, when the feature flag is on, an
 * unassociated ports item, all placed ahead of the inherited system items. Each hook handles its
 * own items and then delegates to SystemMenu, so the mappings handlers are fetched before the
 * inherited ones and the mappings bits are set before the inherited items update. Once the
 * inherited items exist, the premium features item gets a mappings-specific label and mnemonic.
 */
package zaltevo.v1152api2.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.sam.mapping.MappingsMenuHandler;
import zaltevo.v1152api2.sam.util.SelectionEvent;
import zaltevo.v1152api2.shared.GlobalFeatureState;

import javax.swing.JMenuItem;

/**
 * This menu extends the system menu adding the mappings items.
 */
public class MappingsSystemMenu extends SystemMenu
{
    /**
     * Fetched in initializeMenuHandlers and passed to every mappings item created here.
     */
    private AbstractActionMenuHandler   m_MappingsActionHandler;

    private AbstractEnableDisableLogic  m_MappingsStateHandler;

    private BaseMenu                    m_MenuDefine;

    private JMenuItem                   m_ItemDefineHostGroup, m_ItemDefineHost, m_ItemDefineStoragePartition;

    private JMenuItem                   m_ItemHostPortIdentifiers, m_ItemUnassociatedPorts;
    
    /**
     * When false, m_ItemUnassociatedPorts stays null, so enableDisableMenuItems checks this flag
     * before touching it.
     */
    private boolean                     m_IsUnassociatedPortsSupported;

    public MappingsSystemMenu(StorageArrayFacade saFacade, ActionHandlerRedirector arhActionRedirector, MenuHandlers mhMenuHandlers)
    {
        super(saFacade, arhActionRedirector, mhMenuHandlers, true);
    }

    protected void initializeMenuHandlers()
    {
        m_MappingsActionHandler = getMenuHandlers().getActionHandler(MappingsMenuHandler.class);
        m_MappingsStateHandler = getMenuHandlers().getStateHandler(MappingsEnableDisableLogic.class);
        super.initializeMenuHandlers();
    }

    protected void createMenuItems()
    {
        // Read inside createMenuItems, so it is set before any item is created, whenever the base
        // class runs this hook.
        m_IsUnassociatedPortsSupported = GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.TOPOLOGY_DIALOG_UI_REFACTOR);
        
        // Mappings additions
        m_MenuDefine = addBaseSubMenu("MAPPINGS_DEFINE", "MAPPINGS_DEFINE_MNEMONIC", this);
        m_ItemDefineHostGroup = addSubMenuItem(m_MenuDefine, "MAPPINGS_DEFINE_HOST_GROUP", "MAPPINGS_DEFINE_HOST_GROUP_MNEMONIC", "displayCreateClusterDialog", m_MappingsActionHandler);
        m_ItemDefineHost = addSubMenuItem(m_MenuDefine, "MAPPINGS_DEFINE_HOST", "MAPPINGS_DEFINE_HOST_MNEMONIC", "displayCreateHostDialog", m_MappingsActionHandler);
        m_ItemDefineStoragePartition = addSubMenuItem(m_MenuDefine, "MAPPINGS_DEFINE_PARTITION", "MAPPINGS_DEFINE_PARTITION_MNEMONIC", "displayCreateSANPartitionWiz", m_MappingsActionHandler);
        addSeparator();
        m_ItemHostPortIdentifiers = addMenuItem("SYSTEM_HOST_PORT_IDENTIFIERS", "SYSTEM_HOST_PORT_IDENTIFIERS_MNEMONIC", "changeHostPortIdentifiers", m_MappingsActionHandler);
        if (m_IsUnassociatedPortsSupported) {
            m_ItemUnassociatedPorts = addMenuItem("MAPPINGS_UNASSOCIATED_PORTS", "MAPPINGS_UNASSOCIATED_PORTS_MNEMONIC", "viewUnassociatedHostPortIdentifiers", m_MappingsActionHandler); 
        }
        // Everything added above precedes what super.createMenuItems adds, so the mappings entries
        // lead the menu.
        addSeparator();

        // The rest of the menus.
        super.createMenuItems();

        // Rename premium features
        m_ItemPremiumFeatures.setText(Resource.getString("MAPPING_SYSTEM_PREMIUM_FEATURES"));
        // Runs after super.createMenuItems, so this text and mnemonic replace what the inherited
        // code set on m_ItemPremiumFeatures.
        m_ItemPremiumFeatures.setMnemonic(Resource.getChar("MAPPING_SYSTEM_PREMIUM_FEATURES_MNEMONIC"));
    }

    protected void enableDisableMenuItems()
    {
        SelectionEvent currentSelection = getMenuHandlers().getSelectionEvent();
        // Only the mappings state handler is updated here; bits 0 to 2, 6 and 7 mean the same
        // items as in MappingsMenu.
        m_MappingsStateHandler.updateBitSet(currentSelection);

        m_ItemDefineHostGroup.setEnabled(m_MappingsStateHandler.getBit(0));
        m_ItemDefineHost.setEnabled(m_MappingsStateHandler.getBit(1));
        m_ItemDefineStoragePartition.setEnabled(m_MappingsStateHandler.getBit(2));
        m_ItemHostPortIdentifiers.setEnabled(m_MappingsStateHandler.getBit(6));
        if (m_IsUnassociatedPortsSupported) {
            m_ItemUnassociatedPorts.setEnabled(m_MappingsStateHandler.getBit(7));
        }

        // SystemMenu then updates the inherited items after the mappings items are set.
        super.enableDisableMenuItems();
    }

}
