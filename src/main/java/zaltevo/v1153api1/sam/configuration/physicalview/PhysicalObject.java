package zaltevo.v1153api1.sam.configuration.physicalview;

import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.FlashCacheInfo;
import zaltevo.v1153api1.sam.jal.FreeExtentInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.LaunchPopupListener;
import zaltevo.v1153api1.sam.util.SelectionListener;
import zaltevo.v1153api1.shared.FocusHighlightBorder;

import java.awt.Color;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.basic.BasicButtonUI;

// ***************************************************************************
/**
 * This class is the base class for the physical objects such as drives and
 * controllers displayed in the physical view of the Array Configuration
 * Manager.
 * <code>
 */
public abstract class PhysicalObject extends JPanel
{
    protected Vector<LaunchPopupListener> m_PopupMenuListeners = new Vector<LaunchPopupListener>(1);
    protected Vector<SelectionListener> m_SelectionListeners = new Vector<SelectionListener>(1);

    /**
     * Constants:
     */
	protected static final int BORDER_WIDTH = 3;

    private static final Color DEFAULT_SELECTED_COLOR = UIManager.getColor("textHighlight");
    private static final Color DEFAULT_UNSELECTED_COLOR = UIManager.getColor("window");

    /**
     * Member variables:
     */
    JButton m_ObjectIconButton = new JButton();
    boolean m_ObjectSelected = false;

	private Border m_ButtonDefaultBorder;

    /**
     * Constructors:
     */
    public PhysicalObject()
    {
        super();

        m_ObjectIconButton.setUI(new BasicButtonUI());
        m_ObjectIconButton.setOpaque(true);
        m_ObjectIconButton.setBackground(getUnselectedColor());
        m_ObjectIconButton.setForeground(getUnselectedColor());
        m_ObjectIconButton.setBorder(getButtonDefaultBorder());
    }

    // The border is a focus highlight on the outside around an empty margin
    // of this width on the inside.
	protected int getBorderWidth()
	{
		return BORDER_WIDTH;
	}
	
	protected Border getButtonDefaultBorder()
	{
		if (m_ButtonDefaultBorder == null)
		{
			// Create a compound border of the focus highlight and an empty margin.
			m_ButtonDefaultBorder = BorderFactory.createCompoundBorder(
                new FocusHighlightBorder(getUnselectedColor()),
                BorderFactory.createEmptyBorder(
                    getBorderWidth(), getBorderWidth(), getBorderWidth(), getBorderWidth()
                )
            );
		}
		
		return m_ButtonDefaultBorder;
	}

    protected Color getUnselectedColor()
    {
        // This can be overridden by the derived class
        return DEFAULT_UNSELECTED_COLOR;
    }

    protected Color getSelectedColor()
    {
        // This can be overridden by the derived class
        return DEFAULT_SELECTED_COLOR;
    }

    /**
     * Public methods:
     */
    /**
     * Updates the Drive information if it's configured.
     */
    public void updateObject(DriveInfo i_DriveInfo)
    {
        // Override this to update the drive data...
    }

    /**
     * Updates the Controller information if it's configured.
     */
    public void updateObject(ControllerInfo i_ControllerInfo)
    {
        // Override this to update the controller data...
    }

    /**
     * Shows the associations for the given volumes.
     */
    public abstract void showAssociations(VolumeInfo[] i_Volumes);

    /**
     * Shows the associations for flash cache
     */
    public abstract void showAssociations(FlashCacheInfo i_FlashCache);

    /**
     * Shows the associations for the drive group
     */
    public abstract void showAssociations(VolumeGroupInfo i_VolumeGroup);

    /**
     * Shows the associations for a free capacity extent
     */
    public abstract void showAssociations(FreeExtentInfo i_FreeExtentInfo);

    /**
     * Shows the associations.
     */
    public abstract void showAssociations();

    /**
     * Shows the associations for the given pair of values.
     */
    public abstract void showAssociations(int i_Index, int i_Volumes);

    /**
     * Shows the associations for a physical drive's technology.
     */
    public abstract void showDriveTechnology(int i_Index);

    /**
     * Shows the associations for a physical drive's media.
     */
    public abstract void showDriveMedia(int i_Index);

    /**
     * Shows the associations for a physical drive's security technology.
     */
    public abstract void showDriveSecurityTechnology();

    /**
     * Shows the associations for a physical drive's protection information.
     */
    public abstract void showDriveProtectionInformation();

    /**
     * clears the associations for a physical drive's technology.
     */
    public abstract void clearTechAssociations();

    /**
     * Clears the associations.
     */
    public abstract void clearAssociations();

    /**
     * Gets the selection state of the object.
     */
    public boolean isSelected()
    {
        return m_ObjectSelected;
    }

    /**
     * Toggles the button's selection state.
     */
    public void toggleSelection()
    {
        // Toggle the selection flag and update the background.
        m_ObjectSelected = !m_ObjectSelected;

        if ( m_ObjectSelected ) {
            m_ObjectIconButton.setBackground(getSelectedColor());
        } else {
            m_ObjectIconButton.setBackground(getUnselectedColor());
        }

        return;
    }

    /**
     * Clears the selection mark from the object.
     */
    public void clearSelections()
    {
        // Clear any selection marks that have been set.
        m_ObjectSelected = false;
        m_ObjectIconButton.setBackground(getUnselectedColor());

        return;
    }

    /**
     * Indicates if the object is currently associated.
     */
    public abstract boolean isAssociated();

    /**
     * Adds a listener for any popup menu events that occur.
     *
     * @param   i_Listener  the listener.
     */
    public void addPopupMenuListener(LaunchPopupListener i_Listener)
    {
        // Make sure our listener is not already in our list before adding it.
        if (!m_PopupMenuListeners.contains(i_Listener))
            m_PopupMenuListeners.addElement(i_Listener);

        return;
    }

    /**
     * Removes a listener for any popup menu events that occur.
     *
     * @param   i_Listener  the listener.
     */
    public void removePopupMenuListener(LaunchPopupListener i_Listener)
    {
        m_PopupMenuListeners.removeElement(i_Listener);

        return;
    }

    /**
     * Adds a listener for any selection events that occur.
     *
     * @param   i_Listener  the listener.
     */
    public void addSelectionListener(SelectionListener i_Listener)
    {
        // Make sure our listener is not already in our list before adding it.
        if (!m_SelectionListeners.contains(i_Listener))
        {
            m_SelectionListeners.addElement(i_Listener);
        }

        return;
    }

}
