package zaltevo.v0912api02.sam.util;

import java.util.EventListener;

public interface LaunchPopupListener extends EventListener
{
   /**
    * <!-- performPopup -->
    * <p>
    *         Take specific action to launch a popup menu. 
    * </p>
    * @param aAction  the type of object needed to determine what 'can' be performed.
    */
   public void performPopup(LaunchPopupEvent aAction);
}
