package zaltevo.v1153api1.sam.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

/**
*
* -HEADER PROPERTIES-
* This HeaderProperties object knows how to make sense out of the provided
* data for reading of the related properties, and a way to store data in a
* consistent manner.
*
* The following methods have the HeaderProperties object do most of the
* legwork for you and return back the appropriate map or list object.
* The more general getObject(key) method returns the value as the
* appropriate object (List, Map, Integer or String) based on the key suffix.
*
*   You are responsible for supplying the proper data for the put methods.
*
*   getList(key)
*   putList(key, List)
*   getMap(key)
*   putMap(key, Map)
*   getObject(key)
*   putObject(key, Object)
*
* These general access methods can also be used.  The user of this
* HeaderProperties object is responsible for formatting the data.
*
* getProperty(key):
*   returns the String associated with key or null if
*   not found.
*
* setProperty(key, String):
*   allows the storage of a String.
*
*/
public class HeaderProperties extends Properties
{
//------------------------------------------------------------------------------------------------
// Section property key names
//------------------------------------------------------------------------------------------------
    // Signature strings
    public static final String NVSRAM_SIGNATURE = "NVSRAM";
    public static final String FIRMWARE_SIGNATURE = "FIRMWARE";

    // Header property key names
    public static final String VERSION = "version";
    public static final String TYPE = "type";
    public static final String CHECK_LIST = "checkList";
    public static final String VERSION_TAG = "versionTag";
    public static final String COMPATIBLE_BOARD_MAP = "compatibleBoardMap";
    public static final String COMPATIBLE_SUBMODEL_MAP = "compatibleSubmodelMap";
    public static final String COMPATIBLE_FIRMWARE_MAP = "compatibleFirmwareMap";
    public static final String MANAGEMENT_VERSION_LIST = "managementVersionList";

    // NVSRAM property key names
    public static final String DISPLAYABLE_ATTRIBUTE_LIST = "displayableAttributeList";

    // Firmware property key names
    public static final String NONDISPLAYABLE_ATTRIBUTE_LIST = "nonDisplayableAttributeList";
    public static final String DAC_STORE_LIMIT = "dacStoreLimit";

    // Combined file key names
    public static final String FILE_MANIFEST = "fileManifest";

//------------------------------------------------------------------------------------------------
// Section data access information
//------------------------------------------------------------------------------------------------

    // Used internally to determine how to map/retrieve data from this Properties subclass.
    private static final String LIST_KEY_SUFFIX = "List";
    private static final String MAP_KEY_SUFFIX = "Map";
    private static final String INTEGER_KEY_SUFFIX = "Integer";

    // Used to demarcate items in a list.
    private static final String LIST_DELIMITER = ",";

    // Used to demarcate key/value in map list entries.
    private static final String MAP_DELIMITER = "|";

//------------------------------------------------------------------------------------------------
// Section expected signature
//------------------------------------------------------------------------------------------------
    public static final String VEOS_COMBINED_SIGNATURE = "COMBINED_CONTENT";




    /**
    * Method to retrieve a list from Properties based on the key provided.
    * The stored String is split on LIST_DELIMITER and each trimmed item
    * is placed in the returned List.
    *
    * @param key The name of the List property to retrieve.
    * @return The retrieved List property or an empty List if no value exists.
    */
    public List getList(String key)
    {
        String propertyValue = getProperty(key);
        if ((propertyValue == null) || (propertyValue.length() < 1))
        {
            return new ArrayList();
        }
        StringTokenizer tokenWatch = new StringTokenizer(propertyValue, LIST_DELIMITER);
        List tokenVector = new ArrayList(tokenWatch.countTokens());
        while (tokenWatch.hasMoreTokens())
        {
            tokenVector.add(tokenWatch.nextToken().trim());
        }
        return tokenVector;
    }



    /**
    * Method to store a List property to Properties.
    * A list, for purposes here, is an ArrayList declared equivalent to
    * a list of Strings.  The elements in the List will be demarcated by a
    * LIST_DELIMITER before being attached as a String value to the given
    * key in the Properties map.
    *
    * @param key The name of the List property to set.
    * @param value The List value of the property.
    */
    public void putList(String key, List value)
    {
        StringBuffer valueBuffer = new StringBuffer();
        Iterator values = value.iterator();
        if (values.hasNext())
        {
            valueBuffer.append(values.next());
            while (values.hasNext())
            {
                valueBuffer.append(LIST_DELIMITER);
                valueBuffer.append(((String)values.next()).trim());
            }
        }
        put(key, valueBuffer.toString());
    }



    /**
    * Method to retrieve a map from Properties based on the key provided.
    * The map is read back in the order its entries were stored, using a
    * KeyOrderedHashMap.  Each entry is delimited by the LIST_DELIMITER, and
    * each key/value within each entry is demarcated by the MAP_DELIMITER.
    *
    * @param key The name of the Map property to retrieve.
    * @return The retrieved Map property or an empty Map if no value exists.
    * @see #getList(String)
    */
    public Map getMap(String key)
    {
        // Remember the lists and maps are really the same thing, they just differ
        // in the string formatting right now.  So we get the list, and place the
        // information into a map to return to the user.
        List mapList = getList(key);
        Map returnMap = new KeyOrderedHashMap(mapList.size());
        Iterator values = mapList.iterator();
        while (values.hasNext())
        {
            // Each string is in the notation: "key<MAP_DELIMITER>value"
            // The key and value are trimmed before being placed into the map.
            String nextValue = (String)values.next();
            String mapKey = nextValue.substring(0, nextValue.indexOf(MAP_DELIMITER)).trim();
            String mapValue = nextValue.substring(nextValue.indexOf(MAP_DELIMITER)+1).trim();
            returnMap.put(mapKey, mapValue);
        }
        return returnMap;
    }



    /**
    * Method to store a Map property to Properties.
    *
    * For simplicity, the stored object is a String.  The keys and values, having
    * a MAP_DELIMITER placed between them, are joined into one String with the
    * entries demarcated by a LIST_DELIMITER, in the iteration order of the map.
    *
    * @param key The name of the Map property to set.
    * @param value The Map value of the property.
    */
    public void putMap(String key, Map value)
    {
        // The map is turned into a list of "key<MAP_DELIMITER>value" strings,
        // which is then stored as a List.
        List temp = new ArrayList();
        Iterator keys = value.keySet().iterator();
        while (keys.hasNext())
        {
            String nextKey = (String)keys.next();
            String nextLine = nextKey + MAP_DELIMITER + value.get(nextKey);
            temp.add(nextLine);
        }
        putList(key, temp);
    }





    /**
    * Method designed to consolidate the introspection needed to get a list, map, integer
    * or string data from this Properties subclass.
    *
    * @param key The key identifying which property to get from this property.
    * @return An object (List, Map, Integer or String) depending on how the key should be interpreted.
    */
    public Object getObject(String key)
    {
        Object returnValue = null;
        if (key.endsWith(MAP_KEY_SUFFIX))
        {
            returnValue = getMap(key);
        }
        else if (key.endsWith(LIST_KEY_SUFFIX))
        {
            returnValue = getList(key);
        }
        else if (key.endsWith(INTEGER_KEY_SUFFIX))
        {
            returnValue = new Integer(Integer.parseInt(this.getProperty(key)));
        }
        else
        {
            returnValue = this.getProperty(key);
        }
        return returnValue;
    }




    /**
    * Method designed to consolidate the introspection needed to put the correct data to the
    * specified key.
    *
    * @param key The key identifying which property to put to this property.
    * @param value One of the following normal objects (List, Map, Integer or String).
    */
    public void putObject(String key, Object value)
                throws IllegalArgumentException
    {
        if (key.endsWith(MAP_KEY_SUFFIX) && (value instanceof Map))
        {
            putMap(key, (Map)value);
        }
        else if (key.endsWith(LIST_KEY_SUFFIX) && (value instanceof List))
        {
            putList(key, (List)value);
        }
        else if (key.endsWith(INTEGER_KEY_SUFFIX) && (value instanceof Integer))
        {
            this.put(key, value.toString());
        }
        else if ( key.endsWith(MAP_KEY_SUFFIX) ||
                  key.endsWith(LIST_KEY_SUFFIX) ||
                  key.endsWith(INTEGER_KEY_SUFFIX) )
        {
            throw new IllegalArgumentException("Cannot end key with Integer, Map or List " +
                                               "without the appropriate object being assigned.");
        }
        else
        {
            this.put(key, value);
        }
    }
}
