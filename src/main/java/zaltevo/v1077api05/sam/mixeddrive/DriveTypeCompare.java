/*
 * Orders AutoConfigCandidate objects by their template's physical drive type, and within one
 * physical type by drive media type. Objects of any other class fail the casts with a
 * ClassCastException.
 */
package zaltevo.v1077api05.sam.mixeddrive;

import zaltevo.v1077api05.symbol.AutoConfigCandidate;
import zaltevo.v1077api05.symbol.AutoConfigTemplate;

import java.util.Comparator;

class DriveTypeCompare implements Comparator {

    public int compare(Object o1, Object o2) {
        
        AutoConfigCandidate acc1 = (AutoConfigCandidate)o1;
        AutoConfigTemplate act1 = acc1.getAutoConfigTemplate();
        int phyType1 = act1.getPhyDriveType().getValue();
        int mediaType1 = act1.getDriveMediaType().getValue();

        AutoConfigCandidate acc2 = (AutoConfigCandidate)o2;
        AutoConfigTemplate act2 = acc2.getAutoConfigTemplate();
        int phyType2 = act2.getPhyDriveType().getValue();
        int mediaType2 = act2.getDriveMediaType().getValue();

        // Same physical type: equal media types tie, media type 2 sorts first, and any other
        // difference returns 1.
        if (phyType1 == phyType2) {
            if (mediaType1 == mediaType2) {
                return 0;
            } else {
                if (mediaType1 == 2) {
                    return -1;
                } else {
                    return 1;
                }
            }
        }

        // Different physical types sort in the order 2, 5, 3, 4, 0. For example, 5 against 3
        // returns -1 and 3 against 5 returns 1. Unlisted codes fall to the default and return 1
        // when they are the first operand.
        switch (phyType1) {
            case 2:
                return -1;
            case 3:
                if((phyType2==2) || (phyType2==5)) {
                    return 1;
                } else {
                    return -1;
                }
            case 4:
                if(phyType2==0) {
                    return -1;
                } else {
                    return 1;
                }
            case 5:
                if(phyType2==2) {
                    return 1;
                } else {
                    return -1;
                }
            case 0:
            default:
                return 1;
        }

    }
}
