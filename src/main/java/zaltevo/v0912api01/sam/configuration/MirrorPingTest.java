/*
 * Runs a mirror communication test for a mirrored volume and reports the outcome in a message box.
 * start() creates a PingTask and a progress dialog, attaches a close listener, and then launches
 * the task. The task stores its result in m_PingResults, which the listener reads later. When the
 * task finishes, the dialog closes itself. The window-closed listener then formats the timing
 * figures and picks a pass, fail or caution message from the returned test status.
 */
package zaltevo.v0912api01.sam.configuration;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.shared.DeviceCoupler;
import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.jal.JALUtil;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.VolumeInfo;
import zaltevo.v0912api01.sam.util.AMWGuiTaskSequencer;
import zaltevo.v0912api01.shared.DialogActionPanel;
import zaltevo.v0912api01.shared.GuiTaskSequencer;
import zaltevo.v0912api01.shared.MessageBoxWithMixedContents;
import zaltevo.v0912api01.shared.ProgressTextPanelData;
import zaltevo.v0912api01.shared.SequencerProgressDialog;
import zaltevo.v0912api01.shared.SequencerProgressTextPanel;
import zaltevo.v0912api01.symbol.RemoteCommunicationCheckSampleList;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JTextPane;

public class MirrorPingTest
{
	private Window m_Parent;
	private StorageArrayFacade m_Facade;
	private MirrorProxyVolumeInfo m_Mirror;
	private VolumeInfo m_Volume;
	private RemoteCommunicationCheckSampleList m_PingResults;
	private PingTask m_PingTask;
	
	public MirrorPingTest(Window win, StorageArrayFacade facade, MirrorProxyVolumeInfo mirror)
	{
		m_Parent = win;
		m_Facade = facade;
		// The base volume is cast from the mirror proxy and kept so its display label can appear
		// in both the result and the error messages.
		m_Volume = (VolumeInfo) mirror.getBaseVolumeInfo();
		m_Mirror = mirror;
 	}

  	/**
  	 * The listener is attached before the task starts, so the window-closed event raised when the
  	 * finished task closes the dialog reaches the result handler.
  	 */
  	public void start ()
  	{
  		// This array is only handed to the sequencer; performOp reads the mirror from the field
  		// instead.
  		Object params[] = { m_Mirror };
  		m_PingTask = new PingTask(m_Facade, params);
		ProgressDialog progressDlg = new ProgressDialog(this, m_Parent, m_PingTask);
	    progressDlg.addWindowListener(new ProgressDialogWindowListener(this));
  		m_PingTask.start();
  	}
  	
	/**
	 * Turns the closing of the progress dialog into the result message, reading the outer test's
	 * task and shared results rather than anything in the event.
	 */
	static class ProgressDialogWindowListener extends WindowAdapter
	{
		private final MirrorPingTest test;
		ProgressDialogWindowListener(MirrorPingTest test) 
		{
			this.test = test;
		}
		public void windowClosed(WindowEvent e) 
		{
			int shortestPingTime, averagePingTime;
			Object pingTimeParams[] = new Object[6];
				
	    	// No message is shown when the user canceled or the task recorded a failure in slot 0
	    	// of its failure array; if performOp threw, m_PingResults was never assigned.
	    	if (test.m_PingTask.isCanceled() || (test.m_PingTask.getFailureArray())[0] !=null)
	    		return;
			
			// Show the average and the shortest ping time of the test.
			averagePingTime = JALUtil.getAverageMirrorPingTime(test.m_Mirror,test.m_PingResults);
			shortestPingTime = JALUtil.getShortestMirrorPingTime(test.m_PingResults);
	 			
	 		// Slots 0 and 1 hold the two endpoint labels: a local role value of 0 puts the local
	 		// volume label first, and any other value puts the remote label first.
	 		if (test.m_Mirror.getLocalRole().getValue()==0) {
    			pingTimeParams[0] = test.m_Volume.getDisplayLabel();
    			pingTimeParams[1] = test.m_Mirror.getRemoteUserLabel();
    		} else {
	   			pingTimeParams[0] = test.m_Mirror.getRemoteUserLabel();
    			pingTimeParams[1] = test.m_Volume.getDisplayLabel();
			}
    		pingTimeParams[2] = new Integer(test.m_PingResults.getTimeout());
    		// An average of -1 or less puts the not-available text in both time slots; for
    		// example, an average of 12 puts 12 in slot 3 and the shortest time in slot 4.
    		if (averagePingTime > -1) {
    			pingTimeParams[3] = new Integer(averagePingTime);
    			pingTimeParams[4] = new Integer(shortestPingTime);
			} else {
    			pingTimeParams[3] = Resource.getString("NOT_AVAILABLE");
    			pingTimeParams[4] = Resource.getString("NOT_AVAILABLE");
			}
   			// Slot 5 holds the failure reason and stays null for the pass and caution messages.
   			pingTimeParams[5] = null;
			MessageBoxWithMixedContents msg;
			// Status 1 gives the pass message. The fail codes share one message and differ only in
			// the reason string put in slot 5. Codes 236 and 237 give the caution message.
			switch (test.m_PingResults.getTestStatus().getValue()) 
			{
				case 1: 
				{
					msg = new MessageBoxWithMixedContents(test.m_Parent,
						  Resource.getString("TEST_COMMUNICATION_PASS_TITLE"),MessageFormat.format(
						  Resource.getString("TEST_COMMUNICATION_PASS_MSG"),pingTimeParams),
						  Resource.getIcon(getClass(),"TEST_COMMUNICATION_PASS"),
						  4,10);
					break;
				}
			    	case 238:
			    	case 239: 
			    	case 243: 
			    	case 244: 
			    	{
						pingTimeParams[5] = Resource.getString("MIRROR_REMOTE_STATUS_NO_ARRAY");
						msg = new MessageBoxWithMixedContents(test.m_Parent,
						Resource.getString("TEST_COMMUNICATION_FAIL_TITLE"),MessageFormat.format(
						Resource.getString("TEST_COMMUNICATION_FAIL_MSG"),pingTimeParams),
						Resource.getIcon(getClass(),"TEST_COMMUNICATION_FAIL"),
						4,10);
						break;
			    	}
			    	case 240:
			    	case 241:
			      	{
						pingTimeParams[5] = Resource.getString("MIRROR_REMOTE_STATUS_NO_FABRIC");
						msg = new MessageBoxWithMixedContents(test.m_Parent,
						Resource.getString("TEST_COMMUNICATION_FAIL_TITLE"),MessageFormat.format(
						Resource.getString("TEST_COMMUNICATION_FAIL_MSG"),pingTimeParams),
						Resource.getIcon(getClass(),"TEST_COMMUNICATION_FAIL"),
						4,10);
						break;
			      	}
			    	case 242:
			    	{
						pingTimeParams[5] = Resource.getString("MIRROR_REMOTE_STATUS_NO_LUN");
						msg = new MessageBoxWithMixedContents(test.m_Parent,
						Resource.getString("TEST_COMMUNICATION_FAIL_TITLE"),MessageFormat.format(
						Resource.getString("TEST_COMMUNICATION_FAIL_MSG"),pingTimeParams),
						Resource.getIcon(getClass(),"TEST_COMMUNICATION_FAIL"),
						4,10);
						break;
			 	}
			 	case 236:
			    	case 237:    
			    	{
					msg = new MessageBoxWithMixedContents(test.m_Parent,
					Resource.getString("TEST_COMMUNICATION_CAUTION_TITLE"),MessageFormat.format(
					Resource.getString("TEST_COMMUNICATION_CAUTION_MSG"),pingTimeParams),
					Resource.getIcon(getClass(),"TEST_COMMUNICATION_CAUTION"),
					4,10);
					break;
			 	}
			    	// Any other status is only written to trace 79 when that trace is on, and the
			    	// method returns without showing anything.
			    	default:
			    	{
			        	if (Trace.isTracing(79)) 
			        	{
			        		Trace.println(79, 
										"Mirror Ping Test: Unexpected test status return code " +
										test.m_PingResults.getTestStatus().getValue() + 
										" - should have thrown exception!");
			        	}
			 	       	return;
			    	}
			    }
			    msg.setVisible(true);		
			}
		}
			
	// Progress dialog shown while the communication test runs
	static class ProgressDialog extends SequencerProgressDialog implements ProgressTextPanelData
	{
		private final MirrorPingTest test;
	
		/**
		 * The text panel calls back into this object through ProgressTextPanelData for its title
		 * and text. Cancel is the only button and gets the initial focus.
		 */
		public ProgressDialog(MirrorPingTest test,Window window, GuiTaskSequencer task) 
		{
			super(window, task);
			this.test = test;
		  	addProgressPanel(Box.createVerticalStrut(8));
	  		addProgressPanel(new SequencerProgressTextPanel(task, this));
 			DialogActionPanel pnl = new DialogActionPanel();
			JButton cancelButton = pnl.addButton(getCancelAction());
			addProgressPanel(pnl);
	  		addProgressPanel(Box.createVerticalStrut(8));	
			setInitialFocusTo(cancelButton);
		}	
	
		// ProgressTextPanelData interface methods
		// Testing is in progress
	    public void updateProgressText(JTextPane textPane, int cycle, int max) 
	    {
			textPane.setText(Resource.getString("TEST_COMMUNICATION_PROGRESS_TEXT"));
	    }
	
	    // Close the dialog when the test has finished.
	    public void updateFinishedText(JTextPane textPane, int cycle, int max, boolean succeeded) 
	    {
	    	// Closing here fires windowClosed in ProgressDialogWindowListener whatever the
	    	// succeeded flag is; the listener decides what to show.
	    	closeWindow();
	    }
	
	    public String getProgressTitle(int cycle, int max) 
	    {
	    	return Resource.getString("TEST_COMMUNICATION_PROGRESS_TITLE");
	    }
	}

	// PING TASK
	class PingTask extends AMWGuiTaskSequencer
	{
		/**
		 * An inner, non-static class, so performOp and the error text can use the outer test's
		 * facade, mirror and volume fields.
		 */
		public PingTask(StorageArrayFacade sp, Object[] params) 
		{
			super(sp, params);
		} 
		
		// Perform the test
		public Object performOp(Object params) throws ManagementOperationFailedException
		{
			// The result is kept in the outer field so the close listener can read it after the
			// dialog closes.
			m_PingResults = m_Facade.performMirrorCommunicationTest(m_Mirror, 10);
			return m_PingResults;
		}

		// Construct the operation string to display for the error
		public String getOperationStringForError(Exception e) 
		{
			Object[] params = new Object[3];
			ServiceBroker broker = m_Facade.getServiceBroker();
			DeviceCoupler dc = null;
			
			// The remote array is looked up by the mirror's remote id so its device name can join
			// the two volume labels in the error text.
			dc = broker.getDeviceWithWWN(m_Mirror.getRemoteSAID());
			params[0] = m_Volume.getDisplayLabel();
			params[1] = m_Mirror.getRemoteUserLabel();
			params[2] = broker.getDeviceName(dc);
			return MessageFormat.format(
					Resource.getString("TEST_COMMUNICATION_FAIL_OPERATION_STRING"),params);
		}
	}
}
