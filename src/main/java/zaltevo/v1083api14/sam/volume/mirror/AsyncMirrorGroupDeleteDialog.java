/*
 * A confirmation dialog for deleting one asynchronous mirror group. It builds an information
 * message naming the group, a Delete button and a Cancel button. It then installs a background
 * busy task as the commit action. When that task runs, it asks the facade to delete the group in
 * forced mode and traces the call before and after.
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
import zaltevo.v1083api14.symbol.UnicodeTranslator;

import java.awt.Window;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.swing.JButton;

/**
 * This allows admin to delete the selected Asynchronous Mirror group.
 */
public class AsyncMirrorGroupDeleteDialog extends ParentModalDialogV2
{

    /**
     * Read from the resource bundle once, when the class is loaded, and reused for every dialog
     * instance.
     */
    private static final String DELETE_BUTTON_CAPTION = Resource
            .getString( "ASYNC_MIRROR_GROUP_DELETE_BUTTON" );

    private AsyncMirrorGroupInfo m_AsyncMirrorGroupInfo;

    private StorageArrayFacade m_Facade;


    /**
     * Constructor.
     *
     * @param aParent Parent window.
     * @param facade Facade.
     * @param asyncMirrorGroupInfo Async Mirror Group Info.
     */
    public AsyncMirrorGroupDeleteDialog( Window aParent, StorageArrayFacade facade,
        AsyncMirrorGroupInfo asyncMirrorGroupInfo )
    {
        // No stock buttons are requested, so createButtons supplies the Delete and Cancel buttons
        // itself.
        super( aParent, DialogPanel.ButtonOption.NO_BUTTONS, null );
        m_AsyncMirrorGroupInfo = asyncMirrorGroupInfo;
        m_Facade = facade;
        initializeComponents();
    }

    private void initializeComponents()
    {
        // The group label's raw value goes through UnicodeTranslator before it is formatted into
        // the message.
        String asyncMirrorGroupName = UnicodeTranslator.getString( m_AsyncMirrorGroupInfo.getLabel().getValue() );
        // Intial Caution Message.
        String deleteMsg = MessageFormat
                .format( Resource.getString( "ASYNC_MIRROR_GROUP_DELETE_DlG_MESSAGE" ),
                    asyncMirrorGroupName );
        MessageContentPanel deleteMirrorGroupDlgPanel = new MessageContentPanel( deleteMsg,
            MessageContentPanel.IconOption.INFORMATION );
        setTitle( Resource.getString( "ASYNC_MIRROR_GROUP_DELETE_DLG_TITLE" ) );
        createButtons();
        setContentPanel( new ContentPanel( deleteMirrorGroupDlgPanel ) );
        setVisible( true );
        // The task is wrapped in a background busy task tied to this dialog, so the facade call
        // runs as that task rather than inline in this method.
        setCommitTaskAction( TaskFactory.createBackgroundBusyTask( new DeleteTask( true ), this ) );
    }

    private void createButtons()
    {
        JButton deleteButton = new JButton();
        deleteButton.setText( DELETE_BUTTON_CAPTION );
        deleteButton.setMnemonic( Resource.getChar( "ASYNC_MIRROR_GROUP_DELETE_BUTTON_MNEMONIC" ) );
        // Giving the custom button the OK action command lets it act as the dialog's OK/commit
        // button and become the default button set on the next line.
        deleteButton.setActionCommand( DialogPanel.OK_LABEL );
        setDefaultButton( DialogPanel.OK_LABEL );
        addButton( deleteButton );
        addCancelButton();
    }

    /**
     * Runs the deletion for the group held by the enclosing dialog; the only instance here is
     * created with forcedMode true.
     */
    private class DeleteTask extends AbstractTask<Void>
    {

        private boolean mi_IsForcedMode;


        DeleteTask( boolean forcedMode )
        {
            mi_IsForcedMode = forcedMode;
        }

        @Override
        protected Void doTask( boolean infoHasBeenDisplayed, boolean shouldRetry ) throws Exception
        {
            Trace.getComponent( 122 ).println( Level.INFO,
                "Issuing the SYMbol call to deletemirror group", new Object[0] );
            // If the facade throws, the second trace line is not reached and the exception leaves
            // doTask.
            m_Facade.deleteAsyncMirrorGroup( m_AsyncMirrorGroupInfo, mi_IsForcedMode );
            Trace.getComponent( 122 ).println( Level.INFO,
                "deleted the mirror group successfully", new Object[0] );
            return null;
        }
    }
}
