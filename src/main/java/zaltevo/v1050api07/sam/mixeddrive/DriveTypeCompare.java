package zaltevo.v1050api07.sam.mixeddrive;

import zaltevo.v1050api07.symbol.AutoConfigCandidate;

import java.util.Comparator;

/**
 * This class is used to sort the AutoConfigCandidate array by the physical
 * drive type of the template in each candidate.
 */ 
class DriveTypeCompare implements Comparator 
{
    public int compare (Object o1, Object o2)
    {
    	int drivetype1, drivetype2;
    	
    	drivetype1 = ((AutoConfigCandidate)o1).getAutoConfigTemplate().getPhyDriveType().getValue();
    	drivetype2 = ((AutoConfigCandidate)o2).getAutoConfigTemplate().getPhyDriveType().getValue();
    	
    	if (drivetype1 == drivetype2)
    		return 0;
    	
    	switch (drivetype1)
    	{
    		case 4: 
    			if (drivetype2 == 0 || drivetype2 == 1)
    				return -1;
    			else
    				return 1;  				    				  				
    			    			
    		case 3:
    			if (drivetype2 == 2 || drivetype2 == 5)    				 
    				return 1;
    			else
    				return -1; 
    			
    		case 2: // always sorted first
    			return -1;
    			
    		case 5: 
    			if (drivetype2 == 2)    				 
    				return 1;
    			else
    				return -1;
    			
    		default: // remaining types sort after the ranked ones
    				return 1;
     	}    	
    }
}
