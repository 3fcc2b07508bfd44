package zaltevo.v1153api1.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.FeatureView;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.util.AMWConfirmationBox;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.symbol.FeatureState;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;

import javax.help.HelpBroker;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 Show a dialog to allow the user to disable a premium feature
 **/
public class FeatureDisableDialog extends DialogPanel implements javax.swing.event.ListSelectionListener, BackgroundTaskComplete
{
	/** Storage array to get premium features **/
    private StorageArrayFacade m_Facade;

    /** List model for premium features **/
    private DefaultListModel<FeaturedCapability>        m_FeatureListModel = new DefaultListModel<FeaturedCapability>();

    /** JList of available premium features **/
    private JList<FeaturedCapability>                   m_FeatureJList;

    /** List of premium features that are currently enabled **/
    private FeatureView[]                               m_KeyEnabledFeatures;

    /** confirmation dialog shown to user to ask if he really wants to disable a feature **/
    private AMWConfirmationBox                          m_ConfirmationBox;

    /** featured capability to be disabled **/
    private FeaturedCapability                          m_FeaturedCapability;

    /** disable button **/
    private JButton                                     m_DisableButton;

    /**
     * Construct a dialog to disable premium features.
     * 
     * @param owner - The window from which this dialog is shown.
     * @param facade - A StorageArrayFacade to be used to get the features that are currently available.
     * @param _helpBroker - A HelpBroker to use for the help dialog.
     * @param bAdaptViewForHelp - true if the view is adapted for use in a help page.
     */
    public FeatureDisableDialog(Window owner, StorageArrayFacade facade, HelpBroker _helpBroker, boolean bAdaptViewForHelp)
    {
        super(6, bAdaptViewForHelp);

        ContentPanel content = new ContentPanel(bAdaptViewForHelp);

        content.setLayout(new GridBagLayout());

        m_Facade = facade;

        populateFeatureModel();
        m_FeatureJList = new JList<FeaturedCapability>(m_FeatureListModel);
        m_FeatureJList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        if (!m_FeatureListModel.isEmpty())
        {
            m_FeatureJList.setSelectedIndex(0);
        }

        m_FeatureJList.addListSelectionListener(this);

        JLabel disableLabel = new JLabel(Resource.getString("SAFE_DISABLE_LABEL_TEXT"));
        GridBagConstraints disableLabelConstraints = new GridBagConstraints();
        disableLabelConstraints.gridx = 0;
        disableLabelConstraints.gridy = 0;
        disableLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
        disableLabelConstraints.fill = GridBagConstraints.NONE;
        disableLabelConstraints.weightx = 0;
        disableLabelConstraints.weighty = 0;
        disableLabelConstraints.insets = new Insets(0, 0, 6, 0);

        content.add(disableLabel, disableLabelConstraints);

        JLabel tableLabel = new JLabel(Resource.getString("SAFE_TABLE_LABEL_TEXT"));
        tableLabel.setDisplayedMnemonic(Resource.getChar("SAFE_TABLE_LABEL_TEXT_MNEMONIC"));
        GridBagConstraints tableLabelConstraints = new GridBagConstraints();
        tableLabelConstraints.gridx = 0;
        tableLabelConstraints.gridy = 1;
        tableLabelConstraints.anchor = GridBagConstraints.WEST;
        tableLabelConstraints.fill = GridBagConstraints.NONE;
        tableLabelConstraints.weightx = 0;
        tableLabelConstraints.weighty = 0;
        tableLabelConstraints.insets = new Insets(0, 0, 6, 0);

        content.add(tableLabel, tableLabelConstraints);

        JScrollPane listScrollPane = new JScrollPane(m_FeatureJList);

        listScrollPane.setBackground(UIManager.getColor("window"));

        tableLabel.setLabelFor(m_FeatureJList);

        GridBagConstraints tableConstraints = new GridBagConstraints();
        tableConstraints.gridx = 0;
        tableConstraints.gridy = 2;
        tableConstraints.anchor = GridBagConstraints.WEST;
        tableConstraints.fill = GridBagConstraints.BOTH;
        tableConstraints.weightx = 1.0;
        tableConstraints.weighty = 1.0;
        tableConstraints.insets = new Insets(0, 0, 6, 0);

        content.add(listScrollPane, tableConstraints);

        content.setFocusedComponent(m_FeatureJList);

        m_DisableButton = new JButton();
        m_DisableButton.setText(Resource.getString("SAFE_DISABLE_BUTTON_LABEL"));
        m_DisableButton.setMnemonic(Resource.getChar("SAFE_DISABLE_BUTTON_LABEL_MNEMONIC"));
        addButton(m_DisableButton);
        m_DisableButton.addActionListener(this);

        addCloseButton();

        content.setHelpString("disable_prem_feature");
        addHelpButton(_helpBroker);

        setContentPanel(content);

        setTitle(Resource.getString("SAFE_DISABLE_TITLE_BAR"));

        enableDisableButtons();
    }

    /**
     * Respond to actionPerformed events by asking for confirmation to disable the selected feature.
     * 
     * @param evt - The ActionEvent to be handled.
     */
    public void actionPerformed(ActionEvent evt)
    {
        String message;
        int capValue;
        Object msgArgs[] = new Object[1];

        if (evt.getSource() == m_DisableButton)
        {
            // capture the selected feature
            int index = m_FeatureJList.getSelectedIndex();
            m_FeaturedCapability = m_FeatureListModel.getElementAt(index);

            // construct the confirmation message
            capValue = m_FeaturedCapability.getCapability().getValue();
            msgArgs[0] = m_FeaturedCapability.toString();
            String mainMsg = Resource.getString("SAFE_DISABLE_GENERIC");

            switch (capValue)
            {
                case 2:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 20:
                case 21:
                case 24:
                case 25:
                case 26:
                case 27:
                    message = mainMsg + MessageFormat.format(Resource.getString("SAFE_DISABLE_CONFIRMATION_STORAGE_POOLS"), msgArgs);
                    break;
                case 12:
                case 32:
                case 33:
                case 34:
                case 35:
                    message = mainMsg + Resource.getString("SAFE_DISABLE_CONFIRMATION_SNAPSHOTS");
                    break;
                case 13:
                case 28:
                case 29:
                case 30:
                case 31:
                    message = mainMsg + Resource.getString("SAFE_DISABLE_CONFIRMATION_REMOTE_MIRRORING");
                    break;
                case 14:
                    message = mainMsg + Resource.getString("SAFE_DISABLE_CONFIRMATION_VOLUME_COPY");
                    break;
                case 16:
                    message = mainMsg + Resource.getString("SAFE_DISABLE_CONFIRMATION_MIXED_DRIVE_TYPES");
                    break;
                case 17:
                    message = mainMsg + Resource.getString("SAFE_DISABLE_CONFIRMATION_GOLD_KEY");
                    break;
                case 23:
                    message = mainMsg + Resource.getString("SAFE_DISABLE_CONFIRMATION_TURBO");
                    break;
                default:
                    message = mainMsg + Resource.getString("SAFE_DISABLE_CONFIRMATION_1");
                    break;
            }

            m_ConfirmationBox = new AMWConfirmationBox(getParentWindow(), Resource.getString("SAFE_CONFIRM_DISABLE_TITLE_BAR"),
                    message, 2, 8, 11, m_Facade);
            m_ConfirmationBox.setActionListener(new ConfirmationActionListener());
            m_ConfirmationBox.setVisible(true);
        }
        super.actionPerformed(evt);
    }

    /**
     * Respond to the confirmation box for the user requested disable operation.
     */
    private class ConfirmationActionListener implements ActionListener
    {
        public void actionPerformed(ActionEvent evt)
        {
            new BackgroundTask(FeatureDisableDialog.this)
            {
                public void performOp() throws ManagementOperationFailedException
                {
                    if (Trace.isTracing(8))
                    {
                        Trace.printf(8, "Disabling feature %d", new Integer(m_FeaturedCapability.getCapability().getValue()));
                    }

                    // DISABLE the feature
                    m_Facade.disableFeature(m_FeaturedCapability.getCapability());

                    m_Facade.refresh();
                }
            }.start();
        }
    }

    /**
     * This method is called when the background thread completes its work. This method will be executed on the GUI thread.
     */
    public void done()
    {
        // remove the confirmation dialog
        m_ConfirmationBox.done();

        // remove the old model data and adjust the UI
        m_FeatureListModel.clear();
        populateFeatureModel();
        if (!m_FeatureListModel.isEmpty())
        {
            m_FeatureJList.setSelectedIndex(0);
        }

        if (m_FeatureListModel.isEmpty())
        {
            super.close();
        }
    }

    /**
     * This method is called by the executing background thread when an exception is thrown. The implementation of this method is responsible for
     * handling the exception on the GUI thread. This method will be executed on the GUI thread.
     * 
     * Handles the exception.
     * 
     * @param ex - The exception that caused the background to fail.
     */
    public void handleException(Exception ex)
    {
        m_ConfirmationBox.handleException(ex);
    }
    
    /**
     * Respond to a change in the selected value by enabling or disabling the buttons as appropriate.
     * 
     * @param event - The ListSelectionEvent event to be handled.
     */
    public void valueChanged(ListSelectionEvent event)
    {
        enableDisableButtons();
    }

    /**
     * Enable or disable buttons based on the selected list box values.
     */
    private void enableDisableButtons()
    {
        if (m_FeatureJList.isSelectionEmpty())
        {
            m_DisableButton.setEnabled(false);
        }
        else
        {
            m_DisableButton.setEnabled(true);
        }
    }

    /**
     * Populate the feature model.
     */
    private void populateFeatureModel()
    {
        ArrayList<FeaturedCapability> sortedFeatures = new ArrayList<FeaturedCapability>();
        // get the key enabled features on the array
        StorageArrayInfo arrayInfo = m_Facade.getStorageArrayInfo();
        m_KeyEnabledFeatures = arrayInfo.getFeatureViews(true);

        for (int i = 0; i < m_KeyEnabledFeatures.length; i++)
        {
            // only list features that are enabled and have a feature state
            if (m_KeyEnabledFeatures[i].isEnabled() && m_KeyEnabledFeatures[i].getFeatureState() != null)
            {
                switch (m_KeyEnabledFeatures[i].getFeatureId().getValue())
                {
                case 4:
                    FeatureState[] snapshotFeatureStates = JALUtil.getSnapshotFeatureStates(arrayInfo);

                    if (snapshotFeatureStates != null && snapshotFeatureStates.length > 0)
                    {
                        for (int j  = 0; j < snapshotFeatureStates.length; j++)
                        {
                            if (snapshotFeatureStates[j].getIsEnabled())
                            {
                                sortedFeatures.add(new FeaturedCapability(snapshotFeatureStates[j]));
                            }
                        }
                    }
                    break;
                case 3:
                    FeatureState[] partitionFeatureStates = JALUtil.getPartitionFeatureStates(arrayInfo);

                    if (partitionFeatureStates != null && partitionFeatureStates.length > 0)
                    {
                        for (int j  = 0; j < partitionFeatureStates.length; j++)
                        {
                            if (partitionFeatureStates[j].getIsEnabled())
                            {
                                sortedFeatures.add(new FeaturedCapability(partitionFeatureStates[j]));
                            }
                        }
                    }
                    break;
                case 6:
                    FeatureState[] rvmFeatureStates = JALUtil.getRVMFeatureStates(arrayInfo);

                    if (rvmFeatureStates != null && rvmFeatureStates.length > 0)
                    {
                        for (int j  = 0; j < rvmFeatureStates.length; j++)
                        {
                            if (rvmFeatureStates[j].getIsEnabled())
                            {
                                sortedFeatures.add(new FeaturedCapability(rvmFeatureStates[j]));
                            }
                        }
                    }
                    break;
                default:
                    sortedFeatures.add(new FeaturedCapability(m_KeyEnabledFeatures[i].getFeatureState()));
                    break;
                }
            }
        }

        if (sortedFeatures.size() > 0)
        {
            // now, populate our model (sorted so the listbox switches are ordered nicely)
            Collections.sort(sortedFeatures);

            for (int i = 0; i < sortedFeatures.size(); i++)
            {
                m_FeatureListModel.add(i, sortedFeatures.get(i));
            }
        }
    }

    /**
     * Internal class to override toString().
     */
    private class FeaturedCapability extends FeatureState implements Comparable
    {
        /**
         * Constructor.
         *
         * @param other - The FeatureState to copy.
         */
        public FeaturedCapability(FeatureState other)
        {
            super(other);
        }

        /**
         * Returns the display string of this capability.
         *
         * @return the display string of the capability.
         */
        public String toString()
        {
            return JALUtil.getCapabilityDisplayString(getCapability().getValue());
        }

        /**
         * Compares the display strings of two featured capabilities, ignoring case.
         *
         * @param other - The FeaturedCapability to be compared.
         *
         * @return A negative integer, zero, or a positive integer as this object is less than, equal to, or greater than the specified object.
         */
        public int compareTo(Object other)
        {
            return (toString().compareToIgnoreCase(((FeaturedCapability) other).toString()));
        }
    }
}
