/*
 * Writes the async mirror pair section of a profile report into a DocumentWrapper. The constructor
 * fetches the array's async mirror pairs from the facade once and keeps them. addMirrorPairReport
 * writes a heading and then a summary subsection: a caption/value table of counts, followed by a
 * per-pair table model with repository utilization. It ends with a details subsection holding one
 * titled, indented twelve-row table per pair. The summary counts come from the pairs fetched at
 * construction, while the summary model and the detail tables use whatever array is passed in.
 * Each indent call is matched by an unindent, so the document ends at its starting indentation.
 */
package zaltevo.v1153api1.sam.profile;

import zaltevo.services.sa.ServiceBrokerSupport;
import zaltevo.shared.DeviceCoupler;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.configuration.MirroredPairSummaryPaneModel;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupMirrorMemberInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.volume.mirror.MirrorUtils;
import zaltevo.v1153api1.shared.DocumentTableCell;
import zaltevo.v1153api1.shared.DocumentWrapper;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupMemberState;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupRole;

import java.net.URL;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

public class AsyncMirrorGroupMemberProfile {

    // Padding strings indexed by indentation level
    private final static String[] INDENT_LEVEL = {"", "","   ","      ","         ","            ","               ","                  "};
    /**
     * Repository count shown for incomplete pairs, whose repository info is not read.
     */
    private final static int NO_REPOSITORIES = 0;

    /**
     * Caption/value tables built here have two columns: the caption in column 0 and the value in
     * column 1.
     */
    private static final int MAP_STYLE_TABLE_COLUMN_COUNT = 2;
    /**
     * Must equal the number of entries getMirrorPairSummaryParameters puts in its map, which is
     * four. A fifth entry would overflow the array, and fewer entries would leave null rows.
     */
    private static final int SUMMARY_TABLE_ROW_COUNT = 4;
    /**
     * Rows 0 to 11 are all filled by addAsyncMirrorPairReportFor, including the two empty spacer
     * rows 4 and 8.
     */
    private static final int MIRROR_PAIR_DETAIL_ROW_COUNT = 12;

    private static final int[] AGGREGATE_VALUE_COLUMN_WIDTHS = {45,30};

    private static final int[] DETAIL_TABLE_COLUMN_WIDTHS = {60,30};
    /**
     * Widths handed to the document together with the MirroredPairTableModel; seven entries are
     * given.
     */
    private static final int[] SUMARY_TABLE_COLUMN_WIDTHS = {45,45,30,30,30,30,30};

    private StorageArrayFacade m_Facade;
    /**
     * Filled once by the constructor and not refreshed afterwards.
     */
    private AsyncMirrorGroupMirrorMemberInfo[] m_MirrorPairInfos;

    public AsyncMirrorGroupMemberProfile(StorageArrayFacade facade) {
        m_Facade = facade;
        // A snapshot: pairs added to or removed from the array later appear only in a newly built
        // profile.
        m_MirrorPairInfos = SamUtilities.getAllAsyncMirrorPairs(m_Facade);
    }

    public void addMirrorPairReport(DocumentWrapper document){
        // Reports on the snapshot taken at construction.
        addMirrorPairReport(document, m_MirrorPairInfos);
    }

    public void addMirrorPairReport(DocumentWrapper document, AsyncMirrorGroupMirrorMemberInfo[] mirrorPairInfos) {
        // An empty array writes nothing, not even the section heading. A null array throws
        // NullPointerException here.
        if( mirrorPairInfos.length == 0)
            return;

        document.addTextLine(Resource.getString("PROFILE_MIRRORS"), 1);

        document.addNewLine();

        document.addTextLine(Resource.getString("PROFILE_SUMMARY_SUBSECTION"), 8);
        addMirrorPairSummaryReport(document, mirrorPairInfos);

        document.addNewLine();

        document.addTextLine(Resource.getString("PROFILE_DETAILS_SUBSECTION"), 1);
        // The details subsection is indented one level. Each pair then adds a further level,
        // undone at the end of its loop pass and by the final unindent.
        document.indent();

        for (AsyncMirrorGroupMirrorMemberInfo mirrorPairInfo: mirrorPairInfos) {
            document.addNewLine();
            // The pair title comes first, and its detail table is indented beneath it.
            document.addText( getMirrorPairTitle(mirrorPairInfo));
            document.indent();

            document.addNewLine();
            addAsyncMirrorPairReportFor(document, mirrorPairInfo);

            document.addNewLine();
            document.unindent();
        }

        document.unindent();
    }

    public void addMirrorPairSummaryReport(DocumentWrapper document, AsyncMirrorGroupMirrorMemberInfo[] mirrorPairInfos) {
        int index=0;
        // The map is a LinkedHashMap, so rows come out in insertion order: total pairs, primaries,
        // secondaries, status.
        Map mirrorPairSummaryMap= getMirrorPairSummaryParameters();
        DocumentTableCell[][] summaryDataTable = new DocumentTableCell[SUMMARY_TABLE_ROW_COUNT][MAP_STYLE_TABLE_COLUMN_COUNT];

        // index advances one row per map entry. If two captions resolved to the same text, the map
        // would merge them and the last table row would stay null.
        for (Iterator m = mirrorPairSummaryMap.keySet().iterator();m.hasNext(); )
        {
            String summaryCaption = (String)m.next();
            summaryDataTable[index][0]=new DocumentTableCell(summaryCaption);
            summaryDataTable[index][1]=new DocumentTableCell((String)mirrorPairSummaryMap.get(summaryCaption));
            index++;
        }

        document.indent();
        document.addTable(summaryDataTable, AGGREGATE_VALUE_COLUMN_WIDTHS);
        document.unindent();

        MirroredPairSummaryPaneModel.MirroredPairTableModel summaryTableModel = new MirroredPairSummaryPaneModel.MirroredPairTableModel(m_Facade);

        // The utilization list is built from the same pair list that is handed to setObjectList,
        // so both describe the same pairs in the same order.
        List availableCapacities = MirrorUtils.getAsyncMirrorRepositoryUtilization(Arrays.asList(mirrorPairInfos),m_Facade);

        summaryTableModel.setObjectList(Arrays.asList(mirrorPairInfos), availableCapacities);
        document.indent();
        document.addTable(summaryTableModel, SUMARY_TABLE_COLUMN_WIDTHS, true);
        document.unindent();
    }

    public Map<String, String> getMirrorPairSummaryParameters() {
        AsyncMirrorGroupMirrorMemberInfo mirrorpair;

        int totalLocalPrimaryVolumes=0,totalLocalSecondaryVolumes=0,totalOptimalPairs=0,totalNonOptimalPairs=0;
        Map<String, String> mirrorPairSummaryMap = new LinkedHashMap<>();

        // Primary pairs are counted whether or not they are incomplete, and a non-primary pair
        // counts as secondary only when complete. Incomplete pairs always count as non-optimal.
        // For example, a complete optimal primary, a complete failed secondary and an incomplete
        // non-primary pair give primaries 1, secondaries 1, optimal 1 and non-optimal 2.
        for (int i = 0; i < m_MirrorPairInfos.length; i++)
        {
            mirrorpair = m_MirrorPairInfos[i];

            // Local role 1 is primary
            if(mirrorpair.getAsyncMirrorGroupInfo().getLocalRole().getValue() == AsyncMirrorGroupRole.ASYNC_MIRROR_GROUP_ROLE_PRIMARY)
                totalLocalPrimaryVolumes++;
            else if (!mirrorpair.isIncomplete())
                totalLocalSecondaryVolumes++;

            // Member state 2 is optimal
            if (!mirrorpair.isIncomplete() && mirrorpair.getAsyncMirrorGroupCompleteMemberInfo().getMemberState().getValue() == AsyncMirrorGroupMemberState.ASYNC_MIRROR_MEMBER_STATE_OPTIMAL)
                totalOptimalPairs++;
            else
                totalNonOptimalPairs++;
        }

        // The total is the array length, so it can exceed primaries plus secondaries when
        // incomplete non-primary pairs exist.
        mirrorPairSummaryMap.put(Resource.getString("TOTAL_MIRROR_PAIR_CAPTION"), Integer.toString(m_MirrorPairInfos.length));
        mirrorPairSummaryMap.put(Resource.getString("TOTAL_PRIMARY_VOLUME_CAPTION"), Integer.toString(totalLocalPrimaryVolumes));

        mirrorPairSummaryMap.put(Resource.getString("TOTAL_SECONDARY_VOLUME_CAPTION"), Integer.toString(totalLocalSecondaryVolumes));

        // STATUS_SUMMARY_PATTERN is filled with {0} as the optimal count and {1} as the
        // non-optimal count, e.g. 1 and 2 from the example above.
        mirrorPairSummaryMap.put(Resource.getString("MIRROR_PAIR_STATUS_CAPTION"),
                                 MessageFormat.format(Resource.getString("STATUS_SUMMARY_PATTERN"),
                                                         new Object[]{new Integer(totalOptimalPairs),
                                                                      new Integer(totalNonOptimalPairs)}));

        return mirrorPairSummaryMap;
    }

    /**
     * Add the async mirror group profile detail table to a document.
     *
     * <p>Helper method of addMirrorPairReport.</p>
     */
    public void addAsyncMirrorPairReportFor(DocumentWrapper document, AsyncMirrorGroupMirrorMemberInfo mirrorPairInfo) {
        // Every cell of this table is assigned below, so addTable receives no null cells.
        DocumentTableCell[][] mirrorPairDetailTable = new DocumentTableCell[MIRROR_PAIR_DETAIL_ROW_COUNT][MAP_STYLE_TABLE_COLUMN_COUNT];

        // Create and populate the first row of mirror pair detail table.
        mirrorPairDetailTable[0][0]=new DocumentTableCell((Resource.getString("MIRROR_PAIR_STATUS_CAPTION")));
        // The status text and its icon share one cell; the icon is chosen from the member state.
        mirrorPairDetailTable[0][1]=new DocumentTableCell(mirrorPairInfo.getStatusString());
        mirrorPairDetailTable[0][1].setIconURL(getStatusIconURLFor(mirrorPairInfo));


        // Create and populate the second row of mirror pair detail table.
        mirrorPairDetailTable[1][0]=new DocumentTableCell(Resource.getString("ASYNC_MIRROR_GROUP_TITLE")+INDENT_LEVEL[2]);
        // The group label is read from the group info and is not specific to this pair.
        mirrorPairDetailTable[1][1]=new DocumentTableCell(mirrorPairInfo.getAsyncMirrorGroupInfo().getUserAssignedLabel());

        // Create and populate the third row of mirror pair detail table.
        mirrorPairDetailTable[2][0]=new DocumentTableCell(Resource.getString("ASYNC_MIRROR_MIRRORED_PAIR_CAPACITY")+INDENT_LEVEL[2]);
        // The capacity is formatted through DisplayCapacity for display.
        mirrorPairDetailTable[2][1]=new DocumentTableCell(DisplayCapacity.format(mirrorPairInfo.getMirroredPairCapacity(),true).toString());

        // Create the fourth row of mirror pair detail table.
        mirrorPairDetailTable[3][0]=new DocumentTableCell( Resource.getString("TOTAL_REPOSITORIES_CAPTION")+INDENT_LEVEL[2]);
        // Incomplete pairs show NO_REPOSITORIES and never call getRepositoryInfo.
        if (mirrorPairInfo.isIncomplete()) {
            mirrorPairDetailTable[3][1]=new DocumentTableCell(new Integer(NO_REPOSITORIES).toString());
        } else {
            mirrorPairDetailTable[3][1]=new DocumentTableCell(new Integer(mirrorPairInfo.getRepositoryInfo().getRepositoryVolumeInfos().length).toString());
        }

        // Create the fifth row of mirror pair detail table.
        mirrorPairDetailTable[4][0]=new DocumentTableCell( );
        mirrorPairDetailTable[4][1]=new DocumentTableCell( );

        // Create and populate the sixth row of mirror pair detail table.
        mirrorPairDetailTable[5][0]=new DocumentTableCell(Resource.getString("LOCAL_VOLUME_CAPTION")+INDENT_LEVEL[2]);
        mirrorPairDetailTable[5][1]=new DocumentTableCell(mirrorPairInfo.getLocalVolumeLabel());

        // Create and populate the seventh row of mirror pair detail table.
        mirrorPairDetailTable[6][0]=new DocumentTableCell("   "+Resource.getString("ASYNC_MIRROR_ROLE_TITLE")+INDENT_LEVEL[2]);
        mirrorPairDetailTable[6][1]=new DocumentTableCell(mirrorPairInfo.getAsyncMirrorGroupInfo().getLocalRoleString());

        // Create and populate the eighth row of mirror pair detail table.
        mirrorPairDetailTable[7][0]=new DocumentTableCell("   "+Resource.getString("ASYNC_MIRROR_LOCAL_ARRAY_TITLE")+INDENT_LEVEL[2]);
        // The local array name comes from the facade, so it is the same for every pair.
        mirrorPairDetailTable[7][1]=new DocumentTableCell(m_Facade.getStorageArrayInfo().getUserAssignedLabel());

        // Create the ninth row of mirror pair detail table.
        mirrorPairDetailTable[8][0]=new DocumentTableCell( );
        mirrorPairDetailTable[8][1]=new DocumentTableCell( );

        // Create and populate the tenth row of mirror pair detail table.
        String remoteVolume = mirrorPairInfo.getRemoteVolumeLabel();
        // This test uses the member state, which is separate from isIncomplete(). A member in the
        // INCOMPLETE state shows the not-created text instead of a remote label.
        if (mirrorPairInfo.getMemberState().getValue() == AsyncMirrorGroupMemberState.ASYNC_MIRROR_MEMBER_STATE_INCOMPLETE) {
            // Not yet created
            remoteVolume = Resource.getString("REMOTE_VOLUME_NOT_CREATED");
        }
        mirrorPairDetailTable[9][0]=new DocumentTableCell(Resource.getString("REMOTE_VOLUME_CAPTION")+INDENT_LEVEL[2]);
        mirrorPairDetailTable[9][1]=new DocumentTableCell(remoteVolume);

        // Create and populate the eleventh row of mirror pair detail table.
        mirrorPairDetailTable[10][0]=new DocumentTableCell("   "+Resource.getString("ASYNC_MIRROR_ROLE_TITLE")+INDENT_LEVEL[2]);
        mirrorPairDetailTable[10][1]=new DocumentTableCell(mirrorPairInfo.getAsyncMirrorGroupInfo().getRemoteRoleString());

        // Create and populate the twelfth row of mirror pair detail table.
        mirrorPairDetailTable[11][0]=new DocumentTableCell( "   "+Resource.getString("ASYNC_MIRROR_REMOTE_ARRAY_TITLE")+INDENT_LEVEL[2]);
        // The remote array's device name is shown when a coupler is found. Otherwise the remote
        // array's world wide number from MirrorUtils is shown. The cast requires the coupler to be
        // a ServiceBrokerSupport, or it throws ClassCastException.
        DeviceCoupler remoteArrayDeviceCoupler = SamUtilities.getRemoteArrayDeviceCoupler(m_Facade, mirrorPairInfo.getAsyncMirrorGroupInfo());

        if (null != remoteArrayDeviceCoupler) {
            mirrorPairDetailTable[11][1]=new DocumentTableCell(((ServiceBrokerSupport) remoteArrayDeviceCoupler).getDeviceName());
        } else {
            mirrorPairDetailTable[11][1]=new DocumentTableCell(MirrorUtils.getRemoteArrayWorldWideNumber(m_Facade,mirrorPairInfo.getAsyncMirrorGroupInfo()));
        }

        // Add the created table to the document.
        document.addTable(mirrorPairDetailTable, DETAIL_TABLE_COLUMN_WIDTHS, true);
    }


    /**
     * Return the status icon URL of the AsyncMirrorInfo.
     */
    private URL getStatusIconURLFor(AsyncMirrorGroupMirrorMemberInfo mirrorPairInfo)  {
        // Maps each known member state to its icon. Any other value is logged at SEVERE and gets
        // the needs-attention icon, so callers never receive a missing-state icon lookup.
        switch (mirrorPairInfo.getMemberState().getValue()) {
            case AsyncMirrorGroupMemberState.ASYNC_MIRROR_MEMBER_STATE_UNKNOWN: return Resource.getIconURL("ICON_UNKNOWN");
            case AsyncMirrorGroupMemberState.ASYNC_MIRROR_MEMBER_STATE_INITIAL_SYNC: return Resource.getIconURL("ICON_INITIAL_SYNC");
            case AsyncMirrorGroupMemberState.ASYNC_MIRROR_MEMBER_STATE_OPTIMAL: return Resource.getIconURL("ICON_OPTIMAL");
            case AsyncMirrorGroupMemberState.ASYNC_MIRROR_MEMBER_STATE_FAILED: return Resource.getIconURL("ICON_FAILED");
            case AsyncMirrorGroupMemberState.ASYNC_MIRROR_MEMBER_STATE_INCOMPLETE: return Resource.getIconURL("ICON_INCOMPLETE");
            case AsyncMirrorGroupMemberState.ASYNC_MIRROR_MEMBER_STATE_ORPHAN: return Resource.getIconURL("ICON_ORPHAN");
            case AsyncMirrorGroupMemberState.ASYNC_MIRROR_MEMBER_STATE_STOPPED: return Resource.getIconURL("ICON_MIRROR_STOPPED");
            default:
                Trace.getComponent(56)
                     .println(Level.SEVERE,
                              "Unknown async mirror group member status of : "  + mirrorPairInfo.getMemberState());
                return Resource.getIconURL("ICON_NEEDATT");
        }
    }

    /**
     * Return the mirrored pair title.
     */
    public String getMirrorPairTitle(AsyncMirrorGroupMirrorMemberInfo mirrorPairInfo) {
        // Three title forms are checked in order: incomplete members first, then the INCOMPLETE
        // member state, then complete pairs ordered by local role.
        if (mirrorPairInfo.isIncomplete()) {
            String remoteArrayName = "";
            // The remote array name is resolved the same way as row 11 of the detail table: device
            // name first, world wide number as the fallback.
            DeviceCoupler remoteArrayDeviceCoupler = SamUtilities.getRemoteArrayDeviceCoupler(m_Facade, mirrorPairInfo.getAsyncMirrorGroupInfo());
            String primaryVolumeTitle = mirrorPairInfo.getPrimaryVolumeNameForIncompleteMember();

            if (null != remoteArrayDeviceCoupler) {
                remoteArrayName = ((ServiceBrokerSupport) remoteArrayDeviceCoupler).getDeviceName();
            } else {
                remoteArrayName = MirrorUtils.getRemoteArrayWorldWideNumber(m_Facade,mirrorPairInfo.getAsyncMirrorGroupInfo());
            }

            // In the pattern, {0} is the primary volume name and {1} is the remote array name.
            return MessageFormat.format(Resource.getString("ASYNC_INCOMPLETE_MIRROR_PAIR_TITLE"),
                    new Object[] { primaryVolumeTitle, remoteArrayName});
        }

        // The remote volume does not exist yet, so only the local label is shown.
        if (mirrorPairInfo.getMemberState().getValue() == AsyncMirrorGroupMemberState.ASYNC_MIRROR_MEMBER_STATE_INCOMPLETE) {
            // Not yet created
            return MessageFormat.format(Resource.getString("ASYNC_MIRRORED_PAIR_INCOMPLETE_TITLE"),
                                        new Object[] {mirrorPairInfo.getLocalVolumeLabel()});
        }

        // Both complete forms use one pattern with the primary side's volume as {0}: the local
        // volume when the local role is primary, otherwise the remote volume.
        if (mirrorPairInfo.getAsyncMirrorGroupInfo().getLocalRole().getValue() == AsyncMirrorGroupRole.ASYNC_MIRROR_GROUP_ROLE_PRIMARY) {
            // Local primary, so the local volume comes first
            return MessageFormat.format(Resource.getString("ASYNC_MIRRORED_PAIR_COMPLETE_TITLE"),
                                        new Object[] {mirrorPairInfo.getLocalVolumeLabel(),
                                                      mirrorPairInfo.getRemoteVolumeLabel()});
        } else {
            // Local secondary, so the remote volume comes first
            return MessageFormat.format(Resource.getString("ASYNC_MIRRORED_PAIR_COMPLETE_TITLE"),
                                        new Object[] {mirrorPairInfo.getRemoteVolumeLabel(),
                                                      mirrorPairInfo.getLocalVolumeLabel()});
        }

    }

}
