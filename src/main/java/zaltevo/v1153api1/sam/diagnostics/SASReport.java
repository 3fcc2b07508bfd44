/*
 * Builds a CSV diagnostics report of SAS port and PHY statistics from one SasStatistics snapshot.
 * The constructor fills fixed headings and legend lines from resource keys, flattens the nested
 * SasData, port and PHY arrays into one list of SASPortRowData rows, and builds the file title
 * from a controller clock reading and the collection elapsed time. createReport then writes the
 * title, body rows, legend and a closing note through a CSVWriter. When no SAS data came back, it
 * writes only an empty-report notice. Both paths mark the CSB item status generator as having a
 * successful collection once writing reaches that point.
 */
package zaltevo.v1153api1.sam.diagnostics;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.advanced.CSBSubsetItemStatusGenerator;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.CSVWriter;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.symbol.ControllerStatus;
import zaltevo.v1153api1.symbol.ControllerTime;
import zaltevo.v1153api1.symbol.SasData;
import zaltevo.v1153api1.symbol.SasPhyData;
import zaltevo.v1153api1.symbol.SasPortData;
import zaltevo.v1153api1.symbol.SasStatistics;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.logging.Level;

/**
 * This class represents the SAS report.
 */
public class SASReport extends StatisticsReport
{

    /**
     * Count of leading identifier columns: setHeadingsAndLegend fills headings 0 and 1 directly
     * and places the seven statistic columns from index 2.
     */
    private static final int NON_DATA_COLUMNS = 2;

    /**
     * Nine headings are the two identifier columns plus seven statistic columns. Eight legend
     * lines are one per statistic column plus a final line for invalid data.
     */
    private String[] m_Headings = new String[9];
    private String[] m_Legend = new String[8];
    /**
     * Stays null when the snapshot holds no SasData. m_IsEmpty is then true, so createReport never
     * builds rows from it.
     */
    private ArrayList m_AllSasData = null;
    private SasData[] m_SasDataArray;
    private String m_Title;                    //- the report title
    private String m_ReportBodyTitle;          //- the report body title
    private String m_LegendTitle;              //- the legend report title

    private boolean m_IsEmpty = false;
    
    /**
     * Copied from the snapshot and clamped to zero in setTitles before it is formatted into the
     * title.
     */
    private int m_CollectionElapsedTime;

	private StorageArrayFacade m_Facade;
	
	//- Subsets ItemStatus data for CSB
	private CSBSubsetItemStatusGenerator m_CSBItemStatusGenerator = null;

    /**
     * Constructor
     *
     * @param sasData  -- SAS data from the Controller Firmware API.
     * @param facade    - the storage array facade.
     */
    public SASReport(SasStatistics sasData, StorageArrayFacade facade)
    {
        // setAllSasData and setTitles read m_StorageArrayInfo, which this class does not declare,
        // so it comes from StatisticsReport through this call.
        super(facade.getStorageArrayInfo());

        m_Facade = facade;
        m_SasDataArray = sasData.getSasData();
        
        m_CSBItemStatusGenerator = new CSBSubsetItemStatusGenerator();
        m_CollectionElapsedTime = sasData.getCollectionElapsedTime();
        // The order matters: m_Facade, m_SasDataArray and m_CollectionElapsedTime must already be
        // assigned, because setAllSasData and setTitles read them.
        setHeadingsAndLegend();
        setAllSasData();
        setTitles();
    }

    /**
     * Sets the report title.
     */
    public void setTitle(String title)
    {
        m_Title = title;
    }

    /**
     * Gets the report title.
     *
     * @return Report file title.
     */
    public String getTitle()
    {
        return m_Title;
    }

    /**
     * Gets the report body title.
     *
     * @return Report body title.
     */
    public String getBodyTitle()
    {
        return m_ReportBodyTitle;
    }

    /**
     * Gets the report legend title.
     *
     * @return Report legend title.
     */
    public String getLegendTitle()
    {
        return m_LegendTitle;
    }


    /**
     * Gets the headings.
     *
     * @return -- Report header titles.
     */
    @Override
    public String[] getHeadings()
    {
        return m_Headings;
    }

    /**
     * Gets the report data.
     *
     * @return -- ArrayList of SASPortRowData objects.
     */
    @Override
    public ArrayList getReportingRows()
    {
        // The row list is rebuilt on every call. createReportingData, which is inherited, fills
        // m_ReportingRows from the flattened list.
        m_ReportingRows = new ArrayList();
        createReportingData(m_AllSasData);
        return m_ReportingRows;
    }

    /**
     * Writes the SAS report.
     */
    public void createReport(CSVWriter csvWriter) throws IOException
    {
        try
        {

            csvWriter.setTitle(m_Title);
            csvWriter.setHeadings(m_Headings);
            csvWriter.openWriter();
            csvWriter.writeTitle();

            // When empty, the header title is followed by a second title line carrying the
            // empty-report notice, and no body, legend or note is written.
            if (m_IsEmpty)
            {
                csvWriter.setTitle(Resource.getString("SAS_EMPTY_REPORT"));
                csvWriter.writeTitle();

                // An empty result still counts as a successful collection for the CSB status
                // subset.
                m_CSBItemStatusGenerator.setIsAnySuccessfullCollection(true);

                csvWriter.closeWriter();
                return;

            }

            // Rows are built here, at write time, rather than in the constructor.
            csvWriter.setOutputData(getReportingRows());
            csvWriter.writeReportBody(m_ReportBodyTitle);
            
            // This is reached only if the body was written without an IOException.
            m_CSBItemStatusGenerator.setIsAnySuccessfullCollection(true);
            
            csvWriter.writeSectionReport(m_Legend, m_LegendTitle);
            csvWriter.write(Resource.getString("SAS_PHY_NOTE"));

        }
        finally
        {
            // The finally block closes the writer even when a write throws, so the IOException
            // still propagates with the file closed.
            if (csvWriter != null)
                csvWriter.closeWriter();
        }
    }

	//////////////////////////////////////////////////////////////
	//- DATA STRUCTURES USED BY ITEMSTATUSGENERATOR FOR CSB
	//////////////////////////////////////////////////////////////
    
	/**
	 * Single method that returns the CSBSubsetItemStatusGenerator
	 * 
	 * @return - CSBSubsetItemStatusGenerator
	 */
	public CSBSubsetItemStatusGenerator getCSBSubsetItemStatusGenerator()
	{
		return m_CSBItemStatusGenerator;
	}
    
    /**
     * Creates a row of legend line.
     *
     * @param key -- resource name.
     * @return A single line for each header.
     */
    private String setLegendLine(String key)
    {
        // SOC_LEGEND is a two-argument pattern. For key SAS_MAX_SPEED it receives the
        // SAS_MAX_SPEED heading text and the SAS_MAX_SPEED_LEGEND description.
        return MessageFormat.format(Resource.getString("SOC_LEGEND"), Resource.getString(key),
                                    Resource.getString(key + "_LEGEND"));
    }

    /**
     * Sets up the investigation report headings and legend
     */
    private void setHeadingsAndLegend()
    {
        String keyLegend = "";

        m_Headings[0] = Resource.getString("SAS_DEVICE");
        m_Headings[1] = Resource.getString("SAS_PHY_ID");

        // Loop indexes 0 to 6 map to heading slots 2 to 8 and legend slots 0 to 6.
        for (int columnNumber = 0; columnNumber < 7; columnNumber++)
        {
            switch (columnNumber)
            {
            case 0:
                keyLegend = "SAS_ATTACHED_DEVICE";
                break;
            case 1:
                keyLegend = "SAS_CURRENT_SPEED";
                break;
            case 2:
                keyLegend = "SAS_MAX_SPEED";
                break;
            case 3:
                keyLegend = "SAS_INVALID_DWORD";
                break;
            case 4:
                keyLegend = "SAS_RUNNING_DISPARITY";
                break;
            case 5:
                keyLegend = "SAS_LOSS_SYNC_COUNT";
                break;
            case 6:
                keyLegend = "SAS_RESET_PROB_COUNT";
                break;
            default:
                keyLegend = "SOC_GENERIC_COLUMN";
                break;
            }

            // For example, columnNumber 3 picks SAS_INVALID_DWORD, which goes to heading index 5
            // and legend index 3.
            m_Headings[columnNumber + 2] = Resource.getString(keyLegend);
            m_Legend[columnNumber] = setLegendLine(keyLegend);
        }

        // The last legend slot, index 7, is not covered by the loop and holds the invalid-data
        // explanation.
        m_Legend[m_Legend.length - 1] = setLegendLine("SAS_DATA_INVALID");
    }

    /**
     * Retrieves a list of SASPortRowData objects
     */
    private void setAllSasData()
    {
        SASPortRowData sasPortRowData = null;
        SasPortData[] sasPortData = null;
        SasPhyData[] sasPhyData = null;

        // With no SasData entries, the report is flagged empty and a warning is traced instead of
        // building a list.
        if (m_SasDataArray.length == 0)
        {
            m_AllSasData = null;
            m_IsEmpty = true;
            Trace.getComponent(88).println(Level.WARNING,
                                           "Did not retrieve any SAS data, the report is empty");
            return;
        }

        m_AllSasData = new ArrayList();

        // The list is flattened so that each PHY of each port of each SasData entry becomes one
        // row, in array order.
        for (int i = 0; i < m_SasDataArray.length; i++)

        {
            sasPortData = m_SasDataArray[i].getPortData();

            for (int j = 0; j < sasPortData.length; j++)
            {
                sasPhyData = sasPortData[j].getSasPhyData();

                for (int k = 0; k < sasPhyData.length; k++)

                {
                    // Each row also receives its port, its parent SasData and the array info, so
                    // it can resolve its own device and type.
                    sasPortRowData = new SASPortRowData(sasPortData[j], sasPhyData[k],
                                                        m_StorageArrayInfo, m_SasDataArray[i]);

                    //- unknown or unassigned port type: skip the rest of this port
                    if (sasPortRowData.getType() == 5 || sasPortRowData.getType() == -1)
                    {
                        Trace.getComponent(88).println(Level.WARNING,
                                                       "SAS Port data is for unknown port index " + j + ", drive channel " +
                                                       sasPortData[j].getAttachedDevice().getChannel());
                        // The break ends only the PHY loop for this port, and scanning continues
                        // with the next port. Rows already added for earlier PHYs of the same port
                        // are kept.
                        break;
                    }

                    m_AllSasData.add(sasPortRowData);
                }
            }
        }
    }

    /**
     * Sets up the report body and Legend titles.
     */
    private void setTitles()
    {
        //- retrieve the controllers firmware's report generation time
        long timeDiff = m_CollectionElapsedTime;
        ControllerTime ctlrTime = null;
        long controllerTime = 0;
        ControllerInfo[] controller = m_StorageArrayInfo.getControllerInfos();
        
        // A negative elapsed time is shown as zero duration.
        if (timeDiff < 0)
        	timeDiff = 0;
        
        try
        {
        	// If this call fails, ctlrTime stays null. Every controller is then skipped, and the
        	// title shows NOT_AVAILABLE.
        	ctlrTime = m_Facade.getControllerTime();
        }
        catch (Exception e)
        {
            Trace.getComponent(79).println(Level.WARNING,
                                           "Time Not Available");
        }
        // Each controller that is not failed or removed overwrites controllerTime, so the last
        // qualifying controller in array order decides the time. Slot 1 reads the A time, and any
        // other slot reads the B time.
        for (int i = 0; i < controller.length; i++)
        {
            if (ctlrTime == null ||
                controller[i].getStatus().getValue() == ControllerStatus.CONT_STAT_FAILED ||
                controller[i].getStatus().getValue() == ControllerStatus.CONT_STAT_REMOVED)
            	continue;
            
            if (controller[i].getLocationInfo().getSlot() == 1) 
            	controllerTime = ctlrTime.getControllerATime();
            else 
              controllerTime = ctlrTime.getControllerBTime();
        }

        String tmpString;
        // Zero covers three cases: the clock read failed, no controller qualified, or the
        // controller reported zero.
        if ( controllerTime == 0) 
          tmpString = Resource.getString("NOT_AVAILABLE");
        else 
          tmpString = (new Date(controllerTime*1000)).toString();
        // Pattern arguments are {0} for the controller time text and {1} for the formatted elapsed
        // duration.
        m_Title = MessageFormat.format(Resource.getString("SAS_FILE_TITLE"),
                                       tmpString, SamUtilities.timeDurationToString(timeDiff));

        m_ReportBodyTitle = Resource.getString("SAS_FILE_BODY_TITLE");
        m_LegendTitle = Resource.getString("SOC_FILE_LEGEND_TITLE");
    }

}
