package zaltevo.v1080api06.sam.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;

public class HeaderProperties extends Properties
{
    ///////////////////////////
    // NVSRAM/Firmware Class Constants
    ///////////////////////////
    
    // Header Key/Value Pair constants
    
    /** Header type for nvsram. */
    public static final String NVSRAM_SIGNATURE = "NVSRAM";
    /** Header type for fwdl. */
    public static final String FIRMWARE_SIGNATURE = "FIRMWARE";
    
    /** Version key. */
    public static final String VERSION = "version";
    /** Type key. */
    public static final String TYPE    = "type";
    /** Check list key. */
    public static final String CHECK_LIST = "checkList";
    /** Versiontag key. */
    public static final String VERSION_TAG = "versionTag";
    /** Compatible board key. */
    public static final String COMPATIBLE_BOARD_MAP = "compatibleBoardMap";
    /** Compatible submodel key. */
    public static final String COMPATIBLE_SUBMODEL_MAP = "compatibleSubmodelMap";
    /** Compatible firmware key. */
    public static final String COMPATIBLE_FIRMWARE_MAP    = "compatibleFirmwareMap";

    ///////////////////////////
    // Upgrade Hot Deploy Class Constants
    ///////////////////////////
    
    public static final String MANAGEMENT_VERSION_LIST                = "managementVersionList";
    public static final String DISPLAYABLE_ATTRIBUTE_LIST             = "displayableAttributeList";
    public static final String NONDISPLAYABLE_ATTRIBUTE_LIST          = "nonDisplayableAttributeList";

    /** Disk Array Controller download file header property key for the 
        byte size limit of the download tar file
     */
    public static final String DAC_STORE_LIMIT                             = "dacStoreLimit";
    
    ///////////////////////////
    // Behaviours
    ///////////////////////////

    // Get/Put method helpers
    
    /**
     * Creates a new list object from the value of the specified
     * property or an empty list if the property is <code>null</code>
     * or has zero-length.
     *
     * @param   key     property key
     * @return  list property
     */
    public List getList( String key )
    {
        final String property = this.getProperty( key );

        if ( property == null || property.length() < 1 )
        {
            return ( new ArrayList() );
        }
        else
        {
            StringTokenizer tokenizedList = new StringTokenizer( property, LIST_DELIMITER );
            List stringList = new ArrayList( tokenizedList.countTokens() );

            // Prune delimiters and leading/trailing white space from tokens
            while ( tokenizedList.hasMoreTokens() )
            {
                stringList.add ( tokenizedList.nextToken().trim() );
            }

            return ( stringList );
        }
    }
    
    /**
     * Sets the value of the specified property to a comma-delimited 
     * string of the list's values (<code>toString ()</code> is applied
     * to list elements).
     *
     * @param   key         property key
     * @param   list        list property
     */
    public void putList( String key, List list )
    {
        final StringBuffer buffer = new StringBuffer();
        final Iterator     iter   = list.iterator();
        
        if ( iter.hasNext() )
        {
            buffer.append ( iter.next() );
            while ( iter.hasNext() )
            {
                buffer.append ( LIST_DELIMITER ).append ( ((String)iter.next()).trim() );
            }
        }
        
        put( key, buffer.toString() );
    }

    /**
     * Creates a new map object from the value of the specified
     * property or an empty map if the property is <code>null</code>
     * or has zero-length.
     *
     * @param   key     property key
     * @return  map property
     */
    public Map getMap( String key )
    {
        final List    entries = this.getList( key );
        final Map     map     = new KeyOrderedHashMap( entries.size() );
        final Iterator iter    = entries.iterator();
        
        // Create a map from the 'k|v' string values in the list 
        while ( iter.hasNext() )
        {
            final String entry = (String)iter.next();
            map.put( entry.substring( 0, entry.indexOf( MAP_DELIMITER )   ).trim(), 
                     entry.substring( entry.indexOf( MAP_DELIMITER ) + 1    ).trim() );
        }
        
        return ( map );
    }
    
    /**
     * Sets the value of the specified property to a comma-delimited 
     * string of the map's set of 'k|v' values (<code>toString ()</code> 
     * is applied to key/element pairs).
     *
     * @param   key         property key
     * @param   map         map property
     */
    public void putMap( String key, Map map )
    {
        final List entries = new ArrayList();
        final Iterator iter = map.keySet().iterator();
        
        // Create a list of 'k|v' string values from the map
        while ( iter.hasNext() )
        {
            final String mapKey = (String)iter.next();
            entries.add ( mapKey + MAP_DELIMITER + map.get ( mapKey ) );
        }
        
        // Pass the list to the putList() method
        this.putList ( key, entries );
    }
    
    /**
     * Returns an object depending on the value of the key passed in.
     * If the key is of type List, a List will be returned.
     *
     * @param key      the key
     * @return object  the object to be returned; otherwise, null
     */
    public Object getObject( String key )
    {
        final Object value;

        if ( key.endsWith( MAP_KEY_SUFFIX ) )
        {
            value = this.getMap( key );
        }
        else if ( key.endsWith( LIST_KEY_SUFFIX ) )
        {
            value = this.getList( key );
        }
        else if ( key.endsWith( INTEGER_KEY_SUFFIX ) )
        {
            value = new Integer( Integer.parseInt( this.getProperty( key ) ) );
        }        
        else
        {
            value = this.getProperty( key );
        }
        
        return ( value );
    }


    /**
     * Puts an object as the value of a the passed in key object.
     * Relies on <i>Key.toString()</i> implementation.
     *
     * @param key      the key
     * @param object   An object of the value to be added to the
     *                 List object.
     * @exception IllegalArgumentException
     */
    public void putObject( String key, Object object )
        throws IllegalArgumentException
    {
        if ( key.endsWith( MAP_KEY_SUFFIX ) && (object instanceof Map) )
        {
            putMap( key, (Map)object );
        }
        else if ( key.endsWith( LIST_KEY_SUFFIX ) && (object instanceof List) )
        {
            putList( key, (List)object );
        }
        else if ( key.endsWith( INTEGER_KEY_SUFFIX ) && (object instanceof Integer) )
        {
            put( key, object.toString() );
        }
        else
        {
            if ( key.endsWith( MAP_KEY_SUFFIX ) || 
                 key.endsWith( LIST_KEY_SUFFIX ) || 
                 key.endsWith( INTEGER_KEY_SUFFIX ) )
            {
                throw new IllegalArgumentException( 
                    "Cannot end key with Integer, Map or List" 
                    + " without the appropriate object being assigned." ) ;
            }
            else
            {
                put( key, object );                             
            }                
        }        
    }

    ///////////////////////////
    // Class Constants
    ///////////////////////////

    private static final String LIST_KEY_SUFFIX   = "List";
    private static final String MAP_KEY_SUFFIX    = "Map";
    private static final String INTEGER_KEY_SUFFIX = "Integer";
    private static final String LIST_DELIMITER    = ",";
    private static final String MAP_DELIMITER     = "|";
}
