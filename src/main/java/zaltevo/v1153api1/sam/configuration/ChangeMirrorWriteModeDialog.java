/*
 * A dialog for changing the write mode of mirror relationships on one storage array. It lists the
 * array's mirrors, preselects the one matching the volume it was opened with, and sets the radio
 * buttons and checkbox from the given write mode. Selecting exactly one row reloads those controls
 * from that mirror's current local write mode. After confirmation, operateOnSelectedObjects turns
 * the controls into a mode stored in m_WriteMode. It then starts a sequenced task that applies
 * that one mode to every selected mirror proxy, with a progress dialog.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.shared.DeviceCoupler;
import zaltevo.v1153api1.shared.GlobalFeatureState;
import zaltevo.v1153api1.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.sam.util.AMWGuiTaskSequencer;
import zaltevo.v1153api1.sam.volume.MirrorRelationship;
import zaltevo.v1153api1.sam.volume.MirrorTableModel;
import zaltevo.v1153api1.sam.util.ObjectSelectionDialog;
import zaltevo.v1153api1.sam.util.SequencerVolumeProgressDialog;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.QuickHelpButton;
import zaltevo.v1153api1.symbol.MirrorProxyWriteMode;

import java.awt.Container;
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
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class ChangeMirrorWriteModeDialog extends ObjectSelectionDialog
{
    /**
     * Horizontal strut widths used to indent rows. SPACE_ONE indents the help buttons and radio
     * buttons, and SPACE_TWO puts the checkbox further right, beneath them.
     */
    private static int SPACE_ONE = 20;
    private static int SPACE_TWO = 40;
    private static int VERTICAL_SPACER = 10;

    private StorageArrayFacade  m_Facade;
    private Window              m_Parent;

    // GUI components
    private JRadioButton m_SynRadioButton;
    private JRadioButton m_AsynRadioButton;
    private JCheckBox    m_PreserveCheckBox;

    /**
     * Holds the write mode passed to the constructor until the dialog is shown.
     * operateOnSelectedObjects then overwrites it with the chosen mode, which performOp reads for
     * every mirror.
     */
    private int m_WriteMode;
    /**
     * Field initializers run after the superclass constructor returns, so this reads the table
     * that ObjectSelectionDialog has already set up.
     */
    private ListSelectionModel m_SelectionModel = m_ObjectTable.getSelectionModel();

    /**
     * The volume used to find and preselect the matching table row each time the dialog is made
     * visible.
     */
    private MirrorProxyVolumeInfo               m_SelectedVolume;
    /**
     * Mirror proxies taken from the confirmed selection, in table selection order, and handed to
     * the task.
     */
    private MirrorProxyVolumeInfo[]             m_SelectedMirrors;

    /**
     * Static so the constructor can build the model inside its super(...) call, before the
     * instance exists; setVisible also calls it for its matching helper.
     */
    public static MirrorTableModel constructTableModle(Object storageArray)
    {
        return new MirrorTableModel((StorageArrayInfo) storageArray,
                                     5);
    }

    public ChangeMirrorWriteModeDialog(Window parent, StorageArrayFacade facade,
                                       HelpBroker hb,
                                       MirrorProxyVolumeInfo volume,
                                       int writeMode)
    {
        // The facade's storage array info supplies the rows, so the table only ever lists mirrors
        // of that one array.
        super(parent, constructTableModle(facade.getStorageArrayInfo()), hb);

        m_Facade  = facade;
        m_Parent  = parent;

        m_WriteMode = writeMode;
        m_SelectedVolume = volume;
        Object[] arg = new Object[1];
        arg[0] = "";

        setButtonLabel(Resource.getString("OK_ELLIPSIS"));

        // Set title and border of the table (top) region
        setTableTitle(Resource.getString("RVM_MIRROR_TABLE_TITLE"), Resource.getChar("RVM_MIRROR_TABLE_TITLE_MNEMONIC"));
        setBorderTitle(Resource.getString("RVM_MIRROR_PANEL_BORDER_TITLE"));

        setHelpTopic(hb, "change_write_mode");
        // The title pattern takes one argument. Here it gets an empty string, while the
        // confirmation title fills the same slot with the CONFIRMATION text.
        setTitle(MessageFormat.format(Resource.getString("CHANGE_MODE_TITLE"), arg));
    }

    /**
     * Builds two quick-help rows, a spacer, two radio buttons in one ButtonGroup so only one can
     * be selected, and the preserve checkbox. Nothing starts out selected; setProperties sets the
     * initial state when the dialog is shown.
     */
    protected JPanel buildOperationSpecificationPanel()
    {
        JPanel panel = new JPanel();
        ButtonGroup group = new ButtonGroup();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.setBorder(BorderFactory.createTitledBorder(Resource.getString("RVM_CGANGE_MODE_BORDER_TITLE")));

        // create quick help button for the write mode instruction
        QuickHelpButton qb = new QuickHelpButton(Resource.getString("MIRROR_WHICH_WRITE_MODE_QUICKHELP"),  "fa_write_mode", getHelpBroker());
        Box hbox = Box.createHorizontalBox();
        hbox.add(Box.createHorizontalStrut(SPACE_ONE));
        hbox.add(qb);
        hbox.add(Box.createHorizontalGlue());
        panel.add(hbox);

        // create quick help button for the consistency group
        qb = new QuickHelpButton(Resource.getString("MIRROR_WHATS_CONSISTENCY_GROUP_QUICKHELP"),  "fa_write_consistency_grp", getHelpBroker());
        hbox = Box.createHorizontalBox();
        hbox.add(Box.createHorizontalStrut(SPACE_ONE));
        hbox.add(qb);
        hbox.add(Box.createHorizontalGlue());
        panel.add(hbox);

        panel.add(Box.createVerticalStrut(VERTICAL_SPACER));

        // Create a synchronous radio Button
        m_SynRadioButton = new JRadioButton(Resource.getString("RADIO_BUTTON_CHANGE_MODE_SYNC"));
        m_SynRadioButton.setMnemonic(Resource.getChar("RADIO_BUTTON_CHANGE_MODE_SYNC_MNEMONIC"));
        group.add(m_SynRadioButton);
        // Each radio button gets its own RadioButtonListener. The listener tells them apart by
        // event source to decide whether the checkbox may be used.
        m_SynRadioButton.addActionListener(new RadioButtonListener());
        m_SynRadioButton.setEnabled(true);
        hbox = new Box (BoxLayout.X_AXIS);
        hbox.add(Box.createHorizontalStrut(SPACE_ONE));
        hbox.add(m_SynRadioButton);
        hbox.add(Box.createHorizontalGlue());
        panel.add(hbox);

        // Create an asynchronous radio Button
        m_AsynRadioButton = new JRadioButton(Resource.getString("RADIO_BUTTON_CHANGE_MODE_ASYNC"));
        m_AsynRadioButton.setMnemonic(Resource.getChar("RADIO_BUTTON_CHANGE_MODE_ASYNC_MNEMONIC"));
        group.add(m_AsynRadioButton);
        m_AsynRadioButton.addActionListener(new RadioButtonListener());
        m_AsynRadioButton.setEnabled(true);
        hbox = new Box (BoxLayout.X_AXIS);
        hbox.add(Box.createHorizontalStrut(SPACE_ONE));
        hbox.add(m_AsynRadioButton);
        hbox.add(Box.createHorizontalGlue());
        panel.add(hbox);

        // Create a preserve consistency group check box
        m_PreserveCheckBox = new JCheckBox(Resource.getString("CHECKBOX_CHANGE_MODE_ASYNC_PRESERVE"));
        m_PreserveCheckBox.setMnemonic(Resource.getChar("CHECKBOX_CHANGE_MODE_ASYNC_PRESERVE_MNEMONIC"));
        hbox = new Box (BoxLayout.X_AXIS);
        hbox.add(Box.createHorizontalStrut(SPACE_TWO));
        hbox.add(m_PreserveCheckBox);
        hbox.add(Box.createHorizontalGlue());
        panel.add(hbox);


        // Vertical glue absorbs extra height so the rows stay packed at the top.
        panel.add(Box.createVerticalGlue());
        return panel;
    }


    /**
     * Builds a Yes/No box with the second button as default. Its message names the mode that
     * operateOnSelectedObjects will apply, using the same control tests in the same order.
     */
    protected ParentModalDialog getConfirmationDialog()
    {
        Object[] arg = new Object[1];
        Object[] arg1 = new Object[1];
        arg1[0] = Resource.getString("CONFIRMATION");
        String tile = MessageFormat.format(Resource.getString("CHANGE_MODE_TITLE"), arg1);

        // Synchronous is tested first, so the checkbox state is ignored when synchronous is
        // chosen.
        if (m_SynRadioButton.isSelected())
        {
            arg[0] = Resource.getString("CHANGE_MODE_SYNC");
        }
        else if (m_PreserveCheckBox.isSelected())
        {
            arg[0] = Resource.getString("CHANGE_MODE_ASYNC_PRESERVE");
        }
        else
        {
            arg[0] = Resource.getString("CHANGE_MODE_ASYNC");
        }
        return new MessageBox(this, tile,
                              MessageFormat.format(Resource.getString("CHANGE_MODE_CONFIRMATION_MSG"), arg),
                              MessageBox.ICON_INFORMATION, MessageBox.MB_YESNO, MessageBox.DEF_BUTTON2);
    }


    /**
     * Called with the rows the user confirmed. It maps the controls to one MirrorProxyWriteMode
     * constant: synchronous, consistent asynchronous when the checkbox is ticked, otherwise plain
     * asynchronous.
     */
    protected void operateOnSelectedObjects(Object[] selections)
    {
        int i;

        m_SelectedMirrors = new MirrorProxyVolumeInfo[selections.length];

        // Set write mode
        int localWriteMode;

        if (m_SynRadioButton.isSelected())
        {
            localWriteMode = MirrorProxyWriteMode.MIRROR_SYNCHRONOUS_MODE;
        }
        else
        {
            if (m_PreserveCheckBox.isSelected())
            {
                localWriteMode = MirrorProxyWriteMode.MIRROR_CONSISTENT_ASYNC_MODE;
            }
            else
            {
                localWriteMode = MirrorProxyWriteMode.MIRROR_ASYNCHRONOUS_MODE;
            }
        }
        // Must be stored before task.start(), because performOp reads m_WriteMode rather than
        // receiving the mode as an argument.
        m_WriteMode = localWriteMode;

        // Each selected row is a MirrorRelationship; the task works on its mirror proxy. For
        // example, two selected rows give a two-element proxy array.
        for (i = 0; i < selections.length; i++)
        {
            MirrorRelationship mirrorRelationship = (MirrorRelationship) selections[i];
            m_SelectedMirrors[i] = mirrorRelationship.getMirrorProxy();
        }

        // The progress dialog is constructed around the task before the task is started.
        ChangeMirrorWriteModeTask task = new ChangeMirrorWriteModeTask(m_Facade, m_SelectedMirrors);
        new SequencerVolumeProgressDialog(m_Parent,
                                          task,
                                          Resource.getString("CHANGE_MODE_TITLE"));
        task.start();
    }

    /**
     * When showing, copies the current rows into a MirrorRelationship array and asks a fresh table
     * model for the entry matching m_SelectedVolume. It then preselects it and applies m_WriteMode
     * to the controls.
     */
    public void setVisible(boolean visible)
    {
        MirrorRelationship modEntries[] = new MirrorRelationship[ m_ObjectTableModel.getData().length ];
        MirrorRelationship[] mirrs = new MirrorRelationship[1];
        for (int i = 0; i < modEntries.length; i++)
        {
            modEntries[i] = (MirrorRelationship)m_ObjectTableModel.getData()[i];
        }

        mirrs[0] = constructTableModle(m_Facade.getStorageArrayInfo()).getMatchedTableEntry(modEntries,
                                                                                            m_SelectedVolume);
        if ((visible == true) && (mirrs != null))
        {
            // The row is selected before the TableListener is attached, so this preselection does
            // not fire it. The controls then keep the mode passed in rather than one read from the
            // row.
            m_ObjectTable.setSelectedObjects(mirrs);
            TableListener listener = new TableListener();
            m_SelectionModel.addListSelectionListener(listener);
            // Runs after the listener is attached. This is where m_WriteMode takes effect on the
            // radio buttons and checkbox.
            setProperties(m_WriteMode);
        }
        super.setVisible(visible);
    }

    /**
     * Value 0 selects synchronous and clears and disables the checkbox. Value 1 selects
     * asynchronous with the checkbox enabled but clear. Value 2 selects asynchronous with the
     * checkbox ticked. Any other value leaves the controls unchanged.
     */
    private void setProperties(int writeMode)
    {
        if (writeMode   ==  0)
        {
            m_SynRadioButton.setSelected(true);
            m_AsynRadioButton.setSelected(false);
            m_PreserveCheckBox.setEnabled(false);
            m_PreserveCheckBox.setSelected(false);
        }
        else if (writeMode   ==  1)
        {
            m_AsynRadioButton.setSelected(true);
            m_SynRadioButton.setSelected(false);
            m_PreserveCheckBox.setEnabled(true);
            m_PreserveCheckBox.setSelected(false);
        }
        else if (writeMode   ==  2)
        {
            m_SynRadioButton.setSelected(false);
            m_AsynRadioButton.setSelected(true);
            // With the data retention feature on, the ticked checkbox is locked so it cannot be
            // cleared.
            if (GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.DATA_RETENTION))
            {
                m_PreserveCheckBox.setEnabled(false);
            }
            else
            {
                m_PreserveCheckBox.setEnabled(true);
            }
            m_PreserveCheckBox.setSelected(true);
        }
    }

    /**
     * Keeps the checkbox consistent with the chosen radio button.
     */
    class RadioButtonListener implements ActionListener
    {
         public void actionPerformed(ActionEvent e)
         {
             // Sync button is clicked.
             if (e.getSource() == m_SynRadioButton)
             {
                // The checkbox only applies to asynchronous mode, so choosing synchronous clears
                // and disables it.
                m_PreserveCheckBox.setEnabled(false);
                m_PreserveCheckBox.setSelected(false);
             }
             else
             {
                 // Check to see if the data retention feature is enabled.
                 // If it is enabled then preserve consistency group should be selected.
                 // Otherwise enable the preserve consistency group box and clear it.
                 if (GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.DATA_RETENTION))
                 {
                     // With data retention on, asynchronous mode is always paired with preserving
                     // the consistency group, and the user cannot untick it.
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

    /**
     * Reacts to table selection changes by resetting the controls to match the selection.
     */
    class TableListener implements ListSelectionListener
    {
        public void valueChanged(ListSelectionEvent e)
        {
            Object[] selections = getSelections();
            if (e.getSource() == m_SelectionModel)
            {
                // Zero or several selected rows have no single mode to show, so the controls fall
                // back to synchronous with the checkbox cleared and disabled.
                if (selections.length != 1)
                {
                    m_SynRadioButton.setSelected(true);
                    m_AsynRadioButton.setSelected(false);
                    m_PreserveCheckBox.setEnabled(false);
                    m_PreserveCheckBox.setSelected(false);
                }
                else if (selections.length == 1)
                {
                    MirrorRelationship mirs = (MirrorRelationship) selections[0];
                    MirrorProxyVolumeInfo minfo = mirs.getMirrorProxy();
                    // The mirror's current local write mode value is passed straight to
                    // setProperties, which recognises 0, 1 and 2.
                    int value = minfo.getLocalWriteMode().getValue();
                    setProperties(value);
                }
            }
        }
    }

    /**
     * Runs performOp once per mirror proxy given to the sequencer.
     */
    class ChangeMirrorWriteModeTask extends AMWGuiTaskSequencer
    {
        public ChangeMirrorWriteModeTask(StorageArrayFacade arrayFacade, MirrorProxyVolumeInfo[] mirrorProxyArray)
        {
            super(arrayFacade, mirrorProxyArray);
        }

        public Object performOp(Object mirrorProxyVolumeInfo) throws Exception
        {
            // Every proxy receives the same mode, read from the outer dialog's m_WriteMode at run
            // time.
            m_Facade.setMirrorWriteMode((MirrorProxyVolumeInfo) mirrorProxyVolumeInfo, m_WriteMode);
            return null;
        }

        /**
         * Builds the failure text for one mirror from three arguments: the local volume's display
         * label, the remote volume's user label, and the remote array's name.
         */
        public String getOperationStringForError(Exception e,
                                                 Object mirrorProxyVolumeInfo)
        {
            Object[] arg = new Object[3];
            MirrorProxyVolumeInfo mrpInfo = (MirrorProxyVolumeInfo)mirrorProxyVolumeInfo;
            VolumeInterface localVolume = (VolumeInterface)mrpInfo.getBaseVolumeInfo();
            ServiceBroker broker = m_Facade.getServiceBroker();
            // The remote storage array ID is looked up through the service broker to get a device,
            // whose name fills the third argument.
            DeviceCoupler dc = broker.getDeviceWithWWN(mrpInfo.getRemoteSAID());

            arg[0] = localVolume.getDisplayLabel();
            arg[1] = mrpInfo.getRemoteUserLabel();
            arg[2] = broker.getDeviceName(dc);

            return MessageFormat.format(Resource.getString("CHANGE_MODE_FAIL_OPERATION_STRING"), arg);
        }
    }

}
