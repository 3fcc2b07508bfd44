/*
 * Orders AutoConfigCandidate objects by the physical drive type value of each template, falling
 * back to the drive media type value when those match, and returns 0 when both match.
 */
package zaltevo.v1084api04.sam.mixeddrive;

import zaltevo.v1084api04.symbol.AutoConfigCandidate;
import zaltevo.v1084api04.symbol.AutoConfigTemplate;

import java.util.Comparator;

class DriveTypeCompare implements Comparator {

  // Orders candidates by physical drive type first, then by drive media type.
  @Override
  public int compare(Object obj1, Object obj2) {
    // This is a raw Comparator, so any argument that is not an AutoConfigCandidate throws
    // ClassCastException here.
    AutoConfigTemplate template1 = ((AutoConfigCandidate)obj1).getAutoConfigTemplate();
    int            drive1        = template1.getPhyDriveType().getValue();
    int            media1        = template1.getDriveMediaType().getValue();

    AutoConfigTemplate template2 = ((AutoConfigCandidate)obj2).getAutoConfigTemplate();
    int            drive2        = template2.getPhyDriveType().getValue();
    int            media2        = template2.getDriveMediaType().getValue();

    // Drive values sort as 2, 5, 3, 4, then any other value. For example, drive1 5 against drive2
    // 3 takes case 5; drive2 is not 2, so it returns -1 and 5 sorts first.
    if (drive1 != drive2) {
      switch (drive1) {
        default:
          return 1;

        case 2:
          return -1;

        case 3:
          if (drive2 == 2 ||
              drive2 == 5)
            return 1;
          return -1;

        case 4:
          if (drive2 == 0)
            return -1;
          return 1;

        case 5: {
          if (drive2 == 2)
            return 1;
          return -1;
        }
      }
    }
    // else by media type
    if (media1 != media2) {
      // Only media value 2 is placed ahead; any other difference returns 1.
      if (media1 == 2)
        return -1;
      return 1;
    }
    return 0;
  }
}
