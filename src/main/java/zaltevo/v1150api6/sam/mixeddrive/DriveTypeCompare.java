package zaltevo.v1150api6.sam.mixeddrive;

import zaltevo.v1150api6.symbol.AutoConfigCandidate;
import zaltevo.v1150api6.symbol.AutoConfigTemplate;

import java.util.Comparator;

/**
 * Compare two autoconfig templates, giving preference to preferred drive type and media type 
 **/
class DriveTypeCompare implements Comparator
{        
	/** 
	 * Compare routine that allows a specific type of phy drive and media type between two templates
	 * to take preference over another type
	 **/
	public int compare( Object first, Object second )
	{
		AutoConfigTemplate	template;
		int				firstPhyDriveType, firstMediaType, secondPhyDriveType, secondMediaType;
		
       	template = ((AutoConfigCandidate)first).getAutoConfigTemplate();
       	firstPhyDriveType = template.getPhyDriveType().getValue();
       	firstMediaType = template.getDriveMediaType().getValue();
       	template = ((AutoConfigCandidate)second).getAutoConfigTemplate();
       	secondPhyDriveType = template.getPhyDriveType().getValue();
       	secondMediaType = template.getDriveMediaType().getValue();                                                          
       	
       	if ( firstPhyDriveType != secondPhyDriveType )
       	{
       		// Rank the first template by its phy drive type
       		switch ( firstPhyDriveType )
       		{
       			case 2:
      				return -1;

       			case 3:

       				// Placed higher on list unless the second is type 2 or 5
       				if ( ( secondPhyDriveType != 2 ) &&
       						( secondPhyDriveType != 5 ) )
       					return -1;

       				// Otherwise it gets moved lower in list
       				return 1;

       			case 4:

       				// Placed higher on list only against type 0
       				if ( secondPhyDriveType == 0 )
       					return -1;

       				// Otherwise it gets moved lower in list
       				return 1;

       			case 5:

       				// Placed higher on list unless the second is type 2
       				if ( secondPhyDriveType == 2 )
       					return 1;

       				// Otherwise it gets priority
       				return -1;

       			default:
       				// Type 0 is placed lowest on list
       				if ( firstPhyDriveType == 0 )
       					return 1;

       				// Placed higher on list against type 0 and type 4
       				if ( ( secondPhyDriveType == 0 ) ||
       						( secondPhyDriveType == 4 ) )
       					return -1;

       				// Favor the second template if it is type 2, 3 or 5
       				if ( ( secondPhyDriveType == 2 ) ||
       						( secondPhyDriveType == 3 ) ||
       						( secondPhyDriveType == 5 ) )
       					return 1;

       				// Other unmatched types rank equally
       				return 0;
       		}

 
       	}
		else if ( firstMediaType != secondMediaType )
       	{
       		if ( firstMediaType == 2 )
       			return -1;
       		else
       			return 1;
       	}
       	else
       		return 0;
	}
}
