/*
 * Shows one storage controller as a fixed-size Swing panel: an icon button plus a small marker
 * label to its left. The constructor places both children at absolute positions, then calls
 * updateObject, which combines the ControllerInfo's active flag, quiesced flag and status value
 * into one bit-sum. It switches on that sum to pick an icon key and a formatted tooltip. The
 * showAssociations overloads set or clear the marker, and the marker's icon doubles as the
 * association flag read by isAssociated. toggleSelection and clearSelections swap the button
 * background between two look-and-feel colors and keep m_ControllerSelected in step.
 */
package zaltevo.v0912api04.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.jal.ControllerInfo;
import zaltevo.v0912api04.sam.jal.FreeExtentInfo;
import zaltevo.v0912api04.sam.jal.VolumeInfo;
import zaltevo.v0912api04.shared.FocusHighlightBorder;
import zaltevo.v0912api04.shared.WorkaroundJLabel;

import java.awt.Color;
import java.text.MessageFormat;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * This class defines a GUI button for a Controller.
 */
class PhysicalController extends PhysicalObject {
	
	// Status is Quiesced. Applies to icon displays.
    protected final static byte	QUIESCED = 8;
    // Status is parity error. Applies to icon displays.
    protected final static byte	PAR_ERR = 4;
    // Status is active. Applies to icon displays.
    protected final static byte	ACTIVE = 2;
    // Status is optimal. Applies to icon displays.
	protected final static byte OPTIMAL = 1;	
    // Status is service. Applies to icon displays.
	protected final static byte SERVICE = 5;	
	
    // Status constants for use in determining which 
    //controller icon to display.
    // status is active and parity error
    protected final static byte	PAR_ERR_ACTIVE = (PAR_ERR + ACTIVE);
    // status is parity error and passive
    protected final static byte	PAR_ERR_PASSIVE = PAR_ERR;
	// Status is optimal and active.
	protected final static byte OPTIMAL_ACTIVE = (OPTIMAL + ACTIVE);
	// Status is failed and active
    protected final static byte	FAILED_ACTIVE = (ACTIVE);
	// Status is optimal and passive.
	protected final static byte OPTIMAL_PASSIVE = (OPTIMAL);
	// Status is either failed or offline and passive.
	protected final static byte	FAILED_PASSIVE = 0;
    // Status is quiesced, optimal and active.
	protected final static byte QUIESCED_OPTIMAL_ACTIVE = (QUIESCED + OPTIMAL + ACTIVE);
    // Status is quiesced, optimal and passive.
	protected final static byte QUIESCED_OPTIMAL_PASSIVE = (QUIESCED + OPTIMAL);

	/**
	 * Prefix for every icon key built in updateObject, so the OPTIMAL_ACTIVE case looks up
	 * "ICON_CONTROLLER_OPTIMAL".
	 */
	protected String m_ControllerType = "ICON_CONTROLLER_";
	ControllerInfo m_ControllerInfo;
	JButton m_ControllerIconButton = new JButton();
	JLabel m_ControllerAssocIconLabel = new WorkaroundJLabel();
	boolean m_ControllerSelected = false;
	/**
	 * Both colors are read once, when the class loads, from the current look-and-feel defaults.
	 */
	static final Color m_SelectedColor = UIManager.getColor("textHighlight");
	static final Color m_UnselectedColor = UIManager.getColor("window");
	
	/**
	 * Leaves the layout, size, icon and controller info unset; only the field initializers run.
	 */
	protected PhysicalController() {	
	}
	
	PhysicalController(ControllerInfo controllerInfo) {
        m_ControllerInfo = controllerInfo;
        
        // With a null layout, children keep the absolute bounds set below. The 10x10 marker at y 7
        // and the 24-high button at y 0 both centre on y 12 in the 27-high panel, and the marker's
        // 10-wide column leaves a 2-pixel gap before the button at x 12.
        setLayout(null);		
		setOpaque(false);
		
		setSize(228,27);        
        m_ControllerAssocIconLabel.setBounds(0,7,10,10);        
		m_ControllerIconButton.setBounds(12,0,200,24);		
        m_ControllerAssocIconLabel.setVerticalAlignment(SwingConstants.CENTER);
        m_ControllerAssocIconLabel.setVerticalTextPosition(SwingConstants.CENTER);
        m_ControllerAssocIconLabel.setHorizontalAlignment(SwingConstants.CENTER);
        m_ControllerAssocIconLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        add(m_ControllerAssocIconLabel);			
		m_ControllerIconButton.setOpaque(true);
		m_ControllerIconButton.setBackground(m_UnselectedColor);
		m_ControllerIconButton.setForeground(m_UnselectedColor);
		m_ControllerIconButton.setVerticalAlignment(SwingConstants.CENTER);
		m_ControllerIconButton.setVerticalTextPosition(SwingConstants.CENTER);
		m_ControllerIconButton.setHorizontalAlignment(SwingConstants.CENTER);
		m_ControllerIconButton.setHorizontalTextPosition(SwingConstants.CENTER);
		m_ControllerIconButton.setBorder(new FocusHighlightBorder(UIManager.getColor("window")));
		add(m_ControllerIconButton);
			        	
        // Reports the fixed 228x27 size as preferred, so a parent layout manager sizes the panel
        // to match its absolute layout.
        setPreferredSize(getSize());
		// Sets the first icon and tooltip; a null controllerInfo produces the empty-slot look.
		updateObject(m_ControllerInfo);			        
	}

	public ControllerInfo getControllerInfo() {
		return m_ControllerInfo;
	}

    public void updateObject(ControllerInfo controllerInfo){

		String toolTipText = "";
		String iconName = "";
		// Index 0 is blank so that slot numbers 1 to 6 map to letters A to F; a slot outside 0 to
		// 6 throws ArrayIndexOutOfBoundsException.
		String [] controllerLocations = {"", "A", "B", "C", "D", "E", "F"};
		// The three-element array fills TOOLTIP_CONTROLLER (location, role, state); the
		// two-element array fills the other tooltip patterns (location, state).
		Object [] tooltipArgs = new Object[3];
		Object [] tooltipArgsLen2 = new Object[2];
		byte controllerState = 0;
		
		m_ControllerInfo = controllerInfo;
		// status value 3: no controller in the slot
		if (m_ControllerInfo == null || m_ControllerInfo.getStatus().getValue() == 3) {
			// A null info or an empty slot skips the state calculation entirely.
			iconName = m_ControllerType + "SLOT_EMPTY";
			toolTipText = Resource.getString("TOOLTIP_CTRL_EMPTY_SLOT");
		} else {
			tooltipArgs[0] = controllerLocations[m_ControllerInfo.getPhysicalLocation().getSlot()];
			tooltipArgsLen2[0] = tooltipArgs[0];
			
            // Bits accumulate into controllerState. For example, an active controller with status
            // 1 gets ACTIVE 2 plus OPTIMAL 1, which is 3, the OPTIMAL_ACTIVE case.
            if (m_ControllerInfo.getActive()) {
                controllerState |= ACTIVE;
            }
    
            if (m_ControllerInfo.getQuiesced()) {
                controllerState |= QUIESCED;
            }
            
            // SERVICE is 5, the same as the OPTIMAL and PAR_ERR bits together. Only a passive,
            // unquiesced controller in status 5 reaches the SERVICE case; an active one sums to 7,
            // which matches no case.
            if (m_ControllerInfo.getStatus().getValue() == 5) {            
            	controllerState |= SERVICE;
            } else if (m_ControllerInfo.getStatus().getValue() == 2 || 
            	m_ControllerInfo.getStatus().getValue() == 4) {
            	// Status 2 adds no bit, which leads to the FAILED cases; status 4 adds PAR_ERR.
            	if (m_ControllerInfo.getStatus().getValue() == 4) {
            		controllerState |= PAR_ERR;
            	}
            } else {
                // Any status other than 2, 3, 4 or 5 counts as optimal.
                controllerState |= OPTIMAL;
            }

        	// Set icon name and tooltip
        	switch (controllerState) {
        		case SERVICE:
        			iconName = m_ControllerType + "SERVICE"; 
        			tooltipArgsLen2[1] = Resource.getString("SERVICE");
        			toolTipText = MessageFormat.format(Resource.getString("TOOLTIP_CONTROLLER_STD"), tooltipArgsLen2);
        			break;
        	
        		// A sum of 0 means passive, not quiesced, with status 2.
        		case FAILED_PASSIVE:
        			iconName = m_ControllerType + "NEEDS_ATTENTION"; 
        			tooltipArgsLen2[1] = Resource.getString("OFFLINE");
        			toolTipText = MessageFormat.format(Resource.getString("TOOLTIP_CONTROLLER_FAILED"), tooltipArgsLen2);
        			break;
        	
        		case FAILED_ACTIVE:
        			iconName = m_ControllerType + "NEEDS_ATTENTION";
        			tooltipArgsLen2[1] = Resource.getString("OFFLINE");
        			toolTipText = MessageFormat.format(Resource.getString("TOOLTIP_CONTROLLER_ACTIVE"), tooltipArgsLen2);
        			break;

        		case QUIESCED_OPTIMAL_ACTIVE:
        			iconName = m_ControllerType + "QUIESCED"; 
        			tooltipArgsLen2[1] = Resource.getString("QUIESCED");
        			toolTipText = MessageFormat.format(Resource.getString("TOOLTIP_CONTROLLER_ACTIVE"), tooltipArgsLen2);
        			break;

        		// A passive, quiesced, optimal controller sums to 8 + 1 = 9. Quiesced combined
        		// with status 2 or 4 gives 8, 10, 12 or 14, which fall to default.
        		case QUIESCED_OPTIMAL_PASSIVE:
        			iconName = m_ControllerType + "QUIESCED"; 
        			tooltipArgs[1] = Resource.getString("PASSIVE");
        			tooltipArgs[2] = Resource.getString("QUIESCED");
        			toolTipText = MessageFormat.format(Resource.getString("TOOLTIP_CONTROLLER"), tooltipArgs);
        			break;

        		case OPTIMAL_PASSIVE:
        			iconName = m_ControllerType + "OPTIMAL_PASSIVE"; 
        			tooltipArgs[1] = Resource.getString("PASSIVE");
        			tooltipArgs[2] = Resource.getString("ONLINE");
        			toolTipText = MessageFormat.format(Resource.getString("TOOLTIP_CONTROLLER"), tooltipArgs);
        			break;

        		case OPTIMAL_ACTIVE:
        			iconName = m_ControllerType + "OPTIMAL"; 
        			tooltipArgsLen2[1] = Resource.getString("ONLINE");
        			toolTipText = MessageFormat.format(Resource.getString("TOOLTIP_CONTROLLER_ACTIVE"), tooltipArgsLen2);
        			break;

        		case PAR_ERR_ACTIVE:
        			iconName = m_ControllerType + "NEEDS_ATTENTION";
        			tooltipArgsLen2[1] = Resource.getString("CONTROLLER_RPA_PAR_ERR");
        			toolTipText = MessageFormat.format(Resource.getString("TOOLTIP_CONTROLLER_ACTIVE"), tooltipArgsLen2);
        			break;

        		case PAR_ERR_PASSIVE:
        			iconName = m_ControllerType + "ATTENTION_PASSIVE"; 
        			tooltipArgs[1] = Resource.getString("PASSIVE");
        			tooltipArgs[2] = Resource.getString("CONTROLLER_RPA_PAR_ERR");
        			toolTipText = MessageFormat.format(Resource.getString("TOOLTIP_CONTROLLER"), tooltipArgs);
        			break;

        		// Any sum not listed above shows the empty-slot icon and tooltip and is logged at
        		// trace level 9.
        		default:
        			iconName = m_ControllerType + "SLOT_EMPTY"; 
        			toolTipText = Resource.getString("TOOLTIP_CTRL_EMPTY_SLOT");
        			Trace.println(9, "PhysicalController#updateObject - unknown controller state");
        			break;
        	}			
		}

		Trace.println(9, "PhyiscalController - updating controller to " + iconName);
		// The icon is resolved relative to this class through Resource, using the key built above.
		m_ControllerIconButton.setIcon(Resource.getIcon(this.getClass(), iconName));
        m_ControllerIconButton.setToolTipText(toolTipText);			        
    }    
        
    /**
     * A null array clears the marker. A null controller leaves the marker unchanged, and so does
     * an empty array, because the loop never runs.
     */
    public void showAssociations(VolumeInfo [] volumeInfo) {        
	
        // if no volumes to associate, clear any displayed associations
        //and return.
		if (volumeInfo == null) {
			clearAssociations();
			return;
		}

		if (m_ControllerInfo == null) {
			return;
		}

		// Display an association indicator on this controller if it is 
		// associated with any of the volumes of the selected extent.
		for (int i=0; i < volumeInfo.length; i++) {
			// Each volume that does not match clears the marker; the first match sets it and stops
			// the loop. The marker therefore ends up shown only if some volume is managed by this
			// controller.
			if (volumeInfo[i].getCurrentManagerInfo().getReference().equals(m_ControllerInfo.getReference())) {
				// Skips reloading the icon when the marker is already shown.
				if (m_ControllerAssocIconLabel.getIcon() == null) {									
					m_ControllerAssocIconLabel.setIcon(Resource.getIcon(this.getClass(), "ICON_ASSOCIATION"));
				}
				break;
			} else {
				m_ControllerAssocIconLabel.setIcon(null);
			}									
		}
		repaint();	
	}
		
    /**
     * A free extent sets no marker, so any marker on a populated controller is cleared.
     */
    public void showAssociations(FreeExtentInfo freeExtentInfo) {
		if (m_ControllerInfo != null)
				clearAssociations();
	}
        
    public void showAssociations() {
		if (m_ControllerInfo != null)
				clearAssociations();	
	}
 		
    /**
     * Removing the icon is also what makes isAssociated return false.
     */
    public void clearAssociations() {
		m_ControllerAssocIconLabel.setIcon(null);
		repaint();
	}
			
    /**
     * Flips the flag and applies the matching color; two calls restore the original look.
     */
    public void toggleSelection() {
		m_ControllerSelected = !m_ControllerSelected;
		if (m_ControllerSelected) {
			m_ControllerIconButton.setBackground(m_SelectedColor);
		} else {
			m_ControllerIconButton.setBackground(m_UnselectedColor);
		}
		repaint();
	}

    /**
     * Resets to unselected whatever the current state is.
     */
    public void clearSelections() {
		m_ControllerIconButton.setBackground(m_UnselectedColor);	
		m_ControllerSelected = false;	
		repaint();		
	}
	
	public boolean isSelected() {
		return m_ControllerSelected;    	
    }
    
    /**
     * The marker icon is the only record of association; no separate field is kept.
     */
    public boolean isAssociated() {
		return (null != m_ControllerAssocIconLabel.getIcon());
    }

	/**
	 * Returning false keeps keyboard focus traversal off this panel.
	 */
	public boolean isFocusTraversable() {
		return false;
    }
}
