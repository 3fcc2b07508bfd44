/*
 * Builds a non-resizable dialog that shows a snapshot volume's profile text, adding a volume-copy
 * tab when copies exist. The constructor first looks up the volume copies for the snapshot
 * reference. That count chooses between a plain text area and a two-tab pane, and it also sets the
 * dialog height. The width is the preferred width, raised to a minimum that grows when the base or
 * repository volume has type 4.
 */
package zaltevo.v0912api04.sam.configuration;

import zaltevo.v0912api04.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.VolumeCopyInfo;
import zaltevo.v0912api04.sam.jal.VolumeInterface;
import zaltevo.v0912api04.sam.profile.Profile;
import zaltevo.v0912api04.shared.ParentModalDialog;
import zaltevo.v0912api04.shared.TextAreaNoFocus;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class SnapshotProperties  extends ParentModalDialog implements ActionListener
{
	private static final int DEFAULT_HEIGHT = 340;
	private static final int MAXIMUM_HEIGHT = 500;
	private static final int DEFAULT_WIDTH = 400;
	private static final int DEFAULT_MISSING_WIDTH = 465;
	JButton m_CloseButton;

	/**
	 * Constructor
	 *
	 * Constructs the Base Snapshot Volume Properties dialog.
	 *
	 * @param window parent window
	 * @param facade access to profile
	 * @param snapVolInfo the snapshot volume whose properties are shown
	 * @param helpBrkr help the user
	 */
	public SnapshotProperties(Window window,
							  StorageArrayFacade facade,
							  SnapshotVolumeInfo snapVolInfo,
							  HelpBroker helpBrkr)
	{
		super(window);

		JPanel closePanel;
		JButton helpButton = null;
		VolumeCopyInfo[] volCopyInfo;
		int minWidth = DEFAULT_WIDTH;
		int width;
		int height = DEFAULT_HEIGHT;

		// This list is fetched before any layout is built, because its length decides both the
		// center component and the final height.
		volCopyInfo = facade.getStorageArrayInfo().getVolumeCopyInfosFor(snapVolInfo.getSnapshotRef());

		getContentPane().setLayout(new BorderLayout());

		// The dialog stays hidden; the caller must show it after construction.
		setVisible(false);
		setResizable(false);
		// build the close button panel
		setTitle(Resource.getString("SNAPSHOT_PROPERTIES_TITLE"));
		closePanel = new JPanel();
		closePanel.setLayout(new FlowLayout(FlowLayout.CENTER,20,12));
		getContentPane().add("South",closePanel);

		getContentPane().add("North",Box.createVerticalStrut(20));
		getContentPane().add("East",Box.createHorizontalStrut(20));
		getContentPane().add("West",Box.createHorizontalStrut(20));

		if(helpBrkr != null)
		{
			helpButton = new JButton(Resource.getString("HELP"));
			helpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
			helpBrkr.enableHelpKey(getRootPane(),"snap_vol_properties",null);
			helpBrkr.enableHelpOnButton(helpButton,"snap_vol_properties",null);
		}

		m_CloseButton = new JButton();
		m_CloseButton.setText(Resource.getString("CLOSE"));
		m_CloseButton.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));
		m_CloseButton.addActionListener(this);
		closePanel.add(m_CloseButton);
		// The help button exists only when a broker was given, so this second check keeps a null
		// from being added to the panel.
		if(helpBrkr != null)
			closePanel.add(helpButton);

		// The text area takes the panel's background colour so that it reads as a label rather
		// than an editable field.
		TextAreaNoFocus textArea = new TextAreaNoFocus(closePanel.getBackground(), Profile.getSnapshotProfileFor(snapVolInfo));

		// With one or more copies, the profile text and the copy panel go in separate tabs; with
		// none, the text area fills the center alone.
		if(volCopyInfo.length > 0)
		{
			JTabbedPane tabbedPane = new JTabbedPane();

			tabbedPane.add(Resource.getString("BASE_TAB_LABEL"),textArea);

			VolumeCopyPropertiesPanel copypanel = new VolumeCopyPropertiesPanel(this, facade, snapVolInfo);
			JScrollPane viewport = new JScrollPane(copypanel,
												   JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
												   JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			viewport.setBorder( BorderFactory.createEmptyBorder());
			viewport.getVerticalScrollBar().setUnitIncrement(9);

			tabbedPane.add(Resource.getString("VOL_COPY_COPYING"), viewport);
			getContentPane().add("Center",tabbedPane);
		}
		else
			getContentPane().add("Center",textArea);

		// increase the size of the dialog if needed
		if(((VolumeInterface)snapVolInfo.getBaseVolumeInfo()).getVolumeType() == 4 ||
		   ((VolumeInterface)snapVolInfo.getRepositoryVolumeInfo()).getVolumeType() == 4 )
			minWidth = DEFAULT_MISSING_WIDTH;

		// Preferred size is read only after every component is added. For example, a preferred
		// width of 380 becomes 400, or 465 when either volume has type 4.
		width = (int)getPreferredSize().width;
		// A single copy keeps the 340 height; only two or more copies raise it to 500.
		if(volCopyInfo.length > 1)
			height = MAXIMUM_HEIGHT;
		else
			height = DEFAULT_HEIGHT;

		if(width < minWidth)
			width = minWidth;

		setSize(width,height);

		super.setInitialFocusTo(m_CloseButton);
	}

	 public void actionPerformed(ActionEvent event)
	 {
		// Posting WINDOW_CLOSING sends Close down the same path as the title-bar close box, so
		// window listeners and the default close operation still run.
		dispatchEvent(new WindowEvent(SnapshotProperties.this,WindowEvent.WINDOW_CLOSING));
	 }

}
