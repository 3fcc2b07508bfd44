package zaltevo.v1153api1.sam.volume;

import zaltevo.v1153api1.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1153api1.sam.util.GlobalPropertiesPanel;
import zaltevo.v1153api1.sam.util.JSliderPanel;
import zaltevo.v1153api1.shared.QuickHelpButton;
import zaltevo.v1153api1.shared.TextAreaNoFocus;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.event.ChangeListener;

/**
 * Class to display the policy for setting sync mode
 */

public class MirrorSyncPriorityPanel
    extends JPanel
    implements GlobalPropertiesPanel
{
    
    // -------------------------------------------------------------------------------------------
    // Constants
    // -------------------------------------------------------------------------------------------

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
    
    // -------------------------------------------------------------------------------------------
    /**
     * Constructor using the canned sync priority text.
     *
     * @param helpBroker The help broker.
     * @param initialSyncPriority the initial sync priority
     * @param shouldEnableAutoResync the initial auto resync mode
     */ 
    public MirrorSyncPriorityPanel(HelpBroker helpBroker, 
                                    int initialSyncPriority, 
                                    boolean shouldEnableAutoResync)
    {
        this(helpBroker, initialSyncPriority, shouldEnableAutoResync, null);
    }
    
    /**
     * Constructor for setting the text to be displayed in the sync priority slider
     *
     * @param helpBroker The help broker
     * @param initialSyncPriority the initial sync priority read from symbol
     * @param shouldEnableAutoResync the auto resync mode read from symbol
     * @param mirrorSyncPriorityText previously initialized text describing the sync priority
     * 
     */
    public MirrorSyncPriorityPanel(HelpBroker helpBroker, 
                                    int initialSyncPriority, 
                                    boolean shouldEnableAutoResync,
                                    String mirrorSyncPriorityText)
    {
        m_HelpBroker = helpBroker;
        m_InitialSyncPriority = initialSyncPriority;
        m_ShouldEnableAutoResync = shouldEnableAutoResync;
        m_MirrorSyncPriorityText = mirrorSyncPriorityText;
        buildPanel();
    }

    // -------------------------------------------------------------------------------------------
    /**
     * Builds object with the selected sync priority and the auto resync mode.
     *
     * @return Object[] comprised of the selected sync priority and the auto resync mode.
     */ 
    public Object[] getProperties()
    {
        Object[] properties = new Object[2];
        properties[0] = new Integer(m_SyncPrioritySliderPanel.getValue());
        properties[1] = new Boolean(m_AutoResyncRadio.isSelected());
        return properties;
    }

    // -------------------------------------------------------------------------------------------
    /**
     * Get the sync priority selected on the slider.
     */
    public int getSelectedMirrorSyncPriority()
    {
        return m_SyncPrioritySliderPanel.getValue();
    }

    // -------------------------------------------------------------------------------------------
    /**
     * Get whether automatic resync is selected.
     */
    public boolean getIsMirrorResyncSelected()
    {
        return m_AutoResyncRadio.isSelected();
    }
    
    // -------------------------------------------------------------------------------------------
    /**
     * Update the GUI for sync priority slider based on the underlying mirror proxy
     * 
     * @param mirror the corresponding mirror proxy
     */
    public void updateProperties(Object mirror)
    {
        int syncPriority = ((MirrorProxyVolumeInfo)mirror).getLocalPriority().getValue();
        m_SyncPrioritySliderPanel.setValue(syncPriority);
        if (((MirrorProxyVolumeInfo)mirror).getAutoResync())
            m_AutoResyncRadio.setSelected(true);
        else
            m_ManualResyncRadio.setSelected(true);
    }

    // -------------------------------------------------------------------------------------------
    /**
     * Initialize the GUI for sync priory slider.
     */
    public void initializeProperties()
    {
        m_SyncPrioritySliderPanel.setValue(MIDDLE);
        m_ManualResyncRadio.setSelected(true);
    }
    
    // -------------------------------------------------------------------------------------------
    /**
     * Initialize the GUI for sync priory slider and resync mode from the given mirror proxy.
     */
    public void initializeProperties(MirrorProxyVolumeInfo mirror)
    {
        m_SyncPrioritySliderPanel.setValue(mirror.getLocalPriority().getValue());
        if (mirror.getAutoResync())
            m_AutoResyncRadio.setSelected(true);
        else
            m_ManualResyncRadio.setSelected(true);
    }

    // -------------------------------------------------------------------------------------------
    /**
     * Get the panel's preferred size.
     *
     * @return Dimension object.
     */ 
    public Dimension getPanelSize()
    {
        return getPreferredSize();
    }

    // -------------------------------------------------------------------------------------------
    /**
     * Builds the panel with the sync priority slider and the resync mode selection.
     */
    public void buildPanel()
    {
        setLayout(new BorderLayout());

        // create top level panel for the slider and resync mode panel.
        JPanel topLevelPanel = new JPanel();
        topLevelPanel.setLayout(new BoxLayout(topLevelPanel, BoxLayout.Y_AXIS));
        
        // Create (preferred) and add the slider.
       
        if (m_MirrorSyncPriorityText != null) {
           m_SyncPrioritySliderPanel = new JSliderPanel(m_InitialSyncPriority, 
                                                        Resource.getString("GLOBAL_MIRROR_SYNC_PROPERTY_BORDER"),
                                                        m_MirrorSyncPriorityText,
                                                        getBackground());
        }
        else {
            // Use canned sync priority text.
            m_SyncPrioritySliderPanel = new JSliderPanel(m_InitialSyncPriority, 
                                                         Resource.getString("GLOBAL_MIRROR_SYNC_PROPERTY_BORDER"),
                                                         getBackground());
        }
        topLevelPanel.add(m_SyncPrioritySliderPanel);

        // Create panel for Resync Mode selection.
        JPanel titledPanel = new JPanel();
        titledPanel.setLayout(new BoxLayout(titledPanel, BoxLayout.Y_AXIS));

        titledPanel.setBorder(BorderFactory.createTitledBorder(
                                  BorderFactory.createEtchedBorder(),
                                  Resource.getString("MIRROR_RESYNC_MODE_PANEL_TITLE")));
        titledPanel.add(Box.createVerticalStrut(PANEL_VERTICAL_MARGIN));
        QuickHelpButton quickHelp = 
            new QuickHelpButton(Resource.getString("MIRROR_RESYNC_MODE_QUICKHELP"),
                                "GUID-CBB7A63D-FF54-4976-B84C-10E8F9798BFB", 
                                m_HelpBroker);
        Box horizontalBox = Box.createHorizontalBox();
        horizontalBox.add(quickHelp);
        horizontalBox.add(Box.createHorizontalGlue());

        horizontalBox.setBorder(BorderFactory.createEmptyBorder(0, 
                                                                PANEL_HORIZONTAL_MARGIN, 
                                                                0, 
                                                                PANEL_HORIZONTAL_MARGIN));
        titledPanel.add(horizontalBox);

        titledPanel.add(Box.createVerticalStrut(PANEL_VERTICAL_MARGIN));
        
        JPanel textAreaWrapperPanel = new JPanel();
        textAreaWrapperPanel.setLayout(new BorderLayout());
        // Create description text
        JTextArea textArea = new TextAreaNoFocus(getBackground(),
                                     Resource.getString("MIRROR_RESYNC_MODE_DESCRIPTION"));
        textAreaWrapperPanel.add(textArea, BorderLayout.NORTH);
        textAreaWrapperPanel.setBorder(BorderFactory.createEmptyBorder(0, 
                                                                       PANEL_HORIZONTAL_MARGIN, 
                                                                       0, 
                                                                       PANEL_HORIZONTAL_MARGIN));
        titledPanel.add(textAreaWrapperPanel);
        titledPanel.add(Box.createVerticalStrut(PANEL_VERTICAL_MARGIN));

        // Create the radio buttons.
        m_ManualResyncRadio = new JRadioButton(Resource.getString("MIRROR_RESYNC_MANUAL_RESYNC_RADIO"));
        m_ManualResyncRadio.setMnemonic(Resource.getChar("MIRROR_RESYNC_MANUAL_RESYNC_RADIO_MNEMONIC"));
        horizontalBox = Box.createHorizontalBox();
        horizontalBox.add(Box.createHorizontalStrut(PANEL_HORIZONTAL_MARGIN));
        horizontalBox.add(m_ManualResyncRadio);
        horizontalBox.add(Box.createHorizontalGlue());
        horizontalBox.add(Box.createHorizontalStrut(PANEL_HORIZONTAL_MARGIN));
        titledPanel.add(horizontalBox);

        m_AutoResyncRadio = new JRadioButton(Resource.getString("MIRROR_RESYNC_AUTO_RESYNC_RADIO"));
        m_AutoResyncRadio.setMnemonic(Resource.getChar("MIRROR_RESYNC_AUTO_RESYNC_RADIO_MNEMONIC"));
        horizontalBox = Box.createHorizontalBox();
        horizontalBox.add(Box.createHorizontalStrut(PANEL_HORIZONTAL_MARGIN));
        horizontalBox.add(m_AutoResyncRadio);
        horizontalBox.add(Box.createHorizontalGlue());
        horizontalBox.add(Box.createHorizontalStrut(PANEL_HORIZONTAL_MARGIN));
        titledPanel.add(horizontalBox);

        // Set the radio buttons, based upon existing state.
        if (m_ShouldEnableAutoResync) {
            m_AutoResyncRadio.setSelected(true);
        }
        else {
            m_ManualResyncRadio.setSelected(true);
        }

        // Add the radio buttons to the group.
        ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add(m_AutoResyncRadio);
        buttonGroup.add(m_ManualResyncRadio);

        titledPanel.add(Box.createVerticalStrut(PANEL_VERTICAL_MARGIN));
        topLevelPanel.add(titledPanel);
        add(topLevelPanel, BorderLayout.NORTH);
    }
    
    // -------------------------------------------------------------------------------------------
    /**
     * Add a changelistener to catch changes in the slider or radiobuttons. 
     *
     * @param changeListener the listener to add
     */ 
    public void addChangeListener(ChangeListener changeListener)
    {
        m_SyncPrioritySliderPanel.addSliderChangeListener(changeListener);

        // Add the listener to the radio buttons.
        m_AutoResyncRadio.addChangeListener(changeListener);
        m_ManualResyncRadio.addChangeListener(changeListener);
    }    
}

// End of file MirrorSyncPriorityPanel.java
