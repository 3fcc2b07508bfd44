/*
 * Orders auto-configuration candidates by the physical drive type code of their templates, for
 * sorting APIs that take a raw Comparator; equal codes compare as 0.
 */
package zaltevo.v1010api33.sam.mixeddrive;

import zaltevo.v1010api33.symbol.AutoConfigCandidate;

import java.util.Comparator;

class DriveTypeCompare implements Comparator {

  /**
    * Method to compare two AutoConfigCandidate objects by the
    * physical drive type of their templates.

    @param  first
    @param  second
    @return int
  */

  public int compare(Object first, Object second) {

    // Anything other than an AutoConfigCandidate fails here with ClassCastException.
    AutoConfigCandidate a1 =
            (AutoConfigCandidate)first;
    AutoConfigCandidate a2 =
           (AutoConfigCandidate)second;

    int type1 =
        a1.getAutoConfigTemplate().getPhyDriveType().getValue();
    int type2 =
        a2.getAutoConfigTemplate().getPhyDriveType().getValue();

    if (type1 == type2) {
        return 0;
    }

    // Codes 2, 5 and 3 sort ahead of every other code, in that order; 4 comes before 0 and 1, and
    // any other first code returns 1. For example, 3 against 5 returns 1, so 5 sorts ahead of 3.
    switch(type1) {

        case 2:
           return -1;

        case 3:
            switch(type2) {

                case 2:
                case 5:
                    return 1;

                default:
                    return -1;
            }

        case 4:
            switch(type2) {

                case 0:
                case 1:
                    return -1;

                default:
                    return 1;
            }

        case 5:
            switch(type2) {

                case 2:
                    return 1;

                default:
                    return -1;
            }

        default:
            return 1;

    }

  }

}
