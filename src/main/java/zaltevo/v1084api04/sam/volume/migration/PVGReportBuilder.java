package zaltevo.v1084api04.sam.volume.migration;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.AsyncMirrorGroupMemberInfo;
import zaltevo.v1084api04.sam.jal.ClusterInfo;
import zaltevo.v1084api04.sam.jal.ConcatVolumeMemberInfo;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.FreeExtentInfo;
import zaltevo.v1084api04.sam.jal.HostInfo;
import zaltevo.v1084api04.sam.jal.LunMappingInfo;
import zaltevo.v1084api04.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1084api04.sam.jal.PITGroupInfo;
import zaltevo.v1084api04.sam.jal.PITViewInfo;
import zaltevo.v1084api04.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.TopologyElement;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.mapping.DefaultMappingsCluster;
import zaltevo.v1084api04.sam.profile.DriveProfile;
import zaltevo.v1084api04.sam.util.DisplayCapacity;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.volume.VolumeUtils;
import zaltevo.v1084api04.shared.DocumentTableCell;
import zaltevo.v1084api04.shared.DocumentWrapper;
import zaltevo.v1084api04.shared.EditorPaneForHTMLWithButtons;
import zaltevo.v1084api04.shared.HTMLDocumentWrapper;
import zaltevo.v1084api04.shared.TextDocumentWrapper;
import zaltevo.v1084api04.symbol.ExportDependenciesReturned;
import zaltevo.v1084api04.symbol.ImportDependenciesReturned;
import zaltevo.v1084api04.symbol.ImportDependencyType;
import zaltevo.v1084api04.symbol.SnapshotRef;
import zaltevo.v1084api04.symbol.VolumeRef;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;

import javax.swing.JCheckBox;

/**
 * Used to build up the export/import report format.
 */
public class PVGReportBuilder implements PVGConstants {

    private static final String SPACE = " ";
    //-- Drive Details Column Inof
    private final int DRIVES_TABLE_COLUMNS_NUMBER = 6;
    private final int[] DRIVES_TABLE_COLUMN_WIDTHS_WITH_DRAWER = {
            35, 35, 35, 35, 35, 35};
    private final int[] DRIVES_TABLE_COLUMN_WIDTHS_WITHOUT_DRAWER = {
            30, 0, 30, 30, 30, 30};
    private final String[] m_DriveTableColumnHeaders = {
            Resource.getString("DRIVES_TABLE_HEADER_TRAY"),
            Resource.getString("DRIVES_TABLE_HEADER_DRAWER"),
            Resource.getString("DRIVES_TABLE_HEADER_SLOT"),
            Resource.getString("DRIVES_TABLE_HEADER_CAPACITY"),
            Resource.getString("DRIVES_TABLE_HEADER_TYPE"),
            Resource.getString("DRIVES_TABLE_HEADER_STATUS")};

    private int NUM_PREPARATION_CHECKBOXES;

    //-- Persistent Reservation Column Info
    private static final int[] PERSISTENT_RESERVATIONS_TABLE_COLUMN_WIDTHS = {30, 30};

    //-- Volume Copy Column Info
    private static final int[] VOLUME_COPIES_TABLE_COLUMN_WIDTHS = {30, 30};

    //-- Host Mapping Column Info
    private static final int[] HOST_MAPPINGS_TABLE_COLUMN_WIDTHS = {30, 30};

    //-- Snapshot Column Info
    private static final int[] SNAPSHOT_TABLE_COLUMN_WIDTHS = {30, 30, 30};

    //-- RVM Column Info
    private static final int[] RVM_TABLE_COLUMN_WIDTHS = {30, 30};

    //-- Mirror Repositories Column Info
    private static final int[] MIRROR_REPOSITORIES_TABLE_COLUMN_WIDTHS = {30, 30};

    //-- Volume Groups Column Info
    private final int VOLUME_GROUP_TABLE_COLUMNS_NUMBER = 2;
    private final int[] VOLUME_GROUP_TABLE_COLUMN_WIDTHS = {40, 40};

    //-- PITGroup/View Column Info
    private final int[] PIT_TABLE_COLUMN_WIDTHS = {40, 60};

    // Volumes tables info
    private final int VOLUMES_TABLE_COLUMNS_NUMBER = 4;
    private final int[] VOLUMES_TABLE_COLUMN_WIDTHS = {50, 30, 30, 30};
    private final String[] m_VolumesTableColumnHeaders = {
            Resource.getString("VOLUMES_TABLE_HEADER_NAME"),
            Resource.getString("VOLUMES_TABLE_HEADER_CAPACITY"),
            Resource.getString("VOLUMES_TABLE_HEADER_TYPE"),
            Resource.getString("VOLUMES_TABLE_HEADER_STATUS")};

    private static final String[] m_PersistentReservationsTableColumnHeaders = {
            Resource.getString("EXPORT_PERSISTENT_RESERVATIONS_TABLE_VOLUME_HEADER"),
            Resource.getString("EXPORT_PERSISTENT_RESERVATIONS_TABLE_TYPE_HEADER")};

    private static final String[] m_HostMappingsTableColumnHeaders = {
            Resource.getString("EXPORT_HOST_TO_VOLUME_MAPPINGS_TABLE_VOLUME_HEADER"),
            Resource.getString("EXPORT_HOST_TO_VOLUME_MAPPINGS_TABLE_HOST_HEADER")};

    private static final String[] m_VolumeCopiesTableColumnHeaders = {
            Resource.getString("EXPORT_VOLUME_COPY_PAIRS_TABLE_VOLUME_HEADER"),
            Resource.getString("EXPORT_VOLUME_COPY_PAIRS_TABLE_TYPE_HEADER")};

    private static final String[] m_SnapshotTableColumnHeaders = {
            Resource.getString("EXPORT_SNAPSHOT_VOLUMES_TABLE_VOLUME_HEADER"),
            Resource.getString("EXPORT_SNAPSHOT_VOLUMES_TABLE_TYPE_HEADER"),
            Resource.getString("EXPORT_SNAPSHOT_VOLUMES_TABLE_BASE_VOLUME_HEADER")};

    private static final String[] m_RVMTableColumnHeaders = {
            Resource.getString("EXPORT_RVM_RELATIONSHIPS_TABLE_VOLUME_HEADER"),
            Resource.getString("EXPORT_RVM_RELATIONSHIPS_TABLE_TYPE_HEADER")};
    private static final String[] m_MirrorRepositoriesTableColumnHeaders = {
            Resource.getString("EXPORT_MIRROR_REPOSITORIES_TABLE_VOLUME_HEADER"),
            Resource.getString("EXPORT_MIRROR_REPOSITORIES_TABLE_TYPE_HEADER")};

    private StorageArrayInfo m_SaInfo;
    private VolumeGroupInfo m_VolumeGroupInfo;
    private ExportDependenciesReturned m_ExportDependencies;
    private DriveInfo m_DriveInfos[];
    private VolumeInfo m_VolumeInfos[];
    private VolumeInfo m_PersistentReservations[];
    private VolumeInfo m_HostMappings[];
    private VolumeInfo m_VolumeCopies[];
    private Map m_SnapShotMap;
    private ArrayList<PITGroupInfo> m_PitGroupInfos;
    private ArrayList<PITViewInfo> m_PitViewInfos;
    private ArrayList<ConcatVolumeMemberInfo> m_ConcatVolMemberInfos;
    private ArrayList<AsyncMirrorGroupMemberInfo> m_AsyncMirrorGroupMembers;
    private VolumeInfo m_RVMRelationships[];
    private VolumeInfo m_VolumeMetadataList[];
    private VolumeInfo m_RVMBaseVolumes[];

    private TextDocumentWrapper m_TextDocumentWrapper = new TextDocumentWrapper();
    private HTMLDocumentWrapper m_HTMLDocumentWrapper = new HTMLDocumentWrapper();
    private boolean[] m_CheckboxSelectionStatus;

    private PreparationCheckboxSelectionListener m_PrepCheckListener = null;

    private DriveInfo m_SelectedDriveInfo[];

    private int m_ReportKind = 0;

    /**
     * Empty constructor.
     */
    public PVGReportBuilder() {
        Trace.println(96, Level.INFO, "PVGReportBuilder:Empty constructor");
        Trace.println(95, Level.INFO, "PVGReportBuilder:Empty constructor");
    }

    /**
     * Constructor specifying for an import task which has finished.
     *
     * @param importDeps  Import dependency.
     * @param vgi         Volume Group info
     */
    public PVGReportBuilder(ImportDependenciesReturned importDeps,
                            VolumeGroupInfo vgi) {
        m_VolumeGroupInfo = vgi;

        if (importDeps != null) {
            buildImportNonPortCompReport(m_HTMLDocumentWrapper, importDeps);
            buildImportNonPortCompReport(m_TextDocumentWrapper, importDeps);
        }
    }

    /**
     * Constructor for the export complete, import complete and initial import reports.
     *
     * @param saInfo    Storage Array Info
     * @param vgi       Volume Group info
     * @param driveInfo Drive info
     * @param repType   Report Type
     */
    public PVGReportBuilder(StorageArrayInfo saInfo, VolumeGroupInfo vgi, DriveInfo[] driveInfo, int repType) {
        m_SaInfo = saInfo;
        m_VolumeGroupInfo = vgi;
        m_VolumeInfos = m_SaInfo.getVolumeInfosInVolGroup(m_VolumeGroupInfo.getVolumeGroupRef());
        m_DriveInfos = m_SaInfo.getDriveInfosInVolGroup(m_VolumeGroupInfo.getVolumeGroupRef());
        m_SelectedDriveInfo = driveInfo;
        m_ReportKind = repType;

        switch (repType) {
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

    /**
     * Constructor specifying one StorageArrayInfo object.
     *
     * @param saInfo Storage array info for any SA.
     */
    public PVGReportBuilder(StorageArrayInfo saInfo) {
        this(saInfo, null);
    }

    /**
     * Constructor specifying the a storage array info and volume group info objects.
     *
     * @param saInfo Storage array info for any SA.
     * @param vgi    Volume group info; may be null.
     */
    public PVGReportBuilder(StorageArrayInfo saInfo, VolumeGroupInfo vgi) {
        boolean m_PerformSchemeExport;
        boolean m_IsSAPIEnabled;
        //-- Variable NUM_PREPARATION_CHECKBOXES is the number of checkbox items to be added to the report.
        //-- It ranges from 11 to 14: one more when the volume group is secured and one more
        //-- when the storage array supports PI.

        m_IsSAPIEnabled = VolumeUtils.isPIFeatureSupported(saInfo);

        Trace.println(96, Level.INFO,
                "PVGReportBuilder(StorageArrayInfo saInfo, VolumeGroupInfo vgInfo) - Constructor");

        if ((vgi != null) && (vgi.getSecurityType().getValue() != 1)) {
            m_PerformSchemeExport = true;
            Trace.println(96, Level.INFO, "PVGReportBuilder : VG Type "
                    + vgi.getSecurityType().getValue());
        } else {
            m_PerformSchemeExport = false;
        }

        if (m_PerformSchemeExport && m_IsSAPIEnabled) {
            NUM_PREPARATION_CHECKBOXES = 14;
        } else if (m_PerformSchemeExport && !m_IsSAPIEnabled) {
            NUM_PREPARATION_CHECKBOXES = 13;
        } else if (!m_PerformSchemeExport && m_IsSAPIEnabled) {
            NUM_PREPARATION_CHECKBOXES = 12;
        } else {
            NUM_PREPARATION_CHECKBOXES = 11;
        }

        DocumentTableCell[] dtcHTML = new DocumentTableCell[NUM_PREPARATION_CHECKBOXES];
        m_CheckboxSelectionStatus = new boolean[NUM_PREPARATION_CHECKBOXES];
        CheckBoxListener cbListener = new CheckBoxListener();

        for (int i = 0; i < NUM_PREPARATION_CHECKBOXES; i++) {
            dtcHTML[i] = new DocumentTableCell();
            m_CheckboxSelectionStatus[i] = false;
        } // for

        buildSourceExportPreparationReport(saInfo, m_HTMLDocumentWrapper, dtcHTML,
                cbListener, m_PerformSchemeExport);
        HTMLDocumentWrapper destExpPrepWrapper = new HTMLDocumentWrapper();
        buildDestinationExportPreparationReport(saInfo, destExpPrepWrapper, dtcHTML,
                cbListener, m_PerformSchemeExport);
        m_HTMLDocumentWrapper.addNewLine();
        m_HTMLDocumentWrapper.unindent();
        m_HTMLDocumentWrapper.unindent();
        m_HTMLDocumentWrapper.appendDocument(destExpPrepWrapper);


        m_TextDocumentWrapper = new ExportPreparationTextDocument();

        buildSourceExportPreparationReport(saInfo, m_TextDocumentWrapper, dtcHTML,
                cbListener, m_PerformSchemeExport);
        m_TextDocumentWrapper.addNewLine();
        m_TextDocumentWrapper.addNewLine();
        m_TextDocumentWrapper.unindent();
        m_TextDocumentWrapper.unindent();
        buildDestinationExportPreparationReport(saInfo, m_TextDocumentWrapper,
                dtcHTML, cbListener, m_PerformSchemeExport);
    }

    /**
     * Constructor specifying for a completed export task.
     *
     * @param pse    Export dependencies for a volume group.
     * @param saInfo Storage array info for the source SA.
     */
    public PVGReportBuilder(ExportDependenciesReturned pse,
                            StorageArrayInfo saInfo) {
        m_SaInfo = saInfo;

        // Without any returned dependency, report that no non-portable
        // components were found.
        //
        if ((pse == null) || (pse.getDependency().length <= 0)) {
            buildExportNonPortCompNotFoundReport(m_HTMLDocumentWrapper);
            buildExportNonPortCompNotFoundReport(m_TextDocumentWrapper);
        } else {
            m_ExportDependencies = pse;
            buildExportNonPortCompReport(m_HTMLDocumentWrapper, pse);
            buildExportNonPortCompReport(m_TextDocumentWrapper, pse);
        }
    }

    /**
     * Build export report of source Storage Array Preparation for Security Volume
     * Group.
     *
     * @param saInfo             Storage array info for the source SA.
     * @param docWrapper         A DocumentWrapper object used to hold the report text.
     * @param dtc                DocumentTableCell array that is used to handle
     *                           the check boxes displayed in UI.
     * @param actListener        ActionListener object for check boxes.
     * @param m_PerformSchemeExport True if the volume group is secured.
     */
    public void buildSourceExportPreparationReport(StorageArrayInfo saInfo,
                                                   DocumentWrapper docWrapper, DocumentTableCell[] dtc,
                                                   ActionListener actListener, boolean m_PerformSchemeExport) {
        DocumentTableCell[][] dtArray;
        int index = -1;

        Trace.println(96, Level.INFO, "PVGReportBuilder : buildSourceExportPreparationReport");

        if (m_PerformSchemeExport) {
            dtArray = new DocumentTableCell[6][1];
        } else {
            dtArray = new DocumentTableCell[5][1];
        } // if .. else

        docWrapper.addIcon(Resource.getIconURL("ICON_ARRAY_RIGHT"));
        docWrapper.addText(MessageFormat.format
                (Resource.getString("EXPORT_VG_PREP_SOURCE_SA_INSTRUCTIONS"),
                        saInfo.getUserAssignedLabel()), 1);
        docWrapper.addNewLine();
        docWrapper.addNewLine();
        docWrapper.indent();
        docWrapper.indent();
        docWrapper.addText(Resource.getString
                ("EXPORT_VG_PREP_SOURCE_SA_INSTRUCTIONS_MORE"));
        docWrapper.addNewLine();

        index++;
        dtArray[index][0] = dtc[index];
        docWrapper.addCheckboxToTableCell(actListener,
                Resource.getString("EXPORT_VG_PREP_SOURCE_SA_INSTRUCTIONS_1"),
                String.valueOf(index),
                String.valueOf(index),
                1,
                dtc[index]);

        index++;
        dtArray[index][0] = dtc[index];
        docWrapper.addCheckboxToTableCell(actListener,
                Resource.getString("EXPORT_VG_PREP_SOURCE_SA_INSTRUCTIONS_2"),
                String.valueOf(index),
                String.valueOf(index),
                1,
                dtc[index]);

        index++;
        dtArray[index][0] = dtc[index];
        docWrapper.addCheckboxToTableCell(actListener,
                Resource.getString("EXPORT_VG_PREP_SOURCE_SA_INSTRUCTIONS_3"),
                String.valueOf(index),
                String.valueOf(index),
                1,
                dtc[index]);
        index++;

        dtArray[index][0] = dtc[index];
        docWrapper.addCheckboxToTableCell(actListener,
                Resource.getString("EXPORT_VG_PREP_SOURCE_SA_INSTRUCTIONS_4"),
                String.valueOf(index),
                String.valueOf(index),
                1,
                dtc[index]);

        if (m_PerformSchemeExport) {
            index++;
            dtArray[index][0] = dtc[index];
            docWrapper.addCheckboxToTableCell(actListener,
                    Resource.getString("EXPORT_VG_PREP_SOURCE_SA_INSTRUCTIONS_6"),
                    String.valueOf(index),
                    String.valueOf(index),
                    1,
                    dtc[index]);
        } // if

        index++;
        dtArray[index][0] = dtc[index];
        docWrapper.addCheckboxToTableCell(actListener,
                Resource.getString("EXPORT_VG_PREP_SOURCE_SA_INSTRUCTIONS_5"),
                String.valueOf(index),
                String.valueOf(index),
                1,
                dtc[index]);

        docWrapper.addTable(dtArray, new int[]{500});
    } // buildSourceExportPreparationReport()

//-----------------------------------------------------------------------------

    /**
     * Build export report of destination Storage Array Preparation for Security Volume
     * Group.
     *
     * @param saInfo             Storage array info for any SA.
     * @param docWrapper         A DocumentWrapper object used to hold the report text.
     * @param dtc                DocumentTableCell array that is used to handle
     *                           the check boxes displayed in UI.
     * @param actListener        ActionListener object for check boxes.
     * @param m_PerformSchemeExport True if the volume group is secured.
     */
    public void buildDestinationExportPreparationReport(StorageArrayInfo saInfo,
                                                        DocumentWrapper docWrapper,
                                                        DocumentTableCell[] dtc,
                                                        ActionListener actListener,
                                                        boolean m_PerformSchemeExport) {
        DocumentTableCell[][] dtArray;
        int index = -1;
        int curNumCheckboxes = -1;
        boolean m_IsSAPIEnabled = VolumeUtils.isPIFeatureSupported(saInfo);

        Trace.println(96, Level.INFO, "PVGReportBuilder : buildDestinationExportPreparationReport");
        // The destination checkboxes are numbered after the source ones:
        // 6 source checkboxes for a secured volume group, 5 otherwise.
        //
        if (m_PerformSchemeExport && m_IsSAPIEnabled) {
            dtArray = new DocumentTableCell[8][1];
            curNumCheckboxes = 6;
        } else if (m_PerformSchemeExport && !m_IsSAPIEnabled) {
            dtArray = new DocumentTableCell[7][1];
            curNumCheckboxes = 6;
        } else if (!m_PerformSchemeExport && m_IsSAPIEnabled) {
            dtArray = new DocumentTableCell[7][1];
            curNumCheckboxes = 5;
        } else {
            dtArray = new DocumentTableCell[6][1];
            curNumCheckboxes = 5;
        } // else

        docWrapper.addIcon(Resource.getIconURL("ICON_ARRAY_LEFT"));
        docWrapper.addText(Resource.getString
                ("EXPORT_VG_PREP_DESTINATION_SA_INSTRUCTIONS"), 1);
        docWrapper.addNewLine();
        docWrapper.addNewLine();
        docWrapper.indent();
        docWrapper.indent();
        docWrapper.addText(Resource.getString("EXPORT_VG_PREP_DESTINATION_SA_INSTRUCTIONS_NOTE"));
        docWrapper.addNewLine();
        docWrapper.addNewLine();
        docWrapper.addText(Resource.getString
                ("EXPORT_VG_PREP_DESTINATION_SA_INSTRUCTIONS_MORE"));
        docWrapper.addNewLine();

        index++;
        dtArray[index][0] = dtc[curNumCheckboxes];
        docWrapper.addCheckboxToTableCell(actListener,
                Resource.getString("EXPORT_VG_PREP_DESTINATION_SA_INSTRUCTIONS_1"),
                String.valueOf(curNumCheckboxes),
                String.valueOf(curNumCheckboxes),
                1,
                dtc[curNumCheckboxes]);
        index++;
        curNumCheckboxes++;
        dtArray[index][0] = dtc[curNumCheckboxes];
        docWrapper.addCheckboxToTableCell(actListener,
                Resource.getString("EXPORT_VG_PREP_DESTINATION_SA_INSTRUCTIONS_2"),
                String.valueOf(curNumCheckboxes),
                String.valueOf(curNumCheckboxes),
                1,
                dtc[curNumCheckboxes]);

        index++;
        curNumCheckboxes++;
        dtArray[index][0] = dtc[curNumCheckboxes];
        docWrapper.addCheckboxToTableCell(actListener,
                Resource.getString("EXPORT_VG_PREP_DESTINATION_SA_INSTRUCTIONS_3"),
                String.valueOf(curNumCheckboxes),
                String.valueOf(curNumCheckboxes),
                1,
                dtc[curNumCheckboxes]);

        index++;
        curNumCheckboxes++;
        dtArray[index][0] = dtc[curNumCheckboxes];
        docWrapper.addCheckboxToTableCell(actListener,
                Resource.getString("EXPORT_VG_PREP_DESTINATION_SA_INSTRUCTIONS_4"),
                String.valueOf(curNumCheckboxes),
                String.valueOf(curNumCheckboxes),
                1,
                dtc[curNumCheckboxes]);

        if (m_IsSAPIEnabled) {
            index++;
            curNumCheckboxes++;
            dtArray[index][0] = dtc[curNumCheckboxes];
            docWrapper.addCheckboxToTableCell(actListener,
                    Resource.getString("EXPORT_VG_PREP_DESTINATION_SA_INSTRUCTIONS_5"),
                    String.valueOf(curNumCheckboxes),
                    String.valueOf(curNumCheckboxes),
                    1,
                    dtc[curNumCheckboxes]);
        } // if

        index++;
        curNumCheckboxes++;
        dtArray[index][0] = dtc[curNumCheckboxes];

        docWrapper.addCheckboxToTableCell(actListener,
                Resource.getString("EXPORT_VG_PREP_DESTINATION_SA_INSTRUCTIONS_6"),
                String.valueOf(curNumCheckboxes),
                String.valueOf(curNumCheckboxes),
                1,
                dtc[curNumCheckboxes]);

        index++;
        curNumCheckboxes++;
        dtArray[index][0] = dtc[curNumCheckboxes];
        docWrapper.addCheckboxToTableCell(actListener,
                Resource.getString("EXPORT_VG_PREP_DESTINATION_SA_INSTRUCTIONS_7"),
                String.valueOf(curNumCheckboxes),
                String.valueOf(curNumCheckboxes),
                1,
                dtc[curNumCheckboxes]);

        if (m_PerformSchemeExport) {
            index++;
            curNumCheckboxes++;
            dtArray[index][0] = dtc[curNumCheckboxes];
            docWrapper.addCheckboxToTableCell(actListener,
                    Resource.getString("EXPORT_VG_PREP_DESTINATION_SA_INSTRUCTIONS_8"),
                    String.valueOf(curNumCheckboxes),
                    String.valueOf(curNumCheckboxes),
                    1,
                    dtc[curNumCheckboxes]);
        } // if

        docWrapper.addTable(dtArray, new int[]{500});
        if (m_PerformSchemeExport) {
            docWrapper.unindent();
            docWrapper.addNewLine();
            docWrapper.indent();
            docWrapper.addText(Resource.getString("EXPORT_VG_PREP_DESTINATION_SA_INSTRUCTIONS_8_NOTE"));
        } // if

    } // buildDestinationExportPreparationReport()

//-----------------------------------------------------------------------------

    /**
     * Listener for the Export Preparation steps. Each checkbox must be checked
     * before Export is allowed.
     */
    private class CheckBoxListener implements ActionListener {
        /**
         * All actionPerformed methods must be implemented as part of the
         * ActionListener interface. This actionPerformed() method handles
         * action events from checkboxes.
         *
         * @param actionEvent ActionEvent object that was fired when a checkbox
         *                    for Export preparation was clicked.
         */
        public void actionPerformed(ActionEvent actionEvent) {
            Trace.println(96, Level.INFO, "CheckBoxListener : actionPerformed");

            JCheckBox jCheckBox;
            boolean allCBSelected = true;

            jCheckBox = (JCheckBox) actionEvent.getSource();
            int cbIndex = Integer.parseInt(jCheckBox.getActionCommand());

            m_CheckboxSelectionStatus[cbIndex] = jCheckBox.isSelected();

            for (int i = 0; i < NUM_PREPARATION_CHECKBOXES; i++) {
                if (m_CheckboxSelectionStatus[i] == false) {
                    allCBSelected = false;
                    Trace.println(96, Level.INFO, "[Enter]:PVGReportBuilder:actionPerformed:checkbox:" +
                            i + " not selected");
                    break;
                } // if
            } // for

            if (m_PrepCheckListener != null) {
                Trace.println(96, Level.INFO, "PVGReportBuilder:Notifying m_PrepCheckListener.");
                m_PrepCheckListener.allPreparationCheckboxesSelected(allCBSelected);
                Trace.println(96, Level.INFO, "PVGReportBuilder::m_PrepCheckListener returned.");
            }

        } // actionPerformed

    } // CheckBoxListener

//-----------------------------------------------------------------------------


    /**
     * Register the listener to be notified when all preparation checkboxes are selected.
     *
     * @param l Listener to be notified.
     */
    public void setPreparationCheckboxSelectionNotifier(PreparationCheckboxSelectionListener l) {
        m_PrepCheckListener = l;
    } // setPreparationCheckboxSelectionNotifier

//-----------------------------------------------------------------------------

    /**
     * Instances of this class is used for export preparation steps, when
     * exporting to text.
     */
    private class ExportPreparationTextDocument extends TextDocumentWrapper {
        /**
         * Writes the checkbox text as a dashed list item; no checkbox is added.
         *
         * @param actListener The ActionListener of the checkbox (not used).
         * @param text        The text accompanying the checkbox. May contain
         *                    a <br> (break) code that will cause the method to
         *                    break the text over more than one line.
         * @param actCommand  ActionCommand of the checkbox (not used).
         * @param ID          ID of the checkbox (not used).
         * @param selectedIf  Selection flag of the checkbox (not used).
         * @param dtc         DocumentTableCell object of the checkbox (not used).
         */
        @Override
        public void addCheckboxToTableCell(ActionListener actListener, String text,
                                           String actCommand, String ID,
                                           int selectedIf, DocumentTableCell dtc) {
            int i;

            String[] splittedText = text.split("<br>");

            if (splittedText.length >= 0) {
                String remainingText = splittedText[0].replaceAll("\\<.*?\\>", "");
                addText("-" + remainingText);
                addNewLine();
                indent();

                for (i = 1; i < splittedText.length; i++) {
                    remainingText = splittedText[i].replaceAll("\\<.*?\\>", "");
                    addText(remainingText);
                    addNewLine();
                } // for

                unindent();
            } // if

        } // addCheckboxToTableCell()

    } // class ExportPreparationTextDocument extends TextDocumentWrapper

//-----------------------------------------------------------------------------

    /**
     * Export report for volume groups that have no possible or known
     * non-portable components.
     *
     * @param docWrapper A DocumentWrapper object used to hold the report text.
     */
    private void buildExportNonPortCompNotFoundReport(DocumentWrapper docWrapper) {
        docWrapper.addText(Resource.getString("EXPORT_NON_PORTABLE_COMPONENTS_NOT_FOUND"));

    } // buildExportNonPortCompNotFoundReport()

//-----------------------------------------------------------------------------

    /**
     * Export report for volume groups that have known non-portable components.
     *
     * @param docWrapper A DocumentWrapper object used to hold the report text.
     * @param pse        ExportDependenciesReturned object used to get non-portable
     *                   components, if any.
     */
    private void buildExportNonPortCompReport(DocumentWrapper docWrapper, ExportDependenciesReturned pse) {
        ArrayList persistentReservationVolumeList = new ArrayList();
        ArrayList hostMappingVolumeList = new ArrayList();
        ArrayList volumeCopyVolumeList = new ArrayList();
        ArrayList rvmVolumeList = new ArrayList();
        ArrayList volumeMetadataVolumeList = new ArrayList();
        boolean isHostMappingFound = false;

        m_SnapShotMap = new HashMap();
        m_PitGroupInfos = new ArrayList();
        m_PitViewInfos = new ArrayList();
        m_ConcatVolMemberInfos = new ArrayList();
        m_AsyncMirrorGroupMembers = new ArrayList();

        //-----------------------------------------------------------------------
        // Loop through looking for the different dependency types. Retrieve the
        // infos and create a list for each dependency type.
        //
        for (int i = 0; i < m_ExportDependencies.getDependency().length; i++) {
            int depValue = m_ExportDependencies.getDependency()[i].getDependency().getType().getValue();

            switch (depValue) {
                case 6:
                    persistentReservationVolumeList.add(m_SaInfo.getVolumeInfoFor(
                            m_ExportDependencies.getDependency()[i].getDependentVolume()));
                    break;

                case 5:
                    hostMappingVolumeList.add(m_SaInfo.getVolumeInfoFor(
                            m_ExportDependencies.getDependency()[i].getDependentVolume()));
                    break;

                case 2:
                    volumeCopyVolumeList.add(m_SaInfo.getVolumeInfoFor(
                            m_ExportDependencies.getDependency()[i].getDependentVolume()));
                    break;

                case 10:
                    m_PitGroupInfos.add(m_SaInfo.getPITGroupInfoFor(
                            m_ExportDependencies.getDependency()[i].getDependency().getPitGroup()));
                    break;

                case 11:
                    m_PitViewInfos.add(m_SaInfo.getPITViewFor(
                            m_ExportDependencies.getDependency()[i].getDependency().getPitView()));
                    break;

                case 9:
                    ConcatVolumeMemberInfo[] membersInConcatVol = m_SaInfo.getConcatVolumeMemberInfosFor(m_ExportDependencies.getDependency()[i].getDependency().getConcatVol());
                    for (ConcatVolumeMemberInfo memberInConcatVol : membersInConcatVol) {
                        m_ConcatVolMemberInfos.add(memberInConcatVol);
                    } // for
                    break;

                case 8:
                    AsyncMirrorGroupMemberInfo asyncMirrorGroupMember = m_SaInfo.getAsyncMirrorGroupMemberInfoFor(m_ExportDependencies.getDependency()[i].getDependency().getAmgMember());
                    m_AsyncMirrorGroupMembers.add(asyncMirrorGroupMember);
                    break;

                case 1:
                    m_SnapShotMap.put(m_ExportDependencies.getDependency()[i].getDependentVolume(),
                            m_ExportDependencies.getDependency()[i].getDependency().getSnapshotRef());
                    break;

                case 4:
                    rvmVolumeList.add(m_SaInfo.getVolumeInfoFor(
                            m_ExportDependencies.getDependency()[i].getDependentVolume()));
                    break;

                case 3:
                    volumeMetadataVolumeList.add(m_SaInfo.getVolumeInfoFor(
                            m_ExportDependencies.getDependency()[i].getDependentVolume()));
                    break;

                default:
                    break;
            }
        }

        if (persistentReservationVolumeList.size() > 0) {
            m_PersistentReservations = new VolumeInfo[persistentReservationVolumeList.size()];
            persistentReservationVolumeList.toArray(m_PersistentReservations);
        }

        if (hostMappingVolumeList.size() > 0) {
            m_HostMappings = new VolumeInfo[hostMappingVolumeList.size()];
            hostMappingVolumeList.toArray(m_HostMappings);
        }

        if (volumeCopyVolumeList.size() > 0) {
            m_VolumeCopies = new VolumeInfo[volumeCopyVolumeList.size()];
            volumeCopyVolumeList.toArray(m_VolumeCopies);
        }

        if (rvmVolumeList.size() > 0) {
            m_RVMRelationships = new VolumeInfo[rvmVolumeList.size()];
            rvmVolumeList.toArray(m_RVMRelationships);
            m_RVMBaseVolumes = new VolumeInfo[m_RVMRelationships.length];
            int rmBaseVolCount = 0;
            for (int i = 0; i < m_RVMRelationships.length; i++) {
                MirrorProxyVolumeInfo mirrorProxyVolumeInfo;

                if (m_RVMRelationships[i].getVolumeRole().hasRole(0) ||
                        m_RVMRelationships[i].getVolumeRole().hasRole(1)) {
                    mirrorProxyVolumeInfo = m_SaInfo.getMirrorProxyVolumeInfoFor(m_RVMRelationships[i]);
                    m_RVMBaseVolumes[rmBaseVolCount++] = (VolumeInfo) mirrorProxyVolumeInfo.getBaseVolumeInfo();
                }
            } // for
        }

        if (volumeMetadataVolumeList.size() > 0) {
            m_VolumeMetadataList = new VolumeInfo[volumeMetadataVolumeList.size()];
            volumeMetadataVolumeList.toArray(m_VolumeMetadataList);
        }

        //-----------------------------------------------------------------------
        // If no dependencies were found, say so. Otherwise, add the intro and
        // the table of each dependency type found to the doc wrapper.
        //
        if ((m_PersistentReservations == null) && (m_HostMappings == null) && (m_VolumeCopies == null) &&
                (m_SnapShotMap.size() == 0) && (m_RVMRelationships == null) && (m_VolumeMetadataList == null) &&
                (m_PitGroupInfos.size() == 0) && (m_ConcatVolMemberInfos.size() == 0) && (m_PitViewInfos.size() == 0) &&
                (m_AsyncMirrorGroupMembers.size() == 0)) {
            docWrapper.addText(Resource.getString("EXPORT_NON_PORTABLE_COMPONENTS_NOT_FOUND"), 1);
        } else {
            docWrapper.addText(Resource.getString("EXPORT_NON_PORTABLE_COMPONENTS_TABLE_INTRO"), 1);
            docWrapper.addNewLine();
            docWrapper.addNewLine();
            //-----------------------------------------------------------------------
            // Process the persistent reservations.
            //
            if (m_PersistentReservations != null) {
                addPersistentReservationsReport(docWrapper);
                docWrapper.addNewLine();
            }

            //-----------------------------------------------------------------------
            // Process the host to volume mappings, only if at least one of the
            // volumes has a LUN mapping.
            //
            if (m_HostMappings != null) {
                for (int i = 0; i < m_HostMappings.length; i++) {
                    LunMappingInfo[] lmi = m_SaInfo.getLunMappingInfoFor(m_HostMappings[i].getVolumeRef());

                    if ((lmi != null) && (lmi.length > 0)) {
                        isHostMappingFound = true;
                        break;
                    }
                }
                if (isHostMappingFound) {
                    addHostMappingsReport(docWrapper);
                    docWrapper.addNewLine();
                }
            }

            //-----------------------------------------------------------------------
            // Process the volume copy pairs.
            //
            if (m_VolumeCopies != null) {
                addVolumeCopiesReport(docWrapper);
                docWrapper.addNewLine();
            }

            //-----------------------------------------------------------------------
            // Process the snapshot volumes.
            //
            if (m_SnapShotMap.size() > 0) {
                addSnapshotReport(docWrapper);
                docWrapper.addNewLine();
            }

            //-----------------------------------------------------------------------
            // Process the Remote Volume Mirror relationships.
            //
            if (m_RVMRelationships != null) {
                addRVMReport(docWrapper);
                docWrapper.addNewLine();
            }

            //-----------------------------------------------------------------------
            // Process the Mirror Repositories.
            //
            if (m_VolumeMetadataList != null) {
                addMirrorRepositoriesReport(docWrapper);
                docWrapper.addNewLine();
            }


            //-----------------------------------------------------------------------
            // Process the pitgroups
            //
            if (m_PitGroupInfos.size() > 0) {
                addPitGroupReport(docWrapper);
                docWrapper.addNewLine();
            }

            //-----------------------------------------------------------------------
            // Process the pitviews
            //
            if (m_PitViewInfos.size() > 0) {
                addPitVolumeReport(docWrapper);
                docWrapper.addNewLine();
            }

            //-----------------------------------------------------------------------
            // Process the member volumes of concat volumes
            //
            if (m_ConcatVolMemberInfos.size() > 0) {
                addRepositoriesReport(docWrapper);
                docWrapper.addNewLine();
            }

            //-----------------------------------------------------------------------
            // Process the member volumes of Async Mirror Group
            //
            if (m_AsyncMirrorGroupMembers.size() > 0) {
                addAsyncMirrorGroupTable(docWrapper);
            }

        }
    } // buildExportNonPortCompReport()

//-----------------------------------------------------------------------------

    /**
     * Full report describing a volume group export operation.
     *
     * @param docWrapper A DocumentWrapper object used to hold the report text.
     */
    private void buildExportCompleteReport(DocumentWrapper docWrapper) {
        Object[] msgsObjs = new Object[1];

        msgsObjs[0] = m_SaInfo.getUserAssignedLabel();
        m_SaInfo.getDriveInfosInVolGroup(m_VolumeGroupInfo.getVolumeGroupRef());

        docWrapper.addIcon(Resource.getIconURL("ICON_DRIVE_ASSIGNED_OPTIMAL"));

        docWrapper.addText(Resource.getString
                ("EXPORT_DRIVE_REMOVAL_INSTRUCTIONS_LABEL"), 1);
        docWrapper.addNewLine();
        docWrapper.addNewLine();

        docWrapper.addText(MessageFormat.format(Resource.getString
                        ("EXPORT_DRIVE_REMOVAL_INSTRUCTIONS"),
                msgsObjs));
        docWrapper.addNewLine();

        if (m_SelectedDriveInfo.length > 0) {
            addDrivesTable(docWrapper, m_SelectedDriveInfo);
        } // if

        docWrapper.addNewLine();
        docWrapper.addText(Resource.getString
                ("EXPORT_DRIVE_REMOVAL_INSTRUCTIONS_IMPORTANT"));
        docWrapper.addNewLine();
        docWrapper.addNewLine();

        docWrapper.addIcon(Resource.getIconURL("ICON_ARRAY_LEFT"));
        docWrapper.addText(Resource.getString
                ("EXPORT_DESTINATION_SA_INSTRUCTIONS_LABEL"), 1);
        docWrapper.addNewLine();
        docWrapper.addNewLine();
        docWrapper.addText(Resource.getString
                ("EXPORT_DESTINATION_SA_INSTRUCTIONS"));
    }

//-----------------------------------------------------------------------------

    /**
     * Add a table to document to hold a list of Persistent Reservations. The
     * table is normally produced as part of an Export Volume Group Operation.
     *
     * @param docWrapper A DocumentWrapper object used to hold the report text.
     */
    public void addPersistentReservationsReport(DocumentWrapper docWrapper) {
        docWrapper.addIcon(Resource.getIconURL("ICON_WARNING_SMALL"));
        docWrapper.addText(Resource.getString("EXPORT_PERSISTENT_RESERVATIONS_TABLE_LABEL"), 1);
        docWrapper.addText(SPACE);
        addPersistentReservationsTable(docWrapper);
    }

//-----------------------------------------------------------------------------

    /**
     * Add the table of persistent reservations to the document, for an Export
     * operation.
     *
     * @param docWrapper A DocumentWrapper object used to hold the report text.
     */

    private void addPersistentReservationsTable(DocumentWrapper docWrapper) {
        int numRows = m_PersistentReservations.length + 1;
        int row = 1;

        DocumentTableCell[][] dtArray =
                new DocumentTableCell[numRows]
                        [m_PersistentReservationsTableColumnHeaders.length];

        for (int i = 0; i < m_PersistentReservationsTableColumnHeaders.length; i++) {
            dtArray[0][i] = new DocumentTableCell("   " + m_PersistentReservationsTableColumnHeaders[i]);
        }

        for (int i = 0; i < m_PersistentReservations.length; i++) {
            dtArray[row][0] = new DocumentTableCell("   " + m_PersistentReservations[i].getUserAssignedLabel());
            dtArray[row][1] = new DocumentTableCell("   " + m_PersistentReservations[i].getVolumeType());
            row++;
        }

        docWrapper.addTable(dtArray, PERSISTENT_RESERVATIONS_TABLE_COLUMN_WIDTHS);
    }

//-----------------------------------------------------------------------------

    /**
     * Add a table to document to describe host-to-volume mappings. The table is
     * normally produced as part of an Export Volume Group Operation.
     *
     * @param docWrapper A DocumentWrapper object used to hold the report text.
     */

    public void addHostMappingsReport(DocumentWrapper docWrapper) {
        docWrapper.addIcon(Resource.getIconURL("ICON_VOLUME_HOST_MAPPING"));
        docWrapper.addText(Resource.getString("EXPORT_HOST_TO_VOLUME_MAPPINGS_TABLE_LABEL"), 1);
        addHostMappingsTable(docWrapper);
    }

//-----------------------------------------------------------------------------

    /**
     * Add the table of host-to-volume mappings to the document, for an Export
     * operation.
     *
     * @param docWrapper A DocumentWrapper object used to hold the report text.
     */

    private void addHostMappingsTable(DocumentWrapper docWrapper) {
        int numRows = m_HostMappings.length + 1;
        int row = 1;
        DocumentTableCell[][] dtArray =
                new DocumentTableCell[numRows][m_HostMappingsTableColumnHeaders.length];

        LunMappingInfo lmi[];
        String hostLabel = "";

        for (int i = 0; i < m_HostMappingsTableColumnHeaders.length; i++) {
            dtArray[0][i] = new DocumentTableCell("   " + m_HostMappingsTableColumnHeaders[i]);
        }

        for (int i = 0; i < m_HostMappings.length; i++) {
            lmi = m_SaInfo.getLunMappingInfoFor(m_HostMappings[i].getVolumeRef());
            if ((lmi == null) || (lmi.length <= 0)) {
                row++;
                continue;
            }

            TopologyElement topologyElem = lmi[0].getTopologyElement();

            if (topologyElem instanceof ClusterInfo) {
                hostLabel = ((ClusterInfo) topologyElem).getClusterLabel();
            } else if (topologyElem instanceof HostInfo) {
                hostLabel = ((HostInfo) topologyElem).getHostLabel();
            } else if (topologyElem == null) {
                DefaultMappingsCluster defaultMappingsCluster = new DefaultMappingsCluster(m_SaInfo);
                hostLabel = defaultMappingsCluster.getUserLabel();
            }

            dtArray[row][0] = new DocumentTableCell("   " + m_HostMappings[i].getUserAssignedLabel());
            dtArray[row][1] = new DocumentTableCell("   " + hostLabel);
            row++;
        }

        docWrapper.addTable(dtArray, HOST_MAPPINGS_TABLE_COLUMN_WIDTHS);
    }

//-----------------------------------------------------------------------------

    /**
     * Add a table to document which describes volume copy pairs. The table is
     * normally produced as part of an Export Volume Group Operation.
     *
     * @param docWrapper A DocumentWrapper object used to hold the report text.
     */

    public void addVolumeCopiesReport(DocumentWrapper docWrapper) {
        docWrapper.addIcon(Resource.getIconURL("ICON_VOLUME_COPY"));
        docWrapper.addText(Resource.getString("EXPORT_VOLUME_COPY_PAIRS_TABLE_LABEL"), 1);
        addVolumeCopiesTable(docWrapper);
    }

//-----------------------------------------------------------------------------

    /**
     * Add a table to a document that describes volume copies.
     *
     * @param docWrapper A DocumentWrapper object used to hold the report text.
     */

    private void addVolumeCopiesTable(DocumentWrapper docWrapper) {
        int numRows = m_VolumeCopies.length + 1;
        int row = 1;
        String copyType = "";
        DocumentTableCell[][] dtArray =
                new DocumentTableCell[numRows][m_VolumeCopiesTableColumnHeaders.length];

        for (int i = 0; i < m_VolumeCopiesTableColumnHeaders.length; i++) {
            dtArray[0][i] = new DocumentTableCell("   " + m_VolumeCopiesTableColumnHeaders[i]);
        }

        for (int i = 0; i < m_VolumeCopies.length; i++) {
            dtArray[row][0] = new DocumentTableCell("   " + m_VolumeCopies[i].getUserAssignedLabel());

            if (m_VolumeCopies[i].getVolumeRole().hasRole(3)) {
                copyType = Resource.getString("EXPORT_VOLUME_COPY_PAIRS_VOLUME_TYPE_SOURCE");
            } else if (m_VolumeCopies[i].getVolumeRole().hasRole(4)) {
                copyType = Resource.getString("EXPORT_VOLUME_COPY_PAIRS_VOLUME_TYPE_TARGET");
            }

            dtArray[row][1] = new DocumentTableCell("   " + copyType);
            row++;
        }

        docWrapper.addTable(dtArray, VOLUME_COPIES_TABLE_COLUMN_WIDTHS);
    }

//-----------------------------------------------------------------------------

    /**
     * Add a table to document which describes snapshot volumes. The table is
     * normally produced as part of an Export Volume Group Operation.
     *
     * @param docWrapper A DocumentWrapper object used to hold the report text.
     */

    public void addSnapshotReport(DocumentWrapper docWrapper) {
        docWrapper.addIcon(Resource.getIconURL("ICON_SNAPSHOT_VOLUME"));
        docWrapper.addText(Resource.getString("EXPORT_SNAPSHOT_VOLUMES_TABLE_LABEL"), 1);
        addSnapshotTable(docWrapper);
    }

    public void addPitGroupReport(DocumentWrapper docWrapper) {
        Trace.getComponent(96).println(Level.INFO, "Pit Group dependency found.", new Object[0]);
        docWrapper.addIcon(Resource.getIconURL("ICON_PIT_GROUPS"));
        docWrapper.addText(Resource.getString("EXPORT_PITGROUPS_TABLE_LABEL"), 1);
        addPitGroupTable(docWrapper);
    }

    public void addPitVolumeReport(DocumentWrapper docWrapper) {
        Trace.getComponent(96).println(Level.INFO, "Pit Volume dependency found.", new Object[0]);
        docWrapper.addIcon(Resource.getIconURL("ICON_PIT_VOLUME"));
        docWrapper.addText(Resource.getString("EXPORT_PITVIEWS_TABLE_LABEL"), 1);
        addPitViewsTable(docWrapper);
    }

    public void addRepositoriesReport(DocumentWrapper docWrapper) {
        Trace.getComponent(96).println(Level.INFO, "repository dependency found.", new Object[0]);
        docWrapper.addIcon(Resource.getIconURL("ICON_REPOSITORY_OPTIMAL"));
        docWrapper.addText(Resource.getString("EXPORT_REPOSITORY_TABLE_LABEL"), 1);
        addRepositoryTable(docWrapper);
    }

    private void addRepositoryTable(DocumentWrapper docWrapper) {
        int row = 1;
        docWrapper.indent();
        DocumentTableCell[][] dtArray =
                new DocumentTableCell[m_ConcatVolMemberInfos.size() + 1][2];

        DocumentTableCell dtc = new DocumentTableCell("   " + Resource.getString("EXPORT_COL_NAME"));
        dtc.setAttributes(0);
        dtArray[0][0] = dtc;
        dtc = new DocumentTableCell("   " + Resource.getString("EXPORT_PITGROUP_ASSOCIATED_BASE_VOL"));
        dtc.setAttributes(0);
        dtArray[0][1] = dtc;

        for (ConcatVolumeMemberInfo memberInConcatVol : m_ConcatVolMemberInfos) {
            Object objectAssociated;
            dtArray[row][0] = new DocumentTableCell("   " + memberInConcatVol.getMemberVolumeInfo().getUserAssignedLabel());

            objectAssociated = memberInConcatVol.getAssociatedObject();
            if (objectAssociated instanceof PITGroupInfo) {
                PITGroupInfo info = (PITGroupInfo) objectAssociated;
                dtArray[row][1] = new DocumentTableCell("   " + info.getBaseVolumeInfo().getUserAssignedLabel());
            } else if (objectAssociated instanceof PITViewInfo) {
                PITViewInfo info = (PITViewInfo) objectAssociated;
                dtArray[row][1] = new DocumentTableCell("   " + info.getBaseVolumeInfo().getUserAssignedLabel());
            } else if (objectAssociated instanceof AsyncMirrorGroupMemberInfo) {
                AsyncMirrorGroupMemberInfo info = (AsyncMirrorGroupMemberInfo) objectAssociated;
                dtArray[row][1] = new DocumentTableCell("   " + info.getBaseVolumeInfo().getUserAssignedLabel());
            } // else if

            row++;
        } // for ( ConcatVolumeMemberInfo memberInConcatVol : m_ConcatVolMemberInfos )

        docWrapper.addTable(dtArray, PIT_TABLE_COLUMN_WIDTHS);
        docWrapper.unindent();
    }

    private void addPitGroupTable(DocumentWrapper docWrapper) {
        int row = 1;
        String baseVolumeLabel = null;
        docWrapper.indent();
        DocumentTableCell[][] dtArray =
                new DocumentTableCell[m_PitGroupInfos.size() + 1][2];

        DocumentTableCell dtc = new DocumentTableCell("   " + Resource.getString("EXPORT_COL_NAME"));
        dtc.setAttributes(0);
        dtArray[0][0] = dtc;
        dtc = new DocumentTableCell("   " + Resource.getString("EXPORT_PITGROUP_ASSOCIATED_BASE_VOL"));
        dtc.setAttributes(0);
        dtArray[0][1] = dtc;

        for (PITGroupInfo pitGroupInfo : m_PitGroupInfos) {
            VolumeInfo baseVolInfo = pitGroupInfo.getBaseVolumeInfo();
            if (baseVolInfo != null) {
                baseVolumeLabel = pitGroupInfo.getBaseVolumeInfo().getUserAssignedLabel();
            }

            dtArray[row][0] = new DocumentTableCell("   " + pitGroupInfo.getUserAssignedLabel());
            dtArray[row][1] = new DocumentTableCell("   " + baseVolumeLabel);
            row++;
        }
        docWrapper.addTable(dtArray, PIT_TABLE_COLUMN_WIDTHS);
        docWrapper.unindent();
    }

    private void addAsyncMirrorGroupTable(DocumentWrapper docWrapper) {
        int row = 1;
        Trace.getComponent(96).println(Level.INFO, "async mirror mirroed volumes dependency found.", new Object[0]);
        docWrapper.indent();
        DocumentTableCell[][] dtArray =
                new DocumentTableCell[m_AsyncMirrorGroupMembers.size() + 1][2];

        DocumentTableCell dtc = new DocumentTableCell("   " + Resource.getString("EXPORT_ASYNC_MIRROR_MIRRORED_VOL"));
        dtc.setAttributes(0);
        dtArray[0][0] = dtc;
        dtc = new DocumentTableCell("   " + Resource.getString("EXPORT_ASYNC_MIRROR_GROUP_NAME"));
        dtc.setAttributes(0);
        dtArray[0][1] = dtc;

        for (AsyncMirrorGroupMemberInfo member : m_AsyncMirrorGroupMembers) {
            String baseVolumeInfoDisplay;
            if (member.getBaseVolumeInfo().getVolumeRole().hasRole(14)) {
                baseVolumeInfoDisplay = MessageFormat.format(Resource.getString("EXPORT_AMG_BASE_VOL_PRIMARY"), member.getBaseVolumeInfo().getUserAssignedLabel());
            } else {
                baseVolumeInfoDisplay = MessageFormat.format(Resource.getString("EXPORT_AMG_BASE_VOL_SECONDARY"), member.getBaseVolumeInfo().getUserAssignedLabel());
            }
            dtArray[row][0] = new DocumentTableCell("   " + baseVolumeInfoDisplay);
            dtArray[row][1] = new DocumentTableCell("   " + member.getAsyncMirrorGroupInfo().getUserAssignedLabel());
            row++;
        }
        docWrapper.addTable(dtArray, PIT_TABLE_COLUMN_WIDTHS);
        docWrapper.unindent();
    }


    private void addPitViewsTable(DocumentWrapper docWrapper) {
        int row = 1;
        String baseVolumeLabel = null;
        docWrapper.indent();
        DocumentTableCell[][] dtArray =
                new DocumentTableCell[m_PitViewInfos.size() + 1][2];

        DocumentTableCell dtc = new DocumentTableCell("   " + Resource.getString("EXPORT_COL_NAME"));
        dtc.setAttributes(0);
        dtArray[0][0] = dtc;
        dtc = new DocumentTableCell("   " + Resource.getString("EXPORT_PITGROUP_ASSOCIATED_BASE_VOL"));
        dtc.setAttributes(0);
        dtArray[0][1] = dtc;

        for (PITViewInfo pitViewInfo : m_PitViewInfos) {
            VolumeInfo baseVolInfo = pitViewInfo.getBaseVolumeInfo();
            if (baseVolInfo != null) {
                baseVolumeLabel = pitViewInfo.getBaseVolumeInfo().getUserAssignedLabel();
            }
            dtArray[row][0] = new DocumentTableCell("   " + pitViewInfo.getUserAssignedLabel());
            dtArray[row][1] = new DocumentTableCell("   " + baseVolumeLabel);
            row++;
        }
        docWrapper.addTable(dtArray, PIT_TABLE_COLUMN_WIDTHS);
        docWrapper.unindent();
    }

    /**
     * Add the table of snapshot volumes to the document, for an Export
     * operation.
     *
     * @param docWrapper A DocumentWrapper object used to hold the report text.
     */
    private void addSnapshotTable(DocumentWrapper docWrapper) {
        int row = 1;
        docWrapper.addNewLine();
        DocumentTableCell[][] dtArray =
                new DocumentTableCell[m_SnapShotMap.size() + 1][m_SnapshotTableColumnHeaders.length];

        for (int i = 0; i < m_SnapshotTableColumnHeaders.length; i++) {
            dtArray[0][i] = new DocumentTableCell("   " + m_SnapshotTableColumnHeaders[i]);
        }

        // Iterate through m_SnapShotMap in order to get snapshot volume reference and snapshot ref.
        Iterator VolumeRefIterator = m_SnapShotMap.keySet().iterator();

        while (VolumeRefIterator.hasNext()) {
            VolumeRef currVolumeRef = (VolumeRef) VolumeRefIterator.next();
            VolumeInfo vi = m_SaInfo.getVolumeInfoFor(currVolumeRef);
            SnapshotRef sr = (SnapshotRef) m_SnapShotMap.get(currVolumeRef);
            SnapshotVolumeInfo svi = m_SaInfo.getSnapshotVolumeInfoFor(sr);

            if (vi.isBaseVolume()) {
                dtArray[row][0] = new DocumentTableCell("   " + svi.getUserAssignedLabel());
                dtArray[row][1] = new DocumentTableCell("   " + Resource.getString("VOLTYPE_HIGH_LEVEL_SNAP_STRING"));
                dtArray[row][2] = new DocumentTableCell("   " + vi.getUserAssignedLabel());
            } else {
                dtArray[row][0] = new DocumentTableCell("   " + vi.getUserAssignedLabel());
                dtArray[row][1] = new DocumentTableCell("   " + Resource.getString("VOLTYPE_RESPOSITORY_STRING"));
                dtArray[row][2] = new DocumentTableCell("   " +
                        m_SaInfo.getSnapshotVolumeInfoFor(currVolumeRef).getBaseVolumeName());
            }
            row++;
        }

        docWrapper.addTable(dtArray, SNAPSHOT_TABLE_COLUMN_WIDTHS);
    }

//-----------------------------------------------------------------------------

    /**
     * Add a table to document which describes RVM relationships. The table is
     * normally produced as part of an Export Volume Group Operation.
     *
     * @param docWrapper A DocumentWrapper object used to hold the report text.
     */

    public void addRVMReport(DocumentWrapper docWrapper) {
        docWrapper.addIcon(Resource.getIconURL("ICON_RVM"));
        docWrapper.addText(Resource.getString("EXPORT_REMOTE_VOLUME_MIRROR_LABEL"), 1);
        addRVMTable(docWrapper);
    }

//-----------------------------------------------------------------------------

    /**
     * Add the table of RVM relationships to the document, for an Export
     * operation.
     *
     * @param docWrapper A DocumentWrapper object used to hold the report text.
     */

    private void addRVMTable(DocumentWrapper docWrapper) {
        int numRows = m_RVMBaseVolumes.length + 1;
        int row = 1;
        String roleType = "";

        DocumentTableCell[][] dtArray =
                new DocumentTableCell[numRows][m_RVMTableColumnHeaders.length];

        for (int i = 0; i < m_RVMTableColumnHeaders.length; i++) {
            dtArray[0][i] = new DocumentTableCell("   " + m_RVMTableColumnHeaders[i]);
        } // for

        for (int i = 0; i < m_RVMBaseVolumes.length; i++) {
            dtArray[row][0] = new DocumentTableCell("   " + m_RVMBaseVolumes[i].getDisplayLabel());

            if (m_RVMBaseVolumes[i].getVolumeRole().hasRole(0)) {
                roleType = Resource.getString("EXPORT_RVM_RELATIONSHIPS_TABLE_VOLUME_TYPE_PRIMARY");
            } else if (m_RVMBaseVolumes[i].getVolumeRole().hasRole(1)) {
                roleType = Resource.getString("EXPORT_RVM_RELATIONSHIPS_TABLE_VOLUME_TYPE_SECONDARY");
            }

            dtArray[row][1] = new DocumentTableCell("   " + roleType);
            row++;
        } // for

        docWrapper.addTable(dtArray, RVM_TABLE_COLUMN_WIDTHS);
    }

//-----------------------------------------------------------------------------

    /**
     * Add a table to document which describes Mirror Repositories. The table is
     * normally produced as part of an Export Volume Group Operation.
     *
     * @param docWrapper A DocumentWrapper object used to hold the report text.
     */

    public void addMirrorRepositoriesReport(DocumentWrapper docWrapper) {
        docWrapper.addIcon(Resource.getIconURL("ICON_MIRROR_REPOSITORY"));
        docWrapper.addText(Resource.getString("EXPORT_MIRROR_REPOSITORIES_TABLE_LABEL"), 1);
        addMirrorRepositoriesTable(docWrapper);
    }

//-----------------------------------------------------------------------------

    /**
     * Add the table of Mirror Repositories to the document, for an Export
     * operation.
     *
     * @param docWrapper A DocumentWrapper object used to hold the report text.
     */

    private void addMirrorRepositoriesTable(DocumentWrapper docWrapper) {
        int numRows = m_VolumeMetadataList.length + 1;
        int row = 1;

        DocumentTableCell[][] dtArray =
                new DocumentTableCell[numRows]
                        [m_MirrorRepositoriesTableColumnHeaders.length];

        for (int i = 0; i < m_MirrorRepositoriesTableColumnHeaders.length; i++) {
            dtArray[0][i] = new DocumentTableCell("   " + m_MirrorRepositoriesTableColumnHeaders[i]);
        } // for

        for (int i = 0; i < m_VolumeMetadataList.length; i++) {
            dtArray[row][0] = new DocumentTableCell("   " + m_VolumeMetadataList[i].getUserAssignedLabel());
            dtArray[row][1] = new DocumentTableCell("   " + m_VolumeMetadataList[i].getVolumeType());
            row++;
        }

        docWrapper.addTable(dtArray, MIRROR_REPOSITORIES_TABLE_COLUMN_WIDTHS);
    }

//-----------------------------------------------------------------------------

    /**
     * Add a warning icon and text to a document, indicating that host mappings
     * will need to be recreated on the destination SA.
     *
     * @param docWrapper A DocumentWrapper object used to hold the report text.
     */
    private void addImportHostMappingWarning(DocumentWrapper docWrapper) {
        docWrapper.addIcon(Resource.getIconURL("ICON_HOST_VOLUME_MAPPING"));
        docWrapper.addText(Resource.getString("IMPORT_HOST_TO_VOLUME_MAPPINGS_LABEL"), 1);
        docWrapper.addText(SPACE);
        docWrapper.addText(Resource.getString("IMPORT_HOST_TO_VOLUME_MAPPINGS_WARNING"));
        m_TextDocumentWrapper.addNewLine();
    }

//-----------------------------------------------------------------------------

    /**
     * Add a warning to document indicating that most Mirror Repositories will
     * have to be re-created.
     *
     * @param docWrapper A DocumentWrapper object used to hold the report text.
     */

    private void addImportMirrorRepositoryWarning(DocumentWrapper docWrapper) {
        docWrapper.addIcon(Resource.getIconURL("ICON_REPOSITORY_OPTIMAL"));
        docWrapper.addText(Resource.getString("IMPORT_MIRROR_REPOSITORIES_LABEL"), 1);
        docWrapper.addText(SPACE);
        docWrapper.addText(Resource.getString("IMPORT_MIRROR_REPOSITORIES_WARNING"));
    }

//-----------------------------------------------------------------------------

    /**
     * Add a warning to document indicating that a tasks must complete, prior
     * to the import, to clear persistent reservations.
     *
     * @param docWrapper A DocumentWrapper object used to hold the report text.
     */

    private void addImportPersistentReservationWarning(DocumentWrapper docWrapper) {
        docWrapper.addIcon(Resource.getIconURL("ICON_WARNING_SMALL"));
        docWrapper.addText(Resource.getString("IMPORT_PERSISTENT_RESERVATIONS_LABEL"), 1);
        docWrapper.addText(SPACE);
        docWrapper.addText(Resource.getString("IMPORT_PERSISTENT_RESERVATIONS_WARNING"));
    }

    /**
     * Add a warning to document indicating that snapshots must be re-created.
     *
     * @param docWrapper A DocumentWrapper object used to hold the report text.
     */

    private void addImportSnapshotWarning(DocumentWrapper docWrapper) {
        docWrapper.addIcon(Resource.getIconURL("ICON_SNAPSHOT_VOLUME"));
        docWrapper.addText(Resource.getString("IMPORT_SNAPSHOT_VOLUMES_LABEL"), 1);
        docWrapper.addText(SPACE);
        docWrapper.addText(Resource.getString("IMPORT_SNAPSHOT_VOLUMES_WARNING"));
    }

    private void addImportPitGroupWarning(DocumentWrapper docWrapper) {
        Trace.getComponent(95).println(Level.INFO, "pit group dependency found.", new Object[0]);
        docWrapper.addIcon(Resource.getIconURL("ICON_PIT_GROUPS"));
        docWrapper.addText(Resource.getString("IMPORT_PIT_GROUPS_LABEL"), 1);
        docWrapper.addText(SPACE);
        docWrapper.addText(Resource.getString("IMPORT_PIT_GROUPS_WARNING"));
    }

    private void addImportPitVolumeWarning(DocumentWrapper docWrapper) {
        Trace.getComponent(95).println(Level.INFO, "pit volume dependency found.", new Object[0]);
        docWrapper.addIcon(Resource.getIconURL("ICON_PIT_VOLUME"));
        docWrapper.addText(Resource.getString("IMPORT_PIT_VOLUMES_LABEL"), 1);
        docWrapper.addText(SPACE);
        docWrapper.addText(Resource.getString("IMPORT_PIT_VOLUMES_WARNING"));
    }

    private void addImportRepositoryWarning(DocumentWrapper docWrapper) {
        Trace.getComponent(95).println(Level.INFO, "repository dependency found.", new Object[0]);
        docWrapper.addIcon(Resource.getIconURL("ICON_REPOSITORY_OPTIMAL"));
        docWrapper.addText(Resource.getString("IMPORT_REPOSITORY_LABEL"), 1);
        docWrapper.addText(SPACE);
        docWrapper.addText(Resource.getString("IMPORT_REPOSITORY_WARNING"));
    }

    private void addImportMirroredVolumeWarning(DocumentWrapper docWrapper) {
        Trace.getComponent(95).println(Level.INFO, "mirroed volume dependency found.", new Object[0]);
        docWrapper.addIcon(Resource.getIconURL("ICON_ASYNC_MIRROR_PAIR"));
        docWrapper.addText(Resource.getString("IMPORT_MIRRORED_VOLUME_LABEL"), 1);
        docWrapper.addText(SPACE);
        docWrapper.addText(Resource.getString("IMPORT_MIRRORED_VOLUME_WARNING"));
    }


//-----------------------------------------------------------------------------

    /**
     * Add a warning to document about volume copy pairs.
     *
     * @param docWrapper A DocumentWrapper object used to hold the report text.
     */
    private void addImportVolumeCopyWarning(DocumentWrapper docWrapper) {
        docWrapper.addIcon(Resource.getIconURL("ICON_VOLUME_COPY"));
        docWrapper.addText(Resource.getString("IMPORT_VOLUME_COPY_PAIRS_LABEL"), 1);
        docWrapper.addText(SPACE);
        docWrapper.addText(Resource.getString("IMPORT_VOLUME_COPY_PAIRS_WARNING"));
    }

//-----------------------------------------------------------------------------

    /**
     * Add a table to document containing information about a volume group.
     *
     * @param docWrapper A DocumentWrapper object used to hold the report text.
     */
    private void addVolumeGroupTable(DocumentWrapper docWrapper) {
        Vector headersV = new Vector();
        Vector valuesV = new Vector();

        headersV.add(new DocumentTableCell(
                Resource.getString("VOLUME_GROUP_TABLE_HEADER_NAME")));
        valuesV.add(new DocumentTableCell(
                m_VolumeGroupInfo.getUserAssignedLabel()));

        headersV.add(new DocumentTableCell(
                Resource.getString("VOLUME_GROUP_TABLE_HEADER_STATUS")));
        valuesV.add(new DocumentTableCell(
                m_VolumeGroupInfo.getVolumeGroupStateString(m_SaInfo)));

        headersV.add(new DocumentTableCell(
                Resource.getString("VOLUME_GROUP_TABLE_HEADER_DESTINATION_SA")));
        valuesV.add(new DocumentTableCell(m_SaInfo.getUserAssignedLabel()));

        docWrapper.addText(Resource.getString("IMPORT_VG_NOTE_LABEL"), 1);
        docWrapper.addNewLine();
        docWrapper.addNewLine();
        docWrapper.addIcon(Resource.getIconURL("ICON_VOLUME_GROUP_OPTIMAL"));
        docWrapper.addText(Resource.getString("IMPORT_VG_INFO_LABEL"), 1);
        docWrapper.addTable(getTwoDimentionalTable(headersV, valuesV, VOLUME_GROUP_TABLE_COLUMNS_NUMBER),
                VOLUME_GROUP_TABLE_COLUMN_WIDTHS);
    } // addVolumeGroupTable()

//-----------------------------------------------------------------------------

    /**
     * Sums the capacity of the volumes and free extents of a volume group.
     */
    private long calcVolumeGroupCapacity(VolumeGroupInfo vgi) {
        long vgCapacity = 0;
        VolumeInfo volume2Group[] =
                m_SaInfo.getVolumeInfosInVolGroup(vgi.getVolumeGroupRef());
        FreeExtentInfo freeExtentInfo[] =
                m_SaInfo.getFreeExtentInfosInVolGroup(vgi.getVolumeGroupRef());

        for (int i = 0; i < volume2Group.length; i++) {
            vgCapacity += volume2Group[i].getCapacity();
        }
        for (int i = 0; i < freeExtentInfo.length; i++) {
            vgCapacity += freeExtentInfo[i].getRawCapacity();
        }
        return vgCapacity;
    }

    /**
     * Add a table to document containing information about a volume group,
     * including its RAID level and capacity.
     *
     * @param docWrapper A DocumentWrapper object used to hold the report text.
     */
    private void addVolumeGroupTableComplete(DocumentWrapper docWrapper) {
        Vector headersV = new Vector();
        Vector valuesV = new Vector();


        headersV.add(new DocumentTableCell(
                Resource.getString("VOLUME_GROUP_TABLE_HEADER_NAME")));
        valuesV.add(new DocumentTableCell(
                m_VolumeGroupInfo.getUserAssignedLabel()));

        headersV.add(new DocumentTableCell(
                Resource.getString("VOLUME_GROUP_TABLE_HEADER_RAID")));
        valuesV.add(new DocumentTableCell(
                new Integer(m_VolumeGroupInfo.getRaidLevel().getValue()).toString()));

        headersV.add(new DocumentTableCell(
                Resource.getString("VOLUME_GROUP_TABLE_HEADER_CAPACITY")));
        valuesV.add(new DocumentTableCell(
                DisplayCapacity.format(
                        calcVolumeGroupCapacity(m_VolumeGroupInfo), true).toString()));

        headersV.add(new DocumentTableCell(
                Resource.getString("VOLUME_GROUP_TABLE_HEADER_STATUS")));
        valuesV.add(new DocumentTableCell(
                m_VolumeGroupInfo.getVolumeGroupStateString(m_SaInfo)));

        headersV.add(new DocumentTableCell(
                Resource.getString("VOLUME_GROUP_TABLE_HEADER_DESTINATION_SA")));
        valuesV.add(new DocumentTableCell(m_SaInfo.getUserAssignedLabel()));

        docWrapper.addIcon(Resource.getIconURL("ICON_VOLUME_GROUP_OPTIMAL"));
        docWrapper.addText(Resource.getString("IMPORT_VG_COMPLETE_LABEL"), 1);
        docWrapper.addNewLine();

        docWrapper.addTable(getTwoDimentionalTable(headersV, valuesV, VOLUME_GROUP_TABLE_COLUMNS_NUMBER),
                VOLUME_GROUP_TABLE_COLUMN_WIDTHS);
    }

//-----------------------------------------------------------------------------

    /**
     * Add a table to document containing information about the volumes of the
     * volume group.
     *
     * @param docWrapper A DocumentWrapper object used to hold the report text.
     */
    private void addVolumesTable(DocumentWrapper docWrapper) {
        int numRows = m_VolumeInfos.length + 1;

        DocumentTableCell[][] dtArray =
                new DocumentTableCell[numRows][VOLUMES_TABLE_COLUMNS_NUMBER];

        for (int i = 0; i < VOLUMES_TABLE_COLUMNS_NUMBER; i++) {
            dtArray[0][i] = new DocumentTableCell("   " + m_VolumesTableColumnHeaders[i]);
        } // for

        int j = 1;

        for (int i = 0; i < m_VolumeInfos.length; i++) {
            dtArray[j][0] = new DocumentTableCell("   " + m_VolumeInfos[i].getDisplayLabel());
            dtArray[j][1] = new DocumentTableCell("   " +
                    DisplayCapacity.format(m_VolumeInfos[i].getCapacity(), true).toString());
            dtArray[j][2] = new DocumentTableCell("   " +
                    SamUtilities.driveTypeValueToString(m_VolumeInfos[i].getVolumeType()));
            dtArray[j][3] = new DocumentTableCell("   " +
                    SamUtilities.driveStatusToString(m_VolumeInfos[i].getStatus().getValue()));
            j++;
        } // for

        docWrapper.addIcon(Resource.getIconURL("ICON_VOLUME_OPTIMAL"));
        docWrapper.addText(Resource.getString("IMPORT_VG_VOLUMES_LABEL"), 1);
        docWrapper.addTable(dtArray, VOLUMES_TABLE_COLUMN_WIDTHS);
    } // addVolumesTable()


//-----------------------------------------------------------------------------

    /**
     * Builds the complete import report: volume group, drives and volumes tables.
     *
     * @param docWrapper A DocumentWrapper object used to hold the report text.
     */
    private void buildImportCompleteReport(DocumentWrapper docWrapper) {
        addVolumeGroupTableComplete(docWrapper);
        docWrapper.addNewLine();
        addDrivesTable(docWrapper, m_DriveInfos);
        docWrapper.addNewLine();
        addVolumesTable(docWrapper);
    }

//-----------------------------------------------------------------------------

    /**
     * Builds the initial import report: volume group and drives tables.
     *
     * @param docWrapper A DocumentWrapper object used to hold the report text.
     */
    private void buildImportInitialReport(DocumentWrapper docWrapper) {
        addVolumeGroupTable(docWrapper);
        docWrapper.addNewLine();
        addDrivesTable(docWrapper, m_DriveInfos);
    }

//-----------------------------------------------------------------------------

    /**
     * Adds a warning for each kind of non-portable component found on import.
     *
     * @param docWrapper A DocumentWrapper object used to hold the report text.
     * @param importDeps Import Dependencies object.
     */
    private void buildImportNonPortCompReport(DocumentWrapper docWrapper, ImportDependenciesReturned importDeps) {
        ImportDependencyType[] importDepTypes = importDeps.getDependencyTypes();

        docWrapper.addText(Resource.getString("IMPORT_NON_PORTABLE_HEADING"), 1);
        docWrapper.addNewLine();
        docWrapper.addNewLine();

        for (int i = 0; i < importDepTypes.length; i++) {
            if (importDepTypes[i].getValue() == 6) {
                addImportPersistentReservationWarning(docWrapper);
                docWrapper.addNewLine();
                docWrapper.addNewLine();
                break;
            }
        }

        for (int i = 0; i < importDepTypes.length; i++) {
            if (importDepTypes[i].getValue() == 5) {
                addImportHostMappingWarning(docWrapper);
                docWrapper.addNewLine();
                docWrapper.addNewLine();
                break;
            }
        }

        for (int i = 0; i < importDepTypes.length; i++) {
            if (importDepTypes[i].getValue() == 2) {
                addImportVolumeCopyWarning(docWrapper);
                docWrapper.addNewLine();
                docWrapper.addNewLine();
                break;
            }
        }

        for (int i = 0; i < importDepTypes.length; i++) {
            if (importDepTypes[i].getValue() == 1) {
                addImportSnapshotWarning(docWrapper);
                docWrapper.addNewLine();
                docWrapper.addNewLine();
                break;
            }
        }

        for (int i = 0; i < importDepTypes.length; i++) {
            if (importDepTypes[i].getValue() == 10) {
                addImportPitGroupWarning(docWrapper);
                docWrapper.addNewLine();
                docWrapper.addNewLine();
                break;
            }
        }

        for (int i = 0; i < importDepTypes.length; i++) {
            if (importDepTypes[i].getValue() == 11) {
                addImportPitVolumeWarning(docWrapper);
                docWrapper.addNewLine();
                docWrapper.addNewLine();
                break;
            }
        }

        for (int i = 0; i < importDepTypes.length; i++) {
            if (importDepTypes[i].getValue() == 9) {
                addImportRepositoryWarning(docWrapper);
                docWrapper.addNewLine();
                docWrapper.addNewLine();
                break;
            }
        }

        for (int i = 0; i < importDepTypes.length; i++) {
            if ((importDepTypes[i].getValue() == 8) ||
                    (importDepTypes[i].getValue() == 4)) {
                addImportMirroredVolumeWarning(docWrapper);
                docWrapper.addNewLine();
                docWrapper.addNewLine();
                break;
            }
        }

        for (int i = 0; i < importDepTypes.length; i++) {
            if (importDepTypes[i].getValue() == 3) {
                addImportMirrorRepositoryWarning(docWrapper);
                docWrapper.addNewLine();
                break;
            }
        }
    } // buildImportNonPortCompReport()

//-----------------------------------------------------------------------------

    /**
     * Add a table to document containing information about a set of drives.
     *
     * @param docWrapper A DocumentWrapper object used to hold the report text.
     * @param driveInfos DriveInfo array containing the drives to list.
     */

    private void addDrivesTable(DocumentWrapper docWrapper, DriveInfo[] driveInfos) {
        int numRows = driveInfos.length + 1;
        DocumentTableCell[][] dtArray = new DocumentTableCell[numRows][DRIVES_TABLE_COLUMNS_NUMBER];

        for (int i = 0; i < DRIVES_TABLE_COLUMNS_NUMBER; i++) {
            if (m_DriveTableColumnHeaders[i] == Resource.getString("DRIVES_TABLE_HEADER_DRAWER")) {
                if (VolumeUtils.isWembleyTrayExists(m_SaInfo.getTrayInfos())) {
                    dtArray[0][i] = new DocumentTableCell("   " + m_DriveTableColumnHeaders[i]);
                } // if
            } else if (m_DriveTableColumnHeaders[i] == Resource.getString("DRIVES_TABLE_HEADER_STATUS")) {
                if (m_ReportKind != 2) {
                    dtArray[0][i] = new DocumentTableCell("   " + m_DriveTableColumnHeaders[i]);
                } // if
            } else {
                dtArray[0][i] = new DocumentTableCell("   " + m_DriveTableColumnHeaders[i]);
            } // else
        }
        int j = 1;

        for (int i = 0; i < driveInfos.length; i++) {

            dtArray[j][0] = new DocumentTableCell("   " +
                    String.valueOf(driveInfos[i].getLocationInfo().getTrayInfo().getTrayId()));

            if (VolumeUtils.isWembleyTrayExists(m_SaInfo.getTrayInfos())) {
                dtArray[j][1] = new DocumentTableCell("   " + VolumeUtils.getDrawerColumnString(driveInfos[i]));
            } // if

            dtArray[j][2] = new DocumentTableCell("   " +
                    driveInfos[i].getDriveSlotName());
            dtArray[j][3] = new DocumentTableCell("   " +
                    DisplayCapacity.format(driveInfos[i].getUsableCapacity(), true).toString());
            dtArray[j][4] = new DocumentTableCell("   " +
                    SamUtilities.driveTypeValueToString(driveInfos[i].getPhyDriveType().getValue()));
            if (m_ReportKind != 2) {
                dtArray[j][5] = new DocumentTableCell("   " +
                        DriveProfile.getCalculatedDriveStatusString(driveInfos[i]));
            } // if
            j++;
        } // for

        if ((m_ReportKind == 4) || (m_ReportKind == 12)) {
            docWrapper.addIcon(Resource.getIconURL("ICON_DRIVE_ASSIGNED_OPTIMAL"));
            docWrapper.addText(Resource.getString("IMPORT_VG_DRIVES_LABEL"), 1);
        }

        if (VolumeUtils.isWembleyTrayExists(m_SaInfo.getTrayInfos())) {
            docWrapper.addTable(dtArray, DRIVES_TABLE_COLUMN_WIDTHS_WITH_DRAWER);
        } else {
            docWrapper.addTable(dtArray, DRIVES_TABLE_COLUMN_WIDTHS_WITHOUT_DRAWER);
        } // else

    }

//-----------------------------------------------------------------------------

    /**
     * Transform two vectors into a two-dimentional array of DocumentTableCell.
     *
     * @param firstV  A vector to place in the left-most position of the array.
     * @param secondV A vector to place in the right-most position of the array.
     * @param columns Number of columns in the table.
     * @return Two-dimentional array of DocumentTableCell.
     */
    private DocumentTableCell[][] getTwoDimentionalTable(Vector firstV, Vector secondV, int columns) {
        DocumentTableCell[][] dtArray = new DocumentTableCell[secondV.size()][columns];

        for (int i = 0; i < firstV.size(); i++) {
            dtArray[i][0] = (DocumentTableCell) firstV.get(i);
            dtArray[i][1] = (DocumentTableCell) secondV.get(i);
        }

        return dtArray;
    } // getTwoDimentionalTable

//-----------------------------------------------------------------------------

    /**
     * Return the editor pane with document wrapper.
     *
     * @return EditorPaneForHTMLWithButtons object.
     */
    public EditorPaneForHTMLWithButtons getEditorPane() {
        return m_HTMLDocumentWrapper.getEditorPane();
    }

//-----------------------------------------------------------------------------

    /**
     * Returns a string of the document representation. (No formating)
     *
     * @return String
     */
    @Override
    public String toString() {
        return m_TextDocumentWrapper.getContents().toString();
    }// toString()

//-----------------------------------------------------------------------------

}  // public class PVGReportBuilder
