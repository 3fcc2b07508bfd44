package zaltevo.v1120api13.sam.esmautosync;

import zaltevo.trace.Trace;
import zaltevo.v1120api13.sam.advanced.ESMFirmwareRepository;
import zaltevo.v1120api13.sam.jal.StorageArrayFacade;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

/**
 * This class governs when ESMSyncTask objects should be executed what 
 * mismatched will take place.  It does this in the following manner:
 * 1) all firmware records passed into the update method will have an 
 * ESMSyncTask created if there is not already one present to download to 
 * that record. 2) only those task for which there are no records in the list
 * passed to this scheduler will be deleted.  3) no task should execute 
 * until 30 seconds after they are created.  This will permit a task to update 
 * to a mismatched array assuming all ESMs are added promptly.  Additionally, this
 * permits the SAMEM to begin matching ESMs before a download is attempted.
 */
public class ESMFirmwareSyncScheduler
{
	// Startup delay is the amount of time we will allow before we even attempt
	// to do an ESM Firmware Sync.  If any of the ESMs for an array aren't up and
	// running by then, we wil simply have to try again later.
    private static final int STARTUP_DELAY_SECONDS = 30;    
    
    Timer m_Timer;
    HashMap m_TaskTable = new HashMap();
    // pseudo double buffering to preserve previously made objects. 
    HashMap m_OldTable = new HashMap();
    StorageArrayFacade m_Facade;
    ESMFirmwareRepository m_Repository;

    
    public ESMFirmwareSyncScheduler(StorageArrayFacade facade)
    {
        m_Facade = facade;
        m_Repository = new ESMFirmwareRepository();
        m_Timer = getTimer();
    }

    /**
     * Update the list of ESMSyncTask objects associated with our Timer. 
     * @param records
     */
    public void updateTaskList(ESMFirmwareRecord[] records)
    {
        HashMap newSyncTaskMap = m_OldTable; 
        newSyncTaskMap.clear(); 
        for (int i = 0; i < records.length; i++)
        {
            if (Trace.isTracing(67))
            	Trace.println(67, "ESMFirmwareSyncScheduler: Mismatched ESM firmware for tray with serial number " + records[i].getTraySerialNumber());

            ESMSyncTask syncTask = (ESMSyncTask)m_TaskTable.get(records[i].getTraySerialNumber()); 
            if (syncTask == null)
            { 
                if (Trace.isTracing(67))
                	Trace.println(67, "ESMFirmwareSyncScheduler: Inserting task for tray with serial number " + records[i].getTraySerialNumber());

                syncTask = new ESMSyncTask(records[i],m_Facade,m_Repository,m_Timer);
                Calendar temp = Calendar.getInstance(); 
                temp.add(Calendar.SECOND,STARTUP_DELAY_SECONDS); 
                m_Timer.schedule(syncTask,temp.getTime());
                
            }
                
            newSyncTaskMap.put(records[i].getTraySerialNumber(),syncTask);
        }
        // store tasks which were not associated with any mismatched array.  
        Iterator it = m_TaskTable.keySet().iterator();
        while (it.hasNext())
        {
            Object key = it.next();
            if (!newSyncTaskMap.containsKey(key))
                ((TimerTask)m_TaskTable.get(key)).cancel();
        }
        
        m_OldTable = m_TaskTable; 
        m_TaskTable = newSyncTaskMap; 
    }
    
    public Timer getTimer() 
    {
        return new Timer(); 
    }
}
