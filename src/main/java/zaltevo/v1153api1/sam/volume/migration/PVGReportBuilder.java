/*
 * Builds the volume-group migration reports, writing each one twice: into an HTML document for
 * display and into a plain-text document that toString returns. The constructor chosen picks the
 * report: the export preparation checklist, the export or import list of non-portable components,
 * the export-complete drive removal instructions, or the import summaries of the volume group, its
 * drives and its volumes before or after import. Every builder method takes a DocumentWrapper and
 * appends icons, text, tables and checkboxes in order, reading storage array and volume group data
 * that the constructor stored in fields. For the checklist, an inner listener records each
 * checkbox click and reports to a registered listener, if any, whether all boxes are now ticked.
 */
package zaltevo.v1153api1.sam.volume.migration;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupMemberInfo;
import zaltevo.v1153api1.sam.jal.ClusterInfo;
import zaltevo.v1153api1.sam.jal.ConcatVolumeMemberInfo;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.FreeExtentInfo;
import zaltevo.v1153api1.sam.jal.HostInfo;
import zaltevo.v1153api1.sam.jal.LunMappingInfo;
import zaltevo.v1153api1.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1153api1.sam.jal.PITGroupInfo;
import zaltevo.v1153api1.sam.jal.PITViewInfo;
import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.TopologyElement;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.mapping.DefaultMappingsCluster;
import zaltevo.v1153api1.sam.profile.DriveProfile;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.shared.DocumentTableCell;
import zaltevo.v1153api1.shared.DocumentWrapper;
import zaltevo.v1153api1.shared.EditorPaneForHTMLWithButtons;
import zaltevo.v1153api1.shared.HTMLDocumentWrapper;
import zaltevo.v1153api1.shared.TextDocumentWrapper;
import zaltevo.v1153api1.symbol.ExportDependenciesReturned;
import zaltevo.v1153api1.symbol.ImportDependenciesReturned;
import zaltevo.v1153api1.symbol.ImportDependencyType;
import zaltevo.v1153api1.symbol.SecurityType;
import zaltevo.v1153api1.symbol.SnapshotRef;
import zaltevo.v1153api1.symbol.VolumeRef;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;

import javax.swing.JCheckBox;

/**
 * This class is responsible to generate correct report based on data available
 * and type of import/export processes. This class uses both HTMLDocumentWrapper
 * and TextDocumentWrapper classes.
 * 
 */
public class PVGReportBuilder implements PVGConstants {
    /**
     * number of columns in drive access table
     */
    private final int DRIVES_TABLE_COLUMNS_NUMBER = 6;
    
    /**
     * Appended between a section heading and the warning text or table that follows it, so the two
     * do not run together.
     */
    private static final String SPACE = " ";
    /**
     * Column widths in drive access table.
     */
    private final int[] DRIVES_TABLE_COLUMN_WIDTHS_WITH_DRAWER = { 35, 35, 35, 35, 35, 35 };
    
    /**
     * Used instead of the widths above when the array has no Wembley tray. The drawer column gets
     * width 0, which matches the drawer cells that addDrivesTable leaves unset in that case.
     */
    private final int[] DRIVES_TABLE_COLUMN_WIDTHS_WITHOUT_DRAWER = { 30, 0, 30, 30, 30, 30 };

    /**
     * Column headers in drive access table
     */
    private final String[] m_DriveTableColumnHeaders = { Resource.getString("DRIVES_TABLE_HEADER_TRAY"),
            Resource.getString("DRIVES_TABLE_HEADER_DRAWER"), Resource.getString("DRIVES_TABLE_HEADER_SLOT"),
            Resource.getString("DRIVES_TABLE_HEADER_CAPACITY"), Resource.getString("DRIVES_TABLE_HEADER_TYPE"),
            Resource.getString("DRIVES_TABLE_HEADER_STATUS") };
    
    /**
     * Box count for the preparation checklist, set only by the preparation-report constructor. It
     * is 11 base boxes, plus 1 when the volume group has a security type other than none, plus 1
     * when the array supports the PI feature. It sizes both the shared cell array and
     * m_CheckboxSelectionStatus, and CheckBoxListener scans exactly this many flags.
     */
    private int NUM_PREPARATION_CHECKBOXES;

    /**
     * Column widths in persistent reservations table
     */
    private static final int[] PERSISTENT_RESERVATIONS_TABLE_COLUMN_WIDTHS = { 30, 30 };

    /**
     * Column widths in volume copies table
     */
    private static final int[] VOLUME_COPIES_TABLE_COLUMN_WIDTHS = { 30, 30 };

    /**
     * Column widths in host mappings table
     */
    private static final int[] HOST_MAPPINGS_TABLE_COLUMN_WIDTHS = { 30, 30 };

    /**
     * Column widths in snpashot table
     */
    private static final int[] SNAPSHOT_TABLE_COLUMN_WIDTHS = { 30, 30, 30 };

    /**
     * Column widths in RVM table
     */
    private static final int[] RVM_TABLE_COLUMN_WIDTHS = { 30, 30 };

    /**
     * Column widths in mirror repositories table
     */
    private static final int[] MIRROR_REPOSITORIES_TABLE_COLUMN_WIDTHS = { 30, 30 };

    /**
     * Column headers in persistent reservations table.
     */
    private static final String[] m_PersistentReservationsTableColumnHeaders = {
            Resource.getString("EXPORT_PERSISTENT_RESERVATIONS_TABLE_VOLUME_HEADER"),
            Resource.getString("EXPORT_PERSISTENT_RESERVATIONS_TABLE_TYPE_HEADER") };

    /**
     * Column headers in volume to host mappings table.
     */
    private static final String[] m_HostMappingsTableColumnHeaders = {
            Resource.getString("EXPORT_HOST_TO_VOLUME_MAPPINGS_TABLE_VOLUME_HEADER"),
            Resource.getString("EXPORT_HOST_TO_VOLUME_MAPPINGS_TABLE_HOST_HEADER") };

    /**
     * Column headers in volume copy pairs table.
     */
    private static final String[] m_VolumeCopiesTableColumnHeaders = {
            Resource.getString("EXPORT_VOLUME_COPY_PAIRS_TABLE_VOLUME_HEADER"),
            Resource.getString("EXPORT_VOLUME_COPY_PAIRS_TABLE_TYPE_HEADER") };

    /**
     * Column headers in snapshot table.
     */
    private static final String[] m_SnapshotTableColumnHeaders = {
            Resource.getString("EXPORT_SNAPSHOT_VOLUMES_TABLE_VOLUME_HEADER"),
            Resource.getString("EXPORT_SNAPSHOT_VOLUMES_TABLE_TYPE_HEADER"),
            Resource.getString("EXPORT_SNAPSHOT_VOLUMES_TABLE_BASE_VOLUME_HEADER") };

    /**
     * Column headers in RVM table.
     */
    private static final String[] m_RVMTableColumnHeaders = {
            Resource.getString("EXPORT_RVM_RELATIONSHIPS_TABLE_VOLUME_HEADER"),
            Resource.getString("EXPORT_RVM_RELATIONSHIPS_TABLE_TYPE_HEADER") };

    /**
     * Column headers in mirror repositories table.
     */
    private static final String[] m_MirrorRepositoriesTableColumnHeaders = {
            Resource.getString("EXPORT_MIRROR_REPOSITORIES_TABLE_VOLUME_HEADER"),
            Resource.getString("EXPORT_MIRROR_REPOSITORIES_TABLE_TYPE_HEADER") };

    /**
     * Number of columns in VG table
     */
    private final int VOLUME_GROUP_TABLE_COLUMNS_NUMBER = 2;

    /**
     * Column widths in VG table
     */
    private final int[] VOLUME_GROUP_TABLE_COLUMN_WIDTHS = { 40, 40 };
    /**
     * Column widths shared by the snapshot group, snapshot view, repository and async mirror group
     * tables, each of which has two columns.
     */
    private final int[] PIT_TABLE_COLUMN_WIDTHS = { 40, 60 };

    /**
     * Number of columns in volumes table
     */
    private final int VOLUMES_TABLE_COLUMNS_NUMBER = 4;

    /**
     * Column widths in volumes table
     */
    private final int[] VOLUMES_TABLE_COLUMN_WIDTHS = { 50, 30, 30, 30 };

    /**
     * Column headers in volumes table.
     */
    private final String[] m_VolumesTableColumnHeaders = { Resource.getString("VOLUMES_TABLE_HEADER_NAME"),
            Resource.getString("VOLUMES_TABLE_HEADER_CAPACITY"), Resource.getString("VOLUMES_TABLE_HEADER_TYPE"),
            Resource.getString("VOLUMES_TABLE_HEADER_STATUS") };

    /**
     * Contains info about the storage array to report about
     */
    private StorageArrayInfo m_SaInfo;
    /**
     * Volume group the report is about. Its reference selects the drives and volumes for the
     * import and export-complete reports, and its security type decides whether the lock-key
     * checklist rows appear.
     */
    private VolumeGroupInfo m_VolumeGroupInfo;
    /**
     * Set only when the export dependency array is non-empty. buildExportNonPortCompReport reads
     * the dependencies from this field, so it must be assigned before that method runs.
     */
    private ExportDependenciesReturned m_ExportDependencies;
    /**
     * Contains information about drives in volume group.
     */
    private DriveInfo[] m_DriveInfos;

    /**
     * Contains information about volume belonging to volumegroup.
     */
    private VolumeInfo[] m_VolumeInfos;

    /**
     * Volumes whose dependency type value is 6, gathered by buildExportNonPortCompReport. It stays
     * null when there are none, and that null is what keeps the persistent reservations section
     * out of the report.
     */
    private VolumeInfo[] m_PersistentReservations;
    /**
     * Volumes with dependency type value 5. Null when none are found; the host mapping section is
     * then skipped entirely.
     */
    private VolumeInfo[] m_HostMappings;
    /**
     * Volumes with dependency type value 2, shown in the volume copy table; null when there are
     * none.
     */
    private VolumeInfo[] m_VolumeCopies;
    /**
     * Maps each dependent volume reference with dependency type value 1 to its snapshot reference.
     * A volume listed twice keeps only its last snapshot, because HashMap.put replaces the earlier
     * value.
     */
    private Map m_SnapShotMap;
    /**
     * Snapshot group infos for dependency type value 10. It is recreated empty on each call to
     * buildExportNonPortCompReport, so the HTML and text passes do not add to each other's
     * entries.
     */
    private ArrayList<PITGroupInfo> m_PitGroupInfos;
    /**
     * Snapshot view infos for dependency type value 11, reset in the same way as the snapshot
     * group list.
     */
    private ArrayList<PITViewInfo> m_PitViewInfos;
    /**
     * Members of every concatenated volume named by a type 9 dependency, flattened into one list
     * so that each member gets its own table row.
     */
    private ArrayList<ConcatVolumeMemberInfo> m_ConcatVolMemberInfos;
    /**
     * Async mirror group members for dependency type value 8, one entry per dependency.
     */
    private ArrayList<AsyncMirrorGroupMemberInfo> m_AsyncMirrorGroupMembers;
    /**
     * All volumes with dependency type value 4. addRVMTable does not list these directly; it lists
     * m_RVMBaseVolumes, which is derived from them.
     */
    private VolumeInfo[] m_RVMRelationships;
    /**
     * Volumes with dependency type value 3, shown in the mirror repositories table; null when
     * there are none.
     */
    private VolumeInfo[] m_VolumeMetadataList;
    /**
     * Base volumes reached through the mirror proxy of each type 4 volume that holds role 0 or 1.
     * The array is trimmed to the number found, so it can be shorter than m_RVMRelationships, or
     * empty.
     */
    private VolumeInfo[] m_RVMBaseVolumes;

    /**
     * Contains the plain text report.
     */
    private TextDocumentWrapper m_TextDocumentWrapper = new TextDocumentWrapper();
    /**
     * Contains the html report.
     */
    private HTMLDocumentWrapper m_HTMLDocumentWrapper = new HTMLDocumentWrapper();
    
    /**
     * One selection flag per checklist box, indexed by the number each box carries as its action
     * command. All flags start false, so the all-selected result is false until every box has been
     * ticked.
     */
    private boolean m_CheckboxSelectionStatus[];
    
    /**
     * Receives the all-selected result after each checkbox click. It is null until
     * setPreparationCheckboxSelectionNotifier is called; until then, clicks only update the flags.
     */
    private PreparationCheckboxSelectionListener m_PrepCheckListener = null;

    /**
     * Drives listed in the export-complete removal table. That report reads its length, so it must
     * be non-null there; an empty array skips the table but keeps the surrounding text.
     */
    private DriveInfo[] m_SelectedDriveInfo;

    /**
     * Report kind passed to the four-argument constructor. addDrivesTable reads it to drop the
     * status column for value 2 and to add the drives heading for values 4 and 12. All other
     * constructors leave it at 0.
     */
    private int m_ReportKind = 0;

    /**
     * Empty constructor
     * 
     */
    public PVGReportBuilder() {
        // Builds nothing. Both documents stay exactly as created at declaration, and every data
        // field stays null.
        Trace.println(96, Level.INFO, "PVGReportBuilder:Empty constructor");
        Trace.println(95, Level.INFO, "PVGReportBuilder:Empty constructor");
    }

    /**
     * Constructor for PVGReportBuilder.Build sub-report based on
     * ImportDependenciesReturned.
     * 
     * @param importDependencies
     * @param volumeGroupInfo
     */
    public PVGReportBuilder(ImportDependenciesReturned importDependencies, VolumeGroupInfo volumeGroupInfo) {
        // Only the volume group is stored. The import dependency report reads no array or volume
        // group field, so m_SaInfo can stay null on this path.
        m_VolumeGroupInfo = volumeGroupInfo;

        // With null dependencies both documents stay empty.
        if (importDependencies != null) {
            // The same builder runs once for each document, so the HTML and text versions carry
            // the same sections in the same order.
            buildImportNonPortCompReport(m_HTMLDocumentWrapper, importDependencies);
            buildImportNonPortCompReport(m_TextDocumentWrapper, importDependencies);
        }
    }

    /**
     * Constructor for PVGReportBuilder.Build report of the given kind for the
     * volume group.
     * 
     * @param saInfo
     * @param volumeGroupInfo
     * @param driveInfo
     * @param reportKind
     */
    public PVGReportBuilder(StorageArrayInfo saInfo, VolumeGroupInfo volumeGroupInfo, DriveInfo[] driveInfo,
            int reportKind) {
        // saInfo and volumeGroupInfo are dereferenced immediately, so neither may be null for this
        // constructor.
        m_SaInfo = saInfo;
        m_VolumeGroupInfo = volumeGroupInfo;
        // The group's volumes and drives are fetched once and kept in fields for the import table
        // builders, which run twice, once per document.
        m_VolumeInfos = m_SaInfo.getVolumeInfosInVolGroup(m_VolumeGroupInfo.getVolumeGroupRef());
        m_DriveInfos = m_SaInfo.getDriveInfosInVolGroup(m_VolumeGroupInfo.getVolumeGroupRef());
        m_SelectedDriveInfo = driveInfo;
        m_ReportKind = reportKind;

        // EXPORT_COMPLETED and IMPORT_COMPLETED come from PVGConstants. Every other kind,
        // including unexpected values, falls through to the before-import report.
        switch (reportKind) {
        case EXPORT_COMPLETED:
            buildExportCompleteReport(m_HTMLDocumentWrapper);
            buildExportCompleteReport(m_TextDocumentWrapper);
            break;
        case IMPORT_COMPLETED:
            buildImportCompleteReport(m_HTMLDocumentWrapper);
            buildImportCompleteReport(m_TextDocumentWrapper);
            break;
        default:
            buildImportInitialReport(m_HTMLDocumentWrapper);
            buildImportInitialReport(m_TextDocumentWrapper);
            break;
        }
    }

    /**
     * Passing no volume group means no lock-key rows, so the checklist has 11 or 12 boxes
     * depending on PI support.
     */
    public PVGReportBuilder(StorageArrayInfo saInfo) {
        this(saInfo, null);
    }

    public PVGReportBuilder(StorageArrayInfo saInfo, VolumeGroupInfo volumeGroupInfo) {
        // buildDestinationExportPreparationReport queries PI support again. Both answers must
        // match, because the box count fixed here has to equal the number of indices that method
        // hands out.
        boolean isPiSupported = VolumeUtils.isPIFeatureSupported(saInfo);
        Trace.println(96, Level.INFO,
                "PVGReportBuilder(StorageArrayInfo saInfo, VolumeGroupInfo vgInfo) - Constructor");
        boolean addLockKeyDetails = false;
            // Any security type other than none adds one source row and one destination row for
            // the lock key.
            if (volumeGroupInfo != null && volumeGroupInfo.getSecurityType().getValue() != SecurityType.SECURITY_TYPE_NONE) {
                Trace.println(96, Level.INFO, "PVGReportBuilder : VG Type "
                        + volumeGroupInfo.getSecurityType().getValue());
                addLockKeyDetails = true;
            } 
        
        // Worked counts: the source section uses 5 boxes, or 6 with the lock key; the destination
        // section uses 6, plus 1 for PI and 1 for the lock key. So neither option gives 5 + 6 = 11
        // boxes, and both give 6 + 8 = 14.
        if (addLockKeyDetails && isPiSupported) {
            NUM_PREPARATION_CHECKBOXES = 14;
        } else if (addLockKeyDetails && !isPiSupported) {
            NUM_PREPARATION_CHECKBOXES = 13;
        } else if (!addLockKeyDetails && isPiSupported){
            NUM_PREPARATION_CHECKBOXES = 12;
        } else {
            NUM_PREPARATION_CHECKBOXES = 11;
        }
        // One cell per box, shared by the source and destination sections and by the HTML and text
        // passes. Each box index therefore maps to exactly one cell.
        DocumentTableCell[] checkboxCell = new DocumentTableCell[NUM_PREPARATION_CHECKBOXES];
        m_CheckboxSelectionStatus = new boolean[NUM_PREPARATION_CHECKBOXES];
        // A single listener serves every box and finds the clicked one by its action command.
        CheckBoxListener listener = new CheckBoxListener();

        for (int i = 0; i < NUM_PREPARATION_CHECKBOXES; i++) {
            checkboxCell[i] = new DocumentTableCell();
            m_CheckboxSelectionStatus[i] = false;
        }
      
        // The HTML destination section is built into a separate document and appended afterwards.
        // This lets the two unindent calls below undo the source section's two indents before the
        // destination content begins.
        buildSourceExportPreparationReport(saInfo, m_HTMLDocumentWrapper, checkboxCell, listener, addLockKeyDetails);
        DocumentWrapper htmlDestinationDocument = new HTMLDocumentWrapper();
        buildDestinationExportPreparationReport(saInfo, htmlDestinationDocument, checkboxCell, listener, addLockKeyDetails);
        
        m_HTMLDocumentWrapper.addNewLine();
        // These two calls balance the two indent calls made inside
        // buildSourceExportPreparationReport.
        m_HTMLDocumentWrapper.unindent();
        m_HTMLDocumentWrapper.unindent();
        m_HTMLDocumentWrapper.appendDocument(htmlDestinationDocument);
        
        // The text pass uses the inner subclass, so checkbox labels become dash-prefixed lines
        // instead of checkboxes. Replacing the field discards the plain TextDocumentWrapper
        // created at declaration.
        m_TextDocumentWrapper = new ExportPreparationTextDocument();
        buildSourceExportPreparationReport(saInfo, m_TextDocumentWrapper, checkboxCell, listener, addLockKeyDetails);
        m_TextDocumentWrapper.addNewLine();
        m_TextDocumentWrapper.addNewLine();
        m_TextDocumentWrapper.unindent();
        m_TextDocumentWrapper.unindent();
        // In the text document the destination section is written straight after the source
        // section and two blank lines, with no separate document.
        buildDestinationExportPreparationReport(saInfo, m_TextDocumentWrapper, checkboxCell, listener, addLockKeyDetails);
    }

    /**
     * Constructor for PVGReportBuilder.Build sub-report based on
     * ExportDependenciesReturned.
     * 
     * @param exportDependencies
     * @param saInfo
     */
    public PVGReportBuilder(ExportDependenciesReturned exportDependencies, StorageArrayInfo saInfo) {
        // The array is kept for the volume, LUN mapping, snapshot and mirror lookups made while
        // the dependency tables are built.
        m_SaInfo = saInfo;
        // A null or empty dependency array leads straight to the not-found message.
        // m_ExportDependencies then stays null, and the component tables are never built.
        if (exportDependencies != null && exportDependencies.getDependency().length > 0) {
            m_ExportDependencies = exportDependencies;
            buildExportNonPortCompReport(m_HTMLDocumentWrapper, exportDependencies);
            buildExportNonPortCompReport(m_TextDocumentWrapper, exportDependencies);
        } else {
            buildExportNonPortCompNotFoundReport(m_HTMLDocumentWrapper);
            buildExportNonPortCompNotFoundReport(m_TextDocumentWrapper);
        }
    }
    
    /**
     * This method builds preparation steps report for source array.
     * 
     * @param saInfo - storage array info object.
     * @param documentWrapper - Document wrapper object.
     */
    public void buildSourceExportPreparationReport(StorageArrayInfo saInfo, DocumentWrapper documentWrapper,
            DocumentTableCell[] checkboxCell, ActionListener listener, boolean addLockKeyDetails) {
        Trace.println(96, Level.INFO,
                "PVGReportBuilder : buildSourceExportPreparationReport");
        // The checklist table is one column wide with one row per box: 5 rows, or 6 when the
        // lock-key step is included.
        int checkBoxIndex;
        int checkListIndex;
        DocumentTableCell[][] sourceChecklist;
        if (addLockKeyDetails) {
            sourceChecklist = new DocumentTableCell[6][1];
        } else {
            sourceChecklist = new DocumentTableCell[5][1];
        }
        
        // Source boxes always start at index 0. The destination section continues from the index
        // after the last one used here.
        checkBoxIndex = 0;
        checkListIndex = 0;

        documentWrapper.addIcon(Resource.getIconURL("ICON_ARRAY_RIGHT"));
        // The array's user label fills the first placeholder of the instruction string through
        // MessageFormat.
        documentWrapper.addText(MessageFormat.format(
                Resource.getString("EXPORT_VG_PREP_SOURCE_SA_INSTRUCTIONS"), saInfo.getUserAssignedLabel()), 1);
        documentWrapper.addNewLine();
        documentWrapper.addNewLine();
        // Two indents shift the checklist under the heading; the constructor undoes them with two
        // unindents.
        documentWrapper.indent();
        documentWrapper.indent();
        documentWrapper.addText(Resource.getString("EXPORT_VG_PREP_SOURCE_SA_INSTRUCTIONS_MORE"));
        documentWrapper.addNewLine();
        // Each step stores the shared cell in its checklist row, then has the document put a
        // checkbox in that cell. The box's name and action command are both its index as text,
        // which CheckBoxListener parses back into a flag index.
        sourceChecklist[checkListIndex][0] = checkboxCell[checkBoxIndex];
        documentWrapper.addCheckboxToTableCell(listener, Resource
                .getString("EXPORT_VG_PREP_SOURCE_SA_INSTRUCTIONS_1"), String.valueOf(checkBoxIndex), String
                .valueOf(checkBoxIndex), 1, checkboxCell[checkBoxIndex]);
        checkListIndex++;
        checkBoxIndex++;
        
        
        sourceChecklist[checkListIndex][0] = checkboxCell[checkBoxIndex];
        documentWrapper.addCheckboxToTableCell(listener, Resource
                .getString("EXPORT_VG_PREP_SOURCE_SA_INSTRUCTIONS_2"), String.valueOf(checkBoxIndex), String
                .valueOf(checkBoxIndex), 1, checkboxCell[checkBoxIndex]);
        checkListIndex++;
        checkBoxIndex++;
        
        sourceChecklist[checkListIndex][0] = checkboxCell[checkBoxIndex];
        documentWrapper.addCheckboxToTableCell(listener, Resource
                .getString("EXPORT_VG_PREP_SOURCE_SA_INSTRUCTIONS_3"), String.valueOf(checkBoxIndex), String
                .valueOf(checkBoxIndex), 1, checkboxCell[checkBoxIndex]);
        checkListIndex++;
        checkBoxIndex++;
        
        sourceChecklist[checkListIndex][0] = checkboxCell[checkBoxIndex];
        documentWrapper.addCheckboxToTableCell(listener, Resource
                .getString("EXPORT_VG_PREP_SOURCE_SA_INSTRUCTIONS_4"), String.valueOf(checkBoxIndex), String
                .valueOf(checkBoxIndex), 1, checkboxCell[checkBoxIndex]);

        // The lock-key step sits before the final source step. With it, the last source box is
        // index 5 instead of 4 and the table has 6 rows.
        if (addLockKeyDetails) {
            checkListIndex++;
            checkBoxIndex++;
            
            sourceChecklist[checkListIndex][0] = checkboxCell[checkBoxIndex];
            documentWrapper.addCheckboxToTableCell(listener, Resource
                .getString("EXPORT_VG_PREP_SOURCE_SA_INSTRUCTIONS_6"), String.valueOf(checkBoxIndex),
                String.valueOf(checkBoxIndex), 1, checkboxCell[checkBoxIndex]);
        }
        // This increment is outside the condition, so the final step always takes the next free
        // row and index whether or not the lock-key step was added.
        checkListIndex++;
        checkBoxIndex++;
        
        sourceChecklist[checkListIndex][0] = checkboxCell[checkBoxIndex];
        documentWrapper.addCheckboxToTableCell(listener, Resource
                .getString("EXPORT_VG_PREP_SOURCE_SA_INSTRUCTIONS_5"), String.valueOf(checkBoxIndex), String
                .valueOf(checkBoxIndex), 1, checkboxCell[checkBoxIndex]);

        // The single width applies to the checklist's only column.
        documentWrapper.addTable(sourceChecklist, new int[] { 500 });

    }

    /**
     * This method builds preparation steps report for destination array.
     * 
     * @param saInfo - storage array info object.
     * @param documentWrapper - Document wrapper object.
     */
    public void buildDestinationExportPreparationReport(StorageArrayInfo saInfo, DocumentWrapper documentWrapper,
            DocumentTableCell[] checkboxCell, ActionListener listener, boolean addLockKeyDetails) {
        // PI support adds one destination step, so it changes only this method's counts, not the
        // source section's.
        boolean isPiSupported = VolumeUtils.isPIFeatureSupported(saInfo);
        Trace.println(96, Level.INFO,
                "PVGReportBuilder : buildDestinationExportPreparationReport");
        int checkBoxIndex;
        int checkListIndex;
        DocumentTableCell[][] destinationChecklist;
        
        // The starting index equals the number of boxes the source section used (6 with the lock
        // key, 5 without). The row count is 6 base steps plus one each for PI and the lock key.
        // For example, lock key without PI starts at 6 with 7 rows and ends at index 12, giving 13
        // boxes.
        if (addLockKeyDetails && isPiSupported) {
            checkBoxIndex = 6;
            destinationChecklist = new DocumentTableCell[8][1];
        } else if (addLockKeyDetails && !isPiSupported){
            checkBoxIndex = 6;
            destinationChecklist = new DocumentTableCell[7][1];
        } else if (!addLockKeyDetails && isPiSupported) {
            checkBoxIndex = 5;
            destinationChecklist = new DocumentTableCell[7][1];
        } else {
            checkBoxIndex = 5;
            destinationChecklist = new DocumentTableCell[6][1];
        }
        
        checkListIndex = 0;

        documentWrapper.addIcon(Resource.getIconURL("ICON_ARRAY_LEFT"));
        documentWrapper.addText(Resource.getString("EXPORT_VG_PREP_DESTINATION_SA_INSTRUCTIONS"), 1);
        documentWrapper.addNewLine();
        documentWrapper.addNewLine();
        documentWrapper.indent();
        documentWrapper.indent();
        documentWrapper.addText(Resource.getString("EXPORT_VG_PREP_DESTINATION_SA_INSTRUCTIONS_NOTE"));
        documentWrapper.addNewLine();
        documentWrapper.addNewLine();
        documentWrapper.addText(Resource.getString("EXPORT_VG_PREP_DESTINATION_SA_INSTRUCTIONS_MORE"));
        documentWrapper.addNewLine();
        
        
        // The first four steps are always present and take consecutive indices from the starting
        // value.
        destinationChecklist[checkListIndex][0] = checkboxCell[checkBoxIndex];
        documentWrapper.addCheckboxToTableCell(listener, Resource
                .getString("EXPORT_VG_PREP_DESTINATION_SA_INSTRUCTIONS_1"), String.valueOf(checkBoxIndex),
                String.valueOf(checkBoxIndex), 1, checkboxCell[checkBoxIndex]);
        checkListIndex++;
        checkBoxIndex++;
        
        destinationChecklist[checkListIndex][0] = checkboxCell[checkBoxIndex];
        documentWrapper.addCheckboxToTableCell(listener, Resource
                .getString("EXPORT_VG_PREP_DESTINATION_SA_INSTRUCTIONS_2"), String.valueOf(checkBoxIndex),
                String.valueOf(checkBoxIndex), 1, checkboxCell[checkBoxIndex]);
        checkListIndex++;
        checkBoxIndex++;
        
        destinationChecklist[checkListIndex][0] = checkboxCell[checkBoxIndex];
        documentWrapper.addCheckboxToTableCell(listener, Resource
                .getString("EXPORT_VG_PREP_DESTINATION_SA_INSTRUCTIONS_3"), String.valueOf(checkBoxIndex),
                String.valueOf(checkBoxIndex), 1, checkboxCell[checkBoxIndex]);
        checkListIndex++;
        checkBoxIndex++;
        
        destinationChecklist[checkListIndex][0] = checkboxCell[checkBoxIndex];
        documentWrapper.addCheckboxToTableCell(listener, Resource
                .getString("EXPORT_VG_PREP_DESTINATION_SA_INSTRUCTIONS_4"), String.valueOf(checkBoxIndex),
                String.valueOf(checkBoxIndex), 1, checkboxCell[checkBoxIndex]);
        
        // The PI step is placed fifth, so its presence shifts the indices of the later steps up by
        // one.
        if (isPiSupported) {
            checkListIndex++;
            checkBoxIndex++;
        
            destinationChecklist[checkListIndex][0] = checkboxCell[checkBoxIndex];
            documentWrapper.addCheckboxToTableCell(listener, Resource
                .getString("EXPORT_VG_PREP_DESTINATION_SA_INSTRUCTIONS_5"), String.valueOf(checkBoxIndex),
                String.valueOf(checkBoxIndex), 1, checkboxCell[checkBoxIndex]);
        }
        
        // Steps 6 and 7 always follow and take the next indices, whether or not the PI step was
        // added.
        checkListIndex++;
        checkBoxIndex++;
        
        destinationChecklist[checkListIndex][0] = checkboxCell[checkBoxIndex];
        documentWrapper.addCheckboxToTableCell(listener, Resource
                .getString("EXPORT_VG_PREP_DESTINATION_SA_INSTRUCTIONS_6"), String.valueOf(checkBoxIndex),
                String.valueOf(checkBoxIndex), 1, checkboxCell[checkBoxIndex]);
        
        checkListIndex++;
        checkBoxIndex++;
        
        destinationChecklist[checkListIndex][0] = checkboxCell[checkBoxIndex];
        documentWrapper.addCheckboxToTableCell(listener, Resource
                .getString("EXPORT_VG_PREP_DESTINATION_SA_INSTRUCTIONS_7"), String.valueOf(checkBoxIndex),
                String.valueOf(checkBoxIndex), 1, checkboxCell[checkBoxIndex]);
        
        // The lock-key step comes last. With it, the final index equals NUM_PREPARATION_CHECKBOXES
        // minus one, for example 13 when PI is also supported.
        if (addLockKeyDetails) {
            checkListIndex++;
            checkBoxIndex++;
            
            destinationChecklist[checkListIndex][0] = checkboxCell[checkBoxIndex];
            documentWrapper.addCheckboxToTableCell(listener, Resource
                .getString("EXPORT_VG_PREP_DESTINATION_SA_INSTRUCTIONS_8"), String.valueOf(checkBoxIndex),
                String.valueOf(checkBoxIndex), 1, checkboxCell[checkBoxIndex]);
        } 

        documentWrapper.addTable(destinationChecklist, new int[] { 500 });
        
        // The lock-key note goes after the table. One unindent followed by one indent leaves the
        // indentation level where it was.
        if (addLockKeyDetails) {
            documentWrapper.unindent();
            documentWrapper.addNewLine();
            documentWrapper.indent();
            documentWrapper.addText(Resource.getString("EXPORT_VG_PREP_DESTINATION_SA_INSTRUCTIONS_8_NOTE"));
        }
    }
    
    /**
     * This class is used to listen to the check box click. It notifies the
     * registered listener whether all export preparation checkboxes are selected.
     */
    private class CheckBoxListener implements ActionListener {
        /**
         * Records the clicked box's new state, then checks whether every box is selected, stopping
         * at the first unselected index. For example, with 11 boxes and only box 3 unticked, the
         * scan breaks at 3 and reports false.
         */
        public void actionPerformed(ActionEvent event) {
            Trace.println(96, Level.INFO, "CheckBoxListener : actionPerformed");
            // The event source is cast to JCheckBox, so this listener must be registered only on
            // checkboxes.
            JCheckBox checkbox = (JCheckBox) event.getSource();
            
            // The action command is the box index written as text by the report builders. A
            // non-numeric command throws NumberFormatException, and an index at or beyond
            // NUM_PREPARATION_CHECKBOXES falls outside the status array.
            int checkboxIndex = Integer.parseInt(checkbox.getActionCommand());
            
            m_CheckboxSelectionStatus[checkboxIndex] = (checkbox.isSelected());
            
            boolean allSelectionStatus = true;
            
            for ( int i = 0; i< NUM_PREPARATION_CHECKBOXES; i++) {
                if (!m_CheckboxSelectionStatus[i]) {
                    allSelectionStatus = false;
                    Trace.println(96, 
                            Level.INFO, 
                            "[Enter]:PVGReportBuilder:actionPerformed:checkbox:"+i+" not selected");
                    break;
                }
            }
            //Notify m_PrepCheckListener
            if (m_PrepCheckListener != null)
            {
                // Notified on every click, both when the last box is ticked and when a box is
                // unticked again, so the listener can switch its dependent action either way.
                Trace.println(96, Level.INFO, "PVGReportBuilder:Notifying m_PrepCheckListener.");
                m_PrepCheckListener.allPreparationCheckboxesSelected(allSelectionStatus);
                Trace.println(96, Level.INFO, "PVGReportBuilder::m_PrepCheckListener returned.");
            }
        }
    }
    
    /**
     * Registers the single listener told about the all-selected state. A later call replaces it,
     * and passing null stops notifications.
     */
    public void setPreparationCheckboxSelectionNotifier(PreparationCheckboxSelectionListener listener)
    {
        m_PrepCheckListener = listener;
    }

    /**
     * This class extends TextDocumentWrapper class to write checkbox labels
     * as plain text lines.
     */
    private class ExportPreparationTextDocument extends TextDocumentWrapper {
        /**
         * Writes a checkbox label as text lines instead of a checkbox, ignoring the listener,
         * name, command and cell. The label is split at each <br> tag, and any other tag is
         * removed with a non-greedy match.
         */
        public void addCheckboxToTableCell(ActionListener listener, String checkboxText, String checkboxName, String actionCommand,
                int verticalTextPosition, DocumentTableCell cell) {
            // Worked example: 'Do <b>this</b><br>Then that' splits into 'Do <b>this</b>' and 'Then
            // that', which are written as '-Do this' followed by an indented 'Then that'.
            String[] rows = checkboxText.split("<br>");
            if (rows.length >= 0) {
                String reportText = rows[0].replaceAll("\\<.*?\\>", "");
                addText("-" + reportText);
                addNewLine();
                // Continuation rows are indented one level under the dash line, and the unindent
                // afterwards restores the level for the next label.
                indent();
                for (int i = 1; i < rows.length; i++) {
                    reportText = rows[i].replaceAll("\\<.*?\\>", "");
                    addText(reportText);
                    addNewLine();
                }
                unindent();
            }
        }
    }

    /**
     * This method adds appropriate non portable component not found report for export.
     * 
     * @param documentWrapper
     *            - document wrapper.
     */
    private void buildExportNonPortCompNotFoundReport(DocumentWrapper documentWrapper) {
        // Used when the dependency array is null or empty. The fuller builder below writes the
        // same message when none of the listed dependencies falls into a recognized type.
        documentWrapper.addText(Resource.getString("EXPORT_NON_PORTABLE_COMPONENTS_NOT_FOUND"));
    }

    /**
     * This method builds comprehensive report for export for all non port
     * components.
     * 
     * @param documentWrapper
     *            - document wrapper.
     * @param exportDependencies
     *            - ExportDependenciesReturned object.
     */
    private void buildExportNonPortCompReport(DocumentWrapper documentWrapper,
            ExportDependenciesReturned exportDependencies) {

        // Vectors collect the volume-based dependencies first, then are copied into arrays sized
        // exactly to their contents.
        Vector persistentReservationList = new Vector();
        Vector hostMappingList = new Vector();
        Vector volumeCopyList = new Vector();
        Vector volumeMirrorList = new Vector();
        Vector volumeMetadataList = new Vector();
        boolean internalMappingExist = false;

        // These collections are recreated on each call, so the second call, for the text document,
        // rebuilds them from scratch instead of doubling their entries.
        m_SnapShotMap = new HashMap();
        m_PitGroupInfos = new ArrayList<PITGroupInfo>();
        m_PitViewInfos = new ArrayList<PITViewInfo>();
        m_ConcatVolMemberInfos = new ArrayList<ConcatVolumeMemberInfo>();
        m_AsyncMirrorGroupMembers = new ArrayList<AsyncMirrorGroupMemberInfo>();

        // Check in "dependencies" array for each dependencie type and prepare
        // the map for each table.
        for (int i = 0; i < m_ExportDependencies.getDependency().length; i++) {
            // The dependency's numeric type value decides which collection receives it. Values not
            // tested below, such as 7, are skipped silently.
            int dependencyTypeValue = m_ExportDependencies.getDependency()[i].getDependency().getType().getValue();
            if (dependencyTypeValue == 6) {
                // The dependent volume is resolved through the array, so for type values 6, 5, 2,
                // 4 and 3 the collections hold VolumeInfo objects rather than references.
                persistentReservationList.addElement(m_SaInfo.getVolumeInfoFor(m_ExportDependencies
                        .getDependency()[i].getDependentVolume()));
            } else if (dependencyTypeValue == 5) {
                hostMappingList.addElement(m_SaInfo.getVolumeInfoFor(m_ExportDependencies.getDependency()[i]
                        .getDependentVolume()));
            } else if (dependencyTypeValue == 2) {
                volumeCopyList.addElement(m_SaInfo.getVolumeInfoFor(m_ExportDependencies.getDependency()[i]
                        .getDependentVolume()));
            } else if (dependencyTypeValue == 10) {
                m_PitGroupInfos.add(m_SaInfo.getPITGroupInfoFor(m_ExportDependencies.getDependency()[i]
                        .getDependency().getPitGroup()));
            } else if (dependencyTypeValue == 11) {
                m_PitViewInfos.add(m_SaInfo.getPITViewFor(m_ExportDependencies.getDependency()[i].getDependency()
                        .getPitView()));
            } else if (dependencyTypeValue == 9) {
                // A single concatenated volume dependency can expand into several member rows.
                ConcatVolumeMemberInfo[] concatVolumeMemberInfos =
                        m_SaInfo.getConcatVolumeMemberInfosFor(m_ExportDependencies.getDependency()[i]
                        .getDependency().getConcatVol());
                for (ConcatVolumeMemberInfo concatMember : concatVolumeMemberInfos) {
                    m_ConcatVolMemberInfos.add(concatMember);
                }
            } else if (dependencyTypeValue == 8) {
                AsyncMirrorGroupMemberInfo member =
                        m_SaInfo.getAsyncMirrorGroupMemberInfoFor(m_ExportDependencies.getDependency()[i]
                        .getDependency().getAmgMember());
                m_AsyncMirrorGroupMembers.add(member);
            } else if (dependencyTypeValue == 1) {
                // Snapshot entries keep references rather than infos; addSnapshotTable looks up
                // both sides when it draws each row.
                m_SnapShotMap.put(m_ExportDependencies.getDependency()[i].getDependentVolume(), m_ExportDependencies
                        .getDependency()[i].getDependency().getSnapshotRef());
            } else if (dependencyTypeValue == 4) {
                volumeMirrorList.addElement(m_SaInfo.getVolumeInfoFor(m_ExportDependencies.getDependency()[i]
                        .getDependentVolume()));
            } else if (dependencyTypeValue == 3) {
                volumeMetadataList.addElement(m_SaInfo.getVolumeInfoFor(m_ExportDependencies.getDependency()[i]
                        .getDependentVolume()));
            }
        }

        // Each array is created only when its list has entries, so the field stays null otherwise.
        // The null checks below depend on that.
        if (persistentReservationList.size() > 0) {
            m_PersistentReservations = new VolumeInfo[persistentReservationList.size()];
            persistentReservationList.copyInto(m_PersistentReservations);
        }

        if (hostMappingList.size() > 0) {
            m_HostMappings = new VolumeInfo[hostMappingList.size()];
            hostMappingList.copyInto(m_HostMappings);
        }

        if (volumeCopyList.size() > 0) {
            m_VolumeCopies = new VolumeInfo[volumeCopyList.size()];
            volumeCopyList.copyInto(m_VolumeCopies);
        }

        if (volumeMirrorList.size() > 0) {
            m_RVMRelationships = new VolumeInfo[volumeMirrorList.size()];
            volumeMirrorList.copyInto(m_RVMRelationships);
            // Only mirror volumes carrying role 0 or 1 contribute a base volume, so j counts how
            // many slots were actually filled.
            m_RVMBaseVolumes = new VolumeInfo[m_RVMRelationships.length]; //Maximum dimension. Could be less than this. 
            int j = 0;
            for (int i =0 ;i <m_RVMRelationships.length;i++)
            {
                if (m_RVMRelationships[i].getVolumeRole().hasRole(0) || m_RVMRelationships[i].getVolumeRole().hasRole(1))
                {
                    // The mirror proxy lookup turns a mirror volume into its base volume, which is
                    // what the RVM table lists.
                    MirrorProxyVolumeInfo tempMirrorProxyVolumeInfo = m_SaInfo.getMirrorProxyVolumeInfoFor(m_RVMRelationships[i]);
                    m_RVMBaseVolumes[j++] =  (VolumeInfo) tempMirrorProxyVolumeInfo.getBaseVolumeInfo();
                }
            }
            // Trimming drops the unused tail. For example, 3 mirror volumes of which 2 have a
            // matching role leave an array of length 2.
            m_RVMBaseVolumes = Arrays.copyOf(m_RVMBaseVolumes, j);
        }

        if (volumeMetadataList.size() > 0) {
            m_VolumeMetadataList = new VolumeInfo[volumeMetadataList.size()];
            volumeMetadataList.copyInto(m_VolumeMetadataList);
        }

        // When every collection is empty, no recognized dependency was found, so only the
        // not-found message is written.
        if (m_PersistentReservations == null && m_HostMappings == null && m_VolumeCopies == null
                && m_SnapShotMap.size() == 0 && m_RVMRelationships == null && m_VolumeMetadataList == null
                && m_PitGroupInfos.size() == 0 && m_ConcatVolMemberInfos.size() == 0
                && m_PitViewInfos.size() == 0 && m_AsyncMirrorGroupMembers.size() == 0 ) {
            documentWrapper.addText(Resource.getString("EXPORT_NON_PORTABLE_COMPONENTS_NOT_FOUND"), 1);
        } else {
            // Sections follow in a fixed order, each followed by a blank line, except the final
            // async mirror table.
            documentWrapper.addText(Resource.getString("EXPORT_NON_PORTABLE_COMPONENTS_TABLE_INTRO"), 1);
            documentWrapper.addNewLine();
            documentWrapper.addNewLine();

            if (m_PersistentReservations != null) {
                addPersistentReservationsReport(documentWrapper);
                documentWrapper.addNewLine();
            }

            if (m_HostMappings != null) {
                for (int i = 0; i < m_HostMappings.length; i++) {
                    // The host mapping section appears only if at least one listed volume actually
                    // has a LUN mapping; the scan stops at the first one found.
                    LunMappingInfo[] mappingInfos = m_SaInfo.getLunMappingInfoFor(m_HostMappings[i].getVolumeRef());
                    if (mappingInfos != null && mappingInfos.length > 0) {
                        internalMappingExist = true;
                        break;
                    }
                }
                if (internalMappingExist) {
                    addHostMappingsReport(documentWrapper);
                    documentWrapper.addNewLine();
                }
            }

            if (m_VolumeCopies != null) {
                addVolumeCopiesReport(documentWrapper);
                documentWrapper.addNewLine();
            }

            if (m_SnapShotMap.size() > 0) {
                addSnapshotReport(documentWrapper);
                documentWrapper.addNewLine();
            }

            if (m_RVMRelationships != null) {
                addRVMReport(documentWrapper);
                documentWrapper.addNewLine();
            }

            if (m_VolumeMetadataList != null) {
                addMirrorRepositoriesReport(documentWrapper);
                documentWrapper.addNewLine();
            }
            
            // The snapshot group, snapshot view, repository and async mirror sections are gated on
            // list size, because those lists are never null after the reset above.
            if (m_PitGroupInfos.size() > 0) {
                addPitGroupReport(documentWrapper);
                documentWrapper.addNewLine();
            }
            if (m_PitViewInfos.size() > 0) {
                addPitVolumeReport(documentWrapper);
                documentWrapper.addNewLine();
            }
            if (m_ConcatVolMemberInfos.size() > 0) {
                addRepositoriesReport(documentWrapper);
                documentWrapper.addNewLine();
            }
            if (m_AsyncMirrorGroupMembers.size() > 0) {
                addAsyncMirrorGroupTable(documentWrapper);
            }
            
        }
    }

    /**
     * This method builds report for export.
     */
    private void buildExportCompleteReport(DocumentWrapper documentWrapper) {
        // Storage array label for the removal instructions.
        Object[] oneField = new Object[1];
        // The array label fills the removal instruction's first placeholder through MessageFormat.
        oneField[0] = m_SaInfo.getUserAssignedLabel();

        // Get volume group drives.
        DriveInfo[] driveInfos = m_SaInfo.getDriveInfosInVolGroup(m_VolumeGroupInfo.getVolumeGroupRef());

        documentWrapper.addIcon(Resource.getIconURL("ICON_DRIVE_ASSIGNED_OPTIMAL"));

        documentWrapper.addText(Resource.getString("EXPORT_DRIVE_REMOVAL_INSTRUCTIONS_LABEL"),1);
        documentWrapper.addNewLine();
        documentWrapper.addNewLine();
        documentWrapper.addText(MessageFormat.format(Resource.getString("EXPORT_DRIVE_REMOVAL_INSTRUCTIONS"),
                oneField));
        documentWrapper.addNewLine();
        // With no selected drives the table is skipped, but the surrounding instructions are still
        // written.
        if (m_SelectedDriveInfo.length > 0) {
            addDrivesTable(documentWrapper, m_SelectedDriveInfo);
        }
        documentWrapper.addNewLine();
        documentWrapper.addText(Resource.getString("EXPORT_DRIVE_REMOVAL_INSTRUCTIONS_IMPORTANT"));

        documentWrapper.addNewLine();
        documentWrapper.addNewLine();
        // The second half switches to instructions for the destination array.
        documentWrapper.addIcon(Resource.getIconURL("ICON_ARRAY_LEFT"));
        
        documentWrapper.addText(Resource.getString("EXPORT_DESTINATION_SA_INSTRUCTIONS_LABEL"),1);
        documentWrapper.addNewLine();
        documentWrapper.addNewLine();
        documentWrapper.addText(Resource.getString("EXPORT_DESTINATION_SA_INSTRUCTIONS"));
    }

    /**
     * This method adds persistend reservations report.
     */
    public void addPersistentReservationsReport(DocumentWrapper documentWrapper) {
        // Writes a warning icon and a heading, then the table of reserved volumes.
        // m_PersistentReservations must be non-null, which buildExportNonPortCompReport checks
        // before calling.
        documentWrapper.addIcon(Resource.getIconURL("ICON_WARNING_SMALL"));
        documentWrapper.addText(Resource.getString("EXPORT_PERSISTENT_RESERVATIONS_TABLE_LABEL"), 1);
        documentWrapper.addText(SPACE);
        addPersistentReservationsTable(documentWrapper);
    }

    /**
     * This method creates and adds persistent reservations table to given
     * document wrapper.
     */
    private void addPersistentReservationsTable(DocumentWrapper documentWrapper) {
        // Row 0 holds the headers and each volume takes one row below it, so the table has one
        // more row than there are volumes. Every cell starts with three spaces of padding.
        DocumentTableCell[][] table = new DocumentTableCell[m_PersistentReservations.length + 1][m_PersistentReservationsTableColumnHeaders.length];
        for (int i = 0; i < m_PersistentReservationsTableColumnHeaders.length; i++) {
            table[0][i] = new DocumentTableCell("   " + m_PersistentReservationsTableColumnHeaders[i]);
        }
        int i = 1;
        for (int j = 0; j < m_PersistentReservations.length; j++) {
            table[i][0] = new DocumentTableCell("   " + m_PersistentReservations[j].getUserAssignedLabel());
            // The volume type is written with String.valueOf, so the raw value appears rather than
            // a resource string.
            table[i][1] = new DocumentTableCell("   " + String.valueOf(m_PersistentReservations[j].getVolumeType()));
            i++;
        }
        documentWrapper.addTable(table, PERSISTENT_RESERVATIONS_TABLE_COLUMN_WIDTHS);
    }

    /**
     * This method adds volume to host mappings report.
     */
    public void addHostMappingsReport(DocumentWrapper documentWrapper) {
        // Heading followed by the table. It is called only after a LUN mapping is known to exist
        // for some listed volume.
        documentWrapper.addIcon(Resource.getIconURL("ICON_VOLUME_HOST_MAPPING"));
        documentWrapper.addText(Resource.getString("EXPORT_HOST_TO_VOLUME_MAPPINGS_TABLE_LABEL"), 1);
        addHostMappingsTable(documentWrapper);
    }

    /**
     * This method creates and adds volume to host mappings table to given
     * document wrapper.
     */
    private void addHostMappingsTable(DocumentWrapper documentWrapper) {
        String mappingElementName = "";
        DocumentTableCell[][] table = new DocumentTableCell[m_HostMappings.length + 1][m_HostMappingsTableColumnHeaders.length];
        for (int i = 0; i < m_HostMappingsTableColumnHeaders.length; i++) {
            table[0][i] = new DocumentTableCell("   " + m_HostMappingsTableColumnHeaders[i]);
        }
        int i = 1;
        for (int j = 0; j < m_HostMappings.length; j++) {
            // Only the first mapping of each volume supplies the host or cluster name shown.
            LunMappingInfo[] mappingInfos = m_SaInfo.getLunMappingInfoFor(m_HostMappings[j].getVolumeRef());
            if (mappingInfos != null && mappingInfos.length > 0) {
                // The mapped element decides the name: a cluster label, a host label, or, when the
                // element is null, the label of the array's default mappings cluster.
                TopologyElement client = mappingInfos[0].getTopologyElement();
                if (client instanceof ClusterInfo) {
                    mappingElementName = ((ClusterInfo) client).getClusterLabel();
                } else if (client instanceof HostInfo) {
                    mappingElementName = ((HostInfo) client).getHostLabel();
                } else if (client == null) {
                    mappingElementName = new DefaultMappingsCluster(m_SaInfo).getUserLabel();
                }
                table[i][0] = new DocumentTableCell("   " + m_HostMappings[j].getUserAssignedLabel());
                table[i][1] = new DocumentTableCell("   " + mappingElementName);
            }
            i++;
        }
        documentWrapper.addTable(table, HOST_MAPPINGS_TABLE_COLUMN_WIDTHS);
    }

    /**
     * This method adds volume copies report.
     */
    public void addVolumeCopiesReport(DocumentWrapper documentWrapper) {
        // Writes the volume copy heading and then the table of copy pair volumes; m_VolumeCopies
        // must be non-null.
        documentWrapper.addIcon(Resource.getIconURL("ICON_VOLUME_COPY"));
        documentWrapper.addText(Resource.getString("EXPORT_VOLUME_COPY_PAIRS_TABLE_LABEL"), 1);
        addVolumeCopiesTable(documentWrapper);
    }

    /**
     * This method creates and adds volume copy pairs table to given document
     * wrapper.
     */
    private void addVolumeCopiesTable(DocumentWrapper documentWrapper) {
        String volumeType = "";
        DocumentTableCell[][] table = new DocumentTableCell[m_VolumeCopies.length + 1][m_VolumeCopiesTableColumnHeaders.length];
        for (int i = 0; i < m_VolumeCopiesTableColumnHeaders.length; i++) {
            table[0][i] = new DocumentTableCell("   " + m_VolumeCopiesTableColumnHeaders[i]);
        }
        int i = 1;
        for (int j = 0; j < m_VolumeCopies.length; j++) {
            table[i][0] = new DocumentTableCell("   " + m_VolumeCopies[j].getUserAssignedLabel());
            // Role 3 labels the volume as the copy source and role 4 as the target; the source
            // test is checked first.
            if (m_VolumeCopies[j].getVolumeRole().hasRole(3)) {
                volumeType = Resource.getString("EXPORT_VOLUME_COPY_PAIRS_VOLUME_TYPE_SOURCE");
            } else if (m_VolumeCopies[j].getVolumeRole().hasRole(4)) {
                volumeType = Resource.getString("EXPORT_VOLUME_COPY_PAIRS_VOLUME_TYPE_TARGET");
            }
            table[i][1] = new DocumentTableCell("   " + volumeType);
            i++;
        }
        documentWrapper.addTable(table, VOLUME_COPIES_TABLE_COLUMN_WIDTHS);
    }

    /**
     * This method adds snapshot report.
     */
    public void addSnapshotReport(DocumentWrapper documentWrapper) {
        // Writes the snapshot heading and table; addSnapshotTable adds its own blank line before
        // the table.
        documentWrapper.addIcon(Resource.getIconURL("ICON_SNAPSHOT_VOLUME"));
        documentWrapper.addText(Resource.getString("EXPORT_SNAPSHOT_VOLUMES_TABLE_LABEL"), 1);
        addSnapshotTable(documentWrapper);
    }

    /**
     * This method adds Snapshot Group report.
     */
    public void addPitGroupReport(DocumentWrapper documentWrapper) {
        // Logs that a snapshot group dependency was found, then writes the heading and table.
        Trace.getComponent(96).println(Level.INFO,
                "Pit Group dependency found.");
        documentWrapper.addIcon(Resource.getIconURL("ICON_PIT_GROUPS"));
        documentWrapper.addText(Resource.getString("EXPORT_PITGROUPS_TABLE_LABEL"), 1);
        addPitGroupTable(documentWrapper);
    }

    /**
     * This method adds PIT Volume report.
     */
    public void addPitVolumeReport(DocumentWrapper documentWrapper) {
        // Logs that a snapshot view dependency was found, then writes the heading and table.
        Trace.getComponent(96).println(Level.INFO,
                "Pit Volume dependency found.");
        documentWrapper.addIcon(Resource.getIconURL("ICON_PIT_VOLUME"));
        documentWrapper.addText(Resource.getString("EXPORT_PITVIEWS_TABLE_LABEL"), 1);
        addPitViewsTable(documentWrapper);
    }

    /**
     * This method adds Repository report.
     */
    public void addRepositoriesReport(DocumentWrapper documentWrapper) {
        // Logs that a repository dependency was found, then writes the heading and a table of
        // concatenated volume members.
        Trace.getComponent(96).println(Level.INFO,
                "repository dependency found.");
        documentWrapper.addIcon(Resource.getIconURL("ICON_REPOSITORY_OPTIMAL"));
        documentWrapper.addText(Resource.getString("EXPORT_REPOSITORY_TABLE_LABEL"), 1);
        addRepositoryTable(documentWrapper);
    }

    /**
     * Lists each concatenated volume member beside the base volume of the object it belongs to.
     * The indent applies to the table only and is undone at the end.
     */
    private void addRepositoryTable(DocumentWrapper documentWrapper)
    {
        int index = 1;
        documentWrapper.indent();
        DocumentTableCell[][] table = new DocumentTableCell[m_ConcatVolMemberInfos.size() + 1][2];
        DocumentTableCell cell = new DocumentTableCell("   " + Resource.getString("EXPORT_COL_NAME"));
        cell.setAttributes(0);
        table[0][0] = cell;
        cell = new DocumentTableCell("   " + Resource.getString("EXPORT_PITGROUP_ASSOCIATED_BASE_VOL"));
        cell.setAttributes(0);
        table[0][1] = cell;
        for (ConcatVolumeMemberInfo memberInfo : m_ConcatVolMemberInfos)
        {
            table[index][0] = new DocumentTableCell("   " + memberInfo.getMemberVolumeInfo().getUserAssignedLabel());
            // The associated object may be a snapshot group, a snapshot view or an async mirror
            // group member. Each type exposes its base volume through its own class, hence the
            // separate casts.
            Object obj = memberInfo.getAssociatedObject();
            if (obj instanceof PITGroupInfo)
            {
                PITGroupInfo pitGroupInfo = (PITGroupInfo) obj;
                table[index][1] = new DocumentTableCell("   " + pitGroupInfo.getBaseVolumeInfo().getUserAssignedLabel());
            }
            else if (obj instanceof PITViewInfo)
            {
                PITViewInfo pitViewInfo = (PITViewInfo) obj;
                table[index][1] = new DocumentTableCell("   " + pitViewInfo.getBaseVolumeInfo().getUserAssignedLabel());
            }
            else if (obj instanceof AsyncMirrorGroupMemberInfo)
            {
                AsyncMirrorGroupMemberInfo member = (AsyncMirrorGroupMemberInfo) obj;
                table[index][1] = new DocumentTableCell("   " + member.getBaseVolumeInfo().getUserAssignedLabel());
            }
            index++;
        }
        documentWrapper.addTable(table, PIT_TABLE_COLUMN_WIDTHS);
        documentWrapper.unindent();
    }

    /**
     * This method creates and adds snapshot group table to given document
     * wrapper.
     */
    private void addPitGroupTable(DocumentWrapper documentWrapper) {
        String baseVol = null;
        int index = 1;
        documentWrapper.indent();
        // Header row plus one row per snapshot group, with two columns: group label and base
        // volume label.
        DocumentTableCell[][] table = new DocumentTableCell[m_PitGroupInfos.size() + 1][2];
        DocumentTableCell cell = new DocumentTableCell("   " + Resource.getString("EXPORT_COL_NAME"));
        // Header cells here get attribute value 0 through setAttributes, unlike the plain header
        // cells of the volume-based tables.
        cell.setAttributes(0);
        table[0][0] = cell;
        cell = new DocumentTableCell("   " + Resource.getString("EXPORT_PITGROUP_ASSOCIATED_BASE_VOL"));
        cell.setAttributes(0);
        table[0][1] = cell;
        for (PITGroupInfo pitGroup : m_PitGroupInfos) {
            if (pitGroup.getBaseVolumeInfo() != null) {
                baseVol = pitGroup.getBaseVolumeInfo().getUserAssignedLabel();
            }
            table[index][0] = new DocumentTableCell("   " + pitGroup.getUserAssignedLabel());
            table[index][1] = new DocumentTableCell("   " + baseVol);
            index++;
        }
        documentWrapper.addTable(table, PIT_TABLE_COLUMN_WIDTHS);
        documentWrapper.unindent();
    }

    /**
     * Lists each async mirror group member's base volume, worded as primary or secondary, beside
     * the label of the group it belongs to.
     */
    private void addAsyncMirrorGroupTable(DocumentWrapper documentWrapper) {
        String value = null;
        int index = 1;
        Trace.getComponent(96).println(Level.INFO,
                "async mirror mirroed volumes dependency found.");
        documentWrapper.indent();
        DocumentTableCell[][] table = new DocumentTableCell[m_AsyncMirrorGroupMembers.size() + 1][2];
        DocumentTableCell cell = new DocumentTableCell("   " + Resource.getString("EXPORT_ASYNC_MIRROR_MIRRORED_VOL"));
        cell.setAttributes(0);
        table[0][0] = cell;
        cell = new DocumentTableCell("   " + Resource.getString("EXPORT_ASYNC_MIRROR_GROUP_NAME"));
        cell.setAttributes(0);
        table[0][1] = cell;
        for (AsyncMirrorGroupMemberInfo member : m_AsyncMirrorGroupMembers) {
            // Role 15 on the base volume selects the primary wording; any other role selects the
            // secondary wording.
            if (member.getBaseVolumeInfo().getVolumeRole().hasRole(15)) {
                value =
                        MessageFormat.format(Resource.getString("EXPORT_AMG_BASE_VOL_PRIMARY"), member
                                .getBaseVolumeInfo().getUserAssignedLabel());
            } else {
                value =
                        MessageFormat.format(Resource.getString("EXPORT_AMG_BASE_VOL_SECONDARY"), member
                                .getBaseVolumeInfo().getUserAssignedLabel());
            }
            
            table[index][0] = new DocumentTableCell("   " + value);
            table[index][1] = new DocumentTableCell("   " + member.getAsyncMirrorGroupInfo().getUserAssignedLabel());
            index++;
        }
        documentWrapper.addTable(table, PIT_TABLE_COLUMN_WIDTHS);
        documentWrapper.unindent();
    }

    /**
     * Same layout as the snapshot group table, with one row per snapshot view and its base volume
     * label.
     */
    private void addPitViewsTable(DocumentWrapper documentWrapper) {
        String baseVol = null;
        int index = 1;
        documentWrapper.indent();
        DocumentTableCell[][] table = new DocumentTableCell[m_PitViewInfos.size() + 1][2];
        DocumentTableCell cell = new DocumentTableCell("   " + Resource.getString("EXPORT_COL_NAME"));
        cell.setAttributes(0);
        table[0][0] = cell;
        cell = new DocumentTableCell("   " + Resource.getString("EXPORT_PITGROUP_ASSOCIATED_BASE_VOL"));
        cell.setAttributes(0);
        table[0][1] = cell;
        for (PITViewInfo pitVolume : m_PitViewInfos) {
            if (pitVolume.getBaseVolumeInfo() != null) {
                baseVol = pitVolume.getBaseVolumeInfo().getUserAssignedLabel();
            }
            table[index][0] = new DocumentTableCell("   " + pitVolume.getUserAssignedLabel());
            table[index][1] = new DocumentTableCell("   " + baseVol);
            index++;
        }
        documentWrapper.addTable(table, PIT_TABLE_COLUMN_WIDTHS);
        documentWrapper.unindent();
    }

    /**
     * This method creates and adds snapshot table to given document wrapper.
     */
    private void addSnapshotTable(DocumentWrapper documentWrapper) {
        // The row counter starts after the header. Rows follow the HashMap's iteration order, not
        // the order of the dependencies.
        int row = 1;
        documentWrapper.addNewLine();
        DocumentTableCell[][] table = new DocumentTableCell[m_SnapShotMap.size() + 1][m_SnapshotTableColumnHeaders.length];
        for (int i = 0; i < m_SnapshotTableColumnHeaders.length; i++) {
            table[0][i] = new DocumentTableCell("   " + m_SnapshotTableColumnHeaders[i]);
        }

        Set keySet = m_SnapShotMap.keySet();
        Iterator it = keySet.iterator();

        while (it.hasNext()) {
            VolumeRef volumeRef = (VolumeRef) it.next();

            VolumeInfo volumeInfo = m_SaInfo.getVolumeInfoFor(volumeRef);
            SnapshotRef snapshotRef = (SnapshotRef) m_SnapShotMap.get(volumeRef);
            SnapshotVolumeInfo snapshotInfo = m_SaInfo.getSnapshotVolumeInfoFor(snapshotRef);
            // For a base volume, the row is named after the snapshot. Otherwise the dependent
            // volume itself is shown as a repository, and its base name comes from the snapshot
            // info looked up by that volume's reference.
            if (volumeInfo.isBaseVolume()) {
                table[row][0] = new DocumentTableCell("   " + snapshotInfo.getUserAssignedLabel());
                table[row][1] = new DocumentTableCell("   "
                        + Resource.getString("VOLTYPE_HIGH_LEVEL_SNAP_STRING")); // high-level Snapshot
                table[row][2] = new DocumentTableCell("   " + volumeInfo.getUserAssignedLabel());
            } else {
                table[row][0] = new DocumentTableCell("   " + volumeInfo.getUserAssignedLabel());
                table[row][1] = new DocumentTableCell("   "
                        + Resource.getString("VOLTYPE_RESPOSITORY_STRING")); // Repository
                table[row][2] = new DocumentTableCell("   "
                        + m_SaInfo.getSnapshotVolumeInfoFor(volumeRef).getBaseVolumeName());
            }
            row++;
        }
        documentWrapper.addTable(table, SNAPSHOT_TABLE_COLUMN_WIDTHS);
    }

    /**
     * This method adds RVM report. We are showing just base volumes involved in
     * RVM. Note the each base volume can be primary or secondary volume.
     */
    public void addRVMReport(DocumentWrapper documentWrapper) {
        // Writes the remote volume mirror heading and a table of the base volumes involved, each
        // marked as primary or secondary.
        documentWrapper.addIcon(Resource.getIconURL("ICON_RVM"));
        documentWrapper.addText(Resource.getString("EXPORT_REMOTE_VOLUME_MIRROR_LABEL"), 1);
        addRVMTable(documentWrapper);
    }

    /**
     * This method creates and adds RVM table to given document wrapper.
     * 
     * @param documentWrapper
     *            - document wrapper object.
     */
    private void addRVMTable(DocumentWrapper documentWrapper) {
        String volumeType = "";
        // Sized from the trimmed base volume list, so mirror volumes without role 0 or 1 produce
        // no row.
        DocumentTableCell[][] table = new DocumentTableCell[m_RVMBaseVolumes.length + 1][m_RVMTableColumnHeaders.length];
        for (int i = 0; i < m_RVMTableColumnHeaders.length; i++) {
            table[0][i] = new DocumentTableCell("   " + m_RVMTableColumnHeaders[i]);
        }
        int i = 1;

        for (int j = 0; j < m_RVMBaseVolumes.length; j++) {

            table[i][0] = new DocumentTableCell("   " + m_RVMBaseVolumes[j].getDisplayLabel());
            
            // Role 0 gives the primary label and role 1 the secondary label.
            if (m_RVMBaseVolumes[j].getVolumeRole().hasRole(0)) {
                volumeType = Resource.getString("EXPORT_RVM_RELATIONSHIPS_TABLE_VOLUME_TYPE_PRIMARY");
            } else if (m_RVMBaseVolumes[j].getVolumeRole().hasRole(1)) {
                volumeType = Resource.getString("EXPORT_RVM_RELATIONSHIPS_TABLE_VOLUME_TYPE_SECONDARY");
            }
            table[i][1] = new DocumentTableCell("   " + volumeType);
            i++;
        }
        documentWrapper.addTable(table, RVM_TABLE_COLUMN_WIDTHS);
    }

    /**
     * This method adds mirror repositories report.
     */
    public void addMirrorRepositoriesReport(DocumentWrapper documentWrapper) {
        // Writes the mirror repositories heading and the table of volumes with dependency type
        // value 3.
        documentWrapper.addIcon(Resource.getIconURL("ICON_MIRROR_REPOSITORY"));
        documentWrapper.addText(Resource.getString("EXPORT_MIRROR_REPOSITORIES_TABLE_LABEL"), 1);
        addMirrorRepositoriesTable(documentWrapper);
    }

    /**
     * This method creates and adds mirror repositories table to given document
     * wrapper.
     * 
     * @param documentWrapper
     *            - document wrapper object.
     */
    private void addMirrorRepositoriesTable(DocumentWrapper documentWrapper) {
        // Header row plus one row per metadata volume, showing label and raw volume type, the same
        // layout as the persistent reservations table.
        DocumentTableCell[][] table = new DocumentTableCell[m_VolumeMetadataList.length + 1][m_MirrorRepositoriesTableColumnHeaders.length];
        for (int i = 0; i < m_MirrorRepositoriesTableColumnHeaders.length; i++) {
            table[0][i] = new DocumentTableCell("   " + m_MirrorRepositoriesTableColumnHeaders[i]);
        }
        int i = 1;
        for (int j = 0; j < m_VolumeMetadataList.length; j++) {
            table[i][0] = new DocumentTableCell("   " + m_VolumeMetadataList[j].getUserAssignedLabel());
            table[i][1] = new DocumentTableCell("   " + String.valueOf(m_VolumeMetadataList[j].getVolumeType()));
            i++;
        }
        documentWrapper.addTable(table, MIRROR_REPOSITORIES_TABLE_COLUMN_WIDTHS);
    }

    /**
     * This method adds host mapping warning message.
     * 
     * @param documentWrapper
     *            - document wrapper.
     */
    private void addImportHostMappingWarning(DocumentWrapper documentWrapper) {
        // Icon, heading, a space, then the warning text; the caller adds the blank lines that
        // follow.
        documentWrapper.addIcon(Resource.getIconURL("ICON_HOST_VOLUME_MAPPING"));
        documentWrapper.addText(Resource.getString("IMPORT_HOST_TO_VOLUME_MAPPINGS_LABEL"), 1);
        documentWrapper.addText(SPACE);
        documentWrapper.addText(Resource.getString("IMPORT_HOST_TO_VOLUME_MAPPINGS_WARNING"));
        m_TextDocumentWrapper.addNewLine();
    }

    /**
     * This method adds mirror repository warning message.
     * 
     * @param documentWrapper
     *            - document wrapper.
     */
    private void addImportMirrorRepositoryWarning(DocumentWrapper documentWrapper) {
        // Warning for metadata dependencies on import, written last by
        // buildImportNonPortCompReport.
        documentWrapper.addIcon(Resource.getIconURL("ICON_REPOSITORY_OPTIMAL"));
        documentWrapper.addText(Resource.getString("IMPORT_MIRROR_REPOSITORIES_LABEL"), 1);
        documentWrapper.addText(SPACE);
        documentWrapper.addText(Resource.getString("IMPORT_MIRROR_REPOSITORIES_WARNING"));
    }

    /**
     * This method adds persistent reservation warning message.
     * 
     * @param documentWrapper
     *            - document wrapper.
     */
    private void addImportPersistentReservationWarning(DocumentWrapper documentWrapper) {
        // Warning for persistent reservation dependencies on import, the first warning written
        // when present.
        documentWrapper.addIcon(Resource.getIconURL("ICON_WARNING_SMALL"));
        documentWrapper.addText(Resource.getString("IMPORT_PERSISTENT_RESERVATIONS_LABEL"), 1);
        documentWrapper.addText(SPACE);
        documentWrapper.addText(Resource.getString("IMPORT_PERSISTENT_RESERVATIONS_WARNING"));
    }

    /**
     * This method adds snapshot warning message.
     * 
     * @param documentWrapper
     *            - document wrapper.
     */
    private void addImportSnapshotWarning(DocumentWrapper documentWrapper) {
        // Warning for snapshot dependencies on import.
        documentWrapper.addIcon(Resource.getIconURL("ICON_SNAPSHOT_VOLUME"));
        documentWrapper.addText(Resource.getString("IMPORT_SNAPSHOT_VOLUMES_LABEL"), 1);
        documentWrapper.addText(SPACE);
        documentWrapper.addText(Resource.getString("IMPORT_SNAPSHOT_VOLUMES_WARNING"));
    }

    /**
     * This method adds pitgroup warning message.
     * 
     * @param documentWrapper
     *            - document wrapper.
     */
    private void addImportPitGroupWarning(DocumentWrapper documentWrapper) {
        // Logs and writes the warning for snapshot group dependencies on import.
        Trace.getComponent(95).println(Level.INFO,
                "pit group dependency found.");
        documentWrapper.addIcon(Resource.getIconURL("ICON_PIT_GROUPS"));
        documentWrapper.addText(Resource.getString("IMPORT_PIT_GROUPS_LABEL"), 1);
        documentWrapper.addText(SPACE);
        documentWrapper.addText(Resource.getString("IMPORT_PIT_GROUPS_WARNING"));
    }

    /**
     * This method adds pit view warning message.
     * 
     * @param documentWrapper
     *            - document wrapper.
     */
    private void addImportPitVolumeWarning(DocumentWrapper documentWrapper) {
        // Logs and writes the warning for snapshot view dependencies on import.
        Trace.getComponent(95).println(Level.INFO,
                "pit volume dependency found.");
        documentWrapper.addIcon(Resource.getIconURL("ICON_PIT_VOLUME"));
        documentWrapper.addText(Resource.getString("IMPORT_PIT_VOLUMES_LABEL"), 1);
        documentWrapper.addText(SPACE);
        documentWrapper.addText(Resource.getString("IMPORT_PIT_VOLUMES_WARNING"));
    }

    /**
     * Used for concatenated volume member dependencies, which the import report presents as
     * repositories.
     */
    private void addImportRepositoryWarning(DocumentWrapper documentWrapper) {
        Trace.getComponent(95).println(Level.INFO,
                "repository dependency found.");
        documentWrapper.addIcon(Resource.getIconURL("ICON_REPOSITORY_OPTIMAL"));
        documentWrapper.addText(Resource.getString("IMPORT_REPOSITORY_LABEL"), 1);
        documentWrapper.addText(SPACE);
        documentWrapper.addText(Resource.getString("IMPORT_REPOSITORY_WARNING"));
    }

    /**
     * Shared by async mirror group member dependencies and mirror pair dependencies.
     */
    private void addImportMirroredVolumeWarning(DocumentWrapper documentWrapper) {
        Trace.getComponent(95).println(Level.INFO,
                "mirroed volume dependency found.");
        documentWrapper.addIcon(Resource.getIconURL("ICON_ASYNC_MIRROR_PAIR"));
        documentWrapper.addText(Resource.getString("IMPORT_MIRRORED_VOLUME_LABEL"), 1);
        documentWrapper.addText(SPACE);
        documentWrapper.addText(Resource.getString("IMPORT_MIRRORED_VOLUME_WARNING"));
    }

    /**
     * This method adds volume copy pairs warning message.
     * 
     * @param documentWrapper
     *            - document wrapper.
     */
    private void addImportVolumeCopyWarning(DocumentWrapper documentWrapper) {
        // Warning for volume copy dependencies on import.
        documentWrapper.addIcon(Resource.getIconURL("ICON_VOLUME_COPY"));
        documentWrapper.addText(Resource.getString("IMPORT_VOLUME_COPY_PAIRS_LABEL"), 1);
        documentWrapper.addText(SPACE);
        documentWrapper.addText(Resource.getString("IMPORT_VOLUME_COPY_PAIRS_WARNING"));
    }

    /**
     * This method adds volume group table.
     */
    private void addVolumeGroupTable(DocumentWrapper documentWrapper) {
        // Builds parallel lists of labels and values, one pair per row, which
        // getTwoDimentionalTable lays out as a two-column table of name, state and destination
        // array.
        Vector attributes = new Vector();
        Vector values = new Vector();

        // Collect volume group information.
        attributes.add(new DocumentTableCell(Resource.getString("VOLUME_GROUP_TABLE_HEADER_NAME")));
        values.add(new DocumentTableCell(m_VolumeGroupInfo.getUserAssignedLabel()));

        attributes.add(new DocumentTableCell(Resource.getString("VOLUME_GROUP_TABLE_HEADER_STATUS")));
        values.add(new DocumentTableCell(m_VolumeGroupInfo.getVolumeGroupStateString(m_SaInfo)));

        attributes.add(new DocumentTableCell(Resource.getString("VOLUME_GROUP_TABLE_HEADER_DESTINATION_SA")));
        values.add(new DocumentTableCell(m_SaInfo.getUserAssignedLabel()));

        // The note heading and two blank lines come before the group icon and table.
        documentWrapper.addText(Resource.getString("IMPORT_VG_NOTE_LABEL"), 1);
        documentWrapper.addNewLine();
        documentWrapper.addNewLine();
        documentWrapper.addIcon(Resource.getIconURL("ICON_VOLUME_GROUP_OPTIMAL"));
        documentWrapper.addText(Resource.getString("IMPORT_VG_INFO_LABEL"), 1);
        documentWrapper.addTable(getTwoDimentionalTable(attributes, values, VOLUME_GROUP_TABLE_COLUMNS_NUMBER),
                VOLUME_GROUP_TABLE_COLUMN_WIDTHS);
    }

    /**
     * Capacity is the sum of every volume's capacity plus every free extent's raw capacity. For
     * example, volumes of 100 and 200 with one free extent of 50 give 350.
     */
    private long calcVolumeGroupCapacity(VolumeGroupInfo group) {
        VolumeInfo[] volumes = m_SaInfo.getVolumeInfosInVolGroup(group.getVolumeGroupRef());
        FreeExtentInfo[] freeExtents = m_SaInfo.getFreeExtentInfosInVolGroup(group.getVolumeGroupRef());

        long capacity = 0;
        for (int i = 0; i < volumes.length; i++) {
            capacity += volumes[i].getCapacity();
        }

        for (int i = 0; i < freeExtents.length; i++) {
            capacity += freeExtents[i].getRawCapacity();
        }

        return capacity;
    }

    /**
     * This method adds volume group table.
     */
    private void addVolumeGroupTableComplete(DocumentWrapper documentWrapper) {
        Vector attributes = new Vector();
        Vector values = new Vector();

        // Collect volume group information.
        attributes.add(new DocumentTableCell(Resource.getString("VOLUME_GROUP_TABLE_HEADER_NAME")));
        values.add(new DocumentTableCell(m_VolumeGroupInfo.getUserAssignedLabel()));

        attributes.add(new DocumentTableCell(Resource.getString("VOLUME_GROUP_TABLE_HEADER_RAID")));
        // The RAID level is shown as its numeric value converted to text.
        values.add(new DocumentTableCell(new Integer(m_VolumeGroupInfo.getRaidLevel().getValue()).toString()));

        attributes.add(new DocumentTableCell(Resource.getString("VOLUME_GROUP_TABLE_HEADER_CAPACITY")));
        // The displayed capacity is computed by calcVolumeGroupCapacity rather than read from a
        // stored total.
        values.add(new DocumentTableCell(DisplayCapacity.format(calcVolumeGroupCapacity(m_VolumeGroupInfo), true)
                .toString()));

        attributes.add(new DocumentTableCell(Resource.getString("VOLUME_GROUP_TABLE_HEADER_STATUS")));
        values.add(new DocumentTableCell(m_VolumeGroupInfo.getVolumeGroupStateString(m_SaInfo)));

        attributes.add(new DocumentTableCell(Resource.getString("VOLUME_GROUP_TABLE_HEADER_DESTINATION_SA")));
        values.add(new DocumentTableCell(m_SaInfo.getUserAssignedLabel()));

        documentWrapper.addIcon(Resource.getIconURL("ICON_VOLUME_GROUP_OPTIMAL"));
        documentWrapper.addText(Resource.getString("IMPORT_VG_COMPLETE_LABEL"), 1);
        documentWrapper.addNewLine();
        documentWrapper.addTable(getTwoDimentionalTable(attributes, values, VOLUME_GROUP_TABLE_COLUMNS_NUMBER),
                VOLUME_GROUP_TABLE_COLUMN_WIDTHS);
    }

    /**
     * This method adds volumes table.
     */
    private void addVolumesTable(DocumentWrapper documentWrapper) {
        // Header row plus one row per volume in the group, in four columns: label, capacity, type
        // and status.
        DocumentTableCell[][] volumesTable = new DocumentTableCell[m_VolumeInfos.length + 1][VOLUMES_TABLE_COLUMNS_NUMBER];
        for (int i = 0; i < VOLUMES_TABLE_COLUMNS_NUMBER; i++) {
            volumesTable[0][i] = new DocumentTableCell("   " + m_VolumesTableColumnHeaders[i]);
        }

        int i = 1;
        for (int j = 0; j < m_VolumeInfos.length; j++) {
            volumesTable[i][0] = new DocumentTableCell("   " + m_VolumeInfos[j].getDisplayLabel());
            volumesTable[i][1] = new DocumentTableCell("   "
                    + DisplayCapacity.format(m_VolumeInfos[j].getCapacity(), true).toString());
            volumesTable[i][2] = new DocumentTableCell("   "
                    + SamUtilities.driveTypeValueToString(m_VolumeInfos[j].getVolumeType()));
            volumesTable[i][3] = new DocumentTableCell("   "
                    + SamUtilities.driveStatusToString(m_VolumeInfos[j].getStatus().getValue()));
            i++;
        }
        documentWrapper.addIcon(Resource.getIconURL("ICON_VOLUME_OPTIMAL"));
        documentWrapper.addText(Resource.getString("IMPORT_VG_VOLUMES_LABEL"), 1);
        documentWrapper.addTable(volumesTable, VOLUMES_TABLE_COLUMN_WIDTHS);
    }

    /**
     * This method builds report import after completion.
     * 
     * @param documentWrapper
     *            - document wrapper.
     */
    private void buildImportCompleteReport(DocumentWrapper documentWrapper) {
        // Order is group summary, then the group's drives, then its volumes, each separated by a
        // blank line.
        addVolumeGroupTableComplete(documentWrapper);
        documentWrapper.addNewLine();
        addDrivesTable(documentWrapper, m_DriveInfos);
        documentWrapper.addNewLine();
        addVolumesTable(documentWrapper);
    }

    /**
     * This method builds report import for before import.
     * 
     * @param documentWrapper
     *            - document wrapper.
     */
    private void buildImportInitialReport(DocumentWrapper documentWrapper) {
        // Before import, only the group summary and its drives are shown.
        addVolumeGroupTable(documentWrapper);
        documentWrapper.addNewLine();
        addDrivesTable(documentWrapper, m_DriveInfos);
    }

    /**
     * This method builds comprehensive report for import about non portable
     * components.
     * 
     * @param documentWrapper
     *            - document wrapper.
     * @param importDependencies
     *            - ImportDependenciesReturned object.
     */
    private void buildImportNonPortCompReport(DocumentWrapper documentWrapper,
            ImportDependenciesReturned importDependencies) {

        // Each dependency category gets its own pass over the type list. Warnings therefore always
        // appear in this fixed order and at most once each, however often or in whatever order the
        // types repeat.
        ImportDependencyType[] importDependencyTypes = importDependencies.getDependencyTypes();
        documentWrapper.addText(Resource.getString("IMPORT_NON_PORTABLE_HEADING"), 1);
        documentWrapper.addNewLine();
        documentWrapper.addNewLine();

        for (int i = 0; i < importDependencyTypes.length; i++) {
            if (importDependencyTypes[i].getValue() == ImportDependencyType.IMPORT_DEPENDENCY_PERSISTENT_RESERVATION) {
                addImportPersistentReservationWarning(documentWrapper);
                documentWrapper.addNewLine();
                documentWrapper.addNewLine();
                // The break stops the pass at the first match, so duplicate types still produce a
                // single warning.
                break;
            }
        }
        for (int i = 0; i < importDependencyTypes.length; i++) {
            if (importDependencyTypes[i].getValue() == ImportDependencyType.IMPORT_DEPENDENCY_HOST_MAPPING) {
                addImportHostMappingWarning(documentWrapper);
                documentWrapper.addNewLine();
                documentWrapper.addNewLine();
                break;
            }
        }
        for (int i = 0; i < importDependencyTypes.length; i++) {
            if (importDependencyTypes[i].getValue() == ImportDependencyType.IMPORT_DEPENDENCY_VOLUME_COPY) {
                addImportVolumeCopyWarning(documentWrapper);
                documentWrapper.addNewLine();
                documentWrapper.addNewLine();
                break;
            }
        }
        for (int i = 0; i < importDependencyTypes.length; i++) {
            if (importDependencyTypes[i].getValue() == ImportDependencyType.IMPORT_DEPENDENCY_SNAPSHOT) {
                addImportSnapshotWarning(documentWrapper);
                documentWrapper.addNewLine();
                documentWrapper.addNewLine();
                break;
            }
        }
        for (int i = 0; i < importDependencyTypes.length; i++) {
            if (importDependencyTypes[i].getValue() == ImportDependencyType.IMPORT_DEPENDENCY_PIT_GROUP) {
                addImportPitGroupWarning(documentWrapper);
                documentWrapper.addNewLine();
                documentWrapper.addNewLine();
                break;
            }
        }
        for (int i = 0; i < importDependencyTypes.length; i++) {
            if (importDependencyTypes[i].getValue() == ImportDependencyType.IMPORT_DEPENDENCY_PIT_VIEW) {
                addImportPitVolumeWarning(documentWrapper);
                documentWrapper.addNewLine();
                documentWrapper.addNewLine();
                break;
            }
        }
        for (int i = 0; i < importDependencyTypes.length; i++) {
            if (importDependencyTypes[i].getValue() == ImportDependencyType.IMPORT_DEPENDENCY_CONCAT_MEMBER) {
                addImportRepositoryWarning(documentWrapper);
                documentWrapper.addNewLine();
                documentWrapper.addNewLine();
                break;
            }
        }
        for (int i = 0; i < importDependencyTypes.length; i++) {
            // Async mirror group members and mirror pairs share one mirrored-volume warning.
            if (importDependencyTypes[i].getValue() == ImportDependencyType.IMPORT_DEPENDENCY_ASYNC_MIRROR_GROUP_MEMBER ||
                    importDependencyTypes[i].getValue() == ImportDependencyType.IMPORT_DEPENDENCY_MIRROR_PAIR) {
                addImportMirroredVolumeWarning(documentWrapper);
                documentWrapper.addNewLine();
                documentWrapper.addNewLine();
                break;
            }
        }
        for (int i = 0; i < importDependencyTypes.length; i++) {
            // The metadata warning comes last and is followed by a single blank line instead of
            // two.
            if (importDependencyTypes[i].getValue() == ImportDependencyType.IMPORT_DEPENDENCY_METADATA) {
                addImportMirrorRepositoryWarning(documentWrapper);
                documentWrapper.addNewLine();
                break;
            }
        }
    }

    /**
     * This method creates and adds drives table to given document wrapper.
     * 
     * @param documentWrapper
     *            - document wrapper object.
     * @param driveInfos
     *            - drive information object.
     */
    private void addDrivesTable(DocumentWrapper documentWrapper, DriveInfo[] driveInfos) {
        // Six columns: tray, drawer, slot, capacity, type and status. The drawer column is filled
        // only when a Wembley tray exists, and the status column only when m_ReportKind is not 2.
        DocumentTableCell[][] driveTable = new DocumentTableCell[driveInfos.length + 1][DRIVES_TABLE_COLUMNS_NUMBER];
        for (int i = 0; i < DRIVES_TABLE_COLUMNS_NUMBER; i++) {
            if (m_DriveTableColumnHeaders[i] == Resource.getString("DRIVES_TABLE_HEADER_DRAWER")) {
                if (VolumeUtils.isWembleyTrayExists(m_SaInfo.getTrayInfos()))
                    driveTable[0][i] = new DocumentTableCell("   " + m_DriveTableColumnHeaders[i]);
            } else if (m_DriveTableColumnHeaders[i] == Resource.getString("DRIVES_TABLE_HEADER_STATUS")
                    && m_ReportKind == 2) {
                // No status column in the export report.
            } else {
                driveTable[0][i] = new DocumentTableCell("   " + m_DriveTableColumnHeaders[i]);
            }
        }
        int i = 1;
        for (int j = 0; j < driveInfos.length; j++) {
            // The tray number comes from the drive's location info.
            driveTable[i][0] = new DocumentTableCell("   "
                    + String.valueOf(driveInfos[j].getLocationInfo().getTrayInfo().getTrayId()));
            if (VolumeUtils.isWembleyTrayExists(m_SaInfo.getTrayInfos())) {
                driveTable[i][1] = new DocumentTableCell("   " + VolumeUtils.getDrawerColumnString(driveInfos[j]));
            }
            driveTable[i][2] = new DocumentTableCell("   " + driveInfos[j].getDriveSlotName());
            driveTable[i][3] = new DocumentTableCell("   "
                    + DisplayCapacity.format(driveInfos[j].getUsableCapacity(), true).toString());
            driveTable[i][4] = new DocumentTableCell("   "
                    + SamUtilities.driveTypeValueToString(driveInfos[j].getPhyDriveType().getValue()));
            if (!(m_ReportKind == 2)) {
                driveTable[i][5] = new DocumentTableCell("   "
                        + DriveProfile.getCalculatedDriveStatusString(driveInfos[j]));
            }
            i++;
        }

        // The drives heading is added only for report kinds 4 and 12; for other kinds the table
        // sits under text written by the caller.
        if ((m_ReportKind == 4)
                || (m_ReportKind == 12)) {
            documentWrapper.addIcon(Resource.getIconURL("ICON_DRIVE_ASSIGNED_OPTIMAL"));
            documentWrapper.addText(Resource.getString("IMPORT_VG_DRIVES_LABEL"), 1);
        }

        // The width set follows the same Wembley tray check as the drawer cells, so an empty
        // drawer column gets width 0.
        if (VolumeUtils.isWembleyTrayExists(m_SaInfo.getTrayInfos())) {
            documentWrapper.addTable(driveTable, DRIVES_TABLE_COLUMN_WIDTHS_WITH_DRAWER);
        } else {
            documentWrapper.addTable(driveTable, DRIVES_TABLE_COLUMN_WIDTHS_WITHOUT_DRAWER);
        }
    }

    /**
     * This method creates a two dimentional table from the given attribute
     * and value cells.
     * 
     * @param attributes
     *            - vector containing attribute labels.
     * @param values
     *            - vector containing values.
     * @param numberOfColumns
     *            - number of columns in table.
     */
    private DocumentTableCell[][] getTwoDimentionalTable(Vector attributes, Vector values, int numberOfColumns) {
        // Rows equal the number of values and only columns 0 and 1 are filled, so the two lists
        // must be the same length. For example, three label-value pairs give a 3 by 2 table.
        DocumentTableCell[][] returnTable = new DocumentTableCell[values.size()][numberOfColumns];
        for (int i = 0; i < attributes.size(); i++) {
            returnTable[i][0] = (DocumentTableCell) attributes.get(i);
            returnTable[i][1] = (DocumentTableCell) values.get(i);
        }

        return returnTable;
    }

    /**
     * Exposes the editor pane of the HTML report so callers can display it.
     */
    public EditorPaneForHTMLWithButtons getEditorPane() {
        return m_HTMLDocumentWrapper.getEditorPane();
    }

    /**
     * Returns the plain text report.
     * 
     */
    public String toString() {
        // Plain-text form of whichever report the constructor built, written alongside the HTML
        // version.
        return m_TextDocumentWrapper.getContents().toString();
    }
}
