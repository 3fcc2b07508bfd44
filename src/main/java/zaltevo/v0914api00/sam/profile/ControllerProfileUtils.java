package zaltevo.v0914api00.sam.profile;

import zaltevo.v0914api00.sam.util.SamUtilities;
import zaltevo.v0914api00.symbol.FibreInterface;

/**
 * A Grab Bag of static utility methds relating to displaying Controller Information
 */
public class
ControllerProfileUtils
{
    /**
     * Gets a localized string describing the communication status of an FC interface.
     * @param fcInterface The fibre channel interface whose communications status to return.
     * @return A String describing the link status of the given FC interface.
     */
    public static String 
    getLinkStatus(FibreInterface fcInterface)
    {
        int fcLinkStatusCode = fcInterface.getLinkStatus().getValue();
        String returnString = null;
        switch(fcLinkStatusCode)
        {
            case 1:
                returnString = ProfileResource.getString("PROFILE_CNTRL_LINK_STATUS_UP");
                break;
            case 2:
                returnString = ProfileResource.getString("PROFILE_CNTRL_LINK_STATUS_DOWN");
                break;
            case 3:
                returnString = ProfileResource.getString("PROFILE_CNTRL_LINK_STATUS_FAILED");
                break;
            default:
                returnString = ProfileResource.getString("PROFILE_CNTRL_LINK_STATUS_UNKNOWN");
                break;
        }
        return returnString;
    }
    
/**
 * Formats the Hard number and the AL_PA value together in a string of the form <hard ID>/<AL_PA>
 */
    public static String
    formatLoopID( int softLoopID )
    {
        StringBuffer buf = new StringBuffer();
        int AL_PA_Val = SamUtilities.getAL_PL( softLoopID );
        buf.append(Integer.toString(softLoopID));
        buf.append( ProfileResource.getString("FORWARD_SLASH"));
        buf.append( ProfileResource.getString("HEX_PREFIX"));
        buf.append(Integer.toHexString(AL_PA_Val).toUpperCase());
        return buf.toString();
    }
}
