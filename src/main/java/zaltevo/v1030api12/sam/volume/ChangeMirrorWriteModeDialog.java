/*
 * Lets the user pick one or more mirror relationships from a table and change their write mode to
 * synchronous, asynchronous, or asynchronous with the preserve option, coded as write modes 0, 1
 * and 2. When shown, the dialog preselects the row matching the volume it was opened for and sets
 * the controls from the mode passed to the constructor. After that, each change of table selection
 * resets the controls from the selected mirror's current local write mode.
 * operateOnSelectedObjects stores the chosen mode in m_WriteMode and starts a task sequence that
 * applies it to each selected mirror through the facade. getReponse depends on
 * getConfirmationDialog having built the message panel first.
 */
package zaltevo.v1030api12.sam.volume;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.shared.DeviceCoupler;
import zaltevo.v1030api12.sam.jal.DataRetentionFeature;
import zaltevo.v1030api12.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.jal.StorageArrayInfo;
import zaltevo.v1030api12.sam.jal.VolumeInterface;
import zaltevo.v1030api12.sam.util.AMWGuiTaskSequencer;
import zaltevo.v1030api12.sam.util.ObjectSelectionDialog;
import zaltevo.v1030api12.shared.QuickHelpButton;
import zaltevo.v1030api12.shared.wizard.MessagePanel;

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
     * Left indent in pixels for the help buttons and radio buttons; SPACE_TWO is twice as deep so
     * the preserve check box sits visibly under the asynchronous choice.
     */
    private static int SPACE_ONE = 20;
    private static int SPACE_TWO = 40;
    private static int VERTICAL_SPACER = 10;
    private StorageArrayFacade m_Facade;
    private Window m_Parent;
    private JRadioButton m_SynRadioButton;
    private JRadioButton m_AsynRadioButton;
    private JCheckBox m_PreserveCheckBox;
    /**
     * Write mode code: 0 synchronous, 1 asynchronous, 2 asynchronous with the preserve box
     * checked. It starts as the constructor argument, is overwritten by operateOnSelectedObjects,
     * and is read by ChangeMirrorWriteModeTask as each mirror is changed, so it must be set before
     * the task starts.
     */
    private int m_WriteMode;
    /**
     * Initialized from the superclass table after the superclass constructor has run, so
     * m_ObjectTable must already exist by then; TableListener compares event sources against this
     * same model.
     */
    private ListSelectionModel m_SelectionModel = 
        m_ObjectTable.getSelectionModel();
    private MirrorProxyVolumeInfo m_SelectedVolume;
    private MirrorProxyVolumeInfo[] m_SelectedMirrors;
    private MessagePanel m_MessagePanel;

    /**
     * Static because the constructor calls it inside super(...), before any instance field is
     * available; setVisible also uses it to build a temporary model for matching.
     */
    public static MirrorTableModel constructTableModle(Object arrayInfo)
    {
        return new MirrorTableModel((StorageArrayInfo)arrayInfo,
            5);
    }
    
    public ChangeMirrorWriteModeDialog(Window parent, StorageArrayFacade facade, 
                        HelpBroker broker, MirrorProxyVolumeInfo selectedVolume, int writeMode)
    {
        super(parent, constructTableModle(facade.getStorageArrayInfo()),
            broker);
        m_Facade = facade;
        m_Parent = parent;
        m_WriteMode = writeMode;
        m_SelectedVolume = selectedVolume;
        String name = "";
        setButtonLabel(Resource.getString("OK_ELLIPSIS"));
        setTableTitle(Resource.getString("RVM_MIRROR_TABLE_TITLE"),
                      Resource.getChar("RVM_MIRROR_TABLE_TITLE_MNEMONIC"));
        setBorderTitle(Resource.getString("RVM_MIRROR_PANEL_BORDER_TITLE"));
        setHelpTopic(broker, "change_write_mode");
        setTitle(MessageFormat.format(Resource.getString("CHANGE_MODE_TITLE"),
                new Object[] {name}));
    }
    
    /**
     * Stacks rows vertically; each row is a horizontal box with a left strut and trailing glue so
     * its control stays left-aligned. The two radio buttons share a ButtonGroup so only one can be
     * on. No button is selected here; setProperties sets the initial state when the dialog is
     * shown.
     */
    protected JPanel buildOperationSpecificationPanel()
    {
        JPanel panel = new JPanel();
        ButtonGroup buttonGroup = new ButtonGroup();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.setBorder(BorderFactory.createTitledBorder(Resource.getString("RVM_CGANGE_MODE_BORDER_TITLE")));
        
        QuickHelpButton button = new QuickHelpButton(Resource.getString("MIRROR_WHICH_WRITE_MODE_QUICKHELP"),
        "fa_write_mode", getHelpBroker());
        
        Box box = Box.createHorizontalBox();
        box.add(Box.createHorizontalStrut(SPACE_ONE));
        box.add(button);
        box.add(Box.createHorizontalGlue());
        panel.add(box);
        
        button = new QuickHelpButton(Resource.getString("MIRROR_WHATS_CONSISTENCY_GROUP_QUICKHELP"),
        "fa_write_consistency_grp", getHelpBroker());
        
        box = Box.createHorizontalBox();
        box.add(Box.createHorizontalStrut(SPACE_ONE));
        box.add(button);
        box.add(Box.createHorizontalGlue());
        panel.add(box);
        
        panel.add(Box.createVerticalStrut(VERTICAL_SPACER));
        
        m_SynRadioButton = new JRadioButton(Resource.getString("RADIO_BUTTON_CHANGE_MODE_SYNC"));
        m_SynRadioButton.setMnemonic(Resource.getChar("RADIO_BUTTON_CHANGE_MODE_SYNC_MNEMONIC"));
        buttonGroup.add(m_SynRadioButton);
        // Each radio button gets its own RadioButtonListener, which keeps the preserve check box
        // consistent with the chosen mode.
        m_SynRadioButton.addActionListener(new RadioButtonListener());
        m_SynRadioButton.setEnabled(true);	
        
        box = Box.createHorizontalBox();
        box.add(Box.createHorizontalStrut(SPACE_ONE));
        box.add(m_SynRadioButton);
        box.add(Box.createHorizontalGlue());
        panel.add(box);
        
        m_AsynRadioButton = new JRadioButton(Resource.getString("RADIO_BUTTON_CHANGE_MODE_ASYNC"));
        m_AsynRadioButton.setMnemonic(Resource.getChar("RADIO_BUTTON_CHANGE_MODE_ASYNC_MNEMONIC"));
        buttonGroup.add(m_AsynRadioButton);
        m_AsynRadioButton.addActionListener(new RadioButtonListener());
        m_AsynRadioButton.setEnabled(true);
        
        box = Box.createHorizontalBox();
        box.add(Box.createHorizontalStrut(SPACE_ONE));
        box.add(m_AsynRadioButton);
        box.add(Box.createHorizontalGlue());
        panel.add(box);
        
        // The check box has no listener; its state is only read when building the confirmation
        // message and when choosing the mode to apply.
        m_PreserveCheckBox = new JCheckBox(Resource.getString("CHECKBOX_CHANGE_MODE_ASYNC_PRESERVE"));
        m_PreserveCheckBox.setMnemonic(Resource.getChar("CHECKBOX_CHANGE_MODE_ASYNC_PRESERVE_MNEMONIC"));
        
        box = Box.createHorizontalBox();
        box.add(Box.createHorizontalStrut(SPACE_TWO));
        box.add(m_PreserveCheckBox);
        box.add(Box.createHorizontalGlue());
        panel.add(box);
        
        panel.add(Box.createVerticalGlue());
        
        return panel;	
        
    }
    
    /**
     * Picks the message by the same three-way rule as operateOnSelectedObjects, so the
     * confirmation describes the mode that will be applied. The panel is kept in m_MessagePanel
     * for getReponse.
     */
    protected JDialog getConfirmationDialog()
    {
        String message = "";
        String title = MessageFormat.format(Resource.getString("CHANGE_MODE_TITLE"),
                new Object[] {Resource.getString("CONFIRMATION")});
        if(m_SynRadioButton.isSelected())
            message = Resource.getString("CHANGE_MODE_SYNC");
        else
        {
            if(m_PreserveCheckBox.isSelected())
                message = Resource.getString("CHANGE_MODE_ASYNC_PRESERVE");
            else
                message = Resource.getString("CHANGE_MODE_ASYNC");
        }
        m_MessagePanel = new MessagePanel(title,
            MessageFormat.format(Resource.getString("CHANGE_MODE_CONFIRMATION_MSG"),
            new Object[] {message}), 3,
            5, false);
        return m_MessagePanel.showDialog(m_Parent, false);
    } 
    
    /* (non-Javadoc)
     * @see zaltevo.v1030api12.sam.util.ObjectSelectionDialog#getReponse()
     */
    public String getReponse()
    {
        // Returns the answer from the panel built by the last getConfirmationDialog call; before
        // that call m_MessagePanel is null and this throws NullPointerException.
        return m_MessagePanel.getResponse();
    }
    
    protected void operateOnSelectedObjects(Object[] selectedObjects)
    {
        int count = 0;
        m_SelectedMirrors = new MirrorProxyVolumeInfo[selectedObjects.length];
        if(m_SynRadioButton.isSelected())
            count = 0;
        else
        {
            if(m_PreserveCheckBox.isSelected())
                count = 2;
            else
                count = 1;
        }
        // Stored before the task starts because performOp reads m_WriteMode rather than a copy;
        // for example asynchronous with preserve checked gives count 2, so mode 2 is applied.
        m_WriteMode = count;
        // Each selected row is a MirrorRelationship; only its mirror proxy volume is passed to the
        // task.
        for(int i = 0; i<selectedObjects.length; i++)
            m_SelectedMirrors[i] = ((MirrorRelationship)selectedObjects[i]).getMirrorProxy();
        (new ChangeMirrorWriteModeTask(m_Facade, m_SelectedMirrors)).start();
    }
    
    public void setVisible(boolean visible)
    {
        int count = 0;
        // Copies every row of the current table model into an array so the entry matching
        // m_SelectedVolume can be looked up.
        MirrorRelationship relationships[] = new MirrorRelationship[m_ObjectTableModel.getRowCount()];
        MirrorRelationship entry[] = new MirrorRelationship[1];
        while(count<relationships.length)
        {
            relationships[count] = (MirrorRelationship)m_ObjectTableModel.getObjectAtRow(count);
            count++;
        }
        
        // A fresh model is built only to call getMatchedTableEntry; the result goes into a
        // one-element array because setSelectedObjects takes an array.
        MirrorTableModel tempTableModel = constructTableModle(m_Facade.getStorageArrayInfo());
        entry[0] = tempTableModel.getMatchedTableEntry(relationships, m_SelectedVolume);
        if(visible)
            if(entry != null)
            {
                m_ObjectTable.setSelectedObjects(entry);
                // The listener is added after the initial selection is made, so that selection
                // does not reach TableListener; the controls are set from m_WriteMode instead.
                m_SelectionModel.addListSelectionListener(new TableListener());
                setProperties(m_WriteMode);
            }
        super.setVisible(visible);
    }
    
    /**
     * Mode 2 checks the preserve box and locks it when DataRetentionFeature is enabled, otherwise
     * leaves it editable. Values other than 0, 1 or 2 leave the controls unchanged.
     */
    private void setProperties(int writeMode)
    {
        if(writeMode == 0)
        {
            m_SynRadioButton.setSelected(true);
            m_AsynRadioButton.setSelected(false);
            m_PreserveCheckBox.setEnabled(false);
            m_PreserveCheckBox.setSelected(false);
        }
        else
          if(writeMode == 1)
           {
               m_AsynRadioButton.setSelected(true);
               m_SynRadioButton.setSelected(false);
               m_PreserveCheckBox.setEnabled(true);
               m_PreserveCheckBox.setSelected(false);
           }
        else
           if(writeMode == 2)
            {
                m_SynRadioButton.setSelected(false);
                m_AsynRadioButton.setSelected(true);
                if(DataRetentionFeature.isEnabled())
                {
                    m_PreserveCheckBox.setEnabled(false);
                }
                else
                    m_PreserveCheckBox.setEnabled(true);
                m_PreserveCheckBox.setSelected(true);
            }
    }
    
    /**
     * This class changes the write mode of each mirror given in the constructor.
     */
    class ChangeMirrorWriteModeTask extends AMWGuiTaskSequencer
    {
        /**
         * Constructor.
         * @param storageArrayFacade Facade for passing along mirror operations.
         */
        public ChangeMirrorWriteModeTask(StorageArrayFacade storageArrayFacade, 
                            MirrorProxyVolumeInfo[] selectedMirrors)
        {
            super(storageArrayFacade, selectedMirrors);
        }
      
        /**
         * This is the place where the real work is done for a given element in the
         * sequence.  Just set the chosen write mode on this mirror.
         */
        public Object performOp(Object object)
            throws Exception
        {
            // Uses the dialog's m_WriteMode at the moment each element runs, not a value captured
            // when the task was built.
            m_Facade.setMirrorWriteMode((MirrorProxyVolumeInfo)object, m_WriteMode);
            return null;
        } 
      
        /**
         * Error string for a failed change of the write mode.
         */
        public String getOperationStringForError(Exception exception,
            Object object)
         {
            MirrorProxyVolumeInfo mirror = (MirrorProxyVolumeInfo)object;
            VolumeInterface baseVolInfo = (VolumeInterface)mirror.getBaseVolumeInfo();
             ServiceBroker serviceBroker = 
                        m_Facade.getServiceBroker();
            // The remote array is found by the WWN from getRemoteSAID so its display name can
            // appear in the message beside the local base volume label and the remote label.
            DeviceCoupler device = serviceBroker.getDeviceWithWWN(mirror.getRemoteSAID());
           return MessageFormat.format(Resource.getString(
              "CHANGE_MODE_FAIL_OPERATION_STRING"),
                    new Object[] {baseVolInfo.getDisplayLabel(),
                                  mirror.getRemoteUserLabel(),
                                  serviceBroker.getDeviceName(device) });         
         }
    }
    
    /**
     * Keeps the preserve check box in step with the radio buttons: synchronous disables and clears
     * it; asynchronous with DataRetentionFeature enabled forces it checked and locked; otherwise
     * it is enabled and cleared.
     */
    class RadioButtonListener implements ActionListener
    {
        public void actionPerformed(ActionEvent actionEvent)
        {
            if(actionEvent.getSource() == m_SynRadioButton)
            {
                m_PreserveCheckBox.setEnabled(false);
                m_PreserveCheckBox.setSelected(false);
            }
            else
            {
                if(DataRetentionFeature.isEnabled())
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
    
    /**
     * Zero or several selected rows fall back to synchronous with preserve off, since there is no
     * single current mode to show; exactly one row shows that mirror's local write mode through
     * setProperties.
     */
    class TableListener implements ListSelectionListener
    {
        public void valueChanged(ListSelectionEvent listSelectionEvent)
        {
            Object[] selection = getSelections();
            if(listSelectionEvent.getSource() == m_SelectionModel)
            {
                if(selection.length != 1)
                {
                    m_SynRadioButton.setSelected(true);
                    m_AsynRadioButton.setSelected(false);
                    m_PreserveCheckBox.setEnabled(false);
                    m_PreserveCheckBox.setSelected(false);
                }
                else
                {
                    int writeMode = ((MirrorRelationship)selection[0]).getMirrorProxy().getLocalWriteMode().getValue();
                    setProperties(writeMode);
                }
            }
        }    
    }    
}
