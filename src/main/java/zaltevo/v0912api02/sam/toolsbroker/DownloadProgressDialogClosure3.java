package zaltevo.v0912api02.sam.toolsbroker;

import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.shared.MessageBox;

/**
 * Shows the error message when saving the status log fails.
 */
class DownloadProgressDialogClosure3 implements Runnable {

    /** The worker thread that tried to save the log */
    private final DownloadProgressDialog.SaveStatusWorkerThread thread;

    DownloadProgressDialogClosure3(DownloadProgressDialog.SaveStatusWorkerThread thread) {
        this.thread = thread;
    }

    /**
     * Pops up the error message.
     */
    public void run() {
        new MessageBox(thread.dialog, Resource.getString("PDFD_SAVE_LOG_ERROR_MSG_TITLE"), SamResource
                .getGlobalString("ERROR_WRITING_FILE"), 2, 4, 10).setVisible(true);
    }
}
