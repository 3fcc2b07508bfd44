/*
 * Holds one table row that pairs a chart number with a chosen metric and a device list entry. Only
 * the chart number can be changed after construction.
 */
package zaltevo.v1153api1.sam.performancemonitor;

public class DeviceTableData {

    public
    DeviceTableData( int                                              ChartNumber,
                     PerfMonDefineGraphDialog.MetricJComboBoxElement  graph,
                     DeviceListData                                   list )
    {
        m_Graph    = ChartNumber;
        m_ListData = list;
        m_Metric   = graph;
    }

    public DeviceListData
    getdata()
    {
        return m_ListData;
    }

    public String
    getMetricDispalyedString()
    {
        // The displayed text is simply the metric element's toString.
        return m_Metric.toString();
    }

    public
    PerfMonDefineGraphDialog.MetricJComboBoxElement
    getMetric()
    {
        return m_Metric;
    }

    public
    int
    getGraph()
    {
        return m_Graph;
    }

    public
    void
    setGraph( int newGraph )
    {
        m_Graph = newGraph;
    }

    public
    int m_Graph;

    public
    DeviceListData m_ListData;

    public
    PerfMonDefineGraphDialog.MetricJComboBoxElement m_Metric;
}
