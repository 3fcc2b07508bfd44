/*
 * Builds the right-click menu for the mappings tree and decides, each time it is asked for its
 * popup, which items and separators to show for the current selection. Every item is created once,
 * bound by method name to one MappingsMenuHandler, with six reusable separators between groups.
 * getPopupMenu hides all components, then shows a subset chosen by the selection type and, for
 * type 1, by the selected volume's role. enableDisableMenuItems enables or disables the same items
 * from the BitSet given by MappingsEnableDisableLogic, which is created lazily on first use.
 * Visibility and enabled state are therefore set separately, by different methods and different
 * rules.
 */
package zaltevo.v0914api00.sam.main;

import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v0914api00.sam.jal.StorageArrayFacade;
import zaltevo.v0914api00.sam.mapping.MappingsMenuHandler;
import zaltevo.v0914api00.sam.util.SelectionEvent;

import java.util.BitSet;

import javax.help.HelpBroker;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTree;

/**
 * Has no submenus, so bits 0 and 6 of the shared enable-disable layout are never read here.
 */
public class MappingsPopupMenu extends BaseMenu 
{
   //param
   private JFrame               m_Parent;  
   private StorageArrayFacade   m_Facade;  
   private HelpBroker           m_HelpBroker;
   
   //components owned
   private MappingsMenuHandler          m_MappingsHandler;
   private JTree                    m_ClientTree;
   private MappingsEnableDisableLogic   m_MappingsLogic;
   
   //menu items
   protected JMenuItem  m_MenuItemHostGroup;       
   protected JMenuItem  m_MenuItemHost;            
   protected JMenuItem  m_MenuItemHostPort;        
   protected JMenuItem  m_MenuItemSANPartition;    
   protected JMenuItem  m_MenuItemAdditionalMapping;
   protected JMenuItem  m_MenuItemMove;    
   protected JMenuItem  m_MenuItemRemove;    
   protected JMenuItem  m_MenuItemChangeHostType;
   protected JMenuItem  m_MenuItemChangeMapping; 
   protected JMenuItem  m_MenuItemRemoveMapping; 
   protected JMenuItem  m_MenuItemReplaceHostPort;    
   protected JMenuItem  m_MenuItemShowHostPort;       
   protected JMenuItem  m_MenuItemRename;
   
   /**
    * Held in a field so getPopupMenu can show or hide each group divider by index; index 0 follows
    * define host port, 1 SAN partition, 2 additional mapping, 3 change mapping, 4 change host port
    * type, 5 rename.
    */
   private JPopupMenu.Separator []  m_Separators;      
   
   
   //========================================
   // constructors
   //========================================
   public MappingsPopupMenu(ActionHandlerRedirector  redirector, 
                            JFrame                   parent,
                            StorageArrayFacade       facade, 
                            HelpBroker               helpBroker,
                            JTree                    clientTree)
   {
      // Unlike the menu bar version, no title or mnemonic is given because this menu is shown as a
      // popup.
      super(redirector);
      
      m_Parent    = parent;
      m_Facade    = facade;
      m_HelpBroker = helpBroker;
      m_ClientTree = clientTree;

      //create separators
      m_Separators = new JPopupMenu.Separator[6];
      
      for(int i=0; i < m_Separators.length; i++)
      {
         m_Separators[i] = new JPopupMenu.Separator();
      }
      // The separators are created first because createMenuItems adds m_Separators[0] to [5]
      // directly; without them it would add null entries.
      initMenus();
   }
   
   /**
    * Resets and rebuilds visibility on every call, so items shown for an earlier selection never
    * linger.
    */
   public JPopupMenu getPopupMenu()
   {
      // handle enable-disable logic
      // return if the handler hasn't been created yet.
      if(m_MappingsHandler==null)
      {
         return super.getPopupMenu();
      }

      // The handler is null until initializeMenuHandlers runs, so any earlier call returns the
      // menu with its visibility untouched.
      SelectionEvent selEvent = (SelectionEvent)m_MappingsHandler.getCurrentSelectionEvent();
      // Without a selection the previous visibility is kept rather than hidden.
      if(selEvent == null)
      {
         return super.getPopupMenu();
      }
      
      //make all invisible
      setAllMenuItemsVisible(false);
      
      //add based on type
      switch(selEvent.getSelectionType())
      {
         // For a selected volume, role 11 offers change and remove mapping, and role 10 offers SAN
         // partition and additional mapping; with neither role every item stays hidden.
         case 1:
            if(selEvent.getSelectedVolumeRole().hasRole(11))
            {
                //change mapping
                m_MenuItemChangeMapping.setVisible(true);
                m_Separators[3].setVisible(true);
                //delete mapping
                m_MenuItemRemoveMapping.setVisible(true);
            }
            else if(selEvent.getSelectedVolumeRole().hasRole(10))
            {
                //defined san storage partion
                m_MenuItemSANPartition.setVisible(true);
                // The separator follows SAN partition, so it divides it from the additional
                // mapping item shown next.
                m_Separators[1].setVisible(true);
                //define additional mapping
                m_MenuItemAdditionalMapping.setVisible(true);

            }
            break;
         // Type 10 offers define host port, the two define actions, move, remove and rename;
         // separators 0, 1, 2 and 4 keep those groups apart.
         case 10:
            //define host port
            m_MenuItemHostPort.setVisible(true);
            m_Separators[0].setVisible(true);
            //define san storage partition
            m_MenuItemSANPartition.setVisible(true);
            m_Separators[1].setVisible(true);
            //define additional mapping
            m_MenuItemAdditionalMapping.setVisible(true);
            m_Separators[2].setVisible(true);
            //move
            m_MenuItemMove.setVisible(true);
            m_Separators[4].setVisible(true);
            //delete
            m_MenuItemRemove.setVisible(true);
            //rename
            m_MenuItemRename.setVisible(true);
            break;   
         // Type 9 matches type 10 except that it offers define host instead of define host port
         // and has no move, so separator 2 is followed directly by remove.
         case 9:
            //define host
            m_MenuItemHost.setVisible(true);
            m_Separators[0].setVisible(true);
            //define san storage partition
            m_MenuItemSANPartition.setVisible(true);
            m_Separators[1].setVisible(true);
            //define additional mapping
            m_MenuItemAdditionalMapping.setVisible(true);
            m_Separators[2].setVisible(true);
            //remove
            m_MenuItemRemove.setVisible(true);
            //rename
            m_MenuItemRename.setVisible(true);
            break;   
         // Type 11 is the only case that offers define host group, and it ends with show host port
         // identifiers after separator 2.
         case 11:
            //define host group
            m_MenuItemHostGroup.setVisible(true);
            // Forces define host group enabled here; if enableDisableMenuItems runs afterward, bit
            // 1 decides again.
            m_MenuItemHostGroup.setEnabled(true);
            //define host
            m_MenuItemHost.setVisible(true);
            m_Separators[0].setVisible(true);
            //define san storage partion
            m_MenuItemSANPartition.setVisible(true);
            m_Separators[1].setVisible(true);
            //defined additional mapping
            m_MenuItemAdditionalMapping.setVisible(true);
            m_Separators[2].setVisible(true);
            //show host port identifiers
            m_MenuItemShowHostPort.setVisible(true);
            break;   
         // Type 12 groups move, replace and change host port type, then remove and rename, then
         // show host port identifiers, using separators 4 and 5.
         case 12:
            //move
            m_MenuItemMove.setVisible(true);
            //host port replace
            m_MenuItemReplaceHostPort.setVisible(true);
            //change host port type
            m_MenuItemChangeHostType.setVisible(true);
            m_Separators[4].setVisible(true);
            //remove
            m_MenuItemRemove.setVisible(true);
            //rename
            m_MenuItemRename.setVisible(true);
            m_Separators[5].setVisible(true);
            //show host port identifiers
            m_MenuItemShowHostPort.setVisible(true);
            break;
         // Type 13 offers only the SAN partition and additional mapping actions, split by
         // separator 1.
         case 13:
            //define san partition
            m_MenuItemSANPartition.setVisible(true);
            m_Separators[1].setVisible(true);
            //define additional mapping
            m_MenuItemAdditionalMapping.setVisible(true);
            break;
         // Type 15 offers define host port and show host port identifiers, split by separator 0.
         case 15:
            //define host port
            m_MenuItemHostPort.setVisible(true);
            m_Separators[0].setVisible(true);
            //show host port identifiers
            m_MenuItemShowHostPort.setVisible(true);
            break;
         // Any other selection type leaves every item and separator hidden, so the popup appears
         // empty.
         default:
            break;
      }
      
      // Returned after visibility is set, so the caller shows the menu already filtered for this
      // selection.
      return super.getPopupMenu();
   }

   //========================================
   // abstract method implemenation
   //========================================
   protected void initializeMenuHandlers() 
   {
      
      // Unlike the menu bar version, the enable-disable logic is not created here;
      // enableDisableMenuItems builds it on demand.
      m_MappingsHandler = new MappingsMenuHandler(m_Facade, 
                                                  m_Parent,
                                                  m_HelpBroker,
                                                  m_ClientTree);
      
      addMenuHandler(m_MappingsHandler);
   }
   
   protected void createMenuItems() 
   {
      
      //-- define host group
      m_MenuItemHostGroup =  addMenuItem("POPUP_MENU_ITEM_DEFINE_CLUSTER", 
                                         "POPUP_MENU_ITEM_DEFINE_CLUSTER_MNEMONIC", 
                                          "displayCreateClusterDialog", m_MappingsHandler);

      
      //-- define host 
      m_MenuItemHost =  addMenuItem("POPUP_MENU_ITEM_DEFINE_HOST", 
                                    "POPUP_MENU_ITEM_DEFINE_HOST_MNEMONIC", 
                                    "displayCreateHostDialog", m_MappingsHandler);

      
      //-- define host port
      m_MenuItemHostPort =  addMenuItem("POPUP_MENU_ITEM_DEFINE_HOST_PORT", 
                                        "POPUP_MENU_ITEM_DEFINE_HOST_PORT_MNEMONIC", 
                                        "displayCreateHostPortDialog", m_MappingsHandler);
      // Added directly with add, unlike the items, so that getPopupMenu can toggle the divider on
      // its own.
      this.add(m_Separators[0]);
      
      //-- define storage partition
      m_MenuItemSANPartition =  addMenuItem("POPUP_MENU_ITEM_SAN_STORAGE_PARTITION", 
                                            "POPUP_MENU_ITEM_SAN_STORAGE_PARTITION_MNEMONIC", 
                                             "displayCreateSANPartitionWiz", m_MappingsHandler);
      this.add(m_Separators[1]);

      //-- define mapping
      m_MenuItemAdditionalMapping =  addMenuItem("POPUP_MENU_ITEM_ADDITIONAL_MAPPING", 
                                                 "POPUP_MENU_ITEM_ADDITIONAL_MAPPING_MNEMONIC", 
                                                  "displayCreateMappingDialog", m_MappingsHandler);
      this.add(m_Separators[2]);
      
      //-- change mapping
      m_MenuItemChangeMapping = addMenuItem("POPUP_MENU_ITEM_CHANGE_MAPPING", 
                                             "POPUP_MENU_ITEM_CHANGE_MAPPING_MNEMONIC", 
                                              "changeMapping", m_MappingsHandler);
      this.add(m_Separators[3]);
      
      //-- remove mapping
      m_MenuItemRemoveMapping = addMenuItem("POPUP_MENU_ITEM_REMOVE_MAPPING", 
                                             "POPUP_MENU_ITEM_REMOVE_MAPPING_MNEMONIC", 
                                              "deleteSelectedNode", m_MappingsHandler);

      
      //-- move
      m_MenuItemMove =  addMenuItem("POPUP_MENU_ITEM_MOVE", 
                                    "POPUP_MENU_ITEM_MOVE_MNEMONIC", 
                                     "moveHostOrHostPort", m_MappingsHandler);
      
      //-- host port replace
      m_MenuItemReplaceHostPort =  addMenuItem("POPUP_MENU_ITEM_HOST_PORT_REPLACE", 
                                               "POPUP_MENU_ITEM_HOST_PORT_REPLACE_MNEMONIC", 
                                               "replaceHostPort", m_MappingsHandler);
      
      //-- change host port type
      m_MenuItemChangeHostType =  addMenuItem("POPUP_MENU_ITEM_CHANGE_HOST_PORT_TYPE", 
                                              "POPUP_MENU_ITEM_CHANGE_HOST_PORT_TYPE_MNEMONIC", 
                                              "changeHostPortType", m_MappingsHandler);
      this.add(m_Separators[4]);
      
      //-- remove
      m_MenuItemRemove =  addMenuItem("POPUP_MENU_ITEM_DELETE", 
                                      "POPUP_MENU_ITEM_DELETE_MNEMONIC", 
                                      "deleteSelectedNode", m_MappingsHandler);
      
      //-- rename
      m_MenuItemRename =  addMenuItem("POPUP_MENU_ITEM_RENAME", 
                                      "POPUP_MENU_ITEM_RENAME_MNEMONIC", 
                                      "renameSelectedNode", m_MappingsHandler);
      
      // Separates show host port identifiers from the rename and remove group when both are shown,
      // as for type 12.
      this.add(m_Separators[5]);
      
      //-- show host port identifiers
      m_MenuItemShowHostPort =  addMenuItem("POPUP_MENU_ITEM_SHOW_HOST_PORT", 
                                            "POPUP_MENU_ITEM_SHOW_HOST_PORT_MNEMONIC", 
                                            "showHostPortInfo", m_MappingsHandler);
      
   }


   /**
    * Uses the same bit layout as the menu bar; the logic object is built on first use rather than
    * in initializeMenuHandlers.
    */
   protected void enableDisableMenuItems() 
   {
      SelectionEvent selEvent = (SelectionEvent)m_MappingsHandler.getCurrentSelectionEvent();
      
      if(selEvent == null)
      {
         return;
      }
   
      // Created only once and then reused; the cast requires m_Parent to be a MainFrame.
      if(m_MappingsLogic==null)
      {
         m_MappingsLogic = new MappingsEnableDisableLogic(((MainFrame)m_Parent).m_MappingView, m_Facade);
      }
      
      // Bits the logic never sets read as false, so their items are disabled.
      BitSet bitSet = m_MappingsLogic.getBitSet(selEvent);
      
      m_MenuItemHostGroup.setEnabled(bitSet.get(1));
      m_MenuItemHost.setEnabled(bitSet.get(2));
      m_MenuItemHostPort.setEnabled(bitSet.get(3));
      m_MenuItemSANPartition.setEnabled(bitSet.get(4));
      m_MenuItemAdditionalMapping.setEnabled(bitSet.get(5));
      m_MenuItemMove.setEnabled(bitSet.get(9));
      
      m_MenuItemChangeMapping.setEnabled(bitSet.get(7));
      m_MenuItemChangeHostType.setEnabled(bitSet.get(8));
      m_MenuItemReplaceHostPort.setEnabled(bitSet.get(10));
      m_MenuItemShowHostPort.setEnabled(bitSet.get(11));

      // Remove mapping and remove both call deleteSelectedNode, so both are driven by the same
      // delete bit 12.
      m_MenuItemRemoveMapping.setEnabled(bitSet.get(12));
      m_MenuItemRemove.setEnabled(bitSet.get(12));
      
      m_MenuItemRename.setEnabled(bitSet.get(13));
      
   }
   
   //========================================
   // i18n methods for abstract class
   //========================================
   protected String getString(String key)
   {
       return Resource.getString(key);
   }
   
   protected char getChar(String key)
   {
       return Resource.getChar(key);
   }
   //========================================
   // helpers
   //========================================
   private void setAllMenuItemsVisible(boolean value)
   {
      // Counts every component in the menu, separators included, so hiding covers both items and
      // dividers.
      int size = getMenuComponentCount();
   
      for(int i=0; i<size; i++)
      {
         // Called with false before each rebuild so that only what the switch shows stays visible.
         getMenuComponent(i).setVisible(value);
      }
   }

}
