/*
 * Pairs a list of volume references with one set of cache settings: cwob, mirror, read-cache and
 * write-cache flags, a CacheFlushModifier and a read-ahead multiplier. xdrEncode writes the list,
 * the four flags, the modifier and the multiplier in that order inside a length-prefixed body.
 * xdrDecode reads the same order and stops at the body's end. Fields past that end keep their
 * earlier values, and unread bytes are skipped.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class VolumeListCacheParamsUpdateDescriptor implements XDRType, SYMbolAPIConstants
{
    private static final long      serialVersionUID  = 1L;

    /**
     * Both nested objects are built at construction because the encode and decode methods call
     * them with no null check; xdrDecode fills these existing instances in place.
     */
    private AbstractVolRefList     volumeRefList     = new AbstractVolRefList();
    private boolean                cwob;
    private boolean                mirrorEnable;
    private boolean                readCacheEnable;
    private boolean                writeCacheEnable;
    private CacheFlushModifier     cacheFlushModifier = new CacheFlushModifier();
    private int                    readAheadMultiplier;
    public VolumeListCacheParamsUpdateDescriptor()
    {
    }
    /**
     * Copies references, so this descriptor and pArg share one volume list and one
     * CacheFlushModifier; decoding into either changes what the other sees.
     */
    public VolumeListCacheParamsUpdateDescriptor(VolumeListCacheParamsUpdateDescriptor pArg)
    {
        volumeRefList = pArg.volumeRefList;
        cwob = pArg.cwob;
        mirrorEnable = pArg.mirrorEnable;
        readCacheEnable = pArg.readCacheEnable;
        writeCacheEnable = pArg.writeCacheEnable;
        cacheFlushModifier = pArg.cacheFlushModifier;
        readAheadMultiplier = pArg.readAheadMultiplier;
    }
    public AbstractVolRefList getVolumeRefList()
    {
        return volumeRefList;
    }
    public void setVolumeRefList(AbstractVolRefList pArg)
    {
        volumeRefList = pArg;
    }
    public boolean getCwob()
    {
        return cwob;
    }
    public void setCwob(boolean pArg)
    {
        cwob = pArg;
    }
    public boolean getMirrorEnable()
    {
        return mirrorEnable;
    }
    public void setMirrorEnable(boolean pArg)
    {
        mirrorEnable = pArg;
    }
    public boolean getReadCacheEnable()
    {
        return readCacheEnable;
    }
    public void setReadCacheEnable(boolean pArg)
    {
        readCacheEnable = pArg;
    }
    public boolean getWriteCacheEnable()
    {
        return writeCacheEnable;
    }
    public void setWriteCacheEnable(boolean pArg)
    {
        writeCacheEnable = pArg;
    }
    public CacheFlushModifier getCacheFlushModifier()
    {
        return cacheFlushModifier;
    }
    public void setCacheFlushModifier(CacheFlushModifier pArg)
    {
        cacheFlushModifier = pArg;
    }
    public int getReadAheadMultiplier()
    {
        return readAheadMultiplier;
    }
    public void setReadAheadMultiplier(int pArg)
    {
        readAheadMultiplier = pArg;
    }
    public void xdrEncode(XDROutputStream pXdrOutputStream) throws RPCError
    {
        // This order is the wire format: the four booleans sit between the two nested types and
        // readAheadMultiplier comes last, matching xdrDecode step for step.
        int _marker = pXdrOutputStream.prepareLength();
        {
            volumeRefList.xdrEncode(pXdrOutputStream);
            pXdrOutputStream.putBoolean(cwob);
            pXdrOutputStream.putBoolean(mirrorEnable);
            pXdrOutputStream.putBoolean(readCacheEnable);
            pXdrOutputStream.putBoolean(writeCacheEnable);
            cacheFlushModifier.xdrEncode(pXdrOutputStream);
            pXdrOutputStream.putInt(readAheadMultiplier);
        }
        pXdrOutputStream.setLength(_marker);
    }
    public void xdrDecode(XDRInputStream pXdrInputStream) throws RPCError
    {
        // For example, if the length is 36 and the position just after reading it is 204, _endPos
        // is 240 and every read below is measured against 240.
        int _endPos = pXdrInputStream.getInt() + pXdrInputStream.getPosition();
        {
            if (pXdrInputStream.getPosition() < _endPos)
            {
                volumeRefList.xdrDecode(pXdrInputStream);
            }
            if (pXdrInputStream.getPosition() < _endPos)
            {
                cwob = pXdrInputStream.getBoolean();
            }
            if (pXdrInputStream.getPosition() < _endPos)
            {
                mirrorEnable = pXdrInputStream.getBoolean();
            }
            if (pXdrInputStream.getPosition() < _endPos)
            {
                readCacheEnable = pXdrInputStream.getBoolean();
            }
            if (pXdrInputStream.getPosition() < _endPos)
            {
                writeCacheEnable = pXdrInputStream.getBoolean();
            }
            if (pXdrInputStream.getPosition() < _endPos)
            {
                cacheFlushModifier.xdrDecode(pXdrInputStream);
            }
            // readAheadMultiplier is the last field, so a body that ends right after the modifier
            // leaves it at its earlier value, zero on a new object.
            if (pXdrInputStream.getPosition() < _endPos)
            {
                readAheadMultiplier = pXdrInputStream.getInt();
            }
        }
        // Consumes any bytes after the last known field so the stream stands at _endPos for
        // whatever follows.
        pXdrInputStream.skip(_endPos - pXdrInputStream.getPosition());
    }
}
