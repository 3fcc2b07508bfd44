/*
 * Builds the remote volume mirror menu, either as a menu-bar menu or as a popup. Each item is
 * wired to a named action on the volume action handler and enabled from the volume state handler's
 * bits. The constructor stores the handler source and then calls initMenus. initializeMenuHandlers
 * must fill both handler fields before createMenuItems binds items to the action handler and
 * enableDisableMenuItems reads the state handler. The popup variant omits the create-pair item, so
 * each use of that field is guarded by the same popup test.
 */
package zaltevo.v1130api31.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1130api31.sam.util.SelectionEvent;

import javax.swing.JMenuItem;

/**
 * Menu of remote volume mirror actions.
 */
public class RVMMenu extends BaseMenu
{

   /**
    * Source of both handlers and of the current selection event; it is set in the constructor
    * before initMenus runs.
    */
   private MenuHandlers             m_MenuHandlers;

   /**
    * Receives each item's action under the method name passed with it, such as suspendMirror.
    */
   private AbstractActionMenuHandler                   m_VolumeActionHandler;
   /**
    * Refreshed from the selection on each enable pass; its bit indexes decide each item's enabled
    * state.
    */
   private AbstractEnableDisableLogic      m_VolumeStateHandler;

   // Menu items.
   private JMenuItem                   m_ItemCreatePair;
   private JMenuItem                   m_ItemSuspend;
   private JMenuItem                   m_ItemResume;

   // Change menu and its items.
   private BaseMenu                m_MenuChange;
   /**
    * Only one of this item and the next is visible at a time; updateRoleItems picks which.
    */
   private JMenuItem                   m_ItemChangeToPrimary;
   private JMenuItem                   m_ItemChangeToSecondary;
   private JMenuItem                   m_ItemSynchronizationSettings;
   private JMenuItem                   m_ItemWriteMode;

   private JMenuItem                   m_ItemRemoveRelationship;

   private JMenuItem                   m_ItemTestCommunications;

   /**
    * Construct an RVMMenu.
    *
    * @param redirector
    * @param menuHandlers
    * @param isPopupMenu
    */
   public RVMMenu( ActionHandlerRedirector redirector, MenuHandlers menuHandlers, boolean isPopupMenu )
   {
      // The superclass gets the menu-bar title and mnemonic; a popup replaces both just below.
      super( redirector,
             Resource.getString( "RVM_MENU" ),
             Resource.getChar( "RVM_MENU_MNEMONIC" ) );

      m_MenuHandlers = menuHandlers;

      if ( isPopupMenu )
      {
         setText( Resource.getString( "RVM_POPUP_MENU" ) );
         setMnemonic( Resource.getChar( "RVM_POPUP_MENU_MNEMONIC" ) );
         // The popup flag is set before initMenus so that the isPopupMenu tests in the
         // item-building and enabling methods see it.
         setIsPopup();
         setPopupMenu( this );
      }

      initMenus();
   }

   /*
    * Resolve string method.
    */
   protected String getString( String key )
   {
      return Resource.getString( key );
   }

   /**
    * Resolve char method.
    */
   protected char getChar(String key)
   {
      return Resource.getChar(key);
   }

   /**
    * Called by initMenus(), this method should go grab the action handler
    * and state handler for the Volume View.
    */
   protected void initializeMenuHandlers()
   {
      // Both handlers are looked up by class from menuHandlers; createMenuItems needs the action
      // handler already set, or items would be bound to an unset field.
      m_VolumeActionHandler = m_MenuHandlers.getActionHandler( zaltevo.v1130api31.sam.main.VolumeMenuHandler.class );
      m_VolumeStateHandler = m_MenuHandlers.getStateHandler( zaltevo.v1130api31.sam.main.VolumeEnableDisableLogic.class );
   }

   /**
    * Called by initMenus(), this method should add the desired menu items to this
    * menu.
    */
   protected void createMenuItems()
   {
      if ( !isPopupMenu() )
      {
         // In a popup this field stays null, which is why the enable pass guards its use with the
         // same test.
         m_ItemCreatePair = addMenuItem("RVM_CREATE_PAIR", "RVM_CREATE_PAIR_MNEMONIC", "createMirror", m_VolumeActionHandler );
         addSeparator();
      }

      m_ItemSuspend = addMenuItem("RVM_SUSPEND", "RVM_SUSPEND_MNEMONIC", "suspendMirror", m_VolumeActionHandler );
      m_ItemResume = addMenuItem("RVM_RESUME", "RVM_RESUME_MNEMONIC", "resumeMirror", m_VolumeActionHandler );

      addSeparator();

      // Change sub menu
      m_MenuChange = addBaseSubMenu("RVM_CHANGE", "RVM_CHANGE_MNEMONIC", this );
      m_ItemChangeToPrimary = addSubMenuItem( m_MenuChange, "RVM_CHANGE_TO_PRIMARY", "RVM_CHANGE_TO_PRIMARY_MNEMONIC", "changeMirrorRoleToPrimary", m_VolumeActionHandler );
      m_ItemChangeToSecondary = addSubMenuItem( m_MenuChange, "RVM_CHANGE_TO_SECONDARY", "RVM_CHANGE_TO_SECONDARY_MNEMONIC", "changeMirrorRoleToSecondary", m_VolumeActionHandler );
      m_ItemSynchronizationSettings = addSubMenuItem( m_MenuChange, "RVM_SYNCHRONIZATION_SETTINGS", "RVM_SYNCHRONIZATION_SETTINGS_MNEMONIC", "changeMirrorSyncSettings", m_VolumeActionHandler );
      m_ItemWriteMode = addSubMenuItem( m_MenuChange, "RVM_WRITE_MODE", "RVM_WRITE_MODE_MNEMONIC", "changeMirrorWriteMode", m_VolumeActionHandler );

      addSeparator();

      m_ItemRemoveRelationship = addMenuItem("RVM_REMOVE_RELATIONSHIP", "RVM_REMOVE_RELATIONSHIP_MNEMONIC", "removeMirrorRelationship", m_VolumeActionHandler );

      addSeparator();

      m_ItemTestCommunications = addMenuItem( "RVM_TEST_COMMUNICATIONS", "RVM_TEST_COMMUNICATIONS_MNEMONIC", "testMirrorCommunication", m_VolumeActionHandler );
   }

   /**
    * Called by initMenus(), this method should enable or disable menu items
    * based on the handlers' state.
    */
   protected void enableDisableMenuItems()
   {
      SelectionEvent selEvent = m_MenuHandlers.getSelectionEvent();
      // The bit set must be refreshed from the current selection before any getBit call, or items
      // would reflect the previous selection.
      m_VolumeStateHandler.updateBitSet( selEvent );

      if ( !isPopupMenu() )
      {
         m_ItemCreatePair.setEnabled( m_VolumeStateHandler.getBit( 24 ) );
      }

      m_ItemSuspend.setEnabled( m_VolumeStateHandler.getBit( 25 ) );
      m_ItemResume.setEnabled( m_VolumeStateHandler.getBit( 26 ) );
      m_ItemChangeToPrimary.setEnabled( m_VolumeStateHandler.getBit( 28 ) );
      m_ItemChangeToSecondary.setEnabled( m_VolumeStateHandler.getBit( 29 ) );
      // Runs after the secondary item's enabled state is set, because updateRoleItems reads it
      // through isEnabled.
      updateRoleItems( selEvent );
      m_ItemSynchronizationSettings.setEnabled( m_VolumeStateHandler.getBit( 30 ) );
      m_ItemWriteMode.setEnabled( m_VolumeStateHandler.getBit( 31 ) );
      m_ItemRemoveRelationship.setEnabled( m_VolumeStateHandler.getBit( 33 ) );
      // Bits are not read in item order: remove uses bit 33 while test communications uses bit 32.
      m_ItemTestCommunications.setEnabled( m_VolumeStateHandler.getBit( 32 ) );
   }

   /**
    * The change to Primary/Secondary item is dependent upon whether or not the mirror on the volume
    * is a secondary role.
    */
   private void updateRoleItems( SelectionEvent selEvent )
   {
      // Defaults to showing the primary item; the secondary item replaces it when the condition
      // below holds.
      m_ItemChangeToPrimary.setVisible( true );
      m_ItemChangeToSecondary.setVisible( false );

      // For example, with bit 29 false the secondary item is disabled, yet a selection of type 1
      // whose role has role 0 still swaps in the secondary item, shown disabled; with bit 29 true
      // the swap happens for any selection.
      if ( m_ItemChangeToSecondary.isEnabled() ||
           ( ( selEvent.getSelectionType() == 1 ) &&
             ( selEvent.getSelectedVolumeRole().hasRole( 0 ) ) ) )
      {
         m_ItemChangeToPrimary.setVisible( false );
         m_ItemChangeToSecondary.setVisible( true );
      }
   }

}
