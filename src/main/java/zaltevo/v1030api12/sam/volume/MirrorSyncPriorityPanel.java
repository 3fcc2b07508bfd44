package zaltevo.v1030api12.sam.volume;

import zaltevo.v1030api12.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1030api12.sam.util.GlobalPropertiesPanel;
import zaltevo.v1030api12.sam.util.JSliderPanel;
import zaltevo.v1030api12.shared.QuickHelpButton;
import zaltevo.v1030api12.shared.TextAreaNoFocus;

import java.awt.BorderLayout;
import java.awt.Component;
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
 * GUI Panel displaying synchronization priority.
 */
public class MirrorSyncPriorityPanel extends JPanel implements GlobalPropertiesPanel
{
    public static final int HIGHEST = 4;
    public static final int SECOND_HIGHEST = 3;
    public static final int MIDDLE = 2;
    public static final int SECOND_LOWEST = 1;
    public static final int LOWEST = 0;

    private static final int DEFAULT_WIDTH = 435;

    private static final int PANEL_HORIZONTAL_MARGIN = 15;
    private static final int PANEL_VERTICAL_MARGIN = 5;
    
    private HelpBroker m_HelpBroker;
    private int m_InitialSyncPriority;
    private boolean m_ShouldEnableAutoResync;
    private String m_MirrorSyncPriorityText;
    private JSliderPanel m_SyncPrioritySliderPanel;
    private JRadioButton m_AutoResyncRadio; 
    private JRadioButton m_ManualResyncRadio;

    /**
     * Constructs a MirrorSyncPriorityPanel without a dialog description.
     * 
     * @param helpBroker The help broker
     * @param initialSyncPriority The initial synchronization priority
     * @param shouldEnableAutoResync True if auto-resync should be enabled, otherwise false
     */
    public MirrorSyncPriorityPanel(HelpBroker helpBroker, int initialSyncPriority, boolean shouldEnableAutoResync)
    {
        this(helpBroker, initialSyncPriority, shouldEnableAutoResync, null);
    }

    /**
     * Constructs a MirrorSyncPriorityPanel.
     * 
     * @param helpBroker The help broker
     * @param initialSyncPriority The initial synchronization priority
     * @param shouldEnableAutoResync True if auto-resync should be enabled, otherwise false
     * @param mirrorSyncPriorityText The description of the dialog
     */
    public MirrorSyncPriorityPanel(HelpBroker helpBroker, int initialSyncPriority, boolean shouldEnableAutoResync, String mirrorSyncPriorityText)
    {
        m_HelpBroker = helpBroker;
        m_InitialSyncPriority = initialSyncPriority;
        m_ShouldEnableAutoResync = shouldEnableAutoResync;
        m_MirrorSyncPriorityText = mirrorSyncPriorityText;
        
        buildPanel();
    }

    /**
     * Has the GlobalDialog/JTabPanel call this object to get all
     * of the values set in its controls.
     * @return an Object[] holding the selected priority and the auto-resync state.
     */
    public Object[] getProperties()
    {
        Object[] executionObjects = new Object[2];

        executionObjects[0] = new Integer(m_SyncPrioritySliderPanel.getValue());
        executionObjects[1] = new Boolean(m_AutoResyncRadio.isSelected());

        return executionObjects;
    }

    /**
     * Returns the mirror synchronization priority associated with this
     * panel.
     * @return the synchronization priority set by the user
     */
    public int getSelectedMirrorSyncPriority()
    {
        return m_SyncPrioritySliderPanel.getValue();
    }

    /**
     * Returns the auto-resync state of the radio button associated
     * with this panel.
     * @return the auto-resync state of the radio button
     */
    public boolean getIsMirrorResyncSelected()
    {
        return m_AutoResyncRadio.isSelected();
    }

    /**
     * Accept the properties of the volume involved.
     * @param propertyObject Object from which to extract the
     * synchronization priority and enabled state of the selected
     * volume.
     */
    public void updateProperties(Object propertyObject)
    {
        // set slider to local priority
        MirrorProxyVolumeInfo mirrorProxyVolumeInfo = (MirrorProxyVolumeInfo)propertyObject;
        int currentPriority = mirrorProxyVolumeInfo.getLocalPriority().getValue();
        
        m_SyncPrioritySliderPanel.setValue(currentPriority);
        if (mirrorProxyVolumeInfo.getAutoResync())
            m_AutoResyncRadio.setSelected(true);
        else
            m_ManualResyncRadio.setSelected(true);
    }

    /**
     * Initialize the properties of this panel.
     */
    public void initializeProperties()
    {
        // set slider to middle
        m_SyncPrioritySliderPanel.setValue(MIDDLE);
        m_ManualResyncRadio.setSelected(true);
    }

    /**
     * Initializes the synchronization priority of this panel using
     * the mirror proxy volume information.
     * @param mirrorProxyVolumeInfo The mirror proxy volume information
     * whose synchronization priority will be used.
     */
    public void initializeProperties(MirrorProxyVolumeInfo mirrorProxyVolumeInfo)
    {
        m_SyncPrioritySliderPanel.setValue(mirrorProxyVolumeInfo.getLocalPriority().getValue());
        if (mirrorProxyVolumeInfo.getAutoResync())
            m_AutoResyncRadio.setSelected(true);
        else
            m_ManualResyncRadio.setSelected(true);
    }
    
    /**
     * Retrieves the size of this panel to help
     * with sizing the dialog.
     * @return Dimension The size of this panel to help in dialog size.
     */
    public Dimension getPanelSize()
    {
        return getPreferredSize();
    }    

    /**
     * Build panel.
     */
    public void buildPanel()
    {
        setLayout(new BorderLayout());
        JPanel currentPanel = new JPanel();
        currentPanel.setLayout(new BoxLayout(currentPanel, BoxLayout.Y_AXIS));

        //
        // Add sync priority
        //

        if (m_MirrorSyncPriorityText != null)
            m_SyncPrioritySliderPanel = new JSliderPanel(m_InitialSyncPriority,
                                                Resource.getString("GLOBAL_MIRROR_SYNC_PROPERTY_BORDER"),
                                                m_MirrorSyncPriorityText,
                                                getBackground());
        else
            m_SyncPrioritySliderPanel = new JSliderPanel(m_InitialSyncPriority,
                Resource.getString("GLOBAL_MIRROR_SYNC_PROPERTY_BORDER"),
                getBackground());
        currentPanel.add(m_SyncPrioritySliderPanel);                                                

        // 
        // Add resync mode
        //
        JPanel resynchPanel = new JPanel();
        resynchPanel.setLayout(new BoxLayout(resynchPanel, BoxLayout.Y_AXIS));
        resynchPanel
                .setBorder(BorderFactory.createTitledBorder(BorderFactory
                        .createEtchedBorder(), Resource
                        .getString("MIRROR_RESYNC_MODE_PANEL_TITLE")));
        resynchPanel.add(Box.createVerticalStrut(PANEL_VERTICAL_MARGIN));

        //
        // add quickhelp button
        //
        QuickHelpButton quickHelpButton = new QuickHelpButton(
                Resource.getString("MIRROR_RESYNC_MODE_QUICKHELP"),
                "fa_resynch_method", m_HelpBroker);
        Box quickHelpBox = Box.createHorizontalBox();
        quickHelpBox.add(Box.createHorizontalStrut(11));
        quickHelpBox.setAlignmentX(Component.RIGHT_ALIGNMENT);
        quickHelpBox.add(quickHelpButton);
        quickHelpBox.add(Box.createHorizontalGlue());
        resynchPanel.add(quickHelpBox);
        resynchPanel.add(Box.createVerticalStrut(PANEL_VERTICAL_MARGIN));

        //
        // add text
        //
        JPanel textPanel = new JPanel();
        textPanel.setLayout(new BorderLayout());
        textPanel.add(new TextAreaNoFocus(getBackground(), Resource
                .getString("MIRROR_RESYNC_MODE_DESCRIPTION")), BorderLayout.NORTH);
        textPanel.setBorder(BorderFactory.createEmptyBorder(0,
                PANEL_HORIZONTAL_MARGIN, 0, PANEL_HORIZONTAL_MARGIN));
        resynchPanel.add(textPanel);
        resynchPanel.add(Box.createVerticalStrut(PANEL_VERTICAL_MARGIN));

        //
        // add manual resync button
        //
        m_ManualResyncRadio = new JRadioButton(Resource
                .getString("MIRROR_RESYNC_MANUAL_RESYNC_RADIO"));
        m_ManualResyncRadio.setMnemonic(Resource
                .getChar("MIRROR_RESYNC_MANUAL_RESYNC_RADIO_MNEMONIC"));
        Box manualResyncBox = Box.createHorizontalBox();
        manualResyncBox.add(Box.createHorizontalStrut(PANEL_HORIZONTAL_MARGIN));
        manualResyncBox.add(m_ManualResyncRadio);
        manualResyncBox.add(Box.createHorizontalGlue());
        manualResyncBox.add(Box.createHorizontalStrut(PANEL_HORIZONTAL_MARGIN));
        resynchPanel.add(manualResyncBox);

        //
        // add auto resync button
        //
        m_AutoResyncRadio = new JRadioButton(Resource
                .getString("MIRROR_RESYNC_AUTO_RESYNC_RADIO"));
        m_AutoResyncRadio.setMnemonic(Resource
                .getChar("MIRROR_RESYNC_AUTO_RESYNC_RADIO_MNEMONIC"));
        Box autoResyncBox = Box.createHorizontalBox();
        autoResyncBox.add(Box.createHorizontalStrut(PANEL_HORIZONTAL_MARGIN));
        autoResyncBox.add(m_AutoResyncRadio);
        autoResyncBox.add(Box.createHorizontalGlue());
        autoResyncBox.add(Box.createHorizontalStrut(PANEL_HORIZONTAL_MARGIN));
        resynchPanel.add(autoResyncBox);

        // initialize radio buttons
        if (m_ShouldEnableAutoResync)
            m_AutoResyncRadio.setSelected(true);
        else
            m_ManualResyncRadio.setSelected(true);

        ButtonGroup group = new ButtonGroup();
        group.add(m_AutoResyncRadio);
        group.add(m_ManualResyncRadio);

        resynchPanel.add(Box.createVerticalStrut(PANEL_VERTICAL_MARGIN));
        currentPanel.add(resynchPanel);

        add(currentPanel, BorderLayout.NORTH);
    }

    /**
     * Add a change listener to all sub panels.
     * @param listener The listener for synchronization
     * priority and resynchronization changes.
     */
    public void addChangeListener(ChangeListener listener)
    {
        m_SyncPrioritySliderPanel.addSliderChangeListener(listener);
        m_AutoResyncRadio.addChangeListener(listener);
        m_ManualResyncRadio.addChangeListener(listener);
    }
}
