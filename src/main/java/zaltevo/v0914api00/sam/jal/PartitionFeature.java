package zaltevo.v0914api00.sam.jal;

import zaltevo.v0914api00.symbol.PremiumFeature;

/**
 * The PartitionFeature class handles partition license information in the GUI.
 * 
 */

final class PartitionFeature extends PremiumFeatureInfo
{
  int m_AllowedPartitionCount;
  
  PartitionFeature( PremiumFeature feature, int allowedPartitionCount,
                    StorageArrayInfo storageArrayInfo)
  {
    super( feature, storageArrayInfo);
    m_AllowedPartitionCount = allowedPartitionCount;
  }
  

  
  int getAllowedPartitionCount()
  {
      return m_AllowedPartitionCount;
  }
  
  
  
  
  boolean isMaxPartitionFeature()
  {
    // capability 9 is the maximum partition license
    return getCapability().getValue() == 9;
  }
} // end PartitionFeature class
