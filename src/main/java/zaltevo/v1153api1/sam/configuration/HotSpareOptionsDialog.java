/*
 * Shows a dialog of four hot spare choices for the drives in the current selection, and enables
 * and preselects them from the drives' status, availability and hot spare state and from whether
 * the array's MDT is optimal. On OK, it either closes itself and opens a HotSpareCoverageDialog,
 * or starts a task that assigns spares automatically, assigns the selected drives, or unassigns
 * them once a ConfirmationDialog is confirmed. The two nested task classes reach the dialog's
 * facade, selected drives and confirmation listener through an owner reference. On success they
 * close the dialog with a WINDOW_CLOSING event and bring its parent forward; on failure the return
 * code picks which window to raise.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.sam.util.ConfirmationDialog;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.symbol.DriveStatus;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.UIManager;

/**
 * Dialog offering the hot spare options: view coverage, automatic assignment,
 * manual assignment and unassignment.
 */
public class HotSpareOptionsDialog extends ParentModalDialog implements ActionListener
{
   /**
    * Row and column counts given to every TextAreaNoFocus description built in the constructor.
    */
   private static final int DEFAULT_TEXT_ROWS = 2;
   private static final int DEFAULT_TEXT_COLUMNS = 80;

   // UI fields needed by ActionListener
   private JRadioButton m_ViewHotSpareCoverageButton;
   private JRadioButton m_AutoAssignHotSparesButton;
   private JRadioButton m_AssignHotSpareButton;
   private JRadioButton m_UnassignHotSpareButton;
   private ButtonGroup m_OptionsButtonGroup;
   private TextAreaNoFocus m_ViewHotSpareCoverageDescription;
   private TextAreaNoFocus m_AutoAssignDescription;
   private TextAreaNoFocus m_ManualAssignDescription;
   private TextAreaNoFocus m_ManualUnassignDescription;
   private JButton m_OkButton;
   private JButton m_CancelButton;
   private JButton m_HelpButton;

   // Fields needed by various methods in this class
   Window m_Parent;
   private StorageArrayFacade m_StorageArrayFacade;
   private SelectionEvent m_CurrentSelection;
   /**
    * Drives taken from the selection at construction; the assign and unassign operations act on
    * exactly this array.
    */
   private DriveInfo[] m_PhysicalViewSelectedDrives;
   /**
    * Kept so that DeassignHotSparesTask.success can detach m_WindowListener from this dialog
    * before the options dialog is closed.
    */
   private ConfirmationDialog m_UnassignConfirmationDialog;
   private HelpBroker m_HelpBroker;
   private boolean m_IsInitialSetVisible;
   /**
    * Stays null until the unassign option is confirmed through OK, and is replaced on each such
    * press.
    */
   private WindowAdapter m_WindowListener = null;


   /**
    * Constructs the HotSpareOptionsDialog.
    * @param parent parent of the HotSpareOptionsDialog window
    * @param storageArrayFacade the selected storage array
    * @param selection The currently selected item
    * @param helpBroker JavaHelp HelpBroker object that controls the help system (passed along
    * from the logical/physical view panes).
    */
   public HotSpareOptionsDialog(Window parent, StorageArrayFacade storageArrayFacade,
         SelectionEvent selection, HelpBroker helpBroker)
   {
      super(parent);

      int i;
      // One preferred size shared by the four option description areas, so they lay out with equal
      // size.
      Dimension searchHelpAreaDimension = new Dimension(400, 450);
      Container contentPane = getContentPane();
      // Starts true so the loop can only clear it; an empty selection therefore counts as
      // all-optimal and is handled by the separate length == 0 tests below.
      boolean hasOptimalDrivesOnly = true;
      boolean hasUnavailableNonSpares = false;
      boolean hasAvailableNonSpares = false;
      boolean hasHotSpares = false;
      boolean hasHotSparesInUse = false;
      JComponent component;
      JComponent description;

      JPanel mainPanel = new JPanel();
      mainPanel.setLayout(new BorderLayout());
      mainPanel.setBackground(contentPane.getBackground());
      m_Parent = parent;
      m_CurrentSelection = selection;
      JPanel searchHelpAreaPanel = new JPanel();
      searchHelpAreaPanel.setLayout(new BorderLayout());
      JPanel optionsPanel = new JPanel();
      optionsPanel.setLayout(new BoxLayout(optionsPanel, BoxLayout.Y_AXIS));
      JPanel buttonPanel = new JPanel(new FlowLayout());
      m_HelpBroker = helpBroker;

      m_OptionsButtonGroup = new ButtonGroup();
      contentPane.setLayout(new BorderLayout());

      // A zero-length array is allowed; it disables assign and unassign and makes view coverage
      // the default.
      m_PhysicalViewSelectedDrives = selection.getDrives();

      // Determine whether or not all the selected drives and drive
      // assignments are the same, to see if the option is allowed.
      for (i = 0; i < m_PhysicalViewSelectedDrives.length; ++i)
      {
         // Each drive sets flags in one pass: a non-optimal status clears the all-optimal flag,
         // and an available drive is counted apart from an unavailable one. An unavailable drive
         // is either a hot spare, which is also "in use" when it has a spared-for drive, or an
         // unavailable non-spare.
         if (m_PhysicalViewSelectedDrives[i].getStatus().getValue() != DriveStatus.DRIVE_STAT_OPTIMAL)
         {
            hasOptimalDrivesOnly = false;
         }
         if (!m_PhysicalViewSelectedDrives[i].getAvailable())
         {
            if (m_PhysicalViewSelectedDrives[i].getHotSpare())
            {
               hasHotSpares = true;
               if (m_PhysicalViewSelectedDrives[i].getSparedForDriveInfo() != null)
               {
                  hasHotSparesInUse = true;
               }
            }
            else
            {
               hasUnavailableNonSpares = true;
            }
         }
         else
         {
            hasAvailableNonSpares = true;
         }
      }

      component = new JLabel(Resource.getIcon(getClass(), "ICON_HOT_SPARE_TOTAL_DRIVES"));
      component.setAlignmentX(Component.LEFT_ALIGNMENT);
      description = new TextAreaNoFocus(Resource.getString("HOT_SPARE_OPTIONS_DESCRIPTION"),
            DEFAULT_TEXT_ROWS, DEFAULT_TEXT_COLUMNS);
      description.setBackground(mainPanel.getBackground());
      description.setAlignmentX(Component.LEFT_ALIGNMENT);
      searchHelpAreaPanel.add(component, BorderLayout.WEST);
      searchHelpAreaPanel.add(description, BorderLayout.CENTER);
      searchHelpAreaPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
      optionsPanel.add(searchHelpAreaPanel);
      // Fixed 15-pixel gap between the header and the first option.
      optionsPanel.add(Box.createVerticalStrut(15));

      // View hot spare coverage
      m_ViewHotSpareCoverageButton = new JRadioButton(Resource.getString("HOT_SPARE_OPTIONS_VIEW_COVERAGE_BUTTON"));
      m_ViewHotSpareCoverageButton.setMnemonic(Resource.getChar("HOT_SPARE_OPTIONS_VIEW_COVERAGE_MNEMONIC"));
      m_ViewHotSpareCoverageButton.addActionListener(this);
      m_OptionsButtonGroup.add(m_ViewHotSpareCoverageButton);
      optionsPanel.add(m_ViewHotSpareCoverageButton);
      m_ViewHotSpareCoverageDescription =
         new TextAreaNoFocus(Resource.getString("HOT_SPARE_VIEW_COVERAGE_DESCRIPTION"),
            DEFAULT_TEXT_ROWS, DEFAULT_TEXT_COLUMNS);
      m_ViewHotSpareCoverageDescription.setBackground(mainPanel.getBackground());
      // The 20-pixel left inset places each description under the text of its radio button rather
      // than under the button itself.
      m_ViewHotSpareCoverageDescription.setBorder(BorderFactory.createEmptyBorder(0, 20, 0, 0));
      m_ViewHotSpareCoverageDescription.setAlignmentX(Component.LEFT_ALIGNMENT);
      m_ViewHotSpareCoverageDescription.setPreferredSize(searchHelpAreaDimension);
      optionsPanel.add(m_ViewHotSpareCoverageDescription);

      // Automatic assignment
      m_AutoAssignHotSparesButton =
         new JRadioButton(Resource.getString("HOT_SPARE_OPTIONS_AUTO_ASSIGN_BUTTON"));
      m_AutoAssignHotSparesButton.setMnemonic(Resource.getChar("HOT_SPARE_AUTOMATIC_ASSIGN_MNEMONIC"));
      m_AutoAssignHotSparesButton.addActionListener(this);
      m_OptionsButtonGroup.add(m_AutoAssignHotSparesButton);
      optionsPanel.add(m_AutoAssignHotSparesButton);
      m_AutoAssignDescription = new TextAreaNoFocus(Resource.getString(
            "HOT_SPARE_AUTO_ASSIGN_DESCRIPTION"), DEFAULT_TEXT_ROWS, DEFAULT_TEXT_COLUMNS);
      m_AutoAssignDescription.setBackground(mainPanel.getBackground());
      m_AutoAssignDescription.setBorder(BorderFactory.createEmptyBorder(0, 20, 0, 0));
      m_AutoAssignDescription.setPreferredSize(searchHelpAreaDimension);
      m_AutoAssignDescription.setAlignmentX(Component.LEFT_ALIGNMENT);
      optionsPanel.add(m_AutoAssignDescription);

      // Manual assignment of hot spares
      m_AssignHotSpareButton =
         new JRadioButton(Resource.getString("HOT_SPARE_OPTIONS_MANUAL_ASSIGN_BUTTON"));
      m_AssignHotSpareButton.setMnemonic(Resource.getChar("HOT_SPARE_MANUAL_ASSIGN_MNEMONIC"));
      m_AssignHotSpareButton.addActionListener(this);
      m_OptionsButtonGroup.add(m_AssignHotSpareButton);
      optionsPanel.add(m_AssignHotSpareButton);
      // Assign stays enabled only if at least one drive is selected and every selected drive is
      // optimal and available. For example, two optimal available drives keep it enabled; adding
      // one optimal idle hot spare sets hasHotSpares and disables it.
      if ((m_PhysicalViewSelectedDrives.length == 0) || (!hasOptimalDrivesOnly)
            || hasUnavailableNonSpares || hasHotSpares || hasHotSparesInUse)
      {
         m_AssignHotSpareButton.setEnabled(false);
      }
      m_ManualAssignDescription = new TextAreaNoFocus(Resource.getString(
            "HOT_SPARE_MANUAL_ASSIGN_DESCRIPTION"), DEFAULT_TEXT_ROWS, DEFAULT_TEXT_COLUMNS);
      m_ManualAssignDescription.setBackground(mainPanel.getBackground());
      m_ManualAssignDescription.setBorder(BorderFactory.createEmptyBorder(0, 20, 0, 0));
      m_ManualAssignDescription.setPreferredSize(searchHelpAreaDimension);
      m_ManualAssignDescription.setAlignmentX(Component.LEFT_ALIGNMENT);
      optionsPanel.add(m_ManualAssignDescription);

      // Unassign hot spare drives
      m_UnassignHotSpareButton =
         new JRadioButton(Resource.getString("HOT_SPARE_OPTIONS_MANUAL_UNASSIGN_BUTTON"));
      m_UnassignHotSpareButton.setMnemonic(Resource.getChar("HOT_SPARE_UNASSIGN_MNEMONIC"));
      m_UnassignHotSpareButton.addActionListener(this);
      m_OptionsButtonGroup.add(m_UnassignHotSpareButton);
      optionsPanel.add(m_UnassignHotSpareButton);
      m_ManualUnassignDescription = new TextAreaNoFocus(Resource.getString(
            "HOT_SPARE_MANUAL_UNASSIGN_DESCRIPTION"), DEFAULT_TEXT_ROWS, DEFAULT_TEXT_COLUMNS);
      m_ManualUnassignDescription.setBackground(mainPanel.getBackground());
      m_ManualUnassignDescription.setBorder(BorderFactory.createEmptyBorder(0, 20, 0, 0));
      m_ManualUnassignDescription.setPreferredSize(searchHelpAreaDimension);
      m_ManualUnassignDescription.setAlignmentX(Component.LEFT_ALIGNMENT);
      optionsPanel.add(m_ManualUnassignDescription);

      // Fixed preferred size for the options column; setSize below uses the preferred size of the
      // whole dialog.
      optionsPanel.setPreferredSize(new Dimension(600, 480));
      // Unassign stays enabled only if at least one drive is selected and every selected drive is
      // an optimal hot spare that is not spared for another drive. A single available drive in the
      // selection disables it through hasAvailableNonSpares.
      if ((m_PhysicalViewSelectedDrives.length == 0) || (!hasOptimalDrivesOnly)
            || hasUnavailableNonSpares || hasHotSparesInUse || (!hasHotSpares) || hasAvailableNonSpares)
      {
         m_UnassignHotSpareButton.setEnabled(false);
      }

      // add Ok, Cancel, and Help buttons to the dialog
      m_OkButton = new JButton(Resource.getString("OK"));
      m_OkButton.addActionListener(this);
      m_OkButton.setMnemonic(Resource.getChar("HOT_SPARE_OK_MNEMONIC"));
      buttonPanel.add(m_OkButton);

      m_CancelButton = new JButton(Resource.getString("CANCEL"));
      m_CancelButton.addActionListener(this);
      m_CancelButton.setMnemonic(Resource.getChar("HOT_SPARE_CANCEL_MNEMONIC"));
      buttonPanel.add(m_CancelButton);

      m_HelpButton = new JButton(Resource.getString("HELP"));
      m_HelpButton.addActionListener(this);
      m_HelpButton.setMnemonic(Resource.getChar("HOT_SPARE_HELP_MNEMONIC"));
      buttonPanel.add(m_HelpButton);
      // Binds the help key on the whole dialog and the Help button to the same topic. That is why
      // actionPerformed has no branch for the Help button.
      m_HelpBroker.enableHelpKey(getRootPane(), "hot_spare_drive_options", null);
      m_HelpBroker.enableHelpOnButton(m_HelpButton, "hot_spare_drive_options", null);

      mainPanel.add(optionsPanel, BorderLayout.CENTER);
      buttonPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
      mainPanel.add(buttonPanel, BorderLayout.SOUTH);
      mainPanel.setBorder(BorderFactory.createEmptyBorder(20, 20, 10, 20));
      contentPane.add(mainPanel, BorderLayout.CENTER);

      m_StorageArrayFacade = storageArrayFacade;
      // Runs after every panel has been added, so the size includes all of the content.
      setSize(getPreferredSize());
      setInitialFocusTo(m_OkButton);
      setTitle(Resource.getString("HOT_SPARE_OPTIONS_DIALOG_TITLE"));

      // Assume that hot spare options is to be the default option
      if ((m_PhysicalViewSelectedDrives.length == 0) || (!hasOptimalDrivesOnly) ||
            hasUnavailableNonSpares || hasHotSparesInUse || (hasAvailableNonSpares && hasHotSpares))
      {
         // The default falls to view coverage in each case where neither assign nor unassign
         // applies to the whole selection, including a mix of available drives and hot spares.
         m_ViewHotSpareCoverageButton.setSelected(true);
      }
      else
      {
         // Assign is the default from unassigned drives, unassign is the default
         // from hot spare drives
         if (!hasHotSpares)
         {
            m_AssignHotSpareButton.setSelected(true);
         }
         else
         {
            m_UnassignHotSpareButton.setSelected(true);
         }
      }

      // If the storage array's MDT is not optimal disable the
      // option to automatically assign hot spares.
      // Also, disable the manual assign hot spares option.
      if(!m_StorageArrayFacade.getStorageArrayInfo().isMDTOptimal())
      {
         // Both assignment options are disabled here, whatever the selection.
         m_AutoAssignHotSparesButton.setEnabled(false);
         m_AutoAssignHotSparesButton.setSelected(false);
         m_AssignHotSpareButton.setEnabled(false);
         m_AssignHotSpareButton.setSelected(false);
         // If unassign is enabled, the checks above prove it was already the default, so the
         // preselection only needs moving when unassign is disabled.
         if(!m_UnassignHotSpareButton.isEnabled())
         {
            m_ViewHotSpareCoverageButton.setSelected(true);
         }
      }

      m_IsInitialSetVisible = true;
   }

   /**
    * Handles action events from the HotSpareOptionsDialog buttons.
    * @param event the action event object
    */
   public void actionPerformed(ActionEvent event)
   {
      // Only OK and Cancel are handled here; Help button presses go to the help broker bound in
      // the constructor.
      Object source = event.getSource();

      if (source == m_OkButton) // Performing a task, or showing the HotSpareCoverageDialog
      {
         // Checked in the order the options appear; the button group allows at most one of them to
         // be selected.
         if (m_ViewHotSpareCoverageButton.isSelected())
         {
            // close this window
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));

            // Open hot spare coverage dialog
            new HotSpareCoverageDialog(m_Parent, m_StorageArrayFacade,
                  m_CurrentSelection, m_HelpBroker).setVisible(true);
         }
         else if (m_AutoAssignHotSparesButton.isSelected())
         {
            // The dialog is both the task's owner and its parent window, and the dialog's own
            // parent is the window the task brings forward afterwards.
            new AutoAssignHotSparesTask(this, this, m_Parent).start();
         }
         else if (m_AssignHotSpareButton.isSelected())
         {
            // Hands the selected drives to the assign task with this dialog as its first window
            // and the dialog's parent as its second.
            new AssignHotSparesTask(this, m_Parent, m_StorageArrayFacade,
                  m_PhysicalViewSelectedDrives).start();
         }
         else if (m_UnassignHotSpareButton.isSelected())
         {
            // Ask for confirmation; the listener starts the unassign task
            // once the confirmation dialog is closed
            m_UnassignConfirmationDialog = new ConfirmationDialog(this,
                  Resource.getString("HOT_SPARE_UNASSIGN_CONFIRM_TITLE"),
                  Resource.getString("HOT_SPARE_UNASSIGN_CONFIRM_MESSAGE"),
                  UIManager.getIcon("OptionPane.warningIcon"));
            // The listener is stored in a field so that the unassign task can remove it from the
            // confirmation dialog before the options dialog closes.
            m_WindowListener = new WindowAdapter()
            {
               // Runs after the confirmation dialog has closed. Declining starts nothing and
               // leaves this dialog open with its current choice.
               public void windowClosed(WindowEvent event)
               {
                  // Handle a valid confirmation
                  if (((ConfirmationDialog)event.getWindow()).wasConfirmed() == true)
                  {
                     new DeassignHotSparesTask(HotSpareOptionsDialog.this,
                           HotSpareOptionsDialog.this, m_Parent).start();
                  }
               }
            };
            m_UnassignConfirmationDialog.addWindowListener(m_WindowListener);
            m_UnassignConfirmationDialog.setVisible(true);
         }
      }
      else if (source == m_CancelButton)
      {
         // Cancel closes the dialog without starting any operation.
         closeWindow();
      }
   }

   // Inner class for automatically assigning hot spares
   static class AutoAssignHotSparesTask extends BackgroundTaskAdapter
   {
      /**
       * The window the task closes on success and raises on return code 8; this dialog when
       * started from actionPerformed.
       */
      Window m_Parent;
      Window m_SubsequentDisplay;
      /**
       * Gives the static nested class access to the dialog's private facade.
       */
      private final HotSpareOptionsDialog owner;

      /**
       * The base class receives the parent window and the owner's facade. If the window to reveal
       * afterwards is a HotSpareCoverageDialog, that dialog is told the auto-assign task is
       * current.
       */
      public AutoAssignHotSparesTask(HotSpareOptionsDialog that, Window parent, Window subsequentDisplay)
      {
         super(parent, that.m_StorageArrayFacade);
         owner = that;
         m_Parent = parent;
         m_SubsequentDisplay = subsequentDisplay;

         // Tell the coverage dialog which task is running
         if  (m_SubsequentDisplay instanceof HotSpareCoverageDialog)
         {
            ((HotSpareCoverageDialog)m_SubsequentDisplay).setCurrentTask(
                  HotSpareCoverageDialog.AUTO_ASSIGN_HS_TASK);
         }
      }

      /**
       * Only writes a level-8 trace line; no window is closed or raised.
       */
      public void passwordCancel()
      {
         Trace.println(8, "AutoAssignHotSpares aborted " +
               "because of password cancel.");
      }

      /**
       * Declared to throw so that a failure of the facade call passes out of this method
       * unchanged.
       */
      public void performOp() throws Exception
      {
         owner.m_StorageArrayFacade.autoAssignHotSpares();
      }

      /**
       * Sends WINDOW_CLOSING rather than disposing directly, so the parent's own close handling
       * runs. Then the next window is brought to the front.
       */
      public void success()
      {
         m_Parent.dispatchEvent(new WindowEvent(m_Parent, WindowEvent.WINDOW_CLOSING));
         m_SubsequentDisplay.toFront();
      }

      /**
       * Expects every exception passed in to be a ManagementOperationFailedException, because it
       * is cast without a check after the base class has handled it.
       */
      public void handleException(Exception exception)
      {
         // In any case, the handleException method first launches an error message
         super.handleException(exception);
         ManagementOperationFailedException e = (ManagementOperationFailedException)exception;

         // Bring a particular window to the foreground depending on the return code
         switch (e.getJALReturnCode().getValue())
         {
            // Return code 8 raises the task's parent window, which is still open because success
            // did not run; any other code raises the subsequent window.
            case 8:
               m_Parent.toFront();
               break;
            default:
               m_SubsequentDisplay.toFront();
               break;
         }
      }

   } // End inner class

   // Inner class to deassign (unassign) hot spare drives
   static class DeassignHotSparesTask extends BackgroundTaskAdapter
   {
      Window m_Parent;
      Window m_SubsequentDisplay;
      /**
       * Gives this task the owner's facade, selected drives, confirmation dialog and window
       * listener.
       */
      private final HotSpareOptionsDialog owner;

      /**
       * Same wiring as AutoAssignHotSparesTask, except that a HotSpareCoverageDialog target is
       * told the deassign task is current.
       */
      public DeassignHotSparesTask(HotSpareOptionsDialog that, Window parent,
            Window subsequentDisplay)
      {
         super(parent, that.m_StorageArrayFacade);
         owner = that;
         m_Parent = parent;
         m_SubsequentDisplay = subsequentDisplay;

         // Tell the coverage dialog which task is running
         if  (m_SubsequentDisplay instanceof HotSpareCoverageDialog)
         {
            ((HotSpareCoverageDialog)m_SubsequentDisplay).setCurrentTask(
                  HotSpareCoverageDialog.DEASSIGN_HS_TASK);
         }
      }

      /**
       * Only writes a level-8 trace line; no window is closed or raised.
       */
      public void passwordCancel()
      {
         Trace.println(8, "DeassignHotSpares aborted " +
               "because of password cancel.");
      }

      /**
       * Unassigns the same drive array that the owner's constructor read from the selection and
       * used to enable the unassign option.
       */
      public void performOp() throws Exception
      {
         owner.m_StorageArrayFacade.deassignDrivesAsHotSpares(owner.m_PhysicalViewSelectedDrives);
      }

      /**
       * Dereferences owner.m_UnassignConfirmationDialog, which is only set when the unassign
       * option is confirmed through OK.
       */
      public void success()
      {
         // Remove the confirmation dialog listener before closing down, otherwise
         // the listener will get invoked during the window closing process
         owner.m_UnassignConfirmationDialog.removeWindowListener(owner.m_WindowListener);
         // When the parent and the window to reveal are the same window, it stays open and is only
         // brought to the front.
         if (m_Parent != m_SubsequentDisplay)
         {
            m_Parent.dispatchEvent(new WindowEvent(m_Parent, WindowEvent.WINDOW_CLOSING));
         }
         m_SubsequentDisplay.toFront();
      }

      /**
       * Expects every exception passed in to be a ManagementOperationFailedException, because it
       * is cast without a check after the base class has handled it.
       */
      public void handleException(Exception exception)
      {
         // In any case, the handleException method first launches an error message
         super.handleException(exception);
         ManagementOperationFailedException e = (ManagementOperationFailedException)exception;

         // Bring a particular window to the foreground depending on the return code
         switch (e.getJALReturnCode().getValue())
         {
            // Return code 55 raises the task's parent window; any other code raises the subsequent
            // window.
            case 55:
               m_Parent.toFront();
               break;
            default:
               m_SubsequentDisplay.toFront();
               break;
         }
      }

   } // End inner class
}
