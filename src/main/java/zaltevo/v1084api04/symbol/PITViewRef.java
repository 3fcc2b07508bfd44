package zaltevo.v1084api04.symbol;

/**
 * Reference to a Series of Pointin-Time (&quot;PiT&quot;) image 'view'.  A view may be either an individual PiT image, or a <em>consistency group</em> of PiT images. 
 */
public class  PITViewRef extends HighLevelVolRef {
	private static final long serialVersionUID = 1L;

	public PITViewRef() { 
		super();
	}
	public PITViewRef(PITViewRef arg) { 
		super(arg);
	}
}
