package zaltevo.v1084api04.sam.storage.diskpool;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.factory.VariationFactory;
import zaltevo.v1084api04.sam.jal.StorageArrayEvent;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayListener;
import zaltevo.v1084api04.sam.main.MainFrame;
import zaltevo.v1084api04.sam.storage.StorageUtils;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.help.HelpBroker;

/**
 * This class observes the configuration status of the storage array  and 
 * enables the Refresh button of auto-detection dialog whenever some new configuration changes are detected.  
 * 
 *  When no auto-detection dialog is being shown and the number of unassigned drives has grown,
 *  the ConfigurationObserverService launches the auto-detection.
 *
 */
public class ConfigurationObserverService implements StorageArrayListener
{
    //The time (ms) to wait before checking for new disk pool candidates
    public static final int SLEEP_TIME   = 3000;            // 3 seconds

    //track unassigned drive count 
    static public int       m_UnassignedDriveCount = 0; 
    private int             m_ArrayUnassignedDriveCount = 0;
    
    /**
     * Constructor.  
     */
    public ConfigurationObserverService(StorageArrayFacade facade, MainFrame parent, HelpBroker helpBroker)
    {
        m_Facade    = facade;
        m_Parent    = parent;
        m_HelpBroker= helpBroker;
        m_Facade.addStorageArrayListener(this);
        m_UnassignedDriveCount = 0;
        
        notify(null);
    }


    /**
     * This method is called when a trigger event occurs in the array config
     * 
     *  If the number of unassigned drives has grown, launch the auto-detection
     *  to offer new disk pool candidates.
     */
    public void notify(StorageArrayEvent event)
    {
        Trace.getComponent(120).println(Level.FINE, "ConfigurationObserverService notify method called");
      
        // Do not perform this check if User has requested not to 
        // allow auto-detection to put up the automatic creation wizard.
        Boolean autoDetectSetting = VariationFactory.isAccentManager() ? true :
            (Boolean) PreferenceStore.getArrayPreference(m_Facade.getStorageArrayInfo().getWorldWideName(), "zaltevo.v1084api04.sam.diskpool.AutoDetectCapacityCheckBox");
        if (autoDetectSetting != null && autoDetectSetting.booleanValue() == true)
            return;


        if(event != null)
        {
            // don't process with irrelevant events, only want configuration changes
            if(event.getEventType() != 0 )
                return;
        }

        int oldCount = m_ArrayUnassignedDriveCount;
        List unassignedDriveList = StorageUtils.getUnassignedDriveInfos(m_Facade.getStorageArrayInfo());
        m_ArrayUnassignedDriveCount = unassignedDriveList.size();
        m_UnassignedDriveCount = m_ArrayUnassignedDriveCount;
        
        if( m_ArrayUnassignedDriveCount == oldCount )
        {
            return;   //no change in unassigned drive count
        }
        
        Window autoDetectWindow = m_Parent.getWindowsManagement().getWindow(DiskPoolAutoDetectDialog.class);
        if(autoDetectWindow != null && autoDetectWindow.isVisible())
        {
            ((DiskPoolAutoDetectDialog)autoDetectWindow).enableRefresh(true);
            return;
        }

        if(m_ArrayUnassignedDriveCount < oldCount)
            return;  //number of unassigned drives decreased so no new creation candidate could possibly come up

        // clear current lists
        m_ExpansionCandidates.clear();
        m_CreationCandidates.clear();

        DiskPoolAutoDetectLauncher autoDetectLauncher = new DiskPoolAutoDetectLauncher(m_Parent,m_Facade,m_HelpBroker, false);
        autoDetectLauncher.performAutoDetect();
    }

    /**
     * When this method is called, we should no longer need trigger events
     */
    public void stopNotify()
    {
        m_Facade.removeStorageArrayListener(this);
    }
    
    private StorageArrayFacade              m_Facade;
    private MainFrame                       m_Parent;
    private HelpBroker                      m_HelpBroker;
    private List<DiskPoolExpansionData>     m_ExpansionCandidates   = new ArrayList<DiskPoolExpansionData>();
    private List<DiskPoolNameAndVolumeCandidate> m_CreationCandidates    = new ArrayList<DiskPoolNameAndVolumeCandidate>();
}
