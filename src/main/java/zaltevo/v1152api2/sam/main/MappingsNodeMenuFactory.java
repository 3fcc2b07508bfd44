/*
 * Produces popup menus for mappings tree nodes through static factory methods, each building a
 * MappingsNodeMenu holding one or two MappingsNodeMenuItem entries. Each entry is registered with
 * the action redirector under a method name on MappingsMenuHandler and keeps a bit index on
 * MappingsEnableDisableLogic. On refresh the popup first updates every distinct state handler its
 * items use from the current selection, then each item enables itself from its own bit. The
 * indices match the main Mappings menu: 3 add mapping, 4 remove, 5 change, 7 unassociated ports.
 */
package zaltevo.v1152api2.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1152api2.sam.mapping.MappingsMenuHandler;
import zaltevo.v1152api2.sam.util.SelectionEvent;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JMenuItem;

/**
 * This class creates context specific popup menus for mappings nodes.
 */
public class MappingsNodeMenuFactory
{
    /**
     * No instances are made; popups come only from the static methods.
     */
    private MappingsNodeMenuFactory()
    {
    }

    /**
     * The organizer and single undefined mapping popups share the add-mapping action and bit 3 but
     * use different label keys, so their text can differ.
     */
    public static BaseMenu getUndefinedMappingsOrganizer(ActionHandlerRedirector arhActionRedirector, MenuHandlers mhMenuHandlers)
    {
        MappingsNodeMenu popup = new MappingsNodeMenu(arhActionRedirector, mhMenuHandlers);

        popup.addMenuItem("UNDEFINED_MAPPINGS_ADD_LUN_MAPPING",
                          "UNDEFINED_MAPPINGS_ADD_LUN_MAPPING_MNEMONIC",
                          "displayCreateMappingDialog",
                          mhMenuHandlers.getActionHandler(MappingsMenuHandler.class),
                          3,
                          mhMenuHandlers.getStateHandler(MappingsEnableDisableLogic.class));
        
        return popup;
    }

    public static BaseMenu getUndefinedMapping(ActionHandlerRedirector arhActionRedirector, MenuHandlers mhMenuHandlers)
    {
        MappingsNodeMenu popup = new MappingsNodeMenu(arhActionRedirector, mhMenuHandlers);
        
        popup.addMenuItem("UNDEFINED_MAPPING_ADD_LUN_MAPPING",
                          "UNDEFINED_MAPPING_ADD_LUN_MAPPING_MNEMONIC",
                          "displayCreateMappingDialog",
                          mhMenuHandlers.getActionHandler(MappingsMenuHandler.class),
                          3,
                          mhMenuHandlers.getStateHandler(MappingsEnableDisableLogic.class));
        
        return popup;
    }
    
    /**
     * Bit 7 gates this item, and unlike MappingsMenu no feature flag is checked before the item is
     * added.
     */
    public static BaseMenu getUnassociatedHostPortIdentifiers(ActionHandlerRedirector arhActionRedirector, MenuHandlers mhMenuHandlers)
    {
        MappingsNodeMenu popup = new MappingsNodeMenu(arhActionRedirector, mhMenuHandlers);

        popup.addMenuItem("UNASSOCIATED_PORTS_VIEW",
                          "UNASSOCIATED_PORTS_VIEW_MNEMONIC",
                          "viewUnassociatedHostPortIdentifiers",
                          mhMenuHandlers.getActionHandler(MappingsMenuHandler.class),
                          7,
                          mhMenuHandlers.getStateHandler(MappingsEnableDisableLogic.class));
        
        return popup;
    }

    /**
     * Change comes before remove, split by a separator that enableDisableMenuItems passes over.
     */
    public static BaseMenu getDefinedMapping(ActionHandlerRedirector arhActionRedirector, MenuHandlers mhMenuHandlers)
    {
        MappingsNodeMenu popup = new MappingsNodeMenu(arhActionRedirector, mhMenuHandlers);

        popup.addMenuItem("MAPPING_CHANGE",
                          "MAPPING_CHANGE_MNEMONIC",
                          "changeMapping",
                          mhMenuHandlers.getActionHandler(MappingsMenuHandler.class),
                          5,
                          mhMenuHandlers.getStateHandler(MappingsEnableDisableLogic.class));
        popup.addSeparator();
        popup.addMenuItem("MAPPING_REMOVE",
                          "MAPPING_REMOVE_MNEMONIC",
                          "deleteSelectedNode",
                          mhMenuHandlers.getActionHandler(MappingsMenuHandler.class),
                          4,
                          mhMenuHandlers.getStateHandler(MappingsEnableDisableLogic.class));
        
        return popup;
    }

    private static class MappingsNodeMenu extends BaseMenu
    {
        private MenuHandlers                    mi_MenuHandlers;
        /**
         * Holds the distinct state handlers used by this popup's items; when getStateHandler
         * returns the same instance for both items of getDefinedMapping, the set holds one entry
         * and updateBitSet runs once per refresh.
         */
        private Set<AbstractEnableDisableLogic> mi_StateHandlers;

        private MappingsNodeMenu(ActionHandlerRedirector arhActionRedirector, MenuHandlers mhMenuHandlers)
        {
            super(arhActionRedirector);

            mi_MenuHandlers = mhMenuHandlers;
            mi_StateHandlers = new HashSet<AbstractEnableDisableLogic>();
        }

        protected String getString(String key)
        {
            return Resource.getString(key);
        }

        protected char getChar(String key)
        {
            return Resource.getChar(key);
        }

        protected void enableDisableMenuItems()
        {
            // All state handlers are updated first, so every item then reads bits computed from
            // this selection.
            SelectionEvent currentSelection = mi_MenuHandlers.getSelectionEvent();
            Iterator<AbstractEnableDisableLogic> it = mi_StateHandlers.iterator();
            while (it.hasNext())
            {
                AbstractEnableDisableLogic stateHandler = it.next();
                stateHandler.updateBitSet(currentSelection);
            }

            JMenuItem item;
            for (int itemIdx = 0; itemIdx < getItemCount(); itemIdx++)
            {
                item = getItem(itemIdx);
                // Only MappingsNodeMenuItem entries carry a bit index; the separator from
                // getDefinedMapping is skipped, and instanceof is false for a null entry.
                if (item instanceof MappingsNodeMenuItem)
                {
                    ((MappingsNodeMenuItem) item).updateEnabled();
                }
            }
        }

        /**
         * Builds the item, adds it, registers it with the redirector under handlerMethodName on
         * menuHandler and records stateHandler for refreshes; stateIdx is stored on the item and
         * read only when the popup refreshes.
         */
        private JMenuItem addMenuItem(String labelKey, String mnemonicKey, String handlerMethodName, AbstractActionMenuHandler menuHandler, int stateIdx, AbstractEnableDisableLogic stateHandler)
        {
            MappingsNodeMenuItem menuItem = new MappingsNodeMenuItem(getString(labelKey), getChar(mnemonicKey), stateIdx, stateHandler);
            add(menuItem);

            getActionHandlerRedirector().registerMenuItemHandler(menuItem, menuHandler, handlerMethodName);

            // Without this, the item's bit would not be recomputed by this popup's refresh, and
            // the item would follow whatever bit set the handler last held.
            mi_StateHandlers.add(stateHandler);

            return menuItem;
        }
    }
    
    private static class MappingsNodeMenuItem extends JMenuItem
    {
        /**
         * Index into mi_StateHandler's bit set, fixed at construction.
         */
        private int                         mi_EnableDisableOffset;
        private AbstractEnableDisableLogic  mi_StateHandler;
        
        private MappingsNodeMenuItem(String label, char mnemonic, int stateIdx, AbstractEnableDisableLogic stateHandler)
        {
            super(label, mnemonic);
            
            mi_EnableDisableOffset = stateIdx;
            mi_StateHandler = stateHandler;
        }
        
        /**
         * Relies on the owning menu having updated mi_StateHandler first; its only caller is
         * MappingsNodeMenu.enableDisableMenuItems, which does that before calling it.
         */
        private void updateEnabled()
        {
            setEnabled(mi_StateHandler.getBit(mi_EnableDisableOffset));
        }
    }
    
}
