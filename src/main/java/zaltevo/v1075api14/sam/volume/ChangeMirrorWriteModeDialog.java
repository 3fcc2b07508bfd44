/*
 * Lets the user pick mirror relationships on a storage array and switch their write mode between
 * synchronous, asynchronous, and asynchronous with the preserve option. The table comes from the
 * array info held by the facade. On showing, setVisible preselects the row matching the volume
 * passed in and seeds the controls from the given mode. After that, a table listener reloads the
 * controls from whichever single mirror is selected. On confirmation, operateOnSelectedObjects
 * turns the controls into a mode number, stores it in m_WriteMode, and starts a background task
 * that applies that shared value to every selected mirror proxy.
 */
package zaltevo.v1075api14.sam.volume;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.shared.DeviceCoupler;
import zaltevo.v1075api14.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1075api14.sam.jal.StorageArrayFacade;
import zaltevo.v1075api14.sam.jal.StorageArrayInfo;
import zaltevo.v1075api14.sam.jal.VolumeInterface;
import zaltevo.v1075api14.sam.util.AMWGuiTaskSequencer;
import zaltevo.v1075api14.sam.util.ObjectSelectionDialog;
import zaltevo.v1075api14.shared.GlobalFeatureState;
import zaltevo.v1075api14.shared.QuickHelpButton;
import zaltevo.v1075api14.shared.wizard.MessagePanel;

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
  private static int SPACE_ONE= 20;
  /**
   * Left indents in pixels: rows under the panel use SPACE_ONE, while the preserve checkbox uses
   * SPACE_TWO so it sits one level deeper, under the async button.
   */
  private static int SPACE_TWO= 40;
  private static int VERTICAL_SPACER= 10;
  private StorageArrayFacade m_Facade;
  private Window m_Parent;
  private JRadioButton m_SynRadioButton,m_AsynRadioButton; 
  private JCheckBox m_PreserveCheckBox;
  /**
   * Mode code: 0 synchronous, 1 asynchronous, 2 asynchronous with preserve. It starts as the
   * constructor argument, used only to seed the controls, and operateOnSelectedObjects overwrites
   * it before the task reads it.
   */
  private int m_WriteMode;
  /**
   * Field initializers run after the superclass constructor, so this relies on
   * ObjectSelectionDialog having already created m_ObjectTable.
   */
  private ListSelectionModel m_SelectionModel= m_ObjectTable.getSelectionModel();
  private MirrorProxyVolumeInfo m_SelectedVolume;
  private MirrorProxyVolumeInfo[] m_SelectedMirrors;
  private MessagePanel m_MessagePanel;
  
  /**
   * Static so the constructor can call it inside super(...), before any instance field exists; a
   * non-StorageArrayInfo argument throws ClassCastException.
   */
  public static MirrorTableModel constructTableModle(Object o){
	  StorageArrayInfo sai= (StorageArrayInfo) o;
	  MirrorTableModel mtm= new MirrorTableModel(sai,5);
	  return mtm;
	  
  }
  
  public ChangeMirrorWriteModeDialog(Window parent, StorageArrayFacade facade,
      HelpBroker broker, MirrorProxyVolumeInfo vol, int writeMode)
  {
    super(parent, constructTableModle(facade.getStorageArrayInfo()), broker);
    
    this.m_Facade = facade;
    m_Parent= parent;
    m_WriteMode=writeMode;
    m_SelectedVolume=vol;
    // The title pattern is filled with an empty string, leaving its placeholder blank; the
    // confirmation dialog fills the same pattern with a confirmation word.
    Object[] args = new Object[1];
    args[0] = "";
    setButtonLabel(Resource.getString("OK_ELLIPSIS"));
	  setTableTitle(Resource.getString("RVM_MIRROR_TABLE_TITLE"),
        Resource.getChar("RVM_MIRROR_TABLE_TITLE_MNEMONIC"));
	  setBorderTitle(Resource.getString("RVM_MIRROR_PANEL_BORDER_TITLE"));
	  setHelpTopic(broker,"change_write_mode");
	  this.setTitle(MessageFormat.format(Resource.getString("CHANGE_MODE_TITLE"), args));
}

  /**
   * Both radio buttons share one ButtonGroup, so selecting one clears the other. No button is
   * selected here; the initial state comes from setProperties when the dialog is shown.
   */
  protected JPanel buildOperationSpecificationPanel()
  {
    
    JPanel panel = new JPanel();
    ButtonGroup group = new ButtonGroup();
    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
    panel.setBorder(BorderFactory.createTitledBorder(Resource.getString("RVM_CGANGE_MODE_BORDER_TITLE")));
    QuickHelpButton quickHelpButton2 = new QuickHelpButton(
  	      Resource.getString("MIRROR_WHICH_WRITE_MODE_QUICKHELP"), "fa_write_mode", getHelpBroker());
    
    Box hbox2 = Box.createHorizontalBox();
    hbox2.add(Box.createHorizontalStrut(SPACE_ONE));
    hbox2.add(quickHelpButton2); 
    hbox2.add(Box.createHorizontalGlue());
    panel.add(hbox2);
    
    QuickHelpButton quickHelpButton3 = new QuickHelpButton(Resource
  	      .getString("MIRROR_WHATS_CONSISTENCY_GROUP_QUICKHELP"), "fa_write_consistency_grp", getHelpBroker());

    Box hbox3 = Box.createHorizontalBox();
    hbox3.add(Box.createHorizontalStrut(SPACE_ONE));
    hbox3.add(quickHelpButton3); 
    hbox3.add(Box.createHorizontalGlue());
    panel.add(hbox3);
    
    panel.add(Box.createVerticalStrut(VERTICAL_SPACER));
    
    m_SynRadioButton = new JRadioButton(Resource
		      .getString("RADIO_BUTTON_CHANGE_MODE_SYNC"));
		  m_SynRadioButton.setMnemonic(Resource.getChar("RADIO_BUTTON_CHANGE_MODE_SYNC_MNEMONIC"));
	      group.add(m_SynRadioButton);
	      m_SynRadioButton.addActionListener(new RadioButtonListener());
	      
    	  m_SynRadioButton.setEnabled(true);
    	 
    Box hBox = new Box(BoxLayout.X_AXIS);
	hBox.add(Box.createHorizontalStrut(SPACE_ONE));
	hBox.add(m_SynRadioButton);
	hBox.add(Box.createHorizontalGlue());
	panel.add(hBox);
	
	
	
    
    m_AsynRadioButton = new JRadioButton(Resource.getString(
        "RADIO_BUTTON_CHANGE_MODE_ASYNC"));
    m_AsynRadioButton.setMnemonic(Resource.getChar(
        "RADIO_BUTTON_CHANGE_MODE_ASYNC_MNEMONIC"));
    group.add(m_AsynRadioButton);
    m_AsynRadioButton.addActionListener(new RadioButtonListener());
    
    
    m_AsynRadioButton.setEnabled(true);
    Box hBox2 = new Box(BoxLayout.X_AXIS);
	hBox2.add(Box.createHorizontalStrut(SPACE_ONE));
	hBox2.add(m_AsynRadioButton);
	hBox2.add(Box.createHorizontalGlue());
	panel.add(hBox2);
	
	
	// The checkbox has no listener of its own; its enabled and checked state is driven by
	// RadioButtonListener, setProperties and TableListener.
	m_PreserveCheckBox = new JCheckBox(Resource
	          .getString("CHECKBOX_CHANGE_MODE_ASYNC_PRESERVE"));
	      m_PreserveCheckBox.setMnemonic(Resource.getChar("CHECKBOX_CHANGE_MODE_ASYNC_PRESERVE_MNEMONIC"));
	    	 
	    Box hBox3 = new Box(BoxLayout.X_AXIS);
		hBox3.add(Box.createHorizontalStrut(SPACE_TWO));
		hBox3.add(m_PreserveCheckBox);
		hBox3.add(Box.createHorizontalGlue());
		panel.add(hBox3);
	
	
    panel.add(Box.createVerticalGlue());
    return panel;
  }
  
  /**
   * Synchronous has no preserve option, so the checkbox is cleared and disabled. For asynchronous
   * with DATA_RETENTION on, it is forced checked and locked; otherwise it is unlocked and cleared
   * for the user to choose.
   */
  class RadioButtonListener implements ActionListener{

	    public void actionPerformed(ActionEvent e){
	        if (e.getSource()== m_SynRadioButton){
	        	m_PreserveCheckBox.setEnabled(false);
	        	m_PreserveCheckBox.setSelected(false);
	        }else{
	        	if(GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.DATA_RETENTION)){
	        		
	        		 m_PreserveCheckBox.setEnabled(false);
		        	 m_PreserveCheckBox.setSelected(true);
	        	} else{
	        		 m_PreserveCheckBox.setEnabled(true);
	        	 	 m_PreserveCheckBox.setSelected(false);	
	        	}
	        
	        }
	           
	    }
	}
  /**
   * Tests the controls in the same order as operateOnSelectedObjects, so the message names the
   * mode that will be applied. The panel is kept in a field so getReponse can read the answer
   * later.
   */
  protected JDialog getConfirmationDialog()
  {
	Object[] args = new Object[1];
	Object[] somargs = new Object[1];
    somargs[0]= Resource.getString("CONFIRMATION");
    String title = MessageFormat.format(Resource
             .getString("CHANGE_MODE_TITLE"),somargs);
    if(m_SynRadioButton.isSelected())
       args[0] = Resource.getString("CHANGE_MODE_SYNC");
    else if(m_PreserveCheckBox.isSelected())
        args[0] = Resource.getString("CHANGE_MODE_ASYNC_PRESERVE");
    else
       args[0] = Resource.getString("CHANGE_MODE_ASYNC");
    
	String message = MessageFormat.format(Resource
			.getString("CHANGE_MODE_CONFIRMATION_MSG"), args);
    m_MessagePanel = new MessagePanel(
        title,
        message,
        3, 
        5, 
        false);
    
    return m_MessagePanel.showDialog(m_Parent, false);
  }
  
   
  /**
   * Valid only after getConfirmationDialog has run; before that m_MessagePanel is null and this
   * throws NullPointerException.
   */
  public String getReponse(){
	  return m_MessagePanel.getResponse();
  }

  
  /**
   * Sync is tested first and the checkbox second; for example, async with preserve checked yields
   * 2, and async alone yields 1.
   */
  protected void operateOnSelectedObjects(Object[] selected)
  {
	 int writeMode;
	 m_SelectedMirrors=new MirrorProxyVolumeInfo[selected.length];
     if(m_SynRadioButton.isSelected()){
     	writeMode=0;
     }else if(m_PreserveCheckBox.isSelected()){
     	writeMode=2;
	 }else{
     	writeMode=1;
     }
    
	// The task's performOp reads this field, so it must be set before start().
	this.m_WriteMode=writeMode;
	for(int i=0;i<selected.length;i++){
		// Each selected row must be a MirrorRelationship; the task works on its mirror proxy, not
		// on the relationship itself.
		MirrorRelationship mr=(MirrorRelationship)selected[i];
		m_SelectedMirrors[i]=mr.getMirrorProxy();
	}
	 
    new ChangeMirrorWriteModeTask(m_Facade, m_SelectedMirrors).start();                                                         
  }
  
  public void setVisible(boolean visible)
  {
	 
	  MirrorRelationship[] conds=new MirrorRelationship[m_ObjectTableModel.getRowCount()];
	  MirrorRelationship[] mrs=new MirrorRelationship[1];

      for(int i=0;i<conds.length;i++){
    	  conds[i]=(MirrorRelationship)m_ObjectTableModel.getObjectAtRow(i);    
      }
      // A fresh table model is built here only to find, among all current rows, the entry matching
      // m_SelectedVolume.
      mrs[0]=(MirrorRelationship)((MirrorTableModel)constructTableModle(m_Facade.getStorageArrayInfo())).getMatchedTableEntry(conds,m_SelectedVolume);                    
      if (visible)
      {
        if(mrs !=null){
      
        // The row is preselected before the listener is added, and m_WriteMode is applied
        // afterwards, so the caller's mode is what the controls show once the dialog opens.
        this.m_ObjectTable.setSelectedObjects(mrs);
    	m_SelectionModel.addListSelectionListener(new TableListener());
	    setProperties(m_WriteMode);

        }
      }
    super.setVisible(visible);
  }

  /**
   * Values other than 0, 1 or 2 leave the controls unchanged. In mode 2 the checkbox stays checked
   * but is locked while DATA_RETENTION is on.
   */
  private void setProperties(int mode) {
	  if(mode==0){
			m_SynRadioButton.setSelected(true);
			m_AsynRadioButton.setSelected(false);
			m_PreserveCheckBox.setEnabled(false);
			m_PreserveCheckBox.setSelected(false);
		}else if(mode==1){
			m_AsynRadioButton.setSelected(true);
			m_SynRadioButton.setSelected(false);
			m_PreserveCheckBox.setEnabled(true);
			m_PreserveCheckBox.setSelected(false);
		}else if(mode==2){
			m_SynRadioButton.setSelected(false);
			m_AsynRadioButton.setSelected(true);
			if(GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.DATA_RETENTION)){
				m_PreserveCheckBox.setEnabled(false);	
        	} else{
        		m_PreserveCheckBox.setEnabled(true);
			}
			m_PreserveCheckBox.setSelected(true);
		}
	}
  
  /**
   * With zero or several rows selected, the controls fall back to synchronous. With exactly one
   * row, they show that mirror's current local write mode; for example, a value of 1 gives async
   * with preserve unchecked and enabled.
   */
  class TableListener implements ListSelectionListener
  {
        public void valueChanged(ListSelectionEvent e)
        {
        	Object[] t=getSelections();
            if(e.getSource() == m_SelectionModel)
            {
            	if(t.length !=1 ){
            		m_SynRadioButton.setSelected(true);
            		m_AsynRadioButton.setSelected(false);
            		m_PreserveCheckBox.setEnabled(false);
            		m_PreserveCheckBox.setSelected(false);
            	}else{
            		MirrorRelationship mr=(MirrorRelationship)t[0];
            		int mode=mr.getMirrorProxy().getLocalWriteMode().getValue();
            		setProperties(mode);
            		
		
            	}
            }
        }

  }



	/**
	 * Runs the change as a sequenced GUI task over the mirror proxies. performOp handles one proxy
	 * per call and uses the dialog's m_WriteMode, so every mirror in one run gets the same mode.
	 */
	class ChangeMirrorWriteModeTask extends AMWGuiTaskSequencer
	{
	    public ChangeMirrorWriteModeTask(StorageArrayFacade ssc, MirrorProxyVolumeInfo[] mirrors)
	    {
	         super(ssc,mirrors);
	    }
	
	    public Object performOp(Object obj) throws Exception
	    {
	    	MirrorProxyVolumeInfo mirror = (MirrorProxyVolumeInfo) obj;
	    	m_Facade.setMirrorWriteMode(mirror, m_WriteMode);
			return null;
		    
	    }
	    
	    /**
	     * Builds the failure text from the local base volume's label, the remote volume's label,
	     * and the remote array's name. The array is found by looking up the device whose WWN is
	     * the mirror's remote array id.
	     */
	    public String getOperationStringForError(Exception ex, Object o)
	    {
	    	
	        Object[] args = new Object[3];          
	        MirrorProxyVolumeInfo mirror = (MirrorProxyVolumeInfo) o;
	        VolumeInterface volume = (VolumeInterface) mirror.getBaseVolumeInfo();
	         ServiceBroker serviceBroker = m_Facade.getServiceBroker();
	         DeviceCoupler sourceCoupler = serviceBroker
	                .getDeviceWithWWN(mirror.getRemoteSAID());
	        args[0] = volume.getDisplayLabel();  
	        args[1] = mirror.getRemoteUserLabel();
	        args[2] = serviceBroker.getDeviceName(sourceCoupler);      
	        return MessageFormat.format(Resource.getString("CHANGE_MODE_FAIL_OPERATION_STRING"),args);
	    }
	}
	
}
