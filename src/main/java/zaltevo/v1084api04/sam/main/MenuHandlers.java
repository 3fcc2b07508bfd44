/*
 * Builds one action handler and one enable/disable logic object per menu area, keyed by class
 * name, and passes array configuration changes and selection events on to them. The constructor
 * fills both maps once, and lookups by class then return that shared instance.
 * configurationChangeOccurred reads the facade's last known configuration generation and hands it
 * to every state handler, while selectionEventOccurred stores the event and hands it to every
 * action handler. dispose must be the last call, because it sets both maps to null and any later
 * lookup or event call would then throw NullPointerException.
 */
package zaltevo.v1084api04.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.v1084api04.sam.configuration.DriveMenuHandler;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.mapping.MappingsMenuHandler;
import zaltevo.v1084api04.sam.util.SelectionEvent;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.help.HelpBroker;

public class MenuHandlers {

  /**
   * Read by configurationChangeOccurred for the current generation, and passed to every action
   * handler that createActionHandlers builds.
   */
  private StorageArrayFacade m_SAFacade;
  /**
   * Keyed by Class.getName(), the fully qualified name. LinkedHashMap keeps insertion order, so
   * handlers are notified and disposed in the order createActionHandlers adds them.
   */
  private Map<String, AbstractActionMenuHandler> m_ActionHandlers;
  /**
   * Same key scheme as m_ActionHandlers. Its values receive configuration generations but never
   * selection events.
   */
  private Map<String, AbstractEnableDisableLogic> m_StateHandlers;
  private SelectionEvent m_SelectionEvent;


  public MenuHandlers (MainFrame frame, StorageArrayFacade facade, HelpBroker hb, ActionHandlerRedirector redirector) {
    m_SAFacade = facade;

    // Both maps must exist before the create methods run, because those methods only call put on
    // them.
    m_ActionHandlers = new LinkedHashMap<>();
    m_StateHandlers = new LinkedHashMap<>();
    // createActionHandlers reads the m_SAFacade field rather than its facade argument, so the
    // assignment above must come first or every handler would receive null.
    createActionHandlers(frame, facade, hb, redirector);
    createStateHandlers(frame, facade);
  }

  /**
   * The lookup uses the exact class name, so a superclass or subclass of a registered handler
   * returns null. For example, VolumeMenuHandler.class returns the instance added in
   * createActionHandlers.
   */
  public AbstractActionMenuHandler getActionHandler (Class<? extends AbstractActionMenuHandler> type) {
    return m_ActionHandlers.get(type.getName());
  }

  public AbstractEnableDisableLogic getStateHandler (Class<? extends AbstractEnableDisableLogic> type) {
    return m_StateHandlers.get(type.getName());
  }

  /**
   * Every state handler receives the same generation number, read once before the loop.
   */
  public void configurationChangeOccurred () {
    long configGen = m_SAFacade.getLastKnownConfigGeneration();
    for (AbstractEnableDisableLogic handler : m_StateHandlers.values()) {
      handler.setArrayConfigGeneration(configGen);
    }
  }

  /**
   * The event is kept for getSelectionEvent and pushed only to action handlers. State handlers are
   * not told about it.
   */
  public void selectionEventOccurred (SelectionEvent selectionEvent) {
    m_SelectionEvent = selectionEvent;
    for (AbstractActionMenuHandler handler : m_ActionHandlers.values()) {
      handler.setCurrentSelectionEvent(selectionEvent);
    }
  }

  public SelectionEvent getSelectionEvent () {
    return m_SelectionEvent;
  }

  /**
   * Only action handlers get a dispose call. State handlers are just removed from their map.
   */
  public void dispose () {
    for (AbstractActionMenuHandler handler : m_ActionHandlers.values()) {
      handler.dispose();
    }
    m_ActionHandlers.clear();
    m_StateHandlers.clear();
    m_ActionHandlers = null;
    m_StateHandlers = null;
  }

  /**
   * The facade parameter is not read here. Each handler receives the m_SAFacade field instead.
   */
  private void createActionHandlers (MainFrame frame, StorageArrayFacade facade, HelpBroker hb, ActionHandlerRedirector redirector) {
    m_ActionHandlers.put(SystemMenuHandler.class.getName(), new SystemMenuHandler(frame, m_SAFacade, hb));
    m_ActionHandlers.put(DiskPoolMenuHandler.class.getName(), new DiskPoolMenuHandler(frame, m_SAFacade, hb));
    m_ActionHandlers.put(VolumeGroupMenuHandler.class.getName(), new VolumeGroupMenuHandler(frame, m_SAFacade, hb));
    m_ActionHandlers.put(VolumeMenuHandler.class.getName(), new VolumeMenuHandler(frame, m_SAFacade, hb, redirector));
    m_ActionHandlers.put(FlashCacheMenuHandler.class.getName(), new FlashCacheMenuHandler(frame, m_SAFacade, hb));
    m_ActionHandlers.put(PITMenuHandler.class.getName(), new PITMenuHandler(frame, m_SAFacade, hb));
    m_ActionHandlers.put(PITGroupMenuHandler.class.getName(), new PITGroupMenuHandler(frame, m_SAFacade, hb));
    m_ActionHandlers.put(PITConsistencyGroupMenuHandler.class.getName(), new PITConsistencyGroupMenuHandler(frame, m_SAFacade, hb));
    m_ActionHandlers.put(ConsistencyGroupMemberMenuHandler.class.getName(), new ConsistencyGroupMemberMenuHandler(frame, m_SAFacade, hb));
    m_ActionHandlers.put(ConsistencyGroupPITMenuHandler.class.getName(), new ConsistencyGroupPITMenuHandler(frame, m_SAFacade, hb));
    m_ActionHandlers.put(ConsistencyGroupViewMenuHandler.class.getName(), new ConsistencyGroupViewMenuHandler(frame, m_SAFacade, hb));
    m_ActionHandlers.put(PITViewMenuHandler.class.getName(), new PITViewMenuHandler(frame, m_SAFacade, hb));
    m_ActionHandlers.put(AsyncMirrorGroupMenuHandler.class.getName(), new AsyncMirrorGroupMenuHandler(frame, m_SAFacade, hb));
    m_ActionHandlers.put(AsyncMirrorPairMenuHandler.class.getName(), new AsyncMirrorPairMenuHandler(frame, m_SAFacade, hb));
    m_ActionHandlers.put(ConcatVolumeMemberMenuHandler.class.getName(), new ConcatVolumeMemberMenuHandler(frame, m_SAFacade, hb));
    // Argument order differs from the other handlers, with the facade first. frame.m_MappingView
    // must already be built when this constructor runs, because its client tree is read here.
    m_ActionHandlers.put(MappingsMenuHandler.class.getName(), new MappingsMenuHandler(m_SAFacade, frame, hb, frame.m_MappingView.getClientTree()));
    m_ActionHandlers.put(EnclosureMenuHandler.class.getName(), new EnclosureMenuHandler(frame, m_SAFacade, hb));
    m_ActionHandlers.put(ControllerMenuHandler.class.getName(), new ControllerMenuHandler(frame, m_SAFacade, hb));
    m_ActionHandlers.put(DriveMenuHandler.class.getName(), new DriveMenuHandler(frame, m_SAFacade, hb));
    // The help handler is the only action handler given just the frame, with no facade or help
    // broker.
    m_ActionHandlers.put(HelpMenuHandler.class.getName(), new HelpMenuHandler(frame));
  }

  private void createStateHandlers (MainFrame frame, StorageArrayFacade facade) {
    m_StateHandlers.put(SystemEnableDisableLogic.class.getName(), new SystemEnableDisableLogic(facade));
    m_StateHandlers.put(DiskPoolEnableDisableLogic.class.getName(), new DiskPoolEnableDisableLogic(facade));
    m_StateHandlers.put(VolumeGroupEnableDisableLogic.class.getName(), new VolumeGroupEnableDisableLogic(facade));
    m_StateHandlers.put(VolumeEnableDisableLogic.class.getName(), new VolumeEnableDisableLogic(facade));
    m_StateHandlers.put(FlashCacheEnableDisableLogic.class.getName(), new FlashCacheEnableDisableLogic(facade));
    m_StateHandlers.put(PITEnableDisableLogic.class.getName(), new PITEnableDisableLogic(facade));
    m_StateHandlers.put(PITGroupEnableDisableLogic.class.getName(), new PITGroupEnableDisableLogic(facade));
    m_StateHandlers.put(PITConsistencyGroupEnableDisableLogic.class.getName(), new PITConsistencyGroupEnableDisableLogic(facade));
    m_StateHandlers.put(ConsistencyGroupMemberEnableDisableLogic.class.getName(), new ConsistencyGroupMemberEnableDisableLogic(facade));
    m_StateHandlers.put(ConsistencyGroupPITEnableDisableLogic.class.getName(), new ConsistencyGroupPITEnableDisableLogic(facade));
    m_StateHandlers.put(ConsistencyGroupViewEnableDisableLogic.class.getName(), new ConsistencyGroupViewEnableDisableLogic(facade));
    m_StateHandlers.put(PITViewEnableDisableLogic.class.getName(), new PITViewEnableDisableLogic(facade));
    m_StateHandlers.put(AsyncMirrorGroupEnableDisableLogic.class.getName(), new AsyncMirrorGroupEnableDisableLogic(facade));
    m_StateHandlers.put(AsyncMirrorPairEnableDisableLogic.class.getName(), new AsyncMirrorPairEnableDisableLogic(facade));
    m_StateHandlers.put(ConcatVolumeMemberEnableDisableLogic.class.getName(), new ConcatVolumeMemberEnableDisableLogic(facade));
    // The mappings logic is the only state handler that also takes the frame's mapping view.
    m_StateHandlers.put(MappingsEnableDisableLogic.class.getName(), new MappingsEnableDisableLogic(frame.m_MappingView, facade));
    m_StateHandlers.put(EnclosureEnableDisableLogic.class.getName(), new EnclosureEnableDisableLogic(facade));
    m_StateHandlers.put(ControllerEnableDisableLogic.class.getName(), new ControllerEnableDisableLogic(facade));
    m_StateHandlers.put(DriveEnableDisableLogic.class.getName(), new DriveEnableDisableLogic(facade));
  }
}
