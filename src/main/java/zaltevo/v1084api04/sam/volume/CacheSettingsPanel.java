package zaltevo.v1084api04.sam.volume;

import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.util.GlobalPropertiesPanel;
import zaltevo.v1084api04.shared.WorkaroundJLabel;
import zaltevo.v1084api04.symbol.ControllerRedundancyMode;
import zaltevo.v1084api04.symbol.VolumeCache;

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

public class CacheSettingsPanel extends JPanel
    implements ActionListener,GlobalPropertiesPanel
{
    private static final boolean INIT_BOOL = false;
    private static final boolean INIT_ACTIVE = false;
    private static final int INIT_VAL = 0;

    // Define the indexes of each change and potential change.
    public static final int NUMBER_OF_PROPERTIES = 5;
    public static final int READCACHEENABLED = 0;
    public static final int WRITECACHEENABLED = 1;
    public static final int WRITECACHEMIRRORINGENABLED = 2;
    public static final int WRITECACHENOBATTERYENABLED = 3;
    public static final int CACHEREADPREFETCHENABLED = 4;

    // These are the values that are on a per volume basis.
    private boolean m_ReadCacheEnabled;
    private boolean m_WriteCacheEnabled;
    private boolean m_WriteCacheMirroring;
    private boolean m_WriteCacheNoBattery;
    private boolean m_ReadCacheNotActive;
    private boolean m_WriteCacheNotActive;
    private boolean m_MirrorNotActive;

    // The write cache mirroring and battery can't be set to 
    // enabled if the write cache is not enabled, but we want to remember what they
    // were.
    private boolean m_PreviousWriteCacheMirroring; // m_PreviousWriteCacheMirroring is used when we toggle write cache on and off
    private boolean m_PreviousWriteCacheNoBattery; // m_PreviousWriteCacheNoBattery is used when we toggle write cache on and off

    private int m_Multiplier;
    private boolean m_IsThinVolume;
    private JCheckBox m_ReadCacheCBox;
    private JCheckBox m_WriteCacheCBox;
    private JCheckBox m_WriteCacheMirroringCBox;
    private JCheckBox m_WriteCacheNoBatteryCBox;
    private JLabel m_LegendLabel; // the label/legend for the icon.
    private JLabel m_ReadCacheNotActiveIcon;
    private JLabel m_WriteCacheNotActiveIcon;
    private JLabel m_MirrorNotActiveIcon;
    private JCheckBox m_PrefetchCheckBox;

    private ControllerRedundancyMode  m_RedundancyMode;

    /**
	 * Creates the panel with the given cache settings.
	 */
    public CacheSettingsPanel(boolean readCacheEnabled,boolean writeCacheEnabled,boolean writeCacheMirroringEnabled,boolean writeCacheNoBatteryEnabled,int mult,boolean readCacheNotActive,boolean writeCacheNotActive,boolean mirrorNotActive,boolean isThinVolume, StorageArrayFacade facade)
{
	super();
	m_ReadCacheEnabled = readCacheEnabled;
	m_WriteCacheEnabled = writeCacheEnabled;
	m_WriteCacheMirroring = writeCacheMirroringEnabled;
	m_WriteCacheNoBattery = writeCacheNoBatteryEnabled;
	m_ReadCacheNotActive = readCacheNotActive;
	m_WriteCacheNotActive = writeCacheNotActive;
	m_MirrorNotActive = mirrorNotActive;
  m_Multiplier = mult;
	m_PreviousWriteCacheMirroring = writeCacheMirroringEnabled;
	m_PreviousWriteCacheNoBattery = writeCacheNoBatteryEnabled;
  m_IsThinVolume = isThinVolume;       
  //set the controller's redundancy mode
  m_RedundancyMode = facade.getStorageArrayInfo().getFeatureParameters().getRedundancyMode();
  //construct the panel
  buildPanel();
}

	/*
	 * If the write caching checkbox is toggled, the mirroring and no battery fields must be 
	 * enabled/disabled. If the read cache checkbox is toggled, the prefetch fields must be
	 * enabled/disabled.
	 * @param e the ActionEvent
	 */

   public void actionPerformed(ActionEvent e)
   {
	    boolean ischecked = m_WriteCacheCBox.isSelected();

			m_WriteCacheMirroringCBox.setEnabled(ischecked && !m_IsThinVolume && m_RedundancyMode.getValue() != 2);
			m_WriteCacheNoBatteryCBox.setEnabled(ischecked && !m_IsThinVolume);
			
      boolean prefetchEnableState = m_ReadCacheCBox.isSelected();

      m_PrefetchCheckBox.setEnabled(prefetchEnableState && !m_IsThinVolume);
      
      if (e.getSource().equals(m_ReadCacheCBox))   
      {
         if (!prefetchEnableState)           
         {
            m_PrefetchCheckBox.setSelected(false);
         }
         else if (m_Multiplier > 0)
         {
            m_PrefetchCheckBox.setSelected(true);            
         }
         else
         {
            m_PrefetchCheckBox.setSelected(false);
         }
      }

			if (e.getSource().equals(m_WriteCacheCBox)) 
			{
				if (!ischecked)           
				{
					m_PreviousWriteCacheNoBattery = m_WriteCacheNoBatteryCBox.isSelected();
					m_PreviousWriteCacheMirroring = m_WriteCacheMirroringCBox.isSelected();

					m_WriteCacheNoBatteryCBox.setSelected(false);	// can't have no battery or mirroring setting unless 
					m_WriteCacheMirroringCBox.setSelected(false);	// write cache is enabled
				}
				else
				{
					m_WriteCacheNoBatteryCBox.setSelected(m_PreviousWriteCacheNoBattery);
          
          if (m_IsThinVolume)
          {
            // redundancy mode value 1: dual active controllers
            m_WriteCacheMirroringCBox.setSelected(m_RedundancyMode.getValue() == 1);
          }
          else
          {
            m_WriteCacheMirroringCBox.setSelected(m_PreviousWriteCacheMirroring);
          }
				}
			}	
	}

    /**
     * Get the changes
     * 
     * @return A data object that holds all the changes in the panel.
     */
    public Object[] getProperties()
    {
        Object props[] = new Object[NUMBER_OF_PROPERTIES];

        props[READCACHEENABLED] = new Boolean(m_ReadCacheCBox.isSelected());
        props[WRITECACHEENABLED] = new Boolean(m_WriteCacheCBox.isSelected());
        props[WRITECACHEMIRRORINGENABLED] = new Boolean(m_WriteCacheMirroringCBox.isSelected());
        props[WRITECACHENOBATTERYENABLED] = new Boolean(m_WriteCacheNoBatteryCBox.isSelected());
        props[CACHEREADPREFETCHENABLED] = new Boolean(m_PrefetchCheckBox.isSelected());

        return props;
    }
    
    /**
     * Populate the properties of the panel from the static data object.  This function is
     * called during a refresh/update of the frame to update this panel if a
     * property of any of the selected volumes changes.
     * 
     * @param info The static properties for the volumes.
     */
    public void updateProperties(Object info)
    {
        //set the fields to the current configuration
        VolumeCache vc = ((VolumeInfo)info).getCache();

       //set the instance variables
        m_ReadCacheEnabled = vc.getReadCacheEnable();
        m_WriteCacheEnabled = vc.getWriteCacheEnable();
        m_WriteCacheMirroring = vc.getMirrorEnable();
        m_WriteCacheNoBattery = vc.getCwob();
        m_Multiplier = vc.getReadAheadMultiplier();
        m_ReadCacheNotActive = vc.getReadCacheEnable() && !vc.getReadCacheActive();
        m_WriteCacheNotActive = vc.getWriteCacheEnable() && !vc.getWriteCacheActive();
        m_MirrorNotActive = vc.getMirrorEnable() && !vc.getMirrorActive() && vc.getWriteCacheEnable();

        //update the UI
	      refreshPropertiesUI();
    }

    private void refreshPropertiesUI()
    {
        // set the selected attribute for the read and write caching
        m_ReadCacheCBox.setSelected(m_ReadCacheEnabled);
        if (m_WriteCacheEnabled != m_WriteCacheCBox.isSelected())
            m_WriteCacheCBox.doClick();
        m_WriteCacheMirroringCBox.setSelected(m_WriteCacheMirroring);
        m_WriteCacheNoBatteryCBox.setSelected(m_WriteCacheNoBattery);

        if (m_Multiplier > 0)
            m_PrefetchCheckBox.setSelected(true);
        else
            m_PrefetchCheckBox.setSelected(false);
        
            
        // and set the other active components
        m_ReadCacheNotActiveIcon.setVisible(m_ReadCacheNotActive);
        m_WriteCacheNotActiveIcon.setVisible(m_WriteCacheNotActive);
        m_MirrorNotActiveIcon.setVisible(m_MirrorNotActive);

        // Set the visibility
        m_LegendLabel.setVisible(m_ReadCacheNotActive || m_WriteCacheNotActive || m_MirrorNotActive);

            
    }

    /**
     * Set the selected attributes for the checkboxes
     */
    public void initializeProperties()
    {
        // set the instance variables.
        m_ReadCacheEnabled = INIT_BOOL;
        m_WriteCacheEnabled = m_IsThinVolume && (m_RedundancyMode.getValue() == 1);        
        m_WriteCacheMirroring = m_IsThinVolume ? (m_RedundancyMode.getValue() == 1) : INIT_BOOL;
        m_WriteCacheNoBattery = m_IsThinVolume ? INIT_BOOL : INIT_BOOL;
        m_Multiplier = 0;

        m_ReadCacheNotActive = INIT_ACTIVE;
        m_WriteCacheNotActive = INIT_ACTIVE;
        m_MirrorNotActive = INIT_ACTIVE;
        
        //set the fields to their init values
        m_WriteCacheMirroringCBox.setSelected(m_WriteCacheMirroring);
        m_WriteCacheNoBatteryCBox.setSelected(m_WriteCacheNoBattery);
            
        refreshPropertiesUI();
    }
    
    /**
     * This will create all the subcomponents of the panel.  This will create the
     * layout that the panel will use to control the placement of all the
     * components that it holds.  This method is called from the constructor.
     */
    public void buildPanel()
    {
        GridBagLayout layout = new GridBagLayout();
        setLayout(layout);

        //Cache setting Panel
        m_ReadCacheNotActiveIcon =  new WorkaroundJLabel();
        m_ReadCacheCBox = addJCheckBox("VOLUME_CACHE_ENABLE_READ",m_ReadCacheEnabled,m_ReadCacheNotActiveIcon,false);
        m_ReadCacheCBox.setMnemonic(Resource.getChar("VOLUME_CACHE_ENABLE_READ_MNEMONIC"));
        if (m_Multiplier > 0)
        {
            m_PrefetchCheckBox = addJCheckBox("VOLUME_PROP_CACHE_PREFETCH",true,null,true);
        }
        else
        {
            m_PrefetchCheckBox = addJCheckBox("VOLUME_PROP_CACHE_PREFETCH",false,null,true);
        }

        m_PrefetchCheckBox.setMnemonic(Resource.getChar("VOLUME_PROP_CACHE_PREFETCH_MNEMONIC"));
        this.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
                    Resource.getString("GLOBAL_VOLUME_PROP_CACHE_BORDER")));

        // Write caching
        m_WriteCacheNotActiveIcon =  new WorkaroundJLabel();
        m_WriteCacheCBox = addJCheckBox("VOLUME_CACHE_ENABLE_WRITE",m_WriteCacheEnabled,m_WriteCacheNotActiveIcon,false);
        m_WriteCacheCBox.setMnemonic(Resource.getChar("VOLUME_CACHE_ENABLE_WRITE_MNEMONIC"));
        m_WriteCacheNoBatteryCBox = addJCheckBox("VOLUME_CACHE_WITHOUT_BATTERIES", m_WriteCacheNoBattery,null,true);
        m_WriteCacheNoBatteryCBox.setMnemonic(Resource.getChar("VOLUME_CACHE_NO_BATTERIES_MNEMONIC"));

        m_MirrorNotActiveIcon =  new WorkaroundJLabel();
        m_WriteCacheMirroringCBox = addJCheckBox("VOLUME_CACHE_WITH_MIRRORING", m_WriteCacheMirroring,m_MirrorNotActiveIcon,true);
        m_WriteCacheMirroringCBox.setMnemonic(Resource.getChar("VOLUME_CACHE_WITH_MIRRORING_MNEMONIC"));

        // Set up the label and add the label to the legend
        m_LegendLabel = new WorkaroundJLabel(Resource.getString("VOLUME_PROP_LEGEND"));
        m_LegendLabel.setIcon(Resource.getIcon("ICON_VOL_PROP_LEGEND"));
        m_LegendLabel.setVisible(false); // turned off by default

        GridBagConstraints gbc = new GridBagConstraints();

        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.weightx = .01;
        gbc.weighty = 0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridwidth = 0; //Makes the component the last one in its row
        gbc.insets = new Insets(1, 20, 1, 20);
        layout.setConstraints(m_LegendLabel,gbc);
        add(m_LegendLabel);

        m_ReadCacheNotActiveIcon.setVisible(m_ReadCacheNotActive);
        m_WriteCacheNotActiveIcon.setVisible(m_WriteCacheNotActive);
        m_MirrorNotActiveIcon.setVisible(m_MirrorNotActive);
        m_LegendLabel.setVisible(m_ReadCacheNotActive || m_WriteCacheNotActive || m_MirrorNotActive);
        
        // Mirroring is unavailable in redundancy mode value 2 (simplex)
        if (m_RedundancyMode.getValue() == 2)
            m_WriteCacheMirroringCBox.setEnabled(false);
        else             
            m_WriteCacheMirroringCBox.setEnabled(m_WriteCacheCBox.isSelected());
            
        m_WriteCacheNoBatteryCBox.setEnabled(m_WriteCacheCBox.isSelected());
        m_PrefetchCheckBox.setEnabled(m_ReadCacheCBox.isSelected() && !m_IsThinVolume);

        // Now add the local action listeners
        m_WriteCacheCBox.addActionListener(this);   //register a listener for the checkboxes
        m_ReadCacheCBox.addActionListener(this);

        if (m_IsThinVolume) 
        {
          m_WriteCacheNoBatteryCBox.setEnabled(false);
          m_WriteCacheMirroringCBox.setEnabled(false);
        }   
            
    }

    /***
     * Private method for creating a checkbox and adding it to the panel
     */
    private JCheckBox addJCheckBox(String key,boolean initval,JLabel legendLabel,boolean indent)
    {
        GridBagConstraints gbc = new GridBagConstraints();
        JPanel chbPanel = new JPanel(new GridBagLayout());
        JCheckBox jcb = new JCheckBox(Resource.getString(key),initval);

        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.weightx = 0.01;
        gbc.weighty = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridwidth = GridBagConstraints.RELATIVE;

        ((GridBagLayout)chbPanel.getLayout()).setConstraints(jcb,gbc);
        chbPanel.add(jcb);

        if(legendLabel != null)
        {
            legendLabel.setIcon(Resource.getIcon("ICON_VOL_PROP_LEGEND"));
            gbc = new GridBagConstraints();

            gbc.gridx = GridBagConstraints.RELATIVE;
            gbc.weightx = 1.0;
            gbc.weighty = 0;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.anchor = GridBagConstraints.WEST;
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            ((GridBagLayout)chbPanel.getLayout()).setConstraints(legendLabel,gbc);
            chbPanel.add(legendLabel);
            legendLabel.setVisible(false); // turned off by default
        }

        gbc = new GridBagConstraints();
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.weightx = 0.01;
        gbc.weighty = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridwidth = GridBagConstraints.REMAINDER;

        if(indent)
        {
            gbc.insets = new Insets(1, 35, 1, 20);
        }
        else
        {
            gbc.insets = new Insets(1, 20, 1, 20);
        }
        ((GridBagLayout)getLayout()).setConstraints(chbPanel,gbc);
        add(chbPanel);

        return jcb;
    }

    /**
     * @return The preferred size of the panel.
     */
    public Dimension getPanelSize(){
        return getPreferredSize();
    }
}
