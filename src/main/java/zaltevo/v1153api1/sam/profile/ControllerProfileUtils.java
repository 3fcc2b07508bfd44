package zaltevo.v1153api1.sam.profile;

import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.symbol.FibreInterface;
import zaltevo.v1153api1.symbol.SasInterface;
import zaltevo.v1153api1.symbol.SasPortState;

public class ControllerProfileUtils
{
    
    /**
     * Returns the controller link status for a Fibre Channel interface.
     * 
     * @param fibreInterface The Fibre Channel interface.
     * 
     * @return the controller link status
     */
    public static String getLinkStatus( FibreInterface fibreInterface )
    {
        String linkStatus = null;
        
        switch( fibreInterface.getLinkStatus().getValue() )
        {
            case 1:
                linkStatus = Resource.getString( "PROFILE_CNTRL_LINK_STATUS_UP" );
                break;
            case 2:
                linkStatus = Resource.getString( "PROFILE_CNTRL_LINK_STATUS_DOWN" );
                break;
            case 3:
                linkStatus = Resource.getString( "PROFILE_CNTRL_LINK_STATUS_FAILED" );
                break;
            default:
                linkStatus = Resource.getString( "PROFILE_CNTRL_LINK_STATUS_UNKNOWN" );
            
        }
        return linkStatus;
    }
    
    
    /**
     * Returns the controller link status for a SAS interface.
     * 
     * @param sasInterface The SAS interface.
     * 
     * @return the controller link status
     */
    public static String getLinkStatus( SasInterface sasInterface )
    {
        SasPortState state = sasInterface.getIocPort().getState();
        
        String linkStatus = null;
        if( state.getValue() == 0 )
            linkStatus = Resource.getString( "PROFILE_CNTRL_LINK_STATUS_UNKNOWN" );
        else if( state.getValue() == 1 )
        {
            if( sasInterface.getCurrentInterfaceSpeed().getValue() == 1 )
                linkStatus = Resource.getString("PROFILE_CNTRL_LINK_STATUS_DOWN");
            else
            linkStatus = Resource.getString( "PROFILE_CNTRL_LINK_STATUS_UP" );
        }
        else if( state.getValue() == 2 )
        {
            if( sasInterface.getCurrentInterfaceSpeed().getValue() == 1 )
                linkStatus = Resource.getString("PROFILE_CNTRL_LINK_STATUS_DOWN");
            else
                linkStatus = Resource.getString( "PROFILE_CNTRL_LINK_STATUS_DEGRADED" );
        }
        else if( state.getValue() == 3 )
        {
            if( sasInterface.getIocPort().getMiswireType().getValue() == 2 )
                linkStatus = Resource.getString( "PROFILE_CNTRL_LINK_STATUS_MISWIRED" );
            else
                linkStatus = Resource.getString( "PROFILE_CNTRL_LINK_STATUS_FAILED" );
        }
        return linkStatus;
    }    
    
    public static String formatLoopID(int loopID) {
        StringBuffer idStr = new StringBuffer();
        int al_PL = SamUtilities.getAL_PL(loopID);
        idStr.append(Integer.toString(loopID));
        idStr.append(Resource.getString("FORWARD_SLASH"));
        idStr.append(Resource.getString("HEX_PREFIX"));
        idStr.append(Integer.toHexString(al_PL).toUpperCase());
        return idStr.toString();
        
    }

}
