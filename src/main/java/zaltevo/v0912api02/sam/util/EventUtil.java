package zaltevo.v0912api02.sam.util;

import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.sam.jal.Convert;
import zaltevo.v0912api02.symbol.ComponentLocation;
import zaltevo.v0912api02.symbol.ExtendedComponentLocation;
import zaltevo.v0912api02.symbol.MelEntry;
import zaltevo.v0912api02.symbol.TraySlot;
import zaltevo.v0912api02.symbol.UnicodeTranslator;
import zaltevo.v0912api02.symbol.UserAssignedLabel;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class EventUtil
{
	/* The GUI Format specifies how many characters per line for the Raw Data field */
	private static final int LINE_LENGTH = 16;
	/* The MEL Entry specifies controller tray as -1 */
	private static final int CONTROLLER_TRAY = -1;

	/* Array of Priority strings */
	private static final String[] m_Priorities =
	{
		EventResource.getString( "EV_PRIORITY_CRITICAL" ),
		EventResource.getString( "EV_PRIORITY_INFO" )
	};

	/* Array of Category strings */
	private static final String[] m_Categories =
	{
	    EventResource.getString( "EV_CATEGORY_UNKNOWN" ),
	    EventResource.getString( "EV_CATEGORY_ERROR" ),
	    EventResource.getString( "EV_CATEGORY_FAILURE" ),
	    EventResource.getString( "EV_CATEGORY_COMMAND" ),
        EventResource.getString( "EV_CATEGORY_NOTIFICATION" ),
	    EventResource.getString( "EV_CATEGORY_STATE_CHANGE" ),
        EventResource.getString( "EV_CATEGORY_HOST_ENTRY" ),
		EventResource.getString( "EV_CATEGORY_GENERAL" )
	};

	/* Array of Component Type strings */
	private static final String[] m_ComponentTypes =
	{
		EventResource.getString( "EV_COMPONENT_TYPE_UNKNOWN" ),
		EventResource.getString( "EV_COMPONENT_TYPE_DRIVE" ),
		EventResource.getString( "EV_COMPONENT_TYPE_CONTROLLER" ),
		EventResource.getString( "EV_COMPONENT_TYPE_BATTERY" ),
		EventResource.getString( "EV_COMPONENT_TYPE_FAN" ),
		EventResource.getString( "EV_COMPONENT_TYPE_MINI_HUB" ),
		EventResource.getString( "EV_COMPONENT_TYPE_POWER_SUPPLY" ),
		EventResource.getString( "EV_COMPONENT_TYPE_ENCLOSURE" ),
		EventResource.getString( "EV_COMPONENT_TYPE_ENV_CARD" ),
		EventResource.getString( "EV_COMPONENT_TYPE_UPS" ),
		EventResource.getString( "EV_COMPONENT_TYPE_CHIP" ),
		EventResource.getString( "EV_COMPONENT_TYPE_VOLUME" ),
		EventResource.getString( "EV_COMPONENT_TYPE_VOL_GROUP" ),
		EventResource.getString( "EV_COMPONENT_TYPE_TEMP_SENSOR" ),
		EventResource.getString( "EV_COMPONENT_TYPE_PORT_CRU" ),
		EventResource.getString( "EV_COMPONENT_TYPE_CHANNEL" )
	};

	/* This array is used to map the event component type values to
	   the proper indices of "m_ComponentTypes" above */
	private static final int[] m_ComponentTypeEnums =
	{
		0,
		1,
		8,
		9,
		3,
		4,
		2,
		10,
		7,
		11,
		12,
		13,
		14,
		5,
		15,
		6
	};

    /* Used for description Bundle */
    private static ResourceBundle m_USASCIIResource = null;


	public static String getEventPriority( MelEntry melEntry )
	{
		String priorityString;

		/* The priority value is used as an index into m_Priorities */
		int priority = melEntry.getPriority().getValue();

		if( ( priority >= 0 ) && ( priority < m_Priorities.length ) )
		{
			priorityString = m_Priorities[ priority ];
		}
		else
		{
			priorityString = EventResource.getString( "EV_PRIORITY_UNKNOWN" );
		}

		return priorityString;

	}

    public static String getComponentType( MelEntry melEntry )
    {
        String componentTypeString;

        int componentType = melEntry.getComponentType().getValue();
        int index = 0;

        for( int i = 0; i < m_ComponentTypes.length; i++ )
        {
            if( m_ComponentTypeEnums[ i ] == componentType )
            {
                index = i;
                break;
            }
        }

        componentTypeString = m_ComponentTypes[ index ];

        return componentTypeString;

    }

	public static String getDescription( MelEntry melEntry )
	{
        String eventDescription = null;
        String returnString = null;

        /* Turn the event type into the correct resource string */
        String descriptionString = EventResource.getString( "EV_DESCRIPTION_" ) + getEventType( melEntry );

        /* Translate it into a localized message */
        eventDescription = EventResource.getString( descriptionString );

        /* Check to see if this was a valid string */
        if( eventDescription.length() == 0 )
        {
            /* If it was not, get the unknown string */
            returnString = EventResource.getString( "EV_DESCRIPTION_UNKNOWN" );
        }
        else
        {
            returnString = eventDescription;
        }

        return returnString;
    }

	public static String getTotalDescription( MelEntry melEntry )
	{
        String eventDescription = null;
        String returnString = null;

        /* Turn the event type into the correct resource string */
        String descriptionString = EventResource.getString( "EV_DESCRIPTION_" ) + getEventType( melEntry );

        /* Translate it into a localized message */
        eventDescription = EventResource.getString( descriptionString );

        /* Check to see if this was a valid string */
        if( eventDescription.length() == 0 )
        {
            /* If it was not, only the unknown string is returned */
            return EventResource.getString( "EV_DESCRIPTION_UNKNOWN" );
        }

        /* Description Text */
        returnString = eventDescription + "\n";

        /* Component Type */
        returnString = returnString + EventResource.getString( "EV_DETAIL_HEADER_COMP_TYPE" ) + getComponentType( melEntry ) + "\n";

        /* Component Location */
        returnString = returnString + EventResource.getString( "EV_DETAIL_HEADER_COMP_LOCATION" ) + getComponentLocation( melEntry );

        return returnString;
    }

    // Unlocalized
    public static String getUSASCIIDescription( MelEntry melEntry )
    {
        String eventDescription = null;
        String returnString = null;

        if( m_USASCIIResource == null )
        {
            m_USASCIIResource = ResourceBundle.getBundle( "zaltevo.v0912api02.sam.util.EventStrings", Locale.US );
        }

        /* Turn the event type into the correct resource string */
        try
        {
            String descriptionString = m_USASCIIResource.getString( "EV_DESCRIPTION_" ) + getEventType( melEntry );

            /* Translate it into a US English message */
            eventDescription = m_USASCIIResource.getString( descriptionString );
        }
        catch( MissingResourceException exception )
        {
            eventDescription = "";
        }

        /* Check to see if this was a valid string */
        if( eventDescription.length() == 0 )
        {
            try
            {
                /* If it was not, get the unknown string */
                returnString = m_USASCIIResource.getString( "EV_DESCRIPTION_UNKNOWN" );
            }
            catch( MissingResourceException exception )
            {
                returnString = "";
            }
        }
        else
        {
            /* Description Text */
            returnString = eventDescription + "\n\t";

            /* Component Type */
            returnString = returnString + EventResource.getString( "EV_DETAIL_HEADER_COMP_TYPE" ) + getComponentType( melEntry ) + "\n\t";

            /* Component Location */
            returnString = returnString + EventResource.getString( "EV_DETAIL_HEADER_COMP_LOCATION" ) + getComponentLocation( melEntry );
        }

        return returnString;
    }

	public static String getAscAscq( MelEntry melEntry )
	{
	    int key  = melEntry.getSenseKey();
	    int asc  = melEntry.getASC();
	    int ascq = melEntry.getASCQ();

	    return ( Integer.toHexString( key ) + SamResource.getGlobalString( "SPECIAL_CHAR_SLASH" ) +
	             Integer.toHexString( asc ) + SamResource.getGlobalString( "SPECIAL_CHAR_SLASH" ) +
	             Integer.toHexString( ascq ) );
	}

	public static String getRawData( MelEntry melEntry )
	{
		String rawData;

        /* Get the raw data, formatted to 16 bytes per line */
        rawData = Convert.toHexWithFormat( melEntry.getRawData(), LINE_LENGTH );

        return rawData;
	}

	public static String getRawDataCommaDelimit( MelEntry melEntry, int offset )
	{
        String rawData;

        rawData = Convert.toHex( melEntry.getRawData(),
                                    offset,
                                    melEntry.getRawData().length );

        return rawData;

	}

    public static String getEventSourceController( MelEntry melEntry )
    {
        String controller;

        int eventSourceController = melEntry.getEventSourceController();

        if( eventSourceController == 1 )
        {
            controller = EventResource.getString( "EV_COMPONENT_LOC_CONT_A" );
        }
        else if( eventSourceController == 2 )
        {
            controller = EventResource.getString( "EV_COMPONENT_LOC_CONT_B" );
        }
        else
        {
            controller = EventResource.getString( "EV_COMPONENT_LOC_UNKNOWN" );
        }

        return controller;

    }


	public static String getComponentLocation( MelEntry melEntry )
	{
		String returnString = null;

		/* Default to Unknown */
		String componentLocation = EventResource.getString( "EV_COMPONENT_LOC_UNKNOWN" );

		ComponentLocation contents = melEntry.getComponentLocation();

		int componentType = contents.getEventComponentType().getValue();

		/* For message formatting, the values need to be stored in an Object array */
		final Object[] values = new Object[ 1 ];

		ExtendedComponentLocation extendedContents = melEntry.getExtComponentLocation();

		/* The location must be valid for location info to be decoded */
		if( !melEntry.getLocationValid() )
		{
			componentLocation = EventResource.getString( "EV_COMPONENT_LOC_UNKNOWN" );
		}
		else
		{
			switch( componentType )
			{
				/* Decode and store the location properly depending on the type of component */
				case 0: /* Unknown */
					componentLocation = EventResource.getString( "EV_COMPONENT_LOC_UNKNOWN" );
					break;

				case 1: /* Drive */
					componentLocation = decodeTraySlot( contents.getDriveLoc() );
					break;

				case 2: /* Power supply */
				case 3: /* Fan */
				case 7: /* Environmental card */
					componentLocation = decodeTraySlot( extendedContents.getCompTraySlot() );
					break;

				case 9: /* Battery */
					componentLocation = decodeTray( contents.getBatteryTray() );
					break;

				case 4: /* Minihub */

					/* Care about channel and minihub type */
					values[ 0 ] = Integer.toString( contents.getMinihubLoc().getChannel() );
					int minihubType = contents.getMinihubLoc().getMinihubType().getValue();

					if ( minihubType == 2 )
					{
						componentLocation = MessageFormat.format( EventResource.getString( "EV_COMPONENT_LOC_DRIVE_SIDE" ),
																  values );
					}
					else if( minihubType == 1 )
					{
						/* Host side minihub: the controller slot decides the side */
                        int controllerSlot = contents.getMinihubLoc().getControllerSlot();

                        if ( controllerSlot == 1 )
                        {
                            componentLocation = MessageFormat.format( EventResource.getString( "EV_COMPONENT_LOC_HOST_SIDE_A" ),
                                                                      values );
                        }
                        else if( controllerSlot == 2 )
                        {
                            componentLocation = MessageFormat.format( EventResource.getString( "EV_COMPONENT_LOC_HOST_SIDE_B" ),
                                                                      values );
                        }

					}
					else
					{

						/* Decode tray into "Tray X" */
						componentLocation = decodeTray( contents.getMinihubLoc().getTray() );

                        String sfpSlotInformation =
                            SamResource.getGlobalString( "SPECIAL_CHAR_COMMA" ) +
                            EventResource.getString( "EV_COMPONENT_LOC_SFP_SLOT" ) +
                            contents.getMinihubLoc().getControllerSlot();

                        componentLocation = componentLocation + sfpSlotInformation;
					}

					break;

				case 10: /* Enclosure */
					componentLocation = decodeTray( contents.getEnclosureTray() );
					break;

				case 11: /* UPS */
					componentLocation = EventResource.getString( "EV_COMPONENT_LOC_NA" );
					break;

                case 12: /* Chip */
                    componentLocation = decodeTraySlot( contents.getChipLoc() );
                    break;

                case 13: /* Volume */

	                String volumeName = "";

	                UserAssignedLabel label = contents.getLabel();

	                volumeName = UnicodeTranslator.getString( label.getValue() );

	                componentLocation = EventResource.getString("EV_COMPONENT_VOLUME") + volumeName;

                    break;

                case 14: /* Volume group */

                    int group = contents.getGroupNumber();
                    componentLocation = EventResource.getString("EV_COMPONENT_LOC_GROUP") + group;

                    break;

                case 15: /* Port CRU */
                    componentLocation = decodeTray( contents.getPortCruTray() );
                    break;

                case 5: /* Temperature sensor */
                    componentLocation = decodeTray( contents.getTempSensorTray() );
                    break;

                case 6: /* Channel */
                	String channelNumberString =
                         Integer.toString( contents.getChannelLoc().getIndex() );

                	String channelNumber = "";

                	if( channelNumberString.length() > 0 )
                	{
                		channelNumber = channelNumberString.substring( 0, 1 );

						for( int i = 1; i < channelNumberString.length(); i++ )
						{
							values[ 0 ] = channelNumberString.substring( i , i+1 );

							channelNumber = channelNumber +
												MessageFormat.format( Resource.getString( "EV_COMMA_SPACE_CHANNEL_NUMBER" ), values );
						}
                	}

                	/* For message formatting, the values need to be stored in an Object array */
					values[ 0 ] = channelNumber;

					int channelType = contents.getChannelLoc().getChannelType().getValue();

					/* Event 150F is always reported as drive side */
					if( getEventType( melEntry ).equals( "150F" ) )
					{
                    	componentLocation = MessageFormat.format( EventResource.getString( "EV_COMPONENT_LOC_DRIVE_SIDE" ),
								   					 values );
					}
					else if ( channelType == 1 )
					{
						componentLocation = MessageFormat.format( EventResource.getString( "EV_COMPONENT_LOC_DRIVE_SIDE" ),
																  values );
					}
					else if( channelType == 0 )
					{
						/* Host side channel: the controller slot decides the side */
                        int controllerSlot = contents.getChannelLoc().getControllerSlot();

						if( controllerSlot == 1 )
						{
							componentLocation = MessageFormat.format( EventResource.getString( "EV_COMPONENT_LOC_HOST_SIDE_A" ),
																	  values );
						}
						else if ( controllerSlot == 2 )
						{
							componentLocation = MessageFormat.format( EventResource.getString( "EV_COMPONENT_LOC_HOST_SIDE_B" ),
																	  values );
						}
					}

					break;

				case 8: /* Controller */
					TraySlot controllerLoc = contents.getControllerLoc();

					if( controllerLoc.getSlot() == 0 )
					{
						componentLocation = EventResource.getString( "EV_COMPONENT_LOC_CONT_A" );
					}
					else if( controllerLoc.getSlot() == 1 )
					{
						componentLocation = EventResource.getString( "EV_COMPONENT_LOC_CONT_B" );
					}

					break;

				default:
					componentLocation = EventResource.getString( "EV_COMPONENT_LOC_UNKNOWN" );
			}
		}

		returnString = componentLocation;

		return returnString;

	}


	public static String decodeTraySlot( TraySlot traySlot )
	{
		String returnString;

		/* Just need to account for tray and slot numbers when parsing */
		returnString = EventResource.getString( "EV_COMPONENT_LOC_TRAY" ) + traySlot.getTray() +
					SamResource.getGlobalString( "SPECIAL_CHAR_COMMA" ) + EventResource.getString( "EV_COMPONENT_LOC_SLOT" ) +
					traySlot.getSlot();

		return returnString;

	}

	public static String decodeTray( int tray )
	{
        String returnString = "";

		/* For Controller tray, don't apply a number to it */
		if( tray == CONTROLLER_TRAY )
		{
			returnString = EventResource.getString( "EV_COMPONENT_LOC_CONT_TRAY" );
		}
		else
		{
			returnString = EventResource.getString( "EV_COMPONENT_LOC_TRAY" ) + tray;
		}

		return returnString;

	}

	public static String getSequenceNumber( MelEntry melEntry )
	{
		return( Long.toString( melEntry.getSequenceNumber() ) );
	}

	public static String getEventType( MelEntry melEntry )
	{
		String eventTypeString = null;
		int eventTypeInt = melEntry.getEventType();

		eventTypeString = Integer.toHexString( eventTypeInt );

		return eventTypeString.toUpperCase();

	}

	public static String getEventCategory( MelEntry melEntry )
	{
		String categoryString;

		/* The category value is used as an index into m_Categories */
		int category = melEntry.getCategory().getValue();

		if ( ( category >= 0 ) && ( category < m_Categories.length ) )
		{
			categoryString = m_Categories[ category ];
		}
		else
		{
			/* Category 0 corresponds to unknown */
			categoryString = m_Categories[ 0 ];
		}

		return categoryString;

	}


}
