/*
 * Shows a dialog that lists a storage array's premium features and lets the user filter them by
 * state, start a trial, disable a permanently keyed feature, apply a key file, and open the
 * change-feature-pack panel. The constructor reads the array information from the facade, then
 * builds three bordered panels. The list panel creates the four filter checkboxes and the shared
 * filter before calling updateFeatureList, which rebuilds the model, sorter and checkbox counts.
 * The dialog is handed to the cell renderer as its action factory, so list rows get their Disable
 * and Try Now actions from it. Each action confirms in a MessagePanel and runs a background task,
 * and a task that finishes without error rebuilds the list again.
 */
package zaltevo.v1153api1.sam.configuration.feature;

import zaltevo.v1153api1.sam.configuration.EnableFeaturePackDialogPanel;
import zaltevo.v1153api1.sam.configuration.FeatureEnableFileChooser;
import zaltevo.v1153api1.sam.jal.Feature;
import zaltevo.v1153api1.sam.jal.FeatureView;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.shared.QuickHelpButton;
import zaltevo.v1153api1.shared.list.ListFilter;
import zaltevo.v1153api1.shared.list.ListPanel;
import zaltevo.v1153api1.shared.list.ListSorter;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;
import zaltevo.v1153api1.symbol.Convert;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Comparator;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;

/**
 * Premium features dialog.
 */
public class PremiumFeatureDialog extends ParentModalDialogV2
    implements FeatureCellRenderer.FeatureActionFactory
{
    /** Extra margin to add above widgets in the groups. */
    private static final int GROUP_TOP_MARGIN = 4;

    /** Feature list unit increment. */
    private static final int UNIT_INCREMENT = 50;

    /** Visible rows in the feature list. */
    private static final int VISIBLE_ROWS = 3;

    /** Number of rows needed for each list item. */
    private static final int MAX_ROWS_PER_LIST_ITEM = 4;

    /** Padding added to each row. */
    private static final int ROW_HEIGHT_PADDING = 50;

    /** Standard scrollbar width. */
    private static final int SCROLLBAR_WIDTH
        = (Integer) UIManager.get("ScrollBar.width");

    /** Default UI font metrics. */
    private static final FontMetrics DEFAULT_FONT_METRICS
        = Toolkit.getDefaultToolkit().getFontMetrics(UIManager.getFont(
            "Label.font"));

    /** Standard feature row height. */
    private static final int ROW_HEIGHT = DEFAULT_FONT_METRICS.getHeight()
        * MAX_ROWS_PER_LIST_ITEM + ROW_HEIGHT_PADDING;

    /** Help system. */
    private HelpBroker m_HelpBroker;

    /** Facade. */
    private StorageArrayFacade m_Facade;

    /** SAFE information. */
    private StorageArrayInfo m_StorageArrayInfo;

    /** Premium features list. */
    private ListPanel<FeatureViewWrapper, FeatureListModel> m_FeatureList
        = new ListPanel<FeatureViewWrapper, FeatureListModel>(null);

    /** Premium feature list filter. */
    private ListFilter<FeatureType, FeatureListModel> m_Filter;

    /** Current feature pack name. */
    private JTextField m_FeaturePackTextField;

    /** Trials available filter checkbox. */
    private JCheckBox m_TrialsAvailableCheckBox;

    /** Active trials filter checkbox. */
    private JCheckBox m_TrialsActiveCheckBox;

    /** Enabled filter checkbox. */
    private JCheckBox m_EnabledCheckBox;

    /** Disabled filter checkbox. */
    private JCheckBox m_DisabledCheckBox;

    /**
     * Constructor.
     * @param parent owner frame
     * @param helpBroker help broker
     * @param facade facade
     */
    public PremiumFeatureDialog(Window parent, HelpBroker helpBroker,
        StorageArrayFacade facade)
    {
        // The base dialog is given the CLOSE button option; the changes this dialog makes are
        // carried out by its own tasks, not by a dialog commit.
        super(parent, DialogPanel.ButtonOption.CLOSE, null);
        m_Facade = facade;
        // The facade must be assigned first because the info is read through it, and the info must
        // be present before initializeComponents, whose panels read the SAFE id and feature bundle
        // name from it.
        m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
        m_HelpBroker = helpBroker;
        // Runs last because it needs all three fields, including the help broker for the help
        // button and link.
        initializeComponents();
    }

    /**
     * {@inheritDoc}
     */
    public Action createDisableAction(final FeatureView feature)
    {
        // Stays null for any feature without a permanent key applied, so the action factory can
        // hand back null and callers must accept that.
        Action action = null;
        if (feature.isPermanentKeyApplied())
        {
            action = new AbstractAction(Resource.getString(
                "SAFE_DISABLE_BUTTON_LABEL"))
            {
                public void actionPerformed(ActionEvent e)
                {
                    // The message body is the generic disable warning plus a feature-specific part
                    // chosen by getDisableWarningString from the numeric feature id.
                    final MessagePanel messagePanel = new MessagePanel(
                        Resource.getString("SAFE_CONFIRM_DISABLE_TITLE_BAR"),
                        getDisableWarningString(feature.getFeatureId().getValue()),
                        2,
                        DialogPanel.ButtonOption.YES_NO);
                    // A new task is built for each click, so every confirmation owns its own task
                    // and its own listener.
                    Task<Void> task = new FeatureDisableTask(feature);
                    // Any property change fired by the task closes the confirmation panel, not
                    // just completion, so the first event the task reports dismisses it.
                    task.addPropertyChangeListener(new PropertyChangeListener() {
                        public void propertyChange(PropertyChangeEvent evt) {
                            messagePanel.close();
                        }
                    });
                    // The task is wrapped as a background busy task owned by this dialog and
                    // installed as the panel's commit action, so it runs only through the panel.
                    messagePanel.setCommitTaskAction(
                        TaskFactory.createBackgroundBusyTask(task,
                        PremiumFeatureDialog.this));
                    // No is the default here, unlike Try Now where Yes is the default, so a
                    // default press keeps the feature enabled.
                    messagePanel.setDefaultButton(DialogPanel.NO_LABEL);
                    // The confirmation is shown over this dialog, and the task's completion later
                    // refreshes the list through AbstractFeatureTask.done.
                    messagePanel.showDialog(PremiumFeatureDialog.this, true);
                }
            };
        }
        return action;
    }

    /**
     * {@inheritDoc}
     */
    public Action createTryNowAction(final FeatureViewWrapper feature)
    {
        // Unlike createDisableAction this never returns null; every feature the renderer asks
        // about gets a Try Now action.
        Action action = new AbstractAction(Resource.getString(
            "FEATURE_TRY_NOW_BUTTON_LABEL"))
        {
            public void actionPerformed(ActionEvent e)
            {
                // One of three texts is chosen: a dedicated message for feature id 47, a limits
                // message when the shipped limit is positive, or an empty string. For example a
                // shipped limit of 0 or -1 yields "", and a limit of 8 yields the limits text with
                // "8" and the wrapper's unit.
                String informationString;
                // Include information on limits if applicable.
                int shippedLimit = feature.getFeatureView().getShippedLimit();

                // The id test comes before the limit test, so this feature never gets the limits
                // text even when its shipped limit is positive. Integer.toString in the next
                // branch passes the limit as text, so MessageFormat does not apply locale grouping
                // (1000 stays "1000", not "1,000").
                if (feature.getFeatureView().getFeatureId().getValue()
                    == 47)
                {
                    // Flash cache trials get their own warning.
                    informationString = Resource.getString(
                        "FEATURE_TRIAL_CONFIRMATION_FLASH_CACHE");
                }
                else if (shippedLimit != -1 && shippedLimit > 0)
                {
                    // Positive shipped limit: mention it with its unit.
                        informationString = MessageFormat.format(Resource.getString(
                            "FEATURE_TRIAL_CONFIRMATION_LIMITS"),
                            Integer.toString(shippedLimit),
                            feature.getLimitUnit());
                }
                else
                {
                    // Not needed.
                    informationString = "";
                }

                // Create dialog message.
                String confirmationString = MessageFormat.format(Resource.getString(
                    "FEATURE_TRIAL_CONFIRMATION"),
                    feature.getDescription(),
                    feature.getKeyDuration(),
                    informationString);
                // The confirmation combines the feature description, key duration and the
                // information text picked above; an empty information text leaves that placeholder
                // blank.
                final MessagePanel messagePanel = new MessagePanel(
                    Resource.getString("SAFE_CONFIRM_ENABLE_TITLE_BAR"),
                    confirmationString,
                    3,
                    DialogPanel.ButtonOption.YES_NO);
                // Now...create the task for enabling the feature.
                Task<Void> task = new FeatureTryNowTask(feature.getFeatureView());
                // As with disabling, any property change from the task closes this confirmation
                // panel.
                task.addPropertyChangeListener(new PropertyChangeListener() {
                    public void propertyChange(PropertyChangeEvent evt) {
                        messagePanel.close();
                    }
                });
                // The enable task runs in the background under a busy indicator owned by this
                // dialog, and only as the panel's commit action.
                messagePanel.setCommitTaskAction(
                    TaskFactory.createBackgroundBusyTask(task,
                    PremiumFeatureDialog.this));
                // Yes is the default for starting a trial, the opposite of the disable
                // confirmation.
                messagePanel.setDefaultButton(DialogPanel.YES_LABEL);
                messagePanel.showDialog(PremiumFeatureDialog.this, true);
            }
        };
        // The action is returned before the user clicks; the confirmation text is built fresh from
        // the wrapper on each click.
        return action;
    }

    /**
     * Enable features using a key file.
     */
    private void enableKeys()
    {
        // Kept as a variable so the listener can read its response.
        final FeatureEnableFileChooser featureEnableFileChooser
            = new FeatureEnableFileChooser(m_Facade, false);
        // The chooser is shown over this dialog before its close listener is attached below.
        featureEnableFileChooser.showDialog(PremiumFeatureDialog.this, true);
        // A response other than the exact string "CancelSelection" is treated as a completed key
        // application and triggers a refresh.
        featureEnableFileChooser.addDialogPanelListener(
            new DialogPanelListener() {
            public void panelClosed(DialogPanelEvent event) {
                if (!featureEnableFileChooser.getResponse().equals(
                    "CancelSelection"))
                {
                    // Re-reads the array information so the state the key file changed is what the
                    // rebuilt list sees.
                    m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
                    // Rebuilds the model, sorter and checkbox counts from the new information.
                    updateFeatureList();
                }
            }
        });
    }

    /**
     * Get disable warning string.
     * @param featureID feature to disable
     * @return warning message
     */
    private String getDisableWarningString(int featureID)
    {
        // The generic text is always the prefix, and exactly one feature-specific suffix is
        // appended by the switch. For example id 13 gives the generic text followed by the
        // snapshots text, while id 99 gives the generic text followed by the first-part message
        // from the default branch.
        String warningString = Resource.getString("SAFE_DISABLE_GENERIC");

        // Several ids share a suffix: 4, 13 and 16 use one message, and 6 and 17 use another.
        switch (featureID)
        {
            // This is the only case that formats its suffix, filling the placeholder with the
            // capability display string for the same id.
            case 3:
                warningString += MessageFormat.format(Resource.getString(
                    "SAFE_DISABLE_CONFIRMATION_STORAGE_POOLS"),
                    JALUtil.getCapabilityDisplayString(featureID));
                break;
            // Fall-through groups these three ids onto one message.
            case 4:
            case 13:
            case 16:
                warningString += Resource.getString("SAFE_DISABLE_CONFIRMATION_SNAPSHOTS");
                break;
            case 5:
                warningString += Resource.getString("SAFE_DISABLE_CONFIRMATION_VOLUME_COPY");
                break;
            // Fall-through groups these two ids onto one message.
            case 6:
            case 17:
                warningString += Resource.getString("SAFE_DISABLE_CONFIRMATION_REMOTE_MIRRORING");
                break;
            case 15:
                warningString += Resource.getString("SAFE_DISABLE_CONFIRMATION_GOLD_KEY");
                break;
            case 8:
                warningString += Resource.getString("SAFE_DISABLE_CONFIRMATION_MIXED_DRIVE_TYPES");
                break;
            // Default to just the 1st part of the warning message for all other features.
            default:
                warningString += Resource.getString("SAFE_DISABLE_CONFIRMATION_1");
                break;
        }

        // Always non-empty in structure, as the generic prefix is concatenated with whichever
        // suffix was chosen.
        return warningString;
    }

    /**
     * Initializes the Change Feature Pack box.
     * @return a JPanel containing the change feature pack panel.
     */
    private JPanel initializeChangeFeaturePackPanel()
    {
        // Create the panel
        JPanel changeFeaturePackPanel = new JPanel();

        // Create the widgets
        final JLabel featurePackLabel = new JLabel();
        // Declared final like the label, though only the layout below refers to it.
        final JButton changeFeaturePackButton = new JButton();

        // Set up the panel
        changeFeaturePackPanel.setBorder(
            BorderFactory.createTitledBorder(
            BorderFactory.createEtchedBorder(),
            Resource.getString("CHANGE_FEATURE_PACK_BORDER_TITLE")));

        // Set up label
        featurePackLabel.setText(Resource.getString("FEATUE_PACK_LABEL"));
        // The mnemonic takes effect through setLabelFor below, which moves focus to the feature
        // pack text field.
        featurePackLabel.setDisplayedMnemonic(Resource.getChar(
            "FEATUE_PACK_LABEL_MNEMONIC"));

        // Set up Change button
        changeFeaturePackButton.setAction(
            new AbstractAction(Resource.getString(
            "CHANGE_BUTTON"))
        {
            // The handler only constructs the feature pack panel with this dialog as parent and
            // the shared facade; no reference to it is kept here.
            public void actionPerformed(ActionEvent e)
            {
                // Show the enable feature pack dialog
                new EnableFeaturePackDialogPanel(PremiumFeatureDialog.this, m_Facade);
            }
        });

        // Set after setAction, because setAction resets the button's mnemonic from the action,
        // which has none.
        changeFeaturePackButton.setMnemonic(Resource.getChar("CHANGE_BUTTON_MNEMONIC"));
        // Get the name of the current feature pack
        String bundleName = m_StorageArrayInfo.getFeatureBundle().getName();
        // The bundle name is read once at build time from m_StorageArrayInfo; updateFeatureList
        // does not change this field's text.
        m_FeaturePackTextField = new JTextField(bundleName);
        // Links the label to the field so the label's mnemonic focuses it.
        featurePackLabel.setLabelFor(m_FeaturePackTextField);
        // Set the text field to uneditable.
        m_FeaturePackTextField.setEditable(false);

        // Each panel gets its own GroupLayout, which must be bound to the same container it lays
        // out.
        GroupLayout layout = new GroupLayout(changeFeaturePackPanel);
        changeFeaturePackPanel.setLayout(layout);

        // The label sits above a row in which the text field stretches up to Short.MAX_VALUE and
        // the Change button follows after an unrelated gap.
        layout.setHorizontalGroup(layout.createSequentialGroup()
            .addContainerGap()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(featurePackLabel)
                .addGroup(layout.createSequentialGroup()
                    .addComponent(m_FeaturePackTextField,
                        GroupLayout.DEFAULT_SIZE,
                        GroupLayout.PREFERRED_SIZE,
                        Short.MAX_VALUE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addComponent(changeFeaturePackButton)
                )
            )
            .addContainerGap()
        );

        // Vertically: the top margin, the label, then the text field and button aligned on
        // baseline, with the field held at its preferred height.
        layout.setVerticalGroup(layout.createSequentialGroup()
            .addGap(GROUP_TOP_MARGIN)
            .addComponent(featurePackLabel)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(layout.createParallelGroup(
                GroupLayout.Alignment.BASELINE)
                .addComponent(m_FeaturePackTextField,
                    GroupLayout.PREFERRED_SIZE,
                    GroupLayout.DEFAULT_SIZE,
                    GroupLayout.PREFERRED_SIZE)
                .addComponent(changeFeaturePackButton)
            )
            .addContainerGap()
        );

        // The caller places this panel at the bottom of the content panel.
        return changeFeaturePackPanel;
    }

    /**
     * Initialize the GUI controls.
     */
    private void initializeComponents()
    {
        // The title is set before any content is built.
        setTitle(Resource.getString("PREMIUM_FEATURE_TITLE_BAR"));

        // The content panel for border space.
        ContentPanel contentPanel = new ContentPanel();
        // An unbounded maximum size lets the content panel grow with the dialog, so the list can
        // take extra space.
        contentPanel.setMaximumSize(
            new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));

        // Create the help link button.
        JButton featureHelpLinkButton = new QuickHelpButton(Resource.getString(
            "FEATURE_HELP_LINK"), "GUID-3FAAC941-C963-4120-A230-0A04772DEBED",
            m_HelpBroker);

        // Create the enable feature panel
        JPanel enableFeaturePanel = initializeEnableFeaturePanel();

        // Initialize the dynamic list of premium features.
        JPanel premiumFeaturesPanel = initializePremiumFeatureListPanel();

        // Create panel to change the feature pack.
        JPanel changeFeaturePackPanel = initializeChangeFeaturePackPanel();

        // The panels were built in the order enable, list, pack; the pack panel reads
        // m_StorageArrayInfo after updateFeatureList has already refreshed it.
        GroupLayout contentPanelLayout = new GroupLayout(
            contentPanel);
        contentPanel.setLayout(contentPanelLayout);
        // All four parts share one left-aligned column; the list and enable panels stretch
        // horizontally to Short.MAX_VALUE while the pack panel stays at its default width.
        contentPanelLayout.setHorizontalGroup(contentPanelLayout.createSequentialGroup()
            .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(premiumFeaturesPanel,
                    GroupLayout.Alignment.LEADING,
                    GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                    Short.MAX_VALUE)
                .addComponent(enableFeaturePanel,
                    GroupLayout.DEFAULT_SIZE,
                    GroupLayout.DEFAULT_SIZE,
                    Short.MAX_VALUE)
                .addComponent(changeFeaturePackPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                    GroupLayout.DEFAULT_SIZE)
                .addComponent(featureHelpLinkButton)
            )
        );
        // Vertical order is help link, 18-pixel gap, enable panel, 12, list panel, 12, pack panel;
        // the list panel is the one given Short.MAX_VALUE, so it takes any extra height.
        contentPanelLayout.setVerticalGroup(contentPanelLayout.createSequentialGroup()
            .addComponent(featureHelpLinkButton)
            .addGap(18)
            .addComponent(enableFeaturePanel,
                GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE,
                GroupLayout.DEFAULT_SIZE)
            .addGap(12)
            .addComponent(premiumFeaturesPanel,
                GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                Short.MAX_VALUE)
            .addGap(12)
            .addComponent(changeFeaturePackPanel,GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE)
        );

        // Adds the dialog's help button using the same broker as the quick help link.
        addHelpButton(m_HelpBroker);
        // The same help id as the link button, so both lead to the same topic.
        contentPanel.setHelpString("GUID-3FAAC941-C963-4120-A230-0A04772DEBED");
        // Installs the assembled content only after every panel and layout is complete.
        setContentPanel(contentPanel);
    }

    /**
     * Initialize the enable feature panel.
     * @return enable feature panel
     */
    private JPanel initializeEnableFeaturePanel()
    {
        // Create the panel
        JPanel enableFeaturePanel = new JPanel();
        // The titled etched border matches the other two panels.
        enableFeaturePanel.setBorder(
            BorderFactory.createTitledBorder(
            BorderFactory.createEtchedBorder(),
            Resource.getString("ENABLE_FEATURE_BORDER_TITLE")));
        // Create the widgets
        final JTextField featureKeyIdentifierTextField = new JTextField(
            Convert.toHexNoSpaces(m_StorageArrayInfo.getSafeId().getWorldWideName()).toUpperCase());
        // The identifier is the SAFE world wide name in upper-case hex with no spaces, shown
        // read-only so it can be copied but not edited.
        featureKeyIdentifierTextField.setEditable(false);
        // Freezes the preferred size computed from the current text, so the layout keeps that
        // width.
        featureKeyIdentifierTextField.setPreferredSize(
            featureKeyIdentifierTextField.getPreferredSize());
        // No border, parent provides it.
        featureKeyIdentifierTextField.setBorder(null);
        // Plain label with no mnemonic or label-for link.
        JLabel featureKeyIdentifierLabel = new JLabel(Resource.getString(
            "FEATURE_KEY_IDENTIFIER_LABEL"));

        // Use key file button.
        JButton useKeyFileButton = new JButton();
        // The Use Key File button runs enableKeys, which refreshes the list after a non-cancelled
        // chooser close.
        useKeyFileButton.setAction(new AbstractAction(Resource.getString("FEATURE_KEY_FILE_BUTTON")) {
            public void actionPerformed(ActionEvent e) {
                enableKeys();
            }
        });
        // Set after setAction, which would otherwise reset the mnemonic from the action.
        useKeyFileButton.setMnemonic(Resource.getChar("FEATURE_KEY_FILE_BUTTON_MNEMONIC"));

        // The note label spans the row above the identifier and button.
        JLabel keyFileNoteLabel = new JLabel(Resource.getString(
            "FEATURE_ENABLE_NOTE"));

        // Its own GroupLayout bound to the enable panel.
        GroupLayout enableFeaturePanelLayout = new GroupLayout(
            enableFeaturePanel);
        enableFeaturePanel.setLayout(enableFeaturePanelLayout);

        // The identifier label and field form one row, the note stretches to Short.MAX_VALUE
        // beside them in the same column, and the button sits to the right of that column.
        enableFeaturePanelLayout.setHorizontalGroup(enableFeaturePanelLayout.createSequentialGroup()
            .addContainerGap()
            .addGroup(enableFeaturePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(enableFeaturePanelLayout.createSequentialGroup()
                    .addComponent(featureKeyIdentifierLabel)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(featureKeyIdentifierTextField,
                        GroupLayout.PREFERRED_SIZE,
                        GroupLayout.DEFAULT_SIZE,
                        GroupLayout.PREFERRED_SIZE)
                )
                .addComponent(keyFileNoteLabel,
                    GroupLayout.DEFAULT_SIZE,
                    GroupLayout.DEFAULT_SIZE,
                    Short.MAX_VALUE)
            )
            .addComponent(useKeyFileButton)
            .addContainerGap()
        );
        // Vertically: top margin, the note, a 12-pixel gap, then label, identifier field and
        // button aligned on baseline.
        enableFeaturePanelLayout.setVerticalGroup(enableFeaturePanelLayout.createSequentialGroup()
            .addGap(GROUP_TOP_MARGIN)
            .addGroup(enableFeaturePanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(keyFileNoteLabel,
                    GroupLayout.DEFAULT_SIZE,
                    GroupLayout.DEFAULT_SIZE,
                    GroupLayout.DEFAULT_SIZE)
            )
            .addGap(12)
            .addGroup(enableFeaturePanelLayout.createParallelGroup(
                GroupLayout.Alignment.BASELINE)
                .addComponent(featureKeyIdentifierLabel)
                .addComponent(featureKeyIdentifierTextField,
                    GroupLayout.PREFERRED_SIZE,
                    GroupLayout.DEFAULT_SIZE,
                    GroupLayout.PREFERRED_SIZE)
                .addComponent(useKeyFileButton)
            )
            .addContainerGap()
        );
        // The caller places this panel under the help link.
        return enableFeaturePanel;
    }

    /**
     * Initializes the premium feature box.
     * @return premium feature panel
     */
    private JPanel initializePremiumFeatureListPanel()
    {
        // Create the panel
        JPanel premiumFeaturesPanel = new JPanel();
        // Border style matches the other two panels.
        premiumFeaturesPanel.setBorder(
            BorderFactory.createTitledBorder(
            BorderFactory.createEtchedBorder(),
            Resource.getString("FEATURE_BORDER_TITLE")));

        // Show the premium features list
        // Create the widgets
        JLabel premiumFeatureLabel = new JLabel(Resource.getString("FEATURE_LABEL"));
        // Linked below to the scroll pane, so the mnemonic moves focus there.
        premiumFeatureLabel.setDisplayedMnemonic(Resource.getChar("FEATURE_LABEL_MNEMONIC"));
        // Heads the column of filter checkboxes.
        JLabel showLabel = new JLabel(Resource.getString("FEATURE_SHOW_LABEL"));
        // Wraps the list panel built at field initialisation. Its viewport is later sized to three
        // rows: with a 16-pixel font ROW_HEIGHT is 16 * 4 + 50 = 114, so a 17-pixel scrollbar
        // gives 114 * 3 - 17 + 1 = 326 pixels.
        JScrollPane premiumFeaturesScrollPane = new JScrollPane(m_FeatureList);
        // Scroll one item at a time, page around the number of visible items.
        premiumFeaturesScrollPane.getVerticalScrollBar().setUnitIncrement(
            ROW_HEIGHT);
        // Using the example row height of 114, one unit step scrolls 114 pixels and one block step
        // 342.
        premiumFeaturesScrollPane.getVerticalScrollBar().setBlockIncrement(
            ROW_HEIGHT * VISIBLE_ROWS);
        // Small fixed unit increment for horizontal scrolling.
        premiumFeaturesScrollPane.getHorizontalScrollBar().setUnitIncrement(
            UNIT_INCREMENT);
        // Points the feature label at the scroll pane rather than the list.
        premiumFeatureLabel.setLabelFor(premiumFeaturesScrollPane);

        // Reuse the scroll pane's border color.
        Border border = premiumFeaturesScrollPane.getBorder();
        // Uses the scroll pane border's line color when it is a LineBorder, else falls back to the
        // look and feel's "controlShadow" color.
        Color dividerColor = border instanceof LineBorder
            ? ((LineBorder)border).getLineColor()
            : UIManager.getColor("controlShadow");
        // The renderer receives the divider color, the fixed row height and this dialog, which
        // supplies each row's actions.
        FeatureCellRenderer renderer = new FeatureCellRenderer(dividerColor,
            ROW_HEIGHT, PremiumFeatureDialog.this);

        // Every filter box starts selected.
        m_TrialsAvailableCheckBox = new JCheckBox();
        m_TrialsAvailableCheckBox.setSelected(true);
        // setAction gives the box its text and mnemonic from the action, which carries neither, so
        // the mnemonic is set after this and the text is filled in by updateFeatureList.
        m_TrialsAvailableCheckBox.setAction(new FilterAction(FeatureType.TRIAL_AVAILABLE));
        m_TrialsAvailableCheckBox.setMnemonic(Resource.getChar("FEATURE_TRIALS_AVAILABLE_CHECKBOX_MNEMONIC"));

        // Same set-up as the boxes around it, for the active-trial type.
        m_TrialsActiveCheckBox = new JCheckBox();
        m_TrialsActiveCheckBox.setSelected(true);
        m_TrialsActiveCheckBox.setAction(new FilterAction(FeatureType.TRIAL_ACTIVE));
        m_TrialsActiveCheckBox.setMnemonic(Resource.getChar("FEATURE_TRIALS_ACTIVE_CHECKBOX_MNEMONIC"));

        // Same set-up as the boxes around it, for the enabled type.
        m_EnabledCheckBox = new JCheckBox();
        m_EnabledCheckBox.setSelected(true);
        m_EnabledCheckBox.setAction(new FilterAction(FeatureType.ENABLED));
        m_EnabledCheckBox.setMnemonic(Resource.getChar("FEATURE_ENABLED_CHECKBOX_MNEMONIC"));

        // Same set-up as the boxes around it, for the disabled type.
        m_DisabledCheckBox = new JCheckBox();
        m_DisabledCheckBox.setSelected(true);
        m_DisabledCheckBox.setAction(new FilterAction(FeatureType.DISABLED));
        m_DisabledCheckBox.setMnemonic(Resource.getChar("FEATURE_DISABLED_CHECKBOX_MNEMONIC"));

        // Lists the same four types as the checkboxes. This single filter instance is reused by
        // every sorter updateFeatureList builds, so checkbox choices carry over across rebuilds.
        m_Filter = new ListFilter<FeatureType, FeatureListModel>(new FeatureType[]{ FeatureType.TRIAL_AVAILABLE,
            FeatureType.TRIAL_ACTIVE, FeatureType.ENABLED, FeatureType.DISABLED });

        // Must come after the checkboxes and the filter are created, because it writes the
        // checkbox texts and installs the filter in the sorter.
        updateFeatureList();
        // Text shown when the list is empty.
        m_FeatureList.setEmptyListText(Resource.getString("EMPTY_LIST_TEXT"));
        // Set the list renderer up to display the list.
        m_FeatureList.setRenderer(renderer);

        // Its own GroupLayout bound to the list panel.
        GroupLayout premiumFeaturesPanelLayout = new GroupLayout(
            premiumFeaturesPanel);
        premiumFeaturesPanel.setLayout(premiumFeaturesPanelLayout);

        // The left column holds the Show label with the checkboxes indented 6 pixels under it; the
        // right column holds the feature label and the scroll pane, which stretches horizontally.
        premiumFeaturesPanelLayout.setHorizontalGroup(premiumFeaturesPanelLayout.createSequentialGroup()
            .addContainerGap()
            .addGroup(premiumFeaturesPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(premiumFeaturesPanelLayout.createSequentialGroup()
                    .addGap(6)
                    .addGroup(premiumFeaturesPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(m_TrialsActiveCheckBox)
                        .addComponent(m_TrialsAvailableCheckBox)
                        .addComponent(m_EnabledCheckBox)
                        .addComponent(m_DisabledCheckBox)
                    )
                )
                .addComponent(showLabel)
            )
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(premiumFeaturesPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(premiumFeatureLabel)
                .addComponent(premiumFeaturesScrollPane,
                    GroupLayout.DEFAULT_SIZE,
                    GroupLayout.PREFERRED_SIZE,
                    Short.MAX_VALUE)
            )
            .addContainerGap()
        );
        // Vertically the feature label comes first, then the checkbox stack and the scroll pane
        // side by side, with only the scroll pane allowed to grow.
        premiumFeaturesPanelLayout.setVerticalGroup(premiumFeaturesPanelLayout.createSequentialGroup()
            .addGap(GROUP_TOP_MARGIN)
            .addComponent(premiumFeatureLabel)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(premiumFeaturesPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(premiumFeaturesPanelLayout.createSequentialGroup()
                    .addComponent(showLabel)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(m_TrialsAvailableCheckBox)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(m_TrialsActiveCheckBox)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(m_EnabledCheckBox)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(m_DisabledCheckBox)
                )
                .addComponent(premiumFeaturesScrollPane,
                    GroupLayout.DEFAULT_SIZE,
                    GroupLayout.DEFAULT_SIZE,
                    Short.MAX_VALUE)
            )
            .addContainerGap()
        );

        // Layout the scroll pane so the viewport size is computed.
        premiumFeaturesScrollPane.doLayout();
        // Size the scroll pane's viewport to show VISIBLE_ROWS features,
        // less the scrollbar width, plus 1.
        premiumFeaturesScrollPane.getViewport().setPreferredSize(
            new Dimension(m_FeatureList.getPreferredSize().width,
                ROW_HEIGHT * VISIBLE_ROWS - SCROLLBAR_WIDTH + 1));
        // The viewport's preferred width follows the list's preferred width, while its height
        // comes from the fixed row arithmetic rather than from the list.
        return premiumFeaturesPanel;
    }

    /**
     * Updates the feature list.
     */
    private void updateFeatureList()
    {
        // Rebuild the model from fresh array information.
        m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
        // Fresh feature views are read from the newly fetched array information each time, never
        // from a cached list.
        FeatureView[] featureViews
            = m_StorageArrayInfo.getFullFeatureViews(true);
        // The model is rebuilt from scratch and is also the source of the per-type counts below.
        FeatureListModel model = new FeatureListModel(featureViews,
            m_StorageArrayInfo);
        // A new sorter wraps the new model.
        ListSorter<FeatureListModel> sorter
            = new ListSorter<FeatureListModel>(model);
        // Orders rows by type and then by description.
        sorter.setComparator(new FeatureComparator());
        // Reuses the shared filter so checkbox choices survive the rebuild.
        sorter.setRowFilter(m_Filter);
        // A single ascending key on column 0 activates the comparator.
        sorter.setSortKeys(
            Arrays.asList(
                new RowSorter.SortKey[]{ new RowSorter.SortKey(
                    0, SortOrder.ASCENDING) }));
        // The sorter is installed before the model.
        m_FeatureList.setSorter(sorter);
        m_FeatureList.setModel(model);

        // Each count comes from the model, not the filtered sorter; the localized pattern's
        // placeholder receives the count, for example 2 trials available.
        m_TrialsAvailableCheckBox.setText(MessageFormat.format(Resource.getString("FEATURE_TRIALS_AVAILABLE_CHECKBOX"),
            model.getTypeCount(FeatureType.TRIAL_AVAILABLE)));

        // Same pattern for active trials.
        m_TrialsActiveCheckBox.setText(MessageFormat.format(Resource.getString("FEATURE_TRIALS_ACTIVE_CHECKBOX"),
            model.getTypeCount(FeatureType.TRIAL_ACTIVE)));

        // Same pattern for enabled features.
        m_EnabledCheckBox.setText(MessageFormat.format(Resource.getString("FEATURE_ENABLED_CHECKBOX"),
            model.getTypeCount(FeatureType.ENABLED)));

        // Same pattern for disabled features.
        m_DisabledCheckBox.setText(MessageFormat.format(Resource.getString("FEATURE_DISABLED_CHECKBOX"),
            model.getTypeCount(FeatureType.DISABLED)));

        // Returns focus to the list after each rebuild, including the first during construction.
        m_FeatureList.requestFocus();
    }

    /**
     * Handle changing a filter list filter.
     */
    private class FilterAction extends AbstractAction
    {
        /** Filter type. */
        private final FeatureType mi_Type;

        /**
         * Constructor.
         * @param type filter type
         */
        public FilterAction(FeatureType type)
        {
            // One action per checkbox, each bound to a single feature type.
            mi_Type = type;
        }

        /**
         * Filter list here.
         * @param event button event
         */
        public void actionPerformed(ActionEvent event)
        {
            // The event source is cast to JCheckBox, so this action must only be attached to
            // checkboxes; the box's new selection state decides whether that type is shown.
            m_Filter.showType(mi_Type, ((JCheckBox)event.getSource()).isSelected());
        }
    }

    /**
     * Feature view comparator.
     */
    private class FeatureComparator implements Comparator<FeatureViewWrapper>
    {
        /**
         * {@inheritDoc}
         */
        public int compare(FeatureViewWrapper featureWrapper,
            FeatureViewWrapper featureWrapper2)
        {
            // Sorts by the types' natural order first; for example two features of the same type
            // are then ordered by their descriptions.
            int result = featureWrapper.getType().compareTo(
                featureWrapper2.getType());
            // Descriptions only break ties between features of the same type.
            if (result == 0)
            {
                result = featureWrapper.getDescription().compareTo(
                    featureWrapper2.getDescription());
            }
            // Negative, zero or positive as for compareTo.
            return result;
        }
    }

    /**
     * Base task for changing a feature.
     */
    private abstract class AbstractFeatureTask extends AbstractTask<Void>
    {
        /** Feature being changed. */
        private final Feature mi_Feature;

        /**
         * Constructor.
         * @param feature changing feature
         */
        private AbstractFeatureTask(Feature feature)
        {
            // The feature is fixed at construction and handed to doTask through getFeature.
            mi_Feature = feature;
        }

        /**
         * Returns the feature being changed.
         * @return feature being changed
         */
        public Feature getFeature()
        {
            // Subclasses read the state or capability they need from this feature.
            return mi_Feature;
        }

        /**
         * {@inheritDoc}
         */
        protected void done()
        {
            // The base completion runs first, and then the list is rebuilt only on success, so a
            // failed change leaves the current list as it is.
            super.done();
            // On error the list is not rebuilt.
            if (!hasErrorOccurred())
            {
                updateFeatureList();
            }
        }
    }

    /**
     * Feature disable runnable.
     */
    private final class FeatureDisableTask extends AbstractFeatureTask
    {
        /**
         * Constructor.
         * @param feature feature to disable
         */
        private FeatureDisableTask(Feature feature)
        {
            // Takes the FeatureView the Disable action passed in.
            super(feature);
        }

        /**
         * Disable feature on backgroud thread.
         * @param canCancel can cancel
         * @param stopOnFirstError stop on first error
         * @return null
         * @throws Exception on error
         */
        protected Void doTask(boolean canCancel, boolean stopOnFirstError)
            throws Exception
        {
            // Disabling uses the feature's state, while Try Now uses its capability.
            m_Facade.disableFeature(getFeature().getFeatureState());
            // Refresh the facade.
            m_Facade.refresh();
            // Void tasks return null; failures propagate as the declared exception.
            return null;
        }
    }

    /**
     * Enable feature evaluation runnable.
     */
    private final class FeatureTryNowTask extends AbstractFeatureTask
    {
        /**
         * Constructor.
         * @param feature feature to enable
         */
        private FeatureTryNowTask(Feature feature)
        {
            // Takes the wrapped FeatureView from the Try Now action.
            super(feature);
        }

        /**
         * Enable feature evaluation on background thread.
         * @param canCancel can cancel
         * @param stopOnFirstError stop on first error
         * @return null
         * @throws Exception on error
         */
        protected Void doTask(boolean canCancel, boolean stopOnFirstError)
            throws Exception
        {
            // Enable this feature.
            m_Facade.enableFeatureEvaluation(getFeature().getCapability());
            // Refresh the facade.
            m_Facade.refresh();
            // Completion, and with it the list refresh, follows in done.
            return null;
        }
    }
}
