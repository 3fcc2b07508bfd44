package zaltevo.v0912api04.sam.profile;

import zaltevo.v0912api04.sam.SamResource;
import zaltevo.v0912api04.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.VolumeInfo;
import zaltevo.v0912api04.sam.jal.VolumeInterface;
import zaltevo.v0912api04.shared.TextTablePrinter;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

/**
 * The Snapshot portion of the SAMprofile.
 */
class SnapshotProfile
{

    /*---------------------- F i e l d s ----------------------*/
    private StorageArrayFacade m_Facade;

    /*---------------------- C o n s t r u c t o r ----------------------*/

	/**
	 * Creates the Snapshot section of the profile.
	 *
	 * @param facade The facade for the given Storage Array.
	 */
    SnapshotProfile(StorageArrayFacade facade)
    {
        m_Facade = facade;
    }

    /*---------------------- M e t h o d s ----------------------*/

	/**
	 * Builds the snapshot section and appends it to the given buffer.
	 *
	 * @param dataBuff The buffer to append to.
	 */
    void	buildSnapshotSection(StringBuffer dataBuff)
    {
        StringBuffer subBuff;
        Object[] params = new Object [2];

        // buffer for the detail subsections
        subBuff = new StringBuffer();

        SnapshotVolumeInfo[] snapshots = buildSnapshotVolumes();
        if (snapshots.length == 0) {
            // capability 12: snapshot support
            if (!m_Facade.getStorageArrayInfo().isCapabilityEnabled(12))
                return;
            // Snapshot Supported: Return number of snapshot Volume = 0 and the maxsnapshot count.
            Profile.appendIndentedString(dataBuff,
                    ProfileResource.getString("PROFILE_SNAPSHOTS"),
                    0);
            params[0] = Integer.toString(snapshots.length);
            params[1] = Integer.toString(m_Facade.getStorageArrayInfo().getFeatureParameters().getMaxSnapshots());
            Profile.appendIndentedString(dataBuff,
                    ProfileResource.getString("PROFILE_NUM_SNAPSHOTS"),
                    params,
                    1);
            dataBuff.append(Profile.m_NewLine);
            return;
        }
        Profile.appendIndentedString(dataBuff,
                ProfileResource.getString("PROFILE_SNAPSHOTS"),
                0);


        dataBuff.append(Profile.m_NewLine);
        Profile.appendIndentedString(dataBuff,
                ProfileResource.getString("PROFILE_SUMMARY_SUBSECTION"),
                0);
        dataBuff.append(buildSnapshotSummarySection(snapshots));


        // Now build the detail part of this section
        for (int j = 0; j < snapshots.length; j++) {

            String snapshotStr = buildSnapshotProfileFor(snapshots[j]);
            subBuff.append(snapshotStr);
            subBuff.append(Profile.m_NewLine); // extra blank line between entries
        }

        Profile.appendIndentedString(dataBuff,
                ProfileResource.getString("PROFILE_DETAILS_SUBSECTION"),
                0);
        dataBuff.append(subBuff);

    }

	/**
	 * Builds the Snapshot Summary section.
	 *
	 * @param snapshotVols The list of all Snapshot Volumes.
	 *
	 * @return The Snapshot Volume Summary string.
	 */
    String buildSnapshotSummarySection(SnapshotVolumeInfo[] snapshotVols)
    {
        Object[] params = new Object [2];

        StringBuffer dataBuff = new StringBuffer();
        if (snapshotVols == null) {
            snapshotVols = m_Facade.getStorageArrayInfo().getSnapshotVolumeInfos();
        }
        params[0] = Integer.toString(snapshotVols.length);

        params[1] = Integer.toString(m_Facade.getStorageArrayInfo().getFeatureParameters().getMaxSnapshots());
        Profile.appendIndentedString(dataBuff,
                ProfileResource.getString("PROFILE_NUM_SNAPSHOTS"),
                params,
                1);
        dataBuff.append(Profile.m_NewLine);

        // if no volumes
        if (snapshotVols.length == 0) {
            return dataBuff.toString();
        }

        // build the table
        TextTablePrinter tPrinter = new TextTablePrinter(getSnapshotSummaryTableHeaders());
        tPrinter.setMaxColWidths(Profile.SUMMARY_SNAPSHOT_MAX_COLUMN_WIDTH);
        tPrinter.setIndentation(3);
        // add row data
        for (int i = 0; i < snapshotVols.length; i++) {
            String[] rowData = getSnapshotSummaryTableRow(snapshotVols[i]);
            tPrinter.addRowData(rowData);
        }
        dataBuff.append(tPrinter.getColHeader());
        dataBuff.append(Profile.m_NewLine);
        dataBuff.append(tPrinter.getTableData());
        dataBuff.append(Profile.m_NewLine);
        return dataBuff.toString();
    }

	/**
	 * Builds the Snapshot Profile for the given Snapshot Volume.
	 *
	 * @param snapshotVol The SnapshotVolumeInfo object for which to build a profile.
	 *
	 * @return The snapshot profile string.
	 */
    static String buildSnapshotProfileFor(SnapshotVolumeInfo snapshotVol)
    {
        StringBuffer snapStrBuff = new StringBuffer("");
        Object[] params = new Object [1];
        VolumeInterface baseVol;

        // add snapshot volume
        params[0] = snapshotVol.getUserAssignedLabel();
        Profile.appendIndentedString(snapStrBuff,
                ProfileResource.getString("PROFILE_SNAPSHOT"),
                params,
                1);

        // snapshot world wide name
        params[0]  = snapshotVol.getWorldWideNameString();
        Profile.appendIndentedString(snapStrBuff,
                ProfileResource.getString("PROFILE_SNAPSHOT_WW_NAME"),
                params,
                2);
        // snapshot timestamp

        SimpleDateFormat sdf = new SimpleDateFormat();
        long timestamp = snapshotVol.getSnapshotTime();
        params[0] = sdf.format(new Date(timestamp * 1000L));

        Profile.appendIndentedString(snapStrBuff,
                ProfileResource.getString("PROFILE_SNAPSHOT_TIMESTAMP"),
                params,
                2);
        // snapshot capacity
        long snapshotCap = snapshotVol.getExtentSize();
        params[0] = SamResource.createCapacityString(snapshotCap);
        Profile.appendIndentedString(snapStrBuff,
                ProfileResource.getString("PROFILE_SNAPSHOT_CAPACITY"),
                params,
                2);

        //snapshot status
        Object[] statusParams = new Object[2];
        switch (snapshotVol.getStatus().getValue()) {
            case 1:
                statusParams[0] = ProfileResource.getString("OPTIMAL");
                break;
            case 2:
                statusParams[0] = ProfileResource.getString("FAILED");
                break;
            case 3:
                statusParams[0] = ProfileResource.getString("DISABLED");
                break;
            case 4:
                statusParams[0] = ProfileResource.getString("OFFLINE");
                break;
            default:
                statusParams[0] = ProfileResource.getString("NOT_AVAILABLE");
                break;
        }
        statusParams[1] = "";


        Profile.appendIndentedString(snapStrBuff,
                ProfileResource.getString("PROFILE_STATUS"),
                statusParams,
                2);

        baseVol = (VolumeInterface)snapshotVol.getBaseVolumeInfo();

        // preferred owner; volume type 4 is a ghost volume
        if (baseVol.getVolumeType() == 4) {
            Profile.appendIndentedString(snapStrBuff,
                    ProfileResource.getString("PROFILE_SNAPSHOT_PREFERRED_OWNER_NOT_AVAILABLE"),
                    2);
        }
        else {
            params[0] = ((VolumeInfo) baseVol).getPreferredManagerInfo().getControllerSlotName();
            Profile.appendIndentedString(snapStrBuff,
                    ProfileResource.getString("PROFILE_SNAPSHOT_PREFERRED_OWNER"),
                    params,
                    2);
        }

        // current owner
        params[0] = snapshotVol.getCurrentManagerInfo().getControllerSlotName();
        Profile.appendIndentedString(snapStrBuff,
                ProfileResource.getString("PROFILE_SNAPSHOT_OWNER"),
                params,
                2);

        // associated volume
        params[0] = baseVol.getDisplayLabel();
        Profile.appendIndentedString(snapStrBuff,
                ProfileResource.getString("PROFILE_SNAPSHOT_ASSOCIATED_VOLUME"),
                params,
                2);

        // associated repository
        VolumeInterface repositoryVol = (VolumeInterface)snapshotVol.getRepositoryVolumeInfo();
        params[0] = repositoryVol.getDisplayLabel();
        Profile.appendIndentedString(snapStrBuff,
                ProfileResource.getString("PROFILE_SNAPSHOT_ASSOCIATED_REPOSITORY"),
                params,
                2);

        return snapStrBuff.toString();
    }

	/**
	 * Constructs and returns a header string for the Snapshot Volume Summary Table.
	 *
	 * @return The Snapshot Volume Header string.
	 */
    String buildSnapshotVolumeSummaryHeader()
    {
        StringBuffer snapshotSummaryHeader = new StringBuffer();

        TextTablePrinter stPrinter = new TextTablePrinter(getSnapshotSummaryTableHeaders());
        stPrinter.setMaxColWidths(Profile.SUMMARY_SNAPSHOT_MAX_COLUMN_WIDTH);
        stPrinter.setIndentation(3);
        String name = stPrinter.getColHeader() ;

        // build the header String

        snapshotSummaryHeader.append(name);

        return snapshotSummaryHeader.toString();
    }


	/**
	 * Builds the snapshot summary string for the given snapshot volume.
	 *
	 * @param snapshotVol The SnapshotVolumeInfo object for which to build a summary.
	 *
	 * @return The snapshot summary string.
	 */
    String buildSnapshotSummaryFor(SnapshotVolumeInfo snapshotVol)
    {
        StringBuffer snapshotSummary = new StringBuffer();

        TextTablePrinter stPrinter = new TextTablePrinter(getSnapshotSummaryTableHeaders());
        stPrinter.setMaxColWidths(Profile.SUMMARY_SNAPSHOT_MAX_COLUMN_WIDTH);
        stPrinter.setIndentation(3);

        String[] rowData = getSnapshotSummaryTableRow(snapshotVol);
        stPrinter.addRowData(rowData);

        snapshotSummary.append(Profile.m_NewLine);
        String snapshotSummaryStr = stPrinter.getTableData();

        snapshotSummary.append(snapshotSummaryStr);

        return snapshotSummary.toString();
    }

	/**
	 * Creates a row of column headers for the Snapshot Summary table.
	 *
	 * @return A <code>String</code> array representing a row of column headers.
	 */
    private String[] getSnapshotSummaryTableHeaders()
    {
        String[] colNames  = { ProfileResource.getString("PROFILE_SUMMARY_SNAPSHOT_COLUMN_1"),
                               ProfileResource.getString("PROFILE_SUMMARY_SNAPSHOT_COLUMN_2"),
                               ProfileResource.getString("PROFILE_SUMMARY_SNAPSHOT_COLUMN_3")
        };
        return colNames;
    }

	/**
	 * Creates a row of summary information for the given snapshot volume.
	 *
	 * @param snapshotVolume A SnapshotVolumeInfo to summarize.
	 *
	 * @return A <code>String</code> array with a summary of the given volume.
	 */
    private String[] getSnapshotSummaryTableRow(SnapshotVolumeInfo snapshotVolume)
    {
        String[] rowData = new String [3];

        rowData[0] = snapshotVolume.getUserAssignedLabel();

        switch (snapshotVolume.getStatus().getValue()) {
            case 1:
                rowData[1] = ProfileResource.getString("OPTIMAL");
                break;
            case 2:
                rowData[1] = ProfileResource.getString("FAILED");
                break;
            case 3:
                rowData[1] = ProfileResource.getString("DISABLED");
                break;
            case 4:
                rowData[1] = ProfileResource.getString("OFFLINE");
                break;
            default:
                rowData[1] = ProfileResource.getString("NOT_AVAILABLE");
                break;
        }

        // snapshot timestamp
        SimpleDateFormat sdf = new SimpleDateFormat();
        long timestamp = snapshotVolume.getSnapshotTime();
        rowData[2] = sdf.format(new Date(timestamp * 1000L));

        return rowData;

    }

	/**
	 * Creates and returns a sorted Array of Snapshot Volumes.
	 *
	 * @return The <code>SnapshotVolumeInfo</code> array.
	 */
    private SnapshotVolumeInfo[] buildSnapshotVolumes()
    {
        SnapshotVolumeInfo[] snapshotVolumeInfoArray =
                m_Facade.getStorageArrayInfo().getSnapshotVolumeInfos();

        SnapshotVolumeInfo[] svia = new SnapshotVolumeInfo[snapshotVolumeInfoArray.length];

        System.arraycopy(snapshotVolumeInfoArray, 0, svia, 0, snapshotVolumeInfoArray.length);

        Arrays.sort(svia);
        return svia;
    }
}
