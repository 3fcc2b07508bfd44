package zaltevo.dmv.phonehome;

import zaltevo.dmv.internal.DomainChangeEvent;
import zaltevo.dmv.internal.DomainChangeListener;
import zaltevo.dmv.internal.NodeAlertEvent;
import zaltevo.dmv.internal.NodeAlertListener;
import zaltevo.dmv.internal.NodeProvider;
import zaltevo.dmv.internal.NodeStateChangeEvent;
import zaltevo.dmv.internal.NodeStateChangeListener;
import zaltevo.dmv.internal.SADeviceNode;
import zaltevo.dmv.util.DmvUtilities;
import zaltevo.services.sa.ASUPCSBRepositoryService;
import zaltevo.shared.AlertInfoV3;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;

import java.io.IOException;
import java.util.logging.Level;

/**
 * Initializes the ASUPScheduleManager. Invokes methods to cancel/schedule ASUP tasks based on DomainChangeEvents and
 * AlertInfoChangeEvents received.
 */
public class ASUPEventListener implements NodeAlertListener, DomainChangeListener, NodeStateChangeListener, ASUPRuntimeChangeListener
{
  
  private static TraceComponent m_TraceComponent = Trace.getComponent(111);
  private NodeProvider m_NodeProvider;
  
  /**
   * Construction the ASUPEventListener object.
   * 
   * @param nodeProvider the node provider.
   */
  public ASUPEventListener(NodeProvider nodeProvider) throws IOException
  {
    m_TraceComponent.println(Level.INFO, "Initializing ASUPEventListener started.");
    this.m_NodeProvider = nodeProvider;

    // Set the node provider
    ASUPScheduleManager.getInstance().setNodeProvider(this.m_NodeProvider);

    // ASUP Schedule data manager needs to have a pointer to the node provider
    ASUPScheduleDataManager.getInstance().setNodeProvider(this.m_NodeProvider);

    // Get the ASUP repository service and set in the schedule manager
    ASUPCSBRepositoryService repoService = (ASUPCSBRepositoryService)
      this.m_NodeProvider.getServiceBroker().getServiceByName("ASUPCSBRepositoryService");
    ASUPScheduleManager.getInstance().setRepositoryService(repoService);
    
    // Register DMV EMW as interested in Node alert events
    nodeProvider.addNodeAlertListener(this);
    // Register DMV EMW as interested in Domain change events
    nodeProvider.addDomainChangeListener(this);
    // Register DMV EMW as interested in state change events
    nodeProvider.addNodeStateChangeListener(this);
    // Register DMV EMW as interested in ASUP Runtime change events
    ASUPRuntimeConfigManager.getInstance().addASUPRuntimeListener(this);
    m_TraceComponent.println(Level.INFO, "Initializing ASUPEventListener completed.");
    return;
  }
  
  /**
   * Handler invoked when a node alert event occurs.
   * 
   * @param event the node alert event.
   */
  public void nodeAlerted(NodeAlertEvent event)
  {
    m_TraceComponent.println(Level.INFO, "ASUPEventListener : Received node alert event {0}.", event.toString());
    if (event.getEventType() == NodeAlertEvent.TYPE_SA_ALERT && event.getSource() instanceof SADeviceNode)
    {
      m_TraceComponent.println(Level.INFO, "ASUPEventListener : Node alert event is valid {0}.", event.toString());
      // Validate if the ASUP support is enabled or not
      SADeviceNode deviceNode = (SADeviceNode)event.getSource();
      try
      {
        if (ASUPRuntimeConfigManager.getInstance().getASUPState() && deviceNode.isASUPSupportEnabled())
          {
            m_TraceComponent.println(Level.INFO, "ASUPEventListener : ASUP is enabled");
            if (event.getAlertInfo() instanceof AlertInfoV3)
            {
              if (((AlertInfoV3)event.getAlertInfo()).getCollectSupportBundle())
              {
                ASUPScheduleManager asupScheduleManager = ASUPScheduleManager.getInstance();
                asupScheduleManager.scheduleEventASUPCollection(deviceNode, event);
              }
              else
              {
                m_TraceComponent.println(Level.INFO, "Node alert event with collectSupportBundle flag is false.");
              }
            }
          }
      }
      catch (IOException exception)
      {
        m_TraceComponent.println(Level.SEVERE, "Error occurred while getting the instance of ASUPRuntimeConfigManager. " +
          	"Cause: {0}.", exception.getMessage());
        m_TraceComponent.printStackTrace(Level.SEVERE, exception);
      }
    }
  }

  /**
   * Handler invoked when a domain change event occurs.
   * 
   * @param domainChangeEvent the domain change event that has occurred.
   */
  public void domainChanged(DomainChangeEvent domainChangeEvent)
  {
    m_TraceComponent.println(Level.INFO, "ASUPEventListener received DomainChangeEvent : {0}.", domainChangeEvent);
    if (!(domainChangeEvent.getSource() instanceof NodeProvider))
    {
      m_TraceComponent.println(Level.INFO, "The source is not an instance of NodeProvider.");
      return;
    }
    try
    {
      m_TraceComponent.println(Level.INFO, "Requesting ASUP schedule data manager to process domain change event {0}.", domainChangeEvent);
      ASUPScheduleDataManager.getInstance().processDomainChangeEvent(domainChangeEvent);
      m_TraceComponent.println(Level.INFO, "Completed processing domain change event {0}.", domainChangeEvent);
    }
    catch (Exception exception)
    {
      m_TraceComponent.println(Level.SEVERE, "Error occurred while processing domain change event {0}.", domainChangeEvent);
      m_TraceComponent.printStackTrace(Level.SEVERE, exception);
    }
  }

  /**
   * Handler invoked when a node state change event occurs.
   * 
   * @param nodeStateChangeEvent the Node State Change Event that has occurred.
   */
  public void nodeStateChanged(NodeStateChangeEvent nodeStateChangeEvent)
  {
    m_TraceComponent.println(Level.INFO, "Received node state change event {0}. Checking the validity.", nodeStateChangeEvent);
    boolean processEvent = false;
    Object node = nodeStateChangeEvent.getSource();
    // ASUP support state change event
    if (nodeStateChangeEvent.getEventType() == NodeStateChangeEvent.NODE_ASUP_SUPPORT_STATE_CHANGE_EVENT)
    {
      processEvent = nodeStateChangeEvent.getSource() instanceof SADeviceNode;
      m_TraceComponent.println(Level.INFO, "Received NODE_ASUP_SUPPORT_STATE_CHANGE_EVENT.");
    }
    // Firmware version change event: the ASUP feature state may change from off to on.
    if (nodeStateChangeEvent.getEventType() == NodeStateChangeEvent.NODE_FIRMWARE_VERSION_CHANGE_EVENT)
    {
      m_TraceComponent.println(Level.INFO, "Received NODE_FIRMWARE_VERSION_CHANGE_EVENT.");
      if (node instanceof SADeviceNode)
      {
        ASUPScheduleDataManager.getInstance().addASUPScheduleData((SADeviceNode) node);
        if (DmvUtilities.isASUPEnabledAtEMWLevel())
        {
          processEvent = true;
        }
        else
        {
          m_TraceComponent.println(Level.INFO, "As ASUP Feature is not enabled at the EMW Level no action is taken after a" +
            " firmware change was detected.");
        }
      }
    }
    
    
    if (processEvent)
    {
      SADeviceNode deviceNode = (SADeviceNode)nodeStateChangeEvent.getSource();
      if (deviceNode.isASUPSupportEnabled())
      {
        m_TraceComponent.println(Level.INFO, "The device node name {0} with wwn {1} is ASUP enabled.", 
          deviceNode.getName(), deviceNode.getWorldWideName());
        m_TraceComponent.println(Level.INFO, "Request to initiate the ASUP task scheduling for {0}.", deviceNode.getWorldWideName());
        ASUPScheduleManager.getInstance().initiateASUPScheduleTask(deviceNode);
        // Send the basic subset when an array becomes ASUP enabled, unless one was already collected.
        if (!ASUPUtilities.isBasicCSBPresent(deviceNode))
        {
          ASUPScheduleManager asupScheduleManager = ASUPScheduleManager.getInstance();
          asupScheduleManager.startAutoSupportOperation(deviceNode, ASUPTaskSource.AUTO_SUPPORT_ARRAY_DISCOVERY, 
            ASUPTaskType.AUTO_SUPPORT_COLLECTION, null);
        }
        else
        {
          m_TraceComponent.println(Level.INFO, "Request to start the basic subset collection for {0} din't take" +
              " place as it already exists in the delivered folder.", deviceNode.getName());
        }
      }
      else
      {
        m_TraceComponent.println(Level.INFO, "The device node name {0} with wwn {1} is ASUP disabled.",
            deviceNode.getName(), deviceNode.getWorldWideName());
        // Purge the current schedule depending on the array health status.
        boolean purgeASUPTasks = ASUPUtilities.getArrayHealthStatus(deviceNode);
        if(purgeASUPTasks)
        {
          m_TraceComponent.println(Level.INFO, "Request to purge the scheduled ASUP task for {0}.", deviceNode.getWorldWideName());
          ASUPScheduleManager.getInstance().purgeASUPScheduleTask(deviceNode);
        }
      }
    }
  }

  /**
   * Handler invoked whenever any of the ASUP runtime properties changed.
   */
  public void ASUPRuntimeChanged()
  {
    boolean asupEMWFeatureState = false;
    m_TraceComponent.println(Level.INFO, "ASUP runtime configuration change detected.");
    try 
    {
      asupEMWFeatureState = ASUPRuntimeConfigManager.getInstance().getASUPState();
    } 
    catch (IOException exception)
    {
      m_TraceComponent.println(Level.SEVERE, "Error occurred while getting the instance of ASUPRuntimeConfigManager. " +
          	"Cause: {0}.", exception.getMessage());
      m_TraceComponent.printStackTrace(Level.SEVERE, exception);
    }
    m_TraceComponent.println(Level.INFO, "ASUP EMW feature state is {0}.", Boolean.toString(asupEMWFeatureState));
    
    if (asupEMWFeatureState != ASUPScheduleDataManager.getInstance().getEMWFeatureState())
    {
      m_TraceComponent.println(Level.INFO, "ASUP EMW feature state was toggled.");
      // The ASUP Feature State was toggled.
      ASUPScheduleDataManager.getInstance().setEMWFeatureState(asupEMWFeatureState);
      if (asupEMWFeatureState == true)
      {
        m_TraceComponent.println(Level.INFO, "Request to initiate the ASUP task scheduling for all nodes.");
        ASUPScheduleManager.getInstance().initiateASUPScheduleTask(false);
        // Kick off array registration when the ASUP state is toggled on
        ASUPScheduleManager.getInstance().initiateArrayRegistration();
      }
      else
      {
        m_TraceComponent.println(Level.INFO, "Request to purge scheduled ASUP tasks for all for all nodes.");
        ASUPScheduleManager.getInstance().purgeASUPScheduleTask();
      }
    }
  }

  public void removeAllListeners()
  {
    m_NodeProvider.removeDomainChangeListener(this);
    m_NodeProvider.removeNodeStateChangeListener(this);
    m_NodeProvider.removeNodeAlertListener(this);
    try
    {
      ASUPRuntimeConfigManager.getInstance().removeASUPRuntimeListener(this);
    }
    catch(Exception e)
    {
      // ignore
    }
  }
}
