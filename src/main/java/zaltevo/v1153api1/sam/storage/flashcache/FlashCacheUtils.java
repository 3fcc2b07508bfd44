package zaltevo.v1153api1.sam.storage.flashcache;

import zaltevo.v1153api1.sam.jal.FlashCacheInfo;
import zaltevo.v1153api1.symbol.FlashCacheStatistics;
import zaltevo.v1153api1.symbol.SecurityLevel;
import zaltevo.v1153api1.symbol.SecurityType;
import zaltevo.v1153api1.symbol.VolumeGroup;

/**
 * This class represents flash cache utilities.
 *
 */

public class FlashCacheUtils
{
    private static final int MAX_PERCENT = 100;


    /**
     * This method returns the total reads across the simplex and duplex configurations.
     *
     * @param statisticsDataA the statistics data for controller A.
     * @param statisticsDataB the statistics data for controller B.
     * @return the total reads.
     */
    public static long getTotalReads(FlashCacheStatistics statisticsDataA, FlashCacheStatistics statisticsDataB)
    {
        long totalReadsA = 0;
        long totalReadsB = 0;

        if (statisticsDataA != null)
        {
            totalReadsA = statisticsDataA.getReads();
        }
        if (statisticsDataB != null)
        {
            totalReadsB = statisticsDataB.getReads();
        }
        return (totalReadsA + totalReadsB);
    }

    /**
     * This method returns the total writes across the simplex and duplex configurations.
     *
     * @param statisticsDataA the statistics data for controller A.
     * @param statisticsDataB the statistics data for controller B.
     * @return the total writes.
     */
    public static long getTotalWrites(FlashCacheStatistics statisticsDataA, FlashCacheStatistics statisticsDataB)
    {
        long totalWritesA = 0;
        long totalWritesB = 0;

        if (statisticsDataA != null)
        {
            totalWritesA = statisticsDataA.getWrites();
        }
        if (statisticsDataB != null)
        {
            totalWritesB = statisticsDataB.getWrites();
        }
        return (totalWritesA + totalWritesB);
    }

    /**
     * This method returns the total full cache hits across the simplex and duplex configurations.
     *
     * @param statisticsDataA the statistics data for controller A.
     * @param statisticsDataB the statistics data for controller B.
     * @return the total full cache hits.
     */
    public static long getFullCacheHits(FlashCacheStatistics statisticsDataA, FlashCacheStatistics statisticsDataB)
    {
        long totalFullCacheHitsA = 0;
        long totalFullCacheHitsB = 0;

        if (statisticsDataA != null)
        {
            totalFullCacheHitsA = statisticsDataA.getFullCacheHits();
        }
        if (statisticsDataB != null)
        {
            totalFullCacheHitsB = statisticsDataB.getFullCacheHits();
        }
        return (totalFullCacheHitsA + totalFullCacheHitsB);
    }

    /**
     * This method returns the cache hits percentage for the statistics data.
     *
     * @param statisticsData the flash cache statistics data.
     * @return the cache hits percentage.
     */
    public static float getCacheHitsPercentage(FlashCacheStatistics statisticsData)
    {
        // (CacheHits / (Reads + Writes)) * 100
        long reads = statisticsData.getReads();
        long writes = statisticsData.getWrites();
        long fullCacheHits = statisticsData.getFullCacheHits();
        float cacheHitsPercentage = 0.0f;
        if (!((reads == 0) && (writes == 0)))
        {
            cacheHitsPercentage = ((fullCacheHits / (float)(reads + writes)) * MAX_PERCENT);
        }
        return cacheHitsPercentage;
    }

    /**
     * This method returns the cache allocation percentage for the statistics data.
     *
     * @param statisticsData the flash cache statistics data.
     * @return the cache allocation percentage.
     */
    public static float getCacheAllocationsPercentage(FlashCacheStatistics statisticsData)
    {
        // (AllocatedBytes / AvailableBytes) * 100
        long allocatedBytes = statisticsData.getAllocatedBytes();
        long availableBytes = statisticsData.getAvailableBytes();
        float cacheAllocationPercent = 0.0f;
        if (availableBytes != 0)
        {
            cacheAllocationPercent = ((allocatedBytes / (float)availableBytes) * MAX_PERCENT);
        }
        return cacheAllocationPercent;
    }

    /**
     * This method returns the cache utilization percentage for the statistics data.
     *
     * @param statisticsData the flash cache statistics data.
     * @return the cache utilization percentage for the statistics data.
     */
    public static float getCacheUtilizationsPercentage(FlashCacheStatistics statisticsData)
    {
        // ((PopulatedDirtyBytes + PopulatedCleanBytes) / AllocatedBytes) * 100
        long populatedDirtyBytes = statisticsData.getPopulatedDirtyBytes();
        long populatedCleanBytes = statisticsData.getPopulatedCleanBytes();
        long allocatedBytes = statisticsData.getAllocatedBytes();
        float cacheUtilPercent = 0.0f;
        if (allocatedBytes != 0)
        {
            cacheUtilPercent = (((populatedDirtyBytes + populatedCleanBytes) / (float)allocatedBytes) * MAX_PERCENT);
        }
        return cacheUtilPercent;
    }

    /**
     * This method returns the total cache hits percentage across the simplex and duplex
     * configurations.
     *
     * @param statisticsDataA the statistics data for controller A.
     * @param statisticsDataB the statistics data for controller B.
     * @return the cache hits percentage.
     */
    public static float getCacheHitPercentTotal(FlashCacheStatistics statisticsDataA, FlashCacheStatistics statisticsDataB)
    {
        // (TotalCacheHits / (TotalReads + TotalWrites)) * 100
        long readsAValue = 0;
        long readsBValue = 0;
        long writesAValue = 0;
        long writesBValue = 0;
        long fullHitsAValue = 0;
        long fullHitsBValue = 0;
        float fullHitsTotalPercentage = 0.0f;

        if (statisticsDataA != null)
        {
            readsAValue = statisticsDataA.getReads();
            writesAValue = statisticsDataA.getWrites();
            fullHitsAValue = statisticsDataA.getFullCacheHits();
        }
        if (statisticsDataB != null)
        {
            readsBValue = statisticsDataB.getReads();
            writesBValue = statisticsDataB.getWrites();
            fullHitsBValue = statisticsDataB.getFullCacheHits();
        }
        long readsTotalValue = readsAValue + readsBValue;
        long writesTotalValue = writesAValue + writesBValue;
        long fullHitsTotalValue = fullHitsAValue + fullHitsBValue;
        if (!((readsTotalValue == 0) && (writesTotalValue == 0)))
        {
            fullHitsTotalPercentage = ((fullHitsTotalValue / (float)(readsTotalValue + writesTotalValue)) * MAX_PERCENT);
        }
        return fullHitsTotalPercentage;
    }

    /**
     * This method returns the total cache allocation percentage across the simplex and
     * duplex configurations.
     *
     * @param statisticsDataA the statistics data for controller A.
     * @param statisticsDataB the statistics data for controller B.
     * @return cache allocation percent.
     */
    public static float getCacheAllocsPercentTotal(FlashCacheStatistics statisticsDataA, FlashCacheStatistics statisticsDataB)
    {
        // (TotalAllocatedBytes / TotalAvailableBytes) * 100
        long availableBytesAValue = 0;
        long availableBytesBValue = 0;
        long allocatedBytesAValue = 0;
        long allocatedBytesBValue = 0;
        float cacheAllocsPercentTotalValue = 0.0f;

        if (statisticsDataA != null)
        {
            availableBytesAValue = statisticsDataA.getAvailableBytes();
            allocatedBytesAValue = statisticsDataA.getAllocatedBytes();
        }
        if (statisticsDataB != null)
        {
            availableBytesBValue = statisticsDataB.getAvailableBytes();
            allocatedBytesBValue = statisticsDataB.getAllocatedBytes();
        }
        long availableBytesTotalValue = availableBytesAValue + availableBytesBValue;
        long allocatedBytesTotalValue = allocatedBytesAValue + allocatedBytesBValue;
        if (availableBytesTotalValue != 0)
        {
            cacheAllocsPercentTotalValue = ((allocatedBytesTotalValue / (float)availableBytesTotalValue) * MAX_PERCENT);
        }
        return cacheAllocsPercentTotalValue;
    }

    /**
     * This method returns the total cache utilization percentage across the simplex and
     * duplex configurations.
     *
     * @param statisticsDataA the statistics data for controller A.
     * @param statisticsDataB the statistics data for controller B.
     * @return cache utilization percent.
     */
    public static float getCacheUtilPercentTotal(FlashCacheStatistics statisticsDataA, FlashCacheStatistics statisticsDataB)
    {
        // ((((PopulatedCleanBytesA + PopulatedCleanBytesB) +(PopulatedDirtyBytesA + PopulatedDirtyBytesB)) / ((AllocatedBytesA + AllocatedBytesB)) * 100
        long populatedCleanBytesAValue = 0;
        long populatedCleanBytesBValue = 0;
        long allocatedBytesAValue = 0;
        long populatedDirtyBytesAValue = 0;
        long populatedDirtyBytesBValue = 0;
        long allocatedBytesBValue = 0;
        float cacheUtilPercentTotalValue = 0.0f;

        if (statisticsDataA != null)
        {
            populatedCleanBytesAValue = statisticsDataA.getPopulatedCleanBytes();
            populatedDirtyBytesAValue = statisticsDataA.getPopulatedDirtyBytes();
            allocatedBytesAValue = statisticsDataA.getAllocatedBytes();
        }
        if (statisticsDataB != null)
        {
            populatedCleanBytesBValue = statisticsDataB.getPopulatedCleanBytes();
            populatedDirtyBytesBValue = statisticsDataB.getPopulatedDirtyBytes();
            allocatedBytesBValue = statisticsDataB.getAllocatedBytes();
        }
        long populatedCleanBytesTotalValue = populatedCleanBytesAValue + populatedCleanBytesBValue;
        long populatedDirtyBytesTotalValue = populatedDirtyBytesAValue + populatedDirtyBytesBValue;
        long allocatedBytesTotalValue = allocatedBytesAValue + allocatedBytesBValue;
        if (allocatedBytesTotalValue != 0)
        {
            cacheUtilPercentTotalValue = (((populatedCleanBytesTotalValue + populatedDirtyBytesTotalValue) / (float)allocatedBytesTotalValue) * MAX_PERCENT);
        }
        return cacheUtilPercentTotalValue;
    }

    /*
     * Method to check if the security level of the given flash cache object and the volume groups mismatch.
     */
    public static boolean isMismatchSecurityLevel(FlashCacheInfo flashcache, VolumeGroup[] volGroupList)
    {
        int fcSecurityLevel = flashcache.getFcDriveInfo().getFcWithDrives().getSecurityLevel().getValue();
        if(flashcache.getSecurityType().getValue() == SecurityType.SECURITY_TYPE_ENABLED &&
            fcSecurityLevel != 4)
        {
            for(int i=0;i<volGroupList.length;i++)
            {
                if(volGroupList[i].getSecurityType().getValue() == SecurityType.SECURITY_TYPE_ENABLED &&
                    volGroupList[i].getSecurityLevel().getValue()  == SecurityLevel.SECURITY_LEVEL_FIPS)
                    return true;
            }
        }
        return false;
    }
}
