/*
 * Shows a modal dialog that lets the user pick a new copy priority for an existing volume copy
 * pair and then restart the copy. The constructor builds the layout and seeds the slider from the
 * pair's current priority. Pressing OK opens a busy window and runs a BackgroundTask that first
 * updates the priority if it changed and then starts the copy. The dialog passes itself to that
 * task as its BackgroundTaskComplete. Its done and handleException methods close the busy window
 * and then the dialog, and handleException shows an error first.
 */
package zaltevo.v0912api02.sam.volumecopy;

import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.VolumeCopyInfo;
import zaltevo.v0912api02.sam.jal.VolumeInterface;
import zaltevo.v0912api02.sam.util.ExceptionHandler;
import zaltevo.v0912api02.sam.util.JSliderPanel;
import zaltevo.v0912api02.sam.util.YesConfirmationPanel;
import zaltevo.v0912api02.shared.BackgroundTask;
import zaltevo.v0912api02.shared.BackgroundTaskComplete;
import zaltevo.v0912api02.shared.BusyWindow;
import zaltevo.v0912api02.shared.ParentModalDialog;
import zaltevo.v0912api02.shared.TextAreaNoFocus;
import zaltevo.v0912api02.symbol.VolumeCopyPriority;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * ReCopyJDialog is a dialog that pops up to allow the user
 * to set the copy priority of an existing volume copy pair and start it copying.
 */

final class ReCopyJDialog extends ParentModalDialog implements BackgroundTaskComplete, ActionListener
{

  private static final int STRUT_SPACING_FOR_COMPONENTS = 10;   // how much space to put between orthogonal components

  StorageArrayFacade   m_Facade = null;

  VolumeCopyInfo  m_VolumeCopyInfo = null;

  // Slider for choosing the copy priority.
  JSliderPanel  m_PrioritySliderPanel = null;

  private YesConfirmationPanel    m_YesConfirmationPanel = null;

  private BusyWindow              m_BusyWindow = null;

  private Window          m_Parent;
  private JButton         m_OkButton;
  private JButton         m_CancelButton;
  private JButton         m_HelpButton;
  private HelpBroker      m_HelpBroker;

  /**
   * Holds the arguments for the RECOPY_MSG pattern: index 0 is the source volume label and index 1
   * the target volume label, filling placeholders {0} and {1}.
   */
  private Object[]        m_TwoArguments = new Object[2];


  public ReCopyJDialog(Window parent, HelpBroker hb, StorageArrayFacade facade, VolumeCopyInfo volumeCopyInfo)
  {
    super(parent);

    final int WIDTH = 400;
    final int HEIGHT = 550;

    Container buttonPanel = new JPanel();
    Container mainPanel   = new JPanel();

    // Save off some values and allocate some things needed by this GUI.
    m_Parent = parent;
    m_Facade = facade;
    m_VolumeCopyInfo  = volumeCopyInfo;
    m_HelpBroker      = hb;

    setSize(WIDTH, HEIGHT);

    m_OkButton = new JButton(SamResource.getGlobalString("OK"));
    // OK starts disabled. The button is handed to m_YesConfirmationPanel below, and nothing else
    // in this class enables it.
    m_OkButton.setEnabled(false);
    m_CancelButton = new JButton(SamResource.getGlobalString("CANCEL"));
    m_HelpButton = new JButton(SamResource.getGlobalString("HELP"));
    m_HelpButton.setMnemonic(SamResource.getGlobalChar("HELP_MNEMONIC"));

    m_OkButton.addActionListener(this);
    m_CancelButton.addActionListener(this);

    // Without a help broker, neither the help key nor the help button is wired up. No action
    // listener is added to the help button in this class, so the button then does nothing.
    if (m_HelpBroker != null)
    {
      m_HelpBroker.enableHelpKey(getRootPane(), "recopy_volume", null);
      m_HelpBroker.enableHelpOnButton(m_HelpButton, "recopy_volume", null);
      CSH.setHelpIDString(m_HelpButton, "recopy_volume");
    }

    buttonPanel.add(m_OkButton);
    buttonPanel.add(m_CancelButton);
    buttonPanel.add(m_HelpButton);

    // Allocate and initialize controls.
    m_PrioritySliderPanel = new JSliderPanel(m_VolumeCopyInfo.getCopyPriority().getValue(),
      Resource.getString("COPY_PRIORITY_SLIDER_TITLE"), getContentPane().getBackground());
    m_YesConfirmationPanel = new YesConfirmationPanel(m_OkButton);
    m_YesConfirmationPanel.setBackground(getContentPane().getBackground());

    // Prepare arguments for formatting the info message.
    m_TwoArguments[0] = ((VolumeInterface) m_VolumeCopyInfo.getSourceObjectInfo()).getDisplayLabel();
    // The source and target objects must both be VolumeInterface instances, or these casts throw
    // ClassCastException while the dialog is being built.
    m_TwoArguments[1] = ((VolumeInterface) m_VolumeCopyInfo.getTargetObjectInfo()).getDisplayLabel();

    TextAreaNoFocus standardMessageTextArea = new TextAreaNoFocus(getContentPane().getBackground(),
      MessageFormat.format(Resource.getString("RECOPY_MSG"), m_TwoArguments));

    TextAreaNoFocus cautionMessageTextArea = new TextAreaNoFocus(getContentPane().getBackground(),
      Resource.getString("RECOPY_CAUTION_TEXT"));

    // Arrange panel components vertically.
    mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
    mainPanel.add(Box.createVerticalStrut(STRUT_SPACING_FOR_COMPONENTS));
    mainPanel.add(standardMessageTextArea);
    mainPanel.add(Box.createVerticalStrut(STRUT_SPACING_FOR_COMPONENTS));
    mainPanel.add(m_PrioritySliderPanel);
    mainPanel.add(Box.createVerticalStrut(STRUT_SPACING_FOR_COMPONENTS));
    mainPanel.add(cautionMessageTextArea);
    mainPanel.add(Box.createVerticalStrut(STRUT_SPACING_FOR_COMPONENTS));
    mainPanel.add(m_YesConfirmationPanel);
    mainPanel.add(Box.createVerticalStrut(STRUT_SPACING_FOR_COMPONENTS));
    mainPanel.add(buttonPanel);
    mainPanel.add(Box.createVerticalStrut(STRUT_SPACING_FOR_COMPONENTS));

    // Add all of the components to the dialog.
    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(Box.createHorizontalStrut(STRUT_SPACING_FOR_COMPONENTS), BorderLayout.WEST);
    getContentPane().add(mainPanel, BorderLayout.CENTER);
    getContentPane().add(Box.createHorizontalStrut(STRUT_SPACING_FOR_COMPONENTS), BorderLayout.EAST);

    // Set initial focus to the priority slider.
    setInitialFocusTo(m_PrioritySliderPanel.getSlider());

    // pack lays out the components so that getPreferredSize reflects their content. The width is
    // then forced back to 400 and the height set to the preferred height plus 100, replacing the
    // initial 550. For example, a preferred height of 380 gives a 400 x 480 dialog.
    pack();

    // Set the height to the calculated "preferred" height + 100 pixels.
    setSize(WIDTH, getPreferredSize().height + 100);

    setTitle(Resource.getString("RECOPY_TITLE"));

  } // constructor


  /**
   * Cancel sends WINDOW_CLOSING to this dialog, so it closes through the same window-closing
   * handling as the title bar. Events from any other source are ignored.
   */
  public void actionPerformed(ActionEvent e)
  {
    Object source = e.getSource();

    if (source == m_OkButton)
    {
      // The busy window is shown before the task starts. It is kept in a field so that done or
      // handleException can close it.
      m_BusyWindow = new BusyWindow(this);
      m_BusyWindow.setVisible(true);

      // The priority is set before the copy starts. If the slider still equals the current
      // priority (for example, both are 3), setVolumeCopyParams is skipped and only
      // startVolumeCopy runs. The idle-target write protection is passed through unchanged.
      new BackgroundTask(this) {
        public void performOp() throws ManagementOperationFailedException
        {
          // Set the priority.
          if (m_VolumeCopyInfo.getCopyPriority().getValue() != m_PrioritySliderPanel.getValue())
            // Note that we do NOT want to invert the value of m_VolumeCopyInfo.getIdleTargetWriteProt() here.
            m_Facade.setVolumeCopyParams(m_VolumeCopyInfo,
              new VolumeCopyPriority(m_PrioritySliderPanel.getValue()),
              m_VolumeCopyInfo.getIdleTargetWriteProt());

          // Start copying.
          m_Facade.startVolumeCopy(m_VolumeCopyInfo);
        }
      }.start();
    }

    else if (source == m_CancelButton)
      this.dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));

  } // actionPerformed


  public void done()
  {
    // Nulling the field after closing makes the null check skip the busy window on any later call.
    if (m_BusyWindow != null)
    {
      m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
      m_BusyWindow = null;
    }  

    // The dialog closes only after its busy window has been closed.
    this.dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));

  } // done


  /**
   * A ManagementOperationFailedException goes to ExceptionHandler together with the facade. Any
   * other exception is shown with its toString text and the RECOPY_OP_MESSAGE string.
   */
  public void handleException(Exception e)
  {

    // wa closes this dialog when it receives windowClosed from whatever window ExceptionHandler
    // attaches it to. The dialog therefore stays open until that error window has closed.
    WindowAdapter wa = new WindowAdapter()
      {
        public void windowClosed(WindowEvent e)
        {
          ReCopyJDialog.this.dispatchEvent(new WindowEvent(ReCopyJDialog.this, WindowEvent.WINDOW_CLOSING));
        }
      };

    // If we have a busy window in display, close it.
    if (m_BusyWindow != null)
    {
      // The busy window is closed before the error is shown, so the error is not displayed behind
      // it.
      m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
      m_BusyWindow = null;
    }  

    // Is this a ManagementOperationFailedException?
    if (e instanceof ManagementOperationFailedException)
      ExceptionHandler.showDialog(this, (ManagementOperationFailedException) e, m_Facade, wa);

    // It is something else.
    else
      ExceptionHandler.showDialog(this, e, e.toString(), Resource.getString("RECOPY_OP_MESSAGE"), m_Facade, wa);

  } // handleException


} // ReCopyJDialog
