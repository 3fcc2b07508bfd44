package zaltevo.v1153api1.sam.volumecopy;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.SortEnabledJTable;

import java.util.BitSet;

import javax.help.HelpBroker;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

/**
 * This class creates the Volume Copy "Change" menu.
 */
public class ChangeMenu extends BaseMenu
{
   private JFrame m_Parent;
   private StorageArrayFacade m_Facade;
   private HelpBroker m_HelpBroker;
   private SortEnabledJTable m_CopyTable;
   private AbstractActionMenuHandler m_MenuHandler;
   private CopyManagerEnableDisableLogic m_EnableLogic;
   private JMenuItem m_ChangeCopyPriorityMenuItem;
   private JMenu m_TargetVolumePermissions;
   private JMenuItem m_EnableTargetReadOnlyMenuItem;
   private JMenuItem m_DisableTargetReadOnlyMenuItem;

   /**
    * Constructor.
    * <p>
    * @param actionHandlerRedirector The redirector that will handle the menu actions.
    * @param table The volume copy table.
    * @param parent The Volume Copy JFrame parent.
    * @param facade The StorageArrayFacade.
    * @param helpBroker The help broker.
    */
   public ChangeMenu(
         ActionHandlerRedirector actionHandlerRedirector,
         SortEnabledJTable table,
         JFrame parent,
         StorageArrayFacade facade,
         HelpBroker helpBroker)
   {
      super(actionHandlerRedirector,
            Resource.getString("MENU_CHANGE"),
            Resource.getChar("MENU_CHANGE_MNEMONIC"));
      
      m_Facade = facade;
      m_Parent = parent;
      m_HelpBroker = helpBroker;
      m_CopyTable = table;
      m_EnableLogic = new CopyManagerEnableDisableLogic(m_Facade);
      initMenus();
   }

   /**
    * Initialize menu handlers.
    */
   protected void initializeMenuHandlers()
   {
      m_MenuHandler = new CopyManagerMenuHandler(m_Parent, m_Facade, m_HelpBroker, m_CopyTable);
      addMenuHandler(m_MenuHandler);
   }

   /**
    * Creates the menu items and adds them to the collection.
    */
   protected void createMenuItems()
   {
      m_ChangeCopyPriorityMenuItem =
         addMenuItem("MENU_ITEM_CHANGE_PRIORITY", "MENU_ITEM_CHANGE_PRIORITY_MNEMONIC", "showChangeCopyPriorityDialog", m_MenuHandler);
      
      add(new JSeparator());

      m_TargetVolumePermissions = addSubMenu("MENU_TARGET_VOLUME_PERMS", "MENU_TARGET_VOLUME_PERMS_MNEMONIC");
      m_EnableTargetReadOnlyMenuItem =
         addSubMenuItem(m_TargetVolumePermissions, "MENU_ITEM_ENABLE_READ_ONLY", "MENU_ITEM_ENABLE_READ_ONLY_MNEMONIC", "enableTargetWriteProtect", m_MenuHandler);
      m_DisableTargetReadOnlyMenuItem =
         addSubMenuItem(m_TargetVolumePermissions, "MENU_ITEM_DISABLE_READ_ONLY", "MENU_ITEM_DISABLE_READ_ONLY_MNEMONIC", "disableTargetWriteProtect", m_MenuHandler);
   }
   
   /**
    * Enables or disables the menu items.
    */
   protected void enableDisableMenuItems()
   {
      BitSet menuBitSet = m_EnableLogic.getBitSet(m_CopyTable);
                  
      m_ChangeCopyPriorityMenuItem.setEnabled(menuBitSet.get(CopyManagerEnableDisableLogic.ITEM_PRIORITY));
      m_EnableTargetReadOnlyMenuItem.setEnabled(menuBitSet.get(CopyManagerEnableDisableLogic.ITEM_ENABLE_READ_ONLY));
      m_DisableTargetReadOnlyMenuItem.setEnabled(menuBitSet.get(CopyManagerEnableDisableLogic.ITEM_DISABLE_READ_ONLY));
   }
   
   /**
    * Proxy for the getString() Resource method.
    * <p>
    * @param key The Resource Bundle key.
    */
   protected String getString(String key)
   {
      return Resource.getString(key);
   }
   
   /**
    * Proxy for the getChar() Resource method.
    * <p>
    * @param key The Resource Bundle key.
    */
   protected char getChar(String key)
   {
      return Resource.getChar(key);
   }
}
