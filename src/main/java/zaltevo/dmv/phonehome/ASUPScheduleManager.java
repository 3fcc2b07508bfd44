/*
 * Coordinates Auto Support work for every monitored storage array as a single shared instance: it
 * builds ASUPTask objects, turns each into a RunnableFuture through TaskFactory, and records the
 * pair in a per-array map keyed by world wide name. Completed tasks report back through
 * notifyAutoSupportTaskStatus, which removes one-shot entries and chains the next step: collection
 * leads to an on-demand query or a dispatch, dispatch success marks the server up and retries
 * pending bundles, and failures schedule retries or raise delivery alerts. The task map,
 * alert-event queue, dispatch-state map and LFT queue are shared state, changed mostly inside
 * synchronized methods. setNodeProvider and setRepositoryService must be called before any
 * scheduling or node lookup.
 */
package zaltevo.dmv.phonehome;

import zaltevo.dmv.internal.DomainNode;
import zaltevo.dmv.internal.NodeAlertEvent;
import zaltevo.dmv.internal.NodeProvider;
import zaltevo.dmv.internal.SADeviceNode;
import zaltevo.dmv.internal.SALinkAlertInfo;
import zaltevo.services.sa.ASUPCSBRepositoryService;
import zaltevo.services.sa.SupportBundleCollectionServiceV2;
import zaltevo.shared.ASUPScheduleData;
import zaltevo.shared.ASUPScheduleUtilities;
import zaltevo.shared.AlertInfoV3;
import zaltevo.shared.AlertInfoV6;
import zaltevo.shared.BundleOperationalStatus;
import zaltevo.shared.CSBSubset;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.shared.task.TaskFactory;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

/**
 * The ASUPScheduleManager class is responsible for the core operation of Auto Support feature.
 * This is Singleton class and responsible for managing all the auto support operations for all
 * the storage arrays that are being monitored by EMW.
 */
public final class ASUPScheduleManager implements ASUPTaskChangeListener, ASUPRuntimeChangeListener
{
    /* Trace component for logging messages */
    private static TraceComponent m_TraceComponent = Trace.getComponent(111);
    
	/**
	 * Name given to the background thread started by initiateASUPScheduleTask(true); a new thread
	 * is created on every such call.
	 */
	private static final String INITIATE_ASUP_SCHEDULE_THREAD = "INITIATE_ASUP_SCHEDULE_THREAD";
	private static final String INITIATE_PENDING_ASUP_DELIVERY_THREAD = "INITIATE_PENDING_ASUP_DELIVERY_THREAD";
	
    // Allowed polling interval range is from 5 minutes to 2880 minutes.
	private static final int AOD_POLLING_INTERVAL_MIN = 5;
	private static final int AOD_POLLING_INTERVAL_MAX = 2880;
		
	
	/* Singleton reference to the Auto Support Schedule Manager */
	private static ASUPScheduleManager m_AutoSupportScheduleManager = new ASUPScheduleManager();
	
	/* Auto Support Scheduled Tasks list indexed by storage array WWN */
	private Map<String, List<ASUPScheduledTask>> m_AutoSupportScheduledTaskMap;
	
	/* Node provider */
	private NodeProvider m_NodeProvider;
	
	/* ASUP Dispatch Server States  */
	private ASUPServerState m_ASUPDispatchServerState;
	/**
	 * Global, not per-array, previous dispatch state. updateASUPDispatchServerState shifts the
	 * current state into it, and retryPendingASUPMessageDispatch only retries pending bundles when
	 * the current state is UP and this one is not UP.
	 */
	private ASUPServerState m_LastASUPDispatchServerState;
	
	/* randomTime generator */
	private Random m_RandomTime;
	
	/* ASUP dispatch state map indexed by storage array WWN */
	private Map<String, ASUPServerState> m_ASUPDispatchStateMap;
	
	/* 
	 * Map holding list of NodeAlertEvent and its corresponding storage array 
	 * for which ASUP task of source AUTO_SUPPORT_ALERT_EVENT is scheduled.
	 */
	private Map<String, List<NodeAlertEvent>> m_ASUPEventQueueMap; 
	
	/* ASUP Repository services */
	private ASUPCSBRepositoryService m_ASUPRepositoryService;
	
	/**
	 * Read at construction and refreshed by ASUPRuntimeChanged; gates starting AOD polling tasks
	 * in initiateArrayRegistration and initiateASUPScheduleTask(SADeviceNode).
	 */
	private boolean m_IsAODEnabled = false;
	/**
	 * Copied into every task by createAutoSupportTask and checked by processAODRequestResults
	 * before invoke-all or invoke-test collections are created.
	 */
	private boolean m_IsRemoteDiagEnabled = false;
	
	/**
	 * FIFO of LFT dispatch tasks. Only the head is ever scheduled; when the head succeeds or fails
	 * it is removed and the next head is scheduled, so at most one LFT dispatch is in flight at a
	 * time.
	 */
	private LinkedList<ASUPTask> m_LFTQueue;
	
	/**
	 * Creates the ASUP Schedule Manager and registers it as an ASUP runtime
	 * change listener. 
	 */
    private ASUPScheduleManager() 
    {
    	m_TraceComponent.println(Level.INFO, "Intializing ASUPScheduleManager.");
    	m_AutoSupportScheduledTaskMap = new HashMap<String, List<ASUPScheduledTask>>();
    	
    	m_ASUPEventQueueMap = new HashMap<String, List<NodeAlertEvent>>();
    	
    	m_ASUPDispatchServerState = ASUPServerState.UNSET;
    	m_LastASUPDispatchServerState = ASUPServerState.UNSET;
    	
    	// Seeded from the clock and used only by getRandomTimeInRange to spread dispatch retries
    	// across a time window.
    	m_RandomTime = new Random(System.currentTimeMillis());
    	
    	// map containing the dispatch state for list of storage arrays
    	m_ASUPDispatchStateMap = new HashMap<String, ASUPServerState>();
    	
    	m_LFTQueue = new LinkedList<ASUPTask>();
    	
    	// If reading the runtime configuration throws, both flags keep their false defaults, so
    	// AOD polling and remote diagnostics stay off until ASUPRuntimeChanged reads them
    	// successfully.
    	try
    	{
    		// Registering here means later runtime changes refresh the AOD and remote-diagnostics
    		// flags through ASUPRuntimeChanged.
    		ASUPRuntimeConfigManager.getInstance().addASUPRuntimeListener( this );
    		
    		m_IsAODEnabled = ASUPRuntimeConfigManager.getInstance().getASUPOnDemandState();
    		m_IsRemoteDiagEnabled = ASUPRuntimeConfigManager.getInstance().getASUPRemoteDiagState();
    	}
    	catch (Exception e)
    	{
    		m_TraceComponent.println( Level.INFO, "Exception caught getting AOD state." );
    	}
    }
	
	/**
	 * Gets the Singleton instance of the Auto Support Schedule Manager.
	 * 
	 * @return The Auto Support Schedule Manager singleton instance.
	 */
	public static ASUPScheduleManager getInstance()
	{
		// The instance is created eagerly when the class is initialised, so this never returns
		// null and the constructor runs once.
		return m_AutoSupportScheduleManager;
	}
	
    /**
     * This method sets the node provider for the Auto Support schedule manager.
     * 
     * @param nodeProvider NodeProvider reference
     */
    public void setNodeProvider(NodeProvider nodeProvider)
    {
        m_TraceComponent.println(Level.INFO, "Setting node provider reference.");
        // Used without a null check by node iteration, getSADeviceNode and fireASUPAlertMessage,
        // so it must be set before any of those paths run or they throw NullPointerException.
        m_NodeProvider = nodeProvider;
    }
    
    /**
     * This method sets the auto support repository service object.
     * 
     * @param repoService auto support repository service object reference.
     */
    public void setRepositoryService(ASUPCSBRepositoryService repoService)
    {
    	m_TraceComponent.println(Level.INFO, "Setting ASUP CSB repository service reference.");
    	
    	// createAutoSupportTask hands this reference to each new task when the task is built, so
    	// tasks built before this call keep the earlier value.
    	m_ASUPRepositoryService = repoService;
    }

    /**
     * This method is responsible for initiating the Auto Support operation for a storage array
     * by creating an Auto Support task of specified task type and scheduling this task based on
     * the specified task source.
     *
     * @param deviceNode The storage array. 
     * @param autoSupportTaskSource The Auto Support task source. It can be AUTO_SUPPORT_DAILY_SCHEDULE, 
     *                              AUTO_SUPPORT_WEEKLY_SCHEDULE or AUTO_SUPPORT_ALERT_EVENT.
     * @param autoSupportTaskType The Auto Support task type. It can be AUTO_SUPPORT_COLLECTION or 
     *                            AUTO_SUPPORT_DISPATCH. If the task type is specified as 
     *                            AUTO_SUPPORT_COLLECTION, the Auto Support collection task will be
     *                            created for the specified storage array. If the support bundle is
     *                            available on local disk then the task type can be AUTO_SUPPORT_DISPATCH.
     * @param event The NodeAlertEvent if the Auto support task source is AUTO_SUPPORT_ALERT_EVENT.
     */
    public void startAutoSupportOperation(SADeviceNode deviceNode, ASUPTaskSource autoSupportTaskSource, 
    									  ASUPTaskType autoSupportTaskType, NodeAlertEvent event)
    {
      m_TraceComponent.println(Level.INFO, 
    		"Request to start new auto support {0} for an storage array {1} invoked from the source {2}.", 
    		autoSupportTaskType.name(), deviceNode.getName(), autoSupportTaskSource.name() );
      
      ASUPScheduleData asupScheduleData = null;
      
      // The new task carries this manager as its change listener, so its outcome comes back to
      // notifyAutoSupportTaskStatus.
      ASUPTask autoSupportTask = createAutoSupportTask(deviceNode, autoSupportTaskSource, autoSupportTaskType);
      // The event is null for every source except AUTO_SUPPORT_ALERT_EVENT; it is passed on to
      // dispatch tasks so the bundle stays tied to the alert.
      autoSupportTask.setAlertEvent(event);
      
      //   Daily : List of daily schedule
      // Weekly : List of weekly schedule
      switch( autoSupportTaskSource )
      {
      	// For a daily collection the array's daily schedule time becomes the task's schedule time;
      	// scheduleAutoSupportTask later converts it into an initial delay and a one-day period.
      	// With no schedule data the method returns and nothing is scheduled.
      	case AUTO_SUPPORT_DAILY_SCHEDULE:
      		
      		asupScheduleData = ASUPScheduleUtilities.getASUPSchedule( deviceNode  );
      		if (asupScheduleData != null)
      		{
                autoSupportTask.setScheduleTime( asupScheduleData.getDailySchedule() );
      		} 
      		else 
      		{
                m_TraceComponent.println( Level.INFO, "ASUP schedule data is not available for {0}.", 
                                          deviceNode.getName());	        
                return;
      		}
            break;
            
      	// Same as the daily case, but with the weekly schedule time, which scheduleAutoSupportTask
      	// pairs with a seven-day period.
      	case AUTO_SUPPORT_WEEKLY_SCHEDULE:
      		
      		asupScheduleData = ASUPScheduleUtilities.getASUPSchedule( deviceNode  );
      		if (asupScheduleData != null)
      		{
                autoSupportTask.setScheduleTime( asupScheduleData.getWeeklySchedule() );
      		} 
      		else 
      		{
                m_TraceComponent.println( Level.INFO, "ASUP schedule data is not available for {0}.", 
                                          deviceNode.getName())	;	        
                return;
      		}
            break;
            
      	// Array discovery uses the current time of day (offset 0) as its schedule time. Sources
      	// not named in this switch keep the task's default schedule time and rely on
      	// scheduleAutoSupportTask for their delay.
      	case AUTO_SUPPORT_ARRAY_DISCOVERY:
      		
      		autoSupportTask.setScheduleTime( ASUPUtilities.getTimeSinceStartOfTheDay( 0 ) );
      		
      		break;      	
      }
      
      m_TraceComponent.println(Level.INFO, "Requesting to schedule auto support task for {0}.", 
    		  				   deviceNode.getName());
      // The actual delay, period and map bookkeeping are decided by scheduleAutoSupportTask from
      // the task's type and source.
      scheduleAutoSupportTask(autoSupportTask);
    }
    
    /**
     * This method is responsible for initiating the Auto Support operation for the specified
     * list of Auto Support enabled storage arrays. It internally creates the Auto Support task
     * of the specified task type and schedules this task based on the specified task
     * source for each of the storage arrays in the specified list.
     *
     * @param deviceNodeList The storage array list. 
     * @param autoSupportTaskSource The Auto Support task source. It can be AUTO_SUPPORT_DAILY_SCHEDULE 
     *                              or AUTO_SUPPORT_WEEKLY_SCHEDULE.
     * @param autoSupportTaskType The Auto Support task type.
     */
    public void startAutoSupportOperation(List<SADeviceNode> deviceNodeList, 
    									  ASUPTaskSource autoSupportTaskSource,
    									  ASUPTaskType autoSupportTaskType)
    {
      // Each array is handled on its own; an array without schedule data returns early inside the
      // single-array overload and does not stop the loop.
      for (SADeviceNode deviceNode : deviceNodeList) 
      {
    	  m_TraceComponent.println(Level.INFO, "Requesting to start auto support task for {0}.", 
    			                   deviceNode.getName());	  
    	  startAutoSupportOperation(deviceNode, autoSupportTaskSource, autoSupportTaskType, null);
      } 
    }
    
    
    
    /**
     * Central state machine for task outcomes. It is synchronized, so the cancel-and-reschedule
     * steps for one outcome do not interleave with other scheduling calls on this instance. Status
     * and type combinations not listed fall through with no action.
     */
    @Override
    public synchronized void notifyAutoSupportTaskStatus(ASUPTask autoSupportTask)
    {
        m_TraceComponent.println(Level.INFO,"Notification received for auto support task {0}.", 
        						 autoSupportTask);
        
    // Only SUCCESS, FAIL, RESCHEDULE and NOT_EXECUTED are handled; any other status leaves the
    // task in the map untouched.
    switch (autoSupportTask.getTaskStatus())
    {
      
      case SUCCESS:
        switch( autoSupportTask.getTaskType() )
          {
            case AUTO_SUPPORT_COLLECTION:
            case AUTO_SUPPORT_COLLECTION_RETRY:
                    
                        // Acts only for alert-event collections; if more alert events were queued
                        // while this collection ran, it starts one new collection for the newest
                        // of them.
                        processASUPEventQueue(autoSupportTask);

                        // Remove  the  collection retry task
                        if(autoSupportTask.isRetryTask() || 
                        		autoSupportTask.getTaskSource() == ASUPTaskSource.AUTO_SUPPORT_ALERT_EVENT)
                        {
                            // Retry and alert-event collections run once, so their map entries are
                            // dropped; daily and weekly collections stay because their futures run
                            // at a fixed rate.
                            cancelScheduledAutoSupportTask(autoSupportTask);
                        
                        }
                        // The repository marks the bundle ready for delivery and returns the file
                        // that the follow-up query or dispatch task uses from here on.
                        File bundleReadyForDelivery =
                        	m_ASUPRepositoryService.updateBundleOpStatus(autoSupportTask.getSupportBundleFile(), 
                        												 BundleOperationalStatus.ASUP_READY_FOR_DELIVERY);
                        
                        m_TraceComponent.println(Level.INFO, "Creating auto support dispatch task for {0}.", 
                        						 autoSupportTask);
                        
                        
                        // Determine if we should send a query task instead of the dispatch task.
                        if (autoSupportTask.isAODSupported() && 
                        	autoSupportTask.getTaskSource() != ASUPTaskSource.AUTO_SUPPORT_ON_DEMAND_REQ &&
                        	autoSupportTask.getTaskSource() != ASUPTaskSource.AUTO_SUPPORT_ARRAY_DISCOVERY &&
                        	autoSupportTask.isLFT() == false)
                        {
                            // A query is sent instead of a direct dispatch when the array supports
                            // on-demand, the task did not come from an on-demand request or array
                            // discovery, and it is not an LFT task. The query carries the bundle
                            // so that its success or failure path can still deliver it.
                            ASUPTask triggerQueryTask = createAutoSupportTask(autoSupportTask.getDeviceNode(), 
                            		autoSupportTask.getTaskSource(), ASUPTaskType.AUTO_SUPPORT_AOD_QUERY);
                            
                            triggerQueryTask.setAlertEvent(autoSupportTask.getAlertEvent());
                            triggerQueryTask.setOriginalBundleFile(bundleReadyForDelivery);
                            
                            // Start the query task.
                            scheduleAutoSupportTask(triggerQueryTask);
                        }
                        else
                        {
                            // The dispatch inherits the alert event, any on-demand response and
                            // any alternate access point from the collection task, so a collection
                            // triggered by an on-demand request is delivered to the location that
                            // request named.
                            ASUPTask autoSupportDispatchTask = createAutoSupportTask(autoSupportTask.getDeviceNode(), 
                            		autoSupportTask.getTaskSource(), ASUPTaskType.AUTO_SUPPORT_DISPATCH);
                            
                            autoSupportDispatchTask.setSupportBundleFile(bundleReadyForDelivery);
                            autoSupportDispatchTask.setAlertEvent(autoSupportTask.getAlertEvent());
                            autoSupportDispatchTask.setAODResponseParser(autoSupportTask.getAODResponse());
                            autoSupportDispatchTask.setAlternateAccessPoint(autoSupportTask.getAlternateAccessPoint());
                            
                            m_TraceComponent.println(Level.INFO, "Requesting to schedule dispatch operation for array {0}.", 
                            						 autoSupportDispatchTask.getDeviceNode().getName());
                            
                            // LFT dispatches are serialised. Example: with an empty queue the
                            // first one is added, size becomes 1 and it is scheduled; a second one
                            // makes size 2 and just waits until the DISPATCH success or failure
                            // branch removes the first and schedules the new head.
                            if (autoSupportDispatchTask.isLFT())
                            {
                                m_LFTQueue.addLast(autoSupportDispatchTask);
                                
                                if (m_LFTQueue.size() == 1)
                                {
                                    scheduleAutoSupportTask(autoSupportDispatchTask);
                                }
                                else
                                {
                                    m_TraceComponent.println(Level.INFO, "Queuing an LFT dispatch operation for array {0}.", 
                                             autoSupportDispatchTask.getDeviceNode().getName());                            
                                }
                            }
                            else
                            {
                                scheduleAutoSupportTask(autoSupportDispatchTask);
                            }
                        }
                    
                    break;
                    
              
            // Successful delivery: the bundle is marked delivered, the LFT chain advances, the
            // entry is removed, the server is marked UP, and pending bundles may be retried.
            case AUTO_SUPPORT_DISPATCH:
            case AUTO_SUPPORT_DISPATCH_RETRY:
                    // Mark the support bundle file as delivered unless it is already in the delivered folder.
                    File bundleFile = autoSupportTask.getSupportBundleFile();
                    
                    // Bundles whose path already contains "delivered" are not moved again; others
                    // are marked delivery-completed in the repository.
                    if (!bundleFile.getPath().contains("delivered"))
                    {
                        m_ASUPRepositoryService.updateBundleOpStatus(autoSupportTask.getSupportBundleFile(), 
                                                                     BundleOperationalStatus.ASUP_DELIVERY_COMPLETED);                  
                    }
                    
                    if (autoSupportTask.isLFT())
                    {
                        // remove returns false when this task was never queued, so no next LFT
                        // task is scheduled in that case.
                        if (m_LFTQueue.remove(autoSupportTask) && !m_LFTQueue.isEmpty())
                        {
                            scheduleAutoSupportTask(m_LFTQueue.peek());
                        }
                    }
                    
                    // Remove  the dispatch retry task.
                    cancelScheduledAutoSupportTask(autoSupportTask);            
                    
                    // Clear out the dispatch failure state.
                    updateASUPDispatchServerState( autoSupportTask.getDeviceNode(), ASUPServerState.UP );
                    
                    // Now retry any other pending dispatches
                    boolean isAODRetransmitRequest = autoSupportTask.getTaskSource() ==
                        ASUPTaskSource.AUTO_SUPPORT_ON_DEMAND_REQ || 
                        autoSupportTask.getTaskSource() ==
                            ASUPTaskSource.AUTO_SUPPORT_ARRAY_POLLING;
                    
                    // The state update above must come first, because this call reads the current
                    // and previous server states to decide whether to retry. On-demand and polling
                    // sources also retry bundles that were declined.
                    retryPendingASUPMessageDispatch( isAODRetransmitRequest );
                                            
                    break;
                    
            // Polling is a chain of one-shot tasks: after results are processed, this task is
            // removed and a fresh polling task is scheduled, which reads the array's polling
            // interval at schedule time, so a new interval from the response takes effect on the
            // next poll.
            case AUTO_SUPPORT_AOD_POLL:
            	
            	// For a poll task this may update the polling interval and create delivery,
            	// invoke, retransmit or core-dump tasks, but it never creates another polling task
            	// itself.
            	processAODRequestResults(autoSupportTask);
            	
            	// Set a new polling task.
            	{
                    ASUPTask pollingTask = createAutoSupportTask(autoSupportTask.getDeviceNode(), 
                                                                 ASUPTaskSource.AUTO_SUPPORT_ARRAY_POLLING,
                                                                 ASUPTaskType.AUTO_SUPPORT_AOD_POLL);
                    
                    cancelScheduledAutoSupportTask(autoSupportTask);
                    
                    scheduleAutoSupportTask(pollingTask);
            	}
                    	
            	break;
            	
            // A successful query delivers the held bundle only if the response asks for delivery;
            // processAODRequestResults creates that dispatch.
            case AUTO_SUPPORT_AOD_QUERY:
            	
            	processAODRequestResults(autoSupportTask);
            	
            	cancelScheduledAutoSupportTask(autoSupportTask);
            	break;
          } 

          break;
        
      // Failure handling: collections get one retry, dispatches mark the server down, polling
      // keeps going, and a failed query falls back to a plain dispatch.
      case FAIL:         
        switch( autoSupportTask.getTaskType() )
          {
            // Only a first-attempt collection reaches this branch; a failed retry is handled by
            // the AUTO_SUPPORT_COLLECTION_RETRY case below.
            case AUTO_SUPPORT_COLLECTION:
            	                        
            	// Process the queued alert events.
                processASUPEventQueue(autoSupportTask);

                // Remove the  collection  task 
                if (autoSupportTask.getTaskSource() == ASUPTaskSource.AUTO_SUPPORT_ALERT_EVENT)
                {
                    // Alert-event collections are one-shot; daily and weekly ones stay scheduled
                    // at their fixed rate alongside the retry.
                    cancelScheduledAutoSupportTask(autoSupportTask);
                }
                
                // Check whether the storage array is still known.
                SADeviceNode saDeviceNode = getSADeviceNode(autoSupportTask.getDeviceNode().getWorldWideName());
                // The array may have been removed since the task was created; getSADeviceNode
                // looks it up among the current nodes by world wide name, ignoring case, and no
                // retry is made when it is gone.
                if (saDeviceNode == null)
                {
                  m_TraceComponent.println(Level.INFO, 
                      "Storage Array Device Node does not exists. Retry not performed for the auto support task {0}.", 
                      autoSupportTask);
                  break;
                }
                
                m_TraceComponent.println(Level.INFO, "Creating auto support retry task for {0}", 
                						 autoSupportTask);
                
                
                // The retry keeps the failed task's source so that getInitialDelay and
                // getCollectionRetryScheduleTime choose the matching daily or weekly rules.
                ASUPTask autoSupportCollectionReTryTask = createAutoSupportTask(autoSupportTask.getDeviceNode(), 
                		autoSupportTask.getTaskSource(), ASUPTaskType.AUTO_SUPPORT_COLLECTION_RETRY);
                
                autoSupportCollectionReTryTask.setRetryCount( autoSupportTask.getRetryCount() + 1 );
                // Example for a daily task scheduled at 01:00 (3600000 ms): 3600000 + 43200000 =
                // 46800000 ms, so the retry runs at 13:00, half a day later.
                autoSupportCollectionReTryTask.setScheduleTime( getCollectionRetryScheduleTime(autoSupportTask) );
                
                m_TraceComponent.println(Level.INFO, "Requesting to schedule collection retry operation for array {0}.", 
                						 autoSupportCollectionReTryTask.getDeviceNode().getName());                
                
                scheduleAutoSupportTask(autoSupportCollectionReTryTask);
                
                break;
                
            // The retry runs only once: a failed retry is removed from the map and no further
            // collection attempt is made for it.
            case AUTO_SUPPORT_COLLECTION_RETRY:
                
                // Operation Rule : We can retry only once.
                m_TraceComponent.println(Level.INFO, "Can retry only once. Removing the auto support retry task {0}.", 
                						 autoSupportTask);
                
                cancelScheduledAutoSupportTask(autoSupportTask);
                
                break;   
                
            // A failed dispatch is not retried here; its bundle stays pending in the repository
            // and is picked up by retryPendingASUPMessageDispatch after a later successful
            // dispatch, or by initiatePendingASUPDelivery.
            case AUTO_SUPPORT_DISPATCH:
            case AUTO_SUPPORT_DISPATCH_RETRY:

                if (autoSupportTask.isLFT())
                {
                    if (m_LFTQueue.remove(autoSupportTask) && !m_LFTQueue.isEmpty())
                    {
                        scheduleAutoSupportTask(m_LFTQueue.peek());
                    }
                }
                
                // Remove the failed dispatch task.
                cancelScheduledAutoSupportTask(autoSupportTask);
                
                // Mark the dispatch server as down regardless of new or retry task.
                updateASUPDispatchServerState( autoSupportTask.getDeviceNode(), ASUPServerState.DOWN );
                
                break;
                
            // A failed poll is still replaced by a new polling task, so polling continues at the
            // array's current interval.
            case AUTO_SUPPORT_AOD_POLL:
            	
            	// Remove the current
            	cancelScheduledAutoSupportTask(autoSupportTask);
            	
            	// Re-schedule    
            	ASUPTask pollingTask = createAutoSupportTask(autoSupportTask.getDeviceNode(), 
            			ASUPTaskSource.AUTO_SUPPORT_ARRAY_POLLING, ASUPTaskType.AUTO_SUPPORT_AOD_POLL);
            	
            	scheduleAutoSupportTask(pollingTask);
            	
            	break;
            	
            // The fallback dispatch carries only the bundle held by the query and its alert event;
            // no on-demand response or alternate access point is set, so it goes to the default
            // destination.
            case AUTO_SUPPORT_AOD_QUERY:
            	
            	// If this query failed we'll just send the orig deliver.
            	ASUPTask autoSupportDispatchTask = createAutoSupportTask(autoSupportTask.getDeviceNode(), 
                        autoSupportTask.getTaskSource(), ASUPTaskType.AUTO_SUPPORT_DISPATCH);
            
            	autoSupportDispatchTask.setSupportBundleFile( autoSupportTask.getOriginalBundleFile() );
            	autoSupportDispatchTask.setAlertEvent( autoSupportTask.getAlertEvent() );
            	
            	scheduleAutoSupportTask(autoSupportDispatchTask);            	
            	
            	cancelScheduledAutoSupportTask(autoSupportTask);
            	
            	break;
          } 
          
          break;

      // For a dispatch that must wait, the same task object is removed and then scheduled again;
      // scheduleAutoSupportTask sees the RESCHEDULE status and delays it by
      // getTimeForOtherPMToComplete. RESCHEDULE is ignored for other task types.
      case RESCHEDULE:

        switch( autoSupportTask.getTaskType() )
          {
            case AUTO_SUPPORT_DISPATCH:
            case AUTO_SUPPORT_DISPATCH_RETRY:
                
                cancelScheduledAutoSupportTask(autoSupportTask);
                scheduleAutoSupportTask(autoSupportTask);
                
                break;

          }

          break;

      // A dispatch that was not executed because its bundle was already sent is marked so in the
      // repository and removed from the map without any retry.
      case NOT_EXECUTED:

        switch( autoSupportTask.getTaskType() )
          {
            case AUTO_SUPPORT_DISPATCH:
            case AUTO_SUPPORT_DISPATCH_RETRY:
                
                m_ASUPRepositoryService.updateBundleOpStatus( autoSupportTask.getSupportBundleFile(), 
                                                              BundleOperationalStatus.ASUP_ALREADY_SENT);

                cancelScheduledAutoSupportTask(autoSupportTask);
                
                break;

          }

          break;

    }

    }

    /**
     * Maps each type and source combination to a TaskFactory future with the right delay and, for
     * daily and weekly collections, a fixed period. A created future is recorded in the per-array
     * map and then run; combinations not listed produce no future and nothing is recorded.
     */
    public synchronized void scheduleAutoSupportTask(ASUPTask autoSupportTask)
    {
    	m_TraceComponent.println( Level.INFO, "Scheduling the auto support operation task {0}.",  autoSupportTask );
    	
    	RunnableFuture<?> runnableFuture = null;
    	
        switch( autoSupportTask.getTaskType() )
        {
            case AUTO_SUPPORT_COLLECTION:
            	
            	switch( autoSupportTask.getTaskSource() )
            	{
            		// On-demand and polling-triggered collections run once with no delay.
            		case AUTO_SUPPORT_ON_DEMAND_REQ:
            		case AUTO_SUPPORT_ARRAY_POLLING:
                            // immediate one-time task
                            runnableFuture = TaskFactory.createScheduledTask(
                                             autoSupportTask, 0, TimeUnit.MILLISECONDS);            			
            			break;
            			
            		// A new alert-event collection first cancels any alert-event collection retry
            		// for the same array that was created at most 30 minutes before this task, so
            		// the new collection replaces that retry.
            		case AUTO_SUPPORT_ALERT_EVENT:
            			
                        // Cancel the scheduled collection retry task.
                        cancelScheduledAutoSupportEventTask(autoSupportTask.getDeviceNode(), 
                                                            ASUPTaskType.AUTO_SUPPORT_COLLECTION_RETRY,
                                                            autoSupportTask.getTaskSource(),
                                                            autoSupportTask.getCreateEpochTime());
            			
            			runnableFuture = TaskFactory.createScheduledTask(
            					autoSupportTask, 0, TimeUnit.MILLISECONDS);
            			
            			break;
            			
            		case AUTO_SUPPORT_CORE_DUMP:
            			
            			runnableFuture = TaskFactory.createScheduledTask(
            					autoSupportTask, 0, TimeUnit.MILLISECONDS);
            			break;
            			
            		// Daily and weekly collections repeat at a fixed rate: the initial delay
            		// reaches the next occurrence of the schedule time, and the period is one or
            		// seven days from getTaskPeriod.
            		case AUTO_SUPPORT_DAILY_SCHEDULE:
            		case AUTO_SUPPORT_WEEKLY_SCHEDULE:
                                runnableFuture = TaskFactory.createFixedRateScheduledTask(
            					autoSupportTask, getInitialDelay(autoSupportTask), getTaskPeriod(autoSupportTask), 
            											   TimeUnit.MILLISECONDS);
            			
            			break;
            			
            		// Discovery collections are run right away through run() and no future is
            		// kept, so they are never added to the scheduled task map and isTaskScheduled
            		// does not see them.
            		case AUTO_SUPPORT_ARRAY_DISCOVERY:    
            			
            			 TaskFactory.createBackgroundTaskNoDecorator(autoSupportTask, null).run();
            			
            			break;
            	}        	
            	
                break;
                
            // Retries normally wait until their schedule time through getInitialDelay; a dispatch
            // retry in RESCHEDULE state instead waits getTimeForOtherPMToComplete milliseconds.
            case AUTO_SUPPORT_COLLECTION_RETRY:
            case AUTO_SUPPORT_DISPATCH_RETRY:
                {
                    if (autoSupportTask.getTaskStatus() == ASUPTaskStatus.RESCHEDULE && 
                    	autoSupportTask.getTaskType() == ASUPTaskType.AUTO_SUPPORT_DISPATCH_RETRY)
                    {
                        runnableFuture = TaskFactory.createScheduledTask( autoSupportTask, 
                                autoSupportTask.getTimeForOtherPMToComplete(), TimeUnit.MILLISECONDS);                 
                    }
                    else
                    {
                        // Example: a retry scheduled for 13:00 evaluated at 14:00 gives -3600000
                        // ms, and getInitialDelay adds one day, giving 82800000 ms (23 hours).
                        runnableFuture = TaskFactory.createScheduledTask( autoSupportTask, 
                                getInitialDelay(autoSupportTask), TimeUnit.MILLISECONDS);                    
                    }
                }
                
                break;
                
            // A new dispatch goes out immediately unless it is being rescheduled behind another
            // operation.
            case AUTO_SUPPORT_DISPATCH:
            	
            	if (autoSupportTask.getTaskStatus() == ASUPTaskStatus.RESCHEDULE)
            	{
            		runnableFuture = TaskFactory.createScheduledTask( autoSupportTask, 
            				autoSupportTask.getTimeForOtherPMToComplete(), TimeUnit.MILLISECONDS );            		
            	}
            	else
            	{
            		runnableFuture = TaskFactory.createScheduledTask( autoSupportTask, 
            				0, TimeUnit.MILLISECONDS );            		
            	}
                                
            	break;
            
            // Discovery-sourced polls start at once; all others wait the array's polling interval,
            // which the node reports in minutes.
            case AUTO_SUPPORT_AOD_POLL:        
            	        		
            	// The initial delay is zero for array discovery.
            	if (autoSupportTask.getTaskSource() == ASUPTaskSource.AUTO_SUPPORT_ARRAY_DISCOVERY)
            	{
                        runnableFuture = TaskFactory.createScheduledTask( autoSupportTask, 
                                0, TimeUnit.SECONDS );
            	}
            	else
            	{
            		// Polling interval in minutes.
            		int pollingInterval = autoSupportTask.getDeviceNode().getPollingInterval();
                        runnableFuture = TaskFactory.createScheduledTask( autoSupportTask, 
                        		pollingInterval, TimeUnit.MINUTES );
            	}
            	
            	break;
            	
            // Queries go out immediately so the held bundle is not delayed.
            case AUTO_SUPPORT_AOD_QUERY:
            	
                runnableFuture = TaskFactory.createScheduledTask( autoSupportTask, 
                        0, TimeUnit.SECONDS );                    
                
                break;
                
        }
    	
    	// A null future means no branch created one, as for discovery collections or unlisted
    	// combinations, and the task is neither recorded nor run here.
    	if (runnableFuture != null)
    	{
    		// The entry is recorded before run() is called, so the map already holds it when run()
    		// is invoked and a later status callback can find and cancel it.
    		addToASUPScheduleTaskMap(autoSupportTask, runnableFuture);
    		
    		runnableFuture.run();		
    	}
    }
    
    /**
     * If the feature is disabled, nothing is scheduled; if reading the state throws, the error is
     * logged and scheduling proceeds anyway.
     */
    public void initiateASUPScheduleTask(boolean runInThread)
    {
        try
        {
            if (!(ASUPRuntimeConfigManager.getInstance().getASUPState()))
            {
                m_TraceComponent.println( Level.INFO, 
                    "Not initiating ASUP schedule task for all nodes as ASUP EMW feature state is disabled." );
                
                return;
            }
        }
        catch (Exception ex)
        {
            m_TraceComponent.println( Level.SEVERE, "Error occurred while getting an instance of ASUPRuntimeConfigManager." );
            m_TraceComponent.printStackTrace( Level.SEVERE, ex );
        }
    	
        // With runInThread true a new named thread walks all arrays so the caller returns at once;
        // otherwise the walk happens on the calling thread.
        if( runInThread )
        {
	    	Thread initiateScheduleThread = 
                new Thread(INITIATE_ASUP_SCHEDULE_THREAD)
                {
	    		@Override
				public void run()
				{
                                m_TraceComponent.println( Level.INFO,
                                		"Request to initiate the ASUP task scheduling in thread for all the applicable nodes.");

                                initiateASUPScheduleTask();
				}
	    	};
	    	
		    initiateScheduleThread.start();
        } 
        else 
        {
            m_TraceComponent.println( Level.INFO,
            		"Request to initiate the ASUP task scheduling for all the applicable nodes.");

            initiateASUPScheduleTask();
        }
    }

    /**
     * Same gating as initiateASUPScheduleTask: a disabled feature returns early, while an
     * exception while reading the state is logged and delivery proceeds.
     */
    public void initiatePendingASUPDelivery(boolean runInThread)
    {
        try
        {
            if (!(ASUPRuntimeConfigManager.getInstance().getASUPState()))
            {
                m_TraceComponent.println( Level.INFO, 
                    "NOT initiating pending ASUP delivery task. As ASUP feature state is disabled." );
                
                return;
            }
        }
        catch (Exception ex)
        {
            m_TraceComponent.println( Level.SEVERE, "Error occurred while getting an instance of ASUPRuntimeConfigManager." );
            m_TraceComponent.printStackTrace( Level.SEVERE, ex );
        } 
        
    	if( runInThread )
    	{
	    	Thread initiatePendingDeliveryThread = 
                new Thread(INITIATE_PENDING_ASUP_DELIVERY_THREAD)
                {
	    		@Override
				public void run()
				{
                                m_TraceComponent.println( Level.INFO,
                                		"Request to initiate the Pending ASUP delivery task in thread.");

                                initiatePendingASUPDelivery();
				}
	    	};
	    	
		    initiatePendingDeliveryThread.start();
    	} 
    	else 
    	{
            m_TraceComponent.println( Level.INFO,
            		"Request to initiate the Pending ASUP delivery task.");

            initiatePendingASUPDelivery();
    	}
    }
    
    /**
     * For every array with Auto Support enabled, starts AOD polling when it is allowed and not yet
     * running, and starts a discovery collection when the basic subset bundle is missing. Reading
     * the feature state follows the same rule as the other entry points: disabled returns, an
     * exception is logged and processing continues.
     */
    public void initiateArrayRegistration()
    {
        // If the AutoSupport EMW feature is disabled then there is 
        // no need to trigger the basic subset collection for all the arrays
    	try
        {
            if ( !(ASUPRuntimeConfigManager.getInstance().getASUPState()))
            {
                m_TraceComponent.println( Level.INFO, 
                    "ASUP Feature is not enabled at the EMW Level hence the " +
                    "arrays will not be checked if the basic CSB has to be collected." );
                
                return;
            }
        }
        catch (Exception ex)
        {
            m_TraceComponent.println( Level.SEVERE, "Error occurred while getting an instance of ASUPRuntimeConfigManager." );
            m_TraceComponent.printStackTrace( Level.SEVERE, ex );
        }
        
        // Get the instance of ASUPScheduleManager 
        ASUPScheduleManager asupScheduleManager = ASUPScheduleManager.getInstance();
        
        // Iterate through list of nodes
        DomainNode[] list = m_NodeProvider.getNodes();
        
        // Iterates the provider's current nodes; nodes that are not storage arrays are ignored.
        for (DomainNode domainNode : list)
        {
            if (domainNode instanceof SADeviceNode)
            {
                SADeviceNode deviceNode = (SADeviceNode)domainNode;
                //Only interested in the nodes that are enabled for STANDARD AutoSupport 
                if (!deviceNode.isASUPSupportEnabled())
                {
                    continue;
                }
                
                // Polling counts as running whether the poll task came from discovery or from the
                // polling chain, so both sources are checked before a discovery poll is started.
                if( m_IsAODEnabled && deviceNode.isAODSupportCapable() &&
                    !isTaskScheduled(deviceNode, ASUPTaskSource.AUTO_SUPPORT_ARRAY_POLLING, ASUPTaskType.AUTO_SUPPORT_AOD_POLL) &&
                    !isTaskScheduled(deviceNode, ASUPTaskSource.AUTO_SUPPORT_ARRAY_DISCOVERY, ASUPTaskType.AUTO_SUPPORT_AOD_POLL) )
                {
                	asupScheduleManager.startAutoSupportOperation (deviceNode, 
                			ASUPTaskSource.AUTO_SUPPORT_ARRAY_DISCOVERY,
                			ASUPTaskType.AUTO_SUPPORT_AOD_POLL, null);
                }
                
                // If the basic subset CSB is not present then start the array discovery collection for it.
                if ( ! ASUPUtilities.isBasicCSBPresent(deviceNode))
                {
                    // The discovery collection's success path dispatches the bundle directly,
                    // since discovery-sourced tasks skip the on-demand query.
                    asupScheduleManager.startAutoSupportOperation(deviceNode,
                                                                  ASUPTaskSource.AUTO_SUPPORT_ARRAY_DISCOVERY, 
                                                                  ASUPTaskType.AUTO_SUPPORT_COLLECTION, null);
                    
                    Trace.getComponent(127).println(Level.INFO,
                                                           "Basic Subset Collection has been started for array {0} after the ASUP feature was enabled at the EMW Level",
                                                           deviceNode.getName());
                }
                else
                {
                    m_TraceComponent.println( Level.INFO,
                    		"Request to start the basic subset collection for {0} din't take place as it already exists in the delivered folder.",
                                              deviceNode.getName() );
                }
                
            }
            
            
        }
    }

    /**
     * Makes sure one array has daily and weekly collection tasks and, when allowed, an AOD poll
     * task, generating schedule data first if it is missing. Unlike the bulk entry points, a
     * failure to read the feature state returns without scheduling anything.
     */
    public void initiateASUPScheduleTask(SADeviceNode deviceNode)
    {
        try
        {
            if (!(ASUPRuntimeConfigManager.getInstance().getASUPState()))
            {
                m_TraceComponent.println( Level.INFO, 
                    "Not initiating ASUP schedule task for {0} as ASUP EMW feature state is disabled.", 
                    deviceNode.getName() );
                
                return;
            }
        }
        catch (IOException exception)
        {
            m_TraceComponent.println( Level.SEVERE, 
                "Error occurred while getting the instance of ASUPRuntimeConfigManager. Cause: {0}.", 
                exception.getMessage() );
            m_TraceComponent.printStackTrace( Level.SEVERE, exception );
            return;
        }
        
    	// Presence in the map is enough here; a recorded future counts even if it has already
    	// completed.
    	boolean dailyCollectionTaskScheduled = isTaskScheduled(deviceNode, ASUPTaskSource.AUTO_SUPPORT_DAILY_SCHEDULE, ASUPTaskType.AUTO_SUPPORT_COLLECTION);
    	boolean weeklyCollectionTaskScheduled = isTaskScheduled(deviceNode, ASUPTaskSource.AUTO_SUPPORT_WEEKLY_SCHEDULE, ASUPTaskType.AUTO_SUPPORT_COLLECTION);
    	// Only polling-chain tasks are checked here, so a poll started by discovery that has not
    	// yet been replaced by the chain does not count.
    	boolean AODPollingTaskScheduled = isTaskScheduled(deviceNode, ASUPTaskSource.AUTO_SUPPORT_ARRAY_POLLING,ASUPTaskType.AUTO_SUPPORT_AOD_POLL);
    	
        m_TraceComponent.println( Level.INFO, 
                "Daily ASUP task scheduled : {0}. Weekly ASUP task scheduled : {1}.", 
                Boolean.toString(dailyCollectionTaskScheduled), 
                Boolean.toString(weeklyCollectionTaskScheduled));
        
        // Start AOD polling for AOD capable arrays that are not polled yet.
        if( m_IsAODEnabled && deviceNode.isAODSupportCapable() &&  !AODPollingTaskScheduled )
        {
        	// The AOD poll is started before the early return below, so polling still begins on
        	// arrays whose daily and weekly tasks already exist.
        	startAutoSupportOperation( deviceNode, 
    				ASUPTaskSource.AUTO_SUPPORT_ARRAY_DISCOVERY,
    				ASUPTaskType.AUTO_SUPPORT_AOD_POLL, null );
        }
        
    	// If daily and weekly collection tasks are scheduled then no need to do anything further as the
    	// required tasks are already scheduled.
    	if(dailyCollectionTaskScheduled && weeklyCollectionTaskScheduled)
    	{
    		return;
    	}
        
    	boolean isASUPScheduleDataAvailable = false;
		// getASUPSchedule returns null when the array has no stored schedule, which drives the
		// generation step below.
		isASUPScheduleDataAvailable = (ASUPScheduleUtilities.getASUPSchedule(deviceNode) != null);  		
        
        m_TraceComponent.println( Level.INFO, "Is ASUP schedule data avaialable for {0}? : {1}.", 
                                                deviceNode.getName(), 
                                                Boolean.toString(isASUPScheduleDataAvailable));
        
        // Generate the schedule data if ASUP schedule data is not available for the device
		if (!isASUPScheduleDataAvailable)
		{
			m_TraceComponent.println( Level.INFO, 
			                          "ASUP schedule data not available for {0}. Generating the schedule for it now.", 
			                          deviceNode.getName());
			// The generated schedule is read back; if it is still missing, no daily or weekly task
			// is scheduled for this array.
			ASUPScheduleDataManager.getInstance().addASUPScheduleData(deviceNode);
			isASUPScheduleDataAvailable =
				(ASUPScheduleUtilities.getASUPSchedule( deviceNode  ) != null);
			m_TraceComponent.println( Level.
			                               INFO,
			                          "Checking again. Is ASUP schedule data avaialable for {0}? : {1}.", 
			                          deviceNode.getName(), 
			                          Boolean.toString(isASUPScheduleDataAvailable));
		}
        
        // Only the missing task kinds are started, so a daily or weekly task that already exists
        // is never duplicated.
        if(isASUPScheduleDataAvailable)
        {
        	if(!dailyCollectionTaskScheduled)
        	{
        		m_TraceComponent.println(Level.INFO, "Scheduling daily ASUP collection task for {0}.", deviceNode.getName());
        		startAutoSupportOperation( deviceNode, ASUPTaskSource.AUTO_SUPPORT_DAILY_SCHEDULE, ASUPTaskType.AUTO_SUPPORT_COLLECTION, null);
        	}
        	
        	if(!weeklyCollectionTaskScheduled)
        	{
        		m_TraceComponent.println(Level.INFO, "Scheduling weekly ASUP collection task for {0}.", deviceNode.getName());
        		startAutoSupportOperation(deviceNode, ASUPTaskSource.AUTO_SUPPORT_WEEKLY_SCHEDULE, ASUPTaskType.AUTO_SUPPORT_COLLECTION, null);
        	}    
        }
    }
    
    /**
     * Each array is purged separately and its exceptions are logged, so one failing array does not
     * stop the rest from being purged.
     */
    public void purgeASUPScheduleTask()
    {
    	// Iterate through list of nodes
        DomainNode[] list = m_NodeProvider.getNodes();
        
        for (DomainNode deviceNode : list)
        {
            if (deviceNode instanceof SADeviceNode) 
            {
            	try
				{
					m_TraceComponent.println(Level.INFO, "Requesting to purge ASUP scheduled task for {0}.", deviceNode.getName());
					purgeASUPScheduleTask((SADeviceNode)deviceNode);
				}
            	catch (Exception ex)
				{
					m_TraceComponent.println(Level.SEVERE, "Error occurred while purging the scheduled ASUP task for {0}.", deviceNode);
					m_TraceComponent.printStackTrace(Level.SEVERE, ex);
				}
            }
        }
	}

	/**
	 * Cancels every scheduled task of the array, including retries and polling, and removes its
	 * map entry; arrays with no entry are left alone.
	 */
	public synchronized void purgeASUPScheduleTask(SADeviceNode deviceNode)
	{
		if(m_AutoSupportScheduledTaskMap.containsKey(deviceNode.getWorldWideName()))
        {
            cancelScheduledAutoSupportTask(deviceNode);
        }
	}

	/**
	 * Walks all storage arrays and lets the per-array overload restart daily or weekly tasks whose
	 * schedule time has changed.
	 */
	public void updateASUPScheduleTask()
	{
		// Iterate through list of nodes, Request to update ASUP scheduled task for each node.
        DomainNode[] list = m_NodeProvider.getNodes();
        for (DomainNode deviceNode : list)
        {
            if (deviceNode instanceof SADeviceNode) 
            {
                m_TraceComponent.println(Level.INFO, "Requesting to update ASUP scheduled task for {0}.", deviceNode.getName());	        
            	updateASUPScheduleTask((SADeviceNode)deviceNode);
            }
        }
	}
	
	/**
	 * Restarts an array's daily or weekly task when the stored schedule time no longer matches the
	 * current schedule data. Arrays with neither task, or without schedule data, are left
	 * unchanged.
	 */
	public synchronized void updateASUPScheduleTask(SADeviceNode deviceNode)
	{
    	boolean dailyCollectionTaskScheduled = isTaskScheduled(deviceNode, ASUPTaskSource.AUTO_SUPPORT_DAILY_SCHEDULE, ASUPTaskType.AUTO_SUPPORT_COLLECTION);
    	boolean weeklyCollectionTaskScheduled = isTaskScheduled(deviceNode, ASUPTaskSource.AUTO_SUPPORT_WEEKLY_SCHEDULE, ASUPTaskType.AUTO_SUPPORT_COLLECTION);
    	
    	ASUPScheduleData asupScheduleData = null;
    	
        m_TraceComponent.println(Level.INFO, "Daily ASUP task scheduled : {0}. Weekly ASUP task scheduled : {1}.", 
    		                                 Boolean.toString(dailyCollectionTaskScheduled), 
    		                                 Boolean.toString(weeklyCollectionTaskScheduled));
    	
    	// If neither daily nor weekly collection task is scheduled then there is nothing to update.
    	if(!dailyCollectionTaskScheduled && !weeklyCollectionTaskScheduled)
    	{
    		return;
    	}
    	
    	if( ( asupScheduleData = ASUPScheduleUtilities.getASUPSchedule(deviceNode) ) == null) 
    	{
          m_TraceComponent.println(Level.INFO, "Not updating the ASUP scheduled task as ASUP schedule data is not avaialable for {0}.", 
                                               deviceNode.getName());
          return;
    	}
    	
    	
        // The list is a copy, so cancelling and restarting tasks inside the loop does not disturb
        // this iteration.
        List<ASUPScheduledTask> scheduledTaskList = getASUPScheduledTaskList(deviceNode.getWorldWideName());
        for (ASUPScheduledTask asupScheduledTask : scheduledTaskList)
        {
            ASUPTask autoSupportTask = asupScheduledTask.getAutoSupportTask();
            
            switch (autoSupportTask.getTaskSource())
            {
                case AUTO_SUPPORT_DAILY_SCHEDULE:
                	
                	m_TraceComponent.println(Level.INFO, 
                					 "Checking whether daily schedule update is required or not for {0}.", 
                					 autoSupportTask.getDeviceNode().getName( ));
                	
                    // On a mismatch the old task is cancelled and a new one started;
                    // startAutoSupportOperation reads the new schedule time from the schedule
                    // data.
                    if (asupScheduleData.getDailySchedule() != autoSupportTask.getScheduleTime())
                    {
                    	m_TraceComponent.println(Level.INFO, "Updating daily schedule for {0}.", 
                    			                             autoSupportTask.getDeviceNode().getName());                                          
                        cancelScheduledAutoSupportTask(autoSupportTask);
                        startAutoSupportOperation( deviceNode, 
                        		autoSupportTask.getTaskSource(), ASUPTaskType.AUTO_SUPPORT_COLLECTION, null);                        
                    }
                    
                    break;
                    
                case AUTO_SUPPORT_WEEKLY_SCHEDULE:
                	
                	m_TraceComponent.println(Level.INFO, 
				                			"Checking whether weekly schedule update is required or not for {0}.", 
				                			autoSupportTask.getDeviceNode().getName( ));
                	
                    // Same check against the weekly schedule; a changed weekly time cancels the
                    // old seven-day task and schedules a new one.
                    if (asupScheduleData.getWeeklySchedule() != autoSupportTask.getScheduleTime()) 
                    {
                    	m_TraceComponent.println(Level.INFO, "Updating weekly schedule for {0}.", 
                    			                             autoSupportTask.getDeviceNode().getName());
                        cancelScheduledAutoSupportTask(autoSupportTask);
                        startAutoSupportOperation( deviceNode, 
                        		autoSupportTask.getTaskSource(), ASUPTaskType.AUTO_SUPPORT_COLLECTION, null);
                    }
                    
                    break;
            }
        }
	}
	
	/**
	 * Removes the first map entry whose task equals the given one and cancels its future without
	 * interrupting a run in progress. If no entry matches, nothing changes.
	 */
	public synchronized void cancelScheduledAutoSupportTask(ASUPTask autoSupportTask)
	{
		m_TraceComponent.println(Level.INFO, 
			                     "Cancelling the scheduled auto support operation task of type {0} for storage array {1}.", 
			                     autoSupportTask.getTaskType().name(), 
			                     autoSupportTask.getDeviceNode().getName());
        ASUPScheduledTask matchedScheduledTask = null;
        String arrayWWN = autoSupportTask.getDeviceNode().getWorldWideName();
        List<ASUPScheduledTask> scheduledTaskList = getASUPScheduledTaskList(arrayWWN);
        
        // Get the matching scheduled task.
        for (ASUPScheduledTask scheduledTask : scheduledTaskList)
        {
            if (scheduledTask.getAutoSupportTask().equals(autoSupportTask))
            {
                matchedScheduledTask = scheduledTask;
                break;
            }
        }
        
        // Cancel it only if matching scheduled task found.
        if(matchedScheduledTask != null)
        {
            m_TraceComponent.println(Level.INFO, "Cancelling ASUP scheduled task : {0}.", matchedScheduledTask);
        	
            // The list is a copy, so the change is written back through
            // updateASUPScheduledTaskMap, which also drops the array's key when the list becomes
            // empty.
            scheduledTaskList.remove(matchedScheduledTask);
            updateASUPScheduledTaskMap(arrayWWN, scheduledTaskList);
        	// cancel(false) lets a body that is already running finish; it only stops future runs
        	// of the task.
        	matchedScheduledTask.getRunnableFuture().cancel(false);
            m_TraceComponent.println(Level.INFO, "Is ASUPScheduledTask {0} purged ? : {1}.", 
            		                 matchedScheduledTask, 
            		                 matchedScheduledTask.getRunnableFuture().isCancelled());            
        }
	}

	/**
	 * Cancels every future for the array without interrupting running bodies and then clears its
	 * map entry by writing an empty list.
	 */
	public synchronized void cancelScheduledAutoSupportTask(SADeviceNode deviceNode)
	{
        String arrayWWN = deviceNode.getWorldWideName();
        List<ASUPScheduledTask> scheduledTaskList = getASUPScheduledTaskList(arrayWWN);
        
        m_TraceComponent.println(Level.INFO, 
				                 "Cancelling all the schduled auto support operation for storage array {0}.", 
				                 deviceNode.getName());
        
        // Cancel all the ASUP scheduled task for specified storage array
        for (ASUPScheduledTask scheduledTask : scheduledTaskList)
        {
            m_TraceComponent.println(Level.INFO, "Cancelling ASUP scheduled task : {0}.", scheduledTask);
            scheduledTask.getRunnableFuture().cancel(false);
            m_TraceComponent.println(Level.INFO, "Is ASUPScheduledTask {0} purged ? : {1}.", 
            		                 scheduledTask, scheduledTask.getRunnableFuture().isCancelled());            
        }
        
        updateASUPScheduledTaskMap(arrayWWN, new ArrayList<ASUPScheduledTask>());
	}
	
	/**
	 * Cancels only the array's tasks whose source matches. Removal works on a second copy while
	 * the first copy is iterated, then the result is written back.
	 */
	public synchronized void cancelScheduledAutoSupportTask(SADeviceNode deviceNode, 
			                                                ASUPTaskSource autoSupportTaskSource)
	{
        String arrayWWN = deviceNode.getWorldWideName();
        List<ASUPScheduledTask> scheduledTaskList = getASUPScheduledTaskList(arrayWWN);
        
        m_TraceComponent.println(Level.INFO, 
				                 "Cancelling the scheduled auto support operation of type {0} for storage array {1}.",
                                 autoSupportTaskSource.name(), 
                                 deviceNode.getName());

        List<ASUPScheduledTask> modifiedScheduledTaskList = new ArrayList<ASUPScheduledTask>(scheduledTaskList);
        
        // Iterate through the each scheduled task and cancel it if the task matches.
        for (ASUPScheduledTask scheduledTask : scheduledTaskList)
        {
            //Cancel the scheduled task only if the task source matches
            if(scheduledTask.getAutoSupportTask().getTaskSource().equals(autoSupportTaskSource))
            {
                m_TraceComponent.println(Level.INFO, "Cancelling ASUP scheduled task : {0}.", scheduledTask);
                
                    
                    modifiedScheduledTaskList.remove(scheduledTask);
                    scheduledTask.getRunnableFuture().cancel(false);
                    m_TraceComponent.println(Level.INFO, "Is ASUPScheduledTask {0} purged ? : {1}.", 
                                             scheduledTask, scheduledTask.getRunnableFuture().isCancelled());
                
            }
        }
        
        updateASUPScheduledTaskMap(arrayWWN, modifiedScheduledTaskList);
    }
	
    /**
     * Cancels every recorded future with interruption, so running task bodies receive an
     * interrupt; the map entries themselves are left in place.
     */
    public void shutdownASUPScheduleManager()
    {
        for (String arrayWWN : m_AutoSupportScheduledTaskMap.keySet())
        {
        	for (ASUPScheduledTask scheduledTask : getASUPScheduledTaskList(arrayWWN))
            {
        		scheduledTask.getRunnableFuture().cancel(true);
            }
        }
    }   
    
    /**
     * Once removed, the array's next DOWN is treated as coming from UNSET, so the start-up grace
     * period in updateASUPDispatchServerState applies to it again.
     */
    public synchronized void removeASUPDispatchState(SADeviceNode saDeviceNode)
    {
    	m_TraceComponent.println(Level.INFO, "Removing array {0} from ASUP Dispatch State map.", 
    			                             saDeviceNode.getWorldWideName());  	
    	m_ASUPDispatchStateMap.remove(saDeviceNode.getWorldWideName());
    }
    
    /**
     * Builds a three-argument alert message: local host name, delivery type, and the upload access
     * point or mail relay for that type. It then raises it as a node alert for the array; any
     * value that cannot be read is replaced by the NOT_AVAILABLE string.
     */
    public void fireASUPAlertMessage(SADeviceNode saDeviceNode, String asupAlertString)
    {
            Object[] args = new Object[3];
            
            String notAvailableString = Resource.getString("NOT_AVAILABLE");
            
            try
            {
            	// If the host name cannot be resolved, the NOT_AVAILABLE text is used instead, so
            	// the message can still be formatted.
            	args[0] = InetAddress.getLocalHost().getHostName();
            } catch (UnknownHostException exception) {
                m_TraceComponent.println( Level.SEVERE, "Couldn't resolve host name." );
                m_TraceComponent.printStackTrace( Level.SEVERE, exception );
            	
                args[0] = notAvailableString;
            }
            
            ASUPRuntimeConfigManager asupRuntimeConfigManager = null;
            try
            {
                  asupRuntimeConfigManager = ASUPRuntimeConfigManager.getInstance();
            }
            catch (IOException exception)
            {
                m_TraceComponent.println( Level.SEVERE, 
                   "Error occurred while getting the instance of ASUPRuntimeConfigManager. Cause: {0}.", 
                   exception.getMessage() );
                m_TraceComponent.printStackTrace(Level.SEVERE, exception);
            }
            
            if(asupRuntimeConfigManager != null)
            {
      		  ASUPMsgDeliveryType asupDeliveryType = asupRuntimeConfigManager.getDeliveryType();
      		  args[1] = asupDeliveryType.getDeliveryType();
      		
      		  // HTTP and HTTPS show the upload access point for the current feature phase, SMTP
      		  // shows the mail relay server; a delivery type not listed leaves the third argument
      		  // null.
      		  switch( asupDeliveryType )
      		  {
      			case HTTP:  
      				args[2] = ASUPUtilities.getHTTPUploadAccesspoint( asupRuntimeConfigManager.getFeaturePhase() );
      				break;
      				
      			case HTTPS:  
      				args[2] = ASUPUtilities.getHTTPSUploadAccesspoint( asupRuntimeConfigManager.getFeaturePhase() );
      				break;
      				
      			case SMTP: 
      				args[2] = asupRuntimeConfigManager.getMailRelayServer();
      				break;
                     }
            }
            else
            {
            	args[1] = notAvailableString;
            	args[2] = notAvailableString;
            }
            
            // asupAlertString is a resource key, such as the delivery-resumed or delivery-failed
            // keys passed by updateASUPDispatchServerState, and its text is a MessageFormat
            // pattern filled from args.
            String alertStr = MessageFormat.format(Resource.getString(asupAlertString), args);
            
            // The alert time is given in seconds since the epoch, so milliseconds are divided by
            // 1000.
            SALinkAlertInfo linkAlertInfo = new SALinkAlertInfo(alertStr, alertStr, 
            											 	    System.currentTimeMillis()/1000, 
            											 	    0, null);
            
            m_NodeProvider.fireNodeAlertEvent(new NodeAlertEvent( 
            								  linkAlertInfo, 
            								  2, saDeviceNode));
    }
    
	/**
	 * Unlike isTaskScheduled, this ignores futures that are done (completed or cancelled), so a
	 * finished one-shot task still present in the map does not count as scheduled.
	 */
	public synchronized boolean isASUPTaskScheduled(SADeviceNode deviceNode, 
			                                        ASUPTaskSource taskSource,
			                                        ASUPTaskType taskType)
	{
		boolean alreadyScheduled = false;
		String arrayWWN = deviceNode.getWorldWideName();
		for(ASUPScheduledTask asupScheduledTask : getASUPScheduledTaskList(arrayWWN, taskSource, taskType))
		{
			if(!asupScheduledTask.getRunnableFuture().isDone())
			{
				alreadyScheduled = true;
				break;
			}
		}
		
		m_TraceComponent.println(Level.INFO, 
				                 "Is ASUP task of task source {0} and task type {1} already scheduled for {2}? : {3}.",
		                         taskSource.toString(), 
		                         taskType.toString(), 
		                         deviceNode.getName(), 
		                         Boolean.toString(alreadyScheduled));
		
		return alreadyScheduled;
	}
	
	/**
	 * Serialises alert-driven collections per array. While one is still pending, new events are
	 * queued; otherwise the old queue is dropped and a collection starts for this event. Example:
	 * events 101 and 102 arrive during a running collection, both are queued, and on completion
	 * processASUPEventQueue starts one collection for the newest.
	 */
	public synchronized void scheduleEventASUPCollection(SADeviceNode deviceNode, NodeAlertEvent event)
	{
		String arrayWWN = deviceNode.getWorldWideName();
		if(isASUPTaskScheduled(deviceNode, ASUPTaskSource.AUTO_SUPPORT_ALERT_EVENT, ASUPTaskType.AUTO_SUPPORT_COLLECTION))
		{
			// The per-array queue is created lazily on the first event that arrives while a
			// collection is pending.
			if(m_ASUPEventQueueMap.get(arrayWWN) == null)
			{
				m_ASUPEventQueueMap.put(arrayWWN, new ArrayList<NodeAlertEvent>());
			}
			
			m_ASUPEventQueueMap.get(arrayWWN).add(event);
			
			// Log the MEL sequence numbers in the queue
			if(Trace.isEnabled())
			{
				// Only AlertInfoV3 events contribute sequence numbers to this trace line, and the
				// line is skipped when nothing matched.
				StringBuilder seqNumbers = new StringBuilder();
				
				for (NodeAlertEvent alertEvent : m_ASUPEventQueueMap.get(arrayWWN))
				{
					if(alertEvent.getAlertInfo() instanceof AlertInfoV3)
					{
						seqNumbers.append(((AlertInfoV3)alertEvent.getAlertInfo()).getMELSequenceNumber() + " ");							
					}
				}
				
				if(seqNumbers.length() > 0)
				{
					m_TraceComponent.println(Level.INFO, "MEL sequence numbers in queue are : {0}.", seqNumbers);						
				}
			}
			
		}
		else
		{
			m_TraceComponent.println(Level.INFO, "Starting ASUP event collection for {0}.", event.toString());
			
			// A stale queue from an earlier collection is discarded so it cannot trigger another
			// collection after this one.
			m_ASUPEventQueueMap.remove(arrayWWN);
			
			startAutoSupportOperation( deviceNode, ASUPTaskSource.AUTO_SUPPORT_ALERT_EVENT, 
					ASUPTaskType.AUTO_SUPPORT_COLLECTION, event);
		}
	}
	
	/**
	 * After an alert collection finishes, picks at most one queued event to collect next: the
	 * event with the highest sequence number above the highest already covered by the array's
	 * bundle record, or any event when a priority trigger was queued. The queue is always cleared.
	 */
	private synchronized void processASUPEventQueue(ASUPTask asupTask)
	{
		// Retries and non-alert collections never consume the queue.
		if(asupTask.getTaskSource() != ASUPTaskSource.AUTO_SUPPORT_ALERT_EVENT || 
				asupTask.getTaskType() != ASUPTaskType.AUTO_SUPPORT_COLLECTION)
		{
			return;
		}
		
		List<NodeAlertEvent> nodeAlertEventList = m_ASUPEventQueueMap.get(asupTask.getDeviceNode().getWorldWideName());
		
		if(nodeAlertEventList != null)
		{
			NodeAlertEvent nodeAlertEvent = null;
			// Zero means no baseline: the first event that supplies a number becomes the
			// candidate, and later ones replace it only with a higher number.
			long maxProcessedSeqNumber = 0, melSeqNumber = 0;
			// The bundle record's maximum sequence number marks events already covered by a
			// collected bundle, so queued events at or below it are skipped.
			SupportBundleCollectionServiceV2.SupportBundleRecord bundleRecord = asupTask.getDeviceNode().getSupportBundleRecord();
			maxProcessedSeqNumber = bundleRecord.getMaxSequenceNumber();
			
			m_TraceComponent.println(Level.INFO, 
					                 "Max event sequence number from support bundle record is {0}.", 
					                 maxProcessedSeqNumber);
			
                        // First pass: one AlertInfoV6 event flagged as a priority case trigger is
                        // enough to reset the baseline to zero, so some queued event will be
                        // collected even if the record already covers it.
                        boolean priorityCaseGenerationTriggerFound = false;
                        
                        for (NodeAlertEvent event : nodeAlertEventList)
                        {
                            if (event.getAlertInfo() instanceof AlertInfoV6 && 
                                ((AlertInfoV6)event.getAlertInfo()).isPriorityCaseGenerationTrigger())
                            {
                                priorityCaseGenerationTriggerFound = true;
                                maxProcessedSeqNumber = 0;  // always create a case 
                                m_TraceComponent.println(Level.INFO, "MEL event with a priorityCaseGenerationTrigger flag set has been found");
                                break;
                            }
                        }

                        
			// Second pass picks the candidate. Example with record maximum 100 and queued numbers
			// 98, 105, 103: 98 is not above 100, 105 becomes the candidate and the new maximum,
			// and 103 is not above 105.
			for (NodeAlertEvent event : nodeAlertEventList)
			{
                            // When a priority trigger was found, AlertInfoV6 events only supply
                            // their sequence number if they carry the flag themselves; other V3
                            // events supply theirs through the branch below.
                            if (event.getAlertInfo() instanceof AlertInfoV6 && priorityCaseGenerationTriggerFound)
                            {
                                m_TraceComponent.println(Level.INFO,
                                "The priorityCaseGenerationTrigger flag is set to {0}.",((
                                AlertInfoV6)event.getAlertInfo()).isPriorityCaseGenerationTrigger());
                                
                                if(((AlertInfoV6)event.getAlertInfo()).isPriorityCaseGenerationTrigger())
                                {
                                    melSeqNumber = ((AlertInfoV6)event.getAlertInfo()).getMELSequenceNumber();					
                                    
                                    m_TraceComponent.println(Level.INFO, 
                                            "MEL event {0} with a priorityCaseGenerationTrigger flag set has been marked",
                                            melSeqNumber);
	                        }
                            }
                                    			    
                            else if(event.getAlertInfo() instanceof AlertInfoV3)
                            {
                                melSeqNumber = ((AlertInfoV3)event.getAlertInfo()).getMELSequenceNumber();					
                            }
                            
                           
				// Only AlertInfoV3 events can become the candidate, and the comparison uses the
				// sequence number taken in the branches above.
				if(event.getAlertInfo() instanceof AlertInfoV3)
				{
					if(maxProcessedSeqNumber == 0)
					{					
						maxProcessedSeqNumber = melSeqNumber;
						nodeAlertEvent = event;
					}
					
					if (melSeqNumber > maxProcessedSeqNumber)
					{
						maxProcessedSeqNumber = melSeqNumber;
						nodeAlertEvent = event;
					}					
				}
			}		
			
			// The queue is removed before the new collection starts, so events arriving during
			// that collection start a fresh queue.
			m_ASUPEventQueueMap.remove(asupTask.getDeviceNode().getWorldWideName());
			
			// A null candidate means every queued event was already covered, so no extra
			// collection is started.
			if(nodeAlertEvent != null)
			{	
				m_TraceComponent.println(Level.INFO, "Scheduling the event ASUP collection with sequence number : {0}", 
				                         maxProcessedSeqNumber);
				
				startAutoSupportOperation(asupTask.getDeviceNode(), ASUPTaskSource.AUTO_SUPPORT_ALERT_EVENT, 
						ASUPTaskType.AUTO_SUPPORT_COLLECTION, nodeAlertEvent);
			}
		}
	}
	
	
	// ---------------------------> Private Methods <---------------------------
	
	private void initiateASUPScheduleTask() 
	{
		// Iterate through list of nodes, initiate ASUP scheduled task for each node.
        DomainNode[] list =	m_NodeProvider.getNodes();
        
	    // Arrays that are not monitorable are skipped, and exceptions are caught per array so one
	    // failure does not stop scheduling for the rest.
	    for (DomainNode deviceNode : list)
        {
            if (deviceNode instanceof SADeviceNode) 
            {
            	SADeviceNode saDeviceNode = (SADeviceNode)deviceNode;
            	if( !((SADeviceNode)deviceNode).isMonitorable() )
            	{
            		m_TraceComponent.println(Level.INFO, "{0} - is not monitorable, skipping",saDeviceNode.getName());            		
            	}
            	else
            	{
		        	try
			       	{
	    		        m_TraceComponent.println(Level.INFO, "Initiating ASUP scheduled task for : {0}.", deviceNode.getName());		            			
			            initiateASUPScheduleTask((SADeviceNode)deviceNode);
			       	}
		        	catch (Exception ex)
			       	{
			           	m_TraceComponent.println(Level.SEVERE, "Error occurred while scheduling the dialy weekly ASUP task for {0}.", 
			           			                                deviceNode);
			           	m_TraceComponent.printStackTrace(Level.SEVERE, ex);
			       	}
            	}
            }
        }
	}

	/**
	 * At start-up, resubmits only the first pending bundle that was not declined, as a dispatch
	 * retry about one minute from now. The rest wait: when the state moves from UNSET to UP on the
	 * first successful dispatch, retryPendingASUPMessageDispatch resubmits all pending bundles.
	 */
	private void initiatePendingASUPDelivery()
	{	    
		List<File> asupBundleList = new ArrayList<File>();
	    asupBundleList.addAll(ASUPUtilities.getAllValidASUPBundleFiles());
	    
	    m_TraceComponent.println(Level.INFO, "Total number of pending auto support bundle files for dispatch: {0}.", 
	    		                             asupBundleList.size());
	    
        /* Take the first ASUP bundle file that was not declined and start its dispatch operation
         * as a retry task. The rest of the bundle files are re-submitted for dispatch as retries
         * once a dispatch succeeds.
         */
	    
	    File asupFile = null;
	    
	    // Declined bundles are passed over; with none left, the method returns without scheduling
	    // anything.
	    for (File file : asupBundleList) 
	    {
	        if (!ASUPUtilities.isCSBCollectionDeclined( file.getName() ))
                {
                    asupFile = file; 
                    break;
                }
	    }
	    
	    if (asupFile == null)
	    {
	        m_TraceComponent.println(Level.INFO, "Zero pending auto support bundle files are present for dispatch.");
		return;
	    }
		
	    String fileName = asupFile.getName();
	    
	    // The task source and the array's world wide name are both derived from the bundle file
	    // name; an unrecognised source stops the method.
	    ASUPTaskSource taskSource = ASUPUtilities.getASUPTaskSource(fileName);
	    
	    if (taskSource == null)
		{
	       	m_TraceComponent.println(Level.INFO, "ASUP Task Source is null. Can not deliver first ASUP bundle.");
	       	return;
	    }
	    
	    String storageArrayWWN = ASUPUtilities.getStorageArrayWWN(fileName);
	    
	    SADeviceNode saDeviceNode = getSADeviceNode(storageArrayWWN);

	    // is null when devicenode is removed from EMW.
	    if(saDeviceNode == null)
	    {
	    	m_TraceComponent.println(Level.INFO,
	    			"Storage Array Device Not found for saID {0}. Hence can not dispatch pending auto support bundle file {1}.",
	    			storageArrayWWN, fileName);
	    	return;
	    }
	    
	    // Avoids a second dispatch task for a bundle that already has one recorded in the map.
	    if(isASUPBundleAlreadyScheduled(saDeviceNode, fileName))
	    {
	    	m_TraceComponent.println(Level.INFO, 
	    			"The pending auto support bundle file {0} is already scheduled for dispatch when last time ASUP Server was up.",
	    			fileName);
	    	return;
	    }
	    
	    if (asupFile.exists())
	    {
			m_TraceComponent.println(Level.INFO, "Creating auto support re-try task for {0}.", fileName);
			
			ASUPTask task = null;	    
			
			task = createAutoSupportTask(saDeviceNode, taskSource, ASUPTaskType.AUTO_SUPPORT_DISPATCH_RETRY);
			
			// Set the schedule time to 1 min after the start of the day.
			switch( taskSource )
            {
                  case AUTO_SUPPORT_DAILY_SCHEDULE:
                  case AUTO_SUPPORT_ALERT_EVENT:
                  case AUTO_SUPPORT_ARRAY_DISCOVERY:	
                  case AUTO_SUPPORT_CORE_DUMP:
	                  // Example: at 09:00 the schedule time becomes 09:01, so getInitialDelay
	                  // later yields about 60000 ms. Sources not listed here keep the default
	                  // schedule time.
	                  task.setScheduleTime( ASUPUtilities.getTimeSinceStartOfTheDay( 60 * 1000 ));
	                  break;
	                
                  case AUTO_SUPPORT_WEEKLY_SCHEDULE:
	                  // Weekly bundles measure the one-minute offset from the start of the week
	                  // rather than the start of the day, to match the weekly epoch conversion in
	                  // getScheduleEpochTime.
	                  task.setScheduleTime( ASUPUtilities.getTimeSinceStartOfTheWeek( 60 * 1000 ));
	                  break;
            }
		
			// Retry count 1 marks the task as a retry, matching what
			// retryPendingASUPMessageDispatch sets.
			task.setRetryCount( 1 );
			task.setSupportBundleFile( asupFile );
			scheduleAutoSupportTask( task );
	    }
	    else
	    {
	       	m_TraceComponent.println(Level.INFO, "Failed creating auto support re-try task as file {0} does not exists.", 
	       									     fileName);
	     }
	    
	}

	/**
	 * Pure presence test on the map: any recorded entry with the source and type counts, even if
	 * its future is already done or was run once.
	 */
	private synchronized boolean isTaskScheduled(SADeviceNode deviceNode, ASUPTaskSource autoSupportTaskSource, ASUPTaskType autoSupportTaskType)
	{
	    List<ASUPScheduledTask> asupScheduledTasks = getASUPScheduledTaskList(deviceNode.getWorldWideName());
	    
		for (ASUPScheduledTask asupTask : asupScheduledTasks)
		{
			if(autoSupportTaskSource.equals(asupTask.getAutoSupportTask().getTaskSource()) && 
			   autoSupportTaskType.equals(asupTask.getAutoSupportTask().getTaskType()))
			{
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Always returns a new list, empty for an unknown array, so callers may iterate or change it
	 * freely but must write changes back through updateASUPScheduledTaskMap.
	 */
	private synchronized List<ASUPScheduledTask> getASUPScheduledTaskList(String arrayWWN)
	{
		List<ASUPScheduledTask> scheduledTaskList = new ArrayList<ASUPScheduledTask>();
		List<ASUPScheduledTask> tempTaskList = m_AutoSupportScheduledTaskMap.get(arrayWWN);
		
		if(tempTaskList != null)
		{
			scheduledTaskList.addAll(tempTaskList);			
		}
		
		return scheduledTaskList;
	}
	
	/**
	 * Filters the copy returned by the single-argument overload by task source only.
	 */
	private synchronized List<ASUPScheduledTask> getASUPScheduledTaskList(String arrayWWN, 
			                                                              ASUPTaskSource taskSource)
	{
		List<ASUPScheduledTask> matchedScheduledTaskList = new ArrayList<ASUPScheduledTask>();
		
		for (ASUPScheduledTask scheduledTask : getASUPScheduledTaskList(arrayWWN))
		{
			if(scheduledTask.getAutoSupportTask().getTaskSource().equals(taskSource))
            {
				matchedScheduledTaskList.add(scheduledTask);				
			}
		} 
		
		return matchedScheduledTaskList;
	}
	
	private synchronized List<ASUPScheduledTask> getASUPScheduledTaskList(String arrayWWN, 
			                                                              ASUPTaskSource taskSource,
			                                                              ASUPTaskType taskType)
	{
		List<ASUPScheduledTask> matchedScheduledTaskList = new ArrayList<ASUPScheduledTask>();
		
		for (ASUPScheduledTask scheduledTask : getASUPScheduledTaskList(arrayWWN))
		{
			if(scheduledTask.getAutoSupportTask().getTaskSource().equals(taskSource) &&
			   scheduledTask.getAutoSupportTask().getTaskType().equals(taskType))
            {
				matchedScheduledTaskList.add(scheduledTask);				
			}
		} 
		
		return matchedScheduledTaskList;
	}
	
	/**
	 * Returns a copy of the array keys, so printASUPTaskList can iterate it without being affected
	 * by changes to the map.
	 */
	private synchronized Set<String> getASUPScheduledDeviceList()
	{
		Set<String> scheduledDeviceSet = new HashSet<String>();
		Set<String> keySet = m_AutoSupportScheduledTaskMap.keySet();		
		
		if(keySet != null)
		{
			scheduledDeviceSet.addAll(keySet);
		}
		
		return scheduledDeviceSet;
	}
	
	/**
	 * Keeps the invariant that the map never holds an empty list: an empty list removes the
	 * array's key, any other list replaces the stored one.
	 */
	private synchronized void updateASUPScheduledTaskMap(String arrayWWN, 
			                                             List<ASUPScheduledTask> scheduledTaskList)
	{
		if(scheduledTaskList.isEmpty())
		{
			m_TraceComponent.println(Level.INFO, "Removing array {0} from scheduled task map.", arrayWWN);
			
			m_AutoSupportScheduledTaskMap.remove(arrayWWN);
		}
		else 
		{
			m_TraceComponent.println(Level.INFO, "Updating array {0} in scheduled task map with {1}.", 
					                             arrayWWN, scheduledTaskList.toString());
			
			m_AutoSupportScheduledTaskMap.put(arrayWWN, scheduledTaskList);			
		}
		
		printASUPTaskList();
		
	}
	
	/**
	 * Converts a task's time-of-day or time-of-week schedule into a delay from now. If that moment
	 * has already passed, one task period is added. Example: an epoch 7 hours in the past gives
	 * -25200000 + 86400000 = 61200000 ms (17 hours).
	 */
	private long getInitialDelay(ASUPTask autoSupportTask) 
	{
		long initialDelay = getScheduleEpochTime(autoSupportTask) - System.currentTimeMillis();
		
		// Sources without a period get 0 from getTaskPeriod, so for them a past schedule leaves
		// the delay unchanged.
		if(initialDelay < 0)
		{	
			initialDelay = getTaskPeriod(autoSupportTask) + initialDelay;
		}
		m_TraceComponent.println(Level.INFO, "Returning an initial task delay {0} for {1}.", 
				                             (initialDelay + "(" + getMilliSecondsInTimeFormat(initialDelay) + ")"), 
				                             autoSupportTask);

		return initialDelay;
	}
	
	/**
	 * Formats milliseconds as days:hours:minutes:seconds without zero padding, for trace output
	 * only. Example: 90061000 gives 1:1:1:1; leftover milliseconds are dropped.
	 */
	private String getMilliSecondsInTimeFormat(long time){

		long days 	       = TimeUnit.MILLISECONDS.toDays(time);		
		time          = time - TimeUnit.DAYS.toMillis(days);
		
		long hours     = TimeUnit.MILLISECONDS.toHours(time);
		time          = time - TimeUnit.HOURS.toMillis(hours);
		
		long minutes   = TimeUnit.MILLISECONDS.toMinutes(time);
        time          = time - TimeUnit.MINUTES.toMillis(minutes);
        
        long seconds   = TimeUnit.MILLISECONDS.toSeconds(time);
		
        return (days + ":" + hours + ":" + minutes + ":" + seconds); 
		
	}
	  
	/**
	 * Daily, alert-event and discovery sources use a one-day period (86400000 ms), weekly uses
	 * seven days (604800000 ms), and every other source gets 0.
	 */
	private long getTaskPeriod(ASUPTask autoSupportTask)
	{
		long period = 0;
        
		switch( autoSupportTask.getTaskSource() )
        {
        	case AUTO_SUPPORT_DAILY_SCHEDULE:
        	case AUTO_SUPPORT_ALERT_EVENT:		
        	case AUTO_SUPPORT_ARRAY_DISCOVERY:
        		
        		period = TimeUnit.MILLISECONDS.convert(1, TimeUnit.DAYS);
        		
        		break;
        		
        	case AUTO_SUPPORT_WEEKLY_SCHEDULE:  
        		
        		period = TimeUnit.MILLISECONDS.convert(7, TimeUnit.DAYS);
        		
        		break;    
        }
		
		
		m_TraceComponent.println(Level.INFO, "Returning an task period {0} for {1}.", period, autoSupportTask);
		
		return period;
	}
	
	
	/**
	 * The same source grouping as getTaskPeriod decides whether the stored schedule time is read
	 * as a daily or a weekly offset; other sources return epoch 0.
	 */
	private long getScheduleEpochTime(ASUPTask autoSupportTask)
	{	
		long scheduleEpochTime = 0;
		
        switch( autoSupportTask.getTaskSource() )
        {
        	case AUTO_SUPPORT_DAILY_SCHEDULE:
            case AUTO_SUPPORT_ALERT_EVENT:
        	case AUTO_SUPPORT_ARRAY_DISCOVERY:
        		
        			scheduleEpochTime = ASUPScheduleUtilities.getDailyEpochSchedule(autoSupportTask.getScheduleTime());
        			
        			break;
        			
        	case AUTO_SUPPORT_WEEKLY_SCHEDULE: 

        			scheduleEpochTime = ASUPScheduleUtilities.getWeeklyEpochSchedule(autoSupportTask.getScheduleTime());
        			
        			break;

        }
		
		m_TraceComponent.println(Level.INFO, "Returning the schedule epoch time {0} for {1}.", 
				                             scheduleEpochTime, autoSupportTask);

		return scheduleEpochTime;
	}
	
    /**
     * Every task gets the array, source, type, the repository service, the current
     * remote-diagnostics flag and this singleton as its change listener, which is how all outcomes
     * reach notifyAutoSupportTaskStatus.
     */
    private ASUPTask createAutoSupportTask(SADeviceNode deviceNode, ASUPTaskSource autoSupportTaskSource, 
    		                               ASUPTaskType autoSupportTaskType)
    {
        m_TraceComponent.println(Level.INFO, 
        		"Creating the new auto support operation task of type {0} for storage array {1}.", 
        		autoSupportTaskType.name(), deviceNode.getName());
    	
  	  ASUPTask autoSupportTask = new ASUPTask();
  	  autoSupportTask.setDeviceNode( deviceNode );
  	  autoSupportTask.setTaskSource(autoSupportTaskSource);
  	  autoSupportTask.setTaskType(autoSupportTaskType);
  	  autoSupportTask.setCSBRepositoryService( m_ASUPRepositoryService );
  	  autoSupportTask.setRemoteDiagnosticsEnabled( m_IsRemoteDiagEnabled );
  	  autoSupportTask.addTaskChangeListener( ASUPScheduleManager.getInstance() );
  	  
  	  return autoSupportTask;
    }

    /**
     * Appends a new task and future pair to a copy of the array's list and stores the copy back;
     * there is no duplicate check, so scheduling the same task twice records it twice.
     */
    private synchronized void addToASUPScheduleTaskMap(ASUPTask autoSupportTask, RunnableFuture<?> runnableFuture)
    {
    	List<ASUPScheduledTask> scheduledTaskList = getASUPScheduledTaskList(autoSupportTask.getDeviceNode().getWorldWideName());
    	
        ASUPScheduledTask scheduledTask = new ASUPScheduledTask();
        scheduledTask.setAutoSupportTask(autoSupportTask);
        scheduledTask.setRunnableFuture(runnableFuture);
        scheduledTaskList.add(scheduledTask);
        
        m_AutoSupportScheduledTaskMap.put(autoSupportTask.getDeviceNode().getWorldWideName(), scheduledTaskList);
    	
        printASUPTaskList();
    		
    }

    /**
     * Cancels alert-event collection retries created no more than 30 minutes (1800000 ms) before
     * timeToCompare. Example: a retry created at T and a new event task created at T+20 minutes
     * gives 1200000, so the retry is cancelled; at T+40 minutes it gives 2400000, so it is kept.
     */
    private synchronized void cancelScheduledAutoSupportEventTask(SADeviceNode saDeviceNode, ASUPTaskType taskType,
                                                                  ASUPTaskSource taskSource, long timeToCompare)
    {
    	List<ASUPScheduledTask> matchedScheduledTaskList = getASUPScheduledTaskList(saDeviceNode.getWorldWideName(), 
    																				taskSource, taskType);
    	
    	// Only alert-event sources are considered; for any other source nothing is cancelled.
    	if(taskSource != ASUPTaskSource.AUTO_SUPPORT_ALERT_EVENT)
    	{
    	   return;	
    	}
    	
    	for (ASUPScheduledTask scheduledTask : matchedScheduledTaskList)
    	{
    		ASUPTask autoSupportRetryTask = scheduledTask.getAutoSupportTask();
    	    long createTimeDiffInMillis = 0;
    		
    		switch(autoSupportRetryTask.getTaskType())
    		{
    			case AUTO_SUPPORT_COLLECTION_RETRY:
    		    	 	
    				createTimeDiffInMillis = timeToCompare - autoSupportRetryTask.getCreateEpochTime();
    		    	 	
    				// A negative difference means the retry was created after the new task and is
    				// left alone.
    				if(createTimeDiffInMillis >= 0 && createTimeDiffInMillis <= (30 * 60 * 1000))
    				{
    					m_TraceComponent.println(Level.INFO, 
        								 "Cancelling the auto support task, as new critical event occured with in 30 minutes of the auto support task {0}.", 
        								 scheduledTask.getAutoSupportTask());
    					
    					cancelScheduledAutoSupportTask(scheduledTask.getAutoSupportTask());						
    				}

    				break;
		   }
		}
	}	
    
     
	/**
	 * Gives the time-of-day or time-of-week at which a failed collection is retried once: alert
	 * events 30 minutes from now, daily and discovery half a day after their schedule, and weekly
	 * half a week after theirs. Other sources get 0.
	 */
	private long getCollectionRetryScheduleTime(ASUPTask autoSupportTask)
	{
		long retryScheduleTime = 0;
		
		switch( autoSupportTask.getTaskSource() )
		{
			case AUTO_SUPPORT_ALERT_EVENT:
				
					// Retry Time is always 30 minutes from the time of the current critical event.
					retryScheduleTime = ASUPUtilities.getTimeSinceStartOfTheDay(30 * 60 * 1000);
					
					break;
					
			case AUTO_SUPPORT_DAILY_SCHEDULE:
			case AUTO_SUPPORT_ARRAY_DISCOVERY:
				
					// 43200000 is half of the daily task interval(24 hours = 86400000 millisec). 
					// Add half a day (in millisec) to the current schedule time and get the modulus with total duration of a day (in millisec) 
					retryScheduleTime = (autoSupportTask.getScheduleTime() + 43200000) % 86400000L;	
					
					break;
					
			// Example: a weekly schedule of 518400000 ms plus 302400000 ms is 820800000, modulo
			// 604800000 gives 216000000 ms (2.5 days into the week).
			case AUTO_SUPPORT_WEEKLY_SCHEDULE:
				
					// 302400000 is half of the weekly task interval(7 days = 604800000 millisec).
					// Add 3.5 days (in millisec) to the current schedule time and get the modulus with total duration of a week (in millisec)
					retryScheduleTime = (autoSupportTask.getScheduleTime() + 302400000) % 604800000L;
					
					break;
					
			default:	
				
		}
		
		m_TraceComponent.println(Level.INFO, "Collection Retry Schedule Time {0}", getMilliSecondsInTimeFormat(retryScheduleTime));
		
		return retryScheduleTime;
	}
	
	/**
	 * Picks a randomised schedule time for resending a pending bundle so that retries are spread
	 * out. Alert events retry 1 to 30 minutes from now. Other sources use a custom daily or weekly
	 * window when one is configured, and otherwise 1 minute to 8 hours from now.
	 */
	private long getDispatchRetryScheduleTime(ASUPTaskSource taskSource)
	{
		long retryScheduleTime = 0;
		
		final int DAILY_SCHEDULE_TIME_RANGE = 1;
		final int WEEKLY_SCHEDULE_TIME_RANGE = 2;
		
		int randomTimeinMillis = 0;
		
		switch(taskSource)
		{
			case AUTO_SUPPORT_ALERT_EVENT:
								
				// Returns a random number between 1 and 30 minutes in milliseconds
				randomTimeinMillis = getRandomTimeInRange(1 * 60 * 1000 , 30 * 60 * 1000);
				retryScheduleTime = ASUPUtilities.getTimeSinceStartOfTheDay(randomTimeinMillis);
				
				return retryScheduleTime;
				
			default:
				
				// With custom settings, the retry goes into today's daily or weekly window,
				// whichever is still open (preferring the one that starts earlier), or into
				// tomorrow's window when both have already closed.
				if(ASUPUtilities.isCustomGlobalScheduleAvailable())
				{
					m_TraceComponent.println(Level.INFO, "Custom schedule settings available.");
					
					ASUPGlobalScheduleSettings customScheduleSettings = 
						ASUPUtilities.getCustomScheduleSettings();
					
					long dailyMinTime = customScheduleSettings.getDailyMinTime( );
					long dailyMaxTime = customScheduleSettings.getDailyMaxTime( );
					long weeklyMinTime = customScheduleSettings.getWeeklyMinTime( );
					long weeklyMaxTime = customScheduleSettings.getWeeklyMaxTime( );
					
					
					// dayOfWeek uses Calendar numbering, where Sunday is 1; it is also used later
					// to turn a weekly retry into an offset from the start of the week.
					Calendar calendar = Calendar.getInstance();
					int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
					long timeSinceStartOfTheDay = ASUPUtilities.getTimeSinceStartOfTheDay( 0 );
					
					boolean isDailyRetryWindowAvailableToday = ASUPUtilities.
					                                                  isBeforeDailyScheduleMaxTime
					                                                      ( customScheduleSettings, 
                                                                                timeSinceStartOfTheDay );
					
					boolean isWeeklyRetryWindowAvailableToday = ASUPUtilities.
					                                                 isBeforeWeeklyScheduleMaxTime
					                                                     ( customScheduleSettings, 
                                                                               timeSinceStartOfTheDay );
					
					int retryWindowType=DAILY_SCHEDULE_TIME_RANGE;
					
					if(isDailyRetryWindowAvailableToday && isWeeklyRetryWindowAvailableToday)
					{
						m_TraceComponent.println(Level.INFO, 
								                   "Both Daily & Weekly schedule time range are available for retry.");
						
						// When both windows are open today, the weekly window is chosen if the
						// daily window starts at the same time or later.
						if(dailyMinTime >= weeklyMinTime)
						{
							m_TraceComponent.println(Level.INFO, 
					                                   "Using Weekly schedule time range for retry.");
							
							retryWindowType=WEEKLY_SCHEDULE_TIME_RANGE;
							
						}
						else
						{
							m_TraceComponent.println(Level.INFO, 
									                   "Using Daily schedule time range for retry.");
							
							retryWindowType=DAILY_SCHEDULE_TIME_RANGE;
						}						
					}
					else if(isDailyRetryWindowAvailableToday && !isWeeklyRetryWindowAvailableToday)
					{
						m_TraceComponent.println(Level.INFO, 
			                   "Using Daily schedule time range for retry.");
						
						retryWindowType=DAILY_SCHEDULE_TIME_RANGE;
					}
					else if(!isDailyRetryWindowAvailableToday && isWeeklyRetryWindowAvailableToday)
					{
						m_TraceComponent.println(Level.INFO, 
                                "Using Weekly schedule time range for retry.");
						
						retryWindowType=WEEKLY_SCHEDULE_TIME_RANGE;
					}
					else if(!isDailyRetryWindowAvailableToday && !isWeeklyRetryWindowAvailableToday)
					{
						m_TraceComponent.println(Level.INFO, 
								"Both Daily & Weekly schedule time range are NOT available for retry. Checking next day schedule settings.");
						
						Set<Integer> dayOfWeekSet = customScheduleSettings.getDaysOfWeek();
						
						// Advancing the calendar also changes dayOfWeek, so a weekly retry chosen
						// here is placed on tomorrow's day of the week.
						calendar.add( Calendar.DAY_OF_WEEK, 1 );
						
						dayOfWeek = calendar.get( Calendar.DAY_OF_WEEK );
						
						// Tomorrow uses the daily window unless tomorrow is one of the weekly days
						// and the weekly window does not start later than the daily one.
						if( !dayOfWeekSet.contains( dayOfWeek ) || dailyMinTime < weeklyMinTime )
						{
							m_TraceComponent.println(Level.INFO, 
				                                   "Using next day Daily schedule time range for retry.");
							
							retryWindowType = DAILY_SCHEDULE_TIME_RANGE;
						}
						else
						{
							m_TraceComponent.println(Level.INFO, 
					                   "Using next day Weekly schedule time range for retry.");
							
							retryWindowType=WEEKLY_SCHEDULE_TIME_RANGE;
						}
						
					}
					
					long retryWindowMinTime = 0;
					long retryWindowMaxTime = 0;
					
					// If now already lies inside the chosen window, the window is shortened to
					// start now, so the retry never lands before the current time.
					if (retryWindowType == DAILY_SCHEDULE_TIME_RANGE){
						retryWindowMinTime = dailyMinTime;
						retryWindowMaxTime = dailyMaxTime;
						
						if( ASUPUtilities.isWithInDailyScheduleTimeRange( customScheduleSettings, 
		                                                                          timeSinceStartOfTheDay ))
						{
							retryWindowMinTime = timeSinceStartOfTheDay;
						}
					}
					else if(retryWindowType == WEEKLY_SCHEDULE_TIME_RANGE)
					{
						retryWindowMinTime = weeklyMinTime;
						retryWindowMaxTime = weeklyMaxTime;
						
						if( ASUPUtilities.isWithInWeeklyScheduleTimeRange( customScheduleSettings, 
	                                                                               timeSinceStartOfTheDay ))
						{
							retryWindowMinTime = timeSinceStartOfTheDay;
						}
					}

					// Example: a daily window 01:00 to 05:00 entered at 02:00 has minimum 7200000
					// and maximum 18000000, giving a window of 10800000 ms.
					int userPrefferedRetryDispatchWindow = (int) (retryWindowMaxTime - retryWindowMinTime);
			  	
				  	// Windows longer than one minute get a random offset of at least one minute;
				  	// shorter windows use their own length, floored at 0, as the offset.
				  	randomTimeinMillis = (userPrefferedRetryDispatchWindow > 1 * 60 * 1000) ?
				  		getRandomTimeInRange(1 * 60 * 1000, userPrefferedRetryDispatchWindow) :
				  		Math.max(userPrefferedRetryDispatchWindow, 0);
				  	
					m_TraceComponent.println(Level.INFO, "Retry window minimum time {0}", 
							getMilliSecondsInTimeFormat( retryWindowMinTime ));
					m_TraceComponent.println(Level.INFO, "Retry window maximum time {0}", 
							getMilliSecondsInTimeFormat( retryWindowMaxTime ));
					m_TraceComponent.println(Level.INFO, "Time window available for retry {0}", 
							getMilliSecondsInTimeFormat( userPrefferedRetryDispatchWindow ));
					m_TraceComponent.println(Level.INFO, "Random Time {0}", getMilliSecondsInTimeFormat( randomTimeinMillis ));
			  	
					switch( taskSource )
					{
						case AUTO_SUPPORT_DAILY_SCHEDULE:
						case AUTO_SUPPORT_ARRAY_DISCOVERY:
							
					  		retryScheduleTime = retryWindowMinTime + randomTimeinMillis;
	
					  		break;
					  		
						case AUTO_SUPPORT_WEEKLY_SCHEDULE: 
							
					  		// Weekly times are offsets from the start of the week, so whole days
					  		// are added: Sunday adds 0 and Monday adds 86400000 ms.
					  		retryScheduleTime = retryWindowMinTime + randomTimeinMillis + (dayOfWeek - 1) * 1440 * 60000;
					  		
					  		break;
					}
				}
				else
				{
					// Without custom settings the retry lands 1 minute to 8 hours after now,
					// measured from the start of the day or of the week depending on the source.
					switch( taskSource )
	                {
		                  case AUTO_SUPPORT_DAILY_SCHEDULE:
		                  case AUTO_SUPPORT_ARRAY_DISCOVERY:
		                	  
			                  randomTimeinMillis = getRandomTimeInRange(1 * 60 * 1000, 8 * 60 * 60 * 1000);
			                  retryScheduleTime = ASUPUtilities.getTimeSinceStartOfTheDay( randomTimeinMillis );
			                  
			                  break;
			                
		                  case AUTO_SUPPORT_WEEKLY_SCHEDULE:
		                	  
			                  randomTimeinMillis = getRandomTimeInRange(1 * 60 * 1000, 8 * 60 * 60 * 1000);
			                  retryScheduleTime = ASUPUtilities.getTimeSinceStartOfTheWeek( randomTimeinMillis );
			                  
		                	 break;
	                }
				}
		}		  
		
		m_TraceComponent.println(Level.INFO, "Retry Schedule Time {0}", 
				                             getMilliSecondsInTimeFormat(retryScheduleTime));
		
		return retryScheduleTime;
	}
	
	/**
	 * Returns a value in [minTime, maxTime). Random.nextInt requires a positive bound, so maxTime
	 * must be greater than minTime or an IllegalArgumentException is thrown.
	 */
	private int getRandomTimeInRange(int minTime, int maxTime) 
    {
		return minTime + m_RandomTime.nextInt(maxTime - minTime);
    }
	
	/**
	 * Records the new dispatch state both globally (used to gate pending retries) and per array
	 * (used for alerts). A per-array change from DOWN to UP fires a delivery-resumed alert, and
	 * every stored DOWN fires a delivery-failed alert, including repeated DOWNs.
	 */
	private synchronized void updateASUPDispatchServerState(SADeviceNode saDeviceNode, ASUPServerState currentServerState)
	{
		m_LastASUPDispatchServerState = m_ASUPDispatchServerState;
		m_ASUPDispatchServerState = currentServerState;
		ASUPServerState previousASUPServerState;
		ASUPServerState nextASUPServerState;
		
		m_TraceComponent.println(
			 Level.INFO, "ASUP Dispatch Server Current state : {0} & Previous state : {1}.", 
			 m_ASUPDispatchServerState.name(), 
			 m_LastASUPDispatchServerState.name());
		
		// An array with no recorded state is treated as UNSET.
		previousASUPServerState = m_ASUPDispatchStateMap.get(saDeviceNode.getWorldWideName());	
		
		if(previousASUPServerState == null)
		{
			previousASUPServerState = ASUPServerState.UNSET;
		}
		nextASUPServerState = currentServerState;
		long currentSystemTimeInMillis = System.currentTimeMillis();
	        
		// A first failure from UNSET within 432000000 ms (five days) of application start is
		// stored as UNSET, so no failure alert is sent. Example: two days after start each failure
		// stays UNSET; after five days the failure is stored as DOWN and alerted.
		if (previousASUPServerState.equals(ASUPServerState.UNSET) &&
				currentServerState.equals(ASUPServerState.DOWN)) 
		{
			try 
			{
				String timeStamp = ASUPRuntimeConfigManager.getInstance().
										 getApplicationStartTime();
				if (timeStamp != null)
				{
					// A missing timestamp, an unreadable timestamp or a configuration error skips
					// the grace period, so the state stays DOWN and the alert is sent.
					long appStartTimeStamp = Long.valueOf(timeStamp); 
					long timeDiffInMillis = currentSystemTimeInMillis - appStartTimeStamp;    		
					if(timeDiffInMillis < 432000000L)
					{
						nextASUPServerState = ASUPServerState.UNSET;
						m_TraceComponent.println(
						 Level.INFO,
						 "Number of days {0} passed is less than Application Start Time {1} days. Hence cannot dispatch failure notification.",
						 getMilliSecondsInTimeFormat(timeDiffInMillis),
						 getMilliSecondsInTimeFormat(432000000L));					
					}
				}
			}
			catch (IOException exception) 
			{
				m_TraceComponent.println(Level.SEVERE, 
						 "Error occurred while getting the instance of ASUPRuntimeConfigManager. Cause: {0}.", 
						 exception.getMessage());
				m_TraceComponent.printStackTrace(Level.SEVERE, exception);
			}
			catch(NumberFormatException numberFormatException)
			{
				m_TraceComponent.println(Level.SEVERE, 
						 "Error occurred while getting Application Start time. Cause: {0}.", 
						 numberFormatException.getMessage());
				m_TraceComponent.printStackTrace(Level.SEVERE, numberFormatException);	
			}
		}
		 
		m_ASUPDispatchStateMap.put(saDeviceNode.getWorldWideName(), nextASUPServerState);
	          
		// Resumed is only reported when the stored state was DOWN; a change from UNSET to UP sends
		// no alert.
		if (previousASUPServerState.equals(ASUPServerState.DOWN) &&
	          nextASUPServerState.equals(ASUPServerState.UP))
        {
			m_TraceComponent.println(Level.INFO, "Sending Delivery Resumed alert message...");	
        	fireASUPAlertMessage(saDeviceNode, "MESSAGE_ASUP_DELIVERY_RESUMED");
        }
        else if (nextASUPServerState.equals(ASUPServerState.DOWN)) 
        {
        	m_TraceComponent.println(Level.INFO, "Sending Delivery Failed alert message...");	        	
        	fireASUPAlertMessage(saDeviceNode, "MESSAGE_ASUP_DELIVERY_FAILED");
        }
		
	}
	
	/**
	 * Resends every pending bundle as a randomly delayed dispatch retry, but only when the global
	 * state has just changed to UP from anything else. Each bundle is skipped if its source is
	 * unknown, it was declined (unless on-demand retransmission is allowed), its array is gone or
	 * disabled, or it is already scheduled.
	 */
	private void retryPendingASUPMessageDispatch(boolean isAODRetransmit)
	{
		/* Pending ASUP messages in the repository are only retried when the dispatch
		 * server state changes to UP from a state other than UP.
		 */
		
		if(m_ASUPDispatchServerState.equals(ASUPServerState.UP) && 
		   !m_LastASUPDispatchServerState.equals(ASUPServerState.UP))
	    {
			// A disabled feature stops the retry; a configuration error is logged and the retry
			// goes ahead.
			try
			{
				if (!ASUPRuntimeConfigManager.getInstance().getASUPState())
				{
					m_TraceComponent.println(Level.INFO, "Auto Support feature is disable. Hence can not dispatch pending auto support bundles.");
					return;
				}
			} 
			catch (IOException exception) 
			{
				m_TraceComponent.println(Level.SEVERE, 
						                 "Error occurred while getting the instance of ASUPRuntimeConfigManager. Cause: {0}.", 
						                 exception.getMessage());
				m_TraceComponent.printStackTrace(Level.SEVERE, exception);
			}
			
		    List<File> asupBundleList = new ArrayList<File>();
		    asupBundleList.addAll(ASUPUtilities.getAllValidASUPBundleFiles());
		    
		    m_TraceComponent.println(Level.INFO, "Total number of pending auto support bundle files for dispatch: {0}.", 
		    		                             asupBundleList.size());
		    
		    for (File asupFile : asupBundleList)
		    {
		        String fileName = asupFile.getName();
		    	m_TraceComponent.println(Level.INFO, "Retrying dispatch of the pending auto support bundle file {0}",fileName);
		        
		        ASUPTaskSource taskSource = ASUPUtilities.getASUPTaskSource(fileName);
		        
		        if (taskSource == null)
		    	{
		           	m_TraceComponent.println(Level.INFO, 
		           			"ASUP Task Source is null. Can not dispatch pending auto support bundle file {0}.", fileName);
		           	continue;
		        }
		        
		        String storageArrayWWN = ASUPUtilities.getStorageArrayWWN(fileName);
		        
		        // Declined bundles are only resent when the successful dispatch came from an
		        // on-demand request or from polling.
		        if( ASUPUtilities.isCSBCollectionDeclined(fileName) && !isAODRetransmit)
		        {
		        	m_TraceComponent.println(Level.INFO, 
		        			"The CSB collection {0} has been  detected as having been DECLINED by the ASUP Backend server.",fileName);
		        	continue;
		        }
		        
		        SADeviceNode saDeviceNode = getSADeviceNode(storageArrayWWN);
		        
		        // is null when devicenode is removed from EMW.
		        if(saDeviceNode == null)
		        {
		        	m_TraceComponent.println(Level.INFO,
		        			"Storage Array Device Not found for saID {0}. Hence can not dispatch pending auto support bundle file {1}.", 
		        			storageArrayWWN, fileName);
		        	continue;
		        }
		        
		        if(!saDeviceNode.isASUPSupportEnabled())
		        {
		        	m_TraceComponent.println( Level.INFO, 
		        			"Auto Support feature is disable for Storage Array Device {0}. Hence can not dispatch pending auto support bundle file {1}.",
		                    storageArrayWWN, fileName);
		            continue;           
		        }
		        
		        // Prevents duplicate retries when the server flaps between DOWN and UP while
		        // earlier retries are still recorded.
		        if(isASUPBundleAlreadyScheduled(saDeviceNode, fileName))
		        {
		        	m_TraceComponent.println(Level.INFO, 
		        			"The pending auto support bundle file {0} is already scheduled for dispatch when last time ASUP Server was up.",
		        			fileName);
		        	continue;
		        }
		        
		        if (asupFile.exists())
		        {
					m_TraceComponent.println(Level.INFO, "Creating auto support re-try task for {0}.", fileName);
					
					// The retry keeps the bundle's own source so getDispatchRetryScheduleTime and
					// getInitialDelay use the matching daily, weekly or alert rules.
					ASUPTask task = createAutoSupportTask(saDeviceNode, taskSource, ASUPTaskType.AUTO_SUPPORT_DISPATCH_RETRY);
					
					/* The schedule time for the dispatch retry operation is a random time 
					 * based on the task source of the failed task. 
					 */
					task.setScheduleTime(getDispatchRetryScheduleTime(taskSource));
					
					task.setRetryCount( 1 );
					task.setSupportBundleFile( asupFile );
					scheduleAutoSupportTask( task );
		        }
		        else
		        {
		        	m_TraceComponent.println(Level.INFO, "Failed creating auto support re-try task as file {0} does not exists.", fileName);
		        }
		       
		    }
	    }
	    else
	    {
	        m_TraceComponent.println(Level.INFO, 
		    		"Not retrying pending auto support bundle dispatch as Server Current state is {0} & Previous state is {1}.", 
		    		m_ASUPDispatchServerState.name(), m_LastASUPDispatchServerState.name());
	    } 
	  
	}
	
	/**
	 * Linear scan of the provider's current nodes for a storage array whose world wide name
	 * matches, ignoring case; returns null when none matches, which callers treat as a removed
	 * array.
	 */
	private SADeviceNode getSADeviceNode(String saWWN)
	{
		SADeviceNode saDeviceNode = null;
		
		//Get DeviceNode for matching SA WWN
		DomainNode[] domainNodesArray = m_NodeProvider.getNodes();
        for (DomainNode domainNode : domainNodesArray) 
        {
           if ((domainNode instanceof SADeviceNode) &&
        		saWWN.equalsIgnoreCase( domainNode.getWorldWideName())  )
           {
        	   saDeviceNode = (SADeviceNode) domainNode;
			   break;
           } 	
        } 
       
        return saDeviceNode;
	}
	
	/**
	 * Checks only dispatch and dispatch-retry entries of the array, compares bundle file names
	 * ignoring case, and stops at the first match.
	 */
	private synchronized boolean isASUPBundleAlreadyScheduled(
			SADeviceNode saDeviceNode, String asupBundleFileName) 
	{
		boolean isAlreadySchedule = false;
		String file;
		List<ASUPScheduledTask> scheduledTaskList = 
			getASUPScheduledTaskList(saDeviceNode.getWorldWideName());

		for (ASUPScheduledTask scheduledTask : scheduledTaskList)
		{

			switch (scheduledTask.getAutoSupportTask().getTaskType()) 
			{

			case AUTO_SUPPORT_DISPATCH:
			case AUTO_SUPPORT_DISPATCH_RETRY:
				file = 
					scheduledTask.getAutoSupportTask().getSupportBundleFile().
													       getName();
				isAlreadySchedule = file.equalsIgnoreCase(asupBundleFileName);
				break;
			}
			if(isAlreadySchedule)
			{
				break;
			}
		}

		return isAlreadySchedule;
	}
	
	/**
	 * Lists every recorded task, numbered across all arrays, followed by the total; the work is
	 * skipped entirely unless INFO tracing is on.
	 */
	private synchronized void printASUPTaskList()
	{
		if(m_TraceComponent.isTracing(Level.INFO))
		{
			List<ASUPScheduledTask> taskList;
			int totalASUPTaskCount = 0;
			Set<String> keySet = getASUPScheduledDeviceList();
			
			m_TraceComponent.println(Level.INFO, "ASUP Task List...");
			
	        for (String saWWN : keySet)
	        {
	        	taskList = getASUPScheduledTaskList(saWWN);
	        	
	        	for (ASUPScheduledTask asupTask : taskList)
				{
	        		m_TraceComponent.println(Level.INFO, "{0}. {1}.", ++totalASUPTaskCount, asupTask.getAutoSupportTask());
				}
	        	
	        }
			
			m_TraceComponent.println(Level.INFO, "Total Number of ASUP Tasks : {0}.", totalASUPTaskCount);		
		}
	}
	
	/**
	 * Acts on an on-demand response in a fixed order: validates and applies a new polling
	 * interval, delivers the held bundle if asked, starts remote-diagnostic collections if
	 * enabled, schedules the requested retransmissions, and starts a core collection if requested.
	 * Each follow-up is a new task with an on-demand or core-dump source, so its own success path
	 * skips the query step.
	 */
	private void processAODRequestResults( ASUPTask task )
	{
		ASUPAODResponseParser response = task.getAODResponse();
		
		// The assert is checked only when the JVM runs with assertions enabled; otherwise a null
		// response fails at the first method call on it.
		assert( response != null );
		
		SADeviceNode node = task.getDeviceNode();
		
		int pollingInterval = response.getPollingRate();
		
		// Only intervals from 5 to 2880 minutes are applied; the node keeps the new value, and the
		// next polling task reads it when scheduled.
		if( pollingInterval >= 5 && pollingInterval <= 2880 )
		{
			// Allowed polling interval range is from 5 minutes to 2880 minutes.
			if( pollingInterval != node.getPollingInterval() )
			{
				node.setPollingInterval( pollingInterval );
				
				// For non-poll tasks, a polling chain is started only if the array has no poll
				// entry at all, so a changed interval cannot create a second chain.
				if( task.getTaskType() != ASUPTaskType.AUTO_SUPPORT_AOD_POLL )
				{
					ASUPScheduledTask scheduledPollingTask = getPollingTask( node );
					
					if( scheduledPollingTask == null )
					{
						// Create a new polling task.
						ASUPTask newPollingTask = createAutoSupportTask(node, ASUPTaskSource.AUTO_SUPPORT_ARRAY_POLLING, 
		                        ASUPTaskType.AUTO_SUPPORT_AOD_POLL);
						
						scheduleAutoSupportTask(newPollingTask);						
					}
				}
			}
		}
		else
		{
			/* A zero pollingInterval will be typical as this just means the controller
			 * did not send a new value and therefore the orig polling interval will be used.
			 */
			if( pollingInterval != 0 )
			{
				// Out-of-range values other than 0 are recorded in the task's transmission log and
				// otherwise ignored.
				m_TraceComponent.println( Level.INFO, "Invalid polling interval requested: {0}.", pollingInterval );
				task.logTransmissionMessage( Level.INFO, MessageFormat.format( Resource.getString("ASUP_AOD_INVALID_POLLING_INTERVAL"), pollingInterval ) );
			}
		}
		
		// If the query was successful, the orig task will be there.  Reschedule it.
		if( response.getDeliver() && task.getTaskType() != ASUPTaskType.AUTO_SUPPORT_AOD_POLL )
		{
			// The delivery uses the on-demand source, so after it succeeds
			// retryPendingASUPMessageDispatch also resends declined bundles.
			ASUPTask deliverTask = createAutoSupportTask( node, ASUPTaskSource.AUTO_SUPPORT_ON_DEMAND_REQ, 
					ASUPTaskType.AUTO_SUPPORT_DISPATCH );
			
			deliverTask.setSupportBundleFile( task.getOriginalBundleFile() );
			
			if( response.getDeliveryUri() != null )
				deliverTask.setAlternateAccessPoint( response.getDeliveryUri() );
			
			deliverTask.setAODResponseParser( response );
			
			scheduleAutoSupportTask( deliverTask );
		}
		
		if( m_IsRemoteDiagEnabled )
		{
			ASUPAODResponseParser.InvokeDescriptor allDescriptor = response.getInvokeAllDescriptor();
			ASUPAODResponseParser.InvokeDescriptor testDescriptor = response.getInvokeTestDescriptor();
	
			ASUPTask invokeTask = null;
			
			// The invoke-all and invoke-test descriptors each produce an immediate on-demand
			// collection, with the ALL and BASIC subsets respectively, sent to the URI from the
			// descriptor.
			if( allDescriptor != null )
			{
				invokeTask = createAutoSupportTask( node, ASUPTaskSource.AUTO_SUPPORT_ON_DEMAND_REQ,
								ASUPTaskType.AUTO_SUPPORT_COLLECTION );
				
				invokeTask.setAODInvokeSubset( CSBSubset.ALL );
				invokeTask.setMessageAODInitiated( true );
				invokeTask.setAODResponseParser( response );
				invokeTask.setAlternateAccessPoint( allDescriptor.getUri() );
				
				scheduleAutoSupportTask( invokeTask );
			}
			
			if( testDescriptor != null )
			{
				invokeTask = createAutoSupportTask( node, ASUPTaskSource.AUTO_SUPPORT_ON_DEMAND_REQ,
							ASUPTaskType.AUTO_SUPPORT_COLLECTION );
				
				invokeTask.setAODInvokeSubset( CSBSubset.BASIC );
				invokeTask.setMessageAODInitiated( true );
				invokeTask.setAODResponseParser( response );
				invokeTask.setAlternateAccessPoint( testDescriptor.getUri() );
				
				scheduleAutoSupportTask( invokeTask );
			}
		}
		
		// Each retransmit request names a bundle by sequence number; a found bundle has its
		// X-header file marked as a retransmission and is resent as a dispatch retry to the given
		// URI.
		List<ASUPAODResponseParser.RetransmitDescriptor> retransmitList =
			response.getRetransmitRequestList();
		
		for( ASUPAODResponseParser.RetransmitDescriptor desc: retransmitList )
		{
			String seqNumber = desc.getSequenceNumber();
			
			File retransmitFile =
				ASUPUtilities.getCSBBySequenceNumber( seqNumber, node, false );
			
			if( retransmitFile != null )
			{
				File xHeaderFile =
					ASUPUtilities.getCSBBySequenceNumber( seqNumber, node, true );
				
				ASUPUtilities.setRetransmitInXHeader( xHeaderFile );
				ASUPTask retransmitTask = null;
				
				// Coredumps are handled differently.
				if( retransmitFile.getName().startsWith( "BUNDLE.Coredump." ) )
				{
					// Files whose name starts with "BUNDLE.Coredump." keep the core-dump source;
					// all other retransmits use the on-demand source.
					retransmitTask = createAutoSupportTask( node,
							ASUPTaskSource.AUTO_SUPPORT_CORE_DUMP, ASUPTaskType.AUTO_SUPPORT_DISPATCH_RETRY );
				}
				else
				{
					retransmitTask = createAutoSupportTask( node,
							ASUPTaskSource.AUTO_SUPPORT_ON_DEMAND_REQ, ASUPTaskType.AUTO_SUPPORT_DISPATCH_RETRY );
				}
				
				retransmitTask.setMessageRetransmit( true, seqNumber );
				retransmitTask.setMessageAODInitiated( true );
				retransmitTask.setAODResponseParser( response );
				retransmitTask.setAlternateAccessPoint( desc.getUri() );
				retransmitTask.setSupportBundleFile( retransmitFile );
				
				scheduleAutoSupportTask( retransmitTask );
			}
			else
			{
    			m_TraceComponent.println( Level.INFO, "Retransmit sequence number not found: {0}.", seqNumber );
    			task.logTransmissionMessage( Level.INFO, MessageFormat.format( Resource.getString("ASUP_AOD_RETRANSMIT_SEQ_NUM_NOT_FOUND"), seqNumber ) );
			}
		}
		
		// A core collection runs immediately with the core-dump source and sends its result to the
		// core-dump URI from the response.
		if( response.getInvokeCoreCollection() )
		{
			ASUPTask invokeTask = createAutoSupportTask( node, ASUPTaskSource.AUTO_SUPPORT_CORE_DUMP,
					ASUPTaskType.AUTO_SUPPORT_COLLECTION );
			
			invokeTask.setMessageAODInitiated( true );
			invokeTask.setAODResponseParser( response );
			invokeTask.setAlternateAccessPoint( response.getCoreDumpUri() );
			
			scheduleAutoSupportTask( invokeTask );
			
		}
		
	}
	
	/**
	 * Returns the first poll entry of the array regardless of source or whether its future is
	 * done, or null when none is recorded.
	 */
	private ASUPScheduledTask getPollingTask( SADeviceNode node )
	{
		List<ASUPScheduledTask> taskList = getASUPScheduledTaskList( node.getWorldWideName() );
		
		for( ASUPScheduledTask asupTask: taskList )
		{
			if( asupTask.getAutoSupportTask().getTaskType() == ASUPTaskType.AUTO_SUPPORT_AOD_POLL )
			{
				return asupTask;
			}
		}
		
		return null;
	}
	
	/**
	 * Refreshes both flags from the runtime configuration; on failure the previous values stay.
	 * Tasks already scheduled are not started or stopped here, and only tasks created afterwards
	 * use the new remote-diagnostics value.
	 */
	@Override
	public void ASUPRuntimeChanged()
	{
        try
        {
        	m_IsAODEnabled = ASUPRuntimeConfigManager.getInstance().getASUPOnDemandState();
        	m_IsRemoteDiagEnabled = ASUPRuntimeConfigManager.getInstance().getASUPRemoteDiagState();
        }
        catch (Exception e)
        {
        	m_TraceComponent.println( Level.INFO, "Exception caught getting AOD state." );
        }		        		
	}
	
	// ---------------------------> Private Class ASUPScheduledTask <---------------------------
	
	private class ASUPScheduledTask 
	{
		/**
		 * The task whose outcome notifyAutoSupportTaskStatus receives; cancel methods find entries
		 * by comparing with it through equals.
		 */
		private ASUPTask  m_AutoSupportTask;
		/**
		 * Handle used to cancel the task and, in isASUPTaskScheduled, to tell a finished task from
		 * a pending one.
		 */
		private RunnableFuture<?> m_RunnableFuture;
		
		public ASUPTask getAutoSupportTask() 
		{
			return m_AutoSupportTask;
		}
		
		public void setAutoSupportTask(ASUPTask autoSupportTask) 
		{
			m_AutoSupportTask = autoSupportTask;
		}
		
		public RunnableFuture<?> getRunnableFuture() 
		{
			return m_RunnableFuture;
		}
		
		public void setRunnableFuture(RunnableFuture<?> runnableFuture) 
		{
			m_RunnableFuture = runnableFuture;
		}
		
		@Override
		public String toString() {
			// Used in trace lines; it calls toString on both fields, so both must be set before
			// the entry is logged.
			return (getAutoSupportTask().toString() + " " + getRunnableFuture().toString());
		}
	}
	
}
