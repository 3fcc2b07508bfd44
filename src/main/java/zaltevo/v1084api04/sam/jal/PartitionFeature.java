/*
 * Premium feature that also carries how many partitions a storage array allows;
 * isMaxPartitionFeature tests the capability value for 9.
 */
package zaltevo.v1084api04.sam.jal;

import zaltevo.v1084api04.symbol.PremiumFeature;

final class PartitionFeature extends PremiumFeatureInfo
{
	int m_AllowedPartitionCount;
	
	PartitionFeature(PremiumFeature feature, int allowedPartitionCount, StorageArrayInfo sa)
	{
		super(feature, sa);
		m_AllowedPartitionCount = allowedPartitionCount;
	}
	
	int getAllowedPartitionCount() { return m_AllowedPartitionCount; }
	
	boolean isMaxPartitionFeature() { return (getCapability().getValue() == 9); }
}
