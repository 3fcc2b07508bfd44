/*
 * Builds a Swing panel that lets the user choose a mirror sync priority on a slider and pick
 * manual or automatic resync with two grouped radio buttons. The constructors only store the
 * starting priority, resync flag and optional slider description, then call buildPanel, which
 * creates every component field. All getters, setters and addChangeListener read those fields, so
 * buildPanel must have run first. Current choices are read back through getProperties or the two
 * typed getters. updateProperties and both initializeProperties variants push new values into the
 * existing components rather than rebuilding them.
 */
package zaltevo.v0912api01.sam.util;

import zaltevo.v0912api01.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0912api01.shared.QuickHelpButton;
import zaltevo.v0912api01.shared.TextAreaNoFocus;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.event.ChangeListener;

// CLASS   -------------------------------------------------------------------

/**
 * Panel holding the mirror sync priority slider and the resync mode radio
 * buttons.
 */
public class MirrorSyncPriorityPanel extends JPanel
    implements GlobalPropertiesPanel
{
// CONSTANTS   ---------------------------------------------------------------

    public static final int HIGHEST = 4;
    /**
     * Priority scale runs from LOWEST (0) to HIGHEST (4), and MIDDLE (2) is the reset value used
     * by the no-argument initializeProperties.
     */
    public static final int SECOND_HIGHEST = 3;
    public static final int MIDDLE = 2;
    public static final int SECOND_LOWEST = 1;
    public static final int LOWEST = 0;

    private static final int DEFAULT_WIDTH = 435;
    /**
     * The horizontal margin pads both sides of the description text and of each radio row, and the
     * vertical margin is the height of the struts between rows.
     */
    private static final int PANEL_HORIZONTAL_MARGIN = 15;
    private static final int PANEL_VERTICAL_MARGIN = 5;

// FIELDS   ----------------------------------------------------------------

    // Help Broker
    private HelpBroker m_HelpBroker;

    // Sync Priority information for the local mirror repository.
    private int m_InitialSyncPriority;

    // Auto Resync Mode
    private boolean m_ShouldEnableAutoResync;

    // Description for the sync priority slider.
    private String m_MirrorSyncPriorityText;

    // Sync priority
    private JSliderPanel m_SyncPrioritySliderPanel;

    // Auto resync mode radio
    private JRadioButton m_AutoResyncRadio;

    // Manual resync mode radio
    private JRadioButton m_ManualResyncRadio;

// CONSTRUCTORS - PUBLIC -----------------------------------------------------

    public MirrorSyncPriorityPanel(HelpBroker helpBroker, int syncPriority,
        boolean shouldEnableAutoResync)
    {
        // A null description makes buildPanel pick the slider constructor that takes no
        // description text.
        this(helpBroker, syncPriority, shouldEnableAutoResync, null);

    }

    public MirrorSyncPriorityPanel(HelpBroker helpBroker, int syncPriority,
        boolean shouldEnableAutoResync, String mirrorSyncPriorityText)
    {
        // These fields must be set before buildPanel runs because it reads them to create the
        // slider and to choose the initially selected radio button.
        m_HelpBroker = helpBroker;
        m_InitialSyncPriority = syncPriority;
        m_ShouldEnableAutoResync = shouldEnableAutoResync;
        m_MirrorSyncPriorityText = mirrorSyncPriorityText;

        buildPanel();
    }

// METHODS - PUBLIC  ---------------------------------------------------------

    public Object[] getProperties()
    {
        // Callers read this array by position: index 0 is the slider value as an Integer, and
        // index 1 is a Boolean that is true when automatic resync is selected.
        Object[] innerArray = new Object[2];
        innerArray[0] = new Integer(m_SyncPrioritySliderPanel.getValue());
        innerArray[1] = new Boolean(m_AutoResyncRadio.isSelected());

        return innerArray;
    }

    public int getSelectedMirrorSyncPriority()
    {
        return m_SyncPrioritySliderPanel.getValue();
    }

    /**
     * Returns true only when the automatic resync radio is the selected one.
     */
    public boolean getIsMirrorResyncSelected()
    {
        return m_AutoResyncRadio.isSelected();
    }

    public void updateProperties(Object properties)
    {
        // The argument must be a MirrorProxyVolumeInfo, or the cast throws ClassCastException; its
        // local priority value becomes the slider position.
        int priorityValue = ((MirrorProxyVolumeInfo)properties).
                             getLocalPriority().getValue();
        m_SyncPrioritySliderPanel.setValue(priorityValue);

        // Initialize the resync mode radio button
        if (((MirrorProxyVolumeInfo)properties).getAutoResync())
        {
            m_AutoResyncRadio.setSelected(true);
        }
        else
        {
            // Only the chosen button is set, because the shared ButtonGroup clears the other one.
            m_ManualResyncRadio.setSelected(true);
        }
    }

    /**
     * Resets to MIDDLE (2) and manual resync regardless of the values given to the constructor.
     */
    public void initializeProperties()
    {
        // Initialize sync priority slider
        m_SyncPrioritySliderPanel.setValue(MirrorSyncPriorityPanel.MIDDLE);

        // Initialize the resync mode radio button
        m_ManualResyncRadio.setSelected(true);
    }

    /**
     * Does the same as updateProperties, but takes the typed info object directly, so no cast is
     * needed.
     */
    public void initializeProperties(MirrorProxyVolumeInfo mirrorProxyInfo)
    {
        // Initialize sync priority slider
        m_SyncPrioritySliderPanel.setValue(mirrorProxyInfo.
                                           getLocalPriority().getValue());

        // Initialize the resync mode radio button
        if (mirrorProxyInfo.getAutoResync())
        {
            m_AutoResyncRadio.setSelected(true);
        }
        else
        {
            m_ManualResyncRadio.setSelected(true);
        }

    }

    public Dimension getPanelSize()
    {
        return getPreferredSize();
    }

    /**
     * Creates the slider and both radio buttons that the other methods use, and adds the finished
     * sub-panel to this panel each time it is called.
     */
    public void buildPanel()
    {
        // Sync Priority and Resync Mode Panel - Panel to load up the
        // Priority Slider and Radio buttons so they go in the Northern
        // most section of the panel.
        setLayout(new BorderLayout());
        // A vertical BoxLayout stacks the slider above the resync panel, and placing the stack at
        // BorderLayout.NORTH keeps it at its preferred height at the top.
        JPanel syncPriorityAndResyncModePanel = new JPanel();
        syncPriorityAndResyncModePanel.setLayout(new BoxLayout(
            syncPriorityAndResyncModePanel, BoxLayout.Y_AXIS));

        // Sync Priority Panel
        if (m_MirrorSyncPriorityText != null)
        {
            // When description text was supplied, the four-argument slider constructor shows it
            // under the shared border title.
            m_SyncPrioritySliderPanel = new JSliderPanel(m_InitialSyncPriority,
             Resource.getString("GLOBAL_MIRROR_SYNC_PROPERTY_BORDER"),
             m_MirrorSyncPriorityText, getBackground());
        }
        else
        {
            m_SyncPrioritySliderPanel = new JSliderPanel(
                    m_InitialSyncPriority,
                    Resource.getString("GLOBAL_MIRROR_SYNC_PROPERTY_BORDER"),
                    getBackground());
        }

        syncPriorityAndResyncModePanel.add(m_SyncPrioritySliderPanel);

        // Auto Resync Panel
        JPanel autoResyncPanel = new JPanel();
        autoResyncPanel.setLayout(new BoxLayout(autoResyncPanel, BoxLayout.Y_AXIS));
        autoResyncPanel.setBorder(BorderFactory.createTitledBorder(
            BorderFactory.createEtchedBorder(),
            Resource.getString("MIRROR_RESYNC_MODE_PANEL_TITLE")));

        autoResyncPanel.add(Box.createVerticalStrut(PANEL_VERTICAL_MARGIN));

        // Quick help for the resync mode panel.
        final String resyncModeQuickHelpText =
            Resource.getString("MIRROR_RESYNC_MODE_QUICKHELP");
        // The help id string and the help broker are handed to the quick help button together with
        // the localized quick help text.
        final QuickHelpButton quickHelpButton =
            new QuickHelpButton(resyncModeQuickHelpText,
                                "fa_resynch_method",
                                m_HelpBroker);
        final Box resyncModeQuickHelpBox = Box.createHorizontalBox();
        // The 11-pixel strut indents the button, and the glue after it keeps the button at the
        // left edge as the panel widens.
        resyncModeQuickHelpBox.add(Box.createHorizontalStrut(11));
        resyncModeQuickHelpBox.add(quickHelpButton);
        resyncModeQuickHelpBox.add(Box.createHorizontalGlue());
        autoResyncPanel.add(resyncModeQuickHelpBox);

        autoResyncPanel.add(Box.createVerticalStrut(PANEL_VERTICAL_MARGIN));

        // Description of the resync modes.
        JPanel autoResyncDescriptionPanel = new JPanel();
        autoResyncDescriptionPanel.setLayout(new BorderLayout());
        // Putting the text area at NORTH of a BorderLayout keeps it at its preferred height inside
        // the description panel.
        autoResyncDescriptionPanel.add(new TextAreaNoFocus(
                getBackground(),
                Resource.getString("MIRROR_RESYNC_MODE_DESCRIPTION")),
                BorderLayout.NORTH);
        autoResyncDescriptionPanel.setBorder(
            BorderFactory.createEmptyBorder(0, PANEL_HORIZONTAL_MARGIN, 0, PANEL_HORIZONTAL_MARGIN));
        autoResyncPanel.add(autoResyncDescriptionPanel);

        autoResyncPanel.add(Box.createVerticalStrut(PANEL_VERTICAL_MARGIN));

        // MANUAL RESYNC
        m_ManualResyncRadio = new JRadioButton(
            Resource.getString("MIRROR_RESYNC_MANUAL_RESYNC_RADIO"));
        m_ManualResyncRadio.setMnemonic(
            Resource.getChar("MIRROR_RESYNC_MANUAL_RESYNC_RADIO_MNEMONIC"));
        final Box manualResyncOptionBox = Box.createHorizontalBox();
        manualResyncOptionBox.add(Box.createHorizontalStrut(
                PANEL_HORIZONTAL_MARGIN));
        manualResyncOptionBox.add(m_ManualResyncRadio);
        // The glue keeps the radio button left-aligned, and the trailing strut leaves the same
        // margin on the right as on the left.
        manualResyncOptionBox.add(Box.createHorizontalGlue());
        manualResyncOptionBox.add(Box.createHorizontalStrut(
                PANEL_HORIZONTAL_MARGIN));
        autoResyncPanel.add(manualResyncOptionBox);

        // AUTOMATIC RESYNC
        m_AutoResyncRadio = new JRadioButton(
                Resource.getString("MIRROR_RESYNC_AUTO_RESYNC_RADIO"));
        m_AutoResyncRadio.setMnemonic(
                Resource.getChar("MIRROR_RESYNC_AUTO_RESYNC_RADIO_MNEMONIC"));
        final Box automaticResyncOptionBox = Box.createHorizontalBox();
        automaticResyncOptionBox.add(Box.createHorizontalStrut(PANEL_HORIZONTAL_MARGIN));
        automaticResyncOptionBox.add(m_AutoResyncRadio);
        automaticResyncOptionBox.add(Box.createHorizontalGlue());
        automaticResyncOptionBox.add(Box.createHorizontalStrut(PANEL_HORIZONTAL_MARGIN));
        autoResyncPanel.add(automaticResyncOptionBox);

        // Initialize the resync mode radio button
        if (m_ShouldEnableAutoResync)
        {
            m_AutoResyncRadio.setSelected(true);
        }
        else
        {
            m_ManualResyncRadio.setSelected(true);
        }

        // Exactly one radio button is selected before both join the group, so the group keeps that
        // selection, and from then on selecting one button deselects the other.
        final ButtonGroup radioGroup = new ButtonGroup();
        radioGroup.add(m_AutoResyncRadio);
        radioGroup.add(m_ManualResyncRadio);

        autoResyncPanel.add(Box.createVerticalStrut(PANEL_VERTICAL_MARGIN));
        // END Auto Resync Panel

        // Adding the Priority Slider Panel and the Resync Panel to the
        // combined Panel.
        syncPriorityAndResyncModePanel.add(autoResyncPanel);
        // END Combined Panel for Priority Slider and AutoResync Radios

        add(syncPriorityAndResyncModePanel, BorderLayout.NORTH);
    }


    /**
     * The same listener goes to the slider and to both radio buttons, so it fires for either kind
     * of change; button change events also fire on press and rollover, so one click can call it
     * several times.
     */
    public void addChangeListener(ChangeListener changeListener)
    {
        m_SyncPrioritySliderPanel.addSliderChangeListener(changeListener);
        m_AutoResyncRadio.addChangeListener(changeListener);
        m_ManualResyncRadio.addChangeListener(changeListener);
    }

}
