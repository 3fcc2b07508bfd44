/*
 * Starts scheduled support bundle collections for devices that have the collect-support-data
 * feature. A daemon thread wakes at each whole minute and calls scheduleTask. scheduleTask
 * rebuilds the schedule list when a domain change, a preference store flush or a preference file
 * change calls for it. It then starts a collection for each schedule whose next time has come.
 * scheduleTask and loadSchedule are synchronized on this object, so a preference-store callback
 * and the timer thread never work on the list at the same time.
 */
package zaltevo.dmv.pm;

import zaltevo.dmv.ScheduleDataInfo;
import zaltevo.dmv.internal.DomainChangeEvent;
import zaltevo.dmv.internal.DomainChangeListener;
import zaltevo.dmv.internal.DomainNode;
import zaltevo.dmv.internal.NodeProvider;
import zaltevo.dmv.internal.SADeviceNode;
import zaltevo.shared.CollectSupportDataUtils;
import zaltevo.shared.PreferenceStore;
import zaltevo.shared.PreferenceStoreChangeListener;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;

import java.util.ArrayList;
import java.util.logging.Level;

/**
 * Triggers scheduled support bundle collections, checking the schedules
 * once per minute.
 */
public class PMSupportBundleScheduler implements DomainChangeListener, PreferenceStoreChangeListener
{
    private static final String SCHEDULER_NAME = "PMSupportBundleScheduler.Thread";
    private static final long ONE_MINUTE = 1 * 60 * 1000L; //In milliseconds
    /**
     * The same offset is passed to calculateNextSchedule when loading and when checking, so a
     * schedule is judged on the same terms both times.
     */
    private static final long ONE_MINUTE_OFFSET = -1 * ONE_MINUTE;
    
    private NodeProvider m_NodeProvider;
    private PMSupportBundleCollector m_BundleCollector;
    private TraceComponent m_TraceComponent = Trace.getComponent(46);
    /**
     * Holds the flush time seen at the last reload; a different value in the store means it was
     * flushed since then.
     */
    private long m_LastFlush = 0;
    
    private ArrayList<SupportBundleSchedule> m_ScheduleList = new ArrayList<SupportBundleSchedule>();
    
    /**
     * Use a flag to indicate if it is necessary to reload the schedules
     */
    private volatile boolean m_ReloadSchedule = true;
    private ScheduleThread m_ScheduleThread = null;
    
    public PMSupportBundleScheduler(PMSupportBundleCollector bundleCollector,
            NodeProvider nodeProvider)
    {
         m_TraceComponent.println (Level.INFO, "Init PMSupportBundleScheduler.");
        m_BundleCollector = bundleCollector;
        m_NodeProvider = nodeProvider;
        m_ScheduleThread = new ScheduleThread();
        m_ScheduleThread.setName(SCHEDULER_NAME);
        // As a daemon thread it does not keep the JVM alive on its own.
        m_ScheduleThread.setDaemon(true);
        
        m_ScheduleThread.start();
        
        // Registering lets domainChanged and preferenceStoreChanged reach this object.
        m_NodeProvider.addDomainChangeListener(this);
        
        PreferenceStore.getInstance().addListener(this);
    }
    
    @Override
    public void domainChanged(DomainChangeEvent e)
    {
        // Only sets the flag; the reload happens at the next scheduleTask call, which at the
        // latest is the next minute tick.
        m_ReloadSchedule = true;
    }
    
    private synchronized void scheduleTask(boolean PreferenceStoreFileChanged)
    {
        m_TraceComponent.println(Level.INFO, "Schedule wake up");
        // reload the schedule if requested, if the preference store was flushed
        // or if its file changed
        PreferenceStore ps = PreferenceStore.getInstance();
        
        // m_LastFlush starts at 0, but m_ReloadSchedule also starts true, so the first call always
        // reloads.
        if (m_ReloadSchedule || 
            m_LastFlush != ps.getLastFlush() ||
            PreferenceStoreFileChanged)
        {
            m_ReloadSchedule = false;
            loadSchedule();
            
            //update last flush time
            m_LastFlush = ps.getLastFlush();
        }
        
        processSchedule();
    }

    @Override
    public void preferenceStoreChanged()
    {
        // Runs the reload and the check on the caller's thread, so a preference change can start
        // collections outside the minute tick.
        scheduleTask(true);
    }
    
    private void processSchedule()
    {
        long now = System.currentTimeMillis();
        
        // Determine if any has been missed while running.
        for (SupportBundleSchedule schedule : m_ScheduleList)
        {     
            // Minus one minute so that time to fire can within the next minute.
            long scheduleTime = schedule.calculateNextSchedule(ONE_MINUTE_OFFSET);

            // A schedule with no next time stays in the list until the reload it asks for here
            // drops it or renews it.
            if (scheduleTime == 0)
            {
                // No next schedule; reload the schedules on the next wake up
                m_TraceComponent.println (Level.INFO, "Schedule expired for {0}", schedule.getDeviceNode().getName());

                m_ReloadSchedule = true;
            }
            else if (scheduleTime <= now)
            {
                
                m_TraceComponent.println(Level.INFO, "startScheduledSupportBundleCollection for {0}", schedule.getDeviceNode().getName());
                // With a null collector, matching schedules are traced but nothing is started.
                if (m_BundleCollector != null)
                {
                    m_BundleCollector.startScheduledSupportBundleCollection (schedule.getDeviceNode());
                }
            }
        }
    }
    
    private synchronized void loadSchedule()
    {
        //get the list of managed devices first
        DomainNode[] domainNode = m_NodeProvider.getNodes();
        // Clearing first means that a device that lost the feature or its schedule is gone after
        // the reload.
        m_ScheduleList.clear();
        
        for (int i = 0; i < domainNode.length; i++)
        {
            if (CollectSupportDataUtils.isCollectSupportDataFeature(domainNode[i]))
            {
                // Nodes with the feature must be SADeviceNode instances, or the cast throws
                // ClassCastException.
                SupportBundleSchedule schedule = new SupportBundleSchedule((SADeviceNode)domainNode[i]);
                if (schedule.calculateNextSchedule(ONE_MINUTE_OFFSET) > 0)  // Minus one minute so that it can fire within the next minute.
                {
                    m_ScheduleList.add(schedule);
                }
            }
        }
        m_TraceComponent.println(Level.INFO, "loadSchedule: {0} schedule(s) are found.", m_ScheduleList.size());
    }
    
    private class ScheduleThread extends Thread
    {
        @Override
        public void run()
        {
            while (true)
            {
                try
                {
                    // Sleeps until the next whole minute: at 15,000 ms past a minute it sleeps
                    // 45,000 ms, and exactly on a boundary it sleeps a full minute.
                    Thread.sleep(ONE_MINUTE - (System.currentTimeMillis() % ONE_MINUTE));
                }
                catch(InterruptedException iex)
                {
                    // An interrupt only shortens the sleep; the check below still runs.
                    m_TraceComponent.printStackTrace(Level.INFO,iex);
                }
                try
                {
                    scheduleTask(false);
                }
                catch (Exception e)
                {
                    // Catching here keeps the timer loop alive after a failed check; the next try
                    // comes at the next minute.
                    m_TraceComponent.printStackTrace(Level.WARNING, e);
                }
            }
        }
    }
    
    private class SupportBundleSchedule extends ScheduleDataInfo
    {
        SADeviceNode m_SANode;
        
        SupportBundleSchedule(SADeviceNode node)
        {
            // The base class is built from the node's collect-support-data schedule, and the node
            // is kept so a collection can be started for it.
            super (CollectSupportDataUtils.getCollectSupportDataSchedule(node));
            m_SANode = node;
        }
        
        public SADeviceNode getDeviceNode()
        {
            return m_SANode;
        }
    }
}
