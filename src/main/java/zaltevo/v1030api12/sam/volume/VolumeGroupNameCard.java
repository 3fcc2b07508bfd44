package zaltevo.v1030api12.sam.volume;

import zaltevo.v1030api12.sam.util.AbstractContentCard;
import zaltevo.v1030api12.sam.util.CardChangedListener;
import zaltevo.v1030api12.sam.util.SamUtilities;
import zaltevo.v1030api12.shared.FixedLengthDocument;
import zaltevo.v1030api12.shared.Utilities;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * A card of the Volume Group wizard. This panel accepts the name of the new
 * volume group and the method for volume candidate selection
 */
public class VolumeGroupNameCard extends AbstractContentCard
{


    /**
     * The integer value passed into "setSelectionType()" and returned by
     * "getSelectionType ()" when automatic volume candidate selection
     * is enabled.
     */
     public static final int AUTOMATIC = 1;

    /**
     * The integer value passed into "setSelectionType()" and returned by
     * "getSelectionType ()" when manual volume candidate selection
     * is enabled.
     */
    public static final int MANUAL = 2;

    //---- The volume group name text field
    private JTextField              m_VolumeGroupName;


    /**
     * The listener for the Volume group wizard that is used to update the next
     * enabled status of the panel when valid input is entered
     */
    private CardChangedListener     m_CardListener;


    //---- The radio buttons that are used to select the volume candidate selection method
    private JRadioButton            m_AutomaticRadioButton;
    private JRadioButton            m_ManualRadioButton;

    //---- The configurable area that the parent dialog can fill in.
    private JPanel      m_ConfigurableJPanel;


    /**
     * The volume group wizard card. This panel accepts the name of the new volume group
     * and the method for volume candidate selection
     * @param listener          The listener for the Volume group wizard that is used to update the next
     *						  	enabled status of the panel when valid input is entered
     */
    public VolumeGroupNameCard(CardChangedListener listener)
    {

        m_VolumeGroupName           = new JTextField ();
        m_AutomaticRadioButton      = new JRadioButton ();
        m_ManualRadioButton         = new JRadioButton ();

        m_CardListener              = listener;

        addListener(listener);

        initComponents ();


    } // end: VolumeGroupNameCard


    /**
     * Gets the name of the volume group
     * @return      The string representation of the volume group name
     */
    public String getVolumeGroupName()
    {

        return m_VolumeGroupName.getText();

    } // end: getVolumeGroupName


    /**
     * Checks to see if the volume group name is valid
     * @return      True if the volume group name is valid; False otherwise
     */
    public boolean getVolumeGroupNameValid()
    {
        return Utilities.isNameValid(m_VolumeGroupName.getText());
    } // end: getVolumeGroupNameValid


    /**
     * Called by the parent dialog to tell use that the initial set of data is complete, and that we
     * need to sets our focus at this point.
     */
    public void setInitialFocus()
    {

        m_VolumeGroupName.requestFocus ();

    } // end: setInitialFocus


    /**
     * gets the selection method Type
     * @return      The type of selection method (i.e. AUTOMATIC vs. MANUAL)
     */
    public int getSelectionType()
    {
        return m_AutomaticRadioButton.isSelected() == true ? AUTOMATIC : MANUAL;
    } // end: getSelectionType


    /**
     * Sets the selection method type
     * @param type      The method type to set
     */
    public void setSelectionType(int type)
    {

        if (type == AUTOMATIC)
        {
            m_AutomaticRadioButton.setSelected (true);
        } // end: if
        else
        {
            m_ManualRadioButton.setSelected (true);
        } // end: else

    } // end: setSelectionType


    /**
     * Checks to see if the volume group name is a duplicate
     * @param  volumeGroupName  The volume group name to check against a duplicate
     * @return                  True if it's a duplicate name; False otherwise
     */
    public boolean getVolumeGroupNameDuplicate(String volumeGroupName)
    {

        return SamUtilities.isDuplicateVolumeGroupName (m_CardListener.getStorageArrayFacade().getStorageArrayInfo(), volumeGroupName);

    } // end: getVolumeGroupNameDuplicate


    /**
     * Gets the configurable region that the parent dialog can use to display an informative
     * message about the volume group that is being created.
     * @return      The configurable region panel
     */
    public JPanel getConfigurableJPanel()
    {

        return m_ConfigurableJPanel;

    } // end: getConfigurableJPanel


    /**
     * Checks to see if the data currently displayed on the panel is valid. Used to determine
     * if the panel is in the correct state to advance to the next panel.
     * @return      True if the data currently displayed on the screen is valid; False otherwise.
     */
    public boolean isDataValid()
    {
        return (m_VolumeGroupName.getText ().trim ().length () > 0);
    } // end: isDataValid


    /**
     * Initializes the JComponents that are displayed on the panel
     */
    private void initComponents()
    {

        JPanel        labelAndNameJPanel    = new JPanel  ();
        JPanel        top1JPanel            = new JPanel  ();
        JLabel        nameWarningLabel      = new JLabel  (Resource.getString ("VG_WIZARD_VG_NAME_LABEL"));
        ButtonGroup   candidateButtonGroup  = new ButtonGroup  ();

        GridBagConstraints    gridbagConstraints    = new GridBagConstraints ();

        setBorder (BorderFactory.createEmptyBorder(6, 12, 12, 12));
        setLayout (new BorderLayout ());

        labelAndNameJPanel.setLayout (new GridBagLayout ());
        top1JPanel.setLayout (new GridBagLayout());

        m_ConfigurableJPanel = new JPanel ();
        add(m_ConfigurableJPanel, BorderLayout.NORTH);

        //---- Set up the volume group label
        //----------------------------------------------------------------------------------->
            nameWarningLabel.setDisplayedMnemonic (Resource.getChar ("VG_WIZARD_VG_NAME_LABEL_MNENOMIC"));
            nameWarningLabel.setLabelFor (m_VolumeGroupName);

            gridbagConstraints.gridx        = 0;
            gridbagConstraints.gridy        = 0;
            gridbagConstraints.insets       = new Insets (0, 0, 0, 0);
            gridbagConstraints.fill         = GridBagConstraints.NONE;
            gridbagConstraints.anchor       = GridBagConstraints.WEST;
            labelAndNameJPanel.add (nameWarningLabel, gridbagConstraints);

        //---- Set up the volume group text box
        //----------------------------------------------------------------------------------->
            m_VolumeGroupName.setDocument(new FixedLengthDocument (30));

        m_VolumeGroupName.setText (SamUtilities.generateUniqueVolumeGroupName (m_CardListener.getStorageArrayFacade().getStorageArrayInfo()));
        m_VolumeGroupName.setPreferredSize (new Dimension (200, 20));

        gridbagConstraints.gridy   = 1;
        gridbagConstraints.weightx = 1.0;
        gridbagConstraints.insets  = new Insets (6, 0, 0, 0);
        labelAndNameJPanel.add (m_VolumeGroupName, gridbagConstraints);

        //---- Setup the CandidateSelection Method JLabel
        //----------------------------------------------------------------------------------->
            gridbagConstraints.gridy    = 0;
            gridbagConstraints.insets   = new Insets (0, 0, 0, 0);
            top1JPanel.add (new JLabel (Resource.getString ("CREATE_VG_WIZARD_DRIVE_SELECTION")), gridbagConstraints);

        //---- Setup the "automatic" method
        //----------------------------------------------------------------------------------->
            m_AutomaticRadioButton.setText (Resource.getString ("VOLUME_CANDIDATE_PANEL_AUTOMATIC"));
            m_AutomaticRadioButton.setMnemonic (Resource.getChar ("VOLUME_CANDIDATE_PANEL_AUTOMATIC_MNEMONIC"));

            gridbagConstraints.gridy      = 1;
            gridbagConstraints.insets     = new Insets (6, 0, 0, 0);
            top1JPanel.add (m_AutomaticRadioButton, gridbagConstraints);

        //---- Setup the "manual" method
        //----------------------------------------------------------------------------------->
            m_ManualRadioButton.setText (Resource.getString ("VOLUME_CANDIDATE_PANEL_MANUAL"));
            m_ManualRadioButton.setMnemonic (Resource.getChar ("VOLUME_CANDIDATE_PANEL_MANUAL_MNEMONIC"));

            gridbagConstraints.gridy        = 3;
            gridbagConstraints.fill         = GridBagConstraints.NONE;
            gridbagConstraints.weightx      = 0.0;
            gridbagConstraints.insets       = new Insets (6, 0, 0, 0);
            top1JPanel.add (m_ManualRadioButton, gridbagConstraints);

            candidateButtonGroup.add (m_AutomaticRadioButton);
            candidateButtonGroup.add (m_ManualRadioButton);

            m_AutomaticRadioButton.setSelected (true);

            gridbagConstraints.gridy     = 2;
            gridbagConstraints.fill      = GridBagConstraints.BOTH;
            gridbagConstraints.weightx   = 1.0;
            gridbagConstraints.insets    = new Insets (24, 0, 0, 0);
            labelAndNameJPanel.add (top1JPanel, gridbagConstraints);

        //---- Setup the Vertical Glue
        //----------------------------------------------------------------------------------->
            gridbagConstraints.gridy    = 3;
            gridbagConstraints.fill     = GridBagConstraints.BOTH;
            gridbagConstraints.weightx  = 1.0;
            gridbagConstraints.weighty  = 1.0;
            labelAndNameJPanel.add (Box.createVerticalGlue(), gridbagConstraints);

        add(labelAndNameJPanel, BorderLayout.CENTER);

        //---- Add listener to the text field so that we can figure out if we should enable next button when the user starts typing
        //----------------------------------------------------------------------------------->
            m_VolumeGroupName.addKeyListener(new KeyAdapter()
            {
                public void keyReleased (KeyEvent keyEvent)
                {
                    fireCardChanged ();
                }
            });

    } // end: initComponents

} // end: class VolumeGroupNameCard
