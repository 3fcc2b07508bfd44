/*
 * Sorts auto-configuration candidates with a raw Comparator, first by the integer value of each
 * template's physical drive type and then by its drive media type. The drive-type ranking is a
 * fixed table written as a switch on the first candidate's type, and the second candidate's type
 * decides only some of the cases. Both arguments are cast to AutoConfigCandidate, so any other
 * object makes compare throw ClassCastException.
 */
package zaltevo.v1120api13.sam.mixeddrive;

import zaltevo.v1120api13.symbol.AutoConfigCandidate;
import zaltevo.v1120api13.symbol.AutoConfigTemplate;

import java.util.Comparator;

class DriveTypeCompare implements Comparator {
    
    /**
        Orders candidates by physical drive type first, then by drive media type.
    */
    @Override
    public int compare(Object o1, Object o2) {
        AutoConfigTemplate template = ((AutoConfigCandidate)o1).getAutoConfigTemplate();
        int sourceDriveType1 = template.getPhyDriveType().getValue();
        int mediaType1 = template.getDriveMediaType().getValue();
        
        // The first candidate's values are already held in locals, so the same variable is reused
        // for the second template.
        template = ((AutoConfigCandidate)o2).getAutoConfigTemplate();
        int sourceDriveType2 = template.getPhyDriveType().getValue();
        int mediaType2 = template.getDriveMediaType().getValue();
        
        if (sourceDriveType1 != sourceDriveType2) {
            // Type 2 sorts ahead of every other type, 5 sorts behind only 2, and 3 sorts behind 2
            // and 5; 4 sorts ahead of 0 and behind the rest.
            switch (sourceDriveType1) {
                case 2:
                    return -1;

                case 3:
                    if (sourceDriveType2 != 2 && sourceDriveType2 != 5) {
                        return -1;
                    }
                    else {
                        return 1;
                    }
                    
                case 4:
                    if (sourceDriveType2 == 0) {
                        return -1;
                    }
                    else {
                        return 1;
                    }
                
                case 5:
                    if (sourceDriveType2 == 2) {
                        return 1;
                    }
                    else {
                        return -1;
                    }

                // A type with no case sorts after any different type. For example, 0 against 4
                // returns 1, which matches 4 against 0 returning -1.
                default: 
                    return 1;
            }
        } else if (mediaType1 != mediaType2) {
            // Media type 2 sorts first. Two different media types that are both not 2 return 1.
            if (mediaType1 == 2) {
                return -1;
            } else {
                return 1;
            }
        } else {
            return 0;
        }
    }
}
