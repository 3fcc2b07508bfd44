/*
 * Builds the snapshot image menu, either as a menu bar entry or as a popup, and binds each item to
 * a named action on an action handler. After each new selection, two enable/disable logic handlers
 * compute bit flags, and each bit switches one item on or off. The constructor stores the handler
 * registry and the member-image flag before calling initMenus. createMenuItems reads the handler
 * fields, so initializeMenuHandlers must run before it. enableDisableMenuItems touches only the
 * items that createMenuItems built under the same popup and member-image conditions.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.SelectionEvent;

import javax.swing.JMenuItem;

// ------------------------------------------------------------
public class PITMenu extends BaseMenu
{
    /**
     * Registry that supplies the action and state handlers and the current selection event.
     */
    private MenuHandlers                  m_MenuHandlers;
    private AbstractActionMenuHandler     m_PITActionHandler;
    private AbstractActionMenuHandler     m_PITViewActionHandler;
    /**
     * Its bits map to items as follows: 0 create, 1 start rollback, 2 resume, 3 priority, 4
     * cancel, 5 delete, 6 properties.
     */
    private AbstractEnableDisableLogic        m_PITStateHandler;
    /**
     * Only its bit 0 is read, and it drives the create-volume item.
     */
    private AbstractEnableDisableLogic        m_PiTViewStateHandler;

    // MENU ITEMS
    private JMenuItem           m_ItemCreate;
    /**
     * Left null for member images, because createMenuItems skips it in that case.
     */
    private JMenuItem           m_ItemCreateVolume;

    private BaseMenu                 m_MenuRollback;
    private JMenuItem           m_ItemRollbackStart;
    private JMenuItem           m_ItemRollbackResume;
    private JMenuItem           m_ItemRollbackPriority;

    /**
     * Built only for non-member images; for member images, cancel is placed directly in the
     * rollback submenu instead.
     */
    private BaseMenu                 m_MenuRollbackAdvanced;
    private JMenuItem           m_ItemRollbackCancel;
    
    private JMenuItem           m_ItemDelete;
    private JMenuItem           m_ItemProperties;

    /**
     * When true, the menu uses a reduced layout with no create-volume, start-rollback, priority or
     * advanced submenu items.
     */
    private boolean             m_IsMemberImage;

// --------------------------------------------------------------------------
    public PITMenu(StorageArrayFacade facade, ActionHandlerRedirector actionProxy,
                   MenuHandlers handler, boolean isPopupMenu, boolean isMemberImage)
    {
        super(actionProxy, Resource.getString("SNAPSHOT_IMAGE_MENU"), Resource.getChar("SNAPSHOT_IMAGE_MENU_MNEMONIC"));

        m_MenuHandlers = handler;
        // Assigned before initMenus is called, as is m_MenuHandlers, so any menu building it
        // triggers can see the layout choice.
        m_IsMemberImage = isMemberImage;

        // Popup mode is set before initMenus, because createMenuItems and enableDisableMenuItems
        // test isPopupMenu to decide whether the create item exists.
        if (isPopupMenu)
        {
            setIsPopup();
            setPopupMenu(this);
        }
        
        initMenus();
    }

// --------------------------------------------------------------------------
    protected void createMenuItems()
    {
        // the create item is only offered outside the popup menu
        if (!isPopupMenu())
        {
            m_ItemCreate = addMenuItem("SNAPSHOT_IMAGE_CREATE", 
                                       "SNAPSHOT_IMAGE_CREATE_MNEMONIC", 
                                       "createPiTImage", m_PITActionHandler);
        }

        if (!m_IsMemberImage)
        {
            // Unlike every other item here, this one is bound to the view action handler.
            m_ItemCreateVolume = addMenuItem("SNAPSHOT_IMAGE_CREATE_VOLUME", 
                                             "SNAPSHOT_IMAGE_CREATE_VOLUME_MNEMONIC", 
                                             "createPiTVolume", m_PITViewActionHandler);
            addSeparator();
        }
        
        // ROLLBACK MENU
        m_MenuRollback = addBaseSubMenu("SNAPSHOT_IMAGE_ROLLBACK", 
                                        "SNAPSHOT_IMAGE_ROLLBACK_MNEMONIC", 
                                        this);

        if (!m_IsMemberImage)
        {
            m_ItemRollbackStart = addSubMenuItem(m_MenuRollback, 
                                                 "SNAPSHOT_IMAGE_ROLLBACK_START", 
                                                 "SNAPSHOT_IMAGE_ROLLBACK_START_MNEMONIC", 
                                                 "startRollback", m_PITActionHandler);

            m_ItemRollbackResume = addSubMenuItem(m_MenuRollback, 
                                                 "SNAPSHOT_IMAGE_ROLLBACK_RESUME", 
                                                 "SNAPSHOT_IMAGE_ROLLBACK_RESUME_MNEMONIC", 
                                                 "resumeRollback", m_PITActionHandler);
            m_MenuRollback.addSeparator();

            m_ItemRollbackPriority = addSubMenuItem(m_MenuRollback, 
                                                 "SNAPSHOT_IMAGE_ROLLBACK_PRIORITY", 
                                                 "SNAPSHOT_IMAGE_ROLLBACK_PRIORITY_MNEMONIC", 
                                                 "changeRollbackProperties", m_PITActionHandler);
            m_MenuRollback.addSeparator();


            // Nested one level deeper, under the rollback submenu, so cancel sits apart from the
            // everyday rollback actions.
            m_MenuRollbackAdvanced = m_MenuRollback.addBaseSubMenu("SNAPSHOT_IMAGE_ROLLBACK_ADVANCED", 
                                                                   "SNAPSHOT_IMAGE_ROLLBACK_ADVANCED_MNEMONIC", 
                                                                   this);
            
            m_ItemRollbackCancel = addSubMenuItem(m_MenuRollbackAdvanced, 
                                                  "SNAPSHOT_IMAGE_ROLLBACK_CANCEL", 
                                                  "SNAPSHOT_IMAGE_ROLLBACK_CANCEL_MNEMONIC", 
                                                  "cancelRollback", m_PITActionHandler);
        }
        else
        {
            // In the member-image layout, cancel comes before resume, and there is no start,
            // priority or advanced submenu.
            m_ItemRollbackCancel = addSubMenuItem(m_MenuRollback, 
                                                  "SNAPSHOT_IMAGE_ROLLBACK_CANCEL", 
                                                  "SNAPSHOT_IMAGE_ROLLBACK_CANCEL_MNEMONIC", 
                                                  "cancelRollback", m_PITActionHandler);

            m_ItemRollbackResume = addSubMenuItem(m_MenuRollback, 
                                                 "SNAPSHOT_IMAGE_ROLLBACK_RESUME", 
                                                 "SNAPSHOT_IMAGE_ROLLBACK_RESUME_MNEMONIC", 
                                                 "resumeRollback", m_PITActionHandler);
        }

        addSeparator();
        m_ItemDelete = addMenuItem("SNAPSHOT_IMAGE_DELETE", 
                                   "SNAPSHOT_IMAGE_DELETE_MNEMONIC", 
                                   "deletePIT", m_PITActionHandler);
        addSeparator();
        m_ItemProperties = addMenuItem("SNAPSHOT_IMAGE_PROPERTIES", 
                                       "SNAPSHOT_IMAGE_PROPERTIES_MNEMONIC", 
                                       "displayPropertiesDialog", m_PITActionHandler);
    }

// --------------------------------------------------------------------------
    protected void initializeMenuHandlers()
    {
        // get action handlers
        m_PITActionHandler = m_MenuHandlers.getActionHandler(PITMenuHandler.class);
        // This handler is bound only to the create-volume item.
        m_PITViewActionHandler = m_MenuHandlers.getActionHandler(PITViewMenuHandler.class);

        // get enable/disable logic handlers
        m_PITStateHandler = m_MenuHandlers.getStateHandler(PITEnableDisableLogic.class);
        m_PiTViewStateHandler = m_MenuHandlers.getStateHandler(PITViewEnableDisableLogic.class);
    }

// --------------------------------------------------------------------------
    protected void enableDisableMenuItems()
    {
        // Both state handlers are refreshed from the same selection event, so their bits describe
        // the same selection.
        SelectionEvent event = m_MenuHandlers.getSelectionEvent();
        
        // update the enable/disable state from the current selection
        m_PITStateHandler.updateBitSet(event);
        m_PiTViewStateHandler.updateBitSet(event);
        
        // m_ItemCreate is null in a popup, so this guard must mirror the condition used in
        // createMenuItems.
        if (!isPopupMenu())
        {
            m_ItemCreate.setEnabled(m_PITStateHandler.getBit(0));
        }

        // These three items exist only for non-member images; updating them without this check
        // would dereference null fields.
        if (!m_IsMemberImage)
        {
            m_ItemCreateVolume.setEnabled(m_PiTViewStateHandler.getBit(0));
            m_ItemRollbackStart.setEnabled(m_PITStateHandler.getBit(1));
            m_ItemRollbackPriority.setEnabled(m_PITStateHandler.getBit(3));
        }

        // Resume, cancel, delete and properties exist in both layouts, so they are always updated.
        // For example, if bit 4 is false, cancel is disabled whether it sits in the advanced
        // submenu or directly under rollback.
        m_ItemRollbackResume.setEnabled(m_PITStateHandler.getBit(2));
        m_ItemRollbackCancel.setEnabled(m_PITStateHandler.getBit(4));
        m_ItemDelete.setEnabled(m_PITStateHandler.getBit(5));
        m_ItemProperties.setEnabled(m_PITStateHandler.getBit(6));
    }

// --------------------------------------------------------------------------
    // USE Resource.getString
    protected String getString(String key)
    {
        // Menu labels and mnemonics for the keys passed to addMenuItem are resolved through
        // Resource.
        return Resource.getString(key);
    }

// --------------------------------------------------------------------------
    // USE Resource.getChar
    protected char getChar(String key)
    {
        return Resource.getChar(key);
    }

}

// ------------------------------------------------------------
