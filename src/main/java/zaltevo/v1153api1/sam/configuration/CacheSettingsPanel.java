package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.sam.util.SpinBox;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.GlobalPropertiesPanel;
import zaltevo.v1153api1.shared.WorkaroundJLabel;
import zaltevo.v1153api1.symbol.VolumeCache;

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
  * Property panel that displays the caching settings.
  */

public class CacheSettingsPanel extends JPanel implements ActionListener, GlobalPropertiesPanel
{
    private static final boolean INIT_BOOL = false;

    private static final boolean INIT_ACTIVE = false;

    private static final int INIT_VAL = 0;

    /*************************************************************************
     * Index constants that represent properties.
     *************************************************************************/

    /** Number of properties set by this component. */
    public static final int NUMBER_OF_PROPERTIES = 5;

    /** Enable cache for reads.  */
    public static final int READCACHEENABLED             = 0;

    /** Enable cache for writes.  */
    public static final int WRITECACHEENABLED            = 1;

    /** Enable cache mirroring if cache for writes is enabled. */
    public static final int WRITECACHEMIRRORINGENABLED   = 2;

    /** Enable cache for writes without batteries if controller batteries fail. */
    public static final int WRITECACHENOBATTERYENABLED   = 3;

    /** Read-ahead multiplier.  */
    public static final int MULTIPLIER                   = 4;

    /*************************************************************************
     * Class Variables
     *************************************************************************/

    private boolean m_ReadCacheEnabled;

    private boolean m_WriteCacheEnabled;

    private boolean m_WriteCacheMirroring;

    private boolean m_WriteCacheNoBattery;

    private boolean m_ReadCacheNotActive;

    private boolean m_WriteCacheNotActive;

    private boolean m_MirrorNotActive;

    private boolean m_BatteryInConfig;

    private boolean m_PreviousWriteCacheMirroring;

    private boolean m_PreviousWriteCacheNoBattery;

    private int m_Multiplier;

    private int m_MaxMultiplier;

    private JCheckBox m_ReadCacheCBox;

    private JCheckBox m_WriteCacheCBox;

    private JCheckBox m_WriteCacheMirroringCBox;

    private JCheckBox m_WriteCacheNoBatteryCBox;

    private JLabel m_LegendLabel;

    private JLabel m_ReadCacheNotActiveIcon;

    private JLabel m_WriteCacheNotActiveIcon;

    private JLabel m_MirrorNotActiveIcon;

    private SpinBox m_MultiplierSpinBox;

    /**************************************************************************
     * CacheSettingsPanel
     **************************************************************************/
    public CacheSettingsPanel( boolean readCacheEnabled,
                          boolean writeCacheEnabled,
                          boolean writeCacheMirroring,
                          boolean writeCacheNoBattery,
                          int     multiplier,
                          int     maxMultiplier,
                          boolean readCacheNotActive,
                          boolean writeCacheNotActive,
                          boolean mirrorNotActive,
                          boolean batteryInConfig )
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
        m_PreviousWriteCacheMirroring = writeCacheMirroring;
        m_PreviousWriteCacheNoBattery = writeCacheNoBattery;

        buildPanel();
    }

    /**************************************************************************
      * actionPerformed - handling the enables
      *
      *************************************************************************/
    public void actionPerformed( ActionEvent e )
    {
        if( m_BatteryInConfig )
        {
            boolean isSelected = m_WriteCacheCBox.isSelected();

            // in case that there are batteries in the device, the write cache enable is clicked.
            m_WriteCacheMirroringCBox.setEnabled( isSelected );
            m_WriteCacheNoBatteryCBox.setEnabled( isSelected );

            if( !isSelected )
            {
                // in case it is not selected disable mirroring
                m_PreviousWriteCacheNoBattery = m_WriteCacheNoBatteryCBox.isSelected();     // save for re-set if re-enabled
                m_PreviousWriteCacheMirroring = m_WriteCacheMirroringCBox.isSelected();        // save for reset in case needed...
                m_WriteCacheNoBatteryCBox.setSelected( false );
                m_WriteCacheMirroringCBox.setSelected( false );
            }
            else
            {
                m_WriteCacheNoBatteryCBox.setSelected( m_PreviousWriteCacheNoBattery );
                m_WriteCacheMirroringCBox.setSelected( m_PreviousWriteCacheMirroring );
            }
        }
        else
        {
            boolean isSelected = m_WriteCacheNoBatteryCBox.isSelected();

            // in case that there are no batteries in the device, the write cache without batteries is clicked.
            // the write cache follows it. Also update accordingly
            m_WriteCacheCBox.setSelected( isSelected );
            m_WriteCacheMirroringCBox.setEnabled( isSelected );

            if( !isSelected )
            {
                // in case it is not selected disable mirroring
                m_PreviousWriteCacheMirroring = m_WriteCacheMirroringCBox.isSelected();        // save for reset in case needed...
                m_WriteCacheMirroringCBox.setSelected( false );
            }
            else
            {
                m_WriteCacheMirroringCBox.setSelected( m_PreviousWriteCacheMirroring );
            }
        }
    }

    /**************************************************************************
     * getProperties
     *
     * @return Values of Cache
     *************************************************************************/
    public Object[] getProperties( )
    {
        Object[] properties = new Object[NUMBER_OF_PROPERTIES];

        properties[READCACHEENABLED] = new Boolean(m_ReadCacheCBox.isSelected( ));
        properties[WRITECACHEENABLED] = new Boolean(m_WriteCacheCBox.isSelected( ));
        properties[WRITECACHEMIRRORINGENABLED] = new Boolean(m_WriteCacheMirroringCBox.isSelected( ));
        properties[WRITECACHENOBATTERYENABLED] = new Boolean(m_WriteCacheNoBatteryCBox.isSelected( ));
        properties[MULTIPLIER] = new Integer(m_MultiplierSpinBox.getValue( ));

        return properties;
    }

    /**************************************************************************
     * updateProperties
     *
     * Updates the properties stored by this panel.
     * @param properties
     *************************************************************************/
    public void updateProperties( Object properties )
    {
        VolumeCache cache = ((VolumeInfo)properties).getCache();

        m_ReadCacheEnabled = cache.getReadCacheEnable( );
        m_WriteCacheEnabled = cache.getWriteCacheEnable( );
        m_WriteCacheMirroring = cache.getMirrorEnable( );
        m_WriteCacheNoBattery = cache.getCwob( );
        m_Multiplier = cache.getReadAheadMultiplier( );

        // If caching was enabled but the cache isn't actually active,
        // turn on the non-active flags so we can display the appropriate message.
        m_ReadCacheNotActive = cache.getReadCacheEnable( ) && !cache.getReadCacheActive( );
        m_WriteCacheNotActive = cache.getWriteCacheEnable( ) && !cache.getWriteCacheActive( );
        m_MirrorNotActive = cache.getMirrorEnable( ) && !cache.getMirrorActive( ) &&
                cache.getWriteCacheEnable( );

        refreshPropertiesUI( );
    }

    /**************************************************************************
     * refreshPropertiesUI
     *************************************************************************/
    private void refreshPropertiesUI( )
    {
        m_ReadCacheCBox.setSelected( m_ReadCacheEnabled );
        if( m_WriteCacheEnabled != m_WriteCacheCBox.isSelected( ) )
        {
            m_WriteCacheCBox.doClick( );
        }
        m_WriteCacheMirroringCBox.setSelected( m_WriteCacheMirroring );
        m_WriteCacheNoBatteryCBox.setSelected( m_WriteCacheNoBattery );
        if( !m_BatteryInConfig )
        {
            m_WriteCacheMirroringCBox.setEnabled( m_WriteCacheNoBatteryCBox.isSelected( ) );
        }
        m_MultiplierSpinBox.setPosition( m_Multiplier );

        m_ReadCacheNotActiveIcon.setVisible( m_ReadCacheNotActive );
        m_WriteCacheNotActiveIcon.setVisible( m_WriteCacheNotActive );
        m_MirrorNotActiveIcon.setVisible( m_MirrorNotActive );
        m_LegendLabel.setVisible( m_ReadCacheNotActive ||
                                   m_WriteCacheNotActive ||
                                   m_MirrorNotActive );
    }

     /*************************************************************************
     * initializeProperties
     ************************************************************************/
    public void initializeProperties( )
    {
        m_ReadCacheEnabled = INIT_BOOL;
        m_WriteCacheEnabled = INIT_BOOL;
        m_WriteCacheMirroring = INIT_BOOL;
        m_WriteCacheNoBattery = INIT_BOOL;
        m_Multiplier = INIT_VAL;

        m_ReadCacheNotActive = INIT_ACTIVE;
        m_WriteCacheNotActive = INIT_ACTIVE;
        m_MirrorNotActive = INIT_ACTIVE;

        refreshPropertiesUI( );
    }

    /**************************************************************************
     * buildPanel
     *
     * Display the panel information based on the data passed in
     *************************************************************************/
    public void buildPanel( )
    {
        GridBagLayout panelLay = new GridBagLayout( );

        JLabel label = null;

        // setup the main panel
        setLayout( panelLay );

        // put up the read cache enable
        m_ReadCacheNotActiveIcon = new WorkaroundJLabel();
        m_ReadCacheCBox = addJCheckBox( "VOLUME_CACHE_ENABLE_READ",
                                        m_ReadCacheEnabled,
                                        m_ReadCacheNotActiveIcon,
                                        false);
        m_ReadCacheCBox.setMnemonic( Resource.getChar("VOLUME_CACHE_ENABLE_READ_MNEMONIC") );

        // put up the write cache enable
        m_WriteCacheNotActiveIcon = new WorkaroundJLabel();
        m_WriteCacheCBox = addJCheckBox( "VOLUME_CACHE_ENABLE_WRITE",
                                        m_WriteCacheEnabled,
                                        m_WriteCacheNotActiveIcon,
                                        false);
        m_WriteCacheCBox.setMnemonic( Resource.getChar("VOLUME_CACHE_ENABLE_WRITE_MNEMONIC") );

        // put up the write cache no batteries enable
        if( m_BatteryInConfig )
        {
            // in case that there are batteries in the device, the write cache enable is clicked.
            m_WriteCacheNoBatteryCBox = addJCheckBox( "VOLUME_CACHE_WITHOUT_BATTERIES",
                                                      m_WriteCacheNoBattery,
                                                      null,
                                                      true);
        }
        else
        {
            // in case that there are no batteries in the device, the write cache without batteries is clicked.
            // the write cache check box is hidden and follows it.
            m_WriteCacheCBox.setVisible( false );
            m_WriteCacheNoBatteryCBox = addJCheckBox( "VOLUME_CACHE_WITHOUT_BATTERIES",
                                                      m_WriteCacheNoBattery,
                                                      null,
                                                      false);
        }
        m_WriteCacheNoBatteryCBox.setMnemonic( Resource.getChar("VOLUME_CACHE_NO_BATTERIES_MNEMONIC") );

        // put up the write cache mirroring enable
        m_MirrorNotActiveIcon = new WorkaroundJLabel();
        m_WriteCacheMirroringCBox =  addJCheckBox( "VOLUME_CACHE_WITH_MIRRORING",
                                                   m_WriteCacheMirroring,
                                                   m_MirrorNotActiveIcon,
                                                   true);
        m_WriteCacheMirroringCBox.setMnemonic( Resource.getChar("VOLUME_CACHE_WITH_MIRRORING_MNEMONIC") );

        // now put up the legend, which is only visible if necessary
        m_LegendLabel = new WorkaroundJLabel( Resource.getString( "VOLUME_PROP_LEGEND" ) );
        m_LegendLabel.setIcon( Resource.getIcon( getClass( ), "ICON_VOL_PROP_LEGEND" ) );
        m_LegendLabel.setVisible( false );
        {
            GridBagConstraints gbc = new GridBagConstraints( );
            gbc.gridx = GridBagConstraints.RELATIVE;
            gbc.weightx = 0.01;
            gbc.weighty = 0.0;
            gbc.anchor = GridBagConstraints.WEST;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbc.insets = new Insets( 1, 20, 1, 20 );
            panelLay.setConstraints( m_LegendLabel, gbc );
            add( m_LegendLabel );
        }
        m_ReadCacheNotActiveIcon.setVisible( m_ReadCacheNotActive );
        m_WriteCacheNotActiveIcon.setVisible( m_WriteCacheNotActive );
        m_MirrorNotActiveIcon.setVisible( m_MirrorNotActive );
        m_LegendLabel.setVisible( m_ReadCacheNotActive ||
                                   m_WriteCacheNotActive ||
                                   m_MirrorNotActive );

        // put up the MULTIPLIER data
        m_MultiplierSpinBox = new SpinBox( );
        m_MultiplierSpinBox.setMinimum( 0 );
        m_MultiplierSpinBox.setMaximum( m_MaxMultiplier );
        m_MultiplierSpinBox.setPosition( m_Multiplier );
        m_MultiplierSpinBox.setIncrement( 1 );
        m_MultiplierSpinBox.setMaximumLength( 5 );

        {
            GridBagConstraints gbc = new GridBagConstraints( );
            gbc.gridx = GridBagConstraints.RELATIVE;
            gbc.weightx = 0.0;
            gbc.weighty = 0.0;
            gbc.fill = GridBagConstraints.NONE;
            gbc.anchor = GridBagConstraints.WEST;
            gbc.gridwidth = GridBagConstraints.RELATIVE;
            gbc.insets = new Insets( 15, 20, 13, 0 );
            panelLay.setConstraints( m_MultiplierSpinBox, gbc );
            add( m_MultiplierSpinBox );
        }

        Object[] objects = new Object[1];
        objects[0] = Integer.toString( m_MaxMultiplier );
        label = new WorkaroundJLabel( MessageFormat.format( Resource.getString("VOLUME_PROP_CACHE_MULTIPLIER"), objects) );
        label.setDisplayedMnemonic( Resource.getChar("VOLUME_PROP_CACHE_MULTIPLIER_MNEMONIC" ) );
        label.setLabelFor( m_MultiplierSpinBox );
        {
            GridBagConstraints gbc = new GridBagConstraints( );
            gbc.gridx = GridBagConstraints.RELATIVE;
            gbc.weightx = 0.01;
            gbc.weighty = 0.0;
            gbc.anchor = GridBagConstraints.WEST;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbc.insets = new Insets( 15, 5, 13, 20 );
            panelLay.setConstraints(label, gbc);
            add( label );
        }

        // setup border
        setBorder( new TitledBorder( Resource.getString("GLOBAL_VOLUME_PROP_CACHE_BORDER") ) );

        if( m_BatteryInConfig )
        {
            // in case that there are batteries in the device, the write cache enable is clicked.
            m_WriteCacheMirroringCBox.setEnabled( m_WriteCacheCBox.isSelected() );
            m_WriteCacheNoBatteryCBox.setEnabled( m_WriteCacheCBox.isSelected() );

            m_WriteCacheCBox.addActionListener( this );
        }
        else
        {
            // in case that there are no batteries in the device, the write cache without batteries is clicked.
            m_WriteCacheNoBatteryCBox.setEnabled( true );
            m_WriteCacheMirroringCBox.setEnabled( m_WriteCacheNoBatteryCBox.isSelected() );

            m_WriteCacheNoBatteryCBox.addActionListener( this );
        }

    }

    /**************************************************************************
     *@function addJCheckBox create a check box for the panel
     *
     * @return the newly created JCheckBox
     *
     * @param: key name of resource in the resource bundle
     * @param: initialValue of the check box
     * @param: legend label that shows the not-active icon next to the box, or null
     * @param: presenceOfWC indent the check box further
     *
     * exceptions - none
     *************************************************************************/
    private JCheckBox addJCheckBox( String              key,
                                    boolean             initialValue,
                                    JLabel              legend,
                                    boolean             presenceOfWC )
    {
        final String sndBlank = "";
        final int BORDER_INSETS = 35;
        final int STD_INSETS    = 20;

        GridBagConstraints constraints = new GridBagConstraints();
        Container checkPanel = new JPanel(new GridBagLayout());
        String part = sndBlank;
        JCheckBox checkb;

        checkb = new JCheckBox( Resource.getString(key), initialValue );

        {
            GridBagConstraints gbc = new GridBagConstraints( );
            gbc.gridx = GridBagConstraints.RELATIVE;
            gbc.weightx = 0.01;
            gbc.weighty = 0.0;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.gridwidth = GridBagConstraints.RELATIVE;
            ((GridBagLayout)(checkPanel.getLayout( ))).setConstraints( checkb, gbc );
            checkPanel.add( checkb );
        }

        if( legend != null )
        {
            legend.setIcon( Resource.getIcon( getClass( ), "ICON_VOL_PROP_LEGEND" ) );
            {
                GridBagConstraints gbc = new GridBagConstraints( );
                gbc.gridx = GridBagConstraints.RELATIVE;
                gbc.weightx = 1.0;
                gbc.weighty = 0.0;
                gbc.fill = GridBagConstraints.HORIZONTAL;
                gbc.anchor = GridBagConstraints.WEST;
                gbc.gridwidth = GridBagConstraints.REMAINDER;
                ((GridBagLayout)(checkPanel.getLayout( ))).setConstraints( legend, gbc );
                checkPanel.add( legend );
            }

            legend.setVisible( false );
        }

        {
            GridBagConstraints gbc = new GridBagConstraints( );
            gbc.gridx = GridBagConstraints.RELATIVE;
            gbc.weightx = 0.01;
            gbc.weighty = 0.0;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            if( presenceOfWC )
              gbc.insets = new Insets( 1, BORDER_INSETS, 1, STD_INSETS );
            else
              gbc.insets = new Insets( 1, STD_INSETS, 1, STD_INSETS );

            ((GridBagLayout)getLayout( )).setConstraints( checkPanel, gbc );
            add( checkPanel );
        }

        return( checkb );
    }

    /**************************************************************************
     * getPanelSize
     *
     * standard property of all property panel that tells the size of the panel
     *************************************************************************/
    public Dimension getPanelSize( )
    {
        return( getPreferredSize( ) );
    }
}
