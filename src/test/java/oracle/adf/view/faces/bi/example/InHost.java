/*
 * Lets tests run code inside a live JSF request. call stores a Callable under a fresh id and then
 * issues a GET to /inhost, and get starts the embedded server the first time it is needed. On the
 * server's thread, doGet builds a FacesContext and a view root, begins encoding, runs the task and
 * stores its result or throwable under the same id. call then returns that result or rethrows it.
 * The static maps carry tasks and results between the test thread and the request thread.
 */
package oracle.adf.view.faces.bi.example;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.faces.FactoryFinder;
import javax.faces.context.FacesContext;
import javax.faces.context.FacesContextFactory;
import javax.faces.lifecycle.LifecycleFactory;
import javax.servlet.Servlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.myfaces.trinidad.context.RenderingContext;
import org.apache.myfaces.trinidad.render.ExtendedRenderKitService;
import org.apache.myfaces.trinidad.util.Service;
import org.eclipse.jetty.server.Server;

/**
 * Runs test code inside a request of the example's host, started once on a free port: with a
 * FacesContext, a view root and the RenderingContext that Trinidad's render kit makes.
 */
public final class InHost extends HttpServlet
{
  public static <T> T call(Callable<T> task) throws Exception
  {
    int id = _NEXT.incrementAndGet();
    _TASKS.put(id, task);
    get("/inhost?task=" + id);
    // get reads the response to its end, and doGet stores the result before it returns. remove
    // then keeps the map from growing.
    Object result = _RESULTS.remove(id);
    // A failure inside the task comes back as the thrown object and is rethrown here, so an
    // assertion error fails the calling test.
    if (result instanceof Exception)
      throw (Exception) result;
    if (result instanceof Error)
      throw (Error) result;
    @SuppressWarnings("unchecked")
    T value = (T) result;
    return value;
  }

  /** The body of a page of the host. */
  public static synchronized String get(String path) throws Exception
  {
    // Because get is synchronized, concurrent first calls start only one server.
    if (_server == null)
      _server = ExampleServer.start(0, Collections.<String, Class<? extends Servlet>>singletonMap(
        "/inhost", InHost.class));
    HttpURLConnection connection = (HttpURLConnection) new URL(
      "http://localhost:" + ExampleServer.getPort(_server) + ExampleServer.CONTEXT_PATH + path).openConnection();
    try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8"))
    {
      // The \A delimiter makes next() return the whole body at once, and an empty body gives "".
      return in.useDelimiter("\\A").hasNext() ? in.next() : "";
    }
  }

  @Override
  protected void doGet(HttpServletRequest request, HttpServletResponse response)
  {
    // A missing or non-numeric parameter throws here, outside the try, and stores no result, so
    // call would return null.
    int id = Integer.parseInt(request.getParameter("task"));
    FacesContext context = ((FacesContextFactory) FactoryFinder.getFactory(
      FactoryFinder.FACES_CONTEXT_FACTORY)).getFacesContext(
        getServletContext(), request, response,
        ((LifecycleFactory) FactoryFinder.getFactory(FactoryFinder.LIFECYCLE_FACTORY))
          .getLifecycle(LifecycleFactory.DEFAULT_LIFECYCLE));
    try
    {
      // The view root is set before encodeBegin, so both encodeBegin and the task find it through
      // FacesContext.
      context.setViewRoot(context.getApplication().getViewHandler().createView(context, "/inhost.xhtml"));
      Service.getRenderKitService(context, ExtendedRenderKitService.class).encodeBegin(context);
      _RESULTS.put(id, _TASKS.remove(id).call());
    }
    catch (Throwable t)
    {
      // Catching Throwable also hands assertion errors back to call, which rethrows them on the
      // test thread.
      _RESULTS.put(id, t);
    }
    finally
    {
      // Both contexts are released in finally, so a failed task does not leave them bound to the
      // server's thread for the next request.
      if (RenderingContext.getCurrentInstance() != null)
        RenderingContext.getCurrentInstance().release();
      context.release();
    }
  }

  private static Server _server;
  /**
   * _NEXT gives each call its own id, and both maps are keyed by that id.
   */
  private static final AtomicInteger _NEXT = new AtomicInteger();
  private static final Map<Integer, Callable<?>> _TASKS = new ConcurrentHashMap<Integer, Callable<?>>();
  private static final Map<Integer, Object> _RESULTS = new ConcurrentHashMap<Integer, Object>();
}
