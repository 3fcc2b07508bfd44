/*
 * Builds a Swing menu of commands that can serve either as a top-level menu or as a popup, and the
 * popup form leaves out the create-pair item. Each item sends its command string to the volume
 * action handler taken from MenuHandlers. Enabling is driven by a volume state handler:
 * enableDisableMenuItems rebuilds its bit set from the current selection event, then reads one bit
 * per item. Four items sit in a "change" submenu, and only one of its two role items is visible at
 * a time.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1153api1.sam.util.SelectionEvent;

import javax.swing.JMenuItem;

/**
 * Representation of the RVM menu.
 */
public class RVMMenu extends BaseMenu
{
   /**
    * Supplies both the handlers and the current selection event, and is stored by the constructor
    * before initMenus runs.
    */
   private MenuHandlers              m_MenuHandlers;

   /**
    * Receives the command string of every item, such as "suspendMirror", and is assigned in
    * initializeMenuHandlers.
    */
   private AbstractActionMenuHandler m_VolumeActionHandler;

   /**
    * Holds a bit set recomputed from the selection, and each item's enabled state is one bit of
    * it.
    */
   private AbstractEnableDisableLogic
                                     m_VolumeStateHandler;

   /**
    * m_ItemCreatePair stays null in popup mode because createMenuItems skips it there.
    */
   private JMenuItem                 m_ItemCreatePair,
                                     m_ItemSuspend,
                                     m_ItemResume,
                                     m_ItemChangeToPrimary,
                                     m_ItemChangeToSecondary,
                                     m_ItemSynchronizationSettings,
                                     m_ItemWriteMode,
                                     m_ItemRemoveRelationship,
                                     m_ItemTestCommunications;

   /**
    * Submenu that holds the two role items plus the synchronization-settings and write-mode items.
    */
   private BaseMenu                  m_MenuChange;

   /**
    * Constructor that handles finishing the construction of the menu object.  The isPopupMenu
    * flag is used to decide if this is a top level menu or a popup menu.
    */
   public RVMMenu( ActionHandlerRedirector redirector,
                              MenuHandlers menuHandlers,
                              boolean isPopupMenu )
   {
      // The top-level label and mnemonic go to the base class first, and popup mode replaces them
      // just below.
      super( redirector, Resource.getString("RVM_MENU"), Resource
            .getChar("RVM_MENU_MNEMONIC"));

      m_MenuHandlers = menuHandlers;

      // do anything special needed for a popup menu
      if (isPopupMenu)
      {
         setText(Resource.getString("RVM_POPUP_MENU"));
         setMnemonic(Resource.getChar("RVM_POPUP_MENU_MNEMONIC"));
         setIsPopup();
         setPopupMenu(this);
      }

      // Runs only after m_MenuHandlers is stored and the popup setup is done, because the hooks
      // below use both: initializeMenuHandlers reads m_MenuHandlers and createMenuItems checks
      // isPopupMenu().
      initMenus();
   }


   /**
    * Resolves label keys through this package's Resource lookup, and getChar does the same for
    * mnemonics.
    */
   @Override
   protected String getString(String label)
   {
      return Resource.getString(label);
   }

   @Override
   protected char getChar(String label)
   {
      return Resource.getChar(label);
   }

   @Override
   protected void initializeMenuHandlers()
   {
      // Both handlers are fetched by class from the shared MenuHandlers, so this menu uses
      // whatever instances it holds.
      m_VolumeActionHandler = m_MenuHandlers.getActionHandler(VolumeMenuHandler.class);
      m_VolumeStateHandler = m_MenuHandlers.getStateHandler(VolumeEnableDisableLogic.class);
   }

   @Override
   protected void createMenuItems()
   {
      // The create-pair item and its separator exist only in the top-level menu.
      if (!isPopupMenu())
      {
         m_ItemCreatePair = addMenuItem( "RVM_CREATE_PAIR", 
               "RVM_CREATE_PAIR_MNEMONIC", "createMirror", m_VolumeActionHandler);
         addSeparator();
      }

      m_ItemSuspend = addMenuItem( "RVM_SUSPEND", 
            "RVM_SUSPEND_MNEMONIC", "suspendMirror", m_VolumeActionHandler);
      
      m_ItemResume = addMenuItem( "RVM_RESUME", 
            "RVM_RESUME_MNEMONIC", "resumeMirror", m_VolumeActionHandler);
      addSeparator();

      // Passing this makes the new submenu a child of this menu, and the four addSubMenuItem calls
      // below fill it.
      m_MenuChange = addBaseSubMenu( "RVM_CHANGE", 
            "RVM_CHANGE_MNEMONIC", this);
      
      m_ItemChangeToPrimary = addSubMenuItem( m_MenuChange, 
            "RVM_CHANGE_TO_PRIMARY", 
            "RVM_CHANGE_TO_PRIMARY_MNEMONIC", 
            "changeMirrorRoleToPrimary", m_VolumeActionHandler);
      
      m_ItemChangeToSecondary = addSubMenuItem( m_MenuChange, 
            "RVM_CHANGE_TO_SECONDARY", 
            "RVM_CHANGE_TO_SECONDARY_MNEMONIC", 
            "changeMirrorRoleToSecondary", m_VolumeActionHandler);
      
      m_ItemSynchronizationSettings = addSubMenuItem( m_MenuChange, 
            "RVM_SYNCHRONIZATION_SETTINGS", 
            "RVM_SYNCHRONIZATION_SETTINGS_MNEMONIC", 
            "changeMirrorSyncSettings", m_VolumeActionHandler);
      
      m_ItemWriteMode = addSubMenuItem( m_MenuChange, 
            "RVM_WRITE_MODE", 
            "RVM_WRITE_MODE_MNEMONIC", 
            "changeMirrorWriteMode", m_VolumeActionHandler);
      
      addSeparator();
      m_ItemRemoveRelationship = addMenuItem( "RVM_REMOVE_RELATIONSHIP", 
            "RVM_REMOVE_RELATIONSHIP_MNEMONIC", 
            "removeMirrorRelationship", m_VolumeActionHandler);
      
      addSeparator();
      m_ItemTestCommunications = addMenuItem( "RVM_TEST_COMMUNICATIONS", 
            "RVM_TEST_COMMUNICATIONS_MNEMONIC", 
            "testMirrorCommunication", m_VolumeActionHandler);
   }

   @Override
   protected void enableDisableMenuItems()
   {
      // Get the SelectionEvent object to use to retrieve selected objects for
      // checking state.
      SelectionEvent selectionEvent = m_MenuHandlers.getSelectionEvent();
      // Must run before any getBit call so the bits reflect the current selection rather than the
      // previous one.
      m_VolumeStateHandler.updateBitSet( selectionEvent);
      
      // This guard matches the one in createMenuItems; without it a popup menu would call
      // setEnabled on a null item.
      if ( !isPopupMenu())
         m_ItemCreatePair.setEnabled( m_VolumeStateHandler.getBit( 24)); 
      m_ItemSuspend.setEnabled( m_VolumeStateHandler.getBit( 25)); 
      m_ItemResume.setEnabled( m_VolumeStateHandler.getBit( 26)); 
      m_ItemChangeToPrimary.setEnabled( m_VolumeStateHandler.getBit( 
            28)); 
      m_ItemChangeToSecondary.setEnabled( m_VolumeStateHandler.getBit( 
            29)); 
      // Comes after change-to-secondary's setEnabled because updateRoleItems reads that item's
      // isEnabled state.
      updateRoleItems( selectionEvent);
      m_ItemSynchronizationSettings.setEnabled( m_VolumeStateHandler.getBit( 
            30)); 
      m_ItemWriteMode.setEnabled( m_VolumeStateHandler.getBit( 
            31)); 
      m_ItemRemoveRelationship.setEnabled( m_VolumeStateHandler.getBit( 
            33)); 
      m_ItemTestCommunications.setEnabled( m_VolumeStateHandler.getBit( 
            32)); 
   }
   
   /**
    * Shows either the change-to-primary or the change-to-secondary item, depending on
    * whether changing to secondary applies to the current selection.
    */
   private void updateRoleItems( SelectionEvent selectionEvent)
   {
      // By default primary is shown and secondary is hidden; for example, when secondary is
      // disabled and the selection is not a volume, primary stays visible.
      m_ItemChangeToPrimary.setVisible( true);
      m_ItemChangeToSecondary.setVisible( false);
      
      // Because && short-circuits, getSelectedVolumeRole is called only when the selection type is
      // a volume.
      if (    m_ItemChangeToSecondary.isEnabled()
           || (    selectionEvent.getSelectionType() == SelectionEvent.SELECTION_VOLUME
                && selectionEvent.getSelectedVolumeRole().hasRole( 0)))
      {
         m_ItemChangeToPrimary.setVisible( false);
         m_ItemChangeToSecondary.setVisible( true);
      }
   }
}
