/*
 * Supplies the summary lines, icon, title and table for the snapshot image (PiT) node of an
 * organizer pane. The task from getRefreshTask loads every PiT from the storage array facade,
 * computes each one's repository usage and stores both in fields. refreshData then pushes them
 * into the table model, and fetchSummaryStrings builds its lines from the same list. Both
 * therefore need the task to have run first, because the PiT list stays null until then.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.PITInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.volume.pitgroup.PiTUtils;
import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.shared.table.StatusCellRenderer;
import zaltevo.v1153api1.shared.table.SystemStringCellRenderer;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.Task;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import zaltevo.v1153api1.symbol.PITStatus;

/**
 * {@code PITSummaryPaneModel} is the OrganizerNodeSummaryPaneModel of the snapshot image (PiT) node
 */
public class PITSummaryPaneModel implements OrganizerNodeSummaryPaneModel {

   private static final TraceComponent TRACE_COMPONENT = Trace.getComponent("VolumeServices");
   private StorageArrayFacade m_Facade;
   private PiTsPanel.PitTableModel m_TableModel;
   /**
    * Set only by the refresh task: the PiT list and the usage per PiT, shared by the table and the
    * summary lines.
    */
   private List<PITInfo> m_Pits;
   private Map<PITInfo, Long> m_CapacityUsage;

   /**
    * Constructor
    */
   public PITSummaryPaneModel(StorageArrayFacade facade) {
      m_Facade = facade;
      m_TableModel = new PiTsPanel.PitTableModel(facade);
   }

   /**
    * Fetch Lines to display in the information pane
    */
   public String[] fetchSummaryStrings() {
      return fetchSummaryData(m_Pits);
   }

   /**
    * Builds four lines: total count, newest timestamp string, a formatted optimal versus
    * non-optimal count and a blank line. Being static, it works on any PiT list a caller passes,
    * not only this model's.
    */
   public static String[] fetchSummaryData(List<PITInfo> pits) {

      int optimalPitCount = 0;
      long latestPitTime = 0;
      String latestPitTimeString = "";
      List<String> summaryStrings = new ArrayList<String>();
      final int totalPitCount = pits.size();

      for (PITInfo pit : pits) {
         // status value 1 counts as optimal
         if (pit.getStatus().getValue() == PITStatus.PIT_STATUS_OPTIMAL) {
            optimalPitCount++;
         }
         // The strict comparison keeps the first PiT seen among equal newest timestamps; with an
         // empty list the time string stays empty and both counts are zero.
         if (latestPitTime < pit.getPitTimestamp()) {
            latestPitTime = pit.getPitTimestamp();
            latestPitTimeString = pit.getPitTimestampString();
         }
      }

      summaryStrings.add(Resource.getString("PIT_SUMMARY_TOTAL_PITS") + totalPitCount);
      summaryStrings.add(Resource.getString("PIT_SUMMARY_LATEST_PIT_TIME") + latestPitTimeString);

      // The second argument is the non-optimal remainder: 5 PiTs with 3 optimal give arguments 3
      // and 2.
      summaryStrings.add(MessageFormat.format(Resource.getString("PIT_SUMMARY_PIT_STATUS"),
                                              optimalPitCount,
                                              totalPitCount - optimalPitCount));
      summaryStrings.add("");

      return summaryStrings.toArray(new String[0]);
   }

   /**
    * Get the icon
    */
   public ImageIcon getInfoPanelIcon() {
      return Resource.getIcon("ICON_PIT");
   }

   /**
    * Set the Model and Customize the table
    */
   public void setModelAndCustomizeTable(ObjectJTable table) {
      table.setModel(m_TableModel);
      table.setAutoCreateRowSorter(true);
      table.getColumnForModelIndex(PiTsPanel.PitTableModel.COLUMN_STATUS).setCellRenderer(new StatusCellRenderer());
      table.getColumnForModelIndex(PiTsPanel.PitTableModel.COLUMN_CREATION_METHOD).setCellRenderer(new SystemStringCellRenderer());
      table.setTableRowAndColumnSizes();
   }

   /**
    * Get the table title
    */
   public String getTableTitle() {
      return Resource.getString("PIT_SUMMARY_TABLE_LABEL");
   }

   /**
    * Get the component
    */
   public JComponent getTitleComponent() {
      return null;
   }

   /**
    * Refresh the table data
    */
   public void refreshData() {
      // Both values are passed together so rows and their usage figures come from the same task
      // run.
      m_TableModel.setObjectList(m_Pits, m_CapacityUsage);
   }

   /**
    * get the table title mnemonic
    */
   public char getTableTitleMnemonic() {
      return Resource.getChar("PIT_SUMMARY_TABLE_MNEMONIC");
   }

   /**
    * Get the refresh task
    */
   public Task getRefreshTask() {
      return new PitCapacityTask();
   }

   /**
    * {@code PitCapacityTask} fetches the PiTs and computes the repository usage of each PiT
    */
   private class PitCapacityTask extends AbstractTask<Map<PITInfo, Long>> {

      @Override
      protected Map<PITInfo, Long> doTask(boolean canCancel,
                                          boolean displaysFailureMessage) throws Exception {
         TRACE_COMPONENT.println(Level.INFO, " PitCapacityTask : Fetch the PiT repository usage by making the facade call.");
         m_Pits = Arrays.asList(m_Facade.getStorageArrayInfo().getAllPITs());
         // Usage values are matched to PiTs by position, so the list must hold one entry per PiT
         // in the same order; the loop reads usage.get(i) for each PiT index.
         List<Long> usage = PiTUtils.computePITSReposUsage(m_Pits, m_Facade);
         Map<PITInfo, Long> capacityUsage = new HashMap<PITInfo, Long>();
         for (int i = 0; i < m_Pits.size(); i++) {
            capacityUsage.put(m_Pits.get(i), usage.get(i));
         }
         // Kept in the field as well as returned, so refreshData can read it later.
         m_CapacityUsage = capacityUsage;
         return capacityUsage;
      }
   }
}
