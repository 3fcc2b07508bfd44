/*
 * Help broker that sets the minimized help icon as its application icon before running the base
 * presentation setup, and passes its preference store straight to the base class.
 */
package zaltevo.v0912api02.sam.util;

import zaltevo.shared.DefaultHelpBrokerExtension;
import zaltevo.v0912api02.sam.PreferenceStore;
import zaltevo.v0912api02.sam.SamResource;

public class IconFrameHelpBroker extends DefaultHelpBrokerExtension {
   
   /**
    * <!-- initPresentation -->
    * <p>
    * Initializes presentation set up
    * </p>
    */
   public void initPresentation()
   {
      // Sets the icon before calling the base initPresentation, so the icon is already in place
      // while that setup runs.
      super.setApplicationIcon(
            SamResource.getGlobalIcon(
               "ICON_MINIMIZED_AMW_HELP_IMAGE" ) );
      super.initPresentation();
   }
   
   
   /**
    * <!-- setPreferenceStore -->
    * <p>
    * Set the PreferenceStore
    * </p>
    * 
    * @param aPreferenceStore
    */
   public void setPreferenceStore( PreferenceStore aPreferenceStore )
   {
      super.setPreferenceStore( aPreferenceStore );
   }

}
