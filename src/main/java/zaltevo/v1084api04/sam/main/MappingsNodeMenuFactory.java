package zaltevo.v1084api04.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1084api04.sam.mapping.MappingsMenuHandler;
import zaltevo.v1084api04.sam.util.SelectionEvent;

import java.util.HashSet;
import java.util.Set;

import javax.swing.JMenuItem;

/**
 * This class is to define the Node Menu for specific node types on the SAN
 * Topology Tree of the Mappings tab.
 */
public class MappingsNodeMenuFactory
{

    /**
     * Prevents instantiation.
     */
    private MappingsNodeMenuFactory(){ }

    /**
     * This method is called to create a node menu for an Undefined Mappings
     * Organizer group node.
     *
     * @param actionRedirector
     *      ActionHandlerRedirector object for this menu.
     * @param menuHandlers
     *      Reference to the MenuHandlers for this menu.
     * @return node menu for an Undefined Mappings Organizer group node.
     */
    public static BaseMenu getUndefinedMappingsOrganizer(
            ActionHandlerRedirector actionRedirector
            , MenuHandlers menuHandlers)
    {
        MappingsNodeMenu nodeMenu =
                new MappingsNodeMenu(actionRedirector, menuHandlers);

        nodeMenu.addMenuItem(
                "UNDEFINED_MAPPINGS_ADD_LUN_MAPPING"
                , "UNDEFINED_MAPPINGS_ADD_LUN_MAPPING_MNEMONIC"
                , "displayCreateMappingDialog"
                , menuHandlers.getActionHandler(MappingsMenuHandler.class)
                , 3
                , menuHandlers.getStateHandler(MappingsEnableDisableLogic.class)
        );

        return nodeMenu;
    }

    /**
     * This method is called to create a node menu for an Undefined Mapping
     * group node. 
     * @param actionRedirector
     *      ActionHandlerRedirector object for this menu.
     * @param menuHandlers
     *      Reference to the MenuHandlers for this menu.
     * @return node menu for an Undefined Mapping group node.
     */
    public static BaseMenu getUndefinedMapping(
            ActionHandlerRedirector actionRedirector
            , MenuHandlers menuHandlers)
    {
        MappingsNodeMenu nodeMenu =
                new MappingsNodeMenu(actionRedirector, menuHandlers);

        nodeMenu.addMenuItem(
                "UNDEFINED_MAPPING_ADD_LUN_MAPPING"
                , "UNDEFINED_MAPPING_ADD_LUN_MAPPING_MNEMONIC"
                , "displayCreateMappingDialog"
                , menuHandlers.getActionHandler(MappingsMenuHandler.class)
                , 3
                , menuHandlers.getStateHandler(MappingsEnableDisableLogic.class)
        );

        return nodeMenu;
    }

    /**
     * This method is called to create a node menu for an Unassociated Host
     * Port Identifiers group node. 
     * @param actionRedirector
     *      ActionHandlerRedirector object for this menu.
     * @param menuHandlers
     *      Reference to the MenuHandlers for this menu.
     * @return node menu for an Unassociated Host Port Identifiers group node.
     */
    public static BaseMenu getUnassociatedHostPortIdentifiers(
            ActionHandlerRedirector actionRedirector
            , MenuHandlers menuHandlers)
    {
        MappingsNodeMenu nodeMenu =
                new MappingsNodeMenu(actionRedirector, menuHandlers);

        nodeMenu.addMenuItem(
                "UNASSOCIATED_PORTS_VIEW"
                , "UNASSOCIATED_PORTS_VIEW_MNEMONIC"
                , "viewUnassociatedHostPortIdentifiers"
                , menuHandlers.getActionHandler(MappingsMenuHandler.class)
                , 7
                , menuHandlers.getStateHandler(MappingsEnableDisableLogic.class)
        );

        return nodeMenu;
    }

    /**
     * This method is called to create an node menu for a defined Mapping node. 
     * @param actionRedirector
     *      ActionHandlerRedirector object for this menu.
     * @param menuHandlers
     *      Reference to the MenuHandlers for this menu.
     * @return node menu for a defined Mapping node.
     */
    public static BaseMenu getDefinedMapping(
            ActionHandlerRedirector actionRedirector
            , MenuHandlers menuHandlers)
    {
        MappingsNodeMenu nodeMenu =
                new MappingsNodeMenu(actionRedirector, menuHandlers);

        nodeMenu.addMenuItem(
                "MAPPING_CHANGE"
                , "MAPPING_CHANGE_MNEMONIC"
                , "changeMapping"
                , menuHandlers.getActionHandler(MappingsMenuHandler.class)
                , 5
                , menuHandlers.getStateHandler(MappingsEnableDisableLogic.class)
        );

        nodeMenu.addSeparator();

        nodeMenu.addMenuItem(
                "MAPPING_REMOVE"
                , "MAPPING_REMOVE_MNEMONIC"
                , "deleteSelectedNode"
                , menuHandlers.getActionHandler(MappingsMenuHandler.class)
                , 4
                , menuHandlers.getStateHandler(MappingsEnableDisableLogic.class)
        );

        return nodeMenu;
    }

    /**
     * Node menu for the mappings tree items.
     * 
     * This class supports adding menu items that read state information based
     * on the current selection, then enable or disable themselves based on
     * the state.
     */
    private static class MappingsNodeMenu extends BaseMenu
    {

        /**
         * A container that has all the menu handlers.
         */
        private MenuHandlers mi_MenuHandlers;

        /**
         * A set of all state handlers,
         */
        private Set<AbstractEnableDisableLogic> mi_StateHandlers;

        /**
         * Creates a new <code>MappingsNodeMenu</code> object.
         * @param actionRedirector
         *      the ActionHandlerRedirector for this menu
         * @param menuHandlers
         *      Reference to the MenuHandlers for this menu.
         */
        private MappingsNodeMenu(ActionHandlerRedirector actionRedirector
                , MenuHandlers menuHandlers)
        {
            super(actionRedirector);
            this.mi_MenuHandlers = menuHandlers;
            this.mi_StateHandlers = new HashSet<AbstractEnableDisableLogic>();
        }

        @Override
        protected String getString(String stringResource)
        {
            return Resource.getString(stringResource);
        }

        @Override
        protected char getChar(String charResource)
        {
            return Resource.getChar(charResource);
        }

        /**
         * To enable/disable menu items. Do not directly call this method,
         * it is to be called from the <code>MenuHandlers</code> object. The
         * MenuHandlers is in charge of determining which menu is active, and
         * when they need to be updated.
         */
        @Override
        protected void enableDisableMenuItems()
        {
            SelectionEvent selectionEvent
                    = mi_MenuHandlers.getSelectionEvent();

            for (AbstractEnableDisableLogic logic : mi_StateHandlers)
            {
                logic.updateBitSet(selectionEvent);
            }

            for (int i = 0; i < getItemCount(); i++)
            {
                JMenuItem item = getItem(i);
                if (item instanceof MappingsNodeMenuItem)
                {
                    ((MappingsNodeMenuItem)item).updateEnabled();
                }
            }
        }

        /**
         * Adds a menu item that remembers its state handler and its offset
         * in the state handler bit-array. 
         * @param stringResource
         *          resource key for the menu item text
         * @param charResource
         *          resource key for the menu item mnemonic
         * @param actionCommand
         *          action command passed to the action listener
         * @param actionHandler
         *          the listener implementation
         * @param stateHandlerOffset
         *          the menu item offset in the state handler bit-array
         * @param stateHandler
         *          the state handler for the menu item
         * @return the new menu item
         */
        private JMenuItem addMenuItem(String stringResource
                , String charResource
                , String actionCommand
                , AbstractActionMenuHandler actionHandler
                , int stateHandlerOffset
                , AbstractEnableDisableLogic stateHandler
        )
        {
            MappingsNodeMenuItem item =
                    new MappingsNodeMenuItem(
                    getString(stringResource)
                    , getChar(charResource)
                    , stateHandlerOffset
                    , stateHandler
            );
            this.add(item);

            super.getActionHandlerRedirector().registerMenuItemHandler(
                    item, actionHandler, actionCommand);

            mi_StateHandlers.add(stateHandler);

            return item;
        }
    }

    /**
     * A <code>JMenuItem</code> that has been enhanced to remember its offset in
     * the bit-array of its state handler, and also which state handler it
     * gets its state information from.
     */
    private static class MappingsNodeMenuItem extends JMenuItem
    {

        /**
         * the menu item offset in the state handler bit-array
         */
        private int mi_EnableDisableOffset;

        /**
         * the state handler for the menu item
         */
        private AbstractEnableDisableLogic mi_StateHandler;

        /**
         * Creates a new <code>MappingsNodeMenuItem</code> object
         * @param string
         *          the menu item text
         * @param mnemonic
         *          the menu item mnemonic
         * @param eDOffset
         *          the menu item offset.
         * @param stateHandler  
         *           the state handler
         */
        private MappingsNodeMenuItem(String string, char mnemonic, int eDOffset
                , AbstractEnableDisableLogic stateHandler)
        {
            super(string, mnemonic);
            this.mi_EnableDisableOffset = eDOffset;
            this.mi_StateHandler = stateHandler;
        }

        /**
         * Asks the state handler if it's true or false for the current
         * selection.
         */
        private void updateEnabled()
        {
            setEnabled(mi_StateHandler.getBit(mi_EnableDisableOffset));
        }

    }
}
