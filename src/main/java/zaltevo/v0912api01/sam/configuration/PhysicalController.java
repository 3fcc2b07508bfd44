package zaltevo.v0912api01.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.jal.ControllerInfo;
import zaltevo.v0912api01.sam.jal.FreeExtentInfo;
import zaltevo.v0912api01.sam.jal.VolumeInfo;
import zaltevo.v0912api01.shared.FocusHighlightBorder;
import zaltevo.v0912api01.shared.WorkaroundJLabel;

import java.awt.Color;
import java.text.MessageFormat;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

class PhysicalController extends PhysicalObject 
{
 	/** Controller quiesced. bit of the controller state built by bitwise OR of the state flags */
  	protected final static byte QUIESCED    = 0x08;
  	/** Controller parity error. bit of the controller state built by bitwise OR of the state flags */
  	protected final static byte PAR_ERR     = 0x04;
  	/** Controller active. bit of the controller state built by bitwise OR of the state flags */
  	protected final static byte ACTIVE      = 0x02;
  	/** Controller optimal. bit of the controller state built by bitwise OR of the state flags */
  	protected final static byte OPTIMAL     = 0x01;
	/** Controller in service mode. possible value of the controller state */
  	protected final static byte SERVICE     = 0x05;
  	/** Controller active and parity error. possible value of the controller state */
  	protected final static byte PAR_ERR_ACTIVE  = 0x06;
  	/** Controller passive and parity error. possible value of the controller state */
  	protected final static byte PAR_ERR_PASSIVE = 0x04;
  	/** Controller active and optimal. possible value of the controller state */
  	protected final static byte OPTIMAL_ACTIVE  = 0x03;
  	/** Controller active and failed. possible value of the controller state */
  	protected final static byte FAILED_ACTIVE   = 0x02;
  	/** Controller passive and optimal. possible value of the controller state */
  	protected final static byte OPTIMAL_PASSIVE = 0x01;
  	/** Controller passive and failed. possible value of the controller state */
  	protected final static byte FAILED_PASSIVE  = 0x00;
  	/** Controller quiesced, active and optimal. possible value of the controller state */
  	protected final static byte QUIESCED_OPTIMAL_ACTIVE  = 0x0B;
  	/** Controller quiesced, passive and optimal. possible value of the controller state */
  	protected final static byte QUIESCED_OPTIMAL_PASSIVE = 0x09;


	protected String m_ControllerType = "ICON_CONTROLLER_";
  	
  	/** The controller info for this controller */
  	ControllerInfo  m_ControllerInfo;
  	/** The icon for this controller */
  	JButton         m_ControllerIconButton = new JButton();
  	/** The icon associated with the selected host for this controller */
  	JLabel          m_ControllerAssocIconLabel = new WorkaroundJLabel();
  	/** True if this controller is selected, false otherwise */
  	boolean         m_ControllerSelected = false;
	/** Color of a selected PhysicalObject component */
    static final Color m_SelectedColor = UIManager.getColor("textHighlight");
	/** Color of a unselected PhysicalObject component */
    static final Color m_UnselectedColor = UIManager.getColor("window");

    protected PhysicalController()
    {
    }
    
  	PhysicalController( ControllerInfo controllerInfo )
  	{
  		m_ControllerInfo = controllerInfo;

      // a null-layout provides the ability to position the components
      // with an exact pixel location.  Note that the component serves
      // as a container for all of the component's image(s).
      setLayout(null);

      setOpaque(false);
      setSize(228, 27);
	
      m_ControllerAssocIconLabel.setBounds(0, 7, 10, 10);
      m_ControllerIconButton.setBounds(12, 0, 200, 24);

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

      setPreferredSize(getSize());

  		// perform an initial update of the controller
  		updateObject(m_ControllerInfo);

  	}


  	/** 
     * Get the <code>ControllerInfo</code> for this <code>PhysicalController</code>
     * 
     * @return  the ControllerInfo for this PhysicalController
     */
  	public ControllerInfo getControllerInfo()
  	{
  		return m_ControllerInfo;
  	}

  	/** 
     * Update the controller information for this <code>PhysicalController</code>
     * 
     * @param controllerInfo updated information for this controller
     */
  	public void updateObject(ControllerInfo controllerInfo)
  	{
      String iconName;  // name of the icon to use
	  String toolTip;   // tooltip text

      String []   labels = new String[] {"", "A", "B", "C", "D", "E", "F"};
      Object []   itemArray3 = new Object[3];
      Object []   itemArray2 = new Object[2];
      byte        controllerState = 0;
      
  		// update the controller info
  		m_ControllerInfo = controllerInfo;

  		// calculate the image to use for the controller; status 3 is an empty slot
  		if( m_ControllerInfo != null && m_ControllerInfo.getStatus().getValue() != 3 ) 
  		{
            itemArray3[0] = itemArray2[0] = labels[m_ControllerInfo.getPhysicalLocation().getSlot()];

            if( m_ControllerInfo.getActive() ) controllerState |= ACTIVE;
            if( m_ControllerInfo.getQuiesced() ) controllerState |= QUIESCED;
            // status 5: controller in service mode
            if( m_ControllerInfo.getStatus().getValue() == 5) controllerState |= SERVICE;

            // status 2: failed, status 4: optimal with parity error
            if( m_ControllerInfo.getStatus().getValue() != 2 &&
    	    	(m_ControllerInfo.getStatus().getValue() != 4) ) controllerState |= OPTIMAL;
            else if (m_ControllerInfo.getStatus().getValue() == 4) controllerState |= PAR_ERR;
            
            switch(controllerState)
            {
               case (OPTIMAL | ACTIVE):
		    		itemArray2[1] = Resource.getString( "ONLINE" );     
		    		iconName = m_ControllerType + "OPTIMAL";
		    		toolTip = MessageFormat.format(Resource.getString( "TOOLTIP_CONTROLLER_ACTIVE" ),itemArray2);
		    		break;
               case (OPTIMAL | ACTIVE | QUIESCED):
		    		itemArray2[1] = Resource.getString( "QUIESCED" );		    	
		    		iconName = m_ControllerType + "QUIESCED";
		    		toolTip = MessageFormat.format(Resource.getString( "TOOLTIP_CONTROLLER_ACTIVE" ),itemArray2);
               		break;
               case OPTIMAL:
					itemArray3[1] = Resource.getString( "PASSIVE" );		    	
		    		itemArray3[2] = Resource.getString( "ONLINE" );		    	
		    		iconName = m_ControllerType + "OPTIMAL_PASSIVE";		    	
		    		toolTip = MessageFormat.format(Resource.getString( "TOOLTIP_CONTROLLER" ),itemArray3);               
                    break;
               case (OPTIMAL | QUIESCED):
					itemArray3[1] = Resource.getString( "PASSIVE" );		    	
					itemArray3[2] = Resource.getString( "QUIESCED" );		    	
					iconName = m_ControllerType + "QUIESCED";		    	
					toolTip = MessageFormat.format(Resource.getString( "TOOLTIP_CONTROLLER" ),itemArray3);               
                    break;
               case FAILED_ACTIVE:
					itemArray2[1] = Resource.getString( "OFFLINE" );		    	
					iconName = m_ControllerType + "NEEDS_ATTENTION";		    	
					toolTip = MessageFormat.format(Resource.getString( "TOOLTIP_CONTROLLER_ACTIVE" ),itemArray2);               
                    break;
               case PAR_ERR_ACTIVE:
					itemArray2[1] = Resource.getString( "CONTROLLER_RPA_PAR_ERR" );		    					
					iconName = m_ControllerType + "NEEDS_ATTENTION";
					toolTip = MessageFormat.format(Resource.getString( "TOOLTIP_CONTROLLER_ACTIVE"),itemArray2 );
		    		break;
               case SERVICE:
					itemArray2[1] = Resource.getString( "SERVICE" );		    	
					iconName = m_ControllerType + "SERVICE";
					toolTip = MessageFormat.format(Resource.getString( "TOOLTIP_CONTROLLER_STD" ),itemArray2);		    	
                    break;
               case FAILED_PASSIVE:
					itemArray2[1] = Resource.getString( "OFFLINE" );		    	
					iconName = m_ControllerType + "NEEDS_ATTENTION";
					toolTip = MessageFormat.format(Resource.getString( "TOOLTIP_CONTROLLER_FAILED" ),itemArray2);		    	
                    break;
               case PAR_ERR_PASSIVE:
					itemArray3[1] = Resource.getString( "PASSIVE" );		    	
					itemArray3[2] = Resource.getString( "CONTROLLER_RPA_PAR_ERR" );		    	
					iconName = m_ControllerType + "ATTENTION_PASSIVE";
					toolTip = MessageFormat.format(Resource.getString( "TOOLTIP_CONTROLLER" ),itemArray3);		    	
                    break;
               default:
                    Trace.println( 9, "PhysicalController#updateObject - unknown controller state" );
				    iconName = m_ControllerType + "SLOT_EMPTY";
					toolTip = Resource.getString( "TOOLTIP_CTRL_EMPTY_SLOT" );
      	    }
  		}
  		else
  		{
  			// use the default icon
  			iconName = m_ControllerType + "SLOT_EMPTY";
            toolTip = Resource.getString( "TOOLTIP_CTRL_EMPTY_SLOT" );
  		} // if m_ControllerInfo == null
        
        Trace.println( 9, "PhyiscalController - updating controller to " + iconName );
  		m_ControllerIconButton.setIcon( Resource.getIcon(getClass(), iconName));
        m_ControllerIconButton.setToolTipText(toolTip);
  	}


  	/** 
     * Show any necessary associations that pertain to this <code>PhysicalController</code>
     * 
     * @param <code>VolumeInfo</code> array.
     */
  	public void showAssociations(VolumeInfo[] volumeInfo)
  	{
  		// check if we are being requested to clear associations
  		if( volumeInfo == null )
  		{
  			clearAssociations();
  			return;
  		}
  		else
  		{
  			// nothing to associate without controller info
  			if( m_ControllerInfo == null )
  			{
  	  			return;
  			}

  			// check whether the associations apply to this controller
  			for( int i = 0; i < volumeInfo.length; i++ )
  			{
  				// check if the associations apply to this controller
  				if( volumeInfo[i].getCurrentManagerInfo().getReference().
  						equals(m_ControllerInfo.getReference()) )
  				{
  					if( m_ControllerAssocIconLabel.getIcon() == null )
          			{
  						m_ControllerAssocIconLabel.setIcon(
                             				Resource.getIcon(getClass(), "ICON_ASSOCIATION"));
          			}
  					break;
  				}
  				else
  				{
                        m_ControllerAssocIconLabel.setIcon(null);
  				} // if 
  			} // for 
  		} // if volumeInfo == null
  		
  		// request an on-demand paint
  		repaint();
  	}


  	/** 
     * Show any necessary associations that pertain to this <code>PhysicalController</code>
     * 
     * @param freeExtentInfo the free extent; associations are cleared
     */
  	public void showAssociations(FreeExtentInfo freeExtentInfo)
  	{
  		if( m_ControllerInfo != null )
  		{
  			// they are request to clear associations
  			clearAssociations();
  		}
  	}


  	/** 
     * Show any necessary associations that pertain to this <code>PhysicalController</code>
     * 
     */
  	public void showAssociations()
  	{
  		if( m_ControllerInfo != null )
  		{
  			clearAssociations();
  		}
  	}


  	/** 
     * Clear any associations on this <code>PhysicalController</code>
     * 
     */
  	public void clearAssociations()
  	{
  		// no associations to this controller
        m_ControllerAssocIconLabel.setIcon(null);
        
  		// request an on-demand paint
  		repaint();
  	}
  

	/** 
     * Toggle this <code>PhysicalController</code> selection
     * 
     */
	public void toggleSelection()
  	{
		m_ControllerSelected = !m_ControllerSelected;
		if(m_ControllerSelected)
			m_ControllerIconButton.setBackground(m_SelectedColor);
		else
			m_ControllerIconButton.setBackground(m_UnselectedColor);
			
  		// request an on-demand paint
  		repaint();
  	}


  	/** 
     * Clear all selections on this <code>PhysicalController</code>
     * 
     */
  	public void clearSelections()
  	{
  		// deselect this controller
  		m_ControllerIconButton.setBackground(m_UnselectedColor);
		m_ControllerSelected = false;
	
  		// request an on-demand paint
  		repaint();
  	}


	/**
	* 	Returns true if this PhysicalController is selected.
    *
    *@return boolean
	**/
	public boolean isSelected()
	{
		return m_ControllerSelected;
	}

	/**
	 *	 Returns true if this PhysicalController shows an association icon.
	 *
	 **@return boolean
	**/
	public boolean isAssociated()
	{
		return null != m_ControllerAssocIconLabel.getIcon();
	}


	/**
	 * Returns false; this PhysicalController is not focus-traversable.
	 *
	 *@return boolean
	**/
	public boolean isFocusTraversable()
	{
		return false;
	}
}
