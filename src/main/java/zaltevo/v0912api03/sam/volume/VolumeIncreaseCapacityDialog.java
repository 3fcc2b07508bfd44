package zaltevo.v0912api03.sam.volume;

import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.VolumeInfo;
import zaltevo.v0912api03.sam.util.DisplayCapacity;
import zaltevo.v0912api03.shared.MessageBox;
import zaltevo.v0912api03.shared.WorkaroundJLabel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class VolumeIncreaseCapacityDialog extends IncreaseCapacityDialog {

    private HelpBroker  m_HelpBroker;
    private boolean     m_IsFirstTime = true;

    
    public VolumeIncreaseCapacityDialog(JFrame parent, StorageArrayFacade saf, 
			                            VolumeInfo volume, HelpBroker hb) {
			
        super(parent, saf, volume, hb);

        m_HelpBroker = hb;
        
        this.setTitle(getSubClassTitle());
    }
    
    
    
    /* createAttributePanel - creates the first panel on the dialog, 
     * containing specific data about the selected volume.  
     * Overridden for volumes.
     */
    public JPanel createAttributePanel() {

        JPanel attributePanel = new JPanel();
        attributePanel.setBorder(BorderFactory.createTitledBorder(
                                     BorderFactory.createEtchedBorder(),        
                                     Resource.getString("INCREASE_CAP_ATTRIBUTE_BORDER_TEXT")));        
        attributePanel.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();        
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = 10;
        gbc.gridheight = 1;
        gbc.weightx = 10;
        gbc.weighty = 10;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(0, 0, 10, 0);

        /* volume name info */
        Box volNameBox = new Box(BoxLayout.X_AXIS);        
        volNameBox.add(new WorkaroundJLabel(Resource.getString("INCREASE_CAP_NAME_LABEL")));
        volNameBox.add(new WorkaroundJLabel(m_SelectedVolume.getUserAssignedLabel()));
        attributePanel.add(volNameBox, gbc);

        /* capacity info */
        Box volCapBox = new Box(BoxLayout.X_AXIS);
        volCapBox.add(new WorkaroundJLabel(Resource.getString("INCREASE_CAP_VOLUME_CAP_LABEL")));
        String capString = 
            DisplayCapacity.convertToString(m_CurrentCapInBytes, m_CapacityUnitsComboBox.getUnit()) +
                                        " " +
                                        m_CapacityUnitsComboBox.getCapacityUnitsAsString();    
	    m_CurrentCapValueLabel = new WorkaroundJLabel(capString);
        volCapBox.add(m_CurrentCapValueLabel);        
        gbc.gridy = 1;
        attributePanel.add(volCapBox, gbc);        
        
        /* free capacity info */
        Box volFreeCapBox = new Box(BoxLayout.X_AXIS);        
        volFreeCapBox.add(new WorkaroundJLabel(Resource.getString("INCREASE_CAP_FREE_CAPACITY")));
        gbc.gridy = 2;
        m_FreeCapValueLabel = new WorkaroundJLabel(DisplayCapacity.convertToString(m_FreeCapInBytes,
                                                               m_CapacityUnitsComboBox.getUnit()));
        volFreeCapBox.add(m_FreeCapValueLabel);        
        attributePanel.add(volFreeCapBox, gbc);        

        return attributePanel;
    }
    
    
    
    /**
     * Shows or hides the dialog.
     */
    public void setVisible(boolean visible) {
        super.setVisible(visible);
    }
    
    
    /* Overridden so that the warning message about OS-specific issues will be 
     * displayed the first time done() is called. */
    public void done() {

        super.done();
        
        if (m_IsFirstTime) {
            m_IsFirstTime = false;
            // Display the warning message dialog
            showMessageBox(true);
        }
    }


    /* getSubClassTitle - gets the title for the specific functionality being displayed.  
     * Overridden for Volumes.
     */
    protected String getSubClassTitle() {
        return Resource.getString("INCREASE_CAP_VOLUME_DIALOG_TITLE");
    }
    
    
    /* buildConfirmMsg - builds the message to be displayed to the user that shows the
     * volume capacity increase.  Overridden for volumes.
     */
    protected String buildConfirmMsg() {

        StringBuffer confirmMsg = new StringBuffer();        
        confirmMsg.append(Resource.getString("INCREASE_CAP_CONFIRM_TEXT"));
        
        if (null != m_DriveInfos) {
            /* existing drives added - can be multiple */
            if (m_DriveInfos.length > 1) {
                confirmMsg.append(Resource.getString("INCREASE_CAP_ADD_DRIVES"));
            } else {
                confirmMsg.append(Resource.getString("INCREASE_CAP_ADD_DRIVE"));
            }
            confirmMsg.append(super.buildDriveLocationString());
            confirmMsg.append(Resource.getString("INCREASE_CAP_ADD_DRIVES_WARN"));
            if (m_FinalCapInBytes <= m_OrigFinalCapInBytes) {
                confirmMsg.append(Resource.getString("INCREASE_CAP_DRIVES_NOT_NEEDED"));                
            }            
            if (null != m_MessageString) {
                confirmMsg.append("\n\n" + m_MessageString);
            }                
        }
        confirmMsg.append(Resource.getString("INCREASE_CAP_SURE"));
        
        return confirmMsg.toString();        
    }
    
    
    /* updateVolumeTypeSpecificLabels - updates those labels specific to volumes.  
     * Nothing needs updating for volumes, so this method is intentionally left blank. 
     */
    protected void updateVolumeTypeSpecificLabels() {          
    }
 
    
    
    /* showMessageBox - brings up a warning message box about operating
     * system specific handling of the capacity expansion, with a link to
     * the related help topic.
     */
    private void showMessageBox (boolean visible) {
       
        if (visible) {
	        MessageBox     mb = new MessageBox(this, 
    								  Resource.getString("DVE_WARNING_MB_TITLE"),
    								  Resource.getString("DVE_WARNING_MB_TEXT"),
    								  2,
    								  24,
    								  11);            
    	  
            mb.addWindowListener(new VolumeIncreaseCapacityDialog.WarningMBListener(this));
            mb.setHelpID(m_HelpBroker, "dve_OS_specific");
            mb.setVisible(true);        
        }
    }

    
    /* closeDialog - hides the current dialog and closes its window.  Called
     * by "WarningMBListener".
     */
    private void closeDialog() {
    	
    	setVisible(false);
        super.closeWindow();            	    

    }


    
    /* WarningMBListener - closes the dialog when the warning message box
     * is closed with response 15.
     */
    private static class WarningMBListener extends WindowAdapter {

        private final VolumeIncreaseCapacityDialog dlg;

        private WarningMBListener(VolumeIncreaseCapacityDialog dlg) {
            this.dlg = dlg;
        }

        public void windowClosed(WindowEvent e) {            
            MessageBox mb = (MessageBox)e.getSource();
            if (mb.getResponse() == 15) {
                dlg.closeDialog();
            }
        }
    }    
}
