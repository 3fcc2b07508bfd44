package zaltevo.v1015api00.sam.diagnostics;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.util.CSVWriter;
import zaltevo.v1015api00.sam.util.SamUtilities;
import zaltevo.v1015api00.symbol.SasData;
import zaltevo.v1015api00.symbol.SasPhyData;
import zaltevo.v1015api00.symbol.SasPortData;
import zaltevo.v1015api00.symbol.SasStatistics;

import java.io.IOException;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Class used to produce SAS Reports, including the CSV report that is written through a CSVWriter.
 */
public class SASReport extends StatisticsReport
{
    /** number of non-data columns in the table */
    private static final int NON_DATA_COLUMNS = 2;
    /** Array of column headings for the arrays */
    private String[] m_Headings = new String[SASPortRowData.NUMBER_COLUMNS];
    /** Array of strings for legends */
    private String[] m_Legend = new String[SASPortRowData.NUMBER_COLUMNS - NON_DATA_COLUMNS + 1];
    /** ArrayList of strings for report summary */
    private ArrayList m_SasDeviceSummaryData = null; // object is declared as null, set the reference when not empty

    /** ArrayList of strings for SAS report body */
    private ArrayList m_AllSasData = null; // object is declared as null, set the reference when not empty

    /** SAS data taken from the statistics */
    private SasData[] m_SasDataArray;
    /** report name title */
    private String m_Title;
    /** summary section title */
    private String m_SummaryTitle;
    /** report body title */
    private String m_ReportBodyTitle;
    /** report legend title */
    private String m_LegendTitle;
    private boolean m_IsEmpty = false;

    private int m_CollectionElapsedTime;

    /**
     * Construct a report based on the values in the symbol proxy object.
     * @param sasStatData - a SasStatistics object containing chunks of objects associated with
     *                      the report
     * @param saInfo - StorageArrayInfo object that holds data for using constructors
     */
    public SASReport(SasStatistics sasStatData, StorageArrayInfo saInfo)
    {
        super(saInfo);
        setHeadingsAndLegend();

        m_SasDataArray = sasStatData.getSasData();
        m_CollectionElapsedTime = sasStatData.getCollectionElapsedTime();

        setAllSasData();
        setTitles();
    }

    /**
     * A method to set the SAS report name title.
     * @param title - a String object reference to the report name title
     */
    public void setTitle(String title)
    {
        m_Title = title;
    }

    /**
     * Get the report name title.
     * @return a String object reference to the report name.
     */
    public String getTitle()
    {
        return m_Title;
    }

    /**
     * A method to get report summary title
     * @return - String object's reference of report summary title
     */
    public String getSummaryTitle()
    {
        return m_SummaryTitle;
    }

    /**
     * A method to get the report body title
     * @return - String object's reference of report body title
     */
    public String getBodyTitle()
    {
        return m_ReportBodyTitle;
    }

    /**
     * A method to get report legend title
     * @return - String object's reference of report legend title
     */
    public String getLegendTitle()
    {
        return m_LegendTitle;
    }

    /**
     * A method to get array of column headings for arrays
     * @return - array of String objects of the arrays column heading
     */
    public String[] getHeadings()
    {
        return m_Headings;
    }

    /**
     * Method to provide the ArrayList for reporting data.
     * @return - ArrayList object
     */
    public ArrayList getReportingRows()
    {
        m_ReportingRows = new ArrayList();
        createReportingData(m_AllSasData);
        return m_ReportingRows;
    }

    /**
     * Method to extract the data from the symbol proxy object and format the
     * report from that data using a CSVWriter object.
     * @param csvWriter - a CSVWriter object for use with the CSV report file.
     * @throws IOException if problems accessing the file
     */
    public void createReport(CSVWriter csvWriter) throws IOException
    {
        csvWriter.setTitle(m_Title);
        csvWriter.setHeadings(m_Headings);
        csvWriter.openWriter();
        csvWriter.writeTitle();
        if (m_IsEmpty)
        {
            csvWriter.setTitle(Resource.getString("SAS_EMPTY_REPORT"));
            csvWriter.writeTitle();
            csvWriter.closeWriter();
            return;
        }

        csvWriter.setOutputData(getReportingRows());
        csvWriter.writeSectionReport(getSummaryLines(), m_SummaryTitle);
        csvWriter.writeReportBody(m_ReportBodyTitle);
        csvWriter.writeSectionReport(m_Legend, m_LegendTitle);
        csvWriter.closeWriter();
    }

    /**
     * Method to convert the arrayList to the array
     * @return an array of summary line localized strings for the SAS report.
     */
    private String[] getSummaryLines()
    {
        String[] lines = new String[m_SasDeviceSummaryData.size()];
        m_SasDeviceSummaryData.toArray(lines);
        return lines;
    }

    /**
     * Method to construct legend data strings
     * @param key - String object of heading name
     * @return a String object's reference in the report legend format.
     */
    private String setLegendLine(String key)
    {
        String[] legendData = new String[2];
        legendData[0] = Resource.getString(key);
        legendData[1] = Resource.getString(key + "_LEGEND");
        return MessageFormat.format(Resource.getString("SOC_LEGEND"), legendData);
    }

    /**
     * Generate an array of column headings for the SAS report body's table headers and legend
     * A method to set the report headings and legend data
     */
    private void setHeadingsAndLegend()
    {
        String[] headingNames = new String[m_Headings.length - NON_DATA_COLUMNS];
        m_Headings[0] = Resource.getString("SAS_DEVICE_HEADING");
        m_Headings[1] = Resource.getString("SAS_DEVICE");
        String name = "";

        for (int i = 0; i < headingNames.length; i++)
        {
            switch (i)
            {
                case 0:
                    name = "SAS_PHY_ID";
                    break;
                case 1:
                    name = "SAS_CURRENT_SPEED";
                    break;
                case 2:
                    name = "SAS_MAX_SPEED";
                    break;
                case 3:
                    name = "SAS_INVALID_DWORD";
                    break;
                case 4:
                    name = "SAS_RUNNING_DISPARITY";
                    break;
                case 5:
                    name = "SAS_LOSS_SYNC_COUNT";
                    break;
                case 6:
                    name = "SAS_RESET_PROB_COUNT";
                    break;
                default:
                    name = "SOC_GENERIC_COLUMN";
                    break;
            }
            m_Headings[i + NON_DATA_COLUMNS] = Resource.getString(name);
            m_Legend[i] = setLegendLine(name);
        }
        m_Legend[m_Legend.length - 1] = setLegendLine("SAS_DATA_INVALID");
    }

    /**
     * Method to extract the data from the symbol proxy object and set the summary and body arrayLists
     */
    private void setAllSasData()
    {
        SASDeviceRowData sasDeviceRowData = null;
        SasPortData[] sasPortData = null;
        SasPhyData[] sasPhyData = null;
        SASPortRowData sasPortRowData = null;

        if (m_SasDataArray.length == 0)
        {
            m_AllSasData = null;
            m_SasDeviceSummaryData = null;
            m_IsEmpty = true;
            Trace.println(79, "Did not retrieve any SAS data, the report is empty");
            return;
        }

        m_AllSasData = new ArrayList();
        m_SasDeviceSummaryData = new ArrayList();
        for (int i = 0; i < m_SasDataArray.length; i++)
        {
            // SAS devices are numbered from 1
            sasDeviceRowData = new SASDeviceRowData(m_SasDataArray[i], i + 1, m_StorageArrayInfo);
            m_SasDeviceSummaryData.add(sasDeviceRowData.getSummaryLine());
            sasPortData = m_SasDataArray[i].getPortData();

            for (int j = 0; j < sasPortData.length; j++)
            {
                sasPhyData = sasPortData[j].getSasPhyData();
                for (int k = 0; k < sasPhyData.length; k++)
                {
                    sasPortRowData = new SASPortRowData(sasPortData[j], sasPhyData[k], i + 1,
                            m_StorageArrayInfo);

                    // skip the rest of the port's phys when the device is unknown
                    if (sasPortRowData.getType() == 5
                            || sasPortRowData.getType() == -1)
                    {
                        Trace.println(88,
                                "SAS Port data is for unknown port index " + j + ", drive channel "
                                        + sasPortData[j].getAttachedDevice().getChannel());
                        break;
                    }
                    m_AllSasData.add(sasPortRowData);
                }
            }
        }
    }

    /**
     * Set the report, summary, body and legend titles.
     */
    private void setTitles()
    {
        String[] args = new String[2];
        long elapsedTime = m_CollectionElapsedTime;

        if (elapsedTime < 0)
            elapsedTime = 0;

        DateFormat d = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM);
        args[0] = d.format(new Date());
        args[1] = SamUtilities.timeDurationToString(elapsedTime);
        m_Title = MessageFormat.format(Resource.getString("SAS_FILE_TITLE"), args);
        m_SummaryTitle = Resource.getString("SAS_FILE_SUMMARY_TITLE");
        m_ReportBodyTitle = Resource.getString("SAS_FILE_BODY_TITLE");

        m_LegendTitle = Resource.getString("SOC_FILE_LEGEND_TITLE");
    }
}

// EOF
