package zaltevo.v1083api14.sam.storage.diskpool;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1083api14.sam.jal.StorageArrayFacade;
import zaltevo.v1083api14.sam.recoveryprofile.RecoveryProfileBundleChangeListener;
import zaltevo.v1083api14.sam.recoveryprofile.RecoveryProfileChangeEvent;
import zaltevo.v1083api14.sam.storage.StorageUtils;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.help.HelpBroker;

/**
 * Service for launching the auto-detect dialog when the number of unassigned drives grows.
 **/
public class ConfigurationObserverService implements RecoveryProfileBundleChangeListener
{
	public static final int SLEEP_TIME=(3 * 1000);

	/** Number of unassigned drives seen at the last check.  Note:  this is not per array but per process. */
	public static int m_UnassignedDriveCount = 0;

	/** The array to observe for changes */
	private StorageArrayFacade m_Facade;

	private Window m_Parent;

	/** Help broker to open the correct help manual */
	private HelpBroker m_HelpBroker;

	private List<DiskPoolExpansionData> m_ExpansionCandidates = new ArrayList<DiskPoolExpansionData>();

	private List<DiskPoolNameAndVolumeCandidate> m_CreationCandidates = new ArrayList<DiskPoolNameAndVolumeCandidate>();

	/**
	 * Create the instance of the ConfigurationObserverService and register it as a listener on the facade's recovery profile manager
	 * @param facade 	the storage array facade object
	 * @param parent 	the parent window of this service
	 * @param helpBroker 	the help broker
	 */
	public ConfigurationObserverService(StorageArrayFacade facade, Window parent, HelpBroker helpBroker)
	{
		m_Facade = facade;
	    m_Parent = parent;
	    m_HelpBroker = helpBroker;
	    m_Facade.getRecoveryProfileMgr().addRecoveryProfileChangeBundleListener(this);

	    m_UnassignedDriveCount = 0;

	    notify(null);
	}

	public void notify(RecoveryProfileChangeEvent event)
	{
		Trace.getComponent(120).println(Level.FINE, "ConfigurationObserverService notify method called");
		
		Boolean b = (Boolean)PreferenceStore.getArrayPreference(m_Facade.getStorageArrayInfo().getWorldWideName(), "zaltevo.v1083api14.sam.diskpool.AutoDetectCapacityCheckBox");
		if(b != null && b.booleanValue() == true)
		{
		    //If the auto-detect capacity preference is set, skip the check
		    return;
		}
		else
		{
		    //Compare number of unassigned drives before and after the change
		    int oldInventoryCount = m_UnassignedDriveCount;
		    m_UnassignedDriveCount = StorageUtils.getUnassignedDriveInfos(m_Facade.getStorageArrayInfo()).size();
		
		    if (m_UnassignedDriveCount == oldInventoryCount) return;
		
		    DiskPoolAutoDetectDialog autoDetectDialogInstance = DiskPoolAutoDetectDialog.getDialog();
		
		    if (autoDetectDialogInstance != null && autoDetectDialogInstance.isVisible())
		    {
		        autoDetectDialogInstance.enableRefresh(true);
		        return;
		    }
		
		    // Only an increase in unassigned drives launches auto-detect
		    if (m_UnassignedDriveCount < oldInventoryCount) return;
		
		    m_ExpansionCandidates.clear();
		    m_CreationCandidates.clear();
		
		    DiskPoolAutoDetectLauncher autoDetectLauncher = new DiskPoolAutoDetectLauncher(m_Parent, m_Facade, m_HelpBroker, false);
		    autoDetectLauncher.performAutoDetect();
		}
	}

	/**
	 * Remove the ConfigurationObserverService listener from the RecoveryProfile change bundles.
	 */
	public void stopNotify()
	{
	    m_Facade.getRecoveryProfileMgr().removeRecoveryProfileChangeBundleListener(this);
	}
}
