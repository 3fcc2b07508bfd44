/*
 * Computes rounded cache percentages from controller FlashCacheStatistics. One set of methods
 * works on a single controller; the other pools two controllers by summing their counters before
 * dividing. Each method builds a DecimalFormat from the FLOAT_FORMATTER_STRING resource with
 * root-locale symbols, formats the float percentage and parses it back with Float, which rounds
 * the value to the pattern's precision. The root locale keeps the decimal separator a period, so
 * the parse succeeds. A zero denominator yields 0 instead of a division.
 */
package zaltevo.v1084api04.sam.storage.flashcache;

import zaltevo.v1084api04.symbol.FlashCacheStatistics;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class FlashCacheUtils {
    /**
     * Scale factor from a ratio to a percentage.
     */
    private static final int MAX_PERCENT = 100 ;

    public static float getCacheHitsPercentage(FlashCacheStatistics ctrlStats) {
        // format percent with the pattern from the resources
        DecimalFormat df;
        df = new DecimalFormat(Resource.getString("FLOAT_FORMATTER_STRING"), new DecimalFormatSymbols(Locale.ROOT));

        long reads = ctrlStats.getReads();
        long writes = ctrlStats.getWrites();
        long hits = ctrlStats.getFullCacheHits();
        float percent = 0;

        // The hit ratio divides full cache hits by reads plus writes, not by reads alone, e.g. 30
        // hits with 80 reads and 20 writes give 30 / 100 * 100 = 30.0.
        if (reads != 0 || writes != 0) {
            percent = ((float)hits /
                            (float)(reads + writes)) * MAX_PERCENT;
        }

        // Round to the precision of the format.
        Float fPercent = new Float(df.format(percent));

        return (fPercent.floatValue());
    }

    public static float getCacheAllocationsPercentage(FlashCacheStatistics ctrlStats) {
        // format percent with the pattern from the resources
        DecimalFormat df;
        df = new DecimalFormat(Resource.getString("FLOAT_FORMATTER_STRING"), new DecimalFormatSymbols(Locale.ROOT));

        long allocatedBytes = ctrlStats.getAllocatedBytes();
        long availableBytes = ctrlStats.getAvailableBytes();
        float percent = 0;

        // Allocated bytes are measured against available bytes, e.g. 500 allocated of 2000
        // available give 25.0.
        if (availableBytes != 0) {
            percent = ((float)allocatedBytes /
            (float)availableBytes) * MAX_PERCENT;
        }

        // Round to the precision of the format.
        Float fPercent = new Float(df.format(percent));
        return (fPercent.floatValue());
    }

    public static float getCacheUtilizationsPercentage(FlashCacheStatistics ctrlStats) {
        // format percent with the pattern from the resources
        DecimalFormat df;
        df = new DecimalFormat(Resource.getString("FLOAT_FORMATTER_STRING"), new DecimalFormatSymbols(Locale.ROOT));

        long pDirtyBytes = ctrlStats.getPopulatedDirtyBytes();
        long pCleanBytes = ctrlStats.getPopulatedCleanBytes();
        long allocatedBytes = ctrlStats.getAllocatedBytes();
        float percent = 0;

        // Utilization counts clean plus dirty populated bytes against allocated bytes, e.g. 200
        // clean and 50 dirty of 1000 allocated give 25.0.
        if (allocatedBytes != 0) {
            percent = ((float)(pDirtyBytes + pCleanBytes) / (float)allocatedBytes) * MAX_PERCENT;
        }

        // Round to the precision of the format.
        Float fPercent = new Float(df.format(percent));
        return (fPercent.floatValue());
    }

    public static float getCacheHitPercentTotal(FlashCacheStatistics ctrlAStats, FlashCacheStatistics ctrlBStats) {
        float percent = 0;
        // format percent with the pattern from the resources
        DecimalFormat df;
        df = new DecimalFormat(Resource.getString("FLOAT_FORMATTER_STRING"), new DecimalFormatSymbols(Locale.ROOT));

        // Counters are summed across both controllers before dividing, so the controller with more
        // traffic weighs more in the result.
        long reads = ctrlAStats.getReads() + ctrlBStats.getReads();
        long writes = ctrlAStats.getWrites() + ctrlBStats.getWrites();
        long hits = ctrlAStats.getFullCacheHits() + ctrlBStats.getFullCacheHits();

        // Unlike the single-controller methods, the zero case returns the literal 0 without
        // passing through the format.
        if (reads != 0 || writes != 0) {
            percent = ((float)hits / (float)(reads + writes)) * MAX_PERCENT;

            // Round to the precision of the format.
            Float fPercent = new Float(df.format(percent));

            percent = fPercent.floatValue();
        }

        return percent;
    }
    public static float getCacheAllocsPercentTotal(FlashCacheStatistics ctrlAStats, FlashCacheStatistics ctrlBStats) {
        float percent = 0;
        // format percent with the pattern from the resources
        DecimalFormat df;
        df = new DecimalFormat(Resource.getString("FLOAT_FORMATTER_STRING"), new DecimalFormatSymbols(Locale.ROOT));

        // Example: 1000 + 1000 available and 500 + 0 allocated give 500 / 2000 * 100 = 25.0.
        long availableBytes = ctrlAStats.getAvailableBytes() + ctrlBStats.getAvailableBytes();
        long allocatedBytes = ctrlAStats.getAllocatedBytes() + ctrlBStats.getAllocatedBytes();

        if (availableBytes != 0) {
            percent = ((float)allocatedBytes / (float)availableBytes) * MAX_PERCENT;

            // Round to the precision of the format.
            Float fPercent = new Float(df.format(percent));

            percent = fPercent.floatValue();
        }

        return percent;
    }
    public static float getCacheUtilPercentTotal(FlashCacheStatistics ctrlAStats, FlashCacheStatistics ctrlBStats) {
        float percent = 0;
        // format percent with the pattern from the resources
        DecimalFormat df;
        df = new DecimalFormat(Resource.getString("FLOAT_FORMATTER_STRING"), new DecimalFormatSymbols(Locale.ROOT));

        long cleanBytes =  ctrlAStats.getPopulatedCleanBytes() + ctrlBStats.getPopulatedCleanBytes();
        long dirtyBytes =  ctrlAStats.getPopulatedDirtyBytes() + ctrlBStats.getPopulatedDirtyBytes();
        long allocatedBytes = ctrlAStats.getAllocatedBytes() + ctrlBStats.getAllocatedBytes();

        // Both numerator parts and the denominator are pooled sums, so each controller's share
        // follows its allocated size.
        if (allocatedBytes != 0) {
            percent = ((float)(cleanBytes + dirtyBytes) / (float)allocatedBytes) * MAX_PERCENT;

            // Round to the precision of the format.
            Float fPercent = new Float(df.format(percent));

            percent = fPercent.floatValue();
        }

        return percent;
    }
}
