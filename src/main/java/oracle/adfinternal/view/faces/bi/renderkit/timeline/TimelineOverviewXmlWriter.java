/*
 * Turns a timeline's overview child into one "timelineOverview" XML element for the client. The
 * constructor caches the parent timeline, the rendering context, a Calendar in the timeline's zone
 * and locale, the adjusted start and end times and the orientation, and every later method reads
 * these. writeXml is the entry point. It first writes plain and skin-derived attributes, then the
 * ticks, markers and formatted time ranges as child elements. Markers come from a visit callback
 * that walks each series' rows and calls writeMarkerXml. The callback keeps any IOException so
 * renderMarkers can rethrow it after the visit.
 */
package oracle.adfinternal.view.faces.bi.renderkit.timeline;

import java.io.IOException;
import java.io.Writer;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import javax.faces.component.UIComponent;
import javax.faces.component.visit.VisitCallback;
import javax.faces.component.visit.VisitContext;
import javax.faces.component.visit.VisitResult;
import javax.faces.context.FacesContext;

import oracle.adf.view.faces.bi.component.common.UIMarker;
import oracle.adf.view.faces.bi.component.gantt.CustomTimeScale;
import oracle.adf.view.faces.bi.component.gantt.GanttCalendar;
import oracle.adf.view.faces.bi.component.gantt.TimeAxis;
import oracle.adf.view.faces.bi.component.gantt.TimeAxisDateFormat;
import oracle.adf.view.faces.bi.component.timeline.FormattedTimeRange;
import oracle.adf.view.faces.bi.component.timeline.UITimeline;
import oracle.adf.view.faces.bi.component.timeline.UITimelineItem;
import oracle.adf.view.faces.bi.component.timeline.UITimelineSeries;
import oracle.adfinternal.view.faces.bi.renderkit.common.xml.ComponentXmlWriter;

import org.apache.myfaces.trinidad.context.RenderingContext;
import org.apache.myfaces.trinidad.render.CoreRenderer;
import org.apache.myfaces.trinidad.skin.Skin;
import org.apache.myfaces.trinidad.util.CollectionUtils;

/**
 * ComponentXmlWriter for Timeline Overview component.
 */
public class TimelineOverviewXmlWriter 
  extends ComponentXmlWriter
{
  /**
   * @param overview the overview component, a child of the timeline
   * @param writer the writer to write the xml to
   */
  public TimelineOverviewXmlWriter(
    UIComponent overview,
    Writer      writer) 
  {
    super(writer);
      
    m_overview = overview;
    // The overview's parent must be a UITimeline, or this cast throws ClassCastException; all
    // timeline data is read through this field.
    m_timeline = (UITimeline)m_overview.getParent();
    m_renderingContext = RenderingContext.getCurrentInstance();
    // This calendar is used only by writeMarkerXml to turn item dates into milliseconds, and each
    // marker reuses it.
    m_calendar = Calendar.getInstance(
      TimelineRendererUtils.getTimeZone(m_timeline, m_renderingContext),
      TimelineRendererUtils.getLocale(m_renderingContext));
    // These bounds limit both the tick loop in renderTimeAxis and the rows the visit callback
    // keeps, so ticks and markers cover the same span.
    m_adjustedStartTime = TimelineRendererUtils.getAdjustedStartTime(m_timeline);
    m_adjustedEndTime = TimelineRendererUtils.getAdjustedEndTime(m_timeline);
    // In vertical orientation, shape and scale attributes are left out both for skin defaults and
    // for individual markers.
    m_vertical = TimelineRendererUtils.isVertical(m_timeline);
  }

  /**
   * Joins the ids of the direct UITimelineSeries children with single spaces, in child order. For
   * children series "s1", a non-series, then series "s2" the result is "s1 s2". The separator is
   * added only once something has already been appended, and the result is an empty string when no
   * series child exists.
   */
  private String getSeriesIds()
  {
    StringBuilder _ids = new StringBuilder();
      
    List<UIComponent> _children = m_timeline.getChildren();
    for(int i=0; i<_children.size(); i++)
    {
      UIComponent _child = _children.get(i);
      if(_child instanceof UITimelineSeries)
      {
        if(_ids.length() > 0)
          _ids.append(" ");
        _ids.append(_child.getId());
      }
    }
      
    return _ids.toString();
  }
    
  public void writeXml() 
    throws IOException
  {
    startElement("timelineOverview");
    // The fetch start is dereferenced with getTime below, so the timeline must supply one. It
    // feeds "renstart", while "start" and "end" use the adjusted bounds.
    Date _renderStartTime = m_timeline.getFetchStartTime();
    int _width = TimelineRendererUtils.getWidth(m_renderingContext,
      m_timeline);
    
    //write out attributes for timeline
    writeAttribute("renstart", _renderStartTime.getTime());
    writeAttribute("start", m_adjustedStartTime.getTime());
    writeAttribute("end", m_adjustedEndTime.getTime());
    writeAttribute("width", _width);
      
    // "ocd" is written only when the timeline has a current time; otherwise the attribute is
    // absent.
    if (m_timeline.getCurrentTime() != null)
      writeAttribute("ocd", m_timeline.getCurrentTime().getTime());
    writeAttribute("orn", m_timeline.getOrientation());
    writeAttribute("ovp", "below"); // Right now this will always be below the main scale
    writeAttribute("selmode", m_timeline.getItemSelection());
    writeAttribute("rtl", m_renderingContext.isRightToLeft());
    
    // output the ids of child series components
    writeAttribute("sid", getSeriesIds());
      
    // renderAllMarkerBorderStyles writes only attributes, so it runs while timelineOverview is
    // still the open element, before the first child element ("ticks") is started.
    renderAllMarkerBorderStyles();
    renderTimeAxis();
    renderMarkers();
    renderFormattedTimeRanges();
    endElement();
  }
    
  /**
   * Writes a "markers" element holding one "ti" element per marker. Design time and runtime take
   * different paths.
   */
  private void renderMarkers() 
    throws IOException
  {
    FacesContext _context = FacesContext.getCurrentInstance();
    VisitContext _visitContext = VisitContext.createVisitContext(_context);
    // One callback is shared by every series, so its stored exception is checked after each visit.
    TimelineSeriesVisitCallback _callback = new TimelineSeriesVisitCallback();
    startElement("markers");
      
    // At design time no rows are iterated. For each series, only the first direct UITimelineItem
    // child is written, with the fixed row key "0", so each series gives at most one marker.
    if (m_renderingContext.isDesignTime())
    {
      List<UIComponent> _children = m_timeline.getChildren();
      for(int i=0; i<_children.size(); i++)
      {
        if(_children.get(i) instanceof UITimelineSeries)
        {
          UIComponent _timelineSeries = _children.get(i);
          List<UIComponent> _series = _timelineSeries.getChildren();
          for(int j=0; j<_series.size(); j++)
          {
            if(_series.get(j) instanceof UITimelineItem)
            {
              writeMarkerXml((UITimelineItem)_series.get(j),"0");
              break;
            }
          }
        }
      }
    }
    else
    {
      List<UIComponent> _children = m_timeline.getChildren();
      for(int i=0; i<_children.size(); i++)
      {
        if(_children.get(i) instanceof UITimelineSeries)
        {        
          UIComponent _timelineSeries = _children.get(i);
          // visitTree calls the callback for this series. If the callback caught an IOException,
          // it is rethrown here, and the remaining series are not visited.
          _timelineSeries.visitTree(_visitContext, _callback);
          if (_callback.getException() != null)
            throw _callback.getException();
        }
      }
    }
      
    endElement();
  }
 
  /**
   * Writes one "ti" element for the item's current row. The design-time path and the visit
   * callback both call it; the callback first positions the series on a row, so item getters read
   * that row's data.
   */
  public void writeMarkerXml(UITimelineItem item, String clientRowKey) 
    throws IOException
  {
    Date _date = TimelineRendererUtils.getValue(item);
    // At runtime the callback has already dropped rows without a date. At design time a missing
    // value falls back to the timeline start, so _date must be non-null by the time it reaches the
    // calendar.
    if (_date == null && m_renderingContext.isDesignTime())
      _date = m_timeline.getStartTime();
      
    startElement("ti");
    writeAttribute("rk", clientRowKey);

    String _itemId = item.getClientId(FacesContext.getCurrentInstance());
    writeAttribute("tid", _itemId);

    // setTime followed by getTimeInMillis yields the same epoch millisecond as _date.getTime();
    // the shared calendar is overwritten on every call.
    m_calendar.setTime(_date);
    long _time = m_calendar.getTimeInMillis();
    writeAttribute("t", _time);
      
    // Get the end date if it exists
    Date _endDate =
      TimelineRendererUtils.getDateValue(item, UITimelineItem.END_TIME_KEY);
    // "et" is written only for items with an end time, so point markers carry "t" alone and
    // duration markers carry both.
    if (_endDate != null)
    {
      m_calendar.setTime(_endDate);
      long _endTime = m_calendar.getTimeInMillis();
      writeAttribute("et", _endTime);
    }
    // Look for overview markers
    UIMarker _marker = (UIMarker)item.getFacet("overviewItem");
    if(_marker != null)
    {
      //Marker Information
      if (!m_vertical)
      {
        if(_marker.getShape() != null)
          writeAttribute("s", _marker.getShape());
        // A scale of exactly 1.0 is not written, so only a non-unit scale is sent.
        if(_marker.getScaleX() != 1.0)
          writeAttribute("sx", _marker.getScaleX());
        if(_marker.getScaleY() != 1.0)
          writeAttribute("sy", _marker.getScaleY());
      }
      if(_marker.getShortDesc() != null)
        writeAttribute("d", _marker.getShortDesc());
      if(_marker.getFillColor() != null)
        writeAttribute("c", "#"+Integer.toHexString(_marker.getFillColor().getRGB()).substring(2));
      // Only the value "none" is sent, as "no"; any other gradient setting writes nothing.
      if("none".equals(_marker.getGradientEffect()))
        writeAttribute("g", "no");
      // Opacity is written only within the inclusive range 0.0 to 1.0. A value such as -1 or 1.5
      // is omitted.
      if(_marker.getOpacity() >= 0.0 && _marker.getOpacity() <= 1.0)
        writeAttribute("o", _marker.getOpacity());

      // "_sd" is false when a marker facet supplied the attributes above and true when the item
      // has no facet, as the "Use defaults" branch below shows.
      writeAttribute("_sd", false);
    }
    else //Use defaults
    {
      writeAttribute("_sd", true);
    }
    //End of marker information
    endElement();
  }
    
  /**
   * Reads skin properties and writes each one as an underscore-prefixed attribute on the
   * still-open timelineOverview element. Every property is cast to String, so a skin value of
   * another type throws ClassCastException.
   */
  private void renderAllMarkerBorderStyles()
    throws IOException
  {
    
    Skin skin = m_renderingContext.getSkin();
    FacesContext _context = FacesContext.getCurrentInstance();
    
    //Timeline overview
      
    // Border properties
    String _borderTopStyle = (String) skin.getProperty(
        "af|dvt-timelineOverview-tr-border-top-style");
    String _borderTopColor = (String) skin.getProperty(
        "af|dvt-timelineOverview-tr-border-top-color");
    writeAttribute("_bts", _borderTopStyle);
    writeAttribute("_btc", _borderTopColor);
      
    // Marker properties
      
    String _fillColor = (String) skin.getProperty(
        "af|dvt-timelineOverview::marker-tr-fill-color");
    String _defaultShape = (String) skin.getProperty(
        "af|dvt-timelineOverview::marker-tr-default-shape");
    String _defaultScaleX = (String) skin.getProperty(
        "af|dvt-timelineOverview::marker-tr-default-scaleX");
    String _defaultScaleY = (String) skin.getProperty(
        "af|dvt-timelineOverview::marker-tr-default-scaleY");
    String _defaultOpacity = (String) skin.getProperty(
        "af|dvt-timelineOverview::marker-tr-default-opacity");
    String _pixelHinting = (String) skin.getProperty(
        "af|dvt-timelineOverview::marker-tr-pixel-hinting");

    writeAttribute("_fc", _fillColor);
    // Default shape and scales are written only in horizontal orientation; fill color, opacity and
    // pixel hinting are written in both.
    if (!m_vertical)
    {
      writeAttribute("_ds", _defaultShape);
      writeAttribute("_dsx", _defaultScaleX);
      writeAttribute("_dsy", _defaultScaleY);
    }
    writeAttribute("_do", _defaultOpacity);
    writeAttribute("_ph", _pixelHinting);
      
    // Background, Window and handle properties
      
    String _windowBackgroundColor = (String) skin.getProperty(
        "af|dvt-timelineOverview::window-tr-background-color");
    String _windowBorderTopStyle = (String) skin.getProperty(
        "af|dvt-timelineOverview::window-tr-border-top-style");
    String _windowBorderRightStyle = (String) skin.getProperty(
        "af|dvt-timelineOverview::window-tr-border-right-style");
    String _windowBorderBottomStyle = (String) skin.getProperty(
        "af|dvt-timelineOverview::window-tr-border-bottom-style");
    String _windowBorderLeftStyle = (String) skin.getProperty(
        "af|dvt-timelineOverview::window-tr-border-left-style");
    String _windowBorderTopColor = (String) skin.getProperty(
        "af|dvt-timelineOverview::window-tr-border-top-color");
    String _windowBorderRightColor = (String) skin.getProperty(
        "af|dvt-timelineOverview::window-tr-border-right-color");
    String _windowBorderBottomColor = (String) skin.getProperty(
        "af|dvt-timelineOverview::window-tr-border-bottom-color");
    String _windowBorderLeftColor = (String) skin.getProperty(
        "af|dvt-timelineOverview::window-tr-border-left-color");

    writeAttribute("_wbc", _windowBackgroundColor);
    writeAttribute("_wbts", _windowBorderTopStyle);
    writeAttribute("_wbrs", _windowBorderRightStyle);
    writeAttribute("_wbbs", _windowBorderBottomStyle);
    writeAttribute("_wbls", _windowBorderLeftStyle);
    writeAttribute("_wbtc", _windowBorderTopColor);
    writeAttribute("_wbrc", _windowBorderRightColor);
    writeAttribute("_wbbc", _windowBorderBottomColor);
    writeAttribute("_wblc", _windowBorderLeftColor);
      
    // Handle Style Properties
    String windowHandleClass;
    // The handle selector depends on orientation, and every handle key is that selector plus a
    // suffix. For example, vertical gives
    // "af|dvt-timelineOverview::window-handle-vertical-tr-fill-color".
    if (m_vertical)
      windowHandleClass = "af|dvt-timelineOverview::window-handle-vertical";
    else
      windowHandleClass = "af|dvt-timelineOverview::window-handle";
      
    String _handleFillColor = (String) skin.getProperty(
                          windowHandleClass + "-tr-fill-color");

    writeAttribute("_hfc", _handleFillColor);
      
    // First check for a background image
    String _handleBackgroundImage = CoreRenderer.toResourceUri(_context, 
      skin.getProperty(windowHandleClass + "-tr-background-image"));
    // Either the background image with "_hw" and "_hh", or the texture color "_htc", is written,
    // never both.
    if (_handleBackgroundImage != null)
    {
      // DEFAULT_HANDLE_IMAGE_WIDTH (3) and DEFAULT_HANDLE_IMAGE_HEIGHT (15) are passed to
      // getIntSkinValue as the defaults for these lookups.
      int _handleWidth = TimelineRendererUtils.getIntSkinValue(m_renderingContext,
              windowHandleClass + "-tr-width", DEFAULT_HANDLE_IMAGE_WIDTH);
      int _handleHeight = TimelineRendererUtils.getIntSkinValue(m_renderingContext,
              windowHandleClass + "-tr-height", DEFAULT_HANDLE_IMAGE_HEIGHT);
    
      writeAttribute("_hbi", _handleBackgroundImage);
      writeAttribute("_hw", _handleWidth);
      writeAttribute("_hh", _handleHeight);
    }
    else
    {
    // No background image so check for texture color
      String _handleTextureColor = (String) skin.getProperty(
                          windowHandleClass + "-tr-texture-color");
      writeAttribute("_htc", _handleTextureColor);
    }

      
    // Other Properties
    String _overviewBackgroundColor = (String) skin.getProperty(
                          "af|dvt-timelineOverview-tr-background-color");
    String _currentTimeIndicatorColor = (String) skin.getProperty(
                          "af|dvt-timelineOverview::current-time-indicator-tr-color");
    String _timeIndicatorColor = (String) skin.getProperty(
                          "af|dvt-timelineOverview::time-indicator-tr-color");
    String _timeAxisBarColor = (String) skin.getProperty(
                          "af|dvt-timelineOverview::timeaxis-bar-tr-color");
    String _timeAxisBarOpacity;
    // The time axis bar opacity uses a separate skin key in vertical orientation, while the bar
    // color key is shared.
    if (m_vertical)
      _timeAxisBarOpacity = (String) skin.getProperty(
                          "af|dvt-timelineOverview::timeaxis-bar-tr-opacity-vertical");
    else
      _timeAxisBarOpacity = (String) skin.getProperty(
                          "af|dvt-timelineOverview::timeaxis-bar-tr-opacity");
      
    writeAttribute("_obc", _overviewBackgroundColor);
    writeAttribute("_ctic", _currentTimeIndicatorColor);
    writeAttribute("_tic", _timeIndicatorColor);
    writeAttribute("_tabc", _timeAxisBarColor);
    writeAttribute("_tabo", _timeAxisBarOpacity);
      
      //Defaults
    String _borderStyle = (String) skin.getProperty(
                          "af|dvt-timelineOverview::marker-tr-border-style");
    String _borderColor = (String) skin.getProperty(
                          "af|dvt-timelineOverview::marker-tr-border-color");
    String _borderWidth = (String) skin.getProperty(
                          "af|dvt-timelineOverview::marker-tr-border-width");
    String _borderOffset = (String) skin.getProperty(
                          "af|dvt-timelineOverview::marker-tr-border-offset");
    String _borderOpacity = (String) skin.getProperty(
                          "af|dvt-timelineOverview::marker-tr-border-opacity");
    String _glowColor = (String) skin.getProperty(
                          "af|dvt-timelineOverview::marker-tr-glow-color");
    String _glowOpacity = (String) skin.getProperty(
                          "af|dvt-timelineOverview::marker-tr-glow-opacity");
    String _durationBorderStyle = (String) skin.getProperty(
                          "af|dvt-timelineOverview::duration-marker-tr-border-style");
    String _durationBorderColor = (String) skin.getProperty(
                          "af|dvt-timelineOverview::duration-marker-tr-border-color");
    String _durationBorderWidth = (String) skin.getProperty(
                          "af|dvt-timelineOverview::duration-marker-tr-border-width");
     
    //Highlight States
    String _highlightBorderStyle = (String) skin.getProperty(
                          "af|dvt-timelineOverview::marker:highlighted-tr-border-style");
    String _highlightBorderColor = (String) skin.getProperty(
                          "af|dvt-timelineOverview::marker:highlighted-tr-border-color");
    String _highlightBorderWidth = (String) skin.getProperty(
                          "af|dvt-timelineOverview::marker:highlighted-tr-border-width");
    String _highlightBorderOffset = (String) skin.getProperty(
                          "af|dvt-timelineOverview::marker:highlighted-tr-border-offset");
    String _highlightBorderOpacity = (String) skin.getProperty(
                          "af|dvt-timelineOverview::marker:highlighted-tr-border-opacity");
    String _highlightGlowColor = (String) skin.getProperty(
                          "af|dvt-timelineOverview::marker:highlighted-tr-glow-color");
    String _highlightGlowOpacity = (String) skin.getProperty(
                          "af|dvt-timelineOverview::marker:highlighted-tr-glow-opacity");
    String _highlightDurationBorderStyle = (String) skin.getProperty(
                          "af|dvt-timelineOverview::duration-marker:highlighted-tr-border-style");
    String _highlightDurationBorderColor = (String) skin.getProperty(
                          "af|dvt-timelineOverview::duration-marker:highlighted-tr-border-color");
    String _highlightDurationBorderWidth = (String) skin.getProperty(
                          "af|dvt-timelineOverview::duration-marker:highlighted-tr-border-width");
      
    //Selected States
    String _selectedBorderStyle = (String) skin.getProperty(
                          "af|dvt-timelineOverview::marker:selected-tr-border-style");
    String _selectedBorderColor = (String) skin.getProperty(
                          "af|dvt-timelineOverview::marker:selected-tr-border-color");
    String _selectedBorderWidth = (String) skin.getProperty(
                          "af|dvt-timelineOverview::marker:selected-tr-border-width");
    String _selectedBorderOffset = (String) skin.getProperty(
                          "af|dvt-timelineOverview::marker:selected-tr-border-offset");
    String _selectedBorderOpacity = (String) skin.getProperty(
                          "af|dvt-timelineOverview::marker:selected-tr-border-opacity");
    String _selectedGlowColor = (String) skin.getProperty(
                          "af|dvt-timelineOverview::marker:selected-tr-glow-color");
    String _selectedGlowOpacity = (String) skin.getProperty(
                          "af|dvt-timelineOverview::marker:selected-tr-glow-opacity");
    String _selectedDurationBorderStyle = (String) skin.getProperty(
                          "af|dvt-timelineOverview::duration-marker:selected-tr-border-style");
    String _selectedDurationBorderColor = (String) skin.getProperty(
                          "af|dvt-timelineOverview::duration-marker:selected-tr-border-color");
    String _selectedDurationBorderWidth = (String) skin.getProperty(
                          "af|dvt-timelineOverview::duration-marker:selected-tr-border-width");
    String _activeSelectedBorderStyle = (String) skin.getProperty(
                          "af|dvt-timelineOverview::marker:selected:active-tr-border-style");
    String _activeSelectedBorderColor = (String) skin.getProperty(
                          "af|dvt-timelineOverview::marker:selected:active-tr-border-color");
    String _activeSelectedBorderWidth = (String) skin.getProperty(
                          "af|dvt-timelineOverview::marker:selected:active-tr-border-width");
    String _activeSelectedBorderOffset = (String) skin.getProperty(
                          "af|dvt-timelineOverview::marker:selected:active-tr-border-offset");
    String _activeSelectedBorderOpacity = (String) skin.getProperty(
                          "af|dvt-timelineOverview::marker:selected:active-tr-border-opacity");
    String _activeSelectedGlowColor = (String) skin.getProperty(
                          "af|dvt-timelineOverview::marker:selected:active-tr-glow-color");
    String _activeSelectedGlowOpacity = (String) skin.getProperty(
                          "af|dvt-timelineOverview::marker:selected:active-tr-glow-opacity");
    String _activeSelectedDurationBorderStyle = (String) skin.getProperty(
                          "af|dvt-timelineOverview::duration-marker:selected:active-tr-border-style");
    String _activeSelectedDurationBorderColor = (String) skin.getProperty(
                          "af|dvt-timelineOverview::duration-marker:selected:active-tr-border-color");
    String _activeSelectedDurationBorderWidth = (String) skin.getProperty(
                          "af|dvt-timelineOverview::duration-marker:selected:active-tr-border-width");
      
    // Attribute names mirror the groups: no prefix for normal, "_h" for highlighted, "_s" for
    // selected and "_as" for active selected. "_hbs" through "_hdbw" are highlight values,
    // separate from the handle's "_hfc", "_hbi", "_hw", "_hh" and "_htc".
    writeAttribute("_bs", _borderStyle);
    writeAttribute("_bc", _borderColor);
    writeAttribute("_bw", _borderWidth);
    writeAttribute("_bof", _borderOffset);
    writeAttribute("_bo", _borderOpacity);
    writeAttribute("_gc", _glowColor);
    writeAttribute("_go", _glowOpacity);
    writeAttribute("_dbs", _durationBorderStyle);
    writeAttribute("_dbc", _durationBorderColor);
    writeAttribute("_dbw", _durationBorderWidth);
      
    writeAttribute("_hbs", _highlightBorderStyle);
    writeAttribute("_hbc", _highlightBorderColor);
    writeAttribute("_hbw", _highlightBorderWidth);
    writeAttribute("_hbof", _highlightBorderOffset);
    writeAttribute("_hbo", _highlightBorderOpacity);
    writeAttribute("_hgc", _highlightGlowColor);
    writeAttribute("_hgo", _highlightGlowOpacity);
    writeAttribute("_hdbs", _highlightDurationBorderStyle);
    writeAttribute("_hdbc", _highlightDurationBorderColor);
    writeAttribute("_hdbw", _highlightDurationBorderWidth);

    writeAttribute("_sbs", _selectedBorderStyle);
    writeAttribute("_sbc", _selectedBorderColor);
    writeAttribute("_sbw", _selectedBorderWidth);
    writeAttribute("_sbof", _selectedBorderOffset);
    writeAttribute("_sbo", _selectedBorderOpacity);
    writeAttribute("_sgc", _selectedGlowColor);
    writeAttribute("_sgo", _selectedGlowOpacity);
    writeAttribute("_sdbs", _selectedDurationBorderStyle);
    writeAttribute("_sdbc", _selectedDurationBorderColor);
    writeAttribute("_sdbw", _selectedDurationBorderWidth);

    writeAttribute("_asbs", _activeSelectedBorderStyle);
    writeAttribute("_asbc", _activeSelectedBorderColor);
    writeAttribute("_asbw", _activeSelectedBorderWidth);
    writeAttribute("_asbof", _activeSelectedBorderOffset);
    writeAttribute("_asbo", _activeSelectedBorderOpacity);
    writeAttribute("_asgc", _activeSelectedGlowColor);
    writeAttribute("_asgo", _activeSelectedGlowOpacity);
    writeAttribute("_asdbs", _activeSelectedDurationBorderStyle);
    writeAttribute("_asdbc", _activeSelectedDurationBorderColor);
    writeAttribute("_asdbw", _activeSelectedDurationBorderWidth);
  }
    
  /**
   * Writes a "ticks" element with one "tick" per step from the adjusted start up to, but not
   * including, the adjusted end. If the axis scale name is a key in the timeline's custom time
   * scales, that custom scale supplies dates and labels; otherwise GanttCalendar and a
   * TimeAxisDateFormat do.
   */
  private void renderTimeAxis() 
    throws IOException
  {
    TimeAxis _timeAxis = TimelineRendererUtils.getTimeAxis(m_overview);
    String _timeScale = _timeAxis.getScale();
    Date _renderStart = m_adjustedStartTime;
    Date _renderEnd = m_adjustedEndTime;

    Date _nextDay;
    GanttCalendar _calendar;
    TimeAxisDateFormat _format;
    CustomTimeScale _custScale = null;
    Map<String, CustomTimeScale> _customTimeScales = m_timeline.getCustomTimeScales();
    if(_customTimeScales != null)
      _custScale = _customTimeScales.get(_timeScale);

    startElement("ticks");

    if (_custScale != null) // Custom time scale
    {
      // The first tick is always at the adjusted start itself, and _nextDay stays one step ahead.
      // For example, a custom scale stepping one day from day 0 to an end at day 3 writes ticks at
      // days 0, 1 and 2, because before() excludes the end.
      _nextDay = _custScale.getNextDate(_renderStart);
      // Both branches call writeTimeAxisStyle after "ticks" is started and before any "tick", so
      // the width and height go on the "ticks" element.
      writeTimeAxisStyle(_timeAxis);
      // The loop ends only when getNextDate moves past the adjusted end.
      while (_renderStart.before(_renderEnd))
      {
        String label = _custScale.getLabel(_renderStart);
        startElement("tick");
        writeAttribute("time", _renderStart.getTime());
        writeAttribute("label", label);
        endElement();
        _renderStart = _nextDay;
        _nextDay = _custScale.getNextDate(_nextDay);
      }
    }
    else // Pre-defined time scale
    {
      _calendar = TimelineRendererUtils.getCalendar(m_renderingContext, m_timeline);
      _format = _timeAxis.getDateFormat();
      // Without a configured date format, one is built from the rendering locale and the timeline
      // time zone, with default style pattern 1.
      if (_format == null)
      {
        _format = new TimeAxisDateFormat(
                        TimelineRendererUtils.getLocale(m_renderingContext),
                        TimelineRendererUtils.getTimeZone(m_timeline, m_renderingContext),
                        false);
        _format.setDefaultStylePattern(1);
      }
      
      // The scale name is converted to GanttCalendar's int code, which the calendar calls below
      // take.
      int _scale = GanttCalendar.convertScale(_timeScale);

      // The second tick is getNextDate applied to adjustDate's result for the start. The first
      // tick stays at the unadjusted start, so its interval to the second can differ from later
      // ones.
      _nextDay = _calendar.getNextDate(
        _calendar.adjustDate(_renderStart, _scale, false), _scale, true);
        
      writeTimeAxisStyle(_timeAxis);
    
      while (_renderStart.before(_renderEnd))
      {
        // Each label comes from the format, given the tick date and the calendar's count for that
        // date at this scale.
        String label = _format.format(_renderStart,
          _calendar.getCount(_renderStart, _scale),
          GanttCalendar.convertScale(_scale));
   
        startElement("tick");
        writeAttribute("time", _renderStart.getTime());
        writeAttribute("label", label);
        endElement();
        _renderStart = _nextDay;
        _nextDay = _calendar.getNextDate(_nextDay, _scale, true);
      }
    }
    endElement();
  }
  
  /**
   * Writes an "ftrs" element with one "ftr" per usable formatted range. Nothing at all, not even
   * "ftrs", is written when the list is null or empty.
   */
  private void renderFormattedTimeRanges() 
    throws IOException
  {
    List<FormattedTimeRange> _formattedTimeRanges =
           m_timeline.getFormattedTimeRanges();

    if (_formattedTimeRanges == null ||
        _formattedTimeRanges.size() <= 0)
      return;
    
    startElement("ftrs");
    for (int i = 0; i < _formattedTimeRanges.size(); i++)
    {
      FormattedTimeRange _filledTimeRange = _formattedTimeRanges.get(i);
      Date _rangeStart = _filledTimeRange.getStartTime();
      Date _rangeEnd = _filledTimeRange.getEndTime();
      String _color = _filledTimeRange.getOverviewColor();
      
      // A range is kept only if both bounds are set and start is strictly before end; equal or
      // reversed bounds are skipped. If every range is skipped, an empty "ftrs" element remains.
      if (_rangeStart != null && _rangeEnd != null
          && _rangeStart.before(_rangeEnd))
      {
        startElement("ftr");
        writeAttribute("rs", _rangeStart.getTime());
        writeAttribute("re", _rangeEnd.getTime());
        
        // "c" is the range's overview color and is omitted when unset.
        if (_color != null)
          writeAttribute("c", _color);
        
        endElement();  
      }
    }
    endElement();  
  }

  /**
   * Splits the inline style on ";" and each entry at its first ":". Only names in _SUPPORT_STYLES
   * are written. For example, "width:400px;color:red;height:50px" writes width="400px" and
   * height="50px" and drops color. Names are not trimmed, so " height:50px" with a leading space
   * is dropped.
   */
  private void writeTimeAxisStyle(TimeAxis timeAxis) 
    throws IOException
  {
    String inlineStyle = timeAxis.getInlineStyle();
    if (inlineStyle == null)
      return;
    //split up the inline style and make sure only the supported styles
    //are being rendered
    StringTokenizer _tokenizer = new StringTokenizer(inlineStyle, ";");
    while (_tokenizer.hasMoreTokens()) 
    {
      String _token = _tokenizer.nextToken();
      int _index = _token.indexOf(':');
      // Entries without a colon are skipped; for "a:b:c" the name is "a" and the value "b:c".
      if (_index < 0)
        continue;
      String _style = _token.substring(0, _index);
      String _value = _token.substring(_index + 1);

      //All the supported attributes are rendered as influencing
      //the overall look and feel of the component, hence transfer
      //them to xml
      if (_SUPPORT_STYLES.contains(_style)) 
        writeAttribute(_style, _value);
    }
  }
    
  /**
   * Turns the long into a decimal string and passes it on to the String overload.
   */
  private void writeAttribute(String attr, long value) 
    throws IOException 
  {
    writeAttribute(attr, Long.toString(value));
  }

  /**
   * Passes the boolean on as "true" or "false".
   */
  private void writeAttribute(String attr, boolean value)
    throws IOException 
  {
    writeAttribute(attr, Boolean.toString(value));
  }

  /**
   * Walks one series' rows and writes a marker for each qualifying row. Returning COMPLETE ends
   * the tree visit after the series itself, so the cast only ever sees the series passed to
   * visitTree.
   */
  private class TimelineSeriesVisitCallback implements VisitCallback
  {
    public VisitResult visit(VisitContext context, UIComponent target)
    {
      UITimelineSeries _timelineSeries = (UITimelineSeries) target;
      // The stamp is a single item component; each setRowIndex call changes the row its getters
      // read.
      UITimelineItem _item = TimelineRendererUtils.getNodeStamp(_timelineSeries);
      int _count = _timelineSeries.getRowCount();

      try
      {
        String _currentGroup = null;
        Date _currentGroupDate = null;
        for (int j = 0; j < _count; j++)
        {
          _timelineSeries.setRowIndex(j);
          Date _date = TimelineRendererUtils.getValue(_item);
          // Rows are skipped when they have no date, fall outside the adjusted bounds (the bounds
          // themselves are kept), or have an invisible item. Skipped rows leave the grouping state
          // as it was.
          if (_date == null ||
              _date.before(m_adjustedStartTime) ||
              _date.after(m_adjustedEndTime) ||
              !_item.isVisible())
            continue;
          // Reset _currentGroup & _currentGroupDate if _date does not match
          if (_currentGroupDate != null && !_currentGroupDate.equals(_date))
          {
            _currentGroup = null;
            _currentGroupDate = null;
          }
          // If group id is the same as the current group skip this item

          String _group = _item.getGroup();
          if (_group != null && _group.trim().length() > 0)
          {
            if (_currentGroup != null)
            {
              if (_group.equals(_currentGroup))
                continue;
            }
            // Set the group and date
            _currentGroup = _group;
            _currentGroupDate = _date;
          }

          // The row key of the current row becomes the marker's "rk" attribute.
          String _clientRowKey = _timelineSeries.getClientRowKey();
          writeMarkerXml(_item, _clientRowKey);
        }
      }
      catch (IOException ex)
      {
        // visit cannot throw a checked exception, so the first IOException ends the row loop and
        // is kept for renderMarkers to rethrow.
        _ex = ex;
      }
      finally
      {
        // restore the row key
        _timelineSeries.setRowKey(null);
      }
      // COMPLETE is returned even after a failure; the stored exception is the only failure
      // signal.
      return VisitResult.COMPLETE;
    }

    IOException getException()
    {
      return _ex;
    }

    /**
     * Stays null until a write fails and is never reset, so the callback is used for one markers
     * element only.
     */
    private IOException _ex;
  }
  /**
   * Every field below is set once in the constructor and read by all the writing methods.
   */
  private UITimeline m_timeline;
  private UIComponent m_overview;
  /**
   * This calendar is shared mutable state: each writeMarkerXml call overwrites its time.
   */
  private Calendar m_calendar;

  private RenderingContext m_renderingContext;

  private Date m_adjustedStartTime;
  private Date m_adjustedEndTime;
  
  private boolean m_vertical;  
  private static final int DEFAULT_HANDLE_IMAGE_WIDTH = 3;
  private static final int DEFAULT_HANDLE_IMAGE_HEIGHT = 15;
    
  /**
   * Only "width" and "height" from the time axis inline style are copied into XML attributes.
   */
  private static final Set<String> _SUPPORT_STYLES = 
                                     CollectionUtils.asUnmodifiableSet(new String[] {
                                       "width", "height"                                     
                               });
}
