package zaltevo.v0912api04.sam.util;

import zaltevo.shared.DefaultHelpBrokerExtension;
import zaltevo.v0912api04.sam.PreferenceStore;
import zaltevo.v0912api04.sam.SamResource;

/**
 * Help broker extension that sets the application icon on the help frame.
 */
public class IconFrameHelpBroker extends DefaultHelpBrokerExtension
{
    /**
     * Inits the presentation of the help.
     */
    public void initPresentation()
    {
        super.setApplicationIcon(
            SamResource.getGlobalIcon("ICON_MINIMIZED_AMW_HELP_IMAGE"));
        super.initPresentation();
    }

    /**
     * Passes the <code>PreferenceStore</code> on to the base class.
     * @param prefStore The preference store.
     */
    public void setPreferenceStore(PreferenceStore prefStore)
    {
        super.setPreferenceStore(prefStore);
    }

}
