/*
 * Holds a table of time zone ids, each mapped to a four-slot string array (display name, bracketed
 * GMT offset, a "true"/"false" daylight-saving flag and a second zone name), and translates
 * between ids, display labels and list positions. The constructor clears and refills one static,
 * synchronized, insertion-ordered map that all instances share, so the lookups find nothing until
 * some instance has been constructed. getTimeZoneString turns the entries into an ordered list of
 * labels, getSelectedTimeZoneIndex finds an id's position in that same order, and getTimeZoneID
 * goes from a label or bare offset back to an id. The byte-array overloads first cut a
 * zero-terminated buffer down to a string, and getSelectedTimeZone passes that string straight to
 * TimeZone without consulting the table. Methods that walk the map lock on it, so a rebuild
 * running at the same time is not seen half done.
 */
package zaltevo.v1153api1.sam.util;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * Instances hold no lookup data of their own; every method except getSelectedTimeZone works on the
 * one static map, so any two instances see the same entries.
 */
public class TimeZoneHashMap
{
    /**
     * Slot positions inside each value array; every array is allocated with length 4, so indexes 0
     * to 3 are the whole valid range.
     */
    private final static int TIME_ZONE_STRING_INDEX = 0;
    /**
     * getTimeZoneString and getTimeZoneID read slots 1 and 0 by literal number rather than through
     * these constants, so changing a constant's value moves where the constructor writes without
     * moving where those methods read.
     */
    private final static int GMT_INDEX = 1;
    /**
     * The flag is kept as the text "true" or "false", not as a boolean; this class only stores it
     * and never parses it.
     */
    private final static int DAY_LIGHT_SAVING_INDEX = 2;
    /**
     * Second zone name per entry; within this class it is reachable only through the arrays
     * returned by getTimeZoneMap.
     */
    private final static int MAP_ZONE_INDEX = 3;

    /**
     * Reassigned before every put in the constructor, so once construction finishes it holds the
     * last key inserted.
     */
    private String m_MapKey = null;
    /**
     * Static, so every construction rewrites the same map that other instances read. The
     * LinkedHashMap inside keeps insertion order, which is what ties the label array from
     * getTimeZoneString to the indexes from getSelectedTimeZoneIndex. A put with a key that is
     * already present replaces the value but keeps the key in its first position.
     */
    private static Map<String, String[]> m_TimeZoneMap = Collections.synchronizedMap(new LinkedHashMap<String, String[]> ());
    
    /**
     * Rebuilds the shared table from scratch. The constructor does nothing else, so building a
     * second instance only repeats the same clear-and-fill on the same static map.
     */
    public TimeZoneHashMap ()
    {
        // The whole clear-and-fill runs under the map's own lock, the same lock the synchronized
        // wrapper and the lookup methods use. A locked reader therefore sees either the previous
        // table or the complete new one, never the empty state between clear and the last put.
        synchronized (m_TimeZoneMap)
        {
    	// Clearing first lets the puts below rebuild the order from the beginning; without it the
    	// keys would keep their positions from the earlier build.
    	m_TimeZoneMap.clear();
    	// The map stores the array reference itself, so each entry needs its own array; writing
    	// every entry's fields into one shared array would leave all keys pointing at the last
    	// entry's values.
    	String[] MapValues1 = new String[4];
    	
        // Etc ids carry the sign reversed from the displayed offset, as in the tz database:
        // "Etc/GMT+12" is twelve hours behind GMT, which is why its label reads "(GMT-12:00)".
        m_MapKey = "Etc/GMT+12";
        // Slot 0 is the text that getTimeZoneString puts after the offset and that getTimeZoneID
        // matches as a suffix.
        MapValues1[TIME_ZONE_STRING_INDEX] = "International Date Line West"; 
        // Slot 1 keeps its parentheses; getTimeZoneID strips the first and last characters to
        // compare the inner text, here "GMT-12:00".
        MapValues1[GMT_INDEX] = "(GMT-12:00)"; 
        MapValues1[DAY_LIGHT_SAVING_INDEX] = "false";
        MapValues1[MAP_ZONE_INDEX] = "Dateline Standard Time";
        // First put, so this key gets position 0 in every ordered view of the map.
        m_TimeZoneMap.put(m_MapKey, MapValues1);

        String[] MapValues2 = new String[4];
        
        m_MapKey = "Etc/GMT+11";
        MapValues2[TIME_ZONE_STRING_INDEX] = "Coordinated Universal Time-11"; 
        MapValues2[GMT_INDEX] = "(GMT-11:00)"; 
        MapValues2[DAY_LIGHT_SAVING_INDEX] = "false";
        MapValues2[MAP_ZONE_INDEX] = "UTC-11";
        m_TimeZoneMap.put(m_MapKey, MapValues2);

        String[] MapValues3 = new String[4];
        
        // Entries after the Etc ones use region ids; TimeZone.getTimeZone, used by
        // getSelectedTimeZone, accepts ids of this form.
        m_MapKey = "Pacific/Honolulu";
        MapValues3[TIME_ZONE_STRING_INDEX] = "Hawaii"; 
        MapValues3[GMT_INDEX] = "(GMT-10:00)"; 
        MapValues3[DAY_LIGHT_SAVING_INDEX] = "false";
        MapValues3[MAP_ZONE_INDEX] = "Hawaiian Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues3);
        
        String[] MapValues4 = new String[4];

        m_MapKey = "America/Anchorage";
        MapValues4[TIME_ZONE_STRING_INDEX] = "Alaska"; 
        MapValues4[GMT_INDEX] = "(GMT-09:00)"; 
        MapValues4[DAY_LIGHT_SAVING_INDEX] = "true";
        MapValues4[MAP_ZONE_INDEX] = "Alaskan Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues4);
        
        String[] MapValues5 = new String[4];

        m_MapKey = "America/Santa_Isabel";
        MapValues5[TIME_ZONE_STRING_INDEX] = "Baja California"; 
        MapValues5[GMT_INDEX] = "(GMT-08:00)"; 
        MapValues5[DAY_LIGHT_SAVING_INDEX] = "true";
        MapValues5[MAP_ZONE_INDEX] = "Pacific Standard Time (Mexico)";
        m_TimeZoneMap.put(m_MapKey, MapValues5);
        
        String[] MapValues6 = new String[4];

        m_MapKey = "America/Los_Angeles";
        MapValues6[TIME_ZONE_STRING_INDEX] = "Pacific Time (US & Canada)"; 
        MapValues6[GMT_INDEX] = "(GMT-08:00)"; 
        MapValues6[DAY_LIGHT_SAVING_INDEX] = "true";
        MapValues6[MAP_ZONE_INDEX] = "Pacific Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues6);
        
        String[] MapValues7 = new String[4];

        m_MapKey = "America/Phoenix";
        MapValues7[TIME_ZONE_STRING_INDEX] = "Arizona"; 
        MapValues7[GMT_INDEX] = "(GMT-07:00)"; 
        MapValues7[DAY_LIGHT_SAVING_INDEX] = "false";
        MapValues7[MAP_ZONE_INDEX] = "US Mountain Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues7);

        String[] MapValues8 = new String[4];

        m_MapKey = "America/Chihuahua";
        MapValues8[TIME_ZONE_STRING_INDEX] = "Chihuahua, La Paz, Mazatlan"; 
        MapValues8[GMT_INDEX] = "(GMT-07:00)"; 
        MapValues8[DAY_LIGHT_SAVING_INDEX] = "true";
        MapValues8[MAP_ZONE_INDEX] = "Mountain Standard Time (Mexico)";
        m_TimeZoneMap.put(m_MapKey, MapValues8);
        
        String[] MapValues9 = new String[4];

        m_MapKey = "America/Denver";
        MapValues9[TIME_ZONE_STRING_INDEX] = "Mountain Time (US & Canada)"; 
        MapValues9[GMT_INDEX] = "(GMT-07:00)"; 
        MapValues9[DAY_LIGHT_SAVING_INDEX] = "true";
        MapValues9[MAP_ZONE_INDEX] = "Mountain Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues9);
        
        String[] MapValues10 = new String[4];

        m_MapKey = "America/Guatemala";
        MapValues10[TIME_ZONE_STRING_INDEX] = "Central America"; 
        MapValues10[GMT_INDEX] = "(GMT-06:00)"; 
        MapValues10[DAY_LIGHT_SAVING_INDEX] = "false";
        MapValues10[MAP_ZONE_INDEX] = "Central America Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues10);
        
        String[] MapValues11 = new String[4];

        // With the two Etc entries and the eight regions before it, this key sits at position 10,
        // so getSelectedTimeZoneIndex("america/chicago") returns 10.
        m_MapKey = "America/Chicago";
        MapValues11[TIME_ZONE_STRING_INDEX] = "Central Time (US & Canada)"; 
        MapValues11[GMT_INDEX] = "(GMT-06:00)"; 
        MapValues11[DAY_LIGHT_SAVING_INDEX] = "true";
        MapValues11[MAP_ZONE_INDEX] = "Central Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues11);
        
        String[] MapValues12 = new String[4];

        m_MapKey = "America/Mexico_City";
        MapValues12[TIME_ZONE_STRING_INDEX] = "Guadalajara, Mexico City, Monterrey"; 
        MapValues12[GMT_INDEX] = "(GMT-06:00)"; 
        MapValues12[DAY_LIGHT_SAVING_INDEX] = "true";
        MapValues12[MAP_ZONE_INDEX] = "Central Standard Time (Mexico)";
        m_TimeZoneMap.put(m_MapKey, MapValues12);
        
        String[] MapValues13 = new String[4];

        m_MapKey = "America/Regina";
        MapValues13[TIME_ZONE_STRING_INDEX] = "Saskatchewan"; 
        MapValues13[GMT_INDEX] = "(GMT-06:00)"; 
        MapValues13[DAY_LIGHT_SAVING_INDEX] = "false";
        MapValues13[MAP_ZONE_INDEX] = "Canada Central Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues13);
        
        String[] MapValues14 = new String[4];

        // First of three entries with offset "(GMT-05:00)"; a bare "GMT-05:00" passed to
        // getTimeZoneID stops at this key, because the loop returns the first match in map order.
        m_MapKey = "America/Bogota";
        MapValues14[TIME_ZONE_STRING_INDEX] = "Bogota, Lima, Quito"; 
        MapValues14[GMT_INDEX] = "(GMT-05:00)"; 
        MapValues14[DAY_LIGHT_SAVING_INDEX] = "false";
        MapValues14[MAP_ZONE_INDEX] = "SA Pacific Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues14);
        
        String[] MapValues15 = new String[4];

        m_MapKey = "America/New_York";
        MapValues15[TIME_ZONE_STRING_INDEX] = "Eastern Time (US & Canada)"; 
        MapValues15[GMT_INDEX] = "(GMT-05:00)"; 
        MapValues15[DAY_LIGHT_SAVING_INDEX] = "true";
        MapValues15[MAP_ZONE_INDEX] = "Eastern Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues15);
        
        String[] MapValues16 = new String[4];

        m_MapKey = "Etc/GMT+5";
        MapValues16[TIME_ZONE_STRING_INDEX] = "Indiana (East)"; 
        MapValues16[GMT_INDEX] = "(GMT-05:00)"; 
        MapValues16[DAY_LIGHT_SAVING_INDEX] = "false";
        MapValues16[MAP_ZONE_INDEX] = "US Eastern Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues16);
        
        String[] MapValues17 = new String[4];

        m_MapKey = "America/Caracas";
        MapValues17[TIME_ZONE_STRING_INDEX] = "Caracas"; 
        // Half-hour offsets keep their minutes in the label, so the offset form getTimeZoneID
        // accepts for this entry is "GMT-04:30".
        MapValues17[GMT_INDEX] = "(GMT-04:30)"; 
        MapValues17[DAY_LIGHT_SAVING_INDEX] = "false";
        MapValues17[MAP_ZONE_INDEX] = "Venezuela Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues17);
        
        String[] MapValues18 = new String[4];

        m_MapKey = "America/Asuncion";
        MapValues18[TIME_ZONE_STRING_INDEX] = "Asuncion"; 
        MapValues18[GMT_INDEX] = "(GMT-04:00)"; 
        MapValues18[DAY_LIGHT_SAVING_INDEX] = "false";
        MapValues18[MAP_ZONE_INDEX] = "Paraguay Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues18);

        String[] MapValues19 = new String[4];

        m_MapKey = "America/Halifax";
        MapValues19[TIME_ZONE_STRING_INDEX] = "Atlantic Time (Canada)"; 
        MapValues19[GMT_INDEX] = "(GMT-04:00)"; 
        MapValues19[DAY_LIGHT_SAVING_INDEX] = "true";
        MapValues19[MAP_ZONE_INDEX] = "Atlantic Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues19);
        
        String[] MapValues20 = new String[4];

        m_MapKey = "America/Cuiaba";
        MapValues20[TIME_ZONE_STRING_INDEX] = "Cuiaba"; 
        MapValues20[GMT_INDEX] = "(GMT-04:00)"; 
        MapValues20[DAY_LIGHT_SAVING_INDEX] = "true";
        MapValues20[MAP_ZONE_INDEX] = "Central Brazilian Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues20);

        String[] MapValues21 = new String[4];

        m_MapKey = "America/La_Paz";
        MapValues21[TIME_ZONE_STRING_INDEX] = "Georgetown, La Paz, Manaus, San Juan"; 
        MapValues21[GMT_INDEX] = "(GMT-04:00)"; 
        MapValues21[DAY_LIGHT_SAVING_INDEX] = "false";
        MapValues21[MAP_ZONE_INDEX] = "SA Western Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues21);
        
        String[] MapValues22 = new String[4];

        m_MapKey = "America/Santiago";
        MapValues22[TIME_ZONE_STRING_INDEX] = "Santiago"; 
        MapValues22[GMT_INDEX] = "(GMT-04:00)"; 
        MapValues22[DAY_LIGHT_SAVING_INDEX] = "true";
        MapValues22[MAP_ZONE_INDEX] = "Pacific SA Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues22);
        
        String[] MapValues23 = new String[4];

        m_MapKey = "America/St_Johns";
        MapValues23[TIME_ZONE_STRING_INDEX] = "Newfoundland"; 
        MapValues23[GMT_INDEX] = "(GMT-03:30)"; 
        MapValues23[DAY_LIGHT_SAVING_INDEX] = "true";
        MapValues23[MAP_ZONE_INDEX] = "Newfoundland Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues23);

        String[] MapValues24 = new String[4];

        m_MapKey = "America/Sao_Paulo";
        MapValues24[TIME_ZONE_STRING_INDEX] = "Brasilia"; 
        MapValues24[GMT_INDEX] = "(GMT-03:00)"; 
        MapValues24[DAY_LIGHT_SAVING_INDEX] = "true";
        MapValues24[MAP_ZONE_INDEX] = "E. South America Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues24);

        // The array is named independently of the key; only the key and the contents decide what
        // the map holds.
        String[] MapValues26 = new String[4];

        m_MapKey = "America/Buenos_Aires";
        MapValues26[TIME_ZONE_STRING_INDEX] = "Buenos Aires"; 
        MapValues26[GMT_INDEX] = "(GMT-03:00)"; 
        MapValues26[DAY_LIGHT_SAVING_INDEX] = "true";
        MapValues26[MAP_ZONE_INDEX] = "Argentina Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues26);
        
        String[] MapValues27 = new String[4];

        m_MapKey = "America/Cayenne";
        MapValues27[TIME_ZONE_STRING_INDEX] = "Cayenne, Fortaleza"; 
        MapValues27[GMT_INDEX] = "(GMT-03:00)"; 
        MapValues27[DAY_LIGHT_SAVING_INDEX] = "false";
        MapValues27[MAP_ZONE_INDEX] = "SA Eastern Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues27);
        
        String[] MapValues28 = new String[4];

        m_MapKey = "America/Godthab";
        MapValues28[TIME_ZONE_STRING_INDEX] = "Greenland"; 
        MapValues28[GMT_INDEX] = "(GMT-03:00)"; 
        MapValues28[DAY_LIGHT_SAVING_INDEX] = "true";
        MapValues28[MAP_ZONE_INDEX] = "Greenland Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues28);
        
        String[] MapValues29 = new String[4];

        m_MapKey = "America/Montevideo";
        MapValues29[TIME_ZONE_STRING_INDEX] = "Montevideo"; 
        MapValues29[GMT_INDEX] = "(GMT-03:00)"; 
        MapValues29[DAY_LIGHT_SAVING_INDEX] = "true";
        MapValues29[MAP_ZONE_INDEX] = "Montevideo Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues29);
        
        String[] MapValues30 = new String[4];

        m_MapKey = "Etc/GMT+2";
        MapValues30[TIME_ZONE_STRING_INDEX] = "Coordinated Universal Time-02"; 
        MapValues30[GMT_INDEX] = "(GMT-02:00)"; 
        MapValues30[DAY_LIGHT_SAVING_INDEX] = "false";
        MapValues30[MAP_ZONE_INDEX] = "UTC-02";
        m_TimeZoneMap.put(m_MapKey, MapValues30);

        String[] MapValues31 = new String[4];

        // This key was stored a few entries earlier, so this put replaces that value array; the
        // key keeps its earlier position and the map ends up with only the "Mid-Atlantic" values
        // for it.
        m_MapKey = "Etc/GMT+2";
        MapValues31[TIME_ZONE_STRING_INDEX] = "Mid-Atlantic"; 
        MapValues31[GMT_INDEX] = "(GMT-02:00)"; 
        MapValues31[DAY_LIGHT_SAVING_INDEX] = "true";
        MapValues31[MAP_ZONE_INDEX] = "Mid-Atlantic Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues31);
        
        String[] MapValues32 = new String[4];

        m_MapKey = "Atlantic/Azores";
        MapValues32[TIME_ZONE_STRING_INDEX] = "Azores"; 
        MapValues32[GMT_INDEX] = "(GMT-01:00)"; 
        MapValues32[DAY_LIGHT_SAVING_INDEX] = "true";
        MapValues32[MAP_ZONE_INDEX] = "Azores Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues32);
        
        String[] MapValues33 = new String[4];

        m_MapKey = "Atlantic/Cape_Verde";
        MapValues33[TIME_ZONE_STRING_INDEX] = "Cape Verde Is."; 
        MapValues33[GMT_INDEX] = "(GMT-01:00)"; 
        MapValues33[DAY_LIGHT_SAVING_INDEX] = "false";
        MapValues33[MAP_ZONE_INDEX] = "Cape Verde Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues33);

        String[] MapValues34 = new String[4];

        m_MapKey = "Africa/Casablanca";
        MapValues34[TIME_ZONE_STRING_INDEX] = "Casablanca"; 
        // An offset of zero is written as "(GMT)" with no digits, so getTimeZoneID compares such
        // entries against the bare text "GMT".
        MapValues34[GMT_INDEX] = "(GMT)"; 
        MapValues34[DAY_LIGHT_SAVING_INDEX] = "true";
        MapValues34[MAP_ZONE_INDEX] = "Morocco Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues34);

        String[] MapValues35 = new String[4];

        m_MapKey = "Etc/GMT";
        MapValues35[TIME_ZONE_STRING_INDEX] = "Coordinated Universal Time"; 
        MapValues35[GMT_INDEX] = "(GMT)"; 
        MapValues35[DAY_LIGHT_SAVING_INDEX] = "true";
        MapValues35[MAP_ZONE_INDEX] = "UTC";
        m_TimeZoneMap.put(m_MapKey, MapValues35);

        String[] MapValues36 = new String[4];

        m_MapKey = "Europe/London";
        MapValues36[TIME_ZONE_STRING_INDEX] = "Dublin, Edinburgh, Lisbon, London"; 
        MapValues36[GMT_INDEX] = "(GMT)"; 
        MapValues36[DAY_LIGHT_SAVING_INDEX] = "true";
        MapValues36[MAP_ZONE_INDEX] = "GMT Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues36);
        
        String[] MapValues37 = new String[4];

        m_MapKey = "Atlantic/Reykjavik";
        MapValues37[TIME_ZONE_STRING_INDEX] = "Monrovia, Reykjavik"; 
        MapValues37[GMT_INDEX] = "(GMT)"; 
        MapValues37[DAY_LIGHT_SAVING_INDEX] = "false";
        MapValues37[MAP_ZONE_INDEX] = "Greenwich Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues37);

        String[] MapValues38 = new String[4];

        // This key was stored earlier with identical values, so this put swaps in an equal array
        // and changes neither the contents nor the order of the map.
        m_MapKey = "Atlantic/Cape_Verde";
        MapValues38[TIME_ZONE_STRING_INDEX] = "Cape Verde Is."; 
        MapValues38[GMT_INDEX] = "(GMT-01:00)"; 
        MapValues38[DAY_LIGHT_SAVING_INDEX] = "false";
        MapValues38[MAP_ZONE_INDEX] = "Cape Verde Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues38);

        String[] MapValues39 = new String[4];

        m_MapKey = "Europe/Berlin";
        MapValues39[TIME_ZONE_STRING_INDEX] = "Amsterdam, Berlin, Bern, Rome, Stockholm, Vienna"; 
        MapValues39[GMT_INDEX] = "(GMT+01:00)"; 
        MapValues39[DAY_LIGHT_SAVING_INDEX] = "true";
        MapValues39[MAP_ZONE_INDEX] = "W. Europe Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues39);

        String[] MapValues40 = new String[4];

        m_MapKey = "Europe/Budapest";
        MapValues40[TIME_ZONE_STRING_INDEX] = "Belgrade, Bratislava, Budapest, Ljubljana, Prague"; 
        MapValues40[GMT_INDEX] = "(GMT+01:00)"; 
        MapValues40[DAY_LIGHT_SAVING_INDEX] = "true";
        MapValues40[MAP_ZONE_INDEX] = "Central Europe Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues40);

        String[] MapValues41 = new String[4];

        m_MapKey = "Europe/Paris";
        MapValues41[TIME_ZONE_STRING_INDEX] = "Brussels, Copenhagen, Madrid, Paris"; 
        MapValues41[GMT_INDEX] = "(GMT+01:00)"; 
        MapValues41[DAY_LIGHT_SAVING_INDEX] = "true";
        MapValues41[MAP_ZONE_INDEX] = "Romance Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues41);
       
        String[] MapValues42 = new String[4];

        m_MapKey = "Europe/Warsaw";
        MapValues42[TIME_ZONE_STRING_INDEX] = "Sarajevo, Skopje, Warsaw, Zagreb"; 
        MapValues42[GMT_INDEX] = "(GMT+01:00)"; 
        MapValues42[DAY_LIGHT_SAVING_INDEX] = "true";
        MapValues42[MAP_ZONE_INDEX] = "Central European Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues42);

        String[] MapValues43 = new String[4];

        m_MapKey = "Africa/Lagos";
        MapValues43[TIME_ZONE_STRING_INDEX] = "West Central Africa"; 
        MapValues43[GMT_INDEX] = "(GMT+01:00)"; 
        MapValues43[DAY_LIGHT_SAVING_INDEX] = "false";
        MapValues43[MAP_ZONE_INDEX] = "W. Central Africa Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues43);

        String[] MapValues44 = new String[4];

        m_MapKey = "Africa/Windhoek";
        MapValues44[TIME_ZONE_STRING_INDEX] = "Windhoek"; 
        MapValues44[GMT_INDEX] = "(GMT+02:00)"; 
        MapValues44[DAY_LIGHT_SAVING_INDEX] = "true";
        MapValues44[MAP_ZONE_INDEX] = "Namibia Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues44);

        String[] MapValues45 = new String[4];

        m_MapKey = "Asia/Amman";
        MapValues45[TIME_ZONE_STRING_INDEX] = "Amman"; 
        MapValues45[GMT_INDEX] = "(GMT+02:00)"; 
        MapValues45[DAY_LIGHT_SAVING_INDEX] = "true";
        MapValues45[MAP_ZONE_INDEX] = "Jordan Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues45);

        String[] MapValues46 = new String[4];

        m_MapKey = "Europe/Istanbul";
        MapValues46[TIME_ZONE_STRING_INDEX] = "Athens, Bucharest, Istanbul"; 
        MapValues46[GMT_INDEX] = "(GMT+02:00)"; 
        MapValues46[DAY_LIGHT_SAVING_INDEX] = "true";
        MapValues46[MAP_ZONE_INDEX] = "GTB Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues46);
        
        String[] MapValues47 = new String[4];

        m_MapKey = "Asia/Beirut";
        MapValues47[TIME_ZONE_STRING_INDEX] = "Beirut"; 
        MapValues47[GMT_INDEX] = "(GMT+02:00)"; 
        MapValues47[DAY_LIGHT_SAVING_INDEX] = "true";
        MapValues47[MAP_ZONE_INDEX] = "Middle East Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues47);

        String[] MapValues48 = new String[4];

        m_MapKey = "Africa/Cairo";
        MapValues48[TIME_ZONE_STRING_INDEX] = "Cairo"; 
        MapValues48[GMT_INDEX] = "(GMT+02:00)"; 
        MapValues48[DAY_LIGHT_SAVING_INDEX] = "true";
        MapValues48[MAP_ZONE_INDEX] = "Egypt Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues48);

        String[] MapValues49 = new String[4];

        m_MapKey = "Asia/Damascus";
        MapValues49[TIME_ZONE_STRING_INDEX] = "Damascus"; 
        MapValues49[GMT_INDEX] = "(GMT+02:00)"; 
        MapValues49[DAY_LIGHT_SAVING_INDEX] = "true";
        MapValues49[MAP_ZONE_INDEX] = "Syria Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues49);
        
        String[] MapValues50 = new String[4];

        m_MapKey = "Africa/Johannesburg";
        MapValues50[TIME_ZONE_STRING_INDEX] = "Harare, Pretoria"; 
        MapValues50[GMT_INDEX] = "(GMT+02:00)"; 
        MapValues50[DAY_LIGHT_SAVING_INDEX] = "false";
        MapValues50[MAP_ZONE_INDEX] = "South Africa Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues50);

        String[] MapValues51 = new String[4];

        m_MapKey = "Europe/Kiev";
        MapValues51[TIME_ZONE_STRING_INDEX] = "Helsinki, Kyiv, Riga, Sofia, Tallinn, Vilnius"; 
        MapValues51[GMT_INDEX] = "(GMT+02:00)"; 
        MapValues51[DAY_LIGHT_SAVING_INDEX] = "true";
        MapValues51[MAP_ZONE_INDEX] = "FLE Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues51);
        
        String[] MapValues52 = new String[4];

        m_MapKey = "Asia/Jerusalem";
        MapValues52[TIME_ZONE_STRING_INDEX] = "Jerusalem"; 
        MapValues52[GMT_INDEX] = "(GMT+02:00)"; 
        MapValues52[DAY_LIGHT_SAVING_INDEX] = "true";
        MapValues52[MAP_ZONE_INDEX] = "Israel Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues52);

        String[] MapValues53 = new String[4];

        m_MapKey = "Europe/Minsk";
        MapValues53[TIME_ZONE_STRING_INDEX] = "Minsk"; 
        MapValues53[GMT_INDEX] = "(GMT+02:00)"; 
        MapValues53[DAY_LIGHT_SAVING_INDEX] = "true";
        MapValues53[MAP_ZONE_INDEX] = "E. Europe Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues53);

        String[] MapValues54 = new String[4];

        m_MapKey = "Asia/Baghdad";
        MapValues54[TIME_ZONE_STRING_INDEX] = "Baghdad"; 
        MapValues54[GMT_INDEX] = "(GMT+03:00)"; 
        MapValues54[DAY_LIGHT_SAVING_INDEX] = "false";
        MapValues54[MAP_ZONE_INDEX] = "Arabic Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues54);
        
        String[] MapValues55 = new String[4];

        m_MapKey = "Asia/Riyadh";
        MapValues55[TIME_ZONE_STRING_INDEX] = "Kuwait, Riyadh"; 
        MapValues55[GMT_INDEX] = "(GMT+03:00)"; 
        MapValues55[DAY_LIGHT_SAVING_INDEX] = "false";
        MapValues55[MAP_ZONE_INDEX] = "Arab Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues55);

        String[] MapValues56 = new String[4];

        m_MapKey = "Europe/Moscow";
        MapValues56[TIME_ZONE_STRING_INDEX] = "Moscow, St. Petersburg, Volgograd"; 
        MapValues56[GMT_INDEX] = "(GMT+03:00)"; 
        MapValues56[DAY_LIGHT_SAVING_INDEX] = "true";
        MapValues56[MAP_ZONE_INDEX] = "Russian Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues56);

        String[] MapValues57 = new String[4];

        m_MapKey = "Africa/Nairobi";
        MapValues57[TIME_ZONE_STRING_INDEX] = "Nairobi"; 
        MapValues57[GMT_INDEX] = "(GMT+03:00)"; 
        MapValues57[DAY_LIGHT_SAVING_INDEX] = "false";
        MapValues57[MAP_ZONE_INDEX] = "E. Africa Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues57);

        String[] MapValues58 = new String[4];

        m_MapKey = "Asia/Tehran";
        MapValues58[TIME_ZONE_STRING_INDEX] = "Tehran"; 
        MapValues58[GMT_INDEX] = "(GMT+03:00)"; 
        MapValues58[DAY_LIGHT_SAVING_INDEX] = "true";
        MapValues58[MAP_ZONE_INDEX] = "Iran Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues58);
        
        String[] MapValues59 = new String[4];

        m_MapKey = "Asia/Dubai";
        MapValues59[TIME_ZONE_STRING_INDEX] = "Abu Dhabi, Muscat"; 
        MapValues59[GMT_INDEX] = "(GMT+04:00)"; 
        MapValues59[DAY_LIGHT_SAVING_INDEX] = "false";
        MapValues59[MAP_ZONE_INDEX] = "Arabian Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues59);

        String[] MapValues60 = new String[4];

        m_MapKey = "Asia/Baku";
        MapValues60[TIME_ZONE_STRING_INDEX] = "Baku"; 
        MapValues60[GMT_INDEX] = "(GMT+04:00)"; 
        MapValues60[DAY_LIGHT_SAVING_INDEX] = "true";
        MapValues60[MAP_ZONE_INDEX] = "Azerbaijan Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues60);

        String[] MapValues61 = new String[4];

        m_MapKey = "Indian/Mauritius";
        MapValues61[TIME_ZONE_STRING_INDEX] = "Port Louis"; 
        MapValues61[GMT_INDEX] = "(GMT+04:00)"; 
        MapValues61[DAY_LIGHT_SAVING_INDEX] = "true";
        MapValues61[MAP_ZONE_INDEX] = "Mauritius Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues61);

        String[] MapValues62 = new String[4];

        m_MapKey = "Asia/Tbilisi";
        MapValues62[TIME_ZONE_STRING_INDEX] = "Tbilisi"; 
        MapValues62[GMT_INDEX] = "(GMT+04:00)"; 
        MapValues62[DAY_LIGHT_SAVING_INDEX] = "false";
        MapValues62[MAP_ZONE_INDEX] = "Georgian Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues62);

        String[] MapValues63 = new String[4];

        m_MapKey = "Asia/Yerevan";
        MapValues63[TIME_ZONE_STRING_INDEX] = "Yerevan"; 
        MapValues63[GMT_INDEX] = "(GMT+04:00)"; 
        MapValues63[DAY_LIGHT_SAVING_INDEX] = "true";
        MapValues63[MAP_ZONE_INDEX] = "Caucasus Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues63);
        
        String[] MapValues64 = new String[4];

        m_MapKey = "Asia/Kabul";
        MapValues64[TIME_ZONE_STRING_INDEX] = "Kabul"; 
        MapValues64[GMT_INDEX] = "(GMT+04:30)"; 
        MapValues64[DAY_LIGHT_SAVING_INDEX] = "false";
        MapValues64[MAP_ZONE_INDEX] = "Afghanistan Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues64);

        String[] MapValues65 = new String[4];

        m_MapKey = "Asia/Yekaterinburg";
        MapValues65[TIME_ZONE_STRING_INDEX] = "Ekaterinburg"; 
        MapValues65[GMT_INDEX] = "(GMT+05:00)"; 
        MapValues65[DAY_LIGHT_SAVING_INDEX] = "true";
        MapValues65[MAP_ZONE_INDEX] = "Ekaterinburg Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues65);
        
        String[] MapValues66 = new String[4];

        m_MapKey = "Asia/Karachi";
        MapValues66[TIME_ZONE_STRING_INDEX] = "Islamabad, Karachi"; 
        MapValues66[GMT_INDEX] = "(GMT+05:00)"; 
        MapValues66[DAY_LIGHT_SAVING_INDEX] = "true";
        MapValues66[MAP_ZONE_INDEX] = "Pakistan Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues66);

        String[] MapValues67 = new String[4];

        m_MapKey = "Asia/Tashkent";
        MapValues67[TIME_ZONE_STRING_INDEX] = "Tashkent"; 
        MapValues67[GMT_INDEX] = "(GMT+05:00)"; 
        MapValues67[DAY_LIGHT_SAVING_INDEX] = "false";
        MapValues67[MAP_ZONE_INDEX] = "West Asia Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues67);
        
        String[] MapValues68 = new String[4];

        m_MapKey = "Asia/Calcutta";
        MapValues68[TIME_ZONE_STRING_INDEX] = "Chennai, Kolkata, Mumbai, New Delhi"; 
        MapValues68[GMT_INDEX] = "(GMT+05:30)"; 
        MapValues68[DAY_LIGHT_SAVING_INDEX] = "false";
        MapValues68[MAP_ZONE_INDEX] = "India Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues68);
        
        String[] MapValues69 = new String[4];

        m_MapKey = "Asia/Colombo";
        MapValues69[TIME_ZONE_STRING_INDEX] = "Sri Jayawardenepura"; 
        MapValues69[GMT_INDEX] = "(GMT+05:30)"; 
        MapValues69[DAY_LIGHT_SAVING_INDEX] = "false";
        MapValues69[MAP_ZONE_INDEX] = "Sri Lanka Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues69);
        
        String[] MapValues70 = new String[4];

        m_MapKey = "Asia/Katmandu";
        MapValues70[TIME_ZONE_STRING_INDEX] = "Kathmandu"; 
        // Quarter-hour offsets are kept the same way as other offsets, as text with their minutes,
        // here "GMT+05:45".
        MapValues70[GMT_INDEX] = "(GMT+05:45)"; 
        MapValues70[DAY_LIGHT_SAVING_INDEX] = "false";
        MapValues70[MAP_ZONE_INDEX] = "Nepal Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues70);

        String[] MapValues71 = new String[4];

        m_MapKey = "Asia/Almaty";
        MapValues71[TIME_ZONE_STRING_INDEX] = "Astana"; 
        MapValues71[GMT_INDEX] = "(GMT+06:00)"; 
        MapValues71[DAY_LIGHT_SAVING_INDEX] = "false";
        MapValues71[MAP_ZONE_INDEX] = "Central Asia Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues71);

        String[] MapValues72 = new String[4];

        m_MapKey = "Asia/Dhaka";
        MapValues72[TIME_ZONE_STRING_INDEX] = "Dhaka"; 
        MapValues72[GMT_INDEX] = "(GMT+06:00)"; 
        MapValues72[DAY_LIGHT_SAVING_INDEX] = "true";
        MapValues72[MAP_ZONE_INDEX] = "Bangladesh Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues72);
        
        String[] MapValues73 = new String[4];

        m_MapKey = "Asia/Novosibirsk";
        MapValues73[TIME_ZONE_STRING_INDEX] = "Novosibirsk"; 
        MapValues73[GMT_INDEX] = "(GMT+06:00)"; 
        MapValues73[DAY_LIGHT_SAVING_INDEX] = "true";
        MapValues73[MAP_ZONE_INDEX] = "N. Central Asia Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues73);

        String[] MapValues74 = new String[4];

        m_MapKey = "Asia/Rangoon";
        MapValues74[TIME_ZONE_STRING_INDEX] = "Yangon (Rangoon)"; 
        MapValues74[GMT_INDEX] = "(GMT+06:30)"; 
        MapValues74[DAY_LIGHT_SAVING_INDEX] = "false";
        MapValues74[MAP_ZONE_INDEX] = "Myanmar Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues74);

        String[] MapValues75 = new String[4];

        m_MapKey = "Asia/Bangkok";
        MapValues75[TIME_ZONE_STRING_INDEX] = "Bangkok, Hanoi, Jakarta"; 
        MapValues75[GMT_INDEX] = "(GMT+07:00)"; 
        MapValues75[DAY_LIGHT_SAVING_INDEX] = "false";
        MapValues75[MAP_ZONE_INDEX] = "SE Asia Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues75);

        String[] MapValues76 = new String[4];

        m_MapKey = "Asia/Krasnoyarsk";
        MapValues76[TIME_ZONE_STRING_INDEX] = "Krasnoyarsk"; 
        MapValues76[GMT_INDEX] = "(GMT+07:00)"; 
        MapValues76[DAY_LIGHT_SAVING_INDEX] = "true";
        MapValues76[MAP_ZONE_INDEX] = "North Asia Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues76);

        String[] MapValues77 = new String[4];

        m_MapKey = "Asia/Shanghai";
        MapValues77[TIME_ZONE_STRING_INDEX] = "Beijing, Chongqing, Hong Kong, Urumqi"; 
        MapValues77[GMT_INDEX] = "(GMT+08:00)"; 
        MapValues77[DAY_LIGHT_SAVING_INDEX] = "false";
        MapValues77[MAP_ZONE_INDEX] = "China Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues77);

        String[] MapValues78 = new String[4];

        m_MapKey = "Asia/Irkutsk";
        MapValues78[TIME_ZONE_STRING_INDEX] = "Irkutsk"; 
        MapValues78[GMT_INDEX] = "(GMT+08:00)"; 
        MapValues78[DAY_LIGHT_SAVING_INDEX] = "true";
        MapValues78[MAP_ZONE_INDEX] = "North Asia East Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues78);

        String[] MapValues79 = new String[4];

        m_MapKey = "Asia/Singapore";
        MapValues79[TIME_ZONE_STRING_INDEX] = "Kuala Lumpur, Singapore"; 
        MapValues79[GMT_INDEX] = "(GMT+08:00)"; 
        MapValues79[DAY_LIGHT_SAVING_INDEX] = "false";
        MapValues79[MAP_ZONE_INDEX] = "Singapore Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues79);

        String[] MapValues80 = new String[4];

        m_MapKey = "Australia/Perth";
        MapValues80[TIME_ZONE_STRING_INDEX] = "Perth"; 
        MapValues80[GMT_INDEX] = "(GMT+08:00)"; 
        MapValues80[DAY_LIGHT_SAVING_INDEX] = "true";
        MapValues80[MAP_ZONE_INDEX] = "W. Australia Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues80);

        String[] MapValues81 = new String[4];

        m_MapKey = "Asia/Taipei";
        MapValues81[TIME_ZONE_STRING_INDEX] = "Taipei"; 
        MapValues81[GMT_INDEX] = "(GMT+08:00)"; 
        MapValues81[DAY_LIGHT_SAVING_INDEX] = "false";
        MapValues81[MAP_ZONE_INDEX] = "Taipei Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues81);

        String[] MapValues82 = new String[4];

        m_MapKey = "Asia/Ulaanbaatar";
        MapValues82[TIME_ZONE_STRING_INDEX] = "Ulaanbaatar"; 
        MapValues82[GMT_INDEX] = "(GMT+08:00)"; 
        MapValues82[DAY_LIGHT_SAVING_INDEX] = "false";
        MapValues82[MAP_ZONE_INDEX] = "Ulaanbaatar Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues82);

        String[] MapValues83 = new String[4];

        m_MapKey = "Asia/Tokyo";
        MapValues83[TIME_ZONE_STRING_INDEX] = "Osaka, Sapporo, Tokyo"; 
        MapValues83[GMT_INDEX] = "(GMT+09:00)"; 
        MapValues83[DAY_LIGHT_SAVING_INDEX] = "false";
        MapValues83[MAP_ZONE_INDEX] = "Tokyo Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues83);

        String[] MapValues84 = new String[4];

        m_MapKey = "Asia/Seoul";
        MapValues84[TIME_ZONE_STRING_INDEX] = "Seoul"; 
        MapValues84[GMT_INDEX] = "(GMT+09:00)"; 
        MapValues84[DAY_LIGHT_SAVING_INDEX] = "false";
        MapValues84[MAP_ZONE_INDEX] = "Korea Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues84);

        String[] MapValues85 = new String[4];

        m_MapKey = "Asia/Yakutsk";
        MapValues85[TIME_ZONE_STRING_INDEX] = "Yakutsk"; 
        MapValues85[GMT_INDEX] = "(GMT+09:00)"; 
        MapValues85[DAY_LIGHT_SAVING_INDEX] = "false";
        MapValues85[MAP_ZONE_INDEX] = "Yakutsk Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues85);

        String[] MapValues86 = new String[4];

        m_MapKey = "Australia/Adelaide";
        MapValues86[TIME_ZONE_STRING_INDEX] = "Adelaide"; 
        MapValues86[GMT_INDEX] = "(GMT+09:30)"; 
        MapValues86[DAY_LIGHT_SAVING_INDEX] = "true";
        MapValues86[MAP_ZONE_INDEX] = "Cen. Australia Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues86);

        String[] MapValues87 = new String[4];

        m_MapKey = "Australia/Darwin";
        MapValues87[TIME_ZONE_STRING_INDEX] = "Darwin"; 
        MapValues87[GMT_INDEX] = "(GMT+09:30)"; 
        MapValues87[DAY_LIGHT_SAVING_INDEX] = "false";
        MapValues87[MAP_ZONE_INDEX] = "AUS Central Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues87);

        String[] MapValues88 = new String[4];

        m_MapKey = "Australia/Brisbane";
        MapValues88[TIME_ZONE_STRING_INDEX] = "Brisbane"; 
        MapValues88[GMT_INDEX] = "(GMT+10:00)"; 
        MapValues88[DAY_LIGHT_SAVING_INDEX] = "false";
        MapValues88[MAP_ZONE_INDEX] = "E. Australia Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues88);

        String[] MapValues89 = new String[4];

        m_MapKey = "Australia/Sydney";
        MapValues89[TIME_ZONE_STRING_INDEX] = "Canberra, Melbourne, Sydney"; 
        MapValues89[GMT_INDEX] = "(GMT+10:00)"; 
        MapValues89[DAY_LIGHT_SAVING_INDEX] = "true";
        MapValues89[MAP_ZONE_INDEX] = "AUS Eastern Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues89);

        String[] MapValues90 = new String[4];

        m_MapKey = "Pacific/Port_Moresby";
        MapValues90[TIME_ZONE_STRING_INDEX] = "Guam, Port Moresby"; 
        MapValues90[GMT_INDEX] = "(GMT+10:00)"; 
        MapValues90[DAY_LIGHT_SAVING_INDEX] = "false";
        MapValues90[MAP_ZONE_INDEX] = "West Pacific Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues90);

        String[] MapValues91 = new String[4];

        m_MapKey = "Australia/Hobart";
        MapValues91[TIME_ZONE_STRING_INDEX] = "Hobart"; 
        MapValues91[GMT_INDEX] = "(GMT+10:00)"; 
        MapValues91[DAY_LIGHT_SAVING_INDEX] = "true";
        MapValues91[MAP_ZONE_INDEX] = "Tasmania Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues91);

        String[] MapValues92 = new String[4];

        m_MapKey = "Asia/Vladivostok";
        MapValues92[TIME_ZONE_STRING_INDEX] = "Vladivostok"; 
        MapValues92[GMT_INDEX] = "(GMT+10:00)"; 
        MapValues92[DAY_LIGHT_SAVING_INDEX] = "true";
        MapValues92[MAP_ZONE_INDEX] = "Vladivostok Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues92);

        String[] MapValues93 = new String[4];

        m_MapKey = "Pacific/Guadalcanal";
        MapValues93[TIME_ZONE_STRING_INDEX] = "Magadan, Solomon Is., New Caledonia"; 
        MapValues93[GMT_INDEX] = "(GMT+11:00)"; 
        MapValues93[DAY_LIGHT_SAVING_INDEX] = "false";
        MapValues93[MAP_ZONE_INDEX] = "Central Pacific Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues93);

        String[] MapValues94 = new String[4];

        m_MapKey = "Pacific/Auckland";
        MapValues94[TIME_ZONE_STRING_INDEX] = "Auckland, Wellington"; 
        MapValues94[GMT_INDEX] = "(GMT+12:00)"; 
        MapValues94[DAY_LIGHT_SAVING_INDEX] = "true";
        MapValues94[MAP_ZONE_INDEX] = "New Zealand Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues94);
        
        String[] MapValues95 = new String[4];

        // Reversed sign again: "Etc/GMT-12" is twelve hours ahead, matching its "(GMT+12:00)"
        // label.
        m_MapKey = "Etc/GMT-12";
        MapValues95[TIME_ZONE_STRING_INDEX] = "Coordinated Universal Time+12"; 
        MapValues95[GMT_INDEX] = "(GMT+12:00)"; 
        MapValues95[DAY_LIGHT_SAVING_INDEX] = "false";
        MapValues95[MAP_ZONE_INDEX] = "UTC+12";
        m_TimeZoneMap.put(m_MapKey, MapValues95);

        String[] MapValues96 = new String[4];

        m_MapKey = "Pacific/Fiji";
        MapValues96[TIME_ZONE_STRING_INDEX] = "Fiji, Marshall Is."; 
        MapValues96[GMT_INDEX] = "(GMT+12:00)"; 
        MapValues96[DAY_LIGHT_SAVING_INDEX] = "true";
        MapValues96[MAP_ZONE_INDEX] = "Fiji Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues96);

        String[] MapValues97 = new String[4];

        m_MapKey = "Asia/Kamchatka";
        MapValues97[TIME_ZONE_STRING_INDEX] = "Petropavlovsk-Kamchatsky - Old"; 
        MapValues97[GMT_INDEX] = "(GMT+12:00)"; 
        MapValues97[DAY_LIGHT_SAVING_INDEX] = "true";
        MapValues97[MAP_ZONE_INDEX] = "Kamchatka Standard Time";
        m_TimeZoneMap.put(m_MapKey, MapValues97);
        
        String[] MapValues98 = new String[4];

        m_MapKey = "Pacific/Tongatapu";
        MapValues98[TIME_ZONE_STRING_INDEX] = "Nuku'alofa"; 
        MapValues98[GMT_INDEX] = "(GMT+13:00)"; 
        MapValues98[DAY_LIGHT_SAVING_INDEX] = "false";
        MapValues98[MAP_ZONE_INDEX] = "Tonga Standard Time";
        // Last put. The constructor makes 97 puts but two reuse a key, so the finished map holds
        // 95 keys and getTimeZoneString returns 95 labels.
        m_TimeZoneMap.put(m_MapKey, MapValues98);
        }
    }
    
    // Builds the display strings ("<GMT offset> <time zone name>") in map order.
    public String[] getTimeZoneString()
    {
        // Holding the lock keeps the size used for the array, the key snapshot and each get
        // consistent with one another while a constructor elsewhere may be rebuilding the map.
        synchronized (m_TimeZoneMap)
        {
        // Sized once from the map; under the lock the loop bound below reads the same size, so
        // every slot is filled.
        String[] timeZoneStrings = new String[m_TimeZoneMap.size()];
        Object[] mapValueKeySet = null;
        String MapValues[] = null;
        
        // The key array is taken in insertion order, so index i here is the same position
        // getSelectedTimeZoneIndex reports for that key.
        mapValueKeySet = m_TimeZoneMap.keySet().toArray();
        for (int i = 0; i < m_TimeZoneMap.size(); i++)
        {
            // Looks each value up again by key rather than walking entrySet; under the lock every
            // key from the snapshot is still present.
            MapValues = m_TimeZoneMap.get(mapValueKeySet[i]);
            // Label is offset then name, for example "(GMT-12:00) International Date Line West"
            // for the first entry, a form whose ending getTimeZoneID can match back to its key.
            timeZoneStrings[i] = MapValues[1] + " " + MapValues[0];
        }
        // A new array on each call, so callers may keep or change it without touching the map.
        return timeZoneStrings;
        }
    }
    
    // Returns the shared time zone map, keyed by time zone id.
    public Map getTimeZoneMap()
    {
        // Returns the synchronized wrapper itself, not a copy. Single calls on it lock by
        // themselves, but a caller who iterates over it must hold the map's lock for the whole
        // walk, as the methods here do, or a rebuild by a constructor elsewhere can interleave
        // with the walk.
        return m_TimeZoneMap;
    }
    
    /**
     * Maps a label or bare offset back to its id by walking entries in map order and returning the
     * first that fits. For each entry the name-suffix test runs before the offset test.
     * "(GMT-05:00) Eastern Time (US & Canada)" ends with New York's name and returns
     * "America/New_York". The bare "GMT-05:00" equals the inner text of the Bogota entry's offset
     * and returns "America/Bogota", the first key with that offset. A null argument throws
     * NullPointerException at the first endsWith.
     */
    public String getTimeZoneID(String timeZone)
    {
        synchronized (m_TimeZoneMap)
        {
        Object[] mapValueKeySet = null;
        String MapValues[] = null;
        
        // The key snapshot is taken under the lock, so positions and lookups stay consistent for
        // the whole loop.
        mapValueKeySet = m_TimeZoneMap.keySet().toArray();
        for (int i = 0; i < m_TimeZoneMap.size(); i++)
        {
            MapValues = m_TimeZoneMap.get(mapValueKeySet[i]);
            // Suffix rather than equality, so any prefix before the name is accepted; this is what
            // lets a full label from getTimeZoneString match.
            if (timeZone.endsWith(MapValues[0]))
            {
                    // Keys are always Strings in this map, so the cast from the Object array
                    // cannot fail.
                    return (String)mapValueKeySet[i];
            }
            else if (timeZone.equals(MapValues[1].substring(1, MapValues[1].length() - 1)))
            {
                    // Reached only when the whole argument equals the offset without its
                    // parentheses; a label with a name attached never passes this test.
                    return (String)mapValueKeySet[i];
            }
        }
        // No entry matched, or the map is still empty because no instance has been built; the
        // empty string is returned rather than null.
        return "";
        }
    }
    
    // Overloaded function to find the selected time zone index in the time zone array.
    public int getSelectedTimeZoneIndex(byte[] timeZoneLabel)
    {
        // Label is null-terminated; without a terminator the whole buffer is used.
        int lastGoodChar = timeZoneLabel.length;
        // Scans for the first zero byte; everything from it onward is ignored, including any text
        // after the terminator.
        for (int i=0; i < timeZoneLabel.length; i++)
        {
            // Only zero versus non-zero matters, so the sign of the byte value does not affect the
            // test.
            int bint = new Byte(timeZoneLabel[i]).intValue();  
            if (bint == 0)
            {
                // Example: {'U','T','C',0,'x'} stops here with i = 3, so the string becomes "UTC".
                lastGoodChar = i;
                break;
            }
        }
        
        // Decodes with the platform default charset; ids in this table are ASCII, so the usual
        // default charsets all decode them to the same text.
        String timeZoneString = new String(timeZoneLabel, 0 , lastGoodChar);        
            // Delegates, so the byte form follows the same matching rules, including -1 when the
            // buffer starts with a zero byte.
            return getSelectedTimeZoneIndex(timeZoneString);
    }
    
    // Overloaded function to find the selected time zone index in the time zone array.
    public int getSelectedTimeZoneIndex(String timeZoneLabel)
    {
        // Returns the key's position in insertion order, the same index its label has in the array
        // from getTimeZoneString, as long as no rebuild happens between the two calls.
        synchronized (m_TimeZoneMap)
        {
        // Keys are snapshotted under the lock so the index returned refers to the order seen in
        // this call.
        Object[] mapValueKeySet = m_TimeZoneMap.keySet().toArray();
        for (int i = 0; i < m_TimeZoneMap.size(); i++)
        {
            // Case-insensitive, so "america/chicago" finds "America/Chicago" at 10. An empty label
            // fails every comparison, so it always yields -1 even without the isEmpty check; a
            // null label throws NullPointerException once the map has any entries.
            if (!timeZoneLabel.isEmpty() && timeZoneLabel.equalsIgnoreCase((String)mapValueKeySet[i]))
            {
                return i;
            }
        }
        // -1 means no key matched, which also covers an empty map.
        return -1;
        }
    }
    
    // Converts a null-terminated time zone id into a TimeZone.
    public static TimeZone getSelectedTimeZone(byte[] tzLabel)
    {
        // Label is null-terminated; without a terminator the whole buffer is used.
        int lastGoodChar = tzLabel.length;
        // Same terminator scan as the instance overload above.
        for (int i=0; i < tzLabel.length; i++)
        {
            int bint = new Byte(tzLabel[i]).intValue();  
            if (bint == 0)
            {
                lastGoodChar = i;
                break;
            }
        }
        
        // Same default-charset decode as the instance overload above.
        String timeZoneString = new String(tzLabel, 0 , lastGoodChar);        
        // Does not consult the table, so any id TimeZone understands is accepted, including ones
        // this map lacks. For an id it cannot understand, TimeZone.getTimeZone returns the GMT
        // zone rather than null, so callers cannot tell a bad id from a real GMT id by a null
        // check.
        return TimeZone.getTimeZone(timeZoneString);
    }
    
    // Tests whether the map contains the given time zone id.
    public boolean containsKey(String key)
    {
        // Exact, case-sensitive key test: "america/chicago" is false here even though
        // getSelectedTimeZoneIndex finds it at 10.
        return m_TimeZoneMap.containsKey(key);
    }

}
