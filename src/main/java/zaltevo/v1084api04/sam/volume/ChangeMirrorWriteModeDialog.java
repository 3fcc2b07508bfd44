/*
 * Lets the user pick one or more remote mirror relationships from a table and change their write
 * mode, then applies the change through the storage array facade in a background task sequence.
 * The constructor fills the base selection dialog's table from the array's mirrors. setVisible
 * preselects the row matching the given volume, attaches a table listener and sets the controls
 * from the given write mode. The options panel shows one of two layouts: a single consistency
 * checkbox when both data retention and consistency naming are on, or else sync/async radio
 * buttons with a preserve checkbox. On commit the controls are mapped to a mode number in
 * m_WriteMode, which the task sends for each mirror.
 */
package zaltevo.v1084api04.sam.volume;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.shared.DeviceCoupler;
import zaltevo.v1084api04.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeInterface;
import zaltevo.v1084api04.sam.util.AMWGuiTaskSequencer;
import zaltevo.v1084api04.sam.util.ObjectSelectionDialog;
import zaltevo.v1084api04.shared.GlobalFeatureState;
import zaltevo.v1084api04.shared.QuickHelpButton;
import zaltevo.v1084api04.shared.wizard.MessagePanel;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class ChangeMirrorWriteModeDialog extends ObjectSelectionDialog
{
    /**
     * Left indent for the top-level rows; SPACE_TWO indents the preserve checkbox further so it
     * sits under the async radio button.
     */
    static private int SPACE_ONE = 20; //amount in pixels to space panel edge and components
    static private int SPACE_TWO = 40; //amount in pixels to space panel edge and components
    static private int VERTICAL_SPACER = 10; //amount in pixeles to space between sets of components

    private StorageArrayFacade m_Facade;
    private Window m_Parent;
    private JRadioButton m_SynRadioButton;
    private JRadioButton m_AsynRadioButton;
    private JCheckBox m_ConsistentCheckBox;
    private JCheckBox m_PreserveCheckBox;
    /**
     * Write mode code: 0 synchronous, 1 asynchronous, 2 asynchronous with preserve. Code 2 is also
     * what is sent when the consistency checkbox is ticked. It comes from the constructor argument
     * and is overwritten in operateOnSelectedObjects before the task reads it.
     */
    private int m_WriteMode;
    /**
     * Field initializers run after super(...) returns, so this reads the table the base dialog has
     * already set up. TableListener compares event sources against this model.
     */
    private ListSelectionModel m_SelectionModel = m_ObjectTable.getSelectionModel();
    /**
     * Volume whose mirror row is preselected when the dialog becomes visible.
     */
    private MirrorProxyVolumeInfo m_SelectedVolume;
    private MirrorProxyVolumeInfo[] m_SelectedMirrors;
    /**
     * Created by getConfirmationDialog and read by getReponse, so a response exists only after a
     * confirmation dialog has been built.
     */
    private MessagePanel m_MessagePanel;

    /**
     * Wraps the array info in a MirrorTableModel. The argument is typed Object but must be a
     * StorageArrayInfo, or the cast throws ClassCastException. setVisible also uses this to get a
     * model that can match a volume to a row.
     */
    public static MirrorTableModel constructTableModle(Object storageArrayInfo)
    {
        return new MirrorTableModel((StorageArrayInfo)storageArrayInfo, 5);
    }

    public ChangeMirrorWriteModeDialog(Window owner, StorageArrayFacade facade, HelpBroker helpBroker,
                                 MirrorProxyVolumeInfo selectedVolume, int writeMode)
    {
        // The table model is built from the facade before any field here is assigned, because it
        // has to be passed to the base constructor.
        super(owner, constructTableModle(facade.getStorageArrayInfo()), helpBroker);

        m_Facade = facade;
        m_Parent = owner;
        m_WriteMode = writeMode;
        m_SelectedVolume = selectedVolume;
        // The title pattern is formatted with one empty argument, so its placeholder renders as
        // nothing in the main dialog; getConfirmationDialog fills the same pattern with the
        // confirmation word.
        Object[] errorArgs = new Object[1];
        errorArgs[0] = "";

        setButtonLabel(Resource.getString("OK_ELLIPSIS"));
        setTableTitle(Resource.getString("RVM_MIRROR_TABLE_TITLE"), Resource.getChar("RVM_MIRROR_TABLE_TITLE_MNEMONIC"));
        setBorderTitle(Resource.getString("RVM_MIRROR_PANEL_BORDER_TITLE"));
        setHelpTopic(helpBroker, "change_write_mode");
        setTitle(MessageFormat.format(Resource.getString("CHANGE_MODE_TITLE"), errorArgs));
    }

    /**
     * Builds the write mode options panel, with the layout chosen by feature flags. With both data
     * retention and consistency naming on, only the data-retention consistency-group help and the
     * consistency checkbox are added, and the radio buttons and preserve checkbox stay null.
     * Otherwise the panel gets the write-mode help, the standard consistency-group help, both
     * radio buttons and the preserve checkbox.
     */
    protected JPanel buildOperationSpecificationPanel()
    {
        JPanel mirrorOptionsPanel = new JPanel();
        final ButtonGroup writeModeButtonGroup = new ButtonGroup();

        mirrorOptionsPanel.setLayout(new BoxLayout(mirrorOptionsPanel, BoxLayout.Y_AXIS));
        //Border
        mirrorOptionsPanel.setBorder(BorderFactory.createTitledBorder(
                                                Resource.getString("RVM_CGANGE_MODE_BORDER_TITLE")));
        //QuickHelp
        //if not Data Retention or if Data Retention with no consitency naming then show this version
        if ( (!(GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.DATA_RETENTION))) ||
             (!(GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.REMOTE_MIRROR_CONSISTENCY_NAMING))) )
        {
            QuickHelpButton quickHelp = new QuickHelpButton(
                                    Resource.getString("MIRROR_WHICH_WRITE_MODE_QUICKHELP"),
                                    "fa_write_mode", getHelpBroker());
            Box quickHelpBox = Box.createHorizontalBox();
            quickHelpBox.add(Box.createHorizontalStrut(SPACE_ONE));
            quickHelpBox.add(quickHelp);
            quickHelpBox.add(Box.createHorizontalGlue());
            mirrorOptionsPanel.add(quickHelpBox);
        }

        //if Data Retention with consitency naming then show this version of quick help
        if ( GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.DATA_RETENTION) &&
             GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.REMOTE_MIRROR_CONSISTENCY_NAMING) )
        {
            // Both features on: the data-retention wording of the consistency-group help is shown,
            // and the write-mode help above was skipped.
            QuickHelpButton quickHelp = new QuickHelpButton(
                                    Resource.getString("MIRROR_WHATS_CONSISTENCY_GROUP_QUICKHELP_DR"),
                                    "fa_write_consistency_grp", getHelpBroker());
            Box quickHelpBox = Box.createHorizontalBox();
            quickHelpBox.add(Box.createHorizontalStrut(SPACE_ONE));
            quickHelpBox.add(quickHelp);
            quickHelpBox.add(Box.createHorizontalGlue());
            mirrorOptionsPanel.add(quickHelpBox);

        }
        else
        {
            QuickHelpButton quickHelp = new QuickHelpButton(
                                    Resource.getString("MIRROR_WHATS_CONSISTENCY_GROUP_QUICKHELP"),
                                    "fa_write_consistency_grp", getHelpBroker());
            Box quickHelpBox = Box.createHorizontalBox();
            quickHelpBox.add(Box.createHorizontalStrut(SPACE_ONE));
            quickHelpBox.add(quickHelp);
            quickHelpBox.add(Box.createHorizontalGlue());
            mirrorOptionsPanel.add(quickHelpBox);
        }

        // Vertical gap separating the quick help rows from the option controls.
        mirrorOptionsPanel.add(Box.createVerticalStrut(VERTICAL_SPACER));

        //if Data Retention with consitency naming add the consitency check box
        if ( (GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.DATA_RETENTION)) &&
             (GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.REMOTE_MIRROR_CONSISTENCY_NAMING)) )
        {
            // Created only in this branch; other methods test it for null to know which layout was
            // built.
            m_ConsistentCheckBox = new JCheckBox(Resource.getString("CHECK_BOX_CHANGE_MODE_CONSISTENT"));
            m_ConsistentCheckBox.setMnemonic(Resource.getChar("CHECK_BOX_CHANGE_MODE_CONSISTENT_MNEMONIC"));
            m_ConsistentCheckBox.setEnabled(true);
            m_ConsistentCheckBox.addActionListener(new CheckBoxListener());
            Box consistentButtonBox = new Box(BoxLayout.X_AXIS);
            consistentButtonBox.add(Box.createHorizontalStrut(SPACE_ONE));
            consistentButtonBox.add(m_ConsistentCheckBox);
            consistentButtonBox.add(Box.createHorizontalGlue());
            mirrorOptionsPanel.add(consistentButtonBox);
        }
        else
        {
            //Radio buttons for write modes
            //Synchronization Radio Button
            m_SynRadioButton = new JRadioButton(Resource.getString("RADIO_BUTTON_CHANGE_MODE_SYNC"));
            m_SynRadioButton.setMnemonic(Resource.getChar("RADIO_BUTTON_CHANGE_MODE_SYNC_MNEMONIC"));
            // Grouping the two radio buttons makes selecting one deselect the other.
            writeModeButtonGroup.add(m_SynRadioButton);
            m_SynRadioButton.addActionListener(new RadioButtonListener());
            m_SynRadioButton.setEnabled(true);
            Box synRadioButtonBox = new Box(BoxLayout.X_AXIS);
            synRadioButtonBox.add(Box.createHorizontalStrut(SPACE_ONE));
            synRadioButtonBox.add(m_SynRadioButton);
            synRadioButtonBox.add(Box.createHorizontalGlue());
            mirrorOptionsPanel.add(synRadioButtonBox);
            //Asynchronous Radio Button
            m_AsynRadioButton = new JRadioButton(Resource.getString("RADIO_BUTTON_CHANGE_MODE_ASYNC"));
            m_AsynRadioButton.setMnemonic(Resource.getChar("RADIO_BUTTON_CHANGE_MODE_ASYNC_MNEMONIC"));
            writeModeButtonGroup.add(m_AsynRadioButton);
            m_AsynRadioButton.addActionListener(new RadioButtonListener());
            m_AsynRadioButton.setEnabled(true);
            Box asynRadioButtonBox = new Box(BoxLayout.X_AXIS);
            asynRadioButtonBox.add(Box.createHorizontalStrut(SPACE_ONE));
            asynRadioButtonBox.add(m_AsynRadioButton);
            asynRadioButtonBox.add(Box.createHorizontalGlue());
            mirrorOptionsPanel.add(asynRadioButtonBox);
            //Preserve Check box
            m_PreserveCheckBox = new JCheckBox(Resource.getString("CHECKBOX_CHANGE_MODE_ASYNC_PRESERVE"));
            m_PreserveCheckBox.setMnemonic(Resource.getChar("CHECKBOX_CHANGE_MODE_ASYNC_PRESERVE_MNEMONIC"));
            Box preserveCheckBox = new Box(BoxLayout.X_AXIS);
            preserveCheckBox.add(Box.createHorizontalStrut(SPACE_TWO));
            preserveCheckBox.add(m_PreserveCheckBox);
            preserveCheckBox.add(Box.createHorizontalGlue());
            mirrorOptionsPanel.add(preserveCheckBox);

            mirrorOptionsPanel.add(Box.createVerticalGlue());
        }
        return mirrorOptionsPanel;
    }

    /**
     * Builds the confirmation text from the current controls, checked in the same order as
     * operateOnSelectedObjects: consistency checkbox, then sync, then preserve, else plain async.
     * For example, async with preserve ticked inserts the CHANGE_MODE_ASYNC_PRESERVE text into the
     * confirmation message. The MessagePanel is kept so getReponse can read the user's answer.
     */
    protected JDialog getConfirmationDialog()
    {
        Object opConfirmTitleArg[] = {Resource.getString("CONFIRMATION")};
        Object operationMode[] = new Object[1];

        String opTitle = MessageFormat.format(Resource.getString("CHANGE_MODE_TITLE"), opConfirmTitleArg);

        if ( (m_ConsistentCheckBox != null) && (m_ConsistentCheckBox.isSelected()) )
        {
            operationMode[0] = Resource.getString("CHANGE_MODE_CONSISTENT");
        }
        else if (m_SynRadioButton.isSelected())
        {
            operationMode[0] = Resource.getString("CHANGE_MODE_SYNC");
        }
        else if ( m_PreserveCheckBox.isSelected())
        {
            operationMode[0] = Resource.getString("CHANGE_MODE_ASYNC_PRESERVE");
        }
        else
        {
            operationMode[0] = Resource.getString("CHANGE_MODE_ASYNC");
        }

        m_MessagePanel = new MessagePanel(opTitle,
                    MessageFormat.format(Resource.getString("CHANGE_MODE_CONFIRMATION_MSG"), operationMode),
                                                              3,
                                                              5, false);
        return m_MessagePanel.showDialog(m_Parent, false);
    }
    /**
     * Returns the answer from the last confirmation panel; m_MessagePanel is null until
     * getConfirmationDialog has run.
     */
    public String getReponse()
    {
        return m_MessagePanel.getResponse();
    }

    /**
     * Turns the selected table rows into mirror proxies and starts the write mode task on them.
     * The chosen mode is stored in m_WriteMode first because the task's performOp reads that
     * field, so every selected mirror receives the same mode.
     */
    protected void operateOnSelectedObjects(Object[] selections)
    {
        //updates seletions array to mirrorVolumeInfos from decorator objects
        m_SelectedMirrors = new MirrorProxyVolumeInfo[selections.length];
        int selectedWriteMode;

        // A ticked consistency checkbox maps to 2, the same code as async with preserve. Sync
        // selected gives 0, and async without preserve gives 1.
        if ((m_ConsistentCheckBox != null) && (m_ConsistentCheckBox.isSelected()))
        {
            selectedWriteMode = 2;
        }
        else if (m_SynRadioButton.isSelected())
        {
            selectedWriteMode = 0;
        }
        else if (m_PreserveCheckBox.isSelected())
        {
            selectedWriteMode = 2;
        }
        else //async without preserve
        {
            selectedWriteMode = 1;
        }
        //resets member variable if different from what was previously set
        m_WriteMode = selectedWriteMode;

        //get volumes
        for (int i = 0; i < selections.length; i++)
        {
            // Rows are MirrorRelationship wrappers; the facade works on the proxy volume each one
            // holds.
            m_SelectedMirrors[i] = ((MirrorRelationship)selections[i]).getMirrorProxy();
        }

        //assign mirror properties task ....add to queue
        new ChangeMirrorWriteModeTask(m_Facade, m_SelectedMirrors).start();
    }

    /*
     * Overrides base class; preselects the table entry matching the selected
     * volume and initializes the write mode controls before showing.
     */
    public void setVisible(boolean visibleStat)
    {
        //loop of objects in table model to find id that matches m_SelectedVolume
        MirrorRelationship tableObjects[] = new MirrorRelationship[m_ObjectTableModel.getRowCount()];
        MirrorRelationship selections[] = new MirrorRelationship[1];
        MirrorRelationship selectableObject;

        // Copies every row object of the current table model so the matching step can search them.
        for (int z = 0; z < tableObjects.length; z++)
        {
            selectableObject = (MirrorRelationship)m_ObjectTableModel.getObjectAtRow(z);
            tableObjects[z] = (MirrorRelationship)selectableObject;
        }

        //find matched table entry
        selections[0] = constructTableModle(m_Facade.getStorageArrayInfo()).
                                                getMatchedTableEntry(tableObjects, m_SelectedVolume);

        // Only when showing: select the row for m_SelectedVolume, then attach the table listener
        // and apply the constructor's write mode. The listener is attached after the preselection,
        // so the first control state comes from m_WriteMode rather than from the selected row's
        // mode.
        if (visibleStat && selections != null)
        {
            m_ObjectTable.setSelectedObjects(selections);
            //add ListSelectionListener to table
            m_SelectionModel.addListSelectionListener(new TableListener());
            setProperties(m_WriteMode);
        }
        super.setVisible(visibleStat);
    }

    //sets radio buttons /check box based on passed in message id
    private void setProperties(int modeId)
    {
        //if Data Retention with consitency naming add the consitency check box
        if ( (GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.DATA_RETENTION)) &&
             (GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.REMOTE_MIRROR_CONSISTENCY_NAMING)) &&
             (null != m_ConsistentCheckBox) )
        {
            // Consistency layout: codes 0 and 1 leave the box unticked and disable the operation
            // button. Any other code, such as 2, ticks it and enables the button.
            m_ConsistentCheckBox.setEnabled(true);

            if ( (modeId == 0) ||
                 (modeId == 1) )
            {
                m_ConsistentCheckBox.setSelected(false);
                m_OperationButton.setEnabled(false);
            }
            else
            {
                m_ConsistentCheckBox.setSelected(true);
                m_OperationButton.setEnabled(true);
            }
        }
        else
        {
            // Radio layout: 0 selects sync and locks preserve off; 1 selects async with preserve
            // available but clear; 2 selects async with preserve ticked. Codes outside 0 to 2
            // leave the controls unchanged.
            if(modeId == 0)
            {
                //set radiobuttons and chekcbox
                m_SynRadioButton.setSelected(true);
                m_AsynRadioButton.setSelected(false);
                m_PreserveCheckBox.setEnabled(false);
                m_PreserveCheckBox.setSelected(false);
            }
            else if(modeId == 1)
            {
                m_AsynRadioButton.setSelected(true);
                m_SynRadioButton.setSelected(false);

                m_PreserveCheckBox.setEnabled(true);
                m_PreserveCheckBox.setSelected(false);
            }
            else if (modeId == 2)
            {
                m_SynRadioButton.setSelected(false);
                m_AsynRadioButton.setSelected(true);
                //if Data Retention turn drop enabled of preserver checkbox
                if (GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.DATA_RETENTION))
                {
                    // With data retention on, preserve is ticked but disabled so the user cannot
                    // clear it.
                    m_PreserveCheckBox.setEnabled(false);
                }
                else
                {
                    m_PreserveCheckBox.setEnabled(true);
                }
                m_PreserveCheckBox.setSelected(true);
            }
        }
    }

    //Table selection listener
    class TableListener implements ListSelectionListener
    {
        /**
         * Resets or primes the controls whenever the selection model reports a change.
         */
        public void valueChanged(ListSelectionEvent event)
        {
            Object[] loopSelections = getSelections();
            int selectionId = 0;

            if(event.getSource() == m_SelectionModel)
            {
                // Zero or several rows have no single mirror mode to show, so the controls fall
                // back to defaults: consistency unticked with the button off, or sync with
                // preserve off.
                if(loopSelections.length != 1)
                {
                    //Consitency Naming
                    if ( (GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.DATA_RETENTION)) &&
                         (GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.REMOTE_MIRROR_CONSISTENCY_NAMING)) &&
                         (m_ConsistentCheckBox != null) )
                    {
                        m_ConsistentCheckBox.setSelected(false);
                        m_OperationButton.setEnabled(false);
                    }
                    else
                    {
                        //set radiobuttons and chekcbox
                        m_SynRadioButton.setSelected(true);
                        m_AsynRadioButton.setSelected(false);
                        m_PreserveCheckBox.setEnabled(false);
                        m_PreserveCheckBox.setSelected(false);
                    }
                }
                else
                {
                    // Exactly one row: read that mirror's local write mode code and show it. For
                    // example, a mirror reporting 1 selects async with preserve enabled but
                    // unticked.
                    selectionId = ((MirrorRelationship)loopSelections[0]).getMirrorProxy().getLocalWriteMode().getValue();
                    //sets radio buttons or checkbox
                    setProperties(selectionId);
                }
            }
        }
    }

    //Radio buttons listener
    class RadioButtonListener implements ActionListener
    {
        /**
         * Keeps the preserve checkbox in line with the chosen radio button. Sync clears and
         * disables it. Async forces it ticked and locked when data retention is on, and otherwise
         * enables it unticked.
         */
        public void actionPerformed(ActionEvent event)
        {
            if(event.getSource() == m_SynRadioButton)
            {
                m_PreserveCheckBox.setEnabled(false);
                m_PreserveCheckBox.setSelected(false);
            }
            else
            {
                if (GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.DATA_RETENTION))
                {
                    m_PreserveCheckBox.setEnabled(false);
                    m_PreserveCheckBox.setSelected(true);
                }
                else
                {
                    m_PreserveCheckBox.setEnabled(true);
                    m_PreserveCheckBox.setSelected(false);
                }
            }
        }
    }

    //Consistency check box listener
    class CheckBoxListener implements ActionListener
    {
        /**
         * The operation button is enabled exactly while the consistency checkbox is ticked.
         */
        public void actionPerformed(ActionEvent event)
        {
            if(event.getSource() == m_ConsistentCheckBox)
            {
                if (m_ConsistentCheckBox.isSelected())
                {
                    m_OperationButton.setEnabled(true);
                }
                else
                {
                    m_OperationButton.setEnabled(false);

                }
            }
        }
    }

    /**
     * Task sequence over the mirror proxy array passed to its base class; each operation applies
     * m_WriteMode to one proxy.
     */
    class ChangeMirrorWriteModeTask extends AMWGuiTaskSequencer
    {
        public ChangeMirrorWriteModeTask(StorageArrayFacade facade, MirrorProxyVolumeInfo[] mirrors)
        {
            super(facade, mirrors);
        }

        /**
         * Reads m_WriteMode at run time, so it uses the value operateOnSelectedObjects stored just
         * before starting the task.
         */
        public Object performOp(Object selectedVolume) throws Exception
        {
            MirrorProxyVolumeInfo sendSelectedVolume = (MirrorProxyVolumeInfo)selectedVolume;
            m_Facade.setMirrorWriteMode(sendSelectedVolume, m_WriteMode);
            return null;
        }

        //override
        public String getOperationStringForError(Exception ex, Object object)
        {
        // Builds the failure text from the local volume's display label, the remote volume's user
        // label and the remote array's name. The remote array is looked up through the service
        // broker by the WWN from getRemoteSAID.
        MirrorProxyVolumeInfo failedObj = (MirrorProxyVolumeInfo)object;
        String errorMessage;
        VolumeInterface localVolume = (VolumeInterface)failedObj.getBaseVolumeInfo();
        ServiceBroker util = m_Facade.getServiceBroker();
        DeviceCoupler mirrorDevice = util.getDeviceWithWWN(failedObj.getRemoteSAID());
        Object[] errorArgs = new Object[3];

        errorArgs[0] = localVolume.getDisplayLabel();
        errorArgs[1] = failedObj.getRemoteUserLabel();
        errorArgs[2] = util.getDeviceName(mirrorDevice);

        errorMessage = MessageFormat.format(
                Resource.getString("CHANGE_MODE_FAIL_OPERATION_STRING"), errorArgs);
        return errorMessage;
        }

    }
}
