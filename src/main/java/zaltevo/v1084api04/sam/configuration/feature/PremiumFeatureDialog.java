/*
 * Shows a dialog, with only a Close button, for one storage array's premium features. It has three
 * parts: the array identifier with a button to apply key files, a filtered and sorted feature
 * list, and the current feature pack with a button to change it. Array state comes from the facade
 * as a StorageArrayInfo snapshot. updateFeatureList re-reads that snapshot to rebuild the list
 * model and the per-type counts on the filter check boxes. The dialog is handed to the list's cell
 * renderer as its action factory, so it supplies disable and try-now actions. Each action asks for
 * confirmation, runs a task that calls the facade and refreshes it, and rebuilds the list when the
 * task succeeds.
 */
package zaltevo.v1084api04.sam.configuration.feature;

import zaltevo.v1084api04.sam.configuration.EnableFeaturePackDialogPanel;
import zaltevo.v1084api04.sam.configuration.FeatureEnableFileChooser;
import zaltevo.v1084api04.sam.jal.Feature;
import zaltevo.v1084api04.sam.jal.FeatureView;
import zaltevo.v1084api04.sam.jal.JALUtil;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.shared.QuickHelpButton;
import zaltevo.v1084api04.shared.list.ListFilter;
import zaltevo.v1084api04.shared.list.ListPanel;
import zaltevo.v1084api04.shared.list.ListSorter;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.shared.task.Task;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.shared.wizard.ParentModalDialogV2;
import zaltevo.v1084api04.symbol.Convert;

import java.awt.Color;
import java.awt.Dimension;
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
 * Holds the facade and its latest info snapshot. Construction builds every panel once, and later
 * refreshes and filter clicks rely on the check boxes and filter created then.
 */
public class PremiumFeatureDialog extends ParentModalDialogV2 implements FeatureCellRenderer.FeatureActionFactory {

    /**
     * Pixel gap above the first row inside each titled group panel.
     */
    private static final int GROUP_TOP_MARGIN = 4;
    /**
     * Horizontal scroll step, in pixels, for the feature list.
     */
    private static final int UNIT_INCREMENT = 50;
    // scrollbar width is an int
    private static final int SCROLLBAR_WIDTH = (Integer) UIManager.get("ScrollBar.width");
    /**
     * Pixel height of one feature row. It is passed to the renderer, used as the vertical scroll
     * unit and, times VISIBLE_ROWS, as the block step and viewport height.
     */
    private static final int ROW_HEIGHT = 75;
    /**
     * Rows the viewport is sized for, so 3 × 75 = 225 pixels before the scrollbar adjustment.
     */
    private static final int VISIBLE_ROWS = 3;

    private HelpBroker m_HelpBroker;
    /**
     * Latest snapshot from the facade. It is replaced on every list refresh and is read by the
     * enable and feature pack panels when they are built.
     */
    private StorageArrayInfo m_StorageArrayInfo;
    private StorageArrayFacade m_Facade;
    /**
     * Shared list component whose model is swapped on each refresh.
     */
    private ListPanel<FeatureViewWrapper, FeatureListModel> m_FeatureList;
    /**
     * Created after the first updateFeatureList call; FilterAction reads it only when a check box
     * is clicked.
     */
    private ListFilter<FeatureType,FeatureListModel> m_Filter;
    /**
     * Read-only field holding the feature pack name read when its panel was built.
     */
    private JTextField m_FeaturePackTextField;
    /**
     * The four filter check boxes start selected, and every list refresh rewrites their labels
     * with per-type counts.
     */
    private JCheckBox m_TrialsAvailableCheckBox;
    private JCheckBox m_TrialsActiveCheckBox;
    private JCheckBox m_EnabledCheckBox;
    private JCheckBox m_DisabledCheckBox;

    /**
     * Constructor.
     *
     * @param owner window which owns this dialog
     * @param helpBroker help broker
     * @param facade facade for the storage array for which this dialog is being displayed
     */
    public PremiumFeatureDialog(Window owner, HelpBroker helpBroker, StorageArrayFacade facade) {
        super(owner, DialogPanel.ButtonOption.CLOSE, null);
        // Must exist before initializeComponents, which wraps it in a scroll pane and sets its
        // model.
        m_FeatureList = new ListPanel<FeatureViewWrapper, FeatureListModel>(null);
        m_Facade = facade;
        // Fetched before the panels are built, because the enable panel reads the array's
        // identifier from it.
        m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
        m_HelpBroker = helpBroker;
        // Builds all panels; the list panel's first updateFeatureList call re-reads the snapshot.
        initializeComponents();
    }

    /**
     * Create an action to disable the feature.
     *
     * @param feature feature to disable
     *
     * @return action to disable the feature or null if the feature has no permanent key applied
     */
    public Action createDisableAction(final FeatureView feature) {
        Action action = null;

        // Only features with a permanent key applied get an action; for any other feature null is
        // returned, so callers must handle a missing action.
        if (feature.isPermanentKeyApplied()) {
            action = new AbstractAction(Resource.getString("SAFE_DISABLE_BUTTON_LABEL")) {

                public void actionPerformed(ActionEvent e) {
                    // The confirmation text is the generic warning plus a feature-specific part
                    // that getDisableWarningString picks from the feature id.
                    final MessagePanel messagePanel = new MessagePanel(
                            Resource.getString("SAFE_CONFIRM_DISABLE_TITLE_BAR"),
                            getDisableWarningString(feature.getFeatureId().getValue()),
                            2,
                            DialogPanel.ButtonOption.YES_NO);

                    // A new task is created per click, so each confirmation runs its own disable
                    // request.
                    final Task task = new FeatureDisableTask(feature);
                    // The first property change the task fires, whatever the property, closes the
                    // confirmation panel.
                    task.addPropertyChangeListener(new PropertyChangeListener() {

                        public void propertyChange(PropertyChangeEvent evt) {
                            messagePanel.close();
                        }
                    });
                    // The panel's commit action runs the task wrapped by TaskFactory as a busy
                    // background task owned by this dialog.
                    messagePanel.setCommitTaskAction(
                            TaskFactory.createBackgroundBusyTask(task,
                                    PremiumFeatureDialog.this));
                    // default to no if no input was supplied
                    messagePanel.setDefaultButton(DialogPanel.NO_LABEL);
                    messagePanel.showDialog(PremiumFeatureDialog.this, true);
                }
            };
        }
        return action;
    }

    /**
     * Create an action to try the feature.
     *
     * @param feature feature to try
     *
     * @return action to try the feature
     */
    public Action createTryNowAction(final FeatureViewWrapper feature) {
        return new AbstractAction(Resource.getString("FEATURE_TRY_NOW_BUTTON_LABEL")) {

            public void actionPerformed(ActionEvent e) {
                // Worked cases: a shipped limit of 8 fills the limits pattern with "8" and the
                // feature's limit unit, while 0 or -1 gives an empty limits text.
                int shippedLimit = feature.getFeatureView().getShippedLimit();
                String limitString;

                // feature id 47 has its own trial confirmation text
                if (feature.getFeatureView().getFeatureId().getValue() == 47) {
                    limitString = Resource.getString("FEATURE_TRIAL_CONFIRMATION_FLASH_CACHE");
                } else if (shippedLimit == -1 || shippedLimit <= 0) {
                    limitString = "";
                } else {
                    // Passing the limit as a String makes MessageFormat insert it as is, with no
                    // locale number formatting, so 1000 stays 1000.
                    limitString = MessageFormat.format(Resource.getString("FEATURE_TRIAL_CONFIRMATION_LIMITS"),
                        Integer.toString(shippedLimit), feature.getLimitUnit());
                }
                // The message combines the description, the key duration and the limit text, which
                // may be empty.
                String message = MessageFormat.format(Resource.getString("FEATURE_TRIAL_CONFIRMATION"),
                    feature.getDescription(), feature.getKeyDuration(), limitString);
                final MessagePanel panel = new MessagePanel(
                                               Resource.getString("SAFE_CONFIRM_ENABLE_TITLE_BAR"),
                                               message,
                                               3,
                                               DialogPanel.ButtonOption.YES_NO);

                // The trial task gets the wrapped FeatureView; the wrapper here only supplies
                // display text.
                final Task task = new FeatureTryNowTask(feature.getFeatureView());
                // As with disabling, any property change from the task closes the confirmation
                // panel.
                task.addPropertyChangeListener(new PropertyChangeListener() {

                    public void propertyChange(PropertyChangeEvent evt) {
                        panel.close();
                    }
                });
                panel.setCommitTaskAction(TaskFactory.createBackgroundBusyTask(task, PremiumFeatureDialog.this));
                // default to yes if no input was supplied
                panel.setDefaultButton(DialogPanel.YES_LABEL);
                panel.showDialog(PremiumFeatureDialog.this, true);
            }
        };
    }
    
    /**
     * Opens the key file chooser for the array. When it closes with any response other than
     * "CancelSelection", the snapshot is re-read and the list rebuilt so applied keys show.
     */
    private void enableKeys() {
        final FeatureEnableFileChooser featureEnableFileChooser 
                = new FeatureEnableFileChooser( m_Facade, false );
        featureEnableFileChooser.showDialog( PremiumFeatureDialog.this, true );

        featureEnableFileChooser.addDialogPanelListener( new DialogPanelListener() {
            public void panelClosed(DialogPanelEvent evt) {
                String response = featureEnableFileChooser.getResponse();
                if ( !response.equals( "CancelSelection" ) ) {                    
                    m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
                    updateFeatureList();
                }
            }
        } );        
    }

    /**
     * Appends one feature-specific warning to the generic text. For example, id 13 gets the
     * generic text plus the snapshots warning, and an unlisted id such as 9 falls to
     * SAFE_DISABLE_CONFIRMATION_1.
     */
    private String getDisableWarningString(int featureId) {
        String warning = Resource.getString("SAFE_DISABLE_GENERIC");
        switch (featureId) {
            case 5:
                warning += Resource.getString("SAFE_DISABLE_CONFIRMATION_VOLUME_COPY");
                break;
            // Ids 4, 13 and 16 share one warning text, as do 6 and 17 below.
            case 4:
            case 13:
            case 16:
                warning += Resource.getString("SAFE_DISABLE_CONFIRMATION_SNAPSHOTS");
                break;
            case 8:
                warning += Resource.getString("SAFE_DISABLE_CONFIRMATION_MIXED_DRIVE_TYPES");
                break;
            case 6:
            case 17:
                warning += Resource.getString("SAFE_DISABLE_CONFIRMATION_REMOTE_MIRRORING");
                break;
            case 15:
                warning += Resource.getString("SAFE_DISABLE_CONFIRMATION_GOLD_KEY");
                break;
            // Only this case formats its text, filling in the capability display string that
            // JALUtil returns for the same id.
            case 3:
                warning += MessageFormat.format(Resource.getString("SAFE_DISABLE_CONFIRMATION_STORAGE_POOLS"),
                        JALUtil.getCapabilityDisplayString(featureId));
                break;
            default:
                warning += Resource.getString("SAFE_DISABLE_CONFIRMATION_1");
                break;
        }
        return warning;
    }

    /**
     * Builds the titled panel showing the current feature pack name in a read-only field beside a
     * Change button.
     */
    private JPanel initializeChangeFeaturePackPanel() {
        JPanel panel = new JPanel();
        JLabel featurePackLabel = new JLabel();
        JButton changeButton = new JButton();


        panel.setBorder( BorderFactory.createTitledBorder( BorderFactory.createEtchedBorder(),
                Resource.getString( "CHANGE_FEATURE_PACK_BORDER_TITLE" )) );

        featurePackLabel.setText( Resource.getString( "FEATUE_PACK_LABEL" ) );
        featurePackLabel.setDisplayedMnemonic( Resource.getChar( "FEATUE_PACK_LABEL_MNEMONIC" ) );

        changeButton.setAction(
            new AbstractAction( Resource.getString( "CHANGE_BUTTON" ) ) {
                public void actionPerformed(ActionEvent evt) {
                    // Only constructs the feature pack panel, with this dialog as its parent and
                    // the same facade.
                    new EnableFeaturePackDialogPanel(PremiumFeatureDialog.this, m_Facade);
                }
            }
        );
        changeButton.setMnemonic( Resource.getChar( "CHANGE_BUTTON_MNEMONIC" ) );

        // Read from the snapshot as it is when this panel is built, which in initializeComponents
        // is after the list panel has refreshed it.
        String featuePackName = m_StorageArrayInfo.getFeatureBundle().getName();
        m_FeaturePackTextField = new JTextField( featuePackName );
        featurePackLabel.setLabelFor( m_FeaturePackTextField );
        m_FeaturePackTextField.setEditable( false );

        GroupLayout layout = new GroupLayout( panel );
        panel.setLayout( layout );
        // Both rows sit under one leading edge; the text field takes any extra width while the
        // button keeps its own size.
        layout.setHorizontalGroup(
                layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup( layout.createParallelGroup( GroupLayout.Alignment.LEADING )
                                    .addComponent( featurePackLabel )
                                    .addGroup( layout.createSequentialGroup()
                                        .addComponent( m_FeaturePackTextField, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE, Short.MAX_VALUE )
                                        .addPreferredGap( LayoutStyle.ComponentPlacement.UNRELATED )
                                        .addComponent( changeButton )
                                    )
                                )
                                .addContainerGap()
        );
        // Label on top, then the text field and button aligned on a shared baseline.
        layout.setVerticalGroup(
                layout.createSequentialGroup()
                        .addGap(GROUP_TOP_MARGIN)
                        .addComponent( featurePackLabel )
                        .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
                        .addGroup( layout.createParallelGroup( GroupLayout.Alignment.BASELINE )
                            .addComponent( m_FeaturePackTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE )
                            .addComponent( changeButton )
                        )
                        .addContainerGap()       
        );
        return panel;
    }

    /**
     * Initializes the GUI components of the dialog.
     */
    private void initializeComponents() {
        setTitle(Resource.getString("PREMIUM_FEATURE_TITLE_BAR"));

        ContentPanel contentPanel = new ContentPanel();
        // An unbounded maximum size lets the layout grow the content along with the dialog.
        contentPanel.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));

        QuickHelpButton helpButton = new QuickHelpButton(Resource.getString("FEATURE_HELP_LINK"), "dir_prem_feat", m_HelpBroker );
        // Panels are built in this order on purpose: the list panel's refresh replaces
        // m_StorageArrayInfo before the feature pack panel reads its bundle name.
        JPanel enablePanel = initializeEnableFeaturePanel();
        JPanel premiumFeatureList = initializePremiumFeatureListPanel();
        JPanel changeFeaturePanel = initializeChangeFeaturePackPanel();

        GroupLayout layout = new GroupLayout(contentPanel);
        contentPanel.setLayout(layout);
        // All parts share one leading-aligned column; the list and enable panels can stretch to
        // any width.
        layout.setHorizontalGroup(
                layout.createSequentialGroup()
                .addGroup( layout.createParallelGroup( GroupLayout.Alignment.LEADING )
                    .addComponent( premiumFeatureList, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE )
                    .addComponent( enablePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE )
                    .addComponent( changeFeaturePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE )
                    .addComponent(helpButton))
        );
        // Top to bottom: help link, enable panel, list and feature pack panel, with gaps of 18, 12
        // and 12 pixels. Only the list has an unbounded maximum height, so it takes extra vertical
        // space.
        layout.setVerticalGroup(
                layout.createSequentialGroup()
                    .addComponent(helpButton)
                    .addGap(18)
                    .addComponent( enablePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE )
                    .addGap(12)
                    .addComponent( premiumFeatureList, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE )
                    .addGap(12)
                    .addComponent( changeFeaturePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE )
        );

        // The dialog's help button and the content panel use the same "dir_prem_feat" help id as
        // the quick help link.
        addHelpButton(m_HelpBroker);
        contentPanel.setHelpString("dir_prem_feat");
        setContentPanel(contentPanel);
    }

    /**
     * Builds the titled panel with the array's identifier, a note and the button that starts
     * enableKeys.
     */
    private JPanel initializeEnableFeaturePanel() {
        JPanel panel = new JPanel();
        panel.setBorder( BorderFactory.createTitledBorder( BorderFactory.createEtchedBorder(),
                Resource.getString( "ENABLE_FEATURE_BORDER_TITLE" ) ) );

        // The identifier is the safe id's world wide name in hex, with no spaces and in upper
        // case.
        String identifier = Convert.toHexNoSpaces( m_StorageArrayInfo.getSafeId().getWorldWideName() ).toUpperCase();

        JTextField identifierField = new JTextField(identifier);
        // Made non-editable and borderless, so it looks like a label while its text can still be
        // selected.
        identifierField.setEditable(false);
        // Pins the preferred size to the one computed from the identifier text, and the layout
        // holds the field at exactly that size.
        identifierField.setPreferredSize(identifierField.getPreferredSize());
        identifierField.setBorder(null);

        JLabel identifierLabel = new JLabel( Resource.getString("FEATURE_KEY_IDENTIFIER_LABEL"));

        JButton keyFileButton = new JButton();
        keyFileButton.setAction(new AbstractAction(Resource.getString("FEATURE_KEY_FILE_BUTTON")) {

            public void actionPerformed(ActionEvent evt) {
                enableKeys();
            }
        });
        keyFileButton.setMnemonic(Resource.getChar("FEATURE_KEY_FILE_BUTTON_MNEMONIC"));

        JLabel noteLabel = new JLabel(Resource.getString("FEATURE_ENABLE_NOTE"));

        GroupLayout layout = new GroupLayout( panel );
        panel.setLayout( layout );
        // The note label fills the width to the left of the key file button, with the identifier
        // row in the same column.
        layout.setHorizontalGroup(
                layout.createSequentialGroup()
                .addContainerGap()
                .addGroup( layout.createParallelGroup( GroupLayout.Alignment.LEADING )
                    .addGroup( layout.createSequentialGroup()
                        .addComponent( identifierLabel )
                        .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
                        .addComponent( identifierField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE )
                    )
                    .addComponent( noteLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ) 
                )
                .addComponent( keyFileButton )
                .addContainerGap()
        );
        // Note on top, then the identifier label, field and key file button on one baseline.
        layout.setVerticalGroup(
                layout.createSequentialGroup()
                .addGap( GROUP_TOP_MARGIN )
                .addGroup( layout.createParallelGroup( GroupLayout.Alignment.TRAILING )
                    .addComponent( noteLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE )
                )
                .addGap(12)
                .addGroup( layout.createParallelGroup( GroupLayout.Alignment.BASELINE )
                    .addComponent( identifierLabel )
                    .addComponent( identifierField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE )
                    .addComponent( keyFileButton )
                )
                .addContainerGap()              
        );
        return panel;
    }

    /**
     * Builds the list panel: a scroll pane around m_FeatureList, four filter check boxes, the
     * filter, the sorter and the renderer.
     */
    private JPanel initializePremiumFeatureListPanel() {
        JPanel panel = new JPanel();
        panel.setBorder(BorderFactory.createTitledBorder( BorderFactory.createEtchedBorder(),
                Resource.getString( "FEATURE_BORDER_TITLE" )));

        JLabel listNameLabel = new JLabel( Resource.getString( "FEATURE_LABEL" ) );
        listNameLabel.setDisplayedMnemonic( Resource.getChar( "FEATURE_LABEL_MNEMONIC" ) );

        JLabel listFilterLabel = new JLabel( Resource.getString( "FEATURE_SHOW_LABEL" ) );

        // Create the viewport placeholder for the list
        JScrollPane viewportPlaceholder = new JScrollPane( m_FeatureList );
        // Scrolling moves one row per unit and three rows per block, that is 75 and 225 pixels.
        viewportPlaceholder.getVerticalScrollBar().setUnitIncrement(ROW_HEIGHT);
        viewportPlaceholder.getVerticalScrollBar().setBlockIncrement(ROW_HEIGHT * VISIBLE_ROWS);
        viewportPlaceholder.getHorizontalScrollBar().setUnitIncrement(UNIT_INCREMENT);

        listNameLabel.setLabelFor( viewportPlaceholder );

        // The renderer gets the scroll pane's line border color when it has one, and otherwise the
        // look and feel's control shadow color.
        Border placeholderBorder = viewportPlaceholder.getBorder();
        Color color = placeholderBorder instanceof LineBorder ? ((LineBorder) placeholderBorder).getLineColor()
                : UIManager.getColor( "controlShadow" );
        FeatureCellRenderer featureRenderer = new FeatureCellRenderer(color, ROW_HEIGHT, this);

        // The check boxes must exist before the updateFeatureList call below, which sets their
        // labels. Each starts selected to match the filter, which initially shows all four types.
        m_TrialsAvailableCheckBox = new JCheckBox();
        m_TrialsAvailableCheckBox.setSelected(true);
        m_TrialsAvailableCheckBox.setAction(new FilterAction(FeatureType.TRIAL_AVAILABLE));
        m_TrialsAvailableCheckBox.setMnemonic(Resource.getChar("FEATURE_TRIALS_AVAILABLE_CHECKBOX_MNEMONIC"));
        m_TrialsActiveCheckBox = new JCheckBox();
        m_TrialsActiveCheckBox.setSelected(true);
        m_TrialsActiveCheckBox.setAction(new FilterAction(FeatureType.TRIAL_ACTIVE));
        m_TrialsActiveCheckBox.setMnemonic(Resource.getChar("FEATURE_TRIALS_ACTIVE_CHECKBOX_MNEMONIC"));
        m_EnabledCheckBox = new JCheckBox();
        m_EnabledCheckBox.setSelected(true);
        m_EnabledCheckBox.setAction(new FilterAction(FeatureType.ENABLED));
        m_EnabledCheckBox.setMnemonic(Resource.getChar("FEATURE_ENABLED_CHECKBOX_MNEMONIC"));
        m_DisabledCheckBox = new JCheckBox();
        m_DisabledCheckBox.setSelected(true);
        m_DisabledCheckBox.setAction(new FilterAction(FeatureType.DISABLED));
        m_DisabledCheckBox.setMnemonic(Resource.getChar("FEATURE_DISABLED_CHECKBOX_MNEMONIC"));

        // First model; the sorter below is built on this instance.
        final FeatureListModel model = updateFeatureList();

        FeatureType[] shownTypes =
                new FeatureType[] {FeatureType.TRIAL_AVAILABLE, FeatureType.TRIAL_ACTIVE,
                        FeatureType.ENABLED, FeatureType.DISABLED};
        // All four types are listed as shown, matching the four selected check boxes.
        m_Filter = new ListFilter<FeatureType, FeatureListModel>(shownTypes);
        ListSorter sorter = new ListSorter<>(model);
        // With one ascending sort key on column 0, FeatureComparator decides the row order.
        sorter.setComparator(new FeatureComparator());
        sorter.setRowFilter(m_Filter);
        sorter.setSortKeys(Arrays.asList(new RowSorter.SortKey[] { new RowSorter.SortKey(0, SortOrder.ASCENDING)}));
        // Text shown when no row passes the filter or the model is empty.
        m_FeatureList.setEmptyListText(Resource.getString("EMPTY_LIST_TEXT"));
        m_FeatureList.setSorter(sorter);
        m_FeatureList.setRenderer(featureRenderer);
        final GroupLayout layout = new GroupLayout( panel );
        panel.setLayout( layout );
        // The filter label and check boxes (indented 6 pixels) form the left column, and the list
        // label and scroll pane the right; only the scroll pane stretches.
        layout.setHorizontalGroup(
                 layout.createSequentialGroup()
                            .addContainerGap()
                            .addGroup( layout.createParallelGroup( GroupLayout.Alignment.LEADING )
                                .addGroup( layout.createSequentialGroup()
                                    .addGap( 6 )
                                    .addGroup( layout.createParallelGroup( GroupLayout.Alignment.LEADING )
                                        .addComponent( m_TrialsActiveCheckBox )
                                        .addComponent( m_TrialsAvailableCheckBox )
                                        .addComponent( m_EnabledCheckBox )
                                        .addComponent( m_DisabledCheckBox )
                                    )
                                )
                                .addComponent( listFilterLabel )
                            )
                            .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
                            .addGroup( layout.createParallelGroup( GroupLayout.Alignment.LEADING )
                                .addComponent( listNameLabel )
                                .addComponent( viewportPlaceholder, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE, Short.MAX_VALUE )
                            )
                            .addContainerGap()
        );
        // The list label spans the top, and below it the check box column runs beside the scroll
        // pane, which takes any extra height.
        layout.setVerticalGroup(
                 layout.createSequentialGroup()
                            .addGap( GROUP_TOP_MARGIN )
                            .addComponent( listNameLabel )
                            .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
                            .addGroup( layout.createParallelGroup( GroupLayout.Alignment.LEADING )
                                .addGroup( layout.createSequentialGroup()
                                    .addComponent( listFilterLabel )
                                    .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
                                    .addComponent( m_TrialsAvailableCheckBox )
                                    .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
                                    .addComponent( m_TrialsActiveCheckBox )
                                    .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
                                    .addComponent( m_EnabledCheckBox )
                                    .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
                                    .addComponent( m_DisabledCheckBox )
                                )
                                .addComponent( viewportPlaceholder, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE )
                            )
                            .addContainerGap()
        );

        // Lays out the scroll pane before its viewport's preferred size is set from the list's
        // preferred width.
        viewportPlaceholder.doLayout();
        // Height is three rows less the scrollbar width, plus one. With a 17 pixel scrollbar that
        // is 225 - 17 + 1 = 209 pixels.
        viewportPlaceholder.getViewport().setPreferredSize(new Dimension(m_FeatureList.getPreferredSize().width,
                ROW_HEIGHT * VISIBLE_ROWS - SCROLLBAR_WIDTH + 1));
        return panel;
    }

    /**
     * Populate the feature list with up-to-date values.
     *
     * @return model with the updated values
     */
    private FeatureListModel updateFeatureList() {
        // Re-reads the snapshot each time, so calls made after a facade change see the new state.
        m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
        FeatureListModel model = new FeatureListModel(m_StorageArrayInfo.getFullFeatureViews(true),
                m_StorageArrayInfo);
        // Sets a new model instead of updating the old one.
        m_FeatureList.setModel(model);
        // Each label is its resource pattern filled with the new count of that type; for example,
        // 2 available trials put 2 into the trial-available pattern.
        m_TrialsAvailableCheckBox.setText(MessageFormat.format(Resource.getString("FEATURE_TRIALS_AVAILABLE_CHECKBOX"),
                model.getTypeCount(FeatureType.TRIAL_AVAILABLE)));
        m_TrialsActiveCheckBox.setText(MessageFormat.format(Resource.getString("FEATURE_TRIALS_ACTIVE_CHECKBOX"),
                model.getTypeCount(FeatureType.TRIAL_ACTIVE)));
        m_EnabledCheckBox.setText(MessageFormat.format(Resource.getString("FEATURE_ENABLED_CHECKBOX"),
                model.getTypeCount(FeatureType.ENABLED)));
        m_DisabledCheckBox.setText(MessageFormat.format(Resource.getString("FEATURE_DISABLED_CHECKBOX"),
                model.getTypeCount(FeatureType.DISABLED)));

        // set focus back to the list
        m_FeatureList.requestFocus();

        return model;
    }

    /**
     * Filter action.
     */
    private class FilterAction extends AbstractAction {

        /**
         * Type this check box shows or hides.
         */
        private final FeatureType mi_Type;

        /**
         * Constructor.
         *
         * @param type feature type which is on or off with this check box
         */
        public FilterAction(FeatureType type) {
            mi_Type = type;
        }

        public void actionPerformed(ActionEvent evt) {
            // Casts the event source, so this action must only be set on a JCheckBox; its new
            // selection decides whether the type is shown.
            m_Filter.showType(mi_Type, ((JCheckBox) evt.getSource()).isSelected());
        }
    }

    /**
     * Orders rows by feature type first, then by String.compareTo of their descriptions, which is
     * case-sensitive, so rows of one type stay together.
     */
    private class FeatureComparator implements Comparator<FeatureViewWrapper> {
        public int compare(FeatureViewWrapper o1, FeatureViewWrapper o2) {
            int result = o1.getType().compareTo(o2.getType());
            if (result == 0) {
                result = o1.getDescription().compareTo(o2.getDescription());
            }
            return result;
        }
    }

    /**
     * Base for the disable and trial tasks: it holds the feature and, once finished, rebuilds the
     * list unless an error occurred.
     */
    private abstract class AbstractFeatureTask extends AbstractTask<Void> {
        private final Feature mi_Feature;

        private AbstractFeatureTask(Feature feature) {
            mi_Feature = feature;
        }

        public Feature getFeature() {
            return mi_Feature;
        }

        @Override
        protected void done() {
            // super.done runs first, and the list is rebuilt only after a successful task, so a
            // failed change leaves the previous list showing.
            super.done();
            if (!hasErrorOccurred()) {
                updateFeatureList();
            }
        }
    }

    private final class FeatureDisableTask extends AbstractFeatureTask {

        private FeatureDisableTask(Feature feature) {
            super(feature);
        }

        @Override
        protected Void doTask(boolean isCancelInterruptsEnabled,
                boolean isAutoClosedOnCompletion)
                throws Exception {
            // Disables by the feature's state, then refreshes the facade so the following
            // updateFeatureList reads the changed array.
            m_Facade.disableFeature(getFeature().getFeatureState());
            m_Facade.refresh();
            return null;
        }
    }

    private final class FeatureTryNowTask extends AbstractFeatureTask {

        private FeatureTryNowTask(Feature feature) {
            super(feature);
        }

        @Override
        protected Void doTask(boolean isCancelInterruptsEnabled,
                boolean isAutoClosedOnCompletion)
                throws Exception {
            // Starts a trial for the feature's capability, then refreshes the facade before done()
            // rebuilds the list.
            m_Facade.enableFeatureEvaluation(getFeature().getCapability());
            m_Facade.refresh();
            return null;
        }
    }
}
