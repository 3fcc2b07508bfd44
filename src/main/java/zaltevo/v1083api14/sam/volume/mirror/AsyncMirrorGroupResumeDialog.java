/*
 * A yes/no confirmation dialog for resuming one asynchronous mirror group. The message is
 * formatted with the group's label and its total member count, complete and incomplete together. A
 * ResumeTask, wrapped in a background busy task, is installed as the commit action before the
 * dialog becomes visible. When the task runs, it calls resumeAsyncMirrorGroup with the group's
 * reference and traces the call before and after.
 */
package zaltevo.v1083api14.sam.volume.mirror;

import zaltevo.trace.Trace;
import zaltevo.v1083api14.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1083api14.sam.jal.StorageArrayFacade;
import zaltevo.v1083api14.shared.task.AbstractTask;
import zaltevo.v1083api14.shared.task.TaskFactory;
import zaltevo.v1083api14.shared.wizard.ContentPanel;
import zaltevo.v1083api14.shared.wizard.DialogPanel;
import zaltevo.v1083api14.shared.wizard.MessageContentPanel;
import zaltevo.v1083api14.shared.wizard.ParentModalDialogV2;

import java.awt.Window;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.help.HelpBroker;

/**
 * This allows admin to resume the selected Asynchronous Mirror group.
 */
public class AsyncMirrorGroupResumeDialog extends ParentModalDialogV2
{

    private StorageArrayFacade m_Facade;
    private AsyncMirrorGroupInfo m_AsyncMirrorGroupInfo;


    /**
     * Constructor.
     *
     * @param aParent owner.
     * @param facade Facade.
     * @param asyncMirrorGroupInfo Async Mirror Group.
     * @param theHelpBroker help broker.
     */
    public AsyncMirrorGroupResumeDialog( Window aParent, StorageArrayFacade facade,
        AsyncMirrorGroupInfo asyncMirrorGroupInfo, HelpBroker theHelpBroker )
    {
        // The stock YES_NO buttons are used, so no custom buttons are created here.
        super( aParent, DialogPanel.ButtonOption.YES_NO, null );
        m_AsyncMirrorGroupInfo = asyncMirrorGroupInfo;
        m_Facade = facade;
        initializeComponents();
    }

    private void initializeComponents()
    {

        // Incomplete and complete members are counted together; for example, 2 incomplete and 3
        // complete members put 5 into the message.
        int totalMemberCount = m_AsyncMirrorGroupInfo.getAssociatedIncompleteMembers().length
                + m_AsyncMirrorGroupInfo.getAssociatedMembers().length;
        String msg = MessageFormat.format(
            Resource.getString( "ASYNC_MIRROR_GROUP_RESUME_DLG_CAUTION_MESSAGE" ),
            m_AsyncMirrorGroupInfo.getUserAssignedLabel(), totalMemberCount );
        MessageContentPanel deleteMirrorGroupDlgPanel = new MessageContentPanel( msg,
                MessageContentPanel.IconOption.INFORMATION );
        setTitle( Resource.getString( "ASYNC_MIRROR_GROUP_RESUME_DLG_TITLE" ) );
        setContentPanel( new ContentPanel( deleteMirrorGroupDlgPanel ) );
        // The default button is set by the OK label, even though the stock buttons are Yes and No.
        setDefaultButton( DialogPanel.OK_LABEL );
        // The commit action is installed before setVisible on the next line, so it is already in
        // place while the dialog is shown.
        setCommitTaskAction( TaskFactory.createBackgroundBusyTask( new ResumeTask(), this ) );
        setVisible( true );
    }

    /**
     * Runs the resume for the group held by the enclosing dialog.
     */
    private class ResumeTask extends AbstractTask<Void>
    {

        @Override
        protected Void doTask( boolean infoHasBeenDisplayed, boolean shouldRetry ) throws Exception
        {
            Trace.getComponent( 122 ).println( Level.INFO,
                "Issuing the SYMbol call to resumemirror group", new Object[0] );
            // If the facade throws, the success trace line is not reached and the exception leaves
            // doTask.
            m_Facade.resumeAsyncMirrorGroup( m_AsyncMirrorGroupInfo.getGroupRef() );
            Trace.getComponent( 122 ).println( Level.INFO,
                "resumed the mirror group successfully", new Object[0] );
            return null;
        }
    }
}
