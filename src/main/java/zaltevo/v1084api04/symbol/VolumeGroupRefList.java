/*
 * Holds an array of VolumeGroupRef and serializes it as a length-prefixed XDR record: an element
 * count followed by each element's own encoding. Decoding rebuilds the array from that count,
 * inside the record's declared end.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

import java.util.ArrayList;
import java.util.List;

/**
 *	This structure is a list of references to variable-sized VolumeGroupRef objects.
 *
 */
public class VolumeGroupRefList  implements XDRType, SYMbolAPIConstants{

    private static final long serialVersionUID = 1L;


    /**
     *	List of references to variable-sized VolumeGroupRef objects.
     *
     */
	
	private VolumeGroupRef[] volumeGroupRef;
	
	public VolumeGroupRef[]  getVolumeGroupRef() {
		return volumeGroupRef;
	}
	
	public void setVolumeGroupRef(VolumeGroupRef[] volumeGroupRef) {
			this.volumeGroupRef = volumeGroupRef;
	}
	    			
	public VolumeGroupRefList() {
	}
	
	public VolumeGroupRefList(VolumeGroupRefList that) {
		this.volumeGroupRef = that.volumeGroupRef;
	}
		
	public void xdrEncode(XDROutputStream os) throws RPCError
	{
			
		int _length = os.prepareLength();
					

		

		{
				
		int  _count = 0;
		// A null array is written with count zero, so it decodes back as an empty array rather
		// than null.
		if (volumeGroupRef != null)
			_count = volumeGroupRef.length;
		os.putInt(_count);

		for (int _i1 = 0; _i1 < _count; _i1++) {
			volumeGroupRef[_i1].xdrEncode(os);
		}
			
		}
		

		os.setLength(_length);
	}
	
	public void xdrDecode(XDRInputStream is) throws RPCError
	{
			
		int _length = is.getInt();
		int _end = _length + is.getPosition();
			

		
		if (is.getPosition() < _end) {
			int _sizeOf_volumeGroupRef = is.getInt();

			// Initial list capacity is the declared count clamped to the bytes remaining and to
			// zero, so a count far larger than the record, or a negative one, asks for no
			// oversized or invalid capacity. For example, count 1000 with 40 bytes left reserves
			// 40; a negative count makes the loop run zero times.
			int _remaining = Math.max(0, _end - is.getPosition());
			List<VolumeGroupRef> _list = new ArrayList<VolumeGroupRef>(
					Math.max(0, Math.min(_sizeOf_volumeGroupRef, _remaining)));

			for (int i = 0; i < _sizeOf_volumeGroupRef; i++) {
					
				VolumeGroupRef _ref = new VolumeGroupRef();
					
				_ref.xdrDecode(is);
				_list.add(_ref);
			}

			volumeGroupRef = _list.toArray(new VolumeGroupRef[_list.size()]);
		}
			

		is.skip(_end - is.getPosition());
	}
}
