/*
 * Renders the snapshot part of a storage array profile as indented text built from localized
 * message strings. buildSnapshotSection drives the full output: it takes a sorted copy of the
 * array's snapshot volumes, writes a count line and a summary table through
 * buildSnapshotSummarySection, then one detail block per snapshot from buildSnapshotProfileFor.
 * The header builder and the single-row builder reuse the same table settings, so callers can
 * assemble the table piece by piece. All array data is read through the facade given to the
 * constructor.
 */
package zaltevo.v0912api02.sam.profile;

import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.VolumeInfo;
import zaltevo.v0912api02.sam.jal.VolumeInterface;
import zaltevo.v0912api02.shared.TextTablePrinter;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

class SnapshotProfile {
    /**
     * Methods read storage array info through this facade each time they need it; nothing taken
     * from it is kept in this class.
     */
    private StorageArrayFacade m_Facade;

    SnapshotProfile(StorageArrayFacade facade) {

        m_Facade = facade;
    }

    /**
     * Appends the whole snapshot section to buffer. With no snapshots it adds either nothing or
     * only the title and the count line; otherwise it writes the title, the summary subsection and
     * the details subsection.
     */
    void buildSnapshotSection(StringBuffer buffer) {
        Object[] msgArgs = new Object[2];
        StringBuffer snapshots = new StringBuffer();
        SnapshotVolumeInfo[] snapshotVolumes = buildSnapshotVolumes();
        // In the empty case the count line gets two arguments: the snapshot count, here always 0,
        // and the array's maximum snapshots from its feature parameters.
        if(snapshotVolumes.length == 0) {
            // check if snapshot is not supported on this host/array
            if(!m_Facade.getStorageArrayInfo().isCapabilityEnabled(12)) {
                return;
            }
            Profile.appendIndentedString(buffer,
                    ProfileResource.getString("PROFILE_SNAPSHOTS"), 0);
            msgArgs[0] = Integer.toString(snapshotVolumes.length);
            msgArgs[1] = Integer.toString(m_Facade.getStorageArrayInfo()
                    .getFeatureParameters().getMaxSnapshots());

            Profile.appendIndentedString(buffer, ProfileResource.getString(
                        "PROFILE_NUM_SNAPSHOTS"), msgArgs, 1);
            buffer.append(Profile.m_NewLine);
            return;
        }

        Profile.appendIndentedString(buffer,
                ProfileResource.getString("PROFILE_SNAPSHOTS"), 0);
        buffer.append(Profile.m_NewLine);

        Profile.appendIndentedString(buffer,
            ProfileResource.getString("PROFILE_SUMMARY_SUBSECTION"), 0);
        buffer.append(buildSnapshotSummarySection(snapshotVolumes));

        // Detail blocks are gathered in a separate buffer first and appended only after the
        // details subsection title, each followed by a newline.
        for(int i = 0; i < snapshotVolumes.length; i++) {
            snapshots.append(buildSnapshotProfileFor(snapshotVolumes[i]));
            snapshots.append(Profile.m_NewLine);
        }

        // indent the details subsection at same level as snapshot
        Profile.appendIndentedString(buffer,
            ProfileResource.getString("PROFILE_DETAILS_SUBSECTION"), 0);
        buffer.append(snapshots);
    }

    /**
     * Returns the count line and, when there is at least one snapshot, a table with one row per
     * snapshot in the order given. A null argument falls back to the facade's snapshot list as
     * returned, without the sorting that buildSnapshotVolumes applies.
     */
    String buildSnapshotSummarySection(SnapshotVolumeInfo[] snapshotVolumes) {
        Object[] msgArgs = new Object[2];
        StringBuffer summaryBuffer = new StringBuffer();

        if(snapshotVolumes == null) {
            snapshotVolumes = 
                m_Facade.getStorageArrayInfo().getSnapshotVolumeInfos();
        }
        msgArgs[0] = Integer.toString(snapshotVolumes.length);
        msgArgs[1] = Integer.toString(m_Facade.getStorageArrayInfo()
                .getFeatureParameters().getMaxSnapshots());

        Profile.appendIndentedString(summaryBuffer, ProfileResource.getString(
                    "PROFILE_NUM_SNAPSHOTS"), msgArgs, 1);
        summaryBuffer.append(Profile.m_NewLine);

        // An empty list yields only the count line; no table header is written.
        if(snapshotVolumes.length != 0) {
            TextTablePrinter tp =
                new TextTablePrinter(getSnapshotSummaryTableHeaders());
            // Column width limits come from Profile and rows are indented by 3; the header and
            // single-row builders below use the same settings.
            tp.setMaxColWidths(Profile.SUMMARY_SNAPSHOT_MAX_COLUMN_WIDTH);
            tp.setIndentation(3);
            for(int i = 0; i < snapshotVolumes.length; i++) {
                tp.addRowData(getSnapshotSummaryTableRow(snapshotVolumes[i]));
            }
            summaryBuffer.append(tp.getColHeader());
            summaryBuffer.append(Profile.m_NewLine);
            summaryBuffer.append(tp.getTableData());
            summaryBuffer.append(Profile.m_NewLine);
        }

        return summaryBuffer.toString();
    }

    /**
     * Builds the detail block for one snapshot: a label header at level 1, then name, time,
     * capacity, status, owners and the linked base and repository volumes at level 2. It reads
     * only the snapshot object, never the facade, which lets it be static.
     */
    static String buildSnapshotProfileFor(SnapshotVolumeInfo snapshotVolume) {
        Object[] msgArgs = new Object[1];
        StringBuffer profileStr = new StringBuffer("");

        // The one-element msgArgs array is refilled before each detail line.
        msgArgs[0] = snapshotVolume.getUserAssignedLabel();
        // indent level 1 for Snapshot 1 header
        Profile.appendIndentedString(profileStr,
                ProfileResource.getString("PROFILE_SNAPSHOT"), msgArgs, 1);
        msgArgs[0] = snapshotVolume.getWorldWideNameString();
        Profile.appendIndentedString(profileStr, ProfileResource.getString(
                    "PROFILE_SNAPSHOT_WW_NAME"), msgArgs, 2);
        SimpleDateFormat sdfh =
            new SimpleDateFormat(); // use default date format
        // getSnapshotTime is treated as seconds and scaled to milliseconds for Date; for example
        // 90 becomes 90000 ms, 1 minute 30 seconds after the epoch. The no-argument
        // SimpleDateFormat uses the default locale's pattern.
        msgArgs[0] = sdfh.format(new Date((snapshotVolume.getSnapshotTime() * 1000L)));
        Profile.appendIndentedString(profileStr, ProfileResource.getString(
                    "PROFILE_SNAPSHOT_TIMESTAMP"), msgArgs, 2);

        msgArgs[0] = SamResource.createCapacityString(snapshotVolume.getExtentSize());
        Profile.appendIndentedString(profileStr, ProfileResource.getString(
                    "PROFILE_SNAPSHOT_CAPACITY"), msgArgs, 2);
        Object[] msgFmtArgs = new Object[2];
        // Status 1 shows OPTIMAL, 2 FAILED, 3 DISABLED and 4 OFFLINE; any other value shows
        // NOT_AVAILABLE. getSnapshotSummaryTableRow uses the same mapping.
        switch(snapshotVolume.getStatus().getValue()) {
            case 1:
                msgFmtArgs[0] = ProfileResource.getString("OPTIMAL");
                break;

            case 4:
                msgFmtArgs[0] = ProfileResource.getString("OFFLINE");
                break;

            case 2:
                msgFmtArgs[0] = ProfileResource.getString("FAILED");
                break;

            case 3:
                msgFmtArgs[0] = ProfileResource.getString("DISABLED");
                break;

            default:
                msgFmtArgs[0] = ProfileResource.getString("NOT_AVAILABLE");
                break;
        }
        // PROFILE_STATUS takes two arguments; this block leaves the second one empty.
        msgFmtArgs[1] = "";
        Profile.appendIndentedString(profileStr, 
                ProfileResource.getString("PROFILE_STATUS"), msgFmtArgs, 2);

        VolumeInterface baseVolume = 
            (VolumeInterface)snapshotVolume.getBaseVolumeInfo();
        // A base volume of type 4 gets the not-available line. Any other type is cast to
        // VolumeInfo to read its preferred manager's slot name, so such a base volume must be a
        // VolumeInfo.
        if (baseVolume.getVolumeType() == 4) {
            Profile.appendIndentedString(profileStr, 
               ProfileResource.getString("PROFILE_SNAPSHOT_PREFERRED_OWNER_NOT_AVAILABLE"), 2);
        }
        else {
            msgArgs[0] = 
            ((VolumeInfo)baseVolume).getPreferredManagerInfo().getControllerSlotName();
            Profile.appendIndentedString(profileStr, ProfileResource.getString(
                        "PROFILE_SNAPSHOT_PREFERRED_OWNER"), msgArgs, 2);
        }

        // The current owner comes from the snapshot itself, while the preferred owner above comes
        // from its base volume.
        msgArgs[0] = snapshotVolume.getCurrentManagerInfo().getControllerSlotName();
        Profile.appendIndentedString(profileStr, ProfileResource.getString(
                    "PROFILE_SNAPSHOT_OWNER"), msgArgs, 2);

        msgArgs[0] = baseVolume.getDisplayLabel();
        Profile.appendIndentedString(profileStr, ProfileResource.getString(
                    "PROFILE_SNAPSHOT_ASSOCIATED_VOLUME"), msgArgs, 2);

        VolumeInterface repositoryVolume = 
            (VolumeInterface)snapshotVolume.getRepositoryVolumeInfo();
        msgArgs[0] = repositoryVolume.getDisplayLabel();
        Profile.appendIndentedString(profileStr, ProfileResource.getString(
                    "PROFILE_SNAPSHOT_ASSOCIATED_REPOSITORY"), msgArgs, 2);

        return profileStr.toString();
    }

    /**
     * builds the summary table header for snapshot volumes
     */
    String buildSnapshotVolumeSummaryHeader() {
        // Only the column header is returned, with no trailing newline.
        StringBuffer tableHeader = new StringBuffer();
        TextTablePrinter tp =
            new TextTablePrinter(getSnapshotSummaryTableHeaders());
        tp.setMaxColWidths(Profile.SUMMARY_SNAPSHOT_MAX_COLUMN_WIDTH);
        tp.setIndentation(3);
        tableHeader.append(tp.getColHeader());

        return tableHeader.toString();
    }

    /**
     * builds the summary table for the specified snapshot volume
     */
    String buildSnapshotSummaryFor(SnapshotVolumeInfo snapshotVolume) {
        StringBuffer tableData = new StringBuffer();
        TextTablePrinter tp =
            new TextTablePrinter(getSnapshotSummaryTableHeaders());
        tp.setMaxColWidths(Profile.SUMMARY_SNAPSHOT_MAX_COLUMN_WIDTH);
        tp.setIndentation(3);
        tp.addRowData(getSnapshotSummaryTableRow(snapshotVolume));

        // The row text starts with a newline, so appending it after the header from
        // buildSnapshotVolumeSummaryHeader puts the row on its own line.
        tableData.append(Profile.m_NewLine);
        tableData.append(tp.getTableData());

        return tableData.toString();
    }


    private String[] getSnapshotSummaryTableHeaders() {

        // Three headers, matching the three cells that getSnapshotSummaryTableRow fills.
        String[] headers = new String[3];

        headers[0] = ProfileResource.getString("PROFILE_SUMMARY_SNAPSHOT_COLUMN_1");
        headers[1] = ProfileResource.getString("PROFILE_SUMMARY_SNAPSHOT_COLUMN_2");
        headers[2] = ProfileResource.getString("PROFILE_SUMMARY_SNAPSHOT_COLUMN_3");

        return headers;
    }
  
    private String[] getSnapshotSummaryTableRow(SnapshotVolumeInfo snapshotVolume) {
        // Cells are label, status text and snapshot time, formatted the same way as in
        // buildSnapshotProfileFor.
        String[] tableEntry = new String[3];
        SimpleDateFormat sdfh =
            new SimpleDateFormat(); // use default date format

        tableEntry[0] = snapshotVolume.getUserAssignedLabel();
        switch(snapshotVolume.getStatus().getValue()) {

            case 1:
                tableEntry[1] = ProfileResource.getString("OPTIMAL");
                break;

            case 4:
                tableEntry[1] = ProfileResource.getString("OFFLINE");
                break;

            case 2:
                tableEntry[1] = ProfileResource.getString("FAILED");
                break;

            case 3:
                tableEntry[1] = ProfileResource.getString("DISABLED");
                break;

            default:
                tableEntry[1] = ProfileResource.getString("NOT_AVAILABLE");
                break;
        }
        tableEntry[2] = sdfh.format(new Date((snapshotVolume.getSnapshotTime() * 1000L)));

        return tableEntry;
    }

    /**
     * Sorts a copy, so the array returned by the facade keeps its order; Arrays.sort uses the
     * elements' natural ordering.
     */
    private SnapshotVolumeInfo[] buildSnapshotVolumes() {
        SnapshotVolumeInfo[] tmpVols =
            m_Facade.getStorageArrayInfo().getSnapshotVolumeInfos();
        SnapshotVolumeInfo[] result = new SnapshotVolumeInfo[tmpVols.length];
        System.arraycopy(tmpVols, 0, result, 0, tmpVols.length);
        Arrays.sort(result);

        return result;
    }
}

// End of file SnapshotProfile
