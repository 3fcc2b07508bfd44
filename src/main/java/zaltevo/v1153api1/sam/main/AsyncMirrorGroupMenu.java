/*
 * Builds the async mirror group menu, either as a menu-bar menu or as a popup, and keeps its items
 * in step with the current selection. The constructor stores the facade and the MenuHandlers and
 * then calls the inherited initMenus(). The overriding hooks fetch the group action handler, the
 * pair action handler and the AsyncMirrorGroupEnableDisableLogic state handler from MenuHandlers,
 * create items wired to those handlers by action-command string, and build a popup copy.
 * enableDisableMenuItems pushes the selection event through the state handler and copies each bit
 * onto an item's enabled or visible flag.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.SelectionEvent;

import javax.swing.JMenuItem;

public class AsyncMirrorGroupMenu extends BaseMenu
{
    /**
     * Used only to hand on to the popup copy that initializePopupMenu builds.
     */
    private StorageArrayFacade                    m_Facade;
    private MenuHandlers                          m_MenuHandlers;
    private AbstractActionMenuHandler             m_AsyncMirrorGroupActionHandler;
    /**
     * Holds the AsyncMirrorGroupEnableDisableLogic instance, looked up by class; the bit indices
     * it answers for are that class's constants.
     */
    private AbstractEnableDisableLogic            m_AsyncMirrorGroupStateHandler;
    /**
     * Serves only the create-pair item; every other item goes to the group action handler.
     */
    private AbstractActionMenuHandler             m_AsyncMirrorPairActionHandler;

    /**
     * Stays null in a popup menu, because createMenuItems skips this item there.
     */
    private JMenuItem                             m_ItemCreate;
    private JMenuItem                             m_ItemCompletePair;
    private JMenuItem                             m_ItemCreatePair;
    private JMenuItem                             m_ItemSuspend;
    private JMenuItem                             m_ItemResume;
    private JMenuItem                             m_ItemResynchronization;

    /**
     * Submenu holding the role-to-primary, role-to-secondary and synchronization-settings items.
     */
    private BaseMenu                              m_MenuChange;
    private JMenuItem                             m_ItemRoleToPrimary;
    private JMenuItem                             m_ItemRoleToSecondary;
    private JMenuItem                             m_ItemSynchronizationSettings;

    private JMenuItem                             m_ItemTestCommunications;
    private JMenuItem                             m_ItemUpdateRemoteAddress;
    private JMenuItem                             m_ItemRename;
    private JMenuItem                             m_ItemDelete;

    /**
     * Submenu that holds only the cancel-role-change item.
     */
    private BaseMenu                              m_MenuAdvanced;
    private JMenuItem                             m_ItemCancelRoleChange;

    public AsyncMirrorGroupMenu
    (
          StorageArrayFacade      facade
        , ActionHandlerRedirector actionRedirect
        , MenuHandlers            menuHandlers
        , boolean                 isPopupMenu
    )
    {
        super( actionRedirect, Resource.getString( "ARVM_MIRROR_GROUP" ), Resource.getChar( "ARVM_MIRROR_GROUP_MNEMONIC" ));

        // Both fields are assigned before initMenus() runs because the hooks below read
        // m_MenuHandlers, and initializePopupMenu passes m_Facade on.
        m_Facade = facade;
        m_MenuHandlers = menuHandlers;
        if (isPopupMenu)
        {
            // A popup instance marks itself as a popup and registers itself as its own popup menu.
            setIsPopup();
            setPopupMenu( this );
        }
        initMenus();
    }

    protected void initializeMenuHandlers()
    {
        // createMenuItems passes these fields to every item, so they must be filled in before it
        // runs or the items receive null handlers.
        m_AsyncMirrorGroupActionHandler = m_MenuHandlers.getActionHandler( AsyncMirrorGroupMenuHandler.class );
        m_AsyncMirrorPairActionHandler = m_MenuHandlers.getActionHandler( AsyncMirrorPairMenuHandler.class );
        m_AsyncMirrorGroupStateHandler = m_MenuHandlers.getStateHandler( AsyncMirrorGroupEnableDisableLogic.class );
    }

    protected void createMenuItems()
    {
        // The create-group item exists only in the menu-bar form. enableDisableMenuItems repeats
        // this check because the field stays null in a popup.
        if (!isPopupMenu())
        {
            m_ItemCreate = addMenuItem( "ARVM_MIRROR_GROUP_CREATE", "ARVM_MIRROR_GROUP_CREATE_MNEMONIC",  "createAsyncMirrorGroup", m_AsyncMirrorGroupActionHandler );
        }
        // Each item gets a label key, a mnemonic key and an action-command string for its handler.
        // Only create-pair sends its command, createPrimaryMember, to the pair handler.
        m_ItemCreatePair  = addMenuItem( "ARVM_MIRROR_GROUP_CREATE_PAIR", "ARVM_MIRROR_GROUP_CREATE_PAIR_MNEMONIC",  "createPrimaryMember", m_AsyncMirrorPairActionHandler );
        m_ItemCompletePair  = addMenuItem( "ARVM_MIRROR_GROUP_COMPLETE_PAIR", "ARVM_MIRROR_GROUP_COMPLETE_PAIR_MNEMONIC",  "completeMirrorPair", m_AsyncMirrorGroupActionHandler );
        // Separators split the menu into creation and synchronization, changes, communication,
        // naming and deletion, and advanced.
        addSeparator();
        m_ItemSuspend = addMenuItem( "ARVM_MIRROR_GROUP_SUSPEND", "ARVM_MIRROR_GROUP_SUSPEND_MNEMONIC",  "suspendAsyncMirrorGroup", m_AsyncMirrorGroupActionHandler );
        m_ItemResume = addMenuItem( "ARVM_MIRROR_GROUP_RESUME", "ARVM_MIRROR_GROUP_RESUME_MNEMONIC",  "resumeAsyncMirrorGroup", m_AsyncMirrorGroupActionHandler );
        m_ItemResynchronization = addMenuItem( "ARVM_MIRROR_GROUP_RESYNC", "ARVM_MIRROR_GROUP_RESYNC_MNEMONIC",  "resynchronizeAsyncMirrorGroup", m_AsyncMirrorGroupActionHandler );
        addSeparator();

        m_MenuChange = addBaseSubMenu( "ARVM_CHANGE", "ARVM_CHANGE_MNEMONIC", this );
        m_ItemRoleToPrimary = addSubMenuItem( m_MenuChange, "ARVM_ROLE_TO_PRIMARY", "ARVM_ROLE_TO_PRIMARY_MNEMONIC", "changeRoleToPrimary", m_AsyncMirrorGroupActionHandler );
        m_ItemRoleToSecondary = addSubMenuItem( m_MenuChange, "ARVM_ROLE_TO_SECONDARY", "ARVM_ROLE_TO_SECONDARY_MNEMONIC", "changeRoleToSecondary", m_AsyncMirrorGroupActionHandler );
        m_ItemSynchronizationSettings = addSubMenuItem( m_MenuChange, "ARVM_SYNCHRONIZATION_SETTINGS", "ARVM_SYNCHRONIZATION_SETTINGS_MNEMONIC", "changeSynchronizationSettings", m_AsyncMirrorGroupActionHandler );
        addSeparator();

        m_ItemTestCommunications = addMenuItem( "ARVM_MIRROR_GROUP_TEST_LINK", "ARVM_MIRROR_GROUP_TEST_LINK_MNEMONIC",  "testCommunicationLink", m_AsyncMirrorGroupActionHandler );
        m_ItemUpdateRemoteAddress = addMenuItem( "ARVM_MIRROR_GROUP_UPDATE_ADDRESS", "ARVM_MIRROR_GROUP_UPDATE_ADDRESS_MNEMONIC",  "updateRemoteIPAddress", m_AsyncMirrorGroupActionHandler );
        addSeparator();

        m_ItemRename = addMenuItem( "ARVM_MIRROR_GROUP_RENAME", "ARVM_MIRROR_GROUP_RENAME_MNEMONIC",  "renameAsyncMirrorGroup", m_AsyncMirrorGroupActionHandler );
        m_ItemDelete = addMenuItem( "ARVM_MIRROR_GROUP_DELETE", "ARVM_MIRROR_GROUP_DELETE_MNEMONIC",  "deleteAsyncMirrorGroup", m_AsyncMirrorGroupActionHandler );
        addSeparator();

        m_MenuAdvanced = addBaseSubMenu( "ARVM_ADVANCED", "ARVM_ADVANCED_MNEMONIC", this );
        m_ItemCancelRoleChange = addSubMenuItem( m_MenuAdvanced, "ARVM_CANCEL_ROLE_CHANGE", "ARVM_CANCEL_ROLE_CHANGE_MNEMONIC", "cancelPendingRoleChange", m_AsyncMirrorGroupActionHandler );
    }
    
    /**
     * The copy is a new instance with isPopupMenu true, so it lacks the create-group item but
     * shares the facade, redirector and handlers.
     */
    protected BaseMenu initializePopupMenu()
    {
        return new AsyncMirrorGroupMenu( m_Facade, getActionHandlerRedirector(), m_MenuHandlers, true);
    }

    protected void enableDisableMenuItems()
    {
        // The bits are recomputed from the current selection before any item reads them, so every
        // item in one pass reflects the same selection.
        SelectionEvent event = m_MenuHandlers.getSelectionEvent();
        m_AsyncMirrorGroupStateHandler.updateBitSet( event );

        if (!isPopupMenu())
        {
            // When the selection is not a mirror group, this is the bit getBitSet sets after
            // clear(), so in the menu-bar form create-group stays available.
            m_ItemCreate.setEnabled( m_AsyncMirrorGroupStateHandler.getBit( AsyncMirrorGroupEnableDisableLogic.CREATE_MIRROR_GROUP ));        
        }
        m_ItemCreatePair.setEnabled( m_AsyncMirrorGroupStateHandler.getBit( AsyncMirrorGroupEnableDisableLogic.CREATE_MIRROR_PAIR ));        
        m_ItemCompletePair.setEnabled( m_AsyncMirrorGroupStateHandler.getBit( AsyncMirrorGroupEnableDisableLogic.COMPLETE_MIRROR_PAIR ));        
        m_ItemSuspend.setEnabled( m_AsyncMirrorGroupStateHandler.getBit( AsyncMirrorGroupEnableDisableLogic.SUSPEND_MIRROR_GROUP ));        
        m_ItemResume.setEnabled( m_AsyncMirrorGroupStateHandler.getBit( AsyncMirrorGroupEnableDisableLogic.RESUME_MIRROR_GROUP ));        
        m_ItemResynchronization.setEnabled( m_AsyncMirrorGroupStateHandler.getBit( AsyncMirrorGroupEnableDisableLogic.RESYNCHRONIZE_MIRROR_GROUP ));        

        // Each role item uses two bits. For the role the group already holds, getBitSet clears
        // both, so that item is hidden rather than merely greyed out.
        m_ItemRoleToPrimary.setEnabled( m_AsyncMirrorGroupStateHandler.getBit( AsyncMirrorGroupEnableDisableLogic.CHANGE_ROLE_TO_PRIMARY_ENABLE ));        
        m_ItemRoleToPrimary.setVisible( m_AsyncMirrorGroupStateHandler.getBit( AsyncMirrorGroupEnableDisableLogic.CHANGE_ROLE_TO_PRIMARY_VISIBLE ));
        m_ItemRoleToSecondary.setEnabled( m_AsyncMirrorGroupStateHandler.getBit( AsyncMirrorGroupEnableDisableLogic.CHANGE_ROLE_TO_SECONDARY_ENABLE ));        
        m_ItemRoleToSecondary.setVisible( m_AsyncMirrorGroupStateHandler.getBit( AsyncMirrorGroupEnableDisableLogic.CHANGE_ROLE_TO_SECONDARY_VISIBLE ));        
        // Synchronization settings have only an enable bit, so for a non-primary group this item
        // stays visible but disabled.
        m_ItemSynchronizationSettings.setEnabled( m_AsyncMirrorGroupStateHandler.getBit( AsyncMirrorGroupEnableDisableLogic.CHANGE_SYNCHRONIZATION_SETTINGS ));        

        m_ItemTestCommunications.setEnabled( m_AsyncMirrorGroupStateHandler.getBit( AsyncMirrorGroupEnableDisableLogic.TEST_COMMUNICATION_LINK ));        
        m_ItemUpdateRemoteAddress.setEnabled( m_AsyncMirrorGroupStateHandler.getBit( AsyncMirrorGroupEnableDisableLogic.UPDATE_REMOTE_IP_ADDRESS ));        

        m_ItemRename.setEnabled( m_AsyncMirrorGroupStateHandler.getBit( AsyncMirrorGroupEnableDisableLogic.RENAME_MIRROR_GROUP ));        
        m_ItemDelete.setEnabled( m_AsyncMirrorGroupStateHandler.getBit( AsyncMirrorGroupEnableDisableLogic.DELETE_MIRROR_GROUP ));        

        // Example: for a secondary group with no role change pending, role-to-secondary is hidden;
        // synchronization settings, suspend, resume, create pair and cancel role change are
        // disabled; and complete pair is enabled only if the group has incomplete members.
        m_ItemCancelRoleChange.setEnabled( m_AsyncMirrorGroupStateHandler.getBit( AsyncMirrorGroupEnableDisableLogic.CANCEL_PENDING_ROLE_CHANGE ));        
    }

    /**
     * Keys are resolved through Resource, the same source the constructor uses for the menu title
     * and mnemonic.
     */
    protected String getString( String key ) { return Resource.getString( key ); }

    protected char getChar( String key ) { return Resource.getChar( key ); }
}
