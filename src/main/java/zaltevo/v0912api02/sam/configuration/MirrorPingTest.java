/*
 * Runs a communication test across one mirror and reports the outcome in a message box. start()
 * builds a PingTask and a ProgressDialog bound to it, attaches a window listener to the dialog,
 * then starts the task. PingTask.performOp stores the facade's result in m_PingResults on the
 * enclosing test. When the task finishes, the dialog closes itself through updateFinishedText. The
 * listener's windowClosed then checks the task's cancel and failure state, reads m_PingResults,
 * and picks the pass, caution or fail message.
 */
package zaltevo.v0912api02.sam.configuration;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.shared.DeviceCoupler;
import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.jal.JALUtil;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.VolumeInfo;
import zaltevo.v0912api02.sam.util.AMWGuiTaskSequencer;
import zaltevo.v0912api02.shared.DialogActionPanel;
import zaltevo.v0912api02.shared.GuiTaskSequencer;
import zaltevo.v0912api02.shared.MessageBoxWithMixedContents;
import zaltevo.v0912api02.shared.ProgressTextPanelData;
import zaltevo.v0912api02.shared.SequencerProgressDialog;
import zaltevo.v0912api02.shared.SequencerProgressTextPanel;
import zaltevo.v0912api02.symbol.RemoteCommunicationCheckSampleList;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JTextPane;

/**
 * Performs a communication test across an existing mirror.
 * The <code> StorageArrayFacade.performMirrorCommunicationTest</code> will provide the base status of the test,
 * which decides whether a pass, caution or failure message is shown.
 */
public class MirrorPingTest
{
  private MirrorProxyVolumeInfo m_Mirror;
  private VolumeInfo m_Volume;
  private StorageArrayFacade m_Facade;
  private Window m_Parent;
  private PingTask m_PingTask;
  /**
   * Null until PingTask.performOp returns. It is read only by the window listener, after the
   * progress dialog has closed.
   */
  private RemoteCommunicationCheckSampleList m_PingResults;

  /**
   * Creates a communication test for the given mirror.
   */
  public MirrorPingTest(Window pParent, StorageArrayFacade pArray, MirrorProxyVolumeInfo pMirror)
  {
    m_Parent = pParent;
    m_Facade = pArray;
    // The base volume is the local side whose label is shown. The cast throws ClassCastException
    // if getBaseVolumeInfo returns anything other than a VolumeInfo.
    m_Volume = (VolumeInfo)pMirror.getBaseVolumeInfo();
    m_Mirror = pMirror;
  }

  /**
   * Starts the test.
   */
  public void start()
  {
    // The mirror is the sequencer's single parameter. performOp ignores the parameter it receives
    // and reads m_Mirror directly.
    m_PingTask = new PingTask(m_Facade, new Object[]{m_Mirror});
    ProgressDialog d = new ProgressDialog(this, m_Parent, m_PingTask);

    // No result message is shown anywhere else; it appears only from this listener, once the
    // dialog is closed.
    d.addWindowListener(new ProgressDialogWindowListener(this));

    m_PingTask.start();
  }

  /**
   * Turns the finished test into a message box when the progress dialog closes. It reads the outer
   * test's task, mirror, volume and results directly.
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
      int status;
      MessageBoxWithMixedContents d = null;
      // The six MessageFormat arguments are: {0} and {1} the two volume labels with the primary
      // first, {2} the timeout, {3} the average ping, {4} the shortest ping, and {5} the failure
      // reason.
      Object[] params = new Object[5 + 1];

      // A canceled or failed run shows nothing here. Only failure slot 0 is checked, because the
      // task is built with exactly one parameter.
      if (test.m_PingTask.isCanceled() || (test.m_PingTask.getFailureArray()[0] != null))
      {
        return;
      }

      int avg = JALUtil.getAverageMirrorPingTime(test.m_Mirror, test.m_PingResults);
      int min = JALUtil.getShortestMirrorPingTime(test.m_PingResults);

      if (test.m_Mirror.getLocalRole().getValue() == 0)
      {
        // Local volume is primary so display local volume first
        params[0] = test.m_Volume.getDisplayLabel();
        params[1] = test.m_Mirror.getRemoteUserLabel();
      }
      else
      {
        // Local volume is non-primary so display remote volume first
        params[0] = test.m_Mirror.getRemoteUserLabel();
        params[1] = test.m_Volume.getDisplayLabel();
      }
      // The timeout comes from the returned sample list, not from the argument 10 passed to the
      // facade.
      params[2] = new Integer(test.m_PingResults.getTimeout());

      // An average of -1 means there is no usable timing. In that case both timing slots show the
      // not-available text instead of numbers.
      if (avg > -1)
      {
        params[3] = new Integer(avg);
        params[4] = new Integer(min);
      }
      else
      {
        params[3] = Resource.getString("NOT_AVAILABLE");
        params[4] = Resource.getString("NOT_AVAILABLE");
      }
      // Only the fail branches fill the reason slot, so pass and caution messages format {5} as
      // null.
      params[5] = null;

      // 1 is a pass; 236 and 237 are cautions; 238, 239, 243 and 244 fail with the no-array
      // reason; 240 and 241 fail with no-fabric; 242 fails with no-LUN.
      status = test.m_PingResults.getTestStatus().getValue();

      switch (status)
      {
        case 1:
          {
            d = new MessageBoxWithMixedContents(
              test.m_Parent,
              Resource.getString("TEST_COMMUNICATION_PASS_TITLE"),
              MessageFormat.format(Resource.getString("TEST_COMMUNICATION_PASS_MSG"), params),
              Resource.getIcon(getClass(), "TEST_COMMUNICATION_PASS"),
              4, 10);

            break;
          }
        case 236:
            // Fall into
        case 237:
          {
            d = new MessageBoxWithMixedContents(
              test.m_Parent,
              Resource.getString("TEST_COMMUNICATION_CAUTION_TITLE"),
              MessageFormat.format(Resource.getString("TEST_COMMUNICATION_CAUTION_MSG"), params),
              Resource.getIcon(getClass(), "TEST_COMMUNICATION_CAUTION"),
              4, 10);

            break;
          }
        case 238:
            // Fall into
        case 239:
            // Fall into
        case 243:
            // Fall into
        case 244:
          {
            params[5] = Resource.getString("MIRROR_REMOTE_STATUS_NO_ARRAY");

            d = new MessageBoxWithMixedContents(
              test.m_Parent,
              Resource.getString("TEST_COMMUNICATION_FAIL_TITLE"),
              MessageFormat.format(Resource.getString("TEST_COMMUNICATION_FAIL_MSG"), params),
              Resource.getIcon(getClass(), "TEST_COMMUNICATION_FAIL"),
              4, 10);

            break;
          }
        case 240:
            // Fall into
        case 241:
          {
            params[5] = Resource.getString("MIRROR_REMOTE_STATUS_NO_FABRIC");

            d = new MessageBoxWithMixedContents(
              test.m_Parent,
              Resource.getString("TEST_COMMUNICATION_FAIL_TITLE"),
              MessageFormat.format(Resource.getString("TEST_COMMUNICATION_FAIL_MSG"), params),
              Resource.getIcon(getClass(), "TEST_COMMUNICATION_FAIL"),
              4, 10);

            break;
          }
        case 242:
          {
            params[5] = Resource.getString("MIRROR_REMOTE_STATUS_NO_LUN");

            d = new MessageBoxWithMixedContents(
              test.m_Parent,
              Resource.getString("TEST_COMMUNICATION_FAIL_TITLE"),
              MessageFormat.format(Resource.getString("TEST_COMMUNICATION_FAIL_MSG"), params),
              Resource.getIcon(getClass(), "TEST_COMMUNICATION_FAIL"),
              4, 10);

            break;
          }
        default:
          {
            // This return is required, because d is still null here and reaching setVisible would
            // throw NullPointerException.
            if (Trace.isTracing(79))
            {
              Trace.println(79, "Mirror Ping Test: Unexpected test status return code " + status +
                " - should have thrown exception!");
            }

            return;
          }
      }
      // At this point d is always set, since every case that breaks assigns it.
      d.setVisible(true);
    }
  }

  /**
   * Task to perform the communication test.
   */
  class PingTask extends AMWGuiTaskSequencer
  {
    public PingTask(StorageArrayFacade pArray, Object[] pParams)
    {
      super(pArray, pParams);
    }

    /**
     * The result is stored on the outer test as well as returned, so the listener can read it
     * after the dialog closes. A ManagementOperationFailedException thrown by the facade leaves
     * m_PingResults unassigned.
     */
    public Object performOp(Object pParam) throws ManagementOperationFailedException
    {
      m_PingResults = m_Facade.performMirrorCommunicationTest(m_Mirror, 10);

      return m_PingResults;
    }

    /**
     * Builds the failure text from the local volume label, the remote volume label, and the remote
     * array's device name. That name is found by looking up the mirror's remote ID as a WWN
     * through the service broker.
     */
    public String getOperationStringForError(Exception e)
    {
      ServiceBroker broker;
      DeviceCoupler coupler;

      Object[] params = new Object[3];

      broker = m_Facade.getServiceBroker();
      coupler = broker.getDeviceWithWWN(m_Mirror.getRemoteSAID());

      params[0] = m_Volume.getDisplayLabel();
      params[1] = m_Mirror.getRemoteUserLabel();
      params[2] = broker.getDeviceName(coupler);

      return MessageFormat.format(Resource.getString("TEST_COMMUNICATION_FAIL_OPERATION_STRING"), params);
    }
  }

  /**
   * Dialog to show the progress of the communication test.
   */
  static class ProgressDialog extends SequencerProgressDialog implements ProgressTextPanelData
  {
    private final MirrorPingTest test;

    /**
     * The layout is, from top to bottom: a spacer, the sequencer text panel, a cancel button panel
     * and another spacer. Initial focus goes to the cancel button.
     */
    public ProgressDialog(MirrorPingTest test, java.awt.Window pParent, GuiTaskSequencer pGuiTaskSequencer)
    {
      super(pParent, pGuiTaskSequencer);

      this.test = test;

      DialogActionPanel b;
      JButton cb;

      addProgressPanel(Box.createVerticalStrut(8));
      addProgressPanel(new SequencerProgressTextPanel(pGuiTaskSequencer, this));

      b = new DialogActionPanel();
      // Pressing cancel marks the task canceled, and the window listener checks exactly that state
      // with isCanceled before it shows anything.
      cb = b.addButton(getCancelAction());

      addProgressPanel(b);

      addProgressPanel(Box.createVerticalStrut(8));

      setInitialFocusTo(cb);
    }

    public void updateProgressText(JTextPane pTextField, int pIndex, int pCount)
    {
      // The text is the same for every index and count, since the sequencer runs a single
      // operation.
      String labelstr = Resource.getString("TEST_COMMUNICATION_PROGRESS_TEXT");

      pTextField.setText(labelstr);
    }

    public void updateFinishedText(JTextPane pTextField, int pIndex, int pCount, boolean pCanceled)
    {
      // Closing here triggers windowClosed on the listener added in start(), whether or not the
      // run was canceled. The listener itself filters out canceled runs.
      closeWindow();
    }

    public String getProgressTitle(int pIndex, int pCount)
    {
      String labelstr = Resource.getString("TEST_COMMUNICATION_PROGRESS_TITLE");

      return labelstr;
    }
  }
}
