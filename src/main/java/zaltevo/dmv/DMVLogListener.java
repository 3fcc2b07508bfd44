package zaltevo.dmv;

import java.util.EventListener;

/**
 * This class defines the DMVLog interface that the DMV uses 
 * to notify listeners of exception messages.
 */
public interface DMVLogListener extends EventListener {
    public void doDMVLog(DMVLogEvent DMVErrorEvent);
}
