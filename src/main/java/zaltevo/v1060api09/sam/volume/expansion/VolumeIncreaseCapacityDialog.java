/*
 * Specializes the inherited capacity-increase dialog for a single volume. The constructor keeps
 * the help broker and parent frame and sets the title. createAttributePanel builds three rows
 * showing the volume's label, its current capacity and its free capacity, and buildConfirmMsg
 * assembles the confirmation text. On the first call to done, after the superclass handling, the
 * dialog hides itself and shows a DVE warning panel over the parent frame. Cancel on that panel
 * closes this dialog through closeWindow, and OK makes it visible again; later calls to done skip
 * the warning.
 */
package zaltevo.v1060api09.sam.volume.expansion;

import zaltevo.v1060api09.sam.jal.StorageArrayFacade;
import zaltevo.v1060api09.sam.jal.VolumeInfo;
import zaltevo.v1060api09.sam.util.DisplayCapacity;
import zaltevo.v1060api09.shared.wizard.DialogPanelEvent;
import zaltevo.v1060api09.shared.wizard.DialogPanelListener;
import zaltevo.v1060api09.shared.wizard.MessagePanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/***********************************************************************
 * Class is a subclass of IncreaseCapacityDialog
 ***********************************************************************/
public class VolumeIncreaseCapacityDialog
    extends IncreaseCapacityDialog
{
    /**
     * Kept here so the warning panel can attach a help button for the dve_OS_specific topic.
     */
    private HelpBroker m_HelpBroker; 
    
    // the first time done is called, a DVE warning dialog is shown
    private boolean m_IsFirstTime = true;
    
    // parent frame for the warning dialog
    private JFrame m_Parent;
    
    // volume count in the group above which a caution is added to the confirmation
    private final static int RECONFIG_WARNING_VOLUME_LENGTH  = 32;
    
    /***********************************************************************
     * Constructor
     ***********************************************************************/
    public VolumeIncreaseCapacityDialog(JFrame parent, 
                                        StorageArrayFacade storageArrayFacade, 
                                        VolumeInfo volumeInfo, 
                                        HelpBroker hb)
    {
        // The superclass receives the same broker and parent; local copies are stored because
        // showMessagePanel needs both.
        super(parent, storageArrayFacade, volumeInfo, hb);
        m_HelpBroker = hb; 
        m_Parent = parent;
        setTitle(Resource.getString("INCREASE_CAP_VOLUME_DIALOG_TITLE"));
    }
    
    /***********************************************************************
     * to display volume attributes on panel
     ***********************************************************************/
    public JPanel createAttributePanel()
    {
        JPanel attributePanel = null;
        
        attributePanel = new JPanel();
        attributePanel.setBorder(
            BorderFactory.createTitledBorder(
                BorderFactory.createEtchedBorder(),
                Resource.getString("INCREASE_CAP_ATTRIBUTE_BORDER_TEXT")));
        attributePanel.setLayout(new GridBagLayout());
        
        // One constraints object is reused for all three rows and only gridy changes (0, 1, 2), so
        // every row spans 10 columns, stretches horizontally and has a 10-pixel bottom inset.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth  = 10;
        gbc.gridheight = 1;
        gbc.weightx = 10;
        gbc.weighty = 10;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(0, 0, 10, 0);
        
        // volume name 
        Box box = new Box(BoxLayout.X_AXIS);
        box.add(new JLabel(Resource.getString("INCREASE_CAP_NAME_LABEL")));
        box.add(new JLabel(m_SelectedVolume.getUserAssignedLabel()));
        attributePanel.add(box, gbc);
        
        // volume capacity 
        box = new Box(BoxLayout.X_AXIS);
        box.add(new JLabel(Resource.getString("INCREASE_CAP_VOLUME_CAP_LABEL")));
        // The value labels go into inherited fields rather than locals, so code outside this
        // method can reach them; the byte counts also come from inherited fields and are formatted
        // by DisplayCapacity.
        m_CurrentCapValueLabel = new JLabel((new DisplayCapacity()).format(m_CurrentCapInBytes));
        box.add(m_CurrentCapValueLabel);
        gbc.gridy = 1;
        attributePanel.add(box, gbc);
        
        // Free capacity
        box = new Box(BoxLayout.X_AXIS);
        box.add(new JLabel(Resource.getString("INCREASE_CAP_FREE_CAPACITY")));
        gbc.gridy = 2;
        m_FreeCapValueLabel = new JLabel((new DisplayCapacity()).format(m_FreeCapInBytes));
        box.add(m_FreeCapValueLabel);
        attributePanel.add(box, gbc);
        
        return attributePanel;
    }
    
    /***********************************************************************
     * override show dialog
     ***********************************************************************/
    public void setVisible(boolean visible)
    {
        // Only delegates to the superclass; showMessagePanel, closeDialog and the warning's
        // listener all hide and re-show the dialog through this method.
        super.setVisible(visible);
    }
    
    /***********************************************************************
     * override finish 
     ***********************************************************************/
    public void done()
    {
        // The superclass handling runs before the first-time check, so the warning appears only
        // after it has returned; nothing here depends on its outcome.
        super.done();
        
        if (m_IsFirstTime)
        {
        	// Cleared before the warning is shown, so any later done call, including one after OK
        	// re-shows the dialog, takes only the superclass path.
        	m_IsFirstTime = false; 
        	
        	// show warning msg
        	showMessagePanel(true);
        }
    }
    
    /***********************************************************************
     * get title for confirmation dialog
     ***********************************************************************/
    protected String getSubClassTitle() 
    {
    	return Resource.getString("INCREASE_CAP_CONFIRMATION_TITLE");
    }
    
    /***********************************************************************
     * build msg for confirmation dialog
     ***********************************************************************/
    protected String buildConfirmMsg()
    {
        StringBuffer buff = new StringBuffer();
        buff.append(Resource.getString("INCREASE_CAP_CONFIRMATION_TEXT"));
        // Counts every volume in the selected volume's group, looked up by its group reference; a
        // group of 33 volumes exceeds the limit of 32 and gets the caution text between the
        // confirmation text and the closing question, while a group of exactly 32 does not.
        VolumeInfo[] volumeInfos = m_StorageArrayInfo.getVolumeInfosInVolGroup(
    	    m_SelectedVolume.getVolumeGroupInfo().getVolumeGroupRef());
        
        if (volumeInfos.length > RECONFIG_WARNING_VOLUME_LENGTH)
        	buff.append(Resource.getString("ADD_CAUTION_TEXT"));
             
        buff.append(Resource.getString("INCREASE_CAP_SURE"));
    	
    	return buff.toString();
    }
    
    /************************************************************************
     * update volume type specific labels
     ***********************************************************************/
    protected void updateVolumeTypeSpecificLabels()
    {
    	// no need to be implemented
    }
    
    /************************************************************************
     * show warning msg panel
     ***********************************************************************/
    private void showMessagePanel(boolean lun0)
    {
        MessagePanel mp;
    
        // Only the true branch does anything; with false no panel is built and the dialog's
        // visibility is left unchanged.
        if (lun0)
        {
            mp = new MessagePanel(
                 Resource.getString("DVE_WARNING_MB_TITLE"),
                 Resource.getString("DVE_WARNING_MB_TEXT"),
                 2, 2, false);
            mp.addHelpButton(m_HelpBroker, "dve_OS_specific");
            // Cancel is the default button, so accepting the default closes the dialog instead of
            // continuing.
            mp.setDefaultButton(MessagePanel.CANCEL_LABEL);
            mp.addDialogPanelListener(new DialogPanelListener() {
                public void panelClosed(DialogPanelEvent e)
                {
                    // cancel button
                    if(((MessagePanel)e.getSource()).getResponse().equals(MessagePanel.CANCEL_LABEL))
                    {
                        closeDialog();
                    }
    
                    // ok button
                    if(((MessagePanel)e.getSource()).getResponse().equals(MessagePanel.OK_LABEL))
                    {
                    	setVisible(true);
                    }
                }
            });
            
            // The dialog is hidden before the warning is shown, and only the OK response makes it
            // visible again.
            setVisible(false);
            mp.showDialog(m_Parent, true);
        }
    }
    
    /************************************************************************
     * disappear and exit
     ***********************************************************************/
    private void closeDialog() 
    {
    	// Hides the dialog first, then runs the superclass window close.
    	setVisible(false);
    	super.closeWindow();
    }
}
