/*
 * Callback a wizard Card keeps only one of; Card calls changeFinish when its finish state changes.
 */
package zaltevo.v1153api1.shared.wizard;

import java.util.EventListener;

public interface CardChangeListener extends EventListener
{
    public void requestNext();

    public void requestClose();

    public void changeFinish(boolean finish);
}
