package zaltevo.v0912api02.sam.volume;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class TaskCompleteCloseListener
    extends WindowAdapter
{

    TaskCompleteCloseListener ( UpgradeMirrorRepositoriesWizard.UpgradeMirrorRepositoryTask i_Task )
    {
        // Set task
        task = i_Task;
    }

    // Override of windowClosed to dispatch a closing
    // event to the task's wizard.  Dispatching this is similar 
    // to using setVisible(false) on the wizard to remove 
    // it from view.
    public void windowClosed ( WindowEvent i_WindowEvent )
    {
        task.wizard.dispatchEvent( 
            new WindowEvent( task.wizard, WindowEvent.WINDOW_CLOSING ) );
    }

    private final UpgradeMirrorRepositoriesWizard.UpgradeMirrorRepositoryTask  task;

}   // END of TaskCompleteCloseListener CLASS
