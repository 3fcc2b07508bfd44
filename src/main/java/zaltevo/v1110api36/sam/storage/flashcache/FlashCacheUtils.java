/*
 * Computes flash cache percentages (hit rate, allocation and utilization) for one controller's
 * statistics or for two controllers combined. Each method divides a numerator by a denominator,
 * multiplies by 100, and returns 0 when the denominator is zero. It rounds the result by
 * formatting it with the FLOAT_FORMATTER_STRING pattern and parsing the text back into a Float.
 * The single-controller methods dereference their argument, so it must be non-null. The total
 * methods treat a null argument as all-zero counters.
 */
package zaltevo.v1110api36.sam.storage.flashcache;

import zaltevo.v1110api36.symbol.FlashCacheStatistics;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class FlashCacheUtils {

    /**
     * Scale factor that turns a ratio into a percentage.
     */
    private static final int MAX_PERCENT = 100;

    public static float getCacheHitsPercentage(FlashCacheStatistics statisticsData)
    {
        // Locale.ROOT symbols keep the decimal separator as '.', which the Float string
        // constructor needs. Under a locale that uses ',', parsing the formatted text would throw
        // NumberFormatException.
        DecimalFormat floatNumberFormatter = new DecimalFormat(Resource.getString("FLOAT_FORMATTER_STRING"), new DecimalFormatSymbols(Locale.ROOT));

        long reads = statisticsData.getReads();
        long writes = statisticsData.getWrites();
        long fullCacheHits = statisticsData.getFullCacheHits();
        float cacheHitsPercentage = 0.0f;

        // Hits are measured against all I/Os, reads plus writes. For example, 300 reads, 100
        // writes and 50 full hits give 50/400*100 = 12.5. When reads and writes are both zero, the
        // division is skipped and the result is 0.
        if (reads!=0 || writes!=0)
        {
            cacheHitsPercentage = (((float) fullCacheHits / (float) (reads + writes)) * (float) MAX_PERCENT);
        }
        // Formatting and re-parsing round the value to the pattern's precision. Here the zero case
        // also passes through the formatter.
        return new Float(floatNumberFormatter.format(cacheHitsPercentage));
    }

    public static float getCacheAllocationsPercentage(FlashCacheStatistics statisticsData)
    {
        DecimalFormat floatNumberFormatter = new DecimalFormat(Resource.getString("FLOAT_FORMATTER_STRING"), new DecimalFormatSymbols(Locale.ROOT));
        long allocatedBytes = statisticsData.getAllocatedBytes();
        long availableBytes = statisticsData.getAvailableBytes();
        float cacheAllocationPercent = 0.0f;

        // Allocated bytes over available bytes: 256 allocated of 1024 available gives 25.
        if(availableBytes!=0)
        {
            cacheAllocationPercent = (((float) allocatedBytes / (float) (availableBytes)) * (float) MAX_PERCENT);
        }
        return new Float(floatNumberFormatter.format(cacheAllocationPercent));
    }

    public static float getCacheUtilizationsPercentage(FlashCacheStatistics statisticsData)
    {
        DecimalFormat floatNumberFormatter = new DecimalFormat(Resource.getString("FLOAT_FORMATTER_STRING"), new DecimalFormatSymbols(Locale.ROOT));

        long populatedDirtyBytes = statisticsData.getPopulatedDirtyBytes();
        long populatedCleanBytes = statisticsData.getPopulatedCleanBytes();
        long allocatedBytes = statisticsData.getAllocatedBytes();

        float cacheUtilPercent = 0.0f;

        // Utilization counts dirty plus clean populated bytes against allocated bytes: 100 dirty
        // plus 50 clean of 200 allocated gives 75.
        if(allocatedBytes!=0)
        {
            cacheUtilPercent = (((float)(populatedDirtyBytes+populatedCleanBytes)/(float)(allocatedBytes)) * (float) MAX_PERCENT);
        }
        return new Float(floatNumberFormatter.format(cacheUtilPercent));

    }


    /**
     * Sums reads, writes and full hits across both controllers before dividing. A null argument
     * contributes zeros, so with both null the result is 0.
     */
    public static float getCacheHitPercentTotal(FlashCacheStatistics statisticsDataA, FlashCacheStatistics statisticsDataB)
    {
        DecimalFormat floatNumberFormatter = new DecimalFormat(Resource.getString("FLOAT_FORMATTER_STRING"), new DecimalFormatSymbols(Locale.ROOT));
        long readA = 0;
        long readB = 0;
        long writeA = 0;
        long writeB = 0;
        long cacheHitsA = 0;
        long cacheHitsB = 0;
        float cacheHitPercentTotal = 0.0f;

        if (statisticsDataA != null)
        {
            readA = statisticsDataA.getReads();
            writeA = statisticsDataA.getWrites();
            cacheHitsA = statisticsDataA.getFullCacheHits();
        }
        if (statisticsDataB != null)
        {
            readB = statisticsDataB.getReads();
            writeB = statisticsDataB.getWrites();
            cacheHitsB = statisticsDataB.getFullCacheHits();
        }

        long readTotal = readA + readB;
        long writeTotal = writeA + writeB;
        long cacheHitsTotal = cacheHitsA + cacheHitsB;

        // Only the non-zero case is rounded through the formatter; otherwise 0.0f is returned
        // directly.
        if(readTotal!=0 || writeTotal!=0)
        {
            cacheHitPercentTotal = new Float(floatNumberFormatter.format(
                (((float)cacheHitsTotal/(float)(readTotal+writeTotal))*(float) MAX_PERCENT)));
        }
        return cacheHitPercentTotal;
    }

    /**
     * Divides the summed allocated bytes by the summed available bytes, so a larger controller
     * weighs more than in an average of the two percents.
     */
    public static float getCacheAllocsPercentTotal(FlashCacheStatistics statisticsDataA, FlashCacheStatistics statisticsDataB)
    {
        DecimalFormat floatNumberFormatter = new DecimalFormat(Resource.getString("FLOAT_FORMATTER_STRING"), new DecimalFormatSymbols(Locale.ROOT));

        long availableBytesA = 0;
        long availableBytesB = 0;
        long allocatedBytesA = 0;
        long allocatedBytesB = 0;

        float cacheAllocsPercentTotal = 0.0f;

        if (statisticsDataA != null)
        {
            availableBytesA = statisticsDataA.getAvailableBytes();
            allocatedBytesA = statisticsDataA.getAllocatedBytes();
        }

        if (statisticsDataB != null)
        {
            availableBytesB = statisticsDataB.getAvailableBytes();
            allocatedBytesB = statisticsDataB.getAllocatedBytes();
        }

        long availableBytesTotal = availableBytesA + availableBytesB;
        long allocatedBytesTotal = allocatedBytesA + allocatedBytesB;

        // With both arguments null, or both reporting zero available bytes, the result stays 0.
        if(availableBytesTotal!=0)
        {
            cacheAllocsPercentTotal = new Float(floatNumberFormatter.format(
                (((float)allocatedBytesTotal/(float)(availableBytesTotal))*(float) MAX_PERCENT)));
        }
        return cacheAllocsPercentTotal;
    }

    /**
     * Adds clean and dirty populated bytes from both controllers and divides by their combined
     * allocated bytes. A null argument counts as zero.
     */
    public static float getCacheUtilPercentTotal(FlashCacheStatistics statisticsDataA, FlashCacheStatistics statisticsDataB)
    {
        DecimalFormat floatNumberFormatter = new DecimalFormat(Resource.getString("FLOAT_FORMATTER_STRING"), new DecimalFormatSymbols(Locale.ROOT));

        long populatedCleanBytesA = 0;
        long populatedCleanBytesB = 0;
        long allocatedBytesA = 0;
        long populatedDirtyBytesA = 0;
        long populatedDirtyBytesB = 0;
        long allocatedBytesB = 0;

        float cacheUtilPercentTotal = 0.0f;

        if(statisticsDataA!=null)
        {
            populatedCleanBytesA = statisticsDataA.getPopulatedCleanBytes();
            populatedDirtyBytesA = statisticsDataA.getPopulatedDirtyBytes();
            allocatedBytesA = statisticsDataA.getAllocatedBytes();
        }

        if(statisticsDataB!=null)
        {
            populatedCleanBytesB = statisticsDataB.getPopulatedCleanBytes();
            populatedDirtyBytesB = statisticsDataB.getPopulatedDirtyBytes();
            allocatedBytesB = statisticsDataB.getAllocatedBytes();
        }

        long populatedCleanBytesTotal = populatedCleanBytesA + populatedCleanBytesB;
        long populatedDirtyBytesTotal = populatedDirtyBytesA + populatedDirtyBytesB;
        long allocatedBytesTotal = allocatedBytesA + allocatedBytesB;

        // Zero combined allocated bytes skips the division and returns 0.
        if(allocatedBytesTotal!=0)
        {
            cacheUtilPercentTotal = new Float(floatNumberFormatter.format(
                (((float)(populatedCleanBytesTotal+populatedDirtyBytesTotal)/(float)(allocatedBytesTotal))*(float) MAX_PERCENT)));
        }

        return cacheUtilPercentTotal;

    }

}
