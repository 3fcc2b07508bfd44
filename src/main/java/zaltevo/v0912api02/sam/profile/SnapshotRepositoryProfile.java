/*
 * Renders the snapshot repository part of a storage array profile: a count line, a four-column
 * summary table and a detail block per repository. Repositories are the array's volumes flagged as
 * repositories, in sorted order. getRepositoryUtilizationList fetches usage data from the facade
 * into m_RepositoryUtilizationList, and getRepositoryUtilization then ties a repository to its
 * snapshot by reference and that snapshot to a list entry. buildSnapshotRepositorySection builds
 * the summary, which performs that fetch, before the detail blocks, so both show the same usage;
 * until a fetch succeeds, usage reads as not available.
 */
package zaltevo.v0912api02.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.jal.GhostVolumeInfo;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.jal.VolumeInfo;
import zaltevo.v0912api02.shared.TextTablePrinter;
import zaltevo.v0912api02.symbol.RepositoryFullPolicy;
import zaltevo.v0912api02.symbol.RepositoryUtilization;
import zaltevo.v0912api02.symbol.RepositoryUtilizationList;
import zaltevo.v0912api02.symbol.SnapshotVolume;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Vector;

class SnapshotRepositoryProfile {
    private StorageArrayFacade m_Facade;
    /**
     * Latest utilization list from the facade. It is null until a fetch succeeds and is never
     * cleared here, so a failed later fetch leaves the earlier list in place.
     */
    private RepositoryUtilizationList m_RepositoryUtilizationList;

    SnapshotRepositoryProfile(StorageArrayFacade facade) {
        m_Facade = facade;
    }

    /**
     * Appends the repository section. It adds nothing when there are no repositories and
     * capability 12 is off. It writes only the title and a zero count when there are none and that
     * capability is on. Otherwise it writes the title, the summary and the details.
     */
    void buildSnapshotRepositorySection(StringBuffer buffer) {
        Object[] msgArgs = new Object[1];
        StringBuffer repositories = new StringBuffer();
        VolumeInfo[] repositoryVolumes = buildSnapshotRepositories();
        if(repositoryVolumes.length == 0) {
            // check if snapshot is not supported on this host/array
            if(!m_Facade.getStorageArrayInfo().isCapabilityEnabled(12)) {
                return;
            }
            // there are no snapshot repositories
            Profile.appendIndentedString(buffer,
                    ProfileResource.getString("PROFILE_REPOSITORIES"), 0);
            msgArgs[0] = Integer.toString(0);

            Profile.appendIndentedString(buffer, ProfileResource.getString(
                    "PROFILE_NUM_REPOSITORIES"), msgArgs, 1);
            buffer.append(Profile.m_NewLine);
            return;
        }

        Profile.appendIndentedString(buffer, 
                ProfileResource.getString("PROFILE_REPOSITORIES"), 0);
        buffer.append(Profile.m_NewLine);

        Profile.appendIndentedString(buffer,
            ProfileResource.getString("PROFILE_SUMMARY_SUBSECTION"), 0);
        buffer.append(Profile.m_NewLine);

        // Must run before the detail loop, because the utilization list it loads is what
        // buildSnapshotRepositoryProfileFor reads for usage.
        buffer.append(buildSnapshotRepositorySummarySection(repositoryVolumes));

        for(int i = 0; i < repositoryVolumes.length; i++) {
            repositories.append(buildSnapshotRepositoryProfileFor(
                        repositoryVolumes[i]));
            repositories.append(Profile.m_NewLine);
        }
        Profile.appendIndentedString(buffer,
            ProfileResource.getString("PROFILE_DETAILS_SUBSECTION"), 0);
        buffer.append(repositories);
    }


    /**
     * builds the summary table header for snapshot repositories
     */
    String buildSnapshotRepositoryVolumeSummaryHeader() {
        // Header only, with no trailing newline, using the same column limits and indentation of 3
        // as the full summary table.
        StringBuffer tableHeader = new StringBuffer();
        TextTablePrinter tp =
            new TextTablePrinter(getRepositorySummaryTableHeaders());
        tp.setMaxColWidths(Profile.SUMMARY_REP_MAX_COLUMN_WIDTH);
        tp.setIndentation(3);
        tableHeader.append(tp.getColHeader());

        return tableHeader.toString();
    }

    /**
     * builds the summary section for the specified snapshot repositories or
     * all of the snapshot repositories if null is passed as a parameter
     */
    String buildSnapshotRepositorySummarySection(VolumeInfo[] repositoryVolumes) {
        Object[] msgArgs = new Object[1];
        StringBuffer summaryBuffer = new StringBuffer();

        // A null argument makes this method load the sorted repository list itself.
        if(repositoryVolumes == null) {
            repositoryVolumes = buildSnapshotRepositories();
        }

        msgArgs[0] = Integer.toString(repositoryVolumes.length);
        Profile.appendIndentedString(summaryBuffer, ProfileResource.getString(
                "PROFILE_NUM_REPOSITORIES"), msgArgs, 1);
        summaryBuffer.append(Profile.m_NewLine);

        if(repositoryVolumes.length != 0) {
            // Refreshes m_RepositoryUtilizationList. Without this call the usage cells here and
            // the later detail lines would read NOT_AVAILABLE or draw on an older list.
            getRepositoryUtilizationList();

            TextTablePrinter tp =
                new TextTablePrinter(getRepositorySummaryTableHeaders());
            tp.setMaxColWidths(Profile.SUMMARY_REP_MAX_COLUMN_WIDTH);
            tp.setIndentation(3);
            for(int i = 0; i < repositoryVolumes.length; i++) {
                tp.addRowData(getRepositorySummaryTableRow(repositoryVolumes[i]));

            }
            summaryBuffer.append(tp.getColHeader());
            summaryBuffer.append(Profile.m_NewLine);
            summaryBuffer.append(tp.getTableData());
            summaryBuffer.append(Profile.m_NewLine);
        }
        return summaryBuffer.toString();
    }

    /**
     * Builds the detail block for one repository: the shared base and additional volume properties
     * from Profile, then usage percent, warning threshold, full policy, and the linked base volume
     * and snapshot. The usage line depends on an earlier call to getRepositoryUtilizationList.
     */
    String buildSnapshotRepositoryProfileFor(VolumeInfo repositoryVolume) {
        Object[] msgArgs = new Object[1];
        StringBuffer profileStr = new StringBuffer("");
        String GBstr = null, remainStr = null;
        double utilization = 0.0;

        StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();

        msgArgs[0] = repositoryVolume.getUserAssignedLabel();
        // indent l-1 for Repository 1, 2, etc header
        Profile.appendIndentedString(profileStr,
            ProfileResource.getString("PROFILE_REPOSITORY"), msgArgs, 1);

        // Each property vector element is printed through its toString at indent level 2, with
        // base properties before additional ones.
        Vector basePropVector = 
                Profile.getVolumeBasePropertiesFor(repositoryVolume, saInfo);
        int numPropElements = basePropVector.size();
        for(int j = 0; j < numPropElements; j++) {
            // indent level 2 for all repository details
            Profile.appendIndentedString(profileStr,
                   basePropVector.elementAt(j).toString(), 2);
        }
        Vector addPropVector = Profile.getAdditionalVolumePropertiesFor(
                repositoryVolume, saInfo);
        numPropElements = addPropVector.size();
        for(int k = 0; k < numPropElements; k++) {
            // indent level 2 for all repository details
            Profile.appendIndentedString(profileStr,
                   addPropVector.elementAt(k).toString(), 2);
        }

        Long repLong = getRepositoryUtilization(repositoryVolume);

        // Usage percent is used space times 100 divided by capacity, cut to a whole number by the
        // int cast; for example 250 used of 1000 gives 25000 / 1000 = 25. A null usage, meaning no
        // list or no matching entry, prints NOT_AVAILABLE.
        if(repLong != null) {
            double utilVal = (repLong.longValue() * 100) / 
                repositoryVolume.getCapacity();
            msgArgs[0] = Integer.toString((int)utilVal);
        }
        else {
            msgArgs[0] = ProfileResource.getString("NOT_AVAILABLE");
        }
        Profile.appendIndentedString(profileStr, 
                ProfileResource.getString("PROFILE_REPOSITORY_CAPACITY_USED"),
                msgArgs, 2);

        // The snapshot is looked up through the repository's volume reference; its threshold, full
        // policy and labels fill the remaining lines.
        SnapshotVolumeInfo snapshotVolume = m_Facade.getStorageArrayInfo()
            .getSnapshotVolumeInfoFor(repositoryVolume.getVolumeRef());

        msgArgs[0] = Integer.toString(snapshotVolume.getFullWarnThreshold());
        Profile.appendIndentedString(profileStr, ProfileResource.getString(
            "PROFILE_REPOSITORY_UTIL_THRESHOLD"), msgArgs, 2);

        RepositoryFullPolicy fullPolicy = snapshotVolume.getRepFullPolicy();
        // Policy value 1 selects the fail-base text and 2 the fail-snapshot text.
        if(fullPolicy.getValue() == 1) {
            msgArgs[0] = ProfileResource.getString("PROFILE_REPOSITORY_FAIL_BASE");
        }
        else if(fullPolicy.getValue() == 2) {
            msgArgs[0] = ProfileResource.getString(
                    "PROFILE_REPOSITORY_FAIL_SNAPSHOT");
        }
        Profile.appendIndentedString(profileStr, ProfileResource.getString(
            "PROFILE_REPOSITORY_FULL_POLICY"), msgArgs, 2);

        Object baseVolume = snapshotVolume.getBaseVolumeInfo();

        // Only a VolumeInfo base volume contributes its label; any other kind of object is shown
        // with the GHOST_VOLUME text.
        if(baseVolume instanceof VolumeInfo)
            msgArgs[0] = ((VolumeInfo)baseVolume).getUserAssignedLabel();
        else
            msgArgs[0] = ProfileResource.getString("GHOST_VOLUME");

        Profile.appendIndentedString(profileStr, ProfileResource.getString(
            "PROFILE_SNAPSHOT_ASSOCIATED_VOLUME"), msgArgs, 2);

        msgArgs[0] = snapshotVolume.getUserAssignedLabel();
        Profile.appendIndentedString(profileStr, ProfileResource.getString(
            "PROFILE_REPOSITORY_ASSOCIATED_SNAPSHOT"), msgArgs, 2);

        return profileStr.toString();
    }

    /**
     * builds the summary table for the specified repository volume
     */
    String buildSnapshotRepositorySummaryFor(VolumeInfo repositoryVolume) {
        // Returns one table row that starts with a newline, built with the same settings as the
        // header from buildSnapshotRepositoryVolumeSummaryHeader; its usage cell also depends on a
        // prior fetch.
        StringBuffer tableData = new StringBuffer();
        TextTablePrinter tp =
            new TextTablePrinter(getRepositorySummaryTableHeaders());
        tp.setMaxColWidths(Profile.SUMMARY_REP_MAX_COLUMN_WIDTH);
        tp.setIndentation(3);
        tp.addRowData(getRepositorySummaryTableRow(repositoryVolume));

        tableData.append(Profile.m_NewLine);
        tableData.append(tp.getTableData());

        return tableData.toString();
    }


    /**
     * Fetches utilization for all of the array's snapshots in one facade call and stores it. A
     * ManagementOperationFailedException is only traced at level 8 with its return code value, so
     * callers carry on without fresh usage data.
     */
    void getRepositoryUtilizationList() {
        SnapshotVolumeInfo[] snapshotVolumes =
            m_Facade.getStorageArrayInfo().getSnapshotVolumeInfos();

        try {
            m_RepositoryUtilizationList = 
                m_Facade.getRepositoryUtilization(snapshotVolumes);

        } catch(ManagementOperationFailedException moe) {
            if(Trace.isTracing(8)) {
                Trace.println(8, 
                    "Profile:getRepositoryUtilization MOFE: " + 
                             moe.getJALReturnCode().getValue());
            }
        }
    }

    private String[] getRepositorySummaryTableHeaders() {

        // Four headers, matching the four cells that getRepositorySummaryTableRow fills.
        String[] headers = new String[4];

        headers[0] = ProfileResource.getString("PROFILE_SUMMARY_REPOSITORY_COLUMN_1");
        headers[1] = ProfileResource.getString("PROFILE_SUMMARY_REPOSITORY_COLUMN_2");
        headers[2] = ProfileResource.getString("PROFILE_SUMMARY_REPOSITORY_COLUMN_3");
        headers[3] = ProfileResource.getString("PROFILE_SUMMARY_REPOSITORY_COLUMN_4");

        return headers;
    }

    /**
     * Cells are label, usage percent, threshold text and full-policy text. Usage follows the same
     * formula as the detail block.
     */
    private String[] getRepositorySummaryTableRow(VolumeInfo repositoryVolume) {
        double utilization = 0.0;
        String utilizationPercent = null, utilFullPolicy = null;
        Object[] msgArgs = new Object[1];

        String[] tableEntry = new String[4];

        tableEntry[0] = repositoryVolume.getUserAssignedLabel();
        Long repLong = getRepositoryUtilization(repositoryVolume);

        if(repLong != null) {
            utilizationPercent =
                Integer.toString((int)((repLong.longValue() * 100) /
                   repositoryVolume.getCapacity()));
            tableEntry[1] = utilizationPercent;
        }
        else {
            tableEntry[1] = ProfileResource.getString("NOT_AVAILABLE");
        }

        // retrieve the Snapshot volume associated with this repository volume
        SnapshotVolume snapShotVol = 
            m_Facade.getStorageArrayInfo().getSnapshotVolumeInfoFor(
                    repositoryVolume.getVolumeRef());
        msgArgs[0] = Integer.toString(snapShotVol.getFullWarnThreshold());
        // The threshold number is placed into the PROFILE_SUMMARY_THRESHOLD_TABLE_ENTRY pattern
        // with MessageFormat, not shown bare.
        tableEntry[2] = MessageFormat.format(ProfileResource.getString(
                    "PROFILE_SUMMARY_THRESHOLD_TABLE_ENTRY"), msgArgs);

        RepositoryFullPolicy fullPolicy = snapShotVol.getRepFullPolicy();
        // Policy 2 gives the fail-snapshot text and policy 1 the fail-base text.
        if(fullPolicy.getValue() == 2) {
            tableEntry[3] = ProfileResource.getString("PROFILE_REPOSITORY_FAIL_SNAPSHOT");
        }
        else if(fullPolicy.getValue() == 1) {
            tableEntry[3] = ProfileResource.getString("PROFILE_REPOSITORY_FAIL_BASE");
        }

        return tableEntry;
    }

    /**
     * Finds a snapshot whose repository has the same reference as repositoryVolume, then returns
     * the usage from the first list entry whose snapshot reference matches that snapshot. Returns
     * null when no list is loaded, the list holds no entries, or nothing matches.
     */
    private Long getRepositoryUtilization(VolumeInfo repositoryVolume) {
        SnapshotVolumeInfo[] snapshotVolumes =
            m_Facade.getStorageArrayInfo().getSnapshotVolumeInfos();

        if(m_RepositoryUtilizationList == null)
            return null;
        RepositoryUtilization[] repositoryUtilList = 
            m_RepositoryUtilizationList.getUtilization();

        for(int snapShotVolNum = 0; 
                snapShotVolNum < snapshotVolumes.length; snapShotVolNum++) {
            // The snapshot's repository may be a VolumeInfo or a GhostVolumeInfo, and both are
            // compared by reference; any other kind never matches.
            Object volAttachObj = 
                    snapshotVolumes[snapShotVolNum].getRepositoryVolumeInfo();
            boolean found = false;
            if(volAttachObj instanceof VolumeInfo) {
                found = (((VolumeInfo)volAttachObj).getReference().equals(
                            repositoryVolume.getReference()));
            }
            else if(volAttachObj instanceof GhostVolumeInfo) {
                found = (((GhostVolumeInfo)volAttachObj).getReference().equals(
                            repositoryVolume.getReference()));
            }

            // A matching snapshot with no matching list entry does not end the search; later
            // snapshots are still checked.
            if(found && repositoryUtilList != null) {
                for(int j = 0; j < repositoryUtilList.length; j++) {
                    if(snapshotVolumes[snapShotVolNum].getReference().equals(
                                repositoryUtilList[j].getSnapRef())) {
                        Long repLong = 
                            new Long(repositoryUtilList[j].getRepositoryUsage());
                        return repLong;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Keeps only volumes whose isRepository is true, then sorts them by natural ordering; with no
     * repositories the result is an empty array.
     */
    private VolumeInfo[] buildSnapshotRepositories() {
        VolumeInfo[] tmpVols = 
            m_Facade.getStorageArrayInfo().getVolumeInfos();
        Vector tmpVec = new Vector();

        for(int i = 0; i < tmpVols.length; i++) {
            if(tmpVols[i].isRepository()) {
                tmpVec.addElement(tmpVols[i]);
            }
        }
        VolumeInfo[] result = new VolumeInfo[tmpVec.size()];
        tmpVec.copyInto(result);
        Arrays.sort(result);

        return result;
    }
}

// End of file SnapshotRepositoryProfile
