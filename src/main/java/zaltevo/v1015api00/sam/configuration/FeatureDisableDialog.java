/*
 * Shows the feature capabilities currently enabled on a storage array and lets the user disable
 * one of them after confirming. The constructor fills the list from the facade's storage array
 * info through populateFeatureModel, and list selection turns the Disable button on or off.
 * Pressing Disable builds a confirmation message from the selected capability's value and opens a
 * confirmation box. The box's listener starts a background task that disables the capability and
 * refreshes the facade. On completion, done() rebuilds the list and closes the dialog once nothing
 * is left, while handleException passes failures to the confirmation box.
 */
package zaltevo.v1015api00.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.FeatureView;
import zaltevo.v1015api00.sam.jal.JALUtil;
import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.util.AMWConfirmationBox;
import zaltevo.v1015api00.shared.BackgroundTask;
import zaltevo.v1015api00.shared.BackgroundTaskComplete;
import zaltevo.v1015api00.shared.wizard.ContentPanel;
import zaltevo.v1015api00.shared.wizard.DialogPanel;
import zaltevo.v1015api00.symbol.FeatureState;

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

public class FeatureDisableDialog extends DialogPanel
        implements ListSelectionListener, BackgroundTaskComplete
{
    /**
     * Supplies the storage array info for the list and receives the disable and refresh calls; it
     * is package-visible so the background task in the inner listener can reach it.
     */
    StorageArrayFacade    m_Facade;
    private DefaultListModel m_FeatureListModel = new DefaultListModel();
    private JList            m_FeatureJList;
    /**
     * Replaced each time populateFeatureModel runs, so it holds the feature views from the latest
     * read only.
     */
    private FeatureView[]    m_KeyEnabledFeatures;
    /**
     * A new box is created on each Disable press, and done() and handleException forward to it, so
     * both expect a Disable press to have happened first.
     */
    private AMWConfirmationBox m_ConfirmationBox;
    /**
     * Set from the list when Disable is pressed; the background task reads this field when it
     * runs, not the list's selection at that later moment.
     */
    FeaturedCapability       m_FeaturedCapability;

    private JButton          m_DisableButton;

    public FeatureDisableDialog(Window w, StorageArrayFacade facade, HelpBroker hb, boolean enabled)
    {
        super(6, enabled);

        ContentPanel contentPanel = null;

        contentPanel = new ContentPanel(enabled);
        contentPanel.setLayout(new GridBagLayout());

        m_Facade = facade;

        // The model is filled before the JList is built, and the first row is selected before this
        // dialog is registered as a listener. The Disable button does not exist until further
        // down, so a selection event this early must not reach enableDisableButtons.
        populateFeatureModel();
        m_FeatureJList = new JList(m_FeatureListModel);
        m_FeatureJList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        if(!m_FeatureListModel.isEmpty())
            m_FeatureJList.setSelectedIndex(0);
        m_FeatureJList.addListSelectionListener(this);

        JLabel disableLabel = new JLabel(Resource.getString("SAFE_DISABLE_LABEL_TEXT"));
        // Row 0 holds the heading label, row 1 the list label and row 2 the scrolling list; only
        // row 2 has nonzero weights, so it takes all extra space when the dialog is resized.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.weightx = 0;
        gridBagConstraints.weighty = 0;
        gridBagConstraints.insets = new Insets(0,0, 6,0);
        contentPanel.add(disableLabel, gridBagConstraints);

        JLabel m_schemesLabel = new JLabel(Resource.getString("SAFE_TABLE_LABEL_TEXT"));
        m_schemesLabel.setDisplayedMnemonic(Resource.getChar("SAFE_TABLE_LABEL_TEXT_MNEMONIC"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.weightx = 0;
        gridBagConstraints.weighty = 0;
        gridBagConstraints.insets = new Insets(0,0, 6,0);
        contentPanel.add(m_schemesLabel, gridBagConstraints);

        JScrollPane scrollPane = new JScrollPane(m_FeatureJList);
        scrollPane.setBackground(UIManager.getColor("window"));
        // Ties the label's mnemonic to the list, so pressing the mnemonic moves focus to the list.
        m_schemesLabel.setLabelFor(m_FeatureJList);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.weighty = 1;
        gridBagConstraints.insets = new Insets(0,0, 6,0);
        contentPanel.add(scrollPane, gridBagConstraints);
        contentPanel.setFocusedComponent(m_FeatureJList);

        m_DisableButton = new JButton();
        m_DisableButton.setText(Resource.getString("SAFE_DISABLE_BUTTON_LABEL"));
        m_DisableButton.setMnemonic(Resource.getChar("SAFE_DISABLE_BUTTON_LABEL_MNEMONIC"));
        addButton(m_DisableButton);
        // The dialog is its own action listener; actionPerformed handles this button and then
        // passes every event on to the base class.
        m_DisableButton.addActionListener(this);

        addCloseButton();

		contentPanel.setHelpString("disable_prem_feature");
        addHelpButton(hb);

        setContentPanel(contentPanel);

        this.setTitle(Resource.getString("SAFE_DISABLE_TITLE_BAR"));

        // Sets the button's first state from the selection made above, since no selection event
        // has fired yet.
        enableDisableButtons();

    }
    public void actionPerformed(ActionEvent e)
    {
        Object[] args = new Object[1];
        int selectedIndex = 0;

        // disable button
        if(e.getSource() == m_DisableButton)
        {
            // The button is enabled only while the selection is not empty, so a press normally
            // finds a valid index here.
            selectedIndex = m_FeatureJList.getSelectedIndex();
            m_FeaturedCapability = (FeaturedCapability)m_FeatureListModel.
                                                getElementAt(selectedIndex);
            // Only this numeric capability value picks the confirmation text; the display name is
            // used just for the storage-pool message.
            int capValue = m_FeaturedCapability.getCapability().getValue();

            // Localize the disable feature message
            args[0] = m_FeaturedCapability.toString();
            // The generic text is always the prefix, and one capability-specific text is appended
            // to it. For example, value 14 gives generic plus the volume copy text, and a value
            // not listed, such as 15, falls to the default text.
            String confirmMessage = Resource.getString("SAFE_DISABLE_GENERIC");

            // Capability values grouped by the confirmation text they need
            switch(capValue)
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
	                    // The only group whose text is formatted, with args[0] (the capability's
	                    // display string) filling the {0} placeholder of the resource pattern.
	                    confirmMessage += MessageFormat.format(
                                        Resource.
                                        getString("SAFE_DISABLE_CONFIRMATION_STORAGE_POOLS"),
                                        args);
                       break;
                case 12:
                case 32:
                case 33:
                case 34:
                case 35:
                        confirmMessage +=
                                        Resource.getString(
                                        "SAFE_DISABLE_CONFIRMATION_SNAPSHOTS");
                        break;
                case 13:
                case 28:
                case 29:
                case 30:
                case 31:
                        confirmMessage +=
                                              Resource.getString(
                                              "SAFE_DISABLE_CONFIRMATION_REMOTE_MIRRORING");
                        break;
                case 14:
                        confirmMessage +=
                                              Resource.getString(
                                              "SAFE_DISABLE_CONFIRMATION_VOLUME_COPY");
                        break;
                case 16:
                        confirmMessage +=
                                              Resource.getString(
                                              "SAFE_DISABLE_CONFIRMATION_MIXED_DRIVE_TYPES");
                        break;
                case 17:
                        confirmMessage +=
                                              Resource.getString(
                                              "SAFE_DISABLE_CONFIRMATION_GOLD_KEY");
                        break;
                case 23:
                        confirmMessage +=
                                              Resource.getString(
                                              "SAFE_DISABLE_CONFIRMATION_TURBO");
                        break;
                default:
                            confirmMessage +=
                                Resource.getString(
                                   "SAFE_DISABLE_CONFIRMATION_1");
                                break;

            }
            m_ConfirmationBox = new AMWConfirmationBox(getParentWindow(),
                Resource.getString("SAFE_CONFIRM_DISABLE_TITLE_BAR"),
                confirmMessage,
                2,
                8,
                11,
                m_Facade);

            // The disable itself starts only when the confirmation box fires this listener;
            // closing the box without firing it leaves the feature enabled.
            m_ConfirmationBox.setActionListener(this.new ConfirmationActionListener());
            m_ConfirmationBox.setVisible(true);
        }

        // Called for every event, including Disable, so the base class still handles its own
        // buttons such as Close and Help.
        super.actionPerformed(e);
    }

    /**
     * Runs when the background disable task finishes. The facade was refreshed inside the task, so
     * the list rebuilt here reflects the array after the disable.
     */
    public void   done()
    {
        m_ConfirmationBox.done();

        // Ok now give the user some feedback
        m_FeatureListModel.clear();
        // Since the list model is now empty, populate with the new
        // list
        populateFeatureModel();
        // Selecting the first row fires valueChanged, which brings the Disable button's state up
        // to date.
        if(!m_FeatureListModel.isEmpty())
            m_FeatureJList.setSelectedIndex(0);

        // If there is nothing to populate the list with anymore
        // then close the dialog
        if(m_FeatureListModel.isEmpty())
            super.close();

    }

    /**
     * A failed disable leaves the list as it was; only the confirmation box is told about the
     * error.
     */
    public void   handleException(Exception e)
    {
        m_ConfirmationBox.handleException(e);
    }

    public void   valueChanged(ListSelectionEvent e)
    {
        enableDisableButtons();
    }
    /**
     * The button is enabled exactly when the list has a selection, so it turns off if the
     * selection is cleared.
     */
    private void enableDisableButtons()
    {
        if(m_FeatureJList.isSelectionEmpty())
            m_DisableButton.setEnabled(false);
        else
            m_DisableButton.setEnabled(true);
    }
    /**
     * Keeps each key-enabled feature view that is enabled and has a non-null state. Feature ids 3,
     * 4 and 6 expand into their separate capability states, and only enabled ones are kept; any
     * other id adds one entry from its own state. For example, id 4 with three snapshot states,
     * two of them enabled, adds two rows. The rows are then sorted and appended to the model,
     * which the caller must have emptied.
     */
    private void populateFeatureModel()
    {
        ArrayList featureList = new ArrayList();
        StorageArrayInfo info = m_Facade.getStorageArrayInfo();

        m_KeyEnabledFeatures = info.getFeatureViews(true);

        for(int i=0; i<m_KeyEnabledFeatures.length; i++)
        {
            if(m_KeyEnabledFeatures[i].isEnabled() &&
               m_KeyEnabledFeatures[i].getFeatureState() != null)
            {
                // Grouped features are expanded into their enabled capabilities
                switch(m_KeyEnabledFeatures[i].getFeatureId().getValue())
                {
                    case 3:
                        {
                            FeatureState[] features = JALUtil.getPartitionFeatureStates(info);

                            // A null or empty state array adds nothing for that feature instead of
                            // failing.
                            if(features != null && features.length > 0)
                            {
                                for(int j=0; j<features.length; j++)
                                {
                                    if(features[j].getIsEnabled())
                                        featureList.add(new FeaturedCapability(features[j]));
                                }
                            }
                        }
                        break;

                    case 4:
                        {
                            FeatureState[] features = JALUtil.getSnapshotFeatureStates(info);

                            if(features != null && features.length > 0)
                            {
                                for(int j=0; j<features.length; j++)
                                {
                                    if(features[j].getIsEnabled())
                                        featureList.add(new FeaturedCapability(features[j]));
                                }
                            }
                        }
                        break;

                    case 6:
                        {
                            FeatureState[] features = JALUtil.getRVMFeatureStates(info);

                            if(features != null && features.length > 0)
                            {
                                for(int j=0; j<features.length; j++)
                                {
                                    if(features[j].getIsEnabled())
                                        featureList.add(new FeaturedCapability(features[j]));
                                }
                            }
                        }
                        break;

                    default:
                        // Features outside the grouped ids appear as one row built from the view's
                        // own state.
                        featureList.add(new FeaturedCapability(m_KeyEnabledFeatures[i].getFeatureState()));
                }
            }
        }

        // Populate the list with the feature states
        if(featureList.size() > 0)
        {
            // Sort the feature state list
            Collections.sort(featureList);

            // With the model empty, inserting at i appends, so the rows keep their sorted order.
            for(int i=0; i<featureList.size(); i++)
                m_FeatureListModel.add(i,featureList.get(i));
        }
    }
    /**
     * Copies a FeatureState so that its display text and sort order come from the capability's
     * display string. The JList shows toString, and the confirmation message reuses it.
     */
    class FeaturedCapability extends FeatureState implements Comparable
    {
        public FeaturedCapability(final FeatureState rhs)

        {
            super(rhs);
        }

        public int compareTo(Object o)
        {
            // The order ignores case; comparing against anything other than a FeaturedCapability
            // throws ClassCastException from the cast.
            return toString().compareToIgnoreCase(((FeaturedCapability)o).toString());
        }
        public String toString()
        {
            return JALUtil.getCapabilityDisplayString(
                                            getCapability().
                                            getValue());
        }

    }
    /**
     * Its constructor is private, so only the enclosing dialog creates it, and it does so once for
     * each confirmation box.
     */
    class ConfirmationActionListener implements ActionListener
    {
        private ConfirmationActionListener()
        {
        }

        public void actionPerformed(ActionEvent arg0)
        {
            try {

                // The dialog is handed to the task as its completion target, so done() or
                // handleException on the dialog receives the outcome.
                BackgroundTask task = new BackgroundTask(FeatureDisableDialog.this)
                {

                    public void performOp()
                    throws ManagementOperationFailedException
                    {
                        // The message is built only when level-8 tracing is on, so the Integer is
                        // not boxed otherwise.
                        if(Trace.isTracing(8))
                            Trace.printf(8,
                                         "Disabling feature %d",
                                         new Integer( m_FeaturedCapability.
                                                      getCapability().
                                                      getValue()));

                        m_Facade.disableFeature(m_FeaturedCapability.getCapability());

                        // The refresh has to follow the disable so that done()'s rebuild reads the
                        // updated feature states and not cached ones.
                        m_Facade.refresh();

                      }
                 };

            task.start();

            }  catch (Throwable x) {
                // Any Throwable raised while creating or starting the task passes through
                // unchanged, even though actionPerformed declares no checked exceptions.
                throw rethrow(x);
            }
        }

        // Rethrows a checked exception without declaring it
        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
        {
            // The cast to the type parameter is unchecked, so the original throwable is thrown as
            // it is. The declared return type only lets callers write throw, because this method
            // never returns normally.
            throw (T) thrown;
        }

    }
}
