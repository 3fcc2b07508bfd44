package zaltevo.v0914api00.sam.jal;

import java.util.Comparator;

/******************************************************************************
 * The PartitionFeatureSorter class sorts the partition licenses by number of
 * allowed partitions, largest first; on equal counts the MAX partition
 * feature comes first.
 */
final class PartitionFeatureSorter implements Comparator
{
  /****************************************************************************
   * The compare method is an implementation of the compare method from the
   * Comparator interface.
   */
  public int compare( Object featureOne, Object featureTwo)
  {
    if( ((PartitionFeature)featureOne).getAllowedPartitionCount()
        >
        ((PartitionFeature)featureTwo).getAllowedPartitionCount())
    {
      return -1;
    }
    else if( ((PartitionFeature)featureOne).getAllowedPartitionCount()
             <
              ((PartitionFeature)featureTwo).getAllowedPartitionCount())
    {
      return 1;
    }
    else if( ((PartitionFeature)featureOne).isMaxPartitionFeature())
    {
      return -1;
    }
    else if( ((PartitionFeature)featureTwo).isMaxPartitionFeature())
    {
      return 1;
    }
    else
    {
      return 0;
    }
  }
}
