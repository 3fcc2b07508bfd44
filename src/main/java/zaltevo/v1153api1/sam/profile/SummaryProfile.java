/*
 * Renders the summary part of a storage-array profile into a DocumentWrapper, reading all array
 * data through the StorageArrayFacade given to the constructor. addSummaryReport writes a header
 * block and then the base report with upper-cased section headings. addSummaryReportWithLink
 * writes an icon title row and then the base report with headings left as they are.
 * addBaseSummaryReport stores that choice in the shared m_SetHeadersInCaps field and calls the
 * section builders in a fixed order; each builder reads the field for its heading. Most builders
 * fill parallel label and value lists, which must stay the same length, and then copy them into a
 * two-column table.
 */
package zaltevo.v1153api1.sam.profile;

import zaltevo.services.sa.AccessManagementContentProviderService;
import zaltevo.services.sa.ServiceBrokerV4;
import zaltevo.shared.ASUPScheduleData;
import zaltevo.shared.ASUPScheduleUtilities;
import zaltevo.shared.CollectSupportDataUtils;
import zaltevo.shared.SharedUtilities;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.factory.SoftwareComponentID;
import zaltevo.v1153api1.factory.VariationFactory;
import zaltevo.v1153api1.sam.configuration.feature.FeatureType;
import zaltevo.v1153api1.sam.configuration.feature.FeatureViewWrapper;
import zaltevo.v1153api1.sam.jal.ConcatVolumeMemberInfo;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.FeatureView;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.LunMappingInfo;
import zaltevo.v1153api1.sam.jal.SNMPCommunityInfo;
import zaltevo.v1153api1.sam.jal.SNMPTrapDestinationInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.TargetInfo;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.sam.mapping.MappingUtil;
import zaltevo.v1153api1.sam.util.DateTimeUtils;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.volume.RepositoryUtils;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.sam.volume.pitgroup.PiTUtils;
import zaltevo.v1153api1.shared.BaseResource;
import zaltevo.v1153api1.shared.DocumentTableCell;
import zaltevo.v1153api1.shared.DocumentWrapper;
import zaltevo.v1153api1.shared.HTMLDocumentWrapper;
import zaltevo.v1153api1.shared.Utilities;
import zaltevo.v1153api1.symbol.AlarmStatus;
import zaltevo.v1153api1.symbol.AuthMethodTypeData;
import zaltevo.v1153api1.symbol.AuthenticationMethod;
import zaltevo.v1153api1.symbol.ControllerStatus;
import zaltevo.v1153api1.symbol.ControllerTime;
import zaltevo.v1153api1.symbol.DPLCoreDumpData;
import zaltevo.v1153api1.symbol.FeatureState;
import zaltevo.v1153api1.symbol.IpV4ConfigMethod;
import zaltevo.v1153api1.symbol.IsnsRegistrationState;
import zaltevo.v1153api1.symbol.LockKeyID;
import zaltevo.v1153api1.symbol.ParityCheckOnMediaType;
import zaltevo.v1153api1.symbol.SACache;
import zaltevo.v1153api1.symbol.SNMPSystemVariables;

import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.Vector;
import java.util.logging.Level;

/**
 * Instances keep per-report state in fields. Every addBaseSummaryReport call overwrites the
 * heading-case flag. The header text is computed once and then reused, so a second report from the
 * same instance repeats the first header's controller time.
 */
public class SummaryProfile {
	/**
	 * Attribute values handed to DocumentTableCell.setAttributes and DocumentWrapper.addTextLine.
	 * BOLD marks section headings and title cells; STRONG marks the notes and summary lines
	 * written by addProfileSummaryReportHeader.
	 */
	private static final int BOLD = 1;
	private static final int STRONG = 8;
	/**
	 * Width array for the single-cell title table in addSummaryReportWithLink; its length of one
	 * matches the one column of that table.
	 */
	private static final int[] TITLE_COLUMN_WIDTHS = {0};
	/**
	 * Used as a case label next to the AlarmStatus constants in addHardwareSummaryDetails, where
	 * it shows the same unknown text as ALARM_STAT_UNKNOWN.
	 */
	private static final int ALARM_STAT_MISSING_OR_REMOVED = 5;
	/**
	 * Column count for every label/value table built here. Each such table is allocated as rows by
	 * NUMBER_COLUMNS, with the label in column 0 and the value in column 1.
	 */
	private static final int NUMBER_COLUMNS = 2;
	/**
	 * Widths passed with most label/value tables. The drives array below holds the same values and
	 * is used for the feature summary, support-data and hardware tables.
	 */
	private static final int[] COLUMN_WIDTHS_VOLUMES_TABLE = {40, 40};
	private static final int[] COLUMN_WIDTHS_DRIVES_TABLE = {40, 40};
	/**
	 * Row count of the host-mapping table, which is allocated before any row is filled. Rows are
	 * written through a running offset, so this must be at least the number of rows that method
	 * writes, or the array index goes out of bounds.
	 */
	private static final int NUMBER_ROWS_ACCESS_VOLUME_TABLE = 6;
	/**
	 * Label and value widths for the host-mapping table, giving the value column twice the width
	 * of the label column.
	 */
	private static final int[] COLUMN_WIDTHS_ACCESS_VOLUME_TABLE = {30, 60};

	/**
	 * Shape of the SNMP community table: two columns, community name first and permission second.
	 * Every row of that table is built with these indices.
	 */
	private static final int SNMP_COMMUNITY_COLUMN_COUNT = 2;
	private static final int SNMP_COMMUNITY_NAME_COLUMN = 0;
	private static final int SNMP_COMMUNITY_PERMISSION_COLUMN = 1;

	/**
	 * Shape of the SNMP trap-destination table: address, community name and the
	 * send-authentication-failure flag, in that column order.
	 */
	private static final int SNMP_DESTINATION_COLUMN_COUNT = 3;
	private static final int SNMP_DESTINATION_ADDRESS_COLUMN = 0;
	private static final int SNMP_DESTINATION_COMMUNITY_COLUMN = 1;
	private static final int SNMP_DESTINATION_SEND_AUTHENTICATION_FAILURE_COLUMN = 2;

	/**
	 * Exactly the number of rows addAccessManagementDetails writes: heading, directory services,
	 * SAML, current method and legacy interface. Adding a row there requires raising this to
	 * match.
	 */
	private static final int NUMBER_ROWS_ACCESS_MANAGEMENT = 5;


	/**
	 * Core dump table rows: heading, tag, timestamp and retrieved, each written by index in
	 * addCoreDumpDetails. The widths below are also reused for the access-management table.
	 */
	private static final int NUMBER_ROWS_CORE_DUMP_TABLE = 4;
	private static final int[] COLUMN_WIDTHS_CORE_DUMP_TABLE = {40, 40};
	/**
	 * Widths for the four-column feature table: feature name, status, used and allowed.
	 */
	private static final int[] FEATURE_COLUMN_WIDTHS_VOLUMES_TABLE = {120, 120, 80, 40};

	/**
	 * Prefix for label text that sits under a heading. It is stacked two or three times to show
	 * deeper nesting, as with the iSNS rows under target discovery.
	 */
	private static final String TABLE_CELL_INDENT = "   ";
	private static final String COLON = ":";
	private static final String COMMA = ",";
	private static final String SPACE = " ";

	/**
	 * Read once, at class initialisation, into IS_SDK_TRANSLATOR; changing the property afterwards
	 * has no effect on this class.
	 */
	private static final String SDK_TRANSLATOR_PROPERTY_NAME = "zaltevo.isSDKTranslator";
	/**
	 * Multiplier from the seconds values the array reports (controller time, core dump timestamp)
	 * to the milliseconds java.util.Date expects.
	 */
	private static final long MILLIS_PER_SECOND = 1000L;
	/**
	 * Boolean.valueOf(String) yields true only for "true" in any letter case. An absent property
	 * (null) or any other text therefore selects the non-SDK branches in addBaseSummaryReport.
	 */
	private static final boolean IS_SDK_TRANSLATOR = Boolean.valueOf(System.getProperty(SDK_TRANSLATOR_PROPERTY_NAME));
	/**
	 * Set from the headersInCaps argument at the start of each addBaseSummaryReport run and read
	 * by every section builder. When true, headings fetched from resources are upper-cased with
	 * toUpperCase(); the iSCSI builder instead picks a separate resource key.
	 */
	private boolean m_SetHeadersInCaps = true;


	/**
	 * Single source of array data for every section. Some builders read through it even when a
	 * StorageArrayInfo is also passed to them as an argument.
	 */
	StorageArrayFacade m_Facade;
	/**
	 * Cache for getHeaderText. The empty string means not yet computed; once filled, the text is
	 * returned unchanged for the life of the instance.
	 */
	String m_HeaderText = "";
	private AccessManagementContentProviderService m_AccessManagementContentProvider;


	/**
	 * Requires the facade's service broker to be a ServiceBrokerV4, and the service found under
	 * that name, when present, to be an AccessManagementContentProviderService. Otherwise a cast
	 * throws ClassCastException and no instance is created. The heading flag starts as true until
	 * a report run sets it.
	 */
	public SummaryProfile(final StorageArrayFacade facade) {
		m_Facade = facade;
		m_SetHeadersInCaps = true;
		// May be null; checked before use
		m_AccessManagementContentProvider = (AccessManagementContentProviderService) ((ServiceBrokerV4) m_Facade.getServiceBroker()).
				getServiceByName("AccessManagementContentProviderService");
	}


	/**
	 * Builds the report header from the array label and a controller clock reading and formats it
	 * through Profile.appendIndentedString with indent 0. The result is cached in m_HeaderText, so
	 * later calls skip every step except the controller fetch.
	 */
	String getHeaderText(final StorageArrayInfo saInfo) {
		StringBuffer tempString = new StringBuffer("");
		Object[] twoArgs = new Object[2];
		ControllerTime ctlrTime = null;
		long controllerTime = 0;
		// The controller list comes from the facade, not from saInfo. It is fetched on every call,
		// including calls that return the cached text.
		ControllerInfo[] controller = m_Facade.getStorageArrayInfo().getControllerInfos();
		if (m_HeaderText.length() == 0) {
			twoArgs[0] = saInfo.getUserAssignedLabel();
			// Any exception while reading the clocks is logged and swallowed. ctlrTime stays null
			// and controllerTime stays 0, so the header shows the not-available text instead of
			// failing the report.
			try {
				ctlrTime = m_Facade.getControllerTime();
			} catch (Exception e) {
				Trace.getComponent(79).println(Level.SEVERE, "Time Not Available");
			}

			if (ctlrTime != null) {
				// The loop does not stop at the first usable controller, so the last controller
				// that is neither failed nor removed decides which clock is used. Slot 1 selects
				// the A time and any other slot the B time. With a working controller in slot 1
				// followed by one in slot 2, the B time wins.
				for (int i = 0; i < controller.length; i++) {

					if (controller[i].getStatus().getValue() != ControllerStatus.CONT_STAT_FAILED && controller[i].getStatus().getValue() != ControllerStatus.CONT_STAT_REMOVED) {
						if (controller[i].getLocationInfo().getSlot() == 1) {

							controllerTime = ctlrTime.getControllerATime();
						} else {
							controllerTime = ctlrTime.getControllerBTime();
						}
					}
				}
			}
			String tmpString;
			// Zero stands for no reading. No clock data, no usable controller, or a clock value of
			// 0 all produce the not-available text.
			if (controllerTime == 0) {
				tmpString = Resource.getString("PROFILE_TEXT_HEADER_CONTROLLER_NOT_AVAILABLE");
			} else {
				// The clock value is in seconds; for example, 90 becomes 90,000 ms before
				// DateTimeUtils formats it.
				tmpString = DateTimeUtils.getDateTimeString(new Date(controllerTime * MILLIS_PER_SECOND));
			}

			twoArgs[1] = tmpString;
			// PROFILE_TEXT_HEADER takes the label as argument 0 and the time text as argument 1.
			Profile.appendIndentedString(tempString, Resource.getString("PROFILE_TEXT_HEADER"), twoArgs, 0);
			m_HeaderText = tempString.toString();
			return m_HeaderText;
		}
		return m_HeaderText;
	}


	/**
	 * Writes the summary under a title row. The label falls back to UNKNOWN_ARRAY_NAME when null
	 * or empty, and the base report is written without upper-casing its headings. The indent added
	 * before it is not undone here, because addBaseSummaryReport unindents only its own indent;
	 * later output on this document stays one level deeper.
	 */
	public void addSummaryReportWithLink(final DocumentWrapper document, ActionListener listener) {
		String arrayName = m_Facade.getStorageArrayInfo().getUserAssignedLabel();
		if ((arrayName == null) || (arrayName.length() < 1)) {
			arrayName = Resource.getString("UNKNOWN_ARRAY_NAME");
		}

		// The label fills argument 0 of the PROPERTIES_PANE_STORAGE_ARRAY pattern.
		String s = java.text.MessageFormat.format(Resource.getString("PROPERTIES_PANE_STORAGE_ARRAY"), arrayName);
		DocumentTableCell tableCell = new DocumentTableCell(s);
		tableCell.setIconURL(Resource.getIconURL("ICON_PROPERTIES_STORAGE_ARRAY"));
		tableCell.setAttributes(BOLD);
		// The title is bold, one font step larger and carries the storage-array icon. It is
		// written as a one-by-one table with the single title width.
		tableCell.setFontSizeIncrement(1);
		document.addTable(new DocumentTableCell[][]{{tableCell}}, TITLE_COLUMN_WIDTHS);
		// The blank line and the extra indent place the summary sections below and inside the
		// title.
		document.addNewLine();
		document.indent();

		addBaseSummaryReport(document, false);
	}


	/**
	 * Writes the header line, a notes block and the summary heading that precede
	 * addBaseSummaryReport in addSummaryReport. The notes are indented and unindented as a pair,
	 * so the summary heading returns to the starting level.
	 */
	public void addProfileSummaryReportHeader(final DocumentWrapper document) {
		int uncertifiedDriveCount = 0;
		int uncertifiedTrayCount = 0;

		StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
		// getHeaderText computes the header on its first call and returns the cached text
		// afterwards.
		document.addTextLine(getHeaderText(saInfo), BOLD);
		document.addNewLine();

		document.addTextLine(Resource.getString("PROFILE_NOTES"), STRONG);
		document.indent();
		document.addTextLine(Resource.getString("PROFILE_NOTES_CAPACITY_UNITS"));

		// Each count writes a plural line above 1, a singular line at exactly 1 and nothing at 0.
		// For example, 3 uncertified trays and 1 uncertified drive write the plural tray note and
		// the singular drive note.
		uncertifiedTrayCount = getUncertifiedTrayCount();
		uncertifiedDriveCount = getUncertifiedDriveCount();
		if (uncertifiedDriveCount > 0 || uncertifiedTrayCount > 0) {
			if (uncertifiedTrayCount > 1) {
				document.addTextLine(Resource.getString("PROFILE_UNCERTIFIED_TRAYS"));
			} else if (uncertifiedTrayCount == 1) {
				document.addTextLine(Resource.getString("PROFILE_UNCERTIFIED_TRAY"));
			}

			if (uncertifiedDriveCount > 1) {
				document.addTextLine(Resource.getString("PROFILE_UNCERTIFIED_DRIVES"));
			} else if (uncertifiedDriveCount == 1) {
				document.addTextLine(Resource.getString("PROFILE_UNCERTIFIED_DRIVE"));
			}
		}
		document.unindent();
		document.addNewLine();

		// The summary heading ends this block; the tables that follow it come from
		// addBaseSummaryReport.
		document.addTextLine(Resource.getString("PROFILE_SUMMARY"), STRONG);
		document.addNewLine();

	}


	/**
	 * Writes each summary section in a fixed order between one indent and its matching unindent.
	 * Sections skip themselves when their data or capability is absent, so the number of tables
	 * varies by array. The headersInCaps argument replaces the instance flag for this run and for
	 * every later read until the next call.
	 */
	public void addBaseSummaryReport(final DocumentWrapper document, boolean headersInCaps) {
		Vector<Object> attributes = new Vector<Object>();
		Vector<Object> values = new Vector<Object>();
		boolean isFlashCacheEnabled = false;
		boolean isASUPFeatureSupported = false;
		// Product capability 63 is queried once here; the result gates both the AutoSupport
		// summary and the SDK branch below.
		boolean isArrayAsupCapable = SamUtilities.isProductCapabilitySupported(63, m_Facade);
		boolean isASUPFeatureEnabled = false;
		boolean isASUPFeatureEnabledAtEMW = false;
		String header = null;
		document.indent();

		StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
		// This check on feature 47 decides whether addFRCDetails runs later.
		if (VolumeUtils.isFeatureEnabled(saInfo, 47)) {
			isFlashCacheEnabled = true;
		}

		//Set the m_SetHeadersInCaps flag based on the headersInCaps value
		m_SetHeadersInCaps = headersInCaps;

		/************************ System Info *******************************/
		header = Resource.getString("PROFILE_SUMMARY_SYSTEM_INFO");
		// The flag was assigned from the argument just above, so this heading and every builder
		// called below follow the caller's choice rather than the previous run's.
		if (m_SetHeadersInCaps)
			header = header.toUpperCase();
		// Each table starts with a bold heading cell paired with a one-space value cell, which
		// keeps the label and value lists the same length.
		DocumentTableCell cell = new DocumentTableCell(header);
		cell.setAttributes(BOLD);
		attributes.add(cell);
		values.add(new DocumentTableCell(SPACE));

		attributes.add(new DocumentTableCell(Resource.getString("PROFILE_SA_WWN_ID")));
		// SamUtilities.byteToString turns the world wide name bytes into text, with its second
		// argument false.
		values.add(new DocumentTableCell(SamUtilities.byteToString(saInfo.getSaData().getSaId().getWorldWideName(), false)));

		// The serial number replaces the not-available text only when it is non-null and
		// non-empty.
		String chassisNumber = Resource.getString("NOT_AVAILABLE");

		attributes.add(new DocumentTableCell(Resource.getString("PROFILE_SA_CHASSIS_SERIAL_NUMBER")));

		if (saInfo.getSaData().getChassisSerialNumber() != null && !saInfo.getSaData().getChassisSerialNumber().isEmpty()) {
			chassisNumber = saInfo.getSaData().getChassisSerialNumber();
		}
		values.add(new DocumentTableCell(chassisNumber));

		// The event configuration row is left out when SamUtilities.isCatera() is true, so this
		// table has three or four rows.
		if (!SamUtilities.isCatera()) {
			attributes.add(new DocumentTableCell(Resource.getString("PROFILE_SA_EVENT_CONFIGURATION_DATA_VERSION")));

			values.add(new DocumentTableCell(saInfo.getSaData().getEventConfigurationDataVersion()));
		}
		// Copies the parallel lists row by row. values must hold at least as many cells as
		// attributes, or elementAt throws ArrayIndexOutOfBoundsException. Most builders below use
		// the same copy pattern.
		DocumentTableCell[][] table = new DocumentTableCell[attributes.size()][NUMBER_COLUMNS];
		for (int i = 0; i < attributes.size(); i++) {
			table[i][0] = (DocumentTableCell) attributes.elementAt(i);
			table[i][1] = (DocumentTableCell) values.elementAt(i);
		}
		document.addTable(table, COLUMN_WIDTHS_VOLUMES_TABLE, true);
		document.addNewLine();
		attributes.clear();
		values.clear();
		/************************ System Info *******************************/

		/********************* Cache Media Info *****************************/
		addCacheMediaDetails(document, saInfo);
		/********************* Cache Media Info *****************************/

		/**********************  AutoSupport Info  ******************************/

		if (!IS_SDK_TRANSLATOR) {
			// Get AutoSupport at the EMW level
			isASUPFeatureEnabledAtEMW = SamUtilities.isASUPEnabledAtEMWLevel();
			// We need both, the EMM enabled at the EMW level and the array capable of supporting the ASUP feature
			isASUPFeatureSupported = (isASUPFeatureEnabledAtEMW && isArrayAsupCapable);

			// Without both the EMW-level setting and the array capability, the AutoSupport section
			// is omitted entirely.
			if (isASUPFeatureSupported) {
				addAsupDetails(document, saInfo);
			}
		} else { //SDK Translator check
			// In an SDK translator run only the array capability is checked. The EMW-level lookup
			// is skipped, and addSDKAsupDetails prints placeholder schedule values.
			if (isArrayAsupCapable) {
				addSDKAsupDetails(document, saInfo);
			}
		}
		/**********************  AutoSupport Info  ******************************/

		/**********************  Access Management  ******************************/
		if (m_AccessManagementContentProvider != null) {
			// addAccessManagementDetails calls the provider without its own null check, so this
			// test is its precondition.
			addAccessManagementDetails(document);
		}
		/**********************  Access Management  ******************************/

		/**********************  iSCSI Info  ******************************/
		addIscsiDetails(document, saInfo);
		/**********************  iSCSI Info  ******************************/

		/**********************  NVMe Info  ******************************/
		addNvmeDetails(document, saInfo);
		/**********************  NVMe Info  ******************************/

		/***********************  Core Dump Info  ********************/
		addCoreDumpDetails(document, saInfo);
		/***********************  Core Dump Info  ********************/

		/********************* Storage Info *****************************/
		addStorageSummaryDetails(document, saInfo);
		/********************* Storage Info *****************************/

		/********************* Flash Cache Info *****************************/
		if (isFlashCacheEnabled) {
			// addFRCDetails ends without a blank line of its own, so one is added here.
			addFRCDetails(document, saInfo);
			document.addNewLine();
		}
		/********************* Flash Cache Info *****************************/

		/************************ Copy Service Info ********************************/
		addCopySevicesSummaryDetails(document, saInfo);
		/************************ Copy Service Info ********************************/

		/************************ Host-Mapping Info ********************************/
		addHostMappingSummaryDetails(document, saInfo);
		/************************ Host-Mapping Info ********************************/

		/************************ Hardware Info ********************************/
		addHardwareSummaryDetails(document, saInfo);
		/************************ Hardware Info ********************************/

		/************************ Feature Info ********************************/
		addFeatureSummaryDetails(document, saInfo);
		// The feature table and its follow-up tables come directly after the feature summary and
		// use the same saInfo.
		addFeatureTable(document, saInfo);
		/************************ Feature Info ********************************/

		/************************ AutoSupport Info ********************************/
		// Show the AutoSupport details only if monitoring of events is supported on the array
		if (SharedUtilities.isMonitoringSupported(Utilities.isVeosArray(saInfo.getSaData().getArrayAttributes()))) {
			// IS_SDK_TRANSLATOR is a static final value. Whenever this branch runs, the earlier
			// non-SDK branch has therefore already set isASUPFeatureEnabledAtEMW for this call.
			if (!IS_SDK_TRANSLATOR) {
				// ASUP must be enabled both at the EMW level and on the array
				isASUPFeatureEnabled = isASUPFeatureEnabledAtEMW && saInfo.getAsupEnabled();

				if (!isASUPFeatureEnabled) { // ASUP is not enabled. Add the Collect Support Data section instead
					addCollectSupportDataDetails(document);
				}
			} else { // SDK Translator
				// The SDK variant depends only on the array's own AutoSupport flag and prints
				// placeholders instead of looking up schedules.
				if ((!saInfo.getAsupEnabled())) {
					addSDKCollectSupportDataDetails(document);
				}
			}
		}
		/************************ AutoSupport Info ********************************/
		FirmwareInventory firmwareInventory = new FirmwareInventory(m_Facade, false, Utilities.isVeosArray(m_Facade.getSaData().getArrayAttributes()));
		header = Resource.getString("PROFILE_FIRMWARE_INVENTORY_SUMMARY");
		if (m_SetHeadersInCaps) {
			header = header.toUpperCase();
		}
		firmwareInventory.addFirmwareInventory(document, true, header, false);

		// The SNMP section returns at once when product capability 64 is absent.
		addSNMP(document, saInfo);

		document.addNewLine();
		// Matches the indent at the start of this method, leaving the document at the caller's
		// level.
		document.unindent();
	}


	/**************************** Feature Summary ****************************/
	private void addFeatureSummaryDetails(final DocumentWrapper document, final StorageArrayInfo saInfo) {
		Vector<Object> attributes = new Vector<Object>();
		Vector<Object> values = new Vector<Object>();
		String header = null;

		/********************* Feature Summary Info *****************************/
		header = Resource.getString("PROFILE_FEATURE_SUMMARY");
		if (m_SetHeadersInCaps)
			header = header.toUpperCase();

		DocumentTableCell cell = new DocumentTableCell(header);
		cell.setAttributes(BOLD);
		attributes.add(cell);
		// Heading rows here pair with an empty value cell rather than a space; either one keeps
		// the two lists in step.
		values.add(new DocumentTableCell(""));

		attributes.add(new DocumentTableCell(Resource.getString("PROFILE_SAFE_ID")));
		values.add(new DocumentTableCell(SamUtilities.byteToString(saInfo.getSafeId().getWorldWideName(), false)));

		attributes.add(new DocumentTableCell(Resource.getString("PROFILE_FEATURE_PACK_NAME")));
		values.add(new DocumentTableCell(m_Facade.getStorageArrayInfo().getFeatureBundle().getName()));

		attributes.add(new DocumentTableCell(Resource.getString("PROFILE_FEATURE_PACK_SUBMODEL_ID")));
		values.add(new DocumentTableCell(m_Facade.getStorageArrayInfo().getFeatureBundle().getBundleSubmodelId()));

		DocumentTableCell[][] table = new DocumentTableCell[attributes.size()][NUMBER_COLUMNS];
		for (int i = 0; i < attributes.size(); i++) {
			table[i][0] = (DocumentTableCell) attributes.elementAt(i);
			table[i][1] = (DocumentTableCell) values.elementAt(i);
		}
		document.addTable(table, COLUMN_WIDTHS_DRIVES_TABLE, true);
		document.addNewLine();
		attributes.clear();
		values.clear();
	}

	/**************************** Feature Summary ****************************/

	/**************************** Collect Support Data ****************************/
	private void addCollectSupportDataDetails(final DocumentWrapper document) {
		Vector<Object> attributes = new Vector<Object>();
		Vector<Object> values = new Vector<Object>();
		byte[] wwid = m_Facade.getStorageArrayInfo().getWorldWideName();
		String managementClassName = m_Facade.getSaData().getManagementClassName();

		/********************* Collect Support Data Info *****************************/
		attributes.add(new DocumentTableCell(Resource.getString("PROFILE_AUTOMATIC_SUPPORT_BUNDLE_COLLECTION")));
		// Get the status of auto support bundle collection
		if (CollectSupportDataUtils.getAutoSupportDataCollectionSAEnabledValue(wwid, managementClassName)) {
			values.add(new DocumentTableCell(Resource.getString("YES_STRING")));
		} else {
			values.add(new DocumentTableCell(Resource.getString("NO_STRING")));
		}

		// Add the support bundle collection schedule overview details
		if (!CollectSupportDataUtils.isScheduleExisting(wwid)) { // No existing schedule
			// With no schedule, every setting shows the NA text rather than an empty cell.
			attributes.add(new DocumentTableCell(Resource.getString("PROFILE_EXISTING_SUPPORT_DATA_SCHEDULE")));
			values.add(new DocumentTableCell(Resource.getString("NO_STRING")));
			attributes.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SCHEDULE_SUSPENDED")));
			values.add(new DocumentTableCell(Resource.getString("NA_STRING")));
			attributes.add(new DocumentTableCell(SPACE));
			values.add(new DocumentTableCell(SPACE));
			attributes.add(new DocumentTableCell(Resource.getString("PROFILE_SCHEDULE_SETTINGS")));
			values.add(new DocumentTableCell(SPACE));
			attributes.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SCHEDULE_START_DATE")));
			values.add(new DocumentTableCell(Resource.getString("NA_STRING")));
			attributes.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SCHEDULE_END_DATE")));
			values.add(new DocumentTableCell(Resource.getString("NA_STRING")));
			attributes.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SCHEDULE_START_TIME")));
			values.add(new DocumentTableCell(Resource.getString("NA_STRING")));
			attributes.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SCHEDULE_FREQUENCY")));
			values.add(new DocumentTableCell(Resource.getString("NA_STRING")));
			attributes.add(new DocumentTableCell(TABLE_CELL_INDENT + TABLE_CELL_INDENT + Resource.getString("PROFILE_SCHEDULE_COLLECTED_ON")));
			values.add(new DocumentTableCell(Resource.getString("NA_STRING")));
		} else { // Schedule exists
			attributes.add(new DocumentTableCell(Resource.getString("PROFILE_EXISTING_SUPPORT_DATA_SCHEDULE")));
			values.add(new DocumentTableCell(Resource.getString("YES_STRING")));
			attributes.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SCHEDULE_SUSPENDED")));
			// Suspension is looked up only when a schedule exists; without one, that row shows NA.
			if (CollectSupportDataUtils.isScheduleSuspended(wwid)) {
				values.add(new DocumentTableCell(Resource.getString("YES_STRING")));
			} else {
				values.add(new DocumentTableCell(Resource.getString("NO_STRING")));
			}
			attributes.add(new DocumentTableCell(SPACE));
			values.add(new DocumentTableCell(SPACE));

			attributes.add(new DocumentTableCell(Resource.getString("PROFILE_SCHEDULE_SETTINGS")));
			values.add(new DocumentTableCell(SPACE));

			attributes.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SCHEDULE_START_DATE")));
			// Start date and start time are both formatted from the one start value, by
			// getScheduleDate and getScheduleTime respectively.
			values.add(new DocumentTableCell(CollectSupportDataUtils.getScheduleDate(CollectSupportDataUtils.getScheduleStartDate(wwid))));

			attributes.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SCHEDULE_END_DATE")));
			// An end value of 0 means the schedule has no end and shows
			// PROFILE_SCHEDULE_NO_END_DATE. Any other value is formatted like the start date.
			if (CollectSupportDataUtils.getScheduleEndDate(wwid) == 0L) {
				values.add(new DocumentTableCell(Resource.getString("PROFILE_SCHEDULE_NO_END_DATE")));
			} else {
				values.add(new DocumentTableCell(CollectSupportDataUtils.getScheduleDate(CollectSupportDataUtils.getScheduleEndDate(wwid))));
			}
			attributes.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SCHEDULE_START_TIME")));
			values.add(new DocumentTableCell(CollectSupportDataUtils.getScheduleTime(CollectSupportDataUtils.getScheduleStartDate(wwid))));
			attributes.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SCHEDULE_FREQUENCY")));
			values.add(new DocumentTableCell(CollectSupportDataUtils.getScheduleFrequencyString(wwid)));
			// The collected-on row is indented twice so that it reads as part of the frequency
			// setting above it.
			attributes.add(new DocumentTableCell(TABLE_CELL_INDENT + TABLE_CELL_INDENT + Resource.getString("PROFILE_SCHEDULE_COLLECTED_ON")));
			values.add(new DocumentTableCell(CollectSupportDataUtils.getScheduleString(wwid)));
		}
		/********************* Collect Support Data Info *****************************/

		DocumentTableCell[][] table = new DocumentTableCell[attributes.size()][NUMBER_COLUMNS];
		for (int i = 0; i < attributes.size(); i++) {
			table[i][0] = (DocumentTableCell) attributes.elementAt(i);
			table[i][1] = (DocumentTableCell) values.elementAt(i);
		}
		document.addTable(table, COLUMN_WIDTHS_DRIVES_TABLE, true);
		document.addNewLine();
		attributes.clear();
		values.clear();
	}

	/**
	 * Mirrors the ten labels of addCollectSupportDataDetails without any schedule lookup.
	 * Automatic collection shows NOT_AVAILABLE and every other value shows NA. The typed vectors
	 * need no casts when copied into the table.
	 */
	private void addSDKCollectSupportDataDetails(final DocumentWrapper document) {
		Vector<DocumentTableCell> attributes = new Vector<>();
		Vector<DocumentTableCell> values = new Vector<>();

		/* Collect Support Data Info */
		attributes.add(new DocumentTableCell(Resource.getString("PROFILE_AUTOMATIC_SUPPORT_BUNDLE_COLLECTION")));
		values.add(new DocumentTableCell(Resource.getString("NOT_AVAILABLE")));

		// Add the support bundle collection schedule overview details
		attributes.add(new DocumentTableCell(Resource.getString("PROFILE_EXISTING_SUPPORT_DATA_SCHEDULE")));
		values.add(new DocumentTableCell(Resource.getString("NA_STRING")));
		attributes.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SCHEDULE_SUSPENDED")));
		values.add(new DocumentTableCell(Resource.getString("NA_STRING")));
		attributes.add(new DocumentTableCell(SPACE));
		values.add(new DocumentTableCell(SPACE));
		attributes.add(new DocumentTableCell(Resource.getString("PROFILE_SCHEDULE_SETTINGS")));
		values.add(new DocumentTableCell(SPACE));
		attributes.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SCHEDULE_START_DATE")));
		values.add(new DocumentTableCell(Resource.getString("NA_STRING")));
		attributes.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SCHEDULE_END_DATE")));
		values.add(new DocumentTableCell(Resource.getString("NA_STRING")));
		attributes.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SCHEDULE_START_TIME")));
		values.add(new DocumentTableCell(Resource.getString("NA_STRING")));
		attributes.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SCHEDULE_FREQUENCY")));
		values.add(new DocumentTableCell(Resource.getString("NA_STRING")));
		attributes.add(new DocumentTableCell(TABLE_CELL_INDENT + TABLE_CELL_INDENT + Resource.getString("PROFILE_SCHEDULE_COLLECTED_ON")));
		values.add(new DocumentTableCell(Resource.getString("NA_STRING")));
		/* Collect Support Data Info */


		DocumentTableCell[][] table = new DocumentTableCell[attributes.size()][NUMBER_COLUMNS];
		for (int i = 0; i < attributes.size(); i++) {
			table[i][0] = attributes.elementAt(i);
			table[i][1] = values.elementAt(i);
		}
		document.addTable(table, COLUMN_WIDTHS_DRIVES_TABLE, true);
		document.addNewLine();
		attributes.clear();
		values.clear();
	}

	/**************************** Collect Support Data ****************************/

	private void addStorageSummaryDetails(final DocumentWrapper document, final StorageArrayInfo saInfo) {
		Vector<Object> attributes = new Vector<Object>();
		Vector<Object> values = new Vector<Object>();
		int ssdCacheInteralVolumeCount = 0;
		String header = null;
		VolumeInfo[] allVolumes = null;
		VolumeGroupInfo volumeGroupInfo = null;
		int raid0Volumes = 0;
		int raid0VolumeGroups = 0;
		int raid1Volumes = 0;
		int raid1VolumeGroups = 0;
		int raid3Volumes = 0;
		int raid3VolumeGroups = 0;
		int raid5Volumes = 0;
		int raid5VolumeGroups = 0;
		int raid6Volumes = 0;
		int raid6VolumeGroups = 0;

		/************************ Storage Info ********************************/
		int diskPoolVolumeCount = 0;
		header = Resource.getString("PROFILE_STORAGE_SUMMARY");
		if (m_SetHeadersInCaps)
			header = header.toUpperCase();

		DocumentTableCell cell = new DocumentTableCell(header);
		cell.setAttributes(BOLD);
		attributes.add(cell);
		values.add(new DocumentTableCell(" "));

		attributes.add(new DocumentTableCell(Resource.getString("PROFILE_SA_NUM_OF_DISK_POOLS")));
		values.add(new DocumentTableCell(
				Integer.toString(m_Facade.getStorageArrayInfo().getVolumeGroupInfos(StorageArrayInfo.VOLUME_GROUP_TYPE.DISK_POOL).length)));

		// Each group's volumes are fetched with the second argument true. Disk pool groups add to
		// the pool volume total; other groups are bucketed by RAID level value. For example, two
		// RAID 5 groups with 3 and 4 volumes give 2 groups and 7 volumes. A group whose level is
		// not 0, 1, 3, 5 or 6 goes into no bucket.
		VolumeGroupInfo[] volumeGroupsAll = m_Facade.getStorageArrayInfo().getVolumeGroupInfos(StorageArrayInfo.VOLUME_GROUP_TYPE.ALL);
		for (VolumeGroupInfo volGroupInfo : volumeGroupsAll) {
			volumeGroupInfo = volGroupInfo;
			allVolumes = m_Facade.getStorageArrayInfo().getVolumeInfosInVolGroup(volumeGroupInfo.getVolumeGroupRef(), true);

			if (!volumeGroupInfo.isDiskPool()) {
				if (volumeGroupInfo.getRaidLevel().getValue() == 0) {
					raid0VolumeGroups++;
					raid0Volumes += allVolumes.length;
				} else if (volumeGroupInfo.getRaidLevel().getValue() == 1) {
					raid1VolumeGroups++;
					raid1Volumes += allVolumes.length;
				} else if (volumeGroupInfo.getRaidLevel().getValue() == 3) {
					raid3VolumeGroups++;
					raid3Volumes += allVolumes.length;
				} else if (volumeGroupInfo.getRaidLevel().getValue() == 5) {
					raid5VolumeGroups++;
					raid5Volumes += allVolumes.length;
				} else if (volumeGroupInfo.getRaidLevel().getValue() == 6) {
					raid6VolumeGroups++;
					raid6Volumes += allVolumes.length;
				}
			} else {
				diskPoolVolumeCount += allVolumes.length;
			}
		}

		attributes.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SA_VOLUMES_ON_DISK_POOLS")));
		values.add(new DocumentTableCell(Integer.toString(diskPoolVolumeCount)));

		attributes.add(new DocumentTableCell(Resource.getString("PROFILE_NUM_OF_GROUPS")));
		// The group count comes from the LEGACY group type on saInfo, not from the loop above.
		values.add(new DocumentTableCell(Integer.toString(saInfo.getVolumeGroupInfos(StorageArrayInfo.VOLUME_GROUP_TYPE.LEGACY).length)));

		// Each RAID line puts its whole text in the label column with an empty value cell, so both
		// lists grow together.
		if (raid0VolumeGroups > 0) {
			attributes.add(new DocumentTableCell(TABLE_CELL_INDENT + getRaidString(Resource.getString("SUMMARY_VOLUMES_PORTLET_VOLUME_ZERO"), raid0Volumes, raid0VolumeGroups)));
			values.add(new DocumentTableCell(""));
		}
		if (raid1VolumeGroups > 0) {
			attributes.add(new DocumentTableCell(TABLE_CELL_INDENT + getRaidString(Resource.getString("SUMMARY_VOLUMES_PORTLET_VOLUME_ONE"), raid1Volumes, raid1VolumeGroups)));
			values.add(new DocumentTableCell(""));
		}
		if (raid3VolumeGroups > 0) {
			attributes.add(new DocumentTableCell(TABLE_CELL_INDENT + getRaidString(Resource.getString("SUMMARY_VOLUMES_PORTLET_VOLUME_THREE"), raid3Volumes, raid3VolumeGroups)));
			values.add(new DocumentTableCell(""));
		}
		if (raid5VolumeGroups > 0) {
			attributes.add(new DocumentTableCell(TABLE_CELL_INDENT + getRaidString(Resource.getString("SUMMARY_VOLUMES_PORTLET_VOLUME_FIVE"), raid5Volumes, raid5VolumeGroups)));
			values.add(new DocumentTableCell(""));
		}
		if (raid6VolumeGroups > 0) {
			attributes.add(new DocumentTableCell(TABLE_CELL_INDENT + getRaidString(Resource.getString("SUMMARY_VOLUMES_PORTLET_VOLUME_SIX"), raid6Volumes, raid6VolumeGroups)));
			values.add(new DocumentTableCell(""));
		}

		int accessVolumeCount = 0;
		int volumeCount = 0;
		int repositoryCount = 0;
		int mirrorRepositoryCount = 0;
		int concatRepositoryCount = 0;
		// Collects volumes that count as repositories rather than standard volumes: unused
		// repository members plus the member volume of every concatenated volume. The size of this
		// combined list is added to repositoryCount after the loop.
		List<VolumeInfo> m_ReposVolumes = RepositoryUtils.getUnusedRepositoryVolumeMembers(saInfo);
		// The VolInfos with Concatenating Vinfos are repos(not volumes)
		for (ConcatVolumeMemberInfo cvMember : m_Facade.getStorageArrayInfo().getAllConcatVolumeMemberInfo()) {
			m_ReposVolumes.add(cvMember.getMemberVolumeInfo());
		}
		concatRepositoryCount = m_ReposVolumes.size();

		allVolumes = saInfo.getVolumeInfos(false);
		// Each volume falls into one bucket. isRepository() counts it as a repository; otherwise a
		// volume already in the list above is skipped, role 2 counts as a mirror repository, and
		// the rest are base volumes. Example: 10 volumes, of which 2 are repositories, 3 are in a
		// list of size 3 and 1 has role 2, give 5 repositories, 1 mirror repository and 4 base
		// volumes. contains() relies on VolumeInfo equality.
		for (int i = 0; i < allVolumes.length; i++) {
			if (allVolumes[i].isRepository()) {
				repositoryCount++;
			} else {
				if (!m_ReposVolumes.contains(allVolumes[i])) {
					if (allVolumes[i].hasVolumeRole(2)) {
						mirrorRepositoryCount++;
					} else {
						volumeCount++;
					}
				}
			}
		}
		repositoryCount += concatRepositoryCount;
		// At most one access volume is counted, so this row shows 0 or 1.
		if (saInfo.getAccessVolumeInfo() != null) {
			accessVolumeCount++;
		}

		if (saInfo.getFlashCacheInfo() != null) {
			// The internal SSD cache volume count is the number of flash cache entries times the
			// per-cache maximum; 2 entries with a maximum of 3 report 6.
			ssdCacheInteralVolumeCount = saInfo.getFlashCacheInfo().length * Utilities.getMaxFlashCacheVolumes();
		}

		attributes.add(new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_NUM_ACCESS_VOLUMES")));
		values.add(new DocumentTableCell(Integer.toString(accessVolumeCount)));

		attributes.add(new DocumentTableCell(Resource.getString("PROFILE_VOLUMES_STANDARD_VOLUMES_LABEL")));
		// The combined value adds repositories, base volumes, mirror repositories and SSD volumes,
		// and shows the sum against getMaxVolumes(). With the counts from the examples above, that
		// is 5 + 4 + 1 + 6 = 16.
		values.add(new DocumentTableCell(java.text.MessageFormat.format(Resource.getString("SUMMARY_VOLUMES_COMBINED_VALUE"),
				Integer.valueOf((repositoryCount + volumeCount + mirrorRepositoryCount + ssdCacheInteralVolumeCount)), Integer.valueOf(m_Facade.getStorageArrayInfo().getFeatureParameters().getMaxVolumes()))));

		attributes.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SUMMARY_NUM_BASE_VOLUMES")));
		values.add(new DocumentTableCell(Integer.toString(volumeCount)));

		attributes.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SUMMARY_NUM_REPOSITORIES")));
		values.add(new DocumentTableCell(Integer.toString(repositoryCount)));

		if (mirrorRepositoryCount > 0) {
			attributes.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SUMMARY_NUM_MIRROR_REPOSITORIES")));
			values.add(new DocumentTableCell(Integer.toString(mirrorRepositoryCount)));
		}
		if (ssdCacheInteralVolumeCount > 0) {
			attributes.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SUMMARY_NUM_SSD_VOLUMES")));
			values.add(new DocumentTableCell(Integer.toString(ssdCacheInteralVolumeCount)));
		}

		// The feature 58 row appears when its view exists and is either enabled or already has
		// defined elements. It shows the defined elements against the current limit.
		FeatureView feature = m_Facade.getStorageArrayInfo().getFeatureView(58);
		if ((feature != null && (feature.isEnabled() || feature.getNumberOfDefinedElements() > 0))) {
			attributes.add(new DocumentTableCell(Resource.getString("PROFILE_VOLUMES_THIN_VOLUMES_LABEL")));
			values.add(new DocumentTableCell(java.text.MessageFormat.format(Resource.getString("SUMMARY_VOLUMES_COMBINED_VALUE"),
					Integer.valueOf(feature.getNumberOfDefinedElements()), Integer.valueOf(feature.getCurrentLimit()))));
		}

		DocumentTableCell[][] table = new DocumentTableCell[attributes.size()][NUMBER_COLUMNS];
		for (int i = 0; i < attributes.size(); i++) {
			table[i][0] = (DocumentTableCell) attributes.elementAt(i);
			table[i][1] = (DocumentTableCell) values.elementAt(i);
		}
		document.addTable(table, COLUMN_WIDTHS_VOLUMES_TABLE, true);
		document.addNewLine();

		/************************ Storage Info ********************************/
	}


	/**
	 * Formats one RAID summary line from the level name, group count and volume count, in that
	 * argument order. A group count of 0 returns the empty string. With 2 groups and 7 volumes the
	 * pattern receives (name, 2, 7).
	 */
	private String getRaidString(String raidName, int raidVolumeCount, int raidVolumeGroupCount) {
		String raidString = "";
		if (raidVolumeGroupCount != 0) {
			raidString = java.text.MessageFormat.format(Resource.getString("SUMMARY_VOLUMES_PORTLET_RAID_COUNT_TEXT"), raidName, Integer.valueOf(raidVolumeGroupCount), Integer.valueOf(raidVolumeCount));
		}
		return raidString;
	}


	/**
	 * Writes two tables that reuse one pair of lists. The first holds the cache settings. The
	 * second holds host connectivity, optional load-balancing and mirror-check rows, parity
	 * validation, media scan and failover delay. Unlike most sections, the cache heading is not
	 * set bold.
	 */
	private void addCacheMediaDetails(final DocumentWrapper document, final StorageArrayInfo saInfo) {
		SACache cache = saInfo.getCache();
		int secondsInMinute = 60;

		Vector<Object> attributes = new Vector<Object>();
		Vector<Object> values = new Vector<Object>();
		String header = null;

		/********************* Cache Info *****************************/
		header = Resource.getString("PROFILE_SUMMARY_CACHE_SETTINGS");
		if (m_SetHeadersInCaps)
			header = header.toUpperCase();
		attributes.add(new DocumentTableCell(header));
		values.add(new DocumentTableCell(" "));

		// The demand flush threshold fills the PERCENT_FULL_VALUE pattern as a string.
		attributes.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SUMMARY_START_CACHE_FLUSH")));
		values.add(new DocumentTableCell(
				java.text.MessageFormat.format(Resource.getString("PERCENT_FULL_VALUE"), Integer.toString(cache.getDemandFlushThreshold()))));

		attributes.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SUMMARY_SA_CACHE_BLOCK_SIZE")));
		// The cache block size is divided by 1024 with integer division before it fills the KB
		// pattern: 32768 shows 32, and any value under 1024 shows 0.
		values.add(new DocumentTableCell(
				java.text.MessageFormat.format(Resource.getString("PROFILE_VALUE_IN_KB"), Integer.toString(cache.getCacheBlkSize() / 1024))));

		DocumentTableCell[][] table = new DocumentTableCell[attributes.size()][NUMBER_COLUMNS];
		for (int i = 0; i < attributes.size(); i++) {
			table[i][0] = (DocumentTableCell) attributes.elementAt(i);
			table[i][1] = (DocumentTableCell) values.elementAt(i);
		}
		document.addTable(table, COLUMN_WIDTHS_VOLUMES_TABLE, true);
		document.addNewLine();
		// Clearing here is required because the second table is built from the same lists; without
		// it, the cache rows would be repeated.
		attributes.clear();
		values.clear();
		/********************* Cache Info *****************************/


		/********************* Media Info *****************************/
		/********************** Transfer Config Data *************************/

		attributes.add(new DocumentTableCell(Resource.getString("PROFILE_HOST_CONNECTIVITY_REPORTING")));
		// get the value of host connectivity reporting settings
		if (m_Facade.getStorageArrayInfo().getHostConnectivityReportingEnabled()) {
			values.add(new DocumentTableCell(Resource.getString("ENABLED")));
		} else {
			values.add(new DocumentTableCell(Resource.getString("DISABLED")));
		}

		// Capability 72 adds the auto load balancing row and capability 78 the cache mirroring
		// check row. Either may be absent, so the second table's row count varies.
		if (saInfo.isProductCapabilitySupported(72)) {
			attributes.add(new DocumentTableCell(Resource.getString("PROFILE_AUTO_LOAD_BALANCING")));
			// get the value of auto load balancing
			if (m_Facade.getStorageArrayInfo().getAutoLoadBalancingEnabled()) {
				values.add(new DocumentTableCell(Resource.getString("PROFILE_AUTO_LOAD_BALANCE_ENABLE")));
			} else {
				values.add(new DocumentTableCell(Resource.getString("PROFILE_AUTO_LOAD_BALANCE_DISABLE")));
			}

		}

		if (saInfo.isProductCapabilitySupported(78)) {
			attributes.add(new DocumentTableCell(Resource.getString("PROFILE_CACHE_MIRROR_PI_CHECK")));
			// get the value of cache mirroring PI check
			if (m_Facade.getStorageArrayInfo().getCache().getCacheMirroringProtectionInformation()) {
				values.add(new DocumentTableCell(Resource.getString("PROFILE_CACHE_MIRROR_PI_CHECK_ENABLED")));
			} else {
				values.add(new DocumentTableCell(Resource.getString("PROFILE_CACHE_MIRROR_PI_CHECK_DISABLED")));
			}
		}
		// The media flags map to one label. Both HDD and SSD give all drives; either one alone
		// names that type; neither gives the NONE text and leaves validation disabled. The drive
		// media type row is written in every case.
		ParityCheckOnMediaType parityCheckOnMediaType = saInfo.getParityCheckOnMediaType();
		boolean isPqValidateEnabled = false;
		String driveMediaType = Resource.getString("PROFILE_PQ_VALIDATE_ON_RECONSTRUCT_DRIVE_MEDIA_TYPE_NONE");
		if (parityCheckOnMediaType.getEnabledOnHDD() && parityCheckOnMediaType.getEnabledOnSSD()) {
			isPqValidateEnabled = true;
			driveMediaType = Resource.getString("PROFILE_PQ_VALIDATE_ON_RECONSTRUCT_DRIVE_MEDIA_TYPE_ALL_DRIVES");
		} else if (parityCheckOnMediaType.getEnabledOnHDD()) {
			isPqValidateEnabled = true;
			driveMediaType = Resource.getString("PROFILE_PQ_VALIDATE_ON_RECONSTRUCT_DRIVE_MEDIA_TYPE_HDDS");
		} else if (parityCheckOnMediaType.getEnabledOnSSD()) {
			isPqValidateEnabled = true;
			driveMediaType = Resource.getString("PROFILE_PQ_VALIDATE_ON_RECONSTRUCT_DRIVE_MEDIA_TYPE_SSDS");
		}

		// Print PQ validate on reconstruction and drive media type
		attributes.add(new DocumentTableCell(Resource.getString("PROFILE_PQ_VALIDATE_ON_RECONSTRUCT")));
		if (isPqValidateEnabled) {
			values.add(new DocumentTableCell(Resource.getString("PROFILE_PQ_VALIDATE_ON_RECONSTRUCT_ENABLED")));
		} else {
			values.add(new DocumentTableCell(Resource.getString("PROFILE_PQ_VALIDATE_ON_RECONSTRUCT_DISABLED")));
		}
		attributes.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("DRIVE_MEDIA_TYPE")));
		values.add(new DocumentTableCell(driveMediaType));

		// Get the value of media scan setting
		attributes.add(new DocumentTableCell(Resource.getString("PROFILE_SA_MEDIA_SCAN_DURATION")));
		// A period of 0 shows DISABLED; any other value is shown as that number of days.
		if (saInfo.getMediaScanPeriod() == 0) {
			values.add(new DocumentTableCell(Resource.getString("DISABLED")));
		} else {
			values.add(new DocumentTableCell(java.text.MessageFormat.format(Resource.getString("PROFILE_VALUE_IN_DAYS"), Integer.toString(saInfo.getMediaScanPeriod()))));
		}

		// Get the value of failover alert delay setting
		attributes.add(new DocumentTableCell(Resource.getString("PROFILE_SA_FAILOVER_ALERT_DELAY")));
		// The delay is stored in seconds and divided by 60 with integer division, so 90 shows 1
		// minute and 59 shows 0.
		values.add(
				new DocumentTableCell(java.text.MessageFormat.format(Resource.getString("PROFILE_VALUE_IN_MINUTES"), Integer.toString(saInfo.getVolXferAlertDelayPeriod() / secondsInMinute))));

		// Add all
		table = new DocumentTableCell[attributes.size()][NUMBER_COLUMNS];
		for (int i = 0; i < attributes.size(); i++) {
			table[i][0] = (DocumentTableCell) attributes.elementAt(i);
			table[i][1] = (DocumentTableCell) values.elementAt(i);
		}
		document.addTable(table, COLUMN_WIDTHS_VOLUMES_TABLE, true);
		document.addNewLine();
		attributes.clear();
		values.clear();
		/********************** Transfer Config Data ********************************/
	}

	/************ AutoSupport *******************/

	private void addAsupDetails(final DocumentWrapper document, final StorageArrayInfo saInfo) {
		Vector<Object> attributes = new Vector<Object>();
		Vector<Object> values = new Vector<Object>();
		String asupStatus = Resource.getString("ASUP_DISABLED");
		String dailySchedule = Resource.getString("NOT_AVAILABLE");
		String weeklySchedule = Resource.getString("NOT_AVAILABLE");
		String header = null;
		// The world wide name used as the schedule key comes from the ID in the array data.
		byte[] wwid = saInfo.getSaData().getSaId().getWorldWideName();

		/********************* ASUP Summary Info *****************************/
		header = Resource.getString("PROFILE_SA_ASUP_SUMMARY");
		if (m_SetHeadersInCaps)
			header = header.toUpperCase();
		// This heading, like the cache heading, is not set bold.
		attributes.add(new DocumentTableCell(header));
		values.add(new DocumentTableCell(" "));

		attributes.add(new DocumentTableCell(Resource.getString("PROFILE_SA_ASUP_STATUS")));
		if (saInfo.getAsupEnabled()) {
			asupStatus = Resource.getString("ASUP_ENABLED");
		}
		values.add(new DocumentTableCell(asupStatus));

		attributes.add(new DocumentTableCell(SPACE));
		values.add(new DocumentTableCell(SPACE));

		attributes.add(new DocumentTableCell(Resource.getString("PROFILE_SA_ASUP_SCHEDULE")));
		values.add(new DocumentTableCell(SPACE));

		ASUPScheduleData scheduleData = null;
		if (wwid != null) {
			// The schedule is looked up by world wide name; when one is found,
			// ASUPScheduleUtilities formats it into the daily and weekly strings.
			scheduleData = ASUPScheduleUtilities.getASUPSchedule(wwid);
			if (scheduleData != null) {
				dailySchedule = ASUPScheduleUtilities.getDailyScheduleTime(scheduleData);
				weeklySchedule = ASUPScheduleUtilities.getWeeklyScheduleTime(scheduleData);
			}
		}
		attributes.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SA_ASUP_DAILY_SCHEDULE")));
		values.add(new DocumentTableCell(dailySchedule));

		attributes.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SA_ASUP_WEEKLY_SCHEDULE")));
		values.add(new DocumentTableCell(weeklySchedule));

		DocumentTableCell[][] table = new DocumentTableCell[attributes.size()][NUMBER_COLUMNS];
		for (int i = 0; i < attributes.size(); i++) {
			table[i][0] = (DocumentTableCell) attributes.elementAt(i);
			table[i][1] = (DocumentTableCell) values.elementAt(i);
		}
		document.addTable(table, COLUMN_WIDTHS_VOLUMES_TABLE, true);
		document.addNewLine();
		attributes.clear();
		values.clear();
		/********************* ASUP Summary Info *****************************/
	}

	/**
	 * Writes the same six rows as addAsupDetails. Only the status is read from the array; both
	 * schedule times are always NOT_AVAILABLE.
	 */
	private void addSDKAsupDetails(final DocumentWrapper document, final StorageArrayInfo saInfo) {
		Vector<DocumentTableCell> attributes = new Vector<DocumentTableCell>();
		Vector<DocumentTableCell> values = new Vector<DocumentTableCell>();
		String asupStatus = Resource.getString("ASUP_DISABLED");
		String header = Resource.getString("PROFILE_SA_ASUP_SUMMARY");
		if (m_SetHeadersInCaps)
			header = header.toUpperCase();

		/********************* ASUP Summary Info *****************************/
		attributes.add(new DocumentTableCell(header));
		values.add(new DocumentTableCell(" "));

		attributes.add(new DocumentTableCell(Resource.getString("PROFILE_SA_ASUP_STATUS")));
		if (saInfo.getAsupEnabled()) {
			asupStatus = Resource.getString("ASUP_ENABLED");
		}
		values.add(new DocumentTableCell(asupStatus));

		attributes.add(new DocumentTableCell(SPACE));
		values.add(new DocumentTableCell(SPACE));

		attributes.add(new DocumentTableCell(Resource.getString("PROFILE_SA_ASUP_SCHEDULE")));
		values.add(new DocumentTableCell(SPACE));

		attributes.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SA_ASUP_DAILY_SCHEDULE")));
		values.add(new DocumentTableCell(Resource.getString("NOT_AVAILABLE")));

		attributes.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SA_ASUP_WEEKLY_SCHEDULE")));
		values.add(new DocumentTableCell(Resource.getString("NOT_AVAILABLE")));

		DocumentTableCell[][] table = new DocumentTableCell[attributes.size()][NUMBER_COLUMNS];
		for (int i = 0; i < attributes.size(); i++) {
			table[i][0] = attributes.elementAt(i);
			table[i][1] = values.elementAt(i);
		}
		document.addTable(table, COLUMN_WIDTHS_VOLUMES_TABLE, true);
		document.addNewLine();
		attributes.clear();
		values.clear();
		/********************* ASUP Summary Info *****************************/
	}

	/************ AutoSupport *******************/

	private void addIscsiDetails(final DocumentWrapper document, final StorageArrayInfo saInfo) {
		assert document != null;
		assert saInfo != null;

		List<Object> attributes = new ArrayList<Object>();
		List<Object> values = new ArrayList<Object>();

		TargetInfo targetInfo = getTargetInfoForIoInterfaceType(saInfo, 5);

		if (targetInfo != null) {
			String header;
			// This heading picks a separate resource key for the capitalised form instead of
			// calling toUpperCase().
			if (m_SetHeadersInCaps) {
				header = Resource.getString("ISCSI_ISCSI_SETTINGS_CAPS");
			} else {
				header = Resource.getString("ISCSI_ISCSI_SETTINGS");
			}
			attributes.add(new DocumentTableCell(header));
			values.add(new DocumentTableCell(SPACE));

			attributes.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("TARGET_NAME")));
			values.add(new DocumentTableCell(targetInfo.getNodeNameAsString()));

			attributes.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("ISCSI_TARGET_ALIAS")));
			// The alias is held as UTF-8 bytes and is decoded to a string for display.
			values.add(new DocumentTableCell(
					Utilities.getStringFromUTF8EncodedBytes(targetInfo.getAlias().getIscsiAlias().getValue())));


			attributes.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("ISCSI_TARGET_AUTHENTICATION")));
			// getTargetAuthentication summarises the authentication methods. The CHAP secret row
			// below shows YES when CHAP is among the configured methods, as decided by
			// getIsChapSecretDefined.
			values.add(new DocumentTableCell(getTargetAuthentication(targetInfo.getConfiguredAuthMethods().getAuthMethodData())));

			attributes.add(new DocumentTableCell(TABLE_CELL_INDENT + TABLE_CELL_INDENT + Resource.getString("ISCSI_CHAP_SECRET_DEFINED")));
			values.add(new DocumentTableCell(getIsChapSecretDefined(targetInfo)));

			attributes.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("ISCSI_TARGET_DISCOVERY")));
			// Target discovery is a sub-heading, so its value cell is built empty with the
			// no-argument constructor.
			values.add(new DocumentTableCell());


			attributes.add(new DocumentTableCell(TABLE_CELL_INDENT + TABLE_CELL_INDENT + Resource.getString("ISCSI_ISNS_SERVER_REGISTRATION")));
			if (saInfo.getIscsiEntityData().getIsnsServerRegistrationEnabled()) {
				values.add(new DocumentTableCell(Resource.getString("ENABLED")));
			} else {
				values.add(new DocumentTableCell(Resource.getString("DISABLED")));
			}

			attributes.add(new DocumentTableCell(TABLE_CELL_INDENT + TABLE_CELL_INDENT + TABLE_CELL_INDENT + Resource.getString("ISCSI_ISNS_REGISTRATION_STATE")));
			// Each of the four known registration states maps to its own text; any other value
			// falls to the unknown text.
			switch (saInfo.getIscsiEntityData().getIsnsRegistrationState().getValue()) {
				case IsnsRegistrationState.ISNS_REGISTRATION_DISABLED: {
					values.add(new DocumentTableCell(Resource.getString("ISCSI_ISNS_REGISTRATION_DISABLED")));
					break;
				}
				case IsnsRegistrationState.ISNS_REGISTRATION_LOCATING_SERVER: {
					values.add(new DocumentTableCell(Resource.getString("ISCSI_ISNS_REGISTRATION_LOCATING")));
					break;
				}
				case IsnsRegistrationState.ISNS_REGISTRATION_CONNECTING_TO_SERVER: {
					values.add(new DocumentTableCell(Resource.getString("ISCSI_ISNS_REGISTRATION_CONNECTING")));
					break;
				}
				case IsnsRegistrationState.ISNS_REGISTRATION_COMPLETED: {
					values.add(new DocumentTableCell(Resource.getString("ISCSI_ISNS_REGISTRATION_COMPLETED")));
					break;
				}
				default: {
					values.add(new DocumentTableCell(Resource.getString("ISCSI_ISNS_REGISTRATION_UNKNOWN")));
					break;
				}
			}

			attributes.add(new DocumentTableCell(TABLE_CELL_INDENT + TABLE_CELL_INDENT + TABLE_CELL_INDENT + Resource.getString("ISCSI_IPV4_CONFIGURATION")));
			// DHCP and static are named; any other configuration method shows NONE.
			if (saInfo.getIscsiEntityData().getIpv4IsnsServerAddressConfigMethod().getValue() == IpV4ConfigMethod.IPV4_CONFIG_DHCP) {
				values.add(new DocumentTableCell(Resource.getString("ISCSI_DHCP")));
			} else if (saInfo.getIscsiEntityData().getIpv4IsnsServerAddressConfigMethod().getValue() == IpV4ConfigMethod.IPV4_CONFIG_STATIC) {
				values.add(new DocumentTableCell(Resource.getString("ISCSI_STATIC")));
			} else {
				values.add(new DocumentTableCell(Resource.getString("NONE")));
			}

			attributes.add(new DocumentTableCell(TABLE_CELL_INDENT + TABLE_CELL_INDENT + TABLE_CELL_INDENT + Resource.getString("ISCSI_IPV4_IP_ADDRESS")));
			// A non-null address is converted by JALUtil to a Java address and shown through
			// getHostAddress(). A null address shows the Unknown resource text.
			if (saInfo.getIscsiEntityData().getIpv4IsnsServerAddress() != null) {
				values.add(new DocumentTableCell(
						JALUtil.getJavaIPv4Address(m_Facade.getStorageArrayInfo().getIscsiEntityData().getIpv4IsnsServerAddress()).getHostAddress()));
			} else {
				values.add(new DocumentTableCell(Resource.getString("Unknown")));
			}

			// The IPv6 row appears only when VariationFactory reports the SW_FEATURE_ISCSI_IPV6
			// component as present. A null IPv6 address shows the UNKNOWN resource text.
			if (VariationFactory.isComponentPresent(SoftwareComponentID.SW_FEATURE_ISCSI_IPV6)) {
				attributes.add(new DocumentTableCell(TABLE_CELL_INDENT + TABLE_CELL_INDENT + TABLE_CELL_INDENT + Resource.getString("ISCSI_IPV6_IP_ADDRESS")));
				if (saInfo.getIscsiEntityData().getIpv6IsnsServerAddress() != null) {
					values.add(new DocumentTableCell(
							JALUtil.getJavaIPv6Address(saInfo.getIscsiEntityData().getIpv6IsnsServerAddress()).getHostAddress()));
				} else {
					values.add(new DocumentTableCell(Resource.getString("UNKNOWN")));
				}
			}

			attributes.add(new DocumentTableCell(TABLE_CELL_INDENT + TABLE_CELL_INDENT + TABLE_CELL_INDENT + Resource.getString("TCP_LISTENING_PORT")));
			// The TCP listen port is written as a plain decimal number.
			values.add(new DocumentTableCell(String.valueOf(saInfo.getIscsiEntityData().getIsnsServerTcpListenPort())));

			attributes.add(new DocumentTableCell(TABLE_CELL_INDENT + TABLE_CELL_INDENT + TABLE_CELL_INDENT + Resource.getString("ISCSI_DISALLOW_DISCOVERY_SESSIONS")));

			String value;
			// The value follows the unnamed discovery sessions flag: enabled shows ISCSI_ALLOW and
			// disabled shows ISCSI_DISALLOW.
			if (saInfo.getIscsiEntityData().getUnnamedDiscoverySessionsEnabled()) {
				value = Resource.getString("ISCSI_ALLOW");
			} else {
				value = Resource.getString("ISCSI_DISALLOW");
			}
			values.add(new DocumentTableCell(value));

			DocumentTableCell[][] table = new DocumentTableCell[attributes.size()][NUMBER_COLUMNS];
			for (int i = 0; i < attributes.size(); i++) {
				table[i][0] = (DocumentTableCell) attributes.get(i);
				table[i][1] = (DocumentTableCell) values.get(i);
			}
			document.addTable(table, COLUMN_WIDTHS_VOLUMES_TABLE, true);
			attributes.clear();
			values.clear();
			document.addNewLine();
		}
	}

	/**
	 * When a target with io interface type 8 exists, adds a two-row table: a heading with an empty
	 * value, then the target name. Otherwise the empty row list is still passed to
	 * ProfileUtil.addDocumentTable. The heading ignores the caps flag.
	 */
	private void addNvmeDetails(final DocumentWrapper document, final StorageArrayInfo storageArrayInfo) {
		List<DocumentTableCell[]> rows = new ArrayList<DocumentTableCell[]>();
		TargetInfo targetInfo = getTargetInfoForIoInterfaceType(storageArrayInfo, 8);

		if (targetInfo != null) {
			// NVME Settings
			DocumentTableCell[] nvmeSettingsCell = {new DocumentTableCell(Resource.getString("NVME_TARGET_SETTINGS")), new DocumentTableCell()};
			rows.add(nvmeSettingsCell);

			// NVMe Target Name
			DocumentTableCell[] targetNameCell = {new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("TARGET_NAME")), new DocumentTableCell(targetInfo.getNodeNameAsString())};
			rows.add(targetNameCell);
		}

		ProfileUtil.addDocumentTable(document, NUMBER_COLUMNS, rows);
	}

	/**
	 * Returns the first target, in getTargetInfos() order, whose node name has the given io
	 * interface type value, or null when none matches. A null target array would throw
	 * NullPointerException in the loop.
	 */
	private TargetInfo getTargetInfoForIoInterfaceType(final StorageArrayInfo storageArrayInfo, final int ioInterfaceType) {
		assert storageArrayInfo != null;
		// Fetching the Target Information
		TargetInfo[] targetInfos = storageArrayInfo.getTargetInfos();
		TargetInfo targetInfo = null;

		for (TargetInfo t : targetInfos) {
			if (t.getNodeName().getIoInterfaceType().getValue() == ioInterfaceType) {
				targetInfo = t;
				break;
			}
		}

		return targetInfo;
	}


	/**
	 * Writes a fixed five-row table from the access management service; the caller checks that the
	 * service is present. Current authentication reports SAML when it is enabled, then directory
	 * services when configured, and otherwise local users. SAML that is configured but not enabled
	 * therefore still reports directory services or local users.
	 */
	private void addAccessManagementDetails(final DocumentWrapper document) {
		int rowCount = 0;
		String header = Resource.getString("PROFILE_ACCESS_MANAGEMENT_HEADER");
		DocumentTableCell[][] table = new DocumentTableCell[NUMBER_ROWS_ACCESS_MANAGEMENT][NUMBER_COLUMNS];

		// Access Management
		if (m_SetHeadersInCaps) {
			header = header.toUpperCase();
		}

		// Access Management header
		table[rowCount][0] = new DocumentTableCell(header);
		// Rows go into the fixed array by an incrementing index. Each increment must come before
		// the next row is written, or a row is overwritten.
		table[rowCount][1] = new DocumentTableCell(SPACE);

		rowCount++;
		// Directory Services
		table[rowCount][0] = new DocumentTableCell(Resource.getString("PROFILE_DIRECTORY_SERVICES"));
		if (m_AccessManagementContentProvider.isDirectoryServiceConfigured()) {
			table[rowCount][1] = new DocumentTableCell(Resource.getString("PROFILE_DIRECTORY_SERVICES_CONFIGURED"));
		} else {
			table[rowCount][1] = new DocumentTableCell(Resource.getString("PROFILE_DIRECTORY_SERVICES_NOT_CONFIGURED"));
		}

		rowCount++;
		// SAML Authentication
		table[rowCount][0] = new DocumentTableCell(Resource.getString("PROFILE_SAML_AUTHENTICATION"));
		if (m_AccessManagementContentProvider.isSAMLAuthenticationConfigured()) {
			table[rowCount][1] = new DocumentTableCell(Resource.getString("PROFILE_SAML_AUTHENTICATION_CONFIGURED"));
		} else {
			table[rowCount][1] = new DocumentTableCell(Resource.getString("PROFILE_SAML_AUTHENTICATION_NOT_CONFIGURED"));
		}

		rowCount++;
		// Current Authentication Method
		table[rowCount][0] = new DocumentTableCell(Resource.getString("PROFILE_CURRENT_AUTHENTICATION"));
		if (m_AccessManagementContentProvider.isSAMLAuthenticationEnabled()) {
			table[rowCount][1] = new DocumentTableCell(Resource.getString("PROFILE_CURRENT_AUTHENTICATION_SAML"));
		} else {
			if (m_AccessManagementContentProvider.isDirectoryServiceConfigured()) {
				table[rowCount][1] = new DocumentTableCell(Resource.getString("PROFILE_CURRENT_AUTHENTICATION_DIRECTORY_SERVICES"));
			} else {
				table[rowCount][1] = new DocumentTableCell(Resource.getString("PROFILE_CURRENT_AUTHENTICATION_LOCAL_USERS"));
			}
		}

		rowCount++;
		// Legacy Management Interface Status
		table[rowCount][0] = new DocumentTableCell(Resource.getString("PROFILE_LEGACY_MANAGEMENT_INTERFACE"));
		// The legacy management interface row reports ON or OFF from isSymbolPortEnabled().
		if (m_AccessManagementContentProvider.isSymbolPortEnabled()) {
			table[rowCount][1] = new DocumentTableCell(Resource.getString("PROFILE_LEGACY_MANAGEMENT_INTERFACE_ON"));
		} else {
			table[rowCount][1] = new DocumentTableCell(Resource.getString("PROFILE_LEGACY_MANAGEMENT_INTERFACE_OFF"));
		}

		document.addTable(table, COLUMN_WIDTHS_CORE_DUMP_TABLE, true);
		document.addNewLine();
	}


	/************ DPLCoreDump *******************/

	private void addCoreDumpDetails(final DocumentWrapper document, final StorageArrayInfo saInfo) {
		int rowCount = 0;
		DPLCoreDumpData coreDump = saInfo.getDplCoreDumpData();
		String header = null;

		if (coreDump.getDplCoreDumpEnabled()) {
			// A tag of 0 means no core dump is present
			boolean coreDumpAvailable = (coreDump.getDplCoreDumpTag() != 0);
			// The array is sized by the row constant, and every row is filled by index before the
			// table is added.
			DocumentTableCell[][] table = new DocumentTableCell[NUMBER_ROWS_CORE_DUMP_TABLE][NUMBER_COLUMNS];

			// Core Dump header
			rowCount = 0;
			header = Resource.getString("CORE_DUMP_HEADING");
			if (m_SetHeadersInCaps) {
				header = header.toUpperCase();
			}
			table[rowCount][0] = new DocumentTableCell(header);
			table[rowCount][1] = new DocumentTableCell(" ");

			// Core Dump Tag
			rowCount++;
			table[rowCount][0] = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("CORE_DUMP_TAG"));
			// Availability is decided by a non-zero tag, so the unavailable branch always shows a
			// tag of 0 inside the CORE_DUMP_TAG_INVALID pattern.
			if (coreDumpAvailable) {
				table[rowCount][1] = new DocumentTableCell(Integer.toString(coreDump.getDplCoreDumpTag()));
			} else {
				table[rowCount][1] = new DocumentTableCell(java.text.MessageFormat.format(Resource.getString("CORE_DUMP_TAG_INVALID"), Integer.toString(coreDump.getDplCoreDumpTag())));
			}

			// Timestamp
			rowCount++;
			table[rowCount][0] = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("CORE_DUMP_TIMESTAMP"));
			if (coreDumpAvailable) {
				// The timestamp is in seconds, is scaled to milliseconds, and is shown in GMT
				// rather than the local zone.
				table[rowCount][1] = new DocumentTableCell(DateTimeUtils.getDateTimeString(new Date(coreDump.getTimeStamp() * MILLIS_PER_SECOND), TimeZone.getTimeZone("GMT")));
			} else {
				table[rowCount][1] = new DocumentTableCell(Resource.getString("CORE_DUMP_NOT_APPLICABLE"));
			}

			// Core Dump retrieved?
			rowCount++;
			table[rowCount][0] = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("CORE_DUMP_RETRIEVED"));
			if (coreDumpAvailable) {
				// The retrieved answer is the inverse of the needs-retrieved flag: a dump that
				// still needs retrieval shows NO, and one that does not shows YES.
				if (coreDump.getDplCoreDumpNeedsRetrieved()) {
					table[rowCount][1] = new DocumentTableCell(Resource.getString("NO_STRING"));
				} else {
					table[rowCount][1] = new DocumentTableCell(Resource.getString("YES_STRING"));
				}
			} else {
				table[rowCount][1] = new DocumentTableCell(Resource.getString("CORE_DUMP_NOT_APPLICABLE"));
			}

			document.addTable(table, COLUMN_WIDTHS_CORE_DUMP_TABLE, true);
			document.addNewLine();
		}
	}

	/************ DPLCoreDump *******************/

	private void addCopySevicesSummaryDetails(final DocumentWrapper document, final StorageArrayInfo saInfo) {
		String header = null;

		Vector<Object> attributes = new Vector<Object>();
		Vector<Object> values = new Vector<Object>();
		FeatureView feature = saInfo.getFeatureView(5);
		if (null != feature && feature.isEnabled()) {
			attributes.add(new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_NUM_COPY_PAIRS")));
			values.add(new DocumentTableCell(Integer.toString(feature.getNumberOfDefinedElements())));
		}

		feature = saInfo.getFeatureView(51);
		if (null != feature && feature.isEnabled()) {
			// For feature 51, the group counts come from PiT group infos by snapshot type. The
			// PiT, PiT volume and consistency group counts come from the defined elements of
			// feature views 51, 57 and 56.
			attributes.add(new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_NUM_PIT_GROUPS")));
			values.add(
					new DocumentTableCell(
							Integer.toString(saInfo.getPitGroupInfos(StorageArrayInfo.SNAPSHOT_GROUP_TYPE.SNAPSHOT_GROUP).length)));

			attributes.add(new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_NUM_PITS")));
			values.add(new DocumentTableCell(Integer.toString(saInfo.getFeatureView(51).getNumberOfDefinedElements())));

			attributes.add(new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_NUM_PIT_VOLUMES")));
			values.add(new DocumentTableCell(Integer.toString(saInfo.getFeatureView(57).getNumberOfDefinedElements())));

			attributes.add(new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_NUM_CG")));
			values.add(new DocumentTableCell(Integer.toString(saInfo.getFeatureView(56).getNumberOfDefinedElements())));

			attributes.add(new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_NUM_CG_MEMBER_VOLUMES")));
			values.add(
					new DocumentTableCell(
							Integer.toString(saInfo.getPitGroupInfos(StorageArrayInfo.SNAPSHOT_GROUP_TYPE.CG_MEMBER_VOLUMES).length)));
		}

		feature = saInfo.getFeatureView(50);
		if (null != feature && feature.isEnabled()) {
			attributes.add(new DocumentTableCell(Resource.getString("PROFILE_CHECKPOINT_ARM")));
			values.add(new DocumentTableCell(SPACE));

			// The mirror group rows append a colon to the label text; the other rows in this table
			// do not.
			attributes.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_ARVM_MIRROR_GRPS") + COLON));
			values.add(new DocumentTableCell(Integer.toString(m_Facade.getStorageArrayInfo().getAllAsyncMirrorGroups().length)));

			attributes.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_ARVM_MIRRORED_PAIR_INFOS") + COLON));
			values.add(new DocumentTableCell(Integer.toString(feature.getNumberOfDefinedElements())));
		}

		feature = saInfo.getFeatureView(6);
		if (null != feature && feature.isEnabled()) {
			attributes.add(new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_NUM_MIRRORS")));
			values.add(new DocumentTableCell(Integer.toString(feature.getNumberOfDefinedElements())));
		}

		feature = saInfo.getFeatureView(4);
		if (null != feature && feature.isEnabled()) {
			attributes.add(new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_NUM_SNAPSHOT_VOLUMES_LEGACY")));
			// The feature 4 row counts the facade's snapshot volume infos rather than the view's
			// defined elements.
			values.add(new DocumentTableCell(Integer.toString(m_Facade.getStorageArrayInfo().getSnapshotVolumeInfos().length)));
		}

		if (attributes.size() > 0) {
			DocumentTableCell[][] table = new DocumentTableCell[attributes.size() + 1][NUMBER_COLUMNS];
			header = Resource.getString("PROFILE_COPY_SERVICES_HEADER");
			if (m_SetHeadersInCaps) {
				header = header.toUpperCase();
			}
			DocumentTableCell cell = new DocumentTableCell(header);
			cell.setAttributes(BOLD);
			table[0][0] = cell;
			table[0][1] = new DocumentTableCell(" ");

			for (int i = 0; i < attributes.size(); i++) {
				table[i + 1][0] = (DocumentTableCell) attributes.elementAt(i);
				table[i + 1][1] = (DocumentTableCell) values.elementAt(i);
			}
			document.addTable(table, COLUMN_WIDTHS_VOLUMES_TABLE, true);
			document.addNewLine();
			attributes.clear();
			values.clear();
		}
	}

	/**
	 * Writes the flash cache table: heading, the number of objects using flash cache, and the
	 * maximum flash cache size. It adds no trailing blank line; addBaseSummaryReport adds one
	 * after calling it.
	 */
	private void addFRCDetails(final DocumentWrapper document, final StorageArrayInfo saInfo) {
		Vector<Object> attributes = new Vector<Object>();
		Vector<Object> values = new Vector<Object>();
		String header = null;

		/********************* SSD Cache Info *****************************/
		header = Resource.getString("PROFILE_FRC");
		if (m_SetHeadersInCaps)
			header = header.toUpperCase();

		attributes.add(new DocumentTableCell(header));
		values.add(new DocumentTableCell(" "));

		attributes.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_LOGICAL_OBJ_USING_FRC")));
		values.add(new DocumentTableCell(Integer.toString(SamUtilities.getFlashCacheEnabledObjects(saInfo))));

		// The maximum size is read from the feature parameters of saInfo and formatted by
		// DisplayCapacity.
		String maxCapacity = DisplayCapacity.format(saInfo.getFeatureParameters().getMaxFlashCacheSize(), true).toString();
		attributes.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_FRC_MAX_CAPACITY")));
		values.add(new DocumentTableCell(maxCapacity));

		DocumentTableCell[][] table = new DocumentTableCell[attributes.size()][NUMBER_COLUMNS];
		for (int i = 0; i < attributes.size(); i++) {
			table[i][0] = (DocumentTableCell) attributes.elementAt(i);
			table[i][1] = (DocumentTableCell) values.elementAt(i);
		}
		document.addTable(table, COLUMN_WIDTHS_VOLUMES_TABLE, true);
		attributes.clear();
		values.clear();
		/********************* SSD Cache Info *****************************/
	}

	/**
	 * Writes the host mapping table through a running row offset. The rows are heading, access
	 * volume LUNs, default host type, mapped volume count, and the count shown under the unmapped
	 * label.
	 */
	private void addHostMappingSummaryDetails(final DocumentWrapper document, final StorageArrayInfo saInfo) {
		Object[] argument = new Object[1];
		Object[] twoArguments = new Object[2];
		String header = null;
		ArrayList<VolumeInterface> mappedVolumes = new ArrayList<VolumeInterface>();


		/************************ Access Volume Info ********************************/

		DocumentTableCell[][] table = new DocumentTableCell[NUMBER_ROWS_ACCESS_VOLUME_TABLE][NUMBER_COLUMNS];

		header = Resource.getString("PROFILE_HOST_MAPPING_HEADER");
		if (m_SetHeadersInCaps)
			header = header.toUpperCase();

		DocumentTableCell cell = new DocumentTableCell(header);
		cell.setAttributes(BOLD);
		table[0][0] = cell;
		table[0][1] = new DocumentTableCell("");
		int rowOffset = 1;

		table[rowOffset][0] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_ACCESS_VOLUME"));
		LunMappingInfo[] mappings = saInfo.getLunMappingInfos();
		StringBuffer localString = new StringBuffer();
		Vector<Object> lunNums = new Vector<Object>();

		// Only mappings that carry an access volume contribute their LUN.
		for (int i = 0; i < mappings.length; i++) {
			if (mappings[i].getAccessVolumeInfo() != null) {
				lunNums.addElement(new Integer(mappings[i].getLun()));
			}
		}

		if (lunNums.size() > 0) {
			// LUNs are joined with LIST_SEPERATOR between them and none after the last. LUNs 7 and
			// 31 give 7, separator, 31; a single LUN gives just its number. With no LUNs, the
			// value is the none-mapped text.
			for (int i = 0; i < (lunNums.size() - 1); i++) {
				localString.append(((Integer) (lunNums.elementAt(i))).intValue());
				localString.append(Resource.getString("LIST_SEPERATOR"));
			}

			localString.append(((Integer) (lunNums.elementAt(lunNums.size() - 1))).intValue());
			argument[0] = localString;
			table[rowOffset][1] = new DocumentTableCell(java.text.MessageFormat.format(Resource.getString("PROFILE_SUMMARY_ACCESS_VOLUME_DETAILS"), argument));
		} else {
			table[rowOffset][1] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_NONE_MAPPED"));
		}
		/************************ Access Volume Info ********************************/


		/************************ Host type info ********************************/

		rowOffset++;
		table[rowOffset][0] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_DEFAULT_HOST_OS"));

		// A missing default host value shows NOT_AVAILABLE as the name; the port type index fills
		// the second argument either way.
		if (saInfo.getDefaultHostValue() == null) {
			twoArguments[0] = Resource.getString("NOT_AVAILABLE");
		} else {
			twoArguments[0] = saInfo.getDefaultHostValue().getHostTypeName();
		}

		twoArguments[1] = new Integer(saInfo.getDefaultHostPortTypeIndex());
		table[rowOffset][1] = new DocumentTableCell(java.text.MessageFormat.format(Resource.getString("PROFILE_SUMMARY_HOST_OS_INDEX"), twoArguments));
		/************************ Host type info ********************************/


		/************************ Mapping Info ********************************/
		LunMappingInfo[] mappedVols = saInfo.getLunMappingInfos();
		// Mappings are reduced to distinct volume interfaces with contains(), so a volume mapped
		// to several hosts or LUNs counts once. Three mappings where two share a volume give 2.
		// The contains() check scans the list once for each mapping.
		for (LunMappingInfo mappedInfo : mappedVols) {
			VolumeInterface volumeInterface = saInfo.getVolumeInterfaceFor(mappedInfo.getVolumeRef());
			if (!mappedVolumes.contains(volumeInterface)) {
				mappedVolumes.add(volumeInterface);
			}

		}
		rowOffset++;
		table[rowOffset][0] = new DocumentTableCell(Resource.getString("PROFILE_MAPPED_VOLS_COUNT"));
		table[rowOffset][1] = new DocumentTableCell(Integer.toString(mappedVolumes.size()));

		rowOffset++;
		table[rowOffset][0] = new DocumentTableCell(Resource.getString("PROFILE_UNMAPPED_VOLS_COUNT"));
		// The unmapped row shows the size of MappingUtil.getMappableVolumeInterfaces(saInfo).
		table[rowOffset][1] = new DocumentTableCell(Integer.toString(MappingUtil.getMappableVolumeInterfaces(saInfo).size()));
		/************************ Mapping Info ********************************/

		document.addTable(table, COLUMN_WIDTHS_ACCESS_VOLUME_TABLE, true);
		document.addNewLine();
	}


	/**
	 * Writes the hardware table in blocks separated by blank rows. The blocks are enclosures with
	 * alarm and battery rows, controllers with redundancy mode, and drives with media types and
	 * hot spares. A security key row follows for each feature state with ID 21.
	 */
	private void addHardwareSummaryDetails(final DocumentWrapper document, final StorageArrayInfo saInfo) {
		int count = 0;
		Vector<Object> attributes = new Vector<Object>();
		Vector<Object> values = new Vector<Object>();
		int hotSpareStandbyCount = 0;
		int hotSpareInUseCount = 0;
		int numberOfDriveTrays = 0;
		String header = null;

		/************************ Enclosure Info ********************************/
		header = Resource.getString("PROFILE_HARDWARE_SUMMARY_HEADER");
		if (m_SetHeadersInCaps)
			header = header.toUpperCase();

		DocumentTableCell cell = new DocumentTableCell(header);
		cell.setAttributes(BOLD);
		attributes.add(cell);
		values.add(new DocumentTableCell(" "));

		TrayInfo[] trays = saInfo.getTrayInfos();
		numberOfDriveTrays = 0;
		// Any tray with at least one drive slot counts here, controller trays included. The
		// feature table counts only trays with drive slots and no controller slots.
		for (int i = 0; i < trays.length; i++) {
			if (trays[i].getNumDriveSlots() > 0)
				numberOfDriveTrays++;
		}

		attributes.add(new DocumentTableCell(Resource.getString("PROFILE_NUM_ENCLOSURES")));
		values.add(new DocumentTableCell(Integer.toString(numberOfDriveTrays)));

		ControllerInfo[] controllers = saInfo.getControllerInfos();
		// The alarm row reflects only the tray of the first controller. It is written only when
		// that tray's alarm info exists and supports alarm management; the status lookup repeats
		// the same call.
		if (controllers[0] != null && saInfo.getAlarmInfoForTray(controllers[0].getLocationInfo().getTrayInfo()) != null &&
				saInfo.getAlarmInfoForTray(controllers[0].getLocationInfo().getTrayInfo()).supportsAlarmManagement()) {
			attributes.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_AUDIBLE_ALARM")));
			StringBuffer localString;
			// Unknown and the missing-or-removed value show UNKNOWN, disabled shows DISABLED, and
			// enabled, sounding and muted all show ENABLED. Any other value shows UNKNOWN.
			switch (saInfo.getAlarmInfoForTray(controllers[0].getLocationInfo().getTrayInfo()).getStatus().getValue()) {
				case AlarmStatus.ALARM_STAT_UNKNOWN:
				case ALARM_STAT_MISSING_OR_REMOVED:
					localString = new StringBuffer(Resource.getString("UNKNOWN"));
					break;
				case AlarmStatus.ALARM_STAT_DISABLED:
					localString = new StringBuffer(Resource.getString("DISABLED"));
					break;
				case AlarmStatus.ALARM_STAT_ENABLED:
				case AlarmStatus.ALARM_STAT_SOUNDING:
				case AlarmStatus.ALARM_STAT_MUTED:
					localString = new StringBuffer(Resource.getString("ENABLED"));
					break;
				default:
					localString = new StringBuffer(Resource.getString("UNKNOWN"));
			}
			values.add(new DocumentTableCell(localString.toString()));
		}
		attributes.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_BATTER_USE")));
		// The battery row is always written, as PROFILE_YES or PROFILE_NO.
		if (saInfo.isBatteryPartOfConfig()) {
			values.add(new DocumentTableCell(Resource.getString("PROFILE_YES")));
		} else {
			values.add(new DocumentTableCell(Resource.getString("PROFILE_NO")));
		}

		/************************ Enclosure Info ********************************/

		/************************ Controller Info ********************************/
		attributes.add(new DocumentTableCell(SPACE));
		values.add(new DocumentTableCell(SPACE));

		String controllerSimplexModeString;
		// Redundancy mode value 2 selects the simplex text and counts controllers that are not
		// removed. Any other mode selects duplex and counts every controller. Two controllers with
		// one removed give 1 in simplex mode and 2 otherwise.
		if (m_Facade.getStorageArrayInfo().getFeatureParameters().getRedundancyMode().getValue() == 2) {
			controllerSimplexModeString = Resource.getString("PROFILE_SIMPLEX_MODE");

			for (int i = 0; i < controllers.length; i++) {
				if (controllers[i].getStatus().getValue() != ControllerStatus.CONT_STAT_REMOVED)
					count++;
			}
		} else {
			controllerSimplexModeString = Resource.getString("PROFILE_DUPLEX_MODE");
			count = controllers.length;
		}

		attributes.add(new DocumentTableCell(Resource.getString("PROFILE_NUM_CONTROLLERS")));
		values.add(new DocumentTableCell(Integer.toString(count)));

		attributes.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SIMPLEX_REDUNDANCY_MODE")));
		values.add(new DocumentTableCell(controllerSimplexModeString));
		/************************ Controller Info ********************************/

		/************************ Drive Info ********************************/

		attributes.add(new DocumentTableCell(SPACE));
		values.add(new DocumentTableCell(SPACE));

		DriveInfo[] drives = saInfo.getDriveInfos();

		// count still holds the controller total, so it is reset before the drive loop, which
		// leaves out drives whose status value is 6.
		count = 0;
		for (int i = 0; i < drives.length; i++) {
			int driveStatus = drives[i].getStatus().getValue();
			if (driveStatus != 6) {
				count++;
			}
		}

		attributes.add(new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_NUM_DRIVES")));
		values.add(new DocumentTableCell(Integer.toString(count)));
		attributes.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SUMMARY_DRIVE_MEDIA_TYPES")));
		// ProfileUtil and DriveProfile build the media and drive type strings from the whole drive
		// array, including drives left out of the count above.
		values.add(new DocumentTableCell(ProfileUtil.getSupportedDriveMediaTypes(drives)));

		attributes.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SUMMARY_SUPPORTED_DRIVE_TYPES")));
		values.add(new DocumentTableCell(DriveProfile.getSupportedDriveTypesInArray(drives)));


		// A hot spare is in use when it has a drive it is sparing for, and on standby otherwise;
		// the total row is the sum of the two.
		for (int i = 0; i < drives.length; i++) {
			if (drives[i].getHotSpare()) {
				if (drives[i].getSparedForDriveInfo() != null)
					hotSpareInUseCount++;
				else
					hotSpareStandbyCount++;
			}
		}

		attributes.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SUMMARY_TOTAL_HOT_SPARE_DRIVES")));
		values.add(new DocumentTableCell(Integer.toString((hotSpareInUseCount + hotSpareStandbyCount))));

		attributes.add(new DocumentTableCell(TABLE_CELL_INDENT + TABLE_CELL_INDENT + Resource.getString("PROFILE_SUMMARY_HOT_SPARE_STANDBY")));
		values.add(new DocumentTableCell(Integer.toString(hotSpareStandbyCount)));

		attributes.add(new DocumentTableCell(TABLE_CELL_INDENT + TABLE_CELL_INDENT + Resource.getString("PROFILE_SUMMARY_HOT_SPARE_IN_USE")));
		values.add(new DocumentTableCell(Integer.toString(hotSpareInUseCount)));


		/************************ Drive Info ********************************/

		attributes.add(new DocumentTableCell(SPACE));
		values.add(new DocumentTableCell(SPACE));

		FeatureState[] featureStates = saInfo.getFeatureState();

		// When the array has a security lock key, the value is the lock key ID whose reference
		// token bytes equal the array's, compared with Arrays.equals, and the shown ID is trimmed.
		// Without a lock key, the value is ASSOC_COMPONENTS_NONE.
		for (int i = 0; i < featureStates.length; i++) {
			if (featureStates[i].getFeatureId().getValue() == 21) {
				attributes.add(new DocumentTableCell(Resource.getString("PROFILE_SECURITY_KEY_IDENTIFIER")));

				if (m_Facade.getStorageArrayInfo().getSecurityLockKey()) {
					LockKeyID[] lockKeyIDs = m_Facade.getBundle().getLockKeyIDs();
					for (LockKeyID lockkeyID : lockKeyIDs) {
						if (Arrays.equals(lockkeyID.getLockKeyIDRef().getRefToken(), m_Facade.getStorageArrayInfo().getLockKeyIDRef().getRefToken())) {
							values.add(new DocumentTableCell(SamUtilities.trimByteArray(lockkeyID.getLockKeyID())));
							break;
						}
					}
					// The lists were equal in length before the label was added, and the loop adds
					// at most one value. values is therefore shorter exactly when no key matched,
					// and UNKNOWN then keeps the lists aligned for the copy below.
					if (values.size() < attributes.size())
						values.add(new DocumentTableCell(Resource.getString("UNKNOWN")));

				} else {
					values.add(new DocumentTableCell(Resource.getString("ASSOC_COMPONENTS_NONE")));
				}
			}
		}

		DocumentTableCell[][] table;
		table = new DocumentTableCell[attributes.size()][NUMBER_COLUMNS];
		for (int i = 0; i < attributes.size(); i++) {
			table[i][0] = (DocumentTableCell) attributes.elementAt(i);
			table[i][1] = (DocumentTableCell) values.elementAt(i);
		}
		document.addTable(table, COLUMN_WIDTHS_DRIVES_TABLE, true);
		document.addNewLine();
		attributes.clear();
		values.clear();
	}


	/**
	 * Full report form: the header block first, then the base report with upper-cased headings.
	 */
	public void addSummaryReport(final DocumentWrapper document) {
		addProfileSummaryReportHeader(document);
		addBaseSummaryReport(document, true);
	}


	/**
	 * Counts drives flagged uncertified, skipping drives whose status value is 6, 4 or 5 and
	 * drives with invalid drive data. The result chooses between the singular and plural note in
	 * the header.
	 */
	private int getUncertifiedDriveCount() {
		DriveInfo[] drives = m_Facade.getStorageArrayInfo().getDriveInfos();
		int uncertifiedDriveCount = 0;

		for (int i = 0; i < drives.length; i++) {
			int driveStatus = drives[i].getStatus().getValue();
			if (driveStatus != 6 && driveStatus != 4
					&& driveStatus != 5 && !drives[i].getInvalidDriveData()) {
				// Drives in the states above are not checked for certification

				if (drives[i].getUncertified()) {
					uncertifiedDriveCount++;
				}
			}
		}
		return uncertifiedDriveCount;
	}


	/**
	 * Counts trays flagged uncertified; every tray is checked, with no status filter.
	 */
	private int getUncertifiedTrayCount() {
		TrayInfo[] trays = m_Facade.getStorageArrayInfo().getTrayInfos();
		int uncertifiedTrayCount = 0;

		for (int i = 0; i < trays.length; i++) {
			if (trays[i].getUncertifiedTray()) {
				uncertifiedTrayCount++;
			}
		}
		return uncertifiedTrayCount;
	}


	/**
	 * Returns the YES text when any configured method is CHAP. A null target, a null or empty
	 * method array, or a list without CHAP returns the NO text.
	 */
	private String getIsChapSecretDefined(final TargetInfo info) {
		AuthMethodTypeData[] datas = null;
		if (info == null || info.getConfiguredAuthMethods().getAuthMethodData() == null || info.getConfiguredAuthMethods().getAuthMethodData().length <= 0) {
			return Resource.getString("NO");
		}
		datas = info.getConfiguredAuthMethods().getAuthMethodData();
		for (int i = 0; i < datas.length; i++) {
			if (datas[i].getAuthMethod().getValue() == AuthenticationMethod.AUTH_METHOD_CHAP) {
				return Resource.getString("YES");
			}
		}
		return Resource.getString("NO");
	}


	/**
	 * Combines the configured methods into one label: CHAP and NONE together give
	 * ISCSI_CHAP_AND_NONE, only NONE gives NONE, and only CHAP gives ISCSI_CHAP. A null array, an
	 * empty one, or one with neither method gives UNKNOWN; for example, [NONE, CHAP] gives the
	 * combined label.
	 */
	private String getTargetAuthentication(final AuthMethodTypeData[] authenticationMethods) {
		boolean isNone = false;
		boolean isChap = false;

		if (authenticationMethods == null) {
			return Resource.getString("UNKNOWN");
		}
		for (int i = 0; i < authenticationMethods.length; i++) {
			if (authenticationMethods[i].getAuthMethod().getValue() == AuthenticationMethod.AUTH_METHOD_CHAP) {
				isChap = true;
			} else if (authenticationMethods[i].getAuthMethod().getValue() == AuthenticationMethod.AUTH_METHOD_NONE) {
				isNone = true;
			}
		}

		if (isNone && isChap) {
			return Resource.getString("ISCSI_CHAP_AND_NONE");
		} else if (isNone && !isChap) {
			return Resource.getString("NONE");
		} else if (!isNone && isChap) {
			return Resource.getString("ISCSI_CHAP");
		} else {
			return Resource.getString("UNKNOWN");
		}
	}


	/**
	 * Generate FeatureView status message
	 *
	 * @param featureView - Instance of FeatureView
	 * @return - Status
	 */
	public static String generateStatus(final FeatureView featureView) {
		// An unused trial uses the type's text as a MessageFormat pattern filled with the key
		// duration. Otherwise the type text is followed directly by an activation word when the
		// status is known. Feature 50 uses its own activation string, other features use ACTIVATED
		// or DEACTIVATED, and a null status appends nothing.
		StringBuffer typeContent = new StringBuffer();
		FeatureViewWrapper featureViewWrapper = new FeatureViewWrapper(featureView);
		FeatureType type = featureViewWrapper.getType();

		if (featureViewWrapper.isUnusedTrial()) {
			typeContent.append(java.text.MessageFormat.format(type.toString(), Integer.valueOf(featureViewWrapper.getKeyDuration())));
		} else {
			typeContent.append(type.toString());

			Boolean activatedStatus = featureViewWrapper.getActivatedStatus();
			if (activatedStatus != null) {
				if (featureView.getFeatureId().getValue() == 50) {
					typeContent.append(featureView.getARVMActivationStatusString());
				} else {
					typeContent.append(Resource.getString(activatedStatus.equals(Boolean.TRUE) ? "ACTIVATED" : "DEACTIVATED"));
				}
			}

			// A trial with a positive enabled time gets ", " and an expiry date in the short date
			// format of BaseResource's locale. The expiration time goes to Date unscaled, so it is
			// read as milliseconds.
			if (featureView.isTrial() && featureView.getEnabledTime() > 0L) {
				typeContent.append(COMMA);
				typeContent.append(SPACE);

				DateFormat dateInstance = DateFormat.getDateInstance(DateFormat.SHORT, BaseResource.getLocale());
				String expiryDate = dateInstance.format(new Date(featureView.getExpirationTime()));
				typeContent.append(MessageFormat.format(Resource.getString("PROFILE_FEATURE_EXPIRES"), expiryDate));
			}
		}
		return typeContent.toString();
	}

	/**
	 * Writes the four-column feature table, with one or more rows per feature view from
	 * getFullFeatureViews(true), then a feature information table and a note, each only when it
	 * has content. The -1 checks treat -1 as an unknown count or limit. Used and allowed values
	 * appear only when the current limit is above 0; otherwise not-applicable text is shown.
	 */
	private void addFeatureTable(final DocumentWrapper document, final StorageArrayInfo saInfo) {
		DocumentTableCell[] row = new DocumentTableCell[4];
		FeatureView feature = null;
		FeatureView[] featureViews = saInfo.getFullFeatureViews(true);
		Vector<Object> attributes = new Vector<Object>();
		Vector<Object> values = new Vector<Object>();
		ArrayList<DocumentTableCell[]> list = new ArrayList<>();

		// The heading row is bold in every column and is always the first list entry, which is why
		// the table is written only when the list holds more than one row.
		row[0] = new DocumentTableCell(Resource.getString("PROFILE_TABLE_FEATURE"));
		row[0].setAttributes(BOLD);
		row[1] = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_TABLE_STATUS"));
		row[1].setAttributes(BOLD);
		row[2] = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_TABLE_USED"));
		row[2].setAttributes(BOLD);
		row[3] = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_TABLE_ALLOWED"));
		row[3].setAttributes(BOLD);
		list.add(row);

		for (FeatureView featureView : featureViews) {
			switch (featureView.getFeatureId().getValue()) {
				// Features 3, 4, 5, 6 and 47 show description and status, plus used and allowed
				// only when both are known and the limit is positive. Two defined elements with a
				// limit of 8 show 2 and 8; a limit of 0 shows not applicable in both cells.
				case 3:
				case 4:
				case 5:
				case 6:
				case 47: {
					row = new DocumentTableCell[4];
					row[0] = new DocumentTableCell(featureView.getDescription());
					row[1] = new DocumentTableCell(TABLE_CELL_INDENT + generateStatus(featureView));
					if (featureView.getNumberOfDefinedElements() != -1 && featureView.getCurrentLimit() != -1 && featureView.getCurrentLimit() > 0) {
						row[2] = new DocumentTableCell(TABLE_CELL_INDENT + Integer.toString(featureView.getNumberOfDefinedElements()));
						row[3] = new DocumentTableCell(TABLE_CELL_INDENT + Integer.toString(featureView.getCurrentLimit()));
					} else {
						row[2] = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_DRIVE_CHANNEL_LINK_DOWN_ERRORS_NOT_APPLICABLE"));
						row[3] = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_DRIVE_CHANNEL_LINK_DOWN_ERRORS_NOT_APPLICABLE"));
					}
					list.add(row);
				}
				break;
				// The feature 7 row uses a fixed label and counts as used the trays with no
				// controller slots and at least one drive slot. Allowed is the current limit, and
				// status is not applicable.
				case 7: {
					row = new DocumentTableCell[4];
					row[0] = new DocumentTableCell(Resource.getString("PROFILE_TABLE_ENCLOSURES"));
					row[1] = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_DRIVE_CHANNEL_LINK_DOWN_ERRORS_NOT_APPLICABLE"));
					TrayInfo[] trays = saInfo.getTrayInfos();
					int numberOfDriveTrays = 0;
					for (int i = 0; i < trays.length; i++) {
						if (trays[i].getNumControllerSlots() == 0 && trays[i].getNumDriveSlots() > 0) {
							numberOfDriveTrays++;
						}
					}
					row[2] = new DocumentTableCell(Integer.toString(numberOfDriveTrays));
					row[3] = new DocumentTableCell(Integer.toString(featureView.getCurrentLimit()));
					list.add(row);
					break;
				}
				// Features 8, 12 and 18 show status only, with not applicable in both count cells;
				// 12 and 18 use fixed labels instead of the feature description.
				case 8: {
					row = new DocumentTableCell[4];
					row[0] = new DocumentTableCell(featureView.getDescription());
					row[1] = new DocumentTableCell(TABLE_CELL_INDENT + generateStatus(featureView));
					row[2] = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_DRIVE_CHANNEL_LINK_DOWN_ERRORS_NOT_APPLICABLE"));
					row[3] = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_DRIVE_CHANNEL_LINK_DOWN_ERRORS_NOT_APPLICABLE"));
					list.add(row);
					break;
				}
				case 12: {
					row = new DocumentTableCell[4];
					row[0] = new DocumentTableCell(Resource.getString("PROFILE_TABLE_PERF_TIER"));
					row[1] = new DocumentTableCell(TABLE_CELL_INDENT + generateStatus(featureView));
					row[2] = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_DRIVE_CHANNEL_LINK_DOWN_ERRORS_NOT_APPLICABLE"));
					row[3] = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_DRIVE_CHANNEL_LINK_DOWN_ERRORS_NOT_APPLICABLE"));
					list.add(row);
					break;
				}
				case 18: {
					row = new DocumentTableCell[4];
					row[0] = new DocumentTableCell(Resource.getString("PROFILE_TABLE_RAID6"));
					row[1] = new DocumentTableCell(TABLE_CELL_INDENT + generateStatus(featureView));
					row[2] = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_DRIVE_CHANNEL_LINK_DOWN_ERRORS_NOT_APPLICABLE"));
					row[3] = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_DRIVE_CHANNEL_LINK_DOWN_ERRORS_NOT_APPLICABLE"));
					list.add(row);
					break;
				}
				// Used is the total of drive slots across all trays. Allowed is the array's
				// maximum drive slots when the feature 30 view is supported, and otherwise the
				// same total. Trays of 12 and 24 slots show 36 used and, without support, 36
				// allowed. The loop variable is replaced here by the looked-up view.
				case 30: {
					TrayInfo[] trays = saInfo.getTrayInfos();
					int numberOfDriveSlots = 0;
					int driveSlotLimit = 0;
					for (int i = 0; i < trays.length; i++) {
						numberOfDriveSlots += trays[i].getNumDriveSlots();
					}
					featureView = saInfo.getFeatureView(30);
					if (null != featureView && featureView.isSupported()) {
						driveSlotLimit = m_Facade.getStorageArrayInfo().getFeatureParameters().getMaxDriveSlots();
					} else {
						int numDriveSlots = 0;
						for (int i = 0; i < trays.length; i++) {
							numDriveSlots += trays[i].getNumDriveSlots();
						}
						driveSlotLimit = numDriveSlots;
					}
					row = new DocumentTableCell[4];
					row[0] = new DocumentTableCell(Resource.getString("PROFILE_TABLE_DRIVE_SLOTS"));
					row[1] = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_DRIVE_CHANNEL_LINK_DOWN_ERRORS_NOT_APPLICABLE"));
					row[2] = new DocumentTableCell(TABLE_CELL_INDENT + Integer.toString(numberOfDriveSlots));
					row[3] = new DocumentTableCell(TABLE_CELL_INDENT + Integer.toString(driveSlotLimit));
					list.add(row);
					break;
				}
				// These IDs produce no row of their own. 53, 55, 56 and 57 appear as sub-rows
				// under feature 51, and the shipped limit of 48 fills a cell under feature 50.
				case 48:
				case 49:
				case 53:
				case 55:
				case 56:
				case 57:
					break;
				// Feature 50 writes three rows: title with status, mirror groups, and mirrored
				// pairs. Mirror groups show the async mirror group count and feature 48's shipped
				// limit. Mirrored pairs show defined elements and current limit. Each count
				// appears only when feature 50's current limit is above 0.
				case 50: {
					row = new DocumentTableCell[4];
					row[0] = new DocumentTableCell(Resource.getString("PROFILE_CHECKPOINT_ARM"));
					row[1] = new DocumentTableCell(TABLE_CELL_INDENT + generateStatus(featureView));
					row[2] = new DocumentTableCell(SPACE);
					row[3] = new DocumentTableCell(SPACE);
					list.add(row);
					row = new DocumentTableCell[4];
					row[0] = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_ARVM_MIRROR_GRPS"));
					row[1] = new DocumentTableCell(SPACE);
					if (m_Facade.getStorageArrayInfo().getAllAsyncMirrorGroups().length >= 0 && featureView != null && featureView.getCurrentLimit() > 0) {
						row[2] = new DocumentTableCell(TABLE_CELL_INDENT + Integer.toString(m_Facade.getStorageArrayInfo().getAllAsyncMirrorGroups().length));
					} else {
						row[2] = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("NOT_APPLICABLE_SHORT"));
					}
					FeatureView featureViewARVM = m_Facade.getStorageArrayInfo().getFeatureView(48);
					if (featureViewARVM != null && featureViewARVM.isSupported() && featureView != null && featureView.getCurrentLimit() > 0) {
						row[3] = new DocumentTableCell(TABLE_CELL_INDENT + Integer.toString(featureViewARVM.getShippedLimit()));
					} else {
						row[3] = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("NOT_APPLICABLE_SHORT"));
					}
					list.add(row);
					row = new DocumentTableCell[4];
					row[0] = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_ARVM_MIRRORED_PAIR_INFOS"));
					row[1] = new DocumentTableCell(SPACE);
					if (featureView.getNumberOfDefinedElements() != -1 && featureView != null && featureView.getCurrentLimit() > 0) {
						row[2] = new DocumentTableCell(TABLE_CELL_INDENT + Integer.toString(featureView.getNumberOfDefinedElements()));
					} else {
						row[2] = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("NOT_APPLICABLE_SHORT"));
					}
					if (featureView.getCurrentLimit() != -1 && featureView != null && featureView.getCurrentLimit() > 0) {
						row[3] = new DocumentTableCell(TABLE_CELL_INDENT + Integer.toString(featureView.getCurrentLimit()));
					} else {
						row[3] = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("NOT_APPLICABLE_SHORT"));
					}
					list.add(row);
					break;
				}
				// Feature 51 writes a title row, then one sub-row for each supported view among
				// 53, 51, 57, 56 and 55, in that order. Each sub-row starts with defined elements
				// as used, gated on feature 51's limit being above 0, and PROFILE_NO_LIMIT as
				// allowed. The ID checks below then set the label and override cells.
				case 51: {
					row = new DocumentTableCell[4];
					row[0] = new DocumentTableCell(Resource.getString("PROFILE_TABLE_PITS_HEADER"));
					row[1] = new DocumentTableCell(TABLE_CELL_INDENT + generateStatus(featureView));
					row[2] = new DocumentTableCell(SPACE);
					row[3] = new DocumentTableCell(SPACE);
					list.add(row);

					ArrayList<FeatureView> copyFeatures = new ArrayList<>();
					featureView = saInfo.getFeatureView(53);
					if (null != featureView && featureView.isSupported()) {
						copyFeatures.add(featureView);
					}
					featureView = saInfo.getFeatureView(51);
					if (null != featureView && featureView.isSupported()) {
						copyFeatures.add(featureView);
					}
					featureView = saInfo.getFeatureView(57);
					if (null != featureView && featureView.isSupported()) {
						copyFeatures.add(featureView);
					}
					featureView = saInfo.getFeatureView(56);
					if (null != featureView && featureView.isSupported()) {
						copyFeatures.add(featureView);
					}
					featureView = saInfo.getFeatureView(55);
					if (null != featureView && featureView.isSupported()) {
						copyFeatures.add(featureView);
					}
					// Feature 51's view is looked up once more through the facade to gate the used
					// and allowed cells of every sub-row.
					FeatureView featureViewPits = m_Facade.getStorageArrayInfo().getFeatureView(51);
					for (FeatureView featureV : copyFeatures) {
						row = new DocumentTableCell[4];
						row[1] = new DocumentTableCell(SPACE);

						if (featureV.getNumberOfDefinedElements() != -1 && featureViewPits != null && featureViewPits.getCurrentLimit() > 0) {
							row[2] = new DocumentTableCell(TABLE_CELL_INDENT + Integer.toString(featureV.getNumberOfDefinedElements()));
						} else {
							row[2] = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("NOT_APPLICABLE_SHORT"));
						}
						row[3] = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_NO_LIMIT"));

						// For 53, used is the snapshot group count and allowed is its shipped
						// limit; for 51, allowed is its own current limit; for 57 and 56, allowed
						// is the shipped limit; for 55, used is the member volume count and
						// allowed is not applicable. Every view in the list has one of these five
						// IDs, so some branch always sets the label cell.
						if (featureV.getFeatureId().getValue() == 53) {
							row[0] = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_TABLE_PG"));
							if (saInfo.getPitGroupInfos(StorageArrayInfo.SNAPSHOT_GROUP_TYPE.SNAPSHOT_GROUP).length
									>= 0 && featureViewPits != null && featureViewPits.getCurrentLimit() > 0) {
								row[2] = new DocumentTableCell(TABLE_CELL_INDENT
										+ Integer.toString(saInfo.getPitGroupInfos(StorageArrayInfo.SNAPSHOT_GROUP_TYPE.SNAPSHOT_GROUP).length));
							} else {
								row[2] = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("NOT_APPLICABLE_SHORT"));
							}
							if (featureV.getShippedLimit() > 0 && featureViewPits != null && featureViewPits.getCurrentLimit() > 0) {
								row[3] = new DocumentTableCell(TABLE_CELL_INDENT + Integer.toString(featureV.getShippedLimit()));
							} else {
								row[3] = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("NOT_APPLICABLE_SHORT"));
							}
						} else if (featureV.getFeatureId().getValue() == 51) {
							row[0] = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_TABLE_PITS"));
							if (featureV.getCurrentLimit() > 0) {
								row[3] = new DocumentTableCell(TABLE_CELL_INDENT + Integer.toString(featureV.getCurrentLimit()));
							} else {
								row[3] = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("NOT_APPLICABLE_SHORT"));
							}
						} else if (featureV.getFeatureId().getValue() == 57) {
							row[0] = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_TABLE_PIT_VIEWS"));
							if (featureV.getShippedLimit() > 0 && featureViewPits != null && featureViewPits.getCurrentLimit() > 0) {
								row[3] = new DocumentTableCell(TABLE_CELL_INDENT + Integer.toString(featureV.getShippedLimit()));
							} else {
								row[3] = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("NOT_APPLICABLE_SHORT"));
							}
						} else if (featureV.getFeatureId().getValue() == 56) {
							row[0] = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_TABLE_CG"));
							if (featureV.getShippedLimit() > 0 && featureViewPits != null && featureViewPits.getCurrentLimit() > 0) {
								row[3] = new DocumentTableCell(TABLE_CELL_INDENT + Integer.toString(featureV.getShippedLimit()));
							} else {
								row[3] = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("NOT_APPLICABLE_SHORT"));
							}
						} else if (featureV.getFeatureId().getValue() == 55) {
							row[0] = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_TABLE_CG_MEBER_VOLUMES"));
							if (saInfo.getPitGroupInfos(StorageArrayInfo.SNAPSHOT_GROUP_TYPE.CG_MEMBER_VOLUMES).length
									>= 0 && featureViewPits != null && featureViewPits.getCurrentLimit() > 0) {
								row[2] = new DocumentTableCell(TABLE_CELL_INDENT
										+ Integer.toString(saInfo.getPitGroupInfos(StorageArrayInfo.SNAPSHOT_GROUP_TYPE.CG_MEMBER_VOLUMES).length));
							} else {
								row[2] = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("NOT_APPLICABLE_SHORT"));
							}
							row[3] = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("NOT_APPLICABLE_SHORT"));
						}
						list.add(row);
					}
					break;
				}

				// Any other feature shows its description and status, with used and allowed under
				// the same rule as the first group; the numbers are concatenated directly into the
				// cell text.
				default: {
					row = new DocumentTableCell[4];
					row[0] = new DocumentTableCell(featureView.getDescription());
					row[1] = new DocumentTableCell(TABLE_CELL_INDENT + generateStatus(featureView));
					if (featureView.getNumberOfDefinedElements() != -1 && featureView.getCurrentLimit() != -1 && featureView.getCurrentLimit() > 0) {
						row[2] = new DocumentTableCell(TABLE_CELL_INDENT + featureView.getNumberOfDefinedElements());
						row[3] = new DocumentTableCell(TABLE_CELL_INDENT + featureView.getCurrentLimit());
					} else {
						row[2] = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("NOT_APPLICABLE_SHORT"));
						row[3] = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("NOT_APPLICABLE_SHORT"));
					}
					list.add(row);
				}
				break;
			}
		}
		// More than one entry means at least one feature row besides the heading.
		if (list.size() > 1) {
			DocumentTableCell[][] table = list.toArray(new DocumentTableCell[0][0]);
			document.addTable(table, FEATURE_COLUMN_WIDTHS_VOLUMES_TABLE, true);
			document.addNewLine();
		}

		/********************** Feature Information ***************************/
		feature = saInfo.getFeatureView(51);
		if (null != feature && feature.isSupported()) {
			attributes.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_PG_PER_VOLUME")));
			values.add(new DocumentTableCell(Integer.toString(PiTUtils.getPitGroupsPerVolume(m_Facade.getStorageArrayInfo()))));
		}
		feature = saInfo.getFeatureView(4);
		if (null != feature && feature.isSupported()) {
			attributes.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SNAPSHOTS_PER_VOLUME")));
			values.add(new DocumentTableCell(Integer.toString(saInfo.getFeatureParameters().getMaxSnapshotsPerBase())));
		}
		feature = saInfo.getFeatureView(3);
		if (null != feature && feature.isSupported()) {
			attributes.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_VOLUMES_PER_PARTITION")));
			values.add(new DocumentTableCell(Integer.toString(saInfo.getFeatureView(1).getCurrentLimit())));
		}

		if (attributes.size() > 0) {
			DocumentTableCell[][] table;
			table = new DocumentTableCell[attributes.size() + 1][NUMBER_COLUMNS];
			table[0][0] = new DocumentTableCell(Resource.getString("PROFILE_FEATURE_INFO"));
			table[0][1] = new DocumentTableCell(" ");
			for (int i = 0; i < attributes.size(); i++) {
				table[i + 1][0] = (DocumentTableCell) attributes.elementAt(i);
				table[i + 1][1] = (DocumentTableCell) values.elementAt(i);
			}
			document.addTable(table, COLUMN_WIDTHS_VOLUMES_TABLE, true);
			document.addNewLine();
			attributes.clear();
			values.clear();
		}
		/********************** Feature Information ***************************/

		feature = saInfo.getFeatureView(51);
		if (null != feature && feature.isSupported()) {
			document.addTextLine(Resource.getString("PROFILE_PG_NOTE"));
			document.addNewLine();
		}
	}

	/**
	 * Writes nothing when product capability 64 is absent. Otherwise it writes a blank line, the
	 * summary of community and destination counts, and then the details.
	 */
	private void addSNMP(final DocumentWrapper document, StorageArrayInfo saInfo) {
		if (!saInfo.isProductCapabilitySupported(64)) {
			return;
		}

		document.addNewLine();
		addSNMPSummary(document, saInfo.getAllSNMPCommunityInfos().length, saInfo.getAllSNMPTrapDestinationInfos().length);
		addSNMPDetails(document, saInfo);
	}


	/**
	 * Writes three rows: a bold heading, the community count and the destination count, with the
	 * counts also indented in the value column.
	 */
	private void addSNMPSummary(final DocumentWrapper document, final int communityCount, final int destinationCount) {
		List<DocumentTableCell[]> rows = new ArrayList<DocumentTableCell[]>();
		String header = Resource.getString("SNMP_SUMMARY");

		if (m_SetHeadersInCaps) {
			header = header.toUpperCase();
		}

		DocumentTableCell cell = new DocumentTableCell(header);
		cell.setAttributes(BOLD);
		DocumentTableCell[] row = {cell, new DocumentTableCell(" ")};
		rows.add(row);

		row = new DocumentTableCell[]{
				new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("SNMP_COMMUNITY_COUNT")),
				new DocumentTableCell(TABLE_CELL_INDENT + Integer.toString(communityCount))};
		rows.add(row);

		row = new DocumentTableCell[]{
				new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("SNMP_DESTINATION_COUNT")),
				new DocumentTableCell(TABLE_CELL_INDENT + Integer.toString(destinationCount))};
		rows.add(row);

		ProfileUtil.addDocumentTable(document, NUMBER_COLUMNS, rows);
		// A blank line separates the summary from the detail tables that follow.
		document.addNewLine();
	}


	private void addSNMPDetails(final DocumentWrapper document, final StorageArrayInfo saInfo) {
		List<DocumentTableCell[]> rows = new ArrayList<DocumentTableCell[]>();
		String header;

		// For HTML output, continuous zebra striping is switched on here and off at the end, so
		// striping runs across the several small tables this method writes. Other wrappers skip
		// both calls.
		if (document instanceof HTMLDocumentWrapper) {
			((HTMLDocumentWrapper) document).setContinuousZebraStripe(true);
		}

		header = Resource.getString("SNMP_DETAILS");
		if (m_SetHeadersInCaps) {
			header = header.toUpperCase();
		}

		DocumentTableCell cell = new DocumentTableCell(header);
		cell.setAttributes(BOLD);
		// The heading is a one-column table of its own.
		DocumentTableCell[] row = {cell};
		rows.add(row);

		ProfileUtil.addDocumentTable(document, 1, rows);

		// Communities
		SNMPCommunityInfo[] communities = saInfo.getAllSNMPCommunityInfos();
		// Communities and trap destinations each write their tables only when at least one entry
		// exists; the system variables table is always written.
		if (communities.length > 0) {
			addSNMPCommunityTable(document, communities);
		}

		// Trap Destinations
		SNMPTrapDestinationInfo[] destinations = saInfo.getAllSNMPTrapDestinationInfos();
		if (destinations.length > 0) {
			addSNMPTrapDestinationTable(document, destinations);
		}

		// SystemVariables
		addSNMPSystemVariables(document, saInfo.getSNMPSystemVariables());

		// disabling continuous zebra striping for the HTMLDocumentWrapper.
		if (document instanceof HTMLDocumentWrapper) {
			((HTMLDocumentWrapper) document).setContinuousZebraStripe(false);
		}
	}


	/**
	 * Writes a one-column title table, then a two-column table. That table holds a label row, one
	 * row per community with name and permission, and a trailing blank row that uses one empty
	 * cell object for both columns.
	 */
	private void addSNMPCommunityTable(final DocumentWrapper document, final SNMPCommunityInfo[] communities) {
		List<DocumentTableCell[]> rows = new ArrayList<DocumentTableCell[]>();

		DocumentTableCell[] row = {new DocumentTableCell(Resource.getString("SNMP_COMMUNITIES"))};
		rows.add(row);

		ProfileUtil.addDocumentTable(document, 1, rows);

		rows = new ArrayList<DocumentTableCell[]>();
		row = new DocumentTableCell[SNMP_COMMUNITY_COLUMN_COUNT];
		row[SNMP_COMMUNITY_NAME_COLUMN] = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("SNMP_COMMUNITY_NAME"));
		row[SNMP_COMMUNITY_PERMISSION_COLUMN] = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("SNMP_PERMISSION"));
		rows.add(row);

		for (SNMPCommunityInfo community : communities) {
			row = new DocumentTableCell[SNMP_COMMUNITY_COLUMN_COUNT];
			// Names and permissions carry the same prefix as the label row so that they line up
			// under it.
			row[SNMP_COMMUNITY_NAME_COLUMN] = new DocumentTableCell(TABLE_CELL_INDENT + community.getCommunityName());
			row[SNMP_COMMUNITY_PERMISSION_COLUMN] = new DocumentTableCell(TABLE_CELL_INDENT + community.getPermissionAsString());
			rows.add(row);
		}
		DocumentTableCell emptyCell = new DocumentTableCell();
		row = new DocumentTableCell[SNMP_COMMUNITY_COLUMN_COUNT];
		for (int i = 0; i < row.length; i++) {
			row[i] = emptyCell;
		}
		rows.add(row);

		// The literal 2 matches SNMP_COMMUNITY_COLUMN_COUNT, the width every row of this table was
		// built with.
		ProfileUtil.addDocumentTable(document, 2, rows);
	}


	/**
	 * Uses the same layout as the community table, with three columns. They are the receiver
	 * address from SamUtilities.ipVxAddressToString, the name of the destination's community, and
	 * YES or NO for authentication failure traps, followed by a trailing blank row.
	 */
	private void addSNMPTrapDestinationTable(DocumentWrapper document, SNMPTrapDestinationInfo[] destinations) {
		List<DocumentTableCell[]> rows = new ArrayList<DocumentTableCell[]>();
		DocumentTableCell[] row = {new DocumentTableCell(Resource.getString("SNMP_TRAP_DESTINATIONS"))};
		rows.add(row);

		ProfileUtil.addDocumentTable(document, 1, rows);
		rows = new ArrayList<DocumentTableCell[]>();
		row = new DocumentTableCell[SNMP_DESTINATION_COLUMN_COUNT];
		row[SNMP_DESTINATION_ADDRESS_COLUMN] = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("SNMP_TRAP_DESTINATION_ADDRESS"));
		row[SNMP_DESTINATION_COMMUNITY_COLUMN] = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("SNMP_COMMUNITY_NAME"));
		row[SNMP_DESTINATION_SEND_AUTHENTICATION_FAILURE_COLUMN] = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("SNMP_SEND_AUTHENTICATION_FAILURE_TRAPS"));
		rows.add(row);

		for (SNMPTrapDestinationInfo destination : destinations) {
			row = new DocumentTableCell[SNMP_DESTINATION_COLUMN_COUNT];
			row[SNMP_DESTINATION_ADDRESS_COLUMN] = new DocumentTableCell(TABLE_CELL_INDENT + SamUtilities.ipVxAddressToString(destination.getTrapReceiverIpAddress()));
			row[SNMP_DESTINATION_COMMUNITY_COLUMN] = new DocumentTableCell(TABLE_CELL_INDENT + destination.getCommunity().getCommunityName());
			row[SNMP_DESTINATION_SEND_AUTHENTICATION_FAILURE_COLUMN] = new DocumentTableCell(TABLE_CELL_INDENT + (destination.getSendAuthenticationFailureTraps() ? Resource.getString("YES") : Resource.getString("NO")));
			rows.add(row);
		}
		DocumentTableCell emptyCell = new DocumentTableCell();
		row = new DocumentTableCell[SNMP_DESTINATION_COLUMN_COUNT];
		for (int i = 0; i < row.length; i++) {
			row[i] = emptyCell;
		}
		rows.add(row);

		ProfileUtil.addDocumentTable(document, SNMP_DESTINATION_COLUMN_COUNT, rows);
	}


	/**
	 * Writes a heading row and the system name, contact and location rows. The values are not
	 * indented, and snmpVariables must be non-null.
	 */
	private void addSNMPSystemVariables(DocumentWrapper document, SNMPSystemVariables snmpVariables) {
		List<DocumentTableCell[]> rows = new ArrayList<DocumentTableCell[]>();
		DocumentTableCell[] row = {new DocumentTableCell(Resource.getString("SNMP_SYSTEM_VARIABLES")), new DocumentTableCell(" ")};
		rows.add(row);

		row = new DocumentTableCell[]{
				new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("SNMP_VARIABLE_NAME")),
				new DocumentTableCell(snmpVariables.getSysName())};
		rows.add(row);

		row = new DocumentTableCell[]{
				new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("SNMP_VARIABLE_CONTACT")),
				new DocumentTableCell(snmpVariables.getSysContact())};
		rows.add(row);

		row = new DocumentTableCell[]{
				new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("SNMP_VARIABLE_LOCATION")),
				new DocumentTableCell(snmpVariables.getSysLocation())};
		rows.add(row);

		ProfileUtil.addDocumentTable(document, 2, rows);
	}
}
