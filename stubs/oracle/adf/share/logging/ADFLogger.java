// Stand-in for outside code that no registry serves: a logger over java.util.logging.
package oracle.adf.share.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

public class ADFLogger
{
  public static final Level ERROR = Level.SEVERE;

  public static ADFLogger createADFLogger(String name)
  {
    return new ADFLogger(Logger.getLogger(name));
  }

  private ADFLogger(Logger logger)
  {
    m_logger = logger;
  }

  public void logp(Level level, String sourceClass, String sourceMethod, String message,
                   Throwable thrown)
  {
    m_logger.logp(level, sourceClass, sourceMethod, message, thrown);
  }

  private final Logger m_logger;
}
