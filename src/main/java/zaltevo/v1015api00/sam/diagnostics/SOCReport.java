package zaltevo.v1015api00.sam.diagnostics;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.util.CSVWriter;
import zaltevo.v1015api00.symbol.SocData;
import zaltevo.v1015api00.symbol.SocPortData;

import java.io.IOException;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;

/** SOC report data handling class */
public class SOCReport extends StatisticsReport
{
	 private String    m_Headings[] = new String [SOCPortRowData.NUMBER_COLUMNS];
	 private String    m_Legend[] = new String[SOCPortRowData.NUMBER_COLUMNS - 2];
	 private ArrayList m_SocDeviceSummaryData = null;
	 private ArrayList m_AllSocData = null;
     private SocData[] m_SocDataArray;
	 private String    m_Title;
	 private String    m_SummaryTitle;
	 private String    m_ReportBodyTitle;
	 private String    m_LegendTitle;
	 private boolean   m_IsEmpty = false;

	/** Build the report from the array of SOC data and the StorageArrayInfo */
	public SOCReport (SocData[] socDataArray, StorageArrayInfo storageArrayInfo)
	{
		super (storageArrayInfo);
		setHeadingsAndLegend ();

		// create the socData and then the report info
		m_SocDataArray = new SocData[socDataArray.length];
		System.arraycopy (socDataArray, 0, m_SocDataArray, 0, socDataArray.length);

		setAllSocData ();
		setTitles ();
	}

	public void setTitle (String title)
	{
		 m_Title = title;
	}

    public String getTitle ()
    {
		return (m_Title);
	}

	public String getSummaryTitle ()
	{
		return (m_SummaryTitle);
	}

	public String getBodyTitle ()
	{
		return (m_ReportBodyTitle);
	}

	public String getLegendTitle ()
	{
		return (m_LegendTitle);
	}

	/** Get the headings for the SOCReport data */
	public String[] getHeadings ()
	{
		return (m_Headings);
	}

	/** This is the raw SOC Data, which contains everything */
	public ArrayList getAllSocData ()
	{
		return (m_AllSocData);
	}

	/**
	* This is the information to decide what content of the all data would be put into a spread sheet, it also specifies the
	* order of items in the report
	*/
	public ArrayList getReportingRows ()

	{
		m_ReportingRows = new ArrayList ();

		createReportingData (m_AllSocData);
		return (m_ReportingRows);
	}

	/** Create the report in the file itself */
	public void createReport (CSVWriter subClassWriter) throws IOException
	{
		// Set the title, headings and then write the file
		subClassWriter.setTitle (m_Title);
		subClassWriter.setHeadings (m_Headings);

		// open the writer and then add some data to this mofo, like title, summary, the body of the report and the legend
		subClassWriter.openWriter ();
		subClassWriter.writeTitle ();

		if (m_IsEmpty == true)
		{
			subClassWriter.setTitle (Resource.getString ("SOC_EMPTY_REPORT"));
			// Just set the title/or reset it to this cause we are done here, cause there is no data
			subClassWriter.writeTitle ();

			subClassWriter.closeWriter ();
			return;
		}

		// Write the summary lines
		subClassWriter.setOutputData (getReportingRows ());
		subClassWriter.writeSectionReport (getSummaryLines (), m_SummaryTitle);
		subClassWriter.writeReportBody (m_ReportBodyTitle);
		subClassWriter.writeSectionReport (m_Legend, m_LegendTitle);

		subClassWriter.closeWriter ();
	}

    // Get the SOC summary lines and return them as an array
	private String[] getSummaryLines ()
	{
		String returnLines[] = new String [m_SocDeviceSummaryData.size ()];
		m_SocDeviceSummaryData.toArray (returnLines);

		return (returnLines);
	}

	// easy enough to just pop it in here
	private String setLegendLine (String tag)
	{
		Object legendData[] = new Object[2];

		legendData[0] = Resource.getString (tag);
		legendData[1] = Resource.getString (tag + "_LEGEND");

		return (MessageFormat.format (Resource.getString ("SOC_LEGEND"),  legendData));
	}

	// Create the head and legend here one line at a time, look easy enough
	private void setHeadingsAndLegend ()
	{
		String tempMessage = "";

		m_Headings[0] = Resource.getString ("SOC_LOCATION");
		m_Headings[1] = Resource.getString ("SOC_COLUMN");

		for (int i = 0; i < SOCPortRowData.NUMBER_COLUMNS - 2; i++)
		{
			// figure out which name to get and then use it
			switch (i)
			{
				case 0:
						tempMessage = "SOC_OPERATING_MODE"  ;			
						break;
				case 1:
						tempMessage = "SOC_PORT_STATE";				
						break;
				case 2:
						tempMessage = "SOC_PORT_INS_COUNT";				
						break;
				case 3:
						tempMessage = "SOC_LOOP_STATE";				
						break;
				case 4:
						tempMessage = "SOC_LOOP_UP_COUNT";				
						break;
				case 5:
						tempMessage = "SOC_CRC_ERR_COUNT";				
						break;
				case 6:
						tempMessage = "SOC_REL_FRQ_DRIFT_ERR_AVG";		
						break;
				case 7:
						tempMessage = "SOC_LOOP_CYCLE_COUNT";			
						break;
				case 8:
						tempMessage = "SOC_OS_ERR_COUNT";				
						break;
				case 9:
						tempMessage = "SOC_PORT_CON_ATT_ERR_COUNT";		
						break;
				case 10:
						tempMessage = "SOC_PORT_CON_HELD_OFF_COUNT";	
						break;
				case 11:
						tempMessage = "SOC_PORT_UTILIZATION";	
						break;
				default:
						tempMessage = "SOC_GENERIC_COLUMN";
						break;
			}
			m_Headings[i + 2] = Resource.getString (tempMessage);
			m_Legend[i] = setLegendLine (tempMessage);
		}
	}

	/**
	*  This constructs the Soc data containers to have the proper information, basically sets them up to hold the data and then
	*  uses this to output the reports, it fills the summary lines and the port row lists
	*/
        private void setAllSocData ()
        {
		SOCPortRowData                socPortRowData = null;
		SOCDeviceRowData              socDeviceRowData = null;

		// If we dont have any Soc data then we have a problem
		if (m_SocDataArray.length == 0)
		{
			m_AllSocData = null;
			m_SocDeviceSummaryData = null;
			m_IsEmpty = true;
			Trace.println (88, "Did not retrieve any SOC data, the report is empty");
			return;
		}

		// Create all these objects to hold the data in here, just to make it easier
		m_AllSocData = new ArrayList ();
		m_SocDeviceSummaryData = new ArrayList ();
		for (int socDeviceIndex = 0; socDeviceIndex < m_SocDataArray.length; socDeviceIndex++)
		{
			// Make sure we have valid data else just skip it, proceed to the next one
			if (m_SocDataArray[socDeviceIndex].getValid () == false)
			{
				Trace.println (88, "SOC data is not valid, skip index: " + socDeviceIndex);
				continue;
			}

			socDeviceRowData = new SOCDeviceRowData (m_SocDataArray[socDeviceIndex].getSocDeviceData(), socDeviceIndex + 1, m_StorageArrayInfo);
			m_SocDeviceSummaryData.add (socDeviceRowData.getSummaryLine ());

			SocPortData[] socPortDataArray = m_SocDataArray[socDeviceIndex].getSocPortData();
			for (int socPortIndex = 0; socPortIndex < socPortDataArray.length; socPortIndex++)
			{
				socPortRowData = new SOCPortRowData (socPortDataArray[socPortIndex], socDeviceIndex + 1, m_StorageArrayInfo);

				// Skip ports connected to unknown devices or whose type could not be resolved
				if ((socPortRowData.getType() == 5) || (socPortRowData.getType() == -1))
				{
					Trace.println (88, "SOC Port data is for unknown type, skip Soc " + socDeviceIndex + " index: " + socPortIndex);
					continue;
				}

				// If we cannot resolve the name for this then disregard it altogether
				if (!Resource.getString ("INVALID_NAME").equals (socPortRowData.resolveDeviceName ()))
				{
					m_AllSocData.add (socPortRowData);
				}
			}
		}
	}

	// Set the titles of the various sections, this is a little involved since there are a few places to set them
	private void setTitles ()
	{
		Object timeData[] = new Object[1];

		timeData[0] = (DateFormat.getDateTimeInstance (DateFormat.SHORT, DateFormat.MEDIUM)).format (new Date ());
        m_Title = MessageFormat.format (Resource.getString ("SOC_FILE_TITLE"), timeData);
		m_SummaryTitle = Resource.getString ("SOC_FILE_SUMMARY_TITLE");
		m_ReportBodyTitle = Resource.getString ("SOC_FILE_BODY_TITLE");
		m_LegendTitle = Resource.getString ("SOC_FILE_LEGEND_TITLE");
	}
}
