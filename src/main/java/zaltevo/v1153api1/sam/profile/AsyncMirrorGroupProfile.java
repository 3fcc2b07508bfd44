/*
 * Builds the asynchronous mirror group section of a storage array profile by writing headings,
 * summary lines, a summary table and per-group detail tables into a DocumentWrapper. The
 * constructor reads every async mirror group from the facade once, and the overloads without an
 * array argument reuse that snapshot. addMirrorGroupReport drives the flow: a section heading, the
 * summary through addMirrorGroupSummaryReport, then a title and addMirrorGroupReportFor for each
 * group, which can add the member pair table through addAssociatedMirrorPairsFor. Each indent is
 * paired with an unindent, so the document's indentation ends where it started.
 */
package zaltevo.v1153api1.sam.profile;

import zaltevo.services.sa.ServiceBrokerSupport;
import zaltevo.shared.DeviceCoupler;
import zaltevo.v1153api1.sam.configuration.AsyncMirrorGroupDetailsPane;
import zaltevo.v1153api1.sam.configuration.AsyncMirrorGroupSummaryPaneModel;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupMirrorMemberInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.volume.mirror.MirrorUtils;
import zaltevo.v1153api1.shared.DocumentTableCell;
import zaltevo.v1153api1.shared.DocumentWrapper;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupRole;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupState;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AsyncMirrorGroupProfile
{

  // ---------------------------------------------------------------------------
  // Members
  // ---------------------------------------------------------------------------

  private StorageArrayFacade m_Facade;
  /**
   * Filled once in the constructor and never refreshed, so later reports reflect the groups as
   * they were when this object was built.
   */
  private AsyncMirrorGroupInfo [] m_MirrorGroupInfos;

  // ---------------------------------------------------------------------------
  // Class constants
  // ---------------------------------------------------------------------------

  private static final int [] COLUMN_WIDTH_DETAIL_TABLE = new int[] { 80, 50 };
  private static final int [] SUMMARY_TABLE_COLUMN_WIDTHS  = {80, 50, 30, 30, 30, 30};
  /**
   * Six widths, one for each of the six column names set in addAssociatedMirrorPairsFor.
   */
  private static final int [] MIRROR_TABLE_COLUMN_WIDTHS  = {10, 10, 10, 10,10, 10 };
  /**
   * Summary strings equal to this are skipped so the summary prints no blank lines.
   */
  private static final String EMPTY_STRING = "";

  // ---------------------------------------------------------------------------
  // Constructors
  // ---------------------------------------------------------------------------

  public AsyncMirrorGroupProfile ( StorageArrayFacade facade )
  {
    m_Facade = facade;
    // Requires a non-null facade; the group array is captured here rather than fetched per report.
    m_MirrorGroupInfos = m_Facade.getStorageArrayInfo().getAllAsyncMirrorGroups();
  }

  // ---------------------------------------------------------------------------
  // Public interface
  // ---------------------------------------------------------------------------

  public void addMirrorGroupReport( DocumentWrapper document )
  {
    addMirrorGroupReport(document, m_MirrorGroupInfos);
  }

  public void addMirrorGroupReport( DocumentWrapper document, AsyncMirrorGroupInfo[] mirrorGroupInfos)
  {
    // An empty array writes nothing at all, not even the section heading.
    if ( mirrorGroupInfos.length == 0 ) return;
    document.addTextLine( Resource.getString( "PROFILE_MIRROR_GROUPS" ),
                          8 );
    document.addNewLine();

    document.addTextLine( Resource.getString( "PROFILE_SUMMARY_SUBSECTION" ),
                          1 );
    addMirrorGroupSummaryReport( document, mirrorGroupInfos);

    document.addNewLine();
    document.addTextLine( Resource.getString( "PROFILE_DETAILS_SUBSECTION" ),
                          1 );

    // The outer indent holds all the group details; each group adds one more level at 83 and
    // removes it at 87, so the unindent at 89 restores the level from before this loop.
    document.indent();
    for ( AsyncMirrorGroupInfo mirrorGroupInfo : mirrorGroupInfos )
    {
      document.addNewLine();
      document.addText( getMirrorGroupTitle( mirrorGroupInfo ) );
      document.indent();
      document.addNewLine();
      // Passing true makes each group's details end with its mirror pair table.
      addMirrorGroupReportFor( document, mirrorGroupInfo, true);
      document.addNewLine();
      document.unindent();
    }
    document.unindent();
  }


  public void addMirrorGroupSummaryReport( DocumentWrapper document )
  {
    addMirrorGroupSummaryReport(document, m_MirrorGroupInfos);
  }

  /**
   * Unlike the full report, this has no empty check, so an empty array still writes the indented
   * block and a table with no rows.
   */
  public void addMirrorGroupSummaryReport( DocumentWrapper document, AsyncMirrorGroupInfo[] mirrorGroupInfos)
  {
    // Summary parameters
    String [] summaryDataStrings = AsyncMirrorGroupSummaryPaneModel.fetchSummaryStrings(Arrays.asList(mirrorGroupInfos));
    document.addNewLine();
    document.indent();
    for ( String summaryDataStr : summaryDataStrings )
    {
      if (summaryDataStr.equals(EMPTY_STRING)) continue;
      document.addTextLine(summaryDataStr);
    }
    // Summary table
    AsyncMirrorGroupSummaryPaneModel.AsyncMirrorGroupTableModel tableModel =
      new AsyncMirrorGroupSummaryPaneModel.AsyncMirrorGroupTableModel( m_Facade );
    tableModel.setObjectList( Arrays.asList(mirrorGroupInfos) );
    // The unindent after the table pairs with the indent before the summary lines.
    document.addTable( tableModel, SUMMARY_TABLE_COLUMN_WIDTHS, true );
    document.unindent();
  }


  /**
   * Builds a two-column table of label and value cells. attributes and values are appended in
   * lockstep, so entry i of one always pairs with entry i of the other, giving nine rows.
   */
  public void addMirrorGroupReportFor( DocumentWrapper document,
                                       AsyncMirrorGroupInfo asyncMirrorGroupInfo,
                                       boolean includeMirrorPairDetails)
  {
    List<DocumentTableCell> attributes = new ArrayList<DocumentTableCell>();
    List<DocumentTableCell> values = new ArrayList<DocumentTableCell>();
    String info = "";
    String minutesMetric = Resource.getString("ASYNC_MIRROR_THRESHOLD_METRIC_MINUTES");
    String percentageMetric = Resource.getString("ASYNC_MIRROR_THRESHOLD_METRIC_PERCENTAGE");

    // Labels are prefixed with three spaces, which indents them inside the table's first column.
    attributes.add( new DocumentTableCell("   "  + Resource.getString( "ASYNC_MIRROR_STATUS_TITLE" ) ) );
    DocumentTableCell cell = new DocumentTableCell(asyncMirrorGroupInfo.getStatusString());
    // The status cell also carries the group's status icon, so this row differs from the plain
    // text rows.
    cell.setIconURL(asyncMirrorGroupInfo.getStatusIconURL());
    values.add( cell );

    attributes.add( new DocumentTableCell("   "  + Resource.getString( "ASYNC_MIRROR_LAST_RECOVERY_POINT_TITLE" ) ) );
    info = MirrorUtils.getLastKnownRecoveryPoint(asyncMirrorGroupInfo);
    values.add( new DocumentTableCell(info) );

    attributes.add( new DocumentTableCell("   "  + Resource.getString( "ASYNC_MIRROR_ROLE_TITLE" ) ) );
    info = asyncMirrorGroupInfo.getLocalRoleString();
    values.add( new DocumentTableCell(info) );

    attributes.add( new DocumentTableCell("   "  + Resource.getString( "ASYNC_MIRROR_REMOTE_ARRAY_TITLE" ) ) );
    // When a coupler to the remote array is found, its device name is shown; otherwise the remote
    // array's world wide number is shown. The cast requires the coupler to implement
    // ServiceBrokerSupport.
    DeviceCoupler coupler = SamUtilities.getRemoteArrayDeviceCoupler(m_Facade, asyncMirrorGroupInfo);
    if (null != coupler)
    {
      info = ((ServiceBrokerSupport)coupler).getDeviceName();
    }
    else
    {
      info = MirrorUtils.getRemoteArrayWorldWideNumber(m_Facade, asyncMirrorGroupInfo);
    }
    values.add( new DocumentTableCell(info) );

    attributes.add( new DocumentTableCell("   "  + Resource.getString( "PROFILE_ARVM_CONNECTION_TYPE" ) ) );
    values.add(new DocumentTableCell(asyncMirrorGroupInfo.getConnectionTypeString()));

    attributes.add( new DocumentTableCell("   "  + Resource.getString( "ASYNC_MIRROR_SYNC_INTERVAL_TITLE" ) ) );
    int syncInterval = asyncMirrorGroupInfo.getSyncIntervalMinutes();
    // A sync interval of zero is shown as the manual sync caption; any other value is put into the
    // minutes pattern, for example 10 gives that pattern filled with 10.
    if (syncInterval == 0)
    {
      info = Resource.getString("MANUAL_SYNC_INTERVAL_METHOD_CAPTION");
    }
    else
    {
      info = MessageFormat.format(minutesMetric, syncInterval);
    }
    values.add( new DocumentTableCell(info) );

    attributes.add( new DocumentTableCell("   "  + Resource.getString( "ASYNC_MIRROR_SYNC_THRESHOLD_TITLE" ) ) );
    // With a zero interval the sync completion threshold is shown as disabled, whatever value the
    // group stores.
    if (syncInterval == 0)
    {
      info = Resource.getString("DISABLED");
    }
    else
    {
      info = MessageFormat.format(minutesMetric, asyncMirrorGroupInfo.getSyncCompletionTimeAlertThresholdMinutes());
    }
    values.add( new DocumentTableCell(info) );

    attributes.add( new DocumentTableCell("   "  + Resource.getString( "ASYNC_MIRROR_RECOVERY_THRESHOLD_TITLE" ) ) );
    // The recovery point age threshold follows the same rule as the sync threshold: disabled when
    // the interval is zero.
    if (syncInterval == 0)
    {
      info = Resource.getString("DISABLED");
    }
    else
    {
      info = MessageFormat.format(minutesMetric, asyncMirrorGroupInfo.getRecoveryPointAgeAlertThresholdMinutes());
    }
    values.add( new DocumentTableCell(info) );

    attributes.add( new DocumentTableCell("   "  + Resource.getString( "ASYNC_MIRROR_REPOSITORY_THRESHOLD_TITLE" ) ) );
    // The repository warning threshold is always put into the percentage pattern, whatever the
    // sync interval.
    info = MessageFormat.format(percentageMetric, asyncMirrorGroupInfo.getRepositoryUtilizationWarnThreshold());
    values.add( new DocumentTableCell(info) );

    // Sized from attributes; values has the same length because every row adds one cell to each
    // list.
    DocumentTableCell[][] table = new DocumentTableCell[attributes.size()][2];
    for(int i = 0; i < attributes.size(); i++)
    {
      table[i][0] = attributes.get(i);
      table[i][1] = values.get(i);
    }

    document.addTable( table, COLUMN_WIDTH_DETAIL_TABLE, true );

    if (includeMirrorPairDetails)
    {
      addAssociatedMirrorPairsFor(document, asyncMirrorGroupInfo);
    }
  }

  /**
   * Writes a titled table of the group's mirror pairs with their repository utilization, indented
   * one level deeper than the caller.
   */
  public void addAssociatedMirrorPairsFor( DocumentWrapper document,
                                           AsyncMirrorGroupInfo asyncMirrorGroupInfo )
  {
      List<Long> mirrorPairCapacities = new ArrayList<Long>();
      AsyncMirrorGroupDetailsPane.AsyncMirrorGroupMemberTableModel tableModel = new
      AsyncMirrorGroupDetailsPane.AsyncMirrorGroupMemberTableModel(m_Facade, null, null, false);
      List<AsyncMirrorGroupMirrorMemberInfo> mirrorPairs = AsyncMirrorGroupDetailsPane.getAsyncMirrorGroupMemberInfos(m_Facade, asyncMirrorGroupInfo.getGroupRef());
      // A null or empty member list writes nothing, not even the subsection title.
      if ((mirrorPairs != null) && (mirrorPairs.size() > 0))
      {
        List<String> columnNames = new ArrayList<String>();
        // Six names are set, matching the six widths in MIRROR_TABLE_COLUMN_WIDTHS; the key
        // numbered 3 is not among them.
        columnNames.add(Resource.getString("PROFILE_MIRROR_PAIR_SUMMARY_COLUMN_0"));
        columnNames.add(Resource.getString("PROFILE_MIRROR_PAIR_SUMMARY_COLUMN_1"));
        columnNames.add(Resource.getString("PROFILE_MIRROR_PAIR_SUMMARY_COLUMN_2"));
        columnNames.add(Resource.getString("PROFILE_MIRROR_PAIR_SUMMARY_COLUMN_4"));
        columnNames.add(Resource.getString("PROFILE_MIRROR_PAIR_SUMMARY_COLUMN_5"));
        columnNames.add(Resource.getString("PROFILE_MIRROR_PAIR_SUMMARY_COLUMN_6"));

        // The utilization list is handed to the table model together with the pairs, so the model
        // gets both in one call.
        mirrorPairCapacities = MirrorUtils.getAsyncMirrorRepositoryUtilization(mirrorPairs, m_Facade);
        tableModel.setColumnNames(columnNames);
        tableModel.setObjectList(mirrorPairs, mirrorPairCapacities);
        document.indent();
        document.addNewLine();
        document.addTextLine( Resource.getString( "PROFILE_ARVM_MIRRORED_PAIRS" ));
        document.addTable( tableModel, MIRROR_TABLE_COLUMN_WIDTHS, true );
        document.unindent();
      }
  }

  /**
   * Counts the groups by role and by state; each group adds one to exactly one role counter and
   * one to exactly one state counter, so local plus remote always equals the total. For example,
   * three groups with two primary and one optimal give total 3, local 2, remote 1 and a status
   * text formatted with 1 and 2. The LinkedHashMap keeps the entries in insertion order.
   */
  public Map<String, String> getMirrorGroupSummaryParameters(AsyncMirrorGroupInfo[] mirrorGroups)
  {
    int totalLocalMirrorGroups = 0;
    int totalRemoteMirrorGroups = 0;
    int totalOptimalGroups = 0;
    int totalNonOptimalGroups = 0;
    Map<String, String> mirrorGroupSummaryMap = new LinkedHashMap<String, String>();
    for(AsyncMirrorGroupInfo mirrorGroup : mirrorGroups)
    {
      // role value 1: local (primary) group
      if(mirrorGroup.getLocalRole().getValue() == AsyncMirrorGroupRole.ASYNC_MIRROR_GROUP_ROLE_PRIMARY)
      {
        totalLocalMirrorGroups++;
      }
      else
      {
        // Any role other than primary is counted as remote.
        totalRemoteMirrorGroups++;
      }
      // state value 2: optimal group
      if(mirrorGroup.getGroupState().getValue() == AsyncMirrorGroupState.ASYNC_MIRROR_GROUP_STATE_OPTIMAL)
      {
        totalOptimalGroups++;
      }
      else
      {
        // Any state other than optimal is counted as non-optimal.
        totalNonOptimalGroups++;
      }
    }

    // The total comes from the array length, not from the counters, though the two agree.
    mirrorGroupSummaryMap.put(Resource.getString("TOTAL_MIRROR_GROUP_CAPTION"), ""+ mirrorGroups.length);
    mirrorGroupSummaryMap.put(Resource.getString("TOTAL_LOCAL_MIRROR_GROUPS_CAPTION"), "" + totalLocalMirrorGroups);
    mirrorGroupSummaryMap.put(Resource.getString("TOTAL_REMOTE_MIRROR_GROUPS_CAPTION"), "" + totalRemoteMirrorGroups);
    mirrorGroupSummaryMap.put(Resource.getString("MIRROR_GROUPS_STATUS_CAPTION"), MessageFormat.format(Resource.getString( "STATUS_SUMMARY_PATTERN" ), totalOptimalGroups, totalNonOptimalGroups));

    return mirrorGroupSummaryMap;
  }

  public String getMirrorGroupTitle( AsyncMirrorGroupInfo mirrorGroupInfo )
  {
    // The group's user-assigned label is substituted into the localized title pattern.
    return MessageFormat.format( Resource.getString( "ASYNC_MIRROR_GROUP_LABELLED_TITLE" ), mirrorGroupInfo.getUserAssignedLabel() );
  }

}
