package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Defines an event control options. Default options are defined
 * for all events.  And options can also be specified specifically for
 * OEM events.
 */
public class EventControl implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;



	/**
	 * No-arg constructor.
	 */
	public EventControl() {
	}



	/**
	 * Copy constructor.
	 */
	public EventControl( EventControl original) {
		oemPriority = original.oemPriority;
		defaultNeedsAttention = original.defaultNeedsAttention;
		defaultSendAlert = original.defaultSendAlert;
		defaultVisibility = original.defaultVisibility;
		oemNeedsAttention = original.oemNeedsAttention;
		oemSendAlert = original.oemSendAlert;
		oemVisibility = original.oemVisibility;
		collectSupportBundle = original.collectSupportBundle;
		priorityCaseCreationTrigger = original.priorityCaseCreationTrigger;
	}



	private EventPriority oemPriority = new EventPriority();


	/**
	 * Retrieve field [event-priority{0}] <br>
	 * The priority level for OEM events.  This
	 * value only applies to OEM events; it is
	 * ignored for Standard (i.e., Non-OEM)
	 * events.
	 */
	public EventPriority getOemPriority()
	{
		return oemPriority;
	}



	/**
	 * Sets the field [event-priority{0}].
	 * @see #getOemPriority()
	 */
	public void setOemPriority( EventPriority _x)
	{
		oemPriority = _x;
	}


	private boolean defaultNeedsAttention;


	/**
	 * Retrieve field [boolean{0}] <br>
	 * If set to true; problems causing this event are not fixed
	 * by removal of the event.  A problem exists which operator
	 * intervention is required to correct and any future indications
	 * of this problem must be logged.  If set to false; the problem is
	 * "possibly transient" and an operator is not immediately needed.
	 * If a possibly transient problem occurs multiple times; then
	 * an operator is required.  A false setting means that when
	 * all problems causing the event have been resolved the event
	 * should be removed. An operator is not needed.
	 * <br>
	 */
	public boolean getDefaultNeedsAttention()
	{
		return defaultNeedsAttention;
	}



	/**
	 * Sets the field [boolean{0}].
	 * @see #getDefaultNeedsAttention()
	 */
	public void setDefaultNeedsAttention( boolean _x)
	{
		defaultNeedsAttention = _x;
	}


	private boolean defaultSendAlert;


	/**
	 * Retrieve field [boolean{0}] <br>
	 * If set to true, send alert to support recipients.
	 * If set as false, immediate e-mail is not sent.
	 * The event may be included in a daily digest.
	 * <br>
	 */
	public boolean getDefaultSendAlert()
	{
		return defaultSendAlert;
	}



	/**
	 * Sets the field [boolean{0}].
	 * @see #getDefaultSendAlert()
	 */
	public void setDefaultSendAlert( boolean _x)
	{
		defaultSendAlert = _x;
	}


	private boolean defaultVisibility;


	/**
	 * Retrieve field [boolean{0}] <br>
	 * If set to true, event is suitable for display in the Major Event
	 * Log (which is visible to the customer) when it occurs.
	 * If set to false, the event is not suitable for display in MEL.
	 * <br>
	 */
	public boolean getDefaultVisibility()
	{
		return defaultVisibility;
	}



	/**
	 * Sets the field [boolean{0}].
	 * @see #getDefaultVisibility()
	 */
	public void setDefaultVisibility( boolean _x)
	{
		defaultVisibility = _x;
	}


	private EventControlOverride oemNeedsAttention = new EventControlOverride();


	/**
	 * Retrieve field [event-control-override{0}] <br>
	 * Overrides [default.needs-attention].  This
	 * value only applies to OEM events; it is
	 * ignored for Standard (i.e., Non-OEM)
	 * events.
	 */
	public EventControlOverride getOemNeedsAttention()
	{
		return oemNeedsAttention;
	}



	/**
	 * Sets the field [event-control-override{0}].
	 * @see #getOemNeedsAttention()
	 */
	public void setOemNeedsAttention( EventControlOverride _x)
	{
		oemNeedsAttention = _x;
	}


	private EventControlOverride oemSendAlert = new EventControlOverride();


	/**
	 * Retrieve field [event-control-override{0}] <br>
	 * Overrides [default.send-alert].  This
	 * value only applies to OEM events; it is
	 * ignored for Standard (i.e., Non-OEM)
	 * events.
	 */
	public EventControlOverride getOemSendAlert()
	{
		return oemSendAlert;
	}



	/**
	 * Sets the field [event-control-override{0}].
	 * @see #getOemSendAlert()
	 */
	public void setOemSendAlert( EventControlOverride _x)
	{
		oemSendAlert = _x;
	}


	private EventControlOverride oemVisibility = new EventControlOverride();


	/**
	 * Retrieve field [event-control-override{0}] <br>
	 * Overrides [default.visibility].  This
	 * value only applies to OEM events; it is
	 * ignored for Standard (i.e., Non-OEM)
	 * events.
	 */
	public EventControlOverride getOemVisibility()
	{
		return oemVisibility;
	}



	/**
	 * Sets the field [event-control-override{0}].
	 * @see #getOemVisibility()
	 */
	public void setOemVisibility( EventControlOverride _x)
	{
		oemVisibility = _x;
	}


	private boolean collectSupportBundle;


	/**
	 * Retrieve field [boolean{0}] <br>
	 * If set to true, it indicates that the controller should
	 * perform a state dump collection to be included
	 * in a support bundle. If false, the controller will not collect a
	 * dump but the event itself will still be included in a support
	 * bundle.
	 * <br>
	 */
	public boolean getCollectSupportBundle()
	{
		return collectSupportBundle;
	}



	/**
	 * Sets the field [boolean{0}].
	 * @see #getCollectSupportBundle()
	 */
	public void setCollectSupportBundle( boolean _x)
	{
		collectSupportBundle = _x;
	}


	private boolean priorityCaseCreationTrigger;


	/**
	 * Retrieve field [boolean{0}] <br>
	 * If set to true, it means that the controller should
	 * trigger a core dump and have it uploaded to customer's
	 * support site. The dump action is further dependent on
	 * user-settable options which determines which controller
	 * gets dumped (i.e. either the one embedded in the storage
	 * array or the one which is located in the fault region
	 * (if the fault region is only populated by one)).
	 * <br>
	 */
	public boolean getPriorityCaseCreationTrigger()
	{
		return priorityCaseCreationTrigger;
	}



	/**
	 * Sets the field [boolean{0}].
	 * @see #getPriorityCaseCreationTrigger()
	 */
	public void setPriorityCaseCreationTrigger( boolean _x)
	{
		priorityCaseCreationTrigger = _x;
	}



	/**
	 * Serialize this instance.
	 */
	public void xdrEncode(XDROutputStream xdrs ) 
	  throws RPCError
	{
		int _base = xdrs.prepareLength();
		oemPriority.xdrEncode(xdrs);
		xdrs.putBoolean(defaultNeedsAttention);
		xdrs.putBoolean(defaultSendAlert);
		xdrs.putBoolean(defaultVisibility);
		oemNeedsAttention.xdrEncode(xdrs);
		oemSendAlert.xdrEncode(xdrs);
		oemVisibility.xdrEncode(xdrs);
		xdrs.putBoolean(collectSupportBundle);
		xdrs.putBoolean(priorityCaseCreationTrigger);
		xdrs.setLength(_base);
		
	}


	/**
	 * Deserialize this instance.
	 */
	public void xdrDecode(XDRInputStream xdrs ) 
	  throws RPCError
	{
		int _len = xdrs.getInt();
		int _last = _len + xdrs.getPosition();
		if ( xdrs.getPosition() < _last ) {
			oemPriority.xdrDecode(xdrs);
		}
		if ( xdrs.getPosition() < _last ) {
			defaultNeedsAttention = xdrs.getBoolean();
		}
		if ( xdrs.getPosition() < _last ) {
			defaultSendAlert = xdrs.getBoolean();
		}
		if ( xdrs.getPosition() < _last ) {
			defaultVisibility = xdrs.getBoolean();
		}
		if ( xdrs.getPosition() < _last ) {
			oemNeedsAttention.xdrDecode(xdrs);
		}
		if ( xdrs.getPosition() < _last ) {
			oemSendAlert.xdrDecode(xdrs);
		}
		if ( xdrs.getPosition() < _last ) {
			oemVisibility.xdrDecode(xdrs);
		}
		if ( xdrs.getPosition() < _last ) {
			collectSupportBundle = xdrs.getBoolean();
		}
		if ( xdrs.getPosition() < _last ) {
			priorityCaseCreationTrigger = xdrs.getBoolean();
		}
		xdrs.skip( _last - xdrs.getPosition() );
	}


}

// End of EventControl.java
