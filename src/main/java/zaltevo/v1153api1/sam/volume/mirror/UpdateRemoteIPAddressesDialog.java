/*
 * Asks for confirmation to update the mirror channel's remote target portals for a remote array,
 * then does the update in a background busy task. When the task runs, it queues the dialog's
 * close, looks up the RemoteTargetService for the coupled device and finds the local remote-target
 * record whose reference token matches the mirror group's channel target. It rejects targets of
 * the wrong interface type, then writes the service's portal list through the facade. Outcome
 * messages are queued on the event thread; a flag records whether one was already shown, so done()
 * shows success only when no other message appeared and no error occurred.
 */
package zaltevo.v1153api1.sam.volume.mirror;

import zaltevo.services.sa.RemoteTargetService;
import zaltevo.services.sa.ServiceBroker;
import zaltevo.services.sa.ServiceBrokerSupport;
import zaltevo.shared.DeviceCoupler;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1153api1.sam.jal.RemoteTargetInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessageContentPanel;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;
import zaltevo.v1153api1.symbol.ScsiNodeRef;
import zaltevo.v1153api1.symbol.TargetPortal;

import java.awt.Dialog;
import java.awt.Window;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;

import javax.swing.SwingUtilities;

public class UpdateRemoteIPAddressesDialog extends ParentModalDialogV2
{

    /**
     * Warnings for failed service or remote-target lookups in the task are written to this trace
     * component.
     */
    private final static TraceComponent TRACE_COMPONENT = Trace.getComponent(
                    122);
    

    
    private AsyncMirrorGroupInfo m_AsyncMirrorGroup;

    private StorageArrayFacade m_StorageArrayFacade;
    
    private DeviceCoupler m_DeviceCoupler;
    
    private Window m_ParentWindow;
    
    
    public UpdateRemoteIPAddressesDialog( 
            Window parent,    
            StorageArrayFacade facade, 
            DeviceCoupler coupler,
            AsyncMirrorGroupInfo asyncMirrorGroup)
    {        
        // The message names the remote device by casting the coupler to ServiceBrokerSupport, so a
        // coupler of any other type fails here with a ClassCastException.
        super( parent,        
               Dialog.ModalityType.DOCUMENT_MODAL,
               DialogPanel.ButtonOption.OK_CANCEL,
               new MessageContentPanel( 
                       MessageFormat.format(
                               Resource.getString(
                                       "UPDATE_REMOTE_IP_ADDRESSES_MESSAGE"),
                               ((ServiceBrokerSupport)coupler).getDeviceName()),
                       MessageContentPanel.IconOption.INFORMATION) );
        
        m_StorageArrayFacade = facade;      
        
        m_DeviceCoupler = coupler;
        
        m_AsyncMirrorGroup = asyncMirrorGroup;

        m_ParentWindow = parent;
        
        setTitle( Resource.getString("UPDATE_REMOTE_IP_ADDRESSES_TITLE"));
        
        // The commit action runs ResetRemoteIPAddressesTask off the event thread with a busy
        // indicator over the parent window.
        setCommitTaskAction( 
                TaskFactory.createBackgroundBusyTask( 
                        new ResetRemoteIPAddressesTask(),
                        m_ParentWindow) );
    }

    
    private class ResetRemoteIPAddressesTask extends AbstractTask<Void>
    {
        /**
         * Set by showMessage and showFailureMessage from doTask, and read in done() to keep the
         * success message from following another message.
         */
        private boolean mi_MessageShown = false;
        
        @Override
        protected Void doTask( boolean canCancel, boolean stopOnFirstError ) throws Exception
        {            
            // The close is queued on the event thread and not waited on, so the dialog goes away
            // while the lookup and update continue in the background.
            SwingUtilities.invokeLater( 
                new Runnable()
                {
                    @Override
                    public void run()
                    {
                        close();                                        
                    }
                });
            
            // The service is fetched per device by name, and the result is cast; null means the
            // device has none, which is handled below.
            ServiceBroker serviceBroker = m_StorageArrayFacade.getServiceBroker();
            
            RemoteTargetService remoteTargetService = 
                (RemoteTargetService)
                    serviceBroker.getServiceForDevice( "RemoteTargetService", m_DeviceCoupler );
            
            // Used in the trace warnings and, through showFailureMessage, as the {0} argument in
            // the failure text.
            String remoteDeviceName = ((ServiceBrokerSupport)m_DeviceCoupler).getDeviceName();
            
            // With no service there is nothing to read portals from, so the task warns, shows the
            // failure message and ends without changing anything.
            if (null == remoteTargetService)
            {
                TRACE_COMPONENT.println( Level.WARNING, 
                                         "RemoteTargetService is null for storage array {0}",                                          
                                         remoteDeviceName);
            
                showFailureMessage();
            
                return null;
            }

            ScsiNodeRef remoteTargetRef = m_AsyncMirrorGroup.getMirrorChannelRemoteTarget(); 
            
            
            RemoteTargetInfo[] allRemoteTargets = 
                m_StorageArrayFacade.getStorageArrayInfo().getRemoteTargetInfos();
            
            RemoteTargetInfo remoteTarget = null;
            
            // The match is on the content of the reference-token byte arrays; the first match
            // wins, and an empty array leaves remoteTarget null.
            for( RemoteTargetInfo tempRemoteTarget : allRemoteTargets )
            {
                if ( Arrays.equals(                         
                        remoteTargetRef.getRefToken(),                   
                        tempRemoteTarget.getRemoteRef().getRefToken()) )
                {
                    remoteTarget = tempRemoteTarget;                    
                    
                    break;
                }                
            }
            
            // No local record matches the mirror channel's target, so the task reports failure and
            // makes no update.
            if (null == remoteTarget)
            {
                TRACE_COMPONENT.println( Level.WARNING, 
                                         "No " +
                                         "RemoteTarget object could be found for storage array {0}",                                          
                                         remoteDeviceName
                                         );
        
                showFailureMessage();

                return null;
            }
            
            // only iSCSI mirror channels (interface type 5) can be updated
            if (remoteTarget.getIoInterfaceType() != 5)
            {
                // Shows the wrong-protocol message with icon option 3 and leaves the target
                // unchanged; because the message flag is now set, done() skips the success
                // message.
                showMessage( 
                        Resource.getString(
                                "UPDATE_REMOTE_IP_ADDRESSES_WRONG_PROTOCOL_TITLE"),
                        3, 
                        Resource.getString(
                                "UPDATE_REMOTE_IP_ADDRESSES_WRONG_PROTOCOL_MESSAGE") );
                                
                return null;
            }

            // The portals come from the remote array's own service, and the array passed on is
            // sized exactly to the list.
            List<TargetPortal> targetPortalList = 
                SamUtilities.createTargetPortalList(remoteTargetService);            
            
            // Any exception thrown by this update leaves doTask uncaught.
            m_StorageArrayFacade.setRemoteTargetProperties(
                    remoteTarget, 
                    targetPortalList.toArray(new TargetPortal[targetPortalList.size()]) );         
                                                
            return null;
        }

        
        @Override
        protected void done()
        {
           // Success is shown only when no error occurred and no earlier path set the flag, so
           // each run shows at most one outcome message from this task.
           if ( !hasErrorOccurred() )
           {
               if ( false == mi_MessageShown)
               {
                   showMessage( 
                       Resource.getString(
                               "UPDATE_REMOTE_IP_ADDRESSES_SUCCESS_TITLE"),
                       3, 
                       Resource.getString(
                               "UPDATE_REMOTE_IP_ADDRESSES_SUCCESS_MESSAGE"),
                       ((ServiceBrokerSupport)m_DeviceCoupler).getDeviceName() );
               }   
           } 
        }
        

        /**
         * Sets the flag at once on the worker thread, then queues a modal OK-only MessagePanel on
         * the event thread. The message always goes through MessageFormat, so {0}-style
         * placeholders take the arguments and single quotes in the text act as quoting.
         */
        private void showMessage( 
            final String title,
            final int iconOption,
            final String message,
            final Object... arguments )
        {
            mi_MessageShown = true;
            
            SwingUtilities.invokeLater( 
                    new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            new MessagePanel( 
                                title, 
                                MessageFormat.format( message, arguments ),        
                                iconOption,
                                DialogPanel.ButtonOption.OK).showDialog(m_ParentWindow, true);
                        }
                    });
        }


        
        /**
         * Failure outcome with icon option 4, naming the remote device as the message's first
         * argument; showMessage sets the flag as well.
         */
        private void showFailureMessage( )
        {
            mi_MessageShown = true;
            
            showMessage( 
                Resource.getString("UPDATE_REMOTE_IP_ADDRESSES_FAILURE_TITLE"),
                4, 
                Resource.getString("UPDATE_REMOTE_IP_ADDRESSES_FAILURE_MESSAGE"),
                ((ServiceBrokerSupport)m_DeviceCoupler).getDeviceName() );

        }

    } 
}
