/*
 * Receives each DomainChangeEvent through its single domainChanged callback.
 */
package zaltevo.dmv.internal;

import java.util.EventListener;

public interface DomainChangeListener extends EventListener {
    public void domainChanged(DomainChangeEvent event);
}

/* End of DomainChangeListener.java */
