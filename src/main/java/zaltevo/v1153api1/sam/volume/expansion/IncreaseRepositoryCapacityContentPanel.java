package zaltevo.v1153api1.sam.volume.expansion;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.ManagementObjectReference;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.sam.util.DecimalSpinBox;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.volume.CapacityUnitsJComboBox;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.WorkaroundJLabel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.shared.wizard.ModelContentPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Map;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The class which defines what is displayed on the Increase Repository Capacity
 * panel
 *
 */

public class IncreaseRepositoryCapacityContentPanel
        extends ModelContentPanel
        implements ActionListener, ChangeListener, DialogPanelListener,
                   UserInterfaceConstants,
                   ItemListener {

    static final double NON_ZERO_MINIMUM = .001;
    static final double CAPACITY_EQUALITY_THRESHHOLD = 1.048576E06;

    private Window m_Parent;
    private StorageArrayFacade m_Facade;
    private HelpBroker m_HelpBroker;
    private long m_FreeCapInBytes;
    private long m_CurrentCapInBytes;
    private long m_AddedDrivesCapacity = 0;
    private long m_NewCapacityInBytes;
    private long m_SpinnerCapInBytes;
    private long m_MaxCapInBytes;
    private long m_BaseVolumeCapInBytes;
    private long m_FinalCapInBytes;
    private VolumeInfo m_SelectedVolume;
    private DriveInfo[] m_DriveInfos;
    private SnapshotVolumeInfo m_Snapshot;
    private VolumeInfo m_BaseVolume;

    // GUI Objects
    private JLabel m_FreeCapValueLabel;
    private JLabel m_CurrentCapValueLabel;
    private JLabel m_FinalCapValueLabel;
    private JLabel m_BaseVolumeLabel;
    private JLabel m_BaseVolumeCapLabel;
    private JButton m_AddDrivesButton;
    private JPanel m_CurrentCapacityPanel;
    private JPanel m_IncreaseCapacityPanel;
    private TextAreaNoFocus m_IntroductionText;
    private DecimalSpinBox m_CapacitySpinBox;
    private CapacityUnitsJComboBox m_CapacityUnitsComboBox;
    private DCESelectDrivesPanel m_SelectDrivesContentPanel;


    /**
     * Constructs a new IncreaseRepositoryCapacityContentPanel Object.
     *
     * @param facade
     *
     * @param parent
     * The parent window of this panel
     *
     * @param isErrorRecover
     *
     * @param model
     * The data model to associate with the user interface
     *
     * @param helpBroker
     * The help broker with which to register the help content
     */

    public IncreaseRepositoryCapacityContentPanel (StorageArrayFacade facade,
            Window parent, boolean isErrorRecover,
            Map model, HelpBroker helpBroker) {

        super(model, isErrorRecover);
        GridBagConstraints gbc = new GridBagConstraints();

        m_Facade = facade;

        // set up links to items outside
        m_HelpBroker = helpBroker;
        m_Parent = parent;


        if (Trace.isTracing(98))
            Trace.println
                (98,
                 "IncreaseRepositoryCapacityContentPanel: Constructor");

        setLayout(new GridBagLayout());
        setOpaque(false);
        setValidateOnUpdateModel(true);


        // the DCESelectDrivesPanel is used to display the Add Drives dialog.
        // in order to add capacity

        if(Trace.isTracing(98))
            Trace.println(98,"Creating DCESelectDrivesPanel panel");

        m_SelectDrivesContentPanel =
            new DCESelectDrivesPanel (m_Facade, false, m_HelpBroker);
        m_SelectDrivesContentPanel.setModel(this.getModel());
        m_SelectDrivesContentPanel.setHelpString
            ("faq_modify_adddrives_capacity");

        // create introductory text

        m_IntroductionText = new TextAreaNoFocus();

        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets (0, 0, 10, 0);
        gbc.anchor = GridBagConstraints.NORTHWEST;
        add (m_IntroductionText, gbc);

        // The current capacity panel displays the base volume capacity
        // and the current repository capacity with its percentage

        m_CurrentCapacityPanel = new JPanel();
        m_CurrentCapValueLabel = new WorkaroundJLabel();
        m_CurrentCapacityPanel.setOpaque(false);
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.insets = new Insets (0, 0, 0, 0);
        add (m_CurrentCapacityPanel, gbc);

        // The "Increase Repository Capacity" panel which displays the final
        // capacity, free capacity, spin box and add drives button
        m_IncreaseCapacityPanel = new JPanel();
        m_IncreaseCapacityPanel.setOpaque(false);
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.insets = new Insets (0, 0, 0, 0);
        add (m_IncreaseCapacityPanel, gbc);

        createCurrentCapacityPanel();
        createIncreaseCapacityPanel();

        m_AddDrivesButton.addActionListener(this);

        setFocusedComponent(m_CapacitySpinBox);

        Trace.println(61, "Finishing constructor execution");

    } // public IncreaseRepositoryCapacityContentPanel (StorageArrayFacade, ...



    /**
     * Handles the "ActionEvents" for the "Add Drives" JButton.
     *
     * @param event
     * The ActionEvent
     */

    public void actionPerformed (ActionEvent event) {

        DialogPanel f_addDrivesPanel;
        Object obj = event.getSource();

        if(Trace.isTracing(98))
            Trace.println(98,"IncreaseRepositoryCapacityContentPanel: Add Drives button clicked");

        if (obj == m_AddDrivesButton) {

            this.getModel().put ("STORAGE_ARRAY_INFO",
                                 m_Facade.getStorageArrayInfo());

            this.getModel().put ("DCE_SELECTED_VOLUME_GROUP",
                                 m_SelectedVolume.getVolumeGroupInfo());
            this.getModel().put ("DCE_SELECTED_DRIVE_CANDIDATES",
                                 getDriveList(m_SelectedVolume.getVolumeGroupInfo()));

            m_SelectDrivesContentPanel.refresh();

            f_addDrivesPanel = new DialogPanel (6,
                                                m_SelectDrivesContentPanel,
                                                false);

            f_addDrivesPanel.setTitle
                (Resource.getString ("EXPAND_REPOSITORY_ADD_DRIVES_TITLE"));

            JButton addButton =
                new JButton (Resource.getString
                             ("EXPAND_REPOSITORY_ADD_DRIVES_ADD_BUTTON_LABEL"));
            addButton.setActionCommand (DialogPanel.OK_LABEL);
            addButton.setMnemonic (Resource.getChar
                                   ("EXPAND_REPOSITORY_ADD_DRIVES_ADD_BUTTON_MNEMONIC"));
            f_addDrivesPanel.addButton (addButton);
            f_addDrivesPanel.setDefaultButton (addButton);
            f_addDrivesPanel.addCancelButton();

            f_addDrivesPanel.addHelpButton (m_HelpBroker);
            f_addDrivesPanel.showDialog (m_Parent, true);
            f_addDrivesPanel.addDialogPanelListener (this);
        } // if (event.getSource() == ...

    } // public void actionPerformed (ActionEvent event) {



    /**
     * Updates the data model.
     *
     * Primarily called from the wizard's action processing, which is
     * invoked to process various actions on user gestures.
     *
     * @param processAction
     *
     * @return True if the data model was successfully updated, false
     * otherwise
     */

    public boolean updateModel (boolean processAction) {

        if(Trace.isTracing(98))
            Trace.println(98,"IncreaseRepositoryCapacityContentPanel: Updating data model");

        this.getModel().put ("Selected Snapshot Repository",m_SelectedVolume);
        this.getModel().put ("Expansion Size in Bytes", new Long(m_NewCapacityInBytes));

        return super.updateModel(processAction);

    } // public boolean updateModel (boolean processAction)



    /**
     * Handles the "ChangeEvents" for the spin box to ensure that the
     * final capacity label is updated with every change to the spin
     * box
     *
     * @param event
     * The ChangeEvent
     */

    public void stateChanged(ChangeEvent event) {

        double pos = m_CapacitySpinBox.getValue();
        if(Trace.isTracing(98))
            Trace.println(98,"Handled the ChangeEvents generated by m_CapacitySpinBox");

        // the new capacity is the current capacity plus the position of the spin box

        m_NewCapacityInBytes = m_CurrentCapInBytes + DisplayCapacity.convertFromCapacityUnits(pos, m_CapacityUnitsComboBox.getUnit());

        updateFinalCapValueLabel();

    } // public void stateChanged (ChangeEvent event) {



    /**
     * Handles the event of the unit changing
     */

    public void itemStateChanged (ItemEvent event) {

        if(Trace.isTracing(98))
            Trace.println(98,"m_CapacitySpinBox item state changed");

        m_CapacitySpinBox.setPosition(DisplayCapacity.convertToUnit(m_SpinnerCapInBytes, m_CapacityUnitsComboBox.getUnit()));
        updateAllCapacities();

    } // public void itemStateChanged (ItemEvent event) {



    /**
     * Sets the introduction text of the panel
     *
     * @param text
     * The String for the panel's introduction text
     */

    public void setIntroductionText (String text) {

        m_IntroductionText.setText (text);

    } // public void setIntroductionText (String text) {



    /**
     * Tests the current data defined by the user and
     * makes sure it conforms to all the necessary parameters
     *
     * @return True if all the data is proper, false otherwise
     */

    public boolean isDataValid() {

        double maxCapacity;
        MessagePanel alertCapacityPanel;
        String message;

        if(Trace.isTracing(98))
            Trace.println(98,"IncreaseRepositoryCapacityContentPanel:Checking data validity");

        // No capacity is available to add

        if (0 == m_FreeCapInBytes + m_AddedDrivesCapacity)
            return false;

        // Makes sure that the entered capacity doesn't exceed
        // the free capacity plus the capacity of the added drives

        maxCapacity =
            DisplayCapacity.convertToUnit (((double) m_FreeCapInBytes + m_AddedDrivesCapacity),
                                           m_CapacityUnitsComboBox.getUnit());

        if ( m_CapacitySpinBox.getValue() > maxCapacity ) {

            Object[] msgArray = { new Double (maxCapacity),
                                  m_CapacityUnitsComboBox.
                                  getUnit().getLabel()};

            message =
               (MessageFormat.format
                (Resource.getString ("EXPAND_REPOSITORY_CAP_EXCEEDED_ERROR"),
                 msgArray));
            alertCapacityPanel =
                new MessagePanel
                (Resource.getString ("EXPAND_REPOSITORY_CAP_EXCEEDED_TITLE"),
                 message,
                 4,
                 3,
                 false);
            alertCapacityPanel.setDefaultButton (MessagePanel.OK_LABEL);
            alertCapacityPanel.showDialog (m_Parent, true);

            m_CapacitySpinBox.setPosition
                (DisplayCapacity.convertToUnit
                 ((m_FreeCapInBytes + m_AddedDrivesCapacity),
                  m_CapacityUnitsComboBox.getUnit()));

            return false;
        }

        return true;

    } // public boolean isDataValid() {



    /**
     * Computes the maximum capacity in a background task and then
     * refreshes all the capacities displayed on the panel.
     */

    public void refresh() {
        Trace.println(61, "calculateDVECapacity() starting in background task to get max volume capacity.");
        new BackgroundTaskAdapter (m_Parent) {

                public void performOp()
                throws ManagementOperationFailedException {

                    if (Trace.isTracing (98))
                        Trace.println (98, "IncreaseRepositoryCapacityContentPanel: Obtain the maximum capacity for expanding the selected repository");

                    m_SelectedVolume = (VolumeInfo) getModel().get ("Selected Snapshot Repository");
                    m_CurrentCapInBytes = m_SelectedVolume.getCapacity();
                    m_NewCapacityInBytes = m_FreeCapInBytes + m_CurrentCapInBytes;
                    m_MaxCapInBytes = m_Facade.calculateDVECapacity(m_SelectedVolume, m_DriveInfos);

                } // public void performOp() {



                public void passwordCancel() {
                } // public void passwordCancel()



                public void success() {
                    if (Trace.isTracing (98))
                        Trace.println (98, "IncreaseRepositoryCapacityContentPanel: Compute & display all the capacities on the panel");

                    // a difference below the threshold counts as no free capacity
                    if ((m_MaxCapInBytes - m_CurrentCapInBytes) > CAPACITY_EQUALITY_THRESHHOLD) {
                        m_FreeCapInBytes = m_MaxCapInBytes - m_CurrentCapInBytes;
                    }
                    else {
                        m_FreeCapInBytes = 0;
                        m_CapacitySpinBox.setMinimum(0);
                    } //else


                    Object obj;

                    m_Snapshot = getAssociatedSnapshot();
                    obj = m_Snapshot.getBaseVolumeInfo();

                    if (JALUtil.isVolumeInfo(obj)) {

                        m_BaseVolume = (VolumeInfo)obj;
                        m_BaseVolumeCapInBytes = m_BaseVolume.getCapacity();

                    }

                    if (null == getDriveList(m_SelectedVolume.getVolumeGroupInfo()))
                        m_AddDrivesButton.setEnabled(false);

                    updateSpinBox();
                    updateAllCapacities();

                    fireValidityChanged(isDataValid());

                    Trace.startGroup (61);
                    Trace.println (61, "calculateDVECapacity() returned max volume capacity of: " + m_MaxCapInBytes + " bytes");
                    Trace.println (61, "calculateDVECapacity() background task completing.");
                    Trace.endGroup (61);

                } // public void success()


        }.start();

    } // public void refresh()



    /**
     * Takes the capacity added by the new drives and then updates
     * the capacities on this panel to reflect the changes
     *
     * @param event - The DialogPanelEvent
     */

    public void panelClosed (DialogPanelEvent event) {

        if(Trace.isTracing(98))
            Trace.println(98,"Closing Add Drives dialog panel");

        Long addedCapacity = (Long) getModel().get ("DCE_ADDED_CAPACITY");

        //Capture total new capacity from new drives
        if (addedCapacity != null)
            m_AddedDrivesCapacity = addedCapacity.longValue();

        //Update the free capacity label to include the added capacity
        updateFreeCapValueLabel();

        //Set the spin box to the free capacity plus the added capacity
        updateSpinBox();

        fireValidityChanged(isDataValid());

        if(Trace.isTracing(98))
            Trace.println(98,"Add Drives dialog panel closed");

    } // public void panelClosed (DialogPanelEvent event) {



    /**
     * Creates the Current Capacity Panel
     */

    private void createCurrentCapacityPanel() {

        GridBagLayout gbl = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();

        if(Trace.isTracing(98))
            Trace.println(98,"Creating blank Current Capacity panel");

        m_CurrentCapacityPanel.setLayout (gbl);

        // titled etched border
        m_CurrentCapacityPanel.setBorder
            (BorderFactory.createTitledBorder
             (BorderFactory.createEtchedBorder(),
              Resource.getString ("EXPAND_REPOSITORY_CURRENT_CAPACITY_BORDER")));

        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        //Top, left, bottom, right
        gbc.insets = new Insets (0, 12, 0, 12);

        // get label from resource database
        m_BaseVolumeLabel =
            new WorkaroundJLabel (Resource.getString
                                 ("EXPAND_REPOSITORY_BASE_VOLUME_CAP_LABEL"));
        m_CurrentCapacityPanel.add (m_BaseVolumeLabel, gbc);

        // value label will be setup in updateAllCapacities()
        m_BaseVolumeCapLabel = new WorkaroundJLabel();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        m_BaseVolumeCapLabel = new WorkaroundJLabel();
        m_CurrentCapacityPanel.add (m_BaseVolumeCapLabel, gbc);

        // get label from resource database
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weightx = 0.0;
        gbc.insets = new Insets (0, 12, 12, 12);
        m_CurrentCapacityPanel.add
            (new WorkaroundJLabel (Resource.getString
                       ("EXPAND_REPOSITORY_CURRENT_CAPACITY_LABEL")), gbc);

        // value label will be setup in updateAllCapacities()
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.weightx = 0.0;
        m_CurrentCapacityPanel.add (m_CurrentCapValueLabel, gbc);

    } // private void createCurrentCapacityPanel()



    /**
     * Creates the Increase Capacity panel
     */

    private void createIncreaseCapacityPanel() {

        WorkaroundJLabel finalCapLabel =
            new WorkaroundJLabel (Resource.getString ("INCREASE_CAP_FINAL_CAP_LABEL"));
        JLabel increaseCapLabel =
            new WorkaroundJLabel (Resource.getString ("INCREASE_CAP_INCREASE_CAP_LABEL"));
        GridBagConstraints gbc = new GridBagConstraints();
        JPanel freeCapPanel = new JPanel();
        JPanel spinBoxDisplayPanel = new JPanel();

        if(Trace.isTracing(98))
            Trace.println(98,"Creating blank Increase Capacity panel");

        freeCapPanel.setLayout (new GridBagLayout());
        freeCapPanel.setOpaque (false);
        spinBoxDisplayPanel.setOpaque (false);
        spinBoxDisplayPanel.setLayout (new GridBagLayout());
        increaseCapLabel.setDisplayedMnemonic
            (Resource.getChar ("INCREASE_CAP_INCREASE_CAP_LABEL_MNEMONIC"));

        m_IncreaseCapacityPanel.setLayout (new GridBagLayout());

        // titled etched border
        m_IncreaseCapacityPanel.setBorder
            (BorderFactory.createTitledBorder
             (BorderFactory.createEtchedBorder(),
              Resource.getString
              ("EXPAND_REPOSITORY_INCREASE_CAPACITY_BORDER")));

        // top line with free capacity label and value from here on, each
        // line is two components and without further mention is laid out
        // horizontally and adjacent

        // first column - constraints - label
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets (12, 12, 0, 12);

        m_IncreaseCapacityPanel.add (new WorkaroundJLabel
                    (Resource.getString
                                         ("EXPAND_REPOSITORY_FREE_CAPACITY_LABEL")), gbc);

        // second column - constraints - actual free capacity

        // first is text
        m_FreeCapValueLabel = new WorkaroundJLabel();
        GridBagConstraints gbcTwo = new GridBagConstraints();
        gbcTwo.anchor = GridBagConstraints.NORTHWEST;
        gbcTwo.gridx = 0;
        gbcTwo.gridy = 0;
        gbcTwo.gridwidth = 1;
        gbcTwo.gridheight = 1;
        gbcTwo.weightx = 1.0;
        gbcTwo.weighty = 0.0;
        gbcTwo.fill = GridBagConstraints.HORIZONTAL;
        gbcTwo.insets = new Insets (12, 0, 0, 12);
        freeCapPanel.add (m_FreeCapValueLabel, gbcTwo);

        // then we'll add the 'add drives' button
        m_AddDrivesButton = new JButton (Resource.getString
                                         ("INCREASE_CAP_ADD_DRIVES_BUTTON"));
        m_AddDrivesButton.setMnemonic (KeyEvent.VK_A);
        GridBagConstraints drivesButtonConstraints = new GridBagConstraints();
        drivesButtonConstraints.anchor = GridBagConstraints.NORTHEAST;
        drivesButtonConstraints.gridx = 1;
        drivesButtonConstraints.gridy = 0;
        drivesButtonConstraints.gridwidth = 1;
        drivesButtonConstraints.gridheight = 1;
        drivesButtonConstraints.weightx = 0.0;
        drivesButtonConstraints.weighty = 0.0;
        drivesButtonConstraints.insets = new Insets (6, 12, 0, 12);
        drivesButtonConstraints.fill = GridBagConstraints.NONE;
        freeCapPanel.add (m_AddDrivesButton, drivesButtonConstraints);

        // finally, add panel to increase cap panel
        GridBagConstraints rowTwoGBC = new GridBagConstraints();
        rowTwoGBC.anchor = GridBagConstraints.NORTHWEST;
        rowTwoGBC.gridx = 1;
        rowTwoGBC.gridy = 0;
        rowTwoGBC.gridwidth = 1;
        rowTwoGBC.gridheight = 1;
        rowTwoGBC.weightx = 0.0;
        rowTwoGBC.weighty = 0.0;
        rowTwoGBC.fill = GridBagConstraints.NONE;
        rowTwoGBC.insets = new Insets (0, 0, 0, 12);
        m_IncreaseCapacityPanel.add (freeCapPanel, rowTwoGBC);

        // second row - constraints - label
        GridBagConstraints rowThreeGBC = new GridBagConstraints();
        rowThreeGBC.anchor = GridBagConstraints.NORTHWEST;
        rowThreeGBC.gridx = 0;
        rowThreeGBC.gridy = 1;
        rowThreeGBC.gridwidth = 1;
        rowThreeGBC.gridheight = 1;
        rowThreeGBC.weightx = 0.0;
        rowThreeGBC.weighty = 0.0;
        rowThreeGBC.fill = GridBagConstraints.NONE;
        rowThreeGBC.insets = new Insets (12, 12, 12, 12);
        m_IncreaseCapacityPanel.add (increaseCapLabel, rowThreeGBC);

        m_CapacitySpinBox = new DecimalSpinBox();
        m_CapacitySpinBox.setUseRounding(false);
        m_CapacitySpinBox.setLabelOf(increaseCapLabel);

        // allow zero only when there is no free capacity
        if (0 == m_FreeCapInBytes)
            m_CapacitySpinBox.setMinimum (0);
        else
            m_CapacitySpinBox.setMinimum (NON_ZERO_MINIMUM);

        m_CapacitySpinBox.setMaximum (Double.MAX_VALUE);
        m_CapacitySpinBox.addChangeListener (this);
        m_CapacitySpinBox.setPreferredSize (new Dimension (100, 23));

        GridBagConstraints sbConstraints = new GridBagConstraints();
        sbConstraints.anchor = GridBagConstraints.NORTHWEST;
        sbConstraints.gridx = 0;
        sbConstraints.gridy = 0;
        sbConstraints.gridwidth = 1;
        sbConstraints.gridheight = 1;
        sbConstraints.weightx = 0.0;
        sbConstraints.weighty = 0.0;
        sbConstraints.fill = GridBagConstraints.NONE;
        sbConstraints.insets = new Insets (9, 0, 0, 12);
        spinBoxDisplayPanel.add (m_CapacitySpinBox, sbConstraints);
        m_CapacityUnitsComboBox = new CapacityUnitsJComboBox();
        m_CapacityUnitsComboBox.addItemListener (this);

        GridBagConstraints joinSBandSlider = new GridBagConstraints();
        joinSBandSlider.anchor = GridBagConstraints.NORTHEAST;
        joinSBandSlider.gridx = 1;
        joinSBandSlider.gridy = 0;
        joinSBandSlider.gridwidth = 1;
        joinSBandSlider.gridheight = 1;
        joinSBandSlider.weightx = 0.0;
        joinSBandSlider.weighty = 0.0;
        joinSBandSlider.fill = GridBagConstraints.NONE;
        joinSBandSlider.insets = new Insets (12, 0, 0, 12);
        spinBoxDisplayPanel.add (m_CapacityUnitsComboBox, joinSBandSlider);

        // Add the spin box and units combo box display panel to the
        // Increase Capacity panel

        GridBagConstraints sbdpConstraints = new GridBagConstraints();
        sbdpConstraints.anchor = GridBagConstraints.NORTHWEST;
        sbdpConstraints.gridx = 1;
        sbdpConstraints.gridy = 1;
        sbdpConstraints.gridwidth = 1;
        sbdpConstraints.gridheight = 1;
        sbdpConstraints.weightx = 0.0;
        sbdpConstraints.weighty = 0.0;
        sbdpConstraints.fill = GridBagConstraints.NONE;
        sbdpConstraints.insets = new Insets (0, 0, 0, 12);
        m_IncreaseCapacityPanel.add (spinBoxDisplayPanel, sbdpConstraints);

        // third row - constraints - label
        GridBagConstraints rowFiveGBC = new GridBagConstraints();
        rowFiveGBC.anchor = GridBagConstraints.NORTHWEST;
        rowFiveGBC.gridx = 0;
        rowFiveGBC.gridy = 2;
        rowFiveGBC.gridwidth = 1;
        rowFiveGBC.gridheight = 1;
        rowFiveGBC.weightx = 0.0;
        rowFiveGBC.weighty = 0.0;
        rowFiveGBC.fill = GridBagConstraints.NONE;
        rowFiveGBC.insets = new Insets (6, 12, 12, 12);
        m_IncreaseCapacityPanel.add (finalCapLabel, rowFiveGBC);

        // third row - constraints - final capacity value

        m_FinalCapValueLabel = new WorkaroundJLabel();
        GridBagConstraints rowSixGBC = new GridBagConstraints();
        rowSixGBC.anchor = GridBagConstraints.NORTHWEST;
        rowSixGBC.gridx = 1;
        rowSixGBC.gridy = 2;
        rowSixGBC.gridwidth = 1;
        rowSixGBC.gridheight = 1;
        rowSixGBC.weightx = 1.0;
        rowSixGBC.weighty = 0.0;
        rowSixGBC.fill = GridBagConstraints.NONE;
        rowSixGBC.insets = new Insets (6, 0, 0, 12);
        m_IncreaseCapacityPanel.add (m_FinalCapValueLabel, rowSixGBC);

        if(Trace.isTracing(98))
            Trace.println (98,"Blank Increase Capacity panel created");

    } // private void createIncreaseCapacityPanel() {



    /**
     * Refreshes the capacity values
     */

    private void updateAllCapacities() {

        Object[] amounts;

        if(Trace.isTracing(98))
            Trace.println (98, "Updating all of the capacity labels");

        m_BaseVolumeCapLabel.setText
            (DisplayCapacity.convertToUnit
             (m_BaseVolumeCapInBytes, m_CapacityUnitsComboBox.getUnit()) +
                 " " + m_CapacityUnitsComboBox.getUnit().getLabel());

        amounts =
            new Object[] {Long.toString
                          (Math.round
                           (((double) m_CurrentCapInBytes /
                             m_BaseVolumeCapInBytes) * 100))};
        String message =
            (MessageFormat.format
             (Resource.getString ("INCREASE_CAP_PERCENT_OF_BASE"), amounts));

        m_CurrentCapValueLabel.setText
            (DisplayCapacity.convertToUnit
             (m_CurrentCapInBytes, m_CapacityUnitsComboBox.getUnit()) + " " +
             m_CapacityUnitsComboBox.getUnit().getLabel() + message);

        updateFreeCapValueLabel();
        updateFinalCapValueLabel();

    } // private void updateAllCapacities()



    /**
     * Updates the "m_FinalCapValueLabel" to reflect the current setting of
     * the spin box
     */

    private void updateFinalCapValueLabel() {

        Object[] amounts;

        if(Trace.isTracing(98))
            Trace.println (98,"Updating the final capacity value and label");

        m_SpinnerCapInBytes =
            DisplayCapacity.convertFromCapacityUnits
            (m_CapacitySpinBox.getValue(),
             m_CapacityUnitsComboBox.getUnit());

        m_FinalCapInBytes = m_CurrentCapInBytes + m_SpinnerCapInBytes;

        //Set the value label right beside the label
        m_FinalCapValueLabel.setText
            (DisplayCapacity.convertToUnit (m_FinalCapInBytes,
                                     m_CapacityUnitsComboBox.getUnit()) + " " +
             m_CapacityUnitsComboBox.getUnit().getLabel());

        // Add percentage of the base volume
        amounts =
            new Object[] {Long.toString
                          (Math.round
                           (((double) m_FinalCapInBytes / m_BaseVolumeCapInBytes)
                            * 100))};
                            String message =
            (MessageFormat.format
             (Resource.getString ("INCREASE_CAP_PERCENT_OF_BASE"), amounts));

        m_FinalCapValueLabel.setText
            (m_FinalCapValueLabel.getText() + message);

    } // private void updateFinalCapValueLabel()



    /**
     * Updates the free capacity value label and adds the selected units as well
     */

    private void updateFreeCapValueLabel() {

        if(Trace.isTracing(98))
            Trace.println(98,"Updating the free capacity label");

        m_FreeCapValueLabel.setText
            (DisplayCapacity.convertToUnit
             ((m_FreeCapInBytes + m_AddedDrivesCapacity),
              m_CapacityUnitsComboBox.getUnit())
                 + " " + m_CapacityUnitsComboBox.getUnit().getLabel());

    } // private void updateFreeCapValueLabel



    /**
     * Sets the spin box to the maximum available capacity and enables
     * or disables it depending on whether any capacity is available
     */

    private void updateSpinBox() {

        if(Trace.isTracing(98))
            Trace.println(98,"Updating spin box to display the maximum available capacity");

        m_CapacitySpinBox.setPosition
            (DisplayCapacity.convertToUnit
             ((m_FreeCapInBytes + m_AddedDrivesCapacity),
              m_CapacityUnitsComboBox.getUnit()));

        if (0 == m_FreeCapInBytes + m_AddedDrivesCapacity) {
            m_CapacitySpinBox.setMinimum (0);
            m_CapacitySpinBox.setEnabled (false);
            m_CapacityUnitsComboBox.setEnabled (false);
        } //if

        else {
            m_CapacitySpinBox.setMinimum (NON_ZERO_MINIMUM);
            m_CapacitySpinBox.setEnabled (true);
            m_CapacityUnitsComboBox.setEnabled (true);
        }

    } // private void updateSpinBox



    /**
     * Gets a list of all the drives available for the DCE operation on the
     * specified volume group
     *
     * @param selectedVg
     * The VolumeGroupInfo of the selected volume
     *
     * @return An array of drive infos, or null if there are not enough
     * candidates
     */

    private DriveInfo[] getDriveList (VolumeGroupInfo selectedVg) {

        if (Trace.isTracing(98))
            Trace.println(98,"Building a list of all the drives available for the DCE operation on the specified volume group");

        StorageArrayInfo sai = m_Facade.getStorageArrayInfo();
        DriveInfo[] allDriveInfos = sai.getDriveInfos();
        ArrayList availableList = new ArrayList();

        // get all available drives
        for (int i=0; i<allDriveInfos.length; i++) {

            if (allDriveInfos[i].getAvailable())
                availableList.add (allDriveInfos[i]);

        }

        // put the ArrayList in a static array
        DriveInfo[] allAvailableDrives =
            new DriveInfo[availableList.size()];
        availableList.toArray (allAvailableDrives);

        DriveInfo[] currentDrives = sai.getDriveInfosInVolGroup (selectedVg.getVolumeGroupRef());
        // sanity check
        if (currentDrives.length == 0) {
            if (Trace.isTracing(79))
                Trace.println (79, "DCE SelectVolumeGroup: Could not find any drives for volume group " + selectedVg.getSequenceNum());
            return null;
        }

        long lowestCapacity = currentDrives[0].getUsableCapacity();

        for (int iter = 1; iter < currentDrives.length; iter++)
            if (currentDrives[iter].getUsableCapacity() < lowestCapacity)
                lowestCapacity = currentDrives[iter].getUsableCapacity();
        // get volume group candidates
        DriveInfo[] volumeGroupCandidates =
            SamUtilities.buildAvailableDriveArray
            (allAvailableDrives, currentDrives,
             currentDrives[0].
             getPhyDriveType().getValue(),
             selectedVg.getRaidLevel().getValue(),
             false);
        // now get a subset of volume group candidates whose capacity
        // is at least the size of the smallest drive in volume group
        ArrayList matchingCandidateList = new ArrayList();
        for (int i = 0; i < volumeGroupCandidates.length; i++) {
            if ((volumeGroupCandidates[i].getUsableCapacity() >= lowestCapacity) ||
                SamUtilities.diffWithinAcceptableRange(volumeGroupCandidates[i].
                    getUsableCapacity(), lowestCapacity)) {
                matchingCandidateList.add (volumeGroupCandidates[i]);
            }
        }
        // put the ArrayList in a static array
        DriveInfo[] finalCandidates =
            new DriveInfo[matchingCandidateList.size()];
        matchingCandidateList.toArray (finalCandidates);
        // last check - is there enough candidates for DVE operation
        // to succeed ?
        if ((finalCandidates.length < 2) &&
             ((finalCandidates.length != 1) ||
              (selectedVg.getRaidLevel().getValue() == 1)) ||
            (selectedVg.getVolumeGroupState(sai) != 1)) {

            if (Trace.isTracing (98))
                Trace.println (98, "Returning a null for a list of drives available for the DCE");
            return null;

        }

        if (Trace.isTracing (98))
            Trace.println (98, "Returning a list of all the drives available for DCE");

        return finalCandidates;

    } // private DriveInfo[] getDriveList (VolumeGroupInfo selectedVg)



    /**
     * Returns the snapshot associated with the repository volume specified
     *
     * @return The snapshot
     */

    private SnapshotVolumeInfo getAssociatedSnapshot() {

        SnapshotVolumeInfo snapshot = null;

        if(Trace.isTracing(98))
            Trace.println(98, "Getting the reference for the snapshot");

        SnapshotVolumeInfo[] snapshots = m_Facade.getStorageArrayInfo().getSnapshotVolumeInfos();
        ManagementObjectReference token =
            new ManagementObjectReference (m_SelectedVolume.getVolumeRef().getRefToken());

        for (int i = 0; i < snapshots.length; i++) {

            if (token.equals (snapshots[i].getRepositoryVolume())) {

                snapshot = snapshots[i];

                return snapshot;

            }

        } // for (int i = 0; i < snapshots.length; i++) {

        Trace.println (61, "getAssociatedSnapshot(): Can't find snapshot");

        return null;

    } // private SnapshotVolumeInfo getAssociatedSnapshot() {

} // public class IncreaseRepositoryCapacityContentPanel ...
