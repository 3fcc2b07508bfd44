/*
 * Premium feature entry that carries an allowed partition count. It reports whether its capability
 * code equals 9, which the sorter uses to break ties.
 */
package zaltevo.v1153api1.sam.jal;

import zaltevo.v1153api1.symbol.PremiumFeature;

/**
 * @invisible
 */
final class PartitionFeature extends PremiumFeatureInfo
{
	int m_AllowedPartitionCount;

	PartitionFeature(PremiumFeature feature, int allowedPartitionCount, StorageArrayInfo arrayInfo)
	{
		super(feature, arrayInfo);
		m_AllowedPartitionCount = allowedPartitionCount;
	}

	int getAllowedPartitionCount()
	{
		return(m_AllowedPartitionCount);
	}

	boolean isMaxPartitionFeature()
	{
		return(getCapability().getValue() == 9);
	}
}
