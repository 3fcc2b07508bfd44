/*
 * Runs a remote mirror communication test for one mirror proxy volume inside a progress dialog
 * and, once the dialog closes, reports the outcome in a message panel. start creates a
 * single-operand PingTask, attaches a ProgressDialog and a window listener, then starts the task.
 * performOp stores its results in the shared m_PingResults field. When the task finishes, the
 * dialog's finished-text callback closes the window, which makes ProgressDialogWindowListener read
 * m_PingResults and pick a pass, caution or fail message from the test status.
 */
package zaltevo.v1084api04.sam.volume;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.shared.DeviceCoupler;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.JALUtil;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.util.AMWGuiTaskSequencer;
import zaltevo.v1084api04.shared.DialogActionPanel;
import zaltevo.v1084api04.shared.GuiTaskSequencer;
import zaltevo.v1084api04.shared.ProgressTextPanelData;
import zaltevo.v1084api04.shared.SequencerProgressDialog;
import zaltevo.v1084api04.shared.SequencerProgressTextPanel;
import zaltevo.v1084api04.shared.wizard.MessagePanelWithMixedContents;
import zaltevo.v1084api04.symbol.RemoteCommunicationCheckSampleList;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JTextPane;

/*
 * The MirrorPingTest class starts a Progress display task on the remote mirror
 * communication test.
 */
public class MirrorPingTest
{
    private Window m_Parent;
    private StorageArrayFacade m_Facade;
    private MirrorProxyVolumeInfo m_Mirror;
    private VolumeInfo m_Volume;

    private RemoteCommunicationCheckSampleList m_PingResults;
    private PingTask m_PingTask;

    public MirrorPingTest( Window parent,
                           StorageArrayFacade facade,
                           MirrorProxyVolumeInfo mirrorProdPair )
    {
        m_Parent = parent;
        m_Facade = facade;
        // The cast requires the mirror's base volume to be a VolumeInfo; its display label names
        // the local side in the failure and result messages.
        m_Volume = (VolumeInfo) mirrorProdPair.getBaseVolumeInfo();
        m_Mirror = mirrorProdPair;
    }

    public void start()
    {
        // The mirror is the only operand, so slot 0 of the task's failure array is the one the
        // listener checks. The listener is attached before the task starts so the close that
        // follows completion reaches it.
        m_PingTask = new PingTask( m_Facade, new Object[] { m_Mirror } );
        ProgressDialog pd = new ProgressDialog( m_Parent, m_PingTask );
        pd.addWindowListener( new ProgressDialogWindowListener() );
        m_PingTask.start();
    }

    class PingTask extends AMWGuiTaskSequencer
    {
        public PingTask( StorageArrayFacade itsFacade, Object[] operands )
        {
            super( itsFacade, operands );
        }

        /**
         * The operand is ignored in favour of m_Mirror, and the fixed argument 10 is passed to the
         * facade. The results are both returned and kept in m_PingResults for the window listener.
         */
        public Object performOp( Object operand ) throws ManagementOperationFailedException
        {
            m_PingResults = m_Facade.performMirrorCommunicationTest( m_Mirror, 10 );
            return m_PingResults;
        }

        /**
         * Builds the failure text from three values: the local volume label, the remote volume
         * label, and the name of the device the service broker finds for the id from
         * getRemoteSAID.
         */
        public String getOperationStringForError( Exception e )
        {
            Object[] args = new Object[ 3 ];
            ServiceBroker useToTranslateWWNs = m_Facade.getServiceBroker();
            DeviceCoupler remoteDevice = useToTranslateWWNs.getDeviceWithWWN( m_Mirror.getRemoteSAID() );

            args[ 0 ] = m_Volume.getDisplayLabel();
            args[ 1 ] = m_Mirror.getRemoteUserLabel();
            args[ 2 ] = useToTranslateWWNs.getDeviceName( remoteDevice );

            return MessageFormat.format( Resource.getString( "TEST_COMMUNICATION_FAIL_OPERATION_STRING" ), args );
        }
    } // ============================================================= END class PingTask ============

    class ProgressDialog extends SequencerProgressDialog implements ProgressTextPanelData
    {
        /**
         * Stacks 8-pixel spacers around a text panel, which this dialog feeds through
         * ProgressTextPanelData, and an action panel whose cancel button gets the initial focus.
         */
        public ProgressDialog( Window parent, GuiTaskSequencer progressTask )
        {
            super( parent, progressTask );

            addProgressPanel( Box.createVerticalStrut( 8 ) );
            addProgressPanel( new SequencerProgressTextPanel( progressTask, this ) );

            DialogActionPanel dap = new DialogActionPanel();
            JButton cancel = dap.addButton( getCancelAction() );
            addProgressPanel( dap );
            addProgressPanel( Box.createVerticalStrut( 8 ) );

            setInitialFocusTo( cancel );
        }

        /**
         * Shows the same fixed text whatever the task index or total.
         */
        public void updateProgressText( JTextPane componentToUpdate, int taskIndex, int totalTasks )
        {
            componentToUpdate.setText( Resource.getString( "TEST_COMMUNICATION_PROGRESS_TEXT" ) );
        }

        /**
         * Closes the dialog as soon as the task ends, canceled or not; that close is what makes
         * ProgressDialogWindowListener show the result.
         */
        public void updateFinishedText( JTextPane componentToUpdate, int taskIndex, int totalTasks, boolean wasCanceled )
        {
            closeWindow();
        }

        public String getProgressTitle( int taskIndex, int totalTasks )
        {
            return Resource.getString( "TEST_COMMUNICATION_PROGRESS_TITLE" );
        }
    } // ============================================================= END class ProgressDialog ======

    class ProgressDialogWindowListener extends WindowAdapter
    {
        /**
         * Proceeds only when the task was not canceled and slot 0 of the failure array, belonging
         * to the single operand, is null; otherwise no result panel appears.
         */
        public void windowClosed( WindowEvent e )
        {
            if( ! m_PingTask.isCanceled() )
            {
                if( m_PingTask.getFailureArray()[ 0 ] == null )
                {
                    Object[] args = new Object[ 6 ];
                    int averageTime = JALUtil.getAverageMirrorPingTime( m_Mirror, m_PingResults );
                    int shortestTime = JALUtil.getShortestMirrorPingTime( m_PingResults );
                    MessagePanelWithMixedContents fdbk;
                    // A local role value of 0 puts the local volume label in placeholder 0 and the
                    // remote label in placeholder 1; any other role swaps them.
                    if( m_Mirror.getLocalRole().getValue() == 0 )
                    {
                        args[ 0 ] = m_Volume.getDisplayLabel();
                        args[ 1 ] = m_Mirror.getRemoteUserLabel();
                    }
                    else
                    {
                        args[ 0 ] = m_Mirror.getRemoteUserLabel();
                        args[ 1 ] = m_Volume.getDisplayLabel();
                    }
                    // MessageFormat renders Integer arguments with locale grouping under a plain
                    // placeholder; for example, a value of 1500 appears as 1,500 with an English
                    // locale.
                    args[ 2 ] = new Integer( m_PingResults.getTimeout() );
                    // When the average is -1 or lower, both the average and the shortest time are
                    // replaced by the localized not-available text.
                    if( averageTime > -1 )
                    {
                        args[ 3 ] = new Integer( averageTime );
                        args[ 4 ] = new Integer( shortestTime );
                    }
                    else
                    {
                        args[ 3 ] = Resource.getString( "NOT_AVAILABLE" );
                        args[ 4 ] = Resource.getString( "NOT_AVAILABLE" );
                    }
                    // Placeholder 5 stays null unless a failure case below supplies a reason
                    // string.
                    args[ 5 ] = null;

                    // Status 1 uses the pass message and icon, and 236 and 237 use the caution
                    // message. The other listed codes use the fail message, with a reason string
                    // chosen per group of codes; 242 also sets the fail icon.
                    switch( m_PingResults.getTestStatus().getValue() )
                    {
                        case 1:
                            fdbk = new MessagePanelWithMixedContents( Resource.getString( "TEST_COMMUNICATION_PASS_TITLE" ),
                                                                      MessageFormat.format( Resource.getString( "TEST_COMMUNICATION_PASS_MSG" ), args ),
                                                                      Resource.getIcon( "TEST_COMMUNICATION_PASS" ),
                                                                      3, false );
                            break;
                        case 236:
                        case 237:
                            fdbk = new MessagePanelWithMixedContents( Resource.getString( "TEST_COMMUNICATION_CAUTION_TITLE" ),
                                                                      MessageFormat.format( Resource.getString( "TEST_COMMUNICATION_CAUTION_MSG" ), args),
                                                                      3, 3, false );
                            break;
                        case 238:
                        case 239:
                        case 243:
                        case 244:
                            args[ 5 ] = Resource.getString( "MIRROR_REMOTE_STATUS_NO_ARRAY" );
                            fdbk = new MessagePanelWithMixedContents( Resource.getString( "TEST_COMMUNICATION_FAIL_TITLE" ),
                                                                      MessageFormat.format( Resource.getString( "TEST_COMMUNICATION_FAIL_MSG" ), args),
                                                                      3, 3, false );
                            break;
                        case 240:
                        case 241:
                            args[ 5 ] = Resource.getString( "MIRROR_REMOTE_STATUS_NO_FABRIC" );
                            fdbk = new MessagePanelWithMixedContents( Resource.getString( "TEST_COMMUNICATION_FAIL_TITLE" ),
                                                                      MessageFormat.format( Resource.getString( "TEST_COMMUNICATION_FAIL_MSG" ), args),
                                                                      3, 3, false );
                             break;
                         case 242:
                             args[ 5 ] = Resource.getString( "MIRROR_REMOTE_STATUS_NO_LUN" );
                             fdbk = new MessagePanelWithMixedContents( Resource.getString( "TEST_COMMUNICATION_FAIL_TITLE" ),
                                                                       MessageFormat.format( Resource.getString( "TEST_COMMUNICATION_FAIL_MSG" ), args),
                                                                       Resource.getIcon( "TEST_COMMUNICATION_FAIL" ),
                                                                       3, false );
                            break;
                         // Any other status writes a trace line on channel 79 when that channel is
                         // enabled, and returns without showing a panel.
                         default:
                             // don't display anything in non-debug
                             if( Trace.isTracing( 79 ) )
                             {
                                 Trace.println( 79, "Mirror Ping Test: Unexpected test status return code " + m_PingResults.getTestStatus().getValue() + " - should have thrown exception!" );
                             }
                             return;
                    }
                    // The chosen panel is made visible and then passed to showDialog with the
                    // parent window.
                    fdbk.setVisible( true );
                    fdbk.showDialog( m_Parent, true );
                }
            }
        }
    } // ============================================== END class ProgressDialogWindowListener =======

} // =========================================================================== END class MirrorPingTest ==
