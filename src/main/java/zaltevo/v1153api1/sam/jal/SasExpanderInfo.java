package zaltevo.v1153api1.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.symbol.ComponentRef;
import zaltevo.v1153api1.symbol.ControllerRef;
import zaltevo.v1153api1.symbol.SasExpander;
import zaltevo.v1153api1.symbol.SasExpanderParent;
import zaltevo.v1153api1.symbol.SasExpanderParentType;
import zaltevo.v1153api1.symbol.SasPort;

import java.util.Arrays;
import java.util.logging.Level;

public class SasExpanderInfo extends SasExpander
    implements ManagementObjectVersion
{
	public SasExpanderInfo(SasExpander expander)
	{
		super(expander);
		m_Ref = new ManagementObjectReference(expander.getExpanderRef().getRefToken());
	}
	
	public ControllerInfo getParentController()
	{
	    return m_ParentController;
	}
	
	public EsmInfo getParentEsm()
	{
	    return m_ParentEsm;
	}
	
	public DrawerInfo getParentDrawer()
	{
	    return m_ParentDrawer;
	}
	
	/**
	 * Returns SasExpanderInfo object of the attached SasExpander at port whose index is
	 * parameter 'index' 
	 * If there is no attched device at index 'index', then it returns null.
	 * If the attached device is not a SasExpander, then it returns null;
	 * 
	 * @param index port index of this expander
	 * @param saInfo StorageArrayInfo object
	 * 
	 * @return the expander who is attached to this expander through the port whose 
	 * index is 'index'. If there is no attached expander, then it returns null.
	 */
	public SasExpanderInfo getSasExpanderAtPort(int index, StorageArrayInfo saInfo) {
		
		SasPort sasPort = null;
		ComponentRef sasExpanderRef = null;
		SasExpanderInfo attachedSasExpander = null;
		
		if (index >= getExpanderPorts().length || index < 0)
		{
			TRACECOMPONENT.println(Level.INFO, " Wrong index value is submitted to SasExpanderInfo.getExpanderAtPort");
			return null;
		}
		try
		{
			sasPort = getExpanderPorts()[index];
			int sasAttachedDeviceType = sasPort.getAttachedDevice().getSasAttachedDeviceData().getType().getValue();
			
			// 3: attached device is an expander
			if (sasAttachedDeviceType != 3)
			{
				return null;
			}
			
			sasExpanderRef = sasPort.getAttachedDevice().getSasAttachedDeviceData().getExpander();
			
			attachedSasExpander = saInfo.getSasExpanderFor(sasExpanderRef);
			
			return attachedSasExpander;
		}
		catch (NullPointerException e)
		{
	        TRACECOMPONENT.println(Level.INFO, " Null Pointer Exception while retrieving an attached SasExpander" +
	        " at SasExpanderInfo.getExpanderAtPort");
			TRACECOMPONENT.printStackTrace(Level.WARNING, e);
			return null;
		}
		
	}
	
	
	/**
	 * Returns the controller which is attached to this expander on the port whose array index is 'index'.
	 * If there is no attached device of the type controller, then it returns null.
	 * If the attached device is not a controller, then it returns null.
	 * 
	 * @param index port index of this expander
	 * @param saInfo StorageArrayInfo object
	 * 
	 * @return the controller who is attached to this expander through the port whose index is 'index'.
	 * If there is no attached controller or if the attached device is not a controller, then it returns null.
	 */
	public ControllerInfo getControllerInfoAtPort(int index, StorageArrayInfo saInfo) {
		SasPort sasPort = null;
        ControllerRef sasControllerRef = null;
        ControllerInfo attachedController = null;
		
		if (index >= getExpanderPorts().length || index < 0)
		{
			TRACECOMPONENT.println(Level.INFO, " Wrong index value is submitted to SasExpanderInfo.getExpanderAtPort");
			return null;
		}
		
		try
		{
			sasPort = getExpanderPorts()[index];
			
			int sasAttachedDeviceType = sasPort.getAttachedDevice().getSasAttachedDeviceData().getType().getValue();
			
			// 4: local controller, 5: alternate controller
			if (sasAttachedDeviceType == 4)
			{
				sasControllerRef = sasPort.getAttachedDevice().getSasAttachedDeviceData().getLocalController();
				attachedController = saInfo.getControllerInfoFor(sasControllerRef);
				
				return attachedController;
			}
			else if (sasAttachedDeviceType == 5)
			{
				sasControllerRef = sasPort.getAttachedDevice().getSasAttachedDeviceData().getAlternateController();
				attachedController = saInfo.getControllerInfoFor(sasControllerRef);
				
				return attachedController;
			}
			
    		return null;    //There is no attached or an attached device is not a controller
		}
		catch (NullPointerException e)
		{
	        TRACECOMPONENT.println(Level.INFO, " Null Pointer Exception while retrieving an attached Controller" +
	        " at SasExpanderInfo.getControllerInfoAtPort");
			TRACECOMPONENT.printStackTrace(Level.WARNING, e);
			return null;
		}
	}

	
   public boolean equals(Object otherSasExpander)
    {
        if (!(otherSasExpander instanceof SasExpanderInfo))
            return false;
        
        if (Arrays.equals(this.m_Ref.getRawRef(),
                        ((SasExpanderInfo) otherSasExpander).getReference().getRawRef()))
            return true;
        
        return false;
    }
	
	@Override
	public ManagementObjectReference getReference()
	{
		return m_Ref;
	}
	
    @Override
    public boolean isRoot() 
    {
        return false;
    }

	@Override
	public void swizzleReferences(ObjectGraph objectGraph)
	{
	    ManagementObjectReference ref;
	    
        SasExpanderParent parent = getParent();
        
	    // parent type 2: controller, 3: ESM, 4: drawer
	    if (parent.getExpanderParentType().getValue() == SasExpanderParentType.SAS_EXPANDER_PARENT_CONTROLLER)
	    {
	        if (m_ParentController == null)
	        {
	            ref = new ManagementObjectReference(parent.getParentController().getRefToken());
	            m_ParentController = (ControllerInfo) objectGraph.resolveReference(ref);
	            if (m_ParentController != null)
	                m_ParentController.swizzleReferences(objectGraph);
            }
        }
        else if (parent.getExpanderParentType().getValue() == SasExpanderParentType.SAS_EXPANDER_PARENT_ESM)
        {
            if (m_ParentEsm == null)
            {
                ref = new ManagementObjectReference(parent.getParentEsm().getRefToken());
                m_ParentEsm = (EsmInfo) objectGraph.resolveReference(ref);
                if (m_ParentEsm != null)
                    m_ParentEsm.swizzleReferences(objectGraph);
            }
        }
        else if (parent.getExpanderParentType().getValue() == SasExpanderParentType.SAS_EXPANDER_PARENT_DRAWER)
        {
            if (m_ParentDrawer == null)
            {
                ref = new ManagementObjectReference(parent.getParentDrawer().getRefToken());
                m_ParentDrawer = (DrawerInfo) objectGraph.resolveReference(ref);
                if (m_ParentDrawer != null)
                    m_ParentDrawer.swizzleReferences(objectGraph);
            }
        }
	}
	
	private ManagementObjectReference m_Ref;
    private ControllerInfo m_ParentController = null;
    private EsmInfo m_ParentEsm = null;
    private DrawerInfo m_ParentDrawer = null;
	
	private static final TraceComponent TRACECOMPONENT = Trace.getComponent(79);
}
