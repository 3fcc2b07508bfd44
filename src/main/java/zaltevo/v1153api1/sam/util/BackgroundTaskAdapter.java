package zaltevo.v1153api1.sam.util;

import zaltevo.v1153api1.shared.AbstractTaskAdapter;
import zaltevo.v1153api1.shared.BusyWindow;

import java.awt.Window;

/**
 * A specialized subclass of the AbstractTaskAdapter class that shows
 * a BusyWindow for the parent window.
 */
@Deprecated
public abstract class BackgroundTaskAdapter extends AbstractTaskAdapter {

    public BackgroundTaskAdapter(Window oParent, Object oAMWStorageArrayFacade) {
        this(oParent, new BusyWindow(oParent));
    }

    public BackgroundTaskAdapter(Window oParent, BusyWindow oBusyWindow) {
        super(oParent, oBusyWindow);
    }

    public BackgroundTaskAdapter(Window oParent) {
        this(oParent, new BusyWindow(oParent));
    }

}
