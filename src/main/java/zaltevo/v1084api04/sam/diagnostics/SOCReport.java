package zaltevo.v1084api04.sam.diagnostics;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.CSVWriter;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.symbol.SocData;
import zaltevo.v1084api04.symbol.SocPortData;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * This class implements a report for Switch-on-a-Chip (SOC) statistics.
 * NOTE: This report does not split up SOC data by controller
 */
public class SOCReport extends StatisticsReport {
    /** Headings for data */
    private String[] m_Headings = new String[SOCPortRowData.NUMBER_COLUMNS];
    /** Legend for data */
    private String[] m_Legend = new String[12];
    /** Strings that summarize SOC data for each soc device */
    private ArrayList m_SocDeviceSummaryData = null;
    /** Data for each soc in the storage array - SOCPortRowData */
    private ArrayList m_AllSocData = null;
    /** Array of soc data -> contains all soc data indicies */
    private SocData[] m_SocDataArray;
    /** Title of the report */
    private String m_Title;
    /** Summary section title of the report */
    private String m_SummaryTitle;
    /** Body section title of the report */
    private String m_ReportBodyTitle;
    /** Legend (glossary) section title of the report */
    private String m_LegendTitle;
    /** Flag to set whether or not the report is empty */
    private boolean m_IsEmpty = false;
    /** StorageArrayFacade controlling this report */
    private StorageArrayFacade m_Facade;

    /**
     * SOCReport constructor
     *
     * @param socDataArray array of controller SOC data (SocData)
     * @param facade StorageArrayFacade controlling this class
     */
    public SOCReport(SocData[] socDataArray, StorageArrayFacade facade) {
        super(facade.getStorageArrayInfo());
        m_Facade = facade;
        setHeadingsAndLegend();
        m_SocDataArray = new SocData[socDataArray.length];
        System.arraycopy(socDataArray, 0, m_SocDataArray, 0, socDataArray.length);
        setAllSocData();
        setTitles();
    } // SOCReport

    /**
     * Method used to set the report title.
     *
     * @param title Report title.
     */
    public void setTitle(String title) {
        m_Title = title;
    } // setTitle

    /**
     * Method used to retrieve the report title.
     *
     * @return String containing the report title.
     */
    public String getTitle() {
        return m_Title;
    } // getTitle

    /**
     * Method used to retrieve the Summary title.
     *
     * @return String containing the summary title.
     */
    public String getSummaryTitle() {
        return m_SummaryTitle;
    } // getSummaryTitle

    /**
     * Method used to retrieve the Body title.
     *
     * @return String containing the detailed body title.
     */
    public String getBodyTitle() {
        return m_ReportBodyTitle;
    } // getBodyTitle

    /**
     * Method used to retrieve the legend (glossary) section title.
     *
     * @return String contain the legend title.
     */
    public String getLegendTitle() {
        return m_LegendTitle;
    } // getLegendTitle

    /**
     * Return the Headings used in this report
     *
     * @return headings for the report columns
     */
    public String[] getHeadings() {
        return m_Headings;
    } // getHeadings

    /**
     * Return all of the data in this report
     *
     * @return allSOCData
     */
    public ArrayList getAllSocData() {
        return m_AllSocData;
    } // getAllSocData

    /**
     * Gets the list of data rows for rendering. Use getHeadings()
     * to align rows to data, column to row.
     *
     * @return list of the data rows, separated by subtitle rows.
     */
    public ArrayList getReportingRows() {
        m_ReportingRows = new ArrayList();
        createReportingData(m_AllSocData);
        return m_ReportingRows;
    } // getReportingRows

    /**
     * Create an csv file from this report and write the summary,
     * report, and glossary element to a CSV file.
     *
     * @param outputFile output file where the current report should go
     * @exception IOException thrown during the generation of the
     *                        CSV report.
     */
    public void createReport(CSVWriter outputFile) throws IOException {
        outputFile.setTitle(m_Title);
        outputFile.setHeadings(m_Headings);
        // Create an output file
        outputFile.openWriter();
        // Write the appropriate sections
        outputFile.writeTitle();
        if (m_IsEmpty) {
            outputFile.setTitle(Resource.getString("SOC_EMPTY_REPORT"));
            outputFile.writeTitle();
            outputFile.closeWriter();
            return;
        }
        outputFile.setOutputData(getReportingRows());
        outputFile.writeSectionReport(getSummaryLines(), m_SummaryTitle);
        outputFile.writeReportBody(m_ReportBodyTitle);
        outputFile.writeSectionReport(m_Legend, m_LegendTitle);
        outputFile.closeWriter();
    } // createReport

    /**
     * Function returns a sting array containing the lines for the
     * summary section of the report
     *
     * @return line formatted strings for summary section.
     */
    private String[] getSummaryLines() {
        String[] summaryLineArray = new String[m_SocDeviceSummaryData.size()];
        m_SocDeviceSummaryData.toArray(summaryLineArray);
        return summaryLineArray;
    } // getSummaryLines

    /**
     * Build a legend line. Look up the column name and legend
     * string to build the message string
     *
     * @param key key used to lookup the message
     * @return complete message requested by key.
     */
    private String setLegendLine(String key) {
        return MessageFormat.format(Resource.getString("SOC_LEGEND"),
                                    new Object[] {Resource.getString(key),
                                                  Resource.getString(key + "_LEGEND")});
    } // setLegendLine

    /**
     * Set the heading and legend data based on resource bundles
     */
    private void setHeadingsAndLegend() {
        // Set the headings
        String legendKey = "";
        m_Headings[0] = Resource.getString("SOC_LOCATION");
        m_Headings[1] = Resource.getString("SOC_COLUMN");
        // Set the remaining headings and the legend (glossary) lines
        for (int index = 0; index < 12; index++) {
            switch (index) {
                case (0):
                    legendKey  = "SOC_OPERATING_MODE";
                break;
                case (1):
                    legendKey  = "SOC_PORT_STATE";
                break;
                case (2):
                    legendKey  = "SOC_PORT_INS_COUNT";
                break;
                case (3):
                    legendKey  = "SOC_LOOP_STATE";
                break;
                case (4):
                    legendKey  = "SOC_LOOP_UP_COUNT";
                break;
                case (5):
                    legendKey  = "SOC_CRC_ERR_COUNT";
                break;
                case (6):
                    legendKey  = "SOC_REL_FRQ_DRIFT_ERR_AVG";
                break;
                case (7):
                    legendKey  = "SOC_LOOP_CYCLE_COUNT";
                break;
                case (8):
                    legendKey  = "SOC_OS_ERR_COUNT";
                break;
                case (9):
                    legendKey  = "SOC_PORT_CON_ATT_ERR_COUNT";
                break;
                case (10):
                    legendKey  = "SOC_PORT_CON_HELD_OFF_COUNT";
                break;
                case (11):
                    legendKey  = "SOC_PORT_UTILIZATION";
                break;
                default:
                    legendKey = "SOC_GENERIC_COLUMN";
                break;
            }

            m_Headings[index + 2] = Resource.getString(legendKey);
            m_Legend[index] = setLegendLine(legendKey);
        }
    } // setHeadingsAndLegend

    /**
     * Retrieve and store the data used to populate the heading lines for the
     * report portion.
     */
    private void setAllSocData() {
        SOCDeviceRowData deviceRowData = null;
        /* When there is no SOC data the report is empty */
        if (m_SocDataArray.length == 0) {
            m_AllSocData = null;
            m_SocDeviceSummaryData = null;
            // Set the flag to generate an empty report
            m_IsEmpty = true;
            Trace.println(88, "Did not retrieve any SOC data, the report is empty");
            return;
        }
        m_AllSocData = new ArrayList();
        m_SocDeviceSummaryData = new ArrayList();
        for (int socIndex = 0; socIndex < m_SocDataArray.length; socIndex++) {
            if (!m_SocDataArray[socIndex].getValid()) {
                Trace.println(88, "SOC data is not valid, skip index: " + socIndex);
                continue;
            }
            deviceRowData = new SOCDeviceRowData(m_SocDataArray[socIndex].getSocDeviceData(), socIndex + 1, m_StorageArrayInfo);
            m_SocDeviceSummaryData.add(deviceRowData.getSummaryLine());
            SocPortData[] socPortDataArray = m_SocDataArray[socIndex].getSocPortData();
            for (int portIndex = 0; portIndex < socPortDataArray.length; portIndex++) {
                SOCPortRowData portRowData = null;
                portRowData = new SOCPortRowData(socPortDataArray[portIndex], socIndex + 1, m_StorageArrayInfo);
                if ((portRowData.getType() == 5) || (portRowData.getType() == -1)) {
                    Trace.println(88, "SOC Port data is for unknown type, skip Soc " + socIndex + " index: " + portIndex);
                    continue;
                } else {
                    if (portRowData.resolveDeviceName() == Resource.getString("INVALID_NAME")) {
                        continue;
                    } else {
                        m_AllSocData.add(portRowData);
                    }
                }
            }
        }
    } // setAllSocData

    /**
     * Populate the titles for the report based on the resource bundles
     */
    private void setTitles() {
        long runTime = 0;
        String lastRunTime;
        runTime = SamUtilities.getAnyControllerTime(m_Facade);
        if (runTime == 0) {
            lastRunTime = Resource.getString("NOT_AVAILABLE");
        } else {
            // controller time is in seconds
            lastRunTime = (new Date(runTime * 1000L)).toString();
        }
        m_Title = MessageFormat.format(Resource.getString("SOC_FILE_TITLE"), new Object[] {lastRunTime});

        m_SummaryTitle   = Resource.getString("SOC_FILE_SUMMARY_TITLE");
        m_ReportBodyTitle = Resource.getString("SOC_FILE_BODY_TITLE");
        m_LegendTitle    = Resource.getString("SOC_FILE_LEGEND_TITLE");
    } // setTitles

} // class SOCReport
