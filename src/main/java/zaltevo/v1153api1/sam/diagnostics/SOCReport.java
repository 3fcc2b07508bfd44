/*
 * Turns an array of SocData into a CSV report. The constructor builds the headings and legend,
 * copies the array, turns each valid SOC into one summary line plus one row per port, and formats
 * the titles. createReport then writes the title followed by either an empty-report note or the
 * summary, body and legend sections, and it marks the status generator as successful. When the
 * input array is empty, the data and summary lists stay null and m_IsEmpty is set, so createReport
 * takes its early path and never reads them.
 */
package zaltevo.v1153api1.sam.diagnostics;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.advanced.CSBSubsetItemStatusGenerator;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.CSVWriter;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.symbol.SocData;
import zaltevo.v1153api1.symbol.SocPortData;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;

public class SOCReport extends StatisticsReport
{
    /**
     * Fourteen headings, one per SOCPortRowData column.
     */
    private String[]                      m_Headings                 = new String[SOCPortRowData.NUMBER_COLUMNS];
    /**
     * One legend line per column from index 2 onward; location and SOC number have no legend.
     */
    private String[]                      m_Legend                   = new String[SOCPortRowData.NUMBER_COLUMNS - 2];
    private ArrayList                     m_SocDeviceSummaryData     = null;
    private ArrayList                     m_AllSocData               = null;
    private SocData[]                     m_SocDataArray;
    private String                        m_Title;
    private String                        m_SummaryTitle;
    private String                        m_ReportBodyTitle;
    private String                        m_LegendTitle;
    private boolean                       m_IsEmpty                  = false;
    private StorageArrayFacade            m_Facade;
    private CSBSubsetItemStatusGenerator  m_CSBItemStatusGenerator   = null;
    
    public SOCReport(SocData[] socDataArray, StorageArrayFacade storageArrayFacade)
    {
        super(storageArrayFacade.getStorageArrayInfo());
        m_Facade = storageArrayFacade;
        
        m_CSBItemStatusGenerator = new CSBSubsetItemStatusGenerator();

        // Headings and legend rely only on resource strings, so they are built before any data is
        // read.
        setHeadingsAndLegend();
        m_SocDataArray = new SocData[socDataArray.length];
        // Only the references are copied, so the SocData objects are still shared with the caller.
        System.arraycopy(socDataArray, 0, m_SocDataArray, 0, socDataArray.length);
        setAllSocData();
        setTitles();
    }

    /**
     * Return an instance of the CSBSubsetItemStatusGenerator created. 
     * 
     * @return              The CSB instance of this report. 
     */
    public CSBSubsetItemStatusGenerator getCSBSubsetItemStatusGenerator()
    {
        return m_CSBItemStatusGenerator;
    }

    public void setTitle(String title)
    {
        m_Title = title;
    }

    public String getTitle()
    {
        return m_Title;
    }

    public String getSummaryTitle()
    {
        return m_SummaryTitle;
    }

    public String getBodyTitle()
    {
        return m_ReportBodyTitle;
    }

    public String getLegendTitle()
    {
        return m_LegendTitle;
    }

    public String[] getHeadings()
    {
        return m_Headings;
    }


    public ArrayList getAllSocData()
    {
        return m_AllSocData;
    }

    /**
     * Generates and returns the reporting data.
     * 
     * @return              An ArrayList containing all body items for report body. 
     */
    public ArrayList getReportingRows()
    {
        // Builds a new list on each call and fills it through createReportingData from the
        // collected port rows.
        m_ReportingRows = new ArrayList();
        createReportingData(m_AllSocData);
        return m_ReportingRows;
    }

    public void createReport(CSVWriter csvWriter) throws IOException
    {
        try
        {
            csvWriter.setTitle(m_Title);
            csvWriter.setHeadings(m_Headings);
            csvWriter.openWriter();
            csvWriter.writeTitle();
            // An empty report writes a second title line with the empty-report text, counts as a
            // successful collection, and ends without summary, body or legend.
            if (m_IsEmpty)
            {
                csvWriter.setTitle(Resource.getString("SOC_EMPTY_REPORT"));
                csvWriter.writeTitle();
                m_CSBItemStatusGenerator.setIsAnySuccessfullCollection(true);
                csvWriter.closeWriter();
                return;
            }
            csvWriter.setOutputData(getReportingRows());
            csvWriter.writeSectionReport(getSummaryLines(), m_SummaryTitle);
            // Set after the summary is written but before the body, so an IOException from the
            // summary write leaves the flag unset.
            m_CSBItemStatusGenerator.setIsAnySuccessfullCollection(true);
            csvWriter.writeReportBody(m_ReportBodyTitle);
            csvWriter.writeSectionReport(m_Legend, m_LegendTitle);
        }
        finally
        {
            // The writer is closed whether the sections were written or an IOException escaped.
            if (csvWriter != null)
                csvWriter.closeWriter();
        }
    }

    /**
     * Return a single dimension array of the summary lines
     * @return single dimension array of strings representing the summary lines
     */
    private String[] getSummaryLines()
    {
        // Only reached on a non-empty report, because the list is null when no SOC data was
        // retrieved.
        String[] summaryLines = new String[m_SocDeviceSummaryData.size()];
        m_SocDeviceSummaryData.toArray(summaryLines);

        return summaryLines;
    }

    /**
     * Build a line of legend information for this report
     * @param key  for the header and legend value, e.g. SOC_PORT_STATE, and SOC_PORT_STATE_LEGEND
     */
    private String setLegendLine(String key)
    {
        // For example, the key SOC_PORT_STATE takes the column name from SOC_PORT_STATE and its
        // explanation from SOC_PORT_STATE_LEGEND, then joins them with the SOC_LEGEND pattern.
        String headerKey = key;
        String legendKey = key + "_LEGEND";
        return MessageFormat.format(Resource.getString("SOC_LEGEND"), new Object[] { Resource.getString(headerKey), Resource.getString(legendKey) });
    }

    /**
     * Set the headings and legend for the report
     */
    private void setHeadingsAndLegend()
    {
        String keyLegend = "";
        m_Headings[0] = Resource.getString("SOC_LOCATION");
        m_Headings[1] = Resource.getString("SOC_COLUMN");

        int legendLineNumber = 0;
        
        // Set the header and match it with the legend (1 to 1)
        for (legendLineNumber = 0; legendLineNumber < SOCPortRowData.NUMBER_COLUMNS - 2; legendLineNumber++)
        {
            // Legend line n supplies heading n + 2, and the keys follow the cell order of
            // SOCPortRowData: mode, port state, insertion count, loop state and then the counters.
            // The default branch is reached only if NUMBER_COLUMNS grows past 14.
            switch (legendLineNumber)
            {
                case 0:
                    keyLegend = "SOC_OPERATING_MODE";
                    break;
                case 1:
                    keyLegend = "SOC_PORT_STATE";
                    break;
                case 2:
                    keyLegend = "SOC_PORT_INS_COUNT";
                    break;
                case 3:
                    keyLegend = "SOC_LOOP_STATE";
                    break;
                case 4:
                    keyLegend = "SOC_LOOP_UP_COUNT";
                    break;
                case 5:
                    keyLegend = "SOC_CRC_ERR_COUNT";
                    break;
                case 6:
                    keyLegend = "SOC_REL_FRQ_DRIFT_ERR_AVG";
                    break;
                case 7:
                    keyLegend = "SOC_LOOP_CYCLE_COUNT";
                    break;
                case 8:
                    keyLegend = "SOC_OS_ERR_COUNT";
                    break;
                case 9:
                    keyLegend = "SOC_PORT_CON_ATT_ERR_COUNT";
                    break;
                case 10:
                    keyLegend = "SOC_PORT_CON_HELD_OFF_COUNT";
                    break;
                case 11:
                    keyLegend = "SOC_PORT_UTILIZATION";
                    break;
                default:
                    keyLegend = "SOC_GENERIC_COLUMN";
            }

            m_Headings[legendLineNumber + 2] = Resource.getString(keyLegend);
            m_Legend[legendLineNumber] = setLegendLine(keyLegend);
        }
    }

    /**
     * Set all of the SOC report information
     */
    private void setAllSocData()
    {
        SOCPortRowData socPortRowData = null;
        SocPortData[] socPortData = null;
        SOCDeviceRowData socDeviceRowData = null;

        // With no SOCs, the lists stay null and m_IsEmpty switches createReport to its empty path.
        if (m_SocDataArray.length == 0)
        {
            m_AllSocData = null;
            m_SocDeviceSummaryData = null;
            m_IsEmpty = true;
            Trace.println(88, "Did not retrieve any SOC data, the report is empty");

            return;
        }

        m_AllSocData = new ArrayList();
        m_SocDeviceSummaryData = new ArrayList();
        for (int i = 0; i < m_SocDataArray.length; i++)
        {
            // Skipped entries still use up their index, so SOC numbers follow positions in the
            // array. For example, if entry 0 is invalid, entry 1 is reported as SOC 2.
            if (!m_SocDataArray[i].getValid())
            {
                // invalid SOC data can not be resolved to a device, skip it
                Trace.println(88, "SOC data is not valid, skip index: " + i);
                continue;
            }

            /*
             * Summary Line:
             * Set the Soc summary information from the SocData
             */
            socDeviceRowData = new SOCDeviceRowData(m_SocDataArray[i].getSocDeviceData(), i + 1, m_StorageArrayInfo);
            // Each valid SOC adds one summary line, even when none of its ports reach the body.
            m_SocDeviceSummaryData.add(socDeviceRowData.getSummaryLine());

            /*
             * Set all the individual port information
             */
            socPortData = m_SocDataArray[i].getSocPortData();
            for (int j = 0; j < socPortData.length; j++)
            {
                // Port rows carry the same 1-based SOC number as their summary line.
                socPortRowData = new SOCPortRowData(socPortData[j], i + 1, m_StorageArrayInfo);
                // Ports placed only by physical location (type 5) or of unresolved type (-1) are
                // left out. The rest are checked against the INVALID_NAME placeholder before they
                // are added.
                if (socPortRowData.getType() == 5 || socPortRowData.getType() == -1)
                    Trace.println(88, "SOC Port data is for unknown type, skip Soc " + i + " index: " + j);
                else if (socPortRowData.resolveDeviceName() != Resource.getString("INVALID_NAME"))
                    m_AllSocData.add(socPortRowData);
            }
        }
    }

    /**
     * Set the titles for this report
     */
    private void setTitles()
    {
        long controllerTime = 0;
        // The controller time is in seconds and is multiplied by 1000 for Date below; 0 is treated
        // as unavailable.
        controllerTime = SamUtilities.getAnyControllerTime(m_Facade);

        String tmpString;
        if (controllerTime == 0)
            tmpString = Resource.getString("NOT_AVAILABLE");
        else
            tmpString = new Date(controllerTime * 1000L).toString();
        // The title embeds either the controller time or the NOT_AVAILABLE text.
        m_Title = MessageFormat.format(Resource.getString("SOC_FILE_TITLE"), new Object[] { tmpString });
        m_SummaryTitle = Resource.getString("SOC_FILE_SUMMARY_TITLE");
        m_ReportBodyTitle = Resource.getString("SOC_FILE_BODY_TITLE");
        m_LegendTitle = Resource.getString("SOC_FILE_LEGEND_TITLE");
    }
}
// end of SOCReport.java
