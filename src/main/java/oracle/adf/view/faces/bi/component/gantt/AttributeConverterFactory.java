/*
 * Abstract factory that supplies a JSF Converter for one named attribute.
 */
package oracle.adf.view.faces.bi.component.gantt;

import javax.faces.convert.Converter;

public abstract class AttributeConverterFactory  
{
    public abstract Converter
            getAttributeConverter(String pAttribute);
}
