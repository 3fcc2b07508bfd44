package zaltevo.v1153api1.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.v1153api1.sam.configuration.DriveMenuHandler;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.mapping.MappingsMenuHandler;
import zaltevo.v1153api1.sam.util.SelectionEvent;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.help.HelpBroker;

/**
 * Keeps track of all the action and state handlers used to drive menus and buttons.
 *
 */
public class MenuHandlers
{
    /**
     * parent frame, storage array facade
     * @param parent The main window for the application.
     * @param saFacade Facade for the selected storage array.
     */
    public MenuHandlers(MainFrame parent, StorageArrayFacade saFacade, HelpBroker helpBroker,
            ActionHandlerRedirector actionHandlerRedirector)
    {
        m_SAFacade          = saFacade;
        m_ActionHandlers    = new LinkedHashMap<String,AbstractActionMenuHandler>();
        m_StateHandlers     = new LinkedHashMap<String,AbstractEnableDisableLogic>();
        createActionHandlers(parent, saFacade, helpBroker, actionHandlerRedirector);
        createStateHandlers(parent, saFacade);
    }

    /**
     * Get the specified ActionHandler.
     * @param cls The class for the handler you want.
     * @return The handler.
     */
    public AbstractActionMenuHandler getActionHandler(
            Class<? extends AbstractActionMenuHandler> cls)
    {
        return(m_ActionHandlers.get(cls.getName()));
    }

    /**
     * Get the specified StateHandler.
     * @param cls The class for the handler you want.
     * @return The handler.
     */
    public AbstractEnableDisableLogic getStateHandler(
            Class<? extends AbstractEnableDisableLogic> cls)
    {
        return(m_StateHandlers.get(cls.getName()));
    }

    /**
     * Handle a configuration change by updating all the StateHandlers.
     */
    public void configurationChangeOccurred()
    {
        long configGeneration   = m_SAFacade.getLastKnownConfigGeneration();

        for (AbstractEnableDisableLogic es : m_StateHandlers.values())
            es.setArrayConfigGeneration(configGeneration);
    }

    /**
     * Handle a new selection event by updating all the ActionHandlers.
     * @param event The new SelectionEvent.
     */
    public void selectionEventOccurred(SelectionEvent event)
    {
        m_SelectionEvent = event;
        for (AbstractActionMenuHandler ah : m_ActionHandlers.values())
            ah.setCurrentSelectionEvent(event);
    }

    /**
     * Get the current SelectionEvent for this array.
     * @return The current SelectionEvent.
     */
    public SelectionEvent getSelectionEvent()
    {
        return(m_SelectionEvent);
    }

    /**
     * Dispose the MenuHandler:
     *     Dispose all of the ActionHandlers.
     *     Clear and null the collections.
     */
    public void dispose()
    {
        for (AbstractActionMenuHandler ah : m_ActionHandlers.values())
            ah.dispose();
        m_ActionHandlers.clear();
        m_StateHandlers.clear();
        m_ActionHandlers = null;
        m_StateHandlers = null;
    }

    /**
     * Create all of the ActionHandlers for the menus/buttons.
     * @param parent Main window for application.
     * @param saFacade Storage array facade.
     * @param helpBroker Help system associated with the Main window.
     * @param ahr Handles redirecting actions from one handler to another.
     */
    private void createActionHandlers(MainFrame parent, StorageArrayFacade saFacade,
            HelpBroker helpBroker, ActionHandlerRedirector ahr)
    {
        m_ActionHandlers.put(SystemMenuHandler.class.getName(),
                new SystemMenuHandler(parent, m_SAFacade, helpBroker));
        m_ActionHandlers.put(DiskPoolMenuHandler.class.getName(),
                new DiskPoolMenuHandler(parent, m_SAFacade, helpBroker));
        m_ActionHandlers.put(VolumeGroupMenuHandler.class.getName(),
                new VolumeGroupMenuHandler(parent, m_SAFacade, helpBroker));
        m_ActionHandlers.put(VolumeMenuHandler.class.getName(),
                new VolumeMenuHandler(parent, m_SAFacade, helpBroker, ahr));
        m_ActionHandlers.put(FlashCacheMenuHandler.class.getName(),
                new FlashCacheMenuHandler(parent, m_SAFacade, helpBroker));
        m_ActionHandlers.put(PITMenuHandler.class.getName(),
            new PITMenuHandler(parent, m_SAFacade, helpBroker));
        m_ActionHandlers.put(PITGroupMenuHandler.class.getName(),
            new PITGroupMenuHandler(parent, m_SAFacade, helpBroker));
        m_ActionHandlers.put(PITConsistencyGroupMenuHandler.class.getName(),
            new PITConsistencyGroupMenuHandler(parent, m_SAFacade, helpBroker));
        m_ActionHandlers.put(ConsistencyGroupMemberMenuHandler.class.getName(),
            new ConsistencyGroupMemberMenuHandler(parent, m_SAFacade, helpBroker));
        m_ActionHandlers.put(ConsistencyGroupPITMenuHandler.class.getName(),
                new ConsistencyGroupPITMenuHandler(parent, m_SAFacade, helpBroker));
        m_ActionHandlers.put(ConsistencyGroupViewMenuHandler.class.getName(),
                new ConsistencyGroupViewMenuHandler(parent, m_SAFacade, helpBroker));
        m_ActionHandlers.put(PITViewMenuHandler.class.getName(),
                new PITViewMenuHandler(parent, m_SAFacade, helpBroker));
        m_ActionHandlers.put(AsyncMirrorGroupMenuHandler.class.getName(),
                new AsyncMirrorGroupMenuHandler(parent, m_SAFacade, helpBroker));
        m_ActionHandlers.put(AsyncMirrorPairMenuHandler.class.getName(),
                new AsyncMirrorPairMenuHandler(parent, m_SAFacade, helpBroker));
        m_ActionHandlers.put(ConcatVolumeMemberMenuHandler.class.getName(),
                new ConcatVolumeMemberMenuHandler(parent, m_SAFacade, helpBroker));
        m_ActionHandlers.put(MappingsMenuHandler.class.getName(),
                new MappingsMenuHandler(m_SAFacade, parent, helpBroker,
                parent.m_MappingView.getClientTree()));
        m_ActionHandlers.put(EnclosureMenuHandler.class.getName(),
                new EnclosureMenuHandler(parent, m_SAFacade, helpBroker));
        m_ActionHandlers.put(ControllerMenuHandler.class.getName(),
                new ControllerMenuHandler(parent, m_SAFacade, helpBroker));
        m_ActionHandlers.put(DriveMenuHandler.class.getName(),
                new DriveMenuHandler(parent, m_SAFacade, helpBroker));
        m_ActionHandlers.put(HelpMenuHandler.class.getName(),
                new HelpMenuHandler(parent));
    }

    /**
     * Create all of the StateHandlers for the menus/buttons.
     * @param parent Main window for GUI.
     * @param saFacade Storage array facade.
     */
    private void createStateHandlers(MainFrame parent, StorageArrayFacade saFacade)
    {
        m_StateHandlers.put(SystemEnableDisableLogic.class.getName(),
                new SystemEnableDisableLogic(saFacade));
        m_StateHandlers.put(DiskPoolEnableDisableLogic.class.getName(),
                new DiskPoolEnableDisableLogic(saFacade));
        m_StateHandlers.put(VolumeGroupEnableDisableLogic.class.getName(),
                new VolumeGroupEnableDisableLogic(saFacade));
        m_StateHandlers.put(VolumeEnableDisableLogic.class.getName(),
                new VolumeEnableDisableLogic(saFacade));
        m_StateHandlers.put(FlashCacheEnableDisableLogic.class.getName(),
            new FlashCacheEnableDisableLogic(saFacade));
        m_StateHandlers.put(PITEnableDisableLogic.class.getName(),
                new PITEnableDisableLogic(saFacade));
        m_StateHandlers.put(PITGroupEnableDisableLogic.class.getName(),
                new PITGroupEnableDisableLogic());
        m_StateHandlers.put(PITConsistencyGroupEnableDisableLogic.class.getName(),
                new PITConsistencyGroupEnableDisableLogic(saFacade));
        m_StateHandlers.put(ConsistencyGroupMemberEnableDisableLogic.class.getName(),
                new ConsistencyGroupMemberEnableDisableLogic(saFacade));
        m_StateHandlers.put(ConsistencyGroupPITEnableDisableLogic.class.getName(),
                new ConsistencyGroupPITEnableDisableLogic(saFacade));
        m_StateHandlers.put(ConsistencyGroupViewEnableDisableLogic.class.getName(),
                new ConsistencyGroupViewEnableDisableLogic(saFacade));
        m_StateHandlers.put(PITViewEnableDisableLogic.class.getName(),
                new PITViewEnableDisableLogic(saFacade));
        m_StateHandlers.put(AsyncMirrorGroupEnableDisableLogic.class.getName(),
                new AsyncMirrorGroupEnableDisableLogic(saFacade));
        m_StateHandlers.put(AsyncMirrorPairEnableDisableLogic.class.getName(),
                new AsyncMirrorPairEnableDisableLogic(saFacade));
        m_StateHandlers.put(ConcatVolumeMemberEnableDisableLogic.class.getName(),
                new ConcatVolumeMemberEnableDisableLogic(saFacade));
        m_StateHandlers.put(MappingsEnableDisableLogic.class.getName(),
                new MappingsEnableDisableLogic(parent.m_MappingView, saFacade));
        m_StateHandlers.put(EnclosureEnableDisableLogic.class.getName(),
                new EnclosureEnableDisableLogic(saFacade));
        m_StateHandlers.put(ControllerEnableDisableLogic.class.getName(),
                new ControllerEnableDisableLogic(saFacade));
        m_StateHandlers.put(DriveEnableDisableLogic.class.getName(),
                new DriveEnableDisableLogic(saFacade));
    }

    /**
     * Current SelectionEvent for this array (at last call to selectionEventOccurred()).
     */
    private SelectionEvent m_SelectionEvent;

    /**
     * Reference to the storage array facade.
     */
    private StorageArrayFacade m_SAFacade;

    /**
     * Map of ActionHandlers (ActionHandler.class.getName() --> ActionHandler).
     * Insertion order is preserved.
     */
    private Map<String,AbstractActionMenuHandler> m_ActionHandlers;

    /**
     * Map of StateHandlers (StateHandler.class.getName() --> StateHandler).
     * Insertion order is preserved.
     */
    private Map<String,AbstractEnableDisableLogic> m_StateHandlers;
}
