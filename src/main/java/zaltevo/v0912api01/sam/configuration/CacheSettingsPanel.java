/*
 * Shows a titled panel of cache checkboxes, each with an optional warning icon, plus a legend and
 * a read-ahead multiplier spin box, and reports the choices as a five-slot array indexed by the
 * public constants. The constructor stores the initial values and calls buildPanel, which creates
 * every control. updateProperties and initializeProperties only overwrite the fields and push them
 * to the controls through refreshPropertiesUI, so they depend on buildPanel having run.
 * Write-cache dependencies live in actionPerformed. It is registered on the write cache checkbox
 * when m_BatteryInConfig is true and on the no-battery checkbox otherwise. It remembers the
 * dependent selections while their boxes are disabled and restores them when the boxes are enabled
 * again.
 */
package zaltevo.v0912api01.sam.configuration;

import zaltevo.v0912api01.sam.SpinBox;
import zaltevo.v0912api01.sam.jal.VolumeInfo;
import zaltevo.v0912api01.sam.util.GlobalPropertiesPanel;
import zaltevo.v0912api01.shared.WorkaroundJLabel;
import zaltevo.v0912api01.symbol.VolumeCache;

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
 *  Renders all of the gui control artifacts associated with SAM
 *  caching.  
 */
public class CacheSettingsPanel extends JPanel implements ActionListener, GlobalPropertiesPanel
{
    /**
     * Reset values applied by initializeProperties.
     */
    private static final boolean INIT_BOOL = false;
    private static final boolean INIT_ACTIVE = false;
    private static final int     INIT_VAL  = 0;

    /**
     * Length of the array returned by getProperties; the next four constants are its slot indexes.
     */
    public static final int NUMBER_OF_PROPERTIES = 5;
    public static final int READCACHEENABLED = 0;
    public static final int WRITECACHEENABLED = 1;
    public static final int WRITECACHEMIRRORINGENABLED = 2;
    public static final int WRITECACHENOBATTERYENABLED = 3;
    public static final int MULTIPLIER = 4;

    private boolean m_ReadCacheEnabled;
    private boolean m_WriteCacheEnabled;
    private boolean m_WriteCacheMirroring;
    private boolean m_WriteCacheNoBattery;
    /**
     * These three flags are true when a cache is enabled but not reported active, and they control
     * the warning icons and the legend.
     */
    private boolean m_ReadCacheNotActive;
    private boolean m_WriteCacheNotActive;
    private boolean m_MirrorNotActive;
    /**
     * Chooses which checkbox drives the others and which layout buildPanel uses; it is set only in
     * the constructor.
     */
    private boolean m_BatteryInConfig;
    /**
     * Selections saved when the dependent boxes are cleared, so re-enabling the write cache brings
     * them back instead of leaving them unchecked.
     */
    private boolean m_PreviousWriteCacheMirroring;
    private boolean m_PreviousWriteCacheNoBattery;
    private int     m_Multiplier;
    /**
     * Upper bound of the multiplier spin box; it is also inserted into the spin box label text.
     */
    private int     m_MaxMultiplier;

    private JCheckBox m_ReadCacheCBox;
    private JCheckBox m_WriteCacheCBox;
    private JCheckBox m_WriteCacheMirroringCBox;
    private JCheckBox m_WriteCacheNoBatteryCBox;

    private JLabel m_ReadCacheNotActiveIcon;
    private JLabel m_WriteCacheNotActiveIcon;
    private JLabel m_MirrorNotActiveIcon;

    private SpinBox m_MultiplierSpinBox;

    private JLabel    m_LegendLabel;


    /** 
     *  Constructor
     */
    public CacheSettingsPanel(boolean readCacheEnabled, 
                              boolean writeCacheEnabled, 
                              boolean writeCacheMirroring, 
                              boolean writeCacheNoBattery, 
                              int     multiplier,
                              int     maxMultiplier, 
                              boolean readCacheNotActive, 
                              boolean writeCacheNotActive, 
                              boolean mirrorNotActive,
                              boolean batteryInConfig)
    {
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
        // This is used to save the previous state of the cache mirroring
        // checkbox before disable and enable the write cache checkbox
        m_PreviousWriteCacheMirroring = m_WriteCacheMirroring;
        m_PreviousWriteCacheNoBattery = m_WriteCacheNoBattery;
        buildPanel();
    }

    /** 
     Enables/disables the checkboxes when the write cache checkbox item state is changed.
     @param event - the action event
     */
    public void actionPerformed(ActionEvent event)
	{
    	// With a battery configured, the visible write cache box controls both mirroring and
    	// no-battery, enabling and clearing them together.
    	if (m_BatteryInConfig) {
    		final boolean enableCache = m_WriteCacheCBox.isSelected();
    		m_WriteCacheMirroringCBox.setEnabled(enableCache);
    		m_WriteCacheNoBatteryCBox.setEnabled(enableCache);
    		if (!enableCache) { 
    			// The current selections are saved before clearing; clearing first would make the
    			// later restore always put back false.
    			m_PreviousWriteCacheNoBattery = m_WriteCacheNoBatteryCBox.isSelected();
    			m_PreviousWriteCacheMirroring = m_WriteCacheMirroringCBox.isSelected();
    			m_WriteCacheNoBatteryCBox.setSelected(false);
    			m_WriteCacheMirroringCBox.setSelected(false);
    		} else {
    			m_WriteCacheNoBatteryCBox.setSelected(m_PreviousWriteCacheNoBattery);
    			m_WriteCacheMirroringCBox.setSelected(m_PreviousWriteCacheMirroring);
    		}
    	}
    	else {
    		// Without a battery, the no-battery box stands in for the hidden write cache box,
    		// whose selection is copied from it so getProperties reports write cache enabled
    		// exactly when no-battery is selected.
    		final boolean enableCache = m_WriteCacheNoBatteryCBox.isSelected();
    		m_WriteCacheCBox.setSelected(enableCache);
    		m_WriteCacheMirroringCBox.setEnabled(enableCache);
    		if (!enableCache) { 
    			m_PreviousWriteCacheMirroring = m_WriteCacheMirroringCBox.isSelected();
    			m_WriteCacheMirroringCBox.setSelected(false);
    		} else {
    			m_WriteCacheMirroringCBox.setSelected(m_PreviousWriteCacheMirroring);
    		}
    	}
    }

    /**
     * Reads the live controls rather than the fields, so it returns the user's edits; for example,
     * read selected, write cleared and spin box at 3 gives {TRUE, FALSE, FALSE, FALSE, 3}.
     */
    public Object[] getProperties() {
        Object[] values = new Object[NUMBER_OF_PROPERTIES];
        values[READCACHEENABLED] = new Boolean(m_ReadCacheCBox.isSelected());
        values[WRITECACHEENABLED] = new Boolean(m_WriteCacheCBox.isSelected());
        values[WRITECACHEMIRRORINGENABLED] = new Boolean(m_WriteCacheMirroringCBox.isSelected());
        values[WRITECACHENOBATTERYENABLED] = new Boolean(m_WriteCacheNoBatteryCBox.isSelected());
        values[MULTIPLIER] = new Integer(m_MultiplierSpinBox.getValue()); 
        return values;
    }

    public void updateProperties(Object info) {
        // The argument must be a VolumeInfo; anything else fails with a ClassCastException at this
        // cast.
        VolumeCache cacheInfo = ((VolumeInfo)info).getCache();
        m_ReadCacheEnabled = cacheInfo.getReadCacheEnable();
        m_WriteCacheEnabled = cacheInfo.getWriteCacheEnable();
        m_WriteCacheMirroring = cacheInfo.getMirrorEnable();
        m_WriteCacheNoBattery = cacheInfo.getCwob();
        m_Multiplier = cacheInfo.getReadAheadMultiplier();

        // An icon appears only for an enabled cache that is not active, for example enable true
        // and active false; a disabled cache never gets an icon.
        m_ReadCacheNotActive = (cacheInfo.getReadCacheEnable() && !cacheInfo.getReadCacheActive());
        m_WriteCacheNotActive = (cacheInfo.getWriteCacheEnable() && !cacheInfo.getWriteCacheActive());
        // The mirror warning also requires the write cache to be enabled, so no warning appears
        // when mirroring is moot.
        m_MirrorNotActive = (cacheInfo.getMirrorEnable() && !cacheInfo.getMirrorActive() && cacheInfo.getWriteCacheEnable());
        refreshPropertiesUI();
    }


    private void refreshPropertiesUI() {
        // Pushes the current field values into the controls and icons; it must run after
        // buildPanel has created them.
        m_ReadCacheCBox.setSelected(m_ReadCacheEnabled);
        // Click so the action listener also updates the dependent checkboxes
        if (m_WriteCacheEnabled != m_WriteCacheCBox.isSelected()) {
            m_WriteCacheCBox.doClick();
        }
        // These selections are applied after the click so the stored values override whatever the
        // listener restored from the saved previous state.
        m_WriteCacheMirroringCBox.setSelected(m_WriteCacheMirroring);
        m_WriteCacheNoBatteryCBox.setSelected(m_WriteCacheNoBattery);
        // Without a battery, the click above runs no listener, because the listener is on the
        // no-battery box, so mirroring enablement is synced here directly.
        if (!m_BatteryInConfig) {
            m_WriteCacheMirroringCBox.setEnabled(m_WriteCacheNoBatteryCBox.isSelected());
        }
        m_MultiplierSpinBox.setPosition(m_Multiplier);

        m_ReadCacheNotActiveIcon.setVisible(m_ReadCacheNotActive);
        m_WriteCacheNotActiveIcon.setVisible(m_WriteCacheNotActive);
        m_MirrorNotActiveIcon.setVisible(m_MirrorNotActive);
        // The legend is shown whenever at least one warning icon is shown.
        boolean isOneCacheNotActive = (m_ReadCacheNotActive || m_WriteCacheNotActive || m_MirrorNotActive);
        m_LegendLabel.setVisible(isOneCacheNotActive);
    }

    
    /**
     * Resets the displayed values to defaults; m_BatteryInConfig and m_MaxMultiplier stay as they
     * were set in the constructor.
     */
    public void initializeProperties() {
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
     Builds the cache panel.  Set up all of the sizes, checkboxes and their labels.
     */
    public void buildPanel()
	{
        String name = "**";
        
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();

        int gridx = GridBagConstraints.RELATIVE;
        double weightx = 1;
        double weighty = 1;

        setLayout(gridbag);

        // Each addJCheckBox call adds one full-width row, so the order of these calls fixes the
        // vertical order of the rows.
        m_ReadCacheNotActiveIcon = new WorkaroundJLabel();
        m_ReadCacheCBox = addJCheckBox("VOLUME_CACHE_ENABLE_READ", m_ReadCacheEnabled,
                                       m_ReadCacheNotActiveIcon, false);
        m_ReadCacheCBox.setMnemonic(Resource.getChar("VOLUME_CACHE_ENABLE_READ_MNEMONIC"));

        m_WriteCacheNotActiveIcon = new WorkaroundJLabel();
        m_WriteCacheCBox = addJCheckBox("VOLUME_CACHE_ENABLE_WRITE", m_WriteCacheEnabled,
                                        m_WriteCacheNotActiveIcon, false);
        m_WriteCacheCBox.setMnemonic(Resource.getChar("VOLUME_CACHE_ENABLE_WRITE_MNEMONIC"));
        		
        // With a battery, no-battery is indented as a sub-option of write cache; otherwise the
        // write cache box is hidden and no-battery takes the top-level indent.
        if (m_BatteryInConfig) {
        	m_WriteCacheNoBatteryCBox = addJCheckBox("VOLUME_CACHE_WITHOUT_BATTERIES", m_WriteCacheNoBattery,
                    null, true);
        } else {
        	m_WriteCacheCBox.setVisible(false);
        	m_WriteCacheNoBatteryCBox = addJCheckBox("VOLUME_CACHE_WITHOUT_BATTERIES", m_WriteCacheNoBattery,
        			null, false);
        }
        m_WriteCacheNoBatteryCBox.setMnemonic(Resource.getChar("VOLUME_CACHE_NO_BATTERIES_MNEMONIC"));
                
        // Mirroring is always indented under whichever box controls it.
        m_MirrorNotActiveIcon = new WorkaroundJLabel();
        m_WriteCacheMirroringCBox = addJCheckBox("VOLUME_CACHE_WITH_MIRRORING",
                                                 m_WriteCacheMirroring,
                                                 m_MirrorNotActiveIcon, true);
        m_WriteCacheMirroringCBox.setMnemonic(Resource.getChar("VOLUME_CACHE_WITH_MIRRORING_MNEMONIC"));

        m_LegendLabel = new WorkaroundJLabel(Resource.getString("VOLUME_PROP_LEGEND"));
        m_LegendLabel.setIcon(Resource.getIcon(getClass(), "ICON_VOL_PROP_LEGEND"));
        m_LegendLabel.setVisible(false);
		// The legend row spans the remaining width with the same 20-pixel side insets as the
		// checkbox rows.
		constraints.gridx = gridx;
        constraints.weightx = weightx * .01;
        constraints.weighty = weighty * 0;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.insets = new Insets(1, 20, 1, 20);
		gridbag.setConstraints(m_LegendLabel, constraints);
		add(m_LegendLabel);

        // addJCheckBox hides every icon, so the initial visibility from the constructor arguments
        // is applied here.
        m_ReadCacheNotActiveIcon.setVisible(m_ReadCacheNotActive);
        m_WriteCacheNotActiveIcon.setVisible(m_WriteCacheNotActive);
        m_MirrorNotActiveIcon.setVisible(m_MirrorNotActive);
        boolean isOneCacheNotActive = (m_ReadCacheNotActive || m_WriteCacheNotActive || m_MirrorNotActive);
        m_LegendLabel.setVisible(isOneCacheNotActive);

        // The spin box is limited to values from 0 to m_MaxMultiplier in steps of 1.
        m_MultiplierSpinBox = new SpinBox();
        m_MultiplierSpinBox.setMinimum(0);
        m_MultiplierSpinBox.setMaximum(m_MaxMultiplier);
        m_MultiplierSpinBox.setPosition(m_Multiplier);
        m_MultiplierSpinBox.setIncrement(1);
        m_MultiplierSpinBox.setMaximumLength(5);

        constraints = new GridBagConstraints();
        constraints.gridx = GridBagConstraints.RELATIVE;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.WEST;
        // A gridwidth of -1 equals GridBagConstraints.RELATIVE, which makes the spin box
        // next-to-last in its row, so the label added next shares the row.
        constraints.gridwidth = -1;
        constraints.insets = new Insets(15,20,13,0);
        gridbag.setConstraints(m_MultiplierSpinBox, constraints);
        add(m_MultiplierSpinBox);

        // MessageFormat puts the maximum into the {0} placeholder of the label text; for example,
        // a maximum of 8 is shown as "8".
        String[] strings = new String[1];
        strings[0] = Integer.toString(m_MaxMultiplier);
        JLabel multiLabel = new WorkaroundJLabel(MessageFormat.format(Resource.getString("VOLUME_PROP_CACHE_MULTIPLIER"), strings));
        multiLabel.setDisplayedMnemonic(Resource.getChar("VOLUME_PROP_CACHE_MULTIPLIER_MNEMONIC"));
        multiLabel.setLabelFor(m_MultiplierSpinBox);

        constraints = new GridBagConstraints();
        constraints.gridx = gridx;
        constraints.weightx = weightx * .01;
        constraints.weighty = weighty * 0;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.insets = new Insets(15,5,13,20);
        gridbag.setConstraints(multiLabel, constraints);
        add(multiLabel);

        setBorder(new TitledBorder(Resource.getString("GLOBAL_VOLUME_PROP_CACHE_BORDER")));

        // Initial enablement must match what actionPerformed would produce: with a battery, both
        // sub-options follow the write cache box; without one, no-battery is always enabled and
        // mirroring follows it.
        if (m_BatteryInConfig) {
        	m_WriteCacheMirroringCBox.setEnabled(m_WriteCacheCBox.isSelected());
        	m_WriteCacheNoBatteryCBox.setEnabled(m_WriteCacheCBox.isSelected());
        	m_WriteCacheCBox.addActionListener(this);
        } else {
        	m_WriteCacheNoBatteryCBox.setEnabled(true);
        	m_WriteCacheMirroringCBox.setEnabled(m_WriteCacheNoBatteryCBox.isSelected());
        	m_WriteCacheNoBatteryCBox.addActionListener(this);        	
        }
	}

    /**
     Adds a checkbox, with an optional warning icon, to this panel.
     @param checkBoxName - the resource key of the checkbox text
     @param status - the status of the checkbox
     @param warnIcon - the warning icon if cache inactive, or null
     @param checkboxLeftMargin - true to indent the checkbox further
     @return - the newly added checkbox
     */
    private JCheckBox addJCheckBox(String checkBoxName,
                                   boolean status,
                                   JLabel warnIcon,
                                   boolean checkboxLeftMargin) {
        final String emptyString = "";
        GridBagConstraints constraints = new GridBagConstraints();

        // Each checkbox gets its own nested panel so its warning icon sits directly to its right,
        // and the nested panel becomes one full-width row of this panel.
        JPanel thisPanel = new JPanel(new GridBagLayout());
        JCheckBox checkbox = new JCheckBox(Resource.getString(checkBoxName), status);
 		constraints = new GridBagConstraints();
 		constraints.gridx = GridBagConstraints.RELATIVE;
 		constraints.weightx = 0.01;
 		constraints.weighty = 0;
 		constraints.fill = GridBagConstraints.HORIZONTAL;
 		constraints.gridwidth = -1;
 		((GridBagLayout)thisPanel.getLayout()).setConstraints(checkbox, constraints);
        thisPanel.add(checkbox);

        if (warnIcon != null) {
            warnIcon.setIcon(Resource.getIcon(getClass(), "ICON_VOL_PROP_LEGEND"));
            constraints = new GridBagConstraints();
            constraints.gridx = GridBagConstraints.RELATIVE;
            // Weight 1 lets the icon column absorb the extra width, which keeps the checkbox at
            // its natural size on the left.
            constraints.weightx = 1;
            constraints.weighty = 0;
            constraints.fill = GridBagConstraints.HORIZONTAL;
            constraints.anchor = GridBagConstraints.WEST;
            constraints.gridwidth = GridBagConstraints.REMAINDER;
            ((GridBagLayout)thisPanel.getLayout()).setConstraints(warnIcon, constraints);
            thisPanel.add(warnIcon);
            // The icon starts hidden, and callers set its visibility from the not-active flags.
            warnIcon.setVisible(false);
        }

        constraints = new GridBagConstraints();
        constraints.gridx = GridBagConstraints.RELATIVE;
        constraints.weightx = 0.01;
        constraints.weighty = 0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        // An indented row starts 35 pixels from the left instead of 20, which marks it as a
        // sub-option.
        if (checkboxLeftMargin) {
            constraints.insets = new Insets(1, 35, 1, 20);
        } else {
            constraints.insets = new Insets(1, 20, 1, 20);
        }
        ((GridBagLayout)getLayout()).setConstraints(thisPanel, constraints);
        add(thisPanel);
        return checkbox;
    }

    /** Get the size of the panel. */
    public Dimension getPanelSize()
    {
        // Reports the layout's preferred size, which reflects the rows that buildPanel added.
        return getPreferredSize();
    }
}
