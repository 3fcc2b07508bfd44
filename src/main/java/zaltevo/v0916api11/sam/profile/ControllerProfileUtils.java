/*
 * Converts fibre-interface link status codes and loop IDs into display strings, taking labels and
 * separators from ProfileResource lookups; the two static methods share no state and can be called
 * in any order.
 */
package zaltevo.v0916api11.sam.profile;

import zaltevo.v0916api11.sam.util.SamUtilities;
import zaltevo.v0916api11.symbol.FibreInterface;

public class ControllerProfileUtils {

    /**
     * Converts the link status of the given fibre interface to the corresponding String.
     */
    public static String getLinkStatus(FibreInterface fi) {
        String linkStatus = null;
        // Only codes 1, 2 and 3 map to up, down and failed; every other value, including 0 or
        // negatives, falls through to the unknown label.
        switch (fi.getLinkStatus().getValue()) {
            case 1 :
                linkStatus = ProfileResource.getString("PROFILE_CNTRL_LINK_STATUS_UP");
                break;
            case 2 :
                linkStatus = ProfileResource.getString("PROFILE_CNTRL_LINK_STATUS_DOWN");
                break;
            case 3 :
                linkStatus = ProfileResource.getString("PROFILE_CNTRL_LINK_STATUS_FAILED");
                break;
            default :
                linkStatus = ProfileResource.getString("PROFILE_CNTRL_LINK_STATUS_UNKNOWN");
                break;
        }
        return linkStatus;
    }

    /**
     * Converts the specified Loop ID to the correct format.
     *
     * @param loopID the Loop ID.
     */
    public static String formatLoopID(int loopID) {
        StringBuffer buffer = new StringBuffer();
        int al_PL = SamUtilities.getAL_PL((loopID));

        // The result joins the decimal loop ID, the slash and hex prefix strings, then al_PL as
        // uppercase hex; loop ID 5 with al_PL 239 ends in "EF".
        buffer.append(Integer.toString(loopID));
        buffer.append(ProfileResource.getString("FORWARD_SLASH"));
        buffer.append(ProfileResource.getString("HEX_PREFIX"));
        buffer.append(Integer.toHexString(al_PL).toUpperCase());
        return buffer.toString();
    }

}
