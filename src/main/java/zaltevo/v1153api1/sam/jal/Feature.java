package zaltevo.v1153api1.sam.jal;

import zaltevo.trace.TraceComponent;
import zaltevo.trace.TraceConstants;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.symbol.BundledFeature;
import zaltevo.v1153api1.symbol.Capability;
import zaltevo.v1153api1.symbol.FeatureAttribute;
import zaltevo.v1153api1.symbol.FeatureId;
import zaltevo.v1153api1.symbol.FeatureRef;
import zaltevo.v1153api1.symbol.FeatureState;
import zaltevo.v1153api1.symbol.VarLenString;

import java.util.logging.Level;

import javax.swing.Icon;

public class Feature {

	public static final int UNDEFINED_VALUE = -1;
	public static final int UNLIMITED_KEY_DURATION = 0;
	public static final int UNLIMITED_KEY_LIMIT = 0;
	public static final int MAX_SSD_CACHE_ALLOWED = 1;

	private static final TraceComponent FEATURE_TRACE = TraceConstants.TRACE_COMPONENTS[58];

	private BundledFeature m_BundledFeature;
	private StorageArrayInfo m_StorageArrayInfo;
	private FeatureState m_FeatureState;

	/**
	 * Constructor
	 *
	 * @param bundledFeature
	 * @param storageArrayInfo
	 */
	public Feature(BundledFeature bundledFeature, StorageArrayInfo storageArrayInfo) {
		m_BundledFeature = bundledFeature;
		m_StorageArrayInfo = storageArrayInfo;
		m_FeatureState = m_StorageArrayInfo.getFeatureState(getFeatureId());
	}

	/**
	 * Constructor
	 *
	 * @param bundledFeature
	 * @param storageArrayInfo
	 * @param featureRef
	 */
	public Feature(BundledFeature bundledFeature, StorageArrayInfo storageArrayInfo, FeatureRef featureRef) {
		m_BundledFeature = bundledFeature;
		m_StorageArrayInfo = storageArrayInfo;
		m_FeatureState = m_StorageArrayInfo.getFeatureState(featureRef);
	}

	// =========================================================================
	// Public Methods
	// =========================================================================

	/**
	 * Return the bundled feature associated with this feature instance.
	 * @return the bundled feature associated with this feature instance
	 */
	public BundledFeature getBundleFeature() {
		return m_BundledFeature;
	}

	/**
	 * Returns the FeatureState bundle associated with this Feature instance.
	 * @return The FeatureState
	 */
	public FeatureState getFeatureState() {
		return m_FeatureState;
	}

	/**
	 * Returns true if the feature is enabled or, for some features, is already used by the configuration.
	 * @return True if the feature is active
	 */
	public boolean isActive() {
		if (isEnabled()) {
			return true;
		}

		switch (getFeatureId().getValue()) {
		case 3:
			return (m_StorageArrayInfo.getDefinedPartitionCount() > 0);
		case 4:
			return (m_StorageArrayInfo.getSnapshotVolumeInfos().length > 0);
		case 5:
			return (m_StorageArrayInfo.getVolumeCopyInfos().length > 0);
		case 6:
			return (m_StorageArrayInfo.getMirrorProxyVolumeInfos().length > 0);
		default:
			return false;
		}
	}

	/**
	 * Returns true if this a valid, non-expired feature
	 * @return True if the feature is enabled
	 */
	public boolean isEnabled() {
		if (m_FeatureState == null) {
			FEATURE_TRACE.println(Level.INFO,
					"Feature.isEnabled: FeatureState is null for feature " + getFeatureId().getValue() + " - " +
							getDescription());
			/* Without a FeatureState, fall back to the bundled feature attributes. */
			if (isFeatureAttributePresent(1)) {
				return isShippedEnabled();
			} else if (isFeatureAttributePresent(3)) {
				return false;
			} else {
				return true;
			}
		}
		return m_FeatureState.getIsEnabled();
	}

	/**
	 * Return true if this feature is effective for the current installed hardware
	 * @return True if feature is compliant
	 */
	public boolean isFullyCompliant() {
		int featureID = getFeatureId().getValue();

		if (m_FeatureState == null) {
			FEATURE_TRACE.println(Level.INFO, "Feature.isFullyCompliant: FeatureState is null for feature " + featureID +
					" - " + getDescription());
			return true;
		}

		return m_FeatureState.getIsCompliant();

	}

	/**
	 * Return true if this feature is either shipped enabled, or activated with a valid key. This means its supported.
	 * @return True if the feature is supported
	 */
	public boolean isSupported() {
		return isShippedEnabled() || isKeyEnabled();
	}

	/**
	 * Returns the feature ID for this feature.
	 * @return The feature id
	 */
	public FeatureId getFeatureId() {
		return m_BundledFeature.getFeatureId();
	}

	/**
	 * Tests for the presence of the given feature attribute.
	 * @param featureAttrId, the attribute to be tested for presence
	 * @return True if the attribute is present, else false.
	 */
	public boolean isFeatureAttributePresent(int featureAttrId) {
		FeatureAttribute[] featureAttributes = m_BundledFeature.getFeatureAttribute();

		for (int idx = 0; idx < featureAttributes.length; idx++) {
			if (featureAttributes[idx].getFeatureAttrId().getValue() == featureAttrId) {
				return true;
			}
		}
		return false;
	}

	/*
	 * @return True if the feature is enabled using a key.
	 */
	public boolean isKeyEnabled() {
		FeatureAttribute[] featureAttrArry = m_BundledFeature.getFeatureAttribute();

		for (int idx = 0; idx < featureAttrArry.length; idx++) {
			if (featureAttrArry[idx].getFeatureAttrId().getValue() == 3) {
				return featureAttrArry[idx].getKeyEnabled();
			}
		}
		FEATURE_TRACE.println(Level.INFO,
				"Feature.isKeyEnabled: KEY_ENABLED attribute is not defined for feature " + getFeatureId().getValue() +
						" - " + getDescription());
		return false;
	}

	/**
	 * Returns the limit of this feature that is enabled.
	 *
	 * @return Limit of this feature that is enabled.
	 */
	public int getKeyLimit() {
		FeatureAttribute[] featureAttrArry = m_BundledFeature.getFeatureAttribute();

		for (int idx = 0; idx < featureAttrArry.length; idx++) {
			if (featureAttrArry[idx].getFeatureAttrId().getValue() == 4) {
				return featureAttrArry[idx].getKeyLimit();
			}
		}

		FEATURE_TRACE.println(Level.INFO,
				"Feature.getKeyLimit: KEY_LIMIT attribute is not defined for feature " + getFeatureId().getValue() +
						" - " + getDescription());
		return UNDEFINED_VALUE;

	}

	/**
	 * Returns the duration, in number of days, that this feature is enabled
	 * @return The duration this feature is enabled
	 */
	public int getKeyDuration() {
		/* enabledTime will be zero if the feature key has not been activated yet */
		if (getEnabledTime() > 0) {
			return (m_FeatureState != null) ? m_FeatureState.getDuration() : UNLIMITED_KEY_DURATION;
		}

		FeatureAttribute[] featureAttrArry = m_BundledFeature.getFeatureAttribute();
		for (int idx = 0; idx < featureAttrArry.length; idx++) {
			if (featureAttrArry[idx].getFeatureAttrId().getValue() == 7) {
				return featureAttrArry[idx].getEvaluationDuration();
			}
		}

		return UNLIMITED_KEY_DURATION;

	}

	/**
	 * @return True if this feature was shipped enabled
	 */
	public boolean isShippedEnabled() {
		FeatureAttribute[] featureAttrArry = m_BundledFeature.getFeatureAttribute();

		for (int idx = 0; idx < featureAttrArry.length; idx++) {
			if (featureAttrArry[idx].getFeatureAttrId().getValue() == 1) {
				return featureAttrArry[idx].getShippedEnabled();
			}
		}
		FEATURE_TRACE.println(Level.INFO,
				"Feature.isShippedEnabled: SHIPPED_ENABLED attribute is not defined for feature " +
						getFeatureId().getValue() + " - " + getDescription());
		return true;

	}

	/**
	 * @return The shipped limit for this feature
	 */
	public int getShippedLimit() {
		FeatureAttribute[] featureAttrArry = m_BundledFeature.getFeatureAttribute();
		for (int idx = 0; idx < featureAttrArry.length; idx++) {
			if (featureAttrArry[idx].getFeatureAttrId().getValue() == 2) {
				return featureAttrArry[idx].getShippedLimit();
			}
		}
		FEATURE_TRACE.println(Level.INFO,
				"Feature.getShippedLimit: SHIPPED_LIMIT attribute is not defined for feature " +
						getFeatureId().getValue() + " - " + getDescription());
		return UNDEFINED_VALUE;
	}

	/**
	 * Returns an array of values that exist for the supported range of this feature.
	 * @return Array of string values. If none, will be an array of length zero.
	 */
	public String[] getSupportedValues() {
		FeatureAttribute[] featureAttrArry = m_BundledFeature.getFeatureAttribute();
		VarLenString[] supportedValues = new VarLenString[0];
		int idx;

		for (idx = 0; idx < featureAttrArry.length; idx++) {
			if (featureAttrArry[idx].getFeatureAttrId().getValue() == 5) {
				supportedValues = featureAttrArry[idx].getSupportedValues();
				break;
			}
		}

		String[] supportedValuesStrings = new String[supportedValues.length];

		/* Pull actual values out of the VarLenString structure */
		for (idx = 0; idx < supportedValuesStrings.length; idx++) {
			supportedValuesStrings[idx] = supportedValues[idx].getValue();
		}

		if (supportedValuesStrings.length == 0) {
			FEATURE_TRACE.println(Level.INFO, "Feature.getSupportedValues: SUPPORTED_VALUES attribute contains no " +
					"data for feature " + getFeatureId().getValue() + " - " + getDescription());
		}

		return supportedValuesStrings;
	}

	/**
	 * Return a long primitive representing the time (in milliseconds) when the feature key was last enabled. Will
	 * return zero if there is no feature state.
	 *
	 * @return The time in milliseconds this feature was enabled
	 */
	public long getEnabledTime() {
		return (m_FeatureState == null) ? 0 : (m_FeatureState.getEnabledTime() * 1000L);
	}

	/**
	 * Return a long primitive representing the time (in milliseconds) when this trial feature expires. Will return zero
	 * if the feature is unlimited duration or this is not a trial feature.
	 *
	 * @return The time in milliseconds this feature will expire
	 */
	public long getExpirationTime() {
		long expirationTime = 0;
		long duration = getKeyDuration();
		long enabledTime = getEnabledTime();
		if ((duration != UNLIMITED_KEY_DURATION) && (enabledTime > 0)) {
			/* Convert duration in days to milliseconds */
			expirationTime = enabledTime + (duration * 1000 * 60 * 60 * 24);
		}
		return expirationTime;
	}

	/**
	 * Returns the string for the supported values delimited with the given delimiter.
	 * @param delimiter The character to delimit the values with
	 * @return String of supported values delimited
	 */
	public String getSupportedValuesAsDelimitedString(String delimiter) {
		return "";
	}

	/**
	 * Returns the description of this feature.
	 * @return Feature description
	 */
	public String getDescription() {
		return "";
	}

	/**
	 * Returns this feature's description.
	 * @return A string containing the feature description
	 */
	public String toString() {
		return getDescription();
	}

	/**
	 * Returns an Icon for this feature.
	 * @return Icon for this feature.
	 */
	public Icon getStatusIcon(boolean large) {
		return null;
	}

	/**
	 * Returns the number of elements contained that exactly match the feature
	 * @return The number of elements this feature matches
	 */
	public int getNumberOfDefinedElements() {
		TrayInfo[] trays = m_StorageArrayInfo.getTrayInfos();
		int elementCount = 0;
		switch (getFeatureId().getValue()) {
		case 2:
			return m_StorageArrayInfo.getVolumeInfos().length;
		case 3:
			return m_StorageArrayInfo.getDefinedPartitionCount();
		case 4:
		case 13: {
			elementCount = 0;
			SnapshotVolumeInfo[] snapInfos = m_StorageArrayInfo.getSnapshotVolumeInfos();
			for (SnapshotVolumeInfo snapshotVolumeInfo : snapInfos) {
				if (snapshotVolumeInfo.getStatus().getValue() != 3) {
					elementCount++;
				}
			}
			return elementCount;
		}
		case 5:
		case 14:
			return m_StorageArrayInfo.getVolumeCopyInfos().length;
		case 6:
		case 17:
			return m_StorageArrayInfo.getMirrorProxyVolumeInfos().length;
		case 7:
			for (int i = 0; i < trays.length; i++) {
				if (trays[i].getNumControllerSlots() == 0 && trays[i].getNumDriveSlots() > 0) {
					elementCount++;
				}
			}
			return elementCount;
		case 23:
			return VolumeUtils.buildSSDDriveList(m_StorageArrayInfo).length;
		case 30:
			int installedDriveSlotLimit = 0;
			for (int i = 0; i < trays.length; i++) {
				installedDriveSlotLimit += trays[i].getNumDriveSlots();
			}
			return installedDriveSlotLimit;
		case 47:
			return m_StorageArrayInfo.getFlashCacheInfo().length;
		case 48:
			return m_StorageArrayInfo.getAllAsyncMirrorGroups().length;
		case 50:
			return SamUtilities.getAllAsyncMirrorPairs(m_StorageArrayInfo).length;
		case 51:
			return m_StorageArrayInfo.getAllPITs().length;
		case 53:
			return m_StorageArrayInfo.getAllPITGroups().length;
		case 56:
			return m_StorageArrayInfo.getAllConsistencyGroups().length;
		case 57:
			return m_StorageArrayInfo.getAllPITViews().length;
		case 58:
			return m_StorageArrayInfo.getThinVolumeInfos().length;
		default:
			return UNDEFINED_VALUE;
		}
	}

	/**
	 * Returns the current limit of this feature. This limit may be provided by demo feature key, trial feature key,
	 * permanent feature key.
	 * @return Limit for this feature.
	 */
	public int getCurrentLimit() {
		switch (getFeatureId().getValue()) {
		case 2:
			return m_StorageArrayInfo.getFeatureParameters().getMaxVolumes();
		case 3:
			return m_StorageArrayInfo.getFeatureParameters().getMaxPartitionCount();
		case 4:
		case 13:
			return m_StorageArrayInfo.getFeatureParameters().getMaxSnapshots();
		case 5:
		case 14:
			return m_StorageArrayInfo.getFeatureParameters().getMaxVolCopys();
		case 6:
		case 17:
			return m_StorageArrayInfo.getFeatureParameters().getCurrentMaxMirrors();
		case 7:
			return m_StorageArrayInfo.getFeatureParameters().getMaxExpansionDriveTrays();
		case 16:
			return m_StorageArrayInfo.getFeatureParameters().getMaxSnapshotsPerBase();
		case 30:
			return m_StorageArrayInfo.getFeatureParameters().getMaxDriveSlots();
		case 47:
			return isEnabled() ? MAX_SSD_CACHE_ALLOWED : 0;
		default:
			return (m_FeatureState != null) ? m_FeatureState.getLimit() : getShippedLimit();
		}
	}

	/**
	 * @return capability of this feature.
	 */
	public Capability getCapability() {
		if (m_FeatureState != null) {
			return m_FeatureState.getCapability();
		} else {
			/* Without a FeatureState, map the feature and its key limit to a capability here. */
			int licenseCount = 0;
			switch (m_BundledFeature.getFeatureId().getValue()) {
			case 3:
				licenseCount = getStoragePoolLLimitCapability();
				break;
			case 4:
				licenseCount = 12;
				break;
			case 5:
				licenseCount = 14;
				break;
			case 6:
				licenseCount = 13;
				break;
			case 7:
				licenseCount = 18;
				break;
			case 8:
				licenseCount = 16;
				break;
			case 12:
				licenseCount = 23;
				break;
			case 15:
				licenseCount = 17;
				break;
			case 16:
				licenseCount = getSnapshotsPerVolumeCapability();
				break;
			case 17:
				licenseCount = getRemoteMirrorsLimitCapability();
				break;
			case 18:
				licenseCount = 22;
				break;
			case 21:
				licenseCount = 36;
				break;
			case 22:
				licenseCount = 37;
				break;
			case 23:
				licenseCount = 38;
				break;
			case 30:
				licenseCount = getDriveSlotLimitCapability();
				break;
			case 31:
				licenseCount = 68;
				break;
			case 47:
				licenseCount = 96;
				break;
			default:
				/* A value of zero is added above */
				break;
			}
			return new Capability(licenseCount);
		}
	}

	/**
	 * Returns true if the feature key was found and is a trial key, false otherwise.
	 * @return True if trial key
	 */
	public boolean isTrial() {
		if (isPermanentKeyApplied()) {
			return false;
		}

		return (getKeyDuration() != UNLIMITED_KEY_DURATION && !isShippedEnabled() && isKeyEnabled());
	}

	/**
	 * Returns true if the feature was enabled using a trial key, but the trial period has expired.
	 * @return Expired
	 */
	public boolean isExpiredTrial() {
		return (isTrial() && getEnabledTime() > 0 && !isEnabled());
	}

	/**
	 * Returns true if the feature was enabled using a trial key, and the trial period is active (not expired).
	 * @return Active
	 */
	public boolean isTrialInUse() {
		return (isTrial() && getEnabledTime() > 0 && isEnabled());
	}

	/**
	 * Returns true if the feature was enabled using a trial key, and has not been used (activated) yet.
	 * @return Unused
	 */
	public boolean isUnusedTrial() {
		return (isTrial() && getEnabledTime() == 0);
	}

	public boolean isPermanentKeyApplied() {
		return ((m_FeatureState != null) && (m_FeatureState.getPermanentLicenseApplied()));
	}

	/**
	 * Get the StorageArrayInfo associated with this Feature instance.
	 * @return The array info associated with this Feature instance
	 */
	protected StorageArrayInfo getStorageArrayInfo() {
		return m_StorageArrayInfo;
	}

	private int getStoragePoolLLimitCapability() {
		int limit = 9;

		switch (getKeyLimit()) {
		case 2:
			limit = 8;
			break;
		case 4:
			limit = 2;
			break;
		case 8:
			limit = 7;
			break;
		case 16:
			limit = 11;
			break;
		case 32:
			limit = 24;
			break;
		case 64:
			limit = 10;
			break;
		case 96:
			limit = 25;
			break;
		case 128:
			limit = 20;
			break;
		case 192:
			limit = 26;
			break;
		case 256:
			limit = 21;
			break;
		case 512:
			limit = 27;
			break;
		}
		return limit;
	}

	private int getSnapshotsPerVolumeCapability() {
		int limit = 0;

		switch (getKeyLimit()) {
		case 2:
			limit = 35;
			break;
		case 4:
			limit = 32;
			break;
		case 8:
			limit = 33;
			break;
		case 16:
			limit = 34;
			break;
		}
		return limit;
	}

	private int getRemoteMirrorsLimitCapability() {
		int limit = 0;

		switch (getKeyLimit()) {
		case 8:
			limit = 84;
			break;
		case 16:
			limit = 28;
			break;
		case 32:
			limit = 29;
			break;
		case 64:
			limit = 30;
			break;
		case 128:
			limit = 31;
			break;

		}
		return limit;
	}

	private int getDriveSlotLimitCapability() {
		int limit = 0;

		switch (getKeyLimit()) {
		case 12:
			limit = 53;
			break;
		case 16:
			limit = 54;
			break;
		case 24:
			limit = 55;
			break;
		case 32:
			limit = 56;
			break;
		case 48:
			limit = 57;
			break;
		case 60:
			limit = 58;
			break;
		case 64:
			limit = 59;
			break;
		case 72:
			limit = 60;
			break;
		case 96:
			limit = 61;
			break;
		case 112:
			limit = 45;
			break;
		case 120:
			limit = 46;
			break;
		case 128:
			limit = 62;
			break;
		case 136:
			limit = 63;
			break;
		case 144:
			limit = 64;
			break;
		case 180:
			limit = 65;
			break;
		case 192:
			limit = 66;
			break;
		case 240:
			limit = 113;
			break;
		case 256:
			limit = 47;
			break;
		case 272:
			limit = 67;
			break;
		case 300:
			limit = 94;
			break;
		case 360:
			limit = 95;
			break;
		case 384:
			limit = 93;
			break;
		case 448:
			limit = 48;
			break;
		case 480:
			limit = 49;
			break;
		default:
			limit = 50;
			break;
		}
		return limit;
	}

}
