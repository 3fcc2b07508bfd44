package zaltevo.v0914api00.sam.profile;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.trace.Trace;
import zaltevo.v0914api00.sam.SamResource;
import zaltevo.v0914api00.sam.jal.Convert;
import zaltevo.v0914api00.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0914api00.sam.jal.StorageArrayFacade;
import zaltevo.v0914api00.sam.jal.StorageArrayInfo;
import zaltevo.v0914api00.sam.jal.VolumeInterface;
import zaltevo.v0914api00.shared.DocumentTableCell;
import zaltevo.v0914api00.shared.DocumentWrapper;
import zaltevo.v0914api00.shared.TextDocumentWrapper;
import zaltevo.v0914api00.shared.TextTablePrinter;
import zaltevo.v0914api00.symbol.MirrorProxyRole;
import zaltevo.v0914api00.symbol.MirrorProxyStatus;

import java.net.URL;
import java.text.MessageFormat;
import java.util.Arrays;

public class MirrorProfile {
    // ------------------------------------------------------
    // Private variables
    // ------------------------------------------------------
    private static final int        SUMMARY_MIRROR_COLUMNS = 3;
    private static final int[]      COLUMN_WIDTHS_SUMMARY_TABLE = {50, 50, 30 };

    private static final int        ATTRIBUTE_VALUE_TABLE_COLUMNS = 2;

    private static final int[]      COLUMN_WIDTHS_MIRROR_TABLE = { 50, 50 };
    private static final int        ROWS_MIRROR_TABLE = 3;

    private static final int[]      COLUMN_WIDTHS_LOCAL_VOLUME_TABLE = { 40, 60 };
    private static final int        ROWS_LOCAL_TABLE = 4;



    private static final int[]      COLUMN_WIDTHS_REMOTE_VOLUME_TABLE = { 40, 60 };
    private static final int        ROWS_REMOTE_TABLE = 5;

    private static final int[]      COLUMN_WIDTHS_REMOTE_BASE_TABLE = { 40, 60 };
    private static final int        ROWS_REMOTE_BASE_TABLE = 2;

    private static final String     SPACE = " ";
    private static final String     TABLE_INDENT = "   ";

    private static final int        BOLD = 1;
    private static final int        STRONG = 8;
    private static final String     ASTERISK = "*";

    private StorageArrayInfo        m_StorageArrayInfo;
    private ServiceBroker           m_ServiceBroker;
    private MirrorProxyVolumeInfo[] m_MirrorProxyVolumeInfos;
    private boolean                 m_IsAnyRemoteVolUnresponsive = false;




    // ------------------------------------------------------
    //
    // Profile Section: Mirror
    //
    //    Mirror Report    -  Includes Summary and Detailed.
    //                        Calls Summary, and Detailed Report for Each Mirror.
    //
    //    Mirror Detailed Summary Report for Each Mirrored Pair, contains
    //                     Mirror(Header), Local Volume, and Remote Volume(s).
    //
    //    Mirror Summary Report - Table of Mirrored volumes; Primary Volume, Secondary Volume, and Mirror Status
    //
    //    Mirror Summary Report Table  - Includes Headers and Rows.
    //    Mirror Summary Report Table Row - Local Volume, Remote Name, Status for a single Mirror.
    //    Mirror Summary Report Table Headers - Local Volume, Remote Name, Mirror Status.
    //
    //    Mirror - same as MirrorProxyVolume
    //       Mirror Report  - Report of Detailed and Summary Reports of Mirrors for a particular array.
    //       Mirror Header  - Contains Status Info and Mirror Name, and Brief Location Info.  Contains Local Volume and Remote Volume Info.
    //       Mirror Header Status Info - Includes Attributes: Write Mode, Synchronization Priority, and Resynchronization
    //       Local Volume Report  -  Name, Capacity,  Role, and World Wide Id.
    //       Remote Volume Report -  Contains Volumes of Remote Arrays. Contains one or more volumes. Shows Remote Volume Name, Capacity, Role, and World Wide Id.
    //
    //   Mirror Table Row - single Mirror Details.
    //   Mirror Table Headers.
    //
    // ------------------------------------------------------

    /**
     * Mirror constructor; obtains a reference to the service broker and initializes
     * 'm_MirrorProxyVolumeInfos'
     */
    public MirrorProfile(StorageArrayFacade storageArrayFacade, StorageArrayInfo arrayInfo) {
        m_StorageArrayInfo = arrayInfo;
        m_ServiceBroker = storageArrayFacade.getServiceBroker();

        initializeMirrors();
    }

    // -------------------------------------------------------------------------
    // -------------------------------------------------------------------------


    // ------------------------------------------------------------------------------
    // M I R R O R  S E C T I O N
    // ------------------------------------------------------------------------------


    /**
     * Mirror Report:  Mirror Detailed Report and Summary Report;
     * calls Summary Report and Detailed Report for each volume
     * from each array.
     *
     * @param wrapper    The wrapper on to which the section is added
     */
    public void addMirrorReport(DocumentWrapper wrapper) {
        Object[] arguments = new Object[2];
        boolean isRemote = false;

        if (m_MirrorProxyVolumeInfos.length == 0) {
            if (m_StorageArrayInfo.isPremiumFeatureEnabled(13)&&
                m_StorageArrayInfo.getRemoteMirroringActive()) {
                // Only report mirror information if the remote mirror set is active
                wrapper.addTextLine(ProfileResource.getString("PROFILE_MIRRORS"), BOLD);
                wrapper.addNewLine();
                arguments[0] = Integer.toString(m_MirrorProxyVolumeInfos.length);
                arguments[1] = Integer.toString(m_StorageArrayInfo.getFeatureParameters().getMaxMirrors());
                wrapper.indent();
                wrapper.addText(MessageFormat.format(ProfileResource.getString("PROFILE_NUM_MIRRORS"), arguments), BOLD);
                wrapper.unindent();
            }
            return;
        }

        wrapper.addTextLine(ProfileResource.getString("PROFILE_MIRRORS"), BOLD);
        wrapper.addNewLine();

        wrapper.addTextLine(ProfileResource.getString("PROFILE_SUMMARY_SUBSECTION"), BOLD);
        wrapper.addNewLine();
        wrapper.indent();
        addMirrorSummaryReport(wrapper);
        wrapper.unindent();
        wrapper.addNewLine();

        wrapper.addTextLine(ProfileResource.getString("PROFILE_DETAILS_SUBSECTION"), BOLD);
        wrapper.addNewLine();
        wrapper.indent();

        for (int index = 0; index < m_MirrorProxyVolumeInfos.length; index++) {
            addMirrorDetailReportFor(wrapper, m_MirrorProxyVolumeInfos[index], isRemote);
            wrapper.addNewLine();
        }
        wrapper.unindent();
    }


    /**
    * Mirror Summary Report:  Prints Out A Table for Mirror Volume Pairs, Primary Name, Secondary Name, and Mirror Status.
    *
    * @param wrapper    The wrapper on to which the section is added
    */
    public void addMirrorSummaryReport(DocumentWrapper wrapper) {
        Object[] arguments = new Object[2];
        Object[] singleArg = new Object[1];
        StringBuffer buffer = new StringBuffer();
        boolean firstTime = true;

        if (m_MirrorProxyVolumeInfos.length == 0) {
            // no mirrors means no summary
            return;
        }
        arguments[0] = Integer.toString(m_MirrorProxyVolumeInfos.length);
        arguments[1] = Integer.toString(m_StorageArrayInfo.getFeatureParameters().getMaxMirrors());
        wrapper.addTextLine(MessageFormat.format(ProfileResource.getString("PROFILE_NUM_MIRRORS"), arguments), BOLD);

        for (int index = 0; index < m_MirrorProxyVolumeInfos.length; index++) {
            //
            // Only list local Primary Mirrors...
            if (m_MirrorProxyVolumeInfos[index].getLocalWriteMode().getValue() == 2 &&
                m_MirrorProxyVolumeInfos[index].getLocalRole().getValue() != 1) {

                if (firstTime == false) {
                    buffer.append(ProfileResource.getString("SPECIAL_CHAR_COMMA"));
                } else {
                    firstTime = false;
                }

                buffer.append(((VolumeInterface)(m_MirrorProxyVolumeInfos[index].getBaseVolumeInfo())).getDisplayLabel());
            }
        }
        singleArg[0] = buffer;
        wrapper.addTextLine(MessageFormat.format(ProfileResource.getString("PROFILE_MIRROR_CONSISTENCY_GROUP"), singleArg), BOLD);
        wrapper.addNewLine();
        wrapper.addTextLine(ProfileResource.getString("PROFILE_MIRROR_PAIR_PRIMARY_VOLUME"));
        wrapper.addTextLine(ProfileResource.getString("PROFILE_MIRROR_PAIR_SECONDARY_VOLUME"));
        wrapper.addNewLine();

        addMirrorSummaryTable(wrapper);
        wrapper.addNewLine();
        if (m_IsAnyRemoteVolUnresponsive) {
            wrapper.addTextLine(ProfileResource.getString("PROFILE_MIRROR_LAST_KNOWN_DATA"));
        }
    }


    /**
     * Mirror Detailed Report For:  Prints Out Detailed Mirror Report for a single mirror volume.
     * Include a Header which includes Mirror Status and Primary Name.  Local Volume, and Remote
     * Volume Info.
     *
     * @param wrapper    The wrapper on to which the section is added
     * @param mirProxyVolInfo            MirrorProxyVolumeInfo for the local volume mirroring details.
     * @param isUnresponsiveRemoteVolume Whether the status of the remote side is reported instead of the local one.
     */
    public void addMirrorDetailReportFor(DocumentWrapper wrapper, MirrorProxyVolumeInfo mirProxyVolInfo, boolean isUnresponsiveRemoteVolume) {
        VolumeInterface baseVolumeProxy = (VolumeInterface) mirProxyVolInfo.getBaseVolumeInfo();
        Object[] arguments = new Object[2];

        String primaryName = baseVolumeProxy.getDisplayLabel();
        String secondaryName = mirProxyVolInfo.getRemoteUserLabel();

        if ( mirProxyVolInfo.getLocalRole().getValue() == 0 ||
             mirProxyVolInfo.getRemoteRole().getValue() == 1 ) {
            arguments[0] = primaryName;
            arguments[1] = secondaryName;
        } else if ( mirProxyVolInfo.getLocalRole().getValue() == 1 ||
                    mirProxyVolInfo.getRemoteRole().getValue() == 0 ) {
            arguments[0] = secondaryName;
            arguments[1] = primaryName;
        } else {
            // Should not get here
            arguments[0] = primaryName;
            arguments[1] = secondaryName;
            Trace.println(64, "Array Profile - invalid mirror role for volume -- ");
            Trace.println(64, baseVolumeProxy.toString());
        }

        // Mirror Volumes Pair Names:  Primary and Secondary Volumes
        wrapper.addText(ProfileResource.getString("PROFILE_MIRRORED_PAIR"), STRONG);
        wrapper.addTextLine(SPACE + MessageFormat.format(ProfileResource.getString("PROFILE_MIRROR_PAIR_NAMES"), arguments), BOLD);
        wrapper.addNewLine();
        wrapper.indent();

        // Mirror Details
        addMirrorStatusReportFor(wrapper, mirProxyVolInfo, isUnresponsiveRemoteVolume);
        wrapper.addNewLine();
        addLocalDetailReportFor(wrapper, mirProxyVolInfo);
        wrapper.addNewLine();

        addRemoteDetailReportFor(wrapper, mirProxyVolInfo);
        wrapper.unindent();
    }

    /**
     * Mirror Status Report For:  Prints Out A Table of Mirror Attributes and Values. Includes Write Mode, Synchronization Priority, Resynchronization.
     *
     * @param wrapper    The wrapper on to which the section is added
     */
    public void addMirrorStatusReportFor(DocumentWrapper wrapper, MirrorProxyVolumeInfo mirProxyVolInfo, boolean isUnresponsiveRemoteVolume, int syncPercentOutOfSync) {
        Object[] arguments = new Object[1];
        arguments[0] = String.valueOf(syncPercentOutOfSync);

        if (syncPercentOutOfSync > 0 && syncPercentOutOfSync < 100) {
            // Status is synchronization and is in progress; Add Synch status and percentage out of synch.
            wrapper.addText(ProfileResource.getString("MIRROR_STATUS") + " ", BOLD);
            wrapper.addIcon(getStatusIconURLFor(mirProxyVolInfo, isUnresponsiveRemoteVolume));
            if (isUnresponsiveRemoteVolume) {
                wrapper.addText(" " + mirProxyVolInfo.getRemoteStatusString(), BOLD);
            } else {
                wrapper.addText(" " + mirProxyVolInfo.getLocalStatusString(), BOLD);
            }
            wrapper.addTextLine(" " + MessageFormat.format(ProfileResource.getString("MIRROR_PERCENT_OUT_OF_SYNC"), arguments));
            wrapper.addTable(getMirrorStatusTable(mirProxyVolInfo, isUnresponsiveRemoteVolume), COLUMN_WIDTHS_MIRROR_TABLE);
        } else {
            // No need to add percent out of synch
            addMirrorStatusReportFor(wrapper, mirProxyVolInfo, isUnresponsiveRemoteVolume);
        }
    }

    /**
     * Mirror Status Report For:  Prints Out A Table of Mirror Attributes and Values. Includes Write Mode, Synchronization Priority, Resynchronization.
     *
     * @param wrapper    The wrapper on to which the section is added
     */
    public void addMirrorStatusReportFor(DocumentWrapper wrapper, MirrorProxyVolumeInfo mirProxyVolInfo, boolean isUnresponsiveRemoteVolume) {
        wrapper.addText(ProfileResource.getString("MIRROR_STATUS") + " ", BOLD);
        wrapper.addIcon(getStatusIconURLFor(mirProxyVolInfo, isUnresponsiveRemoteVolume));
        if (isUnresponsiveRemoteVolume) {
            wrapper.addTextLine(" " + mirProxyVolInfo.getRemoteStatusString(), BOLD);
        } else {
            wrapper.addTextLine(" " + mirProxyVolInfo.getLocalStatusString(), BOLD);
        }
        wrapper.addTable(getMirrorStatusTable(mirProxyVolInfo, isUnresponsiveRemoteVolume), COLUMN_WIDTHS_MIRROR_TABLE);
    }

    /**
    * Local Detailed Report For:  Prints Out A Table of Local Volume Info for a Mirror.
    * Includes Role, Capacity, and World Wide Id.
    *
    * @param wrapper    The wrapper on to which the section is added
    */
    public void addLocalDetailReportFor(DocumentWrapper wrapper, MirrorProxyVolumeInfo mirProxyVolInfo) {
        Object[] arguments = new Object[1];

        VolumeInterface baseVolume = (VolumeInterface) mirProxyVolInfo.getBaseVolumeInfo();
        String role = mirProxyVolInfo.getLocalRoleString();
        String name = baseVolume.getDisplayLabel();
        String worldWideId = baseVolume.getWorldWideNameString();

        String capacityString = SamResource.createCapacityString(baseVolume.getDisplayCapacity());

        if (baseVolume.getDisplayCapacity().getDoubleValue() > mirProxyVolInfo.getUsableCapacity()) {
            arguments[0] = SamResource.createCapacityString(mirProxyVolInfo.getUsableCapacity());
            capacityString =  capacityString + " " + MessageFormat.format(ProfileResource.getString("MIRROR_USABLE_IN_PARENS"), arguments);
        }

        DocumentTableCell[][] localVolumeCells = new DocumentTableCell[ROWS_LOCAL_TABLE][ATTRIBUTE_VALUE_TABLE_COLUMNS];

        // First Row
        localVolumeCells[0][0] = new DocumentTableCell(ProfileResource.getString("MIRROR_LOCAL_VOLUME"));
        localVolumeCells[0][1] = new DocumentTableCell(name);

        // Second Row
        localVolumeCells[1][0] = new DocumentTableCell(TABLE_INDENT + ProfileResource.getString("MIRROR_ROLE"));
        localVolumeCells[1][1] = new DocumentTableCell(role);

        // Third Row
        localVolumeCells[2][0] = new DocumentTableCell(TABLE_INDENT + ProfileResource.getString("VOLUME_ID"));
        localVolumeCells[2][1] = new DocumentTableCell(worldWideId);

        // Fourth Row
        localVolumeCells[3][0] = new DocumentTableCell(TABLE_INDENT + ProfileResource.getString("MIRROR_CAPACITY"));
        localVolumeCells[3][1] = new DocumentTableCell(capacityString);

        wrapper.addTable(localVolumeCells, COLUMN_WIDTHS_LOCAL_VOLUME_TABLE);
    }

    /**
    * Remote Detailed Report For:  Prints Out A Table of Remote Volume Info for a Mirror.
    * Includes Name, Role, Capacity, World Wide Id, and Remote Array.
    * Report includes distinction between available volume, and unresponsive volume table.
    *
    * @param wrapper    The wrapper on to which the section is added
    */
    public void addRemoteDetailReportFor(DocumentWrapper wrapper, MirrorProxyVolumeInfo mirProxyVolInfo) {
        Object[] arguments = new Object[1];

        String name = mirProxyVolInfo.getRemoteUserLabel();
        String role = mirProxyVolInfo.getRemoteRoleString();
        String worldWideId = Convert.toHexWithColonSeparator(mirProxyVolInfo.getRemoteVolWWN());
        String capacityString = SamResource.createCapacityString(mirProxyVolInfo.getRemoteVolumeInfo().getRemoteVolCapacity());

        if (mirProxyVolInfo.getRemoteVolumeInfo().getRemoteVolCapacity() > mirProxyVolInfo.getUsableCapacity()) {
            arguments[0] = SamResource.createCapacityString(mirProxyVolInfo.getUsableCapacity());
            capacityString =  capacityString + " " + MessageFormat.format(ProfileResource.getString("MIRROR_USABLE_IN_PARENS"), arguments);
        }

        byte[] remoteSAID = mirProxyVolInfo.getRemoteSAID();
        String remoteArrayLabel;
        if (m_ServiceBroker != null && m_ServiceBroker.getDeviceWithWWN(remoteSAID) != null) {
            remoteArrayLabel = m_ServiceBroker.getDeviceName(m_ServiceBroker.getDeviceWithWWN(remoteSAID));
        } else {
            remoteArrayLabel = ProfileResource.getString("NOT_AVAILABLE");
        }
        if (remoteArrayLabel.length() == 0) {
            remoteArrayLabel = ProfileResource.getString("PROFILE_MIRROR_ARRAY_UNNAMED");
        }

        DocumentTableCell[][] remoteVolumeCells = new DocumentTableCell[ROWS_REMOTE_TABLE][ATTRIBUTE_VALUE_TABLE_COLUMNS];

        if (mirProxyVolInfo.isRemoteVolumeUnresponsive()) {
            // Unresponsive Table Headers. If remote volume is unresponsive, and name, role, volume id, and capacity information may be unavailable.
            remoteVolumeCells[0][0] = new DocumentTableCell(ProfileResource.getString("MIRROR_UNRESPONSIVE_REMOTE_VOLUME"));
            remoteVolumeCells[1][0] = new DocumentTableCell(TABLE_INDENT + ProfileResource.getString("MIRROR_UNRESPONSIVE_ROLE") );
            remoteVolumeCells[2][0] = new DocumentTableCell(TABLE_INDENT + ProfileResource.getString("MIRROR_UNRESPONSIVE_WW_NAME"));
            remoteVolumeCells[3][0] = new DocumentTableCell(TABLE_INDENT + ProfileResource.getString("MIRROR_UNRESPONSIVE_ACTUAL_USABLE_CAPACITY"));
            remoteVolumeCells[4][0] = new DocumentTableCell(TABLE_INDENT + ProfileResource.getString("MIRROR_UNRESPONSIVE_REMOTE_STORAGE_ARRAY"));

        } else {
            // Is Responsive:  Normal Table Labels
            remoteVolumeCells[0][0] = new DocumentTableCell(ProfileResource.getString("MIRROR_REMOTE_VOLUME"));
            remoteVolumeCells[1][0] = new DocumentTableCell(TABLE_INDENT + ProfileResource.getString("MIRROR_ROLE"));
            remoteVolumeCells[2][0] = new DocumentTableCell(TABLE_INDENT + ProfileResource.getString("VOLUME_ID"));
            remoteVolumeCells[3][0] = new DocumentTableCell(TABLE_INDENT + ProfileResource.getString("MIRROR_CAPACITY"));
            remoteVolumeCells[4][0] = new DocumentTableCell(TABLE_INDENT + ProfileResource.getString("MIRROR_REMOTE_STORAGE_ARRAY"));
        }

        // First Row, Second Column (Name)
        remoteVolumeCells[0][1] = new DocumentTableCell(name);

        // Second Row, Second Column (Role)
        remoteVolumeCells[1][1] = new DocumentTableCell(role);

        // Third Row, Second Column (Volume Id)
        remoteVolumeCells[2][1] = new DocumentTableCell(worldWideId);

        // Fourth Row, Second Column (Capacity)
        remoteVolumeCells[3][1] = new DocumentTableCell(capacityString);

        // Fifth Row, Second Column (Storage Array)
        remoteVolumeCells[4][1] = new DocumentTableCell(remoteArrayLabel);

        wrapper.addTable(remoteVolumeCells, COLUMN_WIDTHS_REMOTE_VOLUME_TABLE);

        if (mirProxyVolInfo.isRemoteVolumeUnresponsive()) {
            wrapper.addTextLine(ProfileResource.getString("PROFILE_MIRROR_LAST_KNOWN_DATA"));
        }
    }


    /**
    * Remote Secondary Report For:  Prints Out Detailed Info for the Remote Volume of a Mirror.
    *
    * Prints out the name, status, capacity and volume id of the remote volume.
    */
    public void addRemoteSecondaryReportFor(DocumentWrapper wrapper, MirrorProxyVolumeInfo mirProxyVolInfo) {
        Object[] arguments = new Object[1];

        long unresponsiveUsableCapacity = mirProxyVolInfo.getRemoteVolumeInfo().getRemoteVolCapacity();
        long usableCapacity = (mirProxyVolInfo.getUsableCapacity());
        String capacity = SamResource.createCapacityString(unresponsiveUsableCapacity);
        boolean isUnresponsive = true;

        String name = mirProxyVolInfo.getRemoteUserLabel();
        String id = Convert.toHexWithColonSeparator(mirProxyVolInfo.getRemoteVolWWN());

        if (unresponsiveUsableCapacity > usableCapacity) {
            arguments[0] = SamResource.createCapacityString(usableCapacity);
            capacity = capacity + " " + MessageFormat.format(ProfileResource.getString("MIRROR_USABLE_IN_PARENS"), arguments);
        }

        wrapper.addText(ProfileResource.getString("MIRROR_NAME") + " ", BOLD);
        wrapper.addTextLine(name, BOLD);
        wrapper.addNewLine();
        wrapper.addText(ProfileResource.getString("MIRROR_STATUS"), BOLD);
        wrapper.addIcon(getStatusIconURLFor(mirProxyVolInfo, isUnresponsive));
        wrapper.addTextLine(mirProxyVolInfo.getRemoteStatusString());
        wrapper.addNewLine();

        DocumentTableCell[][] valuesCells = new DocumentTableCell[ROWS_REMOTE_BASE_TABLE][ATTRIBUTE_VALUE_TABLE_COLUMNS];
        if (mirProxyVolInfo.isRemoteVolumeUnresponsive()) {
            // If remote volume mirroring table is unresponsive, capacity represents unresponsive volume.
            valuesCells[0][0] = new DocumentTableCell(ProfileResource.getString("MIRROR_UNRESPONSIVE_ACTUAL_USABLE_CAPACITY"));
            valuesCells[1][0] = new DocumentTableCell(ProfileResource.getString("MIRROR_UNRESPONSIVE_WW_NAME"));
        } else {
            // If remote volume responsive, capacity represents remote volume capacity.
            valuesCells[0][0] = new DocumentTableCell(ProfileResource.getString("MIRROR_CAPACITY"));
            valuesCells[1][0] = new DocumentTableCell(ProfileResource.getString("VOLUME_ID"));
        }
        valuesCells[0][1] = new DocumentTableCell(capacity);
        valuesCells[1][1] = new DocumentTableCell(id);

        wrapper.addTable(valuesCells, COLUMN_WIDTHS_REMOTE_BASE_TABLE);

        if (mirProxyVolInfo.isRemoteVolumeUnresponsive()) {
            wrapper.addTextLine(ProfileResource.getString("PROFILE_MIRROR_LAST_KNOWN_DATA"));
        }
    }


    /**
    * Mirror Report:  Print a Mirror Report as text.
    */
    void buildMirrorSection(StringBuffer textString) {
        TextDocumentWrapper wrapper = new TextDocumentWrapper();
        this.addMirrorReport(wrapper);
        textString.append(wrapper.getContents().toString());
    }


    /**
    * Mirror Summary Report:  Report is a Table, Printed by a TextTable Printer.
    * Includes Primary Name, Secondary Name, Mirror Pair Status.
    *
    * Calls a MessageFormat to manipulate Text strings for Headers and Rows.
    */
    String buildMirrorSummarySection(MirrorProxyVolumeInfo [] mirrorProxyArray) {
        Object[] arguments = new Object[2];
        StringBuffer textString = new StringBuffer("");
        StringBuffer mirrorInfoText = new StringBuffer();
        MirrorProxyVolumeInfo [] storageArrayMirrorProxyVolumes = m_StorageArrayInfo.getMirrorProxyVolumeInfos();
        boolean isInternalMirrorProxyArray = false;
        boolean firstTime = true;

        Object[] singleArg = new Object[1];
        int[] maxColWidths = { 100, 40 };

        // return if premium feature not enabled or not active
        if (!m_StorageArrayInfo.isPremiumFeatureEnabled(13)||
            !m_StorageArrayInfo.getRemoteMirroringActive()) {
            return mirrorInfoText.toString();
        }

        if (storageArrayMirrorProxyVolumes.length == 0) {
            return mirrorInfoText.toString();
        }

        if (mirrorProxyArray == null) {
            // Sort MirrorProxyVolumeInfos if we created them
            isInternalMirrorProxyArray = true;
            mirrorProxyArray = new MirrorProxyVolumeInfo[storageArrayMirrorProxyVolumes.length];
            System.arraycopy(storageArrayMirrorProxyVolumes, 0, mirrorProxyArray, 0, storageArrayMirrorProxyVolumes.length);
            Arrays.sort(mirrorProxyArray);
        }

        // Add mirror count
        arguments[0] = Integer.toString(mirrorProxyArray.length);
        arguments[1] = Integer.toString(m_StorageArrayInfo.getFeatureParameters().getMaxMirrors());
        Profile.appendIndentedString(mirrorInfoText, ProfileResource.getString("PROFILE_NUM_MIRRORS"), arguments, 1);

        textString.delete(0, textString.length());

        for (int index = 0; index < mirrorProxyArray.length; index++) {
            // Mirror Consistency Groups
            if (mirrorProxyArray[index].getLocalWriteMode().getValue() == 2 &&
                mirrorProxyArray[index].getLocalRole().getValue() != 1) {
                if (firstTime == false) {
                    textString.append(ProfileResource.getString("SPECIAL_CHAR_COMMA"));
                } else {
                    firstTime = false;
                }

                textString.append(((VolumeInterface) (mirrorProxyArray[index].getBaseVolumeInfo())).getDisplayLabel());

            }
        }

        singleArg[0] = textString;
        Profile.appendIndentedString(mirrorInfoText, MessageFormat.format(ProfileResource.getString("PROFILE_MIRROR_CONSISTENCY_GROUP"), singleArg) , 1);

        Profile.appendIndentedString(mirrorInfoText, ProfileResource.getString("PROFILE_MIRROR_PAIR_PRIMARY_VOLUME") , 1);
        Profile.appendIndentedString(mirrorInfoText, ProfileResource.getString("PROFILE_MIRROR_PAIR_SECONDARY_VOLUME") , 1);
        mirrorInfoText.append(Profile.m_NewLine);

        textString.delete(0, textString.length());

        TextTablePrinter tableMirror = new TextTablePrinter(getMirrorSummaryTableHeaders());

        tableMirror.setMaxColWidths(maxColWidths);
        tableMirror.setIndentation(SUMMARY_MIRROR_COLUMNS);

        for (int i = 0; i < mirrorProxyArray.length; i++) {
            tableMirror.addRowData(getMirrorSummaryTableRow(mirrorProxyArray[i]));
        }

        mirrorInfoText.append(tableMirror.getColHeader());
        mirrorInfoText.append(Profile.m_NewLine);
        mirrorInfoText.append(tableMirror.getTableData());
        mirrorInfoText.append(Profile.m_NewLine);

        if (m_IsAnyRemoteVolUnresponsive && isInternalMirrorProxyArray) {
            Profile.appendIndentedString(textString, ProfileResource.getString("PROFILE_MIRROR_LAST_KNOWN_DATA"), 1);
            textString.append(Profile.m_NewLine);
        }
        mirrorInfoText.append(textString);

        return mirrorInfoText.toString();
    }

    /**
     * Returns the headers for a summary mirror table.
     * <br><br>
     * @return      A String array of length 3 containing the Summary Mirror Table headers.
     */
    private String[] getMirrorSummaryTableHeaders() {
        String array[] = new String[SUMMARY_MIRROR_COLUMNS];
        array[0] = (ProfileResource.getString("PROFILE_SUMMARY_MIRROR_COLUMN_1"));
        array[1] = (ProfileResource.getString("PROFILE_SUMMARY_MIRROR_COLUMN_2"));
        return array;
    }

    /**
     * Returns a row in the summary mirror table.
     * @param mirror     MirrorProxyVolumeInfo for the local volume.
     * <br><br>
     * @return      A String array of length 3 containing the Summary Mirror Table row data.
     */
    private String[] getMirrorSummaryTableRow(MirrorProxyVolumeInfo mirror) {

        String rowData[] = new String[SUMMARY_MIRROR_COLUMNS];
        String primaryVolume = "";
        String secondaryVolume = "";
        Object[] singleArg = new Object[1];
        Object[] arguments = new Object[2];

        MirrorProxyRole proxyRole = mirror.getLocalRole();
        Object baseVolumeInfo = mirror.getBaseVolumeInfo();

        if (proxyRole.getValue() == 0) {
            if (baseVolumeInfo instanceof VolumeInterface) {
                primaryVolume = ((VolumeInterface) baseVolumeInfo).getDisplayLabel();
            }

            secondaryVolume = mirror.getRemoteUserLabel();
        } else if (proxyRole.getValue() == 1) {
            primaryVolume = mirror.getRemoteUserLabel();

            if (baseVolumeInfo instanceof VolumeInterface) {
                secondaryVolume = ((VolumeInterface) baseVolumeInfo).getDisplayLabel();
            }
        }

        arguments[0] = primaryVolume;
        arguments[1] = secondaryVolume;

        rowData[0] = MessageFormat.format(ProfileResource.getString("PROFILE_SUMMARY_MIRROR_PAIR"), arguments);

        singleArg[0] = mirror.getLocalStatusString();
        rowData[1] = MessageFormat.format(ProfileResource.getString("PROFILE_SUMMARY_MIRROR_PAIR_STATUS"), singleArg);

        return rowData;
    }


    // ------------------------------------------------------
    //
    // Private Helper Methods For Mirror.
    //
    // ------------------------------------------------------

    /**
     * @param mirProxyVolInfo Identifier for a mirror volume.
     * @param isRemote Used to get either status for local or remote Volume.
     * @return URL default visual representation of the volume's status.
     */
    private URL getStatusIconURLFor(MirrorProxyVolumeInfo mirProxyVolInfo, boolean isRemote) {
        MirrorProxyStatus status = mirProxyVolInfo.getLocalMirrorStatus();
        if (isRemote) {
            status = mirProxyVolInfo.getRemoteMirrorStatus();
        }
        URL statusIconURL;
        switch (status.getValue()) {
            case 0 :
            case 3 :
            case 7 :
            case 8 :
                statusIconURL = ProfileResource.getIconURL(getClass(), "ICON_OPTIMAL");
                break;
            case 1 :
            case 5 :
                statusIconURL = ProfileResource.getIconURL(getClass(), "ICON_PROPS_UNSYNCHED");
                break;
            case 4 :
            case 6 :
                statusIconURL = ProfileResource.getIconURL(getClass(), "ICON_PROPS_SUSP");
                break;
            case 2 :
                statusIconURL = ProfileResource.getIconURL(getClass(), "ICON_PROPS_SYNCING");
                break;
            default :
                String msg = new StringBuffer()
                              .append("Unknown mirror proxy volume status value : ")
                              .append(status.getValue()).toString();
                Trace.println(79, msg);
                statusIconURL = ProfileResource.getIconURL(getClass(), "ICON_NEEDATT");
                break;
        }
        return statusIconURL;
    }


    /**
     * Retrieves the information from the storage array info.
     */
    private void initializeMirrors() {
        // get the list of mirrors on creation
        MirrorProxyVolumeInfo[] infos = m_StorageArrayInfo.getMirrorProxyVolumeInfos();
        // copy them into an array we own
        m_MirrorProxyVolumeInfos = new MirrorProxyVolumeInfo[infos.length];
        System.arraycopy(infos, 0, m_MirrorProxyVolumeInfos, 0, infos.length);
        // and sort 'em so they're predictable
        Arrays.sort(m_MirrorProxyVolumeInfos);

        for (int index = 0; index < m_MirrorProxyVolumeInfos.length && !m_IsAnyRemoteVolUnresponsive; index++) {
            if (m_MirrorProxyVolumeInfos[index].isRemoteVolumeUnresponsive()) {
                m_IsAnyRemoteVolUnresponsive = true;
            }
        }

    }

    /**
     * @param mirProxyVolInfo    Object used to populate the document
     * @param isUnresponsiveRemoteVolume Whether the peer priority is used instead of the local one.
     * @return URL default visual representation of the synchronization priority
     */
    private URL getSynchronizationPriorityURL(MirrorProxyVolumeInfo mirProxyVolInfo, boolean isUnresponsiveRemoteVolume) {

        int priority = -1;
        if (isUnresponsiveRemoteVolume) {
            priority = mirProxyVolInfo.getPeerPriority().getValue();
        } else {
            priority = mirProxyVolInfo.getLocalPriority().getValue();
        }
        URL statusIconURL;
        switch (priority) {
            case 0 :
                statusIconURL = ProfileResource.getIconURL(getClass(), "ICON_PRIORITY_LOWEST");
                break;
            case 1 :
                statusIconURL = ProfileResource.getIconURL(getClass(), "ICON_PRIORITY_LOW");
                break;
            case 2 :
                statusIconURL = ProfileResource.getIconURL(getClass(), "ICON_PRIORITY_MEDIUM");
                break;
            case 3 :
                statusIconURL = ProfileResource.getIconURL(getClass(), "ICON_PRIORITY_HIGH");
                break;
            case 4 :
                statusIconURL = ProfileResource.getIconURL(getClass(), "ICON_PRIORITY_HIGHEST");
                break;
            default :
                String msg = new StringBuffer()
                              .append("Unknown mirror sync priority value : ")
                              .append(priority).toString();
                Trace.println(79, msg);
                statusIconURL = ProfileResource.getIconURL(getClass(), "ICON_PRIORITY_HIGHEST");
        }
        return statusIconURL;
    }

    /**
     * Adds a table describing the mirrors the array is playing a role in.
     *
     * @param wrapper    DocumentWrapper used to populate the document
     */
    private void addMirrorSummaryTable(DocumentWrapper wrapper) {
        String primaryName = "";
        String secondaryName = "";
        Object[] arguments = new Object[1];

        DocumentTableCell[][] mirrorTableCells =
            new DocumentTableCell[m_MirrorProxyVolumeInfos.length][SUMMARY_MIRROR_COLUMNS];

        DocumentTableCell[] headersCell =
            new DocumentTableCell[SUMMARY_MIRROR_COLUMNS];

        boolean isRemote = true;

            // Mirror Table Headers -- Local, Remote, Status
            headersCell[0] = new DocumentTableCell(ProfileResource.getString("MIRROR_SUMMARY_COLUMN_LOCAL"));
            headersCell[1] = new DocumentTableCell(ProfileResource.getString("MIRROR_SUMMARY_COLUMN_REMOTE"));
            headersCell[2] = new DocumentTableCell(ProfileResource.getString("MIRROR_SUMMARY_COLUMN_STATUS"));

            // Mirror Pair Entries -- Local, Remote, Status
            for (int index = 0; index < m_MirrorProxyVolumeInfos.length; index++) {
                MirrorProxyVolumeInfo mirProxyVolInfo = m_MirrorProxyVolumeInfos[index];
                MirrorProxyRole localRole = mirProxyVolInfo.getLocalRole();
                VolumeInterface baseVolumeProxy = (VolumeInterface) mirProxyVolInfo.getBaseVolumeInfo();

                String remoteVolName = mirProxyVolInfo.getRemoteUserLabel();
                String localVolName = baseVolumeProxy.getDisplayLabel();

                if (localRole.getValue() == 1) {
                    // Local volume is Secondary, Remote Volume is Primary
                    arguments[0] = localVolName;
                    mirrorTableCells[index][0] = new DocumentTableCell(MessageFormat.format(ProfileResource.getString("MIRROR_SUMMARY_SECONDARY"), arguments));

                    arguments[0] = remoteVolName;
                    mirrorTableCells[index][1] = new DocumentTableCell(MessageFormat.format(ProfileResource.getString("MIRROR_SUMMARY_PRIMARY"), arguments));
                } else {
                    // Local volume is Primary, Remote Volume is Secondary
                    arguments[0] = localVolName;
                    mirrorTableCells[index][0] = new DocumentTableCell(MessageFormat.format(ProfileResource.getString("MIRROR_SUMMARY_PRIMARY"), arguments));

                    arguments[0] = remoteVolName;
                    mirrorTableCells[index][1] = new DocumentTableCell(MessageFormat.format(ProfileResource.getString("MIRROR_SUMMARY_SECONDARY"), arguments));
                }

                // Status Column
                mirrorTableCells[index][2] = new DocumentTableCell(mirProxyVolInfo.getLocalStatusString());
                mirrorTableCells[index][2].setIconURL(getStatusIconURLFor(m_MirrorProxyVolumeInfos[index], isRemote));
                if (mirProxyVolInfo.isRemoteVolumeUnresponsive()) {
                    mirrorTableCells[index][2].setText(mirrorTableCells[index][2].getText() + ASTERISK);
                }
            }

        wrapper.addTable(headersCell, mirrorTableCells, COLUMN_WIDTHS_SUMMARY_TABLE);
    }

    /**
     * @param mirProxyVolInfo    Object used to populate the document
     * @return DocumentTableCell[][]    Returns a table of attributes and values: write mode, synchronization priority and resynchronization.
     */
    private DocumentTableCell[][] getMirrorStatusTable(MirrorProxyVolumeInfo mirProxyVolInfo, boolean isUnresponsiveRemoteVolume) {
        // Add Attribute, Values Table
        DocumentTableCell[][] statusCells = new DocumentTableCell[ROWS_MIRROR_TABLE][ATTRIBUTE_VALUE_TABLE_COLUMNS];

        // Row 1: Write Mode

            statusCells[0][0] = new DocumentTableCell(ProfileResource.getString("MIRROR_WRITE_MODE"));
            statusCells[0][1] = new DocumentTableCell(mirProxyVolInfo.getLocalWriteModeString());

        // Row 2: Synchronization Priority

            statusCells[1][0] = new DocumentTableCell(ProfileResource.getString("MIRROR_SYNCHRONIZATION_PRIORITY"));
            if (isUnresponsiveRemoteVolume) {
                statusCells[1][1] = new DocumentTableCell(mirProxyVolInfo.getPeerSynchronizationPriorityString());
            } else {
                statusCells[1][1] = new DocumentTableCell(mirProxyVolInfo.getLocalSynchronizationPriorityString());
            }
            statusCells[1][1].setIconURL(getSynchronizationPriorityURL(mirProxyVolInfo, isUnresponsiveRemoteVolume));

        // Row 3:  Resynchronization

            statusCells[2][0] = new DocumentTableCell(ProfileResource.getString("MIRROR_RESYNCHRONIZATION"));
            statusCells[2][1] = new DocumentTableCell(mirProxyVolInfo.getAutoResynchronizationString());

        return statusCells;
    }

}
