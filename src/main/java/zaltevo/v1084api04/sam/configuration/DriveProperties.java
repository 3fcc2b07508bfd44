/*
 * Builds a dialog that shows one drive's profile as an HTML document inside a scroll pane, with a
 * help button only when a HelpBroker is given. The constructor lays out the content panel and
 * fills it through addDriveProfileData, where DriveProfile writes the properties into an
 * HTMLDocumentWrapper. It then fixes the dialog size from the resulting preferred width.
 */
package zaltevo.v1084api04.sam.configuration;

import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.profile.DriveProfile;
import zaltevo.v1084api04.shared.HTMLDocumentWrapper;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.help.HelpBroker;
import javax.swing.BoxLayout;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;

/**
 * This class provides a dialog that can display properties (commonly
 * referred to as a profile) of a Drive.  There are no buttons, only
 * a help button to provide the user help.
 */
public class DriveProperties extends DialogPanel
{

  	//---------------------------- Constants  -------------------------------------------------
  	private static final int DIALOG_MINIMUM_WIDTH = 450;  	  	
  	private static final int DIALOG_HEIGHT = 450;
  	
	//------------------------------- Instance Variables ------------------------------------------------
  	private JPanel m_LabelsPanel; 
  	
  	//------------------------------- Constructor ------------------------------------------------
  	public DriveProperties(DriveInfo drive, HelpBroker helpBroker)
  	{
  	  	super (1, false);
  	  	
  	  	ContentPanel mainContentPanel = new ContentPanel(false);
  	  	mainContentPanel.setLayout (new GridBagLayout());
  	  	mainContentPanel.setOpaque (false);
  	  	
		this.setTitle(Resource.getString("DRIVE_PROPERTIES_TITLE"));		
		
		GridBagConstraints constraints = new GridBagConstraints();
		// A single cell that spans the row and, with both weights at 1.0, takes all extra space in
		// both directions.
		constraints.gridx = GridBagConstraints.RELATIVE;   
	 	constraints.gridwidth = GridBagConstraints.REMAINDER;		//Make this the last component on the row
	 	constraints.fill = GridBagConstraints.BOTH;
	 	constraints.weightx = 1.0;
	 	constraints.weighty = 1.0; 	  	  	
		
		m_LabelsPanel = new JPanel();
		m_LabelsPanel.setLayout (new BoxLayout(m_LabelsPanel, BoxLayout.Y_AXIS));
		
		// The profile is added before the panel joins the content panel, so the later
		// preferred-size check includes it.
		this.addDriveProfileData(drive);
		
		mainContentPanel.add(m_LabelsPanel, constraints);
		setContentPanel(mainContentPanel);
		
		// Without a broker there is neither a help string nor a help button.
		if (helpBroker != null)
		{
		  	mainContentPanel.setHelpString("drive_properties");
		  	addHelpButton(helpBroker);
		}

		int width;		
		// Width is the larger of the preferred width and 450, and height is fixed at 450: a
		// preferred width of 380 gives 450 by 450, and one of 520 gives 520 by 450.
		if (this.getPreferredSize().width > DIALOG_MINIMUM_WIDTH)
		{
		    width = this.getPreferredSize().width;		
		}
		else
		{
		    width = DIALOG_MINIMUM_WIDTH;		
		}
		
		this.setPreferredSize(new Dimension(width, DIALOG_HEIGHT));

  	}

	//---------------------------------------------------------------------------------------------
	//
	//		Adds label data to the panel using the HTMLDocumentWrapper
	//		object to attempt to best format it.
	//
	//---------------------------------------------------------------------------------------------
	private void addDriveProfileData(DriveInfo driveInfo)
	{			
		DriveProfile driveProfile = new DriveProfile();

		HTMLDocumentWrapper htmlDocumentWrapper = new HTMLDocumentWrapper();				
		
		// DriveProfile writes the drive's properties into the wrapper, whose editor pane is then
		// placed in the scroll pane's viewport.
		driveProfile.addDrivePropertiesFor(driveInfo, htmlDocumentWrapper);
		
		JScrollPane textScrollPane = new JScrollPane();
		JViewport viewport = textScrollPane.getViewport();
		JEditorPane editorPane = htmlDocumentWrapper.getEditorPane();		
		viewport.add(editorPane);
		
		m_LabelsPanel.add(textScrollPane);	
	}

}
