package zaltevo.v1153api1.sam.util;

import zaltevo.shared.DefaultHelpBrokerExtension;
import zaltevo.shared.GenericPreferenceStore;

/**
 * Overrides the init presentation method to set the help application icon,
 * ICON_MINIMIZED_AMW_HELP_IMAGE.
 *
 * @see DefaultHelpBrokerExtension
 */
public class IconFrameHelpBroker extends DefaultHelpBrokerExtension
{
    /**
     * Sets the application icon of the help frame, then initializes the presentation.
     */
    public void initPresentation()
    {
        super.setApplicationIcon(Resource.getIcon("ICON_MINIMIZED_AMW_HELP_IMAGE"));
        super.initPresentation();
    }


    public void setPreferenceStore(GenericPreferenceStore preferenceStore)
    {
        super.setPreferenceStore(preferenceStore);
    }
}
