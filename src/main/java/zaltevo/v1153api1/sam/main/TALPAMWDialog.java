/*
 * Builds a task-launcher panel for one storage array: a header with the array name and health
 * status, a recovery button shown only while the array needs attention, a scrolling column of task
 * buttons, and a persisted "don't show at start up" checkbox. Every button and the checkbox report
 * to actionPerformed, which matches the event source against each button in turn and opens the
 * matching dialog or wizard. Several of those paths first check for hosts with invalid host types.
 * The panel also listens to the storage array facade: notify compares fresh facade values with
 * three cached fields (host type index, health status, displayed name) and posts label updates to
 * the Swing event thread. The constructor sets those caches, the facade and the bold font before
 * building the content, because the layout code reads them.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.hostwizard.CreateHostWizard;
import zaltevo.v1153api1.sam.jal.ClusterInfo;
import zaltevo.v1153api1.sam.jal.HostInfo;
import zaltevo.v1153api1.sam.jal.HostValuesIndex;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.LunMappingInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayEvent;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayListener;
import zaltevo.v1153api1.sam.mapping.DefineMappingDialog;
import zaltevo.v1153api1.sam.mapping.InvalidHostOSDialog;
import zaltevo.v1153api1.sam.mapping.StoragePartitionWizard;
import zaltevo.v1153api1.sam.saveconfig.SaveConfigUI;
import zaltevo.v1153api1.sam.util.DefaultHostTypeDialog;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.shared.TALPButtonPanel;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessagePanel;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.help.HelpBroker;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

// Dialog listing the available storage array tasks.
public class TALPAMWDialog extends DialogPanel implements ActionListener, StorageArrayListener
{
    ///////////////////////////////////////////////////////////////////////////////////////////
    // PRIVATE DATA
    //
    ///////////////////////////////////////////////////////////////////////////////////////////
    private static final int STATUS_FIXING = 1;
    /**
     * Status codes produced by checkArrayStatus and consumed by assignStatusLabel; any other value
     * lands in assignStatusLabel's default branch.
     */
    private static final int STATUS_NEEDS_ATTENTION = 2;
    private static final int STATUS_OPTIMAL = 3;

    /**
     * Default host type index that the host port description currently shows; notify compares the
     * facade's index against it, and updateHostTypeLabels replaces it.
     */
    private int m_HostPortIndex;
    /**
     * Last status given to assignStatusLabel; set in createContentPanel and updated on the event
     * thread after each change that notify detects.
     */
    private int m_HealthStatus;
    /**
     * Source of the facade, the initial array name and m_MappingView, which the mapping and
     * partition paths query.
     */
    private MainFrame m_Parent;
    private StorageArrayFacade m_StorageArrayFacade;
    private HelpBroker m_HelpBroker;

    /**
     * Each button panel is matched in actionPerformed by comparing the event source with its
     * getTALPButton(); all except the recovery panel are created in createAvailableTaskPane.
     */
    private TALPButtonPanel m_ConfigurationButtonPanel;
    private TALPButtonPanel m_RecoveryButtonPanel;
    private TALPButtonPanel m_DefineHostButtonPanel;
    private TALPButtonPanel m_CreatePartitionButtonPanel;
    private TALPButtonPanel m_MapVolumesButtonPanel;
    private TALPButtonPanel m_SaveConfigButtonPanel;
    private TALPButtonPanel m_SetPasswordButtonPanel;
    private TALPButtonPanel m_HostPortButtonPanel;

    /**
     * Its selected state is stored as a Boolean in the PreferenceStore under the
     * AMWTALPStartupCheckBox key, read back when the panel is built.
     */
    private JCheckBox m_CheckBox = new JCheckBox();
    private JLabel m_SANameLabel = new JLabel();
    private JLabel m_SAStatusLabel = new JLabel();

    private ContentPanel  m_ContentPanel;
    private SelectionEvent m_CurrentSelection;
    /**
     * Name currently shown in the header, never null after construction because blank names are
     * replaced by the localized placeholder; notify compares against it with equals.
     */
    private String m_StorageName;
    private JScrollPane m_ScrollPane;
    private SystemMenuHandler m_SystemMenuHandler;
    private Font m_BoldFont;

    ///////////////////////////////////////////////////////////////////////////////////////////
    // CONSTRUCTORS METHODS
    //
    ///////////////////////////////////////////////////////////////////////////////////////////
    public TALPAMWDialog(MainFrame parent, HelpBroker helpBroker, SelectionEvent currentSelection, boolean isEmbedded)
    {
        super(1, isEmbedded);

        // Initialize the variables.
        m_HelpBroker = helpBroker;
        m_Parent = parent;
        // The facade must be set before the lines below and before createContentPanel, because the
        // default host type index, the status check and the task pane all read from it.
        m_StorageArrayFacade = m_Parent.m_StorageArrayFacade;
        m_CurrentSelection = currentSelection;
        // Takes the look and feel's label font name and size and only switches the style to bold,
        // so the bold headings match the size of ordinary labels.
        m_BoldFont = new Font(((Font)UIManager.get("Label.font")).getName(), Font.BOLD, ((Font)UIManager.get("Label.font")).getSize());
        // Must be read before createContentPanel, since createAvailableTaskPane formats the host
        // port description from this index.
        m_HostPortIndex = m_StorageArrayFacade.getStorageArrayInfo().getDefaultHostTypeIndex();

        // Handler used to launch the recovery guru.
        m_SystemMenuHandler = new SystemMenuHandler(m_Parent, m_StorageArrayFacade, m_HelpBroker);

        // Update the localized desc if the storage name is null or empty string.
        m_StorageName = parent.getStorageArrayName();
        // A null or zero-length name is shown as the localized placeholder; for example "" becomes
        // the UNNAMED_ARRAY_NAME text, and notify later applies the same rule to the user-assigned
        // label.
        if (m_StorageName == null || m_StorageName.length() < 1)
            m_StorageName = Resource.getString("UNNAMED_ARRAY_NAME");

        // Sets the header text and also stores the name in m_StorageName, which notify uses for
        // its change check.
        updateStorageNameLabel(m_StorageName);

        // Construct the content panel.
        createContentPanel();
        setContentPanel(m_ContentPanel);

        // Set the dialog title.
        setTitle(Resource.getString("TITLE_TALP"));

        // Listen to the event coming from the storage array facade.
        m_StorageArrayFacade.addStorageArrayListener(this);

        // Add the help button.
        addHelpButton(m_HelpBroker);
        m_ContentPanel.setHelpString("fa_learnabout_amwemw");

        // Set the close button to be the default selection.
        setDefaultFocus(CLOSE_LABEL);
    } // end of Constructor.

    /**
     * Lays out five grid rows: row 0 holds the name and status labels, row 1 the recovery panel,
     * row 2 the tasks heading, row 3 the scrolling task list, and row 4 the checkbox. Rows 1 to 4
     * span both columns.
     */
    private void createContentPanel()
    {
        JLabel taskLabel = new JLabel();

        // Create a new output panel to be used as content panel.
        m_ContentPanel = new ContentPanel(isEmbedded());
        m_ContentPanel.setLayout(new GridBagLayout());
        m_ContentPanel.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));

        // Add the health status of the storage array into the content panel.
        m_SANameLabel.setFont(m_BoldFont);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 0;
        gridBagConstraints.weighty = 0;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Name sits in column 0 and status in column 1 of row 0; the 12-pixel left inset on the
        // status label separates the two.
        gridBagConstraints.insets = new Insets(6, 0, 12, 0);
        m_ContentPanel.add(m_SANameLabel, gridBagConstraints);

        // Add the health status icon and the health status of the storage array into
        // the content panel.
        m_SAStatusLabel.setFont(m_BoldFont);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 0;
        gridBagConstraints.weighty = 0;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(6, 12, 12, 0);
        m_ContentPanel.add(m_SAStatusLabel, gridBagConstraints);

        // Initialize the Recovery Guru button  panel.
        m_RecoveryButtonPanel = new TALPButtonPanel(Resource.getString("RECOVERY_BUTTON"),
                                            Resource.getString("RECOVERY_BUTTON_DEF"),
                                            Resource.getIcon("ICON_RECOVERY_GURU_NEEDS_ATTENTION_ON"),
                                            Resource.getIcon("ICON_RECOVERY_GURU_NEEDS_ATTENTION_OFF"));
        // The recovery panel spans both header columns on row 1; assignStatusLabel decides whether
        // it is visible and whether it reports to this listener.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 0;
        gridBagConstraints.weighty = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 12, 0, 0);        
        m_ContentPanel.add(m_RecoveryButtonPanel, gridBagConstraints);
        
        // Get the current health status of the storage array and display the appropriate label on the content panel.
        m_HealthStatus = checkArrayStatus();
        assignStatusLabel(m_HealthStatus);

        // Available tasks label.
        taskLabel.setText(Resource.getString("AVAILABLE_TASKS"));
        taskLabel.setFont(m_BoldFont);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.weightx = 0;
        gridBagConstraints.weighty = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(6, 0, 6, 0);
        m_ContentPanel.add(taskLabel, gridBagConstraints);

        // Create the available tasks pane.
        JPanel centerPanel = createAvailableTaskPane();
        m_ScrollPane = new JScrollPane(centerPanel);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        // Only this row has nonzero weights and fill BOTH, so resizing the dialog grows just the
        // task list while the header and checkbox keep their preferred size.
        gridBagConstraints.weightx = 1;
        gridBagConstraints.weighty = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 6, 0);
        m_ContentPanel.add(m_ScrollPane, gridBagConstraints);

        // Create the "don't show at start up" check box.
        displayStartUpCheckBox();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.weightx = 0;
        gridBagConstraints.weighty = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 0);
        m_ContentPanel.add(m_CheckBox, gridBagConstraints);
    } // end of createContentPanel.

    /**
     * Handles facade events only when the event type is 0; other types are ignored. Each
     * comparison runs on the delivering thread, but every label change is posted with invokeLater
     * so Swing components are touched only on the event thread. The cached fields are updated
     * inside those runnables. Two events arriving before a runnable runs can therefore both detect
     * the same change and post the same update, which simply rewrites identical text.
     */
    public void notify(StorageArrayEvent event)
    {
        StorageArrayInfo storageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
        if (0 == event.getEventType())
        {
            // See if the default host type has changed.
            final int index = storageArrayInfo.getDefaultHostTypeIndex();            
            if (index != m_HostPortIndex)
            {
                SwingUtilities.invokeLater(
                    new Runnable()
                    {
                        public void run()
                        {
                            updateHostTypeLabels(index);
                        }
                    }
                );
            }
            
            // See if the health status has changed.
            final int status = checkArrayStatus();
            // m_HealthStatus is assigned inside the runnable, after the label change, so the cache
            // and the displayed status change together on the event thread.
            if (status != m_HealthStatus)
            {
                SwingUtilities.invokeLater(
                    new Runnable()
                    {
                        public void run()
                        {
                            assignStatusLabel(status);
                            m_HealthStatus = status;
                        }
                    }
                );
            }
            
            // See if user assigned label has changed.
            final String assignedLabel = (storageArrayInfo.getUserAssignedLabel());
            // Applies the constructor's blank-name rule, so an empty label compares equal to an
            // already shown placeholder and causes no update; a label changing from "A" to "B"
            // does trigger one.
            final String storageName = (assignedLabel == null || assignedLabel.length() < 1)
                ? Resource.getString("UNNAMED_ARRAY_NAME") : assignedLabel;
            if (!m_StorageName.equals(storageName))
            {
                SwingUtilities.invokeLater(
                    new Runnable()
                    {
                        public void run()
                        {
                            // updateStorageNameLabel also stores the new name in m_StorageName, so
                            // later events compare against it.
                            updateStorageNameLabel(storageName);
                        }
                    }
                );
            }
        }
    }
    ///////////////////////////////////////////////////////////////////////////////////////////
    // PUBLIC  METHODS
    //
    ///////////////////////////////////////////////////////////////////////////////////////////
    public void actionPerformed(ActionEvent event)
    {
        // Get the action source.
        Object object = event.getSource();
        // The selection must be non-null for every action, since its host group is read before the
        // source is examined; only the define-host branch uses the result.
        ClusterInfo cluster = m_CurrentSelection.getHostGroup();

        // Check what the user clicked.
        if (object == m_ConfigurationButtonPanel.getTALPButton())
        {
            TALPConfigureArrayDialog configureArrayDialog = new TALPConfigureArrayDialog(m_Parent,
                                                    m_StorageArrayFacade, m_HelpBroker, m_CurrentSelection);
            configureArrayDialog.setVisible(true);
        }
        else if (object == m_SaveConfigButtonPanel.getTALPButton())
        {
        	// check for hosts with invalid host types
        	ArrayList<String> invalidOSHostList = JALUtil.getHostsWithInvalidHostTypes(m_StorageArrayFacade.getStorageArrayInfo());
        	if (invalidOSHostList.size() > 0) {

        		// The anonymous subclass runs the base handling first, then opens the save dialog
        		// only when the action command is, by reference comparison, the YES_LABEL
        		// constant.
        		InvalidHostOSDialog invalidOSDialog = new InvalidHostOSDialog(
        				invalidOSHostList, 5, 
        				Resource.getString("INVALID_HOST_OS_SAVE_CFG_MESSAGE"), 
        				Resource.getString("INVALID_HOST_OS_SAVE_CFG_CONFIRMATION_MESSAGE")) {

					public void actionPerformed(ActionEvent event) {
						super.actionPerformed(event);
						// only continue if the user pressed YES
						if (event.getActionCommand() == YES_LABEL) {
			        		// getParentWindow() resolves to this panel's method, since the
			        		// anonymous dialog is an inner class and the save dialog is parented
			        		// to this panel's window.
			        		SaveConfigUI saveConfigUI = new SaveConfigUI(getParentWindow(), m_StorageArrayFacade, m_HelpBroker);
	                		saveConfigUI.setVisible(true);								
						}
					}

        		};
        		
        		invalidOSDialog.showDialog(getParentWindow(), true);
        		
        	} else {
        		// no invalid host types, so just pop up the dialog
        		SaveConfigUI saveConfigUI = new SaveConfigUI(getParentWindow(), m_StorageArrayFacade, m_HelpBroker);
        		saveConfigUI.setVisible(true);
        	}
        }
        else if (object == m_DefineHostButtonPanel.getTALPButton())
        {
            // The new host is created in the context of the host group from the current selection.
            CreateHostWizard hostWizard = new CreateHostWizard(getParentWindow(), m_HelpBroker, m_StorageArrayFacade, cluster);
            hostWizard.setVisible(true);
        }
        else if (object == m_CreatePartitionButtonPanel.getTALPButton())
        {
        	// isShowPartitionWizard shows its own explanatory message whenever it returns false,
        	// so no else branch is needed here.
        	boolean showPartitionWizard = isShowPartitionWizard();
        	if (showPartitionWizard) {
            	// check for hosts with invalid host types
            	ArrayList<String> invalidOSHostList = JALUtil.getHostsWithInvalidHostTypes(m_StorageArrayFacade.getStorageArrayInfo());
            	if (invalidOSHostList.size() > 0) {

            		new InvalidHostOSDialog(invalidOSHostList).showDialog(getParentWindow(), true);

            	} else {
                    // no invalid host types, so just pop up the wizard
                    StoragePartitionWizard partitionWizard = new StoragePartitionWizard(getParentWindow(), m_StorageArrayFacade, m_HelpBroker);
                    partitionWizard.setVisible(true);
            	}
        	}
        }
        else if (object == m_MapVolumesButtonPanel.getTALPButton())
        {
            // lazily notify the mapping view.
            if (!m_Parent.m_MappingView.getNotified()) {
                m_Parent.m_MappingView.notify(m_StorageArrayFacade);
                m_Parent.m_MappingView.setNotified(true);
            }

            // If no more mappings can be defined, show a warning instead of the mapping dialog.
            if (m_Parent.m_MappingView.canDefineMappings()) {

            	// check for hosts with invalid host types
            	ArrayList<String> invalidOSHostList = JALUtil.getHostsWithInvalidHostTypes(m_StorageArrayFacade.getStorageArrayInfo());
            	if (invalidOSHostList.size() > 0) {

            		new InvalidHostOSDialog(invalidOSHostList).showDialog(getParentWindow(), true);

            	} else {
            		// no invalid host types, so just pop up the dialog
            		new DefineMappingDialog(getParentWindow(), m_StorageArrayFacade, m_StorageArrayFacade.getStorageArrayInfo(), null, null, false,
                            m_HelpBroker).setVisible(true);
            	}
            	
            } else {
                new MessagePanel(Resource.getString("DF_ADDITIONAL_MAPPINGS_WARNING_TITLE"), // title
                        Resource.getString("DF_ADDITIONAL_MAPPINGS_WARNING"), // message
                        2,
                        3,
                        false)
                        .showDialog(getParentWindow(), true);
            }
        }
        else if (object == m_SetPasswordButtonPanel.getTALPButton())
        {
            assert (false) : "This part of the code is no longer used.";
        }
        else if (object == m_HostPortButtonPanel.getTALPButton())
        {
            // Launch default host type dialog.
            DefaultHostTypeDialog dialog = new DefaultHostTypeDialog(getParentWindow(), m_StorageArrayFacade,
                                                                m_StorageArrayFacade.getStorageArrayInfo(), m_HelpBroker);
            dialog.setVisible(true);
        }
        else if (event.getSource() == m_CheckBox)
        {
            // Stored as a Boolean object because displayStartUpCheckBox casts the stored value
            // back to Boolean.
            PreferenceStore.getInstance().put("zaltevo.v1153api1.sam.AMWTALPStartupCheckBox", new Boolean(m_CheckBox.isSelected()));
        }
        // Launch the recovery guru.
        else if (event.getSource() == m_RecoveryButtonPanel.getTALPButton())
        {
            // This branch can only fire while the recovery panel is visible, because
            // assignStatusLabel registers this listener only for the needs-attention status.
            m_SystemMenuHandler.viewRecoveryGuru();
        }
        else
        {
            // Lets the base dialog panel handle its own controls, such as close and help.
            super.actionPerformed(event);
        }
    } // end of actionPerformed.

    ///////////////////////////////////////////////////////////////////////////////////////////
    // PRIVATE METHODS
    //
    ///////////////////////////////////////////////////////////////////////////////////////////
    private void displayStartUpCheckBox()
    {
        m_CheckBox.setText(Resource.getString("DONT_SHOW_AT_START_UP"));
        m_CheckBox.setMnemonic(Resource.getChar("DONT_SHOW_AT_START_UP_MNEMONIC"));

        // Look in the preference store to see if the value for this checkbox is already stored.
        Object checkboxValue = PreferenceStore.getInstance().get("zaltevo.v1153api1.sam.AMWTALPStartupCheckBox");

        // If we found the corresponding entry in the preference store then we will set the check box choice accordingly.
        if (checkboxValue != null)
        {
            // Assumes the stored value is a Boolean, matching what actionPerformed writes; a
            // missing entry leaves the box unchecked.
            Boolean state = (Boolean)checkboxValue;
            m_CheckBox.setSelected(state.booleanValue());
        }
        else
        {
            m_CheckBox.setSelected(false);
        }

        // Add an action listener for the check box.
        m_CheckBox.addActionListener(this);
    } // end of displayStartUpCheckBox.

    /**
     * Sets the header status text and icon, then keeps the recovery panel visible and listened to
     * only for STATUS_NEEDS_ATTENTION. notify calls this only when the status differs from
     * m_HealthStatus, so after the first call the listener additions and removals alternate. For
     * example, going from OPTIMAL to NEEDS_ATTENTION adds the listener, and going back to OPTIMAL
     * hides the panel and removes it.
     */
    private void assignStatusLabel(int status)
    {
        switch (status)
        {
            case STATUS_FIXING:
                m_SAStatusLabel.setText(Resource.getString("FIXING_TOOLTIP"));
                m_SAStatusLabel.setIcon(Resource.getIcon("ICON_STORAGE_ARRAY_FIXING"));
                break;

            case STATUS_NEEDS_ATTENTION:
                m_SAStatusLabel.setText(Resource.getString("NEEDS_ATTENTION_TOOLTIP"));
                m_SAStatusLabel.setIcon(Resource.getIcon("ICON_STORAGE_ARRAY_NEEDS_ATTENTION"));
                m_RecoveryButtonPanel.setVisible(true);
                m_RecoveryButtonPanel.addActionListener(this);
                break;

            case STATUS_OPTIMAL:
                m_SAStatusLabel.setText(Resource.getString("OPTIMAL"));
                m_SAStatusLabel.setIcon(Resource.getIcon("ICON_STORAGE_ARRAY_OPTIMAL"));
                break;

            default:
                // Unknown status.
                m_SAStatusLabel.setText(Resource.getString("NOT_AVAILABLE"));
                // The default branch changes only the text, so the previously assigned icon stays
                // on the label.
                Trace.println(79, "An unknown array status in the AMWTALP");
        }

        if (status != STATUS_NEEDS_ATTENTION)
        {
	        // The visibility check ties removal to the visible state, so the listener is removed
	        // only when the panel was shown. On the first call with a status other than
	        // needs-attention, a still-visible panel is hidden.
	        if (m_RecoveryButtonPanel.isVisible())
	        {
	            m_RecoveryButtonPanel.setVisible(false);
	            m_RecoveryButtonPanel.removeActionListener(this);
	        }
	    }
    }

    /**
     * Needs-attention takes precedence over fixing: if the array data reports both flags, the
     * result is STATUS_NEEDS_ATTENTION. Only when neither flag is set is it STATUS_OPTIMAL.
     */
    private int checkArrayStatus()
    {
        int status;

        // Check the global health status of the storage array.
        StorageArrayInfo storageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
        if (storageArrayInfo.getSaData().getNeedsAttention())
        {
            status = STATUS_NEEDS_ATTENTION;
        }
        else if (storageArrayInfo.getSaData().getFixing())
        {
            status = STATUS_FIXING;
        }
        else
        {
            status = STATUS_OPTIMAL;
        }

        return(status);
    } // end of checkArrayStatus.

    // Create the available task pane and its components.
    private JPanel createAvailableTaskPane()
    {
        // Single-slot argument array for MessageFormat; only the host port description uses it.
        Object[] args = new Object[1];

        JPanel centerPanel = new JPanel();

        JLabel initialConfigLabel = new JLabel();
        JLabel addtlTasksLabel = new JLabel();

        // Stacks one column of rows: configuration heading, four configuration tasks,
        // additional-tasks heading, password task, and host port task.
        centerPanel.setLayout(new GridBagLayout());

        initialConfigLabel.setText(Resource.getString("STORAGE_ARRAY_CONFIGURATION_TITLE"));
        initialConfigLabel.setFont(m_BoldFont);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 0;
        gridBagConstraints.weighty = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(6, 12, 6, 12);
        centerPanel.add(initialConfigLabel, gridBagConstraints);

        // Add the configure array button panel.
        m_ConfigurationButtonPanel = new TALPButtonPanel(Resource.getString("CONFIGURE_STORAGE_ARRAY"),
                                                         Resource.getString("CONFIGURE_STORAGE_ARRAY_DEF"),
                                                         Resource.getIcon("ICON_CONFIGURE_STORAGE_ARRAY"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 0;
        gridBagConstraints.weighty = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 12, 6, 12);
        centerPanel.add(m_ConfigurationButtonPanel, gridBagConstraints);
        m_ConfigurationButtonPanel.addActionListener(this);

        // Add the Define hosts button panel.
        m_DefineHostButtonPanel = new TALPButtonPanel(Resource.getString("DEFINE_ATTACHED_HOSTS"),
                                                      Resource.getString("DEFINE_ATTACHED_HOSTS_DEF"),
                                                      Resource.getIcon("ICON_DEFINE_ATTACHED_HOSTS"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.weightx = 0;
        gridBagConstraints.weighty = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(6, 12, 6, 12);
        centerPanel.add(m_DefineHostButtonPanel, gridBagConstraints);
        m_DefineHostButtonPanel.addActionListener(this);

        // Add the create partition button panel.
        m_CreatePartitionButtonPanel = new TALPButtonPanel(Resource.getString("CREATE_NEW_STORAGE_PARTITION"),
                                                           Resource.getString("CREATE_NEW_STORAGE_PARTITION_DEF"),
                                                           Resource.getIcon("ICON_CREATE_NEW_STORAGE_PARTITION"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.weightx = 0;
        gridBagConstraints.weighty = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 12, 6, 12);
        centerPanel.add(m_CreatePartitionButtonPanel, gridBagConstraints);
        m_CreatePartitionButtonPanel.addActionListener(this);

        // Add the map volumes button panel.
        m_MapVolumesButtonPanel = new TALPButtonPanel(Resource.getString("MAP_ADDITIONAL_VOLUMES"),
                                                      Resource.getString("MAP_ADDITIONAL_VOLUMES_DEF"),
                                                      Resource.getIcon("ICON_MAP_ADDITIONAL_VOLUMES"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.weightx = 0;
        gridBagConstraints.weighty = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 12, 6, 12);
        centerPanel.add(m_MapVolumesButtonPanel, gridBagConstraints);
        m_MapVolumesButtonPanel.addActionListener(this);

        // Add the save configuration button panel.
        m_SaveConfigButtonPanel = new TALPButtonPanel(Resource.getString("SAVE_CONFIGURATION"),
                                                      Resource.getString("SAVE_CONFIGURATION_DEF"),
                                                      Resource.getIcon("ICON_SAVE_CONFIGURATION"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.weightx = 0;
        gridBagConstraints.weighty = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 12, 6, 12);
        centerPanel.add(m_SaveConfigButtonPanel, gridBagConstraints);
        m_SaveConfigButtonPanel.addActionListener(this);

        // Add the additional tasks label into the center panel.
        addtlTasksLabel.setFont(m_BoldFont);
        addtlTasksLabel.setText(Resource.getString("ADDITIONAL_TASKS_TITLE"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.weightx = 0;
        gridBagConstraints.weighty = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(6, 12, 6, 12);
        centerPanel.add(addtlTasksLabel, gridBagConstraints);

        // Add the Set Password button handler panel.
        m_SetPasswordButtonPanel = new TALPButtonPanel(Resource.getString("PASSWORD"),
                                                       Resource.getString("PASSWORD_DEF"),
                                                       Resource.getIcon("ICON_PASSWORD"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.weightx = 0;
        gridBagConstraints.weighty = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 12, 6, 12);
        centerPanel.add(m_SetPasswordButtonPanel, gridBagConstraints);
        m_SetPasswordButtonPanel.addActionListener(this);

        // Add the host port type button panel.
        args[0] = getDefaultHostTypeName(m_HostPortIndex);
        m_HostPortButtonPanel = new TALPButtonPanel(Resource.getString("HOST_PORT"),
                                                    MessageFormat.format(Resource.getString("HOST_PORT_DEF"), args),
                                                    Resource.getIcon("ICON_HOST_PORT"));
        // This reuses the constraints object from the previous row and overwrites its fields.
        // Giving this last row weight 1 in both directions absorbs the spare space, so all rows
        // stay packed at the top-left of the scroll view.
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.weighty = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 12, 6, 12);
        centerPanel.add(m_HostPortButtonPanel, gridBagConstraints);
        m_HostPortButtonPanel.addActionListener(this);

        return(centerPanel);
    }

    /**
     * Looks the index up in the array info and returns that entry's host type name, or the
     * localized NOT_AVAILABLE text when the lookup returns null.
     */
    private String getDefaultHostTypeName(int hostPortTypeIndex)
    {
        String hostTypeName;

        StorageArrayInfo storageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
        HostValuesIndex hostType = storageArrayInfo.getHostValuesByIndex(hostPortTypeIndex);
        if (hostType != null)
        {
            hostTypeName = hostType.getHostTypeName();
        }
        else
        {
            hostTypeName = Resource.getString("NOT_AVAILABLE");
        }

        return(hostTypeName);
    }

    // check if all the pre-requisite conditions are true for the dialog.
    private boolean isShowPartitionWizard()
    {
    	StorageArrayInfo storageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
    	
    	// check if the create partition feature is available.
    	if ((storageArrayInfo.getFeatureView(3) != null) && 
    			(!storageArrayInfo.getFeatureView(3).isEnabled())) 
    	{
            new MessagePanel(Resource.getString("FEATURE_NOT_AVAILABLE_TITLE"), // title
                    Resource.getString("FEATURE_NOT_AVAILABLE"), // message
                    2,
                    3,
                    false)
                    .showDialog(getParentWindow(), true);
            return false;
    	}

    	// check if more partitions can be defined and there are volumes to map.
    	int mappableVolumeCount = m_Parent.m_MappingView.getSortedMappableVolumes().size(); 
    	// With, for example, 4 defined partitions and a maximum of 4, this test fails and control
    	// goes straight to the hosts-not-available message below.
    	if ((storageArrayInfo.getDefinedPartitionCount() < 
    			storageArrayInfo.getFeatureParameters().getMaxPartitionCount()) &&
    		(mappableVolumeCount > 0)) {
    		
    		// check if there are any hosts or host groups that can be partitioned
            HostInfo[] hosts = storageArrayInfo.getHostInfos();
            for (int n = 0; n < hosts.length; n++) {
                LunMappingInfo[] mappings = hosts[n].getMappings(storageArrayInfo);
                // A host qualifies when it has at least one child and is either SA-controlled, has
                // no mappings, or has exactly one mapping whose type is 2.
                if (hosts[n].getChildren().length > 0 &&
                		(hosts[n].getIsSAControlled() || mappings.length < 1 ||
                				(mappings.length == 1 && 
                						mappings[0].getMappingType() == 2)))
                {
                	return true;
                }
            }
            ClusterInfo[] hostGroups = storageArrayInfo.getClusterInfos();
            for (int n = 0; n < hostGroups.length; n++) {
                LunMappingInfo[] mappings = hostGroups[n].getMappings(storageArrayInfo);
                // A host group qualifies with exactly one mapping of type 2, or with no mappings
                // while not SA-controlled; unlike hosts, it has no child requirement.
                if ((mappings.length == 1 && mappings[0].getMappingType() == 2) || 
                		(mappings.length < 1 && !hostGroups[n].getIsSAControlled()))
                {
                	return true;
                }
            }
    	}

        // return message that the feature is not available as the hosts are not yet defined.
        new MessagePanel(Resource.getString("FEATURE_NOT_AVAILABLE_TITLE"), // title
                Resource.getString("HOSTS_NOT_AVAILABLE"), // message
                2,
                3,
                false)
                .showDialog(getParentWindow(), true);
    	return false;
    }
    
    // Update the host type labels if the default host type has changed.
    private void updateHostTypeLabels(int index)
    {
        String definition = null;
        Object[] hostType = new Object[1];
        
        // First update the default host port type object.
        m_HostPortIndex = index;
        // The cached index is updated first, so the next notify compares against the index now
        // being displayed.
        hostType[0] = getDefaultHostTypeName(index);
        definition = MessageFormat.format(Resource.getString("HOST_PORT_DEF"), hostType);
        m_HostPortButtonPanel.updateDescriptionText(definition);
        // Revalidates after the description text changes so the panel relays out for a longer or
        // shorter host type name.
        m_HostPortButtonPanel.validate();

    } // end of updateHostTypeLabels.

    // Update the storage name label if the user assigned label has changed.
    private void updateStorageNameLabel(String userAssignedLabel)
    {
        Object[] messageArgs = new Object[1];
        messageArgs[0] = userAssignedLabel;

        // The header text is the NEW_HEALTH_STATUS pattern with the name as its single argument.
        String tempString = MessageFormat.format(Resource.getString("NEW_HEALTH_STATUS"), messageArgs);
        m_SANameLabel.setText(tempString);

        // Recording the name here keeps notify's equals check in step with what the header shows.
        m_StorageName = userAssignedLabel;
    }

} // end of TALPAMWDialog.
