/*
 * Extends the premium feature wrapper with a partition count fixed at construction and a test on
 * the wrapped capability value.
 */
package zaltevo.v0914api02.sam.jal;

import zaltevo.v0914api02.symbol.PremiumFeature;

final class PartitionFeature extends PremiumFeatureInfo
{
	int m_AllowedPartitionCount;
	
	PartitionFeature(PremiumFeature pf, int start_max_partitions, StorageArrayInfo sai)
	{
		super(pf, sai);
		// Stored exactly as passed; nothing here checks it against the array's limits.
		m_AllowedPartitionCount = start_max_partitions;
	}
	
	int getAllowedPartitionCount()
	{
		return m_AllowedPartitionCount;
	}
	
	boolean isMaxPartitionFeature()
	{
		// capability 9 is the max partitions feature
		return (getCapability().getValue() == 9);
	}
}
