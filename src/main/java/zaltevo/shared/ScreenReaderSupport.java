package zaltevo.shared;

import zaltevo.dmv.SalsaResource;
import zaltevo.v1153api1.shared.Utilities;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleHypertext;
import javax.accessibility.AccessibleText;
import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

public class ScreenReaderSupport
{		
	//-------------------------------------------------------------------------------------------------
	// Constants
	//-------------------------------------------------------------------------------------------------
	
	private static final int MAX_SPEAKABLE_CHARACTERS				= 256;	// maximum characters per spoken chunk.
			
	//-------------------------------------------------------------------------------------------------
	// Member Variables
	//-------------------------------------------------------------------------------------------------
	
	private static ScreenReaderSupport m_ScreenReaderSupport	= null;//Local instance of this singleton class.
	private TimerTask[] m_Tasks;					//Array used to hold tasks scheduled for timer to raise events
	private ArrayList m_StringsToRead				= new ArrayList();//Holds strings pulled from UI text
	private Timer m_Timer;							//A timer to assist in threading for calling firePropertyChange events.
	
	//-------------------------------------------------------------------------------------------------
	/**
	 *  Private constructor, this is a singleton class
	 */ 
	private ScreenReaderSupport()
	{		
		super();
	}	
	
	//-------------------------------------------------------------------------------------------------
	/**
	* Static method to raise and announce the passed in String to a screenreader supported environment.
	* @param stringToRead The text string to read
	* @param component The component to raise the event for
	*/
	public static void read(String stringToRead, Component component)
	{
		if(isAccessBridgeInstalled() == false)	return;		
		
		init();
		
		m_ScreenReaderSupport.m_Timer.schedule(m_ScreenReaderSupport.new ReadTask(component, stringToRead), 0);
	}
	
	//-------------------------------------------------------------------------------------------------
	/**
	* Static method to recursively raise and announce text from all the components in the passed in container.
	* @param container The container whose components are read
	* @param readEntireApplication Whether to read from the root pane of the container instead
	*/
	public static void readContainer(Container container, boolean readEntireApplication)
	{
		Container tempContainer = container;
		Date rightNow			= new Date();
		long totalDelay			= 0;
		
		if(isAccessBridgeInstalled() == false)	return;
		
		init();
		
		long delay = Long.parseLong(SalsaResource.getString("READER_EVENT_PUMP_DELAY"));				
		
		m_ScreenReaderSupport.m_StringsToRead.clear();
		m_ScreenReaderSupport.m_StringsToRead.trimToSize();
		
		if(readEntireApplication && (container instanceof JComponent))
		{
			container = ((JComponent)container).getRootPane();
		}							
		
		GatherStringsToRead(container);
		
		m_ScreenReaderSupport.m_Tasks = null;
		m_ScreenReaderSupport.m_Tasks = new TimerTask[m_ScreenReaderSupport.m_StringsToRead.size()];
		
		for(int i = 0; i < m_ScreenReaderSupport.m_Tasks.length; i++)
		{
			m_ScreenReaderSupport.m_Tasks[i] = m_ScreenReaderSupport.new ReadTask(tempContainer, (String)m_ScreenReaderSupport.m_StringsToRead.get(i));			
		}
		
		long startTime = rightNow.getTime();
				
		for(int i = 0; i < m_ScreenReaderSupport.m_Tasks.length; i++)
		{
			m_ScreenReaderSupport.m_Timer.schedule(m_ScreenReaderSupport.m_Tasks[i], new Date(startTime + totalDelay));
			totalDelay += delay;
		}					
	}
	
	//--------------------------------------------------------------------------
	/**
	* Determine if the java access bridge is installed.
	   return boolean true if it is present, false if it is not
	*/	
	public static boolean isAccessBridgeInstalled()
	{
		return System.getProperty("javax.accessibility.assistive_technologies") != null;
	}
	
	// ------------------------------------------------------------------
	/**
	 * Receive a container and read all text in all message texts, and link texts.
	 * @param container Container being read
	 * 
	 */	
	private static void GatherStringsToRead(Container container)
	{
		int linkCount = 0;
		int[] linkLocations = new int[0];
		String tempString = "";
		Component[] components = container.getComponents();
				
		for(int i = 0; i < components.length; i++)
		{																				
			if(components[i] == null) continue;		
			
			if((components[i] instanceof JTextComponent) && components[i].isVisible())
			{				
				if(components[i].getAccessibleContext().getAccessibleText() != null)
				{					
					AccessibleText accessibleText = components[i].getAccessibleContext().getAccessibleText();
														
					if(accessibleText instanceof AccessibleHypertext)
					{
						linkCount = ((AccessibleHypertext)accessibleText).getLinkCount();
						linkLocations = new int[linkCount];
						
						for(int j = 0; j < linkCount; j++)
						{
							linkLocations[j] = ((AccessibleHypertext)accessibleText).getLink(j).getStartIndex();
						}
					}						
					
					for(int j = 0; j < accessibleText.getCharCount(); )
					{																				
						tempString = accessibleText.getAtIndex(AccessibleText.SENTENCE, j);
						j += tempString.length();
						
						// if 'tempString' variable is a link, 'Hyperlink text' will be appended to the end of it
						for(int k = 0; k < linkLocations.length; k++)
						{
							// if start of current string (j) - length of that string == start of link (from linkLocations[k])
							if(linkLocations[k] == (j - tempString.length()))
							{
								tempString += SalsaResource.getString("READER_HYPERLINK_TEXT");						
								break;
							}
						}
						
						prepAndAddString(tempString);
					}						
				}					
			}
			else if(components[i].getAccessibleContext() != null &&
					components[i].getAccessibleContext().getAccessibleName() != null &&
					components[i].getAccessibleContext().getAccessibleName().length() > 0 &&
					components[i].isVisible())
			{
				tempString = components[i].getAccessibleContext().getAccessibleRole().toDisplayString() + 
							 SalsaResource.getString("READER_COMMA_SPACE") +
								components[i].getAccessibleContext().getAccessibleName();
				
				prepAndAddString(tempString);
			}
					
			if((components[i] instanceof Container) && components[i].isVisible())
			{
				if((((Container)components[i]).getComponents().length) > 0)
				{
					GatherStringsToRead((Container)components[i]);
				}
			}
		}						
	}	
	
	// ------------------------------------------------------------------
	/**
	 * Strips HTML and line breaks from the string and adds it to the strings to read,
	 * split at spaces into chunks of at most MAX_SPEAKABLE_CHARACTERS.
	 * @param stringToAdd The string to add
	 */
	private static void prepAndAddString(String stringToAdd)
	{
		stringToAdd = Utilities.removeHtmlTags(stringToAdd);		
		int stringIndex = 0;
		
		stringToAdd = stringToAdd.trim().replaceAll("\n", "");
		
		if(stringToAdd.length() > 0)
		{
			if(stringToAdd.length() > MAX_SPEAKABLE_CHARACTERS)
			{
				for(int k = 0; k < stringToAdd.length(); )														
				{
					if((k + MAX_SPEAKABLE_CHARACTERS) > stringToAdd.length())
					{
						stringIndex = stringToAdd.length();
					}
					else
					{
						stringIndex = k + MAX_SPEAKABLE_CHARACTERS;
					}
										
					String temporaryString;
					if((stringIndex != stringToAdd.length()) && 
					(stringToAdd.substring(k, stringIndex).lastIndexOf(SalsaResource.getChar("READER_SPACE")) > 0))
					{
						temporaryString = stringToAdd.substring(k, 
								((stringToAdd.substring(k, stringIndex).lastIndexOf(SalsaResource.getChar("READER_SPACE"))) + k));
					}
					else
					{
						temporaryString = stringToAdd.substring(k, stringIndex);
					}
					k += temporaryString.length();														
					
					m_ScreenReaderSupport.m_StringsToRead.add(temporaryString);						
				}
			}
			else
			{
				m_ScreenReaderSupport.m_StringsToRead.add(stringToAdd);					
			}					
		}
	}
	
	// ------------------------------------------------------------------
	/**
	 * Helper to set up singleton instance and timer.
	 * 
	 */	
	private static void init()
	{
		if(m_ScreenReaderSupport == null)
		{
			m_ScreenReaderSupport = new ScreenReaderSupport();					
		}
		
		if(m_ScreenReaderSupport.m_Timer != null)
		{
			m_ScreenReaderSupport.m_Timer.cancel();
			m_ScreenReaderSupport.m_Timer = null;
			m_ScreenReaderSupport.m_Timer = new Timer();
		}
		else
		{
			m_ScreenReaderSupport.m_Timer = new Timer();
		}
	}
	
	
	//-------------------------------------------------------------------------------------------------
	/**
	 * This inner class is used in conjunction with a timer to schedule events at given delays.
	 * It is used to set up the timer tasks for the timer to raise at appointed times to assist in 
	 * reading messages for the container.
	 * 
	 *
	 */
	private class ReadTask extends TimerTask
	{
		private Component mi_Component;
		private String mi_String;
		
		/**
		 * Constructor for this inner class
		 * @param component The component who we wish to raise the event for.
		 * @param stringToRead The text string we wish to be read.
		 */
		ReadTask(Component component, String stringToRead)
		{
			mi_Component = component;
			mi_String = stringToRead;
		}
		
		//--------------------------------------------------------------------------------------------------
		/*
		 * Method that actually calls firePropertyChange to raise the event with the given text string.
		 */
		public void run()
		{
			mi_Component.getAccessibleContext().firePropertyChange(AccessibleContext.ACCESSIBLE_NAME_PROPERTY,
														 "",
														 this.mi_String);
		}
	};	
}
