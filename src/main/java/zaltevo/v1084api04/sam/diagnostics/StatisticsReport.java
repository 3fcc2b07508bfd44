package zaltevo.v1084api04.sam.diagnostics;

import zaltevo.v1084api04.sam.jal.StorageArrayInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Vector;

/**
 * This class is used by the diagnostic views to determine what data is required for
 * controller, drive or trays views. It is intended to be an abstract class.
 */
public abstract class StatisticsReport {
    /** Rows of the report */
    protected ArrayList               m_ReportingRows             = null;
    /** StorageArrayInfo object used to store storage array information */
    protected StorageArrayInfo        m_StorageArrayInfo;
    /** Holds the primary keys for this statistics report */
    protected Vector                  m_PrimaryKeys;

    /**
     * Default StatisticsReport constructor
     */
    public StatisticsReport() {
    } // StatisticsReport

    /**
     * StatisticsReport constructor
     *
     * @param rows rows of controller, drive, or tray data
     * @param storageArrayInfo storage array information object
     */
    public StatisticsReport(ArrayList rows, StorageArrayInfo storageArrayInfo) {
        this(storageArrayInfo);
        createReportingData(rows);
    } // StatisticsReport

    /**
     * StatisticsReport constructor
     *
     * @param storageArrayInfo storage array information object
     */
    public StatisticsReport(StorageArrayInfo storageArrayInfo) {
        m_StorageArrayInfo = storageArrayInfo;
        m_ReportingRows    = new ArrayList();
        m_PrimaryKeys      = new Vector();
    } // StatisticsReport

    /**
     * Gets the data rows for this statistics report.
     *
     * @return data rows
     */
    public ArrayList getReportingRows() {
        return m_ReportingRows;
    } // getReportingRows

    /**
     * Set the reporting rows
     *
     * @param reportingRows rows of data displayed by this report
     */
    public void setReportingRows(ArrayList reportingRows) {
        m_ReportingRows = reportingRows;
    } // setReportingRows

    /**
     * Method is to be overridden. Returns an array of string of headings that represents
     * the column headings for the error counts diagnostics.
     *
     * @return String[] containing the column headings.
     */
    public abstract String[] getHeadings();

    /**
     * Create the reporting Data. Data is categorized and sorted, following sort
     * methods established by ErrorCountsContent and implemented by subclasses.
     * This reporting rows are separated by primary subtitles.
     *
     * @param objects ErrorCountsContent objects to be used when generating this report
     */
    public final void createReportingData(ArrayList objects) {
        ErrorCountsContent[] sectionObjects = null;
        int primaryKey = -1;
        int indeterminateSize;
        String[] tempRowData = null;
        if ((objects == null) || (objects.size() == 0)) {
            return;
        }
        sectionObjects = new ErrorCountsContent[objects.size()];
        objects.toArray(sectionObjects);
        sort(sectionObjects);

        tempRowData = sectionObjects[0].getRowData();
        indeterminateSize = tempRowData.length;
        for (int index = 0; index < sectionObjects.length; index++) {
            if (sectionObjects[index].getPrimarySortKey() > primaryKey) {
                addEmptyLineToReport(indeterminateSize);

                // add the subtitle
                String[] subtitle = new String[tempRowData.length];
                subtitle[0] = sectionObjects[index].getPrimarySubtitle();
                for (int subTitleIndex  = 1; subTitleIndex < subtitle.length; subTitleIndex++) {
                    subtitle[subTitleIndex] = "";
                }
                m_ReportingRows.add(subtitle);

                addEmptyLineToReport(indeterminateSize);
                primaryKey = sectionObjects[index].getPrimarySortKey();
            }
            tempRowData = sectionObjects[index].getRowData();
            m_ReportingRows.add(tempRowData);
        }
    } // createReportingData

    /**
     * Return a list of ErrorCountsContent that are filtered by channel. Report data are separated by
     * channel, this method returns only the specified channel data
     *
     * @param objects ErrorCountsContent objects to be used when generating this report
     * @param channel channel for filtering report data, 0 returns all data
     * @return a list of ErrorCountsContent that are filtered by the specified channel
     */
    public ArrayList getFilteredByChannelData(ArrayList objects, int channel) {
        ErrorCountsContent errorCountObject = null;
        Iterator dataIter = objects.iterator();
        if (channel == 0) {
            return objects;
        } else {
            ArrayList filteredObjects = new ArrayList();
            while (dataIter.hasNext()) {
                errorCountObject = (ErrorCountsContent) dataIter.next();
                if (errorCountObject.getChannel() == channel) {
                    filteredObjects.add(errorCountObject);
                }
            }
            return filteredObjects;
        }
    } // getFilteredByChannelData

    /**
     * Empty lines are written between sections for a dynamic report
     *
     * @param length number of cells for an empty row
     */
    private void addEmptyLineToReport(int length) {
        String[] emptyRow = null;
        emptyRow = new String[length];
        for (int index = 0; index < emptyRow.length; index++) {
            emptyRow[index] = "";
        }
        m_ReportingRows.add(emptyRow);
    } // addEmptyLineToReport

    /**
     * Method performs an in-place sorting of an array of rows. The array may contain
     * duplicate elements. A compare class is required to uphold the contract of a
     * traditional array sort.
     *
     * @param array of ErrorCountsContent objects to be sorted. This array is sorted in place.
     */
    protected void sort(ErrorCountsContent[] array) {
        try {
            Arrays.sort(array, new ContentCompare());
        } catch (ClassCastException e) {
            // just catch the exception, do not cause a crash
        }                                       
    } // sort

} // class StatisticsReport
