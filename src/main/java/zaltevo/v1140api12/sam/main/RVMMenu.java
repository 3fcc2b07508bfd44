package zaltevo.v1140api12.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1140api12.sam.util.SelectionEvent;

import javax.swing.JMenuItem;

/**
 * Describes the RVM menu.
 *
 */
public class RVMMenu extends BaseMenu
{

    private MenuHandlers m_MenuHandlers;
    private AbstractActionMenuHandler m_VolumeActionHandler;
    private AbstractEnableDisableLogic m_VolumeStateHandler;

    // menu items
    private JMenuItem m_ItemCreatePair;
    private JMenuItem m_ItemSuspend;
    private JMenuItem m_ItemResume;
    private BaseMenu m_MenuChange;
    private JMenuItem m_ItemChangeToPrimary;
    private JMenuItem m_ItemChangeToSecondary;
    private JMenuItem m_ItemSynchronizationSettings;
    private JMenuItem m_ItemWriteMode;
    private JMenuItem m_ItemRemoveRelationship;
    private JMenuItem m_ItemTestCommunications;

    /**
     * The constructor.
     *
     * @param handler
     * The redirector to be used to register this JMenu for notification when
     * the menu selection changes
     * @param menuHandlers
     * The object used to access Menu Handlers.
     * @param isPopupMenu
     * True if this instance should be used as a pop-up menu or false otherwise.
     */
    public RVMMenu(ActionHandlerRedirector handler, MenuHandlers menuHandlers, boolean isPopupMenu)
    {
        super(handler, Resource.getString("RVM_MENU"), Resource.getChar("RVM_MENU_MNEMONIC"));

        m_MenuHandlers = menuHandlers;

        if (isPopupMenu)
        {
            setText(Resource.getString("RVM_POPUP_MENU"));
            setMnemonic(Resource.getChar("RVM_POPUP_MENU_MNEMONIC"));

            setIsPopup();
            setPopupMenu(this);
        }

        initMenus();
    }

    /**
     * Gets the string for the key from this class's resource bundle.
     *
     * @param key
     * The key of the desired string in this class's resource bundle.
     *
     * @return
     * The string for the key.
     */
    protected String getString(String key)
    {
        return Resource.getString(key);
    }

    /**
     * Gets the character for the key from this class's resource bundle.
     *
     * @param key
     * The key of the desired character in this class's resource bundle.
     *
     * @return
     * The character for the key.
     */
    protected char getChar(String key)
    {
        return Resource.getChar(key);
    }

    /**
     * Initialize state and action handlers.
     */
    protected void initializeMenuHandlers()
    {
        m_VolumeActionHandler = m_MenuHandlers.getActionHandler(VolumeMenuHandler.class);
        m_VolumeStateHandler = m_MenuHandlers.getStateHandler(VolumeEnableDisableLogic.class);
    }

    /**
     * This method is called to cause implementation specific menu items
     * to be added to the menu.
     */
    protected void createMenuItems()
    {
        if (!isPopupMenu())
        {
            m_ItemCreatePair = addMenuItem("RVM_CREATE_PAIR", "RVM_CREATE_PAIR_MNEMONIC",
                                           "createMirror", m_VolumeActionHandler);

            addSeparator();
        }

        m_ItemSuspend = addMenuItem("RVM_SUSPEND", "RVM_SUSPEND_MNEMONIC",
                                    "suspendMirror", m_VolumeActionHandler);

        m_ItemResume = addMenuItem("RVM_RESUME", "RVM_RESUME_MNEMONIC",
                                   "resumeMirror", m_VolumeActionHandler);

        addSeparator();

        m_MenuChange = addBaseSubMenu("RVM_CHANGE", "RVM_CHANGE_MNEMONIC", this);

        m_ItemChangeToPrimary = addSubMenuItem(m_MenuChange, "RVM_CHANGE_TO_PRIMARY",
                                               "RVM_CHANGE_TO_PRIMARY_MNEMONIC",
                                               "changeMirrorRoleToPrimary", m_VolumeActionHandler);

        m_ItemChangeToSecondary = addSubMenuItem(m_MenuChange, "RVM_CHANGE_TO_SECONDARY",
                                                 "RVM_CHANGE_TO_SECONDARY_MNEMONIC",
                                                 "changeMirrorRoleToSecondary", m_VolumeActionHandler);

        m_ItemSynchronizationSettings = addSubMenuItem(m_MenuChange, "RVM_SYNCHRONIZATION_SETTINGS",
                                                       "RVM_SYNCHRONIZATION_SETTINGS_MNEMONIC",
                                                       "changeMirrorSyncSettings", m_VolumeActionHandler);

        m_ItemWriteMode = addSubMenuItem(m_MenuChange, "RVM_WRITE_MODE", "RVM_WRITE_MODE_MNEMONIC",
                                         "changeMirrorWriteMode", m_VolumeActionHandler);

        addSeparator();

        m_ItemRemoveRelationship = addMenuItem("RVM_REMOVE_RELATIONSHIP", "RVM_REMOVE_RELATIONSHIP_MNEMONIC",
                                               "removeMirrorRelationship", m_VolumeActionHandler);

        addSeparator();

        m_ItemTestCommunications = addMenuItem("RVM_TEST_COMMUNICATIONS", "RVM_TEST_COMMUNICATIONS_MNEMONIC",
                                               "testMirrorCommunication", m_VolumeActionHandler);

    }

    /**
     * Enable/disable the this RVMMenu menu items
     */
    protected void enableDisableMenuItems()
    {
        SelectionEvent se = m_MenuHandlers.getSelectionEvent();
        // update the current state of the volume state handler
        // for this selection object.
        m_VolumeStateHandler.updateBitSet(se);

        if (!isPopupMenu())
        {
            m_ItemCreatePair.setEnabled(m_VolumeStateHandler.getBit(24));
        }

        m_ItemSuspend.setEnabled(m_VolumeStateHandler.getBit(25));
        m_ItemResume.setEnabled(m_VolumeStateHandler.getBit(26));

        m_ItemChangeToPrimary.setEnabled(m_VolumeStateHandler.getBit(28));
        m_ItemChangeToSecondary.setEnabled(m_VolumeStateHandler.getBit(29));
        // show only one of the two role items.
        updateRoleItems(se);

        m_ItemSynchronizationSettings.setEnabled(m_VolumeStateHandler.getBit(30));
        m_ItemWriteMode.setEnabled(m_VolumeStateHandler.getBit(31));

        m_ItemRemoveRelationship.setEnabled(m_VolumeStateHandler.getBit(33));
        m_ItemTestCommunications.setEnabled(m_VolumeStateHandler.getBit(32));
    }// END enableDisableMenuItems(...)

    private void updateRoleItems(SelectionEvent se)
    {
        // by default the change to primary item is visible
        m_ItemChangeToPrimary.setVisible(true);
        m_ItemChangeToSecondary.setVisible(false);

        // show the change to secondary item instead if it is enabled or
        // the selection is of type 1 and its volume has role 0.
        if (m_ItemChangeToSecondary.isEnabled() ||
          (se.getSelectionType() == 1 && se.getSelectedVolumeRole().hasRole(0)))
        {

            // make the change role to secondary item visible
            m_ItemChangeToPrimary.setVisible(false);
            m_ItemChangeToSecondary.setVisible(true);
        }
    }
}
