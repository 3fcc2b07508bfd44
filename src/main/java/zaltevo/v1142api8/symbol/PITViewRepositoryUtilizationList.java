/*
 * Packs a list of repository utilization entries into one XDR body: a byte length, an entry count,
 * then each entry with its own length-prefixed encoding. Decoding rebuilds the array from that
 * count, creating each entry before filling it.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
    Description: This class defines a list of PiT view repository utilization entries.
 */

public class PITViewRepositoryUtilizationList implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    
    public PITViewRepositoryUtilizationList()
    {
    }

    /**
     * The array reference is shared, so changes to its entries show in both objects.
     */
    public PITViewRepositoryUtilizationList(PITViewRepositoryUtilizationList original)
    {
        repositoryUtilization = original.repositoryUtilization;
    }

    private PITViewRepositoryUtilization[] repositoryUtilization;
    public PITViewRepositoryUtilization[] getRepositoryUtilization()
    {
        return repositoryUtilization;
    }

    public void setRepositoryUtilization(PITViewRepositoryUtilization[] _x)
    {
        repositoryUtilization = _x;
    }

    /**
    	*
    		Encode the data for transmission via XDR
    	*
    */
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _base = xdrs.prepareLength();
        // A null array is sent as count 0, and the loop then writes nothing. Every element of a
        // non-null array must be set, since each one encodes itself.
        int _cnt = repositoryUtilization == null ? 0 : repositoryUtilization.length;
        xdrs.putInt(_cnt);
      for(int _i = 0; _i < _cnt; _i++)
        repositoryUtilization[_i].xdrEncode(xdrs);
        
        xdrs.setLength(_base);
    }

    /**
    	*
    		Decode the data received via XDR
    	*
    */
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
      if(xdrs.getPosition() < _last)
        {
        // The count read here sizes a new array, so 2 entries on the wire yield an array of length
        // 2. An empty body leaves the field unchanged, which is null by default.
        int _cnt = xdrs.getInt();
        repositoryUtilization = new PITViewRepositoryUtilization[_cnt];
          for(int _i = 0; _i < _cnt; _i++)
        {
            repositoryUtilization[_i] = new PITViewRepositoryUtilization();
            repositoryUtilization[_i].xdrDecode(xdrs);
        }
        
        }
        
        xdrs.skip(_last - xdrs.getPosition());
    }

}
