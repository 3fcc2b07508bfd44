package zaltevo.cli;

import zaltevo.dmv.ScheduleData;
import zaltevo.dmv.internal.DomainNode;
import zaltevo.dmv.internal.NodeProvider;
import zaltevo.dmv.internal.SADeviceNode;
import zaltevo.dmv.util.DmvUtilities;
import zaltevo.services.sa.ASUPSupportCapabilityService;
import zaltevo.shared.DeviceCoupler;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;

import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
 * This class contains all of the common methods used by the CLI support
 * collection commands.
 * 
 */
public abstract class AbstractSupportCLI
{
	private static final String ARGUMENT_ITEM_SEPARATOR = " ";      //$NON-NLS-1$
	private static final String LIST_ITEM_SEPARATOR = ",";      //$NON-NLS-1$        
	private static final String FW_CUTOFF = "06.10";             //$NON-NLS-1$
    private static final String EQUAL = "="; 					 //$NON-NLS-1$
	private static final String LIST_PATTERN = "\\[(.*)\\]";	 //$NON-NLS-1$
	private static final String NEW_LINE = System.getProperty("line.separator");//$NON-NLS-1$
    private static final String INVALID_MSG = Resource.getString("SUPPORT_BUNDLE_COLLECTION_INVALID_INPUT");
	private static final TraceComponent m_Trace = Trace.getComponent(123);
	private static final List<String> MONTHS_LIST = loadResourceList("SUPPORT_BUNDLE_COLLECTION_MONTHS_LIST");
    private static final List<String> DAY_OF_WEEK_LIST = loadResourceList("SUPPORT_BUNDLE_COLLECTION_DAY_OF_WEEK_LIST");
	private NodeProvider m_NodeProvider;
	private ArrayList<String> m_ErrorMessage = new ArrayList<String>();
	private ConfigurationFiles m_ConfigurationFiles;

    /**
     * Constructs the helper class with the NodeProvier to
     * perform the CLI work.
     * 
     * @param nodeProvider NodeProvider required to perform the work.
     * @param configFiles The configuration files that hold all the configuration objects.
     */
    public AbstractSupportCLI(NodeProvider nodeProvider, ConfigurationFiles configFiles)
    {
    	m_NodeProvider = nodeProvider;
    	m_ConfigurationFiles = configFiles;
    }
    
    /**
     * Parses the arguments of the support command, starting at startIndex.
     */
    public abstract int parse(String[] args, int startIndex) throws CLIException;

    /**
     * Validates the parsed arguments.
     */
    public abstract int validate() throws CLIException;

    /**
     * Runs the support command.
     */
    public abstract int execute() throws CLIException;

    /**
     * Returns all of the error messages as a single String.
     * 
     * @return all of the error messages as a single String.
     */
    protected String getErrorMessage()
    {
    	StringBuilder buf = new StringBuilder();
        String errorFormat = Resource.getString("SCHEDULE_SBC_ERROR_FORMAT");
        
        if (m_ErrorMessage.size() > 1)
        {
            // Multiple error case
            for (int i=0; i<m_ErrorMessage.size(); i++)
            {
                buf.append(MessageFormat.format(errorFormat, i+1, m_ErrorMessage.get(i)));
                buf.append(NEW_LINE);
            }
        }
        else if (m_ErrorMessage.size() > 0)
        {
        	// Single error case
            buf.append(m_ErrorMessage.get(0));
            buf.append(NEW_LINE);
        }

    	return buf.toString();
    }

    /**
     * Adds an error message to the list of error messages.
     * 
     * @param message the error message to add.
     */
    protected void addErrorMessage(String message)
    {
    	m_ErrorMessage.add(message);
    }

    /**
     * Is the Node ASUP Enabled?
     * 
     * @param wwn the array WWN
     * @return true if the node is ASUPEnabled, false otherwise.
     */
    protected boolean isNodeASUPEnabled(String wwn)
    {
    	DeviceCoupler coupler = null;
    	
    	// Get a device coupler from the WWN of the device.
    	try
    	{
        	coupler = m_NodeProvider.getServiceBroker().getDeviceCouplerForArrayWwn(wwn); 
    	}
    	catch (Exception ex)
    	{
			m_Trace.println(Level.SEVERE, "Exception while creating the device coupler for array {0} in CollectSupportDataCLI", wwn);
    	}
    	
    	// If we do not have a device coupler then we cannot do anything...so 
    	// return false without any more processing.
    	if (coupler == null)
    	{
    		return false;
    	}
    	
        // Get the ASUPSupportCapabilityService
        ASUPSupportCapabilityService asupService = (ASUPSupportCapabilityService)m_ConfigurationFiles
        							.getEMWServiceBroker().getServiceForDevice("ASUPSupportCapabilityService", coupler);
        
        if (asupService != null &&
            asupService.isASUPSupportCapable() && asupService.isASUPSupportEnabled())
        {
        	m_Trace.println(Level.INFO, "CollectSupportDataCLI: Array {0} is ASUP Enabled", wwn);
			return true;
        }
    	return false;
    }

    /**
     * Validate that the Argument name count is 0 before continuing.
     * 
     * @param item the Argument Item added to increment count.
     * @param argument the string argument.
     * @throws CLIException if the Argument name count is not 0.
     */
    protected void checkDuplicate(ArgumentItem item, String argument) throws CLIException
    {
    	if (item.getItemCount() > 0)
    	{
    		throw new CLIException(CLIException.DUPLICATE_ARGUMENT,
    		argument);
    	}
    }

    /**
     * Parses a comma delimted string into a list of upper case words.
     * 
     * @param key The Resource key for a list.
     * @return The list of comma delimited words.
     */
    protected static List<String> loadResourceList(String key)
    {
	    String[] values = Resource.getString(key).split(LIST_ITEM_SEPARATOR);
	    return toUpperCaseList(values);
    }

    /**
     * Parses an array of strings into a list of upper case words.
     * 
     * @param values The array of words.
     * @return The list of words.
     */
    protected static List<String> toUpperCaseList(String[] values)
    {
	    ArrayList<String> list = new ArrayList<String>();
	    for (String item: values)
	    {
		    item = item.trim().toUpperCase();
		    if ( (item.length() > 0) && (!list.contains(item)) )
		    {
			    list.add(item);
		    }
	    }
	    return list;
    }

    protected boolean checkMinimumScheduleRemaining(ScheduleData schedule, int field, int amount)
    {
        // Ensure that the Schedule will run at least one time.
	    if (schedule.getEndDate() == 0)
	    {
		    // Infinite Schedules are OK
            return true;
	    }
        
	    Calendar cal = Calendar.getInstance(Locale.ENGLISH);
	    if (schedule.getStartDate() > cal.getTimeInMillis())
	    {
		    cal.setTimeInMillis(schedule.getStartDate());
	    }

	    cal.add(field, amount);
	    if (cal.getTimeInMillis() > schedule.getEndDate())
	    {
		    // Prevent schedules which will never run before their expiration.
		    return false;
	    }
        
        return true;
    }
    
    /**
     * Converts the String day of week to the corresponding Calendar DAY_OF_WEEK value.
     * 
     * @param dayOfWeek String representation of the day of week.
     * @return Calendar DAY_OF_WEEK value corresponding to the String representation.
     */
    protected int toDayOfWeek(String dayOfWeek)
    {
	    if ( (dayOfWeek == null) || (dayOfWeek.length() <= 0) )
	    {
		    m_Trace.println(Level.WARNING, "dayOfWeek is null or 0 length.");
		    return 0;
	    }
        
	    for (int i = 0; i < DAY_OF_WEEK_LIST.size(); i++)
	    {
		    if (DAY_OF_WEEK_LIST.get(i).equalsIgnoreCase(dayOfWeek))
		    {
			    return (i+1);
		    }
	    }
        
	    m_Trace.println(Level.WARNING, "Invalid dayOfWeek <{0}> entry.", dayOfWeek);
	    return 0;
    }
    
    /**
     * Converts the String week of month to the corresponding WeekOfMonth value.
     * 
     * @param weekNumber String representation of the week of month.
     * @return WeekOfMonth value corresponding to the String representation.
     */
    protected ScheduleData.WeekOfMonth toWeekNumber(String weekNumber)
    {
        if ( (weekNumber == null) || (weekNumber.length() <= 0) )
        {
            m_Trace.println(Level.WARNING, "weekNumber is null or 0 length.");
            return null;
        }
        
        for (ScheduleData.WeekOfMonth week : ScheduleData.WeekOfMonth.values())
        {
            if (weekNumber.equalsIgnoreCase(week.toString()))
            {
                return week;
            }
        }
        
        m_Trace.println(Level.WARNING, "Invalid weekNumber <{0}> entry.", weekNumber);
        return null;
    }
    
    /**
     * Converts a String month name to a 0-based month integer used
     * by Calendar.set().
     * 
     * @param month The String month name.
     * @return The 0-based month integer value.
     */
    protected int toMonths(String month)
    {
	    if ( (month == null) || (month.length() <= 0) )
	    {
		    m_Trace.println(Level.WARNING, "toMonths is null or 0 length.");
		    return -1;
	    }
        
	    for (int i=0; i<MONTHS_LIST.size(); i++)
	    {
		    if (MONTHS_LIST.get(i).equalsIgnoreCase(month))
		    {
			    return i;
		    }
	    }
        
	    m_Trace.println(Level.WARNING, "Invalid month <{0}>.", month);
	    return -1;
    }

    /**
     * This method decided whether the given domain node is supported for 
     * collecting support data.
     * 
     * @param node DomainNode 
     * @param checkNodeASUPEnabled whether nodes that are ASUP enabled are excluded.
     * @return true if node is supported, false otherwise
     */
    protected boolean isDomainNodeSupported(DomainNode node, boolean checkNodeASUPEnabled)
    {
    	boolean isSupported = true;
		if (node instanceof SADeviceNode)
	    {
			// Check if the Array is unsupported or its FW version is below the cutoff.
			SADeviceNode saNode = (SADeviceNode)node;
	    	String firmwareVersion = saNode.getFWVersion().substring(0, FW_CUTOFF.length());
	    	boolean notSupported = saNode.isUnsupportedArray() ||
	    				    saNode.isArrayUnmanageable() ||
	    				    firmwareVersion.compareTo(FW_CUTOFF) < 0;
	    	if (notSupported)
	    	{
	    		// Not supported.
	    		isSupported = false;
	    	}
	    	else
	    	{
	    		// Could be supported, but check for ASUP enablement.
	    		if (checkNodeASUPEnabled && DmvUtilities.isASUPEnabledAtEMWLevel())
	    		{
	    			if (isNodeASUPEnabled(node.getWorldWideName()))
	    			{
		    			isSupported = false;
	    			}
	    		}
	    	}
	    }
		else
		{
			// Basically, there's nothing else that is supported.
			isSupported = false;
		}
		return isSupported;
    }

    /**
     * Validates that the Argument Item is a List of Strings.
     * 	
     * @param argItem the Argument Item containing the list of Strings.
     * @param validList the valid options for the Argument item.
     * @return 0 if the Argument Item is a valid list of Strings.
     */
    protected int validateListString(ArgumentItem argItem, List<String> validList)
    {
    	if (argItem.getItemCount() > 0)
    	{
    		String listString = argItem.getListValue();
    		
    		// If the listString has a zero length...error.
    		if (listString.length() < 1)
    		{
    			addErrorMessage(MessageFormat.format(INVALID_MSG, argItem));
    			return -2;
    		}
    		else	// We have entries...ensure that all are valid.
    		{
    			// Convert the space delimited String to a list.
	    		String[] split = listString.split(ARGUMENT_ITEM_SEPARATOR);	// Split by empty spaces
	    		
	    		// Convert the split list to an upper case list
				List<String> list = toUpperCaseList(split);
				
				// If there were any duplicates or empty entries, error
				if (list.size() != split.length)
				{
					addErrorMessage(MessageFormat.format(INVALID_MSG, argItem));
					return -2;
				}
				
				// Check for valid entries
	    		if (!validList.containsAll(list))
	    		{
	    			addErrorMessage(MessageFormat.format(INVALID_MSG, argItem));
	    			return -2;
	    		}
	    		
	    		// Valid list...set the parsed value
	    		argItem.setParsedValue(list);
    		}
    	}
    	
    	return 0;
    }
    
    /**
     * Validates that the Argument Item is a String.
     * 	
     * @param argItem The Argument Item containing the String.
     * @param validList The valid options for the Argument item.
     * @return 0 if the Argument Item is a valid String.
     */
    protected int validateString(ArgumentItem argItem, List<String> validList)
    {
    	if (argItem.getItemCount() > 0)
    	{
    		String stringValue = argItem.getValue().toUpperCase();
    		if (!validList.contains(stringValue))
    		{
    			addErrorMessage(MessageFormat.format(INVALID_MSG, argItem));
    			return -2;
    		}
    		
    		// Valid String
    		argItem.setParsedValue(stringValue);
    	}
    	
    	return 0;
    }
    
    /**
     * Validates that the Argument Item matches the given date format.
     * 	
     * @param argItem the Argument Item containing the date string.
     * @param sdf SimpleDateFormat containing the format to validate.
     * @return 0 if the Argument Item matches the given date format.
     */
    protected int validateDate(ArgumentItem argItem, SimpleDateFormat sdf)
    {
    	if (argItem.getItemCount() > 0)
    	{
    		String argString = argItem.getValue();
    		
    		// Check for the correct length
    		if (argString.length() != sdf.toPattern().length())
    		{
    			addErrorMessage(MessageFormat.format(INVALID_MSG, argItem));
    			return -2;
    		}
    		
    		// Check for a valid date
    		try
    		{
    			Date date = sdf.parse(argString);
    			argItem.setParsedValue(date);
    		}
    		catch(ParseException pe)
    		{
    			m_Trace.printStackTrace(Level.WARNING, pe);
    			addErrorMessage(MessageFormat.format(INVALID_MSG, argItem));
    			return -2;
    		}
    	}
    	
    	return 0;
    }

    /**
     * Returns the NodeProvider used to perform the work.
     * 
     * @return the NodeProvider.
     */
    protected NodeProvider getNodeProvider()
    {
    	return m_NodeProvider;
    }

    
    /**
     * This inner class provides a data type to collect the arguments
     * for this command.
     */
    class ArgumentItem
    {
        /** Name of the item. */
        String mi_Name;
        /** List of strings that form the entire entry for the item. */
        ArrayList<String> m_Items = new ArrayList<String>();;
        /** Parsed value that corresponds to the item. */
        Object mi_ParsedValue = null;
        
        /**
         * Constructs an argument item by setting its name.
         *
         * @param name the name of the argument item.
         */
        ArgumentItem(String name)
        {
        	mi_Name = name;
        }
        
        /**
         * Returns the argument item's name.
         *
         * @return the argument items name.
         */
        String getName()
        {
        	return mi_Name;
        }
        
        /**
         * This method adds an item.
         * 
         * @param item the String item to add to the list.
         */
        void addItem(String item)
        {
            m_Items.add(item);
        }
        
        /**
         * Returns the number of individual items in the list.
         * 
         * @return the number of individual items in the list.
         */
        int getItemCount()
        {
        	return m_Items.size();
        }
        
        /**
         * Returns the list of items.
         * 
         * @return returns the item list.
         */
        List<String> getItems()
        {
            return m_Items;
        }

        /**
         * Return a space delimited String of the list of items.
         * 
         * @return a space delimited String of the list of items.
         */
        public String toString()
        {
        	StringBuilder buf = new StringBuilder();
        	
        	for (int i=0; i<m_Items.size(); i++)
        	{
        		if (i > 0)
        		{
        			buf.append(ARGUMENT_ITEM_SEPARATOR);
        		}
        		buf.append(m_Items.get(i));
        	}
        	
        	return buf.toString();
        }
        
        /**
         * Returns the String following the EQUAL sign and trimmed.
         * 
         * @return the String following the EQUAL sign and trimmed.
         */
        String getValue()
        {
        	String result = "";
        	String listString = toString();
        	
        	int index = listString.indexOf(EQUAL);
        	if (index > -1)
        	{
        		result = listString.substring(index + EQUAL.length()).trim();
        	}
        	
        	return result;
        }
        
        /**
         * Returns the String list following and equals sign.
         * 
         * @return the String list following and equals sign.
         */
        String getListValue()
        {
        	String result = "";
        	
            Matcher matcher = Pattern.compile(LIST_PATTERN).matcher(getValue());
            if (matcher.matches())
            {
            	result = matcher.group(1);
            }
        	
            return result;
        }
        
        /**
         * Gets the parsed version of the argument item.
         * 
         * @return the parsed version of the argument item.
         */
        Object getParsedValue()
        {
            return mi_ParsedValue;
        }
        
        /**
         * Sets the parsed version of the argument item.
         * 
         * @param obj the parsed object version of the item.
         */
        void setParsedValue(Object obj)
        {
            mi_ParsedValue = obj;
        }
    }
}
