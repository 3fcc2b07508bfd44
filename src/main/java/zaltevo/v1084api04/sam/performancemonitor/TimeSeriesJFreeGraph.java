package zaltevo.v1084api04.sam.performancemonitor;

import java.awt.Color;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.time.FixedMillisecond;
import org.jfree.data.time.RegularTimePeriod;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;

/** 
 * The data and graph for a single element in the table, used for 
 * realtime display.
 */
public class TimeSeriesJFreeGraph
{
   // The maximum number of grid lines in a graph, and therefore the
   // maximum number of data points to keep in a series.
   static final public int MAX_GRID = 50;

   /** 
    * The number of data objects we are displaying.
    * It is used to determine whether to display all the series on one
    * graph or on separate graphs when displaying multiple curve graphs.
    */
   public static int m_TotalObjectsPerGraph = -1;

   /** The data for this column.*/
   private TimeSeries m_Series = null;

   /** The data for multiple series of data for one column*/
   private TimeSeries[] m_Sers = null;

   /** The dataset that we modify to add/remove series. */
   private TimeSeriesCollection m_DataSet = null;

   /** For which metric is this graph?. */
   private String m_Metric = null;

   /** A label to display a status message in the graph.*/
   private JLabel m_StatusLabel = new JLabel("");

   /** Create decimal formats; use US locale so we never use comma for decimals. */
   private DecimalFormat m_DecimalFormat = 
      new DecimalFormat("#0.0000000", new DecimalFormatSymbols(Locale.US));

   /** Constructor: column name and series. */
   TimeSeriesJFreeGraph(String s_Name)
   {
      m_Series = new TimeSeries(s_Name);
      m_Series.setMaximumItemCount(MAX_GRID);
   }

   /** Constructor: one series for each column name. */
   TimeSeriesJFreeGraph(String[] s_Name)
   {
      m_DataSet = new TimeSeriesCollection();
      int length = s_Name.length;
      m_Sers = new TimeSeries[length];
      for (int i = 0; i < length; i++)
      {
         m_Sers[i] = new TimeSeries(s_Name[i]);
         m_Sers[i].setMaximumItemCount(MAX_GRID);
         m_DataSet.addSeries(m_Sers[i]);
      }
      m_DataSet.setDomainIsPointsInTime(true);
   }

   /** 
    * Constructor: an empty data set; series are added later
    * through addSeries().
    */
   TimeSeriesJFreeGraph()
   {
      m_DataSet = new TimeSeriesCollection();
   }

   /** Returns the time series object of this instance. */
   public TimeSeries getTimeSeriesObject()
   {
      return m_Series;
   }

   /** 
    * Returns the time series objects for multiple curve
    * graphs of this instance. 
    */
   public TimeSeries[] getTimeSeriesObjects()
   {
      return m_Sers;
   }

   /** Adds a long value to the given series. */
  public void addData(TimeSeries series, long d_Value, 
        RegularTimePeriod rtp)
   {
      series.add(rtp, d_Value);
   }

   /** Adds a double value to the given series. */
   public void addData(TimeSeries series, double d_Value, 
      RegularTimePeriod rtp)
   {
      series.add(rtp, new Double(m_DecimalFormat.format(d_Value)));
   }

   /** 
    * Creates the graph for this metric.
    * @param m_Metric The label for this metric.
    * @return The graph panel, in a panel with a status label for messages.
    */
   public JPanel createGraph(String m_Metric)
   {
      // Create the graph within the hiddenPlotPanel.
      JPanel hiddenPlotPanel = new JPanel();

      // Clear the graph area.
      JFreeChart lineChart = null;

      // Create a data set containing only one series.
      TimeSeriesCollection dataset = new TimeSeriesCollection(m_Series);

      // Set the metric for this graph
      this.m_Metric = m_Metric;

      lineChart = ChartFactory.createTimeSeriesChart("",
         Resource.getString("PM_REALTIME_GRAPH_TIME_AXIS"),
         (String)m_Metric, 
         dataset,true, true, false);
      lineChart.setBackgroundPaint(Color.white);
      XYPlot plot = (XYPlot)lineChart.getXYPlot();
      plot.setBackgroundPaint(Color.white);
      plot.setDomainGridlinePaint(Color.lightGray);
      plot.setRangeGridlinePaint(Color.lightGray);
      XYItemRenderer r = plot.getRenderer();
      if (r instanceof XYLineAndShapeRenderer)
      {
         XYLineAndShapeRenderer renderer = (XYLineAndShapeRenderer)r;
         // Add the points (circular symbols)
         renderer.setBaseShapesVisible(true);
         renderer.setBaseShapesFilled(true); // fill in circle
      }
      ChartPanel chartTimeSeries = new ChartPanel(lineChart);

      // Layout the hiddenPlotPanel  	      
      GroupLayout layoutTimePanel = new GroupLayout(hiddenPlotPanel);
      hiddenPlotPanel.setLayout(layoutTimePanel);
      layoutTimePanel.setHorizontalGroup(
         layoutTimePanel.createParallelGroup()
         .addComponent(m_StatusLabel, GroupLayout.Alignment.CENTER)
         .addComponent(chartTimeSeries, javax.swing.GroupLayout.DEFAULT_SIZE, 
            javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
      );
      layoutTimePanel.setVerticalGroup(
         // The status label sequential group goes with the hidden
         // plot panel sequential group.
         layoutTimePanel.createSequentialGroup().
 	    addGroup(layoutTimePanel.createParallelGroup()
 	    .addComponent(m_StatusLabel, GroupLayout.Alignment.CENTER)
 	    .addComponent(chartTimeSeries))
      );

      // Make the status label work the same as the volume label,
      // invisible when we have data, visible when we do not.
      m_StatusLabel.setOpaque(false);
      m_StatusLabel.setVisible(false);

      //The panel must be focusable for the accessibility to work"      
      hiddenPlotPanel.setFocusable(true);

      // Set the accessible name if we have a column series.
      if (m_Series != null)
      {
         hiddenPlotPanel.getAccessibleContext().setAccessibleName(
         MessageFormat.format(
            Resource.getString("PM_GRAPH_ACCESSIBLE_NAME"), 
            Resource.getString("PM_REALTIME_GRAPH_TIME_AXIS"), 
            m_Metric, m_Series.getKey()));
      }

      return hiddenPlotPanel;
   }

   /** Returns the metric (the label) for this graph. */
   public String getMetric()
   {
      return m_Metric;
   }

   /** 
    * Returns the label used for status messages on this graph.
    * @return The status label.
    */
   public JLabel getStatusLabel()
   {
      return m_StatusLabel;
   }

   /** 
    * Creates a graph with all series of the data set.
    * @return The graph panel.
    */
   public ChartPanel createMultipleCurveGraph(String metric)
   {
      // Clear the graph area.
      JFreeChart lineChart = null;

      lineChart = ChartFactory.createTimeSeriesChart("",
         Resource.getString("PM_REALTIME_GRAPH_TIME_AXIS"), (String)metric, 
         m_DataSet,
         true, true, false);

      XYPlot plot = (XYPlot)lineChart.getPlot();
      XYItemRenderer r = plot.getRenderer();
      XYLineAndShapeRenderer renderer = (XYLineAndShapeRenderer)r;
      // Add the points (circular symbols)
      renderer.setBaseShapesVisible(true);

      ChartPanel localjPanelPlotGraph = new ChartPanel(lineChart);
      localjPanelPlotGraph.setFocusable(true);

      // Set the accessible name if we have a column series.
      if (m_Series != null)
      {
         localjPanelPlotGraph.getAccessibleContext().setAccessibleName(
         MessageFormat.format(
            Resource.getString("PM_GRAPH_ACCESSIBLE_NAME"), 
            Resource.getString("PM_REALTIME_GRAPH_TIME_AXIS"), 
            m_Metric, m_Series.getKey()));
      }

      return localjPanelPlotGraph;
   }

   /** Updates the graph with the given data.*/  
   public void updateGraph(long newData)
   {    
      // Add the new time to the series.
      m_Series.add(new FixedMillisecond(System.currentTimeMillis()), 
         new Long(newData));
   }

   // Update the graph with the given data.  
   public void updateGraph(double newData)
   {    
      // Add the new time and data to the series.
      m_Series.add(new FixedMillisecond(System.currentTimeMillis()), 
         new Double(m_DecimalFormat.format(newData)));
   }

   // Update the graph with the given data for multiple curve graph.  
   public void updateMultipleCurveGraph(long[] newData)
   {    
      // Add the new time and data to the series.
      for (int i = 0; i < newData.length; i++)
      {
         m_Sers[i].add(
            new FixedMillisecond(
               System.currentTimeMillis()), 
               newData[i]);
      }
   }

   // Update the graph with the given data for multiple curve graph.  
   public void updateMultipleCurveGraph(double[] newData)
   {    
      // Add the new time and data to the series.
      for (int i = 0; i < newData.length; i++)
      {
         m_Sers[i].add(
            new FixedMillisecond(
               System.currentTimeMillis()),
               new Double(m_DecimalFormat.format(newData[i])));
      }
   }

   /** 
    * Adds a new series.
    * @param seriesKey The name of the series.
    * @param value The value we use.
    * @param performanceData The data for the statistic that will be
    * displayed.
    */
   public void addSeries(String seriesKey, String value, 
      ArrayList<PerfData> performanceData)
   {
      TimeSeries timeSeries = new TimeSeries(seriesKey);
      Iterator<PerfData> i_PerfData = null;
      PerfData perfData = null;

      // Add a new series to the data set.
      if (value.equals(Resource.getString("SE_PERFORMANCE_MONITOR_TOTAL_IOS")))
      {
         i_PerfData = performanceData.iterator();
         while (i_PerfData.hasNext())
         {
            perfData = (PerfData)i_PerfData.next();
            timeSeries.addOrUpdate(
               new FixedMillisecond(perfData.getTime()), 
               perfData.getTotalIOs());
         }
      }
      else if (value.equals(
         Resource.getString("SE_PERFORMANCE_MONITOR_IOS_SECOND")))
      {
         i_PerfData = performanceData.iterator();
         while (i_PerfData.hasNext())
         {
            perfData = (PerfData)i_PerfData.next();
            timeSeries.addOrUpdate(
               new FixedMillisecond(perfData.getTime()), 
               new Double(
                  m_DecimalFormat.format(perfData.getCurrentIOsPerSecond())));
         }
      }
      else if (value.equals(
         Resource.getString("SE_PERFORMANCE_MONITOR_MB_SECOND")))
      {
         i_PerfData = performanceData.iterator();
         while (i_PerfData.hasNext())
         {
            perfData = (PerfData)i_PerfData.next();
            timeSeries.addOrUpdate(
               new FixedMillisecond(perfData.getTime()), 
               new Double(
                  m_DecimalFormat.format(perfData.getCurrentMBperSecond())));
         }
      }
      else if (value.equals(
         Resource.getString("SE_PERFORMANCE_MONITOR_READ_PERCENTAGE")))
      {
         i_PerfData = performanceData.iterator();
         while (i_PerfData.hasNext())
         {
            perfData = (PerfData)i_PerfData.next();
            timeSeries.addOrUpdate(
               new FixedMillisecond(perfData.getTime()), 
               new Double(
                  m_DecimalFormat.format(perfData.getReadPercentage())));
         }
      }
      else if (value.equals(
         Resource.getString("SE_PERFORMANCE_MONITOR_CACHE_HIT_PERCENTAGE")))
      {
         i_PerfData = performanceData.iterator();
         while (i_PerfData.hasNext())
         {
            perfData = (PerfData)i_PerfData.next();
            timeSeries.addOrUpdate( 
               new FixedMillisecond(perfData.getTime()), 
               new Double(
                  m_DecimalFormat.format(perfData.getReadCacheHitPercentage())));
         }
      }
      else if (value.equals(
         Resource.getString("SE_PERFORMANCE_MONITOR_WRITE_HIT_PERCENTAGE")))
      {
         i_PerfData = performanceData.iterator();
         while (i_PerfData.hasNext())
         {
            perfData = (PerfData)i_PerfData.next();
            timeSeries.addOrUpdate(
               new FixedMillisecond(perfData.getTime()), 
               new Double(
                  m_DecimalFormat.format(perfData.getWriteCacheHitPercentage())));
         }
      }
      else if (value.equals(
         Resource.getString("SE_PERFORMANCE_MONITOR_FLASH_CACHE_HIT_PERCENTAGE")))
      {
         i_PerfData = performanceData.iterator();
         while (i_PerfData.hasNext())
         {
            perfData = (PerfData)i_PerfData.next();
            timeSeries.addOrUpdate( 
               new FixedMillisecond(perfData.getTime()), 
               new Double(
                  m_DecimalFormat.format(perfData.getFlashReadCacheHitPercentage())));
         }
      }
      // Add the time series to the dataset.
      m_DataSet.addSeries(timeSeries);
   } 
}
