package oracle.adf.view.faces.bi.example;

import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.Map;

import javax.servlet.Servlet;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * The example's host: the web application in src/example/webapp, MyFaces with Trinidad, under
 * embedded Jetty on localhost. The port is the system property example.port, 8080 by default.
 */
public class ExampleServer
{
  public static void main(String[] args) throws Exception
  {
    // No extra servlets are added when the example runs on its own.
    Server server = start(Integer.getInteger("example.port", 8080),
                          Collections.<String, Class<? extends Servlet>>emptyMap());
    System.out.println("The example runs at http://localhost:" + getPort(server) + CONTEXT_PATH +
                       "/index.xhtml");
    // This blocks until the server stops.
    server.join();
  }

  /**
   * Starts the host.
   *
   * @param port the port on localhost, or 0 for a free one
   * @param servlets more servlets of the web application, by path
   */
  public static Server start(int port, Map<String, Class<? extends Servlet>> servlets)
    throws Exception
  {
    // The server binds to the loopback address only. Port 0 lets the system pick a free port.
    Server server = new Server(new InetSocketAddress("localhost", port));
    // The webapp path is relative to the working directory, so run from the project root.
    WebAppContext webapp = new WebAppContext("src/example/webapp", CONTEXT_PATH);
    // the library, MyFaces and Trinidad come from the class path, shared with the caller
    webapp.setParentLoaderPriority(true);
    // Each key is the servlet's path spec, and each value is its class.
    for (Map.Entry<String, Class<? extends Servlet>> servlet : servlets.entrySet())
      webapp.addServlet(servlet.getValue(), servlet.getKey());
    server.setHandler(webapp);
    // The server is started before returning, so getPort gives the bound port.
    server.start();
    return server;
  }

  public static int getPort(Server server)
  {
    // The constructor with an address makes one connector. Its local port is the real one, which
    // differs from the requested port when 0 was asked.
    return ((ServerConnector) server.getConnectors()[0]).getLocalPort();
  }

  // Trinidad asserts that the web application has a context path of its own
  public static final String CONTEXT_PATH = "/example";
}
