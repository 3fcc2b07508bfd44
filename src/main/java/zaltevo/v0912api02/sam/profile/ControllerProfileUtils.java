/*
 * Maps a fibre interface's numeric link status to a localized profile string.
 */
package zaltevo.v0912api02.sam.profile;

import zaltevo.v0912api02.symbol.FibreInterface;

public class ControllerProfileUtils {

	public static String getLinkStatus(FibreInterface fibreInterface) {

		String linkStatusString = null;
		
		// 1: up, 2: down, 3: failed
		switch (fibreInterface.getLinkStatus().getValue()) {
			case 1:
			    linkStatusString = ProfileResource.getString("PROFILE_CNTRL_LINK_STATUS_UP");
			    break;
			case 2:
			    linkStatusString = ProfileResource.getString("PROFILE_CNTRL_LINK_STATUS_DOWN");
			    break;
			case 3: 
			    linkStatusString = ProfileResource.getString("PROFILE_CNTRL_LINK_STATUS_FAILED");
			    break;
			// Any code other than 1, 2 or 3 is shown with the unknown string, not as an error.
			default: 
			    linkStatusString = ProfileResource.getString("PROFILE_CNTRL_LINK_STATUS_UNKNOWN");
			    break;
		}
		
		return linkStatusString;
	}

}
