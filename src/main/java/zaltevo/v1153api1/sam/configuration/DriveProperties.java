/*
 * Builds a properties dialog for one drive. A DriveProfile writes the drive's properties into an
 * HTML document wrapper, and the wrapper's editor pane is placed in a scroll pane. That scroll
 * pane sits in a vertical box panel that fills a single grid-bag content panel. A help button is
 * added only when a help broker is given. The preferred width follows the content but is never
 * below 450, and the height is fixed at 450.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.profile.DriveProfile;
import zaltevo.v1153api1.shared.HTMLDocumentWrapper;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.help.HelpBroker;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * A class to create a drive properties dialog.
 */
public class DriveProperties extends DialogPanel      
{
    private static final int DIALOG_MINIMUM_WIDTH = 450;
    private static final int DIALOG_HEIGHT = 450;
    
    private JPanel m_LabelsPanel;
    
    public DriveProperties(DriveInfo a_DriveInfo, HelpBroker a_HelpBroker)
    {     
        super(1, false);

        ContentPanel cp = new ContentPanel(false);
        cp.setLayout(new GridBagLayout());
        cp.setOpaque(false);

        setTitle(Resource.getString("DRIVE_PROPERTIES_TITLE")); 
        
        GridBagConstraints gbConstraints = new GridBagConstraints();

        // -1 is GridBagConstraints.RELATIVE, and REMAINDER makes the panel the last in its row, so
        // it takes a whole row of its own.
        gbConstraints.gridx = -1;
        gbConstraints.gridwidth = GridBagConstraints.REMAINDER;

        // Fill BOTH with both weights at 1 lets the labels panel, and so the scroll pane, take all
        // extra space when the dialog grows.
        gbConstraints.fill = GridBagConstraints.BOTH;
        gbConstraints.weightx = 1;
        gbConstraints.weighty = 1;           
        
        m_LabelsPanel = new JPanel();
        m_LabelsPanel.setLayout(new BoxLayout(m_LabelsPanel, BoxLayout.Y_AXIS));
        // Runs after m_LabelsPanel gets its BoxLayout, because addDriveProfileData adds the scroll
        // pane to that panel.
        addDriveProfileData(a_DriveInfo); 
        
        cp.add(m_LabelsPanel, gbConstraints); 

        setContentPanel(cp);
        
        // add help stuff here
        if (a_HelpBroker != null)
        {
            cp.setHelpString("GUID-51C8A950-E2DF-41C3-B814-37E9A1DB59D2");
            addHelpButton(a_HelpBroker);          
        }
         
        // resize dialog if necessary
        int dialogWidth = (getPreferredSize().width > DIALOG_MINIMUM_WIDTH) ? getPreferredSize().width : DIALOG_MINIMUM_WIDTH;
        setPreferredSize(new Dimension(dialogWidth, DIALOG_HEIGHT));   
    }

    private void addDriveProfileData(DriveInfo a_DriveInfo)
    {       
        DriveProfile driveProfile = new DriveProfile();

        HTMLDocumentWrapper htmlProperties = new HTMLDocumentWrapper();

        // add some info
        driveProfile.addDrivePropertiesFor(a_DriveInfo, htmlProperties);
        
        // create scroller for this data
        JScrollPane scrollPane = new JScrollPane();
        scrollPane.getViewport().add(htmlProperties.getEditorPane());

        // add scroller to labels panel
        m_LabelsPanel.add(scrollPane);          
    }   
}

/*---------------------------------------------------------------------------
 * END OF FILE:     DriveProperties.java
 *---------------------------------------------------------------------------
 */
