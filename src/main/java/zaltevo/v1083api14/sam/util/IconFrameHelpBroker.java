package zaltevo.v1083api14.sam.util;

import zaltevo.shared.DefaultHelpBrokerExtension;
import zaltevo.shared.GenericPreferenceStore;

/**
 * Help broker that shows the minimized help icon.
 */
public class IconFrameHelpBroker extends DefaultHelpBrokerExtension
{
    /**
     * Standard constructor.
     */
    public IconFrameHelpBroker ()
    {
        super ();
    } // IconFrameHelpBroker

    /**
     * IconFrameHelpBroker :: initPresentation - Initializes the view object.
     */
    public void initPresentation ()
    {
        super.setApplicationIcon (Resource.getIcon ("ICON_MINIMIZED_AMW_HELP_IMAGE"));

        super.initPresentation ();
    } // initPresentation

    /**
     * This sets the preference store.
     *
     * @param preferenceStore The preference store.
     *
     * @see     GenericPreferenceStore
     */
    public void setPreferenceStore (GenericPreferenceStore preferenceStore)
    {
        super.setPreferenceStore (preferenceStore);
    } // setPreferenceStore

} // IconFrameHelpBroker
