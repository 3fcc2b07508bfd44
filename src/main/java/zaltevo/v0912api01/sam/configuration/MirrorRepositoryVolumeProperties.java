/*
 * Builds a properties dialog for a mirror repository volume on top of VolumeProperties. The
 * constructor lets the base class set up the shared state, assembles the dialog, and registers it
 * as a storage array listener. When a help broker is given, it also binds help to the root pane
 * and the help button. The content shows the base volume's user label followed by one label per
 * property string that Profile returns for the volume and its array.
 */
package zaltevo.v0912api01.sam.configuration;

import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.VolumeInfo;
import zaltevo.v0912api01.sam.profile.Profile;

import java.awt.BorderLayout;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

// ----------------------------------------------------------------------------
// Display properties of a mirror repository volume.
// ----------------------------------------------------------------------------
public class MirrorRepositoryVolumeProperties extends VolumeProperties
{
	JPanel			m_BaseProperties;
	JPanel			m_LabelPanel;	
	Insets	 		m_Insets = new Insets(1, 20, 1, 20);

	public MirrorRepositoryVolumeProperties(Window win, StorageArrayFacade facade, VolumeInfo mirrorRepos, HelpBroker broker)
	{
		super(win, facade, mirrorRepos);
		buildDialog();

		m_Array.addStorageArrayListener(this);
		// Help is bound only when a broker is supplied; with null the dialog has no help key or
		// help button binding.
		if (broker != null)
		{
			broker.enableHelpKey(getRootPane(), "mirror_rep_properties", null);
			broker.enableHelpOnButton(m_HelpButton, "mirror_rep_properties", null);
		}
	}

	/**
	 * Any action is turned into a WINDOW_CLOSING event, so closing from a button takes the same
	 * path as the window's close box.
	 */
	public void actionPerformed(ActionEvent ae)
	{
		// close the dialog
		dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
	}

	protected void buildDialog()
	{
		setTitle(Resource.getString("MIRROR_REPOSITORY_VOLUME_PROPERTIES_TITLE"));

		getContentPane().setLayout( new BorderLayout());

		JPanel propertiesPnl = buildBasePanel();
		getContentPane().add("Center", propertiesPnl);

		// create button panels
		JPanel buttonPnl = buildButtonPanel();
		// adjustDialogSize runs after both the centre and south panels are added, so it sizes the
		// dialog to fit both.
		getContentPane().add("South", buttonPnl);

		// adjust size
		adjustDialogSize();
	}
	
	/**
	* build the base panel, contains labels for the base volume name and the profile properties
	*/
	protected JPanel buildBasePanel()
	{
		JPanel basePnl;
		int i, nSize;
		Vector vector;
		GridBagLayout gridBag = new GridBagLayout();
		Object[] args1 = new Object[1];

		basePnl = new JPanel();
		basePnl.setLayout( new BoxLayout(basePnl, BoxLayout.Y_AXIS));

		// add vertical margin
		basePnl.add(Box.createVerticalStrut(PROPERTIES_TOP_MARGIN));
	
		m_BaseProperties = new JPanel();
		m_BaseProperties.setLayout (gridBag);

		// args1 fills the placeholder in the base volume name label with the volume's user label.
		args1[0] = m_Volume.getUserAssignedLabel();
		addJLabel (m_BaseProperties, "VOLUME_BASE_VOLUME_NAME", args1);

		// add some property labels
		vector = Profile.getVolumeBasePropertiesFor (m_Volume, m_Array.getStorageArrayInfo());
		// Each property string from Profile is passed as the label key with no arguments; an empty
		// vector leaves only the name label.
		nSize = vector.size();
		for (i=0; i<nSize; i++)
			addJLabel ( m_BaseProperties, vector.elementAt(i).toString(), null);  

		basePnl.add( m_BaseProperties);
		return basePnl;
		
	}
}
