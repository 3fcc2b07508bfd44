package zaltevo.v1142api8.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1142api8.sam.util.SelectionEvent;

import javax.swing.JMenuItem;

/**
 * RVMMenu is the popup menu and menu bar menu for the Remote Volume Mirroring menus.
 *
 */
public class RVMMenu extends BaseMenu
{
    //========== Member Data ===================================
    private MenuHandlers m_MenuHandlers;
    private AbstractActionMenuHandler m_VolumeActionHandler;
    private AbstractEnableDisableLogic m_VolumeStateHandler;
    
    private JMenuItem m_ItemCreatePair;
    private JMenuItem m_ItemSuspend;
    private JMenuItem m_ItemResume;
    private BaseMenu  m_MenuChange;
    private JMenuItem m_ItemChangeToPrimary;
    private JMenuItem m_ItemChangeToSecondary;
    private JMenuItem m_ItemSynchronizationSettings;
    private JMenuItem m_ItemWriteMode;
    private JMenuItem m_ItemRemoveRelationship;
    private JMenuItem m_ItemTestCommunications;
    
     
    //========== Constructors ==================================
    /** 
     * Construct the Remote Volume Mirror Menu.  For the popup menu all of the members
     * and methods are same as the menu bar menu.  The exceptions are that the popup menu
     * uses its own text and mnemonic, is its own popup, and has no create pair item.
     * @param redirector the action handler to receive all of the actionPerformed events.
     * @param menuHandlers the lists of the action handlers and the enable/disable logic
     *         handlers.  These handlers are for the various classes of selected objects.
     * @param isPopupMenu the type the menu that is created. If the popup menu is 
     *         created, it is also the menu's own popup.
     */
    public RVMMenu( ActionHandlerRedirector redirector, MenuHandlers menuHandlers,
                    boolean isPopupMenu )
    {
        super( redirector, Resource.getString( "RVM_MENU" ), 
               Resource.getChar( "RVM_MENU_MNEMONIC" ) );
        m_MenuHandlers = menuHandlers;
        if( isPopupMenu )
        {
            setText( Resource.getString( "RVM_POPUP_MENU" ) );
            setMnemonic( Resource.getChar( "RVM_POPUP_MENU_MNEMONIC" ) );
            setIsPopup();
            setPopupMenu( this );
        }
        initMenus();
    }


    //========== Instance Methods => BaseMenu interface implementation =========
    /**
     * Get a string from the resource bundle.  Each child should provide a different
     * implementation.
     * @param key the key used to get the string from the resource bundle.
     * @return returns the string from the resource bundle corresponding to the key.
     */
    protected String getString( String key )
    { return Resource.getString( key );}

    /**
     * Get a character from the resource bundle.  Each child should provide a different
     * implementation.
     * @param key the key used to get the character from the resource bundle.
     * @return returns the character from the resource bundle corresponding to the key.
     */
    protected char getChar( String key )
    { return Resource.getChar( key );}

    /** 
     * Initialize the menu handlers.  In deriving from this class, create member 
     * variables for the specific action handlers implemented by the class.  Create 
     * member variables for the enable/disable logic separately from the action handler 
     * in order to support popup menus.
     */
    protected void initializeMenuHandlers()
    {
        m_VolumeActionHandler = m_MenuHandlers.getActionHandler
                ( VolumeMenuHandler.class );
        m_VolumeStateHandler = m_MenuHandlers.getStateHandler( VolumeEnableDisableLogic.class );
    }
    
    /**
     * Create the Remote Volume Mirroring menu items.  For root level menu items, use same helper method 
     * that supports adding to popup and deals with Mnemonics. For sub-menu items, use helper 
     * method that supports adding to popup.
     */
    protected void createMenuItems()
    {
        if( !isPopupMenu() )
        {
            m_ItemCreatePair = addMenuItem( "RVM_CREATE_PAIR", "RVM_CREATE_PAIR_MNEMONIC",
                                            "createMirror", m_VolumeActionHandler );
            addSeparator();
        }
        m_ItemSuspend = addMenuItem( "RVM_SUSPEND", "RVM_SUSPEND_MNEMONIC",
                                     "suspendMirror", m_VolumeActionHandler );
        m_ItemResume  = addMenuItem( "RVM_RESUME", "RVM_RESUME_MNEMONIC",
                                     "resumeMirror", m_VolumeActionHandler );
        addSeparator();

        m_MenuChange  = addBaseSubMenu( "RVM_CHANGE", "RVM_CHANGE_MNEMONIC", this );
        m_ItemChangeToPrimary = addSubMenuItem( m_MenuChange, "RVM_CHANGE_TO_PRIMARY",
                                               "RVM_CHANGE_TO_PRIMARY_MNEMONIC",
                                               "changeMirrorRoleToPrimary",
                                               m_VolumeActionHandler );
        m_ItemChangeToSecondary = addSubMenuItem( m_MenuChange, "RVM_CHANGE_TO_SECONDARY",
                                               "RVM_CHANGE_TO_SECONDARY_MNEMONIC",
                                               "changeMirrorRoleToSecondary",
                                               m_VolumeActionHandler );
        m_ItemSynchronizationSettings = addSubMenuItem( m_MenuChange, 
                                               "RVM_SYNCHRONIZATION_SETTINGS",
                                               "RVM_SYNCHRONIZATION_SETTINGS_MNEMONIC",
                                               "changeMirrorSyncSettings",
                                               m_VolumeActionHandler );
        m_ItemWriteMode =  addSubMenuItem( m_MenuChange, "RVM_WRITE_MODE",
                                               "RVM_WRITE_MODE_MNEMONIC",
                                               "changeMirrorWriteMode",
                                               m_VolumeActionHandler );
        addSeparator();
        
        m_ItemRemoveRelationship = addMenuItem( "RVM_REMOVE_RELATIONSHIP",
                                               "RVM_REMOVE_RELATIONSHIP_MNEMONIC",
                                               "removeMirrorRelationship",
                                               m_VolumeActionHandler );
        addSeparator();
        
        m_ItemTestCommunications = addMenuItem( "RVM_TEST_COMMUNICATIONS",
                                               "RVM_TEST_COMMUNICATIONS_MNEMONIC",
                                               "testMirrorCommunication",
                                               m_VolumeActionHandler );
    }

    /**
     * Enable/disable individual menu items as needed.  This is driven by whether the bit
     * is set in the VolumeEnableDisableLogic state handler for the current selection.
     * The change role items are also shown or hidden based on the selection.
     */

    protected void enableDisableMenuItems()
    {
        SelectionEvent event = m_MenuHandlers.getSelectionEvent();
        m_VolumeStateHandler.updateBitSet( event );

        if( !isPopupMenu() )
            m_ItemCreatePair.setEnabled( m_VolumeStateHandler.getBit( 24 ) );
        m_ItemSuspend.setEnabled( m_VolumeStateHandler.getBit( 25 ) );
        m_ItemResume.setEnabled( m_VolumeStateHandler.getBit( 26 ) );
        m_ItemChangeToPrimary.setEnabled( m_VolumeStateHandler.getBit( 28 ) );
        m_ItemChangeToSecondary.setEnabled( m_VolumeStateHandler.getBit( 29 ) );
        updateRoleItems( event );
        m_ItemSynchronizationSettings.setEnabled( m_VolumeStateHandler.getBit( 30 ) );
        m_ItemWriteMode.setEnabled( m_VolumeStateHandler.getBit( 31 ) );
        m_ItemRemoveRelationship.setEnabled( m_VolumeStateHandler.getBit( 33 ) );
        m_ItemTestCommunications.setEnabled( m_VolumeStateHandler.getBit( 32 ) );

    }

    //========== Instance Methods ==============================
    private void updateRoleItems( SelectionEvent event )
    { // Change to primary is always visible unless the volume is 
        // a pri, or a sec that is enabled to be a pri.
        m_ItemChangeToPrimary.setVisible(true);
        // Change to secondary is never visible unless the volume is 
        // a pri, or a sec that is enabled to be a pri.
        m_ItemChangeToSecondary.setVisible(false);
        if( m_ItemChangeToSecondary.isEnabled() ||   // if it's enable, that means there is a pair
            (event.getSelectionType()==1 && 
             event.getSelectedVolumeRole().hasRole(0)))
        { m_ItemChangeToPrimary.setVisible(false);
            m_ItemChangeToSecondary.setVisible(true);
        }
    }
}
