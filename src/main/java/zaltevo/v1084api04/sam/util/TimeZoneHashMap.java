/*
 * Holds a fixed, ordered table of time zone IDs mapped to display data, and converts between the
 * forms other code uses: a display list for a combo box, a zone ID picked from a display string,
 * and a list position or TimeZone decoded from a zero-terminated byte buffer. The table is one
 * static map shared by every instance, and each constructor call clears and refills it, so lookups
 * see data only after at least one instance has been built. Because the map keeps insertion order,
 * position i in the display list and the index returned for a stored zone refer to the same entry.
 * The static TimeZone decoder works without the table at all.
 */
package zaltevo.v1084api04.sam.util;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimeZone;

/**Class to manage the timezone map
 * 
 * A supporting class for displaying the timezones.
 * 
 */
public class TimeZoneHashMap
{
    /**
     * Positions within each four-element value array: display name first, then the bracketed
     * offset label, then a daylight flag, then a second name for the zone.
     */
    private static final int TIME_ZONE_STRING_INDEX = 0;
    /**
     * Offset text in brackets, e.g. "(GMT+05:30)", shared by every entry of one offset group in
     * the constructor.
     */
    private static final int GMT_INDEX = 1;
    /**
     * The flag is stored as the text "true" or "false", not as a boolean, so any reader compares
     * strings.
     */
    private static final int DAY_LIGHT_SAVING_INDEX = 2;
    private static final int MAP_ZONE_INDEX = 3;
    
    /**
     * Holds the key of the entry being added; only the constructor writes it, and it ends holding
     * the last key put, Pacific/Tongatapu.
     */
    private String m_MapKey = null;
    
    /**
     * Static, so every instance reads and rebuilds the same table; LinkedHashMap keeps keys in
     * insertion order, which the index-based methods rely on, and the synchronized wrapper makes
     * each individual map call atomic.
     */
    private static Map<String, String[]> m_TimeZoneMap = Collections.synchronizedMap(new LinkedHashMap<String, String[]>());
    
    /**
     * Constructs the map and sets all the timezone information into it.
     */
    public TimeZoneHashMap()
    {
        // Clearing first means building another instance restarts the table instead of adding to
        // it, so the order below is the order every index refers to.
        m_TimeZoneMap.clear();
        // Carries the offset label across consecutive entries: each group assigns it once and
        // every put that follows reuses it until the next assignment, so an entry added below the
        // wrong assignment gets the wrong label.
        String Current_GMT = "";
        
        Current_GMT = "(GMT-12:00)";
        // Etc zone IDs use the tz database's inverted sign, so Etc/GMT+12 is twelve hours behind
        // GMT, matching the (GMT-12:00) label.
        m_MapKey = "Etc/GMT+12"; 
        m_TimeZoneMap.put(m_MapKey, new String[] { "International Date Line West", Current_GMT, "false", "Dateline Standard Time" });
       
        Current_GMT = "(GMT-11:00)";
        m_MapKey = "Etc/GMT+11";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Coordinated Universal Time-11", Current_GMT, "false", "UTC-11" });

        Current_GMT = "(GMT-10:00)";
        m_MapKey = "Pacific/Honolulu";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Hawaii", Current_GMT, "false", "Hawaiian Standard Time" });

        Current_GMT = "(GMT-09:00)";
        m_MapKey = "America/Anchorage";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Alaska", Current_GMT, "true", "Alaskan Standard Time" });

        Current_GMT = "(GMT-08:00)";
        m_MapKey = "America/Santa_Isabel";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Baja California", Current_GMT, "true", "Pacific Standard Time (Mexico)" });

        // No new label assignment here, so this entry shares (GMT-08:00) with the one above it.
        m_MapKey = "America/Los_Angeles";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Pacific Time (US & Canada)", Current_GMT, "true", "Pacific Standard Time" });
        
        Current_GMT = "(GMT-07:00)";
        m_MapKey = "America/Phoenix";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Arizona", Current_GMT, "false", "US Mountain Standard Time" });

        m_MapKey = "America/Chihuahua";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Chihuahua, La Paz, Mazatlan", Current_GMT, "true", "Mountain Standard Time (Mexico)" });

        m_MapKey = "America/Denver";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Mountain Time (US & Canada)", Current_GMT, "true", "Mountain Standard Time" });

        Current_GMT = "(GMT-06:00)"; 
        m_MapKey = "America/Guatemala";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Central America", Current_GMT, "false", "Central America Standard Time" });

        m_MapKey = "America/Chicago";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Central Time (US & Canada)", Current_GMT, "true", "Central Standard Time" });

        m_MapKey = "America/Mexico_City";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Guadalajara, Mexico City, Monterrey", Current_GMT, "true", "Central Standard Time (Mexico)" });
        
        m_MapKey = "America/Regina";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Saskatchewan", Current_GMT, "false", "Canada Central Standard Time" });

        Current_GMT = "(GMT-05:00)";
        m_MapKey = "America/Bogota";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Bogota, Lima, Quito", Current_GMT, "false", "SA Pacific Standard Time" });
        
        m_MapKey = "America/New_York";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Eastern Time (US & Canada)", Current_GMT, "true", "Eastern Standard Time" });
        
        // Etc/GMT+5 is a fixed five hours behind GMT under the inverted sign, in line with the
        // "false" flag beside it.
        m_MapKey = "Etc/GMT+5";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Indiana (East)", Current_GMT, "false", "US Eastern Standard Time" });

        // Half-hour labels are fixed text; nothing in this class compares a label with what
        // TimeZone reports for the ID.
        Current_GMT = "(GMT-04:30)";  
        m_MapKey = "America/Caracas";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Caracas", Current_GMT, "false", "Venezuela Standard Time" });

        Current_GMT = "(GMT-04:00)"; 
        m_MapKey = "America/Asuncion";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Asuncion", Current_GMT, "false", "Paraguay Standard Time" });
        
        m_MapKey = "America/Halifax";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Atlantic Time (Canada)", Current_GMT, "true", "Atlantic Standard Time" });
        
        m_MapKey = "America/Cuiaba";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Cuiaba", Current_GMT, "true", "Central Brazilian Standard Time" });

        m_MapKey = "America/La_Paz";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Georgetown, La Paz, Manaus, San Juan", Current_GMT, "false", "SA Western Standard Time" });

        m_MapKey = "America/Santiago";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Santiago", Current_GMT, "true", "Pacific SA Standard Time" });

        Current_GMT = "(GMT-03:30)";  
        m_MapKey = "America/St_Johns";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Newfoundland", Current_GMT, "true", "Newfoundland Standard Time" });

        Current_GMT = "(GMT-03:00)"; 
        m_MapKey = "America/Sao_Paulo";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Brasilia", Current_GMT, "true", "E. South America Standard Time" });

        m_MapKey = "America/Buenos_Aires";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Buenos Aires", Current_GMT, "true", "Argentina Standard Time" });

        m_MapKey = "America/Cayenne";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Cayenne, Fortaleza", Current_GMT, "false", "SA Eastern Standard Time" });

        m_MapKey = "America/Godthab";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Greenland", Current_GMT, "true", "Greenland Standard Time" });

        m_MapKey = "America/Montevideo";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Montevideo", Current_GMT, "true", "Montevideo Standard Time" });

        Current_GMT = "(GMT-02:00)"; 
        m_MapKey = "Etc/GMT+2";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Coordinated Universal Time-02", Current_GMT, "false", "UTC-02" });

        // Same key as the entry just above, so this put replaces that value: the table ends with
        // Mid-Atlantic under Etc/GMT+2, in the position the key first took, and the earlier
        // display name is not listed.
        m_MapKey = "Etc/GMT+2";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Mid-Atlantic", Current_GMT, "true", "Mid-Atlantic Standard Time" });

        Current_GMT = "(GMT-01:00)"; 
        m_MapKey = "Atlantic/Azores";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Azores", Current_GMT, "true", "Azores Standard Time" });

        m_MapKey = "Atlantic/Cape_Verde";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Cape Verde Is.", Current_GMT, "false", "Cape Verde Standard Time" });

        // A label without digits; getTimeZoneString still joins it with one space, giving "(GMT)
        // Casablanca".
        Current_GMT = "(GMT)"; 
        m_MapKey = "Africa/Casablanca";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Casablanca", Current_GMT, "true", "Morocco Standard Time" });

        m_MapKey = "Etc/GMT";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Coordinated Universal Time", Current_GMT, "true", "UTC" });

        m_MapKey = "Europe/London";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Dublin, Edinburgh, Lisbon, London", Current_GMT, "true", "GMT Standard Time" });

        m_MapKey = "Atlantic/Reykjavik";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Monrovia, Reykjavik", Current_GMT, "false", "Greenwich Standard Time" });

        // Atlantic/Cape_Verde is already present from the GMT-01:00 group, so this put rewrites
        // the same value and the key keeps its earlier position; the label is reset for this one
        // entry and the next group assigns its own.
        Current_GMT = "(GMT-01:00)"; 
        m_MapKey = "Atlantic/Cape_Verde";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Cape Verde Is.", Current_GMT, "false", "Cape Verde Standard Time" });

        Current_GMT = "(GMT+01:00)";  
        m_MapKey = "Europe/Berlin";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Amsterdam, Berlin, Bern, Rome, Stockholm, Vienna", Current_GMT, "true", "W. Europe Standard Time" });

        m_MapKey = "Europe/Budapest";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Belgrade, Bratislava, Budapest, Ljubljana, Prague", Current_GMT, "true", "Central Europe Standard Time" });

        m_MapKey = "Europe/Paris";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Brussels, Copenhagen, Madrid, Paris", Current_GMT, "true", "Romance Standard Time" });

        m_MapKey = "Europe/Warsaw";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Sarajevo, Skopje, Warsaw, Zagreb", Current_GMT, "true", "Central European Standard Time" });

        m_MapKey = "Africa/Lagos";
        m_TimeZoneMap.put(m_MapKey, new String[] { "West Central Africa", Current_GMT, "false", "W. Central Africa Standard Time" });

        Current_GMT = "(GMT+02:00)";  
        m_MapKey = "Africa/Windhoek";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Windhoek", Current_GMT, "true", "Namibia Standard Time" });

        m_MapKey = "Asia/Amman";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Amman", Current_GMT, "true", "Jordan Standard Time" });

        m_MapKey = "Europe/Istanbul";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Athens, Bucharest, Istanbul", Current_GMT, "true", "GTB Standard Time" });

        m_MapKey = "Asia/Beirut";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Beirut", Current_GMT, "true", "Middle East Standard Time" });

        m_MapKey = "Africa/Cairo";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Cairo", Current_GMT, "true", "Egypt Standard Time" });

        m_MapKey = "Asia/Damascus";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Damascus", Current_GMT, "true", "Syria Standard Time" });

        m_MapKey = "Africa/Johannesburg";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Harare, Pretoria", Current_GMT, "false", "South Africa Standard Time" });

        m_MapKey = "Europe/Kiev";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Helsinki, Kyiv, Riga, Sofia, Tallinn, Vilnius", Current_GMT, "true", "FLE Standard Time" });

        m_MapKey = "Asia/Jerusalem";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Jerusalem", Current_GMT, "true", "Israel Standard Time" });

        m_MapKey = "Europe/Minsk";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Minsk", Current_GMT, "true", "E. Europe Standard Time" });

        Current_GMT = "(GMT+03:00)";  
        m_MapKey = "Asia/Baghdad";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Baghdad", Current_GMT, "false", "Arabic Standard Time" });

        m_MapKey = "Asia/Riyadh";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Kuwait, Riyadh", Current_GMT, "false", "Arab Standard Time" });

        m_MapKey = "Europe/Moscow";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Moscow, St. Petersburg, Volgograd", Current_GMT, "true", "Russian Standard Time" });

        m_MapKey = "Africa/Nairobi";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Nairobi", Current_GMT, "false", "E. Africa Standard Time" });

        m_MapKey = "Asia/Tehran";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Tehran", Current_GMT, "true", "Iran Standard Time" });

        Current_GMT = "(GMT+04:00)";  
        m_MapKey = "Asia/Dubai";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Abu Dhabi, Muscat", Current_GMT, "false", "Arabian Standard Time" });

        m_MapKey = "Asia/Baku";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Baku", Current_GMT, "true", "Azerbaijan Standard Time" });

        m_MapKey = "Indian/Mauritius";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Port Louis", Current_GMT, "true", "Mauritius Standard Time" });

        m_MapKey = "Asia/Tbilisi";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Tbilisi", Current_GMT, "false", "Georgian Standard Time" });

        m_MapKey = "Asia/Yerevan";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Yerevan", Current_GMT, "true", "Caucasus Standard Time" });

        Current_GMT = "(GMT+04:30)";  
        m_MapKey = "Asia/Kabul";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Kabul", Current_GMT, "false", "Afghanistan Standard Time" });

        Current_GMT = "(GMT+05:00)";  
        m_MapKey = "Asia/Yekaterinburg";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Ekaterinburg", Current_GMT, "true", "Ekaterinburg Standard Time" });

        m_MapKey = "Asia/Karachi";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Islamabad, Karachi", Current_GMT, "true", "Pakistan Standard Time" });

        m_MapKey = "Asia/Tashkent";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Tashkent", Current_GMT, "false", "West Asia Standard Time" });

        Current_GMT = "(GMT+05:30)";  
        m_MapKey = "Asia/Calcutta";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Chennai, Kolkata, Mumbai, New Delhi", Current_GMT, "false", "India Standard Time" });

        m_MapKey = "Asia/Colombo";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Sri Jayawardenepura", Current_GMT, "false", "Sri Lanka Standard Time" });

        Current_GMT = "(GMT+05:45)";  
        m_MapKey = "Asia/Katmandu";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Kathmandu", Current_GMT, "false", "Nepal Standard Time" });

        Current_GMT = "(GMT+06:00)";  
        m_MapKey = "Asia/Almaty";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Astana", Current_GMT, "false", "Central Asia Standard Time" });

        m_MapKey = "Asia/Dhaka";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Dhaka", Current_GMT, "true", "Bangladesh Standard Time" });

        m_MapKey = "Asia/Novosibirsk";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Novosibirsk", Current_GMT, "true", "N. Central Asia Standard Time" });

        Current_GMT = "(GMT+06:30)";  
        m_MapKey = "Asia/Rangoon";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Yangon (Rangoon)", Current_GMT, "false", "Myanmar Standard Time" });

        Current_GMT = "(GMT+07:00)";  
        m_MapKey = "Asia/Bangkok";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Bangkok, Hanoi, Jakarta", Current_GMT, "false", "SE Asia Standard Time" });

        m_MapKey = "Asia/Krasnoyarsk";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Krasnoyarsk", Current_GMT, "true", "North Asia Standard Time" });

        Current_GMT = "(GMT+08:00)"; 
        m_MapKey = "Asia/Shanghai";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Beijing, Chongqing, Hong Kong, Urumqi", Current_GMT, "false", "China Standard Time" });

        m_MapKey = "Asia/Irkutsk";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Irkutsk", Current_GMT, "true", "North Asia East Standard Time" });

        m_MapKey = "Asia/Singapore";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Kuala Lumpur, Singapore", Current_GMT, "false", "Singapore Standard Time" });

        m_MapKey = "Australia/Perth";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Perth", Current_GMT, "true", "W. Australia Standard Time" });

        m_MapKey = "Asia/Taipei";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Taipei", Current_GMT, "false", "Taipei Standard Time" });

        m_MapKey = "Asia/Ulaanbaatar";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Ulaanbaatar", Current_GMT, "false", "Ulaanbaatar Standard Time" });

        Current_GMT = "(GMT+09:00)"; 
        m_MapKey = "Asia/Tokyo";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Osaka, Sapporo, Tokyo", Current_GMT, "false", "Tokyo Standard Time" });

        m_MapKey = "Asia/Seoul";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Seoul", Current_GMT, "false", "Korea Standard Time" });

        m_MapKey = "Asia/Yakutsk";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Yakutsk", Current_GMT, "false", "Yakutsk Standard Time" });

        Current_GMT = "(GMT+09:30)";
        m_MapKey = "Australia/Adelaide";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Adelaide", Current_GMT, "true", "Cen. Australia Standard Time" });

        m_MapKey = "Australia/Darwin";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Darwin", Current_GMT, "false", "AUS Central Standard Time" });

        Current_GMT = "(GMT+10:00)";  
        m_MapKey = "Australia/Brisbane";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Brisbane", Current_GMT, "false", "E. Australia Standard Time" });

        m_MapKey = "Australia/Sydney";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Canberra, Melbourne, Sydney", Current_GMT, "true", "AUS Eastern Standard Time" });

        m_MapKey = "Pacific/Port_Moresby";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Guam, Port Moresby", Current_GMT, "false", "West Pacific Standard Time" });

        m_MapKey = "Australia/Hobart";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Hobart", Current_GMT, "true", "Tasmania Standard Time" });

        m_MapKey = "Asia/Vladivostok";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Vladivostok", Current_GMT, "true", "Vladivostok Standard Time" });

        Current_GMT = "(GMT+11:00)";   
        m_MapKey = "Pacific/Guadalcanal";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Magadan, Solomon Is., New Caledonia", Current_GMT, "false", "Central Pacific Standard Time" });

        Current_GMT = "(GMT+12:00)";  
        m_MapKey = "Pacific/Auckland";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Auckland, Wellington", Current_GMT, "true", "New Zealand Standard Time" });

        m_MapKey = "Etc/GMT-12";
        // Under the inverted sign Etc/GMT-12 is twelve hours ahead of GMT, matching the
        // (GMT+12:00) group it sits in.
        m_TimeZoneMap.put(m_MapKey, new String[] { "Coordinated Universal Time+12", Current_GMT, "false", "UTC+12" });

        m_MapKey = "Pacific/Fiji";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Fiji, Marshall Is.", Current_GMT, "true", "Fiji Standard Time" });

        m_MapKey = "Asia/Kamchatka";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Petropavlovsk-Kamchatsky - Old", Current_GMT, "true", "Kamchatka Standard Time" });

        Current_GMT = "(GMT+13:00)"; 
        m_MapKey = "Pacific/Tongatapu";
        m_TimeZoneMap.put(m_MapKey, new String[] { "Nuku'alofa", Current_GMT, "false", "Tonga Standard Time" });
        
    }
    
    /**
     * Returns a list of strings for displaying all the timezones noticing
     * the gmt offset followed by the place the timezone name is focused on.
     * 
     * @return All of the avaliable timezones.
     */
    public String[] getTimeZoneString()
    {
        // Sized from the map before the loop; entry i of the result corresponds to key i in
        // insertion order, the same position getSelectedTimeZoneIndex returns for that key.
        String[] TimeZoneStringList = new String[(m_TimeZoneMap.size())];        
        Object[] TimezoneArray = null;
        // A key snapshot is taken once so the loop can reach entries by position, which a Map does
        // not offer directly.
        Object[] KeyArray = m_TimeZoneMap.keySet().toArray();   
        
        // The bound is read from the map on each pass and equals the snapshot length as long as
        // the map is not changed during the loop.
        for (int i = 0; i < m_TimeZoneMap.size(); i++)
        {
            TimezoneArray = m_TimeZoneMap.get(KeyArray[i]);                                             // Look up the entry stored under the current key.
            // Label and name joined by one space, e.g. the America/Los_Angeles entry gives
            // "(GMT-08:00) Pacific Time (US & Canada)".
            TimeZoneStringList[i] = (String) TimezoneArray[GMT_INDEX] + " " + (String) TimezoneArray[TIME_ZONE_STRING_INDEX];
        }
        
        return (TimeZoneStringList);
    }
    
    
    /**
     * Returns the map with all the the timezone info initialized within it
     * @return an instance of a map containing all the timezone info. 
     */
    public Map getTimeZoneMap()
    {
        // Returns the shared live map itself as a raw Map, not a copy; a put or remove by the
        // caller changes what every instance sees until the next constructor call rebuilds it.
        return (Map) m_TimeZoneMap;
    }
    
    /**
     * Returns the timezone ID given the timezone name.
     * 
     * 
     * @param timeZoneDescription timezone description.
     * 
     * @return A string representing the timezone ID.
     */
    public String getTimeZoneID(String timeZoneDescription)
    {
        Object[] TimezoneArray = null;
        // Key snapshot in insertion order, so when several names could match, the earliest entry
        // is the one tested first.
        Object[] KeyArray = m_TimeZoneMap.keySet().toArray();   
        
        for (int i = 0; i < m_TimeZoneMap.size(); i++)
        {
            TimezoneArray = m_TimeZoneMap.get(KeyArray[i]);                                             // Look up the entry stored under the current key.
            // A suffix match lets the caller pass a full display line from getTimeZoneString:
            // "(GMT+09:00) Osaka, Sapporo, Tokyo" ends with "Osaka, Sapporo, Tokyo", so Asia/Tokyo
            // is returned; the first match in insertion order wins, and a null description throws
            // NullPointerException here.
            if (timeZoneDescription.endsWith((String) TimezoneArray[TIME_ZONE_STRING_INDEX]))
            {
                return ((String) KeyArray[i]);
            }
        }
        
        // An empty string, not null, signals that no display name ended the description, so
        // callers test for it before using the result as a zone ID.
        return "";
    }
    
    
    /**
     * Returns the timezone index in the list of timezones given the timezone in bytes.
     * This will aid in finding the correct entry in the timezone list with the timezone
     * as its target. This index is passed in to the combo box helping with the search function.
     * 
     * @param zoneInBytes store value for the secured zone.
     * 
     * @return index of the secured zone.
     */
    public int getSelectedTimeZoneIndex(byte[] zoneInBytes)
    {
        String SelectedZone = "";
        Object[] KeyArray = null;
        // Defaults to the full length, so a buffer with no zero byte is decoded whole.
        int terminatingZero = zoneInBytes.length;
        
        for (int i = 0; i < zoneInBytes.length; i++)                                                    // Finds the position of terminating NULL
        {
            // Stops at the first zero byte; any bytes after it are ignored, whatever their values.
            if ((new Byte(zoneInBytes[i])).intValue() == 0)
            {
                terminatingZero = i;
                break;
            }
        }
        
        // Decodes with the platform default charset; for an ASCII ID such as "Asia/Tokyo" followed
        // by zero padding, terminatingZero is 10 and the string is exactly the ID.
        SelectedZone = new String(zoneInBytes, 0, terminatingZero);                                     // Capture only the significant part of the array
        
        KeyArray = m_TimeZoneMap.keySet().toArray();                                                    // Create an object array of the key values from the TimeZoneMap
        
        for (int i = 0; i < m_TimeZoneMap.size(); i++)
        {
            // When the first byte is zero nothing is decoded, so no key is compared and the method
            // falls through to -1.
            if ((SelectedZone != null) && !SelectedZone.isEmpty())
            {
                // The comparison ignores case, so "asia/tokyo" finds Asia/Tokyo; containsKey, by
                // contrast, needs the exact spelling.
                if (SelectedZone.equalsIgnoreCase((String) KeyArray[i]))                                    // If the secured timezone matches one the object array....
                {
                    // Position in insertion order, which lines up with the same row of
                    // getTimeZoneString's output, so it can be used directly as the combo box
                    // selection.
                    return (i);
                }
            }
        }
        
        // -1 means the decoded ID is not a key of the table, including when the table has not been
        // filled yet.
        return (-1);
    }
    
    /**
     * Return a timezone object provided a secure storage timezone value.
     * 
     * @param zoneInBytes timezone in byte format.
     * 
     * @return A timezone object constructed using the secured timezone information.
     */
    public static TimeZone getSelectedTimeZone(byte[] zoneInBytes)
    {
        int terminatingZero = zoneInBytes.length;
        
        for (int i = 0; i < zoneInBytes.length; i++)                                                    // Finds the position of terminating NULL
        {
            // Same zero scan as getSelectedTimeZoneIndex; an ID that fills the whole buffer
            // without a zero byte is still read in full.
            if ((new Byte(zoneInBytes[i])).intValue() == 0)
            {
                terminatingZero = i;
                break;
            }
        }
        
        // Does not consult the table, so any ID the JDK knows works even if it is not listed;
        // TimeZone.getTimeZone returns GMT for an ID it cannot resolve rather than throwing, so an
        // unrecognised buffer yields GMT.
        return TimeZone.getTimeZone((new String(zoneInBytes, 0, terminatingZero)));
    }
    
    /**
     * Checks if the timezone key exists in the table.
     * 
     * @param timeZone a string containing the timezone ID as acquired by the 
     * java timezone object.
     * 
     * @return A flag representing if the timezone is found.
     */
    public boolean containsKey(String timeZone)
    {
        // Exact, case-sensitive lookup on the zone ID, so an ID from TimeZone.getID() matches only
        // if spelled exactly as stored above; it returns false for every ID before any instance
        // has filled the table.
        return (m_TimeZoneMap.containsKey(timeZone));
    }
}
