/*
 * Asks the user to confirm a manual resynchronization of one asynchronous mirror group and, on
 * Yes, runs it. The constructor only stores the parent window, facade and group, and nothing is
 * shown until initialize is called. initialize opens a yes/no MessagePanel. Its close listener
 * checks the response and, for Yes, starts a background busy task that calls
 * synchronizeAsyncMirrorGroup with the group's reference.
 */
package zaltevo.v1083api14.sam.volume.mirror;

import zaltevo.v1083api14.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1083api14.sam.jal.StorageArrayFacade;
import zaltevo.v1083api14.shared.task.AbstractTask;
import zaltevo.v1083api14.shared.task.TaskFactory;
import zaltevo.v1083api14.shared.wizard.DialogPanel;
import zaltevo.v1083api14.shared.wizard.DialogPanelEvent;
import zaltevo.v1083api14.shared.wizard.DialogPanelListener;
import zaltevo.v1083api14.shared.wizard.MessagePanel;

import java.awt.Window;

public class AsyncMirrorGroupManualSyncDialog
{

    private StorageArrayFacade m_Facade;
    private Window m_Parent;
    private AsyncMirrorGroupInfo m_AsyncMirrorGroupInfo;


    public AsyncMirrorGroupManualSyncDialog( Window parent, StorageArrayFacade facade,
        AsyncMirrorGroupInfo info )
    {
        m_Parent = parent;
        m_Facade = facade;
        m_AsyncMirrorGroupInfo = info;
    }


    /**
     * Builds and shows the confirmation; every call creates a new panel and listener.
     */
    public void initialize()
    {
        MessagePanel confirmationDialog = new MessagePanel(
                Resource.getString( "RESYNC_MIRROR_GROUP_DIALOG_TITLE" ),
                Resource.getString( "RESYNC_MIRROR_GROUP_DIALOG_MESSAGE" ),
                3, DialogPanel.ButtonOption.YES_NO );
        confirmationDialog.addDialogPanelListener( new DialogPanelListener()
            {

                @Override
                public void panelClosed( DialogPanelEvent aEvent )
                {
                    MessagePanel source = ( MessagePanel )aEvent.getSource();
                    // Any response other than Yes, including No, simply closes the panel without
                    // contacting the array.
                    if ( source.getResponse().equals( DialogPanel.YES_LABEL ) )
                    {
                        // The background task is built and run inside the listener, so the
                        // synchronization starts only after the confirmation panel has closed.
                        TaskFactory.createBackgroundBusyTask( new AbstractTask<Void>()
                            {

                                @Override
                                protected Void doTask( boolean infoHasBeenDisplayed,
                                    boolean shouldRetry ) throws Exception
                                {
                                    // Only the group reference is passed, not the whole info
                                    // object.
                                    m_Facade.synchronizeAsyncMirrorGroup(
                                        m_AsyncMirrorGroupInfo.getGroupRef() );
                                    return null;
                                }
                            }, m_Parent ).run();
                    }
                }
            } );
        // The panel is shown against the stored parent window, and the true flag is passed to
        // showDialog.
        confirmationDialog.showDialog( m_Parent, true );
    }
}
