/*
 * Presents an access volume as a mappable object whose id is the access volume reference, while
 * WWN, controller ids, name and size are fixed values: empty strings, "Access" and zero. Its LUN
 * mappings live in a list that starts empty, so isMapped stays false until setMappings supplies a
 * non-empty list.
 */
package zaltevo.api.model;

import zaltevo.api.symbol.AccessVolume;
import zaltevo.api.symbol.LUNMapping;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class AccessVolumeEx extends AccessVolume implements MappableObject {
    
    /**
     * Returned and replaced by reference, not copied; isMapped assumes this is never null.
     */
    private List<LUNMapping> mappings;


    public AccessVolumeEx() { mappings = new ArrayList<LUNMapping>(); }

    @Override
    public ObjectType getObjectType() {
        return ObjectType.accessVolume;
    }

    @Override
    public String getId() {
        return getAccessVolumeRef();
    }

    @Override
    public String getWwn() {
        return "";
    }

    @Override
    public String getName() {
        return "Access";
    }

    @Override
    public Long getTotalSizeInBytes() {
        return 0L;
    }

    @Override
    public List<LUNMapping> getListOfMappings() {
        return mappings;
    }

    @Override
    public void setMappings(List<LUNMapping> mappings) {
        this.mappings = mappings;
    }

    @Override
    public boolean isMapped() {
        return !mappings.isEmpty();
    }

    @Override
    public String getCurrentControllerId() {
        return "";
    }

    @Override
    public String getPreferredControllerId() {
        return "";
    }
}
