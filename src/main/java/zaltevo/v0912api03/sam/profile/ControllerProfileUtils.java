/*
 * Turns a fibre interface's numeric link status into profile text, looking up each label through
 * ProfileResource.
 */
package zaltevo.v0912api03.sam.profile;

import zaltevo.v0912api03.symbol.FibreInterface;

public class ControllerProfileUtils {

	//---------------------------------------------------------
	// Map the fibre link status to its profile text.
	//---------------------------------------------------------
	public static String getLinkStatus( FibreInterface fibre )
	{
		String fibreStatus = null;

		// Value 1 gives the up text, 2 down and 3 failed; any other value, such as 0 or 4, gives
		// the unknown text.
		switch( fibre.getLinkStatus().getValue() ) {
			case 1  : fibreStatus = ProfileResource.getString( "PROFILE_CNTRL_LINK_STATUS_UP"     );   break;
			case 2  : fibreStatus = ProfileResource.getString( "PROFILE_CNTRL_LINK_STATUS_DOWN"   );   break;
			case 3  : fibreStatus = ProfileResource.getString( "PROFILE_CNTRL_LINK_STATUS_FAILED" );   break;
			default : fibreStatus = ProfileResource.getString( "PROFILE_CNTRL_LINK_STATUS_UNKNOWN" );   break;
	   	}
		return fibreStatus;
	}

}
