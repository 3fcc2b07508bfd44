package zaltevo.v1153api1.sam.volume;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.GlobalPropertiesPanel;
import zaltevo.v1153api1.shared.WorkaroundJLabel;
import zaltevo.v1153api1.symbol.ControllerRedundancyMode;
import zaltevo.v1153api1.symbol.VolumeCache;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Panel with the cache settings of a volume.
 */

public class CacheSettingsPanel extends JPanel
  implements ActionListener, GlobalPropertiesPanel
{
    
      /* Object[] properties overview: */
      /**
       * [0] Is Read Cache Enabled (boolean)
       * [1] Is Write Cache Enabled (boolean)
       * [2] Is Write Cache Mirroring Enabled (boolean)
       * [3] Is Write Cache No Battery Enabled (boolean)
       * [4] Is Read Cache Prefetch Enabled (boolean)
       *
       */

    // Default initial values
    private final static boolean INIT_BOOL = false;
    private final static boolean INIT_ACTIVE = false;
    private final static int INIT_VAL = 0;


    public static final int NUMBER_OF_PROPERTIES                = 5;
    public static final int READCACHEENABLED                    = 0;
    public static final int WRITECACHEENABLED                   = 1;
    public static final int WRITECACHEMIRRORINGENABLED          = 2;
    public static final int WRITECACHENOBATTERYENABLED          = 3;
    public static final int CACHEREADPREFETCHENABLED            = 4;
    
    private boolean m_ReadCacheEnabled;
    private boolean m_WriteCacheEnabled;
    private boolean m_WriteCacheMirroring;
    private boolean m_WriteCacheNoBattery;
    private boolean m_ReadCacheNotActive;
    private boolean m_WriteCacheNotActive;
    private boolean m_MirrorNotActive;
    private boolean m_PreviousWriteCacheMirroring;
    private boolean m_PreviousWriteCacheNoBattery;
    private int m_Multiplier;
    private boolean m_IsThinVolume;

    private JCheckBox m_ReadCacheCBox;
    private JCheckBox m_WriteCacheCBox;
    private JCheckBox m_WriteCacheMirroringCBox;
    private JCheckBox m_WriteCacheNoBatteryCBox;
    private JLabel m_LegendLabel;
    private JLabel m_ReadCacheNotActiveIcon;
    private JLabel m_WriteCacheNotActiveIcon;
    private JLabel m_MirrorNotActiveIcon;
    private JCheckBox m_PrefetchCheckBox;
    private ControllerRedundancyMode m_RedundancyMode;
    
    public CacheSettingsPanel(boolean readCacheEnabled, boolean writeCacheEnabled, boolean writeCacheMirroring,
    		boolean writeCacheNoBattery, int multiplier, boolean readCacheNotActive,
    		boolean writeCacheNotActive, boolean mirrorNotActive, boolean isThinVolume, 
    		StorageArrayFacade saFacade){
    	m_ReadCacheEnabled = readCacheEnabled;
    	m_WriteCacheEnabled = writeCacheEnabled;
    	m_WriteCacheMirroring = writeCacheMirroring;
    	m_WriteCacheNoBattery = writeCacheNoBattery;
    	m_ReadCacheNotActive= readCacheNotActive;
    	m_WriteCacheNotActive =writeCacheNotActive;
    	m_MirrorNotActive = mirrorNotActive;
    	m_Multiplier = multiplier;
    	m_PreviousWriteCacheMirroring = writeCacheMirroring;
    	m_PreviousWriteCacheNoBattery = writeCacheNoBattery;
    	m_IsThinVolume = isThinVolume;
    	m_RedundancyMode = saFacade.getStorageArrayInfo().getFeatureParameters().getRedundancyMode();
    	
    	buildPanel(); 
    }


    public void actionPerformed(ActionEvent e){
        boolean isWriteEnabled = m_WriteCacheCBox.isSelected();
        m_WriteCacheMirroringCBox.setEnabled(isWriteEnabled && !m_IsThinVolume && m_RedundancyMode.getValue() != ControllerRedundancyMode.CTLR_REDUNDANCY_MODE_SIMPLEX);
        m_WriteCacheNoBatteryCBox.setEnabled(isWriteEnabled && !m_IsThinVolume);

		boolean isReadEnabled = m_ReadCacheCBox.isSelected();
		//disable prefetch if read caching is disabled or it's a thin volume
		m_PrefetchCheckBox.setEnabled(isReadEnabled && !m_IsThinVolume);
		//if the read cache was clicked
        if(e.getSource().equals(m_ReadCacheCBox)){
        	//if the read cache was just unselected
        	if(!isReadEnabled){
        		//  uncheck the prefetch
        		m_PrefetchCheckBox.setSelected(false);
        	} else { //the cache enable box was just selected
        		//if we want the cache to prefetch
    			if (m_Multiplier > 0){
    				//check prefetch
        			m_PrefetchCheckBox.setSelected(true);
        		//otherwise if none will be prefetched
        		} else {
        			//uncheck prefetch
        			m_PrefetchCheckBox.setSelected(false);

        		}
        	}
        }

        //if the write cache is clicked
        if(e.getSource().equals(m_WriteCacheCBox)){
        	
            if(!isWriteEnabled){
                m_PreviousWriteCacheNoBattery = m_WriteCacheNoBatteryCBox.isSelected();
                m_PreviousWriteCacheMirroring = m_WriteCacheMirroringCBox.isSelected();
                m_WriteCacheNoBatteryCBox.setSelected(false);
                m_WriteCacheMirroringCBox.setSelected(false);
            }
            else{
                m_WriteCacheNoBatteryCBox.setSelected(m_PreviousWriteCacheNoBattery);
                if (m_IsThinVolume)// for a thin volume, mirroring follows the controller redundancy mode
                {
                    m_WriteCacheMirroringCBox.setSelected(m_RedundancyMode.getValue() == ControllerRedundancyMode.CTLR_REDUNDANCY_MODE_DUPLEX);
                }
                else
                {
                    m_WriteCacheMirroringCBox.setSelected(m_PreviousWriteCacheMirroring);
                }
            }
        }
        
    }

    /**
     * Retrieves the current property settings for
     * this panel.
     * @return An object array with slots filled with the enabled values
     * of the panel.
     */
    public Object[] getProperties(){
        Object[] properties = new Object[NUMBER_OF_PROPERTIES];
        properties[READCACHEENABLED]            = new Boolean(m_ReadCacheCBox.isSelected());
        properties[WRITECACHEENABLED]           = new Boolean(m_WriteCacheCBox.isSelected());
        properties[WRITECACHEMIRRORINGENABLED]  = new Boolean(m_WriteCacheMirroringCBox.isSelected());
        properties[WRITECACHENOBATTERYENABLED]  = new Boolean(m_WriteCacheNoBatteryCBox.isSelected());
        properties[CACHEREADPREFETCHENABLED]    = new Boolean(m_PrefetchCheckBox.isSelected());
        return properties;
    }

    /**
     * Modifies the current config of the panel to match with what
     * is specified in the selectedItem object.
     * @param selectedItem The volume information that contains the
     * cache settings needed to configure the panel.
     *
     */
    public void updateProperties(Object selectedItem){
        VolumeCache volCache = ((VolumeInfo) selectedItem).getCache();

        m_ReadCacheEnabled = volCache.getReadCacheEnable();
        m_WriteCacheEnabled= volCache.getWriteCacheEnable();
        m_WriteCacheMirroring = volCache.getMirrorEnable();
        m_WriteCacheNoBattery = volCache.getCwob();
        m_Multiplier = volCache.getReadAheadMultiplier();

        m_ReadCacheNotActive = volCache.getReadCacheEnable() && !volCache.getReadCacheActive();
        m_WriteCacheNotActive = volCache.getWriteCacheEnable() && !volCache.getWriteCacheActive();
        m_MirrorNotActive = volCache.getMirrorEnable() && !volCache.getMirrorActive() &&
                volCache.getWriteCacheEnable();

        refreshPropertiesUI();
    }

    /**
     * Rebuilds the UI panel to match the current configuration of
     * the stored property values.
     */
    private void refreshPropertiesUI(){
      
        m_ReadCacheCBox.setSelected(m_ReadCacheEnabled);
        if(m_WriteCacheEnabled != m_WriteCacheCBox.isSelected())
        	m_WriteCacheCBox.doClick();
        m_WriteCacheMirroringCBox.setSelected(m_WriteCacheMirroring);
        m_WriteCacheNoBatteryCBox.setSelected(m_WriteCacheNoBattery);
        //if we want the cache to prefetch 
        if (m_Multiplier > 0)
        {
        		//check prefetch
        		m_PrefetchCheckBox.setSelected(true);
        }
        //otherwise if none will be prefetched
        else
        {
        		//uncheck prefetch
        		m_PrefetchCheckBox.setSelected(false);
        }
        
        m_ReadCacheNotActiveIcon.setVisible(m_ReadCacheNotActive);
        m_WriteCacheNotActiveIcon.setVisible(m_WriteCacheNotActive);
        m_MirrorNotActiveIcon.setVisible(m_MirrorNotActive);

        m_LegendLabel.setVisible(m_ReadCacheNotActive || m_WriteCacheNotActive || m_MirrorNotActive);
    }

    /**
     * Restores the panel's configuration values to their
     * default state.
     */
    public void initializeProperties(){
        m_ReadCacheEnabled                         = INIT_BOOL;
        m_WriteCacheEnabled                        = m_IsThinVolume && m_RedundancyMode.getValue() == ControllerRedundancyMode.CTLR_REDUNDANCY_MODE_DUPLEX;
        if (m_IsThinVolume)
        {
            m_WriteCacheMirroring = m_RedundancyMode.getValue() == ControllerRedundancyMode.CTLR_REDUNDANCY_MODE_DUPLEX;
        }
        else
        {
            m_WriteCacheMirroring = INIT_BOOL;
        }
        m_WriteCacheNoBattery                      = m_IsThinVolume ? false : INIT_BOOL;
        m_Multiplier                               = INIT_VAL;
        m_ReadCacheNotActive                       = INIT_BOOL;
        m_WriteCacheNotActive                      = INIT_BOOL;
        m_MirrorNotActive                          = INIT_BOOL;

        m_WriteCacheMirroringCBox.setSelected(m_WriteCacheMirroring);
        m_WriteCacheNoBatteryCBox.setSelected(m_WriteCacheNoBattery);
        refreshPropertiesUI();
    }

    /**
     * Constructs the UI components for this panel.
     */
    public void buildPanel(){
      
        GridBagLayout gridBagLayout  = new GridBagLayout();
        setLayout(gridBagLayout);

        // Cache CheckBox
        m_ReadCacheNotActiveIcon = new WorkaroundJLabel();
        m_ReadCacheCBox = addJCheckBox("VOLUME_CACHE_ENABLE_READ", m_ReadCacheEnabled, m_ReadCacheNotActiveIcon, false);
        m_ReadCacheCBox.setMnemonic(Resource.getChar("VOLUME_CACHE_ENABLE_READ_MNEMONIC"));

        //Prefetch CheckBox
		if(m_Multiplier > 0){
			m_PrefetchCheckBox = addJCheckBox("VOLUME_PROP_CACHE_PREFETCH",
										   true,
										   null,
                                           true);
		}
		else{
	    	m_PrefetchCheckBox = addJCheckBox("VOLUME_PROP_CACHE_PREFETCH",
										   false,
										   null,
                                           true);
		}
		m_PrefetchCheckBox.setMnemonic(Resource.getChar("VOLUME_PROP_CACHE_PREFETCH_MNEMONIC"));

      	setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
                  Resource.getString("GLOBAL_VOLUME_PROP_CACHE_BORDER")));

        // Write CacheCheckBox
        m_WriteCacheNotActiveIcon = new WorkaroundJLabel();
        m_WriteCacheCBox = addJCheckBox("VOLUME_CACHE_ENABLE_WRITE", m_WriteCacheEnabled, m_WriteCacheNotActiveIcon, false);
        m_WriteCacheCBox.setMnemonic(Resource.getChar("VOLUME_CACHE_ENABLE_WRITE_MNEMONIC"));

        // No Battery CheckBox
        m_WriteCacheNoBatteryCBox = addJCheckBox("VOLUME_CACHE_WITHOUT_BATTERIES", m_WriteCacheNoBattery, null, true);
        m_WriteCacheNoBatteryCBox.setMnemonic(Resource.getChar("VOLUME_CACHE_NO_BATTERIES_MNEMONIC"));

        // Mirroring Checkbox
        m_MirrorNotActiveIcon = new WorkaroundJLabel();
        m_WriteCacheMirroringCBox = addJCheckBox("VOLUME_CACHE_WITH_MIRRORING", m_WriteCacheMirroring, m_MirrorNotActiveIcon, true);
        m_WriteCacheMirroringCBox.setMnemonic(Resource.getChar("VOLUME_CACHE_WITH_MIRRORING_MNEMONIC"));

        // Legend Label
        m_LegendLabel = new WorkaroundJLabel(Resource.getString("VOLUME_PROP_LEGEND"));
        m_LegendLabel.setIcon(Resource.getIcon("ICON_VOL_PROP_LEGEND"));
        m_LegendLabel.setVisible(false);

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx   = GridBagConstraints.RELATIVE;
        gbc.weightx = 0.01;
        gbc.weighty = 0;
        gbc.anchor  = GridBagConstraints.WEST;
        gbc.fill    = GridBagConstraints.HORIZONTAL;
        gbc.gridwidth  = GridBagConstraints.REMAINDER;
        gbc.insets  = new Insets(1, 20, 1, 20);
        gridBagLayout.setConstraints(m_LegendLabel, gbc);
        add(m_LegendLabel);

        m_ReadCacheNotActiveIcon.setVisible(m_ReadCacheNotActive);
        m_WriteCacheNotActiveIcon.setVisible(m_WriteCacheNotActive);
        m_MirrorNotActiveIcon.setVisible(m_MirrorNotActive);
        m_LegendLabel.setVisible(m_ReadCacheNotActive || m_WriteCacheNotActive || m_MirrorNotActive);
        if(m_RedundancyMode.getValue() == ControllerRedundancyMode.CTLR_REDUNDANCY_MODE_SIMPLEX)
        {
             m_WriteCacheMirroringCBox.setEnabled(false);
        }
        else
        {
        	  m_WriteCacheMirroringCBox.setEnabled(m_WriteCacheCBox.isSelected());
        }
        m_WriteCacheNoBatteryCBox.setEnabled(m_WriteCacheCBox.isSelected());
		//prefetch is only enabled while read caching is on
		m_PrefetchCheckBox.setEnabled(m_ReadCacheCBox.isSelected()&&!m_IsThinVolume);// never enabled for a thin volume
    	
        m_WriteCacheCBox.addActionListener(this);
        m_ReadCacheCBox.addActionListener(this);
        if (m_IsThinVolume)
        {
            m_WriteCacheNoBatteryCBox.setEnabled(false);
            m_WriteCacheMirroringCBox.setEnabled(false);
        }
    }

    /**
     * Creates a check box and adds it to this panel.
     * @param keyString The string key of the check box text.
     * @param state The state of the check box.
     * @param iconLabel An optional label shown next to the check box, or null.
     * @param addExtraInsets True if the check box is indented further.
     * @return The new check box.
     */
    private JCheckBox addJCheckBox(String keyString,
                                 boolean state,
                                 JLabel iconLabel,
                                 boolean addExtraInsets){
        GridBagConstraints gbc = new GridBagConstraints();

        JPanel newPanel = new JPanel(new GridBagLayout());
        JCheckBox newCheckBox = new JCheckBox(Resource.getString(keyString), state);

        gbc = new GridBagConstraints();
        gbc.gridx   = GridBagConstraints.RELATIVE;
        gbc.weightx = 0.01;
        gbc.weighty = 0;
        gbc.fill    = GridBagConstraints.HORIZONTAL;
        gbc.gridwidth  = GridBagConstraints.RELATIVE;
        ((GridBagLayout) newPanel.getLayout()).setConstraints(newCheckBox, gbc);

        newPanel.add(newCheckBox);

        if(iconLabel != null){
            iconLabel.setIcon(Resource.getIcon("ICON_VOL_PROP_LEGEND"));

            gbc = new GridBagConstraints();
            gbc.gridx   = GridBagConstraints.RELATIVE;
            gbc.weightx = 1;
            gbc.weighty = 0;
            gbc.fill    = GridBagConstraints.HORIZONTAL;
            gbc.anchor  = GridBagConstraints.WEST;
            gbc.gridwidth  = GridBagConstraints.REMAINDER;
            ((GridBagLayout) newPanel.getLayout()).setConstraints(iconLabel, gbc);

            newPanel.add(iconLabel);
            iconLabel.setVisible(false);
        }
        gbc = new GridBagConstraints();
        gbc.gridx   = GridBagConstraints.RELATIVE;
        gbc.weightx = 0.01;
        gbc.weighty = 0;
        gbc.fill    = GridBagConstraints.HORIZONTAL;
        gbc.gridwidth  = GridBagConstraints.REMAINDER;
        if(addExtraInsets)
            gbc.insets  = new Insets(1, 35, 1, 20);
        else
            gbc.insets  = new Insets(1, 20, 1, 20);
        ((GridBagLayout) getLayout()).setConstraints(newPanel, gbc);

        add(newPanel);
        return newCheckBox;
    }
    
    public Dimension getPanelSize(){
                return getPreferredSize();
     }
}
