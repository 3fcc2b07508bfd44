/*
 * Builds the report documents shown while a volume group is exported from one storage array and
 * imported into another. Most constructors choose one report and write it twice: into an HTML
 * document for display and into a text document for plain output. The reports are a preparation
 * checklist for the source and destination arrays, a list of non-portable dependencies on export
 * or import, drive-removal instructions after export, and volume group, drive and volume tables
 * for import. Data comes from StorageArrayInfo lookups and dependency objects, is held in array
 * fields, then laid out as DocumentTableCell grids with fixed column widths. For the checklist,
 * one boolean per checkbox records its state, and a listener reports to a registered
 * PreparationCheckboxSelectionListener whether every box is checked.
 */
package zaltevo.v1080api06.sam.volume.migration;

import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.jal.ClusterInfo;
import zaltevo.v1080api06.sam.jal.DriveInfo;
import zaltevo.v1080api06.sam.jal.FreeExtentInfo;
import zaltevo.v1080api06.sam.jal.HostInfo;
import zaltevo.v1080api06.sam.jal.LunMappingInfo;
import zaltevo.v1080api06.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1080api06.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1080api06.sam.jal.StorageArrayInfo;
import zaltevo.v1080api06.sam.jal.TopologyElement;
import zaltevo.v1080api06.sam.jal.VolumeGroupInfo;
import zaltevo.v1080api06.sam.jal.VolumeInfo;
import zaltevo.v1080api06.sam.mapping.DefaultMappingsCluster;
import zaltevo.v1080api06.sam.profile.DriveProfile;
import zaltevo.v1080api06.sam.util.DisplayCapacity;
import zaltevo.v1080api06.sam.util.SamUtilities;
import zaltevo.v1080api06.sam.volume.VolumeUtils;
import zaltevo.v1080api06.shared.DocumentTableCell;
import zaltevo.v1080api06.shared.DocumentWrapper;
import zaltevo.v1080api06.shared.EditorPaneForHTMLWithButtons;
import zaltevo.v1080api06.shared.HTMLDocumentWrapper;
import zaltevo.v1080api06.shared.TextDocumentWrapper;
import zaltevo.v1080api06.symbol.ExportDependenciesReturned;
import zaltevo.v1080api06.symbol.ImportDependenciesReturned;
import zaltevo.v1080api06.symbol.ImportDependencyType;
import zaltevo.v1080api06.symbol.SnapshotRef;
import zaltevo.v1080api06.symbol.VolumeRef;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;

import javax.swing.JCheckBox;

public class PVGReportBuilder implements PVGConstants
{

    /**
     * Separator written after a section label so the warning or table that follows does not run
     * into the label text.
     */
    private static final String SPACE                                                                               = " ";

    /**
     * Drive tables always have six columns, in the order of m_DriveTableColumnHeaders: tray,
     * drawer, slot, capacity, type and status.
     */
    private final int           DRIVES_TABLE_COLUMNS_NUMBER                                                         = 6;
    /**
     * Width set used when addDrivesTable finds a drawer-capable tray; every column, drawer
     * included, gets 35.
     */
    private final int[]  DRIVES_TABLE_COLUMN_WIDTHS_WITH_DRAWER                                                 = {35, 35, 35, 35, 35,
                                                                                                                   35};
    /**
     * Width set used otherwise; the drawer column at index 1 gets width 0, so the column count
     * stays six while the drawer column takes no space.
     */
    private final int[]  DRIVES_TABLE_COLUMN_WIDTHS_WITHOUT_DRAWER                                              = {30, 0, 30, 30, 30,
            30};

    /**
     * Header labels in the same positions that addDrivesTable fills for each drive row, so header
     * j sits above cell j.
     */
    private final String[] m_DriveTableColumnHeaders                                                             = {
            Resource.getString("DRIVES_TABLE_HEADER_TRAY"), Resource.getString("DRIVES_TABLE_HEADER_DRAWER"),
            Resource.getString("DRIVES_TABLE_HEADER_SLOT"), Resource.getString("DRIVES_TABLE_HEADER_CAPACITY"),
            Resource.getString("DRIVES_TABLE_HEADER_TYPE"), Resource.getString("DRIVES_TABLE_HEADER_STATUS"),
                                                           };

    /**
     * Assigned only by the preparation constructor, as the source step count plus the destination
     * step count (11 to 14). It stays 0 for every other constructor, and CheckBoxListener scans
     * exactly this many entries of m_CheckboxSelectionStatus.
     */
    private int                 NUM_PREPARATION_CHECKBOXES;

    /**
     * Each export dependency table has a width array here and a header array below of the same
     * length, which fixes that table's column count.
     */
    private static final int[]  PERSISTENT_RESERVATIONS_TABLE_COLUMN_WIDTHS                                         = {30, 30};

    private static final int[]  VOLUME_COPIES_TABLE_COLUMN_WIDTHS                                                   = {30, 30};

    private static final int[]  HOST_MAPPINGS_TABLE_COLUMN_WIDTHS                                                   = {30, 30};

    private static final int[]  SNAPSHOT_TABLE_COLUMN_WIDTHS                                                        = {30, 30, 30};

    private static final int[]  RVM_TABLE_COLUMN_WIDTHS                                                             = {30, 30};

    private static final int[]  MIRROR_REPOSITORIES_TABLE_COLUMN_WIDTHS                                             = {30, 30};

    private static final String[] m_PersistentReservationsTableColumnHeaders                                     = {
            Resource.getString("EXPORT_PERSISTENT_RESERVATIONS_TABLE_VOLUME_HEADER"),
            Resource.getString("EXPORT_PERSISTENT_RESERVATIONS_TABLE_TYPE_HEADER"),
                                                                                                                   };

    private static final String[] m_HostMappingsTableColumnHeaders                                               = {
            Resource.getString("EXPORT_HOST_TO_VOLUME_MAPPINGS_TABLE_VOLUME_HEADER"),
            Resource.getString("EXPORT_HOST_TO_VOLUME_MAPPINGS_TABLE_HOST_HEADER"),
                                                                                                                   };

    private static final String[] m_VolumeCopiesTableColumnHeaders                                                = {
            Resource.getString("EXPORT_VOLUME_COPY_PAIRS_TABLE_VOLUME_HEADER"),
            Resource.getString("EXPORT_VOLUME_COPY_PAIRS_TABLE_TYPE_HEADER"),
                                                                                                                   };

    private static final String[] m_SnapshotTableColumnHeaders                                                    = {
            Resource.getString("EXPORT_SNAPSHOT_VOLUMES_TABLE_VOLUME_HEADER"),
            Resource.getString("EXPORT_SNAPSHOT_VOLUMES_TABLE_TYPE_HEADER"),
            Resource.getString("EXPORT_SNAPSHOT_VOLUMES_TABLE_BASE_VOLUME_HEADER")

                                                                                                                   };

    private static final String[] m_RVMTableColumnHeaders                                                          = {
            Resource.getString("EXPORT_RVM_RELATIONSHIPS_TABLE_VOLUME_HEADER"),
            Resource.getString("EXPORT_RVM_RELATIONSHIPS_TABLE_TYPE_HEADER"),
                                                                                                                   };

    private static final String[] m_MirrorRepositoriesTableColumnHeaders                                            = {
            Resource.getString("EXPORT_MIRROR_REPOSITORIES_TABLE_VOLUME_HEADER"),
            Resource.getString("EXPORT_MIRROR_REPOSITORIES_TABLE_TYPE_HEADER"),
                                                                                                                   };

    /**
     * Volume group tables are laid out sideways: each row holds a header in column 0 and its value
     * in column 1, as built by getTwoDimentionalTable.
     */
    private final int           VOLUME_GROUP_TABLE_COLUMNS_NUMBER                                                   = 2;
    private final int[]  VOLUME_GROUP_TABLE_COLUMN_WIDTHS                                                       = {40, 40};

    private final int           VOLUMES_TABLE_COLUMNS_NUMBER                                                        = 4;
    /**
     * Volume table columns are name, capacity, type and status; the wider first column holds the
     * volume label.
     */
    private final int[]  VOLUMES_TABLE_COLUMN_WIDTHS                                                             = {50, 30, 30,
                                                                                                                   30};

    private final String[]      m_VolumesTableColumnHeaders                                                         = {
            Resource.getString("VOLUMES_TABLE_HEADER_NAME"), Resource.getString("VOLUMES_TABLE_HEADER_CAPACITY"),
            Resource.getString("VOLUMES_TABLE_HEADER_TYPE"), Resource.getString("VOLUMES_TABLE_HEADER_STATUS"),
                                                               };

    /**
     * Array queried for volume, drive, mapping, tray and snapshot details. The preparation
     * constructor and the import-dependency constructor leave it null, so the table builders that
     * read it are reached only through the other constructors.
     */
    private StorageArrayInfo                      m_SaInfo;
    private VolumeGroupInfo                       m_VolumeGroupInfo;
    /**
     * Set only when the export dependency list is non-empty; buildExportNonPortCompReport iterates
     * this field rather than its argument, so the field must be set first.
     */
    private ExportDependenciesReturned            m_ExportDependencies;
    /**
     * Drives and volumes of the volume group, fetched once by the report-kind constructor and read
     * by the import drive and volume tables.
     */
    private DriveInfo[]                           m_DriveInfos;
    private VolumeInfo[]                          m_VolumeInfos;
    /**
     * Per-type dependency volume arrays filled by buildExportNonPortCompReport. Each stays null
     * when no dependency of its type was found, and a null value keeps that section out of the
     * report.
     */
    private VolumeInfo[]                          m_PersistentReservations;
    private VolumeInfo[]                          m_HostMappings;
    private VolumeInfo[]                          m_VolumeCopies;
    /**
     * Maps the dependent VolumeRef of each snapshot dependency to its SnapshotRef; rebuilt at the
     * start of every buildExportNonPortCompReport call.
     */
    private Map                                   m_SnapShotMap;
    private VolumeInfo[]                          m_RVMRelationships;
    private VolumeInfo[]                          m_VolumeMetadataList;
    /**
     * Base volumes behind the mirror proxies in m_RVMRelationships; the RVM table lists these
     * instead of the proxies themselves.
     */
    private VolumeInfo[]                          m_RVMBaseVolumes;
    /**
     * Two parallel outputs: the HTML document backs getEditorPane and the text document backs
     * toString. The preparation constructor replaces this text document with an
     * ExportPreparationTextDocument before writing into it.
     */
    private TextDocumentWrapper                   m_TextDocumentWrapper                                               = new TextDocumentWrapper();
    private HTMLDocumentWrapper                   m_HTMLDocumentWrapper                                               = new HTMLDocumentWrapper();
    /**
     * One entry per preparation checkbox, indexed by the number set as that checkbox's action
     * command; all entries start false.
     */
    private boolean []                            m_CheckboxSelectionStatus;
    /**
     * Optional receiver of the all-checked state. Until setPreparationCheckboxSelectionNotifier is
     * called, checkbox changes are recorded but nobody is told.
     */
    private PreparationCheckboxSelectionListener  m_PrepCheckListener                                                 = null;
    /**
     * Drives chosen for removal, listed by the export-complete report; it must be non-null when
     * kind 2 is built because its length is read.
     */
    private DriveInfo[]                           m_SelectedDriveInfo;
    /**
     * Report kind given to the report-kind constructor. addDrivesTable reads it: kind 2 leaves out
     * the status column, and kinds 4 and 12 add a drives heading. It stays 0 for the other
     * constructors.
     */
    private int                                   m_ReportKind                                                        = 0;

    /**
     * Writes nothing into either document; both keep their initial empty wrappers.
     */
    public PVGReportBuilder()
    {
        Trace.println(96, Level.INFO, "PVGReportBuilder:Empty constructor");
        Trace.println(95, Level.INFO, "PVGReportBuilder:Empty constructor");
    }

    /*
     * Initialize Report builder with the import dependencies, if any
     */
    public PVGReportBuilder(ImportDependenciesReturned importDependencies, VolumeGroupInfo volumeGroup)
    {
        m_VolumeGroupInfo = volumeGroup;

        // With null dependencies both documents stay empty; otherwise the same warning list is
        // written into each one.
        if (importDependencies != null)
        {
            buildImportNonPortCompReport(m_HTMLDocumentWrapper, importDependencies);
            buildImportNonPortCompReport(m_TextDocumentWrapper, importDependencies);
        }
    }

    /*
     * Initialize Report builder
     */
    public PVGReportBuilder(StorageArrayInfo saInfo, VolumeGroupInfo volumeGroupInfo, DriveInfo[] driveInfos, int kind)
    {
        // Both arguments must be non-null, because the volume group's reference is used right away
        // to fetch its volumes and drives.
        m_SaInfo = saInfo;
        m_VolumeGroupInfo = volumeGroupInfo;

        m_VolumeInfos = m_SaInfo.getVolumeInfosInVolGroup(m_VolumeGroupInfo.getVolumeGroupRef());
        m_DriveInfos = m_SaInfo.getDriveInfosInVolGroup(m_VolumeGroupInfo.getVolumeGroupRef());
        m_SelectedDriveInfo = driveInfos;
        // The kind has to be stored before the switch, because every build below reaches
        // addDrivesTable, which reads m_ReportKind to choose the columns and the heading.
        m_ReportKind = kind;

        // Kind 2 builds the post-export drive-removal instructions. Kind 4 builds the full import
        // summary with volume group, drives and volumes. Any other value builds the shorter import
        // summary with only the volume group and its drives.
        switch (kind)
        {
            case 2:
                buildExportCompleteReport(m_HTMLDocumentWrapper);
                buildExportCompleteReport(m_TextDocumentWrapper);
                break;
            case 4:
                buildImportCompleteReport(m_HTMLDocumentWrapper);
                buildImportCompleteReport(m_TextDocumentWrapper);
                break;
            default:
                buildImportInitialReport(m_HTMLDocumentWrapper);
                buildImportInitialReport(m_TextDocumentWrapper);
                break;
        }

    }

    public PVGReportBuilder(StorageArrayInfo SaInfo)
    {
        // Same as passing no volume group, which counts as unsecured and gives 11 or 12 checkboxes
        // depending on PI support.
        this(SaInfo, null);
    }

    /**
     * Builds the preparation checklist: source steps first, then destination steps, with checkbox
     * numbers running on across both lists so that one status array covers all of them.
     */
    public PVGReportBuilder(StorageArrayInfo SaInfo, VolumeGroupInfo volumeGroup)
    {
        // Queried here for the total count; buildDestinationExportPreparationReport queries it
        // again to decide whether to add its PI step, so both see the same answer for the same
        // array.
        boolean isPIEnabled = VolumeUtils.isPIFeatureSupported(SaInfo);
        Trace
                .println(96, Level.INFO,
                        "PVGReportBuilder(StorageArrayInfo saInfo, VolumeGroupInfo vgInfo) - Constructor");

        boolean vgSecurityEnabled = false;
        // Any security type value other than 1 counts as secured, which adds one source step and
        // one destination step.
        if (volumeGroup != null && volumeGroup.getSecurityType().getValue() != 1)
        {
            vgSecurityEnabled = true;
            Trace.println(96, Level.INFO, "PVGReportBuilder : VG Type " + volumeGroup.getSecurityType().getValue());
        }

        // The total is the source step count plus the destination step count. For example, secured
        // with PI gives 6 source plus 8 destination, 14; unsecured without PI gives 5 plus 6, 11.
        if (vgSecurityEnabled && isPIEnabled)
        {
            NUM_PREPARATION_CHECKBOXES = 14;
        }
        else if (vgSecurityEnabled && !isPIEnabled)
        {
            NUM_PREPARATION_CHECKBOXES = 13;
        }
        else if (!vgSecurityEnabled && isPIEnabled)
        {
            NUM_PREPARATION_CHECKBOXES = 12;
        }
        else
        {
            NUM_PREPARATION_CHECKBOXES = 11;
        }

        // The same cell array is handed to both the HTML build and the text build, so both read
        // from one set of checkbox slots.
        DocumentTableCell[] checkBoxes = new DocumentTableCell[NUM_PREPARATION_CHECKBOXES];
        m_CheckboxSelectionStatus = new boolean[NUM_PREPARATION_CHECKBOXES];

        // One listener instance serves every checkbox; it tells them apart by action command.
        ActionListener aListener = new CheckBoxListener();

        for (int i = 0; i < NUM_PREPARATION_CHECKBOXES; i++)
        {
            checkBoxes[i] = new DocumentTableCell();
            m_CheckboxSelectionStatus[i] = false;
        }

        buildSourceExportPreparationReport(SaInfo, m_HTMLDocumentWrapper, checkBoxes, aListener, vgSecurityEnabled);
        // The destination section goes into its own wrapper first, then is appended after the
        // source section once the source indentation has been undone.
        HTMLDocumentWrapper destPrepReportWrapper = new HTMLDocumentWrapper();
        buildDestinationExportPreparationReport(SaInfo, destPrepReportWrapper, checkBoxes, aListener, vgSecurityEnabled);
        m_HTMLDocumentWrapper.addNewLine();
        m_HTMLDocumentWrapper.unindent();  // buildSourceExportPreparationReport() indents twice.
        m_HTMLDocumentWrapper.unindent();
        m_HTMLDocumentWrapper.appendDocument(destPrepReportWrapper);

        // The text output becomes a subclass whose addCheckboxToTableCell writes each label as
        // dash-prefixed plain lines instead of a checkbox.
        m_TextDocumentWrapper = (TextDocumentWrapper) new ExportPreparationTextDocument();
        // The text build writes both sections straight into one document, so it needs no separate
        // wrapper or append step.
        buildSourceExportPreparationReport(SaInfo, m_TextDocumentWrapper, checkBoxes, aListener,
                vgSecurityEnabled);
        m_TextDocumentWrapper.addNewLine();
        m_TextDocumentWrapper.addNewLine();
        m_TextDocumentWrapper.unindent();
        m_TextDocumentWrapper.unindent();
        buildDestinationExportPreparationReport(SaInfo, m_TextDocumentWrapper, checkBoxes, aListener, vgSecurityEnabled);
    }

    /*
     * Initialize Report builder
     */
    public PVGReportBuilder(ExportDependenciesReturned exportDependencies, StorageArrayInfo SaInfo)
    {
        // Stored before building because every dependent volume is looked up through this array.
        m_SaInfo = SaInfo;

        // A null or empty dependency list skips the table builders and writes only the not-found
        // message.
        if (exportDependencies != null && exportDependencies.getDependency().length > 0)
        {
            // Must be assigned before the build calls, since buildExportNonPortCompReport iterates
            // this field.
            m_ExportDependencies = exportDependencies;

            buildExportNonPortCompReport(m_HTMLDocumentWrapper, exportDependencies);
            buildExportNonPortCompReport(m_TextDocumentWrapper, exportDependencies);
        }
        else
        {
            buildExportNonPortCompNotFoundReport(m_HTMLDocumentWrapper);
            buildExportNonPortCompNotFoundReport(m_TextDocumentWrapper);
        }

    }

    /**
     * The source storage array section has 5 checkboxes, or 6 when the volume group is secured.
     */
    public void buildSourceExportPreparationReport(StorageArrayInfo SaInfo,
            DocumentWrapper documentWrapper, DocumentTableCell[] checkBoxes,
            ActionListener aListener, boolean fdeState)
    {
        Trace.println(96, Level.INFO,
                "PVGReportBuilder : buildSourceExportPreparationReport");

        int row = 0;
        int column = 0;
        DocumentTableCell[][] checkBoxTable;

        // One row per source step: four fixed steps, the secured-only step, then the final fixed
        // step.
        if (fdeState)
        {
            checkBoxTable = new DocumentTableCell[6][1];
        }
        else
        {
            checkBoxTable = new DocumentTableCell[5][1];
        }

        documentWrapper.addIcon(Resource.getIconURL("ICON_ARRAY_RIGHT"));
        documentWrapper.addText(MessageFormat.format(Resource
                .getString("EXPORT_VG_PREP_SOURCE_SA_INSTRUCTIONS"), new Object[]
        {
            SaInfo.getUserAssignedLabel()
        }), 1);
        documentWrapper.addNewLine();
        documentWrapper.addNewLine();
        // Indents twice; the constructor undoes both levels after this call returns.
        documentWrapper.indent();
        documentWrapper.indent();
        documentWrapper.addText(Resource.getString("EXPORT_VG_PREP_SOURCE_SA_INSTRUCTIONS_MORE"));
        documentWrapper.addNewLine();

        column = 0;
        row = 0;
        // Each step uses its row number both as its index into checkBoxes and as its action
        // command, so CheckBoxListener can map a click back to the matching entry of
        // m_CheckboxSelectionStatus.
        checkBoxTable[row][column] = checkBoxes[row];
        documentWrapper.addCheckboxToTableCell(aListener, Resource
                .getString("EXPORT_VG_PREP_SOURCE_SA_INSTRUCTIONS_1"), String
                .valueOf(row), String.valueOf(row), 1, checkBoxes[row]);

        column = 0;
        row++;
        checkBoxTable[row][column] = checkBoxes[row];
        documentWrapper.addCheckboxToTableCell(aListener, Resource
                .getString("EXPORT_VG_PREP_SOURCE_SA_INSTRUCTIONS_2"), String
                .valueOf(row), String.valueOf(row), 1, checkBoxes[row]);

        column = 0;
        row++;
        checkBoxTable[row][column] = checkBoxes[row];

        documentWrapper.addCheckboxToTableCell(aListener, Resource
                .getString("EXPORT_VG_PREP_SOURCE_SA_INSTRUCTIONS_3"), String
                .valueOf(row), String.valueOf(row), 1, checkBoxes[row]);

        column = 0;
        row++;
        checkBoxTable[row][column] = checkBoxes[row];
        documentWrapper.addCheckboxToTableCell(aListener, Resource
                .getString("EXPORT_VG_PREP_SOURCE_SA_INSTRUCTIONS_4"), String
                .valueOf(row), String.valueOf(row), 1, checkBoxes[row]);

        // When secured, this step takes index 4 and pushes the final step to index 5; unsecured,
        // the final step is index 4.
        if (fdeState)
        {
            column = 0;
            row++;
            checkBoxTable[row][column] = checkBoxes[row];
            documentWrapper.addCheckboxToTableCell(aListener, Resource
                    .getString("EXPORT_VG_PREP_SOURCE_SA_INSTRUCTIONS_6"), String
                    .valueOf(row), String.valueOf(row), 1, checkBoxes[row]);
        }

        column = 0;
        row++;
        checkBoxTable[row][column] = checkBoxes[row];
        documentWrapper.addCheckboxToTableCell(aListener, Resource
                .getString("EXPORT_VG_PREP_SOURCE_SA_INSTRUCTIONS_5"), String
                .valueOf(row), String.valueOf(row), 1, checkBoxes[row]);

        // A single column 500 wide, one checkbox cell per row.
        documentWrapper.addTable(checkBoxTable, new int[]
        {
            500
        });

    }

    /*
     * We need to construct this information into a table for proper formatting
     */
    public void buildDestinationExportPreparationReport(StorageArrayInfo SaInfo,
            DocumentWrapper documentWrapper, DocumentTableCell[] checkBoxes,
            ActionListener aListener, boolean fdeState)
    {
        // PI support adds one destination step.
        boolean isPI = VolumeUtils.isPIFeatureSupported(SaInfo);

        Trace.println(96, Level.INFO,
                "PVGReportBuilder : buildDestinationExportPreparationReport");

        int column = 0;
        int row = 0;

        DocumentTableCell[][] checkBoxTable;

        // Destination checkboxes continue after the source ones
        int checkBoxTableCount = 0;
        // Rows are six fixed steps plus one for PI plus one for security, and the start index
        // equals the source step count. Example: unsecured with PI gives 7 rows numbered 5 to 11.
        if (fdeState && isPI)
        {
            checkBoxTable = new DocumentTableCell[8][1];
            checkBoxTableCount = 6;
        }
        else if (fdeState && !isPI)
        {
            checkBoxTable = new DocumentTableCell[7][1];
            checkBoxTableCount = 6;

        }
        else if (!fdeState && isPI)
        {
            checkBoxTable = new DocumentTableCell[7][1];
            checkBoxTableCount = 5;

        }
        else
        {
            checkBoxTable = new DocumentTableCell[6][1];
            checkBoxTableCount = 5;
        }

        documentWrapper.addIcon(Resource.getIconURL("ICON_ARRAY_LEFT"));
        documentWrapper.addText(Resource
                .getString("EXPORT_VG_PREP_DESTINATION_SA_INSTRUCTIONS"),
                1);
        documentWrapper.addNewLine();
        documentWrapper.addNewLine();
        documentWrapper.indent();
        documentWrapper.indent();
        documentWrapper.addText(Resource
                .getString("EXPORT_VG_PREP_DESTINATION_SA_INSTRUCTIONS_NOTE"));
        documentWrapper.addNewLine();
        documentWrapper.addNewLine();
        documentWrapper.addText(Resource
                .getString("EXPORT_VG_PREP_DESTINATION_SA_INSTRUCTIONS_MORE"));
        documentWrapper.addNewLine();

        column = 0;
        row = 0;
        // The row counter is local to this table, while checkBoxTableCount is the global index
        // shared with the source section and used as the action command.
        checkBoxTable[row][column] = checkBoxes[checkBoxTableCount];
        documentWrapper.addCheckboxToTableCell(aListener, Resource
                .getString("EXPORT_VG_PREP_DESTINATION_SA_INSTRUCTIONS_1"),
                String.valueOf(checkBoxTableCount), String
                        .valueOf(checkBoxTableCount), 1,
                checkBoxes[checkBoxTableCount]);

        column = 0;
        row++;
        checkBoxTableCount++;
        checkBoxTable[row][column] = checkBoxes[checkBoxTableCount];
        documentWrapper.addCheckboxToTableCell(aListener, Resource
                .getString("EXPORT_VG_PREP_DESTINATION_SA_INSTRUCTIONS_2"),
                String.valueOf(checkBoxTableCount), String
                        .valueOf(checkBoxTableCount), 1,
                checkBoxes[checkBoxTableCount]);

        column = 0;
        row++;
        checkBoxTableCount++;
        checkBoxTable[row][column] = checkBoxes[checkBoxTableCount];
        documentWrapper.addCheckboxToTableCell(aListener, Resource
                .getString("EXPORT_VG_PREP_DESTINATION_SA_INSTRUCTIONS_3"),
                String.valueOf(checkBoxTableCount), String
                        .valueOf(checkBoxTableCount), 1,
                checkBoxes[checkBoxTableCount]);

        column = 0;
        row++;
        checkBoxTableCount++;
        checkBoxTable[row][column] = checkBoxes[checkBoxTableCount];
        documentWrapper.addCheckboxToTableCell(aListener, Resource
                .getString("EXPORT_VG_PREP_DESTINATION_SA_INSTRUCTIONS_4"),
                String.valueOf(checkBoxTableCount), String
                        .valueOf(checkBoxTableCount), 1,
                checkBoxes[checkBoxTableCount]);

        // With PI this step comes fifth; without it, the later steps move up one row and one
        // index.
        if (isPI)
        {
            column = 0;
            row++;
            checkBoxTableCount++;
            checkBoxTable[row][column] = checkBoxes[checkBoxTableCount];
            documentWrapper
                    .addCheckboxToTableCell(
                            aListener,
                            Resource
                                    .getString("EXPORT_VG_PREP_DESTINATION_SA_INSTRUCTIONS_5"),
                            String.valueOf(checkBoxTableCount), String
                                    .valueOf(checkBoxTableCount), 1,
                            checkBoxes[checkBoxTableCount]);
        }

        column = 0;
        row++;
        checkBoxTableCount++;
        checkBoxTable[row][column] = checkBoxes[checkBoxTableCount];
        documentWrapper.addCheckboxToTableCell(aListener, Resource
                .getString("EXPORT_VG_PREP_DESTINATION_SA_INSTRUCTIONS_6"),
                String.valueOf(checkBoxTableCount), String
                        .valueOf(checkBoxTableCount), 1,
                checkBoxes[checkBoxTableCount]);

        column = 0;
        row++;
        checkBoxTableCount++;
        checkBoxTable[row][column] = checkBoxes[checkBoxTableCount];
        documentWrapper.addCheckboxToTableCell(aListener, Resource
                .getString("EXPORT_VG_PREP_DESTINATION_SA_INSTRUCTIONS_7"),
                String.valueOf(checkBoxTableCount), String
                        .valueOf(checkBoxTableCount), 1,
                checkBoxes[checkBoxTableCount]);

        /**
         * Only shown when the volume group is secured.
         */
        if (fdeState)
        {
            // The last index reached is NUM_PREPARATION_CHECKBOXES minus one; for example, secured
            // with PI runs from 6 to 13.
            column = 0;
            row++;
            checkBoxTableCount++;
            checkBoxTable[row][column] = checkBoxes[checkBoxTableCount];
            documentWrapper.addCheckboxToTableCell(aListener, Resource
                    .getString("EXPORT_VG_PREP_DESTINATION_SA_INSTRUCTIONS_8"),
                    String.valueOf(checkBoxTableCount), String
                            .valueOf(checkBoxTableCount), 1,
                    checkBoxes[checkBoxTableCount]);
        }

        documentWrapper.addTable(checkBoxTable, new int[]
        {
            500
        });

        // Indentation ends where it was: one level is dropped for the line break and restored
        // before the note.
        if (fdeState)
        {
            documentWrapper.unindent();
            documentWrapper.addNewLine();
            documentWrapper.indent();
            documentWrapper.addText(Resource
                    .getString("EXPORT_VG_PREP_DESTINATION_SA_INSTRUCTIONS_8_NOTE"));
        }

    }

    /**
     * Text version of the preparation report: each checkbox label is written as a plain text
     * item, one line per "<br>" part, with HTML tags removed.
     */
    private class ExportPreparationTextDocument extends TextDocumentWrapper
    {
        /**
         * Ignores the listener, command, id, index and cell; only the label text reaches the
         * document.
         */
        public void addCheckboxToTableCell(ActionListener al,
                                           String labelString,
                                           String command,
                                           String id,
                                           int index,
                                           DocumentTableCell parent)
        {
            // Example: "Check the <b>cables</b><br>and power" becomes "-Check the cables" on one
            // line and an indented "and power" on the next.
            String[] BRparts = labelString.split("<br>");
            int BRcount = BRparts.length;
            if (BRcount >= 0)
            {
                // The reluctant pattern removes each tag on its own, so text between two tags
                // survives.
                String simpleLabel = BRparts[0].replaceAll("\\<.*?\\>", "");
                this.addText("-" + simpleLabel);
                this.addNewLine();
                // Continuation lines sit one level under the dash line, and the level is restored
                // after them.
                this.indent();
                for (int i = 1; i < BRcount; i++) {
                    String remainderLabel = BRparts[i].replaceAll("\\<.*?\\>", "");
                    this.addText(remainderLabel);
                    this.addNewLine();
                }
                this.unindent();
            }
        }
    }

    /**
     * Runs on every checkbox change and reports the current all-checked state each time, not only
     * when that state changes.
     */
    private class CheckBoxListener implements ActionListener
    {
        public void actionPerformed(ActionEvent ae)
        {
            Trace.println(96, Level.INFO,
                    "CheckBoxListener : actionPerformed");

            boolean allSelected = true;
            JCheckBox aCheckbox = (JCheckBox) ae.getSource();
            // The action command must be a decimal index below NUM_PREPARATION_CHECKBOXES; any
            // other value throws here or on the array store below.
            int id = Integer.parseInt(aCheckbox.getActionCommand());
            m_CheckboxSelectionStatus[id] = aCheckbox.isSelected();
            // Stops at the first unchecked entry; the result stays true only when every one of the
            // NUM_PREPARATION_CHECKBOXES entries is checked.
            for (int i = 0; i < NUM_PREPARATION_CHECKBOXES; i++)
            {
                if (!m_CheckboxSelectionStatus[i])
                {
                    Trace.println(96, Level.INFO,
                            "[Enter]:PVGReportBuilder:actionPerformed:checkbox:" + i
                                    + " not selected");
                    allSelected = false;
                    break;
                }
            }
            if (m_PrepCheckListener != null)
            {
                Trace.println(96, Level.INFO,
                        "PVGReportBuilder:Notifying m_PrepCheckListener.");
                // Sent on every change, so unchecking one box after all were checked sends false.
                m_PrepCheckListener.allPreparationCheckboxesSelected(allSelected);
                Trace.println(96, Level.INFO,
                        "PVGReportBuilder::m_PrepCheckListener returned.");
            }
        }
    }

    /**
     * Replaces any earlier receiver; passing null stops notifications.
     */
    public void setPreparationCheckboxSelectionNotifier(PreparationCheckboxSelectionListener notifier)
    {
        m_PrepCheckListener = notifier;
    }

    /*
     * For the following *ExportNonCompReport() methods, we need to construct this information into
     * a table for proper formatting
     */

    private void buildExportNonPortCompNotFoundReport(DocumentWrapper documentWrapper)
    {
        // Used when the dependency list is null or empty; written without the extra argument 1
        // that buildExportNonPortCompReport passes with its own not-found message.
        documentWrapper.addText(Resource.getString("EXPORT_NON_PORTABLE_COMPONENTS_NOT_FOUND"));
    }

    /**
     * Sorts the export dependencies by type into volume lists, keeps them in fields, then writes
     * one section for each type that has entries.
     */
    private void buildExportNonPortCompReport(DocumentWrapper documentWrapper,
            ExportDependenciesReturned exportDependencies)
    {
        Vector ppreservations = new Vector();
        Vector exporthostmappings = new Vector();
        Vector volumecopyRelationships = new Vector();
        Vector rvmRelationships = new Vector();
        Vector volumemetadata = new Vector();
        VolumeRef volRef = null;

        boolean hasLunMappings = false;

        // Reset on each call, so the HTML build and the text build each start from an empty map.
        m_SnapShotMap = new HashMap();

        // Gather the dependency info and create VolumeInfo objects around the volumes
        for (int k = 0; k < m_ExportDependencies.getDependency().length; k++)
        {
            // The int code picks the list this dependency joins; codes outside 1 to 6 match no
            // branch and are skipped.
            int type = (m_ExportDependencies.getDependency()[k].getDependency()
                    .getType().getValue());

            if (type == 6) // Persistent Reservations
            {
                volRef = m_ExportDependencies.getDependency()[k]
                        .getDependentVolume();
                ppreservations.addElement(m_SaInfo.getVolumeInfoFor(volRef));
            }
            else if (type == 5) // Host to Volume Mapping
            {
                volRef = m_ExportDependencies.getDependency()[k]
                        .getDependentVolume();
                exporthostmappings.addElement(m_SaInfo.getVolumeInfoFor(volRef));
            }
            else if (type == 2) // Volume Copy Relationships
            {
                volRef = m_ExportDependencies.getDependency()[k]
                        .getDependentVolume();
                volumecopyRelationships.addElement(m_SaInfo.getVolumeInfoFor(volRef));
            }
            else if (type == 1) // Snapshot Volume
            {
                // Keyed by the dependent volume; an entry whose key equals an earlier one replaces
                // it, so each volume gives at most one snapshot row.
                m_SnapShotMap.put(m_ExportDependencies.getDependency()[k]
                        .getDependentVolume(), m_ExportDependencies
                        .getDependency()[k].getDependency().getSnapshotRef());
            }

            else if (type == 4) // Remote volume Mirror
            {
                volRef = m_ExportDependencies.getDependency()[k]
                        .getDependentVolume();
                rvmRelationships.addElement(m_SaInfo.getVolumeInfoFor(volRef));
            }

            else if (type == 3) // Volume Mirror Repositories (Metadata)
            {
                volRef = m_ExportDependencies.getDependency()[k]
                        .getDependentVolume();
                volumemetadata.addElement(m_SaInfo.getVolumeInfoFor(volRef));
            }

        }

        // Arrays are created only for non-empty lists, so a null field later means the section is
        // left out.
        if (ppreservations.size() > 0)
        {
            m_PersistentReservations = new VolumeInfo[ppreservations.size()];
            ppreservations.copyInto(m_PersistentReservations);
        }

        if (exporthostmappings.size() > 0)
        {
            m_HostMappings = new VolumeInfo[exporthostmappings.size()];
            exporthostmappings.copyInto(m_HostMappings);
        }

        if (volumecopyRelationships.size() > 0)
        {
            m_VolumeCopies = new VolumeInfo[volumecopyRelationships.size()];
            volumecopyRelationships.copyInto(m_VolumeCopies);

        }
        if (rvmRelationships.size() > 0)
        {
            m_RVMRelationships = new VolumeInfo[rvmRelationships.size()];
            rvmRelationships.copyInto(m_RVMRelationships);

            // Collect the base volumes of the mirror proxies for the primary and secondary volumes
            m_RVMBaseVolumes = new VolumeInfo[m_RVMRelationships.length];
            // Counts the filled slots; only volumes holding role 0 or 1 receive a base volume.
            int index = 0;
            for (int i = 0; i < m_RVMRelationships.length; i++)
            {
                if (m_RVMRelationships[i].getVolumeRole().hasRole(0)
                        || m_RVMRelationships[i].getVolumeRole().hasRole(1))
                {
                    // Looks up the mirror proxy for this volume and takes the base volume behind
                    // it.
                    MirrorProxyVolumeInfo baseVolumeProxyInfo = m_SaInfo
                            .getMirrorProxyVolumeInfoFor(m_RVMRelationships[i]);
                    m_RVMBaseVolumes[index++] = (VolumeInfo) baseVolumeProxyInfo
                            .getBaseVolumeInfo();
                }
            }
        }
        if (volumemetadata.size() > 0)
        {
            m_VolumeMetadataList = new VolumeInfo[volumemetadata.size()];
            volumemetadata.copyInto(m_VolumeMetadataList);
        }

        // The not-found message still appears when dependencies exist but none carries one of the
        // six handled codes.
        if (m_PersistentReservations == null && m_HostMappings == null
                && m_VolumeCopies == null && m_SnapShotMap.size() == 0
                && m_RVMRelationships == null && m_VolumeMetadataList == null)
        {
            documentWrapper.addText(Resource
                    .getString("EXPORT_NON_PORTABLE_COMPONENTS_NOT_FOUND"),
                    1);
        }
        else
        {
            documentWrapper.addText(Resource
                    .getString("EXPORT_NON_PORTABLE_COMPONENTS_TABLE_INTRO"),
                    1);
            documentWrapper.addNewLine();
            documentWrapper.addNewLine();

            // Sections follow a fixed order whatever the order of the dependencies: reservations,
            // host mappings, copies, snapshots, mirrors, then repositories.
            if (m_PersistentReservations != null)
            {
                addPersistentReservationsReport(documentWrapper);
                documentWrapper.addNewLine();
            }

            // The host mapping section appears only if at least one listed volume has a LUN
            // mapping; the loop stops at the first such volume.
            if (m_HostMappings != null)
            {
                for (int k = 0; k < m_HostMappings.length; k++)
                {
                    LunMappingInfo[] lunMappings = m_SaInfo
                            .getLunMappingInfoFor(m_HostMappings[k].getVolumeRef());
                    if (lunMappings != null && lunMappings.length > 0)
                    {
                        hasLunMappings = true;
                        break;
                    }
                }
                if (hasLunMappings)
                {
                    addHostMappingsReport(documentWrapper);
                    documentWrapper.addNewLine();
                }
            }

            if (m_VolumeCopies != null)
            {
                addVolumeCopiesReport(documentWrapper);
                documentWrapper.addNewLine();
            }

            if (m_SnapShotMap.size() > 0)
            {
                addSnapshotReport(documentWrapper);
                documentWrapper.addNewLine();
            }

            if (m_RVMRelationships != null)
            {
                addRVMReport(documentWrapper);
                documentWrapper.addNewLine();
            }

            if (m_VolumeMetadataList != null)
            {
                addMirrorRepositoriesReport(documentWrapper);
            }
        }

    }

    /**
     * Export-complete report: drive removal instructions with the selected drives, then
     * instructions for the destination array.
     */
    private void buildExportCompleteReport(DocumentWrapper documentWrapper)
    {

        String sourcesaname = m_SaInfo.getUserAssignedLabel();
        m_SaInfo.getDriveInfosInVolGroup(m_VolumeGroupInfo
                .getVolumeGroupRef());

        documentWrapper.addIcon(Resource.getIconURL("ICON_DRIVE_ASSIGNED_OPTIMAL"));
        documentWrapper.addText(Resource
                .getString("EXPORT_DRIVE_REMOVAL_INSTRUCTIONS_LABEL"),
                1);
        documentWrapper.addNewLine();
        documentWrapper.addNewLine();
        // The placeholder in the instruction text receives the source array's label.
        documentWrapper.addText(MessageFormat.format(Resource
                .getString("EXPORT_DRIVE_REMOVAL_INSTRUCTIONS"),
                new Object[]
        {
            sourcesaname
        }));
        documentWrapper.addNewLine();
        // An empty selection leaves out the table but keeps the surrounding instructions.
        if (m_SelectedDriveInfo.length > 0)
        {
            addDrivesTable(documentWrapper, m_SelectedDriveInfo);
        }
        documentWrapper.addNewLine();
        documentWrapper.addText(Resource
                .getString("EXPORT_DRIVE_REMOVAL_INSTRUCTIONS_IMPORTANT"));
        documentWrapper.addNewLine();
        documentWrapper.addNewLine();
        documentWrapper.addIcon(Resource.getIconURL("ICON_ARRAY_LEFT"));
        documentWrapper.addText(Resource
                .getString("EXPORT_DESTINATION_SA_INSTRUCTIONS_LABEL"),
                1);
        documentWrapper.addNewLine();
        documentWrapper.addNewLine();
        documentWrapper.addText(Resource
                .getString("EXPORT_DESTINATION_SA_INSTRUCTIONS"));
    }

    /**
     * Needs m_PersistentReservations filled by buildExportNonPortCompReport; with a null field the
     * table builder throws when it reads the length.
     */
    public void addPersistentReservationsReport(DocumentWrapper documentWrapper)
    {
    	documentWrapper.addIcon(Resource
                .getIconURL("ICON_WARNING_SMALL"));
        documentWrapper.addText(Resource
                .getString("EXPORT_PERSISTENT_RESERVATIONS_TABLE_LABEL"),
                1);
        documentWrapper.addText(SPACE);
        addPersistentReservationsTable(documentWrapper);
    }

    private void addPersistentReservationsTable(DocumentWrapper documentWrapper)
    {
        int i = 0;
        int j = 0;
        // Row 0 holds the headers, so the table has one row more than the volume count; three
        // reservations give four rows by two columns.
        DocumentTableCell[][] table = new DocumentTableCell[m_PersistentReservations.length + 1][m_PersistentReservationsTableColumnHeaders.length];
        for (j = 0; j < m_PersistentReservationsTableColumnHeaders.length; j++)
        {
            table[i][j] = new DocumentTableCell(
                    m_PersistentReservationsTableColumnHeaders[j]);
        }
        i++;
        for (j = 0; j < m_PersistentReservations.length; j++)
        {
            table[i][0] = new DocumentTableCell(
                    m_PersistentReservations[j].getUserAssignedLabel());
            // The volume type value is turned into text by concatenation with an empty string.
            table[i][1] = new DocumentTableCell(m_PersistentReservations[j]
                    .getVolumeType()
                    + "");
            i++;
        }

        documentWrapper.addTable(table, PERSISTENT_RESERVATIONS_TABLE_COLUMN_WIDTHS);
    }

    /**
     * Needs m_HostMappings filled by buildExportNonPortCompReport before it is called.
     */
    public void addHostMappingsReport(DocumentWrapper documentWrapper)
    {
        documentWrapper.addIcon(Resource
                .getIconURL("ICON_VOLUME_HOST_MAPPING"));
        documentWrapper.addText(Resource
                .getString("EXPORT_HOST_TO_VOLUME_MAPPINGS_TABLE_LABEL"),
                1);
        addHostMappingsTable(documentWrapper);
    }

    private void addHostMappingsTable(DocumentWrapper documentWrapper)
    {
        int i = 0;
        int j = 0;
        String mappingName = "";
        // One row per host-mapped volume plus the header row.
        DocumentTableCell[][] table = new DocumentTableCell[m_HostMappings.length + 1][m_HostMappingsTableColumnHeaders.length];
        for (j = 0; j < m_HostMappingsTableColumnHeaders.length; j++)
        {
            table[i][j] = new DocumentTableCell(
                    m_HostMappingsTableColumnHeaders[j]);
        }
        i++;
        for (j = 0; j < m_HostMappings.length; j++)
        {
            LunMappingInfo[] lunMappingInfo = null;
            lunMappingInfo = m_SaInfo.getLunMappingInfoFor(m_HostMappings[j]
                    .getVolumeRef());
            if (lunMappingInfo != null && lunMappingInfo.length > 0)
            {
                // Only the first LUN mapping supplies the host name; further mappings of the same
                // volume are not listed.
                TopologyElement te = lunMappingInfo[0].getTopologyElement();
                // A cluster shows its cluster label and a host its host label; a mapping with no
                // topology element shows the label of the array's default mappings group.
                if (te instanceof ClusterInfo)
                {
                    mappingName = ((ClusterInfo) te).getClusterLabel();
                }
                else if (te instanceof HostInfo)
                {
                    mappingName = ((HostInfo) te).getHostLabel();
                }
                else if (te == null)
                {
                    mappingName = (new DefaultMappingsCluster(m_SaInfo))
                            .getUserLabel();
                }
                table[i][0] = new DocumentTableCell(m_HostMappings[j]
                        .getUserAssignedLabel());
                table[i][1] = new DocumentTableCell(mappingName);
            }
            i++;
        }

        documentWrapper.addTable(table, HOST_MAPPINGS_TABLE_COLUMN_WIDTHS);
    }

    public void addVolumeCopiesReport(DocumentWrapper documentWrapper)
    {
        documentWrapper.addIcon(Resource
                .getIconURL("ICON_VOLUME_COPY"));
        documentWrapper.addText(Resource
                .getString("EXPORT_VOLUME_COPY_PAIRS_TABLE_LABEL"),
                1);
        addVolumeCopiesTable(documentWrapper);
    }

    /**
     * Role 3 marks the copy source and role 4 the copy target.
     */
    private void addVolumeCopiesTable(DocumentWrapper documentWrapper)
    {
        int i = 0;
        int j = 0;
        String role = "";
        DocumentTableCell[][] table = new DocumentTableCell[m_VolumeCopies.length + 1][m_VolumeCopiesTableColumnHeaders.length];
        for (j = 0; j < m_VolumeCopiesTableColumnHeaders.length; j++)
        {
            table[i][j] = new DocumentTableCell(
                    m_VolumeCopiesTableColumnHeaders[j]);
        }
        i++;
        for (j = 0; j < m_VolumeCopies.length; j++)
        {
            table[i][0] = new DocumentTableCell(m_VolumeCopies[j]
                    .getUserAssignedLabel());
            if (m_VolumeCopies[j].getVolumeRole().hasRole(3))
            {
                role = Resource.getString("EXPORT_VOLUME_COPY_PAIRS_VOLUME_TYPE_SOURCE");
            }
            else if (m_VolumeCopies[j].getVolumeRole().hasRole(4))
            {
                role = Resource.getString("EXPORT_VOLUME_COPY_PAIRS_VOLUME_TYPE_TARGET");
            }
            table[i][1] = new DocumentTableCell(role);
            i++;
        }

        documentWrapper.addTable(table, VOLUME_COPIES_TABLE_COLUMN_WIDTHS);
    }

    public void addSnapshotReport(DocumentWrapper documentWrapper)
    {
        documentWrapper.addIcon(Resource
                .getIconURL("ICON_SNAPSHOT_VOLUME"));
        documentWrapper.addText(Resource
                .getString("EXPORT_SNAPSHOT_VOLUMES_TABLE_LABEL"),
                1);
        addSnapshotTable(documentWrapper);
    }

    private void addSnapshotTable(DocumentWrapper documentWrapper)
    {
        int j = 0;
        // Row 0 holds the headers, so data rows start at 1.
        int i = 1;
        SnapshotRef snap = null;
        String role1 = "";
        String role2 = "";
        // Adds a line break before the table, which the other export sections do not do.
        documentWrapper.addNewLine();
        DocumentTableCell[][] table = new DocumentTableCell[m_SnapShotMap
                .size() + 1][m_SnapshotTableColumnHeaders.length];
        for (j = 0; j < m_SnapshotTableColumnHeaders.length; j++)
        {
            table[0][j] = new DocumentTableCell(m_SnapshotTableColumnHeaders[j]);
        }
        // HashMap key order is unspecified, so the row order can differ from the dependency order.
        Set Volumes = m_SnapShotMap.keySet();
        Iterator Volumeit = Volumes.iterator();
        while (Volumeit.hasNext())
        {
            VolumeRef vol = (VolumeRef) Volumeit.next();
            VolumeInfo v = m_SaInfo.getVolumeInfoFor(vol);
            snap = (SnapshotRef) m_SnapShotMap.get(vol);
            SnapshotVolumeInfo snapv = m_SaInfo
                    .getSnapshotVolumeInfoFor(snap);
            // For a base volume key, the row shows the snapshot's label, the snapshot type string
            // and the base volume's own label.
            if (v.isBaseVolume())
            {
                role1 = Resource.getString("VOLTYPE_HIGH_LEVEL_SNAP_STRING");
                role2 = v.getUserAssignedLabel();
                table[i][0] = new DocumentTableCell(snapv
                        .getUserAssignedLabel());
                table[i][1] = new DocumentTableCell(role1);
                table[i][2] = new DocumentTableCell(role2);
            }

            else
            {
                // Otherwise the key volume itself is listed as the repository, and the base name
                // comes from the snapshot info looked up by that volume.
                role1 = Resource.getString("VOLTYPE_RESPOSITORY_STRING");
                role2 = m_SaInfo.getSnapshotVolumeInfoFor(vol)
                        .getBaseVolumeName();
                table[i][0] = new DocumentTableCell(v.getUserAssignedLabel());
                table[i][1] = new DocumentTableCell(role1);
                table[i][2] = new DocumentTableCell(role2);
            }
            i++;

        }

        documentWrapper.addTable(table, SNAPSHOT_TABLE_COLUMN_WIDTHS);
    }

    public void addRVMReport(DocumentWrapper documentWrapper)
    {
        documentWrapper.addIcon(Resource.getIconURL("ICON_RVM"));
        documentWrapper.addText(Resource
                .getString("EXPORT_REMOTE_VOLUME_MIRROR_LABEL"),
                1);
        addRVMTable(documentWrapper);
    }

    /**
     * Rows come from m_RVMBaseVolumes rather than the mirror proxies; role 0 shows as primary and
     * role 1 as secondary.
     */
    private void addRVMTable(DocumentWrapper documentWrapper)
    {
        int i = 0;
        int j = 0;
        String role = "";

        DocumentTableCell[][] table = new DocumentTableCell[m_RVMBaseVolumes.length + 1][m_RVMTableColumnHeaders.length];
        for (j = 0; j < m_RVMTableColumnHeaders.length; j++)
        {
            table[i][j] = new DocumentTableCell(m_RVMTableColumnHeaders[j]);
        }
        i++;
        for (j = 0; j < m_RVMBaseVolumes.length; j++)
        {
            // Uses the display label, while the other export tables show the user-assigned label.
            table[i][0] = new DocumentTableCell(m_RVMBaseVolumes[j]
                    .getDisplayLabel());
            if (m_RVMBaseVolumes[j].getVolumeRole().hasRole(0))
            {
                role = Resource
                        .getString("EXPORT_RVM_RELATIONSHIPS_TABLE_VOLUME_TYPE_PRIMARY");
            }
            else if (m_RVMBaseVolumes[j].getVolumeRole().hasRole(1))
            {
                role = Resource
                        .getString("EXPORT_RVM_RELATIONSHIPS_TABLE_VOLUME_TYPE_SECONDARY");
            }
            table[i][1] = new DocumentTableCell(role);
            i++;
        }

        documentWrapper.addTable(table, RVM_TABLE_COLUMN_WIDTHS);
    }

    public void addMirrorRepositoriesReport(DocumentWrapper documentWrapper)
    {
        documentWrapper.addIcon(Resource
                .getIconURL("ICON_MIRROR_REPOSITORY"));
        documentWrapper.addText(Resource
                .getString("EXPORT_MIRROR_REPOSITORIES_TABLE_LABEL"),
                1);
        addMirrorRepositoriesTable(documentWrapper);
    }

    /**
     * Needs m_VolumeMetadataList filled; the type column shows the volume type value as text.
     */
    private void addMirrorRepositoriesTable(DocumentWrapper documentWrapper)
    {
        int i = 0;
        int j = 0;
        DocumentTableCell[][] table = new DocumentTableCell[m_VolumeMetadataList.length + 1][m_MirrorRepositoriesTableColumnHeaders.length];
        for (j = 0; j < m_MirrorRepositoriesTableColumnHeaders.length; j++)
        {
            table[i][j] = new DocumentTableCell(
                    m_MirrorRepositoriesTableColumnHeaders[j]);
        }
        i++;
        for (j = 0; j < m_VolumeMetadataList.length; j++)
        {
            table[i][0] = new DocumentTableCell(m_VolumeMetadataList[j]
                    .getUserAssignedLabel());
            table[i][1] = new DocumentTableCell(m_VolumeMetadataList[j]
                    .getVolumeType()
                    + "");
            i++;
        }

        documentWrapper.addTable(table, MIRROR_REPOSITORIES_TABLE_COLUMN_WIDTHS);
    }

    /**
     * The import warnings share one layout: icon, label passed with the extra argument 1, a space,
     * then the warning text.
     */
    private void addImportHostMappingWarning(DocumentWrapper documentWrapper)
    {
        documentWrapper.addIcon(Resource
                .getIconURL("ICON_HOST_VOLUME_MAPPING"));
        documentWrapper.addText(Resource
                .getString("IMPORT_HOST_TO_VOLUME_MAPPINGS_LABEL"),
                1);
        documentWrapper.addText(SPACE);
        documentWrapper
                .addText(Resource.getString("IMPORT_HOST_TO_VOLUME_MAPPINGS_WARNING"));
        m_TextDocumentWrapper.addNewLine();
    }

    private void addImportMirrorRepositoryWarning(DocumentWrapper documentWrapper)
    {
        documentWrapper.addIcon(Resource
                .getIconURL("ICON_REPOSITORY_OPTIMAL"));
        documentWrapper.addText(Resource
                .getString("IMPORT_MIRROR_REPOSITORIES_LABEL"), 1);
        documentWrapper.addText(SPACE);
        documentWrapper
                .addText(Resource.getString("IMPORT_MIRROR_REPOSITORIES_WARNING"));
    }

    private void addImportPersistentReservationWarning(DocumentWrapper documentWrapper)
    {
        documentWrapper.addIcon(Resource
                .getIconURL("ICON_WARNING_SMALL"));
        documentWrapper.addText(Resource
                .getString("IMPORT_PERSISTENT_RESERVATIONS_LABEL"),
                1);
        documentWrapper.addText(SPACE);
        documentWrapper.addText(Resource
                .getString("IMPORT_PERSISTENT_RESERVATIONS_WARNING"));
    }

    private void addImportRemoteVolumeMirrorWarning(DocumentWrapper documentWrapper)
    {
        documentWrapper.addIcon(Resource.getIconURL("ICON_RVM"));
        documentWrapper.addText(Resource
                .getString("IMPORT_REMOTE_VOLUME_MIRROR_LABEL"),
                1);
        documentWrapper.addText(SPACE);
        documentWrapper.addText(Resource
                .getString("IMPORT_REMOTE_VOLUME_MIRROR_WARNING"));
    }

    private void addImportSnapshotWarning(DocumentWrapper documentWrapper)
    {
        documentWrapper.addIcon(Resource
                .getIconURL("ICON_SNAPSHOT_VOLUME"));
        documentWrapper.addText(Resource
                .getString("IMPORT_SNAPSHOT_VOLUMES_LABEL"), 1);
        documentWrapper.addText(SPACE);
        documentWrapper.addText(Resource
                .getString("IMPORT_SNAPSHOT_VOLUMES_WARNING"));
    }

    private void addImportVolumeCopyWarning(DocumentWrapper documentWrapper)
    {
        documentWrapper.addIcon(Resource
                .getIconURL("ICON_VOLUME_COPY_PAIR"));
        documentWrapper.addText(Resource
                .getString("IMPORT_VOLUME_COPY_PAIRS_LABEL"), 1);
        documentWrapper.addText(SPACE);
        documentWrapper.addText(Resource
                .getString("IMPORT_VOLUME_COPY_PAIRS_WARNING"));
    }

    /**
     * Short volume group table for the initial import report, with name, status and destination
     * array, placed under a note and a heading.
     */
    private void addVolumeGroupTable(DocumentWrapper documentWrapper)
    {

        Vector headers = new Vector();
        Vector values = new Vector();

        headers.add(new DocumentTableCell(Resource.getString("VOLUME_GROUP_TABLE_HEADER_NAME")));
        values.add(new DocumentTableCell(m_VolumeGroupInfo.getUserAssignedLabel()));

        headers.add(new DocumentTableCell(Resource.getString("VOLUME_GROUP_TABLE_HEADER_STATUS")));
        values.add(new DocumentTableCell(m_VolumeGroupInfo
                .getVolumeGroupStateString(m_SaInfo)));

        headers.add(new DocumentTableCell(Resource.getString("VOLUME_GROUP_TABLE_HEADER_DESTINATION_SA")));
        values.add(new DocumentTableCell(m_SaInfo.getUserAssignedLabel()));

        documentWrapper.addText(Resource.getString("IMPORT_VG_NOTE_LABEL"),
                1);
        documentWrapper.addNewLine();
        documentWrapper.addNewLine();
        documentWrapper
                .addIcon(Resource
                        .getIconURL("ICON_VOLUME_GROUP_OPTIMAL"));
        documentWrapper.addText(Resource.getString("IMPORT_VG_INFO_LABEL"),
                1);
        documentWrapper.addTable(getTwoDimentionalTable(headers, values,
                VOLUME_GROUP_TABLE_COLUMNS_NUMBER),
                VOLUME_GROUP_TABLE_COLUMN_WIDTHS);
    }

    /**
     * Capacity is the sum of the group's volume capacities plus the raw capacity of its free
     * extents. For example, volumes of 100 and 200 with one free extent of 50 give 350; a group
     * with neither gives 0.
     */
    private long calcVolumeGroupCapacity(VolumeGroupInfo volGroup)
    {
        VolumeInfo[] volInfoObjs = m_SaInfo.getVolumeInfosInVolGroup(volGroup
                .getVolumeGroupRef());
        FreeExtentInfo[] feInfos = m_SaInfo.getFreeExtentInfosInVolGroup(volGroup
                .getVolumeGroupRef());
        long result = 0L;
        for (int i = 0; i < volInfoObjs.length; i++)
        {
            result += volInfoObjs[i].getCapacity();
        }
        for (int i = 0; i < feInfos.length; i++)
        {
            result += feInfos[i].getRawCapacity();
        }
        return result;
    }

    /**
     * The full version adds RAID level and capacity rows between the name and status rows.
     */
    private void addVolumeGroupTableComplete(DocumentWrapper documentWrapper)
    {

        Vector headers = new Vector();
        Vector values = new Vector();

        headers.add(new DocumentTableCell(Resource.getString("VOLUME_GROUP_TABLE_HEADER_NAME")));
        values.add(new DocumentTableCell(m_VolumeGroupInfo.getUserAssignedLabel()));

        headers.add(new DocumentTableCell(Resource.getString("VOLUME_GROUP_TABLE_HEADER_RAID")));
        // The RAID level is shown as its plain int value.
        values.add(new DocumentTableCell(new Integer(m_VolumeGroupInfo
                .getRaidLevel().getValue()).toString()));

        headers.add(new DocumentTableCell(Resource.getString("VOLUME_GROUP_TABLE_HEADER_CAPACITY")));
        // Capacity comes from calcVolumeGroupCapacity and is formatted through DisplayCapacity
        // with the flag true, the same as the drive and volume capacity cells.
        values.add(new DocumentTableCell(DisplayCapacity.format(calcVolumeGroupCapacity(m_VolumeGroupInfo), true)
                .toString()));

        headers.add(new DocumentTableCell(Resource.getString("VOLUME_GROUP_TABLE_HEADER_STATUS")));
        values.add(new DocumentTableCell(m_VolumeGroupInfo.getVolumeGroupStateString(m_SaInfo)));

        headers.add(new DocumentTableCell(Resource.getString("VOLUME_GROUP_TABLE_HEADER_DESTINATION_SA")));
        values.add(new DocumentTableCell(m_SaInfo.getUserAssignedLabel()));

        documentWrapper
                .addIcon(Resource
                        .getIconURL("ICON_VOLUME_GROUP_OPTIMAL"));
        documentWrapper.addText(Resource.getString("IMPORT_VG_COMPLETE_LABEL"),
                1);
        documentWrapper.addNewLine();

        documentWrapper.addTable(getTwoDimentionalTable(headers, values,
                VOLUME_GROUP_TABLE_COLUMNS_NUMBER),
                VOLUME_GROUP_TABLE_COLUMN_WIDTHS);
    }

    /**
     * Reads m_VolumeInfos, which only the report-kind constructor sets.
     */
    private void addVolumesTable(DocumentWrapper documentWrapper)
    {

        int i = 0;
        int j = 0;
        // Header row plus one row per volume, four columns.
        DocumentTableCell[][] table = new DocumentTableCell[m_VolumeInfos.length + 1][VOLUMES_TABLE_COLUMNS_NUMBER];

        for (j = 0; j < VOLUMES_TABLE_COLUMNS_NUMBER; j++)
        {
            table[i][j] = new DocumentTableCell(m_VolumesTableColumnHeaders[j]);
        }
        i++;
        for (j = 0; j < m_VolumeInfos.length; j++)
        {
            table[i][0] = new DocumentTableCell(m_VolumeInfos[j].getDisplayLabel());

            table[i][1] = new DocumentTableCell(DisplayCapacity.format(
                    m_VolumeInfos[j].getCapacity(), true).toString());
            table[i][2] = new DocumentTableCell(SamUtilities
                    .driveTypeValueToString(m_VolumeInfos[j].getVolumeType()));
            table[i][3] = new DocumentTableCell(SamUtilities
                    .driveStatusToString(m_VolumeInfos[j].getStatus().getValue()));

            i++;
        }

        documentWrapper.addIcon(Resource.getIconURL("ICON_VOLUME_OPTIMAL"));
        documentWrapper.addText(Resource.getString("IMPORT_VG_VOLUMES_LABEL"),
                1);
        documentWrapper.addTable(table, VOLUMES_TABLE_COLUMN_WIDTHS);
    }

    /**
     * Full import summary for kind 4: volume group table with capacity, drives table, then volumes
     * table, separated by line breaks.
     */
    private void buildImportCompleteReport(DocumentWrapper documentWrapper)
    {
        addVolumeGroupTableComplete(documentWrapper);

        documentWrapper.addNewLine();
        addDrivesTable(documentWrapper, m_DriveInfos);
        documentWrapper.addNewLine();
        addVolumesTable(documentWrapper);

    }

    /**
     * Default import summary: the short volume group table and the drives table, without volumes.
     */
    private void buildImportInitialReport(DocumentWrapper documentWrapper)
    {
        addVolumeGroupTable(documentWrapper);

        documentWrapper.addNewLine();
        addDrivesTable(documentWrapper, m_DriveInfos);
    }

    /**
     * Lists one warning per dependency type found, in a fixed order. Each loop stops at its first
     * match, so a type repeated in the input still gives a single warning.
     */
    private void buildImportNonPortCompReport(DocumentWrapper documentWrapper,
            ImportDependenciesReturned importDependencies)
    {
        ImportDependencyType[] dependencyTypes = importDependencies
                .getDependencyTypes();

        documentWrapper.addText(Resource
                .getString("IMPORT_NON_PORTABLE_HEADING"), 1);
        documentWrapper.addNewLine();
        documentWrapper.addNewLine();

        for (int k = 0; k < dependencyTypes.length; k++)
        {
            int type = dependencyTypes[k].getValue();
            if (type == 6) // Persistent Reservations
            {
                addImportPersistentReservationWarning(documentWrapper);
                documentWrapper.addNewLine();
                documentWrapper.addNewLine();
                break;
            }
        }

        for (int k = 0; k < dependencyTypes.length; k++)
        {
            int type = dependencyTypes[k].getValue();
            if (type == 5) // Host to Volume Mapping
            {
                addImportHostMappingWarning(documentWrapper);
                documentWrapper.addNewLine();
                documentWrapper.addNewLine();
                break;
            }
        }

        for (int k = 0; k < dependencyTypes.length; k++)
        {
            int type = dependencyTypes[k].getValue();
            if (type == 2) // Volume Copy Relationships
            {
                addImportVolumeCopyWarning(documentWrapper);
                documentWrapper.addNewLine();
                documentWrapper.addNewLine();
                break;

            }
        }

        for (int k = 0; k < dependencyTypes.length; k++)
        {
            int type = dependencyTypes[k].getValue();
            if (type == 1) // Snapshot Volume
            {
                addImportSnapshotWarning(documentWrapper);
                documentWrapper.addNewLine();
                documentWrapper.addNewLine();
                break;
            }
        }

        for (int k = 0; k < dependencyTypes.length; k++)
        {
            int type = dependencyTypes[k].getValue();
            if (type == 4) // Remote volume Mirror
            {
                addImportRemoteVolumeMirrorWarning(documentWrapper);
                documentWrapper.addNewLine();
                documentWrapper.addNewLine();
                break;

            }
        }

        for (int k = 0; k < dependencyTypes.length; k++)
        {
            int type = dependencyTypes[k].getValue();
            if (type == 4)
            {
                addImportMirrorRepositoryWarning(documentWrapper);
                documentWrapper.addNewLine();
                break;
            }
        }

    }

    /**
     * Builds the drives table for any drive array; m_SaInfo must be set, because its tray
     * information decides the drawer column.
     */
    private void addDrivesTable(DocumentWrapper documentWrapper, DriveInfo[] driveinfo)
    {
        int i = 0;
        int j = 0;

        // Header row plus one row per drive, with six columns even when the drawer or status cells
        // stay empty.
        DocumentTableCell[][] drivesTable = new DocumentTableCell[driveinfo.length + 1][DRIVES_TABLE_COLUMNS_NUMBER];

        for (j = 0; j < DRIVES_TABLE_COLUMNS_NUMBER; j++)
        {
            if (m_DriveTableColumnHeaders[j] == Resource
                    .getString("DRIVES_TABLE_HEADER_DRAWER"))
            {
                if (VolumeUtils.isWembleyTrayExists(m_SaInfo.getTrayInfos()))
                    drivesTable[i][j] = new DocumentTableCell(m_DriveTableColumnHeaders[j]);
            }
            else if (m_DriveTableColumnHeaders[j] == Resource
                    .getString("DRIVES_TABLE_HEADER_STATUS"))
            {
                if (m_ReportKind != 2)
                    drivesTable[i][j] = new DocumentTableCell(m_DriveTableColumnHeaders[j]);
            }
            else
            {
                drivesTable[i][j] = new DocumentTableCell(m_DriveTableColumnHeaders[j]);
            }
        }
        i++;

        // Column 0 tray id, 1 drawer (only when a drawer tray exists), 2 slot name, 3 usable
        // capacity, 4 physical drive type, 5 computed status except in kind 2.
        for (j = 0; j < driveinfo.length; j++)
        {
            drivesTable[i][0] = new DocumentTableCell(driveinfo[j]
                    .getLocationInfo().getTrayInfo().getTrayId()
                    + "");
            if (VolumeUtils.isWembleyTrayExists(m_SaInfo.getTrayInfos()))
                drivesTable[i][1] = new DocumentTableCell(VolumeUtils
                        .getDrawerColumnString(driveinfo[j]));
            drivesTable[i][2] = new DocumentTableCell(driveinfo[j]
                    .getDriveSlotName());
            drivesTable[i][3] = new DocumentTableCell(DisplayCapacity.format(
                    driveinfo[j].getUsableCapacity(), true).toString());
            drivesTable[i][4] = new DocumentTableCell(SamUtilities
                    .driveTypeValueToString(driveinfo[j].getPhyDriveType()
                            .getValue()));
            if (m_ReportKind != 2)
                drivesTable[i][5] = new DocumentTableCell(DriveProfile
                        .getCalculatedDriveStatusString(driveinfo[j]));
            i++;
        }

        // Kinds 4 and 12 get a drives icon and heading; the export-complete report writes its own
        // heading before calling this.
        if ((m_ReportKind == 4)
                || (m_ReportKind == 12))
        {
            documentWrapper.addIcon(Resource
                    .getIconURL("ICON_DRIVE_ASSIGNED_OPTIMAL"));
            documentWrapper.addText(Resource.getString("IMPORT_VG_DRIVES_LABEL"),
                    1);
        }
        // The width set follows the same drawer check used for the cells, so an unused drawer
        // column gets width 0.
        if (VolumeUtils.isWembleyTrayExists(m_SaInfo.getTrayInfos()))
            documentWrapper.addTable(drivesTable, DRIVES_TABLE_COLUMN_WIDTHS_WITH_DRAWER);
        else
            documentWrapper.addTable(drivesTable, DRIVES_TABLE_COLUMN_WIDTHS_WITHOUT_DRAWER);
    }

    /**
     * Turns paired header and value lists into a sideways table, with header i and value i in row
     * i. Three pairs give a table of three rows by two columns. Both lists must have the same
     * length.
     */
    private DocumentTableCell[][] getTwoDimentionalTable(Vector headers, Vector values,
            int numberOfColumns)
    {
        DocumentTableCell[][] table = new DocumentTableCell[values.size()][numberOfColumns];

        for (int i = 0; i < headers.size(); i++)
        {
            table[i][0] = (DocumentTableCell) headers.get(i);
            table[i][1] = (DocumentTableCell) values.get(i);
        }
        return table;
    }

    /**
     * HTML form of whichever report the constructor built.
     */
    public EditorPaneForHTMLWithButtons getEditorPane()
    {
        return m_HTMLDocumentWrapper.getEditorPane();
    }

    /**
     * Plain-text form of the report, taken from the text document.
     */
    public String toString()
    {
        return m_TextDocumentWrapper.getContents().toString();
    }

}
