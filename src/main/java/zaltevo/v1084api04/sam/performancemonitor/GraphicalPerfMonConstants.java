/*
 * Defines seven distinct int codes, 1 through 7, one per performance metric, from total I/O count
 * to flash read cache hit percentage.
 */
package zaltevo.v1084api04.sam.performancemonitor;

/**
 *  This interface acts as constants holder for 
 *  graphical performance monitoring
 *
 */
public interface GraphicalPerfMonConstants
{    
    /**
     * Codes start at 1, so a value of zero matches none of these metrics.
     */
    public static final int TOTALIO = 1;
    public static final int IOPERSEC = 2;
    public static final int MBPERSEC = 3;
    public static final int READPRECENTAGE = 4;
    public static final int READ_CACHE_HIT_PRECENTAGE = 5;
    public static final int WRITE_CACHE_HIT_PRECENTAGE = 6;
    public static final int FLASH_READ_CACHE_HIT_PRECENTAGE = 7;
}
