/*
 * Renders the snapshot part of a storage array's text profile. buildSnapshotSection takes a sorted
 * copy of the facade's snapshot volumes and appends to the caller's StringBuffer, in order, a
 * heading, a summary table from buildSnapshotSummarySection, and one detail block per snapshot
 * from buildSnapshotProfileFor. The table header and single table rows can also be produced
 * separately through buildSnapshotVolumeSummaryHeader and buildSnapshotSummaryFor, which configure
 * the table printer with the same headers, width limits and indentation as the full summary. The
 * only state is the facade given to the constructor; the methods that use it query it afresh each
 * time rather than caching its results.
 */
package zaltevo.v0912api01.sam.profile;

import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.VolumeInfo;
import zaltevo.v0912api01.sam.jal.VolumeInterface;
import zaltevo.v0912api01.shared.TextTablePrinter;

import java.text.SimpleDateFormat;
import java.util.Arrays;

class SnapshotProfile
{

  private StorageArrayFacade m_Facade;

  SnapshotProfile(StorageArrayFacade fa)
  {
    m_Facade = fa;
  }

  /**
   * Appends the whole snapshot section to profile. With no snapshots, only a heading and a count
   * line are written, showing 0 and the array's maximum snapshot count, and only when capability
   * 12 is enabled. Otherwise nothing is appended and the method returns early.
   */
  void buildSnapshotSection(StringBuffer profile)
  {
    Object[] args = new Object[2];
    StringBuffer buf = new StringBuffer();

    // Sorted here once, so the summary rows and the detail blocks list the snapshots in the same
    // order.
    SnapshotVolumeInfo[] snapshots = buildSnapshotVolumes();

    if (snapshots.length == 0)
    {
      // capability 12: snapshots supported
      if (m_Facade.getStorageArrayInfo()
          .isCapabilityEnabled(12))
      {
        Profile.appendIndentedString(profile, ProfileResource
            .getString("PROFILE_SNAPSHOTS"), 0);
          args[0] = Integer.toString(snapshots.length);
          args[1] = Integer.toString(
              m_Facade.getStorageArrayInfo().getFeatureParameters()
              .getMaxSnapshots());
        Profile.appendIndentedString(profile, ProfileResource
            .getString("PROFILE_NUM_SNAPSHOTS"), args, 1);
        profile.append(Profile.m_NewLine);
      }
      return;
    }

    Profile.appendIndentedString(profile, ProfileResource
        .getString("PROFILE_SNAPSHOTS"), 0);
    profile.append(Profile.m_NewLine);
    Profile.appendIndentedString(profile, ProfileResource
        .getString("PROFILE_SUMMARY_SUBSECTION"), 0);
    profile.append(buildSnapshotSummarySection(snapshots));

    // Detail blocks are collected in buf first and appended only after the details subsection
    // heading, so they follow the summary table.
    for (int i = 0; i < snapshots.length; i++)
    {
      buf.append(buildSnapshotProfileFor(snapshots[i]));
      buf.append(Profile.m_NewLine);
    }
    Profile.appendIndentedString(profile, ProfileResource
        .getString("PROFILE_DETAILS_SUBSECTION"), 0);
    profile.append(buf);
  }

  /**
   * Returns the count line and, when there are snapshots, a table with one row per snapshot. A
   * null argument makes it fetch the facade's list itself, and that list is not sorted here.
   */
  String buildSnapshotSummarySection(SnapshotVolumeInfo[] snapshots)
  {
    Object[] args = new Object[2];
    StringBuffer buf = new StringBuffer();

    if (snapshots == null)
      snapshots = m_Facade.getStorageArrayInfo()
      .getSnapshotVolumeInfos();
      // These count and maximum assignments run whether or not the array was null; only the fetch
      // above depends on the null check.
      args[0] = Integer.toString(snapshots.length);
      args[1] = Integer.toString(
        m_Facade.getStorageArrayInfo().getFeatureParameters()
        .getMaxSnapshots());
    Profile.appendIndentedString(buf, ProfileResource
        .getString("PROFILE_NUM_SNAPSHOTS"), args, 1);
    buf.append(Profile.m_NewLine);
    if (snapshots.length != 0)
    {
      TextTablePrinter printer = new TextTablePrinter(getSnapshotSummaryTableHeaders());
      printer.setMaxColWidths(Profile.SUMMARY_SNAPSHOT_MAX_COLUMN_WIDTH);
      // Indentation 3 and SUMMARY_SNAPSHOT_MAX_COLUMN_WIDTH are the same settings used by
      // buildSnapshotVolumeSummaryHeader and buildSnapshotSummaryFor.
      printer.setIndentation(3);
      for (int i = 0; i < snapshots.length; i++)
      {
        printer.addRowData(getSnapshotSummaryTableRow(snapshots[i]));
      }
      buf.append(printer.getColHeader());
      buf.append(Profile.m_NewLine);
      buf.append(printer.getTableData());
      buf.append(Profile.m_NewLine);
    }
    return (buf.toString());
  }

  /**
   * Static because it needs no facade: every value comes from the snapshot and the volume and
   * controller objects it links to. The label line uses indent 1 and every following line uses
   * indent 2.
   */
  static String buildSnapshotProfileFor(SnapshotVolumeInfo snapshot)
  {
    Object[] args = new Object[1];
    StringBuffer buf = new StringBuffer("");

    args[0] = snapshot.getUserAssignedLabel();
    Profile.appendIndentedString(buf, ProfileResource
        .getString("PROFILE_SNAPSHOT"), args, 1);
    args[0] = snapshot.getWorldWideNameString();
    Profile.appendIndentedString(buf, ProfileResource
        .getString("PROFILE_SNAPSHOT_WW_NAME"), args, 2);
    // The snapshot time is in seconds and is cast to long before multiplying by 1000. The
    // milliseconds are therefore computed in 64 bits: 3,000,000 s gives 3,000,000,000 ms, which is
    // past the int maximum of 2,147,483,647. The result is formatted with SimpleDateFormat's
    // default pattern for the default locale.
    args[0] = new SimpleDateFormat().format(
        new java.util.Date((long)snapshot.getSnapshotTime() * 1000));
    Profile.appendIndentedString(buf, ProfileResource
        .getString("PROFILE_SNAPSHOT_TIMESTAMP"), args, 2);
    args[0] = SamResource.createCapacityString(snapshot.getExtentSize());
    Profile.appendIndentedString(buf, ProfileResource
        .getString("PROFILE_SNAPSHOT_CAPACITY"), args, 2);
    Object[] statusParams = new Object[2];
    // Status codes 1 to 4 map to OPTIMAL, FAILED, DISABLED and OFFLINE, and any other code shows
    // NOT_AVAILABLE. getSnapshotSummaryTableRow repeats this mapping, so the two must be kept in
    // step.
    switch (snapshot.getStatus().getValue())
    {
      case 1 :
        statusParams[0] = ProfileResource.getString("OPTIMAL");
        break;
      case 2 :
        statusParams[0] = ProfileResource.getString("FAILED");
        break;
      case 3 :
        statusParams[0] = ProfileResource.getString("DISABLED");
        break;
      case 4 :
        statusParams[0] = ProfileResource.getString("OFFLINE");
        break;
      default :
        statusParams[0] = ProfileResource.getString("NOT_AVAILABLE");
        break;
    }
    // The status message takes two arguments; the second is filled with empty text.
    statusParams[1] = "";
    Profile.appendIndentedString(buf, ProfileResource
        .getString("PROFILE_STATUS"), statusParams, 2);
    Object[] ownerSlotName = new Object[1];
    // The base volume is used both for the preferred owner line and for the associated volume
    // label below.
    VolumeInterface volInterface = (VolumeInterface) snapshot.getBaseVolumeInfo();
    // volume type 4: ghost volume, no preferred owner
    if (volInterface.getVolumeType() == 4)
    {
      Profile.appendIndentedString(buf, ProfileResource
          .getString("PROFILE_SNAPSHOT_PREFERRED_OWNER_NOT_AVAILABLE"), 2);
    }
    else
    {
      // Only a non-ghost base volume is cast to VolumeInfo, because only that type is asked for a
      // preferred controller.
      ownerSlotName[0] = ((VolumeInfo)volInterface).getPreferredManagerInfo().getControllerSlotName();
      Profile.appendIndentedString(buf, ProfileResource
          .getString("PROFILE_SNAPSHOT_PREFERRED_OWNER"), ownerSlotName, 2);
    }
    // The one-element array is reused for each remaining single-argument line.
    ownerSlotName[0] = snapshot.getCurrentManagerInfo().getControllerSlotName();
    Profile.appendIndentedString(buf, ProfileResource
        .getString("PROFILE_SNAPSHOT_OWNER"), ownerSlotName, 2);
    ownerSlotName[0] = volInterface.getDisplayLabel();
    Profile.appendIndentedString(buf, ProfileResource
        .getString("PROFILE_SNAPSHOT_ASSOCIATED_VOLUME"), ownerSlotName,
        2);
    ownerSlotName[0] = ((VolumeInterface) snapshot.getRepositoryVolumeInfo()).getDisplayLabel();
    Profile.appendIndentedString(buf, ProfileResource.getString(
        "PROFILE_SNAPSHOT_ASSOCIATED_REPOSITORY"), ownerSlotName, 2);
    return (buf.toString());
  }

  /**
   * Returns only the column header line of the summary table, with no rows.
   */
  String buildSnapshotVolumeSummaryHeader()
  {
    StringBuffer buf = new StringBuffer();
    TextTablePrinter printer = new TextTablePrinter(getSnapshotSummaryTableHeaders());
    printer.setMaxColWidths(Profile.SUMMARY_SNAPSHOT_MAX_COLUMN_WIDTH);
    printer.setIndentation(3);
    buf.append(printer.getColHeader());
    return (buf.toString());
  }

  /**
   * Returns one summary row preceded by a newline and without a header, for use with
   * buildSnapshotVolumeSummaryHeader.
   */
  String buildSnapshotSummaryFor(SnapshotVolumeInfo snapshot)
  {
    StringBuffer buf = new StringBuffer();
    TextTablePrinter printer = new TextTablePrinter(getSnapshotSummaryTableHeaders());
    printer.setMaxColWidths(Profile.SUMMARY_SNAPSHOT_MAX_COLUMN_WIDTH);
    printer.setIndentation(3);
    printer.addRowData(getSnapshotSummaryTableRow(snapshot));
    buf.append(Profile.m_NewLine);
    buf.append(printer.getTableData());
    return (buf.toString());
  }

  private String[] getSnapshotSummaryTableHeaders()
  {
    String[] returnStrings = new String[3];
    returnStrings[0] = ProfileResource.getString("PROFILE_SUMMARY_SNAPSHOT_COLUMN_1");
    returnStrings[1] = ProfileResource.getString("PROFILE_SUMMARY_SNAPSHOT_COLUMN_2");
    returnStrings[2] = ProfileResource.getString("PROFILE_SUMMARY_SNAPSHOT_COLUMN_3");
    return (returnStrings);
  }

  /**
   * Columns are label, status and snapshot time, and their order must match
   * getSnapshotSummaryTableHeaders.
   */
  private String[] getSnapshotSummaryTableRow(SnapshotVolumeInfo snapshot)
  {
    String[] returnStrings = new String[3];
    returnStrings[0] = snapshot.getUserAssignedLabel();
    switch (snapshot.getStatus().getValue())
    {
      case 1 :
        returnStrings[1] = ProfileResource.getString("OPTIMAL");
        break;
      case 2 :
        returnStrings[1] = ProfileResource.getString("FAILED");
        break;
      case 3 :
        returnStrings[1] = ProfileResource.getString("DISABLED");
        break;
      case 4 :
        returnStrings[1] = ProfileResource.getString("OFFLINE");
        break;
      default :
        returnStrings[1] = ProfileResource.getString("NOT_AVAILABLE");
        break;
    }
    returnStrings[2] = new SimpleDateFormat().format(
        new java.util.Date((long)snapshot.getSnapshotTime() * 1000));
    return (returnStrings);
  }

  /**
   * Sorting a copy leaves the facade's array in its own order. Arrays.sort on objects relies on
   * their Comparable ordering.
   */
  private SnapshotVolumeInfo[] buildSnapshotVolumes()
  {
    SnapshotVolumeInfo[] temp = m_Facade.getStorageArrayInfo()
        .getSnapshotVolumeInfos();
    SnapshotVolumeInfo[] snapshots = new SnapshotVolumeInfo[temp.length];
    System.arraycopy(temp, 0, snapshots, 0, temp.length);
    Arrays.sort(snapshots);
    return (snapshots);
  }

}
