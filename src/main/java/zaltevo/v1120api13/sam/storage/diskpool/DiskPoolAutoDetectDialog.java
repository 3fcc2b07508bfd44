/*
 * Shows a modal dialog that offers automatically detected disk pool changes for one storage array:
 * expanding existing pools with eligible drives and creating new pools. The constructor receives
 * both candidate lists, and createContentPanel builds two tables and a set of labels, help links
 * and checkboxes from them, choosing which parts to show. Clicking Yes may first ask for
 * confirmation, then runs PerformDiskPoolOperationsTask in the background and can open a volume
 * configuration wizard for the new pools. Clicking Update fetches fresh candidates in a background
 * task and rebuilds the whole content panel. The dialog changes the application-wide tooltip
 * delays while it is open and restores them, along with saving the do-not-display preference, when
 * the panel closes.
 */
package zaltevo.v1120api13.sam.storage.diskpool;

import zaltevo.shared.PreferenceStore;
import zaltevo.shared.ThemeManager;
import zaltevo.trace.Trace;
import zaltevo.v1120api13.sam.jal.DriveInfo;
import zaltevo.v1120api13.sam.jal.ManagementOperationFailedException;
import zaltevo.v1120api13.sam.jal.StorageArrayFacade;
import zaltevo.v1120api13.sam.jal.StorageArrayInfo;
import zaltevo.v1120api13.sam.jal.VolumeCandidateInfo;
import zaltevo.v1120api13.sam.jal.VolumeGroupInfo;
import zaltevo.v1120api13.sam.main.MainFrame;
import zaltevo.v1120api13.sam.storage.StorageUtils;
import zaltevo.v1120api13.sam.storage.ViewDrivesDialog;
import zaltevo.v1120api13.sam.volume.VolumeUtils;
import zaltevo.v1120api13.shared.ObjectJTable;
import zaltevo.v1120api13.shared.QuickHelpButton;
import zaltevo.v1120api13.shared.QuickHelpLabel;
import zaltevo.v1120api13.shared.task.AbstractTask;
import zaltevo.v1120api13.shared.task.Task;
import zaltevo.v1120api13.shared.task.TaskAction;
import zaltevo.v1120api13.shared.task.TaskFactory;
import zaltevo.v1120api13.shared.wizard.ContentPanel;
import zaltevo.v1120api13.shared.wizard.DialogPanel;
import zaltevo.v1120api13.shared.wizard.DialogPanelEvent;
import zaltevo.v1120api13.shared.wizard.DialogPanelListener;
import zaltevo.v1120api13.shared.wizard.LayoutUtilities;
import zaltevo.v1120api13.shared.wizard.MessagePanel;
import zaltevo.v1120api13.shared.wizard.ParentModalDialogV2;
import zaltevo.v1120api13.symbol.SecurityType;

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
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ToolTipManager;
import javax.swing.border.EmptyBorder;

/**
 * Modal auto-detect dialog that has no stock buttons and adds its own Yes and No buttons. It
 * listens to its own buttons through actionPerformed and to its own closing through panelClosed.
 */
public class DiskPoolAutoDetectDialog extends ParentModalDialogV2 implements ActionListener, DialogPanelListener
{
    /**
     * Tooltip initial delay in milliseconds while the dialog is open, so that drive detail
     * tooltips appear as soon as the pointer rests on a cell.
     */
    private static final int INITIAL_DELAY = 0;
    /**
     * Converted with TimeUnit in the constructor, so 10 minutes becomes 600000 ms and the HTML
     * drive tooltips stay up long enough to read.
     */
    private static final int DISMISS_DELAY = 10; // minutes
    /**
     * Point-size offset passed to ThemeManager for the two bold heading labels.
     */
    private static final int LABEL_FONT_SIZE_OFFSET = 3;

    /**
     * Kept as the parent for the volume configuration wizard that doConfigure may open after this
     * dialog finishes.
     */
    private Window m_Parent;
    private StorageArrayFacade m_Facade;
    private boolean m_IsUserLaunched;
    /**
     * Replaced together with m_CreationCandidates by doRefresh, and read by label, visibility,
     * confirmation and configuration code, so each of those always works on the latest fetched
     * lists.
     */
    private List<DiskPoolExpansionData> m_ExpansionCandidates;
    private List<DiskPoolNameAndVolumeCandidate> m_CreationCandidates;
    private HelpBroker m_HelpBroker;
    /**
     * Swing's shared ToolTipManager singleton, so the delay changes made here affect every
     * component in the application until panelClosed restores them.
     */
    private ToolTipManager m_ToolTipManager = ToolTipManager.sharedInstance();
    /**
     * Delays saved before this dialog overrides them, restored in panelClosed.
     */
    private int m_PreviousInitialDelay;
    private int m_PreviousDismissDelay;

    // components that make up the content of this dialog
    private JLabel m_UnassignedDrivesLabel;
    private JPanel m_CreationPanel;
    private JPanel m_ExpansionPanel;
    private DiskPoolAutoDetectExpansionTableModel m_ExpansionTableModel;
    private DiskPoolAutoDetectCreationTableModel m_CreationTableModel;
    private JButton m_YesButton;
    private JButton m_UpdateButton;
    private JButton m_ViewDrivesButton;
    private QuickHelpButton m_DrivesQuickHelpButton;
    private QuickHelpButton m_MixedQuickHelpButton;
    private JCheckBox m_DoNotDisplayCheckBox;
    private JCheckBox m_SpecifyVolumesCheckBox;

    /**
     * Sum of drives used by all candidates, recomputed by setUnassignedDrivesLabelText and
     * compared in setComponentVisibility with the array's unassigned drive count.
     */
    private int m_EligibleDriveCount = 0;

    public DiskPoolAutoDetectDialog(MainFrame parent, StorageArrayFacade facade, boolean isUserLaunched,
        List<DiskPoolExpansionData> expansionCandidates, List<DiskPoolNameAndVolumeCandidate> creationCandidates, HelpBroker helpBroker)
    {
        // No stock buttons are requested because Yes and the No button are added explicitly below.
        super(parent, DialogPanel.ButtonOption.NO_BUTTONS, null);

        m_Parent = parent;
        m_Facade = facade;
        m_IsUserLaunched = isUserLaunched;
        m_ExpansionCandidates = expansionCandidates;
        m_CreationCandidates = creationCandidates;
        m_HelpBroker = helpBroker;

        setTitle(Resource.getString("DISK_POOL_AUTO_DETECT_TITLE"));
        // createContentPanel also creates m_UpdateButton and the checkboxes, so it has to run
        // before anything here or in the listeners touches them.
        setContentPanel(createContentPanel());
        m_YesButton = new JButton(Resource.getString("DISK_POOL_YES"));
        addButton(m_YesButton);
        addNoButton();
        m_YesButton.addActionListener(this);
        addDialogPanelListener(this);
        // Yes becomes the default button and gets the initial focus, so pressing Enter accepts the
        // recommended configuration.
        setDefaultButton(m_YesButton.getActionCommand());
        setInitialFocusTo(m_YesButton);

        // The current global delays are captured before they are changed; panelClosed puts these
        // values back.
        m_PreviousInitialDelay = m_ToolTipManager.getInitialDelay();
        m_PreviousDismissDelay = m_ToolTipManager.getDismissDelay();
        m_ToolTipManager.setInitialDelay(INITIAL_DELAY);
        m_ToolTipManager.setDismissDelay((int) TimeUnit.MINUTES.toMillis(DISMISS_DELAY));
    }

    /**
     * Runs when the dialog closes, whichever button closed it. The checkbox state is stored per
     * array under its world wide name, so each array remembers its own choice; it is written even
     * when the box was hidden because the user opened the dialog.
     */
    public void panelClosed(DialogPanelEvent event)
    {
        // save data
        PreferenceStore.putArrayPreference(m_Facade.getStorageArrayInfo().getWorldWideName(),
            "zaltevo.v1120api13.sam.diskpool.AutoDetectCapacityCheckBox", new Boolean(m_DoNotDisplayCheckBox.isSelected()));

        // reset state
        m_ToolTipManager.setInitialDelay(m_PreviousInitialDelay);
        // Without this restore, the zero initial delay and ten minute dismiss delay would stay in
        // force for all tooltips in the application.
        m_ToolTipManager.setDismissDelay(m_PreviousDismissDelay);
    }

    /**
     * Handles the Yes, Update and View buttons by comparing the event source. The No button is not
     * registered here.
     */
    public void actionPerformed(ActionEvent event)
    {
        if (event.getSource() == m_YesButton)
        {
            // Confirmation may be skipped; see confirmAndConfigure for when a warning is shown.
            confirmAndConfigure();
        }
        else if(event.getSource() == m_UpdateButton)
        {
            // Starts a background fetch of new candidates; the table is rebuilt only when that
            // task completes.
            doRefresh();
        }
        else if (event.getSource() == m_ViewDrivesButton)
        {
            // open the view drives dialog with all of the creation candidates
            int rowCount = m_CreationTableModel.getRowCount();
            // The View button sits inside the creation panel, which is hidden when there are no
            // creation candidates.
            if (rowCount == 0) return; // just a sanity check, the button to click should not be visible if no rows
            // The first candidate seeds the ViewDrivesDialog, and the loop below adds each
            // remaining row, so every creation candidate appears in model row order.
            DiskPoolNameAndVolumeCandidate candidate = m_CreationTableModel.getObjectAtRow(0);
            ViewDrivesDialog dialog = new ViewDrivesDialog(this, m_Facade.getStorageArrayInfo(),
                candidate.getName(), candidate.getVolumeCandidateInfo().getDriveInfos());
            for (int i = 1; i < rowCount; i++)
            {
                candidate = m_CreationTableModel.getObjectAtRow(i);
                dialog.addData(candidate.getName(), candidate.getVolumeCandidateInfo().getDriveInfos());
            }
            dialog.setVisible(true);
        }
    }

    /**
     * The dialog itself only ever disables Update, at creation and when a refresh starts; enabling
     * it depends on callers of this public method.
     */
    public void enableRefresh(boolean enable)
    {
        m_UpdateButton.setEnabled(enable);
    }

    /**
     * Builds a fresh content panel from the current candidate lists and assigns new components to
     * the component fields. It is called by the constructor and again after each successful
     * refresh, so every call replaces the previous buttons, checkboxes and tables, and the Update
     * button starts out disabled again.
     */
    private ContentPanel createContentPanel()
    {
        ContentPanel contentPanel = new ContentPanel();
        contentPanel.setMaximumSize(new Dimension(Short.MAX_VALUE, Short.MAX_VALUE));
        GroupLayout layout = new GroupLayout(contentPanel);
        contentPanel.setLayout(layout);

        // components that make up the content of this dialog
        JLabel iconLabel = new JLabel(Resource.getIcon("ICON_DISK_POOLS_AUTO_DETECT"));

        m_UnassignedDrivesLabel = new JLabel();
        // The label font is set here; setUnassignedDrivesLabelText then fills in the text and sets
        // m_EligibleDriveCount, which setComponentVisibility reads further down.
        m_UnassignedDrivesLabel.setFont(ThemeManager.deriveFontFromSizeOffset(LABEL_FONT_SIZE_OFFSET).deriveFont(Font.BOLD));
        setUnassignedDrivesLabelText();

        JLabel importantMessageLabel = new JLabel(Resource.getString("DISK_POOL_AUTO_DETECT_IMPORTANT"));

        JLabel recommendedConfigurationLabel = new JLabel(Resource.getString("DISK_POOL_AUTO_DETECT_RECOMMENDED_CONFIGURATION"));
        recommendedConfigurationLabel.setFont(ThemeManager.deriveFontFromSizeOffset(LABEL_FONT_SIZE_OFFSET).deriveFont(Font.BOLD));
        recommendedConfigurationLabel.setMaximumSize(recommendedConfigurationLabel.getPreferredSize());

        m_UpdateButton = new JButton(Resource.getString("UPDATE"));
        m_UpdateButton.setMnemonic(Resource.getChar("UPDATE_MNEMONIC"));
        // Update stays disabled until enableRefresh(true) is called from outside this class.
        enableRefresh(false);

        // The View button has to exist before createCreationPanel runs, because that panel places
        // it in its layout.
        m_ViewDrivesButton = new JButton(Resource.getString("VIEW_BUTTON_LABEL"));
        m_ViewDrivesButton.setMnemonic(Resource.getChar("VIEW_BUTTON_MNEMONIC"));

        m_DrivesQuickHelpButton = new QuickHelpButton(Resource.getString("DISK_POOL_WHY_NOT_LISTED_HELP_LINK"),
            "faq_diskpool_ineligible_drives", m_HelpBroker);

         QuickHelpButton configurationQuickHelpButton = new QuickHelpButton(Resource.getString("DISK_POOL_AUTO_DETECT_CONFIGURATION_HELP_LINK"),
            "faq_manual_config_diskpool", m_HelpBroker);

        // remove the top padding and add bottom padding to the quick help buttons
        m_MixedQuickHelpButton = new QuickHelpButton(Resource.getString("DISK_POOL_AUTO_DETECT_MIXED_HELP_LINK"),
            "faq_diskpool_mixed_indication", m_HelpBroker);
        // The quick help button's border insets are edited to top 0 and bottom 12 and reused as an
        // EmptyBorder for all three help buttons, which tightens the space above each link and
        // adds space below it.
        Insets insets =  m_MixedQuickHelpButton.getBorder().getBorderInsets(m_MixedQuickHelpButton);
        insets.top = 0;
        insets.bottom = 12;
        m_MixedQuickHelpButton.setBorder(new EmptyBorder(insets));
        m_DrivesQuickHelpButton.setBorder(new EmptyBorder(insets));
        configurationQuickHelpButton.setBorder(new EmptyBorder(insets));

        // Each panel stays empty when its candidate list is empty, so the table models exist only
        // for non-empty lists.
        m_CreationPanel = createCreationPanel();
        m_ExpansionPanel = createExpansionPanel();

        m_SpecifyVolumesCheckBox = new JCheckBox(Resource.getString("DISK_POOL_SPECIFY_VOLUMES_LABEL"));
        m_SpecifyVolumesCheckBox.setMnemonic(Resource.getChar("DISK_POOL_SPECIFY_VOLUMES_MNEMONIC"));
        // The checkbox's own insets get the same top 0 and bottom 12 change; this insets object is
        // reused for the do-not-display checkbox and its help label.
        insets = m_SpecifyVolumesCheckBox.getBorder().getBorderInsets(m_SpecifyVolumesCheckBox);
        insets.top = 0;
        insets.bottom = 12;
        m_SpecifyVolumesCheckBox.setBorder(new EmptyBorder(insets));

        m_DoNotDisplayCheckBox = new JCheckBox(Resource.getString("DISK_POOL_DO_NOT_DISPLAY_LABEL"));
        m_DoNotDisplayCheckBox.setMnemonic(Resource.getChar("DISK_POOL_DO_NOT_DISPLAY_MNEMONIC"));
        m_DoNotDisplayCheckBox.setBorder(new EmptyBorder(insets));
        QuickHelpLabel displayHelpLabel = new QuickHelpLabel(Resource.getString("DISK_POOL_QUICK_HELP_DO_NOT_DISPLAY_AGAIN"));
        displayHelpLabel.setBorder(new EmptyBorder(insets));
        // When the user opened the dialog, the do-not-display option and its help text are hidden,
        // so they appear only for the automatic prompt.
        if (m_IsUserLaunched)
        {
            m_DoNotDisplayCheckBox.setVisible(false);
            displayHelpLabel.setVisible(false);
        }

        JLabel confirmationLabel = new JLabel(Resource.getString("DISK_POOL_CONFIRMATION_LABEL"));

        // based on existing state, determine which components should be visible and which not
        setComponentVisibility();

        // layout the components
        layout.setHorizontalGroup(layout.createParallelGroup()
            .addGroup(layout.createSequentialGroup()
                .addComponent(iconLabel)
                .addPreferredGap(ComponentPlacement.UNRELATED)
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
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(displayHelpLabel))
                    .addComponent(configurationQuickHelpButton)
                    .addComponent(confirmationLabel))));
        // Vertically, the icon runs alongside the whole column of components, and the
        // do-not-display checkbox and its help label share one centered row.
        layout.setVerticalGroup(layout.createParallelGroup()
            .addComponent(iconLabel)
            .addGroup(layout.createSequentialGroup()
                .addComponent(m_UnassignedDrivesLabel)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(m_DrivesQuickHelpButton)
                .addComponent(importantMessageLabel)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(m_UpdateButton)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(recommendedConfigurationLabel)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(m_CreationPanel)
                .addComponent(m_ExpansionPanel)
                .addComponent(m_MixedQuickHelpButton)
                .addComponent(m_SpecifyVolumesCheckBox)
                .addGroup(layout.createParallelGroup(Alignment.CENTER)
                    .addComponent(m_DoNotDisplayCheckBox)
                    .addComponent(displayHelpLabel))
                .addComponent(configurationQuickHelpButton)
                .addComponent(confirmationLabel)));

        // add action listeners
        m_UpdateButton.addActionListener(this);
        // Listeners go on the new buttons each time the panel is rebuilt. The old buttons are
        // discarded together with the old panel.
        m_ViewDrivesButton.addActionListener(this);

        return contentPanel;
    }

    /**
     * Returns an empty JPanel when there are no creation candidates; otherwise the panel holds a
     * label, a scrolling table and the View button aligned right.
     */
    private JPanel createCreationPanel()
    {
        JPanel creationPanel = new JPanel();

        if (m_CreationCandidates.size() == 0)
        {
            return creationPanel;
        }

        // create the model, table, and scroll pane for the creation candidates table
        m_CreationTableModel = new DiskPoolAutoDetectCreationTableModel();
        // The model is filled before the table is built, because createCreationTable sizes the
        // table from the rows it then holds.
        m_CreationTableModel.updateData(m_CreationCandidates);
        ObjectJTable creationTable = createCreationTable(m_CreationTableModel);
        JScrollPane creationScrollPane = new JScrollPane(creationTable);

        JLabel creationCandidatesLabel = new JLabel(Resource.getString("DISK_POOL_CREATION_CANDIDATES_LABEL"));
        creationCandidatesLabel.setIcon(Resource.getIcon("ICON_CREATE"));
        // Links the label to the table so the label's icon and text describe the table for
        // accessibility.
        creationCandidatesLabel.setLabelFor(creationTable);

        // add them to the panel
        GroupLayout layout = new GroupLayout(creationPanel);
        creationPanel.setLayout(layout);
        // The flexible gap in front of the View button, at least 6 pixels and growing up to
        // Short.MAX_VALUE, pushes the button to the right edge of the panel.
        layout.setHorizontalGroup(layout.createParallelGroup()
            .addComponent(creationCandidatesLabel)
            .addComponent(creationScrollPane)
            .addGroup(layout.createSequentialGroup()
                .addPreferredGap(ComponentPlacement.RELATED, 6, Short.MAX_VALUE)
                .addComponent(m_ViewDrivesButton)));
        layout.setVerticalGroup(layout.createSequentialGroup()
            .addComponent(creationCandidatesLabel)
            .addPreferredGap(ComponentPlacement.RELATED)
            .addComponent(creationScrollPane)
            .addPreferredGap(ComponentPlacement.RELATED)
            .addComponent(m_ViewDrivesButton)
            .addGap(6));

        return creationPanel;
    }

    /**
     * Builds the creation table with a tooltip that shows drive details for the cell under the
     * pointer.
     */
    private ObjectJTable createCreationTable(DiskPoolAutoDetectCreationTableModel tableModel)
    {
        ObjectJTable creationTable = new ObjectJTable(tableModel)
        {
            public String getToolTipText(MouseEvent e)
            {
                String tip = null;
                Point point = e.getPoint();
                // The view column is mapped to the model index, so the tooltip still follows model
                // column 4 after the user drags columns into a new order.
                int realColumnIndex = convertColumnIndexToModel(columnAtPoint(point));

                if (realColumnIndex == 4)
                {
                    int row = rowAtPoint(point);
                    // rowAtPoint returns -1 below the last row; in that case no tooltip is shown.
                    if (row < 0) return tip;

                    // The row index is mapped to the model because the row sorter enabled below
                    // can reorder rows; without this mapping, a sorted table would show tooltips
                    // for the wrong candidate.
                    DiskPoolNameAndVolumeCandidate nameAndCandidate = (DiskPoolNameAndVolumeCandidate) m_CreationTableModel.getObjectAtRow(convertRowIndexToModel(row));
                    VolumeCandidateInfo volumeCandidateInfo = nameAndCandidate.getVolumeCandidateInfo();
                    // A security type value of 2 on the candidate selects the secure wording in
                    // the tooltip's secure-capable row.
                    boolean isSecure = volumeCandidateInfo.getSecurityType().getValue() == 2;
                    // A null array of current drives selects the two-column tooltip layout in
                    // getToolTipString.
                    tip = getToolTipString(volumeCandidateInfo.getDriveInfos(), null, isSecure);
                }
                return tip;
            }
        };
        // Enables sorting by column header, which is why the tooltip code maps row indexes to the
        // model.
        creationTable.setAutoCreateRowSorter(true);
        creationTable.setRowSelectionAllowed(false);
        creationTable.setTableRowAndColumnSizes();
        // The viewport is exactly as tall as all of its rows, for example 3 candidates at a row
        // height of 16 gives 48 pixels, so every candidate shows without vertical scrolling.
        creationTable.setPreferredScrollableViewportSize(new Dimension (creationTable.getPreferredSize().width,
                creationTable.getRowHeight() * m_CreationCandidates.size()));

        return creationTable;
    }

    /**
     * Same structure as createCreationPanel but without a View button, and with 12 pixels of space
     * below the table in place of 6.
     */
    private JPanel createExpansionPanel()
    {
        JPanel expansionPanel = new JPanel();

        if (m_ExpansionCandidates.size() == 0)
        {
            return expansionPanel;
        }

        // create the model, table, and scroll pane for the expansion candidates table
        m_ExpansionTableModel = new DiskPoolAutoDetectExpansionTableModel(m_Facade);
        m_ExpansionTableModel.updateData(m_ExpansionCandidates);
        ObjectJTable expansionTable = createExpansionTable(m_ExpansionTableModel);
        JScrollPane expansionScrollPane = new JScrollPane(expansionTable);

        JLabel expansionCandidatesLabel = new JLabel(Resource.getString("DISK_POOL_EXPANSION_CANDIDATES_LABEL"));
        expansionCandidatesLabel.setIcon(Resource.getIcon("ICON_ADD"));
        expansionCandidatesLabel.setLabelFor(expansionTable);

        // add them to the panel
        GroupLayout layout = new GroupLayout(expansionPanel);
        expansionPanel.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup()
            .addComponent(expansionCandidatesLabel)
            .addComponent(expansionScrollPane));
        layout.setVerticalGroup(layout.createSequentialGroup()
            .addComponent(expansionCandidatesLabel)
            .addPreferredGap(ComponentPlacement.RELATED)
            .addComponent(expansionScrollPane)
            .addGap(12));

        return expansionPanel;
    }

    /**
     * Builds the expansion table, whose column 4 tooltip compares a pool's current drives with the
     * drives it would have after expansion.
     */
    private ObjectJTable createExpansionTable(DiskPoolAutoDetectExpansionTableModel tableModel)
    {
        ObjectJTable expansionTable = new ObjectJTable(tableModel)
        {
            public String getToolTipText(MouseEvent e)
            {
                String tip = null;
                Point point = e.getPoint();
                int realColumnIndex = convertColumnIndexToModel(columnAtPoint(point));

                if (realColumnIndex == 4)
                {
                    int row = rowAtPoint(point);
                    if (row < 0) return tip;

                    DiskPoolExpansionData diskPoolExpansionData = (DiskPoolExpansionData) m_ExpansionTableModel.getObjectAtRow(convertRowIndexToModel(row));
                    // The drives that would be added come from DiskPoolUtils, and the pool's
                    // existing drives are looked up by its volume group reference.
                    DriveInfo[] expansionInfos = DiskPoolUtils.getExpansionDrives(diskPoolExpansionData, m_Facade.getStorageArrayInfo());
                    DriveInfo[] currentInfos = m_Facade.getStorageArrayInfo().getDriveInfosInVolGroup(diskPoolExpansionData.getVolumeGroupInfo().getVolumeGroupRef());

                    // combine the expansion and current drive infos into one array, expansion first then current
                    DriveInfo[] newInfos = new DriveInfo[expansionInfos.length + currentInfos.length];
                    int index = 0;
                    for (DriveInfo driveInfo : expansionInfos)
                    {
                        newInfos[index] = driveInfo;
                        index++;
                    }
                    for (DriveInfo driveInfo : currentInfos)
                    {
                        newInfos[index] = driveInfo;
                        index++;
                    }

                    // This test compares the pool's security type with the value 3, while the
                    // creation table and confirmAndConfigure compare with 2.
                    boolean isSecure = diskPoolExpansionData.getVolumeGroupInfo().getSecurityType().getValue() == 3;
                    // Passing the current drives as well selects the three-column Current and New
                    // layout.
                    tip = getToolTipString(newInfos, currentInfos, isSecure);
                }
                return tip;
            }
        };
        expansionTable.setAutoCreateRowSorter(true);
        expansionTable.setRowSelectionAllowed(false);
        expansionTable.setTableRowAndColumnSizes();
        // Sized to show every expansion candidate without scrolling, the same way as the creation
        // table.
        expansionTable.setPreferredScrollableViewportSize(new Dimension (expansionTable.getPreferredSize().width,
                expansionTable.getRowHeight() * m_ExpansionCandidates.size()));

        return expansionTable;
    }

    /**
     * Recomputes m_EligibleDriveCount from both lists and shows it in the heading. For example,
     * two expansion candidates adding 3 and 4 drives and one creation candidate of 11 drives give
     * 18.
     */
    private void setUnassignedDrivesLabelText()
    {
        // if the list of unassigned drives was refreshed, then need to recalculate the used eligible drive count
        m_EligibleDriveCount = 0;
        for (DiskPoolExpansionData expansionData : m_ExpansionCandidates)
        {
            // Expansion candidates count the drives in their expansion candidate, and creation
            // candidates count their drive count.
            m_EligibleDriveCount += expansionData.getVolumeGroupExpansionCandidate().getDrives().length;
        }
        for (DiskPoolNameAndVolumeCandidate creationData : m_CreationCandidates)
        {
            m_EligibleDriveCount += creationData.getVolumeCandidateInfo().getDriveCount();
        }
        m_UnassignedDrivesLabel.setText(MessageFormat.format(Resource.getString("DISK_POOL_AUTO_DETECT_DRIVES_INTRO_LABEL"),
                m_EligibleDriveCount));
    }

    /**
     * Fetches new candidates in a background task. When it finishes, the dialog closes if nothing
     * is left, and otherwise rebuilds its content with the new lists.
     */
    private void doRefresh()
    {
        // Update is disabled while the fetch runs, and the rebuilt panel creates the button
        // disabled again.
        enableRefresh(false);

        final GetAutoDetectDiskPoolCandidatesTask task = new GetAutoDetectDiskPoolCandidatesTask(m_Facade);
        task.addPropertyChangeListener(new PropertyChangeListener()
        {
            public void propertyChange(PropertyChangeEvent event)
            {
                // Errors reported by the task are logged as warnings; the dialog keeps its current
                // content.
                if (event.getPropertyName() == "error")
                {
                    Trace.getComponent(120).printStackTrace(
                        Level.WARNING, (Exception) event.getNewValue()
                    );
                }
                else if (event.getPropertyName() == "state")
                {
                    if (event.getNewValue() == Task.State.DONE) // examine the result
                    {
                        // A task that failed has already been logged through the error event, so
                        // the state change alone does nothing more.
                        if (task.hasErrorOccurred()) return;

                        GetAutoDetectDiskPoolCandidatesTask.DiskPoolCandidates diskPoolCandidates;
                        try
                        {
                            diskPoolCandidates = (GetAutoDetectDiskPoolCandidatesTask.DiskPoolCandidates) task.get();
                        }
                        catch (Exception ex)
                        {
                            Trace.getComponent(120).printStackTrace(Level.WARNING, ex);
                            return; // actually this case should never happen, see the previous check for task error occurring
                        }

                        // Both candidate lists are replaced before the rebuild, because
                        // createContentPanel and every later action read them from these fields.
                        m_ExpansionCandidates = diskPoolCandidates.getExpansionCandidates();
                        m_CreationCandidates = diskPoolCandidates.getCreationCandidates();

                        // With no candidates left, a message is shown instead, and closing that
                        // message also closes this dialog.
                        if (m_ExpansionCandidates.size() == 0 && m_CreationCandidates.size() == 0)
                        {
                            // if there are no valid candidates after the refresh, then show a dialog with a warning and to configure manually
                            MessagePanel messagePanel = new MessagePanel(
                                Resource.getString("DISK_POOL_CONFIGURATION_NOT_ALLOWED_TITLE"),
                                Resource.getString("DISK_POOL_CONFIGURATION_NOT_ALLOWED_TEXT"),
                                3, DialogPanel.ButtonOption.OK
                            );
                            messagePanel.addDialogPanelListener(new DialogPanelListener()
                            {
                                public void panelClosed(DialogPanelEvent event)
                                {
                                    close();
                                }
                            });
                            // The message is shown over this dialog; its listener closes this
                            // dialog once the message is dismissed.
                            messagePanel.showDialog(DiskPoolAutoDetectDialog.this, true);
                            return;
                        }
                        else  // simply refresh the existing dialog with the new data
                        {
                            // The whole content panel is rebuilt so that labels, tables,
                            // visibility and the Update button all reflect the new lists.
                            ContentPanel contentPanel = createContentPanel();
                            setContentPanel(contentPanel);
                            // Preferred sizes are recalculated for wrapped text before the window
                            // is resized to fit the new content and validated again.
                            LayoutUtilities.adjustAllPreferredSizesForLineWrap(contentPanel);
                            setSize(getPreferredSize());
                            validate();
                        }
                    }
                }
            }
        });

        // Unlike doConfigure, this uses the variant without a decorator.
        TaskAction taskAction = TaskFactory.createBackgroundTaskNoDecorator(task, this);
        taskAction.run();
    }

    /**
     * Decides what to show from the current lists and m_EligibleDriveCount. The specify-volumes
     * checkbox is shown and pre-checked only when there are creation candidates, because the
     * volume wizard applies only to newly created pools.
     */
    private void setComponentVisibility()
    {
        boolean hasCreationCandidates = m_CreationCandidates.size() > 0;

        m_CreationPanel.setVisible(hasCreationCandidates);
        m_SpecifyVolumesCheckBox.setVisible(hasCreationCandidates);
        m_SpecifyVolumesCheckBox.setSelected(hasCreationCandidates);
        m_ExpansionPanel.setVisible(m_ExpansionCandidates.size() > 0);
        // The mixed-drives help link appears when any creation candidate mixes drive speed, FDE or
        // DA capability.
        m_MixedQuickHelpButton.setVisible(hasMixedFields());
        // The help link explaining unlisted drives appears when the candidates do not use every
        // unassigned drive; with 12 unassigned drives and 10 eligible ones it is shown.
        m_DrivesQuickHelpButton.setVisible(m_EligibleDriveCount != StorageUtils.getUnassignedDriveInfos(m_Facade.getStorageArrayInfo()).size());
    }

    /**
     * Builds the HTML tooltip from resource templates. With current drives it writes a header plus
     * speed, secure-capable and DA-capable rows in three columns, Current and New; with null
     * current drives it writes the same three rows in two columns for the new drives only.
     */
    private String getToolTipString(DriveInfo[] newDriveInfos, DriveInfo[] currentDriveInfos, boolean isSecure)
    {
        StringBuffer text = new StringBuffer(Resource.getString("DISK_POOL_HTML_TABLE_START"));
        String tableRow2 = Resource.getString("DISK_POOL_TOOLTIP_ROW_2_COLUMN");
        String tableRow3 = Resource.getString("DISK_POOL_TOOLTIP_ROW_3_COLUMN");
        // The empty string fills the header's first cell, above the row labels.
        String emptyString = ""; // used for a spacer column

        if (currentDriveInfos != null)
        {
            text.append(MessageFormat.format(Resource.getString("DISK_POOL_TOOLTIP_HEADER_3_COLUMN"), emptyString,
                Resource.getString("DISK_POOL_CURRENT"), Resource.getString("DISK_POOL_NEW")));
            text.append(MessageFormat.format(tableRow3, Resource.getString("DRIVE_SPEEDS"),
                StorageUtils.getDriveSpeedString(currentDriveInfos), StorageUtils.getDriveSpeedString(newDriveInfos)));
            // Both columns use the same isSecure flag, taken from the pool or candidate and not
            // from the drives.
            text.append(MessageFormat.format(tableRow3, Resource.getString("SECURE_CAPABLE"), getSecureCapableString(currentDriveInfos, isSecure),
                getSecureCapableString(newDriveInfos, isSecure)));
            text.append(MessageFormat.format(tableRow3, Resource.getString("DA_CAPABLE"),
                StorageUtils.getDACapableString(currentDriveInfos), StorageUtils.getDACapableString(newDriveInfos)));
        }
        else
        {
            text.append(MessageFormat.format(tableRow2, Resource.getString("DRIVE_SPEEDS"),
                StorageUtils.getDriveSpeedString(newDriveInfos)));
            text.append(MessageFormat.format(tableRow2, Resource.getString("SECURE_CAPABLE"),
                getSecureCapableString(newDriveInfos, isSecure)));
            text.append(MessageFormat.format(tableRow2, Resource.getString("DA_CAPABLE"),
                StorageUtils.getDACapableString(newDriveInfos)));
        }

        text.append(Resource.getString("DISK_POOL_HTML_TABLE_END"));

        return text.toString();
    }

    /**
     * When every drive is security capable, the text depends on whether the pool or candidate is
     * secured; otherwise StorageUtils provides the text for drives that are not all capable.
     */
    private String getSecureCapableString(DriveInfo[] driveInfos, boolean isSecure)
    {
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
    }

    /**
     * Only creation candidates are checked; expansion candidates never make the mixed-drives help
     * link appear.
     */
    private boolean hasMixedFields()
    {
        // we need to search through all of the creation candidates and check if they have mixed
        // speed, FDE, and/or DA capable drive types (at least one drive should exist)
        for (DiskPoolNameAndVolumeCandidate candidate : m_CreationCandidates)
        {
            VolumeCandidateInfo info = candidate.getVolumeCandidateInfo();
            DriveInfo[] driveInfos = info.getDriveInfos();
            // using the first drive, search for any other drives that have a mismatch
            int speed = driveInfos[0].getSpindleSpeed();
            boolean isFdeCapable = driveInfos[0].getFdeCapable();
            boolean isDACapable = driveInfos[0].getProtectionInformationCapabilities().getProtectionInformationCapable();

            // Each drive is compared with the first one in its candidate; for example, spindle
            // speeds 10000, 10000 and 15000 give true at the third drive.
            for (DriveInfo driveInfo : driveInfos)
            {
                if (driveInfo.getSpindleSpeed() != speed || driveInfo.getFdeCapable() != isFdeCapable ||
                    driveInfo.getProtectionInformationCapabilities().getProtectionInformationCapable() != isDACapable)
                {
                    return true;
                }
            }
        }

        // no mixing fields were found
        return false;
    }

    /**
     * Only the expansion candidates are checked for risk. The security warning applies when a
     * pool's security type value is 2 and not all of its expansion drives are security capable.
     * The DA warning applies when a pool is protection-information capable and not all of its
     * expansion drives are. If neither applies, configuration starts at once.
     */
    private void confirmAndConfigure()
    {
        boolean needsSecurityConfirmation = false;
        boolean needsDAConfirmation = false;

        for (DiskPoolExpansionData expansionCandidate : m_ExpansionCandidates)
        {
            VolumeGroupInfo diskPool = expansionCandidate.getVolumeGroupInfo();
            DriveInfo[] driveInfos = DiskPoolUtils.getExpansionDrives(expansionCandidate, m_Facade.getStorageArrayInfo());

            if (diskPool.getSecurityType().getValue() == 2 &&
                !VolumeUtils.areAllDrivesSecurityCapable(driveInfos))
            {
                needsSecurityConfirmation = true;
            }
            if (diskPool.getProtectionInformationCapabilities().getProtectionInformationCapable() &&
                !VolumeUtils.areAllDrivesProtectionCapable(driveInfos))
            {
                needsDAConfirmation = true;
            }
            // Once both flags are set, the remaining candidates cannot change the message, so the
            // loop stops early.
            if (needsSecurityConfirmation && needsDAConfirmation)
            {
                break;
            }
        }

        String warningMessage = null;
        // The combined message takes precedence; each single message is used only when just its
        // own flag is set.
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

        if (warningMessage == null)
        {
            doConfigure();
        }
        else
        {
            // need to confirm that this expansion is desired
            final MessagePanel confirmPanel = new MessagePanel(Resource.getString("DISK_POOL_CONFIRMATION_TITLE"),
                warningMessage, 2, DialogPanel.ButtonOption.YES_NO);

            confirmPanel.addHelpButton(m_HelpBroker);
            confirmPanel.getContentPanel().setHelpString("diskpool_chg_qos_conseq");
            confirmPanel.addDialogPanelListener(new DialogPanelListener()
            {
                public void panelClosed(DialogPanelEvent event)
                {
                    // Configuration runs only on Yes; any other response leaves this dialog open
                    // with nothing changed.
                    if (confirmPanel.getResponse().equals(MessagePanel.YES_LABEL))
                    {
                        doConfigure();
                    }
                }
            });
            confirmPanel.showDialog(this, true);
        }
    }

    /**
     * Runs the expansions and creations in a busy background task. When it finishes without error,
     * the dialog optionally opens the volume wizard for the new pools and then closes.
     */
    private void doConfigure()
    {
        // The task receives the current list fields, so it acts on whatever the last refresh
        // supplied.
        final PerformDiskPoolOperationsTask task = new PerformDiskPoolOperationsTask(m_Facade,
            m_ExpansionCandidates, m_CreationCandidates);

        task.addPropertyChangeListener(new PropertyChangeListener()
        {
            public void propertyChange(PropertyChangeEvent event)
            {
                if (event.getPropertyName() == "error")
                {
                    Trace.getComponent(120).printStackTrace(
                            Level.WARNING, (Exception) event.getNewValue()
                    );
                }
                else if (event.getPropertyName() == "state")
                {
                    if (event.getNewValue() == Task.State.DONE) // examine the result
                    {
                        // When the task fails, this dialog stays open and the wizard does not
                        // launch.
                        if (task.hasErrorOccurred()) return;

                        if (m_SpecifyVolumesCheckBox.isSelected())
                        {
                            StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
                            List<VolumeGroupInfo> newDiskPoolInfos = new ArrayList<VolumeGroupInfo>(
                                m_CreationCandidates.size());
                            for (DiskPoolNameAndVolumeCandidate candidate : m_CreationCandidates)
                            {
                                // New pools are found by the names their candidates were created
                                // with; a name that cannot be found is logged and left out of the
                                // wizard.
                                VolumeGroupInfo info = storageArrayInfo.getVolumeGroupInfoByName(candidate.getName());
                                if (info != null)
                                {
                                    newDiskPoolInfos.add(info);
                                }
                                else
                                {
                                    Trace.getComponent(120).println(Level.WARNING,
                                        "DiskPoolAutoDetectDialog unable to get newly created volume group");
                                }
                            }
                            // The wizard opens only when at least one new pool was found.
                            if (newDiskPoolInfos.size() > 0)
                            {
                                // launch the volume configuration wizard
                                new DiskPoolAutoVolumeConfigurationDialog(m_Parent, m_Facade, newDiskPoolInfos,
                                    m_HelpBroker).setVisible(true);
                            }
                        }

                        // auto detect processing is finished, we can close this dialog
                        close();
                    }
                }
            }
        });

        TaskAction taskAction = TaskFactory.createBackgroundBusyTask(task, this);
        taskAction.run();
    }

    /**
     * Background task that applies every candidate through the facade. It also reads the dialog's
     * specify-volumes checkbox and facade field.
     */
    private class PerformDiskPoolOperationsTask extends AbstractTask<Void>
    {
        private StorageArrayFacade mi_Facade;
        private List<DiskPoolExpansionData> mi_ExpansionCandidates;
        private List<DiskPoolNameAndVolumeCandidate> mi_CreationCandidates;

        private PerformDiskPoolOperationsTask(StorageArrayFacade facade, List<DiskPoolExpansionData> expansionCandidates,
            List<DiskPoolNameAndVolumeCandidate> creationCandidates)
        {
            mi_Facade = facade;
            mi_ExpansionCandidates = expansionCandidates;
            mi_CreationCandidates = creationCandidates;
        }

        /**
         * Expansions are started before creations. An exception from any facade call leaves
         * doTask, so later candidates in either loop are not processed.
         */
        protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
        {
            // expand the existing disk pools
            for (DiskPoolExpansionData expansionData : mi_ExpansionCandidates)
            {
                VolumeGroupInfo diskPool = expansionData.getVolumeGroupInfo();
                DriveInfo[] driveInfos = DiskPoolUtils.getExpansionDrives(expansionData, mi_Facade.getStorageArrayInfo());
                mi_Facade.startDiskPoolExpansion(diskPool, driveInfos);
            }

            // create new disk pools
            for (DiskPoolNameAndVolumeCandidate nameAndCandidate : mi_CreationCandidates)
            {
                VolumeCandidateInfo info = nameAndCandidate.getVolumeCandidateInfo();
                // A candidate whose security type value is 2 is changed to value 3 on its
                // VolumeCandidateInfo before the pool is created.
                if (info.getSecurityType().getValue() == 2)
                {
                    info.setSecurityType(new SecurityType(3));
                }
                // Only the info and the name are given; the five remaining arguments are passed as
                // null.
                mi_Facade.createDiskPool(info, nameAndCandidate.getName(), null, null, null, null, null);
            }

            // refresh if volume configuration dialog is going to come after
            if (m_SpecifyVolumesCheckBox.isSelected())
            {
                try
                {
                    m_Facade.refresh();
                }
                catch (ManagementOperationFailedException e)
                {
                    Trace.getComponent(120).printStackTrace(Level.WARNING, e);
                }
            }

            // The task returns no result value; its listeners act on the DONE state and the error
            // flag.
            return null;
        }
    }
}
