/*
 * Runs a communication test between a local volume and its remote mirror, then reports the outcome
 * in a message box. start creates a PingTask, wraps it in a progress dialog and a close listener,
 * and then starts it. The task's performOp stores the results in m_PingResults. When the task
 * finishes, the progress dialog closes itself, and the close listener reads those shared results
 * to choose the pass, caution or fail message. A cancelled or failed task closes the dialog
 * without showing any report.
 */
package zaltevo.v1153api1.sam.configuration;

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
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.MessageBoxWithMixedContents;
import zaltevo.v1153api1.shared.ProgressTextPanelData;
import zaltevo.v1153api1.shared.SequencerProgressDialog;
import zaltevo.v1153api1.shared.SequencerProgressTextPanel;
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

/**
 * Should be used as follows:
 * 
 * MirrorPingTest test = new MirrorPingTest(parent, facade, mirror_volume);
 * test.start();
 */
public class MirrorPingTest
{
  private Window m_Parent;
  private StorageArrayFacade m_Facade;
  private MirrorProxyVolumeInfo m_Mirror; 
  private VolumeInfo m_Volume; 
  /**
   * Written by PingTask.performOp and read by the close listener; it holds the test results only
   * once the task has completed.
   */
  private RemoteCommunicationCheckSampleList m_PingResults;
  private PingTask m_PingTask;

  public MirrorPingTest(Window parent, StorageArrayFacade facade, MirrorProxyVolumeInfo mirror) 
  {
    m_Parent = parent;
    m_Facade = facade;
    // The local side of the mirror is its base volume; its display label is used in both the
    // result and the error messages.
    m_Volume = (VolumeInfo)mirror.getBaseVolumeInfo(); 
    m_Mirror = mirror;
  }
  
  public void start()
  {
    // The mirror is passed as the only task argument, but performOp reads m_Mirror from the outer
    // instance rather than from its input.
    m_PingTask = new PingTask(m_Facade, new Object[] {m_Mirror});
    ProgressDialog progress_dialog = new ProgressDialog(this, m_Parent, m_PingTask);
    // The listener is attached before the task starts, so the close that follows completion
    // reaches it.
    progress_dialog.addWindowListener(new ProgressDialogWindowListener(this));
    // Nothing is returned here; the result is shown later from windowClosed.
    m_PingTask.start(); 
  }


  // ProgressDialog

  static class ProgressDialog extends SequencerProgressDialog implements ProgressTextPanelData
  {
    private final MirrorPingTest test;

    public ProgressDialog(MirrorPingTest test, Window parent, GuiTaskSequencer task)
    {
      super(parent, task);
      this.test = test;
      addProgressPanel(Box.createVerticalStrut(8));
      addProgressPanel(new SequencerProgressTextPanel(task, this));        
      DialogActionPanel action_panel = new DialogActionPanel();
      // The only button runs the cancel action; cancelling marks the task canceled, which
      // windowClosed checks to skip the report.
      JButton ok_button = action_panel.addButton(getCancelAction());
      addProgressPanel(action_panel);
      addProgressPanel(Box.createVerticalStrut(8));
      setInitialFocusTo(ok_button);
    }
    
    /**
     * The counts are ignored: the same fixed text is shown for the whole run.
     */
    public void updateProgressText(JTextPane progress_field, int completed_count, int restart_count) 
    {
      progress_field.setText(Resource.getString("TEST_COMMUNICATION_PROGRESS_TEXT"));
    }
  
    /**
     *   Required method for ProgressTextPanelData interface.
     */
    public void updateFinishedText(JTextPane progress_field, int completed_count, int restart_count, boolean is_finished) 
    {
      // Finishing closes the dialog, and that close fires
      // ProgressDialogWindowListener.windowClosed, which shows the result.
      closeWindow();
    }
  
    public String getProgressTitle(int trials, int max_trials) 
    {
      return Resource.getString("TEST_COMMUNICATION_PROGRESS_TITLE");
    }
  }
  
  // ProgressDialogWindowListener
  
  static class ProgressDialogWindowListener extends WindowAdapter
  {  
    private final MirrorPingTest test;

    ProgressDialogWindowListener(MirrorPingTest test)
    {
      this.test = test;
    }

    /**
     * Fills six format parameters: the two volume labels, the timeout, the average and shortest
     * ping times, and an optional failure reason.
     */
    public void windowClosed(WindowEvent e) 
    {
      Object[] substitution_parameters = new Object[6];
      // Only the first failure slot is checked; a cancel or failure means m_PingResults may be
      // unset, so nothing is reported.
      if (test.m_PingTask.isCanceled() || (test.m_PingTask.getFailureArray()[0] != null)) 
      {
        return;
      } 
      else 
      {
        // Both times are taken from the stored results before the role decides the order of the
        // labels.
        int avg_ping_time = JALUtil.getAverageMirrorPingTime(test.m_Mirror, test.m_PingResults);
        int shortest_ping_time = JALUtil.getShortestMirrorPingTime(test.m_PingResults);
        
        // Parameter 0 is always the primary side and parameter 1 the secondary: when the local
        // role is primary, the local volume comes first; otherwise the remote label comes first.
        if (test.m_Mirror.getLocalRole().getValue() == MirrorProxyRole.MIRROR_PRIMARY) 
        {
          substitution_parameters[0] = test.m_Volume.getDisplayLabel();
          substitution_parameters[1] = test.m_Mirror.getRemoteUserLabel();
        } 
        else 
        {
          substitution_parameters[0] = test.m_Mirror.getRemoteUserLabel(); 
          substitution_parameters[1] = test.m_Volume.getDisplayLabel();
        }

        // The timeout comes from the results, not from the value passed to the test.
        substitution_parameters[2] = new Integer(test.m_PingResults.getTimeout());
            
        if (avg_ping_time > -1) // if ping completely failed, avg_ping_time and shortest_ping_time set to -1 in jal    
        {
          substitution_parameters[3] = new Integer(avg_ping_time);  
          substitution_parameters[4] = new Integer(shortest_ping_time);  
        } 
        else  // set these text variables to NOT AVAILABLE so we don't display misleading info
        {
          substitution_parameters[3] = Resource.getString("NOT_AVAILABLE");
          substitution_parameters[4] = Resource.getString("NOT_AVAILABLE");
        }
        // leave the following one as null for now - otherwise the part of the message involving this variable 
        // will always appear - fill it in once the test fails
        substitution_parameters[5] = null;
          
        // The test status selects the message: OK passes, the two recovered codes give a caution,
        // and the remaining listed codes fail with a reason in parameter 5.
        switch (test.m_PingResults.getTestStatus().getValue()) 
        {
          case ReturnCode.RETCODE_OK:
            new MessageBoxWithMixedContents(
                test.m_Parent,
                Resource.getString("TEST_COMMUNICATION_PASS_TITLE"),
                MessageFormat.format(Resource.getString("TEST_COMMUNICATION_PASS_MSG"), substitution_parameters),
                Resource.getIcon(getClass(), "TEST_COMMUNICATION_PASS"),
                MessageBox.MB_OK,
                MessageBox.DEF_BUTTON1).setVisible(true);
            break;

          case ReturnCode.RETCODE_RVM_COMM_STAT_RECOVERED_TIMEOUT:
          case ReturnCode.RETCODE_RVM_COMM_STAT_RECOVERED_DELAY:
            new MessageBoxWithMixedContents(
                test.m_Parent,
                Resource.getString("TEST_COMMUNICATION_CAUTION_TITLE"),
                MessageFormat.format(Resource.getString("TEST_COMMUNICATION_CAUTION_MSG"), substitution_parameters),
                Resource.getIcon(getClass(), "TEST_COMMUNICATION_CAUTION"),
                MessageBox.MB_OK,
                MessageBox.DEF_BUTTON1).setVisible(true);
            break;
            
          case ReturnCode.RETCODE_RVM_COMM_STAT_NOT_READY:
          case ReturnCode.RETCODE_RVM_COMM_STAT_TIMEOUT:
          case ReturnCode.RETCODE_RVM_COMM_STAT_LOGIN_REJECTED:
          case ReturnCode.RETCODE_RVM_COMM_STAT_LOGIN_FAILURE:
            // These four codes share the same failure reason text; the message template is the
            // same as for the fabric and LUN failures.
            substitution_parameters[5] = Resource.getString("MIRROR_REMOTE_STATUS_NO_ARRAY");
            new MessageBoxWithMixedContents(
                test.m_Parent, Resource.getString("TEST_COMMUNICATION_FAIL_TITLE"),
                MessageFormat.format(Resource.getString("TEST_COMMUNICATION_FAIL_MSG"), substitution_parameters),
                Resource.getIcon(getClass(), "TEST_COMMUNICATION_FAIL"),
                MessageBox.MB_OK,
                MessageBox.DEF_BUTTON1).setVisible(true);
            break;
    
          case ReturnCode.RETCODE_RVM_COMM_STAT_CHANNEL_FAILURE:
          case ReturnCode.RETCODE_RVM_COMM_STAT_NETWORK_FAILURE:
            substitution_parameters[5] = Resource.getString("MIRROR_REMOTE_STATUS_NO_FABRIC");
            new MessageBoxWithMixedContents(
                test.m_Parent,
                Resource.getString("TEST_COMMUNICATION_FAIL_TITLE"),
                MessageFormat.format(Resource.getString("TEST_COMMUNICATION_FAIL_MSG"), substitution_parameters),
                Resource.getIcon(getClass(), "TEST_COMMUNICATION_FAIL"),
                MessageBox.MB_OK,
                MessageBox.DEF_BUTTON1).setVisible(true);
            break;   
            
          case ReturnCode.RETCODE_RVM_COMM_STAT_DEVICE_MISSING:
            substitution_parameters[5] = Resource.getString("MIRROR_REMOTE_STATUS_NO_LUN");
            new MessageBoxWithMixedContents(
                test.m_Parent,
                Resource.getString("TEST_COMMUNICATION_FAIL_TITLE"),
                MessageFormat.format(Resource.getString("TEST_COMMUNICATION_FAIL_MSG"), substitution_parameters),
                Resource.getIcon(getClass(), "TEST_COMMUNICATION_FAIL"),
                MessageBox.MB_OK,
                MessageBox.DEF_BUTTON1).setVisible(true);
            break;
                      
          default:
            // Unlisted codes show no message box; when trace level 79 is enabled, the code value
            // is written to the trace.
            if (Trace.isTracing(79)) 
            {
              Trace.println(79,"Mirror Ping Test: Unexpected test status return code " + test.m_PingResults.getTestStatus().getValue() + " - should have thrown exception!");
            }
            return;  // since none of the above codes was returned, this should never happen   
        }
      }    
    } // windowClosed()       
  }
  
  // PingTask
  class PingTask extends AMWGuiTaskSequencer
  {
    public PingTask(StorageArrayFacade facade, Object[] args)
    {
      super(facade, args);
    }

    public Object performOp(Object in) throws ManagementOperationFailedException
    {
      // Sets the outer m_PingResults as well as returning it, so windowClosed can read the results
      // after the dialog closes; 10 is passed as the second argument of the test call.
      m_PingResults = m_Facade.performMirrorCommunicationTest(m_Mirror, 10);
      return m_PingResults;    
    }

    /**
     * Builds the error text with three parameters: the local volume label, the remote mirror
     * label, and the remote array's device name.
     */
    public String getOperationStringForError(Exception e) 
    {
      Object[] substitution_parameters = new Object[3];

      ServiceBroker broker = m_Facade.getServiceBroker();
      // The remote array is found by passing the mirror's remote SAID to the service broker's WWN
      // lookup, and its name is resolved through the same broker.
      DeviceCoupler remote_array = broker.getDeviceWithWWN(m_Mirror.getRemoteSAID());
      substitution_parameters[0] = m_Volume.getDisplayLabel();
      substitution_parameters[1] = m_Mirror.getRemoteUserLabel();
      substitution_parameters[2] = broker.getDeviceName(remote_array);
      return MessageFormat.format(Resource.getString("TEST_COMMUNICATION_FAIL_OPERATION_STRING"), substitution_parameters);
    }

  }
  
}
