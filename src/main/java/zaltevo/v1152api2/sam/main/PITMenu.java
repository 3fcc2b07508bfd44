package zaltevo.v1152api2.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.sam.util.SelectionEvent;

import javax.swing.JMenuItem;

/**
 * Point-in-Time Image Menu.
 * Includes the <code>MenuHandlers</code>.
 * This menu can be attached to either the right-click popup
 * object, or a menu item in the menu bar.
 * 
 * For element images, this menu does not include create volume,
 * and the rollback submenu only offers cancel and resume.
 */
public class PITMenu extends BaseMenu
{
    // Handlers to execute the actions for menu items.
    private MenuHandlers m_MenuHandlers;
    private AbstractActionMenuHandler m_PITActionHandler;
    private AbstractActionMenuHandler m_PITViewActionHandler;

    // The state (enable / disable) handlers for the menu items.
    private AbstractEnableDisableLogic m_PITStateHandler;
    private AbstractEnableDisableLogic m_PiTViewStateHandler;

    // Menu items.
    private JMenuItem m_ItemCreate;
    private JMenuItem m_ItemCreateVolume;
    private BaseMenu m_MenuRollback;
    private JMenuItem m_ItemRollbackStart;
    private JMenuItem m_ItemRollbackResume;
    private JMenuItem m_ItemRollbackPriority;
    private BaseMenu m_MenuRollbackAdvanced;
    private JMenuItem m_ItemRollbackCancel;
    private JMenuItem m_ItemDelete;
    private JMenuItem m_ItemProperties;

    private boolean m_IsMemberImage;

    
    /**
     * Constructor.
     * @param storageArrayFacade The storage array facade.
     * @param actionHandlerRedirector The action event handler.
     * @param menuHandlers The menu handler object that has all
     * menu handlers for this menu.
     * @param isPopupMenu whether the menu is a popup to be attached
     * to the <code>TopFrame</code>.
     * @param isMemberImage whether to leave out some items as necessary 
     * for element images.
     */
    public PITMenu(StorageArrayFacade storageArrayFacade, 
                      ActionHandlerRedirector actionHandlerRedirector,
                      MenuHandlers menuHandlers,
                      boolean isPopupMenu,
                      boolean isMemberImage)
    {
        super(actionHandlerRedirector, Resource.getString("SNAPSHOT_IMAGE_MENU"), 
              Resource.getChar("SNAPSHOT_IMAGE_MENU_MNEMONIC"));
        
        m_MenuHandlers = menuHandlers;
        m_IsMemberImage = isMemberImage;
        
        if (isPopupMenu)
            {
                setIsPopup();
                setPopupMenu(this);
            }
        
        initMenus();
    }
    

    /**
     * Create the menu items.
     */
    protected void createMenuItems()
    {
        if (!isPopupMenu())
            m_ItemCreate = addMenuItem("SNAPSHOT_IMAGE_CREATE", "SNAPSHOT_IMAGE_CREATE_MNEMONIC", 
                                       "createPiTImage", m_PITActionHandler);

        if (!m_IsMemberImage)
            {
                m_ItemCreateVolume = addMenuItem("SNAPSHOT_IMAGE_CREATE_VOLUME", "SNAPSHOT_IMAGE_CREATE_VOLUME_MNEMONIC", 
                                                 "createPiTVolume", m_PITViewActionHandler);

                addSeparator();
            }

        m_MenuRollback = addBaseSubMenu("SNAPSHOT_IMAGE_ROLLBACK", "SNAPSHOT_IMAGE_ROLLBACK_MNEMONIC", this);

        if (!m_IsMemberImage)
            {
                m_ItemRollbackStart = addSubMenuItem(m_MenuRollback, "SNAPSHOT_IMAGE_ROLLBACK_START", 
                                                     "SNAPSHOT_IMAGE_ROLLBACK_START_MNEMONIC", "startRollback", m_PITActionHandler);
                
                m_ItemRollbackResume = addSubMenuItem(m_MenuRollback, "SNAPSHOT_IMAGE_ROLLBACK_RESUME", 
                                                      "SNAPSHOT_IMAGE_ROLLBACK_RESUME_MNEMONIC", "resumeRollback", m_PITActionHandler);
                
               m_MenuRollback.addSeparator();
                
                m_ItemRollbackPriority = addSubMenuItem(m_MenuRollback, "SNAPSHOT_IMAGE_ROLLBACK_PRIORITY", 
                                                        "SNAPSHOT_IMAGE_ROLLBACK_PRIORITY_MNEMONIC", "changeRollbackProperties", 
                                                        m_PITActionHandler);
                
                m_MenuRollback.addSeparator();
                
                m_MenuRollbackAdvanced = m_MenuRollback.addBaseSubMenu("SNAPSHOT_IMAGE_ROLLBACK_ADVANCED", 
                                                                       "SNAPSHOT_IMAGE_ROLLBACK_ADVANCED_MNEMONIC",
                                                                       this);
                
                m_ItemRollbackCancel = addSubMenuItem(m_MenuRollbackAdvanced, "SNAPSHOT_IMAGE_ROLLBACK_CANCEL",
                                                      "SNAPSHOT_IMAGE_ROLLBACK_CANCEL_MNEMONIC", "cancelRollback", m_PITActionHandler);
            }
        else
            {
                // Move the Cancel and Resume controls to the top level
                // of the rollback submenu for element images.
                m_ItemRollbackCancel = addSubMenuItem(m_MenuRollback, "SNAPSHOT_IMAGE_ROLLBACK_CANCEL",
                                                      "SNAPSHOT_IMAGE_ROLLBACK_CANCEL_MNEMONIC", "cancelRollback", m_PITActionHandler);

                m_ItemRollbackResume = addSubMenuItem(m_MenuRollback, "SNAPSHOT_IMAGE_ROLLBACK_RESUME", 
                                                      "SNAPSHOT_IMAGE_ROLLBACK_RESUME_MNEMONIC", "resumeRollback", m_PITActionHandler);
            }

        addSeparator();

        m_ItemDelete = addMenuItem("SNAPSHOT_IMAGE_DELETE", "SNAPSHOT_IMAGE_DELETE_MNEMONIC", 
                                   "deletePIT", m_PITActionHandler);

        addSeparator();

        m_ItemProperties = addMenuItem("SNAPSHOT_IMAGE_PROPERTIES", "SNAPSHOT_IMAGE_PROPERTIES_MNEMONIC", 
                                       "displayPropertiesDialog", m_PITActionHandler);
                        
    }


    /**
     * Initialize the <code>MenuHandlers</code> objects for this menu.
     */
    protected void initializeMenuHandlers()
    {
        m_PITActionHandler = m_MenuHandlers.getActionHandler(PITMenuHandler.class);
        m_PITViewActionHandler = m_MenuHandlers.getActionHandler(PITViewMenuHandler.class);

        m_PITStateHandler = m_MenuHandlers.getStateHandler(PITEnableDisableLogic.class);
        m_PiTViewStateHandler = m_MenuHandlers.getStateHandler(PITViewEnableDisableLogic.class);
    }


    /**
     * Enable / disable the menu items based upon the current selection.<p>
     * 
     * The <code>EnableDisableLogic</code> objects determine whether a menu item
     * is enabled or disabled.
     */
    protected void enableDisableMenuItems()
    {
        SelectionEvent selectionEvent = m_MenuHandlers.getSelectionEvent();

        m_PITStateHandler.updateBitSet(selectionEvent);
        m_PiTViewStateHandler.updateBitSet(selectionEvent);

        if (!isPopupMenu())
            {
                m_ItemCreate.setEnabled(m_PITStateHandler.getBit(0));
            }

        if (!m_IsMemberImage)
            {
                m_ItemCreateVolume.setEnabled(m_PiTViewStateHandler.getBit(0));
                m_ItemRollbackStart.setEnabled(m_PITStateHandler.getBit(1));
                m_ItemRollbackPriority.setEnabled(m_PITStateHandler.getBit(3));
            }

        m_ItemRollbackResume.setEnabled(m_PITStateHandler.getBit(2));
        m_ItemRollbackCancel.setEnabled(m_PITStateHandler.getBit(4));

        m_ItemDelete.setEnabled(m_PITStateHandler.getBit(5));
        m_ItemProperties.setEnabled(m_PITStateHandler.getBit(6));
    }


    /**
     * Get an internationalized menu string.
     *
     * @param key The string to get.
     * @return the string.
     */    
    protected String getString(String key)
    {
        return Resource.getString(key);
    }


    /**
     * Get an internationalized menu character.
     *
     * @param key The character to get.
     * @return the character.
     */    
    protected char getChar(String key)
    {
        return Resource.getChar(key);
    }

}
