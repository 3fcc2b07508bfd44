package zaltevo.v1010api33.sam.eventviewer;

import zaltevo.v1010api33.shared.MessageBox;

/**This runnable will notify the user that something went wrong while the 
 * event viewer was trying to save the MEL to a file.
 */
class EventViewerJDialogClosure6 implements Runnable {
    
    private final EventViewerJDialog.SaveMELWorkerThread thread;
    
    /**Constructs an <code>EventViewerJDialogClosure6</code> object.
     * @param worker the object that was writing the MEL
     */
    EventViewerJDialogClosure6(EventViewerJDialog.SaveMELWorkerThread worker) {
        this.thread = worker;
    }
    
    /**Displays the error message box for the user.
     */
    public void run() {
        MessageBox errorBox = new MessageBox(thread.dialog,
            Resource.getString("EV_DEFAULT_WINDOW_TITLE"),
            Resource.getGlobalString("ERROR_WRITING_FILE"),
            2,
            4,
            10);
        errorBox.setVisible(true);
    }
}
