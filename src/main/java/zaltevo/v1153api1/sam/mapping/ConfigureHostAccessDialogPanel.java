/*
 * Configures the pending hosts the user selects, showing a busy window while the work runs and
 * then a completion page. The selection panel and this dialog share a HashMap model, and commit
 * reads the chosen PendingHost array from it under PENDING_HOSTS_KEY. A MultipleTaskSequencer then
 * calls configurePendingHost for each host. When it finishes, the busy window is closed. The
 * dialog then closes on cancel or when every host failed, and otherwise moves to the completion
 * page through success(). Failures are gathered into an ExceptionHandler report.
 */
package zaltevo.v1153api1.sam.mapping;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.ExceptionHandler;
import zaltevo.v1153api1.shared.BusyWindow;
import zaltevo.v1153api1.shared.MultipleTaskSequencer;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.ModelContentPanel;
import zaltevo.v1153api1.symbol.PendingHost;
import zaltevo.v1153api1.symbol.ReturnCode;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.HashMap;

import javax.help.HelpBroker;
import javax.swing.SwingUtilities;

public class ConfigureHostAccessDialogPanel extends DialogPanel
{
    /**
     * Model key that performCommitAction reads to get the selected PendingHost array.
     */
    public static final String PENDING_HOSTS_KEY = "Pending Hosts";        //$NON-NLS-1$
    private StorageArrayFacade m_StorageArrayFacade;
    private boolean m_IsEmbedded;
    private ModelContentPanel m_SelectHostContentPanel;
    private BusyWindow m_BusyWindow;
    private HelpBroker m_HelpBroker;

    public ConfigureHostAccessDialogPanel( Window parent, StorageArrayFacade facade, HelpBroker helpBroker, boolean embedded )
    {
        super( 2, embedded );
        m_IsEmbedded = embedded;
        m_StorageArrayFacade = facade;
        m_HelpBroker = helpBroker;
        m_SelectHostContentPanel = new SelectPendingHostsContentPanel( this, parent, facade, embedded );
        // An empty map starts the shared model; a null or empty selection under the key means
        // nothing to configure.
        m_SelectHostContentPanel.setModel( new HashMap() );
        setContentPanel( m_SelectHostContentPanel );

        m_BusyWindow = new BusyWindow( parent );

        useBackgroundCommitAction( false, false );
    }

    public void performCommitAction() throws Exception
    {
        PendingHost[] pendingHost = (PendingHost[])m_SelectHostContentPanel.getModel().get( PENDING_HOSTS_KEY );
        // Automatic closing on success is switched off, so the sequencer's finished() alone
        // chooses between close() and success().
        setCloseOnSuccess( false );
        if( pendingHost != null && pendingHost.length > 0 )
            {
            try
                {
                // Showing the busy window is queued on the Swing event thread, and the visibility
                // check avoids showing it again if it is already up.
                SwingUtilities.invokeLater( new Runnable()
                    {
                    public void run()
                        {
                        if( !m_BusyWindow.isVisible() )
                            m_BusyWindow.setVisible( true );
                        }
                    } );
                ConfigureHostAccessSequencer configHost = new ConfigureHostAccessSequencer( pendingHost );
                configHost.start();
                }
            catch( Exception e )
                {
                // If starting the work throws, the busy window is sent a closing event before the
                // exception is passed back to the caller.
                m_BusyWindow.dispatchEvent( new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING) );
                throw e;
                }
            }
            else
            {
                // An empty or missing selection is only traced; no sequencer runs, so neither
                // close() nor success() is reached here.
                Trace.println( 79, "No pending hosts selected to configure.");        //$NON-NLS-1$
            }
    }

    protected void success()
    {
        // After the base success handling, the completion page is shown as a child dialog that
        // reuses this dialog's title.
        super.success();
        ContentPanel contentPanel = new ConfigurationCompleteContentPanel( m_IsEmbedded, m_HelpBroker );
        DialogPanel dialogPanel = new DialogPanel( 3, contentPanel, m_IsEmbedded );
        dialogPanel.setTitle( getTitle() );
        showChild( dialogPanel, false );
        setCardName( Resource.getString( "CONFIGURE_HOST_DIALOG_CONFIGURATION_COMPLETE_TITLE" ) );        //$NON-NLS-1$
    }

    private class ConfigureHostAccessSequencer extends MultipleTaskSequencer
    {
        public ConfigureHostAccessSequencer( Object[] arguments )
        {
            super( arguments );
        }

        /**
         * Failures flagged here count as user cancellation rather than real errors.
         */
        public boolean isExceptionResultOfCancel(Exception error, Object argument)
        {
            // Return code 30 is returned if the user cancels.
            if( error instanceof ManagementOperationFailedException )
                {
                ManagementOperationFailedException jalError = (ManagementOperationFailedException)error;
                // Only a password-authentication failure return code is treated as a cancel; other
                // management failures stay errors.
                if( jalError.getJALReturnCode().getValue() == ReturnCode.RETCODE_AUTH_FAIL_PASSWORD )
                    return true;
                }
            return false;
        }

        /**
         * Builds one report entry per failure. The summary is prefixed with a message formatted
         * from the failure count and the total host count, e.g. 2 failures out of 5 hosts yields
         * {2, 5}. A cancelled run saves the report; otherwise the details are shown over the
         * parent window.
         */
        public void checkAndDisplayDetailedErrors( Exception[] error, Object[] argument )
        {
            ExceptionHandler exceptionHandler = new ExceptionHandler()
                {
                public StringBuffer getSummary()
                {
                    StringBuffer temp = super.getSummary();
                    Object[] args = new Object[2];
                    args[0] = new Integer( error.length );
                    args[1] = new Integer( ConfigureHostAccessSequencer.this.getArgumentCount() );
                    temp.insert( 0, MessageFormat.format( Resource.getString( "CONFIGURE_HOST_PROGRESS_MESSAGE" ), args ));        //$NON-NLS-1$
                    return temp;
                }
                };
            for( int c = 0; c < error.length; c++ )
                {
                exceptionHandler.addException( getSummaryForError( error[c], argument[c] ),
                                               error[c],
                                               getDescriptionForError( error[c], argument[c] ),
                                               getOperationStringForError( error[c], argument[c] ) );
                }
            if( isCanceled() )
                exceptionHandler.saveReport();
            else
                exceptionHandler.showDetailsDialog( ConfigureHostAccessDialogPanel.this.getParentWindow() );
        }

        /**
         * Management failures are described by the text for their JAL return code; other
         * exceptions use the base description.
         */
        public String getDescriptionForError( Exception error, Object argument )
        {
            if( error instanceof ManagementOperationFailedException )
                return JALUtil.getErrorString( ( (ManagementOperationFailedException)error ).getJALReturnCode() );
            else
                return super.getDescriptionForError( error, argument );
        }

        /**
         * For management failures, the message is formatted from the SYMbol operation number and
         * the host's toString(); other errors fall back to the base class.
         */
        public String getOperationStringForError( Exception error, Object argument )
        {
            Object[] args = new Object[2];
            if( error instanceof ManagementOperationFailedException )
                {
                args[0] = new Integer( ( (ManagementOperationFailedException)error ).getSYMbolOperation() );
                args[1] = argument.toString();
                return MessageFormat.format( Resource.getString( "MULTITASK_OPERATION_STRING_ARRAY_OP" ), args );        //$NON-NLS-1$
                }
            return super.getOperationStringForError( error, argument );
        }

        /**
         * Each sequencer argument is one PendingHost; no result is needed, so null is returned.
         */
        public Object performOp( Object op ) throws ManagementOperationFailedException
        {
            PendingHost pendingHost = (PendingHost)op;
            m_StorageArrayFacade.configurePendingHost( pendingHost );
            return null;
        }

        /**
         * Counts failures to decide the outcome: with 3 hosts, 2 failures still lead to success(),
         * while 3 failures, or any cancel, close the dialog.
         */
        public void finished( boolean isCancel )
        {
            Exception[] errors = getFailureArray();
            int numErrors = 0;

            // Always dispatch busy window close operation
            m_BusyWindow.dispatchEvent( new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING) );

            // Null slots in the failure array are hosts that were configured without error.
            for( int index = 0; index < errors.length; index++ )
                {
                if( errors[ index ] != null )
                    {
                    // Cancel process, if n of n configuration requests have failed.
                    numErrors++;
                    }
                }

            // Don't progress to the next dialog on failure or cancel
            if( isCancel || (numErrors >= getArgumentCount()) )
                ConfigureHostAccessDialogPanel.this.close();
            else
                ConfigureHostAccessDialogPanel.this.success();
        }
    }
}
