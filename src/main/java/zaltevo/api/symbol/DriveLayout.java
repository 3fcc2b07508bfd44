/*
 * Describes a grid of drive positions as an orientation, a row count, a column count and two
 * traversal orders, with chained setters that return this. The three enum fields start at their
 * __UNDEFINED constant rather than null, so a fresh object has non-null enum values until a caller
 * passes null in.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(389)
public class DriveLayout implements Serializable {

    @ApiModelProperty(value = "Class version", required = true)
    @XmlElement(required = true)
    private DriveOrientation driveOrientation = DriveOrientation.__UNDEFINED;

    /**
     * Primitive counts default to 0 when never set, and nothing here checks that rows or columns
     * are positive, so a 0 by 0 layout is accepted as is.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int numRows;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int numColumns;

    /**
     * Primary and secondary traversals are independent fields, and the class does not require them
     * to differ.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private Traversal primaryTraversal = Traversal.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private Traversal secondaryTraversal = Traversal.__UNDEFINED;

    public DriveOrientation getDriveOrientation() {
        return driveOrientation;
    }

    public DriveLayout setDriveOrientation(DriveOrientation x) {
        this.driveOrientation = x;
        return this;
    }

    public int getNumRows() {
        return numRows;
    }

    public DriveLayout setNumRows(int x) {
        this.numRows = x;
        return this;
    }

    public int getNumColumns() {
        return numColumns;
    }

    public DriveLayout setNumColumns(int x) {
        this.numColumns = x;
        return this;
    }

    public Traversal getPrimaryTraversal() {
        return primaryTraversal;
    }

    public DriveLayout setPrimaryTraversal(Traversal x) {
        this.primaryTraversal = x;
        return this;
    }

    public Traversal getSecondaryTraversal() {
        return secondaryTraversal;
    }

    public DriveLayout setSecondaryTraversal(Traversal x) {
        this.secondaryTraversal = x;
        return this;
    }
}
