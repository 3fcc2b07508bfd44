/*
 * Represents one storage array as a row of a sortable firmware-upgrade table, drawing its shown
 * values from a live device coupler when one is present and otherwise from captured SAData. Each
 * getter checks the coupler first, then SAData, then falls back to a localized resource string.
 * The row listens for condition events and storage-array events, updates its own CFWUpgradeStatus,
 * and asks its table model to repaint its row, which it finds by looking itself up in the model.
 * Pending staged firmware from non-controller modules is read from a V4 coupler at construction
 * and again before each condition event is handled.
 */
package zaltevo.fwutility;

import zaltevo.dmv.internal.DomainNode;
import zaltevo.dmv.internal.SADeviceNode;
import zaltevo.shared.BytesToHexString;
import zaltevo.v1153api1.shared.SortEnabledTableModel;
import zaltevo.v1153api1.symbol.Convert;
import zaltevo.v1153api1.symbol.SAData;
import zaltevo.v1153api1.symbol.UnicodeTranslator;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Map;

/**
 * Instances are made only through the createArrayTableRow factories, one for a coupler-backed
 * array and one for an array known only through SAData; which constructor ran decides which branch
 * every getter takes.
 */
public class ArrayTableRow implements PropertyChangeListener, FWUStorageArrayListener, Comparable
{
	/**
	 * A staged firmware array that converts to this text is treated by getStagedFirmwareVersion
	 * the same as a null staged array.
	 */
	public final static String DEFAULT_VERSION_STRING = "00.00.00.00";
	/**
	 * Keys into the map returned by the V4 coupler's getCodeVersions; updateStagedFirmareVersion
	 * checks them in the order 3, 4, 5 and keeps only the first one found.
	 */
	public static final int FW_CODE_MODULE_MANAGEMENT = 3;
	public static final int FW_CODE_MODULE_IOM = 4;
	public static final int FW_CODE_MODULE_NVSRAM = 5;
	
	// No pending staged code from a non-controller module
	private static final int PENDING_CODE_TYPE_NONE = -1;
	/**
	 * Holds -1 or one of the FW_CODE_MODULE_* keys, as last set by updateStagedFirmareVersion.
	 */
	private int m_PendingCodeType = PENDING_CODE_TYPE_NONE;
	/**
	 * Display text for the pending module code, a localized prefix followed by the module version;
	 * empty while no module code is pending.
	 */
	private String m_AlternateCodeTypeVersionString = "";
	
	private CFWDeviceCouplerInterfaceV2 m_Coupler;
	/**
	 * True only for rows built from a coupler.
	 */
	private boolean m_Manageable;
	private String[] m_ControllerModelFamilies;
	/**
	 * Null for coupler rows, and set to null by notify on a management class change, after which
	 * getters that find no coupler fall back to resource strings.
	 */
	private SAData m_SAData;
	private CFWUpgradeStatus m_CFWUpgradeStatus;
	/**
	 * Used to find this row's index and to repaint it; the index is looked up on each event rather
	 * than stored.
	 */
	private SortEnabledTableModel m_TableModel;

	private ArrayTableRow(CFWDeviceCouplerInterfaceV2 coupler,
						  SortEnabledTableModel tableModel)
	{
		this.m_Coupler = coupler;
		this.m_SAData = null; 
		// The status object is built from the coupler, so this must follow the assignment of
		// m_Coupler.
		this.m_CFWUpgradeStatus = new CFWUpgradeStatus(this.m_Coupler);
		this.m_Manageable = true;
		m_TableModel = tableModel;
		
		// Runs last because it reads m_Coupler; for a coupler that does not implement the V4
		// interface the pending type stays -1.
		updateStagedFirmareVersion();
	}

	private ArrayTableRow(SADeviceNode saNode, 
						  SAData saData,
						  SortEnabledTableModel tableModel)
	{
		this.m_Coupler = null;
		this.m_SAData = saData; 
		// With no coupler, isManageable reports false and every coupler-only getter returns its
		// fallback text.
		this.m_Manageable = false;
		m_TableModel = tableModel;
		
		// Status 4 of the node means the array is unresponsive
		if (saNode.getStatus() == DomainNode.NODE_STATUS_UNRESPONSIVE)
		{
			this.m_CFWUpgradeStatus = new CFWUpgradeStatus(6);
			// The event carries this row as source and no old or new value, so the details list
			// explains the starting status before any coupler event arrives.
			this.m_CFWUpgradeStatus.addStatusDetail(new PropertyChangeEvent(this, "ArrayIsUnresponsive", null, null));
		}
		else
		{
			this.m_CFWUpgradeStatus = new CFWUpgradeStatus(0);
			// Same kind of synthetic detail as the unresponsive branch, recorded with a different
			// status code.
			this.m_CFWUpgradeStatus.addStatusDetail(new PropertyChangeEvent(this, "InvalidFirmwareVersion", null, null));
		}
	}
	
	public static ArrayTableRow createArrayTableRow(CFWDeviceCouplerInterfaceV2 coupler,
										   			SortEnabledTableModel tableModel)
	{
		return new ArrayTableRow(coupler, tableModel);
	}
	
	public static ArrayTableRow createArrayTableRow(SADeviceNode saNode, 
			SAData saData,
			SortEnabledTableModel tableModel)
	{
		return new ArrayTableRow(saNode, saData, tableModel);
	}


	public void propertyChange( PropertyChangeEvent pce )
	{
		// The row index is taken before any state changes so the repaint at the end targets this
		// row.
		int row = m_TableModel.getRowForObject(this);
		// Refreshes pending module firmware on every event, including names the switch ignores.
		updateStagedFirmareVersion();
		switch(pce.getPropertyName())
		{
		// Only this case and the next change the status code; the listed condition names add the
		// event to the details list and leave the code unchanged.
		case "AllConditionsOK-Optimal":
			m_CFWUpgradeStatus.setStatus(8);
			break;

		case "ArrayIsUnresponsive":
			m_CFWUpgradeStatus.setStatus(6);
			break;

			// Conditions recorded as status details
		case "AllConditionsOK-NeedsAttention":
		case "DriveFailed":
		case "IntegratedDriveFailed":
		case "ExclusiveOperationInProgress":
		case "IntegratedExclusiveOperationInProgress":
		case "HotSpareInUse":
		case "IntegratedHotSpareInUse":
		case "InvalidControllerModel":
		case "InvalidDACstoreRegion":
		case "InvalidFirmwareVersion":
		case "MissingVolume":
		case "NonoptimalController":
		case "IntegratedNonoptimalController":
		case "VolumeGroupIncomplete":
		case "IntegratedVolumeGroupIncomplete":
		case "ErrorOccurred":
		case "ControllerIsUnresponsive":
		case "ObjectGraphsInconsistent":
		case "ControllerUnsynchronized":
		case "CorruptSPMDatabase":
		case "IntegratedCorruptSPMDatabase":
		case "MELThresholdsExceeded":
		case "IntegratedMELThresholdsExceeded":
		case "NeedsAttentionConditionExists":
		case "DriveTrayCablingIsNonRedundant":
		case "ConfigurationDatabaseValidation":
		case "IntegratedConfigurationDatabaseValidation":
		case "IntegratedDriveCount":
		case "PasswordNotProvided":
		case "ManagementClassChange":
		case "AdminPasswordLockOut":
		case "IntegratedNVSRAMVersionMismatch":
		case "IntegratedCFWVersionMismatch":
		case "DBSubRecordsInvalid":
			// Each delivered event is passed on as it arrives; this method does no filtering of
			// repeated names.
			m_CFWUpgradeStatus.addStatusDetail(pce);
			break;
		}
		// Repaints the whole row even for unrecognized property names.
		m_TableModel.fireTableRowsUpdated(row, row);
	}
	
		// FWUStorageArrayListener Interface
	public void notify(FWUStorageArrayEvent fwuStorageArrayEvent)
	{
		if(fwuStorageArrayEvent.getEventType() == FWUStorageArrayEvent.MANAGEMENT_CLASS_CHANGE)
		{
			// Resets the status and drops every recorded detail, then repaints only column 1, the
			// column the progress listener also repaints after status changes.
			this.getCFWUpgradeStatus().setStatus(3);
			this.getCFWUpgradeStatus().getStatusDetailsList().clear();
			m_TableModel.fireTableCellUpdated(m_TableModel.getRowForObject(this), 1);
			// After this, a row without a coupler answers from resource strings instead of
			// captured data.
			m_SAData = null;
		}
	}


	String getArrayName()
	{
		// The coupler value wins even when SAData is also set.
		if (this.m_Coupler != null)
		{
			return this.m_Coupler.getArrayUserLabel();
		}

		// An empty label byte array counts as missing, so the UNAMED_ARRAY text is shown instead
		// of an empty name.
		if ((this.m_SAData != null) && (this.m_SAData.getStorageArrayLabel().getValue().length != 0))
		{
			return UnicodeTranslator.getString(this.m_SAData.getStorageArrayLabel().getValue());
		}

		return Resource.getString("UNAMED_ARRAY");
	}


	/**
	 * Same sources and order as getWorldWideName, but the bytes are rendered as text through
	 * UnicodeTranslator rather than as hex.
	 */
	String getArrayWWN()
	{
		if (this.m_Coupler != null)
		{
			return UnicodeTranslator.getString(this.m_Coupler.getArrayWWN());
		}

		if ((this.m_SAData != null) && (this.m_SAData.getSaId().getWorldWideName() != null))
		{
			return UnicodeTranslator.getString(this.m_SAData.getSaId().getWorldWideName());
		}

		return Resource.getString("UNKNOWN");
	}


	public String getWorldWideName()
	{
		if (this.m_Coupler != null)
		{
			return BytesToHexString.getHexString(this.m_Coupler.getArrayWWN());
		}
			
		if ((this.m_SAData != null) && (this.m_SAData.getSaId().getWorldWideName() != null))
		{
			return BytesToHexString.getHexString(this.m_SAData.getSaId().getWorldWideName());
		}

		return Resource.getString("UNKNOWN");
	}
	
	/**
	 * Reads SAData only, so it returns null for coupler rows and after notify has cleared SAData.
	 */
	public byte[] getWorldWideNameBytes()
	{
		byte[] WWN = null;
		
		if (this.m_SAData != null)
		{
			WWN = this.m_SAData.getSaId().getWorldWideName();
		}
		
		return WWN;
	}


	CFWUpgradeStatus getCFWUpgradeStatus()
	{
		return this.m_CFWUpgradeStatus;
	}


	/**
	 * Both sources hold the version as bytes, which Convert.toVersionString turns into display
	 * text.
	 */
	String getCurrentFirmwareVersion()
	{
		if (this.m_Coupler != null)
		{
			return Convert.toVersionString(this.m_Coupler.getCurrentFirmwareByteArray());
		}

		if (this.m_SAData != null)
		{
			return Convert.toVersionString(this.m_SAData.getFwVersion());
		}

		return Resource.getString("UNKNOWN");
	}
	
	/**
	 * True once updateStagedFirmareVersion has found a management, IOM or NVSRAM entry in the V4
	 * coupler's code versions.
	 */
	public boolean isStagedModuleFirmware()
	{
		return m_PendingCodeType != PENDING_CODE_TYPE_NONE;
	}

	String getStagedFirmwareVersion()
	{
		String version = "";

		if (this.m_Coupler != null)
		{
			byte[] stagedFirmware = this.m_Coupler.getStagedFirmwareByteArray();
			if((stagedFirmware == null) || (Convert.toVersionString(stagedFirmware).equals(DEFAULT_VERSION_STRING)))
			{
				if (m_PendingCodeType != PENDING_CODE_TYPE_NONE)
				{
					version = m_AlternateCodeTypeVersionString;
				}
				else
				{
					version = Resource.getString("NO_PENDING_FW");
				}
			}
			else
			{
				version = Convert.toVersionString(stagedFirmware);
			}
		}
		else
		{
			// Rows without a coupler have no staged information to read.
			version = Resource.getString("NOT_AVAILABLE");
		}

		return version;
	}


	CFWDeviceCouplerInterfaceV2 getCoupler()
	{
		return this.m_Coupler;
	}


	boolean isManageable()
	{
		return this.m_Manageable;
	}


	String getCurrentNVSRAMVersion()
	{
		if (this.m_Coupler != null)
		{
			return this.m_Coupler.getCurrentNVSRAMVersionString();
		}

		if (this.m_SAData != null)
		{
			return this.m_SAData.getNvsramVersion();
		}

		return Resource.getString("UNKNOWN");
	}


	/**
	 * Unlike the current version there is no SAData fallback, so rows without a coupler show
	 * UNKNOWN.
	 */
	String getStagedNVSRAMVersion()
	{
		if (this.m_Coupler != null)
		{
			return this.m_Coupler.getStagedNVSRAMVersionString();
		}

		return Resource.getString("UNKNOWN");
	}


	String getStagingSupport()
	{
		if (this.m_Coupler != null)
		{
			if (this.m_Coupler.isStagedDownloadSupported())
			{
				return Resource.getString("STAGING_SUPPORT_YES");
			}
			else
			{
				return Resource.getString("STAGING_SUPPORT_NO");
			}
		}
		return Resource.getString("UNKNOWN");
	}


	String getBoardIds()
	{
		String[] boardIDs = null;
		String[] productIDs = null;

		// Without a coupler productIDs stays null, which the next check maps to NOT_AVAILABLE.
		if (this.m_Coupler != null)
		{
			productIDs = this.m_Coupler.getProductIDs();
		}

		if ((productIDs == null) || (productIDs.length == 0))
		{
			return Resource.getString("NOT_AVAILABLE");
		}

		// Only the first product ID is compared, after trimming; on a match the controller models
		// are shown and the product IDs are not.
		if (productIDs[0].trim().equals("INF-01-00"))
		{
			boardIDs = this.m_Coupler.getControllerModels();

			if ((boardIDs == null) || (boardIDs.length == 0))
			{
				return Resource.getString("NOT_AVAILABLE");
			}

			// Joins with '/' between entries, so {"A", "B"} becomes "A/B"; trim strips only the
			// ends of the joined text.
			StringBuffer boardIDsBuffer = new StringBuffer();
			for (int i = 0; i < boardIDs.length; i++)
			{
				if (i > 0)
				{
					boardIDsBuffer.append('/');
				}

				boardIDsBuffer.append(boardIDs[i]);
			}
			return boardIDsBuffer.toString().trim();
		}

		StringBuffer productIDsBuffer = new StringBuffer();
		for (int i = 0; i < productIDs.length; i++)
		{
			if (i > 0)
			{
				productIDsBuffer.append('/');
			}

			productIDsBuffer.append(productIDs[i]);
		}
		return productIDsBuffer.toString().trim();
	}

	public int compareTo(Object o)
	{
		// Compares the other row's name with this one's, so sorting by this order puts names in
		// descending order; a non-row argument throws ClassCastException.
		ArrayTableRow row = (ArrayTableRow) o;
		return row.getArrayName().compareTo(getArrayName());
	}

	public void updateStagedFirmareVersion() {
		
		// instanceof is false for a null coupler, so SAData rows never enter this block and keep
		// -1 and the empty string.
		if (m_Coupler instanceof CFWDeviceCouplerInterfaceV4) {
			// Update the Pending Staged Firmware info if it is from a non-controller module type
			m_PendingCodeType = PENDING_CODE_TYPE_NONE;
			// Both fields are reset first, so a map without any module key clears an entry pending
			// from an earlier call.
			m_AlternateCodeTypeVersionString = "";
			Map<Integer, String> versionsMap = 
									((CFWDeviceCouplerInterfaceV4)m_Coupler).getCodeVersions();

			// When several modules have versions, management wins over IOM and IOM over NVSRAM,
			// and only one is reported.
			if (versionsMap.containsKey(FW_CODE_MODULE_MANAGEMENT)) {
				m_PendingCodeType = FW_CODE_MODULE_MANAGEMENT;
				// The prefix and the map value are joined directly, with no separator added here.
				m_AlternateCodeTypeVersionString = 
						Resource.getString("CODE_MODULE_PREFIX_MSW") + 
											versionsMap.get(FW_CODE_MODULE_MANAGEMENT);
			} else if (versionsMap.containsKey(FW_CODE_MODULE_IOM)) {
				m_PendingCodeType = FW_CODE_MODULE_IOM;
				m_AlternateCodeTypeVersionString = 
						Resource.getString("CODE_MODULE_PREFIX_IOM") + 
											versionsMap.get(FW_CODE_MODULE_IOM);
			} else if (versionsMap.containsKey(FW_CODE_MODULE_NVSRAM)) {
				m_PendingCodeType = FW_CODE_MODULE_NVSRAM;
				m_AlternateCodeTypeVersionString = 
						Resource.getString("CODE_MODULE_PREFIX_NVSRAM") + 
											versionsMap.get(FW_CODE_MODULE_NVSRAM);
			}	
		}
	}
}
