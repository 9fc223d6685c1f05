/*
 * Tests that FilterManager keeps only the first filter added for each id, in order of adding. Also
 * tests that MetricFormat, built with either constructor, reports a height of 2, its display mode,
 * and its style class or fill color, with only STACK counted as stacked.
 */
package oracle.adf.view.faces.bi.component.gantt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FilterAndMetricFormatTest
{
  /**
   * Builds an anonymous Filter that does nothing but return the given id, so two filters differ
   * only by id and identity.
   */
  private static Filter filter(final String id)
  {
    return new Filter()
    {
      public String getId()
      {
        return id;
      }
    };
  }

  @Test
  public void theFirstFilterOfAnIdIsKept()
  {
    FilterManager manager = new FilterManager();
    Filter first = filter(FilterManager.ALL_TASKS_FILTER);
    Filter other = filter("late");
    manager.addFilter(first);
    // This second filter with first's id is dropped, so the list holds two and first keeps its
    // place.
    manager.addFilter(filter(FilterManager.ALL_TASKS_FILTER));
    manager.addFilter(other);
    assertEquals(2, manager.getFilters().size());
    assertSame(first, manager.getFilters().get(0));
    assertSame(other, manager.getFilters().get(1));
  }

  @Test
  public void aMetricFormatHasHeightTwoAndOnlyStackIsStacked()
  {
    MetricFormat stack = new MetricFormat("Hours", "metric", MetricFormat.Display.STACK);
    assertEquals(2, stack.getHeight());
    assertEquals(MetricFormat.Display.STACK, stack.getDisplayAs());
    assertTrue(stack.isStacked());
    assertEquals("metric", stack.getStyleClass());

    MetricFormat bar = new MetricFormat("Cost", "#ff0000", null, "#000000", MetricFormat.Display.BAR);
    assertEquals(2, bar.getHeight());
    assertEquals(MetricFormat.Display.BAR, bar.getDisplayAs());
    assertFalse(bar.isStacked());
    assertEquals("#ff0000", bar.getFillColor());
    // STEPPED_LINE, like BAR, is not stacked.
    assertFalse(new MetricFormat("Load", "metric", MetricFormat.Display.STEPPED_LINE).isStacked());
  }
}
