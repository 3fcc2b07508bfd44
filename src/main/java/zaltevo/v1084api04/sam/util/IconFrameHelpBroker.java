/*
 * A help broker that sets the minimized help icon from Resource before the inherited presentation
 * setup runs; setPreferenceStore only delegates to its parent.
 */
package zaltevo.v1084api04.sam.util;

import zaltevo.shared.DefaultHelpBrokerExtension;
import zaltevo.shared.GenericPreferenceStore;

public class IconFrameHelpBroker extends DefaultHelpBrokerExtension {
    @Override
    public void initPresentation() {
        super.setApplicationIcon(Resource.getIcon("ICON_MINIMIZED_AMW_HELP_IMAGE"));
        super.initPresentation();
    }
    @Override
    public void setPreferenceStore(GenericPreferenceStore store) {
        super.setPreferenceStore(store);
    }
}
