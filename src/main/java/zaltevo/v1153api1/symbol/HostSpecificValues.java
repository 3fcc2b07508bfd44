package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class HostSpecificValues implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public HostSpecificValues()
    {
    }

    public HostSpecificValues(HostSpecificValues original)
    {
        waitForDownload = original.waitForDownload;
        notReadySenseForQuiescenceInProgress = original.notReadySenseForQuiescenceInProgress;
        notReadySenseForQuiescenceInProgress2 = original.notReadySenseForQuiescenceInProgress2;
        checkConditionForVendorUniqueUAConditions = original.checkConditionForVendorUniqueUAConditions;
        reportDeferredErrors = original.reportDeferredErrors;
        ignoreForceUnitAccess = original.ignoreForceUnitAccess;
        ignoreWriteCacheDisable = original.ignoreWriteCacheDisable;
        allowReservationOnUnownedLUNs = original.allowReservationOnUnownedLUNs;
        worldWideNameInStandardInquiry = original.worldWideNameInStandardInquiry;
        propagateHostBusResets = original.propagateHostBusResets;
        reportSCCDeviceEnable = original.reportSCCDeviceEnable;
        conditionalFCLogout = original.conditionalFCLogout;
        forceSCSI2 = original.forceSCSI2;
        reportUnconfiguredLUNs = original.reportUnconfiguredLUNs;
        ignoreSyncCache = original.ignoreSyncCache;
        ignoreUTMLunOwnership = original.ignoreUTMLunOwnership;
        reportLUNPreferredPathInStandardInquiry = original.reportLUNPreferredPathInStandardInquiry;
        autoLUNTransfer = original.autoLUNTransfer;
        inquiryUnconfiguredDeviceType = original.inquiryUnconfiguredDeviceType;
        inquiryUnownedDeviceType = original.inquiryUnownedDeviceType;
        unownedBlock0Read = original.unownedBlock0Read;
        retainLogins = original.retainLogins;
        hostPortType = original.hostPortType;
        maxRestrictedLUNs = original.maxRestrictedLUNs;
        reserved1 = original.reserved1;
        avtExclusionExtentsEnabled = original.avtExclusionExtentsEnabled;
        suppressVolOffPreferredPathAlert = original.suppressVolOffPreferredPathAlert;
        hostType = original.hostType;
        tpgsSupported = original.tpgsSupported;
        volumeFormatOptions = original.volumeFormatOptions;
        restrictedLun0 = original.restrictedLun0;
        usePage2CQuiescenceTimeout = original.usePage2CQuiescenceTimeout;
        asymmetricLUAccess = original.asymmetricLUAccess;
        ignoreISCSISessionIDInITN = original.ignoreISCSISessionIDInITN;
        enableLUCheckConditionParallelResponses = original.enableLUCheckConditionParallelResponses;
        disableExplicitTPGS = original.disableExplicitTPGS;
        unownedCheckConditionDuringFWActivation = original.unownedCheckConditionDuringFWActivation;
        allowPreferredOwnerReportingSuppression = original.allowPreferredOwnerReportingSuppression;
        enableTargetFailback = original.enableTargetFailback;
        enableAutoLoadBalance = original.enableAutoLoadBalance;
        quiescenceInProgressSenseKey = original.quiescenceInProgressSenseKey;
        quiescenceInProgressASC = original.quiescenceInProgressASC;
        quiescenceInProgressASCQ = original.quiescenceInProgressASCQ;
        persistentID = original.persistentID;
        nvmeVUFailoverSupported = original.nvmeVUFailoverSupported;
        nvmeStandardFailoverSupported = original.nvmeStandardFailoverSupported;
    }

    private boolean waitForDownload;

    public boolean getWaitForDownload()
    {
        return waitForDownload;
    }

    public HostSpecificValues setWaitForDownload(boolean value)
    {
        waitForDownload = value;
        return this;
    }

    private boolean notReadySenseForQuiescenceInProgress;

    /**
     * Sets the sense key to NOT_READY and the A-SC and A-SCQ to QUIESCENCE IN PROGRESS.
     * DM_LUN_ATTR_UA_IF_IN_ONLINE_STATE_ONLY takes priority over this option.
     */
    public boolean getNotReadySenseForQuiescenceInProgress()
    {
        return notReadySenseForQuiescenceInProgress;
    }

    /**
     * Sets the sense key to NOT_READY and the A-SC and A-SCQ to QUIESCENCE IN PROGRESS.
     * DM_LUN_ATTR_UA_IF_IN_ONLINE_STATE_ONLY takes priority over this option.
     */
    public HostSpecificValues setNotReadySenseForQuiescenceInProgress(boolean value)
    {
        notReadySenseForQuiescenceInProgress = value;
        return this;
    }

    private boolean notReadySenseForQuiescenceInProgress2;

    /**
     * Sets the sense key to NOT_READY and the A-SC and A-SCQ to QUIESCENCE IN PROGRESS.
     * DM_LUN_ATTR_UA_IF_IN_ONLINE_STATE_ONLY takes priority over this option.
     */
    public boolean getNotReadySenseForQuiescenceInProgress2()
    {
        return notReadySenseForQuiescenceInProgress2;
    }

    /**
     * Sets the sense key to NOT_READY and the A-SC and A-SCQ to QUIESCENCE IN PROGRESS.
     * DM_LUN_ATTR_UA_IF_IN_ONLINE_STATE_ONLY takes priority over this option.
     */
    public HostSpecificValues setNotReadySenseForQuiescenceInProgress2(boolean value)
    {
        notReadySenseForQuiescenceInProgress2 = value;
        return this;
    }

    private boolean checkConditionForVendorUniqueUAConditions;

    /**
     * Sets the sense key to VENDOR UNIQUE or CHECK CONDITION depending on the stream preference setting.
     * DM_LUN_ATTR_UA_IF_IN_ONLINE_STATE_ONLY takes priority over this option.
     */
    public boolean getCheckConditionForVendorUniqueUAConditions()
    {
        return checkConditionForVendorUniqueUAConditions;
    }

    /**
     * Sets the sense key to VENDOR UNIQUE or CHECK CONDITION depending on the stream preference setting.
     * DM_LUN_ATTR_UA_IF_IN_ONLINE_STATE_ONLY takes priority over this option.
     */
    public HostSpecificValues setCheckConditionForVendorUniqueUAConditions(boolean value)
    {
        checkConditionForVendorUniqueUAConditions = value;
        return this;
    }

    private boolean reportDeferredErrors;

    /**
     * Reports deferred errors
     */
    public boolean getReportDeferredErrors()
    {
        return reportDeferredErrors;
    }

    /**
     * Reports deferred errors
     */
    public HostSpecificValues setReportDeferredErrors(boolean value)
    {
        reportDeferredErrors = value;
        return this;
    }

    private boolean ignoreForceUnitAccess;

    /**
     * Force unit access is to behave as unforced
     */
    public boolean getIgnoreForceUnitAccess()
    {
        return ignoreForceUnitAccess;
    }

    /**
     * Force unit access is to behave as unforced
     */
    public HostSpecificValues setIgnoreForceUnitAccess(boolean value)
    {
        ignoreForceUnitAccess = value;
        return this;
    }

    private boolean ignoreWriteCacheDisable;

    /**
     * Ignores host request to disable writeback caching in RAID arrays
     */
    public boolean getIgnoreWriteCacheDisable()
    {
        return ignoreWriteCacheDisable;
    }

    /**
     * Ignores host request to disable writeback caching in RAID arrays
     */
    public HostSpecificValues setIgnoreWriteCacheDisable(boolean value)
    {
        ignoreWriteCacheDisable = value;
        return this;
    }

    private boolean allowReservationOnUnownedLUNs;

    /**
     * Allow Reservaton on unowned LUNS. Used in non-TPGS environments.
     */
    public boolean getAllowReservationOnUnownedLUNs()
    {
        return allowReservationOnUnownedLUNs;
    }

    /**
     * Allow Reservaton on unowned LUNS. Used in non-TPGS environments.
     */
    public HostSpecificValues setAllowReservationOnUnownedLUNs(boolean value)
    {
        allowReservationOnUnownedLUNs = value;
        return this;
    }

    private boolean worldWideNameInStandardInquiry;

    /**
     * Allows the option of including the LUN's world wide name in the standard inquiry data.
     */
    public boolean getWorldWideNameInStandardInquiry()
    {
        return worldWideNameInStandardInquiry;
    }

    /**
     * Allows the option of including the LUN's world wide name in the standard inquiry data.
     */
    public HostSpecificValues setWorldWideNameInStandardInquiry(boolean value)
    {
        worldWideNameInStandardInquiry = value;
        return this;
    }

    private boolean propagateHostBusResets;

    /**
     * Propagate the SCSI Host Bus Reset to all initiators
     */
    public boolean getPropagateHostBusResets()
    {
        return propagateHostBusResets;
    }

    /**
     * Propagate the SCSI Host Bus Reset to all initiators
     */
    public HostSpecificValues setPropagateHostBusResets(boolean value)
    {
        propagateHostBusResets = value;
        return this;
    }

    private boolean reportSCCDeviceEnable;

    /**
     * Reports the SCC Device ENABLE bit when read return is real, otherwise reporting clear
     */
    public boolean getReportSCCDeviceEnable()
    {
        return reportSCCDeviceEnable;
    }

    /**
     * Reports the SCC Device ENABLE bit when read return is real, otherwise reporting clear
     */
    public HostSpecificValues setReportSCCDeviceEnable(boolean value)
    {
        reportSCCDeviceEnable = value;
        return this;
    }

    private boolean conditionalFCLogout;

    /**
     * Use the conditional Login/Logout notification state machine
     */
    public boolean getConditionalFCLogout()
    {
        return conditionalFCLogout;
    }

    /**
     * Use the conditional Login/Logout notification state machine
     */
    public HostSpecificValues setConditionalFCLogout(boolean value)
    {
        conditionalFCLogout = value;
        return this;
    }

    private boolean forceSCSI2;

    /**
     * Forces device to report as SCSI2
     */
    public boolean getForceSCSI2()
    {
        return forceSCSI2;
    }

    /**
     * Forces device to report as SCSI2
     */
    public HostSpecificValues setForceSCSI2(boolean value)
    {
        forceSCSI2 = value;
        return this;
    }

    private boolean reportUnconfiguredLUNs;

    /**
     * Sets the peripheral device type to 0x1F (Unknown or no device type) if the LUN has not been configured
     */
    public boolean getReportUnconfiguredLUNs()
    {
        return reportUnconfiguredLUNs;
    }

    /**
     * Sets the peripheral device type to 0x1F (Unknown or no device type) if the LUN has not been configured
     */
    public HostSpecificValues setReportUnconfiguredLUNs(boolean value)
    {
        reportUnconfiguredLUNs = value;
        return this;
    }

    private boolean ignoreSyncCache;

    /**
     * Ignores SYNC Cache commands by posting GOOD status.
     */
    public boolean getIgnoreSyncCache()
    {
        return ignoreSyncCache;
    }

    /**
     * Ignores SYNC Cache commands by posting GOOD status.
     */
    public HostSpecificValues setIgnoreSyncCache(boolean value)
    {
        ignoreSyncCache = value;
        return this;
    }

    private boolean ignoreUTMLunOwnership;

    /**
     * Ignore UTM LUN Ownership by posting GOOD status.
     */
    public boolean getIgnoreUTMLunOwnership()
    {
        return ignoreUTMLunOwnership;
    }

    /**
     * Ignore UTM LUN Ownership by posting GOOD status.
     */
    public HostSpecificValues setIgnoreUTMLunOwnership(boolean value)
    {
        ignoreUTMLunOwnership = value;
        return this;
    }

    private boolean reportLUNPreferredPathInStandardInquiry;

    /**
     * Reports LUN Preferred Path in Standard Inquiry
     */
    public boolean getReportLUNPreferredPathInStandardInquiry()
    {
        return reportLUNPreferredPathInStandardInquiry;
    }

    /**
     * Reports LUN Preferred Path in Standard Inquiry
     */
    public HostSpecificValues setReportLUNPreferredPathInStandardInquiry(boolean value)
    {
        reportLUNPreferredPathInStandardInquiry = value;
        return this;
    }

    private boolean autoLUNTransfer;

    public boolean getAutoLUNTransfer()
    {
        return autoLUNTransfer;
    }

    public HostSpecificValues setAutoLUNTransfer(boolean value)
    {
        autoLUNTransfer = value;
        return this;
    }

    private char inquiryUnconfiguredDeviceType;

    /**
     * Peripheral Device Type to be returned. Used in NonTPGD mode for managing configured / unconfigured LUNs.
     */
    public char getInquiryUnconfiguredDeviceType()
    {
        return inquiryUnconfiguredDeviceType;
    }

    /**
     * Peripheral Device Type to be returned. Used in NonTPGD mode for managing configured / unconfigured LUNs.
     */
    public HostSpecificValues setInquiryUnconfiguredDeviceType(char value)
    {
        inquiryUnconfiguredDeviceType = value;
        return this;
    }

    private char inquiryUnownedDeviceType;

    /**
     * Peripheral Device Type to be returned. Used in NonTPGD mode for managing owned / unowned LUNs.
     */
    public char getInquiryUnownedDeviceType()
    {
        return inquiryUnownedDeviceType;
    }

    /**
     * Peripheral Device Type to be returned. Used in NonTPGD mode for managing owned / unowned LUNs.
     */
    public HostSpecificValues setInquiryUnownedDeviceType(char value)
    {
        inquiryUnownedDeviceType = value;
        return this;
    }

    private char unownedBlock0Read;

    /**
     * Action that should be taken when an unowned LUN receives a READ to block 0
     */
    public char getUnownedBlock0Read()
    {
        return unownedBlock0Read;
    }

    /**
     * Action that should be taken when an unowned LUN receives a READ to block 0
     */
    public HostSpecificValues setUnownedBlock0Read(char value)
    {
        unownedBlock0Read = value;
        return this;
    }

    private boolean retainLogins;

    /**
     * 'Retain Logins' feature that delays firmware from posting the logout event to every LUN when port goes down.
     */
    public boolean getRetainLogins()
    {
        return retainLogins;
    }

    /**
     * 'Retain Logins' feature that delays firmware from posting the logout event to every LUN when port goes down.
     */
    public HostSpecificValues setRetainLogins(boolean value)
    {
        retainLogins = value;
        return this;
    }

    private UserAssignedLabel hostPortType = new UserAssignedLabel();

    public UserAssignedLabel getHostPortType()
    {
        return hostPortType;
    }

    public HostSpecificValues setHostPortType(UserAssignedLabel value)
    {
        hostPortType = value;
        return this;
    }

    private int maxRestrictedLUNs;

    /**
     * How many LUNs can be mapped to a Host Default Group
     */
    public int getMaxRestrictedLUNs()
    {
        return maxRestrictedLUNs;
    }

    /**
     * How many LUNs can be mapped to a Host Default Group
     */
    public HostSpecificValues setMaxRestrictedLUNs(int value)
    {
        maxRestrictedLUNs = value;
        return this;
    }

    private byte[] reserved1;

    public byte[] getReserved1()
    {
        return reserved1;
    }

    public HostSpecificValues setReserved1(byte[] value)
    {
        reserved1 = value;
        return this;
    }

    private boolean avtExclusionExtentsEnabled;

    /**
     * Enable ALUA Alerting for Excluded Extents
     */
    public boolean getAvtExclusionExtentsEnabled()
    {
        return avtExclusionExtentsEnabled;
    }

    /**
     * Enable ALUA Alerting for Excluded Extents
     */
    public HostSpecificValues setAvtExclusionExtentsEnabled(boolean value)
    {
        avtExclusionExtentsEnabled = value;
        return this;
    }

    private boolean suppressVolOffPreferredPathAlert;

    /**
     * Suppress alert when volume group is off preferred path
     */
    public boolean getSuppressVolOffPreferredPathAlert()
    {
        return suppressVolOffPreferredPathAlert;
    }

    /**
     * Suppress alert when volume group is off preferred path
     */
    public HostSpecificValues setSuppressVolOffPreferredPathAlert(boolean value)
    {
        suppressVolOffPreferredPathAlert = value;
        return this;
    }

    private UserAssignedLabel hostType = new UserAssignedLabel();

    /**
     * Host Type Name
     */
    public UserAssignedLabel getHostType()
    {
        return hostType;
    }

    /**
     * Host Type Name
     */
    public HostSpecificValues setHostType(UserAssignedLabel value)
    {
        hostType = value;
        return this;
    }

    private boolean tpgsSupported;

    public boolean getTpgsSupported()
    {
        return tpgsSupported;
    }

    public HostSpecificValues setTpgsSupported(boolean value)
    {
        tpgsSupported = value;
        return this;
    }

    private boolean volumeFormatOptions;

    public boolean getVolumeFormatOptions()
    {
        return volumeFormatOptions;
    }

    public HostSpecificValues setVolumeFormatOptions(boolean value)
    {
        volumeFormatOptions = value;
        return this;
    }

    private boolean restrictedLun0;

    public boolean getRestrictedLun0()
    {
        return restrictedLun0;
    }

    public HostSpecificValues setRestrictedLun0(boolean value)
    {
        restrictedLun0 = value;
        return this;
    }

    private boolean usePage2CQuiescenceTimeout;

    public boolean getUsePage2CQuiescenceTimeout()
    {
        return usePage2CQuiescenceTimeout;
    }

    public HostSpecificValues setUsePage2CQuiescenceTimeout(boolean value)
    {
        usePage2CQuiescenceTimeout = value;
        return this;
    }

    private boolean asymmetricLUAccess;

    public boolean getAsymmetricLUAccess()
    {
        return asymmetricLUAccess;
    }

    public HostSpecificValues setAsymmetricLUAccess(boolean value)
    {
        asymmetricLUAccess = value;
        return this;
    }

    private boolean ignoreISCSISessionIDInITN;

    /**
     * Ignore the iSCSI session identifier (ISID) portion of an initiator during target/node (I_T_N) authentication
     */
    public boolean getIgnoreISCSISessionIDInITN()
    {
        return ignoreISCSISessionIDInITN;
    }

    /**
     * Ignore the iSCSI session identifier (ISID) portion of an initiator during target/node (I_T_N) authentication
     */
    public HostSpecificValues setIgnoreISCSISessionIDInITN(boolean value)
    {
        ignoreISCSISessionIDInITN = value;
        return this;
    }

    private boolean enableLUCheckConditionParallelResponses;

    /**
     * Enables the use of check condition for parallel Login/Logout responses for non-utm and non-masked LUNS
     */
    public boolean getEnableLUCheckConditionParallelResponses()
    {
        return enableLUCheckConditionParallelResponses;
    }

    /**
     * Enables the use of check condition for parallel Login/Logout responses for non-utm and non-masked LUNS
     */
    public HostSpecificValues setEnableLUCheckConditionParallelResponses(boolean value)
    {
        enableLUCheckConditionParallelResponses = value;
        return this;
    }

    private boolean disableExplicitTPGS;

    /**
     * Disables Explicit TPGS Controller Status in the TPG Descriptor for this Host Port Type
     */
    public boolean getDisableExplicitTPGS()
    {
        return disableExplicitTPGS;
    }

    /**
     * Disables Explicit TPGS Controller Status in the TPG Descriptor for this Host Port Type
     */
    public HostSpecificValues setDisableExplicitTPGS(boolean value)
    {
        disableExplicitTPGS = value;
        return this;
    }

    private boolean unownedCheckConditionDuringFWActivation;

    /**
     * In an AVT environment, indicates that the firmware should report a Check Condition during a Firmware Activation when LUN owned by the non preferred path controller.
     */
    public boolean getUnownedCheckConditionDuringFWActivation()
    {
        return unownedCheckConditionDuringFWActivation;
    }

    /**
     * In an AVT environment, indicates that the firmware should report a Check Condition during a Firmware Activation when LUN owned by the non preferred path controller.
     */
    public HostSpecificValues setUnownedCheckConditionDuringFWActivation(boolean value)
    {
        unownedCheckConditionDuringFWActivation = value;
        return this;
    }

    private boolean allowPreferredOwnerReportingSuppression;

    /**
     * Enables the use of a concept called Preference Suppression, by which a volume group will be primary but shown as non-preferred in the TPGS setting while the Alert Descriptor still shows the truly preferred path in terms of presentation.
     */
    public boolean getAllowPreferredOwnerReportingSuppression()
    {
        return allowPreferredOwnerReportingSuppression;
    }

    /**
     * Enables the use of a concept called Preference Suppression, by which a volume group will be primary but shown as non-preferred in the TPGS setting while the Alert Descriptor still shows the truly preferred path in terms of presentation.
     */
    public HostSpecificValues setAllowPreferredOwnerReportingSuppression(boolean value)
    {
        allowPreferredOwnerReportingSuppression = value;
        return this;
    }

    private boolean enableTargetFailback;

    /**
     * Enables Auto controller failback on volume groups. Firmware will fail the volume group back to its original controller path on a fibre link down event.
     */
    public boolean getEnableTargetFailback()
    {
        return enableTargetFailback;
    }

    /**
     * Enables Auto controller failback on volume groups. Firmware will fail the volume group back to its original controller path on a fibre link down event.
     */
    public HostSpecificValues setEnableTargetFailback(boolean value)
    {
        enableTargetFailback = value;
        return this;
    }

    private boolean enableAutoLoadBalance;

    /**
     * Enables Auto load balancing
     */
    public boolean getEnableAutoLoadBalance()
    {
        return enableAutoLoadBalance;
    }

    /**
     * Enables Auto load balancing
     */
    public HostSpecificValues setEnableAutoLoadBalance(boolean value)
    {
        enableAutoLoadBalance = value;
        return this;
    }

    private int quiescenceInProgressSenseKey;

    /**
     * Sense data to be reported for NOT READY - QUIESCENCE IN PROGRESS
     */
    public int getQuiescenceInProgressSenseKey()
    {
        return quiescenceInProgressSenseKey;
    }

    /**
     * Sense data to be reported for NOT READY - QUIESCENCE IN PROGRESS
     */
    public HostSpecificValues setQuiescenceInProgressSenseKey(int value)
    {
        quiescenceInProgressSenseKey = value;
        return this;
    }

    private int quiescenceInProgressASC;

    /**
     * Sense data to be reported for NOT READY - QUIESCENCE IN PROGRESS
     */
    public int getQuiescenceInProgressASC()
    {
        return quiescenceInProgressASC;
    }

    /**
     * Sense data to be reported for NOT READY - QUIESCENCE IN PROGRESS
     */
    public HostSpecificValues setQuiescenceInProgressASC(int value)
    {
        quiescenceInProgressASC = value;
        return this;
    }

    private int quiescenceInProgressASCQ;

    /**
     * Sense data to be reported for NOT READY - QUIESCENCE IN PROGRESS
     */
    public int getQuiescenceInProgressASCQ()
    {
        return quiescenceInProgressASCQ;
    }

    /**
     * Sense data to be reported for NOT READY - QUIESCENCE IN PROGRESS
     */
    public HostSpecificValues setQuiescenceInProgressASCQ(int value)
    {
        quiescenceInProgressASCQ = value;
        return this;
    }

    private short persistentID;

    /**
     * Persistent host class identifier bits
     */
    public short getPersistentID()
    {
        return persistentID;
    }

    /**
     * Persistent host class identifier bits
     */
    public HostSpecificValues setPersistentID(short value)
    {
        persistentID = value;
        return this;
    }

    private boolean nvmeVUFailoverSupported;

    public boolean getNvmeVUFailoverSupported()
    {
        return nvmeVUFailoverSupported;
    }

    public HostSpecificValues setNvmeVUFailoverSupported(boolean value)
    {
        nvmeVUFailoverSupported = value;
        return this;
    }

    private boolean nvmeStandardFailoverSupported;

    public boolean getNvmeStandardFailoverSupported()
    {
        return nvmeStandardFailoverSupported;
    }

    public HostSpecificValues setNvmeStandardFailoverSupported(boolean value)
    {
        nvmeStandardFailoverSupported = value;
        return this;
    }

    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _base = xdrs.prepareLength();
        xdrs.putBoolean(waitForDownload);
        xdrs.putBoolean(notReadySenseForQuiescenceInProgress);
        xdrs.putBoolean(notReadySenseForQuiescenceInProgress2);
        xdrs.putBoolean(checkConditionForVendorUniqueUAConditions);
        xdrs.putBoolean(reportDeferredErrors);
        xdrs.putBoolean(ignoreForceUnitAccess);
        xdrs.putBoolean(ignoreWriteCacheDisable);
        xdrs.putBoolean(allowReservationOnUnownedLUNs);
        xdrs.putBoolean(worldWideNameInStandardInquiry);
        xdrs.putBoolean(propagateHostBusResets);
        xdrs.putBoolean(reportSCCDeviceEnable);
        xdrs.putBoolean(conditionalFCLogout);
        xdrs.putBoolean(forceSCSI2);
        xdrs.putBoolean(reportUnconfiguredLUNs);
        xdrs.putBoolean(ignoreSyncCache);
        xdrs.putBoolean(ignoreUTMLunOwnership);
        xdrs.putBoolean(reportLUNPreferredPathInStandardInquiry);
        xdrs.putBoolean(autoLUNTransfer);
        xdrs.putChar(inquiryUnconfiguredDeviceType);
        xdrs.putChar(inquiryUnownedDeviceType);
        xdrs.putChar(unownedBlock0Read);
        xdrs.putBoolean(retainLogins);
        hostPortType.xdrEncode(xdrs);
        xdrs.putInt(maxRestrictedLUNs);
        xdrs.putFixedOpaque(reserved1, 4);
        xdrs.putBoolean(avtExclusionExtentsEnabled);
        xdrs.putBoolean(suppressVolOffPreferredPathAlert);
        hostType.xdrEncode(xdrs);
        xdrs.putBoolean(tpgsSupported);
        xdrs.putBoolean(volumeFormatOptions);
        xdrs.putBoolean(restrictedLun0);
        xdrs.putBoolean(usePage2CQuiescenceTimeout);
        xdrs.putBoolean(asymmetricLUAccess);
        xdrs.putBoolean(ignoreISCSISessionIDInITN);
        xdrs.putBoolean(enableLUCheckConditionParallelResponses);
        xdrs.putBoolean(disableExplicitTPGS);
        xdrs.putBoolean(unownedCheckConditionDuringFWActivation);
        xdrs.putBoolean(allowPreferredOwnerReportingSuppression);
        xdrs.putBoolean(enableTargetFailback);
        xdrs.putBoolean(enableAutoLoadBalance);
        xdrs.putInt(quiescenceInProgressSenseKey);
        xdrs.putInt(quiescenceInProgressASC);
        xdrs.putInt(quiescenceInProgressASCQ);
        xdrs.putShort(persistentID);
        xdrs.putBoolean(nvmeVUFailoverSupported);
        xdrs.putBoolean(nvmeStandardFailoverSupported);
        xdrs.setLength(_base);
    }

    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last)
        {
            waitForDownload = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last)
        {
            notReadySenseForQuiescenceInProgress = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last)
        {
            notReadySenseForQuiescenceInProgress2 = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last)
        {
            checkConditionForVendorUniqueUAConditions = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last)
        {
            reportDeferredErrors = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last)
        {
            ignoreForceUnitAccess = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last)
        {
            ignoreWriteCacheDisable = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last)
        {
            allowReservationOnUnownedLUNs = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last)
        {
            worldWideNameInStandardInquiry = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last)
        {
            propagateHostBusResets = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last)
        {
            reportSCCDeviceEnable = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last)
        {
            conditionalFCLogout = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last)
        {
            forceSCSI2 = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last)
        {
            reportUnconfiguredLUNs = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last)
        {
            ignoreSyncCache = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last)
        {
            ignoreUTMLunOwnership = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last)
        {
            reportLUNPreferredPathInStandardInquiry = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last)
        {
            autoLUNTransfer = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last)
        {
            inquiryUnconfiguredDeviceType = xdrs.getChar();
        }
        if (xdrs.getPosition() < _last)
        {
            inquiryUnownedDeviceType = xdrs.getChar();
        }
        if (xdrs.getPosition() < _last)
        {
            unownedBlock0Read = xdrs.getChar();
        }
        if (xdrs.getPosition() < _last)
        {
            retainLogins = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last)
        {
            hostPortType.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last)
        {
            maxRestrictedLUNs = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last)
        {
            reserved1 = xdrs.getFixedOpaque(4);
        }
        if (xdrs.getPosition() < _last)
        {
            avtExclusionExtentsEnabled = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last)
        {
            suppressVolOffPreferredPathAlert = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last)
        {
            hostType.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last)
        {
            tpgsSupported = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last)
        {
            volumeFormatOptions = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last)
        {
            restrictedLun0 = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last)
        {
            usePage2CQuiescenceTimeout = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last)
        {
            asymmetricLUAccess = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last)
        {
            ignoreISCSISessionIDInITN = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last)
        {
            enableLUCheckConditionParallelResponses = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last)
        {
            disableExplicitTPGS = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last)
        {
            unownedCheckConditionDuringFWActivation = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last)
        {
            allowPreferredOwnerReportingSuppression = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last)
        {
            enableTargetFailback = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last)
        {
            enableAutoLoadBalance = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last)
        {
            quiescenceInProgressSenseKey = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last)
        {
            quiescenceInProgressASC = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last)
        {
            quiescenceInProgressASCQ = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last)
        {
            persistentID = xdrs.getShort();
        }
        if (xdrs.getPosition() < _last)
        {
            nvmeVUFailoverSupported = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last)
        {
            nvmeStandardFailoverSupported = xdrs.getBoolean();
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
}
