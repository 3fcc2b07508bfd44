/*
 * Pairs a long repository usage figure with a SnapshotRef and serialises both as a length-prefixed
 * XDR record, with the long first.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class RepositoryUtilization implements XDRType,SYMbolAPIConstants
{
    private static final long serialVersionUID=1L ;
    public RepositoryUtilization(){}

    /**
     * The copy shares the same SnapshotRef instance, while repositoryUsage, a primitive, is copied
     * by value.
     */
    public RepositoryUtilization(RepositoryUtilization original)
    {
        repositoryUsage=original.repositoryUsage;
        snapRef=original.snapRef;
    }

    private long repositoryUsage;
    public long getRepositoryUsage(){return repositoryUsage;}
    public void setRepositoryUsage(long _x){repositoryUsage=_x;}
    private SnapshotRef snapRef=new SnapshotRef();
    public SnapshotRef getSnapRef(){return snapRef;}
    public void setSnapRef(SnapshotRef _x){snapRef=_x;}
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _base=xdrs.prepareLength();
        xdrs.putLong(repositoryUsage);
        snapRef.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        // If the declared length is 0, neither field is read and both keep their current values;
        // with a short record only repositoryUsage may be set and snapRef keeps its old contents.
        int _last=xdrs.getInt()+xdrs.getPosition();
        if(xdrs.getPosition()<_last)repositoryUsage=xdrs.getLong();
        if(xdrs.getPosition()<_last)snapRef.xdrDecode(xdrs);
        xdrs.skip(_last-xdrs.getPosition());
    }

}
