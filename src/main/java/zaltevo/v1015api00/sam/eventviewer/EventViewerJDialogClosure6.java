/*
 * Runnable that, when run, opens a MessageBox reporting a file-writing error, parented to the save
 * worker thread's enclosing dialog and titled with the event viewer's default window title.
 */
package zaltevo.v1015api00.sam.eventviewer;

import zaltevo.v1015api00.shared.MessageBox;

class EventViewerJDialogClosure6
    implements Runnable {
    private final EventViewerJDialog.SaveMELWorkerThread workerThread;

    EventViewerJDialogClosure6(EventViewerJDialog.SaveMELWorkerThread saveMELWorkerThread) {
        this.workerThread = saveMELWorkerThread;
    }

    public void run() {
        new MessageBox(this.workerThread.this$0, Resource.getString("EV_DEFAULT_WINDOW_TITLE"), Resource.getGlobalString("ERROR_WRITING_FILE"), 2, 4, 10).setVisible(true);
    }
}
