/*
 * Builds the small pop-up menus for nodes in the mappings tree: an undefined-mappings group, a
 * single undefined mapping, the unassociated host port identifiers node, and a defined mapping.
 * Each static method creates a MappingsNodeMenu and adds MappingsNodeMenuItem entries. Each entry
 * holds its own state handler and the bit offset it reads. When the menu refreshes, it first
 * updates every distinct state handler it collected from the selection, then lets each item set
 * its enabled state from its own bit. The offsets are the same bit positions that MappingsMenu
 * reads for the equivalent main-menu items.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1153api1.sam.mapping.MappingsMenuHandler;
import zaltevo.v1153api1.sam.util.SelectionEvent;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JMenuItem;

public class MappingsNodeMenuFactory
{

   /**
    * Private, so the class is used only through its static methods.
    */
   private MappingsNodeMenuFactory()
   {
   }

   /**
    * A single Add mapping item; offset 0x3 reads bit 3, the same bit MappingsMenu reads for its
    * Add mapping item.
    */
   public static BaseMenu getUndefinedMappingsOrganizer(
         ActionHandlerRedirector actionHandlerRedirector, MenuHandlers menuHandlers)
   {
      MappingsNodeMenu menu = new MappingsNodeMenu(actionHandlerRedirector, menuHandlers);
      menu.addMenuItem("UNDEFINED_MAPPINGS_ADD_LUN_MAPPING",
            "UNDEFINED_MAPPINGS_ADD_LUN_MAPPING_MNEMONIC", "displayCreateMappingDialog",
            menuHandlers.getActionHandler(MappingsMenuHandler.class),
            0x3,
            menuHandlers.getStateHandler(MappingsEnableDisableLogic.class));
      return menu;
   }

   /**
    * Identical to getUndefinedMappingsOrganizer apart from its label and mnemonic keys.
    */
   public static BaseMenu getUndefinedMapping(ActionHandlerRedirector actionHandlerRedirector,
         MenuHandlers menuHandlers)
   {
      MappingsNodeMenu menu = new MappingsNodeMenu(actionHandlerRedirector, menuHandlers);
      menu.addMenuItem("UNDEFINED_MAPPING_ADD_LUN_MAPPING",
            "UNDEFINED_MAPPING_ADD_LUN_MAPPING_MNEMONIC", "displayCreateMappingDialog",
            menuHandlers.getActionHandler(MappingsMenuHandler.class),
            0x3,
            menuHandlers.getStateHandler(MappingsEnableDisableLogic.class));
      return menu;
   }

   /**
    * Offset 0x7 is the bit MappingsMenu reads for its unassociated-ports item; this menu itself
    * does not check the feature flag.
    */
   public static BaseMenu getUnassociatedHostPortIdentifiers(
         ActionHandlerRedirector actionHandlerRedirector, MenuHandlers menuHandlers)
   {
      MappingsNodeMenu menu = new MappingsNodeMenu(actionHandlerRedirector, menuHandlers);
      menu.addMenuItem("UNASSOCIATED_PORTS_VIEW", "UNASSOCIATED_PORTS_VIEW_MNEMONIC",
            "viewUnassociatedHostPortIdentifiers",
            menuHandlers.getActionHandler(MappingsMenuHandler.class),
            0x7,
            menuHandlers.getStateHandler(MappingsEnableDisableLogic.class));
      return menu;
   }

   /**
    * Change reads bit 5 and Remove reads bit 4, the same positions as MappingsMenu's Change and
    * Remove mapping items.
    */
   public static BaseMenu getDefinedMapping(ActionHandlerRedirector actionHandlerRedirector, MenuHandlers menuHandlers)
   {
      MappingsNodeMenu menu = new MappingsNodeMenu(actionHandlerRedirector, menuHandlers);
      menu.addMenuItem("MAPPING_CHANGE", "MAPPING_CHANGE_MNEMONIC",
            "changeMapping", menuHandlers.getActionHandler(MappingsMenuHandler.class),
            0x5,
            menuHandlers.getStateHandler(MappingsEnableDisableLogic.class));
      // The separator is not a MappingsNodeMenuItem, so enableDisableMenuItems leaves it alone.
      menu.addSeparator();
      menu.addMenuItem("MAPPING_REMOVE", "MAPPING_REMOVE_MNEMONIC",
            "deleteSelectedNode", menuHandlers.getActionHandler(MappingsMenuHandler.class),
            0x4,
            menuHandlers.getStateHandler(MappingsEnableDisableLogic.class));
      return menu;
   }

   /** Internal object for setting enabled/disabled states. */
   private static class MappingsNodeMenu extends BaseMenu
   {
      /** Reference to the menu handlers. */
      private MenuHandlers mi_MenuHandlers;
      /**
       * Each state handler used by this menu's items. As a HashSet, it keeps one entry for
       * handlers that compare equal, so a shared handler's bit set is updated only once per
       * refresh.
       */
      private Set<AbstractEnableDisableLogic> mi_StateHandlers;

      /** Constructor that takes an ActionHandlerRedirector argument. */
      private MappingsNodeMenu(ActionHandlerRedirector actionHandlerRedirector,
            MenuHandlers menuHandlers)
      {
         super(actionHandlerRedirector);
         mi_MenuHandlers = menuHandlers;
         mi_StateHandlers = new HashSet<AbstractEnableDisableLogic>();
      }

      /** Returns a String from the Resource class. */
      protected String getString(String key)
      {
         return Resource.getString(key);
      }

      /** Returns a char from the Resource class. */
      protected char getChar(String key)
      {
         return Resource.getChar(key);
      }

      /**
       * Runs in two passes. All bit sets are updated from the current selection first, and only
       * then does any item read its bit; reversing the order would enable items from the previous
       * selection.
       */
      protected void enableDisableMenuItems()
      {
         SelectionEvent thisSelection = mi_MenuHandlers.getSelectionEvent();
         Iterator<AbstractEnableDisableLogic> iterator = mi_StateHandlers.iterator();
         AbstractEnableDisableLogic stateHandler;
         while (iterator.hasNext())
         {
            stateHandler = iterator.next();
            stateHandler.updateBitSet(thisSelection);
         }
         // JMenu.getItem returns null for separators, and instanceof is false for null, so
         // separators and any plain JMenuItem are skipped.
         for (int i = 0; i < getItemCount(); i++)
         {
            JMenuItem item = getItem(i);
            if (item instanceof MappingsNodeMenuItem)
            {
               MappingsNodeMenuItem mappingsNodeItem = (MappingsNodeMenuItem) item;
               mappingsNodeItem.updateEnabled();
            }
         }
      }

      private JMenuItem addMenuItem(String label, String mnemonic, String methodName,
            AbstractActionMenuHandler actionMenuHandler, int enableDisableOffset,
            AbstractEnableDisableLogic stateHandler)
      {
         // The label and mnemonic keys are resolved here. The item keeps the offset and handler so
         // it can later decide its own enabled state.
         MappingsNodeMenuItem item = new MappingsNodeMenuItem(getString(label), getChar(mnemonic),
               enableDisableOffset, stateHandler);
         this.add(item);
         // Registers the method name with the redirector so that choosing the item invokes that
         // method on actionMenuHandler.
         getActionHandlerRedirector().registerMenuItemHandler(item, actionMenuHandler, methodName);
         // Collects the handler so enableDisableMenuItems refreshes it before this item reads its
         // bit.
         mi_StateHandlers.add(stateHandler);
         return item;
      }
   }

   /**
    * A menu item that knows which bit of which state handler controls it.
    */
   private static class MappingsNodeMenuItem extends JMenuItem
   {
      private int mi_EnableDisableOffset;
      private AbstractEnableDisableLogic mi_StateHandler;

      private MappingsNodeMenuItem(String label, char mnemonic, int enableDisableOffset,
            AbstractEnableDisableLogic stateHandler)
      {
         super(label, mnemonic);
         mi_EnableDisableOffset = enableDisableOffset;
         mi_StateHandler = stateHandler;
      }

      private void updateEnabled()
      {
         // Assumes the handler's bit set is current; MappingsNodeMenu updates it before calling
         // this.
         setEnabled(mi_StateHandler.getBit(mi_EnableDisableOffset));
      }
   }
}
