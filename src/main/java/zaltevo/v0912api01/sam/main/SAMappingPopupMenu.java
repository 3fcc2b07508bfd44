package zaltevo.v0912api01.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.mapping.MappingView;
import zaltevo.v0912api01.sam.mapping.MappingsMenuHandler;
import zaltevo.v0912api01.sam.util.SelectionEvent;

import java.util.BitSet;

import javax.help.HelpBroker;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JTree;

/**
 *  This class is used to create the sub menu for
 *  the Mappings Tab in the Storage Array Window.
 *
 */

public class SAMappingPopupMenu extends StorageArrayMenu
{
    /* The mappings menu handler is used for this pop-up menu           */
    protected MappingsMenuHandler                    m_MappingsHandler;

    /* The mapping view is used to obtain the selected items in the     */
    /* "Mappings" tab when the pop-up menu is being built               */
    protected MappingView                            m_MappingView;

    /*  Variable Tree used in MappingView class.  */
    protected JTree                                  m_MappingsTree;

    /*  Variable is the VolumeEnableDisableLogic class.  */
    protected VolumeEnableDisableLogic               m_VolumeLogic;

    /*  Variable is the MappingsEnableDisableLogic class.  */
    protected MappingsEnableDisableLogic             m_MappingsLogic;


    JMenuItem    m_MenuItemDefineHostGroup;

    JMenuItem    m_MenuItemDefineHost;

    JMenuItem    m_MenuItemDefineSanSharePartition;

    JMenuItem    m_MenuItemShowAllHostPortInfo;


    JMenuItem    m_MenuItemCopyManager;



/** Base menu classes call this so we get our own .properties.
 */
  protected String getString( String key )
  {
      return Resource.getString(key);
  }
  protected char getChar( String key )
  {
      return Resource.getChar(key);
  }




  /**
    * Creates the pop-up menu for the mapping view and the
    * logic used to enable and disable its items.
    *
    */

   SAMappingPopupMenu( ActionHandlerRedirector actionRedir,
                       JFrame parentFrame, StorageArrayFacade facade,
                       MappingView mappingView, HelpBroker helpBroker )
   {
       super( actionRedir, parentFrame, facade, helpBroker);
       m_MappingView = mappingView;
       m_MappingsTree = mappingView.getClientTree();

       m_VolumeLogic = new VolumeEnableDisableLogic( facade );
       m_MappingsLogic = new MappingsEnableDisableLogic( mappingView, facade );
   }

   protected BaseMenu initializePopupMenu()
   {
       return this;
   }


    /*
    *     Inserts the mapping and volume copy items
    *     at the top of the menu.
    */
    protected  void createMenuItems()
    {
        super.createMenuItems();
        insertSeparator( 0 );

        // Volume Copy SubMenu.
        m_MenuItemCopyManager =
          insertMenuItem( "MENU_ITEM_VOLUME_COPY_COPY_MANAGER",
                          "MENU_ITEM_VOLUME_COPY_COPY_MANAGER_MNEMONIC",
                          m_VolumeMenuHandler,
                          "startCopyManagerFrame",
                          0 );

        insertSeparator( 0 );

        m_MenuItemShowAllHostPortInfo =
          insertMenuItem( "POPUP_MENU_ITEM_ROOT_SHOW_HOST_PORT",
                          "POPUP_MENU_ITEM_ROOT_SHOW_HOST_PORT_MNEMONIC",
                          m_MappingsHandler,
                          "showHostPortInfo",
                          0 );

        insertSeparator( 0 );

        m_MenuItemDefineSanSharePartition =
          insertMenuItem( "POPUP_MENU_ITEM_ROOT_SAN_STORAGE_PARTITION",
                          "POPUP_MENU_ITEM_ROOT_SAN_STORAGE_PARTITION_MNEMONIC",
                          m_MappingsHandler,
                          "displayCreateSANPartitionWiz",
                          0 );

        insertSeparator( 0 );

        m_MenuItemDefineHost =
          insertMenuItem( "POPUP_MENU_ITEM_ROOT_DEFINE_HOST",
                          "POPUP_MENU_ITEM_ROOT_DEFINE_HOST_MNEMONIC",
                          m_MappingsHandler,
                          "displayCreateHostDialog",
                          0 );

        m_MenuItemDefineHostGroup =
          insertMenuItem( "POPUP_MENU_ITEM_ROOT_DEFINE_CLUSTER",
                          "POPUP_MENU_ITEM_ROOT_DEFINE_CLUSTER_MNEMONIC",
                          m_MappingsHandler,
                          "displayCreateClusterDialog",
                          0 );

    }


    protected void initializeMenuHandlers()
    {
        super.initializeMenuHandlers();

        m_MappingsHandler =
            new MappingsMenuHandler( super.m_Facade, super.m_Parent,
                                     super.m_HelpBroker, m_MappingsTree );

        addMenuHandler( m_MappingsHandler );
    }



    protected void enableDisableMenuItems()
    {
        BitSet bitSetVolume;
        BitSet bitSetNoLun;

        bitSetVolume = m_VolumeLogic.getBitSet(
            (SelectionEvent)((AbstractActionMenuHandler)super.m_StorageArrayMenuHandler).getCurrentSelectionEvent() );
        bitSetNoLun  = m_MappingsLogic.getBitSet(
            (SelectionEvent)((AbstractActionMenuHandler)super.m_StorageArrayMenuHandler).getCurrentSelectionEvent() );

        super.enableDisableMenuItems();


        m_MenuItemDefineSanSharePartition.setEnabled(bitSetNoLun.get(4));
        // VolumeCopy.
        m_MenuItemCopyManager.setEnabled(bitSetVolume.get(19));

    }


} // class SAMappingPopupMenu
