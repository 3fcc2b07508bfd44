/*
 * Shows detected disk pool candidates (expansions of existing pools and new pools built from
 * unassigned drives) and applies them when the user accepts. The constructor stores the candidate
 * lists and builds the content through createContentPanel, which creates the creation and
 * expansion tables, counts the eligible drives and then sets which components are visible. The
 * Update button runs a background task that fetches fresh candidates, replaces both list fields
 * and rebuilds the whole content panel. The Yes button goes through confirmAndConfigure, which may
 * ask for a warning confirmation, and then doConfigure, which runs PerformDiskPoolOperationsTask
 * in the background and closes the dialog when it finishes. The shared ToolTipManager delays are
 * changed while the dialog is open and restored in panelClosed.
 */
package zaltevo.v1153api1.sam.storage.diskpool;

import zaltevo.shared.PreferenceStore;
import zaltevo.shared.ThemeManager;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeCandidateInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.main.MainFrame;
import zaltevo.v1153api1.sam.storage.StorageUtils;
import zaltevo.v1153api1.sam.storage.ViewDrivesDialog;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.shared.QuickHelpButton;
import zaltevo.v1153api1.shared.QuickHelpLabel;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.shared.task.TaskAction;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.LayoutUtilities;
import zaltevo.v1153api1.shared.wizard.MessageContentPanel;
import zaltevo.v1153api1.shared.wizard.MessageDialog;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;
import zaltevo.v1153api1.symbol.SecurityType;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.ToolTipManager;
import javax.swing.border.EmptyBorder;

/**
 * Listens to its own buttons and to its own panel events. actionPerformed routes each event by
 * comparing the event source with the Yes, Update and View Drives buttons, and panelClosed runs
 * however the dialog is closed.
 */
public class DiskPoolAutoDetectDialog extends ParentModalDialogV2 implements ActionListener, DialogPanelListener
{
  /** Initial delay for tooltips */
  private static final int INITIAL_DELAY = 0;

  /** Dismiss delay for tooltips, in minutes */
  private static final int DISMISS_DELAY = 10;

  // Font size offset for the heading labels.
  private static final int LABEL_FONT_SIZE_OFFSET = 3;


  // Data
  private Window m_Parent;
  /**
   * Supplies the storage array info used for drive counts, tooltips and the preference key, and
   * carries out the expansions, creations and refreshes.
   */
  private StorageArrayFacade m_Facade;
  /**
   * When true, the do-not-display checkbox and its help label are hidden in createContentPanel.
   */
  private boolean m_IsUserLaunched;
  /**
   * Replaced wholesale by doRefresh. When the list is empty, m_ExpansionTableModel is never
   * created and the expansion panel is hidden.
   */
  private List<DiskPoolExpansionData> m_ExpansionCandidates;
  /**
   * Replaced wholesale by doRefresh. When the list is empty, m_CreationTableModel is never
   * created, so it stays null, and the creation panel and specify-volumes checkbox are hidden.
   */
  private List<DiskPoolNameAndVolumeCandidate> m_CreationCandidates;
  private HelpBroker m_HelpBroker;

  // Tooltip timer settings that we change while the dialog is open and restore on close
  private ToolTipManager m_ToolTipManager = ToolTipManager.sharedInstance();
  /**
   * Read from the shared ToolTipManager in the constructor before it is overwritten. Because the
   * manager is shared, the changed delays apply to every tooltip in the application until
   * panelClosed puts these values back.
   */
  private int m_PreviousInitialDelay;
  /**
   * Saved and restored together with the initial delay, in the same two places.
   */
  private int m_PreviousDismissDelay;

  // GUI Components
  private JLabel m_UnassignedDrivesLabel;
  private JPanel m_CreationPanel;
  private JPanel m_ExpansionPanel;
  /**
   * Built only when there are expansion candidates. The expansion tooltip code reads rows from it
   * by model index.
   */
  private DiskPoolAutoDetectExpansionTableModel m_ExpansionTableModel;
  /**
   * Built only when there are creation candidates. The View Drives button is laid out only inside
   * the creation panel, so the button is on screen only when this model exists.
   */
  private DiskPoolAutoDetectCreationTableModel m_CreationTableModel;
  private JButton m_YesButton;
  /**
   * Created disabled on every content build. enableRefresh is the only shown way to turn it on.
   */
  private JButton m_UpdateButton;
  /**
   * Placed only in the creation panel's layout and not in the main content layout.
   */
  private JButton m_ViewDrivesButton;
  private QuickHelpButton m_DrivesQuickHelpButton;
  private QuickHelpButton m_MixedQuickHelpButton;
  /**
   * Its state is saved as an array preference whenever the dialog closes, whether the user chose
   * Yes or No.
   */
  private JCheckBox m_DoNotDisplayCheckBox;
  /**
   * Read twice: in doTask, to decide whether to refresh the facade, and in the done handler, to
   * decide whether to open the volume configuration dialog.
   */
  private JCheckBox m_SpecifyVolumesCheckBox;

  /**
   * Total drives used by all candidates. It is recomputed on each content build and compared with
   * the array's unassigned drive count to decide whether the "why not listed" help is shown.
   */
  private int m_EligibleDriveCount = 0;


  /**
   * Passes NO_BUTTONS to the superclass so Yes and No can be added here in that order.
   */
  public DiskPoolAutoDetectDialog(MainFrame parent, StorageArrayFacade facade, boolean isUserLaunched,
                                  List<DiskPoolExpansionData> expansionCandidates,
                                  List<DiskPoolNameAndVolumeCandidate> creationCandidates, HelpBroker helpBroker)
  {
    // DOCUMENT_MODAL blocks input to the parent frame's window tree while the dialog is shown.
    super(parent, Dialog.ModalityType.DOCUMENT_MODAL, DialogPanel.ButtonOption.NO_BUTTONS, null);

    // Assign persistent data
    m_Parent = parent;
    m_Facade = facade;
    m_IsUserLaunched = isUserLaunched;
    m_ExpansionCandidates = expansionCandidates;
    m_CreationCandidates = creationCandidates;
    m_HelpBroker = helpBroker;

    // Set up the dialog
    setTitle(Resource.getString("DISK_POOL_AUTO_DETECT_TITLE"));
    // createContentPanel reads the candidate lists, the facade and the help broker, so the field
    // assignments above must run first.
    setContentPanel(createContentPanel());
    m_YesButton = new JButton(Resource.getString("DISK_POOL_YES"));
    addButton(m_YesButton);
    addNoButton();
    m_YesButton.addActionListener(this);
    addDialogPanelListener(this);
    // Makes Yes the default button, so pressing Enter starts confirmAndConfigure.
    setDefaultButton(m_YesButton.getActionCommand());
    setInitialFocusTo(m_YesButton);

    // Show tooltips immediately and keep them up for a long time
    m_PreviousInitialDelay = m_ToolTipManager.getInitialDelay();
    m_PreviousDismissDelay = m_ToolTipManager.getDismissDelay();
    m_ToolTipManager.setInitialDelay(INITIAL_DELAY);
    // DISMISS_DELAY is in minutes and ToolTipManager expects milliseconds: 10 minutes becomes
    // 600000 ms, which fits easily in an int.
    m_ToolTipManager.setDismissDelay((int)TimeUnit.MINUTES.toMillis(DISMISS_DELAY));

  } // DiskPoolAutoDetectDialog()


  // DialogPanelListener impl
  public void panelClosed(DialogPanelEvent evt)
  {
    // Store the user's checkbox preference regardless of whether they clicked yes or no.
    PreferenceStore.putArrayPreference(m_Facade.getStorageArrayInfo().getWorldWideName(),
      "zaltevo.v1153api1.sam.diskpool.AutoDetectCapacityCheckBox", new Boolean(m_DoNotDisplayCheckBox.isSelected()));

    // Puts back the delays captured in the constructor. Without this, immediate tooltips that stay
    // up for ten minutes would remain everywhere in the application.
    m_ToolTipManager.setInitialDelay(m_PreviousInitialDelay);
    m_ToolTipManager.setDismissDelay(m_PreviousDismissDelay);
  }


  /**
   * Yes starts the confirmation and configuration path, Update starts a background refresh, and
   * View Drives opens one drives dialog that lists the drives of every creation candidate.
   */
  public void actionPerformed(ActionEvent evt)
  {
    if (evt.getSource() == m_YesButton)
    {
      confirmAndConfigure();
    }
    else if (evt.getSource() == m_UpdateButton)
    {
      doRefresh();
    }
    else if (evt.getSource() == m_ViewDrivesButton)
    {
      // Rows are counted in the model, so sorting in the view does not change what is listed. An
      // empty model returns before any dialog is built.
      int rowCount = m_CreationTableModel.getRowCount();
      if (rowCount == 0) return;
      // The first row seeds ViewDrivesDialog through its constructor and each later row is added
      // with addData, which is why the loop starts at 1. With three candidates, row 0 goes to the
      // constructor and rows 1 and 2 go to addData.
      DiskPoolNameAndVolumeCandidate candidate = m_CreationTableModel.getObjectAtRow(0);
      ViewDrivesDialog dialog = new ViewDrivesDialog(this, m_Facade.getStorageArrayInfo(), candidate.getName(),
                                                     candidate.getVolumeCandidateInfo().getDriveInfos());
      for (int i = 1; i < rowCount; i++)
      {
        candidate = m_CreationTableModel.getObjectAtRow(i);
        dialog.addData(candidate.getName(), candidate.getVolumeCandidateInfo().getDriveInfos());
      }
      // Shown only after every candidate's drives have been added.
      dialog.setVisible(true);
    }
  }


  /**
   * Called with false by createContentPanel and by doRefresh. m_UpdateButton must already exist
   * when this is called.
   */
  public void enableRefresh(boolean enable)
  {
    m_UpdateButton.setEnabled(enable);
  }


  /**
   * Runs from the constructor and again from doRefresh. Each run creates new labels, buttons,
   * checkboxes and panels and reassigns the fields, so a rebuild starts both checkboxes unselected
   * and registers listeners on the new buttons.
   */
  private ContentPanel createContentPanel()
  {
    ContentPanel contentPanel = new ContentPanel();
    // The Short.MAX_VALUE maximum lets GroupLayout and the dialog stretch the panel freely.
    contentPanel.setMaximumSize(new Dimension(Short.MAX_VALUE, Short.MAX_VALUE));
    GroupLayout layout = new GroupLayout(contentPanel);
    contentPanel.setLayout(layout);

    JLabel iconLabel = new JLabel(Resource.getIcon("ICON_DISK_POOLS_AUTO_DETECT"));

    m_UnassignedDrivesLabel = new JLabel();
    // Heading font is the theme font enlarged by LABEL_FONT_SIZE_OFFSET and made bold. The same
    // font is used for the recommended-configuration heading.
    m_UnassignedDrivesLabel.setFont(ThemeManager.deriveFontFromSizeOffset(LABEL_FONT_SIZE_OFFSET).deriveFont(Font.BOLD));
    // Must run after the label exists and before setComponentVisibility, which reads the
    // m_EligibleDriveCount computed here.
    setUnassignedDrivesLabelText();
    JLabel importantMessageLabel = new JLabel(Resource.getString("DISK_POOL_AUTO_DETECT_IMPORTANT"));
    JLabel recommendedConfigurationLabel = new JLabel(Resource.getString("DISK_POOL_AUTO_DETECT_RECOMMENDED_CONFIGURATION"));
    recommendedConfigurationLabel.setFont(ThemeManager.deriveFontFromSizeOffset(LABEL_FONT_SIZE_OFFSET).deriveFont(Font.BOLD));
    // Limiting the maximum size to the preferred size keeps the heading from stretching across the
    // column.
    recommendedConfigurationLabel.setMaximumSize(recommendedConfigurationLabel.getPreferredSize());

    m_UpdateButton = new JButton(Resource.getString("UPDATE"));
    m_UpdateButton.setMnemonic(Resource.getChar("UPDATE_MNEMONIC"));
    // Relies on m_UpdateButton having just been assigned. Every rebuild therefore shows a disabled
    // Update button.
    enableRefresh(false);
    // Must exist before createCreationPanel, which puts this button into the creation panel's
    // layout.
    m_ViewDrivesButton = new JButton(Resource.getString("VIEW_BUTTON_LABEL"));
    m_ViewDrivesButton.setMnemonic(Resource.getChar("VIEW_BUTTON_MNEMONIC"));
    m_DrivesQuickHelpButton = new QuickHelpButton(Resource.getString("DISK_POOL_WHY_NOT_LISTED_HELP_LINK"),
      "GUID-F93F52A9-9327-4B84-8990-F5BC88DEC8AE", m_HelpBroker);
    QuickHelpButton configurationQuickHelpButton = new QuickHelpButton(
      Resource.getString("DISK_POOL_AUTO_DETECT_CONFIGURATION_HELP_LINK"), "GUID-19F9D7E5-DDDE-4F43-B4F1-C525BBCD55FB", m_HelpBroker);
    m_MixedQuickHelpButton = new QuickHelpButton(Resource.getString("DISK_POOL_AUTO_DETECT_MIXED_HELP_LINK"),
      "GUID-11F2D751-12A8-4AAA-8B7F-E7E7EF1DE3D3", m_HelpBroker);

    // Keep the side insets, drop the top inset and pad the bottom.
    Insets insets = m_MixedQuickHelpButton.getBorder().getBorderInsets(m_MixedQuickHelpButton);
    insets.top = 0;
    insets.bottom = 12;
    m_MixedQuickHelpButton.setBorder(new EmptyBorder(insets));
    m_DrivesQuickHelpButton.setBorder(new EmptyBorder(insets));
    configurationQuickHelpButton.setBorder(new EmptyBorder(insets));

    // Both panel builders read the candidate lists. createCreationPanel also needs
    // m_ViewDrivesButton, which is created above.
    m_CreationPanel = createCreationPanel();
    m_ExpansionPanel = createExpansionPanel();

    m_SpecifyVolumesCheckBox = new JCheckBox(Resource.getString("DISK_POOL_SPECIFY_VOLUMES_LABEL"));
    m_SpecifyVolumesCheckBox.setMnemonic(Resource.getChar("DISK_POOL_SPECIFY_VOLUMES_MNEMONIC"));
    // The insets variable is reused with values taken from the checkbox's own border. These same
    // insets are then applied to the do-not-display checkbox and its help label too.
    insets = m_SpecifyVolumesCheckBox.getBorder().getBorderInsets(m_SpecifyVolumesCheckBox);
    insets.top = 0;
    insets.bottom = 12;
    m_SpecifyVolumesCheckBox.setBorder(new EmptyBorder(insets));

    m_DoNotDisplayCheckBox = new JCheckBox(Resource.getString("DISK_POOL_DO_NOT_DISPLAY_LABEL"));
    m_DoNotDisplayCheckBox.setMnemonic(Resource.getChar("DISK_POOL_DO_NOT_DISPLAY_MNEMONIC"));
    m_DoNotDisplayCheckBox.setBorder(new EmptyBorder(insets));
    QuickHelpLabel displayHelpLabel = new QuickHelpLabel(Resource.getString("DISK_POOL_QUICK_HELP_DO_NOT_DISPLAY_AGAIN"));
    displayHelpLabel.setBorder(new EmptyBorder(insets));

    // If the user auto-detected manually, hide the do-not-display checkbox since it's obviously not necessary
    if (m_IsUserLaunched)
    {
      // When the user ran the detection by hand, the checkbox and its help label are hidden. The
      // preference is still written in panelClosed, using the unselected state of the hidden
      // checkbox.
      m_DoNotDisplayCheckBox.setVisible(false);
      displayHelpLabel.setVisible(false);
    }

    JLabel confirmationLabel = new JLabel(Resource.getString("DISK_POOL_CONFIRMATION_LABEL"));

    // Set component visibility based on the existence/lack of expansion/creation candidates
    setComponentVisibility();

    // The icon sits on the left and every other component is stacked in one left-aligned column.
    // The do-not-display checkbox and its help label share a single row.
    layout.setHorizontalGroup(layout.createParallelGroup()
      .addGroup(layout.createSequentialGroup()
        .addComponent(iconLabel)
        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
        .addGroup(layout.createParallelGroup()
          .addComponent(m_UnassignedDrivesLabel)
          .addComponent(m_DrivesQuickHelpButton)
          .addComponent(importantMessageLabel)
          .addComponent(m_UpdateButton)
          .addComponent(recommendedConfigurationLabel)
          .addComponent(m_CreationPanel)
          .addComponent(m_ExpansionPanel)
          .addComponent(m_MixedQuickHelpButton)
          .addComponent(m_SpecifyVolumesCheckBox)
          .addGroup(layout.createSequentialGroup()
            .addComponent(m_DoNotDisplayCheckBox)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(displayHelpLabel))
          .addComponent(configurationQuickHelpButton)
          .addComponent(confirmationLabel))));
    // The icon runs in parallel with the column, so it stays at the top-left while the column
    // grows downward. GroupLayout honors visibility by default, so components hidden by
    // setComponentVisibility take up no space.
    layout.setVerticalGroup(layout.createParallelGroup()
      .addComponent(iconLabel)
      .addGroup(layout.createSequentialGroup()
        .addComponent(m_UnassignedDrivesLabel)
        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
        .addComponent(m_DrivesQuickHelpButton)
        .addComponent(importantMessageLabel)
        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
        .addComponent(m_UpdateButton)
        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
        .addComponent(recommendedConfigurationLabel)
        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
        .addComponent(m_CreationPanel)
        .addComponent(m_ExpansionPanel)
        .addComponent(m_MixedQuickHelpButton)
        .addComponent(m_SpecifyVolumesCheckBox)
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
          .addComponent(m_DoNotDisplayCheckBox)
          .addComponent(displayHelpLabel))
        .addComponent(configurationQuickHelpButton)
        .addComponent(confirmationLabel)));

    // Listeners are attached to the newly built buttons on each rebuild. The Yes button is created
    // once in the constructor and is not registered again here.
    m_UpdateButton.addActionListener(this);
    m_ViewDrivesButton.addActionListener(this);
    return contentPanel;
  }


  /**
   * Returns a bare empty panel when there are no creation candidates. In that case
   * m_CreationTableModel is left as it was and setComponentVisibility hides the panel.
   */
  private JPanel createCreationPanel()
  {
    JPanel creationPanel = new JPanel();
    if (m_CreationCandidates.size() == 0)
    {
      return creationPanel;
    }

    // Create the table
    m_CreationTableModel = new DiskPoolAutoDetectCreationTableModel();
    // The model is filled from the current list field, which doRefresh may have replaced.
    m_CreationTableModel.updateData(m_CreationCandidates);
    ObjectJTable creationTable = createCreationTable(m_CreationTableModel);
    JScrollPane creationScrollPane = new JScrollPane(creationTable);
    JLabel creationCandidatesLabel = new JLabel(Resource.getString("DISK_POOL_CREATION_CANDIDATES_LABEL"));
    creationCandidatesLabel.setIcon(Resource.getIcon("ICON_CREATE"));
    // setLabelFor links the heading to the table so the label describes it for assistive
    // technology.
    creationCandidatesLabel.setLabelFor(creationTable);

    // Create the layout
    GroupLayout layout = new GroupLayout(creationPanel);
    creationPanel.setLayout(layout);
    // The gap before the View Drives button has a minimum of 6 and can grow to Short.MAX_VALUE,
    // which pushes the button to the right edge.
    layout.setHorizontalGroup(layout.createParallelGroup()
      .addComponent(creationCandidatesLabel)
      .addComponent(creationScrollPane)
      .addGroup(layout.createSequentialGroup()
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 6, Short.MAX_VALUE)
        .addComponent(m_ViewDrivesButton)));
    // Stacks heading, table and button, with a fixed 6-pixel gap at the bottom.
    layout.setVerticalGroup(layout.createSequentialGroup()
      .addComponent(creationCandidatesLabel)
      .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
      .addComponent(creationScrollPane)
      .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
      .addComponent(m_ViewDrivesButton)
      .addGap(6));

    return creationPanel;
  }


  /**
   * An anonymous subclass gives per-cell tooltips. Only model column 4 gets text; every other
   * column returns null, which shows no tooltip.
   */
  private ObjectJTable createCreationTable(DiskPoolAutoDetectCreationTableModel tableModel)
  {
    //
    // The table.
    //
    ObjectJTable creationTable = new ObjectJTable(tableModel)
    {
      public String getToolTipText(MouseEvent evt)
      {
        String tip = null;
        Point point = evt.getPoint();
        // The column under the pointer is converted to its model index, so the tooltip still
        // follows the right column if the user reorders columns.
        int realColumnIndex = convertColumnIndexToModel(columnAtPoint(point));

        switch (realColumnIndex)
        {
          case 4:
            //
            // Tooltip for capacity column shows volume candidate information.
            //
            int row = rowAtPoint(point);
            // rowAtPoint returns -1 when the pointer is below the last row, and then no tooltip is
            // shown.
            if (row < 0)
            {
              return tip;
            }
            // The row is converted to its model index because the auto row sorter lets the user
            // sort. Without the conversion, a sorted table would describe the wrong candidate.
            DiskPoolNameAndVolumeCandidate nameAndCandidate = m_CreationTableModel.getObjectAtRow(convertRowIndexToModel(row));
            VolumeCandidateInfo volumeCandidateInfo = nameAndCandidate.getVolumeCandidateInfo();
            tip = getToolTipString(volumeCandidateInfo);
            break;
          default:
             break;
        }

        return tip;

      }
    }; // creationTable



    // Do generic table setup.
    creationTable.setAutoCreateRowSorter(true);
    creationTable.setRowSelectionAllowed(false);
    // The viewport height set next is the row height times the number of candidates. For example,
    // 3 candidates with 20-pixel rows give 60 pixels, so every row shows without scrolling.
    creationTable.setTableRowAndColumnSizes();

    // Override preferred height. Height is set to display all rows.
    creationTable.setPreferredScrollableViewportSize(
      new Dimension(creationTable.getPreferredSize().width, creationTable.getRowHeight() * m_CreationCandidates.size()));

    return creationTable;
  }


  /**
   * Mirrors createCreationPanel for expansion candidates: it returns a bare panel when the list is
   * empty and otherwise builds a labelled table, with no extra button.
   */
  private JPanel createExpansionPanel()
  {
    JPanel expansionPanel = new JPanel();
    if (m_ExpansionCandidates.size() == 0)
    {
      return expansionPanel;
    }

    // Create the table
    m_ExpansionTableModel = new DiskPoolAutoDetectExpansionTableModel(m_Facade);
    // This model is constructed with the facade, unlike the creation model.
    m_ExpansionTableModel.updateData(m_ExpansionCandidates);
    ObjectJTable expansionTable = createExpansionTable(m_ExpansionTableModel);
    JScrollPane expansionScrollPane = new JScrollPane(expansionTable);
    JLabel expansionCandidatesLabel = new JLabel(Resource.getString("DISK_POOL_EXPANSION_CANDIDATES_LABEL"));
    expansionCandidatesLabel.setIcon(Resource.getIcon("ICON_ADD"));
    expansionCandidatesLabel.setLabelFor(expansionTable);

    // Create the layout
    GroupLayout layout = new GroupLayout(expansionPanel);
    expansionPanel.setLayout(layout);
    layout.setHorizontalGroup(layout.createParallelGroup()
      .addComponent(expansionCandidatesLabel)
      .addComponent(expansionScrollPane));
    // Ends with a fixed 12-pixel gap before whatever follows in the main column.
    layout.setVerticalGroup(layout.createSequentialGroup()
      .addComponent(expansionCandidatesLabel)
      .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
      .addComponent(expansionScrollPane)
      .addGap(12));

    return expansionPanel;
  }


  /**
   * Same table setup as the creation table. The tooltip in model column 4 compares the pool before
   * and after expansion.
   */
  private ObjectJTable createExpansionTable(DiskPoolAutoDetectExpansionTableModel tableModel)
  {
    //
    // The table.
    //
    ObjectJTable expansionTable = new ObjectJTable(tableModel)
    {
      public String getToolTipText(MouseEvent evt)
      {
        String tip = null;
        Point point = evt.getPoint();
        int realColumnIndex = convertColumnIndexToModel(columnAtPoint(point));

        switch (realColumnIndex)
        {
          case 4:
            //
            // Tooltip for capacity column shows disk pool expansion data.
            //
            int row = rowAtPoint(point);
            if (row < 0)
            {
              return tip;
            }
            // Converting the view row to a model row keeps the tooltip matched to its pool after
            // the user sorts.
            DiskPoolExpansionData diskPoolExpansionData = m_ExpansionTableModel.getObjectAtRow(convertRowIndexToModel(row));
            tip = getToolTipString(diskPoolExpansionData);
            break;
          default:
             break;
        }

        return tip;

      }
    }; // expansionTable


    // Do generic table setup.
    expansionTable.setAutoCreateRowSorter(true);
    expansionTable.setRowSelectionAllowed(false);
    // The viewport height set next is sized to show every expansion row, in the same way as the
    // creation table.
    expansionTable.setTableRowAndColumnSizes();

    // Override preferred height. Height is set to display all rows.
    expansionTable.setPreferredScrollableViewportSize(
      new Dimension(expansionTable.getPreferredSize().width, expansionTable.getRowHeight() * m_ExpansionCandidates.size()));

    return expansionTable;
  }


  /**
   * Sums drives over both lists: the drive array length of each expansion candidate plus the drive
   * count of each creation candidate. One expansion adding 2 drives and two new pools of 11 and 12
   * drives give 25.
   */
  private void setUnassignedDrivesLabelText()
  {
    // Resetting is needed because the field keeps its value across rebuilds. Without it, each
    // refresh would add to the old total.
    m_EligibleDriveCount = 0;
    for (DiskPoolExpansionData expansionData : m_ExpansionCandidates)
    {
      m_EligibleDriveCount += expansionData.getVolumeGroupExpansionCandidate().getDrives().length;
    }
    for (DiskPoolNameAndVolumeCandidate creationData : m_CreationCandidates)
    {
      m_EligibleDriveCount += creationData.getVolumeCandidateInfo().getDriveCount();
    }
    // MessageFormat applies the locale's number format to the count, so 1234 appears as "1,234" in
    // a US locale.
    m_UnassignedDrivesLabel.setText(MessageFormat.format(Resource.getString("DISK_POOL_AUTO_DETECT_DRIVES_INTRO_LABEL"), m_EligibleDriveCount));
  }


  /**
   * Fetches candidates again in the background and rebuilds the dialog from the results.
   */
  private void doRefresh()
  {
    // Disabling first stops a second refresh from starting while this one is running.
    enableRefresh(false);
    // Declared final so the anonymous listener can call hasErrorOccurred and get on it.
    final GetAutoDetectDiskPoolCandidatesTask task = new GetAutoDetectDiskPoolCandidatesTask(m_Facade);
    task.addPropertyChangeListener(new PropertyChangeListener()
    {
      public void propertyChange(PropertyChangeEvent evt)
      {
        // Task errors are only traced. The state branch below then returns early, so the dialog
        // keeps its previous content.
        if (evt.getPropertyName() == "error")
        {
          Trace.getComponent(120).printStackTrace(Level.WARNING, (Exception)evt.getNewValue());
        }

        else if (evt.getPropertyName() == "state" && evt.getNewValue() == Task.State.DONE)
        {
          if (task.hasErrorOccurred())
          {
            return;
          }

          GetAutoDetectDiskPoolCandidatesTask.DiskPoolCandidates diskPoolCandidates = null;
          try
          {
            // Any exception from get is traced and the refresh is abandoned, leaving the old lists
            // and content in place.
            diskPoolCandidates = task.get();
          }
          catch (Exception e)
          {
            Trace.getComponent(120).printStackTrace(Level.WARNING, e);
            return;
          }
          // The fields are replaced before the rebuild because createContentPanel and all of its
          // helpers read these fields, not the task result.
          m_ExpansionCandidates = diskPoolCandidates.getExpansionCandidates();
          m_CreationCandidates = diskPoolCandidates.getCreationCandidates();

          // Just in case the drives that were eligible before now aren't eligible anymore
          // and we no longer have any data to show...
          if (m_ExpansionCandidates.size() == 0 && m_CreationCandidates.size() == 0)
          {
            MessageDialog messageDialog = new MessageDialog(m_Parent,
                                Resource.getString("DISK_POOL_CONFIGURATION_NOT_ALLOWED_TITLE"),
                                Resource.getString("DISK_POOL_CONFIGURATION_NOT_ALLOWED_TEXT"),
                                MessageContentPanel.IconOption.INFORMATION,
                                DialogPanel.ButtonOption.OK);
            messageDialog.setVisible(true);
            close();
            return;
          }

          // Refresh the content panel with the new data.
          ContentPanel contentPanel = createContentPanel();
          setContentPanel(contentPanel);
          LayoutUtilities.adjustAllPreferredSizesForLineWrap(contentPanel);
          setSize(getPreferredSize());
          validate();

        }

      }
    });

    // Run the task.
    TaskAction taskAction = TaskFactory.createBackgroundTaskNoDecorator(task, this);
    // The task runs through TaskFactory with this dialog passed as the owner. Results arrive only
    // through the listener registered above.
    taskAction.run();
  }


  /**
   * Must run after all components exist and after m_EligibleDriveCount is set.
   */
  private void setComponentVisibility()
  {
    boolean hasCreationCandidates = m_CreationCandidates.size() > 0;

    // Tables
    m_CreationPanel.setVisible(hasCreationCandidates);
    // The specify-volumes option applies only to newly created pools, so it shares the creation
    // panel's visibility flag.
    m_SpecifyVolumesCheckBox.setVisible(hasCreationCandidates);
    m_ExpansionPanel.setVisible(m_ExpansionCandidates.size() > 0);

    // Quick helps
    m_MixedQuickHelpButton.setVisible(hasMixedFields());
    // The help link shows only when the candidates use a different number of drives than the
    // array's unassigned total. With 12 unassigned drives and candidates using 10, it shows; if
    // all 12 are used, it is hidden.
    m_DrivesQuickHelpButton.setVisible(m_EligibleDriveCount != StorageUtils.getUnassignedDriveInfos(
      m_Facade.getStorageArrayInfo()).size());

  }


  /**
   * Builds an HTML table with a label column, a current column and a new column. The "new" drive
   * set is the pool's current drives followed by the drives the expansion would add.
   */
  private String getToolTipString(DiskPoolExpansionData diskPoolExpansionData)
  {
    //
    // Create the tooltip text.
    //
    StringBuffer text = new StringBuffer(Resource.getString("DISK_POOL_HTML_TABLE_START"));
    String tableRow3 = Resource.getString("DISK_POOL_TOOLTIP_ROW_3_COLUMN");
    // The empty string fills the header cell above the row-label column.
    String emptyString = "";
    text.append(MessageFormat.format(Resource.getString("DISK_POOL_TOOLTIP_HEADER_3_COLUMN"), emptyString,
      Resource.getString("DISK_POOL_CURRENT"), Resource.getString("DISK_POOL_NEW")));

    // Assemble the relevant data.  We're going to assume the same security setting for all drives.
    boolean isSecure = (diskPoolExpansionData.getVolumeGroupInfo().getSecurityType().getValue() == SecurityType.SECURITY_TYPE_ENABLED);
    DriveInfo[] currentDriveInfos =  m_Facade.getStorageArrayInfo().getDriveInfosInVolGroup(
      diskPoolExpansionData.getVolumeGroupInfo().getVolumeGroupRef());
    DriveInfo[] expansionDriveInfos = DiskPoolUtils.getExpansionDrives(diskPoolExpansionData, m_Facade.getStorageArrayInfo());
    // Sized to hold both arrays. For example, 11 current drives and 2 expansion drives give 13
    // slots, filled in that order by the two loops.
    DriveInfo[] newDriveInfos = new DriveInfo[currentDriveInfos.length + expansionDriveInfos.length];

    int index = 0;
    for (DriveInfo driveInfo : currentDriveInfos)
    {
      newDriveInfos[index] = driveInfo;
      index++;
    }
    for (DriveInfo driveInfo : expansionDriveInfos)
    {
      newDriveInfos[index] = driveInfo;
      index++;
    }

    // Construct drive speed row
    text.append(MessageFormat.format(tableRow3, Resource.getString("DRIVE_SPEEDS"),
      StorageUtils.getDriveSpeedString(currentDriveInfos), StorageUtils.getDriveSpeedString(newDriveInfos)));

    // Construct secure capable  row
    text.append(MessageFormat.format(tableRow3, Resource.getString("SECURE_CAPABLE"),
      getSecureCapableString(currentDriveInfos, isSecure), getSecureCapableString(newDriveInfos, isSecure)));

    // Construct DA capable  row
    text.append(MessageFormat.format(tableRow3, Resource.getString("DA_CAPABLE"),
      StorageUtils.getDACapableString(currentDriveInfos), StorageUtils.getDACapableString(newDriveInfos)));

    // Construct tray loss protection row
    text.append(MessageFormat.format(tableRow3, Resource.getString("TRAY_LOSS_PROTECTION"),
      StorageUtils.getTrayLossProtectionString(diskPoolExpansionData.getVolumeGroupInfo().getTrayLossProtection()),
      StorageUtils.getTrayLossProtectionString(diskPoolExpansionData.getVolumeGroupExpansionCandidate().getTrayLossProtection())));

    // Construct drawer loss protection row
    text.append(MessageFormat.format(tableRow3, Resource.getString("DRAWER_LOSS_PROTECTION"),
      StorageUtils.getDrawerLossProtectionString(diskPoolExpansionData.getVolumeGroupInfo().getDrawerLossProtection()),
      StorageUtils.getDrawerLossProtectionString(diskPoolExpansionData.getVolumeGroupExpansionCandidate().getDrawerLossProtection())));

    // The closing resource string ends the table that was opened by the start string.
    text.append(Resource.getString("DISK_POOL_HTML_TABLE_END"));
    return text.toString();

  } // getToolTipString(DiskPoolExpansionData):  String


  /**
   * A two-column variant for a proposed new pool. It covers the same five properties without a
   * before-and-after comparison.
   */
  private String getToolTipString(VolumeCandidateInfo volumeCandidateInfo)
  {
    //
    // Aggregate all the information we need.
    //
    DriveInfo[] driveInfos = volumeCandidateInfo.getDriveInfos();
    // This flag checks the candidate's type against CAPABLE, while the expansion tooltip checks
    // the pool's type against ENABLED. The flag decides which "yes" wording appears.
    boolean canSecure = (volumeCandidateInfo.getSecurityType().getValue() == SecurityType.SECURITY_TYPE_CAPABLE);

    //
    // Create the tooltip text.
    //
    StringBuffer text = new StringBuffer(Resource.getString("DISK_POOL_HTML_TABLE_START"));
    String tableRow2 = Resource.getString("DISK_POOL_TOOLTIP_ROW_2_COLUMN");
    // Construct drive speed row
    text.append(MessageFormat.format(tableRow2, Resource.getString("DRIVE_SPEEDS"),
      StorageUtils.getDriveSpeedString(driveInfos)));

    // Construct secure capable row
    text.append(MessageFormat.format(tableRow2, Resource.getString("SECURE_CAPABLE"),
      getSecureCapableString(driveInfos, canSecure)));

    // Construct DA capable row
    text.append(MessageFormat.format(tableRow2, Resource.getString("DA_CAPABLE"),
      StorageUtils.getDACapableString(driveInfos)));

    // Construct tray loss protection row
    text.append(MessageFormat.format(tableRow2, Resource.getString("TRAY_LOSS_PROTECTION"),
      StorageUtils.getTrayLossProtectionString(volumeCandidateInfo.getTrayLossProtection())));
    // Construct drawer loss protection row
    text.append(MessageFormat.format(tableRow2, Resource.getString("DRAWER_LOSS_PROTECTION"),
      StorageUtils.getDrawerLossProtectionString(volumeCandidateInfo.getDrawerLossProtection())));

    text.append(Resource.getString("DISK_POOL_HTML_TABLE_END"));
    return text.toString();

  } // getToolTipString(VolumeCandidateInfo):  String


  // Describes whether the drives are security capable and, if so, whether security is on.
  private String getSecureCapableString(DriveInfo[] driveInfos, boolean isSecure)
  {
    // The yes wording is chosen only when every drive is security capable. Otherwise the drives
    // are handed to StorageUtils to build the "no" text.
    if (VolumeUtils.areAllDrivesSecurityCapable(driveInfos))
    {
      if (isSecure)
      {
        return Resource.getString("YES_SECURE");
      }
      else
      {
        return Resource.getString("YES_NOT_SECURE");
      }
    }
    return StorageUtils.getSecureCapableNoString(driveInfos);

  } // getSecureCapableString(DriveInfo[], boolean): String


  /**
   * Returns true as soon as any creation candidate has a drive that differs from that candidate's
   * first drive in spindle speed, FDE capability or protection-information capability. Drives at
   * 10000 and 15000 rpm in one candidate give true.
   */
  private boolean hasMixedFields()
  {
    // Only creation candidates are checked.

    for (DiskPoolNameAndVolumeCandidate candidate : m_CreationCandidates)
    {
      VolumeCandidateInfo info = candidate.getVolumeCandidateInfo();
      DriveInfo[] driveInfos = info.getDriveInfos();

      // The first drive's values are the reference. The loop below includes that drive too, and it
      // always matches itself.
      int speed = driveInfos[0].getSpindleSpeed();
      boolean isFdeCapable = driveInfos[0].getFdeCapable();
      boolean isDACapable = driveInfos[0].getProtectionInformationCapabilities().getProtectionInformationCapable();

      for (DriveInfo driveInfo : driveInfos)
      {
        if (driveInfo.getSpindleSpeed() != speed
          || driveInfo.getFdeCapable() != isFdeCapable
          || driveInfo.getProtectionInformationCapabilities().getProtectionInformationCapable() != isDACapable)
        {
          return true;
        }
      }
    }
    return false;

  } // hasMixedFields(): boolean


  /**
   * Scans expansion candidates only, for pools whose security or protection capability would not
   * be shared by some of the added drives. A warning is shown only in that case, and the
   * configuration runs only if the user accepts it.
   */
  private void confirmAndConfigure()
  {
    // Check whether any expansion adds drives lacking the pool's security or DA capability.
    // If so, we need confirmation from the user before going on.
    boolean needsSecurityConfirmation = false;
    boolean needsDAConfirmation = false;

    for (DiskPoolExpansionData expansionCandidate : m_ExpansionCandidates)
    {
      VolumeGroupInfo diskPool = expansionCandidate.getVolumeGroupInfo();
      DriveInfo[] driveInfos = DiskPoolUtils.getExpansionDrives(expansionCandidate, m_Facade.getStorageArrayInfo());
      // Testing the flag first short-circuits the check once any earlier candidate has already set
      // it. The test needs a security-capable pool and at least one added drive that is not
      // security capable.
      if (!needsSecurityConfirmation &&
        diskPool.getSecurityType().getValue() == SecurityType.SECURITY_TYPE_CAPABLE &&
        !VolumeUtils.areAllDrivesSecurityCapable(driveInfos))
      {
        needsSecurityConfirmation = true;
      }
      // Set when the pool is protection-information capable but not every added drive is.
      if (!needsDAConfirmation &&
        diskPool.getProtectionInformationCapabilities().getProtectionInformationCapable() &&
        !VolumeUtils.areAllDrivesProtectionCapable(driveInfos))
      {
        needsDAConfirmation = true;
      }
    }

    String warningMessage = null;
    // Both conditions use a combined message. Otherwise the single matching message is used, and
    // if neither applies warningMessage stays null and no dialog is shown.
    if (needsSecurityConfirmation && needsDAConfirmation)
    {
      warningMessage = Resource.getString("DISK_POOL_SECURE_DA_CONFIRMATION_TEXT");
    }
    else if (needsSecurityConfirmation)
    {
      warningMessage = Resource.getString("DISK_POOL_SECURE_CONFIRMATION_TEXT");
    }
    else if (needsDAConfirmation)
    {
      warningMessage = Resource.getString("DISK_POOL_DA_CONFIRMATION_TEXT");
    }
    if (warningMessage != null)
    {
      MessageDialog messageDialog = new MessageDialog(m_Parent,
                          Resource.getString("DISK_POOL_CONFIRMATION_TITLE"),
                          warningMessage,
                          MessageContentPanel.IconOption.WARNING,
                          DialogPanel.ButtonOption.YES_NO);
      messageDialog.addHelpButton(m_HelpBroker);
      messageDialog.getContentPanel().setHelpString("GUID-ED469F9A-EF99-4E16-9BED-7A529B81855B");
      messageDialog.setVisible(true);
      // Declining returns without configuring anything and leaves this dialog open.
      if (!messageDialog.didCommit())
      {
        return;
      }
    }

    doConfigure();
  }


  /**
   * Applies all candidates in a background busy task. When it finishes without error, it may open
   * the volume configuration dialog for the new pools and then closes this dialog.
   */
  private void doConfigure()
  {
    // Configure the candidates - expansion first, then creation.
    final PerformDiskPoolOperationsTask task = new PerformDiskPoolOperationsTask(m_Facade, m_ExpansionCandidates, m_CreationCandidates);

    // We have to process the changes we requested.
    task.addPropertyChangeListener(new PropertyChangeListener()
    {
      public void propertyChange(PropertyChangeEvent evt)
      {
        if (evt.getPropertyName() == "error")
        {
          Trace.getComponent(120).printStackTrace(Level.WARNING, (Exception)evt.getNewValue());
        }
        else if (evt.getPropertyName() == "state" && evt.getNewValue() == Task.State.DONE)
        {
          // On error the dialog stays open and nothing more happens.
          if (task.hasErrorOccurred())
          {
            return;
          }
          // Pairs with the same check in doTask, which refreshes the facade so the new pools can
          // be found below.
          if (m_SpecifyVolumesCheckBox.isSelected())
          {
            StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
            List<VolumeGroupInfo> newDiskPoolInfos = new ArrayList<VolumeGroupInfo>(m_CreationCandidates.size());
            for (DiskPoolNameAndVolumeCandidate candidate : m_CreationCandidates)
            {
              // New pools are found by the names they were created with. A pool that cannot be
              // found is traced and skipped.
              VolumeGroupInfo info = storageArrayInfo.getVolumeGroupInfoByName(candidate.getName());
              if (info != null)
              {
                newDiskPoolInfos.add(info);
              }
              else
              {
                // We were unable to find one of the newly created disk pools.
                // Trace an error and continue on since we can't do anything about it at this point.
                Trace.getComponent(120).println(Level.WARNING,
                  "DiskPoolAutoDetectDialog unable to get newly created volume group");
              }
            }
            // If no new pool was found, no configuration dialog opens, but this dialog still
            // closes.
            if (newDiskPoolInfos.size() > 0)
            {
              // Launch the specify volumes dialog
              DiskPoolAutoVolumeConfigurationDialog configurationDialog = new DiskPoolAutoVolumeConfigurationDialog(
                m_Parent, m_Facade, newDiskPoolInfos, m_HelpBroker);
              configurationDialog.setVisible(true);
            }
          }

          // Modified or created candidates?  Doesn't matter.  We're done.
          close();

        }

      }
    });


    // Run the task.
    TaskAction taskAction = TaskFactory.createBackgroundBusyTask(task, this);
    // A busy task runs the operations, which differs from the no-decorator task used for refresh.
    taskAction.run();
  }


  /**
   * A non-static inner class, so doTask can read the outer dialog's specify-volumes checkbox and
   * refresh its facade.
   */
  private class PerformDiskPoolOperationsTask extends AbstractTask<Void>
  {
    // Data
    private StorageArrayFacade mi_Facade;
    private java.util.List<DiskPoolExpansionData> mi_ExpansionCandidates;
    private java.util.List<DiskPoolNameAndVolumeCandidate> mi_CreationCandidates;


    /**
     * Constructor for PerformDiskPoolOperationsTask.
     * @param facade The storage array facade.
     * @param expansionCandidates Expansion candidates.
     * @param creationCandidates Creation candidates.
     */
    private PerformDiskPoolOperationsTask(StorageArrayFacade facade, java.util.List<DiskPoolExpansionData> expansionCandidates,
      java.util.List<DiskPoolNameAndVolumeCandidate> creationCandidates)
    {
      // Stores the list references that doConfigure passes in.
      mi_Facade = facade;
      mi_ExpansionCandidates = expansionCandidates;
      mi_CreationCandidates = creationCandidates;

    } // PerformDiskPoolOperationsTask(StorageArrayFacade, java.util.List<DiskPoolExpansionData>, java.util.List<DiskPoolNameAndVolumeCandidate>)


    // Task impl.
    protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
    {
      // Expansions run first, then creations. No exception is caught here, so a failing facade
      // call stops the remaining operations and propagates out of doTask.
      for (DiskPoolExpansionData expansionData : mi_ExpansionCandidates)
      {
        VolumeGroupInfo diskPool = expansionData.getVolumeGroupInfo();
        // Expansion drives are resolved again from the array info at the time the task runs.
        DriveInfo[] driveInfos = DiskPoolUtils.getExpansionDrives(expansionData, mi_Facade.getStorageArrayInfo());
        mi_Facade.startDiskPoolExpansion(diskPool, driveInfos);
      }

      for (DiskPoolNameAndVolumeCandidate nameAndCandidate : mi_CreationCandidates)
      {
        // The security type is changed on this same candidate object, so the entry held in
        // m_CreationCandidates changes too.
        VolumeCandidateInfo info = nameAndCandidate.getVolumeCandidateInfo();

        // If the candidate reports as secure-capable, the security feature is enabled and the
        // array's security lock key is set, create the disk pool secured.
        if (info.getSecurityType().getValue() == 2 &&
            VolumeUtils.isFeatureEnabled(mi_Facade.getStorageArrayInfo(), 21) &&
            mi_Facade.getStorageArrayInfo().isSecurityLockKeySet())
        {
          info.setSecurityType(new SecurityType(3));
        }
        // Only the candidate info and the name are supplied. All five remaining arguments are
        // null.
        mi_Facade.createDiskPool(info, nameAndCandidate.getName(), null, null, null, null, null);
      }

      // If we've been asked to specify volumes for the new disk pools, refresh the storage array facade
      // so the new disk pool objects are fetched before they are looked up by name.
      if (m_SpecifyVolumesCheckBox.isSelected())
      {
        // A failed refresh is traced and swallowed, so the task still finishes without error. The
        // done handler may then fail to find new pools by name and trace warnings instead.
        try
        {
          m_Facade.refresh();
        }
        catch (ManagementOperationFailedException e)
        {
          Trace.getComponent(120).printStackTrace(Level.WARNING, e);
        }
      }

      // The task produces no value; callers only watch its state and error properties.
      return null;

    } // doTask(boolean, boolean):  Void


  } // PerformDiskPoolOperationsTask


}
