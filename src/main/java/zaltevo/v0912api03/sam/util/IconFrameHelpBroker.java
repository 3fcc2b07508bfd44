package zaltevo.v0912api03.sam.util;

import zaltevo.shared.DefaultHelpBrokerExtension;
import zaltevo.v0912api03.sam.PreferenceStore;
import zaltevo.v0912api03.sam.SamResource;

public class IconFrameHelpBroker extends DefaultHelpBrokerExtension
{
	/**
	 * Create the 'viewer' user interface.
	 */
	public void initPresentation()
	{
		// Set the frame icon to use in the viewer.
		super.setApplicationIcon(SamResource.getGlobalIcon("ICON_MINIMIZED_AMW_HELP_IMAGE"));

		super.initPresentation();

	} // initPresentation()

	/**
	 * Set the preference store for the frame that launched the help.
	 */
	public void setPreferenceStore(PreferenceStore preferenceStore)
	{
		super.setPreferenceStore(preferenceStore);

	} // setPreferenceStore(PreferenceStore)

} // class IconFrameHelpBroker

/* End of IconFrameHelpBroker.java */
