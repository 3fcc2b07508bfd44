package zaltevo.v1084api04.sam.diagnostics;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.CSVWriter;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.symbol.ControllerTime;
import zaltevo.v1084api04.symbol.SasData;
import zaltevo.v1084api04.symbol.SasPhyData;
import zaltevo.v1084api04.symbol.SasPortData;
import zaltevo.v1084api04.symbol.SasStatistics;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;

/** Class for reporting Serial Attached SCSI Statistics */
public class SASReport extends StatisticsReport {
    private String[] m_Headings = new String[9];

    private String[] m_Legend = new String[8];

    private ArrayList m_SasDeviceSummaryData = null;

    private ArrayList m_AllSasData = null;

    private SasData[] m_SasDataArray;

    private String m_Title;

    private String m_SummaryTitle;

    private String m_ReportBodyTitle;

    private String m_LegendTitle;

    private boolean m_IsEmpty = false;

    private int m_CollectionElapsedTime;

    private StorageArrayFacade m_Facade;

    private static final int NON_DATA_COLUMNS = 2;

    public SASReport(SasStatistics sasStatistics, StorageArrayFacade facade) {
        super(facade.getStorageArrayInfo());
        m_Facade = facade;
        setHeadingsAndLegend();
        m_SasDataArray = sasStatistics.getSasData();
        m_CollectionElapsedTime = sasStatistics.getCollectionElapsedTime();
        setAllSasData();
        setTitles();
    }

    /** Set the title for this report */
    public void setTitle(String value) {
        m_Title = value;
    }

    /** Get the title for this report */
    public String getTitle() {
        return m_Title;
    }

    /** Get the sub-title for the Summary section of the report */
    public String getSummaryTitle() {
        return m_SummaryTitle;
    }

    /** Get the sub-title for the body section of the report */
    public String getBodyTitle() {
        return m_ReportBodyTitle;
    }

    /** Get the sub-title for the Legend section of the report */
    public String getLegendTitle() {
        return m_LegendTitle;
    }

    /** This method will return the column headings for the report */
    @Override
    public String[] getHeadings() {
        return m_Headings;
    }

    /** This method will return a complete set of reporting data for the report */
    @Override
    public ArrayList getReportingRows() {
        m_ReportingRows = new ArrayList();

        createReportingData(m_AllSasData);

        return m_ReportingRows;
    } // end getReportingRows

    /**
     * Writes the SAS statistics report (title, summary, body and legend)
     * through the given CSV writer.
     */
    public void createReport(CSVWriter csvWriter) throws IOException {
        // specify the title, headings and open the writer
        csvWriter.setTitle(m_Title);
        csvWriter.setHeadings(m_Headings);
        csvWriter.openWriter();
        csvWriter.writeTitle();
        if (m_IsEmpty) {
            csvWriter.setTitle(Resource.getString("SAS_EMPTY_REPORT"));
            csvWriter.writeTitle();
            csvWriter.closeWriter();
            return;
        }
        // write the data
        csvWriter.setOutputData(getReportingRows());
        // write the summary section
        csvWriter.writeSectionReport(getSummaryLines(), m_SummaryTitle);
        // write the report body
        csvWriter.writeReportBody(m_ReportBodyTitle);
        // write the legend section
        csvWriter.writeSectionReport(m_Legend, m_LegendTitle);
        // close the writer
        csvWriter.closeWriter();
    }

    /**
     * Returns the lines written out to the summary section of the report, one
     * per SAS device.
     */
    private String[] getSummaryLines() {
        String[] lines = new String[m_SasDeviceSummaryData.size()];
        m_SasDeviceSummaryData.toArray(lines);
        return lines;
    }

    private String setLegendLine(String fieldName) {
        String lineText = MessageFormat.format(Resource.getString("SOC_LEGEND"), new Object[] { Resource.getString(fieldName), Resource.getString(fieldName + "_LEGEND") });
        return lineText;
    }

    /** this method sets the headings and legend for the report */
    private void setHeadingsAndLegend() {
        int i = 0;
        String legendName = new String();

        m_Headings[i] = Resource.getString("SAS_DEVICE_HEADING");
        m_Headings[i + 1] = Resource.getString("SAS_DEVICE");

        // one heading and legend line per phy data column
        for (i = 0; i < 7; i++) {
            switch (i) {
            case 0:
                legendName = "SAS_PHY_ID";
                break;
            case 1:
                legendName = "SAS_CURRENT_SPEED";
                break;
            case 2:
                legendName = "SAS_MAX_SPEED";
                break;
            case 3:
                legendName = "SAS_INVALID_DWORD";
                break;
            case 4:
                legendName = "SAS_RUNNING_DISPARITY";
                break;
            case 5:
                legendName = "SAS_LOSS_SYNC_COUNT";
                break;
            case 6:
                legendName = "SAS_RESET_PROB_COUNT";
                break;
            default:
                legendName = "SOC_GENERIC_COLUMN";
                break;
            }

            m_Headings[i + NON_DATA_COLUMNS] = Resource.getString(legendName);
            m_Legend[i] = setLegendLine(legendName);
        }

        // the last legend line explains invalid data

        m_Legend[m_Legend.length - 1] = setLegendLine("SAS_DATA_INVALID");
    }

    private void setAllSasData() {
        SasPortData[] portData;
        SasPhyData[] phyData;
        SASDeviceRowData sasDevice;
        SASPortRowData sasPort;
        if (m_SasDataArray.length == 0) {
            m_AllSasData = null;
            m_SasDeviceSummaryData = null;
            m_IsEmpty = true;
            Trace.println(79, "Did not retrieve any SAS data, the report is empty");
            return;
        }
        m_AllSasData = new ArrayList();
        m_SasDeviceSummaryData = new ArrayList();
        for (int i = 0; i < m_SasDataArray.length; i++) {
            sasDevice = new SASDeviceRowData(m_SasDataArray[i], i + 1, m_StorageArrayInfo);
            m_SasDeviceSummaryData.add(sasDevice.getSummaryLine());
            portData = m_SasDataArray[i].getPortData();
            for (int j = 0; j < portData.length; j++) {
                phyData = portData[j].getSasPhyData();
                for (int k = 0; k < phyData.length; k++) {
                    sasPort = new SASPortRowData(portData[j], phyData[k], i + 1, m_StorageArrayInfo);
                    if ((sasPort.getType() == 5) || (sasPort.getType() == -1)) {
                        Trace.println(88, "SAS Port data is for unknown port index " + j + ", drive channel " + portData[j].getAttachedDevice().getChannel());
                        // break out of the phy loop
                        break;
                    }
                    m_AllSasData.add(sasPort);
                }
            }
        }
        return;
    }

    private void setTitles() {
        String formattedReportTime;
        long duration = m_CollectionElapsedTime;
        long reportTime = 0L;

        ControllerInfo[] controllerInfos = m_StorageArrayInfo.getControllerInfos();
        ControllerTime controllerTime = null;

        if (duration < 0)
            duration = 0;

        // Retrieve the controller report time only from an active controller
        try {
            controllerTime = m_Facade.getControllerTime();
        } catch (Exception e) {
            Trace.println(79, "Time Not Available");
        }

        for (int x = 0; x < controllerInfos.length; x++) {
            // skip controllers that are not active
            if (controllerInfos[x].getStatus().getValue() == 2
                    || controllerInfos[x].getStatus().getValue() == 3) {
                continue;
            }

            if (controllerTime == null) {
                continue;
            }

            // check the location of the controller
            if (controllerInfos[x].getLocationInfo().getSlot() == 1) {
                reportTime = controllerTime.getControllerATime();
            } else {
                reportTime = controllerTime.getControllerBTime();
            }
        }
        if (reportTime == 0) {
            formattedReportTime = Resource.getString("NOT_AVAILABLE");
        } else {
            formattedReportTime = (new Date(reportTime * 1000)).toString();
        }
        m_Title = MessageFormat.format(Resource.getString("SAS_FILE_TITLE"), new Object[] { formattedReportTime, SamUtilities.timeDurationToString(duration) });
        m_SummaryTitle = Resource.getString("SAS_FILE_SUMMARY_TITLE");
        m_ReportBodyTitle = Resource.getString("SAS_FILE_BODY_TITLE");
        m_LegendTitle = Resource.getString("SOC_FILE_LEGEND_TITLE");
    }
}
