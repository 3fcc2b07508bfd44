package zaltevo.v1084api04.sam.diagnostics;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.util.CSVWriter;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.symbol.RLSData;
import zaltevo.v1084api04.symbol.RLSResults;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * <p>
 * This class sets up the heading columns, constructs the report data rows to be
 * used by the user interface or to be written to a CSV file.
 * </p>
 * <p>
 * The report title comes from "RLS_FILE_TITLE", the legend title from
 * "SOC_FILE_LEGEND_TITLE". The headings are the device, controller port, ALPA
 * ID, baseline time and sampling interval followed by the six error counts;
 * the legend explains the six error count columns.
 * </p>
 */

public class RLSReport extends StatisticsReport
{

    /*
        The report data for the RLS statistics dialog is always recreated
        from the saved list of RLSOneRowData.
     */
    private String []                        m_Headings  = new String[ RLSOneRowData.ATTRIBUTES + RLSOneRowData.NUMBER_COUNTS ];
    private String []                        m_Legend    = new String[ RLSOneRowData.NUMBER_COUNTS ];

    //The titles for the report and the legend.
    private String                           m_LegendTitle;

    /* the RLS data for all the devices of a storage system */
    private ArrayList                        m_AllRLSData = null;

    /* RLS data for the statistics dialog filtered by the selected drive channel, esms, mux ...*/
    private ArrayList                        m_RLSDialogData = null;


    private RLSData [] m_RLSDataArray;
    private String     m_Title;
    private String     m_DialogTitle;
    private long       m_RLSOverallTime; //in support of time tailored report

    private StorageArrayFacade m_Facade;

    private boolean m_IsEmpty = false;
    private int m_ControllerTrayType = 5; 

    /**
     * RLSReport - constructor
     */
    public RLSReport()
    {
        setHeadingsAndLegend();
    }

    /**
     * RLSReport - constructor
     * 
     * @param rlsResult -
     *            the RLS data for a StorageArrayFacade
     * @param facade -
     *            StorageArrayFacade object instance
     * 
     * When there are no RLSData in the results, the report is empty.
     * 
     * Each report line is an array of strings: DeviceName, ConnectionLocation,
     * ALPA ID, RLSBaseLineTime, SamplingInterval and the 6 error counts.
     */
    public RLSReport( RLSResults rlsResult, StorageArrayFacade facade )
    {
        super(  facade.getStorageArrayInfo() );
        m_Facade = facade;
        StorageArrayInfo info = m_Facade.getStorageArrayInfo();
        /*
         * invariant This RLS overall time is used to calculate the elapsed time
         */
        this.m_RLSOverallTime = rlsResult.getOverallRLSTime();

        for ( int i = 0; i < info.getControllerInfos().length; i++ )
        {
            if ( info.getControllerInfos()[ i ] != null )
            {
                m_ControllerTrayType =
                        info.getControllerInfos()[ i ].getLocationInfo().getTrayInfo().getType().getValue();
                break;
            }
        }

        setHeadingsAndLegend();

        m_RLSDataArray = new RLSData [  rlsResult.getControllers().length + 
                                    rlsResult.getDrives().length + 
                                    rlsResult.getEsms().length ];

        System.arraycopy(  rlsResult.getControllers(), 0, this.m_RLSDataArray, 0, rlsResult.getControllers().length );
        System.arraycopy(  rlsResult.getDrives(),      0, 
                    this.m_RLSDataArray, rlsResult.getControllers().length, 
                    rlsResult.getDrives().length );
        System.arraycopy(  rlsResult.getEsms(),        0, 
                    this.m_RLSDataArray, 
                    rlsResult.getControllers().length + rlsResult.getDrives().length,
                    rlsResult.getEsms().length );


        //paint all the RLS texts for the report
        setAllRlsData();

        setTitles();
    }

    /**
     * getReportingRows the report data for all the RLS data.
     * 
     * @return ArrayList the report rows.
     */
    @Override
    public ArrayList getReportingRows()
    {
        m_ReportingRows = new ArrayList();
        m_RLSDialogData = this.m_AllRLSData;
        this.createReportingData( this.m_AllRLSData );

        return m_ReportingRows;
    }

    /**
     * getReportingDataByChannel returns the dialog rows for the given drive channel
     * 
     * @param channel the drive channel
     * @return the dialog rows
     */
    public ArrayList getReportingDataByChannel( int channel )
    {
        m_ReportingRows = new ArrayList();
        m_RLSDialogData = getFilteredByChannelData( this.m_AllRLSData, channel  );
        this.createDialogData( this.m_RLSDialogData );
        return m_RLSDialogData;
    }

    /**
     * createReport
     * @param writer - CSVWriter object instance
     * 
     */
    public void createReport( final CSVWriter writer ) throws IOException
    {
        writer.openWriter();

        writer.setTitle( m_Title );
        writer.setHeadings( m_Headings );
        
        if ( m_IsEmpty )
        {
            writer.setTitle(Resource.getString("RLS_EMPTY_REPORT"));
            writer.writeTitle();
            writer.closeWriter();
            return;
        }

        writer.setOutputData( this.getReportingRows() );

        //write the report data
        writer.writeSimpleReport();
        //write the legend
        writer.writeSectionReport( m_Legend, m_LegendTitle );

        writer.closeWriter();
    }

    /** 
     * getHeadings for the rls statistics
     * 
     * @return String[]
     */
    @Override
    public String[] getHeadings()
    {

        return m_Headings;
    }

    /**
     * getOverallTimeText
     * 
     * @return String - the sample time text
     */
    public String getOverallTimeText()
    {
        return m_DialogTitle;
    }

    /**
     * This formating method is used to set the localized strings in the report legend.
     * @param resourceString - the string that will be concatenated into the
     *            legend text
     * @return String - the legend text
     */
    private String setLegendLine(String resourceString)
    {
        String formatString = Resource.getString("SOC_LEGEND");
        return MessageFormat.format(formatString, new Object[] {Resource.getString(resourceString), Resource.getString(resourceString + "_LEGEND")});
    }

    /**
     * setHeadingsAndLegend sets the headings and the legend.
     * Heading format
     * Device,
     * Controller Port
     * alpa
     * baseline Time
     * sample Interval
     * then the 6 counts 
     * 
     * Legend format resource string for the error count
     */
    public void setHeadingsAndLegend()
    {
        String resString = "";
        m_Headings[ 0 ] = Resource.getString("COL_HEADINGS_DEVICES");
        m_Headings[ 1 ] = Resource.getString("COL_HEADINGS_CONTROLLER_PORT");
        m_Headings[ 2 ] = Resource.getString("COL_HEADINGS_ALPA_ID");
        //RLSBaseLineTime
        m_Headings[ 3 ] = Resource.getString("COL_HEADINGS_BASELINE_TIME");
        //sample interval
        m_Headings[ 4 ] =  Resource.getString("COL_HEADINGS_SAMPLING_INTERVAL");
        
        for ( int i = 0; i < RLSOneRowData.NUMBER_COUNTS; i++ )
        {
            switch ( i )
            {
               case 0:
                   resString = "COL_HEADINGS_ITW";
                   break;
               case 1:
                   resString = "COL_HEADINGS_LF";
                   break;
               case 2:
                   resString = "COL_HEADINGS_LOS";
                   break;
               case 3:
                   resString = "COL_HEADINGS_LOSG";
                   break;
               case 4:
                   resString = "COL_HEADINGS_PSP";
                   break;
               case 5:
                   resString = "COL_HEADINGS_ICRC";
                   break;
               default:
                   resString = "SOC_GENERIC_COLUMN";
            }

            //set the column title from the resource bundle string such as COL_HEADINGS_ITW
            m_Headings[ i + RLSOneRowData.ATTRIBUTES ] = Resource.getString(resString);

            //set the legend
            m_Legend[ i ] = this.setLegendLine(resString );
        }
    }

    /**
     * setAllRlsData will construct a list of all the rls data for the report.
     * 
     */
    private void setAllRlsData()
    {
        RLSOneRowData oneRLSData = null;    //each rls row data
                         
        if ( m_RLSDataArray.length == 0  )
        {
            m_AllRLSData = null;
            m_IsEmpty    = true;
            Trace.println(88, "Did not retrieve any RLS data, the report is empty");
            return;
        }

        m_AllRLSData = new ArrayList();
        for ( int i = 0; i < this.m_RLSDataArray.length; i++ )
        {
            if ( m_RLSDataArray[i] == null ) 
            {
                Trace.println(88, "RLS data is null, skip index: " + i);
                continue;
            }
            oneRLSData = new RLSOneRowData( m_RLSDataArray[i], this.m_StorageArrayInfo, this.m_RLSOverallTime, this.m_ControllerTrayType );
            
            //for some reason, the RLS device belongs to an unknown type, exclude the RLS data.
            if ( oneRLSData.getType() == -1 || oneRLSData.getType() == 5 )
            {
                Trace.println(88, "RLS data is for unknown type, skip RLS index: " + i);
                continue;
            }

            m_AllRLSData.add(  oneRLSData );
        }
    }

    /**
     * This method set up the titles for the report and the legend.
     */
    private void setTitles()
    {

        Object[] args = new Object[1];
        long time = 0L;

        //use any valid controller to get the time
        time = SamUtilities.getAnyControllerTime(m_Facade);

        String dateString = "";
        if (time == 0L) {
            dateString = Resource.getString("NOT_AVAILABLE");
        } else
        {
            dateString = new Date( time*1000 ).toString();
        }
        args[0] = dateString;
        m_Title = MessageFormat.format(Resource.getString("RLS_FILE_TITLE"), args);
        m_DialogTitle = MessageFormat.format( Resource.getString("RLS_SAMPLE_TIME_TEXT"), args);
        m_LegendTitle = Resource.getString("SOC_FILE_LEGEND_TITLE");
    }

    /**
     * Sorts the data and builds the dialog rows, with a subtitle row before
     * each new channel.
     */
    private void createDialogData( ArrayList data )
    {
        ErrorCountsContent [] sortedRLSData = null;
        ErrorCountsContent  oneContentData  = null;
        String []           oneRowData      = null;
        int                 subtitleOldChannel = -1;    

        if ( data == null || data.size() == 0 ) 
        {
            return;
        }

        sortedRLSData = new ErrorCountsContent[ data.size() ];
        data.toArray( sortedRLSData );
        sort( sortedRLSData );

        oneContentData  = sortedRLSData[0];
        oneRowData      = sortedRLSData[0].getRowData();
        //RLS dialog has a subtitle for each channel
        //m_RLSDialogData is a copy of the sorted RLS
        m_RLSDialogData = new ArrayList();

        for (int i = 0; i < sortedRLSData.length; i++)
        {
            //Add space break or separator for the channel
            if ( sortedRLSData[i].getPrimarySortKey() > subtitleOldChannel ) 
            {
                oneRowData = new String[ oneRowData.length ];
                oneRowData[0] = sortedRLSData[i].getPrimarySubtitle();
                for (int j = 1; j < oneRowData.length; j++)
                {
                    oneRowData[j] = "";
                }

                m_ReportingRows.add( oneRowData );
                m_RLSDialogData.add( new RLSOneRowData( oneRowData, 5 ) );
                subtitleOldChannel = sortedRLSData[i].getPrimarySortKey();
            }

            //add the RLS row data
            oneRowData = sortedRLSData[i].getRowData();
            m_ReportingRows.add( oneRowData );
            m_RLSDialogData.add( sortedRLSData[i] );
        }//for
         
        return;
    }
}
