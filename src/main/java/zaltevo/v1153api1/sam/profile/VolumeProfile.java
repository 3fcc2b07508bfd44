/*
 * Writes the standard-volume section of a storage array profile into a DocumentWrapper, using data
 * read from a StorageArrayFacade. The public constructor keeps the facade, builds a sorted array
 * of the array's volumes with repository volumes filtered out, and records whether the array is a
 * Veos array. addVolumeReport then writes either a zero-count notice or a summary table followed
 * by one detail block per volume. Each detail block holds two base-property tables and an
 * additional-property table, plus a membership table when the volume belongs to a consistency
 * group or async mirror group. Every detail table is built from two parallel Vectors of attribute
 * and value cells that must grow in step, with shared empty cells as spacer rows; the optional
 * consumed-capacity map, set through its setter, is read only for thin volume rows.
 */
package zaltevo.v1153api1.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.configuration.VolumeSummaryPaneModel;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupMemberInfo;
import zaltevo.v1153api1.sam.jal.ClusterInfo;
import zaltevo.v1153api1.sam.jal.ConcatVolumeMemberInfo;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.FlashCacheInfo;
import zaltevo.v1153api1.sam.jal.HostInfo;
import zaltevo.v1153api1.sam.jal.LunMappingInfo;
import zaltevo.v1153api1.sam.jal.PITGroupInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.ThinVolumeInfo;
import zaltevo.v1153api1.sam.jal.TopologyElement;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeType;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.volume.RepositoryUtils;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.sam.volume.pitgroup.PiTUtils;
import zaltevo.v1153api1.shared.DocumentTableCell;
import zaltevo.v1153api1.shared.DocumentWrapper;
import zaltevo.v1153api1.shared.TextDocumentWrapper;
import zaltevo.v1153api1.shared.Utilities;
import zaltevo.v1153api1.symbol.LUNMappingType;
import zaltevo.v1153api1.symbol.PhysicalDriveType;
import zaltevo.v1153api1.symbol.ProtectionType;
import zaltevo.v1153api1.symbol.SecurityType;
import zaltevo.v1153api1.symbol.ThinVolumeConsumedCapacity;
import zaltevo.v1153api1.symbol.ThinVolumeRepositoryExpansionPolicy;
import zaltevo.v1153api1.symbol.VolumeStatus;

import java.awt.event.ActionListener;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;

/**
 * Keeps its state in instance fields: the facade, the filtered volume list, the Veos flag and the
 * optional consumed-capacity map. Every report method reads the array through m_Facade, so the
 * public constructor, or a subclass that assigns m_Facade, must run before any of them.
 */
public class VolumeProfile {
    static final int[] COLUMN_WIDTH_SUMMARY_TABLE = { 30, 25, 15, 15, 15 };

    /**
     * Widths for the two-column attribute/value tables; both tables written by the five-argument
     * addBasePropertiesReport use these same widths.
     */
    static final int[] COLUMN_WIDTH_DETAIL_TABLE = { 40, 90 };

    /**
     * Widths for the table written by addAdditionalPropertiesReportFor.
     */
    static final int[] COLUMN_WIDTH_ADDITIONAL_DETAIL_TABLE = { 60, 40 };

    /**
     * Widths for the membership table written by addMemberAssociationProperties.
     */
    static final int[] COLUMN_WIDTH_MEMBER_DETAIL_TABLE = { 100, 100 };

    /**
     * Seven widths, one per summary column index 0 through 6, used when feature check 47 adds
     * column 2 in addVolumeSummaryTable.
     */
    private static final int[] SUMMARY_FLASHCACHE_TABLE_COLUMN_WIDTHS = { 10, 10, 10, 10, 10, 10, 10 };

    /**
     * Six widths, used when column 2 is left out of the summary table, so the width count still
     * matches the column count.
     */
    private static final int[] SUMMARY_TABLE_COLUMN_WIDTHS = { 10, 10, 10, 10, 10, 10 };

    /**
     * Every detail table has exactly two columns: column 0 holds the attribute label and column 1
     * holds its value.
     */
    static final int NUMBER_COLUMNS_ATTRIBUTE_VALUE_TABLE = 2;

    static final int NUMBER_COLUMNS_SUMMARY_TABLE = 5;

    static final String SPACE = " ";

    static final String TABLE_INDENT = "   ";

    /**
     * Passed both to addTextLine and to DocumentTableCell.setAttributes to mark bold text.
     */
    static final int BOLD = 1;

    static final int STRONG = 8;

    /**
     * Sentinel value of -1 for a property offset that has not been set yet.
     */
    static final int UNINITIALIZED_PROPERTY_OFFSET = -1;

    /**
     * A single width for the one-cell title table built in addVolumePropertiesHeaderFor.
     */
    private static final int[] TITLE_COLUMN_WIDTHS = { 0 };

    /**
     * Scales a ratio to a whole percentage; callers multiply by it before they divide, so integer
     * division keeps the result instead of truncating it to zero.
     */
    private static final int PERCENT_MULTIPLIER = 100;

    /**
     * Trace channel used to log warnings for reporting-policy, priority and status values that the
     * switches below do not recognise.
     */
    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(56);

    /**
     * Source of all array data for the report. The public constructor sets it, and the protected
     * constructor leaves it null.
     */
    protected StorageArrayFacade m_Facade;

    /**
     * Volumes to report, filtered and sorted once by buildVolumes at construction, so later
     * changes on the array are not reflected in them.
     */
    private VolumeInfo[] m_VolumeInfos;

    /* Consumed capacity for Thin Volumes */
    private Map<ThinVolumeInfo, ThinVolumeConsumedCapacity> m_ConsumedCapacityMap;

    /**
     * When true, the extra informational line under the volume-count heading is suppressed.
     */
    private boolean m_IsVeosArray = false;

    /**
     * Leaves m_Facade and m_VolumeInfos null, so a subclass must assign them before calling any
     * method that reads them.
     */
    protected VolumeProfile() {
    }

    public VolumeProfile(StorageArrayFacade facade) {
        m_Facade = facade;
        // Must run after m_Facade is assigned, because buildVolumes reads the volume list through
        // the facade.
        m_VolumeInfos = buildVolumes();
        m_IsVeosArray = Utilities.isVeosArray(m_Facade.getSaData().getArrayAttributes());
    }

    /**
     * @param consumedCapacityMap
     *            The Consumed Capacity map to set.
     */
    public void setConsumedCapacityMap(final Map<ThinVolumeInfo, ThinVolumeConsumedCapacity> consumedCapacityMap) {
        // Can be called at any time before a report is written; the map is read only when thin
        // volume rows are built.
        m_ConsumedCapacityMap = consumedCapacityMap;
    }

    /**
     * Writes the whole standard-volume section: a bold heading, then either the zero-count lines
     * or a summary subsection followed by a details subsection with one block per volume.
     */
    public void addVolumeReport(DocumentWrapper document) {
        // One-element argument array for MessageFormat, holding the volume count as a string.
        Object[] arguments = new Object[1];

        // add the section heading
        boolean includeGroup = true;
        document.addTextLine(Resource.getString("PROFILE_STANDARD_VOLUMES"), BOLD);
        document.addNewLine();
        // With no volumes there is no summary table and no details subsection, only the count line
        // and, on non-Veos arrays, the informational line.
        if (m_VolumeInfos.length == 0) {
            // add volume profile heading
            document.indent();
            // This branch runs only when the array is empty, so the formatted count here is always
            // "0".
            arguments[0] = Integer.toString(m_VolumeInfos.length);
            document.addTextLine(MessageFormat.format(Resource.getString("PROFILE_NUM_STANDARD_VOLUMES"), arguments),
                    BOLD);
            if (m_IsVeosArray == false) {
                document.addTextLine(Resource.getString("PROFILE_NUM_STANDARD_VOLUMES_INFO"), BOLD);
            }
        } else {
            // we have volumes - add summary information

            // add volume summary subsection header
            document.addTextLine(Resource.getString("PROFILE_SUMMARY_SUBSECTION"), BOLD);
            document.addNewLine();

            // add volume summary report
            document.indent();
            // Indented one level so the summary sits below its subsection header; the unindent
            // that follows brings the details header back to section level.
            addVolumeSummary(document, m_VolumeInfos);
            document.addNewLine();

            // add volume details subsection header
            document.unindent();
            document.addTextLine(Resource.getString("PROFILE_DETAILS_SUBSECTION"), BOLD);
            document.addNewLine();

            // add volume details report
            document.indent();
            // Each volume is written with includeGroup set to true, so its associated volume group
            // or disk pool row is included.
            for (int i = 0; i < m_VolumeInfos.length; i++) {
                addVolumeReportFor(document, m_VolumeInfos[i], includeGroup);
                document.addNewLine();
            }
            document.unindent();
        }
    }

    /**
     * Writes a detail block headed by an iconed title and a properties link that calls back to the
     * given listener. It passes fresh empty vectors to the five-argument base overload, so no
     * separate name row is added, because the title already shows the name.
     */
    public void addVolumeReportWithLinkFor(DocumentWrapper document, VolumeInfo volume, ActionListener listener,
            boolean includeGroup) {
        Vector<DocumentTableCell> attributes = new Vector<DocumentTableCell>();
        Vector<DocumentTableCell> values = new Vector<DocumentTableCell>();

        // add header for the report
        addVolumePropertiesHeaderFor(document, volume, includeGroup);

        // add volume properties link
        document.addLink(listener, Resource.getString("VOLUME_PROPERTIES_LINK"));
        document.addNewLine();

        // add the base volume properties
        addBasePropertiesReport(document, volume, attributes, values, includeGroup);
        document.addNewLine();

        // add the additional volume properties
        addAdditionalPropertiesReportFor(document, volume);

        // add the properties of volumes which are member of either a consistency group or an async mirror group
        addMemberAssociationProperties(document, volume);
    }

    /**
     * Writes a plain detail block; the three-argument base overload it calls puts a bold name row
     * before the property rows.
     */
    public void addVolumeReportFor(DocumentWrapper document, VolumeInfo volume, boolean includeGroup) {
        // add the base volume properties
        addBasePropertiesReport(document, volume, includeGroup);
        document.addNewLine();

        // add the additional volume properties
        addAdditionalPropertiesReportFor(document, volume);

        // add the properties of volumes which are member of either a consistency group or an async mirror group
        addMemberAssociationProperties(document, volume);
    }

    /**
     * Writes a one-cell bold title, one size step larger than normal, that carries the volume's
     * label and an icon for its kind.
     */
    public void addVolumePropertiesHeaderFor(DocumentWrapper document, VolumeInfo volume, boolean includeGroup) {
        String volumeName = volume.getUserAssignedLabel();
        // An empty user label is shown as the UNNAMED resource text, both here and in
        // addVolumeProfileHeaderFor.
        if (volumeName.length() == 0) {
            volumeName = Resource.getString("UNNAMED");
        }

        DocumentTableCell cell = new DocumentTableCell(MessageFormat.format(
                Resource.getString("VOLUME_PROPERTIES_TITLE"), volumeName));

        // The role check runs first, so a volume with role 2 gets the repository icon even if it
        // is also a ThinVolumeInfo; other thin volumes get the thin icon, and all others get the
        // standard icon.
        if (volume.getVolumeRole().hasRole(2)) {
            cell.setIconURL(Resource.getIconURL("ICON_PROPERTIES_REPOSITORY"));
        } else if (volume instanceof ThinVolumeInfo) {
            cell.setIconURL(Resource.getIconURL("ICON_PROPERTIES_THINVOL"));
        } else {
            cell.setIconURL(Resource.getIconURL("ICON_PROPERTIES_VOLUME"));
        }

        cell.setAttributes(BOLD);
        cell.setFontSizeIncrement(1);
        // A one-row, one-column table with a single width, used so the icon and the text render
        // together.
        document.addTable(new DocumentTableCell[][] { { cell } }, TITLE_COLUMN_WIDTHS);
        document.addNewLine();
    }

    /**
     * Adds a bold name row and a blank spacer row to the caller's vectors; nothing is written to
     * the document here.
     */
    public void addVolumeProfileHeaderFor(DocumentWrapper document, VolumeInfo volume,
            Vector<DocumentTableCell> attributes, Vector<DocumentTableCell> values, boolean includeGroup) {
        String volumeName = volume.getUserAssignedLabel();

        DocumentTableCell cell = new DocumentTableCell();
        cell.setText(Resource.getString("VOLUME_NAME"));
        cell.setAttributes(BOLD);
        attributes.add(cell);

        if (volumeName.length() == 0) {
            volumeName = Resource.getString("UNNAMED");
        }

        cell = new DocumentTableCell();
        cell.setText(volumeName);
        cell.setAttributes(BOLD);
        values.add(cell);
        // Adds the spacer row that separates the name row from the status rows added later.
        addNewLine(attributes, values);
    }

    /**
     * Creates new vectors for this block, so the name row comes first, followed by every row that
     * the five-argument overload adds.
     */
    public void addBasePropertiesReport(DocumentWrapper document, VolumeInfo volume, boolean includeGroup) {
        Vector<DocumentTableCell> attributes = new Vector<DocumentTableCell>();
        Vector<DocumentTableCell> values = new Vector<DocumentTableCell>();

        addVolumeProfileHeaderFor(document, volume, attributes, values, includeGroup);

        addBasePropertiesReport(document, volume, attributes, values, includeGroup);
    }

    /**
     * Writes two attribute/value tables for the volume. The first covers status, thin
     * provisioning, capacity, identifiers, group, RAID, LUN mapping, drives, protection and
     * ownership; the second covers segment size, modification priority and flash cache. Rows are
     * appended in pairs, one cell to each vector, so both vectors stay the same length, and
     * addNewLine pairs act as blank separators. The caller's vectors are cleared between the
     * tables and still hold the second table's rows when the method returns.
     */
    public void addBasePropertiesReport(DocumentWrapper document, VolumeInfo volume,
            Vector<DocumentTableCell> attributes, Vector<DocumentTableCell> values, boolean includeGroup) {
        Object[] arguments = new Object[1];
        FlashCacheInfo[] flashCacheInfo = null;
        String driveType = "";
        String fdeSecure = "";
        String flashCacheStatus = "";
        int mediaType = 0;
        boolean isProtectionCapable = false;
        String protectionInfo = "";
        // Decides the type only from getVolumeType; the thin-specific status, capacity and policy
        // rows below depend on this flag.
        boolean isThinVolume = volume.getVolumeType() == VolumeType.VOLTYPE_THIN_VOLUME;
        // Product capability 66 controls, together with the drive count, whether the logical block
        // size row is added.
        boolean isAdvancedFormatDriveSupported = m_Facade.getStorageArrayInfo().isProductCapabilitySupported(
                66);

        // add indenting for sub-folder/sub-heading attributes
        DocumentTableCell cell = new DocumentTableCell();
        cell.setText(TABLE_INDENT + Resource.getString("VOLUME_STATUS"));
        attributes.add(cell);

        cell = new DocumentTableCell();

        // use thin volume specific status strings and icons
        if (isThinVolume) {
            cell.setText(VolumeUtils.getThinVolumeStatusString((ThinVolumeInfo) volume));
            cell.setIconURL(VolumeUtils.getThinVolumeStatusIconURL((ThinVolumeInfo) volume));
        } else {
            cell.setText(volume.getStatusString());
            cell.setIconURL(getStatusIconURLFor(volume));
        }

        values.add(cell);

        // Feature check 58 controls both the thin-provisioned row and, for thin volumes, the
        // reporting-policy row.
        if (VolumeUtils.isFeatureSupported(m_Facade.getStorageArrayInfo(), 58)) {
            attributes.add(new DocumentTableCell(TABLE_INDENT + Resource.getString("THIN_PROVISIONED")));
            values.add(new DocumentTableCell(isThinVolume ? Resource.getString("YES") : Resource.getString("NO")));

            if (isThinVolume) {
                attributes.add(new DocumentTableCell(TABLE_INDENT + Resource.getString("THIN_VOLUME_REPORTING_POLICY")));
                int reportingPolicy = ((ThinVolumeInfo) volume).getReportingPolicy().getValue();
                String reportingPolicyString = Resource.getString("UNKNOWN");

                // Only values 1 and 2 have their own text. Any other value is logged as a warning
                // and trips the assert when assertions are enabled; otherwise the row still gets
                // the UNKNOWN text, so the vectors stay aligned.
                switch (reportingPolicy) {
                case 1:
                    reportingPolicyString = Resource.getString("THIN_VOLUME_REPORTING_POLICY_THICK");
                    break;
                case 2:
                    reportingPolicyString = Resource.getString("THIN_VOLUME_REPORTING_POLICY_THIN");
                    break;
                default:
                    TRACE_COMPONENT.println(Level.WARNING, "Thin Volume reporting policy: {0}", reportingPolicy);
                    assert (false) : reportingPolicy;
                }
                values.add(new DocumentTableCell(reportingPolicyString));
            }
        }

        addNewLine(attributes, values);

        // Thin volumes label this capacity as virtual, because for them getCapacity is the size
        // presented to hosts rather than the space allocated.
        attributes.add(new DocumentTableCell(TABLE_INDENT
                + (isThinVolume ? Resource.getString("VIRTUAL_CAPACITY") : Resource.getString("VOLUME_CAPACITY"))));

        values.add(new DocumentTableCell(DisplayCapacity.format(volume.getCapacity(), true).toString()));

        if (isThinVolume) {
            attributes.add(new DocumentTableCell(TABLE_INDENT + Resource.getString("MAXIMUM_VIRTUAL_CAPACITY")));
            values.add(new DocumentTableCell(DisplayCapacity.format(((ThinVolumeInfo) volume).getMaxVirtualCapacity(),
                    true).toString()));
        }

        attributes.add(new DocumentTableCell(TABLE_INDENT + Resource.getString("VOLUME_ID")));
        values.add(new DocumentTableCell(volume.getWorldWideNameString()));

        attributes.add(new DocumentTableCell(TABLE_INDENT + Resource.getString("VOLUME_EUI")));
        // The extended unique identifier is shown in hexadecimal through ProfileUtil.
        values.add(new DocumentTableCell(ProfileUtil.toHexString(volume.getExtendedUniqueIdentifier())));

        attributes.add(new DocumentTableCell(TABLE_INDENT + Resource.getString("VOLUME_SSID")));
        // The SSID row shows the volume handle as a plain decimal integer.
        values.add(new DocumentTableCell(Integer.toString(volume.getVolumeHandle())));

        // The label and the value are added together or not at all, so leaving out this row keeps
        // the vectors aligned.
        if (includeGroup) {
            if (volume.getVolumeGroupInfo().isDiskPool()) {
                attributes.add(new DocumentTableCell(TABLE_INDENT + Resource.getString("ASSOCIATED_DISK_POOL")));
            } else {
                attributes.add(new DocumentTableCell(TABLE_INDENT + Resource.getString("ASSOCIATED_VOLUME_GROUP")));
            }

            values.add(new DocumentTableCell(volume.getVolumeGroupInfo().getUserAssignedLabel()));
        }

        attributes.add(new DocumentTableCell(TABLE_INDENT + Resource.getString("BASE_RAID_LEVEL")));
        DocumentTableCell volumeCell = new DocumentTableCell(SamUtilities.getRAIDLevelDisplayString(
                m_Facade.getStorageArrayInfo(), volume));

        // The extreme-protection marker is appended to the RAID text after one space, inside the
        // same cell, rather than given its own row.
        if (volume.getExtremeProtection()) {
            volumeCell.setText(volumeCell.getText() + " " + Resource.getString("EXTREME_PROTECTION"));
        }

        values.add(volumeCell);

        addNewLine(attributes, values);

        // Volumes with role 2 or role 6 get no LUN or scope rows. For all others, each helper
        // below looks up the mappings again and reads only the first one.
        if (!volume.hasVolumeRole(2) && !volume.hasVolumeRole(6)) {
            attributes.add(new DocumentTableCell(TABLE_INDENT + Resource.getString("PROFILE_LUN_HEADER_LUN")));
            values.add(new DocumentTableCell(getLunIdInfo(volume)));
            attributes.add(new DocumentTableCell(TABLE_INDENT + Resource.getString("PROFILE_LUN_HEADER_SCOPE")));
            values.add(new DocumentTableCell(getAccessibleByInfo(volume)));

            addNewLine(attributes, values);
        }

        // The volume group is looked up through the facade by reference, and the drive list is
        // fetched by that group's reference.
        VolumeGroupInfo volumeGroupInfo = m_Facade.getStorageArrayInfo().getVolumeGroupInfoFor(
                volume.getVolumeGroupRef());
        DriveInfo[] driveInfos = m_Facade.getStorageArrayInfo().getDriveInfosInVolGroup(
                volumeGroupInfo.getVolumeGroupRef());

        // Media type is read only from the first drive of the group. Value 1 shows UNKNOWN with no
        // icon; any other value is converted to text and an icon by ProfileUtil.
        if (driveInfos.length > 0) {
            attributes.add(new DocumentTableCell(TABLE_INDENT + Resource.getString("DRIVE_MEDIA_TYPE")));

            mediaType = driveInfos[0].getDriveMediaType().getValue();

            DocumentTableCell driveCell;

            if (mediaType == 1) {
                driveCell = new DocumentTableCell(Resource.getString("UNKNOWN"));
                driveCell.setIconURL(null);
            } else {
                driveCell = new DocumentTableCell(ProfileUtil.getDriveMediaTypeValueToString(mediaType));
                driveCell.setIconURL(ProfileUtil.getMediaTypeURLFor(mediaType));
            }

            values.add(driveCell);
        }

        // The UNKNOWN check compares the converted long-format string with the UNKNOWN resource
        // text, so an unrecognised drive type gets UNKNOWN and no icon.
        if (driveInfos.length > 0) {
            attributes.add(new DocumentTableCell(TABLE_INDENT + Resource.getString("VOLUME_DRIVE_TYPE")));

            driveType = SamUtilities.driveTypeValueToLongFormatString((driveInfos[0]).getPhyDriveType().getValue());

            DocumentTableCell driveCell;

            if (driveType.equals(Resource.getString("UNKNOWN"))) {
                driveCell = new DocumentTableCell(Resource.getString("UNKNOWN"));
                driveCell.setIconURL(null);
            } else {
                driveCell = new DocumentTableCell(driveType);
                driveCell.setIconURL(getDriveTypeURLFor(driveInfos[0]));
            }

            values.add(driveCell);
        }

        // Needs both capability 66 and at least one drive in the group; the block size comes from
        // the volume itself, not from a drive.
        if (isAdvancedFormatDriveSupported && (driveInfos.length > 0)) {
            attributes.add(new DocumentTableCell(TABLE_INDENT + Resource.getString("DRIVE_LOGICAL_BLOCK_SIZE")));

            values.add(new DocumentTableCell(SamUtilities.getSectorSizeString(volume.getBlkSize())));
        }

        // Tray loss protection is always listed. Drawer loss protection is listed only when
        // ProfileUtil.hasWembleyDrivesInVG holds for this group.
        attributes.add(new DocumentTableCell(TABLE_INDENT + Resource.getString("TRAY_LOSS_PROTECTION")));

        if (volumeGroupInfo.getTrayLossProtection()) {
            values.add(new DocumentTableCell(Resource.getString("YES")));
        } else {
            values.add(new DocumentTableCell(Resource.getString("NO")));
        }

        if (ProfileUtil.hasWembleyDrivesInVG(m_Facade.getStorageArrayInfo(), volumeGroupInfo)) {
            attributes.add(new DocumentTableCell(TABLE_INDENT + Resource.getString("DRAWER_LOSS_PROTECTION")));

            if (volumeGroupInfo.getDrawerLossProtection()) {
                values.add(new DocumentTableCell(Resource.getString("YES")));
            } else {
                values.add(new DocumentTableCell(Resource.getString("NO")));
            }
        }

        addNewLine(attributes, values);

        // Reads the security type through volume.getVolumeGroupInfo() instead of the
        // volumeGroupInfo looked up above.
        if (volume.getVolumeGroupInfo().getSecurityType().getValue()
                == SecurityType.SECURITY_TYPE_ENABLED) {
            fdeSecure = Resource.getString("PROFILE_YES");
        } else {
            fdeSecure = Resource.getString("PROFILE_NO");
        }

        attributes.add(new DocumentTableCell(TABLE_INDENT + Resource.getString("PROFILE_DRIVE_SECURITY_SECURE")));
        values.add(new DocumentTableCell(fdeSecure));

        // Only set Protection Information if the feature is supported.
        if (ProfileUtil.isPIFeatureSupported(m_Facade.getStorageArrayInfo()) == true) {
            addNewLine(attributes, values);

            isProtectionCapable = volume.getVolumeGroupInfo()
                    .getProtectionInformationCapabilities()
                    .getProtectionInformationCapable();
            ProtectionType pType = volume.getProtectionType();

            // Protection type 0 reads NO whatever the capability, and a capable group with type 1
            // reads YES. Any other pair falls through to UNKNOWN; for example, capable false with
            // type 1 reads UNKNOWN.
            if (isProtectionCapable == false &&
                pType.getValue() == ProtectionType.TYPE_0_PROTECTION) {
                protectionInfo = Resource.getString("PROFILE_NO");
            }
            else if (isProtectionCapable == true &&
                     pType.getValue() == ProtectionType.TYPE_0_PROTECTION) {
                protectionInfo = Resource.getString("PROFILE_NO");
            }
            else if (isProtectionCapable == true &&
                     pType.getValue() == 1) {
                protectionInfo = Resource.getString("PROFILE_YES");
            }
            // any other combination of capability and protection type is reported as unknown
            else {
                protectionInfo = Resource.getString("UNKNOWN");
            }

            attributes.addElement(new DocumentTableCell(TABLE_INDENT + Resource.getString("INFO_PI_ENABLED")));
            values.add(new DocumentTableCell(protectionInfo));
        }

        addNewLine(attributes, values);

        attributes.add(new DocumentTableCell(TABLE_INDENT + Resource.getString("PREFERRED_OWNER")));
        // Reuses the one-element argument array: the slot name fills the VOLUME_CONTROLLER_IN_SLOT
        // pattern for the preferred owner, then again for the current owner.
        arguments[0] = volume.getPreferredManagerInfo().getControllerSlotName();
        values.add(new DocumentTableCell(MessageFormat.format(Resource.getString("VOLUME_CONTROLLER_IN_SLOT"),
                arguments)));

        attributes.add(new DocumentTableCell(TABLE_INDENT + Resource.getString("CURRENT_OWNER")));
        arguments[0] = volume.getCurrentManagerInfo().getControllerSlotName();
        values.add(new DocumentTableCell(MessageFormat.format(Resource.getString("VOLUME_CONTROLLER_IN_SLOT"),
                arguments)));
        // populate the table

        DocumentTableCell[][] table = new DocumentTableCell[attributes.size()][NUMBER_COLUMNS_ATTRIBUTE_VALUE_TABLE];

        for (int i = 0; i < attributes.size(); i++) {
            table[i][0] = attributes.get(i);
            table[i][1] = values.get(i);
        }
        // add the contents of the table to the document
        document.addTable(table, COLUMN_WIDTH_DETAIL_TABLE, true);
        document.addNewLine();

        // Need to reset the arrays for subsequent use
        attributes.clear();
        values.clear();

        // Segment size is divided by 1024 with integer division, so a size of 131072 is shown as
        // 128 in the SEGMENT_SIZE_IN_KB pattern.
        arguments = new Object[1];
        arguments[0] = Integer.toString(volume.getSegmentSize() / 1024);
        attributes.add(new DocumentTableCell(TABLE_INDENT + Resource.getString("SEGMENT_SIZE")));
        values.add(new DocumentTableCell(MessageFormat.format(Resource.getString("SEGMENT_SIZE_IN_KB"), arguments)));

        // Double indentation shows that the two preallocation rows below belong to the segment
        // size row.
        attributes.add(new DocumentTableCell(TABLE_INDENT + TABLE_INDENT + Resource.getString("CAPACITY_RESERVED_FOR_FUTURE_SEGMENT_SIZE")));
        if (volume.getDssPreallocEnabled() == true) {
            values.add(new DocumentTableCell(Resource.getString("YES")));
        } else {
            values.add(new DocumentTableCell(Resource.getString("NO")));
        }

        attributes.add(new DocumentTableCell(TABLE_INDENT + TABLE_INDENT + Resource.getString("MAXIMUM_FUTURE_SEGMENT_SIZE")));
        // The maximum future segment size is also divided by 1024; when preallocation is off, the
        // NOT_APPLICABLE text is shown instead.
        if (volume.getDssPreallocEnabled() == true) {
            arguments[0] = new Integer(volume.getDssMaxSegmentSize() / 1024);
            values.add(new DocumentTableCell(MessageFormat.format(Resource.getString("SEGMENT_SIZE_IN_KB"), arguments)));
        } else {
            values.add(new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_NOT_APPLICABLE")));
        }

        // The modification-priority row is left out for volumes on a disk pool, and its icon comes
        // from getModificationPriorityURL.
        if (!volume.isVolumeOnDiskPool()) {
            attributes.add(new DocumentTableCell(TABLE_INDENT + Resource.getString("MODIFICATION_PRIORITY")));
            cell = new DocumentTableCell(volume.getModificationPriorityString());
            cell.setIconURL(getModificationPriorityURL(volume));
            values.add(cell);
        }

        // Fetched on every call but read only when flash cache is enabled for the volume, and then
        // only its first entry is used for the name.
        flashCacheInfo = m_Facade.getStorageArrayInfo().getFlashCacheInfo();

        // The same feature check, 47, decides whether addVolumeSummaryTable shows its column 2.
        if (VolumeUtils.isFeatureEnabled(m_Facade.getStorageArrayInfo(), 47)) {
            if (volume.isFlashCacheEnabled()) {
                flashCacheStatus = Resource.getString("FRC_STATUS_ENABLED");
            } else {
                flashCacheStatus = Resource.getString("FRC_STATUS_DISABLED");
            }

            addNewLine(attributes, values);

            attributes.add(new DocumentTableCell(TABLE_INDENT + Resource.getString("FLASH_CACHE")));
            values.add(new DocumentTableCell(flashCacheStatus));

            if (volume.isFlashCacheEnabled()) {
                attributes.add(new DocumentTableCell(TABLE_INDENT + TABLE_INDENT
                        + Resource.getString("FLASH_CACHE_NAME")));
                values.add(new DocumentTableCell(flashCacheInfo[0].getUserAssignedLabel()));
                // add indenting for sub-folder/sub-heading attributes
                attributes.add(new DocumentTableCell(TABLE_INDENT + TABLE_INDENT
                        + Resource.getString("FLASH_CACHE_TYPE")));
                // The flash cache type is always reported as READ.
                values.add(new DocumentTableCell(Resource.getString("READ")));
            }
        }
        // populate the table

        table = new DocumentTableCell[attributes.size()][NUMBER_COLUMNS_ATTRIBUTE_VALUE_TABLE];

        for (int i = 0; i < attributes.size(); i++) {
            table[i][0] = attributes.get(i);
            table[i][1] = values.get(i);
        }
        // add the contents of the table to the document
        document.addTable(table, COLUMN_WIDTH_DETAIL_TABLE, true);
    }

    /**
     *
     * @param volume a specified VolumeInfo
     * @return Info string regarding LUN mapping info
     */
    private String getLunIdInfo(VolumeInfo volume) {
        // Returns the LUN of the first mapping as a decimal string, such as "5" for LUN 5, or the
        // not-mapped text when the volume has no mappings.
        LunMappingInfo[] mappings = m_Facade.getStorageArrayInfo().getLunMappingInfoFor(volume.getVolumeRef());
        String lunValue;

        if (mappings.length == 0) {
            lunValue = Resource.getString("PROFILE_LUN_MAPPING_NOT_MAPPED");
        } else {
            LunMappingInfo mappingInfo = mappings[0];
            lunValue = Integer.toString(mappingInfo.getLun());
        }

        return lunValue;
    }

    /**
     *
     *
     * @param volume a specified VolumeInfo
     * @return Info string regarding "Accessible BY"
     */
    private String getAccessibleByInfo(VolumeInfo volume) {
        // Builds the accessible-by text from the first mapping. No mapping gives the
        // not-applicable text, a cluster mapping gives the group label plus the cluster name, a
        // host mapping gives the host label plus the host name, and every other type keeps the
        // default-cluster text.
        String accessibleBy = Resource.getString("PROFILE_LUN_MAPPING_DEFAULT_CLUSTER_NAME");

        LunMappingInfo[] mappings = m_Facade.getStorageArrayInfo().getLunMappingInfoFor(volume.getVolumeRef());

        if (mappings.length == 0) {
            accessibleBy = Resource.getString("PROFILE_LUN_MAPPING_NA");
        } else { // valid mapping exists

            LunMappingInfo mappingInfo = mappings[0];
            TopologyElement topology = mappingInfo.getTopologyElement();

            if (topology == null) {
                accessibleBy = Resource.getString("PROFILE_LUN_MAPPING_DEFAULT_CLUSTER_NAME");
            }

            switch (mappingInfo.getType().getValue()) {
            case LUNMappingType.LUMTYPE_CLUSTER: // group: cluster name
                // The cast expects the topology element of a cluster mapping to be a ClusterInfo;
                // the host case below expects a HostInfo in the same way.
                accessibleBy = Resource.getString("PROFILE_LUN_MAPPING_GROUP") + SPACE
                        + ((ClusterInfo) topology).getClusterLabel();
                break;
            case LUNMappingType.LUMTYPE_HOST: // host: host name
                accessibleBy = Resource.getString("PROFILE_LUN_MAPPING_HOST_NAME") + SPACE
                        + ((HostInfo) topology).getHostLabel();
                break;
            case LUNMappingType.LUMTYPE_ALL:
                accessibleBy = Resource.getString("PROFILE_LUN_MAPPING_DEFAULT_CLUSTER_NAME");
                break;
            default: // other mapping types keep the current value
                break;
            }
        }

        return accessibleBy;
    }

    /**
     * Adds one empty row to both vectors and keeps them the same size; the same empty cell object
     * fills both columns.
     */
    private static void addNewLine(Vector<DocumentTableCell> attributes, Vector<DocumentTableCell> values) {
        DocumentTableCell cell = new DocumentTableCell();
        attributes.add(cell);
        values.add(cell);
    }

    /**
     * Writes one table with caching, media scan, redundancy-check, rollback and, for thin volumes,
     * repository rows; its rows follow the same paired-vector rule as the base tables.
     */
    public void addAdditionalPropertiesReportFor(DocumentWrapper document, VolumeInfo volume) {
        DocumentTableCell cell = null;
        String ENABLED = Resource.getString("ENABLED");
        String DISABLED = Resource.getString("DISABLED");
        String ENABLED_SUSPENDED = Resource.getString("ENABLED_SUSPENDED");
        Vector<DocumentTableCell> attributes = new Vector<DocumentTableCell>();
        Vector<DocumentTableCell> values = new Vector<DocumentTableCell>();

        attributes.add(new DocumentTableCell(TABLE_INDENT + Resource.getString("READ_CACHE")));

        // Read and write cache each have three states: DISABLED when not enabled,
        // ENABLED_SUSPENDED when enabled but not active, and ENABLED otherwise.
        if (volume.getCache().getReadCacheEnable() == false) {
            values.add(new DocumentTableCell(DISABLED));
        } else if (volume.getCache().getReadCacheActive() == false) {
            values.add(new DocumentTableCell(ENABLED_SUSPENDED));
        } else {
            values.add(new DocumentTableCell(ENABLED));
        }

        attributes.add(new DocumentTableCell(TABLE_INDENT + Resource.getString("WRITE_CACHE")));

        if (volume.getCache().getWriteCacheEnable() == false) {
            values.add(new DocumentTableCell(DISABLED));
        } else if (volume.getCache().getWriteCacheActive() == false) {
            values.add(new DocumentTableCell(ENABLED_SUSPENDED));
        } else {
            values.add(new DocumentTableCell(ENABLED));
        }

        attributes.add(new DocumentTableCell(TABLE_INDENT + TABLE_INDENT + Resource.getString("CACHE_WO_BATTERY")));
        if (volume.getCache().getCwob()) {
            values.add(new DocumentTableCell(ENABLED));
        } else {
            values.add(new DocumentTableCell(DISABLED));
        }

        attributes.add(new DocumentTableCell(TABLE_INDENT + TABLE_INDENT + Resource.getString("CACHE_W_MIRROR")));
        // Mirroring is reported as enabled only when the write cache is also enabled; when
        // mirroring is enabled but not active, it shows ENABLED_SUSPENDED.
        if (volume.getCache().getMirrorEnable() && volume.getCache().getWriteCacheEnable()) {
            if (volume.getCache().getMirrorEnable() && !volume.getCache().getMirrorActive()) {
                values.add(new DocumentTableCell(ENABLED_SUSPENDED));
            } else {
                values.add(new DocumentTableCell(ENABLED));
            }
        } else {
            values.add(new DocumentTableCell(DISABLED));
        }

        attributes.add(new DocumentTableCell(TABLE_INDENT + Resource.getString("FLUSH_WRITE_CACHE_AFTER")));
        values.add(new DocumentTableCell(ProfileUtil.getCacheFlushModifierString(volume.getCache()
                .getCacheFlushModifier())));

        attributes.add(new DocumentTableCell(TABLE_INDENT + Resource.getString("CACHE_READ_AHEAD_PREFETCH")));
        // Any multiplier above zero counts as enabled prefetch, and zero shows DISABLED.
        if (volume.getCache().getReadAheadMultiplier() > 0) {
            values.add(new DocumentTableCell(ENABLED));
        } else {
            values.add(new DocumentTableCell(DISABLED));
        }

        // A manual spacer row, built the same way as addNewLine, between the cache rows and the
        // media scan rows.
        cell = new DocumentTableCell();
        attributes.add(cell);
        values.add(cell);

        attributes.add(new DocumentTableCell(TABLE_INDENT + Resource.getString("ENABLE_BACKGROUND_MEDIA_SCAN")));
        if (volume.getMediaScan().getEnable()) {
            values.add(new DocumentTableCell(ENABLED));
        } else {
            values.add(new DocumentTableCell(DISABLED));
        }

        attributes.add(new DocumentTableCell(TABLE_INDENT + Resource.getString("MEDIA_SCAN_WITH_REDUNDANCY_CHECK")));
        if (volume.getMediaScan().getParityValidationEnable()) {
            values.add(new DocumentTableCell(ENABLED));
        } else {
            values.add(new DocumentTableCell(DISABLED));
        }

        // The spacer and the pre-read redundancy-check row appear only when the RAID level value
        // is not 0.
        if (volume.getRaidLevel().getValue() != 0) {
            cell = new DocumentTableCell();
            attributes.add(cell);
            values.add(cell);

            attributes.add(new DocumentTableCell(TABLE_INDENT + Resource.getString("PRE_READ_REDUNDANCY_CHECK")));
            if (volume.getPreReadRedundancyCheckEnabled()) {
                values.add(new DocumentTableCell(ENABLED));
            } else {
                values.add(new DocumentTableCell(DISABLED));
            }
        }

        // A base volume shows its snapshot rollback status from SamUtilities. A standard or thin
        // volume shows a rollback status from PiTUtils only when it has at least one PIT group,
        // either its own or a consistency-group one, and a null list counts as empty.
        if (volume.isBaseVolume()) {
            addNewLine(attributes, values);

            attributes.add(new DocumentTableCell(TABLE_INDENT + Resource.getString("SNAPSHOT_ROLLBACK_STATUS")));
            values.add(new DocumentTableCell(SamUtilities.getRollbackStatus(volume)));
        } else if ((volume.getVolumeType() == VolumeType.VOLTYPE_STANDARD_VOLUME) || (volume.getVolumeType() == VolumeType.VOLTYPE_THIN_VOLUME)) {
            PITGroupInfo[] pitGroups = volume.getAssociatedPITGroupInfos();
            PITGroupInfo[] cgPitGroups = volume.getAssociatedCGPITGroupInfos();

            if (((pitGroups != null) && (pitGroups.length > 0)) || ((cgPitGroups != null) && (cgPitGroups.length > 0))) {
                addNewLine(attributes, values);

                attributes.add(new DocumentTableCell(TABLE_INDENT + Resource.getString("ROLLBACK_STATUS")));
                values.add(new DocumentTableCell(PiTUtils.getRollbackStatusString(volume)));
            }
        }

        // Only thin volumes get the repository block; it is added after a spacer and placed in the
        // same table.
        if (volume.getVolumeType() == VolumeType.VOLTYPE_THIN_VOLUME) {
            addNewLine(attributes, values);
            addThinVolumeAdditionalProperties(attributes, values, (ThinVolumeInfo) volume);
        }

        // populate the table
        DocumentTableCell[][] table = new DocumentTableCell[attributes.size()][NUMBER_COLUMNS_ATTRIBUTE_VALUE_TABLE];

        for (int i = 0; i < attributes.size(); i++) {
            table[i][0] = attributes.get(i);
            table[i][1] = values.get(i);
        }

        // add the contents of the table to the document
        document.addTable(table, COLUMN_WIDTH_ADDITIONAL_DETAIL_TABLE, true);
    }

    /**
     * With no volumes it indents and writes only the count line; otherwise it writes the count, a
     * blank line, the informational line on non-Veos arrays, and the summary table.
     */
    public void addVolumeSummary(DocumentWrapper document, VolumeInfo[] volumes) {
        Object[] arguments = new Object[1];
        arguments[0] = Integer.toString(volumes.length);

        if (volumes.length == 0) {
            // add volume profile summary heading
            document.indent();
            document.addTextLine(MessageFormat.format(Resource.getString("PROFILE_NUM_STANDARD_VOLUMES"), arguments),
                    BOLD);
        } else {
            document.addTextLine(MessageFormat.format(Resource.getString("PROFILE_NUM_STANDARD_VOLUMES"), arguments),
                    BOLD);

            document.addNewLine();
            if (m_IsVeosArray == false) {
                document.addTextLine(Resource.getString("PROFILE_NUM_STANDARD_VOLUMES_INFO"), BOLD);
                document.addNewLine();
            }
            addVolumeSummaryTable(document, volumes);
        }
    }

    /**
     * Summary columns are chosen by index from 0 to 6, and column 2 is added only when feature 47
     * is enabled. The same check selects the seven-width or six-width array, so the width count
     * matches the column count.
     */
    public void addVolumeSummaryTable(DocumentWrapper document, VolumeInfo[] volumes) {
        List<Integer> columnOrder = new ArrayList<Integer>();

        // specify column order
        columnOrder.add(Integer.valueOf(0));
        columnOrder.add(Integer.valueOf(1));

        // the flash cache column is only shown when the feature is enabled
        if (VolumeUtils.isFeatureEnabled(m_Facade.getStorageArrayInfo(), 47)) {
            columnOrder.add(Integer.valueOf(2));
        }

        columnOrder.add(Integer.valueOf(3));
        columnOrder.add(Integer.valueOf(4));
        columnOrder.add(Integer.valueOf(5));
        columnOrder.add(Integer.valueOf(6));

        VolumeSummaryPaneModel.VolumeTableModel tableModel = new VolumeSummaryPaneModel.VolumeTableModel(m_Facade,
                columnOrder);

        // Arrays.asList gives the model a fixed-size list backed by the caller's array rather than
        // a separate copy.
        tableModel.setObjectList(Arrays.asList(volumes));
        // size the table to account for the flash cache column
        if (VolumeUtils.isFeatureEnabled(m_Facade.getStorageArrayInfo(), 47)) {
            document.addTable(tableModel, SUMMARY_FLASHCACHE_TABLE_COLUMN_WIDTHS, true);
        } else {
            document.addTable(tableModel, SUMMARY_TABLE_COLUMN_WIDTHS, true);
        }
    }

    /**
     * Renders the count line and the summary table into a text-only document and returns it as a
     * string. Unlike addVolumeSummary it never writes the informational line, and a null argument
     * is replaced by a freshly built, filtered volume list.
     */
    String buildVolumeSummarySection(VolumeInfo[] volumeInfos) {
        TextDocumentWrapper document = new TextDocumentWrapper();
        Object[] args = new Object[1];

        if (volumeInfos == null) {
            volumeInfos = buildVolumes();
        }

        args[0] = Integer.toString(volumeInfos.length);
        document.addTextLine(MessageFormat.format(Resource.getString("PROFILE_NUM_STANDARD_VOLUMES"), args), BOLD);
        document.addNewLine();

        addVolumeSummaryTable(document, volumeInfos);
        document.addNewLine();

        return document.getContents().toString();
    }

    /**
     * Offline takes precedence over the status value; a status outside the six listed values
     * returns the NOT_AVAILABLE text and nothing is logged.
     */
    static String getVolumeStatusName(VolumeInfo volume) {
        String args = "";

        if (volume.getOffline()) {
            args = Resource.getString("OFFLINE");
        } else {
            switch (volume.getStatus().getValue()) {
            case VolumeStatus.VOL_STATUS_OPTIMAL:
                args = Resource.getString("OPTIMAL");
                break;
            case VolumeStatus.VOL_STATUS_DEGRADED:
                args = Resource.getString("DEGRADED");
                break;
            case VolumeStatus.VOL_STATUS_FAILED:
                args = Resource.getString("FAILED");
                break;
            case VolumeStatus.VOL_STATUS_IMPAIRED:
                args = Resource.getString("IMPAIRED");
                break;
            case VolumeStatus.VOL_STATUS_CREATING:
                args = Resource.getString("CREATING");
                break;
            case VolumeStatus.VOL_STATUS_DELETING:
                args = Resource.getString("DELETING");
                break;
            default:
                args = Resource.getString("NOT_AVAILABLE");
                break;
            }
        }

        return args;
    }

    /**
     * Reconstruction priorities 0 to 4 map to the highest through lowest icons; any other value is
     * logged as severe and falls back to the highest-priority icon.
     */
    protected static URL getModificationPriorityURL(VolumeInfo volume) {
        URL url = null;

        switch (volume.getReconPriority()) {
        case 0:
            url = Resource.getIconURL("ICON_PRIORITY_HIGHEST");
            break;
        case 1:
            url = Resource.getIconURL("ICON_PRIORITY_HIGH");
            break;
        case 2:
            url = Resource.getIconURL("ICON_PRIORITY_MEDIUM");
            break;
        case 3:
            url = Resource.getIconURL("ICON_PRIORITY_LOW");
            break;
        case 4:
            url = Resource.getIconURL("ICON_PRIORITY_LOWEST");
            break;
        default:
            TRACE_COMPONENT.println(Level.SEVERE, "Unknown modification priority : {0}",
                    volume.getReconPriority());
            url = Resource.getIconURL("ICON_PRIORITY_HIGHEST");
            break;
        }

        return url;
    }

    /**
     * An offline volume gets the failed icon whatever its status. Degraded and impaired share one
     * icon, and an unrecognised status is logged and gets the needs-attention icon.
     */
    public static URL getStatusIconURLFor(VolumeInfo volume) {
        URL url = null;

        if (volume.getOffline()) {
            url = Resource.getIconURL("ICON_PROPS_FAILED");
        } else {
            switch (volume.getStatus().getValue()) {
            case VolumeStatus.VOL_STATUS_OPTIMAL:
                url = Resource.getIconURL("ICON_OPTIMAL");
                break;
            case VolumeStatus.VOL_STATUS_DEGRADED:
            case VolumeStatus.VOL_STATUS_IMPAIRED:
                url = Resource.getIconURL("ICON_PROPS_DEGRADED");
                break;
            case VolumeStatus.VOL_STATUS_FAILED:
                url = Resource.getIconURL("ICON_PROPS_FAILED");
                break;
            case VolumeStatus.VOL_STATUS_CREATING:
                url = Resource.getIconURL("ICON_VOLUME_CREATING");
                break;
            case VolumeStatus.VOL_STATUS_DELETING:
                url = Resource.getIconURL("ICON_VOLUME_DELETING");
                break;
            default:
                TRACE_COMPONENT.println(Level.SEVERE, "Unknown volume status : {0}",
                        volume.getStatus().getValue());
                url = Resource.getIconURL("ICON_NEEDATT");
                break;
            }
        }

        return url;
    }

    /**
     * Both Fibre Channel variants share one icon. Any other drive type returns null, so the
     * caller's cell shows no icon.
     */
    protected URL getDriveTypeURLFor(DriveInfo drive) {
        URL driveTypeURL;

        switch (drive.getPhyDriveType().getValue()) {
        case PhysicalDriveType.PHY_DRIVE_TYPE_FIBRE:
        case PhysicalDriveType.PHY_DRIVE_TYPE_FIBRE520B:
            driveTypeURL = Resource.getIconURL("ICON_DRIVE_FIBRE");
            break;
        case PhysicalDriveType.PHY_DRIVE_TYPE_SATA:
            driveTypeURL = Resource.getIconURL("ICON_DRIVE_SATA");
            break;
        case PhysicalDriveType.PHY_DRIVE_TYPE_PATA:
            driveTypeURL = Resource.getIconURL("ICON_DRIVE_PATA");
            break;
        case PhysicalDriveType.PHY_DRIVE_TYPE_SAS:
            driveTypeURL = Resource.getIconURL("ICON_DRIVE_SAS");
            break;
        default:
            driveTypeURL = null;
            break;
        }

        return driveTypeURL;
    }

    /**
     * Keeps a volume only if it is not a repository, its label does not pass
     * RepositoryUtils.isValidRepositoryName, and it lacks role 2. The result is sorted by
     * VolumeInfo's natural ordering, which fixes the order of both the summary table and the
     * detail blocks.
     */
    private VolumeInfo[] buildVolumes() {
        VolumeInfo[] allVolumes = m_Facade.getStorageArrayInfo().getVolumeInfos(true);

        Vector<VolumeInfo> tempVolumes = new Vector<VolumeInfo>();

        // create the list of volumes to be reported, skipping repositories
        for (int i = 0; i < allVolumes.length; i++) {
            if (!allVolumes[i].isRepository() &&
                    !RepositoryUtils.isValidRepositoryName(allVolumes[i].getUserAssignedLabel()) &&
                    !allVolumes[i].hasVolumeRole(2)) {
                tempVolumes.addElement(allVolumes[i]);
            }
        }

        VolumeInfo[] volumeInfos = new VolumeInfo[tempVolumes.size()];

        tempVolumes.copyInto(volumeInfos);
        Arrays.sort(volumeInfos);

        return volumeInfos;
    }

    // Add the thin repository properties, including consumed capacity
    private void addThinVolumeAdditionalProperties
    (
     Vector<DocumentTableCell> attributes,
     Vector<DocumentTableCell> values,
     ThinVolumeInfo thinVolume )
    {
        // use the first member of the repository
        ConcatVolumeMemberInfo[] concatVolumeMembers =
            m_Facade.getStorageArrayInfo().getConcatVolumeMemberInfosFor(thinVolume.getRepositoryRef());

        // The name, capacity and ratio rows all describe the first concatenated member of the thin
        // volume's repository.
        VolumeInfo repositoryMemberVolume = concatVolumeMembers[0].getMemberVolumeInfo();

        // A bold sub-heading row; its value cell is an empty placeholder so the vectors stay
        // aligned.
        DocumentTableCell cell = new DocumentTableCell(TABLE_INDENT + Resource.getString("THIN_REPOSITORY"));
        cell.setAttributes(BOLD);
        attributes.add(cell);
        values.add(new DocumentTableCell());

        // add indenting for sub-folder/sub-heading attributes
        attributes.add
            (new DocumentTableCell
             (TABLE_INDENT + TABLE_INDENT + Resource.getString("REPOSITORY_NAME")));
        values.add(new DocumentTableCell(repositoryMemberVolume.getDisplayLabel()));

        attributes.add
            (new DocumentTableCell
             (TABLE_INDENT + TABLE_INDENT + Resource.getString("REPOSITORY_CAPACITY")));
        values.add
            (new DocumentTableCell
             (DisplayCapacity.format(repositoryMemberVolume.getCapacity(), true).toString()));

        attributes.add
            (new DocumentTableCell
             (TABLE_INDENT + TABLE_INDENT + Resource.getString("REPOSITORY_CONSUMED_CAPACITY")));

        // the map may not have been provided, do further checks before adding the cell contents
        if (m_ConsumedCapacityMap != null) {
            ThinVolumeConsumedCapacity consumedCapacity = m_ConsumedCapacityMap.get(thinVolume);

            if (consumedCapacity != null) {
                values.add
                    (new DocumentTableCell
                     (MessageFormat.format
                      (Resource.getString("REPOSITORY_CONSUMED_CAPACITY_FORMAT"),
                       DisplayCapacity.format
                       (consumedCapacity.getRepositoryConsumedCapacity(),
                        true).toString(),
                       Long.valueOf(consumedCapacity.getRepositoryConsumedCapacity() *
                             (long) PERCENT_MULTIPLIER / consumedCapacity.getRepositoryProvisionedCapacity()))));
            } else {
                values.add(new DocumentTableCell(Resource.getString("UNKNOWN")));
            }
        } else {
            values.add(new DocumentTableCell(Resource.getString("UNKNOWN")));
        }

        attributes.add
            (new DocumentTableCell
             (TABLE_INDENT + TABLE_INDENT + Resource.getString("REPOSITORY_VIRTUAL_RATIO")));
        // The repository member's capacity as a whole percentage of the thin volume's virtual
        // capacity; for example, 40 against 200 gives 40 * 100 / 200 = 20.
        values.add
            (new DocumentTableCell
             (MessageFormat.format
              (Resource.getString("PROFILE_PERCENTAGE"),
               Long.valueOf(repositoryMemberVolume.getCapacity() * (long) PERCENT_MULTIPLIER / thinVolume.getCapacity()))));

        attributes.add
            (new DocumentTableCell
             (TABLE_INDENT + TABLE_INDENT + Resource.getString("REPOSITORY_EXPANSION_POLICY")));

        // Automatic expansion adds an extra, more deeply indented row with the provisioned
        // capacity quota as the maximum. Manual expansion shows only its label, and any other
        // policy shows UNKNOWN.
        if (thinVolume.getExpansionPolicy().getValue() == ThinVolumeRepositoryExpansionPolicy.THIN_EXPANSION_POLICY_AUTOMATIC) {
            values.add(new DocumentTableCell(Resource.getString("REPOSITORY_EXPANSION_POLICY_AUTO")));

            attributes.add
                (new DocumentTableCell
                 (TABLE_INDENT + TABLE_INDENT + TABLE_INDENT + Resource.getString("REPOSITORY_MAXIMUM_CAPACITY")));
            values.add
                (new DocumentTableCell
                 (DisplayCapacity.format(thinVolume.getProvisionedCapacityQuota(), true).toString()));
        } else if (thinVolume.getExpansionPolicy().getValue() == ThinVolumeRepositoryExpansionPolicy.THIN_EXPANSION_POLICY_MANUAL) {
            values.add
                (new DocumentTableCell
                 (Resource.getString("REPOSITORY_EXPANSION_POLICY_MANUAL")));
        } else {
            values.add(new DocumentTableCell(Resource.getString("UNKNOWN")));
        }

        attributes.add
            (new DocumentTableCell
             (TABLE_INDENT + TABLE_INDENT + Resource.getString("REPOSITORY_ALERT_THRESHOLD")));
        // The growth alert threshold is shown as a whole number in the PROFILE_PERCENTAGE pattern,
        // with no scaling.
        values.add
            (new DocumentTableCell
             (MessageFormat.format
              (Resource.getString("PROFILE_PERCENTAGE"), Integer.valueOf(thinVolume.getGrowthAlertThreshold()))));
    }

    /**
     * Add the properties of volumes which are member of either a consistency group or an async mirror group
     *
     */
    private void addMemberAssociationProperties
    (
        DocumentWrapper document,
        VolumeInfo volume
    )
    {
        // Membership comes from two sources: the volume's consistency-group PIT groups and the
        // mirror pair that the facade associates with the volume.
        PITGroupInfo[] cgPitGroups = volume.getAssociatedCGPITGroupInfos();
        AsyncMirrorGroupMemberInfo mirrorPair = m_Facade.getStorageArrayInfo().getAssociatedMirrorPairFor(volume);

        // make sure the volume is a member of something
        if (!(((cgPitGroups == null) || (cgPitGroups.length == 0)) &&
            (mirrorPair == null))) {
            document.addNewLine();

            // add the header
            final String indent = "   ";

            document.addTextLine(indent + Resource.getString("MEMBER_OF_TITLE"), BOLD);

            Vector<DocumentTableCell> attributes = new Vector<DocumentTableCell>();
            Vector<DocumentTableCell> values = new Vector<DocumentTableCell>();

            // A bold header row labels the two columns as type and name, ahead of the membership
            // rows.
            DocumentTableCell cell = new DocumentTableCell(TABLE_INDENT + TABLE_INDENT +
                    Resource.getString("MEMBER_OF_TYPE"));
            cell.setAttributes(BOLD);
            attributes.add(cell);

            cell = new DocumentTableCell(indent + Resource.getString("MEMBER_OF_NAME"));
            cell.setAttributes(BOLD);
            values.add(cell);

            if (cgPitGroups != null) {
                // Adds one row per consistency-group PIT group, named after that group's
                // consistency group, so a volume in several groups gets several rows.
                for (PITGroupInfo pitGroup : cgPitGroups) {
                    attributes.add(new DocumentTableCell(TABLE_INDENT + TABLE_INDENT +
                            Resource.getString("MEMBER_OF_CONSISTENCY_GROUP")));
                    values.add(new DocumentTableCell(indent +
                            pitGroup.getConsistencyGroupInfo().getUserAssignedLabel()));
                }
            }

            // At most one async mirror group row is added, because only the single mirror pair is
            // read.
            if (mirrorPair != null) {
                attributes.add(new DocumentTableCell(TABLE_INDENT + TABLE_INDENT +
                        Resource.getString("MEMBER_OF_ASYNC_MIRROR_GROUP")));
                values.add(new DocumentTableCell(indent +
                        mirrorPair.getAsyncMirrorGroupInfo().getUserAssignedLabel()));
            }

            // add the table
            DocumentTableCell[][] table = new DocumentTableCell[attributes.size()][NUMBER_COLUMNS_ATTRIBUTE_VALUE_TABLE];

            for (int i = 0; i < attributes.size(); i++) {
                table[i][0] = attributes.get(i);
                table[i][1] = values.get(i);
            }

            document.addTable(table, COLUMN_WIDTH_MEMBER_DETAIL_TABLE, true);
        } else {
            // A volume with no consistency-group or mirror membership writes nothing at all, not
            // even the blank line or the title.
            return;  // this volume is not a member of any consistency group or mirror group, complete processing
        }
    }
}
