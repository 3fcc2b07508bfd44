package zaltevo.v1015api00.sam.diagnostics;

import zaltevo.v1015api00.sam.jal.StorageArrayInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Vector;

/**
 * A base class which has statistics report definition.
 *
 */
public abstract class StatisticsReport {

    protected ArrayList m_ReportingRows = null;
    protected StorageArrayInfo m_StorageArrayInfo;
    protected Vector m_PrimaryKeys;

    /**
     * Empty constructor
     *
     */
    public StatisticsReport() {
    }

    /**
     * Create statistics report.
     * @param statistics a collection of values from which we will generate a report
     * @param saInfo Storage Array on which the problems occured
     *
     */
    public StatisticsReport(java.util.ArrayList statistics, StorageArrayInfo saInfo) {
        this(saInfo);
        createReportingData(statistics);
    }

    /**
     * Create an empty statistics report.
     * @param saInfo Storage Array on which the problems occured
     *
     */
    public StatisticsReport(StorageArrayInfo saInfo) {
        m_StorageArrayInfo = saInfo;
        m_ReportingRows = new ArrayList();
        m_PrimaryKeys = new Vector();
    }

    
    /**
     * Returns Reporting Rows.
     *
     */
    public ArrayList getReportingRows() {
        return m_ReportingRows;
    }

    /**
     * Set the Reporting Rows.
     * @param list
     *
     */
    public void setReportingRows(ArrayList list) {
        m_ReportingRows = list;
    }

    /**
     * Get headers for a Statistics Report.
     *
     */
    public abstract String[] getHeadings();

    /**
     * Create reporting data.
     * @param al a collection of values from which we will generate a report
     *
     */
    public final void createReportingData(java.util.ArrayList al) {
        Object pk = null;
        Object oldPk = null;
        if ((al == null) || (al.size() == 0)) {
            return;
        }

        /*
         * first, place the statistics in a array 
         * because we will need to sort them.
         */
        ErrorCountsContent[] content = new ErrorCountsContent[al.size()];
        al.toArray(content);
        sort(content);

        int oldSortKey = -1;
        String[] row = content[0].getRowData();
        int size = row.length;

        for (int i = 0; i < content.length; i++) {
            if (content[i].getPrimarySortKey() > oldSortKey) {
                addEmptyLineToReport(size);
                row = new String[row.length];
                row[0] = content[i].getPrimarySubtitle();
                for (int k = 1; k < row.length; k++) {
                    row[k] = ""; 
                }
                m_ReportingRows.add(row);
                addEmptyLineToReport(size);
                oldSortKey = content[i].getPrimarySortKey();
            }
            row = content[i].getRowData();
            m_ReportingRows.add(row);
        }
    }

    /**
     * filter the data by channel
     * @param al a collection of values from which we will generate a report
     * @param channel The channel number
     *
     */
    public ArrayList getFilteredByChannelData(java.util.ArrayList al, int channel) {

        /* we get a list of ErrorCountsContent */
        Iterator itr = al.iterator();
        if (channel == 0) {
            return al;
        }

        ArrayList fil = new ArrayList();
        while (itr.hasNext()) {
            ErrorCountsContent ecc = (ErrorCountsContent) itr.next();
            if (ecc.getChannel() == channel) {
                fil.add(ecc);
            }
        }
        return fil;
    }

    /**
     * Adds a line seperator in the report Table.
     * @param size The number of columns in the report table.
     *
     */
    private void addEmptyLineToReport(int size) {
        Object pk = null;
        String[] row = new String[size];
        for (int i = 0; i < row.length; i++) {
            row[i] = "";
        }

        m_ReportingRows.add(row);
    }

    /**
     * This method uses a Comperator to do the sort locally.
     * A ClassCastException during the sort is ignored.
     *
     */
    protected void sort(ErrorCountsContent[] array) {
        try {
            Arrays.sort(array, new ContentCompare());
        } catch (ClassCastException cce) {
        }
    }
}
