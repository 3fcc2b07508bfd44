/*
 * Runs a remote-communication check on a mirrored volume through the storage array facade and
 * reports the outcome in a message dialog. start builds a PingTask whose operation calls the
 * facade and stores the sample list in m_PingResults, shows a ProgressDialog for it, attaches a
 * window listener, and then starts the task. When the task finishes, the dialog's finished-text
 * callback closes the window. The windowClosed handler then reads m_PingResults, computes average
 * and shortest times, and picks a pass, caution or failure message from the returned test status.
 * getOperationStringForError builds the error text naming both volumes and the remote array.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.shared.DeviceCoupler;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.AMWGuiTaskSequencer;
import zaltevo.v1153api1.shared.DialogActionPanel;
import zaltevo.v1153api1.shared.GuiTaskSequencer;
import zaltevo.v1153api1.shared.ProgressTextPanelData;
import zaltevo.v1153api1.shared.SequencerProgressDialog;
import zaltevo.v1153api1.shared.SequencerProgressTextPanel;
import zaltevo.v1153api1.shared.wizard.MessagePanelWithMixedContents;
import zaltevo.v1153api1.symbol.MirrorProxyRole;
import zaltevo.v1153api1.symbol.RemoteCommunicationCheckSampleList;
import zaltevo.v1153api1.symbol.ReturnCode;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JTextPane;

/*
 * This test measures the ping time between two arrays involved in a mirror relationship.
 * It is done by invoking a communication test through the storage array facade.
 */

public class MirrorPingTest
{
    private Window m_Parent;
    private StorageArrayFacade m_Facade;
    private MirrorProxyVolumeInfo m_Mirror;
    private VolumeInfo m_Volume;
    
    private PingTask m_PingTask;
    /**
     * Written by performOp and read by the window listener; null until the facade call returns.
     */
    private RemoteCommunicationCheckSampleList m_PingResults;

    public MirrorPingTest( Window parent, StorageArrayFacade facade, MirrorProxyVolumeInfo mirror )
    {
        m_Parent = parent;
        m_Facade = facade;
        // The mirror's base volume is the local side; its display label goes into every message.
        m_Volume = (VolumeInfo)mirror.getBaseVolumeInfo();
        m_Mirror = mirror;
    }
    
    public void start()
    {
        // A one-element argument list holding the mirror; performOp ignores its argument and reads
        // m_Mirror directly.
        Object[] argumentList = new Object[1];
        argumentList[0] = m_Mirror;
        
        // Start the ping test and display progress.
        m_PingTask = new PingTask( m_Facade, argumentList );
        ProgressDialog pingProgress = new ProgressDialog( m_Parent, m_PingTask );
        // Attached before the task starts, so it is in place when updateFinishedText closes the
        // window.
        pingProgress.addWindowListener( new ProgressDialogWindowListener() );
        m_PingTask.start();
    }

    class ProgressDialogWindowListener extends WindowAdapter
    {
        public void windowClosed( WindowEvent event )
        {
            String message;
            Object[] arguments = new Object[6];

            // Nothing is shown when the task was canceled or its first failure entry is set. This
            // guard keeps the handler from reading m_PingResults after the operation did not
            // complete normally.
            if ( !m_PingTask.isCanceled() && m_PingTask.getFailureArray()[0] == null )
            {
                // Calculate average and shortest ping times.
                int averagePingTime = JALUtil.getAverageMirrorPingTime( m_Mirror, m_PingResults );
                int shortestPingTime = JALUtil.getShortestMirrorPingTime( m_PingResults );

                // Get the names of both volumes and put them in the proper order in the message.
                if ( m_Mirror.getLocalRole().getValue() == MirrorProxyRole.MIRROR_PRIMARY )
                {
                    arguments[0] = m_Volume.getDisplayLabel();
                    arguments[1] = m_Mirror.getRemoteUserLabel();
                }
                else
                {
                    arguments[0] = m_Mirror.getRemoteUserLabel();
                    arguments[1] = m_Volume.getDisplayLabel();
                }
                // {2} is the timeout reported in the sample list.
                arguments[2] = new Integer( m_PingResults.getTimeout() );
                // An average of -1 or below marks the times as unavailable, and then {3} and {4}
                // both show NOT_AVAILABLE, even though a shortest time was computed.
                if ( averagePingTime > -1 )
                {
                    arguments[3] = new Integer( averagePingTime );
                    arguments[4] = new Integer( shortestPingTime );
                }
                else
                {
                    arguments[3] = Resource.getString("NOT_AVAILABLE");
                    arguments[4] = Resource.getString("NOT_AVAILABLE");
                }
                // {5} carries a failure reason and stays null for the pass and caution messages.
                arguments[5] = null;
        
                MessagePanelWithMixedContents messageBox;
                switch ( m_PingResults.getTestStatus().getValue() )
                {
                case ReturnCode.RETCODE_OK:
                    message = MessageFormat.format( Resource.getString("TEST_COMMUNICATION_PASS_MSG"), arguments );
                    messageBox = new MessagePanelWithMixedContents(  Resource.getString("TEST_COMMUNICATION_PASS_TITLE"), 
                            message, Resource.getIcon("TEST_COMMUNICATION_PASS"), 
                            3, false );
                    break;
                // Recovered timeout or delay statuses produce the caution message instead of a
                // failure.
                case ReturnCode.RETCODE_RVM_COMM_STAT_RECOVERED_TIMEOUT:
                case ReturnCode.RETCODE_RVM_COMM_STAT_RECOVERED_DELAY:
                    message = MessageFormat.format( Resource.getString("TEST_COMMUNICATION_CAUTION_MSG"), arguments );
                    messageBox = new MessagePanelWithMixedContents(  Resource.getString("TEST_COMMUNICATION_CAUTION_TITLE"),
                            message, 3, 3, false );
                    break;
                // These login and readiness statuses share the "no array" reason in {5}.
                case ReturnCode.RETCODE_RVM_COMM_STAT_NOT_READY:
                case ReturnCode.RETCODE_RVM_COMM_STAT_TIMEOUT:
                case ReturnCode.RETCODE_RVM_COMM_STAT_LOGIN_REJECTED:
                case ReturnCode.RETCODE_RVM_COMM_STAT_LOGIN_FAILURE:
                    arguments[5] = Resource.getString("MIRROR_REMOTE_STATUS_NO_ARRAY");
                    message = MessageFormat.format( Resource.getString("TEST_COMMUNICATION_FAIL_MSG"), arguments );
                    messageBox = new MessagePanelWithMixedContents(  Resource.getString("TEST_COMMUNICATION_FAIL_TITLE"),
                            message, 3, 3, false );
                    break;
                // Channel and network failures share the "no fabric" reason.
                case ReturnCode.RETCODE_RVM_COMM_STAT_CHANNEL_FAILURE:
                case ReturnCode.RETCODE_RVM_COMM_STAT_NETWORK_FAILURE:
                    arguments[5] = Resource.getString("MIRROR_REMOTE_STATUS_NO_FABRIC");
                    message = MessageFormat.format( Resource.getString("TEST_COMMUNICATION_FAIL_MSG"), arguments );
                    messageBox = new MessagePanelWithMixedContents(  Resource.getString("TEST_COMMUNICATION_FAIL_TITLE"),
                            message, 3, 3, false );
                    break;
                // Only this failure case and the pass case load a dedicated icon resource.
                case ReturnCode.RETCODE_RVM_COMM_STAT_DEVICE_MISSING:
                    arguments[5] = Resource.getString("MIRROR_REMOTE_STATUS_NO_LUN");
                    message = MessageFormat.format( Resource.getString("TEST_COMMUNICATION_FAIL_MSG"), arguments );
                    messageBox = new MessagePanelWithMixedContents(  Resource.getString("TEST_COMMUNICATION_FAIL_TITLE"),
                            message, Resource.getIcon("TEST_COMMUNICATION_FAIL"), 3, false );
                    break;
                // An unlisted status is traced at level 79 when tracing is enabled, and the
                // handler returns without showing any dialog.
                default:
                    if ( Trace.isTracing(79) )
                    {
                        Trace.println( 79, "Mirror Ping Test: Unexpected test status return code " + 
                                m_PingResults.getTestStatus().getValue() + " - should have thrown exception!" );
                    }
                    return;
                }

                messageBox.setVisible(true);
                messageBox.showDialog( m_Parent, true );
            }
        }
    }  // End of ProgressDialogWindowListener class
    
    /**
     * Implements ProgressTextPanelData so the SequencerProgressTextPanel it adds can call back
     * into it for its title and text.
     */
    class ProgressDialog extends SequencerProgressDialog implements ProgressTextPanelData
    {
        public ProgressDialog( Window parentWindow, GuiTaskSequencer seq )
        {
            super( parentWindow, seq );
            addProgressPanel( Box.createVerticalStrut(8) );
            addProgressPanel( new SequencerProgressTextPanel( seq, this ) );
            DialogActionPanel actionPanel = new DialogActionPanel();
            JButton cancelButton = actionPanel.addButton( getCancelAction() );
            addProgressPanel( actionPanel );
            addProgressPanel( Box.createVerticalStrut(8) );
            setInitialFocusTo( cancelButton );
        }
        
        /**
         * Shows fixed text; the completed and failed counts are ignored.
         */
        public void updateProgressText( JTextPane textPane, int completeOpsCount, int failOpsCount )
        {
            textPane.setText( Resource.getString("TEST_COMMUNICATION_PROGRESS_TEXT") );
        }
        
        /**
         * Closing the window here fires ProgressDialogWindowListener.windowClosed. The canceled
         * flag is ignored because that listener checks cancellation itself.
         */
        public void updateFinishedText( JTextPane textPane, int completeOpsCount, int failOpsCount, boolean canceled )
        {
            closeWindow();
        }
        
        public String getProgressTitle( int completeOpsCount, int failOpsCount )
        {
            return( Resource.getString("TEST_COMMUNICATION_PROGRESS_TITLE") );
        }
    }   // End of ProgressDialog class

    class PingTask extends AMWGuiTaskSequencer
    {
        public PingTask( StorageArrayFacade facade, Object[] argumentList )
        {
            super( facade, argumentList );
        }

        /**
         * Runs the facade's communication test on m_Mirror with the argument 10 and stores the
         * result in the outer field before returning it. A ManagementOperationFailedException
         * propagates to the sequencer.
         */
        public Object performOp( Object arg ) throws ManagementOperationFailedException
        {
            m_PingResults = m_Facade.performMirrorCommunicationTest( m_Mirror, 10 );
            return m_PingResults;
        }

        /**
         * Fills {0} with the local volume label, {1} with the remote label and {2} with the
         * broker's name for the device found by the mirror's remote storage array ID.
         */
        public String getOperationStringForError( Exception error )
        {
            String operMsg;
            Object[] arguments = new Object[3];

            ServiceBroker broker = m_Facade.getServiceBroker();
            DeviceCoupler remoteArrayCoupler = broker.getDeviceWithWWN( m_Mirror.getRemoteSAID() );
            arguments[0] = m_Volume.getDisplayLabel();
            arguments[1] = m_Mirror.getRemoteUserLabel();
            arguments[2] = broker.getDeviceName( remoteArrayCoupler );
            operMsg = MessageFormat.format( Resource.getString("TEST_COMMUNICATION_FAIL_OPERATION_STRING"), arguments );
            
            return operMsg;
        }
    }
}
