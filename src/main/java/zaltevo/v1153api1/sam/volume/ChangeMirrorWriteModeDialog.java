/*
 * Lets the user pick one or more mirror relationships from a table and change their write mode,
 * then applies the change through a background task. The operation panel holds one of two control
 * sets, chosen once when it is built. When the data-retention and consistency-naming feature flags
 * are both on, it holds a single consistency check box. Otherwise it holds sync and async radio
 * buttons plus a preserve check box, and the set not built stays null, which is why code tests
 * m_ConsistentCheckBox for null. setVisible preselects the row matching the volume passed in,
 * installs TableListener and calls setProperties; the listener calls it again on each single-row
 * selection. operateOnSelectedObjects turns the controls into a mode number kept in m_WriteMode,
 * which the task reads for each mirror.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.shared.DeviceCoupler;
import zaltevo.v1153api1.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.sam.util.AMWGuiTaskSequencer;
import zaltevo.v1153api1.sam.util.ObjectSelectionDialog;
import zaltevo.v1153api1.shared.GlobalFeatureState;
import zaltevo.v1153api1.shared.QuickHelpButton;
import zaltevo.v1153api1.shared.wizard.MessagePanel;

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

/**
 * This class displays a dialog for confirming changing the write
 * mode of one or more mirrors.
 */
public class ChangeMirrorWriteModeDialog extends ObjectSelectionDialog {
    //help
    private static final String HELP_WRITE_CONSISTENCY_GROUP = "GUID-411D8737-9E09-41B8-9A71-217CDCD1D3DB";

    /**
     * Horizontal indents in pixels: SPACE_ONE for top-level controls and SPACE_TWO for the
     * preserve check box, which sits under the async button. VERTICAL_SPACER separates the help
     * buttons from the mode controls.
     */
    private static int SPACE_ONE = 20;
    private static int SPACE_TWO = 40;
    private static int VERTICAL_SPACER = 10;

    private StorageArrayFacade m_Facade;
    private Window m_Parent;
    private JRadioButton m_SynRadioButton;
    private JRadioButton m_AsynRadioButton;
    private JCheckBox m_ConsistentCheckBox;
    private JCheckBox m_PreserveCheckBox;
    /**
     * Write mode code: 0 synchronous, 1 asynchronous, 2 asynchronous with preserve or consistent.
     * It starts as the constructor argument and is overwritten by operateOnSelectedObjects before
     * the task reads it.
     */
    private int m_WriteMode;
    /**
     * Field initialisers run after the superclass constructor returns, so m_ObjectTable must
     * already exist by then. TableListener compares event sources against this model.
     */
    private ListSelectionModel m_SelectionModel = m_ObjectTable.getSelectionModel();
    private MirrorProxyVolumeInfo m_SelectedVolume;
    /**
     * Filled by operateOnSelectedObjects with one proxy per selected row and handed to the task.
     */
    private MirrorProxyVolumeInfo[] m_SelectedMirrors;
    private MessagePanel m_MessagePanel;

    /**
     * CONSTRUCT TABLE MODEL
     * This creates the Mirrors table model
     */
    public static MirrorTableModel constructTableModle(Object arrayInfo)
    {
        // A new model is built on each call. setVisible calls this again only to use
        // getMatchedTableEntry, not to replace the displayed model.
        return new MirrorTableModel((StorageArrayInfo)arrayInfo, 5);
    }

    /**
     *  Constructor
     */
    public ChangeMirrorWriteModeDialog(Window parent, StorageArrayFacade facade, HelpBroker helpBroker, MirrorProxyVolumeInfo selectedVolume, int writeMode) {
        // The table model has to exist inside the super call, so it is made by a static method
        // from the facade's array info.
        super (parent, constructTableModle(facade.getStorageArrayInfo()), helpBroker);
        m_Facade = facade;
        m_Parent = parent;
        m_WriteMode = writeMode;
        m_SelectedVolume = selectedVolume;
        Object[] args = new Object[1];
        args[0] = "";


        setButtonLabel(Resource.getString("OK_ELLIPSIS"));
        setTableTitle(Resource.getString("RVM_MIRROR_TABLE_TITLE"), Resource.getChar("RVM_MIRROR_TABLE_TITLE_MNEMONIC"));
        setBorderTitle(Resource.getString("RVM_MIRROR_PANEL_BORDER_TITLE"));
        setHelpTopic(helpBroker, "GUID-FE93F684-BF89-4214-AD7E-D275C68B3D90");
        // The same CHANGE_MODE_TITLE pattern is reused by getConfirmationDialog with the
        // confirmation word as its argument.
        setTitle(MessageFormat.format(Resource.getString("CHANGE_MODE_TITLE"), args));
    }

    /**
     * BUILD OPERATION SPECIFICATION PANEL
     */
    protected JPanel buildOperationSpecificationPanel() {
        JPanel operationSpecificationPanel = new JPanel();
        ButtonGroup radioButtonGroup = new ButtonGroup();

        // Use a vertical BoxLayout for the operation panel
        operationSpecificationPanel.setLayout(new BoxLayout(operationSpecificationPanel, BoxLayout.Y_AXIS));

       operationSpecificationPanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("RVM_CGANGE_MODE_BORDER_TITLE")));

       /* if the feature GlobalFeatureState.DATA_RETENTION and GlobalFeatureState.REMOTE_MIRROR_CONSISTENCY_NAMING
        * is enabled, only need to show the combined two quick helps, else two single quick helps need to be shown.*/
        QuickHelpButton quickHelp;
       if(!GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.DATA_RETENTION)
        		|| !GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.REMOTE_MIRROR_CONSISTENCY_NAMING)){

	       // Add the quick help
	       quickHelp = new QuickHelpButton(Resource.getString("MIRROR_WHICH_WRITE_MODE_QUICKHELP"), "GUID-086A47F1-8DF6-411F-85FD-1F35BE735467", getHelpBroker());
	       Box tempBox = Box.createHorizontalBox();
	       tempBox.add(Box.createHorizontalStrut(SPACE_ONE));
	       tempBox.add(quickHelp);
	       tempBox.add(Box.createHorizontalGlue());
	       operationSpecificationPanel.add(tempBox);
       }

       // Only the help text differs between these two buttons; both open the same
       // HELP_WRITE_CONSISTENCY_GROUP topic.
       if(GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.DATA_RETENTION)
          	&& GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.REMOTE_MIRROR_CONSISTENCY_NAMING)) {
       	    quickHelp = new QuickHelpButton(Resource.getString("MIRROR_WHATS_CONSISTENCY_GROUP_QUICKHELP_DR"), HELP_WRITE_CONSISTENCY_GROUP, getHelpBroker());
       } else {
     	    quickHelp = new QuickHelpButton(Resource.getString("MIRROR_WHATS_CONSISTENCY_GROUP_QUICKHELP"), HELP_WRITE_CONSISTENCY_GROUP, getHelpBroker());
       }

        Box tempBox = Box.createHorizontalBox();
        tempBox.add(Box.createHorizontalStrut(SPACE_ONE));
        tempBox.add(quickHelp);
        tempBox.add(Box.createHorizontalGlue());
        operationSpecificationPanel.add(tempBox);

        operationSpecificationPanel.add(Box.createVerticalStrut(VERTICAL_SPACER));

      // This condition fixes which control set exists for the life of the dialog, and every later
      // handler branches on the same flags.
      if(GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.DATA_RETENTION)
         && GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.REMOTE_MIRROR_CONSISTENCY_NAMING)){

        // Add the write consistent check box
    	m_ConsistentCheckBox = new JCheckBox(Resource.getString("CHECK_BOX_CHANGE_MODE_CONSISTENT"));
    	m_ConsistentCheckBox.setMnemonic(Resource.getChar("CHECK_BOX_CHANGE_MODE_CONSISTENT_MNEMONIC"));
    	m_ConsistentCheckBox.setEnabled(true);
    	// In this layout the check box alone controls whether the operation button is enabled; see
    	// CheckBoxListener.
    	m_ConsistentCheckBox.addActionListener(new CheckBoxListener());
    	tempBox = new Box(BoxLayout.X_AXIS);
    	tempBox.add(Box.createHorizontalStrut(SPACE_ONE));
    	tempBox.add(m_ConsistentCheckBox);
    	tempBox.add(Box.createHorizontalGlue());
        operationSpecificationPanel.add(tempBox);

      } else{

          // add the two radio buttons for write mode.
          m_SynRadioButton = new JRadioButton(Resource.getString("RADIO_BUTTON_CHANGE_MODE_SYNC"));
          m_SynRadioButton.setMnemonic(Resource.getChar("RADIO_BUTTON_CHANGE_MODE_SYNC_MNEMONIC"));
          // The group makes sync and async mutually exclusive. The preserve check box is outside
          // the group and is enabled only through RadioButtonListener and setProperties.
          radioButtonGroup.add(m_SynRadioButton);
          m_SynRadioButton.addActionListener(new RadioButtonListener());
          m_SynRadioButton.setEnabled(true);
          tempBox = new Box(BoxLayout.X_AXIS);
          tempBox.add(Box.createHorizontalStrut(SPACE_ONE));
          tempBox.add(m_SynRadioButton);
          tempBox.add(Box.createHorizontalGlue());
          operationSpecificationPanel.add(tempBox);

          m_AsynRadioButton = new JRadioButton(Resource.getString("RADIO_BUTTON_CHANGE_MODE_ASYNC"));
          m_AsynRadioButton.setMnemonic(Resource.getChar("RADIO_BUTTON_CHANGE_MODE_ASYNC_MNEMONIC"));
          radioButtonGroup.add(m_AsynRadioButton);
          m_AsynRadioButton.addActionListener(new RadioButtonListener());
          m_AsynRadioButton.setEnabled(true);
          tempBox = new Box(BoxLayout.X_AXIS);
          tempBox.add(Box.createHorizontalStrut(SPACE_ONE));
          tempBox.add(m_AsynRadioButton);
          tempBox.add(Box.createHorizontalGlue());
          operationSpecificationPanel.add(tempBox);

          m_PreserveCheckBox = new JCheckBox(Resource.getString("CHECKBOX_CHANGE_MODE_ASYNC_PRESERVE"));
          m_PreserveCheckBox.setMnemonic(Resource.getChar("CHECKBOX_CHANGE_MODE_ASYNC_PRESERVE_MNEMONIC"));
          tempBox = new Box(BoxLayout.X_AXIS);
          // The deeper indent places the preserve option under the async choice it depends on.
          tempBox.add(Box.createHorizontalStrut(SPACE_TWO));
          tempBox.add(m_PreserveCheckBox);
          tempBox.add(Box.createHorizontalGlue());
          operationSpecificationPanel.add(tempBox);

          operationSpecificationPanel.add(Box.createVerticalGlue());
      }

        return operationSpecificationPanel;
    }

    /**
     * Picks the message phrase with the same precedence as operateOnSelectedObjects: consistent
     * box first, then sync, then preserve, else plain async. The confirmation text therefore names
     * the mode that will actually be sent.
     */
    protected JDialog getConfirmationDialog() {
        Object[] args = new Object[1];
        Object[] titleArgs = new Object[1];
        titleArgs[0] = Resource.getString("CONFIRMATION");
        String title = MessageFormat.format(Resource.getString("CHANGE_MODE_TITLE"), titleArgs);

        if(m_ConsistentCheckBox!=null && m_ConsistentCheckBox.isSelected()){
        	args[0] = Resource.getString("CHANGE_MODE_CONSISTENT");

        } else if(m_SynRadioButton.isSelected()) {
        	args[0] = Resource.getString("CHANGE_MODE_SYNC");

        } else if(m_PreserveCheckBox.isSelected()) {
            args[0] = Resource.getString("CHANGE_MODE_ASYNC_PRESERVE");

        } else {
            args[0] = Resource.getString("CHANGE_MODE_ASYNC");
        }

        // The chosen phrase fills the confirmation pattern. The panel is kept in m_MessagePanel so
        // getReponse can read the user's answer later.
        m_MessagePanel = new MessagePanel(title, MessageFormat.format(Resource.getString("CHANGE_MODE_CONFIRMATION_MSG"),args),
        		3, 5, false);

        return m_MessagePanel.showDialog(m_Parent, false);
    }

    /**
     * Only usable after getConfirmationDialog has created m_MessagePanel.
     */
    public String getReponse() {
        return m_MessagePanel.getResponse();
    }

    /**
     * OPERATE ON SELECTED OBJECTS
     */
    protected void operateOnSelectedObjects (Object[] selectedObjects) {

        m_SelectedMirrors = new MirrorProxyVolumeInfo [selectedObjects.length];
        int writeMode=0;
        // Checked in the same order as getConfirmationDialog. The consistent box and the preserve
        // box both map to 2: async with preserve checked sends 2, async alone sends 1, and sync
        // sends 0.
        if(m_ConsistentCheckBox!=null && m_ConsistentCheckBox.isSelected()) {
        	writeMode=2;
        } else if(m_SynRadioButton.isSelected()) {
        	writeMode=0;
        } else if(m_PreserveCheckBox.isSelected()) {
        	writeMode=2;
        } else {
        	writeMode=1;
        }
        // Stored in the field because performOp reads m_WriteMode for each mirror, so a single
        // mode applies to all selected rows.
        m_WriteMode = writeMode;

        for (int i = 0; i < selectedObjects.length; i++){
            // Table rows are mirror relationships, and the facade call needs their proxy volume
            // info.
            m_SelectedMirrors[i] = ((MirrorRelationship) selectedObjects[i]).getMirrorProxy();
        }

        ChangeMirrorWriteModeTask task = new ChangeMirrorWriteModeTask (m_Facade, m_SelectedMirrors);
        task.start();
    }

    /**
     * Inner class extends from AMWGuiTaskSequencer to change the write
     * mode of the selected mirrors.
     */
    class ChangeMirrorWriteModeTask extends AMWGuiTaskSequencer {
        public ChangeMirrorWriteModeTask(StorageArrayFacade facade, MirrorProxyVolumeInfo[] selectedMirrors) {
            super(facade, selectedMirrors);
        }

        /**
         * Handles one mirror and reads m_WriteMode from the enclosing dialog, so it uses the value
         * set in operateOnSelectedObjects.
         */
        public Object performOp(Object mirror) throws Exception {
        	m_Facade.setMirrorWriteMode((MirrorProxyVolumeInfo) mirror, m_WriteMode);
            return null;
        }

        /**
         * Builds the failure text from three values: the local volume's display label, the remote
         * user label, and the remote array's device name. The broker finds that device by
         * getRemoteSAID.
         */
        public String getOperationStringForError(Exception e, Object argument) {
            Object[] arguments = new Object[3];
            MirrorProxyVolumeInfo mirror = (MirrorProxyVolumeInfo) argument;
            VolumeInterface volume = (VolumeInterface)mirror.getBaseVolumeInfo();
            ServiceBroker broker = m_Facade.getServiceBroker();
            DeviceCoupler remoteArrayCoupler = broker.getDeviceWithWWN(mirror.getRemoteSAID());
            arguments[0] = volume.getDisplayLabel();
            arguments[1] = mirror.getRemoteUserLabel();
            arguments[2] = broker.getDeviceName(remoteArrayCoupler);

            return MessageFormat.format(Resource.getString("CHANGE_MODE_FAIL_OPERATION_STRING"), arguments);
        }
    }

    /**
     * Before showing, finds the row matching the volume given to the constructor and selects it.
     * Then it adds the table listener and sets the controls from m_WriteMode.
     */
    public void setVisible(boolean visible) {
        MirrorRelationship[] tableData = new MirrorRelationship[m_ObjectTableModel.getRowCount()];
        MirrorRelationship[] selectedObject = new MirrorRelationship[1];

        for (int i = 0; i < tableData.length; i++) {
            tableData[i] = (MirrorRelationship) m_ObjectTableModel.getObjectAtRow(i);
        }

        // A fresh model is built only to run the match against tableData, which holds the rows of
        // the displayed model.
        selectedObject[0] = constructTableModle(m_Facade.getStorageArrayInfo()).getMatchedTableEntry(tableData, m_SelectedVolume);

        if (visible && (selectedObject != null)) {
            m_ObjectTable.setSelectedObjects(selectedObject);
            // The listener is added after the preselection, so that first selection is handled by
            // the setProperties call below rather than by TableListener.
            m_SelectionModel.addListSelectionListener(new TableListener());
            setProperties(m_WriteMode);
        }
        super.setVisible(visible);
    }

    /**
     * Set the state of the controls on the panel based on the write mode
     * of the selected mirror relationship
     */
    private void setProperties(int writeMode) {
        // Check-box layout: modes 0 and 1 clear the box and disable the operation button. Any
        // other mode checks the box and enables the button.
        if(GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.DATA_RETENTION)
        	&& GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.REMOTE_MIRROR_CONSISTENCY_NAMING)
        	&& m_ConsistentCheckBox!=null ){
        	     // either one mirror relation in consistent group or multiple mirror relations in consistent
        	     // group are selected, the check box is checked.
        		 m_ConsistentCheckBox.setEnabled(true);
        	     if(writeMode == 0 || writeMode == 1){
        		  m_ConsistentCheckBox.setSelected(false);
        		  m_OperationButton.setEnabled(false);
        	     } else {
        		  // neither synchronous nor plain asynchronous mode
        		  m_ConsistentCheckBox.setSelected(true);
        		  m_OperationButton.setEnabled(true);
        	     }

        } else {

	        // Radio layout: 0 selects sync and disables preserve. 1 selects async with preserve
	        // enabled but clear. 2 selects async with preserve checked, and locked when data
	        // retention is on. Any other value leaves the controls as they are.
	        if (writeMode == 0) {
	            m_SynRadioButton.setSelected(true);
	            m_AsynRadioButton.setSelected(false);
	            m_PreserveCheckBox.setEnabled(false);
	            m_PreserveCheckBox.setSelected(false);
	        } else if (writeMode == 1) {
	            m_AsynRadioButton.setSelected(true);
	            m_SynRadioButton.setSelected(false);
	            m_PreserveCheckBox.setEnabled(true);
	            m_PreserveCheckBox.setSelected(false);
	        } else if (writeMode == 2) {
	            m_SynRadioButton.setSelected(false);
	            m_AsynRadioButton.setSelected(true);

	            if(GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.DATA_RETENTION)){
	                m_PreserveCheckBox.setEnabled(false);
	            } else {
	                m_PreserveCheckBox.setEnabled(true);
	            }
	            m_PreserveCheckBox.setSelected(true);
	        }
        }
    }

    class TableListener implements ListSelectionListener {
        public void valueChanged(ListSelectionEvent event) {
            Object[] selectedObjects = getSelections();
            int writeMode = 0;

            if (event.getSource() == m_SelectionModel) {
                // Zero or several rows give no single mode to show, so the controls reset: the
                // consistent box clears and the operation button is disabled, or sync is selected
                // with preserve off.
                if (selectedObjects.length != 1) {
                	if(GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.DATA_RETENTION)
                		&& GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.REMOTE_MIRROR_CONSISTENCY_NAMING)
                		&& m_ConsistentCheckBox!=null){
                		 m_ConsistentCheckBox.setSelected(false);
                		 m_OperationButton.setEnabled(false);
                	} else {
                        m_SynRadioButton.setSelected(true);
                        m_AsynRadioButton.setSelected(false);
                        m_PreserveCheckBox.setEnabled(false);
                        m_PreserveCheckBox.setSelected(false);
                	}

                } else {
                	// For one row, the proxy's local write mode drives setProperties; a value of
                	// 1, for example, selects async and enables preserve.
                	writeMode = ((MirrorRelationship) selectedObjects[0]).getMirrorProxy().getLocalWriteMode().getValue();
                	setProperties(writeMode);
                }
            }
        }
    }

    class RadioButtonListener implements ActionListener {

        /**
         * Sync never allows preserve. For async with data retention on, preserve is forced checked
         * and locked, matching setProperties for mode 2. Without data retention it is enabled and
         * cleared.
         */
        public void actionPerformed(ActionEvent event) {
            Object object = event.getSource();
            if (object == m_SynRadioButton) {
                m_PreserveCheckBox.setEnabled(false);
                m_PreserveCheckBox.setSelected(false);
            } else {
                if(GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.DATA_RETENTION)){
                    m_PreserveCheckBox.setEnabled(false);
                    m_PreserveCheckBox.setSelected(true);
                } else {
                    m_PreserveCheckBox.setEnabled(true);
                    m_PreserveCheckBox.setSelected(false);
                }
            }
        }
    }

    /*
     * CheckBoxListener
     *
     * This inner class responds to any state change events for the consistent check box.
     * We want the operation button available when the consistent check box is selected.
     *
     */
    class CheckBoxListener implements ActionListener {

        public void actionPerformed(ActionEvent e){
            Object object = e.getSource();
            if (object == m_ConsistentCheckBox){
                // Applies the same rule setProperties uses when a row's mode is loaded: the
                // operation button is enabled only while the box is checked.
                if(m_ConsistentCheckBox.isSelected()){
                    m_OperationButton.setEnabled(true);
                } else {
                    m_OperationButton.setEnabled(false);
                }
            }
        }
    }
}
