/*
 * Builds the volume-copy part of a storage-array profile report as plain text.
 * buildVolumeCopySection writes the section heading, then a summary table from
 * buildVolumeCopySummarySection, then one details block per pair from buildVolumeCopyProfileFor.
 * The pairs are sorted with Arrays.sort before the details are written. The static helpers turn a
 * pair's source and target volumes, times and write-protect flag into display strings through
 * ProfileResource lookups. buildSingleVolumeCopyProfile separately yields a list of lines
 * describing one volume's part in a single pair.
 */
package zaltevo.v0912api03.sam.profile;

import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.VolumeCopyInfo;
import zaltevo.v0912api03.sam.jal.VolumeInterface;
import zaltevo.v0912api03.sam.util.SamUtilities;
import zaltevo.v0912api03.sam.util.UtilDate;
import zaltevo.v0912api03.shared.TextTablePrinter;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

public class VolumeCopyProfile
{
  /**
   * Supplies the storage array info that every instance method reads; it is set only by the
   * constructor.
   */
  StorageArrayFacade m_Facade;
  
  VolumeCopyProfile(StorageArrayFacade facade)
  {
    this.m_Facade = facade;
  }
  
  /**
   * Appends the whole section to sb. If capability 14 is enabled but there are no pairs, only the
   * two headings and a blank line are written. If the capability is disabled but pairs exist, the
   * headings and details are written while the summary comes back empty, because the summary
   * method requires the capability.
   */
  void buildVolumeCopySection(StringBuffer sb)
  {
    VolumeCopyInfo[] vcs = this.m_Facade.getStorageArrayInfo().getVolumeCopyInfos();
    Vector vc_all = new Vector();
    for (int i = 0; i < vcs.length; i++) {
      vc_all.addElement(vcs[i]);
    }
    // The section is skipped entirely only when both hold: capability 14 is off and the array
    // reports no pairs.
    if ((!this.m_Facade.getStorageArrayInfo().isCapabilityEnabled(14)) && (vc_all.size() == 0)) {
      return;
    }
    Profile.appendIndentedString(sb, ProfileResource.getString("PROFILE_COPY_PAIRS"), 0);
    sb.append(Profile.m_NewLine);
    
    Profile.appendIndentedString(sb, ProfileResource.getString("PROFILE_SUMMARY_SUBSECTION"), 0);
    // vcs.length equals vc_all.size() here, since vc_all holds exactly the elements of vcs.
    if (vcs.length == 0)
    {
      sb.append(Profile.m_NewLine);
      return;
    }
    VolumeCopyInfo[] newVcs = new VolumeCopyInfo[vc_all.size()];
    vc_all.copyInto(newVcs);
    // Sorting uses natural ordering, so each VolumeCopyInfo must be Comparable or this throws
    // ClassCastException. The sort works on the new array, so vcs keeps its original order.
    Arrays.sort(newVcs);
    
    // The unsorted vcs can be passed here because the summary method sorts its own copy before
    // building rows.
    sb.append(buildVolumeCopySummarySection(vcs));
    
    Profile.appendIndentedString(sb, ProfileResource.getString("PROFILE_DETAILS_SUBSECTION"), 0);
    for (int i = 0; i < newVcs.length; i++)
    {
      sb.append(buildVolumeCopyProfileFor(newVcs[i]));
      sb.append(Profile.m_NewLine);
    }
  }
  
  /**
   * Width limits for the pair, status and completion-time columns, in the same order as the three
   * headers and the three cells built per row.
   */
  static final int[] SUMMARY_VOLUME_COPY_MAX_COLUMN_WIDTH = { 80, 30, 30 };
  static final int SUMMARY_VOLUME_COPY_COLUMNS = 3;
  
  /**
   * Returns the summary text rather than appending it. A null argument makes it fetch the pairs
   * from the facade itself. For 2 pairs and a feature limit of 8, the count line is filled with
   * "2" and "8".
   */
  String buildVolumeCopySummarySection(VolumeCopyInfo[] allVc)
  {
    Vector vc_all = new Vector();
    Object[] vcVals = new Object[2];
    StringBuffer sb = new StringBuffer();
    if (allVc == null) {
      allVc = this.m_Facade.getStorageArrayInfo().getVolumeCopyInfos();
    }
    for (int i = 0; i < allVc.length; i++) {
      vc_all.addElement(allVc[i]);
    }
    // Unlike the caller's test, this one uses "or": if either the capability is off or the list is
    // empty, the result is an empty string.
    if ((!this.m_Facade.getStorageArrayInfo().isCapabilityEnabled(14)) || 
      (vc_all.size() == 0)) {
      return sb.toString();
    }
    vcVals[0] = Integer.toString(allVc.length);
    vcVals[1] = Integer.toString(this.m_Facade.getStorageArrayInfo().getFeatureParameters().getMaxVolCopys());
    Profile.appendIndentedString(sb, ProfileResource.getString("PROFILE_NUM_COPY_PAIRS"), vcVals, 1);
    
    VolumeCopyInfo[] newVcs = new VolumeCopyInfo[vc_all.size()];
    vc_all.copyInto(newVcs);
    Arrays.sort(newVcs);
    
    Profile.appendIndentedString(sb, ProfileResource.getString("PROFILE_VOLUME_COPY_SOURCE_VOLUME"), 1);
    Profile.appendIndentedString(sb, ProfileResource.getString("PROFILE_VOLUME_COPY_TARGET_VOLUME"), 1);
    sb.append(Profile.m_NewLine);
    TextTablePrinter tp = new TextTablePrinter(getVolumeCopySummaryTableHeaders());
    
    // The table is given the per-column width limits and an indentation of 3 before any rows are
    // added.
    tp.setMaxColWidths(SUMMARY_VOLUME_COPY_MAX_COLUMN_WIDTH);
    tp.setIndentation(3);
    for (int j = 0; j < newVcs.length; j++) {
      tp.addRowData(getVolumeCopySummaryTableRow(newVcs[j]));
    }
    // The column header is written first, then the rows, and each is followed by a newline.
    sb.append(tp.getColHeader());
    sb.append(Profile.m_NewLine);
    sb.append(tp.getTableData());
    sb.append(Profile.m_NewLine);
    
    return sb.toString();
  }
  
  /**
   * Lays out one pair. The pair line is at indent 1, its properties at indent 2, and the volume
   * IDs and read-only flag at indent 3, under the source or target they belong to. cpyVals is a
   * single slot that is overwritten before each append.
   */
  String buildVolumeCopyProfileFor(VolumeCopyInfo vc)
  {
    Object[] vcVals = new Object[2];
    Object[] cpyVals = new Object[1];
    StringBuffer sb = new StringBuffer("");
    vcVals[0] = getVolumeCopySource(vc);
    vcVals[1] = getVolumeCopyTarget(vc);
    Profile.appendIndentedString(sb, ProfileResource.getString("VOLUME_COPY_PAIR"), vcVals, 1);
    
    cpyVals[0] = SamUtilities.getVolumeCopyStatus(vc.getStatus().getValue());
    Profile.appendIndentedString(sb, ProfileResource.getString("VOLUME_COPY_STATUS"), cpyVals, 2);
    // The start time is also formatted by getVolumeCopyCompletionTime, so a zero start time prints
    // the NONE text.
    cpyVals[0] = getVolumeCopyCompletionTime(vc.getCopyStartTime());
    Profile.appendIndentedString(sb, ProfileResource.getString("VOLUME_COPY_START"), cpyVals, 2);
    cpyVals[0] = getVolumeCopyCompletionTime(vc.getCopyCompleteTime());
    Profile.appendIndentedString(sb, ProfileResource.getString("VOLUME_COPY_COMPLETION"), cpyVals, 2);
    
    cpyVals[0] = SamUtilities.getVolumeCopyPriority(vc.getCopyPriority().getValue());
    Profile.appendIndentedString(sb, ProfileResource.getString("VOLUME_COPY_PRIORITY"), cpyVals, 2);
    
    cpyVals[0] = getVolumeCopySource(vc);
    Profile.appendIndentedString(sb, ProfileResource.getString("VOLUME_COPY_SOURCE"), cpyVals, 2);
    cpyVals[0] = getVolumeCopyWWN(vc.getSourceObjectInfo());
    Profile.appendIndentedString(sb, ProfileResource.getString("VOLUME_COPY_VOLUME_ID"), cpyVals, 3);
    cpyVals[0] = getVolumeCopyTarget(vc);
    Profile.appendIndentedString(sb, ProfileResource.getString("VOLUME_COPY_TARGET"), cpyVals, 2);
    cpyVals[0] = getVolumeCopyWWN(vc.getTargetObjectInfo());
    Profile.appendIndentedString(sb, ProfileResource.getString("VOLUME_COPY_VOLUME_ID"), cpyVals, 3);
    
    cpyVals[0] = getTargetReadOnly(vc);
    Profile.appendIndentedString(sb, ProfileResource.getString("VOLUME_COPY_READONLY"), cpyVals, 3);
    
    return sb.toString();
  }
  
  /**
   * Returns formatted lines for one volume. Its role is found by comparing its reference with the
   * source volume's reference; any non-match is treated as the target. Both ends of the pair must
   * be VolumeInterface instances, or the casts throw.
   */
  public static ArrayList buildSingleVolumeCopyProfile(VolumeInterface volume, VolumeCopyInfo vc)
  {
    ArrayList vcAl = new ArrayList();
    boolean vol_source = false;
    Object[] vcVals = new Object[1];
    if (volume.getReference().equals(((VolumeInterface)vc.getSourceObjectInfo()).getReference()))
    {
      vol_source = true;
    }
    else {
      vol_source = false;
    }
    if (vol_source == true) {
      vcVals[0] = ProfileResource.getString("VOL_COPY_SOURCE");
    } else {
      vcVals[0] = ProfileResource.getString("VOL_COPY_TARGET");
    }
    vcAl.add(MessageFormat.format(ProfileResource.getString("VOL_COPY_ROLE"), vcVals));
    
    vcVals[0] = SamUtilities.getVolumeCopyStatus(vc.getStatus().getValue());
    vcAl.add(MessageFormat.format(ProfileResource.getString("VOLUME_COPY_STATUS"), vcVals));
    // A zero time yields an empty string here, whereas getVolumeCopyCompletionTime yields the NONE
    // text.
    if (vc.getCopyStartTime() != 0L) {
      vcVals[0] = new UtilDate(vc.getCopyStartTime()).toString();
    } else {
      vcVals[0] = "";
    }
    vcAl.add(MessageFormat.format(ProfileResource.getString("VOLUME_COPY_START"), vcVals));
    
    if (vc.getCopyCompleteTime() != 0L) {
      vcVals[0] = new UtilDate(vc.getCopyCompleteTime()).toString();
    } else {
      vcVals[0] = "";
    }
    vcAl.add(MessageFormat.format(ProfileResource.getString("VOLUME_COPY_COMPLETION"), vcVals));
    
    vcVals[0] = SamUtilities.getVolumeCopyPriority(vc.getCopyPriority().getValue());
    vcAl.add(MessageFormat.format(ProfileResource.getString("VOLUME_COPY_PRIORITY"), vcVals));
    
    // A source volume lists the target's label and WWN. A target volume instead lists its
    // read-only state, then the source's label and WWN.
    if (vol_source == true)
    {
      // A target of type 4 shows the UNKNOWN text instead of its label, but its WWN is still read
      // on the next lines.
      if (((VolumeInterface)vc.getTargetObjectInfo()).getVolumeType() != 4) {
        vcVals[0] = ((VolumeInterface)vc.getTargetObjectInfo()).getDisplayLabel();
      } else {
        vcVals[0] = ProfileResource.getString("UNKNOWN");
      }
      vcAl.add(MessageFormat.format(ProfileResource.getString("VOLUME_COPY_TARGET"), vcVals));
      vcVals[0] = ((VolumeInterface)vc.getTargetObjectInfo()).getWorldWideNameString();
      vcAl.add(MessageFormat.format(ProfileResource.getString("VOL_COPY_TARGET_WWN"), vcVals));
    }
    else
    {
      if (((VolumeInterface)vc.getTargetObjectInfo()).getVolumeType() != 4)
      {
        // The read-only text here comes from the target's writable permission, inverted: a
        // writable target shows DISABLED. This differs from getTargetReadOnly, which reads the
        // pair's idle write-protect flag.
        if (((VolumeInterface)vc.getTargetObjectInfo()).getPerms().getWritable()) {
          vcVals[0] = ProfileResource.getString("DISABLED");
        } else {
          vcVals[0] = ProfileResource.getString("ENABLED");
        }
      }
      else {
        vcVals[0] = ProfileResource.getString("VOLUME_COMPONENTS_NONE");
      }
      vcAl.add(MessageFormat.format(ProfileResource.getString("VOLUME_COPY_READONLY"), vcVals));
      
      if (((VolumeInterface)vc.getSourceObjectInfo()).getVolumeType() != 4) {
        vcVals[0] = ((VolumeInterface)vc.getSourceObjectInfo()).getDisplayLabel();
      } else {
        vcVals[0] = ProfileResource.getString("UNKNOWN");
      }
      vcAl.add(MessageFormat.format(ProfileResource.getString("VOLUME_COPY_SOURCE"), vcVals));
      vcVals[0] = ((VolumeInterface)vc.getSourceObjectInfo()).getWorldWideNameString();
      vcAl.add(MessageFormat.format(ProfileResource.getString("VOL_COPY_SOURCE_WWN"), vcVals));
    }
    return vcAl;
  }
  
  /**
   * Formats any nonzero time with UtilDate; 0 maps to the NONE resource. It is used for both start
   * and completion times.
   */
  public static String getVolumeCopyCompletionTime(long time)
  {
    if (time != 0L) {
      return new UtilDate(time).toString();
    }
    return ProfileResource.getString("NONE");
  }
  
  /**
   * A label is taken only for volume types 0, 3 and 4. Any other type keeps the empty string and
   * so becomes UNNAMED, as does an empty label. A null label is returned as null.
   */
  public static String getVolumeCopySource(VolumeCopyInfo vcInfo)
  {
    String source = "";
    Object object = vcInfo.getSourceObjectInfo();
    if ((((VolumeInterface)object).getVolumeType() == 0) || 
      (((VolumeInterface)object).getVolumeType() == 3) || 
      (((VolumeInterface)object).getVolumeType() == 4)) {
      source = ((VolumeInterface)object).getDisplayLabel();
    }
    if ((source != null) && (source.length() == 0)) {
      source = ProfileResource.getString("UNNAMED");
    }
    return source;
  }
  
  public static String getTargetReadOnly(VolumeCopyInfo vcInfo)
  {
    if (vcInfo.getIdleTargetWriteProt()) {
      return ProfileResource.getString("VOLUME_COPY_READ_ONLY_ENABLED");
    }
    return ProfileResource.getString("VOLUME_COPY_READ_ONLY_DISABLED");
  }
  
  /**
   * Unlike getVolumeCopySource, type 3 is not accepted here, so a type-3 target is shown as
   * UNNAMED.
   */
  public static String getVolumeCopyTarget(VolumeCopyInfo vcInfo)
  {
    String target = "";
    Object object = vcInfo.getTargetObjectInfo();
    if ((((VolumeInterface)object).getVolumeType() == 0) || 
      (((VolumeInterface)object).getVolumeType() == 4)) {
      target = ((VolumeInterface)object).getDisplayLabel();
    }
    if ((target != null) && (target.length() == 0)) {
      target = ProfileResource.getString("UNNAMED");
    }
    return target;
  }
  
  /**
   * Returns the WWN string for volume types 0, 3 and 4, and the UNKNOWN text for any other type.
   * volObj must be a VolumeInterface.
   */
  public String getVolumeCopyWWN(Object volObj)
  {
    if ((((VolumeInterface)volObj).getVolumeType() == 0) || 
      (((VolumeInterface)volObj).getVolumeType() == 3) || 
      (((VolumeInterface)volObj).getVolumeType() == 4)) {
      return ((VolumeInterface)volObj).getWorldWideNameString();
    }
    return ProfileResource.getString("UNKNOWN");
  }
  
  private String[] getVolumeCopySummaryTableHeaders()
  {
    String[] columnHeaders = new String[3];
    columnHeaders[0] = ProfileResource.getString("PROFILE_SUMMARY_VOLUME_COPY_COLUMN_1");
    columnHeaders[1] = ProfileResource.getString("PROFILE_SUMMARY_VOLUME_COPY_COLUMN_2");
    columnHeaders[2] = ProfileResource.getString("PROFILE_SUMMARY_VOLUME_COPY_COLUMN_3");
    return columnHeaders;
  }
  
  /**
   * Cells follow the header order: the formatted source/target pair text, the status, and the
   * completion time (NONE when the time is 0).
   */
  private String[] getVolumeCopySummaryTableRow(VolumeCopyInfo vcInfo)
  {
    Object[] values = new Object[2];
    String[] rowData = new String[3];
    values[0] = getVolumeCopySource(vcInfo);
    values[1] = getVolumeCopyTarget(vcInfo);
    rowData[0] = MessageFormat.format(ProfileResource.getString("PROFILE_SUMMARY_VOLUME_COPY_PAIR"), values);
    rowData[1] = SamUtilities.getVolumeCopyStatus(vcInfo.getStatus().getValue());
    rowData[2] = getVolumeCopyCompletionTime(vcInfo.getCopyCompleteTime());
    return rowData;
  }
}
