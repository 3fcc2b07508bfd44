/*
 * Defines the fixed set of performance metrics, each carrying a primary and a secondary display
 * label looked up by resource key through Resource.getString. Both labels are fetched once, when
 * the enum class is initialized, and kept in final fields, so they never change for the life of
 * the class. toString exposes the primary label, so a constant can be shown directly as text.
 */
package zaltevo.v1110api36.sam.performancemonitor;

/**
 * Enumerations of the different metric types.
 *
 */
public enum Metric
{
    /**
     * UNDEFINED is declared first, so its ordinal is 0 and values() lists it before every real
     * metric; moving it changes both. Its secondary label comes from a separate key, so it differs
     * from its primary label.
     */
    UNDEFINED( Resource.getString( "UNDEFINED_LABEL" ),
               Resource.getString( "PM_GRAPHICAL_COMBOBOX_SELECT_METRIC_LABEL" ) ),
    /**
     * This constant and most of the ones below pass the same key twice, so getDisplayName and
     * getSecondaryDisplayName return equal strings for them.
     */
    TOTALIO(Resource.getString("SE_PERFORMANCE_MONITOR_TOTAL_IOS"),
            Resource.getString("SE_PERFORMANCE_MONITOR_TOTAL_IOS")),
    READ_PERCENTAGE( Resource.getString( "SE_PERFORMANCE_MONITOR_READ_PERCENTAGE" ),
                     Resource.getString( "SE_PERFORMANCE_MONITOR_READ_PERCENTAGE" ) ),
    CURRENTIOPS( Resource.getString( "SE_PERFORMANCE_MONITOR_CURRENT_IO_SECOND" ),
                 Resource.getString( "SE_PERFORMANCE_MONITOR_CURRENT_IO_SECOND" )),
    MAXIOPS( Resource.getString( "SE_PERFORMANCE_MONITOR_MAXIMUM_IO_SECOND" ),
             Resource.getString( "SE_PERFORMANCE_MONITOR_MAXIMUM_IO_SECOND" ) ),
    MINIOPS( Resource.getString( "SE_PERFORMANCE_MONITOR_MINIMUM_IO_SECOND" ),
             Resource.getString( "SE_PERFORMANCE_MONITOR_MINIMUM_IO_SECOND" ) ),
    AVGIOPS( Resource.getString( "SE_PERFORMANCE_MONITOR_AVG_IO_SECOND" ),
             Resource.getString( "SE_PERFORMANCE_MONITOR_AVG_IO_SECOND" ) ),
    CURRENT_MBPS( Resource.getString( "SE_PERFORMANCE_MONITOR_CURRENT_MB_SECOND" ),
                  Resource.getString( "SE_PERFORMANCE_MONITOR_CURRENT_MB_SECOND" ) ),
    MAX_MBPS( Resource.getString( "SE_PERFORMANCE_MONITOR_MAXIMUM_MB_SECOND" ),
              Resource.getString( "SE_PERFORMANCE_MONITOR_MAXIMUM_MB_SECOND" ) ),
    MIN_MBPS( Resource.getString( "SE_PERFORMANCE_MONITOR_MINIMUM_MB_SECOND" ),
              Resource.getString( "SE_PERFORMANCE_MONITOR_MINIMUM_MB_SECOND" ) ),
    AVG_MBPS( Resource.getString( "SE_PERFORMANCE_MONITOR_AVG_MB_SECOND" ),
              Resource.getString( "SE_PERFORMANCE_MONITOR_AVG_MB_SECOND" ) ),
    /**
     * The four latency constants take their secondary label from a different key than their
     * primary one, so the two labels can differ.
     */
    CURRENT_IOLATENCY( Resource.getString( "SE_PERFORMANCE_MONITOR_CURRENT_IO_LATENCY" ),
                       Resource.getString( "PERFORMANCE_MONITOR_GRAPHICAL_CURRENT_IO_LATENCY" ) ),
    MAX_IOLATENCY( Resource.getString( "SE_PERFORMANCE_MONITOR_MAXIMUM_IO_LATENCY" ),
                   Resource.getString( "PERFORMANCE_MONITOR_GRAPHICAL_MAXIMUM_IO_LATENCY" ) ),
    MIN_IOLATENCY( Resource.getString( "SE_PERFORMANCE_MONITOR_MINIMUM_IO_LATENCY" ),
                   Resource.getString( "PERFORMANCE_MONITOR_GRAPHICAL_MINIMUM_IO_LATENCY" ) ),
    AVG_IOLATENCY( Resource.getString( "SE_PERFORMANCE_MONITOR_AVG_IO_LATENCY" ),
                   Resource.getString( "PERFORMANCE_MONITOR_GRAPHICAL_AVG_IO_LATENCY" ) ),
    R_IO_CACHE_HIT_PERCENTAGE(Resource.getString("SE_PERFORMANCE_MONITOR_CACHE_HIT_PERCENTAGE"),
                              Resource.getString("SE_PERFORMANCE_MONITOR_CACHE_HIT_PERCENTAGE")),
    W_IO_CACHE_HIT_PERCENTAGE(Resource.getString("SE_PERFORMANCE_MONITOR_WRITE_HIT_PERCENTAGE"),
                              Resource.getString("SE_PERFORMANCE_MONITOR_WRITE_HIT_PERCENTAGE")),
    R_FLASHCACHE_HIT_PERCENTAGE(Resource.getString("SE_PERFORMANCE_MONITOR_FLASH_CACHE_HIT_PERCENTAGE"),
                                Resource.getString("SE_PERFORMANCE_MONITOR_FLASH_CACHE_HIT_PERCENTAGE"));

    /**
     * Primary label, also what toString returns.
     */
    private final String displayName;
    /**
     * Alternate label; it differs from displayName only where the constant above passed two
     * different keys.
     */
    private final String secondaryDisplayName;
    
    /**
     * The first argument fills displayName and the second fills secondaryDisplayName, in that
     * order.
     */
    Metric(String displayName, String secondDisplayName)
    {
        this.displayName = displayName;
        this.secondaryDisplayName = secondDisplayName;
    }
        
    public String getDisplayName()
    {
        return displayName;
    }
    
    public String getSecondaryDisplayName()
    {
        return secondaryDisplayName;
    }

    /**
     * Returns the localized primary label rather than the constant identifier, so code that needs
     * a stable identifier has to use name() instead.
     */
    @Override
    public String toString()
    {
        return displayName;
    }
}
