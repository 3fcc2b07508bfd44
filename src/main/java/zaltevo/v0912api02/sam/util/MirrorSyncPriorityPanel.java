package zaltevo.v0912api02.sam.util;

import zaltevo.v0912api02.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0912api02.shared.QuickHelpButton;
import zaltevo.v0912api02.shared.TextAreaNoFocus;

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
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeListener;

public class MirrorSyncPriorityPanel extends JPanel implements GlobalPropertiesPanel
{
    public static final int HIGHEST = 4;
    public static final int SECOND_HIGHEST = 3;
    public static final int MIDDLE = 2;
    public static final int SECOND_LOWEST = 1;
    public static final int LOWEST = 0;

    // pixel constants
    private static final int DEFAULT_WIDTH = 435;
    private static final int PANEL_HORIZONTAL_MARGIN = 15;
    private static final int PANEL_VERTICAL_MARGIN = 5;

    // Help related objects and variable
    private HelpBroker m_HelpBroker;

    // properties
    private int m_InitialSyncPriority;
    private boolean m_ShouldEnableAutoResync;
    // optional label text for the sync priority slider
    private String m_MirrorSyncPriorityText;

    // widgets
    private JSliderPanel m_SyncPrioritySliderPanel;
    private JRadioButton m_AutoResyncRadio;
    private JRadioButton m_ManualResyncRadio;

    /**
     * Include the mirror sync prioriy panel and the mirror resync panel into one.
     *
     * @param helpBroker the help broker used for adding help link
     * @param initialSyncPriority the initial mirror sync priority
     * @param shouldEnableAutoResync indicates whether it is auto mirror resync mode report
     */
    public MirrorSyncPriorityPanel(HelpBroker helpBroker, int initialSyncPriority, boolean shouldEnableAutoResync)
    {
        this(helpBroker, initialSyncPriority, shouldEnableAutoResync, null);
    }

    /**
     * Constructor with extra string for Global Mirror Sync Priority.
     *
     * @param helpBroker the help broker used for adding help link
     * @param initialSyncPriority the initial mirror sync priority
     * @param shouldEnableAutoResync indicates whether it is auto mirror resync mode report
     * @param mirrorSyncPriorityText the specific text string for "synchronization priority:"
     */
    public MirrorSyncPriorityPanel(HelpBroker helpBroker, int initialSyncPriority, boolean shouldEnableAutoResync,
                                   String mirrorSyncPriorityText)
    {
        m_HelpBroker = helpBroker;
        m_InitialSyncPriority = initialSyncPriority;
        m_ShouldEnableAutoResync = shouldEnableAutoResync;
        m_MirrorSyncPriorityText = mirrorSyncPriorityText;

        buildPanel();
    }

    public Object[] getProperties()
    {
        Object[] properties = new Object[2];
        properties[0] = new Integer(m_SyncPrioritySliderPanel.getValue());
        properties[1] = new Boolean(m_AutoResyncRadio.isSelected());
        return properties;
    }

    public int getSelectedMirrorSyncPriority()
    {
        return m_SyncPrioritySliderPanel.getValue();
    }

    public boolean getIsMirrorResyncSelected()
    {
        return m_AutoResyncRadio.isSelected();
    }

    public void updateProperties(Object info)
    {
        // Just make sure that we are dealing with a Mirror Proxy Volume
        int syncPriority = ((MirrorProxyVolumeInfo)info).getLocalPriority().getValue();
        m_SyncPrioritySliderPanel.setValue(syncPriority);

        if (((MirrorProxyVolumeInfo)info).getAutoResync())
            m_AutoResyncRadio.setSelected(true);
        else
            m_ManualResyncRadio.setSelected(true);
    }

    public void initializeProperties()
    {
        // set value of the panel's components to some default
        m_SyncPrioritySliderPanel.setValue(MIDDLE);
        m_ManualResyncRadio.setSelected(true);
    }

    public void initializeProperties(MirrorProxyVolumeInfo mirrorProxyInfo)
    {
        // set value of the panel's components from the mirror proxy
        // We need to pass int value to setValue() of slider.
        m_SyncPrioritySliderPanel.setValue(mirrorProxyInfo.getLocalPriority().getValue());

        if (mirrorProxyInfo.getAutoResync())
            m_AutoResyncRadio.setSelected(true);
        else
            m_ManualResyncRadio.setSelected(true);
    }

    public Dimension getPanelSize()
    {
        return getPreferredSize();
    }

    public void buildPanel()
    {
        setLayout(new BorderLayout());

        // contains both sync priority and resynch mode panel
        JPanel bothPanels = new JPanel();
        bothPanels.setLayout(new BoxLayout(bothPanels, BoxLayout.Y_AXIS));

        // sync priority
        if (m_MirrorSyncPriorityText != null)
            m_SyncPrioritySliderPanel = new JSliderPanel(m_InitialSyncPriority, Resource.getString("GLOBAL_MIRROR_SYNC_PROPERTY_BORDER"), m_MirrorSyncPriorityText, getBackground());     // case with custom label text
        else
            m_SyncPrioritySliderPanel = new JSliderPanel(m_InitialSyncPriority, Resource.getString("GLOBAL_MIRROR_SYNC_PROPERTY_BORDER"), getBackground());     // default case and for global
        bothPanels.add(m_SyncPrioritySliderPanel);

        // resynch Mode
        // the border is Mirror Resync Mode
        JPanel syncPanel = new JPanel();
        syncPanel.setLayout(new BoxLayout(syncPanel, BoxLayout.Y_AXIS));
        TitledBorder title = BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), Resource.getString("MIRROR_RESYNC_MODE_PANEL_TITLE"));
        syncPanel.setBorder(title);
        syncPanel.add(Box.createVerticalStrut(PANEL_VERTICAL_MARGIN));

        //---
        // Inner-panel 1.  Has a horizontal line with quick-help button.
        //---
        QuickHelpButton quickHelp = new QuickHelpButton(Resource.getString("MIRROR_RESYNC_MODE_QUICKHELP"), "fa_resynch_method", m_HelpBroker);
        // create a horizontal line so that quick help button added to this line is left-aligned with a small margin
        Box horizontalBox = Box.createHorizontalBox();
        horizontalBox.add(Box.createHorizontalStrut(11)); // added horizontal gap at left
        horizontalBox.add(quickHelp);
        horizontalBox.add(Box.createHorizontalGlue());
        syncPanel.add(horizontalBox);
        syncPanel.add(Box.createVerticalStrut(PANEL_VERTICAL_MARGIN));

        //---
        // Inner-panel 2.  A TextAreaNoFocus object dipslays description.
        //---
        JPanel descPanel = new JPanel();
        descPanel.setLayout(new BorderLayout());
        TextAreaNoFocus description = new TextAreaNoFocus(getBackground(), Resource.getString("MIRROR_RESYNC_MODE_DESCRIPTION"));
        descPanel.add(description, BorderLayout.NORTH);
        descPanel.setBorder(BorderFactory.createEmptyBorder(0, PANEL_HORIZONTAL_MARGIN, 0, PANEL_HORIZONTAL_MARGIN));
        syncPanel.add(descPanel);
        syncPanel.add(Box.createVerticalStrut(PANEL_VERTICAL_MARGIN));

        //---
        // Inner-panel 3.  There are 2 horizontal lines that holds the 2 radio buttons.
        //---
        // manual resynch mode : resynch mode automatic
        m_ManualResyncRadio = new JRadioButton(Resource.getString("MIRROR_RESYNC_MANUAL_RESYNC_RADIO"));
        m_ManualResyncRadio.setMnemonic(Resource.getChar("MIRROR_RESYNC_MANUAL_RESYNC_RADIO_MNEMONIC"));

        Box radioHorizontalBox = Box.createHorizontalBox();
        radioHorizontalBox.add(Box.createHorizontalStrut(PANEL_HORIZONTAL_MARGIN));
        radioHorizontalBox.add(m_ManualResyncRadio);
        radioHorizontalBox.add(Box.createHorizontalGlue());
        radioHorizontalBox.add(Box.createHorizontalStrut(PANEL_HORIZONTAL_MARGIN));
        syncPanel.add(radioHorizontalBox);

        m_AutoResyncRadio = new JRadioButton(Resource.getString("MIRROR_RESYNC_AUTO_RESYNC_RADIO"));
        m_AutoResyncRadio.setMnemonic(Resource.getChar("MIRROR_RESYNC_AUTO_RESYNC_RADIO_MNEMONIC"));

        radioHorizontalBox = Box.createHorizontalBox();
        radioHorizontalBox.add(Box.createHorizontalStrut(PANEL_HORIZONTAL_MARGIN));
        radioHorizontalBox.add(m_AutoResyncRadio);
        radioHorizontalBox.add(Box.createHorizontalGlue());
        radioHorizontalBox.add(Box.createHorizontalStrut(PANEL_HORIZONTAL_MARGIN));
        syncPanel.add(radioHorizontalBox);

        // set selection
        if (m_ShouldEnableAutoResync)
            m_AutoResyncRadio.setSelected(true);
        else
            m_ManualResyncRadio.setSelected(true);

        // add radio buttons to button group
        ButtonGroup bg = new ButtonGroup();
        bg.add(m_AutoResyncRadio);
        bg.add(m_ManualResyncRadio);

        syncPanel.add(Box.createVerticalStrut(PANEL_VERTICAL_MARGIN));
        bothPanels.add(syncPanel);
        add(bothPanels, BorderLayout.NORTH);
    }

    /**
     * Add a change listener.  Since the receiver contains multiple components that signal
     * state changes, it's common to add change listener after the panel is constructed.
     *
     * @param listener a ChangeListener object
     */
    public void addChangeListener(ChangeListener listener)
    {
        m_SyncPrioritySliderPanel.addSliderChangeListener(listener);
        m_AutoResyncRadio.addChangeListener(listener);
        m_ManualResyncRadio.addChangeListener(listener);
    }
}
