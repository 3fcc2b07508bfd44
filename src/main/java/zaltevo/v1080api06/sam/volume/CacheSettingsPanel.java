/*
 * A Swing panel of checkboxes for a volume's cache settings: read cache with a dependent prefetch
 * box, and write cache with dependent no-battery and mirroring boxes, each optionally followed by
 * a marker icon and an overall legend. The constructor stores the initial values and calls
 * buildPanel, so every other method can rely on the checkboxes existing. actionPerformed keeps the
 * dependent boxes enabled and selected in step with their parent boxes. updateProperties and
 * initializeProperties rewrite the stored fields and push them to the boxes through
 * refreshPropertiesUI. getProperties reads the boxes, not the fields.
 */
package zaltevo.v1080api06.sam.volume;

import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.jal.VolumeInfo;
import zaltevo.v1080api06.sam.util.GlobalPropertiesPanel;
import zaltevo.v1080api06.shared.WorkaroundJLabel;
import zaltevo.v1080api06.symbol.VolumeCache;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class CacheSettingsPanel extends JPanel implements ActionListener, GlobalPropertiesPanel
{
    /**
     * Reset values applied by initializeProperties: nothing selected, no marker shown, multiplier
     * 0.
     */
    private final static boolean INIT_BOOL = false;
    private final static boolean INIT_ACTIVE = false;
    private final static int INIT_VAL = 0;

    /**
     * Sizes the array built by getProperties and must stay one more than the highest index
     * constant below, which is 4.
     */
    public static final int NUMBER_OF_PROPERTIES = 5;

    private boolean m_ReadCacheEnabled;
    private boolean m_WriteCacheEnabled;
    private boolean m_WriteCacheMirroring;
    private boolean m_WriteCacheNoBattery;
    /**
     * Each "NotActive" flag decides whether the marker icon beside its checkbox is shown.
     */
    private boolean m_ReadCacheNotActive;
    private boolean m_WriteCacheNotActive;
    private boolean m_MirrorNotActive;
    /**
     * The two "Previous" flags hold the mirroring and no-battery selections while write cache is
     * unticked, so that ticking it again restores them.
     */
    private boolean m_PreviousWriteCacheMirroring;
    private boolean m_PreviousWriteCacheNoBattery;
    /**
     * Only its sign is used: a value above 0 selects the prefetch box.
     */
    private int m_Multiplier;

    private JCheckBox m_ReadCacheCBox;
    private JCheckBox m_WriteCacheCBox;
    private JCheckBox m_WriteCacheMirroringCBox;
    private JCheckBox m_WriteCacheNoBatteryCBox;
    private JLabel m_LegendLabel;
    private JLabel m_ReadCacheNotActiveIcon;
    private JLabel m_WriteCacheNotActiveIcon;
    private JLabel m_MirrorNotActiveIcon;
    private JCheckBox m_PrefetchCheckBox;

    private StorageArrayFacade m_Facade;

    //Properties array indexes
    public static final int READCACHEENABLED = 0;
    /**
     * Positions in the array returned by getProperties.
     */
    public static final int WRITECACHEENABLED = 1;
    public static final int WRITECACHEMIRRORINGENABLED = 2;
    public static final int WRITECACHENOBATTERYENABLED = 3;
    public static final int CACHEREADPREFETCHENABLED = 4;

    public CacheSettingsPanel(boolean ReadCacheEnabled,
                              boolean WriteCacheEnabled,
                              boolean WriteCacheMirroring,
                              boolean WriteCacheNoBattery,
                              int ReadAheadMultiplier,
                              boolean ReadCacheNotActive,
                              boolean WriteCacheNotActive,
                              boolean MirrorNotActive,
                              StorageArrayFacade facade
                              )
    {
        super();

        m_ReadCacheEnabled = ReadCacheEnabled;
        m_WriteCacheEnabled = WriteCacheEnabled;
        m_WriteCacheMirroring = WriteCacheMirroring;
        m_WriteCacheNoBattery = WriteCacheNoBattery;
        m_ReadCacheNotActive = ReadCacheNotActive;
        m_WriteCacheNotActive = WriteCacheNotActive;
        m_MirrorNotActive = MirrorNotActive;
        m_Multiplier = ReadAheadMultiplier;

        // Seeding the saved selections from the constructor values means a first untick-and-retick
        // of write cache falls back to them.
        m_PreviousWriteCacheMirroring = m_WriteCacheMirroring;
        m_PreviousWriteCacheNoBattery = m_WriteCacheNoBattery;

        // Must be set before buildPanel, which reads the redundancy mode through the facade.
        m_Facade = facade;

        buildPanel();
    }


    /**
     * Registered only on the read and write cache boxes, and it also runs when refreshPropertiesUI
     * calls doClick on the write box.
     */
    public void actionPerformed(ActionEvent event)
    {
        boolean isSelected = m_WriteCacheCBox.isSelected();

        // mirroring stays unavailable in redundancy mode 2
        if(m_Facade.getStorageArrayInfo().getFeatureParameters().getRedundancyMode().getValue() == 2)
            m_WriteCacheMirroringCBox.setEnabled(false);
        else
            m_WriteCacheMirroringCBox.setEnabled(isSelected);
        // The no-battery box is enabled whenever write cache is ticked, with no redundancy-mode
        // condition.
        m_WriteCacheNoBatteryCBox.setEnabled(isSelected);

        boolean isReadSelected = m_ReadCacheCBox.isSelected();

        m_PrefetchCheckBox.setEnabled(isReadSelected);

        //if read is turned off, then turn prefetch off
        if(!isReadSelected)
            m_PrefetchCheckBox.setSelected(false);
        else if(event.getSource() == m_ReadCacheCBox)
            if(m_Multiplier > 0)
                m_PrefetchCheckBox.setSelected(true);
            else
                m_PrefetchCheckBox.setSelected(false);

        // Unticking write saves, then clears, both dependents; ticking it again restores them.
        // Example: mirroring ticked, write unticked, so mirroring is cleared; write ticked again,
        // so mirroring is ticked again.
        if (!isSelected)
        {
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

    public Object[] getProperties()
    {
        Object[] propertiesArray = new Object[NUMBER_OF_PROPERTIES];
        // Each entry is a Boolean built from the box's current selection, not from the stored
        // fields.
        propertiesArray[READCACHEENABLED] = new Boolean(m_ReadCacheCBox.isSelected());
        propertiesArray[WRITECACHEENABLED] = new Boolean(m_WriteCacheCBox.isSelected());
        propertiesArray[WRITECACHEMIRRORINGENABLED] = new Boolean(m_WriteCacheMirroringCBox.isSelected());
        propertiesArray[WRITECACHENOBATTERYENABLED] = new Boolean(m_WriteCacheNoBatteryCBox.isSelected());
        propertiesArray[CACHEREADPREFETCHENABLED] = new Boolean(m_PrefetchCheckBox.isSelected());
        return propertiesArray;
    }

    public void updateProperties(Object object)
    {
        // The argument must be a VolumeInfo; any other type throws ClassCastException at this
        // cast.
        VolumeCache volumeCache = ((VolumeInfo) object).getCache();

        m_ReadCacheEnabled = volumeCache.getReadCacheEnable();
        m_WriteCacheEnabled = volumeCache.getWriteCacheEnable();
        m_WriteCacheMirroring = volumeCache.getMirrorEnable();
        m_WriteCacheNoBattery = volumeCache.getCwob();
        m_Multiplier = volumeCache.getReadAheadMultiplier();
       
        // A marker means a feature is enabled but reported inactive; if it is disabled, no marker
        // is shown whatever its active state.
        m_ReadCacheNotActive = (volumeCache.getReadCacheEnable() && !volumeCache.getReadCacheActive());
        m_WriteCacheNotActive = (volumeCache.getWriteCacheEnable() && !volumeCache.getWriteCacheActive());
        // Mirroring is also flagged only while write cache is enabled. Example: mirror enabled,
        // not active, write disabled gives false.
        m_MirrorNotActive = (volumeCache.getMirrorEnable() && !volumeCache.getMirrorActive() && volumeCache.getWriteCacheEnable());
        refreshPropertiesUI();
    }

    /**
     * Copies the stored fields into the boxes and marker visibility. It needs buildPanel to have
     * run.
     */
    private void refreshPropertiesUI()
    {
        m_ReadCacheCBox.setSelected(m_ReadCacheEnabled);

        // doClick, unlike setSelected, fires actionPerformed, so the dependents' enabled state
        // follows the new write setting.
        if (m_WriteCacheEnabled != m_WriteCacheCBox.isSelected())
            m_WriteCacheCBox.doClick();

        // These come after doClick so the stored values replace whatever actionPerformed restored
        // or cleared.
        m_WriteCacheMirroringCBox.setSelected(m_WriteCacheMirroring);
        m_WriteCacheNoBatteryCBox.setSelected(m_WriteCacheNoBattery);

        if(m_Multiplier > 0)
            m_PrefetchCheckBox.setSelected(true);
        else
            m_PrefetchCheckBox.setSelected(false);

        m_ReadCacheNotActiveIcon.setVisible(m_ReadCacheNotActive);
        m_WriteCacheNotActiveIcon.setVisible(m_WriteCacheNotActive);
        m_MirrorNotActiveIcon.setVisible(m_MirrorNotActive);
        // The legend is shown when at least one marker is shown.
        m_LegendLabel.setVisible(m_ReadCacheNotActive || m_WriteCacheNotActive || m_MirrorNotActive);
    }

    /**
     * The saved "Previous" selections are not reset here.
     */
    public void initializeProperties()
    {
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

    /**
     * Each call appends another full set of rows to this panel. Rows stack in the order they are
     * added: read, prefetch, write, no-battery, mirroring, legend.
     */
    public void buildPanel()
    {
        GridBagLayout gridBag = new GridBagLayout();
        setLayout(gridBag);

        m_ReadCacheNotActiveIcon = new WorkaroundJLabel();
        // The boolean argument becomes the box's initial selection, not its enabled state.
        m_ReadCacheCBox = addJCheckBox("VOLUME_CACHE_ENABLE_READ", m_ReadCacheEnabled, m_ReadCacheNotActiveIcon, false);
        m_ReadCacheCBox.setMnemonic(Resource.getChar("VOLUME_CACHE_ENABLE_READ_MNEMONIC"));

        if(m_Multiplier > 0)
            m_PrefetchCheckBox = addJCheckBox("VOLUME_PROP_CACHE_PREFETCH", true, null, true);
        else
            m_PrefetchCheckBox = addJCheckBox("VOLUME_PROP_CACHE_PREFETCH", false, null, true);

        m_PrefetchCheckBox.setMnemonic(Resource.getChar("VOLUME_PROP_CACHE_PREFETCH_MNEMONIC"));

        setBorder(new TitledBorder(Resource.getString(("GLOBAL_VOLUME_PROP_CACHE_BORDER"))));

        m_WriteCacheNotActiveIcon = new WorkaroundJLabel();
        m_WriteCacheCBox = addJCheckBox("VOLUME_CACHE_ENABLE_WRITE", m_WriteCacheEnabled, m_WriteCacheNotActiveIcon, false);
        m_WriteCacheCBox.setMnemonic(Resource.getChar("VOLUME_CACHE_ENABLE_WRITE_MNEMONIC"));

        m_WriteCacheNoBatteryCBox = addJCheckBox("VOLUME_CACHE_WITHOUT_BATTERIES", m_WriteCacheNoBattery, null, true);
        m_WriteCacheNoBatteryCBox.setMnemonic(Resource.getChar("VOLUME_CACHE_NO_BATTERIES_MNEMONIC"));

        m_MirrorNotActiveIcon = new WorkaroundJLabel();
        m_WriteCacheMirroringCBox = addJCheckBox("VOLUME_CACHE_WITH_MIRRORING", m_WriteCacheMirroring, m_MirrorNotActiveIcon, true);
        m_WriteCacheMirroringCBox.setMnemonic(Resource.getChar("VOLUME_CACHE_WITH_MIRRORING_MNEMONIC"));

        m_LegendLabel = new WorkaroundJLabel(Resource.getString("VOLUME_PROP_LEGEND"));
        m_LegendLabel.setIcon(Resource.getIcon("ICON_VOL_PROP_LEGEND"));
        m_LegendLabel.setVisible(false);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // -1 is GridBagConstraints.RELATIVE, placing the legend after the last component. With
        // REMAINDER width it gets its own row.
        gridBagConstraints.gridx = -1 ;
        gridBagConstraints.weightx = 0.01;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.insets = new Insets(1, 20, 1, 20);
        gridBag.setConstraints(m_LegendLabel, gridBagConstraints);
        add(m_LegendLabel);

        // addJCheckBox hides each marker, and these lines show the ones whose flags are set.
        m_ReadCacheNotActiveIcon.setVisible(m_ReadCacheNotActive);
        m_WriteCacheNotActiveIcon.setVisible(m_WriteCacheNotActive);
        m_MirrorNotActiveIcon.setVisible(m_MirrorNotActive);
        m_LegendLabel.setVisible(m_ReadCacheNotActive || m_WriteCacheNotActive || m_MirrorNotActive);

        if(m_Facade.getStorageArrayInfo().getFeatureParameters().getRedundancyMode().getValue() == 2)
            m_WriteCacheMirroringCBox.setEnabled(false);
        else
            m_WriteCacheMirroringCBox.setEnabled(m_WriteCacheCBox.isSelected());

        m_WriteCacheNoBatteryCBox.setEnabled(m_WriteCacheCBox.isSelected());
        // Listeners are attached only here, after the initial enabled states are set.
        m_WriteCacheCBox.addActionListener(this);
        m_PrefetchCheckBox.setEnabled(m_ReadCacheCBox.isSelected());
        m_ReadCacheCBox.addActionListener(this);
    }

    public Dimension getPanelSize()
    {
        return getPreferredSize();
    }

    /**
     * Builds one row: a sub-panel holding the checkbox and, if given, its marker. The row goes
     * onto this panel's grid with REMAINDER width, so each call starts a new line. indent raises
     * the left inset from 20 to 35, nesting dependent boxes under their parent.
     */
    private JCheckBox addJCheckBox(String titleKey, boolean isEnabled, JLabel marker, boolean indent)
    {
        GridBagConstraints gridBagConstraints = new GridBagConstraints();

        JPanel panel = new JPanel(new GridBagLayout());
        JCheckBox checkBox = new JCheckBox(Resource.getString(titleKey), isEnabled);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = -1 ;
        gridBagConstraints.weightx = 0.01;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        // -1 is RELATIVE: the checkbox is next to last in its row, leaving room for the marker.
        gridBagConstraints.gridwidth = -1;
        ((GridBagLayout)(panel.getLayout())).setConstraints(checkBox, gridBagConstraints);
        panel.add(checkBox);

        if(marker != null)
        {
            marker.setIcon(Resource.getIcon("ICON_VOL_PROP_LEGEND"));

            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = -1 ;
            // Weight 1.0 against the checkbox's 0.01 gives nearly all spare width to the marker,
            // keeping it against the checkbox's right side.
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.weighty = 0.0;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
            ((GridBagLayout)(panel.getLayout())).setConstraints(marker, gridBagConstraints);
            panel.add(marker);

            // Hidden until a caller sets it visible from its flag.
            marker.setVisible(false);
        }

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = -1 ;
        gridBagConstraints.weightx = 0.01;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        if (indent)
            gridBagConstraints.insets = new Insets(1, 35, 1, 20);
        else
            gridBagConstraints.insets = new Insets(1, 20, 1, 20);
        ((GridBagLayout)(getLayout())).setConstraints(panel, gridBagConstraints);
        add(panel);

        return checkBox;
    }
}
