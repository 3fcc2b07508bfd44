/*
 * Builds a fixed-size modal dialog that shows the properties report for a snapshot volume.
 * SnapshotProfile writes an HTML report into a document, which is shown in a scroll pane. When the
 * snapshot has volume copies, the report becomes the first tab and a VolumeCopyPropertiesPanel
 * becomes the second. The width depends on the volume roles and the preferred width, and the
 * height on the number of copies. The Close button dispatches a window-closing event, and the Help
 * button appears only when a HelpBroker is given.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeCopyInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.sam.profile.SnapshotProfile;
import zaltevo.v1153api1.shared.HTMLDocumentWrapper;
import zaltevo.v1153api1.shared.ParentModalDialog;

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

public class SnapshotProperties
    extends ParentModalDialog
    implements ActionListener
{
    /**
     * The height is 500 when there is more than one volume copy and 380 otherwise; the width is at
     * least 430, or 465 when the role check passes.
     */
    private static final int DEFAULT_HEIGHT  = 380;
    private static final int MAXIMUM_HEIGHT  = 500;
    private static final int DEFAULT_WIDTH  = 430;
    private static final int DEFAULT_MISSING_WIDTH  = 465;

    JButton m_CloseButton;

    public SnapshotProperties (
        Window owner,
        StorageArrayFacade storageArrayFacade,
        SnapshotVolumeInfo snapshotVolume,
        HelpBroker hb)
    {
        super(owner);
        int dialogWidth = DEFAULT_WIDTH;
        // Fetched once, before layout: its length decides both whether tabs are used and the
        // dialog height.
        VolumeCopyInfo[] volumeCopies =
            storageArrayFacade.getStorageArrayInfo().getVolumeCopyInfosFor(snapshotVolume.getSnapshotRef());
        JButton helpButton = null;

        getContentPane().setLayout(new BorderLayout());
        // Built hidden and not resizable: the constructor never shows it, so the caller must, and
        // the computed size stays fixed.
        setVisible(false);
        setResizable(false);
        setTitle(Resource.getString("SNAPSHOT_PROPERTIES_TITLE"));

        // Place buttons
        JPanel p = new JPanel();
        // Centred buttons with 20-pixel horizontal and 12-pixel vertical gaps; the struts below
        // add 20-pixel margins on the top, left and right.
        p.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
        getContentPane().add(BorderLayout.SOUTH, p);
        getContentPane().add(BorderLayout.NORTH, Box.createVerticalStrut(20));
        getContentPane().add(BorderLayout.EAST, Box.createHorizontalStrut(20));
        getContentPane().add(BorderLayout.WEST, Box.createHorizontalStrut(20));

        // Help button
        if (null != hb)
        {
            helpButton = new JButton(Resource.getString("HELP"));
            helpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
            // The root pane's help key and the Help button both open the same help ID, so either
            // one reaches the same topic.
            hb.enableHelpKey(getRootPane(), "snap_vol_properties", null);
            hb.enableHelpOnButton(helpButton, "snap_vol_properties", null);
        }

        // "Close" button
        m_CloseButton = new JButton();
        m_CloseButton.setText(Resource.getString("CLOSE"));
        m_CloseButton.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));
        m_CloseButton.addActionListener(this);

        p.add(m_CloseButton);
        // Help goes to the right of Close, and only when a broker was supplied.
        if (null != helpButton)
        {
            p.add(helpButton);
        }

        // Build the snapshot report.
        SnapshotProfile profile = new SnapshotProfile(storageArrayFacade);
        HTMLDocumentWrapper doc = new HTMLDocumentWrapper();
        // The report is written into the document before its editor pane is wrapped in the scroll
        // pane below.
        profile.addSnapshotReportFor(doc, snapshotVolume);

        // Put the text into a scroller.
        JScrollPane scrollPane = new JScrollPane(doc.getEditorPane());

        // If this volume participates in copy pairs then build that table
        if(volumeCopies.length > 0)
        {
            JTabbedPane tabbedPanel = new JTabbedPane();

            // Add basic properties tab, with scroll pane, to tabbedPanel
            tabbedPanel.add(
                Resource.getString("BASE_TAB_LABEL"),
                scrollPane);

            // Create volume copies internal panel
            VolumeCopyPropertiesPanel copyPanel =
                new VolumeCopyPropertiesPanel(
                                              SnapshotProperties.this,
                                              storageArrayFacade,
                                              snapshotVolume);

            // Create scroll pane that scrolls the volume copy table
            JScrollPane copyPanelScrollPane =
                new JScrollPane(
                                copyPanel,
                                JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                                JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

            // Set border to none and scroll rate to comfortable
            copyPanelScrollPane.setBorder(BorderFactory.createEmptyBorder());
            // Each arrow click scrolls the copy table by 9 pixels.
            copyPanelScrollPane.getVerticalScrollBar().setUnitIncrement(9);

            // Add volume copies tab, with scroll pane, to tabbedPanel
            tabbedPanel.add(
                Resource.getString("VOL_COPY_COPYING"),
                copyPanelScrollPane);

            getContentPane().add(BorderLayout.CENTER, tabbedPanel);
        }
        else // no copies
        {
            getContentPane().add(BorderLayout.CENTER, scrollPane);
        }

        // Must explicitly account for missing characteristics role to get proper width.
        if ( ((VolumeInterface)snapshotVolume.getBaseVolumeInfo()).hasVolumeRole(7) ||
             ((VolumeInterface)snapshotVolume.getRepositoryVolumeInfo()).hasVolumeRole(7) )
        {
            dialogWidth = DEFAULT_MISSING_WIDTH;
        }

        // Size dialog to accommodate the report, never narrower than the minimum width.
        int preferredWidth = getPreferredSize().width;
        // Height ignores the preferred height: a preferred width of 400 with one copy gives
        // 430x380, and 520 with three copies gives 520x500.
        int dialogHeight = (volumeCopies.length > 1 ? MAXIMUM_HEIGHT : DEFAULT_HEIGHT);
        if (preferredWidth < dialogWidth)
        {
            preferredWidth = dialogWidth;
        }

        setSize(preferredWidth, dialogHeight);

        // Close, not the report, receives the first focus.
        super.setInitialFocusTo(m_CloseButton);
    }

    /**
     * Invoked when an action occurs.
     */
    public void actionPerformed(ActionEvent e)
    {
        // Only Close registers this listener, and any action it sends closes the dialog the same
        // way the title-bar close box does.
        dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }
}
