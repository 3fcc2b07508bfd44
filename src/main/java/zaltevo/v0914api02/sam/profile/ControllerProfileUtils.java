/*
 * Turns fibre-interface values into display strings for controller profiles: a localized
 * link-status text and a formatted loop ID.
 */
package zaltevo.v0914api02.sam.profile;

import zaltevo.v0914api02.sam.util.SamUtilities;
import zaltevo.v0914api02.symbol.FibreInterface;

/**
 * Utility class to host common Controller profile functionality.
 */
public class ControllerProfileUtils {                     
    public static String getLinkStatus(FibreInterface fibreInterface) {
        String result = null;
        // Values 1, 2 and 3 map to the up, down and failed texts, and any other value gives the
        // unknown text.
        switch (fibreInterface.getLinkStatus().getValue()) {
          case 1:
              result = ProfileResource.getString("PROFILE_CNTRL_LINK_STATUS_UP");
              break;
          case 2:
              result = ProfileResource.getString("PROFILE_CNTRL_LINK_STATUS_DOWN");
              break;
          case 3:
              result = ProfileResource.getString("PROFILE_CNTRL_LINK_STATUS_FAILED");
              break;
          default:
              result = ProfileResource.getString("PROFILE_CNTRL_LINK_STATUS_UNKNOWN");
        }
        return result;
    }
    
    public static String formatLoopID(int mbLoopID) {
        StringBuffer result = new StringBuffer();
        // shown as "<loop id>/<hex prefix><AL_PA>"
        int al_PL = SamUtilities.getAL_PL(mbLoopID);
        // Example: if getAL_PL returned 239 for loop ID 125, the result is "125", the slash text,
        // the hex prefix text, then "EF".
        result.append(Integer.toString(mbLoopID));
        result.append(ProfileResource.getString("FORWARD_SLASH"));
        result.append(ProfileResource.getString("HEX_PREFIX"));
        result.append(Integer.toHexString(al_PL).toUpperCase());
        return result.toString();
    }
}
