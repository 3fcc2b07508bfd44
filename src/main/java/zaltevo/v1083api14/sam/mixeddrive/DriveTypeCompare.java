/*
 * Orders auto-configuration candidates by their template's physical drive type, then by drive
 * media type. The casts throw ClassCastException for any object that is not an
 * AutoConfigCandidate.
 */
package zaltevo.v1083api14.sam.mixeddrive;

import zaltevo.v1083api14.symbol.AutoConfigCandidate;
import zaltevo.v1083api14.symbol.AutoConfigTemplate;

import java.util.Comparator;

class DriveTypeCompare implements Comparator {

    public int compare(Object o1, Object o2) {

        AutoConfigTemplate atemplate = ((AutoConfigCandidate)o1).getAutoConfigTemplate();
        int driveType1 = atemplate.getPhyDriveType().getValue();
        int mediaType1 = atemplate.getDriveMediaType().getValue();

        AutoConfigTemplate btemplate = ((AutoConfigCandidate)o2).getAutoConfigTemplate();
        int driveType2 = btemplate.getPhyDriveType().getValue();
        int mediaType2 = btemplate.getDriveMediaType().getValue();

        // For differing drive types the rank is 2, then 5, then 3, then 4, then 0. Any first value
        // without its own case, 0 included, returns 1. For example, compare(3, 4) gives -1 and
        // compare(4, 3) gives 1.
        if(driveType1 != driveType2){
            // Order by physical drive type first.
            switch(driveType1){
                case 2: {
                    return -1;
                }
                case 3: {
                    if( (driveType2 == 2) ||
                        (driveType2 == 5)){
                        return 1;
                    }else{
                        return -1;
                    }
                }
                case 4: {
                    if( driveType2 == 0 ){
                        return -1;
                    }else{
                        return 1;
                    }
                }
                case 5: {
                    if( driveType2 == 2 ){
                        return 1;
                    }else{
                        return -1;
                    }
                }
                default: {
                    return 1;
                }
            }

        } else if(mediaType1 != mediaType2){
            // Same drive type: media type 2 sorts first.
            if(mediaType1 == 2) {
                return -1;
            }else{
                return 1;
            }
        } else {
            // Both drives have the same drive and media type.
            return 0;
        }
    }
}
