/*
 * Builds a CSV diagnostics report of SAS statistics: a summary line for each SAS device, a body
 * with one row per phy of each port, and a legend. The constructor sets up headings and legend,
 * reads the devices from the statistics, creates a SASDeviceRowData and the SASPortRowData rows
 * for each device, and then formats the titles. createReport then writes title, summary, body and
 * legend in that order through the CSV writer, or just an empty-report notice when no devices were
 * returned.
 */
package zaltevo.v1030api12.sam.diagnostics;

import zaltevo.trace.Trace;
import zaltevo.v1030api12.sam.jal.StorageArrayInfo;
import zaltevo.v1030api12.sam.util.CSVWriter;
import zaltevo.v1030api12.sam.util.SamUtilities;
import zaltevo.v1030api12.symbol.SasData;
import zaltevo.v1030api12.symbol.SasPhyData;
import zaltevo.v1030api12.symbol.SasPortData;
import zaltevo.v1030api12.symbol.SasStatistics;

import java.io.IOException;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;

public class SASReport extends StatisticsReport
{
	/**
	 * The report's first two headings are the device and parent columns, so only the remaining
	 * seven column headings get a legend line.
	 */
	private static final int NON_DATA_COLUMNS = 2;
	
	private String[] m_Headings = new String[SASPortRowData.NUMBER_COLUMNS];
	// one legend line per data column plus the invalid data legend
	private String[] m_Legend = new String[SASPortRowData.NUMBER_COLUMNS - NON_DATA_COLUMNS + 1];
	private String m_Title;
	private String m_SummaryTitle;
	private String m_ReportBodyTitle;
	private String m_LegendTitle;
	private ArrayList m_SasDeviceSummaryData = null;
	private ArrayList m_AllSasData = null;
	private SasData[] m_SasDataArray;
	/**
	 * Set only when the statistics hold no SAS devices; createReport then skips the summary, body
	 * and legend.
	 */
	private boolean m_IsEmpty = false;
	private int m_CollectionElapsedTime;
	

	/**
	 * Headings are built first because they do not depend on the data, and titles last, after the
	 * collection time has been read.
	 */
	public SASReport(SasStatistics stats,StorageArrayInfo storageArray)
	{
		super(storageArray);
		setHeadingsAndLegend();
		m_SasDataArray = stats.getSasData();
		m_CollectionElapsedTime = stats.getCollectionElapsedTime();
		setAllSasData();
		setTitles();
	}

	public void setTitle(String t)
	{
		m_Title = t;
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

	public ArrayList getReportingRows()
	{
		// The reporting rows are rebuilt from m_AllSasData on every call, so rows from an earlier
		// call are not kept.
		m_ReportingRows = new ArrayList();
		createReportingData(m_AllSasData);
		return m_ReportingRows;
	}

	
	public void createReport(CSVWriter csvWriter) throws IOException
	{
		
		csvWriter.setTitle(m_Title);
		csvWriter.setHeadings(m_Headings);
		csvWriter.openWriter();
		csvWriter.writeTitle();
		
		// When the report is empty, the summary list is null, so it returns before getSummaryLines
		// would be called.
		if(m_IsEmpty)
		{
			csvWriter.setTitle(Resource.getString("SAS_EMPTY_REPORT"));
			csvWriter.writeTitle();
			csvWriter.closeWriter();
			return;
		}
		// Output data must be set before writeReportBody, which writes the body; the summary
		// section comes before it and the legend after it.
		csvWriter.setOutputData(getReportingRows());
		csvWriter.writeSectionReport(getSummaryLines(),m_SummaryTitle);
		csvWriter.writeReportBody(m_ReportBodyTitle);
		csvWriter.writeSectionReport(m_Legend,m_LegendTitle);
		
		csvWriter.closeWriter();	
	}

	private String[] getSummaryLines()
	{
		String[] summaryLineArray = new String[m_SasDeviceSummaryData.size()];
		m_SasDeviceSummaryData.toArray(summaryLineArray);
		return summaryLineArray;
	}

	private String setLegendLine(String key)
	{
		Object[] messageArguments = {Resource.getString(key),Resource.getString(key+"_LEGEND")};
		return MessageFormat.format(Resource.getString("SOC_LEGEND"),messageArguments);
		
	}

	private void setHeadingsAndLegend()
	{
		// set report headings 
		
		String key;
		
		m_Headings[0] = Resource.getString("SAS_DEVICE_HEADING");
		m_Headings[1] = Resource.getString("SAS_DEVICE");
		
		// Seven columns, index 0 to 6, go to headings 2 to 8 and legend entries 0 to 6; entry 7 is
		// kept for the invalid-data legend.
		for(int index = 0; index < (SASPortRowData.NUMBER_COLUMNS - NON_DATA_COLUMNS);index++)
		{
			// set key to valid default value in case default statement missed
			key = "SOC_GENERIC_COLUMN";
			switch(index)
			{
				case 0:
					key = "SAS_PHY_ID";
					break;
				case 1:
					key = "SAS_CURRENT_SPEED";
					break;
				case 2:
					key = "SAS_MAX_SPEED";
					break;
				case 3:
					key = "SAS_INVALID_DWORD";
					break;
				case 4:
					key = "SAS_RUNNING_DISPARITY";
					break;
				case 5:
					key = "SAS_LOSS_SYNC_COUNT";
					break;
				case 6:
					key = "SAS_RESET_PROB_COUNT";
					break;
			}
			
				m_Headings[index + NON_DATA_COLUMNS] = Resource.getString(key);
				m_Legend[index] = setLegendLine(key);
		}

		//set invalid data legend as last entry of the legend list
		m_Legend[m_Legend.length - 1] = setLegendLine("SAS_DATA_INVALID");
	}

	private void setAllSasData()
	{
			
		SASPortRowData sasPortRowData;
		SASDeviceRowData sasDeviceRowData;
		SasPhyData[] sasPhyData;
		SasPortData[] sasPortData;
		
		
		// An empty device array leaves both lists null and marks the report empty, rather than
		// creating empty lists.
		if(m_SasDataArray.length == 0)
		{
			m_AllSasData = null;
			m_SasDeviceSummaryData = null;
			m_IsEmpty = true;
			Trace.println(79,"Did not retrieve any SAS data, the report is empty");
			return;
		}
		
		m_AllSasData = new ArrayList();
		m_SasDeviceSummaryData = new ArrayList();
        
		for(int sasIndex = 0; sasIndex < m_SasDataArray.length;sasIndex++)
		{
			// Device numbers start at 1 and are shared with the port rows below, so the parent
			// column refers to summary line numbers.
			sasDeviceRowData = new SASDeviceRowData(m_SasDataArray[sasIndex],sasIndex+1,m_StorageArrayInfo);
			m_SasDeviceSummaryData.add(sasDeviceRowData.getSummaryLine());
			
			sasPortData = m_SasDataArray[sasIndex].getPortData();
			
			for(int portIndex = 0; portIndex < sasPortData.length;portIndex++)
			{

				sasPhyData = sasPortData[portIndex].getSasPhyData();
				for(int phyIndex = 0;phyIndex < sasPhyData.length;phyIndex++)
				{
				
					sasPortRowData = new SASPortRowData(sasPortData[portIndex],sasPhyData[phyIndex],sasIndex+1,m_StorageArrayInfo);
					// type 5 is an unknown device, -1 means the type was never set
					if((sasPortRowData.getType() == 5)||(sasPortRowData.getType() == -1))
					{
						Trace.println(88,"SAS Port data is for unknown port index "+portIndex+", drive channel "+sasPortData[portIndex].getAttachedDevice().getChannel());
						// Break exits only the phy loop, so the remaining phys of this port are
						// skipped while later ports and devices are still processed.
						break;
					}
					m_AllSasData.add(sasPortRowData);
				}
			}
		}
	}

	private void setTitles()
	{
		long cycleTime = m_CollectionElapsedTime;
		// A negative elapsed time is shown as zero duration.
		if(cycleTime < 0)
			cycleTime = 0;
		
		DateFormat df =DateFormat.getDateTimeInstance(DateFormat.SHORT,DateFormat.MEDIUM);	

		// The title carries the time when the report object was created, not when it is written,
		// along with how long the collection took.
		Object[] messageArguments = {df.format(new Date()),SamUtilities.timeDurationToString(cycleTime)};
		m_Title = MessageFormat.format(Resource.getString("SAS_FILE_TITLE"),messageArguments);
		m_SummaryTitle = Resource.getString("SAS_FILE_SUMMARY_TITLE");
		m_ReportBodyTitle = Resource.getString("SAS_FILE_BODY_TITLE");
		m_LegendTitle = Resource.getString("SOC_FILE_LEGEND_TITLE");
	}
}
