package zaltevo.v1015api00.sam.esmautosync;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.util.ESMFirmwareRepository;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Timer;

/**
 * This class keeps track of the trays whose ESMs have mismatched firmware
     levels and schedules the time at which the sync should be attempted.
 *
 */
public class ESMFirmwareSyncScheduler {
    private static final int STARTUP_DELAY_SECONDS = 30;

    Timer m_Timer;
    HashMap m_TaskTable = new HashMap();
    HashMap m_OldTable = new HashMap();
    StorageArrayFacade m_Facade;
    ESMFirmwareRepository m_Repository;

    /**
     * Constructor for ESMFirmwareSyncScheduler.
     * @param facade This is the main storage array facade class.  It will be used to access the storage array
     */
    public ESMFirmwareSyncScheduler(StorageArrayFacade facade) {
        m_Facade = facade;
        m_Repository = new ESMFirmwareRepository();
        m_Timer = getTimer();       
    }

    public void updateTaskList(ESMFirmwareRecord[] records) {
        HashMap temp = m_OldTable;

        m_OldTable.clear();
        
        for (int i=0; i<records.length; i++) {
            if (Trace.isTracing(67)) {
                Trace.println(67, "ESMFirmwareSyncScheduler: Mismatched ESM firmware for tray with serial number " + records[i].getTraySerialNumber());
            }
            // if the object previously existed, then this is not new 
            // to the timer table and if it is already not scheduled
            // than we don't need to reschedule it.
            ESMSyncTask task = (ESMSyncTask) m_TaskTable.get(records[i].getTraySerialNumber());
            
            if (task == null) {
                if (Trace.isTracing(67)) {
                    Trace.println(67, "ESMFirmwareSyncScheduler: Inserting task for tray with serial number " + records[i].getTraySerialNumber());
                }
                task = new ESMSyncTask(records[i], m_Facade, m_Repository, m_Timer);
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.SECOND, STARTUP_DELAY_SECONDS);
                m_Timer.schedule(task, calendar.getTime());                
            }

            m_OldTable.put(records[i].getTraySerialNumber(), task);
        }
        
        m_OldTable = m_TaskTable;
        m_TaskTable = temp;
    }

    
    /**
     * Creates the timer used to schedule the sync tasks.
     */
    public Timer getTimer() {
        return new Timer();
    }
}
