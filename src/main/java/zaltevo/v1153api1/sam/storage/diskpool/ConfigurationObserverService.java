/*
 * Watches a storage array and opens the disk pool auto-detect workflow when the number of
 * unassigned drives grows. The constructor registers this object as a listener and then calls
 * notify(null) for a first check. Each later event goes through the same checks: a suppressing
 * variation or array preference, the event type, and controller lock-down. The check then compares
 * the unassigned-drive count with the last one stored. A visible auto-detect dialog gets its
 * refresh button enabled; otherwise only an increase clears the candidate lists and runs the
 * launcher. stopNotify unregisters the listener.
 */
package zaltevo.v1153api1.sam.storage.diskpool;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.factory.VariationFactory;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayEvent;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayListener;
import zaltevo.v1153api1.sam.main.MainFrame;
import zaltevo.v1153api1.sam.storage.StorageUtils;
import zaltevo.v1153api1.shared.WindowsManagement;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.help.HelpBroker;

public class ConfigurationObserverService implements StorageArrayListener
{
    private StorageArrayFacade m_Facade;
    private MainFrame m_Parent;
    private HelpBroker m_HelpBroker;
    /**
     * Last unassigned-drive count seen. Because it starts at 0, the first check opens the workflow
     * whenever any unassigned drive exists, e.g. 3 drives gives 3 != 0.
     */
    private int m_UnassignedDriveCount = 0;
    private List<DiskPoolExpansionData> m_ExpansionCandidates = new ArrayList<DiskPoolExpansionData>();
    private List<DiskPoolNameAndVolumeCandidate> m_CreationCandidates = new ArrayList<DiskPoolNameAndVolumeCandidate>();

    public ConfigurationObserverService(StorageArrayFacade facade, MainFrame parent, HelpBroker helpBroker)
    {
        m_Facade = facade;
        m_Parent = parent;
        m_HelpBroker = helpBroker;
        m_Facade.addStorageArrayListener(this);
        // The null event runs the initial check, which is also what sets the first drive count.
        notify(null);
    }
    
    public void notify(StorageArrayEvent evt)
    {
        Integer eventType = null;
        if (evt != null)
        {
            // Boxed only for the trace message; a null event logs a null event type.
            eventType = new Integer(evt.getEventType());
        }
        Trace.getComponent(120).println(Level.FINE, "Notification of StorageArrayEvent, eventType: {0}", eventType);

        Boolean doNotDisplay;
        
        if (VariationFactory.isAccentManager())
        {
            doNotDisplay = true;
        }
        else
        {
            doNotDisplay = (Boolean) PreferenceStore.getArrayPreference(
                                m_Facade.getStorageArrayInfo().getWorldWideName(),
                                "zaltevo.v1153api1.sam.diskpool.AutoDetectCapacityCheckBox");
        }
        // A missing preference (null) allows display; only an explicit true suppresses it.
        if (doNotDisplay != null && doNotDisplay)
        {
            return;
        }

        // only the initial check (null event) and event type 0 are handled
        if (evt != null && evt.getEventType() != 0)
        {
            return;
        }

        // if a controller is in lock down then return
        if (m_Facade.getControllerInPILockDown() != null)
        {
            return;
        }

        // Early returns above leave the stored count untouched. From here on the count is
        // refreshed before the comparisons, so a drop still lowers the baseline. Example: 5 to 3
        // returns without action, then 3 to 4 counts as an increase and opens the workflow.
        int previousUnassignedDriveCount = m_UnassignedDriveCount;
        List<DriveInfo> unassignedDriveInfos = StorageUtils.getUnassignedDriveInfos(m_Facade.getStorageArrayInfo());
        m_UnassignedDriveCount = unassignedDriveInfos.size();

        // if no change in the number of unassigned drives then return
        if (m_UnassignedDriveCount == previousUnassignedDriveCount)
        {
            return;
        }

        Trace.getComponent(120).println(Level.FINE, "storage array: {0}, previous unassigned " +
                "count: {1}, current unassigned count: {2}",
                m_Facade.getStorageArrayInfo().getUserAssignedLabel(),
                previousUnassignedDriveCount,
                m_UnassignedDriveCount);

        WindowsManagement windowsManagement = m_Parent.getWindowsManagement();
        Window window = windowsManagement.getWindow(DiskPoolAutoDetectDialog.class);

        // allow the workflow to refresh itself
        if (window != null && window.isVisible())
        {
            Trace.getComponent(120).println(Level.FINE, "DiskPoolAutoDetectDialog visible - enabling refresh button");
            ((DiskPoolAutoDetectDialog) window).enableRefresh(true);
        }

        // if number of drives is decreasing then return
        else if (m_UnassignedDriveCount < previousUnassignedDriveCount)
        {
            return;
        }
        
        // only spawn the workflow if the number of drives has increased and the window isn't visible
        else
        {
            // clear any old candidates
            m_ExpansionCandidates.clear();
            m_CreationCandidates.clear();
            
            // spawn the dialog to bring up the workflow
            DiskPoolAutoDetectLauncher diskPoolAutoDetectLauncher =
                new DiskPoolAutoDetectLauncher(m_Parent, m_Facade, m_HelpBroker, false);
            diskPoolAutoDetectLauncher.performAutoDetect();
        }
    }

    public void stopNotify()
    {
        // After this, events no longer reach notify; the stored count and candidate lists are
        // kept.
        m_Facade.removeStorageArrayListener(this);
    }

}
