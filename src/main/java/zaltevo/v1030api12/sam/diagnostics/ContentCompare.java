package zaltevo.v1030api12.sam.diagnostics;

import java.util.Comparator;

//
// Compare class to sort by slot
//
class ContentCompare implements Comparator
{
  //
  // Orders by primary sort key, then by secondary sort key
  //
  public int compare(Object obj1, Object obj2)
  {
    int slot1 = ((ErrorCountsContent)obj1).getPrimarySortKey();
    int slot2 = ((ErrorCountsContent)obj2).getPrimarySortKey();
    int channel1 = ((ErrorCountsContent)obj1).getSecondarySortKey();
    int channel2 = ((ErrorCountsContent)obj2).getSecondarySortKey();

    if (slot1 != slot2)
    {
      return slot1 < slot2 ? -1 : 1;
    }
    else if (channel1 != channel2)
    {
      return channel1 < channel2 ? -1 : 1;
    }

    return 0;
  }
}
