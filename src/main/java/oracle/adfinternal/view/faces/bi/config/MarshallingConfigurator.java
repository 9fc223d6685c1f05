package oracle.adfinternal.view.faces.bi.config;

import javax.faces.context.ExternalContext;

import oracle.adf.view.rich.datatransfer.MarshallingService;

import org.apache.myfaces.trinidad.config.Configurator;

/**
 * Registers the DVT JS decoders with the MarshallingService
 */
public class MarshallingConfigurator extends Configurator
{
  /**
   * Registers certain JS Decoders for data types
   * @param ExternalContext  
   */
  @Override
  public void init(ExternalContext externalContext)
  {
    // The base init runs first, before the marshalling service is looked up.
    super.init(externalContext);
    MarshallingService marshaller = 
      MarshallingService.getCurrentInstance(externalContext);

    // Without a marshalling service nothing is registered, and these client types then have no
    // decoder.
    if (marshaller != null)
    {
      // The Gantt/TaskInfo/Timeline
      marshaller.registerJSDecoder(
        "jsObject", "TaskInfo", GanttJSDecoder.getInstance());
      
      // pivot
      marshaller.registerJSDecoder(
        "jsObject", "AdfPivotTableData", PivotJSDecoder.getInstance());
      
      // map and graph DnD
      marshaller.registerJSDecoder(
        "jsObject", "AdfDvtGraphDragContext", GraphJSDecoder.getInstance());
      // The second argument must match the type segment of each decoder's client flavor, for
      // example "AdfDvtGraphDragContext" in GraphJSDecoder.JS_DATA_FLAVOR_KIND.
      marshaller.registerJSDecoder(
        "jsObject", "AdfDvtMapDragContext", MapJSDecoder.getInstance());
      
      // graph selection
      marshaller.registerJSDecoder(
        "jsObject", "AdfDvtGraphSelectionSet", GraphSelectionJSDecoder.getInstance());
    }
  }
}
