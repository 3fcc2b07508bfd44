/*
 * Renders the snapshot repository part of the storage array's text profile. Repositories are the
 * array's volumes flagged as repositories, sorted, and buildSnapshotRepositorySection writes for
 * them a heading, a summary table and one detail block each. Each repository is linked through the
 * facade to its snapshot, which supplies the warning threshold, the full-capacity policy and the
 * associated base volume. Used capacity comes from a utilization list fetched from the facade and
 * held in m_RepositoryUtilizationList. That list is loaded only by getRepositoryUtilizationList,
 * which the summary section calls, so a row or detail block built before any load reports
 * NOT_AVAILABLE for usage.
 */
package zaltevo.v0912api01.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.jal.GhostVolumeInfo;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.jal.VolumeInfo;
import zaltevo.v0912api01.shared.TextTablePrinter;
import zaltevo.v0912api01.symbol.RepositoryFullPolicy;
import zaltevo.v0912api01.symbol.RepositoryUtilization;
import zaltevo.v0912api01.symbol.RepositoryUtilizationList;
import zaltevo.v0912api01.symbol.SnapshotVolume;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Vector;

/** Builds the snapshot repository section of the profile. */

class SnapshotRepositoryProfile
{

  private StorageArrayFacade m_Facade;

  /**
   * Null until getRepositoryUtilizationList succeeds. A failed fetch leaves whatever value it held
   * before.
   */
  private RepositoryUtilizationList m_RepositoryUtilizationList;

  SnapshotRepositoryProfile(StorageArrayFacade fa)
  {
    m_Facade = fa;
  }

  /**
   * The empty case mirrors the snapshot section: a heading and a count of 0 appear only when
   * capability 12 is enabled.
   */
  void buildSnapshotRepositorySection(StringBuffer profile)
  {
    Object[] arg = new Object[1];
    StringBuffer buf = new StringBuffer();

    VolumeInfo[] reps = buildSnapshotRepositories();

    if (reps.length == 0)
    {
      // capability 12: snapshots supported
      if (m_Facade.getStorageArrayInfo()
          .isCapabilityEnabled(12))
      {
        Profile.appendIndentedString(profile, ProfileResource
            .getString("PROFILE_REPOSITORIES"), 0);
        arg[0] = Integer.toString(reps.length);
        Profile.appendIndentedString(profile, ProfileResource
            .getString("PROFILE_NUM_REPOSITORIES"), arg, 1);
        profile.append(Profile.m_NewLine);
      }
      return;
    }

    Profile.appendIndentedString(profile, ProfileResource
        .getString("PROFILE_REPOSITORIES"), 0);
    profile.append(Profile.m_NewLine);
    Profile.appendIndentedString(profile, ProfileResource
        .getString("PROFILE_SUMMARY_SUBSECTION"), 0);
    profile.append(Profile.m_NewLine);
    // This must run before the detail loop, because building the summary loads the utilization
    // list that the detail blocks read their usage from.
    profile.append(buildSnapshotRepositorySummarySection(reps));

    for (int i = 0; i < reps.length; i++)
    {
      buf.append(buildSnapshotRepositoryProfileFor(reps[i]));
      buf.append(Profile.m_NewLine);
    }
    Profile.appendIndentedString(profile, ProfileResource
        .getString("PROFILE_DETAILS_SUBSECTION"), 0);
    profile.append(buf);
  }

  String buildSnapshotRepositoryVolumeSummaryHeader()
  {
    StringBuffer buf = new StringBuffer();
    TextTablePrinter printer = new TextTablePrinter(getRepositorySummaryTableHeaders());
    printer.setMaxColWidths(Profile.SUMMARY_REP_MAX_COLUMN_WIDTH);
    printer.setIndentation(3);
    buf.append(printer.getColHeader());
    return (buf.toString());
  }

  /**
   * A null argument is replaced by the sorted repositories from buildSnapshotRepositories. A
   * non-empty list refetches the utilization data from the facade on every call.
   */
  String buildSnapshotRepositorySummarySection(VolumeInfo[] reps)
  {
    Object[] arg = new Object[1];
    StringBuffer buf = new StringBuffer();

    if (reps == null)
      reps = buildSnapshotRepositories();

    arg[0] = Integer.toString(reps.length);
    Profile.appendIndentedString(buf, ProfileResource
        .getString("PROFILE_NUM_REPOSITORIES"), arg, 1);
    buf.append(Profile.m_NewLine);

    if (reps.length != 0)
    {
      // create the RepositoryUtilizationList.
      getRepositoryUtilizationList();
      TextTablePrinter printer = new TextTablePrinter(getRepositorySummaryTableHeaders());
      printer.setMaxColWidths(Profile.SUMMARY_REP_MAX_COLUMN_WIDTH);
      printer.setIndentation(3);

      for (int i = 0; i < reps.length; i++)
      {
        printer.addRowData(getRepositorySummaryTableRow(reps[i]));
      }
      buf.append(printer.getColHeader());
      buf.append(Profile.m_NewLine);
      buf.append(printer.getTableData());
      buf.append(Profile.m_NewLine);
    }
    return (buf.toString());
  }

  /**
   * Builds one repository's detail block. It contains the label, then generic volume properties
   * from Profile, then used percent, warning threshold, full policy, associated base volume and
   * associated snapshot, all at indent 2.
   */
  String buildSnapshotRepositoryProfileFor(VolumeInfo rep)
  {
    Object[] arg = new Object[1];
    StringBuffer buf = new StringBuffer("");
    Long usage = null;
    double avgUsage = 0;
    SnapshotVolumeInfo[] snaps = null;
    StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();

    arg[0] = rep.getUserAssignedLabel();
    Profile.appendIndentedString(buf, ProfileResource
        .getString("PROFILE_REPOSITORY"), arg, 1);
    Vector baseProperties = Profile.getVolumeBasePropertiesFor(rep, storageArrayInfo);
    int numBaseProps = baseProperties.size();
    for (int i = 0; i < numBaseProps; i++)
    {
      Profile.appendIndentedString(buf, baseProperties.elementAt(i).toString(), 2);
    }
    Vector additionalProperties = Profile.getAdditionalVolumePropertiesFor(rep, storageArrayInfo);
    int numAddProps = additionalProperties.size();
    for (int i = 0; i < numAddProps; i++)
    {
      Profile.appendIndentedString(buf, additionalProperties.elementAt(i).toString(), 2);
    }
    //Capacity used is a percent
    usage = getRepositoryUtilization(rep);
    if (usage != null)
    {
      // Percent used is usage times 100 divided by capacity; for example, usage 250 with capacity
      // 1000 gives 25.
      avgUsage = usage.longValue() * 100 / rep.getCapacity();
      arg[0] = Integer.toString((int) avgUsage);
    }
    else
    {
      arg[0] = ProfileResource.getString("NOT_AVAILABLE");
    }
    Profile.appendIndentedString(buf, ProfileResource
        .getString("PROFILE_REPOSITORY_CAPACITY_USED"), arg, 2);

    // Threshold is a #
    SnapshotVolumeInfo snap = m_Facade.getStorageArrayInfo()
        .getSnapshotVolumeInfoFor(rep.getVolumeRef());
    // The owning snapshot is found by the repository's volume reference, and its warning threshold
    // is printed as a plain number.
    arg[0] = Integer.toString(snap.getFullWarnThreshold());
    Profile.appendIndentedString(buf, ProfileResource
        .getString("PROFILE_REPOSITORY_UTIL_THRESHOLD"), arg, 2);

    // Full capacity policy: 2 fails the snapshot, 1 fails the base volume
    RepositoryFullPolicy policy = snap.getRepFullPolicy();
    if (policy.getValue() == 2)
    {
      arg[0] = ProfileResource.getString("PROFILE_REPOSITORY_FAIL_SNAPSHOT");
    }
    else if (policy.getValue() == 1)
    {
      arg[0] = ProfileResource.getString("PROFILE_REPOSITORY_FAIL_BASE");
    }
    Profile.appendIndentedString(buf, ProfileResource
        .getString("PROFILE_REPOSITORY_FULL_POLICY"), arg, 2);

    // Associated Volume
    Object baseVolume = snap.getBaseVolumeInfo();
    // A base volume that is not a VolumeInfo is shown as the GHOST_VOLUME text instead of a label.
    if (baseVolume instanceof VolumeInfo)
      arg[0] = ((VolumeInfo)baseVolume).getUserAssignedLabel();
    else
      arg[0] = ProfileResource.getString("GHOST_VOLUME");
    Profile.appendIndentedString(buf, ProfileResource
        .getString("PROFILE_SNAPSHOT_ASSOCIATED_VOLUME"), arg, 2);

    arg[0] = snap.getUserAssignedLabel();
    Profile.appendIndentedString(buf, ProfileResource.getString(
        "PROFILE_REPOSITORY_ASSOCIATED_SNAPSHOT"), arg, 2);

    return (buf.toString());
  }

  /**
   * Returns one summary row preceded by a newline and without a header, for use with
   * buildSnapshotRepositoryVolumeSummaryHeader.
   */
  String buildSnapshotRepositorySummaryFor(VolumeInfo rep)
  {
    StringBuffer buf = new StringBuffer();
    TextTablePrinter printer = new TextTablePrinter(getRepositorySummaryTableHeaders());
    printer.setMaxColWidths(Profile.SUMMARY_REP_MAX_COLUMN_WIDTH);
    printer.setIndentation(3);
    printer.addRowData(getRepositorySummaryTableRow(rep));
    buf.append(Profile.m_NewLine);
    buf.append(printer.getTableData());
    return (buf.toString());
  }

  /**
   * Asks the facade for utilization across all snapshots in one call. On
   * ManagementOperationFailedException the JAL return code is traced at level 8 and the field is
   * left unchanged.
   */
  void getRepositoryUtilizationList()
  {
    SnapshotVolumeInfo[] snaps = m_Facade.getStorageArrayInfo()
        .getSnapshotVolumeInfos();
    try
    {
      m_RepositoryUtilizationList = m_Facade.getRepositoryUtilization(snaps);
    }
    catch (ManagementOperationFailedException ex1)
    {
      //Return value null used if repositoryUtilizationList is not built.
      if (Trace.isTracing(8))
        Trace.println(8, "Profile:getRepositoryUtilization MOFE: "
            + ex1.getJALReturnCode().getValue());
    }
  }

  //---------------------------------------------//
  // Private methods
  //---------------------------------------------//

  private String[] getRepositorySummaryTableHeaders()
  {
    String[] returnStrings = new String[4];
    returnStrings[0] = ProfileResource
        .getString("PROFILE_SUMMARY_REPOSITORY_COLUMN_1");
    returnStrings[1] = ProfileResource
        .getString("PROFILE_SUMMARY_REPOSITORY_COLUMN_2");
    returnStrings[2] = ProfileResource
        .getString("PROFILE_SUMMARY_REPOSITORY_COLUMN_3");
    returnStrings[3] = ProfileResource
        .getString("PROFILE_SUMMARY_REPOSITORY_COLUMN_4");
    return (returnStrings);
  }

  /**
   * Columns are label, used percent, threshold and full policy, matching the four headers. The
   * percent is computed as in the detail block, and it is NOT_AVAILABLE while no utilization list
   * is held.
   */
  private String[] getRepositorySummaryTableRow(VolumeInfo rep)
  {
    Long usage;
    double avgUsage = 0;
    SnapshotVolumeInfo[] snaps = null;
    Object[] arg = new Object[1];
    String[] returnStrings = new String[4];
    returnStrings[0] = rep.getUserAssignedLabel();
    usage = getRepositoryUtilization(rep);
    //Capacity used is a percent
    if (usage != null)
    {
      avgUsage = usage.longValue() * 100 / rep.getCapacity();
      returnStrings[1] = Integer.toString((int) avgUsage);
    }
    else
    {
      returnStrings[1] = ProfileResource.getString("NOT_AVAILABLE");
    }
    // Threshold is a #
    SnapshotVolume snap = m_Facade.getStorageArrayInfo()
        .getSnapshotVolumeInfoFor(rep.getVolumeRef());
    arg[0] = Integer.toString(snap.getFullWarnThreshold());
    // The threshold number is placed into a formatted table entry via MessageFormat rather than
    // shown bare.
    returnStrings[2] = MessageFormat.format(ProfileResource
        .getString("PROFILE_SUMMARY_THRESHOLD_TABLE_ENTRY"), arg);
    // Full capacity policy: 2 fails the snapshot, 1 fails the base volume
    RepositoryFullPolicy policy = snap.getRepFullPolicy();
    if (policy.getValue() == 2)
    {
      returnStrings[3] = ProfileResource
          .getString("PROFILE_REPOSITORY_FAIL_SNAPSHOT");
    }
    else if (policy.getValue() == 1)
    {
      returnStrings[3] = ProfileResource
          .getString("PROFILE_REPOSITORY_FAIL_BASE");
    }
    return (returnStrings);
  }

  /**
   * Finds the snapshot whose repository has the same reference as rep, then returns the usage of
   * the utilization entry whose snapshot reference equals that snapshot's. The first match wins.
   * It returns null when no list is held, when no snapshot uses this repository, or when no entry
   * names that snapshot.
   */
  private Long getRepositoryUtilization(VolumeInfo rep)
  {
    Long usage = null;
    SnapshotVolumeInfo[] snaps = m_Facade.getStorageArrayInfo()
        .getSnapshotVolumeInfos();
    if (m_RepositoryUtilizationList != null)
    {
      RepositoryUtilization[] reps = m_RepositoryUtilizationList.getUtilization();
      for (int i = 0; i < snaps.length; i++)
      {
        Object repository = snaps[i].getRepositoryVolumeInfo();
        // The repository may be either a VolumeInfo or a GhostVolumeInfo, and either type is
        // compared by reference.
        if (((repository instanceof VolumeInfo) && ((VolumeInfo)repository).getReference().equals(rep.getReference())) ||
            ((repository instanceof GhostVolumeInfo) && ((GhostVolumeInfo)repository).getReference().equals(rep.getReference())))
        {
          if (reps != null)
          {
            for (int j = 0; j < reps.length; j++)
            {
              if (snaps[i].getReference().equals(reps[j].getSnapRef()))
              {
                return new Long(reps[j].getRepositoryUsage());
              }
            }
          }
        }
      }
    }
    return (usage);
  }

  /**
   * Keeps only volumes flagged as repositories, copies them into an array and sorts it by the
   * volumes' natural ordering.
   */
  private VolumeInfo[] buildSnapshotRepositories()
  {
    VolumeInfo[] temp = m_Facade.getStorageArrayInfo().getVolumeInfos();
    Vector v = new Vector();
    for (int i = 0; i < temp.length; i++)
    {
      if (temp[i].isRepository())
        v.addElement(temp[i]);
    }
    VolumeInfo[] reps = new VolumeInfo[v.size()];
    v.copyInto(reps);
    Arrays.sort(reps);
    return (reps);
  }

}
