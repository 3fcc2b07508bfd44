package zaltevo.v1084api04.sam.advanced;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.symbol.PSUFirmwareUpdateStatus;
import zaltevo.v1084api04.symbol.PSUUpdateStatus;

import java.awt.Window;
import java.util.logging.Level;

/**
 * Thread with which messages are used to get the
 * download progress for power supply firmware.
 */
public class PSUFirmwareDownloadProgressThread extends Thread{
    //  The number of milliseconds to sleep between attempts
    //  to get the download status
    private static final long SLEEP_INTERVAL = 15000;

    // initialized in constructor.
    private Window m_Parent;           //  GUI parent
    private StorageArrayFacade m_Facade;       //  API to send commands to the device

    // Initialized in run()
    private PSUFirmwareUpdateStatus   m_UpdateStatus;  // The retrieved download status
    private PSUUpdateStatus[] m_PowerSupplyStatus;

    private boolean m_InProgress = true;  // Flag to reflect run status

    private Object[] m_Argument;

    /**
     * Constructor
     */
    public PSUFirmwareDownloadProgressThread(Window theParent, StorageArrayFacade theFacade) {
        m_Parent = theParent;
        m_Facade = theFacade;
        setName("Get PSU Firmware Download Status");
    } // constructor


    /**
     * Repeatedly fetch the power supply firmware update status and show it
     * until no power supply is still being updated.
     */
    public void run() {
        //  Start the automatic refresh.
        while (m_InProgress) {
            try {
                //  Repeatedly try to read the update status from the array
                m_UpdateStatus = m_Facade.getPSUFirmwareUpdateProgress();
                m_PowerSupplyStatus = m_UpdateStatus.getPsuUpdateStatus();
                ((PSUFirmwareDownloadDialog)m_Parent).updateProgress(m_PowerSupplyStatus);
                m_InProgress = false;
                for(PSUUpdateStatus status : m_PowerSupplyStatus) {
                    if(status.getPowerSupplyUpdateStatus().getValue() ==  2 ||
                       status.getPowerSupplyUpdateStatus().getValue() ==  3) {
                       m_InProgress = true;
                       break;
                    }
                }
            } catch (Exception e) {
                if( e instanceof ManagementOperationFailedException) {
                   Trace.println(79, Level.SEVERE,
                      "  Exception while retrieving the firmware updates on power supply" +
                      "exception type:"+((ManagementOperationFailedException) e).getJALReturnCode().getValue());
                }              
            }
            if(m_InProgress) {
                try {
                    sleep(SLEEP_INTERVAL);
                } catch (InterruptedException ie) {
                    // Ignore it
                    if (Trace.isTracing(79)) {
                        Trace.println(79, "get progress sleeping interrupted");
                    }
                }
            }
        }
    } // run
}
