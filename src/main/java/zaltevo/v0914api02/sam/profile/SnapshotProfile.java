/*
 * Renders a storage array's snapshot volumes as report sections in two forms. One form is
 * structured documents through DocumentWrapper, with headings, indented tables and status icons.
 * The other is plain strings built with Profile.appendIndentedString and TextTablePrinter. The
 * constructor reads the snapshot list from the facade once and keeps a sorted copy; the no-array
 * method and every null-array argument fall back to that cached copy. addSnapshotReport writes a
 * heading, then the summary from addSnapshotSummaryReport, then one addSnapshotReportFor block per
 * volume, and the text builders run the same calls against a TextDocumentWrapper.
 */
package zaltevo.v0914api02.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v0914api02.sam.SamResource;
import zaltevo.v0914api02.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0914api02.sam.jal.StorageArrayFacade;
import zaltevo.v0914api02.sam.jal.VolumeInfo;
import zaltevo.v0914api02.sam.jal.VolumeInterface;
import zaltevo.v0914api02.shared.DocumentTableCell;
import zaltevo.v0914api02.shared.DocumentWrapper;
import zaltevo.v0914api02.shared.TextDocumentWrapper;
import zaltevo.v0914api02.shared.TextTablePrinter;

import java.net.URL;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public class SnapshotProfile {
  /**
   * BOLD and STRONG are style flags passed to addText and addTextLine: STRONG marks section
   * headings and the volume name label, BOLD marks subsections, counts and row labels.
   */
  private static final int BOLD = 1;
  private static final int STRONG = 8;
  private static final String SPACE = " ";
  /**
   * Each column count sizes both the header and data arrays, so it has to agree with the length of
   * the matching width array.
   */
  private static final int SUMMARY_TABLE_NUMBER_COLUMNS = 3;
  private static final int DETAIL_TABLE_NUMBER_COLUMNS = 2;
  /**
   * Widths for the label, status and time columns, in header order.
   */
  private static final int[] SUMMARY_TABLE_COLUMN_WIDTHS = {45,30,40};
  /**
   * Each detail table splits its two columns differently; every pair here sums to 100.
   */
  private static final int[] DETAIL_TABLE_1_COLUMN_WIDTHS = {60, 40};
  private static final int[] DETAIL_TABLE_2_COLUMN_WIDTHS = {20, 80};
  private static final int[] DETAIL_TABLE_3_COLUMN_WIDTHS = {30, 70};

  private StorageArrayFacade m_Facade;
  /**
   * Sorted copy built once in the constructor and reused whenever a caller passes null or no
   * array.
   */
  private SnapshotVolumeInfo[] m_SnapshotVolumes;

  public SnapshotProfile(StorageArrayFacade facade){
    m_Facade = facade;
    // m_Facade must be assigned first, because buildSnapshotVolumes reads the array info through
    // it.
    m_SnapshotVolumes = buildSnapshotVolumes();
  }

  public void addSnapshotReport(DocumentWrapper document){
    addSnapshotReport(document, m_SnapshotVolumes);
  }

  /**
   * A null snapshotVolumes falls back to the cached list, so callers can pass null to report
   * everything.
   */
  public void addSnapshotReport(DocumentWrapper document, SnapshotVolumeInfo[] snapshotVolumes){
    if(snapshotVolumes == null){
      snapshotVolumes = m_SnapshotVolumes;
    }

    // bail out early if snapshots aren't available.
    if(!m_Facade.getStorageArrayInfo().isCapabilityEnabled(12)
        && snapshotVolumes.length == 0){
      return;
    }

    // Reached when capability 12 is enabled or at least one volume exists. For example, with the
    // capability enabled and zero volumes, the output is the heading plus the zero-count line from
    // the summary, and no details subsection.
    document.addTextLine(ProfileResource.getString("PROFILE_SNAPSHOTS"),STRONG);
    document.addNewLine();

    addSnapshotSummaryReport(document, snapshotVolumes);
    document.addNewLine();

    // The details subsection appears only when there is at least one volume to describe.
    if(snapshotVolumes.length>0){
      document.addTextLine(ProfileResource.getString("PROFILE_DETAILS_SUBSECTION"), BOLD);
      document.addNewLine();

      // indent and unindent must stay paired so that later sections of the same document keep
      // their level.
      document.indent();
      for(int i=0;i<snapshotVolumes.length;i++){
        addSnapshotReportFor(document, snapshotVolumes[i]);
        document.addNewLine();
      }
      document.unindent();
    }
  }

  public void addSnapshotSummaryReport(DocumentWrapper document, SnapshotVolumeInfo[] snapshotVolumes){
    // The volume count fills the message pattern's placeholder. For example, four volumes put 4
    // into the pattern, and MessageFormat applies locale number formatting to the Integer.
    String  snapshotCountText = MessageFormat.format(ProfileResource.getString("PROFILE_NUM_SNAPSHOTS"), new Object[]{new Integer(snapshotVolumes.length)});
    // With no volumes, only the indented count line is written: no summary heading and no table.
    if(snapshotVolumes.length == 0){
      document.indent();
      document.addTextLine(snapshotCountText, BOLD);
      document.unindent();
      return;
    }

    document.addTextLine(ProfileResource.getString("PROFILE_SUMMARY_SUBSECTION"), STRONG);
    document.addNewLine();

    document.indent();
    document.addTextLine(snapshotCountText, BOLD);
    document.addNewLine();

    // One row per volume, three cells each, in the same column order as the headers below.
    DocumentTableCell[][] snapshotData = new DocumentTableCell[snapshotVolumes.length][SUMMARY_TABLE_NUMBER_COLUMNS];
    DocumentTableCell[] tableHeaders = new DocumentTableCell[SUMMARY_TABLE_NUMBER_COLUMNS];
    tableHeaders[0] = new DocumentTableCell(ProfileResource.getString("PROFILE_SUMMARY_SNAPSHOT_COLUMN_1"));
    tableHeaders[1] = new DocumentTableCell(ProfileResource.getString("PROFILE_SUMMARY_SNAPSHOT_COLUMN_2"));
    tableHeaders[2] = new DocumentTableCell(ProfileResource.getString("PROFILE_SUMMARY_SNAPSHOT_COLUMN_3"));

    for(int i=0;i<snapshotVolumes.length;i++){
      snapshotData[i][0] = new DocumentTableCell(snapshotVolumes[i].getUserAssignedLabel());
      snapshotData[i][1] = new DocumentTableCell(snapshotVolumes[i].getStatusString());
      // The status cell takes its icon from getStatusIconURLFor, so the summary and the detail
      // view show the same icon for a status.
      snapshotData[i][1].setIconURL(getStatusIconURLFor(snapshotVolumes[i]));
      snapshotData[i][2] = new DocumentTableCell(snapshotVolumes[i].getSnapshotTimeString());
    }
    document.addTable(tableHeaders, snapshotData, SUMMARY_TABLE_COLUMN_WIDTHS);
    document.unindent();
  }

  public void addSnapshotReportFor(DocumentWrapper document, SnapshotVolumeInfo snapshotVolume) {
    document.addText(ProfileResource.getString("SNAPSHOT_VOLUME_NAME"),STRONG);

    String volumeName = snapshotVolume.getUserAssignedLabel();
    // An empty label is shown as the UNNAMED text. The leading SPACE separates the value from the
    // label written by addText on the same line.
    if (volumeName.length() == 0 ) {
      volumeName = SPACE + ProfileResource.getString("UNNAMED");
      document.addTextLine(volumeName,BOLD);
    } else {
      volumeName = SPACE + volumeName;
      document.addTextLine(volumeName,BOLD);
    }

    document.addNewLine();

    // create table data
    document.indent();


    // Label, icon and status text are written on one line; only addTextLine ends it.
    document.addText(ProfileResource.getString("SNAPSHOT_STATUS"),BOLD);
    document.addIcon(getStatusIconURLFor(snapshotVolume));
    document.addTextLine(snapshotVolume.getStatusString());
    document.addNewLine();

    {// timestamp, attached volume, attached repository
      DocumentTableCell[][] tableData = new DocumentTableCell[3][DETAIL_TABLE_NUMBER_COLUMNS];
      tableData[0][0] = new DocumentTableCell(ProfileResource.getString("SNAPSHOT_TIMESTAMP"));
      tableData[0][1] = new DocumentTableCell(snapshotVolume.getSnapshotTimeString());

      tableData[1][0] = new DocumentTableCell(ProfileResource.getString("SNAPSHOT_ASSOCIATED_VOLUME"));
      tableData[1][1] = new DocumentTableCell(snapshotVolume.getBaseVolumeName());

      // The repository info is cast to VolumeInterface so that its display label can be read.
      VolumeInterface repositoryVolumeInfo = (VolumeInterface)snapshotVolume.getRepositoryVolumeInfo();
      tableData[2][0] = new DocumentTableCell(ProfileResource.getString("SNAPSHOT_ASSOCIATED_REPOSITORY"));
      tableData[2][1] = new DocumentTableCell(repositoryVolumeInfo.getDisplayLabel());
      document.addTable(tableData, DETAIL_TABLE_1_COLUMN_WIDTHS);
      document.addNewLine();
    }



    {// ww name and capcity
      DocumentTableCell[][] tableData = new DocumentTableCell[2][DETAIL_TABLE_NUMBER_COLUMNS];
      tableData[0][0] = new DocumentTableCell(ProfileResource.getString("SNAPSHOT_WW_NAME"));
      tableData[0][1] = new DocumentTableCell(snapshotVolume.getWorldWideNameString());

      tableData[1][0] = new DocumentTableCell(ProfileResource.getString("SNAPSHOT_CAPACITY"));
      // The extent size is cast to long before being turned into a capacity string.
      tableData[1][1] = new DocumentTableCell(SamResource.createCapacityString((long)snapshotVolume.getExtentSize()));
      document.addTable(tableData, DETAIL_TABLE_2_COLUMN_WIDTHS);
      document.addNewLine();
    }


    {// preferred and current owner info
      DocumentTableCell[][] tableData = new DocumentTableCell[2][DETAIL_TABLE_NUMBER_COLUMNS];
      tableData[0][0] = new DocumentTableCell(ProfileResource.getString("SNAPSHOT_PREFERRED_OWNER"));
      tableData[0][1] = new DocumentTableCell(snapshotVolume.getPreferredOwnerString());

      tableData[1][0] = new DocumentTableCell(ProfileResource.getString("SNAPSHOT_CURRENT_OWNER"));
      tableData[1][1] = new DocumentTableCell(snapshotVolume.getCurrentOwnerString());
      // The last table gets no trailing newline, because addSnapshotReport adds one after each
      // volume.
      document.addTable(tableData, DETAIL_TABLE_3_COLUMN_WIDTHS);
    }

    // unindent and done...
    document.unindent();
  }

  /**
   * Renders the full report over the cached volumes as text and appends it to the caller's buffer.
   */
  void buildSnapshotSection(StringBuffer sb){
    TextDocumentWrapper document = new TextDocumentWrapper();
    addSnapshotReport(document);
    sb.append(document.getContents().toString());
  }

  /**
   * A null argument selects the cached volumes, the same fallback rule addSnapshotReport uses.
   */
  String buildSnapshotSummarySection(SnapshotVolumeInfo[] snapshotVolumes){
    TextDocumentWrapper document = new TextDocumentWrapper();
      if(snapshotVolumes==null){
        addSnapshotSummaryReport(document, m_SnapshotVolumes);
      } else {
        addSnapshotSummaryReport(document, snapshotVolumes);
      }

    return document.getContents().toString();
  }

  /**
   * Static text form of one volume. The name goes at indent level 1 and each attribute at level 2,
   * and the args array is reused for each single-argument message.
   */
  static String buildSnapshotProfileFor(SnapshotVolumeInfo snapshotVolume) {
    StringBuffer snapshotProfile = new StringBuffer("");

    Object[] args = new Object[1];

    args[0] = snapshotVolume.getUserAssignedLabel();
    Profile.appendIndentedString(snapshotProfile, ProfileResource.getString("PROFILE_SNAPSHOT"), args, 1);

    args[0] = snapshotVolume.getWorldWideNameString();
    Profile.appendIndentedString(snapshotProfile, ProfileResource.getString("PROFILE_SNAPSHOT_WW_NAME"), args, 2);

    // The snapshot time is scaled from seconds to the milliseconds Date expects, so 60 becomes
    // 60000. The L suffix makes the product long, and a no-argument SimpleDateFormat uses the
    // default locale pattern.
    args[0] = new SimpleDateFormat().format(new Date(snapshotVolume.getSnapshotTime()*1000L));
    Profile.appendIndentedString(snapshotProfile, ProfileResource.getString("PROFILE_SNAPSHOT_TIMESTAMP"), args, 2);

    {// capacity display
      long volumeSize = (long)snapshotVolume.getExtentSize();
      args[0] = SamResource.createCapacityString(volumeSize);
      Profile.appendIndentedString(snapshotProfile, ProfileResource.getString("PROFILE_SNAPSHOT_CAPACITY"), args, 2);
    }

    // Status 1 maps to OPTIMAL, 2 to FAILED, 3 to DISABLED and 4 to OFFLINE; any other value gets
    // NOT_AVAILABLE. getSnapshotSummaryTableRow repeats this mapping.
    int value = snapshotVolume.getStatus().getValue();
    String status = null;
    switch(value){
      case 1:{status = ProfileResource.getString("OPTIMAL");break;}
      case 3:{status = ProfileResource.getString("DISABLED");break;}
      case 4:{status = ProfileResource.getString("OFFLINE");break;}
      case 2:{status = ProfileResource.getString("FAILED");break;}
      default:     {status = ProfileResource.getString("NOT_AVAILABLE");break;}
    }
    // The PROFILE_STATUS pattern takes two arguments, and the second is passed as an empty string.
    args = new Object[2];
    args[0] = status;
    args[1] = "";
    Profile.appendIndentedString(snapshotProfile, ProfileResource.getString("PROFILE_STATUS"), args, 2);

    // Back to a single argument for the owner, volume and repository lines.
    args = new Object[1];
    VolumeInterface baseVolume = (VolumeInterface)snapshotVolume.getBaseVolumeInfo();
    // For a base volume with role 7, a message without arguments is written. Otherwise the base is
    // cast to VolumeInfo so that the preferred manager's slot name can be read.
    if(baseVolume.hasVolumeRole(7)){
      Profile.appendIndentedString(snapshotProfile, ProfileResource.getString("PROFILE_SNAPSHOT_PREFERRED_OWNER_NOT_AVAILABLE"), 2);
    } else {
      args[0] = ((VolumeInfo)baseVolume).getPreferredManagerInfo().getControllerSlotName();
      Profile.appendIndentedString(snapshotProfile, ProfileResource.getString("PROFILE_SNAPSHOT_PREFERRED_OWNER"), args, 2);
    }
    // The current owner comes from the snapshot itself, not from the base volume.
    args[0] = snapshotVolume.getCurrentManagerInfo().getControllerSlotName();
    Profile.appendIndentedString(snapshotProfile, ProfileResource.getString("PROFILE_SNAPSHOT_OWNER"), args, 2);

    args[0] = baseVolume.getDisplayLabel();
    Profile.appendIndentedString(snapshotProfile, ProfileResource.getString("PROFILE_SNAPSHOT_ASSOCIATED_VOLUME"), args, 2);

    {// repository
      VolumeInterface repositoryVolume = (VolumeInterface)snapshotVolume.getRepositoryVolumeInfo();
      args[0] = repositoryVolume.getDisplayLabel();
      Profile.appendIndentedString(snapshotProfile, ProfileResource.getString("PROFILE_SNAPSHOT_ASSOCIATED_REPOSITORY"), args, 2);
    }

    return snapshotProfile.toString();
  }

  /**
   * Builds only the column header, with the same headers, width limits and indentation of 3 as
   * buildSnapshotSummaryFor, so that rows built separately line up under it.
   */
  String buildSnapshotVolumeSummaryHeader() {
    StringBuffer snapshotVolumeSummary = new StringBuffer();
    TextTablePrinter table = new TextTablePrinter(getSnapshotSummaryTableHeaders());
    table.setMaxColWidths(Profile.SUMMARY_SNAPSHOT_MAX_COLUMN_WIDTH);
    table.setIndentation(3);
    snapshotVolumeSummary.append(table.getColHeader());
    return snapshotVolumeSummary.toString();
  }


  /**
   * Builds a one-row table preceded by a newline. Only getTableData is appended, so callers pair
   * it with buildSnapshotVolumeSummaryHeader.
   */
  String buildSnapshotSummaryFor(SnapshotVolumeInfo snapshotVolume) {
    StringBuffer snapshotVolumeSummary = new StringBuffer();

    TextTablePrinter table = new TextTablePrinter(getSnapshotSummaryTableHeaders());
    table.setMaxColWidths(Profile.SUMMARY_SNAPSHOT_MAX_COLUMN_WIDTH);
    table.setIndentation(3);

    table.addRowData(getSnapshotSummaryTableRow(snapshotVolume));

    snapshotVolumeSummary.append(Profile.m_NewLine);
    snapshotVolumeSummary.append(table.getTableData());
    return snapshotVolumeSummary.toString();
  }

  private String[] getSnapshotSummaryTableHeaders(){
    String[] headers = new String[SUMMARY_TABLE_NUMBER_COLUMNS]; {
    headers[0] = ProfileResource.getString("PROFILE_SUMMARY_SNAPSHOT_COLUMN_1");
    headers[1] = ProfileResource.getString("PROFILE_SUMMARY_SNAPSHOT_COLUMN_2");
    headers[2] = ProfileResource.getString("PROFILE_SUMMARY_SNAPSHOT_COLUMN_3");
   }

   return headers;
  }

  /**
   * Text counterpart of a summary row. Its time is formatted as in buildSnapshotProfileFor, not
   * with the getSnapshotTimeString used in the document table.
   */
  private String[] getSnapshotSummaryTableRow(SnapshotVolumeInfo snapshotVolume){
    String[] row = new String[SUMMARY_TABLE_NUMBER_COLUMNS]; {
    row[0] = snapshotVolume.getUserAssignedLabel();

    int value = snapshotVolume.getStatus().getValue();
    switch(value) {
      case 1:{row[1] = ProfileResource.getString("OPTIMAL");break;}
      case 3:{row[1] = ProfileResource.getString("DISABLED");break;}
      case 4:{row[1] = ProfileResource.getString("OFFLINE");break;}
      case 2:{row[1] = ProfileResource.getString("FAILED");break;}
      default:     {row[1] = ProfileResource.getString("NOT_AVAILABLE");break;}
     }
     row[2] = new SimpleDateFormat().format(new Date(snapshotVolume.getSnapshotTime()*1000L));
   }
   return row;
  }

  /**
   * Sorting a copy leaves the facade's array in its own order. Arrays.sort uses the elements'
   * natural ordering, so SnapshotVolumeInfo must be Comparable.
   */
  private SnapshotVolumeInfo[] buildSnapshotVolumes() {
    SnapshotVolumeInfo[] rawSnapshots = m_Facade.getStorageArrayInfo().getSnapshotVolumeInfos();
    SnapshotVolumeInfo[] snapshots = new SnapshotVolumeInfo[rawSnapshots.length];
    System.arraycopy(rawSnapshots,0, snapshots, 0, rawSnapshots.length);
    Arrays.sort(snapshots);
    return snapshots;
  }

  /**
   * Status 1 gets the optimal icon and 3 the disabled icon, while 2 and 4 share the failed icon.
   * Any other value is written to the trace and gets the needs-attention icon.
   */
  private URL getStatusIconURLFor(SnapshotVolumeInfo snapshotVolume){
    int value = snapshotVolume.getStatus().getValue();
    URL result = null;
     switch(value) {
      case 1: {
        result = ProfileResource.getIconURL(getClass(),"ICON_OPTIMAL");
        break;
      }
      case 3: {
        result = ProfileResource.getIconURL(getClass(),"ICON_SNAPSHOT_DISABLED");
        break;
      }
      case 4:
      case 2: {
        result = ProfileResource.getIconURL(getClass(),"ICON_PROPS_FAILED");
        break;
      }
      default: {
        // The default case is last, so it needs no break.
        Trace.println(79, "Unknown snapshot status of : " + snapshotVolume.getStatus().getValue());
        result = ProfileResource.getIconURL(getClass(),"ICON_NEEDATT");
      }
    }
    return result;
  }
}
