/*
 * Shows and edits a volume's cache settings in a Swing panel: read caching, write caching, write
 * caching with mirroring, write caching without batteries, and a read-ahead multiplier. The
 * constructor stores the starting state in fields and then calls buildPanel, which lays out the
 * rows and registers this object as action listener on one check box. updateProperties and
 * initializeProperties overwrite those fields and push them into the widgets through
 * refreshPropertiesUI, while actionPerformed keeps the dependent boxes in step when the user
 * clicks. getProperties reads the widgets rather than the fields, so it returns the user's current
 * edits.
 */
package zaltevo.v0912api02.sam.configuration;

import zaltevo.v0912api02.sam.SpinBox;
import zaltevo.v0912api02.sam.jal.VolumeInfo;
import zaltevo.v0912api02.sam.util.GlobalPropertiesPanel;
import zaltevo.v0912api02.shared.WorkaroundJLabel;
import zaltevo.v0912api02.symbol.VolumeCache;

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

public class CacheSettingsPanel extends JPanel implements ActionListener, GlobalPropertiesPanel
{



    /**
     * Defaults applied by initializeProperties: every enabled flag and not-active flag becomes
     * false and the multiplier becomes 0.
     */
    private static final boolean INIT_BOOL   = false;
    private static final boolean INIT_ACTIVE = false;
    private static final int     INIT_VAL    = 0;

    //indices to the return array from getProperties()
    //and indices to fill the array to updateProperties
    public static final int NUMBER_OF_PROPERTIES  = 5;

    /**
     * Slot positions in the array from getProperties; slots 0 to 3 hold Boolean values and slot 4
     * holds an Integer, which is why NUMBER_OF_PROPERTIES is 5.
     */
    public static final int READCACHEENABLED        = 0;
    public static final int WRITECACHEENABLED       = 1;
    public static final int WRITECACHEMIRRORINGENABLED = 2;
    public static final int WRITECACHENOBATTERYENABLED = 3;
    public static final int MULTIPLIER = 4;

    //keep the information about the intital state

    private boolean m_ReadCacheEnabled;
    /**
     * Desired selection states, together with the read cache flag above; the constructor,
     * updateProperties and initializeProperties set them, and refreshPropertiesUI copies them into
     * the check boxes.
     */
    private boolean m_WriteCacheEnabled;
    private boolean m_WriteCacheMirroring;
    private boolean m_WriteCacheNoBattery;

    /**
     * The not-active flags decide whether the icon beside a box and the shared legend are visible.
     * m_BatteryInConfig is fixed at construction and chooses between the two layouts and listener
     * setups used in buildPanel, actionPerformed and refreshPropertiesUI.
     */
    private boolean m_ReadCacheNotActive;
    private boolean m_WriteCacheNotActive;
    private boolean m_MirrorNotActive;
    private boolean m_BatteryInConfig;

    /**
     * Last selections of the mirroring and no-battery boxes, saved when write caching is switched
     * off so actionPerformed can restore them when it is switched back on; they start as the
     * constructor's values.
     */
    private boolean m_PreviousWriteCacheMirroring;
    private boolean m_PreviousWriteCacheNoBattery;
    private int m_Multiplier;

    /**
     * Upper bound of the multiplier spinner and the number shown in its label; only buildPanel
     * reads it.
     */
    private int m_MaxMultiplier;


    //components
    private JCheckBox m_ReadCacheCBox;
    private JCheckBox m_WriteCacheCBox;
    private JCheckBox m_WriteCacheMirroringCBox;
    private JCheckBox m_WriteCacheNoBatteryCBox;
    private JLabel m_LegendLabel;
    private JLabel m_ReadCacheNotActiveIcon;
    private JLabel m_WriteCacheNotActiveIcon;
    private JLabel m_MirrorNotActiveIcon;
    private SpinBox m_MultiplierSpinBox;


    public CacheSettingsPanel(boolean readCacheEnabled, boolean writeCacheEnabled, boolean writeCacheMirroring, boolean writeCacheNoBattery
                                 , int multiplier, int maxMultiplier
                                 , boolean readCacheNotActive, boolean writeCacheNotActive, boolean mirrorNotActive, boolean batteryInConfig
                             )
    {
        //keep the initialstate of volume
        m_ReadCacheEnabled = readCacheEnabled;
        m_WriteCacheEnabled = writeCacheEnabled;
        m_WriteCacheMirroring = writeCacheMirroring;
        m_WriteCacheNoBattery = writeCacheNoBattery;

        m_ReadCacheNotActive = readCacheNotActive;
        m_WriteCacheNotActive = writeCacheNotActive;
        m_MirrorNotActive = mirrorNotActive;
        m_BatteryInConfig =  batteryInConfig;

        m_Multiplier = multiplier;
        m_MaxMultiplier = maxMultiplier;

        m_PreviousWriteCacheMirroring = writeCacheMirroring;
        m_PreviousWriteCacheNoBattery = writeCacheNoBattery;

        //build the panel
        buildPanel();
    }


    /**
    This is used as the action listener.
    */
    public void actionPerformed(ActionEvent e)
    {
        // With a battery in the configuration the write cache box is the event source: unchecking
        // it disables both dependent boxes, saves their selections and clears them, and checking
        // it re-enables them and restores the saved selections. For example, with mirroring
        // checked, unchecking and then rechecking write caching leaves mirroring checked again.
        if (m_BatteryInConfig)
        {
            boolean isEnabled = m_WriteCacheCBox.isSelected();
            m_WriteCacheMirroringCBox.setEnabled( isEnabled );
            m_WriteCacheNoBatteryCBox.setEnabled( isEnabled );

            if ( isEnabled == false)
            {
                m_PreviousWriteCacheNoBattery = m_WriteCacheNoBatteryCBox.isSelected();
                m_PreviousWriteCacheMirroring = m_WriteCacheMirroringCBox.isSelected();

                m_WriteCacheNoBatteryCBox.setSelected(false);
                m_WriteCacheMirroringCBox.setSelected(false);
            }
            else
            {
                m_WriteCacheNoBatteryCBox.setSelected( m_PreviousWriteCacheNoBattery );
                m_WriteCacheMirroringCBox.setSelected( m_PreviousWriteCacheMirroring );
            }
        }
        else
        {
            // Without a battery the write cache box is hidden and the no-battery box is the event
            // source; the hidden box copies its selection, so getProperties reports write caching
            // as on exactly when no-battery caching is on, and only the mirroring box is disabled,
            // saved and restored.
            boolean isEnabled = m_WriteCacheNoBatteryCBox.isSelected();
            m_WriteCacheCBox.setSelected(isEnabled);
            m_WriteCacheMirroringCBox.setEnabled( isEnabled );
            if ( isEnabled == false)
            {
                m_PreviousWriteCacheMirroring = m_WriteCacheMirroringCBox.isSelected();

                m_WriteCacheMirroringCBox.setSelected(false);
            }
            else
            {
                m_WriteCacheMirroringCBox.setSelected( m_PreviousWriteCacheMirroring );
            }
        }
    }
    //------
    //methods specified in Properties Panel interface
    //------

    /**
     @return Object[] indexed by the constants up the file:
     READCACHEENABLED, WRITECACHEENABLED, WRITECACHEMIRRORINGENABLED etc...
     filled as Boolean, except MULTIPLIER which is an Integer.
     It's always filled with NUMBER_OF_PROPERTIES
    */
    public Object[] getProperties()
    {
        // Each call fills all NUMBER_OF_PROPERTIES slots from the widgets as they are now, so the
        // result includes edits not yet stored in the fields.
        Object[] ret = new Object[NUMBER_OF_PROPERTIES];

        ret[READCACHEENABLED]          = new Boolean( m_ReadCacheCBox.isSelected());
        ret[WRITECACHEENABLED]         = new Boolean( m_WriteCacheCBox.isSelected());
        ret[WRITECACHEMIRRORINGENABLED] = new Boolean( m_WriteCacheMirroringCBox.isSelected());
        ret[WRITECACHENOBATTERYENABLED] = new Boolean( m_WriteCacheNoBatteryCBox.isSelected());
        ret[MULTIPLIER]                 = new Integer( m_MultiplierSpinBox.getValue() );

        return ret;
    }

    /**
     @param please, send VolumeInfo inside 
    */
    public void updateProperties(Object val)
    {
        // val must be a VolumeInfo: another type throws ClassCastException from the cast and null
        // throws NullPointerException.
        VolumeCache currentCache = ((VolumeInfo)val).getCache();

        m_ReadCacheEnabled = currentCache.getReadCacheEnable();

        m_WriteCacheEnabled = currentCache.getWriteCacheEnable();
        m_WriteCacheMirroring = currentCache.getMirrorEnable();
        m_WriteCacheNoBattery = currentCache.getCwob();
        m_Multiplier = currentCache.getReadAheadMultiplier();

        // A not-active flag is set only when the feature is enabled but reported inactive; read
        // cache enabled and inactive gives true, while read cache disabled and inactive gives
        // false.
        m_ReadCacheNotActive = currentCache.getReadCacheEnable() && !currentCache.getReadCacheActive();
        m_WriteCacheNotActive = currentCache.getWriteCacheEnable() && !currentCache.getWriteCacheActive();
        // Mirroring is only reported as not active while write caching is enabled.
        m_MirrorNotActive = currentCache.getMirrorEnable() && !currentCache.getMirrorActive()
                            && currentCache.getWriteCacheEnable();

        //update UI
        refreshPropertiesUI();
    }


   /**
    * Copies the fields into the widgets. The write cache box is toggled first because doClick,
    * unlike setSelected, fires the action event so actionPerformed adjusts the dependent boxes;
    * the mirroring and no-battery selections are set afterwards so they override whatever
    * actionPerformed restored.
    */
   private void refreshPropertiesUI()
   {
        m_ReadCacheCBox.setSelected( m_ReadCacheEnabled );

        // If the selected property is different from the desired property then we need
        // update the enable state of associated properties.
        if( m_WriteCacheEnabled != m_WriteCacheCBox.isSelected() ) {
            // In the battery layout this runs actionPerformed; in the other layout this box has no
            // listener, so only its selection flips.
            m_WriteCacheCBox.doClick();
        }

        m_WriteCacheMirroringCBox.setSelected( m_WriteCacheMirroring );
        m_WriteCacheNoBatteryCBox.setSelected( m_WriteCacheNoBattery );
        // setSelected on the no-battery box fires no action event, so without a battery the
        // enabled state of mirroring has to follow it here directly.
        if ( !m_BatteryInConfig )
        {
            m_WriteCacheMirroringCBox.setEnabled( m_WriteCacheNoBatteryCBox.isSelected() );
        }
        m_MultiplierSpinBox.setPosition( m_Multiplier);

        // The legend shows whenever at least one of the three icons shows.
        m_ReadCacheNotActiveIcon.setVisible(m_ReadCacheNotActive);
        m_WriteCacheNotActiveIcon.setVisible(m_WriteCacheNotActive);
        m_MirrorNotActiveIcon.setVisible(m_MirrorNotActive);
        m_LegendLabel.setVisible(m_ReadCacheNotActive || m_WriteCacheNotActive || m_MirrorNotActive);


   }


    /**
     Initializes all the variables keeping current state of the volume cache properties
    */
    public void initializeProperties()
    {
        // m_BatteryInConfig and the saved previous selections are not reset here, so the layout
        // and listener choice stay as built.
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
        Creates UI elements
    */
    public void buildPanel()
    {
        // Set layout for whole panel.
        GridBagLayout gb = new GridBagLayout();
        GridBagConstraints gbc = null;
        setLayout( gb);

        // Rows are added top to bottom in call order: read cache, write cache, no-battery, then
        // mirroring; each icon label is created first so addJCheckBox can place it, hidden, beside
        // its box.
        m_ReadCacheNotActiveIcon =  new WorkaroundJLabel();
        m_ReadCacheCBox = addJCheckBox( "VOLUME_CACHE_ENABLE_READ", m_ReadCacheEnabled, m_ReadCacheNotActiveIcon, false );
        m_ReadCacheCBox.setMnemonic(Resource.getChar("VOLUME_CACHE_ENABLE_READ_MNEMONIC"));

        m_WriteCacheNotActiveIcon =  new WorkaroundJLabel();
        m_WriteCacheCBox = addJCheckBox( "VOLUME_CACHE_ENABLE_WRITE", m_WriteCacheEnabled, m_WriteCacheNotActiveIcon, false );
        m_WriteCacheCBox.setMnemonic(Resource.getChar("VOLUME_CACHE_ENABLE_WRITE_MNEMONIC"));

        //this should always be dependent on CACHING JCheckBox
        //enable or disable them on action!!!
        if ( m_BatteryInConfig )
        {
            // In the battery layout the no-battery box is indented as a dependent of write
            // caching; in the other layout it keeps the outer indent.
            m_WriteCacheNoBatteryCBox = addJCheckBox( "VOLUME_CACHE_WITHOUT_BATTERIES", m_WriteCacheNoBattery, null, true );
        }
        else
        {
            //Without batteries the no-battery box takes the place of the write cache box
            m_WriteCacheCBox.setVisible(false);
            m_WriteCacheNoBatteryCBox = addJCheckBox( "VOLUME_CACHE_WITHOUT_BATTERIES", m_WriteCacheNoBattery, null, false );
        }
        m_WriteCacheNoBatteryCBox.setMnemonic(Resource.getChar("VOLUME_CACHE_NO_BATTERIES_MNEMONIC"));

        m_MirrorNotActiveIcon =  new WorkaroundJLabel();
        // Mirroring is always indented as a dependent and carries its own not-active icon.
        m_WriteCacheMirroringCBox = addJCheckBox( "VOLUME_CACHE_WITH_MIRRORING", m_WriteCacheMirroring, m_MirrorNotActiveIcon, true );
        m_WriteCacheMirroringCBox.setMnemonic(Resource.getChar("VOLUME_CACHE_WITH_MIRRORING_MNEMONIC"));

        //LEGEND
        m_LegendLabel = new WorkaroundJLabel(Resource.getString("VOLUME_PROP_LEGEND"));
        m_LegendLabel.setIcon(Resource.getIcon(getClass(), "ICON_VOL_PROP_LEGEND"));
        m_LegendLabel.setVisible(false);

        // REMAINDER width gives the legend a full row of its own below the check boxes.
        gbc = new GridBagConstraints();
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.weightx = 0.01;
        gbc.weighty = 0.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets = new Insets(1, 20, 1, 20);

        gb.setConstraints(m_LegendLabel, gbc );
        add(m_LegendLabel);

        //AND IF THE LEGEND SHOUL BE VISIBLE AT ALL
        m_ReadCacheNotActiveIcon.setVisible(m_ReadCacheNotActive);
        m_WriteCacheNotActiveIcon.setVisible(m_WriteCacheNotActive);
        m_MirrorNotActiveIcon.setVisible(m_MirrorNotActive);
        m_LegendLabel.setVisible( m_ReadCacheNotActive || m_WriteCacheNotActive || m_MirrorNotActive);



//CACHE MULTIPLIER
        m_MultiplierSpinBox = new SpinBox();
        // The spinner accepts 0 up to m_MaxMultiplier in steps of 1, with input limited to 5
        // characters.
        m_MultiplierSpinBox.setMinimum(0);
        m_MultiplierSpinBox.setMaximum(m_MaxMultiplier);
        m_MultiplierSpinBox.setPosition( m_Multiplier);
        m_MultiplierSpinBox.setIncrement(1);
        m_MultiplierSpinBox.setMaximumLength(5);

        gbc = new GridBagConstraints();
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.WEST;
        // RELATIVE width leaves the last cell of the row for the label added next, so the spinner
        // and its label share one row.
        gbc.gridwidth = GridBagConstraints.RELATIVE;
        gbc.insets = new Insets(15, 20, 13, 0);
        gb.setConstraints(m_MultiplierSpinBox, gbc );
        add(m_MultiplierSpinBox);

        String[] params = new String[1];
        // The maximum is passed as the first argument of the localized pattern, so a maximum of 8
        // is inserted as the text "8".
        params[0] = Integer.toString( (int) m_MaxMultiplier);
        String oidAsString_read = java.text.MessageFormat.format(Resource.getString("VOLUME_PROP_CACHE_MULTIPLIER"), params);
        JLabel multiplierLabel = new WorkaroundJLabel(oidAsString_read);
        multiplierLabel.setDisplayedMnemonic(Resource.getChar("VOLUME_PROP_CACHE_MULTIPLIER_MNEMONIC"));
        // setLabelFor lets the label's mnemonic move focus to the spinner.
        multiplierLabel.setLabelFor( m_MultiplierSpinBox );
        gbc = new GridBagConstraints();
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.weightx = 0.01;
        gbc.weighty = 0.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets = new Insets(15, 5, 13, 20);

        gb.setConstraints(multiplierLabel, gbc );

        add(multiplierLabel);



        final String title = Resource.getString("GLOBAL_VOLUME_PROP_CACHE_BORDER");
        TitledBorder mborder = new TitledBorder( title );
        setBorder(mborder);
        // Initial enabled states match what actionPerformed would set, and the listener is
        // attached last so none of the setup calls raise events; which single box gets the
        // listener depends on the battery layout.
        if ( m_BatteryInConfig )
        {
            m_WriteCacheMirroringCBox.setEnabled( m_WriteCacheCBox.isSelected() );
            m_WriteCacheNoBatteryCBox.setEnabled( m_WriteCacheCBox.isSelected() );
            m_WriteCacheCBox.addActionListener( this );
        }
        else
        {
            m_WriteCacheNoBatteryCBox.setEnabled( true );
            m_WriteCacheMirroringCBox.setEnabled( m_WriteCacheNoBatteryCBox.isSelected() );
            m_WriteCacheNoBatteryCBox.addActionListener( this );
        }
    }


    /**
     Helper function for adding special checkboxs
     Has to add uniform JCheckBox
     includess also label
     label is included automatically
    */
    private JCheckBox addJCheckBox(String text, boolean selected, JLabel note, boolean isSlave)
    {
        //organize the space
        String emptyLabelText = "";

        // Each check box sits in its own GridBag sub-panel, and the optional icon label takes the
        // rest of that sub-panel's row with weight 1.0 so the icon stays next to the text. The
        // sub-panel then spans a full row of this panel, which must already use GridBagLayout
        // because getLayout is cast to it; buildPanel sets that layout before its first call.
        GridBagConstraints gbc = new GridBagConstraints();

        JPanel lPanel = new JPanel(new GridBagLayout());
        JCheckBox aBox = new JCheckBox(Resource.getString(text),
                                       selected );

        gbc = new GridBagConstraints();

        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.weightx = 0.01;
        gbc.weighty = 0.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;

        gbc.gridwidth = GridBagConstraints.RELATIVE;
        ((GridBagLayout)lPanel.getLayout()).setConstraints(aBox, gbc );
        lPanel.add(aBox);

        // Note labels get the legend icon and start hidden; callers show them from the not-active
        // flags.
        if ( note != null ) {
            note.setIcon(Resource.getIcon(getClass(), "ICON_VOL_PROP_LEGEND"));
            gbc = new GridBagConstraints();
            gbc.gridx = GridBagConstraints.RELATIVE;
            gbc.weightx = 1.0;
            gbc.weighty = 0.0;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.anchor = GridBagConstraints.WEST;
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            ((GridBagLayout)lPanel.getLayout()).setConstraints(note, gbc );
            lPanel.add(note);
            note.setVisible(false);
        }

        gbc = new GridBagConstraints();
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.weightx = 0.01;
        gbc.weighty = 0.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;

        gbc.gridwidth = GridBagConstraints.REMAINDER;
        // Dependent boxes get a 35-pixel left inset instead of 20, which indents them under the
        // box they depend on.
        if ( isSlave )
        {
            gbc.insets = new Insets(1, 35, 1, 20);
        }
        else
        {
            gbc.insets = new Insets(1, 20, 1, 20);
        }
        ((GridBagLayout)getLayout()).setConstraints(lPanel, gbc );
        add(lPanel);
        return aBox;
    }


    /**
     * Reports the panel's preferred size as its size.
     */
    public Dimension getPanelSize()
    {
        return getPreferredSize();
    }

}
