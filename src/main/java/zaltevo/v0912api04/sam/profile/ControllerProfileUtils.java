package zaltevo.v0912api04.sam.profile;

import zaltevo.v0912api04.symbol.FibreInterface;

/**
 * This class contains a static method for the controller profile that generates the link status text
 * of a fibre interface.
 *
 */

public class ControllerProfileUtils
{
    public static String getLinkStatus(FibreInterface fibreInfo)
    {
        /*the return value */
        String linkStatus;

        /* init return value */
        linkStatus = null;

        /* link status values: 1 = up, 2 = down, 3 = failed */
        switch(fibreInfo.getLinkStatus().getValue())
        {
            case 1:

                linkStatus = ProfileResource.getString("PROFILE_CNTRL_LINK_STATUS_UP");

                break;

            case 2:

                linkStatus = ProfileResource.getString("PROFILE_CNTRL_LINK_STATUS_DOWN");

                break;

            case 3:

                linkStatus = ProfileResource.getString("PROFILE_CNTRL_LINK_STATUS_FAILED");

                break;

            default:

                linkStatus = ProfileResource.getString("PROFILE_CNTRL_LINK_STATUS_UNKNOWN");

                break;

        }

        /* return the result */
        return linkStatus;
    }
}
