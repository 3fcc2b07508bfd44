/*
 * Runs a host access configuration wizard. The select panel places an array of PendingHost objects
 * into a shared HashMap model under PENDING_HOSTS_KEY. On commit the dialog reads that array,
 * shows a busy window and starts a MultipleTaskSequencer that calls configurePendingHost for each
 * host. When the sequencer finishes, it closes the busy window, then either closes the dialog (if
 * canceled or if every host failed) or shows the completion panel. Failures are gathered into an
 * ExceptionHandler whose summary begins with a progress message.
 */
package zaltevo.v1015api00.sam.mapping;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.JALUtil;
import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.util.ExceptionHandler;
import zaltevo.v1015api00.shared.BusyWindow;
import zaltevo.v1015api00.shared.MultipleTaskSequencer;
import zaltevo.v1015api00.shared.wizard.DialogPanel;
import zaltevo.v1015api00.shared.wizard.ModelContentPanel;
import zaltevo.v1015api00.symbol.PendingHost;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.HashMap;

import javax.help.HelpBroker;
import javax.swing.SwingUtilities;

public class ConfigureHostAccessDialogPanel extends DialogPanel
{
    /**
     * The model value stored under this key must be a PendingHost array, because
     * performCommitAction casts it to one.
     */
    public static final String PENDING_HOSTS_KEY = "Pending Hosts";
    
    private BusyWindow m_BusyWindow;
    private StorageArrayFacade m_StorageArrayFacade;
    private boolean m_IsEmbedded;
    private ModelContentPanel m_SelectHostContentPanel;
    private HelpBroker m_HelpBroker;

    public ConfigureHostAccessDialogPanel(Window parent, StorageArrayFacade facade,HelpBroker helpBroker,boolean isEmbedded)
    {
        super( 2, isEmbedded );
        
        m_IsEmbedded = isEmbedded;
        m_StorageArrayFacade = facade;
        m_HelpBroker = helpBroker;
        
        m_SelectHostContentPanel = new SelectPendingHostsContentPanel( this, parent, facade, isEmbedded );
                
        // The model starts empty. Until the select panel stores an array, the get call in
        // performCommitAction returns null and the commit only writes a trace line.
        m_SelectHostContentPanel.setModel( new HashMap() );
        setContentPanel( m_SelectHostContentPanel );
        
        m_BusyWindow = new BusyWindow(parent);
        useBackgroundCommitAction( false, false );
    }

    public void performCommitAction() throws Exception
    {
        final PendingHost[] pendingHosts = (PendingHost[])m_SelectHostContentPanel.getModel().get( PENDING_HOSTS_KEY );

        // stop auto-close-on-success
        setCloseOnSuccess(false);
        
        // A null or empty selection starts no work and shows no busy window.
        if ( pendingHosts != null && pendingHosts.length > 0 )
        {
            try
            {
                // open busy window
                SwingUtilities.invokeLater( new Runnable() 
                {
                    // Runs later on the event thread. The visibility check avoids showing a window
                    // that is already visible.
                    public void run()
                    {
                        if (!m_BusyWindow.isVisible())
                        {
                            m_BusyWindow.setVisible(true);
                        }
                    }
                });
                
                // The outcome is handled in finished, not here, so automatic close-on-success is
                // turned off above.
                final ConfigureHostAccessSequencer sequencer = new ConfigureHostAccessSequencer( pendingHosts );
                sequencer.start();
            }
            catch ( Exception e )
            {
                // close busy window if exception thrown
                final WindowEvent we = new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING); 
                // Sending a closing event hides the busy window before the exception is rethrown
                // to the caller.
                m_BusyWindow.dispatchEvent(we);                
                throw e;
            }
        }
        else
        {
            Trace.println(79,"No pending hosts selected to configure.");
        }
    }

    protected void success()
    {
        // After the base success step, the dialog shows a child panel with
        // ConfigurationCompleteContentPanel under the same title and changes the card name.
        super.success();
        
        final String title = getTitle();

        final DialogPanel successPanel = new DialogPanel( 3, 
                                                          new ConfigurationCompleteContentPanel(m_IsEmbedded,m_HelpBroker),
                                                          m_IsEmbedded );
        successPanel.setTitle( title );
                  
        showChild( successPanel, false );
        
        setCardName( Resource.getString( "CONFIGURE_HOST_DIALOG_CONFIGURATION_COMPLETE_TITLE") );
    }

    private class ConfigureHostAccessSequencer extends MultipleTaskSequencer
    {
        public ConfigureHostAccessSequencer( Object[] argList )
        {
            // Each pending host in argList is passed to performOp as one argument.
            super( argList );
        }

        public Object performOp( Object arg ) throws ManagementOperationFailedException
        {
            m_StorageArrayFacade.configurePendingHost( (PendingHost)arg );
            return null;
        }

        public void finished( boolean canceled )
        {
            // Failure entries can be null. Only non-null entries are counted below as failed
            // hosts.
            Exception[] exceptions = getFailureArray();
            int errorCount = 0;
            
            // The busy window is closed first, whatever the outcome.
            m_BusyWindow.dispatchEvent( new WindowEvent( m_BusyWindow, WindowEvent.WINDOW_CLOSING ) );

            for (int i = 0; i < exceptions.length; i++)
                if (exceptions[i] != null)
                    errorCount++;

            // With 3 hosts, 3 failures close the dialog, while 2 failures still lead to the
            // completion panel. Any cancellation closes the dialog.
            if (canceled || errorCount >= getArgumentCount())
            {
                ConfigureHostAccessDialogPanel.this.close();
            }
            else
            {
                ConfigureHostAccessDialogPanel.this.success();
            }
        }

        /**
         * Only a ManagementOperationFailedException can be treated as a cancel. Any other
         * exception counts as a real failure.
         */
        public boolean isExceptionResultOfCancel( Exception e, Object argument )
        {
            // return code 30 marks a canceled operation
            if (e instanceof ManagementOperationFailedException
                && ((ManagementOperationFailedException)e).getJALReturnCode().getValue() == 30)
            {
                return true;
            }
            else
            {
                return false;
            }
        }

        public void checkAndDisplayDetailedErrors( final Exception[] exceptions, Object[] arguments )
        {
            ExceptionHandler exHandler = new ExceptionHandler()
            {
                public StringBuffer getSummary()
                {
                    StringBuffer summary = super.getSummary();
                    // The progress message gets two values: the length of the exceptions array and
                    // the number of arguments.
                    Object[] messageArgs = new Object[] { new Integer(exceptions.length), new Integer(ConfigureHostAccessSequencer.this.getArgumentCount()) };

                    summary.insert( 0, MessageFormat.format( Resource.getString("CONFIGURE_HOST_PROGRESS_MESSAGE"), messageArgs ) );

                    return summary;
                }
            };

            for (int i = 0; i < exceptions.length; i++)
                exHandler.addException( getSummaryForError( exceptions[i], arguments[i] ), exceptions[i],
                                        getDescriptionForError( exceptions[i], arguments[i] ),
                                        getOperationStringForError( exceptions[i], arguments[i] ) );

            // After a cancel the report is only saved. Otherwise a details dialog opens over the
            // parent window.
            if(isCanceled())
            {
                exHandler.saveReport();
            }
            else
            {
                exHandler.showDetailsDialog( ConfigureHostAccessDialogPanel.this.getParentWindow() );
            }
        }

        public String getDescriptionForError( Exception e, Object argument )
        {
            
            // For JAL failures the text comes from the return code. Other exceptions use the base
            // description.
            if ( e instanceof ManagementOperationFailedException )
                return JALUtil.getErrorString( ((ManagementOperationFailedException)e).getJALReturnCode() );
            else
                return super.getDescriptionForError( e, argument );
        }

        public String getOperationStringForError( Exception e, Object argument )
        {
            String opString;
            Object[] messageArgs = new Object[2];
            
            if ( e instanceof ManagementOperationFailedException )
            {
                // The message takes the numeric operation code from the exception and the host
                // argument's toString text.
                messageArgs[0] = new Integer(((ManagementOperationFailedException)e).getSYMbolOperation());
                messageArgs[1] = argument.toString();
                
                opString = MessageFormat.format( Resource.getString("MULTITASK_OPERATION_STRING_ARRAY_OP"), messageArgs );
            }
            else
                opString = super.getOperationStringForError( e, argument );

            return opString;
        }
    }
}
