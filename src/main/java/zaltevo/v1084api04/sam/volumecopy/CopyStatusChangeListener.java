package zaltevo.v1084api04.sam.volumecopy;

import java.util.EventListener;

/**
 * Interface that all classes that want to be notified when a Copy Manager
 * copy status has changed in some way should implement. 
 *
 */

public interface CopyStatusChangeListener extends EventListener {

    /**
     * This method is called when a copy status has changed in some way.
     * It presumes that something programmatic needs to happen such as to 
     * update available volumes etc.
     */
    public void statusChanged(); 
}
