/*
 * Turns a fibre interface's numeric link status into a localized label from ProfileResource,
 * reporting any value other than 1, 2 or 3 as unknown.
 */
package zaltevo.v0912api01.sam.profile;

import zaltevo.v0912api01.symbol.FibreInterface;

public class ControllerProfileUtils
{
    public static String getLinkStatus(FibreInterface IfaceInfo)
    {
        String StatusText = null;

		//link status values: 1 up, 2 down, 3 failed
		switch (IfaceInfo.getLinkStatus().getValue())
		{
			case 1:
                    StatusText = ProfileResource.getString("PROFILE_CNTRL_LINK_STATUS_UP");
					break;
			case 3:
                    StatusText = ProfileResource.getString("PROFILE_CNTRL_LINK_STATUS_FAILED");
					break;
			case 2:
                    StatusText = ProfileResource.getString("PROFILE_CNTRL_LINK_STATUS_DOWN");
					break;
			default:
                    StatusText = ProfileResource.getString("PROFILE_CNTRL_LINK_STATUS_UNKNOWN");
					break;
		}

        // Every branch, the default one included, sets StatusText before this return.
        return StatusText;
    }
}
