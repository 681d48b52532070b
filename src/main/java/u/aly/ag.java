/*
 * Creates an at-based object stamped with the current time and au.LEGIT, optionally given a
 * message or a throwable's stack-trace text. It files itself into a bn section under a source
 * string, reusing the first bc whose c() equals the source or adding a new bc set to it.
 */
package u.aly;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

public class ag extends at implements q {

  public ag() {
    a(System.currentTimeMillis());
    a(au.LEGIT);
  }

  public ag(String message) {
    this();
    a(message);
  }

  public ag(Throwable e) {
    this();
    a(a(e));
  }

  /**
   * true sets LEGIT, false sets ALIEN; returning this allows chained calls.
   */
  public ag a(boolean it) {
    a(it ? au.LEGIT : au.ALIEN);
    return this;
  }

  @Override
  public void a(bn section, String source) {
    bc item = null;
    if (section.s() > 0) {
      for (Object candidate : section.u()) {
        bc i = (bc) candidate;
        // source must be non-null whenever the section has items, since equals is called on it.
        if (source.equals(i.c())) {
          item = i;
          break;
        }
      }
    }
    if (item == null) {
      item = new bc();
      item.a(source);
      section.a(item);
    }
    item.a(this);
  }

  // Stack trace of the throwable followed by those of its causes
  private String a(Throwable throwable) {
    String stackTrace = null;
    if (throwable != null) {
      try {
        Writer sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        throwable.printStackTrace(pw);
        Throwable cause = throwable.getCause();
        while (cause != null) {
          cause.printStackTrace(pw);
          cause = cause.getCause();
        }
        // An exception before this assignment leaves the result null, discarding any partial text.
        stackTrace = sw.toString();
        pw.close();
        sw.close();
      } catch (Exception ignored) {
      }
    }
    return stackTrace;
  }
}
