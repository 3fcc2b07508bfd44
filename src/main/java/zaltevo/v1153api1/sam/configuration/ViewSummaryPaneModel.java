/*
 * Supplies the summary pane for point-in-time views: summary text lines, an icon and a table of
 * the views. getRefreshTask returns a task that loads every view from the facade and computes
 * their available capacities, storing both lists in this object's fields. refreshData then hands
 * those two lists to the table model, and fetchSummaryStrings builds its text from the same view
 * list. Both read m_Views, which stays null until the refresh task has run, and fetchSummaryData
 * calls size() on it.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.PITViewInfo;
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
import java.util.List;
import java.util.logging.Level;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.table.TableColumn;
import zaltevo.v1153api1.symbol.PITViewStatus;

/**
 * {@code ViewSummaryPaneModel} is the OrganizerNodeSummaryPaneModel of the PiT view node
 */
public class ViewSummaryPaneModel implements OrganizerNodeSummaryPaneModel {

   private static final TraceComponent TRACE_COMPONENT = Trace.getComponent("VolumeServices");
   private StorageArrayFacade m_Facade;
   private ViewsPanel.ViewTableModel m_TableModel;
   /**
    * Filled by ViewCapacityTask; null before the first refresh.
    */
   private List<PITViewInfo> m_Views;
   /**
    * Capacities computed from m_Views by PiTUtils, passed to the table model together with the
    * views.
    */
   private List<Long> m_CapacityList;

   /**
    * Constructor
    */
   public ViewSummaryPaneModel(StorageArrayFacade facade) {
      m_Facade = facade;
      m_TableModel = new ViewsPanel.ViewTableModel(facade);
   }

   /**
    * Fetch Lines to display in the information pane
    */
   public String[] fetchSummaryStrings() {

      return fetchSummaryData(m_Views);
   }

   /**
    * Uses only its argument and returns four lines: the total count, the latest view time, the
    * status counts and a trailing blank line.
    */
   public static String[] fetchSummaryData(List<PITViewInfo> views) {

      int optimalViewCount = 0;
      long latestViewTime = 0;
      String latestViewTimeString = "";
      List<String> summaryStrings = new ArrayList<String>();
      final int totalViewCount = views.size();

      for (PITViewInfo view : views) {
         // status value 1 counts as optimal
         if (view.getStatus().getValue() == PITViewStatus.PIT_VIEW_STATUS_OPTIMAL) {
            optimalViewCount++;
         }
         // The strict comparison keeps the first view among equal times, and with an empty list or
         // no time above 0 the latest-time text stays empty; for example, times 100, 300, 300 pick
         // the second view's timestamp.
         if (latestViewTime < view.getViewTime()) {
            latestViewTime = view.getViewTime();
            latestViewTimeString = view.getViewTimestampString();
         }
      }

      summaryStrings.add(Resource.getString("VIEW_SUMMARY_TOTAL_VIEWS") + totalViewCount);
      summaryStrings.add(Resource.getString("VIEW_SUMMARY_LATEST_VIEW_TIME") + latestViewTimeString);

      // The second argument counts the views that are not optimal: 3 views with 2 optimal give 2
      // and 1.
      summaryStrings.add(MessageFormat.format(Resource.getString("VIEW_SUMMARY_VIEW_STATUS"),
                                              optimalViewCount,
                                              totalViewCount - optimalViewCount));
      summaryStrings.add("");

      return summaryStrings.toArray(new String[0]);
   }

   /**
    * Get the icon
    */
   public ImageIcon getInfoPanelIcon() {
      return Resource.getIcon("ICON_PIT_VOLUME_LARGE");
   }

   /**
    * Set the Model and Customize the table
    */
   public void setModelAndCustomizeTable(ObjectJTable table) {
      table.setModel(m_TableModel);
      table.setAutoCreateRowSorter(true);

      // Columns are looked up by model index, 2 for status and 7 for mapping, and each gets its
      // own renderer.
      TableColumn statusColumn = table.getColumnForModelIndex(2);
      statusColumn.setCellRenderer(new StatusCellRenderer());

      TableColumn mappingColumn = table.getColumnForModelIndex(7);
      mappingColumn.setCellRenderer(new SystemStringCellRenderer());

   }

   /**
    * Get the table title
    */
   public String getTableTitle() {
      return Resource.getString("VIEW_SUMMARY_TABLE_LABEL");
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
      // Pushes whatever the last refresh task stored; before any refresh both lists are null.
      m_TableModel.setObjectList(m_Views, m_CapacityList);
   }

   /**
    * get the table title mnemonic
    */
   public char getTableTitleMnemonic() {
      return Resource.getChar("VIEW_SUMMARY_TABLE_MNEMONIC");
   }

   /**
    * Get the refresh task 
    */
   public Task getRefreshTask() {
      return new ViewCapacityTask();
   }


   /**
    * {@code ViewCapacityTask} will compute the available Pit volume capacities for each Pit view
    */
   private class ViewCapacityTask extends AbstractTask<List<Long>> {

      /**
      * Fetches the views from the facade and computes their capacities.
      */
      @Override
      protected List<Long> doTask(boolean canCancel,
                              boolean displaysFailureMessage) throws Exception {
         TRACE_COMPONENT.println(Level.INFO, " ViewCapacityTask : Fetch the Pit Volumecapacities by making the facade call.");
         // Each run replaces m_Views with a fixed-size list wrapped around the array returned by
         // the facade, and the capacities are computed from that new list.
         m_Views = Arrays.asList(m_Facade.getStorageArrayInfo().getAllPITViews());
         m_CapacityList = PiTUtils.computePITVolumeAvblCap(m_Views, m_Facade);
         return m_CapacityList;
      }
   }
}
