package zaltevo.v1086api28.sam.util;

import zaltevo.shared.DefaultHelpBrokerExtension;
import zaltevo.shared.GenericPreferenceStore;

/**
 * Help broker extension that provides a specific icon for the AMW Help
 * Broker frame.
 */
public class IconFrameHelpBroker extends DefaultHelpBrokerExtension
{

    /**
     * Default constructor.
     */
    public IconFrameHelpBroker()
    {
        super();
    }
    
    /**
     * Set help's frame icon to be any specific icon by calling
     * setApplicationIcon( javax.swing.Icon icon)
     */
    public void initPresentation()
    {
        super
            .setApplicationIcon(Resource
                .getIcon("ICON_MINIMIZED_AMW_HELP_IMAGE"));
        super.initPresentation();
    }

    /**
     * Asign the preference store for the application.
     * @param preferenceStore object.
     */
    public void setPreferenceStore(GenericPreferenceStore preferenceStore)
    {
        super.setPreferenceStore(preferenceStore);
    }

}
