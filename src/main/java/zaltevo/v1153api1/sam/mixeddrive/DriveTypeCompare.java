/*
 * Comparator that orders auto-configuration candidates by the physical drive type of each
 * candidate's template, then by its drive media type.
 */
package zaltevo.v1153api1.sam.mixeddrive;

import zaltevo.v1153api1.symbol.AutoConfigCandidate;
import zaltevo.v1153api1.symbol.AutoConfigTemplate;

import java.util.Comparator;

class DriveTypeCompare implements Comparator
{

  public int compare(Object first, Object second)
  {
    int first_phyDriveType;
    int first_driveMediaType;
    int second_phyDriveType;
    int second_driveMediaType;

    // Both arguments must be AutoConfigCandidate; anything else throws ClassCastException.
    AutoConfigTemplate config_first = ((AutoConfigCandidate) first).getAutoConfigTemplate();
    first_phyDriveType = config_first.getPhyDriveType().getValue();
    first_driveMediaType = config_first.getDriveMediaType().getValue();

    AutoConfigTemplate config_second = ((AutoConfigCandidate) second).getAutoConfigTemplate();
    second_phyDriveType = config_second.getPhyDriveType().getValue();
    second_driveMediaType = config_second.getDriveMediaType().getValue();

    // Differing physical types rank 2, then 5, then 3, then any other value, then 4, then 0. Two
    // unlisted values, such as 1 and 6, tie here and fall through to the media check.
    if (first_phyDriveType != second_phyDriveType)
      {
        // order by physical drive type first
        switch (first_phyDriveType) {
          case 2: //always sorts first
            return (-1);
          case 3:
            if (second_phyDriveType == 2 || second_phyDriveType == 5)
              return (1);
            return (-1);
          case 4:
            if (second_phyDriveType == 0)
              return (-1);
            return (1);
          case 5:
            if (second_phyDriveType == 2)
              return (1);
            return (-1);
          default:
            if (first_phyDriveType == 0)
              return (1);
            if (second_phyDriveType == 0 || second_phyDriveType == 4)
              return (-1);
            if (second_phyDriveType == 2 || second_phyDriveType == 3 || second_phyDriveType == 5)
              return (1);
            break; // same rank: order by media type
        }
      }
    // Only media type 2 is favoured: a first value of 2 returns -1 and a second value of 2 returns
    // 1. Two other differing values compare equal, as do equal values.
    if (first_driveMediaType != second_driveMediaType) //then by media type, type 2 first
      {
        if (first_driveMediaType == 2)
          return (-1);
        return (second_driveMediaType == 2 ? 1 : 0);
      } else return (0);
  }

} // class DriveTypeCompare
