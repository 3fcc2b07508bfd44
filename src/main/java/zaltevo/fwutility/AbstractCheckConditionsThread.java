/*
 * Gives the firmware-upgrade check threads their shared setup. The constructor copies each check
 * that the Configuration enables into a boolean flag, once, and leaves running the checks to the
 * subclasses. Findings go to the registered listeners through the one PropertyChangeSupport, so a
 * listener added after an event was fired does not receive that event.
 */
package zaltevo.fwutility;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * A thread that checks whether a storage array is fit for a controller firmware upgrade.
 * A version's device coupler supplies the checks; each finding is reported to the listeners
 * as a property change named after it ("ArrayIsUnresponsive", "DriveFailed", ...).
 */
public abstract class AbstractCheckConditionsThread extends Thread
{
    /** PREFLIGHT checks before a download, UPGRADE checks for a given new firmware version. */
    public enum CheckType { PREFLIGHT, UPGRADE }

    /**
     * The thread itself is the event source, so a listener can tell which check thread sent a
     * finding; subclasses fire their events through this field.
     */
    protected PropertyChangeSupport m_PropertyChangeSupport = new PropertyChangeSupport(this);

    /** Which checks to run. */
    protected Configuration m_Configuration;

    // The checks the configuration enables
    protected boolean m_CheckForFailedDrives;
    protected boolean m_CheckForInUseHotSpares;
    protected boolean m_CheckForIncompleteVolumeGroups;
    protected boolean m_CheckExclusiveOperations;
    protected boolean m_CheckForMissingVolumes;
    protected boolean m_CheckForNonoptimalController;
    protected boolean m_CheckDACStoreRegion;
    protected boolean m_CheckSPMDatabase;
    protected boolean m_CheckControllerSynchronization;
    protected boolean m_CheckObjectGraphData;
    protected boolean m_CheckMELEntries;
    protected boolean m_CheckCablingRedundancy;
    protected boolean m_checkDriveCount;
    protected boolean m_CheckConfigurationDatabase;
    protected boolean m_IntegratedHealthCheck;
    protected boolean m_NeedsAttnFailsUpgradeCheck;
    protected boolean m_IAFVolumeActionFailsUpgradeCheck;

    /**
     * The flags are copied only here, so later changes to the configuration do not change them. A
     * null configuration leaves every flag false, and getConfiguration then returns null.
     */
    protected AbstractCheckConditionsThread(Configuration configuration)
    {
        m_Configuration = configuration;
        if (configuration != null)
        {
            // Each flag mirrors one Configuration property, so a new check needs both a field and
            // a line here.
            m_CheckForFailedDrives = configuration.isPropertyEnabled(Configuration.CHECK_FOR_FAILED_DRIVES);
            m_CheckForInUseHotSpares = configuration.isPropertyEnabled(Configuration.CHECK_FOR_IN_USE_HOT_SPARES);
            m_CheckForIncompleteVolumeGroups = configuration.isPropertyEnabled(Configuration.CHECK_FOR_INCOMPLETE_VOLUME_GROUPS);
            m_CheckExclusiveOperations = configuration.isPropertyEnabled(Configuration.CHECK_EXCLUSIVE_OPERATIONS);
            m_CheckForMissingVolumes = configuration.isPropertyEnabled(Configuration.CHECK_FOR_MISSING_VOLUMES);
            m_CheckForNonoptimalController = configuration.isPropertyEnabled(Configuration.CHECK_FOR_NONOPTIMAL_CONTROLLER);
            m_CheckDACStoreRegion = configuration.isPropertyEnabled(Configuration.CHECK_DACSTORE_REGION);
            m_CheckSPMDatabase = configuration.isPropertyEnabled(Configuration.CHECK_SPM_DATABASE);
            m_CheckControllerSynchronization = configuration.isPropertyEnabled(Configuration.CHECK_CONTROLLER_SYNCHRONIZATION);
            m_CheckObjectGraphData = configuration.isPropertyEnabled(Configuration.CHECK_OBJECT_GRAPH_DATA);
            m_CheckMELEntries = configuration.isPropertyEnabled(Configuration.CHECK_MEL_ENTRIES);
            m_CheckCablingRedundancy = configuration.isPropertyEnabled(Configuration.CHECK_CABLING_REDUNDANCY);
            m_checkDriveCount = configuration.isPropertyEnabled(Configuration.CHECK_DRIVE_COUNT);
            m_CheckConfigurationDatabase = configuration.isPropertyEnabled(Configuration.CHECK_CONFIGURATION_DATABASE);
            m_IntegratedHealthCheck = configuration.isPropertyEnabled(Configuration.INTEGRATED_HEALTH_CHECKS);
            m_NeedsAttnFailsUpgradeCheck = configuration.isPropertyEnabled(Configuration.NEEDS_ATTN_FAILS_UPGRADE_CHECK);
            m_IAFVolumeActionFailsUpgradeCheck = configuration.isPropertyEnabled(Configuration.IAF_VOL_ACTION_FAILS_UPGRADE_CHECK);
        }
    }

    /**
     * Returns the configuration exactly as it was passed in, which may be null.
     */
    public Configuration getConfiguration()
    {
        return m_Configuration;
    }

    /**
     * PropertyChangeSupport is thread-safe, so listeners can be added while the thread runs; a
     * null listener is ignored.
     */
    public void addPropertyChangeListener(PropertyChangeListener listener)
    {
        m_PropertyChangeSupport.addPropertyChangeListener(listener);
    }

    /**
     * Removing a listener that was never added does nothing.
     */
    public void removePropertyChangeListener(PropertyChangeListener listener)
    {
        m_PropertyChangeSupport.removePropertyChangeListener(listener);
    }
}
