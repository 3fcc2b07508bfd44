package zaltevo.v1153api1.sam.diagnostics;

import zaltevo.v1153api1.sam.jal.StorageArrayInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Vector;

public abstract class StatisticsReport
{
    /**
     * The contents of <CODE>m_ReportingRows</CODE> includes both the text that delineates sections of 
     * the report and the data for the report body itself.
     */
    protected ArrayList m_ReportingRows  = null;
    
    /**
     * Information about this storage array.
     */
    protected StorageArrayInfo m_StorageArrayInfo = null;
    
    /**
     * A vector for the primary sort keys.
     */
    protected Vector m_PrimaryKeys;
    
    
    public StatisticsReport()
    {
    }

    public StatisticsReport(ArrayList contents, StorageArrayInfo storageArrayInfo)
    {
        this(storageArrayInfo);
        createReportingData(contents);
    }

    public StatisticsReport(StorageArrayInfo storageArrayInfo)
    {
        m_StorageArrayInfo = storageArrayInfo;
        m_ReportingRows = new ArrayList();
        m_PrimaryKeys = new Vector(); 
    }

    /**
     * Returns the reporting rows for this instance.
     * 
     * @return      An ArrayList of reporting rows. 
     */
    public ArrayList getReportingRows()
    {
        return m_ReportingRows;
    }

    /**
     * Sets the reporting rows for this instance.
     * 
     * @param tableData       The tableData to use. 
     */
    public void setReportingRows(ArrayList tableData)
    {
        m_ReportingRows = tableData;
    }
    
    public abstract String[] getHeadings();

    /**
     * Populate the report with data that is "Reporting Ready": adds to
     * <CODE>m_ReportingRows</CODE> the sorted contents of the ArrayList that is 
     * passed in, with a subtitle for each primary sort group.
     * 
     * @param contents              The diagnostic data to be reported.
     */ 
    public final void createReportingData(ArrayList contents)
    {
        String[] oneRow = null;
        String[] workString = null;

        if (contents == null || contents.size() == 0)
            return;
        // the array of content items
        ErrorCountsContent[] arrayContent = new ErrorCountsContent[contents.size()];
        contents.toArray(arrayContent);
        sort(arrayContent);
        int currentPrimaryKey = -1;

        oneRow = arrayContent[0].getRowData();
        int rowLength = oneRow.length;

        for (int i = 0; i < arrayContent.length; i++)
        {
            /*
             * If we are to a different grouping of things, then create
             * a new header.
             */
            if (arrayContent[i].getPrimarySortKey() > currentPrimaryKey)
            {
                addEmptyLineToReport(rowLength);

                workString = new String[oneRow.length];
                workString[0] = arrayContent[i].getPrimarySubtitle();

                // add in the remaining blanks
                for (int j = 1; j < workString.length; j++)
                {
                    workString[j] = "";
                }
    
                m_ReportingRows.add(workString);
                addEmptyLineToReport(rowLength);
                
                currentPrimaryKey = arrayContent[i].getPrimarySortKey();
            }

            oneRow = arrayContent[i].getRowData();
            m_ReportingRows.add(oneRow);
        }
    }

    /**
     * Filter out the incoming ArrayList
     * @param contents        The incoming array list
     * @param channelFilter   The filter to apply (0 implies "All")
     * @return                The filtered data
     */
    public ArrayList getFilteredByChannelData(ArrayList contents, int channelFilter)
    {
        Iterator iterator = contents.iterator();

        if (channelFilter == 0)
        {
            /*
             * No filtering needed, just return the original array
             */
            return contents;
        }

        ArrayList filteredData = new ArrayList();

        while (iterator.hasNext())
        {
            ErrorCountsContent oneRowOfData = ((ErrorCountsContent) iterator.next());

            if (oneRowOfData.getChannel() == channelFilter)
                filteredData.add(oneRowOfData);
        }

        return filteredData;
    }

    /**
     * Add an empty line to the report
     * @param length
     */
    private void addEmptyLineToReport(int length)
    {
        String[] workString = null;

        workString = new String[length];
            
        for (int j = 0; j < workString.length; j++)
        {
            workString[j] = "";
        }

        m_ReportingRows.add(workString);

    }

    /**
     * Sort an array of ErrorCountsContent
     * @param arrayContent
     */
    protected void sort(ErrorCountsContent[] arrayContent)
    {
        try
        {
            Arrays.sort(arrayContent, new ContentCompare());
        }
        catch (ClassCastException e)
        {
            // leave the array unsorted
        }
    }
}
// end of StatisticsReport.java
