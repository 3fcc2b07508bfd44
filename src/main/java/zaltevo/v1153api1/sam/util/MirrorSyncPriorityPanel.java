/*
 * Builds a panel for a mirror's synchronization priority and its resynchronization mode, made of a
 * priority slider and a pair of grouped radio buttons for automatic or manual resync. The
 * constructor stores the initial values and builds the components straight away, so every other
 * method can assume they exist. Values can later be reset to the defaults, or loaded from a
 * MirrorProxyVolumeInfo. They are read back either as a two-element array or through the typed
 * getters. A single ChangeListener can be attached to all three controls to track edits.
 */
package zaltevo.v1153api1.sam.util;

import zaltevo.v1153api1.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1153api1.shared.QuickHelpButton;
import zaltevo.v1153api1.shared.TextAreaNoFocus;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.event.ChangeListener;

/**
 * Implements GlobalPropertiesPanel, so callers can use getProperties, updateProperties and
 * getPanelSize without knowing the concrete panel.
 */
public class MirrorSyncPriorityPanel extends JPanel implements GlobalPropertiesPanel {

    /**
     * Priority levels run from LOWEST 0 to HIGHEST 4. MIDDLE is the value initializeProperties()
     * resets to.
     */
    public static final int HIGHEST = 4;
    public static final int SECOND_HIGHEST = 3;
    public static final int MIDDLE = 2;
    public static final int SECOND_LOWEST = 1;
    public static final int LOWEST = 0;
    private static final int DEFAULT_WIDTH = 435;
    /**
     * The 15-pixel indent is used both for the radio button struts and for the side borders of the
     * description text.
     */
    private static final int PANEL_HORIZONTAL_MARGIN = 15;
    private static final int PANEL_VERTICAL_MARGIN = 5;

    private HelpBroker m_HelpBroker = null;

    private int m_InitialSyncPriority;
    private boolean m_ShouldEnableAutoResync;

    private String m_MirrorSyncPriorityText = null;
    private JSliderPanel m_SyncPrioritySliderPanel;
    private JRadioButton m_AutoResyncRadio;
    private JRadioButton m_ManualResyncRadio;

    public MirrorSyncPriorityPanel(HelpBroker helpBroker, int initialSyncPriority, boolean shouldEnableAutoResync) {
        // Passing null text makes buildPanel use the three-argument slider constructor, which has
        // no extra description.
        this(helpBroker, initialSyncPriority, shouldEnableAutoResync, null);
    }

    public MirrorSyncPriorityPanel(HelpBroker helpBroker, int initialSyncPriority, boolean shouldEnableAutoResync,
                                   String mirrorSyncPriorityText) {
        m_HelpBroker = helpBroker;
        m_InitialSyncPriority = initialSyncPriority;
        m_ShouldEnableAutoResync = shouldEnableAutoResync;
        m_MirrorSyncPriorityText = mirrorSyncPriorityText;
        buildPanel();
    }

    public Object[] getProperties() {
        // Element 0 is the slider value as an Integer. Element 1 is true when automatic resync is
        // chosen and false when manual is chosen, since the group keeps exactly one of them
        // selected.
        Object[] returnProperties = new Object[2];
        returnProperties[0] = new Integer(m_SyncPrioritySliderPanel.getValue());
        returnProperties[1] = new Boolean(m_AutoResyncRadio.isSelected());
        return returnProperties;
    }

    public int getSelectedMirrorSyncPriority() {
        return m_SyncPrioritySliderPanel.getValue();
    }

    /**
     * True means automatic resync is selected; false means manual.
     */
    public boolean getIsMirrorResyncSelected() {
        return m_AutoResyncRadio.isSelected();
    }


    /*this function updates mirror synchronization priority and mirror resynchronization properties*/
    public void updateProperties(Object propertiesToUpdate) {
        // The argument must be a MirrorProxyVolumeInfo, or the cast throws ClassCastException.
        int priority = ((MirrorProxyVolumeInfo)propertiesToUpdate).getLocalPriority().getValue();
        m_SyncPrioritySliderPanel.setValue(priority);

        if (((MirrorProxyVolumeInfo)propertiesToUpdate).getAutoResync()) {
            // Selecting either button clears the other, because both belong to one ButtonGroup.
            m_AutoResyncRadio.setSelected(true);
        } else {
            m_ManualResyncRadio.setSelected(true);
        }
    }

    /*this function initializes mirror synchronization priority and mirror resynchronization properties
      mirror synchronization priority is set to MIDDLE
      mirror resynchronization property is set to manual!*/
    public void initializeProperties() {
        // Resets to priority 2 and manual resync, whatever was passed to the constructor.
        m_SyncPrioritySliderPanel.setValue(MIDDLE);
        m_ManualResyncRadio.setSelected(true);
    }

    /*this function initializes mirror synchronization priority and mirror resynchronization properties*/
    public void initializeProperties(MirrorProxyVolumeInfo propertiesToUpdate) {
        // Does the same as updateProperties, but takes a typed argument so no cast is needed.
        m_SyncPrioritySliderPanel.setValue(propertiesToUpdate.getLocalPriority().getValue());

        if (propertiesToUpdate.getAutoResync()) {
            m_AutoResyncRadio.setSelected(true);
        } else {
            m_ManualResyncRadio.setSelected(true);
        }
    }

    /**
     * Gets the size necessary to properly display the Panel
     *
     * @return Size
     */
    public Dimension getPanelSize() {
        return getPreferredSize();
    }

    /**
     * Build a panel that allows mirror synchronization priority to be set and automatic mirror resynchronization to be enabled
     *
     */
    public void buildPanel() {

        JPanel panel;

        setLayout(new BorderLayout());

        JPanel topPanel = new JPanel();
        topPanel.setLayout(new BoxLayout(topPanel,BoxLayout.Y_AXIS));

        if(m_MirrorSyncPriorityText != null) {
            // Passes the panel's background so the slider panel matches it.
            m_SyncPrioritySliderPanel = new JSliderPanel(   m_InitialSyncPriority,
                                                            Resource.getString("GLOBAL_MIRROR_SYNC_PROPERTY_BORDER"),
                                                            m_MirrorSyncPriorityText,
                                                            getBackground());
        } else{
            m_SyncPrioritySliderPanel = new JSliderPanel(m_InitialSyncPriority,
                    Resource.getString("GLOBAL_MIRROR_SYNC_PROPERTY_BORDER"),
                    getBackground());
        }

        topPanel.add(m_SyncPrioritySliderPanel);

        panel = new JPanel();
        panel.setLayout(new BoxLayout(panel,BoxLayout.Y_AXIS));
        panel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
                                                         Resource.getString("MIRROR_RESYNC_MODE_PANEL_TITLE")));

        panel.add(Box.createVerticalStrut(PANEL_VERTICAL_MARGIN));

        QuickHelpButton quickHelpButton = new QuickHelpButton(Resource.getString("MIRROR_RESYNC_MODE_QUICKHELP"),
                                                              "fa_resynch_method",
                                                              m_HelpBroker);

        Box box = Box.createHorizontalBox();
        // Indents the quick-help button 4 pixels less than the radio buttons.
        box.add(Box.createHorizontalStrut(PANEL_HORIZONTAL_MARGIN - 4));    // 15 pixels minus 4 pixels of white space
        box.add(quickHelpButton);
        box.add(Box.createHorizontalGlue());

        panel.add(box);

        panel.add(Box.createVerticalStrut(PANEL_VERTICAL_MARGIN));

        JPanel jPanelTextArea = new JPanel();
        jPanelTextArea.setLayout(new BorderLayout());
        // NORTH keeps the description text at its preferred height at the top of its holder.
        jPanelTextArea.add(new TextAreaNoFocus(getBackground(),Resource.getString("MIRROR_RESYNC_MODE_DESCRIPTION")),
                                               BorderLayout.NORTH);
        jPanelTextArea.setBorder(BorderFactory.createEmptyBorder(0,PANEL_HORIZONTAL_MARGIN,0,PANEL_HORIZONTAL_MARGIN));

        panel.add(jPanelTextArea);

        panel.add(Box.createVerticalStrut(PANEL_VERTICAL_MARGIN));

        m_ManualResyncRadio = new JRadioButton(Resource.getString("MIRROR_RESYNC_MANUAL_RESYNC_RADIO"));
        m_ManualResyncRadio.setMnemonic(Resource.getChar("MIRROR_RESYNC_MANUAL_RESYNC_RADIO_MNEMONIC"));

        box = Box.createHorizontalBox();
        box.add(Box.createHorizontalStrut(PANEL_HORIZONTAL_MARGIN));    // 15 pixels of white space
        box.add(m_ManualResyncRadio);
        box.add(Box.createHorizontalGlue());
        box.add(Box.createHorizontalStrut(PANEL_HORIZONTAL_MARGIN));    // 15 pixels of white space

        panel.add(box);

        m_AutoResyncRadio = new JRadioButton(Resource.getString("MIRROR_RESYNC_AUTO_RESYNC_RADIO"));
        m_AutoResyncRadio.setMnemonic(Resource.getChar("MIRROR_RESYNC_AUTO_RESYNC_RADIO_MNEMONIC"));

        box = Box.createHorizontalBox();
        box.add(Box.createHorizontalStrut(PANEL_HORIZONTAL_MARGIN));    // 15 pixels of white space
        box.add(m_AutoResyncRadio);
        box.add(Box.createHorizontalGlue());
        box.add(Box.createHorizontalStrut(PANEL_HORIZONTAL_MARGIN));    // 15 pixels of white space

        panel.add(box);

        // Exactly one button is selected before grouping, which matches the single-selection rule
        // the group enforces from then on.
        if(m_ShouldEnableAutoResync) {
            m_AutoResyncRadio.setSelected(true);
        } else {
            m_ManualResyncRadio.setSelected(true);
        }

        /*group the radio buttons so that only one resync mode can be selected*/
        ButtonGroup resyncOptions = new ButtonGroup();
        resyncOptions.add(m_AutoResyncRadio);
        resyncOptions.add(m_ManualResyncRadio);

        panel.add(Box.createVerticalStrut(PANEL_VERTICAL_MARGIN));

        topPanel.add(panel);

        // NORTH keeps the controls at their preferred height when the panel is given extra space.
        add(topPanel,BorderLayout.NORTH);
    }

    /**
     * Each radio button fires change events for any model change, such as rollover or press, not
     * only for selection. Listeners may therefore be called more often than the value actually
     * changes.
     */
    public void addChangeListener(ChangeListener changeListener){
        m_SyncPrioritySliderPanel.addSliderChangeListener(changeListener);
        m_AutoResyncRadio.addChangeListener(changeListener);
        m_ManualResyncRadio.addChangeListener(changeListener);
    }
}
