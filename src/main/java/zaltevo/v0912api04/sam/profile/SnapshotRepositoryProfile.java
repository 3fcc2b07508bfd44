package zaltevo.v0912api04.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.jal.GhostVolumeInfo;
import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.StorageArrayInfo;
import zaltevo.v0912api04.sam.jal.VolumeInfo;
import zaltevo.v0912api04.shared.TextTablePrinter;
import zaltevo.v0912api04.symbol.RepositoryFullPolicy;
import zaltevo.v0912api04.symbol.RepositoryUtilization;
import zaltevo.v0912api04.symbol.RepositoryUtilizationList;
import zaltevo.v0912api04.symbol.SnapshotVolume;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Vector;

/**
 * The Snapshot Repository portion of SAM profile.
 */
class SnapshotRepositoryProfile
{

    /*---------------------- F i e l d s ----------------------*/

    private StorageArrayFacade m_Facade;
    private RepositoryUtilizationList m_RepositoryUtilizationList;

    /*---------------------- C o n s t r u c t o r s ----------------------*/

    /**
     * Creates the Repository section for the profile.
     *
     * @param facade The StorageArrayFacade for the given system.
     */
    SnapshotRepositoryProfile(StorageArrayFacade facade)
    {
        m_Facade = facade;
    }

    /*---------------------- M e t h o d s ----------------------*/

    /**
     * Assembles the snapshot repository information and appends it to the given buffer.
     *
     * @param dataBuff The buffer to append to.
     */
    void buildSnapshotRepositorySection(StringBuffer dataBuff)
    {
        Object[] params = new Object [1];
        StringBuffer subBuff = new StringBuffer();

        VolumeInfo[] drivesArray = buildSnapshotRepositories();
        if (drivesArray.length == 0) {
            // Check if snapshot feature (capability 12) is supported
            if (!m_Facade.getStorageArrayInfo().isCapabilityEnabled(12))
                return;

            // Snapshot Supported: Return number of snapshot Repository = 0.

            Profile.appendIndentedString(dataBuff,
                    ProfileResource.getString("PROFILE_REPOSITORIES"),
                    0);
            params[0] = Integer.toString(0);
            Profile.appendIndentedString(dataBuff,
                    ProfileResource.getString("PROFILE_NUM_REPOSITORIES"),
                    params,
                    1);
            dataBuff.append(Profile.m_NewLine);
            return;
        }

        Profile.appendIndentedString(dataBuff,
                ProfileResource.getString("PROFILE_REPOSITORIES"),
                0);
        dataBuff.append(Profile.m_NewLine);
        Profile.appendIndentedString(dataBuff,
                ProfileResource.getString("PROFILE_SUMMARY_SUBSECTION"),
                0);
        dataBuff.append(Profile.m_NewLine);
        dataBuff.append(buildSnapshotRepositorySummarySection(drivesArray));

        // Now build the detail part of this section
        for (int j = 0; j < drivesArray.length; j++) {

            String snapshotStr = buildSnapshotRepositoryProfileFor(drivesArray[j]);
            subBuff.append(snapshotStr);
            subBuff.append(Profile.m_NewLine); // extra blank line between entries

        }
        Profile.appendIndentedString(dataBuff,
                ProfileResource.getString("PROFILE_DETAILS_SUBSECTION"),
                0);


        dataBuff.append(subBuff);
    }

    /**
     * Returns the formatted string header for the Snapshot Repository Summary Section.
     *
     * @return <code>String</code> with the header.
     */
    String    buildSnapshotRepositoryVolumeSummaryHeader()
    {
        StringBuffer snapshotRepositorySummaryHeader = new StringBuffer();

        TextTablePrinter stPrinter = new TextTablePrinter(getRepositorySummaryTableHeaders());
        stPrinter.setMaxColWidths(Profile.SUMMARY_REP_MAX_COLUMN_WIDTH);
        stPrinter.setIndentation(3);
        String name = stPrinter.getColHeader() ;

        snapshotRepositorySummaryHeader.append(name);
        return snapshotRepositorySummaryHeader.toString();
    }

    /**
     * Builds the Snapshot Repository Summary subsection.
     *
     * @param drivesArray The VolumeInfo array with all the repositories in the system.
     * @return The Summary section for all the repositories.
     */
    String buildSnapshotRepositorySummarySection(VolumeInfo[] drivesArray)
    {
        Object[] params = new Object [1];
        StringBuffer dataBuff = new StringBuffer();

        if (drivesArray == null) {
            drivesArray = buildSnapshotRepositories();
        }

        params[0] = Integer.toString(drivesArray.length);
        Profile.appendIndentedString(dataBuff,
                ProfileResource.getString("PROFILE_NUM_REPOSITORIES"),
                params,
                1);
        dataBuff.append(Profile.m_NewLine);

        // if no volumes
        if (drivesArray.length == 0) {
            return dataBuff.toString();
        }

        // get repositoryUtilizationList for all volumes.
        getRepositoryUtilizationList();

        // construct a table
        TextTablePrinter tPrinter = new TextTablePrinter(getRepositorySummaryTableHeaders());
        tPrinter.setMaxColWidths(Profile.SUMMARY_REP_MAX_COLUMN_WIDTH);
        tPrinter.setIndentation(3);

        // add row data
        for (int i = 0; i < drivesArray.length; i++) {
            String[] rowData = getRepositorySummaryTableRow(drivesArray[i]);
            tPrinter.addRowData(rowData);
        }
        dataBuff.append(tPrinter.getColHeader());
        dataBuff.append(Profile.m_NewLine);
        dataBuff.append(tPrinter.getTableData());
        dataBuff.append(Profile.m_NewLine);

        return dataBuff.toString();

    }

    /**
     * Returns the formatted profile data for a repository
     *
     * @param volume The VolumeInfo struct of the repository.
     * @return The detailed string for each repository.
     */
    String buildSnapshotRepositoryProfileFor(VolumeInfo volume)
    {
        StringBuffer drivesStrBuff = new StringBuffer("");
        Object[] params = new Object [1];
        String driveStatus = null, driveMediaType = null;
        double driveCapacity = 0.;

        StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();

        // repository label
        params[0] = volume.getUserAssignedLabel();
        Profile.appendIndentedString(drivesStrBuff,
                ProfileResource.getString("PROFILE_REPOSITORY"),
                params,
                1);


		// Add base properties
        Vector basePropVector = Profile.getVolumeBasePropertiesFor(volume, storageArrayInfo);
        int baseCount = basePropVector.size();
        for (int i = 0; i < baseCount; i++) {
            // dashes/indents
            String propStr = (basePropVector.elementAt(i)).toString();
            Profile.appendIndentedString(drivesStrBuff,
                    propStr,
                    2);
        }

        // Add any additional attributes
        Vector addlPropVector = Profile.getAdditionalVolumePropertiesFor(volume, storageArrayInfo);
        int addlCount = addlPropVector.size();
        for (int i = 0; i < addlCount; i++) {
            // dashes/indents
            String propStr = (addlPropVector.elementAt(i)).toString();
            Profile.appendIndentedString(drivesStrBuff, propStr, 2);
        }

        Long util = getRepositoryUtilization(volume);

        if (util != null) {
            double siSize = (util.longValue() * 100) / volume.getCapacity();
            params[0] = Integer.toString((int) (siSize));
        }
        else {
            params[0] = ProfileResource.getString("NOT_AVAILABLE");
        }

        Profile.appendIndentedString(drivesStrBuff,
                ProfileResource.getString("PROFILE_REPOSITORY_CAPACITY_USED"),
                params,
                2);

        SnapshotVolumeInfo snapshotInfo = m_Facade.getStorageArrayInfo().getSnapshotVolumeInfoFor(volume.getVolumeRef());

        params[0] = Integer.toString((int) snapshotInfo.getFullWarnThreshold());

        Profile.appendIndentedString(drivesStrBuff,
                ProfileResource.getString("PROFILE_REPOSITORY_UTIL_THRESHOLD"),
                params,
                2);
        RepositoryFullPolicy fullPolicy = snapshotInfo.getRepFullPolicy();

        // policy 2 fails the snapshot, policy 1 fails base writes
        if (fullPolicy.getValue() == 2) {
            params[0] = ProfileResource.getString("PROFILE_REPOSITORY_FAIL_SNAPSHOT");
        }
        else if (fullPolicy.getValue() == 1) {
            params[0] = ProfileResource.getString("PROFILE_REPOSITORY_FAIL_BASE");
        }

        Profile.appendIndentedString(drivesStrBuff,
                ProfileResource.getString("PROFILE_REPOSITORY_FULL_POLICY"),
                params,
                2);
        Object baseVolume = snapshotInfo.getBaseVolumeInfo();
        if (baseVolume instanceof VolumeInfo) {
            params[0] = ((VolumeInfo) baseVolume).getUserAssignedLabel();
        }
        else
            params[0] = ProfileResource.getString("GHOST_VOLUME");

        Profile.appendIndentedString(drivesStrBuff,
                ProfileResource.getString("PROFILE_SNAPSHOT_ASSOCIATED_VOLUME"),
                params,
                2);

        params[0] = snapshotInfo.getUserAssignedLabel();

        Profile.appendIndentedString(drivesStrBuff,
                ProfileResource.getString("PROFILE_REPOSITORY_ASSOCIATED_SNAPSHOT"),
                params,
                2);

        return drivesStrBuff.toString();
    }

    /**
     * Returns the formatted profile string data for the repository summary section.
     *
     * @param snapshotRepository The VolumeInfo struct for the repository.
     * @return The summary line for the snapshot repository
     */
    String buildSnapshotRepositorySummaryFor(VolumeInfo snapshotRepository)
    {
        StringBuffer snapshotSummary = new StringBuffer();

        TextTablePrinter stPrinter = new TextTablePrinter(getRepositorySummaryTableHeaders());
        stPrinter.setMaxColWidths(Profile.SUMMARY_REP_MAX_COLUMN_WIDTH);
        stPrinter.setIndentation(3);
        String[] rowData = getRepositorySummaryTableRow(snapshotRepository);
        stPrinter.addRowData(rowData);
        snapshotSummary.append(Profile.m_NewLine);
        String snapshotSummaryStr = stPrinter.getTableData();
        snapshotSummary.append(snapshotSummaryStr);
        return snapshotSummary.toString();
    }

    /**
     * Retrieves the RepositoryUtilizationList for all the snapshot volumes
     * and keeps it for later lookups. A failure is only traced.
     */
    void getRepositoryUtilizationList()
    {
        SnapshotVolumeInfo[] svia = m_Facade.getStorageArrayInfo().getSnapshotVolumeInfos();

        try {
            m_RepositoryUtilizationList = m_Facade.getRepositoryUtilization(svia);
        }
        catch (ManagementOperationFailedException mofe) {
            if (Trace.isTracing(8))
                Trace.println(8, "Profile:getRepositoryUtilization MOFE: " + mofe.getJALReturnCode().getValue());
        }
    }

    /**
     * Returns a string [] with headers for the repository summary section
     *
     * @return the string array with header contents.
     */
    private String[] getRepositorySummaryTableHeaders()
    {
        String[] colNames  = {ProfileResource.getString("PROFILE_SUMMARY_REPOSITORY_COLUMN_1"),
                              ProfileResource.getString("PROFILE_SUMMARY_REPOSITORY_COLUMN_2"),
                              ProfileResource.getString("PROFILE_SUMMARY_REPOSITORY_COLUMN_3"),
                              ProfileResource.getString("PROFILE_SUMMARY_REPOSITORY_COLUMN_4")
        };
        return colNames;
    }


    private String[] getRepositorySummaryTableRow(VolumeInfo snapshotRepositoryInfo)
    {
        double driveCapacity = 0.0;
        String driveMediaType = null;
        String driveStatus = null;
        Object[] params = new Object [1];
        String[] rowData = new String [4];

        rowData[0] = snapshotRepositoryInfo.getUserAssignedLabel();
        Long util = getRepositoryUtilization(snapshotRepositoryInfo);
        if (util != null) {
            double siSize = (util.longValue() * 100) / snapshotRepositoryInfo.getCapacity();
            rowData[1] = Integer.toString((int) (siSize));
        }
        else {
            rowData[1] = ProfileResource.getString("NOT_AVAILABLE");
        }
        SnapshotVolume snapshotVolInfo;
        snapshotVolInfo = m_Facade.getStorageArrayInfo().getSnapshotVolumeInfoFor(snapshotRepositoryInfo.getVolumeRef());
        params[0] = Integer.toString((int) snapshotVolInfo.getFullWarnThreshold());
        rowData[2] = MessageFormat.format(ProfileResource.getString("PROFILE_SUMMARY_THRESHOLD_TABLE_ENTRY"), params);

        RepositoryFullPolicy fullPolicy = snapshotVolInfo.getRepFullPolicy();
        if (fullPolicy.getValue() == 2) {
            rowData[3] = ProfileResource.getString("PROFILE_REPOSITORY_FAIL_SNAPSHOT");
        }
        else if (fullPolicy.getValue() == 1) {
            rowData[3] = ProfileResource.getString("PROFILE_REPOSITORY_FAIL_BASE");
        }

        return rowData;
    }

    /***
     * Returns the repository utilization for the given volume
     *
     * @param volume The repository volume.
     * @return The utilization as a Long value.
     */
    private Long getRepositoryUtilization(VolumeInfo volume)
    {
        SnapshotVolumeInfo[] snapShotArray = m_Facade.getStorageArrayInfo().getSnapshotVolumeInfos();

        if (m_RepositoryUtilizationList == null) {
            return null;
        }

        RepositoryUtilization[] repositoryUtilization = m_RepositoryUtilizationList.getUtilization();
        for (int i = 0; i < snapShotArray.length; i++) {

            Object repositoryVolumeInfo = snapShotArray[i].getRepositoryVolumeInfo();

            if ((repositoryVolumeInfo instanceof VolumeInfo &&
                    (((VolumeInfo) repositoryVolumeInfo).getReference()).equals(volume.getReference())) ||
                    (repositoryVolumeInfo instanceof GhostVolumeInfo &&
                            (((GhostVolumeInfo) repositoryVolumeInfo).getReference()).equals(volume.getReference()))) {
                if (repositoryUtilization == null)
                    continue;

                for (int j = 0; j < repositoryUtilization.length; j++) {
                    if (snapShotArray[i].getReference().equals(repositoryUtilization[j].getSnapRef())) {
                        return new Long(repositoryUtilization[j].getRepositoryUsage());
                    }
                }
            }
        }
        return null;

    }

    /**
     * Returns an array of all the repository volumes for this system.
     *
     * @return The VolumeInfo array with all the repositories.
     */
    private VolumeInfo[] buildSnapshotRepositories()
    {
        VolumeInfo[] volumeArray = m_Facade.getStorageArrayInfo().getVolumeInfos();

        Vector snapshotRepositoryVector = new Vector();

        for (int i = 0; i < volumeArray.length; i++) {
            if (volumeArray[i].isRepository()) {
                snapshotRepositoryVector.addElement(volumeArray[i]);
            }
        }
        VolumeInfo[] poarr = new VolumeInfo[snapshotRepositoryVector.size()];
        snapshotRepositoryVector.copyInto(poarr);

        Arrays.sort(poarr);

        return poarr;
    }
}
