package zaltevo.v1084api04.sam.util;

import java.util.EventListener;

public interface SelectionListener extends EventListener
{
    void actionPerformed(SelectionEvent selectionEvent);
}

// End of file SelectionListener.java
