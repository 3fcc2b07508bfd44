/*
 * Help broker that shows its own icon when minimized and otherwise keeps the inherited behavior.
 */
package zaltevo.v0912api01.sam.util;

import zaltevo.shared.DefaultHelpBrokerExtension;
import zaltevo.v0912api01.sam.PreferenceStore;
import zaltevo.v0912api01.sam.SamResource;

/**
 * Extension of standard helpbroker that customizes the minimized image.
 */
public class IconFrameHelpBroker extends DefaultHelpBrokerExtension
{

	
	public IconFrameHelpBroker()
	{
	}

	public void initPresentation()
	{
		// The icon is set before the base initialization runs, so it is already in place when the
		// presentation is built.
		super.setApplicationIcon(SamResource.getGlobalIcon("ICON_MINIMIZED_AMW_HELP_IMAGE"));
		super.initPresentation();
	}

    public void setPreferenceStore(PreferenceStore pStore)
    {
        // Only forwards to the base class.
        super.setPreferenceStore(pStore);
    }	
}
