/*
 * Builds the snapshot-volume section of a storage array profile, both as formatted output written
 * through a DocumentWrapper and as plain text strings. The constructor reads the array's snapshot
 * volumes once from the facade and keeps a sorted copy. Report methods use that copy whenever the
 * caller passes null instead of an array. addSnapshotReport writes a title, a summary table and
 * then, for each snapshot, a header followed by detail tables; indentation is opened in one method
 * and closed in another, so the calls must stay paired. The string builders either render those
 * same methods into a TextDocumentWrapper or append lines through Profile.appendIndentedString,
 * mapping status and rollback-priority integers to localized labels and icon URLs.
 */
package zaltevo.v1084api04.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ScheduleInstanceInfo;
import zaltevo.v1084api04.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.jal.VolumeInterface;
import zaltevo.v1084api04.sam.util.DisplayCapacity;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.shared.DocumentTableCell;
import zaltevo.v1084api04.shared.DocumentWrapper;
import zaltevo.v1084api04.shared.TextDocumentWrapper;

import java.net.URL;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public class SnapshotProfile {

   /**
    * Attribute flags handed to the document wrapper's text calls and cell attributes; BOLD is used
    * for sub-headings and names, STRONG for section titles and captions.
    */
   private static final int BOLD = 0x1;
   private static final int STRONG=0x08;

   private static final String SPACE = " ";

   /**
    * Row width of the summary table; it must stay equal to the five cells filled per row, the five
    * header cells allocated in addSnapshotSummaryReport and the five entries of
    * SUMMARY_TABLE_COLUMN_WIDTHS.
    */
   private static final int SUMMARY_TABLE_NUMBER_COLUMNS = 5;
   private static final int DETAIL_TABLE_NUMBER_COLUMNS = 2;

   /**
    * Widths for the one-cell title table built in addSnapshotPropertiesReportFor, so it holds
    * exactly one entry.
    */
   private static final int[] TITLE_COLUMN_WIDTHS =
   {
      0
   };

   private static final int[] SUMMARY_TABLE_COLUMN_WIDTHS =
   {
      45, 30, 40, 50, 30
   };
         
   /**
    * Widths of the first detail table; the length of this array also sets the column count of that
    * table's rows.
    */
   private static final int[] DETAIL_TABLE_1_COLUMN_WIDTHS =
   {
      60, 40
   };
         
   /**
    * Shared by the world-wide-name/capacity table and the rollback table, both of which have two
    * columns.
    */
   private static final int[] DETAIL_TABLE_2_COLUMN_WIDTHS =
   {
      20, 80
   };
         
   /**
    * Widths of the preferred/current owner table in the detail report.
    */
   private static final int[] DETAIL_TABLE_3_COLUMN_WIDTHS =
   {
      30, 70
   };

   //--------------------------------------------------
   // Instance Data Members
   //--------------------------------------------------
   private StorageArrayFacade m_Facade;
   /**
    * Sorted snapshot list captured once in the constructor and never reassigned afterwards, so
    * snapshots added or removed later are not reflected until a new profile is created.
    */
   private SnapshotVolumeInfo[] m_SnapshotVolumes;

   public SnapshotProfile(StorageArrayFacade facade)
   {
      m_Facade = facade;
      
      // Loading happens eagerly, so the facade must be non-null and already able to return storage
      // array info when the profile is constructed.
      m_SnapshotVolumes = buildSnapshotVolumes();
   }
   
   public void addSnapshotReport(DocumentWrapper output)
   {
      // Reports on every snapshot in the cached, sorted list.
      addSnapshotReport(output, m_SnapshotVolumes);
   }
   
   public void addSnapshotReport(DocumentWrapper output, 
         SnapshotVolumeInfo[] snapshotVolumes)
   {
      // A null argument means all snapshots, so callers can request the full list without holding
      // it themselves.
      if (snapshotVolumes == null)
      {
         snapshotVolumes = m_SnapshotVolumes;
      }  
      
      //
      // Do not show the snapshot section if the feature view is disabled
      // and the number of loaded snapshot volumes is 0
      //
      if (!m_Facade.getStorageArrayInfo().getFeatureView(4).isEnabled()
          && (snapshotVolumes.length == 0))
      {
         // Returning here writes nothing at all. When the feature view is enabled, an empty array
         // still falls through and produces the title plus a summary count line reporting zero.
         return;
      }

      // Add the Snapshots Report Title
      output.addTextLine(Resource.getString("PROFILE_SNAPSHOTS"), STRONG);
      output.addNewLine();

      //
      // Add the snapshot summary report 
      //
      addSnapshotSummaryReport(output, snapshotVolumes);
      // The summary always comes before the details, and the details are written only when at
      // least one snapshot exists.
      output.addNewLine();      

      //
      // If snapshots exist, then generate details for each one
      //
      if (snapshotVolumes.length > 0)
      {   
         // First create the Details subsection header
         output.addTextLine(Resource.getString("PROFILE_DETAILS_SUBSECTION"), BOLD);
         output.addNewLine();
         // This indent is closed at the end of the loop. Each addSnapshotReportFor call opens its
         // own indent in the header and closes it at the end of the base report, so the level is
         // back here after every iteration.
         output.indent();

         for (int i = 0; i < snapshotVolumes.length; i++)
         {
            addSnapshotReportFor(output, snapshotVolumes[i]);
            output.addNewLine();
         }
         
         output.unindent();
      }
   }

   
   public void addSnapshotSummaryReport(DocumentWrapper output,
         SnapshotVolumeInfo[] snapshots)
   {
      DocumentTableCell[] headerRow = null;
      DocumentTableCell[][] tableRows = null;

      // The count line is formatted once and reused by both branches; for example, three snapshots
      // fill the template's first argument with 3.
      String headerLine = 
         MessageFormat.format(Resource.getString("PROFILE_NUM_SNAPSHOTS"), 
         new Object[]{Integer.valueOf(snapshots.length)});
      
      // With no snapshots, only the indented count line is written: no summary subtitle and no
      // table.
      if (snapshots.length == 0)
      {
         // ---------------------------------------------------
         // Row 1: Report the number of snapshot volumes 
         // ---------------------------------------------------
         output.indent();
         output.addTextLine(headerLine, BOLD);
         output.unindent();
         
         return;
      }
      
      output.addTextLine(Resource.getString("PROFILE_SUMMARY_SUBSECTION"), STRONG);
      output.addNewLine();

      output.indent();
      
      // ---------------------------------------------------
      // Row 1: Add the number of snapshot volumes
      // ---------------------------------------------------
      output.addTextLine(headerLine, BOLD);
      output.addNewLine();

      // One row per snapshot, in the order of the passed array, which is the sorted order when the
      // cached list is used.
      tableRows = new DocumentTableCell[snapshots.length][SUMMARY_TABLE_NUMBER_COLUMNS];
      headerRow = new DocumentTableCell[5];
      int i, column;
      
      headerRow[0] = new DocumentTableCell(Resource.getString(
            "PROFILE_SUMMARY_SNAPSHOT_COLUMN_1"));
      headerRow[1] = new DocumentTableCell(Resource.getString(
            "PROFILE_SUMMARY_SNAPSHOT_COLUMN_2"));
      headerRow[2] = new DocumentTableCell(Resource.getString(
            "PROFILE_SUMMARY_SNAPSHOT_COLUMN_3"));
      headerRow[3] = new DocumentTableCell(Resource.getString(
            "PROFILE_SUMMARY_SNAPSHOT_COLUMN_4"));
      headerRow[4] = new DocumentTableCell(Resource.getString(
            "PROFILE_SUMMARY_SNAPSHOT_COLUMN_5"));

      for (i = 0; i < snapshots.length; i++)
      {
         // column is reset for each row and advanced with a prefix increment, so the cells land in
         // columns 0 through 4 in header order.
         column = 0;
         tableRows[i][column] = new DocumentTableCell(snapshots[i].getUserAssignedLabel());
         tableRows[i][++column] = new DocumentTableCell(
               snapshots[i].getStatusString());
         // At this point column is 1, the status cell just created, so the status icon attaches to
         // that cell rather than to the label cell.
         tableRows[i][column].setIconURL(getStatusIconURLFor(snapshots[i]));
         tableRows[i][++column] = new DocumentTableCell(
               snapshots[i].getSnapshotTimeString());
         tableRows[i][++column] = new DocumentTableCell(
               snapshots[i].getSnapshotTypeString());
         tableRows[i][++column] = new DocumentTableCell(
               snapshots[i].getSnapshotScheduleStatusString());
      }

      // The header row and data rows share the summary widths, giving one column per header cell.
      output.addTable(headerRow, tableRows, SUMMARY_TABLE_COLUMN_WIDTHS);
      output.unindent();
   }


   public void addSnapshotPropertiesReportFor(DocumentWrapper output,
      SnapshotVolumeInfo snapshot)
   {
      String unappLabel = snapshot.getUserAssignedLabel();
      // An empty label is shown as the UNNAMED resource text; the label must be non-null, because
      // length() is called on it.
      if(unappLabel.length() == 0)
      {
         unappLabel = Resource.getString("UNNAMED");
      }
      
      DocumentTableCell[] titleRow = new DocumentTableCell[1];
      // The title cell formats the volume label into the SNAPSHOT_PROPERTIES_VOLUME_NAME template
      // and carries the properties icon.
      titleRow[0] = new DocumentTableCell(MessageFormat.format(Resource.getString( 
                    "SNAPSHOT_PROPERTIES_VOLUME_NAME"), 
                    new Object[] {unappLabel}));
      titleRow[0].setIconURL(Resource.getIconURL(
                    "ICON_PROPERTIES_SNAPSHOT_VOLUME"));
      titleRow[0].setAttributes(BOLD);
      titleRow[0].setFontSizeIncrement(1);
      DocumentTableCell[][] titleTable = 
                    {titleRow};
      
      // A one-row, one-cell table, so the title is laid out like the tables that follow.
      output.addTable(titleTable, TITLE_COLUMN_WIDTHS);
      output.addNewLine();      
      
      // Left open on purpose: addSnapshotBaseReportFor ends with unindent, which closes it.
      output.indent();
      addSnapshotBaseReportFor(output, snapshot, true);
   }
      
   public void addSnapshotHeaderFor(DocumentWrapper output, 
         SnapshotVolumeInfo snapshot)
   {
      // The caption and the label share one line: addText writes the STRONG caption and
      // addTextLine finishes the line with a space and the bold name.
      output.addText(Resource.getString("SNAPSHOT_VOLUME_NAME"), STRONG);

      String unappLabel = snapshot.getUserAssignedLabel();
      if(unappLabel.length() == 0)
      {
         output.addTextLine(SPACE + Resource.getString("UNNAMED"),
                       BOLD);
      }
      else
      {
         output.addTextLine(SPACE + unappLabel, 
                       BOLD);
      }

      output.addNewLine();
      // This indent stays open after return; the caller must follow with addSnapshotBaseReportFor,
      // whose final unindent closes it, as addSnapshotReportFor does.
      output.indent();
   }
   
   //
   // Add a specialized snapshot volume report for the specified 
   // snapshot volume.
   //
   public void addSnapshotReportFor(DocumentWrapper output, 
                                 SnapshotVolumeInfo snapshot)
   {
      addSnapshotHeaderFor(output, snapshot);
      // Schedule status is included in the per-snapshot details of the main report.
      addSnapshotBaseReportFor(output, snapshot, true);
   }

   public void addSnapshotBaseReportFor(DocumentWrapper output, 
      SnapshotVolumeInfo snapshot, boolean doRepository)
   {
      DocumentTableCell[][] tableRows = null;

      // ---------------------------------------------------
      // Table Row 1: Status
      // ---------------------------------------------------
      tableRows            = new DocumentTableCell[7][DETAIL_TABLE_1_COLUMN_WIDTHS.length];
      // Seven rows are allocated. Rows 0 to 4 are always filled. With doRepository true, rows 5
      // and 6 hold schedule status and schedule; with false, only row 5 (schedule) is filled and
      // the last row is left unset.
      tableRows[0][0]      = new DocumentTableCell(Resource.getString("SNAPSHOT_STATUS"));
      tableRows[0][1]      = new DocumentTableCell(snapshot.getStatusString());
      tableRows[0][1].setIconURL(getStatusIconURLFor(snapshot));

      // ---------------------------------------------------
      // Table Row 2: Snapshot Type
      // ---------------------------------------------------
      tableRows[1][0]      = new DocumentTableCell(Resource.getString("SNAPSHOT_TYPE"));
      tableRows[1][1]      = new DocumentTableCell(snapshot.getSnapshotTypeString());

      // ---------------------------------------------------
      // Table Row 3: Snapshot Timestamp
      // ---------------------------------------------------
      tableRows[2][0]      = new DocumentTableCell(Resource.getString("SNAPSHOT_TIMESTAMP"));
      tableRows[2][1]      = new DocumentTableCell(snapshot.getSnapshotTimeString());

      // ---------------------------------------------------
      // Table Row 4: Associated Volume
      // ---------------------------------------------------
      tableRows[3][0]      = new DocumentTableCell(Resource.getString("SNAPSHOT_ASSOCIATED_VOLUME"));
      tableRows[3][1]      = new DocumentTableCell(snapshot.getBaseVolumeName());

      // ---------------------------------------------------
      // Table Row 5: Associated Repository
      // ---------------------------------------------------
      VolumeInterface rv = (VolumeInterface) snapshot.getRepositoryVolumeInfo();
      
      tableRows[4][0]      = 
         new DocumentTableCell(Resource.getString("SNAPSHOT_ASSOCIATED_REPOSITORY"));
      // The repository info is cast to VolumeInterface to read its display label, so it must be
      // non-null and implement that interface.
      tableRows[4][1]      = new DocumentTableCell(rv.getDisplayLabel());

      // Despite its name, the flag only decides whether the schedule-status row appears; the
      // repository row above is written in both cases.
      if (doRepository)
      {
         // ---------------------------------------------------
         // Table Row 6: Associated Schedule Status (optional)
         // ---------------------------------------------------
         tableRows[5][0] = 
            new DocumentTableCell(Resource.getString("SNAPSHOT_ASSOCIATED_SCHEDULE_STATUS"));
         tableRows[5][1]      = 
            new DocumentTableCell(snapshot.getSnapshotScheduleStatusString());
         
         // ---------------------------------------------------
         // Table Row 7: Associated Schedule (optional)
         // ---------------------------------------------------
         tableRows[6][0]      = new DocumentTableCell(Resource.getString("SNAPSHOT_ASSOCIATED_SCHEDULE"));
         // Schedule details are read only when hasValidSchedule holds; otherwise the cell shows
         // NOT_APPLICABLE instead of touching the schedule instance.
         if (snapshot.hasValidSchedule())
         {
            tableRows[6][1] = new DocumentTableCell(SamUtilities.getScheduleInfo(
                  snapshot.getScheduleInstanceInfo().getSchedule()));
         }
         else
         {
            tableRows[6][1] = new DocumentTableCell(Resource.getString("NOT_APPLICABLE"));
         }
      }
      else
      {
         // ---------------------------------------------------
         // Table Row 6: Associated Schedule (optional)
         // ---------------------------------------------------
         tableRows[5][0] = new DocumentTableCell(Resource.getString("SNAPSHOT_ASSOCIATED_SCHEDULE"));
         if (snapshot.hasValidSchedule())
         {
            tableRows[5][1] = new DocumentTableCell(SamUtilities.getScheduleInfo(
                  snapshot.getScheduleInstanceInfo().getSchedule()));
         }
         else
         {
            tableRows[5][1] = new DocumentTableCell(
                  Resource.getString("NOT_APPLICABLE"));
         }
      }
      
      output.addTable(tableRows, DETAIL_TABLE_1_COLUMN_WIDTHS, true);

      output.addNewLine();
      
      // ---------------------------------------------------
      // Table: WW Name and Capacity
      // ---------------------------------------------------
      DocumentTableCell[][] table2 = new DocumentTableCell[2][2];
      
      // ---------------------------------------------------
      // Table Row 1: WW Name
      // ---------------------------------------------------
      table2[0][0]        = new DocumentTableCell(
            Resource.getString("SNAPSHOT_WW_NAME"));
      table2[0][1]        = 
            new DocumentTableCell(snapshot.getWorldWideNameString());

      // ---------------------------------------------------
      // Table Row 2: Capacity
      // ---------------------------------------------------
      table2[1][0]        = new DocumentTableCell(Resource.getString("SNAPSHOT_CAPACITY"));
      // Capacity comes from the snapshot's extent size rendered by DisplayCapacity, the same
      // formatting used in buildSnapshotProfileFor.
      table2[1][1]        = 
         new DocumentTableCell(DisplayCapacity.format(snapshot.getExtentSize(), true).toString());

      output.addTable(table2, DETAIL_TABLE_2_COLUMN_WIDTHS, true);

      output.addNewLine();
      
      // ---------------------------------------------------
      // Table: Preferred Owner, Current Owner
      // ---------------------------------------------------
      DocumentTableCell[][] table3 = new DocumentTableCell[2][2];

      // ---------------------------------------------------
      // Table Row 1: Preferred Owner
      // ---------------------------------------------------
      table3[0][0]        = new DocumentTableCell(
                               Resource.getString("SNAPSHOT_PREFERRED_OWNER"));
      table3[0][1] = new DocumentTableCell(
            snapshot.getPreferredOwnerString());

         // ---------------------------------------------------
         // Table Row 2: Current Owner
         // ---------------------------------------------------
      table3[1][0]        = new DocumentTableCell(
                               Resource.getString("SNAPSHOT_CURRENT_OWNER"));
      table3[1][1] = new DocumentTableCell(
            snapshot.getCurrentOwnerString());
         
      output.addTable(table3, DETAIL_TABLE_3_COLUMN_WIDTHS, true);

      output.addNewLine();
      
      //-------------------------------------------------
      // Table: Rollback Priority, Rollback Status
      //-------------------------------------------------
      DocumentTableCell[][] table4 = new DocumentTableCell[2][2];

      // --------------------------------------------------
      // Table Row 1: Rollback Priority
      // --------------------------------------------------
      table4[0][0] = new DocumentTableCell(Resource.getString("SNAPSHOT_ROLLBACK_PRIORITY"));
      // Label and icon derive from the same integer. For example, a priority of 2 gives the MEDIUM
      // text and the medium icon, while 7 gives NOT_AVAILABLE text with the highest-priority icon
      // and a trace message.
      table4[0][1] = new DocumentTableCell(getRollbackPriority(snapshot.getRollbackPriority()));
      table4[0][1].setIconURL(getRollbackPriorityURL(snapshot));
      
      // --------------------------------------------------
      // Table Row 2: Rollback Status
      // --------------------------------------------------
      table4[1][0] = new DocumentTableCell(Resource.getString("SNAPSHOT_ROLLBACK_STATUS"));
      table4[1][1] = new DocumentTableCell(SamUtilities.getRollbackStatus(snapshot));

      
      output.addTable(table4, DETAIL_TABLE_2_COLUMN_WIDTHS, true);

      // Closes the indent opened by addSnapshotHeaderFor or addSnapshotPropertiesReportFor;
      // calling this method without one of them first would unindent one level too far.
      output.unindent();
   }

   /**
    * Maps priorities 0 through 4 from highest to lowest; any other value, negative ones included,
    * yields the NOT_AVAILABLE text.
    */
   public String getRollbackPriority(int rollbackPriority)
   {
      switch (rollbackPriority)
      {
         case 0:
            return Resource.getString("SNAPSHOT_ROLLBACK_PRIORITY_HIGHEST");

         case 1:
            return Resource.getString("SNAPSHOT_ROLLBACK_PRIORITY_HIGH");

         case 2:
            return Resource.getString("SNAPSHOT_ROLLBACK_PRIORITY_MEDIUM");

         case 3:
            return Resource.getString("SNAPSHOT_ROLLBACK_PRIORITY_LOW");

         case 4:
            return Resource.getString("SNAPSHOT_ROLLBACK_PRIORITY_LOWEST");

         default:
            return Resource.getString("NOT_AVAILABLE");
      }
   }

   /*
    * Appends the complete snapshot report section to the buffer.
    */
   void buildSnapshotSection(StringBuffer buffer)
   {
      TextDocumentWrapper output = new TextDocumentWrapper();
      // Uses the cached list and the feature-view check, so it may append nothing to the buffer.
      addSnapshotReport(output);
      
      buffer.append(output.getContents().toString());
   }

   String buildSnapshotSummarySection(SnapshotVolumeInfo[] context)
   {
      TextDocumentWrapper output = new TextDocumentWrapper();
      
      // A null context falls back to the cached list, in the same way addSnapshotReport does.
      if (context == null)
      {   
         addSnapshotSummaryReport(output, m_SnapshotVolumes);
      }
      else
      {   
         addSnapshotSummaryReport(output, context);
      }
      
      // A trailing blank line separates this section from whatever the caller appends next.
      output.addNewLine();
      return output.getContents().toString();
   }

   static String buildSnapshotProfileFor(SnapshotVolumeInfo snapshot)
   {
      StringBuffer buffer = new StringBuffer("");
      // One single-element argument array is refilled before each appendIndentedString call. The
      // name line goes at indent level 1 and the property lines at level 2.
      Object[] commandOptions = new Object[1];
   
      commandOptions[0] = snapshot.getUserAssignedLabel();

      Profile.appendIndentedString(buffer,
         Resource.getString("PROFILE_SNAPSHOT"), commandOptions, 1);

      commandOptions[0] = snapshot.getWorldWideNameString();
      Profile.appendIndentedString(buffer,
         Resource.getString("PROFILE_SNAPSHOT_WW_NAME"), commandOptions, 2);

      // A time of 0 is shown as NOT_APPLICABLE. Other values are treated as seconds and multiplied
      // by 1000 for Date; for example, 86400 becomes 86400000 ms, one day after the epoch, which
      // formats in the default time zone, giving 01/02/1970 12:00 AM when that zone is UTC.
      if (snapshot.getSnapshotTime() == 0L)
      {
         commandOptions[0] = Resource.getString("NOT_APPLICABLE");
      }
      else
      {
         // The slashes are quoted literals, and h with a gives a 12-hour clock with an AM/PM
         // marker.
         SimpleDateFormat df = new SimpleDateFormat("MM'/'dd'/'yyyy h:mm a");
         commandOptions[0] =
            df.format(new Date(snapshot.getSnapshotTime() * 1000L));
      }

      Profile.appendIndentedString(buffer,
         Resource.getString("PROFILE_SNAPSHOT_TIMESTAMP"), commandOptions, 2);

      commandOptions[0] = DisplayCapacity.format(snapshot.getExtentSize(), true).toString();
      Profile.appendIndentedString(buffer,
         Resource.getString("PROFILE_SNAPSHOT_CAPACITY"), commandOptions, 2);

      // The status template receives two arguments: the status word first and an empty string
      // second.
      Object[] statusOpts = new Object[2];
      
      // Values 1 to 4 map to Optimal, Failed, Disabled and Offline text; anything else becomes
      // NOT_AVAILABLE. The icon method shows value 4 with the failed icon.
      switch  (snapshot.getStatus().getValue())
      {
         case 1:
            statusOpts[0] = Resource.getString("OPTIMAL");
            break;
         case 2:
            statusOpts[0] = Resource.getString("FAILED");
            break;
         case 3:
            statusOpts[0] = Resource.getString("DISABLED");
            break;
         case 4:
            statusOpts[0] = Resource.getString("OFFLINE");
            break;
         default:
            statusOpts[0] = Resource.getString("NOT_AVAILABLE");
      }
         
      statusOpts[1] = "";
      Profile.appendIndentedString(buffer,
            Resource.getString("PROFILE_STATUS"), statusOpts, 2);

      // 
      // First create the preferred owner line, but if the base volume
      // has volume role 7, then display "N/A"
      //
      VolumeInterface baseVolume = (VolumeInterface) snapshot.getBaseVolumeInfo();
      
      if (baseVolume.hasVolumeRole(7))
      {
        // This overload takes no argument array, so the not-available line is written without
        // substitution.
        Profile.appendIndentedString(buffer,
                        Resource.getString("PROFILE_SNAPSHOT_PREFERRED_OWNER_NOT_AVAILABLE"), 2); 
      }
      else
      {
         // On this path the base volume must also be a VolumeInfo, because the cast is needed to
         // reach its preferred manager's controller slot name.
         commandOptions[0] = ((VolumeInfo) baseVolume).getPreferredManagerInfo().getControllerSlotName();
         Profile.appendIndentedString(buffer,
                           Resource.getString("PROFILE_SNAPSHOT_PREFERRED_OWNER"),
                           commandOptions, 2);
      }

      // Create the current owner line
      commandOptions[0] = snapshot.getCurrentManagerInfo().getControllerSlotName();
      // The current owner comes from the snapshot's own manager, while the preferred owner above
      // comes from the base volume.
      Profile.appendIndentedString(buffer,
                        Resource.getString("PROFILE_SNAPSHOT_OWNER"), commandOptions, 2);
      
      commandOptions[0] = baseVolume.getDisplayLabel();
      Profile.appendIndentedString(buffer,
                        Resource.getString("PROFILE_SNAPSHOT_ASSOCIATED_VOLUME"),
                        commandOptions, 2);
                        
      commandOptions[0] =
         ((VolumeInterface) snapshot.getRepositoryVolumeInfo()).getDisplayLabel();
      Profile.appendIndentedString(buffer,
         Resource.getString("PROFILE_SNAPSHOT_ASSOCIATED_REPOSITORY"),
         commandOptions, 2);

      //
      // If the snapshot volume has a valid schedule, add it in.
      //
      if (snapshot.hasValidSchedule())
      {
         // Schedule text is rendered with one extra indent level by the string overload, with
         // assigned snapshots omitted.
         buffer.append(buildSnapshotScheduleProfileFor(
               snapshot.getScheduleInstanceInfo(), false));
      }
      
      return buffer.toString();
   }

   private SnapshotVolumeInfo[] buildSnapshotVolumes()
   {
      // need to sort something in order to have repeatable results.
      SnapshotVolumeInfo[] snapshots = m_Facade.getStorageArrayInfo().getSnapshotVolumeInfos();
      // Sorting a new array of the same references leaves the order of the array returned by the
      // storage array info untouched.
      SnapshotVolumeInfo[] sortedSnapshotList = new SnapshotVolumeInfo[snapshots.length];
      System.arraycopy(snapshots, 0, sortedSnapshotList, 0, snapshots.length);
      
      // Natural ordering is used, so SnapshotVolumeInfo must be Comparable; otherwise the sort
      // throws ClassCastException.
      Arrays.sort(sortedSnapshotList);

      return sortedSnapshotList;
   }

   private URL getStatusIconURLFor(SnapshotVolumeInfo snapshot)
   {
      switch (snapshot.getStatus().getValue())
      {
         // Status 1 gives the optimal icon, 2 and 4 share the failed icon, and 3 gives the
         // disabled icon.
         case 1:
            return Resource.getIconURL(getClass(), 
                  "ICON_OPTIMAL");
            
         case 2:
         case 4:
            return Resource.getIconURL(getClass(), 
                  "ICON_PROPS_FAILED");
           
         case 3:
            return Resource.getIconURL(getClass(), 
                  "ICON_SNAPSHOT_DISABLED");

         default:
            // Unrecognized statuses are traced and shown with the needs-attention icon instead of
            // failing the report.
            Trace.println(79, 
                  "Unknown snapshot status of : " + snapshot.getStatus().getValue());
            return  Resource.getIconURL(getClass(), 
                         "ICON_NEEDATT");
      }
   }

   protected URL getRollbackPriorityURL(SnapshotVolumeInfo snapshot)
   {
      switch (snapshot.getRollbackPriority())
      {
         case 0:
            return Resource.getIconURL(getClass(), 
                                       "ICON_PRIORITY_HIGHEST");
         
         case 1:
            return  Resource.getIconURL(getClass(),
                                        "ICON_PRIORITY_HIGH");
            
         case 2:
            return Resource.getIconURL(getClass(), 
                                       "ICON_PRIORITY_MEDIUM");
            
         case 3:
            return Resource.getIconURL(getClass(), 
                                           "ICON_PRIORITY_LOW");
                                           
         case 4:
            return  Resource.getIconURL(getClass(),
                                        "ICON_PRIORITY_LOWEST");
            
         default:
            // Out-of-range priorities are traced and fall back to the highest-priority icon, while
            // getRollbackPriority shows NOT_AVAILABLE text for the same value.
            Trace.println(79,
                          "Unknown rollback priority : " + snapshot.getRollbackPriority());
            return Resource.getIconURL(getClass(),
                                       "ICON_PRIORITY_HIGHEST");
      }
   }

   static void buildSnapshotScheduleProfileFor(ScheduleInstanceInfo instInfo,
         DocumentWrapper output, boolean printAssignedSnapshots)
   {
      // Writes the schedule profile into the caller's wrapper at its current indent level.
      ProfileUtil.buildScheduleProfileFor(instInfo, output, 
            printAssignedSnapshots);
   }
   static String buildSnapshotScheduleProfileFor(ScheduleInstanceInfo instInfo,
         boolean printAssignedSnapshots)
   {
      TextDocumentWrapper output = new TextDocumentWrapper();
      // The schedule is rendered one level deeper than the wrapper's starting level, and the
      // unindent returns the level before the text is extracted.
      output.indent();
      buildSnapshotScheduleProfileFor(instInfo, output, printAssignedSnapshots);
      output.unindent();
      return output.getContents().toString();
   }
}
