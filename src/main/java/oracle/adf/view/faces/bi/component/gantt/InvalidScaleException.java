package oracle.adf.view.faces.bi.component.gantt;

import javax.faces.FacesException;

/**
 * An unchecked FacesException that carries only a message text.
 */
public class InvalidScaleException extends FacesException {
    public InvalidScaleException(String msg)
    {
        super(msg);
    }
    
    private static final long serialVersionUID = 1L;
}
