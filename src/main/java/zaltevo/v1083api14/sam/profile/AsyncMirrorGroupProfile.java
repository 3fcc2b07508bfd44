/*
 * Builds the asynchronous mirror group section of a storage array profile report inside a
 * DocumentWrapper. The constructor reads the array's mirror groups from the facade once, and the
 * overloads without an array argument report on that list. addMirrorGroupReport writes a heading,
 * then a summary, then a details block per group. The summary is an aggregate-counts table built
 * from getMirrorGroupSummaryParameters, followed by one table row per group. Each details block is
 * a label/value table from addMirrorGroupReportFor, optionally followed by that group's
 * mirrored-pair table from addAssociatedMirrorPairsFor. Every indent call on the document is
 * paired with an unindent, so the caller's indentation level is left unchanged.
 */
package zaltevo.v1083api14.sam.profile;

import zaltevo.services.sa.ServiceBrokerSupport;
import zaltevo.shared.DeviceCoupler;
import zaltevo.v1083api14.sam.configuration.AsyncMirrorGroupDetailsPane;
import zaltevo.v1083api14.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1083api14.sam.jal.StorageArrayFacade;
import zaltevo.v1083api14.sam.util.SamUtilities;
import zaltevo.v1083api14.sam.volume.mirror.MirrorUtils;
import zaltevo.v1083api14.shared.DocumentTableCell;
import zaltevo.v1083api14.shared.DocumentWrapper;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AsyncMirrorGroupProfile
{
   /**
    * Two cells per row: a caption on the left and its value on the right, used by both the
    * aggregate table and the per-group detail table.
    */
   private static final int MAP_STYLE_TABLE_COLUMN_COUNT = 2;
   /**
    * Must equal the number of entries getMirrorGroupSummaryParameters puts in its map. A fifth
    * entry would run past the aggregate cell array, and a duplicate caption key would leave a row
    * of null cells.
    */
   private static final int SUMMARY_TABLE_ROW_COUNT = 4;
   /**
    * One width per column of the two-column detail table.
    */
   private static final int[] COLUMN_WIDTH_DETAIL_TABLE = new int[] {80, 50};

   /**
    * Six widths, one for each of the six summary header columns filled in
    * addMirrorGroupSummaryReport.
    */
   private static final int[] SUMMARY_TABLE_COLUMN_WIDTHS = new int[] {80, 50, 30, 30, 30, 30};
   /**
    * Five widths, matching the five pair column names added in addAssociatedMirrorPairsFor.
    */
   private static final int[] MIRROR_TABLE_COLUMN_WIDTHS = new int[] {10, 10, 10, 10, 10};
   /**
    * Widths for the two columns of the aggregate-counts table.
    */
   private static final int[] AGGREGATE_VALUE_COLUMN_WIDTHS = new int[] {45, 30};

   private static final String DATE_FORMAT = "MM/dd/yyyy HH:mm:ss a";
   private static final int MINUTES_PER_HOUR = 60;
   private static final int MILLISECONDS_PER_SECONDS = 1000;
   private static final int MIRROR_GROUP_TABLE_COLUMN_COUNT = 6;

   /**
    * The facade is used again at report time to resolve remote arrays and pair data, not only in
    * the constructor.
    */
   private StorageArrayFacade m_Facade;
   /**
    * Snapshot taken at construction and not refreshed, so groups added later on the array are
    * absent from the no-argument report methods.
    */
   private AsyncMirrorGroupInfo[] m_MirrorGroupInfos;
   /**
    * A single formatter is reused for every date cell this object writes.
    */
   private SimpleDateFormat m_DataFormat;

   public AsyncMirrorGroupProfile(StorageArrayFacade facade)
   {
      m_DataFormat = new SimpleDateFormat(DATE_FORMAT);
      m_Facade = facade;
      // Loaded once here and reused by every overload that takes no group array.
      m_MirrorGroupInfos = m_Facade.getStorageArrayInfo().getAllAsyncMirrorGroups();
   }

   /**
    * This method will populate a document object with information relevant to all async mirrors on this array
    *
    * @param doc
    */
   public void addMirrorGroupReport(DocumentWrapper doc)
   {
      addMirrorGroupReport(doc, m_MirrorGroupInfos);
   }

   /**
    * This method will populate a document object with information relevant to an array of async mirrors.
    *
    * @param doc
    * @param mirrorGroupInfos
    */
   public void addMirrorGroupReport(DocumentWrapper doc, AsyncMirrorGroupInfo[] mirrorGroupInfos)
   {
      // An empty array writes nothing at all, not even the section heading. A null array throws on
      // the length check.
      if(0 == mirrorGroupInfos.length)
      {
         return;
      }

      // Section heading, written once before the summary and details.
      doc.addTextLine(Resource.getString("PROFILE_MIRROR_GROUPS"), 8);
      doc.addNewLine();
      doc.addTextLine(Resource.getString("PROFILE_SUMMARY_SUBSECTION"), 1);
      addMirrorGroupSummaryReport(doc, mirrorGroupInfos);

      doc.addNewLine();
      doc.addTextLine(Resource.getString("PROFILE_DETAILS_SUBSECTION"), 1);
      // Indents the whole details block; the matching unindent follows the loop.
      doc.indent();
      for(AsyncMirrorGroupInfo mirrorGroupInfo : mirrorGroupInfos)
      {
         doc.addNewLine();
         doc.addText(getMirrorGroupTitle(mirrorGroupInfo));
         // Nests this group's detail table under its title line; it is undone at the end of each
         // iteration.
         doc.indent();
         doc.addNewLine();
         // Passing true makes each details block include the mirrored-pair table when the group
         // has members.
         addMirrorGroupReportFor(doc, mirrorGroupInfo, true);
         doc.addNewLine();
         doc.unindent();
      }
      doc.unindent();
   }

   /**
    * Populate the document with a table filled in with the state of all async mirror groups.
    * This set of values is currently obtained from the array itself.
    *
    * @param doc
    */
   public void addMirrorGroupSummaryReport(DocumentWrapper doc)
   {
      addMirrorGroupSummaryReport(doc, m_MirrorGroupInfos);
   }

   /**
    * Populate the document with a table filled in with the state of an array of async mirror groups.
    *
    * @param doc
    * @param mirrorGroupInfos
    */
   public void addMirrorGroupSummaryReport(DocumentWrapper doc, AsyncMirrorGroupInfo[] mirrorGroupInfos)
   {
      // The map is insertion-ordered, so the aggregate rows appear in the order the captions were
      // put.
      Map summaryParameters = getMirrorGroupSummaryParameters(mirrorGroupInfos);
      DocumentTableCell[][] aggregateValueCellArray = new DocumentTableCell[SUMMARY_TABLE_ROW_COUNT][MAP_STYLE_TABLE_COLUMN_COUNT];
      DocumentTableCell[] headerRow = new DocumentTableCell[MIRROR_GROUP_TABLE_COLUMN_COUNT];
      DocumentTableCell[][] rowData = new DocumentTableCell[mirrorGroupInfos.length][MIRROR_GROUP_TABLE_COLUMN_COUNT];

      int tmpIndex = 0;
      // Copies each caption/value pair into one row of the aggregate table, in map order.
      for (Iterator iter = summaryParameters.keySet().iterator(); iter.hasNext();)
      {
         String key = (String)iter.next();
         aggregateValueCellArray[tmpIndex][0] = new DocumentTableCell(key);
         aggregateValueCellArray[tmpIndex][1] = new DocumentTableCell((String)summaryParameters.get(key));
         tmpIndex++;
      }
      doc.indent();
      doc.addTable(aggregateValueCellArray, AGGREGATE_VALUE_COLUMN_WIDTHS);
      doc.unindent();

      headerRow[0] = new DocumentTableCell(Resource.getString("PROFILE_MIRROR_GROUP_SUMMARY_COLUMN_0"));
      headerRow[1] = new DocumentTableCell(Resource.getString("PROFILE_MIRROR_GROUP_SUMMARY_COLUMN_1"));
      headerRow[2] = new DocumentTableCell(Resource.getString("PROFILE_MIRROR_GROUP_SUMMARY_COLUMN_2"));
      headerRow[3] = new DocumentTableCell(Resource.getString("PROFILE_MIRROR_GROUP_SUMMARY_COLUMN_3"));
      headerRow[4] = new DocumentTableCell(Resource.getString("PROFILE_MIRROR_GROUP_SUMMARY_COLUMN_4"));
      headerRow[5] = new DocumentTableCell(Resource.getString("PROFILE_MIRROR_GROUP_SUMMARY_COLUMN_5"));

      int row = 0;
      for(AsyncMirrorGroupInfo agi : mirrorGroupInfos)
      {
         rowData[row][0] = new DocumentTableCell(agi.getUserAssignedLabel());
         rowData[row][1] = new DocumentTableCell(agi.getStatusString());
         rowData[row][2] = new DocumentTableCell(agi.getLocalRoleString());
         // When the remote array cannot be resolved, the remote name column gets an empty cell
         // instead. The cast requires the returned coupler to implement ServiceBrokerSupport,
         // otherwise a ClassCastException is thrown.
         DeviceCoupler remoteArrayDevCplr = SamUtilities.getRemoteArrayDeviceCoupler(m_Facade, agi);
         if(null != remoteArrayDevCplr)
         {
            rowData[row][3] = new DocumentTableCell(((ServiceBrokerSupport)remoteArrayDevCplr).getDeviceName());
         }
         else
         {
            rowData[row][3] = new DocumentTableCell();
         }
         // Counts incomplete and complete members together. For example, 2 incomplete plus 3
         // associated members gives 5.
         int memberCount = agi.getAssociatedIncompleteMembers().length + agi.getAssociatedMembers().length;
         rowData[row][4] = new DocumentTableCell(String.valueOf(memberCount));

         // Subtracts the recovery point age alert threshold from the current time. The minutes are
         // multiplied by 60 and then by 1000 to get milliseconds, so a 30 minute threshold gives
         // now minus 1,800,000 ms. The cast to long is applied to the product, after the int
         // multiplication.
         long lastRPodated = System.currentTimeMillis() - (long)(agi.getRecoveryPointAgeAlertThresholdMinutes() * MINUTES_PER_HOUR * 1000);
         rowData[row][5] = new DocumentTableCell(m_DataFormat.format(lastRPodated));
         row++;
      }

      doc.indent();
      // The header row and per-group rows form the second summary table, below the aggregate
      // counts.
      doc.addTable(headerRow, rowData, SUMMARY_TABLE_COLUMN_WIDTHS);
      doc.unindent();
      }

   /**
    * This method will populate a document object with information relevant to the specified async mirror group
    *
    * @param doc
    * @param  mirrorGroupInfo
    * @param includePairs
    */
   public void addMirrorGroupReportFor(DocumentWrapper doc, AsyncMirrorGroupInfo mirrorGroupInfo, boolean includePairs)
   {
      List columnHeaders = new ArrayList();
      List rowValues = new ArrayList();
      String emptyString = "";
      String minutePattern = Resource.getString("ASYNC_MIRROR_THRESHOLD_METRIC_MINUTES");
      String percentagePattern = Resource.getString("ASYNC_MIRROR_THRESHOLD_METRIC_PERCENTAGE");

      // Each caption is prefixed with three spaces before it goes into the left column.
      columnHeaders.add(new DocumentTableCell("   " + Resource.getString("ASYNC_MIRROR_STATUS_TITLE")));
      DocumentTableCell statusValue = new DocumentTableCell(mirrorGroupInfo.getStatusString());
      // The status cell carries the group's status icon as well as its text.
      statusValue.setIconURL(mirrorGroupInfo.getStatusIconURL());
      rowValues.add(statusValue);

      columnHeaders.add(new DocumentTableCell("   " + Resource.getString("ASYNC_MIRROR_LAST_RECOVERY_POINT_TITLE")));
      // Same derivation as the summary table: now minus the recovery point alert threshold
      // converted to milliseconds.
      String recoveryPoint = m_DataFormat.format(System.currentTimeMillis() -
                                                 (long)(mirrorGroupInfo.getRecoveryPointAgeAlertThresholdMinutes() * MINUTES_PER_HOUR * MILLISECONDS_PER_SECONDS));
      rowValues.add(new DocumentTableCell(recoveryPoint));

      columnHeaders.add(new DocumentTableCell("   " + Resource.getString("ASYNC_MIRROR_ROLE_TITLE")));
      String role = mirrorGroupInfo.getLocalRoleString();
      rowValues.add(new DocumentTableCell(role));

      columnHeaders.add(new DocumentTableCell("   " + Resource.getString("ASYNC_MIRROR_REMOTE_ARRAY_TITLE")));
      DeviceCoupler remoteDeviceCoupler = SamUtilities.getRemoteArrayDeviceCoupler(m_Facade, mirrorGroupInfo);
      String remoteDeviceName = null;
      if(null != remoteDeviceCoupler)
      {
         remoteDeviceName = ((ServiceBrokerSupport)remoteDeviceCoupler).getDeviceName();
      }
      else
      {
         // Falls back to a localized "not available" text, whereas the summary table leaves this
         // cell empty.
         remoteDeviceName = Resource.getString("NOT_AVILABLE");
      }
      rowValues.add(new DocumentTableCell(remoteDeviceName));

      columnHeaders.add(new DocumentTableCell("   " + Resource.getString("ASYNC_MIRROR_SYNC_INTERVAL_TITLE")));
      int syncInterval = mirrorGroupInfo.getSyncIntervalMinutes();
      String syncIntervalValue = null;
      // An interval of 0 is shown as the manual sync caption. Otherwise the minute pattern is
      // filled with the interval, for example 10 gives the pattern with 10 substituted.
      if(syncInterval == 0)
      {
        syncIntervalValue = Resource.getString("MANUAL_SYNC_INTERVAL_METHOD_CAPTION");
      }
      else
      {
        syncIntervalValue = MessageFormat.format(minutePattern, new Object[] { Integer.valueOf(syncInterval) });
      }
      rowValues.add(new DocumentTableCell(syncIntervalValue));

      columnHeaders.add(new DocumentTableCell("   " + Resource.getString("ASYNC_MIRROR_SYNC_THRESHOLD_TITLE")));
      String syncThresholdValue = null;
      // Keyed on the sync interval, not on the threshold itself: with interval 0 the sync
      // threshold shows as disabled whatever value the group holds.
      if(syncInterval == 0)
      {
        syncThresholdValue = Resource.getString("DISABLED");
      }
      else
      {
        syncThresholdValue = MessageFormat.format(minutePattern, new Object[] { Integer.valueOf(mirrorGroupInfo.getSyncCompletionTimeAlertThresholdMinutes()) });
      }
      rowValues.add(new DocumentTableCell(syncThresholdValue));

      columnHeaders.add(new DocumentTableCell("   " + Resource.getString("ASYNC_MIRROR_RECOVERY_THRESHOLD_TITLE")));
      String recoveryPointThresholdValue = null;
      // Same rule as the sync threshold: interval 0 shows this threshold as disabled.
      if(syncInterval == 0)
      {
        recoveryPointThresholdValue = Resource.getString("DISABLED");
      }
      else
      {
        recoveryPointThresholdValue = MessageFormat.format(minutePattern, new Object[] { Integer.valueOf(mirrorGroupInfo.getRecoveryPointAgeAlertThresholdMinutes()) });
      }
      rowValues.add(new DocumentTableCell(recoveryPointThresholdValue));

      columnHeaders.add(new DocumentTableCell("   " + Resource.getString("ASYNC_MIRROR_REPOSITORY_THRESHOLD_TITLE")));
      // Shown as a percentage regardless of the sync interval.
      String repositoryThresholdValue = MessageFormat.format(percentagePattern, new Object[] { Integer.valueOf(mirrorGroupInfo.getRepositoryUtilizationWarnThreshold()) });
      rowValues.add(new DocumentTableCell(repositoryThresholdValue));

      // columnHeaders and rowValues were appended in lockstep, so index i pairs caption i with
      // value i. That gives eight rows of caption and value.
      DocumentTableCell[][] cell = new DocumentTableCell[columnHeaders.size()][MAP_STYLE_TABLE_COLUMN_COUNT];
      for(int index = 0; index < columnHeaders.size(); index++)
      {
         cell[index][0] = (DocumentTableCell)columnHeaders.get(index);
         cell[index][1] = (DocumentTableCell)rowValues.get(index);
      }

      // Written as a vertical caption/value table rather than a header-and-rows table.
      doc.addTable(cell, COLUMN_WIDTH_DETAIL_TABLE, true);
      if(includePairs)
      {
         addAssociatedMirrorPairsFor(doc, mirrorGroupInfo);
      }
   }

   /**
    * Populate the document with a table filled in with the mirror state of each async mirror pair in this group
    *
    * @param doc
    * @param mirrorGroupInfo
    */
   public void addAssociatedMirrorPairsFor(DocumentWrapper doc, AsyncMirrorGroupInfo mirrorGroupInfo)
   {
      List columnNames = new ArrayList();
      // The model is always built, but it is only filled and written when the group has members.
      AsyncMirrorGroupDetailsPane.AsyncMirrorGroupMemberTableModel pairTableModel = new AsyncMirrorGroupDetailsPane.AsyncMirrorGroupMemberTableModel(m_Facade, null, null, false);
      List objects = AsyncMirrorGroupDetailsPane.getAsyncMirrorGroupMemberTableObjects(m_Facade, mirrorGroupInfo.getGroupRef());

      // No heading or table is written for a group whose member list is null or empty.
      if(objects != null && objects.size() > 0)
      {
         columnNames.add(Resource.getString("PROFILE_MIRROR_PAIR_SUMMARY_COLUMN_0"));
         columnNames.add(Resource.getString("PROFILE_MIRROR_PAIR_SUMMARY_COLUMN_1"));
         columnNames.add(Resource.getString("PROFILE_MIRROR_PAIR_SUMMARY_COLUMN_4"));
         columnNames.add(Resource.getString("PROFILE_MIRROR_PAIR_SUMMARY_COLUMN_5"));
         columnNames.add(Resource.getString("PROFILE_MIRROR_PAIR_SUMMARY_COLUMN_6"));

         // Repository utilization is looked up for the same member objects and handed to the model
         // together with them.
         List repository = MirrorUtils.getAsyncMirrorRepositoryUtilization(objects, m_Facade);
         pairTableModel.setColumnNames(columnNames);
         pairTableModel.setObjectList(objects, repository);

         doc.indent();
         doc.addNewLine();
         doc.addTextLine(Resource.getString("PROFILE_ARVM_MIRRORED_PAIRS"));
         // The model supplies the rows, and its five column names line up with the five entries of
         // MIRROR_TABLE_COLUMN_WIDTHS.
         doc.addTable(pairTableModel, MIRROR_TABLE_COLUMN_WIDTHS, true);
         doc.unindent();
      }
   }

  /**
   * This method will return a Map of key-value pairs that summarize the state of the given async mirror groups.
   *
   * @param mirrorGroupInfos
   * @return Map
   */
   public Map<String, String> getMirrorGroupSummaryParameters(AsyncMirrorGroupInfo[] mirrorGroupInfos)
   {
      // Each group is counted once as local or remote and once as optimal or non-optimal. Both
      // pairs of counts therefore sum to the array length. For example, roles 1,1,2 with states
      // 2,5,2 give local 2, remote 1, optimal 2 and non-optimal 1.
      int localCount = 0;
      int remoteCount = 0;
      int optimalStateCount = 0;
      int nonOptimalStateCount = 0;
      Map valueMap = new LinkedHashMap();
      for(AsyncMirrorGroupInfo agi : mirrorGroupInfos)
      {
         // role value 1 is the primary (local) side
         if(agi.getLocalRole().getValue() == 1)
           localCount++;
         else
           remoteCount++;

         // group state value 2 is the optimal state
         if(agi.getGroupState().getValue() == 2)
           optimalStateCount++;
         else
           nonOptimalStateCount++;
      }

      // Values are stored as strings through concatenation, so the summary table can use them
      // directly as cell text.
      valueMap.put(Resource.getString("TOTAL_MIRROR_GROUP_CAPTION"), "" + mirrorGroupInfos.length);
      valueMap.put(Resource.getString("TOTAL_LOCAL_MIRROR_GROUPS_CAPTION"), "" + localCount);
      valueMap.put(Resource.getString("TOTAL_REMOTE_MIRROR_GROUPS_CAPTION"), "" + remoteCount);
      // The status pattern receives the optimal count as argument 0 and the non-optimal count as
      // argument 1.
      valueMap.put(Resource.getString("MIRROR_GROUPS_STATUS_CAPTION"), MessageFormat.format(Resource.getString("STATUS_SUMMARY_PATTERN"), new Object[] { Integer.valueOf(optimalStateCount), Integer.valueOf(nonOptimalStateCount) }));
      return valueMap;
   }

   public String getMirrorGroupTitle(AsyncMirrorGroupInfo mirrorGroupInfo)
   {
      // The group's user-assigned label is substituted into the localized title pattern.
      String localPattern = Resource.getString("ASYNC_MIRROR_GROUP_LABELLED_TITLE");
      return MessageFormat.format(localPattern, new Object[] { mirrorGroupInfo.getUserAssignedLabel() });
   }
}
