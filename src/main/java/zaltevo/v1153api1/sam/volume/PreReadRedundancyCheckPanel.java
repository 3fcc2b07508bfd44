/*
 * Shows a titled panel with one check box for a volume's pre-read redundancy check and reports its
 * state as a property array. The box starts from the flag given to the constructor.
 * updateProperties reloads the flag from a VolumeInfo and updates the box. getProperties reads the
 * box directly, not the stored flag.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.GlobalPropertiesPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * Volume properties panel with a check box for the pre-read redundancy check.
 */
public class PreReadRedundancyCheckPanel extends JPanel implements ActionListener, GlobalPropertiesPanel
{
    private static final boolean INIT_VALUE = false;

    /**
     * getProperties allocates an array of this length, but only the PREREAD_REDUNDANCY_ENABLED
     * slot is filled; slot 1 stays null.
     */
    public static final int NUMBER_OF_PROPERTIES = 2;

    public static final int PREREAD_REDUNDANCY_ENABLED = 0;

    private boolean m_PreReadRedundancyEnabled;

    private JCheckBox m_PreReadRedundancyCheckBox;

    public PreReadRedundancyCheckPanel(boolean enabled)
    {
        // Must be set before buildPanel, since the check box is created with this value as its
        // initial selection.
        m_PreReadRedundancyEnabled = enabled;
        buildPanel();
    }

    /*****************************************************************************
     * Responds to action events from the check box
     */
    public void actionPerformed(ActionEvent evt)
    {
        // Nothing to do when the check box is toggled
    }

    /**
     * Updates the panel properties.
     * 
     * @param data Of type VolumeInfo, the volume whose properties are shown
     */
    public void updateProperties(Object data)
    {
        // data must be a VolumeInfo, or the cast throws ClassCastException.
        m_PreReadRedundancyEnabled = ((VolumeInfo) data).getPreReadRedundancyCheckEnabled();
        refreshPropertiesUI();
    }

    private void refreshPropertiesUI()
    {
        if (m_PreReadRedundancyEnabled)
        {
            m_PreReadRedundancyCheckBox.setSelected(true);
        }
        else
        {
            m_PreReadRedundancyCheckBox.setSelected(false);
        }
    }

    /**
     * Resets only the stored flag; the check box keeps its current selection until
     * refreshPropertiesUI runs, which only happens from updateProperties.
     */
    public void initializeProperties()
    {
        m_PreReadRedundancyEnabled = INIT_VALUE;
    }

    public Object[] getProperties()
    {
        Object[] props = new Object[NUMBER_OF_PROPERTIES];
        // Reflects what the user has ticked, even if it differs from the stored flag.
        props[PREREAD_REDUNDANCY_ENABLED] = new Boolean(m_PreReadRedundancyCheckBox.isSelected());
        return props;
    }

    public void buildPanel()
    {
        GridBagLayout gridbaglayout = new GridBagLayout();
        this.setLayout(gridbaglayout);

        m_PreReadRedundancyCheckBox = new JCheckBox(Resource.getString("VOLUME_PROP_PRE_READ_REDUNDANCY_CHECKBOX"), m_PreReadRedundancyEnabled);
        m_PreReadRedundancyCheckBox.setMnemonic(Resource.getChar("VOLUME_PROP_PRE_READ_REDUNDANCY_CHECKBOX_MNEMONIC"));
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = GridBagConstraints.RELATIVE;
        constraints.weightx = .01;
        constraints.weighty = 0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        // The wide left and right insets indent the check box by 20 pixels inside the titled
        // border.
        constraints.insets = new Insets(13, 20, 1, 20);

        gridbaglayout.setConstraints(m_PreReadRedundancyCheckBox, constraints);
        this.add(m_PreReadRedundancyCheckBox);
        // The listener does nothing, so toggling the box changes no field; the state is read only
        // by getProperties.
        m_PreReadRedundancyCheckBox.addActionListener(this);
        setBorder(new TitledBorder(Resource.getString("GLOBAL_VOLUME_PROP_PREREAD_REDUNDANCY_BORDER")));
    }

    public java.awt.Dimension getPanelSize()
    {
        return this.getPreferredSize();
    }
}
