/*
 * Collects RLS records for the controllers, drives and ESMs of one result, turns each into an
 * RLSOneRowData row, and serves the rows to a CSV file or to a per-channel dialog table. The
 * constructor fixes the controller tray type, concatenates the three record arrays, builds the
 * rows and then the titles. getReportingRows and getReportingDataByChannel each rebuild the shared
 * m_ReportingRows list, so the last call decides what it holds. createReport writes the title,
 * headings, rows and count legend, or only an empty-report title when no records came back.
 */
package zaltevo.v1015api00.sam.diagnostics;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.util.CSVWriter;
import zaltevo.v1015api00.symbol.RLSData;
import zaltevo.v1015api00.symbol.RLSResults;

import java.io.IOException;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;

public class RLSReport extends StatisticsReport {
    /**
     * Five fixed columns followed by one heading per count, matching the cell layout of
     * RLSOneRowData rows.
     */
    private String[] m_Headings = new String[5 + RLSOneRowData.NUMBER_COUNTS];
    private String[] m_Legend = new String[RLSOneRowData.NUMBER_COUNTS];
    private String m_LegendTitle;
    /**
     * Rows kept after dropping null records and unknown device types; null when the result held no
     * records at all.
     */
    private ArrayList m_AllRLSData = null;
    private ArrayList m_RLSDialogData = null;
    private RLSData[] m_RLSDataArray;
    private String m_Title;
    private String m_DialogTitle;
    private long m_RLSOverallTime;
    private boolean m_IsEmpty = false;
    private int m_ControllerTrayType = 5;

    // Constructors
    public RLSReport() {
        // Builds headings and legend only; no rows or titles are made, so m_AllRLSData stays null.
        super();
        setHeadingsAndLegend();
    }

    public RLSReport(RLSResults results, StorageArrayInfo arrayInfo) {
        super(arrayInfo);
        m_RLSOverallTime = results.getOverallRLSTime();
        // take the tray type from the first known controller
        for (int i = 0; i < arrayInfo.getControllerInfos().length; i++) {
            if (arrayInfo.getControllerInfos()[i] != null) {
                m_ControllerTrayType = arrayInfo.getControllerInfos()[i].
                        getLocationInfo().getTrayInfo().getType().getValue();
                break;
            }
        }
        setHeadingsAndLegend();
        // Records are laid out controllers first, then drives, then ESMs; e.g. 2, 10 and 4 records
        // fill indexes 0-1, 2-11 and 12-15.
        m_RLSDataArray = new RLSData[
                results.getControllers().length +
                        results.getDrives().length +
                        results.getEsms().length];
        System.arraycopy(results.getControllers(), 0, m_RLSDataArray, 0,
                results.getControllers().length);
        System.arraycopy(results.getDrives(), 0, m_RLSDataArray, results.getControllers().length,
                results.getDrives().length);

        System.arraycopy(results.getEsms(), 0, m_RLSDataArray,
                results.getControllers().length + results.getDrives().length, results.getEsms().length);
        // Rows are built before titles; setTitles depends only on m_RLSOverallTime.
        setAllRlsData();
        setTitles();
    }

    // Accessors
    public ArrayList getReportingRows() {
        // Each call starts a fresh row list and points the dialog data at all rows.
        m_ReportingRows = new ArrayList();
        m_RLSDialogData = m_AllRLSData;
        createReportingData(m_AllRLSData);
        return m_ReportingRows;
    }

    public ArrayList getReportingDataByChannel(int channelFilter) {
        // m_RLSDialogData first holds the filtered rows, then createDialogData replaces it with a
        // list that also holds subtitle rows; if the filter yields nothing, the filtered result is
        // returned unchanged.
        m_ReportingRows = new ArrayList();
        m_RLSDialogData = getFilteredByChannelData(m_AllRLSData, channelFilter);
        createDialogData(m_RLSDialogData);
        return m_RLSDialogData;
    }

    public void createReport(CSVWriter csvWriter)
            throws IOException {
        csvWriter.openWriter();
        csvWriter.setTitle(m_Title);
        csvWriter.setHeadings(m_Headings);

        // The headings set above are not written here; only the empty-report title goes out.
        if (m_IsEmpty) {
            csvWriter.setTitle(Resource.getString("RLS_EMPTY_REPORT"));
            csvWriter.writeTitle();
            csvWriter.closeWriter();
            return;
        }

        csvWriter.setOutputData(getReportingRows());
        csvWriter.writeSimpleReport();
        csvWriter.writeSectionReport(m_Legend, m_LegendTitle);
        csvWriter.closeWriter();
    }

    public String[] getHeadings() {
        return m_Headings;
    }

    public String getOverallTimeText() {
        return m_DialogTitle;
    }

    /**
     * Builds one legend entry by putting the column's own text and its "_LEGEND" companion string
     * into the SOC_LEGEND pattern.
     */
    private String setLegendLine(String soc_string) {
        String legend;
        String[] tempArgs = new String[2];
        tempArgs[0] = Resource.getString(soc_string);
        tempArgs[1] = Resource.getString(soc_string + "_LEGEND");
        legend = Resource.getString("SOC_LEGEND");
        return MessageFormat.format(legend, tempArgs);
    }

    public void setHeadingsAndLegend() {
        String heading = "";
        m_Headings[0] = Resource.getString("COL_HEADINGS_DEVICES");
        m_Headings[1] = Resource.getString("COL_HEADINGS_CONTROLLER_PORT");
        m_Headings[2] = Resource.getString("COL_HEADINGS_ALPA_ID");
        m_Headings[3] = Resource.getString("COL_HEADINGS_BASELINE_TIME");
        m_Headings[4] = Resource.getString("COL_HEADINGS_SAMPLING_INTERVAL");
        // Count headings go to indexes 5 to 10 in the same order setRowData fills the counts: ITW,
        // LF, LOS, LOSG, PSP, ICRC.
        for (int i = 0; i < RLSOneRowData.NUMBER_COUNTS; i++) {
            switch (i) {
                case 0:
                    heading = "COL_HEADINGS_ITW";
                    break;
                case 1:
                    heading = "COL_HEADINGS_LF";
                    break;
                case 2:
                    heading = "COL_HEADINGS_LOS";
                    break;
                case 3:
                    heading = "COL_HEADINGS_LOSG";
                    break;
                case 4:
                    heading = "COL_HEADINGS_PSP";
                    break;
                case 5:
                    heading = "COL_HEADINGS_ICRC";
                    break;
                default:
                    heading = "SOC_GENERIC_COLUMN";
                    break;

            }
            m_Headings[i + RLSOneRowData.ATTRIBUTES] = Resource.getString(heading);
            m_Legend[i] = setLegendLine(heading);
        }
    }

    private void setAllRlsData() {
        RLSOneRowData rlsOneRowData = null;
        // An empty result marks the report empty, which makes createReport write only a
        // placeholder title.
        if (m_RLSDataArray.length == 0) { // no rls data
            m_AllRLSData = null;
            m_IsEmpty = true;
            Trace.println(88, "Did not retrieve any RLS data, the report is empty");
        } else {
            m_AllRLSData = new ArrayList();
            for (int i = 0; i < m_RLSDataArray.length; i++) {
                if (m_RLSDataArray[i] == null) {
                    Trace.println(88, "RLS data is null, skip index: " + i);
                } else {
                    rlsOneRowData = new RLSOneRowData(m_RLSDataArray[i], m_StorageArrayInfo,
                            m_RLSOverallTime, m_ControllerTrayType);

                    int t = rlsOneRowData.getType();
                    // Rows whose device type is 5 or -1 are dropped.
                    if (t == 5 || t == -1) {
                        Trace.println(88, "RLS data is for unknown type, skip RLS index: " + i);
                    } else {
                        m_AllRLSData.add(rlsOneRowData);
                    }
                }
            }
        }
    }

    private void setTitles() {
        // The overall time is in seconds, so it is multiplied by 1000 for Date and shown as a
        // short date with a medium time in the default locale.
        String overallTime = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM).
                format(new Date(m_RLSOverallTime * 1000));
        Object[] arguments = new Object[1];
        arguments[0] = overallTime;
        m_Title = MessageFormat.format(Resource.getString("RLS_FILE_TITLE"), arguments);
        m_DialogTitle = MessageFormat.format(Resource.getString("RLS_SAMPLE_TIME_TEXT"), arguments);
        m_LegendTitle = Resource.getString("SOC_FILE_LEGEND_TITLE");
    }

    /**
     * Sorts the filtered rows, then rebuilds both the dialog list and m_ReportingRows, inserting a
     * channel subtitle row ahead of each new channel; e.g. rows on channels 1, 1, 2 after sorting
     * give subtitle 1, row, row, subtitle 2, row.
     */
    private void createDialogData(ArrayList filteredData) {
        ErrorCountsContent[] dataArray = null;
        String[] oneRowData = null;
        int lastSortKey    = -1;

        if (filteredData == null || filteredData.size() == 0) {
            return;
        }
        dataArray = new ErrorCountsContent[filteredData.size()];
        filteredData.toArray(dataArray);
        sort(dataArray);

        // remember the first element, will be used to fill in the blanks for subtitle rows
        oneRowData = dataArray[0].getRowData();
        m_RLSDialogData = new ArrayList();
        for (int i = 0; i < dataArray.length; i++) {
            // add a sub title if it hasn't been added before:
            // it's a sub title if primary sort key has changed
            if (dataArray[i].getPrimarySortKey() > lastSortKey ) {
                String[] oneRowDataClone = new String[oneRowData.length];
                oneRowDataClone[0] = dataArray[i].getPrimarySubtitle();
                for (int j = 1; j < oneRowDataClone.length; j++) {
                    oneRowDataClone[j] = "";
                }
                m_ReportingRows.add(oneRowDataClone);
                // Subtitle rows carry type 5 and no RLS record.
                m_RLSDialogData.add(new RLSOneRowData(oneRowDataClone, 5));
                // update the most recently mentioned sort key
                lastSortKey = dataArray[i].getPrimarySortKey();
            }
            // once subtitle row has been added, add regular row data
            oneRowData = dataArray[i].getRowData();
            m_ReportingRows.add(oneRowData);
            m_RLSDialogData.add(dataArray[i]);
        }
    }
}
