package oracle.adf.view.faces.bi.component.attributeGroups;

/**
 * Gives the attribute values of a group, ahead of the rules and the ramps of an attribute
 * groups component. The application hands one in; a null answer leaves the value to the rules.
 */
public interface AttributeProvider
{
    /** A color such as "#336699". */
    public String getColor(String group);

    /**
     * A shape name. A null answer leaves the shape to the rules.
     */
    public String getShape(String group);

    public String getPattern(String group);

    /** A number, such as "1.5". */
    public String getScaleX(String group);

    /** A number, such as "1.5". */
    public String getScaleY(String group);

    /** A number between 0 and 1. */
    public String getOpacity(String group);
}
