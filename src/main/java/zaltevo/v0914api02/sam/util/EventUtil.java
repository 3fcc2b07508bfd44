/*
 * Turns a MelEntry log record into display strings: priority, category, component type,
 * description, sense codes, raw data in hex and the component location. Labels come from
 * EventResource keys, either through lookup tables filled when the class loads or through keys
 * built from the event type in hex. getComponentLocation picks a location source from the extended
 * location type, then falls back to the plain component location, and hands trays, slots, minihubs
 * and channels to the decode helpers. Both long-description methods reuse getComponentType and
 * getComponentLocation. All methods are static, and the only field written after class loading is
 * the lazily loaded Locale.US bundle.
 */
package zaltevo.v0914api02.sam.util;

import zaltevo.v0914api02.sam.SamResource;
import zaltevo.v0914api02.sam.jal.Convert;
import zaltevo.v0914api02.symbol.ChannelLocation;
import zaltevo.v0914api02.symbol.ComponentLocation;
import zaltevo.v0914api02.symbol.ExtendedComponentLocation;
import zaltevo.v0914api02.symbol.MelEntry;
import zaltevo.v0914api02.symbol.MinihubLocation;
import zaltevo.v0914api02.symbol.TraySlot;
import zaltevo.v0914api02.symbol.UnicodeTranslator;
import zaltevo.v0914api02.symbol.UserAssignedLabel;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Each String array below is filled from EventResource once, during class initialization, so every
 * later call returns the strings for the locale that EventResource served at that moment.
 */
public class EventUtil
{
  /**
   * Loaded on the first getUSASCIIDescription call and reused after that; it is held apart from
   * EventResource so descriptions can be produced in US English whatever the default locale is.
   */
  private static ResourceBundle m_USASCIIResource = null;
  /**
   * Passed as the line-length argument to Convert.toHexWithFormat in getRawData.
   */
  private static final int LINE_LENGTH = 16;
  /**
   * A tray number of -1 is shown as the controller tray by decodeTray and decodeTraySlot rather
   * than as a numbered tray.
   */
  private static final int CONTROLLER_TRAY = -1;
  /**
   * Indexed directly by the priority value, so only the values 0 and 1 have labels here.
   */
  private static final String[] m_Priorities =
  {
    EventResource.getString("EV_PRIORITY_CRITICAL"),
    EventResource.getString("EV_PRIORITY_INFO")
  };

  /**
   * Indexed directly by the category value; index 0 is the unknown label that getEventCategory
   * uses for values outside the table.
   */
  private static final String[] m_Categories =
  {
    EventResource.getString("EV_CATEGORY_UNKNOWN"),
    EventResource.getString("EV_CATEGORY_ERROR"),
    EventResource.getString("EV_CATEGORY_FAILURE"),
    EventResource.getString("EV_CATEGORY_COMMAND"),
    EventResource.getString("EV_CATEGORY_NOTIFICATION"),
    EventResource.getString("EV_CATEGORY_STATE_CHANGE"),
    EventResource.getString("EV_CATEGORY_HOST_ENTRY"),
    EventResource.getString("EV_CATEGORY_GENERAL")
  };

  /**
   * Not in numeric order of the event values: position i is labelled for the value stored at
   * m_ComponentTypeEnums[i], so both arrays must keep the same length and order when entries are
   * added.
   */
  private static final String[] m_ComponentTypes =
  {
    EventResource.getString("EV_COMPONENT_TYPE_UNKNOWN"),
    EventResource.getString("EV_COMPONENT_TYPE_DRIVE"),
    EventResource.getString("EV_COMPONENT_TYPE_CONTROLLER"),
    EventResource.getString("EV_COMPONENT_TYPE_BATTERY"),
    EventResource.getString("EV_COMPONENT_TYPE_FAN"),
    EventResource.getString("EV_COMPONENT_TYPE_MINI_HUB"),
    EventResource.getString("EV_COMPONENT_TYPE_POWER_SUPPLY"),
    EventResource.getString("EV_COMPONENT_TYPE_ENCLOSURE"),
    EventResource.getString("EV_COMPONENT_TYPE_ENV_CARD"),
    EventResource.getString("EV_COMPONENT_TYPE_UPS"),
    EventResource.getString("EV_COMPONENT_TYPE_CHIP"),
    EventResource.getString("EV_COMPONENT_TYPE_VOLUME"),
    EventResource.getString("EV_COMPONENT_TYPE_VOL_GROUP"),
    EventResource.getString("EV_COMPONENT_TYPE_TEMP_SENSOR"),
    EventResource.getString("EV_COMPONENT_TYPE_PORT_CRU"),
    EventResource.getString("EV_COMPONENT_TYPE_CHANNEL"),
    EventResource.getString("EV_COMPONENT_TYPE_INTERCONNECT_CRU"),
    EventResource.getString("EV_COMPONENT_TYPE_SUPPORT_CRU"),
    EventResource.getString("EV_COMPONENT_TYPE_ALARM"),
    EventResource.getString("EV_COMPONENT_TYPE_CHANNEL_PORT"),
    EventResource.getString("EV_COMPONENT_TYPE_SFP_PORT"),
    EventResource.getString("EV_COMPONENT_TYPE_HOST_BOARD"),
    EventResource.getString("EV_COMPONENT_TYPE_NEW_FORMAT"),
    EventResource.getString("EV_COMPONENT_TYPE_CTLR_SFP"),
    EventResource.getString("EV_COMPONENT_TYPE_CTLR_SOC")
  };

  // Event component type values, index-parallel to m_ComponentTypes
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
    6,
    16,
    17,
    18,
    19,
    20,
    21,
    22,
    23,
    24
  };


  /**
  * Method getEventPriority
  *
  * @param   melEntry a MelEntry
  *
  * @return  a String
  */
  public static String getEventPriority(MelEntry melEntry)
  {
    // Any value outside 0..1, including negatives, gets the unknown-priority label instead of an
    // array index error.
    int priorityvalue = melEntry.getPriority().getValue();
    if ((priorityvalue >= 0) && (priorityvalue < m_Priorities.length))
    {
      return (m_Priorities[priorityvalue]);
    }
    else
    {
      return (EventResource.getString("EV_PRIORITY_UNKNOWN"));
    }
   }

  /**
  * Method getComponentType
  *
  * @param   melEntry a MelEntry
  *
  * @return  a String
  */
  public static String getComponentType(MelEntry melEntry)
  {
    // Linear search for the matching event value, then the label at the same index; for example, a
    // value of 8 matches index 2 and returns the controller label.
    int componentTypeValue = melEntry.getComponentType().getValue();
    for (int i = 0; i < m_ComponentTypes.length; i++)
    {
      if (m_ComponentTypeEnums[i] == componentTypeValue)
      {
        return (m_ComponentTypes[i]);
      }
    }
    // Values found in neither table fall back to the unknown component type at index 0.
    return (m_ComponentTypes[0]);
  }

  /**
  * Method getDescription
  *
  * @param   melEntry a MelEntry
  *
  * @return  a String
  */
  public static String getDescription(MelEntry melEntry)
  {
    String description = null;

    // The key prefix is itself read from the bundle, and the event type in upper-case hex is
    // appended, so type 0x150F looks up the prefix followed by "150F".
    String prefix = EventResource.getString("EV_DESCRIPTION_");
    String key = prefix + getEventType(melEntry);

    description = EventResource.getString(key);

    // An empty description means the bundle had no usable text for this event type, so the generic
    // unknown description is used.
    if (description.length() == 0)
    {
      description = EventResource.getString("EV_DESCRIPTION_UNKNOWN");
    }
    return (description);
  }

  /**
  * Method getTotalDescription
  *
  * @param   melEntry a MelEntry
  *
  * @return  a String
  */
  public static String getTotalDescription(MelEntry melEntry)
  {
    String description = null;

    // Builds the same description key as getDescription, but on success adds component type and
    // location lines.
    String prefix = EventResource.getString("EV_DESCRIPTION_");
    String key = prefix + getEventType(melEntry);

    description = EventResource.getString(key);

    // The detail lines are added only when a real description was found; the unknown description
    // is returned alone.
    if (description.length() == 0)
    {
      description = EventResource.getString("EV_DESCRIPTION_UNKNOWN");
    }
    else
    {
      description += "\n";
      description += EventResource.getString("EV_DETAIL_HEADER_COMP_TYPE");
      description += getComponentType(melEntry);
      description += "\n";

      description += EventResource.getString("EV_DETAIL_HEADER_COMP_LOCATION");
      description += getComponentLocation(melEntry);
    }
    return (description);
  }

  /**
  * Method getUSASCIIDescription
  *
  * @param   melEntry a MelEntry
  */
  public static String getUSASCIIDescription(MelEntry melEntry)
  {
    String descriptionB = null;

    // First call loads the bundle with Locale.US; later calls reuse the cached instance.
    if(m_USASCIIResource == null)
    {
      m_USASCIIResource = ResourceBundle.getBundle("zaltevo.v0914api02.sam.util.EventStrings", Locale.US);
    }

    try
    {
      // A MissingResourceException for the prefix or the full key is caught below and treated the
      // same as empty text.
      String prefix = m_USASCIIResource.getString("EV_DESCRIPTION_");
      String key = prefix + getEventType(melEntry);

      descriptionB = m_USASCIIResource.getString(key);
    }
    catch(MissingResourceException ex)
    {
       descriptionB = "";
    }

    if(descriptionB.length() == 0)
    {
      try
      {
        // The fallback lookup is guarded too, so a bundle lacking the unknown key yields an empty
        // string instead of an exception.
        descriptionB = m_USASCIIResource.getString("EV_DESCRIPTION_UNKNOWN");
      }
      catch(MissingResourceException ex)
      {
        descriptionB = "";
      }
    }
    else
    {
      // Detail lines are tab-indented here, and their headers, component type and location still
      // come from EventResource, so only the description text itself is forced to US English.
      descriptionB += "\n\t";
      descriptionB += EventResource.getString("EV_DETAIL_HEADER_COMP_TYPE");
      descriptionB += getComponentType(melEntry);
      descriptionB += "\n\t";

      descriptionB += EventResource.getString("EV_DETAIL_HEADER_COMP_LOCATION");
      descriptionB += getComponentLocation(melEntry);
    }

    return descriptionB;
  }

  /**
  * Method getAscAscq
  *
  * @param   melEntry a MelEntry
  *
  * @return  a String
  */
  public static String getAscAscq(MelEntry melEntry)
  {
    String symbolAsc = null;

    // Sense key, ASC and ASCQ are each written in lower-case hex with no padding and joined by the
    // global slash string; for example, 6, 0x29 and 0 become "6", "29" and "0" with separators
    // between them.
    int Asc = melEntry.getSenseKey();
    symbolAsc = Integer.toHexString(Asc);

    Asc = melEntry.getASC();
    symbolAsc += SamResource.getGlobalString("SPECIAL_CHAR_SLASH") + Integer.toHexString(Asc);

    Asc = melEntry.getASCQ();
    symbolAsc += SamResource.getGlobalString("SPECIAL_CHAR_SLASH") + Integer.toHexString(Asc);

    return (symbolAsc);
  }

  /**
  * Method getRawData
  *
  * @param   melEntry a MelEntry
  *
  * @return  a String
  */
  public static String getRawData(MelEntry melEntry)
  {
    byte[] rawData = null;

    rawData = melEntry.getRawData();

    // The whole raw byte array is handed to Convert together with LINE_LENGTH; layout is decided
    // there.
    return (Convert.toHexWithFormat(rawData, LINE_LENGTH));
  }

  /**
  * Method getRawDataCommaDelimit
  *
  * @param   melEntry a MelEntry
  * @param   start    an int
  *
  * @return  a String
  */
  public static String getRawDataCommaDelimit(MelEntry melEntry, int start)
  {
    byte[] rawData = null;
    rawData = melEntry.getRawData();
    // The start offset is passed through unchecked, and the end is always the full array length.
    return (Convert.toHex(rawData, start, rawData.length));
  }
  /**
  * Method getEventSourceController
  *
  * @param   melEntry a MelEntry
  *
  * @return  a String
  */
  public static String getEventSourceController(MelEntry melEntry)
  {
     String eventSourceController;
     int sourceControllerVal = melEntry.getEventSourceController();
     // Source controller values 1 and 2 map to controllers A and B; every other value is reported
     // as unknown.
     if(sourceControllerVal == 1)
     {
        eventSourceController = EventResource.getString("EV_COMPONENT_LOC_CONT_A");
     }
     else if (sourceControllerVal == 2)
     {
        eventSourceController = EventResource.getString("EV_COMPONENT_LOC_CONT_B");
     }
     else
     {
       eventSourceController = EventResource.getString("EV_COMPONENT_LOC_UNKNOWN");
     }
     return(eventSourceController);
  }

  /**
  * Method getComponentLocation
  *
  * @param   melEntry a MelEntry
  *
  * @return  a String
  */
  public static String getComponentLocation(MelEntry melEntry)
  {
     String location = null;
     int componentType = 0;
     Object formatData[] = null;
     Object socFormatData[] = null;
     ComponentLocation componentLoc;
     ExtendedComponentLocation extCompLoc;

     // Starts as the unknown label, so any location type or component type not handled below
     // returns it.
     location = EventResource.getString("EV_COMPONENT_LOC_UNKNOWN");
     componentLoc = melEntry.getComponentLocation();
     componentType = componentLoc.getEventComponentType().getValue();

     // Argument arrays for the controller SFP pattern (four values) and the controller SOC pattern
     // (five values).
     formatData = new Object[4];
     socFormatData = new Object[5];

     extCompLoc = melEntry.getExtComponentLocation();
     int extLocType = extCompLoc.getExtLocType().getValue();

     // The extended location type decides where the location is read from; only type 0 falls
     // through to the older component-type switch on componentLoc.
     switch (extLocType)
     {
        case 1:
          {
             // Extended type 1 holds just a tray number.
             int trayVal = extCompLoc.getCompTray();
             location = decodeTray(trayVal);
             break;
          }
        case 2:
          {
             TraySlot traySlot = extCompLoc.getCompTraySlot();
             location = decodeTraySlot(traySlot);
             break;
          }
        case 5:
          {
             // Extended type 5 reads the volume label from the plain component location, not from
             // the extended one.
             UserAssignedLabel volVal = componentLoc.getLabel();
             location = EventResource.getString("EV_COMPONENT_VOLUME") + UnicodeTranslator.getString(volVal.getValue());
             break;
          }
        case 3:
          {
             MinihubLocation minihubLoc = extCompLoc.getCompMinihubLoc();
             location = decodeMinihubLocation(minihubLoc);
             break;
          }
        case 4:
          {
             ChannelLocation channelLoc = extCompLoc.getCompChannelLoc();
             // Channel decoding also needs the hex event type, because one event type forces the
             // drive-side wording.
             location = decodeChannelLocation(channelLoc, getEventType(melEntry));
             break;
          }
        case 0:
          {
             // Without a valid location flag the unknown label is returned at once, before the
             // component type is read.
             boolean validLoc = melEntry.getLocationValid();
             if (!validLoc)
             {
                 return (EventResource.getString("EV_COMPONENT_LOC_UNKNOWN"));
             }
             // These case values are the event component type numbers from m_ComponentTypeEnums,
             // not indexes into m_ComponentTypes.
             switch (componentType)
             {
                case 0:
                   {
                      location = EventResource.getString("EV_COMPONENT_LOC_UNKNOWN");
                      break;
                   }
                case 1:
                   {
                      TraySlot driveLoc = componentLoc.getDriveLoc();
                      location = decodeTraySlot(driveLoc);
                      break;
                   }
                case 9:
                   {
                      // Battery, enclosure, ESM, fan, power supply, temperature sensor and port
                      // CRU locations each keep only a tray number, so all of them share
                      // decodeTray.
                      int trayVal = componentLoc.getBatteryTray();
                      location = decodeTray(trayVal);
                      break;
                   }
                case 10:
                   {
                      int trayVal = componentLoc.getEnclosureTray();
                      location = decodeTray(trayVal);
                      break;
                   }
                case 7:
                   {
                      int trayVal = componentLoc.getEsmTray();
                      location = decodeTray(trayVal);
                      break;
                   }
                case 3:
                   {
                      int trayVal = componentLoc.getFanTray();
                      location = decodeTray(trayVal);
                      break;
                   }
                case 2:
                   {
                      int trayVal = componentLoc.getPowerSupplyTray();
                      location = decodeTray(trayVal);
                      break;
                   }
                case 5:
                   {
                      int trayVal = componentLoc.getTempSensorTray();
                      location = decodeTray(trayVal);
                      break;
                   }
                case 15:
                   {
                      int trayVal = componentLoc.getPortCruTray();
                      location = decodeTray(trayVal);
                      break;
                   }
                case 11:
                   {
                      location = EventResource.getString("EV_COMPONENT_LOC_NA");
                      break;
                   }
                 case 8:
                   {
                      TraySlot ctlrLoc = componentLoc.getControllerLoc();
                      // Controller slots here are 0 for A and 1 for B, unlike the 1 and 2 used by
                      // getEventSourceController; any other slot leaves the unknown label.
                      if (ctlrLoc.getSlot() == 0)
                      {
                        location = EventResource.getString("EV_COMPONENT_LOC_CONT_A");
                      }
                      else if (ctlrLoc.getSlot() == 1)
                      {
                        location = EventResource.getString("EV_COMPONENT_LOC_CONT_B");
                      }
                      break;
                   }
                  case 14:
                   {
                      int groupNum = 0;
                      groupNum = componentLoc.getGroupNumber();
                      // The group number is appended in decimal straight after the label, with no
                      // format pattern.
                      location = EventResource.getString("EV_COMPONENT_LOC_GROUP") + groupNum;
                      break;
                   }
                  case 4:
                   {
                      MinihubLocation minihubLoc = componentLoc.getMinihubLoc();
                      location = decodeMinihubLocation(minihubLoc);
                      break;
                   }
                  case 13:
                   {
                      UserAssignedLabel volVal = componentLoc.getLabel();
                      location = EventResource.getString("EV_COMPONENT_VOLUME") + UnicodeTranslator.getString(volVal.getValue());
                      break;
                   }
                  case 6:
                   {
                      ChannelLocation channelLoc = componentLoc.getChannelLoc();
                      location = decodeChannelLocation(channelLoc, getEventType(melEntry));
                      break;
                   }
                  case 16:
                   {
                      TraySlot interconnectCruLoc = componentLoc.getInterconnectCruLocation();
                      location = decodeTraySlot(interconnectCruLoc);
                      break;
                   }
                  case 17:
                   {
                      TraySlot supportCruLoc = componentLoc.getSupportCruLocation();
                      location = decodeTraySlot(supportCruLoc);
                      break;
                   }
                  case 18:
                   {
                      TraySlot alarmLoc = componentLoc.getAlarmLocation();
                      location = decodeTraySlot(alarmLoc);
                      break;
                   }
                  case 20:
                   {
                      TraySlot sfpLoc = componentLoc.getSfpLocation();
                      location = decodeTraySlot(sfpLoc);
                      break;
                   }
                  case 12:
                   {
                      TraySlot chipLoc = componentLoc.getChipLoc();
                      location = decodeTraySlot(chipLoc);
                      break;
                   }
                  case 19:
                   {
                      int channelPort = componentLoc.getChannelPort();
                      location = EventResource.getString("EV_COMPONENT_LOC_DRIVE_CHANNEL_PORT") + channelPort;
                      break;
                   }
                  case 21:
                   {
                      location = EventResource.getString("EV_COMPONENT_LOC_HOST_BOARD");
                      break;
                   }
                 case 23:
                   {
                     int channelType  = componentLoc.getCtlrSfpLocation().getChannelType().getValue();
                     int controllerSlot = componentLoc.getCtlrSfpLocation().getControllerSlot();

                     // Controller slot 1 or 2 becomes the letter A or B as the first pattern
                     // argument; channel type 0 or 1 picks the host or drive word as the second.
                     if (controllerSlot == 1)
                     {
                       formatData[0] = "A";
                     }
                     else if (controllerSlot == 2)
                     {
                       formatData[0] = "B";
                     }

                     if (channelType == 0)
                     {
                        formatData[1] = EventResource.getString("EV_CHANNEL_TYPE_HOST");
                     }
                     else if (channelType == 1)
                     {
                        formatData[1] = EventResource.getString("EV_CHANNEL_TYPE_DRIVE");
                     }

                     // Channel and SFP port are turned into strings before formatting, so
                     // MessageFormat does not insert digit grouping as it would for numbers.
                     formatData[2] = Integer.toString(componentLoc.getCtlrSfpLocation().getChannel());
                     formatData[3] = Integer.toString(componentLoc.getCtlrSfpLocation().getSfpPort());
                     location = MessageFormat.format(EventResource.getString("EV_COMPONENT_LOC_CONTROLLER_SFP"), formatData);

                     break;
                   }
                case 24:
                   {
                     int channelType = componentLoc.getSocLocation().getChannelType().getValue();
                     int controllerSlot = componentLoc.getSocLocation().getControllerSlot();

                     if (controllerSlot == 1)
                     {
                        socFormatData[0] = "A";
                     }
                     else if (controllerSlot == 2)
                     {
                        socFormatData[0] = "B";
                     }
                     if (channelType == 0)
                     {
                        socFormatData[1] = EventResource.getString("EV_CHANNEL_TYPE_HOST");
                     }
                     else if (channelType == 1)
                     {
                        socFormatData[1] = EventResource.getString("EV_CHANNEL_TYPE_DRIVE");
                     }

                     socFormatData[2] = Integer.toString(componentLoc.getSocLocation().getChannel());
                     socFormatData[3] = Integer.toString(componentLoc.getSocLocation().getSoc());
                     socFormatData[4] = Integer.toString(componentLoc.getSocLocation().getPort());
                     // Same slot and channel-type mapping as the SFP case, with SOC index and port
                     // as the fourth and fifth arguments.
                     location = MessageFormat.format(EventResource.getString("EV_COMPONENT_LOC_CONTROLLER_SOC"), socFormatData);

                     break;
                   }
                default:
                   {
                      break;
                   }
             }
             break;
         }
        default:
          {
             break;
          }
     }
     return (location);
  }

  /**
  * Method decodeTraySlot
  *
  * @param   traySlot a TraySlot
  *
  * @return  a String
  */
   public static String decodeTraySlot(TraySlot traySlot)
   {
     String location  = null;
     Object formatData[] = null;

     formatData = new Object[2];

     // A tray of -1 ignores the slot and gives the controller tray label.
     if (traySlot.getTray() == CONTROLLER_TRAY)
     {
       location = EventResource.getString("EV_COMPONENT_LOC_CONT_TRAY");
     }
     else
     {
       // Tray and slot are formatted as strings so MessageFormat prints them as given; for
       // example, tray 2 slot 5 fills the pattern with "2" and "5".
       formatData[0] = Integer.toString(traySlot.getTray());
       formatData[1] = Integer.toString(traySlot.getSlot());
       location = MessageFormat.format(EventResource.getString("EV_COMPONENT_LOC_TRAY_SLOT"), formatData);
     }
     return (location);
   }

   /**
   * Method decodeTray
   *
   * @param   ctlrTray a tray number
   *
   * @return  a String
   */
    public static String decodeTray(int ctlrTray)
    {
      String location  = null;

      if (ctlrTray == CONTROLLER_TRAY)
      {
        location = EventResource.getString("EV_COMPONENT_LOC_CONT_TRAY");
      }
      else
      {
        // Plain concatenation, so tray 3 gives the tray label followed by "3".
        location = EventResource.getString("EV_COMPONENT_LOC_TRAY") + ctlrTray;
      }
      return (location);
    }

   /**
   * Method getSequenceNumber
   *
   * @param   melEntry a MelEntry
   *
   * @return  a String
   */
   public static String getSequenceNumber(MelEntry melEntry)
   {
      // The sequence number is a long and is shown in decimal.
      return (Long.toString(melEntry.getSequenceNumber()));
   }

   /**
   * Method getEventType
   *
   * @param   melEntry a MelEntry
   *
   * @return  a String
   */
  public static String getEventType(MelEntry melEntry)
  {
     // Upper-case hex with no padding; the result is both shown to users and used to build
     // description keys, and decodeChannelLocation compares it with "150F", so the case matters.
     return (Integer.toHexString(melEntry.getEventType()).toUpperCase());
  }


  /**
  * Method getEventCategory
  *
  * @param   melEntry a MelEntry
  *
  * @return  a String
  */
  public static String getEventCategory(MelEntry melEntry)
  {
    int categoryValue = melEntry.getCategory().getValue();
    // Out-of-range categories, including negatives, are moved to index 0, the unknown category;
    // for example, 9 becomes 0.
    if ((categoryValue < 0) || (categoryValue >= m_Categories.length))
    {
      categoryValue = 0;
    }
    return (m_Categories[categoryValue]);
  }

  /**
   * Method decodeChannelLocation
   *
   * @param channelLocation a ChannelLocation
   * @param eventType EventType
   *
   * @return  a String
   */
  public static String decodeChannelLocation(ChannelLocation channelLocation, String eventType)
  {
    String channelIndexes = "";
    String location = EventResource.getString("EV_COMPONENT_LOC_UNKNOWN");
    Object formatData[] = new Object[1];

    // Each decimal digit of the index is treated as a separate channel number: the first digit
    // stands alone and every later digit is added through the comma-channel pattern, so index 123
    // yields "1" plus the pattern filled with "2" and then with "3".
    String indexString = Integer.toString(channelLocation.getIndex());
    if (indexString.length() > 0)
    {
      channelIndexes = indexString.substring(0,1);
      for (int i = 1; i <indexString.length(); i += 1)
      {
        formatData[0] = indexString.substring(i,i+1);
        // This pattern comes from Resource, not EventResource, as the other keys do.
        channelIndexes += MessageFormat.format(Resource.getString("EV_COMMA_SPACE_CHANNEL_NUMBER"), formatData);
      }
    }
    // The joined channel list becomes the single argument for whichever side pattern is chosen
    // below.
    formatData[0] = channelIndexes;

    int channelTypeValue = channelLocation.getChannelType().getValue();

    // This event type always gets the drive-side wording, whatever channel type or controller slot
    // the location holds.
    if (eventType.equals("150F"))
    {
      location = MessageFormat.format(EventResource.getString("EV_COMPONENT_LOC_DRIVE_SIDE"), formatData);
      return (location);
    }

    // Channel type 1 is the drive side; channel type 0 is the host side, split by controller slot
    // 1 or 2 into A or B. Any other combination keeps the unknown label.
    if (channelTypeValue == 1)
    {
      location = MessageFormat.format(EventResource.getString("EV_COMPONENT_LOC_DRIVE_SIDE"), formatData);
    }
    else if (channelTypeValue == 0)
    {
      int controllerSlot = channelLocation.getControllerSlot();
      if (controllerSlot == 1)
      {
        location = MessageFormat.format(EventResource.getString("EV_COMPONENT_LOC_HOST_SIDE_A"), formatData);
      }
      else if (controllerSlot == 2)
      {
        location = MessageFormat.format(EventResource.getString("EV_COMPONENT_LOC_HOST_SIDE_B"), formatData);
      }
    }
    return (location);
  }

  /**
  * Method decodeMinihubLocation
  *
  * @param minihubLocation a MinihubLocation
  *
  * @return  a String
  */
  public static String decodeMinihubLocation(MinihubLocation minihubLocation)
  {
     Object formatData[] = new Object[1];
     String location = EventResource.getString("EV_COMPONENT_LOC_UNKNOWN");

     // Only the channel number is formatted; unlike decodeChannelLocation, it is not split into
     // digits.
     formatData[0] = Integer.toString(minihubLocation.getChannel());

     int minihubTypeValue = minihubLocation.getMinihubType().getValue();

     // Minihub type 2 is the drive side and type 1 is the host side, which differs from the
     // channel type values 1 and 0 used in decodeChannelLocation; other types or slots keep the
     // unknown label.
     if (minihubTypeValue == 2)
     {
       location = MessageFormat.format(EventResource.getString("EV_COMPONENT_LOC_DRIVE_SIDE"), formatData);
     }
     else if (minihubTypeValue == 1)
     {
       int controllerSlot = minihubLocation.getControllerSlot();
       if (controllerSlot == 1)
       {
        location = MessageFormat.format(EventResource.getString("EV_COMPONENT_LOC_HOST_SIDE_A"), formatData);
       }
       else if (controllerSlot == 2)
       {
        location = MessageFormat.format(EventResource.getString("EV_COMPONENT_LOC_HOST_SIDE_B"), formatData);
       }
     }
     return (location);
  }
}
