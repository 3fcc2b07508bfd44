package zaltevo.v1153api1.sam.profile;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.DocumentTableCell;
import zaltevo.v1153api1.shared.DocumentWrapper;
import zaltevo.v1153api1.symbol.Convert;
import zaltevo.v1153api1.symbol.MirrorProxyRole;
import zaltevo.v1153api1.symbol.MirrorProxyStatus;
import zaltevo.v1153api1.symbol.MirrorProxyWriteMode;
import zaltevo.v1153api1.symbol.VolumeAction;

import java.awt.event.ActionListener;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Vector;

/**
 * MirrorProfile - used to build mirror information for the storage array profile
 */
public class MirrorProfile {

    /**
     * The number of columns in the mirror summary table.
     */
    private static final int SUMMARY_MIRROR_COLUMNS = 3;

    /**
     * The width of each column in the mirror summary table.
     */
    private static final int[] COLUMN_WIDTHS_SUMMARY_TABLE = {50, 50, 30};

    /**
     * The number of columns in the attribute/value tables.
     */
    private static final int ATTRIBUTE_VALUE_TABLE_COLUMNS = 2;

    /**
     * The width of each column in the mirror status table.
     */
    private static final int[] COLUMN_WIDTHS_MIRROR_TABLE = {50, 50};

    /**
     * The number of rows in the mirror status table.
     */
    private static final int ROWS_MIRROR_TABLE = 4;

    /**
     * The width of each column in the local volume property table.
     */
    private static final int[] COLUMN_WIDTHS_LOCAL_VOLUME_TABLE = {40, 60};

    /**
     * The number of rows in the local volume property table.
     */
    private static final int ROWS_LOCAL_TABLE = 4;

    /**
     * The width of each column in the remote volume property table.
     */
    private static final int[] COLUMN_WIDTHS_REMOTE_VOLUME_TABLE = {40, 60};

    /**
     * The number of rows in the remote volume property table.
     */
    private static final int ROWS_REMOTE_TABLE = 5;

    /**
     * The width of each column in the remote base volume table.
     */
    private static final int[] COLUMN_WIDTHS_REMOTE_BASE_TABLE = {40, 60};

    /**
     * The number of rows in the remote base volume table.
     */
    private static final int ROWS_REMOTE_BASE_TABLE = 2;

    /**
     * The space character.
     */
    private static final String SPACE = " ";

    /**
     * Constant used for indenting a profile text table.
     */
    private static final String TABLE_INDENT = "   ";

    /**
     * The column widths for profiles title text.
     */
    private static final int[] TITLE_COLUMN_WIDTHS = {0};

    /**
     * Document style attribute constants.
     */
    private static final int BOLD = 1;
    private static final int STRONG = 8;

    /**
     * The asterisk is used for marking the status of a mirror whose remote volume is unresponsive.
     */
    private static final String ASTERISK = "*";

    /**
     * The storage array facade for accessing the model and other views.
     */
    private StorageArrayFacade m_StorageArrayFacade;

    /**
     * The service broker for accessing device information.
     */
    private ServiceBroker m_ServiceBroker;

    /**
     * The list of mirror volumes.
     */
    private MirrorProxyVolumeInfo[] m_MirrorProxyVolumeInfos;

    /**
     * Flag indicates whether one or more of the remote volumes are unresponsive
     * or not.
     */
    private boolean m_IsAnyRemoteVolUnresponsive = false;

    /**
     * Constructor
     *
     * @param storageArrayFacade the storage array facade
     */
    public MirrorProfile(StorageArrayFacade storageArrayFacade) {
        m_StorageArrayFacade = storageArrayFacade;
        m_ServiceBroker = m_StorageArrayFacade.getServiceBroker();
        initializeMirrors();
    } // end MirrorProfile()

    /**
     * Adds the mirror report, either a placeholder entry (if no mirrors exist)
     * or a full mirror report
     *
     * @param document the document to add to
     */
    public void addMirrorReport(DocumentWrapper document) {
        boolean isRemoteVolumePlaceholder = false;

        if (m_MirrorProxyVolumeInfos.length == 0) {
            // there are currently no mirrors
            // see if the feature is enabled, if so indicate how many mirrors can be defined and used
            if (m_StorageArrayFacade.getStorageArrayInfo().getFeatureView(6).isEnabled() &&
                    m_StorageArrayFacade.getStorageArrayInfo().getRemoteMirroringActive()) {
                document.addTextLine(Resource.getString("PROFILE_MIRRORS"), BOLD);
                document.addNewLine();

                document.indent();
                document.addText(MessageFormat.format(Resource.getString("PROFILE_NUM_MIRRORS"), new Object[]
                {
                    Integer.valueOf(m_MirrorProxyVolumeInfos.length),
                    Integer.valueOf(m_StorageArrayFacade.getStorageArrayInfo().getFeatureParameters().getMaxMirrors())
                }), BOLD);
                document.unindent();
            }
        } else {
            // mirror volumes are present
            // first the summary report
            document.addTextLine(Resource.getString("PROFILE_MIRRORS"), BOLD);
            document.addNewLine();
            document.addTextLine(Resource.getString("PROFILE_SUMMARY_SUBSECTION"), BOLD);
            document.addNewLine();

            document.indent();
            addMirrorSummaryReport(document);
            document.unindent();

            document.addNewLine();
            // now the mirrors details report
            document.addTextLine(Resource.getString("PROFILE_DETAILS_SUBSECTION"), BOLD);
            document.addNewLine();
            document.indent();
            for (int i = 0; i < m_MirrorProxyVolumeInfos.length; i++) {
                addMirrorDetailReportFor(document, m_MirrorProxyVolumeInfos[i], isRemoteVolumePlaceholder);
                document.addNewLine();
            } // end for
            document.unindent();
        } // end if...else
    } // end addMirrorReport

    /**
     * Adds the mirror summary report
     *
     * @param document the document to add to
     */
    public void addMirrorSummaryReport(DocumentWrapper document) {
        StringBuffer volumeList = new StringBuffer("");
        boolean isFirstInList = true;

        //If no mirrors are defined do nothing
        if (m_MirrorProxyVolumeInfos.length == 0) {
            return;
        } // end if

        document.addTextLine(MessageFormat.format(Resource.getString("PROFILE_NUM_MIRRORS"),
                            new Object[]
                            {
                                Integer.valueOf(m_MirrorProxyVolumeInfos.length),
                                Integer.valueOf(m_StorageArrayFacade.getStorageArrayInfo().getFeatureParameters()
                                                                .getMaxMirrors())
                            }),
                     BOLD);

        // If legacy asynchronous mirroring is supported, display the names of the local volumes
        // in the asynchronous mirror group: those with asynchronous write mode (2) whose local
        // role is not secondary (1).
        if (SamUtilities.isLegacyRVMAsyncModeSupported(m_StorageArrayFacade.getStorageArrayInfo())) {
            // Add each matching volume to the string buffer.
            for (int i = 0; i < m_MirrorProxyVolumeInfos.length; i++) {
                if ((m_MirrorProxyVolumeInfos[i].getLocalWriteMode().getValue() == MirrorProxyWriteMode.MIRROR_CONSISTENT_ASYNC_MODE) &&
                    (m_MirrorProxyVolumeInfos[i].getLocalRole().getValue() != MirrorProxyRole.MIRROR_SECONDARY)) {
                    if (isFirstInList == false) {
                        volumeList.append(Resource.getString("SPECIAL_CHAR_COMMA"));
                    }
                    else {
                        isFirstInList = false;
                    } // end if...else

                    volumeList.append((
                                      (VolumeInterface)m_MirrorProxyVolumeInfos[i].getBaseVolumeInfo()).getDisplayLabel()
                                     );
                } // end if
            } // end for

            document.addTextLine(MessageFormat.format(Resource.getString("PROFILE_MIRROR_CONSISTENCY_GROUP"),
                                                      new Object[]{volumeList.toString()}), BOLD);
        } // end if
        document.addNewLine();

        // add the column headings
        document.addTextLine(Resource.getString("PROFILE_MIRROR_PAIR_PRIMARY_VOLUME"));
        document.addTextLine(Resource.getString("PROFILE_MIRROR_PAIR_SECONDARY_VOLUME"));
        document.addNewLine();

        // finally add the summary table entries
        addMirrorSummaryTable(document);
        document.addNewLine();
        if (m_IsAnyRemoteVolUnresponsive) {
            document.addTextLine(Resource.getString("PROFILE_MIRROR_LAST_KNOWN_DATA"));
        } // end if
    } // end addMirrorSummaryReport

    /**
     * Adds a link pointing to the volume properties dialog for this mirror
     *
     * @param document the document to add to
     * @param baseVolume the local volume part of mirror, may be a volume or volume group
     * @param mirrorVolume the immediate local the mirror proxy volume
     * @param listener the listener to attach to the link
     * @param isRemoteVolumePlaceholder flag to see if its a placeholder for remote volume that we're building for
     */
    public void addMirrorReportWithLinkFor(DocumentWrapper document, VolumeInfo baseVolume,
                                           MirrorProxyVolumeInfo mirrorVolume, ActionListener listener,
                                           boolean isRemoteVolumePlaceholder) {
        //store the table cell vectors to facilitate the volume profile table generation.
        Vector<DocumentTableCell> nonThinNames = new Vector<DocumentTableCell>();
        Vector<DocumentTableCell> nonThinValues = new Vector<DocumentTableCell>();
        VolumeProfile volumeProfile = new VolumeProfile(m_StorageArrayFacade);

        String volumeName = baseVolume.getUserAssignedLabel();
        if (volumeName.length() == 0) {
            volumeName = Resource.getString("UNNAMED");
        } // end if

        DocumentTableCell labelCell = new DocumentTableCell();
        // local role 0 is primary
        if (mirrorVolume.getLocalRole().getValue() == MirrorProxyRole.MIRROR_PRIMARY) {
            labelCell.setText(MessageFormat.format(Resource.getString("MIRROR_PRIMARY_VOLUME_PROPERTIES_TITLE"),
                                                   new String[] {volumeName}));
            labelCell.setIconURL(Resource.getIconURL("ICON_PROPERTIES_PRIMARY_MIRROR"));
        } else {
            labelCell.setText(MessageFormat.format(Resource.getString("MIRROR_SECONDARY_VOLUME_PROPERTIES_TITLE"),
                new String[] {volumeName}));
            labelCell.setIconURL(Resource.getIconURL("ICON_PROPERTIES_SECONDARY_MIRROR"));
        } // end if..else
        labelCell.setAttributes(BOLD);
        labelCell.setFontSizeIncrement(1);

        document.addTable(new DocumentTableCell[][]{{labelCell}}, TITLE_COLUMN_WIDTHS);
        document.addNewLine();
        document.addLink(listener, Resource.getString("VOLUME_PROPERTIES_LINK"));
        document.addNewLine();
        document.addNewLine();
        document.indent();
        document.addTextLine(Resource.getString("MIRROR_BASE_VOLUME_TITLE"), BOLD);
        document.unindent();
        volumeProfile.addBasePropertiesReport(document, baseVolume, nonThinNames, nonThinValues, true);

        document.addNewLine();

        //add local mirror volume report
        document.indent();
        document.addTextLine(Resource.getString("MIRROR_PROPERTIES_TITLE"), BOLD);
        document.indent();

        addMirrorStatusReportFor(document, mirrorVolume, isRemoteVolumePlaceholder);

        // If an Asynchronous group is being synchronized (action 14), then add the group's progress bar.
        if (mirrorVolume.getAction().getValue() == VolumeAction.VOL_ACTION_SYNCHRONIZING) {
            document.addProgressBar(mirrorVolume.getMirrorProxyRef());
        } // end if

        document.addNewLine();

        if (isRemoteVolumePlaceholder) {
            addLocalDetailReportFor(document, mirrorVolume);
        } else {
            //add remote mirror volume report.
            addRemoteDetailReportFor(document, mirrorVolume);
        }// end if...else
        document.unindent();
        document.unindent();

    } // end addMirrorReportWithLinkFor

    /**
     * Create a detail view report, showing the local and remote volume, status, and copy management
     *
     * @param document the document to add to
     * @param mirrorProxy the immediate local mirror volume of the mirror
     * @param isRemoteVolumePlaceholder flag to see if its a placeholder for remote volume that we're building for
     */
    public void addMirrorDetailReportFor(DocumentWrapper document, MirrorProxyVolumeInfo mirrorProxy,
                                         boolean isRemoteVolumePlaceholder) {
        VolumeInterface baseVolume = (VolumeInterface)mirrorProxy.getBaseVolumeInfo();

        Object[] mirroredPairArguments = new Object[2];
        // Determine which volume is the primary (role 0) and which is the secondary (role 1).

        // Set the display names up
        String localVolumeName = baseVolume.getDisplayLabel(),
               remoteVolumeName = mirrorProxy.getRemoteUserLabel();

        if (mirrorProxy.getLocalRole().getValue() == MirrorProxyRole.MIRROR_PRIMARY ||
            mirrorProxy.getRemoteRole().getValue() == MirrorProxyRole.MIRROR_SECONDARY) {
            // This volume is the primary volume. The remote volume is the secondary volume.
            mirroredPairArguments[0] = localVolumeName;
            mirroredPairArguments[1] = remoteVolumeName;
        } else if (mirrorProxy.getLocalRole().getValue() == MirrorProxyRole.MIRROR_SECONDARY ||
                   mirrorProxy.getRemoteRole().getValue() == MirrorProxyRole.MIRROR_PRIMARY) {
            // This volume is the secondary volume. The remote volume is the primary volume.
            mirroredPairArguments[0] = remoteVolumeName;
            mirroredPairArguments[1] = localVolumeName;
        } else {
            // Neither role identifies a primary or secondary volume; report it as invalid.
            mirroredPairArguments[0] = localVolumeName;
            mirroredPairArguments[1] = remoteVolumeName;

            Trace.println(64, "Array Profile - invalid mirror role for volume -- ");
            Trace.println(64, baseVolume.toString());
        } // end if-else

        document.addText(Resource.getString("PROFILE_MIRRORED_PAIR"), STRONG);
        document.addTextLine(SPACE + MessageFormat.format(Resource.getString("PROFILE_MIRROR_PAIR_NAMES"),
                                                          mirroredPairArguments), BOLD);
        document.addNewLine();

        document.indent();

        // status section
        addMirrorStatusReportFor(document, mirrorProxy, isRemoteVolumePlaceholder);
        document.addNewLine();

        // local volume details section

        addLocalDetailReportFor(document, mirrorProxy);
        document.addNewLine();

        // remote volume details section
        addRemoteDetailReportFor(document, mirrorProxy);
        document.unindent();
    } // end addMirrorDetailReportFor

    /**
     * Adds the mirror status report for the supplied mirror if 0 < percentageOutOfSync < 100
     *
     * @param document the document to add to
     * @param mirrorProxy the immediate local the mirror proxy volume for the mirror
     * @param isRemoteVolumePlaceholder flag to see if its a placeholder for remote volume that we're building for
     * @param percentageOutOfSync the percentage the mirror sync is at user should only call this when action=SYNCHRONIZING
     */
    public void addMirrorStatusReportFor(DocumentWrapper document, final MirrorProxyVolumeInfo mirrorProxy,
                                         final boolean isRemoteVolumePlaceholder, final int percentageOutOfSync) {
        if (percentageOutOfSync > 0 && percentageOutOfSync < 100) {
            document.addText(Resource.getString("MIRROR_STATUS") + " ", BOLD);
            document.addIcon(getStatusIconURLFor(mirrorProxy, isRemoteVolumePlaceholder));

            if (isRemoteVolumePlaceholder) {
                document.addText(" " + mirrorProxy.getRemoteStatusString(), BOLD);
            } else {
                // else create a local volume display
                document.addText(" " + mirrorProxy.getLocalStatusString(), BOLD);
            } // end if...else

            document.addTextLine(" " + MessageFormat.format(Resource.getString("MIRROR_PERCENT_OUT_OF_SYNC"), new Object[] {Integer.valueOf(percentageOutOfSync)}));
            DocumentTableCell mirrorTable[][] = getMirrorStatusTable(mirrorProxy, isRemoteVolumePlaceholder);
            document.addTable(mirrorTable, COLUMN_WIDTHS_MIRROR_TABLE, true);
        } else {
            addMirrorStatusReportFor(document, mirrorProxy, isRemoteVolumePlaceholder);
        }
    } // end addMirrorStatusReportFor

    /**
     * Adds a mirror status report
     *
     * @param document the document to add to
     * @param mirrorProxy the mirror to report on
     * @param isRemoteVolumePlaceholder flag to see if its a placeholder for remote volume that we're building for
     */
    public void addMirrorStatusReportFor(DocumentWrapper document, final MirrorProxyVolumeInfo mirrorProxy,
                                         final boolean isRemoteVolumePlaceholder)   {

        final DocumentTableCell mirrorTable[][] =
            getMirrorStatusTable(mirrorProxy, isRemoteVolumePlaceholder);

        document.addTable(mirrorTable, COLUMN_WIDTHS_MIRROR_TABLE, true);
    } // end addMirrorStatusReportFor

    /**
     * Adds a report for the local mirror volume
     *
     * @param document the document to add to
     * @param mirrorProxy the mirror proxy volume for this local mirror
     */
    public void addLocalDetailReportFor(DocumentWrapper document, final MirrorProxyVolumeInfo mirrorProxy) {
        DocumentTableCell[][] localTable = null;

        Object actualUsableArgument[] = new Object[1];

        VolumeInterface baseVolume = (VolumeInterface)mirrorProxy.getBaseVolumeInfo();
        String localVolumeRole = mirrorProxy.getLocalRoleString();
        String localVolumeName = baseVolume.getDisplayLabel();
        String localVolumeId = baseVolume.getWorldWideNameString();

        //get the actual volume capacity
        String localActualUsableCapacity = createCapacityString(baseVolume.getCapacity());

        // if mirror capacity is different than the actual volume capacity display the mirror capacity
        // as well
        if (baseVolume.getCapacity() > mirrorProxy.getUsableCapacity()) {
            actualUsableArgument[0] = DisplayCapacity.format(mirrorProxy.getUsableCapacity(), true).toString();
            localActualUsableCapacity += SPACE + MessageFormat.format(Resource.getString("MIRROR_USABLE_IN_PARENS"), actualUsableArgument);
        } // end if

        localTable = new DocumentTableCell[ROWS_LOCAL_TABLE][ATTRIBUTE_VALUE_TABLE_COLUMNS];
        localTable[0][0] = new DocumentTableCell(Resource.getString("MIRROR_LOCAL_VOLUME"));
        localTable[0][1] = new DocumentTableCell(localVolumeName);
        localTable[1][0] = new DocumentTableCell(TABLE_INDENT + Resource.getString("MIRROR_ROLE"));
        localTable[1][1] = new DocumentTableCell(localVolumeRole);
        localTable[2][0] = new DocumentTableCell(TABLE_INDENT + Resource.getString("VOLUME_ID"));
        localTable[2][1] = new DocumentTableCell(localVolumeId);
        localTable[3][0] = new DocumentTableCell(TABLE_INDENT + Resource.getString("MIRROR_CAPACITY"));
        localTable[3][1] = new DocumentTableCell(localActualUsableCapacity);

        document.addTable(localTable, COLUMN_WIDTHS_LOCAL_VOLUME_TABLE, true);
    } // end addLocalDetailReportFor

    /**
     * Adds a report for the remote volume: its name, role, world wide name, actual and usable capacity
     * and storage array name. If the remote volume is unresponsive, the last known data is shown with
     * a note saying so.
     *
     * @param document the document to add to
     * @param mirrorProxy the mirror proxy volume for this local mirror
     */
    public void addRemoteDetailReportFor(DocumentWrapper document, final MirrorProxyVolumeInfo mirrorProxy) {
        DocumentTableCell[][] remoteTable = null;
        String remoteStorageArray = null;

        Object actualUsableArgument[] = new Object[1];

        String remoteVolumeName = mirrorProxy.getRemoteUserLabel();
        String remoteVolumeRole = mirrorProxy.getRemoteRoleString();
        String remoteVolumeId = Convert.toHexWithColonSeparator(mirrorProxy.getRemoteVolWWN());
        String remoteActualUsableCapacity =
            DisplayCapacity.format(mirrorProxy.getRemoteVolumeInfo().getRemoteVolCapacity(), true).toString();

        // If mirror capacity is different than the actual volume capacity, display the mirror usable
        // capacity as well.
        if (mirrorProxy.getRemoteVolumeInfo().getRemoteVolCapacity() > mirrorProxy.getUsableCapacity()) {
            actualUsableArgument[0] = DisplayCapacity.format(mirrorProxy.getUsableCapacity(), true).toString();
            remoteActualUsableCapacity += SPACE + MessageFormat.format(Resource.getString("MIRROR_USABLE_IN_PARENS"), actualUsableArgument);
        } // end if

        byte[] remoteSAIdentifier = mirrorProxy.getRemoteSAID();
        try {
            // The remote storage array name is not available when there is no service broker,
            // the device is unknown, or the lookup is unsupported.
            if (m_ServiceBroker != null &&
                m_ServiceBroker.getDeviceWithWWN(remoteSAIdentifier) != null) {
                remoteStorageArray =
                    m_ServiceBroker.getDeviceName(
                        m_ServiceBroker.getDeviceWithWWN(remoteSAIdentifier));
            } else {
                remoteStorageArray = Resource.getString("NOT_AVAILABLE");
            } // end if
        } catch (UnsupportedOperationException uoe) {
            remoteStorageArray = Resource.getString("NOT_AVAILABLE");
        } // end try...catch

        if (remoteStorageArray.length() == 0) {
            remoteStorageArray = Resource.getString("PROFILE_MIRROR_ARRAY_UNNAMED");
        } // end if


        remoteTable = new DocumentTableCell[ROWS_REMOTE_TABLE][ATTRIBUTE_VALUE_TABLE_COLUMNS];
        if (mirrorProxy.isRemoteVolumeUnresponsive()) {
            // remote volume is un-responsive
            // so build table with the un-responsive labels

            remoteTable[0][0] = new DocumentTableCell(Resource.getString("MIRROR_UNRESPONSIVE_REMOTE_VOLUME"));
            remoteTable[1][0] = new DocumentTableCell(TABLE_INDENT + Resource.getString("MIRROR_UNRESPONSIVE_ROLE"));
            remoteTable[2][0] = new DocumentTableCell(TABLE_INDENT + Resource.getString("MIRROR_UNRESPONSIVE_WW_NAME"));
            remoteTable[3][0] = new DocumentTableCell(TABLE_INDENT + Resource.getString("MIRROR_UNRESPONSIVE_ACTUAL_USABLE_CAPACITY"));
            remoteTable[4][0] = new DocumentTableCell(TABLE_INDENT + Resource.getString("MIRROR_UNRESPONSIVE_REMOTE_STORAGE_ARRAY"));
        } else {
            // remote volume is responsive, so build as normal
            remoteTable[0][0] = new DocumentTableCell(Resource.getString("MIRROR_REMOTE_VOLUME"));
            remoteTable[1][0] = new DocumentTableCell(TABLE_INDENT + Resource.getString("MIRROR_ROLE"));
            remoteTable[2][0] = new DocumentTableCell(TABLE_INDENT + Resource.getString("VOLUME_ID"));
            remoteTable[3][0] = new DocumentTableCell(TABLE_INDENT + Resource.getString("MIRROR_CAPACITY"));
            remoteTable[4][0] = new DocumentTableCell(TABLE_INDENT + Resource.getString("MIRROR_REMOTE_STORAGE_ARRAY"));
        } //end if..else

        // second column is the same between un-reponsive and normal report
        remoteTable[0][1] = new DocumentTableCell(remoteVolumeName);
        remoteTable[1][1] = new DocumentTableCell(remoteVolumeRole);
        remoteTable[2][1] = new DocumentTableCell(remoteVolumeId);
        remoteTable[3][1] = new DocumentTableCell(remoteActualUsableCapacity);
        remoteTable[4][1] = new DocumentTableCell(remoteStorageArray);

        document.addTable(remoteTable, COLUMN_WIDTHS_REMOTE_VOLUME_TABLE, true);

        if (mirrorProxy.isRemoteVolumeUnresponsive()) {
            document.addTextLine(Resource.getString("PROFILE_MIRROR_LAST_KNOWN_DATA"));
        } // end if
    } // end addRemoteDetailReportFor

    /**
     * Adds a report for the remote volume in logical view. The remote volume report displays the secondary volume
     * name, status, and the volume actual, usable capacity and wwname.
     *
     * @param document the document to add to
     * @param mirrorProxy the mirror proxy volume for this local mirror
     */
    public void addRemoteSecondaryReportFor(DocumentWrapper document,
                                            final MirrorProxyVolumeInfo mirrorProxy) {
        boolean isRemoteVolumePlaceholder = true;

        String remoteVolumeName = mirrorProxy.getRemoteUserLabel();

        document.addText(Resource.getString("MIRROR_NAME") + " ", BOLD);
        document.addTextLine(remoteVolumeName, BOLD);
        document.addNewLine();

        document.addText(Resource.getString("MIRROR_STATUS"), BOLD);
        document.addIcon(getStatusIconURLFor(mirrorProxy, isRemoteVolumePlaceholder));
        document.addTextLine(mirrorProxy.getRemoteStatusString());
        document.addNewLine();

        addRemoteSecondaryBaseReportFor(document, mirrorProxy);
    } // end addRemoteSecondaryReportFor

    /**
     * Adds capacity report for the remote volume. The  volume report, displays the volume actual, usable capacity and wwname.
     *
     * @param document the document to add to
     * @param mirrorProxy the mirror proxy volume for this local mirror
     */
    public void addRemoteSecondaryBaseReportFor(DocumentWrapper document,
                                                final MirrorProxyVolumeInfo mirrorProxy) {

        DocumentTableCell capacityTable[][] = null;

        long remoteCapacity = mirrorProxy.getRemoteVolumeInfo().getRemoteVolCapacity();
        String remoteActualUsableCapacityString = DisplayCapacity.format(remoteCapacity, true).toString();
        String remoteVolumeId = Convert.toHexWithColonSeparator(mirrorProxy.getRemoteVolWWN());

        capacityTable = new DocumentTableCell[ROWS_REMOTE_BASE_TABLE][ATTRIBUTE_VALUE_TABLE_COLUMNS];
        if (mirrorProxy.isRemoteVolumeUnresponsive()) {
            // remote volume is un-responsive
            // so build table with the un-responsive labels

            capacityTable[0][0] =
                new DocumentTableCell(Resource.getString("MIRROR_UNRESPONSIVE_ACTUAL_USABLE_CAPACITY"));
            capacityTable[1][0] =
                new DocumentTableCell(Resource.getString("MIRROR_UNRESPONSIVE_WW_NAME"));
        } else {
            // remote volume is responsive, so build as normal
            capacityTable[0][0] =
                new DocumentTableCell(Resource.getString("MIRROR_CAPACITY"));
            capacityTable[1][0] =
                new DocumentTableCell(Resource.getString("VOLUME_ID"));
        } //end if..else

        // second column is the same between un-reponsive and normal report
        capacityTable[0][1] = new DocumentTableCell(remoteActualUsableCapacityString);
        capacityTable[1][1] = new DocumentTableCell(remoteVolumeId);

        document.addTable(capacityTable, COLUMN_WIDTHS_REMOTE_BASE_TABLE, true);

        if (mirrorProxy.isRemoteVolumeUnresponsive()) {
            document.addTextLine(Resource.getString("PROFILE_MIRROR_LAST_KNOWN_DATA"));
        } // end if

    } // end addRemoteSecondaryBaseReportFor

    /**
     * Adds  a logical view report for the remote volume. The remote volume report displays the secondary volume
     * name, the volume actual, usable capacity and wwname, the mirror status and the local volume details.
     *
     * @param document the document to add to
     * @param mirrorProxy the mirror proxy volume for this local mirror
     */
    public void addRemoteSecondaryLogicalViewReportFor(DocumentWrapper document,
                                                       final MirrorProxyVolumeInfo mirrorProxy) {
        boolean isRemoteVolumePlaceholder = true;

        String remoteVolumeName = mirrorProxy.getRemoteUserLabel();


        DocumentTableCell labelCell = new DocumentTableCell(MessageFormat.format(Resource.getString("MIRROR_SECONDARY_REMOTE_VOLUME_PROPERTIES_TITLE"), new String[]{remoteVolumeName}));
        labelCell.setIconURL(Resource.getIconURL("ICON_PROPERTIES_SECONDARY_MIRROR"));
        labelCell.setAttributes(BOLD);
        labelCell.setFontSizeIncrement(1);

        document.addTable(new DocumentTableCell[][]{{labelCell}}, TITLE_COLUMN_WIDTHS);
        document.indent();
        document.addNewLine();

        addRemoteSecondaryBaseReportFor(document, mirrorProxy);


        document.addNewLine();
        document.addTextLine(Resource.getString("MIRROR_PROPERTIES_TITLE"), BOLD);
        addMirrorStatusReportFor(document, mirrorProxy, isRemoteVolumePlaceholder);

        document.addNewLine();

        addLocalDetailReportFor(document, mirrorProxy);

        document.unindent();
    } // end addRemoteSecondaryLogicalViewReportFor

    /**
     * Returns the icon URL for the appropriate status icon
     *
     * @param mirror mirror to look at
     * @param isRemoteVolumePlaceholder flag to see if its a placeholder for remote volume that we're building for
     * @return a URL to an icon
     */
    private URL getStatusIconURLFor(MirrorProxyVolumeInfo mirror, boolean isRemoteVolumePlaceholder) {
        MirrorProxyStatus status = mirror.getLocalMirrorStatus();
        if (isRemoteVolumePlaceholder) {
            status = mirror.getRemoteMirrorStatus();
        } //end if

        switch (status.getValue()) {
            case MirrorProxyStatus.MIRROR_STATUS_OPTIMAL:
            case MirrorProxyStatus.MIRROR_STATUS_NOTREADY:
                return Resource.getIconURL(getClass(), "ICON_OPTIMAL");

            case MirrorProxyStatus.MIRROR_STATUS_UNSYNCHRONIZED:
            case MirrorProxyStatus.MIRROR_STATUS_FAILED:
                return Resource.getIconURL(getClass(), "ICON_PROPS_UNSYNCHED");

            case MirrorProxyStatus.MIRROR_STATUS_SYNCHRONIZING:
                return Resource.getIconURL(getClass(), "ICON_PROPS_SYNCING");

            case MirrorProxyStatus.MIRROR_STATUS_SUSPENDED:
            case MirrorProxyStatus.MIRROR_STATUS_FAILEDSUSPENDED:
                return Resource.getIconURL(getClass(), "ICON_PROPS_SUSP");

            case MirrorProxyStatus.MIRROR_STATUS_DEGRADED_SYNCHRONIZING:
            case MirrorProxyStatus.MIRROR_STATUS_DEGRADED_UNSYNCHRONIZED:
                return Resource.getIconURL(getClass(), "ICON_PROPS_SYNCING");

            default:
                Trace.println(79, "Unknown mirror proxy volume status value : " + status.getValue());
        } // end switch

        return Resource.getIconURL(getClass(), "ICON_NEEDATT");
    } // end getStatusIconURLFor

    /** convenience method to create capacity strings.
     * @param displayCapacity the displayed capacity value, -1 if unavailable
     * @return the capacity string to display
     */
    private static String createCapacityString(long displayCapacity) {
        String capacityString;
        if (displayCapacity == -1L) {
            capacityString = Resource.getString("NOT_AVAILABLE");
        } else {
            capacityString = DisplayCapacity.format(displayCapacity, true).toString();
        } // end if..else
        return capacityString;
    } // end createCapacityString

    /**
     * Initializes the mirror array of mirror proxy volumes.
     */
    private void initializeMirrors() {
        MirrorProxyVolumeInfo[] tempVolumes = m_StorageArrayFacade.getStorageArrayInfo().getMirrorProxyVolumeInfos();

        m_MirrorProxyVolumeInfos = new MirrorProxyVolumeInfo[tempVolumes.length];
        System.arraycopy(tempVolumes, 0, m_MirrorProxyVolumeInfos, 0, tempVolumes.length);
        Arrays.sort(m_MirrorProxyVolumeInfos);

        // check for unresponsive remote volumes, stopping at the first one found
        for (int i = 0; i < m_MirrorProxyVolumeInfos.length &&
                        !m_IsAnyRemoteVolUnresponsive; i++) {
            if (m_MirrorProxyVolumeInfos[i].isRemoteVolumeUnresponsive()) {
                m_IsAnyRemoteVolUnresponsive = true;
            } // end if
        } // end for

    } // end initializeMirrors


    /**
     * Get the image to display corresponding to this mirror's synchronization
     * priority. The priority is expected to be one of:
     *            <UL>
     *              <LI> 0 : lowest
     *              <LI> 1 : low
     *              <LI> 2 : medium
     *              <LI> 3 : high
     *              <LI> 4 : highest
     *            </UL>
     * Any other value is traced and shown with the highest priority icon.
     *
     * @param  mirror   the mirror to look at
     * @param  isRemoteVolumePlaceholder flag to see if its a placeholder for remote volume that we're building for
     * @return URL to the icon's image location
     */
    private URL getSynchronizationPriorityURL(MirrorProxyVolumeInfo mirror, boolean isRemoteVolumePlaceholder) {
        int priority = -1;
        if (isRemoteVolumePlaceholder) {
            priority = mirror.getPeerPriority().getValue();
        } else {
            priority = mirror.getLocalPriority().getValue();
        } //end if

        switch (priority) {
            case 0:
                return Resource.getIconURL(getClass(), "ICON_PRIORITY_LOWEST");

            case 1:
                return Resource.getIconURL(getClass(), "ICON_PRIORITY_LOW");

            case 2:
                return Resource.getIconURL(getClass(), "ICON_PRIORITY_MEDIUM");

            case 3:
                return Resource.getIconURL(getClass(), "ICON_PRIORITY_HIGH");

            case 4:
                return Resource.getIconURL(getClass(), "ICON_PRIORITY_HIGHEST");

            default:
                Trace.println(79, "Unknown mirror sync priority value : " + priority);
        } // end switch

        return Resource.getIconURL(getClass(), "ICON_PRIORITY_HIGHEST");
    } // end getSynchronizationPriorityURL


    /**
     * Adds the mirror summary table to the document.
     *
     * @param document the document to add to
     */
    private void addMirrorSummaryTable(DocumentWrapper document) {
        String localVolumeName = "";
        String remoteVolumeName = "";

        // columns are local, remote, status
        DocumentTableCell[][] summaryTable = new DocumentTableCell[m_MirrorProxyVolumeInfos.length][SUMMARY_MIRROR_COLUMNS];
        DocumentTableCell[] headers = new DocumentTableCell[SUMMARY_MIRROR_COLUMNS];
        MirrorProxyRole localMirrorRole;
        boolean isLocalStatus = true;

        headers[0] = new DocumentTableCell(Resource.getString("MIRROR_SUMMARY_COLUMN_LOCAL"));
        headers[1] = new DocumentTableCell(Resource.getString("MIRROR_SUMMARY_COLUMN_REMOTE"));
        headers[2] = new DocumentTableCell(Resource.getString("MIRROR_SUMMARY_COLUMN_STATUS"));

        // populate the table
        for (int i = 0; i < m_MirrorProxyVolumeInfos.length; i++) {
            MirrorProxyVolumeInfo mirrorProxy = m_MirrorProxyVolumeInfos[i];
            localMirrorRole = mirrorProxy.getLocalRole();
            VolumeInterface baseVolume = (VolumeInterface)mirrorProxy.getBaseVolumeInfo();

            remoteVolumeName = mirrorProxy.getRemoteUserLabel();
            localVolumeName = baseVolume.getDisplayLabel();

            // if the local volume is the secondary (role 1) then show it is so in the summary
            if (localMirrorRole.getValue() == MirrorProxyRole.MIRROR_SECONDARY) {
                summaryTable[i][0] =
                        new DocumentTableCell(MessageFormat.format(Resource.getString("MIRROR_SUMMARY_SECONDARY"),
                                new String[]{localVolumeName}));
                summaryTable[i][1] =
                    new DocumentTableCell(MessageFormat.format(Resource.getString("MIRROR_SUMMARY_PRIMARY"),
                                new String[]{remoteVolumeName}));
            } else {
                // otherwise the local volume is shown as the primary
                summaryTable[i][0] =
                        new DocumentTableCell(MessageFormat.format(Resource.getString("MIRROR_SUMMARY_PRIMARY"),
                                new String[]{localVolumeName}));
                summaryTable[i][1] =
                        new DocumentTableCell(MessageFormat.format(Resource.getString("MIRROR_SUMMARY_SECONDARY"),
                                new String[]{remoteVolumeName}));
            } // end if...else

            summaryTable[i][2] = new DocumentTableCell(mirrorProxy.getLocalStatusString());
            summaryTable[i][2].setIconURL(getStatusIconURLFor(mirrorProxy, !isLocalStatus));
            if (mirrorProxy.isRemoteVolumeUnresponsive()) {
                summaryTable[i][2].setText(summaryTable[i][2].getText() + ASTERISK);
            } // end if
        } // end for

        document.addTable(headers, summaryTable, COLUMN_WIDTHS_SUMMARY_TABLE, true);
    } // end addMirrorSummaryTable

    /**
     *  Get a table containing a mirror's status information
     *
     * @param  mirrorProxy  the mirror to get info for
     * @param isRemoteVolumePlaceholder flag to see if its a placeholder for remote volume that we're building for
     * @return  a table containing a mirror's status information
     */
    private DocumentTableCell[][] getMirrorStatusTable(MirrorProxyVolumeInfo mirrorProxy,
                                                       boolean isRemoteVolumePlaceholder) {
        final DocumentTableCell statusCell = new DocumentTableCell();

        DocumentTableCell[][] statusTable = new DocumentTableCell[ROWS_MIRROR_TABLE][ATTRIBUTE_VALUE_TABLE_COLUMNS];

        statusTable[0][0] = new DocumentTableCell(Resource.getString("MIRROR_STATUS"));

        if (isRemoteVolumePlaceholder) {
            statusCell.setText(mirrorProxy.getRemoteStatusString());
        } else {
            // create local volume display
            statusCell.setText(mirrorProxy.getLocalStatusString());
        } //end if..else
        statusCell.setIconURL(getStatusIconURLFor(mirrorProxy, isRemoteVolumePlaceholder));

        statusTable[0][1] = statusCell;
        statusTable[1][0] = new DocumentTableCell(Resource.getString("MIRROR_WRITE_MODE"));
        //There is no alignment in the table, so the "      " is needed to offset the next column
        statusTable[1][1] = new DocumentTableCell(mirrorProxy.getLocalWriteModeString() + "      ");
        statusTable[2][0] = new DocumentTableCell(Resource.getString("MIRROR_SYNCHRONIZATION_PRIORITY"));

        if (isRemoteVolumePlaceholder) {
            statusTable[2][1] = new DocumentTableCell(mirrorProxy.getPeerSynchronizationPriorityString());
        } else {
            // create local volume display
            statusTable[2][1] = new DocumentTableCell(mirrorProxy.getLocalSynchronizationPriorityString());
        } //end if..else
        statusTable[2][1].setIconURL(getSynchronizationPriorityURL(mirrorProxy, isRemoteVolumePlaceholder));

        statusTable[3][0] = new DocumentTableCell(Resource.getString("MIRROR_RESYNCHRONIZATION"));
        //There is no alignment in the table, so the "      " is needed to offset the next column
        statusTable[3][1] = new DocumentTableCell(mirrorProxy.getAutoResynchronizationString() + "      ");

        return statusTable;
    } // end getMirrorStatusTable

} // end class MirrorProfile
