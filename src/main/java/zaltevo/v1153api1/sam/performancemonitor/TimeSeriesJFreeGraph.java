/*
 * Wraps JFreeChart time series so sampled performance values can be plotted over time. The
 * constructor picks the mode: single-curve keeps one series capped at MAX_GRID items; multi-curve
 * puts one series per name into m_DataSet; the no-argument form starts an empty m_DataSet for
 * addSeries to fill from stored PerfData. createGraph and updateGraph work on m_Series, so they
 * need the single-curve constructor, while createMultipleCurveGraph, updateMultipleCurveGraph and
 * addSeries need m_DataSet. Most double values are rounded to seven decimals through
 * m_DecimalFormat before being stored.
 */
package zaltevo.v1153api1.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;

import java.awt.Color;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;
import java.util.logging.Level;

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

public class TimeSeriesJFreeGraph
{
  /**
   * Once a series holds this many items, JFreeChart drops the oldest item on each add, so the
   * chart shows a sliding window.
   */
  public static final int MAX_GRID = 50;

  public static int m_TotalObjectsPerGraph = -1;

  // Used by single curve plot
  private TimeSeries m_Series = null;

  // Used by multi curve plot
  private TimeSeries[] m_Sers = null;

  private TimeSeriesCollection m_DataSet = null;
  private String m_Metric = null;
  private JLabel m_StatusLabel = new JLabel("");

  /**
   * US symbols force '.' as the decimal separator so new Double(String) can parse the result; for
   * example 1.23456789 becomes "1.2345679".
   */
  private DecimalFormat m_DecimalFormat =
      new DecimalFormat("#0.0000000", new DecimalFormatSymbols(Locale.US));

  TimeSeriesJFreeGraph(String seriesName)
  {
    // This constructor is used for single plot
    m_Series = new TimeSeries(seriesName);
    // Only the single-curve series is capped; multi-curve series and those built by addSeries grow
    // without limit.
    m_Series.setMaximumItemCount(MAX_GRID);

  }

  TimeSeriesJFreeGraph(String[] Objects)
  {
    // This is a constructor for a multi curve plot
    m_DataSet = new TimeSeriesCollection();
    int len = Objects.length;

    m_Sers = new TimeSeries[len];

    for (int i = 0; i < len; i++)
    {
      // Index i here is the index used by the arrays passed to updateMultipleCurveGraph.
      m_Sers[i] = new TimeSeries(Objects[i]);
      m_DataSet.addSeries(m_Sers[i]);
    }
    // Items are plotted at a point in time rather than spread over their period.
    m_DataSet.setDomainIsPointsInTime(true);
  }

  TimeSeriesJFreeGraph()
  {
    m_DataSet = new TimeSeriesCollection();
  }

  public TimeSeries getTimeSeriesObject()
  {
    return m_Series;
  }

  public TimeSeries[] getTimeSeriesObjects()
  {
    return m_Sers;
  }

  public void addData(TimeSeries series, long value, RegularTimePeriod time)
  {
    // TimeSeries.add throws SeriesException if the series already has an item for this period.
    series.add(time, value);
  }

  public void addData(TimeSeries series, double value, RegularTimePeriod time)
  {
    // Formatting then reparsing rounds the value to seven decimals before it is stored.
    series.add(time, new Double(m_DecimalFormat.format(value)));
  }

  public JPanel createGraph(String metric)
  {
    JPanel panel = new JPanel();
    ChartPanel chartPanel = null;
    // The collection wraps the same m_Series object, so later updateGraph calls show up in this
    // chart without rebuilding it.
    TimeSeriesCollection dataSet = new TimeSeriesCollection(m_Series);
    JFreeChart chart = null;
    m_Metric = metric;
    // "" is the chart title
    chart = ChartFactory.createTimeSeriesChart(
              "",
              Resource.getString("PM_REALTIME_GRAPH_TIME_AXIS"),
              metric,
              dataSet, true, true, // legend, tootips, no URLS!
              false);
    chart.setBackgroundPaint(Color.white);
    XYPlot plot = chart.getXYPlot();
    plot.setBackgroundPaint(Color.white);
    plot.setDomainGridlinePaint(Color.lightGray);
    plot.setRangeGridlinePaint(Color.lightGray);

    XYItemRenderer r = plot.getRenderer();

    // Shape markers are turned on only for a line-and-shape renderer; any other renderer keeps its
    // defaults.
    if (r instanceof XYLineAndShapeRenderer)
    {
      XYLineAndShapeRenderer renderer = (XYLineAndShapeRenderer)r;
      renderer.setBaseShapesVisible(true);
      renderer.setBaseShapesFilled(true);

    }
    chartPanel = new ChartPanel(chart);
    GroupLayout panelLayout = new GroupLayout(panel);
    panel.setLayout(panelLayout);

    // Label and chart share the same parallel groups on both axes, so the label is centered over
    // the chart rather than beside it; the chart stretches horizontally up to Short.MAX_VALUE.
    panelLayout.setHorizontalGroup(panelLayout.createParallelGroup()
                                   .addComponent(m_StatusLabel, GroupLayout.Alignment.CENTER)
                                   .addComponent(chartPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));

    panelLayout.setVerticalGroup(panelLayout.createSequentialGroup()
                                 .addGroup(panelLayout.createParallelGroup()
                                           .addComponent(m_StatusLabel, GroupLayout.Alignment.CENTER)
                                           .addComponent(chartPanel)));

    // The label starts hidden and transparent; callers reach it through getStatusLabel to show
    // text over the chart.
    m_StatusLabel.setOpaque(false);
    m_StatusLabel.setVisible(false);

    return panel;
  }

  public String getMetric()
  {
    return m_Metric;
  }

  public JLabel getStatusLabel()
  {
    return m_StatusLabel;
  }

  public ChartPanel createMultipleCurveGraph(String metric)
  {
    ChartPanel panel = null;
    JFreeChart chart = null;
    // "" is the chart title
    chart = ChartFactory.createTimeSeriesChart(
              "",
              Resource.getString("PM_REALTIME_GRAPH_TIME_AXIS"),
              metric,
              m_DataSet, true, true, // legend, tootips, no URLS!
              false);

    XYPlot plot = (XYPlot)(Object)chart.getPlot();
    // Unlike createGraph, the renderer is cast without an instanceof check, and shapes are made
    // visible but not filled.
    XYLineAndShapeRenderer renderer = (XYLineAndShapeRenderer)plot.getRenderer();
    renderer.setBaseShapesVisible(true);

    panel = new ChartPanel(chart);
    return panel;
  }

  public void updateGraph(long val)
  {
    // The timestamp is wall-clock milliseconds, so two updates within the same millisecond share
    // one period and the second add throws SeriesException.
    m_Series.add(new FixedMillisecond(System.currentTimeMillis()), new Long(val));
  }

  public void updateGraph(double val)
  {
    m_Series.add(new FixedMillisecond(System.currentTimeMillis()), new Double(m_DecimalFormat.format(val)));
  }

  public void updateMultipleCurveGraph(long[] val)
  {
    // The update is done to each series
    for (int i = 0; i < val.length; i++)
    {
      // Each series gets its own timestamp call; an array longer than m_Sers throws
      // ArrayIndexOutOfBoundsException, and a shorter one leaves the remaining series unchanged.
      m_Sers[i].add(new FixedMillisecond(System.currentTimeMillis()), val[i]);

    }
  }

  public void updateMultipleCurveGraph(double[] val)
  {
    // The update is done to each series
    for (int i = 0; i < val.length; i++)
    {
      m_Sers[i].add(new FixedMillisecond(System.currentTimeMillis()), new Double(m_DecimalFormat.format(val[i])));
    }
  }

  public void addSeries(String name, String metricDispalyedString,
                        ArrayList<PerfData> perfDatalist)
  {
    // The metric is chosen by matching the displayed string against localized resource strings; if
    // none match, an empty series is still added to m_DataSet.
    TimeSeries series = new TimeSeries(name);
    try
    {
      if (metricDispalyedString.equals(
            Resource.getString("SE_PERFORMANCE_MONITOR_TOTAL_IOS")))
      {
        for (PerfData perfData : perfDatalist)
        {
          // addOrUpdate replaces the value when two samples share a timestamp; total IOs are
          // stored unrounded, while the other metrics go through m_DecimalFormat.
          series.addOrUpdate(new FixedMillisecond(perfData.getSerializablePerfData().getTime()),
                             perfData.getMetricValue(Metric.TOTALIO));
        }
      }
      else if (metricDispalyedString.equals(
                 Resource.getString("SE_PERFORMANCE_MONITOR_IOS_SECOND")))
      {
        for (PerfData perfData : perfDatalist)
        {
          series.addOrUpdate(new FixedMillisecond(perfData.getSerializablePerfData().getTime()),
                             new Double(m_DecimalFormat.format(perfData.getMetricValue(Metric.MAXIOPS))));
        }
      }
      else if (metricDispalyedString.equals(
                 Resource.getString("SE_PERFORMANCE_MONITOR_MB_SECOND")))
      {
        for (PerfData perfData : perfDatalist)
        {
          series.addOrUpdate(new FixedMillisecond(perfData.getSerializablePerfData().getTime()),
                             new Double(m_DecimalFormat.format(perfData.getMetricValue(Metric.MAX_MBPS))));
        }
      }
      else if (metricDispalyedString.equals(
                 Resource.getString("SE_PERFORMANCE_MONITOR_CACHE_HIT_PERCENTAGE")))
      {
        for (PerfData perfData : perfDatalist)
        {
          series.addOrUpdate(new FixedMillisecond(perfData.getSerializablePerfData().getTime()),
                             new Double(m_DecimalFormat.format(perfData.getMetricValue(Metric.R_IO_CACHE_HIT_PERCENTAGE))));
        }
      }
      else if (metricDispalyedString.equals(
                 Resource.getString("SE_PERFORMANCE_MONITOR_WRITE_HIT_PERCENTAGE")))
      {
        for (PerfData perfData : perfDatalist)
        {
          series.addOrUpdate(new FixedMillisecond(perfData.getSerializablePerfData().getTime()),
                             new Double(m_DecimalFormat.format(perfData.getMetricValue(Metric.W_IO_CACHE_HIT_PERCENTAGE))));
        }
      }
      else if (metricDispalyedString.equals(
                 Resource.getString("SE_PERFORMANCE_MONITOR_FLASH_CACHE_HIT_PERCENTAGE")))
      {
        for (PerfData perfData : perfDatalist)
        {
          series.addOrUpdate(new FixedMillisecond(perfData.getSerializablePerfData().getTime()),
                             new Double(m_DecimalFormat.format(perfData.getMetricValue(Metric.R_FLASHCACHE_HIT_PERCENTAGE))));
        }
      }
    }
    catch (InvalidMetricException e)
    {
      TraceComponent component = Trace.getComponent(12);
      // If the exception is thrown partway through, the points already added stay in the series,
      // and it is still added to the data set below.
      component.printStackTrace(Level.ALL, e);
    }
    m_DataSet.addSeries(series);
  }
}
