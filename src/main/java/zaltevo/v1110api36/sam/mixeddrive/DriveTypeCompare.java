package zaltevo.v1110api36.sam.mixeddrive;

import zaltevo.v1110api36.symbol.AutoConfigCandidate;
import zaltevo.v1110api36.symbol.AutoConfigTemplate;

import java.util.Comparator;

/**
 * Compares two volume candidates based on their physical drive type.
 * If two candidates have the same drive type, the comparison is made on the
 * basis of their drive media type.
 */
class DriveTypeCompare implements Comparator{
	public int compare( Object compareElement1, Object compareElement2){
		AutoConfigCandidate entity1 = (AutoConfigCandidate)compareElement1;
		AutoConfigTemplate template = entity1.getAutoConfigTemplate();
		int driveType1 = template.getPhyDriveType().getValue();
		int driveMediaType1 = template.getDriveMediaType().getValue();
		
		AutoConfigCandidate entity2 = (AutoConfigCandidate)compareElement2;
		template = entity2.getAutoConfigTemplate();
		int driveType2 = template.getPhyDriveType().getValue();
		int driveMediaType2 = template.getDriveMediaType().getValue();		
		
		if( driveType1 != driveType2){
			switch (driveType1){
				case 2:
					return -1;
				case 3:
					if ( (driveType2 == 2) || (driveType2 == 5) )
						return 1;
					return -1;
				case 4:
					if (driveType2 == 0)
						return -1;
					return 1;
				case 5:
					if (driveType2 == 2)
						return 1;
					return -1;
				default:
					return 1;
					
			}
		} else {
			// driveType same
			if ( driveMediaType1 != driveMediaType2){
				if (driveMediaType1 == 2)
					return -1;
				return 1;
			}
		}
		return 0;
	}
}
