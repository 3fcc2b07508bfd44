/*
 * Holds one flat set of per-host behaviour settings, mostly booleans with a few int, short and
 * String values, as a JAXB root element, a Swagger model and a Java-serializable object. Every
 * field except reserved1 has an is- or get-prefixed accessor and a fluent setter that stores the
 * argument as given and returns this, so a full set can be built in one chained expression. No
 * setter reads or changes another field, so the class keeps no invariant across fields and any
 * combination of values can be stored. A new instance holds false, 0 or null in every field until
 * set.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@XmlRootElement
@ApiModel
@TypeTableIndex(664)
public class HostSpecificValues implements Serializable {

    /**
     * Like every boolean here, a primitive that starts false, so an instance that was never set
     * cannot be told apart from one explicitly set to false.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean waitForDownload;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean notReadySenseForQuiescenceInProgress;

    /**
     * A separate flag from notReadySenseForQuiescenceInProgress above; the two are stored and set
     * independently, and no code here requires them to agree.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean notReadySenseForQuiescenceInProgress2;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean checkConditionForVendorUniqueUAConditions;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean reportDeferredErrors;

    /**
     * Stored separately from ignoreWriteCacheDisable and ignoreSyncCache; setting one of these
     * ignore flags leaves the others unchanged.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean ignoreForceUnitAccess;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean ignoreWriteCacheDisable;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean allowReservationOnUnownedLUNs;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean worldWideNameInStandardInquiry;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean propagateHostBusResets;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean reportSCCDeviceEnable;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean conditionalFCLogout;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean forceSCSI2;

    /**
     * Stored apart from inquiryUnconfiguredDeviceType; nothing here makes either depend on the
     * other.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean reportUnconfiguredLUNs;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean ignoreSyncCache;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean ignoreUTMLunOwnership;

    /**
     * Independent of suppressVolOffPreferredPathAlert and allowPreferredOwnerReportingSuppression;
     * each flag changes only through its own setter.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean reportLUNPreferredPathInStandardInquiry;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean autoLUNTransfer;

    /**
     * Kept as a full int with no range check, so negative or large values are stored as given; the
     * same holds for inquiryUnownedDeviceType below.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int inquiryUnconfiguredDeviceType;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int inquiryUnownedDeviceType;

    /**
     * An int, not a boolean, so it can hold more than two states; like the other int fields it
     * starts at 0 and is stored unchecked.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int unownedBlock0Read;

    /**
     * A plain boolean placed among the int and String fields, defaulting to false like the rest.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean retainLogins;

    /**
     * A free-form String that starts null; nothing here checks it against hostType further down or
     * against any enum, so any text, including an empty one, is accepted.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String hostPortType;

    /**
     * Any int is accepted, including 0 and negatives; the class does not tie it to restrictedLun0
     * or any other flag.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int maxRestrictedLUNs;

    @XmlTransient
    private String reserved1;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean avtExclusionExtentsEnabled;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean suppressVolOffPreferredPathAlert;

    /**
     * Another unchecked String starting at null, stored independently of hostPortType.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String hostType;

    /**
     * Independent of disableExplicitTPGS below: both may be true at once, because no setter here
     * checks one against the other.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean tpgsSupported;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean volumeFormatOptions;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean restrictedLun0;

    /**
     * Not linked by any code here to the quiescenceInProgress sense ints or the two notReadySense
     * flags; each keeps its own value.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean usePage2CQuiescenceTimeout;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean asymmetricLUAccess;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean ignoreISCSISessionIDInITN;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean enableLUCheckConditionParallelResponses;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean disableExplicitTPGS;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean unownedCheckConditionDuringFWActivation;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean allowPreferredOwnerReportingSuppression;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean enableTargetFailback;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean enableAutoLoadBalance;

    /**
     * First of three quiescenceInProgress ints (SenseKey, ASC, ASCQ). Each has its own setter and
     * none updates the others, so a caller must set all three to replace the triple as a whole.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int quiescenceInProgressSenseKey;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int quiescenceInProgressASC;

    /**
     * Stored as a full int with no check; for example, setting 1, 2 and 3 makes the three getters
     * return 1, 2 and 3 unchanged, with no packing or masking into bytes.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int quiescenceInProgressASCQ;

    /**
     * A short, so only -32768 to 32767 fits; an int of 40000 cast to short wraps to -25536 before
     * it is stored.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private short persistentID;

    /**
     * Independent of nvmeStandardFailoverSupported; both, either or neither may be true.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean nvmeVUFailoverSupported;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean nvmeStandardFailoverSupported;

    /**
     * Boolean fields are read through is-prefixed getters, while int, short and String fields use
     * get-prefixed ones; each returns the field unchanged.
     */
    public boolean isWaitForDownload() {
        return waitForDownload;
    }

    /**
     * Each setter writes only its own field and returns this, so calls chain, as in new
     * HostSpecificValues().setWaitForDownload(true).setForceSCSI2(true), and a later call wins on
     * the same field.
     */
    public HostSpecificValues setWaitForDownload(boolean x) {
        this.waitForDownload = x;
        return this;
    }

    public boolean isNotReadySenseForQuiescenceInProgress() {
        return notReadySenseForQuiescenceInProgress;
    }

    public HostSpecificValues setNotReadySenseForQuiescenceInProgress(boolean x) {
        this.notReadySenseForQuiescenceInProgress = x;
        return this;
    }

    public boolean isNotReadySenseForQuiescenceInProgress2() {
        return notReadySenseForQuiescenceInProgress2;
    }

    /**
     * Changes only the second flag; the first, set by setNotReadySenseForQuiescenceInProgress,
     * keeps its value.
     */
    public HostSpecificValues setNotReadySenseForQuiescenceInProgress2(boolean x) {
        this.notReadySenseForQuiescenceInProgress2 = x;
        return this;
    }

    public boolean isCheckConditionForVendorUniqueUAConditions() {
        return checkConditionForVendorUniqueUAConditions;
    }

    public HostSpecificValues setCheckConditionForVendorUniqueUAConditions(boolean x) {
        this.checkConditionForVendorUniqueUAConditions = x;
        return this;
    }

    public boolean isReportDeferredErrors() {
        return reportDeferredErrors;
    }

    public HostSpecificValues setReportDeferredErrors(boolean x) {
        this.reportDeferredErrors = x;
        return this;
    }

    public boolean isIgnoreForceUnitAccess() {
        return ignoreForceUnitAccess;
    }

    public HostSpecificValues setIgnoreForceUnitAccess(boolean x) {
        this.ignoreForceUnitAccess = x;
        return this;
    }

    public boolean isIgnoreWriteCacheDisable() {
        return ignoreWriteCacheDisable;
    }

    public HostSpecificValues setIgnoreWriteCacheDisable(boolean x) {
        this.ignoreWriteCacheDisable = x;
        return this;
    }

    public boolean isAllowReservationOnUnownedLUNs() {
        return allowReservationOnUnownedLUNs;
    }

    public HostSpecificValues setAllowReservationOnUnownedLUNs(boolean x) {
        this.allowReservationOnUnownedLUNs = x;
        return this;
    }

    public boolean isWorldWideNameInStandardInquiry() {
        return worldWideNameInStandardInquiry;
    }

    public HostSpecificValues setWorldWideNameInStandardInquiry(boolean x) {
        this.worldWideNameInStandardInquiry = x;
        return this;
    }

    public boolean isPropagateHostBusResets() {
        return propagateHostBusResets;
    }

    public HostSpecificValues setPropagateHostBusResets(boolean x) {
        this.propagateHostBusResets = x;
        return this;
    }

    public boolean isReportSCCDeviceEnable() {
        return reportSCCDeviceEnable;
    }

    public HostSpecificValues setReportSCCDeviceEnable(boolean x) {
        this.reportSCCDeviceEnable = x;
        return this;
    }

    public boolean isConditionalFCLogout() {
        return conditionalFCLogout;
    }

    public HostSpecificValues setConditionalFCLogout(boolean x) {
        this.conditionalFCLogout = x;
        return this;
    }

    public boolean isForceSCSI2() {
        return forceSCSI2;
    }

    /**
     * Stores the flag alone; no other field is adjusted in response.
     */
    public HostSpecificValues setForceSCSI2(boolean x) {
        this.forceSCSI2 = x;
        return this;
    }

    public boolean isReportUnconfiguredLUNs() {
        return reportUnconfiguredLUNs;
    }

    public HostSpecificValues setReportUnconfiguredLUNs(boolean x) {
        this.reportUnconfiguredLUNs = x;
        return this;
    }

    public boolean isIgnoreSyncCache() {
        return ignoreSyncCache;
    }

    public HostSpecificValues setIgnoreSyncCache(boolean x) {
        this.ignoreSyncCache = x;
        return this;
    }

    public boolean isIgnoreUTMLunOwnership() {
        return ignoreUTMLunOwnership;
    }

    public HostSpecificValues setIgnoreUTMLunOwnership(boolean x) {
        this.ignoreUTMLunOwnership = x;
        return this;
    }

    public boolean isReportLUNPreferredPathInStandardInquiry() {
        return reportLUNPreferredPathInStandardInquiry;
    }

    public HostSpecificValues setReportLUNPreferredPathInStandardInquiry(boolean x) {
        this.reportLUNPreferredPathInStandardInquiry = x;
        return this;
    }

    public boolean isAutoLUNTransfer() {
        return autoLUNTransfer;
    }

    public HostSpecificValues setAutoLUNTransfer(boolean x) {
        this.autoLUNTransfer = x;
        return this;
    }

    public int getInquiryUnconfiguredDeviceType() {
        return inquiryUnconfiguredDeviceType;
    }

    /**
     * Accepts any int without a bound check; 0 is both the default and a value a caller can set,
     * so reading 0 does not show whether the setter ran.
     */
    public HostSpecificValues setInquiryUnconfiguredDeviceType(int x) {
        this.inquiryUnconfiguredDeviceType = x;
        return this;
    }

    public int getInquiryUnownedDeviceType() {
        return inquiryUnownedDeviceType;
    }

    /**
     * Independent of setInquiryUnconfiguredDeviceType; setting one device type leaves the other at
     * its prior value.
     */
    public HostSpecificValues setInquiryUnownedDeviceType(int x) {
        this.inquiryUnownedDeviceType = x;
        return this;
    }

    public int getUnownedBlock0Read() {
        return unownedBlock0Read;
    }

    public HostSpecificValues setUnownedBlock0Read(int x) {
        this.unownedBlock0Read = x;
        return this;
    }

    public boolean isRetainLogins() {
        return retainLogins;
    }

    public HostSpecificValues setRetainLogins(boolean x) {
        this.retainLogins = x;
        return this;
    }

    public String getHostPortType() {
        return hostPortType;
    }

    /**
     * Stores the reference as given, null included; nothing is trimmed or validated.
     */
    public HostSpecificValues setHostPortType(String x) {
        this.hostPortType = x;
        return this;
    }

    public int getMaxRestrictedLUNs() {
        return maxRestrictedLUNs;
    }

    public HostSpecificValues setMaxRestrictedLUNs(int x) {
        this.maxRestrictedLUNs = x;
        return this;
    }

    public boolean isAvtExclusionExtentsEnabled() {
        return avtExclusionExtentsEnabled;
    }

    public HostSpecificValues setAvtExclusionExtentsEnabled(boolean x) {
        this.avtExclusionExtentsEnabled = x;
        return this;
    }

    public boolean isSuppressVolOffPreferredPathAlert() {
        return suppressVolOffPreferredPathAlert;
    }

    public HostSpecificValues setSuppressVolOffPreferredPathAlert(boolean x) {
        this.suppressVolOffPreferredPathAlert = x;
        return this;
    }

    public String getHostType() {
        return hostType;
    }

    /**
     * Replaces hostType only; hostPortType keeps whatever it held.
     */
    public HostSpecificValues setHostType(String x) {
        this.hostType = x;
        return this;
    }

    public boolean isTpgsSupported() {
        return tpgsSupported;
    }

    /**
     * Does not touch disableExplicitTPGS, so setting true here leaves that flag as it was.
     */
    public HostSpecificValues setTpgsSupported(boolean x) {
        this.tpgsSupported = x;
        return this;
    }

    public boolean isVolumeFormatOptions() {
        return volumeFormatOptions;
    }

    public HostSpecificValues setVolumeFormatOptions(boolean x) {
        this.volumeFormatOptions = x;
        return this;
    }

    public boolean isRestrictedLun0() {
        return restrictedLun0;
    }

    public HostSpecificValues setRestrictedLun0(boolean x) {
        this.restrictedLun0 = x;
        return this;
    }

    public boolean isUsePage2CQuiescenceTimeout() {
        return usePage2CQuiescenceTimeout;
    }

    public HostSpecificValues setUsePage2CQuiescenceTimeout(boolean x) {
        this.usePage2CQuiescenceTimeout = x;
        return this;
    }

    public boolean isAsymmetricLUAccess() {
        return asymmetricLUAccess;
    }

    public HostSpecificValues setAsymmetricLUAccess(boolean x) {
        this.asymmetricLUAccess = x;
        return this;
    }

    public boolean isIgnoreISCSISessionIDInITN() {
        return ignoreISCSISessionIDInITN;
    }

    public HostSpecificValues setIgnoreISCSISessionIDInITN(boolean x) {
        this.ignoreISCSISessionIDInITN = x;
        return this;
    }

    public boolean isEnableLUCheckConditionParallelResponses() {
        return enableLUCheckConditionParallelResponses;
    }

    public HostSpecificValues setEnableLUCheckConditionParallelResponses(boolean x) {
        this.enableLUCheckConditionParallelResponses = x;
        return this;
    }

    public boolean isDisableExplicitTPGS() {
        return disableExplicitTPGS;
    }

    /**
     * Likewise leaves tpgsSupported unchanged, so any pairing of the two flags can result.
     */
    public HostSpecificValues setDisableExplicitTPGS(boolean x) {
        this.disableExplicitTPGS = x;
        return this;
    }

    public boolean isUnownedCheckConditionDuringFWActivation() {
        return unownedCheckConditionDuringFWActivation;
    }

    public HostSpecificValues setUnownedCheckConditionDuringFWActivation(boolean x) {
        this.unownedCheckConditionDuringFWActivation = x;
        return this;
    }

    public boolean isAllowPreferredOwnerReportingSuppression() {
        return allowPreferredOwnerReportingSuppression;
    }

    public HostSpecificValues setAllowPreferredOwnerReportingSuppression(boolean x) {
        this.allowPreferredOwnerReportingSuppression = x;
        return this;
    }

    public boolean isEnableTargetFailback() {
        return enableTargetFailback;
    }

    public HostSpecificValues setEnableTargetFailback(boolean x) {
        this.enableTargetFailback = x;
        return this;
    }

    public boolean isEnableAutoLoadBalance() {
        return enableAutoLoadBalance;
    }

    /**
     * Independent of setEnableTargetFailback; enabling auto load balance leaves that flag
     * unchanged.
     */
    public HostSpecificValues setEnableAutoLoadBalance(boolean x) {
        this.enableAutoLoadBalance = x;
        return this;
    }

    public int getQuiescenceInProgressSenseKey() {
        return quiescenceInProgressSenseKey;
    }

    /**
     * Sets only the sense key; the ASC and ASCQ values keep their previous numbers until their own
     * setters run.
     */
    public HostSpecificValues setQuiescenceInProgressSenseKey(int x) {
        this.quiescenceInProgressSenseKey = x;
        return this;
    }

    public int getQuiescenceInProgressASC() {
        return quiescenceInProgressASC;
    }

    public HostSpecificValues setQuiescenceInProgressASC(int x) {
        this.quiescenceInProgressASC = x;
        return this;
    }

    /**
     * Returns the int exactly as set; if the setter was never called, the value is 0.
     */
    public int getQuiescenceInProgressASCQ() {
        return quiescenceInProgressASCQ;
    }

    public HostSpecificValues setQuiescenceInProgressASCQ(int x) {
        this.quiescenceInProgressASCQ = x;
        return this;
    }

    /**
     * Returns the short as stored; widening it to int keeps the sign, so a stored -1 becomes -1,
     * not 65535.
     */
    public short getPersistentID() {
        return persistentID;
    }

    /**
     * Method calls do not narrow int constants, so even setPersistentID(5) needs a cast, as in
     * setPersistentID((short) 5).
     */
    public HostSpecificValues setPersistentID(short x) {
        this.persistentID = x;
        return this;
    }

    public boolean isNvmeVUFailoverSupported() {
        return nvmeVUFailoverSupported;
    }

    public HostSpecificValues setNvmeVUFailoverSupported(boolean x) {
        this.nvmeVUFailoverSupported = x;
        return this;
    }

    public boolean isNvmeStandardFailoverSupported() {
        return nvmeStandardFailoverSupported;
    }

    /**
     * Leaves nvmeVUFailoverSupported as it was; the two NVMe flags are set one at a time.
     */
    public HostSpecificValues setNvmeStandardFailoverSupported(boolean x) {
        this.nvmeStandardFailoverSupported = x;
        return this;
    }
}
