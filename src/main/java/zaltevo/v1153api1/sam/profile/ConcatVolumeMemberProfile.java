package zaltevo.v1153api1.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.configuration.RepositorySummaryPaneModel;
import zaltevo.v1153api1.sam.configuration.RepositoryTableModel;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupMemberInfo;
import zaltevo.v1153api1.sam.jal.ConcatVolumeInfo;
import zaltevo.v1153api1.sam.jal.ConcatVolumeMemberInfo;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.PITConsistencyGroupViewInfo;
import zaltevo.v1153api1.sam.jal.PITGroupInfo;
import zaltevo.v1153api1.sam.jal.PITViewInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.volume.RepositoryUtils;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.shared.DocumentTableCell;
import zaltevo.v1153api1.shared.DocumentWrapper;
import zaltevo.v1153api1.symbol.ConcatVolumeStatus;
import zaltevo.v1153api1.symbol.ProtectionType;
import zaltevo.v1153api1.symbol.VolumeStatus;

import java.net.URL;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;

/**
 * Use this class to generate the Profile Report for all of the ConcatVolumeMembers in a Storage Array
 */
public class ConcatVolumeMemberProfile {
    // Use bits to describe font attributes
    private static final int BOLD = 1 << 0;
    private static final int STRONG = 1 << 3;

    // Member variables
    private StorageArrayFacade m_Facade = null;
    private List<VolumeInfo> m_ConcatVolumes; // Unused repository volume members plus all concat volume members

    private static final int SUMMARY_TABLE_NUMBER_COLUMNS = 2;
    private static final int DETAIL_TABLE_NUMBER_COLUMNS = 2;
    private static final int REPOS_AMG_TABLE_NUMBER_ROWS  = 3;
    private static final int[] TITLE_COLUMN_WIDTHS = {0};
    private static final int[] SUMMARY_TABLE_COLUMN_WIDTHS = {45, 30};
    private static final int[] SUMMARY_REPO_TABLE_COLUMN_WIDTHS = {10, 10, 10, 10, 10, 10, 10};
    private static final int[] DETAIL_TABLE_COLUMN_WIDTHS = {60, 40};
    private static final String[] INDENT_LEVEL = {"", "", "   ", "      ", "         ", "            ", "               ", "                  "};

    /**
     * Constructor
     * @param facade The first argument is a StorageArrayFacade, needed to get the information
     * used in the report.
     */
    public ConcatVolumeMemberProfile( StorageArrayFacade facade ) {
        m_Facade = facade;

        // Find the unused Repository volumes
        m_ConcatVolumes = RepositoryUtils.getUnusedRepositoryVolumeMembers(m_Facade.getStorageArrayInfo());

        // Add in the volumes that are members of concat volumes
        for (ConcatVolumeMemberInfo memberInfo : m_Facade.getStorageArrayInfo().getAllConcatVolumeMemberInfo()) {
            m_ConcatVolumes.add(memberInfo.getMemberVolumeInfo());
        }
    }

    public void addConcatVolumeMemberReport (DocumentWrapper document) {
        if ((m_ConcatVolumes == null) || (m_ConcatVolumes.isEmpty())) {
            return;
        }

        document.addTextLine(Resource.getString("PROFILE_CONCAT_VOLUME"), STRONG);
        document.addNewLine();
        addConcatVolumeMemberSummaryReport(document);
        document.addNewLine();
        document.addTextLine(Resource.getString("PROFILE_DETAILS_SUBSECTION"), BOLD);
        document.addNewLine();
        document.indent();
        for (VolumeInfo volInfo : m_ConcatVolumes) {
            addConcatVolumeMemberReportFor(document, volInfo);
            document.addNewLine();
        }
        document.unindent();
    }

    public int getNumberOfConcatVolumes () {
        if (m_ConcatVolumes == null) {
            return 0;
        }
        return m_ConcatVolumes.size();
    }

    /**
     * addConcatVolumeMemberSummaryReport - Adds the summary for all of the
     * Repository ConcatVolumes to the document wrapper.
     * @param document The DocumentWrapper that will serve as the root level for all
     * of the other information.
     */
    public void addConcatVolumeMemberSummaryReport (DocumentWrapper document) {
        addConcatVolumeMemberSummaryReport (document, m_ConcatVolumes);
    }

    /**
     * addConcatVolumeMemberSummaryReport - Adds the summary for the given
     * Repository Volumes to the document wrapper.
     * @param document The DocumentWrapper that will serve as the root level for all
     * of the other information.
     * @param volInfos The volumes to summarize
     */
    public void addConcatVolumeMemberSummaryReport (DocumentWrapper document, List<VolumeInfo> volInfos) {
        String numberPiTsString = MessageFormat.format(Resource.getString("PROFILE_NUM_CONCAT_VOLUMES"),
                                                       Integer.valueOf(volInfos.size()));

        // Column order for the repository table
        Integer[] columnOrder = {2, 3, 0, 8, 7, 4, 5};
        RepositoryTableModel tableModel = new RepositoryTableModel(Arrays.asList(columnOrder));

        // Check to see if any have been created
        if ((volInfos == null) || volInfos.isEmpty()) {
            document.indent();
            document.addTextLine(numberPiTsString, BOLD);
            document.unindent();
            return;
        }

        // Create the summary string array
        String[] summaryDataStrings = RepositorySummaryPaneModel.fetchSummaryStrings(volInfos);

        // Put the information in a document
        document.addTextLine(Resource.getString("PROFILE_SUMMARY_SUBSECTION"), STRONG);
        document.addNewLine();
        document.indent();
        for (String summaryDataStr : summaryDataStrings) {
            if ((summaryDataStr != null) && (!summaryDataStr.equals(""))) {
                document.addTextLine(summaryDataStr);
            }
        }

        tableModel.setObjectList((List) volInfos);
        document.addTable(tableModel, SUMMARY_REPO_TABLE_COLUMN_WIDTHS, true);
        document.unindent();
    } // end of addConcatVolumeMemberSummaryReport()


    public void addConcatVolumeMemberReportFor (DocumentWrapper document, List<VolumeInfo> volInfoList) {
        document.addNewLine();
        addConcatVolumeMemberSummaryReport(document, volInfoList);
        document.addNewLine();
        document.addTextLine(Resource.getString("PROFILE_DETAILS_SUBSECTION"), BOLD);
        document.addNewLine();
        for (VolumeInfo volInfo : volInfoList) {
            document.indent();
            addConcatVolumeMemberReportFor(document, volInfo);
            document.unindent();
            document.addNewLine();
        }

    }

    /**
     * addConcatVolumeMemberReportFor - Adds a report for a specific Repository
     * ConcatVolume to the document wrapper.
     * @param document The DocumentWrapper that will serve as the root level for all
     * of the other information.
     * @param volInfo The VolumeInfo object which is obtained through the StorageArrayFacade
     * used to get the actual information
     */
    public void addConcatVolumeMemberReportFor (DocumentWrapper document, VolumeInfo volInfo) {
        // Add the header and the detailed information
        addConcatVolumeMemberHeaderFor(document, volInfo);
        addConcatVolumeMemberBaseReportFor(document, volInfo);
    }


    /**
     * addConcatVolumeMemberHeaderFor - Adds the header for a specific Repository
     * Volume to the document wrapper.
     * @param document The DocumentWrapper that will serve as the root level for all
     * of the other information.
     * @param volInfo The VolumeInfo object which is obtained through the StorageArrayFacade
     * used to get the actual information
     */
    public void addConcatVolumeMemberHeaderFor (DocumentWrapper document, VolumeInfo volInfo) {
        String name = volInfo.getUserAssignedLabel();
        if (name.length() == 0) {
            name = Resource.getString("UNNAMED");
        }
        DocumentTableCell cell = new DocumentTableCell(MessageFormat.format(Resource.getString("CONCAT_VOLUME_MEMBER_HEADER"), name));
        cell.setIconURL(Resource.getIconURL("ICON_PROPERTIES_REPOSITORY"));
        cell.setAttributes(BOLD);
        cell.setFontSizeIncrement(1);

        DocumentTableCell[][] table = {{cell}};
        document.addTable(table, TITLE_COLUMN_WIDTHS);
        document.addNewLine();
    }


    /**
     * addConcatVolumeMemberBaseReportFor - Adds the report for a specific
     * ConcatVolumeMembers to the document wrapper.
     * @param document The DocumentWrapper that will serve as the root level for all
     * of the other information.
     * @param volInfo The VolumeInfo object which is obtained through the StorageArrayFacade
     * used to get the actual information
     */
    public void addConcatVolumeMemberBaseReportFor (DocumentWrapper document, VolumeInfo volInfo) {
        String type = null;
        String name = null;
        String amgName = null;
        String baseVolName = null;
        String mirroredPair = null;
        boolean isAvailable = true;
        Vector<DocumentTableCell> attributes = new Vector<DocumentTableCell>();
        Vector<DocumentTableCell> values = new Vector<DocumentTableCell>();

        PITGroupInfo pginfo = null;
        PITViewInfo pitViewInfo = null;
        PITConsistencyGroupViewInfo cgViewInfo = null;
        AsyncMirrorGroupMemberInfo asyncMemberInfo = null;
        VolumeInfo baseVol = null;
        ConcatVolumeMemberInfo concatVolMemberInfo= null;
        Object obj = null;
        String fdeSecure = null;
        String driveType = null;
        int mediaType = 0;

        DocumentTableCell cell;
        StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
        String ENABLED = Resource.getString("ENABLED");
        String DISABLED = Resource.getString("DISABLED");
        String ENABLED_SUSPENDED = Resource.getString("ENABLED_SUSPENDED");

        // If the Concat Volume Member is associated to a pitGroup then the object will be the pitGroup,
        // or if associated to a pit view then it will be the pit view
        concatVolMemberInfo = volInfo.getAssociatedConcatVolumeMember();
        if (concatVolMemberInfo != null) {
            obj =  volInfo.getAssociatedConcatVolumeMember().getAssociatedObject();
        }
        
        Trace.getComponent(56).println(Level.INFO, "addConcatVolumeMemberBaseReportFor :add the repository details to profile");

        // Get the basic information from the object
        if (obj != null) {
            isAvailable = false;
        }

        // Build up the document
        document.indent();

        // Get the info for the summary view
        attributes.add(new DocumentTableCell(Resource.getString("CONCAT_VOLUME_MEMBER_STATUS")));
        cell = new DocumentTableCell(volInfo.getStatusString());
        cell.setIconURL(getStatusIconURLFor(volInfo));
        values.add(cell);

        // Add in the right usage string
        attributes.add(new DocumentTableCell(Resource.getString("CONCAT_VOL_AVAILABILITY")));
        if (isAvailable) {
            values.add(new DocumentTableCell(Resource.getString("CONCAT_VOL_AVAILABLE")));
        } else {
            values.add(new DocumentTableCell(Resource.getString("CONCAT_VOL_IN_USE")));
        }

        attributes.add(new DocumentTableCell(Resource.getString("CONCAT_VOLUME_MEMBER_CAPACITY")));
        values.add(new DocumentTableCell(volInfo.getVolumeCapacity()));

        // Blank line
        attributes.add(new DocumentTableCell(" "));
        values.add(new DocumentTableCell(" "));

        // Quality of Service Attributes
        cell = new DocumentTableCell(Resource.getString("PROFILE_QUALITY_OF_SERVICE"));
        cell.setAttributes(BOLD);
        attributes.add(cell);
        values.add(new DocumentTableCell(" "));

        VolumeGroupInfo volGroup = volInfo.getVolumeGroupInfo();
        if (!volGroup.isDiskPool()) {
            attributes.add(new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("BASE_RAID_LEVEL")));
            values.add(new DocumentTableCell(SamUtilities.getRAIDLevelDisplayString(saInfo, volGroup)));
        }

        // Get the info for the media type and interface type.  This requires
        //  looking at the drives to find this information
        DriveInfo[] associatedDrives = saInfo.getDriveInfosInVolGroup(volGroup.getVolumeGroupRef());
        attributes.add(new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("DRIVE_MEDIA_TYPE")));
        if (associatedDrives.length > 0) {
            mediaType = associatedDrives[0].getDriveMediaType().getValue();
            cell = new DocumentTableCell(ProfileUtil.getDriveMediaTypeValueToString(mediaType));
            cell.setIconURL(ProfileUtil.getMediaTypeURLFor(mediaType));
            values.add(cell);
        } else {
            values.add(new DocumentTableCell(Resource.getString("UNKNOWN")));
        }

        attributes.add(new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("DRIVE_INTERFACE_TYPE")));
        if (associatedDrives.length > 0) {
            driveType = SamUtilities.driveTypeValueToLongFormatString(associatedDrives[0].getPhyDriveType().getValue());
            cell = new DocumentTableCell(driveType);
            cell.setIconURL(getDriveTypeURL(associatedDrives[0].getPhyDriveType().getValue()));
            values.add(cell);
        } else {
            values.add(new DocumentTableCell(Resource.getString("UNKNOWN")));
        }

        // Tray protection, and drawer protection only if the volume group contains Wembley drives
        if (!volGroup.isDiskPool()) {
            attributes.add(new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("TRAY_LOSS_PROTECTION")));
            if (volGroup.getTrayLossProtection()) {
                values.add(new DocumentTableCell(Resource.getString("YES")));
            } else {
                values.add(new DocumentTableCell(Resource.getString("NO")));
            }

            if (ProfileUtil.hasWembleyDrivesInVG(saInfo, volGroup)) {
                attributes.add(new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("DRAWER_LOSS_PROTECTION")));
                if (volGroup.getDrawerLossProtection()) {
                    values.add(new DocumentTableCell(Resource.getString("YES")));
                } else {
                    values.add(new DocumentTableCell(Resource.getString("NO")));
                }
            }
        }

        // Add in the VG security type
        if (VolumeUtils.isFeatureSupported(saInfo, 21)) {
         if (volGroup.getSecurityType().getValue() == 3){
           fdeSecure = Resource.getString("PROFILE_YES");
          } else if  (volGroup.getSecurityType().getValue() == 2) {
           fdeSecure = Resource.getString("PROFILE_NO");
          } else {
         fdeSecure = Resource.getString("PROFILE_NO");
          }
            attributes.add(new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("VOLUME_GROUP_SECURE")));

            values.add(new DocumentTableCell(fdeSecure));
        }

        if (ProfileUtil.isPIFeatureSupported(saInfo)) {

            ProtectionType piType = volInfo.getProtectionType();
            String protectionInfo;

            if (piType.getValue() > 0) {
                protectionInfo = Resource.getString("PROFILE_YES");
            } else {
                protectionInfo = Resource.getString("PROFILE_NO");
            }

            attributes.addElement(new DocumentTableCell (INDENT_LEVEL[2] + Resource.getString("INFO_PI_ENABLED")));
            values.add(new DocumentTableCell(protectionInfo));
        }

        if (!volGroup.isDiskPool()) {
            Object[] arguments = new Object[1];
            arguments = new Object[1];
            arguments[0] = Integer.toString(volInfo.getSegmentSize() / 1024);
            attributes.add(new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("SEGMENT_SIZE")));
            values.add(new DocumentTableCell(MessageFormat.format(Resource.getString("SEGMENT_SIZE_IN_KB"), arguments)));

            // Future segment size settings
            attributes.add(new DocumentTableCell(INDENT_LEVEL[3] + Resource.getString("CAPACITY_RESERVED_FOR_FUTURE_SEGMENT_SIZE")));
            if (volInfo.getDssPreallocEnabled()) {
                values.add(new DocumentTableCell(Resource.getString("YES")));
            } else {
                values.add(new DocumentTableCell(Resource.getString("NO")));
            }


            attributes.add(new DocumentTableCell(INDENT_LEVEL[3] + Resource.getString("MAXIMUM_FUTURE_SEGMENT_SIZE")));
            if (volInfo.getDssPreallocEnabled()) {
                arguments[0] = new Integer(volInfo.getDssMaxSegmentSize() / 1024);
                values.add(new DocumentTableCell(MessageFormat.format(Resource.getString("SEGMENT_SIZE_IN_KB"), arguments)));
            } else {
                values.add(new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_NOT_APPLICABLE")));
            }
        }

        attributes.add(new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("MODIFICATION_PRIORITY")));
        cell = new DocumentTableCell(volInfo.getModificationPriorityString());
        cell.setIconURL(VolumeProfile.getModificationPriorityURL(volInfo));
        values.add(cell);

        attributes.add(new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("ENABLE_BACKGROUND_MEDIA_SCAN")));
        if (volInfo.getMediaScan().getEnable()) {
            values.add(new DocumentTableCell(ENABLED));
        } else {
            values.add(new DocumentTableCell(DISABLED));
        }

        attributes.add(new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("MEDIA_SCAN_WITH_REDUNDANCY_CHECK")));
        if (volInfo.getMediaScan().getParityValidationEnable()) {
            values.add(new DocumentTableCell(ENABLED));
        } else {
            values.add(new DocumentTableCell(DISABLED));
        }

        if (volInfo.getRaidLevel().getValue() != 0) {
            attributes.add(new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("PRE_READ_REDUNDANCY_CHECK")));
            if (volInfo.getPreReadRedundancyCheckEnabled()) {
                values.add(new DocumentTableCell(ENABLED));
            } else {
                values.add(new DocumentTableCell(DISABLED));
            }
        }

        // Cache information
        attributes.add(new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("READ_CACHE")));
        if (!volInfo.getCache().getReadCacheEnable()) {
            values.add(new DocumentTableCell(DISABLED));
        } else if (!volInfo.getCache().getReadCacheActive()) {
            values.add(new DocumentTableCell(ENABLED_SUSPENDED));
        } else {
            values.add(new DocumentTableCell(ENABLED));
        }

        attributes.add(new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("WRITE_CACHE")));
        if (!volInfo.getCache().getWriteCacheEnable()) {
            values.add(new DocumentTableCell(DISABLED));
        } else if (!volInfo.getCache().getWriteCacheActive()) {
            values.add(new DocumentTableCell(ENABLED_SUSPENDED));
        } else {
            values.add(new DocumentTableCell(ENABLED));
        }

        attributes.add(new DocumentTableCell(INDENT_LEVEL[3] + Resource.getString("CACHE_WO_BATTERY")));
        if (volInfo.getCache().getCwob()) {
            values.add(new DocumentTableCell(ENABLED));
        } else {
            values.add(new DocumentTableCell(DISABLED));
        }

        attributes.add(new DocumentTableCell(INDENT_LEVEL[3] + Resource.getString("CACHE_W_MIRROR")));
        if ((!volInfo.getCache().getMirrorEnable()) || (!volInfo.getCache().getWriteCacheEnable())) {
            values.add(new DocumentTableCell(DISABLED));
        } else if ((volInfo.getCache().getMirrorEnable()) && (!volInfo.getCache().getMirrorActive())) {
            values.add(new DocumentTableCell(ENABLED_SUSPENDED));
        } else {
            values.add(new DocumentTableCell(ENABLED));
        }

        // Cache flush and read-ahead settings
        attributes.add(new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("FLUSH_WRITE_CACHE_AFTER")));
        values.add(new DocumentTableCell(ProfileUtil.getCacheFlushModifierString(volInfo.getCache().getCacheFlushModifier())));

        attributes.add(new DocumentTableCell("   " + Resource.getString("PROFILE_CACH_READ_MULTIPLIER")));
        values.add(new DocumentTableCell(Integer.toString(volInfo.getCache().getReadAheadMultiplier())));

        DocumentTableCell[][] table = new DocumentTableCell[attributes.size()][DETAIL_TABLE_NUMBER_COLUMNS];
        for (int index = 0; index < attributes.size(); index++) {
            table[index][0] = attributes.get(index);
            table[index][1] = values.get(index);
        }
        document.addTable(table, DETAIL_TABLE_COLUMN_WIDTHS, true);
        attributes.clear();
        values.clear();

        // Add the Associated Base data
        document.addNewLine();
        document.addTextLine(Resource.getString("CONCAT_VOL_ASSOCIATED_ELEMENTS"), BOLD);
        DocumentTableCell[][] header = new DocumentTableCell[1][SUMMARY_TABLE_NUMBER_COLUMNS];
        header[0][0] = new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("REPOS_TYPE"));
        header[0][0].setAttributes(BOLD);
        header[0][1] = new DocumentTableCell(INDENT_LEVEL[2] +  Resource.getString("REPOS_NAME"));
        header[0][1].setAttributes(BOLD);

        // An extra row is needed for the AMG if it is used
        if (obj instanceof AsyncMirrorGroupMemberInfo ) {
            table = new DocumentTableCell[REPOS_AMG_TABLE_NUMBER_ROWS][SUMMARY_TABLE_NUMBER_COLUMNS];
        } else {
            table = new DocumentTableCell[2][SUMMARY_TABLE_NUMBER_COLUMNS];
        }

        // Base Volume Group
        if (volInfo.getVolumeGroupInfo().isDiskPool()) {
            type = Resource.getString("REPOS_DISK_POOL");
        } else {
            type = Resource.getString("REPOS_VOL_GROUP");
        }
        table[0][0] = new DocumentTableCell(INDENT_LEVEL[2] + type);
        table[0][1] = new  DocumentTableCell(INDENT_LEVEL[2] + volInfo.getVolumeGroupInfo().getUserAssignedLabel());

        // Associated object -- type and name
        if (obj instanceof PITGroupInfo) {
            Trace.getComponent(56).println(Level.INFO, "repository vol belongs to pitgroup");
            pginfo = (PITGroupInfo) obj;

            if (!pginfo.getConsistencyGroup()) {
                type = Resource.getString("REPOS_PIT_GROUP");
                name = pginfo.getUserAssignedLabel();
             } else {
                Trace.getComponent(56).println(Level.INFO, "repository vol belongs to Consistency group");
                type = Resource.getString("REPOS_CONSISTENCY_GROUP");
                name = pginfo.getConsistencyGroupInfo().getUserAssignedLabel();
             }
            table[1][0] = new DocumentTableCell(INDENT_LEVEL[2] + type);
            table[1][1] = new DocumentTableCell(INDENT_LEVEL[2] + name);
           
        } else if (obj instanceof PITViewInfo) {
             Trace.getComponent(56).println(Level.INFO, "repository vol belongs to pit volume");
             pitViewInfo = (PITViewInfo) obj;

             cgViewInfo = pitViewInfo.getAssociatedConsistencyGroupView();

             if (cgViewInfo != null) {
                Trace.getComponent(56).println(Level.INFO, "repository vol belongs to cg pit volume");
                name = cgViewInfo.getUserAssignedLabel();
             } else {
                name = pitViewInfo.getUserAssignedLabel();
             }
             table[1][0] = new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("REPOS_PIT_VOLUME"));
             table[1][1] = new DocumentTableCell(INDENT_LEVEL[2] + name);

        } else if (obj instanceof AsyncMirrorGroupMemberInfo) {
            Trace.getComponent(56).println(Level.INFO, "repository vol belongs to vol part of async mirror");
            asyncMemberInfo = (AsyncMirrorGroupMemberInfo) obj;
            baseVol = asyncMemberInfo.getBaseVolumeInfo();
            amgName = asyncMemberInfo.getAsyncMirrorGroupInfo().getUserAssignedLabel();
            baseVolName = baseVol.getUserAssignedLabel();

            if (baseVol.getVolumeRole().hasRole(15)) {
                mirroredPair = MessageFormat.format(Resource.getString("REPOS_PRIMARY_VOL"), baseVolName);
            } else {
                mirroredPair = MessageFormat.format(Resource.getString("REPOS_SEC_VOL"), baseVolName);
            }
            // Mirrored pair
            table[1][0] = new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("REPOS_MIRRORED_PAIR"));
            table[1][1] = new DocumentTableCell(INDENT_LEVEL[2] + mirroredPair);

            table[2][0] = new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("REPOS_ASYNC_MIRROR_GROUP"));
            table[2][1] = new DocumentTableCell(INDENT_LEVEL[2] + amgName);
        }

        DocumentTableCell[][] joinedTable = concatArrays(header, table);
        document.addTable(joinedTable, SUMMARY_TABLE_COLUMN_WIDTHS, true);

        document.unindent();
    } // end of addConcatVolumeMemberBaseReportFor()

    //////////////////////////////////////////////////////////////////////
    //  Support functions
    //////////////////////////////////////////////////////////////////////
    private static DocumentTableCell[][] concatArrays(DocumentTableCell[][] table1, DocumentTableCell[][] table2)
   { DocumentTableCell[][] newArray= new DocumentTableCell[table1.length + table2.length][2];
     System.arraycopy(table1, 0, newArray, 0, table1.length);
     System.arraycopy(table2, 0, newArray, table1.length, table2.length);
     return newArray;
   }

    private URL getStatusIconURLFor (VolumeInfo volInfo) {
        if (volInfo.getOffline()) {
            return Resource.getIconURL("ICON_PROPS_FAILED");
        }

        // Just get the normal status
        switch (volInfo.getStatus().getValue()) {
        case VolumeStatus.VOL_STATUS_OPTIMAL:
            return Resource.getIconURL("ICON_OPTIMAL");
        case VolumeStatus.VOL_STATUS_DEGRADED:
        case VolumeStatus.VOL_STATUS_IMPAIRED:
            return Resource.getIconURL("ICON_PROPS_DEGRADED");
        case VolumeStatus.VOL_STATUS_FAILED:
            return Resource.getIconURL("ICON_PROPS_FAILED");
        default:
            Trace.getComponent(56).println(
                    Level.WARNING, "Unknown Concat Volume Member status of : " + volInfo.getStatus().getValue());
            return Resource.getIconURL("ICON_NEEDATT");
        }
    }

    /**
     * Get the URL for the specified ConcatVolume's status
     * @param concatVolInfo The ConcatVolume whose staus is desired
     * @return The URL to the icon for the Concat Volume's status.
     */
    public static URL getStatusIconURLFor (ConcatVolumeInfo concatVolInfo) {
        switch (concatVolInfo.getStatus().getValue()) {
        case ConcatVolumeStatus.CONCAT_VOL_STATUS_UNKNOWN:
            return Resource.getIconURL("ICON_UNKNOWN");
        case ConcatVolumeStatus.CONCAT_VOL_STATUS_OPTIMAL:
            return Resource.getIconURL("ICON_OPTIMAL");
        case ConcatVolumeStatus.CONCAT_VOL_STATUS_DEGRADED:
            return Resource.getIconURL("ICON_PROPS_DEGRADED");
        case ConcatVolumeStatus.CONCAT_VOL_STATUS_FAILED:
            return Resource.getIconURL("ICON_PROPS_FAILED");
        default:
            Trace.getComponent(56).println(Level.WARNING, "Unknown Concat Volume status of : " + concatVolInfo.getStatus().getValue());
            return Resource.getIconURL("ICON_NEEDATT");
        }
    } // end of getStatuIconURLFor


    /**
     * Get the URL for the specified Drive's type
     * @param driveType PhyDriveType
     * @return The URL to the icon with the drive type.
     */
    private static URL getDriveTypeURL (int driveType) {
         URL driveTypeUrl = null;

        // On any failure no icon is used
        try {

        // Find the proper icon
        switch (driveType) {
        case 2:
        case 5:
            driveTypeUrl = Resource.getIconURL("ICON_DRIVE_FIBRE");
            break;
        case 3:
            driveTypeUrl = Resource.getIconURL("ICON_DRIVE_SATA");
            break;
        case 4:
                driveTypeUrl = Resource.getIconURL("ICON_DRIVE_PATA");
                break;
        case 6:
                driveTypeUrl = Resource.getIconURL("ICON_DRIVE_SAS");
                break;
        default:
            driveTypeUrl = null;
        }
        } catch (Exception e) {
            Trace.getComponent(56).println(Level.WARNING, "Failed to get icon image file: {0}", e.toString());
            Trace.getComponent(56).printStackTrace(Level.WARNING, e);
            driveTypeUrl = null;
        }
        return driveTypeUrl;
    }
} // end of class ConcatVolumeMemberProfile
