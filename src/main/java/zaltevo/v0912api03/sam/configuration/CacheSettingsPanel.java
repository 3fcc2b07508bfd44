/*
 * Presents a volume's cache settings as four check boxes (read cache, write cache, write cache
 * without batteries, write cache mirroring) plus a read-ahead multiplier spin box, and reports
 * them as an indexed array. The constructor stores the initial values and calls buildPanel, which
 * lays out one row per control on a GridBagLayout and registers this panel as action listener on a
 * single check box. Which box drives the others depends on m_BatteryInConfig. When it is true, the
 * write cache box enables the dependent boxes and clears or restores them. When it is false, the
 * write cache box is hidden and the no-battery box drives it. updateProperties and
 * initializeProperties load new values into the fields and push them to the widgets through
 * refreshPropertiesUI.
 */
package zaltevo.v0912api03.sam.configuration;

import zaltevo.v0912api03.sam.SpinBox;
import zaltevo.v0912api03.sam.jal.VolumeInfo;
import zaltevo.v0912api03.sam.util.GlobalPropertiesPanel;
import zaltevo.v0912api03.shared.WorkaroundJLabel;
import zaltevo.v0912api03.symbol.VolumeCache;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * Custom panel for Individual Logical Volume Settings Cache.
 */
public class CacheSettingsPanel
        extends JPanel
        implements ActionListener, GlobalPropertiesPanel
{

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // constants
    ////////////////////////////////////////////////////////////////////////////////////////////////
    private static final boolean INIT_BOOL = false;
    /**
     * Defaults applied by initializeProperties: every check box unselected, multiplier 0, and
     * every not-active marker hidden.
     */
    private static final boolean INIT_ACTIVE = false;
    private static final int INIT_VAL = 0;

    /**
     * Length of the getProperties array; the four check box indexes and MULTIPLIER below are its
     * slots 0 to 4, so callers read properties[MULTIPLIER] as an Integer and the other slots as
     * Boolean.
     */
    public static final int NUMBER_OF_PROPERTIES = 5;
    public static final int READCACHEENABLED = 0;
    public static final int WRITECACHEENABLED = 1;
    public static final int WRITECACHEMIRRORINGENABLED = 2;
    public static final int WRITECACHENOBATTERYENABLED = 3;
    public static final int MULTIPLIER = 4;


    ////////////////////////////////////////////////////////////////////////////////////////////////
    // fields
    ////////////////////////////////////////////////////////////////////////////////////////////////
    private boolean m_ReadCacheEnabled;
    /**
     * These fields hold the values last loaded by the constructor, updateProperties or
     * initializeProperties; getProperties reads the widgets instead, and user clicks never copy
     * back into these fields.
     */
    private boolean m_WriteCacheEnabled;
    private boolean m_WriteCacheMirroring;
    private boolean m_WriteCacheNoBattery;
    /**
     * The not-active flags control the marker icons next to read cache, write cache and mirroring,
     * and the legend row is shown when any of the three is set.
     */
    private boolean m_ReadCacheNotActive;
    private boolean m_WriteCacheNotActive;
    private boolean m_MirrorNotActive;
    /**
     * Selects the layout mode: true keeps the write cache box visible as the controller; false
     * hides it and lets the no-battery box control it and mirroring.
     */
    private boolean m_BatteryInConfig;
    /**
     * Selections the dependent boxes had when their controlling box was last unchecked, restored
     * when it is checked again.
     */
    private boolean m_PreviousWriteCacheMirroring;
    private boolean m_PreviousWriteCacheNoBattery;
    private int m_Multiplier;
    /**
     * Upper bound of the spin box and the number shown in the multiplier label; set only in the
     * constructor.
     */
    private int m_MaxMultiplier;

    private JCheckBox m_ReadCacheCBox;
    private JCheckBox m_WriteCacheCBox;
    private JCheckBox m_WriteCacheMirroringCBox;
    private JCheckBox m_WriteCacheNoBatteryCBox;

    private JLabel m_LegendLabel;
    /**
     * Marker icons that addJCheckBox places to the right of their check boxes; they start hidden.
     */
    private JLabel m_ReadCacheNotActiveIcon;
    private JLabel m_WriteCacheNotActiveIcon;
    private JLabel m_MirrorNotActiveIcon;

    private SpinBox m_MultiplierSpinBox;


    ////////////////////////////////////////////////////////////////////////////////////////////////
    // constructors
    ////////////////////////////////////////////////////////////////////////////////////////////////
    public CacheSettingsPanel(
            boolean readCacheEnabled,
            boolean writeCacheEnabled,
            boolean writeCacheMirroring,
            boolean writeCacheNoBattery,
            int multiplier,
            int maxMultiplier,
            boolean readCacheNotActive,
            boolean writeCacheNotActive,
            boolean mirrorNotActive,
            boolean batteryInConfig)
    {
        super();
        m_ReadCacheEnabled = readCacheEnabled;
        m_WriteCacheEnabled = writeCacheEnabled;
        m_WriteCacheMirroring = writeCacheMirroring;
        m_WriteCacheNoBattery = writeCacheNoBattery;
        m_ReadCacheNotActive = readCacheNotActive;
        m_WriteCacheNotActive = writeCacheNotActive;
        m_MirrorNotActive = mirrorNotActive;
        m_BatteryInConfig = batteryInConfig;

        m_Multiplier = multiplier;
        m_MaxMultiplier = maxMultiplier;
        // Seeding the restore values from the arguments means a first check of the controlling
        // box, before any uncheck, restores the constructor's selections.
        m_PreviousWriteCacheMirroring = writeCacheMirroring;
        m_PreviousWriteCacheNoBattery = writeCacheNoBattery;
        // Must run last, because buildPanel reads every field set above to choose initial
        // selections, visibility and the spin box range.
        buildPanel();
    }


    ////////////////////////////////////////////////////////////////////////////////////////////////
    // methods
    ////////////////////////////////////////////////////////////////////////////////////////////////
    public void actionPerformed(ActionEvent evt)
    {
        // Only the box registered at the end of buildPanel calls here, so the event source is not
        // checked; this branch matches that registration.
        if (m_BatteryInConfig)
        {
            boolean cacheEnabled = m_WriteCacheCBox.isSelected();
            m_WriteCacheMirroringCBox.setEnabled(cacheEnabled);
            m_WriteCacheNoBatteryCBox.setEnabled(cacheEnabled);

            // If write cache was checked, restore the previous write cache mirroring setting.
            // If write cache was unchecked, temporarily unselect cache mirroring, but remember the
            // previous setting.
            if (cacheEnabled == false)
            {
                // Capture before clearing, otherwise the saved values would be false. Example:
                // mirroring checked, user unchecks write cache, so m_PreviousWriteCacheMirroring
                // becomes true and mirroring is cleared and disabled; checking write cache again
                // enables and reselects it.
                m_PreviousWriteCacheNoBattery = m_WriteCacheNoBatteryCBox.isSelected();
                m_PreviousWriteCacheMirroring = m_WriteCacheMirroringCBox.isSelected();
                m_WriteCacheNoBatteryCBox.setSelected(false);
                m_WriteCacheMirroringCBox.setSelected(false);
            }
            else
            {
                m_WriteCacheNoBatteryCBox.setSelected(m_PreviousWriteCacheNoBattery);
                m_WriteCacheMirroringCBox.setSelected(m_PreviousWriteCacheMirroring);
            }
        }
        else
        {
            // Without a battery the no-battery box stands in for write cache, and its state is
            // copied into the hidden write cache box so getProperties reports both alike. Only
            // mirroring is cleared or restored here, and m_PreviousWriteCacheNoBattery is left
            // untouched.
            boolean cacheEnabled = m_WriteCacheNoBatteryCBox.isSelected();
            m_WriteCacheCBox.setSelected(cacheEnabled);
            m_WriteCacheMirroringCBox.setEnabled(cacheEnabled);
            if (cacheEnabled == false)
            {
                m_PreviousWriteCacheMirroring = m_WriteCacheMirroringCBox.isSelected();
                m_WriteCacheMirroringCBox.setSelected(false);
            }
            else
            {
                m_WriteCacheMirroringCBox.setSelected(m_PreviousWriteCacheMirroring);
            }
        }
    }

    /**
     * Gets the properties configured in the panel.
     *
     * @return the selected properties
     */
    public Object[] getProperties()
    {
        // Filled from the widgets' current state. Example in battery mode: read checked, write
        // unchecked, spin box at 3 gives {true, false, false, false, 3}, since unchecking write
        // cache cleared mirroring and no-battery.
        Object properties[] = new Object[NUMBER_OF_PROPERTIES];
        properties[READCACHEENABLED] = new Boolean(m_ReadCacheCBox.isSelected());
        properties[WRITECACHEENABLED] = new Boolean(m_WriteCacheCBox.isSelected());
        properties[WRITECACHEMIRRORINGENABLED] = new Boolean(m_WriteCacheMirroringCBox.isSelected());
        properties[WRITECACHENOBATTERYENABLED] = new Boolean(m_WriteCacheNoBatteryCBox.isSelected());
        properties[MULTIPLIER] = new Integer(m_MultiplierSpinBox.getValue());
        return (properties);
    }
    
    /**
     * Given a volume info, update the properties.
     * 
     * @param object VolumeInfo
     */
    public void updateProperties(Object object)
    {
        // The argument must be a VolumeInfo; any other type fails at this cast with
        // ClassCastException, and null fails at getCache with NullPointerException.
        VolumeInfo volumeInfo = (VolumeInfo)object;
        VolumeCache cache = volumeInfo.getCache();

        m_ReadCacheEnabled = cache.getReadCacheEnable();
        m_WriteCacheEnabled = cache.getWriteCacheEnable();
        m_WriteCacheMirroring = cache.getMirrorEnable();
        m_WriteCacheNoBattery = cache.getCwob();
        m_Multiplier = cache.getReadAheadMultiplier();
        // A marker is raised only when a feature is enabled but not active, and mirroring also
        // needs write cache enabled. Example: read enable true with read active false shows the
        // read marker and the legend; read enable false hides it whatever the active flag is.
        m_ReadCacheNotActive = (cache.getReadCacheEnable() && !cache.getReadCacheActive());
        m_WriteCacheNotActive = (cache.getWriteCacheEnable() && !cache.getWriteCacheActive());
        m_MirrorNotActive = (cache.getMirrorEnable() && !cache.getMirrorActive() && cache.getWriteCacheEnable());
        refreshPropertiesUI();
    }

    private void refreshPropertiesUI()
    {
        m_ReadCacheCBox.setSelected(m_ReadCacheEnabled);
        // doClick rather than setSelected, so that in battery mode actionPerformed runs and
        // enables or disables the dependent boxes; it is clicked only when the state differs,
        // because a click toggles.
        if (m_WriteCacheEnabled != m_WriteCacheCBox.isSelected())
        {
            m_WriteCacheCBox.doClick();
        }
        // These calls come after the click so the volume's values override whatever
        // actionPerformed just cleared or restored. The write cache box has no listener without a
        // battery, so the mirroring box's enabled state is set directly below in that mode.
        m_WriteCacheMirroringCBox.setSelected(m_WriteCacheMirroring);
        m_WriteCacheNoBatteryCBox.setSelected(m_WriteCacheNoBattery);
        if (!m_BatteryInConfig)
        {
            m_WriteCacheMirroringCBox.setEnabled(m_WriteCacheNoBatteryCBox.isSelected());
        }
        m_MultiplierSpinBox.setPosition(m_Multiplier);
        // Same visibility rule as buildPanel uses for the markers and legend.
        m_ReadCacheNotActiveIcon.setVisible(m_ReadCacheNotActive);
        m_WriteCacheNotActiveIcon.setVisible(m_WriteCacheNotActive);
        m_MirrorNotActiveIcon.setVisible(m_MirrorNotActive);
        m_LegendLabel.setVisible(m_ReadCacheNotActive || m_WriteCacheNotActive || m_MirrorNotActive);
    }

    /**
     * Initializes the prop panel data to default settings.
     */
    public void initializeProperties()
    {
        // After reset, the refresh clicks the write cache box off if it was selected; in battery
        // mode this first saves the current dependent selections as the previous values.
        m_ReadCacheEnabled = INIT_BOOL;
        m_WriteCacheEnabled = INIT_BOOL;
        m_WriteCacheMirroring = INIT_BOOL;
        m_WriteCacheNoBattery = INIT_BOOL;
        m_Multiplier = INIT_VAL;
        m_ReadCacheNotActive = INIT_ACTIVE;
        m_WriteCacheNotActive = INIT_ACTIVE;
        m_MirrorNotActive = INIT_ACTIVE;
        refreshPropertiesUI();
    }


    public void buildPanel()
    {
        // Initialize variables.
        GridBagConstraints constraints;
        final int MNEMONIC_INDEX = 1;
        final String TEMP_BATTERY_KEY = "**";
        int mIndex = 0;
        Object arguments[] = new Object[1];
        Object descriptionString = null;
        Insets insets = null;
        GridBagLayout layout = new GridBagLayout();
        // The layout must be set before any addJCheckBox call, because that method casts
        // getLayout() to GridBagLayout.
        setLayout(layout);


        //  ----=| Build the read cache check box. |=----
        m_ReadCacheNotActiveIcon = new WorkaroundJLabel();               // SEE WorkaroundJLabel FOR EXPLANATION AS TO WHY THIS IS HERE.
        // Rows are added in order: read cache, write cache, no battery, mirroring, legend, then
        // multiplier, with each check box on its own row.
        m_ReadCacheCBox = addJCheckBox("VOLUME_CACHE_ENABLE_READ", m_ReadCacheEnabled, m_ReadCacheNotActiveIcon, false);
        m_ReadCacheCBox.setMnemonic(Resource.getChar("VOLUME_CACHE_ENABLE_READ_MNEMONIC"));

        //  ----=| Build the write cache check box. |=----
        m_WriteCacheNotActiveIcon = new WorkaroundJLabel();              // SEE WorkaroundJLabel FOR EXPLANATION AS TO WHY THIS IS HERE.
        m_WriteCacheCBox = addJCheckBox("VOLUME_CACHE_ENABLE_WRITE", m_WriteCacheEnabled, m_WriteCacheNotActiveIcon, false);
        m_WriteCacheCBox.setMnemonic(Resource.getChar("VOLUME_CACHE_ENABLE_WRITE_MNEMONIC"));

        //  ----=| Build the write cache no battery check box. |=----
        if (m_BatteryInConfig)
        {
            // With a battery the no-battery box is indented under write cache (35 px instead of 20
            // px left inset); without one, write cache is hidden and the no-battery box takes its
            // place unindented.
            m_WriteCacheNoBatteryCBox = addJCheckBox("VOLUME_CACHE_WITHOUT_BATTERIES", m_WriteCacheNoBattery, null, true);
        }
        else
        {
            m_WriteCacheCBox.setVisible(false);
            m_WriteCacheNoBatteryCBox = addJCheckBox("VOLUME_CACHE_WITHOUT_BATTERIES", m_WriteCacheNoBattery, null, false);
        }
        m_WriteCacheNoBatteryCBox.setMnemonic(Resource.getChar("VOLUME_CACHE_NO_BATTERIES_MNEMONIC"));

        //  ----=| Build the write cache mirroring check box. |=----
        m_MirrorNotActiveIcon = new WorkaroundJLabel();                  // SEE WorkaroundJLabel FOR EXPLANATION AS TO WHY THIS IS HERE.
        m_WriteCacheMirroringCBox = addJCheckBox("VOLUME_CACHE_WITH_MIRRORING", m_WriteCacheMirroring, m_MirrorNotActiveIcon, true);
        m_WriteCacheMirroringCBox.setMnemonic(Resource.getChar("VOLUME_CACHE_WITH_MIRRORING_MNEMONIC"));

        // The legend uses the same icon as the markers, spans the full row and starts hidden.
        m_LegendLabel = new WorkaroundJLabel(Resource.getString("VOLUME_PROP_LEGEND"));
        m_LegendLabel.setIcon(Resource.getIcon(this.getClass(), "ICON_VOL_PROP_LEGEND"));
        m_LegendLabel.setVisible(false);

        constraints = new GridBagConstraints();
        constraints.gridx = GridBagConstraints.RELATIVE;
        constraints.weightx = 0.01;     // small, but non-zero weight
        constraints.weighty = 0.0;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        insets = new Insets(1, 20, 1, 20);
        constraints.insets = insets;
        layout.setConstraints(m_LegendLabel, constraints);
        add(m_LegendLabel);

        // addJCheckBox hid the markers, so their visibility is set here from the constructor
        // flags.
        m_ReadCacheNotActiveIcon.setVisible(m_ReadCacheNotActive);
        m_WriteCacheNotActiveIcon.setVisible(m_WriteCacheNotActive);
        m_MirrorNotActiveIcon.setVisible(m_MirrorNotActive);
        m_LegendLabel.setVisible(m_ReadCacheNotActive || m_WriteCacheNotActive || m_MirrorNotActive);


        //  ----=| Build read ahead multiplier spin box. |=----
        m_MultiplierSpinBox = new SpinBox();
        // Range 0 to m_MaxMultiplier in steps of 1, with input limited to five characters.
        m_MultiplierSpinBox.setMinimum(0);
        m_MultiplierSpinBox.setMaximum(m_MaxMultiplier);
        m_MultiplierSpinBox.setPosition(m_Multiplier);
        m_MultiplierSpinBox.setIncrement(1);
        m_MultiplierSpinBox.setMaximumLength(5);

        constraints = new GridBagConstraints();
        constraints.gridx = GridBagConstraints.RELATIVE;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.WEST;
        // RELATIVE for the spin box and REMAINDER for the label keep both on one row, label to the
        // right with a 5 px gap.
        constraints.gridwidth = GridBagConstraints.RELATIVE;
        insets = new Insets(15, 20, 13, 0);
        constraints.insets = insets;
        layout.setConstraints(m_MultiplierSpinBox, constraints);
        add(m_MultiplierSpinBox);

        // The label pattern receives the maximum as argument {0}; a maximum of 8 is inserted as
        // the text "8".
        arguments[0] = Integer.toString(m_MaxMultiplier);
        JLabel multiplierLabel = new WorkaroundJLabel(MessageFormat.format(Resource.getString("VOLUME_PROP_CACHE_MULTIPLIER"), arguments));
        multiplierLabel.setDisplayedMnemonic(Resource.getChar("VOLUME_PROP_CACHE_MULTIPLIER_MNEMONIC"));
        multiplierLabel.setLabelFor(m_MultiplierSpinBox);

        constraints = new GridBagConstraints();
        constraints.gridx = GridBagConstraints.RELATIVE;
        constraints.weightx = 0.01;     // small, but non-zero weight
        constraints.weighty = 0.0;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        insets = new Insets(15, 5, 13, 20);
        constraints.insets = insets;
        layout.setConstraints(multiplierLabel, constraints);
        add(multiplierLabel);


        // Build the border.
        setBorder(new TitledBorder(Resource.getString("GLOBAL_VOLUME_PROP_CACHE_BORDER")));

        // Initial enabled states follow the same rule actionPerformed applies, and the listener
        // goes only on the controlling box.
        if (m_BatteryInConfig)
        {
            m_WriteCacheMirroringCBox.setEnabled(m_WriteCacheCBox.isSelected());
            m_WriteCacheNoBatteryCBox.setEnabled(m_WriteCacheCBox.isSelected());
            m_WriteCacheCBox.addActionListener(this);
        }
        else
        {
            // Without a battery the no-battery box is the control, so it stays enabled whatever
            // its selection.
            m_WriteCacheNoBatteryCBox.setEnabled(true);
            m_WriteCacheMirroringCBox.setEnabled(m_WriteCacheNoBatteryCBox.isSelected());
            m_WriteCacheNoBatteryCBox.addActionListener(this);
        }
    }

    /**
     * Wraps a check box, labelled by key and preselected by data, in its own GridBagLayout
     * sub-panel, with notActive (if given) to its right carrying the legend icon. The sub-panel
     * becomes a full-width row of this panel, left inset 35 if indent and 20 otherwise. This
     * panel's layout must already be a GridBagLayout.
     */
    private JCheckBox addJCheckBox(String key, boolean data, JLabel notActive, boolean indent)
    {
        GridBagConstraints constraints;
        JCheckBox jCheckBox;
        String toolTipText = "";
        Insets insets = null;

        constraints = new GridBagConstraints();
        Container thisPanel = new JPanel(new GridBagLayout());
        jCheckBox = new JCheckBox(Resource.getString(key), data);
        constraints = new GridBagConstraints();
        constraints.gridx = GridBagConstraints.RELATIVE;
        constraints.weightx = 0.01;     // small, but non-zero weight
        constraints.weighty = 0.0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridwidth = GridBagConstraints.RELATIVE;

        ((GridBagLayout) thisPanel.getLayout()).setConstraints(jCheckBox, constraints);
        thisPanel.add(jCheckBox);

        if (notActive != null)
        {
            notActive.setIcon(Resource.getIcon(this.getClass(), "ICON_VOL_PROP_LEGEND"));
            constraints = new GridBagConstraints();
            constraints.gridx = GridBagConstraints.RELATIVE;
            // Weight 1.0 against the check box's 0.01 gives most of the extra row width to the
            // marker, keeping the check box near its natural width at the left.
            constraints.weightx = 1.0;
            constraints.weighty = 0.0;
            constraints.fill = GridBagConstraints.HORIZONTAL;
            constraints.anchor = GridBagConstraints.WEST;
            constraints.gridwidth = GridBagConstraints.REMAINDER;

            ((GridBagLayout) thisPanel.getLayout()).setConstraints(notActive, constraints);
            thisPanel.add(notActive);
            // Starts hidden; buildPanel and refreshPropertiesUI set its visibility from the
            // not-active flags.
            notActive.setVisible(false);
        }
        constraints = new GridBagConstraints();
        constraints.gridx = GridBagConstraints.RELATIVE;
        constraints.weightx = 0.01;     // small, but non-zero weight
        constraints.weighty = 0.0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        if (indent)
        {
            insets = new Insets(1, 35, 1, 20);
        }
        else
        {
            insets = new Insets(1, 20, 1, 20);
        }
        constraints.insets = insets;
        ((GridBagLayout) getLayout()).setConstraints(thisPanel, constraints);
        add(thisPanel);
        return (jCheckBox);
    }

    /**
     * Returns the preferred size for this panel
     *
     * @return the prefered size for this panel
     */
    public Dimension getPanelSize()
    {
        // Returns Swing's preferred size, computed from the GridBagLayout rows built in
        // buildPanel.
        return getPreferredSize();
    }
}

//end of file
