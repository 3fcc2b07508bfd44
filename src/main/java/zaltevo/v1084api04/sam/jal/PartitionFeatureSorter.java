package zaltevo.v1084api04.sam.jal;

import java.util.Comparator;

final class PartitionFeatureSorter implements Comparator
{
	/*
	 * Sort in descending order by partition count.
	 * To resolve ties, place the "Max Partition Features" entry first.
	 */
	public int compare(Object o1, Object o2)
	{
		if (((PartitionFeature)o1).getAllowedPartitionCount() > ((PartitionFeature)o2).getAllowedPartitionCount())
		{
			return -1;
		}
		else if (((PartitionFeature)o1).getAllowedPartitionCount() < ((PartitionFeature)o2).getAllowedPartitionCount())
		{
			return 1;
		}
		else
		{
			// Equivalent partition counts...
			if (((PartitionFeature)o1).isMaxPartitionFeature())
			{
				return -1;
			}
			else if (((PartitionFeature)o2).isMaxPartitionFeature())
			{
				return 1;
			}
			else
			{
				return 0;
			}
		}
	}
}
