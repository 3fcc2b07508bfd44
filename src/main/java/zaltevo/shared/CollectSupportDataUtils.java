package zaltevo.shared;

import zaltevo.dmv.ScheduleData;
import zaltevo.dmv.SchedulerTableCellRenderer;
import zaltevo.dmv.internal.DomainNode;
import zaltevo.dmv.internal.NodeProvider;
import zaltevo.dmv.internal.SADeviceNode;
import zaltevo.dmv.util.DmvUtilities;
import zaltevo.v1153api1.shared.task.AbstractTask;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.StringTokenizer;

/**
 * This class provides utility methods for Collect Support Data
 * 
 */
public class CollectSupportDataUtils
{
	private static final String SEPARATOR = System.getProperty("file.separator");//$NON-NLS-1$
	private static final String CLIENT_DATA_DIR = "zaltevo.datadir";
	private static final String DASH = "-";//$NON-NLS-1$
    private static final String DELIMITERS = ",;"; //$NON-NLS-1$
    private static final String ON_DAY_LAST = "LAST";
    private static final String NOT_AVAILABLE = "N/A"; //$NON-NLS-1$

	private CollectSupportDataUtils()
	{
		// Constructor
	}
	
	/**
	 * This method returns the Auto Support Data Collection file path 
	 */
	public static String getAutoSupportDataCollectionFilePath()
	{
		if((String) (PreferenceStore.getInstance()
				.get("zaltevo.dmv.pm.Support_Bundle_File_Path")) == null)
		{
			return "";
		}
		return (String) ((PreferenceStore.getInstance()
				.get("zaltevo.dmv.pm.Support_Bundle_File_Path")));	
	}
	
	/**
	 * This method return value for the global Auto Support Data Collection Enable
	 */
	public static boolean getAutoSupportDataCollectionGlobalEnabledValue()
	{
		if ((Boolean) (PreferenceStore.getInstance()
				.get("zaltevo.dmv.pm.Global_Critical_Event_Collection_Enabled")) == null )
		{
			return false;
		}
		return (Boolean) (PreferenceStore.getInstance()
				.get("zaltevo.dmv.pm.Global_Critical_Event_Collection_Enabled"));
	}
	
	/**
	 * This method returns the value for Critical Event Collection enabled of the Storage Array
	 */
    public static boolean getAutoSupportDataCollectionSAEnabledValue(SADeviceNode deviceNode)
    {
    	return getAutoSupportDataCollectionSAEnabledValue(
    			BytesToHexString.getByteArray(deviceNode.getWorldWideName()), 
    			deviceNode.getManagementClassName());
	}
    
	/**
	 * This method returns the value for critical event collection enabled
	 */
    public static boolean getAutoSupportDataCollectionSAEnabledValue(
    				byte[] wwid, String managementClass)
    {
		String key = DmvUtilities
				.replaceWithDeviceVersion(
						managementClass,
						"zaltevo.v1153api1.sam.main.AutomaticSupportDataCollection_ENABLED");

		Boolean isEnable = (Boolean) PreferenceStore.getArrayPreference(wwid, key);
		if (isEnable == null)
		{
			// If not set, default to false
			isEnable = new Boolean(false);
			PreferenceStore.putArrayPreference(wwid, key, isEnable);
		}
		return isEnable;
    }

    /**
     * This method Sets the value for Critical Event Collection enabled of the Storage Array
     */
    public static void setAutoSupportDataCollectionSAEnabledValue(SADeviceNode deviceNode,
												    				boolean value)
    {
    	byte[] wwid = BytesToHexString.getByteArray(
						    			deviceNode.getWorldWideName());
		
		String key = DmvUtilities
				.replaceWithDeviceVersion(
						deviceNode,
						"zaltevo.v1153api1.sam.main.AutomaticSupportDataCollection_ENABLED");

		PreferenceStore.putArrayPreference(wwid, key, value);
    }
    
    /**
	 * This method returns the default Auto Support Data collection path
	 */
    public static String getAutoSupportDataCollectionDefaultPath()
    {
    	return System.getProperty("zaltevo.datadir") + SEPARATOR + "monitor";
    }
    
    /**
	 * Set the Support Data collection file path
	 */
    public static void setAutoSupportDataCollectionFilePath(String path, NodeProvider nodeProvider)
    {
    	// Set the Global Default
    	PreferenceStore.getInstance().put(
    			"zaltevo.dmv.pm.Support_Bundle_File_Path", path);
    	
	   for (DomainNode node : nodeProvider.getNodes())
	   {
		   if (node instanceof SADeviceNode)
		   {
			   // Set each storage array preference as well.
			   SADeviceNode saNode = ((SADeviceNode) node);
			   byte[] wwid = BytesToHexString.getByteArray(saNode.getWorldWideName());
			   String key = DmvUtilities.replaceWithDeviceVersion(saNode,
						"zaltevo.v1153api1.sam.main.AutomaticSupportDataCollection_DIR");
			   PreferenceStore.putArrayPreference(wwid, key, path);
			}
		}
    }
    
    /**
	 * This method sets the value for the global Auto Support Data Collection Enable
	 */
    public static void setAutoSupportDataCollectionGlobalEnabledValue(boolean value)
    {
    	PreferenceStore.getInstance().put(
    			"zaltevo.dmv.pm.Global_Critical_Event_Collection_Enabled", value);
    }
    
    /**
     * This method groups the selected calendar values into ranges separated by the group connection,
     * so months, days of month, hours of day are expressed in a compact form
     * @param format
     * @param CalendarField
     * @param arrays
     * @param base
     * @param itemSeparater
     * @param groupConnection
     * @return the grouped text
     */
	public static String groupDateFormat(SimpleDateFormat format, int CalendarField,
							boolean[] arrays, int base, String itemSeparater, String groupConnection)
	{
		StringBuffer out = new StringBuffer();
		ArrayList<int[]> masterList = new ArrayList<int[]>();
		int[] node = null;
		for (int i = base; i < arrays.length; i++)
		{
			if (arrays[i])
			{
				if (node == null)
				{
					node = new int[2];
					masterList.add(node);
					node[0] = i;
					node[1] = -1;
				}
				else
				{
					node[1] = i;
				}
			}
			else
			{
				node = null;
			}
		}
		boolean firstElement = true;
		Calendar calendar = Calendar.getInstance();
		if (CalendarField == Calendar.MONTH)
		{
			calendar.set(Calendar.DAY_OF_MONTH, 1); // Make sure that we don't encounter issues for Februrary
		}
		for (int i = 0; i < masterList.size(); i++)
		{
			if (!firstElement)
			{
				out.append(itemSeparater);
			}
			firstElement = false;

			node = masterList.get(i);
			calendar.set(CalendarField, node[0]);
			out.append(format.format(calendar.getTime()));

			if (node[1] > -1)
			{
				out.append(groupConnection);
				calendar.set(CalendarField, node[1]);
				out.append(format.format(calendar.getTime()));
			}
		}
		return out.toString();
	}
	
	/**
	 * This method groups the selected values into ranges separated by the group connector,
	 * but this time, it does not use dates rather it uses a NumberFormat to format the values (like days of month)
	 * @param format
	 * @param arrays
	 * @param base
	 * @param itemSeparater
	 * @param groupConnector
	 * @return the grouped text
	 */
	public static String groupNumberFormat(NumberFormat format, 
											boolean[] arrays,
											int base,
											String itemSeparater,
											String groupConnector)
	{
		StringBuffer out = new StringBuffer();

		ArrayList<int[]> masterList = new ArrayList<int[]>();
		int[] node = null;
		for (int i = base; i < arrays.length; i++)
		{
			if (arrays[i])
			{
				if (node == null)
				{
					node = new int[2];
					masterList.add(node);
					node[0] = i;
					node[1] = -1;
				}
				else
				{
					node[1] = i;
				}
			}
			else
			{
				node = null;
			}
		}

		boolean firstElement = true;
		for (int i = 0; i < masterList.size(); i++)
		{
			if (!firstElement)
			{
				out.append(itemSeparater);
			}
			firstElement = false;

			node = masterList.get(i);
			out.append(format.format(node[0]));

			if (node[1] > -1)
			{
				out.append(groupConnector);
				out.append(format.format(node[1]));
			}
		}

		return out.toString();
	}
	
	/**
	 * This method validates the days of entries
	 * @param onDayText
	 * @return the days represented by the text
	 * @throws IllegalArgumentException
	 */
	public static boolean[] validateOnDayEntries(String onDayText)
	throws IllegalArgumentException
	{
		return validateOnDayEntries(onDayText, DELIMITERS);
	}
	
	/**
	 * This method validates the days of the entries :
	 * 
	 * 	Rule Set:
	 * 	 - Entry must be separated by one of the given delimiters
	 *   - Range may be specified using a dash between two values
	 *   - Accepts the value LAST
	 *   - Tokens are evaluated for invalid values and invalid syntax
	 *   - Values must be 1 .. 31 inclusive
	 *   
	 *   On Day of Month:
	 *     1, 4, 2, 7, 9, 10-13, 14, 20, LAST
	 *     
	 * @param onDayText - A string containing day values between 1 and 31 inclusive, ranges of them, or LAST.
	 * @param delimiters - String consisting of one or more delimiters each expressed as a single charcater.  Example: ",;*" 
	 * @return - A list of the days represented by the onDay string.  The 0 data element represents onDay=LAST.
	 * @throws IllegalArgumentException - If onDay is empty or contains invalid syntax or values not inclusively between 1 and 31.
	 */
	
	public static boolean[] validateOnDayEntries(String onDayText, String delimiters)
	throws IllegalArgumentException
	{
		boolean[] daysOfMonth = new boolean[32];
		int rangeStart = 0, rangeEnd = 0;
		StringTokenizer tokenizer = new StringTokenizer(onDayText, delimiters, false);
		
		if (onDayText.length() == 0) {throw new IllegalArgumentException();}
		while (tokenizer.hasMoreTokens())
		{
			String entry = tokenizer.nextToken().trim();
			if (entry.contains(DASH)) {
				StringTokenizer rangeTokenizer = new StringTokenizer(entry, DASH, false);
				try {
					rangeStart = Integer.parseInt(rangeTokenizer.nextToken().trim());
					rangeEnd = Integer.parseInt(rangeTokenizer.nextToken().trim());
				} catch (Exception e) {throw new IllegalArgumentException();}
				if (rangeTokenizer.hasMoreTokens()) {throw new IllegalArgumentException();}
				if ((rangeStart > 0) && (rangeStart <= 31) && (rangeEnd > 0) && (rangeEnd <= 31) && (rangeStart <= rangeEnd)) {
					for (int i=rangeStart; i<=rangeEnd; i++) {
						daysOfMonth[i] = true;
					}
				} else {throw new IllegalArgumentException();}
			} else {
				if (entry.equalsIgnoreCase(ON_DAY_LAST)) {
					daysOfMonth[0] = true;
				} else {
					try {
						rangeStart = Integer.parseInt(entry);
					} catch (Exception e) {throw new IllegalArgumentException();}
					if ((rangeStart >= 1) && (rangeStart <= 31)) {
						daysOfMonth[rangeStart] = true;
					} else {throw new IllegalArgumentException();}
				}
			}
		}
		return daysOfMonth;
	}

	/**
	 * This method returns ScheduleData object for the given byte array.
	 * 
	 * @param wwid
	 * @return ScheduleData
	 */
	public static ScheduleData getCollectSupportDataSchedule(byte[] wwid)
	{
		return (ScheduleData)PreferenceStore.getArrayPreference(wwid,
									"zaltevo.dmv.Collect_Support_Data_Schedule");
	}
	
	/**
	 * This method returns ScheduleData object for the given Storage Array.
	 * 
	 * @param deviceNode
	 * @return ScheduleData
	 */
	public static ScheduleData getCollectSupportDataSchedule(SADeviceNode deviceNode)
	{		
		return getCollectSupportDataSchedule(
				BytesToHexString.getByteArray(deviceNode.getWorldWideName()));
	}

	/**
	 * This method stores the schedule
	 * 
	 */
	public static void setCollectSupportDataSchedule(ScheduleData data
														, SADeviceNode deviceNode)
	{
		PreferenceStore.putArrayPreference(
				BytesToHexString.getByteArray(deviceNode.getWorldWideName()),
				"zaltevo.dmv.Collect_Support_Data_Schedule", data);

	}

	/**
	 * This method removes the schedule
	 * 
	 * @param deviceNode
	 */
	public static void removeCollectSupportDataSchedule(SADeviceNode deviceNode)
	{
		PreferenceStore.removeArrayPreference(
				BytesToHexString.getByteArray(deviceNode.getWorldWideName()),
					"zaltevo.dmv.Collect_Support_Data_Schedule");
	}

	/**
	 * This method returns the Collect Support Data schedule path.
	 * 
	 */
	public static String getCollectSupportDataSchedulePath()
	{
		if((String) (PreferenceStore.getInstance()
				.get ("zaltevo.dmv.Collect_Support_Data_Schedule_Path")) == null)
		{
			return "";
		}
		
		return (String) ((PreferenceStore.getInstance()
				.get ("zaltevo.dmv.Collect_Support_Data_Schedule_Path")));
	}

	/**
	 * This method sets the Support Data Schedule  path
	 * 
	 */
	public static void setCollectSupportDataSchedulePath(String path)
    {
    	PreferenceStore.getInstance().put(
    			"zaltevo.dmv.Collect_Support_Data_Schedule_Path", path);
    }
	
	/**
	 * This method returns the start of Date of the Schedule.
	 * 
	 */
	public static String getScheduleDate(long scheduleDate)
	{
		Calendar startDate = Calendar.getInstance();
		startDate.setTimeInMillis(scheduleDate);
		SimpleDateFormat formatter = new SimpleDateFormat ("MMM dd, yyyy");
		return formatter.format(startDate.getTime());
	}
	
	/**
	 * This method returns the Time of the Schedule.
	 * 
	 */
	public static String getScheduleTime(long scheduleTime)
	{
		Calendar startDate = Calendar.getInstance();
		startDate.setTimeInMillis(scheduleTime);
		SimpleDateFormat formatter = new SimpleDateFormat ("hh:mm a");
		return formatter.format(startDate.getTime());
	}

	/**
	 * This method returns the default scheduler collect support data path.
	 * 
	 */
	public static String getSchedulerDefaultPath()
	{
		return System.getProperty(CLIENT_DATA_DIR) + SEPARATOR + "monitor" + SEPARATOR
		+ "scheduled";
	}
	
	/**
	 * This method returnes true if a particular node is allowed to collect support data.
	 * 
	 * @param node
	 * @return boolean
	 */
	public static boolean isCollectSupportDataFeature(DomainNode node)
	{
		boolean isASUPEnabledAtEMW = DmvUtilities.isASUPEnabledAtEMWLevel();

		if (node != null && node instanceof SADeviceNode)
		{
			if (node.getStatus() == 5
					|| node.getStatus() == 7
					|| node.getStatus() == 6
					|| node.getStatus() == 0)
			{
				return false;
			}

			if (node.getStatus() == 4
					|| node.doesAnyArrayAllowSupportBundleCollection())
			{
				if (!((SADeviceNode) node).isMonitorable())
				{
					return false;
				}

				if (isASUPEnabledAtEMW)
				{
					if (((SADeviceNode) node).isASUPSupportEnabled())
					{
						return false;
					}
				}
				return true;
			}
			return false;
		}
		return false;
	}
	
	/**
	 * Validate OnDay selection
	 * @return boolean
	 */
	public static boolean isOndaySelectionValid(ScheduleData csdSchedule)
	{
		int maxDayAllowed = 0;
		boolean onDayValid = false;
		if(csdSchedule.getMonthlySchedule()[0] || csdSchedule.getMonthlySchedule()[2] || 
				csdSchedule.getMonthlySchedule()[4] || csdSchedule.getMonthlySchedule()[6] || 
				csdSchedule.getMonthlySchedule()[7] || csdSchedule.getMonthlySchedule()[9] || 
				csdSchedule.getMonthlySchedule()[11])
			maxDayAllowed = 31;
		if(csdSchedule.getMonthlySchedule()[3] || csdSchedule.getMonthlySchedule()[5] || 
				csdSchedule.getMonthlySchedule()[8] || csdSchedule.getMonthlySchedule()[10])
			maxDayAllowed = 30;
		if(csdSchedule.getMonthlySchedule()[1])
		{
			maxDayAllowed = 28;
			Calendar tempDate = Calendar.getInstance();
			tempDate.setTimeInMillis(csdSchedule.getStartDate());
			tempDate.add(Calendar.MONTH, 1);
			long oneMonth = tempDate.getTimeInMillis() - csdSchedule.getStartDate();
			//Check for Feb for the whole scheduled period
			for(long month = csdSchedule.getStartDate(); month < csdSchedule.getEndDate(); month += oneMonth)
			{
				tempDate.setTimeInMillis(month);
				if(tempDate.getTime().getMonth() == Calendar.FEBRUARY)
				{
					if(tempDate.getTime().getYear() % 400 == 0 || (tempDate.getTime().getYear() % 100 != 0 && tempDate.getTime().getYear() % 4 == 0))
					{
						maxDayAllowed = 29;
					}
					else
					{
						maxDayAllowed = 28;
						break;
					}
				}
			}
		}
		for (int j = 1; j < csdSchedule.getDates().length; j++)
		{
			if (csdSchedule.getDates()[j])
			{
				if(j > maxDayAllowed)
					return false;
				onDayValid = true;
			}
		}
		if(csdSchedule.getLastDayOfMonth()){
			onDayValid = true;
		}
		return onDayValid;
	}
	
	public static AbstractTask<ArrayList<DomainNode>> fetchASUPDisabledArraysTask(
			final NodeProvider nodeProvider)
	{
		AbstractTask<ArrayList<DomainNode>> task = new AbstractTask<ArrayList<DomainNode>>()
		{
			@Override
			protected ArrayList<DomainNode> doTask(boolean canCancel, boolean stopOnFirstError)
																		throws Exception
			{
				return getAsupDisabledArrays(nodeProvider);
			}
		};
		return task;
	}

	public static ArrayList<DomainNode> getAsupDisabledArrays(final NodeProvider nodeProvider)
	{
		ArrayList<DomainNode> asupDisableArrays = new ArrayList<DomainNode>();
		for (DomainNode domainNode : nodeProvider.getNodes())
		{
			if (domainNode instanceof SADeviceNode
					&& isCollectSupportDataFeature(domainNode))
			{
				asupDisableArrays.add(domainNode);
			}
		}
		return asupDisableArrays;
	}
	
	/**
	 * This method determines if a schedule of collecting support data exists 
	 * @param wwid
	 * @return boolean
	 */
	public static boolean isScheduleExisting(byte[] wwid)
	{
		if (CollectSupportDataUtils.getCollectSupportDataSchedule(wwid) != null)
			return true;
		
		return false;
	}
	
	/**
	 * This method determines if a schedule of collecting support data is in a suspended state
	 * @param wwid
	 * @return boolean
	 */
	public static boolean isScheduleSuspended(byte[] wwid)
	{
		ScheduleData scheduleData = null;
		if (CollectSupportDataUtils.isScheduleExisting(wwid))
		{
			scheduleData = CollectSupportDataUtils.getCollectSupportDataSchedule(wwid);
			if (scheduleData.isSuspend())
				return true;
		}

		return false;
	}
	
	/**
	 * This method returns the start date for a scheduled collect support data object
	 * @param wwid
	 * @return long 
	 */
	public static long getScheduleStartDate(byte[] wwid)
	{
		ScheduleData scheduleData = null;
		if (CollectSupportDataUtils.isScheduleExisting(wwid))
		{
			scheduleData = CollectSupportDataUtils.getCollectSupportDataSchedule(wwid);
			return scheduleData.getStartDate();
		}

		return 0;
	}
	
	/**
	 * This method returns the end date for a scheduled collect support data object
	 * @param wwid
	 * @return long 
	 */
	public static long getScheduleEndDate(byte[] wwid)
	{
		ScheduleData scheduleData = null;
		if (CollectSupportDataUtils.isScheduleExisting(wwid))
		{
			scheduleData = CollectSupportDataUtils.getCollectSupportDataSchedule(wwid);
			return scheduleData.getEndDate();
		}
		
		return 0;
	}
	
	/**
	 * This method returns the Schedule Frequncy String into recognized format
	 * @param wwid 
	 * @return String 
	 */
	public static String getScheduleFrequencyString(byte[] wwid)
	{
		ScheduleData scheduleData = null;
		if (CollectSupportDataUtils.isScheduleExisting(wwid))
		{
			scheduleData = CollectSupportDataUtils.getCollectSupportDataSchedule(wwid);
			return SchedulerTableCellRenderer.getScheduleFrequencyString(scheduleData, false);
		}
		
		return NOT_AVAILABLE;
	}
	
	/**
	 * This method returns the schedule term like weekly and monthly into recognized format
	 * @param wwid
	 * @return String 
	 */
	public static String getScheduleString(byte[] wwid)
	{
		ScheduleData scheduleData = null;
		if (CollectSupportDataUtils.isScheduleExisting(wwid))
		{
			scheduleData = CollectSupportDataUtils.getCollectSupportDataSchedule(wwid);
			return SchedulerTableCellRenderer.getScheduleString(scheduleData, false);
		}
		
		return NOT_AVAILABLE;
	}
}
